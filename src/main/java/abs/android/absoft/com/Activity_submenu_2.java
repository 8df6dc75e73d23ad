/*
 * Sales submenu screen that shows up to six action buttons and sends the user to order, list,
 * billing, credit-note and collection screens. Each time it starts it finds its views, loads
 * session and company data from Metodos helpers that return "¬"-separated strings, and reads the
 * local "bdconjunto" database for the help flag. From that data it shows or hides each button and
 * its help icon, then attaches click listeners that pass the session values on in a Bundle or
 * through the "Variables" shared preferences. The views must be found before the data is loaded,
 * because loading the data also sets their visibility. The back key always returns to
 * MenuActivity.
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

public class Activity_submenu_2 extends Activity {
    /**
     * Helper for the local "bdconjunto" database, created in onStart; every method that touches
     * the database opens a new writable handle from it.
     */
    SqllocalConjunto invwizard;
	/**
	 * Shared handle reassigned by each database method; cons_ayuda and update_tit close it when
	 * done, but queryDatosLocales leaves it open.
	 */
	SQLiteDatabase database;
	private Button btn_1,btn_2,btn_3,btn_4,btn_5,btn_6;
	String optio7,optio14,optio15,optio16,optio17,optio18,optio19;
	String permisos,actualCompany,actualTipoUser,actualUserName,actualCompName;
	String emailreg,passwordreg,titulo;
	String optio20, optio31,optio30,optio32,optio33,adress_Tip,modo,dial1;
	String tipoEmpresa,T_E,msg25;
	String porc1,porc2;
	String DatosNecesarios,ayuda_pedidos,ayuda_fact,orders,budget;
	String formulario;
	String all_comment,sinc2,SWB,servidor,lay237,option235,msgb254;
	String guia,titrepor;
	/**
	 * Starts as "0" and is replaced by cons_ayuda with the AYUDA preference; help icons are shown
	 * only when it equals "1", case-insensitively.
	 */
	String help="0";
	ImageButton imgbt1,imgbt2,imgbt3,imgbt4,imgbt5,imgbt6;
	TextView tview_1;
	/**
	 * Initial value only; verificar_server overwrites it with field 6 of the server settings.
	 */
	String servhtt= "http://",pagweb;
@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submenu_2);
		Resources res = getResources();
		pagweb= String.format(res.getString(R.string.descweb));
		optio7= String.format(res.getString(R.string.option7));
		optio14= String.format(res.getString(R.string.option14));
		optio15= String.format(res.getString(R.string.option15));
		optio16= String.format(res.getString(R.string.option16));
		optio17= String.format(res.getString(R.string.option17));
		optio18= String.format(res.getString(R.string.option18));
		optio19= String.format(res.getString(R.string.option19));
		optio20= String.format(res.getString(R.string.option20));
		optio30= String.format(res.getString(R.string.option30));
		optio31= String.format(res.getString(R.string.option31));
		optio32= String.format(res.getString(R.string.option32));
		optio33= String.format(res.getString(R.string.option33));
		dial1= String.format(res.getString(R.string.dialog6));
		msg25= String.format(res.getString(R.string.msgb25));
		titulo= String.format(res.getString(R.string.sales));
		ayuda_pedidos= String.format(res.getString(R.string.ayuda_pedidos));
		ayuda_fact= String.format(res.getString(R.string.ayuda_fact));
		budget= String.format(res.getString(R.string.budget));
		orders= String.format(res.getString(R.string.orders));
		lay237= String.format(res.getString(R.string.lay237));
		option235= String.format(res.getString(R.string.option235));
		msgb254= String.format(res.getString(R.string.msgb254));
		
		
		  // The custom action bar's home action opens the pagweb address in a browser through an
		  // ACTION_VIEW intent.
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
      
          mActionBar.setTitle("POS Mobile   "+titulo);
	}

	@Override
	protected void onStart() {
		super.onStart();
	       // A writable handle is opened here and closed at once; the later methods open their own
	       // handles from invwizard.
	       invwizard=new SqllocalConjunto(getApplicationContext(),"bdconjunto",null);
	       database=invwizard.getWritableDatabase();
			if (database!=null)
			{
				database.close();
			}
			// The order matters: views are looked up first, traerdatos then reads the data and
			// sets visibility, and the "02" check needs T_E from traerdatos. Because this runs on
			// every start, the data is reloaded and the listeners are replaced each time the
			// screen comes back.
			obtenerComponentes();
			traerdatos();
			verificar_server();
			// For company type "02", btn_1 gets the lay237 label and its click opens Agenda
			// instead of the order screen.
			if ("02".equalsIgnoreCase(T_E)){
				btn_1.setText(lay237);
			}
			setButtonsListeners();
			
	}

	@Override
	public void onStop() {
		super.onStop();
		
	}

	/**
	 * Splits the server settings on "¬" and reads fields 4 to 6, so the list needs at least seven
	 * items. From field 4, SWB is the 3 characters at indexes 48–50 and guia is the 16 characters
	 * at indexes 35–50, which requires the field to have at least 51 characters.
	 */
	public void verificar_server(){
		String todos=Metodos.verificarServer(getApplicationContext());
		// The regex also removes whitespace around each separator, e.g. "a ¬ b¬c" becomes [a, b,
		// c].
		List<String> items =  Arrays.asList(todos.split("\\s*¬\\s*"));
				servidor=items.get(5).toString();
				servhtt=items.get(6).toString();
				all_comment = items.get(4).toString();
				SWB=all_comment.substring(48, 51);
		  		guia=all_comment.substring(35, 51);
		  		// sinc2 is the single character at index 53 only when the field is longer than 54
		  		// characters; a 54-character field still gives "0".
		  		if (all_comment.length()>54){
		  		sinc2=all_comment.substring(53, 54);
		  		}
		  		else
		  		{
		  		sinc2="0";	
		  		}
	}
	
	
	
	private void setButtonsListeners() {
		btn_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					// modo "1" comes from field 2 of the offline settings; in that mode this
					// button only shows the option235 toast.
					if ("1".equalsIgnoreCase(modo))
					{
						Toast.makeText( getApplicationContext(),option235, Toast.LENGTH_SHORT).show();
					}
					else
					{
						if ("02".equalsIgnoreCase(T_E)){
							Intent intento = new Intent(Activity_submenu_2.this,Agenda.class);
							Bundle bolsa = new Bundle();
							bolsa.putString("actualCompany", actualCompany);
							bolsa.putString("permisos",permisos);
							bolsa.putString("actualCompName", actualCompName);
							bolsa.putString("emailreg",emailreg);
							bolsa.putString("actualTipoUser", actualTipoUser);
							intento.putExtras(bolsa);
							startActivity(intento);
						}
						else
						{
							// queryDatosLocales rebuilds DatosNecesarios, and the order screen
							// opens only when the result equals "SSSS"; otherwise the msgb254
							// toast is shown.
							queryDatosLocales();
							if ("SSSS".equalsIgnoreCase(DatosNecesarios))
							{
								// Stores "Pedido" under "formulario" in the "Variables"
								// preferences before launching; btn_6 stores "Pedido2" and btn_4
								// stores "cruce_clientes" under the same key.
								SharedPreferences preferences= getApplicationContext().getSharedPreferences("Variables" ,Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = preferences.edit();
								editor.putString("formulario","Pedido");
								editor.apply();
								Intent intento = new Intent(Activity_submenu_2.this,Activity_pedido.class);
								Bundle bolsa = new Bundle();
								bolsa.putString("fromform", "menuppal");
								bolsa.putString("actualCompany", actualCompany);
								bolsa.putString("actualCompName", actualCompName);
								bolsa.putString("emailreg",emailreg);
								bolsa.putString("actualTipoUser", actualTipoUser);
								bolsa.putString("adress_Tip", adress_Tip);
								bolsa.putString("permisos",permisos);
								bolsa.putString("porc1",porc1);
								// The credit-limit and portfolio values are always sent as the
								// literal string "0".
								bolsa.putString("cupo_Cliente","0");
								bolsa.putString("cartera_Cliente","0");
								intento.putExtras(bolsa);
								startActivity(intento);
							}
							else
							{
								Toast.makeText( getApplicationContext(),msgb254, Toast.LENGTH_SHORT).show();
							}
						}
					}
			}
			
		});
		
		btn_6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					if ("1".equalsIgnoreCase(modo))
					{
						Toast.makeText( getApplicationContext(),option235, Toast.LENGTH_SHORT).show();
					}
					else
					{
						// Same modo and local-data checks as the order path of btn_1, but it opens
						// Activity_list1 and also passes porc2.
						queryDatosLocales();
						if ("SSSS".equalsIgnoreCase(DatosNecesarios))
						{
							SharedPreferences preferences= getApplicationContext().getSharedPreferences("Variables" ,Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = preferences.edit();
							editor.putString("formulario","Pedido2");
							editor.apply();
						Intent intento = new Intent(Activity_submenu_2.this,Activity_list1.class);
						Bundle bolsa = new Bundle();
						bolsa.putString("actualCompany", actualCompany);
						bolsa.putString("permisos",permisos);
						bolsa.putString("actualCompName", actualCompName);
						bolsa.putString("emailreg",emailreg);
						bolsa.putString("actualTipoUser", actualTipoUser);
						bolsa.putString("adress_Tip", adress_Tip);
						bolsa.putString("porc1",porc1);
						bolsa.putString("porc2", porc2);
						intento.putExtras(bolsa);
						startActivity(intento);
						}
						else
						{
							Toast.makeText( getApplicationContext(),msgb254, Toast.LENGTH_SHORT).show();
						}
					}
			}
			
		});
		
		btn_2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// btn_2 and btn_5 both open BillTablet_Activity_2; they differ in the titrepor
				// value written to Preferencias first ("" here, "placas" for btn_5). Only btn_2
				// checks the local data, and neither button checks modo.
				titrepor="";
				update_tit();
				queryDatosLocales();
				if ("SSSS".equalsIgnoreCase(DatosNecesarios))
				{
					Intent intento = new Intent(Activity_submenu_2.this,BillTablet_Activity_2.class);
					Bundle bolsa = new Bundle();
					bolsa.putString("fromform", "menuppal");
					bolsa.putString("actualCompany", actualCompany);
					bolsa.putString("actualCompName", actualCompName);
					bolsa.putString("emailreg",emailreg);
					bolsa.putString("actualTipoUser", actualTipoUser);
					bolsa.putString("adress_Tip", adress_Tip);
					bolsa.putString("permisos",permisos);
					bolsa.putString("porc1",porc1);
					bolsa.putString("cupo_Cliente","0");
					bolsa.putString("cartera_Cliente","0");
					intento.putExtras(bolsa);
					startActivity(intento);
				}
				else
				{
					Toast.makeText( getApplicationContext(),msgb254, Toast.LENGTH_SHORT).show();
				}
				}
			
		});
		btn_3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					if ("1".equalsIgnoreCase(modo))
					{
						Toast.makeText( getApplicationContext(),option235, Toast.LENGTH_SHORT).show();
					}
					else
					{
					// The credit-note screen gets a smaller Bundle, without company name,
					// permissions or percentages.
					Intent intento = new Intent(Activity_submenu_2.this,NC_Activity.class);
					Bundle bolsa = new Bundle();
					bolsa.putString("fromform", "menuppal");
					bolsa.putString("actualCompany", actualCompany);
					bolsa.putString("emailreg",emailreg);
					bolsa.putString("actualTipoUser", actualTipoUser);
					bolsa.putString("adress_Tip", adress_Tip);
					intento.putExtras(bolsa);
					startActivity(intento);
					}
			}
			
		});
		btn_4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					if ("1".equalsIgnoreCase(modo))
					{
						Toast.makeText( getApplicationContext(),option235, Toast.LENGTH_SHORT).show();
					}
					else
					{
					// The collection screen gets no extras; its only input set here is the
					// "cruce_clientes" form marker in shared preferences.
					Intent intento = new Intent(Activity_submenu_2.this,Activity_cobro.class);
					SharedPreferences preferences= getApplicationContext().getSharedPreferences("Variables" ,Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("formulario","cruce_clientes");
					editor.apply();
					startActivity(intento);
					}
			}
			
		});
		
		btn_5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Writes "placas" as titrepor before opening billing, with no modo or local-data
				// check.
				titrepor="placas";
				update_tit();
				Intent intento = new Intent(Activity_submenu_2.this,BillTablet_Activity_2.class);
				Bundle bolsa = new Bundle();
				bolsa.putString("fromform", "menuppal");
				bolsa.putString("actualCompany", actualCompany);
				bolsa.putString("actualCompName", actualCompName);
				bolsa.putString("emailreg",emailreg);
				bolsa.putString("actualTipoUser", actualTipoUser);
				bolsa.putString("adress_Tip", adress_Tip);
				bolsa.putString("permisos",permisos);
				bolsa.putString("porc1",porc1);
				bolsa.putString("cupo_Cliente","0");
				bolsa.putString("cartera_Cliente","0");
				intento.putExtras(bolsa);
				startActivity(intento);
			}
			
		});
	}
	
	
	// Appends one "S" to DatosNecesarios for each required table that has rows for the company
	private void queryDatosLocales() {
		
		// Used as both the selected column and the filter column, so each query returns the
		// Company values that match actualCompany.
		String clause = "Company";
		

		database=invwizard.getWritableDatabase();
		if (database!=null)
		{
			String[] valor=new String[1];
			valor[0]=actualCompany;
		
			// The company is passed as a bound argument; moveToFirst returns true when at least
			// one row matches.
			Cursor c = database.rawQuery("Select "+clause+" From "+"Consecutivos"+" Where " +clause+ " = ? ",valor);
		
			if(c.moveToFirst()){
				// Only the Consecutivos query assigns the field; the next three append. If
				// Consecutivos has no row, the previous value stays, e.g. null becomes "nullS"
				// after the Cliente match.
				DatosNecesarios="S";
			}
			c.close();
		
			
			Cursor cli = database.rawQuery("Select "+clause+" From "+"Cliente"+" Where " +clause+ " = ? ",valor);
			
			if(cli.moveToFirst()){
				DatosNecesarios+="S";
			}
			cli.close();
			
			Cursor ban = database.rawQuery("Select "+clause+" From "+"Banco"+" Where " +clause+ " = ? ",valor);
			
			if(ban.moveToFirst()){
				DatosNecesarios+="S";
			}
			ban.close();
			
			Cursor nov = database.rawQuery("Select "+clause+" From "+"Novd"+" Where " +clause+ " = ? ",valor);
			
			if(nov.moveToFirst()){
				DatosNecesarios+="S";
			}
			nov.close();
			
		}
	}
	
	
	

	/**
	 * Reads emailreg and passwordreg from preferences, defaulting to "", and splits the company
	 * data on "¬". At least 13 fields are needed, and field 12 feeds both tipoEmpresa and T_E. The
	 * launching Intent must carry extras, because formulario is read from them without a null
	 * check.
	 */
	private void traerdatos() throws NullPointerException{
		SharedPreferences preferences= getApplicationContext().getSharedPreferences("Variables" ,Context.MODE_PRIVATE);
		emailreg=preferences.getString("emailreg","");
		passwordreg=preferences.getString("passwordreg","");
		
		String todos=Metodos.datosCompany(getApplicationContext(), emailreg, passwordreg);
		List<String> items =  Arrays.asList(todos.split("\\s*¬\\s*"));
		actualCompany=items.get(0).toString();
		actualTipoUser=items.get(1).toString();
		permisos=items.get(2).toString();
		actualUserName=items.get(5).toString();
		actualCompName=items.get(6).toString();
		porc1=items.get(7).toString();
		porc2=items.get(8).toString();
		tipoEmpresa=items.get(12).toString();
		T_E=items.get(12).toString();
		
		Bundle extras = getIntent().getExtras();
		
		// The address type comes from the Application object, cast to the project's variable
		// class.
		adress_Tip=((variable)this.getApplication()).getAdress_Tip();
		formulario =extras.getString("formulario");
		String offline= Metodos.traerOffline(getApplicationContext(),actualCompany);
		List<String> aux =  Arrays.asList(offline.split("\\s*¬\\s*"));
		modo=aux.get(2).toString();
		// Must run before the visibility rules below, since they read the help value that it
		// loads.
		cons_ayuda();
		 // A help icon is shown only when its button is
		 // shown and help is "1", and it is always hidden together with its button.
		 if (permisos.contains("20S"))
		   {
			btn_1.setVisibility(View.VISIBLE);
			if (help.equalsIgnoreCase("1")) imgbt1.setVisibility(View.VISIBLE); else imgbt1.setVisibility(View.GONE);
		   }
		   else
		   {
			btn_1.setVisibility(View.GONE); 
			imgbt1.setVisibility(View.GONE);
		   }
		   // Permission checks are substring matches, so a permisos value containing "120S" also
		   // matches "20S". btn_6 additionally requires company type "01".
		   if (permisos.contains("20S") && "01".equalsIgnoreCase(tipoEmpresa))
		   {
			 btn_6.setVisibility(View.VISIBLE);
			 if (help.equalsIgnoreCase("1")) imgbt6.setVisibility(View.VISIBLE); else imgbt6.setVisibility(View.GONE);
		   }
		   else
		   {
			btn_6.setVisibility(View.GONE);
			imgbt6.setVisibility(View.GONE);
		   }
		   if (permisos.contains("10S"))
		   {
			btn_2.setVisibility(View.VISIBLE);
			if (help.equalsIgnoreCase("1")) imgbt2.setVisibility(View.VISIBLE); else imgbt2.setVisibility(View.GONE);
		   }
		   else
		   {
			btn_2.setVisibility(View.GONE);
			imgbt2.setVisibility(View.GONE);
		   }
		   if (permisos.contains("24S"))
		   {
			btn_3.setVisibility(View.VISIBLE);
			if (help.equalsIgnoreCase("1")) imgbt3.setVisibility(View.VISIBLE); else imgbt3.setVisibility(View.GONE);
		   }
		   else
		   {
			btn_3.setVisibility(View.GONE);
			imgbt3.setVisibility(View.GONE);
		   }
		   
		   // The collection button is shown when either permission code 54S or 57S is present.
		   if ((permisos.contains("54S")) || (permisos.contains("57S")))
			   {
				btn_4.setVisibility(View.VISIBLE);
				if (help.equalsIgnoreCase("1")) imgbt4.setVisibility(View.VISIBLE); else imgbt4.setVisibility(View.GONE);
			   }
			   else
			   {
				btn_4.setVisibility(View.GONE);
				imgbt4.setVisibility(View.GONE);
			   }
		   
		   // The plates billing button needs company type "08" and the same 10S code as btn_2.
		   if ("08".equalsIgnoreCase(tipoEmpresa) && permisos.contains("10S"))
		   {
			 btn_5.setVisibility(View.VISIBLE);
			 if (help.equalsIgnoreCase("1")) imgbt5.setVisibility(View.VISIBLE); else imgbt5.setVisibility(View.GONE);
		   }
		   else
		   {
			btn_5.setVisibility(View.GONE);
			imgbt5.setVisibility(View.GONE);
		   }
			
	}

	@SuppressWarnings("deprecation")
	public void ayuda_pedidos(View v) {
		 final Dialog dialog = new Dialog(this);
	        dialog.setTitle(orders);
	        dialog.setContentView(R.layout.ayuda);
	        dialog.show();
	        tview_1=(TextView) dialog.findViewById(R.id.texto_ayuda);
	        tview_1.setText(ayuda_pedidos);
	        
	        Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
	        bt_1.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					dialog.cancel();
					
				}
			});
	}
	
	@SuppressWarnings("deprecation")
	public void ayuda_fact(View v) {
		 final Dialog dialog = new Dialog(this);
	        dialog.setTitle(budget);
	        dialog.setContentView(R.layout.ayuda);
	        dialog.show();
	        tview_1=(TextView) dialog.findViewById(R.id.texto_ayuda);
	        tview_1.setText(ayuda_fact);
	        
	        Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
	        bt_1.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					dialog.cancel();
					
				}
			});
	}
	public void ayuda_nc(View v) {
		 
	}
	
	public void ayuda_crucecliente(View v) {
		 
	}
	
	public void ayuda_placa(View v) {
		
	}
	
	/**
	 * Must run before traerdatos, which sets the visibility of these views.
	 */
	private void obtenerComponentes (){
		imgbt1= (ImageButton) findViewById(R.id.imgbt1);
		imgbt2= (ImageButton) findViewById(R.id.imgbt2);
		imgbt3= (ImageButton) findViewById(R.id.imgbt3);
		imgbt4= (ImageButton) findViewById(R.id.imgbt4);
		imgbt5= (ImageButton) findViewById(R.id.imgbt5);
		imgbt6= (ImageButton) findViewById(R.id.imgbt6);
		btn_1=(Button) findViewById(R.id.bt_1);
		btn_2=(Button) findViewById(R.id.bt_2);
		btn_3=(Button) findViewById(R.id.bt_3);
		btn_4=(Button) findViewById(R.id.bt_4);//Cobro
		btn_5=(Button) findViewById(R.id.bt_5);
		btn_6=(Button) findViewById(R.id.bt_6);
	}
	
	/**
	 * On back, whatever formulario holds, it starts MenuActivity with CLEAR_TOP and extras whose
	 * formulario is "cruce_clientes", then finishes this activity. Other keys go straight to the
	 * superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Intent intent;
	    if (keyCode == KeyEvent.KEYCODE_BACK )
	    {
	    	 if ("cruce_clientes".equalsIgnoreCase(formulario))
	    	   {
	    		 intent = new Intent(this,MenuActivity.class);
	    		 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		 Bundle bolsa = new Bundle();
				 bolsa.putString("fromform", "menuppal");
				 bolsa.putString("actualCompany", actualCompany);
				 bolsa.putString("emailreg",emailreg);
				 bolsa.putString("actualTipoUser", actualTipoUser);
				 bolsa.putString("adress_Tip", adress_Tip);
				 bolsa.putString("formulario","cruce_clientes");
				 bolsa.putString("permisos",permisos);
				 intent.putExtras(bolsa);
				 startActivity(intent);
	    	   }
	    	 else
	    	   {
	    	 intent = new Intent(this,MenuActivity.class);
    		 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		 Bundle bolsa = new Bundle();
			 bolsa.putString("fromform", "menuppal");
			 bolsa.putString("actualCompany", actualCompany);
			 bolsa.putString("emailreg",emailreg);
			 bolsa.putString("actualTipoUser", actualTipoUser);
			 bolsa.putString("adress_Tip", adress_Tip);
			 bolsa.putString("formulario","cruce_clientes");
			 bolsa.putString("permisos",permisos);
			 intent.putExtras(bolsa);
			 startActivity(intent);
	    	   }
	    	 finish();
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	  /**
	   * Reads AYUDA for the current company; if several rows match, the last one read wins, and if
	   * none match, help keeps its previous value.
	   */
	  private void cons_ayuda(){
			 database=invwizard.getWritableDatabase();
				if (database!=null)
				{
					String[] args = new String[] { actualCompany};
					
					Cursor preferencias = database.rawQuery("Select AYUDA From Preferencias Where Company =? ",args);
					if (preferencias.moveToFirst())
					{
						do
						{
							help=preferencias.getString(0).toString();
						} while (preferencias.moveToNext());
					}
					preferencias.close();
					database.close();
				}
	   }
	  
		/**
		 * Writes titrepor into every Preferencias row for the current company; if no row matches,
		 * nothing changes.
		 */
		private void update_tit(){
			 database=invwizard.getWritableDatabase();
				if (database!=null)
				{
					 String[] args = new String[]{actualCompany};
					  ContentValues placas = new ContentValues();
					  placas.put("titrepor", titrepor);
					  database.update("Preferencias", placas, "Company=?",args);
					  database.close();
				}
	  }
}
