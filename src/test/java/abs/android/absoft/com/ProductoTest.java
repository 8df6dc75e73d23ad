/*
 * Drives the product screens end to end against the server that Sesion starts. Each test gets a
 * company of type 03 and opens Activity_product from the submenu, or reaches it through a search.
 * It then types into fields and confirms dialogs. Results are checked in the server database
 * through Sesion.enServidor and in the device's SQLite store through local. The next screen is
 * always built from the Intent the current activity started, so the clicks must follow the app's
 * own order of screens and dialogs.
 */
package abs.android.absoft.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** Products, their add-ons, serial codes and the barcode scan, from Activity_submenu_1's product button. */
@RunWith(RobolectricTestRunner.class)
public class ProductoTest {

    @Before
    public void entrar() throws Exception {
        // Null permissions keep the server's own set. mlKit must run before any screen builds a
        // barcode client, and it only sets up the provider the first time in a sandbox.
        Sesion.entrar("03", null);
        Sesion.mlKit();
    }

    @Test
    public void creaBuscaYCambiaUnProducto() throws Exception {
        Activity_product p = abrirProducto();
        Sesion.escribir(p, R.id.tb_1, "Camisa azul");
        // The comma is dropped as a thousands separator: "15,000" is stored on the server as
        // 15000.00.
        Sesion.escribir(p, R.id.tb_2, "15,000");
        Sesion.escribir(p, R.id.tb_3, "14000");
        Sesion.escribir(p, R.id.tb_5, "Ropa");
        Sesion.escribir(p, R.id.et_iva, "19");
        guardar(p);
        assertEquals("Producto creado", Sesion.toast());
        // bt_2 turns down the opening-stock dialog that follows a new product;
        // cargaInventarioInicialYCodigosSeriales fills it instead.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_2).performClick(); // no opening stock
        // The screen shows no code before a search, so the code is read back from the server by
        // company and description.
        String codigo = Sesion.enServidor("SELECT code FROM product WHERE company = ? AND descr = ?", Sesion.empresa, "Camisa azul");
        assertEquals("15000.00", precio("price1", codigo));
        // The local Novd key is the company code followed by the product code, with no separator.
        assertEquals(Sesion.empresa + codigo, local("Select DOCUMENT From Novd Where DESCR=?", "Camisa azul"));

        // A prefix of the description is enough for the search, which opens the first row it
        // lists.
        Activity_product q = buscar("Cami");
        assertEquals(codigo, texto(q, R.id.tview_5));
        // The edit field shows the price without decimals or separators.
        assertEquals("15000", texto(q, R.id.tb_2));
        assertEquals("Ropa", texto(q, R.id.tb_5));
        Sesion.escribir(q, R.id.tb_3, "13,500");
        // Sesion.toast returns as soon as any toast exists, so without this reset it would answer
        // the earlier "Producto creado".
        ShadowToast.reset();
        guardar(q);
        assertEquals("Producto actualizado", Sesion.toast());
        // tb_3 holds price 2, on the server and in Novd alike.
        assertEquals("13500.00", precio("price2", codigo));
        assertEquals("13500", local("Select PRICE2 From Novd Where DESCR=?", "Camisa azul"));
    }

    @Test
    public void agregaListaYBorraAdiciones() throws Exception {
        // Creates the product directly on the server and in Novd, without going through the
        // screen.
        Sesion.producto("Hamburguesa", "12000");
        Activity_product p = buscar("Hambur");
        ((ViewGroup) ((ViewGroup) p.findViewById(R.id.actionbar)).getChildAt(2)).getChildAt(0).performClick();
        // bt_3 in the settings menu opens the add-ons screen for this product.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_3).performClick();
        Activity_adds_prod a = Robolectric.buildActivity(Activity_adds_prod.class,
                shadowOf(p).getNextStartedActivity()).setup().get();
        ListView lista = a.findViewById(R.id.lst_1);
        // The list loads in the background, so the adapter is null until the answer reaches the
        // screen.
        Sesion.esperar(() -> lista.getAdapter() != null);
        Sesion.escribir(a, R.id.tb_1, "Sin cebolla");
        a.findViewById(R.id.bt_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();
        Sesion.esperar(() -> lista.getAdapter().getCount() == 1);
        assertEquals("Sin cebolla", ((TextView) lista.getAdapter().getView(0, null, lista).findViewById(R.id.tv_camp)).getText().toString());

        // Tapping a row asks to delete it, and bt_1 confirms.
        lista.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();
        Sesion.esperar(() -> lista.getAdapter().getCount() == 0);

        // With tb_1 empty at this point, adding is refused with a toast.
        a.findViewById(R.id.bt_1).performClick();
        assertEquals("Escriba las observaciones", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cargaInventarioInicialYCodigosSeriales() throws Exception {
        Activity_product p = abrirProducto();
        Sesion.escribir(p, R.id.tb_1, "Celular X1");
        Sesion.escribir(p, R.id.tb_2, "900000");
        Sesion.escribir(p, R.id.tb_3, "850000");
        guardar(p);
        assertEquals("Producto creado", Sesion.toast());
        // This is the opening-stock dialog: two units bought at 600000 each.
        Dialog inventario = ShadowDialog.getLatestDialog();
        ((EditText) inventario.findViewById(R.id.et_cantidad)).setText("2");
        ((EditText) inventario.findViewById(R.id.et_precio)).setText("600000");
        inventario.findViewById(R.id.bt_1).performClick();
        // The inventory dialog stays the latest until the server answers. The wait ends only when
        // a new dialog with a bt_1 replaces it.
        Sesion.esperar(() -> ShadowDialog.getLatestDialog() != inventario && ShadowDialog.getLatestDialog().findViewById(R.id.bt_1) != null);
        // The code list's starting Intent is taken from p, the product screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick(); // load the product's codes
        Activity_mult_scan m = Robolectric.buildActivity(Activity_mult_scan.class, shadowOf(p).getNextStartedActivity()).setup().get();
        // tview_2 shows the product code, and tview_1 shows the number of the purchase document
        // that the opening stock created.
        String codigo = texto(m, R.id.tview_2);
        // The server stores two decimals, so a quantity of 2 reads "2.00".
        assertEquals("2.00", Sesion.enServidor("SELECT stock_qty FROM product WHERE code = ?", codigo));
        assertEquals(Sesion.enServidor("SELECT number FROM document WHERE company = ? AND kind = 'purchase'", Sesion.empresa), texto(m, R.id.tview_1));

        // Each call adds one pending code, so tview_4 counts two.
        cargar(m, "IMEI-001");
        cargar(m, "IMEI-002");
        assertEquals("2", texto(m, R.id.tview_4));
        ShadowToast.reset();
        // Saving and confirming sends the pending codes, empties the list and leaves two active
        // rows on the server.
        m.findViewById(R.id.bt_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();
        assertEquals("Operación terminada", Sesion.toast());
        assertEquals("0", texto(m, R.id.tview_4));
        assertEquals("2", codigos(codigo));

        // Searching the server reloads both saved codes into the pending list.
        menu(m, R.id.bt_3); // search on the server
        Sesion.esperar(() -> "2".equals(texto(m, R.id.tview_4)));
        ShadowToast.reset();
        // After the delete, codigos counts no active rows for the product.
        menu(m, R.id.bt_2); // delete on the server
        assertEquals("Códigos eliminados del servidor", Sesion.toast());
        assertEquals("0", codigos(codigo));

        // A code screen opened from the product screen goes back to Activity_product.
        m.onBackPressed();
        assertEquals(Activity_product.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void losCodigosAbiertosDesdeLaListaVuelvenALaLista() throws Exception {
        String codigo = Sesion.producto("Tablet T2", "700000");
        // The extras are built by hand instead of coming from the product screen; consecut "7" is
        // checked again when the list reopens a screen.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Activity_mult_scan.class)
                .putExtra("actualCompany", Sesion.empresa).putExtra("consecut", "7")
                .putExtra("code_prod", codigo).putExtra("product_descrip", "Tablet T2");
        Activity_mult_scan m = Robolectric.buildActivity(Activity_mult_scan.class, i).setup().get();
        // An empty code is refused with a toast before anything is added.
        cargar(m, "");
        assertEquals("Escriba o escanee un código", ShadowToast.getTextOfLatestToast());
        // Saving with nothing pending is refused as well.
        m.findViewById(R.id.bt_1).performClick();
        assertEquals("No hay códigos para guardar", ShadowToast.getTextOfLatestToast());
        cargar(m, "IMEI-900");

        // Here back leads to Activity_list10, whose list holds the one code entered.
        m.onBackPressed();
        Activity_list10 lista = Robolectric.buildActivity(Activity_list10.class, shadowOf(m).getNextStartedActivity()).setup().get();
        ListView lv = lista.findViewById(R.id.lst_1);
        assertEquals(1, lv.getAdapter().getCount());
        // Picking the row starts a screen that carries consecut and the description forward.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Intent otra = shadowOf(lista).getNextStartedActivity();
        assertEquals("7", otra.getStringExtra("consecut"));
        assertEquals("Tablet T2", otra.getStringExtra("product_descrip"));
    }

    @Test
    public void escaneaLaReferenciaConLaCamara() throws Exception {
        // With the permission already granted, the button goes straight to the capture Intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<Activity_product> pantalla = pantallaProducto();
        Activity_product p = pantalla.get();
        Spinner impuesto = p.findViewById(R.id.spinner1);
        // Position 1 is chosen so the test can check that the choice survives the camera round
        // trip.
        impuesto.setSelection(1);
        EditText referencia = p.findViewById(R.id.tb_8);
        ((ViewGroup) referencia.getParent()).getChildAt(1).performClick();
        Intent camara = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camara.getAction());
        // The capture Intent names the Uri where the photo goes; a 64×64 PNG is registered there
        // so the screen has an image to read.
        Uri foto = camara.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap imagen = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        imagen.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(p.getContentResolver()).registerInputStream(foto, new ByteArrayInputStream(png.toByteArray()));
        pantalla.pause().stop().restart();   // the camera covered the screen
        // The result arrives after restart and before resume, which is the order Android uses when
        // another activity returns.
        shadowOf(p).receiveResult(camara, Activity.RESULT_OK, null);
        pantalla.resume();
        assertEquals(1, impuesto.getSelectedItemPosition());   // what was chosen stays
        // The photo was read and handed to ML Kit (no "Failed due to" toast) and then deleted. ML Kit's
        // native decoder (barhopper) can't load on this host, so the scan itself never finishes here.
        assertNull(ShadowToast.getLatestToast());
        assertTrue(shadowOf(p.getContentResolver()).getDeletedUris().contains(foto));
        assertEquals("", referencia.getText().toString());
    }

    @Test
    public void reglasAlGuardarUnProducto() throws Exception {
        Activity_product p = abrirProducto();
        // The description is checked before the confirmation dialog: the save gives a toast and
        // opens no dialog, so bt_1 is clicked directly rather than through guardar.
        p.findViewById(R.id.bt_1).performClick();
        assertEquals("Escriba la descripción del producto", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        Sesion.escribir(p, R.id.tb_1, "Gorra");
        // The word "diez" is not a number. This save gets past the dialog and ends in the
        // server-error toast, and no product named Gorra is stored.
        Sesion.escribir(p, R.id.tb_2, "diez");
        Sesion.escribir(p, R.id.tb_3, "900");
        ShadowToast.reset();
        guardar(p);
        assertEquals("Error de conexión con el servidor", Sesion.toast());
        assertNull(Sesion.enServidor("SELECT code FROM product WHERE descr = ?", "Gorra"));

        // producto stores the description as the reference too, so "Gorra roja" is already taken
        // as a reference.
        Sesion.producto("Gorra roja", "1000");
        ShadowToast.reset();
        // With a valid price the save reaches the duplicate check, and the repeated reference is
        // refused.
        Sesion.escribir(p, R.id.tb_2, "1000");
        Sesion.escribir(p, R.id.tb_8, "Gorra roja"); // another product's reference (barcode)
        guardar(p);
        assertEquals("Ya existe un producto con este código", Sesion.toast());
    }

    /**
     * Sets the code text and clicks the add button beside the field; an empty string tests the
     * empty case.
     */
    private static void cargar(Activity_mult_scan m, String codigo) {
        EditText et = m.findViewById(R.id.et1);
        et.setText(codigo);
        ((ViewGroup) et.getParent()).getChildAt(1).performClick();
    }

    /** The screen's settings menu (action bar) and one of its options, confirmed. */
    private static void menu(Activity a, int opcion) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.actionbar)).getChildAt(2)).getChildAt(0).performClick();
        // The first click picks the option, and bt_1 of the next dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(opcion).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();
    }

    /**
     * Counts only rows with status 'A', returned as the server's text, e.g. "2".
     */
    private static String codigos(String producto) throws Exception {
        return Sesion.enServidor("SELECT COUNT(*) FROM serial_code WHERE product_code = ? AND status = 'A'", producto);
    }

    /**
     * Returns the created activity when the test doesn't need to drive the lifecycle.
     */
    private Activity_product abrirProducto() {
        return pantallaProducto().get();
    }

    /**
     * Returns the controller so escaneaLaReferenciaConLaCamara can pause, stop, restart and resume
     * the screen. bt_4 of the submenu is the product button.
     */
    private ActivityController<Activity_product> pantallaProducto() {
        Activity_submenu_1 menu = Sesion.abrir(Activity_submenu_1.class);
        menu.findViewById(R.id.bt_4).performClick();
        return Robolectric.buildActivity(Activity_product.class, shadowOf(menu).getNextStartedActivity()).setup();
    }

    /** The product screen's search, the pick list's first row, and the product screen it opens. */
    private Activity_product buscar(String texto) {
        Activity_product p = abrirProducto();
        Sesion.escribir(p, R.id.tb_1, texto);
        // bt_9 searches by the text in tb_1 and opens Activity_list5 with the matches.
        p.findViewById(R.id.bt_9).performClick();
        Activity_list5 lista = Robolectric.buildActivity(Activity_list5.class, shadowOf(p).getNextStartedActivity()).setup().get();
        ListView lv = lista.findViewById(R.id.lst_1);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        return Robolectric.buildActivity(Activity_product.class, shadowOf(lista).getNextStartedActivity()).setup().get();
    }

    /**
     * Save, then confirm on the dialog it opens. It only fits saves that get past validation;
     * otherwise the latest dialog is null or an older one.
     */
    private static void guardar(Activity p) {
        p.findViewById(R.id.bt_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();
    }

    /**
     * The column name is spliced into the SQL because a column can't be a bound parameter. Only
     * the company and code are bound.
     */
    private static String precio(String columna, String codigo) throws Exception {
        return Sesion.enServidor("SELECT " + columna + " FROM product WHERE company = ? AND code = ?", Sesion.empresa, codigo);
    }

    /**
     * Opens the app's own local database "bdconjunto" through SqllocalConjunto and answers the
     * first column of the first row, or null. The cursor closes first, then the database in
     * finally.
     */
    private static String local(String sql, String... args) {
        SQLiteDatabase db = new SqllocalConjunto(RuntimeEnvironment.getApplication(), "bdconjunto", null).getReadableDatabase();
        try (Cursor c = db.rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            db.close();
        }
    }

    /**
     * Reads a view's text by id and casts it to TextView.
     */
    private static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
