/*
 * Shows invoices fetched from a SOAP service so the user can pick one and send the next event in a
 * fixed sequence for it; the user can also upload a zip file to the same backend. On start it
 * reads server and company settings, fills the list with adjustment rows from local SQLite, and
 * then starts a background task that replaces them with the fetched invoices. grabar first runs a
 * check call and, only if it passes, sends the event and reloads the list. Every network call runs
 * in MiTareaAsincronaDialog, which reads the operation name from query_No when it is built. It
 * reports the outcome to onPostExecute through the shared fields respQuery and msgRadian1 to
 * msgRadian3.
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Holds the translated texts and the state for the current selection and the last server reply.
 * The background task reads and writes these fields, and the UI thread later acts on them.
 */
public class EventosRadian extends Activity {
    /**
     * Code_evento and docRadian hold the list selection that grabar sends; they start empty, so
     * grabar refuses to send until an item is tapped. respQuery is "S" on success and "N" on
     * failure, while msgRadian1 to msgRadian3 carry the event messages.
     */
    String optio38,optio40,msgb186,optio33,msgLay17,opti74,fromform,SWB,consecutSyst,
            adress_Tip,cantProedi,nomProedi,respQuery,consecut,
            all_comment,code_Prod,actualizado,actualCompany,actualCompName,code_Compra,query_No,
            emailreg,passwordreg,lay230,option34,optio3,msg15,
            msg12,msg13,msg17,msg18,msg19,msg23,msg31,msg49,dialSel,VideoNo,lay122,layout3,option4,option5,msgb191,txt39,txt40,txt41,option147,option113,txt46,
            txt48,option61,msgb119,option7,txt45,layout20,
            dialog7,option6,txt43,txt44,txt49,Code_evento="",Nom_evento="",docRadian="",servidor,observ,msgboxfinal,msgRadian1="",
            msgRadian2="",msgRadian3="",txt47,servhtt="http://",cadenaDetFra,zipB64,titulo1,pagweb,save_apor,res;
    private static final int MNU_OPC1 = 1, MNU_OPC2 = 2;
    /**
     * Always replaced by a new instance before execute, because each AsyncTask instance can run
     * only once.
     */
    private MiTareaAsincronaDialog tarea2;
    TextView tview1;
    Uri uri;
    private ProgressDialog pDialog;
    SqllocalConjunto invwizard;
    SQLiteDatabase database;
    /**
     * Progress value that reconteo publishes; onProgressUpdate reads this field rather than the
     * published argument.
     */
    int contador23=0;
    /**
     * Shared between ponerproductos on the UI thread and queryFacturasParaRadian, which swaps in a
     * new list from the background thread.
     */
    List<Class1> productosList = new ArrayList<>();//lista para adapter


    /**
     * Método al crear la vista en Android.
     * Carga los textos traducidos y configura la barra de acciones.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eventos_radian);
        // Every label is read once here so that the background task and its dialogs can build
        // messages without touching resources again.
        Resources res = getResources(); //para obtener todos los resources de las traducciones
        titulo1 = String.format(res.getString(R.string.txt42));
        pagweb = res.getString(R.string.descweb);
        optio3 = String.format(res.getString(R.string.option3));
        option6 = String.format(res.getString(R.string.option6));
        option7 = String.format(res.getString(R.string.option7));
        optio33 = String.format(res.getString(R.string.option33));
        optio38 = String.format(res.getString(R.string.option38));
        optio40 = String.format(res.getString(R.string.option40));
        msg12 = String.format(res.getString(R.string.msgb12));
        msg13 = String.format(res.getString(R.string.msgb42));
        msg15 = String.format(res.getString(R.string.dialog15));
        msgLay17 = String.format(res.getString(R.string.layout17));
        msg17 = String.format(res.getString(R.string.save));
        msg18 = String.format(res.getString(R.string.msgb18));
        msg19 = String.format(res.getString(R.string.msgb19));
        msg23 = String.format(res.getString(R.string.msgb23));
        msg31 = String.format(res.getString(R.string.msgb31));
        msg49 = String.format(res.getString(R.string.lay49));
        opti74=String.format(res.getString(R.string.option74));
        save_apor=String.format(res.getString(R.string.save));
        dialSel=String.format(res.getString(R.string.dialog1));
        VideoNo=String.format(res.getString(R.string.videoajuste));
        layout3=String.format(res.getString(R.string.layout3));
        lay122=String.format(res.getString(R.string.lay122));
        lay230=String.format(res.getString(R.string.lay230));
        msgb186=String.format(res.getString(R.string.msgb186));
        option4=String.format(res.getString(R.string.option4));
        option5=String.format(res.getString(R.string.option5));
        msgb191=String.format(res.getString(R.string.msgb191));
        txt39=String.format(res.getString(R.string.txt39));
        txt40=String.format(res.getString(R.string.txt40));
        txt41=String.format(res.getString(R.string.txt41));
        actualizado=String.format(res.getString(R.string.actualizado));
        option34=String.format(res.getString(R.string.option34));
        msgb119=String.format(res.getString(R.string.msgb119));
        option61=String.format(res.getString(R.string.option61));
        option113=String.format(res.getString(R.string.option113));
        dialog7=String.format(res.getString(R.string.dialog7));
        txt43=String.format(res.getString(R.string.txt43));
        txt44=String.format(res.getString(R.string.txt44));
        layout20=String.format(res.getString(R.string.layout20));
        txt45=String.format(res.getString(R.string.txt45));
        option147=String.format(res.getString(R.string.option147));
        txt46=String.format(res.getString(R.string.txt46));
        txt47=String.format(res.getString(R.string.txt47));
        txt48=String.format(res.getString(R.string.txt48));
        txt49=String.format(res.getString(R.string.txt49));


        // ActionBar is a custom view in this package, not the platform action bar; findViewById
        // returns it from the eventos_radian layout.
        ActionBar post = (ActionBar) findViewById(R.id.actionbar); //para obtener todos los objetos del .XML por el Id
        //coloca imagen a la izquierda
        post.setHomeAction(new ActionBar.Action() { //agrega eventos al Action Bar
            // The home action opens the descweb resource string as a URI in whatever app handles
            // ACTION_VIEW.
            public void performAction(View view) {
                Uri uri = Uri.parse(pagweb);
                startActivity(new Intent(Intent.ACTION_VIEW, uri)); //al tocar se redirige a esta direccion
            }
            public int getDrawable() {
                return R.drawable.ic_launcher2; //imagen que ira al tocar
            }
        });

        //coloca imagen a la derecha
        post.addAction(new ActionBar.Action() {
            public void performAction(View view) {
                // The right-hand action opens the options dialog registered under MNU_OPC1.
                showDialog(MNU_OPC1); //muestra el dialogo de opciones
            }

            public int getDrawable() {
                return R.drawable.click_settings2;
            }
        });

        //coloca titulo
        post.setTitle ("POS Mobile" + "   "+titulo1);

    }


    /**
     * Al iniciar el aplicativo se ejecuta el siguiente metodo
     */
    protected void onStart() {
        super.onStart();
        // The helper is opened and closed at once here; ponerproductos reopens it later through
        // the same invwizard instance.
        invwizard = new SqllocalConjunto(this.getApplicationContext(), "bdconjunto", null);
        database = invwizard.getWritableDatabase();
        if (database != null) {
            database.close();
        }
        // Order matters: lista must exist before traerdatos calls ponerproductos, and
        // verificar_server must set servidor, servhtt and SWB before the task builds its URLs.
        obtenerComponentes();
        verificar_server();
        traerdatos();
        // query_No must be set before the task is constructed, because the task copies it into
        // consulta at creation time.
        query_No = "queryFacturasParaRadian";
        pDialog = new ProgressDialog(this);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(option34);
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setMax(0);
        // The first run fetches invoices; when it succeeds, onPostExecute replaces the local
        // adjustment rows with them.
        tarea2 = new MiTareaAsincronaDialog();
        tarea2.execute();
        setSelectItemListenerListView();
    }
    /**
     * Extrae server y token segun la empresa
     */
    public void verificar_server(){
        String server = Metodos.verificarServer(getApplicationContext());
        // The settings string is split on ¬ with any surrounding whitespace trimmed, so it must
        // yield at least seven fields for indexes 4 to 6 to exist.
        List<String> verifiServers = Arrays.asList(server.split("\\s*¬\\s*"));

        servidor = verifiServers.get(5);
        servhtt = verifiServers.get(6);
        all_comment = verifiServers.get(4);
        // Takes the three characters at positions 48 to 50, so field 4 must be at least 51
        // characters long or substring throws.
        String serverToken = all_comment.substring(48, 51);

        SWB = serverToken;
    }


    public void onStop() {
        super.onStop();
    }

    /**
     * Carga los datos del usuario, de la empresa y los extras recibidos
     */
    private void traerdatos(){
        // Credentials come from the "Variables" preferences; missing keys fall back to empty
        // strings, which are then passed to datosCompany.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
        emailreg = preferences.getString("emailreg", "");
        passwordreg = preferences.getString("passwordreg", "");
        String conjunto = Metodos.datosCompany(getApplicationContext(), emailreg, passwordreg);
        List<String> enterpriseCon = Arrays.asList(conjunto.split("\\s*¬\\s*"));
        // Field 0 is the company key used in every query and SOAP request; field 6 is kept as the
        // company name.
        actualCompany = enterpriseCon.get(0);
        actualCompName = enterpriseCon.get(6);

        // The launching intent is expected to carry extras; getExtras would return null otherwise,
        // and the following getString calls would fail.
        Bundle getIntent = getIntent().getExtras();
        fromform = getIntent.getString("fromform");
        adress_Tip = getIntent.getString("adress_Tip");
        // Runs only after actualCompany is set, because the local query filters by it.
        ponerproductos();
    }
    /**
     * Método donde el usuario busca en su teléfono o memoria interna el zip a enviar a procesar
     * @param view
     */
    public void cargar(View view) {
        // Below API 33 the picker is opened only once storage permission is granted; from API 33
        // on, that permission check is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(EventosRadian.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setType("application/zip");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 0 is the value onActivityResult checks before it reads the chosen
                // file.
                startActivityForResult(Intent.createChooser(intent, "Select file"), 0);
            } else {
                // Code 102 is handled in onRequestPermissionsResult. A grant there does nothing
                // further, so the user must tap again to open the picker.
                ActivityCompat.requestPermissions(EventosRadian.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            }
        }else {
            Intent intent = new Intent();
            intent.setType("application/zip");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select file"), 0);
        }
    }
    /**
     * Método que inicia el envío del evento radian seleccionado
     * @param view
     */
    public void grabar(View view) {
        // Both values come from setSelectItemListenerListView and are cleared by limpiarDatos
        // after a send, so a second send needs a new tap.
        if (!"".equalsIgnoreCase(Code_evento) && !"".equalsIgnoreCase(docRadian)) {
            // Runs the check call first; onPostExecute starts cargarEvento only if that check
            // returns "S".
            query_No = "queryDatosRadian";
            pDialog = new ProgressDialog(EventosRadian.this);
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setMessage(option34);
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setMax(1);
            tarea2 = new MiTareaAsincronaDialog();
            tarea2.execute();
        }else{
            Toast.makeText(getApplicationContext(), txt49, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Recibe el archivo zip seleccionado y lo envía a procesar.
     * @param requestCode código de la opción
     * @param resultCode resultado de la selección
     * @param data archivo zip
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty result is ignored without any message.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            if (requestCode == 0) {
                uri = data.getData();
                ContentResolver contentResolver = this.getContentResolver();
                zipB64 = fileUriToBase64(uri, contentResolver);
                // An empty string means either a read failure or a zero-byte file, because Base64
                // of no bytes is also "". Both cases show the optio33 message and stop.
                if ("".equals(zipB64)) {
                    Toast.makeText(getApplicationContext(), optio33, Toast.LENGTH_LONG).show();
                    return;
                }
                // The zip data is kept in zipB64 so that the background task can send it.
                cargarAD();
            }
        }
    }
    /**
     * Método para cargar el archivo al sistema para ser interpretado
     */
    public void cargarAD(){
        // Runs without a progress dialog: pDialog is cleared here, so the null checks in
        // onPreExecute and onProgressUpdate skip it. The queryFacturasParaRadian run chained after
        // this one also shows no dialog.
        query_No = "cargarAD";
        pDialog = null;
        tarea2 = new MiTareaAsincronaDialog();
        tarea2.execute();
    }
    /**
     * Returns the whole file as one Base64 string. On an IOException it logs the stack trace and
     * returns "", which callers treat as failure.
     */
    public static String fileUriToBase64(Uri uri, ContentResolver contentResolver) {
        String base64Content = "";
        try {
            byte[] fileBytes = readBytes(uri, contentResolver);
            base64Content = Base64.getEncoder().encodeToString(fileBytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return base64Content;
    }
    /**
     * Reads the stream to its end into memory. try-with-resources closes the stream even when read
     * throws.
     */
    private static byte[] readBytes(Uri uri, ContentResolver contentResolver) throws IOException {
        try (InputStream inputStream = contentResolver.openInputStream(uri)) {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        // read returns -1 only at end of stream; each pass copies just the len bytes actually
        // read, which may be fewer than 1024.
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
        }
    }
    /**
     * En este método se pintan los ítems de ajuste guardados localmente.
     */
    private void ponerproductos(){

        // Cleared first so that repeated calls do not append duplicates to the list the adapter
        // shows.
        productosList.clear();
        database = invwizard.getWritableDatabase();
        if (database != null) {
            // Only rows of the current company are read, bound as a parameter rather than
            // concatenated into the SQL.
            String[] campos2 = new String[]{actualCompany};
            Cursor c2 = database.rawQuery("Select DOCUMENT, DESCR, PRICE, CANT, Observ From AjusteDet Where Company =? ", campos2);

            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
            decimalFormatSymbols.setDecimalSeparator('.');
            decimalFormatSymbols.setGroupingSeparator(',');
            DecimalFormat formatterr = new DecimalFormat("##,##0.##", decimalFormatSymbols);
            formatterr.setGroupingSize(3);
            // Both branches attach an AdaptadorList16, so an empty result still replaces any
            // previous adapter with an empty list.
            if (c2.moveToFirst()) {
                do {
                    // Columns by index: 1 is DESCR, 3 is CANT and 0 is DOCUMENT. A CANT of 2 gives
                    // the label layout3 + ":2.0", because getDouble is concatenated as is.
                    productosList.add(new Class1(c2.getString(1), layout3+":"+c2.getDouble(3), ""+c2.getDouble(3), c2.getString(0), "ajuste"));
                } while (c2.moveToNext());
                AdaptadorList16 adaptador = new AdaptadorList16(this, productosList);
                lista.setAdapter(adaptador);
            } else {
                AdaptadorList16 adaptador = new AdaptadorList16(this, productosList);
                lista.setAdapter(adaptador);
            }
            // The cursor and the database are both closed on each call; later calls reopen the
            // database through invwizard.
            c2.close();
            database.close();
        }
    }
    ListView lista;

    /**
     * Se obtienen los componentes de la vista
     */
    private void obtenerComponentes(){
        // Must run before ponerproductos and setSelectItemListenerListView, which both use lista.
        lista = (ListView)findViewById(R.id.lista);
        tview1 = (TextView) findViewById(R.id.tview1);
    };

    /**
     * Listener que al tocar un ítem de la lista va dejando en una variable para ser enviado al grabar
     */
    private void setSelectItemListenerListView() {
        // Each tap overwrites the pending selection; nothing is sent until grabar is pressed.
        lista.setOnItemClickListener(
                (parent, view, position, id) -> {

                    // The tapped item's code picks the next event to send, and the other getter
                    // gives the document passed to cargarEvento.
                    Class1 item = (Class1) parent.getItemAtPosition(position);
                    Code_evento = item.getrow8f()+"";
                    docRadian = item.getrow16f()+"";

                    // Codes advance in a fixed chain: "_" becomes 030, 030 becomes 032 and 032
                    // becomes 033. The matching name is shown in tview1 and later sent as camp5.
                    if("_".equalsIgnoreCase(Code_evento)){
                        Code_evento = "030";
                        Nom_evento = "Acuse de recibo de Factura Electrónica de Venta";
                        tview1.setText(Nom_evento);
                    }else if("030".equalsIgnoreCase(Code_evento)){
                        Code_evento = "032";
                        Nom_evento = "Recibo del bien y/o prestación del servicio";
                        tview1.setText(Nom_evento);
                    }else if("032".equalsIgnoreCase(Code_evento)){
                        Code_evento = "033";
                        Nom_evento = "Aceptación expresa";
                        tview1.setText(Nom_evento);
                    }else{
                        Nom_evento = "";
                        tview1.setText(Nom_evento);
                    }
                }
        );
    }
    /**
     * pinta los ítems de facturas que se pueden emitir el evento radian.
     */
    private void poneritems(){
        // Uses AdaptadorList18 on the list that queryFacturasParaRadian filled. It is called on
        // the UI thread from onPostExecute.
        AdaptadorList18 adaptador18 = new AdaptadorList18(this, productosList);
        lista.setAdapter(adaptador18);
    }

    /**
     * Resets the selection after a send, so grabar shows txt49 until another item is tapped.
     */
    private void limpiarDatos(){
        tview1.setText("");
        Code_evento = "";
        docRadian = "";
    }
    /**
     * Atiende la respuesta a la solicitud de permisos.
     * @param requestCode código de la opción
     * @param permissions permisos a revisar
     * @param grantResults permisos otorgados o denegados
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 100 and 101 are Bluetooth requests and 102 is the storage request from cargar. A
        // grant needs no action in any case.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                if (grantResults.length> 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    // When Android says a rationale should be shown, the request is repeated
                    // through dialogPerm; otherwise the denial only shows txt41.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(EventosRadian.this, Manifest.permission.BLUETOOTH_CONNECT)){
                        String[] permisos = {Manifest.permission.BLUETOOTH_CONNECT};
                        dialogPerm(permisos, 100);
                    }else{
                        Toast.makeText(this, txt41, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 101:
                if (grantResults.length> 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(EventosRadian.this, Manifest.permission.BLUETOOTH_SCAN)){
                        String[] permisos = {Manifest.permission.BLUETOOTH_SCAN};
                        dialogPerm(permisos, 101);
                    }else{
                        Toast.makeText(this, txt41, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // Storage request from cargar. Denial follows the same pattern as the Bluetooth cases.
            case 102:
                if (grantResults.length> 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(EventosRadian.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        String[] permisos = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        dialogPerm(permisos, 102);
                    }else{
                        Toast.makeText(this, txt41, Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }
    /**
     * Pide nuevamente los permisos explicando su uso.
     * @param permisos permisos a solicitar
     * @param code código de la opción
     */
    public void dialogPerm(String[] permisos, int code){
        // Explains the permission and re-requests it with the same code, so the answer comes back
        // to the matching case in onRequestPermissionsResult.
        AlertDialog.Builder miAdd = new AlertDialog.Builder(this);
        miAdd.setTitle (txt39);
        miAdd.setMessage (txt40);
        miAdd.setPositiveButton(option7, (dialog, Codigo) -> {
            ActivityCompat.requestPermissions(this, permisos, code);
        });
        // Declining shows the same txt41 message as a plain denial.
        miAdd.setNegativeButton(option6, (dialog, Codigo) -> {
            Toast.makeText(this, txt41, Toast.LENGTH_LONG).show();
        });
        AlertDialog alertaPerm = miAdd.create();
        alertaPerm.show();
    }
    /**
     * Clase que muestra el cargando mientras se envia la petición al servicio
     */
    private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> {
        public void reconteo(){publishProgress(contador23);}
        /**
         * Runs one SOAP operation off the UI thread, chosen by query_No as it was when this task
         * was built. Later changes to query_No do not affect a task that is already running.
         */
        private final String consulta = query_No;

        /**
         * Dispatches by consulta. Any name it does not recognise runs vervideo. Each call catches
         * its own exceptions, so this method returns true on every normal return.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            reconteo();

            if(consulta.equals("cargarAD")){
                // Inside this inner class the call resolves to the task's own cargarAD, which
                // sends the zip, not the activity method that starts a task.
                cargarAD();
            }else if(consulta.equals("queryFacturasParaRadian")){
                queryFacturasParaRadian();
            }else if(consulta.equals("queryDatosRadian")){
                queryDatosRadian();
            }else if(consulta.equals("cargarEvento")){
                cargarEvento();
            }else{
                vervideo();
            }
            return true;
        }

        public void vervideo(){
            SoapPrimitive resultado_xml = null;
            Uri uri;
            // Endpoint, namespace and SOAP action are built from servhtt and servidor, which
            // verificar_server set.
            String ligar=servhtt + servidor + "/";
            String ConeccWebService = servhtt + servidor + "/service/ServicioRes.asmx";
            String accionWeb = servhtt + servidor + "/Cr0033";
            String metodoWeb = "Cr0033";
            SoapObject envioInfo = new SoapObject(ligar, metodoWeb);

            // Sends the videoajuste string resource as the item to look up, along with the
            // three-character SWB value.
            envioInfo.addProperty("camp1", VideoNo);
            envioInfo.addProperty("camp2", "YOUR_SERVICE_KEY");
            envioInfo.addProperty("campS", SWB);

            SoapSerializationEnvelope envoltura = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envoltura.dotNet = true;//parametro de compatibilidad entre webservice y android
            envoltura.setOutputSoapObject(envioInfo);//inicio de string de envio xml

            HttpTransportSE transporte = new HttpTransportSE(ConeccWebService);

            // Sets the progress value and message before the call; reconteo publishes them to the
            // dialog if one exists.
            contador23=50;
            msgboxfinal = opti74;
            reconteo(); // Actualiza contador
            try {
                transporte.call(accionWeb, envoltura);
                resultado_xml = (SoapPrimitive) envoltura.getResponse();
                String traevideo = resultado_xml.toString();
                // The reply is treated as a URI and opened with ACTION_VIEW. Any failure,
                // including a non-primitive reply, is only logged.
                uri=Uri.parse((traevideo));
                startActivity(new Intent(Intent.ACTION_VIEW,uri));
            } catch (Exception e) {
                Log.i("error", "error consiguiendo nombre del video");
            }
        }
        /**
         * Uploads the Base64 zip with the company, the user email and "A_" plus the actualizado
         * text. It sets respQuery so that onPostExecute can decide whether to reload the invoices.
         */
        private void cargarAD() {
            SoapObject request = new SoapObject("http://" + Metodos.servidor("203.0.113.10") + "/webService_21/", "extrae_info_attachmentDocument");
            request.addProperty("camp1", actualCompany);
            request.addProperty("camp2", zipB64);
            request.addProperty("camp3", "YOUR_SERVICE_KEY");
            request.addProperty("camp4", emailreg);
            request.addProperty("camp5", "A_"+actualizado);
            request.addProperty("camp6", "");
            request.addProperty("campS", SWB);

            SoapSerializationEnvelope envoltura = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envoltura.dotNet = true;
            envoltura.setOutputSoapObject(request);
            HttpTransportSE transporteMail = new HttpTransportSE("http://" + Metodos.servidor("203.0.113.10") + "/webService_21/WebService_FE_21.asmx");

            contador23=10;
            msgboxfinal = option34;
            reconteo(); // Actualiza contador
            try {
                transporteMail.call("http://" + Metodos.servidor("203.0.113.10") + "/webService_21/extrae_info_attachmentDocument", envoltura);
                SoapObject resultadosProductos_xml = (SoapObject) envoltura.getResponse();
                SoapObject objSub = ((SoapObject) resultadosProductos_xml.getProperty(0));

                // Property 1 of the first result child decides the outcome. Empty means "N";
                // otherwise it is stored in consecut and respQuery becomes "S".
                if("".equalsIgnoreCase(objSub.getProperty(1).toString())) {
                    respQuery = "N";
                }else {
                    consecut = objSub.getProperty(1).toString();
                    respQuery = "S";
                }

            } catch (Exception e) {
                // Any transport or parsing error counts as failure, so onPostExecute shows the
                // optio33 message.
                respQuery = "N";
                Log.i("error", "error grabando ajuste" + e);
            }
        }
        /**
         * Check call run before sending an event; it sends only the company and SWB.
         */
        private void queryDatosRadian() {
            SoapObject request = new SoapObject("http://" + Metodos.servidor("203.0.113.20") + "/webService_21/", "Radian_3");
            request.addProperty("camp1", actualCompany);
            request.addProperty("camp8", "YOUR_SERVICE_KEY");
            request.addProperty("campS", SWB);

            SoapSerializationEnvelope envoltura = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envoltura.dotNet = true;
            envoltura.setOutputSoapObject(request);
            HttpTransportSE transporteMail = new HttpTransportSE("http://" + Metodos.servidor("203.0.113.20") + "/webService_21/WebService3_NE_22.asmx");
            try {
                transporteMail.call("http://" + Metodos.servidor("203.0.113.20") + "/webService_21/Radian_3", envoltura);
                SoapObject resultadosProductos_xml = (SoapObject) envoltura.getResponse();
                SoapObject objSub = ((SoapObject) resultadosProductos_xml.getProperty(0));

                // A first property of "N" (any case) means the send may go ahead. Any other value
                // is kept as the message to show.
                if("N".equalsIgnoreCase(objSub.getProperty(0).toString())) {
                    respQuery = "S";
                }else {
                    // respQuery is set to "" rather than "N" so that onPostExecute skips the
                    // generic failure branch. It then reaches the msgRadian1 == "N" branch and
                    // shows msgRadian2 and msgRadian3.
                    respQuery = "";
                    msgRadian1 = "N";
                    msgRadian2 = objSub.getProperty(0).toString();
                    msgRadian3 = objSub.getProperty(1).toString();
                }
            } catch (Exception e) {
                respQuery = "N";
                Log.i("error", "error grabando ajuste" + e);
            }
        }
        /**
         * Sends the chosen event for docRadian. Its outcome is stored only in msgRadian1, which
         * onPostExecute always shows as a toast.
         */
        private void cargarEvento() {
            SoapObject request = new SoapObject("http://" + Metodos.servidor("203.0.113.20") + "/webService_21/", "Radian_4");
            request.addProperty("camp1", docRadian);
            request.addProperty("camp2", actualCompany);
            request.addProperty("camp4", Code_evento);
            // Sends the event name shown in tview1. This field reads a view from the background
            // thread.
            request.addProperty("camp5", tview1.getText());
            request.addProperty("camp6", "A_"+actualizado);
            request.addProperty("camp7", emailreg);
            request.addProperty("camp8", "YOUR_SERVICE_KEY");
            request.addProperty("campS", SWB);

            SoapSerializationEnvelope envoltura = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envoltura.dotNet = true;
            envoltura.setOutputSoapObject(request);
            HttpTransportSE transporteMail = new HttpTransportSE("http://" + Metodos.servidor("203.0.113.20") + "/webService_21/WebService3_NE_22.asmx");
            contador23=10;
            msgboxfinal = option34;
            reconteo(); // Actualiza contador
            try {
                transporteMail.call("http://" + Metodos.servidor("203.0.113.20") + "/webService_21/Radian_4", envoltura);
                SoapObject resultadosProductos_xml = (SoapObject) envoltura.getResponse();
                SoapObject objSub = ((SoapObject) resultadosProductos_xml.getProperty(0));

                // Success requires both of the first two properties to be non-empty. For example,
                // "030" and "A1" produce "Evento 030 A1 grabado correctamente".
                if(!"".equalsIgnoreCase(objSub.getProperty(0).toString()) && !"".equalsIgnoreCase(objSub.getProperty(1).toString())) {
                    msgRadian1 = "Evento "+objSub.getProperty(0).toString()+" "+objSub.getProperty(1).toString()+" grabado correctamente";
                }else {
                    msgRadian1 = "Hubo un error al enviar el evento radian por favor verifique en el reporte e intente de nuevo";
                }
            } catch (Exception e) {
                msgRadian1 = "Hubo un error al enviar el evento radian por favor verifique en el reporte e intente de nuevo";
                Log.i("error", ": " + e);
            }
        }
        /**
         * Fetches the invoices open to events for the current company. It builds a new list,
         * replaces productosList and sets respQuery to "S" for onPostExecute.
         */
        private void queryFacturasParaRadian() {
            String ligar=servhtt + servidor + "/";
            String ConeccWebService = servhtt + servidor + "/service/ServicioRes.asmx";
            String accionWeb = servhtt + servidor + "/Cr0201";
            String metodoWeb = "Cr0201";
            SoapObject envioInfo = new SoapObject(ligar, metodoWeb);

            envioInfo.addProperty("camp1", actualCompany);
            envioInfo.addProperty("camp2", "YOUR_SERVICE_KEY");
            envioInfo.addProperty("campS", SWB);

            SoapSerializationEnvelope envoltura = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envoltura.dotNet = true; //parametro de compatibilidad entre webservice y android
            envoltura.setOutputSoapObject(envioInfo); //inicio de string de envio xml

            HttpTransportSE transporte = new HttpTransportSE(ConeccWebService);
            contador23=10;
            msgboxfinal = option34;
            reconteo(); // Actualiza contador
            try {
                transporte.call(accionWeb, envoltura);
                SoapObject resultadosProductos_xml = (SoapObject) envoltura.getResponse();
                // A fresh list is filled so that the old one is replaced in a single assignment
                // after all rows parse.
                List<Class1> nuevos = new ArrayList<>();
                SoapObject objSub;
                int cantidadItemsSoap = resultadosProductos_xml.getPropertyCount();
                Class1[] datosnoti = new Class1[cantidadItemsSoap];

                // Each child must have at least 14 properties, indexes 0 to 13. A shorter row
                // throws, the catch sets "N", and productosList keeps its previous contents.
                for (int i = 0; i < cantidadItemsSoap; i++) {
                    objSub = ((SoapObject) resultadosProductos_xml.getProperty(i));
                    // The display text puts one "label: value" per line. txt47 has no ": "
                    // separator, and property 12 is labelled CUFE. The raw properties follow, then
                    // the "FacturasRadian" tag and empty padding values.
                    nuevos.add(new Class1(objSub.getProperty(0).toString(), msgb119+": "+objSub.getProperty(1).toString()+"\n"+
                            option61+": "+objSub.getProperty(2).toString()+"\n"+
                            option113+": "+objSub.getProperty(3).toString()+"\n"+
                            dialog7+"$: "+objSub.getProperty(4).toString()+"\n"+
                            txt43+": "+objSub.getProperty(5).toString()+"\n"+
                            txt44+": "+objSub.getProperty(6).toString()+"\n"+
                            layout20+": "+objSub.getProperty(7).toString()+"\n"+
                            txt45+": "+objSub.getProperty(8).toString()+"\n"+
                            option147+": "+objSub.getProperty(9).toString()+"\n"+
                            txt46+": "+objSub.getProperty(10).toString()+"\n"+
                            txt47+objSub.getProperty(11).toString()+"\nCUFE: "+objSub.getProperty(12).toString()+"\n"+
                            txt48+": "+objSub.getProperty(13).toString(),
                            objSub.getProperty(0).toString(),
                            objSub.getProperty(1).toString(),
                            objSub.getProperty(2).toString(),
                            objSub.getProperty(3).toString(),
                            objSub.getProperty(4).toString(),
                            objSub.getProperty(5).toString(),
                            objSub.getProperty(6).toString(),
                            objSub.getProperty(7).toString(),
                            objSub.getProperty(8).toString(),
                            objSub.getProperty(9).toString(),
                            objSub.getProperty(10).toString(),
                            objSub.getProperty(11).toString(),
                            objSub.getProperty(12).toString(),
                            objSub.getProperty(13).toString(),"FacturasRadian", "",
                            "", "", "", "", "", "", "", "", ""));

                }
                // Only reached when every row parsed; the adapter is attached afterwards in
                // onPostExecute through poneritems.
                productosList = nuevos;
                respQuery = "S";
            } catch (Exception e) {
                // On failure, onPostExecute shows optio33 and the list keeps what it showed
                // before.
                respQuery = "N";
                Log.i("error", ": " + e);
            }
        }

        /**
         * Método donde se actualiza el dialogo de progreso
         *
         * @param values valor del contador de progreso
         */
        protected void onProgressUpdate(Integer... values) {
            // Tasks started with pDialog set to null, as from cargarAD, show no progress at all.
            if (pDialog != null) {
                pDialog.setProgress(contador23);
                pDialog.setMessage(msgboxfinal);
                pDialog.setCancelable(false);
                pDialog.setCanceledOnTouchOutside(false);
            }
        }

        /**
         * Al iniciar el cargando
         */
        protected void onPreExecute() {
            // The cancel listener stops the task, and AsyncTask then skips onPostExecute. The
            // dialog is not cancelable by the user, so only a programmatic cancel triggers it.
            if (pDialog != null) {
                pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface arg0) {
                        MiTareaAsincronaDialog.this.cancel(true);
                    }
                });
                pDialog.setProgress(0);
                pDialog.show();
            }
        }

        /**
         * @param result resultado de la tarea; según la consulta realizada se continúa con el siguiente paso o se muestra el mensaje
         */
        protected void onPostExecute(Boolean result) {
            // A dialog is dismissed if present. The branches are checked in order, and the first
            // match picks the next step from respQuery and consulta.
            if (result) {
                if (pDialog != null) {
                    pDialog.dismiss();
                }
                // A successful upload chains a fresh invoice fetch. pDialog is still null from
                // cargarAD, so that fetch shows no dialog.
                if("S".equalsIgnoreCase(respQuery) && "cargarAD".equalsIgnoreCase(consulta)){
                    query_No = "queryFacturasParaRadian";
                    tarea2 = new MiTareaAsincronaDialog();
                    tarea2.execute();
                }else if("S".equalsIgnoreCase(respQuery) && "queryFacturasParaRadian".equalsIgnoreCase(consulta)){
                    poneritems();
                }else if("S".equalsIgnoreCase(respQuery) && "queryDatosRadian".equalsIgnoreCase(consulta)){
                    query_No = "cargarEvento";
                    pDialog = new ProgressDialog(EventosRadian.this);
                    pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    pDialog.setMessage(option34);
                    pDialog.setCancelable(false);
                    pDialog.setCanceledOnTouchOutside(false);
                    pDialog.setMax(1);
                    tarea2 = new MiTareaAsincronaDialog();
                    tarea2.execute();
                }else if("cargarEvento".equalsIgnoreCase(consulta)){
                    Toast.makeText(getApplicationContext(), msgRadian1, Toast.LENGTH_LONG).show();
                    limpiarDatos();
                    query_No = "queryFacturasParaRadian";
                    pDialog = new ProgressDialog(EventosRadian.this);
                    pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    pDialog.setMessage(option34);
                    pDialog.setCancelable(false);
                    pDialog.setCanceledOnTouchOutside(false);
                    pDialog.setMax(1);
                    tarea2 = new MiTareaAsincronaDialog();
                    tarea2.execute();
                }else if("N".equalsIgnoreCase(respQuery)){
                    Toast.makeText(getApplicationContext(), optio33, Toast.LENGTH_LONG).show();
                }else if("N".equalsIgnoreCase(msgRadian1)){
                    Toast.makeText(getApplicationContext(), msgRadian2+"\n"+msgRadian3, Toast.LENGTH_LONG).show();
                }
            }

        }
    }
}
