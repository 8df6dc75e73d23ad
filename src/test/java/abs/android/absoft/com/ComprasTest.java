/*
 * Drives the purchases submenu screens end to end under Robolectric: purchases, stock adjustments,
 * supplier debit notes and received e-invoice events. Each screen is opened from the submenu's
 * started intent. Every later screen (supplier, pick list, the screen coming back) is rebuilt from
 * the intent its predecessor started, so helpers return a new activity instance rather than the
 * one passed in. Results are checked three ways: through toasts, through the server's SQL or its
 * Cr0024 lookup, and through the local AjusteDet table.
 */
package abs.android.absoft.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import servicio.Servidor;

/** Purchases, supplier debit notes, stock adjustments and received e-invoice events (Activity_submenu_3). */
@RunWith(RobolectricTestRunner.class)
public class ComprasTest {

    @Before
    public void entrar() throws Exception {
        // Runs before every test, so each one starts from the state Sesion.entrar leaves.
        Sesion.entrar();
        // FileProvider keeps resolved path strategies in a static map keyed by authority, and that
        // map outlives a single test; clearing it makes the debit note share resolve against this
        // test's files directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void compraSeGuardaSeCargaYSeModifica() throws Exception {
        // The code Sesion.producto returns is what existencia later looks up.
        String cafe = Sesion.producto("Café molido", "12000");
        Compra_Activity c = elegir(conProveedor(abrir(R.id.bt_1, Compra_Activity.class), "900777", "Tostadora Andina"),
                R.id.imgbt_1, "Café");
        // 8000 times 10 gives the 80,000 total checked next; the freight of 5000 is not part of
        // that figure.
        anotarLinea(c, "FC-501", "5000", "30", "8000", "10");
        assertEquals("80,000", texto(c, R.id.tview_6));
        assertEquals("Compra guardada N: 1", guardarCompra(c));
        // The stock equals the purchased quantity of 10, so the product starts with no stock.
        assertEquals("10", existencia(cafe));

        Compra_Activity m = abrir(R.id.bt_1, Compra_Activity.class);
        // The options dialog's bt_5 opens a search by purchase number, and purchase 1 is the one
        // just saved.
        opciones(m).findViewById(R.id.bt_5).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_nroF)).setText("1");
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();
        // The load is asynchronous, so the test waits until tview_5 shows the number before
        // reading the header fields.
        Sesion.esperar(() -> "1".equals(texto(m, R.id.tview_5)));
        assertEquals("Tostadora Andina 900777 FC-501 5000 30", texto(m, R.id.etprov) + " " + texto(m, R.id.tview_1)
                + " " + texto(m, R.id.tb_13) + " " + texto(m, R.id.tb_10) + " " + texto(m, R.id.tb_11));
        ((ListView) m.findViewById(R.id.lst_1)).performItemClick(null, 0, 0);
        // Tapping the first line opens a dialog whose bt_1 leads to the quantity dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_cantidad)).setText("12");
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();
        // 8000 times 12 gives 96,000, so the price stays and only the quantity changed.
        assertEquals("96,000", texto(m, R.id.tview_6));
        assertEquals("Compra modificada", guardarCompra(m));
        // The stock is 12, not 10 plus 12, so modifying replaces the first purchase's effect
        // instead of adding to it.
        assertEquals("12", existencia(cafe));
        // Price, quantity and freight come back with two decimals from the server, and the
        // purchase keeps number 1.
        assertEquals("1 12.00 8000.00 5000.00 FC-501", Sesion.enServidor("SELECT d.number || ' ' || l.qty || ' '"
                + " || l.price || ' ' || d.freight || ' ' || d.supplier_invoice FROM document d JOIN document_line l"
                + " ON l.sys_id = d.sys_id WHERE d.company = ? AND d.kind = 'purchase'", Sesion.empresa));
    }

    @Test
    public void compraRechazadaSeConsultaYSeInforma() throws Exception {
        Sesion.producto("Azúcar", "3000");
        String mensaje = null;
        // Both passes use supplier 800100 and invoice F-9. Only the second pass's message survives
        // the loop, and that is the one asserted.
        for (String cantidad : new String[] {"5", "7"}) {
            Compra_Activity c = elegir(conProveedor(abrir(R.id.bt_1, Compra_Activity.class), "800100", "Ingenio"),
                    R.id.imgbt_1, "Azúcar");
            anotarLinea(c, "F-9", "0", "15", "2500", cantidad);
            mensaje = guardarCompra(c);
        }
        // The server count of 1 shows that the first purchase stored and the second did not.
        assertEquals("La compra no quedó guardada. Revise los datos y grábela de nuevo", mensaje);
        assertEquals("1", Sesion.enServidor("SELECT COUNT(*) FROM document WHERE company = ? AND kind = 'purchase'",
                Sesion.empresa));
    }

    @Test
    public void lineaConCantidadCeroSeAnota() throws Exception {
        Sesion.producto("Sal", "1000");
        Compra_Activity c = elegir(conProveedor(abrir(R.id.bt_1, Compra_Activity.class), "800200", "Salinas"),
                R.id.imgbt_1, "Sal");
        // Even with a quantity of 0 the line is added, giving one list row.
        anotarLinea(c, "F-1", "100", "30", "1000", "0");
        assertEquals(1, ((ListView) c.findViewById(R.id.lst_1)).getCount());
    }

    @Test
    public void compraSinProveedorNoSeGuarda() {
        Compra_Activity c = abrir(R.id.bt_1, Compra_Activity.class);
        // bt_1 is the save button, pressed here with no supplier chosen.
        c.findViewById(R.id.bt_1).performClick();
        assertEquals("Seleccione el proveedor", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ajusteEntraYSacaInventario() throws Exception {
        // Tornillo and Tuerca are created with no stock, which makes the later counts of 10 and -3
        // exact.
        String tornillo = Sesion.producto("Tornillo", "500");
        String tuerca = Sesion.producto("Tuerca", "300");
        Ajuste_Activity a = abrir(R.id.bt_2, Ajuste_Activity.class);
        // elegir returns a rebuilt screen, which is why a is reassigned every time.
        a = elegir(a, R.id.bt_4, "Tornillo");
        Sesion.escribir(a, R.id.tb_6, "10");
        a.findViewById(R.id.bt_6).performClick();
        Sesion.escribir(a, R.id.tb_5, "Arandela");   // typed after a pick: not added under the picked code
        Sesion.escribir(a, R.id.tb_6, "4");
        a.findViewById(R.id.bt_6).performClick();
        // The typed name without a pick gives msgb12, and the quantity of 4 is never added.
        assertEquals(a.getString(R.string.msgb12), ShadowToast.getTextOfLatestToast());
        a = elegir(a, R.id.bt_4, "Tuerca");
        // A negative quantity takes stock out, and 0 minus 3 is the -3 checked below.
        Sesion.escribir(a, R.id.tb_6, "-3");
        a.findViewById(R.id.bt_6).performClick();
        Sesion.escribir(a, R.id.tb_2, "Conteo físico");
        // A local AjusteDet row for another company, which the save must leave untouched, as the
        // last assertion shows.
        MenuActivityTest.ejecutar("INSERT INTO AjusteDet VALUES ('OTRA', '9', 'Clavo', 0, 1, '')");
        a.findViewById(R.id.bt_1).performClick();
        // Item 0 of the confirmation list is the save choice.
        elegirOpcion(0);
        assertEquals("Ajuste guardado N°:1", Sesion.toast());
        assertEquals("10", existencia(tornillo));
        assertEquals("-3", existencia(tuerca));
        assertEquals("Clavo", MenuActivityTest.fila("SELECT DESCR FROM AjusteDet WHERE Company = 'OTRA'"));
    }

    @Test
    public void notaDebitoSeGuardaYSeComparteSuPdf() throws Exception {
        Sesion.producto("Cemento", "20000");
        Sesion.tipoDocumento("NDP", "Nota débito a proveedor");
        Nota_Debito n = abrir(R.id.bt_11, Nota_Debito.class);
        n = elegir(n, R.id.bt_4, "Cemento");
        Sesion.escribir(n, R.id.tb_7, "1500");
        Sesion.escribir(n, R.id.tb_6, "2");
        n.findViewById(R.id.bt_6).performClick();
        // A unit value of 1500 times 2 gives the 3,000 total.
        assertEquals("3,000", ((TextView) n.findViewById(R.id.tview_6)).getText().toString());
        Sesion.escribir(n, R.id.tb_10, "FV-88");
        Sesion.escribir(n, R.id.tb_2, "Flete no facturado");
        n.findViewById(R.id.bt_1).performClick();
        elegirOpcion(0);
        assertEquals("Nota débito guardada N°:1", Sesion.toast());
        // The supplier's invoice is stored as ref_number, and the total keeps two decimals.
        assertEquals("FV-88 3000.00 Flete no facturado", Sesion.enServidor("SELECT ref_number || ' ' || total || ' ' ||"
                + " observation FROM document WHERE company = ? AND kind = 'nd'", Sesion.empresa));
        // The two confirmations that follow the save lead to a chooser, and the ACTION_SEND intent
        // sits inside it as EXTRA_INTENT.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();
        Intent envio = shadowOf(n).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri pdf = envio.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        // The share URI's last segment, once decoded, is the file name under the DebitNote folder
        // of the external files directory.
        File archivo = new File(n.getExternalFilesDir(""), "DebitNote/" + Uri.decode(pdf.getLastPathSegment()));
        // ISO-8859-1 maps each byte to one character, so the PDF header can be compared as text.
        assertTrue(new String(Files.readAllBytes(archivo.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }

    @Test
    public void cargaFacturaRecibidaYRegistraSusEventos() throws Exception {
        EventosRadian r = radian();
        ListView lista = r.findViewById(R.id.lista);
        // The list adapter is set after a load, so no clicks happen until it exists.
        Sesion.esperar(() -> lista.getAdapter() != null);
        ((ViewGroup) lista.getParent()).getChildAt(1).performClick();
        // Child 1 beside the list started a file picker for a result; answering it with the zip
        // feeds the invoice in.
        Intent selector = shadowOf(r).getNextStartedActivityForResult().intent;
        shadowOf(r).receiveResult(selector, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(zip())));
        // The import is asynchronous, so the test waits until the list holds the one invoice.
        Sesion.esperar(() -> lista.getCount() == 1);
        String fila = filaRadian(lista);
        assertTrue(fila, fila.contains("Proveedor: Ferretería Central\nNIT: 900123456\nNúmero: FE-1001"));
        // Before any event the row shows "_" as its last event.
        assertTrue(fila, fila.contains("Último evento: _") && fila.contains("CUFE: cufe-1001"));

        // Selecting the row fills tview1 with the event that comes next, the receipt
        // acknowledgement.
        lista.performItemClick(null, 0, 0);
        assertEquals("Acuse de recibo de Factura Electrónica de Venta",
                ((TextView) r.findViewById(R.id.tview1)).getText().toString());
        ((ViewGroup) lista.getParent()).getChildAt(4).performClick();
        // Child 4 sends the event; the row then shows code 030 and its state once the reload
        // finishes.
        assertEquals("Evento 030 FE-1001 grabado correctamente", Sesion.toast());
        Sesion.esperar(() -> filaRadian(lista).contains("Último evento: 030"));
        assertTrue(filaRadian(lista).contains("Estado: Acuse de recibo"));
    }

    @Test
    public void sinFacturaElegidaNoSeEnviaEvento() throws Exception {
        EventosRadian r = radian();
        ListView lista = r.findViewById(R.id.lista);
        Sesion.esperar(() -> lista.getAdapter() != null);
        ((ViewGroup) lista.getParent()).getChildAt(4).performClick();
        assertEquals("Seleccione una factura y un evento", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ajusteSinProductosNoSeGuarda() {
        Ajuste_Activity a = abrir(R.id.bt_2, Ajuste_Activity.class);
        Sesion.escribir(a, R.id.tb_5, "Tornillo");   // typed, not picked from the list
        Sesion.escribir(a, R.id.tb_6, "10");
        a.findViewById(R.id.bt_6).performClick();
        // A typed product that was not picked is rejected with msgb12, so the adjustment stays
        // empty.
        assertEquals(a.getString(R.string.msgb12), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.bt_1).performClick();
        assertEquals("Agregue productos al ajuste", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notaDebitoPideLaFactura() throws Exception {
        Sesion.producto("Arena", "9000");
        Nota_Debito n = elegir(abrir(R.id.bt_11, Nota_Debito.class), R.id.bt_4, "Arena");
        Sesion.escribir(n, R.id.tb_7, "100");
        Sesion.escribir(n, R.id.tb_6, "1");
        n.findViewById(R.id.bt_6).performClick();
        // The line was added, but tb_10 (the invoice number) was left blank.
        n.findViewById(R.id.bt_1).performClick();
        assertEquals("Escriba el número de la factura", ShadowToast.getTextOfLatestToast());
    }

    /** The purchases submenu, opened as MenuActivity opens it, and the screen its button starts. */
    private static <T extends Activity> T abrir(int boton, Class<T> pantalla) {
        // The submenu is opened as MenuActivity opens it. The button's started intent is then used
        // to build the target screen, so that screen gets the same extras the app would pass.
        Activity_submenu_3 menu = Sesion.abrir(Activity_submenu_3.class);
        menu.findViewById(boton).performClick();
        return Robolectric.buildActivity(pantalla, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    /**
     * EventosRadian as the submenu's button starts it; the button shows only for a company holding a
     * document type the server marks for e-invoicing from the app, which nothing here writes.
     */
    private static EventosRadian radian() {
        // "formulario" is written both to the Variables preferences and to the extras, so the
        // screen sees it from either source.
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Variables", 0).edit().putString("formulario", "radian").apply();
        Bundle b = new Bundle();
        b.putString("fromform", "menuppal");
        b.putString("actualCompany", Sesion.empresa);
        b.putString("emailreg", Sesion.correo);
        b.putString("actualTipoUser", "A");
        b.putString("permisos", Sesion.permisos);
        b.putString("formulario", "radian");
        // The screen is built directly because the submenu button that would start it does not
        // show here.
        return Robolectric.buildActivity(EventosRadian.class, new Intent(app, EventosRadian.class).putExtras(b))
                .setup().get();
    }

    /** A purchase line: invoice number, freight, credit days, unit price and quantity, then "add". */
    private static void anotarLinea(Compra_Activity c, String factura, String flete, String dias, String precio,
            String cantidad) {
        // The header fields come first and the price and quantity after; bt_6 adds the line with
        // all of them filled.
        Sesion.escribir(c, R.id.tb_13, factura);
        Sesion.escribir(c, R.id.tb_10, flete);
        Sesion.escribir(c, R.id.tb_11, dias);
        Sesion.escribir(c, R.id.tb_7, precio);
        Sesion.escribir(c, R.id.tb_6, cantidad);
        c.findViewById(R.id.bt_6).performClick();
    }

    /** The purchase's menu, then its "create supplier" button: the supplier screen hands it back. */
    private static Compra_Activity conProveedor(Compra_Activity c, String nit, String nombre) {
        // The options dialog's bt_1 starts Activity_proveedor, which is built from that started
        // intent.
        opciones(c).findViewById(R.id.bt_1).performClick();
        Activity_proveedor p = Robolectric.buildActivity(Activity_proveedor.class,
                shadowOf(c).getNextStartedActivity()).setup().get();
        Sesion.escribir(p, R.id.tb_2, nit);
        Sesion.escribir(p, R.id.tb_3, nombre);
        p.findViewById(R.id.bt_1).performClick();
        // Confirms the save dialog that the supplier screen's save opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();
        // The supplier screen finishes once the save completes, and only then is its started
        // purchase intent ready.
        Sesion.esperar(p::isFinishing);
        // The purchase screen returned is a new instance carrying the supplier, not the c passed
        // in.
        return Robolectric.buildActivity(Compra_Activity.class, shadowOf(p).getNextStartedActivity()).setup().get();
    }

    /** The dialog of the screen's settings action. */
    private static Dialog opciones(Activity a) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.actionbar)).getChildAt(2)).getChildAt(0).performClick();
        // The click before this line reaches the first child of the action bar's third child; the
        // dialog it opens is the latest shown.
        return ShadowDialog.getLatestDialog();
    }

    /** Save, confirm, and the last message the screen shows once its calls (a failed save's check too) end. */
    private static String guardarCompra(Compra_Activity c) {
        // Counting toasts first makes the wait below need a new toast rather than an older one.
        int antes = ShadowToast.shownToastCount();
        c.findViewById(R.id.bt_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();
        // The wait also requires the confirmation dialog to be closed, so a failed save's later
        // check message is the toast read.
        Sesion.esperar(() -> ShadowToast.shownToastCount() > antes && !ShadowDialog.getLatestDialog().isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types the product into the screen's search, picks the pick list's first row, and follows it back. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T elegir(T pantalla, int boton, String producto) {
        // The search text in tb_5 decides which products Activity_list5 shows; row 0 is taken as
        // the wanted one.
        Sesion.escribir(pantalla, R.id.tb_5, producto);
        pantalla.findViewById(boton).performClick();
        Activity_list5 lista = Robolectric.buildActivity(Activity_list5.class,
                shadowOf(pantalla).getNextStartedActivity()).setup().get();
        ListView lv = lista.findViewById(R.id.lst_1);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        // The screen is rebuilt from the list's started intent, which carries the pick. The cast
        // holds because it uses the same class as pantalla.
        return (T) Robolectric.buildActivity(pantalla.getClass(), shadowOf(lista).getNextStartedActivity())
                .setup().get();
    }

    /** Picks an item of the latest list dialog (the screens' save confirmation). */
    static void elegirOpcion(int item) {
        // Only valid while the latest dialog is an AlertDialog with a list.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
    }

    /** The product's stock as the server's product lookup (Cr0024) answers it. */
    static String existencia(String codigo) throws Exception {
        // The call passes the company, the product code, a service key and "001"; the answer is a
        // SoapObject of rows.
        SoapObject filas = (SoapObject) Sesion.llamar(Servidor.SERVICIO_RES, "Cr0024", "camp1", Sesion.empresa,
                "camp2", codigo, "camp3", "YOUR_SERVICE_KEY", "campS", "001");
        // The stock is property 3 of the first row, returned as text.
        return ((SoapObject) filas.getProperty(0)).getProperty(3).toString();
    }

    private static String filaRadian(ListView lista) {
        // Builds row 0's view through the adapter and reads its tv_3 text, the field the radian
        // assertions search.
        return ((TextView) lista.getAdapter().getView(0, null, lista).findViewById(R.id.tv_3)).getText().toString();
    }

    /** A received e-invoice as suppliers send it: a zip with the AttachedDocument that holds the Invoice. */
    private static File zip() throws Exception {
        // Both the Invoice and its wrapper declare the same cbc and cac namespaces.
        String ns = " xmlns:cbc=\"urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2\""
                + " xmlns:cac=\"urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2\"";
        String factura = "<Invoice xmlns=\"urn:oasis:names:specification:ubl:schema:xsd:Invoice-2\"" + ns + ">"
                + "<cbc:ID>FE-1001</cbc:ID><cbc:IssueDate>2024-05-02</cbc:IssueDate>"
                + "<cbc:InvoiceTypeCode>01</cbc:InvoiceTypeCode><cbc:UUID>cufe-1001</cbc:UUID>"
                + "<cac:AccountingSupplierParty><cac:Party><cac:PartyTaxScheme>"
                + "<cbc:RegistrationName>Ferretería Central</cbc:RegistrationName><cbc:CompanyID>900123456</cbc:CompanyID>"
                + "</cac:PartyTaxScheme></cac:Party></cac:AccountingSupplierParty>"
                + "<cac:LegalMonetaryTotal><cbc:PayableAmount>119000.00</cbc:PayableAmount></cac:LegalMonetaryTotal>"
                + "</Invoice>";
        // The Invoice travels as CDATA inside the AttachedDocument's Description, the way it
        // reaches the import.
        String adjunto = "<AttachedDocument xmlns=\"urn:oasis:names:specification:ubl:schema:xsd:AttachedDocument-2\""
                + ns + "><cbc:ID>AD-77</cbc:ID><cac:Attachment><cac:ExternalReference><cbc:Description><![CDATA["
                + factura + "]]></cbc:Description></cac:ExternalReference></cac:Attachment></AttachedDocument>";
        // The file goes in the app cache directory so that Uri.fromFile gives the picker result a
        // readable path.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad0900123456.zip");
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
            // The zip holds exactly one entry, the XML written in UTF-8.
            z.putNextEntry(new ZipEntry("ad0900123456.xml"));
            z.write(adjunto.getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }
}
