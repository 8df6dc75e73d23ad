/*
 * Robolectric tests for the master-data screens reached from Activity_submenu_1, each driven
 * through the UI after a fresh login through Sesion. A test types into fields, presses buttons by
 * their text, confirms the dialog that follows and reads back the toast. It then checks the
 * outcome in up to three places: the screen's list, the server (by SQL through Sesion.enServidor
 * or a SOAP call through Sesion.llamar) and the device's local database. The static helpers at the
 * end are also usable from other tests in the package; they locate views by walking the view tree
 * rather than by id where the text is what matters.
 */
package abs.android.absoft.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import abs.android.absoft.com.Metodos.Metodos;

import servicio.Servidor;

/** Expense accounts, banks and cash boxes, document types and the general settings, from Activity_submenu_1. */
@RunWith(RobolectricTestRunner.class)
public class MaestrosTest {

    @Test
    public void cuentaSeCreaSeBuscaYSeCambia() throws Exception {
        // Button bt_5 of the submenu leads to the accounts screen; the call fails unless that
        // exact screen is started.
        Activity_cuentas cuentas = desdeSubmenu(R.id.bt_5, Activity_cuentas.class);
        Sesion.escribir(cuentas, R.id.tb_2, "Arriendo");
        Sesion.escribir(cuentas, R.id.tb_3, "Local centro");
        ((Spinner) cuentas.findViewById(R.id.spinner1)).setSelection(1);   // Crédito
        // guardar presses Guardar and then bt_1 inside the confirmation dialog, returning the
        // toast that the save shows.
        assertEquals("Cuenta creada", guardar(cuentas, R.id.bt_1));
        // Spinner position 1 is stored on the server as nature "C" for the logged-in company.
        assertEquals("C", Sesion.enServidor("SELECT nature FROM account WHERE company = ?", Sesion.empresa));

        pulsar(cuentas, "Buscar");
        Activity_list5 lista = Sesion.seguir(cuentas, Activity_list5.class);
        // The account code is made by the server, so it is read from the first row and reused for
        // the following checks.
        String codigo = fila(lista, 0).get(0);
        // The row shows exactly two visible texts, code then description.
        assertEquals(List.of(codigo, "Arriendo"), fila(lista, 0));
        ((ListView) lista.findViewById(R.id.lst_1)).performItemClick(null, 0, 0);
        // Clicking the row goes back to the accounts screen loaded with that account.
        cuentas = Sesion.seguir(lista, Activity_cuentas.class);
        EditText tb1 = cuentas.findViewById(R.id.tb_1);
        assertEquals(codigo, tb1.getText().toString());
        // The code field is locked once an account is loaded, and the next save reports an update,
        // not a new account.
        assertFalse(tb1.isEnabled());
        Sesion.escribir(cuentas, R.id.tb_2, "Arriendo oficina");
        assertEquals("Cuenta actualizada", guardar(cuentas, R.id.bt_1));

        // Asks the server directly for this company's accounts with these arguments; exactly one
        // must come back, so the update did not add a second row.
        SoapObject servidor = (SoapObject) Sesion.llamar(Servidor.SERVICIO_RES, "Q0987cyC0er",
                "company", Sesion.empresa, "usuario", Sesion.correo, "camp1", "ABSOFT1813", "campS", "001");
        assertEquals(1, servidor.getPropertyCount());
        // Property 1 of the returned row holds the description.
        assertEquals("Arriendo oficina", ((SoapObject) servidor.getProperty(0)).getProperty(1).toString());
        pulsar(cuentas, "Buscar");
        // A second search shows the new description in the list as well.
        assertEquals(List.of(codigo, "Arriendo oficina"), fila(Sesion.seguir(cuentas, Activity_list5.class), 0));
    }

    @Test
    public void bancoSeCreaSeBuscaYSeCambia() throws Exception {
        // Button bt_6 leads to the banks screen; tb_1 takes the account number and tb_2 the bank
        // name.
        Activity_bancos bancos = desdeSubmenu(R.id.bt_6, Activity_bancos.class);
        Sesion.escribir(bancos, R.id.tb_1, "0012345678");
        Sesion.escribir(bancos, R.id.tb_2, "Banco Central");
        Sesion.escribir(bancos, R.id.tb_3, "Ahorros");
        assertEquals("Banco creado", guardar(bancos, R.id.bt_1));

        pulsar(bancos, "Buscar");
        Activity_list5 lista = Sesion.seguir(bancos, Activity_list5.class);
        // Unlike accounts, the first text of a bank row is the number typed in tb_1, not a
        // server-made code.
        assertEquals("0012345678", fila(lista, 0).get(0));
        ((ListView) lista.findViewById(R.id.lst_1)).performItemClick(null, 0, 0);
        bancos = Sesion.seguir(lista, Activity_bancos.class);
        assertEquals("0012345678", ((EditText) bancos.findViewById(R.id.tb_1)).getText().toString());
        Sesion.escribir(bancos, R.id.tb_2, "Banco Central Norte");
        // Loading the bank from the list and saving again reports an update.
        assertEquals("Banco actualizado", guardar(bancos, R.id.bt_1));

        SoapObject servidor = (SoapObject) Sesion.llamar(Servidor.SERVICIO_RES, "Qbojhan67",
                "company", Sesion.empresa, "usuario", Sesion.correo, "camp1", "SERVICE_KEY", "campS", "001");
        // One row on the server after create and update means the update changed the existing
        // bank.
        assertEquals(1, servidor.getPropertyCount());
    }

    @Test
    public void cuentaSinDescripcionNoSeGuarda() throws Exception {
        Activity_cuentas cuentas = desdeSubmenu(R.id.bt_5, Activity_cuentas.class);
        // toastTras runs the action and returns the toast it shows; with the form empty the save
        // stops at the description check.
        assertEquals("Escriba la descripción de la cuenta", Sesion.toastTras(() -> pulsar(cuentas, "Guardar")));
    }

    @Test
    public void bancoSinNumeroNiNombreNoSeGuarda() throws Exception {
        Activity_bancos bancos = desdeSubmenu(R.id.bt_6, Activity_bancos.class);
        // The number is checked before the name: an empty form reports the number first.
        assertEquals("Escriba el número de la cuenta", Sesion.toastTras(() -> pulsar(bancos, "Guardar")));
        Sesion.escribir(bancos, R.id.tb_1, "0099");
        // With only the number filled in, the name is the next missing field.
        assertEquals("Escriba el nombre del banco", Sesion.toastTras(() -> pulsar(bancos, "Guardar")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tipoDeDocumentoSeCreaConSuLogoSeListaYSeBorra() throws Exception {
        Configuracion conf = desdeSubmenu(R.id.btp, Configuracion.class);
        // Pressing Logo starts a picker for a result; the next lines answer it instead of a real
        // picker.
        pulsar(conf, "Logo");
        File png = new File(conf.getCacheDir(), "logo.png");
        // A 40x20 PNG, all pixels zero, written to the cache dir stands as the chosen image.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        // The picker's own request intent is fed back with RESULT_OK and the file Uri, as if the
        // image had been picked.
        shadowOf(conf).receiveResult(shadowOf(conf).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        tipo(conf, "FV");
        assertEquals("Tipo de documento creado", guardar(conf, R.id.bt_1));
        // The list refreshes asynchronously, so the count is polled; filas returns -1 until an
        // adapter is set.
        Sesion.esperar(() -> filas(conf) == 1);
        assertEquals("FV", fila(conf, 0).get(0));
        // The logo is kept under the external files dir in "Logo", in a file whose name ends in
        // ":FV.PNG".
        assertTrue(Arrays.asList(new File(conf.getExternalFilesDir(""), "Logo").list()).stream()
                .anyMatch(f -> f.endsWith(":FV.PNG")));

        tipo(conf, "FC");
        Spinner defecto = conf.findViewById(R.id.spinner1);
        defecto.setSelection(1);
        // The spinner's selection callback is dispatched through the main looper, so it is run
        // here before the save.
        ShadowLooper.idleMainLooper();
        assertEquals("Tipo de documento creado", guardar(conf, R.id.bt_1));
        Sesion.esperar(() -> filas(conf) == 2);
        // The row's first eight texts: type, first and last number, resolution, copies, tax, "N",
        // and the date typed as 20301231 shown as 2030/12/31.
        assertEquals(List.of("FC", "1", "500", "Res. 18760", "1", "19", "N", "2030/12/31"), fila(conf, 0).subList(0, 8));

        ((ListView) conf.findViewById(R.id.lst_1)).performItemClick(null, 0, 0);
        // Clicking a row opens a dialog; its bt_2 leads to a second dialog whose bt_1 confirms the
        // deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_2).performClick();
        assertEquals("Tipo de documento eliminado",
                Sesion.toastTras(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick()));
        // After deleting FC only FV is left in the list.
        Sesion.esperar(() -> filas(conf) == 1);
        assertEquals("FV", fila(conf, 0).get(0));
    }

    @Test
    public void tipoPredeterminadoNoSeBorraYSinNitNoSeGuarda() throws Exception {
        Configuracion conf = desdeSubmenu(R.id.btp, Configuracion.class);
        tipo(conf, "FV");
        // The toast is not checked here; only the list count matters.
        guardar(conf, R.id.bt_1);
        Sesion.esperar(() -> filas(conf) == 1);
        ((ListView) conf.findViewById(R.id.lst_1)).performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_2).performClick();
        // Deleting the first type saved here is refused with this message.
        assertEquals("No se puede eliminar este tipo de documento",
                Sesion.toastTras(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick()));
        tipo(conf, "FC");
        // tipo filled et1 with the NIT, so it is cleared to hit the missing-NIT check.
        Sesion.escribir(conf, R.id.et1, "");
        assertEquals("Escriba el NIT", Sesion.toastTras(() -> pulsar(conf, "Guardar")));
    }

    @Test
    public void configuracionGeneralSeGuardaYElIngresoLaDevuelve() throws Exception {
        ConfGeneral conf = desdeSubmenu(R.id.btp2, ConfGeneral.class);
        // Each of the five buttons is clicked once, turning it from its starting state.
        for (int boton : new int[] {R.id.tipoI, R.id.prlo, R.id.Mtc, R.id.gcp, R.id.offline}) {
            conf.findViewById(boton).performClick();
        }
        pulsar(conf, "Guardar");
        // btlay1_0 accepts the confirmation dialog that Guardar opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btlay1_0).performClick();
        // The save is over once the latest dialog asks about changing the connection mode; tview_1
        // may be absent while other dialogs show.
        Sesion.esperar(() -> {
            View t = ShadowDialog.getLatestDialog().findViewById(R.id.tview_1);
            return t != null && "¿Desea cambiar el modo de conexión?".contentEquals(((TextView) t).getText());
        });

        // Logs in again straight against the server; the first row of the answer carries the
        // user's settings.
        SoapObject ingreso = (SoapObject) ((SoapObject) Sesion.llamar(Servidor.SERVICIO_RES, "Vefsgufsg096N2",
                "camp1", Sesion.correo, "camp2", Sesion.CLAVE, "camp3", "1", "camp4", Sesion.MAC,
                "camp5", "SERVICE_KEY_PLACEHOLDER")).getProperty(0);
        // Fields 26 to 29 hold what the five buttons saved; only the first six characters of field
        // 29 are compared.
        assertEquals("C", ingreso.getProperty(26).toString());
        assertEquals("10", ingreso.getProperty(27).toString());
        assertEquals("1", ingreso.getProperty(28).toString());
        assertEquals("100Z01", ingreso.getProperty(29).toString().substring(0, 6));
        // The local Offline record comes back as a "¬"-separated string whose third field is the
        // offline flag.
        assertEquals("1", Metodos.traerOffline(conf, Sesion.empresa).split("\u00ac")[2]);
    }

    @Test
    public void sinElPrefijoCrNoSeOfreceElModoSinConexion() throws Exception {
        ConfGeneral conf = desdeSubmenu(R.id.btp2, ConfGeneral.class);
        // Opens the app's local database by the same name to rewrite the company's code on the
        // device only.
        SQLiteDatabase db = new SqllocalConjunto(conf, "bdconjunto", null).getWritableDatabase();
        for (String tabla : new String[] {"Company", "Offline"}) {
            // Both tables are changed alike, so the Company and Offline rows still match under the
            // new code "AB001", which lacks the prefix the test name refers to.
            db.execSQL("UPDATE " + tabla + " SET Company = ? WHERE Company = ?", new Object[] {"AB001", Sesion.empresa});
        }
        db.close();
        // A new screen built from the same Intent reads the rewritten rows; the one already open
        // is not reused.
        ConfGeneral otra = Robolectric.buildActivity(ConfGeneral.class, conf.getIntent()).setup().get();
        assertEquals("Su empresa no puede activar el modo sin conexión",
                Sesion.toastTras(() -> otra.findViewById(R.id.offline).performClick()));
    }

    /** Fills a document type: numbers 1-500, resolution, one copy, tax 19, valid to 2030-12-31. */
    static void tipo(Configuracion conf, String tc) {
        // campos and valores are parallel: index i puts valores[i] in campos[i], e.g. et2 gets the
        // type code, et1 the NIT and et9 the date.
        int[] campos = {R.id.et2, R.id.et1, R.id.et4, R.id.et6, R.id.et7, R.id.et8, R.id.et10, R.id.et3, R.id.et9};
        String[] valores = {tc, "900123456", "Factura de venta", "Res. 18760", "1", "500", "1", "19", "20301231"};
        for (int i = 0; i < campos.length; i++) {
            Sesion.escribir(conf, campos[i], valores[i]);
        }
    }

    static int filas(Activity a) {
        ListView lista = a.findViewById(R.id.lst_1);
        // -1 tells "no adapter yet" apart from an empty list, so a wait for a count cannot pass
        // before the list is loaded.
        return lista.getAdapter() == null ? -1 : lista.getAdapter().getCount();
    }

    /** Logs in, opens Activity_submenu_1 and follows its button to the screen it opens. */
    static <T extends Activity> T desdeSubmenu(int boton, Class<T> pantalla) throws Exception {
        Sesion.entrar();
        Activity_submenu_1 sub = Sesion.abrir(Activity_submenu_1.class);
        // The click starts the next screen; seguir follows it and fails if it is another class.
        sub.findViewById(boton).performClick();
        return Sesion.seguir(sub, pantalla);
    }

    /** Follows the screen that a started: it must be the given one, started with a's Intent. */

    /** Clicks the screen's button that shows this text. */
    static void pulsar(Activity a, String texto) {
        // Collects the whole decor view tree in pre-order and clicks the first Button, in that
        // order, whose text equals texto.
        List<View> vistas = new ArrayList<>();
        vistas(a.getWindow().getDecorView(), vistas);
        for (View v : vistas) {
            // contentEquals compares the text as a CharSequence, so styled button text still
            // matches the plain string.
            if (v instanceof Button && texto.contentEquals(((Button) v).getText())) {
                v.performClick();
                return;
            }
        }
        // No match fails the test, naming the missing text.
        throw new AssertionError("No hay botón " + texto);
    }

    /** Clicks Guardar, confirms in the dialog with the given button and answers the toast that follows. */
    static String guardar(Activity a, int confirmar) throws InterruptedException {
        // The dialog click is inside the action, so the toast returned is the one shown after the
        // confirmation, not after Guardar alone.
        return Sesion.toastTras(() -> {
            pulsar(a, "Guardar");
            ShadowDialog.getLatestDialog().findViewById(confirmar).performClick();
        });
    }

    /** The texts a row of the screen's list shows. */
    static List<String> fila(Activity a, int posicion) {
        ListView lista = a.findViewById(R.id.lst_1);
        List<View> vistas = new ArrayList<>();
        // getView with a null convertView builds a fresh row view from the adapter, independent of
        // what the ListView has on screen.
        vistas(lista.getAdapter().getView(posicion, null, lista), vistas);
        List<String> textos = new ArrayList<>();
        for (View v : vistas) {
            // Hidden TextViews are skipped, so list indexes match the columns the row shows.
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
                textos.add(((TextView) v).getText().toString());
            }
        }
        return textos;
    }

    /**
     * Pre-order: a parent is added before its children, so the list follows the layout order.
     */
    private static void vistas(View v, List<View> todas) {
        todas.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                vistas(((ViewGroup) v).getChildAt(i), todas);
            }
        }
    }
}
