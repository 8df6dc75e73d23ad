package abs.android.absoft.com;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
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

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.zj.btsdk.BluetoothService;
import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "SimpleDateFormat", "ResourceAsColor" })
public class Activity_pedido extends Activity {

    private static final int CAMERA_REQUEST_CODE = 105;
    private static final int MNU_OPC1 = 1;
    private static final int MNU_OPC2 = 2;
    private static final int MNU_OPC3 = 3;
    private static final int MNU_OPC4 = 4;
    private static final int MNU_OPC5 = 5;
    private static final int REQUEST_ENABLE_BT = 3;
    private static final int STORAGE_REQUEST_CODE = 106;
    String Cod_ejec;
    private LinearLayout Line1, Line2;
    String METHOD_NAME, PriceList, PriceList_F, SOAP_ACTION, SWB, T_E, TipCon, VideoNo, activador;
    String actualCompName, actual_User, actualizado, add_Prod;
    EditText adiciones;
    String adress_Tip, all_comment, ancho_imp, barcode;
    private BarcodeScannerOptions barcodeOptions;
    private BarcodeScanner barcodeScanner;
    private Button btn_getin;
    private ImageButton btn_mas, btn_scan, btn_scan2;
    String cadenaDetFra;
    private String[] cameraPermissions;
    String camp5, cant, cantProedi, cant_inv, chB_21, codP, codbarcode, code_Compra, consecut, consecutSyst;
    private Context context;
    SQLiteDatabase database;
    String datetime_final, day, day1, descrip_Final, dialSel;
    String dialog11, dialog19, dialog26, dialog34, dialog35, dialog38, dialog7;
    String emailreg, err;
    EditText et_cantidad, et_nroF, et_plazo, et_precio;
    String fecMod, formulario, fromform, hour1;
    ImageView imgBut1;
    private ImageButton imgbt_4;
    String impuesto;
    SqllocalConjunto invwizard;
    String invxref, iva, ivaIncluido, ivaProd, ivaProducto;
    String lay122, lay201, lay217, lay227, lay49, lay81, lay89, lay91, lay92;
    LinearLayout lay_IMEI, lay_cons, lay_cons2;
    private LinearLayout layiva;
    LinearLayout layou;
    String layout14, layout3;
    LinearLayout layy, leiaut;
    private ListView lista_1;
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
    String orders, out, out2, out5, out6;
    private ProgressDialog pDialog;
    String pagweb, passwordreg;
    File pdfFolder, pdfFolder2;
    String pedefe, permisos;
    DatePicker picker, picker1;
    String porc1, posicion, precioProedi, query_No;
    private String regid;
    String res, reso, respQuery, save_apor, scanimei, servidor;
    Spinner spin, spin_1;
    private String[] storagePermissions;
    private MiTareaAsincronaDialog tarea2;
    TextView textView5;
    EditText text_DescIni, text_TB10, text_TB11, text_TB11B, text_apto, text_cant;
    String text_fact_1, text_fact_2, text_fact_3, text_fact_5;
    EditText text_obsev, text_price;
    String tipC, tipCon, tipoEmpresa, tipo_Venta, tipo_c, tipo_cliente, tipo_inventario, titrepor, titulo1, tot_prod;
    TextView tv_iva, tv_subtot1, tview_1, tview_2;
    EditText tview_TipCl;
    TextView tview_dcto, tview_total;
    EditText tview_user;
    String tviva, txt39, txt40, txt41, txt50, txt53, val, vendedor, year, year1;
    String code_Prod = "";
    String fecha = "";
    String Valor_Total = "";
    String deff = "0", sel = "", actualCompany = "", apto_select = "1", enviarmail = "N";
    String cupo_Cliente = "0", cartera_Cliente = "0";
    String barcodeInfo = "", CodResult = "";
    int contador23 = 0;
    int mes = 0, dia = 0, ano = 0, numItems = 0, eces = 0;
    String Nitems = "";
    String servhtt = "http://", conec = "0", fecha1 = "";
    String t1 = "", t2 = "", t3 = "";
    String formulario2 = "";
    double tot1 = 0.0, num4 = 0.0, num6 = 0.0, num7 = 0.0, tot2 = 0.0, iv = 0.0, tax = 0.0, tota = 0.0;
    BluetoothService mService = null;
    BluetoothDevice con_dev = null;
    private Uri codeUri = null;
    List<Class1> empresasList = new ArrayList<Class1>();

    // Receives the Bluetooth printer service state messages
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created while the activity is being constructed, so its messages run
            // on the main thread and can show toasts and dialogs. When what is 1, the state is in
            // arg1. A value of 3 sets conec to "1" and opens dialog 8, while 2, 1 and 0 are only
            // logged. A what of 6 resets conec to "0". A what of 5 only shows a toast and leaves
            // conec unchanged.
            switch (msg.what) {
                case 1:
                    switch (msg.arg1) {
                        case 3:
                            conec = "1";
                            showDialog(8);
                            Toast.makeText(getApplicationContext(), "Connect successful", Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Log.d("", ".....");
                            break;
                        case 0:
                        case 1:
                            Log.d("hhh", "hhh.....");
                            break;
                    }
                    break;
                case 5:
                    Toast.makeText(getApplicationContext(), "Device connection was lost", Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    conec = "0";
                    Toast.makeText(getApplicationContext(), "Unable to connect device", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @SuppressLint({ "InlinedApi", "ResourceAsColor", "CutPasteId" })
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pedido);
        Resources res = getResources();

        // Every label is read once when the activity is created, and later code uses these fields
        // rather than the resources. String.format with no arguments returns the text unchanged
        // unless it contains a % sequence, which is then treated as a format specifier.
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
        cameraPermissions = new String[]{Manifest.permission.CAMERA}; //permiso para camara
        storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}; //permisos para guardar archivos

        // This accepts every barcode format the ML Kit scanner supports.
        barcodeOptions=new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS) //escanear todo tipo de formato
                .build();

        barcodeScanner= BarcodeScanning.getClient(barcodeOptions);

        // Pan mode moves the window so the focused field stays visible above the keyboard, instead
        // of resizing the layout.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);

        actionBar.setHomeAction(new ActionBar.Action() {
            @Override
            public void performAction(View view) {
                // pagweb comes from the descweb string resource and opens in whatever app handles
                // ACTION_VIEW for that URI. If no app handles it, startActivity throws
                // ActivityNotFoundException.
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
                // permisos is refreshed before dialogFra2 runs, so the settings dialog sees the
                // current permission string.
                traerPerm();
                dialogFra2();

            }

            @Override
            public int getDrawable() {
                return R.drawable.click_settings2;
            }
        });
        actionBar.setTitle("POS Mobile   "+ titulo1);

    }
    // CLEAR_TOP finishes every activity above an existing MainActivity in the task instead of
    // stacking a new copy. Without FLAG_ACTIVITY_SINGLE_TOP, that MainActivity instance is
    // recreated as well.
    public Intent createIntent(Context context) {
        Intent i = new Intent(context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }

    private void traerPerm() {
        // The cast requires the application class to be variable. Any other Application type
        // throws ClassCastException.
        variable vari = ((variable) getApplication());
        String pos = vari.getPermisos();
        permisos = pos;
    }


    @SuppressLint({ "SimpleDateFormat", "Recycle", "HardwareIds" })
    @Override
    protected void onStart() {
        super.onStart();

        SharedPreferences prefe1 = getApplicationContext().getSharedPreferences(
                "Variables", Context.MODE_PRIVATE);
        // This defaults to "", so when no form was stored the "Pedido2" layout below is not
        // applied.
        formulario = prefe1.getString("formulario", "");

        //********* creando ó abriendo BD local ************
        invwizard = new SqllocalConjunto(getApplicationContext(),"bdconjunto", null);
        // Opening a writable database makes the helper create or upgrade "bdconjunto". The handle
        // is closed right away, so onStart holds no open connection.
        database = invwizard.getWritableDatabase();

        if (database != null) {
            database.close();}

        // The views are bound first. The listener setup, the data loading and the visibility
        // changes below all use the fields filled here.
        obtenerComponentes();
        setButtonsListeners();
        traerdatos();
        verificar_server();
        setSelectItemListenerListView();

        // permisos must already be non-null here, or contains throws NullPointerException. The
        // "12Z" code decides whether the price field can be edited by hand.
        if(permisos.contains("12Z")){
            text_price.setEnabled(true);
        }
        else{
            text_price.setEnabled(false);
        }

        // For T_E values "04" and "05", layou and btn_scan are hidden. The comparison ignores
        // case, and a null T_E fails both checks without throwing.
        if("04".equalsIgnoreCase(T_E) || "05".equalsIgnoreCase(T_E)){
            layou.setVisibility(View.GONE);
            btn_scan.setVisibility(View.GONE);
        }

        // The "Pedido2" form presets text_cant to 1 and shows text_TB10. It hides text_price,
        // btn_mas, text_DescIni, Line1, Line2 and leiaut. It also hides btn_scan, even when the
        // T_E check above did not.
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
        // The listener is registered on every onStart. A Spinner keeps a single listener, so the
        // new one replaces the previous one. The spinner also reports its initial selection after
        // layout, so the totals are recomputed without any user action.
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1,int posi, long id) {
                // This assumes the spinner's adapter renders each item as a TextView. sel takes
                // the displayed text, not the item id.
                TextView selectedText = (TextView) spin.getSelectedView();

                sel = selectedText.getText().toString();
                ponerTC();
                queryTFF();
                queryFormato();

                // iva is parsed only after ponerTC, queryTFF and queryFormato have run, so
                // whatever they leave in it is the rate used. It must hold a numeric string: null
                // throws NullPointerException and text such as "" throws NumberFormatException,
                // and neither is caught in this callback.
                iv = Double.parseDouble(iva);

                if(iv>0){
                    textView5.setText(tviva+":"+iva+"%");
                    layiva.setVisibility(View.VISIBLE);}
                else{
                    layiva.setVisibility(View.GONE);
                }

                // Separators are set explicitly so the text does not follow the device locale. The
                // pattern keeps at most two decimals and drops trailing zeros: 1234567.891 becomes
                // "1,234,567.89" and 12.50 becomes "12.5".
                DecimalFormatSymbols simbo = new DecimalFormatSymbols();
                simbo.setDecimalSeparator('.');simbo.setGroupingSeparator(',');
                DecimalFormat df = new DecimalFormat("##,##0.##",simbo);
                df.setGroupingSize(3);


                // With a positive rate the amounts are shown only once out5 holds a value. Until
                // then both labels read "0".
                if(iv>0){
                    if(out5 !=null) {

                        // The total is the subtotal plus iv percent of it. With tot1 = 1000 and iv
                        // = 19, tax is 190 and tot2 is 1190, shown as "1,190".
                        tot2=tot1+((tot1*iv)/100);
                        // new BigDecimal(double) keeps the double exactly and doubleValue gives
                        // the same value back, so no rounding happens here. Rounding to two
                        // decimals is done by df alone.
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
                    // Without a positive rate the same formulas run, gated on out2 instead of
                    // out5. With iv at 0 the tax is 0 and the total equals tot1.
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


}
