/*
 * Shows the main menu of a point-of-sale app and keeps its local SQLite data in step with a SOAP
 * server. Each onStart reloads company, user and server settings, shows or hides the five menu
 * buttons by permission codes, then starts a full download, asks to run a pending one, or does
 * nothing. Downloads run in MiTareaAsincronaDialog, whose worker thread calls the web services,
 * replaces the company's rows and reports progress through the shared fields contador23 and
 * msgboxfinal. The settings dialog picks what to download by setting sinc and sincrov; each choice
 * passes through crearDialogConfirm and regImpresora, which also drive Bluetooth printer
 * registration.
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.zj.btsdk.BluetoothService;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Most state lives in fields shared by the UI callbacks and the background task: the strings
 * loaded in onCreate, the company and user values from traerdatos, the server settings from
 * verificar_server, and the per-row download fields (qApto, qCliente, qcampN, tablaF, columnN)
 * that each download method fills before calling the matching insert helper. The worker thread
 * writes these fields while the UI thread reads some of them, so the order of assignment inside
 * each download matters.
 */
public class MenuActivity extends Activity {

	/**
	 * Tag utilizado en los mensajes de depuración.
	 */
	static final String TAG = "GCMDemo";

	/**
	 * Intervalo de expiración del registro en GCM (en milisegundos).
	 */
	public static final long EXPIRATION_TIME_MS = 1000 * 3600 * 24 * 7;

	/**
	 * Clave para el registro en GCM en las preferencias compartidas.
	 */
	private static final String PROPERTY_REG_ID = "registration_id";

	/**
	 * Clave para la versión en las preferencias compartidas.
	 */
	private static final String PROPERTY_APP_VERSION = "appVersion";

	/**
	 * Clave para el usuario en las preferencias compartidas.
	 */
	private static final String PROPERTY_USER = "user";

	/**
	 * Clave para la fecha de expiración de registro en GCM en las preferencias
	 * compartidas.
	 */
	private static final String PROPERTY_EXPIRATION_TIME = "onServerExpirationTimeMs";

	public static final String EXTRA_MESSAGE = "message";

	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	/**
	 * Objeto utilizado para el registro y desregistro en GCM.
	 */
	private GoogleCloudMessaging gcm;

	/**
	 * Identificador de registro devuelto por GCM.
	 */
	private String regid;
	/**
	 * Identificador de proyecto en Google Developers Console.
	 */
	String SENDER_ID = "YOUR_SENDER_ID";
	/**
	 * The mService command interface for Bluetooth.
	 */
	BluetoothService mService = null;
	/**
	 * The BLuetooth object device.
	 */
	BluetoothDevice con_dev = null;
	/**
	 * Some requests to open the Activity.
	 */
	private static final int REQUEST_CONNECT_DEVICE = 1;
	/**
	 * Both request codes are matched in onActivityResult; REQUEST_ENABLE_BT comes back from the
	 * system Bluetooth prompt and REQUEST_CONNECT_DEVICE from DeviceListActivity.
	 */
	private static final int REQUEST_ENABLE_BT = 2;

	private Context context;
	/**
	 * Item id of the single options-menu entry added in onCreateOptionsMenu and handled in
	 * onOptionsItemSelected.
	 */
	private static final int MNU_OPC1 = Menu.FIRST;
	/**
	 * Rebuilt before every run of the task, because the task's callbacks show, update and dismiss
	 * whatever dialog this field holds at that moment.
	 */
	private ProgressDialog pDialog;
	/**
	 * An AsyncTask instance can be executed only once, so every start of a download assigns a new
	 * instance here.
	 */
	private MiTareaAsincronaDialog tarea2;
	/**
	 * Progress counter and days of validity.
	 */
	int contador23 = 0, vigencia;
	/**
	 * Values for controls
	 */
	private Button btn_1, btn_2, btn_3, btn_4, btn_5;
	/**
	 * tview_1 is reused as the text view of whichever dialog was opened last: the help dialogs,
	 * registrarMac and dialogEspere all reassign it.
	 */
	private TextView tview_1, tview_2, tv_3, tv_4, tv_5, tvReferidos;
	/**
	 * Shows the connection mode computed in verificar_server.
	 */
	TextView tv_serv;

	/**
	 * ImageButtons to help.
	 */
	ImageButton halp, imgbt_1, imgbt_2, imgbt_3, imgbt_4, imgbt_5;

	/**
	 * Identification values for databases.
	 */
	SQLiteDatabase database;
	/**
	 * Helper for the local database "bdconjunto". Data access opens a writable database from it
	 * into the database field and closes it once the query or write is done, so no connection is
	 * meant to stay open between calls.
	 */
	SqllocalConjunto invwizard;

	/**
	 * String values
	 */
	String sinc = "", emailreg, passwordreg, actualCompany, actualTipoUser,
			permisos, actualDiasV, actualUltFecha, actualUserName,
			actualCompName, porc1, porc2, adress_Tip, SWB, tipoEmpresa, T_E,
			servhtt = "http://", servidor, campo1Pref = "", pagweb, diasvig,
			FirstT, all_comment, mac = "", camp1 = "",
			guia = "", column1, column2, column3, column4, column5, column6,
			column7, column8, modo, respQuery,
			ancho, sinc2, dial1, help = "0", ayuda_rep, ayuda_ML,
			ayuda_ventas, ayuda_compras, ayuda_MC, txt39, txt40, txt41, txt52,
			msgb121, msgb238, msgb240, regDevice, sales, purchases, reports, ListMast,
			OtherList, token;

	/**
	 * Optional String Values
	 */
	String Rojo, optio6, optio7, optio14, optio15, optio16,
			optio17, optio18, optio19, optio20, msg25, optio30, optio31,
			optio32, optio33, NomE, tablaF, titulo, texto1, texto2, texto3,
			qcamp1, qcamp2, qcamp3, qcamp4, qcamp5, qcamp6, qcamp7, qcamp8,
			qcamp9, qcamp10, qcamp11, qcamp12, qcamp13, qcamp14, qcamp15,
			msgboxfinal, option127,
			option105, option190, lay109, lay155, lay156, lay157, lay158,
			lay159, lay160, lay161, lay263, option233, option235, layout24,
			layout25, option104, qApto, qCliente, sincrov, serv,
			webServ, res, METHOD_NAME, SOAP_ACTION, regGCM = "",
			newToken = "", newDateString;

	/**
	 * Date Values
	 */
	Date startDate;

	/**
	 * SPinner values
	 */
	Spinner spinner1;

	/**
	 * Only loads the localized strings, builds the Bluetooth service and sets up the action bar;
	 * the data loading happens in onStart, which runs again every time the menu becomes visible,
	 * for example when a submenu screen is closed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);

		// This local shadows the String field res, which holds SOAP responses; inside onCreate res
		// means the resources.
		Resources res = getResources();

		pagweb = res.getString(R.string.descweb);
		diasvig = res.getString(R.string.days_v);
		optio6 = res.getString(R.string.option6);
		optio7 = res.getString(R.string.option7);
		optio14 = res.getString(R.string.option14);
		optio15 = res.getString(R.string.option15);
		optio16 = res.getString(R.string.option16);
		optio17 = res.getString(R.string.option17);
		optio18 = res.getString(R.string.option18);
		optio19 = res.getString(R.string.option19);
		optio20 = res.getString(R.string.option20);
		optio30 = res.getString(R.string.option30);
		optio31 = res.getString(R.string.option31);
		optio32 = res.getString(R.string.option32);
		optio33 = res.getString(R.string.option33);
		option104 = res.getString(R.string.option104);
		option105 = res.getString(R.string.option105);
		dial1 = res.getString(R.string.dialog6);
		msg25 = res.getString(R.string.msgb25);
		regDevice = res.getString(R.string.regDevice);
		lay109 = res.getString(R.string.lay109);
		msgb121 = res.getString(R.string.msgb121);
		option127 = res.getString(R.string.option127);
		lay155 = res.getString(R.string.lay155);
		lay156 = res.getString(R.string.lay156);
		lay157 = res.getString(R.string.lay157);
		lay158 = res.getString(R.string.lay158);
		lay159 = res.getString(R.string.lay159);
		lay160 = res.getString(R.string.lay160);
		lay161 = res.getString(R.string.lay161);
		layout24 = res.getString(R.string.layout24);
		layout25 = res.getString(R.string.layout25);

		reports = res.getString(R.string.reports);
		ayuda_rep = res.getString(R.string.ayuda_rep);
		ayuda_ML = res.getString(R.string.ayuda_ML);
		ListMast = res.getString(R.string.ListMast);
		ayuda_ventas = res.getString(R.string.ayuda_ventas);
		sales = res.getString(R.string.sales);
		ayuda_compras = res.getString(R.string.ayuda_compras);
		purchases = res.getString(R.string.purchases);
		ayuda_MC = res.getString(R.string.ayuda_MC);
		OtherList = res.getString(R.string.OtherList);
		option190 = res.getString(R.string.option190);
		msgb238 = res.getString(R.string.msgb238);
		msgb240 = res.getString(R.string.msgb240);
		option233 = res.getString(R.string.option233);
		option235 = res.getString(R.string.option235);
		lay263 = res.getString(R.string.lay263);
		txt39 = res.getString(R.string.txt39);
		txt40 = res.getString(R.string.txt40);
		txt41 = res.getString(R.string.txt41);
		txt52 = res.getString(R.string.txt52);

		/**
		 * Bluetooth service
		 */
		mService = new BluetoothService(this, mHandler);

		// The home action opens the web page named by the pagweb string in an outside viewer; the
		// second action opens the same settings dialog as the options menu.
		ActionBar mActionBar = (ActionBar) findViewById(R.id.actionbar);
		mActionBar.setHomeAction(new ActionBar.Action() {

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
		mActionBar.addAction(new ActionBar.Action() {

			@Override
			public void performAction(View view) {
				crearDialogSelect1();
			}

			@Override
			public int getDrawable() {
				return R.drawable.click_settings2;
			}
		});

		mActionBar.setTitle("POS Mobile");

		// Chequear si el dispositivo tiene instalado Google Play Services
		checkPlayServices();
	}

	/**
	 * The order of the calls below is required: the views must be found before traerdatos and
	 * verificar_server write to them, traerdatos supplies actualCompany, modo, sinc and FirstT
	 * that the later steps read, and queryCons can change sinc before the sync decision is made.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		invwizard = new SqllocalConjunto(getApplicationContext(),
				"bdconjunto", null);
		this.database = invwizard.getWritableDatabase();
		if (this.database != null) {
			this.database.close();
		}

		obtenerComponentes();
		setButtonsListeners();

		traerdatos();

		verificar_server();
		queryCons();
		queryPrimeravez();

		// When the application object reports the token value "S", regGCM becomes "S", which makes
		// the prompt below appear and makes the task call registroServidor.
		this.newToken = ((variable) getApplication()).getToken();

		if ("S".equalsIgnoreCase(this.newToken)) {
			this.regGCM = "S";
		}

		// A full download is forced when FirstT is "SI", when no campo1 value was read for the
		// company, or when campo1 starts with '0'. Because || short-circuits, substring(0, 1) is
		// never reached with an empty campo1Pref. After a successful full download
		// updatePreferencia stores "10000000000000000000", whose first character '1' skips this
		// branch on the next start.
		if ("SI".equalsIgnoreCase(FirstT) || "".equalsIgnoreCase(campo1Pref)
				|| "0".equalsIgnoreCase(campo1Pref.substring(0, 1))) {

			sincrov = "sincronizar";

			this.pDialog = new ProgressDialog(this);
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pDialog.setMessage("Procesando...");
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.setMax(100);
			tarea2 = new MiTareaAsincronaDialog();
			tarea2.execute();

		} else {

			// Otherwise the user is asked only when regGCM is "S", or when sinc is not "000000"
			// and sinc2 is "1". Example: sinc "000001" with sinc2 "1" shows the prompt; the same
			// sinc with sinc2 "0" shows nothing.
			if (!("000000".equalsIgnoreCase(this.sinc))
					|| "S".equalsIgnoreCase(this.regGCM)) {

				if ("1".equalsIgnoreCase(this.sinc2)
						|| "S".equalsIgnoreCase(this.regGCM)) {

					dialogEspere();
				}
			}
		}

		// help was read from Preferencias.AYUDA by cons_ayuda inside traerdatos; the tag mirrors
		// the icon state.
		if (help.equalsIgnoreCase("1")) {
			halp.setBackgroundResource(R.drawable.on);
			halp.setTag("1");
		} else {
			halp.setBackgroundResource(R.drawable.off);
			halp.setTag("0");
		}
	}

	/**
	 * Reads campo1 for the current company. If several rows match, the last one wins; if none
	 * match, campo1Pref keeps its previous value, which is "" on the first start.
	 */
	private void queryPrimeravez() {
		this.database = this.invwizard.getWritableDatabase();

		if (this.database != null) {

			Cursor rs = this.database.rawQuery(
					"Select campo1 From Preferencias Where Company =? ",
					new String[] { actualCompany });

			if (rs.moveToFirst()) {
				do {
					this.campo1Pref = rs.getString(0);

				} while (rs.moveToNext());
			}

			rs.close();
			this.database.close();
		}

	}

	/**
	 * Only checks whether Consecutivos has any row for the company. With no row, the last
	 * character of sinc is set to '1' and sinc2 to "1", which makes the next task run download the
	 * invoice types (TIPOF). Example: "000000" becomes "000001". sinc must hold at least five
	 * characters here, or substring throws.
	 */
	private void queryCons() {
		String[] parametros = { actualCompany };
		this.database = this.invwizard.getWritableDatabase();

		if (this.database != null) {

			Cursor rs = this.database.rawQuery(
					"Select IVA,T_C From Consecutivos Where Company =? ",
					parametros);

			if (rs.moveToFirst()) {
				while (rs.moveToNext()) {

				}

				rs.close();
				this.database.close();
			} else {
				rs.close();
				this.database.close();
				this.sinc = this.sinc.substring(0, 5) + "1";
				this.sinc2 = "1";

			}
		}
	}

	/**
	 * Re-reads AYUDA first so the toggle works from the stored value, then writes the opposite
	 * value back and flips the icon and all five help buttons. Values other than "0" and "1" leave
	 * everything unchanged. The help field itself is refreshed by the cons_ayuda call at the start
	 * of the next toggle.
	 */
	public void jalp(View v) {
		cons_ayuda();
		if ("0".equalsIgnoreCase(help)) {
			halp.setBackgroundResource(R.drawable.on);
			this.database = this.invwizard.getWritableDatabase();
			if (this.database != null) {
				String[] parametros = { actualCompany };
				ContentValues nuevoRegistro = new ContentValues();
				nuevoRegistro.put("AYUDA", "1");
				this.database.update("Preferencias", nuevoRegistro,
						"Company=?", parametros);
				this.database.close();
			}

			imgbt_1.setVisibility(View.VISIBLE);
			imgbt_2.setVisibility(View.VISIBLE);
			imgbt_3.setVisibility(View.VISIBLE);
			imgbt_4.setVisibility(View.VISIBLE);
			imgbt_5.setVisibility(View.VISIBLE);

		} else if ("1".equalsIgnoreCase(help)) {
			halp.setBackgroundResource(R.drawable.off);
			this.database = this.invwizard.getWritableDatabase();
			if (this.database != null) {
				String[] parametros = { actualCompany };
				ContentValues nuevoRegistro = new ContentValues();
				nuevoRegistro.put("AYUDA", "0");
				this.database.update("Preferencias", nuevoRegistro,
						"Company=?", parametros);
				this.database.close();
			}

			imgbt_1.setVisibility(View.GONE);
			imgbt_2.setVisibility(View.GONE);
			imgbt_3.setVisibility(View.GONE);
			imgbt_4.setVisibility(View.GONE);
			imgbt_5.setVisibility(View.GONE);
		}

	}

	/**
	 * The five help methods below share one pattern: open the ayuda layout in a plain Dialog, set
	 * a title and text from strings loaded in onCreate, and close it from its bt_1 button. They
	 * take a View so they can serve as click handlers.
	 */
	public void ayuda_rep(View v) {
		final Dialog dialog = new Dialog(MenuActivity.this);

		dialog.setTitle(reports);

		dialog.setContentView(R.layout.ayuda);

		dialog.show();

		// The lookups go through the dialog, not the activity, because the activity's own layout
		// also has an id bt_1 and would return the menu button instead.
		this.tview_1 = (TextView) dialog.findViewById(R.id.texto_ayuda);
		this.tview_1.setText(ayuda_rep);

		Button _btn1;
		_btn1 = (Button) dialog.findViewById(R.id.bt_1);

		_btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				dialog.cancel();
			}
		});

	}

	public void ayuda_ML(View v) {
		final Dialog dialog = new Dialog(MenuActivity.this);

		dialog.setTitle(ListMast);

		dialog.setContentView(R.layout.ayuda);

		dialog.show();

		this.tview_1 = (TextView) dialog.findViewById(R.id.texto_ayuda);
		this.tview_1.setText(ayuda_ML);

		Button _btn1;
		_btn1 = (Button) dialog.findViewById(R.id.bt_1);

		_btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				dialog.cancel();
			}
		});

	}

	public void ayuda_ventas(View v) {
		final Dialog dialog = new Dialog(MenuActivity.this);

		dialog.setTitle(sales);

		dialog.setContentView(R.layout.ayuda);

		dialog.show();

		this.tview_1 = (TextView) dialog.findViewById(R.id.texto_ayuda);
		this.tview_1.setText(ayuda_ventas);

		Button _btn1;
		_btn1 = (Button) dialog.findViewById(R.id.bt_1);

		_btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				dialog.cancel();
			}
		});

	}

	public void ayuda_compra(View v) {
		final Dialog dialog = new Dialog(MenuActivity.this);

		dialog.setTitle(purchases);

		dialog.setContentView(R.layout.ayuda);

		dialog.show();

		this.tview_1 = (TextView) dialog.findViewById(R.id.texto_ayuda);
		this.tview_1.setText(ayuda_compras);

		Button _btn1;
		_btn1 = (Button) dialog.findViewById(R.id.bt_1);

		_btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				dialog.cancel();
			}
		});

	}

	public void ayuda_CyB(View v) {
		final Dialog dialog = new Dialog(MenuActivity.this);

		dialog.setTitle(OtherList);

		dialog.setContentView(R.layout.ayuda);

		dialog.show();

		this.tview_1 = (TextView) dialog.findViewById(R.id.texto_ayuda);
		this.tview_1.setText(ayuda_MC);

		Button _btn1;
		_btn1 = (Button) dialog.findViewById(R.id.bt_1);

		_btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				dialog.cancel();
			}
		});

	}

	/**
	 * Stops the Bluetooth session opened for printer selection and drops the service reference.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Stop the Bluetooth session
		if (mService != null)
			mService.stop();
		mService = null;

	}

	/**
	 * Reads the server settings and shows the connection mode.
	 */
	public void verificar_server() {

		// Metodos.verificarServer returns one record whose fields are separated by '¬'; the regex
		// also swallows spaces around each separator. Field 4 is the packed settings string kept
		// in all_comment, field 5 the server name and field 6 the scheme prefix; the last two
		// build every SOAP address.
		String records = Metodos.verificarServer(getApplicationContext());
		List<String> tokens = Arrays.asList(records.split("\\s*¬\\s*"));

		servidor = tokens.get(5);
		servhtt = tokens.get(6);
		all_comment = tokens.get(4);
		// Positions inside all_comment are fixed: guia is the 16 characters at 35–50 and SWB the
		// last 3 of them (48–50), sent as campS in every SOAP request. all_comment must therefore
		// hold at least 51 characters, or substring throws here.
		SWB = all_comment.substring(48, 51);
		guia = all_comment.substring(35, 51);

		// Index 53 becomes sinc2 only when the string is longer than 54 characters; shorter
		// strings give "0". actualizar_como_sinc writes a 54-character value, so after a download
		// sinc2 reads as "0".
		if (all_comment.length() > 54) {

			sinc2 = all_comment.substring(53, 54);
		} else {
			sinc2 = "0";
		}

		// modo "1", read in traerdatos, shows option233 instead of a number. Otherwise the first
		// character of all_comment picks the label: "2" or "3" are shown as they are, and any
		// other character, for example "7", is shown as 1.
		if ("1".equalsIgnoreCase(modo)) {

			tv_serv.setText(option233);

		} else if ("2".equalsIgnoreCase(all_comment.substring(0, 1))) {
			tv_serv.setText(option190 + " : 2");
		} else if ("3".equalsIgnoreCase(all_comment.substring(0, 1))) {
			tv_serv.setText(option190 + " : 3");
		} else {
			tv_serv.setText(option190 + " : 1");
		}

	}

	@Override
	public void onStop() {
		super.onStop();

	}

	/**
	 * Sets the listeners of the menu buttons.
	 */
	private void setButtonsListeners() {
		// Each button opens a screen and passes the current company and user fields in a Bundle,
		// read at click time so later changes are seen. btn_2, btn_4 and btn_5 show the option235
		// toast instead when modo is "1"; btn_1 and btn_3 open in every mode.
		btn_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent genOpc1 = new Intent(MenuActivity.this,
						ReporteActivity.class);
				Bundle parametros = new Bundle();
				parametros.putString("fromform", "menuppal");
				parametros.putString("actualCompany", actualCompany);
				parametros.putString("emailreg", emailreg);
				parametros.putString("permisos", permisos);
				parametros.putString("actualTipoUser", actualTipoUser);
				parametros.putString("adress_Tip", adress_Tip);
				parametros.putString("actualCompName", actualCompName);
				genOpc1.putExtras(parametros);
				startActivity(genOpc1);
			}
		});

		btn_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if ("1".equalsIgnoreCase(modo)) {

					Toast.makeText(getApplicationContext(), option235,
							Toast.LENGTH_SHORT).show();

				} else {

					Intent genOpc1 = new Intent(MenuActivity.this,
							Activity_submenu_1.class);
					Bundle parametros = new Bundle();
					parametros.putString("fromform", "menuppal");
					parametros.putString("actualCompany", actualCompany);
					parametros.putString("permisos", permisos);
					parametros.putString("emailreg", emailreg);
					parametros.putString("actualTipoUser", actualTipoUser);
					parametros.putString("adress_Tip", adress_Tip);
					genOpc1.putExtras(parametros);
					startActivity(genOpc1);
					
				}

			}
		});

		btn_3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent genOpc1 = new Intent(MenuActivity.this,
						Activity_submenu_2.class);
				Bundle parametros = new Bundle();
				parametros.putString("fromform", "menuppal");
				parametros.putString("actualCompany", actualCompany);
				parametros.putString("actualCompName", actualCompName);
				parametros.putString("emailreg", emailreg);
				parametros.putString("permisos", permisos);
				parametros.putString("actualTipoUser", actualTipoUser);
				parametros.putString("adress_Tip", adress_Tip);
				parametros.putString("porc1", porc1);
				parametros.putString("porc2", porc2);
				// The receiving screen gets the user name under the key "cliente".
				parametros.putString("cliente", actualUserName);

				genOpc1.putExtras(parametros);
				startActivity(genOpc1);

			}
		});

		btn_4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if ("1".equalsIgnoreCase(modo)) {

					Toast.makeText(getApplicationContext(), option235,
							Toast.LENGTH_SHORT).show();

				} else {

					Intent genOpc1 = new Intent(MenuActivity.this,
							Activity_submenu_3.class);
					Bundle parametros = new Bundle();
					parametros.putString("fromform", "menuppal");
					parametros.putString("permisos", permisos);
					parametros.putString("actualCompany", actualCompany);
					parametros.putString("emailreg", emailreg);
					parametros.putString("actualTipoUser", actualTipoUser);
					parametros.putString("adress_Tip", adress_Tip);
					genOpc1.putExtras(parametros);
					startActivity(genOpc1);

				}

			}
		});

		btn_5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if ("1".equalsIgnoreCase(modo)) {

					Toast.makeText(getApplicationContext(), option235,
							Toast.LENGTH_SHORT).show();

				} else {

					Intent genOpc1 = new Intent(MenuActivity.this,
							Activity_submenu_4.class);
					Bundle parametros = new Bundle();
					parametros.putString("fromform", "menuppal");
					parametros.putString("permisos", permisos);
					parametros.putString("actualCompany", actualCompany);
					parametros.putString("actualCompName", actualCompName);
					parametros.putString("emailreg", emailreg);
					parametros.putString("actualTipoUser", actualTipoUser);
					parametros.putString("adress_Tip", adress_Tip);
					genOpc1.putExtras(parametros);
					startActivity(genOpc1);

				}

			}
		});
	}

	/**
	 * Opens Referidos with no extras; it takes a View so it can be bound as a click handler.
	 */
	public void verReferidos(View view) {

		Intent genOpc1 = new Intent(MenuActivity.this, Referidos.class);

		startActivity(genOpc1);

	}

	/**
	 * Loads the user and company data and sets up the menu accordingly.
	 */
	private void traerdatos() throws NullPointerException {
		// Loads the login from the "Variables" preferences and asks Metodos.datosCompany for the
		// company record, again '¬'-separated. Indices 0–8 and 12 are read, so the record needs at
		// least 13 fields; String.split drops trailing empty fields, so empty fields at the end
		// make it shorter. It then reads the values kept on the application object and sets the
		// expiry line and the button visibility.
		Intent intent = getIntent(); // Gets the intent that called this
										// Activity
		SharedPreferences preferences = getApplicationContext()
				.getSharedPreferences("Variables", Context.MODE_PRIVATE); // Access
		// SharedPreferences
		emailreg = preferences.getString("emailreg", "");
		passwordreg = preferences.getString("passwordreg", "");
		String records = Metodos.datosCompany(getApplicationContext(),
				emailreg, passwordreg);

		List<String> tokens = Arrays.asList(records.split("\\s*¬\\s*"));

		actualCompany = tokens.get(0);
		actualTipoUser = tokens.get(1);
		permisos = tokens.get(2);
		actualDiasV = tokens.get(3);
		actualUltFecha = tokens.get(4);
		actualUserName = tokens.get(5);
		actualCompName = tokens.get(6);
		porc1 = tokens.get(7);
		porc2 = tokens.get(8);
		// tipoEmpresa and T_E get the same field 12; crearDialogSelect1 reads T_E.
		tipoEmpresa = tokens.get(12);
		T_E = tokens.get(12);
		Bundle parametros = intent.getExtras();

		// These values live on the application object, which lasts as long as the process, so they
		// survive this activity; sinc and FirstT decide in onStart which download runs.
		this.regGCM = ((variable) this.getApplication()).getGcm();
		guia = ((variable) this.getApplication()).getGuia();
		sinc = ((variable) this.getApplication()).getSinc();
		adress_Tip = ((variable) this.getApplication()).getAdress_Tip();
		FirstT = ((variable) this.getApplication()).getFirstT();

		// parseInt throws NumberFormatException when the days field is not a whole number.
		vigencia = Integer.parseInt(actualDiasV);
		// modo is the third field of the offline record for this company; "1" blocks most menu and
		// download options.
		modo = Arrays.asList(Metodos.traerOffline(getApplicationContext(),
				actualCompany).split("\\s*¬\\s*")).get(2);
		cons_ayuda();

		// Days left from 2 to 5 turn the line red with the layout24 prefix, so vigencia 3 shows
		// layout24 + ":3 " + diasvig; exactly 1 shows layout25 in red; every other value,
		// including 0, negatives and anything above 5, shows the plain days text.
		if (vigencia <= 5 && vigencia > 1) {
			tv_3.setTextColor(Color.RED);
			tv_3.setText(layout24 + ":" + actualDiasV + " " + diasvig);
		} else if (vigencia == 1) {
			tv_3.setTextColor(Color.RED);
			tv_3.setText(layout25);
		} else {
			tv_3.setText(diasvig + ":" + actualDiasV);
		}

		tv_4.setText(actualCompName);
		tv_5.setText(actualUserName + "   " + actualUltFecha);

		// permisos is tested with contains, so a code matches anywhere in the string. btn_1 shows
		// if any listed code is present; its help icon also needs help "1", and hiding the button
		// hides the icon too.
		if (permisos.contains("44S")
				|| permisos.contains("45S")
				|| permisos.contains("46S")
				|| permisos.contains("67S")
				|| permisos.contains("69S")
				|| permisos.contains("70S")
				|| permisos.contains("71S")
				|| permisos.contains("72S")
				|| permisos.contains("73S")
				|| permisos.contains("74S")
				|| permisos.contains("75S")
				|| permisos.contains("76S")
				|| permisos.contains("77S")
				|| permisos.contains("78S") || permisos.contains("79S")
				|| permisos.contains("80S") || permisos.contains("81S")
				|| permisos.contains("82S") || permisos.contains("83S")
				|| permisos.contains("84S") || permisos.contains("85S")
				|| permisos.contains("86S") || permisos.contains("87S")) {
			btn_1.setVisibility(View.VISIBLE);
			if (help.equalsIgnoreCase("1")) {
				imgbt_1.setVisibility(View.VISIBLE);
			}

		} else {
			btn_1.setVisibility(View.GONE);
			imgbt_1.setVisibility(View.GONE);
		}

		if (permisos.contains("01S") || permisos.contains("04S")
				|| permisos.contains("07S") || permisos.contains("08S")
				|| permisos.contains("09S")) {
			btn_2.setVisibility(View.VISIBLE);
			if (help.equalsIgnoreCase("1")) {
				imgbt_2.setVisibility(View.VISIBLE);
			}

		} else {
			btn_2.setVisibility(View.GONE);
			imgbt_2.setVisibility(View.GONE);
		}
		// btn_3 has no permission test and keeps its layout visibility; only its help icon depends
		// on help.
		if (help.equalsIgnoreCase("1")) {

			imgbt_3.setVisibility(View.VISIBLE);
		}
		// Besides the "S" codes, "08Z" also unlocks btn_4.
		if (permisos.contains("32S") || permisos.contains("08Z")
				|| permisos.contains("36S") || permisos.contains("62S")) {
			btn_4.setVisibility(View.VISIBLE);
			if (help.equalsIgnoreCase("1")) {
				imgbt_4.setVisibility(View.VISIBLE);
			}

		} else {
			btn_4.setVisibility(View.GONE);
			imgbt_4.setVisibility(View.GONE);
		}
		if (permisos.contains("50S") || permisos.contains("58S")
				|| permisos.contains("17S") || permisos.contains("14S")) {
			btn_5.setVisibility(View.VISIBLE);
			if (help.equalsIgnoreCase("1")) {
				imgbt_5.setVisibility(View.VISIBLE);
			}
		} else {
			btn_5.setVisibility(View.GONE);
			imgbt_5.setVisibility(View.GONE);
		}
	}

	/**
	 * Setting the components of the .xml
	 */
	private void obtenerComponentes() {
		// Runs on every onStart; this also resets btn_1 and btn_2 to the menu buttons after
		// registrarMac has pointed those fields at its dialog buttons.
		halp = (ImageButton) findViewById(R.id.halp);

		imgbt_1 = (ImageButton) findViewById(R.id.imgbt_1);
		imgbt_2 = (ImageButton) findViewById(R.id.imgbt_2);
		imgbt_3 = (ImageButton) findViewById(R.id.imgbt_3);
		imgbt_4 = (ImageButton) findViewById(R.id.imgbt_4);
		imgbt_5 = (ImageButton) findViewById(R.id.imgbt_5);

		btn_1 = (Button) findViewById(R.id.bt_1);
		btn_2 = (Button) findViewById(R.id.bt_2);
		btn_3 = (Button) findViewById(R.id.bt_3);
		btn_4 = (Button) findViewById(R.id.bt_4);
		btn_5 = (Button) findViewById(R.id.bt_5);

		tv_3 = (TextView) findViewById(R.id.tv_tittled);
		tv_4 = (TextView) findViewById(R.id.tv_diasv);
		tv_5 = (TextView) findViewById(R.id.tv_lastdate);
		tv_serv = (TextView) findViewById(R.id.tv_serv);
		tvReferidos = (TextView) findViewById(R.id.tvReferidos);

	}

	/**
	 * Loads AYUDA for the current company; with several rows the last wins, with none help keeps
	 * its current value ("0" at first). Both paths close the cursor and the database.
	 */
	private void cons_ayuda() {

		this.database = this.invwizard.getWritableDatabase();

		if (this.database != null) {
			Cursor rs = this.database.rawQuery(
					"Select AYUDA From Preferencias Where Company =? ",
					new String[] { actualCompany });

			if (rs.moveToFirst()) {
				do {

					help = rs.getString(0).toString();
				} while (rs.moveToNext());
				rs.close();
				this.database.close();
			} else {
				rs.close();
				this.database.close();
			}
		}

	}

	/**
	 * Confirmation step shared by every option in crearDialogSelect1: the dialog cannot be
	 * dismissed by back or touch, and only the accept button continues to regImpresora, which
	 * reads sincrov to decide between a download and printer registration.
	 */
	public void crearDialogConfirm() {

		final Dialog dialog2 = new Dialog(MenuActivity.this);

		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setCancelable(false);
		dialog2.setContentView(R.layout.dialog_save_fra);
		dialog2.show();

		Button _btnlay1_0, _btnlay1_1;
		TextView _tvlay1_0, _tvlay1_1, _tvlay1_2;
		LinearLayout _layoutlay1;

		_layoutlay1 = (LinearLayout) dialog2.findViewById(R.id.lay1);
		_layoutlay1.setVisibility(View.VISIBLE);
		_tvlay1_0 = (TextView) dialog2.findViewById(R.id.tview_1);
		_tvlay1_0.setVisibility(View.VISIBLE);
		_tvlay1_1 = (TextView) dialog2.findViewById(R.id.tview_2);
		_tvlay1_1.setVisibility(View.GONE);
		_tvlay1_2 = (TextView) dialog2.findViewById(R.id.tview_3);
		_tvlay1_2.setVisibility(View.VISIBLE);
		_tvlay1_2.setText(optio19);

		_tvlay1_0.setText(optio20);

		_btnlay1_0 = (Button) dialog2.findViewById(R.id.btlay1_0);
		_btnlay1_1 = (Button) dialog2.findViewById(R.id.btlay1_1);
		_btnlay1_1.setVisibility(View.VISIBLE);
		_btnlay1_0.setVisibility(View.VISIBLE);

		_btnlay1_0.setText(optio7);
		_btnlay1_1.setText(optio6);

		_btnlay1_0.setOnClickListener(view -> {

			dialog2.cancel();


			// On Android 12 (API 31) and later, BLUETOOTH_CONNECT is a runtime permission, so it
			// is checked here even for downloads. Request code 100 must match the one checked in
			// onRequestPermissionsResult, which resumes with regImpresora once granted.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // 31
				if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
					regImpresora();
				} else {
					ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.BLUETOOTH_CONNECT}, 100);
				}
			} else  {
				regImpresora();
			}




		});
		_btnlay1_1.setOnClickListener(view -> dialog2.cancel());

	}

	/**
	 * Handler for the state messages of the Bluetooth service.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler() {
		// Receives the state messages that BluetoothService sends through the handler passed to it
		// in onCreate. The handler is created with the activity on the main thread, so the toasts
		// run on the UI thread. Only a successful connection, a lost connection and a failed
		// connection reach the user; the other states are only logged and reads are ignored.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case BluetoothService.MESSAGE_STATE_CHANGE:
				switch (msg.arg1) {
				case BluetoothService.STATE_CONNECTED:

					Toast.makeText(getApplicationContext(),
							"Connect successful", Toast.LENGTH_SHORT).show();
					break;
				case BluetoothService.STATE_CONNECTING:
					Log.d("", ".....");
					break;
				case BluetoothService.STATE_LISTEN:
				case BluetoothService.STATE_NONE:
					Log.d("hhh", "hhh.....");
					break;
				}
				break;

			case BluetoothService.MESSAGE_READ:

				break;
			case BluetoothService.MESSAGE_CONNECTION_LOST:

				Toast.makeText(getApplicationContext(),
						"Device connection was lost", Toast.LENGTH_SHORT)
						.show();
				break;

			case BluetoothService.MESSAGE_UNABLE_CONNECT:

				Toast.makeText(getApplicationContext(),
						"Unable to connect device", Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};

	/**
	 * Printer registration resumes here. From DeviceListActivity, RESULT_OK brings the chosen MAC
	 * address; from the Bluetooth prompt, RESULT_OK reopens the confirm dialog so the same
	 * MAC_PRINTER flow continues, now reaching the device list. Any other result ends the flow
	 * without a message.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case REQUEST_CONNECT_DEVICE:

			if (resultCode == Activity.RESULT_OK) {
				String address = data.getExtras().getString(
						DeviceListActivity.EXTRA_DEVICE_ADDRESS);
				// mac must be set before registrarMac, which pre-fills its text box with it; the
				// dialog does not block, so the connection attempt starts right away and reports
				// through mHandler.
				con_dev = mService.getDevByMac(address);
				mac = address;
				registrarMac();
				mService.connect(con_dev);
			}

			break;

		case REQUEST_ENABLE_BT:

			if (resultCode == Activity.RESULT_OK) {
				Toast.makeText(this, "Bluetooth open successful",
						Toast.LENGTH_LONG).show();

				crearDialogConfirm();
				// Bluetooth is now Enabled
			}
			break;
		}
	}

	/**
	 * Lets the user confirm the printer MAC and paper width, then packs both into the Coment
	 * column of the Registro row whose Account is "S" and into all_comment.
	 */
	private void registrarMac() {

		final Dialog dialog = new Dialog(MenuActivity.this);

		dialog.setTitle(option105);

		dialog.setContentView(R.layout.change_table);

		dialog.show();

		final EditText ano_reporte = (EditText) dialog.findViewById(R.id.tb_1);

		spinner1 = (Spinner) dialog.findViewById(R.id.spinner1);

		// These assignments repoint the menu button fields at the dialog's buttons; the menu
		// listeners already attached stay in place, and obtenerComponentes restores the fields on
		// the next onStart.
		this.btn_1 = (Button) dialog.findViewById(R.id.bt_1);
		this.btn_2 = (Button) dialog.findViewById(R.id.bt_2);

		this.tview_1 = (TextView) dialog.findViewById(R.id.tview_1);
		this.tview_1.setText(option105);
		this.tview_2 = (TextView) dialog.findViewById(R.id.tview_2);
		this.tview_2.setVisibility(View.VISIBLE);

		this.btn_1.setText(optio7);

		spinner1.setVisibility(View.VISIBLE);

		ArrayList<String> dataSpinner = new ArrayList<>();

		dataSpinner.add("58");
		dataSpinner.add("80");

		ArrayAdapter<String> aa = new ArrayAdapter<>(
				getApplicationContext(), R.layout.spinner_item,
				dataSpinner);
		spinner1.setAdapter(aa);
		// 17 characters is the length of a MAC written as six two-digit hex pairs joined by colons
		// (6 × 2 + 5).
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(17);
		ano_reporte.setFilters(FilterArray);
		ano_reporte.setInputType(InputType.TYPE_CLASS_TEXT);
		// Buttons get listeners only inside this branch. Since verificar_server needs at least 51
		// characters to run, all_comment is normally longer than 30 here.
		if (all_comment.length() > 30) {

			ano_reporte.setText(mac);
			if (all_comment.length() > 32) {
				// The width sits at index 32–33 of all_comment; getPosition returns -1 when that
				// text is neither "58" nor "80".
				String cmparESP = all_comment.substring(32, 34);
				int spinnerPosition = ((ArrayAdapter) spinner1.getAdapter())
						.getPosition(cmparESP);
				spinner1.setSelection(spinnerPosition);
			} else {
				int spinnerPosition = ((ArrayAdapter) spinner1.getAdapter())
						.getPosition("58");
				spinner1.setSelection(spinnerPosition);
			}
			btn_1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {

					// Any length other than 17 ignores the click and keeps the dialog open.
					if (ano_reporte.getText().length() != 17) return;
					database = invwizard.getWritableDatabase();

					if (database != null) {

						// The width is read from the text shown in the spinner's selected view.
						TextView selectedText = (TextView) spinner1
								.getSelectedView();
						ancho = selectedText.getText().toString();

						String[] parametros = { "S" };

						ContentValues nuevoRegistro = new ContentValues();

						if (all_comment.length() > 30) {

							// The rebuilt value keeps the fixed layout verificar_server reads: 2
							// leading characters, the 17-character MAC at 2–18, the 12 kept
							// characters at 19–30, '*' at 31, the width at 32–33, '*' at 34 and
							// the 16-character guia at 35–50, 51 characters in total. all_comment
							// is updated too, so a second registration in this session starts from
							// the new value.
							nuevoRegistro.put(
									"Coment",
									all_comment.substring(0, 2)
											+ ano_reporte.getText().toString()
											+ all_comment.substring(19, 31)
											+ "*" + ancho + "*" + guia);
							all_comment = all_comment.substring(0, 2)
									+ ano_reporte.getText().toString()
									+ all_comment.substring(19, 31) + "*"
									+ ancho + "*" + guia;

						} else {
							nuevoRegistro.put("Coment",
									all_comment.substring(0, 1) + "*" + mac
											+ "*N*FP_1*FC_1*58*" + guia);
							all_comment = all_comment.substring(0, 1) + "*"
									+ mac + "*N*FP_1*FC_1*58*" + guia;
						}
						database.update("Registro", nuevoRegistro,
								"Account=?", parametros);
						database.close();
					}

					Toast.makeText(getApplicationContext(), regDevice,
							Toast.LENGTH_LONG).show();
					dialog.cancel();
					// Stops the Bluetooth session that onActivityResult opened to the chosen
					// device, once the address is stored.
					mService.stop();

				}
			});
			btn_2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {

					dialog.cancel();
				}
			});

		}

	}

	/**
	 * Options dialog for downloads and device setup. Each download button writes a six-character
	 * sinc mask and a sincrov mode and then calls crearDialogConfirm; doInBackground reads the
	 * mask as index 5 TIPOF, 4 CUENTAS, 3 BANCOS, 2 NOVEDADES, 1 CLIENTES, 0 FORMATO. With modo
	 * "1" those buttons only show option235; the printer button works in every mode.
	 */
	public void crearDialogSelect1() {

		final Dialog dialog2 = new Dialog(MenuActivity.this);

		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setCancelable(false);
		dialog2.setContentView(R.layout.dialog_save_fra);
		dialog2.show();

		Button _btnlay2_0, _btnlay2_1, _btnlay2_2, _btnlay2_3, _btnlay2_4, _btnlay2_5, _btnlay2_6, _btnlay2_7, _btnlay2_8, _btnlay2_9;
		TextView _tvlay2_0, _tvlay2_1, _tvlay2_2;

		_tvlay2_0 = (TextView) dialog2.findViewById(R.id.tview_1);
		_tvlay2_0.setVisibility(View.GONE);
		_tvlay2_1 = (TextView) dialog2.findViewById(R.id.tview_2);
		_tvlay2_1.setVisibility(View.GONE);
		_tvlay2_2 = (TextView) dialog2.findViewById(R.id.tview_3);
		_tvlay2_2.setVisibility(View.VISIBLE);

		_tvlay2_2.setText(dial1);

		_btnlay2_0 = (Button) dialog2.findViewById(R.id.bt_1);
		_btnlay2_1 = (Button) dialog2.findViewById(R.id.bt_2);
		_btnlay2_2 = (Button) dialog2.findViewById(R.id.bt_3);
		_btnlay2_3 = (Button) dialog2.findViewById(R.id.bt_4);
		_btnlay2_4 = (Button) dialog2.findViewById(R.id.bt_5);
		_btnlay2_5 = (Button) dialog2.findViewById(R.id.bt_6);
		_btnlay2_6 = (Button) dialog2.findViewById(R.id.bt_7);

		_btnlay2_7 = (Button) dialog2.findViewById(R.id.bt_8);
		_btnlay2_8 = (Button) dialog2.findViewById(R.id.bt_9);
		_btnlay2_9 = (Button) dialog2.findViewById(R.id.bt_10);

		_btnlay2_0.setVisibility(View.VISIBLE);
		_btnlay2_1.setVisibility(View.VISIBLE);
		_btnlay2_2.setVisibility(View.VISIBLE);
		_btnlay2_3.setVisibility(View.VISIBLE);
		_btnlay2_4.setVisibility(View.VISIBLE);
		_btnlay2_5.setVisibility(View.VISIBLE);
		// The bt_7 button, which downloads FORMATO, is shown only when T_E is "03".
		if ("03".equalsIgnoreCase(T_E)) {

			_btnlay2_6.setVisibility(View.VISIBLE);
		}

		_btnlay2_7.setVisibility(View.VISIBLE);
		_btnlay2_8.setVisibility(View.VISIBLE);
		_btnlay2_9.setVisibility(View.VISIBLE);

		_btnlay2_0.setText(option127);
		_btnlay2_1.setText(optio15);
		_btnlay2_2.setText(optio18);
		_btnlay2_3.setText(optio14);
		_btnlay2_4.setText(optio16);
		_btnlay2_5.setText(optio17);
		_btnlay2_6.setText(txt52);
		_btnlay2_7.setText(option104);
		_btnlay2_8.setText(option105);

		_btnlay2_9.setText(optio6);

		// Full download: sinc "111111" with sincrov "sincronizar" takes the fixed full path in
		// doInBackground, which ignores sinc2.
		_btnlay2_0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				dialog2.cancel();

				if ("1".equalsIgnoreCase(modo)) {

					Toast.makeText(getApplicationContext(), option235,
							Toast.LENGTH_SHORT).show();

				} else {
					sinc = "111111";
					sincrov = "sincronizar";
					crearDialogConfirm();
				}

			}
		});

		_btnlay2_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				dialog2.cancel();

				if ("1".equalsIgnoreCase(modo)) {

					Toast.makeText(getApplicationContext(), option235,
							Toast.LENGTH_SHORT).show();

				} else {

					// Single-table buttons set sinc2 to "1" because the selective path in
					// doInBackground runs only then; "010000" selects CLIENTES alone.
					sinc2 = "1";
					sinc = "010000";
					sincrov = "CLIENTES";
					crearDialogConfirm();
				}

			}
		});

		_btnlay2_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				dialog2.cancel();

				if ("1".equalsIgnoreCase(modo)) {

					Toast.makeText(getApplicationContext(), option235,
							Toast.LENGTH_SHORT).show();

				} else {

					sinc2 = "1";
					sinc = "001000";
					sincrov = "NOVEDADES";
					crearDialogConfirm();
				}
			}
		});

		_btnlay2_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				dialog2.cancel();

				if ("1".equalsIgnoreCase(modo)) {

					Toast.makeText(getApplicationContext(), option235,
							Toast.LENGTH_SHORT).show();

				} else {

					sinc2 = "1";
					sinc = "000001";
					sincrov = "TIPOF";
					crearDialogConfirm();
				}
			}
		});

		_btnlay2_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				dialog2.cancel();

				if ("1".equalsIgnoreCase(modo)) {

					Toast.makeText(getApplicationContext(), option235,
							Toast.LENGTH_SHORT).show();

				} else {

					sinc2 = "1";
					sinc = "000010";
					sincrov = "CUENTAS";
					crearDialogConfirm();
				}
			}
		});

		_btnlay2_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				dialog2.cancel();

				if ("1".equalsIgnoreCase(modo)) {

					Toast.makeText(getApplicationContext(), option235,
							Toast.LENGTH_SHORT).show();

				} else {

					sinc2 = "1";
					sinc = "000100";
					sincrov = "BANCOS";
					crearDialogConfirm();
				}
			}
		});

		_btnlay2_6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				dialog2.cancel();

				if ("1".equalsIgnoreCase(modo)) {

					Toast.makeText(getApplicationContext(), option235,
							Toast.LENGTH_SHORT).show();

				} else {

					sinc2 = "1";
					sinc = "100000";
					sincrov = "FORMATO";
					crearDialogConfirm();
				}
			}
		});

		_btnlay2_7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				dialog2.cancel();

				if ("1".equalsIgnoreCase(modo)) {

					Toast.makeText(getApplicationContext(), option235,
							Toast.LENGTH_SHORT).show();

				} else {
					// sinc and sinc2 are left as they are, so the selective path still runs any
					// mask they hold before the token is sent.
					sincrov = "Sync_GCM";
					crearDialogConfirm();

				}
			}
		});
		_btnlay2_8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				dialog2.cancel();

				// Printer setup skips the modo check; regImpresora sees "MAC_PRINTER" and goes to
				// Bluetooth instead of the task.
				sincrov = "MAC_PRINTER";
				crearDialogConfirm();
			}
		});

		_btnlay2_9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				dialog2.cancel();

			}
		});

	}

	/**
	 * Sends the guide update to the server.
	 */
	private void updateGuia() {

		METHOD_NAME = "Cr0096";
		SOAP_ACTION = servhtt + servidor + "/" + "Cr0096";

		String NAMESPACE = servhtt + servidor + "/";
		String URL = servhtt + servidor
				+ "/service/ServicioRes.asmx";

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		/**
		 * Adding parameters to the request
		 */
		request.addProperty("camp1", camp1);
		request.addProperty("camp2", actualCompany);
		request.addProperty("camp3", "YOUR_SERVICE_KEY");
		request.addProperty("campS", this.SWB);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);

		HttpTransportSE transporte = new HttpTransportSE(URL);

		try {

			transporte.call(SOAP_ACTION, envelope);
			SoapPrimitive resultado_xml = (SoapPrimitive) envelope
					.getResponse();
			res = resultado_xml.toString();

		} catch (Exception e) {

			Log.i("donlogi", "ex_" + e);

		}

	}



	@Override
	protected void onResume() {
		super.onResume();
		// Verifica el dispositivo para asegurarse de que el APK de Google Play
		// Services esté compilado, a una versión válida
		checkPlayServices();
	}

	/**
	 * Comprueba si el dispositivo tiene Google Play Services instalado.
	 *
	 * @return true si lo tiene instalado. False en otro caso.
	 */
	private boolean checkPlayServices() {
		// Returns false when Play services are missing or outdated; a fixable problem shows the
		// library's error dialog, and an unfixable one closes this activity. Called from onCreate
		// and again from onResume.
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		int result = googleAPI.isGooglePlayServicesAvailable(this);
		if (result != ConnectionResult.SUCCESS) {
			if (googleAPI.isUserResolvableError(result)) {
				googleAPI.getErrorDialog(this, result,
						2404).show();
			} else {
				Log.i(TAG, "Dispositivo no soportado.");
				finish();
			}
			return false;
		}
		return true;
	}

	/**
	 * Obtiene el Id de registro para la app en GCM del registro de la app Si lo
	 * encuentra no supera el intervalo de su expiración, el proceso de registro
	 * continua.
	 *
	 * @return registration Id, o string vacío si no se encuentra.
	 *
	 * @param context
	 *            application's context.
	 */
	private String getRegistrationId(Context context) {
		// Se obtiene el registro del GCM de las preferencias compartidas
		SharedPreferences prefs = getSharedPreferences(MainActivity.class
				.getSimpleName(), Context.MODE_PRIVATE);
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		if (registrationId.length() == 0) {
			Log.d(TAG, "Registro GCM no encontrado.");
			return "";
		}
		// Se chequea si la aplicación fue actualizada; si es así, se da un
		// nuevo registro ID
		// ya que es posible que el registro antiguo no trabaje con la nueva
		// versión.
		String user = prefs.getString(PROPERTY_USER, "user");
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION,
				Integer.MIN_VALUE);
		long expirationTime = prefs.getLong(PROPERTY_EXPIRATION_TIME, -1);
		String expirationDate = new SimpleDateFormat("dd/MM/yyyy HH:mm",
				Locale.getDefault()).format(new Date(expirationTime));
		Log.d(TAG, "Registro GCM encontrado (usuario=" + user + ", version="
				+ registeredVersion + ", expira=" + expirationDate + ")");
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion) {
			Log.d(TAG, "Nueva versión de la aplicación.");
			return "";
		} else if (System.currentTimeMillis() > expirationTime) {
			Log.d(TAG, "Registro GCM expirado.");
			return "";
		}
		return registrationId;
	}

	/**
	 * @return Versión de la aplicación del PackageManager.
	 */
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (NameNotFoundException e) {
			throw new RuntimeException("Error al obtener versión: " + e);
		}
	}

	/**
	 * The single menu item uses dial1, the same text the options dialog shows as its heading.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.add(0, MNU_OPC1, 0, dial1).setIcon(R.drawable.colorscm);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case MNU_OPC1: {

			crearDialogSelect1();
			return true;

		}

		}

		return super.onOptionsItemSelected(item);
	}

	private void consFT() {
		String[] parametros = { "N" };

		this.database = this.invwizard.getWritableDatabase();

		if (this.database != null) {

			Cursor rs = this.database
					.rawQuery(
							"Select Mail, Passw, Company, Coment From Registro Where Mail<>? and Account = 'S'",
							parametros);

			if (rs.moveToFirst()) {
				do {

					this.FirstT = "NO";
				} while (rs.moveToNext());
				rs.close();
				this.database.close();
			} else {
				this.FirstT = "SI";
			}

		}
	}

	/**
	 * Runs at the end of every task run. It sets Company on the Registro row of the logged-in mail
	 * and, when all_comment is not empty, rewrites Coment as the first character, '*', characters
	 * 2–34, guia and "*0*". That is 1 + 1 + 33 + 16 + 3 = 54 characters, so verificar_server's
	 * "longer than 54" test fails next time and sinc2 reads "0". all_comment needs at least 35
	 * characters for the substring.
	 */
	private void actualizar_como_sinc() {
		this.database = this.invwizard.getWritableDatabase();

		if (this.database != null) {

			String[] parametros = { emailreg };

			ContentValues nuevoRegistro = new ContentValues();
			nuevoRegistro.put("Company", actualCompany);

			if (!"".equalsIgnoreCase(all_comment)) {
				nuevoRegistro.put("Coment", all_comment.substring(0, 1) + "*"
						+ all_comment.substring(2, 35) + guia + "*0*");
			}

			this.database.update("Registro", nuevoRegistro, "Mail=?",
					parametros);
			this.database.close();
		}
	}

	/**
	 * Runs a download on a worker thread while a horizontal ProgressDialog shows progress. The
	 * worker writes the outer fields contador23 (percent) and msgboxfinal (message) and calls
	 * reconteo; onProgressUpdate copies both into the dialog on the UI thread. respQuery carries
	 * the outcome of the last web call into onPostExecute.
	 */
	private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> {

		/**
		 * The published value is not used; onProgressUpdate reads contador23 directly, so
		 * msgboxfinal and contador23 must be set before each call.
		 */
		public void reconteo() {
			publishProgress(contador23);
		}

		/**
		 * Chooses the work from sincrov, then, on every path, reports the sync to the server
		 * (UpdateSinc) and updates the local Registro row. Always returns true; failures travel in
		 * respQuery instead.
		 */
		@Override
		protected Boolean doInBackground(Void... params) {

			reconteo();
			if ("GUIA".equalsIgnoreCase(sincrov)) {
				updateGuia();
			}

			if ("Sync_GCM".equalsIgnoreCase(sincrov)) {
				registroServidor();
			}
			// Full download in a fixed order. sincrov is set before each call because
			// sincClientes, regCliente and the progress text branch on it. Each method overwrites
			// respQuery, so fallo ORs every "N" together; any failure ends as respQuery "N", and
			// only a clean run marks FirstT "NO" and stores the campo1 value that stops the forced
			// download.
			if ("sincronizar".equalsIgnoreCase(sincrov)) {

				boolean fallo;
				sincrov = "TIPOF";
				sincronizarTipoFact();
				fallo = "N".equalsIgnoreCase(respQuery);
				sincrov = "FORMATO";
				sincFormFact();
				fallo |= "N".equalsIgnoreCase(respQuery);

				sincrov = "CUENTAS";
				sincClientes();
				fallo |= "N".equalsIgnoreCase(respQuery);

				sincrov = "BANCOS";
				sincClientes();
				fallo |= "N".equalsIgnoreCase(respQuery);

				sincrov = "NOVEDADES";
				sincPtos();
				fallo |= "N".equalsIgnoreCase(respQuery);
				sincAddsPtos();
				fallo |= "N".equalsIgnoreCase(respQuery);

				sincrov = "CLIENTES";
				sincClientes();
				fallo |= "N".equalsIgnoreCase(respQuery);
				if (fallo) {
					respQuery = "N";
				} else {
					ponerfirstT();
					updatePreferencia();
				}
			} else {
				// Selective download, only when sinc2 is "1". Example: sinc "000101" has '1' at
				// index 3 and 5, so TIPOF runs, then BANCOS. respQuery keeps only the last
				// method's result. sinc must be at least six characters long.
				if ("1".equalsIgnoreCase(sinc2)) {
					if ("1".equalsIgnoreCase(sinc.substring(5, 6))) {
						sincrov = "TIPOF";
						sincronizarTipoFact();

					}
					if ("1".equalsIgnoreCase(sinc.substring(4, 5))) {
						sincrov = "CUENTAS";
						sincClientes();

					}
					if ("1".equalsIgnoreCase(sinc.substring(3, 4))) {
						sincrov = "BANCOS";
						sincClientes();

					}
					if ("1".equalsIgnoreCase(sinc.substring(2, 3))) {
						sincrov = "NOVEDADES";
						sincPtos();
						sincAddsPtos();

					}
					if ("1".equalsIgnoreCase(sinc.substring(1, 2))) {
						sincrov = "CLIENTES";
						sincClientes();

					}
					if ("1".equalsIgnoreCase(sinc.substring(0, 1))) {
						sincrov = "FORMATO";
						sincFormFact();

					}

				}

			}

			// The token upload also follows any download when regGCM is "S"; a reply of "1" sets
			// respQuery to "Sip".
			if ("S".equalsIgnoreCase(regGCM)) {

				registroServidor();
			}

			// UpdateSinc resets sinc to "000000" only when its call succeeds.
			UpdateSinc();

			actualizar_como_sinc();

			return true;
		}

		/**
		 * Registra la app en GCM si no hay un registro válido guardado.
		 */
		private void registrarGCM() {
			// Verifica el dispositivo para asegurarse de que el APK de Google
			// Play Services esté compilado y a una versión válida.
			if (checkPlayServices()) {
				gcm = GoogleCloudMessaging.getInstance(MenuActivity.this);
				regid = getRegistrationId(context);
				if (regid.equals("")) {
					empiezaGCM();
				}
			} else {
				Log.i(TAG, "No se ha encontrado Google Play Services.");
			}
		}

		/**
		 * Registra el dispositivo en GCM y obtiene el registration ID (regid).
		 */
		private void empiezaGCM() {
			try {
				if (gcm == null) {
					gcm = GoogleCloudMessaging.getInstance(context);
				}
				// Se registra y se obtiene el regid (registration ID).
				// Este es el identificador que se utiliza para enviar
				// mensajes a un dispositivo.
				regid = gcm.register(SENDER_ID);
			} catch (IOException e) {
				// Si hay error, se imprime el mensaje pero no se hace nada.
				Log.d(TAG, "Error registro en GCM:" + e.getMessage());
			}
		}

		/**
		 * Guarda en las preferencias de la aplicación el identificador de
		 * registro en GCM. Se guardar la versión de la aplicación, el nombre de
		 * usuario y la fecha de expiración del id de registro.
		 *
		 * @param context
		 *            application's context.
		 * @param user
		 *            cuenta de Google.
		 * @param regId
		 *            registration ID.
		 */
		private void setRegistrationId(Context context, String user,
				String regId) {
			SharedPreferences prefs = getSharedPreferences(MainActivity.class
					.getSimpleName(), Context.MODE_PRIVATE);
			int appVersion = getAppVersion(context);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(PROPERTY_USER, user);
			editor.putString(PROPERTY_REG_ID, regId);
			editor.putInt(PROPERTY_APP_VERSION, appVersion);
			// Cálculo de la fecha de expiración, teniendo en cuenta
			// EXPIRATION_TIME_MS
			long expirationTime = System.currentTimeMillis()
					+ EXPIRATION_TIME_MS;
			editor.putLong(PROPERTY_EXPIRATION_TIME, expirationTime);
			editor.commit();
		}

		/**
		 * Envía el token FCM guardado al servidor.
		 */
		private void registroServidor() {
			// Sends the mail, company and the token stored under the FCM preference keys to web
			// method Cr0190. Only a reply of exactly "1" sets respQuery to "Sip", which
			// onPostExecute uses to clear the flags; any other reply leaves respQuery unchanged. A
			// failed call clears the gcm value on the application object.
			SharedPreferences preferences = getApplicationContext().getSharedPreferences(getString(R.string.FCM_PREF),
					Context.MODE_PRIVATE);

			token = preferences.getString(getString(R.string.FCM_TOKEN), "");

			// Every web call here builds its addresses the same way: the namespace is servhtt +
			// servidor + "/", the endpoint adds "service/ServicioRes.asmx", and the SOAP action is
			// the namespace plus the method name.
			String NAMESPACE = servhtt + servidor + "/";
			String URL = servhtt + servidor
					+ "/service/ServicioRes.asmx";
			String SOAP_ACTION = servhtt + servidor + "/" + "Cr0190";

			// Se crea la llamada
			SoapObject request = new SoapObject(NAMESPACE, "Cr0190");

			// Se agrega la informacion de la peticion
			request.addProperty("camp1", emailreg);
			request.addProperty("camp2", actualCompany);
			request.addProperty("camp3", token);
			request.addProperty("camp4", "YOUR_SERVICE_KEY");
			request.addProperty("campS", SWB);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// ksoap2's dotNet flag formats the envelope the way ASP.NET web services expect.
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE transporte = new HttpTransportSE(URL);

			try {
				transporte.call(SOAP_ACTION, envelope);
				SoapPrimitive resultado_xml = (SoapPrimitive) envelope
						.getResponse();

				if (resultado_xml.toString().equals("1")) {

					Log.d(TAG, "Registrado en mi servidor.");
					respQuery = "Sip";

				}

			} catch (Exception e) {

				ponerGCM();

				Log.d(TAG, "Error registro en mi servidor: " + e.getCause()
						+ " || " + e.getMessage() + " || " + e);
			}

		}

		/**
		 * Downloads rows from Cr0193 into table Barras. The old company rows are deleted only
		 * after the call returns and the reply is cast, so a failed call leaves the previous data
		 * in place; an empty reply leaves the table empty and still counts as "S". Any exception,
		 * including a reply that is not a SoapObject, sets respQuery to "N".
		 */
		private void sincFormFact() {

			String NAMESPACE = servhtt + servidor + "/";
			String URL = servhtt + servidor
					+ "/service/ServicioRes.asmx";
			String METHOD_NAME = "Cr0193";
			String SOAP_ACTION = servhtt + servidor + "/"
					+ "Cr0193";

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			/**
			 * Adding parameters to the request
			 */
			request.addProperty("camp1", actualCompany);
			request.addProperty("camp2", "YOUR_SERVICE_KEY");
			request.addProperty("campS", SWB);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE transporte = new HttpTransportSE(URL);

			try {
				// tablaF must name the target table before deleteClient runs, since deleteClient
				// deletes from whatever table it holds.
				tablaF = "Barras";
				contador23 = 10;
				msgboxfinal = optio30;
				transporte.call(SOAP_ACTION, envelope);
				SoapObject resultado_xml = (SoapObject) envelope.getResponse();
				deleteClient();

				int co2unt = resultado_xml.getPropertyCount();

				SoapObject pii = null;

				Class1[] records = new Class1[co2unt];

				for (int p = 0; p < co2unt; p++) {

					pii = (SoapObject) resultado_xml.getProperty(p);

					msgboxfinal = optio31 + " " + lay156;

					// Progress maps row p of n onto 10 and up: with 4 rows, p = 0…3 gives 10, 35,
					// 60 and 85. The multiply comes before the integer division, so with 200 rows
					// p = 1 still gives 10 and later rows climb instead of every row collapsing to
					// 10.
					contador23 = p * 100 / co2unt + 10;

					reconteo();

					msgboxfinal = optio31 + " " + lay156 + " " + contador23;
					qcamp1 = pii.getProperty(0).toString();
					qcamp2 = pii.getProperty(1).toString();
					qcamp3 = pii.getProperty(2).toString();
					qcamp4 = pii.getProperty(3).toString();
					qcamp5 = pii.getProperty(4).toString();

					regFormFact();

				}

				respQuery = "S";

			} catch (Exception e) {

				respQuery = "N";

			}

		}

		/**
		 * Downloads invoice types from Cr0102N into Consecutivos, 16 fields per row. Unlike the
		 * other tables, the stored Company comes from each row (field 1), while deleteClient
		 * removes rows by actualCompany.
		 */
		private void sincronizarTipoFact() {

			webServ = "Cr0102N";

			tablaF = "Consecutivos";

			String NAMESPACE = servhtt + servidor + "/";
			String URL = servhtt + servidor
					+ "/service/ServicioRes.asmx";
			String METHOD_NAME = webServ;
			String SOAP_ACTION = servhtt + servidor + "/"
					+ webServ;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			/**
			 * Adding parameters to the request
			 */
			request.addProperty("camp1", actualCompany);
			request.addProperty("camp2", emailreg);
			request.addProperty("camp3", "YOUR_SERVICE_KEY");
			request.addProperty("campS", SWB);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE transporte = new HttpTransportSE(URL);

			try {

				// Progress shows 5 while waiting for the server and 10 once the reply arrives,
				// before the per-row percentages.
				contador23 = 5;
				msgboxfinal = optio30;

				transporte.call(SOAP_ACTION, envelope);
				SoapObject resultado_xml = (SoapObject) envelope.getResponse();

				contador23 = 10;
				msgboxfinal = optio32;
				reconteo();
				deleteClient();
				int cd = resultado_xml.getPropertyCount();

				SoapObject pii = null;

				Class1[] records = new Class1[cd];

				for (int p = 0; p < cd; p++) {

					pii = (SoapObject) resultado_xml.getProperty(p);

					msgboxfinal = optio31 + " " + lay161;
					contador23 = p * 100 / cd + 10;

					reconteo();

					qApto = pii.getProperty(0).toString();

					qCliente = pii.getProperty(1).toString();

					qcamp3 = pii.getProperty(2).toString();

					qcamp4 = pii.getProperty(3).toString();

					qcamp5 = pii.getProperty(4).toString();

					qcamp6 = pii.getProperty(5).toString();

					qcamp7 = pii.getProperty(6).toString();

					qcamp8 = pii.getProperty(7).toString();

					qcamp9 = pii.getProperty(8).toString();

					texto1 = pii.getProperty(9).toString();
					texto2 = pii.getProperty(10).toString();
					texto3 = pii.getProperty(11).toString();
					titulo = pii.getProperty(12).toString();
					NomE = pii.getProperty(13).toString();

					qcamp10 = pii.getProperty(14).toString();
					qcamp11 = pii.getProperty(15).toString();
					regTIPOF();

				}

				respQuery = "S";

			} catch (Exception e) {

				Log.i("error", "sincTipoF" + e);
				respQuery = "N";

			}

		}

		private void GetSinc() {

			String NAMESPACE = servhtt + servidor + "/";
			String URL = servhtt + servidor
					+ "/service/ServicioRes.asmx";
			String METHOD_NAME = "Cr0104";
			String SOAP_ACTION = servhtt + servidor + "/"
					+ "Cr0104";

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			request.addProperty("camp1", actualCompany);
			request.addProperty("camp2", emailreg);
			request.addProperty("camp3", "YOUR_SERVICE_KEY");
			request.addProperty("campS", SWB);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE transporte = new HttpTransportSE(URL);

			try {

				transporte.call(SOAP_ACTION, envelope);
				SoapObject resultado_xml = (SoapObject) envelope.getResponse();

				SoapObject pii = null;

				pii = (SoapObject) resultado_xml.getProperty(0);
				sinc = pii.getProperty(0).toString();

				if ("000000".equalsIgnoreCase(sinc)) {
					respQuery = "SS";
				} else {
					respQuery = "NS";

				}

			} catch (Exception e) {

				Log.i("error", "getsinc_" + e);

			}

		}

		/**
		 * Downloads from Cr0065 into Novd_det2, four fields per row; it runs right after sincPtos
		 * in the NOVEDADES step, and its respQuery replaces the one sincPtos left.
		 */
		private void sincAddsPtos() {
			webServ = "Cr0065";
			tablaF = "Novd_det2";

			String NAMESPACE = servhtt + servidor + "/";
			String URL = servhtt + servidor
					+ "/service/ServicioRes.asmx";
			String METHOD_NAME = webServ;
			String SOAP_ACTION = servhtt + servidor + "/"
					+ webServ;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			request.addProperty("company", actualCompany);
			request.addProperty("camp1", "YOUR_SERVICE_KEY");
			request.addProperty("campS", SWB);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE transporte = new HttpTransportSE(URL);

			try {
				contador23 = 5;
				msgboxfinal = optio30;

				transporte.call(SOAP_ACTION, envelope);
				SoapObject resultado_xml = (SoapObject) envelope.getResponse();

				contador23 = 10;
				msgboxfinal = optio32;
				reconteo();
				deleteClient();

				int cd = resultado_xml.getPropertyCount();

				SoapObject pii = null;

				Class1[] records = new Class1[cd];

				for (int p = 0; p < cd; p++) {

					pii = (SoapObject) resultado_xml.getProperty(p);

					msgboxfinal = optio31 + " " + lay158;

					contador23 = p * 100 / cd + 10;

					reconteo();

					qApto = pii.getProperty(0).toString();

					qCliente = pii.getProperty(1).toString();

					qcamp3 = pii.getProperty(2).toString();

					qcamp4 = pii.getProperty(3).toString();

					regAddProduct();
				}

				respQuery = "S";

			} catch (Exception e) {
				respQuery = "N";

			}

		}

		/**
		 * Tells the server, through Cr0103 with the fixed value "A", that this user synchronized.
		 * Uses the outer METHOD_NAME and SOAP_ACTION fields rather than locals. On success sinc
		 * becomes "000000", which keeps onPostExecute from starting another run; on failure the
		 * error is only logged.
		 */
		private void UpdateSinc() {

			METHOD_NAME = "Cr0103";
			SOAP_ACTION = servhtt + servidor + "/" + "Cr0103";

			String NAMESPACE = servhtt + servidor + "/";
			String URL = servhtt + servidor
					+ "/service/ServicioRes.asmx";

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			/**
			 * Adding parameters to the request
			 */
			request.addProperty("camp1", actualCompany);
			request.addProperty("camp2", "A");
			request.addProperty("camp3", emailreg);
			request.addProperty("camp4", "YOUR_SERVICE_KEY");
			request.addProperty("campS", SWB);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE transporte = new HttpTransportSE(URL);

			try {

				transporte.call(SOAP_ACTION, envelope);
				SoapPrimitive resultado_xml = (SoapPrimitive) envelope
						.getResponse();
				res = resultado_xml.toString();
				sinc = "000000";

			} catch (Exception e) {

				Log.i("donlogi", "ex_" + e);

			}

		}

		/**
		 * Downloads from Cr0015 into Novd, 15 fields per row, mapped to columns in regProduct; the
		 * third price comes from field 13 and the discount from field 14.
		 */
		private void sincPtos() {
			webServ = "Cr0015";
			tablaF = "Novd";
			String NAMESPACE = servhtt + servidor + "/";
			String URL = servhtt + servidor
					+ "/service/ServicioRes.asmx";
			String METHOD_NAME = webServ;
			String SOAP_ACTION = servhtt + servidor + "/"
					+ webServ;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			/**
			 * Adding parameters to the request
			 */
			request.addProperty("company", actualCompany);
			request.addProperty("camp1", "YOUR_SERVICE_KEY");
			request.addProperty("campS", SWB);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE transporte = new HttpTransportSE(URL);

			try {
				contador23 = 5;
				msgboxfinal = optio30;

				transporte.call(SOAP_ACTION, envelope);
				SoapObject resultado_xml = (SoapObject) envelope.getResponse();

				contador23 = 10;
				msgboxfinal = optio32;
				reconteo();
				deleteClient();

				int cd = resultado_xml.getPropertyCount();

				SoapObject pii = null;

				Class1[] records = new Class1[cd];

				for (int p = 0; p < cd; p++) {

					pii = (SoapObject) resultado_xml.getProperty(p);

					msgboxfinal = optio31 + " " + lay158;

					contador23 = p * 100 / cd + 10;

					reconteo();

					qApto = pii.getProperty(0).toString();

					qCliente = pii.getProperty(1).toString();

					qcamp3 = pii.getProperty(2).toString();

					qcamp4 = pii.getProperty(3).toString();

					qcamp5 = pii.getProperty(4).toString();
					qcamp6 = pii.getProperty(5).toString();
					qcamp7 = pii.getProperty(6).toString();
					qcamp8 = pii.getProperty(7).toString();
					qcamp9 = pii.getProperty(8).toString();
					qcamp10 = pii.getProperty(9).toString();
					qcamp11 = pii.getProperty(10).toString();
					qcamp12 = pii.getProperty(11).toString();
					qcamp13 = pii.getProperty(12).toString();
					qcamp14 = pii.getProperty(13).toString();
					qcamp15 = pii.getProperty(14).toString();

					regProduct();
				}

				respQuery = "S";

			} catch (Exception e) {
				respQuery = "N";
				Log.i("error sinc productos", "_" + e);

			}
		}

		/**
		 * One method serves three tables. sincrov picks the web method, target table and column
		 * names: CUENTAS writes DOCUMENT and DESCR to Cuenta, BANCOS writes DOCUMENT to Banco,
		 * CLIENTES writes eight columns to Cliente. Any other sincrov keeps the Cliente defaults
		 * with APTO and NAME. Only CUENTAS and BANCOS send the user mail as "usuario".
		 */
		private void sincClientes() {

			webServ = "Cr0008N";
			tablaF = "Cliente";
			column1 = "APTO";
			column2 = "NAME";

			if ("CUENTAS".equalsIgnoreCase(sincrov)) {

				webServ = "Q0987cyC0er";
				tablaF = "Cuenta";
				column1 = "DOCUMENT";
				column2 = "DESCR";
			} else if ("CLIENTES".equalsIgnoreCase(sincrov)) {
				webServ = "Cr0008N";
				tablaF = "Cliente";
				column1 = "APTO";
				column2 = "PASSW";
				column3 = "NAME";
				column4 = "TIPO";
				column5 = "PHONE1";
				column6 = "PHONE2";
				column7 = "ADRESS2";
				column8 = "MAIL";

			} else if ("BANCOS".equalsIgnoreCase(sincrov)) {
				webServ = "Qbojhan67";
				tablaF = "Banco";
				column1 = "DOCUMENT";
				column2 = "DESCR";

			}

			String NAMESPACE = servhtt + servidor + "/";
			String URL = servhtt + servidor
					+ "/service/ServicioRes.asmx";
			String METHOD_NAME = webServ;
			String SOAP_ACTION = servhtt + servidor + "/"
					+ webServ;

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("company", actualCompany);
			if ("CUENTAS".equalsIgnoreCase(sincrov)) {

				request.addProperty("usuario", emailreg);
			} else if ("BANCOS".equalsIgnoreCase(sincrov)) {

				request.addProperty("usuario", emailreg);
			}
			request.addProperty("camp1", "YOUR_SERVICE_KEY");
			request.addProperty("campS", SWB);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE transporte = new HttpTransportSE(URL);

			try {
				contador23 = 5;
				msgboxfinal = optio30;

				transporte.call(SOAP_ACTION, envelope);
				SoapObject resultado_xml = (SoapObject) envelope.getResponse();

				contador23 = 10;
				msgboxfinal = optio32;
				if ("CUENTAS".equalsIgnoreCase(sincrov)) {

					msgboxfinal = optio31 + " " + lay160;
				} else if ("CLIENTES".equalsIgnoreCase(sincrov)) {

					msgboxfinal = optio31 + " " + lay157;
				} else if ("BANCOS".equalsIgnoreCase(sincrov)) {
					msgboxfinal = optio31 + " " + lay159;
				}
				reconteo();
				deleteClient();

				int cd = resultado_xml.getPropertyCount();

				SoapObject pii = null;

				Class1[] records = new Class1[cd];

				for (int p = 0; p < cd; p++) {

					pii = (SoapObject) resultado_xml.getProperty(p);

					contador23 = p * 100 / cd + 10;

					reconteo();

					// Each row is read by the current sincrov: BANCOS one field, CLIENTES eight,
					// anything else two.
					if ("BANCOS".equalsIgnoreCase(sincrov)) {
						qApto = pii.getProperty(0).toString();

					} else if ("CLIENTES".equalsIgnoreCase(sincrov)) {

						qcamp1 = pii.getProperty(0).toString();
						qcamp2 = pii.getProperty(1).toString();
						qcamp3 = pii.getProperty(2).toString();
						qcamp4 = pii.getProperty(3).toString();
						qcamp5 = pii.getProperty(4).toString();
						qcamp6 = pii.getProperty(5).toString();
						qcamp7 = pii.getProperty(6).toString();
						qcamp8 = pii.getProperty(7).toString();

					} else {
						qApto = pii.getProperty(0).toString();

						qCliente = pii.getProperty(1).toString();

					}

					regCliente();
				}

				respQuery = "S";

			} catch (Exception e) {
				respQuery = "N";

			}

		}

		/**
		 * Stores one Barras row from the shared fields; the database is opened and closed for each
		 * row.
		 */
		public void regFormFact() {

			database = invwizard.getWritableDatabase();

			if (database != null) {

				ContentValues nuevoRegistro = new ContentValues();

				nuevoRegistro.put("DOC_COMP", qcamp1);
				nuevoRegistro.put("Company", actualCompany);
				nuevoRegistro.put("PTO", qcamp3);
				nuevoRegistro.put("CODE1", qcamp4);

				database.insert("Barras", null, nuevoRegistro);
				database.close();
			}
		}

		/**
		 * Writes the 16 invoice-type fields to tablaF; Company comes from the row as qCliente.
		 */
		public void regTIPOF() {

			database = invwizard.getWritableDatabase();

			if (database != null) {

				ContentValues nuevoRegistro = new ContentValues();

				nuevoRegistro.put("T_C", qApto);
				nuevoRegistro.put("Company", qCliente);
				nuevoRegistro.put("num_ini", qcamp3);
				nuevoRegistro.put("num_fin", qcamp4);
				nuevoRegistro.put("res", qcamp5);
				nuevoRegistro.put("copias", qcamp6);
				nuevoRegistro.put("IVA", qcamp7);
				nuevoRegistro.put("sel", qcamp8);
				nuevoRegistro.put("VIGENCIA", qcamp9);
				nuevoRegistro.put("texto1", texto1);
				nuevoRegistro.put("texto2", texto2);
				nuevoRegistro.put("texto3", texto3);
				nuevoRegistro.put("titulo", titulo);
				nuevoRegistro.put("Neifra", NomE);
				nuevoRegistro.put("consLocal", qcamp10);
				nuevoRegistro.put("HAB_POSMobile", qcamp11);

				database.insert(tablaF, null, nuevoRegistro);
				database.close();
			}
		}

		/**
		 * Novd_det2 mapping: field 0 goes to OBSERV, 1 to CODE_CLIENTE, 2 to VALOR1 and 3 to
		 * DOCUMENT.
		 */
		public void regAddProduct() {

			database = invwizard.getWritableDatabase();

			if (database != null) {

				ContentValues nuevoRegistro = new ContentValues();

				nuevoRegistro.put("Company", actualCompany);
				nuevoRegistro.put("DOCUMENT", qcamp4);
				nuevoRegistro.put("CODE_CLIENTE", qCliente);
				nuevoRegistro.put("VALOR1", qcamp3);
				nuevoRegistro.put("OBSERV", qApto);

				database.insert(tablaF, null, nuevoRegistro);
				database.close();
			}
		}

		/**
		 * Product mapping from the 15 downloaded fields; BODEGA, UND_MED, invMax, invMin,
		 * tiempoRep and Promedio_mens are written as empty strings.
		 */
		public void regProduct() {

			database = invwizard.getWritableDatabase();

			if (database != null) {

				ContentValues nuevoRegistro = new ContentValues();

				nuevoRegistro.put("Company", actualCompany);
				nuevoRegistro.put("DOCUMENT", qApto);
				nuevoRegistro.put("DESCR", qCliente);
				nuevoRegistro.put("PRICE1", qcamp3);
				nuevoRegistro.put("PRICE2", qcamp4);
				nuevoRegistro.put("PRICE3", qcamp14);
				nuevoRegistro.put("GRUPO1", qcamp5);
				nuevoRegistro.put("GRUPO2", qcamp6);
				nuevoRegistro.put("GRUPO3", qcamp7);
				nuevoRegistro.put("OBSERV", qcamp8);
				nuevoRegistro.put("BODEGA", "");
				nuevoRegistro.put("UND_MED", "");
				nuevoRegistro.put("invMax", "");
				nuevoRegistro.put("invMin", "");
				nuevoRegistro.put("tiempoRep", "");
				nuevoRegistro.put("Iva", qcamp9);
				nuevoRegistro.put("Promedio_mens", "");
				nuevoRegistro.put("REFERENCIA", qcamp10);
				nuevoRegistro.put("TIP_IMPUESTO", qcamp11);
				nuevoRegistro.put("BRANDNAME", qcamp12);
				nuevoRegistro.put("MODELNAME", qcamp13);
				nuevoRegistro.put("DESCUENTO", qcamp15);

				database.insert(tablaF, null, nuevoRegistro);
				database.close();
			}
		}

		/**
		 * Must run with sincrov, tablaF and columnN set by sincClientes for the same row. BANCOS
		 * stores only column1, CLIENTES all eight columns from qcamp1–qcamp8, and other modes
		 * store column1 and column2 from qApto and qCliente.
		 */
		public void regCliente() {

			database = invwizard.getWritableDatabase();

			if (database != null) {

				ContentValues nuevoRegistro = new ContentValues();

				nuevoRegistro.put("Company", actualCompany);
				if ("BANCOS".equalsIgnoreCase(sincrov)) {

					nuevoRegistro.put(column1, qApto);
				} else if ("NOVEDADES".equalsIgnoreCase(sincrov)) {
					nuevoRegistro.put(column1, qApto);
					nuevoRegistro.put(column2, qCliente);
					nuevoRegistro.put(column3, qcamp3);
					nuevoRegistro.put(column4, qcamp4);
					nuevoRegistro.put(column5, qcamp6);
					nuevoRegistro.put(column6, qcamp7);
					nuevoRegistro.put(column7, qcamp8);
					nuevoRegistro.put(column8, qcamp5);
				} else if ("NOVEDADES".equalsIgnoreCase(sincrov)) {
					nuevoRegistro.put(column1, qApto);
					nuevoRegistro.put(column2, qCliente);
					nuevoRegistro.put(column3, qcamp3);
				} else if ("CLIENTES".equalsIgnoreCase(sincrov)) {
					nuevoRegistro.put(column1, qcamp1);
					nuevoRegistro.put(column2, qcamp2);
					nuevoRegistro.put(column3, qcamp3);
					nuevoRegistro.put(column4, qcamp4);
					nuevoRegistro.put(column5, qcamp5);
					nuevoRegistro.put(column6, qcamp6);
					nuevoRegistro.put(column7, qcamp7);
					nuevoRegistro.put(column8, qcamp8);

				} else {
					nuevoRegistro.put(column1, qApto);

					nuevoRegistro.put(column2, qCliente);

				}
				database.insert(tablaF, null, nuevoRegistro);
				database.close();
			}
		}

		/**
		 * Despite the name, removes every row of the current tablaF for actualCompany, so tablaF
		 * must be set first.
		 */
		public void deleteClient() {

			database = invwizard.getWritableDatabase();

			if (database != null) {

				String[] parametros = { actualCompany };

				database.delete(tablaF, "Company=? ", parametros);

				database.close();
			}
		}

		/**
		 * Runs on the UI thread after each publishProgress; it ignores values and reads the shared
		 * fields.
		 */
		@Override
		protected void onProgressUpdate(Integer... values) {
			pDialog.setProgress(contador23);
			pDialog.setMessage(msgboxfinal);
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
		}

		/**
		 * Runs on the UI thread before doInBackground: resets and shows the dialog built by the
		 * caller. The dialog is not cancelable by the user, so the listener fires only if it is
		 * cancelled from code, and cancel(false) only flags the task.
		 */
		@Override
		protected void onPreExecute() {

			pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface arg0) {
					MiTareaAsincronaDialog.this.cancel(false);
				}
			});

			pDialog.setProgress(0);
			pDialog.show();

		}

		/**
		 * result is always true from doInBackground. "N" shows the optio33 failure toast.
		 * Otherwise, while sinc is still not "000000" and respQuery is "NS", a fresh run starts.
		 * The "Sip" check is separate: it clears the gcm and token values on the application
		 * object so onStart stops prompting, then shows lay263.
		 */
		@Override
		protected void onPostExecute(Boolean result) {

			pDialog.dismiss();

			if (result) {

				pDialog.dismiss();

				if ("N".equalsIgnoreCase(respQuery)) {
					Toast.makeText(getApplicationContext(), optio33,
							Toast.LENGTH_LONG).show();
				} else {

					if (!("000000".equalsIgnoreCase(sinc))) {
						if ("NS".equalsIgnoreCase(respQuery)) {
							sincronizar();
						} else if ("S".equalsIgnoreCase(respQuery)) {

						}

					}

				}
				if ("Sip".equalsIgnoreCase(respQuery)) {
					ponerGCM();
					ponerToken();
					regGCM = "";
					newToken = "";

					Toast.makeText(getApplicationContext(), lay263,
							Toast.LENGTH_LONG).show();

				}
			}

		}

	}

	public void GetVariables() {



	}

	/**
	 * Marks the company as fully downloaded: the first character '1' makes the onStart test on
	 * campo1 skip the forced download.
	 */
	private void updatePreferencia() {

		this.database = this.invwizard.getWritableDatabase();

		if (this.database != null) {
			String[] parametros = { actualCompany };

			ContentValues nuevoRegistro = new ContentValues();

			nuevoRegistro.put("campo1", "10000000000000000000");

			this.database.update("Preferencias", nuevoRegistro, "Company=?",
					parametros);
			this.database.close();

		}

	}

	/**
	 * Clearing gcm means traerdatos reads "" next time, so regGCM is no longer "S".
	 */
	private void ponerGCM() {

		((variable) this.getApplication()).setGcm("");
	}

	/**
	 * Clearing the token means onStart no longer turns regGCM into "S".
	 */
	private void ponerToken() {

		((variable) this.getApplication()).setToken("");
	}

	/**
	 * Stops onStart from forcing the full download through FirstT.
	 */
	private void ponerfirstT() {

		((variable) this.getApplication()).setFirstT("NO");
	}

	/**
	 * Asks before a pending download. sincrov is not set here, so unless an earlier choice left
	 * "sincronizar" in it, doInBackground takes the selective path driven by sinc and sinc2. The
	 * second button closes without downloading, and the prompt returns on the next onStart.
	 */
	private void dialogEspere() {

		final Dialog dialog2 = new Dialog(MenuActivity.this);

		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.ayuda);

		dialog2.setCancelable(false);
		dialog2.show();

		Button _btnay1, _btnay2;
		TextView _tvTitle;
		ImageView _imgBut1;

		_imgBut1 = (ImageView) dialog2.findViewById(R.id.imgBut1);

		this.tview_1 = (TextView) dialog2.findViewById(R.id.texto_ayuda);

		this.tview_1.setText(msgb240);

		_btnay1 = (Button) dialog2.findViewById(R.id.bt_1);
		_btnay2 = (Button) dialog2.findViewById(R.id.bt_2);

		_tvTitle = (TextView) dialog2.findViewById(R.id.title);
		_tvTitle.setVisibility(View.VISIBLE);

		_tvTitle.setText(msgb238);

		_btnay1.setText(optio7);
		_btnay2.setVisibility(View.VISIBLE);

		_imgBut1.setVisibility(View.GONE);

		_btnay1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				dialog2.cancel();

				sincronizar();

			}
		});

		_btnay2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				dialog2.cancel();

			}
		});

	}

	/**
	 * A ProgressDialog and an AsyncTask are created anew for each run, because an AsyncTask can be
	 * executed only once and the task's callbacks use whatever dialog pDialog holds.
	 */
	private void sincronizar() {

		Toast.makeText(getApplicationContext(), msgb121, Toast.LENGTH_LONG)
				.show();

		this.pDialog = new ProgressDialog(this);
		pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pDialog.setMessage("Procesando...");
		pDialog.setCancelable(false);
		pDialog.setCanceledOnTouchOutside(false);
		pDialog.setMax(100);
		tarea2 = new MiTareaAsincronaDialog();
		tarea2.execute();

	}

	/**
	 * Back opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an
	 * existing MainActivity, and passes "N" for both fromform and first before finishing this
	 * screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent logInt = new Intent(MenuActivity.this, MainActivity.class);
			logInt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle parametros = new Bundle();
			parametros.putString("fromform", "N");

			parametros.putString("first", "N");

			logInt.putExtras(parametros);
			startActivity(logInt);
			finish();

		}

		// Returns false for every key, back included, without calling super.
		return false;
	}

	/**
	 * Continues after the permission step: in MAC_PRINTER mode it asks to turn Bluetooth on
	 * (result REQUEST_ENABLE_BT) or opens DeviceListActivity (result REQUEST_CONNECT_DEVICE); any
	 * other sincrov starts a download with a new dialog and task, like sincronizar without its
	 * toast.
	 */
	private void regImpresora() {

		if ("MAC_PRINTER".equalsIgnoreCase(this.sincrov)) {
			if (!mService.isBTopen()) {
				Intent enableIntent = new Intent(
						BluetoothAdapter.ACTION_REQUEST_ENABLE);
				startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
			} else {
				// Launch the DeviceListActivity to see devices and do scan
				Intent serverIntent = new Intent(this, DeviceListActivity.class);
				startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
			}

		} else {
		this.pDialog = new ProgressDialog(this);
		pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pDialog.setMessage("Procesando...");
		pDialog.setCancelable(false);
		pDialog.setCanceledOnTouchOutside(false);
		pDialog.setMax(100);
		tarea2 = new MiTareaAsincronaDialog();
		tarea2.execute();
		}

	}

	/**
	 * Handles the answer to the requests made in crearDialogConfirm and in the rationale dialog
	 * below, both with code 100. An empty grantResults, as when the request is interrupted, is
	 * treated as a denial.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (requestCode == 100) {

			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				regImpresora();
			} else if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.BLUETOOTH_CONNECT)) {
				// When the system says a rationale should be shown, this dialog explains it and
				// lets the user ask again; in every other denial only the txt41 toast appears.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(txt39);
				builder.setMessage(txt40);
				builder.setPositiveButton(optio7, (dialog, i) -> ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.BLUETOOTH_CONNECT}, 100));
				builder.setNegativeButton(optio6, (dialog, i) -> Toast.makeText(this, txt41, Toast.LENGTH_LONG).show());
				AlertDialog dialog = builder.create();
				dialog.show();
			} else {
				Toast.makeText(this, txt41, Toast.LENGTH_LONG).show();
			}

		}

	}

}
