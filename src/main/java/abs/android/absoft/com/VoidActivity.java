/*
 * Lets the user void one document whose number, kind and consecutive type arrive as intent extras,
 * after typing a reason. onStart caches localized strings, binds the views, reads the server
 * settings and session data, then labels the screen from the document kind. When the button is
 * pressed with a reason, offline mode marks the matching row in the local cr_table7 table as
 * voided. Otherwise a background task sends a SOAP request and passes its outcome back through
 * shared fields. On success the activity shows a message and closes.
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class VoidActivity extends Activity{

	/**
	 * Bound in obtenerComponentes: tview_1 shows the document label, EdText_1 takes the void
	 * reason, btn_1 starts the void.
	 */
	private TextView tview_1;
	private EditText EdText_1;
	private Button btn_1;
	private ProgressDialog pDialog;
	/**
	 * Most of these hold localized strings loaded in onStart. The rest hold session, document and
	 * server values that the click handler and background task read.
	 */
	String res,modo,dial13,opti71,dial14,optio33,respQuery,emailreg,passwordreg,all_comment,consecut,
	msgb129,msgb130,msgb172,msgb173,msgb174,msgb175,msgb176,SWB,datetime_final,msgboxfinal,
	Advance_c,lay220,lay221,msgb199,Advance_p,msgb241,msgb242,lay257,lay258,layout9,option130,txt24,tipCon,
	month1,year1,day1,min1,hour1,servidor,optio34,opti69,actualCompany,curTime,fecha;
	/**
	 * Default scheme prefix, replaced in verificar_server by item 6 of the server settings string.
	 */
	String servhtt = "http://";
	/**
	 * Document-kind key from the "anul" extra. It picks the screen label, the request's camp4
	 * value and the result message.
	 */
	String anular = "";
	
	/**
	 * Helper kept for the whole activity; database is opened where it is needed and closed after
	 * use.
	 */
	SqllocalConjunto invwizard;
	SQLiteDatabase database;	

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	super.onCreate(savedInstanceState);
	setContentView(R.layout.voit);
	}

	/**
	 * Progress value for the dialog, read directly by onProgressUpdate; the task raises it to 90
	 * before the network call.
	 */
	int contador23=0;

	
	@Override
	protected void onStart() 
	{
	super.onStart();		


	//creando la base de datos
	invwizard = new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
	// The writable handle is opened and closed at once; anularOffline opens its own handle later.
	database = invwizard.getWritableDatabase();			
	
	if(database != null){
	    database.close();
	}	

	// This local Resources variable hides the String field res inside onStart.
	Resources res= getResources(); 

	// Each string is copied into a field so that listeners and the background task can build
	// messages without touching Resources again.
	dial13	= String.format(res.getString(R.string.dialog13)); 
	dial14	= String.format(res.getString(R.string.dialog14));
	optio33	= String.format(res.getString(R.string.option33));
	optio34	= String.format(res.getString(R.string.option34));
	opti69	= String.format(res.getString(R.string.option69));
	opti71	= String.format(res.getString(R.string.option71));
	
	msgb129	= String.format(res.getString(R.string.msgb129));
	msgb130	= String.format(res.getString(R.string.msgb130));
	msgb172	= String.format(res.getString(R.string.msgb172));
	msgb173	= String.format(res.getString(R.string.msgb173));
	msgb174	= String.format(res.getString(R.string.msgb174));
	msgb175	= String.format(res.getString(R.string.msgb175));
	msgb176	= String.format(res.getString(R.string.msgb176));
	lay220	= String.format(res.getString(R.string.lay220));
	lay221	= String.format(res.getString(R.string.lay221));
	msgb199	= String.format(res.getString(R.string.msgb199));
	msgb241	= String.format(res.getString(R.string.msgb241));
	msgb242	= String.format(res.getString(R.string.msgb242));
	lay257	= String.format(res.getString(R.string.lay257));
	lay258	= String.format(res.getString(R.string.lay258));
	Advance_c= String.format(res.getString(R.string.Advance_c));
	Advance_p= String.format(res.getString(R.string.Advance_p));
	layout9= String.format(res.getString(R.string.layout9));
	option130= String.format(res.getString(R.string.option130));		
	txt24= String.format(res.getString(R.string.txt24));	
    
	// Order matters: views must be bound before listeners are set and before traerdatos writes the
	// label, and verificar_server must set servidor, servhtt and SWB before any request is built.
	obtenerComponentes();
	setButtonsListeners();
	verificar_server();
	traerdatos();
	}
	

	
    /**
     * Splits the settings string on "¬", trimming surrounding whitespace. The string needs at
     * least seven items, and item 4 needs at least 51 characters, or this throws and onStart
     * fails.
     */
    public void verificar_server(){
    	
	  all_comment= Metodos.verificarServer(getApplicationContext());
	  List<String>  items1 = Arrays.asList(all_comment.split("\\s*¬\\s*"));
	  servidor= items1.get(5);
	  servhtt= items1.get(6);
	  all_comment = items1.get(4);
	  // Characters 48 to 50 of item 4, sent unchanged as the campS request property.
	  SWB=all_comment.substring(48,51);
    	
    }
	
	
	
	@Override
	public void onStop() {
	super.onStop();			

	} 
	
	
	 private void setButtonsListeners(){

		btn_1.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Only an exactly empty reason is rejected, with the dial13 toast; a reason of
				// spaces passes.
				if("".equalsIgnoreCase(EdText_1.getText().toString())){
    				
        		    Toast toast = Toast.makeText(getApplicationContext(),dial13, Toast.LENGTH_LONG);
        		    toast.show();	
    				
    			}else{					
		  			
		  			// Mode "1" voids locally; any other value, including null, goes to the server.
		  			if("1".equalsIgnoreCase(modo)){
		  				
		  				anularOffline();
		  			}else{
		  				
		  				
		  		        // A new dialog is built on each click because onPreExecute and
		  		        // onProgressUpdate use pDialog without checking it.
		  		        pDialog = new ProgressDialog(VoidActivity.this); 
		  		        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		  		        pDialog.setMessage(optio34);
		  		        pDialog.setCancelable(false);
		  		        pDialog.setCanceledOnTouchOutside(false);
		  		        pDialog.setMax(100);		
	    				// A fresh task is created per click since an AsyncTask instance can
	    				// execute only once.
	    				tarea2 = new MiTareaAsincronaDialog();
		  				tarea2.execute();		  				
		  			}	  			    				
    			}

			}
		});

	 }
		 
		 
			/**
			 * Fills datetime_final from unpadded values first, then pads month, day, hour and
			 * minute to two digits for fecha and curTime. Example: month 3, day 5 at 9:07 gives
			 * "5/3/<year> 9:7", then fecha "<year>0305" and curTime "09:07".
			 */
			private void hora_y_fecha(){
				
			Calendar calendar = Calendar.getInstance();	
			year1 = Integer.toString(calendar.get(Calendar.YEAR));	 
			// Calendar.MONTH counts from zero, so one is added.
			month1 = Integer.toString(calendar.get(Calendar.MONTH)+1);
			day1 = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
			hour1 = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
			min1 = Integer.toString(calendar.get(Calendar.MINUTE));	
			
			datetime_final=day1+"/"+month1+"/"+year1+" "+hour1+":"+min1;
			
			if(calendar.get(Calendar.MONTH)+1<10){
		
			 month1 = "0"+Integer.toString(calendar.get(Calendar.MONTH)+1);
				
			}else{
				
			 month1 = Integer.toString(calendar.get(Calendar.MONTH)+1);
			}
			
			
			if(calendar.get(Calendar.DAY_OF_MONTH)<10){
		
			 day1 = "0"+Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
				
			}else{
				
			day1 = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));	
			}
			
			if(calendar.get(Calendar.HOUR_OF_DAY)<10){
		
			    hour1 = "0"+Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
				
				}else{
					
				hour1 = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));	
				}
			
			if(calendar.get(Calendar.MINUTE)<10){
		
			    min1 = "0"+Integer.toString(calendar.get(Calendar.MINUTE));
				
				}else{
					
				min1 = Integer.toString(calendar.get(Calendar.MINUTE));	
				}
			
		    // Year, month and day with no separators, so the text sorts in date order.
		    fecha=year1+month1+day1;
		    curTime=hour1+":"+min1;		


		    }	

		/**
		 * Marks the local row for this company, consecutive number and consecutive type as voided,
		 * recording the time, the reason and the user. It then closes the screen.
		 */
		private void anularOffline(){
		  				
	  		   hora_y_fecha();
  		       Log.i("paso", "0_"+fecha +" "+curTime);
               Log.i("paso", "1_"+EdText_1.getText());
               Log.i("paso", "2_"+emailreg);
						
					database = invwizard.getWritableDatabase();
					if(database != null){
    		        String where = "Company=? and DOC_COMP=? and TIP_CONS=?";
    		        String[] mparams = {actualCompany, consecut, tipCon};

    		        ContentValues A_contenedor1 = new ContentValues();
    		        
    		        // Stored as "yyyyMMdd HH:mm" from hora_y_fecha, which must run first.
    		        A_contenedor1.put("NOW_ANNUL",fecha +" "+curTime);
    		        A_contenedor1.put("CAUSE_ANNUL",""+EdText_1.getText());
    		        A_contenedor1.put("ANNUL","S");
    		        A_contenedor1.put("USER_ANNUL",emailreg);					

    		        database.update("cr_table7",A_contenedor1, where, mparams);
    		        
    		        
    		        // The offline message always uses the opti69 prefix, whatever kind anular
    		        // names.
    		        msgboxfinal = opti69+" "+consecut+" "+opti71;								
								 
	   		        Toast toast = Toast.makeText(getApplicationContext(), msgboxfinal, Toast.LENGTH_LONG);
	   		        toast.show();	  		        

	   		        EdText_1.setText("");
	   		        // finish only schedules the teardown, so the close on the following line still
	   		        // runs.
	   		        VoidActivity.this.finish();
					
					database.close();
					}else{
					
	   		        // Reached only when the helper returns no database handle; the screen stays
	   		        // open.
	   		        Toast toast = Toast.makeText(getApplicationContext(), lay258, Toast.LENGTH_LONG);
	   		        toast.show();					
					}		  				
		  		}	 
		 
		/**
		 * Loads the saved login (empty string when absent) and the company from item 0 of
		 * Metodos.datosCompany. It reads the offline flag from the application object and the
		 * document extras. The launching intent must carry extras, or getString is called on null.
		 */
		private void traerdatos() 
		{
		 
		SharedPreferences preferencias=getApplicationContext().getSharedPreferences("Variables",Context.MODE_PRIVATE);
	    emailreg = preferencias.getString("emailreg", "");
	    passwordreg = preferencias.getString("passwordreg", "");	    
	    
	    
		String datosCompany= Metodos.datosCompany(getApplicationContext(),emailreg,passwordreg);
	    List<String>  items1 = Arrays.asList(datosCompany.split("\\s*¬\\s*"));
	    actualCompany= items1.get(0);
		
	    modo = ((variable)this.getApplication()).getModoOffline();
		
		
		Bundle B_bundle12 = this.getIntent().getExtras();					
	    
	    consecut = B_bundle12.getString("consecut");
	    anular = B_bundle12.getString("anul");	
	    
	    tipCon= B_bundle12.getString("tipCon");
	    
	    // equalsIgnoreCase is called on the constant, so a null anular is safe and falls through
	    // to the msgb130 default, as does "compra" and any unknown key.
	    if("pedido".equalsIgnoreCase(anular)){
	    	
			tview_1.setText(msgb129+" "+consecut);
			
		}else{
			if("venta".equalsIgnoreCase(anular)){
		    	
				tview_1.setText(opti69+" "+consecut);				
			}else{	
				
		    	if("pago".equalsIgnoreCase(anular)){
		    		
					tview_1.setText(msgb172+" "+consecut);		    		
		    		
		    	}else{
		    		if("cobro".equalsIgnoreCase(anular)){
			    		
						tview_1.setText(msgb174+" "+consecut);		    			
			    		
			    	}else{
			    		
			    		if("nd".equalsIgnoreCase(anular)){
		    				
							tview_1.setText(msgb173+" "+consecut);			    			
		    			}else{
		    				
				    		if("nc".equalsIgnoreCase(anular)){
					    		
								tview_1.setText(msgb175+" "+consecut);		    						    				
					    		
					    	}else{
					    		
					    		if("gasto".equalsIgnoreCase(anular)){
						    		
									tview_1.setText(msgb176+" "+consecut);							    			
						    		
						    	}else{
						    		
						    		// Both advance kinds use " - " as the separator instead of a
						    		// single space.
						    		if("anticipoc".equalsIgnoreCase(anular)){
				    					
										tview_1.setText(Advance_c+" - "+consecut);					    		    		
				    					
				    				}else{
				    					
				    					if("anticipop".equalsIgnoreCase(anular)){
				    						
											tview_1.setText(Advance_p+" - "+consecut);				    						
				    						
				    					}else{
				    						
				    						if("prestamo".equalsIgnoreCase(anular)){
					    						
												tview_1.setText(msgb241+" "+consecut);					    						
					    						
					    					}else{
					    						
					    						if("pagoprestamo".equalsIgnoreCase(anular)){	
						    						
													tview_1.setText(msgb242+" "+consecut);						    						
						    						
						    					}else{
						    						
						    						if("ajuste".equalsIgnoreCase(anular)){
							    						
														tview_1.setText(txt24+" "+consecut);							    						
							    						
							    					}else{
							    						
														tview_1.setText(msgb130+" "+consecut);															    						
							    						
							    					}							    						
						    						
						    					}
					    						
					    					}
				    						
				    					}
				    					
				    				}
			
						    	}
			    				
			    			}
			    			
			    		}
			    		
			    	}
		    		
				}
		    	
			}
			
		}
	    
		}
		
		 /**
		  * Ids come from the voit layout set in onCreate; findViewById returns null if an id is
		  * absent.
		  */
		 private void obtenerComponentes(){
			 tview_1 = (TextView) findViewById(R.id.tv_1);
			 EdText_1 = (EditText) findViewById(R.id.tb_2); 	 
			 btn_1 = (Button) findViewById(R.id.bt_1);

		}

	    
	    /**
	     * Latest task started by the button; nothing else reads it.
	     */
	    private MiTareaAsincronaDialog tarea2;
	    
	    /**
	     * Runs the server void off the UI thread. Its Boolean result is always true, so the real
	     * outcome travels in respQuery, and msgboxfinal carries the message.
	     */
	    private class MiTareaAsincronaDialog extends AsyncTask<Void,Integer,Boolean>
	    {

			/**
			 * Publishes the shared counter; onProgressUpdate ignores the value passed and reads
			 * contador23 again.
			 */
			public void reconteo(){		

				publishProgress(contador23);

				}		     
			
			@Override
			protected Boolean doInBackground(Void... arg0) {
				
					reconteo();
		
					void_document();
					
					
					return true;
			}

		
		 /**
		  * Builds a Cr0023 request against servhtt + servidor. It fills msgboxfinal for the later
		  * toast and sets respQuery to "S", to the server's own text, or to "N".
		  */
		 private void void_document() {
		     
				String NAMESPACE = servhtt+servidor+"/";
				String URL = servhtt+servidor+"/service/ServicioRes.asmx";
				String METHOD_NAME = "Cr0023";
				String SOAP_ACTION = servhtt+servidor+"/Cr0023";

	            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
	            
	            Log.i("kiukiu", "0_"+consecut);

	            Log.i("kiukiu", "1_"+anular);
	            
	            Log.i("kiukiu", "2_"+tipCon);

	            // camp1 to camp3 are the consecutive number, the company and the reason text read
	            // from the field.
	            request.addProperty("camp1", consecut);
	            request.addProperty("camp2", actualCompany);
	            request.addProperty("camp3", ""+EdText_1.getText());	            
	            
	            // Advances are sent under their parent kinds: anticipoc as "cobro" and anticipop
	            // as "pago". Every other kind is sent as is.
	            if("gasto".equalsIgnoreCase(anular)){
	            	 request.addProperty("camp4", "gasto");
	            }else{
		            if("anticipoc".equalsIgnoreCase(anular)){
		            	 request.addProperty("camp4", "cobro");
		            }else{
			            if("anticipop".equalsIgnoreCase(anular)){
			            	 request.addProperty("camp4", "pago");
			            }else{
				            request.addProperty("camp4", anular);	            	
				            
			            }	            	
		            }
	            }
	            request.addProperty("camp5", tipCon);
	            request.addProperty("camp6", emailreg);
	            request.addProperty("camp7", "SERVICE_KEY_PLACEHOLDER");
	            
	            // The three characters cut from the settings string in verificar_server.
	            request.addProperty("campS", SWB);		            

				
				Log.i("problema", consecut+" consecut");
				 
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							SoapEnvelope.VER11);
					// Makes ksoap2 encode the envelope the way .NET ASMX services expect.
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);					
					HttpTransportSE transporte = new HttpTransportSE(URL);					
					
					contador23=90;		
		  				
		  				// Built before the call so the dialog can show it during the request and
		  				// the success toast can reuse it. Advances combine msgb199 with layout9 or
		  				// option130; unknown kinds use msgb130.
		  				if("pedido".equalsIgnoreCase(anular)){
		  					
		  				msgboxfinal = msgb129+" "+consecut+" "+opti71;
		  				
		  				}else{
		  					
			  				if("venta".equalsIgnoreCase(anular)){
			  				
			  				msgboxfinal = opti69+" "+consecut+" "+opti71;
			  				
			  				}else{
			  					
								if("pago".equalsIgnoreCase(anular)){
									
							  				msgboxfinal = msgb172+" "+consecut+" "+opti71;							  					
									
								}else{
									
									if("cobro".equalsIgnoreCase(anular)){
								  				msgboxfinal = msgb174+" "+consecut+" "+opti71;																		
									}else{
										
										if("nd".equalsIgnoreCase(anular)){
								  				msgboxfinal = msgb173+" "+consecut+" "+opti71;																			
										}else{
											
											if("nc".equalsIgnoreCase(anular)){
									  				msgboxfinal = msgb175+" "+consecut+" "+opti71;																				
											}else{
												
												if("gasto".equalsIgnoreCase(anular)){
									  				msgboxfinal = msgb176+" "+consecut+" "+opti71;																				
												}else{
													
													if("anticipoc".equalsIgnoreCase(anular)){
											  				msgboxfinal = msgb199+" "+layout9+" "+consecut+" "+opti71;																						
													}else{
														
														if("anticipop".equalsIgnoreCase(anular)){
												  				msgboxfinal = msgb199+" "+option130+" "+consecut+" "+opti71;																							
														}else{
															
															if("prestamo".equalsIgnoreCase(anular)){
													  				msgboxfinal = msgb241+" "+consecut+" "+opti71;																								
															}else{
																
																if("pagoprestamo".equalsIgnoreCase(anular)){
														  				msgboxfinal = msgb242+" "+consecut+" "+opti71;																									
																}else{
																	
																	if("ajuste".equalsIgnoreCase(anular)){
															  				msgboxfinal = txt24+" "+consecut+" "+opti71;																										
																	}else{															
															  				msgboxfinal = msgb130+" "+consecut+" "+opti71;								
																	}																
																}
															}
														}
													}
												}
											}
										}
									}
								}
			  				}
		  				}		  				
					// Sends progress 90 and the new message to the dialog before blocking on the
					// network.
					reconteo();	
					
					try {					
					transporte.call(SOAP_ACTION, envelope);
					
					// The outcome is the first property of the first child of the response;
					// anything but a SoapObject there throws and is handled below.
					SoapObject resultString = (SoapObject) envelope.getResponse();					
							SoapObject z0 = (SoapObject) resultString.getProperty(0);
		
							// "S" in any case means voided. Other text is kept for compra, venta
							// and prestamo so it can be shown; for every other kind it collapses
							// to "N".
							if("S".equalsIgnoreCase(z0.getProperty(0).toString())){

								respQuery="S";
								
							}else{
							    
								if(!"S".equalsIgnoreCase(z0.getProperty(0).toString()) && "compra".equalsIgnoreCase(anular)){
									
									respQuery=z0.getProperty(0).toString();	
								}else{
									
									if(!"S".equalsIgnoreCase(z0.getProperty(0).toString()) && "venta".equalsIgnoreCase(anular)){
										
										respQuery=z0.getProperty(0).toString();											
									}else{
										
										if(!"S".equalsIgnoreCase(z0.getProperty(0).toString()) && "prestamo".equalsIgnoreCase(anular)){
											
											respQuery=z0.getProperty(0).toString();											
										}else{
								
											respQuery="N";										
										}									
										
									}									
								}
							    
							}
							
							

				}
				catch (Exception e) {
									
					// Any failure, such as network errors, casts or missing properties, counts as
					// "N", so the user sees the generic optio33 message.
					respQuery="N";
					
					Log.i("problema", "al anular el documento "+e); 
							  				
 				}

			}

		
		    /**
		     * Runs on the UI thread; setting the message each time shows the text that
		     * void_document built.
		     */
		    protected void onProgressUpdate(Integer... values){
		    pDialog.setProgress(contador23);
		    pDialog.setMessage(msgboxfinal);
		    pDialog.setCancelable(false);
		    pDialog.setCanceledOnTouchOutside(false);		    
		    
		    }
			
		    /**
		     * Cancelling the dialog cancels the task with interruption; onPostExecute then never
		     * runs.
		     */
		    protected void onPreExecute(){
		    pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

		    public void onCancel(DialogInterface dialog) {
		    MiTareaAsincronaDialog.this.cancel(true);
			}
			});
		    pDialog.setProgress(0);
		    pDialog.show();
		    }		    

		    /**
		     * "N" shows optio33 and keeps the screen open for another try. "S" shows the success
		     * message and closes. Other server text is shown with a per-kind prefix for venta,
		     * compra or prestamo before closing.
		     */
		    protected void onPostExecute(Boolean result)
		    {
		    if (result) 
		    {
		    pDialog.dismiss();	
		    
		    if("N".equalsIgnoreCase(respQuery)){

		        Toast toast = Toast.makeText(getApplicationContext(), optio33, Toast.LENGTH_LONG);
		        toast.show();		    	

			}else{
				
				if("S".equalsIgnoreCase(respQuery)){

			        Toast toast = Toast.makeText(getApplicationContext(), msgboxfinal, Toast.LENGTH_LONG);
			        toast.show();
			        
			        EdText_1.setText("");
			        VoidActivity.this.finish();	

				}else{
					
					// A literal "N" from the server for these kinds is caught by the first branch,
					// so only other text arrives here.
					if(!"S".equalsIgnoreCase(respQuery) && "venta".equalsIgnoreCase(anular)){
						
				        Toast toast = Toast.makeText(getApplicationContext(), lay221+" "+respQuery, Toast.LENGTH_LONG);
				        toast.show();
				        
				        EdText_1.setText("");
				        VoidActivity.this.finish();						
						
					}else{
						if(!"S".equalsIgnoreCase(respQuery) && "compra".equalsIgnoreCase(anular)){
							
						        Toast toast = Toast.makeText(getApplicationContext(), lay220+" "+respQuery, Toast.LENGTH_LONG);
						        toast.show();
						        
						        EdText_1.setText("");
						        VoidActivity.this.finish();												
						}else{
							if(!"S".equalsIgnoreCase(respQuery) && "prestamo".equalsIgnoreCase(anular)){
								
						        Toast toast = Toast.makeText(getApplicationContext(), lay257+" "+respQuery, Toast.LENGTH_LONG);
						        toast.show();
						        EdText_1.setText("");
						        VoidActivity.this.finish();													
								
							}							
						}						
					}		
				}
				  
			}
	   
		    }
		    }
		    }

}
