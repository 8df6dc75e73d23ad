/*
 * Runs an order-entry screen. A client is chosen, and product lines are kept in the local
 * PedidoDet table under the company and the client code shown in text_apto. After every change,
 * ponerproductos recomputes subtotal, tax and total from those rows. Saving builds a detail string
 * from the rows and sends it through the inner AsyncTask, which picks its SOAP or HTTP call from
 * query_No, so query_No and pDialog must be set before each execute. After a save the stored order
 * is fetched into empresasList for Bluetooth printing or a PDF, and selections that must outlive
 * the screen are kept on the application object of type variable.
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.DottedLineSeparator;
import com.zj.btsdk.BluetoothService;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Nearly all state is held in fields shared by the activity, its dialogs and the inner task. Many
 * methods overwrite the same fields (iva, sel, tot1, code_Prod, query_No), so the order in which
 * methods run decides which values win.
 */
@SuppressLint({ "SimpleDateFormat", "ResourceAsColor" })
public class Activity_pedido extends Activity {

    // INICIO DE DECLARACION DE VARIABLES ---------}
    private static final int CAMERA_REQUEST_CODE = 105;
    // MNU_OPC1 to MNU_OPC5 hold 1 to 5. onCreateOptionsMenu passes those same numbers as literal
    // item ids and onOptionsItemSelected switches on them, so a change here must be mirrored in
    // both places.
    private static final int MNU_OPC1 = 1;
    private static final int MNU_OPC2 = 2;
    private static final int MNU_OPC3 = 3;
    private static final int MNU_OPC4 = 4;
    private static final int MNU_OPC5 = 5;
    // Value 3 matches the request code of the enable-Bluetooth intent that verificar_bluetooth and
    // onRequestPermissionsResult start and that onActivityResult checks. The camera capture uses
    // request code 1, so the two results are told apart.
    private static final int REQUEST_ENABLE_BT = 3;
    // Same number as the literal 106 that requestStoragePermission sends and that case 106 of
    // onRequestPermissionsResult handles; 105 plays that role for the camera.
    private static final int STORAGE_REQUEST_CODE = 106;
    String Cod_ejec;
    private LinearLayout Line1, Line2;
    // SWB is cut from all_comment by verificar_server and goes out as campS in every server
    // request. T_E is the company type from company field 12; it switches the barcode query and
    // hides the scan button. activador picks which consecutive panels show. METHOD_NAME and
    // SOAP_ACTION are chosen for each save in grabaraporte2.
    String METHOD_NAME, PriceList, PriceList_F, SOAP_ACTION, SWB, T_E, TipCon, VideoNo, activador;
    // actualCompName becomes part of the PDF file name that createPDF writes and compartirFra
    // reopens, so both must see the same value. add_Prod holds the DATO2 text of the tapped line
    // and narrows the quantity updates in crearDialogSumar.
    String actualCompName, actual_User, actualizado, add_Prod;
    EditText adiciones;
    // all_comment is field 4 of the server settings. verificar_server takes SWB from characters 48
    // to 50 and ancho_imp from characters 32 to 33. verificar_bluetooth reads the printer address
    // from characters 2 to 18. barcode is only the hint text of the IMEI field.
    String adress_Tip, all_comment, ancho_imp, barcode;
    // Built once in onCreate to accept every barcode format; detectResultFromImage feeds it the
    // photo taken by the camera.
    private BarcodeScannerOptions barcodeOptions;
    private BarcodeScanner barcodeScanner;
    private Button btn_getin;
    private ImageButton btn_mas, btn_scan, btn_scan2;
    // cadenaDetFra is the order detail sent as campFinal. construirString rebuilds it from the
    // stored rows; charge_items and cargar extend it only to test its length against 8000
    // characters.
    String cadenaDetFra;
    private String[] cameraPermissions;
    // cant_inv is the stock figure charge_items checks when tipo_inventario is "C". codbarcode is
    // the last scanned or typed code. consecut is the order number returned by the server, used in
    // titles, file names and follow-up requests. consecutSyst is filled only by consultcons.
    String camp5, cant, cantProedi, cant_inv, chB_21, codP, codbarcode, code_Compra, consecut, consecutSyst;
    private Context context;
    // Reassigned from invwizard at the start of each query method and closed at its end; no method
    // keeps it open between separate user actions.
    SQLiteDatabase database;    //Base de datos
    String datetime_final, day, day1, descrip_Final, dialSel;
    String dialog11, dialog19, dialog26, dialog34, dialog35, dialog38, dialog7;
    String emailreg, err;
    EditText et_cantidad, et_nroF, et_plazo, et_precio;
    String fecMod, formulario, fromform, hour1;
    ImageView imgBut1;
    private ImageButton imgbt_4;
    String impuesto;
    // Opened on the "bdconjunto" database in onStart. Every table used here (PedidoDet,
    // Consecutivos, Cliente, Novd, Barras, Preferencias) is reached through it.
    SqllocalConjunto invwizard;  //Base de datos sqlite
    // iva is the header tax rate as text, such as "19.0", copied from Consecutivos and parsed into
    // iv. ivaProd and ivaIncluido are one-character flags taken from characters 1 and 2 of company
    // field 13, and they choose how ponerproductos computes tax. ivaProducto is the rate of the
    // product being added.
    String invxref, iva, ivaIncluido, ivaProd, ivaProducto = "";
    String lay122, lay201, lay217, lay227, lay49, lay81, lay89, lay91, lay92;
    LinearLayout lay_IMEI, lay_cons, lay_cons2;
    private LinearLayout layiva;
    LinearLayout layou;
    String layout14, layout3;
    LinearLayout layy, leiaut;
    private ListView lista_1;
    // moneda is the currency label picked from company field 13 and placed in front of every
    // printed amount. mesa is the DATO1 text of the first printed entry, or empty.
    String mesa, min1, moneda, mont, month1;
    String msg11, msg12, msg13, msg14, msg17, msg18, msg19, msg23, msg34, msg35, msg47, msg48, msg49, msg50, msg86;
    String msgLay16, msgLay17, msgLay25, msgLay63, msgLay64;
    String msgb119, msgb120, msgb189, msgb190, msgb191, msgb192, msgb195, msgb196, msgb197, msgb198;
    String msgb200, msgb215, msgb219, msgb70, msgb90, msgboxfinal, msgiva;
    String nPed, nomP, nomProedi, nroF, observac;
    String opti72, opti74;
    String optio1, optio2, optio3, optio33, optio34, optio38, optio39, optio4, optio40, optio5, optio6;
    String option113, option120, option124, option13, option180, option188, option189, option2, option212;
    String option220, option221, option241, option3, option34, option4, option6, option7;
    // out2, out5 and out6 hold the formatted subtotal, total and tax. out2 and out5 stay null
    // until ponerproductos has read at least one row, and the tax-type handlers test that before
    // recomputing.
    String orders, out, out2, out5, out6;
    // Must be created before each execute, because onPreExecute attaches its cancel listener and
    // shows it, and onPostExecute dismisses it.
    private ProgressDialog pDialog;
    String pagweb, passwordreg;
    // pdfFolder is the base folder for PDFs and logos chosen in traerdatos; pdfFolder2 is its
    // Orders subfolder, created by createPDF.
    File pdfFolder, pdfFolder2;
    String pedefe, permisos;
    DatePicker picker, picker1;
    // posicion holds the CONSEC value of the tapped line and selects that single row in the edit
    // and delete actions. query_No names the job the inner task runs; charge_items and
    // onPostExecute also read it.
    String porc1, posicion, precioProedi, query_No;
    private String regid;
    // respQuery is the outcome code that onPostExecute and crearYMostrarPDF branch on; the values
    // written in this class are "S", "N", "Y", "SM" and "NM". Not every path assigns it, so a
    // value from an earlier task can remain.
    String res, reso, respQuery, save_apor, scanimei, servidor;
    Spinner spin, spin_1;
    private String[] storagePermissions;
    // A fresh task object is created for each run, since an AsyncTask instance can execute only
    // once.
    private MiTareaAsincronaDialog tarea2;
    TextView textView5;
    EditText text_DescIni, text_TB10, text_TB11, text_TB11B, text_apto, text_cant;
    String text_fact_1, text_fact_2, text_fact_3, text_fact_5;
    EditText text_obsev, text_price;
    // Four similar names hold different values. tipC is the type chosen when reloading an order.
    // tipCon comes from query_to_print and selects the header row in queryFormato2 and the logo
    // file. TipCon comes from the application object. tipo_c is the type the main spinner is moved
    // to.
    String tipC, tipCon, tipoEmpresa, tipo_Venta, tipo_c, tipo_cliente, tipo_inventario, titrepor, titulo1, tot_prod;
    TextView tv_iva, tv_subtot1, tview_1, tview_2;
    EditText tview_TipCl;
    TextView tview_dcto, tview_total;
    EditText tview_user;
    String tviva, txt39, txt40, txt41, txt50, txt53, val, vendedor, year, year1;
    String code_Prod = "";
    String fecha = "";
    String Valor_Total = "";
    // deff turns "1" when queryTF sees a Consecutivos row whose sel column is "1", which makes
    // traerdatos run queryTF2 so that row's type wins. sel is the invoice type text currently
    // chosen. apto_select is the client code last confirmed.
    String deff = "0", sel = "", actualCompany = "", apto_select = "1", enviarmail = "N";
    // Figures received as intent extras; the save button parses them into num6 and num7 and
    // compares num6 - num7 with the order subtotal tot1.
    String cupo_Cliente = "0", cartera_Cliente = "0";
    // CodResult picks the path in buscarBarcode: "Scan" and "Scan1" ask the server, and "Scan2"
    // looks the code up locally. barcodeInfo keeps the last raw value read from a photo.
    String barcodeInfo = "", CodResult = "";
    // Progress value from 0 to 100 that the background methods set before calling reconteo;
    // onProgressUpdate reads this field rather than the published argument.
    int contador23 = 0;
    // numItems is the next CONSEC number for a new row. eces counts rows while construirString
    // runs and gives each detail entry its sequence number.
    int mes = 0, dia = 0, ano = 0, numItems = 0, eces = 0;
    String Nitems = "";
    // servhtt holds the scheme prefix and is replaced by verificar_server. conec is "1" only while
    // the printer reports a connection, and it guards the mService.stop calls. fecha1 is a
    // user-picked date as yyyy-MM-dd, empty when none was chosen.
    String servhtt = "http://", conec = "0", fecha1 = "";
    // Copies of the subtotal, tax and total label texts made at the end of ponerproductos;
    // printing and the PDF show these instead of recomputing.
    String t1 = "", t2 = "", t3 = "";
    // Set to "CleanAll" only by the change-order button. From then on, limpiardatos deletes every
    // PedidoDet row of the company instead of only the current client's.
    String formulario2 = "";
    // tot1 is the pre-tax subtotal, tax the tax and tot2 the total, all rebuilt by ponerproductos.
    // iv is the rate in percent and num4 the list price used for the discount floor. num6 and num7
    // are the parsed figures of the save check. tota is a running sum used only by createPDF.
    double tot1 = 0.0, num4 = 0.0, num6 = 0.0, num7 = 0.0, tot2 = 0.0, iv = 0.0, tax = 0.0, tota = 0.0;
    // Created by verificar_bluetooth with mHandler as its callback. It stays null until then,
    // which is why the stop calls are guarded by conec.
    BluetoothService mService = null;
    BluetoothDevice con_dev = null;
    // Points at the MediaStore row the camera writes into; detectResultFromImage reads it and
    // onActivityResult deletes it.
    private Uri codeUri = null;
    // Entries of the saved order fetched by query_to_print. imprimir and createPDF read it and
    // take the date, notes and client block from its first entry.
    List<Class1> empresasList = new ArrayList<Class1>();
    // ---------FIN DE DECLARACION DE VARIABLES}

    // Receives the Bluetooth printer service state messages
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries a state change in arg1, and what 5 and 6 report a lost or failed
            // connection; any other code is ignored.
            switch (msg.what) {
                case 1:
                    switch (msg.arg1) {
                        // State 3 is treated as connected: conec becomes "1" so later exits stop
                        // the service, and dialog 8 offers printing or leaving.
                        case 3:
                            conec = "1";
                            showDialog(8);
                            Toast.makeText(getApplicationContext(), "Connect successful", Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Log.d("", ".....");
                            break;
                        // States 0 to 2 only log, so conec keeps its previous value.
                        case 0:
                        case 1:
                            Log.d("hhh", "hhh.....");
                            break;
                    }
                    break;
                case 5:
                    Toast.makeText(getApplicationContext(), "Device connection was lost", Toast.LENGTH_SHORT).show();
                    break;
                // A failed connection resets conec, so later exits skip mService.stop.
                case 6:
                    conec = "0";
                    Toast.makeText(getApplicationContext(), "Unable to connect device", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    // Loads every user-facing text into fields once, prepares the barcode scanner and wires the
    // action bar. Views and data are read later, in onStart.
    @SuppressLint({ "InlinedApi", "ResourceAsColor", "CutPasteId" })
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pedido);
        // This local res hides the String field of the same name inside this method.
        Resources res = getResources();

        // String.format with no arguments still parses the text as a format, so a literal percent
        // sign in these resources has to be written as %%.
        dialog11 =		String.format(res.getString(R.string.dialog11));
        dialog19 =		String.format(res.getString(R.string.dialog19));
        titulo1 =  	String.format(res.getString(R.string.orders));
        pagweb = res.getString(R.string.descweb);

        msg11 =  String.format(res.getString(R.string.msgb11));
        msg12 =  String.format(res.getString(R.string.msgb12));
        msg13 =  String.format(res.getString(R.string.msgb57));
        msg14 =  String.format(res.getString(R.string.msgb14));
        msg17 =  String.format(res.getString(R.string.save));
        msg18 =  String.format(res.getString(R.string.msgb18));
        msg19 =  String.format(res.getString(R.string.msgb19));
        msg23 =  String.format(res.getString(R.string.msgb23));
        msg34 =  String.format(res.getString(R.string.msgb34));
        msg35 =  String.format(res.getString(R.string.msgb35));
        msg47 =  String.format(res.getString(R.string.msgb47));
        msg48 =  String.format(res.getString(R.string.msgb56));
        msg49 =  String.format(res.getString(R.string.lay49));
        msg50 =  String.format(res.getString(R.string.msgb58));
        msgb70 =  String.format(res.getString(R.string.msgb70));
        optio1 =  String.format(res.getString(R.string.option13));
        optio2 =  String.format(res.getString(R.string.option2));
        optio3 =  String.format(res.getString(R.string.option3));
        optio4 =  String.format(res.getString(R.string.option4));
        //scan imei
        scanimei =  String.format(res.getString(R.string.scanimei));
        optio5 =  String.format(res.getString(R.string.option5));
        optio6 =  String.format(res.getString(R.string.option6));
        optio33 =  String.format(res.getString(R.string.option33));
        optio38 =  String.format(res.getString(R.string.option38));
        optio39 =  String.format(res.getString(R.string.option84));
        optio40 =  String.format(res.getString(R.string.option40));
        opti72 =  String.format(res.getString(R.string.option72));
        opti74 =  String.format(res.getString(R.string.option74));
        msgLay16= String.format(res.getString(R.string.layout16));
        msgLay17= String.format(res.getString(R.string.layout17));
        msgLay25= String.format(res.getString(R.string.lay25));
        msgLay63= String.format(res.getString(R.string.lay63));
        msgLay64= String.format(res.getString(R.string.lay64));
        lay91= String.format(res.getString(R.string.lay91));
        lay92= String.format(res.getString(R.string.lay92));
        save_apor=String.format(res.getString(R.string.save));
        dialSel=String.format(res.getString(R.string.dialog1));
        VideoNo=String.format(res.getString(R.string.videopedidos));
        msgb119=String.format(res.getString(R.string.msgb119));
        lay201=String.format(res.getString(R.string.lay201));
        msgb120=String.format(res.getString(R.string.msgb120));
        tviva=String.format(res.getString(R.string.iva));
        dialog38=String.format(res.getString(R.string.dialog38));
        chB_21=String.format(res.getString(R.string.chB_21));
        option188=String.format(res.getString(R.string.option188));
        option180=String.format(res.getString(R.string.option180));
        option189=String.format(res.getString(R.string.option189));
        optio34=String.format(res.getString(R.string.option34));

        msgb189= String.format(res.getString(R.string.msgb189));
        msgb190= String.format(res.getString(R.string.msgb190));
        option4= String.format(res.getString(R.string.option4));
        msgb191= String.format(res.getString(R.string.msgb191));
        msgb192= String.format(res.getString(R.string.msgb192));
        option7= String.format(res.getString(R.string.option7));
        msgb200= String.format(res.getString(R.string.msgb200));
        orders= String.format(res.getString(R.string.orders));
        option113=String.format(res.getString(R.string.option113));
        dialog26=String.format(res.getString(R.string.dialog26));
        layout14=String.format(res.getString(R.string.layout14));
        layout3=String.format(res.getString(R.string.layout3));
        tot_prod=String.format(res.getString(R.string.tot_prod));
        lay217=String.format(res.getString(R.string.lay217));
        impuesto=String.format(res.getString(R.string.iva));
        lay81=String.format(res.getString(R.string.lay81));
        dialog7=String.format(res.getString(R.string.dialog7));
        option124=String.format(res.getString(R.string.option124));
        lay122=String.format(res.getString(R.string.lay122));

        msgb195= String.format(res.getString(R.string.msgb195));
        msgb196= String.format(res.getString(R.string.msgb196));
        msgb197= String.format(res.getString(R.string.msgb197));
        msgb198= String.format(res.getString(R.string.msgb198));
        lay227=String.format(res.getString(R.string.lay227));
        msgb90=String.format(res.getString(R.string.msgb90));
        msg86=String.format(res.getString(R.string.msgb86));
        option34=String.format(res.getString(R.string.option34));
        option212=String.format(res.getString(R.string.option212));
        lay89 = String.format(res.getString(R.string.lay89));
        msgb215=String.format(res.getString(R.string.msgb215));
        option13=String.format(res.getString(R.string.option13));
        option2=String.format(res.getString(R.string.option2));
        lay49=String.format(res.getString(R.string.lay49));
        option3=String.format(res.getString(R.string.option3));
        option6=String.format(res.getString(R.string.option6));
        option120=String.format(res.getString(R.string.option120));
        msgb219=String.format(res.getString(R.string.msgb219));
        dialog34=String.format(res.getString(R.string.dialog34));
        dialog35=String.format(res.getString(R.string.dialog35));
        option220=String.format(res.getString(R.string.option220));
        option221=String.format(res.getString(R.string.option221));
        actualizado=String.format(res.getString(R.string.actualizado));
        barcode=String.format(res.getString(R.string.option119));
        option241=String.format(res.getString(R.string.option241));

        txt39=String.format(res.getString(R.string.txt39));
        txt40=String.format(res.getString(R.string.txt40));
        txt41=String.format(res.getString(R.string.txt41));
        txt50=String.format(res.getString(R.string.txt50));
        txt53=String.format(res.getString(R.string.txt53));
        // Single-permission arrays. The scan handlers also ask for storage below API 33 and check
        // each permission separately.
        cameraPermissions = new String[]{Manifest.permission.CAMERA}; //permiso para camara
        storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}; //permisos para guardar archivos

        // All formats are enabled because the same scanner reads product barcodes and IMEI codes.
        barcodeOptions=new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS) //escanear todo tipo de formato
                .build();

        barcodeScanner= BarcodeScanning.getClient(barcodeOptions);

        // ADJUST_PAN shifts the window instead of resizing it when the keyboard opens, so the form
        // layout keeps its size.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // ActionBar here is the package's own view type, found in the layout by id, not the
        // platform bar. Its home action opens pagweb in a browser, and its added action opens the
        // settings dialog.
        ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);

        actionBar.setHomeAction(new ActionBar.Action() {
            @Override
            public void performAction(View view) {
                Uri uri = Uri.parse(pagweb);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
            @Override
            public int getDrawable() {
                return R.drawable.ic_launcher2;
            }
        });

        actionBar.addAction(new ActionBar.Action() {
            @Override
            public void performAction(View paramView) {
                // permisos is refreshed from the application object first, because dialogFra2
                // shows its date and reload buttons only with permission "21S".
                traerPerm();
                dialogFra2();

            }

            @Override
            public int getDrawable() {
                return R.drawable.click_settings2;
            }
        });
        // The title is set once at creation from the orders string.
        actionBar.setTitle("POS Mobile   "+ titulo1);

    }
    // Intent back to MainActivity with CLEAR_TOP: if MainActivity is already in the task, the
    // activities above it finish instead of a new copy being stacked.
    public Intent createIntent(Context context) {
        Intent i = new Intent(context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }

    // Copies the permission codes kept on the application object into permisos; traerdatos sets
    // the same field from company data.
    private void traerPerm() {
        variable vari = ((variable) getApplication());
        String pos = vari.getPermisos();
        permisos = pos;
    }


    // Runs on every return to the screen, so views, listeners, company data and order lines are
    // reloaded each time. obtenerComponentes must come first because every later step touches
    // views. traerdatos must precede the permission test because it fills permisos.
    @SuppressLint({ "SimpleDateFormat", "Recycle", "HardwareIds" })
    @Override
    protected void onStart() {
        super.onStart();

        // formulario selects table mode ("Pedido2") versus the normal form; traerdatos reads the
        // same preference again.
        SharedPreferences prefe1 = getApplicationContext().getSharedPreferences(
                "Variables", Context.MODE_PRIVATE);
        formulario = prefe1.getString("formulario", "");

        //********* creando ó abriendo BD local ************
        invwizard = new SqllocalConjunto(getApplicationContext(),"bdconjunto", null);
        // Opened and closed right away; each query method below opens its own handle through
        // invwizard.
        database = invwizard.getWritableDatabase();

        if (database != null) {
            database.close();}

        obtenerComponentes();
        setButtonsListeners();
        traerdatos();
        // The server fields (servidor, servhtt, SWB, all_comment) become available only from this
        // point, after the company data and lines were read.
        verificar_server();
        setSelectItemListenerListView();

        // Only users holding "12Z" may type a price; for others the field is read-only and shows
        // the list price passed in.
        if(permisos.contains("12Z")){
            text_price.setEnabled(true);
        }
        else{
            text_price.setEnabled(false);
        }

        // Company types "04" and "05" hide the manual-entry layout and the scan button.
        if("04".equalsIgnoreCase(T_E) || "05".equalsIgnoreCase(T_E)){
            layou.setVisibility(View.GONE);
            btn_scan.setVisibility(View.GONE);
        }

        // Table mode: quantity defaults to 1 and tipo_Venta is forced to "0". The table field and
        // menu button appear, while price, description, scan and selection rows are hidden.
        if("Pedido2".equalsIgnoreCase(formulario)) {
            imgbt_4.setBackgroundResource(R.drawable.menu);
            layy.setVisibility(View.VISIBLE);
            tipo_Venta = "0";
            text_cant.setText("1");
            text_TB10.setVisibility(View.VISIBLE);
            leiaut.setVisibility(View.GONE);
            imgbt_4.setVisibility(View.VISIBLE);
            Line1.setVisibility(View.GONE);
            Line2.setVisibility(View.GONE);
            text_price.setVisibility(View.GONE);
            btn_mas.setVisibility(View.GONE);
            text_DescIni.setVisibility(View.GONE);
            btn_scan.setVisibility(View.GONE);
        }
        // Choosing an invoice type reloads its rate and header texts and recomputes the totals
        // with tax added on top of tot1. The listener also fires once when the spinner first lays
        // out its initial selection.
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1,int posi, long id) {
                // sel takes the shown text, which is empty for the blank first entry that
                // queryTipoFac adds.
                TextView selectedText = (TextView) spin.getSelectedView();

                sel = selectedText.getText().toString();
                // ponerTC stores the choice on the application object before queryTFF reads the
                // rate for it.
                ponerTC();
                queryTFF();
                queryFormato();

                // iva must hold a number here. queryTFF refreshes it only when the type exists;
                // otherwise the previous rate stays.
                iv = Double.parseDouble(iva);

                if(iv>0){
                    textView5.setText(tviva+":"+iva+"%");
                    layiva.setVisibility(View.VISIBLE);}
                else{
                    layiva.setVisibility(View.GONE);
                }

                // Format with '.' for decimals, ',' for thousands and at most two decimals: 1234.5
                // prints as 1,234.5.
                DecimalFormatSymbols simbo = new DecimalFormatSymbols();
                simbo.setDecimalSeparator('.');simbo.setGroupingSeparator(',');
                DecimalFormat df = new DecimalFormat("##,##0.##",simbo);
                df.setGroupingSize(3);


                // Example: tot1 100 and iv 19 give tax 19 and a total of 119. out5 being null
                // means no line has been loaded, so both labels show 0.
                if(iv>0){
                    if(out5 !=null) {

                        tot2=tot1+((tot1*iv)/100);
                        out5 = df.format(new BigDecimal(tot2).doubleValue());
                        tax = ((tot1*iv)/100);
                        out6 = df.format(new BigDecimal(tax).doubleValue());

                        tview_total.setText(""+out5);
                        tv_iva.setText(""+out6);
                    }
                    else
                    {
                        tview_total.setText("0");
                        tv_iva.setText("0");}
                }
                else{
                    // With iv at 0 the same formulas give tax 0 and a total equal to tot1; out2 is
                    // the test here instead of out5.
                    if(out2 !=null) {
                        tot2=tot1+((tot1*iv)/100);
                        out5 = df.format(new BigDecimal(tot2).doubleValue());
                        tax = ((tot1*iv)/100);
                        out6 = df.format(new BigDecimal(tax).doubleValue());

                        tview_total.setText(""+out5);
                        tv_iva.setText(""+out6);	}
                    else
                    {
                        tview_total.setText("0");
                        tv_iva.setText("0");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

    // Splits the server settings on '¬', trimming spaces around it, and needs at least seven
    // fields. all_comment must be at least 51 characters long or the substrings throw.
    public void verificar_server(){
        List<String> lis = Arrays.asList(Metodos.verificarServer(getApplicationContext()).split("\\s*¬\\s*"));
        servidor = lis.get(5);
        servhtt = lis.get(6);
        all_comment = lis.get(4);
        SWB = all_comment.substring(48,51);
        ancho_imp = all_comment.substring(32,34);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // Fills company, user and order state from preferences, company data, intent extras and the
    // application object, then loads the tax type and the stored order lines. It sets many views,
    // so obtenerComponentes must run first.
    private void traerdatos() {

        // From API 30 (R) files go to the app-specific external folder; before that they go to a
        // public folder, which createPDF creates if missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            pdfFolder=getApplicationContext().getExternalFilesDir("");

        }else{
            pdfFolder = new File(String.valueOf(Environment.getExternalStoragePublicDirectory("/POS_Mobile_Documents")));

        }
        SharedPreferences setting = getApplicationContext().getSharedPreferences("Variables", MODE_PRIVATE);
        emailreg = setting.getString("emailreg","");
        passwordreg = setting.getString("passwordreg","");
        formulario = setting.getString("formulario", "");

        // Fields are split on '¬'. The indexes used go up to 13, so company data with fewer than
        // 14 fields throws.
        List<String> lisr = Arrays.asList(Metodos.datosCompany(getApplicationContext(),emailreg,passwordreg).split("\\s*¬\\s*"));
        actualCompany = lisr.get(0);
        permisos = lisr.get(2);
        vendedor = lisr.get(5);
        actualCompName = lisr.get(6);
        porc1 = lisr.get(7);
        tipo_inventario = lisr.get(9);
        activador = lisr.get(10);
        tipoEmpresa = lisr.get(12);
        T_E = lisr.get(12);
        // Field 13 packs one-character flags: character 1 is ivaProd, character 2 is ivaIncluido,
        // and characters 8 and 9 hold the currency code. It must be at least 10 characters long.
        ivaProd = lisr.get(13).substring(1,2);
        ivaIncluido = lisr.get(13).substring(2,3);
        // Codes "00" to "03" map to a currency label; any other code leaves moneda as it was.
        if ("00".equalsIgnoreCase(lisr.get(13).substring(8, 10))) {
            moneda = " $";
        }else if ("01".equalsIgnoreCase(lisr.get(13).substring(8, 10))) {
            moneda = " Lps";
        }else if ("02".equalsIgnoreCase(lisr.get(13).substring(8, 10))) {
            moneda = " CRC";
        }else if ("03".equalsIgnoreCase(lisr.get(13).substring(8, 10))) {
            moneda = " £";
        }
        // An empty company opens the LostVariable dialog, whose button leaves for MainActivity;
        // the rest of this method still runs meanwhile.
        if ("".equalsIgnoreCase(actualCompany) ) {LostVariable();}

        // The launching intent must carry extras: getExtras returns null otherwise, and the next
        // line throws.
        Bundle extras = getIntent().getExtras();
        fromform = extras.getString("fromform");
        cupo_Cliente = extras.getString("cupo_Cliente");
        cartera_Cliente = extras.getString("cartera_Cliente");
        tipo_Venta= extras.getString("tipo_Venta");
        // Values left on the application object by earlier screens: address type, consecutive type
        // and the current client code.
        adress_Tip = ((variable) this.getApplication()).getAdress_Tip();
        TipCon=((variable) this.getApplication()).getTipoConsecutivo();
        apto_select = ((variable) this.getApplication()).getCodPedido();
        if (!"03".equalsIgnoreCase(T_E)) {text_TB11B.setHint(barcode);}
        if ("Pedido2".equalsIgnoreCase(formulario)) {lay_IMEI.setVisibility(View.GONE);}

        // The literal-first equalsIgnoreCase is false for null, so the explicit null test is what
        // keeps null values out.
        if (!"".equalsIgnoreCase(((variable) this.getApplication()).getTipoClientePed()) && ((variable) this.getApplication()).getTipoClientePed()!= null) {tview_TipCl.setText(((variable) this.getApplication()).getTipoClientePed());}
        if (!"".equalsIgnoreCase(((variable) this.getApplication()).getTipoV()) && ((variable) this.getApplication()).getTipoV()!= null) {et_plazo.setText(((variable) this.getApplication()).getTipoV());}
        if (!"".equalsIgnoreCase(((variable) this.getApplication()).getObsPedMod()) && ((variable) this.getApplication()).getObsPedMod()!= null) {text_obsev.setText(((variable) this.getApplication()).getObsPedMod());}
        if (!"".equalsIgnoreCase(((variable) this.getApplication()).getNumPed()) && ((variable) this.getApplication()).getNumPed()!= null) {tview_dcto.setText(((variable) this.getApplication()).getNumPed());}

        // fecMod is the date of an order being modified; grabaraporte2 sends it when no new date
        // was picked.
        if (!"".equalsIgnoreCase(((variable) this.getApplication()).getFechaModificar()) && ((variable) this.getApplication()).getFechaModificar()!= null) {fecMod = ((variable) this.getApplication()).getFechaModificar();}
        // A stored client code fills the field directly. In table mode without one, the code
        // defaults to "1" and the client row is looked up.
        if (!"".equalsIgnoreCase(((variable) this.getApplication()).getCodPedido()) && ((variable) this.getApplication()).getCodPedido()!= null) {
            text_apto.setText(((variable) this.getApplication()).getCodPedido());
        }else {
            if ("Pedido2".equalsIgnoreCase(formulario) ) {
                if ("".equalsIgnoreCase(((variable) this.getApplication()).getCodPedido()) || ((variable) this.getApplication()).getCodPedido() == null) {
                    ((variable) this.getApplication()).setCodPedido("1");
                }
                text_apto.setText(((variable) this.getApplication()).getCodPedido());
                query_cust_1();}
        }
        if (!"".equalsIgnoreCase(((variable) this.getApplication()).getNomPedido()) ) {tview_user.setText(((variable) this.getApplication()).getNomPedido());}


        // activador "11" and "10" show both consecutive panels, and "01" and "00" hide them; other
        // values leave the layout's default.
        if ("01".equalsIgnoreCase(activador)) {
            lay_cons.setVisibility(View.GONE);
            lay_cons2.setVisibility(View.GONE);
        } else if ("11".equalsIgnoreCase(activador)) {
            lay_cons.setVisibility(View.VISIBLE);
            lay_cons2.setVisibility(View.VISIBLE);
        } else if ("10".equalsIgnoreCase(activador)) {
            lay_cons.setVisibility(View.VISIBLE);
            lay_cons2.setVisibility(View.VISIBLE);
        }  else if ("00".equalsIgnoreCase(activador)) {
            lay_cons.setVisibility(View.GONE);
            lay_cons2.setVisibility(View.GONE);
        }
        // fromform tells where the screen was opened from; each source fills different fields from
        // the extras.
        if ("listAptos".equalsIgnoreCase(fromform)){
            actual_User = extras.getString("actual_User");
            tview_user.setText(((variable) this.getApplication()).getNomPedido());
            tview_TipCl.setText(extras.getString("tipClient"));
            apto_select = ((variable) this.getApplication()).getCodPedido();
            // When num6 is positive, the remaining amount num6 - num7 is shown: cupo 1000 and
            // cartera 400 show 600.0.
            num6 = Double.parseDouble(cupo_Cliente);
            num7 = Double.parseDouble(cartera_Cliente);
            if (num6>0) {
                Toast.makeText(getApplicationContext(), ""+(num6 - num7) ,Toast.LENGTH_LONG).show();
            }
        }  else if ("listnovelty".equalsIgnoreCase(fromform) && !"consultacode1".equalsIgnoreCase(query_No)){
            String actual_Desc =extras.getString("actual_Desc");
            String apto_Nov =extras.getString("codNov_select");
            cant_inv =extras.getString("cant_inv");
            code_Compra =extras.getString("code_Compra");
            code_Prod= apto_Nov;
            text_DescIni.setText(actual_Desc );
            actual_User = extras.getString("actual_User");
            tview_TipCl.setText(extras.getString("tipClient"));
            text_price.setText(extras.getString("precioList"));
            // PriceList keeps the list price that charge_items uses as the base of the discount
            // floor, separately from the editable price field.
            PriceList =extras.getString("precioList");


            text_TB10.setText(extras.getString("actualMesa"));
            ivaProducto =extras.getString("iva");
            if (!"".equalsIgnoreCase(apto_select) && apto_select != null) {
                tview_user.setText(((variable) this.getApplication()).getNomPedido());
                text_apto.setText(((variable) this.getApplication()).getCodPedido());
            }else {
                if ("".equalsIgnoreCase(((variable) this.getApplication()).getCodPedido()) || ((variable) this.getApplication()).getCodPedido() == null) {
                    ((variable) this.getApplication()).setCodPedido("1");
                }
                text_apto.setText(((variable) this.getApplication()).getCodPedido());
                query_cust_1();
            }

        }else if ("mesas".equalsIgnoreCase(fromform)){
            tipo_Venta = "0";
            text_cant.setText("1");
            text_TB10.setVisibility(View.VISIBLE);
            leiaut.setVisibility(View.GONE);
            imgbt_4.setVisibility(View.VISIBLE);
            Line1.setVisibility(View.GONE);
            Line2.setVisibility(View.GONE);
            text_price.setVisibility(View.GONE);
            btn_mas.setVisibility(View.GONE);
            text_DescIni.setVisibility(View.GONE);
            btn_scan.setVisibility(View.GONE);
        }else if ("listnoveltyback".equalsIgnoreCase(fromform)){
            String actual_Desc =extras.getString("actual_Desc");
            String apto_Nov =extras.getString("codNov_select");
            cant_inv =extras.getString("cant_inv");
            code_Compra =extras.getString("code_Compra");
            code_Prod= apto_Nov;
            text_DescIni.setText(actual_Desc );
            actual_User = extras.getString("actual_User");
            tview_TipCl.setText(extras.getString("tipClient"));
            text_price.setText(extras.getString("precioList"));
            PriceList =extras.getString("precioList");
            text_TB10.setText(extras.getString("actualMesa"));
        }
        // A type on the application object wins. Otherwise queryTF takes the company's types, and
        // queryTF2 switches to the row flagged sel = 1 when there is one.
        if (!"".equalsIgnoreCase(TipCon) && TipCon!= null) {
            queery();
        }else{
            queryTF();
            if (deff.equalsIgnoreCase("1")) {queryTF2();}
        }
        queryTipoFac();
        // queryTipoFac installs an ArrayAdapter on the spinner when types exist. The spinner is
        // then moved to the entry equal to tipo_c.
        String compareValue = tipo_c;
        ArrayAdapter myAdap = (ArrayAdapter) spin.getAdapter();
        if (myAdap != null) {
            int spinnerPosition = myAdap.getPosition(compareValue);
            spin.setSelection(spinnerPosition);
        }
        // iva must be set by now, by queery or queryTF; both fall back to "0" when no row matches.
        iv = Double.parseDouble(iva);
        if (iv>0) {
            // In per-product tax mode ("1") no single header rate is shown.
            if (!"1".equalsIgnoreCase(ivaProd)) {
                textView5.setText(tviva + ":" + iva + "%");
                layiva.setVisibility(View.VISIBLE);
            }
        }else{
            layiva.setVisibility(View.GONE);
        }

        // Reloads the stored lines for the client in text_apto and recomputes the totals.
        ponerproductos();
    }



    // Borderless, unpadded cell with the given horizontal alignment and vertical centering; every
    // text cell of the PDF comes from here.
    public PdfPCell getCell(String text , int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text));
        cell.setPadding(0);
        cell.setHorizontalAlignment(alignment);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBorder(PdfPCell.NO_BORDER);
        return cell;
    }

    // Image cell scaled to fit a fixed 100-point height, borderless and centered. The path must
    // point to a readable image, or iText throws.
    public static PdfPCell createImageCell(String path) throws DocumentException, IOException {
        Image img = Image.getInstance(path);
        PdfPCell cell = new PdfPCell(img, true);
        cell.setFixedHeight(100f);
        cell.setBorder(PdfPCell.NO_BORDER);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        return cell;
    }

    // Decodes a file at reduced size. A first pass reads only the dimensions; a sample size is
    // then chosen from height and width, and a second pass decodes the pixels. RGB_565 uses two
    // bytes per pixel.
    public static Bitmap decodeSampledBitmapFromFile(String imageFile, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile, options);
        int height = options.outHeight;
        int width = options.outWidth;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        int inSampleSize = 1;

        // Example: a 3000 px tall image with reqHeight 600 gives inSampleSize 5.
        if (height > reqHeight) {
            inSampleSize = Math.round((float) height / (float) reqHeight);
        }
        int expectedWidth = width / inSampleSize;

        // The width can override the height's choice. An image 4000 wide and 1000 tall, with
        // reqWidth 800 and reqHeight 600, first gets 2; the expected width 2000 still exceeds 800,
        // so the size becomes 5.
        if (expectedWidth > reqWidth) {
            inSampleSize = Math.round((float) width / (float) reqWidth);
        }
        options.inSampleSize = inSampleSize;
        // Second pass decodes the pixels with the chosen sample size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imageFile, options);
    }

    // Loads the rate and type for TipCon from Consecutivos. Every matching row overwrites the
    // values, so the last one wins. Both the iva field and the application object get the rate as
    // text such as "19.0".
    private void queery() {
        String[] queryArgs = {actualCompany,TipCon};
        database = invwizard.getWritableDatabase();
        if (database != null) {

            Cursor c = database.rawQuery("Select IVA,T_C From Consecutivos Where Company =? AND T_C=?", queryArgs);
            if (c.moveToFirst()) {

                do {
                    ((variable) this.getApplication()).setiva(""+c.getDouble(0));
                    iva = ((variable) this.getApplication()).getiva();
                    ((variable) this.getApplication()).setT_C(c.getString(1));
                    sel = ((variable) this.getApplication()).getT_C();
                    tipo_c = c.getString(1);
                } while (c.moveToNext());
                c.close();
                database.close();
            }else{
                c.close();
                database.close();
                iva = "0";
                sel = "_";
            }
        }
    }



    // Looks up the client whose APTO equals text_apto within the company and fills code, name and
    // type. With no match the fields stay as they were.
    private void query_cust_1(){
        database = invwizard.getReadableDatabase();
        String[] queryArgs = {(text_apto.getText().toString()),actualCompany};
        if (database != null){
            Cursor c = database.rawQuery("Select APTO, NAME, TIPO From Cliente where APTO =? AND Company = ?",queryArgs);
            if(c.moveToFirst()){
                do{
                    apto_select = c.getString(0).toString();
                    actual_User = c.getString(1).toString();
                    tview_TipCl.setText(c.getString(2).toString());
                    tview_user.setText(actual_User);
                    text_apto.setText(apto_select);
                }while(c.moveToNext());
            }
            c.close();
            database.close();
        }
    }

    // While an existing order is shown, sel is taken from the application object so the save uses
    // that order's own type.
    private void traerTC() {
        sel = ((variable) this.getApplication()).getTipoConsecutivo();
    }
    // Wires the save button, the scan button and the Enter key of the IMEI field. It runs on every
    // onStart and replaces the previous listeners.
    private void setButtonsListeners() {

        // Save: checks client and total, applies the credit rule, then opens the confirmation
        // dialog.
        btn_getin.setOnClickListener(v -> {
            msgiva = tv_iva.getText().toString();
            // tview_dcto holds the order number when an existing order was loaded.
            if (!"".equalsIgnoreCase(tview_dcto.getText().toString())) {
                traerTC();
            }

            if ("".equalsIgnoreCase(apto_select) ) {
                Toast.makeText(getApplicationContext(), msgLay17, Toast.LENGTH_LONG).show();
            } else if ("".equalsIgnoreCase(text_apto.getText().toString())) {
                Toast.makeText(getApplicationContext(), msg11, Toast.LENGTH_LONG).show();
            } else {
                DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                symbols.setDecimalSeparator('.');
                symbols.setGroupingSeparator(',');
                DecimalFormat formatter = new DecimalFormat("##,##0.##", symbols);
                // ma16 is formatted from num6 and num7 as they stood before the next two lines
                // re-parse them from cupo_Cliente and cartera_Cliente.
                BigDecimal roundfinal = new BigDecimal(num6 - num7);

                String ma16 = formatter.format(roundfinal.doubleValue());
                num6 = Double.parseDouble( cupo_Cliente);
                num7 = Double.parseDouble(cartera_Cliente);
                if ("".equalsIgnoreCase(text_apto.getText().toString())) {

                    Toast.makeText(getApplicationContext(), msg11,
                            Toast.LENGTH_LONG).show();

                } else if ("".equalsIgnoreCase(tview_total.getText().toString())) {

                    Toast.makeText(getApplicationContext(), msgLay17,
                            Toast.LENGTH_LONG).show();
                } else if ("".equalsIgnoreCase(apto_select)) {

                    Toast.makeText(getApplicationContext(), msgLay17, Toast.LENGTH_LONG).show();
                } else if ("0".equalsIgnoreCase(tview_total.getText().toString())) {


                    Toast.makeText(getApplicationContext(), msgLay17,
                            Toast.LENGTH_LONG).show();
                } else {
                    // Rule for tipo_Venta "1" with a positive num6. With num6 1000, num7 700 and
                    // tot1 400 the remainder is -100, so the save is refused; with tot1 250 it
                    // goes ahead after a warning.
                    if (num6 > 0 && (num6 - num7 - tot1) < 0 && "1".equalsIgnoreCase(tipo_Venta)){
                        Toast.makeText(getApplicationContext(), msgLay64 + ": " + ma16, Toast.LENGTH_LONG).show();
                    }
                    else{
                        if (num6 > 0 && "1".equalsIgnoreCase(tipo_Venta)){
                            Toast.makeText(getApplicationContext(), msgLay63 + ": " + ma16, Toast.LENGTH_LONG).show();
                        }

                        // Dialog 0 is crearDialogSelect1, whose save item runs the "facturar"
                        // task.
                        showDialog(0);
                    }
                }
            }
        });

        // Scanning needs a client first. With the camera granted, storage is also required below
        // API 33; a missing permission is requested instead of starting the camera.
        btn_scan.setOnClickListener(view -> {
            if ("".equalsIgnoreCase(text_apto.getText().toString())){
                Toast.makeText(getApplicationContext(), "MISSING CLIENT" ,Toast.LENGTH_LONG).show();
            }else{
                CodResult = "Scan2";
                if(checkCameraPermission()){
                    if (Build.VERSION.SDK_INT < 33){
                        if (checkStoragePermission()) {
                            pickImageCamera();
                        } else {
                            requestStoragePermission();
                        }
                    }else{
                        pickImageCamera();
                    }
                }else {
                    requestCameraPermission();
                }
            }
        });

        // Enter on key-down looks the typed code up in the local tables, since CodResult becomes
        // "Scan2".
        text_TB11B.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    CodResult = "Scan2";
                    buscarBarcode(text_TB11B.getText().toString());
                }
            }
            // true is returned for every key event, so none reach the field's own key handling.
            return true;
        });
    }

    // Called from the layout. It sends the current client and the save-check figures to the client
    // list and finishes, so returning starts a new instance that reads them back from the extras.
    public void buscar_cl(View view){
        Intent myIntent = new Intent(this, Activity_list5.class);
        Bundle b = new Bundle();
        b.putString("actualCompany",actualCompany);
        b.putString("actualCompName",actualCompName);
        b.putString("actual_Cliente",tview_user.getText().toString());
        b.putString("titrepor","pedido");
        b.putString("emailreg",emailreg);
        b.putString("porc1",porc1);
        b.putString("cupo_Cliente",cupo_Cliente);
        b.putString("cartera_Cliente",cartera_Cliente);
        b.putString("tipo_Venta",tipo_Venta);
        b.putString("adress_Tip",adress_Tip);
        myIntent.putExtras(b);
        startActivity(myIntent);
        finish();
    }

    // Layout handler for the scan icon. It uses the same permission chain as btn_scan but skips
    // the client check, because buscarBarcode supplies a default client in "Scan2" mode.
    public void ScanProd(View view){
        CodResult = "Scan2";
        if(checkCameraPermission()){
            if (Build.VERSION.SDK_INT < 33){
                if (checkStoragePermission()) {
                    pickImageCamera();
                } else {
                    requestStoragePermission();
                }
            }else{
                pickImageCamera();
            }
        }else {
            requestCameraPermission();
        }
    }

    // Fills whatever spinner spin points to at call time with the company's invoice types. The
    // dialogs reassign spin before calling, so this one method serves the main screen and the
    // pickers.
    private void queryTipoFac(){
        String[] queryArgs = {actualCompany};
        database = invwizard.getWritableDatabase();
        if (database != null) {
            Cursor c = database.rawQuery("Select T_C ,res,IVA From Consecutivos Where Company =? ", queryArgs);
            ArrayList<String> datos = new ArrayList<String>();
            if (c.moveToFirst()) {
                // A blank first entry means nothing is chosen by default; picking it leaves sel
                // empty, which the pickers reject.
                datos.add("");
                do {
                    // Rows whose type is the text "anyType{}" are left out.
                    if (!"anyType{}".equalsIgnoreCase(c.getString(0))) {
                        datos.add(c.getString(0));
                    }

                } while (c.moveToNext());
                c.close();
                database.close();
                ArrayAdapter<String> adaptador = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item,datos);
                // This adapter is what traerdatos searches when moving the spinner to tipo_c.
                spin.setAdapter(adaptador);
            } else {
                c.close();
                database.close();
                // With no invoice type at all, a help dialog opens; its button marks FirstT and
                // opens MenuActivity.
                final Dialog dialog = new Dialog(this);
                dialog.setTitle(lay201);
                dialog.setContentView(R.layout.ayuda);
                dialog.show();
                tview_1 = (TextView)dialog.findViewById(R.id.texto_ayuda);
                tview_1.setVisibility(View.GONE);
                Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
                bt_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        ponerSin();
                        Intent myIntent = new Intent(Activity_pedido.this, MenuActivity.class);
                        startActivity(myIntent);
                    }
                });
            }
        }
    }

    // Reads every type of the company. A row flagged sel "1" only sets deff; every other row
    // overwrites iva, sel and tipo_c, so the last unflagged row wins. Example: rows A (sel 0), B
    // (sel 1) and C (sel 0) leave C's values and deff "1", and traerdatos then calls queryTF2 to
    // switch to B.
    private void queryTF() {

        String cent = actualCompany;

        String Select_3 = "";

        Select_3 = "Select IVA,T_C,sel From Consecutivos Where Company =? ";
        String[] query_values16 = {cent};
        String code;

        database = invwizard.getWritableDatabase();

        if (database != null) {
            Cursor ca = database.rawQuery(Select_3, query_values16);
            if (ca.moveToFirst()) {

                do {

                    code = ca.getString(2);
                    if (code.equalsIgnoreCase("1")) {
                        deff = "1";
                    } else {
                        ((variable) getApplication()).setiva("" + ca.getDouble(0));
                        String itm_c = ((variable) getApplication()).getiva();
                        iva = itm_c;

                        ((variable) getApplication()).setT_C(ca.getString(1));
                        sel = ((variable) getApplication()).getT_C();

                        tipo_c = ca.getString(1);


                    }
                }
                while (ca.moveToNext());

                ca.close();
                database.close();

            } else {
                // With no row, IVA falls back to 0, as in queery.
                ca.close();
                database.close();
                iva = "0";
            }
        }
    }

    // Takes the rate and type of the rows flagged sel = 1, the last one winning; with no such row
    // nothing changes.
    private void queryTF2() {

        String cent = actualCompany;

        String Select_3 = "";

        Select_3 = "Select IVA,T_C,sel From Consecutivos Where Company =? AND sel =?";
        String[] query_values16 = {cent, "1"};

        database = invwizard.getWritableDatabase();

        if (database != null) {
            Cursor ca = database.rawQuery(Select_3, query_values16);
            if (ca.moveToFirst()) {

                do {

                    ((variable) getApplication()).setiva("" + ca.getDouble(0));
                    String itm_c = ((variable) getApplication()).getiva();
                    iva = itm_c;

                    ((variable) getApplication()).setT_C(ca.getString(1));
                    sel = ((variable) getApplication()).getT_C();

                    tipo_c = ca.getString(1);


                }
                while (ca.moveToNext());

                ca.close();
                database.close();

            }
        }
    }


    // Marks FirstT "SI" on the application object before the screen leaves for the menu.
    private void ponerSin() {
        ((variable) getApplication()).setFirstT("SI");
    }


    // Reports whether the camera permission is currently granted.
    private Boolean checkCameraPermission(){
        boolean result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                ==(PackageManager.PERMISSION_GRANTED);
        return  result;
    }

    // The literal 105 equals CAMERA_REQUEST_CODE. The answer arrives in onRequestPermissionsResult
    // case 105, which goes on to storage or the camera.
    private void requestCameraPermission(){
        ActivityCompat.requestPermissions(this,cameraPermissions,105);
    }

    private Boolean checkStoragePermission(){
        boolean result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ==(PackageManager.PERMISSION_GRANTED);
        return  result;
    }

    // The literal 106 equals STORAGE_REQUEST_CODE; case 106 starts the camera when storage is
    // granted.
    private void requestStoragePermission(){
        ActivityCompat.requestPermissions(this,storagePermissions,106);
    }

    // Creates an empty image row in MediaStore and asks the camera app to write the full-size
    // photo into it. The result returns to onActivityResult with request code 1.
    private void pickImageCamera(){
        //get image from camera
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "BARCODE");
        values.put(MediaStore.Images.Media.DESCRIPTION, "DESCRIPTION");

        //this uri will hold the image taken from camera
        codeUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
        //now open camera
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, codeUri);
        // Request code 1 is what onActivityResult tests before decoding.
        startActivityForResult(cameraIntent, 1);

    }

    // Loads the photo from codeUri and hands it to the ML Kit scanner. Decoding finishes
    // asynchronously, and the codes found go to extractBarCode; a load error and a scanning
    // failure each end in a toast.
    private void detectResultFromImage() {
        try {

            InputImage inputImage = InputImage.fromFilePath(this,codeUri);
            barcodeScanner.process(inputImage)
                    .addOnSuccessListener(barcodes -> {
                        extractBarCode(barcodes);
                    })
                    .addOnFailureListener(e -> {
                        Toast.makeText(getApplicationContext(),"Failed scanning due to "+e.getMessage(),Toast.LENGTH_LONG).show();
                    });

        }
        catch (Exception e){
            Toast.makeText(getApplicationContext(),"Failed due to "+e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    // Every code found in the photo is looked up, so a photo with two codes in "Scan2" mode can
    // add two lines; an empty list does nothing.
    private void extractBarCode(List<Barcode> barcodes) {
        for(Barcode barcode:barcodes){
            String rawValue = barcode.getRawValue();

            barcodeInfo = rawValue;
            buscarBarcode(barcodeInfo);
        }
    }


    // Routes a code by CodResult. "Scan" and "Scan1" ask the server in the background, and
    // poneritems fills the form in onPostExecute. "Scan2" searches the local product tables and
    // adds the line at once.
    private void buscarBarcode(final String codbar) {

        if(CodResult.equalsIgnoreCase("Scan")){
            tipo_cliente = tview_TipCl.getText().toString();
            codbarcode = codbar;
            query_No = "consultacode1";

            pDialog = new ProgressDialog(this);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setMessage("Procesando...");
            pDialog.setCancelable(true);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setMax(100);
            tarea2 = new MiTareaAsincronaDialog();
            tarea2.execute();

        }else if(CodResult.equalsIgnoreCase("Scan1")){
            // Same server path as "Scan" but through Cr0050; the code is shown at once, and
            // poneritems later saves the line without further input.
            tipo_cliente = tview_TipCl.getText().toString();
            codbarcode = codbar;
            query_No = "consultacode2";

            pDialog = new ProgressDialog(this);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setMessage("Procesando...");
            pDialog.setCancelable(true);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setMax(100);
            tarea2 = new MiTareaAsincronaDialog();
            tarea2.execute();
            text_TB11.setText(codbarcode);

        }else if(CodResult.equalsIgnoreCase("Scan2")){

            // Local scans need a client: with none stored, code "1" is used, tipo_Venta becomes
            // "0" and the client row is read.
            if ("".equalsIgnoreCase(((variable) getApplication()).getCodPedido()) || ((variable) getApplication()).getCodPedido() == null){
                tipo_Venta = "0";
                text_apto.setText("1");
                query_cust_1();
            } else {
                tview_user.setText(((variable) getApplication()).getNomPedido());
                text_apto.setText(((variable) getApplication()).getCodPedido());
            }

            // This value also keeps the "listnovelty" branch of traerdatos from overwriting the
            // scanned product on a later onStart of this instance.
            query_No = "consultacode1";
            tipo_cliente = tview_TipCl.getText().toString();
            codbarcode = codbar;
            queryBarcode();
        }


    }


    // Opens the product list. Table mode needs a table and a quantity and goes to Activity_list9;
    // otherwise Activity_list5 receives the client and the save-check figures. Both paths finish
    // this activity.
    public void search_prods(View view) {
        query_No = "";


        if("Pedido2".equalsIgnoreCase(formulario)){

            if("".equalsIgnoreCase(text_TB10.getText().toString())){
                Toast.makeText(getApplicationContext(), msgb70, Toast.LENGTH_LONG).show();
            } else if("".equalsIgnoreCase(text_cant.getText().toString())){
                Toast.makeText(getApplicationContext(), msg23, Toast.LENGTH_LONG).show();
            }else{


                final Intent ebm = new Intent(Activity_pedido.this, Activity_list9.class);
                Bundle extras4 = new Bundle();
                extras4.putString("actualCompany", actualCompany);
                extras4.putString("actualMesa", text_TB10.getText().toString());
                extras4.putString("actualCant", text_cant.getText().toString());
                extras4.putString("actualCliente", text_apto.getText().toString());
                extras4.putString("apto_select", text_apto.getText().toString());
                extras4.putString("fromform", fromform);
                extras4.putString("cupo_Cliente", cupo_Cliente);
                extras4.putString("cartera_Cliente", cartera_Cliente);
                extras4.putString("tipo_Venta", tipo_Venta);
                ebm.putExtras(extras4);
                startActivity(ebm);
                finish();
            }

        } else {


            final Intent ebm = new Intent(Activity_pedido.this, Activity_list5.class);
            Bundle extras4 = new Bundle();


            extras4.putString("actualCompany", actualCompany);
            extras4.putString("actualCompName", actualCompName);
            extras4.putString("actual_Cliente", tview_user.getText().toString());
            extras4.putString("apto_select", text_apto.getText().toString());
            Log.i("jojojo", "0_" + tview_TipCl.getText().toString());
            // An empty client type is sent as "D", the type that selects PRICE1.
            if ("".equalsIgnoreCase(tview_TipCl.getText().toString())) {
                extras4.putString("tipClient", "D");
            } else {
                extras4.putString("tipClient", tview_TipCl.getText().toString());
            }
            extras4.putString("textIni", text_DescIni.getText().toString());
            extras4.putString("titrepor", "pedido_producto");
            extras4.putString("emailreg", emailreg);
            extras4.putString("porc1", porc1);
            extras4.putString("cupo_Cliente", cupo_Cliente);
            extras4.putString("cartera_Cliente", cartera_Cliente);
            extras4.putString("tipo_Venta", tipo_Venta);
            extras4.putString("adress_Tip", adress_Tip);
            ebm.putExtras(extras4);
            startActivity(ebm);
            finish();
        }
    }

    // Adds the product in the form as a line. It validates the fields, applies the stock and
    // discount rules, checks the detail length and inserts the row.
    public void charge_items(View view) {

        // The checks run in order, so an empty quantity stops before the product and price checks.
        if ("".equalsIgnoreCase(text_cant.getText().toString())) {
            Toast.makeText(getApplicationContext(), msg23, Toast.LENGTH_LONG).show();
        } else if ("".equalsIgnoreCase(text_DescIni.getText().toString()) || "".equalsIgnoreCase(code_Prod)) {
            Toast.makeText(getApplicationContext(), msg12, Toast.LENGTH_LONG).show();
        } else if ("".equalsIgnoreCase(cant_inv.toString())) {
            Toast.makeText(getApplicationContext(), msg34, Toast.LENGTH_LONG).show();
        } else if ("".equalsIgnoreCase(text_price.getText().toString())) {
            Toast.makeText(getApplicationContext(), msg19, Toast.LENGTH_LONG).show();
        } else {

            // After a server lookup with a code in either code field, the price found by the
            // lookup (PriceList_F) becomes the base of the discount floor.
            if ("consultacode1".equalsIgnoreCase(query_No) || "consultacode2".equalsIgnoreCase(query_No)) {
                if (!"".equalsIgnoreCase(text_TB11.getText().toString()) || !"".equalsIgnoreCase(text_TB11B.getText().toString())) {
                    PriceList = PriceList_F;
                }
            }

            // Quantity, stock, percentage, list price and entered price must all parse as numbers,
            // or a NumberFormatException is thrown.
            double a1 = Double.parseDouble(text_cant.getText().toString());
            double b1 = Double.parseDouble(cant_inv.toString());

            double porcentaje = Double.parseDouble(porc1);
            double c1 = 0.0;
            double d1 = 0.0;
            double e1 = 0.0;

            num4 = Double.parseDouble(PriceList);
            d1 = Double.parseDouble(text_price.getText().toString());

            if ("".equalsIgnoreCase(text_apto.getText().toString())) {
                Toast.makeText(getApplicationContext(), msgLay16, Toast.LENGTH_LONG).show();
            } else if ("".equalsIgnoreCase(text_DescIni.getText().toString())) {
                Toast.makeText(getApplicationContext(), msg12, Toast.LENGTH_LONG).show();
            } else if ("".equalsIgnoreCase(code_Prod)) {
                Toast.makeText(getApplicationContext(), msg12, Toast.LENGTH_LONG).show();
            } else if ("".equalsIgnoreCase(text_TB10.getText().toString()) && "Pedido2".equalsIgnoreCase(formulario)) {
                Toast.makeText(getApplicationContext(), msg50, Toast.LENGTH_LONG).show();
            }else if (a1 > b1 && "C".equalsIgnoreCase(tipo_inventario)) {
                Toast.makeText(getApplicationContext(), msg35, Toast.LENGTH_LONG).show();
            } else {



                // price may not go below the list price minus the allowed discount
                if (porcentaje>0){
                    // Floor = list price × (100 − porc1) / 100. With porc1 10 and list price 50
                    // the floor is 45, so a price of 40 is refused and the floor is shown.
                    c1 = 100 - porcentaje;
                    e1 = num4 * (c1/100) ;
                    if (d1<e1){
                        Toast.makeText(getApplicationContext(), msg47+" "+e1, Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                // construirString rebuilds the detail from the stored rows; the current line is
                // then appended only to test the size limit.
                construirString();
                // %.2f uses the device's default locale, so the decimal mark in precio follows it.
                String precio = String.format ("%.2f", (Double.parseDouble(new BigDecimal(text_price.getText().toString().trim()).toPlainString())  ));

                cadenaDetFra = cadenaDetFra + code_Prod.trim() + "¬" + precio + "¬"+
                        "0" + "¬" + "0" + "¬" + "0" + "¬" + "0" + "¬"+
                        text_cant.getText().toString().trim() + "¬" + text_TB10.getText().toString().trim() + "¬2016/01/01¬"
                        + text_TB11.getText().toString().trim() + "¬" + ivaProducto.trim() + "¬"
                        + (eces + 1) + "~";

                // Above 8000 characters the line is refused with option241 and no row is stored.
                if (cadenaDetFra.length() > 8000) {
                    Toast.makeText(getApplicationContext(), option241, Toast.LENGTH_LONG).show();
                } else {
                    grabarsqllite();

                    // Hides the soft keyboard once the line is stored.
                    InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(text_cant.getWindowToken(), 0);
                }
            }
        }
    }

    // Two results arrive here: request code 3 from the Bluetooth enable prompt and request code 1
    // from the camera.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // If the user does not turn Bluetooth on, the order is cleared and the screen closes.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "Bluetooth open successful", Toast.LENGTH_LONG).show();
                verificar_bluetooth();
            } else {
                limpiardatos();
                finish();
            }
        }

        if (requestCode == 1) {

            if (resultCode == RESULT_OK){
                // Detection is started first; the temporary image row is deleted right after.
                detectResultFromImage();
                getContentResolver().delete(codeUri,null,null);

            }

        }

    }

    // Finds the scanned code in the local product data and adds a line through cargar for every
    // match. Company type "03" searches the barcode table first and falls back to the product
    // reference; other types search the reference only.
    private void queryBarcode() {

        String cent = actualCompany;
        String coddoc = codbarcode;

        String selectQuery_valore = "";

        String[] query_values15 = {cent, coddoc.trim()};

        Cursor ca = null;

        if("03".equalsIgnoreCase(T_E)){

            // substr(N.DOCUMENT, 6) is SQLite's 1-based substring, so a DOCUMENT of "ABCDE123"
            // matches PTO "123"; the highest DOC_COMP comes first.
            selectQuery_valore = "Select N.DOCUMENT,N.DESCR,N.PRICE1,N.PRICE2,N.Iva,B.PTO,B.DOC_COMP From Novd N, Barras B Where B.PTO = substr( N.DOCUMENT, 6 ) AND N.Company = B.Company AND N.Company =? AND B.CODE1 =? order by B.DOC_COMP DESC";

        }else{

            selectQuery_valore = "Select DOCUMENT,DESCR,PRICE1,PRICE2,Iva From Novd Where Company =? and REFERENCIA =?";

        }

        database = invwizard.getWritableDatabase();

        if (database != null) {
            // Both parameters are the company and the trimmed code.
            ca = database.rawQuery(selectQuery_valore, query_values15);

            if (ca.moveToFirst()) {
                do {

                    fromform = "scan";
                    descrip_Final = ca.getString(1);

                    // Client type "D" takes PRICE1; any other type takes PRICE2.
                    if ("D".equalsIgnoreCase(tipo_cliente)) {
                        PriceList_F = ca.getString(2);
                    }else{
                        PriceList_F = ca.getString(3);
                    }

                    // Only the barcode query returns column 6; the other paths set code_Compra to
                    // "0".
                    if ("03".equalsIgnoreCase(T_E)) {
                        code_Compra = ca.getString(6);
                    } else{
                        code_Compra = "0";
                    }

                    invxref = "0";
                    cant_inv = "0";
                    code_Prod = ca.getString(0);
                    ivaProducto = ca.getString(4);

                    text_DescIni.setText(descrip_Final);
                    text_price.setText(PriceList_F);
                    text_TB11.setText(codbarcode);
                    text_TB11B.setText(codbarcode);
                    text_cant.setText("1");
                    // Each matching row is stored as a separate line with quantity 1.
                    cargar();

                }
                while(ca.moveToNext());
                ca.close();
            } else {
                ca.close();

                // no match in the barcode table: fall back to the product reference
                if ("03".equalsIgnoreCase(T_E)) {

                    // The fallback matches on REFERENCIA, with the same columns the other company
                    // types use.
                    ca = database.rawQuery("Select DOCUMENT,DESCR,PRICE1,PRICE2,Iva From Novd Where Company =? and REFERENCIA =?", query_values15);

                    if (ca.moveToFirst()) {
                        do {

                            fromform = "scan";
                            descrip_Final = ca.getString(1);

                            if ("D".equalsIgnoreCase(tipo_cliente)) {
                                PriceList_F = ca.getString(2);
                            }else{
                                PriceList_F = ca.getString(3);
                            }

                            code_Compra = "0";
                            invxref = "0";
                            cant_inv = "0";
                            code_Prod = ca.getString(0);
                            ivaProducto = ca.getString(4);


                            text_DescIni.setText(descrip_Final);
                            text_price.setText(PriceList_F);
                            text_TB11.setText(codbarcode);
                            text_TB11B.setText(codbarcode);
                            text_cant.setText("1");
                            cargar();
                        }

                        while (ca.moveToNext());
                        ca.close();
                    } else {
                        ca.close();
                    }

                }
            }

            database.close();

        }
    }


    // Stores the scanned product as a line and clears the product fields for the next scan;
    // queryBarcode calls it once per matching row.
    public void cargar() {
        construirString();
        String precio = String.format ("%.2f", (Double.parseDouble(new BigDecimal(text_price.getText().toString().trim()).toPlainString())  ));

        cadenaDetFra = cadenaDetFra + code_Prod.trim() + "¬" + precio + "¬"+
                "0" + "¬" + "0" + "¬" + "0" + "¬" + "0" + "¬"+
                text_cant.getText().toString().trim() + "¬" + text_TB10.getText().toString().trim() + "¬2016/01/01¬"
                + text_TB11.getText().toString().trim() + "¬" + ivaProducto.trim() + "¬"
                + (eces + 1) + "~";

        if (cadenaDetFra.length() > 8000) {
            Toast.makeText(getApplicationContext(), option241, Toast.LENGTH_LONG).show();
        } else {
            grabarsqllite();
            ponerproductos();
            // Reset after storing, so the next scan does not reuse the previous product's code,
            // price or tax.
            descrip_Final = "";
            PriceList_F = "";
            code_Compra = "0";
            invxref = "";
            cant_inv = "";
            code_Prod = "";
            ivaProducto = "";
            fromform = "";

            text_cant.setText("1");
            text_price.setText("");
            text_DescIni.setText("");
            text_cant.setText("");
            text_TB10.setText("");
            text_TB11.setText("");
            text_TB11B.setText("");

            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(text_cant.getWindowToken(), 0);
        }
    }


    // Inserts the form's product as a new PedidoDet row under the company and client code,
    // numbered by numeroItems. It then refreshes the list and clears the product fields.
    public void grabarsqllite() {
        // Runs before the handle is opened, because numeroItems opens and closes the database
        // itself and sets numItems.
        numeroItems();
        database = invwizard.getWritableDatabase();
        if (database != null) {
            Log.i("Guuiiii","4: "+actualCompany);
            Log.i("Guuiiii","5: "+code_Prod.trim());
            Log.i("Guuiiii","6: "+numItems);
            Log.i("Guuiiii","7: "+text_apto.getText().toString().trim());
            ContentValues valores = new ContentValues();
            valores.put("Company", actualCompany);
            valores.put("DOCUMENT", code_Prod.trim());
            valores.put("DESCR", text_DescIni.getText().toString().trim());
            valores.put("PRICE", text_price.getText().toString().trim());
            valores.put("CANT", text_cant.getText().toString().trim());
            valores.put("PASSW", text_apto.getText().toString().trim());
            valores.put("COMPRA", code_Compra.trim());
            valores.put("DATO1", text_TB10.getText().toString().trim());
            valores.put("DATO2", text_TB11.getText().toString().trim());
            valores.put("Iva", ivaProducto.trim());
            // CONSEC identifies the line for the edit and delete dialogs, which select by it
            // together with product and client.
            valores.put("CONSEC", numItems);
            database.insert("PedidoDet", null, valores);
            database.close();
            ponerproductos();
            text_price.setText("");
            text_DescIni.setText("");
            text_cant.setText("");
            text_TB11.setText("");
        }
    }
    // Computes the next CONSEC for the client. The rows come sorted ascending, so the last value
    // read is the highest: CONSECs 1, 2 and 5 give 6, and no rows give 1.
    private void numeroItems() {
        numItems = 0;

        database = invwizard.getWritableDatabase();
        if (database != null) {
            String[] arguments3 = new String[]{actualCompany, text_apto.getText().toString()};
            String selectQuery_valore3 = "Select DOCUMENT, DESCR, PRICE, CANT, COMPRA, DATO1, DATO2, PASSW, CONSEC From PedidoDet Where Company = ? and PASSW=? order by CONSEC asc";
            Cursor cporig3 = database.rawQuery(selectQuery_valore3, arguments3);

            // rows are ordered by CONSEC, so the last one holds the highest number
            if (cporig3.moveToFirst()) {
                do {
                    String numero = cporig3.getString(8);
                    numItems = Integer.parseInt(numero);
                }
                while (cporig3.moveToNext());
            }
            cporig3.close();
            database.close();
            numItems += 1;
        }
        Log.i("guigui","nItems_"+numItems);
    }

    // Rebuilds the on-screen list and the totals from the PedidoDet rows of the current client.
    // The tax formula depends on ivaProd and ivaIncluido. Results go to tot1, tax and tot2, to the
    // three labels and to the snapshots t1 to t3.
    private void ponerproductos() {
        if (!"".equalsIgnoreCase(((variable) getApplication()).getCodPedido())
                && ((variable) getApplication()).getCodPedido() != null) {
            text_apto.setText(((variable) getApplication()).getCodPedido());
        }

        // The refresh runs only when a handle is obtained.
        if ((database = invwizard.getWritableDatabase()) == null) {
        } else {
            String query = "Select DOCUMENT, DESCR, PRICE, CANT, COMPRA, DATO1, DATO2,CONSEC, " +
                    "PASSW,Iva From PedidoDet Where Company = ? and PASSW=?";
            String[] params = {actualCompany, text_apto.getText().toString()};
            Cursor mCursor = database.rawQuery(query, params);

            List<Class1> li = new ArrayList<>();
            String total_2;
            // Totals restart from zero, so they reflect only the rows read below.
            tot1 = 0.0;
            tot2 = 0.0;
            tax =0.0;
            tv_iva.setText("");
            tview_total.setText("");
            tv_subtot1.setText("");

            // i numbers the lines from 1 in list order.
            int i = 1;
            DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
            formatSymbols.setDecimalSeparator('.');
            formatSymbols.setGroupingSeparator(',');
            DecimalFormat df = new DecimalFormat("##,##0.##", formatSymbols);
            df.setGroupingSize(3);
            // highest per-product tax rate seen so far
            double ivaF = 0.0;
            // Column order: 0 DOCUMENT, 1 DESCR, 2 PRICE, 3 CANT, 4 COMPRA, 5 DATO1, 6 DATO2, 7
            // CONSEC, 8 PASSW, 9 Iva.
            if (mCursor.moveToFirst()) {
                do {
                    Log.i("guigui", "ponerpro_" + mCursor.getString(7));
                    String col2 = mCursor.getDouble(2) + "";
                    String col4 = mCursor.getDouble(3) + "";
                    String prueba = Integer.toString(i);
                    String col3 = df.format(new BigDecimal(mCursor.getDouble(2)).doubleValue());
                    // Each list entry carries the line number, product, quantity, formatted price,
                    // description with DATO2, DATO1, DATO2, COMPRA, raw price and CONSEC.
                    // setSelectItemListenerListView reads several of these back when a line is
                    // tapped.
                    li.add(new Class1(prueba, mCursor.getString(0), mCursor.getDouble(3) + ""
                            , col3, mCursor.getString(1) + " " + mCursor.getString(6)
                            , mCursor.getString(5), mCursor.getString(6), mCursor.getString(4),
                            mCursor.getDouble(2) + "", mCursor.getString(7), ""));
                    // Each row overwrites the table field, so it ends with the last row's DATO1.
                    text_TB10.setText(mCursor.getString(5));

                    String TEmp = col2;
                    String Temp1 = col4;
                    double TotalP = Double.parseDouble(TEmp.toString());
                    double CantP = Double.parseDouble("0");
                    if (!"".equalsIgnoreCase(Temp1)) {
                        CantP = Double.parseDouble(Temp1.toString());
                    }
                    Log.i("meow", "0_"+iv);
                    Log.i("meow", "1_"+ivaProd);
                    // Per-product mode shows the tax row when any line has a positive rate; header
                    // mode shows it when iv is positive.
                    if ("1".equalsIgnoreCase(ivaProd)) {
                        if (mCursor.getDouble(9) > 0 && mCursor.getDouble(9) > ivaF) {
                            ivaF = mCursor.getDouble(9);
                        }
                        if (ivaF > 0) {
                            textView5.setText(tviva);
                            layiva.setVisibility(View.VISIBLE);
                        } else {
                            layiva.setVisibility(View.GONE);
                        }
                    } else {
                        if (iv > 0) {
                            layiva.setVisibility(View.VISIBLE);
                        } else {
                            layiva.setVisibility(View.GONE);
                        }
                    }
                    // Per-line rate added on top: price 10, quantity 3 and rate 19 add 30 to tot1
                    // and 5.7 to tax, giving tot2 35.7. iv is overwritten with each row's rate and
                    // ends holding the last one.
                    if ("1".equalsIgnoreCase(ivaProd) && "0".equalsIgnoreCase(ivaIncluido)) {
                        iv = mCursor.getDouble(9);
                        tot1 = tot1 + (TotalP * CantP);
                        tax = tax + (TotalP * CantP * iv / 100);
                        tot2 = tot1 + tax;
                    } else if ("0".equalsIgnoreCase(ivaProd) && "1".equalsIgnoreCase(ivaIncluido)) {
                        tot2 = tot2 + (TotalP * CantP);
                        tax = tax + ((TotalP * CantP) - ((TotalP * CantP) / (1 + (iv / 100))));
                        tot1 = tot2 - tax;
                    } else if ("1".equalsIgnoreCase(ivaProd) && "1".equalsIgnoreCase(ivaIncluido)) {
                        iv = mCursor.getDouble(9);
                        tot2 = tot2 + (TotalP * CantP);
                        tax = tax + ((TotalP * CantP) - ((TotalP * CantP) / (1 + (iv / 100))));
                        tot1 = tot2 - tax;
                    } else {
                        // Header rate added on top of the running subtotal, with tax recomputed
                        // from the whole tot1 on each row. After rows of 30 and 70 at iv 19, tax
                        // is 19 and tot2 is 119.
                        tot1 = tot1 + (TotalP * CantP);
                        tot2 = tot1 + ((tot1 * iv) / 100);
                        tax = (tot1 * iv) / 100;
                    }
                    // Valor_Total is the pre-tax subtotal with two decimals in the default locale;
                    // grabaraporte2 sends it as camp3.
                    Valor_Total = String.format("%.2f", Double.parseDouble(
                            new BigDecimal(tot1).toPlainString()));
                    i++;
                } while (mCursor.moveToNext());

                out2 = df.format(new BigDecimal(tot1).doubleValue());
                out5 = df.format(new BigDecimal(tot2).doubleValue());
                out6 = df.format(new BigDecimal(tax).doubleValue());

                total_2 = "" + out5;
                tview_total.setText(total_2);
                tv_subtot1.setText("" + out2);
                tv_iva.setText("" + out6);

                AdaptadorList3_2 adaptador = new AdaptadorList3_2(this, li);
                lista_1.setAdapter(adaptador);
                // t1 to t3 are copied from the labels after formatting, so printing and the PDF
                // reuse the displayed text.
                t1 = tv_subtot1.getText().toString();
                t2 = tv_iva.getText().toString();
                t3 = tview_total.getText().toString();
            } else {
                // No rows: an empty adapter clears the list, and the total label shows 0.
                AdaptadorList3_2 adaptador2 = new AdaptadorList3_2(this, li);
                lista_1.setAdapter(adaptador2);
                tview_total.setText("0");
            }
            // observac carries the notes of a reloaded order back into the notes field.
            if (!"".equalsIgnoreCase(observac)) {
                text_obsev.setText(observac);
            }

            if (!"".equalsIgnoreCase(((variable) getApplication()).getTipoClientePed())) {
                tview_TipCl.setText(((variable) getApplication()).getTipoClientePed());
            }

            // Re-reading the client overwrites name and type with the values of the Cliente row.
            if (!"".equalsIgnoreCase(text_apto.getText().toString())) {

                query_cust_1();
            }
            // Scrolls to the last line. An adapter is set in both branches above, so getAdapter is
            // not null here.
            int now = lista_1.getAdapter().getCount();
            lista_1.setSelection(now - 1);
            mCursor.close();
            database.close();

        }
    }

    // Loads the rate and type for the chosen sel; with no match, iva and sel keep their values.
    private void queryTFF() {
        String query;
        query = "Select IVA,T_C From Consecutivos Where Company ="
                + "? AND T_C="
                + "?";
        String[] params =
                {actualCompany, sel};
        database = invwizard.getWritableDatabase();
        if (database != null) {
            Cursor mCursor = database.rawQuery(query, params);
            if (mCursor.moveToFirst()) {
                do {
                    ((variable) this.getApplication()).setiva("" + mCursor.getDouble(0));
                    iva = ((variable) getApplication()).getiva();
                    ((variable) this.getApplication()).setT_C(mCursor.getString(1));
                    sel = ((variable) getApplication()).getT_C();
                } while (mCursor.moveToNext());
                mCursor.close();
                database.close();

            } else {
                mCursor.close();
                database.close();
            }
        }
    }

    // Flags the chosen type with sel = 1. The WHERE tests only T_C, so rows of that type in every
    // company change.
    public void updatesel() {
        database = invwizard.getWritableDatabase();
        if (database != null) {
            String[] Args = {sel};
            ContentValues cv = new ContentValues();
            cv.put("sel", "1");
            database.update("Consecutivos", cv, "T_C=?", Args);
            database.close();
        }
    }

    // Counterpart of updatesel: every other type gets sel = 0, again without a company filter.
    public void updatesel2() {
        database = invwizard.getWritableDatabase();
        if (database != null) {
            String[] Args = {sel};
            ContentValues cv = new ContentValues();
            cv.put("sel", "0");
            database.update("Consecutivos", cv, "T_C<>?", Args);
            database.close();
        }
    }

    // Stores the chosen type on the application object; traerTC and traerdatos read it back.
    private void ponerTC() {
        ((variable) this.getApplication()).setTipoConsecutivo(sel);
    }

    // Loads the header texts and res of the chosen type for printing. A stored "anyType{}" becomes
    // an empty string, and the last matching row wins.
    public void queryFormato() {
        String query;
        query = "Select texto1,texto2,texto3,titulo,res From Consecutivos Where Company ="
                + "? AND T_C="
                + "?";
        String[] params = {actualCompany, sel};
        database = invwizard.getWritableDatabase();
        if (database != null) {
            Cursor mCursor = database.rawQuery(query, params);
            if (mCursor.moveToFirst()) {
                do {
                    if ("anyType{}".equalsIgnoreCase(mCursor.getString(0))) {
                        text_fact_1 = "";
                    } else {
                        text_fact_1 = mCursor.getString(0);
                    }
                    if ("anyType{}".equalsIgnoreCase(mCursor.getString(1))) {
                        text_fact_2 = "";
                    } else {
                        text_fact_2 = mCursor.getString(1);
                    }
                    if ("anyType{}".equalsIgnoreCase(mCursor.getString(2))) {
                        text_fact_3 = "";
                    } else {
                        text_fact_3 = mCursor.getString(2);
                    }
                    if ("anyType{}".equalsIgnoreCase(mCursor.getString(3))) {
                        text_fact_5 = "";
                    } else {
                        text_fact_5 = mCursor.getString(3);
                    }
                    if ("anyType{}".equalsIgnoreCase(mCursor.getString(4))) {
                        reso = "";
                    } else {
                        reso = mCursor.getString(4);
                    }
                } while (mCursor.moveToNext());
                mCursor.close();
                database.close();
            } else {
                mCursor.close();
                database.close();
            }
        }
    }

    // Deletes the current client's lines, or all of the company's lines after "CleanAll", and
    // empties the list. It also resets the order state on the application object, the fields and
    // the form. Every exit that ends an order calls it.
    private void limpiardatos() {
        database = invwizard.getWritableDatabase();
        if (database != null) {
            String ssql = "Company=? and PASSW=?";
            String[] args = {actualCompany, text_apto.getText().toString()};
            // formulario2 is not reset here, so once it is set, every later call in this instance
            // deletes all of the company's lines.
            if (formulario2.equalsIgnoreCase("CleanAll")) {
                ssql = "Company=?";
                args = new String[]{
                        actualCompany};
            }
            database.delete("PedidoDet", ssql, args);
            database.close();
            // An empty adapter of the simpler list type leaves the screen with no lines.
            ArrayList<Class1> li = new ArrayList<>();
            AdaptadorList3 adaptador = new AdaptadorList3(this, li);
            lista_1.setAdapter(adaptador);
            ((variable) this.getApplication()).setTipoConsecutivo("");
            ((variable) this.getApplication()).setNomPedido("");
            ((variable) this.getApplication()).setCodPedido("");
            ((variable) this.getApplication()).setTipoClientePed("");
            ((variable) this.getApplication()).setNumPed("");
            ((variable) this.getApplication()).setObsPedMod("");
            ((variable) this.getApplication()).setTipoV("");
            ((variable) this.getApplication()).setCambiarFecha("");
            ((variable) this.getApplication()).setFechaModificar("");

            fecha1 = "";
            fecha = "";
            // TipCon takes the just-cleared value, so the next traerdatos falls back to queryTF.
            TipCon = ((variable) getApplication()).getTipoConsecutivo();

            text_apto.setText("");
            tview_TipCl.setText("");
            tview_user.setText("");
            text_price.setText("");
            tview_total.setText("0");
            text_DescIni.setText("");
            text_cant.setText("");
            text_obsev.setText("");
            text_TB10.setText("");
            text_TB11.setText("");
            text_TB11B.setText("");
            tv_subtot1.setText("");
            tv_iva.setText("");
            sel = "";
            nomP="";
            codP="";
            fecMod="";
            tipo_cliente="";
            tipo_Venta="";
            nPed="";
            text_DescIni.requestFocus();
            code_Prod = "";

        }
    }

    // Binds the view fields; it must run before any method that reads or writes them.
    private void obtenerComponentes() {
        layy = (LinearLayout) findViewById(R.id.layy);
        layiva = (LinearLayout) findViewById(R.id.layiva);
        leiaut = (LinearLayout) findViewById(R.id.leiaut);
        imgbt_4 = (ImageButton) findViewById(R.id.imgbt_4);
        layou = (LinearLayout) findViewById(R.id.layou);

        // On the main layout the save button has id bt_1. The dialogs reuse that id for their own
        // buttons, which is why those are looked up on each dialog.
        btn_getin = (Button) findViewById(R.id.bt_1);
        btn_mas = (ImageButton) findViewById(R.id.imgbt_3);
        btn_scan = (ImageButton) findViewById(R.id.bt_8);
        btn_scan2 = (ImageButton) findViewById(R.id.bt_IMEI);
        tview_user = (EditText) findViewById(R.id.tb_8);
        text_price = (EditText) findViewById(R.id.tb_7);


        tv_subtot1 = (TextView) findViewById(R.id.tv_subtot1);
        tv_iva = (TextView) findViewById(R.id.tv_iva);
        tview_total = (TextView) findViewById(R.id.tview_6);
        textView5 = (TextView) findViewById(R.id.textView5);

        tview_dcto = (TextView) findViewById(R.id.tview_5);
        text_DescIni = (EditText) findViewById(R.id.tb_5);
        text_obsev = (EditText) findViewById(R.id.tb_2);
        text_cant = (EditText) findViewById(R.id.tb_6);

        text_apto = (EditText) findViewById(R.id.tb_4);
        tview_TipCl = (EditText) findViewById(R.id.tb_9);
        lista_1 = (ListView) findViewById(R.id.lst_1);
        text_TB10 = (EditText) findViewById(R.id.tb_10);
        text_TB11 = (EditText) findViewById(R.id.tb_11);
        text_TB11B = (EditText) findViewById(R.id.et_IMEI);

        Line1 = (LinearLayout) findViewById(R.id.Linear_Sel1);
        Line2 = (LinearLayout) findViewById(R.id.Linear_Sel2);

        spin = (Spinner) findViewById(R.id.spin_cons);
        et_plazo = (EditText) findViewById(R.id.et_plazo);

        lay_cons2 = (LinearLayout) findViewById(R.id.lay_cons2);
        lay_cons = (LinearLayout) findViewById(R.id.lay_cons);
        lay_IMEI = (LinearLayout) findViewById(R.id.lay_IMEI);

    }


    // Writes titrepor into the company's Preferencias row.
    private void update_tit() {
        database = invwizard.getWritableDatabase();
        if (database != null) {
            String[] Args = {actualCompany};
            ContentValues cv = new ContentValues();
            cv.put("titrepor", titrepor);
            database.update("Preferencias", cv, "Company=?", Args);
            database.close();
        }
    }

    // Maps dialog ids to builders. The platform calls this only the first time an id is shown and
    // reuses that Dialog afterwards. Texts fixed at build time, such as the consecutive in
    // compartirFra's title, therefore keep their first value.
    @Override
    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(int id) {
        Dialog dialogo;
        switch (id) {
            case 0:
                dialogo = crearDialogSelect1();
                break;
            case 1:
                dialogo = crearDialogModificar();
                break;
            case 2:
                dialogo = crearDialogMenu();
                break;
            case 3:
                dialogo = crearDialogSumar();
                break;
            case 4:
                dialogo = crearDialogMenu2();
                break;
            case 5:
                dialogo = crearDialogEnviar();
                break;
            case 6:
                dialogo = compartirFra();
                break;
            case 7:
                dialogo = crearDialogImpreso();
                break;
            case 8:
                dialogo = crearDialog_Print();
                break;
            default:
                dialogo = null;
        }
        return dialogo;
    }

    // Shown once the printer connects. One choice prints the order and then shows the "printed"
    // dialog (id 7); the other stops the service, clears the order and closes.
    private Dialog crearDialog_Print() {
        final String[] items = new String[]{dialog11,
                dialog19};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(dialog11);
        builder.setCancelable(false);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                String i = items[id];
                if (dialog11.equalsIgnoreCase(i)) {
                    dialog.cancel();
                    imprimir();
                    showDialog(7);
                } else if (dialog19.equalsIgnoreCase(i)) {

                    // The service is stopped only when mHandler has marked a connection.
                    if ("1".equalsIgnoreCase(conec)) {
                        mService.stop();
                    }
                    dialog.cancel();
                    limpiardatos();
                    finish();
                }
            }
        });
        return builder.create();
    }

    // Offers to share the PDF, open it or just finish; every choice clears the order and closes
    // the screen.
    private Dialog compartirFra() {
        final String[] items = new String[]{msgb195, msgb197, msgb196};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(lay227 + " " + consecut);
        builder.setCancelable(false);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                String i = items[id];
                if (msgb195.equalsIgnoreCase(i)) {
                    dialog.cancel();
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("application/pdf");
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // This is the same path createPDF writes to, so consecut and actualCompName
                    // must not change between writing and sharing.
                    File file = new File(pdfFolder + "/Orders/" + orders + "_" + actualCompName + "_N:" + consecut + ".pdf");
                    // The authority must match a FileProvider declared by the app, and the file
                    // must lie under one of that provider's configured paths.
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                            Activity_pedido.this,
                            "abs.android.absoft.com.provider", file));
                    startActivity(Intent.createChooser(share, msgb195));
                    limpiardatos();
                    finish();
                } else if (msgb197.equalsIgnoreCase(i)) {
                    File file = new File(pdfFolder + "/Orders/" + orders + "_" + actualCompName + "_N:" + consecut + ".pdf");
                    Uri uri = FileProvider.getUriForFile(Activity_pedido.this,
                            "abs.android.absoft.com.provider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "application/pdf");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The PDF opens through a chooser; when no app can show it, msgb198 is shown.
                    Intent intentshare = Intent.createChooser(intent, "Open File");

                    try {
                        startActivity(intentshare);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), msgb198, Toast.LENGTH_LONG).show();
                    }
                    dialog.cancel();
                    limpiardatos();
                    finish();
                } else if (msgb196.equalsIgnoreCase(i)) {

                    dialog.cancel();
                    limpiardatos();
                    finish();
                }
            }
        });
        return builder.create();
    }


    // Send or discard: sending runs the "enviar" task, and discarding clears the order and closes
    // the screen.
    private Dialog crearDialogEnviar()
    {

        final CharSequence[] items = {option7, msg18};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(msgb200);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                String selectedItem=(String) items[item];


                if(option7.equalsIgnoreCase(selectedItem))
                {
                    //enviar pedido
                    dialog.cancel();


                    // query_No must be set before the task starts, because doInBackground reads it
                    // to pick the job.
                    query_No = "enviar";

                    pDialog = new ProgressDialog(Activity_pedido.this);
                    pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    pDialog.setMessage("Procesando...");
                    pDialog.setCancelable(true);
                    pDialog.setMax(100);

 						/* arranca la tarea*/
                    tarea2 = new MiTareaAsincronaDialog();
                    tarea2.execute();


                }else if(msg18.equalsIgnoreCase(selectedItem))
                {
                    dialog.cancel();

                    //borrar todos los datos de un  registro
                    limpiardatos();
                    finish();

                }
            }
        });
        AlertDialog dialog = builder.create();
        return dialog;
    }
    // Menu dialog with product list, product list for the client, creation date, invoice type,
    // IMEI scan, help video, clear and close. Items are matched by their text.
    private Dialog crearDialogMenu() {
        final CharSequence[] items = { optio1, optio2, msgb215,msgb119,scanimei,msg49,optio3,optio6};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(dialSel);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                String selectedItem=(String) items[item];


                if(optio1.equalsIgnoreCase(selectedItem))
                {
                    //ir a la lista de ir a lista de productos
                    dialog.cancel();

                    Intent i = new Intent(Activity_pedido.this, Activity_list5.class);
                    Bundle b = new Bundle();
                    b.putString("actualCompany",actualCompany);
                    b.putString("actualCompName",actualCompName);
                    b.putString("actual_Cliente",tview_user.getText().toString());
                    b.putString("titrepor", "pedido");
                    b.putString("emailreg", emailreg);
                    b.putString("porc1", porc1);
                    b.putString("cupo_Cliente",cupo_Cliente);
                    b.putString("cartera_Cliente",cartera_Cliente);
                    b.putString("tipo_Venta",tipo_Venta);
                    b.putString("adress_Tip",adress_Tip);
                    i.putExtras(b);
                    startActivity(i);
                    finish();



                }else if(optio2.equalsIgnoreCase(selectedItem))
                {
                    dialog.cancel();


                    // Without a confirmed client code, the product list is refused.
                    if("".equalsIgnoreCase(apto_select))
                    {

                        Toast msg = Toast.makeText(getApplicationContext(),
                                msg11, Toast.LENGTH_LONG);
                        msg.show();

                    }else
                    {



                        //ir a la lista de ir a lista de productos y consignar la cantidad

                        Intent i = new Intent(Activity_pedido.this, Activity_list5.class);
                        Bundle b = new Bundle();
                        b.putString("actualCompany",actualCompany);
                        b.putString("actualCompName",actualCompName);
                        b.putString("actual_Cliente",tview_user.getText().toString());
                        b.putString("apto_select",text_apto.getText().toString());
                        b.putString("tipClient",tview_TipCl.getText().toString());
                        b.putString("textIni",text_DescIni.getText().toString());

                        b.putString("titrepor", "pedido_producto");
                        b.putString("emailreg", emailreg);
                        b.putString("porc1", porc1);
                        b.putString("cupo_Cliente",cupo_Cliente);
                        b.putString("cartera_Cliente",cartera_Cliente);
                        b.putString("tipo_Venta",tipo_Venta);
                        b.putString("adress_Tip",adress_Tip);
                        i.putExtras(b);
                        startActivity(i);
                        finish();



                    }

                }else if(msgb215.equalsIgnoreCase(selectedItem)) {
                    //funcion para enviar fecha de creacion
                    final Dialog dialog2 = new Dialog(Activity_pedido.this);
                    dialog2.setTitle(option113);
                    dialog2.setContentView(R.layout.picker);dialog2.show();
                    tview_1 = (TextView)dialog2.findViewById(R.id.tview_1);
                    tview_2 = (TextView)dialog2.findViewById(R.id.tview_2);

                    picker = ( DatePicker) dialog2.findViewById(R.id.picker);
                    picker1 = ( DatePicker) dialog2.findViewById(R.id.picker1);

                    imgBut1 = (ImageView) dialog2.findViewById(R.id.imgBut1);



                    imgBut1.setVisibility(View.GONE);
                    tview_2.setVisibility(View.GONE);
                    tview_1.setVisibility(View.GONE);
                    picker1.setVisibility(View.GONE);
                    // The date picker is drawn at 80% size in both directions.
                    String date2 = "0.8";
                    float value2 = Float.parseFloat(date2);
                    picker.setScaleX(value2);
                    String date3 = "0.8";
                    float value3 = Float.parseFloat(date3);
                    picker.setScaleY(value3);


                    Button button1,button2;

                    button1 = (Button) dialog2.findViewById(R.id.bt_1);
                    button2 = (Button) dialog2.findViewById(R.id.bt_2);

                    button1.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog2.cancel();

                            // DatePicker months count from 0: month index 2 and day 5 give mont
                            // "03" and day "05", and fecha1 becomes the year followed by -03-05.
                            mes = picker.getMonth()+1;
                            dia = picker.getDayOfMonth();
                            ano = picker.getYear();
                            mont=mes+"";
                            day=dia+"";
                            year=ano+"";
                            if (mes < 10) {
                                mont = "0"+mont;
                            }

                            if (dia < 10) {
                                day = "0"+day;
                            }

                            // ponerFechaCambiada stores fecha1 on the application object, and
                            // grabaraporte2 reads it back through traerFechaCambiada.
                            fecha1=year+"-"+mont+"-"+day;


                            //llama a la funcion para mostrar fecha cambiada
                            ponerFechaCambiada();

                        }
                    });




                    button2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog2.cancel();
                        }
                    });


                }else if(msgb119.equalsIgnoreCase(selectedItem)) {
                        //funcion para enviar tipo de folio, para aplicar iva;

                        Toast msg = Toast.makeText(getApplicationContext(),
                                msgb120, Toast.LENGTH_LONG);
                        msg.show();

                        // Invoice-type picker. Its spinner replaces spin, so afterwards spin
                        // refers to this dialog's spinner, not the one on the screen.
                        final Dialog dialog2 = new Dialog(Activity_pedido.this);
                        dialog2.setTitle(msgb119);
                        dialog2.setContentView(R.layout.banks_invoices);
                        dialog2.show();

                        spin = (Spinner) dialog2.findViewById(R.id.spinner1);
                        tview_1  = (TextView)dialog2.findViewById(R.id.tview_1);

                        tview_1.setText(msgb119);

                        Button button1;

                        button1 = (Button) dialog2.findViewById(R.id.bt_1);

                        //llenar el spinner con los tipos de folio
                        queryTipoFac();


                        button1.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                // An empty selection is the blank first entry, which is refused
                                // with msgb120.
                                TextView itemselect=(TextView)spin.getSelectedView();
                                sel = itemselect.getText().toString();

                                ponerTC();

                                //valida si selecciono un tipo de folio
                                if("".equalsIgnoreCase(sel))
                                {

                                    Toast msg = Toast.makeText(getApplicationContext(),
                                            msgb120, Toast.LENGTH_LONG);
                                    msg.show();

                                }else
                                {
                                    queryTFF();
                                    queryFormato();


                                    iv = Double.parseDouble(iva);


                                    //llenaros los datos del IVA
                                    if(iv >0)
                                    {

                                        textView5.setText(tviva+":"+iva+"%");
                                        layiva.setVisibility(View.VISIBLE);
                                    }else
                                    {
                                        layiva.setVisibility(View.GONE);
                                    }

                                    //creamos el formato de dos decimales
                                    DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
                                    otherSymbols.setDecimalSeparator('.');
                                    otherSymbols.setGroupingSeparator(',');
                                    DecimalFormat df = new DecimalFormat("##,##0.##",otherSymbols);

                                    df.setGroupingSize(3);


                                    //poner los montos al iva
                                    if(iv >0)
                                    {
                                        if(out5!=null)
                                        {
                                            // Tax is added on top of the current subtotal with the
                                            // new rate, as in the main spinner listener.
                                            tot2 = tot1 + ((tot1*iv)/100);
                                            out5 = df.format(new BigDecimal(tot2).doubleValue());
                                            //sacar el total de iva
                                            tax = ((tot1*iv)/100);
                                            out6 = df.format(new BigDecimal(tax).doubleValue());

                                            tview_total.setText(""+out5);
                                            tv_iva.setText(""+out6);

                                        }else
                                        {
                                            tview_total.setText("0");
                                            tv_iva.setText("0");
                                        }


                                    }else
                                    {

                                        if(out2!=null)
                                        {
                                            tot2 = tot1 + ((tot1*iv)/100);
                                            out5 = df.format(new BigDecimal(tot2).doubleValue());
                                            //sacar el total de iva
                                            tax = ((tot1*iv)/100);
                                            out6 = df.format(new BigDecimal(tax).doubleValue());


                                            tview_total.setText(""+out5);
                                            tv_iva.setText(""+out6);
                                        }else
                                        {
                                            tview_total.setText("0");
                                            tv_iva.setText("0");
                                        }


                                    }
                                    dialog2.cancel();

                                }
                            }



                        });

                    }else if(optio3.equalsIgnoreCase(selectedItem)) {
                        dialog.cancel();
                        //borrar todos los datos de un  registro
                        limpiardatos();


                    }else if(scanimei.equalsIgnoreCase(selectedItem)) {
                        //scannear codigo

                        dialog.cancel();



                        if("".equalsIgnoreCase(text_apto.getText().toString()))
                        {

                            Toast msg = Toast.makeText(getApplicationContext(),
                                    "MISSING CLIENT", Toast.LENGTH_LONG);
                            msg.show();

                        }else
                        {
                            // Scan1 mode: the code goes to the server through Cr0050, and
                            // poneritems saves the line.
                            CodResult = "Scan1";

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
                                requestCameraPermission();
                            }
                        }

                    }else if(msg49.equalsIgnoreCase(selectedItem)) {
                        //ver video ,

                        dialog.cancel();

                        // doInBackground falls through to vervideo for this value.
                        query_No = "vervideo";

                        pDialog = new ProgressDialog(Activity_pedido.this);
                        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        pDialog.setMessage("Procesando...");
                        pDialog.setCancelable(true);
                        pDialog.setMax(100);

 						/* arranca la tarea*/
                        tarea2 = new MiTareaAsincronaDialog();
                        tarea2.execute();

                    }else
                    {
                        dialog.cancel();

                    }

            }
        });
        AlertDialog cuadroDialogo = builder.create();

        return cuadroDialogo;
    }
	// Same menu as crearDialogMenu plus chB_21, which reloads an existing order by number and
	// type.
	private Dialog crearDialogMenu2() {
		String[] items = {optio1, optio2,msgb215,chB_21,msgb119,scanimei,msg49,optio3,optio6};


		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(dialSel); //nombre en la barra del menu
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				String selectedText = items[which];

				if (optio1.equalsIgnoreCase(selectedText)) {
					dialog.cancel();
					Intent i = new Intent(Activity_pedido.this, Activity_list5.class);
					Bundle b = new Bundle();
					b.putString("actualCompany", actualCompany);
					b.putString("actualCompName", actualCompName);
					b.putString("actual_Cliente", tview_user.getText().toString());
					b.putString("titrepor", "pedido");
					b.putString("emailreg", emailreg);
					b.putString("porc1", porc1);
					b.putString("cupo_Cliente", cupo_Cliente);
					b.putString("cartera_Cliente", cartera_Cliente);
					b.putString("tipo_Venta", tipo_Venta);
					b.putString("adress_Tip", adress_Tip);
					i.putExtras(b);
					startActivity(i);
					finish();
				}
				else
				if (optio2.equalsIgnoreCase(selectedText)) {
					dialog.cancel();
					if("".equalsIgnoreCase(apto_select))
						Toast.makeText(getApplicationContext(), msg11, Toast.LENGTH_LONG).show();
					else {

						Intent i = new Intent(Activity_pedido.this, Activity_list5.class);
						Bundle b = new Bundle();
						b.putString("actualCompany", actualCompany);
						b.putString("actualCompName", actualCompName);
						b.putString("actual_Cliente", tview_user.getText().toString());
						b.putString("apto_select", text_apto.getText().toString());
						b.putString("tipClient", tview_TipCl.getText().toString());
						b.putString("textIni", text_DescIni.getText().toString());
						b.putString("titrepor", "pedido_producto");
						b.putString("emailreg", emailreg);
						b.putString("porc1", porc1);
						b.putString("cupo_Cliente", cupo_Cliente);
						b.putString("cartera_Cliente", cartera_Cliente);
						b.putString("tipo_Venta", tipo_Venta);
						b.putString("adress_Tip", adress_Tip);
						i.putExtras(b);
						startActivity(i);
						finish();
					}
				}
				else
			    if (msgb215 .equalsIgnoreCase(selectedText)) {
					final Dialog dialog2 = new Dialog(Activity_pedido.this);
					dialog2.setTitle(option113);
					dialog2.setContentView(R.layout.picker);
					dialog2.show();
					tview_1 = (TextView) dialog2.findViewById(R.id.tview_1);
					tview_2 = (TextView) dialog2.findViewById(R.id.tview_2);
					picker = (DatePicker) dialog2.findViewById(R.id.picker);
					picker1 = (DatePicker) dialog2.findViewById(R.id.picker1);
					imgBut1 = (ImageView) dialog2.findViewById(R.id.imgBut1);// image button
					imgBut1.setVisibility(View.GONE);
					tview_2.setVisibility(View.GONE);
					tview_1.setVisibility(View.GONE);
					picker1.setVisibility(View.GONE);


					float x = Float.parseFloat("0.8");
					float y = Float.parseFloat("0.8");
					picker.setScaleX(x);
					picker.setScaleY(y);
					Button bt_1 = (Button) dialog2.findViewById(R.id.bt_1);
					Button bt_2 = (Button) dialog2.findViewById(R.id.bt_2);

					bt_1.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							dialog2.cancel();
							mes = picker.getMonth() + 1;
							dia = picker.getDayOfMonth();
							ano = picker.getYear();
							mont = mes + "";
							day = dia + "";
							year = ano + "";
							if (mes < 10) mont = "0" + mont;
							if (dia < 10) day = "0" + day;
							fecha1 = (year + "-" + mont + "-" + day);
							ponerFechaCambiada();
						}
					});
					bt_2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog2.cancel();
						}
					});
				}
			    else
				if (chB_21 .equalsIgnoreCase(selectedText)) {
					// Reload-order dialog: a number and an invoice type are both required. The
					// "modPed" task then replaces the local lines with the server copy.
					final Dialog dialog2 = new Dialog(Activity_pedido.this);
					dialog2.setTitle(chB_21);
					dialog2.setContentView(R.layout.picker3);
					dialog2.show();
					et_nroF= (EditText) dialog2.findViewById(R.id.et_nroF);
					et_nroF.setHint(option188);
					Button bt_1 = (Button) dialog2.findViewById(R.id.bt_1);
					Button bt_2 = (Button) dialog2.findViewById(R.id.bt_2);
					spin=(Spinner) dialog2.findViewById(R.id.spinner1);

					// The spinner is refilled from the company's types; spin now points at this
					// dialog's spinner.
					queryTipoFac(); //cargar los tipos de facturas en el spin

					bt_1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
                            TextView textV = (TextView) spin.getSelectedView();
							sel =textV.getText().toString();
							if("".equalsIgnoreCase(et_nroF.getText().toString()))
								Toast.makeText(getApplicationContext(), option189, Toast.LENGTH_LONG).show();
							else{
								if("".equalsIgnoreCase(sel))
									Toast.makeText(getApplicationContext(), option180, Toast.LENGTH_LONG).show();
								else {
									dialog2.dismiss();
									nroF=et_nroF.getText().toString();
									tipC=textV.getText().toString();
									//guarda los datos seleccionados
									pDialog = new ProgressDialog(Activity_pedido.this);
									pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
									pDialog.setMessage(optio34);
									pDialog.setCancelable(true);
									pDialog.setCanceledOnTouchOutside(false);
									pDialog.setMax(100);
									// nroF and tipC are read by queryModPed in the background.
									query_No="modPed";
									tarea2 = new MiTareaAsincronaDialog();
									tarea2.execute();
								}
							}
						}
					});
					bt_2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							dialog2.cancel();
						}
					});
				}
			    else
				if (msgb119.equalsIgnoreCase(selectedText)) {
					Toast.makeText(getApplicationContext(), msgb120, Toast.LENGTH_LONG).show();
					final Dialog _dialog = new Dialog(Activity_pedido.this);
					_dialog.setTitle(msgb119);
					_dialog.setContentView(R.layout.banks_invoices);
					_dialog.show();
					spin = (Spinner) _dialog.findViewById(R.id.spinner1);
					tview_1 = (TextView) _dialog.findViewById(R.id.tview_1);
					tview_1.setText(msgb119);

					Button bt_1 = (Button) _dialog.findViewById(R.id.bt_1);

					queryTipoFac();

					bt_1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
                            TextView textV = (TextView) spin.getSelectedView();
							sel = textV.getText().toString();
							ponerTC();
							if("".equalsIgnoreCase(sel))
								Toast.makeText(getApplicationContext(), msgb120, Toast.LENGTH_LONG).show();
							else {
								queryTFF();
								queryFormato();
								iv = Double.parseDouble(iva);
								if(iv>0){
									textView5.setText(tviva+":"+iva+"%");
									layiva.setVisibility(View.VISIBLE);
								}else{
									layiva.setVisibility(View.GONE);
								}

								DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
								simbolos.setDecimalSeparator('.');
								simbolos.setGroupingSeparator(',');
								DecimalFormat formatonumero = new DecimalFormat("##,##0.##",simbolos);
								formatonumero.setGroupingSize(3);
								// Same recalculation as the other type pickers, with tax added on
								// top of tot1.
								if(iv>0){
									if (out5 != null) {
										tot2=tot1+tot1*iv/100;
										out5 = formatonumero.format(new BigDecimal((tot2)).doubleValue());
										tax=tot1*iv/100;
										out6= formatonumero.format(new BigDecimal((tax)).doubleValue());
										tview_total.setText(""+out5);
										tv_iva.setText(""+out6);
									} else {

										tview_total.setText("0");
										tv_iva.setText("0");
									}
								}else{
								if (out2 != null) {
									tot2=tot1+tot1*iv/100;
									out5 = formatonumero.format(new BigDecimal((tot2)).doubleValue());
									tax=tot1*iv/100;
									out6= formatonumero.format(new BigDecimal((tax)).doubleValue());
									tview_total.setText(""+out5);
									tv_iva.setText(""+out6);
								} else {

									tview_total.setText("0");
									tv_iva.setText("0");
								}
							}

								_dialog.cancel();
							}
						}
					});
				} else
					if(optio3 .equalsIgnoreCase(selectedText)){
					dialog.cancel();
					limpiardatos();
				}
					else
					if(scanimei .equalsIgnoreCase(selectedText)){
						dialog.cancel();
						if("".equalsIgnoreCase(text_apto.getText().toString()))

							Toast.makeText(getApplicationContext(), "MISSING CLIENT", Toast.LENGTH_LONG).show();
						else {
							// Scan1 mode again: a client is required, then the camera and, below
							// API 33, storage.
							CodResult = "Scan1";
							if (!checkCameraPermission()) {
								requestCameraPermission();
							} else {
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
									if (!checkStoragePermission()) {
										requestStoragePermission();
									} else {
										pickImageCamera();
									}
								} else {
									pickImageCamera();
								}
							}
						}
					}
					else
					if(msg49 .equalsIgnoreCase(selectedText)){
						dialog.cancel();
						query_No="vervideo";
						pDialog = new ProgressDialog(Activity_pedido.this);
						pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						pDialog.setMessage("Procesando...");
						pDialog.setCancelable(true);
						pDialog.setMax(100);
						tarea2 = new MiTareaAsincronaDialog();
						tarea2.execute();
					}
					else
					    dialog.cancel();

			}

		});
		return builder.create();
	}

	// Copies the fields filled by queryModPed onto the application object, so the reloaded order
	// survives leaving and re-entering the screen; TipCon is then read back.
	private void ponerDatoModif() {
		((variable) this.getApplication()).setTipoConsecutivo(TipCon);
		((variable) this.getApplication()).setNomPedido(nomP);
		((variable) this.getApplication()).setCodPedido(codP);
		((variable) this.getApplication()).setFechaModificar(fecMod);
		((variable) this.getApplication()).setTipoClientePed(tipo_cliente);
		((variable) this.getApplication()).setNumPed(nPed);
		((variable) this.getApplication()).setObsPedMod(observac);
		((variable) this.getApplication()).setTipoV(tipo_Venta);

		TipCon= ((variable)getApplication()).getTipoConsecutivo();	
	}


	// Save confirmation: the save item starts the "facturar" task, which runs grabaraporte2; the
	// other item only closes the dialog.
	private Dialog crearDialogSelect1(){
		String[] items = {msg17,msg18};


		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(msg17); //nombre en la barra del menu
		builder.setItems(items,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				String selectedText = items[which];

				if (msg17.equalsIgnoreCase(selectedText)){
					dialog.cancel();
					enviarmail="N";
					// enviarmail is reset to "N" on every save.
					query_No="facturar";
					pDialog = new ProgressDialog(Activity_pedido.this);
					pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					pDialog.setMessage("Procesando...");
					pDialog.setCancelable(true);
					pDialog.setMax(100);
					tarea2 = new MiTareaAsincronaDialog();
					tarea2.execute();
				}
				else
					if(msg18.equalsIgnoreCase(selectedText)){
						dialog.cancel();
					}


			}
		});
		return builder.create();
	}


	// Line menu in table mode: add or remove one unit, edit this line or every line of the
	// product, or delete this line.
	private Dialog crearDialogSumar() {
		final CharSequence[] items = { lay91, lay92, option220, option221,
				optio5, optio6 };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(dialSel);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int item) {
				String selectedDialogo = (String) items[item];
				if (lay91.equalsIgnoreCase(selectedDialogo)) {
					database = invwizard.getWritableDatabase();
					if (database != null) {
						// The match uses product, CONSEC and DATO2 only, without company or
						// client. There is no lower bound, so repeated removal can take the
						// quantity to 0 or below.
						String vaina = "UPDATE PedidoDet SET CANT = CANT + 1 WHERE DOCUMENT = ? AND CONSEC = ? AND DATO2 = ?";
						database.execSQL(vaina, new Object[] { code_Prod, posicion, add_Prod });
						database.close();
						ponerproductos();
					}
				} else if (lay92.equalsIgnoreCase(selectedDialogo)) {
					database = invwizard.getWritableDatabase();
					if (database != null) {
						String vaina = "UPDATE PedidoDet SET CANT = CANT - 1 WHERE DOCUMENT = ? AND CONSEC = ? AND DATO2 = ?";
						database.execSQL(vaina, new Object[] { code_Prod, posicion, add_Prod });
						database.close();
						ponerproductos();
					}
				} else if (option220.equalsIgnoreCase(selectedDialogo)) {
					// Edits the quantity and the optional note (DATO2) of the tapped line only;
					// the price field is hidden but keeps its value.
					final Dialog dialog = new Dialog(Activity_pedido.this);
					dialog.setTitle("            " + option4 + "            ");
					dialog.setContentView(R.layout.dialog_edit_item_fac);
					dialog.show();
					et_cantidad = (EditText) dialog.findViewById(R.id.et_cantidad);
					et_precio = (EditText) dialog.findViewById(R.id.et_precio);
					adiciones = (EditText) dialog.findViewById(R.id.et_6);
					adiciones.setVisibility(View.VISIBLE);
					adiciones.setHint(lay89);
					et_cantidad.setText(cantProedi);
					et_precio.setVisibility(View.GONE);
					et_precio.setText(precioProedi);
					tview_1 = (TextView) dialog.findViewById(R.id.tview_1);
					tview_1.setText(nomProedi);
					adiciones.setText(add_Prod);

					Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
					Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);

					bt_1.setOnClickListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {
							if ("".equalsIgnoreCase(et_cantidad.getText().toString())) {
								Toast.makeText(getApplicationContext(), msgb191, Toast.LENGTH_LONG).show();
							} else {
								database = invwizard.getWritableDatabase();
								if (database != null) {
									// The argument order follows the WHERE: company, product,
									// CONSEC, client.
									String[] whereArgs = { actualCompany, code_Prod, posicion,
											text_apto.getText().toString() };
									ContentValues valores = new ContentValues();
									valores.put("CANT", et_cantidad.getText().toString());
									// An empty note leaves the stored DATO2 as it is.
									if (!"".equalsIgnoreCase(adiciones.getText().toString())) {
										valores.put("DATO2", adiciones.getText().toString());
									}
									String where = "Company=? AND DOCUMENT=? AND CONSEC=? AND PASSW=?";

									database.update("PedidoDet", valores, where, whereArgs);
									database.close();
									text_cant.setText("");
									ponerproductos();
									dialog.dismiss();
								}
							}
						}
					});

					bt_2.setOnClickListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {
							dialog.cancel();
						}
					});
				} else if (option221.equalsIgnoreCase(selectedDialogo)) {
					// The same edit applies to every line of this product for the client, since
					// CONSEC is not in the WHERE.
					final Dialog dialog = new Dialog(Activity_pedido.this);
					dialog.setTitle("            " + option4 + "            ");
					dialog.setContentView(R.layout.dialog_edit_item_fac);
					dialog.show();
					et_cantidad = (EditText) dialog.findViewById(R.id.et_cantidad);
					et_precio = (EditText) dialog.findViewById(R.id.et_precio);
					adiciones = (EditText) dialog.findViewById(R.id.et_6);
					adiciones.setVisibility(View.VISIBLE);
					adiciones.setHint(lay89);
					et_cantidad.setText(cantProedi);
					et_precio.setVisibility(View.GONE);
					et_precio.setText(precioProedi);
					tview_1 = (TextView) dialog.findViewById(R.id.tview_1);
					tview_1.setText(nomProedi);
					adiciones.setText(add_Prod);

					Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
					Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);

					bt_1.setOnClickListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {
							if ("".equalsIgnoreCase(et_cantidad.getText().toString())) {
								Toast.makeText(getApplicationContext(), msgb191, Toast.LENGTH_LONG).show();
							} else {
								database = invwizard.getWritableDatabase();
								if (database != null) {
									Log.i("hayome", "_3_" + code_Prod);
									String[] whereArgs = { actualCompany, code_Prod, text_apto.getText().toString() };
									ContentValues valores = new ContentValues();
									valores.put("CANT", et_cantidad.getText().toString());
									if (!"".equalsIgnoreCase(adiciones.getText().toString())) {
										valores.put("DATO2", adiciones.getText().toString());
									}
									String where = "Company=? AND DOCUMENT=? AND PASSW=?";

									database.update("PedidoDet", valores, where, whereArgs);
									database.close();
									text_cant.setText("");
									ponerproductos();
									dialog.dismiss();
								}
							}
						}
					});

					bt_2.setOnClickListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {
							dialog.cancel();
						}
					});
				} else if (optio5.equalsIgnoreCase(selectedDialogo)) {
					// Deletes only the tapped line, identified by company, product, CONSEC and
					// client.
					database = invwizard.getWritableDatabase();
					if (database != null) {
						Log.i("hayome", "_4_" + code_Prod);
						String[] whereArgs = { actualCompany, code_Prod, posicion, text_apto.getText().toString() };
						String[] temp = whereArgs;
						database.delete("PedidoDet", "Company=? AND DOCUMENT=? AND CONSEC=? AND PASSW=?", temp);
						database.close();
						ponerproductos();
					}
				}
			}
		});
		return builder.create();
	}

	// Line menu outside table mode: edit one line, edit every line of the product, or delete one
	// line. The price can be changed only with permission "12Z".
	private Dialog crearDialogModificar() {
		final CharSequence[] items = { option220, option221, optio5, optio6 };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(dialSel);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int item) {
				String selectedDialogo = (String) items[item];
				if (option220.equalsIgnoreCase(selectedDialogo)) {
					final Dialog dialog = new Dialog(Activity_pedido.this);
					dialog.setTitle("            " + option4 + "            ");
					dialog.setContentView(R.layout.dialog_edit_item_fac);
					dialog.show();
					et_cantidad = (EditText) dialog.findViewById(R.id.et_cantidad);
					et_precio = (EditText) dialog.findViewById(R.id.et_precio);
					et_cantidad.setText(cantProedi);
					et_precio.setText(precioProedi);
					// Verifica si tiene permiso para el cambio de precio
					if (permisos.contains("12Z")) {
						et_precio.setEnabled(true);
					} else {
						et_precio.setEnabled(false);
					}
					tview_1 = (TextView) dialog.findViewById(R.id.tview_1);
					tview_1.setText(nomProedi);

					Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
					Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);

					bt_1.setOnClickListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {
							if ("".equalsIgnoreCase(et_cantidad.getText().toString())) {
								Toast.makeText(getApplicationContext(), msgb191, Toast.LENGTH_LONG).show();
							} else if ("".equalsIgnoreCase(et_precio.getText().toString())) {
								Toast.makeText(getApplicationContext(), msgb192, Toast.LENGTH_LONG).show();
							} else {
								database = invwizard.getWritableDatabase();
								if (database != null) {
									// p_inv is the product's list price for this client's type,
									// read again from Novd; with no match it stays 0 and so does
									// the floor.
									double p_inv = 0.0;
									String[] whereArgs1 = { actualCompany, text_apto.getText().toString(),
											code_Prod };
									Cursor cursor = database.rawQuery(
											"Select N.PRICE1, N.PRICE2, B.TIPO From Novd N, Cliente B Where N.Company = B.Company AND N.Company =? AND B.APTO = ? AND N.DOCUMENT = ?",
											whereArgs1);
									if (cursor.moveToFirst()) {
										do {
											// Client type "D" uses PRICE1 and other types PRICE2;
											// the last matching row wins.
											if (cursor.getString(2).equalsIgnoreCase("D")) {
												p_inv = cursor.getDouble(0);
											} else {
												p_inv = cursor.getDouble(1);
											}
										} while (cursor.moveToNext());
										cursor.close();
									}
									// Metedo necesario para cambiarle la
									// cantidad Dependiendo de la posicion y apto
									String[] whereArgs = { actualCompany, code_Prod, text_apto.getText().toString(),
											posicion };
									ContentValues valores = new ContentValues();
									// Floor = (100 − porc1) / 100 × p_inv. porc1 15 and p_inv 200
									// give 170, so a price of 160 is not stored, but the quantity
									// still is.
									double val1 = Double.parseDouble(porc1);
									double prec1 = Double.parseDouble(et_precio.getText().toString());
									if (val1 > 0) {
										val1 = (100 - val1) / 100 * p_inv;
										if (prec1 < val1) {
											Toast.makeText(getApplicationContext(), msg47 + " " + val1, Toast.LENGTH_LONG).show();
										} else {
											valores.put("PRICE", et_precio.getText().toString());
										}
									} else {
										valores.put("PRICE", et_precio.getText().toString());
									}
									// The quantity is written in every case; only the price
									// depends on the floor.
									valores.put("CANT", et_cantidad.getText().toString());
									String where = "Company=? AND DOCUMENT=? AND PASSW=? AND CONSEC=?";

									database.update("PedidoDet", valores, where, whereArgs);
									database.close();

									ponerproductos();
									dialog.dismiss();
								}
							}
						}
					});

					bt_2.setOnClickListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {
							dialog.cancel();
						}
					});

				} else if (option221.equalsIgnoreCase(selectedDialogo)) {
					final Dialog dialog = new Dialog(Activity_pedido.this);
					dialog.setTitle("            " + option4 + "            ");
					dialog.setContentView(R.layout.dialog_edit_item_fac);
					dialog.show();
					et_cantidad = (EditText) dialog.findViewById(R.id.et_cantidad);
					et_precio = (EditText) dialog.findViewById(R.id.et_precio);
					et_cantidad.setText(cantProedi);
					et_precio.setText(precioProedi);
					// Verifica si tiene permiso para el cambio de precio
					if (permisos.contains("12Z")) {
						et_precio.setEnabled(true);
					} else {
						et_precio.setEnabled(false);
					}
					tview_1 = (TextView) dialog.findViewById(R.id.tview_1);
					tview_1.setText(nomProedi);

					Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
					Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);

					bt_1.setOnClickListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {
							if ("".equalsIgnoreCase(et_cantidad.getText().toString())) {
								Toast.makeText(getApplicationContext(), msgb191, Toast.LENGTH_LONG).show();
							} else if ("".equalsIgnoreCase(et_precio.getText().toString())) {
								Toast.makeText(getApplicationContext(), msgb192, Toast.LENGTH_LONG).show();
							} else {
								database = invwizard.getWritableDatabase();
								if (database != null) {
									double p_inv = 0.0;
									String[] whereArgs1 = { actualCompany, text_apto.getText().toString(),
											code_Prod };
									Cursor cursor = database.rawQuery(
											"Select N.PRICE1, N.PRICE2, B.TIPO From Novd N, Cliente B Where N.Company = B.Company AND N.Company =? AND B.APTO = ? AND N.DOCUMENT = ?",
											whereArgs1);
									if (cursor.moveToFirst()) {
										do {
											if (cursor.getString(2).equalsIgnoreCase("D")) {
												p_inv = cursor.getDouble(0);
											} else {
												p_inv = cursor.getDouble(1);
											}
										} while (cursor.moveToNext());
										cursor.close();
									}
									// Without CONSEC the update reaches every line of this product
									// for the client.
									String[] whereArgs = { actualCompany, code_Prod, text_apto.getText().toString() };
									ContentValues valores = new ContentValues();
									double val1 = Double.parseDouble(porc1);
									double prec1 = Double.parseDouble(et_precio.getText().toString());
									if (val1 > 0) {
										val1 = (100 - val1) / 100 * p_inv;
										if (prec1 < val1) {
											Toast.makeText(getApplicationContext(), msg47 + " " + val1, Toast.LENGTH_LONG).show();
										} else {
											valores.put("PRICE", et_precio.getText().toString());
										}
									} else {
										valores.put("PRICE", et_precio.getText().toString());
									}
									valores.put("CANT", et_cantidad.getText().toString());
									String where = "Company=? AND DOCUMENT=? AND PASSW=?";

									database.update("PedidoDet", valores, where, whereArgs);
									database.close();

									ponerproductos();
									dialog.dismiss();
								}
							}
						}
					});

					bt_2.setOnClickListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {
							dialog.cancel();
						}
					});
				} else if (optio5.equalsIgnoreCase(selectedDialogo)) {
					database = invwizard.getWritableDatabase();
					if (database != null) {
						Log.i("hayome", "_7_" + code_Prod);
						String[] whereArgs = { actualCompany, code_Prod, posicion, text_apto.getText().toString() };
						String[] temp = whereArgs;
						database.delete("PedidoDet", "Company=? AND DOCUMENT=? AND CONSEC=? AND PASSW=?", temp);
						database.close();
						ponerproductos();
					}
				}
			}
		});
		return builder.create();
	}


    // Connects the Bluetooth printer when the user holds "48S" and all_comment is longer than 30
    // characters. If Bluetooth is off, the enable prompt opens and onActivityResult retries. The
    // connection result arrives through mHandler.
    public void verificar_bluetooth() {
        // From API 31 the BLUETOOTH_CONNECT permission is needed first; a refusal is handled in
        // onRequestPermissionsResult case 100.
        if (Build.VERSION.SDK_INT >= 31) {
            if (ActivityCompat.checkSelfPermission(Activity_pedido.this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                if (permisos.contains("48S")) {
                    if (all_comment.length() > 30) {
                        mService = new BluetoothService(Activity_pedido.this, mHandler);
                        if (!mService.isBTopen()) {
                            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(enableIntent, 3);
                        } else {
                            // the printer's MAC address is taken from all_comment
                            con_dev = mService.getDevByMac(all_comment.substring(2, 19));
                            mService.connect(con_dev);
                        }
                    }
                }
            } else {
                ActivityCompat.requestPermissions(
                        Activity_pedido.this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 100
                );
            }
        } else {
            // Below API 31 no runtime permission is checked; the remaining steps are the same.
            if (permisos.contains("48S")) {
                if (all_comment.length() > 30) {
                    mService = new BluetoothService(Activity_pedido.this, mHandler);
                    if (!mService.isBTopen()) {
                        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableIntent, 3);
                    } else {
                        con_dev = mService.getDevByMac(all_comment.substring(2, 19));
                        mService.connect(con_dev);
                    }
                }
            }
        }
    }

    // After a save, offers image print (table mode with "14Z"), PDF ("95S"), Bluetooth print
    // ("48S") or closing. The title shows the order number.
    public void dialogFra() {
        Dialog dialog = new Dialog(this); dialog.setTitle(msg13+" "+consecut); dialog.setCancelable(false); dialog.setContentView(R.layout.dialog_save_fra); dialog.show();
        tview_1 = (TextView) dialog.findViewById(R.id.tview_1); tview_1.setVisibility(View.GONE); tview_2 = (TextView) dialog.findViewById(R.id.tview_2); tview_2.setVisibility(View.GONE);
        Button printimg = dialog.findViewById(R.id.bt_0); Button ImpPFD = dialog.findViewById(R.id.bt_1); Button imp = dialog.findViewById(R.id.bt_2); Button cancel = dialog.findViewById(R.id.bt_3);
        cancel.setVisibility(View.VISIBLE);
        if ("Pedido2".equalsIgnoreCase(formulario) && permisos.contains("14Z")) { printimg.setVisibility(View.VISIBLE); }
        if (permisos.contains("48S")) { imp.setVisibility(View.VISIBLE); }
        if (permisos.contains("95S")) { ImpPFD.setVisibility(View.VISIBLE); }
        printimg.setOnClickListener(v -> { //boton Imprimir por Grafico
            // Image print stops a connected printer, then runs the "enviar" task, which posts the
            // order number over HTTP.
            if ("1".equalsIgnoreCase(conec)) { mService.stop(); } dialog.cancel(); query_No = "enviar";
            pDialog = new ProgressDialog(Activity_pedido.this); pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); pDialog.setMessage("Procesando..."); pDialog.setCancelable(true); pDialog.setMax(100); tarea2 = new MiTareaAsincronaDialog(); tarea2.execute();
        });
        ImpPFD.setOnClickListener(v -> { //boton PFD
            dialog.cancel();
            if ("1".equalsIgnoreCase(conec)) { mService.stop(); }
            // Below API 33 writing the PDF needs the storage permission. A request with code 102
            // resumes in onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT < 33) {
                if (ActivityCompat.checkSelfPermission(Activity_pedido.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    crearYMostrarPDF();
                } else {
                    ActivityCompat.requestPermissions(
                            Activity_pedido.this,
                            new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                            102
                    );
                }
            } else {
                crearYMostrarPDF();
            }
        });
        // Shows a waiting dialog and starts the printer connection; printing itself starts from
        // dialog 8 once mHandler reports the connection.
        imp.setOnClickListener(v -> { //Imprimir Bluetooth
            dialog.cancel();
            dialogEspere();
            verificar_bluetooth();
        });
        // Closing ends the order: stop the printer, clear the lines and finish.
        cancel.setOnClickListener(v -> {
            dialog.cancel();
            if ("1".equalsIgnoreCase(conec)) { mService.stop(); }
            limpiardatos();
            finish();
        });
    }

    // Settings dialog built on the save layout, with buttons for price list, product list, date,
    // order reload, invoice type, IMEI scan, video, clear, change order and close. Date and order
    // reload need permission "21S".
    public void dialogFra2() {
        Dialog dialog = new Dialog(this); dialog.setTitle(option120); dialog.setContentView(R.layout.dialog_save_fra); dialog.show();
        tview_1 = (TextView) dialog.findViewById(R.id.tview_1); tview_1.setVisibility(View.GONE); tview_2 = (TextView) dialog.findViewById(R.id.tview_2); tview_2.setVisibility(View.GONE);
        Button listP = dialog.findViewById(R.id.bt_1); Button listInv = dialog.findViewById(R.id.bt_2); Button calculT = dialog.findViewById(R.id.bt_3);
        Button envCliente = dialog.findViewById(R.id.bt_4); Button creNe = dialog.findViewById(R.id.bt_5); Button verVideo = dialog.findViewById(R.id.bt_6); Button cancel = dialog.findViewById(R.id.bt_7);
        Button cleanAll = dialog.findViewById(R.id.bt_8); Button changePed = dialog.findViewById(R.id.bt_9); Button close = dialog.findViewById(R.id.bt_10);
        listP.setText(option13); listInv.setText(option2); calculT.setText(msgb215); envCliente.setText(chB_21); creNe.setText(msgb119); verVideo.setText(scanimei);
        cancel.setText(lay49); cleanAll.setText(option3); changePed.setText(txt53); close.setText(option6);
        if (permisos.contains("21S")) { calculT.setVisibility(View.VISIBLE); envCliente.setVisibility(View.VISIBLE); }
        listP.setVisibility(View.VISIBLE); listInv.setVisibility(View.VISIBLE); creNe.setVisibility(View.VISIBLE);
        verVideo.setVisibility(View.VISIBLE); cancel.setVisibility(View.VISIBLE); cleanAll.setVisibility(View.VISIBLE); changePed.setVisibility(View.VISIBLE); close.setVisibility(View.VISIBLE);
        // Opens the product list without a preselected client, then finishes.
        listP.setOnClickListener(v -> { //boton Lista de Precios
            dialog.cancel();
            Intent intent1 = new Intent(Activity_pedido.this, Activity_list5.class);
            Bundle bundle1 = new Bundle(); bundle1.putString("actualCompany", actualCompany);  bundle1.putString("actualCompName", actualCompName);
            bundle1.putString("actual_Cliente", tview_user.getText().toString()); bundle1.putString("titrepor", "pedido"); bundle1.putString("emailreg", emailreg);
            bundle1.putString("porc1", porc1); bundle1.putString("cupo_Cliente", cupo_Cliente); bundle1.putString("cartera_Cliente", cartera_Cliente);
            bundle1.putString("tipo_Venta", tipo_Venta); bundle1.putString("adress_Tip", adress_Tip);
            intent1.putExtras(bundle1);
            startActivity(intent1);
            finish();
        });
        // Needs a confirmed client; passes it on with titrepor "pedido_producto".
        listInv.setOnClickListener(v -> { dialog.cancel(); //boton Lista de Productos
            if ("".equalsIgnoreCase(apto_select)) {
                Toast.makeText(getApplicationContext(), msg11, Toast.LENGTH_LONG).show();
            } else {
                Intent intent1 = new Intent(Activity_pedido.this, Activity_list5.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("actualCompany", actualCompany); bundle1.putString("actualCompName", actualCompName);
                bundle1.putString("actual_Cliente", tview_user.getText().toString());
                bundle1.putString("apto_select", text_apto.getText().toString()); bundle1.putString("tipClient", tview_TipCl.getText().toString());
                bundle1.putString("textIni", text_DescIni.getText().toString()); bundle1.putString("titrepor", "pedido_producto");
                bundle1.putString("emailreg", emailreg); bundle1.putString("porc1", porc1); bundle1.putString("cupo_Cliente", cupo_Cliente);
                bundle1.putString("cartera_Cliente", cartera_Cliente);  bundle1.putString("tipo_Venta", tipo_Venta);
                bundle1.putString("adress_Tip", adress_Tip);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                finish();
            }
        });
        // Date picker identical to the menu's; the date goes to the application object through
        // ponerFechaCambiada.
        calculT.setOnClickListener(v -> { //boton FechaE
            dialog.cancel();
            final Dialog dialog1 = new Dialog(Activity_pedido.this);
            dialog1.setTitle(option113);
            dialog1.setContentView(R.layout.picker); dialog1.show();
            tview_1 = (TextView) dialog1.findViewById(R.id.tview_1); tview_2 = (TextView) dialog1.findViewById(R.id.tview_2); picker = (DatePicker) dialog1.findViewById(R.id.picker); picker1 = (DatePicker) dialog1.findViewById(R.id.picker1);
            imgBut1 = (ImageView) dialog1.findViewById(R.id.imgBut1); imgBut1.setVisibility(View.GONE); tview_2.setVisibility(View.GONE); tview_1.setVisibility(View.GONE); picker1.setVisibility(View.GONE);
            float scaleX = Float.parseFloat("0.8"); float scaleY = Float.parseFloat("0.8"); picker.setScaleX(scaleX); picker.setScaleY(scaleY);
            final Button BTaceptar = (Button) dialog1.findViewById(R.id.bt_1);
            final Button BTcancel = (Button) dialog1.findViewById(R.id.bt_2);
            BTaceptar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog1.cancel();
                    mes = picker.getMonth() + 1;
                    dia = picker.getDayOfMonth();
                    ano = picker.getYear();
                    mont = "" + mes; day = "" + dia; year = "" + ano;
                    if (mes < 10) { mont = "0" + mont; }
                    if (dia < 10) { day = "0" + day; }
                    fecha1 = year + "-" + mont + "-" + day;
                    ponerFechaCambiada();
                }
            });
            BTcancel.setOnClickListener(new View.OnClickListener() { //boton cancelar de fechaE
                public void onClick(View view) { dialog1.cancel(); }
            });
        });
        // Reloads an order by number and invoice type, both required, through the "modPed" task.
        envCliente.setOnClickListener(v -> { dialog.cancel(); //boton Enviar tabla Excel a Cliente
            final Dialog dialog2 = new Dialog(Activity_pedido.this);
            dialog2.setTitle(chB_21);
            dialog2.setContentView(R.layout.picker3); dialog2.show();
            et_nroF = (EditText) dialog2.findViewById(R.id.et_nroF); et_nroF.setHint(option188);
            final Button BTaceptar = (Button) dialog2.findViewById(R.id.bt_1);
            final Button BTcancel = (Button) dialog2.findViewById(R.id.bt_2);
            spin = dialog2.findViewById(R.id.spinner1);
            queryTipoFac();
            BTaceptar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    TextView textView = (TextView) spin.getSelectedView();
                    sel = textView.getText().toString();
                    String textInv = et_nroF.getText().toString();
                    if ("".equalsIgnoreCase(textInv)) { Toast.makeText(getApplicationContext(), option189, Toast.LENGTH_LONG).show(); } else {
                        if ("".equalsIgnoreCase(sel)) {
                            Toast.makeText(getApplicationContext(), option180, Toast.LENGTH_LONG).show();
                        } else {
                            dialog2.dismiss();
                            nroF = et_nroF.getText().toString();
                            tipC = textView.getText().toString();
                            pDialog = new ProgressDialog(Activity_pedido.this);
                            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            pDialog.setMessage (optio34);
                            pDialog.setCancelable(true);
                            pDialog.setCanceledOnTouchOutside(false);
                            pDialog.setMax(100);
                            query_No = "modPed";
                            tarea2 = new MiTareaAsincronaDialog();
                            tarea2.execute();
                        }
                    }
                }
            });
            BTcancel.setOnClickListener(new View.OnClickListener() { //boton cancelar de Enviar Tabla Excel a Cliente
                public void onClick(View view) {
                    dialog2.cancel();
                }
            });
        });
        // Invoice-type picker; after a valid choice, ponerproductos recomputes the lines and
        // totals with the new rate.
        creNe.setOnClickListener(v -> { dialog.cancel(); //boton Crear Nota Credito/Debito
            Toast.makeText(getApplicationContext(), msgb120, Toast.LENGTH_LONG).show();
            final Dialog dialog2 = new Dialog(Activity_pedido.this);
            dialog2.setTitle(msgb119); dialog2.setContentView(R.layout.banks_invoices); dialog2.show();
            spin = dialog2.findViewById(R.id.spinner1);
            tview_1 = dialog2.findViewById(R.id.tview_1); tview_1.setText(msgb119);
            final Button BTaceptar = dialog2.findViewById(R.id.bt_1);
            queryTipoFac();
            BTaceptar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                TextView textView = (TextView) spin.getSelectedView();
                sel = textView.getText().toString(); ponerTC();
                if ("".equalsIgnoreCase(sel)) {//si no se ha llenado los datos anteriores
                    Toast.makeText(getApplicationContext(), msgb120, Toast.LENGTH_LONG).show();
                } else {
                    queryTFF(); queryFormato(); iv = Double.parseDouble(iva);
                    // The percentage label shows only in header-tax mode (ivaProd "0");
                    // per-product mode shows the plain label.
                    if (iv > 0) {
                        if ("0".equalsIgnoreCase(ivaProd)) {
                            textView5.setText(tviva + ":" + iva + "%");
                        } else if ("1".equalsIgnoreCase(ivaProd)) {
                            textView5.setText(tviva + ":");
                        }
                    } else { layiva.setVisibility(View.GONE); }
                    final DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                    symbols.setDecimalSeparator('.'); symbols.setGroupingSeparator(',');
                    final DecimalFormat df = new DecimalFormat("##,##0.##", symbols);
                    df.setGroupingSize(3); ponerproductos(); dialog2.cancel();
                }
                }
            });
        });
        // This button carries the scanimei label and runs an IMEI scan in Scan1 mode; a client is
        // required.
        verVideo.setOnClickListener(v -> { //boton Escanear Imei
            dialog.cancel();
            if ("".equalsIgnoreCase(text_apto.getText().toString())) {
                Toast.makeText(getApplicationContext(), "MISSING CLIENT", Toast.LENGTH_LONG).show();
            } else {
                CodResult = "Scan1";
                if(checkCameraPermission()) {
                    if (Build.VERSION.SDK_INT < 33) {
                        if(checkStoragePermission()) {
                            pickImageCamera();
                        } else {
                            requestStoragePermission();
                        }
                    } else {
                        pickImageCamera();
                    }
                } else {
                    requestCameraPermission();
                }
            }
        });
        // This button carries the lay49 label and runs the video task.
        cancel.setOnClickListener(v -> { dialog.cancel(); //boton Ver Videos
            query_No = "vervideo";
            pDialog = new ProgressDialog(Activity_pedido.this); pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); pDialog.setMessage("Procesando...");
            pDialog.setCancelable(true); pDialog.setMax(100); tarea2 = new MiTareaAsincronaDialog(); tarea2.execute();
        });
        cleanAll.setOnClickListener(v -> { //boton Limpiar Todo
            dialog.cancel(); limpiardatos();
        });
        // Change order: switches limpiardatos to deleting all of the company's lines, then runs
        // it.
        changePed.setOnClickListener(v -> { //boton para Cambiar de Pedido
            dialog.cancel(); formulario2 = "CleanAll"; limpiardatos();
        });
        close.setOnClickListener(v -> { //boton Cerrar
            dialog.cancel();
        });
    }

    // Final dialog after printing. Its single item stops the printer, clears the order and closes;
    // mService exists at that point because printing used it.
    private Dialog crearDialogImpreso() {
        final String[] items = new String[] { msg86 };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(msg86);
        builder.setCancelable(false);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                String selectedText = items[item];
                if (msg86.equalsIgnoreCase(selectedText)) { dialog.cancel(); mService.stop();
                    limpiardatos(); finish(); }
            }
        });
        return builder.create();
    }
    
		

	// Prints the saved order (empresasList) on the connected Bluetooth printer with ESC/POS
	// commands: title, header, number and date, one line per item, totals unless in table mode,
	// then client and notes. Text is sent in GBK, and any exception is only logged.
	private void imprimir(){
	    String TXT_A;
		if (mService.isBTopen()){
	 		try{
				
				// Separator width is 32 dashes, or 48 when ancho_imp is "80".
				String txt1="--------------------------------";
				if ("80".equalsIgnoreCase(ancho_imp)){
					txt1="------------------------------------------------";
					
				}

				// ESC a n sets justification: 0 left, 1 center, 2 right.
				byte[] buffer01 =
						{
						0x1b, 'a', 1  //Centrar
						};
				
				// ESC ! n sets the print mode, starting from 0.
				byte[] buffer1 = { 0x1b, '!', 0x00 };
				buffer1[2] = 0x08;  // Bold font
				
				mService.write(buffer01);
				mService.write(buffer1);
				mService.sendMessage("\n\n"+text_fact_5, "GBK");   
				
				// '.' as decimal separator, ',' for grouping
			    DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
			    otherSymbols.setDecimalSeparator('.');
			    otherSymbols.setGroupingSeparator(',');
			    DecimalFormat df = new DecimalFormat("##,##0.##", otherSymbols);
			    df.setGroupingSize(3);
			    
			    // Table mode prints no header text.
			    if(!"Pedido2".equalsIgnoreCase(formulario)) {
					TXT_A ="\n"+text_fact_1+"\n";
							
					mService.write(buffer01);
					mService.write(buffer1);
					mService.sendMessage(TXT_A, "GBK");
			    }
				
				byte[] buffer00 =
					{
					0x1b, 'a', 0  //Izquierda
					};
				
				byte[] buffer02 =
					{
					0x1b, 'a', 2  //derecha
					};
								
				mService.write(buffer1);
				mService.write(buffer00);
				mService.sendMessage("\n"+dialog26+":"+consecut, "GBK");
				
				if(empresasList.size()>0) {
					
					// Date priority: the picked date fecha1, then the modified order's fecMod,
					// then the date in the first entry.
					if ("".equalsIgnoreCase(fecha1) || fecha1==null) {
						if ("".equalsIgnoreCase(fecMod) || fecMod==null) {
							mService.sendMessage("\n"+option113+":"+empresasList.get(0).getrow7f().toString()+"\n"+txt1, "GBK");
						} else { mService.sendMessage("\n"+option113+":"+fecMod+"\n"+txt1, "GBK"); }
					} else { mService.sendMessage("\n"+option113+":"+fecha1+"\n"+txt1, "GBK"); }
					double totalValue=0;
					double impo=0;
					// totalValue sums price × quantity, and impo keeps the last entry's rate.
					for (int i = 0; i < empresasList.size(); i++) {
						out = df.format(new BigDecimal(empresasList.get(i).getrow8f().toString()).doubleValue());
						out6 = df.format(new BigDecimal(empresasList.get(i).getrow12f().toString()).doubleValue());
						String camp5=empresasList.get(i).getrow3f().toString();

						String out4=empresasList.get(i).getrow11f();
						impo=Double.parseDouble(out4);
						totalValue+=(Double.parseDouble(empresasList.get(i).getrow8f().toString()))*(Double.parseDouble(empresasList.get(i).getrow1f().toString()));
						Nitems=""+empresasList.size();
						if("anyType{}".equalsIgnoreCase(""+camp5)){camp5="";}
						
						
							// Table mode prints quantity, description and note only; otherwise the
							// price is added, and in per-product tax mode also the rate.
							if ("Pedido2".equalsIgnoreCase(formulario)){
								TXT_A =empresasList.get(i).getrow1f().toString() + ": "
										+ empresasList.get(i).getrow2f().toString() + " " + camp5;
							} else {
								if("1".equalsIgnoreCase(ivaProd)){
									TXT_A = empresasList.get(i).getrow1f().toString() + ": "
											+ empresasList.get(i).getrow2f().toString() + ": " + moneda + " "
											+ out + " " + camp5+": "+impuesto+" "+out6+"%";
									
								} else {
									TXT_A = empresasList.get(i).getrow1f().toString() + ": "
											+ empresasList.get(i).getrow2f().toString() + ": " + moneda + " "
											+ out + " " + camp5;
								}
								
							}
							mService.sendMessage(TXT_A, "GBK");
						// observac is overwritten for each entry, so the last entry's note is
						// printed; without a note it becomes blank lines that feed paper.
						if(!"anyType{}".equalsIgnoreCase(empresasList.get(i).getrow10f().toString()) && !"".equalsIgnoreCase(empresasList.get(i).getrow10f().toString())){
							 observac=lay122+": "+empresasList.get(i).getrow10f().toString()+"\n\n"+"\n\n";
						 } else { observac="\n\n"+"\n\n"+"\n\n"; }
						
					}
										
					String camp5n="";
					 if("anyType{}".equalsIgnoreCase(empresasList.get(0).getrow5f().toString())){
						 mesa="";
					 } else { mesa=empresasList.get(0).getrow5f().toString(); }
					 // Footer: the client text from the first entry plus its field 4, and the
					 // table in table mode.
					 if("Pedido2".equalsIgnoreCase(formulario)) {
			      	    camp5n="\n\n"+empresasList.get(0).getrow6f().toString()+"\n"+lay81+":"+mesa+" "+option124+":"+empresasList.get(0).getrow4f().toString()+"\n";
		      	      } else {
		      	    	camp5n="\n\n"+empresasList.get(0).getrow6f().toString()+"\n"+option124+":"+empresasList.get(0).getrow4f().toString()+"\n";

		      	      }

					
					
					// Table mode prints only the item count.
					if ("Pedido2".equalsIgnoreCase(formulario)) {
						mService.sendMessage(txt50+" N: "+Nitems+"\n"+txt1, "GBK");
					}else {
						
						// These values are computed here, but the printed totals come from t1, t2
						// and t3; out3 supplies the rate shown in header-tax mode.
						out = df.format(new BigDecimal(totalValue).doubleValue());
						double impor=(totalValue*impo)/100;
						double impor2=totalValue+impor;
						String out3 = df.format(new BigDecimal(impo).doubleValue());
						String out4 = df.format(new BigDecimal(impor).doubleValue());
						out2 = df.format(new BigDecimal(impor2).doubleValue());
						    
						mService.write(buffer1);
						mService.write(buffer02);
						TXT_A =txt50+" N: "+Nitems+"\n"+
				      	 txt1+"\n"+tot_prod+moneda+": "+t1+"\n"+txt1;
						mService.sendMessage(TXT_A, "GBK");	
						
						// msgiva is the tax label text captured at save time; "0" omits the tax
						// line.
						if (!"0".equalsIgnoreCase(msgiva)){
							if ("1".equalsIgnoreCase(ivaProd)){
								TXT_A =impuesto+moneda+": "+t2+"\n"+txt1;
								mService.sendMessage(TXT_A, "GBK");
							} else { 
								TXT_A =impuesto+out3+"%"+moneda+": "+t2+"\n"+txt1;
								mService.sendMessage(TXT_A, "GBK");
							}
							
						}
						
						TXT_A =dialog7+moneda+": "+t3+"\n"+txt1;
						mService.sendMessage(TXT_A, "GBK");
						}
					
					mService.write(buffer1);
					mService.write(buffer00);
					mService.sendMessage(camp5n, "GBK");
					String xxxx=observac;
					mService.sendMessage(xxxx, "GBK");
				}
				
				
	    	}catch(Exception e){
	     		Log.e("lklkl", "" + e);
	    	}
		}
	}
	
	
	/** Creates the order's PDF and opens its share dialog, or says that it failed. */
	private void crearYMostrarPDF() {
		// createPDF runs synchronously on the main thread, so respQuery below holds its result.
		createPDF();
		if ("S".equalsIgnoreCase(respQuery)) {
			showDialog(6);
		} else {
			Toast.makeText(getApplicationContext(), optio33, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Sets respQuery to "S" once the file is closed, or to "N" if an error stops it. Header
	 * texts must be loaded first, which is why queryFormato2 runs before anything
	 * else.
	 */
	private  void createPDF() {
	// Header texts come from the Consecutivos row of tipCon, which query_to_print sets.
	queryFormato2();
	Document document = new Document();
	try {	 
		String TXT_A;
		// The Orders subfolder is created when missing; the parent is created only below API 30,
		// where it is the public folder.
		pdfFolder2 = new File(pdfFolder + "/Orders");
		if (Build.VERSION.SDK_INT < 30) {
			
			if (!pdfFolder.exists()) {
				pdfFolder.mkdir();}
		}
		
		if (!pdfFolder2.exists()) { pdfFolder2.mkdir(); }
		
		// The file name joins the orders text, company name and order number; compartirFra
		// rebuilds the same path.
		pedefe=pdfFolder+"/Orders/"+orders+"_"+actualCompName+"_N:"+consecut+".pdf";

		
		PdfWriter.getInstance(document, new FileOutputStream(pedefe)); 
		document.open();

		Paragraph p1 = new Paragraph("\n\n"+text_fact_5+"\n\n");
	    p1.setKeepTogether(true);
	    p1.setAlignment(Element.ALIGN_CENTER);
	    document.add(p1);
		    
	    // Optional logo named company:tipCon.PNG in the Logo folder; without it the first header
	    // cell is blank.
	    File files = new File(pdfFolder + "/Logo/", actualCompName+":"+tipCon+".PNG");
	    
		
		// Header row of three equal columns: logo, header text, then number and date.
		PdfPTable table = new PdfPTable(new float[] {1, 1, 1});
		table.setWidthPercentage(100);
		
		if("Pedido2".equalsIgnoreCase(formulario)) { TXT_A=""; }else { TXT_A =text_fact_1; }
		
		 if(files.exists()) { 
			 table.addCell(createImageCell(pdfFolder + "/Logo/"+actualCompName+":"+tipCon+".PNG")); 
			 } else { table.addCell(getCell("\n",PdfPCell.ALIGN_CENTER)); }

    	  table.addCell(getCell("\n"+TXT_A,PdfPCell.ALIGN_CENTER)); 
    	  
    	  // Same date priority as imprimir: fecha1, then fecMod, then the first entry's date.
    	  if ("".equalsIgnoreCase(fecha1) || fecha1==null) {
				if ("".equalsIgnoreCase(fecMod) || fecMod==null) {
					TXT_A="\n\n"+dialog26+": "+consecut+"\n\n"+option113+": "+empresasList.get(0).getrow7f()+"\n";
					table.addCell(getCell(TXT_A,PdfPCell.ALIGN_RIGHT));
				} else {TXT_A="\n\n"+dialog26+": "+consecut+"\n\n"+option113+": "+fecMod+"\n";
			    table.addCell(getCell(TXT_A,PdfPCell.ALIGN_RIGHT));
				}
    	    } else { TXT_A="\n\n"+dialog26+": "+consecut+"\n\n"+option113+": "+fecha1+"\n";
    		table.addCell(getCell(TXT_A,PdfPCell.ALIGN_RIGHT));
    	    }
    	
    	 
    	  document.add(table);
		
		DottedLineSeparator dottedline = new DottedLineSeparator();
	    dottedline.setOffset(-2);
	    dottedline.setGap(2f);

	      Paragraph pl = new Paragraph("\n");
	      pl.setKeepTogether(true);
		  pl.setAlignment(Element.ALIGN_CENTER);
		  pl.add(dottedline);
		  document.add(pl);

			// Client block taken from the first entry.
			Paragraph ps = new Paragraph("\n"+empresasList.get(0).getrow6f()+"\n");
			ps.setKeepTogether(true);
			ps.setAlignment(Element.ALIGN_CENTER);
			ps.add(dottedline);
			document.add(ps);
		
		// Per-product tax adds a rate column: relative widths 50/10/13/13/14 instead of
		// 50/10/20/20.
		if("1".equalsIgnoreCase(ivaProd)){
			PdfPTable table2 =  new PdfPTable(new float[] { 50, 10, 13, 13, 14 });
			table2.setWidthPercentage(100);

			table2.addCell(getCell("\n"+layout14,PdfPCell.ALIGN_LEFT));
			table2.addCell(getCell("\n"+layout3,PdfPCell.ALIGN_CENTER));
			table2.addCell(getCell("\n"+lay217,PdfPCell.ALIGN_CENTER));
			table2.addCell(getCell("\n"+impuesto,PdfPCell.ALIGN_CENTER));
			table2.addCell(getCell("\n"+tot_prod,PdfPCell.ALIGN_RIGHT));
			
			document.add(table2);
			
		} else{
			
			PdfPTable table2 =  new PdfPTable(new float[] { 50, 10, 20, 20 });
			table2.setWidthPercentage(100);

			table2.addCell(getCell("\n\n"+layout14,PdfPCell.ALIGN_LEFT));
			table2.addCell(getCell("\n\n"+layout3,PdfPCell.ALIGN_CENTER));
			table2.addCell(getCell("\n\n"+lay217,PdfPCell.ALIGN_CENTER));
			table2.addCell(getCell("\n\n"+tot_prod,PdfPCell.ALIGN_RIGHT));
			
			document.add(table2);
		}
		
		Paragraph ps2 = new Paragraph("");
		ps2.setKeepTogether(true);
		ps2.setAlignment(Element.ALIGN_CENTER);
		ps2.add(dottedline);
		document.add(ps2);

		DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
	    otherSymbols.setDecimalSeparator('.');
	    otherSymbols.setGroupingSeparator(',');
	    DecimalFormat df = new DecimalFormat("##,##0.##", otherSymbols);
	    df.setGroupingSize(3);

		try {
			// The body, the totals and document.close only run when the list has entries.
			if(empresasList.size()>0) {
				double totalValue=0;
				double impo=0;
				
				// One table per line, each with the heading's widths; line total = quantity ×
				// price, so 3 × 12.5 gives 37.5.
				for (int i = 0; i < empresasList.size(); i++) {
					camp5=empresasList.get(i).getrow3f();
					cant=empresasList.get(i).getrow1f();
					val=empresasList.get(i).getrow8f();

					// impo ends as the last entry's rate and is printed as the header rate.
					String out4=empresasList.get(i).getrow11f();
					impo=Double.parseDouble(out4);
					Nitems=""+empresasList.size();
					if(!"anyType{}".equalsIgnoreCase(empresasList.get(i).getrow10f()) && !"".equalsIgnoreCase(empresasList.get(i).getrow10f())){
						 observac=lay122+": "+empresasList.get(i).getrow10f();
					 }else { observac=""; }
					
					// df formats with '.' decimals, ',' grouping and at most two decimals.
					out = df.format(new BigDecimal(Double.parseDouble(val)));
					out2 = df.format(new BigDecimal(Double.parseDouble(cant)*Double.parseDouble(val)).doubleValue());
					String out3 = df.format(new BigDecimal(empresasList.get(i).getrow12f()));
					tota+=Double.parseDouble(cant)*Double.parseDouble(val);
					 totalValue+=(Double.parseDouble(cant)*Double.parseDouble(val));
					 if("1".equalsIgnoreCase(ivaProd)){
						 PdfPTable table2 =  new PdfPTable(new float[] { 50, 10, 13, 13, 14 });
						 table2.setWidthPercentage(100);

						 table2.addCell(getCell("\n"+empresasList.get(i).getrow2f(),PdfPCell.ALIGN_LEFT));
						 table2.addCell(getCell("\n"+cant,PdfPCell.ALIGN_CENTER));
						 table2.addCell(getCell("\n"+out,PdfPCell.ALIGN_CENTER));
						 table2.addCell(getCell("\n"+out3+"%",PdfPCell.ALIGN_CENTER));
						 table2.addCell(getCell("\n"+out2,PdfPCell.ALIGN_RIGHT));
						 document.add(table2);
						
					 } else{
						 PdfPTable table2 =  new PdfPTable(new float[] {50, 10, 20, 20 });
						 table2.setWidthPercentage(100);

						 table2.addCell(getCell("\n"+empresasList.get(i).getrow2f(),PdfPCell.ALIGN_LEFT));
						 table2.addCell(getCell("\n"+cant,PdfPCell.ALIGN_CENTER));
						 table2.addCell(getCell("\n"+out,PdfPCell.ALIGN_CENTER));
						 table2.addCell(getCell("\n"+out2,PdfPCell.ALIGN_RIGHT));
						 document.add(table2);
						
					 }
					 out2 = df.format(new BigDecimal(tota).doubleValue());
				}

				Paragraph p2 = new Paragraph(txt50+" N: "+Nitems+"\n");
						p2.setAlignment(Element.ALIGN_RIGHT);
						p2.add(dottedline);
						p2.add("\n");
						document.add(p2);

				// Of these values only out, the formatted rate, is used below; the totals come
				// from t1 to t3.
				double impor=totalValue*(impo/100);
				String param2 = "" + impor;
				String out4 = "" + impo;
				double impor2=totalValue+(totalValue*impo/100);
				String out5 = "" + impor2;
				df.format(new BigDecimal(param2).doubleValue());
				df.format(new BigDecimal(out5).doubleValue());
				out = df.format(new BigDecimal(out4).doubleValue());
				
				Paragraph p4 = new Paragraph("\n"+tot_prod+moneda+": "+t1+"\n");
				p4.setKeepTogether(true);
				p4.setAlignment(Element.ALIGN_RIGHT);
				p4.add(dottedline);
				document.add(p4);

				// Same tax-line rules as imprimir.
				if (!"0".equalsIgnoreCase(msgiva)){
					if ("1".equalsIgnoreCase(ivaProd)){
						Paragraph p5 = new Paragraph("\n"+impuesto+ moneda+": "+t2+"\n");
						p5.setKeepTogether(true);
						p5.setAlignment(Element.ALIGN_RIGHT);
						p5.add(dottedline);
						document.add(p5);
					} else {
						Paragraph p5 = new Paragraph("\n"+impuesto+" "+out+"% "+ moneda+": "+t2+"\n");
						p5.setKeepTogether(true);
						p5.setAlignment(Element.ALIGN_RIGHT);
						p5.add(dottedline);
						document.add(p5);
					}
					
				}
				
				Paragraph p6 = new Paragraph("\n"+dialog7+moneda+": "+t3+"\n");
				p6.setKeepTogether(true);
				p6.setAlignment(Element.ALIGN_RIGHT);
				p6.add(dottedline);
				document.add(p6);
				
				String camp5n="";
				Log.i("grogis", "- "+empresasList.get(0).getrow5f());
				// The table number appears only when the first entry has a non-empty one.
				if (!"".equalsIgnoreCase(empresasList.get(0).getrow5f()) && !"anyType{}".equalsIgnoreCase(empresasList.get(0).getrow5f())) { camp5n=lay81+": "+empresasList.get(0).getrow5f(); }
				
				camp5n="\n\n"+camp5n+" "+option124+": "+empresasList.get(0).getrow4f()+"\n";

				Paragraph p7 = new Paragraph(camp5n);
				p7.setKeepTogether(true);
				p7.setAlignment(Element.ALIGN_LEFT);
				document.add(p7);
				
				Paragraph p8 = new Paragraph(observac);
				p8.setKeepTogether(true);
				p8.setAlignment(Element.ALIGN_LEFT);
				document.add(p8);
				
		    // respQuery "S" is set only after a successful close; both catch blocks set "N" and
		    // close the document through Metodos.
		    document.close();
		    respQuery="S";
					
				}
				}catch(Exception e){
				respQuery="N";
				Metodos.cerrarDocumento(document);
				Log.e("lklkl", "" + e);
			}

	    	} catch (Exception e) { 
	    		respQuery="N";
	    		Metodos.cerrarDocumento(document);
	    		Log.i("error", "imprimir pedido_"+e);
	    	}
	    	
	    	}
	
	
	// Tapping a line stores its product, CONSEC, note, description, quantity and price in fields,
	// then opens the table-mode line menu (id 3) or the normal one (id 1).
	private void setSelectItemListenerListView() {
		lista_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> l, View v, int position,
					long id) {
				final Class1 obj = (Class1) l.getItemAtPosition(position);
				posicion = "" + obj.getrow10f();
				code_Prod = "" + obj.getrow2f();
				Log.i("hayome", "_8_"+code_Prod);
				add_Prod="" + obj.getrow7f();
				descrip_Final="" + obj.getrow5f();
				nomProedi="" + obj.getrow5f();
				cantProedi="" + obj.getrow3f();
				precioProedi="" + obj.getrow9f();
				
				// fromform "mesas" identifies table mode here.
				if ("mesas".equalsIgnoreCase(fromform)) {
					showDialog(3);
				} else {
					showDialog(1);
				}
				
			}
		});
	}
	
	// Loads header texts 1 to 3 and the title for tipCon. As in queryFormato, "anyType{}" becomes
	// empty and the last row wins; with no match the previous texts remain.
	public void queryFormato2() {
		String str2 = "Select texto1,texto2,texto3,Neifra From Consecutivos Where Company =? AND T_C=?";
	               
		String[] args2 = new String[] {  actualCompany,tipCon };
		
		database = invwizard.getWritableDatabase();		
		 if (database != null) {
			 Cursor c2 = database.rawQuery(str2, args2);
			    if (c2.moveToFirst()) {
			    	do {
			    		if("anyType{}".equalsIgnoreCase(c2.getString(0))){
			    			 text_fact_1="";
			    		} else {text_fact_1 = c2.getString(0); }
			    		if("anyType{}".equalsIgnoreCase(c2.getString(1))){
			    			 text_fact_2="";
			    		} else {text_fact_2 = c2.getString(1); }
			    		if("anyType{}".equalsIgnoreCase(c2.getString(2))){
			    			 text_fact_3="";
			    		} else {text_fact_3 = c2.getString(2); }
			            if("anyType{}".equalsIgnoreCase(c2.getString(3))){
			    			 text_fact_5="";
			    		} else {text_fact_5 = c2.getString(3); }
						
					} while (c2.moveToNext());
					c2.close();
					database.close();
				}
				
			}
	    	
		}
	
	// Item ids 1 to 5 match MNU_OPC1 to MNU_OPC5; onOptionsItemSelected handles them.
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
			menu.add(0, 1, 0, optio1).setIcon(R.drawable.colorscm); 		  
			menu.add(0, 2, 0, optio2).setIcon(R.drawable.colorscm);
		    menu.add(0, 3, 0, optio3).setIcon(R.drawable.ccleaner);		     
		    menu.add(0, 4, 0, scanimei).setIcon(R.drawable.colorscm);
		    menu.add(0, 5, 0, msg49).setIcon(R.drawable.youtube);
		    return true;
		} 

    // Order entry screen.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        Intent act;
        Bundle bundle;
        // The cases repeat the dialog menu items: product list, product list for the client,
        // clear, IMEI scan and video.
        switch (item.getItemId()) {
            case 1:
                act = new Intent(Activity_pedido.this, Activity_list5.class);
                bundle = new Bundle();
                bundle.putString("actualCompany", actualCompany);
                bundle.putString("actualCompName", actualCompName);
                bundle.putString("actual_Cliente", tview_user.getText().toString());
                bundle.putString("titrepor", "pedido");
                bundle.putString("emailreg", emailreg);
                bundle.putString("porc1", porc1);
                bundle.putString("cupo_Cliente", cupo_Cliente);
                bundle.putString("cartera_Cliente", cartera_Cliente);
                bundle.putString("tipo_Venta", tipo_Venta);
                bundle.putString("adress_Tip", adress_Tip);
                act.putExtras(bundle);
                startActivity(act);
                finish();
                return true;
            case 2:
                // Without a confirmed client code, the product list is refused.
                if ("".equalsIgnoreCase(apto_select)) {
                    Toast.makeText(getApplicationContext(),msg11, Toast.LENGTH_LONG).show();

                } else {
                    act = new Intent(Activity_pedido.this, Activity_list5.class);

                    bundle = new Bundle();
                    bundle.putString("actualCompany", actualCompany);
                    bundle.putString("actualCompName", actualCompName);
                    bundle.putString("actual_Cliente", tview_user.getText().toString());
                    bundle.putString("apto_select", text_apto.getText().toString());
                    bundle.putString("tipClient", tview_TipCl.getText().toString());
                    bundle.putString("textIni", text_DescIni.getText().toString());
                    bundle.putString("titrepor", "pedido_producto");
                    bundle.putString("emailreg", emailreg);
                    bundle.putString("porc1", porc1);
                    bundle.putString("cupo_Cliente", cupo_Cliente);
                    bundle.putString("cartera_Cliente", cartera_Cliente);
                    bundle.putString("tipo_Venta", tipo_Venta);
                    bundle.putString("adress_Tip", adress_Tip);
                    act.putExtras(bundle);
                    startActivity(act);
                    finish();
                }
                return true;
            case 3:
                limpiardatos();
                return true;
            // IMEI scan: a client is required, then the camera and storage permission chain runs.
            case 4:
                if ("".equalsIgnoreCase(text_apto.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "MISSING CLIENT", Toast.LENGTH_LONG).show();
                } else {
                    CodResult = "Scan1";
                    if (checkCameraPermission()) {
                        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                        if (currentapiVersion < 33) {
                            if(checkStoragePermission()) {
                                pickImageCamera();
                            }
                            else
                            {
                                requestStoragePermission();
                            }
                        } else {
                            pickImageCamera();
                        }
                    } else {
                        requestCameraPermission();
                    }
                }
                return true;
            // Same video task as the dialog menus; pDialog is created just before it starts.
            case 5:
                query_No = "vervideo";
                pDialog = new ProgressDialog(this);
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setMessage("Procesando...");
                pDialog.setCancelable(true);
                pDialog.setMax(100);
                tarea2 = new MiTareaAsincronaDialog();
                tarea2.execute();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Returns the installed versionCode; a missing package is rethrown as an unchecked exception.
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Error al obtener versión: " + e);
        }
    }


    // Applied in onPostExecute after a server lookup: fills the form with the product found, and
    // "consultacode2" also stores the line at once.
    private void poneritems() {
        if (query_No.equals("consultacode1")) {
            text_DescIni.setText(descrip_Final);
            text_price.setText(PriceList_F);
            text_TB11.setText(codbarcode);
            text_cant.setText("1");
        } else if (query_No.equals("consultacode2")) {
            text_DescIni.setText(descrip_Final);
            text_price.setText(PriceList_F);
            text_cant.setText("1");
            grabarsqllite();
        }
    }

    // Leaves without clearing the lines. They stay in PedidoDet, and ponerproductos shows them
    // again when the screen is reopened for the same client.
    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed() {
        if ("1".equalsIgnoreCase(conec))
            mService.stop();
        finish();
    }

    // Fetches the just-saved order for printing; onPostExecute then opens dialogFra.
    private void queryPedido() {
        query_No = "queryPed";
        pDialog = new ProgressDialog(this);
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setMessage("Procesando...");
        pDialog.setCancelable(true);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setMax(100);
        tarea2 = new MiTareaAsincronaDialog();
        tarea2.execute();
    }

    // Waiting dialog during the printer connection; its only visible button abandons printing,
    // clears the order and closes.
    private void dialogEspere() {
        final Dialog dialog = new Dialog(this);
        dialog.setTitle("    " + option34 + "    ");
        dialog.setContentView(R.layout.ayuda);
        dialog.setCancelable(false);
        dialog.show();

        ImageView imgAyuda = dialog.findViewById(R.id.imgBut1);
        tview_1 = dialog.findViewById(R.id.texto_ayuda);
        tview_1.setText(option212);

        Button turnOffButton = dialog.findViewById(R.id.bt_1);
        Button closdialog = dialog.findViewById(R.id.bt_2);
        // The retry button is hidden, so its listener does not run while it stays GONE.
        turnOffButton.setVisibility(View.GONE);
        turnOffButton.setText(msgb219);
        closdialog.setVisibility(View.VISIBLE);

        imgAyuda.setVisibility(View.GONE);

        turnOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verificar_bluetooth();
            }
        });

        closdialog.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                limpiardatos();
                finish();
            }
        });

    }

    // Reads back the date picked earlier; it is empty after limpiardatos.
    private void traerFechaCambiada() {
        fecha1 = ((variable) this.getApplication()).getCambiarFecha();
    }

    // Stores fecha1 on the application object, where traerFechaCambiada finds it.
    private void ponerFechaCambiada() {
        ((variable) this.getApplication()).setCambiarFecha(fecha1);
    }

    // Encodes a JSON object as a form body: key=value pairs joined by '&', both parts URL-encoded
    // in UTF-8. {"a":"x y","b":"1"} gives a=x+y&b=1, in the object's key order.
    public String getPostDataString(JSONObject params) throws Exception {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        Iterator<String> itr = params.keys();
        while (itr.hasNext()) {
            String key = itr.next();
            Object value = params.get(key);
            if (first)
                first = false;
            else
                result.append("&");
            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));
        }
        return result.toString();
    }

    // Builds the order detail string sent to the server from the local PedidoDet rows.
    private void construirString() {
        // Reads the client's lines from PedidoDet and rebuilds cadenaDetFra from scratch.
        database = invwizard.getWritableDatabase();
        String[] args = new String[]{text_apto.getText().toString(), actualCompany};
        eces = 1;
        if (database != null) {
            Cursor c = database.rawQuery("Select DOCUMENT, DESCR, PRICE, CANT, COMPRA, DATO1, DATO2, PASSW, Iva From PedidoDet Where PASSW =? AND Company =?", args);
            // Layout: "1~", then for each row DOCUMENT¬price¬0¬0¬0¬0¬CANT¬DATO1¬fixed date
            // text¬DATO2¬Iva¬n~, then "¤¤" and the row count.
            cadenaDetFra = "1~";
            if (c.moveToFirst()) {
                do {
                    hora_y_fecha();
                    String precio = String.format("%.2f",
                            Double.parseDouble(new BigDecimal(c.getDouble(2)).toPlainString()));
                    // n starts at 2 and grows by one per row. Quantity and rate come from
                    // getDouble, so a quantity of 3 is written as 3.0.
                    cadenaDetFra = cadenaDetFra + c.getString(0) + "\u00ac" + precio
                            + "\u00ac0\u00ac0\u00ac0\u00ac0\u00ac" + c.getDouble(3) + "\u00ac"
                            + c.getString(5) + "\u00ac2016/01/01\u00ac" + c.getString(6) + "\u00ac"
                            + c.getDouble(8) + "\u00ac" + (eces + 1) + "~";
                    eces++;
                } while (c.moveToNext());
            }
            c.close();
            database.close();
            // eces − 1 equals the number of rows: two rows leave eces at 3 and end the string with
            // ¤¤2, and no rows give "1~¤¤0".
            cadenaDetFra = cadenaDetFra + "\u00a4\u00a4" + (eces - 1);
        }
    }

    // Fills fecha as yyyy-MM-dd with zero padding; it is the order date when none was picked.
    // datetime_final keeps the unpadded parts. Month index 0 and day 7 give "01" and "07".
    private void hora_y_fecha() {
        Calendar c = Calendar.getInstance();
        year1 = Integer.toString(c.get(Calendar.YEAR));
        month1 = Integer.toString(c.get(Calendar.MONTH) + 1);
        day1 = Integer.toString(c.get(Calendar.DAY_OF_MONTH));
        hour1 = Integer.toString(c.get(Calendar.HOUR_OF_DAY));
        min1 = Integer.toString(c.get(Calendar.MINUTE));
        datetime_final = day1 + "/" + month1 + "/" + year1 + " " + hour1 + ":" + min1;
        if (c.get(Calendar.MONTH) + 1 < 10)
            month1 = "0" + Integer.toString(c.get(Calendar.MONTH) + 1);
        else
            month1 = Integer.toString(c.get(Calendar.MONTH) + 1);
        if (c.get(Calendar.DAY_OF_MONTH) < 10)
            day1 = "0" + Integer.toString(c.get(Calendar.DAY_OF_MONTH));
        else
            day1 = Integer.toString(c.get(Calendar.DAY_OF_MONTH));
        fecha = year1 + "-" + month1 + "-" + day1;
    }

    // Shown when no company is loaded: a notice that cannot be dismissed, whose button opens
    // MainActivity with fromform "menuppal" and finishes this screen.
    private void LostVariable() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ayuda);
        dialog.setCancelable(false);
        dialog.show();

        ImageView imgAyuda = dialog.findViewById(R.id.imgBut1);
        TextView textAyuda = dialog.findViewById(R.id.texto_ayuda);
        textAyuda.setText(getResources().getString(R.string.msgb267));

        Button okButton = dialog.findViewById(R.id.bt_1);
        TextView title = dialog.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText(getResources().getString(R.string.msgb238));
        okButton.setText(getResources().getString(R.string.option7));

        imgAyuda.setVisibility(View.GONE);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Intent act = new Intent(Activity_pedido.this, MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("fromform", "menuppal");
                act.putExtras(bundle);
                startActivity(act);
                finish();
            }
        });
    }

    // Answers to the permission requests: 100 Bluetooth connect, 101 Bluetooth scan, 102 storage
    // for the PDF, 105 camera, 106 storage for the camera.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Granted: the same connection steps as verificar_bluetooth. Denied: explain and ask
            // again when the system allows a rationale, otherwise show a toast.
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (permisos.contains("48S") && all_comment.length() > 30) {
                        mService = new BluetoothService(this, mHandler);
                        if (!mService.isBTopen()) {
                            startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 3);
                            break;
                        }
                        con_dev = mService.getDevByMac(all_comment.substring(2, 19));
                        mService.connect(con_dev);
                    }
                    break;
                }
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.BLUETOOTH_CONNECT")) {
                    dialogPerm(new String[]{"android.permission.BLUETOOTH_CONNECT"}, 100);
                    break;
                }
                Toast.makeText(this, txt41, Toast.LENGTH_LONG).show();
                break;
            // A granted scan permission needs nothing further; a refusal is explained or reported
            // as in case 100.
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.BLUETOOTH_SCAN")) {
                    dialogPerm(new String[]{"android.permission.BLUETOOTH_SCAN"}, 101);
                    break;
                }
                Toast.makeText(this, txt41, Toast.LENGTH_LONG).show();
                break;
            // Granted: the PDF is created and shown at once.
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    crearYMostrarPDF();
                    break;
                }
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    dialogPerm(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
                    break;
                }
                Toast.makeText(this, txt41, Toast.LENGTH_LONG).show();
                break;
            // Camera granted: continue with storage below API 33, or start the camera directly. An
            // empty result array, as from a cancelled request, does nothing.
            case 105:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT < 33) {
                            if (checkStoragePermission()) {
                                pickImageCamera();
                            } else {
                                requestStoragePermission();
                            }
                        } else {
                            pickImageCamera();
                        }
                    } else {
                        Toast.makeText(this, txt40, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // Storage granted: the camera can start, since the camera grant was checked before
            // storage was asked.
            case 106:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        pickImageCamera();
                    } else {
                        Toast.makeText(this, txt40, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    // Explains why a permission is needed and re-requests it with the same code from the positive
    // button; the negative button only shows a toast.
    public void dialogPerm(String[] permissions, int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(txt39);
        builder.setMessage(txt40);
        builder.setPositiveButton(option7, (dialog, which) -> ActivityCompat.requestPermissions(this, permissions, requestCode));
        builder.setNegativeButton(optio6, (dialog, which) -> Toast.makeText(this, txt41, Toast.LENGTH_LONG).show());
        builder.create().show();
    }

    // Runs one server job off the main thread, chosen by query_No, and routes its outcome in
    // onPostExecute. The background methods read and write the activity's fields directly and
    // report progress through contador23 and msgboxfinal.
    private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> {

        /**
         * publishProgress queues onProgressUpdate on the main thread, which shows contador23 and
         * msgboxfinal.
         */
        public void reconteo() {
            publishProgress(contador23);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            reconteo();
            // "facturar" saves the order, "enviar" posts the order number, "consultacode1" and
            // "consultacode2" look up a barcode, "modPed" reloads an order and "queryPed" fetches
            // the saved order; any other value plays the video.
            if (query_No.equals("facturar")) {
                grabaraporte2();
            }
            else if (query_No.equals("enviar")) {
                enviarGcmLandCircle();
            }
            else if (query_No.equals("consultacode1")) {
                consultacode();
            } else if (query_No.equals("consultacode2")) {
                consultacode2();
            }
            else if (query_No.equals("modPed")) {
                queryModPed();
            }
            else if (query_No.equals("queryPed")) {
                query_to_print();
            } else {
                vervideo();
            }

            // Always true, so onPostExecute runs its branches whenever the task was not cancelled;
            // results are signalled through respQuery.
            return true;
        }


        /**
         * Reloads an existing order through Cr0156 by number (nroF) and type (tipC). Local lines
         * for every client code in the response are deleted first; then each response entry is
         * inserted with CONSEC from 0, and its order fields are copied. respQuery ends as "Y".
         */
        public void queryModPed() {
            String NAMESPACE = servhtt + servidor + "/";
            String URL = servhtt + servidor + "/service/ServicioRes.asmx";
            String SOAP_ACTION = servhtt + servidor + "/Cr0156";
            String METHOD_NAME = "Cr0156";



            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("camp1", nroF);
            request.addProperty("camp2", actualCompany);
            request.addProperty("camp3", tipC);
            request.addProperty("camp4", "SERVICE_KEY_PLACEHOLDER");
            request.addProperty("campS", SWB);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(request);
            HttpTransportSE transportSE = new HttpTransportSE(URL);
            try {
                transportSE.call(SOAP_ACTION, soapEnvelope);
                SoapObject response = (SoapObject) soapEnvelope.getResponse();
                // Response properties used: 0 → nPed, 1 → fecMod, 2 → DESCR, 3 → PRICE, 4 → CANT,
                // 7 → nomP, 8 → TipCon and sel, 9 → tipo_Venta, 11 → observac, 12 → PASSW, 13 →
                // DOCUMENT, 14 → DATO1, 15 → DATO2, 16 → tipo_cliente, 17 → Iva.
                Class1[] cs = new Class1[response.getPropertyCount()];
                int packageListLen = response.getPropertyCount();
                numItems = 0;

                // Deleting in a separate first pass keeps the lines of one entry from being
                // removed by a later entry of the same client.
                for (int i = 0; i < packageListLen; i++) {
                    String passw = ((SoapObject) response.getProperty(i)).getProperty(12).toString();

                    database = invwizard.getWritableDatabase();
                    if (database != null) {

                        String[] args = new String[]{actualCompany,passw};
                        database.delete("PedidoDet","Company=? and PASSW=?",args);
                        database.close();
                    }
                }

                for (int i = 0; i < packageListLen; i++) {
                    // Progress: with 4 entries, i from 0 to 3 gives 10, 35, 60 and 85.
                    contador23 = ((i * 100) / packageListLen) + 10;
                    SoapObject pii = (SoapObject) response.getProperty(i);
                    database = invwizard.getWritableDatabase();
                    if (database != null) {
                        ContentValues values = new ContentValues();
                        values.put("Company", actualCompany);
                        values.put("DOCUMENT", pii.getProperty(13).toString().trim());
                        values.put("DESCR", pii.getProperty(2).toString().trim());
                        values.put("PRICE", pii.getProperty(3).toString().trim());
                        values.put("CANT", pii.getProperty(4).toString().trim());
                        values.put("PASSW", pii.getProperty(12).toString().trim());
                        values.put("COMPRA", "0");
                        // A value of "anyType{}" is stored as empty text.
                        if ("anyType{}".equalsIgnoreCase(pii.getProperty(14).toString().trim()))
                            values.put("DATO1", "");
                        else
                            values.put("DATO1", pii.getProperty(14).toString().trim());
                        if ("anyType{}".equalsIgnoreCase(pii.getProperty(15).toString().trim()))
                            values.put("DATO2", "");
                        else
                            values.put("DATO2", pii.getProperty(15).toString().trim());
                        values.put("Iva", pii.getProperty(17).toString().trim());
                        // CONSEC numbering restarts at 0 for the reloaded lines.
                        values.put("CONSEC", numItems);
                        database.insert("PedidoDet", null, values);

                        numItems++;
                    }
                    // The order-level fields are overwritten by each entry, so the last entry's
                    // values remain.
                    TipCon = pii.getProperty(8).toString().trim();
                    sel = pii.getProperty(8).toString().trim();
                    nomP = pii.getProperty(7).toString().trim();
                    codP = pii.getProperty(12).toString().trim();
                    fecMod = pii.getProperty(1).toString().trim();
                    tipo_cliente = pii.getProperty(16).toString().trim();
                    tipo_Venta = pii.getProperty(9).toString().trim();
                    nPed = pii.getProperty(0).toString().trim();
                    if ("anyType{}".equalsIgnoreCase(pii.getProperty(11).toString().trim()))
                        observac = "";
                    else
                        observac = pii.getProperty(11).toString().trim();

                    ponerDatoModif();
                    // With an empty response neither loop runs, and respQuery keeps its earlier
                    // value.
                    respQuery = "Y";
                }
                database.close();

            } catch (Exception ex) {
                Log.i("ana", "error " + ex);
                respQuery = "N";
            }

        }
		
		/**
		 * Looks up a barcode through Cr0024 and fills the product fields from the first response
		 * entry; poneritems fills the form later on the main thread.
		 */
		public void consultacode() 	{
			
			  String ns = servhtt+servidor+"/";
	    	  String url = servhtt+servidor+"/service/ServicioRes.asmx";
	    	  String metodo =servhtt+servidor+"/Cr0024";
			  
	          SoapObject request = new SoapObject(ns, "Cr0024");
	          request.addProperty("camp1",actualCompany);
	          request.addProperty("camp2",codbarcode);
	          request.addProperty("camp3","YOUR_SERVICE_KEY");
	          request.addProperty("campS",SWB);
  
	          SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	          envelope.dotNet = true;
	          envelope.setOutputSoapObject(request);
	          
	          HttpTransportSE ht = new HttpTransportSE(url);   
	          
	          try {	        	  
	        	  ht.call(metodo, envelope);
		          SoapObject response = (SoapObject)envelope.getResponse();
		          // Properties of that entry: 0 → descrip_Final, 1 or 2 → PriceList_F (type "D"
		          // takes 1), 3 → invxref and cant_inv, 4 → code_Prod, 5 → code_Compra.
		          SoapObject res = (SoapObject)response.getProperty(0);
		          
		          descrip_Final = res.getProperty(0).toString();
		          if ("D".equalsIgnoreCase(tipo_cliente)){
			          PriceList_F = res.getProperty(1).toString();
		          }
		          else{
		        		PriceList_F = res.getProperty(2).toString();
		          }
		          invxref = res.getProperty(3).toString();
		          cant_inv = res.getProperty(3).toString();
		          code_Prod = res.getProperty(4).toString();
		          code_Compra = res.getProperty(5).toString();
		  	
		  		
	          }
	          catch (Exception e) 	  {
		          // Only a failure changes respQuery; a success leaves it as it was.
		          Log.i("dev","error "+e);
		          respQuery="N";		          
	          }
			
	       	 
		
		}

		
      /**
       * Same lookup through Cr0050, used by Scan1 mode; the product fields are assigned in the
       * same way.
       */
      public void consultacode2() 	{
			      
    	  String ns = servhtt+servidor+"/";
	      String url = servhtt+servidor+"/service/ServicioRes.asmx";
	      String metodo =servhtt+servidor+"/Cr0050";
	      
          SoapObject request = new SoapObject(ns, "Cr0050");
          request.addProperty("camp1",actualCompany);
          request.addProperty("camp2",codbarcode);
          request.addProperty("camp3","YOUR_SERVICE_KEY");
          request.addProperty("campS",SWB);

          SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
          envelope.dotNet = true;
          envelope.setOutputSoapObject(request);
          
          HttpTransportSE ht = new HttpTransportSE(url);   
          
          try {
        	  ht.call(metodo, envelope);
	          SoapObject response = (SoapObject)envelope.getResponse();

	          SoapObject res = (SoapObject)response.getProperty(0);
  			    
	          descrip_Final = res.getProperty(0).toString();	  			    
	          if ("D".equalsIgnoreCase(tipo_cliente)){
		         PriceList_F = res.getProperty(1).toString();
	          }
	          else{
	        		PriceList_F = res.getProperty(2).toString();
	          }
	          invxref = res.getProperty(3).toString();
	          cant_inv = res.getProperty(3).toString();	          
	          code_Prod = res.getProperty(4).toString();
	          code_Compra = res.getProperty(5).toString();
			
         
          }
          catch (Exception e) {
              Log.i("dev","error: "+e);  
              respQuery="N";		          
          }
	
       	 
	
	}
      
	
   
    /**
     * Asks Cr0033 for the video address of VideoNo and opens it only when its scheme is http or
     * https; other answers are just logged.
     */
    public void vervideo()  {
      	 String ns = servhtt + servidor+"/";
      	 String url = servhtt + servidor+"/service/ServicioRes.asmx";
      	 String metodo =servhtt + servidor+"/Cr0033";
      	        	 
    	  SoapObject request = new SoapObject(ns, "Cr0033");
    	  request.addProperty("camp1",VideoNo); 
    	  request.addProperty("camp2","YOUR_SERVICE_KEY");
    	  request.addProperty("campS",SWB);
    	  
 		  SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
 		  envelope.dotNet = true;
 		  envelope.setOutputSoapObject(request);
 		  HttpTransportSE ht = new HttpTransportSE(url);   
 		   
 		  // Progress is set to 50 before the call, since this job has no further steps.
 		  contador23 = 50;
 		  msgboxfinal = opti74;
 		  
 		  reconteo();

 		  try {		  

 	 		  ht.call(metodo, envelope);	
 			  SoapPrimitive resultsRequestSOAP = (SoapPrimitive)envelope.getResponse();
 	 		  
 			  // Open Intent and set video URL into it!
 			  Uri uri = Uri.parse("" + resultsRequestSOAP.toString());
 			    
 			  String scheme = uri.getScheme();
 			  if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
 				  startActivity(new Intent(Intent.ACTION_VIEW, uri));
 			  }
 			  else {
 				  Log.i("error","direccion del video no valida");
 			  }
 			    
 	      }
 	      catch (Exception e) {
            Log.i("error","error consiguiendo nombre del video");              
         }		
		
	}    
   
	
	/**
	 * Sends the whole order. construirString refreshes the detail string, hora_y_fecha sets
	 * today's date, and traerFechaCambiada brings back any picked date. An empty order number
	 * means a new order through Cr0139N; otherwise the existing order is updated through Cr0157,
	 * with different fields.
	 */
	private void grabaraporte2(){		
		
		construirString();  
		hora_y_fecha();
		traerFechaCambiada();
		
	    String ns = servhtt + servidor+"/";
 	    String url = servhtt + servidor+"/service/ServicioRes.asmx";
 	    SoapObject request = null;
		       		      
	      // tview_dcto is empty for a new order and holds the number of a reloaded one.
	      if ("".equalsIgnoreCase(tview_dcto.getText().toString())){
	    	  METHOD_NAME = "Cr0139N";	    
	    	  SOAP_ACTION=servhtt+servidor+"/Cr0139N";
	      }else{
	    	  METHOD_NAME = "Cr0157";	    
	    	  SOAP_ACTION=servhtt+servidor+"/Cr0157";
	      }
	      
	     request = new SoapObject(ns, METHOD_NAME);  
	     
	     Log.i("chicharron con pelos",""+" - "+tview_dcto.getText().toString());
	     Log.i("chicharron con pelos","0 - "+actualCompany);            
	     Log.i("chicharron con pelos","1 - "+Valor_Total);  
         Log.i("chicharron con pelos","2 - "+text_obsev.getText());
         Log.i("chicharron con pelos","3 - "+"S"); 
         Log.i("chicharron con pelos","4 - "+emailreg.substring(0, 2));  
         Log.i("chicharron con pelos","5 - "+tipo_Venta);  
         Log.i("chicharron con pelos","6 - "+"N"); 
         Log.i("chicharron con pelos","7 - "+text_apto.getText());
         Log.i("chicharron con pelos","8 - "+sel);
         Log.i("chicharron con pelos","9 - "+"YOUR_SERVICE_KEY"); 
         Log.i("chicharron con pelos","10 - ");
         Log.i("chicharron con pelos","11 - ");
         Log.i("chicharron con pelos","12 - "+fecha);
         Log.i("chicharron con pelos","12 - "+fecha1);
		 Log.i("chicharron con pelos","13 - "+"0");
         Log.i("chicharron con pelos","14 - "+"0");	         
         Log.i("chicharron con pelos","15 - "+actualizado);
         Log.i("chicharron con pelos","16 - "+cadenaDetFra);
         Log.i("chicharron con pelos","17 - "+SWB);
         Log.i("chicharron con pelos","mod 1 - "+"0");         
         Log.i("chicharron con pelos","mod 2 - "+emailreg);
         Log.i("chicharron con pelos","mod 3 - "+fecMod);      
         Log.i("chicharron con pelos","mod 4 - "+fecha1);      
         
         
	     if (!"".equalsIgnoreCase(tview_dcto.getText().toString())){
	      	 request.addProperty("camp1",tview_dcto.getText().toString()); 
	     }     
	      request.addProperty("camp2",actualCompany);            
	      request.addProperty("camp3",""+Valor_Total);  
	      request.addProperty("camp4",""+text_obsev.getText());  
	      
	      
	      
	      // New orders only: flag "S" and the first two characters of emailreg, which therefore
	      // needs at least two.
	      if ("".equalsIgnoreCase(tview_dcto.getText().toString())){
		      request.addProperty("camp5","S");  
		      request.addProperty("camp6",emailreg.substring(0, 2));
	      }
	      
	      request.addProperty("camp7",tipo_Venta);  
	      request.addProperty("camp8","N"); 	
    	  request.addProperty("camp9","" + text_apto.getText());
          request.addProperty("camp10",sel); 
          request.addProperty("camp11","YOUR_SERVICE_KEY"); 
          request.addProperty("camp12","");
    	  request.addProperty("camp13","");   
    	  
    	  if (!"".equalsIgnoreCase(tview_dcto.getText().toString())){
		    	  request.addProperty("camp14","0");     
		    	  request.addProperty("camp15",emailreg);     
    	  }
	        
	      // New order: camp14 is the picked date or today, camp15 and camp16 are "0", and camp17
	      // is "A_" plus actualizado. The update path above sets camp14 "0" and camp15 emailreg
	      // and, below, camp16 to the picked date or fecMod.
	      if ("".equalsIgnoreCase(tview_dcto.getText().toString())){
	    	  
	    	  if (!"".equalsIgnoreCase(fecha1) && fecha1 !=null){
	    		  request.addProperty("camp14",fecha1);
	    	  }else{
	    	     request.addProperty("camp14",fecha);    
	    	  }
	          request.addProperty("camp15","0");
	          request.addProperty("camp16","0");
	          request.addProperty("camp17","A_" + actualizado);
	      }
	      else{
	    	  if (!"".equalsIgnoreCase(fecha1) && fecha1 !=null){
	    		  request.addProperty("camp16",fecha1);  
	    	  }
	    	  else
	    		  request.addProperty("camp16",fecMod);    		    	  
	    	  
	      }
	      
	      // campFinal carries the detail string and campS the SWB value.
	      request.addProperty("campFinal",cadenaDetFra);  
	      request.addProperty("campS",SWB);  
	
	 	  SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	 	  envelope.dotNet = true;
	 	  envelope.setOutputSoapObject(request);
	 	  HttpTransportSE ht = new HttpTransportSE(url);   
			  
	 	  SoapObject respuesta = null;
			 
	 	  // Progress 10 with msg48 while the call runs.
	 	  contador23 = 10;
	 	  msgboxfinal = msg48;
	 	  reconteo();
	 			
		   try {		
		
				ht.call(SOAP_ACTION, envelope);								
				respuesta = (SoapObject) envelope.getResponse();
	    	  		
				// Property 1 of the first response entry decides the result.
				SoapObject res = (SoapObject)respuesta.getProperty(0);
				
				if ("Cr0157".equalsIgnoreCase(METHOD_NAME)){
					
					// Update: "1" gives "SM" and keeps the shown number as consecut, "0" gives
					// "NM", and anything else gives "N".
					if ("1".equalsIgnoreCase(res.getProperty(1).toString())){
												
						respQuery="SM";
						consecut = tview_dcto.getText().toString();
					}
					else{					
						if ("0".equalsIgnoreCase(res.getProperty(1).toString()))
						    respQuery="NM";
						else
							respQuery="N";
					
					}
				}
				else{
				
					// New order: an empty value gives "N"; otherwise the value is the new order
					// number and respQuery becomes "Y".
					if ("".equalsIgnoreCase(res.getProperty(1).toString())){
			    		  respQuery="N";
			    	  }
			    	  else{
			    		  consecut = res.getProperty(1).toString();
			    		  respQuery="Y";
			    	  }					
				
				}
						
			

			} catch (Exception e) {
				Log.i("error","error grabando pedido"+e);
				respQuery="N";
			}	
	   
		
		
	}
	
	
	/**
	 * Alternative save path. Cr0056 receives the order header; a reply of "1" continues with
	 * consultcons, which fetches the numbers and sends the lines.
	 */
	private void grabaraporte() {
		
	      String ns = servhtt+servidor+"/";
	 	  String url = servhtt+servidor+"/service/ServicioRes.asmx";
	 	  String metodo =servhtt+servidor+"/Cr0056";
	 			 
		  SoapObject request = new SoapObject(ns, "Cr0056");
			              
		  request.addProperty("camp2",actualCompany);            
		  request.addProperty("camp3",""+Valor_Total);  
		  request.addProperty("camp4",""+text_obsev.getText());  
		  request.addProperty("camp5","S");  
		  request.addProperty("camp6",emailreg.substring(0, 2));         
		  request.addProperty("camp7",tipo_Venta);  
		  request.addProperty("camp8","N"); 	
		  request.addProperty("camp9","" + text_apto.getText());
		  request.addProperty("camp10",sel); 
		  request.addProperty("camp11","YOUR_SERVICE_KEY"); 
		  request.addProperty("campS",SWB);  
	
	 	  SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	 	  envelope.dotNet = true;
	 	  envelope.setOutputSoapObject(request);
	 	  HttpTransportSE ht = new HttpTransportSE(url);   
	 			  
	 	  contador23 = 10;
	 	  msgboxfinal = msg48;
	 	  reconteo();
	 			
		  try {	
			  ht.call(metodo, envelope);
				
			  SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
			  res = response.toString();
			
			  if (res.equals("1")){				 
				 
				  consultcons(); 
			  }
			} catch (Exception e) {
				Log.i("error","error grabando factura"+e);
			}
		
	
	}

	
	/**
	 * Fetches the order numbers through Cr0057, then sends the lines through grabaraportedet.
	 */
	public void consultcons() {
		
		String ns = servhtt+servidor+"/";
		String url = servhtt+servidor+"/service/ServicioRes.asmx";
		String metodo =servhtt+servidor+"/Cr0057";
	    		
		SoapObject request = new SoapObject(ns, "Cr0057");
		request.addProperty("company",actualCompany);            
		request.addProperty("campo2",emailreg.substring(0, 2));            
		request.addProperty("camp3","YOUR_SERVICE_KEY");            
		request.addProperty("campS",SWB);
	
	 	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	 	envelope.dotNet = true;
	
	
	
	 	envelope.setOutputSoapObject(request);
	 	HttpTransportSE ht = new HttpTransportSE(url);   
			    
	 	contador23 = 50;	
		msgboxfinal = optio38;
		reconteo();
		
		try {				
			ht.call(metodo, envelope);				
			SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
			String res = response.toString();
			
			
			// la respuesta llega como "<consecutivo sistema>_<consecutivo>"
			int posicionguion = res.lastIndexOf("_");
			// Split at the last '_': "A_B_12" gives "A_B" and "12". Without a '_', lastIndexOf is
			// −1, substring throws, and the catch logs it.
			String primerCampo = res.substring(0,posicionguion);
			String SegundoCampo = res.substring(posicionguion+1,res.length());
			consecutSyst = primerCampo;
			consecut = SegundoCampo;
    	  
			grabaraportedet();
				
			} 
			catch (Exception e) {
				Log.i("error","error consiguiendo consec Syst factura"+e);
			}
	}

	/**
	 * Sends each PedidoDet row of the client through Cr0058 together with consecutSyst, then posts
	 * the order number once with enviarGcmLandCircle.
	 */
	public void grabaraportedet() {
		
	    String ns = servhtt+servidor+"/";
  	    String url = servhtt+servidor+"/service/ServicioRes.asmx";
  	    String metodo =servhtt+servidor+"/Cr0058";      
    
  	    database =	invwizard.getWritableDatabase();
  	                  
  	    if (database != null){     	  
	      	    
  	      String[] args = new String[]{ text_apto.getText().toString()};

	      // Rows are filtered by client code only, not by company.
	      Cursor c = database.rawQuery("Select DOCUMENT, DESCR, PRICE, CANT, COMPRA, DATO1, DATO2, PASSW From PedidoDet Where PASSW =? ",args);
	      	  	      
	      if (c.moveToFirst()) {
	          do {
	      
	      	    SoapObject request = new SoapObject(ns, "Cr0058");
	        		      
	  	        request.addProperty("camp1",consecutSyst);    
	  	        request.addProperty("camp2",actualCompany);        
	  	        // camp4 is the company code followed by the product code.
	  	        request.addProperty("camp4",actualCompany + "" + c.getString(0).toString());   
	  	        request.addProperty("camp5",c.getString(2).toString());   
	  	        request.addProperty("camp6",c.getString(3).toString());   
	  	        request.addProperty("camp7",c.getString(4).toString());   
	  	        request.addProperty("camp8",c.getString(5).toString());
	  	        request.addProperty("camp9",c.getString(6).toString());  
	  	        request.addProperty("camp10","YOUR_SERVICE_KEY"); 
	  	        request.addProperty("campS",SWB); 
	  	         	
	  	    	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	  	    	envelope.dotNet = true;
	  	    	envelope.setOutputSoapObject(request);
	  	    	HttpTransportSE ht = new HttpTransportSE(url);   
	  			    
	  			    
	  			// err is reset for each row; respQuery becomes "S" after any successful row and is
	  			// not set back by later failures.
	  			err = "";
	  			
	  			contador23 = 90;
	  			msgboxfinal = optio39 + " " + consecut;
	  			reconteo();			    	  			 						
	  	
	  			try {
	  				
					ht.call(metodo, envelope);
					SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
					res = response.toString();							
					err = "ninguno";
					
					contador23 = 100;
					msgboxfinal = optio40;
					reconteo();
						  				
				} catch (Exception e) {
					   err = "error";
				}
	  			
	  			
		        if ("ninguno".equalsIgnoreCase(err)){
		        	respQuery="S";	        	
		      	}
		        

		    } while (c.moveToNext());	        
	        	
		    // Runs once after all rows, and only when there was at least one.
		    enviarGcmLandCircle();		        
		          
	      }
	      
	      c.close();
  	  
          database.close();          
        }  	  
	}

        /**
         * Runs on the main thread for each reconteo call; after the first update the dialog can no
         * longer be cancelled.
         */
        @Override
        protected void onProgressUpdate(Integer... values){
            pDialog.setProgress(contador23);
            pDialog.setMessage(msgboxfinal);
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        /**
         * Cancelling the dialog cancels the task, and a cancelled AsyncTask skips onPostExecute,
         * so none of its branches run.
         */
        @Override
        protected void onPreExecute() {
            pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    MiTareaAsincronaDialog.this.cancel(true);
                }
            });
            pDialog.setProgress(0);
            // pDialog must already exist here; every caller creates it just before execute.
            pDialog.show();
        }

        /**
         * Posts company, order number and SWB as a form body with 15-second timeouts. HTTP 200
         * stores the reply in res and sets respQuery "S"; other codes store "Error: " plus the
         * code. Exceptions are only printed.
         */
        private void enviarGcmLandCircle() {

            try {
                URL url = new URL( "http://" + Metodos.servidor("203.0.113.10:90") + "/Api/Clientes/SR0187");
                HttpURLConnection httpCon = (HttpURLConnection) url.openConnection();
                JSONObject json = new JSONObject();
                json.put("camp1",actualCompany);
                json.put("camp2",consecut);
                json.put("camp3","API_KEY_PLACEHOLDER");
                json.put("campS", SWB);
                httpCon.setReadTimeout(15000);
                httpCon.setConnectTimeout(15000);
                httpCon.setRequestMethod("POST");
                httpCon.setDoInput(true);
                httpCon.setDoOutput(true);
                OutputStream os = httpCon.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // getPostDataString turns the JSON object into key=value pairs.
                String str= getPostDataString(json);
                writer.write(str);
                writer.flush();
                writer.close();
                os.close();
                int responseCode=httpCon.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(httpCon.getInputStream()));
                    StringBuffer buf = new StringBuffer("");
                    String line = "";
                    // Only the first line of the reply is kept.
                    if((line=reader.readLine()) != null)
                    {   buf.append(line); }
                    reader.close();
                    String result=buf.toString();
                    res=result;
                    respQuery="S";

                }
                else {
                    String result = new String("Error: " + responseCode );
                    res=result;
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Fetches the saved order through Cr0073 into empresasList, then loads its header texts.
         * respQuery is "S" on success and "N" on any failure.
         */
        private void query_to_print() {
            // Create request
            SoapObject request;
            String NAMESPACE = servhtt+servidor+"/";
            String URL = servhtt+servidor+"/service/ServicioRes.asmx";
            request = new SoapObject(NAMESPACE, "Cr0073");

            String SOAP_ACTION = servhtt+servidor+"/Cr0073";
            request.addProperty("camp1", actualCompany);
            request.addProperty("camp2", consecut);
            request.addProperty("camp3", "API_KEY_PLACEHOLDER");
            request.addProperty("campS", SWB);
            // SoapSerializationEnvelope
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            // Create HTTP call object
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

            try {
                contador23 = 5;
                msgboxfinal=optio34;
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapObject response = (SoapObject) envelope.getResponse();
                contador23 = 10;
                // Cleared before filling, so a repeated fetch does not duplicate entries.
                empresasList.clear();
                reconteo();
                int size = response.getPropertyCount(); // number of rows in the response
                Class1[] prueb= new Class1[size];
                for (int i = 0; i < size; i++) {
                    SoapObject Paiss_result = (SoapObject) response.getProperty(i);
                    msgboxfinal=optio34;
                    // Every entry carries the type; the last one's value stays in tipCon for
                    // queryFormato2 and the logo name.
                    tipCon =Paiss_result.getProperty(9).toString();
                    // Progress is 10 plus the share done: entry 2 of 5 gives 50.
                    contador23 = 10 + ((i * 100) / size);
                    reconteo();
                    // Entry properties 0 to 5 and 7 to 12 are copied in order, with 3 and 4
                    // swapped; property 6 is not used.
                    Class1 datos = new Class1(Paiss_result.getProperty(0).toString(),Paiss_result.getProperty(1).toString(),Paiss_result.getProperty(2).toString(),Paiss_result.getProperty(4).toString(),Paiss_result.getProperty(3).toString(),Paiss_result.getProperty(5).toString(),Paiss_result.getProperty(7).toString(),Paiss_result.getProperty(8).toString(),Paiss_result.getProperty(9).toString(),Paiss_result.getProperty(10).toString(),Paiss_result.getProperty(11).toString(),Paiss_result.getProperty(12).toString());
                    empresasList.add(datos);
                }
                // Runs after the loop because it needs tipCon.
                queryFormato2();
                respQuery = "S";

            } catch (Exception e) {
                respQuery = "N";
            }
        }

        /**
         * Runs on the main thread. It closes the progress dialog, then acts on query_No and
         * respQuery: finish a reload, show the print menu, report an error, print or clear after a
         * save, or fill the form after a lookup.
         */
        @Override
        protected void onPostExecute(Boolean result) {

            if (result) {

                pDialog.dismiss();
                // After a save the order-number field shows consecut.
                if(query_No.equals("facturar")){
                    tview_dcto.setText(""+consecut);
                }
                // Reload done: fields, tax type and lines are refreshed from the values
                // queryModPed stored.
                if("Y".equalsIgnoreCase(respQuery) && "modPed".equalsIgnoreCase(query_No)){
                    tview_dcto.setText(nPed);
                    text_obsev.setText(observac);
                    et_plazo.setText(tipo_Venta);
                    queryTFF();
                    queryFormato();
                    iv=Double.parseDouble(iva);
                    if(iv>0.00){ textView5.setText(tviva+":"+iva+"%");layiva.setVisibility(View.VISIBLE);}else{layiva.setVisibility(View.GONE);}
                    ponerproductos();
                }else{
                    // "queryPed" opens the post-save choices whatever respQuery holds.
                    if("queryPed".equalsIgnoreCase(query_No)){dialogFra();
                    }else{if("N".equalsIgnoreCase(respQuery)){
                            // Failure: optio33 is shown and the order stays on screen.
                            Toast.makeText(getApplicationContext(), optio33, Toast.LENGTH_LONG).show();
                        }
                        else {
                            // Update saved ("SM"): with print ("48S") or PDF ("95S") permission
                            // the saved order is fetched for printing; otherwise the order is
                            // cleared and the screen closes.
                            if("SM".equalsIgnoreCase(respQuery)){
                                Toast.makeText(getApplicationContext(), msgb189, Toast.LENGTH_LONG).show();
                                if (permisos.contains("48S") || permisos.contains("95S")) {
                                    queryPedido();
                                }else {
                                    limpiardatos();
                                    finish();
                                }
                            }else {if("Y".equalsIgnoreCase(respQuery)){
                                // New order saved ("Y"): same choice as above, after showing the
                                // new number.
                                Toast.makeText(getApplicationContext(), msg13+" # "+consecut, Toast.LENGTH_LONG).show();
                                if (permisos.contains("48S") || permisos.contains("95S")) {
                                    queryPedido();
                                } else {
                                    limpiardatos();
                                    finish();
                                }
                            }else{
                                // "S", which enviarGcmLandCircle among others sets, clears the
                                // order and closes the screen.
                                if("S".equalsIgnoreCase(respQuery)){
                                    limpiardatos();
                                    finish();
                                }else{
                                    // "NM": msgb190 is shown and the order stays.
                                    if("NM".equalsIgnoreCase(respQuery)){
                                        Toast.makeText(getApplicationContext(), msgb190,Toast.LENGTH_LONG).show();
                                    }
                                }
                            }   }   }   }
                }
                // Lookups fill the form whatever the branch above did.
                if(query_No.equals("consultacode1")){
                    poneritems();
                }else{
                    if(query_No.equals("consultacode2")){
                        poneritems();
                    }
                }
            }
        }
    }


}
