/*
 * Tests the customer, supplier and user screens end to end. Each test calls Sesion.entrar, opens
 * Activity_submenu_1 and follows one of its buttons to the screen under test, then fills fields
 * and saves. Results are checked in up to three places: the toast that guardar waits for, rows
 * read back from the server with Sesion.enServidor, and, for customers, the Cliente table of the
 * local bdconjunto database. The user test also calls SOAP methods directly through Sesion.llamar,
 * first to seed a bank and a consecutive and later to read back what the login answers.
 */
package abs.android.absoft.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import servicio.Servidor;

/** Customers, suppliers and users with their permissions, from Activity_submenu_1. */
@RunWith(RobolectricTestRunner.class)
public class TercerosTest {

    /**
     * The customer's code is read from the server by its nit and then used as the key for the
     * local Cliente row. This checks that both stores hold the same record, both after creation
     * and after the update.
     */
    @Test
    public void clienteSeCreaSeBuscaYSeCambia() throws Exception {
        UserActivity cliente = desdeSubmenu(R.id.bt_1, UserActivity.class);
        Sesion.escribir(cliente, R.id.tb_2, "900123");
        Sesion.escribir(cliente, R.id.tb_3, "Ana Gómez");
        Sesion.escribir(cliente, R.id.tb_4, "3001112233");
        assertEquals("Cliente creado", guardar(cliente));
        String codigo = Sesion.enServidor("SELECT code FROM party WHERE company = ? AND nit = ?", Sesion.empresa, "900123");
        assertEquals("Ana Gómez", local(cliente, codigo));

        // Buscar opens Activity_list5, and row 0 is clicked. The UserActivity that comes back must
        // show the saved phone, which proves that the list handed the chosen record back to the
        // form.
        pulsar(cliente, "Buscar");
        Activity_list5 lista = Sesion.seguir(cliente, Activity_list5.class);
        ((ListView) lista.findViewById(R.id.lst_1)).performItemClick(null, 0, 0);
        cliente = Sesion.seguir(lista, UserActivity.class);
        assertEquals("3001112233", ((EditText) cliente.findViewById(R.id.tb_4)).getText().toString());
        Sesion.escribir(cliente, R.id.tb_3, "Ana Gómez Ruiz");
        assertEquals("Cliente actualizado", guardar(cliente));
        assertEquals("Ana Gómez Ruiz", Sesion.enServidor("SELECT name FROM party WHERE company = ? AND code = ?",
                Sesion.empresa, codigo));
        assertEquals("Ana Gómez Ruiz", local(cliente, codigo));
    }

    /**
     * Saving twice with the same nit 800555 must leave exactly one supplier row (COUNT(*) = 1) for
     * the company. That row holds the second name and phone, so the second save updates by nit
     * instead of inserting a new row.
     */
    @Test
    public void proveedorSeCreaYSeCambiaPorSuNit() throws Exception {
        Activity_proveedor proveedor = desdeSubmenu(R.id.bt_2, Activity_proveedor.class);
        Sesion.escribir(proveedor, R.id.tb_2, "800555");
        Sesion.escribir(proveedor, R.id.tb_3, "Distribuidora Sur");
        assertEquals("Proveedor guardado", guardar(proveedor));
        Sesion.escribir(proveedor, R.id.tb_2, "800555");
        Sesion.escribir(proveedor, R.id.tb_3, "Distribuidora del Sur");
        Sesion.escribir(proveedor, R.id.tb_4, "6015550000");
        assertEquals("Proveedor guardado", guardar(proveedor));
        assertEquals("1", Sesion.enServidor("SELECT COUNT(*) FROM party WHERE company = ? AND role = 'P'",
                Sesion.empresa));
        assertEquals("Distribuidora del Sur 6015550000", Sesion.enServidor("SELECT name || ' ' || phone1 FROM party"
                + " WHERE company = ? AND role = 'P' AND nit = ?", Sesion.empresa, "800555"));
    }

    /**
     * Cr0095 and Cr0125 are called first so that the Bancos and Consecutivos lists have a row to
     * tick. The account 0012345 and the type FV seeded here are what allowed_banks and
     * allowed_doc_types must then hold.
     */
    @Test
    public void vendedorSeCreaConPermisosBancosYTiposYElIngresoLosDevuelve() throws Exception {
        Activity_vendedores vendedor = desdeSubmenu(R.id.bt_3, Activity_vendedores.class);
        Sesion.llamar(Servidor.SERVICIO_RES, "Cr0095", "camp1", Sesion.empresa, "camp2", "Banco Central",
                "camp3", "0012345", "camp4", "Ahorros");
        Sesion.llamar(Servidor.SERVICIO_RES, "Cr0125", "camp1", "FV", "camp2", "1", "camp3", "500", "camp4", "Res",
                "camp5", "1", "camp6", "19", "camp7", Sesion.empresa, "camp8", "20301231", "camp12", "Factura");
        String correo = "vende" + Sesion.empresa + "@tienda.co";
        Sesion.escribir(vendedor, R.id.tb_1, correo);
        Sesion.escribir(vendedor, R.id.tb_2, "Venta2024");
        Sesion.escribir(vendedor, R.id.tb_3, "Pedro Ruiz");
        // The boxes cheB_1, cheB_7 and cheB_48, ticked after clicking imgbt_LM1 and imgbt_Fac1,
        // come back from the login as 01S07S48S. Each ticked box appears as its two-digit number
        // followed by S, and the user type V comes before them.
        vendedor.findViewById(R.id.imgbt_LM1).performClick();
        vendedor.findViewById(R.id.cheB_1).performClick();
        vendedor.findViewById(R.id.cheB_7).performClick();
        vendedor.findViewById(R.id.imgbt_Fac1).performClick();
        vendedor.findViewById(R.id.cheB_48).performClick();
        elegir(vendedor, "Bancos");
        elegir(vendedor, "Consecutivos");
        assertEquals("Usuario creado", guardar(vendedor));
        assertEquals("0012345 FV", Sesion.enServidor("SELECT allowed_banks || ' ' || allowed_doc_types FROM app_user"
                + " WHERE email = ?", correo));
        assertEquals("V 01S07S48S", ingreso(correo, "Venta2024"));

        // Rebuilds the screen as it is opened from the user list, with the stored permissions
        // 01S07S48S in textoselected4. Ticking cheB_2 and clicking cheB_48 again must leave
        // 01S02S07S: box 2 is added, box 48 is dropped, and the result stays in ascending order.
        Intent desdeLista = Sesion.intent(Activity_vendedores.class).putExtra("fromform", "listvendedores")
                .putExtra("codeClient", correo).putExtra("textoselected1", correo)
                .putExtra("textoselected2", "Venta2024").putExtra("textoselected3", "Pedro Ruiz")
                .putExtra("textoselected4", "01S07S48S").putExtra("textoselected5", "Vendedor");
        vendedor = Robolectric.buildActivity(Activity_vendedores.class, desdeLista).setup().get();
        vendedor.findViewById(R.id.cheB_2).performClick();
        vendedor.findViewById(R.id.cheB_48).performClick();
        assertEquals("Usuario actualizado", guardar(vendedor));
        assertEquals("V 01S02S07S", ingreso(correo, "Venta2024"));
    }

    /**
     * bt_1 is clicked on its own, with no dialog step, and the toast is read at once. The empty
     * document is reported first; only after tb_2 holds 900777 is the missing name reported.
     */
    @Test
    public void clienteSinDocumentoNiNombreNoSeGuarda() throws Exception {
        UserActivity cliente = desdeSubmenu(R.id.bt_1, UserActivity.class);
        cliente.findViewById(R.id.bt_1).performClick();
        assertEquals("Escriba el número de documento", ShadowToast.getTextOfLatestToast());
        Sesion.escribir(cliente, R.id.tb_2, "900777");
        cliente.findViewById(R.id.bt_1).performClick();
        assertEquals("Escriba el nombre", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A second customer with the same nit 900888 is refused. The app shows its generic
     * server-error toast for this, and the server keeps the first name.
     */
    @Test
    public void clienteConDocumentoExistenteNoSeGuarda() throws Exception {
        UserActivity cliente = desdeSubmenu(R.id.bt_1, UserActivity.class);
        Sesion.escribir(cliente, R.id.tb_2, "900888");
        Sesion.escribir(cliente, R.id.tb_3, "Luis Mora");
        assertEquals("Cliente creado", guardar(cliente));
        Sesion.escribir(cliente, R.id.tb_2, "900888");
        Sesion.escribir(cliente, R.id.tb_3, "Otro Luis");
        assertEquals("Error de conexión con el servidor", guardar(cliente));
        assertEquals("Luis Mora", Sesion.enServidor("SELECT name FROM party WHERE company = ? AND nit = ?",
                Sesion.empresa, "900888"));
    }

    /**
     * clave12 has seven characters and no capital letter, so it breaks the rule the toast states.
     * The toast is read right after bt_1 is clicked.
     */
    @Test
    public void usuarioConClaveDebilNoSeGuarda() throws Exception {
        Activity_vendedores vendedor = desdeSubmenu(R.id.bt_3, Activity_vendedores.class);
        Sesion.escribir(vendedor, R.id.tb_1, "debil@tienda.co");
        Sesion.escribir(vendedor, R.id.tb_2, "clave12");
        vendedor.findViewById(R.id.bt_1).performClick();
        assertEquals("La contraseña debe tener al menos 8 caracteres, con mayúsculas, minúsculas y números",
                ShadowToast.getTextOfLatestToast());
    }

    /**
     * Uses the mail in Sesion.correo for a new user. The save must fail, and the existing account
     * with that mail must keep user_type A.
     */
    @Test
    public void usuarioConCorreoDeOtroNoSeGuarda() throws Exception {
        Activity_vendedores vendedor = desdeSubmenu(R.id.bt_3, Activity_vendedores.class);
        Sesion.escribir(vendedor, R.id.tb_1, Sesion.correo);
        Sesion.escribir(vendedor, R.id.tb_2, "Otra2024x");
        Sesion.escribir(vendedor, R.id.tb_3, "Intruso");
        assertEquals("No se pudo guardar el usuario", guardar(vendedor));
        assertEquals("A", Sesion.enServidor("SELECT user_type FROM app_user WHERE email = ?", Sesion.correo));
    }

    /** Opens the Bancos or Consecutivos list (Cr0186), ticks its first row and accepts. */
    private static void elegir(Activity a, String boton) throws InterruptedException {
        // The dialog showing before the click is kept so that the wait ends only when a different
        // dialog is showing and that dialog contains R.id.lista.
        Dialog antes = ShadowDialog.getLatestDialog();
        pulsar(a, boton);
        Sesion.esperar(() -> ShadowDialog.getLatestDialog() != antes
                && ShadowDialog.getLatestDialog().findViewById(R.id.lista) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        ((ListView) d.findViewById(R.id.lista)).performItemClick(null, 0, 0);
        // btA accepts the choice with row 0 ticked.
        d.findViewById(R.id.btA).performClick();
    }

    /** The user type and permissions the login (Vefsgufsg096N2) answers. */
    private static String ingreso(String correo, String clave) throws Exception {
        // Property 0 of the reply is the row. Property 6 of that row holds the user type and
        // property 9 the permissions, as the expected values V and 01S07S48S show.
        SoapObject f = (SoapObject) ((SoapObject) Sesion.llamar(Servidor.SERVICIO_RES, "Vefsgufsg096N2",
                "camp1", correo, "camp2", clave, "camp3", "1", "camp4", Sesion.MAC,
                "camp5", "SERVICE_KEY_PLACEHOLDER")).getProperty(0);
        return f.getProperty(6) + " " + f.getProperty(9);
    }

    private static String local(Activity a, String codigo) {
        // Opens the same local bdconjunto file that the app writes. The query matches the server's
        // code against APTO and returns null when no row matches.
        SQLiteDatabase db = new SqllocalConjunto(a, "bdconjunto", null).getWritableDatabase();
        try (Cursor c = db.rawQuery("SELECT NAME FROM Cliente WHERE Company = ? AND APTO = ?",
                new String[] {Sesion.empresa, codigo})) {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            db.close();
        }
    }

    private static <T extends Activity> T desdeSubmenu(int boton, Class<T> pantalla) throws Exception {
        // Sesion.entrar runs before the submenu opens. The screen returned is the activity that
        // the submenu button started, reached through Sesion.seguir.
        Sesion.entrar();
        Activity_submenu_1 sub = Sesion.abrir(Activity_submenu_1.class);
        sub.findViewById(boton).performClick();
        return Sesion.seguir(sub, pantalla);
    }


    /** Clicks Guardar (bt_1), confirms in the dialog and answers the toast that follows. */
    private static String guardar(Activity a) throws InterruptedException {
        // The toast count is taken before the click so that the wait ends only on a new toast, not
        // on one left over from an earlier save in the same test. The result may arrive after the
        // click returns, which is why Sesion.esperar is needed.
        int antes = ShadowToast.shownToastCount();
        a.findViewById(R.id.bt_1).performClick();
        // The confirmation dialog's own button is also R.id.bt_1, and that dialog must be the
        // latest one shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();
        Sesion.esperar(() -> ShadowToast.shownToastCount() > antes);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void pulsar(Activity a, String texto) {
        // Searches the whole window, starting at the decor view, so a button is found by its text
        // wherever it sits. A missing button fails the test instead of doing nothing.
        if (!pulsar(a.getWindow().getDecorView(), texto)) {
            throw new AssertionError("No hay botón " + texto);
        }
    }

    private static boolean pulsar(View v, String texto) {
        // contentEquals compares the whole button text exactly. The first match found in
        // depth-first order is clicked, and the result of its performClick is returned.
        if (v instanceof Button && texto.contentEquals(((Button) v).getText())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (pulsar(((ViewGroup) v).getChildAt(i), texto)) {
                    return true;
                }
            }
        }
        return false;
    }
}
