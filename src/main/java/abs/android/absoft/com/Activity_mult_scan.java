/*
 * Collects many barcodes for one document and product code in the local SQLite table MultiScan,
 * and syncs them with a SOAP web service. Codes arrive from a camera photo decoded by ML Kit, from
 * Enter pressed in the text field, or from a server download. Each user-driven insert is followed
 * by ponerproductos, which reloads the list and recounts items. The menu, the dialogs and the
 * action bar set query_No and start MiTareaAsincronaDialog, whose doInBackground picks the SOAP
 * call by that value and whose onPostExecute reports the outcome held in respQuery. Fields carry
 * the shared state: CodResult decides whether an insert reopens the camera, and every method that
 * uses the database field reopens and closes it.
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * State lives in fields rather than locals because the click handlers, the camera result callback
 * and the background task all read and write the same values, so the order in which they set and
 * read them matters.
 */
public class Activity_mult_scan extends Activity {
    private TextView tview_1, tview_2, tview_3, tview_total;
    private ListView lista_1;
    private Button btn_start, btn_save;
    /**
     * Its text becomes codbarcode on Enter or in charge_codigo, and it is cleared after each
     * insert.
     */
    EditText et1;

    /**
     * Most of these hold localized labels loaded in onCreate. query_No names the pending
     * background action, respQuery holds its outcome ("S", "N" or empty), codbarcode is the code
     * the next insert or delete uses, and servidor, servhtt and SWB come from verificar_server and
     * go into every service call.
     */
    String query_No,servidor,msgboxfinal,res,all_comment,actualCompany,consecut,product_descrip,actualPeriodo,emailreg,actualTipoUser,actualCompName,titrepor,
            msg18,msg49,msg50,err,opti74,msg25,msg13,msg17,msg51,msg55,dialSel,respQuery,optio80,optio81,optio82,optio83,SWB,titulo1, msgb218,
            adress_Tip,permisos,option7,txt40,VideoNo,dialog34,dialog35,optio30,optio33,optio34,optio5,code_prod,codbarcode;
    /**
     * Raw value of the most recently processed barcode from a photo.
     */
    String barcodeInfo = "";
    /**
     * Default scheme prefix; verificar_server replaces it in onStart, before any request can be
     * built.
     */
    String servhtt = "http://";
    /**
     * contador23 is the progress percentage that onProgressUpdate reads; items is the row count
     * from the last ponerproductos, used to number new rows.
     */
    int contador23=0,items=0;

    /**
     * Request codes passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int CAMERA_REQUEST_CODE = 105;
    private static final int STORAGE_REQUEST_CODE = 106;

    /**
     * CodResult "Scan" makes extractBarCode accept photo results and makes grabarsqllite reopen
     * the camera; "Scan1" means insert only. codBarras is the per-row code that grabarBarras
     * copies into Barras.
     */
    String codBarras,CodResult="";
    /**
     * A new instance is created for every run because an AsyncTask can be executed only once.
     */
    private MiTareaAsincronaDialog tarea2;
    /**
     * Shared handle that each method reassigns and closes, so two uses must not overlap;
     * grabarBarras is the exception and relies on the handle that grabarcodigos keeps open.
     */
    SQLiteDatabase database;
    SqllocalConjunto invwizard;

    private BarcodeScannerOptions barcodeOptions;
    private BarcodeScanner barcodeScanner;
    private String[] cameraPermissions;
    private String[] storagePermissions;
    private ProgressDialog pDialog;
    /**
     * Item ids for the options menu, matched in onOptionsItemSelected.
     */
    private static final int MNU_OPC1 = 1,MNU_OPC2 = 2,MNU_OPC3 = 3,MNU_OPC4 = 4;
    /**
     * MediaStore row the camera writes into; detectResultFromImage reads it and onActivityResult
     * deletes it.
     */
    private Uri codeUri = null; //imag

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mult_scan);
        // Localized texts are read once here into fields, so the dialogs, toasts and background
        // task can use them later without a Resources lookup.
        Resources res = getResources();
        titulo1 = String.format(res.getString(R.string.option79));
        VideoNo = String.format(res.getString(R.string.video_scaneo));
        msg49 = String.format(res.getString(R.string.lay49));
        msg50 = String.format(res.getString(R.string.msgb50));
        msg51 = String.format(res.getString(R.string.msgb51));
        msg55 = String.format(res.getString(R.string.msgb55));
        optio5 = String.format(res.getString(R.string.option5));
        msg13 = String.format(res.getString(R.string.msgb25));//sms 13 y 25
        msg17 = String.format(res.getString(R.string.save));
        msg18 = String.format(res.getString(R.string.msgb18));
        msg25 = String.format(res.getString(R.string.msgb25));//sms 13 y 25
        optio30 = String.format(res.getString(R.string.option30)); //tome ya el pedido
        optio33 = String.format(res.getString(R.string.option33)); //error b.datos
        optio34 = String.format(res.getString(R.string.option34)); // espere un momento
        opti74 = String.format(res.getString(R.string.option74)); // comentario
        optio80 = String.format(res.getString(R.string.option80));
        optio81 = String.format(res.getString(R.string.option81));
        optio82 = String.format(res.getString(R.string.option82));
        optio83 = String.format(res.getString(R.string.option83));
        dialSel = String.format(res.getString(R.string.dialog1));
        msgb218 = String.format(res.getString(R.string.msgb218));
        dialog34 = String.format(res.getString(R.string.dialog34));// ninguna etiqueta para
        dialog35 = String.format(res.getString(R.string.dialog35));// imprimir
        option7 = String.format(res.getString(R.string.option7));
        txt40 = String.format(res.getString(R.string.txt40));
        cameraPermissions = new String[]{Manifest.permission.CAMERA};
        storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The ML Kit client accepts every barcode format; it is created once and reused for every
        // photo.
        barcodeOptions = new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
                .build();
        barcodeScanner = BarcodeScanning.getClient(barcodeOptions);

        // The home icon starts the same video-help task as the fourth menu option, because
        // query_No "vervideo" makes doInBackground fall through to vervideo; the second action
        // icon opens crearDialogMenu.
        ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
        actionBar.setHomeAction(new ActionBar.Action() {
            public void performAction(View view) {
                query_No = "vervideo";
                //recuperar dialogo de hilo
                pDialog = new ProgressDialog(Activity_mult_scan.this);
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setMessage(optio34); //esper un momento
                pDialog.setCancelable(true);
                pDialog.setCanceledOnTouchOutside(false);//para que no cancele el dialogo al dar 1 toc fuera
                pDialog.setMax(100);
                tarea2 = new MiTareaAsincronaDialog();
                tarea2.execute();
            }
            @Override
            public int getDrawable() {
                return R.drawable.ic_launcher2;
            }
        });
        //configuracion iconos de barra de acciones super iorior
        actionBar.addAction(new ActionBar.Action() {
            @Override
            public void performAction(View view) {crearDialogMenu();
            }
            @Override
            public int getDrawable() {
                return R.drawable.click_settings2;
            }
        });
        //titulo de la barra de accion superior
        actionBar.setTitle("POS Mobile _  " + titulo1);
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities above
     * it are finished and it is brought to the front instead of being stacked again.
     */
    public Intent createIntent(Context context) {
        Intent i = new Intent(context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }

    /**
     * Runs each time the activity becomes visible again, such as after the camera returns, so
     * views are looked up, listeners attached and the list reloaded every time. The order matters:
     * invwizard must exist and obtenerComponentes must run before traerdatos fills the views, and
     * verificar_server must set servidor before any task can start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //activar base de datos sql local
        invwizard = new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
        database = invwizard.getWritableDatabase();
        if (database != null) {
            database.close();
        }
        obtenerComponentes();
        setSelectItemListenerListView();//activa listView y sensa clic
        setButtonsListeners();
        verificar_server();
        traerdatos();//recibir variables
    }

    public void verificar_server() {
        String verificar = Metodos.verificarServer(getApplicationContext());
        // Metodos.verificarServer returns one string whose fields are separated by ¬, and the
        // regex also strips whitespace around each separator, so "a ¬ b" yields ["a", "b"].
        List<String> datosver = Arrays.asList(verificar.split("\\s*¬\\s*"));
        // Index 5 is the server host and index 6 the scheme prefix; together they form every
        // endpoint URL in the task.
        servidor = datosver.get(5);
        servhtt = datosver.get(6);
        all_comment = datosver.get(4);
        // Characters 48 to 50 of field 4 (the end index 51 is exclusive) become SWB, sent as campS
        // in every SOAP call. The split needs at least seven fields and field 4 needs at least 51
        // characters, or get and substring throw.
        SWB = all_comment.substring(48, 51);
    }

    public void onStop() {
        super.onStop();
    }

    /**
     * Reads the document, product and company keys from the launching intent; getExtras returns
     * null when the intent carried no extras, and then the first getString throws. actualCompany,
     * code_prod and consecut scope every MultiScan query, insert and delete.
     */
    private void traerdatos() {
        Bundle bundle = this.getIntent().getExtras();
        actualCompany = bundle.getString("actualCompany");
        consecut = bundle.getString("consecut");
        code_prod = bundle.getString("code_prod");
        product_descrip = bundle.getString("product_descrip");
        actualPeriodo = bundle.getString("actualPeriodo");
        //extraer variable de aplicacion
        emailreg = ((variable) this.getApplication()).getEmailreg();
        actualTipoUser = ((variable) this.getApplication()).getActualTipoUser();
        adress_Tip = ((variable) this.getApplication()).getAdress_Tip();
        permisos = ((variable) this.getApplication()).getPermisos();
        actualCompName = ((variable) this.getApplication()).getActualCompName();
        //proletear en etiquetas de txtviews
        tview_1.setText(consecut);
        tview_2.setText(code_prod);
        tview_3.setText(product_descrip);
        // query_tit runs here so that titrepor is set before onBackPressed reads it.
        query_tit();//consultar titulo pref
        ponerproductos(); //inicio
    }

    /**
     * Adds the typed code without touching CodResult, because grabarsql_desde_server only inserts
     * and never opens the camera; an empty field shows msgb218 instead.
     */
    public void charge_codigo(View view) {
        if ("".equalsIgnoreCase(et1.getText().toString())) {
            Toast.makeText(getApplicationContext(), msgb218, Toast.LENGTH_LONG).show();
        } else {
            codbarcode = et1.getText().toString();
            grabarsql_desde_server();
            ponerproductos();
            et1.setText("");
        }
    }

    private void query_tit() {
        String[] parametros = new String[]{actualCompany};
        //inicio bases de datos
        database = invwizard.getWritableDatabase();
        if (database != null) {
            Cursor c = database.rawQuery("Select titrepor From Preferencias Where Company =? ", parametros);
            // If several Preferencias rows share the company, the last one read wins; with none,
            // titrepor keeps its previous value, which is null on the first run.
            if (c.moveToFirst()) {
                do {
                    titrepor = c.getString(0);
                } while (c.moveToNext());
            }
            c.close();
            database.close();
        }
    }

    private void setButtonsListeners() {
        // Setting "Scan" before the photo lets extractBarCode accept the results and makes
        // grabarsqllite reopen the camera after the last code, which forms a continuous scan loop
        // that ends when the user cancels the camera.
        btn_start.setOnClickListener(v -> {
            //leer codigo tintesBarras
            CodResult = "Scan";
            if (checkCameraPermission()) {
                // Below API 33 (TIRAMISU) saving the photo through MediaStore also needs storage
                // permission; from 33 on only the camera is checked. When a permission is missing
                // it is requested, and onRequestPermissionsResult resumes the flow.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if (checkStoragePermission()) {
                        pickImageCamera();
                    } else {
                        requestStoragePermission();
                    }
                } else {
                    pickImageCamera();
                }
            } else {
                //pick from  camera
                requestCameraPermission();
            }
        });

        btn_save.setOnClickListener(v -> {
            // tview_total holds the text set by ponerproductos or limpiardatos, so "0" means there
            // are no codes for this document and product yet.
            if ("0".equalsIgnoreCase(tview_total.getText().toString())) {
                Toast.makeText(getApplicationContext(), msg50, Toast.LENGTH_LONG).show();
            } else {
                //mandar a grabar
                crearDialogSelect1();
            }
        });
        // implementar en el caso de escaner un onKeyListener
        et1.setOnKeyListener((v, keyCode, event) -> {
            //asignar codigo de barras a variable
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Only ACTION_DOWN of Enter is handled, so the matching ACTION_UP does not add the
                // code a second time; returning true consumes the key, so the field gets no new
                // line.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        // "Scan1" makes grabarsqllite insert without opening the camera, since
                        // this code came from the field.
                        CodResult="Scan1";
                        codbarcode = et1.getText().toString();
                        grabarsqllite();
                        ponerproductos();
                        et1.setText("");
                        et1.requestFocus();
                        // Focus is requested again after 500 ms so the field holds focus for the
                        // next code once the list refresh is done.
                        new Handler().postDelayed(() -> {
                                if (et1 != null) {
                                    et1.requestFocus();
                                }
                        }, 500);//milisegundos para devolver el focus
                        return true;
                }
            }
            return false;
        });
    }

    private Boolean checkCameraPermission() {
        boolean result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        return result;
    }

    private void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, cameraPermissions, CAMERA_REQUEST_CODE);

    }

    private Boolean checkStoragePermission() {
        boolean result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return result;
    }

    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, storagePermissions, STORAGE_REQUEST_CODE);
    }


    /**
     * Inserts an empty image row in MediaStore to get a content Uri and passes it as EXTRA_OUTPUT,
     * so the camera saves the full-size picture there instead of returning a thumbnail in the
     * result intent.
     */
    private void pickImageCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "BARCODE");
        values.put(MediaStore.Images.Media.DESCRIPTION, "DESCRIPTION");
        codeUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent cameraProviderIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraProviderIntent.putExtra(MediaStore.EXTRA_OUTPUT, codeUri);
        // Request code 1 is the value onActivityResult checks.
        startActivityForResult(cameraProviderIntent, 1);
    }


    /**
     * Processing is asynchronous, so extractBarCode runs later on the success listener.
     * fromFilePath throws when the Uri cannot be read, and the catch turns that into a toast; scan
     * failures arrive through the failure listener instead.
     */
    private void detectResultFromImage() {
        try {
            InputImage inputImage = InputImage.fromFilePath(this, codeUri);
            barcodeScanner.process(inputImage)
                    .addOnSuccessListener(barcodes ->
                            extractBarCode(barcodes)
                    )

                    .addOnFailureListener(e ->
                            Toast.makeText(getApplicationContext(), "Failed scanning due to " + e.getMessage(), Toast.LENGTH_LONG).show());
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Failed due to " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Acts only while CodResult is "Scan". For every barcode but the last it switches to "Scan1",
     * so grabarsqllite just inserts, and then restores "Scan"; the last one is inserted under
     * "Scan" and so reopens the camera. Example: codes A, B and C give three rows, three list
     * refreshes and one new camera launch after C. An empty list inserts nothing and does not
     * reopen the camera.
     */
    private void extractBarCode(List<Barcode> barcodes) {
        for (Barcode barcode : barcodes) {
            barcodeInfo = barcode.getRawValue();
            if (CodResult.equalsIgnoreCase("Scan")){
                codbarcode = barcodeInfo;
                // The last-element test compares object references against the final list entry.
                if (barcode != barcodes.get(barcodes.size() - 1)) CodResult = "Scan1";
                //leer eets...por sqllite
                grabarsqllite();
                CodResult = "Scan";
                ponerproductos();
            }
        }
    }

    //resultado de la captura de la camara
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the camera request started in pickImageCamera uses code 1.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                detectResultFromImage();
                // The MediaStore row is deleted right after detectResultFromImage has built its
                // InputImage from it, so the photo is not kept.
                getContentResolver().delete(codeUri, null, null);
            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled capture only refreshes the list, which is how the continuous scan
                // loop ends.
                ponerproductos();
            }
        }
    }

    /**
     * A tap keeps the row's value in codbarcode and opens crearDialogSelect2, which deletes by
     * that value.
     */
    private void setSelectItemListenerListView() {
        lista_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //obtengo Item de la lista de donde se hará el clic
                Class1 item = (Class1) parent.getItemAtPosition(position);
                codbarcode = "" + item.getmesdf().toString(); //columna 1 de tabla SQLite
                crearDialogSelect2();
            }
        });
    }
    /**
     * Offers the same four actions as the options menu in onOptionsItemSelected, so a change to
     * one action needs changing in both places.
     */
    public void crearDialogMenu() {
        final Dialog dialog2 = new Dialog(this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        // dialog_save_fra is shared by all dialogs here; each one makes visible only the buttons
        // it uses.
        dialog2.setContentView(R.layout.dialog_save_fra);
        dialog2.show();
        // poner titulo
        TextView tview_1 = (TextView) dialog2.findViewById(R.id.tview_3);
        tview_1.setVisibility(View.VISIBLE);
        tview_1.setText(dialSel);//por que pulso

        // botones personalizados
        Button bt_1 = (Button) dialog2.findViewById(R.id.bt_1),
                bt_2 = (Button) dialog2.findViewById(R.id.bt_2),
                bt_3 = (Button) dialog2.findViewById(R.id.bt_3),
                bt_4 = (Button) dialog2.findViewById(R.id.bt_4);
        bt_1.setVisibility(View.VISIBLE);
        bt_2.setVisibility(View.VISIBLE);
        bt_3.setVisibility(View.VISIBLE);
        bt_4.setVisibility(View.VISIBLE);
        bt_1.setText(optio80);//  Limpiar datos
        bt_2.setText(optio81);//  Eliminar desde servidor
        bt_3.setText(optio82);//  Buscar desde servidor
        bt_4.setText(msg49);// Ver Videotutoriales
        bt_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog2.cancel();//cancel el dialogo para que no siga brillando
                limpiardatos();
            }
        });

        bt_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog2.cancel();//cancel el dialogo para que no siga brillando
                crearDialogSelect3();
            }
        });

        bt_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog2.cancel();//cancel el dialogo para que no siga brillando
                // Download is allowed only while the local list is empty, so server codes are not
                // added on top of local ones; otherwise msg55 is shown.
                if ("0".equalsIgnoreCase(tview_total.getText().toString())) {
                    crearDialogSelect4();
                } else {
                    Toast.makeText(getApplicationContext(), msg55, Toast.LENGTH_LONG).show();
                }
            }
        });

        bt_4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog2.cancel();//cancel el dialogo para que no siga brillando
                query_No = "vervideo";
                pDialog = new ProgressDialog(Activity_mult_scan.this);
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setMessage(optio34); //esper un momento
                pDialog.setCancelable(true);
                pDialog.setCanceledOnTouchOutside(false);//para que no cancele el dialogo al dar 1 toc fuera
                pDialog.setMax(100);
                tarea2 = new MiTareaAsincronaDialog();
                tarea2.execute();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MNU_OPC1, Menu.NONE, optio80)//limpiar datos
                .setIcon(R.drawable.ccleaner);
        menu.add(Menu.NONE, MNU_OPC2,  Menu.NONE, optio81)//borrar server
                .setIcon(R.drawable.ccleaner);
        menu.add(Menu.NONE, MNU_OPC3,  Menu.NONE, optio82)//buscar server
                .setIcon(R.drawable.colorscm);
        menu.add(Menu.NONE, MNU_OPC4,  Menu.NONE, msg49)   //video tutorial
                .setIcon(R.drawable.youtube);
        return true;
    }

    /**
     * Confirmation before upload; the actual work runs in grabarcodigos through query_No
     * "facturar".
     */
    public void crearDialogSelect1() {
        final Dialog dialog2 = new Dialog(this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.dialog_save_fra); //poner en xml de layout
        dialog2.show();
        // poner titulo
        TextView tview_1 = (TextView) dialog2.findViewById(R.id.tview_3);
        tview_1.setVisibility(View.VISIBLE);
        tview_1.setText((String) msg17);

        // botones personalizados
        Button bt_1 = (Button) dialog2.findViewById(R.id.bt_1),
                bt_2 = (Button) dialog2.findViewById(R.id.bt_2);
        bt_1.setVisibility(View.VISIBLE);
        bt_2.setVisibility(View.VISIBLE);
        bt_1.setText((String) msg17);
        bt_2.setText((String) msg18);
        bt_1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog2.cancel();//cancel el dialogo para que no siga brillando
                query_No = "facturar";
                //recuperar dialogo de hilo
                pDialog = new ProgressDialog(Activity_mult_scan.this);
                // The horizontal style shows the percentage that grabarcodigos writes into
                // contador23 per row, unlike the spinner used for the other tasks.
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pDialog.setMessage(optio34); //esper un momento
                pDialog.setCancelable(true);
                pDialog.setMax(100);
                tarea2 = new MiTareaAsincronaDialog();
                tarea2.execute();
            }
        });

        bt_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog2.cancel();//cancel el dialogo para que no siga brillando
            }
        });
    }

    /**
     * Cancelable, unlike the other dialogs, so a tap outside or Back simply dismisses it without
     * deleting.
     */
    public void crearDialogSelect2() {
        final Dialog dialog2 = new Dialog(this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(true);
        dialog2.setContentView(R.layout.dialog_save_fra);
        dialog2.show();
        // poner titulo
        TextView tview_1 = (TextView) dialog2.findViewById(R.id.tview_3);
        tview_1.setVisibility(View.VISIBLE);
        tview_1.setText(optio5);

        // botones personalizados
        Button bt_1 = (Button) dialog2.findViewById(R.id.bt_1);
        bt_1.setVisibility(View.VISIBLE);
        bt_1.setText(optio5);
        bt_1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog2.cancel();//cancel el dialogo para que no siga brillando
                database = invwizard.getWritableDatabase();
                if (database != null) {
                    String Code1 =  codbarcode ;
                    // The delete matches on Code1 alone, so every MultiScan row with this code is
                    // removed, including duplicates and rows of other companies, products or
                    // documents; ponerproductos then recounts items.
                    String where = "Code1=?";
                    String[] whereArgs = new String[] { Code1};
                    //eliminar
                    database.delete("MultiScan", where, whereArgs);
                    database.close();
                    //actualizar lista
                    ponerproductos();
                }
            }
        });
    }


    /**
     * Confirms deletion of this document's codes on the server; local rows are cleared only after
     * the server reports success, in onPostExecute.
     */
    public void crearDialogSelect3() {
        final Dialog dialog2 = new Dialog(this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.dialog_save_fra);
        dialog2.show();
        // poner titulo
        TextView tview_1 = (TextView) dialog2.findViewById(R.id.tview_3);
        tview_1.setVisibility(View.VISIBLE);
        tview_1.setText(optio5);//por que pulso

        // botones personalizados
        Button bt_1 = (Button) dialog2.findViewById(R.id.bt_1),
                bt_2 = (Button) dialog2.findViewById(R.id.bt_2);
        bt_1.setVisibility(View.VISIBLE);
        bt_2.setVisibility(View.VISIBLE);
        bt_1.setText(optio5);
        bt_2.setText((String) msg18);
        bt_1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog2.cancel();//cancel el dialogo para que no siga brillando
                query_No = "delete_fs";
                //recuperar dialogo de hilo
                pDialog = new ProgressDialog(Activity_mult_scan.this);
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setMessage(optio34); //esper un momento
                pDialog.setCancelable(true);
                pDialog.setMax(100);
                tarea2 = new MiTareaAsincronaDialog();
                tarea2.execute();
            }
        });

        bt_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog2.cancel();//cancel el dialogo para que no siga brillando
            }
        });
    }

    /**
     * Confirms downloading this document's codes from the server into the empty local list.
     */
    public void crearDialogSelect4() {
        final Dialog dialog2 = new Dialog(this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.dialog_save_fra);
        dialog2.show();
        // poner titulo
        TextView tview_1 = (TextView) dialog2.findViewById(R.id.tview_3);
        tview_1.setVisibility(View.VISIBLE);
        tview_1.setText(optio83);

        // botones personalizados
        Button bt_1 = (Button) dialog2.findViewById(R.id.bt_1),
                bt_2 = (Button) dialog2.findViewById(R.id.bt_2);
        bt_1.setVisibility(View.VISIBLE);
        bt_2.setVisibility(View.VISIBLE);
        bt_1.setText(optio83);
        bt_2.setText((String) msg18);
        bt_1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog2.cancel();//cancel el dialogo para que no siga brillando
                query_No = "search_fs";
                //recuperar dialogo de hilo
                pDialog = new ProgressDialog(Activity_mult_scan.this);
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setMessage(optio34); //esper un momento
                pDialog.setCancelable(true);
                pDialog.setMax(100);
                tarea2 = new MiTareaAsincronaDialog();
                tarea2.execute();
            }
        });
        bt_2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog2.cancel();//cancel el dialogo para que no siga brillando
            }
        });
    }

    /**
     * Inserts the current codbarcode for this company, product and document, then decides from
     * CodResult whether to reopen the camera.
     */
    public void grabarsqllite() {
        //inicio bases de datos
        database = invwizard.getWritableDatabase();
        if (database != null) {
            //mando a guardar
            ContentValues nuevoRegistro = new ContentValues();
            // items is the count from the last ponerproductos, so the new row is numbered after
            // the rows shown; with 4 rows listed it gets 5. Callers run ponerproductos after each
            // insert to keep the numbers rising.
            nuevoRegistro.put("CONSEC", items + 1 );//consecutivo
            nuevoRegistro.put("DOCUMENT", consecut);//columna 1
            nuevoRegistro.put("Company", actualCompany);
            nuevoRegistro.put("PTO", code_prod);//columna 4
            nuevoRegistro.put("Code1", codbarcode);//columna 5
            nuevoRegistro.put("Code2", "");//columna 6
            database.insert("MultiScan", null, nuevoRegistro);
            database.close();
            // Unless the code came from the field or from a barcode that was not the last in a
            // photo ("Scan1"), the camera opens again for the next code, with the same permission
            // branching as the start button.
            if (!(CodResult.equalsIgnoreCase("Scan1"))){
                CodResult = "Scan";
                if (checkCameraPermission()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        if (checkStoragePermission()) {
                            pickImageCamera();
                        } else {
                            requestStoragePermission();
                        }
                    } else {
                        pickImageCamera();
                    }
                } else {
                    //pick from  camera'
                    requestCameraPermission();
                }
            }
        }
    }

    /**
     * Same insert as grabarsqllite but never opens the camera. query_codes calls it once per
     * server code with no ponerproductos in between, so all rows from one download get the same
     * CONSEC value.
     */
    public void grabarsql_desde_server() {
        //inicio bases de datos
        database = invwizard.getWritableDatabase();
        if (database != null) {
            //mando a guardar
            ContentValues nuevoRegistro = new ContentValues();
            nuevoRegistro.put("CONSEC", items + 1 );//consecutivo
            nuevoRegistro.put("DOCUMENT", consecut);//columna 1
            nuevoRegistro.put("Company", actualCompany);
            nuevoRegistro.put("PTO", code_prod);//columna 4
            nuevoRegistro.put("Code1", codbarcode);//columna 5
            nuevoRegistro.put("Code2", "");//columna 6
            database.insert("MultiScan", null, nuevoRegistro);
            database.close();
        }
    }

    /**
     * Rebuilds the list from scratch for the current company, product and document, newest CONSEC
     * first.
     */
    private void ponerproductos() {
        String[] parametros = new String[]{actualCompany, code_prod, consecut};
        //inicio bases de datos
        database = invwizard.getReadableDatabase();
        if (database != null) {
            Cursor c = database.rawQuery("Select Code1, Code2, CONSEC From MultiScan Where Company=? and PTO =? and DOCUMENT=? Order by CONSEC Desc", parametros);
            List<Class1> orderreports = new ArrayList<Class1>();
            // items is reset and recounted here, and later inserts use it for CONSEC.
            items = 0;
            if (c.moveToFirst()) {
                do {
                    orderreports.add(new Class1(c.getString(0), c.getString(1), c.getString(2)));
                    items++;
                } while (c.moveToNext());
            }
            AdaptadorList12 adapter = new AdaptadorList12(this, orderreports);
            lista_1.setAdapter(adapter);
            // The save button and the server search both read this text and test it against "0".
            tview_total.setText("" + items);//lista envio
            c.close();
            database.close();
        }
    }

    /**
     * Deletes only the rows of the current company, product and document, then shows an empty
     * adapter and "0" directly instead of querying again.
     */
    private void limpiardatos() {
        et1.setText("");
        database = invwizard.getWritableDatabase();
        if (database != null) {
            database.delete("MultiScan", "Company=? and PTO=? and DOCUMENT=?", new String[]{actualCompany, code_prod, consecut});
            database.close();
            ArrayList<Class1> orderreports = new ArrayList<Class1>();
            AdaptadorList12 adapter = new AdaptadorList12(this, orderreports);
            lista_1.setAdapter(adapter);
            // items is not reset here, so an insert made before the next ponerproductos still
            // numbers from the old count plus one.
            tview_total.setText("0");
        }
    }

    private void obtenerComponentes() {
        et1 = (EditText) findViewById(R.id.et1);
        // The ids are crossed: layout bt_2 is the scan button and bt_1 the save button.
        btn_start = (Button) findViewById(R.id.bt_2);
        btn_save = (Button) findViewById(R.id.bt_1);
        tview_1 = (TextView) findViewById(R.id.tview_1);
        tview_2 = (TextView) findViewById(R.id.tview_2);
        tview_3 = (TextView) findViewById(R.id.tview_3);
        tview_total = (TextView) findViewById(R.id.tview_4);
        lista_1 = (ListView) findViewById(R.id.lst_1);
    }


    /**
     * Each case returns true so the framework treats the item as handled; unknown ids go to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MNU_OPC1:   //limpiar datos
                limpiardatos();
                return true;

            case MNU_OPC2: //borrar server
                crearDialogSelect3();
                return true;

            case MNU_OPC3:   //buscar server

                if ("0".equalsIgnoreCase(tview_total.getText().toString())) {
                    crearDialogSelect4();
                }else {
                    Toast.makeText(getApplicationContext(), msg55, Toast.LENGTH_LONG).show();
                }
                return true;

            case MNU_OPC4: //video tutorial
                query_No = "vervideo";
                //recuperar dialogo de hilo
                pDialog = new ProgressDialog(Activity_mult_scan.this);
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setMessage(optio34); //esper un momento
                pDialog.setCancelable(true);
                pDialog.setCanceledOnTouchOutside(false);//para que no cancele el dialogo al dar 1 toc fuera
                pDialog.setMax(100);
                tarea2 = new MiTareaAsincronaDialog();
                tarea2.execute();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Where Back leads depends on titrepor from query_tit. super.onBackPressed is not called, so
     * this activity is not finished here and stays in the back stack under the new one.
     */
    @Override
    public void onBackPressed() {
        if ("ProductoCodigo".equalsIgnoreCase(titrepor)) {
            Intent i = new Intent(this, Activity_product.class);
            Bundle b = new Bundle();
            b.putString("actualCompany", actualCompany);
            b.putString("actualCompName", (String) actualCompName);
            b.putString("fromform", "menuppal");
            b.putString("emailreg", (String) emailreg);
            b.putString("actualTipoUser", (String) actualTipoUser);
            b.putString("adress_Tip", (String) adress_Tip);
            // tipo_layout receives the same adress_Tip value as adress_Tip.
            b.putString("tipo_layout", (String) adress_Tip);
            b.putString("permisos", (String) permisos);
            i.putExtras(b); //envio datos al siguiente activity
            startActivity(i); //mandar a activity
        } else {
            // The choice is written to Preferencias through update_tit before leaving, so the next
            // query_tit for this company reads "MyPurchases".
            titrepor = "MyPurchases"; //titrpor
            update_tit();
            Intent i = new Intent(this, Activity_list10.class);
            Bundle b = new Bundle();
            b.putString("actualCompany", actualCompany);
            b.putString("emailreg", (String) emailreg);
            b.putString("actualTipoUser", (String) actualTipoUser);
            b.putString("titrepor", (String) "MyPurchases");
            b.putString("actualPeriodo", actualPeriodo);
            i.putExtras(b); //envio datos al siguiente activity
            startActivity(i); //mandar a activity
        }
    }

    /**
     * An empty grantResults, which happens when the request is interrupted, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_REQUEST_CODE: {
                if (grantResults.length > 0) {
                    boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (cameraAccepted) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            // On API levels below 33 a granted camera can still lead to a storage
                            // request, and that grant then opens the camera, so the capture starts
                            // only once both permissions are held.
                            if (checkStoragePermission()) {
                                pickImageCamera();
                            } else {
                                requestStoragePermission();
                            }
                        } else {
                            pickImageCamera();
                        }
                    } else
                        Toast.makeText(this, txt40, Toast.LENGTH_LONG).show();
                }
            }
            break;
            case STORAGE_REQUEST_CODE: {
                if (grantResults.length > 0) {
                    boolean writeStorageAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (writeStorageAccepted)
                        pickImageCamera();
                    else
                        Toast.makeText(this, txt40, Toast.LENGTH_LONG).show();
                }
            }
            break;
        }
    }


    /**
     * Updates every Preferencias row of the company; if there is none, nothing changes.
     */
    private void update_tit() {
        database = invwizard.getWritableDatabase();
        if (database != null) {
            String[] parametros = new String[]{actualCompany};
            ContentValues registro = new ContentValues();
            registro.put("titrepor", titrepor);
            database.update("Preferencias", registro, "Company=?", parametros);
            database.close();
        }
    }


    /**
     * One class serves four server actions: the caller sets query_No and builds pDialog first.
     * Progress travels through the fields contador23 and msgboxfinal rather than through
     * publishProgress arguments, and the outcome through respQuery.
     */
    private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> {

        /**
         * publishProgress is called from the worker thread; onProgressUpdate runs later on the UI
         * thread and reads whatever contador23 and msgboxfinal hold at that moment.
         */
        public void reconteo() {
            this.publishProgress(contador23);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Reset so that a result from a previous run cannot reach this run's onPostExecute.
            respQuery = "";
            this.reconteo();
            if (query_No.equals("facturar")) {
                //mandar a fa cturar
                grabarcodigos();
            } else if (query_No.equals("delete_fs")) {
                //mandar a borrar del servidor
                void_document();
            } else if (query_No.equals("search_fs")) {
                //mandar a buscar del serivdor
                query_codes();
            } else {
                //ver videotutorial
                vervideo();
            }
            // Always returns true, so onPostExecute always evaluates respQuery; any query_No other
            // than the three names, including "vervideo", runs vervideo.
            return true;
        }

        /**
         * Downloads the codes stored on the server for this company, document and product and
         * inserts each one into MultiScan.
         */
        private void query_codes() {
            SoapObject request;

            // The namespace is the scheme plus host with a trailing slash, the URL appends the
            // service path, and the SOAP action is the scheme, host and method name.
            String NAMESPACE = servhtt + servidor + "/";
            String URL = servhtt + servidor + "/service/ServicioRes.asmx";
            String METHOD_NAME = "Cr0053";
            String SOAP_ACTION = servhtt + servidor + "/Cr0053";

            //Instancia la llamada al servicio web
            request = new SoapObject(NAMESPACE, METHOD_NAME);

            Log.i("lululu","0- "+actualCompany);
            Log.i("lululu","1- "+consecut);
            Log.i("lululu","2- "+code_prod);
            Log.i("lululu","3- "+SWB);

            //Parametros de Entrada del Web Services
            request.addProperty("camp1", actualCompany);
            request.addProperty("camp2", consecut);
            request.addProperty("camp3", code_prod);
            request.addProperty("camp4", "API_KEY_PLACEHOLDER");
            request.addProperty("campS", SWB );
            //Propiedades del envelope
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet formats the envelope the way ASP.NET ASMX services expect to read parameters.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            //HttpTransportSE decide que transporte es, según el objeto de petición que hemos creado
            HttpTransportSE transport = new HttpTransportSE(URL);

            try {
                contador23 = 10;
                msgboxfinal = optio30; //tome ya el pedido
                transport.call(SOAP_ACTION, envelope);
                // The reply is expected to be a structure whose every child is itself a structure
                // holding the code in its first property; any other shape raises a
                // ClassCastException, which is caught as a failure.
                SoapObject detalle = (SoapObject) envelope.getResponse();

                //traer codigos guardados en el servidor
                int cantidadCampos = detalle.getPropertyCount();
                Class1[] orders = new Class1[cantidadCampos];
                for (int i = 0; i < cantidadCampos; i++) {
                    SoapObject ic = (SoapObject) detalle.getProperty(i);
                    // Progress runs from 10 to just under 110 over the loop; with 4 entries, i = 0
                    // to 3 gives 10, 35, 60 and 85.
                    contador23 = (((i * 100) / cantidadCampos) + 10);
                    this.reconteo();

                    codbarcode = ic.getProperty(0).toString();
                    // Rows are inserted from the worker thread; the list and items update only
                    // when onPostExecute calls ponerproductos.
                    grabarsql_desde_server();

                }
                // A reply with no children still counts as success and inserts nothing.
                respQuery = "S";
            } catch (Exception ex) {
                // Rows inserted before a failure part-way through stay in MultiScan.
                respQuery = "N";
            }
        }

        /**
         * Asks the server to delete this document's codes. camp1 is the document and camp2 the
         * company, the reverse of the order query_codes uses.
         */
        private void void_document() {
            String NAMESPACE = servhtt + servidor + "/";
            String URL = servhtt + servidor + "/service/ServicioRes.asmx";
            String METHOD_NAME = "Cr0051";
            String SOAP_ACTION = servhtt + servidor + "/Cr0051";
            SoapPrimitive result;

            //Instancia la llamada al servicio web
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            //Parametros de Entrada del Web Services
            request.addProperty("camp1", consecut);//Documento
            request.addProperty("camp2", actualCompany);//Table
            request.addProperty("camp3", code_prod ); //PTO
            request.addProperty("camp4", "API_KEY_PLACEHOLDER");
            request.addProperty("campS", SWB );
            //Propiedades del envelope
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            //HttpTransportSE decide que transporte es, según el objeto de petición que hemos creado
            HttpTransportSE transport = new HttpTransportSE(URL);

            try {
                contador23 = 90;
                this.reconteo();
                transport.call(SOAP_ACTION, envelope);
                result = (SoapPrimitive) envelope.getResponse();
                res = result.toString();
                // The reply is a single number: above zero sets "S". Zero or a negative value
                // leaves respQuery empty, so onPostExecute only closes the dialog; text that is
                // not a number throws NumberFormatException, which is caught as "N".
                if (Float.parseFloat(res) > 0) {
                    respQuery = "S";
                }
            } catch (Exception ex) {
                respQuery = "N";
                Log.i("mult_scan"," al eliminar codigos del server "+ex);
            }
        }

        /**
         * Sends every local row of this company, product and document in its own call, and copies
         * each code into the Barras table first.
         */
        public void grabarcodigos() {
            String NAMESPACE = servhtt + servidor + "/";
            String URL = servhtt + servidor + "/service/ServicioRes.asmx";
            String METHOD_NAME = "Cr0049N";// enviarcodbarras
            String SOAP_ACTION = servhtt + servidor + "/Cr0049N";
            SoapPrimitive result;

            // Barras is emptied for this company and product, not filtered by document, before the
            // rows are added again below. deleteBarras closes its handle, which is why database is
            // reopened right after.
            deleteBarras();

            //grabar dato por dato
            database = invwizard.getWritableDatabase();
            if (database != null) {
                String[] parametross = new String[]{actualCompany,code_prod,consecut};
                // camp3 to camp5 come from this cursor, while camp1 and camp2 use the fields
                // consecut and actualCompany.
                Cursor myCursor = database.rawQuery("Select DOCUMENT, PTO, Code1, Code2 From MultiScan Where Company=? and PTO=? and DOCUMENT=?", parametross);
                int mycont = 0;
                if (myCursor.moveToFirst()) {
                    do {
                        //Instancia la llamada al servicio web
                        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                        //Parametros de Entrada del Web Services
                        request.addProperty("camp1", consecut);//Documento
                        request.addProperty("camp2", actualCompany);//Table
                        request.addProperty("camp3", "" + myCursor.getString(1).toString() ); //PTO
                        request.addProperty("camp4", "" + myCursor.getString(2).toString() ) ;
                        request.addProperty("camp5", "" + myCursor.getString(3).toString() );
                        request.addProperty("camp6", "API_KEY_PLACEHOLDER");
                        request.addProperty("camp7", emailreg);
                        request.addProperty("campS", SWB );
                        //Propiedades del envelope
                        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                        envelope.dotNet = true;
                        envelope.setOutputSoapObject(request);
                        //HttpTransportSE decide que transporte es, según el objeto de petición que hemos creado
                        HttpTransportSE transport = new HttpTransportSE(URL);

                        err = "";
                        // mycont++ uses the old value, so for 4 rows progress reads 10, 35, 60 and
                        // 85.
                        contador23 = (((mycont++ * 100) / myCursor.getCount()) + 10);
                        msgboxfinal = optio34; //esper un  momento
                        this.reconteo();

                        codBarras = myCursor.getString(2);
                        // The copy is made before the call and whatever its outcome, using the
                        // handle opened above.
                        grabarBarras();

                        try {
                            transport.call(SOAP_ACTION, envelope);
                            result = (SoapPrimitive) envelope.getResponse();
                            res = result.toString();
                            err = "ninguno";
                            this.reconteo();
                        } catch (Exception ex) {
                            err = "error";
                            respQuery = "N";
                        }
                        // Once any call fails, respQuery stays "N" even if later calls succeed;
                        // for 3 rows with the second failing, the result is "N". With no rows
                        // respQuery stays empty and onPostExecute only closes the dialog.
                        if ("ninguno".equalsIgnoreCase(err) && !"N".equalsIgnoreCase(respQuery)) {
                            respQuery = "S";
                        }
                    }//fin do
                    while (myCursor.moveToNext());
                }
                myCursor.close();
                database.close();
            }
        }

        /**
         * Opens and closes its own handle, so it must finish before grabarcodigos opens the one
         * that grabarBarras uses.
         */
        public void deleteBarras() {
            database = invwizard.getWritableDatabase();
            if (database != null) {
                String whereClause = "Company=? AND PTO=? ";
                String[] whereArgs = new String[] {actualCompany,code_prod};
                database.delete("Barras", whereClause,whereArgs);
                database.close();
            }
        }

        /**
         * Precondition: database must still be open from grabarcodigos' loop; a closed
         * SQLiteDatabase throws IllegalStateException on insert.
         */
        private void grabarBarras() {
            // usa la base de datos ya abierta por grabarcodigos
            if (database != null) {
                //mando a guardar
                ContentValues myNewRegister=new ContentValues();
                myNewRegister.put("DOC_COMP",consecut);
                myNewRegister.put("Company",actualCompany);
                myNewRegister.put("PTO",code_prod);
                myNewRegister.put("CODE1", codBarras);
                database.insert("Barras",null,myNewRegister);
            }
        }

        /**
         * Asks the service for the text stored under the VideoNo key, parses it as a Uri and opens
         * it with ACTION_VIEW.
         */
        public void vervideo() {
            SoapObject request;
            SoapPrimitive result;

            String NAMESPACE = servhtt + servidor + "/";
            String URL = servhtt + servidor + "/service/ServicioRes.asmx";
            String METHOD_NAME = "Cr0033";   //traesolovideo
            String SOAP_ACTION = servhtt + servidor + "/Cr0033";


            //Instancia la llamada al servicio web
            request = new SoapObject(NAMESPACE, METHOD_NAME);

            //Parametros de Entrada del Web Services
            request.addProperty("camp1", VideoNo);
            request.addProperty("camp2", "API_KEY_PLACEHOLDER");
            request.addProperty("campS", SWB );
            //Propiedades del envelope
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            //HttpTransportSE decide que transporte es, según el objeto de petición que hemos creado
            HttpTransportSE transport = new HttpTransportSE(URL);

            try {
                contador23 = 50;
                msgboxfinal = opti74; //comentario
                this.reconteo();
                transport.call(SOAP_ACTION, envelope);
                result = (SoapPrimitive) envelope.getResponse();
                // Failures such as a network error, a non-text reply or no app able to open the
                // Uri are only logged. respQuery is never set here, so onPostExecute just
                // dismisses the dialog.
                Uri uri = Uri.parse(result.toString());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));

            } catch (Exception ex) {
                Log.i("error", "error consiguiendo nombre del video");
            }
        }

        /**
         * Ignores the values argument and shows the current fields instead.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            pDialog.setProgress(contador23);
            pDialog.setMessage(msgboxfinal);
        }

        /**
         * The cancel listener must be attached before show so that cancelling the dialog stops the
         * task.
         */
        @Override
        protected void onPreExecute() {
            pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    // cancel(true) interrupts the worker thread, and a cancelled task gets
                    // onCancelled instead of onPostExecute, so no result toast appears.
                    MiTareaAsincronaDialog.this.cancel(true);
                }
            });
            pDialog.setProgress(0);
            pDialog.show();
        }

        /**
         * Maps respQuery to feedback: "N" shows the database error text, "S" finishes the action
         * named by query_No, and an empty value only closes the dialog.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                pDialog.dismiss();
                if ("N".equalsIgnoreCase(respQuery)) {
                    Toast.makeText(getApplicationContext(), optio33, Toast.LENGTH_LONG).show();
                } else {
                    if ("S".equalsIgnoreCase(respQuery)) {
                        //mandar a borrar del servidor
                        if (query_No.equals("delete_fs")) {
                        // The server deletion succeeded, so the local copy of the same codes is
                        // removed too.
                        limpiardatos();
                            Toast.makeText(getApplicationContext(), msg51, Toast.LENGTH_LONG).show();

                        } else {
                            // For "search_fs" the list is reloaded to show the downloaded rows and
                            // recount items. The final else is reached only by "facturar", because
                            // vervideo never sets "S", and it clears the uploaded local rows.
                            if (query_No.equals("search_fs")) {
                                //mandar a buscar del serivdor
                                Toast.makeText(getApplicationContext(), msg25, Toast.LENGTH_LONG).show();
                                ponerproductos();
                            } else {
                                //borrar lista
                                limpiardatos();//limpiar datos de la aplicacion
                                Toast.makeText(getApplicationContext(), msg13, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }
        }
    }   //fin clase asincrona....
}
