/*
 * Drives the app's start in Robolectric and checks what MainActivity shows with and without a
 * saved account. arrancar builds SplashScreen, lets its main looper run for three seconds, checks
 * that the next activity it started is MainActivity, and then starts MainActivity with that same
 * intent. Both tests go through arrancar; they differ only in whether the Registro table of the
 * local bdconjunto database already has a row.
 */
package abs.android.absoft.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The start: the launcher leads to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /** Runs SplashScreen, follows it to the screen it opens and starts that screen. */
    static MainActivity arrancar() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Advancing the looper runs any work SplashScreen posted with a delay of up to three
        // seconds, so the started intent is there before it is read.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Intent siguiente = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), siguiente.getComponent().getClassName());
        // MainActivity is built from the splash's own intent, so whatever extras SplashScreen put
        // in it reach MainActivity.
        return Robolectric.buildActivity(MainActivity.class, siguiente).setup().get();
    }

    @Test
    public void sinCuentaMuestraElRegistroYOcultaElIngreso() {
        MainActivity main = arrancar();
        assertEquals(View.VISIBLE, main.findViewById(R.id.bt_2_1).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.lay0).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.lay1).getVisibility());
    }

    @Test
    public void conCuentaGuardadaLlenaElCorreo() {
        // The row must be written before arrancar because MainActivity reads it while starting.
        // Robolectric gives each test fresh app storage, so the other test starts with no saved
        // account.
        SQLiteDatabase db = new SqllocalConjunto(RuntimeEnvironment.getApplication(), "bdconjunto", null).getWritableDatabase();
        ContentValues fila = new ContentValues();
        fila.put("Mail", "ana@tienda.co");
        fila.put("Passw", "Clave123");
        fila.put("Company", "CR001");
        fila.put("Account", "S");
        fila.put("Coment", "1*00:00:00:00:00:00*N*FP_1*FC_1*58*0010000000040001**0*");
        db.insert("Registro", null, fila);
        db.close();

        MainActivity main = arrancar();
        assertEquals("ana@tienda.co", ((EditText) main.findViewById(R.id.tb_1)).getText().toString());
        // With a saved account, the register button bt_2_1 is hidden, which is the reverse of the
        // empty case.
        assertEquals(View.GONE, main.findViewById(R.id.bt_2_1).getVisibility());
    }
}
