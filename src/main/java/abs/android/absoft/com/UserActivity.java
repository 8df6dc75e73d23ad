/*
 * Screen for creating or editing one client. It fills its form from intent extras, and on save
 * asks a SOAP service whether the client code already exists, then updates or registers it and
 * mirrors the result into the local Cliente table. onStart sets things up in a fixed order: views,
 * spinners and the municipality autocomplete first, then connection data (verificar_server), then
 * company data and extras (traerdatos), because every later SOAP call needs servidor, servhtt and
 * SWB. All network work runs in MiTareaAsincronaDialog, which picks its path from query_No and
 * reports back to the UI thread through shared fields such as respQuery, contador23, msgboxfinal,
 * camp1 and query.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Most state lives in package-private fields shared by UI callbacks and the background task. Many
 * are written on the worker thread in doInBackground and read later in onPostExecute, which
 * AsyncTask runs on the UI thread only after the background work has finished.
 */
public class UserActivity extends Activity {
	/**
	 * Helper for the local "bdconjunto" database. Each method that needs it opens a writable
	 * database, uses it and closes it again, all through the one shared database field.
	 */
	SqllocalConjunto invwizard;
	SQLiteDatabase database;
	
	/**
	 * A new task instance is created for every save or video request, because an AsyncTask can be
	 * executed only once.
	 */
	private MiTareaAsincronaDialog tarea2;
	private ProgressDialog pDialog;
	/**
	 * query_No selects the task path ("facturar" or "vervideo"). camp1 carries the result code of
	 * consultarUsuario into updateGuia, query is set to "CC1" by updateGuia and tested in
	 * onPostExecute, and respQuery holds the outcome flag shown to the user.
	 */
	String query, query_No, camp1, METHOD_NAME, SOAP_ACTION, res, titrepor, VideoNo,
	mcpio ="", codmcpio="", codTributo="", nomTributo="", respQuery;
  
	private Button btn_savecontact;
    /**
     * txt_2 holds the document, sent as PASSW and docIni, and txt_3 the name, sent as NAME and
     * textIni; both must be non-empty before a save. txt_13 autocompletes municipality names and
     * sets codmcpio.
     */
    EditText txt_1, txt_2, txt_3, txt_4, txt_5, txt_6, txt_7, txt_8, txt_9, txt_10, txt_11, txt_12;
    AutoCompleteTextView txt_13;
    TextView textview_8;
  
	LinearLayout layFE;
	LinearLayout layNomA;
	
	String codeClient, msgboxfinal, pagweb, emailreg, passwordreg, dato1, tc, dato2, dato3,
	servidor, permisos, textoselected1, textoselected2, 
	textoselected3, textoselected4, textoselected5, textoselected6, textoselected7, SWB, guia, spin,
	textoselected8, textoselected9, textoselected10, textoselected11, textoselected12, textoselected13,
	textoselected14, textoselected15, type, codPro, titulo1, actualCompany = "",
	servhtt = "http://", guide ="N", HAB_POSMobile="", all_comment, actualTipoUser, fromform, tipo_layout;
	/**
	 * spinner1 holds the client type, which the save dialog maps to a one-letter price code.
	 * spinner2 holds the legal-person type and matters only when HAB_POSMobile is "Y".
	 */
	Spinner spinner1, spinner2;
	String dialSel, msg9, msg7, msg1, msg2, msg5, msg6, msg8, msg17, msg18, msg26, msg27, msg28, msg29, msg43,
	msg44, msg45, actualizado, msg46, msg49, optio3, optio4, optio6, optio33, opti74, msgb103, txt32,
	lay123, lay124, lay133, lay166, PJuridica, PNatural, actualCompName;
	
	/**
	 * Ids for the options menu items. They only need to be distinct; the order shown in the menu
	 * comes from the order of the add calls, not from these values.
	 */
	private static final int MNU_OPC1 = 1;
	private static final int MNU_OPC4 = 4;
	private static final int MNU_OPC2 = 2;
	
	/**
	 * Progress value read by onProgressUpdate. Background steps set it (10, 50 or 80) together
	 * with msgboxfinal before calling reconteo.
	 */
	int contador23 = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usuario);
		
		Resources res = this.getResources();
		
		// Every label is resolved once here. String.format with no arguments returns the text
		// unchanged, except that %% becomes % and a specifier such as %s throws, so these
		// resources must not contain format specifiers.
		titulo1 = String.format(res.getString(R.string.recipients));
		pagweb = res.getString(R.string.descweb);
		msg1 = String.format(res.getString(R.string.msgb1));
		msg2 = String.format(res.getString(R.string.msgb2));
		msg5 = String.format(res.getString(R.string.msgb5));
		msg6 = String.format(res.getString(R.string.msgb6));
		msg7 = String.format(res.getString(R.string.msgb7));
		msg8 = String.format(res.getString(R.string.msgb8));
		msg9 = String.format(res.getString(R.string.msgb9));
		msg17 = String.format(res.getString(R.string.save));
		msg18 = String.format(res.getString(R.string.msgb18));
		msg26 = String.format(res.getString(R.string.msgb26));
		msg27 = String.format(res.getString(R.string.msgb27));
		msg28 = String.format(res.getString(R.string.msgb28));
		msg29 = String.format(res.getString(R.string.msgb29));
		msg43 = String.format(res.getString(R.string.msgb43));
		msg46 = String.format(res.getString(R.string.msgb46));
		msg49 = String.format(res.getString(R.string.lay49));
		optio3 = String.format(res.getString(R.string.butrep9));
		optio4 = String.format(res.getString(R.string.option3));
		optio6 = String.format(res.getString(R.string.option6));
		optio33 = String.format(res.getString(R.string.option33));
		opti74 = String.format(res.getString(R.string.option74));
		dialSel = String.format(res.getString(R.string.dialog1));
		VideoNo = String.format(res.getString(R.string.videoclientes));
		
		msgb103 = String.format(res.getString(R.string.msgb103));
		lay123 = String.format(res.getString(R.string.lay123));
		lay124 = String.format(res.getString(R.string.lay124));
		lay133 = String.format(res.getString(R.string.lay133));
		lay166 = String.format(res.getString(R.string.lay166));
		PJuridica = String.format(res.getString(R.string.PersonaJuridica));
		PNatural = String.format(res.getString(R.string.PersonaNatural));
		actualizado = String.format(res.getString(R.string.actualizado));
		txt32 = String.format(res.getString(R.string.txt32));
		
		// Custom action bar view from the layout. The home icon opens the descweb address in a
		// browser, and the added settings icon opens crearDialogMenu.
		ActionBar actionBar2 = (ActionBar) findViewById(R.id.actionbar);
		
			actionBar2.setHomeAction(new ActionBar.Action() {
				@Override
				public void performAction(View view) {
					Uri uri = Uri.parse(pagweb);
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				}
				@Override
				public int getDrawable() {
					return R.drawable.ic_launcher2;
				}
			});
		
		actionBar2.addAction(new ActionBar.Action() {
			@Override
			public void performAction(View view) {
				crearDialogMenu();
			}
			@Override
			public int getDrawable() {
				return R.drawable.click_settings2;
			}
		});
		
		actionBar2.setTitle("POS Mobile" +"   "+titulo1);
	} //onCreate
 
	@Override
	protected void onStart() {
		super.onStart();
		// The helper is recreated each time the activity starts. The database is opened once and
		// closed straight away; later methods reopen it when they need it, so no connection stays
		// open between calls.
		invwizard = new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
	    database = invwizard.getWritableDatabase();
	    if (database != null){
	    	database.close();
	   }
	     
		// Views must be looked up before adapters and listeners are attached. onStart runs every
		// time the activity becomes visible again, so this setup and the refill from intent extras
		// in traerdatos repeat on each return, for example after the help video was opened in the
		// browser.
		obtenerComponentes();
		
		// The client-type labels come from the tipo_cliente array. The save dialog later compares
		// the selected label against fixed Spanish and English strings, so the array entries must
		// match those strings exactly.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.tipo_cliente, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	  
		
		spinner1.setAdapter(adapter);
		
		// clean and traerdatos select entries of this array by the PJuridica, PNatural or empty
		// label text. ArrayAdapter.getPosition finds a label only when the array holds exactly
		// that string, and returns -1 when it does not.
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
				this, R.array.tipo_tributo, android.R.layout.simple_spinner_item);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	  
		
		spinner2.setAdapter(adapter2);
		
		//dropdown list con todas las ciudades de Colombia
		ArrayAdapter adapters2 = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, Lista_Mpios);
		txt_13.setAdapter(adapters2);
		
		// Maps the chosen name to its code: it searches Lista_Mpios and takes the entry at the
		// same index of Lista_CM. Setting i past the end stops the loop at the first match, so a
		// name listed more than once, such as BARBOSA or SABANALARGA, always yields the code of
		// its first occurrence.
		txt_13.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
				//Ciudad elegida en el DropDown
				parent.getItemAtPosition(position);
				mcpio = "" + parent.getItemAtPosition(position);
				for (int i = 0; i < Lista_Mpios.toArray().length; i++){
					if (Lista_Mpios.get(i).equalsIgnoreCase(mcpio)){
						codmcpio = Lista_CM.get(i);
						Log.i("Nonono", "4- "+Lista_CM.get(i));
						i = Lista_Mpios.toArray().length + 1;
					}
				}
			}});
		
		// Shows the layNomA section only when the selected label equals PNatural, ignoring case.
		// Any other choice, including the empty one, hides it.
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {
				if (PNatural.equalsIgnoreCase("" + parent.getItemAtPosition(position))){
					layNomA.setVisibility(View.VISIBLE);
				}else{
					layNomA.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}});
		
		setButtonsListeners();
		
		// verificar_server must run before traerdatos and before any SOAP call, because it sets
		// servidor, servhtt, SWB and guia.
		verificar_server();
		traerdatos();
	}//onStart
	
  //Verificamos los datos de conexion
public void verificar_server(){
	    	
	    	// Reads the stored connection record as fields separated by ¬, with any spaces around
	    	// the separators removed by the split pattern. The record needs at least seven fields,
	    	// and field 4 must be at least 51 characters long; otherwise get or substring throws.
	    	String RES = Metodos.verificarServer(getApplicationContext());
			
			List<String> list0 = Arrays.asList(RES.split("\\s*¬\\s*"));
			    
			servidor = list0.get(5);
			servhtt = list0.get(6);
	    	all_comment = list0.get(4);
			// SWB is the three characters at indexes 48 to 50 of field 4, and guia the sixteen
			// characters from index 35 to 50, so SWB is always the last three characters of guia.
			// act_reg later rewrites index 12 of guia, which is index 47 of the whole field.
			SWB = all_comment.substring(48, 51);
			guia = all_comment.substring(35, 51);
	}//verificar_server
	
	
	@Override
	public void onStop(){
		super.onStop();
	}
	/**
	 * Loads the signed-in user's company data, then fills the form from the intent extras. The
	 * email and password stored in the "Variables" preferences go to Metodos.datosCompany, whose
	 * ¬-separated reply must have at least seven fields: 0 company, 1 user type, 2 permissions, 6
	 * company name. An empty company opens the LostVariable dialog, but the method keeps running
	 * with that empty value.
	 */
	private void traerdatos(){
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("Variables",Context.MODE_PRIVATE);
		emailreg = prefs.getString("emailreg", "");
		passwordreg = prefs.getString("passwordreg", "");
		
		String RES = Metodos.datosCompany(getApplicationContext(), emailreg, passwordreg);
		List<String> list1 = Arrays.asList(RES.split("\\s*¬\\s*"));
	    
		actualCompany = list1.get(0);
		actualTipoUser = list1.get(1);
		permisos = list1.get(2);
		actualCompName = list1.get(6);
		if ("".equalsIgnoreCase(actualCompany)){
			LostVariable();
		}
		// getExtras returns null when the intent carries no extras, and the next line would then
		// throw, so every caller must pass a bundle.
		Bundle parametros = this.getIntent().getExtras();
		fromform = parametros.getString("fromform");
		tipo_layout = parametros.getString("tipo_layout");
		// query_tit and queryFE must run after actualCompany is set, since both filter by it.
		// queryFE decides HAB_POSMobile, which then switches between the extended section layFE
		// and the plain txt_7 field.
		query_tit();
		queryFE();
		if ("Y".equalsIgnoreCase(HAB_POSMobile)){
        	layFE.setVisibility(View.VISIBLE);
        	txt_7.setVisibility(View.GONE);
		}else{
        	layFE.setVisibility(View.GONE);
        	txt_7.setVisibility(View.VISIBLE);
		}
		
		// The form is prefilled for editing only when it is opened from the client list.
		// codeClient then identifies the record that consultarUsuario checks and updatecontact
		// changes. Values equal to the literal anyType{} count as absent and leave their field
		// untouched.
		if ("listclientes".equalsIgnoreCase(fromform)){
			codeClient = parametros.getString("codeClient");
			
			textoselected1 = parametros.getString("textoselected1");
			if (!"anyType{}".equalsIgnoreCase(textoselected1)){
				txt_1.setText(textoselected1);
			}
			textoselected2 = parametros.getString("textoselected2");
			if (!"anyType{}".equalsIgnoreCase(textoselected2)){
				txt_2.setText(textoselected2);
			}
			textoselected3 = parametros.getString("textoselected3");
			if (!"anyType{}".equalsIgnoreCase(textoselected3)){
				txt_3.setText(textoselected3);
			}
			textoselected4 = parametros.getString("textoselected4");
			if (!"anyType{}".equalsIgnoreCase(textoselected4)){
				txt_4.setText(textoselected4);
			}
			textoselected5 = parametros.getString("textoselected5");
			if (!"anyType{}".equalsIgnoreCase(textoselected5)){
				txt_5.setText(textoselected5);
			}
			textoselected6 = parametros.getString("textoselected6");
			if (!"anyType{}".equalsIgnoreCase(textoselected6)){
				txt_6.setText(textoselected6);
			}
			textoselected7 = parametros.getString("textoselected7");
			if (!"anyType{}".equalsIgnoreCase(textoselected7)){
				txt_7.setText(textoselected7);
			}
				
			// The client-type extra is matched against the labels lay123, lay124 and txt32, and
			// the spinner moves to the matching label's position. Any other text leaves the
			// spinner where it is.
			textoselected8 = parametros.getString("textoselected8");
			spin = parametros.getString("textoselected8");
			if (lay123.equalsIgnoreCase(spin)){
	  			  String myString = lay123;
	  			  // The adapter is cast to look up the label's index; getPosition compares whole
	  			  // strings, so a label that differs only in case would not be found.
	  			  int spinnerPosition = ((ArrayAdapter<String>) spinner1.getAdapter()).getPosition(myString);
	  			  spinner1.setSelection(spinnerPosition);
	  		}else if (lay124.equalsIgnoreCase(spin)){
	  			  String myString = lay124;
	  			  int spinnerPosition = ((ArrayAdapter<String>) spinner1.getAdapter()).getPosition(myString);
	  			  spinner1.setSelection(spinnerPosition);
		  		}else if (txt32.equalsIgnoreCase(spin)){
		  			  String myString = txt32;
		  			  int spinnerPosition = ((ArrayAdapter<String>) spinner1.getAdapter()).getPosition(myString);
		  			  spinner1.setSelection(spinnerPosition);
			  	}
			textoselected9 = parametros.getString("textoselected9");
			if (!"".equalsIgnoreCase(textoselected9)){
				txt_8.setText(textoselected9);
			}
			// Legal-person code: "1" selects the PJuridica label, "2" the PNatural label, and
			// anything else the empty label. Selecting PNatural also triggers the listener set in
			// onStart, which shows layNomA.
			textoselected10 = parametros.getString("textoselected10");
			if ("1".equalsIgnoreCase(textoselected10)){
				  String myString = PJuridica;
				  int spinnerPosition = ((ArrayAdapter<String>) spinner2.getAdapter()).getPosition(myString);
  				  spinner2.setSelection(spinnerPosition);
  			}else if ("2".equalsIgnoreCase(textoselected10)){
  				  String myString = PNatural;
				  int spinnerPosition = ((ArrayAdapter<String>) spinner2.getAdapter()).getPosition(myString);
  				  spinner2.setSelection(spinnerPosition);
  				}else{
  					 String myString = "";
  					 int spinnerPosition = ((ArrayAdapter<String>) spinner2.getAdapter()).getPosition(myString);
   	  			 	spinner2.setSelection(spinnerPosition);
   	  		 	}
			textoselected11 = parametros.getString("textoselected11");
			// codmcpio takes the code straight from the extra, so it is sent on save even if the
			// user never touches the autocomplete. The loop below only shows the matching name and
			// stops at the first code that matches.
			codmcpio = textoselected11;
			
			if (!"".equalsIgnoreCase(textoselected11)){
		 		for (int i = 0; i < Lista_CM.toArray().length; i++){
					if (Lista_CM.get(i).equalsIgnoreCase(textoselected11)){
						txt_13.setText(Lista_Mpios.get(i));
						i = Lista_Mpios.toArray().length + 1;
					}
				}
		 	}

			textoselected12 = parametros.getString("textoselected12");
			textoselected13 = parametros.getString("textoselected13");
			textoselected14 = parametros.getString("textoselected14");
			textoselected15 = parametros.getString("textoselected15");
			// Optional fields 12 to 15 go into txt_9 to txt_12 only when the extra is not an empty
			// string.
			if (!"".equalsIgnoreCase(textoselected12)){
		 		txt_9.setText(textoselected12);
		 	}
			if (!"".equalsIgnoreCase(textoselected13)){
		 		txt_10.setText(textoselected13);
		 	}
			if (!"".equalsIgnoreCase(textoselected14)){
		 		txt_11.setText(textoselected14);
		 	}
			if (!"".equalsIgnoreCase(textoselected15)){
		 		txt_12.setText(textoselected15);
		 	}
		}
	}//traerdatos

	/**
	 * Reads titrepor from Preferencias for the current company. If several rows match, the loop
	 * keeps the last one; if none match, titrepor keeps its previous value. onPostExecute checks
	 * it for "createClie" to decide whether a new client goes straight to the billing screen.
	 */
	private void query_tit(){
		String[] args = new String[] {actualCompany};
		 database = invwizard.getWritableDatabase();
		if (database != null){
	  		Cursor cursor1 = database.rawQuery("Select titrepor From Preferencias Where Company =? ", args);
	  		if (cursor1.moveToFirst()) {
	  			do {
	  				titrepor = cursor1.getString(0);
	  			} while(cursor1.moveToNext());
	  		}
	  		cursor1.close();
	  		database.close();
		}
	}//query_tit
	
	/**
	 * Sets HAB_POSMobile to "Y" when Consecutivos has at least one row for this company with that
	 * flag. The query already filters on "Y", so every row read holds "Y"; with no rows the field
	 * stays as it was, "" on a fresh instance.
	 */
	private void queryFE(){
		database = invwizard.getWritableDatabase();
		if (database != null){
			Cursor cursor1 = database.rawQuery("Select HAB_POSMobile From Consecutivos Where Company =? AND HAB_POSMobile =?", 
					new String[] {actualCompany, "Y"});
             if (cursor1.moveToFirst()) {
                 do {
                	 HAB_POSMobile  = cursor1.getString(0);
                 } while(cursor1.moveToNext());
             }
             cursor1.close();
             database.close();
		}
	}//queryFE
	
	/**
	 * Opens the client list (Activity_list5) with the typed name and document as search seeds, and
	 * finishes this screen so the list replaces it. In guided mode the list is also marked as part
	 * of the guide. The View parameter is not read.
	 */
	public void buscar (View v){
		Intent intent = new Intent(this, Activity_list5.class);
    	Bundle b = new Bundle();
    	b.putString("actualCompany",actualCompany);
		b.putString("actualTipoUser",actualTipoUser);
    	b.putString("titrepor","clientes");
		b.putString("textIni",txt_3.getText().toString());
    	b.putString("docIni",txt_2.getText().toString());
		b.putString("emailreg",emailreg);
		b.putString("permisos",permisos);
		if ("S".equalsIgnoreCase(guide)){
			b.putString("guia","S");
			b.putString("fromform","guia");
		}
    	intent.putExtras(b);
    	startActivity(intent);
		finish();	
	}//buscar
	
	public void limpiar (View v){
		clean();
	}//limpiar
	
	/**
	 * Resets the form to a new-client state: the first client type, every text field, codeClient,
	 * and the municipality and legal-person codes. Clearing codeClient matters because the next
	 * save sends actualCompany_codeClient to the existence check, and it must no longer carry the
	 * previously edited client's code.
	 */
	private void clean(){
		String myString = lay123;
		  int spinnerPosition = ((ArrayAdapter<String>) spinner1.getAdapter()).getPosition(myString);
		  spinner1.setSelection(spinnerPosition);
		txt_1.setText("");
		txt_2.setText("");
		txt_3.setText("");
		txt_4.setText("");
		txt_5.setText("");
		txt_6.setText("");
		txt_7.setText("");
		txt_8.setText("");
		txt_9.setText("");
		txt_10.setText("");
		txt_11.setText("");
		txt_12.setText("");  
		txt_13.setText("");
		codeClient = "";
		mcpio = ""; codmcpio = ""; codTributo=""; nomTributo="";
        layNomA.setVisibility(View.GONE);
        String myString1 = "";
        int spinnerPosition1 = ((ArrayAdapter<String>) spinner2.getAdapter()).getPosition(myString1);
	  	spinner2.setSelection(spinnerPosition1);
	}//clean
  
 private void setButtonsListeners() {
	
	    // A save needs a document (txt_2) and a name (txt_3). They are checked in that order, so
	    // only the first missing one is reported; the save itself waits for confirmation in
	    // crearDialogSelect1.
	    btn_savecontact.setOnClickListener(new View.OnClickListener() {
			  public void onClick(View view) {
					if ("".equalsIgnoreCase(txt_2.getText().toString())){
						Toast.makeText(getApplicationContext(), msgb103, Toast.LENGTH_LONG).show();
					}else if ("".equalsIgnoreCase(txt_3.getText().toString())){
						Toast.makeText(getApplicationContext(), msg5, Toast.LENGTH_LONG).show();
					}else{
				  		crearDialogSelect1();
				  	}
			  }
    	});
    
}//setButtonsListeners
 
 /**
  * Builds the settings menu on the shared dialog_save_fra layout, showing and relabelling its four
  * buttons. Back presses and outside touches cannot dismiss the dialog, so each button cancels it
  * first. The buttons then search clients, watch the help video, clear the form, or just close.
  */
 public void crearDialogMenu (){
	 	final Dialog dialogC = new Dialog (this);
		 dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 dialogC.setCancelable(false);
		 dialogC.setContentView(R.layout.dialog_save_fra);
		 dialogC.show();
		 TextView text_1 = (TextView)dialogC.findViewById(R.id.tview_3);
		 text_1.setVisibility(View.VISIBLE);
		 text_1.setText(dialSel);
		 Button btn_1 = (Button) dialogC.findViewById(R.id.bt_1);
		 Button btn_2 = (Button) dialogC.findViewById(R.id.bt_2);
		 Button btn_3 = (Button) dialogC.findViewById(R.id.bt_3);
		 Button btn_4 = (Button) dialogC.findViewById(R.id.bt_4);
		 btn_1.setVisibility(View.VISIBLE);
		 btn_2.setVisibility(View.VISIBLE);
		 btn_3.setVisibility(View.VISIBLE);
		 btn_4.setVisibility(View.VISIBLE);
		 btn_1.setText(optio3);
		 btn_2.setText(msg49);
		 btn_3.setText(optio4);
		 btn_4.setText(optio6);
			  // Same navigation as buscar; finish removes this screen from the back stack.
			  btn_1.setOnClickListener(new View.OnClickListener() {
				  public void onClick(View view) {
						 dialogC.cancel();
						 Intent intent = new Intent(UserActivity.this,Activity_list5.class);
				    	 Bundle b = new Bundle();
				    	 b.putString("actualCompany",actualCompany);
				    	 b.putString("actualTipoUser",actualTipoUser);
				    	 b.putString("titrepor","clientes");
						 b.putString("textIni",txt_3.getText().toString());
				    	 b.putString("docIni",txt_2.getText().toString());
						 b.putString("emailreg",emailreg);
						 b.putString("permisos",permisos);
						 if ("S".equalsIgnoreCase(guide)){
								b.putString("guia","S");
								b.putString("fromform","guia");
							}
				    	 intent.putExtras(b);
				    	 startActivity(intent);
						 finish();			  		
				  }
				});	
			  // Starts the task on its video path. The progress dialog must be built before
			  // execute, because onPreExecute attaches its cancel listener and shows it.
			  btn_2.setOnClickListener(new View.OnClickListener() {
				  public void onClick(View view) {
						 dialogC.cancel();
						 query_No = "vervideo";
						  pDialog = new ProgressDialog(UserActivity.this);
						  pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						  pDialog.setMessage("Procesando...");
						  pDialog.setCancelable(false);
						  pDialog.setCanceledOnTouchOutside(false);
						  pDialog.setMax(100);
						  tarea2 = new MiTareaAsincronaDialog();
						  tarea2.execute();		  		
				  }
				});	
			  btn_3.setOnClickListener(new View.OnClickListener() {
				  public void onClick(View view) {
						 dialogC.cancel();
						 clean();	  		
				  }
				});
			  btn_4.setOnClickListener(new View.OnClickListener() {
				  public void onClick(View view) {
						 dialogC.cancel();	  		
				  }
				});
			  
	 }//crearDialogMenu

  /**
   * Confirmation dialog for saving. On accept it turns the form into the values the task needs:
   * the client-type label becomes type, the legal-person label becomes codTributo, and fields are
   * copied into textoselected1 to 7. It then starts the task on the "facturar" path.
   */
  public void crearDialogSelect1 (){
	 	final Dialog dialogC = new Dialog (this);
		 dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 dialogC.setCancelable(false);
		 dialogC.setContentView(R.layout.dialog_save_fra);
		 dialogC.show();
		 
		 TextView text_1 = (TextView)dialogC.findViewById(R.id.tview_3);
		 text_1.setVisibility(View.VISIBLE);
		 text_1.setText(msg17);
		 
		 Button btn_1 = (Button) dialogC.findViewById(R.id.bt_1);
		 Button btn_2 = (Button) dialogC.findViewById(R.id.bt_2);
		 btn_1.setVisibility(View.VISIBLE);
		 btn_2.setVisibility(View.VISIBLE);
		 btn_1.setText(msg17);
		 btn_2.setText(msg18);
		 
			  btn_1.setOnClickListener(new View.OnClickListener() {
				  public void onClick(View view) {
						 dialogC.cancel();
						 query_No = "facturar";
						 // The mapping reads the text of the selected view, so it depends on the
						 // displayed label. "Cliente al detal" or "Retail Client" gives D, the
						 // wholesale labels give X, and the third-price labels give 3. Any other
						 // label leaves type at its previous value, which textoselected5 then
						 // carries to the server and the local table.
						 TextView seletedProjectSpinnerItemTextView = (TextView) spinner1.getSelectedView();
						 tc = seletedProjectSpinnerItemTextView.getText().toString();
						 if ("Cliente al detal".equalsIgnoreCase(tc) || "Retail Client".equalsIgnoreCase(tc)){
						   type = "D";
						 }else if ("Cliente al por mayor".equalsIgnoreCase(tc)|| "Wholesale Client".equalsIgnoreCase(tc)){
						   type = "X";
						 }else if ("Precio 3".equalsIgnoreCase(tc)|| "Price 3".equalsIgnoreCase(tc)){
						   type ="3";
						 }
						 
						 	// Without the extended section the legal-person spinner is ignored and
						 	// nomTributo is empty. Neither branch below then matches, so
						 	// codTributo keeps its previous value, "" after clean.
						 	if ("Y".equalsIgnoreCase(HAB_POSMobile)){
								TextView seletedProjectSpinnerItemTextView2 = (TextView) spinner2.getSelectedView();
							    nomTributo = seletedProjectSpinnerItemTextView2.getText().toString();
							}else{
								nomTributo = "";
							}
						 
						 if (PJuridica.equalsIgnoreCase(nomTributo)){
							  codTributo = "1";
						 }else if (PNatural.equalsIgnoreCase(nomTributo)){
								  codTributo = "2";
								  
						}
						textoselected1 = txt_1.getText().toString();
						textoselected2 = txt_2.getText().toString();
						textoselected3 = txt_3.getText().toString();
						textoselected4 = txt_4.getText().toString();
						textoselected5 = type;
						textoselected6 = txt_6.getText().toString();
						textoselected7 = txt_7.getText().toString();
						 
						  // pDialog must exist before execute, because onPreExecute on the UI
						  // thread registers its cancel listener and shows it.
						  pDialog = new ProgressDialog(UserActivity.this);
						  pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						  pDialog.setMessage("Procesando...");
						  pDialog.setCancelable(false);
						  pDialog.setCanceledOnTouchOutside(false);
						  pDialog.setMax(100);
						  tarea2 = new MiTareaAsincronaDialog();
						  tarea2.execute();
						  		
				  }
				});	
			  btn_2.setOnClickListener(new View.OnClickListener() {
				  public void onClick(View view) {
						 dialogC.cancel();  		
				  }
				});	 
	 }//crearDialogSelect1
  
 /**
  * Looks up every view once per onStart. All later code uses these fields, so this must run before
  * any adapter or listener is attached.
  */
 private void obtenerComponentes() {
		btn_savecontact = (Button)findViewById(R.id.bt_1);
		
		txt_1 = (EditText)findViewById(R.id.tb_1);
		txt_2 = (EditText)findViewById(R.id.tb_2);
		txt_3 = (EditText)findViewById(R.id.tb_3);
		txt_4 = (EditText)findViewById(R.id.tb_4);
		txt_5 = (EditText)findViewById(R.id.tb_5);
		txt_6 = (EditText)findViewById(R.id.tb_6);
		txt_7 = (EditText)findViewById(R.id.tb_7);
		txt_8 = (EditText)findViewById(R.id.tb_8);
		txt_9 = (EditText)findViewById(R.id.tb_9);
		txt_10 = (EditText)findViewById(R.id.tb_10);
		txt_11 = (EditText)findViewById(R.id.tb_11);
		txt_12 = (EditText)findViewById(R.id.tb_12);
		txt_13 = (AutoCompleteTextView)findViewById(R.id.tb_13);
		
		textview_8 = (TextView)findViewById(R.id.tview_8);
		
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		spinner2 = (Spinner) findViewById(R.id.spinner2);
		
		layFE = (LinearLayout) findViewById(R.id.layFE);
		layNomA = (LinearLayout) findViewById(R.id.layNomA);
 }
 
 /**
  * Adds the list, video and clear items in that order.
  */
 @Override
 public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MNU_OPC1, 0, optio3).setIcon(R.drawable.colorscm);
		menu.add(0, MNU_OPC4, 0, msg49).setIcon(R.drawable.youtube);
		menu.add(0, MNU_OPC2, 0, optio4).setIcon(R.drawable.ccleaner);
	
	return true;
    }//onCreateOptionsMenu
  
  /**
   * MNU_OPC1 opens the client list only for user type "A"; for any other type it does nothing, but
   * the event is still reported as handled. MNU_OPC4 runs the same video path as the menu dialog,
   * and MNU_OPC2 clears the form.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()){
	    case MNU_OPC1:
	    	if ("A".equalsIgnoreCase(actualTipoUser)){
	    		Intent intent = new Intent(this, Activity_list5.class);
		    	Bundle b = new Bundle();
		    	b.putString("actualCompany",actualCompany);
		    	b.putString("actualTipoUser",actualTipoUser);
		    	b.putString("titrepor","clientes");
				b.putString("textIni",txt_3.getText().toString());
		    	b.putString("emailreg",emailreg);
				if ("S".equalsIgnoreCase(guide)){
					b.putString("guia","S");
					b.putString("fromform","guia");
				}
		    	intent.putExtras(b);
		    	startActivity(intent);
				finish();	
	    	}
	    	return true;
		case MNU_OPC2:
			clean();
		    return true;
	    case MNU_OPC4: 

    		query_No = "vervideo";
			  pDialog = new ProgressDialog(this);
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
   * Runs the network calls off the UI thread behind a spinner dialog. doInBackground chooses its
   * path from query_No: "facturar" checks whether the client exists, updates or registers it, then
   * runs updateGuia in guided mode; any other value fetches the help video link. respQuery carries
   * the outcome to onPostExecute: "Y" updated, "S" created, "N" failed, "" nothing to report.
   */
  private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> {
	  
	  
	  /**
	   * Publishes progress. onProgressUpdate ignores the published argument and reads contador23
	   * and msgboxfinal directly, so both must be set before each call.
	   */
	  public void reconteo(){
			publishProgress(contador23);
		}
		
		@Override
		protected Boolean doInBackground(Void... params) {
			reconteo();
			// respQuery is cleared first so a result from a previous run cannot leak into this
			// one. doInBackground returns true on every path, so onPostExecute always reaches its
			// result checks.
			respQuery = "";
			if (query_No.equals("facturar")){
				consultarUsuario();
				if ("S".equalsIgnoreCase(guide)){
					  updateGuia();
				}
			}else{
				vervideo();
			}
	           return true;
		}

		/**
		 * Asks service method Cr0033 for the help-video address of VideoNo and opens it in a
		 * browser. Only a reply with an http or https scheme is opened; any other reply, or any
		 * exception, is logged and nothing is shown. respQuery stays "" on this path, so
		 * onPostExecute only dismisses the dialog unless query was set by an earlier save.
		 */
		public void vervideo() {
			// Every call builds its namespace and SOAP action from servhtt plus servidor, and its
			// endpoint from the same prefix followed by /service/ServicioRes.asmx.
			String NAMESPACE = servhtt+servidor+"/";
			String URL = servhtt+servidor+ "/service/ServicioRes.asmx";
			String METHOD_NAME = "Cr0033";
			String SOAP_ACTION= servhtt+servidor+"/"+METHOD_NAME;
			
			SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
			soapObject.addProperty("camp1", VideoNo);
			soapObject.addProperty("camp2", "ABSOFT1813");
            soapObject.addProperty("campS",SWB);
            
            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet makes ksoap2 encode the request in the style ASP.NET web services expect.
            soapEnvelope.dotNet  = true;
            soapEnvelope.setOutputSoapObject(soapObject);
            
            HttpTransportSE transport = new HttpTransportSE(URL);
			
			contador23 = 50; msgboxfinal = opti74; reconteo();
			
			 try 
		     { 
				transport.call(SOAP_ACTION, soapEnvelope);
		       // The cast expects a simple value; a structured reply throws ClassCastException,
		       // which the catch below logs like any other failure.
		       final SoapPrimitive response = (SoapPrimitive)soapEnvelope.getResponse();
		      
		       // trim removes surrounding whitespace, so a padded reply still yields the right
		       // scheme.
		       Uri uri = Uri.parse(response.toString().trim());
		       String scheme = uri.getScheme();
		       if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)){
		    	   Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		    	   intent.addCategory(Intent.CATEGORY_BROWSABLE);
		    	   startActivity(intent);
		       }else{
		    	   Log.i("error","error consiguiendo nombre del video");
		       }
		   								   
			 } catch (Exception e)
			 {
				 Log.i("error","error consiguiendo nombre del video");
			 }
		
			
		}//vervideo
	  public void regCliente(){
		  database = invwizard.getWritableDatabase();
		  if (database != null) {
	            ContentValues cv=new ContentValues(); 
	            cv.put("Company",actualCompany);
	            cv.put("APTO", codeClient);
	            cv.put("PASSW", txt_2.getText().toString() );
	            cv.put("NAME",txt_3.getText().toString() );
	            cv.put("TIPO",textoselected5);
	            
	          // Y lo insertamos en la Base de Datos
	            database.insert("Cliente", null, cv);
				database.close();
	       }
	  }//regCliente
	  public void updCliente(){
		  database = invwizard.getWritableDatabase();
		  if (database != null) {
	            ContentValues cv=new ContentValues(); 
	            cv.put("PASSW",txt_2.getText().toString() );
	            cv.put("NAME",txt_3.getText().toString() );
	            cv.put("TIPO",textoselected5);
	            // Y lo actualizamos en la Base de Datos
	            if (codeClient != null) {
	            	database.update("Cliente", cv, "APTO=?", new String[] {codeClient});
	            }
				database.close();
	       }
	  }//updCliente
	  
	  /**
	   * Asks Cr0017 how many records exist for the key actualCompany_codeClient; company "7" with
	   * client "42" gives "7_42". A count above zero sets camp1 to "CC2" and updates through
	   * updatecontact. Zero or a negative count sets camp1 to "CC" and registers through
	   * regcontact. A non-numeric reply or a network error lands in the catch, sets respQuery to
	   * "N" and leaves camp1 unchanged.
	   */
	  private void consultarUsuario(){
		  
		  String NAMESPACE = servhtt+servidor+"/";
			String URL = servhtt+servidor+ "/service/ServicioRes.asmx";
			String METHOD_NAME = "Cr0017";
			String SOAP_ACTION= servhtt+servidor+"/"+METHOD_NAME;
			
			SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
			
			soapObject.addProperty("camp1", actualCompany+"_"+codeClient);
			soapObject.addProperty("camp2", actualCompany);
			soapObject.addProperty("camp3", "ABSOFT1813");
	        soapObject.addProperty("campS",SWB);
	        
	        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	        soapEnvelope.dotNet  = true;
	        soapEnvelope.setOutputSoapObject(soapObject);
	        
	        HttpTransportSE transport = new HttpTransportSE(URL);
			
			 try 
		     { 
				 // Progress is published before the call, so the dialog shows msg26 at 10 while
				 // the request is pending.
				 contador23 = 10; msgboxfinal = msg26; reconteo();
		       transport.call(SOAP_ACTION, soapEnvelope);
		       final SoapPrimitive response = (SoapPrimitive)soapEnvelope.getResponse();
		       		   		   
		       // Integer.parseInt throws NumberFormatException for anything but integer text, and
		       // the catch below turns that into a failure.
		       int obtuve = Integer.parseInt(response.toString().toString());
		       if (obtuve > 0){
		    	   respQuery = "Y";
               	camp1 = "CC2";
               	updatecontact(); 
		       }else{
		    	camp1 = "CC"; 
                regcontact();
		       }		   
			 } catch (Exception e)
			 {
				 respQuery = "N";
				  Log.i("problema","el rrsultado "+e);
			 }
	  }//consultarUsuario
	  
	  /**
	   * Sends the edited client to Cr0043 under the same company_code key, together with form
	   * fields, the type code, the legal-person and municipality codes, and the user email. A
	   * reply of "1" or "-1" counts as success: respQuery becomes "Y" and modCliente mirrors the
	   * change locally. Any other reply, or an exception, sets "N".
	   */
	  public void updatecontact(){
		    String NAMESPACE = servhtt+servidor+"/";
			String URL = servhtt+servidor+ "/service/ServicioRes.asmx";
			String METHOD_NAME = "Cr0043";
			String SOAP_ACTION= servhtt+servidor+"/"+METHOD_NAME;
			
			SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
			
			soapObject.addProperty("camp1", actualCompany+"_"+codeClient);
			soapObject.addProperty("camp2", txt_1.getText().toString());
			soapObject.addProperty("camp3", txt_2.getText().toString().trim() );
			soapObject.addProperty("camp4",txt_3.getText().toString());
			soapObject.addProperty("camp5", txt_4.getText().toString() );
			soapObject.addProperty("camp6", txt_5.getText().toString() );
			soapObject.addProperty("camp7",textoselected5);
			soapObject.addProperty("camp8", txt_6.getText().toString() );
			soapObject.addProperty("camp9", "ABSOFT1813");
			// The parameter numbering differs from regcontact: here camp11 is textoselected7 and
			// camp12 the email, while there camp10 is the email and camp11 textoselected7, so
			// entries cannot be copied between the two lists unchanged.
			soapObject.addProperty("camp11", textoselected7);
			soapObject.addProperty("camp12", emailreg);
			soapObject.addProperty("camp13", "A_"+actualizado);
			soapObject.addProperty("camp14", txt_8.getText().toString());
			soapObject.addProperty("camp15", codTributo);
    		soapObject.addProperty("camp16", codmcpio);
    		soapObject.addProperty("camp17", txt_9.getText().toString());
    		soapObject.addProperty("camp18", txt_10.getText().toString());
    		soapObject.addProperty("camp19", txt_11.getText().toString());
    		soapObject.addProperty("camp20", txt_12.getText().toString());
			soapObject.addProperty("campS",SWB);

	        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	        soapEnvelope.dotNet  = true;
	        soapEnvelope.setOutputSoapObject(soapObject);
	        
	        HttpTransportSE transport = new HttpTransportSE(URL);
	        try
	        {
	        	 // Progress moves to 80 with msg43 just before the update request.
	        	 contador23 = 80; msgboxfinal = msg43; reconteo();
	        	transport.call(SOAP_ACTION, soapEnvelope);
	            final SoapPrimitive response = (SoapPrimitive)soapEnvelope.getResponse();
	            String algo = response.toString();
	            String uno = "1";	String menosuno = "-1";
	            if (algo.equals(uno) || algo.equals(menosuno)){
	            	respQuery = "Y";
	                modCliente();
	            }else{
	            	respQuery = "N";
	            }   
			}catch (Exception r)
			{	Log.i("problema","al modificar usuario "+r);	
				respQuery = "N";
			}
	  }//updatecontact
	 
	  /**
	   * Updates the local Cliente row that matches both company and client code with the new
	   * document, name, type, phones, address and mail. If no row matches, nothing changes and no
	   * row is added.
	   */
	  private void modCliente(){
			database = invwizard.getWritableDatabase();
			
			if (database != null) {
				String[] args = new String[] {actualCompany,codeClient};
			
				ContentValues cv=new ContentValues(); 
		            
	            cv.put("PASSW",txt_2.getText().toString().trim() );
	            cv.put("NAME",txt_3.getText().toString());
	            cv.put("TIPO",textoselected5);
	            cv.put("PHONE1",txt_4.getText().toString() );
	            cv.put("PHONE2",txt_5.getText().toString());
	            cv.put("ADRESS2",txt_6.getText().toString() );
	            if ("".equalsIgnoreCase(txt_1.getText().toString())){
	            cv.put("MAIL","" );
	            }else{
	            cv.put("MAIL",txt_1.getText().toString() );
	            }
	            
	          // Y lo actualizamos en la Base de Datos
	            database.update("Cliente",cv,"Company=?" + " AND APTO=?",args);
				database.close();
			}
	  }//modCliente
	  
	  /**
	   * Registers a new client through Cr0016N2. The reply is a nested structure whose first
	   * property holds, as its own first property, either "N" for refusal or the new client code.
	   * A code is stored in codPro, respQuery becomes "S" and grabarCliente inserts the local
	   * copy. An unexpected reply shape fails a cast and, like a network error, ends with
	   * respQuery "N".
	   */
	  public void regcontact(){
		    String NAMESPACE = servhtt+servidor+"/";
			String URL = servhtt+servidor+ "/service/ServicioRes.asmx";
			String METHOD_NAME = "Cr0016N2";
			String SOAP_ACTION= servhtt+servidor+"/"+METHOD_NAME;
			SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
			soapObject.addProperty("camp1", actualCompany);
			soapObject.addProperty("camp2", txt_1.getText().toString() );
			soapObject.addProperty("camp3", txt_2.getText().toString().trim() );
			soapObject.addProperty("camp4",txt_3.getText().toString());
			soapObject.addProperty("camp5", txt_4.getText().toString() );
			soapObject.addProperty("camp6", txt_5.getText().toString() );
			soapObject.addProperty("camp7",textoselected5);
			soapObject.addProperty("camp8", txt_6.getText().toString() );
			soapObject.addProperty("camp9", "ABSOFT1813");
			soapObject.addProperty("camp10", emailreg);
			soapObject.addProperty("camp11", textoselected7);
			soapObject.addProperty("camp12", "A_"+actualizado);
			soapObject.addProperty("camp13", txt_8.getText().toString());
			soapObject.addProperty("camp14", codTributo);
			soapObject.addProperty("camp15", codmcpio);
    		soapObject.addProperty("camp16", txt_9.getText().toString());
    		soapObject.addProperty("camp17", txt_10.getText().toString());
    		soapObject.addProperty("camp18", txt_11.getText().toString());
    		soapObject.addProperty("camp19", txt_12.getText().toString());
    		soapObject.addProperty("campS", SWB);
	        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	        soapEnvelope.dotNet  = true;
	        soapEnvelope.setOutputSoapObject(soapObject);
	        HttpTransportSE transport = new HttpTransportSE(URL);
	        try
	        {  	        transport.call(SOAP_ACTION, soapEnvelope);
		        SoapObject resSoap =(SoapObject)soapEnvelope.getResponse();
		        SoapObject rs = (SoapObject)resSoap.getProperty(0);
		        if (rs.getProperty(0).toString().equals("N")){
	            	respQuery = "N";
		        }else{
		        	respQuery = "S";
		        	codPro = rs.getProperty(0).toString();
		        	grabarCliente();
		        }  
			}catch (Exception r)
			{	Log.i("problema","al grabar nuevo usuario "+r);
				respQuery = "N";
			}
	  }//regcontact
	 /**
	  * Inserts the new client into the local Cliente table with the server-assigned codPro as
	  * APTO. Local and remote records therefore share the key that consultarUsuario builds on a
	  * later edit.
	  */
	 private void grabarCliente(){
			database = invwizard.getWritableDatabase();
			if (database != null) {	          
					ContentValues cv=new ContentValues(); 
		            cv.put("Company",actualCompany);
		            cv.put("APTO",codPro);
		            cv.put("PASSW",txt_2.getText().toString().trim() );
		            cv.put("NAME",txt_3.getText().toString() );
		            cv.put("TIPO",textoselected5);
		            cv.put("PHONE1",txt_4.getText().toString());
		            cv.put("PHONE2",txt_5.getText().toString());
		            cv.put("ADRESS2",txt_6.getText().toString() );
		            if ("".equalsIgnoreCase(txt_1.getText().toString())){
		            cv.put("MAIL","" );
		            }else{
		            cv.put("MAIL",txt_1.getText().toString() );
		            }
		          // Y lo insertamos en la Base de Datos
		            database.insert("Cliente", null, cv);
					database.close();
			}
	  }
	  /**
	   * Runs on the UI thread and copies the shared progress value and message into the dialog;
	   * the published values array is not read.
	   */
	  @Override
	  protected void onProgressUpdate(Integer... values) {
		  pDialog.setProgress(contador23);
		  pDialog.setMessage(msgboxfinal);
		  pDialog.setCancelable(false);
		  pDialog.setCanceledOnTouchOutside(false);
		}
	
		/**
		 * Cancelling the dialog cancels the task. AsyncTask then calls onCancelled instead of
		 * onPostExecute, so none of the result handling below would run.
		 */
		@Override
		protected void onPreExecute() {
			pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					MiTareaAsincronaDialog.this.cancel(true);
				}
			});
			// Progress starts at 0 each run, because the same field values from an earlier run
			// would otherwise still be shown.
			pDialog.setProgress(0);
			pDialog.show();
		}
		
		/**
		 * Runs on the UI thread after the background work. It dismisses the dialog and reports "N"
		 * as a failure, then takes at most one follow-up. In guided mode with query "CC1" or "CC3"
		 * it clears the form and returns to the guide. Otherwise "Y" confirms the update and
		 * clears the form, and "S" confirms the creation, going to billing when titrepor is
		 * "createClie".
		 */
		@Override
		protected void onPostExecute(Boolean result) {		
			if (result)
			{
				pDialog.dismiss();
				if ("N".equalsIgnoreCase(respQuery)){
				Toast.makeText(getApplicationContext(), optio33, Toast.LENGTH_LONG).show();}
				
				if ("CC1".equalsIgnoreCase(query) && "S".equalsIgnoreCase(guide)){	
					clean();
		            Toast.makeText(getApplicationContext(), lay133, Toast.LENGTH_LONG).show();
		            
		            Intent intent = new Intent(UserActivity.this,Guia_inicio.class);
		            Bundle parametros = new Bundle();
		            parametros.putString("actualCompany", actualCompany);
		            parametros.putString("actualCompName", actualCompName);
		            parametros.putString("fromform", fromform);
		            parametros.putString("emailreg", emailreg);
		            parametros.putString("actualTipoUser", actualTipoUser);
		            parametros.putString("permisos", permisos);
		            intent.putExtras(parametros);
		            startActivity(intent);
		            finish();
				}else if ("CC3".equalsIgnoreCase(query) && "S".equalsIgnoreCase(guide)){	
					clean();
		            Toast.makeText(getApplicationContext(), lay166, Toast.LENGTH_LONG).show();
		            
		            Intent intent = new Intent(UserActivity.this,Guia_inicio.class);
		            Bundle parametros = new Bundle();
		            parametros.putString("actualCompany", actualCompany);
		            parametros.putString("actualCompName", actualCompName);
		            parametros.putString("fromform", fromform);
		            parametros.putString("emailreg", emailreg);
		            parametros.putString("actualTipoUser", actualTipoUser);
		            parametros.putString("permisos", permisos);
		            intent.putExtras(parametros);
		            startActivity(intent);
		            finish();
				}else if ("Y".equalsIgnoreCase(respQuery)){
                   
					Toast.makeText(getApplicationContext(), msg28, Toast.LENGTH_LONG).show();
					clean();
					
				}else if ("S".equalsIgnoreCase(respQuery)){
					// The new client's name, code, type, document, phone and address are saved
					// through Metodos.grabarVariables before clean() empties the fields they are
					// read from, so this order must stay. The billing screen then opens with
					// cupo_Cliente and cartera_Cliente set to "0".
					if ("createClie".equalsIgnoreCase(titrepor)){
						ContentValues val = new ContentValues();
	            		val.put("Camp0F", txt_3.getText().toString());
						val.put("Camp1F", codPro);
						val.put("Camp2F", textoselected5);
						val.put("Camp3F", txt_2.getText().toString().trim());
						val.put("Camp4F", txt_4.getText().toString().trim());
						val.put("Camp5F", txt_6.getText().toString().trim());
						Metodos.grabarVariables(getApplicationContext(), actualCompany, val);
						
						Toast.makeText(getApplicationContext(), msg29, Toast.LENGTH_LONG).show();
						clean();
						Intent intent = new Intent(UserActivity.this,BillTablet_Activity_2.class);
						Bundle parametros = new Bundle();
						parametros.putString("fromform", "menuppal");
						parametros.putString("cupo_Cliente", "0");
						parametros.putString("cartera_Cliente", "0");
						intent.putExtras(parametros);
						startActivity(intent);
						finish();
						
					}else{
					Toast.makeText(getApplicationContext(), msg29, Toast.LENGTH_LONG).show();
					clean();
					}
				}
			}
		}//onPostExecute T
	}//MiTareaAsincronaDialog
  
  /**
   * Reports the save result to the guided-setup method Cr0096, sending camp1 as set by
   * consultarUsuario: "CC" for a new client, "CC2" for an existing one. A reply of "-1" after "CC"
   * sets query to "CC1" and updates the local registration row through act_reg. The same reply
   * after "CC2" changes camp1 to "CC3". Errors are only logged, so a failed report never changes
   * respQuery.
   */
  private void updateGuia() {
		METHOD_NAME = "Cr0096";
		SOAP_ACTION= servhtt+servidor+"/"+METHOD_NAME;
		String NAMESPACE = servhtt+servidor+"/";
		String URL = servhtt+servidor+ "/service/ServicioRes.asmx"; 
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
		soapObject.addProperty("camp1", camp1);
		soapObject.addProperty("camp2", actualCompany);
		soapObject.addProperty("camp3", "ABSOFT1813");
	    soapObject.addProperty("campS",SWB);
	    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    soapEnvelope.dotNet  = true;
	    soapEnvelope.setOutputSoapObject(soapObject);
	    HttpTransportSE transport = new HttpTransportSE(URL);
		try
        {
			transport.call(SOAP_ACTION, soapEnvelope);
            final SoapPrimitive response = (SoapPrimitive)soapEnvelope.getResponse();
            res = response.toString();
            if ("CC".equalsIgnoreCase(camp1) && "-1".equalsIgnoreCase(res)){	
            	query = "CC1"; act_reg();
            }else if ("CC2".equalsIgnoreCase(camp1) && "-1".equalsIgnoreCase(res)){	
            	camp1 = "CC3";
            }

		}catch (Exception e) 
		{
			Log.i("donlogi","pasa5_" + e);
		}
	}//updateGuia
	
	/**
	 * Marks a guide step as done in the local Registro row of the signed-in email.
	 */
	private void act_reg(){
		// nuevoga is guia with the character at index 12 replaced by "1"; the int 1 becomes text
		// through string concatenation. For guia "AAAAAAAAAAAA0BBB" it gives "AAAAAAAAAAAA1BBB",
		// still sixteen characters long.
		String nuevoga = guia.substring(0, 12)+ 1 + guia.substring(13, 16);
		database = invwizard.getWritableDatabase();
		if (database != null) {
			String[] args = new String[] {emailreg};
			ContentValues val2 = new ContentValues(); 
		    val2.put("Company",actualCompany);
			// When all_comment is empty only Company is updated; verificar_server would already
			// have thrown on such a value, because it takes substrings up to index 51.
			if (!"".equalsIgnoreCase(all_comment)){
			// The new Coment keeps character 0 of all_comment, puts "*" at index 1, keeps indexes
			// 2 to 34 and appends nuevoga. Every index up to 50 is preserved except indexes 1 and
			// 47, and anything after index 50 is dropped.
			val2.put("Coment",all_comment.substring(0, 1)+"*"+all_comment.substring(2, 35)+nuevoga);
			}
		    database.update("Registro", val2, "Mail=?", args);
			database.close();
		}
	}//act_reg
	
	/**
	 * Back leads to the guide start in guided mode, passing guia along, and to Activity_submenu_1
	 * otherwise; either way this screen is finished. Other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	if (keyCode == KeyEvent.KEYCODE_BACK) {       	
       	if ("S".equalsIgnoreCase(guide)){
       		Intent intent = new Intent(UserActivity.this,Guia_inicio.class);
            Bundle parametros = new Bundle();
            parametros.putString("actualCompany", actualCompany);
            parametros.putString("actualCompName", actualCompName);
            parametros.putString("fromform", fromform);
            parametros.putString("emailreg", emailreg);
            parametros.putString("actualTipoUser", actualTipoUser);
            parametros.putString("guia", guia);
            parametros.putString("permisos", permisos);
            intent.putExtras(parametros);
            startActivity(intent);
            finish();
       		
       	}else{
       		Intent intent = new Intent(UserActivity.this,Activity_submenu_1.class);
            Bundle parametros = new Bundle();
            parametros.putString("actualCompany", actualCompany);
            parametros.putString("actualCompName", actualCompName);
            parametros.putString("fromform", fromform);
            parametros.putString("emailreg", emailreg);
            parametros.putString("actualTipoUser", actualTipoUser);
            parametros.putString("permisos", permisos);
            intent.putExtras(parametros);
            startActivity(intent);
            finish();
       	}	
	   
   }
	return super.onKeyDown(keyCode, event);
	}//onKeyDown
	
	//mensaje por falta de variables
	private void LostVariable (){
		 // Shown when no company data was found. It is a modal help dialog with the msgb267 text,
		 // whose only button returns to MainActivity and finishes this screen.
		 final Dialog trs2 = new Dialog (this);
		 trs2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 trs2.setContentView(R.layout.ayuda);
		 trs2.setCancelable(false);
		 trs2.show();
		 ImageView viewimage = (ImageView)trs2.findViewById(R.id.imgBut1);
		 
		 TextView returnvalue = (TextView)trs2.findViewById(R.id.texto_ayuda);
		 returnvalue.setText(getResources().getString(R.string.msgb267));
		//botones del dialog
		 Button btn2 = (Button) trs2.findViewById(R.id.bt_1);
		 TextView trt = (TextView) trs2.findViewById(R.id.title);
		 trt.setVisibility(View.VISIBLE);
		 trt.setText(getResources().getString(R.string.msgb238));
	     btn2.setText(getResources().getString(R.string.option7));
		 viewimage.setVisibility(View.GONE);
		 btn2.setOnClickListener(new View.OnClickListener() {
	          public void onClick(View view) {
	          trs2.cancel();
				Intent intent = new Intent(UserActivity.this,MainActivity.class);
				Bundle parametros = new Bundle();
				parametros.putString("fromform", "menuppal");
				intent.putExtras(parametros);
				startActivity(intent);
				finish();
	          }
		 });
	}//LostVariable
	/**
	 * Municipality names for the autocomplete. The split pattern strips spaces around each comma,
	 * so an entry written with a trailing space, such as SAN JOSE DEL FRAGUA, still matches. Entry
	 * i pairs with entry i of Lista_CM, so adding or removing a name without its code shifts every
	 * later pairing. Names repeat across regions, and lookups always take the first.
	 */
	final List<String> Lista_Mpios = Arrays.asList((
			"MEDELLÍN,ABEJORRAL,ABRIAQUÍ,ALEJANDRÍA,AMAGÁ,AMALFI,ANDES,ANGELÓPOLIS,ANGOSTURA,ANORÍ,SANTA FÉ DE ANTIOQUIA,"+
			"ANZÁ,APARTADÓ,ARBOLETES,ARGELIA,ARMENIA,BARBOSA,BELMIRA,BELLO,BETANIA,BETULIA,CIUDAD BOLÍVAR,BRICEÑO,BURITICÁ,"+
			"CÁCERES,CAICEDO,CALDAS,CAMPAMENTO,CAÑASGORDAS,CARACOLÍ,CARAMANTA,CAREPA,EL CARMEN DE VIBORAL,CAROLINA,"+
			"CAUCASIA,CHIGORODÓ,CISNEROS,COCORNÁ,CONCEPCIÓN,CONCORDIA,COPACABANA,DABEIBA,DONMATÍAS,EBÉJICO,EL BAGRE,"+
			"ENTRERRÍOS,ENVIGADO,FREDONIA,FRONTINO,GIRALDO,GIRARDOTA,GÓMEZ PLATA,GRANADA,GUADALUPE,GUARNE,GUATAPÉ,HELICONIA,"+
			"HISPANIA,ITAGÜÍ,ITUANGO,JARDÍN,JERICÓ,LA CEJA,LA ESTRELLA,LA PINTADA,LA UNIÓN,LIBORINA,MACEO,MARINILLA,MONTEBELLO,"+
			"MURINDÓ,MUTATÁ,NARIÑO,NECOCLÍ,NECHÍ,OLAYA,PEÑOL,PEQUE,PUEBLORRICO,PUERTO BERRÍO,PUERTO NARE,PUERTO TRIUNFO,REMEDIOS,"+
			"RETIRO,RIONEGRO,SABANALARGA,SABANETA,SALGAR,SAN ANDRÉS DE CUERQUÍA,SAN CARLOS,SAN FRANCISCO,SAN JERÓNIMO,"+
			"SAN JOSÉ DE LA MONTAÑA,SAN JUAN DE URABÁ,SAN LUIS,SAN PEDRO DE LOS MILAGROS,SAN PEDRO DE URABÁ,SAN RAFAEL,SAN ROQUE,"+
			"SAN VICENTE FERRER,SANTA BÁRBARA,SANTA ROSA DE OSOS,SANTO DOMINGO,EL SANTUARIO,SEGOVIA,SONSÓN,SOPETRÁN,"+
			"TÁMESIS,TARAZÁ,TARSO,TITIRIBÍ,TOLEDO,TURBO,URAMITA,URRAO,VALDIVIA,VALPARAÍSO,VEGACHÍ,VENECIA,VIGÍA DEL FUERTE,"+
			"YALÍ,YARUMAL,YOLOMBÓ,YONDÓ,ZARAGOZA,BARRANQUILLA,BARANOA,CAMPO DE LA CRUZ,CANDELARIA,GALAPA,JUAN DE ACOSTA,"+
			"LURUACO,MALAMBO,MANATÍ,PALMAR DE VARELA,PIOJÓ,POLONUEVO,PONEDERA,PUERTO COLOMBIA,REPELÓN,SABANAGRANDE,"+
			"SABANALARGA,SANTA LUCÍA,SANTO TOMÁS,SOLEDAD,SUAN,TUBARÁ,USIACURÍ,BOGOTÁ D.C.,CARTAGENA DE INDIAS,ACHÍ,"+
			"ALTOS DEL ROSARIO,ARENAL,ARJONA,ARROYOHONDO,BARRANCO DE LOBA,CALAMAR,CANTAGALLO,CICUCO,CÓRDOBA,CLEMENCIA,"+
			"EL CARMEN DE BOLÍVAR,EL GUAMO,EL PEÑÓN,HATILLO DE LOBA,MAGANGUÉ,MAHATES,MARGARITA,MARÍA LA BAJA,MONTECRISTO,"+
			"MOMPÓS,MORALES,NOROSÍ,PINILLOS,REGIDOR,RÍO VIEJO,SAN CRISTÓBAL,SAN ESTANISLAO,SAN FERNANDO,SAN JACINTO,"+
			"SAN JACINTO DEL CAUCA,SAN JUAN NEPOMUCENO,SAN MARTÍN DE LOBA,SAN PABLO,SANTA CATALINA,SANTA ROSA,"+
			"SANTA ROSA DEL SUR,SIMITÍ,SOPLAVIENTO,TALAIGUA NUEVO,TIQUISIO,TURBACO,TURBANÁ,VILLANUEVA,ZAMBRANO,TUNJA,"+
			"ALMEIDA,AQUITANIA,ARCABUCO,BELÉN,BERBEO,BETÉITIVA,BOAVITA,BOYACÁ,BRICEÑO,BUENAVISTA,BUSBANZÁ,CALDAS,"+
			"CAMPOHERMOSO,CERINZA,CHINAVITA,CHIQUINQUIRÁ,CHISCAS,CHITA,CHITARAQUE,CHIVATÁ,CIÉNEGA,CÓMBITA,COPER,CORRALES,"+
			"COVARACHÍA,CUBARÁ,CUCAITA,CUÍTIVA,CHÍQUIZA,CHIVOR,DUITAMA,EL COCUY,EL ESPINO,FIRAVITOBA,FLORESTA,GACHANTIVÁ,"+
			"GÁMEZA,GARAGOA,GUACAMAYAS,GUATEQUE,GUAYATÁ,GÜICÁN DE LA SIERRA,IZA,JENESANO,JERICÓ,LABRANZAGRANDE,LA CAPILLA,"+
			"LA VICTORIA,LA UVITA,VILLA DE LEYVA,MACANAL,MARIPÍ,MIRAFLORES,MONGUA,MONGUÍ,MONIQUIRÁ,MOTAVITA,MUZO,NOBSA,"+
			"NUEVO COLÓN,OICATÁ,OTANCHE,PACHAVITA,PÁEZ,PAIPA,PAJARITO,PANQUEBA,PAUNA,PAYA,PAZ DE RÍO,PESCA,PISBA,"+
			"PUERTO BOYACÁ,QUÍPAMA,RAMIRIQUÍ,RÁQUIRA,RONDÓN,SABOYÁ,SÁCHICA,SAMACÁ,SAN EDUARDO,SAN JOSÉ DE PARE,"+
			"SAN LUIS DE GACENO,SAN MATEO,SAN MIGUEL DE SEMA,SAN PABLO DE BORBUR,SANTANA,SANTA MARÍA,SANTA ROSA DE VITERBO,"+
			"SANTA SOFÍA,SATIVANORTE,SATIVASUR,SIACHOQUE,SOATÁ,SOCOTÁ,SOCHA,SOGAMOSO,SOMONDOCO,SORA,SOTAQUIRÁ,ORACÁ,"+
			"SUSACÓN,SUTAMARCHÁN,SUTATENZA,TASCO,TENZA,TIBANÁ,TIBASOSA,TINJACÁ,TIPACOQUE,TOCA,TOGÜÍ,TÓPAGA,TOTA,TUNUNGUÁ,"+
			"TURMEQUÉ,TUTA,TUTAZÁ,ÚMBITA,VENTAQUEMADA,VIRACACHÁ,ZETAQUIRA,MANIZALES,AGUADAS,ANSERMA,ARANZAZU,BELALCÁZAR,"+
			"CHINCHINÁ,FILADELFIA,LA DORADA,LA MERCED,MANZANARES,MARMATO,MARQUETALIA,MARULANDA,NEIRA,NORCASIA,PÁCORA,"+
			"PALESTINA,PENSILVANIA,RIOSUCIO,RISARALDA,SALAMINA,SAMANÁ,SAN JOSÉ,SUPÍA,VICTORIA,VILLAMARÍA,VITERBO,FLORENCIA,"+
			"ALBANIA,BELÉN DE LOS ANDAQUÍES,CARTAGENA DEL CHAIRÁ,CURILLO,EL DONCELLO,EL PAUJÍL,LA MONTAÑITA,MILÁN,MORELIA,"+
			"PUERTO RICO,SAN JOSE DEL FRAGUA ,SAN VICENTE DEL CAGUÁN,SOLANO,SOLITA,VALPARAÍSO,POPAYÁN,ALMAGUER,ARGELIA,BALBOA,"+
			"BOLÍVAR,BUENOS AIRES,CAJIBÍO,CALDONO,CALOTO,CORINTO,EL TAMBO,FLORENCIA,GUACHENÉ,GUAPÍ,INZÁ,JAMBALÓ,LA SIERRA,"+
			"LA VEGA,LÓPEZ DE MICAY,MERCADERES,MIRANDA,MORALES,PADILLA,PÁEZ,PATÍA,PIAMONTE,PIENDAMÓ – TUNÍA,PUERTO TEJADA,"+
			"PURACÉ,ROSAS,SAN SEBASTIÁN,SANTANDER DE QUILICHAO,SANTA ROSA ,SILVIA,SOTARA,SUÁREZ,SUCRE,TIMBÍO,TIMBIQUÍ,TORIBÍO,"+
			"TOTORÓ,VILLA RICA,VALLEDUPAR,AGUACHICA,AGUSTÍN CODAZZI,ASTREA,BECERRIL,BOSCONIA,CHIMICHAGUA,CHIRIGUANÁ,CURUMANÍ,"+
			"EL COPEY,EL PASO,GAMARRA,GONZÁLEZ,LA GLORIA,LA JAGUA DE IBIRICO,MANAURE BALCÓN DEL CESAR,PAILITAS,PELAYA,PUEBLO BELLO,"+
			"RÍO DE ORO,LA PAZ,SAN ALBERTO,SAN DIEGO,SAN MARTÍN,TAMALAMEQUE,MONTERÍA,AYAPEL,BUENAVISTA,CANALETE,CERETÉ,CHIMÁ,"+
			"CHINÚ,CIÉNAGA DE ORO,COTORRA,LA APARTADA,LORICA,LOS CÓRDOBAS,MOMIL,MONTELÍBANO,MOÑITOS,PLANETA RICA,PUEBLO NUEVO,"+
			"PUERTO ESCONDIDO,PUERTO LIBERTADOR,PURÍSIMA DE LA CONCEPCIÓN,SAHAGÚN,SAN ANDRÉS DE SOTAVENTO,SAN ANTERO,"+
			"SAN BERNARDO DEL VIENTO,SAN CARLOS,SAN JOSÉ DE URÉ,SAN PELAYO,TIERRALTA,TUCHÍN,VALENCIA,AGUA DE DIOS,ALBÁN,ANAPOIMA,"+
			"ANOLAIMA,ARBELÁEZ,BELTRÁN,BITUIMA,BOJACÁ,CABRERA,CACHIPAY,CAJICÁ,CAPARRAPÍ,CÁQUEZA,CARMEN DE CARUPA,CHAGUANÍ,CHÍA,CHIPAQUE,"+
			"CHOACHÍ,CHOCONTÁ,COGUA,COTA,CUCUNUBÁ,EL COLEGIO,EL PEÑÓN,EL ROSAL,FACATATIVÁ,FÓMEQUE,FOSCA,FUNZA,FÚQUENE,FUSAGASUGÁ,"+
			"GACHALÁ,GACHANCIPÁ,GACHETÁ,GAMA,GIRARDOT,GRANADA,GUACHETÁ,GUADUAS,GUASCA,GUATAQUÍ,GUATAVITA,GUAYABAL DE SÍQUIMA,"+
			"GUAYABETAL,GUTIÉRREZ,JERUSALÉN,JUNÍN,LA CALERA,LA MESA,LA PALMA,LA PEÑA,LA VEGA,LENGUAZAQUE,MACHETÁ,MADRID,MANTA,MEDINA,"+
			"MOSQUERA,NARIÑO,NEMOCÓN,NILO,NIMAIMA,NOCAIMA,VENECIA,PACHO,PAIME,PANDI,PARATEBUENO,PASCA,PUERTO SALGAR,PULÍ,"+
			"QUEBRADANEGRA,QUETAME,QUIPILE,APULO,RICAURTE,SAN BERNARDO,SAN CAYETANO,SAN FRANCISCO,SAN JUAN DE RIOSECO,SASAIMA,"+
			"SESQUILÉ,SIBATÉ,SILVANIA,SIMIJACA,SOACHA,SOPÓ,SUBACHOQUE,SUESCA,SUPATÁ,SUSA,SUTATAUSA,TABIO,TAUSA,TENA,TENJO,"+
			"TIBACUY,TIBIRITA ,TOCAIMA,TOCANCIPÁ,TOPAIPÍ,UBALÁ,UBAQUE,VILLA DE SAN DIEGO DE UBATÉ,UNE,ÚTICA,VERGARA,VIANÍ,"+
			"VILLAGÓMEZ,VILLAPINZÓN,VILLETA,VIOTÁ,YACOPÍ,ZIPACÓN,ZIPAQUIRÁ,QUIBDÓ,ACANDÍ,ALTO BAUDÓ,ATRATO,BAGADÓ,BAHÍA SOLANO,"+
			"BAJO BAUDÓ,BOJAYÁ,EL CANTÓN DEL SAN PABLO,CARMEN DEL DARIÉN,CÉRTEGUI,CONDOTO,EL CARMEN DE ATRATO,EL LITORAL DEL SAN JUAN,"+
			"ISTMINA,JURADÓ,LLORÓ,MEDIO ATRATO,MEDIO BAUDÓ,MEDIO SAN JUAN,NÓVITA,NUQUÍ,RÍO IRÓ,RÍO QUITO,RIOSUCIO,SAN JOSÉ DEL PALMAR,"+
			"SIPÍ,TADÓ,UNGUÍA,UNIÓN PANAMERICANA,NEIVA,ACEVEDO,AGRADO,AIPE,ALGECIRAS,ALTAMIRA,BARAYA,CAMPOALEGRE,COLOMBIA,ELÍAS,"+
			"GARZÓN,GIGANTE,GUADALUPE,HOBO,ÍQUIRA,ISNOS,LA ARGENTINA,LA PLATA,NÁTAGA,OPORAPA,PAICOL,PALERMO,PALESTINA,PITAL,"+
			"PITALITO,RIVERA,SALADOBLANCO,SAN AGUSTÍN,SANTA MARÍA,SUAZA,TARQUI,TESALIA,TELLO,TERUEL,TIMANÁ,VILLAVIEJA,YAGUARÁ,"+
			"RIOHACHA,ALBANIA,BARRANCAS,DIBULLA,DISTRACCIÓN,EL MOLINO,FONSECA,HATONUEVO,LA JAGUA DEL PILAR,MAICAO,MANAURE,SAN JUAN DEL CESAR,"+
			"URIBIA,URUMITA,VILLANUEVA,SANTA MARTA,ALGARROBO,ARACATACA,ARIGUANÍ,CERRO DE SAN ANTONIO,CHIVOLO,CIÉNAGA,CONCORDIA,EL BANCO,"+
			"EL PIÑÓN,EL RETÉN,FUNDACIÓN,GUAMAL,NUEVA GRANADA,PEDRAZA,PIJIÑO DEL CARMEN,PIVIJAY,PLATO,PUEBLOVIEJO,REMOLINO,SABANAS DE SAN ÁNGEL,"+
			"SALAMINA,SAN SEBASTIÁN DE BUENAVISTA,SAN ZENÓN,SANTA ANA,SANTA BÁRBARA DE PINTO,SITIONUEVO,TENERIFE,ZAPAYÁN,ZONA BANANERA,VILLAVICENCIO,"+
			"ACACÍAS,BARRANCA DE UPÍA,CABUYARO,CASTILLA LA NUEVA,CUBARRAL,CUMARAL,EL CALVARIO,EL CASTILLO,EL DORADO,FUENTEDEORO,GRANADA,"+
			"GUAMAL,MAPIRIPÁN,MESETAS,LA MACARENA,URIBE,LEJANÍAS,PUERTO CONCORDIA,PUERTO GAITÁN,PUERTO LÓPEZ,PUERTO LLERAS,PUERTO RICO,RESTREPO,"+
			"SAN CARLOS DE GUAROA,SAN JUAN DE ARAMA,SAN JUANITO,SAN MARTÍN,VISTAHERMOSA,PASTO,ALBÁN,ALDANA,ANCUYÁ,ARBOLEDA,BARBACOAS,BELÉN,"+
			"BUESACO,COLÓN,CONSACÁ,CONTADERO,CÓRDOBA,CUASPÚD,CUMBAL,CUMBITARA,CHACHAGÜÍ,EL CHARCO,EL PEÑOL,EL ROSARIO,EL TABLÓN DE GÓMEZ,"+
			"EL TAMBO,FUNES,GUACHUCAL,GUAITARILLA,GUALMATÁN,ILES,IMUÉS,IPIALES,LA CRUZ,LA FLORIDA,LA LLANADA,LA TOLA,LA UNIÓN,LEIVA,"+
			"LINARES,LOS ANDES,MAGÜÍ,MALLAMA,MOSQUERA,NARIÑO,OLAYA HERRERA,OSPINA,FRANCISCO PIZARRO,POLICARPA,POTOSÍ,PROVIDENCIA,"+
			"PUERRES,PUPIALES,RICAURTE,ROBERTO PAYÁN,SAMANIEGO,ANDONÁ,SAN BERNARDO,SAN LORENZO,SAN PABLO,SAN PEDRO DE CARTAGO,"+
			"SANTA BÁRBARA,SANTACRUZ,SAPUYES,TAMINANGO,TANGUA,SAN ANDRÉS DE TUMACO,TÚQUERRES,YACUANQUER,CÚCUTA,ÁBREGO,ARBOLEDAS,"+
			"BOCHALEMA,BUCARASICA,CÁCOTA,CÁCHIRA,CHINÁCOTA,CHITAGÁ,CONVENCIÓN,CUCUTILLA,DURANIA,EL CARMEN,EL TARRA,EL ZULIA,GRAMALOTE,"+
			"HACARÍ,HERRÁN,LABATECA,LA ESPERANZA,LA PLAYA,LOS PATIOS,LOURDES,MUTISCUA,OCAÑA,PAMPLONA,PAMPLONITA,PUERTO SANTANDER,"+
			"RAGONVALIA,SALAZAR,SAN CALIXTO,SAN CAYETANO,SANTIAGO,SARDINATA,SILOS,TEORAMA,TIBÚ,TOLEDO,VILLA CARO,VILLA DEL ROSARIO,"+
			"ARMENIA,BUENAVISTA,CALARCÁ,CIRCASIA,CÓRDOBA,FILANDIA,GÉNOVA,LA TEBAIDA,MONTENEGRO,PIJAO,QUIMBAYA,SALENTO,"+
			"PEREIRA,APÍA,BALBOA,BELÉN DE UMBRÍA,DOSQUEBRADAS,GUÁTICA,LA CELIA,LA VIRGINIA,MARSELLA,MISTRATÓ,PUEBLO RICO,QUINCHÍA,"+
			"SANTA ROSA DE CABAL,SANTUARIO,BUCARAMANGA,AGUADA,ALBANIA,ARATOCA,BARBOSA,BARICHARA,BARRANCABERMEJA,BETULIA,BOLÍVAR,CABRERA,"+
			"CALIFORNIA,CAPITANEJO,CARCASÍ,CEPITÁ,CERRITO,CHARALÁ,CHARTA,CHIMA,CHIPATÁ,CIMITARRA,CONCEPCIÓN,CONFINES,CONTRATACIÓN,"+
			"COROMORO,CURITÍ,EL CARMEN DE CHUCURÍ,EL GUACAMAYO,EL PEÑÓN,EL PLAYÓN,ENCINO,ENCISO,FLORIÁN,FLORIDABLANCA,GALÁN,GÁMBITA,"+
			"GIRÓN,GUACA,GUADALUPE,GUAPOTÁ,GUAVATÁ,GÜEPSA,HATO,JESÚS MARÍA,JORDÁN,LA BELLEZA,LANDÁZURI,LA PAZ,LEBRIJA,LOS SANTOS,"+
			"MACARAVITA,MÁLAGA,MATANZA,MOGOTES,MOLAGAVITA,OCAMONTE,OIBA,ONZAGA,PALMAR,PALMAS DEL SOCORRO,PÁRAMO,PIEDECUESTA,PINCHOTE,"+
			"PUENTE NACIONAL,PUERTO PARRA,PUERTO WILCHES,RIONEGRO,SABANA DE TORRES,SAN ANDRÉS,SAN BENITO,SAN GIL,SAN JOAQUÍN,"+
			"SAN JOSÉ DE MIRANDA,SAN MIGUEL,SAN VICENTE DE CHUCURÍ,SANTA BÁRBARA,SANTA HELENA DEL OPÓN,SIMACOTA,SOCORRO,SUAITA,"+
			"SUCRE,SURATÁ,TONA,VALLE DE SAN JOSÉ,VÉLEZ,VETAS,VILLANUEVA,ZAPATOCA,SINCELEJO,BUENAVISTA,CAIMITO,COLOSÓ,COROZAL,"+
			"COVEÑAS,CHALÁN,EL ROBLE,GALERAS,GUARANDA,LA UNIÓN,LOS PALMITOS,MAJAGUAL,MORROA,OVEJAS,PALMITO,SAMPUÉS,"+
			"SAN BENITO ABAD,SAN JUAN DE BETULIA,SAN MARCOS,SAN ONOFRE,SAN PEDRO,SAN LUIS DE SINCÉ,SUCRE,SANTIAGO DE TOLÚ,"+
			"TOLÚ VIEJO,IBAGUÉ,ALPUJARRA,ALVARADO,AMBALEMA,ANZOÁTEGUI,ARMERO,ATACO,CAJAMARCA,CARMEN DE APICALÁ,CASABIANCA,"+
			"CHAPARRAL,COELLO,COYAIMA,CUNDAY,DOLORES,ESPINAL,FALAN,FLANDES,FRESNO,GUAMO,HERVEO,HONDA,ICONONZO,LÉRIDA,"+
			"LÍBANO,SAN SEBASTIÁN DE MARIQUITA,MELGAR,MURILLO,NATAGAIMA,ORTEGA,PALOCABILDO,PIEDRAS,PLANADAS,PRADO,PURIFICACIÓN,"+
			"RIOBLANCO,RONCESVALLES,ROVIRA,SALDAÑA,SAN ANTONIO,SAN LUIS,SANTA ISABEL,SUÁREZ,VALLE DE SAN JUAN,VENADILLO,VILLAHERMOSA,VILLARRICA,"+
			"CALI,ALCALÁ,ANDALUCÍA,ANSERMANUEVO,ARGELIA,BOLÍVAR,BUENAVENTURA,GUADALAJARA DE BUGA,BUGALAGRANDE,CAICEDONIA,CALIMA,CANDELARIA,"+
			"CARTAGO,DAGUA,EL ÁGUILA,EL CAIRO,EL CERRITO,EL DOVIO,FLORIDA,GINEBRA,GUACARÍ,JAMUNDÍ,LA CUMBRE,LA UNIÓN,LA VICTORIA,"+
			"OBANDO,PALMIRA,PRADERA,RESTREPO,RIOFRÍO,ROLDANILLO,SAN PEDRO,SEVILLA,TORO,TRUJILLO,TULUÁ,ULLOA,VERSALLES,VIJES,YOTOCO,YUMBO,ZARZAL,"+
			"ARAUCA,ARAUQUITA,CRAVO NORTE,FORTUL,PUERTO RONDÓN,SARAVENA,TAME,YOPAL,AGUAZUL,CHÁMEZA,HATO COROZAL,"+
			"LA SALINA,MANÍ,MONTERREY,NUNCHÍA,OROCUÉ,PAZ DE ARIPORO,PORE,RECETOR,SABANALARGA,SÁCAMA,SAN LUIS DE PALENQUE,"+
			"TÁMARA,TAURAMENA,TRINIDAD,VILLANUEVA,MOCOA,COLÓN,ORITO,PUERTO ASÍS,PUERTO CAICEDO,PUERTO GUZMÁN,PUERTO LEGUÍZAMO,"+
			"SIBUNDOY,SAN FRANCISCO,SAN MIGUEL,SANTIAGO,VALLE DEL GUAMUEZ,VILLAGARZÓN,SAN ANDRÉS,PROVIDENCIA,LETICIA,EL ENCANTO,"+
			"LA CHORRERA,LA PEDRERA,LA VICTORIA,MIRITÍ – PARANÁ,PUERTO ALEGRÍA,PUERTO ARICA,PUERTO NARIÑO,PUERTO SANTANDER,TARAPACÁ,"+
			"INÍRIDA,BARRANCO MINAS,MAPIRIPANA,SAN FELIPE,PUERTO COLOMBIA,LA GUADALUPE,CACAHUAL,PANA PANA,MORICHAL,SAN JOSÉ DEL GUAVIARE,"+
			"CALAMAR,EL RETORNO,MIRAFLORES,MITÚ,CARURÚ,PACOA,TARAIRA,PAPUNAHUA,YAVARATÉ,PUERTO CARREÑO,LA PRIMAVERA,SANTA ROSALÍA,CUMARIBO")
			.split("\\s*,\\s*"));
	/**
	 * Five-digit codes paired by index with Lista_Mpios. The code of the selected name is sent as
	 * codmcpio, and traerdatos turns an incoming code back into its name. Arrays.asList returns a
	 * fixed-size list, so entries cannot be added or removed at run time.
	 */
	final List<String> Lista_CM = Arrays.asList(("05001,05002,05004,05021,05030,05031,05034,05036,05038,05040,05042,05044,05045,05051,"+
			"05055,05059,05079,05086,05088,05091,05093,05101,05107,05113,05120,05125,05129,05134,05138,05142,05145,05147,"+
			"05148,05150,05154,05172,05190,05197,05206,05209,05212,05234,05237,05240,05250,05264,05266,05282,05284,05306,"+
			"05308,05310,05313,05315,05318,05321,05347,05353,05360,05361,05364,05368,05376,05380,05390,05400,05411,05425,"+
			"05440,05467,05475,05480,05483,05490,05495,05501,05541,05543,05576,05579,05585,05591,05604,05607,05615,05628,"+
			"05631,05642,05647,05649,05652,05656,05658,05659,05660,05664,05665,05667,05670,05674,05679,05686,05690,05697,"+
			"05736,05756,05761,05789,05790,05792,05809,05819,05837,05842,05847,05854,05856,05858,05861,05873,05885,05887,"+
			"05890,05893,05895,08001,08078,08137,08141,08296,08372,08421,08433,08436,08520,08549,08558,08560,08573,"+
			"08606,08634,08638,08675,08685,08758,08770,08832,08849,11001,13001,13006,13030,13042,13052,13062,13074,"+
			"13140,13160,13188,13212,13222,13244,13248,13268,13300,13430,13433,13440,13442,13458,13468,13473,13490,"+
			"13549,13580,13600,13620,13647,13650,13654,13655,13657,13667,13670,13673,13683,13688,13744,13760,13780,"+
			"13810,13836,13838,13873,13894,15001,15022,15047,15051,15087,15090,15092,15097,15104,15106,15109,15114,"+
			"15131,15135,15162,15172,15176,15180,15183,15185,15187,15189,15204,15212,15215,15218,15223,15224,15226,"+
			"15232,15236,15238,15244,15248,15272,15276,15293,15296,15299,15317,15322,15325,15332,15362,15367,15368,"+
			"15377,15380,15401,15403,15407,15425,15442,15455,15464,15466,15469,15476,15480,15491,15494,15500,15507,"+
			"15511,15514,15516,15518,15522,15531,15533,15537,15542,15550,15572,15580,15599,15600,15621,15632,15638,"+
			"15646,15660,15664,15667,15673,15676,15681,15686,15690,15693,15696,15720,15723,15740,15753,15755,15757,"+
			"15759,15761,15762,15763,15764,15774,15776,15778,15790,15798,15804,15806,15808,15810,15814,15816,15820,"+
			"15822,15832,15835,15837,15839,15842,15861,15879,15897,17001,17013,17042,17050,17088,17174,17272,17380,"+
			"17388,17433,17442,17444,17446,17486,17495,17513,17524,17541,17614,17616,17653,17662,17665,17777,17867,"+
			"17873,17877,18001,18029,18094,18150,18205,18247,18256,18410,18460,18479,18592,18610,18753,18756,18785,"+
			"18860,19001,19022,19050,19075,19100,19110,19130,19137,19142,19212,19256,19290,19300,19318,19355,19364,"+
			"19392,19397,19418,19450,19455,19473,19513,19517,19532,19533,19548,19573,19585,19622,19693,19698,19701,"+
			"19743,19760,19780,19785,19807,19809,19821,19824,19845,20001,20011,20013,20032,20045,20060,20175,20178,"+
			"20228,20238,20250,20295,20310,20383,20400,20443,20517,20550,20570,20614,20621,20710,20750,20770,20787,"+
			"23001,23068,23079,23090,23162,23168,23182,23189,23300,23350,23417,23419,23464,23466,23500,23555,23570,"+
			"23574,23580,23586,23660,23670,23672,23675,23678,23682,23686,23807,23815,23855,25001,25019,25035,25040,"+
			"25053,25086,25095,25099,25120,25123,25126,25148,25151,25154,25168,25175,25178,25181,25183,25200,25214,"+
			"25224,25245,25258,25260,25269,25279,25281,25286,25288,25290,25293,25295,25297,25299,25307,25312,25317,"+
			"25320,25322,25324,25326,25328,25335,25339,25368,25372,25377,25386,25394,25398,25402,25407,25426,25430,"+
			"25436,25438,25473,25483,25486,25488,25489,25491,25506,25513,25518,25524,25530,25535,25572,25580,25592,"+
			"25594,25596,25599,25612,25649,25653,25658,25662,25718,25736,25740,25743,25745,25754,25758,25769,25772,"+
			"25777,25779,25781,25785,25793,25797,25799,25805,25807,25815,25817,25823,25839,25841,25843,25845,25851,"+
			"25862,25867,25871,25873,25875,25878,25885,25898,25899,27001,27006,27025,27050,27073,27075,27077,27099,"+
			"27135,27150,27160,27205,27245,27250,27361,27372,27413,27425,27430,27450,27491,27495,27580,27600,27615,"+
			"27660,27745,27787,27800,27810,41001,41006,41013,41016,41020,41026,41078,41132,41206,41244,41298,41306,"+
			"41319,41349,41357,41359,41378,41396,41483,41503,41518,41524,41530,41548,41551,41615,41660,41668,41676,"+
			"41770,41791,41797,41799,41801,41807,41872,41885,44001,44035,44078,44090,44098,44110,44279,44378,44420,"+
			"44430,44560,44650,44847,44855,44874,47001,47030,47053,47058,47161,47170,47189,47205,47245,47258,47268,"+
			"47288,47318,47460,47541,47545,47551,47555,47570,47605,47660,47675,47692,47703,47707,47720,47745,47798,"+
			"47960,47980,50001,50006,50110,50124,50150,50223,50226,50245,50251,50270,50287,50313,50318,50325,50330,"+
			"50350,50370,50400,50450,50568,50573,50577,50590,50606,50680,50683,50686,50689,50711,52001,52019,52022,"+
			"52036,52051,52079,52083,52110,52203,52207,52210,52215,52224,52227,52233,52240,52250,52254,52256,52258,"+
			"52260,52287,52317,52320,52323,52352,52354,52356,52378,52381,52385,52390,52399,52405,52411,52418,52427,"+
			"52435,52473,52480,52490,52506,52520,52540,52560,52565,52573,52585,52612,52621,52678,52683,52685,52687,"+
			"52693,52694,52696,52699,52720,52786,52788,52835,52838,52885,54001,54003,54051,54099,54109,54125,54128,"+
			"54172,54174,54206,54223,54239,54245,54250,54261,54313,54344,54347,54377,54385,54398,54405,54418,54480,"+
			"54498,54518,54520,54553,54599,54660,54670,54673,54680,54720,54743,54800,54810,54820,54871,54874,63001,"+
			"63111,63130,63190,63212,63272,63302,63401,63470,63548,63594,63690,66001,66045,66075,66088,66170,66318,"+
			"66383,66400,66440,66456,66572,66594,66682,66687,68001,68013,68020,68051,68077,68079,68081,68092,68101,"+
			"68121,68132,68147,68152,68160,68162,68167,68169,68176,68179,68190,68207,68209,68211,68217,68229,68235,"+
			"68245,68250,68255,68264,68266,68271,68276,68296,68298,68307,68318,68320,68322,68324,68327,68344,68368,"+
			"68370,68377,68385,68397,68406,68418,68425,68432,68444,68464,68468,68498,68500,68502,68522,68524,68533,"+
			"68547,68549,68572,68573,68575,68615,68655,68669,68673,68679,68682,68684,68686,68689,68705,68720,68745,"+
			"68755,68770,68773,68780,68820,68855,68861,68867,68872,68895,70001,70110,70124,70204,70215,70221,70230,"+
			"70233,70235,70265,70400,70418,70429,70473,70508,70523,70670,70678,70702,70708,70713,70717,70742,70771,"+
			"70820,70823,73001,73024,73026,73030,73043,73055,73067,73124,73148,73152,73168,73200,73217,73226,73236,"+
			"73268,73270,73275,73283,73319,73347,73349,73352,73408,73411,73443,73449,73461,73483,73504,73520,73547,"+
			"73555,73563,73585,73616,73622,73624,73671,73675,73678,73686,73770,73854,73861,73870,73873,76001,76020,"+
			"76036,76041,76054,76100,76109,76111,76113,76122,76126,76130,76147,76233,76243,76246,76248,76250,76275,"+
			"76306,76318,76364,76377,76400,76403,76497,76520,76563,76606,76616,76622,76670,76736,76823,76828,76834,"+
			"76845,76863,76869,76890,76892,76895,81001,81065,81220,81300,81591,81736,81794,85001,85010,85015,85125,"+
			"85136,85139,85162,85225,85230,85250,85263,85279,85300,85315,85325,85400,85410,85430,85440,86001,86219,"+
			"86320,86568,86569,86571,86573,86749,86755,86757,86760,86865,86885,88001,88564,91001,91263,91405,91407,"+
			"91430,91460,91530,91536,91540,91669,91798,94001,94343,94663,94883,94884,94885,94886,94887,94888,95001,"+
			"95015,95025,95200,97001,97161,97511,97666,97777,97889,99001,99524,99624,99773")
			.split("\\s*,\\s*"));
}
