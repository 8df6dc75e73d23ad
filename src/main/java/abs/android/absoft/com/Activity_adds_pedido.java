/*
 * Adds one product line to an order. onStart sets up a database helper, binds the views and
 * listeners, reads the order context from the launching intent's extras, and fills a list with the
 * OBSERV texts stored in Novd_det2 for this company and product. Tapping a list entry appends its
 * text to the observation field. Save first computes the next CONSEC, then inserts a PedidoDet row
 * and returns to Activity_pedido. The back key also returns there, but inserts nothing. traerdatos
 * must run before queryaccount and grabarsqllite, since both use the fields it fills.
 */
package abs.android.absoft.com;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Activity_adds_pedido extends Activity {

    String titulo1;

    private Button btn_save;

    EditText text_Observ;
    TextView descr_pro;
    private ListView lista_1;


    /**
     * Stays -1 until numeroItems runs on save; grabarsqllite writes it as CONSEC.
     */
    int numItems = -1;


    String add_Selected;

    String pagweb;


    SqllocalConjunto dbHelper;
    SQLiteDatabase db;

    String actualCompany;
    String actualMesa;
    String actualCliente;
    String actualCant;
    String precioActual;
    String ivaProducto;
    String Code_Pro;
    String Product;
    String actualCompName;
    String emailreg;
    String tipo_Venta;
    String cupo_Cliente;
    String cartera_Cliente;

    List<Class1> empresasList = new ArrayList<Class1>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adds_pedido);

        Resources res = getResources();
        titulo1 = String.format(res.getString(R.string.lay89));
        pagweb = String.format(res.getString(R.string.descweb));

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

        actionBar.setTitle("POS Mobile   " + titulo1);

    }

    protected void onStart() {
        super.onStart();
        // Only the helper is kept here; the connection is opened and closed at once, and each
        // later method opens its own through dbHelper.
        dbHelper = new SqllocalConjunto(getApplicationContext(),
                "bdconjunto", null);

        db = dbHelper.getWritableDatabase();
        if (db != null)
            db.close();

        // Views must be bound before traerdatos writes descr_pro and before the listeners are
        // attached; traerdatos must precede queryaccount, which filters by actualCompany and
        // Code_Pro.
        obtenerComponentes();
        setButtonsListeners();
        setSelectItemListenerListView();
        traerdatos();
        queryaccount();
    }

    public void onStop() {
        super.onStop();

    }

    /**
     * The launching intent must carry extras, since getExtras() is dereferenced directly; each
     * missing key leaves its field null.
     */
    private void traerdatos() {
        Intent myLocalIntent = getIntent();
        Bundle myBundle = myLocalIntent.getExtras();
        actualCompany = myBundle.getString("actualCompany");

        Code_Pro = myBundle.getString("code_Prod");
        Product = myBundle.getString("Product");

        descr_pro.setText(Product);


        actualMesa = myBundle.getString("actualMesa");
        actualCant = myBundle.getString("actualCant");
        actualCliente = myBundle.getString("actualCliente");
        precioActual = myBundle.getString("precioActual");
        tipo_Venta = myBundle.getString("tipo_Venta");
        cupo_Cliente= myBundle.getString("cupo_Cliente");
        cartera_Cliente= myBundle.getString("cartera_Cliente");
        ivaProducto = myBundle.getString("iva");

    }

    private void setButtonsListeners() {
        btn_save.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                // numeroItems must run first because grabarsqllite stores numItems as CONSEC.
                numeroItems();
                grabarsqllite();

                Intent intent = new Intent(Activity_adds_pedido.this, Activity_pedido.class);
                Bundle myBundle = new Bundle();

                myBundle.putString("actualCompany", actualCompany);
                myBundle.putString("Product", Product);
                myBundle.putString("Code_Pro", Code_Pro);
                myBundle.putString("actualMesa", actualMesa);
                myBundle.putString("actualCant", actualCant);
                myBundle.putString("actualCliente", actualCliente);
                myBundle.putString("precioActual", precioActual);
                // The "mesas" value marks a return after saving; the back-key path sends
                // "listnoveltyback" instead.
                myBundle.putString("fromform", "mesas");
                myBundle.putString("actualCompName", actualCompName);
                myBundle.putString("emailreg", emailreg);
                myBundle.putString("cupo_Cliente", cupo_Cliente);
                myBundle.putString("cartera_Cliente", cartera_Cliente);

                intent.putExtras(myBundle);

                startActivity(intent);
                finish();
            }


        });
    }

    /**
     * Finds the next line number for this company and actualMesa by keeping the CONSEC of the last
     * row returned in CONSEC order and adding one. For example, rows with CONSEC 1, 2 and 5 give
     * 6, and no rows give 1. If the database is null, numItems stays 0. A non-numeric CONSEC makes
     * parseInt throw.
     */
    private void numeroItems() {

        numItems = 0;

        db = dbHelper.getWritableDatabase();
        if (db != null) {
            String[] args6 = new String[]{actualCompany, actualMesa};
            Cursor c5 = db.rawQuery(
                    "Select DOCUMENT, DESCR, PRICE, CANT, COMPRA, DATO1, DATO2, PASSW, CONSEC"
                            + " From PedidoDet Where Company = ? and DATO1=?"
                            + " order by CONSEC asc", args6);

            if (c5.moveToFirst()) {
                do {

                    numItems = Integer.parseInt(c5.getString(8));
                } while (c5.moveToNext());
            }
            // The connection is left open here; grabarsqllite reopens and closes it.
            c5.close();
            numItems = numItems + 1;
        }
    }

    /**
     * Every string field used here must be non-null, or trim() throws. Reaching this method
     * requires the extras iva, precioActual and actualCant, among others.
     */
    public void grabarsqllite() {
        db = dbHelper.getWritableDatabase();

        if (db != null) {

            ContentValues nuevoRegistro = new ContentValues();
            nuevoRegistro.put("Company", actualCompany);
            nuevoRegistro.put("DOCUMENT", Code_Pro.trim()); // GRABA EL PRODUCTO
            nuevoRegistro.put("DESCR", Product.trim()); // GRABA LA DESCRIPCION
            nuevoRegistro.put("PRICE", precioActual.trim());
            nuevoRegistro.put("CANT", actualCant.trim());
            nuevoRegistro.put("PASSW", actualCliente.trim());
            nuevoRegistro.put("COMPRA", "0");
            nuevoRegistro.put("DATO1", actualMesa.trim());
            // DATO2 receives the typed observation together with any entries appended from the
            // list.
            nuevoRegistro.put("DATO2", text_Observ.getText().toString().trim());

            nuevoRegistro.put("Iva", ivaProducto.trim());

            // Stored as an int, whereas numeroItems reads it back as a string and parses it.
            nuevoRegistro.put("CONSEC", numItems);

            db.insert("PedidoDet", null, nuevoRegistro);

            db.close();
        }
    }

    private void obtenerComponentes() {
        btn_save = (Button) findViewById(R.id.bt_1);
        text_Observ = (EditText) findViewById(R.id.tb_1);
        descr_pro = (TextView) findViewById(R.id.tv_1);

        lista_1 = (ListView) findViewById(R.id.lst_1);
    }

    private void setSelectItemListenerListView() {
        lista_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> av, View v, int pos,
                                    long id) {
                Class1 entrada = (Class1) av
                        .getItemAtPosition(pos);
                // The "" prefix turns whatever getaccountf() returns into a string.
                add_Selected = "" + entrada.getaccountf();
                // Each tap appends " - " and the entry. Starting from an empty field, picking A
                // and then B gives " - A - B".
                text_Observ.setText(text_Observ.getText().toString() + " - " + add_Selected);

            }
        });
    }

    /**
     * Back skips saving and hands the context back, including tipo_Venta, which the save path does
     * not send. The super call still runs after finish().
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent intent = new Intent(this, Activity_pedido.class);

            Bundle b = new Bundle();
            b.putString("fromform", "listnoveltyback");
            b.putString("actualCompany", actualCompany);

            b.putString("actualMesa", actualMesa);
            b.putString("actualCant", actualCant);
            b.putString("actualCliente", actualCliente);
            b.putString("cupo_Cliente", cupo_Cliente);
            b.putString("cartera_Cliente", cartera_Cliente);

            b.putString("tipo_Venta", tipo_Venta);

            intent.putExtras(b);

            startActivity(intent);


            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The adapter is set only when at least one row matches. When nothing matches, the list keeps
     * its current adapter, which on first start is none.
     */
    private void queryaccount() {

        String[] args = new String[]{actualCompany, Code_Pro};

        db = dbHelper.getWritableDatabase();

        if (db != null) {

            Cursor c = db.rawQuery(
                    "Select OBSERV From Novd_det2 Where Company=? AND DOCUMENT=? ",
                    args);

            List<Class1> list = new ArrayList<Class1>();
            list.clear();

            if (c.moveToFirst()) {

                do {

                    // Only column 0 (OBSERV) is selected, and each value becomes one list entry.
                    list.add(new Class1(c.getString(0)));

                } while (c.moveToNext());

                AdaptadorList1 adaptador = new AdaptadorList1(
                        this, list);
                lista_1.setAdapter(adaptador);
            }
            c.close();
            db.close();
        }
    }
}
