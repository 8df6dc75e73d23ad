/*
 * Fetches the lines of one order, named by the "pedido" intent extra, from a SOAP service, then
 * prints them as a receipt on a Bluetooth printer or writes them to a PDF that the user can share
 * or open. onCreate reads the company and server settings, then either runs MiTareaAsincronaDialog
 * at once or shows a choice dialog that starts it, with query_No set to "imp_pedido" or
 * "imp_pedidoPDF". The task fills empresasList in the background, and onPostExecute hands off to
 * poneritems, which builds the PDF or connects the printer. mHandler prints once the connection
 * reports state 3, then reruns the task as "update_field" to call a second service method. Fields
 * carry state between these steps: query_No picks the branch, respQuery holds "S" or "N" results,
 * and all_comment's second character switches between "*" and "p" around a print.
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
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
import java.util.List;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_Print_Order extends Activity {
	private ProgressDialog pDialog;
	String query_No,SWB,servidor,servhtt = "http://";
	/**
	 * permisos is searched for substrings such as "48S" and "95S". tipoEmpresa and T_E hold the
	 * same element. ivaProd and ivaIncluido are single characters that choose how tax is computed.
	 * consecut is sent back by Update_field_print.
	 */
	String actualCompany,passwordreg,emailreg,ivaIncluido,ivaProd,consecut,T_E,CompName,actualCompName,permisos,tipoEmpresa,tipCon;
	/**
	 * Menu handlers match the tapped item by comparing its text with these resource strings,
	 * ignoring case. If two strings in one menu had equal text, the first branch tested would
	 * always run.
	 */
	String titulo1,titulo2,orders,msgboxfinal,option6,option7,dialog1,msgb196,msgb197,msgb198,dialog11,dialog19,chB_93;
	String layout14,layout3,lay227,msgb195,lay217,tot_prod,option124,option113,lay81,dialog26,optio34,lay122,impuesto,moneda,msgb119;
	/**
	 * all_comment is a settings string read by position: char 1 is the printer busy flag, chars 2
	 * to 18 the printer address, 32 to 33 the paper width and 48 to 50 SWB. observac holds only
	 * the note of the last order line processed.
	 */
	String text_fact_1,text_fact_2,text_fact_3,all_comment,text_fact_5,ancho_imp,observac,pedido,formattedPrice = "",formattedTotal = "",pedefe,respQuery;
	String dialog7,itemDescription,quantityText,priceText,mesa, txt39,txt40,txt41;
	String formattedSubtotal,formattedGrandTotal,formattedTax;
	/**
	 * Written by the background thread and read by onProgressUpdate on the UI thread; the value
	 * passed to publishProgress is not used.
	 */
	int progressValue = 0;
	float updateResult = 0;
	/**
	 * Used by the Bluetooth printing code in mHandler. createPDF declares its own local quantity,
	 * which hides this field there.
	 */
	double runningTotal=0,unitPrice=0,quantity = 0,num3 = 0,ivRate = 0,taxAmount=0,subtotalGross=0,subtotalNet=0;
	private MiTareaAsincronaDialog tarea2;
	File pdfFolder,pdfFolder2;
	SqllocalConjunto invwizard;
	SQLiteDatabase database;
	/**
	 * Milliseconds the timer thread waits after a printer connect before it calls desocupar, which
	 * closes the screen.
	 */
	int timewait = 8000;
	private Thread thread;
	BluetoothService mService = null;
	BluetoothDevice con_dev = null;
	
	/**
	 * Rows of the current order, filled by query_to_print. createPDF and mHandler take the header
	 * values (order number, table, names) from element 0.
	 */
	List<Class1> empresasList = new ArrayList<Class1>();	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
   {
      // Fields are read in order: the resource texts, then the company data (traerdatos), then the
      // server settings (verificar_server). The branch at the end needs permisos and tipoEmpresa,
      // so both of those must run before it.
      super.onCreate(savedInstanceState);
      setContentView(R.layout.print_order);

       Resources res = getResources();
       titulo1 = String.format(res.getString(R.string.lay97));
       titulo2 = String.format(res.getString(R.string.lay98));
       optio34 = String.format(res.getString(R.string.option34));
       lay122 = String.format(res.getString(R.string.lay122));
       dialog11 = String.format(res.getString(R.string.dialog11));      
       dialog19 = String.format(res.getString(R.string.dialog19));
       dialog1 = String.format(res.getString(R.string.dialog1));      
       chB_93 = String.format(res.getString(R.string.chB_93));      
       msgb196 = String.format(res.getString(R.string.msgb196));
       orders = String.format(res.getString(R.string.orders));      
       msgb119 = String.format(res.getString(R.string.msgb119));      
       dialog26 = String.format(res.getString(R.string.dialog26));
       option113 = String.format(res.getString(R.string.option113));      
       layout14 = String.format(res.getString(R.string.layout14));
       layout3 = String.format(res.getString(R.string.layout3));       
       lay217 = String.format(res.getString(R.string.lay217));       
       tot_prod = String.format(res.getString(R.string.tot_prod));
       dialog7 = String.format(res.getString(R.string.dialog7));
       option124 = String.format(res.getString(R.string.option124));
       lay81 = String.format(res.getString(R.string.lay81));
       msgb195 = String.format(res.getString(R.string.msgb195));
       msgb197 = String.format(res.getString(R.string.msgb197));
       lay227 = String.format(res.getString(R.string.lay227));
       msgb198 = String.format(res.getString(R.string.msgb198));
       impuesto = String.format(res.getString(R.string.iva));
       option7 = String.format(res.getString(R.string.option7));
       option6 = String.format(res.getString(R.string.option6));
       txt39 = String.format(res.getString(R.string.txt39));
       txt40 = String.format(res.getString(R.string.txt40));
       txt41 = String.format(res.getString(R.string.txt41));
		
		// The database is opened and closed here only to create or upgrade it. Each later query
		// calls getWritableDatabase again and closes it afterwards.
		invwizard = new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
		database = invwizard.getWritableDatabase();
		if (database != null) {
			database.close();
		}
		
		// Both methods set actualCompany. verificar_server runs second, so its value is the
		// company sent to the service and used in local queries.
		traerdatos();
		verificar_server();
		
		// Company type "01" skips the menu and fetches and prints at once. Otherwise "48S" in
		// permisos leads to print_invoice, and "95S" alone opens the PDF dialog; with neither,
		// no dialog opens.
		if ("01".equalsIgnoreCase(tipoEmpresa)) {			
			query_No = "imp_pedido";
			// The progress dialog must exist before execute, because onPreExecute attaches the
			// cancel listener to it and shows it. An AsyncTask instance can run only once, so
			// every start makes a new task.
			pDialog = new ProgressDialog(this);
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pDialog.setMessage("Procesando...");
	        pDialog.setCancelable(true);
	        pDialog.setCanceledOnTouchOutside(false);
			pDialog.setMax(100);
			tarea2 = new MiTareaAsincronaDialog();
			tarea2.execute();
		}else{
			if(permisos.contains("48S")){
				print_invoice();
			}else if(permisos.contains("95S")){
				showDialog(2);
			}
		}

	}
	
	/**
	 * Builds a borderless, zero-padding text cell centred vertically; every text cell in the PDF
	 * tables comes from here.
	 */
	public PdfPCell getCell(String text, int alignment) {
	    PdfPCell cell = new PdfPCell(new Phrase(text));
	    cell.setPadding(0.0f);
	    cell.setHorizontalAlignment(alignment);
	    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
	    cell.setBorder(Rectangle.NO_BORDER);
	    return cell;
	}
	
	/**
	 * The image is scaled to fit its cell (second argument true) in a row fixed at 100 points. If
	 * the file cannot be read, Image.getInstance throws, which ends createPDF with respQuery "N".
	 */
	public static PdfPCell createImageCell(String path) throws DocumentException, IOException {
        Image img = Image.getInstance(path);
        PdfPCell cell = new PdfPCell(img, true);
        cell.setFixedHeight(100);
        cell.setBorder(0);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        return cell;
    }
	
	/**
	 * Decodes in two passes, first reading only the size, then decoding with a sample size that
	 * shrinks the result. Example: a 4000x3000 file asked for 1000x1000 first gets 3 from the
	 * height. The width check gives 4000/3 = 1333, above 1000, so the sample size is replaced by
	 * round(4000/1000) = 4, and the bitmap comes out 1000x750.
	 */
	public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();

        // With inJustDecodeBounds set, decodeFile returns null and only fills outWidth and
        // outHeight, so no pixel memory is used by the first pass.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(path, options);


        final int height = options.outHeight;
        final int width = options.outWidth;
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, at the cost of alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        int inSampleSize = 1;

        if (height > reqHeight) {
            inSampleSize = Math.round((float) height / (float) reqHeight);
        }
        int expectedWidth = width / inSampleSize;

        if (expectedWidth > reqWidth) {
            inSampleSize = Math.round((float) width / (float) reqWidth);
        }

        // The second check overwrites the height-based value rather than taking the larger of the
        // two. Android uses powers of two for sample sizes, rounding other values down.
        options.inSampleSize = inSampleSize;

        options.inJustDecodeBounds = false;

        bmp = BitmapFactory.decodeFile(path, options);

        return bmp;
    }
	
	/**
	 * Called only when permisos has "48S". "95S" adds the PDF item to the menu (id 1); without it
	 * the menu offers only print or close (id 0).
	 */
	private void print_invoice(){
		if(permisos.contains("95S")){
			showDialog(1);
		}else{
			showDialog(0);
		}
	}
	
	/**
	 * Dialogs shown with showDialog are created once per id and then reused. Each builder below
	 * therefore runs at most once per activity instance, and text such as the share title is fixed
	 * when it first runs.
	 */
	@Override
	protected  Dialog onCreateDialog(int id){
		Dialog dialogo = null;
		
		switch(id){
			case 0:
				dialogo = crearDialog_Print();
				break;
				
			case 1:
				dialogo = crearDialog_Print2();
				break;
				
			case 2:
				dialogo = crearDialog_Print3();
				break;
				
			case 3:
				dialogo = compartirFra();
				break;
		}
		return dialogo;
	}
	
	/**
	 * Offered after a PDF is written. It lets the user send the file through ACTION_SEND, open it
	 * with a viewer, or close the screen; every choice finishes the activity.
	 */
	private Dialog compartirFra() {
		final CharSequence[] items = {msgb195,msgb197,msgb196};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	
	    builder.setTitle(lay227 +" "+pedido);
	    builder.setItems(items, new DialogInterface.OnClickListener() {
	
	        public void onClick(DialogInterface dialog, int item) {
	        	if (msgb195.equalsIgnoreCase((String) items[item])) {
                    dialog.cancel();
                    Intent intentShareFile = new Intent(Intent.ACTION_SEND);
                    intentShareFile.setType("application/pdf");
                    intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Rebuilds the same path that createPDF stores in pedefe, so the two
                    // expressions must change together or the shared file will not be found.
                    File fileWithinMyDir = new File(pdfFolder+"/Orders/"+orders+"_"+CompName+"_N:"+pedido+".pdf");
                    // The authority passed to getUriForFile must match the FileProvider declared
                    // for the app. The read flag lets the receiving app open the content URI.
                    intentShareFile.putExtra(Intent.EXTRA_STREAM,FileProvider.getUriForFile(Activity_Print_Order.this, "abs.android.absoft.com.provider", fileWithinMyDir));
                    startActivity(Intent.createChooser(intentShareFile, msgb195));
                    Activity_Print_Order.this.finish();
                } else if (msgb197.equalsIgnoreCase((String) items[item])) {
                    File shareRawdatadirs = new File(pdfFolder+"/Orders/"+orders+"_"+CompName+"_N:"+pedido+".pdf");
                    Uri contentUri = FileProvider.getUriForFile(Activity_Print_Order.this, "abs.android.absoft.com.provider", shareRawdatadirs);
                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                    pdfIntent.setDataAndType(contentUri, "application/pdf");
                    pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(pdfIntent, "Open File");
                    // If no app can view PDFs, the chooser start throws ActivityNotFoundException.
                    // That is shown as msgb198, and the screen still closes.
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), msgb198, Toast.LENGTH_LONG).show();
                    }
                    dialog.cancel();
                    Activity_Print_Order.this.finish();
                } else if (msgb196.equalsIgnoreCase((String) items[item])) {
                    dialog.cancel();
                    Activity_Print_Order.this.finish();
                }
	        }
	    });
	    AlertDialog alert = builder.create();
	
	    return alert;
	}
	
	/**
	 * Print-only menu: dialog11 starts the fetch for Bluetooth printing, and dialog19 closes the
	 * screen.
	 */
	private Dialog crearDialog_Print(){
		final CharSequence[] items = {dialog11,dialog19};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	
	    builder.setTitle(dialog1);
	    builder.setItems(items, new DialogInterface.OnClickListener() {
	
	        public void onClick(DialogInterface dialog, int item) {
	        	if (dialog11.equalsIgnoreCase((String) items[item])) {
	                dialog.cancel();
	            	query_No = "imp_pedido";
					pDialog = new ProgressDialog(Activity_Print_Order.this);
					pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					pDialog.setMessage("Procesando...");
			        pDialog.setCancelable(true);
					pDialog.setCanceledOnTouchOutside(false);
					pDialog.setMax(100);
					tarea2 = new MiTareaAsincronaDialog();
					tarea2.execute();
	            }else if (dialog19.equalsIgnoreCase((String) items[item])) {
	                dialog.cancel();
	                Activity_Print_Order.this.finish();
	            }
	        }
	    });
	
	    AlertDialog alert = builder.create();
	
	    return alert;
	}
	
	/**
	 * Full menu: chB_93 fetches the order for a PDF, dialog11 fetches it for Bluetooth printing,
	 * and dialog19 closes the screen.
	 */
	private Dialog crearDialog_Print2(){
		final CharSequence[] items = {chB_93,dialog11,dialog19};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	
	    builder.setTitle(dialog1);
	    builder.setItems(items, new DialogInterface.OnClickListener() {
	
	        public void onClick(DialogInterface dialog, int item) {
	        	if(chB_93.equalsIgnoreCase((String)items[item])){
	        		dialog.cancel();
	        		// "imp_pedidoPDF" makes poneritems write the PDF instead of connecting the
	        		// printer once the rows arrive.
	        		query_No = "imp_pedidoPDF";
	        		pDialog = new ProgressDialog(Activity_Print_Order.this);
	        		pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	        		pDialog.setMessage("Procesando...");
	                pDialog.setCancelable(true);
	        		pDialog.setCanceledOnTouchOutside(false);
	        		pDialog.setMax(100);
	        		tarea2 = new MiTareaAsincronaDialog();
	        		tarea2.execute();
	        	}else if (dialog11.equalsIgnoreCase((String) items[item])) {
	                dialog.cancel();
	            	query_No = "imp_pedido";
					pDialog = new ProgressDialog(Activity_Print_Order.this);
					pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					pDialog.setMessage("Procesando...");
			        pDialog.setCancelable(true);
					pDialog.setCanceledOnTouchOutside(false);
					pDialog.setMax(100);
					tarea2 = new MiTareaAsincronaDialog();
					tarea2.execute();
	            }else if (dialog19.equalsIgnoreCase((String) items[item])) {
	                dialog.cancel();
	                Activity_Print_Order.this.finish();
	            }
	        }
	    });
	
	    AlertDialog alert = builder.create();
	
	    return alert;
	}
	
	/**
	 * PDF-only menu, used when permisos has "95S" but not "48S": chB_93 builds the PDF, and
	 * msgb196 closes the screen.
	 */
	private Dialog crearDialog_Print3(){
		final CharSequence[] items = {chB_93,msgb196};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	
	    builder.setTitle(dialog1);
	    builder.setItems(items, new DialogInterface.OnClickListener() {
	
	        public void onClick(DialogInterface dialog, int item) {
	        	if(chB_93.equalsIgnoreCase((String)items[item])){
	        		dialog.cancel();
	        		query_No = "imp_pedidoPDF";
	        		pDialog = new ProgressDialog(Activity_Print_Order.this);
	        		pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	        		pDialog.setMessage("Procesando...");
	                pDialog.setCancelable(true);
	        		pDialog.setCanceledOnTouchOutside(false);
	        		pDialog.setMax(100);
	        		tarea2 = new MiTareaAsincronaDialog();
	        		tarea2.execute();
	        	}else if (msgb196.equalsIgnoreCase((String) items[item])) {
	                dialog.cancel();
	                Activity_Print_Order.this.finish();
	            }
	        }
	    });
	
	    AlertDialog alert = builder.create();
	
	    return alert;
	}
	
	@Override
    protected void onStart() {
         super.onStart();
       
    }
	
	/**
	 * Splits the stored server string on "¬", trimming whitespace around each separator. It needs
	 * at least seven parts, and part 4 must be at least 51 characters long or substring throws.
	 */
	public void verificar_server(){
		String server = Metodos.verificarServer(getApplicationContext());
		List<String> empresas =  Arrays.asList(server.split("\\s*¬\\s*"));
		actualCompany = (String) empresas.get(2);
		servidor = (String) empresas.get(5);
		servhtt = (String) empresas.get(6);
		 all_comment = (String) empresas.get(4);
		// SWB takes characters 48 to 50, and ancho_imp takes 32 to 33, which the receipt code
		// compares with "80" to pick the dash-line width.
		SWB = all_comment.substring(48,51);
		 ancho_imp = all_comment.substring(32,34);
	}
	
	@Override
	public void onStop(){
	super.onStop();
	}
	
	/**
	 * Sets the PDF folder, loads the login stored in the "Variables" preferences, and reads the
	 * company record, the order number and the currency label.
	 */
	private void traerdatos(){	
		// From API 30 the app-specific external directory is used, which needs no storage
		// permission. Older versions write to a public "POS_Mobile_Documents" folder.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            pdfFolder = getApplicationContext().getExternalFilesDir("");
        }else {
            File msDocsDir = new File(String.valueOf(Environment.getExternalStoragePublicDirectory("/POS_Mobile_Documents")));
            pdfFolder = msDocsDir;
        }
		SharedPreferences misPreferencias = getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
		emailreg = misPreferencias.getString("emailreg", "");
		passwordreg = misPreferencias.getString("passwordreg", "");
		
		String userDato = Metodos.datosCompany(getApplicationContext(),emailreg, passwordreg);
		// The company record must split into at least 14 parts, and part 13 must have at least 3
		// characters. ivaProd is its character 1 and ivaIncluido its character 2.
		List<String> empresas =  Arrays.asList(userDato.split("\\s*¬\\s*"));
		actualCompany = (String) empresas.get(0);
		permisos = (String) empresas.get(2);
		CompName = (String) empresas.get(6);
		actualCompName = (String) empresas.get(6);
		tipoEmpresa = (String) empresas.get(12);
		T_E = (String) empresas.get(12);
		ivaProd = ((String) empresas.get(13)).substring(1,2);
		ivaIncluido = ((String) empresas.get(13)).substring(2, 3);
		
		// The launching intent must carry a "pedido" extra; without any extras, getExtras returns
		// null and this line throws.
		pedido = getIntent().getExtras().getString("pedido");
		// Characters 8 and 9 of the value from the application object pick the currency: "00"
		// gives " $", and anything else gives " Lps".
		if("00".equalsIgnoreCase(((variable) getApplication()).getGastoconProv().substring(8, 10))){
			 moneda = " $";	
		  }else{
			  moneda = " Lps";
		  }
	}
	
	/**
	 * Loads the receipt header and footer texts for the company and tipCon. tipCon is set only by
	 * query_to_print, so this must run after a successful fetch.
	 */
	public void queryFormato2(){
		String[] args = new String[] {actualCompany,tipCon};
		database = invwizard.getWritableDatabase();
		if(database != null){
			Cursor c = database.rawQuery("Select texto1,texto2,texto3,Neifra From Consecutivos Where Company =? AND T_C=?",args);
			if(c.moveToFirst()){
				do {
					// "anyType{}" is the text ksoap2 gives an empty element, so such values stored
					// locally become empty strings. With several matching rows, the last one wins.
					if("anyType{}".equalsIgnoreCase(c.getString(0))){
						text_fact_1 = "";
	                }else{	                   
	                	text_fact_1 = c.getString(0);
	                }
					if("anyType{}".equalsIgnoreCase(c.getString(1))){
						text_fact_2 = "";
	                }else{	                   
	                	text_fact_2 = c.getString(1);
	                }
					if("anyType{}".equalsIgnoreCase(c.getString(2))){
						text_fact_3 = "";
	                }else{	                   
	                	text_fact_3 = c.getString(2);
	                }
					if("anyType{}".equalsIgnoreCase(c.getString(3))){
						text_fact_5 = "";
	                }else{	                   
	                	text_fact_5 = c.getString(3);
	                }
				}while(c.moveToNext());
				
			}
			c.close();
			database.close();
		}
	}
	
	//--------------------Impresion Bluetooth
	
	public void ocupar(){	
		// Replaces character 1 of all_comment with "p", keeps character 0 and characters 2 to 50,
		// and drops anything after 51. Example: "x*" plus 49 more characters becomes "xp" plus the
		// same 49. The new string is written to Registro rows with Account "S".
		database = invwizard.getWritableDatabase();
		if(database != null){
			 String[] args = new String[] {"S"};
			ContentValues nuevoRegistro3 = new ContentValues();
			nuevoRegistro3.put("Coment", all_comment.substring(0, 1)+"p"+all_comment.substring(2, 51));
			 // The in-memory copy changes too, so the "*" check before a connect fails while this
			 // screen is printing.
			 all_comment = all_comment.substring(0, 1)+"p"+all_comment.substring(2, 51);
			database.update("Registro", nuevoRegistro3, "Account=?", args);
			database.close();
		}		
	}
	
	/**
	 * Runs on the timer thread after timewait. It restores "*" in character 1 the same way ocupar
	 * set "p", then stops the Bluetooth service and closes the screen.
	 */
	public void desocupar(){			
		database = invwizard.getWritableDatabase();
		if(database != null){
			 String[] args = new String[] {"S"};
			ContentValues nuevoRegistro3 = new ContentValues();
			nuevoRegistro3.put("Coment", all_comment.substring(0, 1)+"*"+all_comment.substring(2, 51));
			 all_comment = all_comment.substring(0, 1)+"*"+all_comment.substring(2, 51);
			database.update("Registro", nuevoRegistro3, "Account=?", args);
			database.close();
		}
		mService.stop();
		finish();
	}

	/**
	 * Writes the order as a PDF under pdfFolder/Orders. It sets respQuery to "S" only after the
	 * document is fully written and closed; any exception sets "N", and the finally block hands
	 * the document to Metodos.cerrarDocumento.
	 */
	private void createPDF() {
        queryFormato2();
        Document document = new Document();
        try {
            pdfFolder2 = new File(pdfFolder + "/Orders");
			// On older versions the public base folder may not exist yet. mkdir creates one level
			// only, so the base must exist before Orders is made below it.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                if (!pdfFolder.exists()) {
                    pdfFolder.mkdir();
                }
            }
			if (!pdfFolder2.exists()) {
				pdfFolder2.mkdir();
			}
            pedefe = pdfFolder +"/Orders/"+ orders+"_"+CompName + "_N:" +pedido+ ".pdf";
            PdfWriter.getInstance(document, new FileOutputStream(pedefe));
            document.open();

            Paragraph paragraph11 = new Paragraph("\n\n" + text_fact_5 + "\n\n");
            paragraph11.setKeepTogether(true);
            paragraph11.setAlignment(Element.ALIGN_CENTER);
            document.add(paragraph11);

            // The logo is looked for as Logo/<company name>:<tipCon>.PNG. When it is missing, a
            // blank cell keeps the three-column header aligned.
            File imgFile = new File(new File(pdfFolder + "/Logo/"), actualCompName + ":" + tipCon + ".PNG");
            PdfPTable table1 = new PdfPTable(new float[]{1, 1, 1});
            table1.setWidthPercentage(100);
            if (imgFile.exists()) {
                table1.addCell(createImageCell(pdfFolder + "/Logo/" + actualCompName + ":" + tipCon + ".PNG"));
            } else {
                table1.addCell(getCell("\n", Element.ALIGN_CENTER));
            }
            table1.addCell(getCell("\n", Element.ALIGN_CENTER));
            // Reads element 0 before the size check below, so an empty row list throws here and
            // the outer catch sets respQuery to "N".
            table1.addCell(getCell("\n\n" + dialog26 + ": " + pedido + "\n\n" + option113 + empresasList.get(0).getrow7f().toString() + "\n", Element.ALIGN_RIGHT));
            document.add(table1);

            DottedLineSeparator dottedLineSeparator = new DottedLineSeparator();
            dottedLineSeparator.setOffset(-2);
            dottedLineSeparator.setGap(2f);

            Paragraph arg3 = new Paragraph("\n");
            arg3.setKeepTogether(true);
            arg3.setAlignment(Element.ALIGN_CENTER);
            arg3.add(dottedLineSeparator);
            document.add(arg3);

            arg3 = new Paragraph("\n" + empresasList.get(0).getrow6f().toString() + "\n");
            arg3.setKeepTogether(true);
            arg3.setAlignment(Element.ALIGN_CENTER);
            arg3.add(dottedLineSeparator);
            document.add(arg3);

            // The relative widths 50:10:20:20 give description, quantity, price and line total;
            // the header table and each line table use the same widths so their columns line up.
            PdfPTable table2 = new PdfPTable(new float[]{50, 10, 20, 20});
            table2.setWidthPercentage(100);
            table2.addCell(getCell("\n\n" + layout14, Element.ALIGN_LEFT));
            table2.addCell(getCell("\n\n" + layout3, Element.ALIGN_CENTER));
            table2.addCell(getCell("\n\n" + lay217, Element.ALIGN_CENTER));
            table2.addCell(getCell("\n\n" + tot_prod, Element.ALIGN_RIGHT));
            document.add(table2);

            arg3 = new Paragraph("");
            arg3.setKeepTogether(true);
            arg3.setAlignment(Element.ALIGN_CENTER);
            arg3.add(dottedLineSeparator);
            document.add(arg3);

            DecimalFormatSymbols separadoresPersonalizados = new DecimalFormatSymbols();
            separadoresPersonalizados.setDecimalSeparator('.');
            separadoresPersonalizados.setGroupingSeparator(',');
            // Formats with "," grouping and "." decimals and at most two decimals, rounding
            // half-even. Example: 1234.567 becomes "1,234.57", and 2.0 becomes "2".
            DecimalFormat formatea = new DecimalFormat("##,##0.##", separadoresPersonalizados);
            formatea.setGroupingSize(3);
            try {
                if (empresasList.size() > 0) {
                    // totals of this order only; runningTotal keeps adding across calls
                    double orderTotal = 0;
                    double rate = 0;
                    for (int i = 0; i < empresasList.size(); i++) {
                        itemDescription = empresasList.get(i).getrow3f().toString();
                        quantityText = empresasList.get(i).getrow1f().toString();
                        priceText = empresasList.get(i).getrow8f().toString();
                        // rate is overwritten on every line, so the tax rate of the last line is
                        // applied to the whole order below.
                        rate = Double.parseDouble(empresasList.get(i).getrow11f());
                        if(("anyType{}".equalsIgnoreCase(empresasList.get(i).getrow10f())) || ("".equalsIgnoreCase(empresasList.get(i).getrow10f()))){
                            observac = "";
                        }else{
                            observac = lay122+": "+ empresasList.get(i).getrow10f();
                        }

                        double a = Double.parseDouble(priceText);

                        formattedPrice = formatea.format(new BigDecimal(a));

                        double price = Double.parseDouble(priceText);
                        double quantity = Double.parseDouble(quantityText);
                        // Example: quantity 2 at price 50 gives a line total of 100, printed as
                        // "100".
                        double subtotalLine = quantity * price;

                        formattedTotal = formatea.format(new BigDecimal(subtotalLine).doubleValue());
                        runningTotal += Double.parseDouble(quantityText) * Double.parseDouble(priceText);
                        orderTotal += Double.parseDouble(quantityText) * Double.parseDouble(priceText);

                        PdfPTable table3 = new PdfPTable(new float[]{50, 10, 20, 20});
                        table3.setWidthPercentage(100);
                        table3.addCell(getCell("\n" + empresasList.get(i).getrow2f().toString(), Element.ALIGN_LEFT));
                        table3.addCell(getCell("\n" + quantityText, Element.ALIGN_CENTER));
                        table3.addCell(getCell("\n" + formattedPrice, Element.ALIGN_CENTER));
                        table3.addCell(getCell("\n" + formattedTotal, Element.ALIGN_RIGHT));
                        document.add(table3);

                        formattedTotal = formatea.format(new BigDecimal(runningTotal).doubleValue());
                    }
                    arg3 = new Paragraph("");
                    arg3.setKeepTogether(true);
                    arg3.setAlignment(Element.ALIGN_CENTER);
                    arg3.add(dottedLineSeparator);
                    document.add(arg3);

                    // Example: orderTotal 200 and rate 15 give a tax of 30 and a total of 230 when prices
                    // exclude tax. The BigDecimal string constructor takes the double's decimal text.
                    boolean incluido = "1".equalsIgnoreCase(ivaIncluido);
                    String formattedTax = formatea.format(new BigDecimal("" + (incluido ? orderTotal - orderTotal / (1 + rate / 100) : orderTotal * (rate / 100))).doubleValue());
                    String T_total = formatea.format(new BigDecimal("" + (incluido ? orderTotal : orderTotal + orderTotal * rate / 100)).doubleValue());
                    formattedPrice = formatea.format(new BigDecimal("" + rate).doubleValue());
                    // When prices include tax, the net amount is orderTotal divided by (1 +
                    // rate/100). Example: 230 at 15 gives 200 net and 30 tax, and the total stays
                    // 230.
                    if (incluido) {
                        formattedTotal = formatea.format(new BigDecimal("" + orderTotal / (1 + rate / 100)).doubleValue());
                    }


                    // formattedTotal here holds runningTotal as formatted on the last pass of the
                    // loop, not orderTotal, or, when prices include tax, orderTotal less its tax, as
                    // the printed receipt's subtotal.
                    arg3 = new Paragraph("\n" + tot_prod + moneda + ": " + formattedTotal + "\n");
                    arg3.setKeepTogether(true);
                    arg3.setAlignment(Element.ALIGN_RIGHT);
                    arg3.add(dottedLineSeparator);
                    document.add(arg3);

                    // With a rate of 0 the tax line is left out, and the total equals the amount
                    // before tax.
                    if (rate != 0) {
                        arg3 = new Paragraph("\n" + impuesto + " " + formattedPrice + "% " + moneda + ": " + formattedTax + "\n");
                        arg3.setKeepTogether(true);
                        arg3.setAlignment(Element.ALIGN_RIGHT);
                        arg3.add(dottedLineSeparator);
                        document.add(arg3);
                    }

                    arg3 = new Paragraph("\n" + dialog7 + moneda + ": " + T_total + "\n");
                    arg3.setKeepTogether(true);
                    arg3.setAlignment(Element.ALIGN_RIGHT);
                    arg3.add(dottedLineSeparator);
                    document.add(arg3);

                    String mesaText;
                    // The table label is printed only when row 0 has a non-empty, non-"anyType{}"
                    // value; otherwise the line starts with a blank.
                    if(("".equalsIgnoreCase(empresasList.get(0).getrow5f()))||(("anyType{}".equalsIgnoreCase(empresasList.get(0).getrow5f())))){
                        mesaText = "";
                    }else{
                        mesaText = lay81+": "+empresasList.get(0).getrow5f();
                    }

                    Paragraph paragraph = new Paragraph("\n\n" + mesaText + " " + option124 + ": " + empresasList.get(0).getrow4f().toString() + "\n");
                    paragraph.setKeepTogether(true);
                    paragraph.setAlignment(Element.ALIGN_LEFT);
                    document.add(paragraph);

                    // observac holds only the last line's note, or an empty string, so only that
                    // note reaches the PDF.
                    Paragraph paragraph2 = new Paragraph("" + observac);
                    paragraph2.setKeepTogether(true);
                    paragraph2.setAlignment(Element.ALIGN_LEFT);
                    document.add(paragraph2);

                    document.close();

                    respQuery = "S";
                }
            } catch (Exception e) {
                respQuery = "N";
                Log.e("lklkl", "" + e);
            }
        } catch (Exception e) {
            respQuery = "N";
            Log.i("error", "imprimir pedido_" + e);
        } finally {
            Metodos.cerrarDocumento(document);
        }
    }

	/**
	 * "S" opens the share dialog (id 3). Otherwise it shows titulo2 and closes the screen.
	 */
	private void mostrarPDF() {
		if ("S".equalsIgnoreCase(respQuery)) {
			showDialog(3);
		} else {
			Toast.makeText(getApplicationContext(), titulo2, Toast.LENGTH_LONG).show();
			finish();
		}
	}
	
	/**
	 * Runs after the rows arrive with respQuery "S". For "imp_pedidoPDF" it writes and offers the
	 * PDF; otherwise it connects to the Bluetooth printer.
	 */
	private void poneritems() {
		if("imp_pedidoPDF".equalsIgnoreCase(query_No)){
			// Below API 33, writing the PDF needs WRITE_EXTERNAL_STORAGE. The answer comes back
			// under request code 102, which then builds the PDF and, once it is built, opens the
			// share dialog.
			if(android.os.Build.VERSION.SDK_INT < 33){
				int permissionCheckWR = ActivityCompat.checkSelfPermission(Activity_Print_Order.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				if (permissionCheckWR == PackageManager.PERMISSION_GRANTED) {
					createPDF();
					mostrarPDF();
				}else{
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
				}
			}else{
				createPDF();
				mostrarPDF();
			}
		}else{
			// From API 31 (S) connecting needs the BLUETOOTH_CONNECT runtime permission. If it is
			// missing, the request's answer comes back as code 100, which repeats the connect
			// steps below.
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				int permissionCheckBC = ActivityCompat.checkSelfPermission(Activity_Print_Order.this, Manifest.permission.BLUETOOTH_CONNECT);
				if (permissionCheckBC == PackageManager.PERMISSION_GRANTED) {
					// Printing starts only when character 1 of all_comment is "*" and the string
					// is longer than 30. Otherwise nothing happens here, and the screen stays open
					// with no message.
					if("*".equalsIgnoreCase(all_comment.substring(1, 2))&& all_comment.length() > 30){
						mService = new BluetoothService(this, mHandler);
						if(!mService.isBTopen()) {
							Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
						}else{
							// The busy flag is set before connecting. The printer address comes
							// from characters 2 to 18, the 17 characters of a colon-separated
							// Bluetooth address.
							ocupar();
							con_dev = mService.getDevByMac(all_comment.substring(2, 19));
							mService.connect(con_dev);
							// No code notifies this thread's monitor, so wait always runs the full
							// timewait unless the thread is interrupted, in which case desocupar
							// is skipped. The receipt and the update call have that long before
							// the screen closes.
							thread = new Thread() {
								@Override
								public void run() {
									try {
										synchronized(this) {
											wait(timewait);
											desocupar();
										}
									} catch(InterruptedException ex) {
									}
								}
							};
							thread.start();
						}
					}
				}else{
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 100);
				}
			}else{				
				// Below API 31 no runtime Bluetooth permission is checked. The connect steps are
				// the same as in the branch above.
				if("*".equalsIgnoreCase(all_comment.substring(1, 2))&& all_comment.length() > 30){
					mService = new BluetoothService(this, mHandler);						
					if(!mService.isBTopen()) {
						Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
					}else{
						ocupar();
						con_dev = mService.getDevByMac(all_comment.substring(2, 19));
						mService.connect(con_dev);
						thread = new Thread() {
							@Override
							public void run() {
								try {
									synchronized(this) {
										wait(timewait);
										desocupar();
									}
								} catch(InterruptedException ex) {
								}
							}
						};
						thread.start();
					}
				}
			}
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    switch (requestCode) {
	        case 100:
	            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	            	// Permiso concedido
					if("*".equalsIgnoreCase(all_comment.substring(1, 2))&& all_comment.length() > 30){
						mService = new BluetoothService(this, mHandler);							
						if(!mService.isBTopen()) {
							Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
						}else{
							ocupar();
							con_dev = mService.getDevByMac(all_comment.substring(2, 19));
							mService.connect(con_dev);
							thread = new Thread() {
								@Override
								public void run() {
									try {
										synchronized(this) {
											wait(timewait);
											desocupar();
										}
									} catch(InterruptedException ex) {
									}
								}
							};
							thread.start();
						}
					}
	            } else {
	            	// Permiso denegado
	    			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT)) {
	    				dialogPerm(new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 100);
	                }else{
	    			Toast.makeText( this, txt41, Toast.LENGTH_LONG ).show();
                    }
	            }
	            break;
	            
	        case 101:
	            // A granted scan permission takes no action in this method.
	            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	            	// Permiso concedido
	            	
	            } else {
	            	// Permiso denegado
	    			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_SCAN)) {
	    				dialogPerm(new String[]{Manifest.permission.BLUETOOTH_SCAN}, 101);
	                }else{
	    			Toast.makeText( this, txt41, Toast.LENGTH_LONG ).show();
                    }
	            }
	            break;
	            
	        case 102:
	            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	            	//Permiso concedido
	                createPDF();
	    			mostrarPDF();
	            } else {
	            	// Permiso denegado
	    			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
	    				dialogPerm(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
	                }else{
	    			Toast.makeText( this, txt41, Toast.LENGTH_LONG ).show();
                    }
	            }
	            break;
	    }
	}
	
	/**
	 * Explains the need for a permission. option7 asks again with the same request code, so the
	 * answer returns to onRequestPermissionsResult; option6 only shows txt41.
	 */
	public void dialogPerm(String[] permisos,int valor) {
	    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

	    alertDialogBuilder.setTitle(txt39);
	    alertDialogBuilder.setMessage(txt40);
	    alertDialogBuilder.setPositiveButton(option7, ((dialog, which) -> {
	        ActivityCompat.requestPermissions(this, permisos, valor);
	    }));

	    alertDialogBuilder.setNegativeButton(option6, ((dialog, which) -> {
	    	Toast.makeText( this, txt41, Toast.LENGTH_LONG ).show();
	    }));

	    AlertDialog alertDialog = alertDialogBuilder.create();
	    alertDialog.show();
	}
	
	/**
	 * Runs the service calls off the UI thread. doInBackground always returns true, so success or
	 * failure travels only through respQuery. Cancelling the progress dialog cancels the task, and
	 * onPostExecute then does not run.
	 */
	private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> {
		  
		
        /**
         * Only signals the UI thread. onProgressUpdate reads progressValue and msgboxfinal from
         * the fields rather than from the published values.
         */
        public void reconteo() {
        	publishProgress(progressValue);
        }
        
		@Override
		 protected Boolean doInBackground(Void... params) {
			
			// The bar shows 30 first, and query_to_print then sets it back to 5 and 10 before
			// counting up through the rows.
			progressValue = 30;
			reconteo();
			if(query_No.equals("imp_pedido")||query_No.equals("imp_pedidoPDF")){
				query_to_print();
				
			}else if(query_No.equals("update_field")){	
				Update_field_print();
			}
		   
		  return true;
		 }

		 private void query_to_print() {
				String NAMESPACE = servhtt+servidor+"/";
				String URL=servhtt+servidor+"/service/ServicioRes.asmx";
				String METHOD_NAME="Cr0073";
				String SOAP_ACTION=servhtt+servidor+"/Cr0073";
			
				SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
				request.addProperty("camp1",actualCompany);
				request.addProperty("camp2",pedido);
				request.addProperty("camp3","YOUR_SERVICE_KEY");					
				request.addProperty("campS",SWB);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
				// dotNet makes ksoap2 encode the request the way ASMX services expect.
				envelope.dotNet=true;
				envelope.setOutputSoapObject(request);
				
				HttpTransportSE transporte = new HttpTransportSE(URL);
				
				try
				 {
				   progressValue = 5;
				   msgboxfinal = optio34;
				  
				   transporte.call(SOAP_ACTION, envelope);			   
				   
				   // The response must be a SoapObject whose every property is a row with at least
				   // 13 properties; a different shape throws, and the catch sets respQuery to "N".
				   SoapObject resp_Orders = (SoapObject) envelope.getResponse(); 						
					progressValue = 10;
					// The list is cleared only after the call returns, so a failed call leaves the
					// previous rows in place.
					empresasList.clear();
					reconteo();
					Class1[] empresasList1 = new Class1[resp_Orders.getPropertyCount()];
					for (int i = 0; i < empresasList1.length; i++) {						
						SoapObject ic = (SoapObject)resp_Orders.getProperty(i);
						msgboxfinal = optio34;
						tipCon = ic.getProperty(9).toString();
						// Integer math spreads the rows over 10 to 110. With 4 rows the bar shows
						// 10, 35, 60 and 85.
						progressValue = (((i*100)/resp_Orders.getPropertyCount())+10);
						reconteo();						
						// Properties 0 to 12 are passed in the order 0, 1, 2, 4, 3, 5, 7 to 12;
						// property 6 goes to consecut instead, and both it and tipCon keep the
						// last row's values.
						empresasList.add(new Class1(ic.getProperty(0).toString(),
								ic.getProperty(1).toString(),ic.getProperty(2).toString(),ic.getProperty(4).toString(),
								ic.getProperty(3).toString(),ic.getProperty(5).toString(),ic.getProperty(7).toString(),
                                ic.getProperty(8).toString(),ic.getProperty(9).toString(),ic.getProperty(10).toString(),
                                ic.getProperty(11).toString(),ic.getProperty(12).toString()));
						consecut = ic.getProperty(6).toString();
					}
				
				// Loads the receipt texts in the background once tipCon is known, so the printer
				// code and createPDF have them ready.
				queryFormato2();
				respQuery="S";
				 
				 }catch(Exception e){
				  respQuery="N";
				 }
		 }

		/**
		 * Calls Cr0059 with the consecut of the fetched order, after a receipt has been sent. It
		 * needs query_to_print to have run first.
		 */
		private void Update_field_print(){
			String NAMESPACE = servhtt+servidor+"/";
			String URL=servhtt+servidor+"/service/ServicioRes.asmx";
			String METHOD_NAME="Cr0059";
			String SOAP_ACTION=servhtt+servidor+"/Cr0059";
		
			SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
			request.addProperty("camp1",consecut);
			request.addProperty("camp2",actualCompany);					
			request.addProperty("camp3","YOUR_SERVICE_KEY");
			request.addProperty("campS",SWB);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
			envelope.dotNet=true;
			envelope.setOutputSoapObject(request);
			
			HttpTransportSE transporte = new HttpTransportSE(URL);
			 progressValue = 90;
			 reconteo();
			 try{
			 	transporte.call(SOAP_ACTION, envelope);	
			 	
			 	SoapPrimitive resp_ConsecutiveNumber = (SoapPrimitive) envelope.getResponse(); 
			 	// A response that is not a number throws NumberFormatException, and the catch sets
			 	// respQuery to "N".
			 	updateResult = Float.parseFloat(resp_ConsecutiveNumber.toString());   
				
				// A zero or negative result sets respQuery to "N".
				if(updateResult>0){
					respQuery = "S";
				}else{
					respQuery = "N";
				}
			 }catch(Exception e){
				  respQuery="N";
				 }
		}
		
		/**
		 * Reapplies the cancel settings on every update; the dialog is the one created just before
		 * this task started.
		 */
		@Override
		 protected void onProgressUpdate(Integer... valores) {			
			 pDialog.setProgress(progressValue);
	  		 pDialog.setMessage(msgboxfinal); 
			 pDialog.setCancelable(true);
			 pDialog.setCanceledOnTouchOutside(false);
		 }

		 @Override
		 protected void onPreExecute() {
			//muestro el progreso
		 	pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
		 		@Override
		 		public void onCancel(DialogInterface p_dialog) {
		 			// cancel(true) interrupts the background thread, and onPostExecute is then not
		 			// called.
		 			MiTareaAsincronaDialog.this.cancel(true);
		 		}
		 	});
		 	pDialog.setProgress(0);
		 	pDialog.show();
		 }
		 /**
		  * For "update_field", failure shows titulo2 and closes the screen, while success shows
		  * only titulo1 and leaves the closing to the timer thread. For the fetch queries, "S"
		  * goes on to poneritems.
		  */
		 @Override
		 protected void onPostExecute(Boolean result) {
		   if (result) {			   	
		    pDialog.dismiss();
		    if(query_No.equals("update_field")){
                if("N".equalsIgnoreCase(respQuery))
                {
                    Toast.makeText(getApplicationContext(), titulo2 , Toast.LENGTH_LONG).show();
                    Activity_Print_Order.this.finish();
                }else if("S".equalsIgnoreCase(respQuery))
                {
                	Toast.makeText(getApplicationContext(), titulo1 , Toast.LENGTH_LONG).show();	
                }
            }else if(query_No.equals("imp_pedido")||query_No.equals("imp_pedidoPDF")){
		    	if("N".equalsIgnoreCase(respQuery))//respQuery = "N" query = imp_pedido
                {
                    Toast.makeText(getApplicationContext(), titulo2 , Toast.LENGTH_LONG).show();
                    Activity_Print_Order.this.finish();
                }else if("S".equalsIgnoreCase(respQuery))//respQuery = "S" query = imp_pedido
                {
            	 poneritems();
                }
		    }
		   }
		 }
	}
	
	
	
	//-----------------------------------------------Imprimir Bluetooth-----------------------------------------------

	private final Handler mHandler = new Handler() {
		
		// Handles messages from BluetoothService on the thread that created this Handler, the UI
		// thread. Only arg1 3 of a what 1 message (connected) prints the receipt.
		@Override
		public void handleMessage(Message msg) {
		
			switch (msg.what) {
			case 5:    //蓝牙已断开连接
				Toast.makeText(getApplicationContext(), "Device connection was lost",
					Toast.LENGTH_SHORT).show();
				break;
			case 6:     //无法连接设备
                Toast.makeText(getApplicationContext(), "Unable to connect device",
					Toast.LENGTH_SHORT).show();
				break;
			case 1:    // connection state changed, new state in arg1

			switch (msg.arg1) {
                case 0:
                case 1:
                	Log.d("hhh","hhh.....");
					break;
                case 2:
                	Log.d("",".....");
                	break;
	            case 3:  		//已经连接
					Toast.makeText(getApplicationContext(), "Connect successful",
					Toast.LENGTH_SHORT).show();
				
				if(mService.isBTopen()){					
					// The dash line is 32 characters, or 48 when ancho_imp is "80".
					String dashLine = "--------------------------------";				
			        if("80".equalsIgnoreCase(ancho_imp)){
			        	dashLine = "------------------------------------------------";		        	
			        }
			        try{			        	
						// These arrays are raw command bytes written before text blocks. The third
						// byte of cc1f is set to 0x8 here. left, left2 and right differ only in
						// their last byte (1, 0 and 2). Text goes out through sendMessage encoded
						// as GBK.
						byte[] cc1f = new byte[]{0x1B,0x21,0};
					
					cc1f[2] = ((byte)(0x0 | 0x8));
					 
					 byte[] left = new byte[]{0x1B,0x61,0x1};
						mService.write(left); 
					 mService.write(cc1f);
					     mService.sendMessage("\n\n"+text_fact_5+"", "GBK");

					     DecimalFormatSymbols separadoresPersonalizados = new DecimalFormatSymbols();
				    		separadoresPersonalizados.setDecimalSeparator('.');
				    		separadoresPersonalizados.setGroupingSeparator(',');
				    		DecimalFormat formatea = new DecimalFormat("##,##0.##", separadoresPersonalizados);
				    		formatea.setGroupingSize(3);					     
					     
					     byte[] left2 = new byte[]{0x1B,0x61,0x0};
					     byte[] right = new byte[]{0x1B,0x61,0x2};
					    		 mService.write(cc1f);
					    		 mService.write(left2);
					    		 mService.sendMessage("\n\n"+dialog26+":"+pedido, "GBK");
					    		 // With no rows, only the header prints, and the update call is
					    		 // not made.
					    		 if(empresasList.size()>0){
						     		 mService.sendMessage("\n"+option113+":"+empresasList.get(0).getrow7f().toString()+"\n"+dashLine, "GBK");
						     		 // The totals are reset before each receipt, since these are
						     		 // fields that a second print would otherwise add to.
						     		 subtotalNet = 0;
						     		 subtotalGross = 0;
						     		 taxAmount = 0;
						     		 formattedSubtotal = "";
						     		 formattedGrandTotal = "";
						     		 formattedTax = "";
						     		 double rate = 0;
						     		 for(int i =0; i < empresasList.size();i++){
						     				
						     				double a = Double.parseDouble(empresasList.get(i).getrow8f().toString());	
						    				formattedPrice = formatea.format(new BigDecimal(a).doubleValue());
						    				
						    				// row12f is formatted as formattedTotal and printed as
						    				// a percentage on each line when ivaProd is "1".
						    				a = Double.parseDouble(empresasList.get(i).getrow12f().toString());
						    				formattedTotal = formatea.format(new BigDecimal(a).doubleValue());
						     			
						     			String description = empresasList.get(i).getrow3f().toString();
						     			quantity = Double.parseDouble(empresasList.get(i).getrow1f().toString());
						     			unitPrice = Double.parseDouble(empresasList.get(i).getrow8f().toString());
						     			rate = Double.parseDouble((empresasList.get(i).getrow11f()));
						     			
						     			//method for calculate VAT here
						     			if(("1".equalsIgnoreCase(ivaProd)) && ("0".equalsIgnoreCase(ivaIncluido))){										
											ivRate = Double.parseDouble((empresasList.get(i).getrow12f().toString()));
								    		subtotalNet = subtotalNet	+ (quantity * unitPrice);
								    		taxAmount = taxAmount	+ ((quantity * unitPrice)*ivRate/100);
								    		subtotalGross = subtotalNet	+ taxAmount;
										}else if(("0".equalsIgnoreCase(ivaProd)) && ("1".equalsIgnoreCase(ivaIncluido))){										
											ivRate = rate;
								    		subtotalGross = subtotalGross	+ (quantity * unitPrice);
								    		taxAmount = taxAmount + (((quantity * unitPrice) - ((quantity * unitPrice)/(1+(ivRate/100)))));
								    		subtotalNet	= subtotalGross	- taxAmount;
										}else if(("1".equalsIgnoreCase(ivaProd)) && ("1".equalsIgnoreCase(ivaIncluido))){										
											ivRate = Double.parseDouble((empresasList.get(i).getrow12f().toString()));
								    		subtotalGross = subtotalGross	+ (quantity * unitPrice);
								    		taxAmount = taxAmount + (((quantity * unitPrice) - ((quantity * unitPrice)/(1+(ivRate/100)))));
								    		subtotalNet	= subtotalGross	- taxAmount;
										}else{
											ivRate = rate;
								    		subtotalNet = subtotalNet	+ (quantity * unitPrice);
								    		subtotalGross = subtotalNet	+ (subtotalNet * ivRate/100);
								    		taxAmount = subtotalNet * ivRate/100;
										}
						     			
						     			// The text forms of the totals are rebuilt on every pass;
						     			// only the values from the last line are printed.
						     			a = Double.parseDouble(String.valueOf(subtotalNet));
		    		    				formattedSubtotal = formatea.format(new BigDecimal(a).doubleValue());
		    		    				
		    		    				a = Double.parseDouble(String.valueOf(subtotalGross));
		    		    				formattedGrandTotal = formatea.format(new BigDecimal(a).doubleValue());
		    		    				
		    		    				a = Double.parseDouble(String.valueOf(taxAmount));
		    		    				formattedTax = formatea.format(new BigDecimal(a).doubleValue());
						     			
						     			if(("anyType{}".equalsIgnoreCase(""+description))){
						     				description = "";
						     			} 
						     			
						     			// Line format: quantity, row2f, currency and price, then
						     			// the description, plus the tax percent when ivaProd is
						     			// "1". Company type "01" prints only quantity, row2f and
						     			// the description, with no separator before the
						     			// description.
						     			String items = empresasList.get(i).getrow1f().toString()+": "+empresasList.get(i).getrow2f().toString()+": "+moneda+" "+formattedPrice+" "+description+("1".equalsIgnoreCase(ivaProd) ? ": "+impuesto+" "+formattedTotal+"%" : "");
									        if("01".equalsIgnoreCase(T_E)){
									        	items = empresasList.get(i).getrow1f().toString()+": "+empresasList.get(i).getrow2f().toString()+description;
									        }
									        
						        	  	    mService.sendMessage(items, "GBK");
					                     // Only the last line's note survives the loop. It ends
					                     // with four newlines; with no note, six newlines are sent
					                     // instead.
					                     if(!"anyType{}".equalsIgnoreCase(empresasList.get(i).getrow10f().toString())&&!("").equalsIgnoreCase(empresasList.get(i).getrow10f().toString())){
					                    	 observac = lay122+": "+empresasList.get(i).getrow10f().toString()+"\n\n\n\n";
					                     }else{
					                    	 observac = "\n\n\n\n\n\n";
					                     }
						     		 }
						     		// Only "anyType{}" is cleared here; an empty value is printed
						     		// as it is.
						     		if(("anyType{}".equalsIgnoreCase(empresasList.get(0).getrow5f().toString()))){
				                    	mesa = "";
				                     }else{
				                    	 mesa = empresasList.get(0).getrow5f().toString();
				                     }
						     		String linea_final;
						     		// Company type "01" adds the lay81 label and table value
						     		// before option124 in the closing line.
						     		if("01".equalsIgnoreCase(T_E)){
						     			linea_final = ""+
								     			"\n\n"+empresasList.get(0).getrow6f().toString()+"\n"+lay81+":"+mesa+" "+option124+":"+empresasList.get(0).getrow4f().toString()+"\n";
								     }else{
								    	 linea_final=""+
							     			"\n\n"+empresasList.get(0).getrow6f().toString()+"\n"+option124+":"+empresasList.get(0).getrow4f().toString()+"\n";
								     }
						     		 // Company type "01" prints just a dash line in place of the
						     		 // right-aligned subtotal, tax and total block.
						     		 if("01".equalsIgnoreCase(T_E)){
						     			 mService.sendMessage(dashLine, "GBK");
						     		 }else{			
									    	double a = Double.parseDouble("0.0");	
											formattedPrice = formatea.format(new BigDecimal(a).doubleValue());
											double lineTax = 0.0 * rate / 100;
											formatea.format(new BigDecimal(lineTax).doubleValue());
											// rateText shows the last line's rate and is used in
											// the tax label only when ivaProd is not "1", since
											// per-line rates may differ.
											String rateText = formatea.format(new BigDecimal(rate).doubleValue());
											formattedTotal = formatea.format(new BigDecimal(0.0 + lineTax).doubleValue());
							     		  mService.write(cc1f);
							    	      mService.write(right);
							    	     
							    	      String totalLine = dashLine+"\n"+tot_prod+moneda+": "+formattedSubtotal+"\n"+dashLine;
							    	      mService.sendMessage(totalLine, "GBK");
							    		  // The tax line is printed only when the computed tax is
							    		  // not zero.
							    		  if(taxAmount!=0){
							    			  if("1".equalsIgnoreCase(ivaProd)){
							    				  totalLine = impuesto+moneda+": "+formattedTax+"\n"+dashLine;
								    		      mService.sendMessage(totalLine, "GBK");
							    			  }else{
							    				  totalLine = impuesto+rateText+"%"+moneda+": "+formattedTax+"\n"+dashLine;
								    		      mService.sendMessage(totalLine, "GBK");
							    			  }								    		
								    	}
						     			
						     			totalLine = dialog7+moneda+": "+formattedGrandTotal+"\n"+dashLine;
					        			mService.sendMessage(totalLine, "GBK");
						     		 }
						     		 
						        	// Switches back to the left2 bytes before the closing line and
						        	// the note, so they do not inherit the right-aligned setting
						        	// of the totals.
						        	mService.write(cc1f);
									mService.write(left2);
			        				mService.sendMessage(linea_final, "GBK");
			        				linea_final = observac;
						        	mService.sendMessage(linea_final, "GBK"); 	
						        	
						        	
						        	//para actualizar
						        	query_No = "update_field";
									pDialog = new ProgressDialog(Activity_Print_Order.this);
									pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
									pDialog.setMessage("Procesando...");
							        pDialog.setCancelable(true);
									pDialog.setCanceledOnTouchOutside(false);
									pDialog.setMax(100);
									tarea2 = new MiTareaAsincronaDialog();
									tarea2.execute();
					    		 }	        				        	
			        				        			    	
			            }catch (Exception e){  Log.e("lklkl", "" + e); Toast.makeText(getApplicationContext(), titulo2, Toast.LENGTH_LONG).show();}
				}
				break;
			}
			break;
			}
		}
	};	
}
