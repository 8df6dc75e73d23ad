/*
 * Presents a form for booking an agenda appointment: the user supplies a client, an agenda user, a
 * product and a price, ticks half-hour time slots, and the booking is sent to a SOAP web service.
 * onStart binds the views, reads the server settings, then restores the client, user, product,
 * date and occupied slots from SharedPreferences, the launching Intent and the application object,
 * locking slots already taken. Picking a client or product opens Activity_list5 and finishes this
 * screen, so values that must survive the round trip are kept in the application object. grabar
 * validates the form, encodes the ticked slots into horario and runs an AsyncTask that posts the
 * record and reports the outcome with a toast.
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
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class AgendaAdd extends Activity {
	SqllocalConjunto invwizard;
	SQLiteDatabase database;
	String actualCompany, actualCompName, actualTipoUser, CompName, titulo1, fecha1, fromform, adress_Tip;
	/**
	 * queryN selects the work done by the background task; only "grabar" does anything. respQuery
	 * holds the save outcome, "S" or "N".
	 */
	String codProd, day1, month1, year1, hora, queryN, emailreg, passwordreg, Fecha, option3, option6, SWB, permisos, msgboxfinal, respQuery;
	EditText et_cliente,et_code, et_prod, et_precio, et_obs; TextView tv_user, tv_cod_user, tview_1, tview_2;
	/**
	 * turnos is the text of occupied slots read from the application object; horario is the
	 * encoded slot list built by consultarHoras and sent as campFinal.
	 */
	String msgb12, msgb82, msgb220, msgb221, lay240, option113, horario, turnos, pagweb, evento, option33, option34;
	String all_comment, ancho_imp, servidor, option120, servhtt = "http://", tipo_Venta="0", day, mont, year;
	/**
	 * chB1_1 to chB4_1 are the 6:00 to 7:30 AM slots, and chb1 to chb44 run from 8:00 AM through
	 * 5:30 AM the next morning, half an hour apart.
	 */
	CheckBox chb1, chb2, chb3, chb4, chb5, chb6, chb7, chb8, chb9, chb10, chb11, chb12, chb13, chb14; CheckBox chb15, chb16, chb17, chb18, chb19, chb20, chb21, chb22, chb23, chb24;
	CheckBox chb25, chb26, chb27, chb28, chb29, chb30, chb31, chb32, chb33, chb34, chb35, chb36, chb37, chb38, chb39, chb40, chb41, chb42, chb43, chb44;
	CheckBox chB1_1, chB2_1, chB3_1,chB4_1;
	private ProgressDialog pDialog; private MiTareaAsincronaDialog tarea2;
	/**
	 * contador23 is the value the progress dialog shows. It starts at 0 and is only ever set to
	 * 90, in grabaAgenda.
	 */
	ImageView imgBut1; DatePicker picker, picker1; int mes = 0, dia = 0, ano = 0; int contador23 = 0;
	
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.add_agenda);

		Resources res = getResources();
		// Each resource passes through String.format with no arguments, so plain text comes back
		// unchanged, but a % specifier in a resource would be rewritten or would throw.
		titulo1 = String.format(res.getString(R.string.lay237));
		pagweb = String.format(res.getString(R.string.descweb));
		option113 = String.format(res.getString(R.string.option113));
		option120 = String.format(res.getString(R.string.option120));
		option3 = String.format(res.getString(R.string.option3));
		option6 = String.format(res.getString(R.string.option6));
		option34 = String.format(res.getString(R.string.option34));
		option33 = String.format(res.getString(R.string.option33));
		msgb82 = String.format(res.getString(R.string.msgb82));
		msgb12 = String.format(res.getString(R.string.msgb12));
		msgb220 = String.format(res.getString(R.string.msgb220));
		msgb221 = String.format(res.getString(R.string.msgb221));
		lay240 = String.format(res.getString(R.string.lay240));

		// ADJUST_PAN shifts the window so the focused field stays above the soft keyboard instead
		// of resizing the layout.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		
		// ActionBar-------------------------------------------------
		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		// The home icon opens the descweb address in whatever app handles ACTION_VIEW for that
		// URI.
		actionBar.setHomeAction(new ActionBar.Action() {
			public void performAction(View view) {
				Uri uri = Uri.parse(pagweb); 
				startActivity(new Intent(Intent.ACTION_VIEW, uri));}
			
			@Override public int getDrawable() {
				return R.drawable.ic_launcher2; }});
		
		// The settings icon opens dialogFra2, which offers to clear the form.
		actionBar.addAction(new ActionBar.Action() {
			public void performAction(View view) {
			    dialogFra2();}
			@Override
			public int getDrawable() {
				return R.drawable.click_settings2; }});
		actionBar.setTitle("POS Mobile   " + titulo1);}// ------------------------------------------------------------------------------------------------------

	
	@Override
	protected void onStart() {
		super.onStart();
		// The database is opened and closed at once, so the only lasting effect is whatever
		// opening triggers in the helper, such as creating the bdconjunto file; no handle stays
		// open for later methods.
		invwizard = new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
		database = invwizard.getWritableDatabase();
		if (database != null) {
			database.close(); }
		// The order matters: views must be bound before traerdatos fills them and locks slots, and
		// verificar_server sets the server fields that grabaAgenda uses.
		obtenerComponentes();
		verificar_server();
		traerdatos();}

	/**
	 * Locks every slot whose time text appears in turnos by making it unclickable and painting it
	 * black. It expects turnos to be non-null and obtenerComponentes to have run, and locked slots
	 * are not unlocked anywhere in the shown code.
	 */
	private void BloquearTurnosOcupados() {
		if (turnos.contains("6:00 AM")){chB1_1.setClickable(false);chB1_1.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("6:30 AM")){chB2_1.setClickable(false);chB2_1.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("7:00 AM")){chB3_1.setClickable(false);chB3_1.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("7:30 AM")){chB4_1.setClickable(false);chB4_1.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("8:00 AM")){chb1.setClickable(false);chb1.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("8:30 AM")){chb2.setClickable(false);chb2.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("9:00 AM")){chb3.setClickable(false);chb3.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("9:30 AM")){chb4.setClickable(false);chb4.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("10:00 AM")){chb5.setClickable(false);chb5.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("10:30 AM")){chb6.setClickable(false);chb6.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("11:00 AM")){chb7.setClickable(false);chb7.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("11:30 AM")){chb8.setClickable(false);chb8.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("12:00 PM")){chb9.setClickable(false);chb9.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("12:30 PM")){chb10.setClickable(false);chb10.setBackgroundColor(Color.parseColor("#000000"));}
		// Times from 1:00 to 2:30 use turnoOcupado because a plain contains would also match
		// inside 11:00, 11:30, 12:00 and 12:30 and lock the wrong slot.
		if (turnoOcupado("1:00 PM")){chb11.setClickable(false);chb11.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnoOcupado("1:30 PM")){chb12.setClickable(false);chb12.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnoOcupado("2:00 PM")){chb13.setClickable(false);chb13.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnoOcupado("2:30 PM")){chb14.setClickable(false);chb14.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("3:00 PM")){chb15.setClickable(false);chb15.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("3:30 PM")){chb16.setClickable(false);chb16.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("4:00 PM")){chb17.setClickable(false);chb17.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("4:30 PM")){chb18.setClickable(false);chb18.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("5:00 PM")){chb19.setClickable(false);chb19.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("5:30 PM")){chb20.setClickable(false);chb20.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("6:00 PM")){chb21.setClickable(false);chb21.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("6:30 PM")){chb22.setClickable(false);chb22.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("7:00 PM")){chb23.setClickable(false);chb23.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("7:30 PM")){chb24.setClickable(false);chb24.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("8:00 PM")){chb25.setClickable(false);chb25.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("8:30 PM")){chb26.setClickable(false);chb26.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("9:00 PM")){chb27.setClickable(false);chb27.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("9:30 PM")){chb28.setClickable(false);chb28.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("10:00 PM")){chb29.setClickable(false);chb29.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("10:30 PM")){chb30.setClickable(false);chb30.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("11:00 PM")){chb31.setClickable(false);chb31.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("11:30 PM")){chb32.setClickable(false);chb32.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("12:00 AM")){chb33.setClickable(false);chb33.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("12:30 AM")){chb34.setClickable(false);chb34.setBackgroundColor(Color.parseColor("#000000"));}
		// Same reason as above: "2:00 AM" is contained in "12:00 AM", so a plain contains would
		// lock chb37 whenever midnight is taken.
		if (turnoOcupado("1:00 AM")){chb35.setClickable(false);chb35.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnoOcupado("1:30 AM")){chb36.setClickable(false);chb36.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnoOcupado("2:00 AM")){chb37.setClickable(false);chb37.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnoOcupado("2:30 AM")){chb38.setClickable(false);chb38.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("3:00 AM")){chb39.setClickable(false);chb39.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("3:30 AM")){chb40.setClickable(false);chb40.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("4:00 AM")){chb41.setClickable(false);chb41.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("4:30 AM")){chb42.setClickable(false);chb42.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("5:00 AM")){chb43.setClickable(false);chb43.setBackgroundColor(Color.parseColor("#000000"));}
		if (turnos.contains("5:30 AM")){chb44.setClickable(false);chb44.setBackgroundColor(Color.parseColor("#000000"));}}

	// True when hora appears in turnos and is not the tail of a longer time such as 11:00 PM.
	private boolean turnoOcupado(String hora) {
		int pos = turnos.indexOf(hora);
		while (pos >= 0) {
			// A match counts only at the start of turnos or after a non-digit. With turnos "11:00
			// PM" and hora "1:00 PM", indexOf gives 1, the preceding '1' is a digit, and the
			// search from 2 finds nothing, so the result is false.
			if (pos == 0 || !Character.isDigit(turnos.charAt(pos - 1))) {
				return true;}
			pos = turnos.indexOf(hora, pos + 1);}
		return false;}
	
	// *******************************************************************************************************************************************************
	public void buscar_cl(View v) {
		// Opens the client picker with the current company and client text. finish() follows, so
		// the form is rebuilt from the application object and the new Intent when control comes
		// back here.
		Intent i = new Intent(AgendaAdd.this, Activity_list5.class); Bundle b = new Bundle();
		b.putString("actualCompany", actualCompany);
		b.putString("actualCompName", actualCompName);
		b.putString("actual_Cliente", et_cliente.getText().toString());
		b.putString("titrepor", "agenda");
		b.putString("emailreg", emailreg);
		b.putString("tipo_Venta", tipo_Venta);
		b.putString("adress_Tip", adress_Tip);
		i.putExtras(b); startActivity(i);finish();}

	/**
	 * Opens the product picker with the typed product text as the starting filter. It passes fewer
	 * extras than buscar_cl and also finishes this screen.
	 */
	public void search_prods(View v) {
		Intent i = new Intent(AgendaAdd.this, Activity_list5.class); Bundle b = new Bundle();
		b.putString("tipClient", "D");
		b.putString("actual_Cliente", et_cliente.getText().toString());
		b.putString("textIni", et_prod.getText().toString());
		b.putString("titrepor", "agenda2");
		b.putString("emailreg", emailreg);
		b.putString("tipo_Venta", tipo_Venta);
		i.putExtras(b); startActivity(i); finish();}

	public void grabar(View v) {
		// Checks run in order and only the first failure shows a toast: client code or name, then
		// user code or name, then product code or text, then price, then at least one ticked slot.
		if ("".equalsIgnoreCase(et_code.getText().toString())|| "".equalsIgnoreCase(et_cliente.getText().toString())) {
			Toast.makeText(getApplicationContext(), msgb82, Toast.LENGTH_LONG).show();
		}else if ("".equalsIgnoreCase(tv_cod_user.getText().toString())|| "".equalsIgnoreCase(tv_user.getText().toString())) {
			Toast.makeText(getApplicationContext(), msgb12, Toast.LENGTH_LONG).show();	
		}else if (codProd == null || "".equalsIgnoreCase(codProd)|| "".equalsIgnoreCase(et_prod.getText().toString())) {
			Toast.makeText(getApplicationContext(), msgb12, Toast.LENGTH_LONG).show();
		}else if ("".equalsIgnoreCase(et_precio.getText().toString()) || "0".equalsIgnoreCase(et_precio.getText().toString())) {
			Toast.makeText(getApplicationContext(), msgb220, Toast.LENGTH_LONG).show();
		}else if (chB1_1.isChecked()==false && chB2_1.isChecked() ==false && chB3_1.isChecked() ==false &&  chB4_1.isChecked() ==false 
				&& chb1.isChecked()==false && chb2.isChecked() ==false && chb3.isChecked() ==false &&  chb4.isChecked() ==false
			    && chb5.isChecked()==false && chb6.isChecked() ==false && chb7.isChecked() ==false &&  chb8.isChecked() ==false
			    && chb9.isChecked()==false && chb10.isChecked() ==false && chb11.isChecked() ==false && chb12.isChecked() ==false
			    && chb13.isChecked()==false && chb14.isChecked() ==false && chb15.isChecked() ==false && chb16.isChecked() ==false
			    && chb17.isChecked()==false && chb18.isChecked() ==false && chb19.isChecked() ==false && chb20.isChecked() ==false
			    && chb21.isChecked()==false && chb22.isChecked() ==false && chb23.isChecked() ==false && chb24.isChecked() ==false
			    && chb25.isChecked()==false && chb26.isChecked() ==false && chb27.isChecked() ==false && chb28.isChecked() ==false
			    && chb29.isChecked()==false && chb30.isChecked() ==false && chb31.isChecked() ==false && chb32.isChecked() ==false
			    && chb33.isChecked()==false && chb34.isChecked() ==false && chb35.isChecked() ==false && chb36.isChecked() ==false
			    && chb37.isChecked()==false && chb38.isChecked() ==false && chb39.isChecked() ==false && chb40.isChecked() ==false
			    && chb41.isChecked()==false && chb42.isChecked() ==false && chb43.isChecked() ==false && chb44.isChecked() ==false){
			Toast.makeText(getApplicationContext(), msgb221, Toast.LENGTH_LONG).show();
		}else{
			// horario must be built on the UI thread before the task starts, because grabaAgenda
			// sends it as campFinal.
			consultarHoras();
			queryN = "grabar";
			pDialog = new ProgressDialog(this);// Configuración del diálogo
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pDialog.setMessage(option34);
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.setMax(100);
			// A fresh AsyncTask instance is needed for each save, since one instance can run only
			// once.
			tarea2 = new MiTareaAsincronaDialog();// Se llama una instancia
													// nueva del AsyncTask
			tarea2.execute(new Void[0]);}}
	
	/**
	 * Builds horario as "1~", then "code¬n~" for each ticked slot, where n is a running counter
	 * starting at 2, and ends with "¤¤" plus the number of ticked slots. With chb1 and chb3 ticked
	 * the result is "1~1¬2~3¬3~¤¤2".
	 */
	private void consultarHoras() {//*****************************************************************************************************************************************************
		horario = "1~";int i=1;
		if (chb1.isChecked()){i++;horario +="1¬"+i+"~";}
		if (chb2.isChecked()){i++;horario += "2¬"+i+"~";}
		if (chb3.isChecked()){i++;horario += "3¬"+i+"~";}
		if (chb4.isChecked()){i++;horario += "4¬"+i+"~";}	
		if (chb5.isChecked()){i++;horario += "5¬"+i+"~";}	
		if (chb6.isChecked()){i++;horario += "6¬"+i+"~";}
		if (chb7.isChecked()){i++;horario += "7¬"+i+"~";}
		if (chb8.isChecked()){i++;horario += "8¬"+i+"~";}
		if (chb9.isChecked()){i++;horario += "9¬"+i+"~";}
		if (chb10.isChecked()){i++;horario += "10¬"+i+"~";}
		if (chb11.isChecked()){i++;horario += "11¬"+i+"~";}
		if (chb12.isChecked()){i++;horario += "12¬"+i+"~";}
		if (chb13.isChecked()){i++;horario += "13¬"+i+"~";}
		if (chb14.isChecked()){i++;horario += "14¬"+i+"~";}
		if (chb15.isChecked()){i++;horario += "15¬"+i+"~";}
		if (chb16.isChecked()){i++;horario += "16¬"+i+"~";}
		if (chb17.isChecked()){i++;horario += "17¬"+i+"~";}
		if (chb18.isChecked()){i++;horario += "18¬"+i+"~";}
		if (chb19.isChecked()){i++;horario += "19¬"+i+"~";}
		if (chb20.isChecked()){i++;horario += "20¬"+i+"~";}
		if (chb21.isChecked()){i++;horario += "21¬"+i+"~";}
		if (chb22.isChecked()){i++;horario += "22¬"+i+"~";}
		if (chb23.isChecked()){i++;horario += "23¬"+i+"~";}
		if (chb24.isChecked()){i++;horario += "24¬"+i+"~";}
		if (chb25.isChecked()){i++;horario += "25¬"+i+"~";}
		if (chb26.isChecked()){i++;horario += "26¬"+i+"~";}
		if (chb27.isChecked()){i++;horario += "27¬"+i+"~";}
		if (chb28.isChecked()){i++;horario += "28¬"+i+"~";}
		if (chb29.isChecked()){i++;horario += "29¬"+i+"~";}
		if (chb30.isChecked()){i++;horario += "30¬"+i+"~";}
		if (chb31.isChecked()){i++;horario += "31¬"+i+"~";}
		if (chb32.isChecked()){i++;horario += "32¬"+i+"~";}
		if (chb33.isChecked()){i++;horario += "33¬"+i+"~";}
		if (chb34.isChecked()){i++;horario += "34¬"+i+"~";}
		if (chb35.isChecked()){i++;horario += "35¬"+i+"~";}
		if (chb36.isChecked()){i++;horario += "36¬"+i+"~";}
		if (chb37.isChecked()){i++;horario += "37¬"+i+"~";}
		if (chb38.isChecked()){i++;horario += "38¬"+i+"~";}
		if (chb39.isChecked()){i++;horario += "39¬"+i+"~";}
		if (chb40.isChecked()){i++;horario += "40¬"+i+"~";}
		if (chb41.isChecked()){i++;horario += "41¬"+i+"~";}
		if (chb42.isChecked()){i++;horario += "42¬"+i+"~";}
		if (chb43.isChecked()){i++;horario += "43¬"+i+"~";}
		if (chb44.isChecked()){i++;horario += "44¬"+i+"~";}
		// The early slots 6:00 to 7:30 AM get codes 45 to 48 and are appended last, after chb44,
		// even though they come first in the day.
		if (chB1_1.isChecked()){i++;horario += "45¬"+i+"~";}
		if (chB2_1.isChecked()){i++;horario += "46¬"+i+"~";}
		if (chB3_1.isChecked()){i++;horario += "47¬"+i+"~";}
		if (chB4_1.isChecked()){i++;horario += "48¬"+i+"~";}
		//fin
		horario += "¤¤"+(i-1);}
	
	@Override
	public void onStop() {
		super.onStop();}

	private void traerdatos() {
		// Reads the saved login from the "Variables" preferences. An empty email and password are
		// passed on unchanged when nothing is stored.
		SharedPreferences prefe = this.getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
		emailreg = prefe.getString("emailreg", "");
		passwordreg = prefe.getString("passwordreg", "");
		String detaiCompany = Metodos.datosCompany(getApplicationContext(),emailreg, passwordreg);
		// The company record is split on ¬ with any surrounding whitespace dropped. It needs at
		// least seven fields, because index 6 is read.
		List<String> tmcompany = Arrays.asList(detaiCompany.split("\\s*¬\\s*"));
		actualCompany = tmcompany.get(0);// Company
		actualTipoUser = tmcompany.get(1);
		permisos = tmcompany.get(2);
		CompName = tmcompany.get(6);
		// getExtras must not be null here, so this screen has to be started with an Intent that
		// carries extras.
		Bundle datos1 = getIntent().getExtras(); hora = datos1.getString("hora");fromform = datos1.getString("fromform");
		// The occupied slots, address type and agenda date come from the shared application
		// object, and turnos must be set there before this screen starts.
		turnos = ((variable) this.getApplication()).getTurnosOcupados();
		adress_Tip = ((variable) this.getApplication()).getAdress_Tip();
		Fecha = ((variable) this.getApplication()).getFechaAgenda();
		((variable) this.getApplication()).setTurnosOcupados(turnos);
		BloquearTurnosOcupados();
		
		// When coming back from the product list, the selected product code, description and list
		// price are loaded from the extras.
		if ("listnovelty".equalsIgnoreCase(fromform)) {codProd = datos1.getString("codNov_select");et_prod.setText(datos1.getString("actual_Desc"));et_precio.setText(datos1.getString("precioList"));}
		// User and client values stored in the application object refill the form, so choices
		// survive the finish and restart caused by the pickers.
		if (!"".equalsIgnoreCase(((variable) this.getApplication()).getNomUserAgenda())) {tv_user.setText(((variable) this.getApplication()).getNomUserAgenda());}
		if (!"".equalsIgnoreCase(((variable) this.getApplication()).getCodUserAgenda()) && ((variable) this.getApplication()).getCodUserAgenda() != null) {tv_cod_user.setText(((variable) this.getApplication()).getCodUserAgenda());}
		if (!"".equalsIgnoreCase(((variable) this.getApplication()).getNomClienteAgenda())) {et_cliente.setText(((variable) this.getApplication()).getNomClienteAgenda());}
		if (!"".equalsIgnoreCase(((variable) this.getApplication()).getCodClienteAgenda()) && ((variable) this.getApplication()).getCodClienteAgenda() != null) {et_code.setText(((variable) this.getApplication()).getCodClienteAgenda());}}

	// *******************************************************************************************************************************************************
	// ********************************************** Menu se dialogo *********************************************

	private void dialogLista() {
		// Shows the clear-form dialog with only bt_3 (clear) and bt_4 (close) wired; the two text
		// views in the layout are hidden.
		final Dialog dialog2 = new Dialog(AgendaAdd.this);
		dialog2.setTitle(option120);
		dialog2.setContentView(R.layout.dialog_save_fra);
		dialog2.show();
		tview_1 = (TextView) dialog2.findViewById(R.id.tview_1);
		tview_1.setVisibility(View.GONE);
		tview_2 = (TextView) dialog2.findViewById(R.id.tview_2);
		tview_2.setVisibility(View.GONE);
		final Button bt_3 = (Button) dialog2.findViewById(R.id.bt_3);
		final Button bt_4 = (Button) dialog2.findViewById(R.id.bt_4);
		bt_3.setText(option3);
		bt_4.setText(option6);
		bt_4.setVisibility(View.VISIBLE);
		bt_3.setVisibility(View.VISIBLE);
		bt_3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog2.cancel();
				limpiardatos();}});
		bt_4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog2.cancel();}});
	}

	// ********************************************************************************
	// ********************************************** Menu se dialogo *********************************************

	public void dialogFra2() {
		// Same dialog as dialogLista, also looking up bt_1 and bt_2 without setting them. bt_3
		// clears the form and bt_4 just closes it.
		final Dialog dialog2 = new Dialog(AgendaAdd.this);
		dialog2.setTitle(option120);
		dialog2.setContentView(R.layout.dialog_save_fra);
		dialog2.show();
		tview_1 = (TextView) dialog2.findViewById(R.id.tview_1);
		tview_1.setVisibility(View.GONE);
		tview_2 = (TextView) dialog2.findViewById(R.id.tview_2);
		tview_2.setVisibility(View.GONE);
		final Button bt_1 = (Button) dialog2.findViewById(R.id.bt_1);
		final Button bt_2 = (Button) dialog2.findViewById(R.id.bt_2);
		final Button bt_3 = (Button) dialog2.findViewById(R.id.bt_3);
		final Button bt_4 = (Button) dialog2.findViewById(R.id.bt_4);
		bt_3.setText(option3);
		bt_4.setText(option6);
		bt_3.setVisibility(View.VISIBLE);
		bt_4.setVisibility(View.VISIBLE);
		bt_3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog2.cancel();
				limpiardatos();}});
		bt_4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog2.cancel();}});}
	
	private void limpiardatos() {
		((variable) this.getApplication()).setCodClienteAgenda("");
		((variable) this.getApplication()).setNomClienteAgenda("");
		// Only the client code and name are reset in the application object; the agenda user,
		// date, turnos and codProd keep their values.
		et_cliente.setText("");
		et_code.setText("");
		et_prod.setText("");
		et_precio.setText("");
		et_obs.setText("");
		// Unchecking does not unlock the slots that BloquearTurnosOcupados made unclickable.
		chB1_1.setChecked(false);
		chB2_1.setChecked(false);
		chB3_1.setChecked(false);
		chB4_1.setChecked(false);
		chb1.setChecked(false);
		chb1.setChecked(false);
		chb1.setChecked(false);
		chb1.setChecked(false);
		chb2.setChecked(false);
		chb3.setChecked(false);
		chb4.setChecked(false);
		chb5.setChecked(false);
		chb6.setChecked(false);
		chb7.setChecked(false);
		chb8.setChecked(false);
		chb9.setChecked(false);
		chb10.setChecked(false);
		chb11.setChecked(false);
		chb12.setChecked(false);
		chb13.setChecked(false);
		chb14.setChecked(false);
		chb15.setChecked(false);
		chb16.setChecked(false);
		chb17.setChecked(false);
		chb18.setChecked(false);
		chb19.setChecked(false);
		chb20.setChecked(false);
		chb21.setChecked(false);
		chb22.setChecked(false);
		chb23.setChecked(false);
		chb24.setChecked(false);
		chb25.setChecked(false);
		chb26.setChecked(false);
		chb27.setChecked(false);
		chb28.setChecked(false);
		chb29.setChecked(false);
		chb30.setChecked(false);
		chb31.setChecked(false);
		chb32.setChecked(false);
		chb33.setChecked(false);
		chb34.setChecked(false);
		chb35.setChecked(false);
		chb36.setChecked(false);
		chb37.setChecked(false);
		chb38.setChecked(false);
		chb39.setChecked(false);
		chb40.setChecked(false);
		chb41.setChecked(false);
		chb42.setChecked(false);
		chb43.setChecked(false);
		chb44.setChecked(false);}

	public void verificar_server() {
		// The server record is split on ¬ like the company record: field 5 is the host, field 6
		// the scheme and field 4 a long settings string.
		String detaiCompany3 = Metodos.verificarServer(getApplicationContext());
		List<String> tmcompany3 = Arrays.asList(detaiCompany3.split("\\s*¬\\s*"));
		servidor = tmcompany3.get(5);
		servhtt = tmcompany3.get(6);// http://  o https://
		SWB = tmcompany3.get(4);
		all_comment = SWB;
		// all_comment keeps the whole field 4. SWB takes characters 48 to 50 and ancho_imp
		// characters 32 to 33, so field 4 must be at least 51 characters long or substring throws.
		SWB = all_comment.substring(48, 51);
		ancho_imp = all_comment.substring(32, 34);}
	
	/**
	 * Copies fecha1 into the application object as the agenda date, which traerdatos later reads
	 * back into Fecha.
	 */
	private void ponerFecha() {//************************************************************************************************************************************************
		((variable)this.getApplication()).setFechaAgenda(fecha1);
	}
	
	/**
	 * Builds today's date as text with a two-digit month and day. Calendar.MONTH is zero-based,
	 * hence the +1; on 5 March month1 is "03" and day1 is "05".
	 */
	private void hora_y_fecha() {
		final Calendar c = Calendar.getInstance();
		year1 = Integer.toString(c.get(Calendar.YEAR));
		month1 = Integer.toString(c.get(Calendar.MONTH) + 1);
		day1 = Integer.toString(c.get(Calendar.DAY_OF_MONTH));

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
	}

	// ********************************************************************************************************************************************
	private void obtenerComponentes() {
		// Each chbN field is bound to view id chBN, and chB1_1 to chB4_1 to the ids with the same
		// names.
		chB1_1 = (CheckBox) findViewById(R.id.chB1_1);chB2_1 = (CheckBox) findViewById(R.id.chB2_1);chB3_1 = (CheckBox) findViewById(R.id.chB3_1);chB4_1 = (CheckBox) findViewById(R.id.chB4_1);
		chb1 = (CheckBox) findViewById(R.id.chB1);chb2 = (CheckBox) findViewById(R.id.chB2);chb3 = (CheckBox) findViewById(R.id.chB3);chb4 = (CheckBox) findViewById(R.id.chB4);
		chb5 = (CheckBox) findViewById(R.id.chB5);chb6 = (CheckBox) findViewById(R.id.chB6);chb7 = (CheckBox) findViewById(R.id.chB7);chb8 = (CheckBox) findViewById(R.id.chB8);
		chb9 = (CheckBox) findViewById(R.id.chB9);chb10 = (CheckBox) findViewById(R.id.chB10);chb11 = (CheckBox) findViewById(R.id.chB11);chb12 = (CheckBox) findViewById(R.id.chB12);
		chb13 = (CheckBox) findViewById(R.id.chB13);chb14 = (CheckBox) findViewById(R.id.chB14);chb15 = (CheckBox) findViewById(R.id.chB15);chb16 = (CheckBox) findViewById(R.id.chB16);
		chb17 = (CheckBox) findViewById(R.id.chB17);chb18 = (CheckBox) findViewById(R.id.chB18);chb19 = (CheckBox) findViewById(R.id.chB19);chb20 = (CheckBox) findViewById(R.id.chB20);
		chb21 = (CheckBox) findViewById(R.id.chB21);chb22 = (CheckBox) findViewById(R.id.chB22);chb23 = (CheckBox) findViewById(R.id.chB23);chb24 = (CheckBox) findViewById(R.id.chB24);
		chb25 = (CheckBox) findViewById(R.id.chB25);chb26 = (CheckBox) findViewById(R.id.chB26);chb27 = (CheckBox) findViewById(R.id.chB27);chb28 = (CheckBox) findViewById(R.id.chB28);
		chb29 = (CheckBox) findViewById(R.id.chB29);chb30 = (CheckBox) findViewById(R.id.chB30);chb31 = (CheckBox) findViewById(R.id.chB31);chb32 = (CheckBox) findViewById(R.id.chB32);
		chb33 = (CheckBox) findViewById(R.id.chB33);chb34 = (CheckBox) findViewById(R.id.chB34);chb35 = (CheckBox) findViewById(R.id.chB35);chb36 = (CheckBox) findViewById(R.id.chB36);
		chb37 = (CheckBox) findViewById(R.id.chB37);chb38 = (CheckBox) findViewById(R.id.chB38);chb39 = (CheckBox) findViewById(R.id.chB39);chb40 = (CheckBox) findViewById(R.id.chB40);
		chb41 = (CheckBox) findViewById(R.id.chB41);chb42 = (CheckBox) findViewById(R.id.chB42);chb43 = (CheckBox) findViewById(R.id.chB43);chb44 = (CheckBox) findViewById(R.id.chB44);
		et_cliente = (EditText) findViewById(R.id.et_cliente);et_code = (EditText) findViewById(R.id.et_code);et_prod = (EditText) findViewById(R.id.et_prod);et_precio = (EditText) findViewById(R.id.et_precio);et_obs = (EditText) findViewById(R.id.et_obs);
		tv_user = (TextView) findViewById(R.id.tv_user);tv_cod_user = (TextView) findViewById(R.id.tv_cod_user);
	}
	// ********************************************** Start AsyncTask ********************************************************
		private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> {
			/**
			 * Publishes contador23 to the UI thread. onProgressUpdate reads the field, not the
			 * published value.
			 */
			public void reconteo() {
				publishProgress(contador23);}// llama a onProgressUpdate

			@Override
			protected Boolean doInBackground(Void... params) {
				// The first update shows the current contador23, which is 0 on the first save in
				// this activity and 90 on any later one.
				reconteo();
				if (queryN.equals("grabar")) {
					grabaAgenda();}
				return true;}

			/**
			 * Sends the booking to the Cr0177 operation of the ServicioRes.asmx service, with
			 * namespace and SOAP action built from the same scheme and host. It sets respQuery to
			 * "S" or "N" for onPostExecute.
			 */
			private void grabaAgenda() {
				String servicio = "Cr0177";//********************************************************************************************************************
				String NAMESPACE = servhtt + servidor + "/";
				String URL = servhtt + servidor + "/service/ServicioRes.asmx";
				String SOAP_ACTION = servhtt + servidor + "/" + servicio;
				SoapObject request = new SoapObject(NAMESPACE, servicio);
				request.addProperty("camp1", actualCompany);
				request.addProperty("camp2", tv_cod_user.getText().toString());
				request.addProperty("camp3", et_code.getText().toString());
				request.addProperty("camp4", codProd);
				request.addProperty("camp5", et_precio.getText().toString());
				request.addProperty("campFinal", horario);
				request.addProperty("camp7", et_obs.getText().toString());
				request.addProperty("camp8", Fecha);
				request.addProperty("camp9", "SERVICE_KEY_PLACEHOLDER");
				request.addProperty("campS", SWB);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// dotNet makes ksoap2 serialise the request in the form that .NET ASMX services
				// expect.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transporte = new HttpTransportSE(URL);
				// Progress jumps to 90 just before the blocking network call, because no finer
				// progress is available.
				contador23 = 90;
				reconteo();
				try {
					transporte.call(SOAP_ACTION, envelope);
					// The result is the first property of the first property of the response. Only
					// "S", in any case, counts as saved.
					SoapObject resSoap = (SoapObject) envelope.getResponse();
					SoapObject ic1 = (SoapObject) resSoap.getProperty(0);
					String tipoRes = ic1.getProperty(0).toString();
					if ("S".equalsIgnoreCase(tipoRes)) {
						respQuery = "S";
					} else {
						respQuery = "N"; }
					
				} catch (Exception e) {
					// Any failure in the call or in reading the response, including a cast error,
					// is logged and treated as not saved.
					respQuery = "N";// 1-Error al grabar el registro 
					Log.i("problema", "al grabar agenda " + e.toString());}}

			/**
			 * Each update sets the bar from contador23 and reapplies the message and the
			 * non-cancelable flags.
			 */
			protected void onProgressUpdate(Integer... valores) {
				pDialog.setProgress(contador23);// Establecemos el progreso en el progress dialog
				pDialog.setMessage(option34);// Establecemos el mensaje que va a mostrar cuando se actualice el progress dialog
				pDialog.setCancelable(false);
				pDialog.setCanceledOnTouchOutside(false);
			}

			/**
			 * Runs on the UI thread before doInBackground and shows the dialog configured in
			 * grabar, starting at 0. The cancel listener would cancel the task, but the dialog is
			 * set as non-cancelable.
			 */
			protected void onPreExecute() {// configuraciones
				// Hacemos visible el progress dialog
				pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						MiTareaAsincronaDialog.this.cancel(true);}});
				pDialog.setProgress(0);
				pDialog.show();}

			@Override
			protected void onPostExecute(final Boolean result) {
				// doInBackground always returns true, so the toast depends only on respQuery. On
				// success the form is cleared and the screen finishes; on failure the form stays
				// for another try.
				if (result) {
					pDialog.dismiss();
					if ("N".equalsIgnoreCase(respQuery)) {
						Toast.makeText(getApplicationContext(), option33, Toast.LENGTH_LONG).show();
					} else if ("S".equalsIgnoreCase(respQuery)) {
						Toast.makeText(getApplicationContext(), lay240, Toast.LENGTH_LONG).show();
						limpiardatos();
						finish();}}}}
		// ************************************************************************************************************************
		
}
