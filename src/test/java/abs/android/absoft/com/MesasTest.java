/*
 * Drives the restaurant tables screen end to end under Robolectric. Each test logs in a restaurant
 * company, creates its master data through the server's SOAP methods, opens the menu and follows
 * the sales submenu to the tables list. It then clicks through the list's dialogs and reads the
 * rows back as plain text. The package-visible helpers (desdeVentas, llamar, elegir, fila,
 * esperarTarea, pulsar, cliente) are reused by other tests in this package. mesas() must run
 * before pedido(), because it stores the product code that pedido() and the billing check read.
 */
package abs.android.absoft.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import servicio.Servidor;

/** Restaurant tables (Activity_list1 with Activity_pedido, Activity_list9, Activity_adds_pedido), from the sales submenu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class)
public class MesasTest {

    /**
     * Product code the server returned when mesas() created the lemonade. pedido() and the FactDet
     * check put it after the company code, so it holds a usable value only once mesas() has run in
     * the current test.
     */
    static String producto;

    /**
     * One table's life, in this order: open, deliver, move, bill, delete. Each step reads the list
     * again, so every assertion depends on the row the step before it left.
     */
    @Test
    public void mesaSeAbreSeEntregaSeCambiaSeFacturaYSeBorra() throws Exception {
        Activity_list1 mesas = mesas();
        String e = Sesion.empresa;

        // Open table 5: two lemonades without ice, through the groups list and the notes screen.
        mesas.findViewById(R.id.bt_1).performClick();
        Activity_pedido pedido = Sesion.seguir(mesas, Activity_pedido.class);
        // Table 5 and quantity 2 are typed before imgbt_4 opens the groups list, so they are still
        // on the order when the notes screen hands back to it.
        Sesion.escribir(pedido, R.id.tb_10, "5");
        Sesion.escribir(pedido, R.id.tb_6, "2");
        pedido.findViewById(R.id.imgbt_4).performClick();
        Activity_list9 grupos = Sesion.seguir(pedido, Activity_list9.class);
        // Position 0 is picked twice on the same list screen before the notes screen opens; the
        // row checked below shows that the result is the lemonade.
        elegir(grupos, 0);
        elegir(grupos, 0);
        Activity_adds_pedido notas = Sesion.seguir(grupos, Activity_adds_pedido.class);
        elegir(notas, 0);
        notas.findViewById(R.id.bt_1).performClick();
        pedido = Sesion.seguir(notas, Activity_pedido.class);
        pedido.findViewById(R.id.bt_1).performClick();
        // Saving asks for confirmation in an AlertDialog, where item 0 confirms; the toast then
        // carries order number 1.
        AlertDialog confirmar = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(confirmar).clickOnItem(0);
        assertEquals("Pedido guardado # 1", Sesion.toast());

        refrescar(mesas);
        // fila collects the row's TextViews depth first, so the expected list is positional. For
        // example, the table comes first, and index 1 turns from N to S in the delivery step.
        assertEquals(List.of("5", "N", "1", "2", "Limonada", "- Sin hielo", "2 * 5,000"), fila(mesas, 0));

        // Deliver it.
        opciones(mesas, 0).findViewById(R.id.bt_2).performClick();
        // bt_2 in the row's options dialog starts a task. esperarTarea holds until its progress
        // dialog is gone, and refrescar reloads the list so the new flag can be read.
        esperarTarea();
        refrescar(mesas);
        assertEquals("S", fila(mesas, 0).get(1));

        // Move it to table 7.
        cambio(mesas, "7");
        // The move is polled for, since the list shows 7 only after it reloads. The Cr0069 call
        // then confirms the server has no rows left for table 5.
        Sesion.esperar(() -> "7".equals(fila(mesas, 0).get(0)));
        SoapObject servidor = (SoapObject) Sesion.llamar(Servidor.SERVICIO_RES, "Cr0069", "company", e, "camp1", "5");
        assertEquals(0, servidor.getPropertyCount());

        // Bill it: its lines go to FactDet and the invoice screen opens for the table's customer.
        opciones(mesas, 0).findViewById(R.id.bt_1).performClick();
        // Billing starts BillTablet_Activity_2 with fromform "mesas" and actual_User "1". It also
        // writes the table's line into the local FactDet table: both keys are company plus
        // product, the price is 5000, the quantity 2, and DATO1 holds 7, the new table.
        Intent factura = shadowOf(mesas).getNextStartedActivity();
        assertEquals(BillTablet_Activity_2.class.getName(), factura.getComponent().getClassName());
        assertEquals("mesas", factura.getStringExtra("fromform"));
        assertEquals("1", factura.getStringExtra("actual_User"));
        assertEquals(e + producto + "|Limonada|5000|2|1|7|" + producto, MenuActivityTest.fila(
                "SELECT DOCUMENT, DESCR, PRICE, CANT, COMPRA, DATO1, DATO2 FROM FactDet"));

        // Delete it.
        opciones(mesas, 0).findViewById(R.id.bt_3).performClick();
        // Deletion is polled for until the list's count reaches zero.
        Sesion.esperar(() -> ((ListView) mesas.findViewById(R.id.lst_1)).getCount() == 0);
    }

    @Test
    public void unaLineaNoPasaAUnaMesaSinNumeroNiAUnaOcupada() throws Exception {
        // Tables 5 and 7 are both occupied. Moving 5 with an empty number, and then onto 7, must
        // both be refused, and the rows must stay in the order 5, 7.
        Activity_list1 mesas = mesas();
        pedido("5");
        pedido("7");
        refrescar(mesas);
        // Toasts are cleared before each attempt, so Sesion.toast() reports the one that attempt
        // raised.
        ShadowToast.reset();
        Dialog cambio = cambio(mesas, "");
        assertEquals("Escriba el número de la mesa", Sesion.toast());
        // The returned dialog is closed through its bt_2 before the next attempt, so
        // getLatestDialog inside cambio picks up the new one.
        cambio.findViewById(R.id.bt_2).performClick();
        ShadowToast.reset();
        cambio(mesas, "7");
        assertEquals("La mesa está ocupada", Sesion.toast());
        assertEquals(List.of("5", "7"), List.of(fila(mesas, 0).get(0), fila(mesas, 1).get(0)));
    }

    /** Opens the change-table dialog on the first row and accepts it with the given table. */
    private static Dialog cambio(Activity_list1 mesas, String mesa) {
        // Always works on the first row. bt_4 of its options dialog opens the change dialog, whose
        // tb_1 takes the table and whose bt_1 accepts.
        opciones(mesas, 0).findViewById(R.id.bt_4).performClick();
        Dialog cambio = ShadowDialog.getLatestDialog();
        ((EditText) cambio.findViewById(R.id.tb_1)).setText(mesa);
        cambio.findViewById(R.id.bt_1).performClick();
        return cambio;
    }

    /** An order of one lemonade at the table, saved on the server as Activity_pedido sends it (Cr0139N). */
    private static void pedido(String mesa) throws Exception {
        // The line is packed into campFinal with the table spliced in, so each call opens one more
        // order on that table. producto must already be set by mesas().
        llamar("Cr0139N", "camp2", Sesion.empresa, "camp3", "5000,00", "camp4", "", "camp5", "S", "camp6", "ca",
                "camp7", "0", "camp8", "N", "camp9", "1", "camp10", "FV", "camp14", "2030-05-14", "camp15", "0",
                "camp16", "0", "camp17", "A_1", "campFinal", "1~" + Sesion.empresa + producto
                + "\u00ac5000,00\u00ac0\u00ac0\u00ac0\u00ac0\u00ac1.0\u00ac" + mesa + "\u00ac2016/01/01\u00ac\u00ac0.0\u00ac2~\u00a4\u00a41");
    }

    /** Logs in a restaurant (type 01) with its master data on the server, synced by the menu's first start. */
    static Activity_list1 mesas() throws Exception {
        // Company type 01 and its permission string go to the login. The lambda then creates, in
        // this order, the invoice numbering, a cash box, the lemonade, a note for it and a
        // customer, all before the menu's first start syncs them.
        Activity_list1 mesas = desdeVentas("01", "03S10S14Z20S22S30S", () -> {
            String e = Sesion.empresa;
            llamar("Cr0125", "camp1", "FV", "camp2", "1", "camp3", "500", "camp4", "Resolución 18760", "camp5", "1",
                    "camp6", "0", "camp7", e, "camp8", "20301231", "camp9", "", "camp10", "", "camp11", "",
                    "camp12", "Factura", "camp13", "", "camp14", "N");
            llamar("Cr0095", "camp1", e, "camp2", "Caja", "camp3", "CAJA1", "camp4", "");
            // Cr0027 answers a list of rows; the new product's code is field 1 of row 0.
            producto = ((SoapObject) ((SoapObject) llamar("Cr0027", "camp2", e, "camp3", "Limonada", "camp5", "5000",
                    "camp6", "5000", "camp7", "Bebidas", "camp8", "Bebidas", "camp9", "Frías", "camp11", "1",
                    "camp12", "0", "camp21", "0", "camp22", "0")).getProperty(0)).getProperty(1).toString();
            llamar("Cr0063", "camp1", e + producto, "camp2", e + "_1", "camp3", e, "camp4", "Sin hielo");
            cliente("Ana Gómez", "52123456");
        }, R.id.bt_6, Activity_list1.class);
        esperarTarea();
        return mesas;
    }

    interface Datos {
        void crear() throws Exception;
    }

    /**
     * Logs in a company of the given type (01-08) holding the given permissions, creates its data on the
     * server, opens the menu (whose first start syncs the device) and follows the sales submenu's button.
     */
    static <T extends Activity> T desdeVentas(String tipo, String permisos, Datos datos, int boton, Class<T> pantalla)
            throws Exception {
        // The data is created after the login but before the menu opens, and the Bluetooth
        // permissions are granted first. esperarTarea then waits out the menu's sync dialog before
        // bt_3 opens the sales submenu.
        Sesion.entrar(tipo, permisos);
        datos.crear();
        Sesion.mlKit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        MenuActivity menu = Sesion.abrir(MenuActivity.class);
        esperarTarea();
        menu.findViewById(R.id.bt_3).performClick();
        Activity_submenu_2 ventas = Sesion.seguir(menu, Activity_submenu_2.class);
        ventas.findViewById(boton).performClick();
        return Sesion.seguir(ventas, pantalla);
    }

    /** A customer created on the server as UserActivity sends it (Cr0016N2); its code. */
    static String cliente(String nombre, String nit) throws Exception {
        // Field 0 of the first answer row is the customer's code.
        return ((SoapObject) ((SoapObject) llamar("Cr0016N2", "camp1", Sesion.empresa, "camp2", "", "camp3", nit,
                "camp4", nombre, "camp7", "D", "camp10", Sesion.correo)).getProperty(0)).getProperty(0).toString();
    }

    static Object llamar(String metodo, String... pares) throws Exception {
        return Sesion.llamar(Servidor.SERVICIO_RES, metodo, pares);
    }

    /** Clicks the n-th (from 0) button that shows the given text. */
    static void pulsar(Activity a, String texto, int n) {
        ArrayList<View> botones = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches every view whose text contains texto, ignoring case, in
        // hierarchy order. An n beyond the matches throws IndexOutOfBoundsException.
        a.getWindow().getDecorView().findViewsWithText(botones, texto, View.FIND_VIEWS_WITH_TEXT);
        botones.get(n).performClick();
    }

    static void elegir(Activity a, int posicion) {
        ListView lista = a.findViewById(R.id.lst_1);
        // Clicks the row at the given position of lst_1 without a row view.
        lista.performItemClick(null, posicion, 0);
    }

    /** Waits until the task's progress dialog is gone. */
    static void esperarTarea() throws Exception {
        // Also passes when no dialog has ever been shown, because getLatestDialog is then null.
        Sesion.esperar(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void refrescar(Activity_list1 mesas) throws Exception {
        // bt_2 reloads the list through a task; the wait keeps the next read from seeing the old
        // rows.
        mesas.findViewById(R.id.bt_2).performClick();
        esperarTarea();
    }

    private static Dialog opciones(Activity_list1 mesas, int posicion) {
        // Tapping a row opens its options dialog, which is returned as the latest dialog.
        elegir(mesas, posicion);
        return ShadowDialog.getLatestDialog();
    }

    /** The texts a list row shows. */
    static List<String> fila(Activity a, int posicion) {
        ListView lista = a.findViewById(R.id.lst_1);
        // Builds a fresh row view from the adapter, so the texts reflect the adapter's current
        // data.
        View v = lista.getAdapter().getView(posicion, null, lista);
        List<String> textos = new ArrayList<>();
        textos(v, textos);
        return textos;
    }

    private static void textos(View v, List<String> textos) {
        // TextView is checked before ViewGroup, so text-bearing views such as buttons count as
        // texts. Views of any other kind add nothing.
        if (v instanceof TextView) {
            textos.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                textos(((ViewGroup) v).getChildAt(i), textos);
            }
        }
    }
}
