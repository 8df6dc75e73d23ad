/*
 * Lets the user enter a bank record of three fields, checks it against a SOAP service, and then
 * either updates it there or creates it there and in the local Banco table. onStart reads the
 * server settings and company data through Metodos and the intent extras. grabar validates the
 * form, crearDialogSelect1 confirms and copies the fields, and MiTareaAsincronaDialog makes the
 * calls off the UI thread. In guide mode the save also reports to the service through updateGuia,
 * and act_reg marks the step in the local Registro row. Fields such as query_No, respQuery, camp1
 * and query carry state from the background calls to onPostExecute.
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_bancos extends Activity {

    /**
     * Opened only briefly: onStart, regBank and act_reg each get it from invwizard and close it
     * after their one operation.
     */
    SQLiteDatabase database;
    /**
     * Helper created in onStart for the local database; regBank and act_reg reuse it, so they
     * depend on onStart having run first.
     */
    SqllocalConjunto invwizard;
    /**
     * query is written only by updateGuia ("CB1" or "CB3") and read in onPostExecute. camp1 is set
     * by consultarbanco ("CB2" for an update, "CB" for a creation) and sent by updateGuia.
     * sessionCode is the three characters cut from all_comment in verificar_server.
     */
    String actualCompany, actualCompName, fromform, adress_Tip, query,codeClient,emailreg, passwordreg, permisos,SOAP_ACTION, METHOD_NAME, tc, res,sessionCode,camp1;
    /**
     * Every service address is built as servhtt + servidor. guia is the 16-character slice of
     * all_comment that act_reg rewrites.
     */
    String servidor,all_comment,spin,type="",tipo_cuentaC,tipo_cuentaD,titulo1,servhtt="http://",guia,tipo_layout;
    /**
     * Most of these hold texts loaded in onCreate. query_No picks the task branch ("facturar"
     * saves, anything else looks up the video). respQuery carries the save outcome ("N", "YP",
     * "SP") to onPostExecute. msgboxfinal is the text the progress dialog shows for the current
     * step.
     */
    String msg1,msg8,msg17,msg18,msg26,msg2,msg5,msg6,msg7,msg43,msg44,msg45,msg46,msg49,optio3,optio33,VideoNo,
            lay168,optio4,optio5,optio6,dialSel,opti74,option121,msgb103,msgb111,respQuery,query_No,msgboxfinal,pagweb;
    /**
     * textoselected1 to 3 are copies of the three fields taken on the UI thread before a save, so
     * the background calls never read the views for them. guide is "S" only when the screen was
     * opened from the guide.
     */
    String  textoselected1,textoselected2,textoselected3,guide="N",lay135;
    String actualTipoUser;
    /**
     * Menu item ids, offset from Menu.FIRST; onOptionsItemSelected switches on them.
     */
    private static final int MNU_OPC2 = Menu.FIRST + 1;
    private static final int MNU_OPC3 = Menu.FIRST + 2;
    private static final int MNU_OPC4 = Menu.FIRST + 3;
    /**
     * Shared by the UI and the task. Each caller builds a new one just before execute, because
     * onPreExecute shows it and onProgressUpdate and onPostExecute use it.
     */
    private ProgressDialog pDialog;
    /**
     * Progress value for the dialog; the task's steps set it to 10, 50 or 80 before publishing.
     */
    int contador23=0;
    EditText txt_1,txt_2,txt_3;
    /**
     * An AsyncTask instance can execute only once, so every start creates a new one here.
     */
    private MiTareaAsincronaDialog tarea2;

    /**
     * Loads every user-facing text and sets up the action bar; the form fields are found later, in
     * onStart. String.format with no arguments still parses each text, so a percent sign in these
     * resources has to be written as %% or the call throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bancos);
        Resources res = this.getResources();//definimos un objeto resources que nos va a permitir traer los dartos de las cadenas
        titulo1 = String.format(res.getString(R.string.option129));
        pagweb = String.format(res.getString(R.string.descweb));
        dialSel = String.format(res.getString(R.string.dialog1));
        option121 = String.format(res.getString(R.string.option121));
        msg1 = String.format(res.getString(R.string.msgb110));
        msg8 = String.format(res.getString(R.string.msgb118));
        msg17 = String.format(res.getString(R.string.save));
        msg18 = String.format(res.getString(R.string.msgb18));
        msg26 = String.format(res.getString(R.string.msgb104));
        msg43 = String.format(res.getString(R.string.msgb43));
        msg44 = String.format(res.getString(R.string.msgb114));
        msg45 = String.format(res.getString(R.string.msgb113));
        msg46 = String.format(res.getString(R.string.msgb107));
        msg49 = String.format(res.getString(R.string.lay49));
        optio3 = String.format(res.getString(R.string.butrep9));
        optio4= String.format(res.getString(R.string.option3));
        optio6= String.format(res.getString(R.string.option6));
        optio33= String.format(res.getString(R.string.option33));
        opti74= String.format(res.getString(R.string.option74));
        VideoNo = String.format(res.getString(R.string.videoproveedores));
        msgb103 = String.format(res.getString(R.string.msgb108));
        tipo_cuentaC = String.format(res.getString(R.string.tipo_cuentaC));
        tipo_cuentaD = String.format(res.getString(R.string.tipo_cuentaD));
        msgb111 = String.format(res.getString(R.string.msgb111));
        lay135= String.format(res.getString(R.string.lay135));
        lay168 = String.format(res.getString(R.string.lay168));

        // Pans the window so the focused field stays visible above the soft keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        final ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
        // The home icon opens the pagweb address in whatever app handles ACTION_VIEW for it.
        actionBar.setHomeAction(new ActionBar.Action() {
            @Override
            public void performAction(View view) {
                final Uri uri = Uri.parse(pagweb);
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent1);
            }

            @Override
            public int getDrawable() {
                return R.drawable.ic_launcher2;
            }

        });
        actionBar.addAction(new ActionBar.Action() {  //Añadimos una acción que abre el menú de opciones

            public void performAction(View view) {
                crearDialogMenu();
            }

            @Override
            public int getDrawable() {
                return R.drawable.click_settings2; //Una imagen para este action
            }
        });
        actionBar.setTitle("POS Mobile" + "   " + titulo1);
    }

    /**
     * Opening and closing the database once here leaves invwizard ready for the later writes in
     * regBank and act_reg.
     */
    protected void onStart(){
        super.onStart();
        invwizard = new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
        database = invwizard.getWritableDatabase();
        if (database != null) {
            database.close();
        }
        // onStart runs each time the screen becomes visible again. The fields are loaded from the
        // extras only the first time, so later edits are kept.
        if (txt_1 == null) {
            obtenerComponentes();
            traerdatos();
        }
        // Runs on every start, not only the first, so servidor, servhtt, all_comment, sessionCode
        // and guia are read again each time.
        verificar_server();

    }
    /**
     * Must run before traerdatos, which writes into txt_1 to txt_3.
     */
    private void obtenerComponentes() {
        txt_1 = (EditText) findViewById(R.id.tb_1);
        txt_2 = (EditText) findViewById(R.id.tb_2);
        txt_3 = (EditText) findViewById(R.id.tb_3);
    }

    /**
     * Splits the stored server line on ¬ and trims the spaces around each mark, so "a ¬ b" gives
     * "a" and "b". The line needs at least seven parts, or get(6) throws. sessionCode takes
     * characters 48 to 50 of part 4 and guia takes characters 35 to 50, so part 4 needs at least
     * 51 characters, and sessionCode equals the last three characters of guia.
     */
    public void verificar_server() {
        String UserNo = Metodos.verificarServer(getApplicationContext());
        String[] lstdatos = UserNo.split("\\s*¬\\s*");
        List<String> emailList1 = Arrays.asList(lstdatos);
        servidor = emailList1.get(5);
        servhtt =  emailList1.get(6);
        all_comment = emailList1.get(4);
        sessionCode = all_comment.substring(48,51);
        guia = all_comment.substring(35,51);
    }
    public void onStop(){
        super.onStop();

    }
    /**
     * Reads the login from the Variables preferences, then the company row from
     * Metodos.datosCompany, split the same way as in verificar_server; that row needs at least
     * seven parts for get(6). getExtras returns null when the intent carries none, and the
     * getString calls below would then throw, so whoever opens this screen must pass extras.
     */
    private void traerdatos(){
        SharedPreferences misDatos = getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
        emailreg = misDatos.getString("emailreg", "");
        passwordreg = misDatos.getString("passwordreg", "");
        String  actualCompBd = Metodos.datosCompany(getApplicationContext(),emailreg,passwordreg);
        String[] lstdatos = actualCompBd.split("\\s*¬\\s*");
        List<String> emailList1 = Arrays.asList(lstdatos);
        actualCompany = emailList1.get(0);
        actualTipoUser = emailList1.get(1);
        permisos = emailList1.get(2);
        actualCompName = emailList1.get(6);
        Bundle extras = getIntent().getExtras();
        fromform = extras.getString("fromform");//vieneform
        tipo_layout = extras.getString("tipo_layout");
        adress_Tip = extras.getString("adress_Tip");
        codeClient= extras.getString("codeClient");
            // fromform "guia" turns on guide mode. That mode changes what buscar sends, what the
            // save does after the service call and where Back leads.
            if ("guia".equalsIgnoreCase(fromform)) {  //proviene de la invocacion de la guia
                guide = "S";
            }
            // Values returned from the list fill the form, and txt_1 is locked so the chosen
            // document cannot be edited; clean unlocks it.
            if ("bancos".equalsIgnoreCase(fromform)) {
                txt_1.setEnabled(false);
                txt_1.setText(extras.getString("textoselected1"));
                txt_2.setText(extras.getString("textoselected2"));
                txt_3.setText(extras.getString("textoselected4"));// si regresa de un catalogo selecciono el tercero de alli.
            }
    }
    /**
     * Checks txt_1 first, then txt_2, and shows one message for the first empty field; txt_3 may
     * stay empty. A field holding only spaces passes, because its text is compared to "" without
     * trimming. Confirmation is asked only when both fields are filled.
     */
    public void grabar(View view){
        if ("".equalsIgnoreCase(txt_1.getText().toString())) {
            Toast.makeText(getApplicationContext(), msgb103, Toast.LENGTH_LONG).show();
            } else {
            if ("".equalsIgnoreCase(txt_2.getText().toString())) {
                Toast.makeText(getApplicationContext(), msg8, Toast.LENGTH_LONG).show();
            } else {
                crearDialogSelect1();
            }
        }
    }
    public void limpiar(View view){
        clean();
    }
    /**
     * Also re-enables txt_1, which traerdatos locks when values come back from the list.
     */
    private void clean() {
        txt_1.setEnabled(true);
        txt_1.setText("");
        txt_2.setText("");
        txt_3.setText("");
    }
    /**
     * Opens the list screen with the current field texts as starting values and titrepor "bancos",
     * plus the guide extras in guide mode. finish() closes this screen, so any later visit starts
     * a new instance that reads its extras again.
     */
    public void buscar(View view){ // capturar del resultado //cuentas
                Intent intencion = new Intent(Activity_bancos.this, Activity_list5.class);
                Bundle miBundle = new Bundle();
                miBundle.putString("actualCompany", actualCompany);
                miBundle.putString("actualTipoUser", actualTipoUser);
                miBundle.putString("titrepor", "bancos");//pantalla
                miBundle.putString("textIni", txt_2.getText().toString());
                miBundle.putString("docIni", txt_1.getText().toString());
                miBundle.putString("emailreg", emailreg);
                miBundle.putString("permisos", permisos);
                if (guide.equalsIgnoreCase("S")) {
                    miBundle.putString("guia", "S");
                    miBundle.putString("fromform", "guia");
                }
                intencion.putExtras(miBundle);
                startActivity(intencion);
                finish();
    }
    @Override    //menu
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are added in the order list, video, clear, which is not the order of their ids.
        menu.add(0, MNU_OPC3, 0, option121).setIcon(R.drawable.colorscm);
        menu.add(0, MNU_OPC4, 0, msg49).setIcon(R.drawable.youtube);
        menu.add(0, MNU_OPC2, 0, optio4).setIcon(R.drawable.ccleaner);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MNU_OPC2: {
                clean();
                return true;
            }
            case MNU_OPC3: {
                // Only a user type of "A" may open the list; any other type gets true back and
                // nothing happens.
                if ("A".equalsIgnoreCase(actualTipoUser)) {     //VALIDAR PERMISOS
                    Intent intencion = new Intent(Activity_bancos.this, Activity_list5.class);
                    Bundle miBundle = new Bundle();
                    miBundle.putString("actualCompany", actualCompany);
                    miBundle.putString("actualTipoUser", actualTipoUser);
                    miBundle.putString("titrepor", "bancos");//pantalla
                    miBundle.putString("textIni", txt_2.getText().toString());
                    miBundle.putString("docIni", txt_1.getText().toString());
                    miBundle.putString("emailreg", emailreg);
                    miBundle.putString("permisos", permisos);
                    if (guide.equalsIgnoreCase("S")) {
                        miBundle.putString("guia", "S");
                        miBundle.putString("fromform", "guia");
                    }
                    intencion.putExtras(miBundle);
                    startActivity(intencion);
                    finish();
                }
                return true;
            }
            case MNU_OPC4: {
                query_No = "vervideo";
                // The ProgressDialog must exist before execute because onPreExecute shows it; a
                // query_No other than "facturar" sends doInBackground to vervideo.
                pDialog = new ProgressDialog(this);//instanciamos el objeto de tipo progressdialog para mostrar el spinner con su propiedades por defecto
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setMessage("Procesando...");
                pDialog.setCancelable(false);
                pDialog.setCanceledOnTouchOutside(false);//hacemos que al precionar fuera de lalerta el activityIndicator no desaparesca,
                pDialog.setMax(100);
                tarea2 = new MiTareaAsincronaDialog();//instanciamos nuestra clse miTareaAsincrona llamada tarea2
                tarea2.execute();  //Estas dos lineas nos permiten ejecurar el ayncptask

                return true;
            }

        }
        return super.onOptionsItemSelected(item);
}
    /**
     * Offers the same four actions as the options menu, in a dialog opened from the action bar
     * button. setCancelable(false) means only its buttons close it.
     */
    public void crearDialogMenu() {
        final Dialog dialogC = new Dialog(Activity_bancos.this);//el activity es el this del oncreat como en este caso es un alert dialog se le debpasar el this para crear el objeto
        dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);//se llama sin titulo para que se vea mas elegante
        dialogC.setCancelable(false);
        dialogC.setContentView(R.layout.dialog_save_fra);
        dialogC.show();                                                                                                         //Muestre el show
        TextView titDialog = (TextView) dialogC.findViewById(R.id.tview_3);//hacemos visible el titulo
        titDialog.setVisibility(View.VISIBLE);
        titDialog.setText(dialSel);
        Button dialogButton1 = (Button) dialogC.findViewById(R.id.bt_1);
        Button dialogButton2 = (Button) dialogC.findViewById(R.id.bt_2);
        Button dialogButton3 = (Button) dialogC.findViewById(R.id.bt_3);
        Button dialogButton4 = (Button) dialogC.findViewById(R.id.bt_4);
        dialogButton1.setVisibility(View.VISIBLE);dialogButton3.setVisibility(View.VISIBLE);
        dialogButton2.setVisibility(View.VISIBLE);dialogButton4.setVisibility(View.VISIBLE);
        dialogButton1.setText(option121);
        dialogButton2.setText(msg49);//VIDEO
        dialogButton3.setText(optio4);//limpiar
        dialogButton4.setText(optio6);///CANCELAR
        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button opens the list for any user type; the "A" check exists only in
                // onOptionsItemSelected.
                dialogC.cancel();
                // Like buscar and the options menu, this path sends the guide extras.
                Intent intencion = new Intent(Activity_bancos.this, Activity_list5.class);
                Bundle miBundle = new Bundle();
                miBundle.putString("actualCompany", actualCompany);
                miBundle.putString("actualTipoUser", actualTipoUser);
                miBundle.putString("titrepor", "bancos");//pantalla
                miBundle.putString("textIni", txt_2.getText().toString());
                miBundle.putString("docIni", txt_1.getText().toString());
                miBundle.putString("emailreg", emailreg);
                miBundle.putString("permisos", permisos);
                if (guide.equalsIgnoreCase("S")) {
                    miBundle.putString("guia", "S");
                    miBundle.putString("fromform", "guia");
                }
                intencion.putExtras(miBundle);
                startActivity(intencion);
                finish();
            }
        });
        dialogButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogC.cancel();
                query_No = "vervideo";
                pDialog = new ProgressDialog(Activity_bancos.this);//instanciamos el objeto de tipo progressdialog para mostrar el spinner con su propiedades por defecto
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setMessage("Procesando...");
                pDialog.setCancelable(false);
                pDialog.setCanceledOnTouchOutside(false);//hacemos que al precionar fuera de lalerta el activityIndicator no desaparesca,
                pDialog.setMax(100);
                tarea2 = new MiTareaAsincronaDialog();//instanciamos nuestra clse miTareaAsincrona llamada tarea2
                tarea2.execute();  //Estas dos lineas nos permiten ejecurar el ayncptask
            }
        });
        dialogButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogC.cancel();
                clean();
            }
        });
        dialogButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogC.cancel();
            }
        });
    }
    /**
     * Confirmation before saving: the first button starts the save task and the second only closes
     * the dialog.
     */
    public void crearDialogSelect1(){
        final Dialog dialogC = new Dialog(Activity_bancos.this);
        dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogC.setCancelable(false);
        dialogC.setContentView(R.layout.dialog_save_fra);  /// esta es la ventana que nosotros deseamos que se muestre cuando se dabe click
        dialogC.show();
        TextView titDialog =(TextView) dialogC.findViewById(R.id.tview_3);
        titDialog.setVisibility(View.VISIBLE);
        titDialog.setText(msg17);
        Button dialogButton1 = (Button) dialogC.findViewById(R.id.bt_1);
        Button dialogButton2 = (Button) dialogC.findViewById(R.id.bt_2);
        dialogButton1.setVisibility(View.VISIBLE); dialogButton2.setVisibility(View.VISIBLE);
        dialogButton1.setText(msg17);dialogButton2.setText(msg18);
        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogC.cancel();
                query_No = "facturar";//guardar
                // The fields are copied here on the UI thread, before the task starts, so the
                // background calls use the values confirmed in this dialog.
                textoselected1 = txt_1.getText().toString();
                textoselected2 = txt_2.getText().toString();
                textoselected3 = txt_3.getText().toString();
                pDialog = new ProgressDialog(Activity_bancos.this);//instanciamos el objeto de tipo progressdialog para mostrar el spinner con su propiedades por defecto
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setMessage("Procesando...");
                pDialog.setCancelable(false);
                pDialog.setCanceledOnTouchOutside(false);//hacemos que al precionar fuera de lalerta el activityIndicator no desaparesca,
                pDialog.setMax(100);
                tarea2 = new MiTareaAsincronaDialog();//instanciamos nuestra clse miTareaAsincrona llamada tarea2
                tarea2.execute();  //Estas dos lineas nos permiten ejecurar el ayncptask
            }
        });
        dialogButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogC.cancel();//cerrar la ventana de dialog
            }
        });
    }
    /**
     * Runs one service job off the UI thread: either the save chain or the video lookup, chosen by
     * query_No. Progress travels through the shared fields contador23 and msgboxfinal rather than
     * the published value. Results reach onPostExecute through respQuery and query.
     */
    private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer,Boolean> {
        public MiTareaAsincronaDialog(){   //constructor de la clase
        }
        /**
         * Called from the background thread; onProgressUpdate then runs on the UI thread and reads
         * contador23.
         */
        public void reconteo(){
            publishProgress(contador23);
        }
        /**
         * The service calls catch their own exceptions, so onPostExecute receives true whenever
         * this method finishes normally.
         */
        protected Boolean doInBackground(Void... params) {
            reconteo();
            if (query_No.equals("facturar")) {
                consultarbanco();
                // In guide mode updateGuia follows the save, using the camp1 that consultarbanco
                // left. It runs whatever respQuery the save produced.
                if ("S".equalsIgnoreCase(guide)) {
                    updateGuia();
                }
            }else{
              // Clearing respQuery keeps onPostExecute from repeating a message left over from an
              // earlier save.
              respQuery = "";
              vervideo();
            }
            return true;
        }
        /**
         * Asks the Cr0033 method for the address of the video named by VideoNo. The address is
         * opened only when the reply has an http or https scheme; any other reply, and any failed
         * call, is only logged.
         */
        public void vervideo() {
            String NAMESPACE = servhtt + servidor + "/";
            String URL = servhtt + servidor + "/service/ServicioRes.asmx";
            String soapAction = servhtt + servidor + "/Cr0033";
            String pag0033 = "Cr0033";
            SoapObject request3 = new SoapObject(NAMESPACE, pag0033);
            request3.addProperty("camp1", VideoNo);
            request3.addProperty("camp2", "SERVICE_KEY");
            request3.addProperty("campS", sessionCode);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request3);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            contador23 = 50;
            msgboxfinal = opti74;
            reconteo();
            try {
                // The call blocks this background thread until the service answers or fails.
                androidHttpTransport.call(soapAction, envelope);
                SoapPrimitive sa3 = (SoapPrimitive) envelope.getResponse();
                String verVideo = sa3.toString();
                Uri uri = Uri.parse(verVideo);
                String scheme = uri.getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } else {
                    Log.i("error","direccion del video no valida");
                }
            } catch (Exception e) {
                Log.i("error","error consiguiendo nombre del video");
            }
        }
        /**
         * Asks Cr0091 whether the record exists, keyed by company id and document joined with no
         * separator: company "7" and document "1234" send "71234". A reply above zero leads to
         * updatebanco. Zero or a negative number leads to regbanco.
         */
        private void consultarbanco() {
            String NAMESPACE = servhtt + servidor + "/";
            String URL = servhtt + servidor + "/service/ServicioRes.asmx";
            String soapAction = servhtt + servidor + "/Cr0091";
            String solbanco = "Cr0091";
            String numban = actualCompany + textoselected1;
            SoapObject request3 = new SoapObject(NAMESPACE, solbanco);
            request3.addProperty("camp1", numban);
            request3.addProperty("camp2", "SERVICE_KEY");
            request3.addProperty("campS", sessionCode);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request3);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            try {
                contador23 = 10;
                msgboxfinal = msg26;
                reconteo();
                androidHttpTransport.call(soapAction, envelope);
                SoapPrimitive sa3 = (SoapPrimitive) envelope.getResponse();
                String resultado3 = sa3.toString();
                String resultadoN = resultado3.toString();
                // A reply that is not an integer throws NumberFormatException here and ends in the
                // catch below with respQuery "N".
                int resultadoI = Integer.parseInt(resultadoN);
                if (resultadoI > 0) {// el banco ya existe: se actualiza
                    // respQuery is "N" before updatebanco runs, so only an update reply of "1"
                    // turns it into "YP".
                    respQuery = "N";
                    camp1 = "CB2";
                    updatebanco();//se puede modificar la cuenta
                } else { //el banco no existe: se crea en el servidor y en la base local
                    // regBank runs only when regbanco set respQuery to "SP".
                    respQuery = "N";
                    regbanco();
                    // camp1 is set whether or not regbanco succeeded; updateGuia reads it
                    // afterwards.
                    camp1 = "CB";
                    if ("SP".equals(respQuery)) {
                        regBank();//guardanos en la base de datos local
                    }
                }
            }
            catch (Exception e) {
                respQuery = "N";//no trajo informacion
                Log.i("problema","el resultado banco "+e);
            }
        }


            /**
             * Sends Cr0093 with the same company-plus-document key used by consultarbanco, along
             * with the new name and third field. Before the call, progress moves to 80 with the
             * msg43 text.
             */
            public void updatebanco(){
                String NAMESPACE = servhtt + servidor + "/";
                String URL = servhtt + servidor + "/service/ServicioRes.asmx";
                String soapAction = servhtt + servidor + "/Cr0093";
                String actbanco="Cr0093";
                String numban= actualCompany+textoselected1;
                SoapObject request = new SoapObject(NAMESPACE, actbanco);
                request.addProperty("camp1",numban);
                request.addProperty("camp2",textoselected2);
                request.addProperty("camp3",textoselected3);
                request.addProperty("camp4","SERVICE_KEY");
                request.addProperty("campS",sessionCode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                try {

                    contador23=80;
                    msgboxfinal=msg43;
                    reconteo();
                    androidHttpTransport.call(soapAction, envelope);
                    SoapPrimitive sa3 =(SoapPrimitive) envelope.getResponse();
                    String resultado3 = sa3.toString();
                    if(resultado3.equals("1")) {
                        respQuery = "YP";//se actualizo el banco
                    }
                }
                catch (Exception e) {
                    Log.i("problema","al modificar banco"+e);
                    respQuery = "N";//no informacion
                }
            }
            /**
             * Creates the record through Cr0095. Company, name, trimmed document and third field
             * go as separate values, not as the joined key.
             */
            public void regbanco(){
                String NAMESPACE = servhtt + servidor + "/";
                String URL = servhtt + servidor + "/service/ServicioRes.asmx";
                String soapAction = servhtt + servidor + "/Cr0095";
                String regbanco="Cr0095";
                SoapObject request = new SoapObject(NAMESPACE, regbanco);
                request.addProperty("camp1",actualCompany);
                request.addProperty("camp2",textoselected2);
                request.addProperty("camp3",textoselected1.trim());
                request.addProperty("camp4",textoselected3);
                request.addProperty("camp5","SERVICE_KEY");
                request.addProperty("campS",sessionCode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                try {
                    contador23=80;
                    msgboxfinal=msg46;
                    reconteo();

                    androidHttpTransport.call(soapAction, envelope);
                    SoapPrimitive sa3 =(SoapPrimitive) envelope.getResponse();
                    String resultado3 = sa3.toString();
                    // Only a reply of "1" sets respQuery. Any other reply keeps the "N" that
                    // consultarbanco set before this call.
                    if(resultado3.equals("1")) {
                        respQuery = "SP";//se creo el banco
                    }
                }
                catch (Exception e) {
                    Log.i("problema","al grabar nuevo banco"+e);
                    respQuery = "N";//no informacion
                }
            }
            /**
             * Adds the new record to the local Banco table with the company and the trimmed text
             * of txt_1. It runs on the background thread and only after the server accepted the
             * creation.
             */
            public void regBank(){  //guardado local
                database = invwizard.getWritableDatabase();
                if (database != null) {
                    ContentValues valores = new ContentValues();
                    valores.put("Company", actualCompany);
                    valores.put("DOCUMENT", txt_1.getText().toString().trim());
                    database.insert("Banco", null, valores);
                    database.close();
                }
            }
            @Override
            protected void onProgressUpdate(Integer... progreso) {
                pDialog.setProgress(contador23);//el progreso esta determinado por la variable contador23
                pDialog.setMessage(msgboxfinal);//le colocamos el texto del paso actual
                pDialog.setCancelable(false);
                pDialog.setCanceledOnTouchOutside(false);//hacemos que al precionar fuera de lalerta el activityIndicator no desaparesca,
            }
            @Override
            protected void onPreExecute() { //este metodo se ejecuta una sola ves antes de que se ejecuta el hilo en segundo plano doInBackground
                pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {//si el progreso es cancelado entonces cancel que es propio de la clase cancelra el doinbackground
                    @Override
                    public void onCancel(DialogInterface arg0) {
                        MiTareaAsincronaDialog.this.cancel(true);
                    }
                });
                pDialog.setProgress(0);
                pDialog.show();
            }

            @Override
            protected void onPostExecute(Boolean result) {// metodo se ejecuta despues de doInBackground
                if (result) {
                    pDialog.dismiss();
                    if ("CB1".equalsIgnoreCase(query)&& "S".equalsIgnoreCase(guide)) {
                        clean();
                        Toast.makeText(getApplicationContext(), lay135, Toast.LENGTH_LONG).show();
                        // Returns to the guide start with the session values and closes this
                        // screen.
                        Intent intencion = new Intent(Activity_bancos.this, Guia_inicio.class);
                        Bundle miBundle = new Bundle();
                        miBundle.putString("actualCompany", actualCompany);
                        miBundle.putString("actualCompName", actualCompName);
                        miBundle.putString("fromform", fromform);
                        miBundle.putString("emailreg", emailreg);
                        miBundle.putString("actualTipoUser", actualTipoUser);
                        miBundle.putString("permisos", permisos);
                        intencion.putExtras(miBundle);
                        startActivity(intencion);
                        finish();
                    }else if("CB3".equalsIgnoreCase(query)&& "S".equalsIgnoreCase(guide)) {
                        clean();
                        Toast.makeText(getApplicationContext(), lay168, Toast.LENGTH_LONG).show();
                        Intent intencion = new Intent(Activity_bancos.this, Guia_inicio.class);
                        Bundle miBundle = new Bundle();
                        miBundle.putString("actualCompany", actualCompany);
                        miBundle.putString("actualCompName", actualCompName);
                        miBundle.putString("fromform", fromform);
                        miBundle.putString("emailreg", emailreg);
                        miBundle.putString("actualTipoUser", actualTipoUser);
                        miBundle.putString("permisos", permisos);
                        intencion.putExtras(miBundle);
                        startActivity(intencion);
                        finish();
                    }
                    else {
                        // If respQuery is still null, or blank after the video task, none of these
                        // branches runs and no message is shown.
                        if ("N".equalsIgnoreCase(respQuery)) {
                            // "N" means the save failed or gave no usable reply. "YP" marks an
                            // update and "SP" a creation, and both of those also clear the form.
                            Toast.makeText(getApplicationContext(), optio33, Toast.LENGTH_LONG).show();
                        } else if ("YP".equalsIgnoreCase(respQuery)) {
                            Toast.makeText(getApplicationContext(), msg44, Toast.LENGTH_LONG).show();
                            clean();
                        }else if ("SP".equalsIgnoreCase(respQuery)) {
                            Toast.makeText(getApplicationContext(), msg45, Toast.LENGTH_LONG).show();
                            clean();
                        }
                    }
                }
            }
        }
/**
 * Reports the finished guide step to Cr0096 with camp1 and the company id, and runs on the task's
 * background thread. Only a "-1" reply sets query ("CB1" after a creation, "CB3" after an update)
 * and writes the mark locally through act_reg. Any other reply, or a failure, leaves query as it
 * was.
 */
private void updateGuia() {
    METHOD_NAME = "Cr0096";
    String NAMESPACE = servhtt + servidor + "/";
    String URL = servhtt + servidor + "/service/ServicioRes.asmx";
    SOAP_ACTION = servhtt + servidor + "/Cr0096";
    SoapObject request2 = new SoapObject(NAMESPACE, METHOD_NAME);
    request2.addProperty("camp1", camp1);
    request2.addProperty("camp2", actualCompany);//companny id
    request2.addProperty("camp3", "SERVICE_KEY");
    request2.addProperty("campS", sessionCode);
    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    envelope.dotNet = true;
    envelope.setOutputSoapObject(request2);
    HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
    try {
        androidHttpTransport.call(SOAP_ACTION, envelope);
        SoapPrimitive sa2 = (SoapPrimitive) envelope.getResponse();
        res = sa2.toString();
        if ("CB".equalsIgnoreCase(camp1) && "-1".equalsIgnoreCase(res)) {//banco creado desde la guia
            query = "CB1";
            act_reg();
        } else if ("CB2".equalsIgnoreCase(camp1) && "-1".equalsIgnoreCase(res)) {//banco actualizado desde la guia
            query = "CB3";
            act_reg();
        }
    } catch (Exception e) {
        Log.i("donlogi","pasa5_"+e);
    }
}
    /**
     * Rebuilds the stored comment with character 8 of guia set to "1" and character 1 set to "*",
     * keeping the length. With guia "0000000000000000", guiatem is "0000000010000000". cmmLt is
     * then character 0, "*", characters 2 to 34 and guiatem, 51 characters in all. The Registro
     * row for emailreg gets the company and, when all_comment is not empty, the new comment.
     */
    private void act_reg() {
        String cmmLt, guiatem;
        guiatem = guia.substring(0, 8) + "1" + guia.substring(9, 16);
        database = invwizard.getWritableDatabase();
        if (database != null) {
            String[] args = new String[1];
            args[0] = emailreg;
            ContentValues cv = new ContentValues();
            cv.put("Company", actualCompany);
            if (!"".equalsIgnoreCase(all_comment)) {
                cmmLt = all_comment.substring(0, 1) + "*" + all_comment.substring(2, 35) + guiatem;
                cv.put("Coment", cmmLt);
            }
            database.update("Registro", cv, "Mail=?", args);
            database.close();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key returns to the guide or to the submenu
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("S".equalsIgnoreCase(guide)) {
                Intent intencion = new Intent(Activity_bancos.this, Guia_inicio.class);
                Bundle miBundle = new Bundle();
                miBundle.putString("actualCompany", actualCompany);
                miBundle.putString("actualCompName", actualCompName);
                miBundle.putString("fromform", fromform);
                miBundle.putString("emailreg", emailreg);
                miBundle.putString("actualTipoUser", actualTipoUser);
                miBundle.putString("permisos", permisos);
                intencion.putExtras(miBundle);
                startActivity(intencion);
                finish();
            } else {
                Intent intencion = new Intent(Activity_bancos.this, Activity_submenu_1.class);
                Bundle miBundle = new Bundle();
                miBundle.putString("actualCompany", actualCompany);
                miBundle.putString("actualCompName", actualCompName);
                miBundle.putString("fromform", fromform);
                miBundle.putString("emailreg", emailreg);
                miBundle.putString("actualTipoUser", actualTipoUser);
                miBundle.putString("permisos", permisos);
                intencion.putExtras(miBundle);
                startActivity(intencion);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    }
