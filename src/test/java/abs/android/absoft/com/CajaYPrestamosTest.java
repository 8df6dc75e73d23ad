/*
 * Drives the cash and loan screens of Activity_submenu_4 in Robolectric against the server reached
 * through Servidor.SERVICIO_RES, and checks the rows each save leaves there. The @Before step logs
 * in, creates two accounts both on the server and in the local Banco table, and creates a customer
 * whose server code is kept in ana. Each test opens its screen through desdeSubmenu, fills fields
 * with Sesion.escribir, and saves through guardar or grabar. It then compares the resulting toast
 * and the server rows read with Sesion.enServidor.
 */
package abs.android.absoft.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import servicio.Servidor;

/** Cash movements, transfers, loans and loan payments, from Activity_submenu_4. */
@RunWith(RobolectricTestRunner.class)
public class CajaYPrestamosTest {

    /**
     * The customer's server code is taken from the first property of the first row Cr0016N2
     * returns. Loans are filled with it, and loan keys are built from it as company + "_" + code.
     */
    private String ana;

    @Before
    public void entrar() throws Exception {
        // FileProvider keeps path strategies in a static cache. Clearing it by reflection stops an
        // entry built in an earlier test from being reused with this test's files directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Sesion.entrar();
        // 0012 is the account the cash movement test expects as bank_from, and CAJA1 is the
        // transfer target chosen at spinner position 1.
        banco("0012", "Banco Central");
        banco("CAJA1", "Caja menor");
        SoapObject fila = (SoapObject) ((SoapObject) llamar("Cr0016N2", "camp1", Sesion.empresa, "camp3", "1010",
                "camp4", "Ana Gómez", "camp7", "D", "camp10", Sesion.correo)).getProperty(0);
        ana = fila.getProperty(0).toString();
    }

    @Test
    public void movimientoDeCajaSeGuardaConElSiguienteNumero() throws Exception {
        GastoActivity g = desdeSubmenu(R.id.bt_1, GastoActivity.class);
        Sesion.escribir(g, R.id.tb_1, "150000");
        Sesion.escribir(g, R.id.tb_2, "Compra de papelería");
        assertEquals("Movimiento guardado", guardar(g));
        // tview_5 shows the number of the saved movement; as the company's first cash move it is
        // 1, the number the server query filters on.
        assertEquals("1", texto(g, R.id.tview_5));
        // The server returns total with two decimals, so the typed 150000 reads back as 150000.00.
        assertEquals("0012|150000.00|Compra de papelería", Sesion.enServidor("SELECT bank_from || '|' || total"
                + " || '|' || observation FROM document WHERE company = ? AND kind = 'cash_move' AND number = '1'",
                Sesion.empresa));
    }

    @Test
    public void trasladoDelBancoALaCaja() throws Exception {
        Traslado_caja_y_bancos t = desdeSubmenu(R.id.bt_10, Traslado_caja_y_bancos.class);
        ((Spinner) t.findViewById(R.id.spinner2)).setSelection(1);
        ShadowLooper.idleMainLooper();
        Sesion.escribir(t, R.id.tb_1, "80000");
        Sesion.escribir(t, R.id.tb_2, "Base de caja");
        assertEquals("Traslado guardado", guardar(t));
        assertEquals("0012|CAJA1|80000.00", Sesion.enServidor("SELECT bank_from || '|' || bank_to || '|' || total"
                + " FROM document WHERE company = ? AND kind = 'transfer' AND number = '1'", Sesion.empresa));
    }

    @Test
    public void prestamoSeCreaSeCargaYSeCambia() throws Exception {
        Prestamos p = desdeSubmenu(R.id.bt_11, Prestamos.class);
        // A 500000 loan with plazo 180 and 6 instalments; being the company's first, it is saved
        // as number 1.
        llenar(p, "500000", "180", "6");
        assertEquals("Préstamo guardado N° 1", grabar(p));

        // cargar finishes the screen and starts a new one, so p is replaced by the new instance
        // before its fields are read.
        p = cargar(p, "1");
        assertEquals("Ana Gómez", texto(p, R.id.etuser));
        assertEquals("500000", texto(p, R.id.et_valor));
        assertEquals("6", texto(p, R.id.et_cuotas));
        Sesion.escribir(p, R.id.et_valor, "600000");
        assertEquals("Préstamo modificado N° 1", grabar(p));
        // Changing the loaded loan's value and saving updates loan 1 in place, now 600000.00,
        // still on account 0012.
        assertEquals("600000.00|0012", Sesion.enServidor("SELECT amount || '|' || bank FROM loan"
                + " WHERE company = ? AND number = 1", Sesion.empresa));

        // After Limpiar the next save is a new loan, and loan 1 stays as it was.
        opciones(p).findViewById(R.id.bt_2).performClick();
        // After Limpiar these values go into a fresh loan, which the server numbers 2.
        llenar(p, "200000", "90", "3");
        assertEquals("Préstamo guardado N° 2", grabar(p));
        assertEquals("600000.00", Sesion.enServidor("SELECT amount FROM loan WHERE company = ? AND number = 1",
                Sesion.empresa));
    }

    @Test
    public void pagoDeUnaCuotaYEstadoDeCuentaEnPdf() throws Exception {
        Sesion.tipoDocumento("FV", "Factura");
        // Creates loan 1 directly on the server for the customer, keyed by company and customer
        // code and tied to account 0012, with 600000 as its amount.
        llamar("Cr0166", "camp1", "0", "camp2", Sesion.empresa, "camp3", Sesion.correo,
                "camp4", Sesion.empresa + "_" + ana, "camp5", Sesion.empresa + "0012", "camp6", "180", "camp7", "6",
                "camp8", "2", "camp9", "600000", "camp11", "20250110");
        // Loading the loan on the loans screen leaves its user for the payments screen.
        cargar(desdeSubmenu(R.id.bt_11, Prestamos.class), "1").finish();
        PagoPrestamo pago = desdeSubmenu(R.id.bt_12, PagoPrestamo.class);
        ListView pendientes = pago.findViewById(R.id.lista1);
        // The pending list fills asynchronously; the wait ends once the adapter exists and holds
        // the single loan.
        Sesion.esperar(() -> pendientes.getAdapter() != null && pendientes.getCount() == 1);

        opciones(pago).findViewById(R.id.bt_1).performClick(); // PDF
        // Item 0 of the PDF dialog shares the file through a chooser, so the stream Uri is read
        // from the intent wrapped in EXTRA_INTENT.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // Compartir
        Intent elegir = shadowOf(pago).getNextStartedActivity();
        Uri uri = ((Intent) elegir.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared file must go through the app's FileProvider authority rather than a plain
        // file Uri.
        assertEquals("abs.android.absoft.com.provider", uri.getAuthority());
        File pdf = new File(pago.getExternalFilesDir(""), "AccountStatus").listFiles()[0];
        assertTrue(pdf.getName(), pdf.getName().endsWith("_Estado de cuenta_Préstamos_Ana Gómez.pdf"));
        // ISO-8859-1 maps each byte to one char, so the header check works on binary PDF content.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));

        // Picking the pending row prefills the payment with the loan's full 600000.
        pendientes.performItemClick(null, 0, 0);
        assertEquals("600000.0", texto(pago, R.id.et_abono));
        Sesion.escribir(pago, R.id.et_abono, "100000");
        pago.findViewById(R.id.imgbt_1).performClick();
        assertEquals(1, ((ListView) pago.findViewById(R.id.lista2)).getCount());
        assertEquals("Pago de préstamo guardado#:1", grabar(pago));
        // Cr0167 returns the loan's state for the company and customer key; its third property
        // must equal the 100000 just paid.
        SoapObject prestamo = (SoapObject) ((SoapObject) llamar("Cr0167", "camp1", Sesion.empresa,
                "camp2", Sesion.empresa + "_" + ana)).getProperty(0);
        assertEquals("100000", prestamo.getProperty(2).toString());
    }

    @Test
    public void movimientoSinValorNoSeGuarda() throws Exception {
        GastoActivity g = desdeSubmenu(R.id.bt_1, GastoActivity.class);
        g.findViewById(R.id.bt_1).performClick();
        assertEquals("Escriba el valor", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void movimientoSinBancosPideElBanco() throws Exception {
        SQLiteDatabase db = new SqllocalConjunto(RuntimeEnvironment.getApplication(), "bdconjunto", null)
                .getWritableDatabase();
        // With no local Banco rows the screen has no account to choose, and saving must ask for
        // one.
        db.delete("Banco", null, null);
        db.close();
        GastoActivity g = desdeSubmenu(R.id.bt_1, GastoActivity.class);
        Sesion.escribir(g, R.id.tb_1, "150000");
        g.findViewById(R.id.bt_1).performClick();
        assertEquals("Seleccione el banco o la caja", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trasladoEntreLaMismaCuentaNoSeGuarda() throws Exception {
        Traslado_caja_y_bancos t = desdeSubmenu(R.id.bt_10, Traslado_caja_y_bancos.class);
        Sesion.escribir(t, R.id.tb_1, "80000");
        // Neither spinner was touched, so origin and destination are the same first account and
        // the transfer is refused.
        t.findViewById(R.id.bt_1).performClick();
        assertEquals("Las cuentas de origen y destino deben ser distintas", ShadowToast.getTextOfLatestToast());
    }

    /** A bank created on the server as Activity_bancos creates it (Cr0095), with the local row it writes. */
    private static void banco(String cuenta, String nombre) throws Exception {
        // Creates the account on the server; the local Banco row is written separately, and the
        // screens need it, as movimientoSinBancosPideElBanco shows.
        llamar("Cr0095", "camp1", Sesion.empresa, "camp2", nombre, "camp3", cuenta, "camp4", "");
        SQLiteDatabase db = new SqllocalConjunto(RuntimeEnvironment.getApplication(), "bdconjunto", null)
                .getWritableDatabase();
        db.execSQL("INSERT INTO Banco (Company, DOCUMENT) VALUES (?, ?)", new Object[] {Sesion.empresa, cuenta});
        db.close();
    }

    private static Object llamar(String metodo, String... pares) throws Exception {
        return Sesion.llamar(Servidor.SERVICIO_RES, metodo, pares);
    }

    /** Opens Activity_submenu_4 as the menu does and follows its button to the screen it opens. */
    private static <T extends Activity> T desdeSubmenu(int boton, Class<T> pantalla) {
        // fromform "menuppal" is the extra the submenu receives when opened from the main menu.
        Intent i = Sesion.intent(Activity_submenu_4.class).putExtra("fromform", "menuppal");
        Activity_submenu_4 sub = Robolectric.buildActivity(Activity_submenu_4.class, i).setup().get();
        sub.findViewById(boton).performClick();
        // Follows the intent the button started, checking that it opens the expected screen.
        return Sesion.seguir(sub, pantalla);
    }

    /** Save and confirm (cash movement, transfer), and the message the screen then shows. */
    private static String guardar(Activity a) {
        return Sesion.toastTras(() -> {
            // bt_1 opens a confirmation dialog, and that dialog's own bt_1 confirms; the toast
            // returned is the one shown after both clicks.
            a.findViewById(R.id.bt_1).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();
        });
    }

    /** Save (loan, loan payment) with the bank the dialog shows, and the message that follows. */
    private static String grabar(Activity a) {
        // Guardar is found by its label anywhere in the window. The bank dialog it opens is
        // captured, and the looper is idled so the dialog finishes setting up before its bt_1 is
        // pressed.
        Sesion.pulsar(a.getWindow().getDecorView(), "Guardar");
        Dialog banco = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        return Sesion.toastTras(() -> banco.findViewById(R.id.bt_1).performClick());
    }

    /** A loan to Ana at 2 % interest, as the loans screen's fields take it. */
    private void llenar(Prestamos p, String valor, String plazo, String cuotas) {
        // Both the display name and the server code are set; the code from entrar ties the loan to
        // the customer.
        Sesion.escribir(p, R.id.etuser, "Ana Gómez");
        Sesion.escribir(p, R.id.et_codUser, ana);
        Sesion.escribir(p, R.id.et_valor, valor);
        Sesion.escribir(p, R.id.et_interes, "2");
        Sesion.escribir(p, R.id.et_plazo, plazo);
        Sesion.escribir(p, R.id.et_cuotas, cuotas);
    }

    /** Loads a loan by its number from the loans screen's options; the screen starts again with it. */
    private static Prestamos cargar(Prestamos p, String numero) {
        // bt_1 of the options dialog opens the load dialog, where et_nroF takes the loan number.
        opciones(p).findViewById(R.id.bt_1).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_nroF)).setText(numero);
        d.findViewById(R.id.bt_1).performClick();
        // Loading finishes this screen and starts a new one, so the test waits for isFinishing
        // before following the next intent.
        Sesion.esperar(p::isFinishing);
        return Sesion.seguir(p, Prestamos.class);
    }

    private static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The dialog of the screen's options action. */
    private static Dialog opciones(Activity a) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.actionbar)).getChildAt(2)).getChildAt(0).performClick();
        // The options button is the first child of the action bar's third child, so this depends
        // on ActionBar keeping that child order.
        return ShadowDialog.getLatestDialog();
    }
}
