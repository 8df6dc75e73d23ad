/*
 * Exercises the order screen against the server and the device database. @Before logs in,
 * registers the PD numbering, two products and two customers, and mirrors the customer and bank
 * rows locally. Each test opens the screen from the sales submenu, picks a customer and products
 * through the pick list, adds lines and saves through the confirmation dialog. It then checks the
 * total shown, the toast and the lines the server returns. The saved-order dialog leads to PDF,
 * Bluetooth printing and sending, and the helpers poll for it instead of relying on timing.
 */
package abs.android.absoft.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;

import servicio.Servidor;

/** Taking an order (Activity_pedido) from Activity_submenu_2's order button: save, change, print, PDF, send. */
@RunWith(RobolectricTestRunner.class)
public class PedidoTest {

    /**
     * Codes set in entrar: the coffee product, the type D customer and the type X customer.
     */
    private String cafe, mostrador, bar;

    @Before
    public void entrar() throws Exception {
        // FileProvider keeps its path strategies in a static cache keyed by authority. Clearing it
        // makes each test build content URIs against its own application instead of one cached by
        // an earlier test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Restaurant login 01 with no permission string. Café and Pan each get two prices, and
        // customers of type D and X take the first and the second price, as the tests below show.
        Sesion.entrar("01", null);
        Sesion.mlKit();
        Sesion.tipoDocumento("PD", "Pedido");
        cafe = Sesion.producto("Café", "3000", "2500");
        Sesion.producto("Pan", "1000", "900");
        mostrador = cliente("Mostrador", "222", "D");
        bar = cliente("Bar Central", "900123", "X");
        // local writes rows straight into the device database in the shape the syncs leave, so the
        // screen finds them without running a sync.
        local("Banco", "DOCUMENT", "1001"); // as the bank sync (Qbojhan67) leaves it
    }

    @Test
    public void tomaUnPedidoConDosProductos() throws Exception {
        Activity_pedido p = elegir(abrir(), R.id.tb_8, "Bar Central", "Cliente");
        p = elegir(p, R.id.tb_5, "Café", "Buscar");
        assertEquals("2500", texto(p, R.id.tb_7)); // tipo X: precio 2
        agregar(p, "2");
        p = elegir(p, R.id.tb_5, "Pan", "Buscar");
        assertTrue(p.findViewById(R.id.tb_7).isEnabled()); // 12Z
        Sesion.escribir(p, R.id.tb_7, "950");
        agregar(p, "1");
        assertEquals(2, ((ListView) p.findViewById(R.id.lst_1)).getAdapter().getCount());
        // Worked total: 2 x 2500 for the coffee at price 2, plus 1 x 950 typed over the bread's
        // price, gives 5,950. On the server, field 12 is the customer, 13 the company-prefixed
        // product, 4 the quantity and 3 the price.
        assertEquals("5,950", texto(p, R.id.tview_6));

        assertEquals("Pedido guardado # 1", guardar(p));
        SoapObject filas = pedidoEnServidor("1");
        assertEquals(2, filas.getPropertyCount());
        assertEquals(bar, campo(filas, 0, 12));
        assertEquals(Sesion.empresa + cafe, campo(filas, 0, 13));
        assertEquals("2", campo(filas, 0, 4));
        assertEquals("950", campo(filas, 1, 3));
    }

    @Test
    public void cambiaUnaLineaDeUnPedidoGuardado() throws Exception {
        // The server saves an order of 2 coffees. Loading it by number fills the list, and tapping
        // row 0 offers a menu whose item 0 edits the quantity, so 5 x 2500 gives 12,500.
        String numero = pedidoPorServidor("");
        Activity_pedido p = abrir();
        cargar(p, numero);
        ((ListView) p.findViewById(R.id.lst_1)).performItemClick(null, 0, 0);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Dialog editar = ShadowDialog.getLatestDialog();
        ((EditText) editar.findViewById(R.id.et_cantidad)).setText("5");
        editar.findViewById(R.id.bt_1).performClick();
        assertEquals("12,500", texto(p, R.id.tview_6));

        assertEquals("Pedido modificado", guardar(p));
        assertEquals("5", campo(pedidoEnServidor(numero), 0, 4));
    }

    @Test
    public void imprimeElPedidoYCompartePdf() throws Exception {
        // First half: the PDF is shared through the chooser. The stream URI must use the app's
        // FileProvider authority, and the file in Orders must end with _N:1.pdf and start with
        // %PDF.
        Activity_pedido p = pedidoGuardado();
        alDialogoDelPedido(R.id.bt_1); // PDF
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // Compartir
        Intent elegir = shadowOf(p).getNextStartedActivity();
        Uri uri = ((Intent) elegir.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("abs.android.absoft.com.provider", uri.getAuthority());
        File pdf = new File(p.getExternalFilesDir(""), "Orders").listFiles()[0];
        assertTrue(pdf.getName(), pdf.getName().endsWith("_N:1.pdf"));
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        assertTrue(p.isFinishing());

        // Second half: with Bluetooth allowed and enabled, a second saved order, number 2, is
        // printed. The bytes sent to the device's socket are decoded as GBK.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        BluetoothSocket impresora = bt.getRemoteDevice("00:00:00:00:00:00").createRfcommSocketToServiceRecord(UUID.randomUUID());
        p = pedidoGuardado();
        alDialogoDelPedido(R.id.bt_2); // Bluetooth
        Sesion.esperar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // Imprimir
        InputStream papel = shadowOf(impresora).getOutputStreamSink();
        String recibo = new String(papel.readNBytes(papel.available()), "GBK");
        assertTrue(recibo, recibo.contains("Pedido N°:2") && recibo.contains("Café") && recibo.contains("2,500"));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // Terminar impresión
        assertTrue(p.isFinishing());
    }

    @Test
    public void buscaUnProductoPorSuCodigoDeBarras() throws Exception {
        Activity_pedido p = elegir(abrir(), R.id.tb_8, "Mostrador", "Cliente");
        // Enter on the barcode field adds the line directly: one line, the customer unchanged, and
        // a total of 1,000 from Pan's first price.
        EditText barras = p.findViewById(R.id.et_IMEI);
        barras.setText("Pan");
        barras.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(1, ((ListView) p.findViewById(R.id.lst_1)).getAdapter().getCount());
        assertEquals("Mostrador", texto(p, R.id.tb_8));
        assertEquals("1,000", texto(p, R.id.tview_6)); // tipo D: precio 1
    }

    @Test
    public void enviaElPedidoAOtroDispositivo() throws Exception {
        // The order is saved on table 3 and reopened from the tables screen's new-order button.
        // After saving, bt_0 of the order dialog sends it, and the server records its number in
        // order_push.
        String numero = pedidoPorServidor("3");
        Activity_submenu_2 sub = Sesion.abrir(Activity_submenu_2.class);
        sub.findViewById(R.id.bt_6).performClick();
        Activity_list1 mesas = Sesion.seguir(sub, Activity_list1.class);
        mesas.findViewById(R.id.bt_1).performClick();
        Activity_pedido p = Sesion.seguir(mesas, Activity_pedido.class);
        cargar(p, numero);
        assertEquals("Pedido modificado", guardar(p));
        alDialogoDelPedido(R.id.bt_0);
        Sesion.esperar(p::isFinishing);
        assertEquals(numero, Sesion.enServidor("SELECT number FROM order_push WHERE company = ?", Sesion.empresa));
    }

    @Test
    public void sinClienteNoSeGuarda() throws Exception {
        Activity_pedido p = abrir();
        // With nothing picked, the save stops at the customer check.
        assertEquals("Seleccione el cliente", Sesion.toastTras(() -> p.findViewById(R.id.bt_1).performClick()));
    }

    @Test
    public void conCantidadCeroElTotalEsCeroYNoSeGuarda() throws Exception {
        Activity_pedido p = elegir(elegir(abrir(), R.id.tb_8, "Bar Central", "Cliente"), R.id.tb_5, "Pan", "Buscar");
        // Quantity 0 adds nothing to the total, so the save finds no products.
        agregar(p, "0");
        assertEquals("0", texto(p, R.id.tview_6));
        assertEquals("Agregue productos al documento", Sesion.toastTras(() -> p.findViewById(R.id.bt_1).performClick()));
    }

    @Test
    public void conInventarioControladoLaCantidadNoSuperaLaExistencia() throws Exception {
        enElDispositivo("Tip_inv", "C"); // as a login leaves a company that keeps inventory (Cr0127)
        Activity_pedido p = elegir(elegir(abrir(), R.id.tb_8, "Bar Central", "Cliente"), R.id.tb_5, "Pan", "Buscar");
        // With Tip_inv set to C, adding one bread is refused with the inventory toast.
        Sesion.escribir(p, R.id.tb_6, "1");
        assertEquals("La cantidad supera el inventario disponible",
                Sesion.toastTras(() -> p.findViewById(R.id.imgbt_3).performClick()));
    }

    @Test
    public void unTipoDeDocumentoSinNumerosNoGuarda() throws Exception {
        // PD numbering is set to the range 1 to 1. Once number 1 is taken, the screen's save fails
        // with a connection error, and no document 2 appears on the server.
        Sesion.llamar(Servidor.SERVICIO_RES, "Cr0125", "camp1", "PD", "camp2", "1", "camp3", "1", "camp4", "Resolución 1",
                "camp5", "1", "camp6", "0", "camp7", Sesion.empresa, "camp8", "20301231", "camp9", "Tienda",
                "camp10", "", "camp11", "", "camp12", "Pedido", "camp13", "NIT 900", "camp14", "S");
        pedidoPorServidor(""); // takes number 1, the last of the range
        Activity_pedido p = elegir(elegir(abrir(), R.id.tb_8, "Bar Central", "Cliente"), R.id.tb_5, "Pan", "Buscar");
        agregar(p, "1");
        assertEquals("Error de conexión con el servidor", guardar(p));
        assertEquals(null, Sesion.enServidor("SELECT number FROM document WHERE company = ? AND number = '2'",
                Sesion.empresa));
    }

    @Test
    public void sinPermiso12ZElPrecioNoSeCambia() throws Exception {
        // With Permisos overwritten and 12Z absent, the price field is disabled.
        enElDispositivo("Permisos", "01S02S48S95S"); // as the login of a user without 12Z leaves it
        assertFalse(abrir().findViewById(R.id.tb_7).isEnabled());
    }

    /** Activity_submenu_2's order button and the order screen it opens. */
    private static Activity_pedido abrir() throws Exception {
        // bt_1 of the sales submenu opens the order screen.
        Activity_submenu_2 sub = Sesion.abrir(Activity_submenu_2.class);
        sub.findViewById(R.id.bt_1).performClick();
        return Sesion.seguir(sub, Activity_pedido.class);
    }

    /** Types the seed, opens the pick list with the button, picks its first row; the order screen it opens. */
    private static Activity_pedido elegir(Activity_pedido p, int campo, String semilla, String boton) throws Exception {
        // MaestrosTest.pulsar presses the button by its text. Each pick returns a new
        // Activity_pedido, which must replace the caller's reference.
        Sesion.escribir(p, campo, semilla);
        MaestrosTest.pulsar(p, boton);
        Activity_list5 lista = Sesion.seguir(p, Activity_list5.class);
        ((ListView) lista.findViewById(R.id.lst_1)).performItemClick(null, 0, 0);
        return Sesion.seguir(lista, Activity_pedido.class);
    }

    private static void agregar(Activity_pedido p, String cantidad) {
        // Types the quantity, then imgbt_3 adds the current product as a line.
        Sesion.escribir(p, R.id.tb_6, cantidad);
        p.findViewById(R.id.imgbt_3).performClick();
    }

    /** Guardar, then Guardar in the confirmation; answers the toast the save gives. */
    private static String guardar(Activity_pedido p) throws Exception {
        return Sesion.toastTras(() -> {
            p.findViewById(R.id.bt_1).performClick();
            // Item 0 of the confirmation AlertDialog is the confirming Guardar.
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        });
    }

    /** A customer and a coffee, saved; answers the screen once its print/PDF dialog shows. */
    private Activity_pedido pedidoGuardado() throws Exception {
        // Saves one coffee for the type X customer. The print, PDF and send dialog that follows is
        // what alDialogoDelPedido waits for.
        Activity_pedido p = elegir(elegir(abrir(), R.id.tb_8, "Bar Central", "Cliente"), R.id.tb_5, "Café", "Buscar");
        agregar(p, "1");
        guardar(p);
        return p;
    }

    /** Waits for the saved order's dialog (print, PDF, send) and presses the button. */
    private static void alDialogoDelPedido(int boton) throws Exception {
        // A dialog counts as the order dialog only once its bt_3 exists and is visible. Until
        // then, the latest dialog may be another one, such as the confirmation.
        Sesion.esperar(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_3) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.bt_3).getVisibility() == View.VISIBLE);
        ShadowDialog.getLatestDialog().findViewById(boton).performClick();
    }

    /** The settings button's "Modificar factura": the order's number and type; waits for its lines. */
    private static void cargar(Activity_pedido p, String numero) throws Exception {
        ((ViewGroup) ((ViewGroup) p.findViewById(R.id.actionbar)).getChildAt(2)).getChildAt(0).performClick();
        // bt_4 of the settings dialog opens the load dialog. The number goes into et_nroF, and
        // spinner position 1 selects the type.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_4).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_nroF)).setText(numero);
        ((Spinner) d.findViewById(R.id.spinner1)).setSelection(1);
        // The wait lets the spinner show its selection before the dialog is accepted. The second
        // wait ends only when tview_5 shows the loaded number.
        Sesion.esperar(() -> ((Spinner) d.findViewById(R.id.spinner1)).getSelectedView() != null);
        d.findViewById(R.id.bt_1).performClick();
        Sesion.esperar(() -> numero.equals(texto(p, R.id.tview_5)));
    }

    /** A customer created on the server as UserActivity sends it (Cr0016N2), on the device as the sync (Cr0008N) leaves it. */
    private static String cliente(String nombre, String nit, String tipo) throws Exception {
        // Creates the customer on the server, then inserts the same code, NIT, name and type into
        // the local Cliente table. MAIL holds "anyType{}", the text ksoap2 prints for an empty
        // value.
        SoapObject fila = (SoapObject) ((SoapObject) Sesion.llamar(Servidor.SERVICIO_RES, "Cr0016N2",
                "camp1", Sesion.empresa, "camp2", "", "camp3", nit, "camp4", nombre, "camp7", tipo,
                "camp10", Sesion.correo)).getProperty(0);
        String codigo = fila.getProperty(0).toString();
        local("Cliente", "APTO", codigo, "PASSW", nit, "NAME", nombre, "TIPO", tipo, "MAIL", "anyType{}");
        return codigo;
    }

    /** An order of two coffees for Bar Central saved on the server as the screen sends it (Cr0139N); its number. */
    private String pedidoPorServidor(String mesa) throws Exception {
        // Packs one line of 2 coffees at 2500 for the type X customer into campFinal, with the
        // table spliced in. Returns field 1 of the first answer row, the order number.
        SoapObject fila = (SoapObject) ((SoapObject) Sesion.llamar(Servidor.SERVICIO_RES, "Cr0139N",
                "camp2", Sesion.empresa, "camp3", "5000,00", "camp4", "", "camp5", "S", "camp6", "ca", "camp7", "0",
                "camp8", "N", "camp9", bar, "camp10", "PD", "camp11", "YOUR_SERVICE_KEY", "camp14", "2024-05-02",
                "camp15", "0", "camp16", "0", "camp17", "A_1", "campFinal",
                "1~" + Sesion.empresa + cafe + "¬2500,00¬0¬0¬0¬0¬2.0¬" + mesa + "¬2016/01/01¬¬0.0¬2~¤¤1")).getProperty(0);
        return fila.getProperty(1).toString();
    }

    /** The order's lines as the server answers them for editing (Cr0156). */
    private static SoapObject pedidoEnServidor(String numero) throws Exception {
        // Cr0156 takes the number, the company and type PD. Each property of the answer is one
        // line, read by campo.
        return (SoapObject) Sesion.llamar(Servidor.SERVICIO_RES, "Cr0156", "camp1", numero, "camp2", Sesion.empresa,
                "camp3", "PD", "camp4", "SERVICE_KEY_PLACEHOLDER");
    }

    private static String campo(SoapObject filas, int fila, int campo) {
        // Row index first, then field index; an index beyond the answer throws.
        return ((SoapObject) filas.getProperty(fila)).getProperty(campo).toString();
    }

    private static String texto(Activity_pedido p, int id) {
        return ((TextView) p.findViewById(id)).getText().toString();
    }

    private static void enElDispositivo(String columna, String valor) {
        // Changes one column of the current company's row only; other companies' rows are
        // untouched.
        SQLiteDatabase db = new SqllocalConjunto(RuntimeEnvironment.getApplication(), "bdconjunto", null).getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put(columna, valor);
        db.update("Company", v, "Company=?", new String[] {Sesion.empresa});
        db.close();
    }

    private static void local(String tabla, String... pares) {
        // pares alternate column and value and must come in an even count, or pares[i + 1] runs
        // past the end. Company is put first, and insertOrThrow raises SQLException on a rejected
        // row.
        SQLiteDatabase db = new SqllocalConjunto(RuntimeEnvironment.getApplication(), "bdconjunto", null).getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("Company", Sesion.empresa);
        for (int i = 0; i < pares.length; i += 2) {
            v.put(pares[i], pares[i + 1]);
        }
        db.insertOrThrow(tabla, null, v);
        db.close();
    }
}
