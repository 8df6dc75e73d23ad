/*
 * Shows a submenu screen that opens the user, supplier, seller, product, account and bank screens,
 * opens two configuration screens, and shows help dialogs. It only shows the buttons the current
 * user's permission codes allow. onCreate loads the localized strings and sets up the action bar.
 * onStart binds the views, attaches listeners and then calls traerdatos, which reloads the session
 * fields (company, user type, permissions, mode) and the help flag, and shows or hides each
 * button. The click handlers and the back-key handler read those shared fields to build their
 * Intent extras. When modo is "1", navigation is blocked with a toast.
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.app.Activity;
import android.app.Dialog;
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

public class Activity_submenu_1 extends Activity {
	
	/**
	 * Session fields filled by traerdatos and forwarded as extras to the next screens; passwordreg
	 * is read only to pass into the company-data lookup.
	 */
	String actualCompany,emailreg,pagweb,actualTipoUser,adress_Tip,permisos,passwordreg,accounts,sellers,suppliers,butrep38 ;
	
	String optio33,option13,titulo1,option235, modo,actualUserName,actualCompName,porc1;
	
	private Button btn_1,btn_2,btn_3,btn_4,btn_5,btn_6,btp,btp2;

	/**
	 * Local database helper, rebuilt on every onStart; cons_ayuda uses it, so it must be assigned
	 * before traerdatos runs.
	 */
	SqllocalConjunto invwizard;

	SQLiteDatabase database;
	
	/**
	 * Starts as an empty string so the equalsIgnoreCase checks in traerdatos never hit null when
	 * no Preferencias row matches; after a match it keeps the last value read.
	 */
	String help="";
	/**
	 * Help texts and dialog titles read from resources in onCreate; each ayuda_* click handler
	 * pairs one title with one text.
	 */
	String ayuda_cliente,ayuda_produto,ayuda_proveedor,option2,ayuda_usuarios;
	String ayuda_Caja,ayuda_gastos;
	
	ImageButton imgbt_1,imgbt_2,imgbt_3,imgbt_4,imgbt_5,imgbt_6,imgbtp,imgbtp2;
	TextView tview_1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submenu_1);
		
		Resources res = getResources();

		// Web page address that the action bar home action opens through ACTION_VIEW.
		pagweb = res.getString(R.string.descweb);
		titulo1  = res.getString(R.string.ListMast);
		option13 = res.getString(R.string.option13);
		ayuda_cliente = res.getString(R.string.ayuda_cliente);
		
		ayuda_produto = res.getString(R.string.ayuda_produto);
		option2 = res.getString(R.string.option2);
		
		ayuda_proveedor = res.getString(R.string.ayuda_proveedor);
		suppliers = res.getString(R.string.suppliers);
		
		butrep38 = res.getString(R.string.butrep38);
		ayuda_Caja = res.getString(R.string.ayuda_Caja);
		
		accounts = res.getString(R.string.accounts);
		ayuda_gastos = res.getString(R.string.ayuda_gastos);
		
		sellers = res.getString(R.string.sellers);
		ayuda_usuarios = res.getString(R.string.ayuda_usuarios);
		
		option235 = res.getString(R.string.option235);
		
		// The home action opens pagweb in whatever app handles the parsed URI, using ic_launcher2
		// as its icon.
		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setHomeAction(new ActionBar.Action() {
			public void performAction(View view) {
				Uri uri = Uri.parse(pagweb);
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
			
			public int getDrawable() {
				return R.drawable.ic_launcher2;
			}
		});

		actionBar.setTitle("POS Mobile   "+ titulo1);
		
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// The writable handle is opened and closed here at once; cons_ayuda opens its own handle
		// later for the actual query.
		invwizard = new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
	   	
		database = invwizard.getWritableDatabase();
		if (database != null) {
			database.close();
		}
		
		// Order matters: the views must be bound before listeners are attached and before
		// traerdatos changes their visibility, or those calls would hit null references.
		obtenerComponentes();			
		setButtonsListeners();		

		// Runs on every start, so permissions, mode and the help flag are reread whenever the user
		// comes back to this screen.
		traerdatos();
		
	}
	
	@Override
	public void onStop() {
		super.onStop();			
		
	}

	/**
	 * Each help dialog sets its title and the shared ayuda layout, shows it, then fills
	 * texto_ayuda. Its bt_1 is looked up inside the dialog, so it is the dialog's close button,
	 * not the activity's btn_1. tview_1 is overwritten by whichever dialog opened last.
	 */
	public void ayuda_cliente(View view) {
		 final Dialog dialog = new Dialog(Activity_submenu_1.this);
			dialog.setTitle(option13);
			dialog.setContentView(R.layout.ayuda);
			dialog.show();
			
			 tview_1 = (TextView) dialog.findViewById(R.id.texto_ayuda);
			 tview_1.setText(ayuda_cliente);
			
			Button btn_cancel = (Button) dialog.findViewById(R.id.bt_1);
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
				}
			});
			
	}

	public void ayuda_producto(View view) {
		final Dialog dialog = new Dialog(Activity_submenu_1.this);
		dialog.setTitle(option2);
		dialog.setContentView(R.layout.ayuda);
		dialog.show();
			
		 tview_1 = (TextView) dialog.findViewById(R.id.texto_ayuda);
		 tview_1.setText(ayuda_produto);
		
		Button btn_cancel = (Button) dialog.findViewById(R.id.bt_1);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			dialog.cancel();
			}
		});
		
	}

	public void ayuda_proveedor(View view) {
		final Dialog dialog = new Dialog(Activity_submenu_1.this);
		dialog.setTitle(suppliers);
		dialog.setContentView(R.layout.ayuda);
		dialog.show();
			
		 tview_1 = (TextView) dialog.findViewById(R.id.texto_ayuda);
		 tview_1.setText(ayuda_proveedor);
		
		Button btn_cancel = (Button) dialog.findViewById(R.id.bt_1);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			dialog.cancel();
			}
		});
		
	}

	public void ayuda_CyB(View view) {
		final Dialog dialog = new Dialog(Activity_submenu_1.this);
		dialog.setTitle(butrep38);
		dialog.setContentView(R.layout.ayuda);
		dialog.show();
			
		 tview_1 = (TextView) dialog.findViewById(R.id.texto_ayuda);
		 tview_1.setText(ayuda_Caja);
		
		Button btn_cancel = (Button) dialog.findViewById(R.id.bt_1);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			dialog.cancel();
			}
		});
		
	}

	public void ayuda_cuentas(View view) {
		final Dialog dialog = new Dialog(Activity_submenu_1.this);
		dialog.setTitle(accounts);
		dialog.setContentView(R.layout.ayuda);
		dialog.show();
			
		 tview_1 = (TextView) dialog.findViewById(R.id.texto_ayuda);
		 tview_1.setText(ayuda_gastos);
		
		Button btn_cancel = (Button) dialog.findViewById(R.id.bt_1);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			dialog.cancel();
			}
		});
		
	}

	public void ayuda_usuarios(View view) {
		final Dialog dialog = new Dialog(Activity_submenu_1.this);
		dialog.setTitle(sellers);
		dialog.setContentView(R.layout.ayuda);
		dialog.show();
			
		 tview_1 = (TextView) dialog.findViewById(R.id.texto_ayuda);
		 tview_1.setText(ayuda_usuarios);
		
		Button btn_cancel = (Button) dialog.findViewById(R.id.bt_1);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			dialog.cancel();
			}
		});
		
	}

	public void ayuda_conf(View view) {
	}

	public void ayuda_parametros(View view) {
	}

	/**
	 * The literal-first comparison means a null modo (traerdatos not yet run) takes the else
	 * branch and opens Configuracion; only modo "1" shows the option235 toast instead.
	 */
	public void parametros(View view) {
		if("1".equalsIgnoreCase(modo))
	       	Toast.makeText(getApplicationContext(), option235, Toast.LENGTH_SHORT).show();
		else{
	       	Intent config=new Intent(this, Configuracion.class);
	       	startActivity(config);	
		}		
	}

	/**
	 * Same mode gate as parametros, but the target screen is ConfGeneral.
	 */
	public void config(View view) {
		if("1".equalsIgnoreCase(modo))
	       Toast.makeText(getApplicationContext(), option235, Toast.LENGTH_SHORT).show();
		else{
		   Intent config=new Intent(this, ConfGeneral.class);
		   startActivity(config);	
		}
			
	}


	/**
	 * Asigno la función onclick a cada uno de los botones de la pantalla
	 */
	private void setButtonsListeners() {
		// btn_1 opens UserActivity with fromform "menuppal" and the company, email, user type,
		// address and permission fields. btn_2 and btn_3 send the same extras to their own
		// screens.
		btn_1.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				if("1".equalsIgnoreCase(modo))
			       	Toast.makeText(getApplicationContext(), option235, Toast.LENGTH_SHORT).show();
				else{
					Intent pageChangeIntent = new Intent(Activity_submenu_1.this, UserActivity.class);		    
					Bundle bolsaEnvio = new Bundle();
					bolsaEnvio.putString("fromform", "menuppal");	
					bolsaEnvio.putString("actualCompany", actualCompany);
					bolsaEnvio.putString("emailreg", emailreg);
					bolsaEnvio.putString("actualTipoUser", actualTipoUser);
					bolsaEnvio.putString("adress_Tip", adress_Tip);	
					bolsaEnvio.putString("permisos", permisos);
					pageChangeIntent.putExtras(bolsaEnvio);
					startActivity(pageChangeIntent);								
				}
			}
		});
		
		btn_2.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				if("1".equalsIgnoreCase(modo))
			       	Toast.makeText(getApplicationContext(), option235, Toast.LENGTH_SHORT).show();
				else{
					Intent pageChangeIntent = new Intent(Activity_submenu_1.this, Activity_proveedor.class);		    
					Bundle bolsaEnvio = new Bundle();
					bolsaEnvio.putString("fromform", "menuppal");	
					bolsaEnvio.putString("actualCompany", actualCompany);
					bolsaEnvio.putString("emailreg", emailreg);
					bolsaEnvio.putString("actualTipoUser", actualTipoUser);
					bolsaEnvio.putString("adress_Tip", adress_Tip);	
					bolsaEnvio.putString("permisos", permisos);
					pageChangeIntent.putExtras(bolsaEnvio);
					startActivity(pageChangeIntent);								
				}
			}
		});
		
		btn_3.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				if("1".equalsIgnoreCase(modo))
			       	Toast.makeText(getApplicationContext(), option235, Toast.LENGTH_SHORT).show();
				else{
					Intent pageChangeIntent = new Intent(Activity_submenu_1.this, Activity_vendedores.class);		    
					Bundle bolsaEnvio = new Bundle();
					bolsaEnvio.putString("fromform", "menuppal");	
					bolsaEnvio.putString("actualCompany", actualCompany);
					bolsaEnvio.putString("emailreg", emailreg);
					bolsaEnvio.putString("actualTipoUser", actualTipoUser);
					bolsaEnvio.putString("adress_Tip", adress_Tip);	
					bolsaEnvio.putString("permisos", permisos);
					pageChangeIntent.putExtras(bolsaEnvio);
					startActivity(pageChangeIntent);								
				}
			}
		});
		
		
		btn_4.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				if("1".equalsIgnoreCase(modo))
			       	Toast.makeText(getApplicationContext(), option235, Toast.LENGTH_SHORT).show();
				else{
					// btn_4 and btn_5 also send actualCompName, and tipo_layout receives the same
					// value as adress_Tip.
					Intent pageChangeIntent = new Intent(Activity_submenu_1.this, Activity_product.class);		    
					Bundle bolsaEnvio = new Bundle();
					bolsaEnvio.putString("actualCompany", actualCompany);	
					bolsaEnvio.putString("actualCompName", actualCompName);		
					bolsaEnvio.putString("fromform", "menuppal");	
					bolsaEnvio.putString("emailreg", emailreg);
					bolsaEnvio.putString("actualTipoUser", actualTipoUser);
					bolsaEnvio.putString("adress_Tip", adress_Tip);	
					bolsaEnvio.putString("tipo_layout", adress_Tip);	
					bolsaEnvio.putString("permisos", permisos);					
					pageChangeIntent.putExtras(bolsaEnvio);
					startActivity(pageChangeIntent);								
				}
			}
		});
		
		
		btn_5.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				if("1".equalsIgnoreCase(modo))
			       	Toast.makeText(getApplicationContext(), option235, Toast.LENGTH_SHORT).show();
				else{
					Intent pageChangeIntent = new Intent(Activity_submenu_1.this, Activity_cuentas.class);		    
					Bundle bolsaEnvio = new Bundle();
					bolsaEnvio.putString("actualCompany", actualCompany);	
					bolsaEnvio.putString("actualCompName", actualCompName);		
					bolsaEnvio.putString("fromform", "menuppal");	
					bolsaEnvio.putString("emailreg", emailreg);
					bolsaEnvio.putString("actualTipoUser", actualTipoUser);
					bolsaEnvio.putString("adress_Tip", adress_Tip);	
					bolsaEnvio.putString("tipo_layout", adress_Tip);	
					bolsaEnvio.putString("permisos", permisos);				
					pageChangeIntent.putExtras(bolsaEnvio);
					startActivity(pageChangeIntent);								
				}
			}
		});        
		
	}

	/**
	 * Sends the same extras as btn_4 and btn_5, but to the bank screen, and is gated by modo like
	 * the buttons.
	 */
	public void bancos(View view) {
		if("1".equalsIgnoreCase(modo))
	       	Toast.makeText(getApplicationContext(), option235, Toast.LENGTH_SHORT).show();
		else{
			Intent pageChangeIntent = new Intent(Activity_submenu_1.this, Activity_bancos.class);		    
			Bundle bolsaEnvio = new Bundle();
			bolsaEnvio.putString("actualCompany", actualCompany);	
			bolsaEnvio.putString("actualCompName", actualCompName);		
			bolsaEnvio.putString("fromform", "menuppal");	
			bolsaEnvio.putString("emailreg", emailreg);
			bolsaEnvio.putString("actualTipoUser", actualTipoUser);
			bolsaEnvio.putString("adress_Tip", adress_Tip);	
			bolsaEnvio.putString("tipo_layout", adress_Tip);	
			bolsaEnvio.putString("permisos", permisos);
			pageChangeIntent.putExtras(bolsaEnvio);
			startActivity(pageChangeIntent);								
		}		
	}
		
	/**
	 * Cuando presionan la tecla Atrás, debe volver al menú principal
	 */
	@Override
	   public boolean onKeyDown(int keycode, KeyEvent event) {

	      // Back returns to MenuActivity with FLAG_ACTIVITY_CLEAR_TOP, first set to "N" and the
	      // full session (including actualUserName and porc1), then finishes this screen so it is
	      // not left on the stack.
	      if(keycode == KeyEvent.KEYCODE_BACK)	
	      {
	         Intent pageChangeIntent = new Intent(Activity_submenu_1.this, MenuActivity.class);
	         pageChangeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	         Bundle bolsaEnvio = new Bundle();
	         bolsaEnvio.putString("first", "N");
	       	 bolsaEnvio.putString("permisos",permisos);		       
	         bolsaEnvio.putString("actualTipoUser", actualTipoUser);
	         bolsaEnvio.putString("actualCompany", actualCompany);
	         bolsaEnvio.putString("actualCompName", actualCompName);
	         bolsaEnvio.putString("actualUserName", actualUserName); 
	         bolsaEnvio.putString("permisos", permisos);
	         bolsaEnvio.putString("emailreg", emailreg);
	         bolsaEnvio.putString("adress_Tip", adress_Tip);
	         bolsaEnvio.putString("porc1", porc1);
	         pageChangeIntent.putExtras(bolsaEnvio);
	         startActivity(pageChangeIntent);
	         finish();
	      }

	      return super.onKeyDown(keycode, event);
	   }
	   
	
	/**
	 * Método que recoge los datos del usuario almacenados en el Préferences, obtiene los datos de la compañía
	 * y muestra los botones según los permisos del usuario
	 * @throws NullPointerException
	 */
	private void traerdatos() throws NullPointerException
	{	
		//Obtengo las Variables de usuario y password almacenadas en el Préferences
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
		
		// A missing key yields an empty string rather than null, so the lookup below always
		// receives non-null arguments.
		emailreg = prefs.getString("emailreg", "");
		passwordreg = prefs.getString("passwordreg", "");
		
		// The result is a single string of fields separated by "¬". The regex also strips
		// whitespace around each separator, e.g. "C1 ¬ A ¬ 01S04N" becomes ["C1","A","01S04N"].
		String datosMetodos=Metodos.datosCompany(getApplicationContext(), emailreg, passwordreg);			
		
		List datosMetodosx = Arrays.asList(datosMetodos.split("\\s*¬\\s*"));
		
		// Only indices 0, 1, 2, 5, 6 and 7 are used. Fewer than eight fields throws
		// IndexOutOfBoundsException, and split drops trailing empty fields, so empty values at the
		// end shorten the list.
		actualCompany = (String) datosMetodosx.get(0);
		actualTipoUser =(String) datosMetodosx.get(1);
		permisos=(String) datosMetodosx.get(2);
		actualUserName = (String) datosMetodosx.get(5); 
		actualCompName = (String) datosMetodosx.get(6);	 
		porc1 = (String) datosMetodosx.get(7);  
		// Requires the Application object to be an instance of the variable class; any other class
		// throws ClassCastException.
		adress_Tip = ((variable) this.getApplication()).getAdress_Tip();
		
		String traerOffline=Metodos.traerOffline(getApplicationContext(), actualCompany);	
		List traerOfflinex = Arrays.asList(traerOffline.split("\\s*¬\\s*"));		
		// The third "¬" field of the offline data becomes modo; the value "1" blocks every
		// mode-gated handler.
		modo = (String) traerOfflinex.get(2);	 
		
		// Must run after actualCompany is set, because the help query filters on it.
		cons_ayuda();
		
		// Permission codes are checked as substrings of permisos, e.g. "01S04N" shows btn_1 but
		// hides btn_2. A help icon appears only when its button is visible and help is "1";
		// otherwise both can end up hidden.
		if(permisos.contains("01S"))
       	{
       		btn_1.setVisibility(View.VISIBLE);
			// If the permission is granted but help is not "1", the icon is hidden.
			if(help.equalsIgnoreCase("1"))
	       			imgbt_1.setVisibility(View.VISIBLE);
			else
	       			imgbt_1.setVisibility(View.GONE);
       	}
       	else
       	{
       		btn_1.setVisibility(View.GONE);
       		imgbt_1.setVisibility(View.GONE);
       	}			

		if(permisos.contains("04S"))
       	{	
       		btn_2.setVisibility(View.VISIBLE);
			if(help.equalsIgnoreCase("1"))			
	       			imgbt_2.setVisibility(View.VISIBLE);
			else
	       			imgbt_2.setVisibility(View.GONE);
       	}
       	else
       	{
       		btn_2.setVisibility(View.GONE);
       		imgbt_2.setVisibility(View.GONE);
       	}

		if(permisos.contains("07S"))
       	{
       		btn_3.setVisibility(View.VISIBLE);
			if(help.equalsIgnoreCase("1"))			
	       			imgbt_3.setVisibility(View.VISIBLE);
			else
	       			imgbt_3.setVisibility(View.GONE);
       	}
       	else
       	{
       		btn_3.setVisibility(View.GONE);
       		imgbt_3.setVisibility(View.GONE);
       	}

		if(permisos.contains("08S"))
       	{
       		btn_4.setVisibility(View.VISIBLE);
			if(help.equalsIgnoreCase("1"))			
	       			imgbt_4.setVisibility(View.VISIBLE);
			else
	       			imgbt_4.setVisibility(View.GONE);
       	}
       	else
       	{
       		btn_4.setVisibility(View.GONE);
       		imgbt_4.setVisibility(View.GONE);
       	}

		if(permisos.contains("09S"))
       	{
       		btn_5.setVisibility(View.VISIBLE);
			if(help.equalsIgnoreCase("1"))			
	       			imgbt_5.setVisibility(View.VISIBLE);
			else
	       			imgbt_5.setVisibility(View.GONE);
       	}
       	else
       	{
       		btn_5.setVisibility(View.GONE);
       		imgbt_5.setVisibility(View.GONE);
       	}

		if(permisos.contains("66S"))
		{
		 	btn_6.setVisibility(View.VISIBLE);
			if(help.equalsIgnoreCase("1"))			
			       	imgbt_6.setVisibility(View.VISIBLE);
			else
			       	imgbt_6.setVisibility(View.GONE);
		}
		else
		{
		   	btn_6.setVisibility(View.GONE);
		   	imgbt_6.setVisibility(View.GONE);
		}

		// Code 92S controls btp and btp2 together, along with both of their help icons.
		if(permisos.contains("92S"))
       	{
       		btp.setVisibility(View.VISIBLE);
       		btp2.setVisibility(View.VISIBLE);
			if(help.equalsIgnoreCase("1"))
			{			
	       			imgbtp.setVisibility(View.VISIBLE);
	       			imgbtp2.setVisibility(View.VISIBLE);
			}
			else
			{
	       			imgbtp.setVisibility(View.GONE);
	       			imgbtp2.setVisibility(View.GONE);
			}
       	}
       	else
       	{
       		btp.setVisibility(View.GONE);
       		btp2.setVisibility(View.GONE);
       		imgbtp.setVisibility(View.GONE);
       		imgbtp2.setVisibility(View.GONE);
       	}

	}	//Fin de método traerdatos()
	
	
//	 Funcion para traer de la tabla Preferencias, la opción de Ayuda
	 private void cons_ayuda() {
			
			// Opens a fresh handle because invwizard's earlier handle was closed in onStart.
			database = invwizard.getWritableDatabase();

			if (database != null) {

				Cursor cursor = database.rawQuery("Select AYUDA From Preferencias Where Company =? ",new String[]{actualCompany});
				
				// If several rows match, the loop leaves the last row's AYUDA in help. If none
				// match, help keeps its previous value.
				if (cursor.moveToFirst()) {

					do {
						help = cursor.getString(0);	
					} while (cursor.moveToNext());
					
				}
				// Both the cursor and the database are closed only inside the null check, which is
				// the only place they were opened.
				cursor.close();
				database.close();
			}
			
	}	 
	 
	
	/**
	 * Encuentro los elementos de la interfaz gráfica y los a la referencia en código para poder controlar su comportamiento
	 */
	private void obtenerComponentes() {

		// Each id must exist in the submenu_1 layout; a missing id returns null and later fails
		// when listeners or visibility are set.
		btn_1 = (Button)findViewById(R.id.bt_1);		
		btn_2 = (Button)findViewById(R.id.bt_2);		
		btn_3 = (Button)findViewById(R.id.bt_3);		
		btn_4 = (Button)findViewById(R.id.bt_4);		
		btn_5 = (Button)findViewById(R.id.bt_5);		
		btn_6 = (Button)findViewById(R.id.bt_6);
		btp = (Button)findViewById(R.id.btp);
		btp2 = (Button)findViewById(R.id.btp2);

		imgbt_1 = (ImageButton)findViewById(R.id.imgbt_1);		
		imgbt_2 = (ImageButton)findViewById(R.id.imgbt_2);		
		imgbt_3 = (ImageButton)findViewById(R.id.imgbt_3);		
		imgbt_4 = (ImageButton)findViewById(R.id.imgbt_4);		
		imgbt_5 = (ImageButton)findViewById(R.id.imgbt_5);		
		imgbt_6 = (ImageButton)findViewById(R.id.imgbt_6);
		imgbtp = (ImageButton)findViewById(R.id.imgbtp);
		imgbtp2 = (ImageButton)findViewById(R.id.imgbtp2);
				
	}

	
}
