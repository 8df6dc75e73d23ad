/*
 * Lets the user build a list of product quantity lines for the current company in a local SQLite
 * table, edit or delete them, and then send them all to a SOAP web service in one call. On each
 * start it binds the views, reads the server settings and company data, applies any product passed
 * in the launching intent and reloads the list from the AjusteDet table. Adding, editing, deleting
 * and clearing each write to that table and then call ponerproductos to rebuild the list, which
 * keeps the screen in step with the stored rows. Saving and the help-video option share one
 * AsyncTask whose branch is chosen by query_No, and whose progress dialog is driven by contador23
 * and msgboxfinal. After a successful save the reply's number is shown and the company's rows are
 * deleted.
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Ajuste_Activity extends Activity {

	private Button btn_getin;
	ImageButton btn_select;
	ImageButton btn_charge;
	EditText text_DescIni;
	TextView tview_dcto;
	EditText text_obsev;
	EditText text_cant;
	
	SqllocalConjunto invwizard;
	ListView lista;
	
	String lay122, lay230, actualCompany, actualCompName, all_comment, dialSel;
	/**
	 * code_Prod holds the product code for the next line, or the code of the tapped row; the empty
	 * string means none is chosen, which blocks adding a line.
	 */
	String code_Prod = "", code_Compra, msg12, msg13, msg15, msgLay17, msg17, msgb191;
	String optio3, optio6, adress_Tip, msg18, msg19, cantProedi, nomProedi;
	String res, msg23, msg31, emailreg, passwordreg, fromform, cadenaDetFra;
	/**
	 * query_No picks the task branch: "facturar" sends the lines, and any other value (set to
	 * "vervideo") fetches the video link.
	 */
	String query_No, msgb186, observ, msg49, opti74, save_apor, VideoNo, layout3;
	/**
	 * respQuery carries the save result to onPostExecute: "S" on success, "N" on failure, and it
	 * stays empty after the video branch. servhtt is the scheme prefix placed before servidor in
	 * every service address.
	 */
	String respQuery, servidor, servhtt = "http://", msgboxfinal, consecut, consecutSyst, SWB;
	
	/**
	 * Progress value published to the dialog; it is set to 10 or 50 before each service call and
	 * never reset, so a new run first shows the value left by the previous one.
	 */
	int contador23 = 0;
	
	/**
	 * Menu.FIRST is 1, so the action bar's showDialog(MNU_OPC1) opens dialog id 1, the menu built
	 * by crearDialogMenu.
	 */
	private static final int MNU_OPC1 = Menu.FIRST;
	private static final int MNU_OPC2 = Menu.FIRST+1;
	
	SQLiteDatabase database;
	
	String option4, option5, optio33, optio38, optio40, titulo1, pagweb;
	EditText et_cantidad, et_precio;
	TextView tview_1;
	
	private MiTareaAsincronaDialog tarea2;
	private ProgressDialog pDialog;
	
	/**
	 * Rows shown in the list; they are rebuilt from the database by ponerproductos rather than
	 * edited in place.
	 */
	List<Class1> productosList = new ArrayList<Class1>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ajuste);
		Resources res = getResources(); 
		
		// All texts are read once here; the dialogs, toasts and service calls below use these
		// copies.
		titulo1          = String.format(res.getString(R.string.Ajust));
		pagweb     		 = res.getString(R.string.descweb);
	    optio3           = String.format(res.getString(R.string.option3));
	    optio6           = String.format(res.getString(R.string.option6));
	    optio33          = String.format(res.getString(R.string.option33));
	    optio38          = String.format(res.getString(R.string.option38));
	    optio40          = String.format(res.getString(R.string.option40));
	    msg12            = String.format(res.getString(R.string.msgb12));
	    msg13            = String.format(res.getString(R.string.msgb42));
	    msg15            = String.format(res.getString(R.string.dialog15));
	    msgLay17         = String.format(res.getString(R.string.layout17));
	    msg17            = String.format(res.getString(R.string.save));
	    msg18            = String.format(res.getString(R.string.msgb18));
	    msg19            = String.format(res.getString(R.string.msgb19));
	    msg23            = String.format(res.getString(R.string.msgb23));
	    msg31            = String.format(res.getString(R.string.msgb31));
	    msg49            = String.format(res.getString(R.string.lay49));
	    opti74           = String.format(res.getString(R.string.option74));
	    save_apor        = String.format(res.getString(R.string.save));
	    dialSel          = String.format(res.getString(R.string.dialog1));
	    VideoNo          = String.format(res.getString(R.string.videoajuste));
	    layout3          = String.format(res.getString(R.string.layout3));
		lay122           = String.format(res.getString(R.string.lay122));
	    lay230           = String.format(res.getString(R.string.lay230));
	    msgb186          = String.format(res.getString(R.string.msgb186));
		option4          = String.format(res.getString(R.string.option4));
		option5          = String.format(res.getString(R.string.option5));
		msgb191          = String.format(res.getString(R.string.msgb191));				
		
		// The home action opens the pagweb address in a viewer; the added action shows the same
		// choices as the options menu, as a dialog.
		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setHomeAction(new ActionBar.Action() {
			@Override
			public void performAction(View view) { 	
				Uri uri = Uri.parse(pagweb);
          	    startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
			 @Override
	         public int getDrawable() { 		
	         return R.drawable.ic_launcher2; 	}
	     });							
		
		actionBar.addAction(new ActionBar.Action() {
			@Override
			public void performAction(View view) {
				showDialog(MNU_OPC1);		
			}
			@Override
			public int getDrawable() {			
				return R.drawable.click_settings2;
			}
		});		
		
		actionBar.setTitle("POS Mobile   " + titulo1);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		
		// Each data method below opens its own connection from this helper and closes it when
		// done, so no connection is held between calls; the one opened here is closed at once.
		invwizard = new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
		 
		database = invwizard.getWritableDatabase();
		if(database!= null) {		
			database.close();
		}	
		
		// Views must be bound before traerdatos writes into text_DescIni and before ponerproductos
		// sets the adapter. Because this runs on every start, the launching intent's product is
		// applied again each time the screen comes back to the foreground.
		obtenerComponentes();
		setSelectItemListenerListView();
		setButtonsListeners();
		verificar_server();
		traerdatos();
	}
	
	/**
	 * Splits the server record on ¬ with any whitespace around it removed; field 5 is the host,
	 * field 6 the scheme prefix, and characters 48 to 50 of field 4 become SWB, sent as campS on
	 * every service call. The record needs at least seven fields and field 4 at least 51
	 * characters, otherwise get or substring throws.
	 */
	public void verificar_server(){
		String results = Metodos.verificarServer(getApplicationContext());
		List<String> items = Arrays.asList(results.split("\\s*\u00ac\\s*"));
		servidor = items.get(5);
		servhtt  = items.get(6);
		all_comment = items.get(4);
		SWB = all_comment.substring(48,51);
	}

	@Override
	public void onStop() {	
		super.onStop();
	}

	/**
	 * Loads the company for the stored login: field 0 is the key that filters every table query
	 * and service call, field 6 its name. It then reads the launching intent's extras, which it
	 * expects to be present.
	 */
	private void traerdatos() {
		
		SharedPreferences retrieve = getApplicationContext().getSharedPreferences("Variables", MODE_PRIVATE);
		emailreg		= retrieve.getString("emailreg", "");	
		passwordreg		= retrieve.getString("passwordreg", "");
		String results = Metodos.datosCompany(getApplicationContext(), emailreg, 
				passwordreg);
		List<String> items = Arrays.asList(results.split("\\s*\u00ac\\s*"));
		actualCompany = items.get(0);
		actualCompName = items.get(6);
		
		Bundle bundle = getIntent().getExtras();
		fromform    = bundle.getString("fromform"); 
		adress_Tip  = bundle.getString("adress_Tip");
		
		// Only a launch with fromform "listProduct" (any case) carries a chosen product; its
		// description and code prefill the next line.
		if ("listProduct".equalsIgnoreCase(fromform))
			{			   
			   String Des_Prod = bundle.getString("text_DescIni"); 
			   code_Prod   = bundle.getString("code_Prod"); 
			   text_DescIni.setText(Des_Prod);
			   code_Compra   = bundle.getString("code_Compra"); 
			   } 
		
		ponerproductos();
	}
	
    private void setButtonsListeners() {
    	
    	btn_getin.setOnClickListener(new View.OnClickListener() 
        {     	
      	    public void onClick(View view) 
      	    { 			    
      	       	// Saving is refused while the list is empty, so a save started here always has at
      	       	// least one stored row to send.
      	       	if (lista.getCount() == 0) {
      	       		Toast toast =Toast.makeText(getApplicationContext(), lay230, Toast.LENGTH_LONG); 
      	       		toast.show(); }
      	    	else {
      	    		showDialog(0);}
      	     }
        });
      	
    	btn_select.setOnClickListener(new View.OnClickListener() 
        {   	
      	   public void onClick(View view) 
      	   { 			    
      		 // Passes the company and the typed text as the search start; this screen then
      		 // finishes, so a chosen product can only come back through a new launch, read by
      		 // traerdatos.
      		 Intent i = new Intent(Ajuste_Activity.this, Activity_list5.class);	
        	 Bundle b = new Bundle();
        	 b.putString("actualCompany", actualCompany);
        	 b.putString("actualCompName", actualCompName);
        	 b.putString("textIni", text_DescIni.getText().toString());
        	 b.putString("titrepor", "Ajuste_1");
        	 b.putString("emailreg", emailreg);
        	 i.putExtras(b);
        	 startActivity(i); 			
        	 Ajuste_Activity.this.finish();
      		 
      	    
      	   }
        });
      	
    	btn_charge.setOnClickListener(new View.OnClickListener() 
        {    	
      	     public void onClick(View view) 
      	     { 			    	    	    
      	    	 // Three checks in order: a description, a product code, which typing does not
      	    	 // set, and a quantity; a description typed by hand with no product picked fails
      	    	 // the second check with the same message.
      	    	 if ("".equalsIgnoreCase(text_DescIni.getText().toString()))
      	    		 {
        	         Toast toast =Toast.makeText(getApplicationContext(), msg12, Toast.LENGTH_LONG);      		 
      	    	     toast.show();	}
      	    	 else
      	    		 {  
      	    		if ("".equalsIgnoreCase(code_Prod))
   	       		     {
   	       		      Toast toast =Toast.makeText(getApplicationContext(), msg12, Toast.LENGTH_LONG); 
   	       		      toast.show();
   	       		     }  
   	       		    
   	       		    else 
   	       		     {
   	       		    	   if ("".equalsIgnoreCase(text_cant.getText().toString()))
   	       		    	   {
   	       		    		Toast toast =Toast.makeText(getApplicationContext(), msg23, Toast.LENGTH_LONG);
   	       		    		toast.show();
   	       		    	   }
   	       		    	   else 
   	       		    	   {
   	       		    	    // Saves first, then reloads the list from the table, then clears the
   	       		    	    // entry fields; the observation field is left as it is, so it carries
   	       		    	    // over to the next line.
   	       		    	    grabarsqllite();
		      	    	    ponerproductos();
		      	    	    text_cant.setText("");
		      	    	    text_DescIni.setText("");
		      	    	    code_Prod = "";
		      	    	    InputMethodManager inputManager = (InputMethodManager)
		      	    	    getSystemService(Context.INPUT_METHOD_SERVICE);
		    	    	    inputManager.hideSoftInputFromWindow(text_cant.getWindowToken(), 0);
	      	    	    }
   	       		    } 
      	    		}  	    	 		   			   
      	    }
    });
	  	
    }
	
	/**
	 * Rebuilds productosList from every stored row of the current company and sets a fresh adapter
	 * even when there are none, so an emptied table shows an empty list. Quantity is read as a
	 * double: a stored "5" appears as layout3 + ":5.0" in the label and as "5.0" in the separate
	 * text.
	 */
	private void ponerproductos() {
	
		productosList.clear();
		database = invwizard.getWritableDatabase();
		
		if(database!= null)
			{
			 Cursor c = database.rawQuery("Select DOCUMENT, DESCR, PRICE, CANT, Observ "
					 +  " From AjusteDet Where Company =? " , new String[] {actualCompany});
			 
			 DecimalFormatSymbols sym = new DecimalFormatSymbols();
			 sym.setDecimalSeparator('.');
			 sym.setGroupingSeparator(',');
			 DecimalFormat df = new DecimalFormat("##,##0.##", sym);
			 df.setGroupingSize(3);
			 
			 if (c.moveToFirst()) 
		     	{
				 do {					
					productosList.add(new Class1( c.getString(1) , layout3+":"+c.getDouble(3),
							""+c.getDouble(3),c.getString(0),"ajuste"));  
			      } while(c.moveToNext());
		     	  	AdaptadorList16 adapter = new AdaptadorList16(this, productosList);
			     	lista.setAdapter(adapter);	 	    					
		     	}
          else
	          {
        	 	AdaptadorList16 adapter = new AdaptadorList16(this, productosList);
			    lista.setAdapter(adapter);	 
	          }
			 c.close();
			 database.close();		
			}		
	}	
		
	
	/**
	 * Appends one row for the current company; the quantity is stored as the typed text and the
	 * price always as "0". Adding the same product twice creates two rows with the same DOCUMENT.
	 */
	private void grabarsqllite() {
		database = invwizard.getWritableDatabase();
		if(database!= null)
			 {	  
			   ContentValues values = new ContentValues();
     		   values.put("Company", actualCompany); 
     		   values.put("DOCUMENT", code_Prod);     		 
     		   values.put("DESCR",   text_DescIni.getText().toString());
     		   values.put("PRICE", 	"0");
		 	   values.put("CANT",	 text_cant.getText().toString());     
		 	   if ("".equalsIgnoreCase(text_obsev.getText().toString()))
		 	   { values.put("Observ", "");} 
		 	   else 
		 	   { values.put("Observ", text_obsev.getText().toString());} 
		 		 	  
     	       database.insert("AjusteDet", null, values);    
     	       
		       database.close();
			  }
	} 	
	
	/**
	 * Deletes every stored row of the current company, clears the entry fields and code_Prod, and
	 * reloads the now empty list. Used by both menus and after a successful save.
	 */
	private void limpiardatos() {	
		
		database = invwizard.getWritableDatabase();
		if(database!=null)
			{
			 database.delete("AjusteDet", "Company=?", new String[]{actualCompany});
		     database.close();      	
			}
	    productosList.clear();
	    
	    text_DescIni.setText("");
	    text_cant.setText("");
	    text_obsev.setText("");
	    code_Prod = ""; 
	    
	    text_DescIni.requestFocus();
	    ponerproductos();
	}	
	
	
	/**
	 * Must run before any method that reads or writes these views.
	 */
	private void obtenerComponentes() {
		btn_getin        = (Button) findViewById(R.id.bt_1);
		btn_select       = (ImageButton) findViewById(R.id.bt_4);
		btn_charge       = (ImageButton) findViewById(R.id.bt_6);
		tview_dcto       = (TextView) findViewById(R.id.tview_5);
		text_DescIni     = (EditText) findViewById(R.id.tb_5);
		text_obsev       = (EditText) findViewById(R.id.tb_2);
		text_cant        = (EditText) findViewById(R.id.tb_6);
		lista = (ListView) findViewById(R.id.lista);
	}
	
	/**
	 * Ids: 0 asks whether to save, 1 is the general menu, 2 edits or deletes the tapped row; any
	 * other id returns null. showDialog builds each id once and reuses it, so the item arrays are
	 * fixed at first use, while row values such as code_Prod are read from fields at click time.
	 */
	@ Override
	protected Dialog onCreateDialog(int id) { 
		
		Dialog dialog = null; 
		switch(id) {			
		case 0:	dialog= crearDialogSelect1(); break;		
		case 1:	dialog= crearDialogMenu(); break;
		case 2:	dialog= crearDialogModificar(); break;
		}	 
		
		return dialog;
	}
	 
 private Dialog crearDialogModificar()
 {		 
     final String[] items= {
    	    option4,
    	    option5};		
    
    AlertDialog.Builder builder = new AlertDialog.Builder(this);		
    builder.setTitle(dialSel); 		
    builder.setItems(items, new DialogInterface.OnClickListener()  {   			
    	 public void onClick(DialogInterface dialog, int item) { 				
    		 String opcion = items[item];	
    		 
    		 // Edit opens a small dialog prefilled with the tapped row's quantity and name, with
    		 // the price field hidden.
    		 if (option4.equalsIgnoreCase(opcion)) 
	    		{		
	    		final Dialog dialog1 = new Dialog(Ajuste_Activity.this);
	    		dialog1.setTitle("            "+option4+"            ");
	    		dialog1.setContentView(R.layout.dialog_edit_item_fac);
	    		dialog1.show();
	    		
	    		et_cantidad = (EditText) dialog1.findViewById(R.id.et_cantidad);
	    		et_precio   = (EditText) dialog1.findViewById(R.id.et_precio);	 
	    		et_cantidad.setText(cantProedi);  
	    		et_precio.setVisibility(View.GONE);
	    		tview_1 = (TextView) dialog1.findViewById(R.id.tview_1);	
	    		tview_1.setText(nomProedi);
	    		
	    		Button dialogButton1 = (Button) dialog1.findViewById(R.id.bt_1);	
	    		Button dialogButton2 = (Button) dialog1.findViewById(R.id.bt_2);	
	    		dialogButton1.setOnClickListener(new View.OnClickListener() {					
	    			@Override						
	    			public void onClick(View v) { 
	    				
	    			   // An empty quantity is refused; otherwise CANT is updated on every row
	    			   // matching the tapped code and company, so duplicate lines of one product
	    			   // all take the new quantity.
	    			   if ("".equalsIgnoreCase(et_cantidad.getText().toString())) 
	    			   {
	    			    Toast toast = Toast.makeText(getApplicationContext(), msgb191, Toast.LENGTH_LONG);							
			            toast.show();	
	    			   }
	    			   else
	    			   {
	    				database = invwizard.getWritableDatabase();
				        if(database!= null)
				           {
				    	   String[] iditem = {code_Prod,actualCompany};
				    	   
						   ContentValues values = new ContentValues();
				       		values.put("CANT", et_cantidad.getText().toString()); 
				 		    database.update("AjusteDet", values, "DOCUMENT=? AND Company=?", iditem);	
				 		    database.close();
				 		    ponerproductos();
				 			dialog1.dismiss();
					       } 
	    			   }
				      
	    				}							 					
	    			});
							
	    		dialogButton2.setOnClickListener(new View.OnClickListener() {						
	    			@Override						
	    			public void onClick(View v) { 							
	    				
	    				dialog1.cancel();	    					
	    				}							 					
	    			});    		
	    		  	
				}
    		 else 
 	    	   {
 	    	   // Delete removes every row with the tapped code for this company, duplicates
 	    	   // included, then reloads the list.
 	    	   if (option5.equalsIgnoreCase(opcion))
 	    		{		
 	    	   database = invwizard.getWritableDatabase();
		       if(database!= null)
		           {
		    	   String[] iditem = {code_Prod,actualCompany};
 		           database.delete("AjusteDet", "DOCUMENT=? AND Company=?", iditem);	
					database.close();
				    ponerproductos();
		           }
 	    		}	
 	    	   }
    	 }		 			});
    return builder.create();	
	}	
 
 private Dialog crearDialogMenu()
	 {		 
	     final String[] items= {
	    	    optio3,
	    	    msg49,
	    	    optio6};		
	    
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);		
	    builder.setTitle(dialSel); 		
	    builder.setItems(items, new DialogInterface.OnClickListener()  {   			
	    	 public void onClick(DialogInterface dialog, int item) { 				
	    		 String opcion = items[item];	
	    		 
	    		 // optio3 clears all lines, msg49 fetches and opens the help video, and any other
	    		 // choice only closes the menu.
	    		 if (optio3.equalsIgnoreCase(opcion)) 
		    		{	
		    		 dialog.cancel();
		    		 limpiardatos();		    		 
		    		} 
                 else
	    		 { if (msg49.equalsIgnoreCase(opcion)) 
	    		  {	dialog.cancel();	    			
	    			// query_No must be set before execute, because doInBackground reads it to
	    			// choose the branch.
	    			query_No = "vervideo";					
			        pDialog = new ProgressDialog(Ajuste_Activity.this);
			        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			        pDialog.setMessage("Procesando...");
			        pDialog.setCancelable(false);
			        pDialog.setCanceledOnTouchOutside(false);
			        pDialog.setMax(100);
			        tarea2 = new MiTareaAsincronaDialog();
			        tarea2.execute();	 
	    		  }
	    		 else  dialog.cancel();
	    		 } 		    		 
	    		 } 				
	    	 				});
	    return builder.create();	
		}	
	
   private Dialog crearDialogSelect1()
   {		 
       final String[] items= { msg17,    msg18 };		
	   
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);		
	    builder.setTitle(save_apor); 		
	    builder.setItems(items, new DialogInterface.OnClickListener()  {   			
	    	 public void onClick(DialogInterface dialog, int item) {  				
	    		 String opcion = items[item];	
	    		 
	    		 // msg17 sends the lines with a horizontal bar, so the 10 set before the call
	    		 // shows as progress; msg18 only closes the dialog.
	    		 if (msg17.equalsIgnoreCase(opcion)) 
		    		{	
		    		   dialog.cancel();	
		    		   query_No = "facturar";
		    		   pDialog = new ProgressDialog(Ajuste_Activity.this);
		    		   pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		    		   pDialog.setMessage("Processing...");
		    		   pDialog.setCancelable(false);
		    		   pDialog.setCanceledOnTouchOutside(false);
		    		   pDialog.setMax(100);
		    		   tarea2 = new MiTareaAsincronaDialog();
		    		   tarea2.execute();			    	
		    		} 			    
	    		 else 
		    		{	
	    		 if (msg18.equalsIgnoreCase(opcion))  dialog.cancel();
		    		} 		    
	    		 } 				
	    	 				});
	    return builder.create();	
		}	
	
   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
	  	
	   menu.add(0, MNU_OPC1, 0, optio3).setIcon(R.drawable.ccleaner);
	   menu.add(0, MNU_OPC2, 0, msg49).setIcon(R.drawable.youtube);
    return true;  
   }
   
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {   
      	
    switch (item.getItemId()) {        
    	   
    // Same actions as the menu dialog: clear all lines, or fetch the video.
    case MNU_OPC1:
    	 limpiardatos();
      break;    
      
    case MNU_OPC2:
	    query_No = "vervideo";					
        pDialog = new ProgressDialog(this);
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
	 * Runs one service call off the main thread; onPreExecute and onProgressUpdate use pDialog, so
	 * each caller creates pDialog before execute.
	 */
	private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> 
  	{
  	    @Override
  	    protected Boolean doInBackground(Void... params) {
			   
  	    	
  	    	  // Publishes the value left by the last run before any work; respQuery is then
  	    	  // emptied so an earlier save result is not reported again.
  	    	  reconteo();
  	    	  respQuery = "";
	 		  if (query_No.equals("facturar"))
	 			{grabarajuste();}		
	 		  else
		 		{vervideo();}
			  // Always returns true, so onPostExecute always acts on respQuery whatever happened
			  // during the call.
			  return true;   		 
  	    }	
  	    
		 public void reconteo() {		   		   			
			   publishProgress(contador23);
		 }
  	    
		 /**
		  * Asks method Cr0033 for the video named by VideoNo and opens the returned text as a URI;
		  * on any error it only logs, leaving respQuery empty so no toast follows.
		  */
		 public void vervideo() {

				String NAMESPACE 			= servhtt+servidor+"/"; 	
      			String URL 					= servhtt+servidor+"/service/ServicioRes.asmx";
      			String SOAP_ACTION_startMyTask 	= servhtt+servidor+"/Cr0033";
      			String METHOD_startMyTask 		= "Cr0033"; 
      			
      		SoapObject request = new SoapObject(NAMESPACE, METHOD_startMyTask);
        		
        		request.addProperty("camp1",VideoNo);        
            	request.addProperty("camp2","YOUR_SERVICE_KEY");
 				request.addProperty("campS",SWB);
        	    
 				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);    
   				envelope.dotNet = true;
   				envelope.setOutputSoapObject(request);
  			  	HttpTransportSE transporte = new HttpTransportSE(URL);
  
	  			// Progress is reported at 50 with the opti74 text before the blocking call.
	  			contador23 = 50;
	  		    msgboxfinal = opti74;
	  		    reconteo();        			        				 

  			  	try
    		 	{ 
    				transporte.call(SOAP_ACTION_startMyTask, envelope);
    				SoapPrimitive resultado_xml =(SoapPrimitive)envelope.getResponse();
    				String vthe_last_one = resultado_xml.toString();				

    				// The reply text must parse as a URI that an installed app can view; a failed
    				// startActivity is caught by the same handler below.
    				Uri uri = Uri.parse(vthe_last_one);
              	    startActivity(new Intent(Intent.ACTION_VIEW, uri));   				
    				
    		    }
		    	catch (Exception e)
		 	   {	
		    	Log.i("error", "error consiguiendo nombre del video");
		 	   }	
  			  	
		 }			
	    
		/**
		 * Builds the line string first, then sends company, observation, login email, lines and
		 * SWB to Cr0163.
		 */
		private void grabarajuste() {
	    	construirString();    	    
	    	  
    		   String NAMESPACE  				= servhtt+servidor+"/";
    		   String URL 							= servhtt+servidor+"/service/ServicioRes.asmx";
    		   String SOAP_ACTION_startMyTask 		= servhtt+servidor+"/Cr0163";
    		   String METHOD_startMyTask 			= "Cr0163";
    		   
    		SoapObject request = new SoapObject(NAMESPACE, METHOD_startMyTask);
  	    	
    		request.addProperty("camp2",actualCompany);
    		if ("".equalsIgnoreCase(text_obsev.getText().toString()))
    		    {request.addProperty("camp3","");}
    		else 
    			{request.addProperty("camp3",text_obsev.getText().toString());  }
 			request.addProperty("camp4",emailreg); 
 		    request.addProperty("camp5","YOUR_SERVICE_KEY");
      	    request.addProperty("campFinal",cadenaDetFra);  
      	    request.addProperty("campS",SWB);
            
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    		envelope.dotNet = true;
    		envelope.setOutputSoapObject(request);
  			HttpTransportSE transporte = new HttpTransportSE(URL);           
  			
  			 contador23 = 10;
   			 msgboxfinal = "Grabando ajuste";
   			 reconteo();   
  			
           	 try
             {  
               transporte.call(SOAP_ACTION_startMyTask, envelope);
               SoapObject response = (SoapObject)envelope.getResponse();  				      		             
 				// The reply's first property must be an object whose second property holds the
 				// assigned number; an empty number, or any exception, including a reply of another
 				// shape, sets "N".
 				SoapObject z5 = (SoapObject) response.getProperty(0);         		              

    				if( "".equalsIgnoreCase(z5.getProperty(1).toString()))
    					 {
    					  respQuery = "N";	
    					 }
    				else {
    					 consecut = z5.getProperty(1).toString();
    					 respQuery = "S";
    					 }             			  			             
             }
            catch (Exception e)
            {
           	  	respQuery = "N";
           	  	Log.i("error", "error grabando ajuste"+e);
            }  	
		}	    
		    
		
		/**
		 * Serialises the company's rows as "1~" followed, for each row, by the trimmed code, ¬,
		 * the quantity as a double, ¬, the next counter value and ~, and ends with ¤¤ and the row
		 * count. For rows A with 3 and B with 2 this gives "1~A¬3.0¬2~B¬2.0¬3~¤¤2": con goes 1, 2,
		 * 3 and con-1 is 2.
		 */
		private void construirString() {
			int con=1;
	    	database = invwizard.getWritableDatabase();
		    String[] iditem = {actualCompany};
			 if(database!= null)
			 {
			 Cursor c = database.rawQuery("Select DOCUMENT, DESCR, PRICE, CANT, Observ "
					 +  " From AjusteDet Where Company =?" , iditem);
			 if (c.moveToFirst()) 
		     	{
			 // The string restarts only when at least one row exists.
			 cadenaDetFra = "1~";
			 
					do {
						 cadenaDetFra = cadenaDetFra  +    c.getString(0).toString().trim()+"¬"+
					                                       c.getDouble(3) + "¬"+
					                                       (++con)+"~";					
			        } while(c.moveToNext());	     
		     	 }
			 c.close();
			 database.close();	
			 // Appended after the loop, so the suffix is added even when no row was found.
			 cadenaDetFra=cadenaDetFra+"¤¤"+(con-1);
			}	 
		}

		public void consultcons() {
			
			   String NAMESPACE  			= servhtt+servidor+"/";
     		   String URL 					= servhtt+servidor+"/service/ServicioRes.asmx";
     		   String SOAP_ACTION_startMyTask 	= servhtt+servidor+"/Cr0030";
     		   String METHOD_startMyTask = "Cr0030";
     		   
     		SoapObject request = new SoapObject(NAMESPACE, METHOD_startMyTask);
   	    	
     		request.addProperty("company",actualCompany);
     		request.addProperty("camp1","YOUR_SERVICE_KEY");
     			 request.addProperty("campS",SWB);
             
             SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
     			envelope.dotNet = true;
     			envelope.setOutputSoapObject(request);
     		  	HttpTransportSE transporte = new HttpTransportSE(URL);                     		
     		        	  
     			contador23 = 50;
     			msgboxfinal = optio38;
     			reconteo();    			      
     			
     			try
  		        {  
  		         transporte.call(SOAP_ACTION_startMyTask, envelope);
  		         SoapPrimitive resultado_xml = (SoapPrimitive)envelope.getResponse(); 
  		         
  		         String name = resultado_xml.toString();   
     			 int posi= name.lastIndexOf("_");  			 
     			 String consecutSyst = name.substring(0, posi);  			 
     			 String consecut = name.substring(posi+1,name.length());
                             
     			 Ajuste_Activity.this.consecutSyst = consecutSyst; 
     			 Ajuste_Activity.this.consecut = consecut;
     			 respQuery = "S";	
     			 msgboxfinal = optio40;  					 
  		        }
  		       catch (Exception e)
  		     	{
  			     	Log.i("error", "error consiguiendo consec Syst ajuste");
  		    	}	
		}

  	    @Override
  	    protected void onProgressUpdate(Integer... values) {
  	         // Shows the progress value and message set just before the latest reconteo call.
  	         pDialog.setProgress(contador23);
  	         pDialog.setMessage(msgboxfinal);
  	         pDialog.setCancelable(false);
  	         pDialog.setCanceledOnTouchOutside(false);
  	    }
  	 
  	    @Override
  	    protected void onPreExecute() {
  	            
  	         //Configurar el diálogo de progreso
  	         pDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
  	             @Override
  	             public void onCancel(DialogInterface arg0) {
  	                  MiTareaAsincronaDialog.this.cancel(true);
  	             }
  	          });
  	         
  	         pDialog.setProgress(0);
  	         pDialog.show();
  	    }
  	    
  	    @Override
  	    protected void onPostExecute(Boolean result) {
  	     if(result) 
  	     	{
  	     	pDialog.dismiss(); 
  	     	if (query_No.equals("facturar"))
  	     		{tview_dcto.setText(""+consecut);}
  	     	
  	     	if("N".equalsIgnoreCase(respQuery))
  	     		{
  	     			Toast toast = Toast.makeText(getApplicationContext(),optio33, Toast.LENGTH_LONG);						
                    toast.show();	
  	     		}
  	     	else
  	     		{ if ("S".equalsIgnoreCase(respQuery))
  	     		    {
  	     			  limpiardatos();
  	     			  Toast toast = Toast.makeText(getApplicationContext(), msg13+"N°:"+consecut, Toast.LENGTH_LONG);							
                      toast.show();	
  	     		    }
  	     		}
  	     	}  
  	            
  	    	} 	    
	}	
	
   /**
    * Tapping a row copies its values into code_Prod, nomProedi and cantProedi, which dialog 2 then
    * uses as the edit prefill and as the key for update and delete.
    */
   private void setSelectItemListenerListView() {
		
	    lista.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		   {
	   				public void onItemClick(AdapterView<?> parent, View view, int posicion, long id) 
	   				 {								
				   	 	Class1 opcion = (Class1) parent.getItemAtPosition(posicion);						
					    code_Prod   =  ""+opcion.getrow4f();	
					    nomProedi   = ""+opcion.getrow1f();
					    cantProedi  = ""+opcion.getrow3f();
					    showDialog(2);	      
	   				 }
		   		});			
	}
	

}
