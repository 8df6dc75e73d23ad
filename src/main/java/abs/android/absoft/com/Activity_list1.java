/*
 * Loads the pending orders grouped by table from a SOAP service, shows them in a ListView, and
 * offers a per-row menu whose buttons depend on permission codes. Every network call runs through
 * the single AsyncTask MiTareaAsincronaDialog. Callers first set the shared field query_No, then
 * build pDialog, then execute. Results come back through shared fields (respQuery, res,
 * mesaocupada, completado, empresasList), and onPostExecute reads them to pick the next step. A
 * table change chains three runs: Verifybusytables, then update_tables, then ConsultaMesas to
 * reload the list.
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_list1 extends Activity {
	
	/**
	 * Most of these strings are state shared between methods and the background task. camp1 to
	 * camp12 hold the tapped row. dato_ped1 to dato_ped8 hold the values copied into the local
	 * FactDet table.
	 */
	String servidor,passwordreg,emailreg, res,actualTipoUser,permisos,actual_User,dato_ped1,dato_ped2,dato_ped3,dato_ped4,dato_ped5,dato_ped6,dato_ped7,dato_ped8;
	String actualCompany,actualCompName,camp1,camp2,camp3,camp4,camp5,camp6,camp7,camp8,camp9,camp10,camp11,camp12;
	String query_No,dialSel,dialog11,optio33,optio34,msgb64,msgb65,msgb66,msgb67,msgb68,msgb71,msgb72,msgb73,lay94,chB_47;
    String msgboxfinal,option6,porc1,porc2,dialogo18,adress_Tip,all_comment,SWB,completado;
    /**
     * respQuery is "S" or "N" from the last task and drives onPostExecute. nuevamesa_E is the
     * target table typed in the change-table dialog.
     */
    String respQuery,nuevamesa_E;

    private ProgressDialog pDialog;
    private MiTareaAsincronaDialog tarea2;
    /**
     * Refilled by queryMesasPendtes on the background thread. It is then read by the adapter, the
     * bill copy loop and Change_Table.
     */
    List<Class1> empresasList = new ArrayList<Class1>();

    
    private ListView lista_1;
	private Button bt_1,bt_2;
    SqllocalConjunto invwizard;
    SQLiteDatabase database;
    /**
     * Default only; verificar_server overwrites it before any request URL is built.
     */
    String servhtt="http://";
    /**
     * contador23 is the progress percentage shown by onProgressUpdate. mesaocupada is the number
     * of properties the busy-table check returned.
     */
    int contador23=0,mesaocupada=0;
    /**
     * Running line counter for the rows copied into FactDet, stored as CONSEC.
     */
    int numItems=0;
	    
    @Override    
    public void onCreate(Bundle savedInstanceState) {         
        super.onCreate(savedInstanceState);         
        setContentView(R.layout.mesas);                           
        ActionBar actionBar= (ActionBar) findViewById(R.id.actionbar);
	    actionBar.setHomeAction(new ActionBar.IntentAction(this,
	              createIntent(this), R.drawable.ic_launcher2));
	       
        Resources resources = this.getResources();
        // Each resource text is run through String.format with no arguments, so it must contain no
        // format specifier. A "%%" in the text would come back as "%".
        option6 = String.format(resources.getString(R.string.option6));
        dialog11 = String.format(resources.getString(R.string.msgb200));
        optio33 = String.format(resources.getString(R.string.option33));
        optio34 = String.format(resources.getString(R.string.option34));
        msgb64 = String.format(resources.getString(R.string.msgb64));
        msgb65 = String.format(resources.getString(R.string.msgb65));;
        msgb66 = String.format(resources.getString(R.string.msgb66));
        msgb67 = String.format(resources.getString(R.string.msgb67));
        msgb68 = String.format(resources.getString(R.string.msgb68));
        msgb71 = String.format(resources.getString(R.string.msgb71));
        msgb72 = String.format(resources.getString(R.string.msgb72));
        msgb73 = String.format(resources.getString(R.string.msgb73));
        lay94 = String.format(resources.getString(R.string.lay94));
        chB_47 = String.format(resources.getString(R.string.chB_47));
        dialSel = String.format(resources.getString(R.string.dialog1));
        dialogo18 = String.format(resources.getString(R.string.butrep18));
        actionBar.setTitle("POS Mobile   "+dialogo18);
    }

    /**
     * Home action target: CLEAR_TOP makes the system finish the activities above an existing
     * MainActivity instead of stacking a new one.
     */
    public Intent createIntent(Context context) {
	    Intent i = new Intent(context, MainActivity.class);
	    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    return i;
	  }
    
	@Override
	protected void onStart() {
		super.onStart();
	    // The helper is kept in invwizard for limpiardatos and grabarsqllite, which reopen it; the
	    // database opened here is closed right away.
	    invwizard=new SqllocalConjunto(getApplicationContext(),"bdconjunto",null);
		database = invwizard.getWritableDatabase();
	    if(database!=null){
	    	database.close();
	    }
		// Order matters: views must exist before listeners attach. verificar_server must also fill
		// servidor, servhtt and SWB before traerdatos launches the first query that builds URLs
		// from them.
		obtenerComponentes();
		setButtonsListeners();
        verificar_server();
	    setSelectItemListenerListView();
	    traerdatos();
	}

    public void verificar_server(){
        // The config string is split on the ¬ character with surrounding whitespace removed, so "a
        // ¬ b" gives ["a","b"]. It needs at least seven fields for indexes 4 to 6.
        String resul_server = Metodos.verificarServer(getApplicationContext());
        List<String> results = Arrays.asList(resul_server.split("\\s*\u00AC\\s*"));
        servidor = results.get(5);
        servhtt = results.get(6);
        all_comment = results.get(4);
        // SWB is characters 48 to 50 of field 4, so that field must be at least 51 characters long
        // or substring throws.
        SWB = all_comment.substring(48,51);
     }


	/**
	 * bt_1 opens a new order screen with zeroed client credit values; bt_2 reloads the table list.
	 */
	private void setButtonsListeners() {
		bt_1.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				 Intent myIntent = new Intent(Activity_list1.this, Activity_pedido.class);
	                Bundle bundle = new Bundle();
			 		bundle.putString("fromform","mesas");
			 		bundle.putString("actualCompany",actualCompany);		
			 		bundle.putString("actualCompName",actualCompName);		            
			 		bundle.putString("permisos",permisos);
		            bundle.putString("emailreg",emailreg);       
		            bundle.putString("actualTipoUser",actualTipoUser);
                    bundle.putString("adress_Tip",adress_Tip);
                    bundle.putString("porc1",porc1);
                    bundle.putString("cupo_Cliente","0");
                    bundle.putString("cartera_Cliente","0");
			 		myIntent.putExtras(bundle);				
					startActivity(myIntent);	
			}
		});
		
		bt_2.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				// pDialog must be created before execute, because onPreExecute attaches its cancel
				// listener and shows it.
				query_No =  "ConsultaMesas";
				pDialog = new ProgressDialog(Activity_list1.this);
				pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pDialog.setMessage(optio34);
				pDialog.setCancelable(true);
				pDialog.setMax(100);
                
                tarea2 = new MiTareaAsincronaDialog();
                tarea2.execute();
				
			}
		});
	}

	private void setSelectItemListenerListView()
	 {
		lista_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
									long id) {
				// Every getter result is turned into a string by concatenation, so a null field
				// becomes the text "null". The SOAP calls later send camp2, camp4, camp5 and
				// camp11, and the reprint request sends camp12.
				Class1 o = (Class1) a.getItemAtPosition(position);   

				camp1 = "" + o.getrow1f();
				camp2 = "" + o.getrow2f();
				camp3 = "" + o.getrow3f();
				camp4 = "" + o.getrow4f();
				camp5 = "" + o.getrow5f();
				camp6 = "" + o.getrow6f();
				camp7 = "" + o.getrow7f();
				camp8 = "" + o.getrow8f();
				camp9 = "" + o.getrow9f();
				camp10 = "" + o.getrow10f();
				camp11 = "" + o.getrow11f();
				camp12 = "" + o.getrow12f();
				crearDialogMenu2();
				
			}
		});
	}
	    
	private void traerdatos() {
		// Re-runs on every onStart, so returning to this screen reloads company data and the table
		// list.
		SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("Variables",Context.MODE_PRIVATE);
		emailreg = sharedPreferences.getString("emailreg", "");
		passwordreg = sharedPreferences.getString("passwordreg", "");
	    	
		// Same ¬-separated format as the server config; fields 0, 1, 2, 6, 7 and 8 are used, so at
		// least nine are needed.
		String resul_company = Metodos.datosCompany(getApplicationContext(),emailreg,passwordreg);
		List<String> results = Arrays.asList(resul_company.split("\\s*\u00AC\\s*"));
		actualCompany = results.get(0);		            			            
		actualTipoUser = results.get(1);
		permisos = results.get(2);
		actualCompName= results.get(6);
		porc1= results.get(7);
		porc2= results.get(8);
		// The launching intent must carry extras, or getExtras returns null and the next line
		// throws.
		Bundle bundle = this.getIntent().getExtras();
        adress_Tip = bundle.getString("adress_Tip");
        query_No =  "ConsultaMesas";
		pDialog = new ProgressDialog(this);
		pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pDialog.setMessage(optio34);
		pDialog.setCancelable(true);
		pDialog.setMax(100);

        // A fresh task is built each time, since an AsyncTask instance can run only once.
        tarea2 = new MiTareaAsincronaDialog();

        tarea2.execute();    
	}

	private void obtenerComponentes()
    {
		lista_1=(ListView)findViewById(R.id.lst_1);
		bt_1=(Button)findViewById(R.id.bt_1);
		bt_2=(Button)findViewById(R.id.bt_2);
    }

    /**
     * The local buttons shadow the activity's bt_1 and bt_2 fields. The dialog cannot be dismissed
     * by back or outside touch, so the user leaves it through one of the buttons; bt_6, always
     * visible, only closes it.
     */
    public void crearDialogMenu2()
    {   Button bt_1, bt_2,bt_3,bt_4,bt_5,bt_6;
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_save_fra);
		dialog.show();
		
    	TextView tx_3=(TextView) dialog.findViewById(R.id.tview_3);
		tx_3.setVisibility(View.VISIBLE);
		tx_3.setText (dialSel);
			        
		bt_1=(Button) dialog.findViewById(R.id.bt_1);
		bt_2=(Button) dialog.findViewById(R.id.bt_2);
		bt_3=(Button) dialog.findViewById(R.id.bt_3);
		bt_4=(Button) dialog.findViewById(R.id.bt_4);
		bt_5=(Button) dialog.findViewById(R.id.bt_5);
        bt_6=(Button) dialog.findViewById(R.id.bt_6);
        // contains matches substrings, so a permisos value of "10S,22S" shows bt_1 and bt_3 and
        // hides bt_2, bt_4 and bt_5. bt_2 and bt_4 share the "30S" code.
        if (this.permisos.contains("10S")){
			bt_1.setVisibility(View.VISIBLE);
	    }else{			
	    	bt_1.setVisibility(View.GONE);
	    }
			        
		if (this.permisos.contains("30S")){			
	        bt_2.setVisibility(View.VISIBLE);
	    }else{							
            bt_2.setVisibility(View.GONE);
	    }
	    
		if (this.permisos.contains("22S")){					    	    	
			bt_3.setVisibility(View.VISIBLE);
	    }else{		
			bt_3.setVisibility(View.GONE);
	    }        
		if (this.permisos.contains("30S")){					    	    	
			bt_4.setVisibility(View.VISIBLE);
	    }else{		
			bt_4.setVisibility(View.GONE);
	    }
		if (this.permisos.contains("14Z")){					    	    	
			bt_5.setVisibility(View.VISIBLE);
	    }else{		
			bt_5.setVisibility(View.GONE);
	    }        	    
        bt_6.setVisibility(View.VISIBLE);       
        
	    bt_1.setText(msgb66);
	    bt_2.setText(msgb68);
        bt_3.setText(msgb67);
        bt_4.setText(chB_47);
        bt_5.setText(dialog11);
        bt_6.setText(option6);
         
        // Copies every loaded line of the tapped table into FactDet, saves the user and table as
        // variables, then opens the bill screen for that table.
        bt_1.setOnClickListener(new View.OnClickListener() {
	    	@Override
			public void onClick(View v) {    
	    		dialog.cancel();
	    		
	    		// Clearing first leaves the bill holding only this table's lines.
	    		limpiardatos();
	    		
	    		int i = 0;	
	    		numItems =0;
	    		while (i < empresasList.size())
	    		  {
	    			
                  // row4 groups the lines of one table; the match ignores case. Example: three
                  // rows with row4 "M5" are inserted with CONSEC 0, 1 and 2, and numItems ends at
                  // 3. If nothing matches, actual_User and dato_ped4 keep their earlier values.
                  if(camp4.equalsIgnoreCase(empresasList.get(i).getrow4f().toString())){                                   	
                                       		
                  	dato_ped1 = empresasList.get(i).getrow3f();
	    			dato_ped2 = empresasList.get(i).getrow9f();
	    			dato_ped3 = empresasList.get(i).getrow8f();
	    			dato_ped4 = empresasList.get(i).getrow6f();	    			
                    dato_ped5 = empresasList.get(i).getrow4f();
                    dato_ped6 = empresasList.get(i).getrow2f();
                    dato_ped7 = empresasList.get(i).getrow12f();
                    dato_ped8 = empresasList.get(i).getrow13f();
                    
                	actual_User = empresasList.get(i).getrow7f(); 
                	
	    			grabarsqllite();
	    			numItems++;      						
                      }   
                  i++;
	    	    } 
                
                  // Both values come from the last matching row.
                  ContentValues valoresP = new ContentValues();
                    valoresP.put("Camp0F",actual_User);
                    valoresP.put("Camp1F",dato_ped4);
                    // grabar
                    Metodos.grabarVariables(getApplicationContext(),actualCompany,valoresP);


			    		
				Intent myIntent = new Intent(Activity_list1.this, BillTablet_Activity_2.class);
			 	Bundle bundle = new Bundle();
			 	bundle.putString("fromform","mesas");
			 	bundle.putString("actualCompany",actualCompany);		
			 	bundle.putString("actualCompName",actualCompName);
	            bundle.putString("emailreg",emailreg);
			 	bundle.putString("permisos",permisos);
			 	bundle.putString("actual_User",actual_User);
                bundle.putString("adress_Tip",adress_Tip);
                bundle.putString("apto_select",dato_ped4);
                // porc1 is sent as "0" on this path, while porc2 passes through unchanged.
                bundle.putString("porc1","0");
                bundle.putString("porc2",porc2);
                bundle.putString("cupo_Cliente","0");
                bundle.putString("cartera_Cliente","0");

	            myIntent.putExtras(bundle);
				startActivity(myIntent);
	    	}
	    });
    
        
	    // Marks the tapped row delivered through Cr0067. onPostExecute has no follow-up branch for
	    // it, so the list is not reloaded.
	    bt_2.setOnClickListener(new View.OnClickListener() {
	    	@Override
			public void onClick(View v) {    
	    		dialog.cancel();    		
				
				query_No =  "EntregaInd";
				
				pDialog = new ProgressDialog(Activity_list1.this);
				pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pDialog.setMessage(optio34);
				pDialog.setCancelable(true);
				pDialog.setMax(100);

                tarea2 = new MiTareaAsincronaDialog();

                tarea2.execute();
            
	    	}
	    });
	    
        
	    // Deletes the tapped row through Cr0068; on success onPostExecute reloads the list through
	    // terminartodo.
	    bt_3.setOnClickListener(new View.OnClickListener() {
	    	@Override
			public void onClick(View v) {    
	    		dialog.cancel();    		
				
				query_No =  "EliminaInd";
				
				pDialog = new ProgressDialog(Activity_list1.this);
				pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pDialog.setMessage(optio34);
				pDialog.setCancelable(true);
				pDialog.setMax(100);

                tarea2 = new MiTareaAsincronaDialog();

                tarea2.execute();	            
	    	}
	    });
	    
	    bt_4.setOnClickListener(new View.OnClickListener() {
	    	@Override
			public void onClick(View v) {    
	    		dialog.cancel(); 
	    		
				// This inner dialog shadows the menu dialog. The activity fields bt_1 and bt_2 now
				// point at its buttons until obtenerComponentes runs again on the next onStart.
				final Dialog dialog = new Dialog(Activity_list1.this);
				dialog.setTitle(lay94);
				dialog.setContentView(R.layout.change_table);
		        dialog.show();

		        final EditText tb_1 =(EditText) dialog.findViewById(R.id.tb_1);
				Activity_list1.this.bt_1 =(Button) dialog.findViewById(R.id.bt_1);
				Activity_list1.this.bt_2 =(Button) dialog.findViewById(R.id.bt_2);	        
		      
		                
				Activity_list1.this.bt_1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {    
						// Empty input shows msgb73 and leaves the dialog open. Otherwise the busy
						// check runs, and its result decides whether update_tables follows.
						if ("".equalsIgnoreCase(tb_1.getText().toString())){
							Toast.makeText(getApplicationContext(), msgb73, Toast.LENGTH_LONG).show();
						}else {
							dialog.cancel();				
				    		nuevamesa_E=tb_1.getText().toString(); 	
                            
							query_No =  "Verifybusytables";
							
							pDialog = new ProgressDialog(Activity_list1.this);
							pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
							pDialog.setMessage(optio34);
							pDialog.setCancelable(true);
							pDialog.setMax(100);

                            tarea2 = new MiTareaAsincronaDialog();

                            tarea2.execute();	    
						}
					}
				});
		        Activity_list1.this.bt_2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {    		
						dialog.cancel();
					}
				});            
	    	}
	    });
	    
	    bt_5.setOnClickListener(new View.OnClickListener() {
	    	@Override
			public void onClick(View v) {    
	    		dialog.cancel(); 
				    		
				// Repeats the 14Z check that already controls whether this button is shown.
				if (permisos.contains("14Z")){					
					query_No =  "Reimprimir"; 
					pDialog = new ProgressDialog(Activity_list1.this);
					pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					pDialog.setMessage(optio34);
					pDialog.setCancelable(true);
					pDialog.setMax(100);

                    tarea2 = new MiTareaAsincronaDialog();

                    tarea2.execute();
				}
				else{			
					Toast.makeText(getApplicationContext(), msgb71,Toast.LENGTH_LONG).show();
					}
			}
		});
            
	    bt_6.setOnClickListener(new View.OnClickListener() {
	    	@Override
			public void onClick(View v) {    
	    		dialog.cancel();
	    	}
	    });
          
	}
    /**
     * Removes every FactDet row of the current company; the field database is pointed at the same
     * handle, which is closed here.
     */
    private void limpiardatos() {
		
		SQLiteDatabase db = invwizard.getWritableDatabase();
		database = db;
		if (db!=null)
		{		
			
			db.delete("FactDet", "Company=?", new String[]{actualCompany});
			db.close();
		}
	}
    
    /**
     * Inserts one FactDet row from the dato_ped fields and closes the database after each row.
     * Every value is trimmed, so a null field throws.
     */
    public void grabarsqllite() {
	    database=invwizard.getWritableDatabase();                  
	    if (database!=null)
	    {
	        //Grabar
	        ContentValues valores=new ContentValues();
	        valores.put("Company", actualCompany);
	        valores.put("DOCUMENT", dato_ped6.trim());
	        valores.put("DESCR", dato_ped1.trim());
	        valores.put("PRICE", dato_ped2.trim());
	        valores.put("CANT", dato_ped3.trim());
	        valores.put("PASSW", dato_ped4.trim());
	        valores.put("COMPRA", dato_ped7.trim());
	        valores.put("DATO1", dato_ped5.trim());
	        // DATO2 is dato_ped6 from index 5 on, so "ABCDE123" gives "123". A value shorter than
	        // five characters throws.
	        valores.put("DATO2", dato_ped6.substring(5).trim());
	        valores.put("Iva", dato_ped8.trim());
	        valores.put("CONSEC", numItems);
	        database.insert("FactDet",null, valores);
	        database.close();
	    }
	}
    /**
     * Started only from onPostExecute after the busy check returns no properties. onProgressUpdate
     * later makes the progress dialog cancelable again.
     */
    public void update_table_one_by_one(){
        query_No =  "update_tables";
        pDialog = new ProgressDialog(Activity_list1.this);
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setMessage(optio34);
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setMax(100);

        tarea2 = new MiTareaAsincronaDialog();

        tarea2.execute();
    }
    /**
     * Reloads the list after a delete or a completed table change.
     */
    private void terminartodo() {
        query_No =  "ConsultaMesas";
        pDialog = new ProgressDialog(Activity_list1.this);
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setMessage(optio34);
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setMax(100);

        tarea2 = new MiTareaAsincronaDialog();

        tarea2.execute();
        }

	/**
	 * Runs on the UI thread from onPostExecute. It rebinds a new adapter over empresasList for
	 * these three query kinds; any other query_No leaves the list as it is.
	 */
	private void poneritems()
    {  
        if(query_No.equals("ConsultaMesas")){

            AdaptadorList13 adapter = new AdaptadorList13(this, empresasList);
            lista_1.setAdapter(adapter);

        }else if(query_No.equals("EliminaInd")){

            AdaptadorList13 adapter = new AdaptadorList13(this, empresasList);
            lista_1.setAdapter(adapter);

        }else if(query_No.equals("Reimprimir")){

            AdaptadorList13 adapter = new AdaptadorList13(this, empresasList);
            lista_1.setAdapter(adapter);

        } 
    }

    /**
     * Builds a form-urlencoded body in the JSONObject's key order, joined by "&". For example,
     * {"camp1":"A B"} gives "camp1=A+B", since URLEncoder turns spaces into '+'.
     */
    public String getPostDataString(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while(itr.hasNext()){
            String key= itr.next();
            Object value = params.get(key);

            if (first)
                first = false;
            else
                result.append("&");
            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));
        }
        return result.toString();
    }
	
/**
 * doInBackground dispatches on query_No and always returns true. Success or failure is carried
 * instead in respQuery, which onPostExecute checks first.
 */
private class MiTareaAsincronaDialog extends AsyncTask<Void,Integer,Boolean>
{			
	/**
	 * Lets the outer request methods, running on the background thread, push contador23 to the
	 * progress dialog.
	 */
	public void reconteo(){
		publishProgress(contador23);	
	}	           
	@Override
	protected Boolean doInBackground(Void... params) {				
		
		// An unknown query_No runs nothing and still returns true.
		reconteo();
        if(query_No.equals("ConsultaMesas")){
          queryMesasPendtes();
        }else if(query_No.equals("EntregaInd")){
            Deliver_Ind();
        }else if(query_No.equals("Verifybusytables")){
            query_verify_table();
        }else if(query_No.equals("update_tables")){
            Change_Table();
        }else if(query_No.equals("EliminaInd")){
            Delete_Ind();
        }else if(query_No.equals("Reimprimir")){
            enviarGcmLandCircle();
        }
		 		        
        return true;
	}
	@Override
	protected void onProgressUpdate(Integer... progreso) 
	{			
		// Reads the field contador23 rather than the published value, so it shows whatever the
		// worker set most recently.
		pDialog.setProgress(contador23);
		pDialog.setMessage(msgboxfinal);
		pDialog.setCancelable(true);
		pDialog.setCanceledOnTouchOutside(false);
	}					
	@Override
	protected void onPreExecute() 
	{
		// Cancelling the progress dialog cancels the task with interruption; AsyncTask then skips
		// onPostExecute, so no follow-up step runs.
		pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() 
		{							
		@Override
		public void onCancel(DialogInterface dialog) 
		{
			MiTareaAsincronaDialog.this.cancel(true);								
		}
	});
		pDialog.setProgress(0);
		pDialog.show();
	}

    @Override
	protected void onPostExecute(final Boolean resultado) 
	{				
		if (resultado) 
		{
		pDialog.dismiss();
		     	
			// "N" is checked before the query type, so any failed request shows optio33 and stops
			// the chain.
			if("N".equalsIgnoreCase(respQuery)){
					Toast.makeText(getApplicationContext(), optio33, Toast.LENGTH_LONG).show();}
                  
                  else if(query_No.equals("Verifybusytables")){
					// Any property in the busy-check reply means the target table is taken; zero
					// starts the move.
					if (mesaocupada>0){                        
					    Toast.makeText(getApplicationContext(), msgb72, Toast.LENGTH_LONG).show();                      
					}else if (mesaocupada==0){
                        update_table_one_by_one();
                    }
			       }else if(query_No.equals("update_tables")){
			        if("S".equalsIgnoreCase(respQuery)){
                      // completado is "S" once Change_Table has walked to the last row of the
                      // list; only then is the list reloaded.
                      if(completado.equals("S")){			          
			          terminartodo();
			        }}
			       }else if(query_No.equals("EliminaInd")){
			        if("S".equalsIgnoreCase(respQuery)){
			           terminartodo();            			        
			          }
			       }else if(query_No.equals("ConsultaMesas")){
                    if("S".equalsIgnoreCase(respQuery)){
                      poneritems();
                    }
               }else if(query_No.equals("Reimprimir")){
                    if("S".equalsIgnoreCase(respQuery)){
                    poneritems();
                    }    
               }	                 
		
		} 
	}	
   
/**
 * Posts a form body to the SR0187 endpoint on the host from Metodos.servidor. Only HTTP 200 sets
 * respQuery to "S" and stores the reply in res.
 */
private void enviarGcmLandCircle() {
    HttpURLConnection conn = null;
    // Reset first, so any exception below leaves the run marked failed.
    respQuery = "N";
   
    try {

        URL url = new URL("http://" + Metodos.servidor("203.0.113.10:90") + "/Api/Clientes/SR0187");

        conn = (HttpURLConnection)url.openConnection();

        JSONObject parametros = new JSONObject();
        parametros.put("camp1",actualCompany);
        parametros.put("camp2",camp12);
        parametros.put("camp3","SERVICE_KEY_PLACEHOLDER");
        parametros.put("campS",SWB);
        

        int responseCode;

        // Each of connect and read waits up to 15 seconds before an exception ends the call.
        conn.setReadTimeout(15000);
        conn.setConnectTimeout(15000);
        conn.setRequestMethod("POST");
        conn.setDoInput(true);
        conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(getPostDataString(parametros));

            writer.flush();
            writer.close();
            os.close();
        responseCode=conn.getResponseCode();

        if (responseCode == HttpURLConnection.HTTP_OK) {

            BufferedReader in=new BufferedReader(new
                    InputStreamReader(conn.getInputStream()));

            StringBuffer sb = new StringBuffer("");
            String line="";

            // The loop stops after one line, so res holds only the first line of the body.
            while((line = in.readLine()) != null) {

                sb.append(line);
                break;
            }

            in.close();

            String result = sb.toString();
            res = result ;
            respQuery ="S";
        }
        else {
            // A non-200 answer gives a res such as "Error: 500", and respQuery stays "N".
            String result = new String("Error: " + responseCode);
            res = result ;
        }

    } catch (MalformedURLException e) {
        e.printStackTrace();

    } catch (IOException e) {
        e.printStackTrace();

    } catch (JSONException e) {
        e.printStackTrace();

    } catch (Exception e) {
        e.printStackTrace();
    } finally {
        // Runs on success and on every exception, releasing the connection.
        if (conn != null) {
            conn.disconnect();
        }
    }
}

	/**
	 * Calls SOAP method Cr0068 with the tapped row's fields. The call counts as a success only
	 * when the reply text is exactly "1".
	 */
	private void Delete_Ind() {
		
		String NAMESPACE = servhtt+servidor+"/";   
        String URL = servhtt+servidor+"/service/ServicioRes.asmx";
        String METHOD_NAME = "Cr0068";
	    String SOAP_ACTION = servhtt+servidor+"/"+"Cr0068";	 

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
    	
        // ksoap2 prints an empty element as "anyType{}", so that text is replaced with an empty
        // string before sending.
        if("anyType{}".equalsIgnoreCase(""+camp5))camp5 = "";
        
	    request.addProperty("camp1", actualCompany);
	    request.addProperty("camp2", camp11);
	    request.addProperty("camp3", camp2);
	    request.addProperty("camp4", camp4);
	    request.addProperty("camp5", camp5); 
	    request.addProperty("camp6", "SERVICE_KEY_PLACEHOLDER");
        request.addProperty("campS", SWB);
        respQuery="N";
 	    
	    SoapSerializationEnvelope sobre = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    sobre.dotNet = true;
	    sobre.setOutputSoapObject(request);	   		   	    
	    HttpTransportSE transporte = new HttpTransportSE(URL);	   
	    // The progress jumps to 90 before the single call, since there is no finer step to report.
	    contador23 = 90;reconteo(); 
	    try 
	    {	 
	    	// Any failure, including the cast of the reply, lands in the catch and leaves
	    	// respQuery at "N".
	    	transporte.call(SOAP_ACTION, sobre);
	        SoapPrimitive resultado_xml =(SoapPrimitive) sobre.getResponse();
	        res =  resultado_xml.toString();
	        if(res.equals("1")){	    		   
	    		   respQuery="S";	    		   
	        }	    	    	            				
	    }
	    catch (Exception ex)
	    { 	    		
	      	   Log.i("err ",""+ex);
	           respQuery="N";
	    }	 		
	}
   /**
    * Same request shape as Delete_Ind, sent to Cr0067, with "1" again as the only success reply.
    */
   private void Deliver_Ind() {
	   String NAMESPACE = servhtt+servidor+"/";
       String URL = servhtt+servidor+"/service/ServicioRes.asmx";
       String METHOD_NAME = "Cr0067";
	   String SOAP_ACTION = servhtt+servidor+"/"+"Cr0067";
       
       SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
   	
       if("anyType{}".equalsIgnoreCase(""+camp5))camp5 = "";
       
	   request.addProperty("camp1", actualCompany);
	   request.addProperty("camp2", camp11);
	   request.addProperty("camp3", camp2);
	   request.addProperty("camp4", camp4);
	   request.addProperty("camp5", camp5);
	   request.addProperty("camp6", "SERVICE_KEY_PLACEHOLDER");	  
       request.addProperty("campS", SWB);
       respQuery="N";

	   SoapSerializationEnvelope sobre = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	   sobre.dotNet = true;
	   sobre.setOutputSoapObject(request);	   		   
	   
	   HttpTransportSE transporte = new HttpTransportSE(URL);	   
	   contador23 = 90;reconteo();
	   
		   try 
		    {	 
			   transporte.call(SOAP_ACTION, sobre);
		       SoapPrimitive resultado_xml =(SoapPrimitive) sobre.getResponse();
		       res =  resultado_xml.toString();
		       if(res.equals("1")){		    		   
		    		   respQuery="S";		    		   
		       }	    		   	    	            			
		    }
		    catch (Exception ex)
		    { 	    		
		    	Log.i("err ",""+ex);
		            respQuery="N";
		    }	 		

	   }
	/**
	 * Sends one Cr0070 call per loaded line of the tapped table, moving each to nuevamesa_E. itemc
	 * is raised before use, so the row read is itemc-1.
	 */
	private void Change_Table() {
        int itemc=0;
        
        String NAMESPACE = servhtt+servidor+"/";   
        String URL = servhtt+servidor+"/service/ServicioRes.asmx";
        String METHOD_NAME = "Cr0070";
	    String SOAP_ACTION = servhtt+servidor+"/"+"Cr0070";	    
	    
	    while (itemc<empresasList.size())
  		{     itemc=itemc+1;    		              
	    		   // the last row marks the change as complete
	    		   if(itemc+1>empresasList.size())completado="S";	    
	        	   // The match ignores case, as in the bill copy loop. camp2, camp4, camp5 and
	        	   // camp11 are overwritten with this row's values before the request is built.
	        	   if(camp4.equalsIgnoreCase(empresasList.get(itemc-1).getrow4f().toString())){
	        		   camp2 = empresasList.get(itemc-1).getrow2f().toString();
		        	   camp4 = empresasList.get(itemc-1).getrow4f().toString();
		               camp5 = empresasList.get(itemc-1).getrow5f().toString();
		               camp11 = empresasList.get(itemc-1).getrow11f().toString();
		               SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		        	
			           if("anyType{}".equalsIgnoreCase(""+camp5))camp5 = "";
			            
			           request.addProperty("camp1", actualCompany);
					   request.addProperty("camp2", camp11);
					   request.addProperty("camp3", camp2);
					   request.addProperty("camp4", camp4);
					   request.addProperty("camp5", camp5);
		               request.addProperty("camp6", nuevamesa_E);
		               request.addProperty("camp7", "SERVICE_KEY_PLACEHOLDER");
                       request.addProperty("campS", SWB);
                       // Reset per row, so the outcome onPostExecute sees is that of the last
                       // matching row.
                       respQuery="N";

					   SoapSerializationEnvelope sobre = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					   sobre.dotNet = true;
					   sobre.setOutputSoapObject(request);	   		   	    
					   
					   HttpTransportSE transporte = new HttpTransportSE(URL);	   
					   contador23 = 90;reconteo(); 
					   
					   try 
					    {	 
					    	transporte.call(SOAP_ACTION, sobre);
					        SoapPrimitive resultado_xml =(SoapPrimitive) sobre.getResponse();
					        res =  resultado_xml.toString();
					        if(res.equals("1")){	    		   
					    		   respQuery="S";	    		   
					        }	    	    	            			
					    }
					    catch (Exception ex)
					    { 	    			    		  	   
					    	 Log.i("entra err ",""+ex);
					         respQuery="N";
					    }	 
               		   
	        	   }	              
  		}
	}
   
	/**
	 * Asks Cr0069 whether nuevamesa_E is already in use and stores the number of child properties
	 * of the reply in mesaocupada.
	 */
	private void query_verify_table() {
		   
		   String NAMESPACE = servhtt+servidor+"/";    
	       String URL = servhtt+servidor+"/service/ServicioRes.asmx";
	       String METHOD_NAME = "Cr0069";
		   String SOAP_ACTION = servhtt+servidor+"/"+"Cr0069";
		   
	       SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);	       
		  
		   request.addProperty("company", actualCompany);
		   request.addProperty("camp1", nuevamesa_E);
           request.addProperty("camp2", "SERVICE_KEY_PLACEHOLDER");
           request.addProperty("campS", SWB);

	   	   SoapSerializationEnvelope sobre = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		   sobre.dotNet = true;
		   sobre.setOutputSoapObject(request);	   		   
		   
		   HttpTransportSE transporte = new HttpTransportSE(URL);	   
		   
		   try 
		    {
		       // The first step is recorded as 5 but not published; reconteo after the call pushes
		       // 10.
		       contador23 = 5;
		       msgboxfinal = optio34;
			   transporte.call(SOAP_ACTION, sobre);
		       SoapObject resultado_xml =(SoapObject) sobre.getResponse();
		       
		       contador23 = 10;reconteo(); 	
		       
		       mesaocupada = resultado_xml.getPropertyCount(); 
	   	}
	 	catch (Exception ex)
	 		{ 	    		
	    		   // On failure mesaocupada keeps its previous value, and onPostExecute stops at
	    		   // the "N" check before reading it.
	    		   respQuery = "N";	    		      	    		
	 		}	 		
		
	}
	/**
	 * Fetches the pending lines from Cr0066N and rebuilds empresasList with one Class1 per child.
	 * Each child must have at least 13 properties, or the exception marks the run "N" with the
	 * list only partly filled.
	 */
	private void queryMesasPendtes() {
		
	       String NAMESPACE = servhtt+servidor+"/";    
	       String URL = servhtt+servidor+"/service/ServicioRes.asmx";
	       String METHOD_NAME = "Cr0066N";
		   String SOAP_ACTION = servhtt+servidor+"/"+"Cr0066N";
		   
	       SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		   request.addProperty("company", actualCompany);
                   
		   request.addProperty("camp1", "SERVICE_KEY_PLACEHOLDER");
           request.addProperty("campS", SWB);
	
		   SoapSerializationEnvelope sobre = 
		            new SoapSerializationEnvelope(SoapEnvelope.VER11);
		   sobre.dotNet = true;
		   sobre.setOutputSoapObject(request);	   		   
		   
		   HttpTransportSE transporte = new HttpTransportSE(URL);	   
		   
		   try 
		    {
			   contador23 = 5;
		       msgboxfinal = optio34;
			   transporte.call(SOAP_ACTION, sobre);
		       SoapObject resultado_xml =(SoapObject) sobre.getResponse();
		       contador23 = 10;reconteo(); 	
		      		       
		       // Cleared only after a successful call, so a failed call keeps the rows from the
		       // last load.
		       empresasList.clear();
		       
		       int cn= resultado_xml.getPropertyCount();                       
		           
		       Class1[] empresa = new Class1[cn];
		            
		       for (int i=0; i < cn; i++) 
	           {
		    	   SoapObject ic = (SoapObject)resultado_xml.getProperty(i);
	 			       			       			      							     		
		    	   msgboxfinal = optio34;
	               // Progress spreads rows over 10 to 100. For example, cn=4 gives 10, 35, 60 and
	               // 85 for i=0 to 3.
	               contador23 = i*100/cn + 10;reconteo();	
	               Log.i("jiji","11_"+ ic.getProperty(12)); 
                                   
	               // The last two fields are always empty strings; the bill copy loop reads row13
	               // from one of them.
	               empresasList.add(new Class1(
		            	ic.getProperty(0).toString(),
		            	ic.getProperty(1).toString(),
		            	ic.getProperty(2).toString(),
		            	ic.getProperty(3).toString(),
		            	ic.getProperty(4).toString(),
		            	ic.getProperty(5).toString(),
		            	ic.getProperty(6).toString(),
		            	ic.getProperty(7).toString(),
		            	ic.getProperty(8).toString(),
		            	ic.getProperty(9).toString(),
		            	ic.getProperty(10).toString(),
		            	ic.getProperty(11).toString(),
		                ic.getProperty(12).toString(),
		            	"",
                        ""
		            	)
		            	);
	           }
		           // Set only after every row parsed; any exception, including the casts, falls to
		           // the catch.
		           respQuery = "S";		    		   	    	            	
		    	}
		    	catch (Exception ex)
		    	{ 	    						    		  
		    	   respQuery = "N";	    		      	    		
		    	}	 		
	}
 
}
}
