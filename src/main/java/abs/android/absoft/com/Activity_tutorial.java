/*
 * Plays tutorial videos. Each button handler stores a video identifier in VideoNo, builds a fresh
 * spinner dialog in pDialog and starts a new background task. The task shows that dialog and sends
 * the identifier to a SOAP web service. It opens the returned web address in a viewing activity,
 * then dismisses the dialog and shows a toast if the call failed. VideoNo and pDialog are shared
 * between the handlers and the task, so both must be set before execute() is called, and onCreate
 * must load the resource strings before onStart wires btn_1.
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_tutorial extends Activity {
	private Button btn_1;
	
	/**
	 * Video identifiers loaded from string resources in onCreate; some handlers copy one of them
	 * into VideoNo instead of using a literal.
	 */
	String
	vide_tb1,vide_tb2,vide_tb3,vide_tb4,vide_tb5,vide_tb6,vide_tb7,vide_tb8,
	vide_tb9;
	String titulo1;
	/**
	 * Identifier of the video to request. Every handler overwrites it, and the task reads it on
	 * its background thread when it builds the request.
	 */
	String VideoNo;
	
	/**
	 * Dialog for the running request. Each handler replaces it, and the task's callbacks show,
	 * cancel and dismiss whichever instance is current.
	 */
	private ProgressDialog pDialog;
	/**
	 * A new task is stored on each tap because an AsyncTask instance may be executed only once.
	 */
	private MiTareaAsincronaDialog tarea2;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tutorials);
		
		Resources res = getResources();
		// String.format with no arguments still interprets % sequences, so a resource text of
		// "50%%" becomes "50%".
		titulo1 = String.format(res.getString(R.string.lay52)); 
		
		vide_tb1 = String.format(res.getString(R.string.videogeneral));
		vide_tb2 = String.format(res.getString(R.string.videoclientes));
		vide_tb3 = String.format(res.getString(R.string.videoprod));
		vide_tb4 = String.format(res.getString(R.string.videocomp));
		vide_tb5 = String.format(res.getString(R.string.videofact));
		vide_tb6 = String.format(res.getString(R.string.videonc));
		vide_tb7 = String.format(res.getString(R.string.videoajuste));
		vide_tb8 = String.format(res.getString(R.string.videogasto));
		vide_tb9 = String.format(res.getString(R.string.videoreports));
		
		// The home action returns to MainActivity through the intent built by createIntent.
		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setHomeAction(new ActionBar.IntentAction(this, 
				createIntent(this), R.drawable.ic_launcher2));
		actionBar.setTitle("POS Mobile _  " + titulo1);
		
	}

	/**
	 * Builds the home intent. FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
	 * MainActivity on the back stack instead of stacking a new copy on top.
	 */
	public Intent createIntent(Context context) {
	    Intent i = new Intent(context, MainActivity.class);
	    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    return i;
	}
	
	/**
	 * Wiring runs on every start, so btn_1 is looked up again and its listener replaced each time
	 * the activity becomes visible; onCreate has already loaded vide_tb1 by then.
	 */
	@Override
    protected void onStart() {
    	
    	super.onStart();        
        obtenerComponentes();
        setButtonsListeners();
    }
	
	 public void onStop() {
	    super.onStop();
	 }
	
	/**
	 * Click handler with a fixed video identifier; its View parameter is not used. The handlers
	 * below follow the same steps and differ only in the identifier they store.
	 */
	public void Crear_empresa(View view){
		VideoNo = "24";
		this.pDialog = new ProgressDialog(this);
		this.pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.pDialog.setMessage("Connecting youtube...");
		// Back cancels the dialog, which cancels the task through the listener set in
		// onPreExecute; touches outside the dialog are ignored.
		this.pDialog.setCancelable(true);
		this.pDialog.setCanceledOnTouchOutside(false);
		this.pDialog.setMax(100);
		
		// The dialog must exist before execute(), because onPreExecute runs synchronously on this
		// thread and shows it.
		tarea2 = new MiTareaAsincronaDialog();
		tarea2.execute();
	}
	
	public void ConectarImp(View view){
		VideoNo = "43";
		this.pDialog = new ProgressDialog(this);
		this.pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.pDialog.setMessage("Connecting youtube...");
		this.pDialog.setCancelable(true);
		this.pDialog.setCanceledOnTouchOutside(false);
		this.pDialog.setMax(100);
		
		tarea2 = new MiTareaAsincronaDialog();
		tarea2.execute();
	}
	
	public void Crear_productos(View view){
		// The identifier comes from a string resource rather than a literal, so it is changed in
		// the resource file, not here.
		VideoNo = vide_tb3;
		this.pDialog = new ProgressDialog(this);
		this.pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.pDialog.setMessage("Connecting youtube...");
		this.pDialog.setCancelable(true);
		this.pDialog.setCanceledOnTouchOutside(false);
		this.pDialog.setMax(100);
		
		tarea2 = new MiTareaAsincronaDialog();
		tarea2.execute();
	}
	
	public void Crear_clientes(View view){
		VideoNo = "13";
		this.pDialog = new ProgressDialog(this);
		this.pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.pDialog.setMessage("Connecting youtube...");
		this.pDialog.setCancelable(true);
		this.pDialog.setCanceledOnTouchOutside(false);
		this.pDialog.setMax(100);
		
		tarea2 = new MiTareaAsincronaDialog();
		tarea2.execute();
	}
	
	public void Crear_prov(View view){
		VideoNo = "28";
		this.pDialog = new ProgressDialog(this);
		this.pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.pDialog.setMessage("Connecting youtube...");
		this.pDialog.setCancelable(true);
		this.pDialog.setCanceledOnTouchOutside(false);
		this.pDialog.setMax(100);
		
		tarea2 = new MiTareaAsincronaDialog();
		tarea2.execute();
	}
	
	public void Crear_bancos(View view){
		VideoNo = "32";
		this.pDialog = new ProgressDialog(this);
		this.pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.pDialog.setMessage("Connecting youtube...");
		this.pDialog.setCancelable(true);
		this.pDialog.setCanceledOnTouchOutside(false);
		this.pDialog.setMax(100);
		
		tarea2 = new MiTareaAsincronaDialog();
		tarea2.execute();
	}
	
	public void Crear_cuentas(View view){
		VideoNo = vide_tb8;
		this.pDialog = new ProgressDialog(this);
		this.pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.pDialog.setMessage("Connecting youtube...");
		this.pDialog.setCancelable(true);
		this.pDialog.setCanceledOnTouchOutside(false);
		this.pDialog.setMax(100);
		
		tarea2 = new MiTareaAsincronaDialog();
		tarea2.execute();
	}
	
	public void Crear_usuario(View view){
		VideoNo = "30";
		this.pDialog = new ProgressDialog(this);
		this.pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.pDialog.setMessage("Connecting youtube...");
		this.pDialog.setCancelable(true);
		this.pDialog.setCanceledOnTouchOutside(false);
		this.pDialog.setMax(100);
		
		tarea2 = new MiTareaAsincronaDialog();
		tarea2.execute();
	}
	
	public void hacer_pedido(View view){
		VideoNo = "26";
		this.pDialog = new ProgressDialog(this);
		this.pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.pDialog.setMessage("Connecting youtube...");
		this.pDialog.setCancelable(true);
		this.pDialog.setCanceledOnTouchOutside(false);
		this.pDialog.setMax(100);
		
		tarea2 = new MiTareaAsincronaDialog();
		tarea2.execute();
	}
	
	public void hacer_factura(View view){
		VideoNo = vide_tb5;
		this.pDialog = new ProgressDialog(this);
		this.pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.pDialog.setMessage("Connecting youtube...");
		this.pDialog.setCancelable(true);
		this.pDialog.setCanceledOnTouchOutside(false);
		this.pDialog.setMax(100);
		
		tarea2 = new MiTareaAsincronaDialog();
		tarea2.execute();
	}
	
	public void scan(View view){
		VideoNo = "35";
		this.pDialog = new ProgressDialog(this);
		this.pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.pDialog.setMessage("Connecting youtube...");
		this.pDialog.setCancelable(true);
		this.pDialog.setCanceledOnTouchOutside(false);
		this.pDialog.setMax(100);
		
		tarea2 = new MiTareaAsincronaDialog();
		tarea2.execute();
	}
	
	/**
	 * Only btn_1 gets a listener in code. This must run after obtenerComponentes, otherwise btn_1
	 * is null and the call throws NullPointerException.
	 */
	private void setButtonsListeners() {
		
		
		btn_1.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				VideoNo = vide_tb1;
				// Activity_tutorial.this is needed because a plain this inside the anonymous
				// listener is the listener, not a Context.
				pDialog = new ProgressDialog(Activity_tutorial.this);
				pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pDialog.setMessage("Connecting youtube...");
				pDialog.setCancelable(true);
				pDialog.setCanceledOnTouchOutside(false);
				pDialog.setMax(100);
				
				tarea2 = new MiTareaAsincronaDialog();
				tarea2.execute();
				
			}
		});
		
	}
	
	/**
	 * findViewById returns null if bt_1 is not in the tutorials layout.
	 */
	private void obtenerComponentes() {
		
		btn_1 = (Button) findViewById(R.id.bt_1);
		
	}
	
	
	/**
	 * Runs one video lookup. onPreExecute and onPostExecute run on the UI thread around
	 * doInBackground, which makes the network call off it; the Boolean result carries videoOk into
	 * onPostExecute.
	 */
	private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> {
		
		/**
		 * Stays true unless the SOAP call or the response handling throws.
		 */
		private boolean videoOk = true;
		
		@Override
		protected Boolean doInBackground(Void... params) {	
			
			// The blocking SOAP call runs here so it stays off the UI thread.
			vervideo();
			   
			return videoOk;
		}
		
		// Asks the web service for the video URL and opens it
		public void vervideo(){
        	
    		// The SOAP action is this namespace followed by the method name, both built from the
    		// same server address.
    		String NAMESPACE = "http://" + Metodos.servidor("pos-service.example") + "/";
    		String METHOD_NAME = "Cr0033";
    		String SOAP_ACTION = "http://" + Metodos.servidor("pos-service.example") + "/"+METHOD_NAME;
    		SoapObject request = null;
    			request = new SoapObject(NAMESPACE, METHOD_NAME);

    			// camp1 carries the video identifier current at the moment the background thread
    			// reaches this line.
    			request.addProperty("camp1", VideoNo);
    			request.addProperty("camp2", "YOUR_SERVICE_KEY");
    			request.addProperty("campS", "001");	
    			
    			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    			// Turns on ksoap2's .NET mode, matching the .asmx endpoint built below.
    			envelope.dotNet=true;
    			envelope.setOutputSoapObject(request);
    			HttpTransportSE transport = new HttpTransportSE("http://" + Metodos.servidor("pos-service.example") + "/service/ServicioRes.asmx");
    			Object output = null;
    			String st;
    				try {
    					transport.call(SOAP_ACTION, envelope);
    					// The cast throws ClassCastException if the response is a complex object
    					// rather than a primitive; that lands in the catch and marks the task as
    					// failed.
    					output= (SoapPrimitive) envelope.getResponse();	
    					
    					st = output.toString();
    					Uri uri = Uri.parse(st);
    					String scheme = uri.getScheme();
    					// Only http or https addresses are opened. Any other scheme, or none as
    					// with a bare text reply, is only logged; videoOk stays true, so no toast
    					// appears.
    					if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
    						startActivity(new Intent(Intent.ACTION_VIEW, uri));
    					} else {
    						Log.i("error", "error consiguiendo nombre del video");
    					}
    							
    				} catch (Exception e) {
    				  	Log.i("error", "error consiguiendo nombre del video");
    				  	videoOk = false;
    				}   
    	 }		
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
		}
		
		@Override
		protected void onPreExecute() {
			// Cancelling the dialog calls cancel(true), which interrupts the background thread; a
			// cancelled task gets onCancelled instead of onPostExecute, so no toast is shown.
			pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				public void onCancel(DialogInterface dialog) {
					MiTareaAsincronaDialog.this.cancel(true);
				}
			});
			pDialog.setProgress(0);
			pDialog.show();
		}
		
		@Override
		protected void onPostExecute(Boolean result) {			
			
			pDialog.dismiss();
			// result is the videoOk value returned by doInBackground; false shows the option33
			// message for a long duration.
			if (!result) {
				Toast.makeText(Activity_tutorial.this, getString(R.string.option33), Toast.LENGTH_LONG).show();
			}
		}	
		
	}

}
