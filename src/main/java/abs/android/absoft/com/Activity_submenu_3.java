/*
 * Shows a purchases submenu whose buttons appear or hide according to the signed-in user's
 * permission codes and company settings; each visible button opens another screen and hands it the
 * session values. onCreate only sets the layout and the custom action bar. onStart then builds the
 * database helper, binds the views, attaches click listeners and calls traerdatos, in that order.
 * traerdatos fills the session fields from the "Variables" preferences and Metodos.datosCompany,
 * and runs two queries that set help and HAB_POSMobile before it applies visibility. The click
 * handlers and the back key read those fields afterwards, so they carry whatever the last onStart
 * loaded.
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

public class Activity_submenu_3 extends Activity {

    /**
     * Main menu buttons; each has an ImageButton partner of matching suffix that is shown only
     * when the main button is shown and help is "1".
     */
    private Button btn_1, btn_11, btn_2, btn_3, btn_4;
    SqllocalConjunto invwizard;
    SQLiteDatabase database;
    /**
     * Session values, all filled by traerdatos on each onStart; passwordreg is read only to build
     * the company lookup.
     */
    String actualCompany,actualUserName,actualCompName,actualTipoUser,emailreg,passwordreg,adress_Tip,tipo_Venta,pagweb,HAB_POSMobile;
    /**
     * permisos holds concatenated permission codes, matched by substring; help holds the AYUDA
     * preference, "1" meaning help buttons are shown.
     */
    String permisos,titulo,optio33,help,sel;

    ImageButton imgbt1,imgbt11,imgbt2,imgbt3,imgbt4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submenu_3);

        Resources res = getResources();
        pagweb = res.getString(R.string.descweb);
        optio33 = res.getString(R.string.option33);
        titulo = res.getString(R.string.purchases);

        // ActionBar here is the app's own view class found in the layout, not the platform action
        // bar; its home action opens the descweb address in whatever app handles ACTION_VIEW.
        ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
        actionBar.setHomeAction(new ActionBar.Action() {

            @Override
            public void performAction(View view) {
                Uri page = Uri.parse(pagweb);
                startActivity(new Intent(Intent.ACTION_VIEW, page));
            }

            @Override
            public int getDrawable() {
                return R.drawable.ic_launcher2;
            }

        });
        actionBar.setTitle("POS Mobile "+ "  " + titulo);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // invwizard has to be created here, before traerdatos, because cons_ayuda and queryTipCons
        // reopen the database through it.
        invwizard = new SqllocalConjunto(getApplicationContext(),"bdconjunto", null);
        database = invwizard.getWritableDatabase();
        if(database != null) {
            database.close();
        }
        // Views must be bound before listeners are set and before traerdatos changes visibility,
        // since both dereference the button fields.
        obtenerComponentes();
        setButtonsListeners();
        traerdatos();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    private void setButtonsListeners() {

        // Each handler reads the session fields when clicked, not when attached, so it sends the
        // values loaded by the latest traerdatos; only this one passes tipo_Venta.
        btn_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Activity_submenu_3.this,
                        Compra_Activity.class);
                Bundle b = new Bundle();
                b.putString("fromform", "menuppal");
                b.putString("actualCompany", actualCompany);
                b.putString("emailreg",emailreg);
                b.putString("actualTipoUser",actualTipoUser);
                b.putString("adress_Tip",adress_Tip);
                b.putString("tipo_Venta",tipo_Venta);
                b.putString("permisos",permisos);
                i.putExtras(b);
                startActivity(i);
            }
        });
        btn_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Activity_submenu_3.this,
                        Ajuste_Activity.class);
                Bundle b = new Bundle();
                b.putString("fromform", "menuppal");
                b.putString("actualCompany", actualCompany);
                b.putString("emailreg",emailreg);
                b.putString("actualTipoUser",actualTipoUser);
                b.putString("adress_Tip",adress_Tip);
                i.putExtras(b);
                startActivity(i);
            }
        });
        btn_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Activity_submenu_3.this,
                        Activity_cobro.class);
                // formulario is written both to the shared "Variables" preferences and to the
                // extras, so the target screen can find it either way.
                SharedPreferences myprefs = getApplicationContext().getSharedPreferences("Variables", MODE_PRIVATE);
                SharedPreferences.Editor myeditor = myprefs.edit();
                myeditor.putString("formulario", "cruce_proveedores");
                myeditor.apply();
                Bundle b = new Bundle();
                b.putString("fromform", "menuppal");
                b.putString("actualCompany", actualCompany);
                b.putString("emailreg",emailreg);
                b.putString("actualTipoUser",actualTipoUser);
                b.putString("adress_Tip",adress_Tip);
                b.putString("permisos",permisos);
                b.putString("formulario", "cruce_proveedores");
                i.putExtras(b);
                startActivity(i);

            }
        });
        // btn_4 follows the same pattern as btn_3 but tags the form as "radian" and opens
        // EventosRadian.
        btn_4.setOnClickListener((view) -> {
            Intent i = new Intent(Activity_submenu_3.this,
                    EventosRadian.class);

            SharedPreferences myprefs = getApplicationContext().getSharedPreferences("Variables", MODE_PRIVATE);
            SharedPreferences.Editor myeditor = myprefs.edit();
            myeditor.putString("formulario", "radian");
            myeditor.apply();

            Bundle b = new Bundle();
            b.putString("fromform", "menuppal");
            b.putString("actualCompany", actualCompany);
            b.putString("emailreg",emailreg);
            b.putString("actualTipoUser",actualTipoUser);
            b.putString("adress_Tip",adress_Tip);
            b.putString("permisos",permisos);
            b.putString("formulario", "radian");
            i.putExtras(b);
            startActivity(i);

        });
    }

    /**
     * Public and taking a View, the shape an XML onClick attribute calls; it passes the same
     * extras as btn_2, without permisos.
     */
    public void notaDebito(View view) {
        Intent i = new Intent(Activity_submenu_3.this,
                Nota_Debito.class);
        Bundle b = new Bundle();
        b.putString("fromform", "menuppal");
        b.putString("actualCompany", actualCompany);
        b.putString("emailreg",emailreg);
        b.putString("actualTipoUser",actualTipoUser);
        b.putString("adress_Tip",adress_Tip);
        i.putExtras(b);
        startActivity(i);
    }
    @Override
    public boolean onKeyDown(int key, KeyEvent evento) {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MenuActivity to the front and drops the
        // activities above it; finish then closes this submenu too.
        if (key == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent(this, MenuActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle b = new Bundle();
            b.putString("fromform", "menuppal");
            b.putString("actualCompany", actualCompany);
            b.putString("emailreg",emailreg);
            b.putString("actualTipoUser",actualTipoUser);
            b.putString("adress_Tip",adress_Tip);
            b.putString("formulario","cruce_clientes");
            b.putString("permisos",permisos);
            i.putExtras(b);
            startActivity(i);
            finish();
        }
        return super.onKeyDown(key, evento);
    }

    /**
     * Order matters here: session fields first, then the two queries, then visibility, since the
     * checks read permisos, help and HAB_POSMobile.
     */
    private void traerdatos()throws NullPointerException {
        SharedPreferences myprefs = getApplicationContext().getSharedPreferences("Variables", MODE_PRIVATE);

        emailreg = myprefs.getString("emailreg", "");
        passwordreg = myprefs.getString("passwordreg", "");
        String rutaactual = Metodos.datosCompany(getApplicationContext(), emailreg,
                passwordreg);
        // The company string is split on the ¬ character with any surrounding whitespace dropped;
        // for "ACME ¬ 2 ¬ 32S36S ¬ a ¬ b ¬ Ana ¬ Shop" the fields are company "ACME", user type
        // "2", permissions "32S36S", user name "Ana", company name "Shop". Fields 3 and 4 are not
        // used, and get(6) needs at least seven fields.
        List<String> results = Arrays.asList(rutaactual.split("\\s*"+ "\u00AC" +"\\s*"));
        actualCompany = results.get(0);
        actualTipoUser = results.get(1);
        permisos = results.get(2);
        actualUserName = results.get(5);
        actualCompName = results.get(6);
        // tipo_Venta comes from the launching Intent's extras, while adress_Tip comes from the
        // application object, cast to the app's variable class.
        Bundle b = getIntent().getExtras();
        adress_Tip = ((variable) this.getApplication()).getAdress_Tip();
        tipo_Venta = b.getString("tipo_Venta");

        // Both queries must run before the visibility checks below, because those checks read help
        // and HAB_POSMobile. When cons_ayuda finds no Preferencias row for actualCompany, help is
        // empty and no help button is made visible.
        cons_ayuda();
        queryTipCons();

        // Permission checks are substring tests: with permisos "32S36S" btn_1 and btn_2 show while
        // btn_11 and btn_3 hide, along with their help icons.
        if(permisos.contains("32S")){
            btn_1.setVisibility(View.VISIBLE);
            if(help.equalsIgnoreCase("1")){
                imgbt1.setVisibility(View.VISIBLE);
            }else{
                imgbt1.setVisibility(View.GONE);
            }
        }else{
            btn_1.setVisibility(View.GONE);
            imgbt1.setVisibility(View.GONE);

        }

        // btn_11 gets visibility here but no click listener in setButtonsListeners.
        if(permisos.contains("08Z")){
            btn_11.setVisibility(View.VISIBLE);
            if(help.equalsIgnoreCase("1")){
                imgbt11.setVisibility(View.VISIBLE);
            }else{
                imgbt11.setVisibility(View.GONE);
            }
        }else{
            btn_11.setVisibility(View.GONE);
            imgbt11.setVisibility(View.GONE);

        }

        if(permisos.contains("36S")){
            btn_2.setVisibility(View.VISIBLE);
            if(help.equalsIgnoreCase("1")){
                imgbt2.setVisibility(View.VISIBLE);
            }else{
                imgbt2.setVisibility(View.GONE);
            }
        }else{
            btn_2.setVisibility(View.GONE);
            imgbt2.setVisibility(View.GONE);

        }

        // Code 62S gates the supplier cross screen opened by btn_3.
        if(permisos.contains("62S")){
            btn_3.setVisibility(View.VISIBLE);
            if(help.equalsIgnoreCase("1")){
                imgbt3.setVisibility(View.VISIBLE);
            }else{
                imgbt3.setVisibility(View.GONE);
            }
        }else{
            btn_3.setVisibility(View.GONE);
            imgbt3.setVisibility(View.GONE);

        }

        // queryTipCons sets HAB_POSMobile to "Y" when a matching row is found and to null
        // otherwise, so btn_4 follows the current data on each onStart.
        if("S".equalsIgnoreCase(HAB_POSMobile) || "Y".equalsIgnoreCase(HAB_POSMobile)){
            btn_4.setVisibility(View.VISIBLE);
            if(help.equalsIgnoreCase("1")){
                imgbt4.setVisibility(View.VISIBLE);
            }else{
                imgbt4.setVisibility(View.GONE);
            }
        }else{
            btn_4.setVisibility(View.GONE);
            imgbt4.setVisibility(View.GONE);

        }
    }

    // Obtiene el acceso a los componentes visuales
    private void obtenerComponentes() {
        // Casts assume each id in submenu_3 is a Button or ImageButton; a mismatched widget type
        // throws ClassCastException here.
        btn_1 = (Button) findViewById(R.id.bt_1);
        btn_11 = (Button) findViewById(R.id.bt_11);
        btn_2 = (Button) findViewById(R.id.bt_2);
        btn_3 = (Button) findViewById(R.id.bt_3);
        btn_4 = (Button) findViewById(R.id.bt_4);

        imgbt1  = (ImageButton)findViewById(R.id.imgbt1);
        imgbt11  = (ImageButton)findViewById(R.id.imgbt11);
        imgbt2  = (ImageButton)findViewById(R.id.imgbt2);
        imgbt3  = (ImageButton)findViewById(R.id.imgbt3);
        imgbt4  = (ImageButton)findViewById(R.id.imgbt4);
    }

    // Lee la preferencia de ayuda que habilita o inhabilita los botones de ayuda
    private void cons_ayuda() {
        // Reset first so a company with no Preferencias row ends with "" rather than a value left
        // from an earlier onStart.
        help = "";
        database = invwizard.getWritableDatabase();
        if(database != null) {
            String x1 = "Select AYUDA From Preferencias Where Company =? ";
            Cursor cursor = database.rawQuery(x1, new String[]{actualCompany});
            // When several rows match, the loop keeps the AYUDA value of the last row the cursor
            // returns.
            if (cursor .moveToFirst()) {
                do {
                    String y1;
                    y1 = cursor.getString(0);
                    help = y1 ;
                } while(cursor.moveToNext());
            }
            cursor.close();
            database.close();
        }
    }
    /**
     * The query filters on HAB_POSMobile = 'Y', so any row it returns carries "Y". When there are
     * no rows, HAB_POSMobile is null.
     */
    private void queryTipCons() {
        // Reset on each call so btn_4 hides if the company's Consecutivos row no longer qualifies.
        HAB_POSMobile = null;
        database = invwizard.getWritableDatabase();
        if(database != null) {
            String x1 = "Select HAB_POSMobile From Consecutivos Where Company =? AND HAB_POSMobile =?";
            // Binding actualCompany as a parameter keeps the company name out of the SQL text
            // itself.
            Cursor cursor = database.rawQuery(x1, new String[]{actualCompany, "Y"});
            if (cursor .moveToFirst()) {
                do {
                    String y1;
                    y1 = cursor.getString(0);
                    HAB_POSMobile = y1 ;
                } while(cursor.moveToNext());
            }
            cursor.close();
            database.close();
        }
    }

    /**
     * Each of these takes a View, the form an XML onClick handler needs; none of their bodies runs
     * any code.
     */
    public void ayuda_comp(View v){
    }
    public void ayuda_nd(View v){
    }
    public void ayuda_ajus(View v){
    }
    public void ayuda_cruceprov(View v){
    }
    public void ayuda_radian(View v){

    }

}
