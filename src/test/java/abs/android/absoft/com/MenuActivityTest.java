/*
 * Robolectric tests of the main menu, run with the Play Services shadow and against the
 * replacement server. Most tests log in through Sesion, seed data on the server with SOAP calls,
 * open the menu and then read the device's local SQLite tables or the server's tables to see what
 * the screens did. Opening the menu starts a sync behind a dialog, so menu() grants the Bluetooth
 * permissions first and waits for that dialog to close before a test goes on. The settings dialog
 * is driven through ajustes, which picks an option, accepts it and waits for its task. The local
 * database helpers open a new connection per call and close it before returning.
 */
package abs.android.absoft.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Set;

import servicio.Servidor;

/** The main menu and its submenus, the master-data sync, the Bluetooth printer, the push token and the referrals. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class)
public class MenuActivityTest {

    @Test
    public void cadaBotonAbreSuPantallaConLosDatosDelUsuario() throws Exception {
        // null grants every permission code, so all five buttons are shown.
        MenuActivity menu = menu(null);
        int[] botones = {R.id.bt_1, R.id.bt_2, R.id.bt_3, R.id.bt_4, R.id.bt_5};
        Class<?>[] pantallas = {ReporteActivity.class, Activity_submenu_1.class, Activity_submenu_2.class,
                Activity_submenu_3.class, Activity_submenu_4.class};
        for (int i = 0; i < botones.length; i++) {
            menu.findViewById(botones[i]).performClick();
            // getNextStartedActivity consumes the intent, so each pass sees only the screen its
            // own click started.
            Intent abierta = shadowOf(menu).getNextStartedActivity();
            assertEquals(pantallas[i].getName(), abierta.getComponent().getClassName());
            assertEquals(Sesion.empresa, abierta.getStringExtra("actualCompany"));
            assertEquals(Sesion.permisos, abierta.getStringExtra("permisos"));
            // Every screen is told it was opened from the main menu through the "fromform" extra.
            assertEquals("menuppal", abierta.getStringExtra("fromform"));
        }
        // Each submenu shows the buttons of the codes the user holds and opens their screens.
        abrir(menu, R.id.bt_2, Activity_submenu_1.class, R.id.bt_1, UserActivity.class);
        abrir(menu, R.id.bt_3, Activity_submenu_2.class, R.id.bt_3, NC_Activity.class);
        abrir(menu, R.id.bt_4, Activity_submenu_3.class, R.id.bt_1, Compra_Activity.class);
        abrir(menu, R.id.bt_5, Activity_submenu_4.class, R.id.bt_1, GastoActivity.class);
    }

    @Test
    public void sinElCodigoDePermisoNoSeVeElBoton() throws Exception {
        // With permissions "20S" only bt_3 stays visible on the menu.
        MenuActivity menu = menu("20S");
        for (int boton : new int[] {R.id.bt_1, R.id.bt_2, R.id.bt_4, R.id.bt_5}) {
            assertEquals(View.GONE, menu.findViewById(boton).getVisibility());
        }
        menu.findViewById(R.id.bt_3).performClick();
        Activity_submenu_2 ventas = Sesion.seguir(menu, Activity_submenu_2.class);
        assertEquals(View.VISIBLE, ventas.findViewById(R.id.bt_1).getVisibility());
        // The submenu applies the same codes: bt_1 shown, bt_2 hidden.
        assertEquals(View.GONE, ventas.findViewById(R.id.bt_2).getVisibility());
    }

    @Test
    public void sinConexionLosSubmenusNoAbren() throws Exception {
        Sesion.entrar();
        SQLiteDatabase db = baseLocal();
        ContentValues fuera = new ContentValues();
        fuera.put("offline", "1");
        // A null where clause sets offline to "1" on every Offline row before the menu opens.
        db.update("Offline", fuera, null, null);
        db.close();
        MenuActivity menu = menu();
        menu.findViewById(R.id.bt_2).performClick();
        assertEquals("Opción no disponible en modo sin conexión", ShadowToast.getTextOfLatestToast());
        // The submenu is refused with a toast and no screen is started.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void laSincronizacionLlenaLasTablasDelDispositivo() throws Exception {
        Sesion.entrar();
        String e = Sesion.empresa;
        // Seeds the server with records of several kinds for the company so the sync has something
        // to copy.
        llamar("Cr0125", "camp1", "FV", "camp2", "1", "camp3", "500", "camp4", "Resolución 18760", "camp5", "1",
                "camp6", "19", "camp7", e, "camp8", "20301231", "camp12", "Factura", "camp14", "1");
        llamar("Cr0094N", "camp1", e, "camp2", "Arriendo", "camp3", "1", "camp4", "D", "camp5", "");
        llamar("Cr0095", "camp1", e, "camp2", "Banco Central", "camp3", "0012", "camp4", "");
        // The product's code is field 1 of the first row of the creation answer; it is reused
        // below for notes, barcodes and the checks.
        String producto = fila0(llamar("Cr0027", "camp2", e, "camp3", "Café", "camp5", "2000", "camp6", "2500",
                "camp11", "1", "camp12", "19", "camp14", "770123", "camp21", "0", "camp22", "0"), 1);
        // The note is keyed by company code joined to product code.
        llamar("Cr0063", "camp1", e + producto, "camp2", e + "_1", "camp3", e, "camp4", "Sin azúcar");
        llamar("Cr0049N", "camp1", "7", "camp2", e, "camp3", producto, "camp4", "IMEI-1", "camp5", "");
        // The customer's code is field 0 of the first row of its creation answer.
        String cliente = fila0(llamar("Cr0016N2", "camp1", e, "camp2", "luis@correo.co", "camp3", "80123",
                "camp4", "Luis Gómez", "camp7", "D", "camp8", "Calle 1", "camp10", Sesion.correo), 0);

        menu();   // the first start after the login syncs everything
        // fila joins the row's fields with "|", so each check compares a whole row at once.
        assertEquals("FV|" + e + "|1|500|19", fila("SELECT T_C, Company, num_ini, num_fin, IVA FROM Consecutivos"));
        assertEquals("7|" + producto + "|IMEI-1", fila("SELECT DOC_COMP, PTO, CODE1 FROM Barras"));
        assertEquals("Arriendo", fila("SELECT DESCR FROM Cuenta WHERE DOCUMENT LIKE ?", e + "%"));
        assertEquals("0012", fila("SELECT DOCUMENT FROM Banco"));
        // The product row holds price 2500 before 2000, the reverse of the order in which they
        // were sent.
        assertEquals(e + producto + "|Café|2500|2000", fila("SELECT DOCUMENT, DESCR, PRICE1, PRICE2 FROM Novd"));
        assertEquals(e + producto + "|Sin azúcar", fila("SELECT DOCUMENT, OBSERV FROM Novd_det2"));
        assertEquals(cliente + "|80123|Luis Gómez|D|Calle 1|luis@correo.co",
                fila("SELECT APTO, PASSW, NAME, TIPO, ADRESS2, MAIL FROM Cliente"));
        // Only the start of campo1 is checked.
        assertTrue(fila("SELECT campo1 FROM Preferencias").startsWith("1"));

        // The settings dialog syncs one table on demand.
        llamar("Cr0095", "camp1", e, "camp2", "Caja menor", "camp3", "CAJA1", "camp4", "");
        // A new menu after the first one does not repeat the full sync, so the added bank only
        // appears through the settings option.
        MenuActivity menu = menu();
        ajustes(menu, R.id.bt_6);
        // group_concat over an ordered subquery gives a fixed order, so the old and the newly
        // synced bank read "0012,CAJA1".
        assertEquals("0012,CAJA1", fila("SELECT group_concat(DOCUMENT) FROM (SELECT DOCUMENT FROM Banco ORDER BY 1)"));
    }

    @Test
    public void laImpresoraElegidaQuedaRegistrada() throws Exception {
        MenuActivity menu = menu(null);
        BluetoothDevice impresora = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        // One bonded device and an enabled adapter give the device list exactly one row to pick.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of(impresora));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        ajustes(menu, R.id.bt_9);
        // The menu's request intent starts DeviceListActivity, so the list gets the same extras it
        // would in the app.
        Intent pedida = shadowOf(menu).getNextStartedActivityForResult().intent;
        DeviceListActivity lista = Robolectric.buildActivity(DeviceListActivity.class, pedida).setup().get();
        ((ListView) lista.findViewById(R.id.devices_list)).performItemClick(null, 0, 0);
        assertTrue(lista.isFinishing());
        // The list's result code and intent are passed back to the menu as if the list had
        // returned.
        shadowOf(menu).receiveResult(pedida, shadowOf(lista).getResultCode(), shadowOf(lista).getResultIntent());

        View registro = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Running the main looper lets the registration dialog fill tb_1 with the chosen address.
        ShadowLooper.idleMainLooper();
        assertEquals("00:11:22:33:44:55", ((EditText) registro.findViewById(R.id.tb_1)).getText().toString());
        registro.findViewById(R.id.bt_1).performClick();
        assertEquals("Impresora registrada", ShadowToast.getTextOfLatestToast());
        // substr takes the first 35 characters: "1*" (2) + the address (17) + "*N*" (3) + "FP_1*"
        // (5) + "FC_1*" (5) + "58*" (3) = 35.
        assertEquals("1*00:11:22:33:44:55*N*FP_1*FC_1*58*", fila("SELECT substr(Coment, 1, 35) FROM Registro"));
    }

    @Test
    public void elTokenDelDispositivoSeRegistraEnElServidor() throws Exception {
        MenuActivity menu = menu(null);
        ajustes(menu, R.id.bt_8);
        assertNull(ShadowToast.getLatestToast());   // the device holds no token: nothing is registered

        // commit writes synchronously, so the token is stored before the next tap reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("FCM_PREF", Context.MODE_PRIVATE).edit()
                .putString("FCM_TOKEN", "token-del-dispositivo").commit();
        ajustes(menu, R.id.bt_8);
        assertEquals("Dispositivo registrado para recibir notificaciones", ShadowToast.getTextOfLatestToast());
        // The token now sits in the server's row for the logged-in user.
        assertEquals("token-del-dispositivo",
                Sesion.enServidor("SELECT push_token FROM app_user WHERE email = ?", Sesion.correo));
    }

    @Test
    public void losReferidosSeListanYElPagoNoExtiendeLaSuscripcion() throws Exception {
        MenuActivity menu = menu(null);
        menu.findViewById(R.id.tvReferidos).performClick();
        Intent abierta = shadowOf(menu).getNextStartedActivity();
        // Referidos is built from the intent the menu started, so it gets the menu's extras.
        Referidos referidos = Robolectric.buildActivity(Referidos.class, abierta).setup().get();
        // The screen loads behind a dialog; the checks wait until that dialog is hidden.
        Sesion.esperar(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((ViewGroup) referidos.findViewById(R.id.actionbar)).getChildAt(0).performClick();
        // The first child of the action bar opens the descweb string as a link.
        assertEquals(referidos.getString(R.string.descweb), shadowOf(referidos).getNextStartedActivity().getDataString());
        // The referral code shown in tv1 is later sent as camp7 when the other business registers.
        String codigo = ((TextView) referidos.findViewById(R.id.tv1)).getText().toString();
        assertEquals(0, ((ListView) referidos.findViewById(R.id.lista1)).getAdapter().getCount());
        // With no referral there are no credits: the payment is refused.
        pagar(referidos);
        // Sesion.toast reads the latest toast after the payment call ends.
        assertEquals("Error de conexión con el servidor", Sesion.toast());

        // Another business signs up with the code the screen shows, as Activity_thankyou sends it.
        Sesion.llamar(Servidor.SERVICIO_RES, "CR0032N", "camp1", "Eva Ruiz", "camp2", "eva@cafe.co",
                "camp3", "Café Central", "camp4", "57-3109876543", "camp5", "Cali Contacto:0", "camp6", "L",
                "code", "SERVICE_CODE_PLACEHOLDER", "camp7", "E4321");
        // Signs the new business up with the referral code, which links it to this company on the
        // server.
        Sesion.llamar(Servidor.SERVICIO_APP, "Cr0023", "camp1", "Café Central", "camp2", "SPANISH", "camp3", "4321",
                "camp4", "01", "camp5", "YOUR_SERVICE_KEY", "camp6", "1.0", "camp7", codigo, "camp8", "eva@cafe.co",
                "camp9", "Clave123", "camp10", "Eva Ruiz", "camp11", Sesion.MAC, "camp12", "15");
        // Rebuilt from the same intent so the list is fetched again with the new referral.
        referidos = Robolectric.buildActivity(Referidos.class, abierta).setup().get();
        Sesion.esperar(() -> !ShadowDialog.getLatestDialog().isShowing());
        ListView lista = referidos.findViewById(R.id.lista1);
        assertEquals(1, lista.getAdapter().getCount());
        View fila = lista.getAdapter().getView(0, null, lista);
        // The row names the referred business.
        assertEquals("Empresa referida: Café Central", ((TextView) fila.findViewById(R.id.tv_2)).getText().toString());

        // Cleared so shownToastCount counts only the toasts of the second payment.
        ShadowToast.reset();
        pagar(referidos);
        assertEquals(0, ShadowToast.shownToastCount());
        // The credit count in tv5 is back to "0" after the payment.
        assertEquals("0", ((TextView) referidos.findViewById(R.id.tv5)).getText().toString());
        // valid_until is compared with today's date in the JVM's default time zone.
        assertEquals(LocalDate.now().toString(),
                Sesion.enServidor("SELECT valid_until FROM company WHERE code = ?", Sesion.empresa));
    }

    /** The screen's "Pagar" button, and the wait for its call. */
    private static void pagar(Referidos referidos) {
        Sesion.pulsar(referidos.getWindow().getDecorView(), "Pagar");
        // The wait dialog must show right after the click, or the wait below would pass before the
        // call starts.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Sesion.esperar(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Logs in with the given permissions (null = every code) and opens the menu. */
    private static MenuActivity menu(String permisos) throws Exception {
        Sesion.entrar(permisos);
        return menu();
    }

    /** Opens the menu as the login does and waits for the sync it starts to end. */
    static MenuActivity menu() {
        // Granted on every call, before the menu starts, so its Bluetooth code runs with both
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        MenuActivity menu = Sesion.abrir(MenuActivity.class);
        // The latest dialog is the sync's; the menu is returned only once it closes.
        Sesion.esperar(() -> !ShadowDialog.getLatestDialog().isShowing());
        return menu;
    }

    /** Picks an option of the settings dialog (the options menu), accepts it and waits for its task. */
    private static void ajustes(MenuActivity menu, int opcion) {
        // Clicks the options-menu item with id 1, which opens the settings dialog.
        shadowOf(menu).clickMenuItem(1);
        ShadowDialog.getLatestDialog().findViewById(opcion).performClick();
        // btlay1_0 accepts the option picked just before.
        ShadowDialog.getLatestDialog().findViewById(R.id.btlay1_0).performClick();
        Sesion.esperar(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the submenu of a menu button, and checks that its button opens the given screen. */
    private static void abrir(MenuActivity menu, int boton, Class<? extends android.app.Activity> submenu, int suyo,
                              Class<?> pantalla) {
        menu.findViewById(boton).performClick();
        android.app.Activity sub = Sesion.seguir(menu, submenu);
        sub.findViewById(suyo).performClick();
        // The submenu itself starts the screen, so its own started-activity queue is checked.
        assertEquals(pantalla.getName(), shadowOf(sub).getNextStartedActivity().getComponent().getClassName());
    }

    private static Object llamar(String metodo, String... pares) throws Exception {
        return Sesion.llamar(Servidor.SERVICIO_RES, metodo, pares);
    }

    private static String fila0(Object respuesta, int campo) {
        // Property 0 is the first row of the answer and campo picks a field within it.
        return ((SoapObject) ((SoapObject) respuesta).getProperty(0)).getProperty(campo).toString();
    }

    private static SQLiteDatabase baseLocal() {
        // Opens the app's local database by the name the app's helper uses; callers must close it.
        return new SqllocalConjunto(RuntimeEnvironment.getApplication(), "bdconjunto", null).getWritableDatabase();
    }

    static void ejecutar(String sql) {
        SQLiteDatabase db = baseLocal();
        db.execSQL(sql);
        db.close();
    }

    /** The first row of a local query, its fields joined with "|". */
    static String fila(String sql, String... valores) {
        SQLiteDatabase db = baseLocal();
        try (Cursor c = db.rawQuery(sql, valores)) {
            // No row fails the test with the query in the message.
            assertTrue("sin filas: " + sql, c.moveToFirst());
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < c.getColumnCount(); i++) {
                // A NULL column comes back as null from getString and is appended as the text
                // "null".
                b.append(i == 0 ? "" : "|").append(c.getString(i));
            }
            return b.toString();
        } finally {
            // The cursor is closed by try-with-resources before this finally closes the database.
            db.close();
        }
    }
}
