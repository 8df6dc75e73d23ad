/*
 * An Android submenu screen for money operations: expenses, payments, collections, client and
 * supplier advances, loans and cash/bank transfers. It shows or hides each button and its help
 * icon according to the user's permission string. onCreate sets the layout and action bar. onStart
 * then binds the views, wires the click listeners and calls traerdatos, in that order, because the
 * later two steps dereference the view fields. traerdatos loads company data and the help flag
 * before applying visibility. The four buttons that open Activity_cobro pass their mode through
 * the shared "Variables" preferences key "formulario", while the intent carries only "fromform".
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.app.Activity;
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

import java.util.Arrays;
import java.util.List;

public class Activity_submenu_4 extends Activity {
    /**
     * Buttons and ImageButtons pair up by number, e.g. btn_4 with imgbt4. An icon is shown only
     * when its button is visible and help equals "1" (case-insensitive).
     */
    private Button btn_0,btn_1,btn_2,btn_3,btn_4,btn_5,btn_10,btn_11,btn_12;
    ImageButton imgbt0,imgbt1,imgbt2,imgbt3,imgbt4,imgbt5,imgbt10,imgbt11,imgbt12;

    /**
     * Filled by traerdatos and forwarded as extras to the screens launched from here, so a click
     * before traerdatos has run would send nulls.
     */
    String actualCompany,tipo_Venta,adress_Tip;
    String actualTipoUser,emailreg,passwordreg,permisos,help;
    String actualCompName,titulo,actualUserName,pagweb;
	/**
	 * help holds the AYUDA column read by cons_ayuda. It stays null when no row matches, and
	 * "1".equalsIgnoreCase(null) is false, so every help icon is then hidden.
	 */
	String formulario,optio33;   	
    SQLiteDatabase database;
    /**
     * Created in onStart; cons_ayuda depends on it, so traerdatos must not run before onStart has
     * built it.
     */
    SqllocalConjunto invwizard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.submenu_4);
        Resources res=getResources();

        pagweb=res.getString(R.string.descweb);
        titulo =  res.getString(R.string.OtherList);

        final ActionBar actionBar =  (ActionBar)findViewById(R.id.actionbar);
        // The home action opens the descweb string resource as a URI through ACTION_VIEW, normally
        // in a browser.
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

        actionBar.setTitle("POS Mobile   "+titulo);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The writable database is opened and closed at once; only the helper is kept in
        // invwizard, and cons_ayuda later opens its own connection from it.
        invwizard=new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
        database=invwizard.getWritableDatabase();
        if(database!=null)
            database.close();

		// onStart runs on every return to the foreground, so views, listeners, permissions and the
		// help flag are re-read each time, and preference changes made elsewhere show up on
		// return.
		obtenerComponentes();
        setButtonsListeners();
        traerdatos();

	}

    @Override
    public void onStop() {
        super.onStop();
    }
    
    private void setButtonsListeners() {
        
		// Opens GastoActivity with the company, email, user type and address values set by
		// traerdatos.
		btn_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent actualizar=new Intent(Activity_submenu_4.this, GastoActivity.class);
				Bundle parametros=new Bundle();
				parametros.putString("fromform", "menuppal");
				parametros.putString("actualCompany", actualCompany);
				parametros.putString("emailreg", emailreg);
				parametros.putString("actualTipoUser", actualTipoUser);
				parametros.putString("adress_Tip", adress_Tip);
				actualizar.putExtras(parametros);
				startActivity(actualizar);
			}
		});
		
		
		// btn_2 through btn_5 all start Activity_cobro and differ only in the "formulario"
		// preference they write: pago, cobro, anticipo_cl and anticipo_pr. apply() updates the
		// in-memory preferences immediately, so the new screen reading "Variables" sees the value
		// even before it reaches disk.
		btn_2.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent cons=new Intent(Activity_submenu_4.this, Activity_cobro.class);
				 
				SharedPreferences prefs = getApplicationContext().getSharedPreferences("Variables", MODE_PRIVATE);
        		SharedPreferences.Editor editor = prefs.edit();
        		
        		editor.putString("formulario", "pago");
        		editor.apply(); 
				
				Bundle parametros=new Bundle();
				parametros.putString("fromform", "menuppal");
				cons.putExtras(parametros);
				startActivity(cons);
			}
		});
		
		btn_3.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent cons=new Intent(Activity_submenu_4.this, Activity_cobro.class);
			
				SharedPreferences prefs = getApplicationContext().getSharedPreferences("Variables", MODE_PRIVATE);
        			SharedPreferences.Editor editor = prefs.edit();
				editor.putString("formulario", "cobro");
	      			editor.apply(); 
			 	
		
				Bundle parametros=new Bundle();
				parametros.putString("fromform", "menuppal");
				cons.putExtras(parametros);
				startActivity(cons);
			}
		});
		
		
		btn_4.setOnClickListener(new View.OnClickListener() {
			 
			public void onClick(View v) {
				Intent cons=new Intent(Activity_submenu_4.this, Activity_cobro.class);
				 
				SharedPreferences prefs = getApplicationContext().getSharedPreferences("Variables", MODE_PRIVATE);
        		SharedPreferences.Editor editor = prefs.edit();
        		
        		editor.putString("formulario", "anticipo_cl");
        		editor.apply(); 
				
				
				Bundle parametros=new Bundle();
				parametros.putString("fromform", "menuppal");
				cons.putExtras(parametros);
				startActivity(cons);
			}
		});

		btn_5.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent cons=new Intent(Activity_submenu_4.this, Activity_cobro.class);
				 
				SharedPreferences prefs = getApplicationContext().getSharedPreferences("Variables", MODE_PRIVATE);
        		SharedPreferences.Editor editor = prefs.edit();
        		
        		editor.putString("formulario", "anticipo_pr");
        		editor.apply(); 
				
				Bundle parametros=new Bundle();
				parametros.putString("fromform", "menuppal");
				 
				cons.putExtras(parametros);
				startActivity(cons);
			}
		});
		

    }


    /**
     * Public methods that take a View have the signature Android uses for onClick handlers named
     * in a layout. This one opens Prestamos with only "fromform".
     */
    public void prestamos (View view){
                Intent nprestamos = new Intent(this, Prestamos.class);
                Bundle parame = new Bundle();
                parame.putString("fromform", "menuppal");
                nprestamos.putExtras(parame);
                startActivity(nprestamos);
    }

    public void ayuda_prestamos (View view){
    }

    public void pago_prestamos (View view){
        Intent npagoprestamos = new Intent(this, PagoPrestamo.class);
        Bundle parame = new Bundle();
        parame.putString("fromform", "menuppal");
        npagoprestamos.putExtras(parame);
        startActivity(npagoprestamos);
    }

    public void ayuda_pago_prestamos (View view){
    }

    /**
     * Like btn_1 this forwards the identity values, so it depends on traerdatos having filled
     * them.
     */
    public void traslados (View view){
        Intent ntraslados = new Intent(this, Traslado_caja_y_bancos.class);
        Bundle parame = new Bundle();
        parame.putString("fromform", "menuppal");
        parame.putString("actualCompany", actualCompany);
        parame.putString("emailreg", emailreg);
        parame.putString("actualTipoUser", actualTipoUser);
        parame.putString("adress_Tip", adress_Tip);
        ntraslados.putExtras(parame);
        startActivity(ntraslados);
    }

    public void ayuda_traslados (View view){
    }


    /**
     * Forwards tipo_Venta and permisos as well, the two values the other launchers here leave out.
     */
    public void Gastos (View view){
        Intent ngastos = new Intent(this, Gastos.class);
        Bundle parame = new Bundle();
        parame.putString("fromform", "menuppal");
        parame.putString("actualCompany", actualCompany);
        parame.putString("emailreg", emailreg);
        parame.putString("actualTipoUser", actualTipoUser);
        parame.putString("adress_Tip", adress_Tip);
        parame.putString("tipo_Venta", tipo_Venta);
        parame.putString("permisos", permisos);
        ngastos.putExtras(parame);
        startActivity(ngastos);
    }

    public void ayuda_gastos (View view){
    }

	
	@SuppressWarnings("null")
	private void traerdatos() throws NullPointerException {
			
        SharedPreferences prefs =
        		getApplicationContext().getSharedPreferences("Variables", 
        		0);
    	
        emailreg = prefs.getString("emailreg", ""); 
        passwordreg = prefs.getString("passwordreg", "");
      
      // company data fields separated by '¬'
   		String datosacomp = Metodos.datosCompany(getApplicationContext(), emailreg, passwordreg);
   		// Splits on '¬' and trims any whitespace around it. For example "C01 ¬ admin ¬ 17S58S ¬ a
   		// ¬ b ¬ u1 ¬ Shop" gives company "C01", user type "admin", permisos "17S58S", user name
   		// "u1" and company name "Shop"; fields 3 and 4 are not used here. Fewer than seven fields
   		// makes get(6) throw, and split drops trailing empty fields, so empty trailing values also
   		// shorten the list.
   		String[] items = datosacomp.split("\\s*¬\\s*");
   		List<String> datoscompany = Arrays.asList(items);
   		
   		
   		actualCompany = datoscompany.get(0);
   		actualTipoUser= datoscompany.get(1);
   		permisos=datoscompany.get(2);
   		actualUserName=datoscompany.get(5); 
   		actualCompName=datoscompany.get(6);

        // The launching intent must carry extras; getExtras() returns null otherwise and the next
        // line throws.
        Bundle parame = getIntent().getExtras();
        tipo_Venta=parame.getString("tipo_Venta");
        // adress_Tip comes from the Application object rather than the intent.
        adress_Tip=((variable) getApplication()).getAdress_Tip();
        formulario=parame.getString("formulario");

        // Must follow the assignment of actualCompany, because the help query filters on it.
        cons_ayuda();
        
        // Permissions are matched as substrings of permisos. With "17S58S", btn_0, btn_1, btn_2
        // and btn_5 become visible and every other button in these groups is set to GONE.
        if(permisos.contains("36S") || permisos.contains("37S") || permisos.contains("38S") || permisos.contains("39S") ){
        	btn_10.setVisibility(View.VISIBLE);
            // When help is not "1", the help icon is hidden.
            if("1".equalsIgnoreCase(help)) {
                imgbt10.setVisibility(View.VISIBLE);
            }else{
                imgbt10.setVisibility(View.GONE);
            }
            
        }else{
        	btn_10.setVisibility(View.GONE);
        	imgbt10.setVisibility(View.GONE);
        }

        if(permisos.contains("96S") || permisos.contains("97S") || permisos.contains("98S") || permisos.contains("99S") ){
        	btn_11.setVisibility(View.VISIBLE);
            if("1".equalsIgnoreCase(help)) {
                imgbt11.setVisibility(View.VISIBLE);
            }else{
                imgbt11.setVisibility(View.GONE);
            }
            
        }else{
        	btn_11.setVisibility(View.GONE);
        	imgbt11.setVisibility(View.GONE);
        }
        
        if(permisos.contains("01Z") || permisos.contains("02Z") || permisos.contains("03Z") || permisos.contains("04Z") ){
        	btn_12.setVisibility(View.VISIBLE);
            if("1".equalsIgnoreCase(help)) {
                imgbt12.setVisibility(View.VISIBLE);
            }else{
                imgbt12.setVisibility(View.GONE);
            }
            
        }else{
        	btn_12.setVisibility(View.GONE);
        	imgbt12.setVisibility(View.GONE);
        }

        if(permisos.contains("50S") || permisos.contains("53S") ){
        	btn_4.setVisibility(View.VISIBLE);
            if("1".equalsIgnoreCase(help)) {
                imgbt4.setVisibility(View.VISIBLE);
            }else{
                imgbt4.setVisibility(View.GONE);
            }
            
        }else{
        	btn_4.setVisibility(View.GONE); 
        	imgbt4.setVisibility(View.GONE);
        }
        
        // One permission pair controls two buttons: payments (btn_2) and supplier advances
        // (btn_5).
        if(permisos.contains("58S") || permisos.contains("61S") ){
        	btn_2.setVisibility(View.VISIBLE);
        	btn_5.setVisibility(View.VISIBLE);
            if("1".equalsIgnoreCase(help)) {
                imgbt2.setVisibility(View.VISIBLE);
                imgbt5.setVisibility(View.VISIBLE);
            }else{
                imgbt2.setVisibility(View.GONE);
                imgbt5.setVisibility(View.GONE);
            }
        }else{
        	btn_2.setVisibility(View.GONE);
        	btn_5.setVisibility(View.GONE); 
            imgbt2.setVisibility(View.GONE);
            imgbt5.setVisibility(View.GONE);
        }
        
        // btn_0 and btn_1 share permission 17S; only btn_1 gets a listener in setButtonsListeners.
        if(permisos.contains("17S") ){
        	btn_0.setVisibility(View.VISIBLE);     
        	btn_1.setVisibility(View.VISIBLE);
            if("1".equalsIgnoreCase(help)) {
                imgbt0.setVisibility(View.VISIBLE);
                imgbt1.setVisibility(View.VISIBLE);
            }else{
                imgbt0.setVisibility(View.GONE);
                imgbt1.setVisibility(View.GONE);
            }
        }else{
        	btn_0.setVisibility(View.GONE);    
            imgbt0.setVisibility(View.GONE);
        	btn_1.setVisibility(View.GONE); 
            imgbt1.setVisibility(View.GONE);
        }
        
        if(permisos.contains("14S") || permisos.contains("16S") ){
        	btn_3.setVisibility(View.VISIBLE);
            if("1".equalsIgnoreCase(help)) {
                imgbt3.setVisibility(View.VISIBLE);
            }else{
                imgbt3.setVisibility(View.GONE);
            }
        }else{
        	btn_3.setVisibility(View.GONE);  
            imgbt3.setVisibility(View.GONE);
        }
	}
	

		
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
    	// Only when formulario from the extras is "cruce_clientes" does Back relaunch MenuActivity
    	// with CLEAR_TOP, which removes the activities above an existing MenuActivity and passes
    	// back the identity, permissions and formulario. In every case the screen then finishes.
    	if ("cruce_clientes".equalsIgnoreCase(formulario)){
    		Intent main=new Intent(this, MenuActivity.class);
    	    main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		Bundle parametros=new Bundle();
            parametros.putString("fromform", "menuppal");  
            parametros.putString("actualCompany", actualCompany);
    		parametros.putString("emailreg", emailreg);
    		parametros.putString("actualTipoUser", actualTipoUser);
    		parametros.putString("adress_Tip", adress_Tip);
            parametros.putString("formulario", "cruce_clientes");
    		parametros.putString("permisos", permisos);
    	    main.putExtras(parametros);
    	    startActivity(main);
    	}
	 finish();  
    }
    return super.onKeyDown(keyCode, event);
}
			
	 /**
	  * Every id must exist in the submenu_4 layout. A missing one leaves its field null, and the
	  * first setOnClickListener or setVisibility on it throws.
	  */
	 private void obtenerComponentes() {

         imgbt0=(ImageButton) findViewById(R.id.imgbt0);
         imgbt1=(ImageButton) findViewById(R.id.imgbt1);
         imgbt2=(ImageButton) findViewById(R.id.imgbt2);
         imgbt3=(ImageButton) findViewById(R.id.imgbt3);
         imgbt4=(ImageButton) findViewById(R.id.imgbt4);
         imgbt5=(ImageButton) findViewById(R.id.imgbt5);
         imgbt10=(ImageButton) findViewById(R.id.imgbt10);
         imgbt11=(ImageButton) findViewById(R.id.imgbt11);
         imgbt12=(ImageButton) findViewById(R.id.imgbt12);
         btn_0=(Button) findViewById(R.id.bt_0);
         btn_1=(Button) findViewById(R.id.bt_1);
         btn_2=(Button) findViewById(R.id.bt_2);
         btn_3=(Button) findViewById(R.id.bt_3);
         btn_4=(Button) findViewById(R.id.bt_4);
         btn_5=(Button) findViewById(R.id.bt_5);
         btn_10=(Button) findViewById(R.id.bt_10);
         btn_11=(Button) findViewById(R.id.bt_11);
         btn_12=(Button) findViewById(R.id.bt_12);
	 }

    private void cons_ayuda(){

            // The new connection is also stored in the field database; both are closed at the end,
            // so the field refers to a closed database afterwards.
            SQLiteDatabase db = invwizard.getWritableDatabase();
            database = db;

            if(database!=null){
                Cursor consulta=db.rawQuery(
                        "Select AYUDA From Preferencias Where Company =? ", new String[] {actualCompany});

                // When several rows match the company, the loop keeps overwriting help, so the
                // last row wins. With no row, help keeps its earlier value: null on first start,
                // or the value from the previous onStart.
                if (consulta.moveToFirst()) {
                    do {

                        help=consulta.getString(0).toString();
                    }while(consulta.moveToNext());
                }
                consulta.close();
                db.close();
            }
    }

    public void ayuda_pagos (View view){
    }

    public void ayuda_cobro (View view){
    }

    public void ayuda_antiC (View view){
    }

    public void ayuda_antiP (View view){
    }

    public void ayuda_gasto (View view){
    }
	    	    
 	 
}
