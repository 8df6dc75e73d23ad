/*
 * Runs a company registration screen that works from the account row stored in the local SQLite
 * database. onStart loads that row and splits its Coment value into a four-character code and a
 * business id. The user enters the code through verifCode to reveal the company form, then btn_1
 * validates the form and starts MiTareaAsincronaDialog. That task calls SOAP method Cr0025 to see
 * whether the saved mail already exists, and otherwise calls Cr0023 to create the company. Results
 * reach onPostExecute only through the fields User_Existe, respQuery and msg.
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.Thing;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Most state lives in fields shared by the UI callbacks and the background task: T_C and codRef
 * are set on the UI thread just before execute(), and doInBackground then reads them.
 */
public class Activity_thankyou extends Activity {

    Button btn_continuar;
    private Button btn_1;
    Spinner spinner;
    SQLiteDatabase database;
    /**
     * Code_Int is the first four characters of Coment and Business_Id is the rest; mail_saved is
     * the Mail column; Mail_devuelto is the last mail returned by Cr0025.
     */
    String userName, macAddr, Code_Int, Mail_devuelto, Business_Id, mail_saved;
    EditText camp1, camp2, camp3, camp4, etReferidos;
    /**
     * T_C starts as the selected spinner text and is then replaced by a two-digit business type
     * code; actualizado is a resource string sent to Cr0023 as camp6.
     */
    String T_C, actualizado;
    String codRef;
    /**
     * respQuery becomes "S" after a successful creation and "N" after an exception; it stays null
     * when neither happens.
     */
    String respQuery;
    /**
     * msg starts empty so onPostExecute can tell whether the server sent back its own text.
     */
    String msg = "";
    /**
     * Set to "SI" only when Cr0025 returns the same mail as the saved one.
     */
    String User_Existe;
    TextView terminos, tvReferidos;
    String msg4, msgboxfinal;
    String pagweb, option126, option28, option29, restaurante, peluqueria, alm_cel, almacen,
           msgb201, produccion, Ventaminutos, Turismo, distribuidora, minimercado, servicios,
           parqueadero, consultorio;
    /**
     * Besides being display text, lay77 picks the terms page in condiciones and is sent to Cr0023
     * as camp2.
     */
    String lay71, lay72, lay75, lay76, lay77, lay78, lay79, lay80, lay107;
    String correo3,correo4,correo5,correo6,correo7,correo8,correo9,correo10,correo11,correo12,correo13;

    CheckBox checkbox_terminos;

    SqllocalConjunto invwizard;
    private MiTareaAsincronaDialog tarea2;
    private ProgressDialog pDialog;
    TextView lbl1;
    LinearLayout lay_code, lay_company, lay_texto;
    String res;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.thankyou);

        final WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(android.content.Context.WIFI_SERVICE);
        // This MAC address is only used later, as camp11 of the Cr0023 request.
        macAddr = wifiManager.getConnectionInfo().getMacAddress();
        final variable mMiGlobalVariable = (variable) getApplication();
        userName = mMiGlobalVariable.getActualUserName();

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
        // The value from preference "nomContacto" replaces the one taken from the application
        // object; when the key is missing, userName becomes "".
        userName = preferences.getString("nomContacto", "");

        // ADJUST_PAN keeps the focused field visible while the soft keyboard is open.
        Activity_thankyou.this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // invwizard is kept in a field because checkreg and update_passw reopen the database
        // through it; here the database is only opened and closed again.
        invwizard = new SqllocalConjunto( getApplicationContext(), "bdconjunto", null );
        database = invwizard.getWritableDatabase();
        if(database != null){
            database.close();
        }
        // Obtenemos las referencias a los objetos
        obtenerComponentes();

        // AllCaps is appended to the existing filters rather than replacing them, so filters
        // declared in the layout still apply; typing "ab12" yields "AB12".
        InputFilter[] filtros = etReferidos.getFilters();
        InputFilter[] nuevoFiltros = new InputFilter[filtros.length + 1];
        System.arraycopy(filtros, 0, nuevoFiltros, 0, filtros.length);
        nuevoFiltros[filtros.length] = new InputFilter.AllCaps();
        etReferidos.setFilters(nuevoFiltros);

        // The spinner labels come from tipo_empresa; on submit the selected label is matched
        // against the resource strings below to derive T_C.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.tipo_empresa, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        setButtonsListeners();

        // Resource strings are cached in fields for the toasts, the business type matching and the
        // final text panel; they are reloaded on every onStart.
        Resources rec = getResources();
        pagweb = rec.getString(R.string.descweb);
        msg4 = String.format(rec.getString(R.string.msgb4));
        lay71 = String.format(rec.getString(R.string.lay71));
        lay72 = String.format(rec.getString(R.string.lay72));
        lay75 = String.format(rec.getString(R.string.lay75));
        lay76 = String.format(rec.getString(R.string.lay76));
        lay77 = String.format(rec.getString(R.string.lay77));
        lay78 = String.format(rec.getString(R.string.lay78));
        lay79 = String.format(rec.getString(R.string.lay79));
        lay80 = String.format(rec.getString(R.string.lay80));
        option29 = String.format(rec.getString(R.string.option29));
        option28 = String.format(rec.getString(R.string.option28));
        restaurante = String.format(rec.getString(R.string.restaurante));
        peluqueria = String.format(rec.getString(R.string.peluqueria));
        alm_cel = String.format(rec.getString(R.string.alm_cel));
        almacen = String.format(rec.getString(R.string.almacen));
        produccion = String.format(rec.getString(R.string.produccion));
        lay107 = String.format(rec.getString(R.string.lay107));
        Ventaminutos = String.format(rec.getString(R.string.Ventaminutos));
        Turismo = String.format(rec.getString(R.string.Turismo));
        distribuidora = String.format(rec.getString(R.string.distribuidora));
        minimercado = String.format(rec.getString(R.string.minimercado));
        consultorio = String.format(rec.getString(R.string.consultorio));
        parqueadero = String.format(rec.getString(R.string.parqueadero));
        servicios = String.format(rec.getString(R.string.servicios));
        option126 = String.format(rec.getString(R.string.option126));
        msgb201 = String.format(rec.getString(R.string.msgb201));
        actualizado = String.format(rec.getString(R.string.actualizado));

        correo3 = String.format(rec.getString(R.string.correo3));
        correo4 = String.format(rec.getString(R.string.correo4));
        correo5 = String.format(rec.getString(R.string.correo5));
        correo6 = String.format(rec.getString(R.string.correo6));
        correo7 = String.format(rec.getString(R.string.correo7));
        correo8 = String.format(rec.getString(R.string.correo8));
        correo9 = String.format(rec.getString(R.string.correo9));
        correo10 = String.format(rec.getString(R.string.correo10));
        correo11 = String.format(rec.getString(R.string.correo11));
        correo12 = String.format(rec.getString(R.string.correo12));
        correo13 = String.format(rec.getString(R.string.correo13));

        // Runs last because it needs invwizard and camp2 to be ready.
        checkreg();
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    private void obtenerComponentes() {
        spinner = (Spinner) findViewById(R.id.spinner1);
        btn_1 = (Button) findViewById(R.id.bt_1);
        btn_continuar = (Button) findViewById(R.id.btn_continuar);

        camp1 = (EditText) findViewById(R.id.tb_1);
        camp2 = (EditText) findViewById(R.id.tb_2);
        camp3 = (EditText) findViewById(R.id.tb_3);
        camp4 = (EditText) findViewById(R.id.tb_4);

        etReferidos = (EditText) findViewById(R.id.etReferidos);

        terminos = (TextView) findViewById(R.id.terminos);
        tvReferidos = (TextView) findViewById(R.id.tvReferidos);

        lbl1 = (TextView) findViewById(R.id.lbl1);

        lay_code = (LinearLayout) findViewById(R.id.lay_code);
        lay_company = (LinearLayout) findViewById(R.id.lay_company);
        lay_texto = (LinearLayout) findViewById(R.id.lay_texto);

        checkbox_terminos = (CheckBox) findViewById(R.id.checkbox_terminos);
    }

    /**
     * Reads accounts whose Mail is not "N" and whose Account is 'S'. For example, Coment
     * "1234ACME" gives Code_Int "1234" and Business_Id "ACME". When several rows match, the last
     * row's values remain. The business id is prefilled into camp2.
     */
    public void checkreg() {
        String[] parametros = new String[]{"N"};
        database = invwizard.getWritableDatabase();
        if (database != null) {
            Cursor cursor = database.rawQuery("Select Mail, Coment From Registro Where Mail<>? and Account = 'S'",
                    parametros);
            if (cursor.moveToFirst()) {
                do {

                    Code_Int = cursor.getString(1).toString().substring(0, 4);
                    Business_Id = cursor.getString(1).toString().substring(4,cursor.getString(1).toString().length());

                    camp2.setText(Business_Id);

                    mail_saved = cursor.getString(0).toString();

                } while (cursor.moveToNext());
                cursor.close();
                database.close();
            }
        }
    }

    /**
     * Opens the terms page in a browser chosen by lay77 being "SPANISH" or "ENGLISH" (case
     * ignored); any other value does nothing.
     */
    public void condiciones(View view){
        if(lay77.equalsIgnoreCase("SPANISH")) {
            Uri uri = Uri.parse("http://company.example/terminos-y-condiciones/");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }else if(lay77.equalsIgnoreCase("ENGLISH")) {
            Uri uri = Uri.parse("http://company.example/en/privacy-policy/");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    private void setButtonsListeners() {
        btn_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The selected row of the spinner is a TextView whose text is the business type
                // label.
                TextView Spin_1 = (TextView) spinner.getSelectedView();
                boolean isAllLower, isAllUpper;

                // Password rule: at least 8 characters, at least one digit, and mixed case.
                // "abc12345" fails as all lower, "12345678" fails because it equals both its lower
                // and upper forms, and "Abc12345" passes.
                String s = camp4.getText().toString();
                boolean numberResponse = s.matches(".*\\d+.*");
                isAllLower = (s.equals(s.toLowerCase()));
                isAllUpper = (s.equals(s.toUpperCase()));
                // Checks run in order: company, password, confirmation, match, strength, business
                // type, terms. Only the first failing check shows its toast, and nothing is sent.
                if ("".equalsIgnoreCase(camp2.getText().toString())) {
                    Toast.makeText(getApplicationContext(), lay72, Toast.LENGTH_LONG).show();
                } else if ("".equalsIgnoreCase(camp3.getText().toString())) {
                    Toast.makeText(getApplicationContext(), lay75, Toast.LENGTH_LONG).show();
                } else if ("".equalsIgnoreCase(camp4.getText().toString())) {
                    Toast.makeText(getApplicationContext(), lay75, Toast.LENGTH_LONG).show();
                } else if (!(camp3.getText().toString().equals(camp4.getText().toString()))) {
                    Toast.makeText(getApplicationContext(), lay75, Toast.LENGTH_LONG).show();
                } else if (s.length() < 8 || isAllLower || isAllUpper || !numberResponse){
                    Toast.makeText(getApplicationContext(), option126, Toast.LENGTH_LONG).show();
                } else if ("".equalsIgnoreCase(Spin_1.getText().toString())) {
                    Toast.makeText(getApplicationContext(), lay107, Toast.LENGTH_LONG).show();
                } else if (!checkbox_terminos.isChecked()) {
                    Toast.makeText(getApplicationContext(), msgb201, Toast.LENGTH_LONG).show();
                }
                else {
                    // An empty referral field is sent to the server as "N".
                    if ("".equalsIgnoreCase(etReferidos.getText().toString())) {
                        codRef = "N";
                    } else {
                        codRef = etReferidos.getText().toString();
                    }
                    // Several labels share one code, for example both distribuidora and almacen
                    // give "04". A label that matches none keeps its raw text in T_C.
                    T_C = Spin_1.getText().toString();
                    if (restaurante.equalsIgnoreCase(T_C)) {
                        T_C = "01";
                    } else if (peluqueria.equalsIgnoreCase(T_C)) {
                        T_C = "02";
                    } else if (consultorio.equalsIgnoreCase(T_C)) {
                        T_C = "02";
                    } else if (alm_cel.equalsIgnoreCase(T_C)) {
                        T_C = "03";
                    } else if (distribuidora.equalsIgnoreCase(T_C)) {
                        T_C = "04";
                    } else if (minimercado.equalsIgnoreCase(T_C)){
                        T_C = "04";
                    } else if (servicios.equalsIgnoreCase(T_C)) {
                        T_C = "04";
                    } else if (almacen.equalsIgnoreCase(T_C)) {
                        T_C = "04";
                    } else if (produccion.equalsIgnoreCase(T_C)) {
                        T_C = "05";
                    } else if (Ventaminutos.equalsIgnoreCase(T_C)) {
                        T_C = "06";
                    } else if (Turismo.equalsIgnoreCase(T_C)) {
                        T_C = "07";
                    } else if (parqueadero.equalsIgnoreCase(T_C)) {
                        T_C = "08";
                    }

                    // The dialog is only built here; onPreExecute shows it. It cannot be dismissed
                    // by back or by touching outside.
                    pDialog = new ProgressDialog(Activity_thankyou.this);
                    pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    msgboxfinal = lay80;
                    pDialog.setMessage(msgboxfinal);
                    pDialog.setCancelable(false);
                    pDialog.setCanceledOnTouchOutside(false);
                    pDialog.setMax(100);

                    // A new task is created on every valid click because an AsyncTask instance can
                    // be executed only once.
                    tarea2 = new MiTareaAsincronaDialog();
                    tarea2.execute();
                }
            }
        });
    }

    /**
     * Compares the entered text with Code_Int from checkreg. An empty entry or a mismatch shows
     * lay71; a match swaps the code panel for the company panel.
     */
    public void verifCode(View view) {

        if ("".equalsIgnoreCase(camp1.getText().toString())) {
            Toast.makeText(getApplicationContext(), lay71, Toast.LENGTH_LONG).show();
        } else if (!(Code_Int.equals(camp1.getText().toString()))) {
            Toast.makeText(getApplicationContext(), lay71, Toast.LENGTH_LONG).show();
        } else {
            lay_code.setVisibility(View.GONE);
            lay_company.setVisibility(View.VISIBLE);
            hideKeyboard(Activity_thankyou.this);
        }
    }

    /**
     * doInBackground always returns true, so onPostExecute always runs its branches; the outcome
     * is read from the shared fields.
     */
    private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            Verifymail();
            return true;
        }

        private void Verifymail() {
            // The host comes from Metodos.servidor, and the namespace, endpoint and SOAP action
            // are all built from it.
            String NAMESPACE = "http://" + Metodos.servidor("203.0.113.10") + "/";
            String METHOD_NAME = "Cr0025";
            String URL = "http://" + Metodos.servidor("203.0.113.10") + "/servicio/ServicioApp.asmx";
            String SOAP_ACTION = "http://" + Metodos.servidor("203.0.113.10") + "/Cr0025";

            SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

            // Cr0025 receives the saved mail, the confirmed password and the service key.
            Request.addProperty("camp1", mail_saved);
            Request.addProperty("camp2", camp4.getText().toString());
            Request.addProperty("camp3", "YOUR_SERVICE_KEY");

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            // dotNet makes ksoap2 encode the request the way .NET ASMX services expect.
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE transporte = new HttpTransportSE(URL);

            try {
                transporte.call(SOAP_ACTION, soapEnvelope);

                SoapObject response = (SoapObject) soapEnvelope.getResponse();

                // Only the first property of each returned item is read, and Mail_devuelto keeps
                // the last one. An empty response leaves it unchanged, so the comparison below
                // fails and createcompany runs.
                int numProductos = response.getPropertyCount();

                Class1[] resultado_xml = new Class1[numProductos];

                for (int i = 0; i < numProductos; ++i) {
                    SoapObject envelope_response = (SoapObject) response.getProperty(i);
                    Mail_devuelto = envelope_response.getProperty(0).toString();
                }
                // A matching mail means the account already exists, so the company is not created.
                if (mail_saved.equals(Mail_devuelto)){
                    User_Existe = "SI";
                }
                else{
                    createcompany();
                }

            } catch (Exception e) {
                // Any network or parsing failure sets respQuery to "N" and leaves msg unchanged,
                // so onPostExecute shows msg4 unless msg holds an earlier server reply.
                Log.i("registro", "error" + e);
                respQuery = "N";
            }
        }

        /**
         * Sends twelve values: company name, lay77, the code, the type code, the service key,
         * actualizado, the referral, mail, password, user name, MAC address and Android release.
         * It runs on the background thread, called from Verifymail.
         */
        private void createcompany() {
            String NAMESPACE = "http://" + Metodos.servidor("203.0.113.10") + "/";
            String METHOD_NAME = "Cr0023";
            String URL = "http://" + Metodos.servidor("203.0.113.10") + "/servicio/ServicioApp.asmx";
            String SOAP_ACTION = "http://" + Metodos.servidor("203.0.113.10") + "/Cr0023";

            SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

            Request.addProperty("camp1", camp2.getText().toString());
            Request.addProperty("camp2", lay77);
            Request.addProperty("camp3", Code_Int);
            Request.addProperty("camp4", T_C);
            Request.addProperty("camp5", "YOUR_SERVICE_KEY");
            Request.addProperty("camp6", actualizado);
            Request.addProperty("camp7", codRef);
            Request.addProperty("camp8", mail_saved);
            Request.addProperty("camp9", camp4.getText().toString());
            Request.addProperty("camp10", userName);
            Request.addProperty("camp11", macAddr);
            Request.addProperty("camp12", android.os.Build.VERSION.RELEASE);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE transporte = new HttpTransportSE(URL);

            try {
                transporte.call(SOAP_ACTION, soapEnvelope);

                SoapObject response = (SoapObject) soapEnvelope.getResponse();
                SoapObject envelope_response = (SoapObject) response.getProperty(0);

                // A reply of "S" in any case marks success; any other text is kept in msg and
                // shown as a toast.
                if ("S".equalsIgnoreCase(envelope_response.getProperty(0).toString())) {
                    respQuery = "S";
                } else {
                    msg = envelope_response.getProperty(0).toString();
                }

            } catch (Exception e) {
                Log.i("registro", "error" + e);
                respQuery = "N";
            }
        }

        /**
         * Stores the new password and resets Coment to a fixed value on the saved mail's account
         * row, then sets the first-time flag through ponerFT.
         */
        protected void update_passw(){
            database = invwizard.getWritableDatabase();
            if(database != null){
                Cursor cursor = database.rawQuery("Update Registro set Passw = ?" +
                        ", Coment='1*00:00:00:00:00:00*N*FP_1*FC_1*58*0010000000040001*1*' Where Mail = ?" +
                        " and Account = 'S'", new String[]{camp4.getText().toString(), mail_saved} );
                // rawQuery compiles the statement lazily, so moving the cursor is what makes the
                // UPDATE run.
                cursor.moveToFirst();
                cursor.close();
                database.close();
                ponerFT();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            // Uses only the first progress value and reapplies the message and non-cancelable
            // settings.
            int progreso = values[0].intValue();
            pDialog.setProgress(progreso);
            pDialog.setMessage(msgboxfinal);
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onPreExecute() {
            // If the dialog is cancelled, the task is cancelled with interruption allowed.
            pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    MiTareaAsincronaDialog.this.cancel(true);
                }
            });

            pDialog.setProgress(0);
            // Shown on the UI thread before doInBackground starts, so the spinner covers the whole
            // network exchange.
            pDialog.show();
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                pDialog.dismiss();
                // Branches in priority order: existing user (lay79), success, server text in msg,
                // otherwise msg4. For example, after a network error with msg still "", msg4 is
                // shown.
                if("SI".equalsIgnoreCase(User_Existe)){
                    Toast.makeText(getApplicationContext(), lay79, Toast.LENGTH_LONG).show();
                }else if ("S".equalsIgnoreCase(respQuery)) {
                    // On success the local row is updated and the verification flag is reset
                    // before the form panels are replaced by the text panel and the continue
                    // button.
                    update_passw();
                    ponerverfCode();
                    String textoParaMostrar;
                    // Joins the eleven correo strings with a blank line between each.
                    textoParaMostrar = correo3+"\n\n"+correo4+"\n\n"+correo5+"\n\n"+correo6+"\n\n"+correo7+"\n\n"+correo8+"\n\n"+correo9+
                                        "\n\n"+correo10+"\n\n"+correo11+"\n\n"+correo12+"\n\n"+correo13;

                    lay_texto.setVisibility(View.VISIBLE);
                    btn_continuar.setVisibility(View.VISIBLE);

                    lay_code.setVisibility(View.GONE);
                    lay_company.setVisibility(View.GONE);

                    lbl1.setText(textoParaMostrar);
                    hideKeyboard(Activity_thankyou.this);
                }else if (!"".equalsIgnoreCase(msg)) {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(getApplicationContext(), msg4, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Uses the window token of the activity's content view; if the content view is not found,
     * nothing happens.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens MainActivity with extra "fromform" set to "tenkiu" and finishes this activity so back
     * does not return to it.
     */
    public void continuar(View view){
        btn_continuar.setVisibility(View.GONE);
        Intent h = new Intent(Activity_thankyou.this, MainActivity.class);
        Bundle parametros = new Bundle();
        parametros.putString("fromform", "tenkiu");
        h.putExtras(parametros);
        startActivity(h);
        finish();
        Toast.makeText(getApplicationContext(), lay78, Toast.LENGTH_LONG).show();
    }

    /**
     * Swaps which of the referral label and input is visible: if the input is hidden it is shown
     * and the label hidden, otherwise the reverse.
     */
    public void mostrarCodReferido(View view){
        if(etReferidos.getVisibility() == view.GONE){
            tvReferidos.setVisibility(view.GONE);
            etReferidos.setVisibility(view.VISIBLE);
        }else{
            tvReferidos.setVisibility(view.VISIBLE);
            etReferidos.setVisibility(view.GONE);
        }
    }

    /**
     * Builds the App Indexing view action for this page.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Activity_thankyou Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        // The action is reported as a completed VIEW of the Thing built above.
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    /**
     * Sets the application-wide verification code flag to "N"; called only after a successful
     * creation.
     */
    private void ponerverfCode() {
        final variable mMiGlobalVariable = (variable) getApplication();
        mMiGlobalVariable.setVerifCode("N");
    }

    /**
     * Sets the application-wide first-time flag to "SI"; called at the end of update_passw.
     */
    private void ponerFT() {
        final variable mMiGlobalVariable = (variable) getApplication();
        mMiGlobalVariable.setFirstT("SI");
    }
}
