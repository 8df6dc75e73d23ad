/*
 * Lets a user create or edit one product record, keeping a remote SOAP service and the local
 * SQLite table Novd in step. On save, the form is checked and then sent by the background task
 * MiTareaAsincronaDialog. That task picks its branch from the query_No string set just before
 * execute() and leaves its outcome in respQuery (and, on guided runs, in query). onPostExecute
 * reads those fields to choose the next toast, dialog or screen. After a new product is saved, the
 * user can record an opening purchase, which goes through a second service call and may lead on to
 * Activity_mult_scan. onStart loads the connection, company and guide settings once, and camera
 * capture with ML Kit scanning can fill the reference field from a barcode.
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.math.BigDecimal;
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
 * Deprecation warnings are silenced because the screen uses ProgressDialog, AsyncTask,
 * startActivityForResult and setTextAppearance(Context, int), which the platform has deprecated.
 */
@SuppressWarnings("deprecation")
public class Activity_product extends Activity {

	/**
	 * Ids for the two options-menu entries: Menu.FIRST (1) for clearing the product code and 2 for
	 * the video link.
	 */
	private final static int MNU_OPC1=Menu.FIRST;
	private final static int MNU_OPC2=Menu.FIRST+1;
	   
	/**
	 * Localized texts, read once in onCreate, for toasts, dialog titles, button labels and
	 * progress messages. msgboxfinal is the exception: each background step sets it to the text
	 * the progress dialog shows next.
	 */
	String titulo1,msg17,msg18,msg29,msg30,msg31,msg32,msg33,msg34,msg35,msg36,msgboxfinal;
	String msgb19,msgb209,msgb23,msgb210,msg49,msg50,msg51,msgb63,msgb228,msgb229,msgb230;
	String msgb36,camp1,optio6,optio33,save_apor,dialSel,option111,option112,option86,option183,option219;
	String lay130,lay152,lay164,layout3,layout2;
	/**
	 * final3 holds the success toast picked at save time: msg34 for a new product, msg35 for an
	 * edit. onPostExecute shows it only when respQuery ends as "S".
	 */
	String pagweb,final3,txt29,txt30,txt31,txt40,VideoNo,opti74,lay89,consecut,actualizado;
	TextView tview_consec,tview_1;
	EditText text_Price1,text_Price2,text_Price3,text_Observ,text_grup1,text_grup2,text_grup3,text_DescIni;
	EditText et_Referencia,et_cantidad,et_precio,et_iva,et_marca,et_modelo,et_Discount;
	Button btn_save,btn_search,btn_clean;
	String fecha,query,emailreg,passwordreg,servidor,actualCompany,actualCompName,diasP,permisos;
	String actualTipoUser,dialog34,dialog35,actual_proveedor,actual_nit,tipo_Venta;
	/**
	 * actProd is the active flag sent to the service, "1" for on and "0" for off. Its default is
	 * "1", and it is overridden from the application object in traerdatos.
	 */
	String facturaP,cantidad,precioList,precioList2,precioList3,discount,flete,actProd="1";
	String observac,referencia,Total,option7,fromform,all_comment,titrepor;
	String code_product,iva,tipoTax,tipoEmpresa,descrip_prod,SOAP_ACTION,METHOD_NAME;
	Spinner spinner1;
	SQLiteDatabase database;
	SqllocalConjunto invwizard;
	String servhtt="http://",respQuery,group1,group2,group3,modelo,marca;
	/**
	 * guide becomes "S" only when the screen is opened with fromform "guia"; that sends the back
	 * key and finished saves to Guia_inicio. query_No selects the task branch, and respQuery
	 * carries the result code the task leaves for onPostExecute.
	 */
	String codPro,costo,codbarcode,cadenaDetFra,res,guia,guide="N",swbCode,query_No,barcodeInfo="";
	/**
	 * contador23 is the progress percentage that onProgressUpdate reads directly, whatever value
	 * publishProgress passes.
	 */
	int contador23=0;
	/**
	 * grabarsql_desde_server stores items+1 as CONSEC, and the shown code never assigns items
	 * after this line.
	 */
	int items=0;
	double Total_value=0.0;
	List<Class1> empresasList;
	/**
	 * CodResult is set to "Scan" by the scan button, and extractBarCode copies a decoded value
	 * into the reference field only while it holds that value.
	 */
	String CodResult="";
	
	/**
	 * Request codes that onRequestPermissionsResult uses to tell the camera prompt from the
	 * storage prompt.
	 */
	private static final int CAMERA_REQUEST_CODE = 105;
	private static final int STORAGE_REQUEST_CODE = 106;
	private String[] cameraPermissions;
	private String[] storagePermissions;
	/**
	 * codeUri is the MediaStore entry the camera writes its photo into. It is created in
	 * pickImageCamera, read by detectResultFromImage and deleted in onActivityResult.
	 */
	private Uri codeUri = null;
	private BarcodeScanner barcodeScanner;
	private BarcodeScannerOptions barcodeOptions;
	
	ImageButton activeToggle;
	
	/**
	 * Each operation builds a fresh pDialog and then a fresh task, because an AsyncTask runs only
	 * once and onPreExecute configures and shows whatever pDialog holds at that moment.
	 */
	private MiTareaAsincronaDialog tarea2;
	private ProgressDialog pDialog;

	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product);
		
		// empresasList starts empty, and nothing else in the class reads or fills it.
		empresasList = new ArrayList<>();
		
		
		// The resource strings are copied into fields here, so every later method and the
		// background task can use them without a Context.
		Resources res = getResources();
		titulo1 = String.format(res.getString(R.string.option2));
		pagweb = res.getString(R.string.descweb);
		optio6 = String.format(res.getString(R.string.option6));
		msg17 = String.format(res.getString(R.string.save));
		msg18 = String.format(res.getString(R.string.msgb18));
		msg29 = String.format(res.getString(R.string.lay29));
		msg30 = String.format(res.getString(R.string.lay30));
		msg31 = String.format(res.getString(R.string.lay31));
		msg32 = String.format(res.getString(R.string.lay32));
		msg33 = String.format(res.getString(R.string.lay33));
		msg34 = String.format(res.getString(R.string.lay34));
		msg35 = String.format(res.getString(R.string.lay35));
		msg36 = String.format(res.getString(R.string.lay36));
		msg49 = String.format(res.getString(R.string.lay49));
		msg50 = String.format(res.getString(R.string.lay50));
		msg51 = String.format(res.getString(R.string.lay51));
		msgb63 = String.format(res.getString(R.string.msgb63));
		opti74 = String.format(res.getString(R.string.option74));
		lay89 = String.format(res.getString(R.string.lay89));
		optio33 = String.format(res.getString(R.string.option33));
		save_apor = String.format(res.getString(R.string.save));
		dialSel = String.format(res.getString(R.string.dialog1));
		VideoNo = String.format(res.getString(R.string.videoprod));
		lay130 = String.format(res.getString(R.string.lay130));
		lay152 = String.format(res.getString(R.string.lay152));
		lay164 = String.format(res.getString(R.string.lay164));
		option183 = String.format(res.getString(R.string.option183));
		msgb209 = String.format(res.getString(R.string.msgb209));
		msgb23 = String.format(res.getString(R.string.msgb23));
		layout3 = String.format(res.getString(R.string.layout3));
		layout2 = String.format(res.getString(R.string.layout2));
		msgb19 = String.format(res.getString(R.string.msgb19));
		msgb36 = String.format(res.getString(R.string.msgb36));
		msgb210 = String.format(res.getString(R.string.msgb210));
		option111 = String.format(res.getString(R.string.option111));
		option112 = String.format(res.getString(R.string.option112));
		option86 = String.format(res.getString(R.string.option86));
		option219 = String.format(res.getString(R.string.option219));
		msgb228 = String.format(res.getString(R.string.msgb228));
		msgb229 = String.format(res.getString(R.string.msgb229));
		msgb230 = String.format(res.getString(R.string.msgb230));
		actualizado = String.format(res.getString(R.string.actualizado));
		dialog34 = String.format(res.getString(R.string.dialog34));
		dialog35 = String.format(res.getString(R.string.dialog35));
		option7 = String.format(res.getString(R.string.option7));
		txt29 = String.format(res.getString(R.string.txt29));
		txt30 = String.format(res.getString(R.string.txt30));
		txt31 = String.format(res.getString(R.string.txt31));
		txt40 = String.format(res.getString(R.string.txt40));
		
		// Permission arrays passed to requestPermissions. Storage is only asked for below API 33,
		// as scan() shows.
		cameraPermissions = new String[]{Manifest.permission.CAMERA};
		storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

		// The scanner accepts every barcode format ML Kit knows, so any printed code on a product
		// can fill the reference field.
		barcodeOptions = new BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS).build();
		barcodeScanner = BarcodeScanning.getClient(barcodeOptions);
		
        // SOFT_INPUT_ADJUST_PAN shifts the window instead of resizing it, so the focused field
        // stays visible above the keyboard.
        getWindow().setSoftInputMode(
        					 WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
   
         // ActionBar here is the layout's own widget type. Its home action opens the pagweb
         // address in a browser, and its extra action opens the same menu dialog as
         // crearDialogMenu.
         ActionBar action = (ActionBar) findViewById(R.id.actionbar);
         action.setHomeAction(new ActionBar.Action(){
             @Override
             public void performAction(
               View view)
               {
            	   Uri uri = Uri.parse(pagweb);
          			  startActivity(new Intent(Intent.ACTION_VIEW, uri));
               }

			@Override
			public int getDrawable() {
				return R.drawable.ic_launcher2;
			}});
         action.addAction(new ActionBar.Action(){
             @Override
             public void performAction(
               View view)
               {
            	   crearDialogMenu();
               }

			@Override
			public int getDrawable() {
				return R.drawable.click_settings2;
			}});
         
         // Shows the fixed app name followed by the localized screen title, separated by three
         // spaces.
         action.setTitle("POS Mobile"+"   "+titulo1);
	}
	
protected void onStart() 
{
	super.onStart();
	// Set up once: back from the camera or another screen, what the user entered stays
	if (spinner1 != null) return;
	 // A writable handle is opened and closed at once here. Every later database method reopens
	 // its own handle through invwizard and closes it when done.
	 invwizard = new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
	 
	 database = invwizard.getWritableDatabase();
	 
	 if (database != null) 
	 {
		database.close();
	 }

	 // Order matters here: views must be bound before the spinner adapter is set, and the adapter
	 // must exist before traerdatos looks up label positions in it. verificar_server runs last, so
	 // server settings are ready before any button can start a request.
	 obtenerComponentes();
	 
	 ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.tipoImpuesto, android.R.layout.simple_spinner_item);
	    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    spinner1.setAdapter(adapter);
	    
	 setButtonsListeners();
	 traerdatos();
	 verificar_server();
}

/**
 * Reads the server settings string and takes parts 4 to 6 from it, so the string needs at least
 * seven '¬'-separated parts.
 */
public void verificar_server(){
	 String pServer=Metodos.verificarServer(getApplicationContext());
	
	 // Server settings come as one '¬'-separated string; the comment field packs fixed-position codes
	 List<String> items = Arrays.asList(pServer.split("\\s*¬\\s*"));
	
	 servidor= items.get(5)+""; 
	 servhtt= items.get(6)+""; 
	 all_comment= items.get(4)+"";
	 // substring(48,51) takes the three characters at positions 48 to 50, and substring(35,51)
	 // takes the sixteen at 35 to 50. all_comment therefore needs at least 51 characters, or a
	 // StringIndexOutOfBoundsException ends onStart. swbCode always equals guia.substring(13,16).
	 swbCode=all_comment.substring(48,51);
	 guia=all_comment.substring(35,51);
}

/**
 * Only calls super; the one-time setup in onStart, not anything here, keeps the form alive across
 * a stop.
 */
protected void onStop() 
{
	super.onStop();
}

private void traerdatos() 
{
	// Reads the login saved under "Variables". A missing key gives an empty string, which is then
	// passed to Metodos.datosCompany as is.
	SharedPreferences preferen2 =getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
	emailreg = preferen2.getString("emailreg", "");
	passwordreg = preferen2.getString("passwordreg", "");
	
	String resultDatos=Metodos.datosCompany(getApplicationContext(), emailreg, passwordreg);
    
    // Parts 0, 1, 2, 6 and 12 are read, so the company data string must split into at least
    // thirteen parts.
    List<String> items = Arrays.asList(resultDatos.split("\\s*¬\\s*"));
   
    actualCompany=items.get(0)+"";
    actualTipoUser=items.get(1)+"";
    permisos=items.get(2)+"";
    actualCompName=items.get(6)+"";
    tipoEmpresa=items.get(12)+"";
    
	// The intent must carry extras, because the fromform lookup below reads them even when no
	// other branch does.
	Bundle extras = getIntent().getExtras();
	
	// query_tit must run first, because titrepor decides whether the purchase header extras below
	// are read. Those values are only forwarded later to Compra_Activity after a new product is
	// saved.
	query_tit();
	
	if("createProd".equalsIgnoreCase(titrepor))
	{
	    actual_proveedor=extras.getString("actual_proveedor");
		actual_nit=extras.getString("actual_nit");
		tipo_Venta=extras.getString("tipo_Venta");
		facturaP=extras.getString("facturaP");
		diasP=extras.getString("diasP");
		flete=extras.getString("flete");
	}
	
	// The empty check comes first, and "".equalsIgnoreCase(null) is false, so a null value still
	// reaches the == null test. Both cases fall back to "1".
	if("".equalsIgnoreCase(((variable)this.getApplication()).getActProduct()) || ((variable)this.getApplication()).getActProduct() == null )
	 {
		actProd="1";
	 }else{
         actProd=((variable)this.getApplication()).getActProduct();
        }
	
	// The toggle image is set from actProd so that it matches the flag activar_prod flips and
	// savepto or modificarpto send.
	if ("1".equalsIgnoreCase(actProd))
   	{
   		activeToggle.setBackgroundResource(R.drawable.on);
   	}else{
   		activeToggle.setBackgroundResource(R.drawable.off);
   	}
	
	
	// A fromform already set to "scan" by extractBarCode is kept instead of being replaced by the
	// launching intent's value.
	if("scan".equalsIgnoreCase(fromform)){
		fromform="scan";
	}else{
	fromform=extras.getString("fromform");
	}
	
	// "guia" only turns guide on; "listProduct" fills the form for editing. Any other value leaves
	// the form empty for a new product.
	if("guia".equalsIgnoreCase(fromform))
	{
		guide = "S";
	}else if("listProduct".equalsIgnoreCase(fromform))
	{
		// A non-empty code_product turns the save button red (#FF0040) and is shown in
		// tview_consec. A code in tview_consec is what later makes save take the modify path
		// instead of the create path.
		code_product=extras.getString("code_product");
		if(!"".equalsIgnoreCase(code_product))
		{
   		btn_save.setBackgroundColor(Color.parseColor("#FF0040"));
		}
   		
   		descrip_prod=extras.getString("descrip_prod");
   		precioList=extras.getString("precioList");
   		precioList2=extras.getString("precioList2");
   		observac=extras.getString("observac");
   		group1=extras.getString("group1");
   		group2=extras.getString("group2");
   		group3=extras.getString("group3");
   		referencia=extras.getString("referencia");
   		iva=extras.getString("iva");
   		tipoTax=extras.getString("tipoImp");
   		marca=extras.getString("marca");	
   		modelo=extras.getString("modelo");
   		precioList3=extras.getString("precioList3");
   		discount=extras.getString("discount");
   		
   		// The prices are crossed on purpose: precioList2 goes into text_Price1 and precioList into
   		// text_Price2. This matches savepto, which sends text_Price2 as camp5 and text_Price1 as
   		// camp6.
   		tview_consec.setText(code_product);
   		text_DescIni.setText(descrip_prod);
   		text_Price1.setText(precioList2);
   		text_Price2.setText(precioList);
   		et_iva.setText(iva);
   		et_marca.setText(marca);
   		et_modelo.setText(modelo);
   		text_Price3.setText(precioList3);
   		et_Discount.setText(discount);
   		
   		// Tax codes "00", "01" and "04" select the spinner labels txt31, txt29 and txt30. These
   		// are the reverse of the mapping in crearDialogSelect1; any other code leaves the spinner
   		// on its first entry.
   		if("00".equalsIgnoreCase(tipoTax)){
   			int spinnerPosition3 = ((ArrayAdapter<String>)spinner1.getAdapter()).getPosition(txt31);
   			 spinner1.setSelection(spinnerPosition3);
   		}else if("01".equalsIgnoreCase(tipoTax)){
   			int spinnerPosition = ((ArrayAdapter<String>)spinner1.getAdapter()).getPosition(txt29);
   			 spinner1.setSelection(spinnerPosition);
   		}else if("04".equalsIgnoreCase(tipoTax)){
   			int spinnerPosition2 = ((ArrayAdapter<String>)spinner1.getAdapter()).getPosition(txt30);
   			 spinner1.setSelection(spinnerPosition2);
   		}
   		
   	    // Values equal to "anyType{}" are skipped, so that placeholder text never lands in the
   	    // group, note or reference fields.
   	    if(!"anyType{}".equalsIgnoreCase(group1))
   		{
   	    	text_grup1.setText(group1);
   		}
   	    
   	 if(!"anyType{}".equalsIgnoreCase(group2))
   		{
   		text_grup2.setText(group2);
   		}
   	    
   	 if(!"anyType{}".equalsIgnoreCase(group3))
   		{
   	    text_grup3.setText(group3);
   		}
   	    
   	 if(!"anyType{}".equalsIgnoreCase(observac))
   		{
   		text_Observ.setText(observac);
   		}
   	    
   	 if(!"anyType{}".equalsIgnoreCase(referencia))
   		{
   		et_Referencia.setText(referencia);
   		}
	}
	
}

private void query_tit() {
	 // Loops over every Preferencias row for the company and keeps the last titrepor read. With no
	 // rows, titrepor keeps its earlier value, which is null the first time.
	 String[] campos3 = new String[] {actualCompany}; 
	      database=invwizard.getWritableDatabase();
	        if(database!=null) {
	        	Cursor c=database.rawQuery("Select titrepor From Preferencias Where Company =? ", campos3);
	        if(c.moveToFirst()) 
	        {
	         do {
	        titrepor=c.getString(0);
	         } while(c.moveToNext());
	        
	         }
	        c.close();
	        database.close();  
	        }
	}

private Boolean checkCameraPermission() {
	    // Each check only reads the current grant; the request methods below start the system
	    // prompt, whose answer comes back in onRequestPermissionsResult.
	    boolean resultCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	    return resultCamera;
	}

	private void requestCameraPermission() {
	    ActivityCompat.requestPermissions(this, cameraPermissions, CAMERA_REQUEST_CODE);
	}

	private Boolean checkStoragePermission() {
	boolean resultStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	return resultStorage;
	}

	private void requestStoragePermission() {
	ActivityCompat.requestPermissions(this, storagePermissions, STORAGE_REQUEST_CODE);
	}

	private void pickImageCamera() {
	// A MediaStore row is inserted first to get a content URI. The camera app then writes the full
	// photo there, rather than returning only a thumbnail in the result intent.
	ContentValues values = new ContentValues();
	values.put(MediaStore.Images.Media.TITLE,"BARCODE");
	values.put(MediaStore.Images.Media.DESCRIPTION,"DESCRIPTION");
	codeUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

	Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, codeUri);
	// Request code 1 is the value onActivityResult checks before decoding the photo.
	startActivityForResult(cameraIntent, 1);
	}

	private void detectResultFromImage() {

	try {
	// fromFilePath can throw when the URI cannot be read, and the outer catch turns that into a
	// toast. The ML Kit task finishes later, so its success or failure shows up through the
	// listeners and not here.
	InputImage inputImage = InputImage.fromFilePath(this, codeUri);
	barcodeScanner.process(inputImage).
	     addOnSuccessListener(barcodes -> {
	         extractBarCode(barcodes);
	     })
	     .addOnFailureListener(e -> {
	         Toast.makeText(getApplicationContext(), "Failed scanning due to " + e.getMessage(), Toast.LENGTH_LONG).show();
	     });
	} catch (Exception e) {
	Toast.makeText(getApplicationContext(), "Failed due to " + e.getMessage(), Toast.LENGTH_LONG).show();
	}
	}

	/**
	 * Each decoded barcode overwrites barcodeInfo and the reference field in turn, so with several
	 * codes in one photo the last one wins. An empty list leaves the field as it was.
	 */
	private void extractBarCode(List<Barcode> barcodes) {
	for (Barcode code : barcodes) {
	String rawValue = code.getRawValue();
	barcodeInfo=rawValue;

	// Marking fromform as "scan" keeps traerdatos from taking fromform from the intent again if it
	// runs.
	if ("Scan".equalsIgnoreCase(CodResult)) {
		fromform="scan";
		referencia = barcodeInfo;
		et_Referencia.setText(referencia);
	}
	}
	}
	
	/**
	 * Flips only between "1" and "0" and updates the image to match; any other actProd value is
	 * left as it is. The new value goes to the service on the next save.
	 */
	public void activar_prod(View v)
    {
    	if ("1".equalsIgnoreCase(actProd))
     	{
    		activeToggle.setBackgroundResource(R.drawable.off);
    		
    		actProd="0";
     	}else if ("0".equalsIgnoreCase(actProd))
     	{
     		
    		activeToggle.setBackgroundResource(R.drawable.on);
    		
     		actProd="1";
     	}
    }
	
	/**
	 * Opens the product list with the current description as its starting search text, then
	 * finishes this screen. A product picked there comes back through new extras.
	 */
	public void buscar(View v) 
   	{
   		Intent i = new Intent(this, Activity_list5.class);  	
		Bundle b = new Bundle();
		b.putString("actualCompany", actualCompany);
		b.putString("actualCompName", actualCompName);
		b.putString("titrepor", "products");
		b.putString("textIni", text_DescIni.getText().toString());
		b.putString("emailreg", emailreg);
		b.putString("passwordreg", passwordreg);
		b.putString("permisos", permisos);
		
		// On a guided run the flag and fromform "guia" are forwarded, so the guide state survives
		// the round trip through the list.
		if(guide.equalsIgnoreCase("S")){
			b.putString("guia","S");
			b.putString("fromform","guia");
		}
		
		i.putExtras(b);
		startActivity(i);
		finish();
   	}
	
	public void scan(View v)
	{
		// CodResult is set before any permission check, so a photo taken after a permission prompt
		// still fills the reference field.
		CodResult="Scan";
	 if (checkCameraPermission()) {
	 // Below API 33 (TIRAMISU) storage write permission is also required before the camera opens;
	 // from 33 on, camera permission alone is enough.
	 if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
	if (checkStoragePermission()) {
	    pickImageCamera();
	} else
	    requestStoragePermission();
	
	} else {
	    pickImageCamera();
	    
	}
	} else {

	requestCameraPermission();
	}
	}
		
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only request code 1 with RESULT_OK is handled; if the user backs out of the camera, the
		// empty MediaStore entry is not deleted here.
		if(requestCode == 1 && resultCode == Activity.RESULT_OK){

		detectResultFromImage();
		// The MediaStore entry is deleted after decoding has started, so the captured photo does
		// not stay in the device's media collection.
		getContentResolver().delete(codeUri, null, null);
		}
		}


	/**
	 * Save checks the fields in a fixed order: description, then text_Price1, then text_Price2,
	 * and group 1 to 3 only when tipoEmpresa is "01". The first empty field shows its own toast
	 * and stops, and only a form that passes every check reaches the confirmation dialog.
	 */
	private void setButtonsListeners() {
		
		btn_save.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
					if("".equalsIgnoreCase(text_DescIni.getText().toString()))
		   			{
						Toast.makeText(getApplicationContext(), msg32, Toast.LENGTH_LONG).show();
		   			}else
		   			{
		   			if("".equalsIgnoreCase(text_Price1.getText().toString()))
		   			{
		   				Toast.makeText(getApplicationContext(), msg29, Toast.LENGTH_LONG).show();
		   			}else
		   			{
		   			if("".equalsIgnoreCase(text_Price2.getText().toString()))
		   			{
		   				Toast.makeText(getApplicationContext(), msg30, Toast.LENGTH_LONG).show();
		   			}else
		   			{
		   			if("".equalsIgnoreCase(text_grup1.getText().toString()) && "01".equalsIgnoreCase(tipoEmpresa))
		   			{
		   				Toast.makeText(getApplicationContext(), msgb228, Toast.LENGTH_LONG).show();
		   			}else
		   			{
		   			if("".equalsIgnoreCase(text_grup2.getText().toString()) && "01".equalsIgnoreCase(tipoEmpresa))
		   			{
		   				Toast.makeText(getApplicationContext(), msgb229, Toast.LENGTH_LONG).show();
		   			}else
		   			{
		   			if("".equalsIgnoreCase(text_grup3.getText().toString()) && "01".equalsIgnoreCase(tipoEmpresa))
		   			{
		   				Toast.makeText(getApplicationContext(), msgb230, Toast.LENGTH_LONG).show();
		   			}else
		   			{
		   			// An empty code means create and a filled code means modify. The matching
		   			// success text is kept in final3 for onPostExecute.
		   			if("".equalsIgnoreCase(tview_consec.getText().toString()))
		   			{
		   			final3=msg34;
		   			}else{
		   			final3=msg35;
		   			}
		   			
		   			crearDialogSelect1();
		   			}}}}}}
			}
		});
	
		// Clearing the form also empties tview_consec, so the next save creates a new product
		// instead of changing the one shown.
		btn_clean.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					limpiardatos();
				}
			});
		}

	private void limpiardatos()
	{
		// Resets the spinner to the txt29 label, which save maps to tax code "01".
		int spinnerPosition = ((ArrayAdapter<String>)spinner1.getAdapter()).getPosition(txt29);
		 spinner1.setSelection(spinnerPosition);
		 
		text_DescIni.setText("");
		tview_consec.setText("");
		text_Price1.setText("");
		text_Price2.setText("");
		text_Price3.setText("");
		text_Observ.setText("");
		text_grup1.setText("");
		text_grup2.setText("");
		text_grup3.setText("");
		et_iva.setText("");
		et_Referencia.setText("");
		et_marca.setText("");
		et_modelo.setText("");
		et_Discount.setText("");
		text_DescIni.requestFocus();
		// actProd and the toggle return to active, and the save button turns back to green
		// (#01DF01), the new-product look.
		actProd="1";
		
		activeToggle.setBackgroundResource(R.drawable.on);
		
		btn_save.setBackgroundColor(Color.parseColor("#01DF01"));
		btn_save.setTextAppearance(getApplicationContext(), R.style.st_main_button);
	}
	
    /**
     * Binds every form view once. The spinner reference set here is also the flag onStart checks
     * to skip setup on later starts.
     */
    private void obtenerComponentes()
    {
    	activeToggle=((ImageButton)findViewById(R.id.ap));
    	btn_save = ((Button) findViewById(R.id.bt_1));
    	btn_search = ((Button) findViewById(R.id.bt_9));
    	btn_clean = ((Button) findViewById(R.id.bt_8));
    	tview_consec = ((TextView) findViewById(R.id.tview_5));
    	text_DescIni = ((EditText)findViewById(R.id.tb_1));
    	text_Price1 = ((EditText)findViewById(R.id.tb_2));
    	text_Price2 = ((EditText)findViewById(R.id.tb_3));
    	text_Price3 = ((EditText)findViewById(R.id.tb_9));
    	text_Observ = ((EditText)findViewById(R.id.tb_4));
    	text_grup1 = ((EditText)findViewById(R.id.tb_5));
    	text_grup2 = ((EditText)findViewById(R.id.tb_6));
    	text_grup3 = ((EditText)findViewById(R.id.tb_7));
    	et_iva = ((EditText)findViewById(R.id.et_iva));
    	et_Referencia = ((EditText)findViewById(R.id.tb_8));
    	et_marca = ((EditText)findViewById(R.id.tb_10));
    	et_modelo = ((EditText)findViewById(R.id.tb_11));
    	et_Discount = ((EditText)findViewById(R.id.tb_12));
    	spinner1 = ((Spinner) findViewById(R.id.spinner1));
    }
    
    
  	public void crearDialogMenu()
  	{
  		// The dialog cannot be cancelled, so it closes only through one of its four buttons, and
  		// each of their handlers cancels it first.
  		final Dialog dialogC= new Dialog(this);
  		dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);
  		dialogC.setCancelable(false);
  		dialogC.setContentView(R.layout.dialog_save_fra);
  		dialogC.show();
  		
  		TextView tv=(TextView)dialogC.findViewById(R.id.tview_3);
  		
  		tv.setVisibility(View.VISIBLE);
  		tv.setText(dialSel);
  		
  		Button btnc1=(Button)dialogC.findViewById(R.id.bt_1);
  		Button btnc2=(Button)dialogC.findViewById(R.id.bt_2);
  		Button btnc3=(Button)dialogC.findViewById(R.id.bt_3);
  		Button btnc4=(Button)dialogC.findViewById(R.id.bt_4);
  		
  		btnc1.setVisibility(View.VISIBLE);
  		btnc2.setVisibility(View.VISIBLE);
  		btnc3.setVisibility(View.VISIBLE);
  		btnc4.setVisibility(View.VISIBLE);
  		
  		btnc1.setText(msg33);
  		btnc2.setText(msg49);
  		btnc3.setText(lay89);
  		btnc4.setText(optio6);
  		
  				// Clears the shown code and turns save green, putting the screen into new-product
  				// mode while keeping the other typed values.
  				btnc1.setOnClickListener(new View.OnClickListener() 
  				{
  					@Override
  					public void onClick(View v) 
  					{
  						dialogC.cancel();
  						
  						tview_consec.setText("");
  						btn_save.setBackgroundColor(Color.parseColor("#01DF01"));
  					}
  				});
  				
  				// Runs the task with query_No "vervideo". doInBackground sends every unlisted
  				// query_No to vervideo, which opens the returned link.
  				btnc2.setOnClickListener(new View.OnClickListener() 
  				{
  					@Override
  					public void onClick(View v) 
  					{
  						dialogC.cancel();
  						query_No="vervideo";
  						pDialog = new ProgressDialog(Activity_product.this);
  		    			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
  		    			pDialog.setMessage("Procesando...");
  		    			pDialog.setCancelable(false);
  		    			pDialog.setCanceledOnTouchOutside(false);
  		    			pDialog.setMax(100);
  		    			
  		    			 tarea2 = new MiTareaAsincronaDialog();
  	    					 tarea2.execute();
  					}
  				});
  				
  				// Extra product data needs an existing product, so with no code shown only the
  				// msgb63 toast appears. This screen stays open behind Activity_adds_prod.
  				btnc3.setOnClickListener(new View.OnClickListener() 
  				{
  					@Override
  					public void onClick(View v) 
  					{
  						dialogC.cancel();
  						if("".equalsIgnoreCase(tview_consec.getText().toString()))
  						 {
  			                Toast.makeText(getApplicationContext(), msgb63, Toast.LENGTH_LONG).show();
  						 }else
  						 {
  						Intent i = new Intent(Activity_product.this,Activity_adds_prod.class);
  						Bundle b = new Bundle();
  						b.putString("actualCompany", actualCompany);
  						b.putString("actualCompName", actualCompName);
  						b.putString("Product", text_DescIni.getText().toString());
  						b.putString("Code_Pro", tview_consec.getText().toString());
  						b.putString("emailreg", emailreg);
  						i.putExtras(b);
  						startActivity(i);
  						
  						
  					}
  				}});
  				
  				btnc4.setOnClickListener(new View.OnClickListener() 
  				{
  					@Override
  					public void onClick(View v) 
  					{
  						dialogC.cancel();	 
  					}
  				});
  				
  	}
  	
  	public void crearDialogSelect1()
  	{
  		// Confirmation dialog before saving. Its title and first button read save_apor and msg17
  		// for a new product, and msg36 for an edit.
  		final Dialog dialogC= new Dialog(this);
  		dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);
  		dialogC.setCancelable(false);
  		dialogC.setContentView(R.layout.dialog_save_fra);
  		dialogC.show();
  		
  		TextView tv=(TextView)dialogC.findViewById(R.id.tview_3);
  		
  		tv.setVisibility(View.VISIBLE);
  		if ("".equalsIgnoreCase(tview_consec.getText().toString())) 
  			{
  			tv.setText(save_apor);
  			}else 
  			{
  			tv.setText(msg36);
  			}
  		
  		Button btnc1=(Button)dialogC.findViewById(R.id.bt_1);
  		Button btnc2=(Button)dialogC.findViewById(R.id.bt_2);
  		
  		btnc1.setVisibility(View.VISIBLE);
  		btnc2.setVisibility(View.VISIBLE);
  		
  		if("".equalsIgnoreCase(tview_consec.getText().toString()))
  		 {
  		btnc1.setText(msg17);
  		}else
  		 {
  		btnc1.setText(msg36);
  		 }
  		btnc2.setText(msg18);
  		btnc1.setOnClickListener(new View.OnClickListener() 
  				{
  					@Override
  					public void onClick(View v) 
  					{
  						dialogC.cancel();
  						
  						// The selected row is read as a TextView, which holds for the
  						// simple_spinner_item layout set in onStart. Its visible label then
  						// becomes the tax code.
  						TextView t1=(TextView)spinner1.getSelectedView();
			  			 tipoTax= t1.getText().toString();
			  			 
			  			 // Map the selected tax label to its tax code
			  			 if("IVA".equalsIgnoreCase(tipoTax) || "Tax 1".equalsIgnoreCase(tipoTax))
			  			 {
			  				tipoTax="01";
			  			 }else if("INC".equalsIgnoreCase(tipoTax) || "Tax 2".equalsIgnoreCase(tipoTax))
			  			 {
			  				tipoTax="04";
			  			 }
			  			 else if("EXCLUIDO".equalsIgnoreCase(tipoTax) || "Tax 3".equalsIgnoreCase(tipoTax))
				  			 {
				  				tipoTax="00";
				  			 }
			  			 
			  			 // This choice decides which service call runs: "facturar1" goes to
			  			 // savepto to create, and "facturar2" goes to modificarpto to update.
			  			 if("".equalsIgnoreCase(tview_consec.getText().toString()))
			  			 {
		  				query_No="facturar1";
			  			 }else{
			  		    query_No="facturar2";
			  			 }
			  			 
  						pDialog = new ProgressDialog(Activity_product.this);
  		    			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
  		    			pDialog.setMessage("Processing...");
  		    			pDialog.setCancelable(false);
  		    			pDialog.setCanceledOnTouchOutside(false);
  		    			pDialog.setMax(100);
  		    			
  		    			 tarea2 = new MiTareaAsincronaDialog();
  	    					 tarea2.execute();
  					}
  				});
  				
  				btnc2.setOnClickListener(new View.OnClickListener() 
  				{
  					@Override
  					public void onClick(View v) 
  					{
  						dialogC.cancel();
  					}
  				});
  	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
	 // Mirrors the first two buttons of crearDialogMenu: clear the code, or open the video link.
	 menu.add(0,MNU_OPC1,0,msg33).setIcon(R.drawable.ccleaner);
	 menu.add(0,MNU_OPC2,0,msg49).setIcon(R.drawable.youtube);
	 
	 return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 
		switch (item.getItemId())
		{
			case MNU_OPC1:
				
				tview_consec.setText("");
				
				return true;
			// Same path as the dialog's video button: a new progress dialog, then a new task with
			// query_No "vervideo".
			case MNU_OPC2:
				
				query_No="vervideo";
				pDialog = new ProgressDialog(Activity_product.this);
    			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    			pDialog.setMessage("Procesando...");
    			pDialog.setCancelable(false);
    			pDialog.setCanceledOnTouchOutside(false);
    			pDialog.setMax(100);
    			
    			tarea2 = new MiTareaAsincronaDialog();
    					 tarea2.execute();
    			
				return true;
		}
		
		return super.onOptionsItemSelected(item);
		
	}
	
/**
 * Runs on the background thread after a guided save. camp1 is "CPR" after a create or "CPR2" after
 * an update, and it is set by doInBackground just before the call.
 */
private void updateGuia() {

        METHOD_NAME = "Cr0096";
        
		// Every service call builds its action as the base URL plus the method name, with the
		// namespace as the same base ending in a slash.
		SOAP_ACTION = servhtt+servidor+"/"+METHOD_NAME;
		
		String NAMESPACE = servhtt+servidor+"/";
		String URL =servhtt+servidor+"/service/ServicioRes.asmx";

		
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("camp1",camp1);
	    request.addProperty("camp2",actualCompany);
	    request.addProperty("camp3","SERVICE_KEY_PLACEHOLDER");
	    request.addProperty("campS",swbCode);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
        // dotNet true makes ksoap2 format the request the way an ASMX (.NET) service expects.
        envelope.dotNet = true;

		envelope.setOutputSoapObject(request);
		HttpTransportSE transporte = new HttpTransportSE(URL);

		try {

			transporte.call(SOAP_ACTION, envelope);
			SoapPrimitive resultado_xml = (SoapPrimitive) envelope.getResponse();
			res = resultado_xml.toString();
			// Only a reply of "-1" counts. It sets query to "CPR1" or "CPR3", which sends
			// onPostExecute back to Guia_inicio, and records the step locally through act_reg.
			if("CPR".equalsIgnoreCase(camp1) && "-1".equalsIgnoreCase(res))
			{
				query="CPR1";
				act_reg();
			}
			
			if("CPR2".equalsIgnoreCase(camp1) && "-1".equalsIgnoreCase(res))
			{
				query="CPR3";
				act_reg();
			}
			
		} catch (Exception e) {
			// Failures are only logged. query then stays as it was, and onPostExecute falls
			// through to the ordinary result branches.
			Log.i("donlogi","pasa5_"+e);
		}

	}

	/**
	 * Worked example: for guia "ABCDEFGHIJKLMNOP", newapedido3 is "A1CDEFGHIJKLMNOP". Coment
	 * becomes char 0 of all_comment, then "*", then chars 2 to 34, then those 16 characters, 51
	 * characters in all. So position 1 becomes '*', position 36 becomes '1', and anything after
	 * position 50 is dropped.
	 */
	private void act_reg() {
		// Marks the guide step as done at fixed positions of the stored comment
		String newapedido3=guia.substring(0,1)+"1"+guia.substring(2,16);
		
		database = invwizard.getWritableDatabase();

		if (database != null) {
			String[] args5 = new String[] {emailreg};
			ContentValues valores = new ContentValues();
			
			valores.put("Company", actualCompany);
			// With an empty all_comment only Company is written, and the Registro row matched by
			// the login email keeps its old Coment.
			if(!"".equalsIgnoreCase(all_comment))
			{
			valores.put("Coment",all_comment.substring(0,1)+"*"+all_comment.substring(2,35)+newapedido3);
			}
			database.update("Registro", valores, "Mail=?", args5);
            database.close();
		}
		
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back leads to Guia_inicio on a guided run, which also gets the password, or to
		// Activity_submenu_1 otherwise. Either way this screen finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if("S".equalsIgnoreCase(guide)){
				Intent i = new Intent(this, Guia_inicio.class);  
    			Bundle b = new Bundle();
    			b.putString("actualCompany", actualCompany);
    			b.putString("actualCompName", actualCompName);
    			b.putString("fromform", fromform);
    			b.putString("emailreg",emailreg);
    			b.putString("actualTipoUser",actualTipoUser);
    			b.putString("passwordreg", passwordreg);
    			
    			i.putExtras(b);
    			startActivity(i);
    			finish();
			}else{
			Intent i = new Intent(this, Activity_submenu_1.class);  
			Bundle b = new Bundle();
			b.putString("actualCompany", actualCompany);
			b.putString("actualCompName", actualCompName);
			b.putString("fromform", fromform);
			b.putString("emailreg",emailreg);
			b.putString("actualTipoUser",actualTipoUser);
			i.putExtras(b);
			startActivity(i);
			finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void hora_y_fecha() {
		// Builds fecha as year, month and day with no separators. Month and day are zero-padded to
		// two digits, so month 3 and day 7 become "03" and "07".
		Calendar cal = Calendar.getInstance();
		String year1,month1,day1;
		year1=Integer.toString((cal.get(Calendar.YEAR)));
		month1=Integer.toString((cal.get(Calendar.MONTH)+1));
		day1=Integer.toString((cal.get(Calendar.DAY_OF_MONTH)));
		
		if((cal.get(Calendar.MONTH)+1)<10)
		{
			month1="0"+Integer.toString((cal.get(Calendar.MONTH)+1));
		}else{
			month1=Integer.toString((cal.get(Calendar.MONTH)+1));
		}
		
		if((cal.get(Calendar.DAY_OF_MONTH))<10)
		{
			day1="0"+Integer.toString((cal.get(Calendar.DAY_OF_MONTH)));
		}else{
			day1=Integer.toString((cal.get(Calendar.DAY_OF_MONTH)));
		}
		 fecha = year1+month1+day1;
	}
	
private void grabarsql_desde_server() {
		
		 // The delete and insert each open and close their own handle. Removing the company and
		 // document rows first leaves a single MultiScan row for that document.
		 database = invwizard.getWritableDatabase();

        if (database != null) {
        	database.delete("MultiScan", "Company=?" +
				" AND "+"DOCUMENT=?", new String[] { actualCompany,consecut});
           database.close();
        }
        
        database = invwizard.getWritableDatabase();

		if (database != null) {
		      
			ContentValues valores2 = new ContentValues();
			// PTO is the product code shown on screen, and Code1 is the barcode taken from the
			// service reply in queryCodigos.
			valores2.put("CONSEC", items+1);
			valores2.put("DOCUMENT",consecut);
			valores2.put("Company", actualCompany);
			valores2.put("PTO", tview_consec.getText().toString());
			valores2.put("Code1",codbarcode);
			valores2.put("Code2", "");
			database.insert("MultiScan", null, valores2);
	   database.close();
	   }
	}
	
	private void dialogCargarCodigos()
	 {
	        // Offered after a saved purchase when tipoEmpresa is "03". The quantity, price, image
	        // and label views of the shared layout are hidden, so only the two choices remain.
	        final Dialog dialog34= new Dialog(this);
	        dialog34.setTitle(msgb210);
	        
	        dialog34.setContentView(R.layout.dialog_edit_item_fac);
	        dialog34.show();
	        dialog34.setCancelable(false);

	        
	        ImageView iv = (ImageView)dialog34.findViewById(R.id.imgBut1);
	        
	        iv.setVisibility(View.GONE);
	        
	        et_cantidad = (EditText)dialog34.findViewById(R.id.et_cantidad);
	        et_precio = (EditText)dialog34.findViewById(R.id.et_precio);
	        et_cantidad.setVisibility(View.GONE);
	        et_precio.setVisibility(View.GONE);
	        tview_1 = (TextView)dialog34.findViewById(R.id.tview_1);
	        tview_1.setVisibility(View.GONE);
	        
       Button btnc1=(Button)dialog34.findViewById(R.id.bt_1);
       Button btnc2=(Button)dialog34.findViewById(R.id.bt_2);
	        
	        btnc1.setText(option111);
	        btnc2.setText(option112);

			btnc1.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					dialog34.cancel();
					// titrepor "ProductoCodigo" is written to Preferencias before
					// Activity_mult_scan opens. The purchase consecut and codPro from savepto are
					// passed along.
					titrepor="ProductoCodigo";
			    	  update_tit();
					Intent i = new Intent(Activity_product.this,Activity_mult_scan.class);  	
					Bundle b = new Bundle();
					b.putString("actualCompany", actualCompany);
					b.putString("consecut", consecut);
					
					b.putString("code_prod",codPro);  	
					b.putString("product_descrip", text_DescIni.getText().toString());
					i.putExtras(b);
					startActivity(i);
					limpiardatos();
					finish();
				}
			});
			
			// Declining clears the form but keeps this screen open for the next product.
			btnc2.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					dialog34.cancel();
					limpiardatos();
				}
			});
			
	    }
	

	
private void dialogCargarInv()
 {
	 	 // Asks for the opening purchase of the product just saved; the description is shown for
	 	 // context. It is called from onPostExecute after a create outside the createProd flow, or
	 	 // when queryCodigos reports "NC".
	 	 final Dialog dialog34= new Dialog(this);
	 	 dialog34.requestWindowFeature(Window.FEATURE_NO_TITLE);
	 	
	 	 dialog34.setContentView(R.layout.dialog_edit_item_fac);
	 	 dialog34.show();
	 	 dialog34.setCancelable(false);

	        
       et_cantidad = (EditText)dialog34.findViewById(R.id.et_cantidad);
       et_precio = (EditText)dialog34.findViewById(R.id.et_precio);
       
       et_cantidad.setHint(layout3);
       et_precio.setHint(layout2);
       
       ImageView iv = (ImageView)dialog34.findViewById(R.id.imgBut1);
       iv.setVisibility(View.GONE);
	        
       TextView tb = (TextView)dialog34.findViewById(R.id.tview_title);
       tview_1 = (TextView)dialog34.findViewById(R.id.tview_1);
       
       tview_1.setText(text_DescIni.getText().toString());
       tb.setVisibility(View.VISIBLE);
       tb.setText(msgb209);
       
       Button btnc1=(Button)dialog34.findViewById(R.id.bt_1);
       Button btnc2=(Button)dialog34.findViewById(R.id.bt_2);
	        
	        btnc1.setText(option111);
	        btnc2.setText(option112);

			btnc1.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Only an empty field or the exact text "0" is rejected, so "0.0" passes. Both
					// fields must be plain numbers Double.parseDouble accepts, because the product
					// is computed on the UI thread.
					if("".equalsIgnoreCase(et_cantidad.getText().toString()) || "0".equalsIgnoreCase(et_cantidad.getText().toString())){
		        	    Toast.makeText(getApplicationContext(),msgb23, Toast.LENGTH_LONG).show();	
		            }else
		            	{
		            	if("".equalsIgnoreCase(et_precio.getText().toString()) || "0".equalsIgnoreCase(et_precio.getText().toString())){	
		            		Toast.makeText(getApplicationContext(), msgb19, Toast.LENGTH_LONG).show();
						  }else
							 {
							    dialog34.cancel();
								cantidad=et_cantidad.getText().toString();
								costo=et_precio.getText().toString();
					
								// Example: 4 × 2.5 gives 10.0, and new
								// BigDecimal(10.0).toPlainString() gives "10". The strings
								// cantidad and costo, not this total, go into the purchase line.
								Total_value = Double.parseDouble(et_cantidad.getText().toString()) * Double.parseDouble(et_precio.getText().toString());
				        		   BigDecimal mBigDecimal = new BigDecimal(Total_value);
				        		    String value = mBigDecimal.toPlainString();
				        		    Total= String.valueOf(value);
				        		    
								query_No="grabarComp";
								
							pDialog = new ProgressDialog(Activity_product.this);
		        		 	pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		        		 	pDialog.setMessage("Procesando...");
		        		 	// The cancelable true set here lasts only until the first progress
		        		 	// update, because onProgressUpdate sets cancelable to false again.
		        		 	pDialog.setCancelable(true);
		        		 	pDialog.setCanceledOnTouchOutside(false);
		        		 	pDialog.setMax(100);
		        		 	
		        		 	tarea2 = new MiTareaAsincronaDialog();
		        		 	tarea2.execute();
							 }
		            	}
					
				}
			});
			
			// Skipping the purchase clears the form and closes the screen.
			btnc2.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					dialog34.cancel();
					limpiardatos();
					
					finish();
				}
			});
			
	    }

	/**
	 * Writes titrepor for the whole company's Preferencias row, the same value query_tit reads
	 * back on the next start.
	 */
	private void update_tit() {
		database = invwizard.getWritableDatabase();

		if (database != null) {
			String[] args4 = new String[] {actualCompany};
			ContentValues valores = new ContentValues();
			valores.put("titrepor", titrepor);
			database.update("Preferencias", valores, "Company=?", args4);
			database.close();
		}
	}

/**
 * Runs one service operation per execute(). It shares the activity's fields with the UI thread:
 * query_No in, respQuery and query out, and contador23 and msgboxfinal for the progress display.
 */
private class MiTareaAsincronaDialog extends AsyncTask<Void,Integer,Boolean> {
	
	/**
	 * publishProgress only triggers onProgressUpdate, and that method shows the current contador23
	 * field directly.
	 */
	public void reconteo()
	{
		publishProgress(contador23);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// The first update shows the progress dialog with whatever message and percentage the
		// previous run left behind.
		reconteo();
		
		Log.i("query_No",query_No);

		if(query_No.equals("facturar1"))
		{
			savepto();
			// After a create, the guide step is reported only on a guided run whose save returned
			// "YP". After an update it is reported on every guided run, whatever the reply.
			if("S".equalsIgnoreCase(guide) && "YP".equalsIgnoreCase(respQuery)){
			camp1="CPR";
			updateGuia();
			}
		}
		else if(query_No.equals("facturar2"))
		{
			modificarpto();
			if("S".equalsIgnoreCase(guide)){
				camp1="CPR2";
				updateGuia();
				}
		}else if(query_No.equals("grabarComp"))
		{
			grabarCompra();
		}
	   else if ("cargarCodigos".equalsIgnoreCase(query_No))
	    {
		   queryCodigos();
	    }
		else
		{
			// Every query_No not handled above, "vervideo" included, ends up in vervideo.
			vervideo();
		}
		
		// Always returns true, so onPostExecute always runs its branches; success or failure is
		// signalled only through respQuery.
		return true;
		
	}
	
	private void queryCodigos() 
	{
		// codPro is taken from the shown code here; savepto sets it from the service reply
		// instead.
		codPro=tview_consec.getText().toString();
		String NAMESPACE = servhtt+servidor+"/";
		String URL =servhtt+servidor+"/service/ServicioRes.asmx";
		METHOD_NAME = "Cr0178";
		SOAP_ACTION = servhtt+servidor+"/"+METHOD_NAME;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("camp1",actualCompany);
		request.addProperty("camp2", tview_consec.getText().toString());
		request.addProperty("camp3", "SERVICE_KEY_PLACEHOLDER");
		request.addProperty("campS", swbCode);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
		SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		HttpTransportSE transporte = new HttpTransportSE(URL);
		 contador23=10;	
		msgboxfinal=msg50;
		reconteo();
		try 
		{
	    transporte.call(SOAP_ACTION, envelope);
		SoapObject resSoap = (SoapObject) envelope.getResponse();
		int i,totalconsec=0,j;
		// Each reply row carries the barcode in property 0, a consecutive number in property 1 and
		// a status in property 2. Property 1 must parse as an int.
		int x=resSoap.getPropertyCount();
		Class1[] data = new Class1[x];
		
		// First pass: finds the highest consecutive among rows whose status is not "NC". Any "NC"
		// row sets respQuery to "NC" along the way.
		for(i=0;i<x;i++)
		{
			// Integer progress: with four rows the steps are 10, 35, 60 and 85. With no rows both
			// loops are skipped and respQuery keeps its earlier value.
			contador23=i*100/x+10;	
			reconteo();
			SoapObject path = (SoapObject) resSoap.getProperty(i);
			
			if("NC".equalsIgnoreCase(path.getProperty(2).toString())){
					respQuery="NC";
				}else{
				
				if(Integer.parseInt(path.getProperty(1).toString())>totalconsec){

					totalconsec = Integer.parseInt(path.getProperty(1).toString());
				}
			}
		}

		// Second pass: only rows whose consecutive equals that highest value are handled, and the
		// last such row decides respQuery.
		for(j=0;j<x;j++)
		{
			contador23=j*100/x+10;	
			reconteo();
			SoapObject path = (SoapObject) resSoap.getProperty(j);
			
			 if(totalconsec == Integer.parseInt(path.getProperty(1).toString())){
				 
			// "CC" stores the consecutive and barcode locally, "SC" keeps only the consecutive,
			// and any status other than CC, SC or NC becomes "N".
			if("CC".equalsIgnoreCase(path.getProperty(2).toString()))
				{
				consecut=path.getProperty(1).toString();
				 codbarcode=path.getProperty(0).toString();
				grabarsql_desde_server();
				 respQuery="CC";
				} else if("SC".equalsIgnoreCase(path.getProperty(2).toString()))
				   {
					consecut=path.getProperty(1).toString();
					respQuery="SC";
				   }else if("NC".equalsIgnoreCase(path.getProperty(2).toString()))
				 		{
					 respQuery="NC";
				 		}
				 else
					 {
					 respQuery="N";
					 }
		    	 }
			}
		} catch (Exception e) {
			// A failed call or parse is only logged and leaves respQuery as the loops left it.
			Log.i("error", "error consultando compra"+e);
		}
	}
	
	
 private void grabarCompra() 
  {	
	// fecha must be refreshed before the request, because camp16 carries it.
	hora_y_fecha();
	String NAMESPACE = servhtt+servidor+"/";
    String URL =servhtt+servidor+"/service/ServicioRes.asmx";
    
    // Single purchase line: code, quantity and cost separated by '¬'
    cadenaDetFra="1~"+codPro+"¬"+cantidad+"¬"+costo+"¬0¬2~¤¤1";
    
	 // Example: codPro "15", cantidad "3" and costo "2.5" give cadenaDetFra "1~15¬3¬2.5¬0¬2~¤¤1".
	 METHOD_NAME = "Cr0129";
	 
     SOAP_ACTION = servhtt+servidor+"/"+METHOD_NAME;

	SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
	
	request.addProperty("camp2", actualCompany);
	request.addProperty("camp3", "0");
	request.addProperty("camp4", "0");
	request.addProperty("camp5", "0");
	request.addProperty("camp6", "0");
	request.addProperty("camp7", "0");
	request.addProperty("camp8", "0");
	request.addProperty("camp9", "0");
	request.addProperty("camp10", "0");
	request.addProperty("camp11", "SERVICE_KEY_PLACEHOLDER");
	request.addProperty("camp12", "0");
	request.addProperty("camp13", emailreg);
	request.addProperty("campFinal", cadenaDetFra);
    request.addProperty("campS", swbCode);
	request.addProperty("camp16", fecha);
	request.addProperty("camp17", "1");
	request.addProperty("camp18","A_"+actualizado);
	
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
	SoapEnvelope.VER11);
	envelope.dotNet = true;
	
	envelope.setOutputSoapObject(request);

	HttpTransportSE transporte = new HttpTransportSE(URL);
	 contador23=10;	
	msgboxfinal=msg50;
	reconteo();
	try {
		transporte.call(SOAP_ACTION, envelope);
		SoapObject resSoap = (SoapObject) envelope.getResponse();
		// Only property 1 of the first reply row is read. An empty value gives "N", and any other
		// value is kept as consecut and gives "Yes", which onPostExecute needs before offering the
		// barcode dialog or clearing the form.
		SoapObject path = (SoapObject) resSoap.getProperty(0);
		
		if("".equalsIgnoreCase(path.getProperty(1).toString()))

		   {
		respQuery="N";
		   }else{
		consecut=path.getProperty(1).toString();
		respQuery="Yes";
		}
		
	} catch (Exception e) {
		Log.i("error", "error graband88o compra"+e);
		// A thrown error is reported the same way as an empty reply, with "N", so the user sees
		// the optio33 toast.
		respQuery="N";

		}
		
	}

	
	  /**
	   * METHOD_NAME and SOAP_ACTION are local here and hide the fields of the same names, so a
	   * video request leaves those fields unchanged.
	   */
	  public void vervideo() {
		  

			String NAMESPACE = servhtt+servidor+"/";
		    String URL =servhtt+servidor+"/service/ServicioRes.asmx";
		
		    String METHOD_NAME = "Cr0033";
		    String SOAP_ACTION = servhtt+servidor+"/"+METHOD_NAME;
		    
		    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			request.addProperty("camp1",VideoNo);
		    request.addProperty("camp2","SERVICE_KEY_PLACEHOLDER");
		    request.addProperty("campS", swbCode);
		    
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);
			HttpTransportSE transporte = new HttpTransportSE(URL);
			 contador23=50;	
				msgboxfinal=opti74;
			reconteo();
			try {
				
				transporte.call(SOAP_ACTION, envelope);
				SoapPrimitive resultado_xml =(SoapPrimitive)envelope.getResponse();
				
				String res=resultado_xml.toString();
		
				// The reply is opened only when it parses as an http or https URI. Any other
				// reply, and any thrown error, ends the task with no message.
				Uri uri = Uri.parse(res);
				String scheme = uri.getScheme();
				if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
					Intent videoIntent = new Intent(Intent.ACTION_VIEW, uri);
					videoIntent.addCategory(Intent.CATEGORY_BROWSABLE);
					startActivity(videoIntent);
				}
				
			} catch (Exception e) {
				
			}
		}
	  
	  
/**
 * Sends a new product with fields named camp2 to camp22 plus campS. The reply decides the local
 * insert and which result code onPostExecute acts on.
 */
private void savepto() {
		
		String nNAMESPACE = servhtt+servidor+"/";
	    String nURL =servhtt+servidor+"/service/ServicioRes.asmx";
	
	        String nMETHOD_NAME = "Cr0027";
	    String nSOAP_ACTION = servhtt+servidor+"/"+nMETHOD_NAME;
	    
	    SoapObject nrequest = new SoapObject(nNAMESPACE, nMETHOD_NAME);

	    nrequest.addProperty("camp2", actualCompany);
	    nrequest.addProperty("camp3", text_DescIni.getText().toString().trim());
	    nrequest.addProperty("camp4", text_Observ.getText() + "");
	    // The price text is passed through trimCommaOfString before sending, and grabarProd stores
	    // the same converted value locally.
	    nrequest.addProperty("camp5", String.valueOf(NumberTextWatcherForThousand.trimCommaOfString(text_Price2.getText().toString())));
	    nrequest.addProperty("camp6", String.valueOf(NumberTextWatcherForThousand.trimCommaOfString(text_Price1.getText().toString())));
	    nrequest.addProperty("camp7", text_grup1.getText() + "");
	    nrequest.addProperty("camp8", text_grup2.getText() + "");
	    nrequest.addProperty("camp9", text_grup3.getText() + "");
	    nrequest.addProperty("camp10",emailreg);
	    // actProd carries the state of the active toggle at the moment of saving.
	    nrequest.addProperty("camp11",actProd);
	    // An empty tax percentage is sent as "0"; camp22 handles the discount the same way.
	    if("".equalsIgnoreCase(et_iva.getText().toString()))
		    {
		    nrequest.addProperty("camp12","0");
		    }else
		    {
		    nrequest.addProperty("camp12", et_iva.getText().toString());
		    }
	    nrequest.addProperty("camp13", "SERVICE_KEY_PLACEHOLDER");
	    nrequest.addProperty("camp14", et_Referencia.getText() + "");
	    nrequest.addProperty("camp15", "A_"+actualizado);
	    nrequest.addProperty("camp16","0");
	    nrequest.addProperty("camp17", emailreg);
		nrequest.addProperty("camp18",tipoTax);
		nrequest.addProperty("camp19", et_marca.getText().toString());
		nrequest.addProperty("camp20", et_modelo.getText().toString());
		nrequest.addProperty("camp21", String.valueOf(NumberTextWatcherForThousand.trimCommaOfString(text_Price3.getText().toString())));
		if("".equalsIgnoreCase(et_Discount.getText().toString()))
	    {
		nrequest.addProperty("camp22", "0");
	    }else
	    {
	    nrequest.addProperty("camp22", et_Discount.getText().toString());
	    }
		
		nrequest.addProperty("campS", swbCode);
		
		SoapSerializationEnvelope nenvelope = new SoapSerializationEnvelope(
		SoapEnvelope.VER11);
		nenvelope.dotNet = true;
	
		nenvelope.setOutputSoapObject(nrequest);
	
		HttpTransportSE ntransporte = new HttpTransportSE(nURL);
		 contador23=10;	
			msgboxfinal=msg50;
		reconteo();
		try {
	
		ntransporte.call(nSOAP_ACTION, nenvelope);
		SoapObject resSoap = (SoapObject) nenvelope
		.getResponse();
		// Reply row 0 holds the status in property 0 and the new code in property 1.
		SoapObject path = (SoapObject) resSoap.getProperty(0);
	
		  // "S" means created: codPro becomes the code the server assigned, and the product is
		  // stored locally with it.
		  if(path.getProperty(0).toString().equals("S")){
	    	  
		respQuery="YP";
		codPro=path.getProperty(1).toString();
		
		grabarProd();
			
		  } else if(path.getProperty(0).toString().equals("N"))
		  {
			  // "N" with "anyType{}" in property 1 gives "YPN", shown as the lay152 toast. "N"
			  // with any other value gives "N", and so does a thrown error.
			  if("anyType{}".equalsIgnoreCase(path.getProperty(1).toString()))
			  {
		      respQuery="YPN";	      
			  }else{
			  respQuery="N";
			  }
		  }
		} catch (Exception ne) {
		respQuery="N";
		}
		
	}
	
	/**
	 * Inserts the new product into Novd. DOCUMENT is the company code followed by the server's
	 * product code, for example company "7" and code "15" give "715", the same key modProd later
	 * matches.
	 */
	private void grabarProd()
    {
    	database=invwizard.getWritableDatabase();
    	
    	if (database != null) 
    	{
    		ContentValues valores = new ContentValues();
        	valores.put("Company", actualCompany);
        	
        	valores.put("DOCUMENT", actualCompany+""+codPro);
        	
        	valores.put("DESCR", text_DescIni.getText().toString().trim());
        	valores.put("PRICE1", String.valueOf(NumberTextWatcherForThousand.trimCommaOfString(text_Price1.getText().toString())));
        	valores.put("PRICE2", String.valueOf(NumberTextWatcherForThousand.trimCommaOfString(text_Price2.getText().toString())));
        	valores.put("PRICE3",String.valueOf(NumberTextWatcherForThousand.trimCommaOfString(text_Price3.getText().toString())));
   
        	valores.put("GRUPO1", text_grup1.getText()+"");
        	valores.put("GRUPO2", text_grup2.getText()+"");
        	valores.put("GRUPO3", text_grup3.getText()+"");
        	valores.put("OBSERV", text_Observ.getText()+"");
        	// Warehouse, unit and stock-planning columns are stored empty; no field on this screen
        	// supplies them.
        	valores.put("BODEGA", "");
        	valores.put("UND_MED", "");
        	valores.put("invMax", "");
        	valores.put("invMin", "");
        	valores.put("tiempoRep", "");
        	
        	if("".equalsIgnoreCase(et_iva.getText().toString()))
        		valores.put("Iva", "0"); 
        	else
        	    valores.put("Iva", et_iva.getText().toString());
        		
        	valores.put("Promedio_mens", "");
        	valores.put("REFERENCIA", et_Referencia.getText()+"");
            valores.put("TIP_IMPUESTO", tipoTax);
            valores.put("BRANDNAME", et_marca.getText().toString());
        	valores.put("MODELNAME", et_modelo.getText().toString());
        	
        	if("".equalsIgnoreCase(et_Discount.getText().toString()))
        		valores.put("DESCUENTO", "0"); 
        	else
        	    valores.put("DESCUENTO", et_Discount.getText().toString());
        	
            database.insert("Novd", null, valores);
            database.close();
    	} 
    }

	
	/**
	 * Sends the edited product keyed by company plus shown code. camp11 carries descrip_prod, the
	 * description received in the extras rather than the one now typed.
	 */
	private void modificarpto() {
	
	    String NAMESPACE = servhtt+servidor+"/";
        String URL =servhtt+servidor+"/service/ServicioRes.asmx";
	
        String METHOD_NAME = "Cr0026";
	    String SOAP_ACTION = servhtt+servidor+"/"+METHOD_NAME;
	    
	    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
	    
	    request.addProperty("camp1", actualCompany+""+tview_consec.getText());
	    request.addProperty("camp2", actualCompany);
	    request.addProperty("camp3", text_DescIni.getText().toString().trim());
	    request.addProperty("camp4", text_Observ.getText() + "");
	    request.addProperty("camp5", String.valueOf(NumberTextWatcherForThousand.trimCommaOfString(text_Price2.getText().toString())));
	    request.addProperty("camp6", String.valueOf(NumberTextWatcherForThousand.trimCommaOfString(text_Price1.getText().toString())));
	    request.addProperty("camp7", text_grup1.getText() + "");
	    request.addProperty("camp8", text_grup2.getText() + "");
	    request.addProperty("camp9", text_grup3.getText() + "");
	    request.addProperty("camp10","SERVICE_KEY_PLACEHOLDER");
	    request.addProperty("camp11", descrip_prod);
	    request.addProperty("camp12", emailreg);
	    request.addProperty("camp13", actProd);
	    if("".equalsIgnoreCase(et_iva.getText().toString()))
	    {
	    request.addProperty("camp14","0");
	    }else
	    {
	    request.addProperty("camp14", et_iva.getText().toString());
	    }
	    request.addProperty("camp15", et_Referencia.getText() + "");
	    request.addProperty("camp16", "A_"+actualizado);
	    request.addProperty("camp17","0");
	    request.addProperty("camp18", emailreg);
	    request.addProperty("camp19",tipoTax);
	    request.addProperty("camp20", et_marca.getText().toString());
	    request.addProperty("camp21", et_modelo.getText().toString());
	    request.addProperty("camp22", String.valueOf(NumberTextWatcherForThousand.trimCommaOfString(text_Price3.getText().toString())));
	    
	    if("".equalsIgnoreCase(et_Discount.getText().toString()))
	    {
	    request.addProperty("camp23", "0");
	    }else
	    {
	    request.addProperty("camp23", et_Discount.getText().toString());
	    }
	    
	    request.addProperty("campS", swbCode);
	    
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
		SoapEnvelope.VER11);
		envelope.dotNet = true;
	
		envelope.setOutputSoapObject(request);
	
		HttpTransportSE transporte = new HttpTransportSE(URL);
		// msg51 is the progress text for an update, against msg50 for create, purchase and code
		// lookups.
		contador23=10;	
		msgboxfinal=msg51;
		reconteo();
		
		try {
	
		transporte.call(SOAP_ACTION, envelope);
		SoapObject resSoap = (SoapObject) envelope.getResponse();
		
		
		SoapObject path = (SoapObject) resSoap.getProperty(0);
		Log.i("Alpeluche","0: "+path.getProperty(0).toString() );
		
		// "S" and "I" both update the local row, while "N" does not. Any other status leaves
		// respQuery as it was before this call.
		if(path.getProperty(0).toString().equals("S")){
			
		respQuery="YP";
	    modProd();
	    
		}else if(path.getProperty(0).toString().equals("N"))
		{
		respQuery="YPN";	      
		}else if(path.getProperty(0).toString().equals("I"))
		{
		respQuery="YPNI";
		modProd();
		}
		
		} catch (Exception e) {
		Log.i("error", "" + e);
		respQuery="N";
		}
	}
	
	 /**
	  * Updates the Novd row whose DOCUMENT is company plus shown code, the key grabarProd builds.
	  * If no such row exists, nothing changes.
	  */
	 private void modProd()
    {
    	database=invwizard.getWritableDatabase();
    	
    	if(database != null)
		{
			
            String[] args2 = new String[] {actualCompany,actualCompany+""+tview_consec.getText() };
			ContentValues valores = new ContentValues();
		   
			valores.put("DESCR", text_DescIni.getText().toString().trim() );
		   
			valores.put("PRICE1", String.valueOf(NumberTextWatcherForThousand.trimCommaOfString(text_Price1.getText().toString())));
			valores.put("PRICE2", String.valueOf(NumberTextWatcherForThousand.trimCommaOfString(text_Price2.getText().toString())));
			valores.put("PRICE3",String.valueOf(NumberTextWatcherForThousand.trimCommaOfString(text_Price3.getText().toString())));
		   
			valores.put("GRUPO1", text_grup1.getText()+"");
			valores.put("GRUPO2", text_grup2.getText()+"");
			valores.put("GRUPO3", text_grup3.getText()+"");
			valores.put("OBSERV", text_Observ.getText()+"");
		   
		    if("".equalsIgnoreCase(et_iva.getText().toString()))
		    {
		    valores.put("Iva", "0");
		    }else
		    {
		    valores.put("Iva", et_iva.getText().toString());
		    }
		    
			valores.put("REFERENCIA", et_Referencia.getText()+"");
			valores.put("TIP_IMPUESTO", tipoTax);
			valores.put("BRANDNAME", et_marca.getText().toString());
        	valores.put("MODELNAME", et_modelo.getText().toString());
        	
        	if("".equalsIgnoreCase(et_Discount.getText().toString()))
        		valores.put("DESCUENTO", "0");
        	else
        	    valores.put("DESCUENTO", et_Discount.getText().toString());
   
           database.update("Novd", valores, "Company=?" +
			" AND "+"DOCUMENT=?",args2);
            database.close();
		}
    }
	  
	  /**
	   * Runs on the UI thread. It shows the contador23 field and the last msgboxfinal, and sets
	   * the dialog non-cancelable again on every update.
	   */
	  @Override
		protected void onProgressUpdate(Integer... valores) {
		  pDialog.setProgress(contador23);
		  pDialog.setMessage(msgboxfinal);
		  pDialog.setCancelable(false);
		  pDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onPreExecute() {
		// Cancelling the dialog cancels the task with interrupt allowed. AsyncTask then calls
		// onCancelled instead of onPostExecute, so none of the result branches run.
		pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				MiTareaAsincronaDialog.this.cancel(true);

			}
		});

		// The caller must assign pDialog before execute(), because this method only configures and
		// shows the dialog already in that field.
		pDialog.setProgress(0);
		pDialog.show();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// Branch order matters. Guided results set in query are checked first, then code lookups,
		// then a plain "N", then the purchase, then create and update results, with "S" last. Only
		// the first match acts.
		if (result) {	
			pDialog.dismiss();
			
			// "CPR1" means the guided create step was recorded: the form is cleared, lay130 is
			// shown and the user goes back to the guide. "CPR3" does the same after an update,
			// with lay164.
			if("CPR1".equalsIgnoreCase(query) && "S".equalsIgnoreCase(guide)){
				limpiardatos();
				Toast.makeText(getApplicationContext(), lay130, Toast.LENGTH_LONG).show();
				Intent i = new Intent(Activity_product.this, Guia_inicio.class);  
				Bundle b = new Bundle();
				  b.putString("actualCompany", actualCompany);
				  b.putString("actualCompName", actualCompName);
				  b.putString("fromform", fromform);
				
				  	b.putString("emailreg",emailreg);
				    b.putString("actualTipoUser",actualTipoUser);
				    b.putString("permisos",permisos);
	    		    b.putString("passwordreg", passwordreg);
				  		
				  i.putExtras(b);
				  startActivity(i);
				  finish();
			}else if("CPR3".equalsIgnoreCase(query) && "S".equalsIgnoreCase(guide)){
				limpiardatos();
				Toast.makeText(getApplicationContext(), lay164, Toast.LENGTH_LONG).show();
				Intent i = new Intent(Activity_product.this, Guia_inicio.class);  
				Bundle b = new Bundle();
				  b.putString("actualCompany", actualCompany);
				  b.putString("actualCompName", actualCompName);
				  b.putString("fromform", fromform);
				
				  	b.putString("emailreg",emailreg);
				    b.putString("actualTipoUser",actualTipoUser);
				    b.putString("permisos",permisos);
				    b.putString("passwordreg", passwordreg);
				  		
				  i.putExtras(b);
				  startActivity(i);
				  finish();
				  
			}else if("cargarCodigos".equalsIgnoreCase(query_No) && !"N".equalsIgnoreCase(respQuery))
			  {
			    	 // "CC" and "SC" both record titrepor and open Activity_mult_scan with the
			    	 // consecutive; "NC" asks for the opening purchase instead.
			    	 if("CC".equalsIgnoreCase(respQuery))
			    	     {
						titrepor="ProductoCodigo";
				    	  update_tit();
						Intent i = new Intent(Activity_product.this,Activity_mult_scan.class);  	
						Bundle b = new Bundle();
						b.putString("actualCompany", actualCompany);
						b.putString("consecut", consecut);
						b.putString("code_prod", tview_consec.getText().toString());	
						b.putString("product_descrip", text_DescIni.getText().toString());
						i.putExtras(b);
						startActivity(i);
						limpiardatos();
						finish();
			    	     }else if("SC".equalsIgnoreCase(respQuery)){
			    	    	 
			    	    	titrepor="ProductoCodigo";
					    	  update_tit();
							Intent i = new Intent(Activity_product.this,Activity_mult_scan.class);  	
							Bundle b = new Bundle();
							b.putString("actualCompany", actualCompany);
							b.putString("consecut", consecut);	
							b.putString("code_prod", tview_consec.getText().toString());	
							b.putString("product_descrip", text_DescIni.getText().toString());
							i.putExtras(b);
							startActivity(i);
							limpiardatos();
							finish();
			    	    	 
			    	     }else  if("NC".equalsIgnoreCase(respQuery))
			    	     {
			    	    	 dialogCargarInv();
			    	     }
			  }else if("N".equalsIgnoreCase(respQuery)){
				  // Any "N" result shows the optio33 toast, whatever query_No was.
				  Toast.makeText(getApplicationContext(), optio33, Toast.LENGTH_LONG).show();
			  }
			  else if("Yes".equalsIgnoreCase(respQuery) && "grabarComp".equalsIgnoreCase(query_No))
		    {
			  // After a saved purchase, companies of type "03" are offered the barcode-loading
			  // dialog; others just get a cleared form.
			  if("03".equalsIgnoreCase(tipoEmpresa)){
			        dialogCargarCodigos();
			  }else{
             limpiardatos();
			  }
					
					}else if("YP".equalsIgnoreCase(respQuery) && "facturar1".equalsIgnoreCase(query_No))
		   {
			    // A new product in the createProd flow returns to Compra_Activity with the
			    // purchase header from the launching extras and the new codPro. Otherwise the
			    // opening-purchase dialog follows.
			    Toast.makeText(getApplicationContext(), msg34, Toast.LENGTH_LONG).show();
			    
			    if("createProd".equalsIgnoreCase(titrepor))
			    	{
			    	Intent i = new Intent(Activity_product.this, Compra_Activity.class);  	
					Bundle b = new Bundle();
					
					  b.putString("actualCompany", actualCompany);
					  b.putString("actualCompName",actualCompName);
					  b.putString("emailreg",emailreg);
					  b.putString("actualTipoUser",actualTipoUser);
					  b.putString("fromform","listProduct");
					  b.putString("code_Prod",codPro);
					  b.putString("text_DescIni", text_DescIni.getText().toString());
					  b.putString("guia","S");
					  b.putString("actual_proveedor",actual_proveedor);
					  b.putString("actual_nit",actual_nit);
					  b.putString("tipo_Venta",tipo_Venta);
					  b.putString("facturaP",facturaP);
					  b.putString("diasP",diasP);
					  b.putString("flete",flete);
					  
					  i.putExtras(b);
				    
					  startActivity(i);
					  limpiardatos();
					  finish();
			    	}else{
					  
			       dialogCargarInv();
			    	}
		   }else if("YPN".equalsIgnoreCase(respQuery) && "facturar1".equalsIgnoreCase(query_No))
		   {
			   // "YPN" shows lay152 for both create and update, and the form keeps its values so
			   // the user can correct them.
			   Toast.makeText(getApplicationContext(), lay152, Toast.LENGTH_LONG).show();
		   }else if("YP".equalsIgnoreCase(respQuery) && "facturar2".equalsIgnoreCase(query_No))
		   {
			    // After a successful update the form is cleared, which also puts the screen back
			    // into create mode.
			    Toast.makeText(getApplicationContext(), msg35, Toast.LENGTH_LONG).show();
			    limpiardatos();
		   }else if("YPN".equalsIgnoreCase(respQuery) && "facturar2".equalsIgnoreCase(query_No))
		   {
			   Toast.makeText(getApplicationContext(), lay152, Toast.LENGTH_LONG).show();
		   }else if("YPNI".equalsIgnoreCase(respQuery) && "facturar2".equalsIgnoreCase(query_No))
		   {
			   // "YPNI" means the update was accepted with status "I", and the local row was
			   // updated too.
			   limpiardatos();
			   Toast.makeText(getApplicationContext(), option183, Toast.LENGTH_LONG).show();
		   }
		   else if("S".equalsIgnoreCase(respQuery))
		   {
			   // "S" is the only branch that uses final3. None of the task methods shown here set
			   // respQuery to "S".
			   limpiardatos();
			   Toast.makeText(getApplicationContext(), final3, Toast.LENGTH_LONG).show();
		   }
			
		}
	}
}

/**
 * Resumes the capture flow that scan() started once each prompt is answered. An empty
 * grantResults, as when the prompt is dismissed, does nothing.
 */
public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
super.onRequestPermissionsResult(requestCode, permissions, grantResults);

switch (requestCode) {
case CAMERA_REQUEST_CODE:
if (grantResults.length > 0) {
boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

if (cameraAccepted) {
// With camera granted, the API level check and storage check repeat those in scan(), so below API
// 33 a second prompt for storage may follow.
if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
if (checkStoragePermission()) {
pickImageCamera();
} else {
requestStoragePermission();
}

} else {
pickImageCamera();
}

} else {
// A denial at either prompt shows the txt40 toast, and the camera is not opened.
Toast.makeText(this, txt40, Toast.LENGTH_LONG).show();
}
}


break;
case STORAGE_REQUEST_CODE:
if (grantResults.length > 0) {

boolean storageAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

// Storage granted means camera was granted first in the same chain, so the camera opens directly.
if (storageAccepted) {
pickImageCamera();

} else {
Toast.makeText(this, txt40, Toast.LENGTH_LONG).show();
}

}
break;

}


}
}
