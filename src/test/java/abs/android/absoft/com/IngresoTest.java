/*
 * Exercises the login screen against the server and against what the device stored from an earlier
 * login. sinRed removes the active network so MainActivity takes its offline dialog path. Each
 * login's outcome is read from its last toast and from the intents MainActivity starts. The
 * accounts list (Activity_list8) and the local Registro table in bdconjunto show which stored
 * account is active and which get removed.
 */
package abs.android.absoft.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in online and offline, the accounts on the device and the server choice (MainActivity, Activity_list8). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class)
public class IngresoTest {

    /** Ingresar on the login screen; answers the toast it ends in. */
    private static String ingresar(MainActivity main) {
        // Resetting the toasts keeps a message from an earlier step from being taken as this
        // login's.
        ShadowToast.reset();
        main.findViewById(R.id.bt_1).performClick();
        return Sesion.toast();
    }

    private static void sinRed() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network is what the login treats as being offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Ingresar without network: the offline dialog, then its Aceptar. */
    private static String ingresarSinRed(MainActivity main) {
        ShadowToast.reset();
        main.findViewById(R.id.bt_1).performClick();
        // Offline, Ingresar first opens a dialog whose bt_1 accepts.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();
        return Sesion.toast();
    }

    private static String siguiente(MainActivity main) {
        Intent it = shadowOf(main).getNextStartedActivity();
        // Gives the class name for explicit intents and the action otherwise, and null when none
        // is left; each call takes one intent off the queue.
        return it == null ? null : it.getComponent() != null ? it.getComponent().getClassName() : it.getAction();
    }

    /** The settings action of the login screen, then a button of its dialog. */
    private static void ajustes(MainActivity main, int boton) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.actionbar)).getChildAt(2)).getChildAt(0).performClick();
        // The settings action is the first child of the action bar's third child; boton picks
        // which entry of its dialog is pressed.
        ShadowDialog.getLatestDialog().findViewById(boton).performClick();
    }

    private static String registro(String columna, String correo) {
        SQLiteDatabase db = new SqllocalConjunto(RuntimeEnvironment.getApplication(), "bdconjunto", null).getReadableDatabase();
        // The column name is concatenated into the SQL, so callers pass only the fixed names used
        // here; the result is null when no row matches the mail.
        try (Cursor c = db.rawQuery("Select " + columna + " From Registro Where Mail = ?", new String[] {correo})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void enLineaLaVigenciaBloqueaYElMenuNoAbre() throws Exception {
        Sesion.entrar();
        MainActivity main = SplashScreenTest.arrancar();
        // The validity block gives dialog3 and starts an ACTION_VIEW, with nothing queued after
        // it, so the menu never opens.
        assertEquals(main.getString(R.string.dialog3), ingresar(main));
        assertEquals(Intent.ACTION_VIEW, siguiente(main));
        assertNull(siguiente(main));
    }

    @Test
    public void enLineaUnaClaveErradaNoEntra() throws Exception {
        Sesion.entrar();
        MainActivity main = SplashScreenTest.arrancar();
        ((EditText) main.findViewById(R.id.tb_2)).setText("Otra1234");
        assertEquals(main.getString(R.string.msgb4), ingresar(main));
        assertNull(siguiente(main));
    }

    @Test
    public void sinRedEntraConLoGuardadoDelUltimoIngreso() throws Exception {
        Sesion.entrar();
        sinRed();
        MainActivity main = SplashScreenTest.arrancar();
        assertEquals(main.getString(R.string.option26), ingresarSinRed(main));
        Intent it = shadowOf(main).getNextStartedActivity();
        // The offline login still starts the menu, which shows the company name from the stored
        // data in tv_diasv.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, it).setup().get();
        assertEquals(Sesion.enServidor("SELECT name FROM company WHERE code = ?", Sesion.empresa),
                ((TextView) menu.findViewById(R.id.tv_diasv)).getText().toString());
    }

    @Test
    public void sinRedYVencidaElMenuNoAbre() throws Exception {
        Sesion.entrar();
        MainActivity main = SplashScreenTest.arrancar();
        // An online login first stores the block, and clearing its intents leaves only what the
        // offline attempt starts.
        ingresar(main);
        shadowOf(main).clearNextStartedActivities();
        sinRed();
        assertEquals(main.getString(R.string.dialog3), ingresarSinRed(main));
        assertEquals(Intent.ACTION_VIEW, siguiente(main));
        assertNull(siguiente(main));
    }

    @Test
    public void cuentasDelEquipoYServidor() throws Exception {
        Sesion.entrar();
        // Two Sesion.entrar calls leave two accounts on the device, and Sesion.correo ends as the
        // second.
        String primera = Sesion.correo;
        Sesion.entrar();
        MainActivity main = SplashScreenTest.arrancar();
        ajustes(main, R.id.bt_2);
        Activity_list8 cuentas = Robolectric.buildActivity(Activity_list8.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView lista = cuentas.findViewById(R.id.lst_1);
        // Choosing row 0 and confirming makes the first account active ("S") and leaves the second
        // at "N".
        lista.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();
        assertEquals("S", registro("Account", primera));
        assertEquals("N", registro("Account", Sesion.correo));

        // The login screen comes back holding the first account's mail.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(cuentas).getNextStartedActivity()).setup().get();
        assertEquals(primera, ((EditText) main.findViewById(R.id.tb_1)).getText().toString());
        ajustes(main, R.id.bt_5);
        assertEquals("2", registro("Coment", primera).substring(0, 1));
        assertEquals(main.getString(R.string.dialog3), ingresar(main));

        ajustes(main, R.id.bt_2);
        cuentas = Robolectric.buildActivity(Activity_list8.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((ListView) cuentas.findViewById(R.id.lst_1)).performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();
        assertNull(registro("Mail", Sesion.correo));
    }
}
