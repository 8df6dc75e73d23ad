/*
 * Lets the user view, add and delete text entries attached to one product, through a SOAP web
 * service. onStart reads the server settings, finds the views, sets the listeners and starts a
 * background task that loads the entry list. The save and delete confirmations set query_No, build
 * a new pDialog and start a new task, which uses query_No to pick the save, delete or list call.
 * Save and delete reload the list in the same background run when the service answers "1". The UI
 * thread and the task share the activity fields query_No, res, respQuery, contador23, msgboxfinal
 * and empresasList.
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_adds_prod extends Activity {
	SQLiteDatabase database;
	SqllocalConjunto invwizard;
	String titulo1,pagweb,optio5,optio6,optio34,msg17,msg18,msg49,msg31,msg35,optio33;
	String msg51,msgboxfinal,opti74,save_apor,actualCompany,actualCompName,Code_Pro,servidor,servhtt = "http://";
	String Product,dialog15,dialSel,SWB,all_comment,emailreg,res,Texto_a_eliminar,query_No,VideoNo,respQuery;
	EditText text_Observ;
	TextView descr_pro;
	/**
	 * Progress value shared with the task: it is written on the background thread and read in
	 * onProgressUpdate. The parameter passed to publishProgress is not used.
	 */
	int contador23 = 0;
	private ProgressDialog pDialog;
	private MiTareaAsincronaDialog tarea2;
	private Button btn_save;
	/**
	 * Holds the rows that poneritems binds to the list. queryProductosCompra swaps in a whole new
	 * list rather than changing this one.
	 */
	List<Class1> empresasList    = new ArrayList<Class1>();
	private ListView lista_1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adds_prod);
		Resources res = getResources();
		 titulo1 = String.format(res.getString(R.string.lay89));
		pagweb = String.format(res.getString(R.string.descweb));
		optio5 = String.format(res.getString(R.string.option5));
		optio6 = String.format(res.getString(R.string.option6));
		optio34 = String.format(res.getString(R.string.option34));
		msg17 = String.format(res.getString(R.string.save));
		msg18 = String.format(res.getString(R.string.msgb18));
		msg31 =  String.format(res.getString(R.string.lay31));
		msg35 =  String.format(res.getString(R.string.lay35));
		msg49 =  String.format(res.getString(R.string.lay49));
		msg51 =  String.format(res.getString(R.string.lay51));
		opti74 = String.format(res.getString(R.string.option74));
		optio33 = String.format(res.getString(R.string.option33));
		save_apor = String.format(res.getString(R.string.save));
		dialSel = String.format(res.getString(R.string.dialog1));
		dialog15 = String.format(res.getString(R.string.dialog15));
		VideoNo = String.format(res.getString(R.string.videoprod));
		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setHomeAction(new ActionBar.Action(){
			@Override
			public void performAction(View view) {
				Uri uri = Uri.parse(pagweb);
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
			@Override
			public int getDrawable(){
				return R.drawable.ic_launcher2; 
			}
		});
		actionBar.addAction(new ActionBar.Action() {
			@Override
			public void performAction(View view) {
			}
			@Override 
			public int getDrawable(){
				return R.drawable.click_settings2;
			}
		});
		actionBar.setTitle("POS Mobile   " + titulo1);
	}
	@Override
	protected void onStart(){
		super.onStart();
		// A writable handle to the local database is opened and closed at once; nothing is read
		// from it on this screen.
		invwizard = new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
		database = invwizard.getWritableDatabase();
		if (database != null) {
			database.close();
		}	
		// Order matters: the views must be found before listeners are set or traerdatos writes to
		// descr_pro. verificar_server must run before traerdatos, because the task builds every
		// URL from servidor, servhtt and SWB.
		obtenerComponentes();
		setButtonsListeners();
		verificar_server();
		setSelectItemListenerListView();
		traerdatos();
	}
	public void verificar_server(){
		String serv = Metodos.verificarServer(getApplicationContext());
		// server configuration fields are separated by '¬'
		List<String> class1 = Arrays.asList(serv.split("\\s*¬\\s*"));
		servidor        = class1.get(5);
		servhtt         = class1.get(6);
		all_comment     = class1.get(4);
		// Takes the three characters at positions 48 to 50, so all_comment must be at least 51
		// characters long. SWB is sent as campS in every request.
		SWB             = all_comment.substring(48, 51);
	}
	@Override
	public void onStop(){
		super.onStop();
	}
	private void traerdatos() {
		// Reads the company and product sent by the launching Intent. If the Intent has no extras,
		// getExtras returns null and the next line throws.
		Bundle extras = getIntent().getExtras();
		actualCompany = extras.getString("actualCompany");
		actualCompName= extras.getString("actualCompName");
		emailreg      = extras.getString("emailreg");
		Code_Pro = extras.getString("Code_Pro");
		Product  = extras.getString("Product");
		descr_pro.setText(Product);
		// Any value other than "Grabar" or "Delete" makes the task run the list query.
		query_No = "verItems";
		// The dialog is built here but shown in onPreExecute, so it must exist before execute is
		// called.
		pDialog = new ProgressDialog(this);
		pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pDialog.setMessage(optio34);
		pDialog.setCancelable(true);
		pDialog.setMax(100);

		tarea2 = new MiTareaAsincronaDialog();
		tarea2.execute();

    }

	private void setButtonsListeners() {
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an exactly empty field is refused with the dialog15 toast; text made only
				// of spaces still reaches the save confirmation.
				if("".equalsIgnoreCase(text_Observ.getText().toString())){
					Toast  toast= Toast.makeText(Activity_adds_prod.this.getApplicationContext(), dialog15, Toast.LENGTH_LONG);
					toast.show();

				} else{
					crearDialogSelect1();
				}
			}

		});
	}
	/**
	 * Confirmation before a save. The dialog is not cancelable, so only its two buttons close it.
	 */
	public void crearDialogSelect1(){
		final Dialog dialogC = new Dialog(Activity_adds_prod.this);
		dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogC.setCancelable(false);
		dialogC.setContentView(R.layout.dialog_save_fra);
		dialogC.show();

		TextView tv = (TextView)dialogC.findViewById(R.id.tview_3);
		tv.setVisibility(View.VISIBLE);
		tv.setText(msg17);
		Button save = (Button)dialogC.findViewById(R.id.bt_1);
		Button canc = (Button)dialogC.findViewById(R.id.bt_2);
		save.setVisibility(View.VISIBLE);
		canc.setVisibility(View.VISIBLE);
		save.setText(msg17);
		canc.setText(msg18);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogC.cancel();

				// query_No is set before execute so that doInBackground sees "Grabar". A new task
				// is made because an AsyncTask can run only once.
				query_No = "Grabar";
				pDialog = new ProgressDialog(Activity_adds_prod.this);
				pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pDialog.setMessage("Procesando...");
				pDialog.setCancelable(true);
				pDialog.setMax(100);
				tarea2 = new MiTareaAsincronaDialog();
				tarea2.execute();
			}
		});
		canc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogC.cancel();
			}
		});
	}
	/**
	 * Confirmation before deleting the entry chosen in the list. Texto_a_eliminar must already be
	 * set by the item click.
	 */
	public void crearDialogModificar(){
		final Dialog dialogC = new Dialog(Activity_adds_prod.this);
		dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogC.setCancelable(false);
		dialogC.setContentView(R.layout.dialog_save_fra);
		dialogC.show();

		TextView tv = (TextView)dialogC.findViewById(R.id.tview_3);
		tv.setVisibility(View.VISIBLE);
		tv.setText(dialSel);
		Button save = (Button)dialogC.findViewById(R.id.bt_1);
		Button canc = (Button)dialogC.findViewById(R.id.bt_2);
		save.setVisibility(View.VISIBLE);
		canc.setVisibility(View.VISIBLE);
		save.setText(optio5);
		canc.setText(optio6);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogC.cancel();
				query_No = "Delete";
				pDialog = new ProgressDialog(Activity_adds_prod.this);
				pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pDialog.setMessage("Procesando...");
				pDialog.setCancelable(true);
				pDialog.setMax(100);
				tarea2 = new MiTareaAsincronaDialog();
				tarea2.execute();
			}
		});
		canc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogC.cancel();
			}
		});
	}
	private void setSelectItemListenerListView() {
		lista_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				Class1 dato = (Class1) parent.getItemAtPosition(position);
				// The clicked row's value becomes the camp4 key that deleteAdd sends.
				Texto_a_eliminar = dato.getaccountf() + "";
				crearDialogModificar();
			}
		});
	}
	private void obtenerComponentes() {
		btn_save    = (Button) findViewById(R.id.bt_1);
		text_Observ    = (EditText) findViewById(R.id.tb_1);
		descr_pro    = (TextView) findViewById(R.id.tv_1);
		lista_1       = (ListView) findViewById(R.id.lst_1);

	}
	private void poneritems() {

		AdaptadorList1 adaptador1   = new AdaptadorList1(this, empresasList);
		lista_1.setAdapter(adaptador1);
	}
	/**
	 * Runs one service call chosen by query_No. doInBackground always returns true, so
	 * onPostExecute always dismisses the dialog and rebinds the list unless the task was
	 * cancelled, in which case AsyncTask skips onPostExecute.
	 */
	private class MiTareaAsincronaDialog extends
			AsyncTask<Void, Integer, Boolean> {
		public void reconteo() {
			publishProgress(contador23);
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			reconteo();
			if(query_No.equals("Grabar")){
				grabarAdd();
			}else{
				if(query_No.equals("Delete")){
					deleteAdd();
				}else{
					queryProductosCompra();
				} 
			}
			return true;
		}
		private void grabarAdd(){
			String cadena_conexion = "";
			String namespace = "";
			cadena_conexion = servhtt + servidor + "/";
			String URL = servhtt + servidor + "/service/ServicioRes.asmx";
			String METHOD_NAME = "Cr0063";
			String SOAP_ACTION = servhtt + servidor + "/Cr0063";	

			namespace = cadena_conexion;
			SoapObject envio        = new SoapObject(namespace, METHOD_NAME);
			// The entry is keyed by company plus product code. For example, company "A" and code
			// "7" give "A7", with "A_1" as camp2.
			envio.addProperty("camp1", actualCompany + Code_Pro);
			envio.addProperty("camp2", actualCompany + "_1");
			envio.addProperty("camp3", actualCompany);
			envio.addProperty("camp4", text_Observ.getText() + "");
			envio.addProperty("camp5", "YOUR_SERVICE_KEY");
			envio.addProperty("campS", SWB);
			SoapSerializationEnvelope sobre = new SoapSerializationEnvelope(
					SoapSerializationEnvelope.VER11);
			// Makes ksoap2 write the parameters in the namespaced form that .NET services expect.
			sobre.dotNet = true;
			sobre.setOutputSoapObject(envio);
			HttpTransportSE transporte = new HttpTransportSE(URL);
			contador23 = 10;
			reconteo();
			try {
				transporte.call(SOAP_ACTION, sobre);
				SoapPrimitive resultado_xml = (SoapPrimitive) sobre
						.getResponse();				
				res = resultado_xml.toString();
				// "1" means the service accepted the save. The list is then reloaded in this same
				// background run, so onPostExecute binds the fresh rows. Any other answer leaves
				// empresasList and respQuery as they were.
				if(res.equals("1")){
					queryProductosCompra();
				}
			} catch (Exception e) {
				Log.i("error", "error grabando add " + e);
				// Clearing res keeps onPostExecute from emptying the observation field, and "N"
				// makes it show the optio33 toast.
				res = "";
				respQuery = "N";
			}
		}
		private void deleteAdd() {
			String cadena_conexion = "";
			String namespace = "";
			cadena_conexion = servhtt + servidor + "/";
			String URL = servhtt + servidor + "/service/ServicioRes.asmx";
			String METHOD_NAME = "Cr0064";
			String SOAP_ACTION = servhtt + servidor + "/Cr0064";	

			namespace = cadena_conexion;
			SoapObject envio        = new SoapObject(namespace, METHOD_NAME);
			// Uses the same company and product key as the save. camp4 carries the row value taken
			// from the list click.
			envio.addProperty("camp1", actualCompany + Code_Pro);
			envio.addProperty("camp2", actualCompany + "_1");
			envio.addProperty("camp3", actualCompany);
			envio.addProperty("camp4", Texto_a_eliminar);
			envio.addProperty("camp5", "YOUR_SERVICE_KEY");
			envio.addProperty("campS", SWB);
			SoapSerializationEnvelope sobre = new SoapSerializationEnvelope(
					SoapSerializationEnvelope.VER11);
			sobre.dotNet = true;
			sobre.setOutputSoapObject(envio);
			HttpTransportSE transporte = new HttpTransportSE(URL);
			contador23 = 10;
			reconteo();
			try {
				transporte.call(SOAP_ACTION, sobre);
				SoapPrimitive resultado_xml = (SoapPrimitive) sobre
						.getResponse();			

				res = resultado_xml.toString();

				// Same rule as the save: only "1" triggers a list reload before returning.
				if(res.equals("1")){
					queryProductosCompra();
				}
			} catch (Exception e) {
				Log.i("error", "error eliminando add " + e);
				respQuery = "N";
			}
		}

		private void queryProductosCompra(){
			String cadena_conexion = "";
			String namespace = "";
			cadena_conexion = servhtt + servidor + "/";
			String URL = servhtt + servidor + "/service/ServicioRes.asmx";
			String METHOD_NAME = "Cr0062";
			String SOAP_ACTION = servhtt + servidor + "/Cr0062";	

			namespace = cadena_conexion;
			SoapObject envio        = new SoapObject(namespace, METHOD_NAME);
			// Unlike the save and delete calls, the company goes in camp1 and the
			// company-plus-product key in camp2.
			envio.addProperty("camp1", actualCompany);
			envio.addProperty("camp2", actualCompany + Code_Pro);
			envio.addProperty("camp3", "YOUR_SERVICE_KEY");
			envio.addProperty("campS", SWB);
			SoapSerializationEnvelope sobre = new SoapSerializationEnvelope(
					SoapSerializationEnvelope.VER11);
			sobre.dotNet = true;
			sobre.setOutputSoapObject(envio);
			HttpTransportSE transporte = new HttpTransportSE(URL);
			try {
				contador23 = 5;
				msgboxfinal = optio34;
				transporte.call(SOAP_ACTION, sobre);
				SoapObject resultado_xml = (SoapObject) sobre
						.getResponse();
				contador23 = 10;
				// The new list replaces the old one only after the call returns and all rows are
				// read. If the call fails, the previous rows stay and are rebound.
				List<Class1> nuevaLista = new ArrayList<Class1>();
				reconteo();
				// With zero rows the loop does not run and the list becomes empty. The division
				// below is only reached inside the loop, so zero rows never divide by zero.
				int cuantos = resultado_xml.getPropertyCount();
				Class1 empresas[] = new Class1[cuantos];

				for (int i = 0; i < cuantos; i++) {
					SoapObject ic = (SoapObject) resultado_xml.getProperty(i);
					msgboxfinal = optio34;
					// Maps row i to a value from 10 up. With 4 rows, the values are 10, 35, 60 and
					// 85. With 20 rows the last value is 105, above the setMax of 100, and the
					// progress bar caps it at its maximum.
					contador23 = (int) (((i * 100) / cuantos) + 10);
					reconteo();
					// Each row contributes only its first property, as a string, to one Class1.
					nuevaLista.add(new Class1(ic.getProperty(0).toString()));
				}
				empresasList = nuevaLista;
				respQuery = "S";
			} catch (Exception e) {
				respQuery = "N";
			}
		}

		@Override
		protected void onProgressUpdate(Integer... porcentaje) {
			pDialog.setProgress(contador23);
			pDialog.setMessage(msgboxfinal);
			// After the first progress update the dialog can no longer be cancelled. Since
			// doInBackground reports progress at once, the cancel listener mainly covers the
			// moment before that.
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected void onPreExecute() {
			pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// cancel(true) interrupts the background thread. AsyncTask then calls
					// onCancelled instead of onPostExecute, so the list is not rebound.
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
				// The list is rebound after every task, so after a failed call the previous rows
				// are shown again.
				poneritems();
				// The observation field is cleared only after a save the service accepted.
				if("Grabar".equals(query_No) && "1".equals(res)){
					text_Observ.setText("");
				}
				// respQuery is set by queryProductosCompra, and to "N" when a save or delete call
				// fails. Otherwise it holds the result of the last list query that ran.
				if("N".equalsIgnoreCase(respQuery)){
					Toast  toast= Toast.makeText(Activity_adds_prod.this.getApplicationContext(), optio33, Toast.LENGTH_LONG);
					toast.show();
				}
			}

		}
	}
}
