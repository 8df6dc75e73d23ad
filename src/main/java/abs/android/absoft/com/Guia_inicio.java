/*
 * Drives a setup checklist screen: on start it reads a stored record string through
 * Metodos.verificarServer, takes a 16-character flag slice from it, and shows each flag as a
 * checked or unchecked image on ten buttons. Tapping a step opens another activity with session
 * values gathered from the Application object and the launching intent, then closes this screen.
 * Three managed dialogs start server operations: skipping the guide (SG), resetting it (RG), and
 * registering a Bluetooth printer address and paper width (IMPF). Each operation runs in
 * MiTareaAsincronaDialog, which calls a SOAP method. For RG and IMPF it then rewrites the Registro
 * table through act_reg, and the screen reacts to the result code left in query. The fields query,
 * camp1, all_comment and guia are shared between the UI thread and that task, so each start point
 * refuses to launch a task while the previous one is unfinished.
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zj.btsdk.BluetoothService;

import java.util.Arrays;
import java.util.List;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Lifecycle order matters here: onCreate builds the Bluetooth service and the action bar, and
 * onStart creates the database helper and loads the record before any check image is drawn.
 */
public class Guia_inicio extends Activity {

	//-----------------------	
	SqllocalConjunto invwizard;
	/**
	 * Reopened and closed around each write. The helper in invwizard is created in onStart, so a
	 * write attempted before onStart has run would find no helper.
	 */
	SQLiteDatabase database;
	//------------------------------------
	private ProgressDialog pDialog;
	/**
	 * The single background task slot. Each start checks that any earlier task has FINISHED, so
	 * two operations never share query and camp1 at the same time.
	 */
	private MiTareaAsincronaDialog tarea2;
	String optio34,option7,option105,option117,option118,dialog21,dialog22,dialog23,msg18,msg16,camp1="";
	String optio19,optio20,optio6,msgboxfinal,option122,option123,lay119,optio7;
	String mac="",servidor,SOAP_ACTION,METHOD_NAME,res,
	SWB,all_comment,pagweb,code_client,regDevice,optio30,optio31,guia,servhtt="http://",
	actualUltFecha,emailreg,actualDiasV,actualUserName,permisos,newName,query="",porc1,porc2,qcamp1,passwordreg;
	String respQuery,dialog24,tablaF, T_E="",actualTipoUser,actualCompany,actualCompName,adress_Tip;
	int contador23=0;
	//-----------------------------------------------
	ImageButton imgbt1,imgbt2,imgbt3,imgbt4,imgbt5,imgbt6,imgbt7,imgbt8,imgbt9,imgbt10;
	//-----------------------------------------
	BluetoothService mService =null;
	/**
	 * Set from the MAC address chosen in DeviceListActivity and passed to mService.connect.
	 */
	BluetoothDevice con_dev = null;
   	/**
   	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
   	 */
   	private static final int REQUEST_CONNECT_DEVICE = 1;
   	private static final int REQUEST_ENABLE_BT = 2;
   	String sincrov,err;
   	//---------------------------------
   	private TextView tview_1,tview_2;
	/**
	 * Widgets of the printer-registration dialog, reassigned each time registrarMac builds a new
	 * dialog.
	 */
	private Button   btn_1,btn_2;
    /**
     * Loads the localized texts once and creates the Bluetooth service bound to mHandler, so
     * connection state changes arrive on the UI thread as messages. The record and the check
     * images are loaded later, in onStart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.guia_inicio);
    	
    	Resources res = getResources(); 
    	//----------------loadstring------------------
    	pagweb = res.getString(R.string.descweb);
    	// String.format with no arguments still parses the text as a format string: a "%%" in a
    	// resource becomes "%", and a specifier such as "%s" throws because no argument is
    	// supplied.
    	optio34 = String.format(res.getString(R.string.option34));
    	option7 = String.format(res.getString(R.string.option7));
    	msg18 = String.format(res.getString(R.string.msgb18));
    	option117 = String.format(res.getString(R.string.option117));
    	option118 = String.format(res.getString(R.string.option118));
    	lay119 = String.format(res.getString(R.string.lay119));
    	dialog21 = String.format(res.getString(R.string.dialog21));
    	dialog22 = String.format(res.getString(R.string.dialog22));
    	dialog23 = String.format(res.getString(R.string.dialog23));
    	optio19 = String.format(res.getString(R.string.option19));
    	optio20 = String.format(res.getString(R.string.option20));
    	optio7 = String.format(res.getString(R.string.option7));
    	optio6 = String.format(res.getString(R.string.option6));
    	option105 = String.format(res.getString(R.string.option105));
    	regDevice = String.format(res.getString(R.string.regDevice));
    	optio30 = String.format(res.getString(R.string.option30));
    	optio31 = String.format(res.getString(R.string.option31));
    	dialog24 = String.format(res.getString(R.string.dialog24));
    	option122 = String.format(res.getString(R.string.option122));
    	option123 = String.format(res.getString(R.string.option123));
    	
    	//--------------------------------BLUETOOTH----------------
        mService = new BluetoothService(this, mHandler);
    	//-------------------------------------------------------
		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);

		// The home icon opens the address from R.string.descweb through an ACTION_VIEW intent.
		actionBar
				.setHomeAction(new ActionBar.Action() {
					public void performAction(View view) {
						Uri uri = Uri.parse(pagweb);
						Intent intent = new
						Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);

					}


					public int getDrawable() {
						return R.drawable.ic_launcher2;
					}

				});
		
		//------------------------------------------
		actionBar.addAction(new ActionBar.Action() {
			// The settings icon shows managed dialog 1, the same reset confirmation that
			// restablecer opens.
			public void performAction(View view) {
				
				showDialog(1);
				
			}
			public int getDrawable() {
				return R.drawable.click_settings2;
			}
			
		});
		//--------------------------------------
		actionBar.setTitle("POS Mobile   ");
		//-----------------------------------
    }
    //----------------------------------------------------------
      @Override
 	protected void onStart() {
 		// Also runs again after returning from the Bluetooth-enable and device-list activities, so
 		// the record and the check images are reread each time.
 		super.onStart();
 		// Inicializar la base de datos.
 		invwizard = new SqllocalConjunto(getApplicationContext(),"bdconjunto", null);
 		// Opening and closing once sets up the helper that registrarMac and act_reg later reopen
 		// for their updates.
 		database = invwizard.getWritableDatabase();
 		if (database != null)
 		{
 			database.close();	
 		}
 		//---------------------------------------
 		obtenerComponentes();
 		//---------------------------
 		traerdatos();
 		// Must follow traerdatos. traerdatos leaves guia as read from the Application object, and
 		// this call replaces it with the 16-character slice of the record that ponerchk indexes up
 		// to position 12.
 		verificar_server();
 		ponerchk();
 	}
    protected void onDestroy() {
		super.onDestroy();
    	// Stops the Bluetooth service created in onCreate and drops the reference.
    	if( mService!=null){
			mService.stop();	
		}
		mService=null;
    }
    //-----------------------------------------------
    private void ponerchk(){
   	 //----------------------------------------------
   	 if ("1".equalsIgnoreCase(guia.substring(1,2))){
    		// guia characters map to buttons as follows: index 1 to imgbt1, 2 to imgbt2, 3 to
    		// imgbt3, 12 to imgbt4, and 4 to 9 to imgbt5 to imgbt10. Only the character "1" shows
    		// the check image; anything else shows check0. For example, guia "0100010000000000"
    		// checks imgbt1 and imgbt6 only.
    		imgbt1.setBackgroundResource(R.drawable.check);    		
    	}else{
    		imgbt1.setBackgroundResource(R.drawable.check0);
    	}
   	//-----------------------------------------------
   	 if ("1".equalsIgnoreCase(guia.substring(2,3))){
    		imgbt2.setBackgroundResource(R.drawable.check);    		
    	}else{
    		imgbt2.setBackgroundResource(R.drawable.check0);
    	}
   	//-----------------------------------------------
   	 if ("1".equalsIgnoreCase(guia.substring(3,4))){
    		imgbt3.setBackgroundResource(R.drawable.check);    		
    	}else{
    		imgbt3.setBackgroundResource(R.drawable.check0);
    	}
   	//-----------------------------------------------
   	 if ("1".equalsIgnoreCase(guia.substring(12,13))){
    		// imgbt4 breaks the sequence and reads index 12. The reset in act_reg clears this same
    		// index together with indices 1 to 9.
    		imgbt4.setBackgroundResource(R.drawable.check);    		
    	}else{
    		imgbt4.setBackgroundResource(R.drawable.check0);
    	}
   	//-----------------------------------------------
   	 if ("1".equalsIgnoreCase(guia.substring(4,5))){
    		imgbt5.setBackgroundResource(R.drawable.check);    		
    	}else{
    		imgbt5.setBackgroundResource(R.drawable.check0);
    	}
   	//-----------------------------------------------
   	 if ("1".equalsIgnoreCase(guia.substring(5,6))){
    		imgbt6.setBackgroundResource(R.drawable.check);    		
    	}else{
    		imgbt6.setBackgroundResource(R.drawable.check0);
    	}
   	//-----------------------------------------------
   	 if ("1".equalsIgnoreCase(guia.substring(6,7))){
    		imgbt7.setBackgroundResource(R.drawable.check);    		
    	}else{
    		imgbt7.setBackgroundResource(R.drawable.check0);
    	}
    //-----------------------------------------------
   	 if ("1".equalsIgnoreCase(guia.substring(7,8))){
    		imgbt8.setBackgroundResource(R.drawable.check);    		
    	}else{
    		imgbt8.setBackgroundResource(R.drawable.check0);
    	}
    //-----------------------------------------------
   	 if ("1".equalsIgnoreCase(guia.substring(8,9))){
    		imgbt9.setBackgroundResource(R.drawable.check);    		
    	}else{
    		imgbt9.setBackgroundResource(R.drawable.check0);
    	}
   //-----------------------------------------------
  	 if ("1".equalsIgnoreCase(guia.substring(9,10))){
   		imgbt10.setBackgroundResource(R.drawable.check);    		
   	}else{
   		imgbt10.setBackgroundResource(R.drawable.check0);
   	}
    }
  //-----------------------------------------------
    public void verificar_server(){
		 // Metodos.verificarServer returns one string whose items are separated by the ¬ sign. The
		 // regex also swallows whitespace around each separator, so items come out trimmed at
		 // their joins. A result with fewer than seven items makes get throw
		 // IndexOutOfBoundsException.
		 String information="";
		 information=Metodos.verificarServer(getApplicationContext());	
		 List<String> myList = Arrays.asList(information.split("\\s*\u00AC\\s*"));
		 servidor=myList.get(5);	
		 // all_comment must be at least 51 characters long. SWB is characters 48 to 50 and guia is
		 // characters 35 to 50, so SWB is also the last three characters of guia (indices 13 to
		 // 15), which both rewrites in act_reg copy unchanged.
		 servhtt=myList.get(6);	
		 //----------------------------------------------
		 all_comment=myList.get(4);
		 //------------------------------------------------------
		 SWB = all_comment.substring(48, 51);	
		 //-------------------------------------------------
		 guia = all_comment.substring(35, 51);
		 
	 }
	 //----------------------------------------------
     private void obtenerComponentes(){
    	 // The ten step buttons. ponerchk, limpiardatos and the IMPF1 result set their
    	 // backgrounds.
    	 imgbt1 = (ImageButton) findViewById(R.id.imgbt1);
    	 imgbt2 = (ImageButton) findViewById(R.id.imgbt2);
    	 imgbt3 = (ImageButton) findViewById(R.id.imgbt3);
    	 imgbt4 = (ImageButton) findViewById(R.id.imgbt4);
    	 imgbt5 = (ImageButton) findViewById(R.id.imgbt5);
    	 imgbt6 = (ImageButton) findViewById(R.id.imgbt6);
    	 imgbt7 = (ImageButton) findViewById(R.id.imgbt7);
    	 imgbt8 = (ImageButton) findViewById(R.id.imgbt8);
    	 imgbt9 = (ImageButton) findViewById(R.id.imgbt9);
    	 imgbt10 = (ImageButton) findViewById(R.id.imgbt10);  	 
     }
   //------------------------------------------------------------------
     private void traerdatos(){
     	((variable) this.getApplication()).setGuia("S"); 
       	// getExtras returns null when the starting intent has no extras, so this screen must be
       	// started with a bundle holding actualCompany, actualTipoUser, adress_Tip and
       	// actualCompName. The Application object is first given "S" as its guia value, and the
       	// guia read back here is replaced by verificar_server before it is used.
       	Bundle bundle = getIntent().getExtras();
     	actualUltFecha = ((variable) this.getApplication()).getActualUltFecha();
     	emailreg = ((variable) this.getApplication()).getEmailreg();
     	actualDiasV = ((variable) this.getApplication()).getActualDiasV();
     	actualUserName = ((variable) this.getApplication()).getActualUserName();
     	permisos = ((variable) this.getApplication()).getPermisos();
     	guia = ((variable) this.getApplication()).getGuia();
     	porc1 = ((variable) this.getApplication()).getPorc1();
     	porc2 = ((variable) this.getApplication()).getPorc2();
		actualCompany = bundle.getString("actualCompany");	
		actualTipoUser = bundle.getString("actualTipoUser");
		adress_Tip = bundle.getString("adress_Tip");		
		actualCompName = bundle.getString("actualCompName");
     }
     //---------------------------------------------------------------
     public void onActivityResult(int requestCode, int resultCode, Intent data) {
 	   
  	   // Handles the two steps of the printer flow started by dialog 2. After Bluetooth is
  	   // switched on, dialog 2 is shown again so a device can be chosen. After a device is chosen,
  	   // its address is stored and the registration dialog opens. Results other than RESULT_OK are
  	   // ignored.
  	   switch (requestCode) {
  	   case REQUEST_CONNECT_DEVICE:     
  		   if (resultCode == Activity.RESULT_OK) {
  	           String address = data.getExtras()
  	                                .getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
  	           // The address comes from DeviceListActivity.EXTRA_DEVICE_ADDRESS. registrarMac
  	           // prefills its address field from mac, so mac must be set before that call.
  	           con_dev  = mService.getDevByMac(address);
  	           //-----------------------
  	           mac=address;
  	           registrarMac();   

  	           // registrarMac only shows a dialog and returns, so the connection attempt starts
  	           // while the user is still editing. Its outcome is reported through mHandler.
  	           mService.connect(con_dev);
  	       }
  		   break;
  	   case REQUEST_ENABLE_BT:
  		   if (resultCode == Activity.RESULT_OK) {
  			   Toast t = Toast.makeText(this, "Bluetooth open successful", Toast.LENGTH_LONG);
  			   t.show();   
  			  //------------------------ 
  			  showDialog(2);
  			  //----------------------------
  		   }
  	   }
     }
   //-----------------------------------------
     public void omitir(View view)
     {
    	 // Asks for confirmation before skipping the guide (dialog 0, the SG operation).
    	 showDialog(0);
     }
   //-----------------------------------------
     public void producto(View view)
     {
    	 // Opens the product screen with the session values plus the markers guia "S" and fromform
    	 // "guia", then finishes this activity. The other step methods below follow the same
    	 // pattern with different target activities and keys.
    	 Intent cambiar1 = new Intent(this, Activity_product.class);           	        
   	  Bundle bundle = new Bundle();
   	   bundle.putString("actualCompany", actualCompany);   
   	   bundle.putString("actualCompName", actualCompName);	   
   	  bundle.putString("emailreg", emailreg);
   	   bundle.putString("actualTipoUser", actualTipoUser);
   	  bundle.putString("adress_Tip", adress_Tip);
      // adress_Tip is sent a second time under the key tipo_layout; bancos and cuentas do the
      // same.
      bundle.putString("tipo_layout", adress_Tip);   	  
   	  bundle.putString("guia", "S");   
   	  bundle.putString("fromform", "guia");   
   	  bundle.putString("permisos", permisos);
   	  bundle.putString("passwordreg", passwordreg);
   	  
   	  cambiar1.putExtras(bundle);
     	  startActivity(cambiar1);
     	  finish();
     }
   //-----------------------------------------
     public void proveedor(View view)
     {
    	 Intent cambiar1 = new Intent(this, Activity_proveedor.class);           	        
   	  Bundle bundle = new Bundle();
   	   bundle.putString("guia", "S");
   	   bundle.putString("fromform", "guia"); 
   	   bundle.putString("actualCompany", actualCompany);   
   	   bundle.putString("actualCompName", actualCompName);	   
   	  bundle.putString("emailreg", emailreg);
   	   bundle.putString("actualTipoUser", actualTipoUser);
   	  bundle.putString("adress_Tip", adress_Tip);      	  
   	  bundle.putString("permisos", permisos);
   	  bundle.putString("passwordreg", passwordreg);
   	  
   	  cambiar1.putExtras(bundle);
     	  startActivity(cambiar1);
     	  finish();
     }
   //-----------------------------------------
     public void compra(View view)
     {
    	 // Unlike most steps, compra sends neither permisos nor actualCompName.
    	 Intent cambiar = new Intent(this, Compra_Activity.class);           	        
   	  Bundle bundle = new Bundle();
   	   bundle.putString("guia", "S");  
   	   bundle.putString("fromform", "guia");   	   
   	   bundle.putString("actualCompany", actualCompany);    
   	  bundle.putString("emailreg", emailreg);
   	   bundle.putString("actualTipoUser", actualTipoUser);
   	  bundle.putString("adress_Tip", adress_Tip);
      bundle.putString("passwordreg", passwordreg);   	  
   	  cambiar.putExtras(bundle);
     	  startActivity(cambiar);
     	  finish();
     }
   //-----------------------------------------
     public void cliente(View view)
     {
    	 Intent cambiar = new Intent(this, UserActivity.class);           	        
   	  Bundle bundle = new Bundle();
   	   bundle.putString("guia", "S");   
   	   bundle.putString("fromform", "guia"); 
   	   bundle.putString("actualCompany", actualCompany);    
   	  bundle.putString("emailreg", emailreg);
   	   bundle.putString("actualTipoUser", actualTipoUser);
   	  bundle.putString("adress_Tip", adress_Tip);
   	  bundle.putString("permisos", permisos);
   	  bundle.putString("passwordreg", passwordreg);
   	    	  
   	  cambiar.putExtras(bundle);
     	  startActivity(cambiar);
     	  finish();
     }
   //-----------------------------------------
     public void venta(View view)
     {
    	 // The sales screen additionally gets porc1, and it starts with cupo_Cliente and
    	 // cartera_Cliente set to "0".
    	 Intent cambiar = new Intent(this, BillTablet_Activity_2.class);           	        
   	  Bundle bundle = new Bundle();
   	   bundle.putString("guia", "S"); 
   	   bundle.putString("fromform", "guia");     	   
   	   bundle.putString("actualCompany", actualCompany);   
   	   bundle.putString("actualCompName", actualCompName);	   
   	  bundle.putString("emailreg", emailreg);
   	   bundle.putString("actualTipoUser", actualTipoUser);
   	  bundle.putString("adress_Tip", adress_Tip);
   	  bundle.putString("permisos", permisos);
   	  bundle.putString("porc1", porc1);
   	  bundle.putString("cupo_Cliente", "0");
   	  bundle.putString("cartera_Cliente", "0");
   	  bundle.putString("passwordreg", passwordreg);
   	    	  
   	  cambiar.putExtras(bundle);
     	  startActivity(cambiar);
     	  finish();
     }
   //-----------------------------------------
     public void imprimir(View view)
     {
    	 // Starts the printer registration flow through dialog 2.
    	 showDialog(2);     
     }
   //-----------------------------------------
     public void analizar(View view)
     {
    	 Intent cambiar1 = new Intent(this, ReporteActivity.class);          	        
   	  Bundle bundle = new Bundle();
   	   bundle.putString("guia", "S");  
   	   bundle.putString("fromform", "guia"); 
   	   bundle.putString("actualCompany", actualCompany);  
   	  bundle.putString("emailreg", emailreg);
   	  bundle.putString("permisos", permisos);
   	  bundle.putString("actualTipoUser", actualTipoUser);
   	  bundle.putString("adress_Tip", adress_Tip);
   	  bundle.putString("passwordreg", passwordreg);
   	  
   	  cambiar1.putExtras(bundle);
     	  startActivity(cambiar1);
     	  finish();
     }
   //-----------------------------------------
     public void usuarios(View view)
     {
    	 Intent cambiar = new Intent(this, Activity_vendedores.class);           	        
   	  Bundle bundle = new Bundle();
   	   bundle.putString("guia", "S"); 
   	   bundle.putString("fromform", "guia");   	   
   	   bundle.putString("actualCompany", actualCompany);    
   	  bundle.putString("emailreg", emailreg);
   	   bundle.putString("actualTipoUser", actualTipoUser);
   	  bundle.putString("adress_Tip", adress_Tip);
   	  bundle.putString("permisos", permisos);
   	  bundle.putString("passwordreg", passwordreg);
   	    	  
   	  cambiar.putExtras(bundle);
     	  startActivity(cambiar);
     	  finish();
     }
   //-----------------------------------------
     public void bancos(View view)
     {
    	 Intent cambiar1 = new Intent(this, Activity_bancos.class);           	        
   	  Bundle bundle = new Bundle();
   	   bundle.putString("actualCompany", actualCompany);   
   	   bundle.putString("actualCompName", actualCompName);
   	    bundle.putString("guia", "S");  
   	   bundle.putString("fromform", "guia"); 	   	   
   	  bundle.putString("emailreg", emailreg);
   	   bundle.putString("actualTipoUser", actualTipoUser);
   	  bundle.putString("adress_Tip", adress_Tip);
      bundle.putString("tipo_layout", adress_Tip);   	  
   	  bundle.putString("permisos", permisos);
   	  bundle.putString("passwordreg", passwordreg);
   	  
   	  cambiar1.putExtras(bundle);
     	  startActivity(cambiar1);
     	  finish();
     }
     //-----------------------------------------
     public void cuentas(View view)
     {
    	 Intent cambiar1 = new Intent(this, Activity_cuentas.class);           	        
   	  Bundle bundle = new Bundle();
   	   bundle.putString("actualCompany", actualCompany);  
   	   bundle.putString("actualCompName", actualCompName);
   	  bundle.putString("guia", "S"); 
   	   bundle.putString("fromform", "guia");  	   
   	  bundle.putString("emailreg", emailreg);
   	   bundle.putString("actualTipoUser", actualTipoUser);
   	  bundle.putString("adress_Tip", adress_Tip);
      bundle.putString("tipo_layout", adress_Tip);   	  
   	  bundle.putString("permisos", permisos);
   	  bundle.putString("passwordreg", passwordreg);
   	  cambiar1.putExtras(bundle);
     	  startActivity(cambiar1);
     	  finish();
     }
     //-----------------------------------------------------------
     public void restablecer(View view)
     {
    	 // Asks for confirmation before resetting the guide (dialog 1, the RG operation).
    	 showDialog(1);
     }
   //---------------------------------------------------------
      @Override
 	protected Dialog onCreateDialog(int id) {
 		// showDialog calls this only the first time an id is used and reuses that dialog
 		// afterwards, so each builder below runs once per activity instance. Ids other than 0, 1
 		// and 2 yield null.
 		Dialog dialog = null;
 		switch (id) {
 			case 0:						
 				dialog = crearDialogSelect1();
 				break;																	
 			case 1:						
 				dialog = crearDialogSelect2();
 				break;
 			case 2:						
 				dialog = crearDialogSelect3();
 				break;	
 			default:
 				dialog = null;
 			break;									
 		} 
 		return dialog;
 	}
    //---------------------------------------------------------------
      private void registrarMac(){
    	  // Shows a dialog for editing the printer address (tb_1) and the paper width (tb_2).
    	  // Saving writes the rebuilt record to Registro right away and then starts the IMPF
    	  // server task. The imgbt6 flag is set only if the server answers "-1".
    	  final Dialog dialog = new Dialog(this);						
    	  dialog.setTitle(option105);
    	  dialog.setContentView(R.layout.change_table);				
    	  dialog.show();							
    	  //---------------------------------
    	  final EditText ano_reporte = (EditText) dialog.findViewById(R.id.tb_1); 
    	  final EditText ancho_papel = (EditText) dialog.findViewById(R.id.tb_2); 
    	  
    	  btn_1=(Button)dialog.findViewById(R.id.bt_1);
    	  btn_2=(Button)dialog.findViewById(R.id.bt_2); 
    	  tview_1=(TextView)dialog.findViewById(R.id.tview_1);
    	  tview_1.setText(option105);
    	  tview_2=(TextView)dialog.findViewById(R.id.tview_2);
    	  tview_2.setVisibility(View.VISIBLE);
    	  btn_1.setText(optio7);
    	  //---------------------------------
    	  final int MAX_LENGTH  = 17;
    	  ancho_papel.setVisibility(View.VISIBLE);
    	  // 17 is the length of a colon-separated MAC address. The filter caps the length and the
    	  // save button requires it. Later offsets only stay correct when exactly 17 characters are
    	  // entered.
    	  ano_reporte.setFilters(new InputFilter[] {new InputFilter.LengthFilter(MAX_LENGTH)});
    	  //---------------------------------
    	  ano_reporte.setInputType(InputType.TYPE_CLASS_TEXT);
    	  //------------------------------------------------
    	  if (all_comment.length()>30){
    		  // The prefills and both button handlers exist only when the record is longer than 30
    		  // characters.
    		  ano_reporte.setText(mac);
    		  //------------------------------------------------
    		  if (all_comment.length()>32){
    			  // Characters 32 and 33 of the record hold the paper width. A record of 31 or 32
    			  // characters falls back to "58".
    			  ancho_papel.setText(all_comment.substring(32, 34)) ;
    		  }else{
    			  ancho_papel.setText("58");
    		  }
	    	    btn_1.setOnClickListener(new android.view.View.OnClickListener() {
	    			public void onClick(View v) {
	    				//-----------------------------------------------------------
	    				if (tarea2 != null && tarea2.getStatus() != AsyncTask.Status.FINISHED) return;
	    				// Does nothing while an earlier task is unfinished, because that task
	    				// still reads query and all_comment.
	    				if (ano_reporte.getText().length() != MAX_LENGTH) return;
	    				database = invwizard.getWritableDatabase();
	    				if (database!=null)
	    				{
	    					// This update matches the row whose Account is "S", while act_reg
	    					// later matches on Mail.
	    					String[] args = new String[] {"S"};
	    					ContentValues values = new ContentValues();
	    					if (all_comment.length()>30){
	    						
								// Rebuilds the record as chars 0..1 + address + chars 19..30 + "*"
								// + width + "*" + chars 35 on. With a 17-character address and a
								// 2-character width, the rebuilt part is exactly 35 characters, so
								// the flags and SWB stay at offset 35 where act_reg expects them.
								values.put("Coment",all_comment.substring(0, 2)+ano_reporte.getText().toString()+all_comment.substring(19,31)+"*"+ancho_papel.getText().toString()+"*"+all_comment.substring(35));
								// all_comment is updated in memory as well. act_reg rebuilds
								// Coment from all_comment characters 2 to 34 and would otherwise
								// write the old address and width back.
								all_comment=all_comment.substring(0, 2)+ano_reporte.getText().toString()+all_comment.substring(19,31)+"*"+ancho_papel.getText().toString()+"*"+all_comment.substring(35);
	    					}else{
								// Builds a fresh record from the first character, the address,
								// fixed defaults with width 58, and guia.
								values.put("Coment",all_comment.substring(0, 1)+"*"+mac+"*N*FP_1*FC_1*58*"+guia);
								all_comment=all_comment.substring(0, 1)+"*"+mac+"*N*FP_1*FC_1*58*"+guia;
	    					}    						
	    					
		    				//------------------------------------ 
	    					database.update("Registro",values,"Account=?",args);									
	    				    database.close();
	    				}
	    					//-----------------
		    				query="IMPF";
		    				// query must be set before execute, since doInBackground copies it
		    				// into camp1 on the background thread.
		    				tarea2 = new MiTareaAsincronaDialog();
							tarea2.execute();
	    				//-----------------------------------------------------------	
	    				dialog.cancel();
	    				//------------------------------------------------------------------
	    			}																		    			
	    			});
	    	    
	    	    // Cancel closes the dialog without saving or contacting the server.
	    	    btn_2.setOnClickListener(new android.view.View.OnClickListener() {
	    			public void onClick(View v) {
	    				//------------------------------------------------------------------
	    				dialog.cancel();
	    				//------------------------------------------------------------------
	    			}																		    			
	    			});
    	  }
   }
      //----------------------------------------------------------     
      private Dialog crearDialogSelect1() {
     	 // Confirmation for skipping the guide. On yes, an SG task starts unless one is still
     	 // running, and a successful answer opens MenuActivity.
     	 final AlertDialog.Builder builder = new AlertDialog.Builder(this);
     	 	builder.setMessage(option118);
     	 	builder.setTitle(option117);
     	 	builder.setPositiveButton(option7,
 							new DialogInterface.OnClickListener() {

 								public void onClick(DialogInterface dialog,
 										int id) {
 									dialog.cancel();
 									// The dialog is closed before the guard, so a tap while a task
 									// is running just dismisses it.
 									if (tarea2 != null && tarea2.getStatus() != AsyncTask.Status.FINISHED) return;
 									query="SG";
 									
 									//pDialog bloque
 									pDialog = new ProgressDialog(Guia_inicio.this);
 									pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
 									pDialog.setMessage(optio34);
 									pDialog.setCancelable(false);
 									pDialog.setCanceledOnTouchOutside(false);
 									pDialog.setMax(100);								
 									//pDialog bloque
 									
 									tarea2 = new MiTareaAsincronaDialog();
 									tarea2.execute();
 								}

 							});
     	 	builder.setNegativeButton(msg18,
 							new DialogInterface.OnClickListener() {
 								public void onClick(DialogInterface dialog,
 										int id) {
 									// Cuando se pulsa No.
 									dialog.cancel();						
 								}
 							});
     		return builder.create();
      }
        //-------------------------------------------------	
     private Dialog crearDialogSelect2() {
    	   // Confirmation for resetting the guide. On yes, an RG task starts; on success, act_reg
    	   // clears the step flags in the stored record and limpiardatos clears the images.
    	   final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	   builder.setTitle(lay119);
    	   builder.setMessage(dialog21);
    	   builder.setPositiveButton(option7, new DialogInterface.OnClickListener() {
    		   public void onClick(DialogInterface dialog, int id) {
    			   dialog.cancel();
    			   if (tarea2 != null && tarea2.getStatus() != AsyncTask.Status.FINISHED) return;
    			   query="RG";
					//-----------------
    			   tarea2 = new MiTareaAsincronaDialog();
    			   tarea2.execute();
    		   }

    	   });
    	   builder.setNegativeButton(msg18, new DialogInterface.OnClickListener() {
    		   public void onClick(DialogInterface dialog, int id) {
    			   dialog.cancel();						
    		   }
    	   });
			return builder.create();
           }
        //------------------------------------------
       private Dialog crearDialogSelect3() {
    	   // Confirmation for registering a printer. If Bluetooth is off, the system enable
    	   // request is shown and onActivityResult reopens this dialog on success; otherwise the
    	   // device list opens directly.
    	   final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	   builder.setTitle(dialog22);
    	   builder.setMessage(dialog23);
    	   builder.setPositiveButton(option7,
    			   new DialogInterface.OnClickListener() {
    		   public void onClick(DialogInterface dialog,int id)
    		   {
    			   dialog.cancel();
    			   sincrov="FORMATO";
    			   if(!mService.isBTopen())
    			   {
    				   Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
    				   startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
    				   dialog.cancel();
    			   }
    			   else
    			   {
    				   Intent serverIntent = new Intent(Guia_inicio.this, DeviceListActivity.class);
    				   startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
    			   }				 
    			   //-------------------	
    		   }

    	   });
    	   builder.setNegativeButton(msg18, new DialogInterface.OnClickListener() {
    		   public void onClick(DialogInterface dialog, int id) {
    			   dialog.cancel();						
    		   }
    	   });

    	   return builder.create();

           }
      //--------------------------------------------------
       private void updateGuia(){
      		//-----------------------------------------
           METHOD_NAME = "Cr0096";
          	// Runs on the task's background thread. It calls the Cr0096 operation of the ASMX
          	// service at servhtt + servidor + /service/ServicioRes.asmx, passing the operation
          	// code in camp1, the company in camp2, a fixed key in camp3 and SWB in campS.
          	SOAP_ACTION = servhtt+servidor+"/Cr0096";
          	String NAMESPACE = servhtt+servidor+"/";
          	String URL = servhtt+servidor+"/service/ServicioRes.asmx";
          	SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
          	//-----------------------------------------
          		request.addProperty("camp1",camp1);
          		request.addProperty("camp2",actualCompany);
          		request.addProperty("camp3","YOUR_SERVICE_KEY");
          		request.addProperty("campS",SWB);
          	//------------------------------------------
          		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
          		// 110 selects SOAP 1.1 in ksoap2, and dotNet makes ksoap2 encode the request the
          		// way .NET ASMX services expect.
          		envelope.dotNet = true;	
          		envelope.setOutputSoapObject(request);
          		HttpTransportSE transporte = new HttpTransportSE(URL);
          		 try{									
          	           transporte.call(SOAP_ACTION, envelope);				    
          	           // The response must be a SoapPrimitive, and its text decides the outcome.
          	           SoapPrimitive resultado_xml =(SoapPrimitive)envelope.getResponse();
          	           res = resultado_xml.toString();
          	         // SG and RG succeed on "1" or "-1"; IMPF succeeds only on "-1". On success,
          	         // query gets the code with a trailing 1 (IMPF becomes IMPF1), which
          	         // onPostExecute tests. On any other answer, query keeps its request value and
          	         // the screen shows nothing.
          	         if ("SG".equalsIgnoreCase(camp1) && ("-1".equalsIgnoreCase(res) || "1".equalsIgnoreCase(res))){
          	        	query="SG1";
          	        }else if ("RG".equalsIgnoreCase(camp1) && ("-1".equalsIgnoreCase(res) || "1".equalsIgnoreCase(res))){
          	        	// act_reg reads query, so query has to be changed to RG1 or IMPF1 before
          	        	// act_reg is called.
          	        	query="RG1";
          	        	//-----------------------------------------					
          	        	act_reg();
          	        }else if ("IMPF".equalsIgnoreCase(camp1) && "-1".equalsIgnoreCase(res) ){
          	        	query="IMPF1";   
          	        	//-------------------
          	        	act_reg();
          	        } 
          		} catch (Exception e) {
          			// Any exception from the call, the cast or act_reg is only logged. If it
          			// happens before query is changed, onPostExecute does nothing.
          			Log.i("donlogi", "pasa5_"+e);
          			}
      }
       //---------------------------------------------
       private void act_reg(){
       	// Builds the new 16-character flag slice from guia. For RG1 it keeps indices 0, 10, 11 and
       	// 13 to 15 and zeros indices 1 to 9 and 12, which are exactly the ten flags ponerchk
       	// shows. For example, "0111111111111234" becomes "0000000000110234".
       	if ("RG1".equalsIgnoreCase(query)){
       		newName=guia.substring(0,1)+"000000000"+guia.substring(10,12)+"0"+guia.substring(13, 16);
       	}else if ("IMPF1".equalsIgnoreCase(query)){
       		// For IMPF1, only index 5, the flag shown on imgbt6, becomes "1". For example,
       		// "0000000000110234" becomes "0000010000110234".
       		newName=guia.substring(0,5)+"1"+guia.substring(6, 16);
       	}     	
       //------------------------------------------------------
       database = invwizard.getWritableDatabase();
		if (database!=null)
		{
			// Updates the row whose Mail equals emailreg, setting Company as well as Coment.
			String[] args = new String[] {emailreg};
			ContentValues values = new ContentValues();
			//------------------------------------- 
			values.put("Company",actualCompany);   
			//------------------------------------------------
			if (!"".equalsIgnoreCase(all_comment)){
				// The stored record keeps character 0, writes "*" at index 1, keeps indices 2 to
				// 34, and puts newName at 35; anything the record had past index 50 is dropped.
				// With an empty all_comment, only Company changes.
				values.put("Coment",all_comment.substring(0, 1)+"*"+all_comment.substring(2, 35)+newName);
			}
			//------------------------------------------------  										
			database.update("Registro",values,"Mail=?",args);									
			database.close();	
		}
       }
       //------------------------------
       private void limpiardatos(){
    	   // Shows every step as unchecked after a successful reset, matching the zeroed flags
    	   // that act_reg stored.
    	   imgbt1.setBackgroundResource(R.drawable.check0);
    	   imgbt2.setBackgroundResource(R.drawable.check0);
    	   imgbt3.setBackgroundResource(R.drawable.check0);
    	   imgbt4.setBackgroundResource(R.drawable.check0);
    	   imgbt5.setBackgroundResource(R.drawable.check0);
    	   imgbt6.setBackgroundResource(R.drawable.check0);
    	   imgbt7.setBackgroundResource(R.drawable.check0);
    	   imgbt8.setBackgroundResource(R.drawable.check0);
    	   imgbt9.setBackgroundResource(R.drawable.check0);
    	   imgbt10.setBackgroundResource(R.drawable.check0);
       }
       //--------------------------------------------
   private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> {
		public void reconteo(){
			publishProgress(contador23);
			}
	

		/**
		 * Copies the requested operation from query into camp1 before calling updateGuia, because
		 * updateGuia overwrites query with its result code while still needing the request. The
		 * return value is always true; onPostExecute decides by query instead.
		 */
		@Override
		protected Boolean doInBackground(Void... arg0) {								
			reconteo();
			if ("SG".equalsIgnoreCase(query)) {
				camp1="SG";
			}else if ("RG".equalsIgnoreCase(query)) {
				camp1="RG";
			}else if ("IMPF".equalsIgnoreCase(query)) {
				camp1="IMPF";		
			}	
			//--------------------------------------------------
			updateGuia();
			return true;
		}
		//---------------------------------------------
		protected void onProgressUpdate(Integer... values) {
			//--------------------------------------------------	
		}
		//--------------------------------------------------
		protected void onPostExecute(Boolean result) {						
			// Runs on the UI thread after updateGuia. query holds SG1, RG1 or IMPF1 here only if
			// the server accepted the request.
			if ("SG1".equalsIgnoreCase(query)) {
				Toast.makeText(getApplicationContext(),option122, Toast.LENGTH_LONG).show();
				// A skipped guide goes on to MenuActivity with the full session, sinc "222222" and
				// the current guia slice.
				Intent cambiar = new Intent(Guia_inicio.this, MenuActivity.class);           
		  		  Bundle bundle = new Bundle();
		          		  bundle.putString("actualTipoUser", actualTipoUser);
		          		  bundle.putString("actualCompany", actualCompany);   
		          		  bundle.putString("actualCompName", actualCompName);
		          		  bundle.putString("actualDiasV", actualDiasV);
		          		  bundle.putString("actualUserName", actualUserName);
		          		  bundle.putString("actualUltFecha", actualUltFecha);
		          		  bundle.putString("permisos", permisos);
		          		  bundle.putString("sinc", "222222");
		          		  bundle.putString("emailreg", emailreg);
		          		  bundle.putString("adress_Tip", adress_Tip);
		          		  bundle.putString("porc1", porc1);
		          		  bundle.putString("porc2", porc2);
		          		  bundle.putString("guia", guia);	
		          	  cambiar.putExtras(bundle);	 
			          	  startActivity(cambiar);
			}else if ("RG1".equalsIgnoreCase(query)) {
				//------------------------ 
				limpiardatos();
				Toast.makeText(getApplicationContext(),option123, Toast.LENGTH_LONG).show();			          
			}else if ("IMPF1".equalsIgnoreCase(query)) {
				//-----------------------
				Toast.makeText(getApplicationContext(),regDevice, Toast.LENGTH_LONG).show();
				// Matches the flag that act_reg just stored at index 5 of the slice.
				imgbt6.setBackgroundResource(R.drawable.check);			          
			}			      	
		}
		//-----------------------------------
	@Override
	protected void onPreExecute() {}
   }
   //-----------------------------------------------

//------------------------------------------------------
 private final Handler mHandler = new Handler(){
	   // Receives status messages from BluetoothService on the UI thread. With what 1, the state
	   // is in arg1: 3 shows a success toast, while 2, 0 and 1 are only logged. What 5 and 6 show
	   // toasts for a lost connection and a failed attempt; other codes are ignored.
	   @Override
	   public void handleMessage(Message msg) {
		
	        switch(msg.what){
	        case 1:
	     	    // Cambio de estado de la conexion
	     	    switch(msg.arg1){
	     	    case 3:
	     	    	Toast.makeText(getApplicationContext(), "Connect successful", Toast.LENGTH_SHORT).show();
	     	        break;
	     	    case 2:
	     	    	Log.d("", ".....");
	     	        break;
	     	    case 0:
	     	    case 1:
	     	    	Log.d("hhh", "hhh.....");
	     	        break;
	     	    } 
	     	    break;
	        case 5:
	            Toast.makeText(getApplicationContext(), "Device connection was lost", Toast.LENGTH_SHORT).show();
	            break;
	        case 6:
	            Toast.makeText(getApplicationContext(), "Unable to connect device", Toast.LENGTH_SHORT).show();
	            break;
	        }
	        
	   };
	};
	//--------------------------------------
	
    @Override
   	public boolean onKeyDown(int keyCode, KeyEvent event) {
   		// Back returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so activities above an
   		// existing MainActivity are closed. The return is marked with fromform and first both set
   		// to "N".
   		if(keyCode == KeyEvent.KEYCODE_BACK) { 
   			Intent intent = new Intent(this, MainActivity.class);
   	         intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	         
   	         Bundle bundle = new Bundle();  
   	         bundle.putString("fromform", "N");
   	         bundle.putString("first", "N");
   	         intent.putExtras(bundle);
   	         startActivity(intent);
   	         finish();   		
   		} 
   		// false is returned for every key, back included, so the event is reported as not handled.
   		return false;

   	}	
    //-------------------------------------------------------------------   
}
