/*
 * Runs the login screen of a point-of-sale client. A typed email and password are checked against
 * a SOAP service on a background task, or, with no network, against the copy kept in the local
 * SQLite database. onStart wires the views and loads localized strings. It then calls checkreg to
 * prefill a stored account and verificar_server to pick the server address. The login task and the
 * offline path both fill the same fields and push the same values into the application object cast
 * to variable. They then open MenuActivity, show an update dialog, or send the user to the website
 * when the account is blocked.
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
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Nearly all state lives in package-private String fields that the UI callbacks, the background
 * task and the database helpers read and write in turn. The order of calls therefore decides which
 * value a later step sees.
 */
public class MainActivity extends Activity
{
    /**
     * Menu.FIRST is 1, so the three option ids are 1, 2 and 3; onOptionsItemSelected switches on
     * them.
     */
    private static final int MNU_OPC1 = Menu.FIRST;
    private static final int MNU_OPC2 = Menu.FIRST + 1;
    private static final int MNU_OPC3 = Menu.FIRST + 2;
    /**
     * Created anew for each login attempt; it assumes pDialog has already been built on the UI
     * thread before execute is called.
     */
    private MiTareaAsincronaDialog tarea2;
    private ProgressDialog pDialog;
    private Button btn_getin;
    private Button bt_2_1;
    private Button btn_send;
    private Button btn_3;
    ImageView imgBut1;
    TextView tview_1;
    TextView tview_2;
    TextView tview_3;
    EditText txt_email;
    EditText txt_passw;
    ImageView imagpub;
    CheckBox checkbox;
    String pagweb;
    String optio3;
    String optio6;
    String optio7;
    String optio8;
    String optio9;
    String optio10;
    String optio11;
    String optio21;
    String optio22;
    String optio23;
    String optio24;
    String optio25;
    String optio26;
    String optio27;
    String optio28;
    String optio29;
    String option222;
    String option223;
    String option224;
    String option225;
    String option226;
    String option33;
    String option236;
    String msgboxfinal;
    String dialog1;
    String msg1;
    String msg2;
    String msg3;
    String msg4;
    String dialogo_3;
    String msgb196;
    String res;
    String servidor;
    String servhtt;
    String versioApp;
    String cambio_server1;
    String cambio_server2;
    String cambio_server3;
    /**
     * "SI" once a stored Account='S' row was found by checkreg, "NO" otherwise; it decides whether
     * a successful login must register the account locally.
     */
    String registrado;
    String emailreg;
    String passwordreg;
    String macAddr;
    String T_E;
    String gcm;
    String modo;
    /**
     * Set to "SI" only when the user type is A, J, N or V; any other type, or any failure in
     * queryuser, leaves it "NO" and the login is refused with msg4.
     */
    String userNatilla;
    String actualCompName;
    String actualDiasV;
    String actualUserName;
    String actualCompany;
    String actualComent;
    String actualTipoUser;
    String actualUltFecha;
    /**
     * A single code letter. From the server it is the fourth character of property 29; offline
     * login forces it to "Z". Y and Z go to the menu, S and N open the update dialog.
     */
    String actualizar;
    String permisos;
    String adress_Tip;
    String all_comment;
    /**
     * "S" blocks entry and opens the website. It becomes "N" only when actualDiasV parses to a
     * number above zero.
     */
    String bloqueado;
    String msgActualizacion;
    String vigencia;
    DatePicker picker;
    DatePicker picker1;
    /**
     * Summary string built from server fields (or fixed digits offline) and ending in "*";
     * act_user_local and reguser append it to the stored comment.
     */
    String guia;
    String help;
    String porc1;
    String porc2;
    String sinc;
    String sg;
    String logeo;
    LinearLayout lay0;
    LinearLayout lay1;
    LinearLayout lay3;
    LinearLayout lay_showPass;
    /**
     * Holds the "fromform" extra; the value "tenkiu" keeps the full login form visible even when
     * no account is registered.
     */
    String fromform = "";
    String FirstT;

    SqllocalConjunto invwizard;
    SQLiteDatabase database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Start in the refused state: blocked, not registered and no known user, so nothing enters
        // the menu until a lookup overwrites these values.
        registrado="NO"; userNatilla="NO";
        actualCompany=""; all_comment="";
        // Initial server address; verificar_server in onStart replaces it together with servhtt
        // before any request is built.
        servidor = Metodos.servidor("server.example"); bloqueado = "S";
        servhtt = "http://";
        guia = ""; T_E = ""; gcm = ""; modo = "";

      super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_main);

        ActionBar actionBar = (ActionBar)findViewById(R.id.actionbar);

        // The home icon opens the website from pagweb; pagweb is only loaded in onStart, which has
        // run by the time the user can tap it.
        actionBar.setHomeAction(new ActionBar.Action() {
            @Override
            public void performAction(View view) {
                Uri uri = Uri.parse(pagweb);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
            @Override
            public int getDrawable() {
                return R.drawable.ic_launcher2;
            }
        });

        // The settings icon opens the same choices as the options menu plus the three server
        // switches.
        actionBar.addAction(new ActionBar.Action() {
            @Override
            public void performAction(View view) {
                crearDialogSelect1();
            }
            @Override
            public int getDrawable() {
                return R.drawable.click_settings2;
            }
        });
        actionBar.setTitle("POS Mobile");
        WifiManager wifiMan = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInf = wifiMan.getConnectionInfo();
        // The Wi-Fi MAC address is later sent to the service with each login. If the application
        // object reports verification code "S", the thank-you screen opens straight away on top of
        // this one.
        macAddr = wifiInf.getMacAddress(); if ("S".equalsIgnoreCase(((variable) getApplication()).getVerifCode())) {
            Intent it = new Intent(this, Activity_thankyou.class);
            startActivity(it);
        }

       }

    /**
     * Turns on automatic Firebase Messaging initialization.
     */
    public void runtimeEnableAutoInit() {
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Builds the local database helper that every query method in this class reopens and
        // closes on its own.
        invwizard = new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
        database=invwizard.getWritableDatabase();
        if(database!=null) {
            database.close();
        }

        // View lookup must come before listeners are attached and before checkreg, which writes
        // into the email and password fields.
        obtenerComponentes();
        setButtonsListeners();

        // Caches localized texts in fields so the background task and dialogs can use them without
        // a Resources handle.
        Resources res = getResources();
        pagweb = res.getString(R.string.descweb);
        optio3 = res.getString(R.string.option3);
        optio6 = res.getString(R.string.option6);
        optio7 = res.getString(R.string.option7);
        optio8 = res.getString(R.string. option8);
        optio9 = res.getString(R.string.option9);
        optio10= res.getString(R.string.option10);
        optio11=res.getString(R.string.option11);
        optio21=res.getString(R.string.option21);
        optio22=res.getString(R.string.option22);
        optio23=res.getString(R.string.option23);
        optio24=res.getString(R.string.option24);
        optio25=res.getString(R.string.option25);
        optio26=res.getString(R.string.option26);
        optio27=res.getString(R.string.option27);
        optio28=res.getString(R.string.option28);
        optio29=res.getString(R.string.option29);
        dialog1 = res.getString(R.string.dialog1);
        msg1 = res.getString(R.string.msgb1);
        msg2 = res.getString(R.string.msgb2);
        msg3 = res.getString(R.string.msgb3);
        msg4 = res.getString(R.string.msgb4);
        dialogo_3 = res.getString(R.string.dialog3);
        versioApp = res.getString(R.string.actualizado);
        cambio_server1 = res.getString(R.string.lay84);
        cambio_server2 = res.getString(R.string.lay85);
        cambio_server3 = res.getString(R.string.lay140);
        msgb196= res.getString(R.string.msgb196);
        option222 = res.getString(R.string.option222);
        option223 = res.getString(R.string.option223);
        option224 = res.getString(R.string.option224);
        option225 = res.getString(R.string.option225);
        option226 = res.getString(R.string.option226);
        option33 = res.getString(R.string.option33);
        option236 = res.getString(R.string.option236);

        // checkreg may set all_comment from the stored account, but verificar_server runs right
        // after and replaces all_comment with its own value.
        checkreg();
        verificar_server();
        Bundle extras = this.getIntent().getExtras();
        if(extras != null) {
            fromform= extras.getString("fromform");
        }

        FirstT = ((variable)this.getApplication()).getFirstT();

        // Unless arriving from the thank-you flow, an unregistered device sees a reduced form: the
        // login rows are hidden and bt_2_1 is shown in their place.
        if(!"tenkiu".equalsIgnoreCase(fromform)) {
            if ("NO".equalsIgnoreCase(registrado)) {
                lay0.setVisibility(View.GONE);
                lay1.setVisibility(View.GONE);
                lay3.setVisibility(View.GONE);
                lay_showPass.setVisibility(View.GONE);
                bt_2_1.setVisibility(View.VISIBLE);
                btn_send.setTextSize(20);
            }
        }

       // Toggles the password between masked and plain text. The cursor is moved back to the end
       // each time because changing the transformation method resets the selection.
       checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               if (!isChecked) {
                   txt_passw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                   txt_passw.setSelection(txt_passw.getText().length());
               } else {
                   txt_passw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                   txt_passw.setSelection(txt_passw.getText().length());
               }
           }
       });
    }

    @Override
    public void  onStop() {
        super.onStop();
    }

    /**
     * Takes a View so it can serve as a click handler. It undoes the reduced form from onStart by
     * showing the login rows and hiding bt_2_1.
     */
    public void yaregistrado(View v){
        lay0.setVisibility(View.VISIBLE);
        lay1.setVisibility(View.VISIBLE);
        lay3.setVisibility(View.VISIBLE);
        lay_showPass.setVisibility(View.VISIBLE);
        bt_2_1.setVisibility(View.GONE);
        btn_send.setTextSize(15);
    }

    /**
     * Attaches the click handlers for login, tutorial, request or thank-you, and the website
     * image; views must already be bound by obtenerComponentes.
     */
    private void setButtonsListeners()
    {
        btn_getin.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Empty email shows msg1 and empty password shows msg2, in that order; neither
                // case reaches the database or the network.
                if ("".equalsIgnoreCase(txt_email.getText().toString())){
                    Toast.makeText(getApplicationContext() , msg1, Toast.LENGTH_LONG).show();
                }
                else if ("".equalsIgnoreCase(txt_passw.getText().toString())){
                    Toast.makeText(getApplicationContext() , msg2, Toast.LENGTH_LONG).show();
                }
                else {
                    emailreg=txt_email.getText().toString();
                    passwordreg=txt_passw.getText().toString();

                    // Loads company, company type and permissions for these credentials from the
                    // local Company table before deciding between online and offline login.
                    querymodo();

                    ConnectivityManager conMgr =  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

                    // A null active network means no connection and goes to the offline branch. A
                    // network that exists but is neither connected nor connecting does nothing at
                    // all.
                    if (activeNetwork != null) {
                        if (activeNetwork.isConnected() || activeNetwork.isConnectedOrConnecting()) {
                            // A successful online attempt first sets the company's Offline row
                            // back to "0".
                            ponerModo("0");
                            pDialog = new ProgressDialog(MainActivity.this);
                            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            msgboxfinal = "Consultando usuario";
                            pDialog.setMessage(msgboxfinal);
                            pDialog.setCancelable(true);
                            pDialog.setMax(100);

                            // The progress dialog must exist before the task starts, because
                            // onPreExecute and onProgressUpdate use pDialog directly.
                            MainActivity.this.tarea2 = new MiTareaAsincronaDialog();
                            tarea2.execute();
                        }
                    } else {
                        // sin conexión: solo algunas empresas pueden trabajar offline
                        if ("04".equalsIgnoreCase(T_E) || "03".equalsIgnoreCase(T_E)) {
                            // Offline login needs all three: company type 04 or 03, a company code
                            // starting with "CR", and permissions containing "13Z". Any miss shows
                            // msg4. The values come from querymodo, so an account never stored
                            // locally fails here.
                            if ("CR".equalsIgnoreCase(actualCompany.substring(0,2))) {
                                if (permisos.contains("13Z")) {
                                    dialogOffline();
                                } else {
                                    Toast.makeText(getApplicationContext() , msg4, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext() , msg4, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext() , msg4, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });

        btn_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent it = new Intent(MainActivity.this, Activity_tutorial.class);
                startActivity(it);
            }
        });

        btn_send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A null passwordreg (nobody logged in or registered yet) fails the first test, so
                // that case always opens the request screen.
                if (("".equalsIgnoreCase(passwordreg)) && ((txt_email.getText().toString()).equalsIgnoreCase(emailreg))){
                    Intent it = new Intent(MainActivity.this, Activity_thankyou.class);
                    startActivity(it);
                } else {
                    Intent it = new Intent(MainActivity.this, Activity_request.class);
                    startActivity(it);
                }
            }
        });

        imagpub.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Uri uri = Uri.parse(pagweb);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
    }

    /**
     * Reuses the date-picker layout as a confirm box by hiding everything except the first text
     * and the two buttons.
     */
    private void dialogOffline() {
        final Dialog dialog = new Dialog(this);
        dialog.setTitle("    "+option33+"    ");
        dialog.setContentView(R.layout.picker);

        dialog.show();
        imgBut1 = (ImageView)dialog.findViewById(R.id.imgBut1);
        tview_1 = (TextView) dialog.findViewById(R.id.tview_1);
        tview_2 = (TextView) dialog.findViewById(R.id.tview_2);
        tview_3 = (TextView) dialog.findViewById(R.id.download);
        picker = (DatePicker)dialog.findViewById(R.id.picker);
        picker1 = (DatePicker)dialog.findViewById(R.id.picker1);
        tview_2.setVisibility(View.GONE); tview_3.setVisibility(View.GONE);
        picker.setVisibility(View.GONE); picker1.setVisibility(View.GONE);
        imgBut1.setVisibility(View.GONE);

        final Button boton1 = (Button) dialog.findViewById(R.id.bt_1);
        final Button boton2 = (Button) dialog.findViewById(R.id.bt_2);

        tview_1.setText(option236);

            boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Marks the company as working offline ("1") before logOffline reads the stored
                // account and enters the menu.
                ponerModo("1");
                logOffline();
               }
        });

        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * Online login: queryuser calls the service on a worker thread, and onPostExecute chooses the
     * next screen from the fields it filled.
     */
    private class MiTareaAsincronaDialog extends AsyncTask<Void,Integer,Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            // Reset first so a previous successful attempt cannot leave the flag at "SI" when this
            // query fails.
            userNatilla="NO";

            // msgboxfinal is set before each publishProgress because onProgressUpdate reads that
            // field to caption the dialog.
            msgboxfinal = optio22;
            publishProgress(10);
            queryuser();
            // Only a known, unblocked user who is not yet registered here is registered locally.
            // limpiareses runs before reguser, so afterwards the new row is the only one with
            // Account "S".
            if (!"NO".equalsIgnoreCase(userNatilla)) {
                if (!"S".equalsIgnoreCase(bloqueado)) {
                    if ("NO".equalsIgnoreCase(registrado)) {
                        msgboxfinal = optio23;
                        publishProgress(40);
                        limpiareses();
                        msgboxfinal = optio24;
                        publishProgress(80);
                        reguser();
                    }
                    publishProgress(100);
                }
            }
            // Always true, so onPostExecute does its checks whenever the task finishes without
            // being cancelled.
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the UI thread with the value passed to publishProgress, for example 40 while
            // registering.
            int progreso = values[0].intValue();

            pDialog.setProgress(progreso); pDialog.setMessage(msgboxfinal);
            pDialog.setCancelable(true); pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onPreExecute() {
            // Cancelling the dialog cancels the task; a cancelled AsyncTask does not call
            // onPostExecute, so no screen change follows.
            pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    MiTareaAsincronaDialog.this.cancel(true);
                }
            });
            pDialog.setProgress(0);
            pDialog.show();
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            if (result)
            {
                pDialog.dismiss();

                // Checks run in a fixed order: unknown user, then blocked, then the actualizar
                // code. A code outside Y, Z, S and N only dismisses the dialog.
                if ("NO".equalsIgnoreCase(userNatilla)) {
                    Toast.makeText(getApplicationContext(),msg4, Toast.LENGTH_LONG).show();
                } else if ("S".equalsIgnoreCase(bloqueado)) {
                   Toast.makeText(getApplicationContext(),dialogo_3, Toast.LENGTH_LONG).show();

                    Uri uri = Uri.parse(pagweb);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));

                } else if ("Y".equalsIgnoreCase(actualizar) || "Z".equalsIgnoreCase(actualizar)) {

                    // Saves the refreshed comment locally, then passes the session values to
                    // MenuActivity as extras.
                    Toast.makeText(getApplicationContext(),optio26, Toast.LENGTH_LONG).show();

                    act_user_local();
                    Intent it = new Intent(MainActivity.this, MenuActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("actualTipoUser", actualTipoUser);
                    bundle.putString("actualCompany",actualCompany);
                    bundle.putString("actualCompName",actualCompName);
                    bundle.putString("actualDiasV",actualDiasV);
                    bundle.putString("actualUserName",actualUserName);
                    bundle.putString("actualUltFecha",actualUltFecha);
                    bundle.putString("permisos",permisos);
                    bundle.putString("emailreg",emailreg);
                    bundle.putString("adress_Tip",adress_Tip);
                    bundle.putString("porc1",porc1);
                    bundle.putString("porc2",porc2);
                    bundle.putString("sinc",sinc);
                    bundle.putString("first", FirstT);
                    it.putExtras(bundle);
                    // Y stores gcm "S" in the application object and Z stores "N", before the menu
                    // starts.
                    if ("Y".equalsIgnoreCase(actualizar)) {
                        gcm = "S";
                        ponerGCM();
                    } else {
                        gcm = "N";
                        ponerGCM();
                    }
                    startActivity(it);

                } else if ("S".equalsIgnoreCase(actualizar)|| "N".equalsIgnoreCase(actualizar)) {

                    // S or N means a newer version exists; the dialog decides whether the user may
                    // go on.
                    dialogoActualizacion();
                }
            }
        }
    }

    /**
     * Offline login. It reads the Company row saved by saveOffline on an earlier online login and
     * fills the same fields queryuser would. Each matching row repeats the whole routine,
     * including navigation.
     */
    private void logOffline (){

        //verifico tipo de usuario y permisos.
        database=invwizard.getWritableDatabase();

        if(database!=null)
        {
            // Column order matters: each index read below follows this select list, for example 12
            // is TipoEmpresa and 14 is Coment.
            Cursor c = database.rawQuery("Select Company, ActualTipoUser, Permisos, ActualDiasV, ActualUltFecha, ActualUserName, ActualCompName, PORC1, PORC2, Tip_inv, Activador, ProdLoGl, TipoEmpresa, Parametros, Coment " +
                    " From Company Where Mail =? AND Passw =?", new String[]{emailreg, passwordreg});

//            Nos aseguramos de que existe al menos un registro
            if (c.moveToFirst()) {
                //Recorremos el cursor hasta que no haya más registros
                do {

                    actualCompany = c.getString(0);
                    actualCompName = c.getString(6);
                    actualDiasV = c.getString(3);
                    actualUserName = c.getString(5);
                    actualTipoUser = c.getString(1);
                    actualUltFecha = c.getString(4);

                    ((variable)this.getApplication()).setActualTipoUser(c.getString(1));
                    ((variable)this.getApplication()).setPermisos(c.getString(2));
                    ((variable)this.getApplication()).setActualDiasV(c.getString(3));
                    ((variable)this.getApplication()).setActualUltFecha(c.getString(4));
                    ((variable)this.getApplication()).setActualUserName(c.getString(5));
                    ((variable)this.getApplication()).setActualCompany(actualCompany);
                    ((variable)this.getApplication()).setActualCompName(c.getString(6));
                    ((variable)this.getApplication()).setPorc1(c.getDouble(7)+"");
                    ((variable)this.getApplication()).setPorc2(c.getDouble(8)+"");
                    ((variable)this.getApplication()).setTip_inv("A");
                    ((variable)this.getApplication()).setActivador(c.getString(10));
                    ((variable)this.getApplication()).setProdLoGl(c.getString(11));
                    ((variable)this.getApplication()).setTipoEmpresa(c.getString(12));
                    ((variable)this.getApplication()).setGastoconProv(c.getString(13));
                    ((variable)this.getApplication()).setEmailreg(emailreg);
                    ((variable)this.getApplication()).setAll_comment(c.getString(14));

                    // Stores the credentials in the "Variables" preferences, as the online path
                    // does.
                    final SharedPreferences preferencias=this.getApplicationContext().getSharedPreferences("Variables", this.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferencias.edit();
                    editor.putString("emailreg", emailreg);
                    editor.putString("passwordreg", passwordreg);
                    editor.apply();

                    // "Z" and sinc "000000" give the same result as an online login that needs no
                    // sync: gcm "N" and a "*0*" ending in act_user_local.
                    actualizar = "Z";
                    permisos = c.getString(2);
                    porc1 = c.getDouble(7)+"";
                    porc2 = c.getDouble(8)+"";
                    sg = "1";
                    ((variable)this.getApplication()).setGuia("N");
                    sinc = "000000";

                    guia = ""; T_E = c.getString(12);
                    // Example: sg "1", sinc "000000" and T_E "04" give "1"+"000"+"000000" =
                    // "1000000000", then "1000000000"+"04"+"0001*" = "1000000000040001*".
                    guia = sg+"000"+sinc; guia = guia+T_E+"0001*";

                    // Blocking uses the stored day count, for example "0" gives "S" and "12" gives
                    // "N"; a non-numeric value throws NumberFormatException.
                    if (Integer.parseInt(actualDiasV) > 0) {
                        bloqueado = "N";
                    } else {
                        bloqueado = "S";
                    }

                    // help stays null when the company has no Preferencias row, and that null
                    // chooses insert over update below.
                    help = null;
                    Cursor c4 = database.rawQuery("Select AYUDA From Preferencias Where Company =? ", new String[]{actualCompany});

                    if (c4.moveToFirst()) {
                        do {
                            help = c4.getString(0);
                        } while (c4.moveToNext());
                    }
                    c4.close();

                    // A missing Preferencias row is created with AYUDA "0" and default fields.
                    // Otherwise AYUDA is read again and written back unchanged.
                    if (help == null) {
                        ContentValues values = new ContentValues();
                        values.put("Company", actualCompany);values.put("AYUDA", "0");
                        values.put("titrepor", ""); values.put("campo1", "00000000000000000000");
                        values.put("campo2", ""); values.put("campo3", "");
                        values.put("campo4", ""); database.insert("Preferencias", null, values);
                        database.close();
                    } else {
                        Cursor c5 = database.rawQuery("Select AYUDA From Preferencias Where Company =? ", new String[]{actualCompany});
                        if (c5.moveToFirst()) {
                            do {
                                help = c5.getString(0);
                            } while (c5.moveToNext());
                        }
                        c5.close();

                        String[] whereArgs2 = {actualCompany};
                        ContentValues values = new ContentValues(); values.put("AYUDA", help);
                        database.update("Preferencias", values, "Company=?", whereArgs2);
                        database.close();
                    }

                    // Same rule as the online path: only types A, J, N and V are accepted.
                    if (actualTipoUser.equals("A")) {
                        userNatilla = "SI";
                    } else if (actualTipoUser.equals("J")) {
                        userNatilla = "SI";
                    } else if (actualTipoUser.equals("N")) {
                        userNatilla = "SI";
                    } else if (actualTipoUser.equals("V")) {
                        userNatilla = "SI";
                    } else {
                        userNatilla = "NO";
                    }

                    // Same result order as onPostExecute, except that update codes are not checked
                    // and gcm is always "N".
                    if ("NO".equalsIgnoreCase(userNatilla)) {
                        Toast.makeText(getApplicationContext(), msg4, Toast.LENGTH_LONG).show();

                    } else if ("S".equalsIgnoreCase(bloqueado)) {
                        Toast.makeText(getApplicationContext(), dialogo_3, Toast.LENGTH_LONG).show();
                        Uri uri = Uri.parse(pagweb);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } else {

                    Toast.makeText(getApplicationContext(), optio26, Toast.LENGTH_LONG).show();

                    act_user_local();
                    Intent it = new Intent(MainActivity.this, MenuActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("actualTipoUser", actualTipoUser);
                    bundle.putString("actualCompany", actualCompany);
                    bundle.putString("actualCompName", actualCompName);
                    bundle.putString("actualDiasV", actualDiasV);
                    bundle.putString("actualUserName", actualUserName);
                    bundle.putString("actualUltFecha", actualUltFecha);
                    bundle.putString("permisos", permisos);
                    bundle.putString("emailreg", emailreg);
                    bundle.putString("adress_Tip", adress_Tip);
                    bundle.putString("porc1", porc1);
                    bundle.putString("porc2", porc2);
                    bundle.putString("sinc", sinc);
                    bundle.putString("first", FirstT);
                     gcm = "N";
                    ponerGCM();
                    it.putExtras(bundle);
                    startActivity(it);
                    }
                }
                while (c.moveToNext());
            }
            c.close();
            database.close();
        }

    }

    /**
     * Writes the offline flag for actualCompany only when an Offline row already exists; with no
     * row nothing is inserted. The loop repeats the same update once per matching row.
     */
    private void ponerModo(String cod){
        database=invwizard.getWritableDatabase();
        if( database!=null) {
            String[] pncp = {actualCompany};  // variable para almacenar el valor del filtro
            Cursor c4 = database.rawQuery("Select offline From Offline Where Company =? ", pncp);
            if (c4.moveToFirst()) {
                //Recorremos el cursor hasta que no haya más registros
                do {
                    ContentValues values = new ContentValues();
                    values.put("offline", cod);
                    database.update("Offline", values, "Company=?", pncp);
                }
                while (c4.moveToNext());
            }
            c4.close();
            database.close();
        }
    }
    /**
     * Reads the locally stored account for the typed credentials; with several matches the last
     * row's values win. modo becomes the company's offline flag, or "0" when the account or its
     * Offline row is missing.
     */
    private void querymodo(){
        database = invwizard.getWritableDatabase();
        if(database!=null)
        {
            Cursor c;
            c = database.rawQuery("Select Company, TipoEmpresa, Permisos From Company Where Mail =? AND Passw =?", new String[]{emailreg, passwordreg});

            if (c.moveToFirst()) {
                do {
                    actualCompany = c.getString(0); T_E = c.getString(1); permisos = c.getString(2);
                    Log.i("meow","0_"+actualCompany);
                } while (c.moveToNext());
                c.close();

                String[] pc = {actualCompany};
                Cursor c2 = database.rawQuery("Select offline From Offline Where Company =?", pc);
                if (c2.moveToFirst()) {
                    //Recorremos el cursor hasta que no haya más registros
                    do {
                        modo = c2.getString(0);
                        Log.i("meow","1_"+modo);
                    } while(c2.moveToNext());
                    c2.close();database.close();
                }  else { Log.i("meow","2_"+modo); modo = "0"; c2.close(); database.close();}
            } else  {modo = "0"; c.close(); database.close();}


        }
    }


    /**
     * The empty where clause applies no filter, so every Registro row gets account "N" before
     * reguser adds the current one.
     */
    public void limpiareses() {
        database=invwizard.getWritableDatabase();
        if( database!=null) {
            String[] pncp = {};
            ContentValues values = new ContentValues(); values.put("account", "N");
            database.update("Registro", values, "", pncp);
            database.close();
        }
    }

    /**
     * Loads the comment of the account marked Account "S". When there is none, a fixed default
     * comment is used so the server switches still have a string to edit.
     */
    public void query_comment() {
        String[] puupc = {"S"};
        database=invwizard.getReadableDatabase();
        if( database!=null) {
            Cursor c = database.rawQuery("Select Coment From Registro Where Account=?", puupc);
            if (c.moveToFirst()) {
                do {
                    // With several matching rows, the last one read wins.
                    all_comment = c.getString(0).toString();
               }
                while (c.moveToNext());
                c.close();
                database.close();
            }  else{
                all_comment = "1*00:00:00:00:00:00*N*FP_1*FC_1*58*0010000000040001";
                c.close();
                database.close();
            }
        }
    }

    /**
     * Loads the stored comment for the current email. No row also sets registrado to "NO", so the
     * task will register this account.
     */
    public void query_comment2() {
        String[] pem = {emailreg};
        database=invwizard.getReadableDatabase();
        if( database!=null) {
            Cursor c = database.rawQuery("Select Coment From Registro Where Mail=?", pem);
            if (c.moveToFirst()) {
                //Recorremos el cursor hasta que no haya más registros
                do {
                    all_comment = c.getString(0).toString();
                }
                while (c.moveToNext());
                c.close();
                database.close();
            }  else{
                  registrado = "NO";
                  all_comment = "1*00:00:00:00:00:00*N*FP_1*FC_1*58*0010000000040001";
                  c.close();
                  database.close();
            }
        }
    }

    /**
     * Server switch 1: rewrites only the first character of the stored comment, for example "2abc"
     * becomes "1abc", then rereads the configuration. Needs all_comment non-empty, as
     * query_comment ensures.
     */
    public void cambiar_server1() {
        database=invwizard.getWritableDatabase();
        if( database!=null) {
            String[] pncp = {"S"};
            ContentValues values = new ContentValues();
            values.put("Coment", "1"+ all_comment.substring(1));
            database.update("Registro", values, "Account=?", pncp);
            database.close();
            // verificar_server runs before the fixed address below, so for this session that
            // address replaces whatever it read.
            verificar_server();
        }
        servidor = Metodos.servidor("203.0.113.10");
        servhtt = "http://";
    }

    /**
     * Same as cambiar_server1 but writes "2" as the first character of the comment and sets the
     * second fixed address.
     */
    public void cambiar_server2() {
        database=invwizard.getWritableDatabase();
        if( database!=null) {
            String[] pncp = {"S"};pncp = new String[]{"S"};
            database=invwizard.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Coment", "2"+ all_comment.substring(1));
            database.update("Registro", values, "Account=?", pncp);
            database.close();
            verificar_server();
        }
        servidor = Metodos.servidor("203.0.113.11");
        servhtt = "http://";
    }

    /**
     * Same as cambiar_server1 but writes "3" as the first character of the comment and sets the
     * third fixed address.
     */
    public void cambiar_server3() {
        database=invwizard.getWritableDatabase();
        if( database!=null) {
            String[] pncp = {"S"};pncp = new String[]{"S"};
            database=invwizard.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Coment", "3"+ all_comment.substring(1));
            database.update("Registro", values, "Account=?", pncp);
            database.close();
            verificar_server();
        }
        servidor = Metodos.servidor("203.0.113.12");
        servhtt = "http://";
    }

    /**
     * Runs on the background task. It calls the SOAP login operation and copies each returned
     * record into fields, the application object, preferences and the local tables. It then fixes
     * userNatilla from the user type.
     */
    private void queryuser() {
        // The namespace, endpoint and SOAP action are all built from servhtt and servidor, so they
        // follow the current server choice.
        String NAMESPACE=servhtt + servidor +"/";
        String URL=servhtt + servidor +"/service/ServicioRes.asmx";
        //Acción en el caso del servicio web
        String SOAP_ACTION = servhtt + servidor +"/Vefsgufsg096N2";
        //Creación del request
        SoapObject request = new SoapObject(NAMESPACE, "Vefsgufsg096N2");
        // Cleared so a failed or empty reply ends with an unknown user type and userNatilla "NO".
        actualTipoUser="";



        Log.i("Aaaahh",": "+versioApp);
        //Propiedades del request

        request.addProperty("camp1", emailreg);
        // The password sent is read again from the text field and stored back into passwordreg.
        request.addProperty("camp2", passwordreg=txt_passw.getText().toString());
        request.addProperty("camp3", versioApp);
        request.addProperty("camp4", macAddr);
        request.addProperty("camp5", "SERVICE_KEY_PLACEHOLDER");

        // Loads this email's stored comment before the call, because the loop below saves
        // all_comment to the application object and to the Company table.
        query_comment2();

        //Creación de objeto envelope
        SoapSerializationEnvelope soapEnv = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet sets the envelope up for an ASP.NET service.
        soapEnv.dotNet=true;
        soapEnv.setOutputSoapObject(request);
        //Creación del objeto transport enviando la URL del servicio
        HttpTransportSE transporte = new HttpTransportSE(URL);

        try {
            //Invocación del servicio web
            transporte.call(SOAP_ACTION, soapEnv);
            // The reply is expected to be a list of records; a different shape throws
            // ClassCastException, and the catch below turns that into a refused login.
            SoapObject so = (SoapObject) soapEnv.getResponse();

            Class1[] TList = new Class1[so.getPropertyCount()];
            for (int i = 0; i < TList.length; i++) {
                // Fields are read by position, so indexes 0 to 33 must match the service's field
                // order; a shorter record throws and ends up in the catch.
                SoapObject Ut = (SoapObject) so.getProperty(i);
                //Carga de los campos arreglados por número, según WSDL

                actualCompany = Ut.getProperty(0).toString();
                actualCompName = Ut.getProperty(1).toString();
                actualDiasV = Ut.getProperty(2).toString();
                actualComent = Ut.getProperty(3).toString();
                actualUserName = Ut.getProperty(4).toString();
                actualTipoUser = Ut.getProperty(6).toString();
                actualUltFecha = Ut.getProperty(7).toString();

                ((variable)this.getApplication()).setActualTipoUser(Ut.getProperty(6).toString());
                ((variable)this.getApplication()).setPermisos(Ut.getProperty(9).toString());
                ((variable)this.getApplication()).setActualDiasV(Ut.getProperty(2).toString());
                ((variable)this.getApplication()).setActualUltFecha(Ut.getProperty(7).toString());
                ((variable)this.getApplication()).setActualUserName(Ut.getProperty(4).toString());
                ((variable)this.getApplication()).setActualCompany(Ut.getProperty(0).toString());
                ((variable)this.getApplication()).setActualCompName(Ut.getProperty(1).toString());
                ((variable)this.getApplication()).setPorc1(Ut.getProperty(11).toString());
                ((variable)this.getApplication()).setPorc2(Ut.getProperty(12).toString());
                ((variable)this.getApplication()).setSinc(Ut.getProperty(25).toString());

                ((variable)this.getApplication()).setAdress_Tip(Ut.getProperty(10).toString());
                ((variable)this.getApplication()).setTip_inv(Ut.getProperty(26).toString());
                ((variable)this.getApplication()).setActivador(Ut.getProperty(27).toString());
                ((variable)this.getApplication()).setProdLoGl(Ut.getProperty(28).toString());
                ((variable)this.getApplication()).setTipoEmpresa(Ut.getProperty(23).toString());
                ((variable)this.getApplication()).setGastoconProv(Ut.getProperty(29).toString());
                ((variable)this.getApplication()).setBonoP(Ut.getProperty(32).toString());
                ((variable)this.getApplication()).setBonoA(Ut.getProperty(33).toString());

                ((variable)this.getApplication()).setEmailreg(emailreg);
                ((variable)this.getApplication()).setAll_comment(all_comment);

                // Property 29 is stored as GastoconProv and also gives actualizar: for "000Y" the
                // fourth character is "Y". It must have at least four characters.
                Log.i("Aaaah","0: "+Ut.getProperty(27).toString());
                // actualizar: 4.º carácter del campo 29; 30 = mensaje, 31 = vigencia
                actualizar = Ut.getProperty(29).toString().substring(3,4);
                permisos = Ut.getProperty(9).toString();
                adress_Tip = Ut.getProperty(10).toString();
                porc1 = Ut.getProperty(11).toString();
                porc2 = Ut.getProperty(12).toString();
                sg = Ut.getProperty(13).toString();

                msgActualizacion = Ut.getProperty(30).toString();
                vigencia = Ut.getProperty(31).toString();
                // sg "1" stores guia flag "N"; any other value stores "S".
                if ("1".equalsIgnoreCase(sg)) {
                    ((variable)this.getApplication()).setGuia("N");
                } else {
                    ((variable)this.getApplication()).setGuia("S");
                }

                sinc = Ut.getProperty(25).toString();
                // guia joins properties 13 to 24 in order and ends with "*"; property 23 is also
                // the company type kept in T_E.
                guia = Ut.getProperty(13).toString() + Ut.getProperty(14).toString() + Ut.getProperty(15).toString()
                         + Ut.getProperty(16).toString() + Ut.getProperty(17).toString() + Ut.getProperty(18).toString()
                         + Ut.getProperty(19).toString() + Ut.getProperty(20).toString() + Ut.getProperty(21).toString()
                         + Ut.getProperty(22).toString() + Ut.getProperty(23).toString() + Ut.getProperty(24).toString()+"*";

                Log.i("Aaaah","0- "+guia);
                T_E = Ut.getProperty(23).toString();

                final SharedPreferences preferencias=this.getApplicationContext().getSharedPreferences("Variables", this.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferencias.edit();
                editor.putString("emailreg", emailreg);
                editor.putString("passwordreg", passwordreg);
                editor.apply();
                // Makes sure the Variable row exists, then replaces the offline Company copy that
                // logOffline reads later.
                verificarVariables();
                saveOffline();
                // Example: "0" or "-3" gives "S" (blocked) and "30" gives "N"; a non-numeric value
                // throws and the catch rejects the login.
                if (Integer.parseInt(actualDiasV) > 0) {
                     bloqueado = "N";
                } else {
                    bloqueado = "S";
                }
            }

            // After the loop, help decides whether the company's Preferencias row must be created;
            // actualCompany is the last record's company.
            help = null;
            database = invwizard.getWritableDatabase();
            if( database!=null) {
                Cursor c4 = database.rawQuery("Select AYUDA From Preferencias Where Company =? ", new String[] {actualCompany} );
                if (c4.moveToFirst()) {
                    //Recorremos el cursor hasta que no haya más registros
                    do {
                        help = c4.getString(0).toString();
                    }
                    while(c4.moveToNext());
                }	c4.close(); database.close();
            }

            if (help == null) {
                database=invwizard.getWritableDatabase();
                if( database!=null) {
                ContentValues values = new ContentValues(); values.put("Company", actualCompany);
                values.put("AYUDA", "0"); values.put("titrepor", "");
                values.put("campo1", "00000000000000000000"); values.put("campo2", ""); values.put("campo3", "");
                values.put("campo4", ""); database.insert("Preferencias", null, values);
                database.close(); }
            }
            else {
                database=invwizard.getWritableDatabase();
                if( database!=null) {
                    String[] whereArgs = new String[] {actualCompany}; // variable para almacenar el valor del filtro
                    Cursor c4 = database.rawQuery("Select AYUDA From Preferencias Where Company =? ", whereArgs );

                    if (c4.moveToFirst()) {
                        //Recorremos el cursor hasta que no haya más registros
                        do {help = c4.getString(0).toString();
                        }
                        while(c4.moveToNext());
                        c4.close(); database.close();
                    }
                }
                database=invwizard.getWritableDatabase();
                if( database!=null) {
                    String[] whereArgs2 = new String[]{actualCompany};
                    ContentValues values = new ContentValues(); values.put("AYUDA", help);
                    database.update("Preferencias", values, "Company=?", whereArgs2);
                    database.close();
                }
            }
             // An existing Offline row keeps its offline flag and gets Fac_Perm "100" and the new
             // FechaSinc. A missing row is created with offline "0". Either way modo gets the
             // stored flag.
             database=invwizard.getWritableDatabase();
            if( database!=null) {
                String[] pncp = { actualCompany };  // variable para almacenar el valor del filtro
                Cursor c4 = database.rawQuery("Select offline From Offline Where Company =? ", pncp);
                if (c4.moveToFirst()) {
                    //Recorremos el cursor hasta que no haya más registros
                    do {
                        modo = c4.getString(0);
                        ContentValues values = new ContentValues();
                        values.put("Fac_Perm", "100");
                        values.put("FechaSinc", vigencia);
                        database.update("Offline", values, "Company=?", pncp);
                    }
                    while(c4.moveToNext());
                } else{

                    modo = "0";
                    ContentValues values = new ContentValues(); values.put("Company", actualCompany); values.put("Fac_Perm", "100");
                    values.put("FechaSinc", vigencia); values.put("offline", "0"); database.insert("Offline", null, values);
                }
                c4.close();  database.close();
            }
            ((variable)this.getApplication()).setModoOffline(modo);

            // Only user types A, J, N and V are accepted as known users.
            if (actualTipoUser.equals("A"))		{userNatilla = "SI";} else if (actualTipoUser.equals("J")) 	{userNatilla = "SI";}
            else if (actualTipoUser.equals("N"))	{userNatilla = "SI";} else if (actualTipoUser.equals("V"))	{userNatilla = "SI";}
            else {userNatilla = "NO";}

        } catch (Exception e) {
            // Any failure, whether network, parsing or database, counts as an unknown user, so
            // onPostExecute shows msg4.
            userNatilla = "NO";
            Log.i("Pailas", "log: " + e);
        }
    }

    /**
     * Creates an empty Variable row for actualCompany when none exists, with every Camp column set
     * to an empty string; an existing row is left as it is.
     */
    private void verificarVariables(){
        database=invwizard.getWritableDatabase();
        if( database!=null) {

               Cursor c4 = database.rawQuery("Select Company From Variable Where Company =? ", new String[]{actualCompany});
               if (!c4.moveToFirst()) {
                        ContentValues values2 = new ContentValues();
                        values2.put("Company", actualCompany);values2.put("Camp0F", "");
                        values2.put("Camp1F", ""); values2.put("Camp2F", ""); values2.put("Camp3F", "");values2.put("Camp4F", "");
                        values2.put("Camp5F", ""); values2.put("Camp6F", ""); values2.put("Camp7F", "");values2.put("Camp8F", "");
                        values2.put("Camp9F", ""); values2.put("Camp10F", ""); values2.put("Camp11F", "");values2.put("Camp12F", "");
                        values2.put("Camp13F", ""); values2.put("Camp14F", ""); values2.put("Camp15F", "");values2.put("Camp16F", "");
                        values2.put("Camp17F", ""); values2.put("Camp18F", "");
                        values2.put("Camp0P", ""); values2.put("Camp1P", ""); values2.put("Camp2P", ""); values2.put("Camp3P", "");values2.put("Camp4P", "");
                        values2.put("Camp5P", ""); values2.put("Camp6P", ""); values2.put("Camp7P", "");values2.put("Camp8P", "");
                        values2.put("Camp9P", ""); values2.put("Camp10P", ""); values2.put("Camp11P", "");values2.put("Camp12P", "");
                        values2.put("Camp13P", ""); values2.put("Camp14P", ""); values2.put("Camp15P", "");values2.put("Camp16P", "");
                        values2.put("Camp17P", ""); values2.put("Camp18P", "");
                        values2.put("Camp0C", "");values2.put("Camp1C", ""); values2.put("Camp2C", ""); values2.put("Camp3C", "");values2.put("Camp4C", "");
                        values2.put("Camp5C", ""); values2.put("Camp6C", ""); values2.put("Camp7C", "");values2.put("Camp8C", "");
                        values2.put("Camp9C", ""); values2.put("Camp10C", ""); values2.put("Camp11C", "");values2.put("Camp12C", "");
                        values2.put("Camp13C", ""); values2.put("Camp14C", ""); values2.put("Camp15C", "");values2.put("Camp16C", "");
                        values2.put("Camp17C", ""); values2.put("Camp18C", "");
                        values2.put("Camp0G", "");values2.put("Camp1G", ""); values2.put("Camp2G", ""); values2.put("Camp3G", "");values2.put("Camp4G", "");
                        values2.put("Camp5G", ""); values2.put("Camp6G", ""); values2.put("Camp7G", "");values2.put("Camp8G", "");
                        values2.put("Camp9G", ""); values2.put("Camp10G", ""); values2.put("Camp11G", "");values2.put("Camp12G", "");
                        values2.put("Camp13G", ""); values2.put("Camp14G", ""); values2.put("Camp15G", "");values2.put("Camp16G", "");
                        values2.put("Camp17G", ""); values2.put("Camp18G", "");
                        values2.put("Camp0", ""); values2.put("Camp1", ""); values2.put("Camp2", "");values2.put("Camp3", "");
                        values2.put("Camp4", ""); values2.put("Camp5", ""); values2.put("Camp6", "");values2.put("Camp7", "");
                        values2.put("Camp8", ""); values2.put("Camp9", ""); values2.put("Camp10", "");values2.put("Camp11", "");
                        values2.put("Camp12", "");
                        database.insert("Variable", null, values2);
               }
            c4.close();
            database.close();
        }
    }
    /**
     * Replaces the offline copy of the account: the row for this company and mail is deleted, then
     * a fresh one is inserted with trimmed server values plus the credentials and comment
     * logOffline needs.
     */
    private void saveOffline(){

        database=invwizard.getWritableDatabase();
        if( database!=null) {
            database.delete("Company", "Company=? and Mail=?", new String[]{actualCompany,emailreg});
            database.close();
        }

        database=invwizard.getWritableDatabase();
        if( database!=null) {
            ContentValues values = new ContentValues();
            values.put("Company", actualCompany.trim());
            values.put("ActualTipoUser", actualTipoUser.trim());
            values.put("Permisos", permisos.trim());
            values.put("ActualDiasV", actualDiasV.trim());
            values.put("ActualUltFecha", actualUltFecha.trim());
            values.put("ActualUserName", actualUserName.trim());
            values.put("ActualCompName", actualCompName.trim());
            values.put("PORC1", porc1.trim());
            values.put("PORC2", porc2.trim());
            values.put("Tip_inv", ((variable)this.getApplication()).getTip_inv().trim());
            values.put("Activador", ((variable)this.getApplication()).getActivador().trim());
            values.put("ProdLoGl", ((variable)this.getApplication()).getProdLoGl().trim());
            values.put("TipoEmpresa", ((variable)this.getApplication()).getTipoEmpresa().trim());
            values.put("Parametros", ((variable)this.getApplication()).getGastoconProv().trim());
            values.put("Mail", emailreg);
            values.put("Passw", passwordreg);
            values.put("Coment", all_comment);
            database.insert("Company", null, values);
            database.close();
        }
    }

    /**
     * Calls the Cr0007 operation with MAC and version, email and password, and keeps the text
     * reply in res. Any exception leaves res unchanged.
     */
    private void updateuser(){
        String NAMESPACE=servhtt + servidor +"/";
        String URL=servhtt + servidor +"/service/ServicioRes.asmx";
        //Acción en el caso del servicio web
        String SOAP_ACTION = servhtt + servidor +"/Cr0007";
        //Creación del request
        SoapObject request = new SoapObject(NAMESPACE, "Cr0007");

        //Propiedades del request

        request.addProperty("camp1", macAddr+"_"+versioApp);
        // As in queryuser, the password is taken from the text field at call time and saved back
        // to passwordreg.
        request.addProperty("camp2", emailreg);
        request.addProperty("camp3", passwordreg=txt_passw.getText().toString());
        request.addProperty("camp4", "SERVICE_KEY_PLACEHOLDER");

        SoapSerializationEnvelope soapEnv = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        //Creación de objeto envelope
        soapEnv.dotNet=true;
        soapEnv.setOutputSoapObject(request);
        //Creación del objeto transport enviando la URL del servicio
        HttpTransportSE transporte = new HttpTransportSE(URL);
        try {
            //Invocación del servicio web
            transporte.call(SOAP_ACTION, soapEnv);
            //Respuesta del servidor
            SoapPrimitive resultsRequestSOAP = (SoapPrimitive)  soapEnv.getResponse();
            res = resultsRequestSOAP.toString(); //Response
        }
        catch (Exception e)
        {
        }
    }


    /**
     * Saves the company and a rebuilt comment on the Registro row for emailreg. An empty
     * all_comment updates only the company.
     */
    public void act_user_local() {
        database=invwizard.getWritableDatabase();
        if(database!=null) {
            String[] pcpar = {emailreg};
            ContentValues values = new ContentValues();
            values.put("Company", actualCompany);

            if (!"".equalsIgnoreCase(all_comment)) {
                if ("000000".equalsIgnoreCase(sinc)) {
                    // Keeps character 0, forces "*" at position 1, keeps characters 2 to 34 (33
                    // characters, so the comment must be at least 35 long), then adds guia and
                    // "*0*" when sinc is "000000", otherwise "*1*".
                    values.put("Coment", all_comment.substring(0, 1) + "*" + all_comment.substring(2, 35) + guia + "*0*");
                } else {
                    values.put("Coment", all_comment.substring(0, 1) + "*" + all_comment.substring(2, 35) + guia + "*1*");
                }
            }
            database.update("Registro", values, "Mail=?", pcpar);
            database.close();
        }
    }

    /**
     * Adds the current login as the active account (Account "S") with a default prefix, guia and
     * "*1*"; limpiareses runs first so no other row stays active.
     */
    public void reguser() {
        database=invwizard.getWritableDatabase();
        if( database!=null) {
            ContentValues values = new ContentValues();
            values.put("Mail", emailreg);
            values.put("Passw", passwordreg);
            values.put("Company", actualCompany);
            values.put("Account", "S");
            values.put("Coment", "1*00:00:00:00:00:00*N*FP_1*FC_1*58*"+guia+"*1*");
            database.insert("Registro", null, values);
            database.close();
        }
    }

    /**
     * Removes every Registro row whose mail equals the current text in the email field, which may
     * differ from emailreg.
     */
    public void deleteuser() {
        database=invwizard.getWritableDatabase();
        if( database!=null) {
            String[] parg = {txt_email.getText().toString()}; database.delete("Registro", "Mail=? ", parg);
            database.close();
        }
    }

    /**
     * Splits the stored configuration on "¬", ignoring spaces around it. Index 4 is the comment, 5
     * the server and 6 the scheme prefix, so at least seven parts are needed.
     */
    public void verificar_server() {
        List<String> asv = Arrays.asList(Metodos.verificarServer(getApplicationContext()).split("\\s*¬\\s*"));

        servidor = asv.get(5); servhtt = asv.get(6); all_comment = asv.get(4);
    }

    /**
     * Prefills the form from the local active account. It sets registrado "SI" only when some row
     * has Account 'S' and a mail other than "N"; with several rows the last one wins.
     */
    public void checkreg() {
        String [] pncpar = {"N"};
        // Base de datos

        database=invwizard.getWritableDatabase();
        if( database!=null) {
            // Verificar si hay algún usuario registrado en el dispositivo
            Cursor c3 = database.rawQuery("Select Mail, Passw, Company, Coment From Registro Where Mail<>? and Account = 'S'", pncpar);

            if (c3.moveToFirst()) {
                //Recorremos el cursor hasta que no haya más registros
                do {
                    emailreg = c3.getString(0);
                    passwordreg = c3.getString(1);
                    all_comment = c3.getString(3);
                    txt_email.setText(emailreg);
                    txt_passw.setText(passwordreg);
                    registrado = "SI";
                }
                while (c3.moveToNext());
            }
            c3.close();
            database.close();
        }
    }

    /**
     * Binds the layout views to fields; it has to run before anything reads or writes them.
     */
    private void obtenerComponentes() {

        checkbox = (CheckBox) findViewById(R.id.checkbox);
        bt_2_1 = (Button) findViewById(R.id.bt_2_1);
        btn_getin = (Button) findViewById(R.id.bt_1);
        btn_send = (Button) findViewById(R.id.bt_2);
        btn_3 = (Button) findViewById(R.id.bt_3);
        txt_email = (EditText) findViewById(R.id.tb_1);
        txt_passw = (EditText) findViewById(R.id.tb_2);
        imagpub = (ImageView) findViewById(R.id.imgBut1);
        lay0 = (LinearLayout) findViewById(R.id.lay0);
        lay1 = (LinearLayout) findViewById(R.id.lay1);
        lay3 = (LinearLayout) findViewById(R.id.lay3);
        lay_showPass = (LinearLayout) findViewById(R.id.lay_showPass);
    }

    /**
     * Copies gcm to the application object; callers set gcm first.
     */
    private void ponerGCM() {
        ((variable)this.getApplication()).setGcm(gcm);
    }

    /**
     * Update dialog built on the picker layout. S shows the message in red with no continue
     * button, so the user can only cancel or download. N shows the message with a button that goes
     * on to the menu.
     */
    private void dialogoActualizacion() {
        String msgboxerror8="";
        if ("S".equalsIgnoreCase(actualizar)) {
            msgboxerror8 = option222;
        } else if ("N".equalsIgnoreCase(actualizar)) {
            msgboxerror8 = option223;
        }

        final Dialog dialog = new Dialog(this);
        dialog.setTitle("    "+msgboxerror8+"    ");
        dialog.setContentView(R.layout.picker);

        dialog.show();
        imgBut1 = (ImageView)dialog.findViewById(R.id.imgBut1);
        tview_1 = (TextView) dialog.findViewById(R.id.tview_1);
        tview_2 = (TextView) dialog.findViewById(R.id.tview_2);
        tview_3 = (TextView) dialog.findViewById(R.id.download);
        picker = (DatePicker)dialog.findViewById(R.id.picker);
        picker1 = (DatePicker)dialog.findViewById(R.id.picker1);
        tview_2.setVisibility(View.GONE);
        tview_3.setVisibility(View.VISIBLE);tview_3.setText(option226);
        picker.setVisibility(View.GONE); picker1.setVisibility(View.GONE);
        imgBut1.setVisibility(View.GONE);

        final Button boton1 = (Button) dialog.findViewById(R.id.bt_1);
        final Button boton2 = (Button) dialog.findViewById(R.id.bt_2);


        if ("S".equalsIgnoreCase(actualizar)) {
            tview_1.setText(msgActualizacion); tview_1.setTextColor(Color.parseColor("#FF0000")); boton1.setVisibility(View.GONE);
        } else if ("N".equalsIgnoreCase(actualizar)) {
            tview_1.setText(msgActualizacion); boton1.setVisibility(View.VISIBLE);
            boton1.setText(msgb196);
        }

        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue path for code N: the same steps as a Y or Z login, plus a "gcm" extra
                // of "N" instead of a call to ponerGCM.
                Toast.makeText(getApplicationContext(), optio26, Toast.LENGTH_LONG).show();
                act_user_local();
                Intent it = new Intent(MainActivity.this, MenuActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("actualTipoUser", actualTipoUser);
                bundle.putString("actualCompany",actualCompany);
                bundle.putString("actualCompName",actualCompName);
                bundle.putString("actualDiasV",actualDiasV);
                bundle.putString("actualUserName",actualUserName);
                bundle.putString("actualUltFecha",actualUltFecha);
                bundle.putString("permisos",permisos);
                bundle.putString("emailreg",emailreg);
                bundle.putString("adress_Tip",adress_Tip);
                bundle.putString("porc1",porc1);
                bundle.putString("porc2",porc2);
                bundle.putString("sinc",sinc);
                bundle.putString("first", FirstT);
                bundle.putString("gcm", "N");
                it.putExtras(bundle);
                startActivity(it);
            }
        });

        // The download text closes the dialog and opens the address kept in option225.
        tview_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Uri uri = Uri.parse(option225);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });

        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Options menu: delete the stored account, open Activity_list8, or clear the form.
        menu.add(Menu.NONE, MNU_OPC1, Menu.NONE, optio8).setIcon(R.drawable.colorscm);
        menu.add(Menu.NONE, MNU_OPC2, Menu.NONE, optio9).setIcon(R.drawable.colorscm);
        menu.add(Menu.NONE, MNU_OPC3, Menu.NONE, optio3).setIcon(R.drawable.ccleaner);
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Cases 1 and 3 only reset registrado and local data without changing the visible layout.
        // Case 2 also finishes this activity.
        switch (item.getItemId()) {
            case MNU_OPC1:
                deleteuser();
                registrado = "NO";
                return true;
            case MNU_OPC2:
                Intent it = new Intent(this, Activity_list8.class);
                Bundle bundle = new Bundle();
                bundle.putString("first", FirstT);
                it.putExtras(bundle);
                startActivity(it);
                finish();
                return true;
            case MNU_OPC3:
                registrado = "NO";
                txt_email.setText("");
                txt_passw.setText("");
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Exit confirmation shown for the back key. The first button goes to the home screen and
     * finishes this activity, the second just closes the box. It cannot be dismissed any other
     * way.
     */
    public void crearDialogConfirm() {
        final Dialog dialogC = new Dialog(this);
        dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogC.setCancelable(false);
        dialogC.setContentView(R.layout.dialog_save_fra);
        dialogC.show();
        TextView t1 = (TextView) dialogC.findViewById(R.id.tview_1);
        t1.setVisibility(View.GONE);
        TextView t2 = (TextView) dialogC.findViewById(R.id.tview_2);
        t2.setVisibility(View.GONE);

        TextView t3 = (TextView) dialogC.findViewById(R.id.tview_3);
        t3.setVisibility(View.VISIBLE);
        t3.setText(optio10);

        Button boton1 = (Button) dialogC.findViewById(R.id.bt_1);
        Button boton2 = (Button) dialogC.findViewById(R.id.bt_2);
        boton2.setVisibility(View.VISIBLE); boton1.setVisibility(View.VISIBLE);
        boton1.setText(optio7); boton2.setText(optio6);

        boton1.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View arg0) {
                dialogC.cancel();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                MainActivity.this.finish();
            }
        });

        boton2.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View arg0) {
                dialogC.cancel();
            }
        });
    }

    /**
     * Settings box from the action bar. Buttons 1 to 3 repeat the options menu, buttons 4 to 6
     * switch server, button 7 closes.
     */
    public void crearDialogSelect1() {
        final Dialog dialogC = new Dialog(this);
        dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogC.setCancelable(false);
        dialogC.setContentView(R.layout.dialog_save_fra);
        dialogC.show();
        TextView t1 = (TextView) dialogC.findViewById(R.id.tview_1);
        t1.setVisibility(View.GONE);
        TextView t2 = (TextView) dialogC.findViewById(R.id.tview_2);
        t2.setVisibility(View.GONE);

        TextView t3 = (TextView) dialogC.findViewById(R.id.tview_3);
        t3.setVisibility(View.VISIBLE);
        t3.setText(dialog1);

        Button boton1 = (Button) dialogC.findViewById(R.id.bt_1);
        Button boton2 = (Button) dialogC.findViewById(R.id.bt_2);
        Button boton3 = (Button) dialogC.findViewById(R.id.bt_3);
        Button boton4 = (Button) dialogC.findViewById(R.id.bt_4);
        Button boton5 = (Button) dialogC.findViewById(R.id.bt_5);
        Button boton6 = (Button) dialogC.findViewById(R.id.bt_6);
        Button boton7 = (Button) dialogC.findViewById(R.id.bt_7);
        boton1.setVisibility(View.VISIBLE); boton2.setVisibility(View.VISIBLE);
        boton3.setVisibility(View.VISIBLE); boton4.setVisibility(View.VISIBLE);
        boton5.setVisibility(View.VISIBLE); boton6.setVisibility(View.VISIBLE);
        boton7.setVisibility(View.VISIBLE);
        boton1.setText(optio8); boton2.setText(optio9); boton3.setText(optio3);
        boton4.setText(cambio_server1);
        boton5.setText(cambio_server2);
        boton6.setText(cambio_server3);
        boton7.setText(optio6);

        boton1.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View arg0) {
                dialogC.cancel();
                deleteuser();
                registrado = "NO"; //NO = no está registrado localmente
            }
        });

        boton2.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View arg0) {
                dialogC.cancel();
                Intent it = new Intent(MainActivity.this, Activity_list8.class);

                Bundle bundle = new Bundle();
                bundle.putString("first", FirstT);
                it.putExtras(bundle);

                startActivity(it);
                finish();
            }
        });

        boton3.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View arg0) {
                dialogC.cancel();

                registrado = "NO";
                txt_email.setText("");
                txt_passw.setText("");
            }
        });

        boton4.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View arg0) {
                dialogC.cancel();
                // query_comment must run first so all_comment holds the active account's comment
                // (or the default) before its first character is rewritten.
                query_comment();
                cambiar_server1();
            }
        });

        boton5.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View arg0) {
                dialogC.cancel();
                query_comment();
                cambiar_server2();
            }
        });

        boton6.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View arg0) {
                dialogC.cancel();
                query_comment();
                cambiar_server3();
            }
        });

        boton7.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View arg0) {
                dialogC.cancel();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back never closes the screen directly; it always asks through crearDialogConfirm first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            crearDialogConfirm();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Takes a View so it can serve as a click handler; it opens this app's store page in a
     * browser.
     */
    public void descarga(View v){
        //Abriendo el navegador de Internet en la page de GooglePlay
        Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=abs.android.absoft.com");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
   }

}
