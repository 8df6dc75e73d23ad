/*
 * Walks the setup guide, where each step button opens its screen in guide mode and coming back
 * marks the step with the check drawable. Progress is read back as the company's guide_flags
 * string on the server and compared whole. One test completes the bank step and then skips the
 * rest of the guide, which starts MenuActivity. The other registers a Bluetooth printer through
 * DeviceListActivity and its result, checks the local Registro row, then resets the guide.
 */
package abs.android.absoft.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

/** The setup guide: each step opens its screen in guide mode, and the server records the steps (Cr0096). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class)
public class GuiaInicioTest {

    @Test
    public void cadaPasoAbreSuPantallaYQuedaRegistrado() throws Exception {
        Guia_inicio guia = guia();
        guia.findViewById(R.id.imgbt9).performClick();
        // Sesion.seguir opens the bank screen the guide started, as the guide started it.
        Activity_bancos bancos = Sesion.seguir(guia, Activity_bancos.class);
        ((EditText) bancos.findViewById(R.id.tb_1)).setText("0012");
        ((EditText) bancos.findViewById(R.id.tb_2)).setText("Banco Central");
        Sesion.pulsar(bancos.getWindow().getDecorView(), bancos.getString(R.string.save));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_1).performClick();
        assertEquals("Banco creado. Continúe con la guía de inicio.", Sesion.toast());
        assertEquals("0000000010", guiaEnServidor());

        // Coming back rebuilds the guide from the intent the bank screen started.
        guia = Sesion.seguir(bancos, Guia_inicio.class);
        assertEquals(R.drawable.check, shadowOf(guia.findViewById(R.id.imgbt9).getBackground()).getCreatedFromResId());
        // Resetting the toasts means only the skip's own message is read.
        ShadowToast.reset();
        Sesion.pulsar(guia.getWindow().getDecorView(), "Omitir");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Guía de inicio terminada", Sesion.toast());
        assertEquals(MenuActivity.class.getName(), shadowOf(guia).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1000000010", guiaEnServidor());
    }

    @Test
    public void laImpresoraDeLaGuiaQuedaRegistradaYLaGuiaSeReinicia() throws Exception {
        Guia_inicio guia = guia();
        // A bonded, enabled adapter with both permissions granted lets the device list show this
        // printer.
        BluetoothDevice impresora = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of(impresora));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);

        guia.findViewById(R.id.imgbt6).performClick();
        // The confirmation leads to a request for a device; idling the looper lets that request
        // get started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent pedida = shadowOf(guia).getNextStartedActivityForResult().intent;
        DeviceListActivity lista = Robolectric.buildActivity(DeviceListActivity.class, pedida).setup().get();
        ((ListView) lista.findViewById(R.id.devices_list)).performItemClick(null, 0, 0);
        // The list's result is handed back to the guide as if the picker returned, and the guide
        // then opens the registration dialog.
        shadowOf(guia).receiveResult(pedida, shadowOf(lista).getResultCode(), shadowOf(lista).getResultIntent());
        Dialog registro = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        // The dialog fills tb_1 with the chosen device's address once the looper runs.
        assertEquals("00:11:22:33:44:55", ((EditText) registro.findViewById(R.id.tb_1)).getText().toString());
        ShadowToast.reset();
        registro.findViewById(R.id.bt_1).performClick();
        assertEquals("Impresora registrada", Sesion.toast());
        assertEquals(R.drawable.check, shadowOf(guia.findViewById(R.id.imgbt6).getBackground()).getCreatedFromResId());
        assertEquals("0000010000", guiaEnServidor());
        // The local Registro Coment row holds the address, the values the registration stores, and
        // the same guide string.
        assertEquals("1*00:11:22:33:44:55*N*FP_1*FC_1*58*0000010000040001",
                MenuActivityTest.fila("SELECT Coment FROM Registro"));

        ShadowToast.reset();
        // Resetting clears every flag and puts the unchecked drawable back.
        Sesion.pulsar(guia.getWindow().getDecorView(), "Restablecer");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("La guía de inicio se reinició", Sesion.toast());
        assertEquals("0000000000", guiaEnServidor());
        assertEquals(R.drawable.check0, shadowOf(guia.findViewById(R.id.imgbt6).getBackground()).getCreatedFromResId());
    }

    /** Logs in and opens the guide as the screens opened from it return to it (Activity_bancos). */
    private static Guia_inicio guia() throws Exception {
        Sesion.entrar();
        // The "guia" fromform extra is what puts the screens opened from the guide into guide
        // mode.
        return Robolectric.buildActivity(Guia_inicio.class, Sesion.intent(Guia_inicio.class).putExtra("fromform", "guia"))
                .setup().get();
    }

    private static String guiaEnServidor() throws Exception {
        return Sesion.enServidor("SELECT guide_flags FROM company WHERE code = ?", Sesion.empresa);
    }
}
