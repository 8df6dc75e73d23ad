/*
 * Records a transfer of an amount between two bank or cash accounts of the current company, and
 * also opens a help video from a settings dialog. onStart finds the views, reads the server
 * address and company through Metodos, and fills both spinners from the local Banco table. The
 * button validates the form and asks for confirmation, which runs MiTareaAsincronaDialog; the task
 * sends the transfer to the Cr0170N SOAP service and shows the returned number in tview_5. The
 * activity and its task share mutable fields (query_No, contador23, msgboxfinal, consecut,
 * respQuery, fecha), so query_No must be set before each execute, and the task reads the form's
 * EditTexts on its background thread.
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Traslado_caja_y_bancos extends Activity {
	private ProgressDialog pDialog;

	/**
	 * All the texts are loaded once in onCreate. query_No picks the task's work ("facturar" saves,
	 * anything else plays the video), respQuery holds "S" or "N" from the last save, and
	 * msgboxfinal is the text the progress dialog shows next.
	 */
	String titulo1,msg13,dialSel,msg14,msg16,msg18,msg19,msg20,msg22,msg74,query_No,respQuery,msgboxfinal;
	/**
	 * banco1 and banco2 hold the source and target account names taken from the spinners once the
	 * form passes validation; fecha1 is the date picked in the menu, in yyyyMMdd form.
	 */
	String msgb131,msgb132,msgb207,msgb208,msgb40,banco1,banco2,msg49,msgb215,option113,mont,day,year,fecha1="",save_reg,save;
	String fromform,pagweb,servidor,lay234,lay238,emailreg,passwordreg,actualCompany,actualTipoUser;
	String optio33,optio34,optio35,optio36,optio37,opti74,optio3,optio1,optio6;
	private static final int MNU_OPC1 = Menu.FIRST;
	private static final int MNU_OPC2 = Menu.FIRST + 1;
	private static final int MNU_OPC3 = Menu.FIRST + 2;

	/**
	 * Number the service returned on the last successful save; it is kept across saves and
	 * appended to the progress message of the next one.
	 */
	String consecut="";
	private MiTareaAsincronaDialog tarea2;
	/**
	 * Progress value read by onProgressUpdate; reconteo only triggers the update, so this must be
	 * set before each reconteo call.
	 */
	int contador23=0;
	/**
	 * Month (one-based), day and year last chosen in the date picker.
	 */
	int mes=0,dia=0,ano=0;
	private Button btn_getin;
	LinearLayout leiout;
	TextView tview_1,tview_2,tview_1D,tview_5;
	EditText textbox_1,textbox_2,textbox_3;
	Spinner spinner1,spinner2;
	DatePicker picker,picker1;ImageView imgBut1;
	SqllocalConjunto invwizard;
	SQLiteDatabase database;
	String datetime_final,actualCta,actualDescCta,VideoNo;
	String fecha,curTime,res,all_comment,SWB,servhtt="http://";
	String year1, month1, day1, hour1, min1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	        setContentView(R.layout.traslado_de_cajaybancos);
	        // String.format with no arguments returns each text unchanged unless it holds a %
	        // sequence, which format would then try to resolve, for example turning "%%" into "%".
	        Resources res = getResources(); 
	        //textos, titulos e instrucciones
	        titulo1 = String.format(res.getString(R.string.lay233));pagweb=String.format(res.getString(R.string.descweb));
	        dialSel=String.format(res.getString(R.string.dialog1));msg13 = String.format(res.getString(R.string.msgb13));
	        msg14 = String.format(res.getString(R.string.msgb14));msg16 = String.format(res.getString(R.string.save));
	        msg18 = String.format(res.getString(R.string.msgb18));msg19 = String.format(res.getString(R.string.msgb19));
	        msg20 = String.format(res.getString(R.string.msgb20));msg22 = String.format(res.getString(R.string.msgb22));
	        msg49 = String.format(res.getString(R.string.lay49));msg74 = String.format(res.getString(R.string.msgb74));
	        //mensajes dialog
	        optio1 = String.format(res.getString(R.string.option1));optio3 = String.format(res.getString(R.string.option3));
	        optio6 = String.format(res.getString(R.string.option6));optio33=String.format(res.getString(R.string.option33));
	        optio34 = String.format(res.getString(R.string.option34));optio35 = String.format(res.getString(R.string.option35));
	        optio36 = String.format(res.getString(R.string.option36));optio37 = String.format(res.getString(R.string.option37));
	        opti74 = String.format(res.getString(R.string.option74));save_reg = String.format(res.getString(R.string.savenu));
	        VideoNo=String.format(res.getString(R.string.videogasto));msgb131 = String.format(res.getString(R.string.msgb131));
	        msgb132 = String.format(res.getString(R.string.msgb132));msgb207 = String.format(res.getString(R.string.msgb207));
	        msgb208 = String.format(res.getString(R.string.msgb208));msgb40 = String.format(res.getString(R.string.msgb40));
	        save = String.format(res.getString(R.string.save));lay234 = String.format(res.getString(R.string.lay234));
	        lay238 = String.format(res.getString(R.string.lay238));msgb215 = String.format(res.getString(R.string.msgb215));
	        option113 = String.format(res.getString(R.string.option113));
	        //barra de opciones
	        ActionBar mActionBar = (ActionBar) findViewById(R.id.actionbar);
	        // The home icon opens the descweb address in a browser through ACTION_VIEW.
	        mActionBar.setHomeAction(new ActionBar.Action() {
				@Override
				public void performAction(View view) {
					Uri navegar = Uri.parse(pagweb);
		            startActivity(new Intent(Intent.ACTION_VIEW, navegar));
				}
				@Override
				public int getDrawable() {
					return R.drawable.ic_launcher2;
				}
			});
            // The settings icon opens crearDialogMenu with its video, clear, date and close
            // choices.
            mActionBar.addAction(new ActionBar.Action() {
                @Override
                public void performAction(View view) {
                	crearDialogMenu();
                }
     
                @Override
                public int getDrawable() {
                    return R.drawable.click_settings2;
                }
            });
            mActionBar.setTitle("POS Mobile   " + titulo1);
    }
	
	@Override
	protected void onStart() {
		super.onStart();		
		// A database helper is created on each start; the handle is opened and closed at once
		// here, and queryBancosL reopens it to read the accounts.
		invwizard=new SqllocalConjunto(getApplicationContext(),"bdconjunto",null);
		database=invwizard.getWritableDatabase();
		if(database!=null) database.close();

		// Views must be found before listeners are set and before traerdatos fills textbox_3 and
		// the spinners; verificar_server runs here so servidor, servhtt and SWB are set before the
		// user can start a task.
		obtenerComponentes();
		setButtonsListeners();        
        verificar_server();
        traerdatos();                
	}


	public void verificar_server(){
		// The settings string is split on "¬" with any surrounding spaces: index 5 gives the host,
		// 6 the scheme prefix, and 4 a text whose characters 48 to 50 become SWB, sent as campS on
		// every call. With fewer than seven parts, or a field 4 shorter than 51 characters, get or
		// substring throws.
		String [] verServ = Metodos.verificarServer(getApplicationContext()).split("\\s*¬\\s*");
    	List <String> listaS0 = Arrays.asList(verServ);
    	servidor=listaS0.get(5);
    	servhtt=listaS0.get(6);
    	all_comment=listaS0.get(4);
    	SWB = all_comment.substring(48,51);
	}
	@Override
	public void onStop() {
		super.onStop();
	}
 
	private void setButtonsListeners() {
		btn_getin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {            	
				
				// getSelectedView returns null when a spinner has no adapter or no items, which is
				// the case when queryBancosL found no accounts.
				TextView sp1 = (TextView) spinner1.getSelectedView();
				TextView sp2 = (TextView) spinner2.getSelectedView();
				
            	// Checks run in order and only the first failure shows its toast: amount empty or
            	// exactly "0", no source, no target, the same account on both sides (compared
            	// ignoring case), empty textbox_2. Only the literal "0" is rejected, so "0.00"
            	// passes this check.
            	if("".equalsIgnoreCase(textbox_1.getText().toString()) || "0".equalsIgnoreCase(textbox_1.getText().toString())){
					Toast.makeText(getApplicationContext(),msg19, Toast.LENGTH_LONG).show();
				}else if(sp1 == null || "".equalsIgnoreCase(sp1.getText().toString())){
					Toast.makeText(getApplicationContext(),msgb207, Toast.LENGTH_LONG).show();
				}else if(sp2 == null || "".equalsIgnoreCase(sp2.getText().toString())){
					Toast.makeText(getApplicationContext(),msgb208, Toast.LENGTH_LONG).show();
				}else if(sp1.getText().toString().equalsIgnoreCase(sp2.getText().toString())){
					Toast.makeText(getApplicationContext(),lay238, Toast.LENGTH_LONG).show();
            	}else if("".equalsIgnoreCase(textbox_2.getText().toString())){
					Toast.makeText(getApplicationContext(),msgb40, Toast.LENGTH_LONG).show();
				}else{
                	
                	// The names go into fields because the confirmation dialog, and later the
                	// background task, use them after this listener returns.
                	banco1=sp1.getText().toString();
                	banco2=sp2.getText().toString();
                	crearDialogSelect1();
                }
            }
        });
	}

	private void traerdatos() {//SharedPreferences datos
		// Credentials saved in the "Variables" preferences; empty strings are passed on when
		// nothing was stored.
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("Variables",Context.MODE_PRIVATE);
		emailreg = prefs.getString("emailreg", "");
		passwordreg = prefs.getString("passwordreg", "");
		
		// Company data arrives as one "¬"-separated string: part 0 is the company code that
		// filters the accounts and prefixes them on save, part 1 the user type.
		String [] company = Metodos.datosCompany(getApplicationContext(), emailreg, passwordreg).split("\\s*¬\\s*");
    	List <String> listaC = Arrays.asList(company);
    	actualCompany=listaC.get(0);
    	actualTipoUser=listaC.get(1);
		Bundle objetoEnviado = getIntent().getExtras();        
        fromform=objetoEnviado.getString("fromform");

        Calendar currenteCal = Calendar.getInstance();
        String year1 = Integer.toString(currenteCal.get(Calendar.YEAR));
        // Calendar months start at 0, hence the +1; the month is not padded, so the third month
        // shows as year + "_3".
        String month1 = Integer.toString(currenteCal.get(Calendar.MONTH)+1);
        textbox_3.setText(year1+"_"+month1);
        queryBancosL();
	}
	private void queryBancosL(){
		 // Each row's DOCUMENT becomes one spinner entry, in the order SQLite returns the rows.
		 final String selectQuery2 = "Select DOCUMENT From Banco Where Company =? ";
		 String[] datos = new String[] { actualCompany };
		 database = invwizard.getWritableDatabase();
	        if (database != null) {
	        					Cursor cursor2 = database.rawQuery(selectQuery2,datos);
								final ArrayList<String> ListaBancos = new ArrayList<String>();
									
								// Both branches close the cursor and the database; with no rows
								// the adapters are not set, so the spinners keep whatever they
								// held before.
								if(cursor2.moveToFirst()){
									do{										
										ListaBancos.add(cursor2.getString(0));
									}while(cursor2.moveToNext());
									cursor2.close();
									database.close();
									
								// One adapter serves both spinners, so both list the same accounts
								// and the validation above demands two different picks.
								ArrayAdapter<String> comboAdapter1 = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, ListaBancos);
								spinner1.setAdapter(comboAdapter1);	
								spinner2.setAdapter(comboAdapter1);
								}else{
									cursor2.close();
									database.close();
								}
	        }
	}
	
	 private void limpiardatos() {//limpiar TextBox
		 // Clears amount, textbox_2 and the shown number, and empties the stored transfer date so
		 // the next save falls back to the current date from hora_y_fecha.
		 textbox_1.setText("");textbox_2.setText("");tview_5.setText("");
		 SharedPreferences prefs = getApplicationContext().getSharedPreferences("Variables",Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("fechaTraslado", "");
			editor.apply();
	}
	 
	 private void obtenerComponentes() {//obtener componentes
			// Must run before setButtonsListeners and traerdatos, which use these views without
			// null checks.
			leiout= (LinearLayout) findViewById(R.id.leiout);
			spinner1= (Spinner) findViewById(R.id.spinner1);
			spinner2= (Spinner) findViewById(R.id.spinner2);
			tview_5= (TextView) findViewById(R.id.tview_5);
			textbox_1=(EditText) findViewById(R.id.tb_1);
			textbox_2=(EditText) findViewById(R.id.tb_2);
			textbox_3=(EditText) findViewById(R.id.tb_3);
			btn_getin= (Button) findViewById(R.id.bt_1);
			
	}
	 
	 public void crearDialogMenu() {//dialog de opciones
			// A four-button dialog built on the shared dialog_save_fra layout;
			// setCancelable(false) keeps the back key from closing it, so each button cancels it
			// itself.
			final Dialog dialogC = new Dialog(this);
			dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogC.setCancelable(false);
			dialogC.setContentView(R.layout.dialog_save_fra);
			dialogC.show();
			TextView tview_03= (TextView) dialogC.findViewById(R.id.tview_3);
			tview_03.setVisibility(View.VISIBLE);tview_03.setText(dialSel);
			Button bt_1 =(Button) dialogC.findViewById(R.id.bt_1);
			Button bt_2 =(Button) dialogC.findViewById(R.id.bt_2);
			Button bt_3 =(Button) dialogC.findViewById(R.id.bt_3);
			Button bt_4 =(Button) dialogC.findViewById(R.id.bt_4);
			bt_1.setVisibility(View.VISIBLE);bt_2.setVisibility(View.VISIBLE);bt_3.setVisibility(View.VISIBLE);bt_4.setVisibility(View.VISIBLE);
			bt_1.setText(msg49);bt_2.setText(optio3);bt_3.setText(msgb215);bt_4.setText(optio6);
			
				bt_1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogC.cancel();
							// Setting query_No before execute is what makes doInBackground call
							// vervideo instead of SaveTraslado.
							query_No = "vervideo";
							pDialog = new ProgressDialog(Traslado_caja_y_bancos.this);
							pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
							pDialog.setMessage("Procesando...");
							pDialog.setCancelable(false);
							pDialog.setCanceledOnTouchOutside(false);
							pDialog.setMax(100);
							tarea2 = new MiTareaAsincronaDialog();
							tarea2.execute();
						}
				
				     });
				
				bt_2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogC.cancel();
						limpiardatos();
					}					
				});
				bt_3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogC.cancel();
						// The date dialog reuses the picker layout and hides its second picker,
						// labels and image, so only one date is chosen.
						final Dialog dialog = new Dialog(Traslado_caja_y_bancos.this);
						dialog.setTitle(option113);
						dialog.setContentView(R.layout.picker);
						dialog.show();
								//componentes
								tview_1D=(TextView) dialog.findViewById(R.id.tview_1);
								tview_2=(TextView) dialog.findViewById(R.id.tview_2);
								picker=(DatePicker) dialog.findViewById(R.id.picker);
								picker1=(DatePicker) dialog.findViewById(R.id.picker1);
								imgBut1=(ImageView) dialog.findViewById(R.id.imgBut1);
								imgBut1.setVisibility(View.GONE);
								tview_2.setVisibility(View.GONE);tview_1D.setVisibility(View.GONE);
								picker1.setVisibility(View.GONE);
								// Both axes are scaled to 0.8 to shrink the picker inside the
								// dialog.
								float x = Float.parseFloat("0.8");//escala del picker
							    float y = Float.parseFloat("0.8");
							    picker.setScaleX(x);picker.setScaleY(y);
								Button okButton = (Button) dialog.findViewById(R.id.bt_1);
								Button cancelButton = (Button) dialog.findViewById(R.id.bt_2);				
								okButton.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog.cancel();
											// DatePicker months are zero-based. For month index 2
											// and day 5, mes is 3, and the padded parts give
											// fecha1 = year + "0305", the yyyyMMdd form
											// SaveTraslado sends as camp8.
											mes = picker.getMonth() + 1;
											dia = picker.getDayOfMonth();
											ano = picker.getYear();
											mont = "" + mes;
											day = "" + dia;
											year = "" + ano;
											if (mes < 10) mont = "0" + mont;
											if (dia < 10) day = "0" + day;
											fecha1 = year + mont+ day;
											// The date is stored in preferences because
											// SaveTraslado reads it from there, not from fecha1;
											// it stays until limpiardatos empties it.
											SharedPreferences prefs = getApplicationContext().getSharedPreferences("Variables",Context.MODE_PRIVATE);
											SharedPreferences.Editor editor = prefs.edit();
											editor.putString("fechaTraslado", fecha1);
											editor.apply();
										}					
								     });
					
								cancelButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.cancel();
									}
								});
					}					
				});
				bt_4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogC.cancel();
					}					
				});			
		}   
	 
	 public void crearDialogSelect1() {
			// Confirmation step: only bt_1 starts the save, and bt_2 just closes the dialog.
			final Dialog dialogC = new Dialog(this);
			dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogC.setCancelable(false);
			dialogC.setContentView(R.layout.dialog_save_fra);
			dialogC.show();
			TextView tview_03= (TextView) dialogC.findViewById(R.id.tview_3);
			tview_03.setVisibility(View.VISIBLE);tview_03.setText(save);
			Button bt_1 =(Button) dialogC.findViewById(R.id.bt_1);
			Button bt_2 =(Button) dialogC.findViewById(R.id.bt_2);
			bt_1.setVisibility(View.VISIBLE);bt_2.setVisibility(View.VISIBLE);
			bt_1.setText(msg16);bt_2.setText(msg18);
				bt_1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogC.cancel();
						// "facturar" routes the task to SaveTraslado, and onPostExecute checks the
						// same value to show the result.
						query_No = "facturar";
						pDialog = new ProgressDialog(Traslado_caja_y_bancos.this);
						// Horizontal style, so the 90 set by SaveTraslado shows as a bar out of
						// the maximum of 100.
						pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
						pDialog.setMessage(optio34);
						pDialog.setCancelable(false);
						pDialog.setCanceledOnTouchOutside(false);
						pDialog.setMax(100);
						tarea2 = new MiTareaAsincronaDialog();
						tarea2.execute();
					}
				
				});
				
				bt_2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogC.cancel();
					}
				});
				
		}
	 @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// The menu holds only the clear and video entries.
			menu.add(0, MNU_OPC2, Menu.NONE, optio3).setIcon(R.drawable.ccleaner);
			menu.add(0, MNU_OPC3, Menu.NONE, msg49).setIcon(R.drawable.youtube);
	        return true;
	}
	 @Override
		public boolean onOptionsItemSelected(MenuItem item) {	  
			   switch (item.getItemId()) {		  
		           case MNU_OPC1:
		        	   Intent callgetout = new Intent(Traslado_caja_y_bancos.this, Activity_list5.class);
		   	        Bundle objetoEnviaddo = new Bundle();
		   	        objetoEnviaddo.putString("actualCompany", actualCompany);
		   	        objetoEnviaddo.putString("emailreg", emailreg);
		   	        objetoEnviaddo.putString("titrepor", "Gasto");
		   	        objetoEnviaddo.putString("textIni",tview_1.getText().toString());
		   	        callgetout.putExtras(objetoEnviaddo);
		   			startActivity(callgetout);
		   			finish();
		   			return true;
		 		   case MNU_OPC2:
		 			   limpiardatos();
		 			  return true;
		 		   case MNU_OPC3://ver videos
		 			   // Same video path as bt_1 in crearDialogMenu.
		 			   query_No = "vervideo";
					   pDialog = new ProgressDialog(this);
					   pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					   pDialog.setMessage("Procesando...");pDialog.setCancelable(false);
					   pDialog.setCanceledOnTouchOutside(false);pDialog.setMax(100);
					   tarea2 = new MiTareaAsincronaDialog();
					   tarea2.execute();
		 			   return true;
		 		   default:
		 			   return super.onOptionsItemSelected(item);
		 		   }	  
		}
	
	/**
	 * Runs one service call off the UI thread, chosen by query_No, and reports progress through
	 * the shared contador23 and msgboxfinal fields rather than through the published values.
	 */
	private class MiTareaAsincronaDialog extends AsyncTask<Void,Integer,Boolean> {
		public void reconteo() {
		publishProgress(contador23);
		}
		@Override
		protected Boolean doInBackground(Void... params) {
			reconteo();
			// Any value other than "facturar" plays the video.
			if(query_No.equals("facturar")){
				SaveTraslado();
			}else{
				vervideo();
			}
			// doInBackground returns true on every path, so onPostExecute always dismisses the
			// progress dialog; the outcome of a save travels in respQuery instead.
			return true;
		}
				public void vervideo() {
					String SOAP_ACTION = servhtt+servidor+"/Cr0033";
					String METHOD_NAME = "Cr0033";
					String NAMESPACE = servhtt+servidor+"/";
					String URL = servhtt+servidor+"/service/ServicioRes.asmx";
					SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

					request.addProperty("camp1", VideoNo);
					request.addProperty("camp2", "APP_KEY_PLACEHOLDER");
					request.addProperty("campS", SWB);
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							SoapEnvelope.VER11);
					// dotNet makes ksoap2 encode the request in the style an ASP.NET asmx service
					// expects.
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					HttpTransportSE transporte = new HttpTransportSE(URL);
					contador23 = 50;
					msgboxfinal = opti74;
					reconteo();
					try {
						// The response is taken as a plain value, parsed as a URI and opened with
						// ACTION_VIEW; any exception, including a response that is not a
						// primitive, is only logged, and the task still ends normally.
						transporte.call(SOAP_ACTION, envelope);
						SoapPrimitive resultados_ws = (SoapPrimitive) envelope
								.getResponse();
						final Uri navegar = Uri.parse(resultados_ws.toString());
						startActivity(new Intent(Intent.ACTION_VIEW, navegar));			
                      }
	                catch(Exception e) {
			        Log.i("error", "error consiguiendo nombre del video");
		            }
				}
		private void SaveTraslado() {				
	
			// A date chosen in the menu wins; otherwise hora_y_fecha sets fecha to the current
			// yyyyMMdd date.
			SharedPreferences prefs = getApplicationContext().getSharedPreferences("Variables",Context.MODE_PRIVATE);
			String cargarEditText1 = prefs.getString("fechaTraslado", "");
			if(!"".equalsIgnoreCase(cargarEditText1)) fecha = cargarEditText1;
			else hora_y_fecha();
			String SOAP_ACTION = servhtt+servidor+"/Cr0170N";
			String METHOD_NAME = "Cr0170N";
			String NAMESPACE = servhtt+servidor+"/";
			String URL = servhtt+servidor+"/service/ServicioRes.asmx";
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("camp2", actualCompany);
			request.addProperty("camp3", emailreg);
			// Both account names are sent with the company code in front; for example, company C
			// and account CAJA give CCAJA.
			request.addProperty("camp4", actualCompany+banco1);
			request.addProperty("camp5", actualCompany+banco2);
			// Amount and textbox_2 are sent exactly as typed, read here on the background thread.
			request.addProperty("camp6", textbox_1.getText().toString());
			request.addProperty("camp7", textbox_2.getText().toString());
			request.addProperty("camp8",fecha);
			request.addProperty("camp9","APP_KEY_PLACEHOLDER");	
			request.addProperty("campS",SWB);	
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		    envelope.dotNet = true;
		    envelope.setOutputSoapObject(request);
		    HttpTransportSE transporte = new HttpTransportSE(URL);
		    // Progress jumps to 90 before the call, and the message adds the number from the
		    // previous save, because consecut changes only after the response arrives.
		    contador23 = 90;msgboxfinal = optio37 + consecut;reconteo();
		    	try {
		             transporte.call(SOAP_ACTION, envelope);
		             SoapObject response2 = (SoapObject)envelope.getResponse();
		             // The response's first property is a record whose second property is the new
		             // number. A non-empty number counts as success; an empty one, or any
		             // exception, counts as failure.
		             SoapObject respuesta_ws2 = (SoapObject) response2.getProperty(0);		        
		     		if(!"".equalsIgnoreCase(respuesta_ws2.getProperty(1).toString())) {
		     			consecut=respuesta_ws2.getProperty(1).toString();
		     			respQuery = "S";	     			    					
					}else{
						respQuery = "N";
					}
		     		
				}catch(Exception e) {
					respQuery = "N";
					Log.i("epaaa", ": "+e);
				}
			}
		@Override
		protected void onProgressUpdate(Integer...values) {
				// The varargs are ignored; the dialog shows the shared fields as they stand when
				// this runs.
				pDialog.setProgress(contador23);
				pDialog.setMessage(msgboxfinal);
				pDialog.setCancelable(false);
				pDialog.setCanceledOnTouchOutside(false);
				}
		@Override
		protected void onPreExecute() {
				// Each caller builds a new pDialog before execute, since this method and
				// onProgressUpdate use it without a null check. The dialog is not cancellable by
				// the user, so this listener fires only if it is cancelled in code.
				pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface arg0) {
				MiTareaAsincronaDialog.this.cancel(true);
				}
				});
				pDialog.setProgress(0);
				pDialog.show();
		}
		@Override
		protected void onPostExecute(Boolean result) {
				if (result) {
					pDialog.dismiss();
					if(query_No.equals("facturar"))
					{
					// Shows consecut after every save, so a failed save still shows the number
					// from the last successful one, or nothing if there was none.
					tview_5.setText(""+consecut);
					}
					
					// respQuery is set only by SaveTraslado and is kept between runs, so it is
					// read only after a save.
					if(query_No.equals("facturar") && "N".equalsIgnoreCase(respQuery))
					Toast.makeText(getApplicationContext(),optio33, Toast.LENGTH_LONG).show();				
					else if(query_No.equals("facturar") && "S".equalsIgnoreCase(respQuery)){
					// On success the form and the stored date are cleared before the confirmation
					// toast.
					limpiardatos();
					Toast.makeText(getApplicationContext(),lay234, Toast.LENGTH_LONG).show();		
					}	
				}
			
		}

	}
	/**
	 * Fills the date parts from the current time. datetime_final keeps the unpadded values, while
	 * fecha and curTime use zero-padded ones: hour 9 and minute 7 give curTime "09:07", and month
	 * 3 with day 5 gives fecha = year + "0305".
	 */
	private void hora_y_fecha(){
		Calendar currenteCal = Calendar.getInstance();
        year1 = Integer.toString(currenteCal.get(Calendar.YEAR));
        month1 = Integer.toString(currenteCal.get(Calendar.MONTH) + 1);
        day1 = Integer.toString(currenteCal.get(Calendar.DATE));
        hour1 = Integer.toString(currenteCal.get(Calendar.HOUR_OF_DAY));
        min1 = Integer.toString(currenteCal.get(Calendar.MINUTE));
        datetime_final = day1 + "/" + month1 + "/" + year1 + " " + hour1 + ":" + min1;
        if ((currenteCal.get(Calendar.MONTH) + 1) < 10)
        month1 = "0" + Integer.toString(currenteCal.get(Calendar.MONTH) + 1);
        else
        month1 = Integer.toString(currenteCal.get(Calendar.MONTH) + 1);

        if (currenteCal.get(Calendar.DATE) < 10)
        day1 = "0" + Integer.toString(currenteCal.get(Calendar.DATE));
        else
        day1 = Integer.toString(currenteCal.get(Calendar.DATE));

        if (currenteCal.get(Calendar.HOUR_OF_DAY) < 10)
        hour1 = "0" + Integer.toString(currenteCal.get(Calendar.HOUR_OF_DAY));
        else
        hour1 = Integer.toString(currenteCal.get(Calendar.HOUR_OF_DAY));

        if (currenteCal.get(Calendar.MINUTE) < 10)
        min1 = "0" + Integer.toString(currenteCal.get(Calendar.MINUTE));
        else
        min1 = Integer.toString(currenteCal.get(Calendar.MINUTE));

        // fecha is the yyyyMMdd date sent to Cr0170N when no date was picked.
        fecha = year1 + month1 + day1;
        curTime = hour1 + ":" + min1;
	}
}
