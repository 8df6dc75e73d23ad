/*
 * Checks that Activity_list5, opened with the extras the order screen passes, hands its first row
 * to Activity_pedido. The first pick is a customer row written straight into the local Cliente
 * table, and the second is a product made through Sesion. The helper elegir builds the list,
 * clicks row 0, checks that the started intent targets Activity_pedido, and builds that screen
 * from it. The test reuses one Bundle, so the second pick still carries the customer extras
 * alongside the product ones.
 */
package abs.android.absoft.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The shared pick list hands a stored customer and a stored product to the order screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class)
public class Activity_list5Test {

    /** Opens the list as the order screen does, picks its first row and opens the screen it starts. */
    private static Activity_pedido elegir(Bundle extras) {
        // The list takes its mode and filters only from the intent extras, so the Bundle decides
        // whether customers or products are listed.
        Activity_list5 lista = Robolectric.buildActivity(Activity_list5.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_list5.class).putExtras(extras)).setup().get();
        ListView filas = lista.findViewById(R.id.lst_1);
        // performItemClick needs a row view; getView(0, null, filas) builds one from the adapter,
        // and this fails if the list has no rows.
        filas.performItemClick(filas.getAdapter().getView(0, null, filas), 0, 0);
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the shadow and its target is checked first. The order screen is then built from
        // that same intent, which keeps the extras the list added.
        Intent siguiente = shadowOf(lista).getNextStartedActivity();
        assertEquals(Activity_pedido.class.getName(), siguiente.getComponent().getClassName());
        return Robolectric.buildActivity(Activity_pedido.class, siguiente).setup().get();
    }

    @Test
    public void eligeClienteYProductoParaElPedido() throws Exception {
        Sesion.entrar();
        Sesion.tipoDocumento("PED", "Pedido");
        Sesion.mlKit();
        Sesion.producto("Café molido", "8500", "9000");
        // The customer goes straight into the device's bdconjunto database with the session's
        // company, so the list's company filter can find it. Its TIPO "D" matches the tipClient
        // extra used for the product pick.
        SQLiteDatabase db = new SqllocalConjunto(RuntimeEnvironment.getApplication(), "bdconjunto", null).getWritableDatabase();
        ContentValues cliente = new ContentValues();
        cliente.put("Company", Sesion.empresa);
        cliente.put("APTO", "C-7");
        cliente.put("PASSW", "52123456");
        cliente.put("NAME", "Marta Gómez");
        cliente.put("TIPO", "D");
        cliente.put("MAIL", "marta@correo.co");
        db.insert("Cliente", null, cliente);
        db.close();

        Bundle extras = new Bundle();
        // titrepor selects the list's mode; with "pedido" the picked row must fill the order
        // screen's customer name (tb_8) and apartment (tb_4).
        extras.putString("titrepor", "pedido");
        extras.putString("actual_Cliente", "Marta");
        extras.putString("cupo_Cliente", "0");
        extras.putString("cartera_Cliente", "0");
        extras.putString("tipo_Venta", "0");
        Activity_pedido pedido = elegir(extras);
        assertEquals("Marta Gómez", ((EditText) pedido.findViewById(R.id.tb_8)).getText().toString());
        assertEquals("C-7", ((EditText) pedido.findViewById(R.id.tb_4)).getText().toString());

        // The same Bundle is reused: titrepor switches to products and textIni is the search text.
        // The customer extras from the first pick remain, which is why tb_8 still shows the
        // customer after the product pick.
        extras.putString("titrepor", "pedido_producto");
        extras.putString("textIni", "Café");
        extras.putString("tipClient", "D");
        pedido = elegir(extras);
        assertEquals("Café molido", ((EditText) pedido.findViewById(R.id.tb_5)).getText().toString());
        // The expected price is 8500, the first of the two prices passed to Sesion.producto.
        assertEquals("8500", ((EditText) pedido.findViewById(R.id.tb_7)).getText().toString());
        assertEquals("Marta Gómez", ((EditText) pedido.findViewById(R.id.tb_8)).getText().toString());
    }
}
