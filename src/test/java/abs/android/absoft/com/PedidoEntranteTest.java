/*
 * Checks the path from a pushed message to a printed order or a PDF. Each test saves an order on
 * the server and writes printer settings into the device's Registro table. It then broadcasts a
 * receive intent carrying the order number, runs the service the receiver starts, and builds the
 * print screen from the intent that service starts. The screen offers its actions in an
 * AlertDialog whose item positions depend on the company's permissions. Results are read from the
 * server, the Bluetooth socket's output, the Orders folder and the device database.
 */
package abs.android.absoft.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.UUID;

import servicio.Servidor;

/** An order pushed to the device: the GCM message opens Activity_Print_Order, which prints it or makes its PDF. */
@RunWith(RobolectricTestRunner.class)
public class PedidoEntranteTest {

    /**
     * Bluetooth address written into the device's printer settings; the test uses it again to read
     * what the print sent.
     */
    private static final String IMPRESORA = "00:11:22:33:44:55";

    @Test
    public void elPedidoQueLlegaSeImprimeYQuedaMarcado() throws Exception {
        String numero = pedidoEnElServidor();
        Activity_Print_Order impresion = abrirDesdeElMensaje(numero);
        // Printing sets the server's printed flag to S. The bytes on the printer's socket are
        // decoded as GBK to find the number, the 5,000 subtotal and the 2,500 coffee line.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);   // Imprimir
        Sesion.esperar(() -> ShadowToast.showedToast("Pedido actualizado"));
        assertEquals("S", Sesion.enServidor("SELECT printed FROM document WHERE company = ? AND number = ?",
                Sesion.empresa, numero));
        InputStream impreso = shadowOf(ShadowBluetoothDevice.newInstance(IMPRESORA)
                .createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        String texto = new String(impreso.readNBytes(impreso.available()), Charset.forName("GBK"));
        assertTrue(texto, texto.contains("Pedido N°:" + numero) && texto.contains("Subtotal $: 5,000")
                && texto.contains("$ 2,500 Café"));
        Sesion.esperar(impresion::isFinishing);   // the printer is freed when the print time is over
        // With the settings pedidoEnElServidor writes, which start "1*", the second character of
        // Coment is "*".
        assertEquals("*", MenuActivityTest.fila("SELECT substr(Coment, 2, 1) FROM Registro"));
    }

    @Test
    public void elPedidoQueLlegaSeGuardaEnPdf() throws Exception {
        String numero = pedidoEnElServidor();
        Activity_Print_Order impresion = abrirDesdeElMensaje(numero);
        // Item 0 makes the PDF. Its finished dialog is titled with the number, and Orders must
        // then hold exactly one non-empty file named Pedidos_…_N:number.pdf.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);   // Generar PDF
        Sesion.esperar(() -> ("Pedido N° " + numero).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        File[] pdf = new File(impresion.getExternalFilesDir(""), "Orders")
                .listFiles((carpeta, nombre) -> nombre.startsWith("Pedidos_") && nombre.endsWith("_N:" + numero + ".pdf"));
        assertEquals(1, pdf.length);
        assertTrue(pdf[0].length() > 0);
    }

    @Test
    public void sinPermisoDePdfElMenuSoloImprime() throws Exception {
        String numero = pedidoEnElServidor();
        // Replacing 95S with 95N in the stored permissions drops the PDF entry, so item 0 of the
        // list becomes Imprimir.
        MenuActivityTest.ejecutar("UPDATE Company SET Permisos = replace(Permisos, '95S', '95N')");
        abrirDesdeElMensaje(numero);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);   // Imprimir
        Sesion.esperar(() -> ShadowToast.showedToast("Pedido actualizado"));
    }

    @Test
    public void unPedidoQueElServidorNoTieneNoSeImprime() throws Exception {
        // An order exists, but the message names 999. Printing then gives the error toast and
        // closes the screen.
        pedidoEnElServidor();
        Activity_Print_Order impresion = abrirDesdeElMensaje("999");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("No se pudo procesar el pedido", Sesion.toast());
        assertTrue(impresion.isFinishing());
    }

    /** A company with a printer registered, and an order of two coffees saved on the server (Cr0139N). */
    private static String pedidoEnElServidor() throws Exception {
        // Logs in, registers type PD and a coffee at 2500, then saves on the server an order of
        // quantity 2. Its number is field 1 of the first answer row.
        Sesion.entrar();
        Sesion.tipoDocumento("PD", "Pedido");
        String e = Sesion.empresa;
        String producto = Sesion.producto("Café", "2500");
        SoapObject fila = (SoapObject) ((SoapObject) Sesion.llamar(Servidor.SERVICIO_RES, "Cr0139N", "camp2", e,
                "camp3", "5000", "camp5", "S", "camp6", Sesion.correo.substring(0, 2), "camp7", "Contado",
                "camp8", "N", "camp10", "PD", "camp14", "2026/12/17",
                "campFinal", "1~" + e + producto + "¬2500¬0¬0¬0¬0¬2¬4¬2016/01/01¬Sin hielo¬0¬2~¤¤1")).getProperty(0);

        // The printer settings go into the local Registro row whose Account is S. The Bluetooth
        // connect permission and an enabled adapter let the print reach the shadow socket.
        SQLiteDatabase db = new SqllocalConjunto(RuntimeEnvironment.getApplication(), "bdconjunto", null)
                .getWritableDatabase();
        ContentValues impresora = new ContentValues();
        impresora.put("Coment", "1*" + IMPRESORA + "*N*FP_1*FC_1*58*0010000000040001**0*");
        db.update("Registro", impresora, "Account=?", new String[] {"S"});
        db.close();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        return fila.getProperty(1).toString();
    }

    /** The push message reaches the receiver, which hands it to its service; the service opens the print screen. */
    private static Activity_Print_Order abrirDesdeElMensaje(String numero) {
        Intent servicio = mensaje(numero);
        // The service is built and onHandleIntent is called directly, so its work runs on the test
        // thread. The activity it starts must carry the number in the "pedido" extra and is then
        // built from that intent.
        Robolectric.buildService(GCMIntentService.class, servicio).create().get().onHandleIntent(servicio);
        Intent abierta = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activity_Print_Order.class.getName(), abierta.getComponent().getClassName());
        assertEquals(numero, abierta.getStringExtra("pedido"));
        return Robolectric.buildActivity(Activity_Print_Order.class, abierta).setup().get();
    }

    private static Intent mensaje(String texto) {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast carries the number as "message" under the app's package category. The
        // receiver must start GCMIntentService, whose intent is returned to be run.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("message", texto));
        Sesion.esperar(() -> true);
        Intent servicio = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), servicio.getComponent().getClassName());
        return servicio;
    }
}
