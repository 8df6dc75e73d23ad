/*
 * Tests saving a credit note under Robolectric. abrir logs in through MesasTest.desdeVentas with
 * FV numbering 1-500 and one product, agregar picks that product and adds 2 x 5,000, and guardar
 * saves through the confirmation dialog and returns the toast. A saved note is checked on screen
 * and by a SQL query over the server's document and document_line tables. An incomplete note shows
 * which check fails first. Screens that come back from the product list are new instances, so the
 * helpers hand back the current NC_Activity.
 */
package abs.android.absoft.com;

import static abs.android.absoft.com.MesasTest.elegir;
import static abs.android.absoft.com.Sesion.escribir;
import static abs.android.absoft.com.MesasTest.llamar;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Credit note on a sales invoice (NC_Activity), from the sales submenu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class)
public class NotaCreditoTest {

    @Test
    public void notaCreditoSeGuardaConSuNumero() throws Exception {
        // agregar leaves 2 x 5,000 on the note. The document type at position 1 and the
        // observations are set before the invoice number, which is first tried out of range.
        NC_Activity nc = agregar(abrir());
        tipoDocumento(nc, 1);
        escribir(nc, R.id.tb_2, "Devolución de mercancía");
        // Invoice 900 is not a number of type FV (1-500): refused.
        escribir(nc, R.id.tb_10, "900");
        assertEquals("No se pudo guardar la nota crédito", guardar(nc));
        escribir(nc, R.id.tb_10, "25");
        assertEquals("Nota crédito guardada N°:1", guardar(nc));
        // The saved note shows number 1 in tview_5, and its total is reset to 0 in tview_6. The
        // server row joins the note with its line: type FV, invoice 25, total 10000.00 from 2 x
        // 5,000, and quantity 2.00.
        assertEquals("1", ((TextView) nc.findViewById(R.id.tview_5)).getText().toString());
        assertEquals("0", ((TextView) nc.findViewById(R.id.tview_6)).getText().toString());
        assertEquals("FV 25 10000.00 Devolución de mercancía 2.00", Sesion.enServidor("SELECT d.t_c || ' '"
                + " || d.ref_number || ' ' || d.total || ' ' || d.observation || ' ' || l.qty FROM document d"
                + " JOIN document_line l ON l.sys_id = d.sys_id WHERE d.company = ? AND d.kind = 'nc'", Sesion.empresa));
    }

    @Test
    public void notaCreditoIncompletaNoSeGuarda() throws Exception {
        // Each click follows one more filled field, so the toasts reveal the order of the checks:
        // products, invoice number, observations, then document type.
        NC_Activity nc = abrir();
        nc.findViewById(R.id.bt_1).performClick();
        assertEquals("Agregue productos al documento", Sesion.toast());
        nc = agregar(nc);
        nc.findViewById(R.id.bt_1).performClick();
        assertEquals("Escriba el número de la factura", Sesion.toast());
        escribir(nc, R.id.tb_10, "25");
        nc.findViewById(R.id.bt_1).performClick();
        assertEquals("Escriba las observaciones", Sesion.toast());
        escribir(nc, R.id.tb_2, "Devolución");
        nc.findViewById(R.id.bt_1).performClick();
        assertEquals("Seleccione el tipo de documento", Sesion.toast());
    }

    /** Logs in with an invoice type FV 1-500 and a product on the server, synced; opens the screen. */
    private static NC_Activity abrir() throws Exception {
        // Company type 04 with permission 24S. The FV numbering and the product Camisa at 5000 are
        // created before the menu syncs.
        return MesasTest.desdeVentas("04", "24S", () -> {
            String e = Sesion.empresa;
            llamar("Cr0125", "camp1", "FV", "camp2", "1", "camp3", "500", "camp4", "Resolución 18760", "camp5", "1",
                    "camp6", "19", "camp7", e, "camp8", "20301231", "camp9", "", "camp10", "", "camp11", "",
                    "camp12", "Factura", "camp13", "", "camp14", "N");
            llamar("Cr0027", "camp2", e, "camp3", "Camisa", "camp5", "5000", "camp6", "5000", "camp11", "1",
                    "camp12", "19", "camp21", "0", "camp22", "0");
        }, R.id.bt_3, NC_Activity.class);
    }

    /** Picks the product in the list and adds 2 x 5,000 of it. */
    private static NC_Activity agregar(NC_Activity nc) {
        // bt_4 opens the product list. Picking row 0 returns to a new NC_Activity, which is why
        // the screen is returned to the caller.
        nc.findViewById(R.id.bt_4).performClick();
        Activity_list5 lista = Sesion.seguir(nc, Activity_list5.class);
        elegir(lista, 0);
        nc = Sesion.seguir(lista, NC_Activity.class);
        assertEquals("Camisa", ((TextView) nc.findViewById(R.id.tb_5)).getText().toString());
        escribir(nc, R.id.tb_7, "5000");
        escribir(nc, R.id.tb_6, "2");
        nc.findViewById(R.id.bt_6).performClick();
        assertEquals("10,000", ((TextView) nc.findViewById(R.id.tview_6)).getText().toString());
        return nc;
    }

    /** Picks the document type at the given position of the action bar menu's type dialog. */
    private static void tipoDocumento(NC_Activity nc, int posicion) {
        ((ViewGroup) ((ViewGroup) nc.findViewById(R.id.actionbar)).getChildAt(2)).getChildAt(0).performClick();
        // The action bar's settings view opens a dialog whose bt_1 leads to the type dialog with
        // its spinner.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();
        Dialog tipos = ShadowDialog.getLatestDialog();
        Spinner spin = tipos.findViewById(R.id.spinner1);
        spin.setSelection(posicion);
        // Runs the main looper's queued work so the spinner's selection is handled before the
        // dialog is accepted.
        ShadowLooper.idleMainLooper();
        tipos.findViewById(R.id.bt_1).performClick();
    }

    private static String guardar(NC_Activity nc) throws Exception {
        // Clears earlier toasts, presses save, confirms with bt_1 of the dialog that follows, and
        // returns the resulting toast.
        ShadowToast.reset();
        nc.findViewById(R.id.bt_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();
        return Sesion.toast();
    }
}
