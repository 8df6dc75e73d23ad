/*
 * Captures a supplier's details in six text fields, asks a SOAP service whether that supplier
 * already exists for the current company, then updates or registers it remotely and reports the
 * outcome. onStart finds the views, loads the company and login data from shared preferences and
 * Metodos, may prefill the form from the launching intent, and reads the server host and a guide
 * string from Metodos.verificarServer. Saving and the help video both run through
 * MiTareaAsincronaDialog. query_No picks its branch, and the results come back through the fields
 * respQuery, query and msg, which onPostExecute reads. When guide is "S", a successful save also
 * calls a further service and rewrites the local Registro row, after which the user returns to
 * Guia_inicio.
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
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_proveedor extends Activity {

	/**
	 * servidor, servhtt, SWB, guia and all_comment are filled by verificar_server and used by
	 * every SOAP call and by act_reg. respQuery, query and msg are written on the worker thread
	 * and read in onPostExecute to choose the message shown.
	 */
	String actualCompany, actualTipoUser, titrepor, permisos, actualCompName, respQuery, guia, SWB, all_comment, servidor, fromform, msgboxfinal, query, emailreg, passwordreg;
	String dialSel, tipo_layout, VideoNo, lay165, lay154,lay153, lay131, titulo1, pagweb,  msg1,  msg2,  msg5,  msg6,  msg7,  msg8,  msg17, msg18, msg26, msg43, msg44,  msg45,
	msg46, msgb103, opti74, msg49, optio3, optio33, optio4, optio5, optio6, codeClient;
	String textoselected1, textoselected2, textoselected3, textoselected4, textoselected5, textoselected6;
	/**
	 * query_No picks the task branch: "facturar" saves, and any other value plays the video. camp1
	 * becomes "CPV" or "CPV2" in consultarProveed and is then sent by updateGuia. code and name
	 * come from the intent extras and are sent only by updateproveed.
	 */
	String query_No, code, name, camp1, res, METHOD_NAME,SOAP_ACTION;
	
	SQLiteDatabase  database;
	SqllocalConjunto invwizard;
	private MiTareaAsincronaDialog tarea2;
	private ProgressDialog pDialog;
	/**
	 * contador23 and msgboxfinal are written on the worker thread and read in onProgressUpdate on
	 * the UI thread. The Integer passed to publishProgress is not read.
	 */
	int contador23 = 0;
	/**
	 * Only "S" (any case) turns on the guide flow: the extra guia and fromform extras on search,
	 * updateGuia after a save, and the returns to Guia_inicio.
	 */
	String guide="N", msg;
	/**
	 * Default scheme prefix, replaced in onStart by field 6 of verificar_server before any call is
	 * made.
	 */
	String servhtt="http://";
	
	EditText txt_1, txt_2, txt_3, txt_4 , txt_5, txt_6;
	private Button btn_savecontact;
	
	TextView textview_8;
	
	/**
	 * Loads every localized text once, so dialogs, toasts and the background task can use them as
	 * plain fields. Loading the data is left to onStart.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.proveedor);
		
		Resources r = this.getResources();
		titulo1 = 	String.format(r.getString(R.string.suppliers));
		pagweb = 	String.format(r.getString(R.string.descweb));
		msg1 = 		String.format(r.getString(R.string.msgb1));
		msg2 = 		String.format(r.getString(R.string.msgb2));
		msg5 = 		String.format(r.getString(R.string.msgb5));
		msg6 = 		String.format(r.getString(R.string.msgb6));
		msg7 = 		String.format(r.getString(R.string.msgb7));
		msg8 = 		String.format(r.getString(R.string.msgb8));
		msg17 = 	String.format(r.getString(R.string.save));
		msg18 = 	String.format(r.getString(R.string.msgb18));
		msg26 = 	String.format(r.getString(R.string.msgb26));
		msg43= 		String.format(r.getString(R.string.msgb43));
		msg44= 		String.format(r.getString(R.string.msgb44));
		msg45 = 	String.format(r.getString(R.string.msgb45));
		msg46 = 	String.format(r.getString(R.string.msgb46));
		msg49 = 	String.format(r.getString(R.string.lay49));
		optio3 =	String.format(r.getString(R.string.butrep9));
		optio4 = 	String.format(r.getString(R.string.option3));
		optio5 = 	String.format(r.getString(R.string.butrep13));
		optio6 = 	String.format(r.getString(R.string.option6));
		optio33 = 	String.format(r.getString(R.string.option33));
		opti74 = 	String.format(r.getString(R.string.option74));
		dialSel = 	String.format(r.getString(R.string.dialog1));
		VideoNo = 	String.format(r.getString(R.string.videoproveedores));
		msgb103 =	String.format(r.getString(R.string.msgb103));
		
		lay131 =	String.format(r.getString(R.string.lay131));
		lay153 =	String.format(r.getString(R.string.lay153));
		lay154 =	String.format(r.getString(R.string.lay154));
		lay165 =	String.format(r.getString(R.string.lay165));
		
		// Pans the window instead of resizing it when the keyboard opens, so the focused field
		// stays visible.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		
		ActionBar mActionBar = (ActionBar)findViewById(R.id.actionbar);
		mActionBar.setHomeAction(new ActionBar.Action() {
			
			@Override
			public void performAction(View view) {				
								
				// The home icon opens the address held in the descweb string in whichever app
				// handles ACTION_VIEW for that URI.
				Uri uri = Uri.parse(pagweb);
				startActivity( new Intent( Intent.ACTION_VIEW, uri ) );				
			}
			
			@Override
			public int getDrawable() {				
				return R.drawable.ic_launcher2;
			}
		});
		
		mActionBar.addAction(new ActionBar.Action() {
			
			@Override
			public void performAction(View view) {
				// The settings icon opens the same four-choice dialog that crearDialogMenu builds.
				crearDialogMenu();
				
			}
			
			@Override
			public int getDrawable() {				
				return R.drawable.click_settings2;
			}
		});
		
		mActionBar.setTitle("POS Mobile"+"   "+ titulo1);
		
	}
	
	/**
	 * Runs every time the activity returns to the foreground, so the form is refilled from the
	 * intent extras each time. In listclientes mode, edits made before leaving are replaced.
	 */
	@Override
	protected void onStart() {
		super.onStart();	
			
		
		invwizard = new SqllocalConjunto(this.getApplicationContext(), "bdconjunto", null);
		
		// Opens the bdconjunto database once and closes it at once. The helper stays in invwizard,
		// and query_tit and act_reg each reopen and close the database per use.
		database = invwizard.getWritableDatabase();
		if(database!=null){				
			database.close();
		}
		
		
		
		// Order matters. The views must be looked up before the listener is set and before
		// traerdatos writes into them, and traerdatos needs invwizard, created just above, for
		// query_tit.
		obtenerComponentes();
		setButtonsListeners();	
		traerdatos();
		verificar_server();
	}
	
		
	/**
	 * Takes fields 4 to 6 of the Metodos.verificarServer string. Fewer than seven fields, or a
	 * field 4 shorter than 51 characters, throws here.
	 */
	public void verificar_server(){
		
		List<String> r = null;
	    String rn = Metodos.verificarServer(getApplicationContext());	
	    // Splits on the ¬ character and swallows any whitespace around it, so "a ¬ b" gives "a"
	    // and "b".
	    r = Arrays.asList(rn.split("\\s*"+'\u00AC'+"\\s*"));		  	
		servidor = r.get(5);
		servhtt = r.get(6);
	    all_comment = r.get(4);
	    // SWB is characters 48 to 50 of all_comment. guia is characters 35 to 50, so SWB is also
	    // the last three characters of guia.
	    SWB = all_comment.substring(48, 51);
	    guia = all_comment.substring(35, 51);
	    
	}
	
	public void onStop(){			
		super.onStop();
		
	}
	
	
	
	/**
	 * Reads the login from the private Variables preferences, asks Metodos.datosCompany for the
	 * company record and keeps fields 0, 1, 2 and 6 of its ¬-separated answer.
	 */
	private void traerdatos() {
		
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
        emailreg = prefs.getString("emailreg", "");
        passwordreg= prefs.getString("passwordreg", "");        
  	   
	   	 List<String> rspta = null;
	   	 String grs = Metodos.datosCompany(getApplicationContext(), emailreg, passwordreg);	    	 
	   	 rspta = Arrays.asList(grs.split("\\s*"+'\u00AC'+"\\s*"));
	   	 
	   	 actualCompany = rspta.get(0);
	   	 actualTipoUser = rspta.get(1);
	   	 permisos = rspta.get(2);
	   	 actualCompName = rspta.get(6);	
		
		Bundle extras = getIntent().getExtras();	   	
		fromform = extras.getString("fromform");	
		tipo_layout = extras.getString("tipo_layout");
		code = extras.getString("doc");
		name = extras.getString("name");
		
		query_tit();
		
		// When opened from the client list, all six fields are prefilled and txt_2 is locked so
		// the chosen document cannot be edited. clean unlocks it.
		if("listclientes".equalsIgnoreCase(fromform)){	
			codeClient = extras.getString("codeClient");
			textoselected1 = extras.getString("textoselected1");
			txt_1.setText(textoselected1);
			textoselected2 = extras.getString("textoselected2");		
			txt_2.setEnabled(false);					
			txt_2.setText(textoselected2);
			textoselected3 = extras.getString("textoselected3");
			txt_3.setText(textoselected3);
			textoselected4 = extras.getString("textoselected4");
			txt_4.setText(textoselected4);
			textoselected5 = extras.getString("textoselected5");
			txt_5.setText(textoselected5);
			textoselected6 = extras.getString("textoselected6");
			txt_6.setText(textoselected6);					
		}
	}


	/**
	 * Reads titrepor from Preferencias for the current company. With several rows the last one
	 * wins, and with none titrepor stays null. The value "createProv" later sends a successful
	 * save on to Compra_Activity.
	 */
	private void query_tit() {					
									
			String params[] = {actualCompany};
			database = invwizard.getWritableDatabase();
			
			if(database!=null){						
							
				Cursor dt = database.rawQuery("Select titrepor From Preferencias Where Company =? ", params);		    		
			    if (dt.moveToFirst()) {
			    	               
			         do {  	        	
			        	 titrepor = dt.getString(0);	        	  
			        	           	
			         } while(dt.moveToNext());
			    
			    }
			    dt.close();
			    database.close();
				}						
				
			}
	
	/**
	 * Saving first requires txt_2 and then txt_3 to be non-empty. Only an exactly empty text
	 * fails, so spaces pass. When both are filled, a confirmation dialog opens instead of saving
	 * directly.
	 */
	private void setButtonsListeners() {
		btn_savecontact.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {				
							
				if("".equalsIgnoreCase(txt_2.getText().toString())){
					Toast.makeText(getApplicationContext(), msgb103, Toast.LENGTH_LONG).show();						
				}else if("".equalsIgnoreCase(txt_3.getText().toString())){
					Toast.makeText(getApplicationContext(), msg5, Toast.LENGTH_LONG).show();
				}else{
					crearDialogSelect1();
				}									
			}
		});
		
	}	
	
	/**
	 * Has the public signature an XML onClick handler needs and simply delegates to clean.
	 */
	public void limpiar(View view){
		clean();		
	}
	/**
	 * Besides emptying all six fields, re-enables txt_2 in case listclientes mode locked it.
	 */
	private void clean(){				
		
		txt_2.setEnabled(true);		
		txt_1.setText("");
		txt_2.setText("");
		txt_3.setText("");
		txt_4.setText("");
		txt_5.setText("");
		txt_6.setText("");		
	}
	
	/**
	 * Opens the Activity_list5 search with the current txt_3 and txt_2 texts as starting filters
	 * and the login data, then finishes this activity.
	 */
	public void buscar(View view){
		
		Intent intent = new Intent(Activity_proveedor.this,  Activity_list5.class);		
		Bundle bundle = new Bundle();			
		bundle.putString("actualCompany", actualCompany);
		bundle.putString("actualTipoUser",actualTipoUser);
		bundle.putString("titrepor", "proveed_Cl");
		bundle.putString("textIni", txt_3.getText().toString());
		bundle.putString("docIni", txt_2.getText().toString());
		bundle.putString("emailreg", emailreg);  
		bundle.putString("permisos", permisos);
		if("S".equalsIgnoreCase(guide)){
			bundle.putString("guia", "S");
			bundle.putString("fromform", "guia");
		}
		bundle.putString("passwordreg", passwordreg); 		    
		intent.putExtras(bundle);
		startActivity(intent);
		finish();	 
	}
	
	/**
	 * Shows the dialog_save_fra layout with four buttons: search (same extras as buscar), help
	 * video, clear form and close. The dialog is not cancelable, so only these buttons dismiss it.
	 */
	public void crearDialogMenu(){
		
		final Dialog dialogC = new Dialog(this);
		dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);	
		
		dialogC.setCancelable(false);

		dialogC.setContentView(R.layout.dialog_save_fra);		

		dialogC.show();	
		
		TextView textview_3  = (TextView)dialogC.findViewById(R.id.tview_3);
		textview_3.setVisibility(View.VISIBLE);
		textview_3.setText(dialSel);
		
		final  Button bt_1 = (Button) dialogC.findViewById(R.id.bt_1);
		final  Button bt_2 = (Button) dialogC.findViewById(R.id.bt_2);
		final  Button bt_3 = (Button) dialogC.findViewById(R.id.bt_3);
		final  Button bt_4 = (Button) dialogC.findViewById(R.id.bt_4);
		
		bt_1.setVisibility(View.VISIBLE);
		bt_2.setVisibility(View.VISIBLE);
		bt_3.setVisibility(View.VISIBLE);
		bt_4.setVisibility(View.VISIBLE);
		
		bt_1.setText(optio5);
		bt_2.setText(msg49);
		bt_3.setText(optio4);
		bt_4.setText(optio6);
		
	    bt_1.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {	
				dialogC.cancel();				
				
				Intent intent = new Intent(Activity_proveedor.this,  Activity_list5.class);		
				Bundle bundle = new Bundle();			
				bundle.putString("actualCompany", actualCompany);
				bundle.putString("actualTipoUser",actualTipoUser);
				bundle.putString("titrepor", "proveed_Cl");
				bundle.putString("textIni", txt_3.getText().toString());
				bundle.putString("docIni", txt_2.getText().toString());
				bundle.putString("emailreg", emailreg);  
				bundle.putString("permisos", permisos);
				if("S".equalsIgnoreCase(guide)){
					bundle.putString("guia", "S");
					bundle.putString("fromform", "guia");
				}
				bundle.putString("passwordreg", passwordreg); 		    
				intent.putExtras(bundle);
				startActivity(intent);
				finish();				
														
			}				 			
						 
		});
	    
		 bt_2.setOnClickListener(new View.OnClickListener() {
				

				@Override
				public void onClick(View v) {	
					dialogC.cancel();
					
					query_No = "vervideo";						    	    	
	    	    	
	    	    	// Each launch builds a new ProgressDialog and a new task. onPreExecute expects
	    	    	// pDialog to exist, and an AsyncTask instance can be executed only once.
	    	    	pDialog = new ProgressDialog(Activity_proveedor.this);
	    	    	pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    			pDialog.setMessage("Procesando...");
	    			pDialog.setCancelable(false);
	    			pDialog.setCanceledOnTouchOutside(false);
	    			pDialog.setMax(100);
	    			tarea2 = new MiTareaAsincronaDialog();
	    			tarea2.execute();
														
				}				 			
							 
			});
		 bt_3.setOnClickListener(new View.OnClickListener() {
				

			 	@Override
			 	public void onClick(View v) {	
			 		dialogC.cancel();					
			 		clean();													
			 	}				 			
							 
			});
		 bt_4.setOnClickListener(new View.OnClickListener() {
				

				@Override
				public void onClick(View v) {	
					dialogC.cancel();						
														
				}				 			
							 
			});		
	}
	
	/**
	 * Confirmation step for a save. It reuses the same dialog layout with only two buttons: save
	 * and dismiss.
	 */
	public void crearDialogSelect1(){
		
		final Dialog dialogC = new Dialog(this);
		dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);	
		
		dialogC.setCancelable(false);

		dialogC.setContentView(R.layout.dialog_save_fra);		

		dialogC.show();	
		
		TextView textview_3  = (TextView)dialogC.findViewById(R.id.tview_3);
		textview_3.setVisibility(View.VISIBLE);
		textview_3.setText(msg17);
		
		final  Button bt_1 = (Button) dialogC.findViewById(R.id.bt_1);
		final  Button bt_2 = (Button) dialogC.findViewById(R.id.bt_2);		
		
		bt_1.setVisibility(View.VISIBLE);
		bt_2.setVisibility(View.VISIBLE);			
		
		bt_1.setText(msg17);
		bt_2.setText(msg18);					
		 
		
	    bt_1.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {	
				dialogC.cancel();				
				
				query_No = "facturar";						    	    	
    	    	
    	    	// Copies the form before the task runs. onPostExecute passes textoselected3 and
    	    	// textoselected2 to Compra_Activity after clean has already emptied the fields.
    	    	textoselected1 = txt_1.getText().toString();
				textoselected2 = txt_2.getText().toString();
				textoselected3 = txt_3.getText().toString();
				textoselected4 = txt_4.getText().toString();
				textoselected5 = txt_5.getText().toString();
				textoselected6 = txt_6.getText().toString();
    	    	
    	    	pDialog = new ProgressDialog(Activity_proveedor.this);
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
														
				}				 			
							 
			});
		 		
	}
	
	
	private void obtenerComponentes() {		
		
		// On this screen the save button is the view with id bt_1.
		btn_savecontact = (Button)findViewById(R.id.bt_1);
		
		txt_1 =(EditText)findViewById(R.id.tb_1);
		txt_2 =(EditText)findViewById(R.id.tb_2);
		txt_3 =(EditText)findViewById(R.id.tb_3);
		txt_4 =(EditText)findViewById(R.id.tb_4);
		txt_5 =(EditText)findViewById(R.id.tb_5);
		txt_6 =(EditText)findViewById(R.id.tb_6);
		
		textview_8  = (TextView)findViewById(R.id.tview_8);
		
		
		
	}
	
	/**
	 * Menu.NONE is 0, so the item ids are 2, 3 and 4. Items are added in the order search, video,
	 * clear.
	 */
	private static final int MNU_OPC2 = Menu.NONE + 2;	
	private static final int MNU_OPC3 = Menu.NONE + 3;
	private static final int MNU_OPC4 = Menu.NONE +4;
	
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.add(Menu.NONE, MNU_OPC3, Menu.NONE, optio5)
		.setIcon(R.drawable.colorscm);
		
		menu.add(Menu.NONE, MNU_OPC4, Menu.NONE, msg49)
		.setIcon(R.drawable.youtube);
		
		menu
		.add(Menu.NONE, MNU_OPC2, Menu.NONE, optio4)
		.setIcon(R.drawable.ccleaner);
		
		
		return true;
	}
	
 
  	/**
  	 * Search from the menu is offered only to user type "A" and does not send docIni. For other
  	 * user types the item does nothing but is still reported as handled.
  	 */
  	public boolean onOptionsItemSelected(MenuItem item) {
	
		
		switch (item.getItemId()) {
		
		case MNU_OPC2:	
			clean();	
			return true;
		case MNU_OPC3:
			if("A".equalsIgnoreCase(actualTipoUser)){
				Intent intent = new Intent(Activity_proveedor.this,  Activity_list5.class);					
				Bundle bundle = new Bundle();	    	  	    	    					
				bundle.putString("actualCompany", actualCompany);
				bundle.putString("actualTipoUser",actualTipoUser);	    	  
				bundle.putString("titrepor", "proveed_Cl");
				bundle.putString("textIni", txt_3.getText().toString());
				bundle.putString("emailreg", emailreg);  
				bundle.putString("permisos", permisos);
				if("S".equalsIgnoreCase(guide)){
					bundle.putString("guia", "S");
					bundle.putString("fromform", "guia");
				}
				bundle.putString("passwordreg", passwordreg); 	
				intent.putExtras(bundle);
				startActivity(intent);
				finish();	
			}
			return true; 
		case MNU_OPC4:	    	    	    	
	    	    query_No = "vervideo";						    	    	
	    	    	
	    	    pDialog = new ProgressDialog(Activity_proveedor.this);
	    	    pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    		pDialog.setMessage("Procesando...");
	    		pDialog.setCancelable(false);
	    		pDialog.setCanceledOnTouchOutside(false);
	    		pDialog.setMax(100);
	    		tarea2 = new MiTareaAsincronaDialog();
	    		tarea2.execute();
	    	    
	    	    return true;
		}
			return super.onOptionsItemSelected(item);
		
	}
 	
 	/**
 	 * Runs on the worker thread after consultarProveed and sends camp1 ("CPV" after a
 	 * registration, "CPV2" after an update) to Cr0096. Only an answer of "-1" marks the step done:
 	 * query becomes "CPV1" or "CPV3" and the local Registro row is rewritten. A failure is only
 	 * logged and leaves query unchanged.
 	 */
 	private void updateGuia(){
		 
		METHOD_NAME = "Cr0096";
		SOAP_ACTION = servhtt+servidor+"/"+"Cr0096";  		
		String NAMESPACE = servhtt+servidor+"/";
		String URL =servhtt+servidor+"/"+"service/ServicioRes.asmx";
		
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);     
		request.addProperty("camp1", camp1);
		request.addProperty("camp2", actualCompany);
		request.addProperty("camp3", "SERVICE_KEY_PLACEHOLDER");
		request.addProperty("campS", SWB);			
		SoapSerializationEnvelope  envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// Makes ksoap2 encode the request in the form that ASP.NET asmx services expect.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);		
		HttpTransportSE PO = new HttpTransportSE(URL);
		try{
			PO.call(SOAP_ACTION, envelope);
			SoapPrimitive resultado_xml =(SoapPrimitive)envelope.getResponse();
			res = resultado_xml.toString();			
									
			if("CPV".equalsIgnoreCase(camp1)&&"-1".equalsIgnoreCase(res)){							
				
				query = "CPV1";						
				act_reg();
						
			}else if("CPV2".equalsIgnoreCase(camp1)&&"-1".equalsIgnoreCase(res)){						
				
				query ="CPV3";
				act_reg();
				
			}
			
			} catch (Exception e) {
			
			Log.i("donlogi", "pasa5_"+e);
		
		}
		 
	 }
 	
 	/**
 	 * The local camp1 shadows the field of the same name, which keeps its "CPV" or "CPV2" value.
 	 * guiaNew is guia with its third character set to "1": characters 0 and 1, then "1", then
 	 * characters 3 to 15. For example, "ABCDEFGHIJKLMNOP" becomes "AB1DEFGHIJKLMNOP".
 	 */
 	private void act_reg() {
		
 		String  camp1 = guia.substring(0,2);
		String  camp2 = "1";
		String  camp3 = guia.substring(3,16);
		String guiaNew = camp1 + camp2 + camp3;
		 
		 database = invwizard.getWritableDatabase();
			
			if(database!=null){			
				
				String [] params= {emailreg};			
																						
				ContentValues update =  new ContentValues ();
				update.put("Company", actualCompany);				
				// Coment becomes character 0 of all_comment, then "*", then characters 2 to 34,
				// then guiaNew. That is 1+1+33+16 = 51 characters: the first 51 characters of
				// all_comment with index 1 set to "*" and index 37 set to "1". When all_comment is
				// empty, only Company is written.
				if(!"".equalsIgnoreCase(all_comment)){
					update.put("Coment", all_comment.substring(0, 1)+"*"+all_comment.substring(2, 35)+guiaNew);
				}		 							
			
				// Updates every Registro row whose Mail equals emailreg.
				database.update("Registro", update, "Mail=?", params);	
				database.close();							
			}
		
	}
 	
 	/**
 	 * Back goes to Guia_inicio in guide mode and to Activity_submenu_1 otherwise, passing the
 	 * company and login context and finishing this screen. Other keys go straight to the default
 	 * handling.
 	 */
 	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			
			if("S".equalsIgnoreCase(guide)){	
				Intent intent = new Intent(Activity_proveedor.this,Guia_inicio.class);	
				Bundle bundle = new Bundle();					
				bundle.putString("actualCompany", actualCompany);
				bundle.putString("actualCompName", actualCompName);
				bundle.putString("fromform", fromform);
				bundle.putString("emailreg", emailreg);  
				bundle.putString("actualTipoUser",actualTipoUser);
				bundle.putString("permisos", permisos); 
				intent.putExtras(bundle);
				startActivity(intent);	
				finish();
			}else{
				Intent intent = new Intent(Activity_proveedor.this,Activity_submenu_1.class);	
				Bundle bundle = new Bundle();					
				bundle.putString("actualCompany", actualCompany);
				bundle.putString("actualCompName", actualCompName);
				bundle.putString("fromform", fromform);
				bundle.putString("emailreg", emailreg);  
				bundle.putString("actualTipoUser",actualTipoUser);
				bundle.putString("permisos", permisos); 
				intent.putExtras(bundle);
				startActivity(intent);	
				finish();
			}
			
			
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
 	
/**
 * Runs one of two flows off the UI thread and reports through the activity's shared fields rather
 * than its result: doInBackground always returns true, so onPostExecute always takes its main
 * branch.
 */
private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> { 
		
		/**
		 * Publishes contador23 so that onProgressUpdate runs on the UI thread and copies the
		 * current step into pDialog.
		 */
		public void reconteo(){
			publishProgress(contador23);
		}
		
		@Override
		protected Boolean doInBackground(Void... params) {
			
			
							
			
			reconteo();
			// query_No must be set before execute, because a null value throws here.
			if(query_No.equals("facturar")){						
				
				consultarProveed();	
				
				if("S".equalsIgnoreCase(guide)){
					updateGuia();
				}	
				
			}else{
				
				respQuery = "";
				vervideo();															
			}
					
												
			
			return true;
		}
		
		/**
		 * Asks Cr0033 for the address of the video named by the videoproveedores string and opens
		 * it with ACTION_VIEW. On any failure nothing opens and only a log line is written.
		 */
		public void vervideo(){
			
			String NAMESPACE = servhtt+servidor+"/";
			String URL =servhtt+servidor+"/"+"service/ServicioRes.asmx";			
			String SOAP_ACTION =servhtt+servidor+"/"+"Cr0033";
			String METHOD_NAME = "Cr0033";
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);			    				   			
														
			request.addProperty("camp1", VideoNo);	
			request.addProperty("camp2", "SERVICE_KEY_PLACEHOLDER");
			request.addProperty("campS", SWB);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE transporte = new HttpTransportSE(URL);
			contador23 = 50;
			msgboxfinal = opti74;
			reconteo();
			
			try{
				transporte.call(SOAP_ACTION, envelope);
				SoapPrimitive resultado_xml =(SoapPrimitive)envelope.getResponse();
				
				String res3 =resultado_xml.toString();
				Uri uri = Uri.parse(res3);				
				startActivity( new Intent( Intent.ACTION_VIEW, uri ) );						
				 		
			}catch(Exception e){						 		
				  
				Log.i("error", "error consiguiendo nombre del video");
			}				
		}
		
		/**
		 * Asks Cr0045 how many suppliers match actualCompany and txt_2 joined with no separator. A
		 * count above 0 leads to an update through Cr0046, and otherwise the supplier is
		 * registered through Cr0047. A non-numeric answer or a network error sets respQuery to
		 * "N", which onPostExecute shows as the optio33 toast.
		 */
		private void consultarProveed() {

			// consultar si el proveedor ya existe
		    String NAMESPACE = servhtt+servidor+"/";
			String URL =servhtt+servidor+"/"+"service/ServicioRes.asmx";
			String SOAP_ACTION = servhtt+servidor+"/"+"Cr0045";
			String METHOD_NAME = "Cr0045";
			
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);			    				   			
			
			request.addProperty("camp1", actualCompany+txt_2.getText().toString());	
			request.addProperty("camp2", "SERVICE_KEY_PLACEHOLDER");
			request.addProperty("campS", SWB);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE transporte = new HttpTransportSE(URL);			
		   		   
			
			try {
				
				contador23 = 10;
				msgboxfinal = msg26;
				reconteo();
				
				transporte.call(SOAP_ACTION, envelope);
				SoapPrimitive resultado_xml =(SoapPrimitive)envelope.getResponse();
				String consultaMasP =resultado_xml.toString();
				String nroProv = consultaMasP.toString();
				if(Integer.parseInt(nroProv)>0){ 
										
					respQuery = "YP";	
					// camp1 records which branch ran, so that updateGuia can report it.
					camp1 = "CPV2";					
					updateproveed();  	
					
				}else{
					camp1 = "CPV";					
					regproveed();		            
		        }
				
			} catch (Exception e) {
				respQuery = "N";	
				Log.i("problema", "el rrsultado proveedor "+e);
				
			}		
			
		}  	 
		

		/**
		 * Sends the edited form keyed by actualCompany plus txt_2, with the fixed type "P" and the
		 * intent's name and code. The first property of the reply's first property sets respQuery:
		 * "S" means success, while "N" or "D" means failure, with lay153 or lay154 as the message.
		 * Any other value keeps the "YP" set by consultarProveed.
		 */
		public void updateproveed(){
			
			String NAMESPACE = servhtt+servidor+"/";
			String URL =servhtt+servidor+"/"+"service/ServicioRes.asmx";	
			String SOAP_ACTION = servhtt+servidor+"/"+"Cr0046";
			String METHOD_NAME = "Cr0046";
			
	    	SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);		    				   			
										
			request.addProperty("camp1", actualCompany+txt_2.getText().toString());	
			request.addProperty("camp2", txt_1.getText().toString());
			request.addProperty("camp3", txt_3.getText().toString());
			request.addProperty("camp4", txt_4.getText().toString());
			request.addProperty("camp5", txt_5.getText().toString());
			request.addProperty("camp6", "P");
			request.addProperty("camp7", txt_6.getText().toString());
			request.addProperty("camp8", "SERVICE_KEY_PLACEHOLDER");
			request.addProperty("camp9", name);
			request.addProperty("camp10", code);
			request.addProperty("campS", SWB);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE transporte = new HttpTransportSE(URL);
			try {
				contador23 = 80;
				msgboxfinal = msg43;
				reconteo();
				
				transporte.call(SOAP_ACTION, envelope);
				SoapObject resultado_xml =(SoapObject)envelope.getResponse();
				
				SoapObject obj = (SoapObject) resultado_xml.getProperty(0);
				
				if (obj.getProperty(0).toString().equals("S")) {
					
					respQuery = "YP";
					
		       } else if (obj.getProperty(0).toString().equals("N")) {
		    	   
		    	    respQuery = "YPN";
		    	    msg = lay153;
		    	              
		       } else if (obj.getProperty(0).toString().equals("D")) {
		    	     
		    	    respQuery = "YPN";	
		    	    msg = lay154;
		             
		       }					
				
			} catch (Exception e) {
				
				Log.i("problema", "al modificar proveed "+e);
				respQuery = "N";				
				
			}
		}
		
		/**
		 * Handles the reply the same way as updateproveed, but sends actualCompany and the trimmed
		 * txt_2 as separate fields and sends no name or code. Any other reply value leaves
		 * respQuery as it was before the call.
		 */
		public void regproveed(){
			
			String NAMESPACE = servhtt+servidor+"/";
			String URL =servhtt+servidor+"/"+"service/ServicioRes.asmx";	
			String SOAP_ACTION = servhtt+servidor+"/"+"Cr0047";
			String METHOD_NAME = "Cr0047";
			
	    	SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			    				   			
			request.addProperty("camp1", actualCompany);			
			request.addProperty("camp2", txt_1.getText().toString());
			request.addProperty("camp3", txt_2.getText().toString().trim());
			request.addProperty("camp4", txt_3.getText().toString());
			request.addProperty("camp5", txt_4.getText().toString());
			request.addProperty("camp6", txt_5.getText().toString());
			request.addProperty("camp7", "P");
			request.addProperty("camp8", txt_6.getText().toString());
			request.addProperty("camp9", "SERVICE_KEY_PLACEHOLDER");
			request.addProperty("campS", SWB);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE transporte = new HttpTransportSE(URL);
			try {
				contador23 = 80;
				msgboxfinal = msg46;
				reconteo();
				
				transporte.call(SOAP_ACTION, envelope);
				SoapObject resultado_xml =(SoapObject)envelope.getResponse();				
				SoapObject obj = (SoapObject) resultado_xml.getProperty(0);
				
				if (obj.getProperty(0).toString().equals("S")) {
					
					respQuery = "YP";
					
		       } else if (obj.getProperty(0).toString().equals("N")) {
		    	   
		    	    respQuery = "YPN";
		    	    msg = lay153;
		    	              
		       } else if (obj.getProperty(0).toString().equals("D")) {
		    	     
		    	    respQuery = "YPN";	
		    	    msg = lay154;
		    	   
		             
		       }
				
			} catch (Exception e) {
				
				Log.i("problema", "al grabar nuevo proveedor "+e);
				respQuery = "N";					
				
			}
		}

		/**
		 * Ignores values and reads contador23 and msgboxfinal directly, so it always shows the
		 * latest step even if several updates were queued.
		 */
		protected void onProgressUpdate(Integer... values) {
			
			pDialog.setProgress(contador23);
			pDialog.setMessage(msgboxfinal);
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);					
			
		}

		/**
		 * Ties cancelling the progress dialog to cancelling the task. The caller must already have
		 * created pDialog.
		 */
		protected void onPreExecute() {
			
			pDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){  

	              @Override  

	              public void onCancel(DialogInterface dialog) {  

	                    MiTareaAsincronaDialog.this.cancel(true);  

	              }  

	        }); 
			
			pDialog.setProgress(0); 
		    pDialog.show();
		}

		/**
		 * The guide-mode results held in query are checked first, then respQuery. After Cr0096
		 * succeeds in guide mode, the user returns to Guia_inicio with lay131 after a registration
		 * or lay165 after an update.
		 */
		protected void onPostExecute(Boolean result) {
										
			if (result) {					
				pDialog.dismiss(); 
				
				if("CPV1".equalsIgnoreCase(query)&&"S".equalsIgnoreCase(guide)){
					
					clean();
		    		Toast.makeText(getApplicationContext(), lay131 , Toast.LENGTH_LONG).show();
		    		Intent intent = new Intent(Activity_proveedor.this,Guia_inicio.class);	
		    		Bundle bundle = new Bundle();					
		    		bundle.putString("actualCompany", actualCompany);
		    		bundle.putString("actualCompName", actualCompName);
		    		bundle.putString("fromform", fromform);
		    		bundle.putString("emailreg", emailreg);  
		    		bundle.putString("actualTipoUser",actualTipoUser);
		    		bundle.putString("permisos", permisos);
		    		bundle.putString("passwordreg", passwordreg); 
		    		intent.putExtras(bundle);
		    		startActivity(intent);	
		    		finish();	
		    		
				}else if("CPV3".equalsIgnoreCase(query)&&"S".equalsIgnoreCase(guide)){
					
					clean();
		    		Toast.makeText(getApplicationContext(), lay165, Toast.LENGTH_LONG).show();		    		
		    		Intent intent = new Intent(Activity_proveedor.this,Guia_inicio.class);	
		    		Bundle bundle = new Bundle();					
		    		bundle.putString("actualCompany", actualCompany);
		    		bundle.putString("actualCompName", actualCompName);
		    		bundle.putString("fromform", fromform);
		    		bundle.putString("emailreg", emailreg);  
		    		bundle.putString("actualTipoUser",actualTipoUser);
		    		bundle.putString("permisos", permisos);
		    		bundle.putString("passwordreg", passwordreg); 				    					
		    		intent.putExtras(bundle);
		    		startActivity(intent);	
		    		finish();	
		    		
				}else if ("N".equalsIgnoreCase(respQuery)){	
					Toast.makeText(getApplicationContext(), optio33, Toast.LENGTH_LONG).show();	
					
				} else if ("YP".equalsIgnoreCase(respQuery)){						
					
					// With titrepor "createProv", the saved supplier is stored on the application
					// object before clean empties the form. The user then moves on to
					// Compra_Activity with cupo_Cliente and cartera_Cliente set to "0".
					if("createProv".equalsIgnoreCase(titrepor)){
						
						poner_Proveedor();
						Toast.makeText(getApplicationContext(), msg45, Toast.LENGTH_LONG).show();
						clean();	
						Intent intent = new Intent(Activity_proveedor.this,Compra_Activity.class);	
						Bundle bundle = new Bundle();					
						bundle.putString("actual_User", textoselected3);
						bundle.putString("apto_select", textoselected2);
						bundle.putString("fromform", "menuppal");
						bundle.putString("cupo_Cliente", "0");
						bundle.putString("cartera_Cliente", "0");				    					
						intent.putExtras(bundle);
						startActivity(intent);	
						finish();
					}else{
						
						Toast.makeText(getApplicationContext(), msg45, Toast.LENGTH_LONG).show();
						clean();	
					}
					
				}else if("YPN".equalsIgnoreCase(respQuery)){					
										
					Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();							
					
				}else if ("SP".equalsIgnoreCase(respQuery)){						
										
					Toast.makeText(getApplicationContext(), msg45, Toast.LENGTH_LONG).show();
					
					clean();
				}
				
			}	 
				
		}
	}
	
	/**
	 * Copies txt_2 and txt_3 onto the application object through setCodprov and setProv, so the
	 * values outlive this activity, which finishes right after.
	 */
	private void poner_Proveedor() {
		((variable) getApplication()).setCodprov(txt_2.getText().toString());
		((variable) getApplication()).setProv(txt_3.getText().toString());		
	}
	 	
}
