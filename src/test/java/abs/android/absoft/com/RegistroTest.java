/*
 * Walks company sign-up through the app's screens, from the launcher through Activity_request and
 * its two confirmation dialogs to Activity_thankyou. Once there, the code the server stored for
 * the e-mail (or a given wrong one) is entered. Account creation then sets a type, a password
 * twice and the terms box. The happy path checks the server's company and user rows and the
 * prefilled login on MainActivity. Each other test checks the toast string resource for one
 * refusal.
 */
package abs.android.absoft.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Register a company: Activity_request (CR0032N), Activity_thankyou (Cr0025, Cr0023), back to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class RegistroTest {

    private static void pulsarEnDialogo(int id) {
        // Clicks the view with this id in the most recently shown dialog.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private static <T extends Activity> T seguir(Activity a, Class<T> pantalla) throws Exception {
        // The next screen starts only after a background server answer, so this waits for it,
        // unlike Sesion.seguir. It fails if the started screen is of another class.
        Sesion.esperar(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(pantalla.getName(), it.getComponent().getClassName());
        return Robolectric.buildActivity(pantalla, it).setup().get();
    }

    /** From the launcher to Activity_thankyou: the request sent with the screen's own form, code typed. */
    private static Activity_thankyou solicitar(String correo, String codigo) throws Exception {
        // Points the servidor setting at the test server before the launcher runs.
        Sesion.servidor();
        MainActivity main = SplashScreenTest.arrancar();
        main.findViewById(R.id.bt_2).performClick();
        Activity_request pedido = seguir(main, Activity_request.class);
        Sesion.escribir(pedido, R.id.tb_1, "Luis Gómez");
        Sesion.escribir(pedido, R.id.tb_2, correo);
        Sesion.escribir(pedido, R.id.tb_mail, correo);
        Sesion.escribir(pedido, R.id.tb_3, "Tienda La 14");
        Sesion.escribir(pedido, R.id.tb_4, "3001234567");
        Sesion.escribir(pedido, R.id.tb_5, "Cali");
        // tb_6 must match the text the form shows in tview_Capt, so it is copied from there.
        Sesion.escribir(pedido, R.id.tb_6, ((TextView) pedido.findViewById(R.id.tview_Capt)).getText().toString());
        pedido.findViewById(R.id.bt_2).performClick();
        // The send opens two dialogs in turn, and each is confirmed with bt_1.
        pulsarEnDialogo(R.id.bt_1);
        pulsarEnDialogo(R.id.bt_1);
        Activity_thankyou gracias = seguir(pedido, Activity_thankyou.class);
        // The code the server stored for this e-mail; a null codigo types it, and any other value,
        // e.g. "0000", is typed as given.
        String enviado = Sesion.enServidor("SELECT code FROM signup_request WHERE email = ?", correo);
        Sesion.escribir(gracias, R.id.tb_1, codigo == null ? enviado : codigo);
        ((ViewGroup) gracias.findViewById(R.id.lay_code)).getChildAt(1).performClick();
        return gracias;
    }

    private static void crear(Activity_thankyou gracias, String clave, boolean terminos) {
        Spinner tipo = gracias.findViewById(R.id.spinner1);
        // Position 8 of the type spinner; the wait lets the spinner lay out its selected view
        // before the fields are typed.
        tipo.setSelection(8);
        Sesion.esperar(() -> tipo.getSelectedView() != null);
        Sesion.escribir(gracias, R.id.tb_3, clave);
        // The same password goes into both fields, so only its own rules and the terms box can
        // refuse it.
        Sesion.escribir(gracias, R.id.tb_4, clave);
        ((CheckBox) gracias.findViewById(R.id.checkbox_terminos)).setChecked(terminos);
        gracias.findViewById(R.id.bt_1).performClick();
    }

    @Test
    public void registraLaEmpresaYGuardaLaCuenta() throws Exception {
        Activity_thankyou gracias = solicitar("luis@tienda.co", null);
        crear(gracias, "Clave2024", true);
        // btn_continuar appears only once the server has created the account.
        Sesion.esperar(() -> gracias.findViewById(R.id.btn_continuar).isShown());
        assertEquals("Tienda La 14", Sesion.enServidor("SELECT c.name FROM company c JOIN app_user u"
                + " ON u.company = c.code WHERE u.email = ? AND u.password = ?", "luis@tienda.co", "Clave2024"));
        gracias.findViewById(R.id.btn_continuar).performClick();
        // Continuing returns to MainActivity with the new e-mail and password already in the login
        // fields.
        MainActivity main = seguir(gracias, MainActivity.class);
        assertEquals("luis@tienda.co", ((EditText) main.findViewById(R.id.tb_1)).getText().toString());
        assertEquals("Clave2024", ((EditText) main.findViewById(R.id.tb_2)).getText().toString());
    }

    @Test
    public void codigoErradoNoPasa() throws Exception {
        Activity_thankyou gracias = solicitar("eva@tienda.co", "0000");
        assertEquals(gracias.getString(R.string.lay71), Sesion.toast());
    }

    @Test
    public void contrasenaCortaNoPasa() throws Exception {
        Activity_thankyou gracias = solicitar("rosa@tienda.co", null);
        // A five-character password is refused, while Clave2024 passes in the first test.
        crear(gracias, "Cl4ve", true);
        assertEquals(gracias.getString(R.string.option126), Sesion.toast());
    }

    @Test
    public void sinAceptarLosTerminosNoPasa() throws Exception {
        Activity_thankyou gracias = solicitar("juan@tienda.co", null);
        crear(gracias, "Clave2024", false);
        assertEquals(gracias.getString(R.string.msgb201), Sesion.toast());
    }

    @Test
    public void correoYaRegistradoNoPasa() throws Exception {
        // Registers Sesion.correo first; signing up again with it is refused, and the server still
        // holds one user with that e-mail.
        Sesion.entrar();
        Activity_thankyou gracias = solicitar(Sesion.correo, null);
        crear(gracias, "Clave2024", true);
        assertEquals(gracias.getString(R.string.lay79), Sesion.toast());
        assertEquals("1", Sesion.enServidor("SELECT COUNT(*) FROM app_user WHERE email = ?", Sesion.correo));
    }
}
