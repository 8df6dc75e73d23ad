package abs.android.absoft.com;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.mlkit.common.internal.MlKitInitProvider;
import com.google.mlkit.common.sdkinternal.MlKitContext;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import servicio.Servidor;

/**
 * Shared test helper. entrar() starts the replacement server (once per sandbox; `servidor` points at it),
 * creates a company and its administrator through the server's own sign-up methods as Activity_request
 * and Activity_thankyou send them (CR0032N, Cr0023), asks the server's login (Vefsgufsg096N2) for that
 * user's reply and seeds the device as MainActivity's successful online login leaves it (queryuser,
 * verificarVariables, saveOffline, act_user_local): Registro, Company, Offline, Preferencias, Variable,
 * prefs "Variables" and the `variable` setters. The server's expiry stays in force (its reply says 0 days
 * left); the device holds the days left that an earlier, successful login carried (DIAS). abrir() then
 * starts a screen with the extras MainActivity sends to the menu.
 */
// Sesion: ready
public final class Sesion {

    public static final String CLAVE = "Clave123";
    public static final String DIAS = "30";
    public static final String MAC = "02:00:00:00:00:00";

    /** The company code, e-mail and permissions of the last entrar(). */
    public static String empresa, correo, permisos;

    private static Servidor servidor;
    private static int cuentas;
    private static Bundle extras;

    /** Starts the server once and points the `servidor` setting at it; answers its host:port. */
    public static synchronized String servidor() throws Exception {
        if (servidor == null) {
            servidor = Servidor.start(0);
        }
        System.setProperty("servidor", "127.0.0.1:" + servidor.port());
        return System.getProperty("servidor");
    }

    /** A store (type 04) whose administrator holds every permission code, logged in on the device. */
    public static void entrar() throws Exception {
        entrar("04", null);
    }

    /** As entrar(), the device holding the given permissions string. */
    public static void entrar(String permisosDados) throws Exception {
        entrar("04", permisosDados);
    }

    /** A company of the given type (01-08) on the server; null permissions = the server's (every code). */
    public static void entrar(String tipo, String permisosDados) throws Exception {
        servidor();
        variable app = (variable) RuntimeEnvironment.getApplication();
        String version = app.getString(R.string.actualizado);
        String nombre = "Tienda " + (++cuentas);
        correo = "caja" + cuentas + "@tienda.co";
        llamar(Servidor.SERVICIO_RES, "CR0032N", "camp1", "Ana Pérez", "camp2", correo, "camp3", nombre,
                "camp4", "57-3001234567", "camp5", "Bogotá Contacto:0", "camp6", "L",
                "code", "SERVICE_CODE_PLACEHOLDER", "camp7", "E1234");
        SoapObject alta = (SoapObject) ((SoapObject) llamar(Servidor.SERVICIO_APP, "Cr0023", "camp1", nombre,
                "camp2", "SPANISH", "camp3", "1234", "camp4", tipo, "camp5", "YOUR_SERVICE_KEY", "camp6", version,
                "camp7", "N", "camp8", correo, "camp9", CLAVE, "camp10", "Ana Pérez", "camp11", MAC,
                "camp12", "15")).getProperty(0);
        if (!"S".equals(alta.getProperty(0).toString())) {
            throw new AssertionError("Cr0023: " + alta.getProperty(0));
        }
        SoapObject so = (SoapObject) llamar(Servidor.SERVICIO_RES, "Vefsgufsg096N2", "camp1", correo,
                "camp2", CLAVE, "camp3", version, "camp4", MAC, "camp5", "SERVICE_KEY_PLACEHOLDER");
        SoapObject fila = (SoapObject) so.getProperty(so.getPropertyCount() - 1);
        String[] p = new String[34];
        for (int i = 0; i < p.length; i++) {
            p[i] = fila.getProperty(i).toString();
        }
        p[2] = DIAS;
        if (permisosDados != null) {
            p[9] = permisosDados;
        }
        empresa = p[0];
        permisos = p[9];
        sembrar(app, p);
    }

    // What queryuser, verificarVariables, saveOffline and act_user_local write for reply row p.
    private static void sembrar(variable app, String[] p) {
        String guia = String.join("", Arrays.copyOfRange(p, 13, 25)) + "*";
        String coment = "1*00:00:00:00:00:00*N*FP_1*FC_1*58*" + guia + ("000000".equals(p[25]) ? "*0*" : "*1*");
        SQLiteDatabase db = new SqllocalConjunto(app, "bdconjunto", null).getWritableDatabase();
        insertar(db, "Registro", "Mail", correo, "Passw", CLAVE, "Company", p[0], "Account", "S", "Coment", coment);
        insertar(db, "Company", "Company", p[0], "ActualTipoUser", p[6], "Permisos", p[9], "ActualDiasV", p[2],
                "ActualUltFecha", p[7], "ActualUserName", p[4], "ActualCompName", p[1], "PORC1", p[11],
                "PORC2", p[12], "Tip_inv", p[26], "Activador", p[27], "ProdLoGl", p[28], "TipoEmpresa", p[23],
                "Parametros", p[29], "Mail", correo, "Passw", CLAVE, "Coment", coment);
        insertar(db, "Offline", "Company", p[0], "Fac_Perm", "100", "FechaSinc", p[31], "offline", "0");
        insertar(db, "Preferencias", "Company", p[0], "AYUDA", "0", "titrepor", "",
                "campo1", "00000000000000000000", "campo2", "", "campo3", "", "campo4", "");
        ContentValues variable = new ContentValues();
        try (Cursor c = db.rawQuery("SELECT * FROM Variable LIMIT 0", null)) {
            for (String columna : c.getColumnNames()) {
                variable.put(columna, "");
            }
        }
        variable.put("Company", p[0]);
        db.insert("Variable", null, variable);
        db.close();
        app.getSharedPreferences("Variables", Context.MODE_PRIVATE).edit()
                .putString("emailreg", correo).putString("passwordreg", CLAVE).apply();

        app.setActualTipoUser(p[6]); app.setPermisos(p[9]); app.setActualDiasV(p[2]);
        app.setActualUltFecha(p[7]); app.setActualUserName(p[4]); app.setActualCompany(p[0]);
        app.setActualCompName(p[1]); app.setPorc1(p[11]); app.setPorc2(p[12]); app.setSinc(p[25]);
        app.setAdress_Tip(p[10]); app.setTip_inv(p[26]); app.setActivador(p[27]); app.setProdLoGl(p[28]);
        app.setTipoEmpresa(p[23]); app.setGastoconProv(p[29]); app.setBonoP(p[32]); app.setBonoA(p[33]);
        app.setEmailreg(correo); app.setAll_comment(coment); app.setGuia("1".equals(p[13]) ? "N" : "S");
        app.setModoOffline("0"); app.setGcm("N");

        extras = new Bundle();
        String[] claves = {"actualTipoUser", "actualCompany", "actualCompName", "actualDiasV", "actualUserName",
                "actualUltFecha", "permisos", "adress_Tip", "porc1", "porc2", "sinc"};
        int[] campos = {6, 0, 1, 2, 4, 7, 9, 10, 11, 12, 25};
        for (int i = 0; i < claves.length; i++) {
            extras.putString(claves[i], p[campos[i]]);
        }
        extras.putString("emailreg", correo);
        extras.putString("first", app.getFirstT());
    }

    private static void insertar(SQLiteDatabase db, String tabla, String... pares) {
        ContentValues v = new ContentValues();
        for (int i = 0; i < pares.length; i += 2) {
            v.put(pares[i], pares[i + 1]);
        }
        db.insertOrThrow(tabla, null, v);
    }

    /** The Intent MainActivity sends to the menu after a login, aimed at the given screen. */
    public static Intent intent(Class<? extends Activity> pantalla) {
        return new Intent(RuntimeEnvironment.getApplication(), pantalla).putExtras(extras);
    }

    /** Types the text into the screen's EditText. */
    public static void escribir(Activity a, int id, String texto) {
        ((android.widget.EditText) a.findViewById(id)).setText(texto);
    }

    /** Starts the screen (e.g. MenuActivity) with the extras MainActivity sends after the login. */
    public static <T extends Activity> T abrir(Class<T> pantalla) {
        return Robolectric.buildActivity(pantalla, intent(pantalla)).setup().get();
    }

    /**
     * A product of the company created on the server as Activity_product creates it (Cr0027, prices 1-3 =
     * precio), with the local Novd row it then writes (grabarProd); answers its code (without the company).
     */
    public static String producto(String descr, String precio) throws Exception {
        return producto(descr, precio, precio);
    }

    /** As producto(descr, precio), with price 1 (customer type D) and price 2 (the other types) apart. */
    public static String producto(String descr, String precio, String precio2) throws Exception {
        variable app = (variable) RuntimeEnvironment.getApplication();
        SoapObject fila = (SoapObject) ((SoapObject) llamar(Servidor.SERVICIO_RES, "Cr0027", "camp2", empresa,
                "camp3", descr, "camp4", "", "camp5", precio2, "camp6", precio, "camp7", "", "camp8", "", "camp9", "",
                "camp10", correo, "camp11", "1", "camp12", "0", "camp13", "SERVICE_KEY_PLACEHOLDER", "camp14", descr,
                "camp15", "A_" + app.getString(R.string.actualizado), "camp16", "0", "camp17", correo,
                "camp18", "01", "camp19", "", "camp20", "", "camp21", precio, "camp22", "0")).getProperty(0);
        String codigo = fila.getProperty(1).toString();
        SQLiteDatabase db = new SqllocalConjunto(app, "bdconjunto", null).getWritableDatabase();
        insertar(db, "Novd", "Company", empresa, "DOCUMENT", empresa + codigo, "DESCR", descr, "PRICE1", precio,
                "PRICE2", precio2, "PRICE3", precio, "GRUPO1", "", "GRUPO2", "", "GRUPO3", "", "OBSERV", "",
                "BODEGA", "", "UND_MED", "", "invMax", "", "invMin", "", "tiempoRep", "", "Iva", "0",
                "Promedio_mens", "", "REFERENCIA", descr, "TIP_IMPUESTO", "01", "BRANDNAME", "", "MODELNAME", "",
                "DESCUENTO", "0");
        db.close();
        return codigo;
    }

    /** What the server stored: the first column of the first row the query gives on its database, or null. */
    public static String enServidor(String sql, String... valores) throws Exception {
        try (PreparedStatement st = servidor.db().prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                st.setString(i + 1, valores[i]);
            }
            try (ResultSet rs = st.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    /**
     * A document type of the company (numbers 1-1000) saved on the server as Configuracion saves it
     * (Cr0125), with the local Consecutivos row it then writes (grabarsql).
     */
    public static void tipoDocumento(String tc, String titulo) throws Exception {
        llamar(Servidor.SERVICIO_RES, "Cr0125", "camp1", tc, "camp2", "1", "camp3", "1000", "camp4", "Resolución 1",
                "camp5", "1", "camp6", "0", "camp7", empresa, "camp8", "20301231", "camp9", "Tienda", "camp10", "",
                "camp11", "", "camp12", titulo, "camp13", "NIT 900", "camp14", "S", "camp15", "YOUR_SERVICE_KEY");
        SQLiteDatabase db = new SqllocalConjunto(RuntimeEnvironment.getApplication(), "bdconjunto", null)
                .getWritableDatabase();
        insertar(db, "Consecutivos", "T_C", tc, "Company", empresa, "num_ini", "1", "num_fin", "1000",
                "res", "Resolución 1", "copias", "1", "IVA", "0", "sel", "1", "VIGENCIA", "20301231",
                "texto1", "Tienda", "texto2", "", "texto3", "", "titulo", titulo, "Neifra", "NIT 900",
                "consLocal", "1", "HAB_POSMobile", "N");
        db.close();
    }

    /** A call to the server as the app makes it (SOAP 1.1, .NET); pares = name, value, ... */
    public static Object llamar(String ruta, String metodo, String... pares) throws Exception {
        String ns = "http://" + servidor() + "/";
        SoapObject pedido = new SoapObject(ns, metodo);
        for (int i = 0; i < pares.length; i += 2) {
            pedido.addProperty(pares[i], pares[i + 1]);
        }
        SoapSerializationEnvelope sobre = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        sobre.dotNet = true;
        sobre.setOutputSoapObject(pedido);
        new HttpTransportSE("http://" + servidor() + ruta).call(ns + metodo, sobre);
        return sobre.getResponse();
    }

    /** Idles the main looper (AsyncTask results, toasts) until the condition holds; fails after 10 s. */
    public static void esperar(BooleanSupplier condicion) {
        long fin = System.currentTimeMillis() + 10_000;
        for (ShadowLooper.idleMainLooper(); !condicion.getAsBoolean(); ShadowLooper.idleMainLooper()) {
            if (System.currentTimeMillis() > fin) {
                throw new AssertionError("Tiempo agotado esperando la respuesta");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The host's part for screens that call BarcodeScanning.getClient: ML Kit's provider, set up once per
     * sandbox (its context outlives a test, and a second setup is refused).
     */
    public static void mlKit() {
        try {
            MlKitContext.getInstance();
        } catch (IllegalStateException e) {
            Robolectric.setupContentProvider(MlKitInitProvider.class);
        }
    }

    /** Follows the screen that a started: it must be the given one; starts it with a's Intent. */
    public static <T extends Activity> T seguir(Activity a, Class<T> pantalla) {
        Intent i = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        if (i == null || !pantalla.getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError("Se esperaba " + pantalla.getSimpleName() + " y se abrió " + i);
        }
        return Robolectric.buildActivity(pantalla, i).setup().get();
    }

    /** Clicks the button under raiz (a screen's or a dialog's window) that shows this text. */
    public static void pulsar(android.view.View raiz, String texto) {
        android.view.View boton = boton(raiz, texto);
        if (boton == null) {
            throw new AssertionError("No hay un botón " + texto);
        }
        boton.performClick();
    }

    private static android.view.View boton(android.view.View v, String texto) {
        if (v instanceof android.widget.Button && texto.equals(((android.widget.Button) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View hallado = boton(((android.view.ViewGroup) v).getChildAt(i), texto);
            if (hallado != null) {
                return hallado;
            }
        }
        return null;
    }

    /** Runs the action, waits until a Toast is shown after it and answers the latest Toast's text. */
    public static String toastTras(Runnable accion) {
        int antes = ShadowToast.shownToastCount();
        accion.run();
        esperar(() -> ShadowToast.shownToastCount() > antes);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Waits until a Toast has been shown in this test and no background task is left (its result has
     * reached the screen), and answers the latest Toast's text.
     */
    public static String toast() {
        ThreadPoolExecutor tareas = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        esperar(() -> ShadowToast.getLatestToast() != null && tareas.getActiveCount() == 0 && tareas.getQueue().isEmpty());
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }
}
