/*
 * Static helpers for an Android app. Most of them open the local SQLite database bdconjunto
 * through SqllocalConjunto and run one query keyed by company or login. They return the matching
 * row's columns as a single string joined by the character with code 172. Each database method
 * builds its own helper and closes what it opened before returning. When several rows match, the
 * loop overwrites the result, so the last row read wins. grabarVariables writes the Variable table
 * that traerVariables reads; the other methods do date arithmetic on yyyy-MM-dd strings, close a
 * PDF, or pick the server address that verificarServer reports.
 */
package abs.android.absoft.com.Metodos;

import abs.android.absoft.com.SqllocalConjunto;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.itextpdf.text.Document;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Holds only static methods and no fields, so calls need no instance and no particular order
 * between them.
 */
public class Metodos{

    /**
     * Closes a PDF document that an error left open, so its file stream is released. A document
     * with no page yet throws on close; that is only logged.
     */
    public static void cerrarDocumento(Document documento) {
        try {
            if (documento.isOpen()) { documento.close(); }
        } catch (Exception e) {
            Log.i("error", "cerrar pdf_" + e);
        }
    }

    /**
     * Looks up the Company row whose Mail and Passw equal the given values. Returns its 15 listed
     * columns in select order, from Company to Coment, joined by character 172. Both values are
     * bound arguments, so quotes in them do not alter the SQL.
     */
    public static String datosCompany(Context context, String mailEmp, String passEmp){
        String elRetorn = "";
        SqllocalConjunto Sqllocalerd = new SqllocalConjunto(context, "bdconjunto", null);
        SQLiteDatabase bd = Sqllocalerd.getWritableDatabase();
        if (bd != null) {
            Cursor c = bd.rawQuery(
                    "Select Company, ActualTipoUser, Permisos, ActualDiasV, ActualUltFecha, ActualUserName, " +
                            "ActualCompName, PORC1, PORC2, Tip_inv, Activador, ProdLoGl, TipoEmpresa, Parametros, Coment " +
                            " From Company Where Mail =? AND Passw =?", new String[]{mailEmp, passEmp});
            // moveToFirst is false for an empty result, so an unknown login returns an empty
            // string, as does a null bd.
            if (c.moveToFirst()) {
                // Recorremos el cursor hasta que no haya m√°s registros
                do {
                    // Overwritten on each row, so with duplicate Mail and Passw rows only the last
                    // row read is returned. A NULL column comes back from getString as null and is
                    // concatenated as the text null.
                    elRetorn = c.getString(0) + String.valueOf((char) 172) +
                                c.getString(1) + String.valueOf((char) 172) +
                                c.getString(2) + String.valueOf((char) 172) + c.getString(3) + String.valueOf((char) 172) +
                                c.getString(4) + String.valueOf((char) 172) + c.getString(5) + String.valueOf((char) 172) +
                                c.getString(6) + String.valueOf((char) 172) + c.getString(7) + String.valueOf((char) 172) +
                                c.getString(8) + String.valueOf((char) 172) + c.getString(9) + String.valueOf((char) 172) +
                                c.getString(10) + String.valueOf((char) 172) + c.getString(11) + String.valueOf((char) 172) +
                                c.getString(12) + String.valueOf((char) 172) + c.getString(13) + String.valueOf((char) 172) +
                                c.getString(14);

                } while (c.moveToNext());
            }
            // Closed only inside the bd != null branch, after all reading is done; the next call
            // opens the database again through a new helper.
            c.close();
            bd.close();
        }
        return elRetorn;
    }

    /**
     * Updates every Variable row whose Company equals company with the columns and values in cv;
     * columns not present in cv keep their stored values. No row is inserted when none matches.
     * The row count from update is not passed back, and the method returns an empty string in
     * every case.
     */
    public static String grabarVariables(Context context, String company, ContentValues cv){
        String result ="";
        SqllocalConjunto Sqllocalerd = new SqllocalConjunto(context, "bdconjunto", null);
        SQLiteDatabase bd = Sqllocalerd.getWritableDatabase();
        if (bd != null) {
            bd.update("Variable", cv, "Company=?", new String[]{company});
            bd.close();
        }
        return result;
    }

    /**
     * Reads the Variable row of a company and returns the column group that modul selects, joined
     * by character 172. Cursor positions follow the select list: 0 is Company, 1 to 19 are Camp0F
     * to Camp18F, 20 to 38 are the P set, 39 to 57 the C set, 58 to 76 the G set, and 77 to 89 are
     * Camp0 to Camp12.
     */
    public static String traerVariables(Context context, String company, String modul){
        String retorna = "";
        SqllocalConjunto Sqllocalerd = new SqllocalConjunto(context, "bdconjunto", null);
        SQLiteDatabase bd = Sqllocalerd.getWritableDatabase();
        if (bd != null) {
                Cursor c = bd.rawQuery(
                        "Select Company, Camp0F, Camp1F, Camp2F, Camp3F, Camp4F, Camp5F," +
                                " Camp6F, Camp7F, Camp8F, Camp9F, Camp10F, Camp11F, Camp12F, Camp13F, " +
                                "Camp14F, Camp15F, Camp16F, Camp17F, Camp18F, Camp0P, Camp1P, Camp2P, Camp3P, " +
                                "Camp4P, Camp5P, Camp6P, Camp7P, Camp8P, Camp9P, Camp10P, Camp11P, Camp12P, Camp13P, " +
                                "Camp14P, Camp15P, Camp16P, Camp17P, Camp18P, Camp0C, Camp1C, Camp2C, Camp3C, Camp4C, " +
                                "Camp5C, Camp6C, Camp7C, Camp8C, Camp9C, Camp10C, Camp11C, Camp12C, Camp13C, Camp14C, " +
                                "Camp15C, Camp16C, Camp17C, Camp18C, Camp0G, Camp1G, Camp2G, Camp3G, Camp4G, Camp5G, " +
                                "Camp6G, Camp7G, Camp8G, Camp9G, Camp10G, Camp11G, Camp12G, Camp13G, Camp14G, Camp15G, " +
                                "Camp16G, Camp17G, Camp18G, Camp0, Camp1, Camp2, Camp3, Camp4, Camp5, Camp6, Camp7, " +
                                "Camp8, Camp9, Camp10, Camp11, Camp12 From Variable Where Company = ? ", new String[]{company});
                if (c.moveToFirst()) {
                    // Recorremos el cursor hasta que no haya m√°s registros
                    do {
                        // modul must not be null, because a switch on a null String throws
                        // NullPointerException. A value that matches no case leaves retorna
                        // unchanged, which is empty on the first row.
                        switch (modul) {
                            case "factura":
                                // factura: indexes 1 to 19, that is Camp0F through Camp18F, giving
                                // 19 fields.
                                retorna = c.getString(1) + String.valueOf((char) 172) + c.getString(2) + String.valueOf((char) 172) + c.getString(3) + String.valueOf((char) 172) + c.getString(4) + String.valueOf((char) 172) +
                                        c.getString(5) + String.valueOf((char) 172) + c.getString(6) + String.valueOf((char) 172) + c.getString(7) + String.valueOf((char) 172) + c.getString(8) + String.valueOf((char) 172) +
                                        c.getString(9) + String.valueOf((char) 172) + c.getString(10) + String.valueOf((char) 172) + c.getString(11) + String.valueOf((char) 172) + c.getString(12) + String.valueOf((char) 172) +
                                        c.getString(13) + String.valueOf((char) 172) + c.getString(14) + String.valueOf((char) 172) + c.getString(15) + String.valueOf((char) 172) + c.getString(16) + String.valueOf((char) 172) +
                                        c.getString(17) + String.valueOf((char) 172) + c.getString(18) + String.valueOf((char) 172) + c.getString(19);
                                break;
                            case "gastos":
                                // gastos: indexes 58 to 76, that is Camp0G through Camp18G.
                                retorna = c.getString(58) + String.valueOf((char) 172) +
                                        c.getString(59) + String.valueOf((char) 172) +
                                        c.getString(60) + String.valueOf((char) 172) +
                                        c.getString(61) + String.valueOf((char) 172) +
                                        c.getString(62) + String.valueOf((char) 172) +
                                        c.getString(63) + String.valueOf((char) 172) +
                                        c.getString(64) + String.valueOf((char) 172) +
                                        c.getString(65) + String.valueOf((char) 172) +
                                        c.getString(66) + String.valueOf((char) 172) +
                                        c.getString(67) + String.valueOf((char) 172) +
                                        c.getString(68) + String.valueOf((char) 172) +
                                        c.getString(69) + String.valueOf((char) 172) +
                                        c.getString(70) + String.valueOf((char) 172) +
                                        c.getString(71) + String.valueOf((char) 172) +
                                        c.getString(72) + String.valueOf((char) 172) +
                                        c.getString(73) + String.valueOf((char) 172) +
                                        c.getString(74) + String.valueOf((char) 172) +
                                        c.getString(75) + String.valueOf((char) 172) +
                                        c.getString(76);
                                break;
                            case "Cash_flow":
                                // Index 79 is Camp2 and index 80 is Camp3, since each plain CampN
                                // sits at index 77 plus N.
                                retorna = c.getString(79) + String.valueOf((char) 172) +
                                        c.getString(80);
                                break;
                            case "Detalle_Cash_flow":
                                // Camp4 and Camp5, at indexes 81 and 82.
                                retorna = c.getString(81) + String.valueOf((char) 172) +
                                        c.getString(82);
                                break;
                            case "anular":
                                // Camp9 at index 86, followed by a literal 0 as the second field,
                                // so this case also returns two fields.
                                retorna = c.getString(86) + String.valueOf((char) 172) +
                                        "0";
                                break;
                            case "RepNC":
                                // RepNC and the four cases after it all return the same three
                                // fields: Camp2, Camp3 and Camp4.
                                retorna = c.getString(79) + String.valueOf((char) 172) +
                                        c.getString(80) + String.valueOf((char) 172) +
                                        c.getString(81);
                                break;
                            case "RepND":
                                retorna = c.getString(79) + String.valueOf((char) 172) +
                                        c.getString(80) + String.valueOf((char) 172) +
                                        c.getString(81);
                                break;
                            case "RepModFactura":
                                retorna = c.getString(79) + String.valueOf((char) 172) +
                                        c.getString(80) + String.valueOf((char) 172) +
                                        c.getString(81);
                                break;
                            case "RepAnulaciones":
                                retorna = c.getString(79) + String.valueOf((char) 172) +
                                        c.getString(80) + String.valueOf((char) 172) +
                                        c.getString(81);
                                break;
                            case "MejorCliente":
                                retorna = c.getString(79) + String.valueOf((char) 172) +
                                        c.getString(80) + String.valueOf((char) 172) +
                                        c.getString(81);
                                break;
                        }
                    } while (c.moveToNext());
                }
                c.close();
                bd.close();
        }
        return retorna;
    }

    /**
     * Returns Fac_Perm, FechaSinc and offline from the Offline row of company, joined by character
     * 172. A company with no row gives an empty string; with several rows the last one read wins.
     */
    public static String traerOffline(Context context, String company){
        String elRetorn ="";
        SqllocalConjunto Sqllocalerd = new SqllocalConjunto(context, "bdconjunto", null);
        SQLiteDatabase bd = Sqllocalerd.getWritableDatabase();
        if (bd != null) {
            Cursor c = bd.rawQuery("Select Fac_Perm, FechaSinc, offline From Offline Where Company = ? ",
                    new String[]{company});
            if (c.moveToFirst()) {
                // Recorremos el cursor hasta que no haya m√°s registros
                do {
                    elRetorn = c.getString(0) + String.valueOf((char) 172) +
                            c.getString(1) + String.valueOf((char) 172) + c.getString(2);
                } while (c.moveToNext());
            }
            c.close();
            bd.close();
        }
        return elRetorn;
    }

    /**
     * Finds a Consecutivos row for the company in three steps, each tried only when the previous
     * query found nothing. First the row whose T_C equals tipoDocu, then a row with sel equal to
     * 1, then any row of the company. The result is its 15 columns from T_C to HAB_POSMobile,
     * joined by character 172; a company with no rows gives an empty string.
     */
    public static String datosImp(Context context, String company, String tipoDocu){
        String movilSeleccion = "";
        SqllocalConjunto Sqllocalerd = new SqllocalConjunto(context, "bdconjunto", null);
        SQLiteDatabase bd = Sqllocalerd.getWritableDatabase();
        if (bd != null) {
            Cursor c = bd.rawQuery("Select T_C,num_ini,num_fin,res,copias,IVA,sel,VIGENCIA,texto1,texto2,texto3,titulo,Neifra,consLocal,HAB_POSMobile From Consecutivos Where Company = ? AND T_C = ?",
                    new String[]{company, tipoDocu});
            if (c.moveToFirst()) {
                do {
                    // With several matching rows, the last one read is kept.
                    movilSeleccion = c.getString(0) + String.valueOf((char) 172) +
                            c.getString(1) + String.valueOf((char) 172) +
                            c.getString(2) + String.valueOf((char) 172) +
                            c.getString(3) + String.valueOf((char) 172) +
                            c.getString(4) + String.valueOf((char) 172) +
                            c.getString(5) + String.valueOf((char) 172) +
                            c.getString(6) + String.valueOf((char) 172) +
                            c.getString(7) + String.valueOf((char) 172) +
                            c.getString(8) + String.valueOf((char) 172) +
                            c.getString(9) + String.valueOf((char) 172) +
                            c.getString(10) + String.valueOf((char) 172) +
                            c.getString(11) + String.valueOf((char) 172) +
                            c.getString(12) + String.valueOf((char) 172) +
                            c.getString(13) + String.valueOf((char) 172) +
                            c.getString(14);
                } while (c.moveToNext());
            } else {
                // First fallback, used when no row has the requested T_C; the string 1 is compared
                // with sel as a bound argument.
                Cursor c1 = bd.rawQuery("Select T_C,num_ini,num_fin,res,copias,IVA,sel,VIGENCIA,texto1,texto2,texto3,titulo,Neifra,consLocal,HAB_POSMobile From Consecutivos Where Company =? AND sel = ?",
                        new String[]{company, "1"});
                if (c1.moveToFirst()) {
                    do {
                        movilSeleccion = c1.getString(0) + String.valueOf((char) 172) +
                                c1.getString(1) + String.valueOf((char) 172) +
                                c1.getString(2) + String.valueOf((char) 172) +
                                c1.getString(3) + String.valueOf((char) 172) +
                                c1.getString(4) + String.valueOf((char) 172) +
                                c1.getString(5) + String.valueOf((char) 172) +
                                c1.getString(6) + String.valueOf((char) 172) +
                                c1.getString(7) + String.valueOf((char) 172) +
                                c1.getString(8) + String.valueOf((char) 172) +
                                c1.getString(9) + String.valueOf((char) 172) +
                                c1.getString(10) + String.valueOf((char) 172) +
                                c1.getString(11) + String.valueOf((char) 172) +
                                c1.getString(12) + String.valueOf((char) 172) +
                                c1.getString(13) + String.valueOf((char) 172) +
                                c1.getString(14);
                    } while (c1.moveToNext());

                } else {
                    // Last fallback, filtered only by company, so the result can belong to a T_C
                    // other than tipoDocu; its first field shows which one.
                    Cursor c2 = bd.rawQuery("Select T_C,num_ini,num_fin,res,copias,IVA,sel,VIGENCIA,texto1,texto2,texto3,titulo,Neifra,consLocal,HAB_POSMobile From Consecutivos Where Company =?",
                            new String[]{company});
                    if (c2.moveToFirst()) {
                        do {
                            movilSeleccion = c2.getString(0) + String.valueOf((char) 172) +
                                    c2.getString(1) + String.valueOf((char) 172) +
                                    c2.getString(2) + String.valueOf((char) 172) +
                                    c2.getString(3) + String.valueOf((char) 172) +
                                    c2.getString(4) + String.valueOf((char) 172) +
                                    c2.getString(5) + String.valueOf((char) 172) +
                                    c2.getString(6) + String.valueOf((char) 172) +
                                    c2.getString(7) + String.valueOf((char) 172) +
                                    c2.getString(8) + String.valueOf((char) 172) +
                                    c2.getString(9) + String.valueOf((char) 172) +
                                    c2.getString(10) + String.valueOf((char) 172) +
                                    c2.getString(11) + String.valueOf((char) 172) +
                                    c2.getString(12) + String.valueOf((char) 172) +
                                    c2.getString(13) + String.valueOf((char) 172) +
                                    c2.getString(14);
                        } while (c2.moveToNext());
                    }
                    // c2 exists only in this innermost branch, so it is closed here. c1 is closed
                    // one level out on both of its branches, and c is closed last, so every cursor
                    // opened is closed.
                    c2.close();
                }
                c1.close();
            }
            c.close();
            bd.close();
        }
        return movilSeleccion;
    }

    /**
     * Adds dias days to a yyyy-MM-dd date and returns the result in the same format; a negative
     * dias moves backwards. Calendar.add carries across month and year ends, so the last day of a
     * month plus 1 gives the first day of the next month.
     */
    public static String sumarDias(String fecha, Integer dias){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            // If fecha cannot be parsed, the exception is only printed and the calendar keeps the
            // current date and time, so the result is today moved by dias. SimpleDateFormat is
            // lenient by default, so an out-of-range month or day rolls over instead of failing.
            calendar.setTime(sdf.parse(fecha));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A null dias throws NullPointerException here when it is unboxed.
        calendar.add(Calendar.DATE, dias);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        fecha = sdf1.format(calendar.getTime());
        return fecha;
    }

    /** The server address (host:port) set by the system property "servidor"; unset, the code's own address. */
    public static String servidor(String fijo) {
        return System.getProperty("servidor", fijo);
    }

    public static String verificarServer(Context context){
        String elRetorno = "";
        SqllocalConjunto Sqllocalerd = new SqllocalConjunto(context, "bdconjunto", null);
        SQLiteDatabase bd = Sqllocalerd.getWritableDatabase();
        if (bd != null) {
            Cursor c = bd.rawQuery("Select Mail, Passw, Company, Account, Coment From Registro Where Account=?",
                    new String[]{"S"});
            if (c.moveToFirst()) {
                // Starts at the first of three fixed addresses, so a Coment that begins with any
                // other character gets that one. The variable is declared outside the loop, so
                // across several rows an unmatched row keeps the previous row's choice.
                String numeroserver = "203.0.113.1";
                // Recorremos el cursor hasta que no haya m·s registros
                do {
                    // The first character of Coment chooses the address. An empty Coment makes
                    // substring throw StringIndexOutOfBoundsException, and a NULL one throws
                    // NullPointerException; neither is caught here.
                    switch (c.getString(4).substring(0,1)) {
                        case "1":
                            numeroserver = "203.0.113.1";
                            break;
                        case "2":
                            numeroserver = "203.0.113.2";
                            break;
                        case "3":
                            numeroserver = "203.0.113.3";
                            break;
                    }
                    // servidor lets the system property servidor replace the chosen address. As in
                    // the other readers, the last row read decides the result.
                    elRetorno = c.getString(0) + String.valueOf((char) 172) +
                            c.getString(1) + String.valueOf((char) 172) +
                            c.getString(2) + String.valueOf((char) 172) +
                            c.getString(3) + String.valueOf((char) 172) +
                            c.getString(4) + String.valueOf((char) 172) + servidor(numeroserver) +
                            String.valueOf((char) 172) + "http://";
                } while (c.moveToNext());
                // Cursor and database are closed separately in each branch of the if, so both
                // paths that opened them also close them.
                c.close();
                bd.close();
            } else {
                elRetorno = "0" + String.valueOf((char) 172) + "1" + String.valueOf((char) 172) +
                        "2" + String.valueOf((char) 172) + "3" + String.valueOf((char) 172) +
                        "1" + "*00:00:00:00:00:00*" + "N" + "*FP_1*FC_1*58*0010000000040001*1*" +
                        String.valueOf((char) 172) + servidor("203.0.113.1") + String.valueOf((char) 172)
                        + "http://";
                c.close();
                bd.close();
            }
        }
        return elRetorno;
    }

    /**
     * Returns the whole days from vFecha to vFecha2, both in yyyy-MM-dd form; the result is
     * negative when vFecha2 is earlier. The strings are split on hyphens and read with
     * Integer.parseInt. A missing part throws ArrayIndexOutOfBoundsException and a non-number
     * throws NumberFormatException.
     */
    public static long diferenciaFechas(String vFecha, String vFecha2){

        //Fecha Inicial
        String[] date1=vFecha.split("-");
        //Fecha Final
        String[] date2=vFecha2.split("-");

        // Both dates keep the current time of day from getInstance, so it cancels out in the
        // subtraction. Using UTC avoids daylight-saving shifts, so every day counts as exactly
        // 86400000 ms.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));//Obtener la fecha actual
        calendar.set(Calendar.DAY_OF_MONTH,Integer.parseInt(date1[2]));
        // Calendar.MONTH empieza en 0
        calendar.set(Calendar.MONTH,Integer.parseInt(date1[1]) - 1);
        calendar.set(Calendar.YEAR,Integer.parseInt(date1[0]));
        // getTime resolves the three set fields here. The same calendar is then reused for the
        // second date, whose values overwrite those fields.
        Date fechaActual = calendar.getTime();//fecha

        calendar.set(Calendar.DAY_OF_MONTH,Integer.parseInt(date2[2]));
        calendar.set(Calendar.MONTH,Integer.parseInt(date2[1]) - 1);
        calendar.set(Calendar.YEAR,Integer.parseInt(date2[0]));
        Date fecha1 = calendar.getTime();//fecha

        long diferencia = (fecha1.getTime() - fechaActual.getTime());
        // Converts milliseconds to days by integer division, truncating toward zero. For a second
        // date three days later: 259200000 / 1000 / 60 / 60 / 24 = 3.
        long dias = (diferencia / 1000) / 60 / 60 / 24;

        // Also prints the result to standard output on every call.
        System.out.println("Diferencia en dias: " + dias);
        return dias;
    }
}
