/*
 * Android screen that loads one day's agenda for a user code from a SOAP service and lets the user
 * open AgendaAdd on a free slot. onStart binds the views, reads server settings with
 * verificar_server, wires the list click and then calls traerdatos, which fills the user code,
 * name and date from the application object and starts MiTareaAsincronaDialog if a code is stored.
 * The task runs queryAgenda off the UI thread, rebuilding empresasList and the comma-joined turnos
 * string, and onPostExecute rebinds the list. Choosing a date in Fecha runs the same query, and
 * limpiardatos clears the stored state.
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Agenda extends Activity {

    /**
     * Helper for the local "bdconjunto" database; onStart opens it and closes it at once, so
     * nothing else here uses database.
     */
    SqllocalConjunto invwizard;
    SQLiteDatabase database;

    TextView tview_1, tview_2;

    String servidor;
    String servhtt = "http://";
    /**
     * Zero-padded month, day and year strings built in Fecha from the picker.
     */
    String mont, day, year, hora;
    String year1, month1, day1, fecha1, fecha2;
    /**
     * Comma-joined first fields of rows whose second field is filled, rebuilt by queryAgenda and
     * handed to AgendaAdd through ponerTurno.
     */
    String turnos;
    int mes = 0, dia = 0, ano = 0;

    //textos para el menu segun el idioma
    String titulo1, option3, option6, option120, saveLabel, option34, option33, option113, pagweb;
    
    String all_comment;
    /**
     * Three characters cut from all_comment in verificar_server and sent as campS with every
     * agenda query.
     */
    String SWB;
    String ancho_imp;

    //componentes de la interfaz
    ImageView imgBut1;
    ListView lista;
    EditText Et_usuario, Et_cod, fecha;
    DatePicker picker, picker1;

    private ProgressDialog pDialog;
    private MiTareaAsincronaDialog tarea2;
    String queryN;
    /**
     * Progress percentage written by the background loop and read by onProgressUpdate; reconteo
     * publishes the field, not a passed value.
     */
    int contador23 = 0;
    String msgboxfinal;
    /**
     * "S" after a parsed response, "N" after any exception in queryAgenda; onPostExecute picks the
     * toast from it.
     */
    String respQuery;
    String evento;

    /**
     * Rows shown by the list; queryAgenda replaces the reference, so poneritems must build a new
     * adapter each time.
     */
    List<Class1> empresasList = new ArrayList<Class1>();

    //datos del usuario
    String emailreg, passwordreg, permisos, CompName, actualCompName, actualCompany, actualTipoUser, adress_Tip;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.agenda);

        Resources res = this.getResources();
        // Labels are loaded once here and reused by every dialog and toast in the screen.
        titulo1 = String.format(res.getString(R.string.lay237));
        pagweb = String.format(res.getString(R.string.descweb));
        option113 = String.format(res.getString(R.string.option113));
        option120 = String.format(res.getString(R.string.option120));
        option3   = String.format(res.getString(R.string.option3));
        option6   = String.format(res.getString(R.string.option6));
        option34   = String.format(res.getString(R.string.option34));
        option33   = String.format(res.getString(R.string.option33));
        saveLabel   = String.format(res.getString(R.string.lay239));

        // Pan the window instead of resizing it so the focused field stays visible above the
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Custom bar view from the layout: the home icon opens pagweb in a browser through
        // ACTION_VIEW and the single extra action opens dialogFra2.
        ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
        actionBar.setHomeAction(new ActionBar.Action() {

            @Override
            public void performAction(View view) {
                Uri uriUrl = Uri.parse(pagweb);
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);
            }

            @Override
            public int getDrawable() {
                return R.drawable.ic_launcher2;
            }
        });

        actionBar.addAction(new ActionBar.Action() {

            @Override
            public void performAction(View view) {
                dialogFra2();
            }

            @Override
            public int getDrawable() {
                return R.drawable.click_settings2;
            }
        });

        actionBar.setTitle("POS Mobile   "+titulo1);
    }

    protected void onStart() {
        super.onStart();
        // The writable handle is requested and closed straight away; no query in this class uses
        // it afterwards.
        invwizard = new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
        database = invwizard.getWritableDatabase();
        //cerramos la base de datos
        if (database != null) {
            database.close();
        }

        ///obtengo las referencias a los componentes
        obtenerComponentes();
        // verificar_server must run before any query, because queryAgenda builds its URL from
        // servidor and servhtt and sends SWB.
        verificar_server();
        setSelectItemListenerListView();
        // traerdatos comes after obtenerComponentes because it writes into the EditTexts, and
        // since onStart runs each time the screen becomes visible, a stored user code re-runs the
        // query on every return.
        traerdatos();
    }

    /**
     * Opens Activity_list5 with the "vendedores2" report key and finishes this screen, so anything
     * that must outlive it is kept in the application object that traerdatos reads.
     */
    public void buscar(View target) {
        Intent intent = new Intent(this, Activity_list5.class);
        Bundle bundle1 = new Bundle();
        bundle1.putString("actualCompany", actualCompany);
        bundle1.putString("actualTipoUser", actualTipoUser);
        bundle1.putString("titrepor", "vendedores2");
        bundle1.putString("textIni", "");
        bundle1.putString("emailreg", emailreg);
        bundle1.putString("permisos", permisos);
        intent.putExtras(bundle1);
        startActivity(intent);
        finish();
    }

    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the task and dismissing the progress dialog keeps the background query from
        // updating or leaking a dialog of a destroyed activity.
        if (tarea2 != null) {
            tarea2.cancel(true);
        }
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    private void traerdatos() {
        SharedPreferences preferencias = getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
        emailreg = preferencias.getString("emailreg", "");
        passwordreg = preferencias.getString("passwordreg", "");
        String aux = Metodos.datosCompany(getApplicationContext(), emailreg, passwordreg);
        // The company string is split on the '¬' sign with surrounding spaces trimmed, so "A ¬
        // B¬C" gives A, B, C; index 6 is read, so fewer than seven fields throws an index
        // exception.
        List<String> elephantList = Arrays.asList(aux.split("\\s*" + '\u00ac' + "\\s*"));
        actualCompany = elephantList.get(0);
        actualTipoUser = elephantList.get(1);
        permisos = elephantList.get(2);
        CompName = elephantList.get(6);
        actualCompName = elephantList.get(6);

        Bundle bundle = getIntent().getExtras();

        // The agenda fields live in the application object so they survive this activity being
        // finished by buscar or left for AgendaAdd.
        adress_Tip = ((variable) getApplication()).getAdress_Tip();
        if (!"".equalsIgnoreCase(((variable) getApplication()).getNomUserAgenda())) {
            Et_usuario.setText(((variable) getApplication()).getNomUserAgenda());
        }
        // An empty or null stored date falls back to today's date from hora_y_fecha; the empty
        // check comes first and is false for null, so the null check still decides.
        if (!"".equalsIgnoreCase(((variable) getApplication()).getFechaAgenda()) && ((variable) getApplication()).getFechaAgenda() != null) {
            fecha.setText(((variable) getApplication()).getFechaAgenda());
        } else {
            hora_y_fecha();
        }
        // Only a non-empty stored code triggers the automatic query; limpiardatos blanks it, which
        // stops the next onStart from querying.
        if (!"".equalsIgnoreCase(((variable) getApplication()).getCodUserAgenda()) && ((variable) getApplication()).getCodUserAgenda() != null) {
            Et_cod.setText(((variable) getApplication()).getCodUserAgenda());
            queryN = "query_Agenda";
            pDialog = new ProgressDialog(this);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setMessage(option34);
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setMax(100);

            tarea2 = new MiTareaAsincronaDialog();
            tarea2.execute();
        }
    }
    
    private void setSelectItemListenerListView(){
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // row1f holds the hour and row2f the event text that queryAgenda put into each
                // Class1.
                Class1 notiItem = (Class1) parent.getItemAtPosition(position);
                hora = "" + notiItem.getrow1f();
                evento = "" + notiItem.getrow2f();
                
                // "anyType{}" is the same marker queryAgenda treats as a free slot, so only free
                // rows open the booking dialog and taken rows ignore the click.
                if("anyType{}".equalsIgnoreCase(evento)){
                    dialogLista();
                }
                
            }
        });
    }
    /**
     * Reuses the dialog_save_fra layout, hiding both text views and keeping just the save and
     * cancel buttons.
     */
    private void dialogLista(){
        final Dialog dialog = new Dialog(this);
        dialog.setTitle(option120);
        dialog.setContentView(R.layout.dialog_save_fra);
        dialog.show();
        
        tview_1 = (TextView) dialog.findViewById(R.id.tview_1);
        tview_2 = (TextView) dialog.findViewById(R.id.tview_2);
        tview_1.setVisibility(View.GONE);
        tview_2.setVisibility(View.GONE);

        Button btn_aceptar  = (Button) dialog.findViewById(R.id.bt_3);
        Button btn_cancelar = (Button) dialog.findViewById(R.id.bt_4);
        btn_aceptar.setText(saveLabel);
        btn_cancelar.setText(option6);
        btn_aceptar.setVisibility(View.VISIBLE);
        btn_cancelar.setVisibility(View.VISIBLE);
        
        btn_aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                
                // The date shown in the field is stored in the application object before AgendaAdd
                // starts.
                fecha1 = fecha.getText().toString();
                fecha1.replace("-", "");
                Log.i("sizarras", "_" + fecha1);
                ponerFecha();
                
                Intent intent = new Intent(Agenda.this, AgendaAdd.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("hora", hora);
                bundle1.putString("fromform", "");
                // turnos is saved before startActivity so AgendaAdd can read the taken slots when
                // it opens.
                ponerTurno();
                intent.putExtras(bundle1);
                startActivity(intent);
            }
        });
        btn_cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
    }
    private void ponerTurno(){
        ((variable) getApplication()).setTurnosOcupados(turnos);
    }
    /**
     * Settings dialog from the bar action; option3 clears the screen through limpiardatos and
     * option6 only closes.
     */
    public void dialogFra2() {

        final Dialog dialog = new Dialog(this);
        dialog.setTitle(option120);
        dialog.setContentView(R.layout.dialog_save_fra);
        dialog.show();

        tview_1 = (TextView) dialog.findViewById(R.id.tview_1);
        tview_2 = (TextView) dialog.findViewById(R.id.tview_2);
        //ocultamos los textview
        tview_1.setVisibility(View.GONE);
        tview_2.setVisibility(View.GONE);

        Button btn_1 = (Button) dialog.findViewById(R.id.bt_1);
        Button btn_2 = (Button) dialog.findViewById(R.id.bt_2);
        Button btn_3 = (Button) dialog.findViewById(R.id.bt_3);
        Button btn_4 = (Button) dialog.findViewById(R.id.bt_4);
        btn_3.setText(option3);
        btn_4.setText(option6);
        btn_3.setVisibility(View.VISIBLE);
        btn_4.setVisibility(View.VISIBLE);

        btn_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                limpiardatos();
            }
        });
        btn_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
    }
    /**
     * Resets the stored code, name and date, shows an empty adapter and sets the date field back
     * to today, so the next onStart does not query again.
     */
    private void limpiardatos(){
        ((variable) getApplication()).setCodUserAgenda("");
        ((variable) getApplication()).setNomUserAgenda("");
        ((variable) getApplication()).setFechaAgenda("");
        Et_usuario.setText("");
        Et_cod.setText("");
        ArrayList<Class1> coutries = new ArrayList<Class1>();
        Adaptador_agenda  lista1 = new Adaptador_agenda(this, coutries);
        lista.setAdapter(lista1);
        hora_y_fecha();
    }

    //verificar datos del servidor
    public void verificar_server() {
        String aux1 = Metodos.verificarServer(getApplicationContext());
        List<String> elephantList = Arrays.asList(aux1.split("\\s*" + '\u00ac' + "\\s*"));
        servidor = elephantList.get(5);
        servhtt = elephantList.get(6);
        
        all_comment = elephantList.get(4);
        // Characters 48 to 50 and 32 to 33 are cut out by position, so all_comment must be at
        // least 51 characters or substring throws.
        SWB = all_comment.substring(48,51);
        ancho_imp = all_comment.substring(32,34);
    }

    //funcion para asignar un calendario y poder seleccionar la fecha con el calendario
    public void Fecha(View arg0) {

        final Dialog dialog = new Dialog(this);
        dialog.setTitle(option113);
        dialog.setContentView(R.layout.picker);
        dialog.show();
        tview_1 = (TextView) dialog.findViewById(R.id.tview_1);
        tview_2 = (TextView) dialog.findViewById(R.id.tview_2);

        picker = (DatePicker) dialog.findViewById(R.id.picker);
        picker1 = (DatePicker) dialog.findViewById(R.id.picker1);

        imgBut1 = (ImageView) dialog.findViewById(R.id.imgBut1);
        imgBut1.setVisibility(View.GONE);
        //ocultamos los textview
        tview_1.setVisibility(View.GONE);
        tview_2.setVisibility(View.GONE);
        picker1.setVisibility(View.GONE);
        float valx = Float.parseFloat("0.8");
        float valy = Float.parseFloat("0.8");
        picker.setScaleX(valx);
        picker.setScaleY(valy);

        Button btn_1 = (Button) dialog.findViewById(R.id.bt_1);
        Button btn_2 = (Button) dialog.findViewById(R.id.bt_2);

        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                // getMonth is zero-based, hence the +1; picking month index 2 and day 7 gives mont
                // "03" and day "07", so fecha1 is year-03-07 and fecha2 is year0307.
                mes = picker.getMonth() + 1;
                dia = picker.getDayOfMonth();
                ano = picker.getYear();
                mont = "" + mes;
                day = "" + dia;
                year = "" + ano;
                if (mes < 10) {
                    mont = "0" + mont;
                }
                if (dia < 10) {
                    day = "0" + day;
                }
                fecha2 = year + mont + day;
                fecha1 = year + "-" + mont + "-" + day;
                // The date is stored in the application object before the field is updated, so a
                // later onStart shows the same day.
                ponerFecha();
                fecha.setText(fecha1);

                // The query starts when either field is filled, but queryAgenda sends only Et_cod
                // and the date.
                if (!"".equalsIgnoreCase(Et_cod.getText().toString()) || !"".equalsIgnoreCase(Et_usuario.getText().toString())) {
                    queryN = "query_Agenda";
                    pDialog = new ProgressDialog(Agenda.this);
                    pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    pDialog.setMessage(option34);
                    pDialog.setCancelable(false);
                    pDialog.setCanceledOnTouchOutside(false);
                    pDialog.setMax(100);

                    tarea2 = new MiTareaAsincronaDialog();
                    tarea2.execute();
                }

            }
        });
        btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
    }

    private void ponerFecha(){
        ((variable) getApplication()).setFechaAgenda(fecha1);
    }
    
    ////TRAE LA HORA Y FECHA DEL SISTEMA
    private void hora_y_fecha() {

        // Builds the same year-MM-dd text as Fecha, so the server always gets one date format
        // whichever way the field was filled.
        Calendar c = Calendar.getInstance();
        year1 = Integer.toString(c.get(Calendar.YEAR));

        month1 = Integer.toString(c.get(Calendar.MONTH) + 1);
        day1 = Integer.toString(c.get(Calendar.DAY_OF_MONTH));

        // Month and day are zero-padded; month index 0 becomes "01" and day 5 becomes "05".
        if ((c.get(Calendar.MONTH) + 1) < 10) {
            month1 = "0" + Integer.toString(c.get(Calendar.MONTH) + 1);
        } else {
            month1 = Integer.toString(c.get(Calendar.MONTH) + 1);
        }
        if (c.get(Calendar.DAY_OF_MONTH) < 10) {
            day1 = "0" + Integer.toString(c.get(Calendar.DAY_OF_MONTH));
        } else {
            day1 = Integer.toString(c.get(Calendar.DAY_OF_MONTH));
        }
        
        fecha.setText(year1 + "-" + month1 + "-" + day1);
    }

    private void obtenerComponentes() {
        lista = (ListView) findViewById(R.id.lst_1);

        Et_usuario = (EditText) findViewById(R.id.Et_usuario);

        Et_cod = (EditText) findViewById(R.id.Et_cod);

        fecha = (EditText) findViewById(R.id.fecha);
    }

    /**
     * Binds whatever list queryAgenda left, the previous rows when the call failed.
     */
    private void poneritems() {
       
        Adaptador_agenda listt = new Adaptador_agenda(Agenda.this,empresasList);
        lista.setAdapter(listt);
    }


    //CONSULTAS AL SERVIDOR EN HILOS APARTE PARA PODER PINTAR EN LA UI
    private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> {

        /**
         * publishProgress hands control to onProgressUpdate on the UI thread, which reads
         * contador23 directly.
         */
        public void reconteo() {
            publishProgress(contador23);
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {

            reconteo();
            // queryN is always "query_Agenda" in the shown code; any other value would make the
            // task return true without calling the service.
            if (queryN.equals("query_Agenda")) {
                queryAgenda();
            }

            return true;
        }

        private void queryAgenda() {
            // Namespace, endpoint and SOAP action are all built from servhtt plus servidor, so
            // both must be set by verificar_server first; the action is the namespace followed by
            // the method name.
            String NAMESPACE = servhtt + servidor + "/";

            String URL = servhtt + servidor + "/service/ServicioRes.asmx";

            String METHOD_NAME = "Cr0176";

            String SOAP_ACTION = servhtt + servidor + "/" + METHOD_NAME;

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            request.addProperty("camp1", actualCompany);
            request.addProperty("camp2", Et_cod.getText().toString());
            request.addProperty("camp3", fecha.getText().toString());
            request.addProperty("camp4", "YOUR_SERVICE_KEY");
            request.addProperty("campS", SWB);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet makes ksoap2 write the request the way an ASP.NET .asmx service expects.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE transport = new HttpTransportSE(URL);
            try {
                transport.call(SOAP_ACTION, envelope);
                // Each property of the response is a row object whose property 0 is the hour and
                // property 1 the event; a response that is not a SoapObject throws and lands in
                // the catch as "N".
                SoapObject resSoap = (SoapObject) envelope.getResponse();
                int pr = resSoap.getPropertyCount();
                Class1[] Productos = new Class1[pr];
                // Set before the loop so onProgressUpdate and the success toast show option34.
                msgboxfinal = option34;
                // Replaced only after the call has returned a response. On any failure the previous
                // rows stay in empresasList and turnos, and onPostExecute shows them again.
                empresasList = new ArrayList<Class1>();
                turnos = "";
                for (int i = 0; i < pr; i++) {
                    // Progress starts at 10 and rises by 100/pr per row; with pr = 4 it shows 10,
                    // 35, 60 and 85, so it never reaches 100 before the dialog closes.
                    contador23 = (i * 100 / pr) + 10;
                    reconteo();
                    SoapObject ic = (SoapObject) resSoap.getProperty(i);            
                    
                    DecimalFormatSymbols simbolos1 = new DecimalFormatSymbols();
                    simbolos1.setDecimalSeparator('.');
                    simbolos1.setGroupingSeparator(',');
                    DecimalFormat formateador1 = new DecimalFormat("##,##0.##", simbolos1);
                    formateador1.setGroupingSize(3);
                    
                    
                    // A second field that is not "anyType{}" means the slot is taken, so its hour
                    // joins turnos; with taken rows h1 and h3 and a free h2, turnos becomes
                    // ",h1,h3" with a leading comma.
                    if(!"anyType{}".equalsIgnoreCase(ic.getProperty(1).toString())){
                        
                        turnos = turnos+","+ic.getProperty(0).toString();
                    }
                    // Every row is listed, free or taken, with the two extra Class1 fields left
                    // empty.
                    empresasList.add(new Class1(ic.getProperty(0).toString(), ic.getProperty(1).toString(), "", ""));
                                        
                }

                respQuery = "S";
            } catch (Exception e) {

                Log.i("dev", "error " + e);
                respQuery = "N";
            }

        }

        /**
         * Runs on the UI thread, so the dialog can be changed here; it repeats the non-cancelable
         * settings on every update.
         */
        protected void onProgressUpdate(Integer... values) {
            pDialog.setProgress(contador23);
            pDialog.setMessage(msgboxfinal);
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        protected void onPreExecute() {
            // Cancelling the dialog cancels the task, but since the dialog is non-cancelable, back
            // presses and outside touches never trigger it.
            pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    MiTareaAsincronaDialog.this.cancel(true);
                }
            });
            pDialog.setProgress(0);
            pDialog.show();
        }

        protected void onPostExecute(Boolean result) {
            // doInBackground always returns true, so this branch runs whenever the task was not
            // cancelled; a cancelled task gets no onPostExecute.
            if (result) {

                // The dialog is dismissed before the rows are rebound, and the toast then reports
                // option33 on failure or msgboxfinal on success.
                pDialog.dismiss();
                poneritems();

                if ("N".equalsIgnoreCase(respQuery)) {
                    Toast.makeText(getApplicationContext(), option33, Toast.LENGTH_LONG).show();
                } else if ("S".equalsIgnoreCase(respQuery)) {
                    Toast.makeText(getApplicationContext(), msgboxfinal, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    
}
