/*
 * Edits the company's numbered document types: rows of the local SQLite table Consecutivos, keyed
 * by Company and T_C, kept in step with a SOAP service reached through ksoap2. onStart loads
 * session data from shared preferences and the server address, then runs the background task with
 * query_No set to "queryTC" to fill the list from the server. Tapping a row copies its columns
 * into fields and offers to load it into the form or delete it. Saving validates the form, writes
 * the local row and logo PNGs, then runs the task with "facturar1"; deleting runs it with
 * "facturar2". Every request goes through MiTareaAsincronaDialog, which picks its call from
 * query_No and reports through respQuery, so query_No must be set and pDialog rebuilt before each
 * new task is started.
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Screen state lives in instance fields shared by the click handlers and the background task. The
 * UI thread sets query_No and the form, the task reads them and writes respQuery, productosList,
 * tipo_c, sel and LogoServer, and onPostExecute acts on those results on the UI thread.
 */
public class Configuracion extends ComponentActivity {
    /**
     * Most of these strings are localized texts loaded once in onCreate. tc through Neif hold the
     * last tapped list row until crearDialogSelect2 copies them into the form. actualCompany,
     * emailreg and the server fields come from traerdatos and verificar_server.
     */
    String actualTipoUser,actualCompany,actualCompName,fromform,passwordreg,opti74,msgb136,tc,desde, hasta,reso,
            copias,msg17,vigencia,defaul,texto1,texto2,texto3,titulo,Neif,emailreg,permisos,msg18,turismo,ventamin,almacecel,
            msg29,msg30,msg31,msg32,msg33,msg34,msg35,msg36,dialSel,msg49,msgb63,impuesto,lay89,optio33,msgb119,msgb265,
            almacen,restaurante,peluqueria,msg51,camp1,T_C,tipoInv,tipoEmpresa,res,option5,exist,lay130,lay152,lay164,
            msgb146,msgb147,option3,save_apor,descrip_prod,VideoNo,activador,sel,servidor,option159,
            produccion,year,day,mont,code_product,METHOD_NAME,SOAP_ACTION,fecha1,LogoServer,precioList,option10,deff,deff2,msg50,
            msgb149,msgb150,msgb151,msgb152,msgb153,msgb154,msgb155,msgb156,msgb157,msgb158,msgb159,msgb161,msgb162,msgb163,
            query,query_No,tipo_c,dialog2,txt39,txt40,txt41,respQuery,msgboxfinal,all_comment,pagweb,precioList2,option7,optio6;
    private int REQUEST_CODE = 1;
    /**
     * mes, dia and ano hold the date picked in fechaVig. CodigoRequest tells the photo picker
     * callback which view gets the image: 1 for logoFra, 2 for logoFra1.
     */
    int mes,dia,ano,CodigoRequest;
    /**
     * Progress percentage written by the background methods and read by onProgressUpdate after
     * each reconteo call.
     */
    int  contador23 = 0;
    ImageView logoFra,logoFra1,imgBut1;
    private Button btn_save;
    Spinner spinner1;
    ListView lst_1;
    TextView tview_1,tview_2,tview_consec;
    DatePicker picker,picker1;
    Uri  uri;
    private ProgressDialog pDialog;
    /**
     * Id of the only options menu item, which clears the form.
     */
    private static final int MNU_OPC1 = Menu.FIRST;
    private static final int MNU_OPC2 = Menu.FIRST+1;
    EditText et1,et2,et3,et4,et5,et6,et7,et8,et9,et10,et11,et12;
    File pdfFolder,pdfFolder2;
    /**
     * Helper for the "bdconjunto" database, built in onStart. Each database method reopens a
     * writable handle into the database field and closes it when done.
     */
    SqllocalConjunto invwizard;
    SQLiteDatabase database;
    /**
     * Rows shown in lst_1. queryFormato replaces this with a new list on each fetch, and
     * poneritems binds it.
     */
    List<Class1> productosList = new ArrayList<Class1>();
    /**
     * Chooses the Back-exit target in crearDialogSelect5: "S" goes to Guia_inicio, anything else
     * to Activity_submenu_1. It starts as "N".
     */
    String guide="N";
    /**
     * URL scheme prefix. verificar_server replaces it with token 6 of the server string before any
     * request is built.
     */
    String servhtt = "http://";
    /**
     * An AsyncTask instance can run only once, so every request creates a new
     * MiTareaAsincronaDialog into this field.
     */
    private MiTareaAsincronaDialog tarea2;
    /**
     * SWB and guia are fixed slices of the registration comment, cut in verificar_server. SWB goes
     * out as campS on the ServicioRes calls.
     */
    String SWB,guia,titulo1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parametros);

        // String.format with no arguments still parses format specifiers, so a "%%" in a resource
        // comes out as "%". pagweb is taken without formatting.
        Resources res = getResources();
        titulo1 = String.format(res.getString(R.string.msgb141));
        pagweb = res.getString(R.string.descweb);
        optio6 = String.format(res.getString(R.string.option6));
        msg17 = String.format(res.getString(R.string.save));
        msg18 = String.format(res.getString(R.string.msgb18));
        msg29 = String.format(res.getString(R.string.lay29));
        msg30 = String.format(res.getString(R.string.lay30));
        msg31 = String.format(res.getString(R.string.lay31));
        msg32 = String.format(res.getString(R.string.lay32));
        msg33 = String.format(res.getString(R.string.lay33));
        msg34 = String.format(res.getString(R.string.lay34));
        msg35 = String.format(res.getString(R.string.lay35));
        msg36 = String.format(res.getString(R.string.lay36));
        msg49 = String.format(res.getString(R.string.lay49));
        msg50 = String.format(res.getString(R.string.msgb160));
        msg51 = String.format(res.getString(R.string.lay51));
        msgb63 = String.format(res.getString(R.string.msgb63));
        opti74 = String.format(res.getString(R.string.option74));
        lay89 = String.format(res.getString(R.string.lay89));
        optio33 = String.format(res.getString(R.string.option33));
        save_apor = String.format(res.getString(R.string.save));
        dialSel = String.format(res.getString(R.string.dialog1));
        VideoNo = String.format(res.getString(R.string.videoprod));
        lay130 = String.format(res.getString(R.string.lay130));
        lay152 = String.format(res.getString(R.string.lay152));
        lay164 = String.format(res.getString(R.string.lay164));
        msgb146 = String.format(res.getString(R.string.msgb146));
        msgb147 = String.format(res.getString(R.string.msgb147));
        option3 = String.format(res.getString(R.string.option3));
        msgb136 = String.format(res.getString(R.string.msgb136));
        almacen = String.format(res.getString(R.string.almacen));
        restaurante = String.format(res.getString(R.string.restaurante));
        peluqueria = String.format(res.getString(R.string.peluqueria));
        almacecel = String.format(res.getString(R.string.alm_cel));
        produccion = String.format(res.getString(R.string.produccion));
        ventamin = String.format(res.getString(R.string.Ventaminutos));
        turismo = String.format(res.getString(R.string.Turismo));
        msgb149 = String.format(res.getString(R.string.msgb149));
        msgb150 = String.format(res.getString(R.string.msgb150));
        msgb151 = String.format(res.getString(R.string.msgb151));
        msgb152 = String.format(res.getString(R.string.msgb152));
        msgb153 = String.format(res.getString(R.string.msgb153));
        msgb154 = String.format(res.getString(R.string.msgb154));
        msgb155 = String.format(res.getString(R.string.msgb155));
        msgb156 = String.format(res.getString(R.string.msgb156));
        msgb157 = String.format(res.getString(R.string.msgb157));
        option7 = String.format(res.getString(R.string.option7));
        msgb158 = String.format(res.getString(R.string.msgb158));
        msgb159 = String.format(res.getString(R.string.msgb159));
        option5 = String.format(res.getString(R.string.option5));
        dialog2 = String.format(res.getString(R.string.dialog2));
        msgb161 = String.format(res.getString(R.string.msgb161));
        msgb162 = String.format(res.getString(R.string.msgb162));
        msgb163 = String.format(res.getString(R.string.msgb163));
        option159 = String.format(res.getString(R.string.option159));
        option10 = String.format(res.getString(R.string.option10));
        msgb119 = String.format(res.getString(R.string.msgb119));
        msgb265 = String.format(res.getString(R.string.msgb265));
        txt39 = String.format(res.getString(R.string.txt39));
        txt40 = String.format(res.getString(R.string.txt40));
        txt41 = String.format(res.getString(R.string.txt41));

        // Pan rather than resize the window when the keyboard opens, so the focused field of the
        // long form stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // ActionBar view from this package. The home action opens pagweb in a browser through
        // ACTION_VIEW, and the added action opens the menu dialog built by crearDialogMenu.
        final ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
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
        actionBar.addAction(new ActionBar.Action() {
            @Override
            public void performAction(View view) {
                crearDialogMenu();
            }

            @Override
            public int getDrawable() {
                return R.drawable.click_settings2;
            }
        });
        actionBar.setTitle("POS Mobile" + "   "+titulo1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The work is done in onStart, so the list is fetched again each time the screen returns
        // to the foreground. The writable handle is opened and closed straight away; later methods
        // reopen it when they need it.
        invwizard = new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
        database = invwizard.getWritableDatabase();
        if (database != null) {
            database.close();
        }
        // Order matters: traerdatos sets actualCompany, and verificar_server sets servhtt,
        // servidor and SWB, all of which queryFormato reads when the task below runs.
        obtenerComponentes();
        traerdatos();
        verificar_server();

        // query_No selects queryFormato in doInBackground and the list branch in onPostExecute.
        // pDialog must exist before execute because onPreExecute shows it.
        query_No="queryTC";
        pDialog = new ProgressDialog(this);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage("Processing...");
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setMax(100);
        tarea2 = new MiTareaAsincronaDialog();
        tarea2.execute();
        // The click listener needs lst_1, which obtenerComponentes bound above.
        setSelectItemListenerListView();


        // The spinner's labels come from R.array.Defaul. grabar reads the selected text as deff,
        // and the save methods test it against "N", "S" and "Y".
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.Defaul, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(adapter);

    }

    /**
     * Reads this company's local rows marked sel "1" and stores their T_C in the application
     * object. With several such rows the last one read wins; with none, sel becomes "_".
     */
    private void queryTF(){
        String args[]={actualCompany,"1"};
        database = invwizard.getWritableDatabase();
        if (database != null) {
            Cursor mCursor = database.rawQuery("Select IVA,T_C From Consecutivos Where Company =? AND sel=?", args);
            if (mCursor.moveToFirst()) {
                do {

                    ((variable) (this.getApplication())).setT_C(mCursor.getString(1));
                    sel=((variable) (this.getApplication())).getT_C();
                    Log.i("loooxx","_"+sel);

                    tipo_c = mCursor.getString(1);

                } while (mCursor.moveToNext());


                mCursor.close();
                database.close();
            }else{
                sel="_";
            }
        }
    }

    /**
     * Sets the target before launching the image-only photo picker, because the result callback
     * reads CodigoRequest to decide where the picture goes. seleccionar1 does the same for the
     * second logo.
     */
    public void seleccionar(View v){
        CodigoRequest = 1;
        pickMedia.launch(new PickVisualMediaRequest.Builder() .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }
    public void seleccionar1(View v){
        CodigoRequest = 2;
        pickMedia.launch(new PickVisualMediaRequest.Builder() .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    /**
     * Registered as a field initializer, which runs before the activity starts, as
     * registerForActivityResult requires. A null uri means the picker was closed without a choice,
     * and both logos stay unchanged.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri ->{
        if (uri != null) {
            if (CodigoRequest==1) {
                logoFra.setImageURI(uri);
            }else if (CodigoRequest==2) {
                logoFra1.setImageURI(uri);
            }
        }
    });

    /**
     * The list click only stores the row and asks what to do; loading or deleting happens in the
     * dialogs it opens.
     */
    private void setSelectItemListenerListView() {
        lst_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's columns are copied into fields only. The form stays untouched until
                // the user picks the load option in crearDialogSelect2.
                Class1 ofdselected = (Class1)parent.getItemAtPosition(position);
                tc=""+ofdselected.getrow1f();
                desde = ""+ofdselected.getrow2f();
                hasta =""+ofdselected.getrow3f();
                reso =""+ofdselected.getrow4f();
                copias =""+ofdselected.getrow5f();
                impuesto =""+ofdselected.getrow6f();
                // getrow8f holds the date as queryFormato formatted it, YYYY/MM/DD. Taking
                // characters 0-3, 5-6 and 8-9 drops the slashes and gives the 8-digit YYYYMMDD
                // form used in et11. A shorter value throws StringIndexOutOfBoundsException.
                vigencia=ofdselected.getrow8f().substring(0,4)+ofdselected.getrow8f().substring(5,7)+ofdselected.getrow8f().substring(8,10);
                defaul =""+ofdselected.getrow7f();
                texto1 =""+ofdselected.getrow9f();
                texto2 =""+ofdselected.getrow10f();
                texto3 =""+ofdselected.getrow11f();
                titulo =""+ofdselected.getrow14f();
                Neif =""+ofdselected.getrow15f();
                // msgb146 is the label queryFormato gives rows flagged "1". Tapping the default
                // row therefore makes tipo_c equal to its type, which grabar and
                // crearDialogSelect4 then check against.
                if(defaul.equalsIgnoreCase(msgb146)){
                    tipo_c=tc;
                }
                crearDialogSelect2();

            }
        });
    }

    /**
     * Splits the server string from Metodos on "¬" with any surrounding whitespace. It needs at
     * least seven tokens, and token 4 needs at least 51 characters: SWB is characters 48 to 50,
     * and guia is characters 35 to 50, 16 in all, which act_reg relies on.
     */
    public void verificar_server(){
        List<String> tokens = Arrays.asList(Metodos.verificarServer(this.getApplicationContext()).split("\\s*¬\\s*"));
        servidor = tokens.get(5);
        servhtt = tokens.get(6);
        all_comment=tokens.get(4);
        SWB=all_comment.substring(48,51);
        guia=all_comment.substring(35,51);
    }

    @Override
    public void onStop() {
        super.onStop();
    }





    /**
     * Reads the saved login from the "Variables" preferences, with empty strings when missing, and
     * splits the company record from Metodos.datosCompany on "¬". At least 13 tokens are needed,
     * since index 12 is read.
     */
    private void traerdatos(){
        SharedPreferences preferences = this.getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
        emailreg = preferences.getString("emailreg","");
        passwordreg= preferences.getString("passwordreg","");
        List<String> tokens = Arrays.asList(Metodos.datosCompany(this.getApplicationContext(),emailreg,passwordreg).split("\\s*¬\\s*"));
        tipoInv = tokens.get(9);
        activador = tokens.get(10);
        actualCompany = tokens.get(0);
        actualTipoUser = tokens.get(1);
        permisos = tokens.get(2);
        actualCompName = tokens.get(6);
        tipoEmpresa = tokens.get(12);

        // From Android 11 on, the app-specific external folder is used, which needs no storage
        // permission; older versions use the public POS_Mobile_Documents folder. Logo PNGs live in
        // its Logo subfolder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            pdfFolder=this.getApplicationContext().getExternalFilesDir("");
        } else {
            pdfFolder = new File(String.valueOf(Environment.getExternalStoragePublicDirectory("/POS_Mobile_Documents")));
        }
        getIntent().getExtras();
            // Default type left in the application object by ponerTC or queryTF on an earlier run.
            T_C = ((variable) (this.getApplication())).getT_C();


    }


    /**
     * Shows one date picker scaled to 80 percent, with the second picker, its labels and the extra
     * button hidden. Accepting writes the chosen date to et11.
     */
    public void fechaVig(View v) {
        final Dialog d = new Dialog(Configuracion.this);
        d.setTitle(msgb136);
        d.setContentView(R.layout.picker);
        d.show();
        tview_1= d.findViewById(R.id.tview_1);
        tview_2= d.findViewById(R.id.tview_2);
        picker = (DatePicker) d.findViewById(R.id.picker);
        picker1 = (DatePicker) d.findViewById(R.id.picker1);
        imgBut1= (ImageView) d.findViewById(R.id.imgBut1);
        imgBut1.setVisibility(View.GONE);
        tview_2.setVisibility(View.GONE);
        tview_1.setVisibility(View.GONE);
        picker1.setVisibility(View.GONE);
        float a = Float.parseFloat("0.8");
        float b = Float.parseFloat("0.8");
        picker.setScaleX(a);
        picker.setScaleY(b);
        Button button_dialog1 = (Button) d.findViewById(R.id.bt_1);
        Button button_dialog2 = (Button) d.findViewById(R.id.bt_2);
        button_dialog1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.cancel();
                // DatePicker months are zero-based, hence the +1. Month and day are zero-padded so
                // et11 always gets YYYYMMDD; for example, month index 2 and day 7 become "03" and
                // "07".
                mes = picker.getMonth()+1;
                dia = picker.getDayOfMonth();
                ano = picker.getYear();
                mont=""+mes;
                day=""+dia;
                year=""+ano;
                if (mes<10){
                    mont="0"+mont;
                }
                if (dia<10){
                    day="0"+day;
                }
                fecha1=year+mont+day;
                et11.setText(fecha1);
            }
        });

        button_dialog2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.cancel();

            }
        });
    }

    /**
     * Sets sel to "0" on every row of this company whose T_C differs from et2, so after a save
     * with default "S" or "Y" only the saved row keeps sel "1". savepto calls it on the background
     * thread, after crearDialogSelect1 has written the local row.
     */
    private void updateTC(){
        database = invwizard.getWritableDatabase();
        if (database != null) {
            String elargs[] = {et2.getText().toString(),actualCompany};
            ContentValues registro = new ContentValues();
            registro.put("sel","0");
            Log.i("aqui","qui1_"+sel);
            database.update("Consecutivos", registro, "T_C<>? and Company =?", elargs);

            database.close();
        }
    }

    /**
     * Validates the form before the save confirmation. No data is written here.
     */
    public void grabar(View v){
        // The spinner's selected view is cast to TextView, which the simple_spinner_item layout
        // set in onStart provides.
        deff= ((TextView) spinner1.getSelectedView()).getText().toString();
        Log.i("taran","0- "+deff);
        Log.i("taran","1- "+tipo_c);
        // The type that is currently the default, tipo_c, cannot be saved with default "N". After
        // that come the required fields in a fixed order, and the first empty one shows its
        // message. et5, et6 and et7 are optional and not checked.
        if("N".equalsIgnoreCase(deff) && tipo_c.equalsIgnoreCase(et2.getText().toString())){
            Toast.makeText(this.getApplicationContext(),msgb157, Toast.LENGTH_LONG).show();
        }else if("".equalsIgnoreCase(et1.getText().toString())){
            Toast.makeText(this.getApplicationContext(),msgb149, Toast.LENGTH_LONG).show();
        }else if("".equalsIgnoreCase(et4.getText().toString())){
            Toast.makeText(this.getApplicationContext(),msgb150, Toast.LENGTH_LONG).show();

        }else if("".equalsIgnoreCase(et8.getText().toString())){
            Toast.makeText(this.getApplicationContext(),msgb151, Toast.LENGTH_LONG).show();
        }else if("".equalsIgnoreCase(et2.getText().toString())){
            Toast.makeText(this.getApplicationContext(),msgb152, Toast.LENGTH_LONG).show();
        }else if("".equalsIgnoreCase(et9.getText().toString()) || "".equalsIgnoreCase(et10.getText().toString()) ){
            Toast.makeText(this.getApplicationContext(),msgb153, Toast.LENGTH_LONG).show();
        }else if("".equalsIgnoreCase(et3.getText().toString())){
            Toast.makeText(this.getApplicationContext(),msgb154, Toast.LENGTH_LONG).show();
        }else if("".equalsIgnoreCase(et11.getText().toString())){
            Toast.makeText(this.getApplicationContext(),msgb155, Toast.LENGTH_LONG).show();
        }else if("".equalsIgnoreCase(et12.getText().toString())){
            Toast.makeText(this.getApplicationContext(),msgb156, Toast.LENGTH_LONG).show();
        }else{
            crearDialogSelect1();

        }

    }



    /**
     * Clearing both drawables leaves getDrawable() null. A later save then writes no logo file,
     * and grabarLogo only deletes the old one.
     */
    private void limpiardatos(){
        et1.setText("");
        et2.setText("");
        et3.setText("");
        et4.setText("");
        et5.setText("");
        et6.setText("");
        et7.setText("");
        et8.setText("");
        et9.setText("");
        et10.setText("");
        et11.setText("");
        et12.setText("");
         logoFra.setImageResource(0);
        logoFra.setImageDrawable(null);
        logoFra1.setImageResource(0);
        logoFra1.setImageDrawable(null);
    }
    /**
     * View ids don't follow field names: et6 and et7 bind R.id.et51 and et52, and et8 to et12 bind
     * R.id.et6 to et10. savepto and the SQL methods use the field names, so check this mapping
     * before changing a column.
     */
    private void obtenerComponentes() {
        logoFra=findViewById(R.id.logoFra);
        logoFra1=findViewById(R.id.logoFra1);
        spinner1= (Spinner) findViewById(R.id.spinner1);
        lst_1= findViewById(R.id.lst_1);
        btn_save = (findViewById(R.id.bt_1));
        et1 = findViewById(R.id.et1);
        et2 = findViewById(R.id.et2);
        et3 = findViewById(R.id.et3);
        et4 = findViewById(R.id.et4);
        et5 = findViewById(R.id.et5);
        et6 = findViewById(R.id.et51);
        et7= findViewById(R.id.et52);
        et8 = findViewById(R.id.et6);
        et9= findViewById(R.id.et7);
        et10= findViewById(R.id.et8);
        et11 = findViewById(R.id.et9);
        et12 = findViewById(R.id.et10);

    }

    /**
     * Exit confirmation shown on Back. Both targets get the company and user extras, only
     * Guia_inicio also gets passwordreg, and finish() removes this screen from the back stack.
     */
    public void crearDialogSelect5() {
        final Dialog d = new Dialog(Configuracion.this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCancelable(false);
        d.setContentView(R.layout.dialog_save_fra);
        d.show();
        LinearLayout lay1 = (LinearLayout) d.findViewById(R.id.lay1);
        lay1.setVisibility(View.VISIBLE);
        TextView tv1 = (TextView) d.findViewById(R.id.tview_1);
        TextView tview_3 = (TextView) d.findViewById(R.id.tview_3);
        tv1.setVisibility(View.VISIBLE);
        tview_3.setVisibility(View.VISIBLE);
        tv1.setText(option159);
        tview_3.setText(option10);
        Button button_dialog1 = (Button) d.findViewById(R.id.btlay1_0);
        Button button_dialog2 = (Button) d.findViewById(R.id.btlay1_1);
        button_dialog1.setVisibility(View.VISIBLE);
        button_dialog2.setVisibility(View.VISIBLE);
        button_dialog1.setText(option7);
        button_dialog2.setText(optio6);

        button_dialog1.setOnClickListener(v -> {
            d.cancel();
            if("S".equalsIgnoreCase(guide)){
                Intent intent = new Intent(this, Guia_inicio.class);
                Bundle b = new Bundle();
                b.putString("actualCompany", actualCompany);
                b.putString("actualCompName", actualCompName);
                b.putString("fromform", fromform);
                b.putString("emailreg", emailreg);
                b.putString("actualTipoUser", actualTipoUser);
                b.putString("passwordreg", passwordreg);
                intent.putExtras(b);
                startActivity(intent);
                finish();
            }else{
                Intent intent = new Intent(this, Activity_submenu_1.class);
                Bundle b = new Bundle();
                b.putString("actualCompany", actualCompany);
                b.putString("actualCompName", actualCompName);
                b.putString("fromform", fromform);
                b.putString("emailreg", emailreg);
                b.putString("actualTipoUser", actualTipoUser);
                intent.putExtras(b);
                startActivity(intent);
                finish();
            }
        });

        button_dialog2.setOnClickListener(v -> {
            d.cancel();
        });

    }

    /**
     * Delete confirmation for the tapped row. The current default type, tipo_c, is refused with
     * msgb163. Otherwise the task runs with "facturar2": the server deletes first, and the local
     * row is removed only after a "YPE" reply.
     */
    public void crearDialogSelect4() {
        final Dialog d = new Dialog(Configuracion.this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCancelable(false);
        d.setContentView(R.layout.dialog_save_fra);
        d.show();
        TextView tv1 = (TextView) d.findViewById(R.id.tview_3);
        tv1.setVisibility(View.VISIBLE);
        tv1.setText(msgb161);
        Button button_dialog1 = (Button) d.findViewById(R.id.bt_1);
        Button button_dialog2 = (Button) d.findViewById(R.id.bt_2);
        button_dialog1.setVisibility(View.VISIBLE);
        button_dialog2.setVisibility(View.VISIBLE);
        button_dialog1.setText(option7);
        button_dialog2.setText(optio6);

        button_dialog1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.cancel();
                if(tc.equalsIgnoreCase(tipo_c)){
                    Toast.makeText(Configuracion.this.getApplicationContext(),msgb163, Toast.LENGTH_LONG).show();
                }else {
                    query_No="facturar2";
                    pDialog = new ProgressDialog(Configuracion.this);
                    pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    pDialog.setMessage("Processing...");
                    pDialog.setCancelable(false);
                    pDialog.setCanceledOnTouchOutside(false);
                    pDialog.setMax(100);
                    tarea2 = new MiTareaAsincronaDialog();
                    tarea2.execute();

                }

            }
        });
        button_dialog2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.cancel();
            }
        });

    }

    /**
     * Settings menu: the first button clears the form, the second closes the dialog, and the third
     * fetches the company logo from the server with query_No "TraerLogo".
     */
    public void crearDialogMenu() {
        final Dialog d = new Dialog(Configuracion.this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCancelable(false);
        d.setContentView(R.layout.dialog_save_fra);
        d.show();
        TextView tv1 = (TextView) d.findViewById(R.id.tview_3);
        tv1.setVisibility(View.VISIBLE);
        tv1.setText(dialSel);
        Button button_dialog1 = (Button) d.findViewById(R.id.bt_1);
        Button button_dialog2 = (Button) d.findViewById(R.id.bt_2);
        Button button_dialog3 = (Button) d.findViewById(R.id.bt_3);
        button_dialog1.setVisibility(View.VISIBLE);
        button_dialog2.setVisibility(View.VISIBLE);
        button_dialog3.setVisibility(View.VISIBLE);
        button_dialog1.setText(option3);
        button_dialog2.setText(msg18);
        button_dialog3.setText(msgb265);

        button_dialog1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.cancel();
                limpiardatos();

            }
        });
        button_dialog2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.cancel();
            }
        });

        button_dialog3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.cancel();
                query_No="TraerLogo";
                pDialog = new ProgressDialog(Configuracion.this);
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setMessage("Processing...");
                pDialog.setCancelable(false);
                pDialog.setCanceledOnTouchOutside(false);
                pDialog.setMax(100);
                tarea2 = new MiTareaAsincronaDialog();
                tarea2.execute();
            }
        });

    }

    /**
     * Save confirmation. The local row and logo files are written first, with existe choosing
     * update or insert. Only then is the server call started with "facturar1", so the local write
     * stands even if the server rejects it.
     */
    public void crearDialogSelect1() {
        final Dialog d = new Dialog(Configuracion.this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCancelable(false);
        d.setContentView(R.layout.dialog_save_fra);
        d.show();
        TextView tv1 = (TextView) d.findViewById(R.id.tview_3);
        tv1.setVisibility(View.VISIBLE);
        tv1.setText(save_apor);
        Button button_dialog1 = (Button) d.findViewById(R.id.bt_1);
        Button button_dialog2 = (Button) d.findViewById(R.id.bt_2);
        button_dialog1.setVisibility(View.VISIBLE);
        button_dialog2.setVisibility(View.VISIBLE);
        button_dialog1.setText(msg17);
        button_dialog2.setText(msg18);

        button_dialog1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.cancel();
                existe();
                if("SI".equalsIgnoreCase(exist)){
                    modifsql();
                }else {
                    grabarsql();
                }
                query_No="facturar1";
                pDialog = new ProgressDialog(Configuracion.this);
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setMessage("Processing...");
                pDialog.setCancelable(false);
                pDialog.setCanceledOnTouchOutside(false);
                pDialog.setMax(100);
                tarea2 = new MiTareaAsincronaDialog();
                tarea2.execute();


            }
        });
        button_dialog2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.cancel();
            }
        });

    }

    /**
     * Writes both logo files, then updates the row matching company and T_C with the form values.
     * deff maps "N" to sel "0" and "S" or "Y" to "1"; any other text leaves deff2 as it was.
     */
    private void modifsql(){
        grabarLogo();
        grabarLogo1();
        String elargs[] = {actualCompany,et2.getText().toString()};
        database = invwizard.getWritableDatabase();
        if (database != null) {
            ContentValues registro = new ContentValues();
            registro.put("T_C", et2.getText().toString());
            registro.put("Company", actualCompany);
            registro.put("num_ini", et9.getText().toString());
            registro.put("num_fin", et10.getText().toString());
            registro.put("res", et8.getText().toString());
            registro.put("copias", et12.getText().toString());
            registro.put("IVA", et3.getText().toString());
            if("N".equalsIgnoreCase(deff)){deff2="0";}
            else if("S".equalsIgnoreCase(deff) || "Y".equalsIgnoreCase(deff)){deff2="1";}
            registro.put("sel", deff2);
            registro.put("VIGENCIA", et11.getText().toString());
            if("".equalsIgnoreCase(et5.getText().toString())){
                registro.put("texto1", "");
            }else {
                registro.put("texto1", et5.getText().toString());
            }
            if("".equalsIgnoreCase(et6.getText().toString())){
                registro.put("texto2", "");
            }else {
                registro.put("texto2", et6.getText().toString());
            }
            if("".equalsIgnoreCase(et7.getText().toString())){
                registro.put("texto3", "");
            }else {
                registro.put("texto3", et7.getText().toString());
            }

            registro.put("titulo", et4.getText().toString());
            registro.put("Neifra", et1.getText().toString());

            database.update("Consecutivos", registro, "Company=? AND T_C=?", elargs);
            database.close();
        }
    }

    /**
     * Sets exist to "SI" when a row with this company and T_C exists, and to "No" otherwise.
     * crearDialogSelect1 and onPostExecute read it.
     */
    private void existe() {
        String args[] = {actualCompany,et2.getText().toString()};
        database = invwizard.getWritableDatabase();
        if (database != null) {
            Cursor mCursor = database.rawQuery("Select T_C From Consecutivos Where Company =? AND T_C=?", args);
            if (mCursor.moveToFirst()) {
                do {

                    exist="SI";
                } while (mCursor.moveToNext());


                mCursor.close();
                database.close();
            } else {
                exist="No";
                mCursor.close();
                database.close();



            }
        }
    }

    /**
     * Inserts a new row with the same columns as modifsql, plus consLocal "1" and HAB_POSMobile
     * "N", which an update never touches.
     */
    private void grabarsql(){
        grabarLogo();
        grabarLogo1();
        database = invwizard.getWritableDatabase();
        if (database != null) {
            ContentValues registro = new ContentValues();
            registro.put("T_C", et2.getText().toString());
            registro.put("Company", actualCompany);
            registro.put("num_ini", et9.getText().toString());
            registro.put("num_fin", et10.getText().toString());
            registro.put("res", et8.getText().toString());
            registro.put("copias", et12.getText().toString());
            registro.put("IVA", et3.getText().toString());
            if("N".equalsIgnoreCase(deff)){deff2="0";}
            else if("S".equalsIgnoreCase(deff) || "Y".equalsIgnoreCase(deff)){deff2="1";}
            registro.put("sel", deff2);
            registro.put("VIGENCIA", et11.getText().toString());
            if("".equalsIgnoreCase(et5.getText().toString())){
                registro.put("texto1", "");
            }else {
                registro.put("texto1", et5.getText().toString());
            }
            if("".equalsIgnoreCase(et6.getText().toString())){
                registro.put("texto2", "");
            }else {
                registro.put("texto2", et6.getText().toString());
            }
            if("".equalsIgnoreCase(et7.getText().toString())){
                registro.put("texto3", "");
            }else {
                registro.put("texto3", et7.getText().toString());
            }
            registro.put("titulo", et4.getText().toString());
            registro.put("Neifra", et1.getText().toString());
            registro.put("consLocal", ""+1);
            registro.put("HAB_POSMobile", "N");
            database.insert("Consecutivos", null, registro);
            database.close();
        }
    }



    /**
     * Writes logoFra as a PNG to Logo/<company name>:<T_C>.PNG, the name crearDialogSelect2 reads
     * back. The old file is deleted first, so an empty logo removes the stored one. Folders are
     * created before use, the base folder only below Android 11.
     */
    private void grabarLogo() {
        pdfFolder2 = new File(pdfFolder + "/Logo");
        if(Build.VERSION.SDK_INT< Build.VERSION_CODES.R) {
            if (!pdfFolder.exists()) {
                pdfFolder.mkdir();
            }
        }
        if (!pdfFolder2.exists()) {
            pdfFolder2.mkdir();}


        File mipdfs = new File(new File(pdfFolder + "/Logo/"), actualCompName+":"+et2.getText().toString()+".PNG");
        if (mipdfs.exists()) {mipdfs.delete();}
        try {
            if (logoFra.getDrawable()!=null){
                // The drawable is cast to BitmapDrawable to reach its pixels. PNG is lossless, so
                // the quality value 100 has no effect.
                FileOutputStream outStream = new FileOutputStream(mipdfs);
                ((BitmapDrawable)logoFra.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, outStream);
                outStream.flush();
                outStream.close();
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Same as grabarLogo, but for the second logo, logoFra1, with the file name prefixed "1_".
     */
    private void grabarLogo1() {
        pdfFolder2 = new File(pdfFolder + "/Logo");
        if(Build.VERSION.SDK_INT< Build.VERSION_CODES.R) {
            if (!pdfFolder.exists()) {
                pdfFolder.mkdir();
            }
        }
        if (!pdfFolder2.exists()) {
            pdfFolder2.mkdir();}


        File mipdfs = new File(new File(pdfFolder + "/Logo/"),"1_"+actualCompName+":"+et2.getText().toString()+".PNG");
        if (mipdfs.exists()) {mipdfs.delete();}
        try {
            if (logoFra1.getDrawable()!=null){
                FileOutputStream outStream = new FileOutputStream(mipdfs);
                ((BitmapDrawable)logoFra1.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, outStream);
                outStream.flush();
                outStream.close();
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Action dialog for a tapped row: load it into the form, delete it through crearDialogSelect4,
     * or close.
     */
    public void crearDialogSelect2() {
        final Dialog d = new Dialog(Configuracion.this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCancelable(false);
        d.setContentView(R.layout.dialog_save_fra);
        d.show();
        TextView tv1 = (TextView) d.findViewById(R.id.tview_3);
        tv1.setVisibility(View.VISIBLE);
        tv1.setText(dialSel);
        Button button_dialog1 = (Button) d.findViewById(R.id.bt_1);
        Button button_dialog2 = (Button) d.findViewById(R.id.bt_2);
        Button button_dialog3 = (Button) d.findViewById(R.id.bt_3);
        button_dialog1.setVisibility(View.VISIBLE);
        button_dialog2.setVisibility(View.VISIBLE);
        button_dialog3.setVisibility(View.VISIBLE);
        button_dialog1.setText(msg36);
        button_dialog2.setText(option5);
        button_dialog3.setText(msg18);
        button_dialog1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.cancel();
                // Copies the values kept by the list click into the form, using the same
                // field-to-column mapping as the save methods.
                et2.setText(tc); et9.setText(desde);et10.setText(hasta);et8.setText(reso);et12.setText(copias);
                et3.setText(impuesto);
                et11.setText(vigencia);
                et5.setText(texto1);
                et6.setText(texto2);
                et7.setText(texto3);
                et4.setText(titulo);
                et1.setText(Neif);
                if(msgb146.equalsIgnoreCase(defaul)){
                    String myString=msgb146; //the value you want the position for

                    ArrayAdapter myAdap = (ArrayAdapter) spinner1.getAdapter(); //cast to an ArrayAdapter

                    int spinnerPosition = myAdap.getPosition(myString);

                    //set the default according to value
                    spinner1.setSelection(spinnerPosition);
                }else if(msgb147.equalsIgnoreCase(defaul)){
                    String myString=msgb147; //the value you want the position for

                    ArrayAdapter myAdap = (ArrayAdapter) spinner1.getAdapter(); //cast to an ArrayAdapter

                    int spinnerPosition = myAdap.getPosition(myString);

                    //set the default according to value
                    spinner1.setSelection(spinnerPosition);
                }
                // File names match those written by grabarLogo and grabarLogo1. When a file is
                // missing, the view is cleared so the previous row's logo does not remain.
                File file2=new File(new File(pdfFolder + "/Logo/"),actualCompName+":"+tc+".PNG");
                if(file2.exists()){
                    Bitmap bitmap = BitmapFactory.decodeFile(file2.getAbsolutePath());
                    logoFra.setImageBitmap(bitmap);
                }else {
                    logoFra.setImageDrawable(null);
                }
                File file3=new File(new File(pdfFolder + "/Logo/"),"1_"+actualCompName+":"+tc+".PNG");
                if(file3.exists()){
                    Bitmap bitmap = BitmapFactory.decodeFile(file3.getAbsolutePath());
                    logoFra1.setImageBitmap(bitmap);
                }else {
                    logoFra1.setImageDrawable(null);
                }
            }
        });
        button_dialog2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.cancel();
                crearDialogSelect4();
            }
        });
        button_dialog3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.cancel();

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Single menu item, MNU_OPC1, handled in onOptionsItemSelected.
        menu.add(0, MNU_OPC1, 0, option3).setIcon(R.drawable.ccleaner);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MNU_OPC1:
                limpiardatos();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Calls Cr0096 with camp1, the company and SWB. A "-1" reply for camp1 "CPR" or "CPR2" sets
     * query and rewrites the local registration comment through act_reg. Failures are only logged.
     */
    private void updateGuia() {
        METHOD_NAME = "Cr0096";
        SOAP_ACTION = servhtt+""+servidor+"/Cr0096";
        String NAMESPACE = servhtt+""+servidor+"/";
        String URL=servhtt+""+servidor+"/service/ServicioRes.asmx";
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        request.addProperty("camp1", camp1);
        request.addProperty("camp2", actualCompany);
        request.addProperty("camp3", "YOUR_SERVICE_KEY");
        request.addProperty("campS", SWB);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(URL);
        try {
            transport.call(SOAP_ACTION, envelope);
            SoapPrimitive resultado = (SoapPrimitive) envelope.getResponse();
            res = resultado.toString();
            if ("CPR".equalsIgnoreCase(camp1) && "-1".equalsIgnoreCase(res)) {
                query = "CPR1";
                act_reg();
            }
            if ("CPR2".equalsIgnoreCase(camp1) && "-1".equalsIgnoreCase(res)) {
                query = "CPR3";
                act_reg();
            }
        } catch (Exception e) {
            Log.i("donlogi", "pasa5_" + e);
        }
    }


    /**
     * Rewrites the Coment column of this user's Registro row, matched by Mail.
     */
    private void act_reg(){
        // guia is 16 characters, 35 to 50 of the comment. The new value keeps them but sets the
        // second one to "1", so "ABCDEF..." becomes "A1CDEF...".
        String newguia=guia.substring(0,1)+"1"+guia.substring(2,16);
        database = invwizard.getWritableDatabase();
        if (database != null) {
            String a[] = {emailreg};
            ContentValues regi = new ContentValues();
            regi.put("Company", actualCompany);
            // The rebuilt comment is the first 51 original characters with index 1 set to "*" and
            // index 36 (guia's second character) set to "1". Anything after index 50 is dropped.
            if(!"".equalsIgnoreCase(all_comment)){
                regi.put("Coment", all_comment.substring(0,1)+"*"+all_comment.substring(2,35)+newguia);
            }

            database.update("Registro", regi, "Mail=?", a);
            database.close();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Back is consumed and shows the exit dialog instead of closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            crearDialogSelect5();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the UI thread from onPostExecute after the server confirmed the deletion. It removes
     * the local row for tc, then starts a fresh list fetch.
     */
    private void deleteTCons() {
        String arg[]={actualCompany,tc};
        database = invwizard.getWritableDatabase();
        if (database != null) {
            database.delete("Consecutivos", "Company=? AND T_C=?",arg);
            database.close();
        }
        query_No="queryTC";
        pDialog = new ProgressDialog(this);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage("Processing...");
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setMax(100);
        tarea2 = new MiTareaAsincronaDialog();
        tarea2.execute();
    }







    private void poneritems(){
        // A new adapter is built on each fetch because productosList is replaced, not changed in
        // place.
        AdaptadorConfig adapter = new AdaptadorConfig(this,productosList);
        lst_1.setAdapter(adapter);
    }

    /**
     * Puts the default type found by queryFormato into the application object, where traerdatos
     * reads it into T_C next time.
     */
    private void ponerTC(){

        ((variable) (this.getApplication())).setT_C(tipo_c);
        sel=((variable) (this.getApplication())).getT_C();

    }
    private void ponerLogo(){
        // LogoServer is Base64 text from queryLogo; flag 0 is Base64.DEFAULT. The image is shown
        // in logoFra only, and it reaches disk when the user saves.
        byte[] decodedByte = Base64.decode(LogoServer,0);
        logoFra.setImageBitmap(decodeSampledBitmapFromResource(decodedByte, 900, 900));
    }

    /**
     * Two-pass decode. The first pass, with inJustDecodeBounds, fills only outWidth and outHeight
     * without allocating pixels; the second decodes with the computed sample size. BitmapFactory
     * returns null when the bytes are not an image.
     */
    public static Bitmap decodeSampledBitmapFromResource(byte[] res,
                                                         int reqWidth,
                                                         int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray( res, 0,res.length, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray( res, 0, res.length, options);
    }

    /**
     * Finds the largest power of two that keeps both halved sides at least the requested size.
     * Example: 4000 wide by 3000 high against 900x900 gives halves of 2000 and 1500. Size 1
     * passes, size 2 gives 750 < 900, so 2 is returned and the bitmap decodes at 2000x1500. Images
     * already within bounds return 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth,
                                            int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }




    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Each request code is paired with one permission below. A grant needs no action. A denial
        // asks again through dialogPerm while the system still allows a rationale, and otherwise
        // shows txt41. An empty result array counts as a denial.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT)) {
                        String perm[] = {Manifest.permission.BLUETOOTH_CONNECT};
                        dialogPerm(perm, 100);
                    } else {
                        Toast.makeText(this, txt41, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_SCAN)) {
                        String perm[] = {Manifest.permission.BLUETOOTH_SCAN};
                        dialogPerm(perm, 101);
                    } else {
                        Toast.makeText(this, txt41, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        String perm[] = {Manifest.permission.READ_EXTERNAL_STORAGE};
                        dialogPerm(perm, 102);
                    } else {
                        Toast.makeText(this, txt41, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 103:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                        String perm[] = {Manifest.permission.READ_MEDIA_IMAGES};
                        dialogPerm(perm, 103);
                    } else {
                        Toast.makeText(this, txt41, Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * Explains the need with txt39 and txt40. Accepting repeats the request with the same code, so
     * the answer returns to onRequestPermissionsResult; declining shows txt41.
     */
    public void dialogPerm(String[] permission, int coderequest) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(txt39);
        builder.setMessage(txt40);
        builder.setPositiveButton(option7, (dialog, which) -> {
            ActivityCompat.requestPermissions(this, permission, coderequest);
        });
        builder.setNegativeButton(optio6, (dialog, which) -> {
            Toast.makeText(this, txt41, Toast.LENGTH_LONG).show();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Runs one server request chosen by query_No. doInBackground has no path returning false, so
     * the outcome travels through respQuery and other activity fields, and onPostExecute branches
     * on respQuery together with query_No.
     */
    private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> {

        /**
         * publishProgress queues onProgressUpdate on the UI thread. The value passed is not used
         * there; onProgressUpdate reads contador23 and msgboxfinal directly.
         */
        public void reconteo() {
            publishProgress(contador23);
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            reconteo();
            Log.i("query_No",query_No);
            // The first two keys are matched case-sensitively, the others ignoring case. Any other
            // query_No runs nothing and still reaches onPostExecute.
            if (query_No.equals("facturar1")) {
               savepto();
            } else if (query_No.equals("facturar2")) {
                delete();
            } else if(query_No.equalsIgnoreCase("queryTC")){
                queryFormato();
            }else if(query_No.equalsIgnoreCase("TraerLogo")){
                queryLogo();
            }

            return true;
        }


/**
 * Calls Read_img on a separate web service host, built by Metodos.servidor, with the company, and
 * stores the reply text in LogoServer. Any exception is swallowed, leaving LogoServer as it was.
 * respQuery is not set here.
 */
public void queryLogo(){
    final String NAMESPACE = "http://" + Metodos.servidor("203.0.113.10") + "/webService_21/";
    final String METHOD_NAME = "Read_img";
    final String SOAP_ACTION = "http://" + Metodos.servidor("203.0.113.10") + "/webService_21/Read_img";
    final String URL = "http://" + Metodos.servidor("203.0.113.10") + "/webService_21/WebService_FE_21.asmx";
    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
    request.addProperty("camp1", "");
    request.addProperty("camp2", actualCompany);
    request.addProperty("camp3", "YOUR_SERVICE_KEY");
    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    envelope.dotNet = true;
    envelope.setOutputSoapObject(request);
    HttpTransportSE transport = new HttpTransportSE(URL);
    // Half progress is shown before the blocking call.
    contador23 = 50;
    msgboxfinal = "Processing...";
    reconteo();
    try {

        transport.call(SOAP_ACTION, envelope);
        SoapPrimitive resultado_xml =(SoapPrimitive)envelope.getResponse();
        LogoServer = resultado_xml.toString();
        Log.i("lalall","->  "+LogoServer);
    } catch (Exception e) {}
}


        /**
         * Calls Cr0192 for the company and rebuilds productosList from the reply, one child per
         * row with at least 13 properties. respQuery becomes "S" on success, including an empty
         * reply, and "N" on any exception.
         */
        public void queryFormato() {
            String NAMESPACE = servhtt+""+servidor+"/";
            String URL = servhtt+""+servidor+"/service/ServicioRes.asmx";
            String SOAP_ACTION = servhtt+""+servidor+"/Cr0192";
            String METHOD_NAME = "Cr0192";
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("camp1", actualCompany);
            request.addProperty("camp2", "YOUR_SERVICE_KEY");
            request.addProperty("campS", SWB);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE(URL);
            contador23 = 10;
            msgboxfinal = msg50;
            reconteo();
            try {

                transport.call(SOAP_ACTION, envelope);
                SoapObject resultado_xml =(SoapObject)envelope.getResponse();
                productosList = new ArrayList<Class1>();
                reconteo();
                int aux=0;
                aux = resultado_xml.getPropertyCount();
                Class1[] Ord = new Class1[aux];
                for(int i=0; i<aux;i++) {
                    // Progress runs upward from 10: with 4 rows it shows 10, 35, 60 and 85.
                    contador23= (((i*100)/aux))+10;
                    reconteo();
                    SoapObject ic = (SoapObject) resultado_xml.getProperty(i);
                    // Property 6 flags the default row. "1" records the row's type in tipo_c and
                    // labels it msgb146; "0" labels it msgb147; any other value keeps sel from the
                    // previous row.
                    if("1".equalsIgnoreCase(ic.getProperty(6).toString())){
                        tipo_c= ic.getProperty(0).toString();
                        sel=msgb146;
                    }else if("0".equalsIgnoreCase(ic.getProperty(6).toString())){
                        sel=msgb147;
                    }
                    // Property 7 must be an 8-character YYYYMMDD string. It becomes YYYY/MM/DD,
                    // the form the list click parses back.
                    String fecha=ic.getProperty(7).toString().substring(0,4)+"/"+ic.getProperty(7).toString().substring(4,6)+"/"+ic.getProperty(7).toString().substring(6,8);
                    // The 7th argument is the default label, read back as getrow7f. Property 11 is
                    // passed twice, with the literal "config" between the two.
                    productosList.add(new Class1(ic.getProperty(0).toString(), ic.getProperty(1).toString(),ic.getProperty(2).toString() , ic.getProperty(3).toString() , ic.getProperty(4).toString() ,
                            ic.getProperty(5).toString(),sel,fecha,ic.getProperty(8).toString(),ic.getProperty(9).toString(),ic.getProperty(10).toString(), ic.getProperty(11).toString(),"config",ic.getProperty(11).toString(),ic.getProperty(12).toString()));

                }
                respQuery = "S";
            } catch (Exception e) {
                respQuery = "N";
            }
        }



        /**
         * Calls Cr0126 to delete type tc for the company. Property 1 of the first reply row
         * decides the result: "1" gives "YPE", after which onPostExecute deletes locally, and "2"
         * gives "YPN", a refusal. Other values leave respQuery as it was.
         */
        private void delete(){
            String NAMESPACE = servhtt+""+servidor+"/";
            String URL=servhtt+""+servidor+"/service/ServicioRes.asmx";
            String SOAP_ACTION=servhtt+""+servidor+"/Cr0126";
            String METHOD_NAME = "Cr0126";
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("camp1", tc);
            request.addProperty("camp2", actualCompany);
            request.addProperty("camp3", "YOUR_SERVICE_KEY");
            request.addProperty("campS", SWB);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE(URL);
            contador23 = 10;
            msgboxfinal = msg50;
            reconteo();
            try {
                transport.call(SOAP_ACTION, envelope);
                SoapObject resultado_xml =(SoapObject)envelope.getResponse();
                SoapObject ic = (SoapObject) resultado_xml.getProperty(0);
                if(ic.getProperty(1).toString().equals("1")){
                    respQuery = "YPE";
                }else if(ic.getProperty(1).toString().equals("2")){
                    respQuery = "YPN";
                }

            } catch (Exception e) {
                respQuery = "N";
            }
        }


        /**
         * Calls Cr0033 with VideoNo and opens the returned text as a URL with ACTION_VIEW. Errors
         * are swallowed.
         */
        public void vervideo() {
            String NAMESPACE = servhtt + "" + servidor + "/";
            String URL = servhtt + "" + servidor + "/service/ServicioRes.asmx";
            String SOAP_ACTION = servhtt + "" + servidor + "/Cr0033";
            String METHOD_NAME = "Cr0033";
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("camp1", VideoNo);
            request.addProperty("camp2", "YOUR_SERVICE_KEY");
            request.addProperty("campS", SWB);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE(URL);
            contador23 = 50;
            msgboxfinal = opti74;
            reconteo();
            try {

                transport.call(SOAP_ACTION, envelope);
                SoapPrimitive resultado_xml =(SoapPrimitive)envelope.getResponse();
                String res=resultado_xml.toString();
                Uri uri = Uri.parse(res);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {}
        }

        /**
         * Sends the form to Cr0125: camp1 is T_C (et2), camp2 and camp3 the range (et9, et10),
         * camp4 res (et8), camp5 copies (et12), camp6 IVA (et3), camp7 the company, camp8 VIGENCIA
         * (et11), camp9 to camp11 the texts (et5 to et7), camp12 titulo (et4), camp13 Neifra
         * (et1), and camp14 the raw spinner text. A reply of "1" or "-1" gives "YP"; anything else
         * gives "N".
         */
        private void savepto(){

            String NAMESPACE = servhtt + "" + servidor + "/";
            String URL = servhtt + "" + servidor + "/service/ServicioRes.asmx";
            String SOAP_ACTION = servhtt + "" + servidor + "/Cr0125";
            String METHOD_NAME = "Cr0125";
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("camp1", et2.getText().toString());
            request.addProperty("camp2", et9.getText().toString());
            request.addProperty("camp3", et10.getText().toString());
            request.addProperty("camp4", et8.getText().toString());
            request.addProperty("camp5", et12.getText().toString());
            request.addProperty("camp6", et3.getText().toString());
            request.addProperty("camp7", actualCompany);
            request.addProperty("camp8", et11.getText().toString());
            if("".equalsIgnoreCase(et5.getText().toString())){
                request.addProperty("camp9", "");
            }else {request.addProperty("camp9", et5.getText().toString());}
            if("".equalsIgnoreCase(et6.getText().toString())){
                request.addProperty("camp10", "");
            }else {request.addProperty("camp10", et6.getText().toString());}
            if("".equalsIgnoreCase(et7.getText().toString())){
                request.addProperty("camp11", "");
            }else {request.addProperty("camp11", et7.getText().toString());}

            request.addProperty("camp12", et4.getText().toString());
            request.addProperty("camp13", et1.getText().toString());
            // For a default save, the other local rows lose sel before the request is sent, so
            // this local change holds whatever the server answers.
            if ("S".equalsIgnoreCase(deff) || "Y".equalsIgnoreCase(deff)) {
                updateTC();
            }
            request.addProperty("camp14", deff);
            request.addProperty("camp15", "YOUR_SERVICE_KEY");
            request.addProperty("campS", SWB);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE(URL);
            contador23 = 10;
            msgboxfinal = msg50;
            reconteo();
            try {
                transport.call(SOAP_ACTION, envelope);
                SoapPrimitive resultado_xml =(SoapPrimitive)envelope.getResponse();
                res=resultado_xml.toString();
                if(res.equals("1") || res.equals("-1")){
                    respQuery = "YP";
                }else {
                    respQuery = "N";
                }

            } catch (Exception e) {
                respQuery = "N";
            }
        }

        /**
         * Calls Cr0026 with the company followed by the tview_consec text, plus descrip_prod.
         * Property 0 of the first reply row decides the result: "S" gives "YP" and "N" gives
         * "YPN".
         */
        private void modificarpto(){

            String NAMESPACE = servhtt+""+servidor+"/";
            String URL=servhtt+""+servidor+"/service/ServicioRes.asmx";
            String SOAP_ACTION=servhtt+""+servidor+"/Cr0026";
            String METHOD_NAME = "Cr0026";
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("camp1", actualCompany+""+tview_consec.getText());
            request.addProperty("camp2", actualCompany);
            request.addProperty("camp10", "YOUR_SERVICE_KEY");

            request.addProperty("camp11", descrip_prod);
            request.addProperty("campS", SWB);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE(URL);
            contador23 = 10;
            msgboxfinal = msg51;
            reconteo();
            try {
                transport.call(SOAP_ACTION, envelope);
                SoapObject resultado_xml =(SoapObject)envelope.getResponse();
                SoapObject ic = (SoapObject) resultado_xml.getProperty(0);

                if(ic.getProperty(0).toString().equals("S")){
                    respQuery = "YP";
                }else if(ic.getProperty(0).toString().equals("N")){
                    respQuery = "YPN";
                }
            } catch (Exception e) {
                respQuery = "N";
            }
        }

        @Override
        protected void onProgressUpdate(Integer... msg) {

            // Runs on the UI thread and reads the fields the background methods set just before
            // reconteo.
            pDialog.setProgress(contador23);
            pDialog.setMessage(msgboxfinal);
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onPreExecute() {

            // Back and outside touches are disabled, so this listener fires only on a cancel()
            // call, and it then cancels the task.
            pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancel(true);
                }
            });
            pDialog.setProgress(0);
            pDialog.show();
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // The branches below test respQuery first, so an "N" from any request shows optio33
            // and nothing else runs.
            if (result) {
                pDialog.dismiss();
                if ("N".equalsIgnoreCase(respQuery)) {
                    Toast.makeText(Configuracion.this.getApplicationContext(),optio33, Toast.LENGTH_LONG).show();
                } else if ("YP".equalsIgnoreCase(respQuery) && "facturar1".equalsIgnoreCase(query_No)) {
                    // exist was set by existe before the save, so the message says whether the row
                    // was updated (msgb159) or inserted (msgb158).
                    if ("SI".equalsIgnoreCase(exist)) {
                        Toast.makeText(Configuracion.this.getApplicationContext(),msgb159, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(Configuracion.this.getApplicationContext(),msgb158, Toast.LENGTH_LONG).show();
                    }
                    limpiardatos();
                    // After a successful save the form is cleared and a new task reloads the list.
                    // A new ProgressDialog is built because the old one was dismissed.
                    query_No="queryTC";
                    pDialog = new ProgressDialog(Configuracion.this);
                    pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    pDialog.setMessage("Processing...");
                    pDialog.setCancelable(false);
                    pDialog.setCanceledOnTouchOutside(false);
                    pDialog.setMax(100);
                    tarea2 = new MiTareaAsincronaDialog();
                    tarea2.execute();

                } else if ("YPE".equalsIgnoreCase(respQuery) && "facturar2".equalsIgnoreCase(query_No)) {
                    // The server confirmed the deletion: the form is cleared, and deleteTCons
                    // removes the local row and reloads the list.
                    Toast.makeText(Configuracion.this.getApplicationContext(),msgb162, Toast.LENGTH_LONG).show();
                    limpiardatos();
                    deleteTCons();

                } else if ("YPN".equalsIgnoreCase(respQuery) && "facturar2".equalsIgnoreCase(query_No)) {
                    Toast.makeText(Configuracion.this.getApplicationContext(),msgb163, Toast.LENGTH_LONG).show();

                }else if ("S".equalsIgnoreCase(respQuery) && "queryTC".equalsIgnoreCase(query_No)) {
                    // The list fetch succeeded: bind the rows, then store tipo_c as the
                    // application's default type.
                    poneritems();
                    ponerTC();

                }else if(!"".equalsIgnoreCase(LogoServer) && LogoServer != null && "TraerLogo".equalsIgnoreCase(query_No)){
                    // Reached only when LogoServer is non-empty. "".equalsIgnoreCase(null) is
                    // false, so a null value is stopped by the explicit null check.
                    ponerLogo();
                }
            }
        }
    }

}
