/*
 * Records loan repayments for a single client and sends them to a remote SOAP service. It can also
 * reload an existing payment for editing and export the client's pending loans as a shareable PDF.
 * Pending loans are fetched into empresasList and shown in lista1. Tapping a loan fills the entry
 * fields, and buscar_user stores each payment as a row in the local CobroPrestamoDet table, which
 * lista2 displays. grabar sends those rows, and a background task dispatches on queryN. State that
 * must survive an activity restart, such as the selected client and the payment being edited,
 * lives in the application object.
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.DottedLineSeparator;

import java.io.File;
import java.io.FileOutputStream;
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

public class PagoPrestamo extends Activity {

	String option34, all_comment, T_E, servidor, actualizado, servhtt="http://";

	EditText et_nroP, et_interes, etuser, et_interesD, et_abonoD, val_prestamo;
	EditText et_int_mora, et_int_moraD, et_abono, et_codUser,et_5, et_observ;
	EditText et_nroF, et_1, et_2, et_3, et_4; ImageButton imgbt_1;
	/**
	 * abonoedi, interesedi and intmoraedi hold the values of the lista2 row tapped last, and the
	 * edit dialog pre-fills its fields from them.
	 */
	String abonoedi,abono_1, interesedi, intmoraedi, day1, month1, year1, datetime_final ;
	String consecut, code_pes, totalPagoPrestamo,userEdi, codeEdi, banco, option198;
	/**
	 * When codPres is non-empty the screen is editing an existing payment with that number.
	 * savePagoPrestamo then sends codPres and the stored original total and date instead of the
	 * new ones.
	 */
	String option210, fechaPagoPrestamoEdi, msgb198, codPres;
	String option196, option12, dialSel, msgboxfinal, option216;
	TextView tview_1, tview_2;
	/**
	 * queryN selects which branch MiTareaAsincronaDialog runs ("query_prestamos",
	 * "savePagoPrestamo" or "modPagoPrestamo"), so it must be set before each execute().
	 */
	String queryN = "", option199, option209, option208, option207;
	String option113, option155, option191, option192, emailreg, permisos, adress_Tip;
	String option197, lay49, respQuery, hour1, min1, titulo1, dialog1, msgb197;
	String option211, option4, option5, option6, fecha, msgb74, option3, option7, option193;
	String fromform, msgb222, iva, txt39, txt40, txt41, sel, tipoEmpresa;
	String  obsPagoPrestamoEdi,msgb195,CompName, option230, pedefe,dialog9; double sald_ant = 0;
	Spinner spin, spin_1;ListView lista1, lista2; String chB_101, option33, option194, option213, option229;
	String  ancho_imp, pagweb, msgb196, option94, bancoPagoPrestamoEdi;

	/**
	 * An AsyncTask instance can be executed only once, so every request creates a new tarea2.
	 */
	private MiTareaAsincronaDialog tarea2;String guia; double total=0;
	/**
	 * TAG switches imgbt_1 between opening the client search ("lupa") and adding the current loan
	 * payment ("cargar"). contador23 is the progress value written by the background thread and
	 * read by onProgressUpdate.
	 */
	private ProgressDialog pDialog; String TAG="lupa"; int contador23=0; String out;

	/**
	 * pdfFolder is the base directory for exported PDFs. It is chosen in traerdatos according to
	 * the Android version.
	 */
	File pdfFolder; String actualCompany, passwordreg; String out2; String option217;
	/**
	 * Each method opens its own connection through invwizard and closes it before returning. SWB
	 * is a three-character code cut out of the server record and sent as campS on every SOAP call.
	 */
	SqllocalConjunto invwizard;SQLiteDatabase database; String SWB; String out3, out4;
	String text_fact_1, text_fact_2, text_fact_3, text_fact_4, text_fact_5, text_fact_6;
	/**
	 * cadenaDetFra is the serialized payment detail built by construirString and sent as
	 * campFinal.
	 */
	String cadenaDetFra;	String METHOD_NAME, SOAP_ACTION;
	File pdfFolder2;

	/**
	 * empresasList holds the pending loans last fetched from the server. It feeds lista1 and the
	 * PDF, and dialogFra refuses to export while it is empty.
	 */
	List<Class1> empresasList = new ArrayList<>(); List<Class1> empresasList2 = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Only layout, string resources and the action bar are set up here; all data loading
		// happens in onStart.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pago_prestamos);
		Resources resources = this.getResources();

		// String.format with no arguments returns each resource text as-is, unless the text
		// contains format specifiers.
		titulo1 = String.format(resources.getString(R.string.option195));pagweb = resources.getString(R.string.descweb);
		option34 = String.format(resources.getString(R.string.option34));dialSel = String.format(resources.getString(R.string.dialog1));
		option3 = String.format(resources.getString(R.string.option3));lay49 = String.format(resources.getString(R.string.lay49));
		option6 = String.format(resources.getString(R.string.option6));option7 = String.format(resources.getString(R.string.option7));
		option199 = String.format(resources.getString(R.string.option199));option207 = String.format(resources.getString(R.string.option207));
		option208 = String.format(resources.getString(R.string.option208));option209 = String.format(resources.getString(R.string.option209));
		msgb74 = String.format(resources.getString(R.string.msgb74));option210 = String.format(resources.getString(R.string.option210));
		option196 = String.format(resources.getString(R.string.option196));option12 = String.format(resources.getString(R.string.option12));
		abono_1 = String.format(resources.getString(R.string.abono_1));option113 = String.format(resources.getString(R.string.option113));
		option155 = String.format(resources.getString(R.string.option155));option191 = String.format(resources.getString(R.string.option191));
		option192 = String.format(resources.getString(R.string.option192));option33 = String.format(resources.getString(R.string.option33));
		option197 = String.format(resources.getString(R.string.option197));option198 = String.format(resources.getString(R.string.option198));
		option211 = String.format(resources.getString(R.string.option211)); option4 = String.format(resources.getString(R.string.option4));
		option5 = String.format(resources.getString(R.string.option5));
		option213 = String.format(resources.getString(R.string.option213)); chB_101 = String.format(resources.getString(R.string.chB_101));
		option216 = String.format(resources.getString(R.string.option216)); option217 = String.format(resources.getString(R.string.option217));
		option229 = String.format(resources.getString(R.string.option229)); msgb222 = String.format(resources.getString(R.string.msgb222));
		option194 = String.format(resources.getString(R.string.option194)); dialog9 = String.format(resources.getString(R.string.dialog9));
		option193 = String.format(resources.getString(R.string.option193)); option94 = String.format(resources.getString(R.string.option94));
		option230 = String.format(resources.getString(R.string.option230));msgb195 = String.format(resources.getString(R.string.msgb195));
		msgb197 = String.format(resources.getString(R.string.msgb197)); msgb196 = String.format(resources.getString(R.string.msgb196));
		dialog1 = String.format(resources.getString(R.string.dialog1)); msgb198 = String.format(resources.getString(R.string.msgb198));
		txt39 = String.format(resources.getString(R.string.txt39));txt40 = String.format(resources.getString(R.string.txt40)); txt41 = String.format(resources.getString(R.string.txt41));
		actualizado = String.format(resources.getString(R.string.actualizado));

		// Pan mode keeps the focused input visible above the keyboard without resizing the layout.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		final ActionBar bar = findViewById(R.id.actionbar);
		// The home action opens the URL read from R.string.descweb in an external browser.
		bar.setHomeAction(new ActionBar.Action() {
			public void performAction(View view) {
				Uri uri = Uri.parse(pagweb);startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}public int getDrawable() {return R.drawable.ic_launcher2;}});

		// The extra action opens dialogFra, the menu for PDF export, loading an existing payment,
		// clearing and closing.
		bar.addAction(new ActionBar.Action() {
			public void performAction(View view) {
				dialogFra();
			}public int getDrawable() {
				return R.drawable.click_settings2;}});

		bar.setTitle("POS Mobile   "+titulo1);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// The helper is rebuilt on every start. The connection opened here is closed at once, and
		// later methods open their own.
		invwizard = new SqllocalConjunto(this.getApplicationContext(),"bdconjunto", null);
		database = invwizard.getWritableDatabase();
		if (database != null) {
			database.close(); }

		// Views must be bound before traerdatos writes to them, and verificar_server must run
		// first because the loan fetch started from traerdatos uses servidor, servhtt and SWB.
		obtenerComponentes();
		setSelectItemListenerListView();
		verificar_server();
		traerdatos();
	}

	private void traerdatos() {
		// From Android 11 the app-specific external directory is used. Older versions write to a
		// shared public folder, which createPdf creates if it is missing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			pdfFolder = this.getApplicationContext().getExternalFilesDir("");
		} else {
			pdfFolder = new File(String.valueOf(Environment.getExternalStoragePublicDirectory("/POS_Mobile_Documents")));
		}


		// The stored login credentials are handed to Metodos.datosCompany, which returns one
		// "¬"-separated record for the current company.
		SharedPreferences  prefer2 = this.getApplicationContext().getSharedPreferences("Variables",Context.MODE_PRIVATE);
		emailreg = prefer2.getString("emailreg", ""); passwordreg = prefer2.getString("passwordreg", "");
		String cadena_usuario = Metodos.datosCompany(this.getApplicationContext(), emailreg, passwordreg);
		// The regex also trims spaces around each separator, so "A ¬ B" gives "A" and "B". The
		// record needs at least 13 fields, because index 12 is read.
		List<String> datos_company = Arrays.asList(cadena_usuario.split("\\s*¬\\s*") );
		actualCompany = datos_company.get(0); permisos  = datos_company.get(2); CompName = datos_company.get(6);
		tipoEmpresa = datos_company.get(12); T_E = datos_company.get(12);

		// getExtras() is dereferenced directly, so this activity must be started with an extras
		// bundle.
		Bundle bundle2 = getIntent().getExtras();
		adress_Tip = ((variable) this.getApplication()).getAdress_Tip();
		fromform = bundle2.getString("fromform");

		// A non-empty payment number in the application object means an edit is in progress. The
		// search button is then hidden so the client cannot be changed.
		if (!"".equalsIgnoreCase(((variable)this.getApplication()).getNumPagoPrestamoEdi()) && ((variable)this.getApplication()).getNumPagoPrestamoEdi() != null) {
			codPres = ((variable)this.getApplication()).getNumPagoPrestamoEdi();
			imgbt_1.setVisibility(View.GONE);
		} else { imgbt_1.setVisibility(View.VISIBLE); }

		// Each value is copied only when non-empty, so an empty application value leaves the field
		// as it was.
		if (!"".equalsIgnoreCase(((variable)this.getApplication()).getTotalPagoPrestamo())) { totalPagoPrestamo =((variable)this.getApplication()).getTotalPagoPrestamo(); }
		if ( !"".equalsIgnoreCase(((variable)this.getApplication()).getObsPagoPrestamoEdi())) { et_observ.setText(((variable)this.getApplication()).getObsPagoPrestamoEdi());	}
		if (!"".equalsIgnoreCase(((variable)this.getApplication()).getFechaPagoPrestamoEdi())) {fechaPagoPrestamoEdi =((variable)this.getApplication()).getFechaPagoPrestamoEdi(); }
		if (!"".equalsIgnoreCase(((variable)this.getApplication()).getBancoPagoPrestamoEdi())) { bancoPagoPrestamoEdi =((variable)this.getApplication()).getBancoPagoPrestamoEdi(); }

		if (!"".equalsIgnoreCase(((variable)this.getApplication()).getNomUserPrestamo())) {
			etuser.setText(((variable)this.getApplication()).getNomUserPrestamo()); }
		if (!"".equalsIgnoreCase(((variable)this.getApplication()).getCodUserPrestamo())) {
			et_codUser.setText(((variable)this.getApplication()).getCodUserPrestamo()); }

		// With no client selected the button searches for one. Otherwise the button adds payments
		// and the client's pending loans are fetched at once.
		if ("".equalsIgnoreCase(et_codUser.getText().toString()) || "".equalsIgnoreCase(etuser.getText().toString())) {
			imgbt_1.setBackgroundResource(R.drawable.lupac); TAG="lupa";
		}else {imgbt_1.setBackgroundResource(R.drawable.mas); TAG = "cargar"; queryN = "query_prestamos";
			// pDialog must exist before execute(), because onPreExecute attaches a cancel listener
			// to it and shows it.
			pDialog = new ProgressDialog(this); pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pDialog.setMessage(option34); pDialog.setCancelable(false);pDialog.setCanceledOnTouchOutside(false);
			pDialog.setMax(100); tarea2 = new MiTareaAsincronaDialog(); tarea2.execute(); }

		// The rows already stored in CobroPrestamoDet for this client are listed in lista2
		// straight away, while the loan fetch may still be running.
		ponerproductos();
	}

	private void obtenerComponentes() {
		// Only the views on the main layout are bound here. Dialog views such as et_1 to et_5 are
		// bound when their dialogs open.
		imgbt_1 = findViewById(R.id.imgbt_1);val_prestamo =  findViewById(R.id.val_prestamo); etuser =  findViewById(R.id.etuser);
		et_nroP = findViewById(R.id.et_nroP); et_abono = findViewById(R.id.et_abono); et_interes = findViewById(R.id.et_interes);
		et_int_mora = findViewById(R.id.et_int_mora); et_codUser = findViewById(R.id.et_codUser); et_observ =  findViewById(R.id.et_observ);
		lista1 = findViewById(R.id.lista1); lista2 = findViewById(R.id.lista2);
	}

	public void verificar_server() {
		// The server record needs at least seven "¬"-separated fields, and field 4 needs at least
		// 51 characters. SWB takes characters 48–50, guia 35–50 and ancho_imp 32–33.
		String cadena_usuario2 = Metodos.verificarServer(this.getApplicationContext());
		List<String> datos_company2 = Arrays.asList(cadena_usuario2.split("\\s*¬\\s*") );
		servidor = datos_company2.get(5); servhtt = datos_company2.get(6);
		all_comment = datos_company2.get(4); SWB = all_comment.substring(48, 51);
		guia = all_comment.substring(35, 51); ancho_imp = all_comment.substring(32, 34);
	}

	private void queryBancosL() {
		// The bank names are read for the current company only.
		String[] parametros  = {actualCompany,};
		database = invwizard.getWritableDatabase();
		if (database != null) {
			String SQL1 = "Select DOCUMENT From Banco Where Company =? ";
			Cursor c = database.rawQuery(SQL1, parametros);
			// This local list hides the field of the same name, so filling it leaves the loaded
			// loans untouched.
			List<String> empresasList = new ArrayList<>();
			// The spinner always gets an adapter, which stays empty when no bank row exists.
			if (c.moveToFirst()) { do {
					empresasList.add(c.getString(0));
				} while (c.moveToNext()); }
			c.close(); database.close();
			// spin must already be bound to the bank dialog's spinner, so grabar binds it before
			// calling this.
			ArrayAdapter arrayAdapter = new ArrayAdapter(this.getApplicationContext(), R.layout.spinner_item, empresasList);
			spin.setAdapter(arrayAdapter);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// showDialog calls this only the first time an id is used and reuses the dialog
		// afterwards. Handlers therefore read the fields such as code_pes when they are clicked.
		// Id 1 comes from a lista2 tap and id 2 comes after a PDF is made.
		Dialog dialogo = null;
		switch (id) {
		case 0: dialogo=crearDialogMenu(); break;
		case 1: dialogo=crearDialogModificar(); break;
		case 2: dialogo=compartirFra(); break;
		}
		return dialogo;
	}
	
	private Dialog crearDialogMenu() {
		// The three choices are looking up an existing payment, clearing the screen and closing
		// the menu. The picker's text input reuses the et_nroF field.
		final CharSequence[] items = {chB_101, option3, option6};
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(dialSel);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				String seleccion = (String) items[item];

				// Each time this option is chosen a fresh picker dialog is built, and its bank
				// spinner is hidden.
				if (chB_101.equalsIgnoreCase(seleccion)) { final Dialog dialog2 = new Dialog(PagoPrestamo.this);
					dialog2.setTitle(chB_101); dialog2.setContentView(R.layout.picker3); dialog2.show();
					et_nroF = (EditText) dialog2.findViewById(R.id.et_nroF);et_nroF.setHint(option196);
					tview_2 = (TextView) dialog2.findViewById(R.id.tview_2); tview_2.setVisibility(View.GONE);
					Button bt_1 = (Button) dialog2.findViewById(R.id.bt_1);Button bt_2 = (Button) dialog2.findViewById(R.id.bt_2);

					spin_1 = (Spinner) dialog2.findViewById(R.id.spinner2); spin_1.setVisibility(View.GONE);
					bt_1.setOnClickListener(new View.OnClickListener() { public void onClick(View args0) {
							if ("".equalsIgnoreCase(et_nroF.getText().toString())) {
								Toast.makeText(PagoPrestamo.this.getApplicationContext(), option216, Toast.LENGTH_LONG).show();
							} else { dialog2.dismiss(); codPres = et_nroF.getText().toString();
								pDialog = new ProgressDialog(PagoPrestamo.this); 
								pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
								pDialog.setMessage(option34); pDialog.setCancelable(true);
								pDialog.setCanceledOnTouchOutside(false);
								pDialog.setMax(100); tarea2 = new MiTareaAsincronaDialog();
								queryN = "modPagoPrestamo";tarea2.execute();
							}
							
						}});

					bt_2.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) { dialog2.cancel();}});

				} else if (option3.equalsIgnoreCase(seleccion)) { dialog.cancel();limpiardatos();
				} else { dialog.cancel();}
			}
		});
		return builder.create();
	}


	private Dialog crearDialogModificar() {
		// Holds the edit and delete actions for the lista2 row whose loan number sits in code_pes.
		final CharSequence[] items = {option4, option5};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(dialSel);
		builder.setItems(items, new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int item) {
				String seleccion = (String) items[item]; 
				
				if (option4.equalsIgnoreCase(seleccion)) {
					final Dialog dialog2 = new Dialog(PagoPrestamo.this); String nombre = "            "+option4+"            ";
					dialog2.setTitle(nombre); dialog2.setContentView(R.layout.dialog_edit_item_fac); dialog2.show();
					et_1 = (EditText) dialog2.findViewById(R.id.et_cantidad); et_2 = (EditText) dialog2.findViewById(R.id.et_precio);
					et_3 = (EditText) dialog2.findViewById(R.id.et_3); et_4 = (EditText) dialog2.findViewById(R.id.et_4);
					et_5 = (EditText) dialog2.findViewById(R.id.et_5); tview_1 = (TextView) dialog2.findViewById(R.id.tview_1);
					// The dialog shows the loan number being edited, and et_3, et_4 and et_5 are
					// pre-filled with its payment, interest and late interest.
					tview_1.setText(option196+":"+code_pes);
					et_1.setVisibility(View.GONE);	et_2.setVisibility(View.GONE);
					et_3.setVisibility(View.VISIBLE); et_4.setVisibility(View.VISIBLE);et_5.setVisibility(View.VISIBLE);
					et_3.setHint(abono_1); et_4.setHint(option197); et_5.setHint(option198);
					et_3.setText(abonoedi); et_4.setText(interesedi); et_5.setText(intmoraedi);
					
					Button bt_1 = (Button) dialog2.findViewById(R.id.bt_1);
					Button bt_2 = (Button) dialog2.findViewById(R.id.bt_2);
					bt_1.setOnClickListener(new View.OnClickListener() {
						public void onClick(View args0) {
							// The same rules as buscar_user apply: the payment may not be empty or
							// the literal "0", while interest and late interest may be zero but
							// not empty. A payment of "0.0" passes this check.
							if ("".equalsIgnoreCase(et_3.getText().toString()) || "0".equalsIgnoreCase(et_3.getText().toString())) { 
								Toast.makeText(PagoPrestamo.this.getApplicationContext(), option207, Toast.LENGTH_LONG).show(); 
							} else {
								if ("".equalsIgnoreCase(et_4.getText().toString())) { 
									Toast.makeText(PagoPrestamo.this.getApplicationContext(), option208, Toast.LENGTH_LONG).show(); 
								} else { 
									if ("".equalsIgnoreCase(et_5.getText().toString())) {
										Toast.makeText(PagoPrestamo.this.getApplicationContext(), option209, Toast.LENGTH_LONG).show();
									} else {
										// The filter is company and loan number only, so every
										// local row with that loan number is updated, whatever
										// client it belongs to.
										String [] parametros = {actualCompany, code_pes}; 
										database = invwizard.getWritableDatabase(); 

										if (database != null) {
											ContentValues nuevoRegistro = new ContentValues();
											nuevoRegistro.put("ABONO", et_3.getText().toString());	nuevoRegistro.put("interes", et_4.getText().toString());
											nuevoRegistro.put("interesMora", et_5.getText().toString()); 
											// Values are stored as the typed strings, and
											// ponerproductos refreshes lista2 after the write.
											database.update("CobroPrestamoDet", nuevoRegistro, "Company=? AND PRESTAMO=?", parametros);
											database.close(); ponerproductos(); dialog2.dismiss(); }
									} 
								} 
							} 
						}
					});
					bt_2.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {dialog2.cancel(); }	});
				} else { if (option5.equalsIgnoreCase(seleccion)) { 
						// Delete uses the same company and loan filter and has no confirmation
						// step.
						database = invwizard.getWritableDatabase();
						if (database != null) { String [] parametros = {actualCompany,code_pes};
							database.delete("CobroPrestamoDet", "Company=? AND PRESTAMO=?",parametros); 
							database.close(); ponerproductos(); }
					} 
				}
			}
		});
		return builder.create();
	}
	
	private Dialog compartirFra() {
		// Offers to share the exported PDF, open it in a viewer, or close. The dialog cannot be
		// dismissed by the back button.
		final CharSequence[] items = {msgb195, msgb197, msgb196};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(dialog1); builder.setCancelable(false);
		builder.setItems(items, new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int item) {
				String seleccion = (String) items[item];
				
				if (msgb195.equalsIgnoreCase(seleccion)) { dialog.cancel();
					Intent share = new Intent(Intent.ACTION_SEND); share.setType("application/pdf");
					share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					// This path must equal the one createPdf writes, including the client name
					// taken from etuser, or the file will not be found.
					File fileWithinMyDir = new File(pdfFolder+"/AccountStatus/"+CompName+"_"+msgb222+"_"+option194+"_"+etuser.getText().toString()+".pdf");
					// The authority string has to be the one the FileProvider is registered under,
					// and the provider must expose this folder.
					Uri pdfUri = FileProvider.getUriForFile(PagoPrestamo.this,"abs.android.absoft.com.provider", fileWithinMyDir);
					share.putExtra(Intent.EXTRA_STREAM, pdfUri);
					startActivity(Intent.createChooser(share, msgb195));

				} else {
				if (msgb197.equalsIgnoreCase(seleccion)) { 
					File fileWithinMyDir = new File(pdfFolder+"/AccountStatus/"+CompName+"_"+msgb222+"_"+option194+"_"+etuser.getText().toString()+".pdf");
					Uri uri2 = FileProvider.getUriForFile(PagoPrestamo.this, "abs.android.absoft.com.provider", fileWithinMyDir);
					Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);pdfOpenintent.setDataAndType(uri2,"application/pdf" );
					pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);Intent intent7 = Intent.createChooser(pdfOpenintent, "Open File");
					// Without an app that handles PDFs the chooser cannot start, and the user sees
					// msgb198 instead.
					try { startActivity(intent7); } catch (ActivityNotFoundException e) { Toast.makeText(getApplicationContext(), msgb198, Toast.LENGTH_LONG).show();}
					dialog.cancel();
				} else { if(msgb196.equalsIgnoreCase(seleccion)) { dialog.cancel(); }}}
			} });
		return builder.create();
	}
	
	/**
	 * The buttons for PDF export (bt_1) and loading a payment (bt_2) appear only when the
	 * permission string from the company record contains "95S" or "02Z". Clear and close are
	 * always shown.
	 */
	public void dialogFra() { final Dialog dialog = new Dialog(this); dialog.setTitle(dialSel); dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_save_fra); dialog.show();
		
		tview_1 = (TextView) dialog.findViewById(R.id.tview_1);tview_1.setVisibility(View.GONE);
		tview_2 = (TextView) dialog.findViewById(R.id.tview_2);tview_2.setVisibility(View.GONE);
		
		Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);
		Button bt_3 = (Button) dialog.findViewById(R.id.bt_3);Button bt_4 = (Button) dialog.findViewById(R.id.bt_4);

		bt_2.setText(chB_101);bt_3.setText(option3);bt_4.setText(option6);
		bt_3.setVisibility(View.VISIBLE);bt_4.setVisibility(View.VISIBLE);

		if (permisos.contains("02Z")) { bt_2.setVisibility(View.VISIBLE);}
		if (permisos.contains("95S")) { bt_1.setVisibility(View.VISIBLE);}

		bt_1.setOnClickListener( v->  {
			// Export requires a selected client and at least one loan fetched from the server,
			// because the PDF is built from empresasList.
			if ("".equalsIgnoreCase(etuser.getText().toString()) || "".equalsIgnoreCase(et_codUser.getText().toString()) || empresasList.isEmpty() ) {
				Toast.makeText(PagoPrestamo.this.getApplicationContext(), option229, Toast.LENGTH_LONG).show();
			} else {
				dialog.cancel();
				// Below Android 13 the legacy storage permission is checked. If it is missing,
				// request code 102 is used and onRequestPermissionsResult finishes the export
				// after a grant.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
					if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
						createPdf(); showDialog(2);
					}else{
						ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
					}
				} else{ createPdf(); showDialog(2); }
			}
		});

		// Same flow as the "load payment" item of crearDialogMenu, but the picker's spinner1 is
		// hidden here instead of spinner2.
		bt_2.setOnClickListener(v -> { dialog.cancel();
			final Dialog dialog3 = new Dialog(PagoPrestamo.this); dialog3.setTitle(chB_101);
			dialog3.setContentView(R.layout.picker3); dialog3.show();
			et_nroF = (EditText) dialog3.findViewById(R.id.et_nroF);et_nroF.setHint(option196);
			tview_2 = (TextView) dialog3.findViewById(R.id.tview_2);tview_2.setVisibility(View.GONE);
			Button btAceptar = (Button) dialog3.findViewById(R.id.bt_1);Button btCancelar = (Button) dialog3.findViewById(R.id.bt_2);
			spin_1 = (Spinner) dialog3.findViewById(R.id.spinner1); spin_1.setVisibility(View.GONE);

			// An empty payment number is rejected. Otherwise the number goes into codPres and the
			// "modPagoPrestamo" branch runs in the background.
			btAceptar.setOnClickListener(v1 -> {
				if ("".equalsIgnoreCase(et_nroF.getText().toString())) {Toast.makeText(PagoPrestamo.this.getApplicationContext(), option216, Toast.LENGTH_LONG).show();
				} else { dialog3.dismiss(); codPres = et_nroF.getText().toString();
					pDialog = new ProgressDialog(PagoPrestamo.this); pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					pDialog.setMessage(option34); pDialog.setCancelable(true); pDialog.setCanceledOnTouchOutside(false);
					queryN = "modPagoPrestamo";
					pDialog.setMax(100); tarea2 = new MiTareaAsincronaDialog(); tarea2.execute();
				}});

			btCancelar.setOnClickListener(v1 -> { dialog3.cancel();});
		});

		// Clearing wipes the local rows, the fields and the shared application state (see
		// limpiardatos).
		bt_3.setOnClickListener(v -> {dialog.cancel(); limpiardatos();	});

		bt_4.setOnClickListener(v -> {dialog.cancel();});
	}

	/**
	 * Returns a borderless, unpadded table cell with vertically centred text, so the PDF rows look
	 * like aligned plain text.
	 */
	public PdfPCell getCell(String text, int alignment) {
 		PdfPCell cell = new PdfPCell(new Phrase(text));cell.setPadding(0);
 		cell.setHorizontalAlignment(alignment); cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
 		cell.setBorder(PdfPCell.NO_BORDER);
 		return cell;
 	}

	/**
	 * Order matters: queryTF sets sel, queryFormato looks up the header texts for that sel, and
	 * hora_y_fecha fills datetime_final for the title block.
	 */
	private void createPdf() {queryTF(); queryFormato(); hora_y_fecha();

 		Document doc = new Document(); 

 		// The AccountStatus subfolder is created with mkdir, which works only when pdfFolder
 		// already exists.
 		pdfFolder2 = new File (pdfFolder+"/AccountStatus");
 		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {if (!pdfFolder.exists()) { pdfFolder.mkdir(); }}
 		if (!pdfFolder2.exists()) { pdfFolder2.mkdir(); }

 		// The file name is built from the company name, two fixed labels and the client name, so a
 		// new export for the same client replaces the old file.
 		pedefe = pdfFolder+"/AccountStatus/"+CompName+"_"+msgb222+"_"+option194+"_"+etuser.getText().toString()+".pdf";

 		// The header is text_fact_6, text_fact_1, a title line and the timestamp, each centred and
 		// kept on one page, followed by dotted separators and the client name.
 		try { PdfWriter.getInstance(doc, new FileOutputStream(pedefe));
 		doc.open();
 		Paragraph paragraph = new Paragraph(text_fact_6); paragraph.setKeepTogether(true); paragraph.setAlignment(Element.ALIGN_CENTER); doc.add(paragraph); 
 		paragraph = new Paragraph(text_fact_1); paragraph.setKeepTogether(true); paragraph.setAlignment(Element.ALIGN_CENTER); doc.add(paragraph);
 		paragraph = new Paragraph(msgb222+" "+dialog9); paragraph.setKeepTogether(true); paragraph.setAlignment(Element.ALIGN_CENTER); doc.add(paragraph);
 		paragraph = new Paragraph(datetime_final+"\n"); paragraph.setKeepTogether(true); paragraph.setAlignment(Element.ALIGN_CENTER);
 		DottedLineSeparator separator = new DottedLineSeparator(); separator.setOffset(-2); separator.setGap(2); paragraph.add(separator); paragraph.add("\n"); doc.add(paragraph);
 		paragraph = new Paragraph("\n"+etuser.getText().toString()+"\n"); paragraph.setKeepTogether(true);paragraph.setAlignment(Element.ALIGN_CENTER);
 		paragraph.add(separator); doc.add(paragraph);

  		// There are four equal columns: loan number, loan value, amount paid and balance.
  		PdfPTable table = new PdfPTable(new float[] { 1, 1, 1, 1}); table.setWidthPercentage(100);
 		table.addCell(getCell("\n"+option196, PdfPCell.ALIGN_LEFT)); table.addCell(getCell("\n"+option193, PdfPCell.ALIGN_CENTER)); table.addCell(getCell("\n"+abono_1, PdfPCell.ALIGN_RIGHT)); table.addCell(getCell("\n"+option94, PdfPCell.ALIGN_RIGHT));
 		doc.add(table); paragraph = new Paragraph("");paragraph.setKeepTogether(true); paragraph.setAlignment(Element.ALIGN_CENTER); paragraph.add(separator); doc.add(paragraph);

 		// The format forces '.' for decimals and ',' for thousands whatever the device locale. For
 		// example 1234567.891 becomes "1,234,567.89" and 1000 becomes "1,000".
 		DecimalFormatSymbols simbolos = new DecimalFormatSymbols(); simbolos.setDecimalSeparator('.');	simbolos.setGroupingSeparator(',');
        DecimalFormat formateador = new DecimalFormat("##,##0.##",simbolos); formateador.setGroupingSize(3); double subtotal = 0;
 		// Each loan gets its own one-row table so the rows line up under the header.
 		try {for (int i2=0; i2<empresasList.size(); i2++) {
 	 			out = formateador.format(new BigDecimal(empresasList.get(i2).getrow9f().toString()).doubleValue());
 	 			out2 = formateador.format(new BigDecimal(empresasList.get(i2).getrow10f().toString()).doubleValue());
 	 			// The balance for a row is the loan value minus the amount paid, for example 1000
 	 			// − 400 = 600. The subtotal adds these up, so with a second loan of 500 − 500 = 0
 	 			// the total printed is 600.
 	 			double subtotal1 = Double.parseDouble(empresasList.get(i2).getrow9f().toString()) - Double.parseDouble(empresasList.get(i2).getrow10f().toString());
 				out3 = formateador.format(subtotal1);
 	 			table = new PdfPTable(new float[] { 1, 1, 1, 1}); table.setWidthPercentage(100);
				table.addCell(getCell("\n"+empresasList.get(i2).getrow1f().toString()+"\n", PdfPCell.ALIGN_LEFT));table.addCell(getCell("\n"+out+"\n", PdfPCell.ALIGN_CENTER));
 	 	   		table.addCell(getCell("\n"+out2+"\n", PdfPCell.ALIGN_RIGHT)); table.addCell(getCell("\n"+out3+"\n", PdfPCell.ALIGN_RIGHT));
 				doc.add(table);	subtotal=subtotal+subtotal1; }

 			// The running sum is a double, so the total follows the same rounding rules as each
 			// row.
 			out = formateador.format(new BigDecimal(subtotal).doubleValue());
 			
 			paragraph = new Paragraph("\n"); paragraph.setAlignment(Element.ALIGN_RIGHT); paragraph.setKeepTogether(true); paragraph.add(separator); doc.add(paragraph);
 		    paragraph = new Paragraph(option230+" $: "+out+"\n"); paragraph.setAlignment(Element.ALIGN_RIGHT);
 		    paragraph.setKeepTogether(true); paragraph.add(separator); doc.add(paragraph);

 		  paragraph = new Paragraph("\n\nPOS Mobile www.vendor.example"); paragraph.setKeepTogether(true); paragraph.setAlignment(Element.ALIGN_CENTER); doc.add(paragraph);

		// respQuery is set to "S" only when the whole document was written.
		doc.close(); respQuery = "S"; 
		} catch (Exception e) { Log.e("lklkl", "" + e);		}			   			    
		} catch (Exception e) {
				// The outer catch covers errors such as failing to open the output file. Either
				// way the document is passed to Metodos.cerrarDocumento in the finally block.
				respQuery = "N"; Log.i("error", "imprimir_"+e);
		} finally { Metodos.cerrarDocumento(doc); }
	}

	/**
	 * Looks for the Consecutivos row marked sel = "1" for the company. If several match, the last
	 * one wins. With none, iva becomes "0" and sel becomes "_".
	 */
	private void queryTF() { String[] parametros = {actualCompany, "1"};
 		database = invwizard.getWritableDatabase();
 		
 		if (database != null) {
 			String query = "Select IVA,T_C From Consecutivos Where Company =? AND sel=?";
 			Cursor c = database.rawQuery(query, parametros);
 			// getDouble turns IVA into text such as "19.0", not "19".
 			if (c.moveToFirst()) {
 				do { iva = "" + c.getDouble(0); sel = c.getString(1);
 				} while (c.moveToNext());
 			} else { iva = "0"; sel = "_";} 
 			c.close(); database.close();
 		} 
 	}
 	
 	/**
 	 * sel must already be set by queryTF, because it selects the format row by its T_C value.
 	 */
 	public void queryFormato() { String[] parametros = {actualCompany, sel};
 		database = invwizard.getWritableDatabase();
 		if (database != null) {
 			String query = "Select texto1,texto2,texto3,titulo,Neifra From Consecutivos Where Company =? AND T_C=?";
 			Cursor c = database.rawQuery(query, parametros);
 			if (c.moveToFirst()) {
 				do {
 					// The text "anyType{}", which is how ksoap2 prints an empty SOAP value, is
 					// treated as empty. If no row matches, the text_fact fields keep their earlier
 					// values.
 					if ("anyType{}".equalsIgnoreCase(c.getString(0))) { text_fact_1 = ""; } else { text_fact_1 = c.getString(0);}
 					if ("anyType{}".equalsIgnoreCase(c.getString(1))) { text_fact_2 = ""; } else { text_fact_2 = c.getString(1); }
 					if ("anyType{}".equalsIgnoreCase(c.getString(2))) { text_fact_3 = ""; } else { text_fact_3 = c.getString(2); }
 					if ("anyType{}".equalsIgnoreCase(c.getString(3))) { text_fact_5 = ""; } else { text_fact_5 = c.getString(3); }
 					if ("anyType{}".equalsIgnoreCase(c.getString(4))) { text_fact_6 = ""; } else { text_fact_6 = c.getString(4); }
 					
 				} while (c.moveToNext());
 			}
 			c.close(); database.close();
 		}
 	}

	/**
	 * Resets the screen to a new, empty payment. Both lists are emptied, and both are given
	 * adapters over the now-empty empresasList.
	 */
	private void limpiardatos() {empresasList.clear(); empresasList2.clear(); AdaptadorList16 adapter =new AdaptadorList16(PagoPrestamo.this, empresasList);
	lista1.setAdapter(adapter); AdaptadorList16 adapterA =new AdaptadorList16(PagoPrestamo.this, empresasList);
	lista2.setAdapter(adapterA); database = invwizard.getWritableDatabase(); if (database != null) {
			// Every local detail row of the company is deleted, not just the current client's
			// rows.
			database.delete("CobroPrestamoDet", "Company =?", new String[]{actualCompany});
			database.close();
		}
		((variable)this.getApplication()).setCodUserPrestamo("");((variable)this.getApplication()).setNomUserPrestamo("");
		((variable)this.getApplication()).setNumPagoPrestamoEdi("");((variable)this.getApplication()).setTotalPagoPrestamo("");
		((variable)this.getApplication()).setObsPagoPrestamoEdi("");((variable)this.getApplication()).setFechaPagoPrestamoEdi("");
		((variable)this.getApplication()).setBancoPagoPrestamoEdi("");

		// Besides the on-screen fields, the application-level edit state is reset, so a restart
		// does not reload the old client or payment.
		codeEdi = ""; userEdi = ""; bancoPagoPrestamoEdi = ""; totalPagoPrestamo = "";
		fechaPagoPrestamoEdi = ""; obsPagoPrestamoEdi = ""; etuser.setText(""); et_nroP.setText("");
		et_abono.setText(""); et_interes.setText(""); et_int_mora.setText(""); et_codUser.setText("");
		val_prestamo.setText(""); et_observ.setText("");total=0;
		imgbt_1.setVisibility(View.VISIBLE); imgbt_1.setBackgroundResource(R.drawable.lupac); TAG="lupa";
	}

	/**
	 * Tapping a pending loan in lista1 copies its number, value, suggested payment and interest
	 * into the entry fields. Late interest defaults to "0".
	 */
	private void setSelectItemListenerListView() { lista1.setOnItemClickListener(new AdapterView.OnItemClickListener() { public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
        	
        	Class1 item = (Class1) arg0.getItemAtPosition(position); 
        	// Converting through BigDecimal and toPlainString avoids exponent notation, so a value
        	// such as "1.5E+3" is shown as 1500.
        	et_nroP.setText(new BigDecimal(item.getrow8f()).toPlainString());val_prestamo.setText(new BigDecimal(item.getrow9f()).toPlainString());
        	et_abono.setText(new BigDecimal(item.getrow13f()).toPlainString()); et_interes.setText(new BigDecimal(item.getrow11f()).toPlainString());
        	et_int_mora.setText("0");
        }
        });
		
		// Tapping a stored payment in lista2 remembers its loan number and amounts, then opens the
		// edit/delete dialog (id 1).
		lista2.setOnItemClickListener(new AdapterView.OnItemClickListener() { public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
        	
        	Class1 item = (Class1) arg0.getItemAtPosition(position);
        	code_pes = item.getrow6f()+""; abonoedi = item.getrow7f()+"";
        	interesedi = item.getrow8f()+""; intmoraedi = item.getrow9f()+"";
        	showDialog(1);
        }
        });
	}
	
	/**
	 * Saving needs a selected client and at least one payment in lista2. A bank must then be
	 * chosen before the "savePagoPrestamo" task starts.
	 */
	public void grabar(View v) {
		if ("".equalsIgnoreCase(etuser.getText().toString()) || "".equalsIgnoreCase(et_codUser.getText().toString())) {
			Toast.makeText(PagoPrestamo.this.getApplicationContext(), option199, Toast.LENGTH_LONG).show();
		} else {
			if (lista2.getCount() == 0) {Toast.makeText(PagoPrestamo.this.getApplicationContext(), option211, Toast.LENGTH_LONG).show(); }
			else {Toast.makeText(PagoPrestamo.this.getApplicationContext(), msgb74, Toast.LENGTH_LONG).show();
				final Dialog dialog2 = new Dialog(PagoPrestamo.this); dialog2.setTitle(msgb74);dialog2.setContentView(R.layout.banks_invoices);dialog2.show();
				// spin is bound before queryBancosL, because that method sets the adapter on the
				// field spin.
				spin = (Spinner) dialog2.findViewById(R.id.spinner1);Button bt_1 = (Button) dialog2.findViewById(R.id.bt_1); queryBancosL();

				// When editing, the bank stored with the original payment is preselected if it is
				// in the list.
				if (!"".equalsIgnoreCase(bancoPagoPrestamoEdi)) {
					if (bancoPagoPrestamoEdi != null) {
						ArrayAdapter myAdap = (ArrayAdapter) spin.getAdapter();
						int spinnerPosition = myAdap.getPosition(bancoPagoPrestamoEdi);
						spin.setSelection(spinnerPosition);	} }
				bt_1.setOnClickListener(new View.OnClickListener() { public void onClick(View arg0) {
					TextView miSpinner = (TextView) spin.getSelectedView();
					// no bank loaded leaves the spinner without a selected view
					banco = miSpinner == null ? "" : miSpinner.getText().toString();
					// An empty choice keeps the dialog open. Otherwise the dialog closes and the
					// save runs in the background.
					if ("".equalsIgnoreCase(banco)) { Toast.makeText(PagoPrestamo.this.getApplicationContext(), msgb74, Toast.LENGTH_LONG).show();
					} else { dialog2.cancel(); queryN = "savePagoPrestamo";
						pDialog = new ProgressDialog(PagoPrestamo.this); pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
						pDialog.setMessage(option34); pDialog.setCancelable(true);pDialog.setCanceledOnTouchOutside(false);
						pDialog.setMax(100); tarea2 = new MiTareaAsincronaDialog();	tarea2.execute(); }
					} 
				});
			} 
		}
	}

	/**
	 * In "cargar" mode the entered payment is checked and stored locally. In "lupa" mode a client
	 * search screen opens and this activity finishes, so onStart runs again from scratch when it
	 * is reopened.
	 */
	public void buscar_user(View view) { 
		if ("cargar".equalsIgnoreCase(TAG)) {
			if ("".equalsIgnoreCase(etuser.getText().toString()) || "".equalsIgnoreCase(et_codUser.getText().toString())) {
				Toast.makeText(PagoPrestamo.this.getApplicationContext(), option199, Toast.LENGTH_LONG).show();
			} else {
				if ("".equalsIgnoreCase(et_nroP.getText().toString())) { Toast.makeText(PagoPrestamo.this.getApplicationContext(), option210, Toast.LENGTH_LONG).show();
				} else { if ("".equalsIgnoreCase(et_abono.getText().toString()) || "0".equalsIgnoreCase(et_abono.getText().toString())) { 
						Toast.makeText(PagoPrestamo.this.getApplicationContext(), option207, Toast.LENGTH_LONG).show(); 
					} else { 
						if ("".equalsIgnoreCase(et_interes.getText().toString())) { Toast.makeText(PagoPrestamo.this.getApplicationContext(), option208, Toast.LENGTH_LONG).show(); 
						} else { if ("".equalsIgnoreCase(et_int_mora.getText().toString())) { 
								Toast.makeText(PagoPrestamo.this.getApplicationContext(), option209, Toast.LENGTH_LONG).show();
							} else { grabarSqlite(); et_abono.setText(""); et_nroP.setText(""); val_prestamo.setText(""); et_interes.setText("");
								et_int_mora.setText(""); 
							} 
						} 
					} 
				} 
			} 
		}else {
			// The search screen gets the list type and the name typed so far as its starting
			// filter.
			Intent i1 = new Intent(this, Activity_list5.class);
			Bundle b = new Bundle();
			b.putString("titrepor", "userPrestamo2");
			b.putString("textIni", etuser.getText().toString());
			i1.putExtras(b); startActivity(i1); finish(); }
		
	}

	/**
	 * Adds one local detail row from the entry fields. saldo_anterior is left empty and CLIENTE
	 * repeats the name.
	 */
	private void grabarSqlite() {
		database = invwizard.getWritableDatabase(); if (database != null) {
			ContentValues nuevoRegistro = new ContentValues();
			nuevoRegistro.put("Company", actualCompany); nuevoRegistro.put("PRESTAMO", et_nroP.getText().toString());
			nuevoRegistro.put("vr_prestamo", val_prestamo.getText().toString()); nuevoRegistro.put("DOCUMENT", et_codUser.getText().toString());
			nuevoRegistro.put("NAME", etuser.getText().toString()); nuevoRegistro.put("ABONO", et_abono.getText().toString());
			nuevoRegistro.put("saldo_anterior", ""); nuevoRegistro.put("CLIENTE", etuser.getText().toString());
			nuevoRegistro.put("interes", et_interes.getText().toString()); nuevoRegistro.put("interesMora", et_int_mora.getText().toString());
			// No existing row for the same loan is checked, so adding the same loan twice gives
			// two rows, and both are counted in the total sent.
			database.insert("CobroPrestamoDet", null, nuevoRegistro); database.close(); ponerproductos();

		}
	}

	/**
	 * Lists the current client's local payment rows in lista2. When there are none, an empty
	 * adapter is still set so old rows disappear.
	 */
	private void ponerproductos() { String[] parametros = {actualCompany, et_codUser.getText().toString()};
	database = invwizard.getWritableDatabase();	if (database != null) {
			String query = "Select Company, PRESTAMO, vr_prestamo, DOCUMENT, NAME, ABONO, saldo_anterior, CLIENTE, interes, interesMora From CobroPrestamoDet Where Company=? AND DOCUMENT=?";
			Cursor c = database.rawQuery(query, parametros);
			List<Class1> reportes2 = new ArrayList<>();
			// The same fixed-separator format as the PDF is used, so for example 2500.5 is shown
			// as "2,500.5".
			DecimalFormatSymbols simbolos = new DecimalFormatSymbols(); simbolos.setDecimalSeparator('.');simbolos.setGroupingSeparator(',');
	        DecimalFormat formateador = new DecimalFormat("##,##0.##",simbolos); formateador.setGroupingSize(3);
 			
 			if (c.moveToFirst()) {
 				do {
 					out = formateador.format(new BigDecimal(c.getDouble(5)).doubleValue());
 		 			out2 = formateador.format(new BigDecimal(c.getDouble(8)).doubleValue());
 		 			out3 = formateador.format(new BigDecimal(c.getDouble(9)).doubleValue());
 		 			
 		 			// Each item carries display strings with labels, the "prestamoAbonar" tag, and
 		 			// the raw loan number and amounts as plain strings.
 		 			reportes2.add(new Class1(option196+c.getString(1), abono_1+"$:"+out,option197+":"+out2,
 		 					option198+"$:"+out3, "prestamoAbonar", c.getString(1),c.getDouble(5)+"", c.getDouble(8)+"", c.getDouble(9)+"", "", "" ));
 		 			
 		 		} 
 			while (c.moveToNext());	
 			AdaptadorList16 adapter5 =new AdaptadorList16(this, reportes2);
 			lista2.setAdapter(adapter5); 
 			} else { AdaptadorList16 adapter5 =new AdaptadorList16(this, reportes2); lista2.setAdapter(adapter5); }
 			c.close(); database.close();
 		}
	}

	/**
	 * Builds two forms of the current time. datetime_final is made before any padding, so day 5,
	 * month 3, hour 9 and minute 7 give "5/3/<year> 9:7".
	 */
	private void hora_y_fecha() { Calendar c = Calendar.getInstance();
		year1 = Integer.toString(c.get(Calendar.YEAR));month1 = Integer.toString(c.get(Calendar.MONTH)+1);
		day1  = Integer.toString(c.get(Calendar.DAY_OF_MONTH)); hour1 = Integer.toString(c.get(Calendar.HOUR_OF_DAY));
		min1  = Integer.toString(c.get(Calendar.MINUTE)); datetime_final = day1+"/"+month1+"/"+year1+" "+hour1+":"+min1;
		// For the compact date the month and day are zero-padded afterwards, so the same example
		// gives fecha "<year>0305", which savePagoPrestamo sends for new payments.
		if ((c.get(Calendar.MONTH)+1)<10) {month1="0"+Integer.toString(c.get(Calendar.MONTH)+1);
		}else {month1=Integer.toString(c.get(Calendar.MONTH)+1); } if (c.get(Calendar.DAY_OF_MONTH)<10){
			day1="0"+Integer.toString(c.get(Calendar.DAY_OF_MONTH));
		}else {day1=Integer.toString(c.get(Calendar.DAY_OF_MONTH)); } fecha = year1+month1+day1;
	} 
	
	/**
	 * Runs on the UI thread after the task swaps in a new loan list, and binds lista1 to it.
	 */
	private void poneritems() { AdaptadorList16 adapter =new AdaptadorList16(PagoPrestamo.this, empresasList);lista1.setAdapter(adapter); }
 	
	// Builds the detail string: one "~"-terminated row per payment, fields separated by "¬", then "¤¤" and the row count
	private void construirString() { 	database = invwizard.getWritableDatabase();
 		// Only rows for the current company and client are serialized, in the order the cursor
 		// returns them.
 		String query = "Select PRESTAMO, vr_prestamo, ABONO,saldo_anterior,interes,interesMora From CobroPrestamoDet Where Company =? AND DOCUMENT=? ";
 		// total is reset and rebuilt from the ABONO column, so it always matches the rows
 		// serialized.
 		String[] parametros = {actualCompany, et_codUser.getText().toString()};  total=0; 
 		if (database != null) {
 			Cursor c = database.rawQuery(query, parametros); 
 			int contador = 1;
 			// Example with two rows, loan "12" paying 100 with 5 interest and 0 late interest, and
 			// loan "13" paying 50, 2, 1: the result is
 			// "1~12¬100.0¬5.0¬0.0¬0¬2~13¬50.0¬2.0¬1.0¬0¬3~¤¤2" and total is 150.0.
 			if (c.moveToFirst()) {cadenaDetFra="1~";do { total= total+ c.getDouble(2); 
 				cadenaDetFra = cadenaDetFra+c.getString(0).toString().trim() + "¬" + c.getDouble(2)+"¬"+c.getDouble(4)+ "¬" +c.getDouble(5) +"¬" +0+"¬"+ (contador+1) +"~";
 		contador++; } while (c.moveToNext()); 
 			} c.close();
 			database.close();
 	 		// When no row matches, cadenaDetFra keeps its previous value and only "¤¤0" is
 	 		// appended.
 	 		cadenaDetFra =cadenaDetFra+"¤¤"+(contador-1);
 		}
 		}

	/**
	 * Copies the payment just loaded from the server into the application object, where traerdatos
	 * reads it back after the activity restarts.
	 */
	private void ponerDatosModificar() {
		((variable)this.getApplication()).setNomUserPrestamo(userEdi);
		((variable)this.getApplication()).setCodUserPrestamo(codeEdi);
		((variable)this.getApplication()).setNumPagoPrestamoEdi(codPres);
		((variable)this.getApplication()).setTotalPagoPrestamo(totalPagoPrestamo);
		((variable)this.getApplication()).setObsPagoPrestamoEdi(obsPagoPrestamoEdi);
		((variable)this.getApplication()).setFechaPagoPrestamoEdi(fechaPagoPrestamoEdi);
		((variable)this.getApplication()).setBancoPagoPrestamoEdi(bancoPagoPrestamoEdi);
	}

 	/**
 	 * Runs one SOAP request off the UI thread, chosen by queryN. Results travel back through
 	 * fields such as respQuery, consecut, empresasList and the edit fields, and onPostExecute acts
 	 * on them.
 	 */
 	private class MiTareaAsincronaDialog extends AsyncTask<Void,Integer,Boolean> { public void reconteo() { publishProgress(contador23);}

 		/**
 		 * An early progress update makes onProgressUpdate disable cancelling. Only before that can
 		 * the user cancel the dialog.
 		 */
 		protected Boolean doInBackground(Void... params) { reconteo();

			if (queryN.equals("query_prestamos")) { queryPrestamos();
			} else if ("savePagoPrestamo".equalsIgnoreCase(queryN)) { savePagoPrestamo();
			} else if ("modPagoPrestamo".equalsIgnoreCase(queryN)) { queryModPagoPrestamo(); 
			} 
			// doInBackground always returns true. Success or failure is carried in respQuery
			// instead.
			return true; }

 		/**
 		 * Replaces all local detail rows of the company with the lines of payment codPres as
 		 * returned by the server.
 		 */
 		private void queryModPagoPrestamo() {
			database = invwizard.getWritableDatabase();
			if (database != null) { String [] parametros ={actualCompany};
				// The wipe happens before the call, so a failed request leaves the local table
				// empty.
				database.delete("CobroPrestamoDet", "Company =?", parametros);
				database.close(); }

			String METHOD_NAME="Cr0171";
			String NAMESPACE = servhtt+servidor+"/";
			String URL = servhtt+servidor+"/service/ServicioRes.asmx";
			String SOAP_ACTION = servhtt+servidor+"/"+METHOD_NAME;

			SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
			soapObject.addProperty("camp1", codPres); soapObject.addProperty("camp2", actualCompany);
			soapObject.addProperty("camp3", "YOUR_SERVICE_KEY"); soapObject.addProperty("campS", SWB);
			// The envelope is SOAP 1.1 in .NET mode, matching the .asmx endpoint built above.
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); envelope.dotNet = true;
			envelope.setOutputSoapObject(soapObject);
			HttpTransportSE httpTransportSE = new HttpTransportSE(URL);
			try { httpTransportSE.call(SOAP_ACTION, envelope);SoapObject response = (SoapObject ) envelope.getResponse();
				int numego = response.getPropertyCount();//Devuelve el número de propiedades del objeto
				Class1[] empresasArray = new Class1[numego]; 
				database = invwizard.getWritableDatabase();
			 	// Progress runs from 10 up to 10 + (n−1)·100/n. With 4 lines it reports 10, 35, 60
			 	// and 85.
			 	for ( int ii = 0; ii < numego; ii ++){ contador23 = (ii*100 / numego) + 10;
					SoapObject pii = (SoapObject) response.getProperty(ii); if (database != null) {
						ContentValues registro = new ContentValues();
						registro.put("Company", actualCompany);
						registro.put("PRESTAMO", pii.getProperty(7).toString());
						registro.put("vr_prestamo", "");
						registro.put("DOCUMENT", pii.getProperty(1).toString());
						registro.put("NAME", pii.getProperty(2).toString());
						registro.put("ABONO", pii.getProperty(8).toString());
						registro.put("saldo_anterior", "");
						registro.put("CLIENTE",  pii.getProperty(2).toString());
						registro.put("interes",  pii.getProperty(9).toString());
						registro.put("interesMora",  pii.getProperty(10).toString());
						database.insert("CobroPrestamoDet", null, registro);	}

					// The header values are repeated on every line, so each line overwrites them
					// and the last line's values remain.
					codeEdi = pii.getProperty(1).toString();
					userEdi = pii.getProperty(2).toString();
					bancoPagoPrestamoEdi = pii.getProperty(3).toString();
					totalPagoPrestamo = pii.getProperty(4).toString();
					fechaPagoPrestamoEdi = pii.getProperty(6).toString();
					
					if ("anyType{}".equalsIgnoreCase(pii.getProperty(5).toString())) {obsPagoPrestamoEdi = ""; } else {
						obsPagoPrestamoEdi = pii.getProperty(5).toString(); }
					
				// respQuery becomes "Y" only when at least one line arrived. An empty response
				// leaves it unchanged.
				ponerDatosModificar(); respQuery = "Y";	}
			 	database.close();
				} catch (Exception e) { Log.i("dev","errorsirijillo "+e); respQuery = "N"; 
				if (database != null && database.isOpen()) { database.close(); }
			}
		}
		/**
		 * Builds the date and the detail string first, because both are sent in the request.
		 */
		private void savePagoPrestamo() { hora_y_fecha(); construirString();

			String NAMESPACE = servhtt+servidor+"/";
			String URL = servhtt+servidor+"/service/ServicioRes.asmx";
			METHOD_NAME="Cr0168N";
			SOAP_ACTION = servhtt+servidor+"/"+METHOD_NAME;

			SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

			Log.i("Grogi", "1: "+emailreg); Log.i("Grogi", "2: "+actualCompany);
			Log.i("Grogi", "3: "+actualCompany+"_"+et_codUser.getText().toString());	Log.i("Grogi", "4: "+actualCompany+banco);
			Log.i("Grogi", "5: "+total); Log.i("Grogi", "6: "+et_observ.getText().toString());
			Log.i("Grogi", "7: "+fecha); Log.i("Grogi", "8: "+0); Log.i("Grogi", "9: "+"");
			Log.i("Grogi", "11: "+"A_"+actualizado); Log.i("Grogi", "campFinal: "+cadenaDetFra);

			soapObject.addProperty("camp1", emailreg); soapObject.addProperty("camp2", actualCompany);
			// A new payment sends the company-prefixed client code. An edit sends an empty code,
			// because the payment number identifies the client.
			if (codPres == null || "".equalsIgnoreCase(codPres)){
				soapObject.addProperty("camp3", actualCompany+"_"+et_codUser.getText().toString());
			} else { soapObject.addProperty("camp3", "");}

			soapObject.addProperty("camp4", actualCompany+banco);
			// A new payment sends the total summed from the local rows. An edit sends the total
			// stored when it was loaded, even if lines were changed.
			if (codPres == null || "".equalsIgnoreCase(codPres)){ soapObject.addProperty("camp5", total+"");
			} else { 
				soapObject.addProperty("camp5", totalPagoPrestamo+"");}

			soapObject.addProperty("camp6", et_observ.getText().toString());
			if (codPres == null || "".equalsIgnoreCase(codPres)){ soapObject.addProperty("camp7", fecha);
			} else { soapObject.addProperty("camp7", fechaPagoPrestamoEdi); }

			soapObject.addProperty("campFinal", cadenaDetFra);
			// camp8 is "0" for a new payment and "1" for an edit, and camp9 carries the number
			// being edited.
			if (codPres == null || "".equalsIgnoreCase(codPres)){ soapObject.addProperty("camp8", "0"); } else { soapObject.addProperty("camp8", "1"); }
			if (codPres == null || "".equalsIgnoreCase(codPres)){ soapObject.addProperty("camp9", "");} else { soapObject.addProperty("camp9", codPres); }

			soapObject.addProperty("camp10", "YOUR_SERVICE_KEY");
			soapObject.addProperty("camp11", "A_"+actualizado);
			soapObject.addProperty("campS", SWB);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);envelope.dotNet = true;
			envelope.setOutputSoapObject(soapObject);
			HttpTransportSE httpTransportSE = new HttpTransportSE(URL);
			// Progress is set to 10 before the call. No further progress is reported for a save.
			contador23  = 10; msgboxfinal = option34; reconteo();
			try { httpTransportSE.call(SOAP_ACTION, envelope);
				SoapObject response = (SoapObject ) envelope.getResponse();
				SoapObject ic = (SoapObject)response.getProperty(0);
				// The first property of the response holds the result row, whose property 1 is the
				// payment number. Empty means failure, "Y" means a new payment saved and "SM"
				// means an edit saved.
				if ("".equalsIgnoreCase(ic.getProperty(1).toString())){ respQuery = "N";
				} else {
					if (codPres == null || "".equalsIgnoreCase(codPres)){
						consecut = ic.getProperty(1).toString(); respQuery = "Y";
					} else { consecut = ic.getProperty(1).toString();
						 respQuery = "SM"; }
				} 
				} catch (Exception e) { Log.i("error", "error grabando factura"+e); respQuery = "N"; }
		}

		
		/**
		 * Fetches the pending loans of the selected client, identified by the company code
		 * followed by "_" and the client code.
		 */
		private void queryPrestamos() {String NAMESPACE = servhtt+servidor+"/";String URL = servhtt+servidor+"/service/ServicioRes.asmx";
			String METHOD_NAME="Cr0167";
			String SOAP_ACTION = servhtt+servidor+"/"+METHOD_NAME;

			SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
			soapObject.addProperty("camp1", actualCompany);
			soapObject.addProperty("camp2", actualCompany+"_"+et_codUser.getText().toString());
			soapObject.addProperty("camp3", "YOUR_SERVICE_KEY");
			soapObject.addProperty("campS", SWB);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); envelope.dotNet = true;
			envelope.setOutputSoapObject(soapObject);
			HttpTransportSE httpTransportSE = new HttpTransportSE(URL);
			try { httpTransportSE.call(SOAP_ACTION, envelope);SoapObject response = (SoapObject ) envelope.getResponse();
				int numego = response.getPropertyCount();//Devuelve el número de propiedades del objeto	
				Class1[] empresasArray = new Class1[numego];
				// A new list is filled and then swapped in, so a reload never duplicates loans and
				// the list shown in lista1 is not changed off the UI thread.
				msgboxfinal = option34; List<Class1> nuevosPrestamos = new ArrayList<>();
				// Each loan posts a progress update computed as in queryModPagoPrestamo.
				for ( int ii = 0; ii < numego; ii ++){ contador23 = (ii*100 / numego) + 10; reconteo();
					SoapObject pii = (SoapObject) response.getProperty(ii);
					DecimalFormatSymbols simbolos = new DecimalFormatSymbols(); simbolos.setDecimalSeparator('.');simbolos.setGroupingSeparator(',');
			        DecimalFormat formateador = new DecimalFormat("##,##0.##",simbolos); formateador.setGroupingSize(3);

					// The balance is the loan value minus the amount paid, for example "1000" and
					// "400" give 600.0. Non-numeric values throw an exception, and the catch turns
					// that into respQuery "N".
					double res1 = Double.parseDouble(pii.getProperty(1).toString()) - Double.parseDouble(pii.getProperty(2).toString());

			        out = formateador.format(new BigDecimal(pii.getProperty(1).toString()).doubleValue());
					out2 = formateador.format(new BigDecimal(pii.getProperty(2).toString()).doubleValue());
					out3 = formateador.format(new BigDecimal(pii.getProperty(6).toString()).doubleValue());
					
					// Each item holds labelled, formatted display text followed by the raw loan
					// number, value, paid amount and field 6, the "prestamoPendiente" tag and the
					// balance.
					nuevosPrestamos.add(new Class1(option196+pii.getProperty(0).toString(),option12+"$:"+out, abono_1+"$:"+out2,
							option113+":"+pii.getProperty(3).toString(), option155+":"+pii.getProperty(4).toString() ,
							option191+":"+pii.getProperty(5).toString(), option192+"$:"+out3,pii.getProperty(0).toString(),
							pii.getProperty(1).toString(),pii.getProperty(2).toString(),pii.getProperty(6).toString(),
									"prestamoPendiente", res1+"","","" ));
					
				} empresasList = nuevosPrestamos; respQuery = "S"; }
				catch (Exception e) {Log.i("dev", "error "+e); respQuery = "N"; }
		} 

		@Override
		protected void onProgressUpdate(Integer... values) { pDialog.setProgress(contador23);pDialog.setMessage(msgboxfinal);
			pDialog.setCancelable(false);	pDialog.setCanceledOnTouchOutside(false);}
		
		@Override
		protected void onPreExecute() { pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface arg0) { cancel(true);}});pDialog.setProgress(0);  pDialog.show();}
 		
		@Override
		protected void onPostExecute(Boolean result) { if (result) { pDialog.dismiss();if (!(queryN.equals("facturar"))) {
				if ("modPagoPrestamo".equalsIgnoreCase(queryN)) { Intent intent = getIntent();finish();startActivity(intent);}
				}
			// respQuery is a field that persists between tasks, so a branch that does not set it
			// reuses the previous value. "N" shows an error, "Y" after a save shows the new number
			// and clears the screen, "S" shows the loans, and "SM" clears and confirms the edit.
			if ("N".equalsIgnoreCase(respQuery)) {Toast.makeText(PagoPrestamo.this.getApplicationContext(), option33, Toast.LENGTH_LONG).show();
			} else{ if ("savePagoPrestamo".equalsIgnoreCase(queryN) && "Y".equalsIgnoreCase(respQuery)) {
					Toast.makeText(PagoPrestamo.this.getApplicationContext(), option213+"#:"+consecut, Toast.LENGTH_LONG).show(); limpiardatos();
				}else {if("S".equalsIgnoreCase(respQuery)){ poneritems();
				} else { if("SM".equalsIgnoreCase(respQuery)){ limpiardatos();
					Toast.makeText(PagoPrestamo.this.getApplicationContext(), option217+codPres, Toast.LENGTH_LONG).show(); 
				}}}}}}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 100:   if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { return;
			}else { if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.BLUETOOTH_CONNECT)) {
					dialogPerm(new String[]{android.Manifest.permission.BLUETOOTH_CONNECT}, 100);break; }
				Toast.makeText(this, txt41, Toast.LENGTH_LONG).show(); break; }

			case 101:   if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { return;
			}else { if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.BLUETOOTH_SCAN)) {
					dialogPerm(new String[]{android.Manifest.permission.BLUETOOTH_SCAN}, 101);break; }
				Toast.makeText(this, txt41, Toast.LENGTH_LONG).show(); break; }

			// A storage grant finishes the export that dialogFra started.
			case 102:   if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
							createPdf(); showDialog(2);
			}else { if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					dialogPerm(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102); break; }
				Toast.makeText(this, txt41, Toast.LENGTH_LONG).show(); }
		}
	}

	/**
	 * On confirmation the same permissions are requested again with the same code, so the answer
	 * returns to onRequestPermissionsResult. Declining only shows a toast.
	 */
	public void dialogPerm(String[] permisosN, int code) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(txt39); builder.setMessage(txt40);

		builder.setPositiveButton(option7 , (dialog, which) -> { ActivityCompat.requestPermissions(this, permisosN, code); });
		builder.setNegativeButton(option6 , (dialog, which) -> { Toast.makeText(this, txt41, Toast.LENGTH_LONG).show(); });

		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
