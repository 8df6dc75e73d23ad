/*
 * Builds a document of product lines for the current company, sends it to a SOAP web service, and
 * can also fetch a help-video address from that service. Each line (product code, description,
 * price, quantity) is stored in the local SQLite table NCDet, and ponerproductos rebuilds the list
 * and the total from that table after every change. onStart must run first: it binds the views and
 * listeners, then loads the server settings and the company data that every query and request
 * needs. Saving takes a consecutive type from Consecutivos through the settings dialog, then a
 * confirmation that starts MiTareaAsincronaDialog. The activity and that background task share
 * fields: sel, iva, tot1, out4, cadenaDetFra, respQuery, consecut, contador23 and msgboxfinal.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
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

/**
 * Keeps no line data in memory between refreshes; productosList is rebuilt from NCDet each time,
 * so the table is the only store of the lines.
 */
public class NC_Activity extends Activity {
	
	
	/**
	 * code_Prod is the DOCUMENT key of the product being added or edited. The
	 * nomProedi/cantProedi/precioProedi trio holds the values of the tapped list row for the edit
	 * dialog. out4 holds the last number formatted by ponerproductos, which ends as the list
	 * total.
	 */
	String code_Prod,nomProedi,cantProedi,precioProedi, code_Compra,cadenaDetFra,consecut,out4;  
	Spinner spin;
	SqllocalConjunto invwizard;
	SQLiteDatabase database;
	private Button btn_getin;	
	ListView lista;
	ImageButton btn_select,btn_charge;		
	EditText text_DescIni,text_price,text_cant,text_obsev,text_FactN,et_cantidad,et_precio;		
	/**
	 * sel is the chosen consecutive type, and the save button refuses to go on while it is empty.
	 * query_No tells the background task which request to run: "facturar" saves, and any other
	 * value fetches the video address.
	 */
	String sel="",dialSel,query_No,fromform,VideoNo,res,msg17,save_apor,msgLay17,msgboxfinal,SWB;
	TextView tview_total,tview_1,tview_dcto;	
	List<Class1> productosList = new ArrayList<Class1>();	
	private ProgressDialog pDialog;
	/**
	 * Progress value that the background methods set before calling reconteo; onProgressUpdate
	 * reads this field rather than the published argument.
	 */
	int contador23 = 0;	
	String msg12,msg13,msg15,msg18,msg19,msg23,msg31,iva;	
	String opti74,optio3,optio6,optio33,optio38,optio40,msgb120,msgb119,lay201;
	String option182,option4,option5,msgb191,msgb192,lay217,layout3,msgb255,msg49;
	String actualCompany,actualCompName,consecutSyst; 
	private MiTareaAsincronaDialog tarea2;	
	String emailreg,passwordreg,servidor,titulo1,pagweb,adress_Tip,all_comment;
	String servhtt="http://",respQuery;
	/**
	 * Sum of price times quantity over the company's NCDet rows, recomputed by ponerproductos. It
	 * is sent as camp4 and must be above zero for a save to start.
	 */
	double tot1=0.0;

	
	// Menu Barra Opciones
	
    private static final int MNU_OPC1 = Menu.FIRST;       // boton cero
    /**
     * Item ids for the options menu, kept distinct from each other.
     */
    private static final int MNU_OPC2 = Menu.FIRST + 1;   // boton uno
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nc);
        // Inicialización de los idiomas  
        
        
        
        final Resources res = getResources(); 
    	// String.format with one argument returns the resource text unchanged, unless the text
    	// holds a '%' format specifier.
    	titulo1  = String.format(res.getString(R.string.NotCre));
    	pagweb = String.format(res.getString(R.string.descweb)); 
    	
        optio3 = String.format(res.getString(R.string.option3));
        optio6 = String.format(res.getString(R.string.option6));
        optio33 = String.format(res.getString(R.string.option33));
    	optio38 = String.format(res.getString(R.string.option38));
        optio40 = String.format(res.getString(R.string.option40));
        msg12  = String.format(res.getString(R.string.msgb12));    	
    	msg13 = String.format(res.getString(R.string.msgb41));
    	msg15  = String.format(res.getString(R.string.dialog15));
    	msgLay17  = String.format(res.getString(R.string.layout17));
    	msg17  = String.format(res.getString(R.string.save));
    	msg18  = String.format(res.getString(R.string.msgb18));
    	msg19 = String.format(res.getString(R.string.msgb19));
    	msg23 = String.format(res.getString(R.string.msgb23));
    	msg31 = String.format(res.getString(R.string.msgb31)); 
    	msg49 = String.format(res.getString(R.string.lay49));
    	opti74  = String.format(res.getString(R.string.option74));
    	save_apor  = String.format(res.getString(R.string.save));
    	dialSel = String.format(res.getString(R.string.dialog1));
    	VideoNo = String.format(res.getString(R.string.videonc));
    	msgb119  = String.format(res.getString(R.string.msgb119));
    	msgb120  = String.format(res.getString(R.string.msgb120));
    	lay201  = String.format(res.getString(R.string.lay201));
    	option182 = String.format(res.getString(R.string.option182));
    	layout3 = String.format(res.getString(R.string.layout3));
    	lay217  = String.format(res.getString(R.string.lay217));
    	option4  = String.format(res.getString(R.string.option4));
    	option5  = String.format(res.getString(R.string.option5));
    	msgb191 = String.format(res.getString(R.string.msgb191));
    	msgb192 = String.format(res.getString(R.string.msgb192));
    	msgb255  = String.format(res.getString(R.string.msgb255));
    	 
        
        // Barra de Acciones
        
        ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
    	
    	// The home icon opens the pagweb address in whatever app handles ACTION_VIEW.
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
    	
    	// The extra action button opens the settings dialog built by crearDialogMenu.
    	actionBar.addAction(new ActionBar.Action() {
			
			@Override
			public void performAction(View view) {
				 crearDialogMenu();				
			}
			
			@Override
			public int getDrawable() {
				
				return R.drawable.click_settings2;
			}
		});
    	
    	actionBar.setTitle("POS Mobile   "+titulo1);
    	
       
	}	
	
	 /**
	  * FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task and finishes every
	  * activity above it.
	  */
	 public Intent createIntent(Context context) {
	        Intent i = new Intent(context, MainActivity.class);
	        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        return i;
	    }
	
	@Override
	protected void onStart() {
		super.onStart(); 
		
		
		
		// The first getWritableDatabase call opens the local database, which is closed again right
		// away; each later method opens its own connection and closes it when done.
		invwizard =  new SqllocalConjunto(this.getApplicationContext(),	"bdconjunto",null);
		database = invwizard.getWritableDatabase();	 

		if (database!= null) {
			database.close();
			
		}	
		
		// obtenerComponentes must run before the listener setup and traerdatos, because both use
		// the view fields. verificar_server must run before any SOAP request. onStart repeats all
		// of this each time the activity becomes visible.
		obtenerComponentes();
		setSelectItemListenerListView();		 
		setButtonsListeners();
		verificar_server();
		traerdatos();	
	}
	
	public void verificar_server(){
		// The settings string is split on '¬', ignoring spaces around each separator. Fields 5 and
		// 6 give the host and scheme, and field 4 must be at least 51 characters long. SWB takes
		// indices 48, 49 and 50 of that field, so for example "…XYZ…" with X at index 48 gives
		// "XYZ".
		String cadena =  Metodos.verificarServer(this.getApplicationContext());		 
		List<String> elephantList  = Arrays.asList(cadena.split("\\s*¬\\s*"));		
		servidor = elephantList.get(5);
		servhtt = elephantList.get(6);
		all_comment = elephantList.get(4);
		SWB = all_comment.substring(48, 51);
	}
	
	@Override
	public void onStop() {		
		super.onStop();		
	}	
	

	
	private void traerdatos() {
		 // Missing credentials read as "", and that empty value is then passed to
		 // Metodos.datosCompany.
		 SharedPreferences prefs = getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
		   emailreg = prefs.getString("emailreg", "");
		   passwordreg = prefs.getString("passwordreg", "");
		   
			String cadena =  Metodos.datosCompany(this.getApplicationContext(),emailreg,passwordreg);		 
			// Field 0 of the company string becomes the key used in every NCDet and Consecutivos
			// query; field 6 is passed on as the display name.
			List<String> elephantList  = Arrays.asList(cadena.split("\\s*¬\\s*"));		
			actualCompany = elephantList.get(0);			
			actualCompName=elephantList.get(6); 
			
			// The activity must be started with extras, or the getString calls below fail because
			// getExtras returned null.
			Bundle extras = getIntent().getExtras();
			fromform = extras.getString("fromform");
			adress_Tip = extras.getString("adress_Tip");

		 
		// Only when the activity is started from the product list are the product code and
		// description pre-filled, so a line can then be added with the charge button.
		if ("listProduct".equalsIgnoreCase(fromform)) {
			String text_ini = extras.getString("text_DescIni");
			String code_prod = extras.getString("code_Prod");			
			code_Compra= extras.getString("code_Compra");	
			code_Prod= code_prod;			
		
			text_DescIni.setText(text_ini);			
		}	
		
		ponerproductos();			
	}

	private void setButtonsListeners() {
		
		// The checks run in a fixed order, and only the first one that fails shows its message: a
		// positive total, a number in text_FactN, an observation, then a chosen consecutive type.
		// When all four pass, the confirmation dialog opens.
		btn_getin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				if ("".equalsIgnoreCase(tview_total.getText().toString())
						|| tot1<=0) {					
					Toast.makeText(getApplicationContext(),
							msgLay17, Toast.LENGTH_LONG)
							.show();
				} else
						if ("".equalsIgnoreCase(text_FactN.getText()
							.toString())) {					
						Toast.makeText(getApplicationContext(),
								msg31, Toast.LENGTH_LONG)
								.show();
					} else
							if ("".equalsIgnoreCase(text_obsev.getText()
								.toString())) {						
							Toast.makeText(getApplicationContext(),
									msg15, Toast.LENGTH_LONG)
									.show();
						} else
								if ("".equalsIgnoreCase(sel)) {							
								Toast.makeText(getApplicationContext(),
										option182, Toast.LENGTH_LONG)
										.show();
							} else crearDialogSelect1(); 
			}				
				
		});
		
		// Opens the product list and finishes this activity, so text fields and fields such as sel
		// are lost. The NCDet rows stay in SQLite and reappear in the next instance.
		btn_select.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Intent intent = new Intent(NC_Activity.this,
						Activity_list5.class);
				Bundle bundle = new Bundle();								
				bundle.putString("actualCompany", actualCompany);
				bundle.putString("actualCompName", actualCompName);				
				bundle.putString("textIni", text_DescIni.getText().toString());
				bundle.putString("titrepor", "Nc_1");
				bundle.putString("emailreg", emailreg);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();				
			}
		});
		
		// Adds a line only when description, product code, price and quantity are all filled in.
		// It then inserts the row, clears the inputs, hides the keyboard and refreshes the list
		// and total.
		btn_charge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if ("".equalsIgnoreCase(text_DescIni.getText().toString())) {

					Toast.makeText(getApplicationContext(),
							msg12, Toast.LENGTH_LONG).show();

				} else
					if ("".equalsIgnoreCase(code_Prod)) {						
					Toast.makeText(getApplicationContext(),
							msg12, Toast.LENGTH_LONG).show();

				} else
						if ("".equalsIgnoreCase(text_price.getText()
								.toString())) {
							
						Toast.makeText(getApplicationContext(),
								msg19, Toast.LENGTH_LONG)
								.show();

					} else
							if ("".equalsIgnoreCase(text_cant.getText()
									.toString())) {								
								
							Toast.makeText(getApplicationContext(),
									msg23, Toast.LENGTH_LONG)
									.show();
						} else {
						grabarsqllite();
						
					         DecimalFormatSymbols dfs = new DecimalFormatSymbols();
					         dfs.setDecimalSeparator('.');
					         dfs.setGroupingSeparator(',');	
					         DecimalFormat df = new DecimalFormat("##,##0.##",dfs);
					         df.setGroupingSize(3);					        
					        
						text_price.setText("");
						text_cant.setText("");		
						text_DescIni.setText("");						
						// Hides the soft keyboard that was opened for the quantity field.
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					    imm.hideSoftInputFromWindow(text_cant.getWindowToken(), 0);

						ponerproductos();

					}

			}
        });		
	}

	
	private void setSelectItemListenerListView(){
		
		// Copies the tapped row's values into the fields that the edit and delete dialogs use, and
		// opens them.
		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int arg2,
					long id) {

				Class1 order_n = (Class1) parent.getItemAtPosition(arg2);
			
				code_Prod=""+order_n.getrow4f();
				nomProedi=""+order_n.getrow1f();
				cantProedi=""+order_n.getrow6f();	
				precioProedi=""+order_n.getrow7f();
				crearDialogModificar();
				
			}
		});
	}
	
	
	double TotConDe,OneCant,one_price;

	/**
	 * Each call clears productosList and refills it from NCDet. For example, rows with price 2.5 ×
	 * quantity 4 and price 10 × quantity 1 give tot1 = 10 + 10 = 20, shown as "20". The pattern
	 * "##,##0.##" with '.' as decimal and ',' as grouping shows 1234.567 as "1,234.57".
	 */
	private void ponerproductos() {

		productosList.clear();
		
		database = invwizard.getWritableDatabase();

		if (database!= null) {
			
			// PRICE and CANT were inserted as the text typed into the fields; getDouble reads them
			// back as numbers.
			Cursor c = database.rawQuery("Select DOCUMENT, DESCR, PRICE, CANT From NCDet Where Company =? ",
					new String[] { actualCompany });
			 
		         DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		         dfs.setDecimalSeparator('.');
		         dfs.setGroupingSeparator(',');	
		         DecimalFormat df = new DecimalFormat("##,##0.##",dfs);				        
		         df.setGroupingSize(3);
			
			
			// tot1 is reset before the loop so that the total reflects only the rows read now.
			tot1=0;
			
			// Both branches set a fresh adapter, so an empty table also clears the list on screen.
			if (c.moveToFirst()) {		
								
					do {
						
						
						OneCant = c.getDouble(3);
						one_price = c.getDouble(2);
						
						TotConDe= OneCant*one_price;
						tot1=tot1+TotConDe;
						
						out4 = df.format(new BigDecimal(c.getDouble(2)).doubleValue());													

					// The row is shown with the description, the quantity and price labels, and
					// the DOCUMENT key. The raw quantity and price are kept as strings for the
					// edit dialog.
					productosList.add(new Class1(c.getString(1),layout3+":"+c.getDouble(3),lay217+":"+out4,c.getString(0),
							"NC",""+c.getDouble(3),""+c.getDouble(2)
							));
					} while(c.moveToNext());					
					
					AdaptadorList16 adaptr = new AdaptadorList16(		
					this,productosList);
			lista.setAdapter(adaptr);
							
				} else {
					AdaptadorList16 adaptr = new AdaptadorList16(		 
			this,productosList);
			lista.setAdapter(adaptr);
	
				}
	
			// out4 ends holding the formatted total, and grabaraportedet sends that value.
			out4 = df.format(new BigDecimal(tot1).doubleValue());										
	        tview_total.setText(out4);	        
			
			
			c.close();
			database.close();
			
			
			
				}
		}
	
	
	/**
	 * Every call inserts a new row, even for a product code already present. Edit and delete match
	 * on DOCUMENT and Company, so they then affect all rows with that code.
	 */
	private void grabarsqllite(){
		
		database = invwizard.getWritableDatabase();
		if (database!= null) {
			ContentValues valores = new ContentValues();		
			
			
			valores.put("Company",actualCompany);		
			valores.put("DOCUMENT",code_Prod);
			valores.put("DESCR",text_DescIni.getText().toString());
			valores.put("PRICE", text_price.getText().toString());
			valores.put("CANT", text_cant.getText().toString());
			valores.put("NIT", "");
			valores.put("CLIENTE", "");
			valores.put("RteFte", "0");
			valores.put("RteIva", "0");
			valores.put("RteIca", "0");
			
	         database.insert("NCDet", null, valores);		
	         database.close();	         
			
		}
	}
	
	
	/**
	 * Removes all of the company's lines and resets the consecutive type stored in the application
	 * object. It then empties the inputs and redraws, which shows a total of 0.
	 */
	private void limpiardatos() {
		
		database = invwizard.getWritableDatabase();
		if (database!= null) {
			database.delete("NCDet","Company=?", new String[] { actualCompany } );		
			database.close();			
		}
		
		productosList.clear();
		((variable)this.getApplication()).setTipoConsecutivo("");			
		
		text_price.setText("");	
		out4="0";		
		tview_total.setText("0");	
		
		text_DescIni.setText("");	
		text_cant.setText("");
		text_obsev.setText("");
		text_FactN.setText("");
	
		
		
		code_Prod="";	
		
		text_DescIni.requestFocus();		 	
		
		ponerproductos();	
		
	}

	/**
	 * Binds the view fields that every other method reads; a layout lacking one of these ids would
	 * leave that field null.
	 */
	private void obtenerComponentes() {
		
		 btn_getin = (Button) findViewById(R.id.bt_1);
		 btn_select= (ImageButton) findViewById(R.id.bt_4);
		 btn_charge= (ImageButton) findViewById(R.id.bt_6);		 
		 text_price= (EditText) findViewById(R.id.tb_7);		 
		 tview_total = (TextView) findViewById(R.id.tview_6);		 
		 tview_dcto = (TextView) findViewById(R.id.tview_5);		 
		 text_DescIni = (EditText) findViewById(R.id.tb_5);
		 text_obsev= (EditText) findViewById(R.id.tb_2);
		 text_cant= (EditText) findViewById(R.id.tb_6);	
		 text_FactN= (EditText) findViewById(R.id.tb_10);	
		 lista=(ListView)findViewById(R.id.lista);	
		               
	}
	/**
	 * Marks the application object with FirstT "SI" before going back to the menu activity.
	 */
	private void ponerSin(){
		((variable)this.getApplication()).setFirstT("SI");
	 }

	

	/**
	 * Fills the spinner with the company's T_C values. It puts an empty first entry so that
	 * nothing is chosen by default, and skips rows whose value is the text "anyType{}". With no
	 * rows, a dialog is shown instead, and its button leads to MenuActivity.
	 */
	private void queryTipoFac() {
		
		String []args = new String[] {actualCompany};
		  
		database = invwizard.getWritableDatabase();
		if (database!= null) {
			Cursor c = database.rawQuery(
					"Select T_C ,res,IVA From Consecutivos Where Company =? ", args);
			List<String> ventanaslist = new ArrayList<String>();
			
			if (c.moveToFirst()) {
			
				ventanaslist.add("");
				do {
					if("anyType{}".equalsIgnoreCase(c.getString(0)) ){}
					else{				
					ventanaslist.add(c.getString(0));
					}
					
			} while(c.moveToNext());
			c.close();
			database.close();
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(),
					R.layout.spinner_item, ventanaslist);

			spin.setAdapter(dataAdapter);
			} else {
				
			
				c.close();
				database.close();
				final Dialog dlgMsg = new Dialog(NC_Activity.this);
				dlgMsg.setTitle(lay201);
			
				dlgMsg.setContentView(R.layout.ayuda);
				dlgMsg.show();	
				 
				tview_1 = (TextView) dlgMsg.findViewById(R.id.texto_ayuda);
				tview_1.setVisibility(View.GONE);
				
		final Button	btn_des = (Button) dlgMsg.findViewById(R.id.bt_1);
		 
		                        
                        btn_des.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dlgMsg.cancel();		
								ponerSin();
								Intent intent = new Intent(NC_Activity.this, MenuActivity.class);
							    startActivity(intent);		
								
							}
						});	
						
		               
		 
			}		
			
		
		}
	}

	/**
	 * Stores sel in the application object; traerTC reads it back before a save.
	 */
	private void ponerTC(){
		
		((variable)this.getApplication()).setTipoConsecutivo(sel);	
	}
	 
	/**
	 * For the chosen type, stores IVA as the text of a double (19 becomes "19.0") and T_C in the
	 * application object, then copies both back. With several rows the last one wins. With none,
	 * iva and sel keep their earlier values.
	 */
	private void queryTFF() {
		
			String []args = new String[] {actualCompany,sel};
		
		database = invwizard.getWritableDatabase();
		if (database!= null) {
			Cursor c = database.rawQuery(
					"Select IVA,T_C From Consecutivos Where Company =? AND T_C=?", args);
			
			if (c.moveToFirst()) {
				do {
					
					((variable)this.getApplication()).setiva(""+c.getDouble(0));
					iva=((variable)this.getApplication()).getiva();		
					((variable)this.getApplication()).setT_C(c.getString(1));
					sel=((variable)this.getApplication()).getT_C();
				
					} while(c.moveToNext());
					c.close();
					database.close();	
					}
			
				}			
		}
	
	/**
	 * Non-cancelable choice dialog for the tapped line: the first button edits its quantity and
	 * price, the second deletes it.
	 */
	private void crearDialogModificar() {
		final Dialog dlgMsg = new Dialog(NC_Activity.this);
		dlgMsg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlgMsg.setCancelable(false);
		dlgMsg.setContentView(R.layout.dialog_save_fra);
		 
		dlgMsg.show();

		TextView tv_tittle = (TextView) dlgMsg.findViewById(R.id.tview_3);
		tv_tittle.setVisibility(View.VISIBLE);
		tv_tittle.setText(dialSel);

		Button btn1 = (Button) dlgMsg.findViewById(R.id.bt_1);
		Button btn2 = (Button) dlgMsg.findViewById(R.id.bt_2);
		
		btn1.setVisibility(View.VISIBLE);
		btn2.setVisibility(View.VISIBLE);
		
		
		btn1.setText(option4);
		btn2.setText(option5);
		
		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlgMsg.cancel();
				
				// This dialog shadows the outer dlgMsg, which has already been cancelled. The
				// fields are pre-filled with the double text kept from the list, such as "4.0".
				final Dialog dlgMsg = new Dialog(NC_Activity.this);
				dlgMsg.setTitle("            "+option4+"            ");
				dlgMsg.setContentView(R.layout.dialog_edit_item_fac);

				dlgMsg.show();

				
				et_cantidad = (EditText) dlgMsg.findViewById(R.id.et_cantidad);
				et_precio= (EditText) dlgMsg.findViewById(R.id.et_precio);
				et_cantidad.setText(cantProedi);
				et_precio.setText(precioProedi);
				
				 
				tview_1= (TextView) dlgMsg.findViewById(R.id.tview_1);
				tview_1.setText(nomProedi);
				
		final		Button btn_1 = (Button) dlgMsg.findViewById(R.id.bt_1);
		final		Button btn_2 = (Button) dlgMsg.findViewById(R.id.bt_2);

				btn_1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						
						// Both fields must be non-empty; the update writes their text as it was
						// typed.
						if ("".equalsIgnoreCase(et_cantidad.getText()
								.toString())) {
							
							
							Toast.makeText(getApplicationContext(),
									msgb191, Toast.LENGTH_LONG)
									.show();

						} else
								if ("".equalsIgnoreCase(et_precio.getText()
										.toString())) {
									
									Toast.makeText(getApplicationContext(),
											msgb192, Toast.LENGTH_LONG)
											.show();
		
								} else {
				
				database = invwizard.getWritableDatabase();

				if (database!= null) {
					
					String[] args = new String[] { code_Prod,actualCompany };
					ContentValues valores = new ContentValues();						
					valores.put("PRICE", et_precio.getText().toString());
					valores.put("CANT", et_cantidad.getText().toString());
					
					// Updates every row that matches this product code and company, then refreshes
					// before closing the dialog.
					database.update("NCDet", valores, "DOCUMENT=? AND Company=?", args);					 
					database.close();	

					ponerproductos();	
					dlgMsg.dismiss();

				}


				} 

					}
				});
				
				// Closes the edit dialog without writing anything.
				btn_2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dlgMsg.cancel();
						
					}
				});
			}
		});
		
		btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlgMsg.cancel();
				
				// Deletes every row matching the tapped product code for the company, then
				// refreshes the list and total.
				database = invwizard.getWritableDatabase();

				if (database!= null) {
					
					String[] args = new String[] { code_Prod,actualCompany };					
					database.delete("NCDet", "DOCUMENT=? AND Company=?", args);					 
					database.close();	 
					ponerproductos();	

				}

			}
		});
	}
	
	/**
	 * Settings dialog with four buttons: choose the consecutive type, clear all lines, fetch the
	 * help video, and close.
	 */
	private void crearDialogMenu() {
		final Dialog dlgMsg = new Dialog(NC_Activity.this);
		dlgMsg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlgMsg.setCancelable(false);
		dlgMsg.setContentView(R.layout.dialog_save_fra);
		 
		dlgMsg.show();

		TextView tv_tittle = (TextView) dlgMsg.findViewById(R.id.tview_3);
		tv_tittle.setVisibility(View.VISIBLE);
		tv_tittle.setText(dialSel);

		Button btn1 = (Button) dlgMsg.findViewById(R.id.bt_1);
		Button btn2 = (Button) dlgMsg.findViewById(R.id.bt_2);
		Button btn3 = (Button) dlgMsg.findViewById(R.id.bt_3);
		Button btn4 = (Button) dlgMsg.findViewById(R.id.bt_4);
		
		btn1.setVisibility(View.VISIBLE);
		btn2.setVisibility(View.VISIBLE);
		btn3.setVisibility(View.VISIBLE);
		btn4.setVisibility(View.VISIBLE);
		
		btn1.setText(msgb119);
		btn2.setText(optio3);
		btn3.setText(msg49);
		btn4.setText(optio6);
		
		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlgMsg.cancel();
				
				Toast.makeText(getApplicationContext(),
						msgb120, Toast.LENGTH_LONG)
						.show();
				
				final Dialog dlgMsg = new Dialog(NC_Activity.this);
				dlgMsg.setTitle(msgb119);
			
				dlgMsg.setContentView(R.layout.banks_invoices);
				dlgMsg.show();	
				 // spin must be assigned before queryTipoFac, which sets the spinner's adapter.
				 spin = (Spinner) dlgMsg.findViewById(R.id.spinner1);		
					 
				 tview_1 = (TextView) dlgMsg.findViewById(R.id.tview_1);
				 tview_1.setText(msgb119);
				 
		final		Button btn1 = (Button) dlgMsg.findViewById(R.id.bt_1);
				
				queryTipoFac();	
					 
				btn1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
												
						// The selected view is null when the spinner has no adapter items. The
						// empty first entry also gives "", and both cases show msgb120.
						TextView selectedText = (TextView) spin.getSelectedView();
						sel = selectedText == null ? "" : selectedText.getText().toString();	
						
						// ponerTC runs before the empty check, so an empty choice is stored too.
						ponerTC();					
						
						if("".equalsIgnoreCase(sel)){							
							Toast.makeText(getApplicationContext(),
									msgb120, Toast.LENGTH_LONG)
									.show();
							}
						else {						
							// Loads the tax value for the chosen type into iva, which the save
							// request sends as camp6.
							queryTFF();
							// Crear separador de miles y decimales
							  DecimalFormatSymbols dfs = new DecimalFormatSymbols();
					         dfs.setDecimalSeparator('.');
					         dfs.setGroupingSeparator(',');	
					         DecimalFormat df = new DecimalFormat("##,##0.##",dfs);
					         df.setGroupingSize(3);
							
							dlgMsg.cancel();							
							
							
							
						}												
						
				}
				});
				
			}
		});
		
		 
	btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlgMsg.cancel();
				
				// Clearing through the dialog has the same effect as the options-menu entry.
				limpiardatos();

			}
		});
		
	btn3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlgMsg.cancel();
				
				// pDialog must exist before execute, because onPreExecute attaches a listener to
				// it and shows it.
				query_No="vervideo";
				pDialog = new ProgressDialog(NC_Activity.this);
				pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pDialog.setMessage("Procesando...");
				pDialog.setCancelable(false);
				pDialog.setCanceledOnTouchOutside(false);
				pDialog.setMax(100);
				tarea2 = new MiTareaAsincronaDialog();
				tarea2.execute();
			}
		});
	
	// Only closes the dialog.
	btn4.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			dlgMsg.cancel();						
			
				}
	});
	}
	
	/**
	 * Confirmation before saving: the first button starts the background save, the second closes
	 * the dialog.
	 */
	private void crearDialogSelect1() {
		final Dialog dlgMsg = new Dialog(NC_Activity.this);
		dlgMsg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlgMsg.setCancelable(false);
		dlgMsg.setContentView(R.layout.dialog_save_fra);	 		

		dlgMsg.show();

		TextView tv_tittle = (TextView) dlgMsg.findViewById(R.id.tview_3);
		tv_tittle.setVisibility(View.VISIBLE);
		tv_tittle.setText(save_apor);

		Button btn1 = (Button) dlgMsg.findViewById(R.id.bt_1);
		Button btn2 = (Button) dlgMsg.findViewById(R.id.bt_2);
		
		btn1.setVisibility(View.VISIBLE);
		btn2.setVisibility(View.VISIBLE);
		
		
		btn1.setText(msg17);
		btn2.setText(msg18);
		
		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlgMsg.cancel();

				// "facturar" makes doInBackground run grabarnc, and makes onPostExecute show the
				// returned number in tview_dcto.
				query_No = "facturar";
				pDialog = new ProgressDialog(NC_Activity.this);
				pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pDialog.setMessage("Processing...");
				pDialog.setCancelable(false);
				pDialog.setCanceledOnTouchOutside(false);
				pDialog.setMax(100);
				tarea2 = new MiTareaAsincronaDialog();
				tarea2.execute();

			}
		});

		btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			
				dlgMsg.cancel();

			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The two menu entries repeat the clear and video actions of the settings dialog.
		menu.add(0, MNU_OPC1, 0, optio3).setIcon(R.drawable.ccleaner);
		menu.add(0, MNU_OPC2, 0, msg49).setIcon(R.drawable.youtube);
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		case MNU_OPC1:
			limpiardatos() ;		
			return true;
			
		case MNU_OPC2:			
			
			query_No="vervideo";
			pDialog = new ProgressDialog(NC_Activity.this);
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
	
	private void traerTC(){		
		// Reads back the type stored by ponerTC, replacing whatever sel holds.
		sel=((variable)this.getApplication()).getTipoConsecutivo();		
	}
	 /**
	  * Builds "1~", then one entry per row: company + trimmed DOCUMENT, price, three zeros,
	  * quantity and a counter starting at 2, then "¤¤" and the row count. For company "C1" and one
	  * row P7, 2.5 × 4: "1~C1P7¬2.5¬0¬0¬0¬4.0¬2~¤¤1".
	  */
	 private void construirString(){		 		 
		 int contadorI = 1;		 
		 database = invwizard.getWritableDatabase();
			String[] args = new String[] { actualCompany };					 
			if (database!= null) { 				 
				Cursor c = database.rawQuery(
						"Select DOCUMENT, DESCR, PRICE, CANT From NCDet Where Company =?",
						args);				
				// With no rows the "1~" prefix and entries are not written. A save only starts
				// when tot1 > 0, which needs at least one row.
				if (c.moveToFirst()) {					
					
					cadenaDetFra="1"+ "~";
					do {								
			    	cadenaDetFra=cadenaDetFra+actualCompany+c.getString(0).toString().trim()+"¬"+c.getDouble(2)+"¬0¬0¬0¬"+c.getDouble(3)+"¬"+(contadorI+1)+"~";					
					contadorI++;
					} while(c.moveToNext());
				} 
				c.close();
				database.close();
					cadenaDetFra=cadenaDetFra+"¤¤"+(contadorI-1);				
			}	 
	 }
	
	 /**
	  * Runs one SOAP request off the UI thread, chosen by query_No. Progress goes through
	  * contador23 and msgboxfinal to pDialog, and the outcome through respQuery to onPostExecute.
	  */
	 private class MiTareaAsincronaDialog extends  AsyncTask<Void, Integer, Boolean> {
	 
		 public void reconteo(){ 
	 			publishProgress(contador23);  
	 	} 

		@Override
		protected Boolean doInBackground(Void... arg0) {

			// Publishes the contador23 value left over from any earlier run, before the request
			// sets its own value.
			reconteo();
		
			// respQuery is reset here so that a leftover result from an earlier run does not
			// produce a toast.
			respQuery = "";
			if (query_No.equals("facturar")){
				 grabarnc();
			 }else{vervideo();	}
			
			// Always returns true, so onPostExecute always dismisses the dialog. The actual
			// outcome is carried only by respQuery.
			return true;
		}
		 
		
		
		/**
		 * Uses SOAP 1.1 with .NET-style encoding. The primitive response is opened as a URI in a
		 * viewer. A failure is only logged and respQuery stays "", so the user sees no message.
		 */
		public void vervideo(){
			String namespace = servhtt +servidor + "/";
			String url = servhtt + servidor + "/service/ServicioRes.asmx";
			String metodo = "Cr0033";
			String SOAP_ACTION = servhtt +servidor + "/" + metodo ;
			 
			
			 // Codigo parametros entrada
			 SoapObject request = new SoapObject(namespace, metodo);			
				   request.addProperty("camp1",VideoNo);
				   request.addProperty("camp2","SERVICE_TOKEN_PLACEHOLDER");
				   request.addProperty("campS",SWB);
				   
				   SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				   envelope.dotNet = true;
				   envelope.setOutputSoapObject(request);
				   
				  
				   HttpTransportSE transporte = new HttpTransportSE(url);
				   contador23 = 50;
				   msgboxfinal =opti74; 
				   reconteo();				   
				   	try {
				   	
					transporte.call(SOAP_ACTION, envelope);	
					
					SoapPrimitive resultado_xml = (SoapPrimitive) envelope.getResponse();	
					
					Uri uri = Uri.parse(resultado_xml.toString());
			    	startActivity(new Intent(Intent.ACTION_VIEW, uri));
					
				} catch (Exception e) { 
					Log.i("error", "error consiguiendo nombre del video");  
				}
				 
		}
		
		/**
		 * Builds the detail string and reads the stored type before building the request. Sent
		 * fields: camp1 text_FactN, camp2 company, camp3 observation, camp4 total, camp5 type,
		 * camp6 iva, campFinal detail, campS SWB.
		 */
		private void grabarnc() { 
// WebService
			 
			 construirString();
			 String namespace = servhtt +servidor+ "/";
			 String url = servhtt + servidor + "/service/ServicioRes.asmx";
			 String metodo = "Cr0164";
			 String SOAP_ACTION = servhtt +servidor+ "/" + metodo;

			 // Codigo parametros entrada
			 SoapObject request = new SoapObject(namespace, metodo);
			 
			 traerTC();
			 Log.i("sisarras","1: "+text_FactN.getText());
			 Log.i("sisarras","2: "+actualCompany);
			 Log.i("sisarras","3: "+text_obsev.getText());
			 Log.i("sisarras","4: "+tot1);
			 Log.i("sisarras","5: "+sel);
			 Log.i("sisarras","6: "+iva);
			 Log.i("sisarras","final: "+cadenaDetFra);
			 		 				
					request.addProperty("camp1",""+text_FactN.getText());
					request.addProperty("camp2",actualCompany);
				   request.addProperty("camp3",""+text_obsev.getText());
				   // tot1 is sent as Java double text, for example "20.0", not in the display
				   // format.
				   request.addProperty("camp4",""+tot1);
				   request.addProperty("camp5",sel);
				   request.addProperty("camp6",iva);
				   request.addProperty("camp7","SERVICE_TOKEN_PLACEHOLDER");			
				   request.addProperty("campFinal",cadenaDetFra);
				   request.addProperty("campS",SWB);
					 
				   SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				   envelope.dotNet = true;
				   envelope.setOutputSoapObject(request);
				   
				   HttpTransportSE transporte = new HttpTransportSE(url);
				   contador23 = 10;
				   msgboxfinal = "Grabando nc"; 
				   reconteo();				   
				   	try {
				   	
					transporte.call(SOAP_ACTION , envelope);
					
					
					// The response's first property holds the result object, and its property 1
					// decides the outcome: "" gives N, "0" gives NG, and any other value is taken
					// as the consecutive number and gives S.
					SoapObject resultado_xml = (SoapObject) envelope.getResponse();
					SoapObject resultado_xml2 = (SoapObject) resultado_xml.getProperty(0);
					
					
					if("".equalsIgnoreCase(resultado_xml2.getProperty(1).toString())){						
						respQuery="N";									
					}
					else if("0".equalsIgnoreCase(resultado_xml2.getProperty(1).toString())){						
						respQuery="NG";									
						} else {											
							
						consecut=resultado_xml2.getProperty(1).toString();
						respQuery="S";									
							}
					
					
					
	
				} catch (Exception e) {
					Log.i("error", "error graband88o nc"+e);  
					// Any transport or parsing failure is reported the same way as an empty
					// result, with optio33.
					respQuery="N";
					//no pudo ser posible hacer la grabacion
				}
				 
		}	
		
		/**
		 * Splits the response at its last '_': "ABC_12_45" gives consecutSyst "ABC_12" and
		 * consecut "45". A response with no '_' makes substring(0, -1) throw, and the failure is
		 * only logged. On success it goes on to grabaraportedet.
		 */
		public void consultcons(){
			String namespace = servhtt +servidor + "/";
			String url = servhtt + servidor + "/service/ServicioRes.asmx";
			String metodo = "Cr0036";
			String SOAP_ACTION = servhtt +servidor + "/" + metodo ;
			 
			
			 // Codigo parametros entrada
			 SoapObject request = new SoapObject(namespace, metodo);
			
				   request.addProperty("company",actualCompany);
				   request.addProperty("camp1","SERVICE_TOKEN_PLACEHOLDER");
				   request.addProperty("campS",SWB);
				   
				   SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				   envelope.dotNet = true;
				   envelope.setOutputSoapObject(request);
				   
				   
				   HttpTransportSE transporte = new HttpTransportSE(url);
				   
				   contador23 = 50;
				   msgboxfinal =optio38; 
				   reconteo();
				   
				   	try {
				   	
					transporte.call(SOAP_ACTION, envelope);	
					
					SoapPrimitive resultado_xml = (SoapPrimitive) envelope.getResponse();					 		
					String resultado = resultado_xml.toString();
					
					int lastIndex = resultado.lastIndexOf("_");
					String systema = resultado.substring(0, lastIndex);
					String consecutivo = resultado.substring(lastIndex+1, resultado.length());
					
					consecutSyst=systema;			             
					consecut=consecutivo;
					grabaraportedet();	
					
				} catch (Exception e) {
					
					Log.i("error", "error consiguiendo consec Syst Nota Credito");  
					//aqui falta una toast (no pudo ser posible hacer la grabacion
				}
				 
		}
		
		/**
		 * Sends consecutSyst, the company, text_FactN, company + code_Prod, the formatted total in
		 * out4, and the type. Only a reply of exactly "1" sets respQuery to "S".
		 */
		public void grabaraportedet(){
			
			String namespace = servhtt +servidor+ "/";
			String url = servhtt + servidor + "/service/ServicioRes.asmx";
			String metodo = "Cr0037";
			String SOAP_ACTION = servhtt +servidor+ "/" + metodo;

			 // Codigo parametros entrada
			 SoapObject request = new SoapObject(namespace, metodo);
			 
			 traerTC();			 
			  
					request.addProperty("camp1",consecutSyst);
					request.addProperty("camp2",actualCompany);
				   request.addProperty("camp3",""+text_FactN.getText());
				   request.addProperty("camp4",actualCompany+ code_Prod);
				   request.addProperty("camp5",out4);
				   request.addProperty("camp8",sel);	
				   request.addProperty("camp9","SERVICE_TOKEN_PLACEHOLDER");
				   request.addProperty("campS",SWB);
					 				   

				   
				   SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				   envelope.dotNet = true;
				   envelope.setOutputSoapObject(request);
				   
				   HttpTransportSE transporte = new HttpTransportSE(url);
				   contador23 = 10;
				   msgboxfinal = "Grabando nc"; 
				   reconteo();				   
				   	try {
				   	
					transporte.call(SOAP_ACTION , envelope);
					
					SoapPrimitive resultado_xml = (SoapPrimitive) envelope.getResponse();
					res = resultado_xml.toString();									
					
					if(res.equals("1")){					
						
				
						respQuery="S";
								
					}					
					
					 
					msgboxfinal =optio40;
					
				} catch (Exception e) {
					Log.i("error", "error graband88o nc"+e);
				}
				 
		}		
	 
	  @Override
	  protected void onProgressUpdate(Integer... values) { 
		// Reads the contador23 field directly, so the published argument is ignored.
		pDialog.setProgress(contador23);
		pDialog.setMessage(msgboxfinal);
		pDialog.setCancelable(false);	
		pDialog.setCanceledOnTouchOutside(false);
	  }

	  @Override
	  protected void onPreExecute() { 
		// If pDialog is cancelled, the task is cancelled with interruption, and onPostExecute is
		// then not called.
		pDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
		 
			@Override
				public void onCancel(DialogInterface dialog){
					 cancel(true); 
						}
				});
			pDialog.setProgress(0);
			pDialog.show();				
		} 

	  @Override
	  protected void onPostExecute(Boolean result) {
		if (result) { 
			pDialog.dismiss();				
			 // On a save, consecut is shown even when the save failed; it then holds the value of
			 // an earlier run.
			 if (query_No.equals("facturar")){
				 tview_dcto.setText(""+consecut);				 
			 } 
			
			 
		if ("N".equalsIgnoreCase(respQuery)){							  
				Toast.makeText(getApplicationContext(),
						optio33, Toast.LENGTH_LONG)
						.show();							  
								} 
		else if ("NG".equalsIgnoreCase(respQuery))
			 {							  
				Toast.makeText(getApplicationContext(),
						msgb255, Toast.LENGTH_LONG)
						.show();							  
								} 
		else if ("S".equalsIgnoreCase(respQuery)){
					// A successful save clears the local lines and the form first, then shows
					// msg13 with the returned number.
					limpiardatos();							  
				Toast.makeText(getApplicationContext(),
						msg13+"N°:"+consecut, Toast.LENGTH_LONG)
						.show();  
		} 
		}
	}
	
		}; 
    
}
