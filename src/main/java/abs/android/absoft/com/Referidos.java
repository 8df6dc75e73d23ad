/*
 * Shows the referral balances for the current company. On each start it reads the server settings
 * and the company record through Metodos and fills the header views from values held on the
 * application object. It then runs a background SOAP call whose reply rows become list entries and
 * pending and available totals. The queryN field picks which request MiTareaAsincronaDialog sends.
 * pDialog, empresasList, the totals and respQuery are fields shared between the UI thread and the
 * task, and poneritems shows the results in tv4, tv5 and lista1 when the task finishes.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Referidos extends Activity {

	private MiTareaAsincronaDialog tarea2;
	/**
	 * Progress value shared with the task: doInBackground writes it and onProgressUpdate reads
	 * this field rather than the published argument.
	 */
	int contador23 = 0;
	/**
	 * totPend and totDisp are reset and summed from the server rows in queryReferidos, then stored
	 * on the application object by poneritems.
	 */
	double sald_ant = 0, total = 0,totPend=0,totDisp=0;

	String servhtt = "http://", METHOD_NAME, SOAP_ACTION, all_comment,
			SWB, servidor, actualCompany, CompName, adress_Tip, tipoEmpresa, queryN, T_E, month1, day1,
			respQuery, guia,  consecut, obsPagoPrestamoEdi, totalPagoPrestamo, TAG = "lupa",
			code_pes, permisos, banco, bancoPagoPrestamoEdi, abono_1, 
			fechaPagoPrestamoEdi,  codPres, out, out2, out3, out4, pedefe, codeEdi, year1, hour1, min1, 
			fecha, msgboxfinal, lay49, datetime_final, abonoedi, cadenaDetFra, chB_101, userEdi, bonoActivo,
			bonoPendiente, pagweb, iva, ancho_imp;
	ListView lista1;
	String titulo1;
	private ProgressDialog pDialog;

	String dialog1, dialog9, emailreg, passwordreg, sel, dialSel, text_fact_1, text_fact_2, text_fact_3,
			text_fact_4, text_fact_5,text_fact_6, interesedi, intmoraedi;
	String fromform, msgb74, msgb195, msgb196, msgb197, msgb198, msgb222, msgb251, msgb246, msgb247;
	String option113, option34, option3, option4, option5, option6, option33, option12, option94,
	option155, option191,option192, option193,option194, option196, option197,option198, option199, option216,
	option217, option207,option208, option209, option210, option211, option213, option229, option230,
	dialog7;
	
	SQLiteDatabase database;
	/**
	 * Kept after onStart so ponerproductos can reopen the local database with getWritableDatabase.
	 */
	SqllocalConjunto invwizard;
	
	/**
	 * Rows shown in lista1; queryReferidos replaces it with a fresh list on the background thread
	 * and poneritems binds it once the task is done.
	 */
	List<Class1> empresasList = new ArrayList<Class1> ();
	ImageButton imgbt_1;
	TextView tv1, tv2, tv3, tv4, tv5;
	DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols ();
    String strange = "##,##0.##";
    DecimalFormat df = new DecimalFormat (strange, formatSymbols);

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.referidos);
		Resources res=getResources();
		titulo1 = String.format(res.getString(R.string.msgb250));
		dialog7 = String.format(res.getString(R.string.dialog7));
		msgb246 = String.format(res.getString(R.string.msgb246));
		msgb247 = String.format(res.getString(R.string.msgb247));
		msgb251 = String.format(res.getString(R.string.msgb251));
		option113 = String.format(res.getString(R.string.option113));
		option33 = String.format(res.getString(R.string.option33));
		option34 = String.format(res.getString(R.string.option34));
		pagweb = String.format(res.getString(R.string.descweb));

		
		formatSymbols.setDecimalSeparator('.');
		formatSymbols.setGroupingSeparator(',');
 
		df.setGroupingSize(3);
        
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		ActionBar actionBar = (ActionBar)findViewById(R.id.actionbar);
		actionBar.setHomeAction(new ActionBar.Action() {
		    @Override
		    public int getDrawable() {
		        return R.drawable.ic_launcher2;
		    }

		    @Override
		    public void performAction(View view) {
		    	// The home icon opens the descweb string resource as a URL in whatever app handles
		    	// ACTION_VIEW.
		    	Uri uri = Uri.parse(pagweb);
  	  			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		    }
		});

		actionBar.addAction(new ActionBar.Action() {
		    @Override
		    public int getDrawable() {
		        return R.drawable.click_settings2;
		    }

		    @Override
		    public void performAction(View view) {
		    	
		    }
		});
		actionBar.setTitle("POS Mobile   "+titulo1);
	}
	@Override
	 protected void onStart() {
        super.onStart();
        /////////////////////// consulta base de datos local //////////////////////////
    	invwizard = new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
    	// The handle is closed straight away; readers such as ponerproductos open their own.
    	database = invwizard.getWritableDatabase();
    	
    	if (database != null) {
    		database.close();
    	} 
    	// Order matters: the views must be found before traerdatos writes to them, and
    	// verificar_server must set servidor, servhtt and SWB before the task builds its SOAP URL.
    	obtenerComponentes();
    	verificar_server();
    	traerdatos();
    	
	}
	
	private void traerdatos() {
		SharedPreferences preferences = getApplicationContext().getSharedPreferences(
				"Variables", Context.MODE_PRIVATE);
		emailreg = preferences.getString("emailreg", "");
		passwordreg = preferences.getString("passwordreg", "");
		String respuesta3 = Metodos.datosCompany(getApplicationContext(), emailreg, passwordreg);
		// The company record is one string split on ¬ with the surrounding spaces dropped. It
		// needs at least 13 fields, since index 12 is read, or get throws.
		List<String> items = Arrays.asList(respuesta3.split("\\s*¬\\s*"));
		actualCompany = items.get(0);
		permisos = items.get(2);
		CompName = items.get(6);
		tipoEmpresa = items.get(12);
		T_E = items.get(12);
		Bundle bundle = this.getIntent().getExtras();
		// The bonus values come from the application object as strings and must parse as
		// BigDecimal; an empty or non-numeric value throws.
		adress_Tip = ((variable) this.getApplication()).getAdress_Tip();
		bonoActivo = ((variable) this.getApplication()).getBonoA();
		bonoPendiente = ((variable) this.getApplication()).getBonoP();
		out = df.format(new BigDecimal(bonoActivo).doubleValue());
		out2 = df.format(new BigDecimal(bonoPendiente).doubleValue());
		// Reorders the first five characters of actualCompany as 0, 2, 1, 3, then F, then 4, so
		// ABCDE shows as ACBDFE; the code needs at least five characters.
		tv1.setText(actualCompany.substring(0, 1) + actualCompany.substring(2, 3) + actualCompany.substring(1, 2) + actualCompany.substring(3, 4) + "F"+ actualCompany.substring(4, 5));
		tv2.setText(dialog7+" "+msgb246);
		tv3.setText(dialog7+" "+msgb247);
		tv4.setText(out2);
		tv5.setText(out);
		
		// A fresh dialog and task are made on each call because an AsyncTask instance can be
		// executed only once.
		pDialog = new ProgressDialog(Referidos.this);
		pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pDialog.setMessage(option34);
		pDialog.setCancelable(true);
		pDialog.setCanceledOnTouchOutside(false);
		pDialog.setMax(100);

		// doInBackground reads queryN to choose the request, so it must be set before execute.
		queryN = "queryReferidos";
	    tarea2 = new MiTareaAsincronaDialog();
	    tarea2.execute();
	}
	
	
	public void verificar_server() {
		// Needs at least seven ¬-separated fields, and field 4 must have at least 51 characters,
		// or the substring calls throw.
		String respuesta = Metodos.verificarServer(getApplicationContext());
		List<String> items = Arrays.asList(respuesta.split("\\s*¬\\s*"));
		servidor = items.get(5);
		servhtt = items.get(6);
		all_comment=items.get(4);
		// SWB takes characters 48 to 50 of field 4 and is sent as campS with each request; guia
		// and ancho_imp are other fixed slices of the same field.
		SWB=all_comment.substring(48,51);
		guia=all_comment.substring(35,51);
		ancho_imp=all_comment.substring(32,34);
	}

	private void obtenerComponentes() {
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv4 = (TextView) findViewById(R.id.tv4);
		tv5 = (TextView) findViewById(R.id.tv5);
		lista1 = (ListView) findViewById(R.id.lista1);
		
		
		
	}
	
	/**
	 * The single View argument matches the form Android uses for layout onClick handlers; this
	 * reruns the task with the pagarSuscripcion request.
	 */
	public void pagar(View view){
		pDialog = new ProgressDialog(Referidos.this);
		pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pDialog.setMessage(option34);
		pDialog.setCancelable(true);
		pDialog.setCanceledOnTouchOutside(false);
		pDialog.setMax(100);

		queryN = "pagarSuscripcion";
	    tarea2 = new MiTareaAsincronaDialog();
	    tarea2.execute();
	
	}
	
	private void limpiardatos(){
		// Empties the rows and rebinds an adapter so that lista1 shows nothing.
		empresasList.clear();
		AdaptadorList16 adapter2 = new AdaptadorList16(this, empresasList);
		lista1.setAdapter(adapter2);
	}

	private void ponerproductos() {
			String[] args3 = { actualCompany };
			database = invwizard.getWritableDatabase();
			if (database != null) {
				Cursor cursor1 = database.rawQuery(
								"Select Company, PRESTAMO, vr_prestamo, DOCUMENT, NAME, "
										+ "ABONO, saldo_anterior, CLIENTE, interes, interesMora "
										+ "From CobroPrestamoDet Where Company=? AND DOCUMENT=?", args3);
				List<Class1> itemArticulos4 = new ArrayList<Class1>();
				// The symbols are set before this DecimalFormat is built, so 1234.5 formats as
				// 1,234.5 and 0.125 as 0.12.
				DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
			    formatSymbols.setDecimalSeparator('.');
			    formatSymbols.setGroupingSeparator(',');
			    String strange = "##,##0.##";
			    DecimalFormat df = new DecimalFormat (strange, formatSymbols);
				df.setGroupingSize(3);
			    if (cursor1.moveToFirst()) {
					do {
						out = df.format(new BigDecimal(cursor1.getString(5)).doubleValue());
						out2 = df.format(new BigDecimal(cursor1.getString(8)).doubleValue());
						out3 = df.format(new BigDecimal(cursor1.getString(9)).doubleValue());

						itemArticulos4.add(new Class1(option196+cursor1.getString(1), abono_1+"$:"+out, 
								option197+":"+out2, option198+"$:"+out3, "prestamoAbonar", cursor1.getString(1), 
								cursor1.getString(5), cursor1.getString(8), cursor1.getString(9), "","" ));
					} while (cursor1.moveToNext());
					AdaptadorList16 adapter2 = null;
					adapter2 = new AdaptadorList16(this, itemArticulos4);
					
				} else {
					AdaptadorList16 adapter2 = new AdaptadorList16(this, itemArticulos4);
					
				}
				cursor1.close();
				database.close();
			}
		}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		
		return null;
	}
	
	
	private void hora_y_fecha() {
		final Calendar c = Calendar.getInstance();
		// AÑO:
		int yyyy = c.get(Calendar.YEAR);
		String iInYear1 = Integer.toString(yyyy);
		year1 = iInYear1;
		// MES:
		int mm = c.get(Calendar.MONTH);
		// Calendar months run from 0 to 11, so one is added.
		mm = mm + 1;
		String iInMinute1 = Integer.toString(mm);
		month1 = iInMinute1;
		// DIA:
		int dd = c.get(Calendar.DAY_OF_MONTH);
		String iInDay1 = Integer.toString(dd);
		day1 = iInDay1;
		// HORA:
		int h = c.get(Calendar.HOUR_OF_DAY);

		String iInHour1 = Integer.toString(h);
		hour1 = iInHour1;

		int min = c.get(Calendar.MINUTE);
		String iInMin1 = Integer.toString(min);
		min1 = iInMin1;

		// datetime_final is built before padding, so month 3 and day 7 appear as 7/3. Hour and
		// minute are not padded, so 9:05 appears as 9:5.
		datetime_final = day1 + "/" + month1 + "/" + year1 + " " + hour1
				+ ":" + min1;
		if (mm < 10) {
			iInMinute1 = "0" + Integer.toString(c.get(Calendar.MONTH) + 1);
			month1 = iInMinute1;

		} else {
			iInMinute1 = Integer.toString(c.get(Calendar.MONTH) + 1);
			month1 = iInMinute1;
		}

		if (dd < 10) {
			iInDay1 = "0" + Integer.toString(c.get(Calendar.DAY_OF_MONTH));
			day1 = iInDay1;

		} else {

			iInDay1 = Integer.toString(c.get(Calendar.DAY_OF_MONTH));
			day1 = iInDay1;
		}

		// fecha uses the padded parts, so month 3 and day 7 give the year followed by 0307.
		fecha = year1 + month1 + day1;

	}
	
	private void poneritems() {
		
		((variable) this.getApplication()).setBonoP(""+totPend);
		((variable) this.getApplication()).setBonoA(""+totDisp);
		out = df.format(new BigDecimal(totPend).doubleValue());
		out2 = df.format(new BigDecimal(totDisp).doubleValue());
		// tv4 shows the pending total and tv5 the available one, the same pairing traerdatos uses
		// for the stored bonus values.
		tv4.setText(out);
		tv5.setText(out2);
		AdaptadorList16 adapter2 = new AdaptadorList16(this, empresasList);
		lista1.setAdapter(adapter2);
    }

	/**
	 * Each instance runs once: onPreExecute shows pDialog, doInBackground sends the SOAP request
	 * chosen by queryN, and onPostExecute dismisses the dialog and refreshes the screen.
	 */
	private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> {
		
		public void reconteo() {
			publishProgress(contador23);
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// Once this first update is handled, onProgressUpdate makes the dialog non-cancelable,
			// so the cancel listener from onPreExecute can only act before then.
			reconteo();
			if (queryN.equals("queryReferidos")) {
				queryReferidos();
			} else if ("pagarSuscripcion".equals(queryN)) {
				pagarSubscripcion();
			}
				
			// Always true, so onPostExecute treats every finished run alike; failures are
			// signalled through respQuery instead.
			return true;

		}

		private void pagarSubscripcion(){
			// Builds the same endpoint and Cr0183 method as queryReferidos from servhtt and
			// servidor.
			final String NAMESPACE = servhtt + servidor+"/";
			final String URL = servhtt + servidor + "/service/ServicioRes.asmx";
			final String METHOD_NAME2 = "Cr0183";
			final String SOAP_ACTION2 = servhtt + servidor + "/" + METHOD_NAME2;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME2);

			request.addProperty("camp1", actualCompany);
			request.addProperty("camp2", "SERVICE_KEY_PLACEHOLDER");
			request.addProperty("campS", SWB);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE transport = new HttpTransportSE(URL);
			try {
				
				// Any transport, cast or property error sets respQuery to N, which onPostExecute
				// turns into the option33 toast.
				transport.call(SOAP_ACTION2, envelope);

				SoapObject response = null;
				response = (SoapObject) envelope.getResponse();
				SoapObject tostring2 = (SoapObject) response
						.getProperty(0);

			} catch (Exception e) {
				Log.i("pepe", "error " + e);
				respQuery = "N";
			}
		}
		
		
		@SuppressWarnings("deprecation")
		private void queryReferidos() {
			// A new list is assigned rather than cleared, so the adapter bound to the old list
			// stays unchanged until poneritems binds this one.
			empresasList = new ArrayList<Class1> ();
			final String NAMESPACE = servhtt + servidor+"/";
			final String URL = servhtt + servidor + "/service/ServicioRes.asmx";
			final String METHOD_NAME2 = "Cr0183";
			final String SOAP_ACTION2 = servhtt + servidor + "/" + METHOD_NAME2;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME2);

			request.addProperty("camp1", actualCompany);
			request.addProperty("camp2", "SERVICE_KEY_PLACEHOLDER");
			request.addProperty("campS", SWB);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE transport = new HttpTransportSE(URL);
			try {
				
				transport.call(SOAP_ACTION2, envelope);

				SoapObject response = null;
				response = (SoapObject) envelope.getResponse();
				
				SoapObject elemento2;
				// Each child of the response is one referral row. Properties 0 and 2 are shown as
				// text, 3 is the available amount and 4 the pending amount.
				int total23 = response.getPropertyCount();
				Class1[] items = new Class1[total23];
				
				msgboxfinal = option34;
				
				totDisp=0;
				totPend=0;

				for (int i = 0; i < total23; i++) {
					// Maps the loop index to a progress value offset by 10; with 4 rows the steps
					// are 10, 35, 60 and 85.
					contador23 = ((i * 100 / total23) + 10);
					reconteo();
					elemento2 = (SoapObject) response.getProperty(i);
					// The totals are summed from the raw values before formatting, so thousands
					// separators never reach parseDouble.
					totPend += Double
							.parseDouble(elemento2.getProperty(4).toString());
					totDisp += Double
							.parseDouble(elemento2.getProperty(3).toString());
					out = df.format(new BigDecimal(elemento2.getProperty(4).toString()).doubleValue());
					out2 = df.format(new BigDecimal(elemento2.getProperty(3).toString()).doubleValue());
					empresasList.add(new Class1(msgb251+": "+elemento2.getProperty(0).toString(),
							option113+": "+elemento2.getProperty(2).toString()+"\n"+msgb246+"$: "+out+"\n"+msgb247+"$: "+out2, "referidos", "", "", "", ""));
				}
				
			} catch (Exception e) {
				Log.i("pepe", "error " + e);
				respQuery = "N";
			}
		}
		
		/**
		 * Sends Cr0168. A non-empty codPres selects edit mode, which sends totalPagoPrestamo,
		 * fechaPagoPrestamoEdi, camp8 1 and codPres. A null or empty codPres sends total, fecha,
		 * camp8 0 and a company prefix in camp3.
		 */
		private void savePagoPrestamo() {

			// Must run first because the new-payment branch sends fecha.
			hora_y_fecha();

			final String NAMESPACE = servhtt + servidor + "/";
			final String URL = servhtt + servidor + "/service/ServicioRes.asmx";
			METHOD_NAME = "Cr0168";
			SOAP_ACTION = servhtt + servidor + "/" + METHOD_NAME;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			request.addProperty("camp1", emailreg);
			request.addProperty("camp2", actualCompany);
			if (codPres!= null && !"".equalsIgnoreCase(codPres)) {
				request.addProperty("camp3", "");
			}else{
				request.addProperty("camp3", actualCompany+"_");
			}

			request.addProperty("camp4", actualCompany + banco);
			if (codPres!= null && !"".equalsIgnoreCase(codPres)) {
				request.addProperty("camp5", ""+totalPagoPrestamo);
			}else{
				request.addProperty("camp5", ""+total);
			}
			request.addProperty("camp6", "");
			if (codPres!= null && !"".equalsIgnoreCase(codPres)) {
				request.addProperty("camp7", fechaPagoPrestamoEdi);
			}else{
				request.addProperty("camp7", fecha);
			}
			request.addProperty("campFinal", cadenaDetFra);
			if (codPres!= null && !"".equalsIgnoreCase(codPres)) {
				request.addProperty("camp8", "1");
			}else{
				request.addProperty("camp8", "0");
			}
			if (codPres!= null && !"".equalsIgnoreCase(codPres)) {
				request.addProperty("camp9", codPres);
			}else{
				request.addProperty("camp9", "");
			}
			request.addProperty("camp10", "SERVICE_KEY_PLACEHOLDER");
			request.addProperty("campS", SWB);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);
			HttpTransportSE transport = new HttpTransportSE(URL);

			contador23 = 10;
			msgboxfinal = option34;
			reconteo();

			SoapObject tostring;
			try {
				transport.call(SOAP_ACTION, envelope);
				SoapObject response = (SoapObject) envelope.getResponse();

				tostring = (SoapObject) response.getProperty(0);
				// An empty second property sets N. Otherwise that property is the document number,
				// and respQuery becomes SM in edit mode or Y for a new payment.
				if ("".equalsIgnoreCase(tostring.getProperty(1).toString())) {
					respQuery = "N";
				}  else {
					if (codPres!= null && !"".equalsIgnoreCase(codPres)) {
						consecut = tostring.getProperty(1).toString();
						respQuery = "SM";
					}else{						
						consecut = tostring.getProperty(1).toString();
						respQuery = "Y";
					}
				}

			} catch (Exception e) {
				// An exception here leaves respQuery at the empty value set in onPreExecute, so no
				// toast follows.
				Log.i("error", "error grabando factura" + e);
			}
		}

		@Override
		protected void onProgressUpdate(Integer... value) {

			// Reads the shared contador23 field instead of value, so the bar shows the latest
			// count even when updates are merged.
			pDialog.setProgress(contador23);

			pDialog.setMessage(msgboxfinal);

			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected void onPreExecute() {
			// Cancelling the dialog cancels the task, and AsyncTask then skips onPostExecute.
			pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface arg0) {
					MiTareaAsincronaDialog.this.cancel(true);
				}
			});

			// Cleared before each run so that a result from a previous task cannot trigger a
			// toast.
			respQuery = "";
			// Resetea el progreso del ProgressDialog
			pDialog.setProgress(0);
			// Muestra el ProgressDialog
			pDialog.show();
		}

		// Evento que se ejecuta al finalizar el ProgressDialog
		@Override
		protected void onPostExecute(final Boolean result) {

			if (result) {
				pDialog.dismiss();
				// Refreshes the totals and the list after every run that was not cancelled,
				// including pagarSuscripcion, which leaves the totals from the last query as they
				// were.
				poneritems();

				if (!queryN.equals("facturar")) {
					if ("modPagoPrestamo".equalsIgnoreCase(queryN)) {
						// modPagoPrestamo restarts the activity with its original intent so that
						// onStart reloads everything.
						Intent i = getIntent();
						finish();
						startActivity(i);
					}
				}
					// N from either request shows option33. Y after savePagoPrestamo and SM both
					// clear the list and show consecut or codPres, and S refreshes the items.
					if ("N".equalsIgnoreCase(respQuery)) {
						Toast.makeText(getApplicationContext(), option33, Toast.LENGTH_LONG).show();
					}else if ("savePagoPrestamo".equalsIgnoreCase(queryN)
							&& "Y".equalsIgnoreCase(respQuery)) {
						Toast.makeText(getApplicationContext(),
								option213+"#:" + consecut, 1).show();
						limpiardatos();
					} else if ("S".equalsIgnoreCase(respQuery)) {
						poneritems();
						
					}else if ("SM".equalsIgnoreCase(respQuery)) {
						limpiardatos();
						
						Toast.makeText(getApplicationContext(),
								option217+codPres, 1).show();
					}
					
			}
			
		}

	}

}
