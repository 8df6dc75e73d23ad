/*
 * Exercises the collection, payment, advance and expense screens reached from the menu's submenus,
 * in Robolectric, against the server reached through Servidor.SERVICIO_RES. menu() logs in,
 * creates a document type, a bank, an expense account and a customer on the server, grants
 * Bluetooth permissions, and opens MenuActivity so its first start syncs them. abrir follows a
 * menu button and then a submenu button, and seguir builds each started activity. Where these
 * screens' server calls end in the toast held in ERROR, the tests check what stays on the device:
 * local CobroDet, PagoDet and GastoDet rows, printed bytes and generated PDFs.
 */
package abs.android.absoft.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;

import servicio.Servidor;

/**
 * Collections, payments, advances and cross-offs (Activity_cobro, Activity_cxc) and detailed expenses
 * (Gastos), from the submenu buttons. Every server method of these screens has its name hidden in this
 * copy: what they list or save on the server ends in the code's connection-error message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class)
public class CobrosTest {

    /**
     * The toast these screens show when a server call fails; the tests expect it after listing
     * open items and after saving.
     */
    private static final String ERROR = "Error de conexión con el servidor";

    @Before
    public void limpiarFileProvider() throws Exception {
        // FileProvider caches path strategies in a static map; clearing it keeps PDF sharing in
        // one test from reusing paths built in another.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void cadaBotonAbreSuModoYElCobroListaBancosYClientes() throws Exception {
        MenuActivity menu = menu();
        // Parallel arrays: each button of the submenu behind bt_5 is paired with the title its
        // Activity_cobro must show.
        int[] botones = {R.id.bt_3, R.id.bt_2, R.id.bt_4, R.id.bt_5};
        String[] titulos = {"Recibo de caja", "Pagos a proveedores", "Anticipo de cliente", "Anticipo a proveedor"};
        for (int i = 0; i < botones.length; i++) {
            assertEquals(titulos[i], texto(abrir(menu, R.id.bt_5, botones[i], Activity_cobro.class), R.id.tvtitulo));
        }
        // The same screen reached from another submenu is the customer cross-off mode, which hides
        // the bank section.
        Activity_cobro cruce = abrir(menu, R.id.bt_3, R.id.bt_4, Activity_cobro.class);
        assertEquals("Cruce de anticipos de clientes", texto(cruce, R.id.tvtitulo));
        assertEquals(View.GONE, cruce.findViewById(R.id.lay_bank).getVisibility());

        Activity_cobro cobro = abrir(menu, R.id.bt_5, R.id.bt_3, Activity_cobro.class);
        // The bank synced by menu() is the spinner's selected item, identified by its account
        // 0012.
        assertEquals("0012", ((Spinner) cobro.findViewById(R.id.spinner1)).getSelectedItem());
        cobro.findViewById(R.id.imgbt_2).performClick();
        Activity_list5 clientes = seguir(cobro, Activity_list5.class);
        // Only the customer created in menu() is listed.
        assertEquals(1, ((ListView) clientes.findViewById(R.id.lst_1)).getCount());
        ((ListView) clientes.findViewById(R.id.lst_1)).performItemClick(null, 0, 0);
        // The pick goes back to the collection, which reads the customer under preference keys hidden here.
        cobro = seguir(clientes, Activity_cobro.class);
        cobro.findViewById(R.id.bt_1).performClick();
        assertEquals("Seleccione el cliente", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void elEstadoDeCuentaSeImprimeYSeComparteEnPdf() throws Exception {
        Activity_cobro cobro = abrir(menu(), R.id.bt_5, R.id.bt_3, Activity_cobro.class);
        Activity_cxc cxc = facturas(cobro);
        assertEquals(ERROR, Sesion.toast());   // the open items are listed by a hidden method
        Sesion.escribir(cxc, R.id.tb_2, "1500000");
        // tb_2 reformats the typed amount with thousands separators: 1500000 shows as 1,500,000.
        assertEquals("1,500,000", texto(cxc, R.id.tb_2));
        cargar(cxc);
        // With the open-items list empty there is nothing chosen, so loading is refused.
        assertEquals("Seleccione una factura de la lista", ShadowToast.getTextOfLatestToast());

        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        // papel reads the output sink of an RFCOMM socket to the same device address, and the
        // printout is expected to arrive there.
        shadowOf(bt).setEnabled(true);
        // The printer the device holds in Registro.Coment (as the login left it).
        InputStream papel = shadowOf(bt.getRemoteDevice("00:00:00:00:00:00")
                .createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        // bt_2 of the settings dialog starts printing; idling the main looper lets the next dialog
        // appear before its Imprimir button is pressed.
        opciones(cxc).findViewById(R.id.bt_2).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();   // Imprimir
        // Reads only what is already available, so the printout must be complete by this point.
        String impreso = new String(papel.readNBytes(papel.available()));
        assertTrue(impreso, impreso.contains("Estado de cuenta"));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();

        opciones(cxc).findViewById(R.id.bt_1).performClick();   // PDF
        File[] pdf = new File(cxc.getExternalFilesDir(""), "AccountStatus").listFiles();
        assertEquals(1, pdf.length);
        assertTrue(pdf[0].getName(), pdf[0].getName().endsWith("_Estado de cuenta_.pdf") && pdf[0].length() > 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();   // Compartir
        // Sharing goes through a chooser, so the ACTION_SEND intent is unwrapped from EXTRA_INTENT
        // before its action and stream are checked.
        Intent compartir = shadowOf(cxc).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, compartir.getAction());
        assertTrue(compartir.hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void losAnticiposQuedanEnElDetalleLocal() throws Exception {
        MenuActivity menu = menu();
        // Submenu bt_5, button bt_4 is the customer-advance mode; 150000 is typed on the
        // open-items screen and sent back to the collection.
        Activity_cobro cobro = anticipo(menu, R.id.bt_4, "150000");
        assertEquals("Anticipo de cliente", texto(cobro, R.id.tvtitulo));
        assertEquals(1, ((ListView) cobro.findViewById(R.id.lst_cobro)).getCount());
        assertEquals("150,000", texto(cobro, R.id.tview_1));
        // The CobroDet line has FACTURA 0, since no invoice backs an advance, the amount as ABONO,
        // and 0 in RteFte, RteIva and RteIca.
        assertEquals(Sesion.empresa + "|0|150000|0|0|0", local(
                "SELECT Company, FACTURA, ABONO, RteFte, RteIva, RteIca FROM CobroDet"));
        // A key other than Back must leave the activity running.
        cobro.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(cobro.isFinishing());   // only Back leaves the screen
        opciones(cobro).dismiss();
        ((ListView) cobro.findViewById(R.id.lst_cobro)).performItemClick(null, 0, 0);
        // Tapping the line opens a dialog whose bt_1 removes it, and the total field then empties.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();   // Quitar
        assertEquals("", texto(cobro, R.id.tview_1));

        // The supplier-advance mode writes its line to PagoDet instead of CobroDet.
        cobro = anticipo(menu, R.id.bt_5, "80000");
        assertEquals("Anticipo a proveedor", texto(cobro, R.id.tvtitulo));
        assertEquals("80,000", texto(cobro, R.id.tview_1));
        assertEquals(Sesion.empresa + "|0|80000|0|0", local("SELECT Company, FACTURA, ABONO, RteFte, FACPROV FROM PagoDet"));
    }

    @Test
    public void guardarConElMetodoOcultoFallaComoUnaLlamadaFallida() throws Exception {
        MenuActivity menu = menu();
        Activity_cobro cobro = anticipo(menu, R.id.bt_4, "150000");
        Sesion.escribir(cobro, R.id.tb_8, "Luis Gómez");
        cobro.findViewById(R.id.bt_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();   // Guardar
        assertEquals(ERROR, Sesion.toast());
        // The failed save leaves the advance line in CobroDet.
        assertEquals("150000", local("SELECT ABONO FROM CobroDet"));   // the advance stays on the device

        Activity_cobro cruce = abrir(menu, R.id.bt_3, R.id.bt_4, Activity_cobro.class);   // no advance loaded
        Sesion.escribir(cruce, R.id.tb_8, "Luis Gómez");
        cruce.findViewById(R.id.bt_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();
        Sesion.esperar(() -> !ShadowDialog.getLatestDialog().isShowing());   // with no line nothing is sent
        assertFalse(cruce.isFinishing());
    }

    @Test
    public void elGastoEligeSuCuentaYSuIva() throws Exception {
        Gastos gasto = abrir(menu(), R.id.bt_5, R.id.bt_0, Gastos.class);
        assertEquals(View.GONE, gasto.findViewById(R.id.laySupplier).getVisibility());   // expenses without supplier
        assertEquals("0", texto(gasto, R.id.etprov));
        ((ViewGroup) gasto.findViewById(R.id.tb_5).getParent()).getChildAt(2).performClick();   // Buscar cuenta
        // The Buscar button beside tb_5 opens Activity_list5 on expense accounts; row 0 is the
        // account created in menu().
        Activity_list5 cuentas = seguir(gasto, Activity_list5.class);
        ((ListView) cuentas.findViewById(R.id.lst_1)).performItemClick(null, 0, 0);
        gasto = seguir(cuentas, Gastos.class);
        assertEquals("Arriendo", texto(gasto, R.id.tb_5));

        opciones(gasto).findViewById(R.id.bt_2).performClick();   // Porcentaje de IVA
        Dialog iva = ShadowDialog.getLatestDialog();
        ((EditText) iva.findViewById(R.id.tb_1)).setText("19");
        iva.findViewById(R.id.bt_1).performClick();
        assertEquals("IVA:19%", texto(gasto, R.id.textView5));

        // The observation check holds two hidden characters: every line is refused.
        Sesion.escribir(gasto, R.id.tb_7, "50000");
        Sesion.escribir(gasto, R.id.tb_2, "Pago de marzo");
        // bt_6 adds a line and is refused over the observation text, so the document stays empty
        // and bt_1 then asks for products.
        gasto.findViewById(R.id.bt_6).performClick();
        assertEquals("Las observaciones tienen caracteres no permitidos", ShadowToast.getTextOfLatestToast());
        gasto.findViewById(R.id.bt_1).performClick();
        assertEquals("Agregue productos al documento", ShadowToast.getTextOfLatestToast());

        // A GastoDet row for another company checks that Limpiar removes only the current
        // company's lines.
        MenuActivityTest.ejecutar("INSERT INTO GastoDet (Company, CUENTA, DESCR, PRICE, FACTURA, DIAS_P, IVA, BANK, DATO2,"
                + " NIT_PROV, PROVEEDOR) VALUES ('OTRA', '1', 'Luz', 1, '', 0, 0, '', '', '', '')");
        opciones(gasto).findViewById(R.id.bt_3).performClick();   // Limpiar
        assertEquals("Luz", local("SELECT DESCR FROM GastoDet WHERE Company = 'OTRA'"));
    }

    /**
     * Logs in a store with a document type, a bank, an expense account and a customer on the server and
     * opens the menu, whose first start syncs them to the device.
     */
    private static MenuActivity menu() throws Exception {
        Sesion.entrar();
        Sesion.tipoDocumento("RC", "Recibo");
        String e = Sesion.empresa;
        llamar("Cr0095", "camp1", e, "camp2", "Banco Central", "camp3", "0012", "camp4", "");
        llamar("Cr0094N", "camp1", e, "camp2", "Arriendo", "camp3", "1", "camp4", "D", "camp5", "");
        llamar("Cr0016N2", "camp1", e, "camp2", "luis@correo.co", "camp3", "80123", "camp4", "Luis Gómez",
                "camp5", "3001112233", "camp6", "", "camp7", "D", "camp8", "Calle 1", "camp10", Sesion.correo);
        // Both Bluetooth permissions are granted before the menu opens, so printing can open its
        // socket without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        MenuActivity menu = Sesion.abrir(MenuActivity.class);
        // The test treats the menu as ready once no dialog is showing, that is, once the
        // first-start sync has closed its dialog.
        Sesion.esperar(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        return menu;
    }

    /** Follows the menu's button to its submenu and the submenu's button to the screen. */
    private static <T extends Activity> T abrir(MenuActivity menu, int submenu, int boton, Class<T> pantalla) {
        menu.findViewById(submenu).performClick();
        // Any Activity class is accepted here, since each menu button opens a different submenu
        // class.
        Activity sub = seguir(menu, Activity.class);
        sub.findViewById(boton).performClick();
        return seguir(sub, pantalla);
    }

    /**
     * The open-items screen as the collection's "Cargar facturas" opens it; it reads its mode from the
     * preference the submenu set. From a fresh start no screen of this copy opens it (see the README).
     */
    private static Activity_cxc facturas(Activity_cobro cobro) {
        // Built directly from an intent with no extras; the screen takes its mode from the
        // preference the submenu set.
        return Robolectric.buildActivity(Activity_cxc.class, new Intent(cobro, Activity_cxc.class)).setup().get();
    }

    /** An advance typed on the open-items screen in the submenu button's mode; answers the collection it goes back to. */
    private static Activity_cobro anticipo(MenuActivity menu, int boton, String valor) {
        Activity_cxc cxc = facturas(abrir(menu, R.id.bt_5, boton, Activity_cobro.class));
        assertEquals(ERROR, Sesion.toast());   // no open items: the listing method is hidden
        // Cleared so that later toast checks see only toasts raised after this point.
        ShadowToast.reset();
        Sesion.escribir(cxc, R.id.tb_1, valor);
        // With an amount typed and no invoice chosen, loading sends the advance back to a new
        // collection screen.
        cargar(cxc);
        return seguir(cxc, Activity_cobro.class);
    }

    private static void cargar(Activity_cxc cxc) {
        ((ViewGroup) cxc.findViewById(R.id.lay2)).getChildAt(0).performClick();
    }

    /** The dialog of the screen's settings action. */
    private static Dialog opciones(Activity a) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.actionbar)).getChildAt(2)).getChildAt(0).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T seguir(Activity a, Class<T> pantalla) {
        // Takes the next intent the activity started, resolves its class by name, checks that it
        // is the requested type or a subtype, and builds it with that intent.
        Intent i = shadowOf(a).getNextStartedActivity();
        try {
            Class<? extends Activity> clase = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
            assertTrue(i.getComponent().getClassName(), pantalla.isAssignableFrom(clase));
            return (T) Robolectric.buildActivity(clase, i).setup().get();
        } catch (ClassNotFoundException e) {
            // A target class that cannot be found becomes a test failure instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    private static Object llamar(String metodo, String... pares) throws Exception {
        return Sesion.llamar(Servidor.SERVICIO_RES, metodo, pares);
    }

    private static String local(String sql) {
        // The advance assertions expect several columns of one row joined by "|", as in
        // Company|0|150000|0|0|0.
        return MenuActivityTest.fila(sql);
    }

    private static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
