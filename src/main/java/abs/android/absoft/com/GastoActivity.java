/*
 * Records an expense against a bank account chosen from a local SQLite table, then sends it to a
 * SOAP web service. onStart binds the views, reads the server settings and company data, and fills
 * the account spinner. The save button checks the amount and the account, then asks for
 * confirmation. Confirming starts a background task that first gets a consecutive number from the
 * service and, only if that call succeeds, posts the expense with it. The same task instead
 * fetches a video address and opens it, depending on query_No. Fields such as query_No, consecut,
 * respQuery, contador23 and msgboxfinal carry state between the UI callbacks and the task, and an
 * optional adjustment date travels through the "Variables" shared preferences under the key
 * fechaAjusteCyB.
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
import android.content.SharedPreferences.Editor;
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
import android.view.View.OnClickListener;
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

public class GastoActivity extends Activity {

	ImageView imgBut1;
	String actualCta, actualDescCta,actualCompany, actualTipoUser;
	Spinner spinnerinicial;
	private Button btn_getin;
	EditText  textbox_1, textbox_2, textbox_3;
	/**
	 * Scheme prefix that starts every endpoint, namespace and SOAP action; verificar_server
	 * replaces it with the value from the server settings before any request is built.
	 */
	String servhtt = "http://";
	
	SQLiteDatabase database;
	SqllocalConjunto invwizard;
	/**
	 * Filled by hora_y_fecha from the current clock; only fecha and curTime end up zero-padded.
	 */
	String datetime_final, day1, month1, year1, hour1, min1;
	/**
	 * fecha is the yyyyMMdd date sent as camp5; respQuery is "S", "N" or empty and decides which
	 * toast onPostExecute shows.
	 */
	String fecha, respQuery, res;
	TextView tview_1, tview_5, tview_2, tview_1D;
	private ProgressDialog pDialog;
	LinearLayout leiout;
	
	/**
	 * Date chosen in the picker dialog, with a 1-based month.
	 */
	int mes, dia, ano;
	/**
	 * consecut holds the number returned by the first service call and is shown in tview_5;
	 * msgboxfinal is the text the progress dialog shows on the next progress update.
	 */
	String servidor, curTime, msgboxfinal, consecut, SWB;
	String all_comment, VideoNo, emailreg, passwordreg,  fromform;
	/**
	 * A new task object is created for each run because an AsyncTask instance can be executed only
	 * once.
	 */
	private MiTareaAsincronaDialog tarea2;
	
	/**
	 * Option ids shared by onCreateOptionsMenu and the switch in onOptionsItemSelected.
	 */
	private static final int MNU_OPC1=1;
	private static final int MNU_OPC2=2;
	private static final int MNU_OPC3=3;
	
	/**
	 * Progress value, 0 to 100, read by onProgressUpdate from this field rather than from the
	 * published argument.
	 */
	int contador23 = 0;
	/**
	 * fecha1 is the picked date as yyyyMMdd, the same shape as fecha.
	 */
	String mont, day, query_No, fecha1 = "";
	DatePicker picker, picker1;
	String option113, titulo1, pagweb, dialSel, msg13, msg14, msg16;
	String msg18, msg19, msg20, msg22, msg49,  optio1, optio3, optio6;
	String optio33, optio34, optio35, optio36, optio37, save_reg;
	String year, msgb131, msgb132, msgb215, msg74,  opti74;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gasto );

		// Clears the picked date and the progress counter each time the activity is created.
		mes = 0;
		dia = 0;
		ano = 0;
		contador23 = 0;
		
		Resources res = getResources();

		// Every label is loaded once into a field, so the dialogs and the background task read
		// fields rather than resources; String.format is given no arguments here.
		titulo1 = String.format(res.getString(R.string.lay191));
		pagweb = String.format(res.getString(R.string.descweb));
		dialSel = String.format(res.getString(R.string.dialog1));
		msg13 = String.format(res.getString(R.string.msgb13));
		msg14 = String.format(res.getString(R.string.msgb14));
		msg16= String.format(res.getString(R.string.save));
		msg18= String.format(res.getString(R.string.msgb18));
		msg19= String.format(res.getString(R.string.msgb19));
		msg20 = String.format(res.getString(R.string.msgb20));
		msg22= String.format(res.getString(R.string.msgb22));
		msg49 = String.format(res.getString(R.string.lay49));
		msg74 = String.format(res.getString(R.string.msgb74));
		optio1= String.format(res.getString(R.string.option1));
		optio3 = String.format(res.getString(R.string.option3));
		optio6 = String.format(res.getString(R.string.option6));
		optio33= String.format(res.getString(R.string.option33));
		optio34= String.format(res.getString(R.string.option34));
		optio35= String.format(res.getString(R.string.option35));
		optio36= String.format(res.getString(R.string.option36));
		optio37= String.format(res.getString(R.string.option37));
		opti74	= String.format(res.getString(R.string.option74));
		save_reg = String.format(res.getString(R.string.savenu));
		VideoNo = String.format(res.getString(R.string.videogasto));
		msgb131 = String.format(res.getString(R.string.msgb131));
		msgb132 = String.format(res.getString(R.string.msgb132));
		msgb215= String.format(res.getString(R.string.msgb215));
		option113 = String.format(res.getString(R.string.option113));
		
		// The home action opens the pagweb address in a viewer, and the extra action opens the
		// same option dialog that crearDialogMenu builds.
		final ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setHomeAction(new ActionBar.Action() {
			
			public int getDrawable() {
				 
				return R.drawable.ic_launcher2;

			}

			public void performAction(View view) {

				Uri uri = Uri.parse(pagweb);
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
					
			}

		});

		actionBar.addAction(new ActionBar.Action() {

			public int getDrawable() {
				return R.drawable.click_settings2;
			}

			public void performAction(View view) {
				crearDialogMenu();		
				
			}
		});


		actionBar.setTitle("POS Mobile   " + titulo1);
		//fin actionbar
		
		
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// A writable handle is opened and closed right away; invwizard is kept so that
		// queryBancosL can open its own handle later.
		invwizard =new SqllocalConjunto(getApplicationContext(),"bdconjunto", null);
		database = invwizard.getWritableDatabase();
		if (database != null) {
			database.close();
		}
		// Views must be bound before the listeners are set and before traerdatos writes textbox_3
		// and fills the spinner; because this runs in onStart, the account list and the period are
		// rebuilt each time the screen becomes visible again.
		obtenerComponentes();
		
		setButtonsListeners();
		
		verificar_server();
		traerdatos();
		
		
	}
	
	
	/**
	 * Splits the settings on ¬ and trims the spaces around it, so "a ¬ b" gives ["a", "b"]. Fields
	 * 4, 5 and 6 are used, so at least seven fields must be present. SWB takes the characters at
	 * index 48 to 50 of field 4, which therefore needs at least 51 characters.
	 */
	public void verificar_server() {
		String veriList;
		veriList = Metodos.verificarServer(getApplicationContext());

		List<String> datServer = Arrays.asList(veriList.split("\\s*¬\\s*"));
		servidor = datServer.get(5).toString();
		servhtt = datServer.get(6).toString();
		all_comment = datServer.get(4).toString();
		SWB = all_comment.substring(48, 51);
	}
	
	@Override
	public void onStop(){
		super.onStop();
	}
	
	/**
	 * The amount is checked first, then the account; the confirmation dialog opens only when both
	 * are present.
	 */
	private void setButtonsListeners(){
		btn_getin.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// getSelectedView returns null when the spinner has no adapter or no items, which
				// the second check treats as no account chosen.
				TextView selec =(TextView)spinnerinicial.getSelectedView();
				
				if ("".equalsIgnoreCase(textbox_1.getText().toString())) {
					Toast.makeText(getApplicationContext(), msg19, Toast.LENGTH_LONG).show();
				}else if (selec == null || "".equalsIgnoreCase(selec.getText().toString())) {
					Toast.makeText(getApplicationContext(), msg74, Toast.LENGTH_LONG).show();
				}else{
					crearDialogSelect1();
				}
							
			}
		});
	}
	
	/**
	 * Reads the stored login, resolves the company and user type from it, sets the period box,
	 * then loads the accounts; queryBancosL needs actualCompany, so the order matters.
	 */
	private void traerdatos(){		
        
		SharedPreferences preferences = getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
        
		emailreg = preferences.getString("emailreg", "");
		passwordreg = preferences.getString("passwordreg", "");
        
        String veriDatos;
        // The result is ¬-separated: index 0 is the company and index 1 is the user type.
        veriDatos = Metodos.datosCompany(getApplicationContext(),emailreg,passwordreg);
        List<String> datosCompany = Arrays.asList(veriDatos.split("\\s*¬\\s*")); 
        actualCompany = datosCompany.get(0).toString();
        actualTipoUser = datosCompany.get(1).toString();
        
        fromform = getIntent().getExtras().getString("fromform");
        
        Calendar c = Calendar.getInstance();
        // The month is not zero-padded, so the third month gives a period ending in "_3", not
        // "_03".
        String year23 = Integer.toString(c.get(Calendar.YEAR));
		String mont23 = Integer.toString((c.get(Calendar.MONTH) + 1));
		textbox_3.setText(year23+"_"+mont23);
		
        queryBancosL();
	}
	
	/**
	 * Lists the DOCUMENT column of Banco for the current company into the spinner. The adapter is
	 * replaced only when at least one row exists, so with no rows the spinner keeps whatever it
	 * showed before. The cursor and the database are closed on both branches.
	 */
	private void queryBancosL() {
		
		String [] parametros = {actualCompany};
		
		database = invwizard.getWritableDatabase();
		if (database != null) {
			Cursor fila = database.rawQuery("Select DOCUMENT From Banco Where Company =? ",parametros);
			ArrayList<String> Categories=new ArrayList<String>();
			if (fila.moveToFirst()) {
				 do{
					 Categories.add(fila.getString(0));
				 }while(fila.moveToNext());
				 fila.close();
				 database.close();
				 ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), 
								R.layout.spinner_item, Categories);
				 spinnerinicial.setAdapter(spinnerArrayAdapter);
			}else{
				fila.close();
				database.close();
				 					
			}
 		}
		
		
	}
	
	
    /**
     * Has a single View parameter so it can serve as a layout click handler. It passes the
     * company, the email, the report title and the text in tview_1 to the list screen, then
     * finishes this activity so Back does not return here.
     */
    public void search_account(View view) {
		
		Intent in1 = new Intent(this, Activity_list5.class);
		Bundle param = new Bundle();

		param.putString("actualCompany", actualCompany);
		param.putString("emailreg", emailreg);
		param.putString("titrepor", "Gasto");
		param.putString("textIni", tview_1.getText().toString());
		in1.putExtras(param);
		startActivity(in1);
		finish();
		
		
	}
	
	/**
	 * Empties the amount and the description and stores an empty adjustment date, so the next
	 * SaveGasto falls back to the current date.
	 */
	private void limpiardatos() {
		textbox_1.setText("");
		textbox_2.setText("");
		
		SharedPreferences preferences = getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
        edit.putString("fechaAjusteCyB", "");
        edit.apply();
	}
	
	private void obtenerComponentes() {
		leiout=(LinearLayout) findViewById(R.id.leiout);
		
		spinnerinicial = (Spinner) findViewById(R.id.spinner1);
		// The view is cast to EditText but kept in a TextView field; only its text is read later.
		tview_1 = (EditText) findViewById(R.id.tview_1);
		tview_5 = (TextView) findViewById(R.id.tview_5);
		
		textbox_1 = (EditText) findViewById(R.id.tb_1);
		//descripcion del gasto
		textbox_2 = (EditText) findViewById(R.id.tb_2);
		textbox_3 = (EditText) findViewById(R.id.tb_3);
		
		btn_getin=(Button)findViewById(R.id.bt_1);
		
		
	}
	
	/*opcion del menu
    */
	public void crearDialogMenu(){

		// Reuses the save-dialog layout with four buttons: video, clear, pick adjustment date and
		// close. Each button first cancels this dialog.
		final Dialog dialogC=new Dialog(this);
		dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogC.setCancelable(false);
		dialogC.setContentView(R.layout.dialog_save_fra);
		dialogC.show();

		TextView  mess1=(TextView) dialogC.findViewById(R.id.tview_3);
		mess1.setVisibility(View.VISIBLE);
		mess1.setText(dialSel);

		final Button btn1=(Button)dialogC.findViewById(R.id.bt_1);
		final Button btn2=(Button)dialogC.findViewById(R.id.bt_2);
		final Button btn3=(Button)dialogC.findViewById(R.id.bt_3);
		final Button btn4=(Button)dialogC.findViewById(R.id.bt_4);
		btn1.setVisibility(View.VISIBLE);
		btn2.setVisibility(View.VISIBLE);
		btn3.setVisibility(View.VISIBLE);
		btn4.setVisibility(View.VISIBLE);

		btn1.setText(msg49);
		btn2.setText(optio3);
		btn3.setText(msgb215);
		btn4.setText(optio6);

		btn1.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				dialogC.cancel();
				// Selects the video branch of the background task; the spinner style shows no
				// percentage.
				query_No = "vervideo";
				pDialog = new ProgressDialog(GastoActivity.this);
				pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pDialog.setMessage("Procesando...");
				pDialog.setCancelable(false);
				pDialog.setCanceledOnTouchOutside(false);
				pDialog.setMax(100);
				tarea2 = new MiTareaAsincronaDialog();
				tarea2.execute();


			}
		});
		btn2.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				dialogC.cancel();
				limpiardatos();
				
			}
		});
		

		btn3.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				dialogC.cancel();
				// Instanciamos el Dialog
				final Dialog dialog = new Dialog(GastoActivity.this);
				dialog.setTitle(option113);
				dialog.setContentView(R.layout.picker);

				dialog.show();

				tview_1D = (TextView) dialog.findViewById(R.id.tview_1);
				tview_2 = (TextView) dialog.findViewById(R.id.tview_2);
				picker = (DatePicker)dialog.findViewById(R.id.picker);
				picker1 = (DatePicker)dialog.findViewById(R.id.picker1);
				imgBut1 = (ImageView) dialog.findViewById(R.id.imgBut1);
				imgBut1.setVisibility(View.GONE);
				tview_2.setVisibility(View.GONE);
				tview_1D.setVisibility(View.GONE);
				picker1.setVisibility(View.GONE);
				

				// Shrinks the picker to 80% in both directions so it fits the dialog.
				float X = Float.parseFloat("0.8");
				float Y = Float.parseFloat("0.8");
				picker.setScaleX(X);
				picker.setScaleY(Y);

				Button btn1 = (Button) dialog.findViewById(R.id.bt_1);
				Button btn2 = (Button) dialog.findViewById(R.id.bt_2);
				
				btn1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();
						// DatePicker months are 0-based, hence the +1.
						mes = picker.getMonth() + 1;
						dia = picker.getDayOfMonth();
						ano = picker.getYear();

						mont = "" + mes;
						day = "" + dia;
						year = "" + ano;

						// Pads the month and the day to two digits, so day 5 of month 7 gives year
						// + "07" + "05".
						if (mes < 10) {
							mont = "0" + mont;
						}

						if (dia < 10) {
							day = "0" + day;
						}

						fecha1 = year + mont + day;
						
						SharedPreferences preferences = getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
						Editor edit = preferences.edit();
				        // The picked date is stored in preferences rather than only in a field, so
				        // SaveGasto finds it and it stays in effect until limpiardatos clears it.
				        edit.putString("fechaAjusteCyB", fecha1);
				        edit.apply();
						
					}
				});

				btn2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.cancel();
					}
				});

			}
		});

		btn4.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				dialogC.cancel();

			}
		});




	}
	
	/*confirmar el guardado del gasto*/
	public void crearDialogSelect1(){

		// Save confirmation: the first button runs the save branch of the task, the second only
		// closes the dialog.
		final Dialog dialogC=new Dialog(this);
		dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogC.setCancelable(false);
		dialogC.setContentView(R.layout.dialog_save_fra);
		dialogC.show();

		TextView  mess1=(TextView) dialogC.findViewById(R.id.tview_3);
		mess1.setVisibility(View.VISIBLE);
		mess1.setText(msgb131);

		final Button btn1=(Button)dialogC.findViewById(R.id.bt_1);
		final Button btn2=(Button)dialogC.findViewById(R.id.bt_2);
		btn1.setVisibility(View.VISIBLE);
		btn2.setVisibility(View.VISIBLE);

		btn1.setText(msg16);
		btn2.setText(msg18);
		
		
		

		btn1.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				dialogC.cancel();
				query_No = "facturar";
				
				pDialog = new ProgressDialog(GastoActivity.this);
				// The horizontal style with a maximum of 100 shows the 50 and 90 steps that the
				// task publishes.
				pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pDialog.setMessage(optio34);
				pDialog.setCancelable(false);	
				pDialog.setCanceledOnTouchOutside(false);
				pDialog.setMax(100);
				tarea2 = new MiTareaAsincronaDialog();
				tarea2.execute();
				
				
			}
		});
		btn2.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				dialogC.cancel();
				
				
			}
		});

	}
	
	
	
	/**
	 * Adds only the clear and video entries; both run the same code as the matching buttons in
	 * crearDialogMenu.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.add(Menu.NONE, MNU_OPC2, Menu.NONE, optio3).setIcon(R.drawable.ccleaner);
		menu.add(Menu.NONE, MNU_OPC3, Menu.NONE, msg49).setIcon(R.drawable.youtube);

		return true;
	}
	

	public boolean onOptionsItemSelected(MenuItem item) {
		

		switch (item.getItemId()) {
		
		case MNU_OPC3:
			query_No = "vervideo";
			pDialog = new ProgressDialog(GastoActivity.this);
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setMessage("Procesando...");
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.setMax(100);
			tarea2 = new MiTareaAsincronaDialog();
			tarea2.execute();
			return true;
			
		// Same hand-off as search_account: the extras are passed on and this activity is finished.
		case MNU_OPC1:
			Intent in1 = new Intent(this, Activity_list5.class);
			Bundle param = new Bundle();

			param.putString("actualCompany", actualCompany);
			param.putString("emailreg", emailreg);
			param.putString("titrepor", "Gasto");
			param.putString("textIni", tview_1.getText().toString());
			in1.putExtras(param);
			startActivity(in1);
			finish();
			return true;
			
		case MNU_OPC2:
			limpiardatos();
			return true;
			
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * datetime_final is built before the padding, so 9:05 on day 3 of month 4 gives "3/4/<year>
	 * 9:5". fecha becomes year + "0403" and curTime becomes "09:05".
	 */
	private void hora_y_fecha() {
		Calendar c = Calendar.getInstance();

		year1 = Integer.toString(c.get(Calendar.YEAR));
		month1 = Integer.toString(c.get(Calendar.MONTH) + 1);
		day1 = Integer.toString(c.get(Calendar.DAY_OF_MONTH));
		hour1 = Integer.toString(c.get(Calendar.HOUR_OF_DAY));
		min1 = Integer.toString(c.get(Calendar.MINUTE));
		datetime_final = day1 + "/" + month1 + "/" + year1 + " " + hour1 + ":"
				+ min1;
        
		if ((c.get(Calendar.MONTH) + 1) < 10) {
			month1 = "0" + Integer.toString(c.get(Calendar.MONTH) + 1);

		} else {
			month1 = Integer.toString(c.get(Calendar.MONTH) + 1);
		}

		if ((c.get(Calendar.DAY_OF_MONTH)) < 10) {
			day1 = "0" + Integer.toString(c.get(Calendar.DAY_OF_MONTH));
		} else {
			day1 = Integer.toString(c.get(Calendar.DAY_OF_MONTH));
		}

		if ((c.get(Calendar.HOUR_OF_DAY) < 10)) {
			hour1 = "0" + Integer.toString(c.get(Calendar.HOUR_OF_DAY));
			
		} else {
			hour1 = Integer.toString(c.get(Calendar.HOUR_OF_DAY));
		}

		if (c.get(Calendar.MINUTE) < 10) {
			min1 = "0" + Integer.toString(c.get(Calendar.MINUTE));
		} else {
			min1 = Integer.toString(c.get(Calendar.MINUTE));

		}

		fecha = year1 + month1 + day1;
		curTime = hour1 + ":" + min1;

	}
	
	
	///////// INICIO DE CLASES PRIVADAS ////////////
	
	private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> {

		/**
		 * Publishes the current contador23; onProgressUpdate then shows that value and
		 * msgboxfinal.
		 */
		public void reconteo(){
			
			publishProgress(contador23);
			
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			respQuery = "";
			
			reconteo();
			if (query_No.equals("facturar")) {				
				consultcons();
			}else{
				vervideo();			
			}
			return true;
		}
		
		public void vervideo() {

			// Every endpoint is built the same way: scheme plus server, then the .asmx path for
			// the URL, and the method name after the namespace for the action.
			final String NAMESPACE = servhtt + servidor + "/";
			final String URL = servhtt + servidor
					+ "/service/ServicioRes.asmx";
			final String METHOD_NAME = "Cr0033";
			final String SOAP_ACTION = servhtt + servidor
					+ "/Cr0033";

			SoapObject request = null;
			request = new SoapObject(NAMESPACE, METHOD_NAME);

			request.addProperty("camp1", VideoNo);
			request.addProperty("camp2", "API_KEY_PLACEHOLDER");
			request.addProperty("campS", SWB);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE transporte = new HttpTransportSE(URL);

			// Progress is set to 50 before the network call, so the dialog moves while the call is
			// still blocking.
			contador23 = 50;
			msgboxfinal = opti74;
			reconteo();
			try {
				transporte.call(SOAP_ACTION, envelope);
				SoapPrimitive resultado_xml = (SoapPrimitive) envelope
						.getResponse();
				//obtenemos el nombre del archivo
				String video = resultado_xml.toString();
				
				// The response text is opened as a URI with ACTION_VIEW. Any failure is only
				// logged and leaves respQuery empty, so onPostExecute shows no toast.
				Uri uri = Uri.parse(video);
				
				Intent irAVideo = new Intent(Intent.ACTION_VIEW, uri);
              startActivity(irAVideo);

			} catch (Exception e) {
				Log.i("error", "error consiguiendo nombre del video");
			}

		}

		/**
		 * Gets the consecutive number first; SaveGasto runs only after this call succeeds. If it
		 * throws, respQuery becomes "N" and nothing is saved.
		 */
		public void consultcons() {
			final String NAMESPACE = servhtt + servidor
					+ "/";
			final String URL = servhtt + servidor
					+ "/service/ServicioRes.asmx";
			final String METHOD_NAME = "CCg67as090981345";
			final String SOAP_ACTION = servhtt + servidor
					+ "/CCg67as090981345";

			SoapObject request = null;
			request = new SoapObject(NAMESPACE, METHOD_NAME);

			request.addProperty("company", actualCompany);
			request.addProperty("camp1", "API_KEY_PLACEHOLDER");
			request.addProperty("campS", SWB);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE transporte = new HttpTransportSE(URL);

			contador23 = 50;
			msgboxfinal = optio35;
			reconteo();
			try {
				transporte.call(SOAP_ACTION, envelope);
				SoapPrimitive resultado_xml = (SoapPrimitive) envelope
						.getResponse();
				String result = resultado_xml.toString();
				consecut = result;
				SaveGasto();

			} catch (Exception e) {
				Log.i("error", optio36);
				respQuery = "N";
			}

		}
		
		
		/**
		 * Uses the stored adjustment date when one is set, otherwise today's padded date from
		 * hora_y_fecha. Either way fecha is yyyyMMdd.
		 */
		private void SaveGasto() {
			
			SharedPreferences preferences = getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
			String fechaAjusteA = preferences.getString("fechaAjusteCyB", "");
			
			if (!"".equalsIgnoreCase(fechaAjusteA)) {
				fecha = fechaAjusteA;
			}else{
				hora_y_fecha();
			}
			
	
			final String NAMESPACE = servhtt + servidor
					+ "/";
			final String URL = servhtt + servidor
					+ "/service/ServicioRes.asmx";
			final String METHOD_NAME = "Ns1o2r3t409t44_N";
			final String SOAP_ACTION =servhtt + servidor
					+ "/Ns1o2r3t409t44_N";

			SoapObject request = null;
			request = new SoapObject(NAMESPACE, METHOD_NAME);

			request.addProperty("camp1", consecut);
			request.addProperty("camp2", actualCompany);
			request.addProperty("camp3", emailreg);
			request.addProperty("camp4", "");
			request.addProperty("camp5", fecha);
			// The amount text is passed through trimCommaOfString before it is sent.
			request.addProperty("camp6", NumberTextWatcherForThousand.trimCommaOfString(textbox_1.getText().toString()));
			request.addProperty("camp7", textbox_2.getText().toString());	
			TextView takecta =(TextView)spinnerinicial.getSelectedView();
			String idConsecutivo = takecta.getText().toString();
			// The account key sent to the service is the company followed by the account text
			// currently shown in the spinner.
			request.addProperty("camp8", actualCompany + idConsecutivo);
			request.addProperty("camp9", "API_KEY_PLACEHOLDER");
			request.addProperty("campS", SWB);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE transporte = new HttpTransportSE(URL);

			// Progress is at 90 before the final call, and the message includes the consecutive
			// number.
			contador23 = 90;
			msgboxfinal = optio37 + consecut;
			reconteo();
			try {
				transporte.call(SOAP_ACTION, envelope);
				SoapPrimitive resultado_xml = (SoapPrimitive) envelope
						.getResponse();
				res = resultado_xml.toString();
				
				// Only the exact response "1" counts as success; any other text or any exception
				// gives "N".
				if (res.equals("1")) {
					respQuery = "S";
				}else{
					respQuery = "N";
				}
	
			} catch (Exception e) {
				
				respQuery = "N";
	
			}
	
		}

		//Actualiza actualizando el progressdialog   
		protected void onProgressUpdate(Integer... progreso) {
			// Uses the contador23 field rather than the progreso values.
			pDialog.setProgress(contador23);
			pDialog.setMessage(msgboxfinal);
			pDialog.setCancelable(false);	
			pDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected void onPreExecute() {
			// If the dialog is ever cancelled, the task is cancelled too, which lets an
			// interruptible wait be stopped.
			pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() { 
				public void onCancel(DialogInterface dialog) {
					MiTareaAsincronaDialog.this.cancel(true);
				} 
			});
			pDialog.setProgress(0);
			pDialog.show();
		}

		/**
		 * tview_5 is set from consecut on every save run, whatever respQuery holds. "S" clears the
		 * form and the stored date, "N" shows the failure toast, and an empty respQuery shows
		 * nothing.
		 */
		protected void onPostExecute(Boolean result) {
			if (result) {
				pDialog.dismiss();
				
				if (query_No.equals("facturar")) {
					tview_5.setText(""+consecut);
				}
				
				if ("N".equalsIgnoreCase(respQuery)) {
							
					Toast.makeText(getApplicationContext(), optio33, Toast.LENGTH_LONG).show();
				}else if ("S".equalsIgnoreCase(respQuery)) {
					
					limpiardatos();
					Toast.makeText(getApplicationContext(), msgb132, Toast.LENGTH_LONG).show();
				}
				
			}
			
		}
	}
	///////// FIN DE CLASES PRIVADAS ////////////

}
