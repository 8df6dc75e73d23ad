/*
 * Runs a purchase-entry screen. The user picks a supplier and products, each line is written to
 * the local CompDet table under the current company, and ponerproductos rebuilds the list and the
 * subtotal, tax and total from that table. onStart opens the database helper, binds views, reads
 * server settings and loads saved state, in that order, before anything is shown. Saving sends the
 * cart as one delimited string, built by construirString, to a SOAP service from the inner
 * AsyncTask. Fields shared across dialogs and the task steer the flow: query_No picks the task's
 * branch and respQuery picks what onPostExecute does.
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
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Screen state lives in instance fields rather than locals because dialogs, click listeners and
 * the background task all read and write the same values; any field the task reads has to be
 * assigned before execute is called.
 */
public class Compra_Activity extends Activity {
	/**
	 * Ids for the three options-menu items; onOptionsItemSelected switches on these same
	 * constants, so an added item needs its own constant here and a matching case there.
	 */
	private static final int MNU_OPC1 = Menu.FIRST;
	private static final int MNU_OPC3 = Menu.FIRST + 2;
	private static final int MNU_OPC4 = Menu.FIRST + 3;
	private ProgressDialog pDialog;
	private Button btn_getin, btn_charge;
	private ListView lista_1;
	private ImageButton btn_search;
	/**
	 * Holds the most recent background task; every start point creates a new instance because an
	 * AsyncTask can be executed only once.
	 */
	private MiTareaAsincronaDialog tarea2;
	EditText et_cantidad, et_precio, et_nroF, tb_1;
	EditText text_price, text_cant, text_Fac_Sup, text_Flete, text_obsev, text_diasP, etprov, text_DescIni;
	Spinner spin, spin_1;
	TextView tview_1, tview_2, tv_subtot1, tview_total, tv_iva, textView5, tview_nit, tview_dcto;
	LinearLayout layiva;
	ImageView imgBut1;
	DatePicker picker;
	DatePicker picker1;
	/**
	 * invwizard is the helper for the local bdconjunto database. Each method opens a new writable
	 * database from it and closes it before returning, so database only ever holds the latest
	 * handle and must not be kept open across calls.
	 */
	SqllocalConjunto invwizard;
	SQLiteDatabase database;
	String METHOD_NAME, SOAP_ACTION, SWB, TipCon, Total_value, VideoNo, actualCompName, actualTipoUser, actual_Nit, actual_Provee;
	String actual_dias, actual_fact, actual_flete, actual_iva, actualizado, adress_Tip, all_comment, butrep13, cadenaDetFra, camp1;
	String cantProedi, chB_33, codP, code_Prod, consecut, consecutSyst, day, day1, dialSel, dialog25, dialog34, dialog36, diasP;
	String emailreg, err, facpro, facturaP, fecMod, fecha, flete, fromform, guia, iva, lay132, lay173, lay175, lay49, lay77;
	String mensaje, mont, month1, msg12, msg13, msg14, msg15, msg16, msg17, msg18, msg19, msg23, msg30, msg31, msg32, msg33;
	String msg49, msg50, msg52, msg53, msg54, msg85, msgLay16, msgLay17, msgLay25, msgMod, msgb119, msgb120, msgb122;
	String msgb191, msgb192, msgb193, msgb194, msgb215, msgb74, msgb95, msgboxfinal, nPed, nomP, nomProedi, nroF, observac;
	String opti74, optio1, optio3, optio33, optio34, optio38, optio39, optio4, optio40, optio5, optio6, optio7;
	String option113, option120, option154, option180, option184, option185, option241, option3, option4, option6, option7;
	String option87, option88, out2, out3, out5, out6, pagweb, passwordreg, permisos, precioProedi, query, res, respQuery;
	String save_apor, sel, servidor, tax5, tipC, tipo_Venta, tipo_c, titrepor, titulo1, tviva, year, year1;
	/**
	 * Line counter for the detail string: construirString sets it to 1 and adds one per cart row,
	 * so after a build of three rows it is 4, and the trailer carries eces - 1 = 3.
	 */
	int eces;
	/**
	 * Grand total with tax. ponerproductos resets it and sets it to the same value as tot2.
	 */
	double tot3 = 0;
	/**
	 * bank_1_1 is the bank picked in the spinner; empty means none chosen, which makes the save
	 * button ask for one when tipo_Venta is "0". It is stored in the IVA column of each new
	 * CompDet row and sent as camp6.
	 */
	String actualCompany = "", enviarmail = "N", query_No = "", nom_Prod = "", bank_1_1 = "";
	/**
	 * contador23 is the 0 to 100 progress value that reconteo publishes; mes, dia and ano hold the
	 * date last picked in the date dialog.
	 */
	int contador23 = 0, mes = 0, dia = 0, ano = 0, itemsFac = 0;
	/**
	 * guide equal to "S" sends the back key to Guia_inicio and makes a saved purchase also call
	 * updateGuia; fecha1 holds a picked date as year-month-day with dashes, or empty when none was
	 * picked.
	 */
	String guide = "N", deff = "0", servhtt = "http://", fecha1 = "";
	/**
	 * Rebuilt from CompDet by ponerproductos on every refresh; the save button refuses to continue
	 * while it is empty.
	 */
	List<Class1> productosList = new ArrayList<Class1>();
	/**
	 * tot1 is the sum of price times quantity over the cart, tot2 adds iv percent of it, tax is
	 * that percent alone, and iv is the tax rate as a number (19 means 19%).
	 */
	double tot1 = 0, tot2 = 0, iv = 0, tax = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.compra);
		// Each user-facing text is read once into a String field. String.format with no arguments
		// returns plain text unchanged, but a resource holding a % sequence would be treated as a
		// format pattern. Field names do not always match resource names: msg13 reads msgb36,
		// optio39 reads option73 and msg50 reads msgb49.
		Resources res = getResources();
		titulo1 = String.format(res.getString(R.string.purchases));
		pagweb = String.format(res.getString(R.string.descweb));
		msg12 = String.format(res.getString(R.string.msgb12));
		msg13 = String.format(res.getString(R.string.msgb36));
		msg14 = String.format(res.getString(R.string.msgb14));
		msg15 = String.format(res.getString(R.string.msgb15));
		msg16 = String.format(res.getString(R.string.msgb16));
		msg17 = String.format(res.getString(R.string.save));
		msg18 = String.format(res.getString(R.string.msgb18));
		msg19 = String.format(res.getString(R.string.msgb19));
		msg23 = String.format(res.getString(R.string.msgb23));
		msg30 = String.format(res.getString(R.string.msgb30));
		msg31 = String.format(res.getString(R.string.msgb31));
		msg32 = String.format(res.getString(R.string.msgb32));
		msg33 = String.format(res.getString(R.string.msgb33));
		msg49 = String.format(res.getString(R.string.lay49));
		msg50 = String.format(res.getString(R.string.msgb49));
		msg85 = String.format(res.getString(R.string.msgb85));
		optio1 = String.format(res.getString(R.string.msgb3));
		optio3 = String.format(res.getString(R.string.option3));
		optio4 = String.format(res.getString(R.string.option4));
		optio5 = String.format(res.getString(R.string.option5));
		optio6 = String.format(res.getString(R.string.option6));
		optio33 = String.format(res.getString(R.string.option33));
		optio38 = String.format(res.getString(R.string.option38));
		optio39 = String.format(res.getString(R.string.option73));
		optio40 = String.format(res.getString(R.string.option40));
		opti74 = String.format(res.getString(R.string.option74));
		msgLay16 = String.format(res.getString(R.string.layout16));
		msgLay17 = String.format(res.getString(R.string.layout17));
		msgLay25 = String.format(res.getString(R.string.lay25));
		save_apor = String.format(res.getString(R.string.save));
		dialSel = String.format(res.getString(R.string.dialog1));
		VideoNo = String.format(res.getString(R.string.videocomp));
		msgb74 = String.format(res.getString(R.string.msgb74));
		lay132 = String.format(res.getString(R.string.lay132));
		dialog25 = String.format(res.getString(R.string.dialog25));
		optio7 = String.format(res.getString(R.string.option7));
		msgb119 = String.format(res.getString(R.string.msgb119));
		msgb120 = String.format(res.getString(R.string.msgb120));
		tviva = String.format(res.getString(R.string.iva));
		msg52 = String.format(res.getString(R.string.msgb52));
		msg53 =String.format(res.getString(R.string.msgb53));
		msg54 =String.format(res.getString(R.string.msgb54)); 
		msgb122 =String.format(res.getString(R.string.msgb122));
		dialog34 =String.format(res.getString(R.string.dialog34));
		dialog36 =String.format(res.getString(R.string.dialog36));
		option7 = String.format(res.getString(R.string.option7));
		chB_33 = String.format(res.getString(R.string.chB_33));
		option184 = String.format(res.getString(R.string.option184));
		option185 = String.format(res.getString(R.string.option185));
		option180 = String.format(res.getString(R.string.option180));
		option4 = String.format(res.getString(R.string.option4));
		msgb191 = String.format(res.getString(R.string.msgb191));
		msgb192 = String.format(res.getString(R.string.msgb192));
		optio34 =String.format(res.getString(R.string.option34));
		msgb194 = String.format(res.getString(R.string.msgb194));
		msgb193 = String.format(res.getString(R.string.msgb193));
		msgb215 = String.format(res.getString(R.string.msgb215));
		option113 =String.format(res.getString(R.string.option113));
		lay175 = String.format(res.getString(R.string.lay175));
		lay173 = String.format(res.getString(R.string.lay173));
		butrep13  = String.format(res.getString(R.string.butrep13));
		msgb95 = String.format(res.getString(R.string.msgb95));
		option3 = String.format(res.getString(R.string.option3));
		lay49 =String.format(res.getString(R.string.lay49));
		option6 = String.format(res.getString(R.string.option6));
		option120 = String.format(res.getString(R.string.option120));
		actualizado = String.format(res.getString(R.string.actualizado));
		option154 = String.format(res.getString(R.string.option154));
		option241 = String.format(res.getString(R.string.option241));
		option87 = String.format(res.getString(R.string.option87));
		option88= String.format(res.getString(R.string.option88));
		tax5 = String.format(res.getString(R.string.tax5));
		lay77 = String.format(res.getString(R.string.lay77));
		
		
		// ADJUST_PAN makes the window slide up under the soft keyboard instead of resizing, so the
		// totals and list keep their layout while a field is being edited.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
		);
		
		// The home action opens the address held in pagweb through the system view intent.
		final ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setHomeAction(new ActionBar.Action() {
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
	
		
		// traerPerm runs first because dialogFra decides which buttons to show from the permission
		// codes in permisos.
		actionBar.addAction(new ActionBar.Action() {
			@Override
			public void performAction(View view) {
				traerPerm();
				dialogFra();
			}
			@Override
			public int getDrawable() {
				return R.drawable.click_settings2;
			}
		});	
	
		
		actionBar.setTitle("POS Mobile   " + titulo1);
		
		// Restores the twelve values written by onSaveInstanceState. onStart runs after this and
		// traerdatos assigns each of these twelve fields again from preferences, the application
		// object and the intent.
		if (savedInstanceState != null) {
			emailreg =savedInstanceState.getString("emailreg");
			permisos =savedInstanceState.getString("permisos");
			actualCompany =savedInstanceState.getString("actualCompany");
			actualCompName =savedInstanceState.getString("actualCompName");
			adress_Tip =savedInstanceState.getString("adress_Tip");
			actualTipoUser =savedInstanceState.getString("actualTipoUser");
			guide =savedInstanceState.getString("guide");
			fromform =savedInstanceState.getString("fromform");
			tipo_Venta = savedInstanceState.getString("tipo_Venta");
			facturaP =savedInstanceState.getString("facturaP");
			diasP =savedInstanceState.getString("diasP");
			flete =savedInstanceState.getString("flete");
	
	}
	}
	
	
	/**
	 * Replaces permisos with the value kept on the application object, which may differ from the
	 * one traerdatos read from datosCompany.
	 */
	private void traerPerm() {
		permisos =((variable) this.getApplication()).getPermisos();
	}
	
	/**
	 * Builds an intent to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so if MainActivity is already
	 * in the task the activities above it are closed instead of a new copy being stacked.
	 */
	public Intent createIntent(Context context) {

		Intent i = new Intent(context, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		return i;
	}

	/**
	 * Runs on every return to the screen, so listeners are set again and all data reloads. The
	 * order is required: views must be bound before traerdatos writes to them, invwizard must
	 * exist before query_tit and ponerproductos query it, and verificar_server must set servidor,
	 * servhtt and SWB before any task builds a URL.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		invwizard = new SqllocalConjunto(getApplicationContext(), "bdconjunto",null);
		database = invwizard.getWritableDatabase();
		if (database != null) {
			database.close();
			}
		obtenerComponentes();
		setButtonsListeners();
		verificar_server();
		traerdatos();
		setSelectItemListenerListView();
	}
	
	
	public void verificar_server(){
		//config servidor
		String delimiter = "\\s*\u00AC\\s*";
		List<String> orden = Arrays.asList(Metodos.verificarServer(getApplicationContext()).split(delimiter));
		servidor = orden.get(5);
		servhtt  =orden.get(6);
		
		//config comentarios y plan
		all_comment = orden.get(4);
		// Field 4 must be at least 51 characters long: SWB takes characters 48 to 50 (three
		// characters) and guia takes 35 to 50 (sixteen), and act_reg later rebuilds this same text
		// by position.
		SWB = all_comment.substring(48,51);
		guia =all_comment.substring(35,51);
		
	}
	
	

	/**
	 * Only delegates to the superclass; the database is already closed by each method that opens
	 * it.
	 */
	@Override
	public void onStop() {
		super.onStop();
		
	
	}

	/**
	 * Saves the same twelve keys that onCreate restores; a new key must be added in both places.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putString("emailreg", emailreg);
		savedInstanceState.putString("permisos", permisos);
		savedInstanceState.putString("actualCompany", actualCompany);
		savedInstanceState.putString("actualCompName", actualCompName);
		savedInstanceState.putString("adress_Tip", adress_Tip);
		savedInstanceState.putString("actualTipoUser", actualTipoUser);
		savedInstanceState.putString("guide", guide);
		savedInstanceState.putString("fromform", fromform);
		savedInstanceState.putString("tipo_Venta", tipo_Venta);
		savedInstanceState.putString("facturaP", facturaP);
		savedInstanceState.putString("diasP", diasP);
		savedInstanceState.putString("flete", flete);
	

	}



	/**
	 * Loads state in layers, each overriding the earlier ones: login from preferences, company
	 * data from Metodos.datosCompany, values from the application object, the intent extras, a
	 * branch on fromform, the tax rate, and last the cart rows through ponerproductos. When the
	 * cart is not empty, ponerproductos overwrites the supplier, nit, invoice, freight and days
	 * fields with the last row read.
	 */
	private void traerdatos() {
		SharedPreferences preferences = getApplicationContext().getSharedPreferences("Variables",Context.MODE_PRIVATE);
		emailreg =preferences.getString("emailreg", "");
		passwordreg=preferences.getString("passwordreg", "");
		
		//config company
		List<String> dtoftp = Arrays.asList(Metodos.datosCompany(getApplicationContext(),emailreg,passwordreg).split("\\s*\u00AC\\s*"));
		actualCompany = dtoftp.get(0);
		actualTipoUser= dtoftp.get(1);
		permisos= dtoftp.get(2);
		actualCompName= dtoftp.get(6);
		
		// An empty company id shows the blocking LostVariable dialog, but this method keeps
		// running and still fills the screen behind it.
		if("".equalsIgnoreCase(actualCompany)){
			LostVariable();
		}
		
		// getExtras returns null when the launching intent carries no extras, so every caller must
		// pass a bundle for the getString calls below to work.
		Bundle extras = getIntent().getExtras();	
		
		guide =((variable) this.getApplication()).getGuia();
		adress_Tip =((variable) this.getApplication()).getAdress_Tip();
		TipCon =((variable) this.getApplication()).getTipoConsecutivo();
		fecMod =((variable) this.getApplication()).getFechaModificar();

		fromform = extras.getString("fromform");
		tipo_Venta = extras.getString("tipo_Venta");
		facturaP = extras.getString("facturaP");
		diasP = extras.getString("diasP");
		flete = extras.getString("flete");
		
		actual_Provee = extras.getString("actual_User");
		actual_Nit= extras.getString("apto_select");
		
		// A nit of "0" from apto_select puts "0" in the invoice and freight fields instead of the
		// values passed in the bundle.
		if("0".equalsIgnoreCase(actual_Nit)){
			text_Fac_Sup.setText("0");
			text_Flete.setText("0");	
		
		}else{
			text_Fac_Sup.setText(facturaP);
			text_Flete.setText(flete);	
			
		}
		
		
		text_diasP.setText(diasP);
		((variable) this.getApplication()).setPlazo(tipo_Venta);
		((variable) this.getApplication()).setTipoC(TipCon);
		
		
		
		// titrepor comes from the Preferencias row; bt_2 of dialogFra stores "createProd" before
		// opening the product screen, so on the way back the product and header fields are taken
		// from that screen's extras.
		query_tit();
		if("createProd".equalsIgnoreCase(titrepor)){
			code_Prod =  extras.getString("code_Prod");
			nom_Prod =  extras.getString("text_DescIni");
			
			text_DescIni.setText(extras.getString("text_DescIni"));
			text_diasP.setText(extras.getString("diasP"));
			text_Fac_Sup.setText(extras.getString("facturaP"));
			text_Flete.setText(extras.getString("flete"));
			
		}
		
		// "".equalsIgnoreCase(null) returns false rather than throwing, so a null value passes the
		// first test and is stopped by the null check after it.
		if(!"".equalsIgnoreCase(((variable) this.getApplication()).getTipoV()) && ((variable) this.getApplication()).getTipoV()!=null){
			text_diasP.setText(((variable) this.getApplication()).getTipoV());
		}
		
		if(!"".equalsIgnoreCase(((variable) this.getApplication()).getObsComMod())){
			text_obsev.setText(((variable) this.getApplication()).getObsComMod());
		}
		if(!"".equalsIgnoreCase(((variable) this.getApplication()).getNumCom())){
			tview_dcto.setText(((variable) this.getApplication()).getNumCom());
		}
		
		if(!"".equalsIgnoreCase(((variable) this.getApplication()).getProv()) && ((variable) this.getApplication()).getProv()!=null){
			etprov.setText(((variable) this.getApplication()).getProv());
			}
		
		if(!"".equalsIgnoreCase(((variable) this.getApplication()).getCodprov()) && ((variable) this.getApplication()).getCodprov()!=null){
			tview_nit.setText(((variable) this.getApplication()).getCodprov());
			}
	
		
		// Only "0" and "1" force the days field; any other plazo keeps the value set above.
		if("0".equalsIgnoreCase(tipo_Venta)){
			text_diasP.setText("0");
		}
		
		else if("1".equalsIgnoreCase(tipo_Venta)){
			text_diasP.setText("1");
		}
		
		if("listproveedores".equalsIgnoreCase(fromform)){
			}
		
		// The empty listproveedores test above has no effect; the last branch of this chain is the
		// one that fills the supplier and nit for that source. listProduct also reads the supplier
		// into fields, but only ponerproductos or later code writes them to the screen.
		if("listProvee".equalsIgnoreCase(fromform)){
			etprov.setText(actual_Provee);
			text_diasP.setText(extras.getString("diasP"));
			text_Fac_Sup.setText(extras.getString("facturaP"));
			text_Flete.setText(extras.getString("flete"));
			tview_nit.setText(actual_Nit);
			
			
		}else if("listProduct".equalsIgnoreCase(fromform)){
			String desprod = extras.getString("text_DescIni");
			code_Prod = extras.getString("code_Prod");
			nom_Prod = desprod;
			text_DescIni.setText(desprod);
			actual_Provee =	extras.getString("actual_proveedor");
			actual_Nit =	extras.getString("actual_nit");
			text_diasP.setText(extras.getString("diasP"));
			text_Fac_Sup.setText(extras.getString("facturaP"));
			text_Flete.setText(extras.getString("flete"));
			
		}else if("listProductback2".equalsIgnoreCase(fromform)){
			etprov.setText(actual_Provee);
			tview_nit.setText(actual_Nit);
		}else if("listproveedores".equalsIgnoreCase(fromform)){
			etprov.setText(actual_Provee);
			tview_nit.setText(actual_Nit);
		}
		
		//config tFactura
		if("1".equalsIgnoreCase(tipo_Venta)){
			final Dialog dialog = new Dialog(Compra_Activity.this);
			dialog.setTitle(dialog25);
			dialog.setContentView(R.layout.change_table);
			dialog.show();
			
			((TextView) dialog.findViewById(R.id.tview_1)).setText(dialog25);
			final EditText diasPago = (EditText) dialog.findViewById(R.id.tb_1);
			Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
			Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);
			bt_1.setText(optio7);
			diasPago.setText("1");
			
			bt_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An empty entry keeps the dialog open and shows msgb122; only a non-empty value
				// closes it.
				if("".equalsIgnoreCase(diasPago.getText().toString())){
				Toast.makeText(getApplicationContext(), msgb122, Toast.LENGTH_LONG).show();
				}else{
				dialog.cancel();
				tipo_Venta = diasPago.getText().toString();
				text_diasP.setText(tipo_Venta);
				}
			}

			});
		 
			bt_2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
			}
			});
		}

		//ponertotal + iva
		if (!"".equalsIgnoreCase(((variable) this.getApplication()).getiva()) && ((variable) this.getApplication()).getiva()!=null){
		iva =((variable) this.getApplication()).getiva();
		}
		else{
		iva = "0";
		}
		
		iv = Double.parseDouble(iva);
		if(iv>0){
			textView5.setText(tviva+":"+iva+"%");
			layiva.setVisibility(View.VISIBLE);	
		}else{
			layiva.setVisibility(View.GONE);
		}

		ponerproductos();
		

	}
	
	
	/**
	 * With several Preferencias rows for the company the last one read wins; with none, titrepor
	 * keeps its previous value, which is null on a fresh start.
	 */
	private void query_tit() {
		String[] parametros = { actualCompany };
		// usamos la clase SQLiteDatabase nos permite maniplar la base de datos
		database = invwizard.getWritableDatabase();
		if (database != null) {
			Cursor c = database
					.rawQuery(
							"Select titrepor From Preferencias Where Company =? ",
							parametros);
			if (c.moveToFirst()) {
				do {
					titrepor = c.getString(0);
				} while (c.moveToNext());
			}
			c.close();
			database.close();
		}
	}
	

	/**
	 * Shows the nine-option dialog. Buttons 1, 2, 4 and 5 are made visible only when permisos
	 * contains the codes "04S", "08S" and "33S" (the last one covers both 4 and 5); the other five
	 * are made visible every time.
	 */
	public void dialogFra() {
		final Dialog dialog = new Dialog(Compra_Activity.this);
		dialog.setTitle(option120);
		dialog.setContentView(R.layout.dialog_save_fra);

		dialog.show();
		
		tview_1 = (TextView) dialog.findViewById(R.id.tview_1);
		tview_1.setVisibility(View.GONE);		
		
		tview_2 = (TextView) dialog.findViewById(R.id.tview_2);
		tview_2.setVisibility(View.GONE);	
		
		Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
		Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);
		Button bt_3 = (Button) dialog.findViewById(R.id.bt_3);
		Button bt_4 = (Button) dialog.findViewById(R.id.bt_4);
		Button bt_5 = (Button) dialog.findViewById(R.id.bt_5);
		Button bt_6 = (Button) dialog.findViewById(R.id.bt_6);
		Button bt_7 = (Button) dialog.findViewById(R.id.bt_7);
		Button bt_8 = (Button) dialog.findViewById(R.id.bt_8);
		Button bt_9 = (Button) dialog.findViewById(R.id.bt_9);
		
		bt_1.setText(lay175);
		bt_2.setText(lay173);
		bt_3.setText(butrep13);
		bt_4.setText(msgb215);
		bt_5.setText(chB_33);
		// Drops the last character of option154, which therefore must not be empty or substring
		// throws.
		bt_6.setText(option154.substring(0, option154.length() - 1));
		bt_7.setText(option3);
		bt_8.setText(lay49);
		bt_9.setText(option6);
		
				if(permisos.contains("04S")){
					bt_1.setVisibility(View.VISIBLE);
				}
				
				if(permisos.contains("08S")){
					bt_2.setVisibility(View.VISIBLE);
				}
				
				bt_3.setVisibility(View.VISIBLE);
				
				if(permisos.contains("33S")){
					bt_4.setVisibility(View.VISIBLE);
					bt_5.setVisibility(View.VISIBLE);
				}
				
				bt_6.setVisibility(View.VISIBLE);
				bt_7.setVisibility(View.VISIBLE);
				bt_8.setVisibility(View.VISIBLE);
				bt_9.setVisibility(View.VISIBLE);				
				
				// Stores "createProv" as titrepor, carries the current invoice, days and freight
				// text in the bundle and finishes this screen, so the values come back only
				// through extras.
				bt_1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.cancel();
						titrepor = "createProv";				
						update_tit();
						Intent intent = new Intent(getApplicationContext(),
								Activity_proveedor.class);
						Bundle bundle = new Bundle();
						bundle.putString("fromform", fromform);
						bundle.putString("actualCompany", actualCompany);
						bundle.putString("emailreg", emailreg);
						bundle.putString("actualTipoUser", actualTipoUser);
						bundle.putString("adress_Tip", adress_Tip);
						bundle.putString("permisos", permisos);
						bundle.putString("facturaP", text_Fac_Sup.getText().toString());
						bundle.putString("diasP", text_diasP.getText().toString());
						bundle.putString("flete", text_Flete.getText().toString());
						bundle.putString("tipo_Venta", tipo_Venta);
						
												
						intent.putExtras(bundle);
						startActivity(intent);
						finish();
					}
				});
		
				// Stores "createProd" so that query_tit on the way back restores the product and
				// header fields from the extras this product screen returns.
				bt_2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.cancel();
						titrepor = "createProd";				
						update_tit();
						Intent intent = new Intent(getApplicationContext(),
								Activity_product.class);
						Bundle bundle = new Bundle();
						bundle.putString("actualCompany", actualCompany);
						bundle.putString("actualCompName", actualCompName);
						bundle.putString("fromform", fromform);
						bundle.putString("emailreg", emailreg);
						bundle.putString("actualTipoUser", actualTipoUser);
						bundle.putString("adress_Tip", adress_Tip);
						bundle.putString("tipo_layout", adress_Tip);
						bundle.putString("permisos", permisos);
						bundle.putString("facturaP", text_Fac_Sup.getText().toString());
						bundle.putString("diasP", text_diasP.getText().toString());
						bundle.putString("flete", text_Flete.getText().toString());
						bundle.putString("tipo_Venta", Compra_Activity.this.tipo_Venta);
						bundle.putString("actual_proveedor", text_DescIni.getText().toString());
						bundle.putString("actual_nit", tview_nit.getText().toString());
						
					
						intent.putExtras(bundle);
						startActivity(intent);
						finish();
					}
				});

				// Opens the supplier list; unlike the other buttons it passes the facturaP, diasP
				// and flete fields from the intent rather than the current text of the edit boxes.
				bt_3.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.cancel();
						Intent intent = new Intent(getApplicationContext(),
								Activity_list5.class);
						Bundle bundle = new Bundle();
						bundle.putString("actualCompany", actualCompany);
						bundle.putString("actualCompName", actualCompName);
						bundle.putString("titrepor", "proveedor");
						bundle.putString("textIni", etprov.getText().toString());
						bundle.putString("emailreg", emailreg);
						bundle.putString("permisos", permisos);
						bundle.putString("facturaP", facturaP);
						bundle.putString("diasP", diasP);
						bundle.putString("flete", flete);
						bundle.putString("guia", "S");
						bundle.putString("fromform", "guia");
						intent.putExtras(bundle);
						startActivity(intent);
						finish();
					}

				});
				
				bt_4.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.cancel();
						
						// The new dialog variable shadows the menu dialog, so the listeners below
						// close this picker dialog.
						final Dialog dialog = new Dialog(Compra_Activity.this);
						dialog.setTitle(option113);
						dialog.setContentView(R.layout.picker);

						dialog.show();
						tview_1 =  (TextView) dialog.findViewById(R.id.tview_1);
						tview_2 =  (TextView) dialog.findViewById(R.id.tview_2);
						picker = (DatePicker) dialog.findViewById(R.id.picker);
						picker1 = (DatePicker) dialog.findViewById(R.id.picker1);
						imgBut1 = (ImageView) dialog.findViewById(R.id.imgBut1);
						imgBut1.setVisibility(View.GONE);
						tview_2.setVisibility(View.GONE);
						tview_1.setVisibility(View.GONE);
						picker1.setVisibility(View.GONE);
						

						
						///para apachar los espacios entre cassillas
						Float x = Float.parseFloat("0.8");
						Float y = Float.parseFloat("0.8");
						picker.setScaleX(x);
						picker.setScaleY(y);
						
						
						Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
						Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);

						bt_1.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								dialog.cancel();
								// getMonth is zero-based, hence the + 1. Month index 2 and day 7
								// give mes 3 and dia 7, which are padded to "03" and "07", so
								// fecha1 becomes year-03-07.
								mes = picker.getMonth() + 1;
								dia = picker.getDayOfMonth();
								ano = picker.getYear();
								mont = "" + mes;
								day = "" + dia;
								year = "" + ano;
								if (mes < 10) {
									mont = "0" + mont;
								}
								if (dia < 10) {
									day = "0" + day;
								}
								
								fecha1 = year + "-" + mont + "-" + day;
								// The date is stored on the application object; grabarcompra reads
								// it back through traerFechaCambiada and sends it as camp16.
								ponerFechaCambiada();
							}

						});

						bt_2.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								dialog.cancel();
							}
						});
							
				
					}

				});
				
				bt_5.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.cancel();
						final Dialog dialog = new Dialog(Compra_Activity.this);
						dialog.setTitle(chB_33);
						dialog.setContentView(R.layout.picker3);
						dialog.show();
						et_nroF = (EditText) dialog.findViewById(R.id.et_nroF);
						et_nroF.setHint(option185);
						tview_2 = (TextView) dialog.findViewById(R.id.tview_2);
						tview_2.setVisibility(View.GONE);
						Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
						Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);
						spin_1 = (Spinner) dialog.findViewById(R.id.spinner1);
						spin_1.setVisibility(View.GONE);
						
						bt_1.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// An empty number keeps the dialog open with option184; otherwise
								// the modCompra task loads that purchase from the server into the
								// local cart.
								if ("".equalsIgnoreCase(et_nroF.getText().toString())) {
									Toast.makeText(getApplicationContext(), option184, Toast.LENGTH_LONG).show();
								} else {
									dialog.dismiss();
									nroF = et_nroF.getText().toString();
									pDialog = new ProgressDialog(Compra_Activity.this);
									pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
									pDialog.setMessage(optio34);
									pDialog.setCancelable(true);
									pDialog.setCanceledOnTouchOutside(false);
									pDialog.setMax(100);
									// the task reads query_No, so it is set before starting it
									query_No = "modCompra";
									tarea2 = new MiTareaAsincronaDialog();
									tarea2.execute();
								}
							}
						});
						
						bt_2.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								dialog.cancel();
							}
						});
					}
				});

				bt_6.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.cancel();
						final Dialog dialog = new Dialog(Compra_Activity.this);
						dialog.setTitle(option154.substring(0, option154.length() - 1));
						dialog.setContentView(R.layout.banks_invoices);
						dialog.show();
						// queryTipoFac still fills the spinner even though it is hidden here; the
						// rate typed in tb_1 is the only input this dialog reads.
						tb_1 = (EditText) dialog.findViewById(R.id.tb_1);
						spin_1 = (Spinner) dialog.findViewById(R.id.spinner1);
						spin_1.setVisibility(View.GONE);
						tview_1 = (TextView) dialog.findViewById(R.id.tview_1);
						tview_2 = (TextView) dialog.findViewById(R.id.tview_2);
						tview_2.setVisibility(View.VISIBLE);
						tview_2.setText(option154);
						tb_1.setVisibility(View.VISIBLE);
						tview_1.setText(msgb119);
						tview_1.setVisibility(View.GONE);
						Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
						
						queryTipoFac();
						
						bt_1.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// An empty rate counts as "0"; any other text must parse as a
								// number or Double.parseDouble throws.
								if ("".equalsIgnoreCase(tb_1.getText().toString())) {
									iva = "0";
								} else {
									iva = tb_1.getText().toString();
								}

								ponerIva();
								
								iv = Double.parseDouble(iva);
								
								if(iv>0){
								textView5.setText(tviva+":"+iva+"%");
								layiva.setVisibility(View.VISIBLE);	
								}else{
									layiva.setVisibility(View.GONE);
								}
								// "##,##0.##" with '.' as decimal mark and ',' grouping by three
								// formats 1234.5 as "1,234.5" and rounds to at most two decimals.
								DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
								otherSymbols.setDecimalSeparator('.');
								otherSymbols.setGroupingSeparator(',');
								DecimalFormat format = new DecimalFormat("##,##0.##", otherSymbols);
								format.setGroupingSize(3);
								
								// Example: tot1 1000 and iv 19 give tot2 1190 and tax 190, shown
								// as "1,190" and "190". out5 and out2 are first assigned when
								// ponerproductos finds rows, so null means no cart rows have been
								// loaded yet and both labels show 0.
								if(iv>0){
									if(out5 !=null){
										tot2 = tot1+(tot1*iv)/100;
										out5 = format.format(new BigDecimal(tot2).doubleValue());						
										tax = (tot1*iv)/100;
										out6 = format.format(new BigDecimal(tax).doubleValue());
										tview_total.setText(""+out5);
										tv_iva.setText(""+out6);
									}else{
										tview_total.setText("0");
										tv_iva.setText("0");
									}
									
									layiva.setVisibility(View.VISIBLE);
								}else{
									// With a zero rate the same formulas give tot2 equal to tot1
									// and tax 0.
									if(out2 !=null){
										tot2 = tot1+(tot1*iv)/100;
										out5 = format.format(new BigDecimal(tot2).doubleValue());						
										tax = (tot1*iv)/100;
										out6 = format.format(new BigDecimal(tax).doubleValue());
										tview_total.setText(""+out5);
										tv_iva.setText(""+out6);
									}else{
										tview_total.setText("0");
										tv_iva.setText("0");
									}
									layiva.setVisibility(View.GONE);
								}
								
								
								dialog.cancel();
							}
						});
							}
				});

				bt_7.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.cancel();
						limpiardatos();
					}

				});

				bt_8.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.cancel();
						// "vervideo" matches none of the named branches in doInBackground, so the
						// task falls through to its else branch and calls vervideo.
						query_No = "vervideo";
						
				        pDialog = new ProgressDialog(Compra_Activity.this);
				        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				        pDialog.setMessage("Procesando...");
				        pDialog.setCancelable(false);
				        pDialog.setCanceledOnTouchOutside(false);
				        pDialog.setMax(100); 
				        tarea2 = new MiTareaAsincronaDialog();
				        tarea2.execute();
				}
				});
				
				bt_9.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.cancel();
					}
				});

	}
	
	/**
	 * Writes iva and sel to the application object and reads them back into the same fields, so
	 * this screen and later reloads use the stored copies.
	 */
	private void ponerIva() {
		((variable) this.getApplication()).setiva(iva);
		iva=((variable) this.getApplication()).getiva();
		((variable) this.getApplication()).setT_C(sel);
		sel=((variable) this.getApplication()).getT_C();
	}





	/**
	 * The save button checks, in order, that a supplier nit is set, that the total is neither
	 * empty nor "0" and that the cart list is not empty, and shows the first message that fails.
	 */
	private void setButtonsListeners() {
		btn_getin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				tipo_Venta = text_diasP.getText().toString();
				if (("").equalsIgnoreCase(tview_nit.getText().toString())) {
					Toast.makeText(getApplicationContext(), msg30, Toast.LENGTH_LONG).show();
				} else if("".equalsIgnoreCase(tview_total.getText().toString())){
						Toast.makeText(getApplicationContext(), msgLay17, Toast.LENGTH_LONG).show();
				}else if(productosList.isEmpty()){
				Toast.makeText(getApplicationContext(), msgLay17, Toast.LENGTH_LONG).show();
				}else if(("0").equalsIgnoreCase(tview_total.getText().toString())){
					Toast.makeText(getApplicationContext(), msgLay17, Toast.LENGTH_LONG).show();
				}
				else {
					// facturar
					if("0".equalsIgnoreCase(tipo_Venta)){
						if("".equalsIgnoreCase(bank_1_1)){
							Toast.makeText(getApplicationContext(), msgb74, Toast.LENGTH_LONG).show();
							final Dialog dialog = new Dialog(Compra_Activity.this);
							dialog.setTitle(msgb74);
							dialog.setContentView(R.layout.banks_invoices);
							dialog.show();
							spin_1 = (Spinner) dialog.findViewById(R.id.spinner1);
							Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
							queryBancosL();
							bt_1.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// The selected view is null when the spinner has no adapter,
									// which queryBancosL leaves when the Banco table has no rows
									// for the company; the blank first entry also counts as no
									// bank.
									TextView selected = (TextView) spin_1.getSelectedView();
									bank_1_1 = selected == null ? "" : selected.getText().toString();
									if("".equalsIgnoreCase(bank_1_1)){
										Toast.makeText(getApplicationContext(), msgb74, Toast.LENGTH_LONG).show();
									}else{
										crearDialogSelect1();
										dialog.cancel();
									}
								
								}
							});
						}else{
							crearDialogSelect1();
						}
					}
					
					// For any plazo other than "0" the confirmation opens here. For "0" it is
					// opened only by the block above, so a save never shows both. An empty plazo
					// opens crearDialogSelect2, which sets the plazo but does not start the save.
					if("".equalsIgnoreCase(tipo_Venta) || tipo_Venta==null){
						crearDialogSelect2();
					}else{
						tipo_Venta = text_diasP.getText().toString();
						if("0".equalsIgnoreCase(tipo_Venta)){
						}else{
							crearDialogSelect1();
						}	
					}
				}
		}
		});

		// Opens the product list with titrepor "compras_1", carrying the current supplier, nit and
		// header text in the bundle, and finishes this screen so the values return only through
		// extras.
		btn_search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//guardar nit y proveedor para llenar despues 
				Intent i = new Intent(getApplicationContext(),
						Activity_list5.class);
				Bundle bundle = new Bundle();
				bundle.putString("actualCompany", actualCompany);
				bundle.putString("actualCompName", actualCompName);
				bundle.putString("actual_proveedor", etprov.getText().toString());
				bundle.putString("actual_nit", tview_nit.getText().toString());
				bundle.putString("textIni", text_DescIni.getText().toString());
				bundle.putString("titrepor", "compras_1");
				bundle.putString("emailreg", emailreg);
				bundle.putString("tipo_Venta", tipo_Venta);
				bundle.putString("permisos", permisos);
				bundle.putString("guia", "S");
				bundle.putString("facturaP", text_Fac_Sup.getText().toString());
				bundle.putString("diasP", text_diasP.getText().toString());
				bundle.putString("flete", text_Flete.getText().toString());
				bundle.putString("fromform", "guia");
				i.putExtras(bundle);
				startActivity(i);
				finish();
			}
		});
	}

	/**
	 * Fills spin_1 with a blank first entry followed by every T_C value for the company, skipping
	 * rows whose text is exactly "anyType{}". With no rows the spinner's adapter is left as it
	 * was.
	 */
	private void queryTipoFac() {
		String[] parametros = { actualCompany };
		// usamos la clase SQLiteDatabase nos permite maniplar la base de datos
		database = invwizard.getWritableDatabase();
		if (database != null) {
			Cursor c = database
					.rawQuery(
							"Select T_C From Consecutivos Where Company =? ",
							parametros);
			List<String> letrero = new ArrayList<String>();
			if (c.moveToFirst()) {
				letrero.add("");
				do {

					
					if("anyType{}".equalsIgnoreCase(c.getString(0))){
					}else {
						letrero.add(c.getString(0));
					}
						
				} while (c.moveToNext());
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						getApplicationContext(),
						R.layout.spinner_item, letrero);
				spin_1.setAdapter(adapter);
			}
			c.close();
			database.close();
		}
	}

	/**
	 * Checks supplier, product, price, quantity, freight, invoice and days in that order and shows
	 * the first missing one. construirString first rebuilds cadenaDetFra from the existing rows,
	 * ending with its trailer, and the new line is appended after it; that string feeds only the
	 * 8000-character check, because grabarcompra builds it again before sending.
	 */
	public void charge_items(View view) {

		if ("".equalsIgnoreCase(tview_nit.getText().toString())
				|| "".equalsIgnoreCase(etprov.getText().toString())) {
			Toast.makeText(getApplicationContext(), msg30, Toast.LENGTH_LONG).show();
		}else if ("".equalsIgnoreCase(code_Prod) || "".equalsIgnoreCase(text_DescIni.getText().toString()) || "".equalsIgnoreCase(nom_Prod)) {
			Toast.makeText(getApplicationContext(), msg12, Toast.LENGTH_LONG).show();
		}
		else if ("".equalsIgnoreCase(text_price.getText().toString())) {
			Toast.makeText(getApplicationContext(), msg19, Toast.LENGTH_LONG).show();
		} 
		else if ("".equalsIgnoreCase(text_cant.getText().toString())) {
			Toast.makeText(getApplicationContext(), msg23, Toast.LENGTH_LONG).show();
		} else if ("".equalsIgnoreCase(text_Flete.getText().toString())) {
			Toast.makeText(getApplicationContext(), msg85, Toast.LENGTH_LONG).show();
		}
		
		else if ("".equalsIgnoreCase(text_Fac_Sup.getText().toString())) {
			Toast.makeText(getApplicationContext(), msg31, Toast.LENGTH_LONG).show();
		} 
		else if ("".equalsIgnoreCase(text_diasP.getText().toString())) {
			Toast.makeText(getApplicationContext(), msg32, Toast.LENGTH_LONG).show();
		} 
	
		else {
			construirString();
			double fleteVal = Double.parseDouble(text_Flete.getText().toString());
			double precioVal = Double.parseDouble(text_price.getText().toString());
			BigDecimal TotalVal_C = new BigDecimal(text_price.getText().toString());
			String Total_valC = TotalVal_C.toPlainString();
			double value_Condition = Double.parseDouble(Total_valC);
			// valFlete holds the unit price with two decimals, not the freight. String.format uses
			// the device's default locale, so the decimal mark follows it.
			String valFlete = String.format("%.2f", value_Condition );
			// Freight share for the new line. With an empty cart (tot1 0) it is freight * price /
			// (price * qty): freight 50, price 10, qty 5 gives 500 / 50 = 10.00, and a zero base
			// gives 0. Otherwise tot1 first grows by price * qty: tot1 100 plus 10 * 5 gives 150,
			// and the share is 500 / 150 = 3.33. ponerproductos recomputes tot1 after the insert.
			if(tot1==0){
				double base = Double.parseDouble(text_price.getText().toString())*Double.parseDouble(text_cant.getText().toString());
				BigDecimal Total_C = new BigDecimal(base == 0 ? 0 : (fleteVal*precioVal)/base);
				String Total_val = Total_C.toPlainString();
				double	Total_Cal = Double.parseDouble(Total_val);
				 Total_value = String.format("%.2f", Total_Cal );
			}else{
				tot1 = tot1+(Double.parseDouble(text_price.getText().toString())*Double.parseDouble(text_cant.getText().toString()));
				BigDecimal Total_C = new BigDecimal((fleteVal*precioVal)/tot1);
				String Total_val = Total_C.toPlainString();
				double	Total_Cal = Double.parseDouble(Total_val);
				Total_value = String.format("%.2f", Total_Cal );
			}
			
			cadenaDetFra=cadenaDetFra+code_Prod+"\u00ac"+text_cant.getText().toString()+"\u00ac"+valFlete+"\u00ac"+Total_value+"\u00ac"+(eces+1)+"~";
			int cadena = cadenaDetFra.length();
			// A string longer than 8000 characters shows option241 and the line is not stored.
			if(cadena>8000){
			Toast.makeText(getApplicationContext(),option241, Toast.LENGTH_LONG).show();
			}else{
				grabarsqllite();
				// Hides the keyboard after a successful add.
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(text_cant.getWindowToken(), 0);	

			}
		}
	}
	
	/**
	 * Each call inserts a new row, even when the product code is already in the cart; the edit and
	 * delete dialogs match rows by DOCUMENT and Company, so they change every row with that code.
	 * The tax column gets bank_1_1 and DATO1 gets the freight.
	 */
	public void grabarsqllite(){
		database = invwizard.getWritableDatabase();
		if (database != null) {
			ContentValues contval = new ContentValues();
			contval.put("Company", actualCompany);
			contval.put("DOCUMENT", code_Prod);
			contval.put("DESCR", nom_Prod);
			contval.put("PRICE", text_price.getText().toString());
			contval.put("CANT", text_cant.getText().toString());
			contval.put("FACTURA", text_Fac_Sup.getText().toString());
			contval.put("DIAS_P", text_diasP.getText().toString());
			contval.put("IVA", bank_1_1);
			contval.put("DATO1", text_Flete.getText().toString());
			contval.put("DATO2", "");
			contval.put("NIT_PROV", tview_nit.getText().toString());
			contval.put("PROVEEDOR", etprov.getText().toString());
			database.insert("CompDet", null, contval);
			database.close();
			ponerproductos();
			// Clearing the description makes charge_items refuse the next add until a product is
			// chosen again, even though code_Prod and nom_Prod keep their values.
			text_price.setText("");		
			text_DescIni.setText("");				
			text_cant.setText("");

		}
		
		
	}
	
	
	/**
	 * Two-step dialog: the first button opens an editor that writes the typed price and quantity
	 * to every CompDet row with code_Prod, and the second button deletes those rows and refreshes
	 * the list.
	 */
	private void dialogCambiarPrecioProd() {
		final Dialog dialog = new Dialog(Compra_Activity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_save_fra);
		dialog.show();
		TextView tv1 = (TextView) dialog.findViewById(R.id.tview_3);
		tv1.setVisibility(View.VISIBLE);
		tv1.setText(dialSel);
		Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
		Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);
		bt_1.setVisibility(View.VISIBLE);
		bt_2.setVisibility(View.VISIBLE);
		bt_1.setText("Modificar precio");
		bt_2.setText("No modificar");
		bt_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
				final Dialog dialog = new Dialog(Compra_Activity.this);
				dialog.setTitle("            "+option4+"            ");
				dialog.setContentView(R.layout.dialog_edit_item_fac);
				dialog.show();
				EditText etcant =  (EditText) dialog.findViewById(R.id.et_cantidad);
				EditText etprecio =  (EditText) dialog.findViewById(R.id.et_precio);
				
				final EditText ettax =  (EditText) dialog.findViewById(R.id.et_3);
				etcant.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
				ettax.setVisibility(View.VISIBLE);
				etcant.setHint(option87.substring(0, option87.length() - 1));
				etprecio.setHint(option88.substring(0, option88.length() - 1));
				ettax.setHint(tax5);				
				tview_1 = (TextView) dialog.findViewById(R.id.tview_1);
				tview_1.setText("Barbie");
				Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
				Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);
				
				bt_1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if("".equalsIgnoreCase(et_cantidad.getText().toString())){
							Toast.makeText(getApplicationContext(), msgb191, Toast.LENGTH_LONG).show();
							}else if("".equalsIgnoreCase(et_precio.getText().toString())){
							Toast.makeText(getApplicationContext(), msgb192, Toast.LENGTH_LONG).show();	
							}
							else{
							database = invwizard.getWritableDatabase();
							if (database != null) {
								String []argu3 ={code_Prod,actualCompany} ;
							ContentValues contval = new ContentValues();
					           contval.put("PRICE", et_precio.getText().toString());
					         contval.put("CANT", et_cantidad.getText().toString());
							database.update("CompDet", contval, "DOCUMENT=? AND Company=?", argu3);
							database.close();
							text_price.setText("");		
							text_cant.setText("");
							ponerproductos();
							dialog.dismiss();
							
							
						}
							}
					}
					});
					bt_2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.cancel();
					}
					});
			}
			});
		
		
		bt_2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
				database = invwizard.getWritableDatabase();
				if (database != null) {
					String []argu3 ={code_Prod,actualCompany} ;
				database.delete("CompDet", "DOCUMENT=? AND Company=?",argu3);
				database.close();
				ponerproductos();
			}}
			});
		
		}


	
	/**
	 * Fills spin_1 with a blank first entry and then every bank DOCUMENT for the company; the
	 * blank entry makes a deliberate choice necessary, since picking it leaves bank_1_1 empty.
	 */
	private void queryBancosL() {
		String[] parametros = { actualCompany };
		// usamos la clase SQLiteDatabase nos permite maniplar la base de datos
		database = invwizard.getWritableDatabase();
		if (database != null) {
			Cursor c = database
					.rawQuery(
							"Select DOCUMENT From Banco Where Company =? ",
							parametros);
			List<String> letrero = new ArrayList<String>();
			if (c.moveToFirst()) {
				letrero.add("");
				do {
					letrero.add(c.getString(0));
				} while (c.moveToNext());
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						getApplicationContext(),
						R.layout.spinner_item, letrero);
				spin_1.setAdapter(adapter);
			}
			c.close();
			database.close();
		}
	}
	

	/**
	 * Rebuilds productosList and the totals from every CompDet row of the company. PRICE and CANT
	 * are read with getDouble, so SQLite turns stored text such as "10" into 10.0. Example with
	 * rows 10 x 5 and 20 x 2 at iv 19: tot1 90, tax 17.1, tot2 107.1, shown as "90", "17.1" and
	 * "107.1".
	 */
	private void ponerproductos() {
		String[] parametros = { actualCompany };
		database = invwizard.getWritableDatabase();
		productosList.clear();
		
	
		if (database != null) {
			Cursor c = database
					.rawQuery(
							"Select DOCUMENT, DESCR, PRICE, CANT, FACTURA, DIAS_P, IVA, DATO1, DATO2, NIT_PROV, PROVEEDOR From CompDet Where Company=?",
							parametros);
			// tot1 and tot3 are reset before the loop, so every refresh starts from zero; tot2 and
			// tax are recomputed inside the loop and keep the value from the last row.
			tot1 = 0;
			tot3 = 0;
			DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
			otherSymbols.setDecimalSeparator('.');
			otherSymbols.setGroupingSeparator(',');
			DecimalFormat format = new DecimalFormat("##,##0.##", otherSymbols);
			format.setGroupingSize(3);
			if (c.moveToFirst()) {
				int id = 1;
				do {
					// Header values are overwritten on each row, so the supplier, nit, invoice,
					// freight and days shown come from the last row the cursor returns.
					actual_Provee = c.getString(10);
					actual_Nit = c.getString(9);
					actual_flete = c.getString(7);
					actual_dias = c.getString(5);
					actual_iva = ""+c.getDouble(6);
					actual_fact = c.getString(4);
					String  price = ""+c.getDouble(2);
					String  cant = ""+c.getDouble(3);
					double price_ = Double.parseDouble(price);
					double cant_ = Double.parseDouble(cant);
					String id1 = Integer.toString(id);
					String total_final2 = format.format(new BigDecimal(c.getDouble(2)).doubleValue());
					// The list item gets a running position starting at 1, the code, the quantity,
					// the formatted price, the description, the days, the tax column, the invoice
					// and the raw price.
					productosList.add(new Class1(id1, c.getString(0), ""
							+ c.getDouble(3), total_final2, c.getString(1), c.getString(5), ""+c.getDouble(6), c.getString(4), ""+c.getDouble(2),"",""));
					tot1 = tot1 + (price_*cant_);
					tot2 = tot1+(tot1*iv)/100;
					tax = (tot1*iv)/100;
					tot3 = tot1+(tot1*iv)/100;

					id = id + 1;
				
				} while (c.moveToNext());
				out3 = format.format(new BigDecimal(tot1).doubleValue());
				out5 = format.format(new BigDecimal(tot2).doubleValue());	
				out6 = format.format(new BigDecimal(tax).doubleValue());	
				MathContext mc = new MathContext(3); // 3 precision
				out2 = format.format(new BigDecimal(tot3).doubleValue());	
				String Total_value_ = new BigDecimal(tot2).toPlainString();
				tv_subtot1.setText(""+out3);
				tview_total.setText(""+out5);
				tv_iva.setText(""+out6);
				tview_nit.setText(actual_Nit);
				etprov.setText(actual_Provee);
				text_Fac_Sup.setText(actual_fact);
				text_Flete.setText(actual_flete);
				text_diasP.setText(actual_dias);
				
				AdaptadorList3_2 adapter = new AdaptadorList3_2(this,
						productosList);
				lista_1.setAdapter(adapter);
			} else {
				AdaptadorList3_2 adapter = new AdaptadorList3_2(this,
						productosList);
				lista_1.setAdapter(adapter);
				tview_total.setText("0");
			}
			lista_1.setSelection(lista_1.getAdapter().getCount() - 1);	
			c.close();			
			database.close();
		}
		
	}

	
	/**
	 * Deletes every CompDet row of the company, clears the purchase keys on the application object
	 * and every entry field, resets eces to 1 and iv to 0, and hides the tax row. ponerproductos
	 * then sets its own adapter over the empty list and shows a total of "0".
	 */
	private void limpiardatos() {
		
		database = invwizard.getWritableDatabase();
		if (database != null) {
		database.delete("CompDet","Company=?",new String[]{actualCompany});
		database.close();
		}
		
		List<Class1> AdaptadorList3 = new ArrayList<Class1>();
		AdaptadorList3 adapter = new AdaptadorList3(this, AdaptadorList3);
		lista_1.setAdapter(adapter);
		((variable) this.getApplication()).setFacprov("");
		((variable) this.getApplication()).setProv("");
		((variable) this.getApplication()).setPlazo("");
		((variable) this.getApplication()).setTipoC("");
		
		((variable) this.getApplication()).setCodprov("");
		
		((variable) this.getApplication()).setTipoConsecutivo("");
		((variable) this.getApplication()).setiva("");
		TipCon =((variable) this.getApplication()).getTipoConsecutivo();
		((variable) this.getApplication()).setCodPedido("");
		((variable) this.getApplication()).setFechaModificar("");
		((variable) this.getApplication()).setNumCom("");
		((variable) this.getApplication()).setObsComMod("");
		((variable) this.getApplication()).setTipoV("");
		((variable) this.getApplication()).setCambiarFecha("");		
		tview_dcto.setText("");
		fecha1= "";
		tv_iva.setText("");
		tv_subtot1.setText("");
		tview_nit.setText("");
		etprov.setText("");
		text_price.setText("");
		tview_total.setText("0");
		text_DescIni.setText("");			
		text_cant.setText("");		
		text_obsev.setText("");
		text_Fac_Sup.setText("");
		text_Flete.setText("");
		text_diasP.setText("");
		text_DescIni.requestFocus();
		code_Prod = "";
		eces=1;
		iv = 0;
		layiva.setVisibility(View.GONE);
		ponerproductos();
	}


	/**
	 * tview_nit is bound to R.id.tview_1 of the main layout; the separate field tview_1 is
	 * assigned only by dialogs to their own views and never points at this one.
	 */
	private void obtenerComponentes() {
		tv_subtot1 = (TextView) findViewById(R.id.tv_subtot1);
		tv_iva = (TextView) findViewById(R.id.tv_iva);
		textView5 = (TextView) findViewById(R.id.textView5);
		layiva = (LinearLayout) findViewById(R.id.layiva);
		btn_getin = (Button) findViewById(R.id.bt_1);	
		btn_charge = (Button) findViewById(R.id.bt_6);	
		text_price = (EditText) findViewById(R.id.tb_7);	
		etprov = (EditText) findViewById(R.id.etprov);	
		tview_total = (TextView) findViewById(R.id.tview_6);	
		tview_dcto = (TextView) findViewById(R.id.tview_5);
		
		text_DescIni = (EditText) findViewById(R.id.tb_5);
		text_obsev = (EditText) findViewById(R.id.tb_2);	
		text_cant = (EditText) findViewById(R.id.tb_6);	
		text_Fac_Sup = (EditText) findViewById(R.id.tb_13);
		text_Flete = (EditText) findViewById(R.id.tb_10);	
		text_diasP = (EditText) findViewById(R.id.tb_11);	
		lista_1 = (ListView) findViewById(R.id.lst_1);
		tview_nit = (TextView) findViewById(R.id.tview_1);
		btn_search = (ImageButton) findViewById(R.id.imgbt_1);
	}

	/**
	 * Updates titrepor on existing Preferencias rows for the company; if there is no such row
	 * nothing is written and query_tit keeps returning the old value.
	 */
	private void update_tit() {
		database = invwizard.getWritableDatabase();
		if (database != null) {
			String[] parametros = { actualCompany };
			ContentValues contval = new ContentValues();
			contval.put("titrepor", titrepor);
			database.update("Preferencias", contval, "Company=?", parametros);
			database.close();
		}
	}

	/**
	 * Asks for the payment type. The first button sets plazo "0" and the second asks for a number
	 * of days (at most two characters, "1" prefilled); neither starts the save, so the user
	 * presses save again afterwards.
	 */
	public void crearDialogSelect2() {
		final Dialog dialog = new Dialog(Compra_Activity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_save_fra);
		dialog.show();
		TextView tv1 = (TextView) dialog.findViewById(R.id.tview_3);
		tv1.setVisibility(View.VISIBLE);
		tv1.setText(msg54);
		Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
		Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);
		bt_1.setVisibility(View.VISIBLE);
		bt_2.setVisibility(View.VISIBLE);
		bt_1.setText(msg52);
		bt_2.setText(msg53);

		bt_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
				Compra_Activity.this.tipo_Venta="0";
				text_diasP.setText("0");
			}
		});

		bt_2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
				final Dialog dialog = new Dialog(Compra_Activity.this);
				dialog.setTitle(dialog25);
				dialog.setContentView(R.layout.change_table);
				dialog.show();
				
				((TextView) dialog.findViewById(R.id.tview_1)).setText(dialog25);
				final EditText diasPago = (EditText) dialog.findViewById(R.id.tb_1);
				Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
				Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);
				bt_1.setText(optio7);
				diasPago.setFilters(new InputFilter[] {
						   new InputFilter.LengthFilter(2)});
				diasPago.setText("1");
				
				bt_1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if("".equalsIgnoreCase(diasPago.getText().toString())){
					Toast.makeText(getApplicationContext(), msgb74, Toast.LENGTH_LONG).show();
					}else{
					dialog.cancel();
					tipo_Venta = diasPago.getText().toString();
					text_diasP.setText(tipo_Venta);
					}
				}

				});
			 
				bt_2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.cancel();
				}
				});
				
			}
		});
}
	
	/**
	 * On confirm the save button is disabled until onPostExecute enables it again, which stops a
	 * second submit while the task runs, and query_No is set to "facturar" before the task starts
	 * because doInBackground branches on it.
	 */
	public void crearDialogSelect1() {
		final Dialog dialog = new Dialog(Compra_Activity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_save_fra);
		dialog.show();
		TextView tv1 = (TextView) dialog.findViewById(R.id.tview_3);
		tv1.setVisibility(View.VISIBLE);
		tv1.setText(save_apor);
		Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
		Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);
		bt_1.setVisibility(View.VISIBLE);
		bt_2.setVisibility(View.VISIBLE);
		bt_1.setText(msg17);
		bt_2.setText(msg18);

		bt_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
				btn_getin.setEnabled(false);
				enviarmail = "N";
				query_No = "facturar";
				pDialog = new ProgressDialog(Compra_Activity.this);
				pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pDialog.setMessage("Processing...");
				pDialog.setCancelable(false);
				pDialog.setCanceledOnTouchOutside(false);
				pDialog.setMax(100);
				tarea2 = new MiTareaAsincronaDialog();
				tarea2.execute();
				
		
			}
		});

		// Cancel
		bt_2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
			}
		});
}
	/**
	 * Opened from a list tap with the tapped row's values in cantProedi, precioProedi and
	 * nomProedi. The first button edits quantity and price and the second deletes; both match on
	 * code_Prod and Company, so every row with that code is affected.
	 */
	public void crearDialogModificar() {
		final Dialog dialog = new Dialog(Compra_Activity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_save_fra);
		dialog.show();
		TextView tv1 = (TextView) dialog.findViewById(R.id.tview_3);
		tv1.setVisibility(View.VISIBLE);
		tv1.setText(dialSel);
		Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
		Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);
		bt_1.setVisibility(View.VISIBLE);
		bt_2.setVisibility(View.VISIBLE);
		bt_1.setText(optio4);
		bt_2.setText(optio5);

		bt_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
				final Dialog dialog = new Dialog(Compra_Activity.this);
				dialog.setTitle("            "+option4+"            ");
				dialog.setContentView(R.layout.dialog_edit_item_fac);
				dialog.show();
				et_cantidad =  (EditText) dialog.findViewById(R.id.et_cantidad);
				et_precio =  (EditText) dialog.findViewById(R.id.et_precio);
				et_cantidad.setText(cantProedi);
				et_precio.setText(precioProedi);
				tview_1 = (TextView) dialog.findViewById(R.id.tview_1);
				tview_1.setText(nomProedi);
				Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
				Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);
				
				bt_1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Both values must be non-empty; the text is stored as typed, and
					// ponerproductos later reads it with getDouble.
					if("".equalsIgnoreCase(et_cantidad.getText().toString())){
						Toast.makeText(getApplicationContext(), msgb191, Toast.LENGTH_LONG).show();
						}else if("".equalsIgnoreCase(et_precio.getText().toString())){
						Toast.makeText(getApplicationContext(), msgb192, Toast.LENGTH_LONG).show();	
						}
						else{
						database = invwizard.getWritableDatabase();
						if (database != null) {
							String []argu3 ={code_Prod,actualCompany} ;
						ContentValues contval = new ContentValues();
				           contval.put("PRICE", et_precio.getText().toString());
				         contval.put("CANT", et_cantidad.getText().toString());
						database.update("CompDet", contval, "DOCUMENT=? AND Company=?", argu3);
						database.close();
						text_price.setText("");		
						text_cant.setText("");
						ponerproductos();
						dialog.dismiss();
						
						
					}
						}
				}
				});
				 
				bt_2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.cancel();
				}
				});
	
				
			}
		});

		bt_2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
				database = invwizard.getWritableDatabase();
				if (database != null) {
					String []argu3 ={code_Prod,actualCompany} ;
				database.delete("CompDet", "DOCUMENT=? AND Company=?",argu3);
				database.close();
				ponerproductos();
	
				
				}

				
}
		});
	}
	/**
	 * A Bundle keeps the last value put under a key, so facturaP, diasP and flete travel with the
	 * fields from the intent, not with the edited text put a few lines earlier.
	 */
	public void buscar_prov(View view) {
		
		//guardar nit y proveedor para llenar despues 
		
		Intent i = new Intent(getApplicationContext(), Activity_list5.class);
		Bundle bundle = new Bundle();
		bundle.putString("actualCompany", actualCompany);
		bundle.putString("actualCompName", actualCompName);
		bundle.putString("titrepor", "proveedor");
		bundle.putString("actual_Cliente", etprov.getText().toString());
		bundle.putString("emailreg", emailreg);
		bundle.putString("facturaP", text_Fac_Sup.getText().toString());
		bundle.putString("diasP", text_diasP.getText().toString());
		bundle.putString("flete", text_Flete.getText().toString());
		bundle.putString("permisos", permisos);
		bundle.putString("facturaP", facturaP);
		bundle.putString("diasP", diasP);
		bundle.putString("flete", flete);
		bundle.putString("guia", "S");
		bundle.putString("fromform", "guia");
		i.putExtras(bundle);
		startActivity(i);
		finish();
		

	}
	
	/**
	 * A tap clears the entry fields, copies the tapped row's code, name, quantity and price into
	 * the fields used by crearDialogModificar, and opens that dialog.
	 */
	private void setSelectItemListenerListView() {
		lista_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Class1 seleccion = (Class1) parent
						.getItemAtPosition(position);
				
				text_price.setText("");		
				text_DescIni.setText("");				
				text_cant.setText("");	
				code_Prod = "" + seleccion.getrow2f();
				nomProedi = "" + seleccion.getrow5f();
				cantProedi = "" + seleccion.getrow3f();
				precioProedi = "" + seleccion.getrow9f();
				crearDialogModificar();
			}
		});
		}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MNU_OPC1, 0, optio1).setIcon(R.drawable.colorscm);
		menu.add(0, MNU_OPC3, 0, optio3).setIcon(R.drawable.ccleaner);
		menu.add(0, MNU_OPC4, 0, msg49).setIcon(R.drawable.youtube);
		return true;
	}
	
	/**
	 * The first item opens the supplier list and finishes this screen, the second clears the cart,
	 * and the third runs the same video query as bt_8 of dialogFra.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MNU_OPC1:
			Intent i = new Intent(getApplicationContext(), Activity_list5.class);
			Bundle bundle = new Bundle();
			bundle.putString("actualCompany", actualCompany);
			bundle.putString("actualCompName", actualCompName);
			bundle.putString("titrepor", "proveedor");
			bundle.putString("textIni", text_DescIni.getText().toString());
			bundle.putString("emailreg", emailreg);
			bundle.putString("permisos", permisos);
			bundle.putString("guia", "S");
			bundle.putString("fromform", "guia");
			i.putExtras(bundle);
			startActivity(i);
			finish();
			break;
		case MNU_OPC3:
			limpiardatos();
			break;
		case MNU_OPC4:
			query_No = "vervideo";
			
	        pDialog = new ProgressDialog(Compra_Activity.this);
	        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        pDialog.setMessage("Procesando...");
	        pDialog.setCancelable(false);
	        pDialog.setCanceledOnTouchOutside(false);
	        pDialog.setMax(100); 
	        tarea2 = new MiTareaAsincronaDialog();
	        tarea2.execute();
			break;			
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	/**
	 * Called from doInBackground, so it runs off the UI thread. A reply of "-1" or "1" to camp1
	 * "PC" sets query to "PC1" and updates the local registration row; onPostExecute then sees PC1
	 * with guide "S" and goes to Guia_inicio. Exceptions are only logged and leave query
	 * unchanged.
	 */
	private void updateGuia() {
		
		METHOD_NAME = "Cr0096";
		SOAP_ACTION = servhtt+servidor+"/"+METHOD_NAME;
		String NAMESPACE = servhtt+servidor+"/";
		String URL = servhtt+servidor+"/service/ServicioRes.asmx";
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("camp1", camp1);
		request.addProperty("camp2", actualCompany);
		request.addProperty("camp3", "YOUR_SERVICE_KEY");
		request.addProperty("campS", SWB);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE transport = new HttpTransportSE(URL);
		try {
			transport.call(SOAP_ACTION, envelope);
			SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope
					.getResponse();
			res = resultsRequestSOAP.toString();
			if("PC".equalsIgnoreCase(camp1) && ("-1".equalsIgnoreCase(res) || "1".equalsIgnoreCase(res))){		
				query = "PC1";
				act_reg();
				}
		} catch (Exception e) {
			Log.i("donlogi", "pasa5_" + e);
		}
	}
	/**
	 * Rebuilds the stored comment by position. guia keeps its characters 0 to 2 and 4 to 15 with
	 * "1" in place of character 3; the comment keeps character 0, puts "*" at position 1, keeps 2
	 * to 34 and ends with the new guia, so on the 51-character text position 38 becomes "1" and
	 * anything after position 50 is dropped.
	 */
	private void act_reg() {		
		String part1 = guia.substring(0, 3);
		String part2 = guia.substring(4, 16);
		
		String update_value = part1+"1"+part2;		
		database = invwizard.getWritableDatabase();
		if (database != null) {
			String[] parametros = { emailreg };
			ContentValues contval = new ContentValues();
			contval.put("Company", actualCompany);
			if(!"".equalsIgnoreCase(all_comment)){
			String p11 = all_comment.substring(0, 1);
			String p22 = all_comment.substring(2, 35);
			contval.put("Coment", p11+"*"+p22+update_value);
			}
			// Updates the Registro rows whose Mail equals emailreg; with an empty all_comment only
			// Company is written.
			database.update("Registro", contval, "Mail=?", parametros);
			database.close();
			
			
		}
	}
	
	/**
	 * Back goes to Guia_inicio when guide is "S" and to Activity_submenu_3 otherwise, each time
	 * with CLEAR_TOP and with this screen finished; the two targets receive different sets of
	 * extras.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			if(("S").equalsIgnoreCase(guide)){
				Intent i = new Intent(getApplicationContext(),
						Guia_inicio.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Bundle bundle = new Bundle();
				bundle.putString("actualCompany", actualCompany);
				bundle.putString("actualCompName", actualCompName);
				bundle.putString("fromform", fromform);
				bundle.putString("emailreg", emailreg);
				bundle.putString("tipo_Venta", tipo_Venta);
				bundle.putString("actualTipoUser", actualTipoUser);
				bundle.putString("permisos", permisos);
				bundle.putString("facturaP", facturaP);
				bundle.putString("diasP", diasP);
				bundle.putString("flete", flete);
				i.putExtras(bundle);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			}else{
			Intent i = new Intent(getApplicationContext(),
					Activity_submenu_3.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			bundle.putString("actualCompany", actualCompany);
			bundle.putString("actualCompName", actualCompName);
			bundle.putString("fromform", fromform);
			bundle.putString("emailreg", emailreg);
			bundle.putString("actualTipoUser", actualTipoUser);
			bundle.putString("guia", guia);
			bundle.putString("permisos", permisos);
			bundle.putString("tipo_Venta", tipo_Venta);
			i.putExtras(bundle);
			startActivity(i);
			finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Copies the purchase loaded by queryModCom onto the application object so later reloads
	 * through traerdatos show it. The tax rate is set from TipCon, which holds response property
	 * 9, so iva ends up equal to that value and onPostExecute parses it as a number.
	 */
	private void ponerDatoModif() {
		
				 
		((variable) this.getApplication()).setCodprov(codP);
		((variable) this.getApplication()).setProv(nomP);
		((variable) this.getApplication()).setPlazo(tipo_Venta);
		((variable) this.getApplication()).setTipoC(TipCon);
		((variable) this.getApplication()).setTipoConsecutivo(TipCon);
		((variable) this.getApplication()).setiva(TipCon);
		iva=((variable) this.getApplication()).getiva();
		((variable) this.getApplication()).setT_C(TipCon);
		sel=((variable) this.getApplication()).getT_C();
		((variable) this.getApplication()).setFacprov(facpro);		
		((variable) this.getApplication()).setCodPedido(codP);
		((variable) this.getApplication()).setFechaModificar(fecMod);
		((variable) this.getApplication()).setNumCom(nPed);
		((variable) this.getApplication()).setObsComMod(observac);
		((variable) this.getApplication()).setTipoV(tipo_Venta);
		TipCon =((variable) this.getApplication()).getTipoConsecutivo();
		
		
		
	}
	
	
	/**
	 * Reads back the date that ponerFechaCambiada stored; grabarcompra calls this before building
	 * its request.
	 */
	private void traerFechaCambiada() {
		fecha1 =((variable) this.getApplication()).getCambiarFecha();
	}
	
	private void ponerFechaCambiada() {
		((variable) this.getApplication()).setCambiarFecha(fecha1);

	}
	

	/**
	 * doInBackground runs its branch off the UI thread and always returns true, so onPostExecute
	 * always runs its main block and decides only from respQuery, query and query_No. Each branch
	 * that contacts the service sets respQuery; vervideo does not.
	 */
	private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> {
		@Override
		protected Boolean doInBackground(Void... params) {
			// Publishes whatever contador23 holds before the branch starts; each branch sets its
			// own value later.
			reconteo();
	        
			if (query_No.equals("facturar")) {
				grabarcompra();
				if("S".equalsIgnoreCase(guide)){
					camp1 = "PC";
					updateGuia();
			}
		
			}else if("queryMovError".equalsIgnoreCase(query_No)){
				queryMovError();
			}else if (query_No.equals("modCompra")){
				queryModCom();
			}else{
				vervideo();	
			}

			return true;
		}
		
		/**
		 * Sends the purchase number in nroF and treats every child of the reply as one line.
		 * Existing cart rows are deleted only when the first child is read, so an empty reply
		 * keeps the cart and leaves respQuery as it was.
		 */
		private void queryModCom() {
			String NAMESPACE = servhtt + servidor + "/";
			String URL = servhtt + servidor + "/service/ServicioRes.asmx";
			String METHOD_NAME = "Cr0160";
		    String SOAP_ACTION = servhtt + servidor + "/"+METHOD_NAME;
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("camp1", nroF);

			request.addProperty("camp2", actualCompany);
			request.addProperty("camp3", "YOUR_SERVICE_KEY");
			request.addProperty("campS", SWB);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE transport = new HttpTransportSE(URL);

			try {
				transport.call(SOAP_ACTION, envelope);
				SoapObject response = (SoapObject) envelope.getResponse();
				int cantidad = (response.getPropertyCount());
				Class1[] elementos = new Class1[cantidad];
				database = invwizard.getWritableDatabase();
				int fleteint = 0;
				for (int cuenta = 0; cuenta < cantidad; cuenta++) {
					
					contador23 = (int)(cuenta*100)/cantidad+10;
					SoapObject ic = (SoapObject) response.getProperty(cuenta);

				
					if (database != null) {
						if(cuenta==0){
							String []argu3 ={actualCompany};
							database.delete("CompDet","Company=?", argu3);
						}
						ContentValues contval = new ContentValues();						
						
						contval.put("Company", actualCompany);					
						// Property 11 becomes the product code, 2 the description, 3 the price, 4
						// the quantity, 13 the invoice, 8 the days, 9 the tax column, 6 the nit
						// and 7 the supplier.
						contval.put("DOCUMENT", ic.getProperty(11).toString());
						contval.put("DESCR", ic.getProperty(2).toString());
						contval.put("PRICE", ic.getProperty(3).toString());
						contval.put("CANT", ic.getProperty(4).toString());
						contval.put("FACTURA", ic.getProperty(13).toString());
						contval.put("DIAS_P", ic.getProperty(8).toString());
						contval.put("IVA", ic.getProperty(9).toString());
						// fleteint is a running sum, so each row's DATO1 holds the freight of all
						// lines read so far: values 10 and 5 give "10" and then "15".
						// Integer.parseInt throws on a value with decimals, which ends in the
						// catch with respQuery "N".
						if("anyType{}".equalsIgnoreCase(ic.getProperty(12).toString())){
							contval.put("DATO1", "");
						}else {
							fleteint = fleteint + Integer.parseInt(ic.getProperty(12).toString());
							contval.put("DATO1", ""+fleteint);
						}
						contval.put("DATO2", "");
						contval.put("NIT_PROV", ic.getProperty(6).toString());
						contval.put("PROVEEDOR", ic.getProperty(7).toString());
						database.insert("CompDet", null, contval);
					}
					
					// Header values are overwritten on each line, so the last child decides the
					// number, date, supplier, plazo, invoice and observations.
					TipCon =ic.getProperty(9).toString();
					sel =ic.getProperty(9).toString();
					Log.i("loggy","0 - "+ic.getProperty(9).toString());
					nomP =ic.getProperty(7).toString();
					codP =ic.getProperty(6).toString();
					fecMod =ic.getProperty(1).toString();
					tipo_Venta = ic.getProperty(8).toString();
					nPed =ic.getProperty(0).toString();
					facpro =ic.getProperty(13).toString();
					if("anyType{}".equalsIgnoreCase(ic.getProperty(10).toString())){
					observac="";
					}else{
					observac =ic.getProperty(10).toString();
					}
					respQuery = "Y";
					
				}
				
			
				ponerDatoModif();
				database.close();
			} catch (Exception e) {
				Log.i("compra", "error " + e);
				respQuery = "N";
			}
		}
		
		/**
		 * Sends tot2 as BigDecimal(double).toPlainString(), which writes the exact binary value: a
		 * total of 0.1 goes out as 0.1000000000000000055511151231257827021181583404541015625,
		 * while whole numbers such as 1190 stay "1190". It also sends the number of lines from the
		 * last construirString and the supplier nit.
		 */
		private void queryMovError() {		
			out2 = new BigDecimal(tot2).toPlainString();
			
			
			String NAMESPACE = servhtt + servidor + "/";
			String URL = servhtt + servidor + "/service/ServicioRes.asmx";
			String METHOD_NAME = "Cr0196";
		    String SOAP_ACTION = servhtt + servidor + "/"+METHOD_NAME;
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("camp1", actualCompany);
			request.addProperty("camp2", emailreg);
			request.addProperty("camp3", out2);
			request.addProperty("camp4", itemsFac);
			request.addProperty("camp5", "C");
			request.addProperty("camp6", actual_Nit);
			request.addProperty("camp7", "1");
			request.addProperty("camp8", "YOUR_SERVICE_KEY");
			request.addProperty("campS", SWB);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE transport = new HttpTransportSE(URL);
			try {
				transport.call(SOAP_ACTION, envelope);
				SoapObject response = (SoapObject) envelope.getResponse();		
				SoapObject ic = (SoapObject) response.getProperty(0);
				// A status "3" in property 2 counts as found, and property 1 gives the number
				// shown to the user; any other status is "N". Property 0 is kept as the message
				// onPostExecute shows when the answer is "N".
				if("3".equalsIgnoreCase(ic.getProperty(2).toString())){
				consecut = ic.getProperty(1).toString();
				respQuery = "Y";
				}else{					
				respQuery = "N";
				}
				mensaje=ic.getProperty(0).toString();
			} catch (Exception e) {		
				Log.i("compra", "error " + e);
				respQuery = "N";
			}
		}
		/**
		 * The reply is treated as an address and opened with the system view intent; any failure
		 * is only logged.
		 */
		public void vervideo() {
			String NAMESPACE = servhtt+servidor+"/";
			String URL = servhtt+servidor+"/service/ServicioRes.asmx";
			String METHOD_NAME = "Cr0033";
			String SOAP_ACTION = servhtt+servidor+"/"+METHOD_NAME;
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("camp1", VideoNo);
			request.addProperty("camp2", "YOUR_SERVICE_KEY");
			request.addProperty("campS", SWB);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);	
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE transport = new HttpTransportSE(URL);
			contador23 = 50;
			msgboxfinal = opti74;	
			reconteo();
			try {
				transport.call(SOAP_ACTION, envelope);
				SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope
						.getResponse();
				Uri uri = Uri.parse(resultsRequestSOAP.toString());
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (Exception e) {
				Log.i("error", "error consiguiendo nombre del video");
			}	
		}

			
		/**
		 * A new purchase uses Cr0129 and an edit, recognised by a number already shown in
		 * tview_dcto, uses Cr0191; only an edit sends that number as camp1. construirString and
		 * hora_y_fecha run first so cadenaDetFra and fecha are fresh.
		 */
		private void grabarcompra() {		
			construirString();
			hora_y_fecha();
			traerFechaCambiada();	
			String NAMESPACE = servhtt + servidor + "/";
			String URL = servhtt + servidor + "/service/ServicioRes.asmx";
			if("".equalsIgnoreCase(tview_dcto.getText().toString())){
			METHOD_NAME = "Cr0129";
			SOAP_ACTION = servhtt + servidor + "/"+METHOD_NAME;}
			else{
			METHOD_NAME = "Cr0191";
			SOAP_ACTION = servhtt + servidor + "/"+METHOD_NAME;			
			}
			
			
			actual_iva = bank_1_1;
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			Log.i("pailas","0- "+actualCompany);
			Log.i("pailas","1- "+actual_flete);
			Log.i("pailas","2- "+actual_Nit);
			Log.i("pailas","3- "+actual_iva);
			Log.i("pailas","4- "+text_diasP.getText());
			Log.i("pailas","5- "+text_obsev.getText());
			Log.i("pailas","6- "+actual_fact);
			Log.i("pailas","7- "+iva);
			Log.i("pailas","8- "+emailreg);
			Log.i("pailas","9- "+cadenaDetFra);
			Log.i("pailas","10- "+SWB);
			Log.i("pailas","11- "+fecha);
			Log.i("pailas","12- "+fecha1);
			Log.i("pailas","13- "+fecMod);

			if(!"".equalsIgnoreCase(tview_dcto.getText().toString())){
				request.addProperty("camp1", tview_dcto.getText().toString());			
				}
			
			
			request.addProperty("camp2", actualCompany);
			request.addProperty("camp3", actual_flete);
			request.addProperty("camp4", "0");
			request.addProperty("camp5", actual_Nit);
			request.addProperty("camp6", actual_iva);
			request.addProperty("camp7", ""+text_diasP.getText());
			request.addProperty("camp8", ""+text_obsev.getText());
			request.addProperty("camp9", "0");
			request.addProperty("camp10",actual_fact);
			request.addProperty("camp11", "YOUR_SERVICE_KEY");
			request.addProperty("camp12", iva);		
			request.addProperty("camp13", emailreg);		
			request.addProperty("campFinal", cadenaDetFra);
			request.addProperty("campS", SWB);
			// camp16 is the picked date if there is one (with dashes); otherwise an edit sends
			// fecMod from the loaded purchase and a new purchase sends today's fecha, which
			// hora_y_fecha writes without dashes.
			if(!"".equalsIgnoreCase(fecha1) && fecha1!=null){
				request.addProperty("camp16", fecha1);
					
			}else{
				
				if(!"".equalsIgnoreCase(tview_dcto.getText().toString())){
					request.addProperty("camp16", fecMod);
				}else{
					request.addProperty("camp16", fecha);
				}
					

			}
			request.addProperty("camp17", "1");
			request.addProperty("camp18", "A_"+actualizado);

			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE transport = new HttpTransportSE(URL);
			contador23 = 10;
			msgboxfinal = msg50;			
			reconteo();
			try {
				transport.call(SOAP_ACTION, envelope);
				SoapObject response = (SoapObject) envelope.getResponse();		
				SoapObject ic = (SoapObject) response.getProperty(0);
				Log.i("pailass","0- "+ic.getProperty(0).toString());
				Log.i("pailass","1- "+ic.getProperty(1).toString());
				Log.i("pailass","2- "+METHOD_NAME);
				
				// For an edit, property 1 equal to "1" gives "SM", "0" gives "NM" with property 0
				// as the message, and anything else "N". For a new purchase an empty property 1
				// gives "N" and any other value is taken as the new number with "Y".
				if("Cr0191".equalsIgnoreCase(METHOD_NAME)){
					if("1".equalsIgnoreCase(ic.getProperty(1).toString())){
						
					respQuery = "SM";
					consecut = tview_dcto.getText().toString();
			
					}
					else if("0".equalsIgnoreCase(ic.getProperty(1).toString())){
					   msgMod = ic.getProperty(0).toString();
					   respQuery = "NM";
					}else{
					respQuery = "N";	
					}
				}else if("".equalsIgnoreCase(ic.getProperty(1).toString())){
					respQuery = "N";
					
				} else{
					consecut = ic.getProperty(1).toString();			
					respQuery = "Y";
					
				}				
			} catch (Exception e) {
				respQuery = "N";
				Log.i("error", "error graband88o compra"+e);
			}	
		}
		
		/**
		 * The local Calendar named fecha1 shadows the field, so the picked date is untouched.
		 * Month index 0 and day 5 become "01" and "05", and fecha is the year followed by "0105"
		 * with no separators.
		 */
		private void hora_y_fecha() {
	      Calendar fecha1 = Calendar.getInstance();
	      year1 = Integer.toString(fecha1.get(Calendar.YEAR));
	      month1 = Integer.toString(((fecha1.get(Calendar.MONTH))+1));
	      day1 = Integer.toString(fecha1.get(Calendar.DAY_OF_MONTH));
	     ////poniendo 0 a un mes y dia menor a 10
	     if(((fecha1.get(Calendar.MONTH))+1)<10){
			  month1= "0"+Integer.toString((fecha1.get(Calendar.MONTH))+1);
	     }else{
	     month1 = Integer.toString((fecha1.get(Calendar.MONTH))+1);
	     }
	     if(fecha1.get(Calendar.DAY_OF_MONTH)<10){
	   	  day1= "0"+Integer.toString(fecha1.get(Calendar.DAY_OF_MONTH));
	     }else{
	  	 day1 =  Integer.toString(fecha1.get(Calendar.DAY_OF_MONTH));	  
	     }		
	     fecha = year1+month1+day1;
			
			
		}
		

		/**
		 * Runs on the background thread; publishProgress makes onProgressUpdate run on the UI
		 * thread.
		 */
		public void reconteo() {
			this.publishProgress(contador23);
		
		}
		

        /**
         * Reads contador23 and msgboxfinal from the fields rather than from valores. Every start
         * point creates pDialog before execute, which this method needs.
         */
        protected void onProgressUpdate(Integer... valores) {
				pDialog.setProgress(contador23);
				pDialog.setMessage(msgboxfinal);
				pDialog.setCancelable(false);
			    pDialog.setCanceledOnTouchOutside(false);			
        }
		
		/** Se ejecuta antes de empezar en el hilo principal */
		protected void onPreExecute() {
			pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					MiTareaAsincronaDialog.this.cancel(true);
		        }

			});
			pDialog.setProgress(0);
			pDialog.show();
		}


		/**Se ejecuta despues de termina doInBackground*/
		protected void onPostExecute(Boolean result) {
			if (result) {
				btn_getin.setEnabled(true);
				pDialog.dismiss();
				if(query_No.equals("facturar")){
					}
				
				// A loaded purchase fills the number, observations and days and reloads the cart;
				// iva, copied there by ponerDatoModif, must parse as a number.
				if("Y".equalsIgnoreCase(respQuery) && "modCompra".equalsIgnoreCase(query_No)){
					tview_dcto.setText(nPed);
					text_obsev.setText(observac);
					text_diasP.setText(tipo_Venta);
					iv = Double.parseDouble(iva);
					if(iv>0){
						textView5.setText(tviva+":"+iva+"%");
						layiva.setVisibility(View.VISIBLE);	
					}else{
						layiva.setVisibility(View.GONE);
					}
					
					ponerproductos(); 
				}else if("PC1".equalsIgnoreCase(query) && "S".equalsIgnoreCase(guide)){	
					limpiardatos();			
					Toast.makeText(getApplicationContext(),
							lay132, 1).show();	
					Intent i = new Intent(getApplicationContext(),
							Guia_inicio.class);
					Bundle bundle = new Bundle();
					bundle.putString("actualCompany", actualCompany);
					bundle.putString("actualCompName", actualCompName);
					bundle.putString("fromform", fromform);
					bundle.putString("emailreg", emailreg);
					bundle.putString("actualTipoUser", actualTipoUser);
					bundle.putString("permisos", permisos);
					i.putExtras(bundle);
					startActivity(i);
					finish();
				}
			
				// "SM" and "Y" (outside modCompra) clear the cart and close the screen, "NM" shows
				// the server message, and "N" after a save starts a follow-up queryMovError task
				// whose answer decides whether a number or the server message is shown.
				if("SM".equalsIgnoreCase(respQuery)){
					limpiardatos();			
					Toast.makeText(getApplicationContext(),
							msgb194, 1).show();	
					finish();
					
					}else if("Y".equalsIgnoreCase(respQuery) && !"modCompra".equalsIgnoreCase(query_No)){
						Toast.makeText(getApplicationContext(),
								msg13+" N: "+consecut, 1).show();	
						limpiardatos();
						finish();
					}
					else if("NM".equalsIgnoreCase(respQuery)){
					Toast.makeText(getApplicationContext(),
							msgMod, 1).show();	
						}else if("N".equalsIgnoreCase(respQuery)){
							if (query_No.equals("facturar")){
								query_No = "queryMovError";
								 pDialog = new ProgressDialog(Compra_Activity.this);
				   		        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				   		        pDialog.setMessage("Procesando...");
				   		        pDialog.setCancelable(false);
				   		        pDialog.setCanceledOnTouchOutside(false);
				   			  pDialog.setMax(100); 
				  		        tarea2 = new MiTareaAsincronaDialog();
				   		        tarea2.execute();
							}else if("queryMovError".equalsIgnoreCase(query_No)){
							Toast.makeText(getApplicationContext(),mensaje, Toast.LENGTH_LONG).show();
							}else{
							Toast.makeText(getApplicationContext(),optio33, Toast.LENGTH_LONG).show();
							}
					}
			}
		}
	}

	
	private void construirString() {
		itemsFac = 0;
			SQLiteDatabase db = invwizard.getWritableDatabase();
			database = db;
			String []argu3 ={this.actualCompany};
			eces = 1;			
			
					if (db != null) {
						Cursor c = database
								.rawQuery(
										"Select DOCUMENT, DESCR, PRICE, CANT, FACTURA, DIAS_P, IVA, DATO1, DATO2, NIT_PROV, PROVEEDOR From CompDet Where Company =?",
										argu3);
						if (c.moveToFirst()) {
							cadenaDetFra = "1~";
							do {
								itemsFac++;

								// actual_flete is the DATO1 value that ponerproductos left from
								// the last cart row; empty counts as 0, anything else must parse
								// as a number. A zero tot1 gives a share of 0.
								double fleteVal = "".equals(actual_flete) ? 0 : Double.parseDouble(actual_flete);
								// The share is freight * price / tot1, with tot1 from the last
								// ponerproductos: freight 50, price 10 and tot1 90 give 5.56. The
								// quantity comes from getDouble, so "5" is written as "5.0".
								double precioVal = c.getDouble(2);
								BigDecimal TotalVal_C = new BigDecimal(c.getDouble(2));
								String Total_valC = TotalVal_C.toPlainString();
								double value_Condition = Double.parseDouble(Total_valC);
								String valFlete = String.format("%.2f", value_Condition );
								BigDecimal Total_C = new BigDecimal(tot1 == 0 ? 0 : (fleteVal*precioVal)/tot1);
								String Total_val = Total_C.toPlainString();
								double	Total_Cal = Double.parseDouble(Total_val);
				            	String Total_value = String.format("%.2f", Total_Cal );
				            	
								cadenaDetFra=cadenaDetFra+c.getString(0)+"\u00ac"+c.getDouble(3)+"\u00ac"+valFlete+"\u00ac"+Total_value+"\u00ac"+(eces+1)+"~";
								eces++;
								
							} while (c.moveToNext());
						}
						c.close();						
						db.close();
						cadenaDetFra = cadenaDetFra+"\u00a4\u00a4"+(eces-1);
					}
				
			
			
		} 
		
	
	
	  /**
	   * Shown when no company is found; the dialog cannot be dismissed any other way, and its
	   * single button opens MainActivity with fromform "menuppal" and finishes this screen.
	   */
	  private void LostVariable() {
			final Dialog dialog2 = new Dialog(Compra_Activity.this);
			dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog2.setContentView(R.layout.ayuda);
			dialog2.setCancelable(false);
			dialog2.show();
			
			ImageView imgBut1 = (ImageView) dialog2.findViewById(R.id.imgBut1);
			TextView texto_ayuda = (TextView) dialog2.findViewById(R.id.texto_ayuda);
			
			texto_ayuda.setText(getResources().getString(R.string.msgb267));
			
			Button bt_1 = (Button) dialog2.findViewById(R.id.bt_1);
			
			TextView title = (TextView) dialog2.findViewById(R.id.title);		
			title.setVisibility(View.VISIBLE);
			title.setText(getResources().getString(R.string.msgb238));
			
			bt_1.setText(getResources().getString(R.string.option7));
			imgBut1.setVisibility(View.GONE);
			bt_1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog2.cancel();
					Intent intent = new Intent(getApplicationContext(),
							MainActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("fromform", "menuppal");
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				}
			});
	      }
	 
}
