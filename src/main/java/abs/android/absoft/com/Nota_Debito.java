/*
 * Builds and sends a debit note from the device. The user picks a product on another screen,
 * enters price and quantity, and each line is stored in the local SQLite table NDDet for the
 * current company; after every change the list and total are rebuilt from that table. Saving runs
 * a background AsyncTask that sends the header and a delimited detail string to the SOAP method
 * Cr0175 and keeps the returned consecutive number. On success, a permission code of "95S" opens a
 * dialog that can write a PDF with iText and share or open it through a FileProvider; without it
 * the draft is wiped. onStart must bind views before listeners and list loading, and the server
 * fields must be set before any background call.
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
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
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Activity whose state lives in instance fields shared by the UI callbacks, the dialog handlers
 * and the inner background task, so the order in which those fields are set matters.
 */
public class Nota_Debito extends Activity {
	/**
	 * Options menu ids, the first two from Menu.FIRST, matched in onOptionsItemSelected.
	 */
	private static final int MNU_OPC1 = Menu.FIRST;
	private static final int MNU_OPC2 = Menu.FIRST + 1;
	
	/**
	 * Most of these strings are localized labels loaded once in onCreate; the others are filled
	 * from server, company or device data at run time.
	 */
	String opti74,msgboxfinal,fromform,datetime_final,actualCompName,consecutSyst,save_apor,year1,actualCompany,month1,day1,hour1,min1
	,titulo1,passwordreg,emailreg,permisos,SWB,msgLay17;
	String dialSel,dialog7,pagweb,optio3,msg17,msg18,msg31,optio6,option4,msg12,msg19,msg23,VideoNo,iva,moneda;
	String msgb119,msgb120,optio33,all_comment,servidor;
	String msgb191,msgb192;
	String cadenaDetFra,lay201,adress_Tip,pedefe;
	String msg49,option116,txt39,txt40,txt41,option7,optio38,msg13,msg15;
	String layout3,option27,layout4,option12,lay217,option5,option182,optio40;
	String code_Prod,nomProedi,cantProedi,precioProedi,code_Compra,msgb195,msgb196,msgb197,msgb198,msgb216;
	/**
	 * query_No picks the background job ("facturar" saves, anything else fetches the video link),
	 * respQuery carries the outcome as "S" or "N", and consecut holds the number the service
	 * returned.
	 */
	String query_No,respQuery,consecut,out,out2,out3,out4,res;
	private ProgressDialog pDialog;
	TextView tview_3,tview_2,tview_1,tview_total,tview_dcto;
	private MiTareaAsincronaDialog tarea2;
	private Button btn_getin;
	ImageButton btn_charge,btn_select;
	EditText text_price,text_cant,et_cantidad,et_precio,text_DescIni,text_obsev,text_FactN;
	ListView lista;
	Spinner spin;

	
	/**
	 * Helper created in onStart; every method below opens its own writable database from it and
	 * closes it when done.
	 */
	SqllocalConjunto invwizard;
	SQLiteDatabase database;
	
	/**
	 * pdfFolder is chosen in traerdatos by SDK level; pdfFolder2 is its DebitNote subfolder,
	 * created in createPdf.
	 */
	File pdfFolder,pdfFolder2;
	
	/**
	 * Builds an intent back to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance
	 * is reused and the activities above it are finished.
	 */
	public Intent createIntent(Context ctx) {
	    Intent intent = new Intent(ctx, MainActivity.class);
	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    return intent;
	}
	
	/**
	 * Progress value that reconteo publishes; the tasks set it to 50 for the video lookup and 10
	 * for saving.
	 */
	int contador23=0;
	
	 /**
	  * Rows shown in the list, rebuilt by ponerproductos and read again by createPdf for the PDF
	  * lines.
	  */
	 List<Class1> empresasList = new ArrayList<Class1>();
	 private static final int REQUEST_ENABLE_BT = 2;
	   BluetoothService mService = null;
	   BluetoothDevice con_dev = null;
	   /**
	    * Consecutive type (T_C) that selects the format rows in queryFormato and the logo file
	    * name in createPdf.
	    */
	   String sel="";
	   /**
	    * Scheme prefix for service URLs, replaced by verificar_server with the configured value.
	    */
	   String servhtt="http://";
	
	   /**
	    * Header texts for the PDF, filled by queryFormato.
	    */
	   String text_fact_1="",text_fact_2="",text_fact_3="",text_fact_4="",text_fact_5="",text_fact_6="";
	   /**
	    * Set to "1" by queryTF when any Consecutivos row of the company has sel "1"; nothing here
	    * sets it back, so it stays "1" for the life of this instance.
	    */
	   String deff="0";
	   /**
	    * Sum of price times quantity from the last ponerproductos run; grabarnc sends it as camp4.
	    */
	   double tot1=0;
	/**
	 * Loads the labels and messages once; String.format with no arguments leaves plain text as it
	 * is. The custom action bar's home action opens pagweb in a browser, and its extra action
	 * opens the menu dialog with id 1.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nota_debito);
    
        Resources res6;
        res6=getResources();
        titulo1 = String.format(res6.getString(R.string.dialog40));
        pagweb=res6.getString(R.string.descweb);
        optio3=String.format(res6.getString(R.string.option3));
        optio6=String.format(res6.getString(R.string.option6));
        optio33=String.format(res6.getString(R.string.option33));
        optio38=String.format(res6.getString(R.string.option38));
        optio40=String.format(res6.getString(R.string.option40));
        
        msg12=String.format(res6.getString(R.string.msgb12));
        msg13=String.format(res6.getString(R.string.msgb217));
        msg15=String.format(res6.getString(R.string.dialog15));
        msgLay17=String.format(res6.getString(R.string.layout17));
        
        msg17=String.format(res6.getString(R.string.save));
        msg18=String.format(res6.getString(R.string.msgb18));
        msg19=String.format(res6.getString(R.string.msgb19));
        msg23=String.format(res6.getString(R.string.msgb23));
        
        msg31=String.format(res6.getString(R.string.msgb31));
       
        msg49=String.format(res6.getString(R.string.lay49));
        
        opti74=String.format(res6.getString(R.string.option74));
        
        save_apor=String.format(res6.getString(R.string.save));
        dialSel=String.format(res6.getString(R.string.dialog1));
        VideoNo=String.format(res6.getString(R.string.videonc));
        
        msgb119=String.format(res6.getString(R.string.msgb119));
        msgb120=String.format(res6.getString(R.string.msgb120));
        lay201=String.format(res6.getString(R.string.lay201));
        option182=String.format(res6.getString(R.string.option182));
        layout3=String.format(res6.getString(R.string.layout3));
        lay217=String.format(res6.getString(R.string.lay217));
        option4=String.format(res6.getString(R.string.option4));
        option5=String.format(res6.getString(R.string.option5));
          
        msgb191=String.format(res6.getString(R.string.msgb191));
        msgb192=String.format(res6.getString(R.string.msgb192));
        msgb216=String.format(res6.getString(R.string.msgb216));
        
        txt39=String.format(res6.getString(R.string.txt39));
        txt40=String.format(res6.getString(R.string.txt40));
        txt41=String.format(res6.getString(R.string.txt41));
        option7=String.format(res6.getString(R.string.option7));
        option116=String.format(res6.getString(R.string.option116));
        option27=String.format(res6.getString(R.string.option27));
        layout4=String.format(res6.getString(R.string.layout4));
        option12=String.format(res6.getString(R.string.option12));
        dialog7=String.format(res6.getString(R.string.dialog7));
        
        msgb195=String.format(res6.getString(R.string.msgb195));
        msgb196=String.format(res6.getString(R.string.msgb196));
        msgb197=String.format(res6.getString(R.string.msgb197));
        msgb198=String.format(res6.getString(R.string.msgb198));
          
        ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
        actionBar.setHomeAction(new ActionBar.Action() {
   			public void performAction(View view) {
   				// obtenemos un import android.net.Uri
   				Uri uri = Uri.parse(pagweb);
   				// lanzamos un intent implícito con el navegador
   				startActivity(new Intent(Intent.ACTION_VIEW, uri));
   			}
   			public int getDrawable() {
   		    return R.drawable.ic_launcher2;
   		}
   		});
   		actionBar.addAction(new ActionBar.Action() {
   			public void performAction(View view) {
   				showDialog(1);
   			}
   			public int getDrawable() {
   				return R.drawable.click_settings2;
   			}
   		});
   		 actionBar.setTitle("POS Mobile   "+titulo1);
	  }
	  
	  /**
	   * Runs every time the screen becomes visible, so views, listeners, server data and the line
	   * list are refreshed on each return. The database is opened and closed once here; later
	   * methods reopen it for each operation. obtenerComponentes must run before the listener
	   * setup and traerdatos because both use the view fields.
	   */
	  @Override
	  protected void onStart() {
		  super.onStart();
		  invwizard=new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
		  database = invwizard.getWritableDatabase();
		  if (database != null) {
			  database.close();
		  }
		  obtenerComponentes();
		  setSelectItemListenerListView();
		  setButtonsListeners();
		  verificar_server();
		  traerdatos(); 
	  }
	  
	  /**
	   * Splits the server record on "¬", trimming any spaces around each separator, so "a ¬ b"
	   * gives ["a","b"]. Index 6 is the scheme, 5 the host and 4 a longer setting string. A record
	   * with fewer than seven fields throws IndexOutOfBoundsException.
	   */
	  public void verificar_server(){
		  	String infoserver = Metodos.verificarServer(getApplicationContext());
			List<String> data0=null;
		    data0= Arrays.asList(infoserver.split("\\s*¬\\s*"));
			servidor=data0.get(5);
			servhtt=data0.get(6);
			all_comment=data0.get(4);
			
			// Characters at indexes 48, 49 and 50 of that setting string become SWB, sent as campS
			// on every SOAP call; a shorter string throws StringIndexOutOfBoundsException.
			SWB=all_comment.substring(48, 51);
		}
	
	  @Override
	  public void onStop() {
		  super.onStop();
	   
	  }
	  
	  /**
	   * Picks the PDF base folder, loads the stored login, reads company data and currency,
	   * restores a product chosen on the picker screen, then fills the list.
	   */
	  private void traerdatos(){
		 // Below API 30 the public folder POS_Mobile_Documents is used (which needs the storage
		 // permission checked in dialogFra); from API 30 the app-specific external files directory
		 // is used instead.
		 if (android.os.Build.VERSION.SDK_INT < 30){
		   pdfFolder= new File(String.valueOf(
		     Environment.getExternalStoragePublicDirectory("/POS_Mobile_Documents")));
		 }else{
			 pdfFolder = this.getApplicationContext().getExternalFilesDir("");			 
		 }	
	  // Missing preferences come back as empty strings, which are passed to Metodos.datosCompany
	  // as they are.
	  SharedPreferences settings = getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
	  emailreg=settings.getString("emailreg", "");
	  passwordreg=settings.getString("passwordreg", "");
	   
	  // Company record fields used: 0 company code, 2 permission string, 6 company name, and 13,
	  // whose characters 8 and 9 hold a currency code.
	  String infoempresa = Metodos.datosCompany(getApplicationContext(),emailreg,passwordreg);
	  	List<String> data2=null;
	    data2= Arrays.asList(infoempresa.split("\\s*¬\\s*"));
	    permisos=data2.get(2);
	    actualCompany=data2.get(0); 
	    actualCompName=data2.get(6);
	    
	    
	    // "00", "01", "02" and "03" map to the currency suffix printed after the total label in
	    // the PDF; the leading space separates it from the label. Any other code leaves moneda
	    // unchanged.
	    if ("00".equalsIgnoreCase(data2.get(13).substring(8, 10))){
	    	moneda=" $";
	    }else if ("01".equalsIgnoreCase(data2.get(13).substring(8, 10))){
	    	moneda=" Lps";
	    }else if ("02".equalsIgnoreCase(data2.get(13).substring(8, 10))){
	    	moneda=" CRC";
	    }else if ("03".equalsIgnoreCase(data2.get(13).substring(8, 10))){
	    	moneda=" £";
	    }
	    
		 // Expects the launching intent to carry extras; getExtras returns null otherwise and the
		 // next line would throw.
		 Bundle bundle214 = this.getIntent().getExtras();
		 fromform=bundle214.getString("fromform");
		 adress_Tip=bundle214.getString("adress_Tip");
		 // On return from the product picker the chosen description and product code are restored,
		 // which the add button requires before it stores a line.
		 if ("listProduct".equalsIgnoreCase(fromform)){
			 String text_DescIni2=bundle214.getString("text_DescIni");
			 String code_Prod2=bundle214.getString("code_Prod");
			 String code_Compra2=bundle214.getString("code_Compra");
			 code_Compra=code_Compra2;
			 code_Prod=code_Prod2;
			 text_DescIni.setText(text_DescIni2);
		 }
		 ponerproductos();
	 }
	 
	/**
	 * Wires the save, product-select and add-line buttons.
	 */
	private void setButtonsListeners(){
		btn_getin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Save checks run in order: a total that is empty or "0" (as ponerproductos shows
				// with no lines), then the referenced invoice number, then the observation. Only
				// when all pass does the save confirmation dialog (id 0) open.
				if ("".equalsIgnoreCase(tview_total.getText().toString())||"0".equalsIgnoreCase(tview_total.getText().toString())){
					Toast.makeText(getApplicationContext(), msgLay17, Toast.LENGTH_LONG).show();
				}else if ("".equalsIgnoreCase(text_FactN.getText().toString())){
					Toast.makeText(getApplicationContext(),msgb216, Toast.LENGTH_LONG).show();
				}else if ("".equalsIgnoreCase(text_obsev.getText().toString())){
					Toast.makeText(getApplicationContext(),msg15, Toast.LENGTH_LONG).show();
				}else{
					showDialog(0);
				}
			}
		});
		 
		// Opens Activity_list5 with the company, its name, the typed description as search text,
		// the tag "Nd_1" and the email, then finishes this screen. Draft lines survive because
		// they live in NDDet, not in memory.
		btn_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Nota_Debito.this, Activity_list5.class);
				
				Bundle bundle = new Bundle();
				bundle.putString("actualCompany", actualCompany);
				bundle.putString("actualCompName", actualCompName);
				bundle.putString("textIni", text_DescIni.getText().toString());
				bundle.putString("titrepor", "Nd_1");
				bundle.putString("emailreg", emailreg);

				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}
		});
			
		// A line is stored only with a description, a selected product code, a price and a
		// quantity; each missing item shows its own message.
		btn_charge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {		
				if ("".equalsIgnoreCase(text_DescIni.getText().toString())){
					Toast.makeText(getApplicationContext(),msg12, Toast.LENGTH_LONG).show();
				}else if (code_Prod == null || "".equalsIgnoreCase(code_Prod)){
					Toast.makeText(getApplicationContext(),msg12, Toast.LENGTH_LONG).show();
				}else if ("".equalsIgnoreCase(text_price.getText().toString())){
					Toast.makeText(getApplicationContext(),msg19, Toast.LENGTH_LONG).show();
				}else if ("".equalsIgnoreCase(text_cant.getText().toString())){
					Toast.makeText(getApplicationContext(),msg23, Toast.LENGTH_LONG).show();
				}else{
	        		//guardar la linea en la BD local
					grabarsqllite();
	         		
					DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
			     	otherSymbols.setDecimalSeparator('.');
			        otherSymbols.setGroupingSeparator(',');
			     	DecimalFormat formater2 = new DecimalFormat("##,##0.##", otherSymbols);
			     	formater2.setGroupingSize(3);
			     	text_price.setText("");
					text_cant.setText("");
					text_DescIni.setText("");
					// Hides the soft keyboard using the quantity field's window token.
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(text_cant.getWindowToken(), 0);
					ponerproductos();
				}
			}
		});
	}
	
	/**
	 * Copies the tapped row's product code (row4), name (row1), quantity (row6) and price (row7),
	 * as built in ponerproductos, into the fields the edit/delete dialog reads.
	 */
	private void setSelectItemListenerListView(){
		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				Class1 entradaMenu1 =(Class1)a.getItemAtPosition(position);
				
				code_Prod=""+entradaMenu1.getrow4f();
				nomProedi=""+entradaMenu1.getrow1f();
				cantProedi=""+entradaMenu1.getrow6f();
	     		precioProedi=""+entradaMenu1.getrow7f();
	     		
		     	 // The managed dialog with id 2 is built once and reused; its handlers read
		     	 // code_Prod and the other fields when clicked, so they act on the row tapped most
		     	 // recently.
		     	 showDialog(2);
				
		     }
		});
	  }
	 
	/**
	 * Reads every NDDet row of the company, adds price times quantity to tot1, builds one Class1
	 * per row and sets a new adapter. Example: rows priced 1500 with quantity 2 and 250.5 with
	 * quantity 1 give tot1 3250.5, shown as "3,250.5".
	 */
	private void ponerproductos(){
	//coloco los datos que tengo en la bd local en la lista.
		empresasList.clear();
		SQLiteDatabase invdb1 = invwizard.getWritableDatabase();
		database=invdb1;
		
		if (database!=null)
		{
			String sql2 = "Select DOCUMENT, DESCR, PRICE, CANT From NDDet Where Company =? ";
			Cursor c = database.rawQuery(sql2, new String[] { actualCompany });
			
			DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
		     	otherSymbols.setDecimalSeparator('.');
		        otherSymbols.setGroupingSeparator(',');
		     	// Pattern "##,##0.##" with '.' for decimals and ',' in groups of three prints at
		     	// most two decimals: 1234.567 becomes "1,234.57" and 2.0 becomes "2".
		     	DecimalFormat formater2 = new DecimalFormat("##,##0.##", otherSymbols);
		     	formater2.setGroupingSize(3);
			   tot1=0;
				 if(c.moveToFirst()){
					do{
						// PRICE and CANT are stored as text; SQLite converts numeric text when
						// read as double, and text with no leading number reads as 0.
						tot1=tot1+(c.getDouble(2)*c.getDouble(3));//calcular subtotal
						
						out4=""+formater2.format(new BigDecimal(c.getDouble(2)).doubleValue());
						// Arguments are the description, quantity and price captions, the product
						// code, the fixed tag "NC", and the raw quantity and price as strings such
						// as "2.0"; createPdf parses the last two again.
						empresasList.add(new Class1(c.getString(1), ""+layout3+":"+c.getDouble(3), ""+lay217+":"+out4, c.getString(0), "NC",""+c.getDouble(3),""+c.getDouble(2)));
				     }while(c.moveToNext());
				        
				      AdaptadorList16 adaptador =
				      new AdaptadorList16(this, empresasList);
						
						lista.setAdapter(adaptador);
				 }else{
					 AdaptadorList16 adaptador =
						      new AdaptadorList16(this, empresasList);
								
								lista.setAdapter(adaptador);
				 }
				 // The total is written in both cases, so an empty draft shows "0", the value the
				 // save check rejects.
				 out4=""+formater2.format(new BigDecimal(tot1).doubleValue());
				   tview_total.setText(out4);
			
			c.close();
			database.close();
		}
	}
	
	/**
	 * Inserts one line with price and quantity as typed text, empty NIT and PROVEEDOR, and "0" for
	 * the three retention fields. Adding the same product code twice creates two rows with that
	 * DOCUMENT, and the later update or delete by code affects both.
	 */
	private void grabarsqllite(){
		//guardo la linea en la BD Local con descripcion, precio y cantidad
			SQLiteDatabase invdb1 = invwizard.getWritableDatabase();
			database=invdb1;
			
			if (database!=null){
				ContentValues values = new ContentValues();
				values.put("Company", actualCompany);
				values.put("DOCUMENT", code_Prod);
				values.put("DESCR",text_DescIni.getText().toString());
				values.put("PRICE", text_price.getText().toString());
				values.put("CANT", text_cant.getText().toString());
				values.put("NIT","");
				values.put("PROVEEDOR","");
				values.put("RteFte","0");
				values.put("RteIva","0");
				values.put("RteIca","0");
				
				database.insert("NDDet", null, values);
				database.close();
			}
	}
	
	/**
	 * Deletes every NDDet row of the company, empties the in-memory list, resets the
	 * application-wide consecutive type, clears all inputs and reloads the list, which then shows
	 * a total of "0".
	 */
	private void limpiardatos(){
		// borre todo de la BD Local
		// limpiar precio, cantidad, descripcion, observaciones y numero de factura
		
		SQLiteDatabase invdb1 = invwizard.getWritableDatabase();
        database=invdb1;
        
        if (database!=null){
	        database.delete("NDDet","Company=?", new String[] { actualCompany });
			database.close();
        }
        
        empresasList.clear();
        
        // traerTC reads this value back into sel when a note is saved, so resetting it here drops
        // the previous choice.
        variable global = (variable)getApplication();
       	global.setTipoConsecutivo("");
        text_price.setText("");
      	out4="0";
     	tview_total.setText(out4);
		text_DescIni.setText("");
		text_cant.setText("");
		text_obsev.setText("");
		text_FactN.setText("");
		code_Prod="";
		//limpio todo y deje el foco en el text de descripcion
		text_DescIni.requestFocus();
        ponerproductos();
	}
	
	/**
	 * Binds the view fields; every listener and list refresh depends on them, so this runs first
	 * in onStart.
	 */
	private void obtenerComponentes(){
		 btn_getin=(Button)findViewById(R.id.bt_1);
		 btn_select=(ImageButton)findViewById(R.id.bt_4);
		 btn_charge=(ImageButton)findViewById(R.id.bt_6);
		 
		 text_price=(EditText)findViewById(R.id.tb_7);
		 
		 tview_total=(TextView)findViewById(R.id.tview_6);
		 tview_dcto=(TextView)findViewById(R.id.tview_5);
		 
		 text_DescIni=(EditText)findViewById(R.id.tb_5);
		 text_obsev=(EditText)findViewById(R.id.tb_2);
		 text_cant=(EditText)findViewById(R.id.tb_6);
		 text_FactN=(EditText)findViewById(R.id.tb_10);
		 
		  lista = (ListView)findViewById(R.id.lista);
	}
	
	 /**
	  * Scans the company's Consecutivos rows. A row with sel "1" only sets deff; every other row
	  * overwrites iva and sel, so the last unselected row wins.
	  */
	 private void queryTF() {
		    String tc;
	
			String[] args = new String[] { actualCompany};
			
			SQLiteDatabase invdb=invwizard.getWritableDatabase();
			database=invdb;
			
			if (database!=null)
			{
				String sql = "Select IVA,T_C,sel From Consecutivos Where Company =? ";
				Cursor c = database.rawQuery(sql, args);
				
				 if(c.moveToFirst()){
					    //Recorremos el cursor hasta que no haya más registros
					       do {
					    	   if (c.getString(2).equalsIgnoreCase("1")){
					    		   deff="1";
					    	   }else{
							    	iva=""+c.getDouble(0);
							        tc=c.getString(1);
							        sel=tc;
							    }
					        } while(c.moveToNext());
					    
					 }
				 c.close();
				 database.close();
			}
		 }
	 
	 /**
	  * Reads only rows with sel "1"; the last one's IVA and T_C replace what queryTF set, so a
	  * marked consecutive type takes precedence when createPdf calls this.
	  */
	 private void queryTF2() {
		    String tc;
	
			String[] args = new String[] { actualCompany,"1"};
			
			SQLiteDatabase invdb=invwizard.getWritableDatabase();
			database=invdb;
			
			if (database!=null)
			{
				String sql = "Select IVA,T_C,sel From Consecutivos Where Company =? AND sel =?";
				Cursor c = database.rawQuery(sql, args);
				
				 if(c.moveToFirst()){
					    //Recorremos el cursor hasta que no haya más registros
					       do {
						        	iva=""+c.getDouble(0);
						        	tc=c.getString(1);
						        	sel=tc;
					        	
					        } while(c.moveToNext());
					    
					     c.close();	
					     database.close();
					 }
			}
		 }
	
	/**
	 * Loads the PDF header texts for the company and the current sel. The text "anyType{}", the
	 * form an empty ksoap2 value takes when turned into a string, is treated as empty. With
	 * several matches the last row wins; with none, the previous values stay.
	 */
	public void queryFormato(){
    	String paraquery;
			String[] args;
			
			
    		   paraquery="Select texto1,texto2,texto3,titulo,Neifra From Consecutivos Where Company =? AND T_C=?";
    		   args = new String[] { actualCompany,sel};			
			
		SQLiteDatabase invdb1 = invwizard.getWritableDatabase();
		database=invdb1;
				
		if (database!=null){
			Cursor c = database.rawQuery(paraquery, args);
			 if(c.moveToFirst()){
				    //Recorremos el cursor hasta que no haya más registros
				       do {
				    	   if ("anyType{}".equalsIgnoreCase(c.getString(0))){
					        text_fact_1="";				        			        	
				    	   }else{
					        text_fact_1=c.getString(0);				        	
				    	   }
				    	   
				    	   if ("anyType{}".equalsIgnoreCase(c.getString(1))){
						        text_fact_2="";	        		        	
					       }else{
						       text_fact_2=c.getString(1);
					       }
				    	   
				    	   if ("anyType{}".equalsIgnoreCase(c.getString(2))){
				    		   text_fact_3="";
					       }else{
						       text_fact_3=c.getString(2);
					       }
				    	   
				    	   if ("anyType{}".equalsIgnoreCase(c.getString(3))){
						        text_fact_5="";
					       }else{
						       text_fact_5=c.getString(3);
					       }
				    		
				    	   if ("anyType{}".equalsIgnoreCase(c.getString(4))){
					        	text_fact_6="";	        		        	
				    	   }else{
						        text_fact_6=c.getString(4);				        	
				    	   }				    	   
								        	
				        } while(c.moveToNext());
				    
				 }
			 c.close();
			 database.close();
		}
	}
	
	 /**
	  * Builds the managed dialogs: 0 is the save confirmation, 1 the menu, 2 the line edit/delete;
	  * any other id gives null.
	  */
	 @Override
	 protected Dialog onCreateDialog(int id){
	  	 Dialog dialog = null;
	  	 
	  	 switch(id) 
	  	 	{
		  	 case 0:
		  		dialog=crearDialogSelect1();
		  		break;
		  	case 1:
	  			dialog=crearDialogMenu();
	  			break;
	  			
	  		case 2:
	  			dialog=crearDialogModificar();
	  			break;
	  	 	}
	  	 return dialog;
	  } 
	
	/**
	 * Offers edit (option4) or delete (option5) for the selected line. Both act on every NDDet row
	 * whose DOCUMENT equals code_Prod for the company, then rebuild the list.
	 */
	private Dialog crearDialogModificar(){
		String [] items2 = { option4, option5};
		
		AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
		builder2.setTitle(dialSel);
		builder2.setItems(items2, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialogInterface, int item){
					String selection2 = items2[item];
					
					if (option4.equalsIgnoreCase(selection2)){
						
						final Dialog dialog = new Dialog(Nota_Debito.this);
						dialog.setTitle("            "+option4+"            ");
						dialog.setContentView(R.layout.dialog_edit_item_fac);
						dialog.show();				                		
						
						et_cantidad = (EditText)dialog.findViewById(R.id.et_cantidad);
                		et_precio = (EditText)dialog.findViewById(R.id.et_precio);
                		et_cantidad.setText(cantProedi);       		
                		et_precio.setText(precioProedi);
                		
                		tview_1=(TextView)dialog.findViewById(R.id.tview_1);
						tview_1.setText(nomProedi);
						
						Button bt_ok=(Button)dialog.findViewById(R.id.bt_1);
						Button bt_2=(Button)dialog.findViewById(R.id.bt_2);
						
						bt_ok.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								if ("".equalsIgnoreCase(et_cantidad.getText().toString())){
									Toast.makeText(getApplicationContext(), msgb191, Toast.LENGTH_LONG).show();
								}else if ("".equalsIgnoreCase(et_precio.getText().toString())){
									Toast.makeText(getApplicationContext(), msgb192, Toast.LENGTH_LONG).show();
								}else{
									// The update runs only when both fields are filled; values are
									// stored as text, like the insert.
									SQLiteDatabase sqldb2 = invwizard.getWritableDatabase();
									database=sqldb2;
									
									if (database!=null){
										String [] parametrosBorrado2 = { code_Prod  ,actualCompany };
										ContentValues values = new ContentValues();
										
				                		values.put("PRICE", et_precio.getText().toString());
				                		values.put("CANT", et_cantidad.getText().toString());
			                			   				                		
				                		database.update("NDDet",values, "DOCUMENT"+"=? AND "+"Company"+"=?", parametrosBorrado2);
				                		database.close();

										ponerproductos();
										dialog.dismiss();
									}
								}
							}
						});
						
						bt_2.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// Closes the edit dialog without changing the row.
								dialog.cancel();
							}
						});											
					}else if (option5.equalsIgnoreCase(selection2)){
						
				    	SQLiteDatabase sqldb2 = invwizard.getWritableDatabase();
						database=sqldb2;
						
						if (database!=null){
							
							 //luego eliminamos ya con los datos necesarios
                		   String [] parametrosBorrado2 = { code_Prod  ,actualCompany };
                		  
                		   // Deletes without confirmation and refreshes the list and total at
                		   // once.
                		   database.delete("NDDet","DOCUMENT"+"=? AND "+"Company"+"=?", parametrosBorrado2);
                		   database.close();

                		   ponerproductos();
                		 
						}
				   }
				}
				});
		
			return builder2.create();
	   }
	
	/**
	 * Menu: optio3 clears the draft, msg49 fetches and opens the video link in the background, and
	 * optio6 only closes.
	 */
	private Dialog crearDialogMenu(){
		String [] items = { optio3, msg49,optio6};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(dialSel);
		builder.setItems(items, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int item){
					String selection = items[item];
					if (optio3.equalsIgnoreCase(selection)){
					   dialog.cancel();
		               limpiardatos();						
		               
					}else if (msg49.equalsIgnoreCase(selection)){
						dialog.cancel();
						// query_No must be set and pDialog created before execute, because
						// doInBackground branches on the first and onPreExecute shows the second.
						query_No="vervideo";
						pDialog = new ProgressDialog(Nota_Debito.this);
						pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						pDialog.setMessage("Procesando...");
						pDialog.setCancelable(false);
						pDialog.setCanceledOnTouchOutside(false);
						pDialog.setMax(100);
                		tarea2 = new MiTareaAsincronaDialog();
                		tarea2.execute();
					}
					else{
						dialog.cancel();
					}
				}
			});
		
		return builder.create();
	   }
	
	
	/**
	 * Confirmation before saving: msg17 starts the save task with a horizontal progress bar, msg18
	 * just closes.
	 */
	private Dialog crearDialogSelect1(){
		String [] items = { msg17,msg18};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(save_apor);
		builder.setItems(items, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int item){
					String selection = items[item];
					if (msg17.equalsIgnoreCase(selection)){
					   dialog.cancel();
                	   	query_No="facturar";
                	   	pDialog = new ProgressDialog(Nota_Debito.this);
   					    pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
   					    pDialog.setMessage("Processing...");
   					    pDialog.setCancelable(false);
   					    pDialog.setCanceledOnTouchOutside(false);
   					    pDialog.setMax(100);
   					    tarea2 = new MiTareaAsincronaDialog();
    		   			tarea2.execute();
					}else if (msg18.equalsIgnoreCase(selection)){
				       dialog.cancel();
					}
				}
			});
		
		return builder.create();
	   }
	 
	 //CLASE DEL ASYNCTASK PARA TRABAJAR EN SEGUNDO PLANO					
     private class MiTareaAsincronaDialog extends AsyncTask<Void,Integer,Boolean>{
    	//publica el avance actual
    	public void reconteo(){
    		publishProgress(contador23);
    	}
    	
		@Override
		protected Boolean doInBackground(Void... params) {
			// The first publish shows the value left by the previous run, or 0 on the first run.
			reconteo();
			
			if(query_No.equals("facturar")){
	    		 grabarnc();
	    	}else{
	    		  vervideo();
	    	}
	    return true;
	    }
		
		/**
		 * Calls Cr0033 with the video id resource and SWB, parses the returned string as a URI and
		 * opens it with ACTION_VIEW. Any failure is only logged. respQuery is set to "" so
		 * onPostExecute shows no save message.
		 */
		public void vervideo(){
			 respQuery="";
			 String NAMESPACE = servhtt+servidor+"/";
			 String URL = servhtt+servidor+"/service/ServicioRes.asmx";
			 String METHOD_NAME = "Cr0033";
			 String SOAP_ACTION = servhtt+servidor+"/Cr0033";		
				    
				      SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				      request.addProperty("camp1",VideoNo);
		 		      request.addProperty("camp2","YOUR_SERVICE_KEY");
		 		      request.addProperty("campS",SWB);
		 		      
				      //Declaración de la variable de tipo SoapSerializationEnvelope
				      SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				      //Se le asigna a la variable envelope lo almacenado en request 
				      envelope.dotNet = true;
				      envelope.setOutputSoapObject(request);
				      //Se declara un HttpTransportSE con la url 
				      HttpTransportSE httpTransport = new HttpTransportSE(URL);
				      contador23=50;
				      msgboxfinal=opti74;
				      reconteo();
					 try
					 {
					  httpTransport.call(SOAP_ACTION, envelope);
					  String res = ((SoapPrimitive) envelope.getResponse()).toString(); 
				      Uri uri = Uri.parse(res);
				      // lanzamos un intent implícito con el navegador
				      startActivity(new Intent(Intent.ACTION_VIEW, uri));
				      }
				      catch(Exception e){
				    	  Log.i("error", "error consiguiendo nombre del video");  }
		    }

		/**
		 * Builds the detail string, refreshes sel, then sends the company, observation, total,
		 * referenced invoice number and detail to Cr0175. The first child of the response holds
		 * the new number at property 1: empty means "N", otherwise "S" with consecut set. Any
		 * exception also gives "N".
		 */
		private void grabarnc(){
			
			//contruyo variable
        	construirString();
      
        	String NAMESPACE = servhtt+servidor+"/";
    	    String URL = servhtt+servidor+"/service/ServicioRes.asmx";
    	    String METHOD_NAME = "Cr0175";
    	    String SOAP_ACTION = servhtt+servidor+"/Cr0175";
    	    		 
    	    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
    	    //traer el valor de el switch que selecciono
    	    traerTC();
    	    request.addProperty("camp1",actualCompany);
    	    request.addProperty("camp2",""+text_obsev.getText());  //comentarios
    	    request.addProperty("camp3","");
    	    // The total goes as Java's plain double text, e.g. 3250.5 becomes "3250.5", taken from
    	    // the last list refresh.
    	    request.addProperty("camp4",""+tot1);
    	    request.addProperty("camp5","");
    	    request.addProperty("camp6","0");
    	    request.addProperty("camp7","0");
    	    request.addProperty("camp8","0");
    	    // Referenced invoice number, the same value construirString puts at the start of each
    	    // detail line.
    	    request.addProperty("camp9", text_FactN.getText().toString());
    	    request.addProperty("camp10","YOUR_SERVICE_KEY");
    	    request.addProperty("campFinal", cadenaDetFra);
    	    request.addProperty("campS",SWB); // SWB
    	      
    	    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    	    envelope.dotNet = true;
    	    envelope.setOutputSoapObject(request);
    	    //Declaracion de un HttpTransportSE con el URL
    	    HttpTransportSE httpTransport = new HttpTransportSE(URL);
    	    // Moves the bar to 10 and shows the saving message before the network call blocks.
    	    contador23=10;   
    	    msgboxfinal="Grabando nd";
    	    reconteo();
    	    //Se llama a la llamada
    	    try
    	    {
    	    	//se llama al servicio web con el metodo llamado 
    	      httpTransport.call(SOAP_ACTION, envelope);
    	      // Casts assume the response is an object whose first property is also an object; any
    	      // other shape throws and is caught below as "N".
    	      SoapObject resSoap =(SoapObject)envelope.getResponse();
  	          SoapObject Notvix = (SoapObject)resSoap.getProperty(0);

	          if ("".equalsIgnoreCase(Notvix.getProperty(1).toString())){
	    		   respQuery="N";
	    	   }else{
	    		   consecut=Notvix.getProperty(1).toString();
	    		   respQuery="S";
	    	   }  	      
    	    }
    	    catch(Exception e){
    	    	respQuery="N";
    	    	Log.i("error", "error graband88o nc"+e);
    	    }     
		}
		
	  /**
	   * Runs on the UI thread and keeps the dialog non-cancellable while the task works.
	   */
	  @Override
	  protected void onProgressUpdate(Integer... valores){   
		  pDialog.setProgress(contador23);
		  pDialog.setMessage(msgboxfinal);
		  pDialog.setCancelable(false);
		  pDialog.setCanceledOnTouchOutside(false);
	  }
	    
	  /**
	   * Attaches a cancel listener that cancels the task, then shows the dialog at 0 before
	   * doInBackground starts.
	   */
	  @Override
	  protected void onPreExecute(){
			    //creas la barra de progreso donde sale todo
		 pDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
			            
		   public void onCancel(DialogInterface arg0) 
		     {
		       MiTareaAsincronaDialog.this.cancel(true);
		     }
		  });
		 pDialog.setProgress(0);
		 pDialog.show();
	  }
	    
	  /**
	   * After a save, the returned number is shown in tview_dcto. "N" shows optio33. "S" either
	   * opens the result dialog (permission "95S") or clears the draft, and both paths show the
	   * number.
	   */
	  @Override
	  protected void onPostExecute(Boolean resultado){
		  if (resultado){ 
			  pDialog.dismiss();//si da un resultado ocultas todo     
			  if(query_No.equals("facturar")){
				  tview_dcto.setText(""+consecut);
	    		}
			  
			  if("N".equalsIgnoreCase(respQuery)){
				  Toast.makeText(getApplicationContext(), optio33, Toast.LENGTH_LONG).show();
			  }else if("S".equalsIgnoreCase(respQuery)){
				  
				if (permisos.contains("95S")){  
					dialogFra();	
					Toast.makeText(getApplicationContext(), msg13+"N°:"+consecut, Toast.LENGTH_LONG).show();
				}else{
					limpiardatos();
					Toast.makeText(getApplicationContext(), msg13+"N°:"+consecut, Toast.LENGTH_LONG).show();
				  }
			  }
			  
		  }
	  } 
   }
     
     
     /**
      * Result dialog that the user must close with a button. It shows the saved number; bt_1
      * creates and shares the PDF, bt_2 closes and keeps the draft, and bt_3 clears the draft and
      * closes the screen.
      */
     public void dialogFra(){
		 final Dialog dialog = new Dialog(Nota_Debito.this);
		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		 dialog.setCancelable(false);
		 dialog.setContentView(R.layout.dialog_save_fra);
		 dialog.show();
		
		 tview_1=(TextView)dialog.findViewById(R.id.tview_1);
 		 tview_1.setVisibility(View.GONE);
		 tview_2=(TextView)dialog.findViewById(R.id.tview_2);
		 tview_2.setVisibility(View.GONE);
		 tview_3=(TextView)dialog.findViewById(R.id.tview_3);
	     tview_3.setVisibility(View.VISIBLE);
		 tview_3.setText(msg13+"N°:"+consecut);
			 
		 Button bt_1=(Button)dialog.findViewById(R.id.bt_1);
		 Button bt_2=(Button)dialog.findViewById(R.id.bt_2);
		 Button bt_3=(Button)dialog.findViewById(R.id.bt_3);
		 bt_3.setVisibility(View.VISIBLE);
		 
	 	if (permisos.contains("95S")){
				bt_1.setVisibility(View.VISIBLE);
		}
				 
		bt_1.setOnClickListener(v -> {
					dialog.cancel();
					
					// Below API 33 the storage permission is checked and, if missing, requested
					// with code 102; onRequestPermissionsResult then calls crearYCompartir on
					// grant. From API 33 the PDF is created directly.
					if(android.os.Build.VERSION.SDK_INT < 33){
						if (ActivityCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
							crearYCompartir();
						}else{
							ActivityCompat.requestPermissions(this,new String[] 
									{Manifest.permission.WRITE_EXTERNAL_STORAGE},102);
						}
					}else{
							crearYCompartir();
					}
					
					
			    	
				});
			    
			bt_2.setOnClickListener(v -> dialog.cancel());
			    
			bt_3.setOnClickListener(v -> {
					dialog.cancel();
					limpiardatos();
					finish();
				});
	}
     
     /**
      * Offers share, open or skip for the PDF just written; every choice clears the draft
      * afterwards. The file path must match the one createPdf builds.
      */
     public void compartirFra(){
 		final Dialog dialog = new Dialog(Nota_Debito.this);
 		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
 		dialog.setCancelable(false);
 		dialog.setContentView(R.layout.dialog_save_fra);
 		dialog.show();
 		
 		TextView  tview_1=(TextView)dialog.findViewById(R.id.tview_1);
 		tview_1.setVisibility(View.GONE);
 		TextView tview_2=(TextView)dialog.findViewById(R.id.tview_2);
 		tview_2.setVisibility(View.GONE);
 		TextView tview_3=(TextView)dialog.findViewById(R.id.tview_3);
 		tview_3.setVisibility(View.VISIBLE);
 		tview_3.setText(dialSel);
 			 
 		Button bt_1=(Button)dialog.findViewById(R.id.bt_1);
 		Button bt_2=(Button)dialog.findViewById(R.id.bt_2);
 		Button bt_3=(Button)dialog.findViewById(R.id.bt_3);
 		bt_1.setVisibility(View.VISIBLE);
 		bt_2.setVisibility(View.VISIBLE);
 		bt_3.setVisibility(View.VISIBLE);
 		bt_1.setText(msgb195);
 		bt_2.setText(msgb197);	
 		bt_3.setText(msgb196);
 				 
 		bt_1.setOnClickListener(v -> {
 							dialog.cancel();

 							Intent intent = new Intent(Intent.ACTION_SEND);
 					        intent.setType("application/pdf");
 					        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
 					        // The authority must match the FileProvider declared for the app, and
 					        // the read grant flag lets the receiving app open the content URI.
 					        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
 					                "abs.android.absoft.com.provider" , new File(	pdfFolder+"/DebitNote/"
 																					+		actualCompName+"_"+option116+"_N:"+consecut+".pdf")));
 					        startActivity(Intent.createChooser(intent,msgb195));
 					        // Clearing only removes the draft rows; the shared PDF file is not
 					        // touched.
 					        limpiardatos();						
 					        
 		 });
 		 
 		bt_2.setOnClickListener(v -> {
 					dialog.cancel();
 					
 					Uri path = FileProvider.getUriForFile(this,"abs.android.absoft.com.provider" ,
 							new File(    pdfFolder+"/DebitNote/"
 									+	  actualCompName+"_"+option116+"_N:"+consecut+".pdf"));
 					
             	    Intent intent = new Intent(Intent.ACTION_VIEW);
  	                intent.setDataAndType(path, "application/pdf");
 	                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
 	                // A chooser is used for opening; with no PDF viewer the
 	                // ActivityNotFoundException is caught and msgb198 is shown.
 	                Intent chooserIntent = Intent.createChooser(intent, "Open File");
 	                try { startActivity(chooserIntent); } 
 	                catch (ActivityNotFoundException e) {
 	                    Toast.makeText(getApplicationContext(), msgb198, Toast.LENGTH_LONG).show();
 	                }       
 	                
 	                limpiardatos();	
 	    });
 		
 		 bt_3.setOnClickListener(v -> {
 					dialog.cancel();
 					limpiardatos();	
 				});
 	}
     
    /**
     * createPdf sets respQuery to "S" or "N", overwriting the save result, and the share dialog
     * opens only on "S"; otherwise option36 is shown.
     */
    private void crearYCompartir(){
 		createPdf();
 		if ("S".equalsIgnoreCase(respQuery)){
 			compartirFra();
 		}else{
 			Toast.makeText(getApplicationContext(), getString(R.string.option36), Toast.LENGTH_LONG).show();
 		}
 	}
     
    /**
     * Loads the consecutive settings and header texts, stamps the time, then writes the PDF:
     * title, a three-column header, the referenced invoice, column headings, one table per line,
     * the total with currency and a footer. Lines come from empresasList rather than a new query,
     * so the list must be current.
     */
    private void createPdf(){
 		queryTF();
 		
 		if(deff.equalsIgnoreCase("1")){
 			queryTF2();
 		}
 		
 		queryFormato();
 		hora_y_fecha();
 		
		Document document=new Document();
		Log.i("pdf_log", "0");
	
		// Below API 30 the public base folder is created if missing; mkdir makes one level only,
		// so the DebitNote subfolder is created after its parent.
		pdfFolder2= new File(	pdfFolder+"/DebitNote");

        if (android.os.Build.VERSION.SDK_INT < 30){
         	if (!pdfFolder.exists()) {
                pdfFolder.mkdir();
            }
        }
        
        if(!pdfFolder2.exists()){
        	 pdfFolder2.mkdir();
        }
				
		// Name pattern <company>_<label>_N:<number>.pdf inside DebitNote, repeated exactly in
		// compartirFra.
		pedefe=		pdfFolder+"/DebitNote/"
				+	actualCompName+"_"+option116+"_N:"+consecut+".pdf";
				
		try{
				 PdfWriter.getInstance(document, new FileOutputStream(pedefe));
				 document.open();
				 
				 Paragraph para10 = new Paragraph(text_fact_6);
			        para10.setKeepTogether(true);
			        para10.setAlignment(Element.ALIGN_CENTER);
			        document.add(para10);
			        
				 String nombrelogo="",
		        			caberalogo=""+option116+" N:"+consecut+"\n"
									  +datetime_final+"\n";
						 

						// Logo file Logo/<company>:<sel>.PNG; when it is absent a blank cell keeps
						// the header at three columns.
						File imgLog = new File(		new File(pdfFolder+"/Logo/"),
														actualCompName+":"+sel+".PNG");
					    			
					    			if (imgLog.exists()){
					    				nombrelogo=pdfFolder+"/Logo/"+actualCompName+":"+sel+".PNG";
					    			}
                    // Relative widths 1:1:1 split the full page width into equal thirds.
                    PdfPTable tabla = new PdfPTable(new float[] { 1f, 1f, 1f});
                    tabla.setWidthPercentage(100);

                        if (imgLog.exists()){
										tabla.addCell(		createImageCell(nombrelogo));
									}else{
										tabla.addCell(		getCell("\n",PdfPCell.ALIGN_CENTER));
									}

                        tabla.addCell(   getCell("\n"+text_fact_1+"",PdfPCell.ALIGN_CENTER));
                        tabla.addCell(  getCell("\n"+caberalogo+"",PdfPCell.ALIGN_CENTER));
                    document.add(tabla);
          
                    Paragraph paragraph = new Paragraph("");
                	paragraph.setKeepTogether(true);
					paragraph.setAlignment(Element.ALIGN_CENTER);
                	DottedLineSeparator separator = new DottedLineSeparator();
                	separator.setOffset(-2);
                	separator.setGap(2f);
                	paragraph.add(separator);
                	paragraph.add("\n");
					document.add(paragraph);
			        
					Paragraph para1 = new Paragraph("\n" + option27 +" "+text_FactN.getText().toString()+"\n");
			        para1.setKeepTogether(true);
			        para1.setAlignment(Element.ALIGN_CENTER);
			        para1.add(separator);
			        document.add(para1);
                    
                	// Four equal columns for description, quantity, unit price and line total,
                	// matching the per-line tables below.
                	PdfPTable tabla10 = new PdfPTable(new float[] { 1f, 1f, 1f,1f});
                	tabla10.setWidthPercentage(100);
                        tabla10.addCell(getCell("\n"+layout4+"",PdfPCell.ALIGN_LEFT));
                        tabla10.addCell(getCell("\n"+layout3+"",PdfPCell.ALIGN_LEFT));
                        tabla10.addCell(getCell("\n"+option12+"",PdfPCell.ALIGN_CENTER));
                        tabla10.addCell(getCell("\n"+dialog7+"",PdfPCell.ALIGN_RIGHT));
                    document.add(tabla10);
                    
	                 Paragraph paragraph91 = new Paragraph("");
	        		 paragraph91.setKeepTogether(true);
	        		 paragraph91.setAlignment(Element.ALIGN_CENTER);
	        		 paragraph91.add(separator);
	        		 document.add(paragraph91);
	        
			     DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
			     otherSymbols.setDecimalSeparator('.');
			     otherSymbols.setGroupingSeparator(',');
			     DecimalFormat formater2 = new DecimalFormat("##,##0.##", otherSymbols);
			     formater2.setGroupingSize(3);
			     // Local total that hides the field; it is recomputed from the list rows so the
			     // printed total matches the printed lines.
			     double tot1 = 0;
					
					 Log.i("pdf_log", "1");
		
				try{
                    for (int j = 0; j < empresasList.size();j++) {
                    	Log.i("pdf_log", "2 "+empresasList.get(j).getrow1f());
                    	Log.i("pdf_log", "3 "+empresasList.get(j).getrow2f());
                    	Log.i("pdf_log", "4 "+empresasList.get(j).getrow3f());
                    	Log.i("pdf_log", "5 "+empresasList.get(j).getrow4f());
                    	Log.i("pdf_log", "6 "+empresasList.get(j).getrow5f());
                    	Log.i("pdf_log", "7 "+empresasList.get(j).getrow6f());
        		    	
        		    	// Quantity and price strings such as "2.0" and "1500.0" are parsed with
        		    	// BigDecimal; here they print as "2", "1,500" and a line total of "3,000".
        		    	out=""+formater2.format(new BigDecimal(empresasList.get(j).getrow6f()).doubleValue());
        		     	out2=""+formater2.format(new BigDecimal(empresasList.get(j).getrow7f()).doubleValue());
        		     	out3=""+formater2.format(new BigDecimal(empresasList.get(j).getrow6f()).doubleValue()*new BigDecimal(empresasList.get(j).getrow7f()).doubleValue());
        					PdfPTable newTableLiquidacion = new PdfPTable(new float[] { 1f, 1f, 1f,1f});
							newTableLiquidacion.setWidthPercentage(100);
							
								newTableLiquidacion.addCell( getCell("\n"+empresasList.get(j).getrow1f()+"\n",PdfPCell.ALIGN_LEFT));
								newTableLiquidacion.addCell( getCell("\n"+out+"\n",PdfPCell.ALIGN_LEFT));	
								newTableLiquidacion.addCell( getCell("\n"+out2+"\n",PdfPCell.ALIGN_CENTER));
								newTableLiquidacion.addCell( getCell("\n"+out3+"\n",PdfPCell.ALIGN_RIGHT));
							
							document.add(newTableLiquidacion);
							
							tot1=tot1+new BigDecimal(empresasList.get(j).getrow6f()).doubleValue()*new BigDecimal(empresasList.get(j).getrow7f()).doubleValue();
						      // After the loop, out holds the formatted grand total used in the
						      // total line.
						      out=""+formater2.format(new BigDecimal(tot1).doubleValue());
					}//PARA EL CICLO DE PRODUCTOS

                    Paragraph paragraph92 = new Paragraph("\n");
        			paragraph92.setAlignment(Element.ALIGN_RIGHT);
        			paragraph92.setKeepTogether(true);	
        			paragraph92.add(separator);
        			document.add(paragraph92);
        			
        			
        			// Total line: label, currency suffix from traerdatos and formatted total.
        			Paragraph parasubT = new Paragraph(dialog7+moneda+": "+out+"\n");
        			parasubT.setAlignment(Element.ALIGN_RIGHT);
        			parasubT.setKeepTogether(true);	
        			parasubT.add(separator);
        			document.add(parasubT);
                    

								// Footer line centered after two blank lines.
								Paragraph paragraph95 = new Paragraph("\n\nPOS Mobile www.retail-app.example");
								paragraph95.setKeepTogether(true);
								paragraph95.setAlignment(Element.ALIGN_CENTER);
								document.add(paragraph95);
						        
						        
						 // Closing writes out the file, and "S" is set only after every element
						 // was added. The inner catch covers errors in the line loop, the outer
						 // one errors in opening the file and writing the header.
						 document.close();
						 
						 respQuery="S";
		}catch(Exception e){
			respQuery="N";
			Log.e("lklkl", "" + e);
		  }
		}catch (Exception e){
			respQuery="N";
			Log.i("error", "imprimir_"+e);
			}finally{
				// Metodos.cerrarDocumento receives the document in every outcome, after success
				// and after either failure.
				Metodos.cerrarDocumento(document);
			}
	}

    
    /**
     * Borderless, unpadded text cell, vertically centered, used for every text cell of the PDF.
     */
    public PdfPCell getCell( String text, int alignment) {
    	PdfPCell cell = new PdfPCell(new Phrase(text));
    	cell.setPadding(0);
    	cell.setHorizontalAlignment(alignment);
    	cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
    	cell.setBorder(PdfPCell.NO_BORDER);
    	return cell; }

			/**
			 * Scales the image to fit a 100-point-high borderless cell, centered; an unreadable
			 * file throws, which createPdf's outer catch turns into "N".
			 */
			public static PdfPCell createImageCell(String path)
		    								throws DocumentException, IOException {
						    	Image img = Image.getInstance(path);
						    	PdfPCell cell = new PdfPCell(img, true);
						     	cell.setFixedHeight(100);
						     	cell.setBorder(PdfPCell.NO_BORDER);
						     	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
						     	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		    return cell; }
	
	/**
	 * Calendar.MONTH counts from 0, hence the +1. datetime_final is built before padding, so day
	 * 5, month 3, hour 9 and minute 7 give "5/3/<year> 9:7"; only month1 and day1 are padded
	 * afterwards.
	 */
	private void hora_y_fecha(){
		Calendar c = Calendar.getInstance();
	    year1= Integer.toString(c.get(Calendar.YEAR));
	    month1= Integer.toString(c.get(Calendar.MONTH)+1);
	    day1=Integer.toString(c.get(Calendar.DAY_OF_MONTH));
	    hour1=Integer.toString(c.get(Calendar.HOUR_OF_DAY));
	    min1=Integer.toString(c.get(Calendar.MINUTE));
	    datetime_final=day1+"/"+month1+"/"+year1+" "+hour1+":"+min1;
	    
	    if ((c.get(Calendar.MONTH)+1)<10){
			month1= "0"+Integer.toString(c.get(Calendar.MONTH)+1);
	    }else{
	    	month1= Integer.toString(c.get(Calendar.MONTH)+1);
	    }	
	    if (c.get(Calendar.DAY_OF_MONTH)<10){
			day1="0"+Integer.toString(c.get(Calendar.DAY_OF_MONTH));
	    }else{
	    	day1=Integer.toString(c.get(Calendar.DAY_OF_MONTH));
	    }
	}

	/**
	 * Options menu mirroring the clear and video entries of the menu dialog.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		  menu.add(0, MNU_OPC1, Menu.NONE,optio3).setIcon(R.drawable.ccleaner);
		  menu.add(0, MNU_OPC2, Menu.NONE,msg49).setIcon(R.drawable.youtube);
		  return true;
		 }
		 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 // Handle item selection
		 switch (item.getItemId()) {
		 case MNU_OPC1:
		     limpiardatos();
			 return true;
		 // Same steps as the video entry of the menu dialog: pick the job, build the progress
		 // dialog, then start the task.
		 case MNU_OPC2:
		     query_No="vervideo";
		 	 pDialog = new ProgressDialog(Nota_Debito.this);
			 pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			 pDialog.setMessage("Procesando...");
			 pDialog.setCancelable(false);
			 pDialog.setCanceledOnTouchOutside(false);
			 pDialog.setMax(100);
			 tarea2 = new MiTareaAsincronaDialog();
			 tarea2.execute();
			 return true;
		 default:
		     return super.onOptionsItemSelected(item);
		 }
		}				              
		
	/**
	 * Copies the consecutive type held by the application object into sel.
	 */
	private void traerTC(){
		variable global = (variable)getApplication();
		sel=global.getTipoConsecutivo();
	}
	
	/**
	 * Builds the detail sent as campFinal: "1~", then for each row "<invoice>¬<company><trimmed
	 * code>¬<price>¬<qty>¬0¬<n>~" with n starting at 2, then "¤¤" and the row count. Example:
	 * invoice "F12", company "C1", code " P9 ", price 1500 and quantity 2 give
	 * "1~F12¬C1P9¬1500.0¬2.0¬0¬2~¤¤1". With no rows the head is not rebuilt and only "¤¤0" is
	 * appended to the previous value.
	 */
	private void construirString(){
		//contruyo lo siguiente para enviar al servicio
		SQLiteDatabase invdb = invwizard.getWritableDatabase();
		database=invdb;
		
		String[] args2 = new String[]{actualCompany};
		
		if (database!=null){
			String Selectfrom="Select DOCUMENT, DESCR, PRICE, CANT From NDDet Where Company =?";
			Cursor c = database.rawQuery(Selectfrom, args2);
			int contadorLineas=1;
			
			if(c.moveToFirst()){  
				cadenaDetFra="1~";
				contadorLineas=1;
	    		   do {
	    			   contadorLineas=contadorLineas+1;
				       	cadenaDetFra=cadenaDetFra
				  	    +text_FactN.getText().toString()+"¬"+actualCompany+c.getString(0).toString().trim()			    		     
						+"¬"+c.getDouble(2)
						+"¬"+c.getDouble(3)
						+"¬"+("0")+"¬"+contadorLineas+"~";
	        	      }while(c.moveToNext());
	    	   }
			 c.close();
			 database.close();
			 cadenaDetFra=cadenaDetFra+"¤¤"+(contadorLineas-1);
			}
		}
	
	/**
	 * Code 101 (Bluetooth scan) does nothing on grant; code 102 (storage) resumes crearYCompartir.
	 * On denial the rationale dialog is shown if the system allows asking again; otherwise txt41
	 * is shown.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
	 String[] permissions, int[] grantResults) {
	 super.onRequestPermissionsResult(requestCode, permissions, grantResults);

	 if (requestCode == 101) {
	  // Verificar si se otorgaron los permisos
		 if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			 
	  } else {
	   // Mostrar un mensaje de error
	   if (ActivityCompat.shouldShowRequestPermissionRationale(this,
	    Manifest.permission.BLUETOOTH_SCAN)) {
	    // Mostrar un cuadro de diálogo explicativo
	    dialogPerm(new String[]{
	      Manifest.permission.BLUETOOTH_SCAN}, 101);

	   } else {
	    // El usuario marcó la casilla "No volver a preguntar"
	    Toast.makeText(this,txt41, Toast.LENGTH_LONG).show();
	   }
	  }
	 }else if (requestCode == 102) {
		  // Verificar si se otorgaron los permisos
			 if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				 crearYCompartir();
		  } else {
		   // Mostrar un mensaje de error
		   if (ActivityCompat.shouldShowRequestPermissionRationale(this,
		    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
		    // Mostrar un cuadro de diálogo explicativo
		    dialogPerm(new String[]{
		      Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);

		   } else {
		    // El usuario marcó la casilla "No volver a preguntar"
		    Toast.makeText(this,txt41, Toast.LENGTH_LONG).show();
		   }
		  }
		 }
	}
	
	/**
	 * Explains why the permission is needed; the positive button requests the same permissions
	 * with the same code, so the result comes back to the matching branch above, and the negative
	 * button only shows txt41.
	 */
	public void dialogPerm(String[] permissions,int code) {
	  AlertDialog.Builder builder = new AlertDialog.Builder(this);
	  builder.setTitle(txt39);
	  builder.setMessage(txt40);
	  builder.setPositiveButton(option7, (dialog, which) -> {
	   // Volver a solicitar los permisos
	   ActivityCompat.requestPermissions(this, permissions, code);
	  });
	  builder.setNegativeButton(optio6, (dialog, which) -> {
	   // El usuario canceló la solicitud de permisos
	   Toast.makeText(this,txt41, Toast.LENGTH_LONG).show();
	  });
	  AlertDialog dialog = builder.create();
	  dialog.show();
	 }
	

	
}
