package abs.android.absoft.com;

import static abs.android.absoft.com.MesasTest.elegir;
import static abs.android.absoft.com.MesasTest.esperarTarea;
import static abs.android.absoft.com.MesasTest.fila;
import static abs.android.absoft.com.MesasTest.llamar;
import static abs.android.absoft.com.MesasTest.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Appointments (Agenda, AgendaAdd), from the sales submenu of a services company (type 02). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class)
public class AgendaTest {

    static String servicio, cliente, vendedor;

    @Test
    public void unClienteSeAgendaConUnServicioEnTurnosLibres() throws Exception {
        Agenda agenda = dia();
        assertEquals(48, ((ListView) agenda.findViewById(R.id.lst_1)).getCount());
        assertEquals(List.of("8:00 AM", ""), fila(agenda, 4));
        assertEquals(List.of("9:00 AM", "Ana Gómez - Corte de cabello"), fila(agenda, 6));
        // A taken slot opens nothing; a free one opens AgendaAdd with the taken slots locked.
        Dialog antes = ShadowDialog.getLatestDialog();
        elegir(agenda, 6);
        assertEquals(antes, ShadowDialog.getLatestDialog());
        AgendaAdd cita = turno(agenda, 4);
        assertFalse(cita.findViewById(R.id.chB3).isClickable());
        assertEquals("Pedro Ruiz", texto(cita, R.id.tv_user));

        cita = clienteYServicio(cita);
        assertEquals("Ana Gómez", texto(cita, R.id.et_cliente));
        assertEquals("25000", texto(cita, R.id.et_precio));
        cita.findViewById(R.id.chB1).performClick();
        cita.findViewById(R.id.chB2).performClick();
        pulsar(cita, "Guardar", 0);
        assertEquals("Cita guardada", Sesion.toast());
        assertTrue(cita.isFinishing());

        // Back on the agenda, the day shows the new appointment in both slots.
        agenda = Sesion.abrir(Agenda.class);
        esperarTarea();
        assertEquals(List.of("8:00 AM", "Ana Gómez - Corte de cabello"), fila(agenda, 4));
        assertEquals(List.of("8:30 AM", "Ana Gómez - Corte de cabello"), fila(agenda, 5));
    }

    @Test
    public void unaCitaIncompletaOEnUnTurnoYaTomadoNoSeGuarda() throws Exception {
        AgendaAdd cita = turno(dia(), 4);
        pulsar(cita, "Guardar", 0);
        assertEquals("Seleccione el cliente", Sesion.toast());
        cita = clienteYServicio(cita);
        pulsar(cita, "Guardar", 0);
        assertEquals("Seleccione al menos un horario", Sesion.toast());

        // Another device books 8:00 AM while this screen is open: the server refuses the same slot.
        llamar("Cr0177", "camp1", Sesion.empresa, "camp2", vendedor, "camp3", cliente,
                "camp4", Sesion.empresa + servicio, "camp5", "25000", "campFinal", "1~1\u00ac2~\u00a4\u00a41",
                "camp7", "", "camp8", "2030-05-14");
        cita.findViewById(R.id.chB1).performClick();
        ShadowToast.reset();
        pulsar(cita, "Guardar", 0);
        assertEquals("Error de conexión con el servidor", Sesion.toast());
        assertEquals("2", Sesion.enServidor("SELECT COUNT(*) FROM agenda_booking WHERE company = ?", Sesion.empresa));
    }

    /**
     * A services company with a seller (a user of type V), a customer and a service, and 9:00 AM of
     * 14 May 2030 booked by another device; the seller's agenda for that day.
     */
    private static Agenda dia() throws Exception {
        Agenda agenda = MesasTest.desdeVentas("02", "20S", () -> {
            String e = Sesion.empresa;
            servicio = ((SoapObject) ((SoapObject) llamar("Cr0027", "camp2", e, "camp3", "Corte de cabello",
                    "camp5", "25000", "camp6", "25000", "camp11", "1", "camp12", "0", "camp21", "0", "camp22", "0"))
                    .getProperty(0)).getProperty(1).toString();
            cliente = MesasTest.cliente("Ana Gómez", "52123456");
            vendedor = "agenda" + e + "@salon.co";
            llamar("Cr0016N2", "camp1", e, "camp2", vendedor, "camp3", "Clave456", "camp4", "Pedro Ruiz",
                    "camp7", "V", "camp8", "20S", "camp10", Sesion.correo);
            llamar("Cr0177", "camp1", e, "camp2", vendedor, "camp3", cliente, "camp4", e + servicio, "camp5", "25000",
                    "campFinal", "1~3\u00ac2~\u00a4\u00a41", "camp7", "", "camp8", "2030-05-14");
        }, R.id.bt_1, Agenda.class);
        // Activity_list5 has no rows for sellers (vendedores2): the pick is handed over as the list would
        // leave it, in the application's fields that Agenda reads when it starts again.
        variable app = (variable) RuntimeEnvironment.getApplication();
        app.setNomUserAgenda("Pedro Ruiz");
        app.setCodUserAgenda(vendedor);
        agenda = Sesion.abrir(Agenda.class);
        esperarTarea();
        pulsar(agenda, "Fecha", 0);
        Dialog calendario = ShadowDialog.getLatestDialog();
        ((DatePicker) calendario.findViewById(R.id.picker)).updateDate(2030, 4, 14);
        calendario.findViewById(R.id.bt_1).performClick();
        esperarTarea();
        return agenda;
    }

    /** Taps the free slot at the position and accepts the dialog: AgendaAdd opens. */
    private static AgendaAdd turno(Agenda agenda, int posicion) {
        elegir(agenda, posicion);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_3).performClick();
        return Sesion.seguir(agenda, AgendaAdd.class);
    }

    /** Picks the customer and then the service in Activity_list5, as the two search buttons open it. */
    private static AgendaAdd clienteYServicio(AgendaAdd cita) {
        pulsar(cita, "Buscar", 0);
        Activity_list5 lista = Sesion.seguir(cita, Activity_list5.class);
        elegir(lista, 0);
        cita = Sesion.seguir(lista, AgendaAdd.class);
        pulsar(cita, "Buscar", 1);
        lista = Sesion.seguir(cita, Activity_list5.class);
        elegir(lista, 0);
        return Sesion.seguir(lista, AgendaAdd.class);
    }

    private static String texto(AgendaAdd a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
