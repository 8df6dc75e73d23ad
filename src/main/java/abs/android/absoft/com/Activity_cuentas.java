/*
 * Lets the user create or edit an account made of a code, a description, a third text field and a
 * C or D type. It saves the account through SOAP calls and mirrors it in the local Cuenta table.
 * onStart reads the server address, a stored comment string, the logged-in company and the
 * launching intent's extras, and prefills the form when an existing account is opened. Saving runs
 * grabar, then crearDialogSelect1, then MiTareaAsincronaDialog, which asks Cr0090 whether the
 * company-prefixed code exists and then updates it with Cr0092 or registers it with Cr0094N. In
 * guide mode it also reports the step with Cr0096, may rewrite the Registro row's Coment and
 * returns to Guia_inicio, while results reach the UI through shared fields such as respQuery,
 * query and msgboxfinal.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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

public class Activity_cuentas extends Activity {

	/**
	 * Which screen launched this one; "guia" turns on guide mode and "cuenta" prefills the form.
	 * It is passed on unchanged when going back.
	 */
	String fromform;
	String adress_Tip,codeClient,tipo_layout;
	
	String titulo1;
	String msg1, msg2, msg5, msg6, msg7;
	String msg8;
	String dialSel;
	String msg17, msg18;
	String msg26;
	String msg43, msg44, msg45, msg46, msg49;
	String optio5, optio3, optio4, optio6, opti74;
	String optio33;
	String pagweb;
	SqllocalConjunto invwizard;
	SQLiteDatabase database;
	Spinner spinner1;
	EditText txt_1, txt_2, txt_3;
	/**
	 * Progress value for pDialog. The background steps set it before each call to reconteo, and
	 * onProgressUpdate reads this field rather than the published values.
	 */
	int contador23;
	private ProgressDialog pDialog;
	private MiTareaAsincronaDialog tarea2;
	/**
	 * respQuery is the outcome of the last save: "YP" for an update, "SP" for a new registration,
	 * "N" for any failure. onPostExecute picks its toast from it.
	 */
	String res, respQuery;
	String type = "";
	String actualCompany, actualTipoUser, permisos;
	/**
	 * Distinct option-menu ids above Menu.FIRST, matched in onOptionsItemSelected.
	 */
	private static final int MNU_OPC2 = Menu.FIRST + 1;
	private static final int MNU_OPC3 = Menu.FIRST + 2;
	private static final int MNU_OPC4 = Menu.FIRST + 3;
	/**
	 * query_No chooses the task branch, "facturar" to save and "vervideo" to fetch the video.
	 * query is set only by updateGuia, to "CCG1" or "CCG3", and makes onPostExecute leave for
	 * Guia_inicio.
	 */
	String query_No, query;
	/**
	 * Message shown in pDialog on the next progress update; each SOAP step sets it before calling
	 * reconteo.
	 */
	String msgboxfinal;
	String SOAP_ACTION;
	String METHOD_NAME;
	String servidor;
	String emailreg,passwordreg;
	/**
	 * Form values copied on the UI thread before the task runs, so the background calls never read
	 * them half-typed. spin holds "C" or "D" when saving, but the incoming type text when
	 * prefilling.
	 */
	String textoselected1, textoselected2, textoselected3,spin;
	String tc,tipo_cuentaC,tipo_cuentaD;
	/**
	 * Step code sent to Cr0096: "CCG" after a new registration, "CCG2" after an update of an
	 * existing code.
	 */
	String camp1;
	String actualCompName;
	/**
	 * guia is a 16-character slice of all_comment taken by verificar_server. guide is "S" in guide
	 * mode and "N" otherwise.
	 */
	String guia, guide;
	String all_comment,VideoNo;
	String msgb103;
	String msgb111;
	/**
	 * Three characters cut from all_comment and sent as campS on every SOAP request.
	 */
	String SWB;
	String msgb185;
	String lay136;
	/**
	 * Code the server assigns in regcuenta; regAccount stores it behind the company prefix.
	 */
	String codCu;

	
	String servhtt;
	{
		// Default URL prefix, replaced by verificar_server in onStart before any request is built.
		servhtt = "http://";
		guide = "N";
		codCu = "";
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Only labels are loaded here. Data and widgets are set up in onStart, so they are
		// refreshed each time the screen becomes visible again.
		setContentView(R.layout.cuentas_para_gastos);
		
		Resources res=getResources();
		
		titulo1= res.getString(R.string.accounts);
		pagweb=res.getString(R.string.descweb);
		dialSel=res.getString(R.string.dialog1);
		optio5 = res.getString(R.string.option9);	
		msg1=res.getString(R.string.msgb110);
		msg8=res.getString(R.string.msgb109);
		msg17=res.getString(R.string.save);
		msg18=res.getString(R.string.msgb18);
	    msg26 = res.getString(R.string.msgb104);
	    msg43 = res.getString(R.string.msgb43);
	    msg44 = res.getString(R.string.msgb106);
	    msg45 = res.getString(R.string.msgb105);
	    msg46 = res.getString(R.string.msgb107);
	    msg49=res.getString(R.string.lay49);
		optio3 = res.getString(R.string.butrep9);
		optio4 = res.getString(R.string.option3);
		optio6 = res.getString(R.string.option6);
		optio33= res.getString(R.string.option33);
		opti74=res.getString(R.string.option74);	
		VideoNo=res.getString(R.string.videoproveedores);
		msgb103=res.getString(R.string.msgb108);
		tipo_cuentaC=res.getString(R.string.tipo_cuentaC);
		tipo_cuentaD=res.getString(R.string.tipo_cuentaD);
		msgb111=res.getString(R.string.msgb111);
		lay136=res.getString(R.string.lay136);	
		msgb185=res.getString(R.string.msgb185);
		
		// Pans the window instead of resizing it when the keyboard opens, so the form fields stay
		// where they are.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		final ActionBar ac = (ActionBar) findViewById(R.id.actionbar);

		// The home icon opens the descweb page in a browser, and the extra action opens the same
		// menu dialog as the settings button.
		ac.setHomeAction(new ActionBar.Action() {

			@Override
			public void performAction(View view) {
				final Uri uri = Uri.parse(pagweb);
				final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}

			@Override
			public int getDrawable() {
				return R.drawable.ic_launcher2;
			}
		});

		ac.addAction(new ActionBar.Action() {

			@Override
			public void performAction(View view) {
				crearDialogMenu();

			}

			@Override
			public int getDrawable() {
				return R.drawable.click_settings2;

			}
		});
		ac.setTitle("POS Mobile   " + titulo1);
		
	}//Cierre onCreate

	@Override
	protected void onStart() {
		super.onStart();

		// Opening and at once closing the database makes the helper create or open the bdconjunto
		// file early; the later write steps reopen it through invwizard.
		invwizard = new SqllocalConjunto(this.getApplicationContext(),
				"bdconjunto", null);
		database = invwizard.getWritableDatabase();
		if (database!=null) database.close();
		
		//Creo el control de los componentes del layout
		obtenerComponentes();

		//Se crea el array para el spiner
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
		        this, R.array.tipo_cuenta, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// The adapter has to be in place before traerdatos, which reads it back to find the
		// prefilled type's position.
		spinner1.setAdapter(adapter);// el modelo (le envio el valor de opciones adapter)
		
		traerdatos();
		// Fills servidor, servhtt and SWB, which every SOAP method of the task needs.
		verificar_server();

	}//Cierre on Start

	private void obtenerComponentes() {
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		txt_1 = (EditText) findViewById(R.id.tb_1);
		txt_2 = (EditText) findViewById(R.id.tb_2);
		txt_3 = (EditText) findViewById(R.id.tb_3);
	}//Cierre obtenerComponentes()

	public void verificar_server(){
		String cadena = Metodos.verificarServer(getApplicationContext());
		 
		// Splits the setup string on ¬ with any surrounding spaces. Field 4 is the comment string,
		// 5 the server host and 6 the URL prefix.
		List<String> elephantList2 = Arrays.asList(cadena.split("\\s*¬\\s*"));
		 servidor=elephantList2.get(5);
		 servhtt=elephantList2.get(6);
		 
		 
		 all_comment=elephantList2.get(4);
		
		 // substring(48, 51) takes 3 characters and substring(35, 51) takes 16. all_comment must
		 // therefore be at least 51 characters long, or these calls throw.
		 SWB =all_comment.substring(48, 51);
		 guia=all_comment.substring(35, 51);
	}
	
	
	@Override
	public void onStop() {
		super.onStop();
	}

	private void traerdatos() {
		SharedPreferences sp = getApplicationContext()
				.getSharedPreferences("Variables", Context.MODE_PRIVATE);
		emailreg = sp.getString("emailreg", "");
		passwordreg = sp.getString("passwordreg", "");
		
		String cadena=Metodos.datosCompany(getApplicationContext(), emailreg, passwordreg);
		// Company data comes back ¬-separated too; fields 0, 1, 2 and 6 are the company code, user
		// type, permissions and company name.
		List<String> elephantList = Arrays.asList(cadena.split("\\s*¬\\s*"));		
		actualCompany = elephantList.get(0);
		actualTipoUser = elephantList.get(1);	
		permisos=elephantList.get(2);
		actualCompName=elephantList.get(6);
		
		// getExtras is read without a null check, so the launching intent must carry a bundle.
		Bundle bundle = this.getIntent().getExtras();
		fromform = bundle.getString("fromform");
		tipo_layout = bundle.getString("tipo_layout");
		adress_Tip = bundle.getString("adress_Tip");
		codeClient = bundle.getString("codeClient");
		
		if ("guia".equalsIgnoreCase(fromform)){
			guide = "S";
		}
		
		// Opening an existing account locks the code field so the save targets the same code. The
		// third field comes from textoselected4 and the type from textoselected3.
		if ("cuenta".equalsIgnoreCase(fromform)) {
			txt_1.setEnabled(false);
			txt_1.setText(bundle.getString("textoselected1"));
			txt_2.setText(bundle.getString("textoselected2"));
			txt_3.setText(bundle.getString("textoselected4"));
			spin= bundle.getString("textoselected3");
			
			// The incoming type is matched to the spinner by label. Text that matches neither
			// label leaves the spinner on its first entry.
			if(tipo_cuentaC.equalsIgnoreCase(spin)){
				@SuppressWarnings("unchecked")
				ArrayAdapter<String> conditionAdapter = (ArrayAdapter<String>) spinner1
						.getAdapter();
				int spinnerPos = conditionAdapter.getPosition(tipo_cuentaC);
				spinner1.setSelection(spinnerPos);
			}else{
				if(tipo_cuentaD.equalsIgnoreCase(spin)){
					@SuppressWarnings("unchecked")
					ArrayAdapter<String> conditionAdapter = (ArrayAdapter<String>) spinner1.getAdapter();
					int spinnerPos = conditionAdapter.getPosition(tipo_cuentaD);
					spinner1.setSelection(spinnerPos);
				}
			}
		}
	}// Cierre traerdatos

	public void grabar(View view) {
		// The description is the only required field. An empty code is still allowed and makes
		// Cr0090 look up the company prefix alone.
		if ("".equalsIgnoreCase(txt_2.getText().toString())) {
			Toast.makeText(getApplicationContext(), msg8, Toast.LENGTH_LONG)
					.show();
		} else {
			crearDialogSelect1();
		}
	}

	public void limpiar(View view) {
		clean();
	}

	private void clean() {
		txt_1.setEnabled(true);
		txt_1.setText("");
		txt_2.setText("");
		txt_3.setText("");
	}// Cierre clean

	public void buscar(View view) {
		// Opens the account list seeded with the current code and description. This screen
		// finishes, and guide mode is handed on through "guia" and "fromform".
		Intent i = new Intent(this, Activity_list5.class);
		Bundle b = new Bundle();
		b.putString("actualCompany", actualCompany);
		b.putString("actualTipoUser", actualTipoUser);
		b.putString("titrepor", "cuenta");
		b.putString("textIni", txt_2.getText().toString());
		b.putString("docIni", txt_1.getText().toString());
		b.putString("emailreg", emailreg);
		b.putString("permisos", permisos);
		if (guide.equalsIgnoreCase("S")) {
			b.putString("guia", "S");
			b.putString("fromform", "guia");
		}
		i.putExtras(b);
		startActivity(i);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Menu items: list (only for user type "A"), video and clear, matching three of the
		// buttons in crearDialogMenu.
		menu.add(0, MNU_OPC3, Menu.NONE, optio5)
				.setIcon(R.drawable.colorscm);
		menu.add(0, MNU_OPC4, Menu.NONE,
				msg49).setIcon(R.drawable.youtube);
				menu.add(0, MNU_OPC2, Menu.NONE, optio4)
				.setIcon(R.drawable.ccleaner);
		return true;

	}//Cierre onCreateOptionsMenu

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case MNU_OPC2:
			clean();
			return true;

		case MNU_OPC3:

			// Other user types get no list, yet the selection still counts as handled because true
			// is returned.
			if ("A".equalsIgnoreCase(actualTipoUser)) {
				Intent i = new Intent(this, Activity_list5.class);
				Bundle b = new Bundle();
				b.putString("actualCompany", actualCompany);
				b.putString("actualTipoUser", actualTipoUser);
				b.putString("titrepor", "cuenta");
				b.putString("textIni", txt_2.getText().toString());
				b.putString("docIni", txt_1.getText().toString());
				b.putString("emailreg", emailreg);
				b.putString("permisos", permisos);
				if (guide.equalsIgnoreCase("S")) {
					b.putString("guia", "S");
					b.putString("fromform", "guia");
				}
				i.putExtras(b);
				startActivity(i);
				finish();
			} 
			return true;
			
		case MNU_OPC4:
			query_No="vervideo";
			// The progress dialog has to be built before execute, because onPreExecute shows it
			// and attaches the cancel listener.
			pDialog = new ProgressDialog(Activity_cuentas.this);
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
	}//Cierre onOptionsItemSelected

	//Menú
	public void crearDialogMenu() {

		// Reuses the save dialog layout with all four buttons shown: list, video, clear and close.
		// The dialog cannot be dismissed by back or outside touch, so one of the buttons has to
		// close it.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_save_fra);
		dialog.show();

		TextView eti = (TextView) dialog.findViewById(R.id.tview_3);
		eti.setVisibility(View.VISIBLE);
		eti.setText(dialSel);

		Button botoninv = (Button) dialog.findViewById(R.id.bt_1);
		Button botondoc = (Button) dialog.findViewById(R.id.bt_2);
		Button botonsal = (Button) dialog.findViewById(R.id.bt_3);
		Button botonayu = (Button) dialog.findViewById(R.id.bt_4);

		botoninv.setVisibility(View.VISIBLE);
		botondoc.setVisibility(View.VISIBLE);
		botonsal.setVisibility(View.VISIBLE);
		botonayu.setVisibility(View.VISIBLE);

		botoninv.setText(optio5);
		botondoc.setText(msg49);
		botonsal.setText(optio4);
		botonayu.setText(optio6);

		botoninv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				Intent i = new Intent(Activity_cuentas.this, Activity_list5.class);
				Bundle b = new Bundle();
				b.putString("actualCompany", actualCompany);
				b.putString("actualTipoUser", actualTipoUser);
				b.putString("titrepor", "cuenta");
				b.putString("textIni", txt_2.getText().toString());
				b.putString("docIni", txt_1.getText().toString());
				b.putString("emailreg", emailreg);
				b.putString("permisos", permisos);
				if (guide.equalsIgnoreCase("S")) {
					b.putString("guia", "S");
					b.putString("fromform", "guia");
				}
				i.putExtras(b);
				startActivity(i);
				finish();
			}
		});

		botondoc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				query_No="vervideo";
				pDialog = new ProgressDialog(Activity_cuentas.this);
				pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pDialog.setMessage("Procesando...");
				pDialog.setCancelable(false);
				pDialog.setCanceledOnTouchOutside(false);
				pDialog.setMax(100);
				tarea2 = new MiTareaAsincronaDialog();
				tarea2.execute();
			}
		});

		botonsal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				clean();
			}
		});

		botonayu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

	}//Cierre crearDialogMenu
	
	public void crearDialogSelect1() {
		// Confirmation before saving. Only bt_1 and bt_2 are shown; bt_1 starts the save task and
		// bt_2 just closes the dialog.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_save_fra);
		dialog.show();

		TextView eti = (TextView) dialog.findViewById(R.id.tview_3);
		eti.setVisibility(View.VISIBLE);
		eti.setText(msg17);

		Button botoninv = (Button) dialog.findViewById(R.id.bt_1);
		Button botondoc = (Button) dialog.findViewById(R.id.bt_2);

		botoninv.setVisibility(View.VISIBLE);
		botondoc.setVisibility(View.VISIBLE);

		botoninv.setText(msg17);
		botondoc.setText(msg18);

		botoninv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				query_No = "facturar";
				// The fields are read here on the UI thread before the task starts. Only the code
				// is trimmed; the description and the third field are sent as typed, the spinner's type as C or D.
				textoselected1 = txt_1.getText().toString().trim();
				textoselected2 = txt_2.getText().toString();
				textoselected3 = txt_3.getText().toString();
				spin = tipo_cuentaC.equals(String.valueOf(spinner1.getSelectedItem())) ? "C" : "D";

				pDialog = new ProgressDialog(Activity_cuentas.this);
				pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pDialog.setMessage("Procesando...");
				pDialog.setCancelable(false);
				pDialog.setCanceledOnTouchOutside(false);
				pDialog.setMax(100);
				tarea2 = new MiTareaAsincronaDialog();
				tarea2.execute();
			}
		});

		botondoc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

	}// Cierre crearDialogSelect1()

	/**
	 * Runs each network job off the UI thread. doInBackground picks the job from query_No, and
	 * onPostExecute reports the outcome from respQuery and query.
	 */
	private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> {
		public void reconteo() {
			// Sends the current contador23 to onProgressUpdate on the UI thread.
			publishProgress(contador23);
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			reconteo();
			// In guide mode, updateGuia runs after the save and uses the camp1 that
			// consultarCuentas set.
			if (query_No.equals("facturar")){
				consultarCuentas();
				if ("S".equalsIgnoreCase(guide)){
					updateGuia();
				}
			}else {
				// Clearing respQuery keeps a video request from showing the result toast of an
				// earlier save.
				respQuery = "";
				vervideo();
			}
			
			// The result is true on every path, so onPostExecute always dismisses pDialog;
			// failures show up only through respQuery.
			return true;
		}

		public void vervideo() {
			String NAMESPACE = servhtt + servidor + "/";
			String URL = servhtt + servidor + "/service/ServicioRes.asmx";
			String SOAP_ACTION = servhtt + servidor + "/Cr0033";
			String METHOD_NAME = "Cr0033";

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("camp1", VideoNo);
			request.addProperty("camp2", "ABSOFT1813");
			request.addProperty("campS", SWB);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			HttpTransportSE transporte = new HttpTransportSE(URL);
			try {
				contador23 = 50;
				msgboxfinal = opti74;
				reconteo();

				transporte.call(SOAP_ACTION, envelope);

				SoapPrimitive resultado_xml = (SoapPrimitive) envelope
						.getResponse();

				// The service returns a link as text. It is opened in a browser only when its
				// scheme is http or https; anything else is just logged.
				Uri uri = Uri.parse(resultado_xml.toString().trim());
				String scheme = uri.getScheme();
				if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
					Intent intub = new Intent(Intent.ACTION_VIEW, uri);
					intub.addCategory(Intent.CATEGORY_BROWSABLE);
					startActivity(intub);
				} else {
					Log.i("error", "direccion del video no valida");
				}

			} catch (Exception e) {
				Log.i("error", "error consiguiendo nombre del video");
			}
		}// Cierre vervideo

		private void consultarCuentas() {
			String NAMESPACE = servhtt + servidor + "/";
			String URL = servhtt + servidor + "/service/ServicioRes.asmx";
			String SOAP_ACTION = servhtt + servidor + "/Cr0090";
			String METHOD_NAME = "Cr0090";

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			// The lookup key is the company code joined to the trimmed account code; company "07"
			// and code "AB1" give "07AB1".
			request.addProperty("camp1", actualCompany + textoselected1);
			request.addProperty("camp2", "ABSOFT1813");
			request.addProperty("campS", SWB);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			HttpTransportSE transporte = new HttpTransportSE(URL);
			try {
				contador23 = 10;
				msgboxfinal = msg26;
				reconteo();

				transporte.call(SOAP_ACTION, envelope);
				SoapPrimitive resultado_xml = (SoapPrimitive) envelope
						.getResponse();
				// The reply is read as a count. Text that is not a number throws, which is caught
				// below and reported as "N".
				int querys = Integer.parseInt(resultado_xml.toString());
				
				// respQuery is set to "YP" here and then replaced by updatecuenta with its own
				// result.
				if(querys>0){//si el código existe
					respQuery="YP";
					camp1="CCG2";
					updatecuenta();
					
				}else{//si el código NO existe
					camp1="CCG";
					regcuenta();
					
				}

			} catch (Exception e) {
				respQuery = "N";
				Log.i("problema", "el resultado cuenta " + e);
			}
		}//Cierre consultarCuenta()

		public void updatecuenta() {
			String NAMESPACE = servhtt + servidor + "/";
			String URL = servhtt + servidor + "/service/ServicioRes.asmx";
			String SOAP_ACTION = servhtt + servidor + "/Cr0092";
			String METHOD_NAME = "Cr0092";

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			// The same company-prefixed key as the lookup chooses the server record to change.
			request.addProperty("camp1", actualCompany + textoselected1);
			request.addProperty("camp2", textoselected2);
			request.addProperty("camp3", spin);
			request.addProperty("camp4", textoselected3);
			request.addProperty("camp5", "ABSOFT1813");
			request.addProperty("campS", SWB);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			HttpTransportSE transporte = new HttpTransportSE(URL);
			try {
				contador23 = 80;
				msgboxfinal = msg43;
				reconteo();
				transporte.call(SOAP_ACTION, envelope);
				
				SoapPrimitive resultado = (SoapPrimitive) envelope.getResponse();
				String resultado1 = resultado.toString();

				// Only the reply "1" counts as success, and only then is the local row updated.
				if (resultado1.equals("1")) {
					respQuery = "YP";
					updAccount();
				} else {
					respQuery = "N";
				}

			} catch (Exception e) {
				Log.i("problema", "al modificar cuenta" + e);
				respQuery = "N";
			}
		}//Cierre updateCuenta

		public void updAccount() {
			// Runs on the task's thread and reopens the database the onStart step closed. It is
			// closed again after the update.
			database = invwizard.getWritableDatabase();
			if (database!=null){
			ContentValues nuevoReg = new ContentValues();
			nuevoReg.put("DESCR", txt_2.getText().toString());
			// Matches the local row on the company-prefixed form of the trimmed code sent to the
			// server, as regAccount stores it.
			database.update("Cuenta", nuevoReg, "DOCUMENT=?", new String[] { actualCompany + textoselected1 });
			database.close();
			}
		}//Cierre updAccount()

		public void regcuenta() {

			String NAMESPACE = servhtt + servidor + "/";
			String URL = servhtt + servidor + "/service/ServicioRes.asmx";
			String SOAP_ACTION = servhtt + servidor + "/Cr0094N";
			String METHOD_NAME = "Cr0094N";

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			// Only the company is sent, without the typed code; the server returns the new
			// account's code.
			request.addProperty("camp1", actualCompany);
			request.addProperty("camp2", textoselected2);
			request.addProperty("camp3", "1");
			request.addProperty("camp4", spin);
			request.addProperty("camp5", textoselected3);
			request.addProperty("camp6", "ABSOFT1813");
			request.addProperty("campS", SWB);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);
			HttpTransportSE transporte = new HttpTransportSE(URL);
			try {
				contador23 = 80;
				msgboxfinal = msg46;
				reconteo();
				transporte.call(SOAP_ACTION, envelope);
				// The reply is read as a nested object. Property 0 holds "S" on success and
				// property 1 the new code; any other shape throws and is reported as "N".
				SoapObject resSoap =(SoapObject)envelope.getResponse();
				
				SoapObject ic1 = (SoapObject) resSoap.getProperty(0);
				
				String error = ic1.getProperty(0).toString();
				
				if(error.equals("S")){
					respQuery = "SP";
					codCu = ic1.getProperty(1).toString();
					regAccount();
				}else{
					 respQuery = "N"; //problema al registrar en el servidor
				}
			} catch (Exception e) {
				Log.i("problema", "al grabar nuevo cuenta" + e);
				respQuery = "N";
			}
		}//Cierre regcuenta()
		
		public void regAccount() {
			database = invwizard.getWritableDatabase();
			if (database!=null){
				ContentValues nuevoReg = new ContentValues();
				nuevoReg.put("Company", actualCompany);
				// The local key uses the same company-plus-code form as the server lookup; company
				// "07" with a returned code "15" is stored as "0715".
				nuevoReg.put("DOCUMENT", actualCompany+codCu);
				nuevoReg.put("DESCR", txt_2.getText().toString());
				database.insert("Cuenta", null, nuevoReg);

				database.close();
			}
		}//Cierre regAccount()

		@Override
		protected void onProgressUpdate(Integer... values) {
			// Progress and message come from the shared fields, not from values.
			pDialog.setProgress(contador23);
			// mensajes de reporte segun procedimiento
			pDialog.setMessage(msgboxfinal);
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected void onPreExecute() {
			// pDialog is built non-cancelable, so this listener fires only if the dialog is
			// cancelled from code.
			pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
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
				// The guide outcomes come first: after a confirmed guide step, the form is cleared
				// and the user goes back to Guia_inicio. Otherwise the toast follows respQuery.
				if("CCG1".equalsIgnoreCase(query) && "S".equalsIgnoreCase(guide)){
					clean();
					Toast.makeText(getApplicationContext(), lay136, Toast.LENGTH_LONG).show();
					Intent ta = new Intent(Activity_cuentas.this, Guia_inicio.class);
					Bundle b = new Bundle();
					b.putString("actualCompany", actualCompany);
					b.putString("actualCompName", actualCompName);
					b.putString("fromform", fromform);
					b.putString("emailreg", emailreg);
					b.putString("actualTipoUser", actualTipoUser);
					b.putString("permisos", permisos);
					ta.putExtras(b);
					startActivity(ta);
					finish();
				}else if("CCG3".equalsIgnoreCase(query) && "S".equalsIgnoreCase(guide)){
					clean();
					Toast.makeText(getApplicationContext(), lay136, Toast.LENGTH_LONG).show();
					Intent ta = new Intent(Activity_cuentas.this, Guia_inicio.class);
					Bundle b = new Bundle();
					b.putString("actualCompany", actualCompany);
					b.putString("actualCompName", actualCompName);
					b.putString("fromform", fromform);
					b.putString("emailreg", emailreg);
					b.putString("actualTipoUser", actualTipoUser);
					b.putString("permisos", permisos);
					ta.putExtras(b);
					startActivity(ta);
					finish();
				}else if ("N".equalsIgnoreCase(respQuery)) {
					Toast.makeText(getApplicationContext(), optio33,
							Toast.LENGTH_LONG).show();
				} else if ("YP".equalsIgnoreCase(respQuery)) {
					Toast.makeText(getApplicationContext(), msg44,
							Toast.LENGTH_LONG).show();
					clean();
				} else if ("SP".equalsIgnoreCase(respQuery)) {
					Toast.makeText(getApplicationContext(), msg45,
							Toast.LENGTH_LONG).show();
					clean();
				}
			}
		}// Cierre onPostExecute
	}// Cierre MiTareaAsincronaDialog()
	
	/**
	 * Tells the server which guide step was completed: camp1 "CCG" after a registration, "CCG2"
	 * after an update. Only the reply "-1" sets query and rewrites the local Registro comment.
	 */
	private void updateGuia() {
		METHOD_NAME = "Cr0096";
		SOAP_ACTION = servhtt + servidor + "/Cr0096";
		String NAMESPACE = servhtt + servidor + "/";
		String URL = servhtt + servidor	+ "/service/ServicioRes.asmx";

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("camp1", camp1);
		request.addProperty("camp2", actualCompany);
		request.addProperty("camp3", "ABSOFT1813");
		request.addProperty("campS", SWB);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);
		HttpTransportSE transporte = new HttpTransportSE(URL);
		try {
			// Errors are only logged, so a failed guide call leaves query as it was and the save
			// result is still reported.
			transporte.call(SOAP_ACTION, envelope);
			SoapPrimitive resultado_xml = (SoapPrimitive) envelope.getResponse();
			res = resultado_xml.toString();

			if ("CCG".equalsIgnoreCase(camp1)
					&& "-1".equalsIgnoreCase(res)) {
				query = "CCG1";
				act_reg();								
			}if ("CCG2".equalsIgnoreCase(camp1)
					&& "-1".equalsIgnoreCase(res)) {
				query = "CCG3";
				act_reg();
			}
		} catch (Exception e) {
			Log.i("donlogi", "pasa5_" + e);
		}
	}//Cierre updateGuia

	private void act_reg() {
		String new_guia ;
		// The character at index 9 of guia is replaced by "1": "ABCDEFGHIJKLMNOP" becomes
		// "ABCDEFGHI1KLMNOP", and the length stays 16.
		String numgui=guia.substring(0, 9);
		String mg=guia.substring(10, 16);
		new_guia =numgui+"1"+mg;
		database = invwizard.getWritableDatabase();
		if (database!=null){
			String[] args = { emailreg  };//aca se le envia el email que esta logueado
			ContentValues nuevoReg = new ContentValues();

			nuevoReg.put("Company", actualCompany);
			// Rebuilds the 51-character comment: character 0, then "*" in place of character 1,
			// then characters 2 to 34, then the new guide slice. Characters past index 50 are
			// dropped.
			if(!"".equalsIgnoreCase(all_comment)){
				String per1=all_comment.substring(0, 1);
				String bsonar=all_comment.substring(2, 35);
				nuevoReg.put("Coment", per1+"*"+bsonar+new_guia);
			}
			// The update targets the Registro row of the logged-in email.
			database.update("Registro", nuevoReg, "Mail=?", args);

			database.close();
		}
	}//Cierre act_reg

	//Atrás
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to Guia_inicio in guide mode and to Activity_submenu_1 otherwise, carrying the
		// session values. This screen finishes in both cases.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ("S".equalsIgnoreCase(guide)) {
				Intent ta = new Intent(Activity_cuentas.this, Guia_inicio.class);
				Bundle b = new Bundle();
				b.putString("actualCompany", actualCompany);
				b.putString("actualCompName", actualCompName);
				b.putString("fromform", fromform);
				b.putString("emailreg", emailreg);
				b.putString("actualTipoUser", actualTipoUser);
				b.putString("permisos", permisos);
				ta.putExtras(b);
				startActivity(ta);
				finish();
			}else {
				Intent ta = new Intent(Activity_cuentas.this, Activity_submenu_1.class);
				Bundle b = new Bundle();
				b.putString("actualCompany", actualCompany);
				b.putString("actualCompName", actualCompName);
				b.putString("fromform", fromform);
				b.putString("emailreg", emailreg);
				b.putString("actualTipoUser", actualTipoUser);
				b.putString("permisos", permisos);
				ta.putExtras(b);
				startActivity(ta);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}//cierre
}// Cierre general
