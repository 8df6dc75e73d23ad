/*
 * Runs a table invoice end to end, stored offline. A document type is created on the server and
 * synced down by opening the menu. Two detail lines for the table are written to the local FactDet
 * table, and the customer is stored through Metodos.grabarVariables. BillTablet_Activity_2 is then
 * opened with the extras a table pick passes. Pressing bt_1 must leave exactly one cr_table7 row
 * for the company and no FactDet lines.
 */
package abs.android.absoft.com;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import abs.android.absoft.com.Metodos.Metodos;
import servicio.Servidor;

/** A restaurant table's lines, handed over as Activity_list1 does, become the type's first invoice, stored offline. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class)
public class BillTablet_Activity_2Test {

    /**
     * Writes one FactDet line under the table code M-3 in PASSW, the same code later passed as
     * apto_select and stored as Camp1F. DOCUMENT prefixes the product code with the company, while
     * DATO2 keeps the bare code; CONSEC orders the lines.
     */
    private static void linea(SQLiteDatabase db, int consec, String codigo, String descr, String precio, String cant, String iva) {
        ContentValues v = new ContentValues();
        v.put("Company", Sesion.empresa);
        v.put("DOCUMENT", Sesion.empresa + codigo);
        v.put("DESCR", descr);
        v.put("PRICE", precio);
        v.put("CANT", cant);
        v.put("PASSW", "M-3");
        v.put("COMPRA", 0);
        v.put("DATO1", "4");
        v.put("DATO2", codigo);
        v.put("Iva", iva);
        v.put("CONSEC", consec);
        db.insert("FactDet", null, v);
    }

    @Test
    public void lasLineasDeLaMesaQuedanFacturadas() throws Exception {
        Sesion.entrar();
        // A type created on the server and brought down by the menu's first sync; its first invoice is 1.
        Sesion.llamar(Servidor.SERVICIO_RES, "Cr0125", "camp1", "FV", "camp2", "101", "camp3", "400", "camp4", "Res. 1",
                "camp5", "1", "camp6", "0", "camp7", Sesion.empresa, "camp8", "20301231", "camp12", "Factura de venta",
                "camp14", "1");
        MenuActivityTest.menu();
        SQLiteDatabase db = new SqllocalConjunto(RuntimeEnvironment.getApplication(), "bdconjunto", null).getWritableDatabase();
        // Line totals are 2 × 15000 = 30000 and 1 × 4000 = 4000, so the invoice total expected
        // later is 34000, with Iva at 0 on both lines.
        linea(db, 0, "11", "Almuerzo", "15000", "2", "0");
        linea(db, 1, "12", "Jugo", "4000", "1", "0");
        db.close();
        ContentValues cliente = new ContentValues();
        cliente.put("Camp0F", "Mesa 4");
        cliente.put("Camp1F", "M-3");
        // Stores the customer among the company's saved variables, with Camp1F repeating the table
        // code the lines were written under.
        Metodos.grabarVariables(RuntimeEnvironment.getApplication(), Sesion.empresa, cliente);

        // The extras mirror a table pick: fromform "mesas", and apto_select carries the same M-3
        // code as the FactDet lines. The zeroed credit limit and balance extras keep those checks
        // out of the way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillTablet_Activity_2.class)
                .putExtra("fromform", "mesas").putExtra("actualCompany", Sesion.empresa)
                .putExtra("emailreg", Sesion.correo).putExtra("permisos", Sesion.permisos)
                .putExtra("actual_User", "Mesa 4").putExtra("apto_select", "M-3").putExtra("porc1", "0")
                .putExtra("cupo_Cliente", "0").putExtra("cartera_Cliente", "0");
        BillTablet_Activity_2 factura = Robolectric.buildActivity(BillTablet_Activity_2.class, intent).setup().get();
        factura.findViewById(R.id.bt_1).performClick();

        db = new SqllocalConjunto(RuntimeEnvironment.getApplication(), "bdconjunto", null).getWritableDatabase();
        // Exactly one header row must exist for the company: number 1 as the type's first invoice,
        // total 34000.0, customer M-3 and type FV.
        try (Cursor c = db.rawQuery("Select DOC_COMP, TOTAL_FACT, CLIENTE, TIP_CONS From cr_table7 Where Company=?", new String[]{Sesion.empresa})) {
            c.moveToFirst();
            assertEquals(1, c.getCount());
            assertEquals(1, c.getInt(0));
            assertEquals(34000.0, c.getDouble(1), 0.001);
            assertEquals("M-3", c.getString(2));
            assertEquals("FV", c.getString(3));
        }
        // Billing consumes the table's lines, so no FactDet row may remain for the company.
        try (Cursor c = db.rawQuery("Select count(*) From FactDet Where Company=?", new String[]{Sesion.empresa})) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
        db.close();
    }
}
