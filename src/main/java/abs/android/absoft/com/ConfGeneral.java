/*
 * Shows and edits a company's general settings as a row of on/off image buttons and a
 * business-type spinner, then sends the edited values to a remote SOAP service. Each start runs
 * obtenerComponentes, traerdatos, queryTF and verificar_server in that order: first the views,
 * then company data parsed from "¬"-separated strings, then the active Consecutivos row, and last
 * the server address and the SWB code sent with each request. Toggle handlers rewrite the flag
 * strings and copy them into the application object. grabar asks for confirmation, and
 * MiTareaAsincronaDialog then sends the values in the background, after which a dialog either
 * returns to MainActivity or dismisses.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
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

public class ConfGeneral extends Activity {

	/**
	 * Each method that needs it reopens this connection from invwizard and closes it again right
	 * after use.
	 */
	SQLiteDatabase database;
	/**
	 * Created in onStart; queryTF and ModoOffline open connections from it, so they must not run
	 * before onStart.
	 */
	SqllocalConjunto invwizard;

	Spinner spinner2;

	/**
	 * Each button's background drawable is the only display of its flag, on or off.
	 */
	ImageButton ivaProd;
	ImageButton ivaIncluido;
	ImageButton gcp;
	ImageButton btnCosto;
	ImageButton Mtc;
	ImageButton tipoI;
	ImageButton Mp;
	ImageButton prlo;
	ImageButton offline;
	String emailreg, passwordreg, actualCompany;
	LinearLayout layOffline, layIvaPC, layIvaInc;

	/**
	 * GastoProv is a positional flag string: index 0 drives gcp, 1 ivaProd, 2 ivaIncluido, 5 the
	 * offline mode and 6 btnCosto, with "1" for on and "0" for off. The toggles rebuild it with
	 * substring(…, 20), so it must hold at least 20 characters. activador has two characters, the
	 * first for Mtc and the second for Mp.
	 */
	String prodLG, tipoInv, activador = "", GastoProv, tipoEmp;
	/**
	 * respQuery carries the outcome of the background request to onPostExecute: "YP" on success,
	 * "N" after an exception, and "YPN" or empty otherwise.
	 */
	String actualCompName, mont, query, camp1, respQuery, final3,
			res;
	String permisos;
	String tipoEmpresa;
	/**
	 * modo follows the offline button and changes with each ModoOffline click; modo2 keeps the
	 * value loaded in traerdatos and decides the confirmation flow in crearDialogSelect1.
	 */
	String modo;
	String modo2;
	String all_comment, SWB;
	String option3, option232, optio6;
	String msg17, msg18, msg29, msg30, msg31, msg32, msg33, msg34, msg35, msg36,
			msg49, msg50, msg51;
	String msgb63, msgboxfinal;
	String guia;
	String titulo1;
	String fromform, actualTipoUser;

	String fecha1, descrip_prod, titulo;
	TextView tview_consec;
	String tipo_c;
	/**
	 * Progress value written by the request methods and read by onProgressUpdate, which ignores
	 * the values passed through publishProgress.
	 */
	int contador23 = 0;

	private MiTareaAsincronaDialog tarea2;
	private ProgressDialog pDialog;

	/**
	 * Selects the request doInBackground runs; only "facturar1" is handled there.
	 */
	String query_No;

	String save_apor, pagweb, dialSel, VideoNo;

	String msgb151, msgb150, msgb149, msgb155, msgb157, msgb156, msgb154,
			msgb153, msgb152;
	String lay152, lay164, lay130;
	String almacen, restaurante, peluqueria, almacecel, produccion, ventamin,
			turismo;

	// pantalla desconexion
	String msgb146, msgb147, msgb244;

	private static final int MNU_OPC1 = Menu.FIRST; // Define una constante.
	private static final int MNU_OPC2 = 2;

	/**
	 * verificar_server replaces servidor and servhtt, and every SOAP URL, namespace and action is
	 * built as servhtt + servidor.
	 */
	String servidor, servhtt = "http://", optio33;

	String day;
	String year;

	String opti74, lay89;
	String sel, option7, msgb165, msgb166, msgb167, msgb168, msgb136;
	String SOAP_ACTION, METHOD_NAME, guide = "N";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Localized strings are loaded into fields here so that dialogs and the background task
		// can use them later without a Resources handle.
		setContentView(R.layout.confgeneral);
		Resources res = getResources(); // Recursos para aplicar el Internamiento
		titulo1 = res.getString(R.string.msgb164);
		pagweb = res.getString(R.string.descweb);
		optio6 = res.getString(R.string.option6);
		msg17 = res.getString(R.string.save);
		msg18 = res.getString(R.string.msgb18);
		msg29 = res.getString(R.string.lay29);
		msg30 = res.getString(R.string.lay30);
		msg31 = res.getString(R.string.lay31);
		msg32 = res.getString(R.string.lay32);
		msg33 = res.getString(R.string.lay33);
		msg34 = res.getString(R.string.lay34);
		msg35 = res.getString(R.string.lay35);
		msg36 = res.getString(R.string.lay36);
		msg49 = res.getString(R.string.lay49);
		msg50 = res.getString(R.string.msgb169);
		msg51 = res.getString(R.string.lay51);
		msgb63 = res.getString(R.string.msgb63);
		opti74 = res.getString(R.string.option74);
		lay89 = res.getString(R.string.lay89);
		optio33 = res.getString(R.string.option33);
		save_apor = res.getString(R.string.save);
		dialSel = res.getString(R.string.dialog1);
		VideoNo = res.getString(R.string.videoprod);
		lay130 = res.getString(R.string.lay130);
		lay152 = res.getString(R.string.lay152);
		lay164 = res.getString(R.string.lay164);
		msgb146 = res.getString(R.string.msgb146);
		msgb147 = res.getString(R.string.msgb147);
		option3 = res.getString(R.string.option3);
		msgb136 = res.getString(R.string.msgb136);

		almacen = res.getString(R.string.almacen);
		restaurante = res.getString(R.string.restaurante);
		peluqueria = res.getString(R.string.peluqueria);
		almacecel = res.getString(R.string.alm_cel);
		produccion = res.getString(R.string.produccion);
		ventamin = res.getString(R.string.Ventaminutos);
		turismo = res.getString(R.string.Turismo);

		msgb149 = res.getString(R.string.msgb149);
		msgb150 = res.getString(R.string.msgb150);
		msgb151 = res.getString(R.string.msgb151);
		msgb152 = res.getString(R.string.msgb152);
		msgb153 = res.getString(R.string.msgb153);
		msgb154 = res.getString(R.string.msgb154);
		msgb155 = res.getString(R.string.msgb155);
		msgb156 = res.getString(R.string.msgb156);
		msgb157 = res.getString(R.string.msgb157);

		option7 = res.getString(R.string.option7);
		msgb165 = res.getString(R.string.msgb165);
		msgb166 = res.getString(R.string.msgb166);
		msgb167 = res.getString(R.string.msgb167);
		msgb168 = res.getString(R.string.msgb168);
		option232 = res.getString(R.string.option232);

		msgb244 = res.getString(R.string.msgb244);

		// desplaza la pantalla cuando aparece el teclado
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// A view from the layout, cast to the ActionBar type used by this package. Its home icon
		// opens the page in pagweb, and the added settings action opens crearDialogMenu.
		final ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);

		actionBar.setHomeAction(new ActionBar.Action() {
			public void performAction(View view) {
				final Uri uri = Uri.parse(pagweb);
				final Intent i = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(i);
			}

			public int getDrawable() {
				return R.drawable.ic_launcher2;
			}
		});

		actionBar.addAction(new ActionBar.Action() {
			public void performAction(View view) {
				crearDialogMenu();
			}

			public int getDrawable() {
				return R.drawable.click_settings2;
			}
		});

		actionBar.setTitle("POS Mobile" + "   " + titulo1);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Recreated on every start, before queryTF and ModoOffline open connections from it.
		invwizard = new SqllocalConjunto(getApplicationContext(),
				"bdconjunto", null);
		// Opened and closed at once; the methods below open their own connections when they need
		// one.
		database = invwizard.getWritableDatabase();
		if (database != null) {
			database.close();
		}

		// Order matters here. The views must exist before traerdatos sets their backgrounds, and
		// traerdatos fills actualCompany, which queryTF uses as its query argument.
		obtenerComponentes();
		traerdatos();

		queryTF();

		// Must finish before any request is sent, because it fills servidor, servhtt and SWB.
		verificar_server();
	}

	/**
	 * Reads IVA and T_C from Consecutivos for the current company's row marked sel="1". Each row
	 * found stores its T_C in the application object and in sel and tipo_c, so with several rows
	 * the last one wins. With no rows, sel becomes "_" and the application value is left as it
	 * was.
	 */
	private void queryTF() {

		final String allOfIt[] = { "", "" };

		allOfIt[0] = actualCompany;
		allOfIt[1] = "1";

		final String[] cols = { "IVA", "T_C" };

		database = invwizard.getWritableDatabase();
		if (database != null) {
			// The company and the "1" marker go in as bound arguments; only the fixed column and
			// table names are concatenated.
			Cursor cur = database.rawQuery("Select " + cols[0] + "," + cols[1]
					+ " From Consecutivos Where " + "Company" + " =?" + " AND "
					+ "sel=?", allOfIt);
			if (cur.moveToFirst()) {
				do {
					((variable) this.getApplication()).setT_C(cur.getString(1));
					sel = ((variable) this.getApplication()).getT_C();
					tipo_c = cur.getString(1);
				} while (cur.moveToNext());
			} else {
				sel = "_";
			}
			cur.close();
			database.close();
		}
	}

	/**
	 * Takes field 5 of the server record as the host, field 6 as the scheme prefix and field 4 as
	 * a coded string. The record needs at least seven fields and field 4 at least 51 characters,
	 * or get and substring throw.
	 */
	public void verificar_server() {
		// ------------------- x verificar el servidor
		// ------------------------------------------
		
		String ss = Metodos.verificarServer(getApplicationContext());


		// The pattern also drops whitespace around each "¬". String.split removes trailing empty
		// fields, so a record ending in empty values yields a shorter list.
		List<String> items2 = Arrays.asList(ss.split("\\s*¬\\s*"));
		servidor = items2.get(5);
		servhtt = items2.get(6);

		all_comment = items2.get(4);
		// SWB is characters 48 to 50, three in all, and is sent as campS with each request; guia
		// is characters 35 to 50, sixteen in all.
		SWB = all_comment.substring(48, 51);
		guia = all_comment.substring(35, 51);
	}

	public void onStop() {
		super.onStop();
	}

	/**
	 * Loads the saved login, asks Metodos for the company record and the offline record, and sets
	 * every toggle and the spinner from them. Company fields used: 0 company id, 2 into permisos,
	 * 6 name, 9 inventory type, 10 activador, 11 prodLG, 12 business type and 13 GastoProv, so the
	 * record needs at least fourteen fields.
	 */
	private void traerdatos() {
		SharedPreferences prefs = getApplicationContext().getSharedPreferences(
				"Variables", Context.MODE_PRIVATE);
		emailreg = prefs.getString("emailreg", "");
		passwordreg = prefs.getString("passwordreg", "");

		String ss = Metodos.datosCompany(getApplicationContext(), emailreg,
				passwordreg);
		List<String> items = Arrays.asList(ss.split("\\s*¬\\s*"));
		actualCompany = items.get(0);
		permisos = items.get(2);
		actualCompName = items.get(6);
		tipoInv = items.get(9);
		activador = items.get(10);
		prodLG = items.get(11);
		tipoEmp = items.get(12);
		GastoProv = items.get(13);

		String offli = Metodos.traerOffline(getApplicationContext(),
				actualCompany);
		List<String> items2 = Arrays.asList(offli.split("\\s*¬\\s*"));
		// Field 2 of the offline record is read twice: modo follows later clicks, while modo2
		// keeps this loaded value.
		modo = items2.get(2);
		modo2 = items2.get(2);

		// These two rows are made visible only for this one login; for any other login they keep
		// their layout visibility.
		if ("soporte@empresa.example".equalsIgnoreCase(emailreg)) {
			layIvaPC.setVisibility(View.VISIBLE);
			layIvaInc.setVisibility(View.VISIBLE);
		}

		// GastoProv needs at least seven characters here, because index 6 is read below.
		if ("1".equalsIgnoreCase(GastoProv.substring(0, 1))) {
			gcp.setBackgroundResource(R.drawable.on);
		} else {
			gcp.setBackgroundResource(R.drawable.off);
		}

		if ("1".equalsIgnoreCase(GastoProv.substring(1, 2))) {
			ivaProd.setBackgroundResource(R.drawable.on);
		} else {
			ivaProd.setBackgroundResource(R.drawable.off);
		}

		if ("1".equalsIgnoreCase(GastoProv.substring(2, 3))) {
			ivaIncluido.setBackgroundResource(R.drawable.on);
		} else {
			ivaIncluido.setBackgroundResource(R.drawable.off);
		}

		if ("1".equalsIgnoreCase(GastoProv.substring(6, 7))) {
			btnCosto.setBackgroundResource(R.drawable.on);
		} else {
			btnCosto.setBackgroundResource(R.drawable.off);
		}

		if ("1".equalsIgnoreCase(prodLG)) {
			prlo.setBackgroundResource(R.drawable.on);
		} else {
			prlo.setBackgroundResource(R.drawable.off);
		}

		// "11" lights both buttons, "10" only Mtc and "01" only Mp, while "00" turns both off. Any
		// other value leaves both as the layout draws them.
		if ("10".equalsIgnoreCase(activador) || "11".equalsIgnoreCase(activador)) {
			Mtc.setBackgroundResource(R.drawable.on);
		}
		if ("01".equalsIgnoreCase(activador) || "11".equalsIgnoreCase(activador)) {
			Mp.setBackgroundResource(R.drawable.on);
		}
		if ("00".equalsIgnoreCase(activador)) {
			Mtc.setBackgroundResource(R.drawable.off);
			Mp.setBackgroundResource(R.drawable.off);
		}

		// Only "A" and "C" change the button; any other value leaves it as drawn.
		if ("A".equalsIgnoreCase(tipoInv)) {
			tipoI.setBackgroundResource(R.drawable.on);
		} else if ("C".equalsIgnoreCase(tipoInv)) {
			tipoI.setBackgroundResource(R.drawable.off);
		}

		// Any modo other than "0", including an unexpected value, shows the offline button as on.
		if ("0".equalsIgnoreCase(modo)) {
			offline.setBackgroundResource(R.drawable.off);
		} else {
			offline.setBackgroundResource(R.drawable.on);
		}

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.tipo_empresa, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner2.setAdapter(adapter);

		// Codes "01" to "07" pick the matching localized name, which is located by its text in the
		// spinner's array. Any other code keeps the spinner's default selection.
		if ("01".equalsIgnoreCase(tipoEmp)) {
			String compareValue = restaurante;
			int spinnerPosition = ((ArrayAdapter) spinner2.getAdapter())
					.getPosition(compareValue);
			spinner2.setSelection(spinnerPosition);
		} else if ("02".equalsIgnoreCase(tipoEmp)) {
			String compareValue = peluqueria;
			int spinnerPosition = ((ArrayAdapter) spinner2.getAdapter())
					.getPosition(compareValue);
			spinner2.setSelection(spinnerPosition);
		} else if ("03".equalsIgnoreCase(tipoEmp)) {
			String compareValue = almacecel;
			int spinnerPosition = ((ArrayAdapter) spinner2.getAdapter())
					.getPosition(compareValue);
			spinner2.setSelection(spinnerPosition);
		} else if ("04".equalsIgnoreCase(tipoEmp)) {
			String compareValue = almacen;
			int spinnerPosition = ((ArrayAdapter) spinner2.getAdapter())
					.getPosition(compareValue);
			spinner2.setSelection(spinnerPosition);
		} else if ("05".equalsIgnoreCase(tipoEmp)) {
			String compareValue = produccion;
			int spinnerPosition = ((ArrayAdapter) spinner2.getAdapter())
					.getPosition(compareValue);
			spinner2.setSelection(spinnerPosition);
		} else if ("06".equalsIgnoreCase(tipoEmp)) {
			String compareValue = ventamin;
			int spinnerPosition = ((ArrayAdapter) spinner2.getAdapter())
					.getPosition(compareValue);
			spinner2.setSelection(spinnerPosition);
		} else if ("07".equalsIgnoreCase(tipoEmp)) {
			String compareValue = turismo;
			int spinnerPosition = ((ArrayAdapter) spinner2.getAdapter())
					.getPosition(compareValue);
			spinner2.setSelection(spinnerPosition);
		}
	}

	// This method is used to handle the event when the Button(on/off) is
	// clicked.
	public void MostrarP(View view) {
		// Reads activador back from the application object rather than the field, so clicks on
		// both handlers build on each other's stored value. Example: "10" becomes "11" and Mp
		// turns on; only the second character changes.
		activador = ((variable) this.getApplication()).getActivador();

		if ("10".equalsIgnoreCase(activador) ||"00".equalsIgnoreCase(activador)) {
			Mp.setBackgroundResource(R.drawable.on);
			activador = activador.substring(0, 1) + "1";
			((variable) getApplication()).setActivador(activador);
		} else if ("01".equalsIgnoreCase(activador) ||"11".equalsIgnoreCase(activador)) {
			Mp.setBackgroundResource(R.drawable.off);
			activador = activador.substring(0, 1) + "0";
			((variable) getApplication()).setActivador(activador);
		}
	}

	// This method is used to handle the event when the Button(on/off) is
	// clicked.
	public void MostrarTC(View view) {
		// Same scheme on the first character: "01" becomes "11" and "11" becomes "01". Values
		// outside the four cases change nothing.
		activador = ((variable) this.getApplication()).getActivador();

		if ("01".equalsIgnoreCase(activador) || "00".equalsIgnoreCase(activador)) {
			Mtc.setBackgroundResource(R.drawable.on);
			activador = "1" + activador.substring(1, 2);
			((variable) getApplication()).setActivador(activador);
		} else if ("10".equalsIgnoreCase(activador) || "11".equalsIgnoreCase(activador)) {
			Mtc.setBackgroundResource(R.drawable.off);
			activador = "0" + activador.substring(1, 2);
			((variable) getApplication()).setActivador(activador);
		}
	}

	// This method is used to handle the event when the Button(on/off) is
	// clicked.
	public void tipoInventario(View view) {

		// Flips between "C" and "A"; any other value is left as it is and the button does not
		// change.
		if ("C".equalsIgnoreCase(tipoInv)) {
			tipoI.setBackgroundResource(R.drawable.on);
			tipoInv = "A";
			((variable) getApplication()).setTip_inv(tipoInv);
		} else if ("A".equalsIgnoreCase(tipoInv)) {
			tipoI.setBackgroundResource(R.drawable.off);
			tipoInv = "C";
			((variable) getApplication()).setTip_inv(tipoInv);
		}
	}

	// This method is used to handle the event when the Button(on/off) is
	// clicked.
	public void MostrarProdLocal(View view) {
		// Flips prodLG between "1" and "0" and stores it in the application object; other values
		// change nothing.
		if ("1".equalsIgnoreCase(prodLG)) {
			prlo.setBackgroundResource(R.drawable.off);
			prodLG = "0";
			((variable) getApplication()).setProdLoGl(prodLG);
		} else if ("0".equalsIgnoreCase(prodLG)) {
			prlo.setBackgroundResource(R.drawable.on);
			prodLG = "1";
			((variable) getApplication()).setProdLoGl(prodLG);
		}
	}

	// This method is used to handle the event when the Button(on/off) is
	// clicked.
	public void GastoConProv(View view) {
		// Flips index 0. Example: a twenty-character "0110…" becomes "1110…". substring(1, 20)
		// keeps exactly nineteen characters, so the result has twenty characters even if GastoProv
		// was longer.
		if ("1".equalsIgnoreCase(GastoProv.substring(0, 1))) {
			gcp.setBackgroundResource(R.drawable.off);
			GastoProv = "0" + GastoProv.substring(1, 20);
			((variable) getApplication()).setGastoconProv(GastoProv);
		} else if ("0".equalsIgnoreCase(GastoProv.substring(0, 1))) {
			gcp.setBackgroundResource(R.drawable.on);
			GastoProv = "1" + GastoProv.substring(1, 20);
			((variable) getApplication()).setGastoconProv(GastoProv);

		}
	}

	/**
	 * Flips index 1 by splicing substring(0, 1), the new digit and substring(2, 20).
	 */
	public void ivaProd_ivaCons(View view) {
		if ("1".equalsIgnoreCase(GastoProv.substring(1, 2))) {
			ivaProd.setBackgroundResource(R.drawable.off);
			GastoProv = GastoProv.substring(0, 1) + "0"
					+ GastoProv.substring(2, 20);
			((variable) getApplication()).setGastoconProv(GastoProv);
		} else if ("0".equalsIgnoreCase(GastoProv.substring(1, 2))) {
			ivaProd.setBackgroundResource(R.drawable.on);
			GastoProv = GastoProv.substring(0, 1) + "1"
					+ GastoProv.substring(2, 20);
			((variable) getApplication()).setGastoconProv(GastoProv);
		}
	}

	/**
	 * Flips index 2 the same way, keeping the first two characters and the characters from 3 to
	 * 19.
	 */
	public void precios_ivaIncluido(View view) {
		if ("1".equalsIgnoreCase(GastoProv.substring(2, 3))) {
			ivaIncluido.setBackgroundResource(R.drawable.off);
			GastoProv = GastoProv.substring(0, 2) + "0"
					+ GastoProv.substring(3, 20);
			((variable) getApplication()).setGastoconProv(GastoProv);
		} else if ("0".equalsIgnoreCase(GastoProv.substring(2, 3))) {
			ivaIncluido.setBackgroundResource(R.drawable.on);
			GastoProv = GastoProv.substring(0, 2) + "1"
					+ GastoProv.substring(3, 20);
			((variable) getApplication()).setGastoconProv(GastoProv);
		}
	}

	// This method is used to handle the event when the
	// Button(on/off
	// offline) is clicked.
	public void ModoOffline(View view) {
		// Switching off is always allowed. Index 5 of GastoProv, the application's offline flag
		// and the company's row in the local Offline table all get "0".
		if ("1".equalsIgnoreCase(modo)) {
			offline.setBackgroundResource(R.drawable.off);
			modo = "0";
			GastoProv = GastoProv.substring(0, 5) + "0"
					+ GastoProv.substring(6, 20);
			((variable) getApplication()).setGastoconProv(GastoProv);
			((variable) getApplication()).setModoOffline("0");

			database = invwizard.getWritableDatabase();
			if (database != null) {

				String[] kk = { actualCompany };
				ContentValues values = new ContentValues();
				values.put("offline", "0");
				// update changes only an existing row for this company; if there is none, nothing
				// is inserted.
				database.update("Offline", values, "Company=?", kk);
				database.close();

			}

		} else if ("0".equalsIgnoreCase(modo)) {
			// Solo las compañias con prefijo CR pueden activar el modo offline
			if ("CR".equalsIgnoreCase(actualCompany.substring(0, 2))) {
				// Mirrors the off branch with "1". The company id needs at least two characters,
				// or the substring check above throws.
				offline.setBackgroundResource(R.drawable.on);
				modo = "1";
				GastoProv = GastoProv.substring(0, 5) + "1"
						+ GastoProv.substring(6, 20);
				((variable) getApplication()).setGastoconProv(GastoProv);
				((variable) getApplication()).setModoOffline("1");

				database = invwizard.getWritableDatabase();
				if (database != null) {

					String[] kk = { actualCompany };
					ContentValues values = new ContentValues();
					values.put("offline", "1");
					database.update("Offline", values, "Company=?", kk);
					database.close();

				}

			} else {
				// A refused request leaves modo, GastoProv and the table unchanged.
				Toast.makeText(getApplicationContext(), option232,
						Toast.LENGTH_LONG).show();
			}
		}
	}

	// This method is used to handle the event when the Button(on/off) is
	// clicked.
	public void tipoCosto(View view) {
		// Flips index 6 of GastoProv the same way, keeping characters 0 to 5 and 7 to 19.
		if ("1".equalsIgnoreCase(GastoProv.substring(6, 7))) {
			btnCosto.setBackgroundResource(R.drawable.off);
			GastoProv = GastoProv.substring(0, 6) + "0"
					+ GastoProv.substring(7, 20);
			((variable) getApplication()).setGastoconProv(GastoProv);
		} else if ("0".equalsIgnoreCase(GastoProv.substring(6, 7))) {
			btnCosto.setBackgroundResource(R.drawable.on);
			GastoProv = GastoProv.substring(0, 6) + "1"
					+ GastoProv.substring(7, 20);
			((variable) getApplication()).setGastoconProv(GastoProv);
		}
	}

	// This method is used to handle the event when the Button(on/off) is
	// clicked.
	public void grabar(View view) {

		// Refreshes tipoInv from the application object so that the value sent is the one
		// tipoInventario stored.
		tipoInv = ((variable) this.getApplication()).getTip_inv();

		crearDialogSelect1();
	}

	/**
	 * Must run before traerdatos and the toggle handlers, which call methods on these views.
	 */
	private void obtenerComponentes() {
		gcp = (ImageButton) findViewById(R.id.gcp);
		ivaIncluido = (ImageButton) findViewById(R.id.ivaIncluido);
		tipoI = (ImageButton) findViewById(R.id.tipoI);
		Mtc = (ImageButton) findViewById(R.id.Mtc);
		Mp = (ImageButton) findViewById(R.id.Mp);
		prlo = (ImageButton) findViewById(R.id.prlo);
		ivaProd = (ImageButton) findViewById(R.id.ivaProd);
		btnCosto = (ImageButton) findViewById(R.id.btnCosto);
		offline = (ImageButton) findViewById(R.id.offline);
		spinner2 = (Spinner) findViewById(R.id.spinner2);
		layOffline = (LinearLayout) findViewById(R.id.layOffline);
		layIvaPC = (LinearLayout) findViewById(R.id.lay_ivaCP);
		layIvaInc = (LinearLayout) findViewById(R.id.lay_ivaInc);
	}

	///////////////////////// DESCONEXION
	public void crearDialogSelect2() {
		// Shown after a successful save, or instead of sending when modo2 is "1". Confirming goes
		// to MainActivity with fromform "menuppal" and closes this screen; the other button only
		// dismisses the dialog.
		final Dialog Dialog_clicked = new Dialog(this);
		Dialog_clicked.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The back key cannot dismiss this dialog, so the user must pick one of the buttons.
		Dialog_clicked.setCancelable(false);

		Dialog_clicked.setContentView(R.layout.dialog_save_fra);
		Dialog_clicked.show();

		LinearLayout lay1 = (LinearLayout) Dialog_clicked
				.findViewById(R.id.lay1);
		// The shared dialog layout hides these views until each caller shows
		// the ones it uses.
		lay1.setVisibility(View.VISIBLE);

		TextView text3 = (TextView) Dialog_clicked.findViewById(R.id.tview_3);
		TextView text1 = (TextView) Dialog_clicked.findViewById(R.id.tview_1);

		text3.setVisibility(View.VISIBLE);
		text1.setVisibility(View.VISIBLE);

		text1.setText(msgb168);
		text3.setText(msgb167);

		Button bt0 = (Button) Dialog_clicked.findViewById(R.id.btlay1_0);
		Button bt1 = (Button) Dialog_clicked.findViewById(R.id.btlay1_1);

		bt0.setVisibility(View.VISIBLE);
		bt1.setVisibility(View.VISIBLE);

		bt0.setText(option7);
		bt1.setText(msg18);

		bt0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Dialog_clicked.cancel();
				Intent abs = new Intent(ConfGeneral.this, MainActivity.class);

				Bundle bundle = new Bundle();
				bundle.putString("fromform", "menuppal");
				abs.putExtras(bundle);

				startActivity(abs);
				finish();
			}
		});

		bt1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Dialog_clicked.cancel();
			}
		});

	}

	/**
	 * Opened by the action bar's settings action. It uses the bt_1/bt_2 pair of the shared layout
	 * rather than the btlay1 pair, and its first button runs limpiardatos.
	 */
	public void crearDialogMenu() {
		final Dialog Dialog_clicked = new Dialog(this);
		Dialog_clicked.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Dialog_clicked.setCancelable(false);

		Dialog_clicked.setContentView(R.layout.dialog_save_fra);
		Dialog_clicked.show();

		TextView text3 = (TextView) Dialog_clicked.findViewById(R.id.tview_3);

		text3.setVisibility(View.VISIBLE);

		text3.setText(dialSel);

		Button bt0 = (Button) Dialog_clicked.findViewById(R.id.bt_1);
		Button bt1 = (Button) Dialog_clicked.findViewById(R.id.bt_2);

		bt0.setVisibility(View.VISIBLE);
		bt1.setVisibility(View.VISIBLE);

		bt0.setText(option3);
		bt1.setText(msg18);

		bt0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Dialog_clicked.cancel();
				limpiardatos();
			}
		});

		bt1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Dialog_clicked.cancel();
			}
		});

	}

	/**
	 * Asks for confirmation before saving. With modo2 "1" the text gets msgb244 in front, and
	 * confirming opens crearDialogSelect2 without sending any request. Otherwise confirming builds
	 * the progress dialog and starts the background save.
	 */
	public void crearDialogSelect1() {

		String allMsg, allTit;

		// ----------------------->
		if ("1".equalsIgnoreCase(modo2)) {
			allMsg = msgb244 + "\n" + msgb165;
			allTit = msgb166;

		} else {
			allMsg = msgb165;
			allTit = msgb166;

		}

		final Dialog Dialog_clicked = new Dialog(this);
		Dialog_clicked.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Dialog_clicked.setCancelable(false);

		Dialog_clicked.setContentView(R.layout.dialog_save_fra);
		Dialog_clicked.show();

		LinearLayout lay1 = (LinearLayout) Dialog_clicked
				.findViewById(R.id.lay1);
		lay1.setVisibility(View.VISIBLE);

		TextView text3 = (TextView) Dialog_clicked.findViewById(R.id.tview_3);
		TextView text1 = (TextView) Dialog_clicked.findViewById(R.id.tview_1);

		text3.setVisibility(View.VISIBLE);
		text1.setVisibility(View.VISIBLE);

		text1.setText(allMsg);
		text3.setText(allTit);

		Button bt0 = (Button) Dialog_clicked.findViewById(R.id.btlay1_0);
		Button bt1 = (Button) Dialog_clicked.findViewById(R.id.btlay1_1);

		bt0.setVisibility(View.VISIBLE);
		bt1.setVisibility(View.VISIBLE);

		bt0.setText(option7);
		bt1.setText(msg18);

		bt0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Dialog_clicked.cancel();
				// ----------------FACT----------------------------//

				if ("1".equalsIgnoreCase(modo2)) {
					crearDialogSelect2();
				} else {

					// ----------------->
					query_No = "facturar1";

					// pDialog must exist before execute, because onPreExecute shows it and
					// onProgressUpdate writes to it.
					pDialog = new ProgressDialog(ConfGeneral.this);

					pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					pDialog.setMessage("Processing...");
					pDialog.setCancelable(false);
					pDialog.setCanceledOnTouchOutside(false);
					pDialog.setMax(100);

					// A new task is created on each confirmation, since an AsyncTask instance can
					// run only once.
					tarea2 = new MiTareaAsincronaDialog();
					tarea2.execute();

				}
			}
		});

		bt1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Dialog_clicked.cancel();
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Gestionamos el ID de la opcion del menu seleccionada.
		switch (item.getItemId()) {
		// Routes MNU_OPC1 to limpiardatos, the same action as crearDialogMenu's first button.
		case MNU_OPC1:

			limpiardatos();

			return true; // Indicamos que hemos gestionado la opcion.
		default: // No es una opcion que gestionemos, por lo que se
					// devuelve el
					// resultado del padre.
			return super.onOptionsItemSelected(item);
		}
	}

	// This method is used to handle the event when the Button is clicked.
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back starts the submenu with the company id, name, fromform and login, then finishes so
		// this screen leaves the stack; super still receives the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(this, Activity_submenu_1.class);

			Bundle bundle = new Bundle();
			bundle.putString("actualCompany", actualCompany);
			bundle.putString("actualCompName", actualCompName);
			bundle.putString("fromform", fromform);
			bundle.putString("emailreg", emailreg);
			i.putExtras(bundle);

			startActivity(i);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Copies the application's activador into the field. savepto calls this so that the request
	 * sends the stored value of the Mtc/Mp flags.
	 */
	private void traerAct() {
		activador = ((variable) this.getApplication()).getActivador();
		((variable) getApplication()).setActivador(activador);
	}

	private void limpiardatos() {

	}

	/**
	 * Runs the save request off the main thread behind pDialog. Request methods report progress
	 * through contador23 and msgboxfinal, and their outcome through respQuery.
	 */
	private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> {

		public void reconteo() {
			// Publishes the shared contador23. onProgressUpdate reads the fields directly, so the
			// message shown is whatever was set just before this call.
			publishProgress(contador23);
		}

		/**
		 * Always returns true, so onPostExecute always dismisses pDialog and decides what to show
		 * by respQuery alone.
		 */
		protected Boolean doInBackground(Void... params) {
			reconteo();
			Log.i("query_No", query_No);

			if (query_No.equals("facturar1")) {
				savepto();
			}

			return true;
		}

		/**
		 * Asks Cr0033 for a link for VideoNo and opens the returned string with ACTION_VIEW. On
		 * any exception nothing is opened and no message is shown.
		 */
		public void vervideo() {
			final String NAMESPACE = servhtt + servidor + "/";
			final String URL2 = servhtt + servidor
					+ "/service/ServicioRes.asmx";
			String METHOD_NAME2 = "Cr0033";
			final String SOAP_ACTION = servhtt + servidor + "/Cr0033";

			SoapObject request2 = new SoapObject(NAMESPACE, METHOD_NAME2);
			request2.addProperty("camp1", VideoNo);// ID
			request2.addProperty("camp2", "SERVICE_KEY_PLACEHOLDER");
			request2.addProperty("campS", SWB);

			SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope2.dotNet = true;
			envelope2.setOutputSoapObject(request2);

			HttpTransportSE ht2 = new HttpTransportSE(URL2);

			contador23 = 50;
			msgboxfinal = opti74;

			reconteo();

			// ENVIAR Y RECIBIR DATOS
			try {
				ht2.call(SOAP_ACTION, envelope2);

				SoapPrimitive resultado2 = (SoapPrimitive) envelope2
						.getResponse();
				String res2 = resultado2.toString();
				Uri my_url = Uri.parse(res2);
				Intent y = new Intent(Intent.ACTION_VIEW, my_url);
				startActivity(y);

			} catch (Exception e) {
			}
		}

		/**
		 * Sends Cr0127 with the company id, business type, activador, inventory type, prodLG,
		 * GastoProv and SWB.
		 */
		private void savepto() {

			// Cleared here, then reloaded from the application object by traerAct.
			activador = "";
			traerAct();

			final String NAMESPACE = servhtt + servidor + "/";
			final String URL2 = servhtt + servidor
					+ "/service/ServicioRes.asmx";
			String METHOD_NAME2 = "Cr0127";
			final String SOAP_ACTION = servhtt + servidor + "/Cr0127";

			SoapObject request2 = new SoapObject(NAMESPACE, METHOD_NAME2);
			request2.addProperty("camp1", actualCompany);
			request2.addProperty("camp2", tipoEmp);
			request2.addProperty("camp3", activador);
			request2.addProperty("camp4", tipoInv);
			request2.addProperty("camp5", prodLG);
			request2.addProperty("camp6", GastoProv);
			request2.addProperty("camp7", "SERVICE_KEY_PLACEHOLDER");
			request2.addProperty("campS", SWB);

			SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope2.dotNet = true;
			envelope2.setOutputSoapObject(request2);

			HttpTransportSE ht2 = new HttpTransportSE(URL2);

			// Progress is set to 10 with msg50 as the message before the call blocks.
			contador23 = 10;
			msgboxfinal = msg50;

			reconteo();
			// ENVIAR Y RECIBIR DATOS
			try {
				ht2.call(SOAP_ACTION, envelope2);

				SoapPrimitive resultad_xml1 = (SoapPrimitive) envelope2
						.getResponse();
				res = resultad_xml1.toString();
				// Both "1" and "-1" count as success. Any other reply clears respQuery, and
				// onPostExecute then shows nothing.
				respQuery = "";
				// Example: a reply of "-1" sets "YP", while a reply of "0" leaves respQuery empty.
				if (res.equals("1") || res.equals("-1")) {
					respQuery = "YP";
				}

			} catch (Exception e) {
				// Any network or cast failure ends here, and onPostExecute then shows optio33.
				respQuery = "N";
			}
		}

		/**
		 * Calls Cr0026 with the company id joined to tview_consec's text, so tview_consec must be
		 * set before this runs. Reads the first property of the first returned object: "S" sets
		 * "YP", "N" sets "YPN", and anything else leaves respQuery as it was.
		 */
		private void modificarpto() {
			final String NAMESPACE = servhtt + servidor + "/";
			final String URL2 = servhtt + servidor
					+ "/service/ServicioRes.asmx";
			String METHOD_NAME2 = "Cr0026";
			final String SOAP_ACTION = servhtt + servidor + "/Cr0026";

			SoapObject request2 = new SoapObject(NAMESPACE, METHOD_NAME2);
			request2.addProperty("camp1", actualCompany + tview_consec.getText());// ID
			request2.addProperty("camp2", actualCompany);
			request2.addProperty("camp10", "SERVICE_KEY_PLACEHOLDER");
			request2.addProperty("camp11", descrip_prod);

			request2.addProperty("campS", SWB);

			SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope2.dotNet = true;
			envelope2.setOutputSoapObject(request2);

			HttpTransportSE ht2 = new HttpTransportSE(URL2);

			contador23 = 10;
			msgboxfinal = msg51;

			reconteo();
			// ENVIAR Y RECIBIR DATOS
			try {
				ht2.call(SOAP_ACTION, envelope2);
				// AQUI SE RECIBE LA RESPUESTA
				SoapObject resultado_xml1 = (SoapObject) envelope2.getResponse();
				SoapObject Instrumentobj1 = (SoapObject) resultado_xml1
						.getProperty(0);
				String status1 = Instrumentobj1.getProperty(0).toString();

				if (status1.equals("S")) {

					respQuery = "YP";

				} else if (status1.equals("N")) {

					respQuery = "YPN";

				}

			} catch (Exception e) {
				respQuery = "N";
			}
		}

		/**
		 * Runs on the main thread and uses contador23 and msgboxfinal rather than the values
		 * argument.
		 */
		protected void onProgressUpdate(Integer... values) {
			pDialog.setProgress(contador23);
			pDialog.setMessage(msgboxfinal);
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
		}

		/**
		 * The cancel listener ties cancelling pDialog to the task's cancel(true) before the dialog
		 * is shown at zero progress.
		 */
		protected void onPreExecute() {
			pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					MiTareaAsincronaDialog.this.cancel(true);
				}
			});
			pDialog.setProgress(0);
			pDialog.show();

		}

		/**
		 * "N" shows optio33, and "YP" after "facturar1" opens crearDialogSelect2. "YPN" or an
		 * empty reply only closes the progress dialog.
		 */
		protected void onPostExecute(Boolean result) {

			if (result) {
				pDialog.dismiss();

				if ("N".equalsIgnoreCase(respQuery)) {
					Toast.makeText(getApplicationContext(), optio33,
							Toast.LENGTH_LONG).show();
				} else if ("YP".equalsIgnoreCase(respQuery)) {
					if ("facturar1".equalsIgnoreCase(query_No)) {
						crearDialogSelect2();
					}
				}
			}
		}

	}

}
