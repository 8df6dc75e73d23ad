/*
 * Collects a sign-up request from a form, checks it on the device, sends it to a SOAP web service
 * on a background task, and opens a thank-you screen when the reply is accepted. onStart binds the
 * views, loads the localized strings, fills in the dialing code from the SIM country and shows a
 * generated captcha string. The get-in button opens a confirmation dialog that checks the fields
 * in a fixed order. If every check passes, a contact-preference dialog sets formaContacto and
 * starts MiTareaAsincronaDialog. Its background step calls sendrequest, which writes the reply
 * into the shared res and respQuery fields. On a "1" or "-1" reply sendrequest also rewrites the
 * local Registro table, and onPostExecute later reads both fields to choose between the thank-you
 * screen and an error toast.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hbb20.CountryCodePicker;

import java.security.SecureRandom;
import java.util.Random;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_request extends Activity {

    /**
     * Spinner built in contacto's confirm handler before the task starts; onPreExecute,
     * onProgressUpdate and onPostExecute all use it, so it must exist before tarea2.execute runs.
     */
    private ProgressDialog pDialog;
    private MiTareaAsincronaDialog tarea2;
    private Button btn_getin;

    /**
     * Form inputs: camp is the mail confirmation and camp6 the typed captcha; cod_pais only
     * displays the dialing code found from the SIM.
     */
    EditText camp1, camp2,camp3,camp4,camp5,camp6,camp,cod_pais;
    String mail_dest;
    /**
     * Hold the typed captcha and the shown captcha text at the moment the confirm button is
     * clicked.
     */
    String camppp1,camppp2;
    TextView title,tview_1,captcha;
    ImageView imagpub;
    CountryCodePicker ccp;

    SQLiteDatabase database;
    /**
     * Database helper created in onStart and kept for limpiareses and reguser, which each reopen
     * and close the database.
     */
    SqllocalConjunto invwizard;
    /**
     * res holds the raw service reply, and Code_LandCircle holds the four-digit code made by
     * codeLC for the current attempt.
     */
    String res,Code_LandCircle,msgboxfinal,msg1,msg4,msg37,msg38,msg39,msg40,dialogo_3;
    String lay65,lay66,lay67,lay68,lay105,option126,lay162,lay163;
    String optio6,optio7,optio8,optio9,optio10,optio11,optio3,optio21,pagweb,optio22,optio23,optio24,optio25,optio26,optio27,optio28,optio29;
    String correo,correo2,correo3,correo4,correo5,correo6,correo7,correo8,correo9,correo10,correo11,correo12,correo13;
    /**
     * respQuery is set to "S" or "N" by sendrequest and checked together with res in
     * onPostExecute.
     */
    String lay246,lay245,lay77,tipo_empresa,respQuery;
    String msgb233,msgb234,msgb235,msgb236,msgb237,msgb238,msgb239;
    /**
     * Encodes the chosen contact options as 0 for none, 1 for the first box, 2 for the second box
     * and 3 for both; it is sent inside camp5.
     */
    String formaContacto = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.request);

        // Set up your ActionBar
        final ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
        actionBar.setTitle("POS Mobile");

        // The action bar item opens the share chooser built by createShareIntent.
        actionBar.addAction(new ActionBar.IntentAction(this, createShareIntent(), R.drawable.ic_launcher2));

    }

    // Builds the share chooser intent
    public Intent createShareIntent() {
        // A plain-text ACTION_SEND wrapped in a chooser, so the user picks the target app each
        // time.
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "http://www.company.example/");
        return Intent.createChooser(shareIntent, "Share");
    }

    //Inicia el ciclo
    @Override
    protected void onStart() {

        super.onStart();

        // The database is opened once and closed at once; only the helper object is kept for the
        // later writes.
        invwizard=new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
        database=invwizard.getWritableDatabase();
        if(database!=null)
        {
            database.close();
        }

        // Views must be bound before the listener is attached to btn_getin and before cod_pais and
        // captcha are filled below.
        obtenerComponentes();
        setButtonsListeners();

        Resources resources = getResources();
        // String.format with no arguments only rewrites escapes such as %% to %; a stored string
        // holding a conversion that needs an argument would throw here.
        pagweb = String.format(resources.getString(R.string.descweb));
        optio3 = String.format(resources.getString(R.string.option3));
        optio6 = String.format(resources.getString(R.string.option6));
        optio7 = String.format(resources.getString(R.string.option7));
        optio8 = String.format(resources.getString(R.string.option8));
        optio9 = String.format(resources.getString(R.string.option9));
        optio10 = String.format(resources.getString(R.string.option10));
        optio11 = String.format(resources.getString(R.string.option11));
        optio21 = String.format(resources.getString(R.string.lay48));
        optio23 = String.format(resources.getString(R.string.option23));
        optio24 = String.format(resources.getString(R.string.option24));
        optio25 = String.format(resources.getString(R.string.option25));
        optio26 = String.format(resources.getString(R.string.option26));
        optio27 = String.format(resources.getString(R.string.option27));
        optio28 = String.format(resources.getString(R.string.option28));
        optio29 = String.format(resources.getString(R.string.option29));
        msg1 = String.format(resources.getString(R.string.msgb1));
        msg4 = String.format(resources.getString(R.string.msgb4));
        msg37 = String.format(resources.getString(R.string.msgb37));
        msg38 = String.format(resources.getString(R.string.msgb38));
        msg39 = String.format(resources.getString(R.string.msgb39));
        msg40 = String.format(resources.getString(R.string.msgb40));
        dialogo_3 = String.format(resources.getString(R.string.dialog3));
        lay65 = String.format(resources.getString(R.string.lay65));
        lay66 = String.format(resources.getString(R.string.lay66));
        lay67 = String.format(resources.getString(R.string.lay67));
        lay68 = String.format(resources.getString(R.string.lay68));
        lay105 = String.format(resources.getString(R.string.lay105));
        option126 = String.format(resources.getString(R.string.option126));
        lay162 = String.format(resources.getString(R.string.lay162));
        lay163 = String.format(resources.getString(R.string.lay163));
        correo = String.format(resources.getString(R.string.correo));
        correo2 = String.format(resources.getString(R.string.correo2));
        correo3 = String.format(resources.getString(R.string.correo3));
        correo4 = String.format(resources.getString(R.string.correo4));
        correo5 = String.format(resources.getString(R.string.correo5));
        correo6 = String.format(resources.getString(R.string.correo6));
        correo7 = String.format(resources.getString(R.string.correo7));
        correo8 = String.format(resources.getString(R.string.correo8));
        correo9 = String.format(resources.getString(R.string.correo9));
        correo10 = String.format(resources.getString(R.string.correo10));
        correo11 = String.format(resources.getString(R.string.correo11));
        correo12 = String.format(resources.getString(R.string.correo12));
        correo13 = String.format(resources.getString(R.string.correo13));
        lay246 = String.format(resources.getString(R.string.lay246));
        lay245 = String.format(resources.getString(R.string.lay245));
        msgb233 = String.format(resources.getString(R.string.msgb233));
        msgb234 = String.format(resources.getString(R.string.msgb234));
        msgb235 = String.format(resources.getString(R.string.msgb235));
        msgb236 = String.format(resources.getString(R.string.msgb236));
        msgb237 = String.format(resources.getString(R.string.msgb237));
        lay77 = String.format(resources.getString(R.string.lay77));
        msgb238 = String.format(resources.getString(R.string.msgb238));
        msgb239 = String.format(resources.getString(R.string.msgb239));

        //Seleccionar código del país
        TelephonyManager tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM's two-letter ISO country code is uppercased to match the array entries; with no
        // SIM it is empty and no entry matches.
        String networkOperator = tel.getSimCountryIso().toUpperCase();
        String valNumero = null;
        String[] rl = this.getResources().getStringArray(R.array.DialingCountryCode);
        for (int i = 0; i < rl.length; i++) {
            // Each entry has the form "dialing code,ISO code"; for an entry "34,ES" and a SIM code
            // "ES", the loop stops and cod_pais shows "+34".
            String[] g = rl[i].split(",");
            if (g[1].trim().equals(networkOperator.trim())) {
                valNumero = g[0];
                break;
            }
        }
        // If no entry matched, cod_pais keeps whatever the layout gave it.
        if (valNumero != null) {
            cod_pais.setText("+"+valNumero);
        }

        //Generar Int random
        Random rn = new Random();
        // nextInt(9000) returns 0 to 8999, so answer falls in 1000 to 9999.
        int answer = rn.nextInt(9000)+1000;

        // The range picks the prefix and suffix: 6001–9999 gives "ab…+", 4001–6000 gives "tm…*",
        // and 1000–4000 gives "wc…-". For example, 5123 becomes "tm5123*", and the user must type
        // that whole string, because dialogEspere compares the two with case-sensitive equals.
        if (answer > 6000){
            captcha.setText("ab"+answer+"+");
        }else if (answer > 4000){
            captcha.setText("tm"+answer+"*");
        }else {
            captcha.setText("wc"+answer+"-");
        }

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    public void codeLC()
    {
        // Gives a new code from 1000 to 9999 on each call; sendrequest calls this first, so every
        // attempt sends, logs and stores a new code.
        SecureRandom rn = new SecureRandom();
        int answer = rn.nextInt(9000)+1000;
        Code_LandCircle=answer+"";
    }

    public void limpiareses()
    {
        // An empty where clause with no arguments updates every Registro row, setting account to
        // "N" before reguser adds the new "S" row.
        database=invwizard.getWritableDatabase();
        if(database!=null)
        {
            String where="";
            String variable[]=new String [0];
            ContentValues values = new ContentValues();

            values.put("account", "N");

            database.update("Registro", values, where, variable);
            database.close();
        }
    }

    public void reguser()
    {
        // Inserts the current request with an empty password and company; Coment joins the code
        // and the company name, so code 4821 with company "Acme" stores "4821Acme".
        database=invwizard.getWritableDatabase();
        if(database!=null)
        {

            ContentValues values = new ContentValues();

            values.put("Mail", camp2.getText().toString());
            values.put("Passw", "");
            values.put("Company", "");
            values.put("Account", "S");
            values.put("Coment",Code_LandCircle + camp3.getText().toString());

            database.insert("Registro", null, values);
            database.close();

        }
    }

    private void setButtonsListeners() {
        // Clicking only opens the confirmation dialog; nothing is sent until its checks pass.
        btn_getin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogEspere();
            }
        });
    }

    //Metodo que envia parametros via WS
    private void sendrequest() {

        // A fresh code is generated before the request is built, so the logs, camp7 and the stored
        // row all use the same value.
        codeLC();
        String tipo;
        // The language string decides the prefix of camp7: "SPANISH" gives "E" and anything else
        // gives "I", so code 4821 in Spanish is sent as "E4821".
        if(lay77.equalsIgnoreCase("SPANISH")){
            tipo="E";
        }else{
            tipo="I";
        }

        // Creamos el objeto request con los parametros
        SoapObject request = new SoapObject("http://" + Metodos.servidor("203.0.113.10") + "/", "CR0032N");

        Log.i("Warf", "1: "+camp1.getText().toString());
        Log.i("Warf", "2: "+camp2.getText().toString());
        Log.i("Warf", "3: "+camp3.getText().toString());
        Log.i("Warf", "4: "+ccp.getSelectedCountryCode()+"-"+camp4.getText().toString());
        Log.i("Warf", "5: "+camp5.getText().toString()+" Contacto:"+formaContacto);
        Log.i("Warf", "6: "+"L");
        Log.i("Warf", "7: "+tipo+Code_LandCircle);

        // Property names and their order must match the parameters of the CR0032N operation.
        request.addProperty("camp1", camp1.getText().toString());
        request.addProperty("camp2", camp2.getText().toString());
        request.addProperty("camp3", camp3.getText().toString());
        // The picker's country code and the typed phone are joined with a hyphen, so "34" and
        // "600111222" give "34-600111222".
        request.addProperty("camp4", ccp.getSelectedCountryCode()+"-"+camp4.getText().toString());
        request.addProperty("camp5", camp5.getText().toString()+" Contacto:"+formaContacto);
        request.addProperty("camp6", "L");
        request.addProperty("code", "SERVICE_CODE_PLACEHOLDER");
        request.addProperty("camp7", tipo+Code_LandCircle);

        // Creamos el sobre
        SoapSerializationEnvelope sobre = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet switches ksoap2 to the serialization style that ASP.NET .asmx services expect.
        sobre.dotNet=true;
        sobre.setOutputSoapObject(request);

        // Creamos el transporte
        HttpTransportSE transporte = new HttpTransportSE("http://" + Metodos.servidor("203.0.113.10") + "/service/ServicioRes.asmx");

        // Hacemos la llamada
        try {
            // A blocking network call; it runs on the AsyncTask's worker thread through
            // doInBackground.
            transporte.call("http://" + Metodos.servidor("203.0.113.10") + "/CR0032N", sobre);
            // Obtenemos la respuesta
            SoapPrimitive response =(SoapPrimitive) sobre.getResponse();

            // A reply that is not a primitive fails the cast above and ends in the catch block
            // with res unchanged.
            res=response.toString();

            // Both "1" and "-1" rewrite the local registration, but onPostExecute only moves to
            // the thank-you screen on "1"; "-1" ends with the msg4 toast.
            if(res.equals("1") || res.equals("-1"))
            {
                limpiareses();
                reguser();

                respQuery = "S";

            }
            else{

                respQuery = "N";

            }

        } catch (Exception e) {

            // Any failure only logs, so res keeps its earlier value (null on the first try). In
            // onPostExecute, null matches neither "" nor "1", so the msg4 toast is shown.
            Log.i("kooko","_"+e);
        }

    }

    private void sendmailf()
    {

        try {

            // Sends through the GmailSender helper with the sender account given here.
            GmailSender sender = new GmailSender("info@company.example", "MAIL_PASSWORD_PLACEHOLDER");

            String Mnj2;

            // The body holds a greeting with the name, localized lines, the company name with the
            // verification code, and labelled links, ending with the lay67 text.
            Mnj2 = correo+ " " +camp1.getText().toString()+"\n\n"+lay162+" "+lay66+"\n\n"+" - "+correo2+" "+camp3.getText().toString()+"  "+lay163+" "+Code_LandCircle+"\n"+
                    " - "+option126+"\n"+msgb233+":"+"\nhttps://www.youtube.com/watch?v=Xe-eMxtG6m0 "+"\n"+msgb236+":"+"\nhttps://www.youtube.com/watch?v=Ln1rdjN1pNA "+"\n"+msgb234+":"+"\nhttps://www.youtube.com/watch?v=8KbmkLVVChg "+"\n"+msgb235+":"+"\nhttps://www.youtube.com/watch?v=YtlRMySWKt0 "+"\n"+msgb237+":"+"\nhttps://api.whatsapp.com/send?phone=10000000000 \n\n"+lay67;



            // The arguments are the subject lay68, the body, the sender address, the sender's
            // display name and the recipient mail_dest.
            sender.sendMail(lay68,
                    Mnj2,
                    "info@company.example",
                    "Info Company",
                    mail_dest);

            // respQuery records whether the mail went out, using the same "S" and "N" values as
            // sendrequest.
            respQuery = "S";

        } catch (Exception e) {
            Log.i("leo","error"+e);
            respQuery = "N";
        }
    }


    //Se obtienen los componentes del activity
    private void obtenerComponentes() {
        // The field names do not follow the layout IDs in order, so camp is the mail confirmation
        // (tb_mail) and camp6 the captcha entry (tb_6).
        btn_getin = (Button) findViewById(R.id.bt_2);
        camp1 = (EditText) findViewById(R.id.tb_1); //name
        camp2 = (EditText) findViewById(R.id.tb_2); //mail
        camp3 = (EditText) findViewById(R.id.tb_3); //name empresa
        camp4 = (EditText) findViewById(R.id.tb_4); //phone
        camp5 = (EditText) findViewById(R.id.tb_5); //city
        camp6 = (EditText) findViewById(R.id.tb_6); //captcha
        camp = (EditText) findViewById(R.id.tb_mail); //mail confirmation
        cod_pais = (EditText) findViewById(R.id.cod_pais);
        captcha = (TextView) findViewById(R.id.tview_Capt);
        ccp = (CountryCodePicker) findViewById(R.id.ccp);
    }

    public void contacto(View v){

    }

    //Metodo que muestra un dialog de selección multiple
    private void contacto() {

        // The dialog cannot be dismissed by back or outside touch; with bt2 hidden, bt1 is the
        // only way out.
        final Dialog dialogC = new Dialog(this);
        dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogC.setCancelable(false);
        dialogC.setContentView(R.layout.dialog_sel_multiple);

        dialogC.show();

        final CheckBox ch1 = (CheckBox) dialogC.findViewById(R.id.cheB_1);
        final CheckBox ch2 = (CheckBox) dialogC.findViewById(R.id.cheB_2);
        Button bt1 = (Button) dialogC.findViewById(R.id.bt_1);
        Button bt2 = (Button) dialogC.findViewById(R.id.bt_2);

        bt2.setVisibility(View.GONE);

        bt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogC.cancel();

                // Both boxes give "3", only the first gives "1", only the second gives "2", and
                // none gives "0".
                if (ch1.isChecked() && ch2.isChecked()) {
                    formaContacto = "3";
                } else if(ch1.isChecked()){
                    formaContacto = "1";
                }else if(ch2.isChecked()){
                    formaContacto = "2";
                }else {
                    formaContacto = "0";
                }

                // The progress dialog is created here rather than in the task, because
                // onPreExecute shows it and sets its cancel listener.
                pDialog = new ProgressDialog(Activity_request.this);
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                msgboxfinal = "Querying";
                pDialog.setMessage(msgboxfinal);
                pDialog.setCancelable(false);
                pDialog.setCanceledOnTouchOutside(false);
                pDialog.setMax(100);

                // A new task object is needed for each attempt, since an AsyncTask instance can be
                // executed only once.
                tarea2 = new MiTareaAsincronaDialog();
                tarea2.execute();

            }
        });


        bt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogC.cancel();
            }
        });

    }

    //Marca el codigo como verificado y guarda el nombre del contacto
    private void ponerverCode()
    {
        ((variable) this.getApplication()).setVerifCode("S");
        ((variable) this.getApplication()).setActualUserName(camp1.getText().toString());

        // The contact name is also saved as "nomContacto" in the private "Variables" preferences;
        // apply writes to storage in the background.
        SharedPreferences sharedPreferences = this.getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("nomContacto", camp1.getText().toString());
        editor.apply();

    }

    //Muestra un dialog modificable
    private void dialogEspere(){

        // Confirmation dialog: its first button runs the field checks and its second button only
        // closes it.
        final Dialog clearPop2 = new Dialog(this);
        clearPop2.requestWindowFeature(Window.FEATURE_NO_TITLE);

        clearPop2.setContentView(R.layout.ayuda);
        clearPop2.setCancelable(false);

        clearPop2.show();

        ImageView bthelp = (ImageView) clearPop2.findViewById(R.id.imgBut1);
        tview_1 = (TextView) clearPop2.findViewById(R.id.texto_ayuda);

        title = (TextView) clearPop2.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText(msgb238);
        tview_1.setText(msgb239);

        Button dialogButton = (Button) clearPop2.findViewById(R.id.bt_1);
        Button dialogButton2 = (Button) clearPop2.findViewById(R.id.bt_2);

        dialogButton.setVisibility(View.VISIBLE);
        dialogButton.setText(optio7);
        dialogButton2.setVisibility(View.VISIBLE);
        bthelp.setVisibility(View.GONE);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both captcha values are read at click time, so they reflect the current input.
                camppp1 = camp6.getText().toString();
                camppp2 = captcha.getText().toString();

                if("".equalsIgnoreCase(camp1.getText().toString())){
                    Toast.makeText(getApplicationContext(), msg37, Toast.LENGTH_LONG).show();

                }else if("".equalsIgnoreCase(camp2.getText().toString())){
                    Toast.makeText(getApplicationContext(), msg1, Toast.LENGTH_LONG).show();

                }else if(camp2.getText().toString().length() < 6){
                    Toast.makeText(getApplicationContext(), msg1, Toast.LENGTH_LONG).show();

                }
                else if("".equalsIgnoreCase(camp3.getText().toString())){
                    Toast.makeText(getApplicationContext(), msg38, Toast.LENGTH_LONG).show();

                }else if("".equalsIgnoreCase(camp4.getText().toString())){
                    Toast.makeText(getApplicationContext(), msg39, Toast.LENGTH_LONG).show();

                }else if(camp4.getText().toString().length() < 7){
                    Toast.makeText(getApplicationContext(), msg39, Toast.LENGTH_LONG).show();

                }else if("".equalsIgnoreCase(camp5.getText().toString())){
                    Toast.makeText(getApplicationContext(), msg40, Toast.LENGTH_LONG).show();

                }else if("".equalsIgnoreCase(camp6.getText().toString())){
                    Toast.makeText(getApplicationContext(), lay65, Toast.LENGTH_LONG).show();

                }else if(!camppp1.equals(camppp2)){
                    Toast.makeText(getApplicationContext(), lay246, Toast.LENGTH_LONG).show();
                }else if("".equalsIgnoreCase(camp.getText().toString())){
                    Toast.makeText(getApplicationContext(), lay245, Toast.LENGTH_LONG).show();

                }else if(!camp2.getText().toString().equals(camp.getText().toString())){
                    Toast.makeText(getApplicationContext(), lay105, Toast.LENGTH_LONG).show();

                }	else{
                    // Only a fully valid form closes this dialog and moves on to the
                    // contact-preference dialog.
                    clearPop2.cancel();
                    contacto();

                }

            }
        });


        dialogButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearPop2.cancel();
            }
        });

    }

    //Clase asíncrona que muestra el dialog deseado
    private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {

            // The message travels through the msgboxfinal field, and publishProgress passes only
            // the percentage to onProgressUpdate on the UI thread.
            msgboxfinal=optio22;
            publishProgress(10);

            msgboxfinal=optio21;
            publishProgress(80);

            // Network and database work happen here; the task always returns true, so
            // onPostExecute always dismisses the dialog.
            sendrequest();

            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // The first value is the percentage passed to publishProgress (10, then 80).
            int prog = values[0];

            pDialog.setProgress(prog);
            pDialog.setMessage(msgboxfinal);
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);

        }

        @Override
        protected void onPreExecute() {

            // Cancelling the dialog cancels the task, and a cancelled AsyncTask skips
            // onPostExecute.
            pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    MiTareaAsincronaDialog.this.cancel(true);
                }
            });

            pDialog.setProgress(0);
            pDialog.show();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // doInBackground always returns true, so this branch always runs when the task was not
            // cancelled.
            if (result) {
                pDialog.dismiss();

                // An empty reply shows the msg4 toast.
                if("".equalsIgnoreCase(res)){
                    Toast.makeText(getApplicationContext(), msg4, Toast.LENGTH_LONG).show();
                }
                else if("1".equalsIgnoreCase(res) && "S".equalsIgnoreCase(respQuery)){
                    ponerverCode();
                    Intent intent = new Intent(Activity_request.this, Activity_thankyou.class);
                    startActivity(intent);
                    finish();
                }else {
                    Toast.makeText(getApplicationContext(), msg4, Toast.LENGTH_LONG).show();
                }

            }
        }
    }
}
