/*
 * Shows the open documents or advances of one customer or supplier, fetched from a SOAP web
 * service, and lets the user pick one, enter an amount with deductions, and save a detail row in
 * the local SQLite database before going back to Activity_cobro. The string formulario, read from
 * the "Variables" SharedPreferences, selects the mode: which views are visible, which response
 * columns are read, how the list is filtered and which table receives the insert. onStart binds
 * the views, reads the server settings, loads company and mode data in traerdatos and starts
 * MiTareaAsincronaDialog, which fills empresasList off the UI thread and binds it to the list in
 * onPostExecute. From the settings action, the same list can be written to a PDF and shared, or
 * printed over Bluetooth once mHandler reports a connection. Many fields (out, num1, sel, tview_1
 * and others) are shared and overwritten by several methods, so the order of calls decides which
 * values end up printed or stored.
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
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
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.DottedLineSeparator;
import com.zj.btsdk.BluetoothService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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

public class Activity_cxc extends Activity {
	/**
	 * Request code for the system "enable Bluetooth" screen; onActivityResult matches it and calls
	 * verificar_bluetooth again once the user has switched Bluetooth on.
	 */
	private static final int REQUEST_ENABLE_BT = 2;
	/**
	 * Input fields: tb1 takes the amount, and tb2 to tb6 are parsed in cargar into num2 to num6,
	 * which grabarsqllite stores as RteFte, RteIva, RteIca, Descuento and Otros. onStart attaches
	 * a NumberTextWatcherForThousand to each of them.
	 */
	EditText tb1,tb2,tb3,tb4,tb5,tb6;
	/**
	 * sel receives the T_C column chosen in queryTF or queryTF2; queryFormato then uses it as a
	 * lookup key, and createPdf uses it in the logo file name.
	 */
	String respQuery,anticipo,sel;
	/**
	 * invwizard is the helper for the local "bdconjunto" database; every method here reopens it
	 * with getWritableDatabase and closes it after its own query or insert, so no connection stays
	 * open between calls.
	 */
	SqllocalConjunto invwizard;
	SQLiteDatabase database;
	String SOAP_ACTION;
	String METHOD_NAME;
	private ProgressDialog pDialog;
	/**
	 * tview_1 shows the advance total in the cross modes, and cargar reads it back as
	 * VALOR_ANTICIPO. dialogFra and dialogEspere rebind this field to a view inside their own
	 * dialogs, so any later read or write through tview_1 reaches that dialog view instead.
	 */
	TextView tv_pago,titulo,tview_1,tview_2,tview_3,tview_5,tax1,tax2,tvtot;  
	/**
	 * out to out4 are scratch strings for formatted amounts, written by consult_cxc, imprimir and
	 * createPdf. After the loops in imprimir and createPdf, out holds the formatted running total
	 * that the total line prints.
	 */
	String out,out1,out2,out3,out4,val_anticipo,iva;
	/**
	 * o2 is the document number of the selected row; cargar sets it to "0" for advances. o1 is the
	 * row's document value, stored as vr_factura. o5 is the balance text used to prefill tb1.
	 */
	String actualCompany,actualTipoUser,actualCompName,o2="",o5,o1;
	/**
	 * formulario is the current mode string. total_ap and nro_anticipo hold the value and number
	 * of the advance chosen in the first cross stage, and traerdatos restores them from
	 * preferences after the mode changes.
	 */
	String formulario,total_ap="",total_cash,nro_anticipo="";
	private MiTareaAsincronaDialog tarea2;
	String anticipo_c,cruce_cl,val_cruc_c,emailreg,passwordreg;
	String dialSel,dialog11,dialog19,dialog20,option113,aceptar,cancelar;
	String layout9,txt39,txt40,txt41;
	/**
	 * CoG is the label prefix given to supplier rows in consult_cxc. facP is the selected row's
	 * row11f value, stored as T_C, FACPROV or TIP_CONS depending on the mode.
	 */
	String CoG,facP; 
	/**
	 * sald_ant is a running sum that consult_cxc updates row by row, so after a load it holds the
	 * total of all rows, not the selected row's balance. grabarsqllite stores it as
	 * saldo_anterior; for example, rows of 100 and 250 give 350.
	 */
	double sald_ant = 0.00;
	/**
	 * Upper limit for a cross amount, parsed from tview_1 in cargar just before num1 is compared
	 * with it.
	 */
	double VALOR_ANTICIPO = 0.00;

	/**
	 * num1 to num6 receive the parsed tb1 to tb6 values in cargar. num1 is also overwritten with
	 * each row's balance in some consult_cxc branches, and num2 with the advance value on the
	 * first cross selection. abono is the selected row's balance and caps tb1 in the cobro and
	 * pago modes.
	 */
	double num1,num2,num3,num4,num5,num6,abono = 0.00; 
	String all_comment,servidor,servhtt = "http://",val_cruc;
	/**
	 * SWB holds characters 48 to 50 of all_comment and is sent to the service as the campS
	 * property.
	 */
	String msgb76,msgb77,msgb78,msgb79,msgb80,msgb81,SWB;  
	/**
	 * deff becomes "1" in queryTF when a Consecutivos row has sel "1". Nothing in this class sets
	 * it back to "0", so from then on every print or PDF also runs queryTF2.
	 */
	String msgb87,msgb88,msgb89,msgb93,msgb94,msgboxfinal,fromform,deff="0";
	String day1,month1,year1,hour1,min1,datetime_final,cons,permisos;
	String msgb96,msgb195,msgb196,msgb197,msgb198,msgb222,option228,payments,cruc_anti_prov,code_client; 
	String o3="",option114,option116,dialog32,lay200,cliente,lay101,option94,option130,moneda,titulo4,titulo2;     
	String pagweb,butrep22,o4,option34,ancho_imp,existe="",optio33,optio34,optio56,optio93,optio94,nro="";  
	String option138,option12,option136,lay106,dialog1,option212,lay224,lay244,tot_adv,pedefe,option166;
	String msgb243,existe_cxc="",titulo1,option7;  
	String option61,TipoCons,existe1="",optio69,msg86;
	/**
	 * conec is "1" only while mHandler has reported a connected printer; the dialogs check it
	 * before calling mService.stop(). text_fact_1 to text_fact_6 hold the header texts that
	 * queryFormato loads.
	 */
	String option6,conec="0",text_fact_1="",text_fact_2="",text_fact_3="",text_fact_4="",text_fact_5="";
	LinearLayout lay,lay0,lay1,lay2,lay3,lay4;
	/**
	 * empresasList is replaced with a new list at the start of every consult_cxc run. The adapter,
	 * imprimir and createPdf all read whatever list is current.
	 */
	List<Class1> empresasList = new ArrayList<Class1>();
	private ListView lista_1;
	/**
	 * pdfFolder is the root chosen in traerdatos by API level; pdfFolder2 is its AccountStatus
	 * subfolder, where createPdf writes and compartirFra reads.
	 */
	File pdfFolder,pdfFolder2;
	String text_fact_6="",anti,CompName="";
	/**
	 * contador23 holds the load progress as a percentage, written by consult_cxc on the background
	 * thread and read by onProgressUpdate on the UI thread.
	 */
	int contador23=0;	
	/**
	 * i is the document number parsed from o3 in cargar, and grabarsqllite stores it as FACTURA in
	 * the cross tables.
	 */
	int i;
	
	/**
	 * mService is created only in verificar_bluetooth or after the connect permission is granted.
	 * It stays null before that, so the stop() calls elsewhere are guarded by conec, apart from
	 * crearDialogImpreso, which runs only after a print.
	 */
	BluetoothService mService = null;
	BluetoothDevice con_dev = null;
	
	/**
	 * Loads every localized string once into fields and sets up the action bar. The home action
	 * opens the pagweb address in a browser. The second action first refreshes all_comment from
	 * the application object and then opens the print/PDF menu in dialogFra.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.ctas_x_cobrar2); 
		
		Resources res = this.getResources();
		titulo1 = res.getString(R.string.RecPaym);
		tot_adv = res.getString(R.string.tot_anticipo);
		val_cruc = res.getString(R.string.val_cruce);  
		dialSel = res.getString(R.string.dialog1);
		pagweb= res.getString(R.string.descweb);
		optio33 = res.getString(R.string.option33);
		optio34 = res.getString(R.string.option34); 
		optio56 = res.getString(R.string.option56);
		optio69 = res.getString(R.string.dialog8);  
		optio93 = res.getString(R.string.option93);
		optio94 = res.getString(R.string.option94);
		msgb76 = res.getString(R.string.msgb76); 
		msgb77 = res.getString(R.string.msgb77);
		msgb78 = res.getString(R.string.msgb78);
		msgb79 = res.getString(R.string.msgb79);
		msgb80 = res.getString(R.string.msgb80);
		msgb81 = res.getString(R.string.msgb81);
		msgb87 = res.getString(R.string.msgb87);
		msgb88 = res.getString(R.string.msgb88);
		msgb89 = res.getString(R.string.msgb89);  
		msgb96 = res.getString(R.string.msgb96);  
		msgb94 = res.getString(R.string.msgb94);  
		anticipo = res.getString(R.string.anticipo_pend);
		val_anticipo = res.getString(R.string.val_anticipo);
		anticipo_c = res.getString(R.string.Advance_c);
		cruce_cl = res.getString(R.string.cruc_anti_clie);
		val_cruc_c = res.getString(R.string.val_cruc_c);
		aceptar = res.getString(R.string.option111);
		cancelar = res.getString(R.string.option112);   
		dialog20 = res.getString(R.string.dialog20);  
		option114 = res.getString(R.string.option114);
		payments = res.getString(R.string.payments);
		titulo4 = res.getString(R.string.Advance_p);
		cruc_anti_prov = res.getString(R.string.cruc_anti_prov); 
		option116 = res.getString(R.string.option116);
		lay106 = res.getString(R.string.lay106);
		dialog32 = res.getString(R.string.dialog32); 
		lay200 = res.getString(R.string.lay200);
		butrep22 = res.getString(R.string.butrep22);
		option34 = res.getString(R.string.option34);   
		option212 = res.getString(R.string.option212);   
		dialog11 = res.getString(R.string.dialog11);  
		dialog19 = res.getString(R.string.dialog19);
		msg86 = res.getString(R.string.msgb86);  
		msgb222 = res.getString(R.string.msgb222);    
		option113 = res.getString(R.string.option113);
		lay244 = res.getString(R.string.lay244);
		lay101 = res.getString(R.string.lay101);
		msgb93 = res.getString(R.string.msgb93);
		option94 = res.getString(R.string.option94);
		option138 = res.getString(R.string.option138);
		option12 = res.getString(R.string.option12);    
		msgb195 = res.getString(R.string.msgb195);
		msgb197 = res.getString(R.string.msgb197);
		msgb196 = res.getString(R.string.msgb196);
		option61 = res.getString(R.string.option61);
		msgb198 = res.getString(R.string.msgb198);
		lay224 = res.getString(R.string.lay224);   
		dialog1 = res.getString(R.string.dialog1);
		option228 = res.getString(R.string.option228); 
		option136 = res.getString(R.string.option136);
		option130 = res.getString(R.string.option130); 
		layout9 = res.getString(R.string.layout9); 
		option166 = res.getString(R.string.option166); 
		msgb243 = res.getString(R.string.msgb243);   
		option6 = res.getString(R.string.option6); 
		option7 = res.getString(R.string.option7);  
		
		txt39 = res.getString(R.string.txt39);
		txt40 = res.getString(R.string.txt40); 
		txt41 = res.getString(R.string.txt41);
		
		// ADJUST_PAN shifts the window up to keep the focused field above the soft keyboard
		// instead of resizing the layout.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);  
		
		ActionBar actionBar = (ActionBar)findViewById(R.id.actionbar);
		actionBar.setHomeAction(new ActionBar.Action() {
			@Override
			public void performAction(View view) {
				Uri uri = Uri.parse(pagweb);
				Intent tour = new Intent(Intent.ACTION_VIEW, uri);
		            startActivity(tour);
			}
			@Override
			public int getDrawable() {  
				return R.drawable.ic_launcher2;  
			}
		}); 
		
		actionBar.addAction(new ActionBar.Action() {  
			@Override   
			public void performAction(View view) {     
				traerAllcoment();
				dialogFra(); 
			}    
			@Override 
			public int getDrawable() { 
				return R.drawable.click_settings2; 
				} 
			}); 

		actionBar.setTitle("POS Mobile   ");  
	}
	
	/**
	 * Takes all_comment from the application object. verificar_server fills the same field from
	 * the stored server record, so whichever of the two ran last decides which printer width, MAC
	 * address and SWB are used.
	 */
	private void traerAllcoment(){
    	all_comment = ((variable) this.getApplication()).getAll_comment();
    }
	 
	/**
	 * Runs each time the activity becomes visible, so the list is fetched from the service again
	 * after every return. The order matters: views must be bound before traerdatos writes to them,
	 * and verificar_server must set servidor, servhtt and SWB before traerdatos starts the task
	 * that uses them.
	 */
	@Override
	protected void onStart() {   
		super.onStart();
		invwizard = new SqllocalConjunto(getApplicationContext(),"bdconjunto",null);
		database = invwizard.getWritableDatabase();
		if(database !=null) database.close();
		
		obtenerComponentes();
		verificar_server();
		traerdatos();
		setSelectItemListenerListView();
		tb1.addTextChangedListener(new NumberTextWatcherForThousand(tb1)); 
		tb2.addTextChangedListener(new NumberTextWatcherForThousand(tb2));
		tb3.addTextChangedListener(new NumberTextWatcherForThousand(tb3));
		tb4.addTextChangedListener(new NumberTextWatcherForThousand(tb4));
		tb5.addTextChangedListener(new NumberTextWatcherForThousand(tb5));
		tb6.addTextChangedListener(new NumberTextWatcherForThousand(tb6));  
		
	}

	/**
	 * Splits the record from Metodos.verificarServer on the ¬ separator, dropping the whitespace
	 * around each piece; for example "a ¬ b ¬ c" gives "a", "b" and "c". At least seven fields are
	 * needed, and field 4 must be at least 51 characters long, or the get or substring calls
	 * throw.
	 */
	public void verificar_server(){
		String val_server = Metodos.verificarServer(getApplicationContext());
		List<String> result = Arrays.asList(val_server.split("\\s*\u00ac\\s*"));
    	servidor  = result.get(5); 
    	servhtt  = result.get(6);
    	all_comment = result.get(4);
    	// Fixed positions inside all_comment: characters 48 to 50 become SWB, and characters 32 to
    	// 33 give the printer width code that imprimir compares with "80".
    	SWB = all_comment.substring(48,51); 
    	ancho_imp = all_comment.substring(32,34); 
	}
	
	@Override
	public void onStop(){
		super.onStop(); 
	}
	
	/**
	 * Binds the layout views to fields. It must run before traerdatos, the list listener setup or
	 * any dialog code that touches these fields, because all of them would otherwise hit null
	 * references.
	 */
	private void obtenerComponentes() { 
		lay = (LinearLayout) findViewById(R.id.lay);
		lay0 = (LinearLayout) findViewById(R.id.lay0);  
		lay1 = (LinearLayout) findViewById(R.id.lay1); 
		lay2 = (LinearLayout) findViewById(R.id.lay2); 
		lay3 = (LinearLayout) findViewById(R.id.lay3);
		lay4 = (LinearLayout) findViewById(R.id.lay4); 
		tax1 = (TextView) findViewById(R.id.tax1); 
		tax2 = (TextView) findViewById(R.id.tax2); 
		tb1 = (EditText) findViewById(R.id.tb_1);
		tb2 = (EditText) findViewById(R.id.tb_2); 
		tb3 = (EditText) findViewById(R.id.tb_3);
		tb4 = (EditText) findViewById(R.id.tb_4);
		tb5 = (EditText) findViewById(R.id.tb_5);
		tb6 = (EditText) findViewById(R.id.tb_6); 
		tvtot = (TextView) findViewById(R.id.textView); 
		tview_1 = (TextView) findViewById(R.id.tview_1); 
		titulo = (TextView) findViewById(R.id.tvtitulo);
		tv_pago = (TextView) findViewById(R.id.pago);  
		tview_3 = (TextView) findViewById(R.id.tview_3);  
		tview_5 = (TextView) findViewById(R.id.tview_5);
		
		lista_1 = (ListView) findViewById(R.id.lst_1);
	}
	 
	/**
	 * Shown by mHandler when the printer reports a connected state. The first button closes the
	 * dialog, prints the list and then shows the done notice. The second button only closes it,
	 * stopping the Bluetooth service if conec shows a live connection.
	 */
	public void crearDialog_Print(){
		 final Dialog dialog = new Dialog(this);
		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 dialog.setCancelable(false);
		 dialog.setContentView(R.layout.dialog_save_fra);
		 dialog.show();
		 TextView tview1 = (TextView) dialog.findViewById(R.id.tview_1);
		 TextView tview2 = (TextView) dialog.findViewById(R.id.tview_2); 
		 TextView tview3 = (TextView) dialog.findViewById(R.id.tview_3);
		 tview1.setVisibility(View.GONE);
		 tview2.setVisibility(View.GONE);
		 tview3.setVisibility(View.VISIBLE);
		 tview3.setText(dialog11); 		  
		 Button boton1 = (Button) dialog.findViewById(R.id.bt_1); 
		 Button boton2 = (Button) dialog.findViewById(R.id.bt_2);
		 boton1.setVisibility(View.VISIBLE);
		 boton2.setVisibility(View.VISIBLE); 
		 boton1.setText(dialog11);
		 boton2.setText(dialog19);
		 
		 boton1.setOnClickListener(new View.OnClickListener() { 
	                @Override 
	                public void onClick(View v) { 
	                	dialog.cancel(); 
	                	imprimir();
	                	crearDialogImpreso();
	                }
		 });   
		 
		 boton2.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {   
				 dialog.cancel(); 
				  if("1".equalsIgnoreCase(conec)){
					   mService.stop();
				  }  
			 } 
		 });    
	 }
	
	/**
	 * Confirmation shown after imprimir returns. Its single button closes the dialog and stops the
	 * Bluetooth service, which ends the connection opened for this print.
	 */
	public void crearDialogImpreso(){
		final Dialog dialog = new Dialog(Activity_cxc.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_save_fra);
		dialog.show(); 
		TextView tview1 = (TextView) dialog.findViewById(R.id.tview_1);
		TextView tview2 = (TextView) dialog.findViewById(R.id.tview_2); 
		TextView tview3 = (TextView) dialog.findViewById(R.id.tview_3);
		tview1.setVisibility(View.GONE);
		tview2.setVisibility(View.GONE);
		tview3.setVisibility(View.VISIBLE);
		tview3.setText(msg86);  
		Button boton1 = (Button) dialog.findViewById(R.id.bt_1);   
		boton1.setVisibility(View.VISIBLE);
		boton1.setText(msg86);
		boton1.setOnClickListener(new View.OnClickListener() { 
			@Override 
			public void onClick(View v) { 
				dialog.cancel(); 
				mService.stop();
			} 
		});  
			 
	}
	
	/**
	 * Reloads the header texts and then streams a text receipt to the printer, but only when the
	 * Bluetooth adapter is on. queryTF (and queryTF2 when deff is "1") must run before
	 * queryFormato, because they choose the sel value that queryFormato looks up. Any exception
	 * aborts the rest of the output and is only logged.
	 */
	private void imprimir(){
		queryTF(); 
		if(deff.equalsIgnoreCase("1")){
			queryTF2(); 
		}
		queryFormato();
		hora_y_fecha();
    	if (mService.isBTopen()) {
    		try{ 
				byte buffer[] = {};
				buffer  = new byte[] {  };
				// ESC ! n: select print mode
				byte[] typeface = new byte[]{0x1B, 0x21, 0X00}; 
				// OR-ing 8 sets bit 3 of the ESC ! mode byte, which the ESC/POS standard defines
				// as emphasized mode, so the following header text prints bold.
				typeface[2] = (byte) (typeface[2] | (byte) (8));
				mService.write(buffer);
				mService.write(typeface); 
				mService.sendMessage("\n\n\n\n"+text_fact_6, "");  //Encabezado 
				mService.write(buffer);  
				mService.sendMessage(text_fact_1, "");
				if("cobro".equalsIgnoreCase(formulario)){
					mService.sendMessage(msgb222+" "+layout9, "");
				}else{
					mService.sendMessage(msgb222+" "+option130, ""); 
				}
				
				mService.write(buffer);  
				String linea2 = "--------------------------------";
				// A width code of "80" swaps the separator for the longer dash line, so rules
				// match the wider paper. Any other code keeps the short line.
				if("80".equalsIgnoreCase(ancho_imp)){
					linea2 = "------------------------------------------------";
				}  
				mService.sendMessage(option113+" "+datetime_final+"\n"+linea2+"\n"+cliente+"\n"+linea2, ""); 
				mService.write(new byte[]{});    
					//aplicar formato
					buffer = new byte[] { }; 
					String out1;
					DecimalFormatSymbols symbols = new DecimalFormatSymbols();
			        symbols.setDecimalSeparator('.');
			        symbols.setGroupingSeparator(',');
			        
			        // Amount format with '.' as the decimal point, ',' between thousands and at
			        // most two decimals; for example 1234567.891 becomes "1,234,567.89" and 1500.0
			        // becomes "1,500". The same pattern is used in createPdf and consult_cxc.
			        DecimalFormat decimalFormat = new DecimalFormat("##,##0.##",symbols);   
			        decimalFormat.setGroupingSize(3);
			        double val_suma = 0.00;
			        
			        try{
				        // Prints one block per list row. A row whose row2f is "0" prints only a
				        // labeled amount line. Any other row prints the document reference, date
				        // and amounts. Cobro reads the balance from row15f, and every other mode
				        // reads it from row14f.
				        for (int i = 0; i < empresasList.size(); i++) {
				        	if("0".equalsIgnoreCase(empresasList.get(i).getrow2f().toString())){ 
				        		if("cobro".equalsIgnoreCase(formulario)){
				        			out = decimalFormat.format(new BigDecimal(empresasList.get(i).getrow15f().toString()).doubleValue());
				        			String linea= lay244+moneda+": "+out+"\n";
				        			mService.sendMessage(linea, "");
			        			}else{
			        				out = decimalFormat.format(new BigDecimal(empresasList.get(i).getrow14f().toString()).doubleValue());
			        				String linea= lay244+moneda+": "+out+"\n";
			        				mService.sendMessage(linea, ""); 
			        			}
				        	}else{
				        		if("cobro".equalsIgnoreCase(formulario)){ 
				        			out = decimalFormat.format(new BigDecimal(empresasList.get(i).getrow12f().toString()).doubleValue());
				        			out2 = decimalFormat.format(new BigDecimal(empresasList.get(i).getrow15f().toString()).doubleValue());
				        			String linea= lay101+" "+empresasList.get(i).getrow11f().toString()+
				          					  empresasList.get(i).getrow2f().toString()+"\n"+option113+":"+empresasList.get(i).getrow8f()+
				          					  "\n"+msgb93+moneda+": "+ out +"\n"+option94+moneda+": "+out2 +"\n";
				        			mService.sendMessage(linea, "");
				        		}else{
				        			out = decimalFormat.format(new BigDecimal(empresasList.get(i).getrow3f().toString()).doubleValue());
				        			out2 = decimalFormat.format(new BigDecimal(empresasList.get(i).getrow14f().toString()).doubleValue());
				        			String linea= empresasList.get(i).getrow1f().toString()+
					          					  empresasList.get(i).getrow2f().toString()+"_"+empresasList.get(i).getrow11f().toString()+
					          					  "\n"+option166+moneda+": "+ out +"\n"+option94+moneda+": "+out2 +"\n";
				        			mService.sendMessage(linea, "");
				        		}
				        	}
				        	// Keeps a running sum and reformats it on every pass, so after the
				        	// loop out holds the total; for example rows of 1000.5 and 250 leave
				        	// "1,250.5". With an empty list the loop never runs, and the total
				        	// line prints whatever out held before.
				        	if("cobro".equalsIgnoreCase(formulario)){
				        		val_suma = val_suma+Double.parseDouble(empresasList.get(i).getrow15f().toString());
				        		out1 = decimalFormat.format(new BigDecimal(val_suma).doubleValue());
				        		out = out1;
				        	}else{
				        		val_suma = val_suma+Double.parseDouble(empresasList.get(i).getrow14f().toString());
				        		out1 = decimalFormat.format(new BigDecimal(val_suma).doubleValue());
				        		out = out1;
				        	}
				        }
				        mService.write(buffer);  
				        if("cobro".equalsIgnoreCase(formulario)){
				        	String linea = linea2+"\n"+option138+moneda+": "+out;
				        	mService.sendMessage(linea, ""); 
				        	
				        }else{
				        	String linea = linea2+"\n"+option136+moneda+": "+out;
				        	mService.sendMessage(linea, ""); 
				        }
				        
				        mService.write(buffer);     
				        mService.write(new byte[]{});        
				        mService.write(buffer);
				        
				        String linea3 = linea2+"";
				        mService.write(new byte[]{});   
				        mService.sendMessage(linea3, ""); 
				       
				        // Clears the status string once the whole receipt has been sent without an
				        // exception.
				        respQuery = "";
			        }catch(Exception e) {
			        	Log.e("", "" + e);
			        }
		    }catch(Exception e) { 
		    	respQuery = "";
		    	Log.i("error", "imprimir_" + e);
		    }  
		} 
	}
	
	/**
	 * Writes the same list as imprimir to a PDF named from CompName, msgb222 and cliente under the
	 * AccountStatus folder. compartirFra rebuilds this exact path, so both name patterns must
	 * change together. The same header lookups run first, in the same order as in imprimir.
	 */
	private void createPdf(){
		queryTF();   
		if(deff.equalsIgnoreCase("1")){
			queryTF2(); 
		}
		queryFormato();  
		
		hora_y_fecha();
		Document doc = new Document(); 
		pdfFolder2 = new File(pdfFolder+"/AccountStatus"); 
	
		// Below API 30 the root is a public directory that may not exist yet, so it is created
		// here. mkdir makes only one level, which is why the root must exist before the
		// AccountStatus subfolder below is made.
		if(Build.VERSION.SDK_INT<30)  {
			if(!pdfFolder.exists()) { 
				pdfFolder.mkdir();  
			}
		}
		
		if(!pdfFolder2.exists()) {  
			pdfFolder2.mkdir(); 
		}
		 
		// The file name contains cliente as it is, so the client name ends up in the path; an
		// existing file with the same name is replaced by the FileOutputStream.
		pedefe = pdfFolder+"/AccountStatus/"+CompName+"_"+msgb222+"_"+cliente+".pdf";
		try{
			PdfWriter.getInstance(doc, new FileOutputStream(pedefe));   
			doc.open();

		    Paragraph parrafo = new Paragraph(text_fact_6);   //Encabezado
		    parrafo.setKeepTogether(true);
		    parrafo.setAlignment(Element.ALIGN_CENTER);
		    doc.add(parrafo);     

		    String out1; 
		    String daleg="";
		    double dal2 = 0.00;
    
		    if("cobro".equalsIgnoreCase(formulario)){ 
		    	daleg = msgb222+" "+layout9+"\n"+datetime_final+"\n";
		   	}else{
		   		daleg = msgb222+" "+option130+"\n"+datetime_final+"\n";
		   	} 
		    
		    // The logo is looked up as <actualCompName>:<sel>.PNG in the Logo folder. When it is
		    // missing, an empty cell keeps the three-column header (logo, header text, title with
		    // date) aligned.
		    File imgFile = new  File(new File(pdfFolder+"/Logo/"), actualCompName+":"+sel+".PNG");
		    PdfPTable tabla01 = new PdfPTable(new float[] { 1, 1, 1  }); 
		    tabla01.setWidthPercentage(100); 
		    
		    if(imgFile.exists()){
		    	tabla01.addCell(createImageCell(pdfFolder+"/Logo/"+actualCompName+":"+sel+".PNG")); //Añadir Imagen
		    }else{
		    	tabla01.addCell(getCell("\n", PdfPCell.ALIGN_CENTER)); //Añadir encabezado
		    }
		    
		    tabla01.addCell(getCell("\n"+text_fact_1, PdfPCell.ALIGN_CENTER)); //Añadir encabezado
		    tabla01.addCell(getCell("\n"+daleg, PdfPCell.ALIGN_CENTER)); //Añadir encabezado
		    doc.add(tabla01);
	  
		    Paragraph parrafo02 = new Paragraph("");;    
		    parrafo02.setKeepTogether(true);
		    parrafo02.setAlignment(Element.ALIGN_CENTER); 
		    // A single dotted separator, drawn 2 points below the baseline with 2-point gaps, is
		    // reused across several paragraphs as a horizontal rule.
		    DottedLineSeparator dottedline = new DottedLineSeparator(); 
		    dottedline.setOffset(-2);
		    dottedline.setGap(2f);
		    parrafo02.add(dottedline);
		    parrafo02.add("\n"); 
		    doc.add(parrafo02);     
	
		    
		    Paragraph parrafo03 = new Paragraph("\n"+cliente+"\n");;    
		    parrafo03.setKeepTogether(true);
		    parrafo03.setAlignment(Element.ALIGN_CENTER); 
		    parrafo03.add(dottedline); 
		    doc.add(parrafo03);
		    
		    // The cobro layout has four equal columns, with an extra date column (option113). The
		    // other modes use three, and the row tables below follow the same count so the columns
		    // line up.
		    if("cobro".equalsIgnoreCase(formulario)){
		    	PdfPTable tabla02 = new PdfPTable(new float[] { 1, 1, 1, 1}); 
			    tabla02.setWidthPercentage(100); 
			    tabla02.addCell(getCell("\n"+option61, PdfPCell.ALIGN_LEFT)); //Añadir detalle
			    tabla02.addCell(getCell("\n"+option113, PdfPCell.ALIGN_LEFT)); //Añadir detalle
			    tabla02.addCell(getCell("\n"+option12, PdfPCell.ALIGN_CENTER)); //Añadir detalle
			    tabla02.addCell(getCell("\n"+option94, PdfPCell.ALIGN_RIGHT)); //Añadir detalle
			    doc.add(tabla02);  
		    }else{
		    	PdfPTable tabla02 = new PdfPTable(new float[] { 1, 1, 1 }); 
			    tabla02.setWidthPercentage(100); 
			    tabla02.addCell(getCell("\n"+option61, PdfPCell.ALIGN_LEFT)); //Añadir detalle
			    tabla02.addCell(getCell("\n"+option12, PdfPCell.ALIGN_CENTER)); //Añadir detalle
			    tabla02.addCell(getCell("\n"+option94, PdfPCell.ALIGN_RIGHT)); //Añadir detalle
			    doc.add(tabla02);  
		    } 
		    
		    Paragraph parrafo04 = new Paragraph("");;    
		    parrafo04.setKeepTogether(true);
		    parrafo04.setAlignment(Element.ALIGN_CENTER);  
		    parrafo04.add(dottedline);
		    doc.add(parrafo04);
 
		    DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		    symbols.setDecimalSeparator('.');
		    symbols.setGroupingSeparator(',');
	        
		    DecimalFormat decimalFormat = new DecimalFormat("##,##0.##",symbols);  
		    decimalFormat.setGroupingSize(3);  
		   
		    try{
			    // Adds one small table per row, using the same cobro/other split and the same "0"
			    // check on row2f as imprimir. The second column comes from row12f for cobro and
			    // from row3f otherwise.
			    for (int i = 0; i < empresasList.size(); i++) {
			    	if("0".equalsIgnoreCase(empresasList.get(i).getrow2f().toString())){
			    		if("cobro".equalsIgnoreCase(formulario)){
			    			out = decimalFormat.format(new BigDecimal(empresasList.get(i).getrow15f().toString()).doubleValue());
			    			out2 = decimalFormat.format(new BigDecimal(empresasList.get(i).getrow12f().toString()).doubleValue());
			    			
			    			PdfPTable tabla03 = new PdfPTable(new float[] { 1, 1, 1, 1}); 
						    tabla03.setWidthPercentage(100);
						    tabla03.addCell(getCell("\n"+lay224+"\n", PdfPCell.ALIGN_LEFT)); //Añadir detalle
						    tabla03.addCell(getCell("\n"+empresasList.get(i).getrow8f(), PdfPCell.ALIGN_LEFT)); //Añadir detalle
						    tabla03.addCell(getCell("\n"+out2+"\n", PdfPCell.ALIGN_CENTER)); //Añadir detalle
						    tabla03.addCell(getCell("\n"+out+"\n", PdfPCell.ALIGN_RIGHT)); //Añadir detalle
						    doc.add(tabla03);
			    		}else{
			    			out = decimalFormat.format(new BigDecimal(empresasList.get(i).getrow14f().toString()).doubleValue());
			    			out2 = decimalFormat.format(new BigDecimal(empresasList.get(i).getrow3f().toString()).doubleValue());
			    			
			    			PdfPTable tabla03 = new PdfPTable(new float[] { 1, 1, 1 }); 
						    tabla03.setWidthPercentage(100);
						    tabla03.addCell(getCell("\n"+lay224+"\n", PdfPCell.ALIGN_LEFT)); //Añadir detalle 
						    tabla03.addCell(getCell("\n"+out2+"\n", PdfPCell.ALIGN_CENTER)); //Añadir detalle
						    tabla03.addCell(getCell("\n"+out+"\n", PdfPCell.ALIGN_RIGHT)); //Añadir detalle
						    doc.add(tabla03); 	
			    		}
			    	}else{ 
			    		if("cobro".equalsIgnoreCase(formulario)){ 
			    			out = decimalFormat.format(new BigDecimal(empresasList.get(i).getrow15f().toString()).doubleValue());
			    			out2 = decimalFormat.format(new BigDecimal(empresasList.get(i).getrow12f().toString()).doubleValue());
			    			
			    			PdfPTable tabla03 = new PdfPTable(new float[] { 1, 1, 1, 1}); 
						    tabla03.setWidthPercentage(100); 
						    if("cobro".equalsIgnoreCase(formulario)){
						    	tabla03.addCell(getCell("\n"+lay101+" "+empresasList.get(i).getrow11f().toString()+
			          					  empresasList.get(i).getrow2f().toString()+"\n", PdfPCell.ALIGN_LEFT)); //Añadir detallle
						    }else{
						    	tabla03.addCell(getCell("\n"+empresasList.get(i).getrow1f().toString()+
				          					  empresasList.get(i).getrow2f().toString()+"_"+empresasList.get(i).getrow11f().toString()+
				          					  "\n", PdfPCell.ALIGN_LEFT)); //Añadir detallle
						    }
						    
						    tabla03.addCell(getCell("\n"+empresasList.get(i).getrow8f()+"\n", PdfPCell.ALIGN_CENTER)); //Añadir detalle
						    tabla03.addCell(getCell("\n"+out2+"\n", PdfPCell.ALIGN_CENTER)); //Añadir detalle
						    tabla03.addCell(getCell("\n"+out+"\n", PdfPCell.ALIGN_RIGHT)); //Añadir detalle
						    doc.add(tabla03); 
			    		}else{
			    			out = decimalFormat.format(new BigDecimal(empresasList.get(i).getrow14f().toString()).doubleValue());
			    			out2 = decimalFormat.format(new BigDecimal(empresasList.get(i).getrow3f().toString()).doubleValue());
			    			
			    			PdfPTable tabla03 = new PdfPTable(new float[] { 1, 1, 1 }); 
						    tabla03.setWidthPercentage(100); 
						    if("cobro".equalsIgnoreCase(formulario)){
						    	tabla03.addCell(getCell("\n"+lay101+" "+empresasList.get(i).getrow11f().toString()+
			          					  empresasList.get(i).getrow2f().toString()+"\n", PdfPCell.ALIGN_LEFT)); //Añadir detallle
						    }else{
						    	tabla03.addCell(getCell("\n"+empresasList.get(i).getrow1f().toString()+
				          					  empresasList.get(i).getrow2f().toString()+"_"+empresasList.get(i).getrow11f().toString()+
				          					  "\n", PdfPCell.ALIGN_LEFT)); //Añadir detallle
						    }
						    
						    tabla03.addCell(getCell("\n"+out2+"\n", PdfPCell.ALIGN_CENTER)); //Añadir detalle
						    tabla03.addCell(getCell("\n"+out+"\n", PdfPCell.ALIGN_RIGHT)); //Añadir detalle
						    doc.add(tabla03);
			    		}
			    	}
			    	
			    	// Running total exactly as in imprimir; when the loop ends, out carries the
			    	// formatted sum that the total paragraph prints.
			    	if("cobro".equalsIgnoreCase(formulario)){
			    		dal2 = dal2+Double.parseDouble(empresasList.get(i).getrow15f().toString());
			    		out1 = decimalFormat.format(new BigDecimal(dal2).doubleValue());
			    		out = out1;
			    	}else{
			    		dal2 = dal2+Double.parseDouble(empresasList.get(i).getrow14f().toString());
			    		out1 = decimalFormat.format(new BigDecimal(dal2).doubleValue());
			    		out = out1;
			    	} 
			    }
			    
			    Paragraph parrafo05 = new Paragraph("\n");   //Total  
			    parrafo05.setAlignment(Element.ALIGN_RIGHT);
			    parrafo05.setKeepTogether(true);
			    parrafo05.add(dottedline);
			    doc.add(parrafo05); 
			    
			    if("cobro".equalsIgnoreCase(formulario)){
			    	Paragraph parrafo06 = new Paragraph(option138+moneda+": "+out+"\n");   //Total  
				    parrafo06.setAlignment(Element.ALIGN_RIGHT);
				    parrafo06.setKeepTogether(true);
				    parrafo06.add(dottedline);
				    doc.add(parrafo06);
			    }else{
			    	Paragraph parrafo06 = new Paragraph(option136+moneda+": "+out+"\n");   //Total  
				    parrafo06.setAlignment(Element.ALIGN_RIGHT);
				    parrafo06.setKeepTogether(true);
				    parrafo06.add(dottedline);
				    doc.add(parrafo06);
			    }
		       
			    Paragraph parrafo08 = new Paragraph("\n\nPOS Mobile www.vendor.example");
			    parrafo08.setKeepTogether(true);
			    parrafo08.setAlignment(Element.ALIGN_CENTER);
			    doc.add(parrafo08);
		 
			    // Closing the document flushes it to the file; the finally block then passes the
			    // document to Metodos.cerrarDocumento, whether or not an exception was thrown
			    // before this point.
			    doc.close();
			    
			    respQuery = "";
		    }catch (Exception e) {
		    	Log.e("", "" + e);
		    }
			} 
	    catch (Exception e) {  
	      	 	respQuery = "";
	      	 	Log.i("error", "imprimir_" + e); 
		} finally {
			Metodos.cerrarDocumento(doc);
		}
	}
  	
	/**
	 * Offers three actions on the PDF that createPdf has just written: share it, open it in a
	 * viewer, or close. Both file actions rebuild the path from CompName, msgb222 and cliente, so
	 * those fields must not change between createPdf and the button press.
	 */
	public void compartirFra()  {
    	
	    	final Dialog dialog = new Dialog(this);
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setCancelable(false);
	        dialog.setContentView(R.layout.dialog_save_fra);
	        dialog.show(); 
	        TextView tview1 = (TextView) dialog.findViewById(R.id.tview_1);
	    	TextView tview2 = (TextView) dialog.findViewById(R.id.tview_2);
	    	TextView tview3 = (TextView) dialog.findViewById(R.id.tview_3);
	    	tview1.setVisibility(View.GONE);
	    	tview2.setVisibility(View.GONE);
			tview3.setVisibility(View.VISIBLE);
			tview3.setText(dialog1); 	
	    	
	        Button boton1 = (Button) dialog.findViewById(R.id.bt_1);
	        Button boton2 = (Button) dialog.findViewById(R.id.bt_2);
	        Button boton3 = (Button) dialog.findViewById(R.id.bt_3);
	        boton1.setVisibility(View.VISIBLE);
	        boton2.setVisibility(View.VISIBLE);
	        boton3.setVisibility(View.VISIBLE);
	        boton1.setText(msgb195);
	        boton2.setText(msgb197); 
	        boton3.setText(msgb196);
	        
	        boton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	dialog.cancel(); 
                	// The file is exposed through FileProvider under the app's own authority,
                	// which must match the provider declared for the app. The read-permission flag
                	// lets the receiving app open that content URI.
                	Intent share = new Intent(Intent.ACTION_SEND);
    		        share.setType("application/pdf");
    		        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    		        File mostcancel = new File(pdfFolder+"/AccountStatus/"+CompName+"_"+msgb222+"_"+cliente+".pdf");
    		        Uri photoURI = FileProvider.getUriForFile(Activity_cxc.this,"abs.android.absoft.com.provider", mostcancel);
    		        share.putExtra(Intent.EXTRA_STREAM,photoURI);
    		        startActivity(Intent.createChooser(share, msgb195));
                }
            });
	        
	        boton2.setOnClickListener(new View.OnClickListener() {
                @Override 
                public void onClick(View v) {
                	dialog.cancel(); 
	    		    File file = new File(pdfFolder+"/AccountStatus/"+CompName+"_"+msgb222+"_"+cliente+".pdf");
	    		    Uri pdfURI = FileProvider.getUriForFile(Activity_cxc.this,"abs.android.absoft.com.provider", file);
	    		    Intent target = new Intent(Intent.ACTION_VIEW);
	    		    target.setDataAndType(pdfURI,"application/pdf");
	    		    target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	    		    // A chooser is wrapped around the view intent. If no app can handle the
	    		    // intent, the ActivityNotFoundException is caught and shown as the msgb198
	    		    // toast instead of crashing.
	    		    Intent intent = Intent.createChooser(target, "Open File");
	    		    try {  
	    		        startActivity(intent);
	    		    } catch (ActivityNotFoundException e) {
	    		        Toast.makeText(getApplicationContext(), msgb198, Toast.LENGTH_LONG).show();	 
	    		    }
                } 
            }); 
	        
	        boton3.setOnClickListener(new View.OnClickListener() { 
                @Override 
                public void onClick(View v) {
                	dialog.cancel(); 
                }});
    }
	
	/**
	 * Builds a borderless text cell with no padding, vertically centered, so the PDF tables look
	 * like plain aligned text rather than grids.
	 */
	public PdfPCell getCell(String text, int alignment) {
		PdfPCell cell = new PdfPCell(new Phrase(text));
		cell.setPadding(0);
		cell.setHorizontalAlignment(alignment);
		cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
		cell.setBorder(PdfPCell.NO_BORDER); 
		return cell;
	}
	 
	/**
	 * Builds an image cell scaled to fit a fixed 100-point height. An unreadable or missing file
	 * throws, and the exception reaches createPdf's outer catch, so no further content is added to
	 * the document.
	 */
	public static PdfPCell createImageCell(String path) throws DocumentException, IOException {
	    com.itextpdf.text.Image img = com.itextpdf.text.Image.getInstance(path);
	    PdfPCell cell = new PdfPCell(img, true);
	    cell.setFixedHeight(100);
	    cell.setBorder(PdfPCell.NO_BORDER);
	    cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
	    cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE); 
	    return cell;
	}  
	
	/**
	 * datetime_final is built from unpadded values; for example day 5, month 3, hour 9 and minute
	 * 7 give "5/3/<year> 9:7". The zero padding applied afterwards changes only month1 and day1,
	 * not the string already built.
	 */
	private void hora_y_fecha(){
		Calendar calendar = Calendar.getInstance();
		year1 = Integer.toString(calendar.get(Calendar.YEAR));
		month1 = Integer.toString(calendar.get(Calendar.MONTH)+1);
		day1 =  Integer.toString(calendar.get(Calendar.DAY_OF_MONTH)); 
		hour1 =  Integer.toString(calendar.get(Calendar.HOUR_OF_DAY)); 
		min1 =  Integer.toString(calendar.get(Calendar.MINUTE)); 
		datetime_final = day1+"/"+month1+"/"+year1+" "+hour1+":"+min1;
		
		if((calendar.get(Calendar.MONTH)+1)<10){
			month1 = "0"+Integer.toString(calendar.get(Calendar.MONTH)+1);
		}else{
			month1 = Integer.toString(calendar.get(Calendar.MONTH)+1);
		}
		
		if(calendar.get(Calendar.DAY_OF_MONTH)<10){
			day1 =  "0"+Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
		}else{
			day1 =  Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
		}
	}

	
	/**
	 * Scans the company's Consecutivos rows. A row whose sel column is "1" only sets deff. Any
	 * other row overwrites iva and, from the T_C column, sel, so the last such row in cursor order
	 * wins.
	 */
	private void queryTF(){ 
		String consult = "Select IVA,T_C,sel From Consecutivos Where Company =? ";
		String[] args = new String[] {actualCompany};
		 
        database = invwizard.getWritableDatabase(); 
         
		if(database !=null){  
			  Cursor cu2 = database.rawQuery(consult, args);  
              if(cu2.moveToFirst()){
               	 do { 
               		if(cu2.getString(2).equalsIgnoreCase("1")){
             	    	deff = "1";
             	    }else{ 
                 	     iva = ""+cu2.getDouble(0); 
                 	     sel = cu2.getString(1);
             	    }
               	 }while(cu2.moveToNext());
              } 
              cu2.close();
              database.close();
		}
	}
	
	/**
	 * Runs only when deff is "1"; it takes iva and T_C from the rows flagged sel = "1" and
	 * overwrites the sel chosen by queryTF, so a flagged row takes priority.
	 */
	private void queryTF2(){ 
		String consult = "Select IVA,T_C,sel From Consecutivos Where Company =? AND sel =?" ;
		String[] args = new String[] {actualCompany,"1"}; 
		 
        database = invwizard.getWritableDatabase(); 
         
		if(database !=null){  
			  Cursor cu2 = database.rawQuery(consult, args);  
              if(cu2.moveToFirst()){
               	 do {
               		 iva = ""+cu2.getDouble(0); 
               	     sel = cu2.getString(1); 
               	 }while(cu2.moveToNext());
               	 cu2.close();
               	 database.close();
              } 
		}
	}
	 
	/**
	 * Loads the header texts for the company and the chosen T_C. A stored "anyType{}", which is
	 * the text ksoap2 gives for an empty SOAP element, is treated as blank. When several rows
	 * match, the last row wins. texto1 feeds text_fact_1, titulo feeds text_fact_5 and Neifra
	 * feeds text_fact_6.
	 */
	public void queryFormato(){  
		String consult = "Select texto1,texto2,texto3,titulo,Neifra From Consecutivos Where Company =? AND T_C=?";
		String[] args = new String[] {actualCompany,sel}; 
		 
        database = invwizard.getWritableDatabase(); 
         
		if(database !=null){  
			  Cursor cu2 = database.rawQuery(consult, args);  
              if(cu2.moveToFirst()){
               	 do {
               		if("anyType{}".equalsIgnoreCase(cu2.getString(0))){
	                	 text_fact_1 = "";
	                }else{
	                	 text_fact_1 = cu2.getString(0);	
	                } 
               		
               		if("anyType{}".equalsIgnoreCase(cu2.getString(1))){
	                	 text_fact_2 = "";
	                }else{
	                	 text_fact_2 = cu2.getString(1);	
	                } 
               		
               		if("anyType{}".equalsIgnoreCase(cu2.getString(2))){
	                	 text_fact_3 = "";
	                }else{ 
	                	 text_fact_3 = cu2.getString(2);	
	                }  
               		
               		if("anyType{}".equalsIgnoreCase(cu2.getString(3))){
	                	 text_fact_5 = "";
	                }else{
	                	 text_fact_5 = cu2.getString(3);	
	                }    
               		
               		if("anyType{}".equalsIgnoreCase(cu2.getString(4))){
	                	 text_fact_6 = ""; 
	                }else{
	                	 text_fact_6 = cu2.getString(4);
	                }
               	 }while(cu2.moveToNext());
              } 
              cu2.close();
              database.close();
		}
	}
	
	/**
	 * Confirms the advance picked in the first cross stage. Accepting shows the entry layouts,
	 * moves the mode to its "_b" stage both in memory and in preferences, so traerdatos keeps that
	 * stage after a restart, and reloads the list with the documents the advance can be applied
	 * to.
	 */
	public void crearDialogSelect1(){  
		 final Dialog dialog = new Dialog(this);
		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 dialog.setCancelable(false);
		 dialog.setContentView(R.layout.dialog_save_fra);
		 dialog.show();
		 
		 TextView tview1 = (TextView) dialog.findViewById(R.id.tview_1);
		 TextView tview2 = (TextView) dialog.findViewById(R.id.tview_2); 
		 TextView tview3 = (TextView) dialog.findViewById(R.id.tview_3);
		 tview1.setVisibility(View.GONE);
		 tview2.setVisibility(View.GONE);
		 tview3.setVisibility(View.VISIBLE);
		 tview3.setText(dialog20);  
		  
		 Button boton1 = (Button) dialog.findViewById(R.id.bt_1); 
		 Button boton2 = (Button) dialog.findViewById(R.id.bt_2);
		 boton1.setVisibility(View.VISIBLE);
		 boton2.setVisibility(View.VISIBLE); 
		 boton1.setText(aceptar);
		 boton2.setText(cancelar);  
		 
		 boton1.setOnClickListener(new View.OnClickListener() { 
	                @Override 
	                public void onClick(View v) {   
	                	dialog.cancel();
	                	lay.setVisibility(View.VISIBLE); 
	                	lay0.setVisibility(View.VISIBLE);
	                	lay1.setVisibility(View.VISIBLE); 
	                	lay2.setVisibility(View.VISIBLE);
	                	
	                	if("cruce_clientes".equalsIgnoreCase(formulario)){ 
	                		Context context = getApplicationContext();
	        				SharedPreferences variable = context.getSharedPreferences("Variables",Context.MODE_PRIVATE);
	        				SharedPreferences.Editor editor = variable.edit();
	        				editor.putString("formulario", "cruce_clientes_b");
	        				editor.apply();  
	        				formulario = "cruce_clientes_b";
	                	}else if("cruce_proveedores".equalsIgnoreCase(formulario)){
	                		Context context = getApplicationContext();
	        				SharedPreferences variable = context.getSharedPreferences("Variables",Context.MODE_PRIVATE);
	        				SharedPreferences.Editor editor = variable.edit();  
	        				editor.putString("formulario", "cruce_proveedores_b"); 
	        				editor.apply();  
	        				formulario = "cruce_proveedores_b";
	                	}
	                	
	                	pDialog = new ProgressDialog(Activity_cxc.this);
		    	        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		    	        pDialog.setMessage(optio34);
		    	        pDialog.setCancelable(false);
		    	        pDialog.setCanceledOnTouchOutside(false);
		    	        pDialog.setMax(100); 
		    	        
		    	    	tarea2 = new MiTareaAsincronaDialog();
		    	    	tarea2.execute();
	                } 
		 });  
		 
		 boton2.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 dialog.cancel(); 
			 } 
		 });    
	}
	
	/**
	 * Reads the mode and login from preferences, resolves the company record, restores any advance
	 * chosen earlier, adapts the layout to the mode and starts the background load. The PDF root
	 * depends on the API level: at R (30) and above it is the app's external files directory, and
	 * below that it is a public documents folder.
	 */
	private void traerdatos(){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){ 
			pdfFolder = getApplicationContext().getExternalFilesDir("");     
        }else{
        	pdfFolder = new File(String.valueOf(Environment.getExternalStoragePublicDirectory("/POS_Mobile_Documents")));
        }		
		
		Context context = getApplicationContext();
		SharedPreferences variable = context.getSharedPreferences("Variables",Context.MODE_PRIVATE);
		emailreg = variable.getString("emailreg","");
		passwordreg = variable.getString("passwordreg","");
		formulario = variable.getString("formulario","");
		
		String datosCompany = Metodos.datosCompany(getApplicationContext(),emailreg,passwordreg);
		// The company record is split on ¬ in the same way as the server record. Index 0 is the
		// company key sent to the service, index 2 holds the permission text that dialogFra
		// checks, and index 6 is the name used in file names.
		List<String> result = Arrays.asList(datosCompany.split("\\s*\u00ac\\s*")); 
	    actualCompany  	= result.get(0); 
	    actualTipoUser 	= result.get(1);
		permisos = result.get(2); 
	    actualCompName  = result.get(6); 
	    CompName = result.get(6);
	    
	    // Characters 8 to 9 of field 13 select the currency suffix added after amount labels: "00"
	    // gives " $", and "01" to "03" give nothing. Any other code leaves moneda unchanged, so on
	    // a first load it stays null and prints as "null" when concatenated.
	    String mon = result.get(13).substring(8,10);
	    if("00".equalsIgnoreCase(mon)){
	    	moneda = " $";
		}else if("01".equalsIgnoreCase(mon)){
			moneda = "";
		}else if("02".equalsIgnoreCase(mon)){
			moneda = "";
		}else if("03".equalsIgnoreCase(mon)){
			moneda = "";
		}
		 
		if("cobro".equalsIgnoreCase(formulario) ||"anticipo_cl".equalsIgnoreCase(formulario) 
				|| "cruce_clientes".equalsIgnoreCase(formulario) ||"cruce_clientes_b".equalsIgnoreCase(formulario)){ 
			code_client = variable.getString("","");
			cliente = variable.getString("","");
		}else {
			code_client = variable.getString("","");
			cliente = variable.getString("","");
		}
		
		// In all four cross modes, the advance value and number saved at selection time are
		// restored, so the second stage can show the available total in tview_1 and store the
		// advance number.
		if("cruce_clientes".equalsIgnoreCase(formulario) || "cruce_clientes_b".equalsIgnoreCase(formulario) ||
			"cruce_proveedores".equalsIgnoreCase(formulario) ||"cruce_proveedores_b".equalsIgnoreCase(formulario)){ 
			total_ap = variable.getString("valor_anticipo","");
			nro_anticipo = variable.getString("nro_anticipo","");
			tview_1.setText(total_ap);
		}
		
		tview_3.setText(cliente);
		
		// Adapts the screen to the mode. Advances hide the deduction rows and fields. The first
		// cross stage hides every entry layout, because the user only picks an advance there. The
		// "_b" stages show the amount layouts again but keep the deduction rows hidden.
		if("anticipo_cl".equalsIgnoreCase(formulario)){ 
			titulo.setText(anticipo_c);
			lay3.setVisibility(View.GONE);
			lay4.setVisibility(View.GONE);
			tb2.setVisibility(View.GONE);
			tb3.setVisibility(View.GONE);     
			tax1.setVisibility(View.GONE);
			tax2.setVisibility(View.GONE);
			tv_pago.setText(val_anticipo); 
		}else if("anticipo_pr".equalsIgnoreCase(formulario)){
			titulo.setText(titulo4);
			lay3.setVisibility(View.GONE);
			lay4.setVisibility(View.GONE);
			tb2.setVisibility(View.GONE);
			tb3.setVisibility(View.GONE);  
			tax1.setVisibility(View.GONE);
			tax2.setVisibility(View.GONE);
			tv_pago.setText(val_anticipo); 
		}else if("cobro".equalsIgnoreCase(formulario)){ 
			titulo.setText(titulo1);
		}else if("pago".equalsIgnoreCase(formulario)){
			titulo.setText(payments);
		}else if("cruce_clientes".equalsIgnoreCase(formulario)){
			lay.setVisibility(View.GONE);
			lay0.setVisibility(View.GONE);
			lay1.setVisibility(View.GONE);
			lay2.setVisibility(View.GONE);
			lay3.setVisibility(View.GONE);
			lay4.setVisibility(View.GONE);
			tb2.setVisibility(View.GONE);
			tb3.setVisibility(View.GONE);       
			tax1.setVisibility(View.GONE);
			tax2.setVisibility(View.GONE); 
			
			titulo.setText(cruce_cl); 
			tvtot.setText(tot_adv);
		}else if("cruce_clientes_b".equalsIgnoreCase(formulario)){
			lay.setVisibility(View.VISIBLE);
			lay0.setVisibility(View.VISIBLE);
			lay1.setVisibility(View.VISIBLE);
			lay2.setVisibility(View.VISIBLE);
			lay3.setVisibility(View.GONE);
			lay4.setVisibility(View.GONE);
			tb2.setVisibility(View.GONE);
			tb3.setVisibility(View.GONE);     
			tax1.setVisibility(View.GONE);
			tax2.setVisibility(View.GONE); 
			
			titulo.setText(cruce_cl); 
			tview_3.setText(cliente); 
			tvtot.setText(tot_adv);
		}else if("cruce_proveedores".equalsIgnoreCase(formulario)){
			lay.setVisibility(View.GONE);
			lay0.setVisibility(View.GONE);
			lay1.setVisibility(View.GONE);
			lay2.setVisibility(View.GONE);
			lay3.setVisibility(View.GONE);
			lay4.setVisibility(View.GONE);
			tb2.setVisibility(View.GONE);
			tb3.setVisibility(View.GONE);      
			tax1.setVisibility(View.GONE);
			tax2.setVisibility(View.GONE); 
			
			titulo.setText(cruc_anti_prov); 
			tvtot.setText(tot_adv);
		}else if("cruce_proveedores_b".equalsIgnoreCase(formulario)){
			lay.setVisibility(View.VISIBLE);
			lay0.setVisibility(View.VISIBLE);
			lay1.setVisibility(View.VISIBLE);
			lay2.setVisibility(View.VISIBLE);
			lay3.setVisibility(View.GONE);
			lay4.setVisibility(View.GONE);
			tb2.setVisibility(View.GONE);
			tb3.setVisibility(View.GONE);     
			tax1.setVisibility(View.GONE);
			tax2.setVisibility(View.GONE); 
			
			titulo.setText(cruc_anti_prov); 
			tview_3.setText(cliente); 
			tvtot.setText(tot_adv);
		} 
		
		
		// A new progress dialog is created before each load because the task's callbacks show,
		// update and dismiss this field.
		pDialog = new ProgressDialog(this);
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setMessage(optio34);
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setMax(100); 
        
    	tarea2 = new MiTareaAsincronaDialog();
    	tarea2.execute();
	}
	
	/**
	 * Loads the list off the UI thread: doInBackground runs the SOAP call and fills empresasList
	 * and several shared fields, and onPostExecute binds the result on the UI thread.
	 * doInBackground always returns true, so the list is bound even after a failed call, keeping
	 * whatever rows were added before the error.
	 */
	private class MiTareaAsincronaDialog extends AsyncTask<Void,Integer,Boolean> {
 
		/**
		 * Lets consult_cxc publish progress from inside the task. The value passed in is ignored,
		 * because onProgressUpdate reads contador23 directly.
		 */
		public void reconteo(){
			publishProgress(contador23);
		}

		@Override  
		protected Boolean doInBackground(Void... params) {  
			// The first progress report goes out before the network call, which also makes the
			// dialog cancelable while the request is pending.
			reconteo();
			consult_cxc();
			
			return true;
		}
		
		/**
		 * Picks the service method for the mode, sends the request, and turns each property of the
		 * response into one list row. Response columns are read by position, and the positions
		 * differ between the customer, supplier and first cross-stage layouts, so any change on
		 * the service side must be mirrored in each branch.
		 */
		private void consult_cxc() {
			empresasList = new ArrayList<Class1>(); 
			
			if("cruce_clientes".equalsIgnoreCase(formulario)){ 
				METHOD_NAME = "";
    			SOAP_ACTION = servhtt+servidor+"";
        	}else if("cruce_proveedores".equalsIgnoreCase(formulario)){
        		METHOD_NAME = "";   
    			SOAP_ACTION = servhtt+servidor+""; 
        	}else if("cobro".equalsIgnoreCase(formulario) || "anticipo_cl".equalsIgnoreCase(formulario) || 
        			"cruce_clientes_b".equalsIgnoreCase(formulario)){
        		METHOD_NAME =  ""; 
	    		SOAP_ACTION = servhtt+servidor+"";
			}else if("pago".equalsIgnoreCase(formulario) || "anticipo_pr".equalsIgnoreCase(formulario) || 
					"cruce_proveedores_b".equalsIgnoreCase(formulario)){
				METHOD_NAME =  "";
	    		SOAP_ACTION = servhtt+servidor+"";
			}
                
			String NAMESPACE = servhtt+servidor+"/";
			String URL = servhtt+servidor+"/service/ServicioRes.asmx";   
        	SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        	
        	// camp1 carries the company key and camp2 the client or supplier code restored in
        	// traerdatos; campS sends the SWB slice taken from all_comment.
        	request.addProperty("camp1", actualCompany);
        	request.addProperty("camp2", code_client); 
        	request.addProperty("camp3", "YOUR_SERVICE_KEY");
         	request.addProperty("campS", SWB);    

        	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
        			SoapEnvelope.VER11); 
        	// The dotNet flag switches ksoap2 to the encoding an ASP.NET service expects, which
        	// the .asmx endpoint needs in order to read the properties.
        	envelope.dotNet = true; 
        	envelope.setOutputSoapObject(request); 

        	HttpTransportSE transport = new HttpTransportSE(URL);

        	try {
        		transport.call(SOAP_ACTION, envelope);
        		SoapObject response = (SoapObject) envelope.getResponse(); 
        		int responseCount = response.getPropertyCount();
        		Class1[]  Result = new Class1[responseCount]; 
				msgboxfinal = optio34;  
				double val_suma = 0.00;
				
        		for (int i = 0; i < responseCount; i++) { 
        			// Progress starts at 10 and moves up in integer steps of 100/rows; for example
        			// with 4 rows the values are 10, 35, 60 and 85.
        			contador23 = ((((100*i)/responseCount))+10);
					reconteo();
        			SoapObject result = (SoapObject) response.getProperty(i); 
					
					DecimalFormatSymbols symbols = new DecimalFormatSymbols();
			        symbols.setDecimalSeparator('.');
			        symbols.setGroupingSeparator(',');
			        
			        
					DecimalFormat decimalFormat = new DecimalFormat("##,##0.##",symbols); 
			        decimalFormat.setGroupingSize(3);
			        
			        // For every mode except the supplier ones, column 6 is the balance: it is
			        // formatted into out, added to the running total and mirrored into sald_ant.
			        // The supplier branch further down sums column 5 instead.
			        if(!"pago".equalsIgnoreCase(formulario) && !"anticipo_pr".equalsIgnoreCase(formulario) && 
							!"cruce_proveedores_b".equalsIgnoreCase(formulario)){
			        	
			        	out = decimalFormat.format(
			        			new BigDecimal(result.getProperty(6).toString()).doubleValue());
			        			out2 = decimalFormat.format(
			        					new BigDecimal(result.getProperty(4).toString()).doubleValue());
			        			out3 = decimalFormat.format(
			        					new BigDecimal(result.getProperty(3).toString()).doubleValue()); 
			        			out4 = decimalFormat.format(
			        					new BigDecimal(result.getProperty(5).toString()).doubleValue());
	       								    		
			        			val_suma = val_suma+Double.parseDouble(result.getProperty(6).toString());
			        			
			        			sald_ant = val_suma;
		        	}
					   		 
			        // In the "_b" stages column 2 is the document number and is checked below. In
			        // other modes nro keeps its last value, which does not matter there because
			        // the "0" filter applies only to the "_b" modes.
			        if("cruce_clientes_b".equalsIgnoreCase(formulario)){ 
		    			nro = result.getProperty(2).toString();
	    	        }else if("cruce_proveedores_b".equalsIgnoreCase(formulario)){
		    			nro = result.getProperty(2).toString(); 
	    	        } 
			        
			        // The running total is reformatted on every row, so when the loop ends
			        // total_cash holds the sum of all rows for onPostExecute.
			        total_cash = decimalFormat.format(new BigDecimal(val_suma).doubleValue());
			        
			        // Customer documents. A row is skipped only when nro is "0" and the mode is
			        // cruce_clientes_b; in cobro or anticipo_cl a row with number "0" is still
			        // added and becomes the summary line that imprimir and createPdf handle
			        // separately. Column 0 is blanked when ksoap2 reports it as "anyType{}".
			        if("anticipo_cl".equalsIgnoreCase(formulario) || "cobro".equalsIgnoreCase(formulario) ||
							"cruce_clientes_b".equalsIgnoreCase(formulario)){
			        	// rows with number "0" are skipped in the client cross-over list
			        	if(!"0".equalsIgnoreCase(nro) || !"cruce_clientes_b".equalsIgnoreCase(formulario)){
				        	if("anyType{}".equalsIgnoreCase(result.getProperty(0).toString())){
			        			cons = "";	
			        		}else{
			        			cons = result.getProperty(0).toString();	
			        		}
				        	empresasList.add(new  
			                		Class1(optio69,            
			                				result.getProperty(2).toString(), 
			                				result.getProperty(7).toString(),
			                				optio56+" "+out2, 
			                				optio93+": "+out4, 
			                				optio94+": "+out,
			                				out3,  
			                				result.getProperty(1).toString(),
			                				out,
			                				result.getProperty(6).toString(),
			                				cons, 
			                				result.getProperty(3).toString(),
			                				result.getProperty(4).toString(),
			                				result.getProperty(5).toString(),
			                				result.getProperty(6).toString()));
			        	}
					}else if("cruce_clientes".equalsIgnoreCase(formulario)){
						out = decimalFormat.format(
		        			new BigDecimal(result.getProperty(6).toString()).doubleValue());
		        			out2 = decimalFormat.format(
		        					new BigDecimal(result.getProperty(4).toString()).doubleValue());
		        			out3 = decimalFormat.format(
		        					new BigDecimal(result.getProperty(3).toString()).doubleValue()); 
		        			out4 = decimalFormat.format(
		        					new BigDecimal(result.getProperty(5).toString()).doubleValue());
						
						num1 = Double.parseDouble(result.getProperty(6).toString());
	   		    		val_suma = val_suma+num1;
	   		    		
	   		    		sald_ant = val_suma;
	   		    		
	   		    		total_cash = decimalFormat.format(
	   		    				new BigDecimal(val_suma).doubleValue());  
	   		 
                    	empresasList.add(new  
                    		Class1(optio69,            
                    				result.getProperty(3).toString(), 
                    				option114+":"+result.getProperty(4).toString(),
                    				optio94+":"+result.getProperty(5).toString(), 
                    				result.getProperty(0).toString(),
                    				result.getProperty(1).toString(),  
                    				result.getProperty(5).toString(),  
                    				result.getProperty(2).toString(),
                    				  "",
                    				  "",
                    				  "",
                    				  ""));	  
					}else if(!"pago".equalsIgnoreCase(formulario) && !"anticipo_pr".equalsIgnoreCase(formulario) && 
							!"cruce_proveedores_b".equalsIgnoreCase(formulario)){
						if("cruce_proveedores".equalsIgnoreCase(formulario)){
							out = decimalFormat.format(
			        			new BigDecimal(result.getProperty(6).toString()).doubleValue());
			        			out2 = decimalFormat.format(
			        					new BigDecimal(result.getProperty(4).toString()).doubleValue());
			        			out3 = decimalFormat.format(
			        					new BigDecimal(result.getProperty(3).toString()).doubleValue()); 
			        			out4 = decimalFormat.format(
			        					new BigDecimal(result.getProperty(5).toString()).doubleValue());
							
							num1 = Double.parseDouble(result.getProperty(6).toString());
		   		    		val_suma = val_suma+num1;
		   		    		
		   		    		sald_ant = val_suma;
		   		    		
		   		    		total_cash = decimalFormat.format(
		   		    				new BigDecimal(val_suma).doubleValue());  
		   		 
	                    	empresasList.add(new  
	                    		Class1(optio69,            
	                    				result.getProperty(3).toString(), 
	                    				option114+":"+result.getProperty(4).toString(),
	                    				optio94+":"+result.getProperty(5).toString(), 
	                    				result.getProperty(0).toString(),
	                    				result.getProperty(1).toString(),  
	                    				result.getProperty(5).toString(),  
	                    				result.getProperty(2).toString(),
	                    				  "",
	                    				  "",
	                    				  "",
	                    				  ""));
						}
					}else if("pago".equalsIgnoreCase(formulario) || "anticipo_pr".equalsIgnoreCase(formulario) || 
							"cruce_proveedores_b".equalsIgnoreCase(formulario)){
						if(!"0".equalsIgnoreCase(nro) || !"cruce_proveedores_b".equalsIgnoreCase(formulario)){
                    		out = decimalFormat.format(
                        			new BigDecimal(result.getProperty(7).toString()).doubleValue());
                        			out2 = decimalFormat.format(
                        					new BigDecimal(result.getProperty(4).toString()).doubleValue());
                        			out3 = decimalFormat.format(
                        					new BigDecimal(result.getProperty(3).toString()).doubleValue());
                        			out4 = decimalFormat.format(
                        					new BigDecimal(result.getProperty(5).toString()).doubleValue());
                        	
                        	 	num1 = Double.parseDouble(result.getProperty(5).toString());
            		    		val_suma = val_suma+num1;
            		    		
            		    		sald_ant = val_suma;
            		    		
            		    		total_cash = decimalFormat.format(new BigDecimal(val_suma).doubleValue());
         
                        	 if("".equalsIgnoreCase(result.getProperty(6).toString())){
                        		 CoG = lay200;
                        	 }else if("".equalsIgnoreCase(result.getProperty(6).toString())){
                        		 CoG = dialog32;  
                        	 } 
                        	 
                        	 // A document number of "0" always gets the butrep22 label, whatever
                        	 // column 6 holds, marking the summary line that the item click
                        	 // refuses to select.
                        	 if("0".equalsIgnoreCase(result.getProperty(2).toString())){
                        		 CoG = butrep22;  
                        	 }
                        	 
                        	 empresasList.add(new  
                         		Class1(CoG+":",            
                         				result.getProperty(2).toString(), 
                         				result.getProperty(3).toString(),
                         				optio56+" "+out2,
                         				option116+": "+out, 
                         				optio94+": "+out4,
                         				out3,  
                         				result.getProperty(1).toString(), 
                         				out4,
                         				result.getProperty(2).toString(),
                         				result.getProperty(0).toString(),
                         				result.getProperty(6).toString(),
                         				result.getProperty(4).toString(),
                         				result.getProperty(5).toString(),
                         				result.getProperty(5).toString()));
                    	}
					}
        		}
        		
        		if("cruce_clientes_b".equalsIgnoreCase(formulario) || "cruce_proveedores_b".equalsIgnoreCase(formulario)){
        			respQuery = "";
        		}else if("cruce_clientes".equalsIgnoreCase(formulario) || "cruce_proveedores".equalsIgnoreCase(formulario)){
					respQuery = "";
				}else {
					respQuery = "";
				}     
        	} catch (Exception e) {   
        		Log.i("", "error " + e);
        		Log.i("", "error " + respQuery);
        		respQuery = "";  
        	}   

		}
		 
	    @Override
	    protected void onProgressUpdate(Integer... values) {
	        // Reads contador23 instead of the published values. The message switches to
	        // msgboxfinal, and from this point the user may cancel with the back key but still not
	        // by touching outside.
	        pDialog.setProgress(contador23);
	        pDialog.setMessage(msgboxfinal);
	        pDialog.setCancelable(true);
	        pDialog.setCanceledOnTouchOutside(false);   
	    }
	 
	    @Override  
	    protected void onPreExecute() { 
	        // Cancelling the dialog cancels the task with interruption. A cancelled AsyncTask
	        // calls onCancelled instead of onPostExecute, so the list is not rebound after a
	        // cancel.
	        pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
	            @Override
	            public void onCancel(DialogInterface dialog) {
	                cancel(true); 
	            } 
	        });
	        pDialog.setProgress(0);
	        pDialog.show();
	    }       
	 
	    @Override
	    protected void onPostExecute(Boolean result) {
	        // result is always true here, so the dialog is dismissed and the current empresasList
	        // is bound on every normal finish, including after a failed call.
	        if (result) {  
	            pDialog.dismiss();  
	            poneritems();
				
				if("".equalsIgnoreCase(respQuery)){
					Toast.makeText(getApplicationContext(), optio33, 
                     		Toast.LENGTH_LONG).show();
				}else if("".equalsIgnoreCase(respQuery)){
					if("cruce_clientes_b".equalsIgnoreCase(formulario) || "cruce_proveedores_b".equalsIgnoreCase(formulario)){ 
						tview_1.setText(total_ap);
					}else if("cruce_clientes".equalsIgnoreCase(formulario) || "cruce_proveedores".equalsIgnoreCase(formulario)){
						tview_1.setText(total_ap); 
					}else {  
						tview_1.setText(total_cash);
					}  
	            }
	        }
	    } 
	} 
    
    /**
     * Wraps the current empresasList in a new Adaptador_cxc on every call instead of updating an
     * existing adapter, so the list view always shows the latest load.
     */
    private void poneritems(){    
    	Adaptador_cxc adapter = new Adaptador_cxc(this, empresasList);    
    	lista_1.setAdapter(adapter); 
    }
    
    /**
     * Inserts one detail row for the current mode: CobroDet for customer payments and advances,
     * PagoDet for supplier ones, and cruce_cl or cruce_pr for crosses. It relies on cargar having
     * filled num1 to num6, and in cobro and pago on a selected row having set o1, o2 and facP.
     * Advances store zero deductions and document "0".
     */
    public void grabarsqllite(){
    	if("cobro".equalsIgnoreCase(formulario) || "pago".equalsIgnoreCase(formulario)){
    		if("cobro".equalsIgnoreCase(formulario)){
    			database = invwizard.getWritableDatabase();

    			if(database !=null){
    				ContentValues registro = new ContentValues(); 
    				registro.put("Company", actualCompany);
    				registro.put("FACTURA",o2);
    				// o1 is the display value of the selected row and must be non-null here; the
    				// thousands separators are removed through trimCommaOfString before the value
    				// is stored.
    				registro.put("vr_factura", NumberTextWatcherForThousand.trimCommaOfString(o1.toString()));
    				registro.put("DOCUMENT",code_client);
    				registro.put("NAME", cliente);
    				registro.put("ABONO", num1); 
    				registro.put("T_C",facP);
    				registro.put("saldo_anterior",sald_ant);
    				registro.put("CLIENTE", cliente); 
    				registro.put("RteFte", num2);
    				registro.put("RteIva", num3);
    				registro.put("RteIca", num4); 
    				registro.put("Descuento", num5);     
    				registro.put("Otros", num6);   
    		    	database.insert("CobroDet", null, registro);  
    				database.close();
    			}
        	}else if("pago".equalsIgnoreCase(formulario)){
        		database = invwizard.getWritableDatabase();

    			if(database !=null){
    		    	ContentValues registro = new ContentValues();
    		    	registro.put("Company", actualCompany);
    		    	registro.put("FACTURA",o2);	
    		    	registro.put("DOCUMENT",code_client);
    				registro.put("NAME", cliente); 
    				registro.put("ABONO", num1);  
    				registro.put("PROVEEDOR", code_client);
    				registro.put("RteFte", num2);
    				registro.put("RteIva", num3);  
    				registro.put("RteIca", num4);
    				registro.put("Descuento", num5);
    				registro.put("Otros", num6);
    				registro.put("TCoG", TipoCons);
    				registro.put("vr_factura", NumberTextWatcherForThousand.trimCommaOfString(o1));
    				registro.put("saldo_anterior",sald_ant);
    				registro.put("FACPROV",facP); 
    				database.insert("PagoDet", null, registro);  
    				database.close();
                }   
    		} 
    	}else if("anticipo_cl".equalsIgnoreCase(formulario) || "anticipo_pr".equalsIgnoreCase(formulario)){
    		if("anticipo_cl".equalsIgnoreCase(formulario)){
    			database = invwizard.getWritableDatabase();

    			if(database !=null){
    				ContentValues registro = new ContentValues(); 
    				registro.put("Company", actualCompany);
    				registro.put("FACTURA",o2);
    				registro.put("vr_factura", 0);
    				registro.put("DOCUMENT",code_client);
    				registro.put("NAME", cliente);
    				registro.put("ABONO", num1); 
    				registro.put("T_C","");
    				registro.put("saldo_anterior",sald_ant);
    				registro.put("CLIENTE", cliente); 
    				registro.put("RteFte", 0);
    				registro.put("RteIva", 0);
    				registro.put("RteIca", 0); 
    				registro.put("Descuento", 0);   
    				registro.put("Otros", 0);   
    		    	database.insert("CobroDet", null, registro);  
    				database.close();
    			}
        	}else if("anticipo_pr".equalsIgnoreCase(formulario)){
        		database = invwizard.getWritableDatabase();

    			if(database !=null){
    		    	ContentValues registro = new ContentValues();
    		    	registro.put("Company", actualCompany);
    		    	registro.put("FACTURA",o2);
    		    	registro.put("DOCUMENT",code_client);
    				registro.put("NAME", cliente); 
    				registro.put("ABONO", num1);  
    				registro.put("PROVEEDOR", code_client);
    				registro.put("RteFte", 0);
    				registro.put("RteIva", 0);  
    				registro.put("RteIca", 0);
    				registro.put("Descuento", 0);
    				registro.put("Otros", 0);  
    				registro.put("TCoG", "");  
    				registro.put("vr_factura", 0);
    				registro.put("saldo_anterior",sald_ant);
    				registro.put("FACPROV", "0"); 
    				database.insert("PagoDet", null, registro);  
    				database.close();
                }   
    		} 
    	}else if("cruce_clientes_b".equalsIgnoreCase(formulario)){
    		database = invwizard.getWritableDatabase();

			if(database !=null){
				ContentValues registro = new ContentValues(); 
				registro.put("DOCUMENT", nro_anticipo);
				registro.put("NAME",cliente);
				registro.put("COMPANY", actualCompany);
				// FACTURA holds the integer parsed from o3 in cargar, and DOCUMENT holds the
				// advance number restored from preferences, which links each cross row to the
				// advance it uses.
				registro.put("FACTURA",i);
				registro.put("TIP_CONS",facP);
				registro.put("VALOR",num1);
				registro.put("VALOR_ANTICIPO", VALOR_ANTICIPO);
				registro.put("CODE_CLIENTE",code_client); 
				database.insert("cruce_cl", null, registro);  
				database.close();
			}
		}else if("cruce_proveedores_b".equalsIgnoreCase(formulario)){
    		database = invwizard.getWritableDatabase();

			if(database !=null){
				ContentValues registro = new ContentValues(); 
				registro.put("DOCUMENT", nro_anticipo);
				registro.put("NAME",cliente);
				registro.put("COMPANY", actualCompany);
				registro.put("FACTURA",i);
				registro.put("VALOR",num1);
				registro.put("VALOR_ANTICIPO",VALOR_ANTICIPO);
				registro.put("CODE_PROV",code_client); 
				registro.put("TCoG",TipoCons);
				database.insert("cruce_pr", null, registro);    
				database.close();
			}
		}
    }
    
    /**
     * Item clicks depend on the mode. In cobro and pago a row loads its balance into the form. In
     * the first cross stage a click chooses an advance and asks to continue. In the "_b" stages a
     * click chooses the document the advance is applied to.
     */
    private void setSelectItemListenerListView() {
    	lista_1.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
    		public void onItemClick(AdapterView<?> myAdapter, View myView,
    		int myItemInt, long mylng) {
    		Class1 selectedFromList =(Class1)(myAdapter.getItemAtPosition(myItemInt));
    		
    		if("cobro".equalsIgnoreCase(formulario) || "pago".equalsIgnoreCase(formulario)){
    			o2 =""+selectedFromList.getrow2f();
    			// A document number of "0" marks the summary line of the list, which cannot be
    			// paid, so only the lay106 toast is shown.
    			if(o2.equalsIgnoreCase("0")){
    				Toast.makeText(getApplicationContext(), lay106,
                            Toast.LENGTH_LONG).show();
    			}else{
    					if("cobro".equalsIgnoreCase(formulario)){
    						// abono becomes the upper limit for tb1 in cargar; for example, a
    						// balance of "1,500" allows at most 1500.
    						abono = Double.parseDouble(NumberTextWatcherForThousand.trimCommaOfString(""+selectedFromList.getrow9f()));
    	    				o5 =""+selectedFromList.getrow9f();
    	    				facP = ""+selectedFromList.getrow11f();
    	    			}else if("pago".equalsIgnoreCase(formulario)){
    	    				abono = Double.parseDouble(NumberTextWatcherForThousand.trimCommaOfString(""+selectedFromList.getrow9f()));
    	    				o5 =""+selectedFromList.getrow9f();
    	    				TipoCons = ""+selectedFromList.getrow12f();
    	    				facP = ""+selectedFromList.getrow11f();
    	    				 
    	    				// Makes the supplier row's type value available through the
    	    				// application object as well as in TipoCons.
    	    				ponerTipoCoG();   
    			    	}
    					
    					o1 = ""+selectedFromList.getrow7f();
    					// tb1 is prefilled with the full balance and the deduction fields with
    					// "0", so cargar's empty-field checks pass unless the user clears one of
    					// them.
    					tb1.setText(NumberTextWatcherForThousand.trimCommaOfString(o5));
    	                tb2.setText("0");
    	                tb3.setText("0"); 
    	                tb4.setText("0"); 
    	                tb5.setText("0"); 
    	                tb6.setText("0"); 
    	                 
    			}
    		}else if("cruce_clientes".equalsIgnoreCase(formulario) || "cruce_proveedores".equalsIgnoreCase(formulario)){ 
    			// The advance value and number go both into fields and into preferences, because
    			// crearDialogSelect1 switches the mode and traerdatos reads them back from
    			// preferences on the next start.
    			total_ap = ""+selectedFromList.getrow7f();
    			nro_anticipo = ""+selectedFromList.getrow8f();
    			
    			Context context = getApplicationContext();
				SharedPreferences variable = context.getSharedPreferences("Variables",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = variable.edit();
				editor.putString("nro_anticipo", nro_anticipo);
				editor.putString("valor_anticipo", total_ap);
				editor.apply();
    			
    			out1 = ""+selectedFromList.getrow7f();
    			if("cruce_proveedores".equalsIgnoreCase(formulario)){
					TipoCons = ""+selectedFromList.getrow12f();
					ponerTipoCoG();
				}
    			// num2 receives the advance amount as a number, with separators removed, when the
    			// advance is picked.
    			num2 = Double.parseDouble(NumberTextWatcherForThousand.trimCommaOfString(
    					""+selectedFromList.getrow7f().toString()));
    			o2 = ""+selectedFromList.getrow2f();
    			crearDialogSelect1();
    		}else if("cruce_clientes_b".equalsIgnoreCase(formulario) || "cruce_proveedores_b".equalsIgnoreCase(formulario)){
    			// Remembers which document the advance is applied to and prefills tb1 with the
    			// row's row9f value. cargar refuses to save while o3 is still empty.
    			total_ap = ""+selectedFromList.getrow7f(); 
    			o3 = ""+selectedFromList.getrow2f();
    			facP = ""+selectedFromList.getrow11f();
    			tb1.setText(""+selectedFromList.getrow9f());

    			Context context = getApplicationContext();
				SharedPreferences variable = context.getSharedPreferences("Variables",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = variable.edit();
				editor.putString("val_anticipo", total_ap);
				editor.apply();

				if("cruce_proveedores_b".equalsIgnoreCase(formulario)){
					 TipoCons = ""+selectedFromList.getrow12f(); 
					 ponerTipoCoG();  
				}
    		}
          }   
 
        });
    }

	/**
	 * Offers PDF and print actions only in cobro and pago, with each button shown according to the
	 * permission text in permisos. The menu is built in dialog_save_fra, and its two status views
	 * are assigned to tview_1 and tview_2 before being hidden.
	 */
	public void dialogFra(){
		if("cobro".equalsIgnoreCase(formulario) || "pago".equalsIgnoreCase(formulario)){
			if(permisos.contains("") 
	            	|| permisos.contains("")){
	        	
	        	final Dialog dialog = new Dialog(this);
		        dialog.setTitle(dialog1); 
		        dialog.setCancelable(false);
		        dialog.setContentView(R.layout.dialog_save_fra);
		        dialog.show();
		        tview_1 = (TextView) dialog.findViewById(R.id.tview_1);
		        tview_2 = (TextView) dialog.findViewById(R.id.tview_2); 
		        tview_1.setVisibility(View.GONE);
		        tview_2.setVisibility(View.GONE);
		        
		        Button boton1 = (Button) dialog.findViewById(R.id.bt_1);
		        Button boton2 = (Button) dialog.findViewById(R.id.bt_2);
		        Button boton3 = (Button) dialog.findViewById(R.id.bt_3);
		        boton2.setText(option228);   
		        boton3.setVisibility(View.VISIBLE);
		        if(permisos.contains("")){ 
		        	boton2.setVisibility(View.VISIBLE);  
		        }  
		        if(permisos.contains("")){
		        	boton1.setVisibility(View.VISIBLE);
		        } 
		        
		        boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	dialog.cancel();   
                    	// An open printer connection is closed before the PDF is built, since the
                    	// two actions are independent.
                    	if("1".equalsIgnoreCase(conec)){ 
             				 mService.stop();
             			  } 
                    	// Below API 33 the PDF needs WRITE_EXTERNAL_STORAGE. If it has not been
                    	// granted, the request uses code 102, and onRequestPermissionsResult
                    	// builds and shares the PDF once it is granted. From API 33 on, no storage
                    	// permission is checked.
                    	if(Build.VERSION.SDK_INT<33){ 
            				if (ActivityCompat.checkSelfPermission(Activity_cxc.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) { 
            					createPdf();
                            	compartirFra(); 
            				}else {
            					ActivityCompat.requestPermissions(Activity_cxc.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},102);  
            				}
            			}else{
            				createPdf();
                        	compartirFra(); 
            			}
                        
                    }
                });
		        
		        // Shows a waiting notice and starts the Bluetooth connection; the actual print
		        // dialog appears later, from mHandler, once the printer reports a connected state.
		        boton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	dialog.cancel();
                    	dialogEspere();  
                    	verificar_bluetooth();    
                    }
                });
		        
		        boton3.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		            	if("1".equalsIgnoreCase(conec)){ 
		   				 mService.stop();
		   			  }  
		            	dialog.cancel(); 
		            }
		        }); 
	        }
		}
	}
	
	/**
	 * From API 31 on, the BLUETOOTH_CONNECT runtime permission is needed first, and a denied check
	 * requests it with code 100. all_comment must be longer than 30 characters because characters
	 * 2 to 18 are read as the printer address, the 17-character length of a colon-separated MAC.
	 * If the adapter is off, the user is asked to turn it on, and onActivityResult retries.
	 */
	public void verificar_bluetooth(){
		if(Build.VERSION.SDK_INT>=31){
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
				if(permisos.contains("")){
					if (all_comment.length() > 30) { 
						mService = new BluetoothService(this, mHandler);   
						if (mService.isBTopen() == false) {
							Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
							startActivityForResult(enableIntent, REQUEST_ENABLE_BT); 
						}else{
							con_dev = mService.getDevByMac(all_comment.substring(2,19));
							mService.connect(con_dev); 
						}
					} 
				} 
			}else {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT},100);
			}
		}else{
			if(permisos.contains("")){
				if (all_comment.length() > 30) { 
					mService = new BluetoothService(this, mHandler);   
					if (mService.isBTopen() == false) {
						Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
						startActivityForResult(enableIntent, REQUEST_ENABLE_BT); 
					}else{
						con_dev = mService.getDevByMac(all_comment.substring(2,19));
						mService.connect(con_dev); 
					}
				}
			}
		}
	} 
	
	// Messages from BluetoothService: what 1 = state change (arg1 = new state), 5 = connection lost, 6 = unable to connect
	private final Handler mHandler = new Handler() { 
		@Override  
		public void handleMessage(Message msg) {    

			// what 1 is a state change carried in arg1: 3 marks the connection as live and opens
			// the print dialog, while the other states only log. what 5 (connection lost) and 6
			// (unable to connect) reset conec so later stop() calls are skipped.
			switch (msg.what) {
			case 1:
				 switch (msg.arg1) {
				case 3:
					conec = "1";
					crearDialog_Print();
					Toast.makeText(getApplicationContext(), "Connect successful",
							Toast.LENGTH_SHORT).show();  
			        
					break; 
				case 2:
					Log.d("", ".....");
				          break;
				case 1:
				case 0:
					Log.d("hhh", "");
					break;
				 }  
				break; 
			case 5: 
				conec = "0";
				Toast.makeText(getApplicationContext(), "Device connection was lost",   
						Toast.LENGTH_SHORT).show(); 

				break; 
			case 6:  
				conec = "0";
				Toast.makeText(getApplicationContext(), "Unable to connect device",
						Toast.LENGTH_SHORT).show();

			break; 
			}  
		}

	};

	/**
	 * Only the Bluetooth enable request is handled; when the user agrees, the connection attempt
	 * is repeated. A refusal does nothing.
	 */
	@Override 
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_ENABLE_BT: 
			if (resultCode == Activity.RESULT_OK) {
				Toast.makeText(this, "Bluetooth open successful", Toast.LENGTH_LONG).show();
				verificar_bluetooth();
			}
		}
	}
	
	/**
	 * Copies TipoCons into the application object so the value outlives this activity.
	 */
	private void ponerTipoCoG(){
    	variable vg = (variable) getApplication(); 
    	vg.setTipoCoG(TipoCons); 
    }
    
	/**
	 * Save button handler: checks that the document has not already been stored locally, validates
	 * the inputs, calls grabarsqllite and returns to Activity_cobro. Rows already stored in
	 * CobroDet, PagoDet or the cross tables for the same company, document and client are refused
	 * with a toast.
	 */
	public void cargar(View view){
		if("anticipo_cl".equalsIgnoreCase(formulario) || "anticipo_pr".equalsIgnoreCase(formulario)){
			// An advance is stored with document "0", so the duplicate check allows only one
			// pending advance per client and company in the local table.
			o2 = "0";
			String[] args = new String[] {actualCompany,o2,code_client};
			existe = ""; 
			database = invwizard.getWritableDatabase(); 
			if(database !=null){  
				if("anticipo_cl".equalsIgnoreCase(formulario)){
					String consul2 = "Select FACTURA From CobroDet Where Company=? AND FACTURA=? AND DOCUMENT=?" ;
					Cursor cu2 = database.rawQuery(consul2, args);  
	                if(cu2.moveToFirst()){
	                	do {  
	                		existe = cu2.getString(0); 
	                	}while(cu2.moveToNext());
	                } 
	                cu2.close();
	                database.close();
				}else if("anticipo_pr".equalsIgnoreCase(formulario)){
					String consul2 = "Select FACTURA From PagoDet Where Company=? AND FACTURA=? AND DOCUMENT=?" ;
					Cursor cu2 = database.rawQuery(consul2, args);  
	                if(cu2.moveToFirst()){
	                	do {  
	                		existe = cu2.getString(0); 
	                	}while(cu2.moveToNext());
	                } 
	                cu2.close();
	                database.close();
				}
				
				// An empty existe means no matching row was found. tb1 must then be non-empty
				// before its value is parsed into num1 and saved.
				if("".equalsIgnoreCase(existe)){
					if("".equalsIgnoreCase(tb1.getText().toString())){
						Toast.makeText(getApplicationContext(), msgb76, 
	                			Toast.LENGTH_LONG).show();
					}else{
						num1 = Double.parseDouble(NumberTextWatcherForThousand.trimCommaOfString(tb1.getText().toString()));
						grabarsqllite();   
	                	startActivity(new Intent(this,Activity_cobro.class));
	            	 	finish();  
					}
				}else{
					Toast.makeText(getApplicationContext(), msgb88, 
	            			Toast.LENGTH_LONG).show();  
				}
			}
			
		}else if("cobro".equalsIgnoreCase(formulario) || "pago".equalsIgnoreCase(formulario)){
			// o2 stays empty until a row has been tapped, so a save without a selection shows
			// msgb89.
			if("".equalsIgnoreCase(o2)){ 
				Toast.makeText(getApplicationContext(), msgb89, 
	                    Toast.LENGTH_LONG).show();
			}else{
				String consult = "";
				if("cobro".equalsIgnoreCase(formulario)){
					consult = "Select FACTURA From CobroDet Where Company=? AND FACTURA=? AND DOCUMENT=?" ;
				}else if("pago".equalsIgnoreCase(formulario)){
					consult = "Select FACTURA From PagoDet Where Company=? AND FACTURA=? AND DOCUMENT=?" ;
				}
				
				String[] args = new String[] {actualCompany,o2,code_client};
				existe = ""; 
				database = invwizard.getWritableDatabase(); 
				if(database !=null){ 
					if("cobro".equalsIgnoreCase(formulario)){
						 Cursor cu2 = database.rawQuery(consult, args);  
		              if(cu2.moveToFirst()){
		               	 do {  
		               	     existe = cu2.getString(0); 
		               	 }while(cu2.moveToNext());
		              } 
		              cu2.close();
		              database.close();
					}else if("pago".equalsIgnoreCase(formulario)){
						 Cursor cu2 = database.rawQuery(consult, args);  
		              if(cu2.moveToFirst()){
		               	 do {  
		               	     existe = cu2.getString(0); 
		               	 }while(cu2.moveToNext());
		              }  
		              cu2.close();
		              database.close();
					}      
					
					if("".equalsIgnoreCase(existe)){
						if("".equalsIgnoreCase(tb1.getText().toString())){

							Toast.makeText(getApplicationContext(), msgb76, 
		                			Toast.LENGTH_LONG).show();
						}else if(Double.parseDouble(NumberTextWatcherForThousand.trimCommaOfString(tb1.getText().toString()))>abono){
							Toast.makeText(getApplicationContext(), msgb243, 
		                			Toast.LENGTH_LONG).show();
						}else if("".equalsIgnoreCase(tb2.getText().toString())){
							Toast.makeText(getApplicationContext(), msgb77, 
		                			Toast.LENGTH_LONG).show();
						}else if("".equalsIgnoreCase(tb3.getText().toString())){
							Toast.makeText(getApplicationContext(), msgb78, 
		                			Toast.LENGTH_LONG).show();
						}else if("".equalsIgnoreCase(tb4.getText().toString())){
							Toast.makeText(getApplicationContext(), msgb79, 
		                			Toast.LENGTH_LONG).show();
						}else if("".equalsIgnoreCase(tb5.getText().toString())){
							Toast.makeText(getApplicationContext(), msgb80, 
		                			Toast.LENGTH_LONG).show();
						}else if("".equalsIgnoreCase(tb6.getText().toString())){
							Toast.makeText(getApplicationContext(), msgb81, 
		                			Toast.LENGTH_LONG).show();
						}else{
							// Every field has been checked as non-empty, so each one is parsed
							// after the thousands separators are removed. A value that is not
							// numeric would still throw here.
							num1 = Double.parseDouble(NumberTextWatcherForThousand.trimCommaOfString(tb1.getText().toString())); 
		       				num2 = Double.parseDouble(NumberTextWatcherForThousand.trimCommaOfString(tb2.getText().toString()));
		       				num3 = Double.parseDouble(NumberTextWatcherForThousand.trimCommaOfString(tb3.getText().toString()));
		       				num4 = Double.parseDouble(NumberTextWatcherForThousand.trimCommaOfString(tb4.getText().toString()));
		       				num5 = Double.parseDouble(NumberTextWatcherForThousand.trimCommaOfString(tb5.getText().toString()));
		       				num6 = Double.parseDouble(NumberTextWatcherForThousand.trimCommaOfString(tb6.getText().toString()));
		       				
		       				grabarsqllite();  //Graba los datos en la clase SqllocalConjunto

		       				startActivity(new Intent(this,Activity_cobro.class));
		       				finish();
						}
					}else{
						Toast.makeText(getApplicationContext(), msgb87, 
			                    Toast.LENGTH_LONG).show();
					}
					
				}
			}
			
		}else if("cruce_clientes_b".equalsIgnoreCase(formulario) || "cruce_proveedores_b".equalsIgnoreCase(formulario)){
			// Second cross stage: the document must have been tapped, must not already be crossed
			// locally, and the amount may not exceed the advance total shown in tview_1.
			if("".equalsIgnoreCase(o3)){
				Toast.makeText(getApplicationContext(), msgb89, 
	                    Toast.LENGTH_LONG).show();
			}else{
				String consult = "";
				if("cruce_clientes_b".equalsIgnoreCase(formulario)){
					consult = "Select FACTURA, VALOR, VALOR_ANTICIPO From cruce_cl Where COMPANY=? AND FACTURA=? AND CODE_CLIENTE=?" ;
				}else if("cruce_proveedores_b".equalsIgnoreCase(formulario)){
					consult = "Select FACTURA, VALOR, VALOR_ANTICIPO From cruce_pr Where COMPANY=? AND FACTURA=? AND CODE_PROV=?" ;
				}
				
				String[] args = new String[] {actualCompany,o3,code_client};
				existe = ""; 
				database = invwizard.getWritableDatabase(); 
				if(database !=null){ 
					if("cruce_clientes_b".equalsIgnoreCase(formulario)){
						 Cursor cu2 = database.rawQuery(consult, args);  
		              if(cu2.moveToFirst()){
		               	 do {  
		               	     existe = cu2.getString(0); 
		               	 }while(cu2.moveToNext());
		              } 
		              cu2.close();
		              database.close();
					}else if("cruce_proveedores_b".equalsIgnoreCase(formulario)){ 
						 Cursor cu2 = database.rawQuery(consult, args);  
		              if(cu2.moveToFirst()){
		               	 do {  
		               	     existe = cu2.getString(0); 
		               	 }while(cu2.moveToNext());
		              }   
		              cu2.close();
		              database.close();
					}      
				}
				
				if("".equalsIgnoreCase(existe)){ 
					if("".equalsIgnoreCase(tb1.getText().toString())){
						Toast.makeText(getApplicationContext(), val_cruc_c, 
	                			Toast.LENGTH_LONG).show();
					}else{
						VALOR_ANTICIPO = Double.parseDouble(NumberTextWatcherForThousand.trimCommaOfString(tview_1.getText().toString()));
						num1 = Double.parseDouble(NumberTextWatcherForThousand.trimCommaOfString(tb1.getText().toString()));
						 
						// For example, with an advance of 300, an entry of 350 is refused with
						// msgb94 and an entry of 300 is saved.
						if(num1>VALOR_ANTICIPO){
							Toast.makeText(getApplicationContext(), msgb94, 
	                			Toast.LENGTH_LONG).show();
						}else{ 
							// o3 must be an integer string, because parseInt throws on anything
							// else. After the insert, o3 is cleared so a later save needs a new
							// selection.
							i = Integer.parseInt(o3);
							
							grabarsqllite();
							
							o3 = "";
							
							startActivity(new Intent(this,Activity_cobro.class));
			       			finish();
		       			}
					}
				}else{ 
					o3 = "";
					
					Toast.makeText(getApplicationContext(), msgb96, 
		                    Toast.LENGTH_LONG).show();
				}
			}
		}
	} 
	
	/**
	 * Back always returns to Activity_cobro, and the key is then passed to super as well, which
	 * runs the default back handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){ 
		if(keyCode == KeyEvent.KEYCODE_BACK){ 
			startActivity(new Intent(this,Activity_cobro.class));
      	 	finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Waiting notice shown while the Bluetooth connection is set up. Its text view is assigned to
	 * tview_1, and its only button just closes it.
	 */
	private void dialogEspere(){     
		 final Dialog dialog = new Dialog(Activity_cxc.this);
		 dialog.setTitle("    "+option34+"    ");
		 dialog.setContentView(R.layout.ayuda);
		 dialog.setCancelable(false);
		 dialog.show();
		 
		 ImageView img = (ImageView) dialog.findViewById(R.id.imgBut1);
		 tview_1 = (TextView) dialog.findViewById(R.id.texto_ayuda);      
		 tview_1.setText(option212);  
		
		 Button boton1 = (Button) dialog.findViewById(R.id.bt_1);
		 Button boton2 = (Button) dialog.findViewById(R.id.bt_2);
		 boton1.setVisibility(View.GONE);
		 boton2.setVisibility(View.VISIBLE);
		 img.setVisibility(View.GONE);
		 
		 boton2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	dialog.cancel();
            }
		 });
	 }

	/**
	 * Code 100 (Bluetooth connect) repeats the connection steps of verificar_bluetooth once
	 * granted. Code 101 (scan) needs no action when granted. Code 102 (storage) builds and shares
	 * the PDF. On denial, the explanation dialog is shown when the system reports that a rationale
	 * should be shown, and otherwise only the txt41 toast appears.
	 */
	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    	switch (requestCode){
		case 100:
			  if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { 
		    		if(permisos.contains("")){
						if (all_comment.length() > 30) { 
							mService = new BluetoothService(this, mHandler);   
							if (mService.isBTopen() == false) {
								Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
								startActivityForResult(enableIntent, REQUEST_ENABLE_BT); 
							}else{
								con_dev = mService.getDevByMac(all_comment.substring(2,19));
								mService.connect(con_dev); 
							}
						}
					}    
			    }else{	
			    	if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.BLUETOOTH_CONNECT)) {
			    		dialogPerm(new String[]{Manifest.permission.BLUETOOTH_CONNECT},100);
			    	} else {
						Toast.makeText(this, txt41, Toast.LENGTH_LONG).show();
			    	}
			    }
			break;  
		case 101:
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
		    	return;
			}else{	
				if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.BLUETOOTH_SCAN)) {
					dialogPerm(new String[]{Manifest.permission.BLUETOOTH_SCAN},101);
				} else {
					Toast.makeText(this, txt41, Toast.LENGTH_LONG).show();
			    }
			}
		
		break;
		case 102:
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { 
		    	createPdf();
            	compartirFra();  
			}else{	
				if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					dialogPerm(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},102);
				} else {
					Toast.makeText(this, txt41, Toast.LENGTH_LONG).show();
			    }
			}
		
		break;
    }}
	 
	/**
	 * Explains why a permission is needed. The positive button requests the same permissions with
	 * the same code, so the result returns to the matching case in onRequestPermissionsResult, and
	 * the negative button only shows txt41.
	 */
	public void dialogPerm(String[] permiso, int codigo){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(Activity_cxc.this);
		alertDialog.setTitle(txt39);
        alertDialog.setMessage(txt40);
        alertDialog.setPositiveButton(option7, (dialog, which) -> {
            ActivityCompat.requestPermissions(Activity_cxc.this, permiso, codigo);
        });
        alertDialog.setNegativeButton(option6, (dialog, which) -> {
        	Toast.makeText(this, txt41, Toast.LENGTH_LONG).show();
        });
        alertDialog.create().show();
	}
}
