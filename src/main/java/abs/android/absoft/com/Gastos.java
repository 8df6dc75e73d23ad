/*
 * Lets the user build a list of expense lines for the current company in the local SQLite table
 * GastoDet, shows their subtotal, IVA and total, and posts them to a SOAP web service from a
 * background task. onStart binds the views, reads the server and company settings, restores the
 * saved form values and redraws the list from GastoDet. Every later change writes the table first
 * and then calls ponerproductos to redraw from it. After a successful post, dialogFra offers a PDF
 * (createPdf, then compartirFra) or a Bluetooth ticket (verificar_bluetooth, mHandler,
 * crearDialog_Print, imprimir), and these paths normally end in limpiardatos, which empties
 * GastoDet and the saved form values. Screen state lives in instance fields shared by the click
 * handlers, the Bluetooth handler and the background task, while the SQLite handle in database is
 * reopened and closed around each query.
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.Manifest;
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
import android.text.InputFilter;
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
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.DottedLineSeparator;
import com.zj.btsdk.BluetoothService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * State passes between steps through the instance fields below. A value such as consecut, fecha2,
 * bank_1_1 or sel that one step sets is exactly what the next step reads, so changing when a field
 * is assigned changes what later dialogs, the posting, the ticket and the PDF show.
 */
public class Gastos extends Activity   {
    /**
     * Request code given to startActivityForResult when asking the user to switch Bluetooth on;
     * onActivityResult matches it either to retry the connection or to abandon the ticket.
     */
    private static final int REQUEST_ENABLE_BT = 2;
    private ListView lista_1;
    private Button btn_getin,btn_charge;
    SqllocalConjunto invwizard;
    SQLiteDatabase database;
    Spinner spin,spin_1,spin_2;
    /**
     * tot3 is the subtotal plus tax, computed in ponerproductos and reset there on each redraw.
     */
    double tot3=0;
    EditText etFecha1,etCant, etFecha2,tb_1,etprov, text_price,etPorc,text_DescIni,text_obsev,text_Fac_Sup,text_diasP;
    EditText et_cantidad, et_precio;
    TextView tv_subtot1,tview_1,tview_total,tview_dcto,tview_nit,tview_2,textView5,tv_iva,codcuenta;
    /**
     * tot1 is the sum of PRICE over the company's GastoDet rows, iv is the IVA percentage parsed
     * from iva, tax = tot1*iv/100 and tot2 = tot1 + tax. For rows of 1000 and 500 with iv 19, tot1
     * is 1500, tax 285 and tot2 1785. imprimir and createPdf reuse tot1 as their own accumulator,
     * so after either of them it holds the grossed-up total.
     */
    double tot1=0, tot2=0, iv=0,tax=0;
    private ProgressDialog pDialog;
    /**
     * contador23 is the progress value the background task publishes. copias and hasta come from
     * the Consecutivos row read by queryFormato. Valor_Total is the rounded subtotal from the
     * ticket or PDF, and mes, dia, ano, hora and min are scratch values filled by the date and
     * time pickers.
     */
    int contador23=0,copias=0, hasta=0,Valor_Total=0,mes=0, dia=0,ano=0,hora=0,min=0;
    private MiTareaAsincronaDialog tarea2;
    ImageView imgBut1;
    DatePicker picker,picker1;
    BluetoothService mService=null;
    BluetoothDevice con_dev = null;
    File pdfFolder,pdfFolder2;
    LinearLayout laySupplier,layNom,layiva,laySupplier2;
    /**
     * actualCompany is the key of every local query and of every stored-variable call.
     * HAB_POSMobile, tipCons, fecha2 and iva are the saved settings restored by traerdatos. conec
     * is "1" only while the printer reports a connection, and deff becomes "1" when queryTF finds
     * a Consecutivos row marked sel 1.
     */
    String actualCompany="",enviarmail="",HAB_POSMobile="",tipCons="",deff="0",bank_1_1="",
        iva="0",guide="",servhtt="http://",fecha1="",conec="0",fecha2="";
    String CompName,GastoProv,METHOD_NAME,SOAP_ACTION,SWB,Total_value,VideoNo,actualCompName,actualCta,actualDescCta,
        actualTipoUser,actual_Nit,actual_Provee,actual_dias,actual_fact,actual_iva,actualizado,all_comment,ancho_imp,
        banco,butrep23,cadenaDetFra,camp1,code_Prod,consecut,datetime_final,day,day1,dialSel,
        dialog7,dialog11,dialog15,dialog19,dialog25,dialog34,dialog36,diasP,emailreg,facturaP,fechaFin,fechaIni,flete,
        fromform,guia,hour1,impuesto,lay122,lay132,lay190,lay200,lay229,lay49,layout3,min1,moneda,mont,month1,moves,
        msg12,msg13,msg14,msg15,msg16,msg17,msg18,msg19,msg23,msg30,msg31,msg32,msg33,msg49,msg50,msg52,msg53,msg54,
        msg85,msg86,msgLay16,msgLay17,msgLay25,
        msgb119,msgb120,msgb122,msgb126,msgb127,msgb128,msgb13,msgb170,msgb186,msgb187,msgb192,msgb195,msgb196,
        msgb197,msgb198,msgb215,msgb238,msgb74,msgb90,msgboxfinal,nomProedi,obs,
        opti74,optio1,optio3,optio33,optio38,optio39,optio4,optio40,optio5,optio6,optio7,
        option113,option12,option120,option130,option154,option155,option157,option212,option3,option34,option4,
        option50,option6,option7,out2,out3,out5,out6,pagweb,passwordreg,pedefe,permisos,precioProedi,query,query_No,
        res,reso,respQuery,save_apor,sel,servidor,
        text_fact_1,text_fact_2,text_fact_3,text_fact_4,text_fact_5,text_fact_6,
        tipo_Venta,titulo1,tot_prod,tviva,txt33,txt35,txt36,txt39,txt40,txt41,txt5,vigencia,year,year1;
    /**
     * Receives status messages from BluetoothService on the main thread. Besides showing the
     * toasts, it keeps conec in step with the connection, so later dialogs know whether
     * mService.stop() is needed. It is also the only place that opens the print dialog, which
     * therefore appears only once a connection has been made.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5: // connection lost
                    conec="0";
                    Toast.makeText(getApplicationContext(), "Device connection was lost",Toast.LENGTH_SHORT).show();
                    break;
                case 6: // unable to connect
                    conec="0";
                    Toast.makeText(getApplicationContext(), "Unable to connect device", Toast.LENGTH_SHORT).show();
                    break;
                case 1: // state change
                    switch (msg.arg1) {
                        case 3: // connected
                            conec="1";
                            crearDialog_Print();
                            Toast.makeText(getApplicationContext(), "Connect successful",Toast.LENGTH_SHORT).show();
                            break;
                        case 2: // connecting
                            Log.d("",".....");
                            break;
                        case 1: // listening
                        case 0: // none
                            Log.d("hhh","");
                            break;
                    }
                    break;
            }
        }
    };
    /**
     * Only loads localized texts into fields and wires the action bar. The views are looked up
     * later in onStart through obtenerComponentes, so nothing in onCreate may touch the view
     * fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gastos);
        // String.format with no arguments returns each resource text unchanged, except that %%
        // becomes %. A text containing any other format specifier would throw here and stop the
        // screen from opening.
        Resources res1 = getResources();
        titulo1 = String.format(res1.getString(R.string.moves));
        pagweb = res1.getString(R.string.descweb);
        msg12=String.format(res1.getString(R.string.msgb12));
        msg13=String.format(res1.getString(R.string.msgb13));
        msg14=String.format(res1.getString(R.string.msgb14));
        msg15=String.format(res1.getString(R.string.msgb15));
        msg16=String.format(res1.getString(R.string.msgb16));
        msg17=String.format(res1.getString(R.string.save));
        msg18=String.format(res1.getString(R.string.msgb18));
        msg19=String.format(res1.getString(R.string.msgb19));
        msg23=String.format(res1.getString(R.string.msgb23));
        msg30=String.format(res1.getString(R.string.msgb30));
        msg31=String.format(res1.getString(R.string.msgb31));
        msg32=String.format(res1.getString(R.string.msgb32));
        msg33=String.format(res1.getString(R.string.msgb33));
        msg49=String.format(res1.getString(R.string.lay49));
        msg50=String.format(res1.getString(R.string.msgb49));
        msg85=String.format(res1.getString(R.string.msgb85));
        optio1=String.format(res1.getString(R.string.msgb3));
        optio3=String.format(res1.getString(R.string.option3));
        optio4=String.format(res1.getString(R.string.option4));
        optio5=String.format(res1.getString(R.string.option5));
        optio6=String.format(res1.getString(R.string.option6));
        optio33=String.format(res1.getString(R.string.option33));
        optio38=String.format(res1.getString(R.string.option38));
        optio39=String.format(res1.getString(R.string.msgb170));
        optio40=String.format(res1.getString(R.string.option40));
        opti74=String.format(res1.getString(R.string.option74));
        msgLay16=String.format(res1.getString(R.string.layout16));
        msgLay17=String.format(res1.getString(R.string.layout17));
        msgLay25=String.format(res1.getString(R.string.lay25));
        save_apor=String.format(res1.getString(R.string.save));
        dialSel=String.format(res1.getString(R.string.dialog1));
        VideoNo=String.format(res1.getString(R.string.videocomp));
        msgb74=String.format(res1.getString(R.string.msgb74));
        lay132=String.format(res1.getString(R.string.lay132));
        dialog25=String.format(res1.getString(R.string.dialog25));
        optio7=String.format(res1.getString(R.string.option7));
        msgb119=String.format(res1.getString(R.string.msgb119));
        msgb120=String.format(res1.getString(R.string.msgb120));
        tviva=String.format(res1.getString(R.string.iva));
        msg52=String.format(res1.getString(R.string.msgb52));
        msg53=String.format(res1.getString(R.string.msgb53));
        msg54=String.format(res1.getString(R.string.msgb54));
        msgb122=String.format(res1.getString(R.string.msgb122));
        dialog34=String.format(res1.getString(R.string.dialog34));
        dialog36=String.format(res1.getString(R.string.dialog36));
        option7=String.format(res1.getString(R.string.option7));
        option157=String.format(res1.getString(R.string.option157));
        option130=String.format(res1.getString(R.string.option130));
        option154=String.format(res1.getString(R.string.option154));
        option12=String.format(res1.getString(R.string.option12));
        lay122=String.format(res1.getString(R.string.lay122));
        msgb126=String.format(res1.getString(R.string.msgb126));
        msgb127=String.format(res1.getString(R.string.msgb127));
        msgb128=String.format(res1.getString(R.string.msgb128));
        option50=String.format(res1.getString(R.string.option50));
        dialog15=String.format(res1.getString(R.string.dialog15));
        msgb170=String.format(res1.getString(R.string.msgb170));
        msgb186=String.format(res1.getString(R.string.msgb186));
        option4=String.format(res1.getString(R.string.option4));
        msgb192=String.format(res1.getString(R.string.msgb192));
        lay229=String.format(res1.getString(R.string.lay229));
        msgb90=String.format(res1.getString(R.string.msgb90));
        msgb187=String.format(res1.getString(R.string.msgb187));
        lay190=String.format(res1.getString(R.string.lay190));
        tot_prod=String.format(res1.getString(R.string.tot_prod));
        impuesto=String.format(res1.getString(R.string.iva));
        dialog7=String.format(res1.getString(R.string.dialog7));
        option113=String.format(res1.getString(R.string.option113));
        lay200=String.format(res1.getString(R.string.lay200));
        butrep23=String.format(res1.getString(R.string.butrep23));
        option155=String.format(res1.getString(R.string.option155));
        banco=String.format(res1.getString(R.string.banco));
        moves=String.format(res1.getString(R.string.moves));
        msg86=String.format(res1.getString(R.string.msgb86));
        msgb195=String.format(res1.getString(R.string.msgb195));
        msgb197=String.format(res1.getString(R.string.msgb197));
        msgb196=String.format(res1.getString(R.string.msgb196));
        msgb198=String.format(res1.getString(R.string.msgb198));
        msgb13=String.format(res1.getString(R.string.msgb13));
        option212=String.format(res1.getString(R.string.option212));
        option34=String.format(res1.getString(R.string.option34));
        dialog11=String.format(res1.getString(R.string.dialog11));
        dialog19=String.format(res1.getString(R.string.dialog19));
        msgb215=String.format(res1.getString(R.string.msgb215));
        option3=String.format(res1.getString(R.string.option3));
        lay49=String.format(res1.getString(R.string.lay49));
        option6=String.format(res1.getString(R.string.option6));
        option120=String.format(res1.getString(R.string.option120));
        actualizado=String.format(res1.getString(R.string.actualizado));

        txt33=String.format(res1.getString(R.string.txt33));
        msgb238=String.format(res1.getString(R.string.msgb238));
        layout3=String.format(res1.getString(R.string.layout3));
        txt5=String.format(res1.getString(R.string.txt5));
        txt35=String.format(res1.getString(R.string.txt35));
        txt36=String.format(res1.getString(R.string.txt36));
        txt39=String.format(res1.getString(R.string.txt39));
        txt40=String.format(res1.getString(R.string.txt40));
        txt41=String.format(res1.getString(R.string.txt41));
        // Pan mode keeps the focused field visible above the soft keyboard without resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The home icon opens the web address held in pagweb in a browser, and the single extra
        // action opens the settings menu built by dialogFra2.
        final ActionBar ab = (ActionBar) findViewById(R.id.actionbar);
        ab.setHomeAction(new ActionBar.Action() {
            @Override
            public void performAction(View view) {
                Uri uriUrl=Uri.parse(pagweb);
                Intent launchBrowser=new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);
            }
            @Override
            public int getDrawable() {
                return R.drawable.ic_launcher2;
            }
        });
        ab.addAction(new ActionBar.Action() {
            @Override
            public int getDrawable() {
                return R.drawable.click_settings2;
            }

            @Override
            public void performAction(View view) {
                dialogFra2();

            }

        });
        ab.setTitle("POS Mobile   "+titulo1);


        // Only these eleven fields are restored here. Company data, saved settings and the list
        // are reloaded from storage by traerdatos in onStart, which runs after onCreate.
        if (savedInstanceState != null) {
            emailreg = savedInstanceState.getString("emailreg");
            permisos = savedInstanceState.getString("permisos");
            actualCompany = savedInstanceState.getString("actualCompany");

            actualCompName = savedInstanceState.getString("actualCompName");
            actualTipoUser = savedInstanceState.getString("actualTipoUser");
            guide = savedInstanceState.getString("guide");
            fromform = savedInstanceState.getString("fromform");
            tipo_Venta = savedInstanceState.getString("tipo_Venta");
            facturaP = savedInstanceState.getString("facturaP");
            diasP = savedInstanceState.getString("diasP");


            flete = savedInstanceState.getString("flete");
        }
    }

    /**
     * Returns the intent without starting it; the flag makes MainActivity finish every activity
     * above it when it is launched.
     */
    public Intent createIntent(Context context) {
        Intent i = new Intent(context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //All Activities that are on top of this activity will be destroyed
        return i;
    }

    @Override
    protected void onStart() {

        super.onStart();
        // Opens and closes the database once through the helper before anything else. Each later
        // method calls getWritableDatabase again and closes the handle itself, so no handle is
        // kept between steps.
        invwizard=new SqllocalConjunto(getApplicationContext(),"bdconjunto",null);
        database = invwizard.getWritableDatabase();
        if(database!=null){
            database.close();
        }
        // Order matters here. obtenerComponentes must bind the views before setButtonsListeners
        // and traerdatos use them, verificar_server fills servidor, servhtt and SWB for every SOAP
        // call, and traerdatos ends by redrawing the list. onStart runs again each time the screen
        // becomes visible, so this whole load and the listener wiring repeat.
        obtenerComponentes();
        setButtonsListeners();
        verificar_server();
        traerdatos();

        setSelectItemListenerListView();
    }
    /**
     * Parses the server settings returned by Metodos.verificarServer. The text is split on the ¬
     * character with surrounding whitespace removed, and it must yield at least seven parts: part
     * 5 is the server name, part 6 the scheme prefix, and part 4 a fixed-position string of at
     * least 51 characters. With fewer parts or a shorter part 4, get or substring throws.
     */
    public void verificar_server(){
        String all_comments;
        all_comments =Metodos.verificarServer(getApplicationContext());
        List<String> list = Arrays.asList(all_comments.split("\\s*\u00ac\\s*"));
        servidor=list.get(5);
        servhtt=list.get(6);
        all_comment = list.get(4);
        // Fixed slices of part 4: SWB is characters 48 to 50 (three characters), guia is
        // characters 35 to 50 (sixteen), and ancho_imp is characters 32 and 33, the two-character
        // width code that imprimir compares with "80" to pick the separator length.
        SWB = all_comment.substring(48,51);
        guia = all_comment.substring(35, 51);
        ancho_imp = all_comment.substring(32, 34);

    }


    @Override
    public void onStop() {

        super.onStop();
    }

    /**
     * Saves the same eleven keys that onCreate restores; keep both lists in step when adding
     * state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putString("emailreg", emailreg);
        outState.putString("permisos", permisos);
        outState.putString("actualCompany", actualCompany);
        outState.putString("actualCompName", actualCompName);
        outState.putString("actualTipoUser", actualTipoUser);
        outState.putString("guide", guide);
        outState.putString("fromform", fromform);
        outState.putString("tipo_Venta", tipo_Venta);
        outState.putString("facturaP", facturaP);
        outState.putString("diasP", diasP);
        outState.putString("flete", flete);
    }

    /**
     * Restores company data and the saved form, then redraws the list. It writes straight into the
     * views, so obtenerComponentes must have run first.
     */
    private void traerdatos() {
        // From API 30 (R), files go to the app-specific external directory, which needs no storage
        // permission. Older versions use a public documents folder, which createPdf creates if it
        // is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            pdfFolder = getApplicationContext().getExternalFilesDir("");
        } else {
            pdfFolder = new File(""+Environment.getExternalStoragePublicDirectory("/POS_Mobile_Documents"));
        }
        // The credentials stored in the private "Variables" preferences select the company record;
        // when they are missing, Metodos.datosCompany receives empty strings.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("Variables",Context.MODE_PRIVATE);
        emailreg =preferences.getString("emailreg","");
        passwordreg =preferences.getString("passwordreg","");
        String all_comments;
        all_comments =Metodos.datosCompany(getApplicationContext(),emailreg,passwordreg);
        // Parts of the ¬-separated company record used here: 0 is the company key, 1 the user
        // type, 2 the permission string, 6 the company name and 13 GastoProv, whose first
        // character and characters 8 and 9 act as switches below. The record must have at least
        // fourteen parts, and part 13 must have at least ten characters.
        List<String> list2 = Arrays.asList(all_comments.split("\\s*\u00ac\\s*"));
        actualCompany=list2.get(0);
        actualTipoUser=list2.get(1);
        permisos=list2.get(2);
        actualCompName=list2.get(6);
        CompName = list2.get(6);
        GastoProv = list2.get(13);


        // When characters 8 and 9 of part 13 are "00", " $" is added to every amount label on the
        // ticket and the PDF; any other value leaves amounts without a currency mark.
        if("00".equalsIgnoreCase(list2.get(13).substring(8,10))) {
            moneda =" $";
        }else{
            moneda ="";
        }
        // A first character of "0" in GastoProv means expenses carry no supplier. The supplier
        // rows are hidden, the supplier, NIT, invoice and days fields are forced to "0", and the
        // same zeros are saved as Camp0G to Camp3G so they survive the next reload.
        if("0".equalsIgnoreCase(GastoProv.substring(0,1))){
            laySupplier.setVisibility(View.GONE);
            laySupplier2.setVisibility(View.GONE);
            etprov.setText("0");
            tview_nit.setText("0");
            text_Fac_Sup.setText("0");
            text_diasP.setText("0");
            ContentValues values = new ContentValues();
            values.put("Camp0G","0");
            values.put("Camp1G","0");
            values.put("Camp2G","0");
            values.put("Camp3G","0");
            Metodos.grabarVariables(getApplicationContext(),actualCompany,values);
        }

        // Saved form values come back as one ¬-separated string. The positions used are 0
        // supplier, 1 NIT, 2 supplier invoice, 3 days, 4 tipCons, 5 HAB_POSMobile, 6 fecha2 and 7
        // iva. Each position is read only when it exists and is non-blank, so a short or partly
        // blank record leaves the other fields with their current values.
        List<String> list = Arrays.asList(Metodos.traerVariables(getApplicationContext(),actualCompany,"gastos").split("\\s*\u00ac\\s*"));
        if (!list.isEmpty()) {
            // The supplier is accepted only together with a non-blank NIT. Otherwise both fall
            // back to "0", which is not blank, so the NIT check of the save button still passes.
            if (list.size() > 1&&!"".equalsIgnoreCase(list.get(1))) {

                actual_Provee = list.get(0);
                actual_Nit = list.get(1);
                etprov.setText(actual_Provee);
                tview_nit.setText(actual_Nit);
            } else {

                actual_Provee="0";
                actual_Nit="0";
                etprov.setText("0");
                tview_nit.setText(actual_Nit);
            }
            // Without a saved invoice, the field is forced to "0" only for companies without
            // suppliers. Otherwise it stays as the layout left it, and the save button asks for
            // it.
            if (list.size() > 2&&!"".equalsIgnoreCase(list.get(2))) {
                facturaP = list.get(2);
                text_Fac_Sup.setText(facturaP);
            }else{
                if("0".equalsIgnoreCase(GastoProv.substring(0,1))){
                    facturaP="0";
                    text_Fac_Sup.setText("0");
                }
            }
            // Days are copied into both diasP and tipo_Venta. In the save flow, "0" leads to the
            // bank choice and a positive number leads to the day-count dialog.
            if (list.size() > 3&&!"".equalsIgnoreCase(list.get(3))) {
                diasP = list.get(3);
                tipo_Venta = list.get(3);
                text_diasP.setText(diasP);
            }else{
                if("0".equalsIgnoreCase(GastoProv.substring(0,1))) {
                    diasP = "0";
                    tipo_Venta = "0";
                    text_diasP.setText("0");
                }
            }
            if (list.size() > 4&&!"".equalsIgnoreCase(list.get(4))) {
                tipCons = list.get(4);
            }
            if (list.size() > 5 && !"".equalsIgnoreCase(list.get(5))) {
                HAB_POSMobile=list.get(5);
            }
            if (list.size() > 6 && !"".equalsIgnoreCase(list.get(6))) {
                fecha2=list.get(6);
            }
            if (list.size() > 7 && !"".equalsIgnoreCase(list.get(7))) {
                iva=list.get(7);
            }
        }
        // The date range row layNom is shown only while HAB_POSMobile is blank, which is also the
        // only case in which the save button demands both range dates.
        if("".equalsIgnoreCase(HAB_POSMobile)){
            layNom.setVisibility(View.VISIBLE);
        }else{
            layNom.setVisibility(View.GONE);
        }
        // Anything thrown below, such as a null extras bundle, a non-numeric iva or a failure
        // inside ponerproductos, is caught and shown as the help dialog with the dialog34 title
        // and the dialog36 text instead of closing the screen.
        try{
            // A blank company key means the session data were lost. LostVariable then shows a
            // blocking message that leads back to MainActivity.
            if("".equalsIgnoreCase(actualCompany)){
                LostVariable();
            }
            fromform = getIntent().getExtras().getString("fromform");
            // The account description and code chosen in the account list arrive through the
            // application object. They are applied only when non-blank, so returning without a
            // choice keeps the current values.
            if (!"".equalsIgnoreCase(((variable)getApplication()).getCuenta())){
                text_DescIni.setText(((variable)getApplication()).getCuenta());
            }
            if (!"".equalsIgnoreCase(((variable)getApplication()).getCodcuenta())){
                codcuenta.setText(((variable)getApplication()).getCodcuenta());
            }
            // Arriving from the supplier list with a blank HAB_POSMobile offers to load payroll
            // lines through dialogNomina.
            if("listproveedores".equalsIgnoreCase(fromform)){
                if ("".equalsIgnoreCase(HAB_POSMobile)){
                    dialogNomina();
                }
            }
            // iv must be refreshed before ponerproductos, because the totals there multiply by it.
            // A positive rate shows the label; for example, iva "19" shows the tviva text followed
            // by ":19%".
            iv=Double.parseDouble(iva);
            if(iv>0){
                textView5.setText(tviva+":"+iva+"%");
                layiva.setVisibility(View.VISIBLE);
            }else{
                layiva.setVisibility(View.GONE);
            }
            ponerproductos();
        }catch (Exception e) {

            final Dialog mensaje=new Dialog(Gastos.this);
            mensaje.setTitle(dialog34);
            mensaje.setContentView(R.layout.ayuda);
            mensaje.show();

            tview_1 = (TextView) mensaje.findViewById(R.id.texto_ayuda);
            tview_1.setText(dialog36);
            Button cerrar=(Button)mensaje.findViewById(R.id.bt_1);
            cerrar.setText(option7);
            cerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mensaje.cancel();
                }
            });
        }


    }

    /**
     * Text cell with no border and no padding, centered vertically, so the PDF tables read as
     * plain aligned columns.
     */
    public PdfPCell getCell(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text));
        cell.setPadding(0);
        cell.setHorizontalAlignment(alignment);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBorder(Rectangle.NO_BORDER);

        return cell;
    }
    /**
     * The second PdfPCell argument makes the image scale to fit the cell, and the fixed height of
     * 100 points bounds the logo whatever its pixel size. Image.getInstance throws IOException
     * when the file cannot be read.
     */
    public static PdfPCell createImageCell(String path) throws DocumentException, IOException {
        Image img = Image.getInstance(path);
        PdfPCell cell = new PdfPCell(img, true);
        cell.setFixedHeight(100);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        return cell;
    }
    /**
     * Decodes a file at reduced resolution. The first pass reads only the dimensions. The sample
     * size comes from the height ratio and is then replaced, not combined, by the width ratio when
     * the width would still be too large. For a 1000 wide, 3000 high image and a 500×500 target,
     * the height gives round(3000/500)=6 and the expected width of 166 fits. For 4000 wide and
     * 1000 high, the height gives 2, the expected width of 2000 is too large, and
     * round(4000/500)=8 is used.
     */
    public static Bitmap decodeSampledBitmapFromFile(String imagePath,
                                                     int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile allocates no pixels and returns null; it only
        // fills outWidth and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        int height = options.outHeight;
        int width = options.outWidth;
        // RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
        options.inPreferredConfig= Bitmap.Config.RGB_565;
        int inSampleSize = 1;

        if (height > reqHeight) {
            inSampleSize = Math.round((float)height / (float)reqHeight);
        }
        int expectedWidth = width / inSampleSize;

        if (expectedWidth > reqWidth) {
            inSampleSize = Math.round((float)width / (float)reqWidth);
        }

        options.inSampleSize = inSampleSize;

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(imagePath, options);
    }
    /**
     * Opens the account picker in Activity_list5 and finishes this screen. The invoice and days
     * typed so far are saved first as Camp2G and Camp3G, because traerdatos rebuilds the form from
     * saved values when the screen is shown again, not from these views.
     */
    public void search_account(View v) {
        Intent i = new Intent(this, Activity_list5.class);
        Bundle b = new Bundle();
        b.putString("titrepor", "Gasto2");
        b.putString("textIni", text_DescIni.getText().toString());

        if (!"".equalsIgnoreCase(text_Fac_Sup.getText().toString())
            ||!"".equalsIgnoreCase(text_diasP.getText().toString())) {
            ContentValues values = new ContentValues();
            if (!"".equalsIgnoreCase(text_Fac_Sup.getText().toString())){
                values.put("Camp2G", text_Fac_Sup.getText().toString());
            }
            if (!"".equalsIgnoreCase(text_diasP.getText().toString())){
                values.put("Camp3G", text_diasP.getText().toString());
            }
            Metodos.grabarVariables(getApplicationContext(),actualCompany, values);

        }

        i.putExtras(b);
        startActivity(i);
        finish();



    }
    /**
     * Validates the header and then routes by the days field before the save confirmation. Checks
     * run in order: NIT, a total that is neither blank nor "0", supplier invoice, and, when
     * HAB_POSMobile is blank, both range dates; failing that last check shows no message. Blank
     * days open crearDialogSelect2, a positive number asks for the day count, and "0" asks for a
     * bank. A negative number matches no branch, and non-numeric text makes parseInt throw.
     */
    private void setButtonsListeners(){
        btn_getin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if("0".equalsIgnoreCase(GastoProv.substring(0,1))){
                    laySupplier.setVisibility(View.GONE);
                    laySupplier2.setVisibility(View.GONE);
                    etprov.setText("0");
                    tview_nit.setText("0");
                    text_Fac_Sup.setText("0");
                    text_diasP.setText("0");
                }
                // tipo_Venta is taken from the days field before any check, so whichever branch
                // runs, and the extras sent on back navigation, start from what is on screen.
                tipo_Venta = text_diasP.getText().toString();

                if ("".equalsIgnoreCase(tview_nit.getText().toString())) {
                    Toast.makeText(getApplicationContext(),msg30, Toast.LENGTH_LONG).show();
                } else if ("".equalsIgnoreCase(tview_total.getText().toString())) {
                    Toast.makeText(getApplicationContext(), msgLay17,
                            Toast.LENGTH_LONG).show();
                } else if ("0".equalsIgnoreCase(tview_total.getText().toString())) {
                    Toast.makeText(getApplicationContext(), msgLay17,
                            Toast.LENGTH_LONG).show();
                } else if ("".equalsIgnoreCase(text_Fac_Sup.getText().toString())) {
                    Toast.makeText(getApplicationContext(),msg31, Toast.LENGTH_LONG).show();
                }else if (!"".equalsIgnoreCase(HAB_POSMobile)
                    ||(!"".equalsIgnoreCase(etFecha1.getText().toString())
                    &&!"".equalsIgnoreCase(etFecha2.getText().toString()))){
                    if ("".equalsIgnoreCase(text_diasP.getText().toString())) {
                        crearDialogSelect2();
                    }else if(Integer.parseInt(text_diasP.getText().toString())>0){
                        // The day-count dialog starts at "1". Confirming "0" is refused with a
                        // toast and resets the field to "1"; any other value redraws the list and
                        // opens the save confirmation in crearDialogSelect1.
                        final Dialog mensaje = new Dialog(Gastos.this);
                        mensaje.setTitle(dialog25);
                        mensaje.setContentView(R.layout.change_table);
                        mensaje.show();
                        final TextView tview_Nom =(TextView) mensaje.findViewById(R.id.tview_1);
                        tview_Nom.setText(dialog25);
                        // This local tb_1 shadows the field of the same name, so the field keeps
                        // pointing at whatever dialogFra2 last bound.
                        final EditText tb_1 = (EditText) mensaje.findViewById(R.id.tb_1);
                        Button okfin=(Button)mensaje.findViewById(R.id.bt_1);
                        Button cancel=(Button)mensaje.findViewById(R.id.bt_2);
                        okfin.setText(optio7);
                        tb_1.setText("1");

                        okfin.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if ("".equalsIgnoreCase(tb_1.getText().toString())) {
                                    Toast.makeText(getApplicationContext(), msgb122, Toast.LENGTH_LONG).show();
                                } else {
                                    mensaje.cancel();
                                    tipo_Venta=tb_1.getText().toString();
                                    text_diasP.setText(tipo_Venta);

                                    if("0".equalsIgnoreCase(tipo_Venta)) {
                                        Toast.makeText(getApplicationContext(),lay229, Toast.LENGTH_LONG).show();
                                        text_diasP.setText("1");

                                    }else {
                                        mensaje.dismiss();
                                        ponerproductos();
                                        crearDialogSelect1();
                                    }
                                }
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                mensaje.cancel();
                            }
                        });

                    } else if("0".equalsIgnoreCase(text_diasP.getText().toString())){
                        // Days "0" asks for a bank document from the Banco table. The chosen text
                        // becomes both bank_1_1, which grabarcompra2 sends, and tipo_Venta. An
                        // empty spinner has no selected view, which counts as a blank choice and
                        // is refused.
                        Toast.makeText(getApplicationContext(),msgb74, Toast.LENGTH_LONG).show();
                        final Dialog mensaje5=new Dialog(Gastos.this);
                        mensaje5.setTitle(msgb74);
                        mensaje5.setContentView(R.layout.banks_invoices);
                        mensaje5.show();

                        spin= (Spinner) mensaje5.findViewById(R.id.spinner1);
                        Button okfin=(Button)mensaje5.findViewById(R.id.bt_1);
                        queryBancosL();
                        okfin.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v){
                                TextView txt22=(TextView)spin.getSelectedView();
                                text_diasP.setText("0");
                                bank_1_1=txt22==null?"":txt22.getText().toString();
                                tipo_Venta=bank_1_1;
                                if("".equalsIgnoreCase(bank_1_1)){
                                    Toast.makeText(getApplicationContext(),msgb74,Toast.LENGTH_LONG).show();
                                }else{
                                    ponerproductos();
                                    crearDialogSelect1();
                                    mensaje5.cancel();
                                }
                            }
                        });
                    }

                }
            }
        });

    }
    /**
     * Fills spin_1 with the company's Consecutivos types, preceded by one blank entry so no type
     * is preselected. Values equal to the text "anyType{}" are left out. If the company has no
     * rows, the spinner keeps its previous adapter.
     */
    private void queryTipoFac() {
        String[] args = new String[] { this.actualCompany };
        database=invwizard.getWritableDatabase();
        if(database!=null) {
            // The company key is bound as a selection argument rather than concatenated into the
            // SQL.
            Cursor c = database.rawQuery("Select T_C From Consecutivos Where Company =? ", args);
            List<String> list = new ArrayList<String>();
            if (c.moveToFirst()) {
                list.add("");
                do {
                    if (!"anyType{}".equalsIgnoreCase(c.getString(0))) {
                        list.add(c.getString(0));
                    }
                } while (c.moveToNext());

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),
                    R.layout.spinner_item, list);

                spin_1.setAdapter(adapter);
            }
            c.close();
            database.close();
        }
    }
    /**
     * Works like queryTipoFac, but fills spin_2 and keeps only types whose HAB_POSMobile column is
     * blank. The blank first entry is added before the query, yet the adapter is set only when
     * rows exist.
     */
    private void queryTipoFac2() {
        List<String> list = new ArrayList<String>();
        list.add("");
        String[] args = new String[] { this.actualCompany };
        database=invwizard.getWritableDatabase();
        if(database!=null) {
            Cursor c = database.rawQuery("Select T_C, HAB_POSMobile From Consecutivos Where Company =?", args);
            if (c.moveToFirst()) {
                do {
                    if ("".equalsIgnoreCase(c.getString(1))) {
                        list.add(c.getString(0));
                    }

                } while (c.moveToNext());

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),
                    R.layout.spinner_item, list);

                spin_2.setAdapter(adapter);
            }
            c.close();
            database.close();
        }
    }
    /**
     * Scans every Consecutivos row of the company. Any row whose sel is "1" sets deff to "1", and
     * sel ends up as the T_C of the last row that is not marked. A null sel column throws from
     * equalsIgnoreCase. imprimir calls this together with queryTF2 to decide the format type.
     */
    private void queryTF() {
        String[] args = new String[] { this.actualCompany };
        database=invwizard.getWritableDatabase();
        if(database!=null) {
            Cursor c = database.rawQuery("Select IVA,T_C,sel From Consecutivos Where Company =? ", args);

            if (c.moveToFirst()) {

                do {

                    if(c.getString(2).equalsIgnoreCase("1")){
                        deff="1";
                    }else{
                        sel = c.getString(1);
                    }

                } while (c.moveToNext());
            }
            c.close();
            database.close();
        }
    }
    /**
     * Overrides sel with the T_C of the last row marked sel "1". It runs only after queryTF has
     * set deff, so the marked type wins over the unmarked one that queryTF picked.
     */
    private void queryTF2() {
        String[] args = new String[] { this.actualCompany ,"1"};
        database=invwizard.getWritableDatabase();
        if(database!=null) {
            Cursor c = database.rawQuery("Select IVA,T_C,sel From Consecutivos Where Company =? AND sel =?", args);

            if (c.moveToFirst()) {

                do {
                    sel = c.getString(1);
                } while (c.moveToNext());
                c.close();
                database.close();
            }
        }
    }
    /**
     * Handler for the add-line button. A line is stored only once these are present, checked in
     * this order: supplier and NIT, account code and name, a price above zero, the supplier
     * invoice, and a non-blank observation. A non-numeric price makes parseDouble throw.
     */
    public void charge_items(View v){
        if (!"".equalsIgnoreCase(tview_nit.getText().toString()) &&
        !"".equalsIgnoreCase(etprov.getText().toString())) {
            if ("".equalsIgnoreCase(codcuenta.getText().toString()) ||
            "".equalsIgnoreCase(text_DescIni.getText().toString())) {
                Toast.makeText(getApplicationContext(),option157, Toast.LENGTH_LONG).show();
            } else if ("".equalsIgnoreCase(text_price.getText().toString())
            || Double.parseDouble(text_price.getText().toString())<=0) {
                Toast.makeText(getApplicationContext(), msg19,
                    Toast.LENGTH_LONG).show();
            } else if ("".equalsIgnoreCase(text_Fac_Sup.getText().toString())){
                Toast.makeText(getApplicationContext(), msg31,
                Toast.LENGTH_LONG).show();
            } else if ("".equalsIgnoreCase(text_obsev.getText().toString())){
                Toast.makeText(getApplicationContext(), dialog15, Toast.LENGTH_LONG)
                    .show();
            }else if((text_obsev.getText().toString().contains("~"))||
            (text_obsev.getText().toString().contains(""))
                ||(text_obsev.getText().toString().contains(""))){
                Toast.makeText(getApplicationContext(), msgb186, Toast.LENGTH_LONG)
                    .show();
            }else {
                grabarsqllite();
            }
        } else {
            Toast.makeText(getApplicationContext(), msg30, Toast.LENGTH_LONG)
                .show();
        }
    }
    /**
     * Date and time picker for the range start. The result has a zero-padded month and day but an
     * unpadded hour and minute; for example, month 3, day 5 at 9:05 gives "yyyy-03-05 9:5" with
     * the picked year. grabarcompra2 later takes the first ten characters as the date.
     */
    public void fecha1(View view) {
        final Dialog mensaje = new Dialog(Gastos.this);
        mensaje.setTitle(txt35);
        mensaje.setContentView(R.layout.picker);
        mensaje.show();
        final TimePicker timePicker1=(TimePicker)mensaje.findViewById(R.id.Tpicker);
        tview_1=(TextView)mensaje.findViewById(R.id.tview_1);
        tview_2=(TextView)mensaje.findViewById(R.id.tview_2);
        picker=(DatePicker)mensaje.findViewById(R.id.picker);
        picker1=(DatePicker)mensaje.findViewById(R.id.picker1);
        imgBut1=(ImageView)mensaje.findViewById(R.id.imgBut1);
        imgBut1.setVisibility(View.GONE);
        tview_2.setVisibility(View.GONE);
        tview_1.setVisibility(View.GONE);
        picker1.setVisibility(View.GONE);
        timePicker1.setVisibility(View.VISIBLE);
        timePicker1.is24HourView();
        // Both pickers are drawn at 80% size so they fit together in the dialog.
        float valor= Float.parseFloat("0.8");
        float valor2= Float.parseFloat("0.8");

        picker.setScaleX(valor);
        picker.setScaleY(valor2);
        timePicker1.setScaleX(valor);
        timePicker1.setScaleY(valor2);

        Button okfin=(Button)mensaje.findViewById(R.id.bt_1);
        Button cancel=(Button)mensaje.findViewById(R.id.bt_2);

        okfin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
                mes = picker.getMonth() + 1;
                dia = picker.getDayOfMonth();
                ano = picker.getYear();
                hora = timePicker1.getHour();
                min = timePicker1.getMinute();
                mont = "" + mes;
                day = "" + dia;
                year = "" + ano;
                if (mes < 10) {
                    mont = "0" + mont;
                }
                if (dia < 10) {
                    day = "0" + day;
                }

                fechaIni = year + "-" + mont + "-" + day+" "+hora+":"+min;

                etFecha1.setText(fechaIni);

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
            }
        });

    }
    /**
     * Same picker for the range end; it writes fechaFin and etFecha2 in the same format that
     * fecha1 uses for the start.
     */
    public void fecha2(View view) {
        final Dialog mensaje = new Dialog(Gastos.this);
        mensaje.setTitle(txt36);
        mensaje.setContentView(R.layout.picker);
        mensaje.show();
        final TimePicker timePicker1=(TimePicker)mensaje.findViewById(R.id.Tpicker);
        tview_1=(TextView)mensaje.findViewById(R.id.tview_1);
        tview_2=(TextView)mensaje.findViewById(R.id.tview_2);
        picker=(DatePicker)mensaje.findViewById(R.id.picker);
        picker1=(DatePicker)mensaje.findViewById(R.id.picker1);
        imgBut1=(ImageView)mensaje.findViewById(R.id.imgBut1);
        imgBut1.setVisibility(View.GONE);
        tview_2.setVisibility(View.GONE);
        tview_1.setVisibility(View.GONE);
        picker1.setVisibility(View.GONE);
        timePicker1.setVisibility(View.VISIBLE);
        timePicker1.is24HourView();
        float valor= Float.parseFloat("0.8");
        float valor2= Float.parseFloat("0.8");

        picker.setScaleX(valor);
        picker.setScaleY(valor2);
        timePicker1.setScaleX(valor);
        timePicker1.setScaleY(valor2);


        Button okfin=(Button)mensaje.findViewById(R.id.bt_1);
        Button cancel=(Button)mensaje.findViewById(R.id.bt_2);

        okfin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
                mes = picker.getMonth() + 1;
                dia = picker.getDayOfMonth();
                ano = picker.getYear();
                hora = timePicker1.getHour();
                min = timePicker1.getMinute();

                mont = "" + mes;
                day = "" + dia;
                year = "" + ano;
                if (mes < 10) {
                    mont = "0" + mont;
                }
                if (dia < 10) {
                    day = "0" + day;
                }

                fechaFin = year + "-" + mont + "-" + day+" "+hora+":"+min;

                etFecha2.setText(fechaFin);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
            }
        });

    }
    /**
     * Stores the current expense line in the local table.
     */
    public void grabarsqllite() {

        // Columns come from the current views. A blank days field is stored as "0", and a blank
        // bank_1_1 is replaced by "0" in the field itself, so later lines and the posting also see
        // "0". Supplier and NIT come from actual_Provee and actual_Nit, which traerdatos or
        // ponerproductos set, not from the text views. PORC, CANT, FechaIni and FechaFin are not
        // written here; only queryDatosNom fills them.
        database = invwizard.getWritableDatabase();
        if (database != null) {

            ContentValues values = new ContentValues();
            values.put("Company", actualCompany);
            values.put("CUENTA", codcuenta.getText().toString());
            values.put("DESCR", text_DescIni.getText().toString());
            values.put("PRICE", text_price.getText().toString());
            values.put("FACTURA", text_Fac_Sup.getText().toString());
            if ("".equalsIgnoreCase(text_diasP.getText().toString())) {
                values.put("DIAS_P", "0");
            } else {
                values.put("DIAS_P", text_diasP.getText().toString());
            }
            values.put("IVA", iva);

            if ("".equalsIgnoreCase(text_obsev.getText().toString())) {
                obs="";
            }else{
                obs=text_obsev.getText().toString();
            }
            if("".equalsIgnoreCase(bank_1_1)){
                bank_1_1="0";
            }
            values.put("BANK",bank_1_1);
            values.put("DATO2", obs);
            values.put("NIT_PROV", actual_Nit);
            values.put("PROVEEDOR", actual_Provee);
            database.insert("GastoDet", null, values);
            database.close();
            // After the insert, the list and totals are redrawn from the table. Only the price,
            // account name and observation are cleared, so the invoice, days and supplier carry
            // over to the next line.
            ponerproductos();
            text_price.setText("");
            text_DescIni.setText("");
            text_obsev.setText("");
        }
    }

    /**
     * Fills spin with the DOCUMENT column of the company's Banco rows, with no blank entry, so the
     * first bank is preselected. With no rows, the adapter is not set.
     */
    private void queryBancosL() {
        String[] args = new String[] { this.actualCompany };
        database=invwizard.getWritableDatabase();
        if(database!=null) {
            Cursor c = database.rawQuery("Select DOCUMENT From Banco Where Company =? ", args);

            List<String> list = new ArrayList<String>();
            if (c.moveToFirst()) {
                do {
                    list.add(c.getString(0));
                } while (c.moveToNext());

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),
                    R.layout.spinner_item, list);

                spin.setAdapter(adapter);
            }
            c.close();
            database.close();
        }
    }
    /**
     * Rebuilds the visible list and the totals from GastoDet. Each row also overwrites
     * actual_Provee, actual_Nit, actual_dias, actual_iva, actual_fact and obs, so after the loop
     * they hold the last row's values. actual_iva receives the IVA column as a double string such
     * as "19.0".
     */
    private void ponerproductos() {
        String[] args = new String[] { this.actualCompany  };

        database=invwizard.getWritableDatabase();
        if(database!=null) {
            Cursor c = database
                .rawQuery(
                    "Select Company, CUENTA, DESCR, PRICE, FACTURA, DIAS_P, IVA, BANK, DATO2, NIT_PROV, PROVEEDOR, PORC, CANT, FechaIni, FechaFin From GastoDet Where Company=?",
                    args);
            List<Class1> list = new ArrayList<Class1>();
            tot1=0;
            tot3=0;
            final DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
            simbolos.setDecimalSeparator('.');
            simbolos.setGroupingSeparator(',');
            // Fixed symbols make amounts independent of the device locale: '.' for decimals, ','
            // for thousands and at most two decimals. For example, 1234.567 prints as "1,234.57"
            // and 1500 as "1,500".
            final DecimalFormat df3 = new DecimalFormat("##,##0.##", simbolos);
            df3.setGroupingSize(3);
            if (c.moveToFirst()) {
                do {
                    actual_Provee=c.getString(10);
                    actual_Nit=c.getString(9);
                    actual_dias=c.getString(5);
                    actual_iva=c.getDouble(6)+"";
                    actual_fact=c.getString(4);
                    obs=c.getString(8);
                    double p1 = c.getDouble(3);
                    // new BigDecimal(double).doubleValue() gives back the same double, so the
                    // value reaches df3 unchanged.
                    String p1a_1 = df3.format(new BigDecimal(c.getDouble(3)).doubleValue());
                    String PRECIOBA = option12 + "$: " + p1a_1;
                    String Precio_real_1;
                    Log.i("Meowx","paso2");
                    // "".equalsIgnoreCase(null) is false, so a null column passes the first test
                    // and is then stopped by the null check. When CANT is present, the label adds
                    // the quantity and PRICE times CANT; for example, price 100 and quantity 3
                    // show a line total of 300.
                    if(!"".equalsIgnoreCase(c.getString(12))&&c.getString(12)!=null){
                        String p1b_1 = df3.format(new BigDecimal(c.getDouble(12)).doubleValue());
                        double p1c = c.getDouble(3)*c.getDouble(12);
                        String p1c_1 = df3.format(new BigDecimal(p1c).doubleValue());
                        Precio_real_1=PRECIOBA + "\n" + layout3 + ": " +p1b_1+"\n"+ tot_prod + ": " + p1c_1;
                    }else {
                        String Precio_real = df3.format(new BigDecimal(c.getDouble(3)).doubleValue());
                        Precio_real_1=PRECIOBA + "\n" + tot_prod + ": " + Precio_real;
                    }

                    // The percentage, start date and end date lines are appended only when
                    // present, which only rows written by queryDatosNom carry.
                    if(!"".equalsIgnoreCase(c.getString(11))&&c.getString(11)!=null){
                        String p1b_1 = df3.format(new BigDecimal(c.getDouble(11)).doubleValue());
                        Precio_real_1=Precio_real_1 + "\n" + txt5 + ": " +p1b_1;
                    }
                    if(!"".equalsIgnoreCase(c.getString(13))&&c.getString(13)!=null){
                        Precio_real_1=Precio_real_1 + "\n" + txt35 + ": " +c.getString(13);
                    }
                    if(!"".equalsIgnoreCase(c.getString(14))&&c.getString(14)!=null){
                        Precio_real_1=Precio_real_1 + "\n" + txt36 + ": " +c.getString(14);
                    }
                    Log.i("Meowx","paso3");
                    // setSelectItemListenerListView later reads the edit values back from this
                    // object through getrow3f, getrow8f and getrow9f.
                    list.add(new Class1(c.getString(7),option50+c
                        .getString(2), c.getString(1), Precio_real_1,c.getString(5),
                        lay122 + ": " + obs, "gastos",
                        "" + c.getDouble(3), c.getString(2), "",""));

                    // Totals add PRICE only, not PRICE times CANT, and IVA is applied to the whole
                    // subtotal. Rows of 1000 and 500 at iv 19 give tot1 1500, tax 285 and tot2 =
                    // tot3 = 1785. tot2, tax and tot3 are recomputed on every row, so only the
                    // last pass counts.
                    tot1=tot1+p1;
                    tot2=tot1+(tot1*iv/100);
                    tax=iv*tot1/100;
                    tot3=tot1+tax;
                } while (c.moveToNext());
                out3 = df3.format(new BigDecimal(tot1).doubleValue());
                out5=df3.format(new BigDecimal(tot2).doubleValue());
                out6=df3.format(new BigDecimal(tax).doubleValue());
                out2=df3.format(new BigDecimal(tot3).doubleValue());
                Total_value=String.format("",Double.parseDouble(new BigDecimal(tot3)
                    .toPlainString()));
                // tview_total shows tot2, the subtotal plus IVA, and tv_iva shows the tax alone.
                tv_subtot1.setText(""+out3);
                tview_total.setText(""+out5);
                tv_iva.setText(""+out6);
                AdaptadorGastos adaptador = new AdaptadorGastos(this, list);
                lista_1.setAdapter(adaptador);
            } else {
                AdaptadorGastos adaptador = new AdaptadorGastos(this, list);
                lista_1.setAdapter(adaptador);
                tview_total.setText("0");

            }

            c.close();
            database.close();
        }
    }
    /**
     * Ends an expense. It empties the list and the form, resets HAB_POSMobile, tipCons, iva and
     * fecha2, blanks the nineteen saved values Camp0G to Camp18G, and deletes every GastoDet row
     * of the company. iv and tot1 are not reset; iv is only reparsed from iva in traerdatos or in
     * the IVA dialog.
     */
    private void limpiardatos() {
        ArrayList<Class1> aList = new ArrayList<Class1>();
        AdaptadorGastos adaptador = new AdaptadorGastos(this, aList);
        lista_1.setAdapter(adaptador);
        tview_dcto.setText("");
        fecha2="";
        out5 = "";
        tv_iva.setText("");
        tv_subtot1.setText("");
        tview_nit.setText("");
        etprov.setText("");
        text_price.setText("");
        tview_total.setText("0");
        text_DescIni.setText("");
        text_obsev.setText("");
        text_Fac_Sup.setText("");
        text_diasP.setText("");
        etFecha1.setText("");
        etFecha2.setText("");
        etPorc.setText("");
        etCant.setText("");
        code_Prod = "";
        HAB_POSMobile="";
        tipCons="";
        iva="0";
        fecha2="";
        ContentValues values = new ContentValues();
        values.put("Camp0G","");
        values.put("Camp1G","");
        values.put("Camp2G","");
        values.put("Camp3G","");
        values.put("Camp4G","");
        values.put("Camp5G","");
        values.put("Camp6G","");
        values.put("Camp7G","");
        values.put("Camp8G","");
        values.put("Camp9G","");
        values.put("Camp10G","");
        values.put("Camp11G","");
        values.put("Camp12G","");
        values.put("Camp13G","");
        values.put("Camp14G","");
        values.put("Camp15G","");
        values.put("Camp16G","");
        values.put("Camp17G","");
        values.put("Camp18G","");
        Metodos.grabarVariables(getApplicationContext(),actualCompany,values);


        // The table is cleared last, after the saved values, using the same company key that every
        // insert uses.
        database=invwizard.getWritableDatabase();
        if(database!=null) {
            database.delete("GastoDet", "Company=?", new String[]{actualCompany});
            database.close();
        }

    }
    /**
     * //obtener los objetos
     */
    private void obtenerComponentes(){
        // Binds the view fields from the gastos layout; every method that touches these fields
        // depends on this having run, which onStart ensures. tview_nit is bound to the layout's
        // tview_1 and is distinct from the field tview_1, which the dialogs rebind.
        layNom=(LinearLayout)findViewById(R.id.layNom);
        laySupplier=(LinearLayout)findViewById(R.id.laySupplier);
        laySupplier2=(LinearLayout)findViewById(R.id.laySupplier2);

        tv_subtot1=(TextView)findViewById(R.id.tv_subtot1);
        tv_iva=(TextView)findViewById(R.id.tv_iva);
        textView5=(TextView)findViewById(R.id.textView5);
        codcuenta=(TextView)findViewById(R.id.codcuenta);
        layiva = (LinearLayout)findViewById(R.id.layiva);
        btn_getin = (Button) findViewById(R.id.bt_1);
        btn_charge = (Button) findViewById(R.id.bt_6);
        text_price=(EditText)findViewById(R.id.tb_7);
        etprov =(EditText)findViewById(R.id.etprov);
        etFecha1 =(EditText)findViewById(R.id.etFecha1);
        etFecha2 =(EditText)findViewById(R.id.etFecha2);
        etCant =(EditText)findViewById(R.id.etCant);
        etPorc =(EditText)findViewById(R.id.etPorc);
        tview_total=(TextView)findViewById(R.id.tview_6);
        tview_dcto=(TextView)findViewById(R.id.tview_5);
        text_DescIni=(EditText)findViewById(R.id.tb_5);
        text_obsev=(EditText)findViewById(R.id.tb_2);
        text_Fac_Sup=(EditText)findViewById(R.id.tb_13);
        text_diasP=(EditText)findViewById(R.id.tb_11);
        lista_1 = (ListView) findViewById(R.id.lst_1);
        tview_nit = (TextView) findViewById(R.id.tview_1);
    }

    /**
     * Reads the print texts for the company and the type in sel, which queryTF and queryTF2 must
     * choose first. Text columns holding "anyType{}" are treated as blank. copias and hasta go
     * through Integer.parseInt, so a null or non-numeric value throws, which the catch in imprimir
     * absorbs. With several matching rows, the last one wins.
     */
    public void queryFormato() {
        String[] args = new String[] { this.actualCompany,sel };
        database=invwizard.getWritableDatabase();
        if(database!=null) {
            Cursor c = database.rawQuery("Select texto1,texto2,texto3,titulo,res,Neifra,copias,VIGENCIA,num_fin From Consecutivos Where Company =? AND T_C=?", args);
            if (c.moveToFirst()) {
                do {
                    if("anyType{}".equalsIgnoreCase(c.getString(0))){
                        text_fact_1 = "";
                    }else{
                        text_fact_1 = c.getString(0);
                    }
                    if("anyType{}".equalsIgnoreCase(c.getString(1))){
                        text_fact_2 = "";
                    }else{
                        text_fact_2 = c.getString(1);
                    }
                    if("anyType{}".equalsIgnoreCase(c.getString(2))){
                        text_fact_3 = "";
                    }else{
                        text_fact_3 = c.getString(2);
                    }
                    if("anyType{}".equalsIgnoreCase(c.getString(3))){
                        text_fact_5 = "";
                    }else{
                        text_fact_5 = c.getString(3);
                    }
                    if("anyType{}".equalsIgnoreCase(c.getString(4))){
                        reso = "";
                    }else{
                        reso = c.getString(4);
                    }
                    if("anyType{}".equalsIgnoreCase(c.getString(5))){
                        text_fact_6 ="";
                    }else{
                            text_fact_6 = c.getString(5);
                    }
                    copias = Integer.parseInt(c.getString(6));
                    vigencia = c.getString(7);
                    hasta=Integer.parseInt(c.getString(8));
                } while (c.moveToNext());
            }
            c.close();
            database.close();
        }
    }

    /**
     * Starts the Bluetooth ticket. On API 31 and above, BLUETOOTH_CONNECT must be granted first;
     * if it is missing, it is requested with code 100, and onRequestPermissionsResult calls back
     * here once it is granted. all_comment must be longer than 30 characters so its printer
     * address slice exists. If Bluetooth is off, the user is asked to enable it and
     * onActivityResult retries; otherwise connect runs and its outcome reaches mHandler.
     */
    public void verificar_bluetooth(){
        if(Build.VERSION.SDK_INT >=31){
            if(ActivityCompat.checkSelfPermission(Gastos.this,
                Manifest.permission.BLUETOOTH_CONNECT)!= PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(Gastos.this,new String[]{
                    Manifest.permission.BLUETOOTH_CONNECT},100);
                return;
            }else {
                if(permisos.contains("")&&all_comment.length()>30) {
                    mService = new BluetoothService(Gastos.this, mHandler);
                    if (mService.isBTopen() == false) {
                        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                    } else {
                        // substring(2, 19) takes seventeen characters, the length of a
                        // colon-separated MAC address.
                        con_dev = mService.getDevByMac(all_comment.substring(2, 19));
                        mService.connect(con_dev);
                    }
                }
            }
        }else{
            if(permisos.contains("")&&all_comment.length()>30) {
                mService = new BluetoothService(Gastos.this, mHandler);
                if (mService.isBTopen() == false) {
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                } else {
                    con_dev = mService.getDevByMac(all_comment.substring(2, 19));
                    mService.connect(con_dev);
                }
            }
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the Bluetooth enable request is handled. Accepting retries verificar_bluetooth;
        // refusing discards the already posted lines with limpiardatos and closes the screen
        // without a ticket.
        switch (requestCode) {

            case REQUEST_ENABLE_BT:
                // When the request to enable Bluetooth returns
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(this, "Bluetooth open successful", Toast.LENGTH_LONG).show();
                    verificar_bluetooth();
                } else {
                    limpiardatos();
                    finish();
                }
                break;

            default:
                break;
        }
    }
    /**
     * Sends the ticket to the connected printer and then clears the expense; it returns at once if
     * Bluetooth is off. Order: pick the format type (queryTF, then queryTF2 when a marked row
     * exists, then queryFormato), then print the company name, the document number in consecut,
     * the date, the optional supplier, one block per GastoDet row, the invoice, the bank or days
     * line, and finally the subtotal, IVA and total. Any exception is only logged, so a failure
     * partway through leaves a partial ticket and skips limpiardatos.
     */
    private void imprimir(){
        if (mService.isBTopen() == false) {
            return;
        }
        try {
            byte[] ps={};

            final DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
            simbolos.setDecimalSeparator('.');
            simbolos.setGroupingSeparator(',');
            final DecimalFormat df3 = new DecimalFormat("##,##0.##", simbolos);
            df3.setGroupingSize(3);
            Log.i("","0"+actualCompName);
            queryTF();
            if("1".equalsIgnoreCase(deff)){
                queryTF2();
            }
            queryFormato();
            Log.i("","1");
            byte[] aaa = {};
            byte[] even = {};
            even[2] = 8;

            mService.write(aaa);
            mService.write(even);
            mService.sendMessage("\n\n\n\n"+actualCompName, "");
            mService.write(aaa);
            // The separator is 32 dashes, or 48 when ancho_imp is "80".
            String delPrint="--------------------------------";
            if("80".equalsIgnoreCase(ancho_imp)){
                delPrint="------------------------------------------------";
            }

            // consecut is the number received in grabarcompra2; printing without a successful
            // posting shows whatever consecut held before.
            mService.sendMessage(lay200+":"+consecut, "");

            String factura="";
            // A supplier of "0" means an expense without a supplier, so only the date is printed.
            // The date is fecha2 when it was set from the settings menu; otherwise it is
            // datetime_final, the unpadded d/M/yyyy text that hora_y_fecha built while posting.
            if("0".equalsIgnoreCase(etprov.getText().toString())){
                if(!"".equalsIgnoreCase(fecha2)
                    &&fecha2!=null){
                    mService.sendMessage(option113+": "+fecha2+"\n"+delPrint+"\n", "");
                }else{
                    mService.sendMessage(option113+": "+datetime_final+"\n"+delPrint+"\n", "");
                }
            }else{
                if(!"".equalsIgnoreCase(fecha2)
                    &&fecha2!=null){
                    mService.sendMessage(option113+": "+fecha2+"\n"+delPrint+"\n"
                        +etprov.getText().toString()+"\n"
                        +delPrint, "");
                }else{
                    mService.sendMessage(option113+": "+datetime_final+"\n"+delPrint+"\n"
                        +etprov.getText().toString()+"\n"
                        +delPrint, "");
                }
            }
            mService.write(new byte[]{});

            // tot1 is reused as the running sum of printed prices, and the rows are read again
            // from GastoDet, not from the list adapter.
            tot1=0;
            String bancoLinea;
            database=invwizard.getReadableDatabase();
            if (database != null) {
                Cursor c2 = database.rawQuery("Select NIT_PROV, DESCR, PRICE, DATO2,DIAS_P,FACTURA,BANK From GastoDet Where Company =?", new String[] { actualCompany });
                if (c2.moveToFirst()) {
                    do {
                        // The bank or days line is chosen per row, but only the last row's choice
                        // is printed. DIAS_P "0" prints the banco label with actual_iva, which
                        // grabarcompra2 set to the chosen bank document; any other value prints
                        // the option155 label with the days field.
                        if("0".equalsIgnoreCase(c2.getString(4))){
                            bancoLinea=banco+": "+actual_iva;
                        }else{
                            bancoLinea=option155+": "+text_diasP.getText();
                        }
                        factura=c2.getString(5);

                        out2=df3.format(new BigDecimal(c2.getDouble(2)).doubleValue());
                        // Each row prints the description, currency mark and price on one line,
                        // then the lay122 label with the observation on the next.
                        String p1ini3=c2.getString(1).toString()+moneda+":"+out2+"\n"+
                            lay122+": "+c2.getString(3).toString()+"\n";
                        tot1=tot1+c2.getDouble(2);
                        mService.sendMessage(p1ini3, "");
                    } while (c2.moveToNext());
                }else{
                    bancoLinea="";
                }
                c2.close();
                database.close();
            }else{
                bancoLinea="";
            }
            Log.i("","2");
            if(!"0".equalsIgnoreCase(etprov.getText().toString())){
                mService.sendMessage(delPrint+butrep23+": "+factura, "");
            }
            mService.sendMessage(delPrint+"\n" + bancoLinea, "");

            // Valor_Total keeps the rounded subtotal, taken before IVA is added.
            Valor_Total=(int)Math.round(tot1);

            String p1ini;
            mService.write(ps);
            out2=df3.format(new BigDecimal(tot1).doubleValue());
            p1ini=delPrint+"\n" + tot_prod+moneda+": " + out2  ;
            mService.sendMessage(p1ini, "");
            // The IVA line is printed only when iva is not "0". For example, a subtotal of 1500 at
            // iv 19 prints rate "19" and amount 285, and the total line below shows 1785. The test
            // uses the iva text while the amounts use iv, so the two must agree.
            if(!"0".equalsIgnoreCase(iva)){
                out6=df3.format(new BigDecimal(iv).doubleValue());
                double p8 =tot1*(iv/100);

                out2=df3.format(new BigDecimal(p8).doubleValue());
                p1ini=delPrint+"\n" + impuesto +" "+out6+"% "+moneda+": " + out2 ;
                mService.sendMessage(p1ini, "");
            }
            tot1=tot1+(iv/100*tot1);
            Log.i("","3");
            out2=df3.format(new BigDecimal(tot1).doubleValue());
            p1ini=delPrint+"\n" + dialog7+moneda+": " + out2 +"\n"+delPrint;
            mService.sendMessage(p1ini, "");
            mService.write(new byte[]{});
            mService.write(aaa);
            p1ini=delPrint+"";
            mService.write(new byte[]{});
            mService.sendMessage(p1ini, "");
            Log.i("","4");
            // Clearing here empties GastoDet before crearDialogImpreso appears, so the rows are
            // gone once the ticket has been sent.
            limpiardatos();

        } catch (Exception e) {
            Log.e("error", "" + e);
        }
    }
    /**
     * Writes the expense PDF to pdfFolder/Expenses/<moves>_<CompName><consecut>.pdf; compartirFra
     * rebuilds exactly this path, so both must change together. The public base folder is created
     * only on versions before API 30, and the Expenses folder is created with mkdir, which needs
     * its parent to exist. Every exception is printed and swallowed, and Metodos.cerrarDocumento
     * receives the document in all cases.
     */
    private void createPdf() {
        Document doc = new Document();

        pdfFolder2 = new File(pdfFolder + "/Expenses");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (!pdfFolder.exists()) {
                pdfFolder.mkdir();

            }
        }
        if (!pdfFolder2.exists()) {
            pdfFolder2.mkdir();

        }
        pedefe = pdfFolder + "/Expenses/"+moves+"_"+CompName+""+consecut+".pdf";
        try {

            // The writer must be attached before doc.open(); a path that cannot be written throws
            // FileNotFoundException here, which is caught below.
            PdfWriter.getInstance(doc, new FileOutputStream(pedefe));

            doc.open();

            Paragraph p00 = new Paragraph(CompName+"\n"+"\n"+"\n");
            p00.setKeepTogether(true);
            p00.setAlignment(Element.ALIGN_CENTER);
            doc.add(p00);

            // The logo is looked up as pdfFolder/Logo/<actualCompName>:<sel>.PNG, using whatever
            // sel was last set. When the file is missing, an empty cell keeps the two-column
            // layout.
            File archi=new File(new File(pdfFolder+"/Logo/"),actualCompName+":"+ sel+".PNG");
            float [] pointColumnWidths2 = {1,1};
            PdfPTable table2 = new PdfPTable(pointColumnWidths2);
            table2.setWidthPercentage(100);
            if(archi.exists()){
                table2.addCell(createImageCell(pdfFolder+"/Logo/"+actualCompName+":"+sel+".PNG"));
            }else{
                table2.addCell(getCell("\n",Element.ALIGN_CENTER));
            }
            // Same date rule as the ticket: fecha2 when it was chosen, otherwise datetime_final
            // from the posting.
            if(!"".equalsIgnoreCase(fecha2)&&fecha2!=null){
                table2.addCell(getCell("\n"+lay200+":"+consecut+"\n"+"\n"
                    +option113+": "+fecha2+"\n",Element.ALIGN_RIGHT));
            }else{
                table2.addCell(getCell("\n"+lay200+":"+consecut+"\n"+"\n"
                    +option113+": "+datetime_final+"\n",Element.ALIGN_RIGHT));

            }
            doc.add(table2);

            Paragraph p6 = new Paragraph("");
            p6.setKeepTogether(true);
            p6.setAlignment(Element.ALIGN_CENTER);
            DottedLineSeparator dottedSeparator = new DottedLineSeparator();
            dottedSeparator.setOffset(-2);
            dottedSeparator.setGap(2f);
            p6.add(dottedSeparator);
            p6.add("\n");
            doc.add(p6);
            // The supplier block, and the invoice line further down, appear only for expenses with
            // a supplier, that is, when the supplier field is not "0".
            if(!"0".equalsIgnoreCase(etprov.getText().toString())){
                Paragraph p0 = new Paragraph("\n"+etprov.getText().toString()+"\n");
                p0.setKeepTogether(true);
                p0.setAlignment(Element.ALIGN_CENTER);
                p0.add(dottedSeparator);
                doc.add(p0);

            }
            // Relative widths of 30/20/50 split each row into description, price and observation.
            // Every expense row gets its own table with the same widths, so its columns line up
            // with this header.
            float [] pointColumnWidths = {30,20, 50};
            PdfPTable table = new PdfPTable(pointColumnWidths);
            table.setWidthPercentage(100);

            table.addCell(getCell("\n"+moves,Element.ALIGN_LEFT));
            table.addCell(getCell("\n"+option12+moneda,Element.ALIGN_CENTER));
            table.addCell(getCell("\n"+lay122,Element.ALIGN_RIGHT));
            doc.add(table);

            Paragraph p3= new Paragraph("");
            p3.setKeepTogether(true);
            p3.setAlignment(Element.ALIGN_CENTER);
            p3.add(dottedSeparator);
            doc.add(p3);
            final DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
            simbolos.setDecimalSeparator('.');
            simbolos.setGroupingSeparator(',');
            final DecimalFormat df3 = new DecimalFormat("##,##0.##", simbolos);
            df3.setGroupingSize(3);

            tot1=0;
            String factura;
            String bancoLinea;
            // Same pass over GastoDet as in imprimir: tot1 restarts at zero and sums PRICE, and
            // the bank or days line kept is the last row's. factura and bancoLinea are assigned on
            // every path, which the compiler requires for their use below.
            database=invwizard.getReadableDatabase();
            if (database != null) {
                Cursor c2 = database.rawQuery("Select NIT_PROV, DESCR, PRICE, DATO2,DIAS_P,FACTURA,BANK From GastoDet Where Company =?", new String[] { actualCompany });
                if (c2.moveToFirst()) {
                    do {
                        if("0".equalsIgnoreCase(c2.getString(4))){
                            bancoLinea=banco+": "+actual_iva;
                        }else{
                            bancoLinea=option155+": "+text_diasP.getText();
                        }
                        factura=c2.getString(5);
                        out2=df3.format(new BigDecimal(c2.getDouble(2)).doubleValue());

                        PdfPTable table3 = new PdfPTable(pointColumnWidths);
                        table3.setWidthPercentage(100);

                        table3.addCell(getCell("\n"+c2.getString(1),Element.ALIGN_LEFT));
                        table3.addCell(getCell("\n"+out2,Element.ALIGN_CENTER));
                        table3.addCell(getCell("\n"+c2.getString(3).toString(),Element.ALIGN_RIGHT));
                        doc.add(table3);
                        tot1=tot1+(Double.parseDouble(""+c2.getDouble(2)));
                    } while (c2.moveToNext());

                }else{
                    bancoLinea="";
                    factura="";
                }
                c2.close();
                database.close();
            }else{
                bancoLinea="";
                factura="";
            }
            // factura is the FACTURA column of the last row read.
            if(!"0".equalsIgnoreCase(etprov.getText().toString())){
                Paragraph p4= new Paragraph("");
                p4.setKeepTogether(true);
                p4.setAlignment(Element.ALIGN_CENTER);
                p4.add(dottedSeparator);
                doc.add(p4);

                Paragraph p0 = new Paragraph(butrep23+": "+factura);
                p0.setKeepTogether(true);
                p0.setAlignment(Element.ALIGN_LEFT);
                doc.add(p0);
            }

            Paragraph p5 = new Paragraph("");
            p5.setKeepTogether(true);
            p5.setAlignment(Element.ALIGN_CENTER);
            p5.add(dottedSeparator);
            doc.add(p5);
            Paragraph p8 = new Paragraph(bancoLinea+"\n");
            p8.setKeepTogether(true);
            p8.setAlignment(Element.ALIGN_LEFT);
            p8.add(dottedSeparator);
            doc.add(p8);

            // Totals follow imprimir: the subtotal, an IVA line only when iva is not "0", then the
            // total tot1*(1+iv/100). For example, 1500 at 19 gives 285 and 1785.
            Valor_Total=(int)Math.round(tot1);
            out2=df3.format(new BigDecimal(tot1).doubleValue());
            Paragraph p9 = new Paragraph("\n");
            p9.setAlignment(Element.ALIGN_RIGHT);
            p9.add(dottedSeparator);
            doc.add(p9);

            Paragraph p10= new Paragraph(tot_prod+moneda+": " + out2 +"\n");
            p10.setKeepTogether(true);
            p10.setAlignment(Element.ALIGN_RIGHT);
            doc.add(p10);
            if(!"0".equalsIgnoreCase(iva)){
                out6=df3.format(new BigDecimal(iv).doubleValue());
                double p7 =tot1*(iv/100);
                out2=df3.format(new BigDecimal(p7).doubleValue());
                Paragraph p11= new Paragraph("\n");
                p11.setAlignment(Element.ALIGN_RIGHT);
                p11.add(dottedSeparator);
                doc.add(p11);

                Paragraph p12= new Paragraph(impuesto +" "+out6+"% "+moneda+
                    ": " + out2+"\n");
                p12.setKeepTogether(true);
                p12.setAlignment(Element.ALIGN_RIGHT);
                doc.add(p12);
            }
            tot1=tot1+(iv/100*tot1);
            out2=df3.format(new BigDecimal(tot1).doubleValue());
            Paragraph p13= new Paragraph("\n");
            p13.setAlignment(Element.ALIGN_RIGHT);
            doc.add(p13);
            Paragraph p14= new Paragraph(dialog7+moneda+": " + out2  );
            p14.setAlignment(Element.ALIGN_RIGHT);
            p14.add(dottedSeparator);
            doc.add(p14);

            Paragraph p15= new Paragraph("\n\n"+"POS Mobile www.vendor.example");
            p15.setKeepTogether(true);
            p15.setAlignment(Element.ALIGN_CENTER);
            doc.add(p15);

            doc.close();

        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Metodos.cerrarDocumento(doc);
        }
    }
    /**
     * Opened by mHandler once the printer connects, and it cannot be dismissed with back or an
     * outside touch. Printing runs imprimir and then crearDialogImpreso. Declining stops the
     * connection when conec is "1", clears the expense and closes the screen.
     */
    private void crearDialog_Print() {
        final Dialog mensaje = new Dialog(Gastos.this);
        mensaje.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mensaje.setCancelable(false);
        mensaje.setContentView(R.layout.dialog_save_fra);
        mensaje.show();
        TextView texto100 = (TextView) mensaje
            .findViewById(R.id.tview_3);
        texto100.setVisibility(View.VISIBLE);
        texto100.setText(msgb13+""+consecut);
        Button okfin = (Button) mensaje.findViewById(R.id.bt_1);
        Button cancel = (Button) mensaje.findViewById(R.id.bt_2);
        okfin.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
        okfin.setText(dialog11);
        cancel.setText(dialog19);
        okfin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
                imprimir();
                crearDialogImpreso();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
                if("1".equalsIgnoreCase(conec)){
                    mService.stop();
                }
                limpiardatos();
                finish();
            }
        });
    }
    /**
     * Offered after createPdf: share, open or just close, and every choice clears the expense and
     * finishes. The file is exposed through FileProvider under a fixed authority, which must match
     * a provider declared in the manifest, and FLAG_GRANT_READ_URI_PERMISSION lets the receiving
     * app read it.
     */
    private void compartirFra(){
        final Dialog mensaje = new Dialog(Gastos.this);
        mensaje.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mensaje.setCancelable(false);
        mensaje.setContentView(R.layout.dialog_save_fra);
        mensaje.show();
        TextView texto100 = (TextView) mensaje
            .findViewById(R.id.tview_3);
        texto100.setVisibility(View.VISIBLE);
        texto100.setText(msgb13+" "+consecut);
        Button okfin = (Button) mensaje.findViewById(R.id.bt_1);
        Button cancel = (Button) mensaje.findViewById(R.id.bt_2);
        Button btn0 = (Button) mensaje.findViewById(R.id.bt_3);
        okfin.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
        btn0.setVisibility(View.VISIBLE);
        okfin.setText(msgb195);
        cancel.setText(msgb197);
        btn0.setText(msgb196);

        okfin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("application/pdf");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                Uri uri = FileProvider.getUriForFile(
                    Gastos.this,
                    "abs.android.absoft.com.provider",
                    new File(pdfFolder + "/Expenses/"
                        + moves+"_"+CompName+""+consecut + ".pdf"));
                intent.putExtra(Intent.EXTRA_STREAM,uri);
                // startActivity returns at once, so limpiardatos and finish run while the chooser
                // is showing. Only the database rows are removed, not the PDF file.
                startActivity(Intent.createChooser(intent, msgb195));
                limpiardatos();
                finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
                Uri uri = FileProvider.getUriForFile(
                    Gastos.this,
                    "abs.android.absoft.com.provider",
                    new File(pdfFolder + "/Expenses/"
                        + moves+"_"+CompName+""+consecut + ".pdf"));
                Intent target = new Intent(Intent.ACTION_VIEW);
                target.setDataAndType(uri, "application/pdf");
                target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // A chooser around ACTION_VIEW lets the user pick a PDF viewer. When nothing can
                // handle it, ActivityNotFoundException shows msgb198, and the closing steps still
                // run.
                Intent intent = Intent.createChooser(target, "Open File");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(),msgb198, Toast.LENGTH_LONG).show();
                }
                limpiardatos();
                finish();
            }
        });
        btn0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
                limpiardatos();
                finish();
            }
        });
    }
    /**
     * Final dialog after printing. Its button stops the Bluetooth service, which exists because
     * this dialog only follows imprimir, then clears the expense and closes the screen.
     */
    private void crearDialogImpreso() {
        final Dialog mensaje = new Dialog(Gastos.this);
        mensaje.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mensaje.setCancelable(false);
        mensaje.setContentView(R.layout.dialog_save_fra);
        mensaje.show();
        TextView texto100 = (TextView) mensaje
            .findViewById(R.id.tview_3);
        texto100.setVisibility(View.VISIBLE);
        texto100.setText(msg86);
        Button okfin = (Button) mensaje.findViewById(R.id.bt_1);
        okfin.setVisibility(View.VISIBLE);

        okfin.setText(msg86);
        okfin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
                mService.stop();
                limpiardatos();
                finish();
            }
        });

    }
    /**
     * Shown after a successful posting, with the document number in the title. okfin produces the
     * PDF, cancel prints a ticket through dialogEspere and verificar_bluetooth, and btn0 closes
     * the screen. okfin and btn0 first stop an open printer connection.
     */
    public void dialogFra(){
        final Dialog mensaje = new Dialog(Gastos.this);
        mensaje.setTitle(msgb13+" "+consecut);
        mensaje.setCancelable(false);
        mensaje.setContentView(R.layout.dialog_save_fra);
        mensaje.show();
        tview_1=(TextView)mensaje.findViewById(R.id.tview_1 );
        tview_2=(TextView)mensaje.findViewById(R.id.tview_2 );
        tview_1.setVisibility(View.GONE);
        tview_2.setVisibility(View.GONE);
        Button okfin=(Button)mensaje.findViewById(R.id.bt_1);
        Button cancel=(Button)mensaje.findViewById(R.id.bt_2);
        Button btn0 = (Button) mensaje.findViewById(R.id.bt_3);
        btn0.setVisibility(View.VISIBLE);
        if(permisos.contains("")) {
            cancel.setVisibility(View.VISIBLE);
        }
        if(permisos.contains("")) {
            okfin.setVisibility(View.VISIBLE);
        }
        okfin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
                if("1".equalsIgnoreCase(conec)){
                    mService.stop();
                }
                // Below API 33, writing the PDF requires WRITE_EXTERNAL_STORAGE. If it is missing,
                // it is requested with code 102, and onRequestPermissionsResult runs createPdf and
                // compartirFra after the grant. From API 33 on, no storage permission is
                // requested.
                if(Build.VERSION.SDK_INT<Build.VERSION_CODES.TIRAMISU){
                    if(ActivityCompat.checkSelfPermission(Gastos.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED) {
                        createPdf();
                        compartirFra();
                    }else{
                        ActivityCompat.requestPermissions(Gastos.this,new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},102);
                    }
                }else{
                    createPdf();
                    compartirFra();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
                dialogEspere();
                verificar_bluetooth();
            }
        });
        btn0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if("1".equalsIgnoreCase(conec)){
                    mService.stop();
                }
                mensaje.cancel();
                limpiardatos();
                finish();
            }
        });
    }
    /**
     * Settings menu opened from the action bar. btn0 picks the consecutive type, okfin the
     * document date and cancel the IVA rate; btn3 clears the expense, btn4 opens the help video
     * and btn5 closes the menu. The type, date and rate are saved with Metodos.grabarVariables, so
     * traerdatos restores them.
     */
    public void dialogFra2(){
        final Dialog mensaje = new Dialog(Gastos.this);
        mensaje.setTitle(option120);
        mensaje.setContentView(R.layout.dialog_save_fra);
        mensaje.show();
        tview_1=(TextView)mensaje.findViewById(R.id.tview_1 );
        tview_2=(TextView)mensaje.findViewById(R.id.tview_2 );
        tview_1.setVisibility(View.GONE);
        tview_2.setVisibility(View.GONE);
        Button btn0=(Button)mensaje.findViewById(R.id.bt_0);
        Button okfin=(Button)mensaje.findViewById(R.id.bt_1);
        Button cancel=(Button)mensaje.findViewById(R.id.bt_2);
        Button btn3=(Button)mensaje.findViewById(R.id.bt_3);
        Button btn4=(Button)mensaje.findViewById(R.id.bt_4);
        Button btn5=(Button)mensaje.findViewById(R.id.bt_5);
        btn0.setText(msgb119);
        okfin.setText(msgb215);
        String U=option154;
        // The button text is option154 without its last character; an empty option154 would make
        // substring throw.
        cancel.setText(U.substring(0,U.length()-1));
        btn3.setText(option3);
        btn4.setText(lay49);
        btn5.setText(option6);
        btn0.setVisibility(View.VISIBLE);
        if(permisos.contains("")) {
            okfin.setVisibility(View.VISIBLE);
        }
        cancel.setVisibility(View.VISIBLE);
        btn3.setVisibility(View.VISIBLE);
        btn4.setVisibility(View.VISIBLE);
        btn5.setVisibility(View.VISIBLE);
        btn0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
                Toast.makeText(getApplicationContext(), msgb120, Toast.LENGTH_LONG).show();

                final Dialog mensaje5=new Dialog(Gastos.this);
                mensaje5.setTitle(msgb119);
                mensaje5.setContentView(R.layout.banks_invoices);
                mensaje5.show();
                spin_2= (Spinner) mensaje5.findViewById(R.id.spinner1);
                tview_1 =(TextView) mensaje5.findViewById(R.id.tview_1);
                tview_1.setText(msgb119);
                Button okfin1=(Button)mensaje5.findViewById(R.id.bt_1);
                queryTipoFac2();
                okfin1.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v){
                        mensaje5.cancel();
                        // The chosen type is stored as Camp4G and HAB_POSMobile as Camp5G. A blank
                        // choice hides the date range row, and any other choice shows it.
                        tipCons=spin_2.getSelectedView()==null?"":((TextView)spin_2.getSelectedView()).getText().toString();
                        if("".equalsIgnoreCase(tipCons)){
                            layNom.setVisibility(View.GONE);
                            HAB_POSMobile ="";
                        }else{
                            HAB_POSMobile = "";
                            layNom.setVisibility(View.VISIBLE);
                        }
                        ContentValues values = new ContentValues();
                        values.put("Camp4G",tipCons);
                        values.put("Camp5G",HAB_POSMobile);
                        Metodos.grabarVariables(getApplicationContext(), actualCompany, values);
                    }
                });
            }
        });
        okfin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
                final Dialog mensaje5=new Dialog(Gastos.this);
                mensaje5.setTitle(option113);
                mensaje5.setContentView(R.layout.picker);
                mensaje5.show();
                tview_1=(TextView)mensaje5.findViewById(R.id.tview_1);
                tview_2=(TextView)mensaje5.findViewById(R.id.tview_2);
                picker=(DatePicker)mensaje5.findViewById(R.id.picker);
                picker1=(DatePicker)mensaje5.findViewById(R.id.picker1);
                imgBut1=(ImageView)mensaje5.findViewById(R.id.imgBut1);
                imgBut1.setVisibility(View.GONE);
                tview_2.setVisibility(View.GONE);
                tview_1.setVisibility(View.GONE);
                picker1.setVisibility(View.GONE);

                float valor= Float.parseFloat("0.8");
                float valor2= Float.parseFloat("0.8");

                picker.setScaleX(valor);
                picker.setScaleY(valor2);
                Button okfin=(Button)mensaje5.findViewById(R.id.bt_1);
                Button cancel=(Button)mensaje5.findViewById(R.id.bt_2);

                // The picked date becomes fecha2 in zero-padded yyyy-MM-dd form, saved as Camp6G
                // and on the application object. It replaces today as the document date in the
                // posting, the ticket and the PDF, and as the end of the fifteen-day payroll
                // window in queryDatosNom.
                okfin.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v){
                        mensaje5.cancel();
                        mes=picker.getMonth()+1;
                        dia = picker.getDayOfMonth();
                        ano = picker.getYear();
                        mont=""+mes;
                        day=""+dia;
                        year=""+ano;
                        if(mes<10){
                            mont="0"+mont;
                        }
                        if(dia<10){
                            day="0"+day;
                        }
                        fecha2=year+"-"+mont+"-"+day;
                        ContentValues values = new ContentValues();
                        values.put("Camp6G",fecha2);
                        Metodos.grabarVariables(getApplicationContext(), actualCompany, values);
                        ponerFechaCambiada();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v){
                        mensaje5.cancel();
                    }
                });
            }
        });
        cancel.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                mensaje.cancel();
                final Dialog mensaje5=new Dialog(Gastos.this);
                String U=option154;
                mensaje5.setTitle(U.substring(0,U.length()-1));
                mensaje5.setContentView(R.layout.banks_invoices);
                mensaje5.show();
                tb_1 = (EditText) mensaje5.findViewById(R.id.tb_1);
                spin_1 = (Spinner) mensaje5.findViewById(R.id.spinner1);
                spin_1.setVisibility(View.GONE);
                tview_1 = (TextView) mensaje5.findViewById(R.id.tview_1);
                tview_2 = (TextView) mensaje5.findViewById(R.id.tview_2);
                tview_2.setVisibility(View.VISIBLE);
                tview_2.setText(option154);
                tb_1.setVisibility(View.VISIBLE);
                tview_1.setText(msgb119);
                tview_1.setVisibility(View.GONE);
                Button okfin1=(Button)mensaje5.findViewById(R.id.bt_1);
                queryTipoFac();
                okfin1.setOnClickListener(new View.OnClickListener(){
                    // A blank entry means rate "0". The rate is saved as Camp7G, iv is reparsed,
                    // and the totals are recomputed from the current tot1 without touching the
                    // table; tot1 1500 at rate 19 gives tax 285 and total 1785. A non-numeric
                    // entry makes parseDouble throw.
                    public void onClick(View v){
                        if("".equalsIgnoreCase(tb_1.getText().toString())) {
                            iva="0";
                        }else{
                            iva = tb_1.getText().toString();

                        }
                        ContentValues values = new ContentValues();
                        values.put("Camp7G",iva);
                        Metodos.grabarVariables(getApplicationContext(), actualCompany, values);
                        ponerIva();
                        iv=Double.parseDouble(iva);
                        if(iv>0){
                            textView5.setText(tviva+":"+iva+"%");
                            layiva.setVisibility(View.VISIBLE);
                        }else{
                            layiva.setVisibility(View.GONE);
                        }
                        final DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
                        simbolos.setDecimalSeparator('.');
                        simbolos.setGroupingSeparator(',');
                        final DecimalFormat df3 = new DecimalFormat("##,##0.##", simbolos);
                        df3.setGroupingSize(3);
                        if(iv>0) {
                            // out5 (for a positive rate) or out2 (for a zero rate) is non-null
                            // only after ponerproductos has found rows; before that, the labels
                            // show "0".
                            if (out5 != null) {
                                tot2=tot1+(iv*tot1/100);
                                out5 = df3.format(new BigDecimal(tot2).doubleValue());
                                tax=tot1*iv/100;
                                out6 = df3.format(new BigDecimal(tax).doubleValue());
                                tview_total.setText("" + out5);
                                tv_iva.setText("" + out6);

                            } else {

                                tview_total.setText("0");
                                tv_iva.setText("0");
                            }
                            layiva.setVisibility(View.VISIBLE);
                        }else{
                            if (out2 != null) {

                                tot2=tot1+(iv*tot1/100);
                                out5 = df3.format(new BigDecimal(tot2).doubleValue());
                                tax=tot1*iv/100;
                                out6 = df3.format(new BigDecimal(tax).doubleValue());
                                tview_total.setText("" + out5);
                                tv_iva.setText("" + out6);
                            } else {

                                tview_total.setText("0");
                                tv_iva.setText("0");
                            }
                            layiva.setVisibility(View.GONE);
                        }
                        mensaje5.cancel();

                    }
                });

            }
        });
        // btn3 clears the expense but keeps the screen open.
        btn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
                limpiardatos();
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
                query_No="vervideo";
                // pDialog must exist before execute, because onPreExecute and onProgressUpdate use
                // it; every caller of MiTareaAsincronaDialog builds it first.
                pDialog = new ProgressDialog(Gastos.this);
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setMessage("Procesando...");
                pDialog.setCancelable(false);
                pDialog.setCanceledOnTouchOutside(false);
                pDialog.setMax(100);
                tarea2 = new MiTareaAsincronaDialog();
                tarea2.execute();
            }
        });
        btn5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
            }
        });
    }
    /**
     * Offers to load payroll lines for the current supplier. Confirming runs the background task
     * in "queryDatosNom" mode, which replaces the company's GastoDet rows with the items the
     * server returns.
     */
    private void dialogNomina(){
        final Dialog mensaje = new Dialog(Gastos.this);
        mensaje.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mensaje.setCancelable(false);
        mensaje.setContentView(R.layout.dialog_save_fra);
        mensaje.show();
        LinearLayout lay1=(LinearLayout)mensaje.findViewById(R.id.lay1);
        lay1.setVisibility(View.VISIBLE);
        TextView tview1 = (TextView) mensaje.findViewById(R.id.tview_1);
        TextView tview3 = (TextView) mensaje.findViewById(R.id.tview_3);
        tview1.setVisibility(View.VISIBLE);
        tview3.setVisibility(View.VISIBLE);
        tview1.setText(txt33);
        tview3.setText(msgb238);
        Button okfin = (Button) mensaje.findViewById(R.id.btlay1_0);
        Button cancel = (Button) mensaje.findViewById(R.id.btlay1_1);
        okfin.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
        okfin.setText(option7);
        cancel.setText(optio6);
        okfin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
                query_No="queryDatosNom";
                pDialog = new ProgressDialog(Gastos.this);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pDialog.setMessage("Procesando...");
                pDialog.setCancelable(false);
                pDialog.setCanceledOnTouchOutside(false);
                pDialog.setMax(100);
                tarea2 = new MiTareaAsincronaDialog();
                tarea2.execute();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
            }
        });
    }
    /**
     * Passes iva and sel through the application object and reads them back, so afterwards the
     * fields hold what was stored there.
     */
    private void ponerIva() {
        ((variable)this.getApplication()).setiva(iva);
        iva=((variable)getApplication()).getiva();
        ((variable)this.getApplication()).setT_C(sel);
        sel=((variable)getApplication()).getT_C();
    }
    /**
     * Shown when the days field is blank. okfin sets days to "0"; the other choice asks for a day
     * count of at most two characters, starting at "1". Neither path goes on to saving, so the
     * user presses the save button again with the field filled.
     */
    private void crearDialogSelect2() {
        final Dialog mensaje = new Dialog(Gastos.this);
        mensaje.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mensaje.setCancelable(false);
        mensaje.setContentView(R.layout.dialog_save_fra);
        mensaje.show();
        TextView texto100 = (TextView) mensaje
            .findViewById(R.id.tview_3);
        texto100.setVisibility(View.VISIBLE);
        texto100.setText(msgb126);
        Button okfin = (Button) mensaje.findViewById(R.id.bt_1);
        Button cancel = (Button) mensaje.findViewById(R.id.bt_2);
        okfin.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
        okfin.setText(msgb127);
        cancel.setText(msgb128);
        okfin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
                text_diasP.setText("0");
                tipo_Venta = "0";
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
                final Dialog mensaje2 = new Dialog(Gastos.this);
                mensaje2.setTitle(dialog25);
                mensaje2.setContentView(R.layout.change_table);
                mensaje2.show();
                final TextView tview_Nom =(TextView) mensaje2.findViewById(R.id.tview_1);
                tview_Nom.setText(dialog25);
                final EditText tb_1 = (EditText) mensaje2.findViewById(R.id.tb_1);
                Button okfin=(Button)mensaje2.findViewById(R.id.bt_1);
                Button cancel=(Button)mensaje2.findViewById(R.id.bt_2);
                okfin.setText(optio7);
                // LengthFilter caps the entry at two characters, so a day count of 99 is the
                // largest that fits.
                tb_1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
                tb_1.setText("1");
                okfin.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if ("".equalsIgnoreCase(tb_1.getText().toString())) {
                            Toast.makeText(getApplicationContext(), msgb74, Toast.LENGTH_LONG).show();
                        } else {
                            mensaje2.cancel();
                            tipo_Venta=tb_1.getText().toString();
                            text_diasP.setText(tipo_Venta);
                        }
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        mensaje2.cancel();
                    }
                });

            }
        });
    }

    /**
     * Save confirmation. Confirming clears enviarmail and runs the background task in "facturar"
     * mode, which posts the lines and fetches the document number.
     */
    private void crearDialogSelect1() {
        final Dialog mensaje = new Dialog(Gastos.this);
        mensaje.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mensaje.setCancelable(false);
        mensaje.setContentView(R.layout.dialog_save_fra);
        mensaje.show();
        TextView texto100 = (TextView) mensaje
            .findViewById(R.id.tview_3);
        texto100.setVisibility(View.VISIBLE);
        texto100.setText(msg17);
        Button okfin = (Button) mensaje.findViewById(R.id.bt_1);
        Button cancel = (Button) mensaje.findViewById(R.id.bt_2);
        okfin.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
        okfin.setText(msg17);
        cancel.setText(msg18);
        okfin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
                enviarmail = "";
                query_No = "facturar";
                pDialog = new ProgressDialog(Gastos.this);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pDialog.setMessage("Procesando...");
                pDialog.setCancelable(false);
                pDialog.setCanceledOnTouchOutside(false);
                pDialog.setMax(100);
                tarea2 = new MiTareaAsincronaDialog();
                tarea2.execute();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
            }
        });

    }
    /**
     * Opened by a list click after code_Prod, precioProedi and nomProedi have been set. okfin
     * edits the price and cancel deletes the line. Both act on every company row with that account
     * code, so two lines for the same account change or disappear together.
     */
    private void crearDialogModificar() {
        final Dialog mensaje = new Dialog(Gastos.this);
        mensaje.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mensaje.setCancelable(false);
        mensaje.setContentView(R.layout.dialog_save_fra);
        mensaje.show();
        TextView texto100 = (TextView) mensaje
            .findViewById(R.id.tview_3);
        texto100.setVisibility(View.VISIBLE);
        texto100.setText(dialSel);
        Button okfin = (Button) mensaje.findViewById(R.id.bt_1);
        Button cancel = (Button) mensaje.findViewById(R.id.bt_2);
        okfin.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
        okfin.setText(optio4);
        cancel.setText(optio5);
        okfin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
                final Dialog mensaje2 = new Dialog(Gastos.this);
                mensaje2.setTitle("            " + option4 + "            ");
                mensaje2.setContentView(R.layout.dialog_edit_item_fac);
                mensaje2.show();
                et_cantidad = (EditText) mensaje2
                    .findViewById(R.id.et_cantidad);
                et_precio = (EditText) mensaje2.findViewById(R.id.et_precio);
                et_cantidad.setVisibility(View.GONE);
                et_precio.setText(precioProedi);
                tview_1 = (TextView) mensaje2.findViewById(R.id.tview_1);
                tview_1.setText(nomProedi);
                Button okfin2 = (Button) mensaje2.findViewById(R.id.bt_1);
                Button cancel2 = (Button) mensaje2.findViewById(R.id.bt_2);
                okfin2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The new price must parse to more than zero; non-numeric text makes
                        // parseDouble throw. After the update, the price field is cleared and the
                        // list and totals are redrawn.
                        if ("".equalsIgnoreCase(et_precio.getText().toString()) ||
                        Double.parseDouble(et_precio.getText().toString())<=0) {
                            Toast.makeText(getApplicationContext(),msgb192, Toast.LENGTH_LONG).show();
                        } else {
                            database=invwizard.getWritableDatabase();
                            if(database!=null) {
                                String[] args = new String[] { code_Prod,actualCompany };
                                ContentValues values = new ContentValues();
                                values.put("PRICE", et_precio.getText().toString());
                                database.update("GastoDet", values,"CUENTA=? AND Company=?",args);
                                database.close();
                                text_price.setText("");
                                ponerproductos();
                            }
                            mensaje2.dismiss();
                        }
                    }
                });
                cancel2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        mensaje2.cancel();
                    }
                });

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje.cancel();
                database=invwizard.getWritableDatabase();
                if(database!=null) {
                    database.delete("GastoDet","CUENTA=? AND Company=?" ,new String[] { code_Prod ,actualCompany });
                    database.close();
                    ponerproductos();
                }
            }
        });

    }

    /**
     * Opens the supplier picker. Like search_account, it saves the invoice and days as Camp2G and
     * Camp3G before finishing, because these views are lost when the screen closes.
     */
    public void buscar_prov(View v) {
        Intent i = new Intent(this, Activity_list5.class);
        Bundle b = new Bundle();
        b.putString("titrepor", "proveedor2");
        b.putString("actual_Cliente", etprov.getText().toString());
        if (!"".equalsIgnoreCase(text_Fac_Sup.getText().toString())
            ||!"".equalsIgnoreCase(text_diasP.getText().toString())) {
            ContentValues values = new ContentValues();
            if (!"".equalsIgnoreCase(text_Fac_Sup.getText().toString())){
                values.put("Camp2G", text_Fac_Sup.getText().toString());
            }
            if (!"".equalsIgnoreCase(text_diasP.getText().toString())){
                values.put("Camp3G", text_diasP.getText().toString());
            }
            Metodos.grabarVariables(getApplicationContext(),actualCompany, values);
        }
        b.putString("guia", "");
        b.putString("fromform","guia");
        i.putExtras(b);
        startActivity(i);
        finish();

    }
    /**
     * //Entrar al seleccionar en la lista
     */
    private void setSelectItemListenerListView() {
        // Stores the clicked line's account code, price and description, which
        // crearDialogModificar uses to fill in and target the edit.
        lista_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                Class1 order = (Class1) parent.getItemAtPosition(position);
                code_Prod = ""+ order.getrow3f();
                precioProedi =""+ order.getrow8f();
                nomProedi =""+ order.getrow9f();
                crearDialogModificar();
            }
        });
    }
    /**
     * //Menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item 3 clears the expense with limpiardatos and item 4 opens the help video;
        // onOptionsItemSelected handles both.
        menu.add(0, MNU_OPC3, 0, optio3).setIcon(R.drawable.ccleaner);
        menu.add(0, MNU_OPC4, 0, msg49)
            .setIcon(R.drawable.youtube);
        return true;
    }
    private static final int MNU_OPC1 = 1;

    private static final int MNU_OPC3= 3;
    private static final int MNU_OPC4 = 4;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MNU_OPC1:
                Intent i = new Intent(this, Activity_list5.class);
                Bundle b = new Bundle();
                b.putString("actualCompany", actualCompany);
                b.putString("actualCompName", actualCompName);
                b.putString("titrepor", "proveedor");
                b.putString("textIni", text_DescIni.getText().toString());
                b.putString("emailreg", emailreg);
                b.putString("permisos", permisos);
                b.putString("guia", "");
                b.putString("fromform", "guia");
                i.putExtras(b);
                startActivity(i);
                finish();
                return true;
            case MNU_OPC3:
                limpiardatos();
                return true;
            case MNU_OPC4:
                query_No="vervideo";
                pDialog = new ProgressDialog(Gastos.this);
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setMessage("Procesando...");
                pDialog.setCancelable(false);
                pDialog.setCanceledOnTouchOutside(false);
                pDialog.setMax(100);
                tarea2 = new MiTareaAsincronaDialog();
                tarea2.execute();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on the background thread after a posting when guide is blank. It calls the
     * ServicioRes.asmx service with SOAP 1.1, and setting dotNet changes how ksoap2 encodes the
     * request. When camp1 is blank and the reply is "-1" or "1", query becomes blank, which makes
     * onPostExecute send the user to Guia_inicio, and act_reg updates the local registry. Errors
     * are only logged.
     */
    private void updateGuia() {
        METHOD_NAME = "";
        SOAP_ACTION = servhtt + servidor + "";
        String URL1 = servhtt + servidor + "/";
        String URL = servhtt + servidor
            + "/service/ServicioRes.asmx";
        SoapObject request = new SoapObject(URL1, METHOD_NAME);
        request.addProperty("camp1", camp1);
        request.addProperty("camp2", actualCompany);
        request.addProperty("camp3", "YOUR_SERVICE_KEY");
        request.addProperty("campS", SWB);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
            SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(URL);

        try {
            transport.call(SOAP_ACTION, envelope);
            SoapPrimitive resultado_xml = (SoapPrimitive)envelope.getResponse();
            res = resultado_xml.toString();

            if("".equalsIgnoreCase(camp1)
                &&("-1".equalsIgnoreCase(res)
                ||"1".equalsIgnoreCase(res))){
                query="";
                act_reg();
            }

        } catch (Exception e) {
            Log.i("donlogi", "pasa5_" + e);
        }

    }
    private void act_reg(){
        // Rebuilds the sixteen-character guia with its fourth character set to "1", so
        // "ABCDEFGHIJKLMNOP" becomes "ABC1EFGHIJKLMNOP". guia must hold at least sixteen
        // characters, which verificar_server provides.
        String all_comments2 =guia.substring(0, 3)+"1"+ guia.substring(4, 16);

        database=invwizard.getWritableDatabase();
        if(database!=null){
            String consecutActual = emailreg;
            //Update
            String[] args = new String[] {consecutActual };
            ContentValues values=new ContentValues();
            values.put("Company", actualCompany);
            if (!"".equalsIgnoreCase(all_comment)){
                // The new comment is the first character, then "*", then characters 2 to 34 of
                // all_comment, then the updated guia: 1 + 1 + 33 + 16 = 51 characters. Character 1
                // is replaced and anything after position 50 is dropped. The Registro row is found
                // by Mail equal to emailreg.
                values.put("Coment", all_comment.substring(0,1)+"*"+ all_comment.substring(2,35)+all_comments2);
            }
            database.update("Registro",values,"Mail=?", args);
            database.close();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leads to Guia_inicio when guide is blank and to Activity_submenu_4 otherwise, both
        // with clear-top and the current session fields as extras, and this screen finishes. The
        // expense lines stay in GastoDet.
        if (  (keyCode == KeyEvent.KEYCODE_BACK) )
        {
            if("".equalsIgnoreCase(guide)){
                Intent intent = new Intent(this,Guia_inicio.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle b = new Bundle();
                b.putString("actualCompany", actualCompany);
                b.putString("actualCompName", actualCompName);
                b.putString("fromform", fromform);
                b.putString("emailreg", emailreg);
                b.putString("tipo_Venta", tipo_Venta);
                b.putString("actualTipoUser", actualTipoUser);
                b.putString("permisos", permisos);
                b.putString("facturaP", facturaP);
                b.putString("diasP", diasP);
                b.putString("flete", flete);
                intent.putExtras(b);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }else{
                Intent intent = new Intent(this,Activity_submenu_4.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle b = new Bundle();
                b.putString("actualCompany",	actualCompany);
                b.putString("actualCompName",	actualCompName);
                b.putString("fromform",	fromform);
                b.putString("emailreg", emailreg);
                b.putString("actualTipoUser", actualTipoUser);
                b.putString("guia", guia);
                b.putString("permisos", permisos);
                b.putString("tipo_Venta", tipo_Venta);
                intent.putExtras(b);
                startActivity(intent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Non-cancelable dialog shown while the printer connects. Its only visible button abandons the
     * ticket, clears the expense and closes the screen. When the connection succeeds, mHandler
     * opens the print dialog on top of it.
     */
    private void dialogEspere() {
        final Dialog mensaje2 = new Dialog(Gastos.this);
        mensaje2.setTitle("    "+ option34 + "    ");
        mensaje2.setContentView(R.layout.ayuda);
        mensaje2.setCancelable(false);
        mensaje2.show();
        ImageView introm=(ImageView)mensaje2.findViewById(R.id.imgBut1);
        tview_1 = (TextView) mensaje2
            .findViewById(R.id.texto_ayuda);
        tview_1.setText(option212);
        Button cerrarmensaje = (Button) mensaje2
            .findViewById(R.id.bt_1);
        Button reimprimir = (Button) mensaje2
            .findViewById(R.id.bt_2);
        cerrarmensaje.setVisibility(View.GONE);
        reimprimir.setVisibility(View.VISIBLE);
        introm.setVisibility(View.GONE);
        reimprimir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje2.cancel();
                limpiardatos();
                finish();
            }
        });
    }
    private void traerFechaCambiada(){
        fecha2= ((variable)getApplication()).getCambiarFecha();
    }
    /**
     * Keeps fecha2 on the application object, where traerFechaCambiada reads it back.
     */
    private void ponerFechaCambiada(){
        ((variable)this.getApplication()).setCambiarFecha(fecha2);
    }
    /**
     * Shown when no company key was loaded. It is a non-cancelable message whose button returns to
     * MainActivity with fromform "menuppal" and closes this screen.
     */
    private void LostVariable(){
        final Dialog mensaje2 = new Dialog(Gastos.this);
        mensaje2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mensaje2.setContentView(R.layout.ayuda);
        mensaje2.setCancelable(false);
        mensaje2.show();
        ImageView introm2=(ImageView)mensaje2.findViewById(R.id.imgBut1);
        TextView textoAyuda = (TextView) mensaje2
            .findViewById(R.id.texto_ayuda);
        textoAyuda.setText(getResources().getString(R.string.msgb267));
        Button cerrarmensaje = (Button) mensaje2
            .findViewById(R.id.bt_1);
        TextView titulo = (TextView) mensaje2
            .findViewById(R.id.title);
        titulo.setVisibility(View.VISIBLE);
        titulo.setText(getResources().getString(R.string.msgb238));
        cerrarmensaje.setText(getResources().getString(R.string.option7));
        introm2.setVisibility(View.GONE);
        cerrarmensaje.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mensaje2.cancel();
                Intent i = new Intent(Gastos.this,
                    MainActivity.class);
                Bundle b = new Bundle();
                b.putString("fromform", "menuppal");
                i.putExtras(b);
                startActivity(i);
                finish();
            }
        });

    }
    /**
     * Runs one network job per execute, chosen by query_No: "facturar" posts the lines,
     * "queryDatosNom" loads payroll lines, and anything else fetches the help video. SOAP calls
     * and SQLite writes run in doInBackground, while the dismissal, toasts and navigation happen
     * in onPostExecute on the main thread.
     */
    private class MiTareaAsincronaDialog extends
        AsyncTask<Void, Integer, Boolean> {

        /**
         * publishProgress hands the value to onProgressUpdate on the main thread, which shows
         * contador23 with msgboxfinal.
         */
        public void reconteo() {
            publishProgress(contador23);
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            reconteo();
            // respQuery is reset before each job, so onPostExecute sees only this run's result.
            respQuery=null;
            if(query_No.equals("facturar")) {
                grabarcompra2();
                // The guide registry update follows the posting, and only in the guided flow,
                // where guide is blank.
                if("".equalsIgnoreCase(guide)){
                    camp1="";
                    updateGuia();
                }
            }else if(query_No.equalsIgnoreCase("queryDatosNom")) {
                queryDatosNom();
            }else{
                // Callers set "vervideo" for this branch; any value other than the two above ends
                // up here.
                vervideo();
            }

            return true;
        }
        /**
         * Asks the service for the video address identified by VideoNo, using SOAP 1.1. The reply
         * is opened in a browser only when its scheme is http or https; anything else, or any
         * failure, is only logged.
         */
        public void vervideo(){
            String SOAP_ACTION_VERSION,URL11_Version, URL2_VIDEO;
            URL11_Version= servhtt+servidor+"/";
            URL2_VIDEO = servhtt+servidor+"/service/ServicioRes.asmx";
            SOAP_ACTION_VERSION= servhtt+servidor+"";

            SoapObject request = new SoapObject(URL11_Version, "");
            request.addProperty("camp1", VideoNo);
            request.addProperty("camp2", "YOUR_SERVICE_KEY");
            request.addProperty("campS",SWB);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet=true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE(URL2_VIDEO);
            contador23=50;
            msgboxfinal=opti74;
            reconteo();
            try {
                transport.call(SOAP_ACTION_VERSION, envelope);
                SoapPrimitive resultado_xml =(SoapPrimitive)envelope.getResponse();
                Uri uriUrl = Uri.parse(resultado_xml.toString().trim());
                String scheme = uriUrl.getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                    launchBrowser.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(launchBrowser);
                } else {
                    Log.i("error","error consiguiendo nombre del video");
                }
            } catch (Exception e) {

                Log.i("error","error consiguiendo nombre del video");
            }


        }
        /**
         * Builds cadenaDetFra, the detail string sent as campFinal. It starts with "1~". Each row
         * appends its trimmed account code, amount, observation, percentage, quantity, amount
         * again, start and end dates without dashes and a running counter, and ends with "~"; then
         * "¤¤" and the row count are added. The counter starts at 2, so three rows carry 2, 3 and
         * 4 and the final count is 3. With no rows, the string is not restarted and only the
         * suffix with count 0 is appended.
         */
        private void construirString(){

            database=invwizard.getWritableDatabase();
            String[] args = new String[] { actualCompany};
            if(database!=null) {

                Cursor c2 = database
                    .rawQuery(
                        "Select CUENTA, PRICE, DATO2, PORC, CANT, FechaIni, FechaFin From GastoDet Where Company =?  ",
                        args);
                int a3a=1;
                if (c2.moveToFirst()) {
                    cadenaDetFra="1~";
                    do{

                        String out35 = String.format("", Double.parseDouble(new BigDecimal(c2.getDouble(1)).toPlainString()));


                        String fechaIni = c2.getString(5);
                        String fechaFin = c2.getString(6);
                        // Dashes are removed from the stored dates; for example, "yyyy-03-05 9:5"
                        // becomes "yyyy0305 9:5".
                        if(!"".equalsIgnoreCase(fechaIni)&&fechaIni!=null) {
                            fechaIni = fechaIni.replace("-", "");
                        }
                        if(!"".equalsIgnoreCase(fechaFin)&&fechaFin!=null) {
                            fechaFin = fechaFin.replace("-", "");
                        }
                        a3a=a3a+1;
                        cadenaDetFra=cadenaDetFra+
                            c2.getString(0).trim()+
                            ""+out35+
                            ""+c2.getString(2)+
                            ""+c2.getString(3)+
                            ""+c2.getString(4)+
                            ""+out35+
                            ""+fechaIni+
                            ""+fechaFin+
                            ""+a3a+
                            "~";

                    }while (c2.moveToNext());

                }
                c2.close();
                database.close();
                a3a=a3a-1;
                cadenaDetFra=cadenaDetFra+"¤¤"+a3a;

            }

        }

        /**
         * Reads the current time. datetime_final is built before any padding, so day 5 of month 3
         * gives "5/3/yyyy". Afterwards month, day, hour and minute are zero-padded, so fecha1
         * becomes "yyyy-03-05" and hour1 and min1 look like "09" and "05".
         */
        public void hora_y_fecha() {
            Calendar c = Calendar.getInstance();
            year1 = Integer.toString(c.get(Calendar.YEAR));
            month1 = Integer.toString(c.get(Calendar.MONTH) + 1);
            day1 = Integer.toString(c.get(Calendar.DAY_OF_MONTH));
            hour1 = Integer.toString(c.get(Calendar.HOUR_OF_DAY));
            min1 = Integer.toString(c.get(Calendar.MINUTE));
            datetime_final = day1+"/"+month1+"/"+year1;

            if ((c.get(Calendar.MONTH) + 1) < 10) {
                month1 = "0" + Integer.toString(c.get(Calendar.MONTH) + 1);
            } else
                month1 = Integer.toString(c.get(Calendar.MONTH) + 1);
            if (c.get(Calendar.DAY_OF_MONTH) < 10) {
                day1 = "0" + c.get(Calendar.DAY_OF_MONTH);
            } else
                day1 = Integer.toString(c.get(Calendar.DAY_OF_MONTH));
            if (c.get(Calendar.HOUR_OF_DAY) < 10) {
                hour1 = "0" + c.get(Calendar.HOUR_OF_DAY);
            } else
                hour1 = Integer.toString(c.get(Calendar.HOUR_OF_DAY));

            if (c.get(Calendar.MINUTE) < 10) {
                min1 = "0" + c.get(Calendar.MINUTE);
            } else
                min1 = Integer.toString(c.get(Calendar.MINUTE));
            fecha1 = year1 + "-" + month1 + "-" + day1;
        }

        /**
         * Loads payroll lines for the current supplier NIT, using SOAP 1.2. The window ends on
         * fecha2 when it is set, otherwise today, and starts fifteen days earlier through
         * Metodos.sumarDias. Both ends get the current zero-padded hh:mm appended, unlike the
         * unpadded time from the pickers.
         */
        private void queryDatosNom(){
            hora_y_fecha();
            if( "".equalsIgnoreCase(fecha2)
                || fecha2==null){
                fechaIni=Metodos.sumarDias(fecha1, -15)+" "+hour1+":"+min1;
                fechaFin=fecha1+" "+hour1+":"+min1;
            }else{
                fechaIni=Metodos.sumarDias(fecha2, -15)+" "+hour1+":"+min1;
                fechaFin=fecha2+" "+hour1+":"+min1;
            }

            String URL1 = servhtt + servidor + "/";
            String URL = servhtt + servidor
                + "/service/ServicioRes.asmx";
            String SOAP_ACTION = servhtt + servidor + "";

            SoapObject request = new SoapObject(URL1, "");

            Log.i("Meowx","0: "+actualCompany);
            Log.i("Meowx","1: "+actual_Nit);
            Log.i("Meowx","2: "+SWB);
            request.addProperty("camp1", actualCompany);
            request.addProperty("camp2", actual_Nit);
            request.addProperty("camp3", "YOUR_SERVICE_KEY");
            request.addProperty("campS", SWB);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER12);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE(URL);
            contador23 = 10;
            reconteo();
            try {

                // transport.call blocks the background thread until the reply arrives or the
                // network fails. Any exception, including a reply that is not a SoapObject, is
                // only logged; if it happens before the delete below, GastoDet is left unchanged.
                transport.call(SOAP_ACTION, envelope);
                SoapObject sa = (SoapObject) envelope.getResponse();
                int rep = sa.getPropertyCount();
                database=invwizard.getWritableDatabase();
                // Only a reply with at least one item replaces local data. Every GastoDet row of
                // the company is deleted first and then one row is inserted per item, so an error
                // partway through leaves a partial list. An empty reply keeps the current lines.
                if (rep >= 1) {
                    respQuery="";
                    if(database!=null) {
                        database.delete("GastoDet", "Company=?",new String[]{ actualCompany });
                    }
                    for (int i = 0; i < rep; i++) {
                        SoapObject j = (SoapObject) sa.getProperty(i);
                        Log.i("Meowx","0: "+j.getProperty(0));
                        Log.i("Meowx","1: "+j.getProperty(1));
                        Log.i("Meowx","2: "+j.getProperty(2));
                        Log.i("Meowx","3: "+j.getProperty(3));
                        Log.i("Meowx","4: "+j.getProperty(4));
                        Log.i("Meowx","5: "+j.getProperty(5));
                        Log.i("Meowx","6: "+j.getProperty(6));
                        Log.i("Meowx","7: "+j.getProperty(7));
                        Log.i("Meowx","8: "+j.getProperty(8));
                        Log.i("Meowx","9: "+j.getProperty(9));
                        Log.i("Meowx","10: "+j.getProperty(10));
                        Log.i("Meowx","11: "+j.getProperty(11));
                        Log.i("Meowx","12: "+j.getProperty(12));
                        Log.i("Meowx","13: "+iva);
                        Log.i("Meowx","14: "+fechaIni);
                        Log.i("Meowx","15: "+fechaFin);
                        ContentValues values = new ContentValues();
                        values.put("Company", actualCompany);
                        // Payroll account codes get the prefix "NOMIN". Item property 1 is the
                        // description, 5 the price, 2 the observation, 3 the percentage and 4 the
                        // quantity. Invoice and days fall back to "0" as in grabarsqllite, and the
                        // window dates are stored on every row.
                        values.put("CUENTA", "NOMIN"+j.getProperty(0).toString());
                        values.put("DESCR", j.getProperty(1).toString());
                        values.put("PRICE", j.getProperty(5).toString());
                        if ("".equalsIgnoreCase(text_Fac_Sup.getText().toString())) {
                            values.put("FACTURA", "0");
                        } else {
                            values.put("FACTURA", text_Fac_Sup.getText().toString());
                        }
                        if ("".equalsIgnoreCase(text_diasP.getText().toString())) {
                            values.put("DIAS_P", "0");
                        } else {
                            values.put("DIAS_P", text_diasP.getText().toString());
                        }
                        values.put("IVA", iva);
                        if("".equalsIgnoreCase(bank_1_1)){
                            bank_1_1="0";
                        }
                        values.put("BANK",bank_1_1);
                        values.put("DATO2",j.getProperty(2).toString());
                        values.put("NIT_PROV", actual_Nit);
                        values.put("PROVEEDOR", actual_Provee);
                        values.put("PORC",j.getProperty(3).toString());
                        values.put("CANT", j.getProperty(4).toString());
                        values.put("FechaIni", fechaIni);
                        values.put("FechaFin", fechaFin);
                        database.insert("GastoDet", null, values);
                        Log.i("Meowx","paso0");
                    }
                    database.close();
                } else {
                    respQuery="";
                }
            } catch (Exception e) {
                Log.i("error", ""+e);
            }
        }
        /**
         * Posts the expense. When HAB_POSMobile is blank, the day count is computed between the
         * first ten characters of fechaIni and fechaFin, so both must hold a date of at least ten
         * characters; otherwise HAB_POSMobile is cleared and the count is 0. hora_y_fecha must run
         * before construirString and before the dates below, which fall back to fecha1.
         */
        private void grabarcompra2() {
            long dias;
            if( "".equalsIgnoreCase(HAB_POSMobile) ){
                dias=   Metodos.diferenciaFechas(fechaIni.substring(0,10), fechaFin.substring(0,10));
            }else{
                HAB_POSMobile="";
                dias=0;
            }
            hora_y_fecha();
            construirString();
            String URL1,URL,SOAP_ACTION,FechaIni,FechaFin;
            FechaIni = fechaIni;
            FechaFin = fechaFin;
            if(!"".equalsIgnoreCase(FechaIni)&&FechaIni!=null){
                FechaIni = FechaIni.replace("-","");
            }else{
                FechaIni=fecha1;
            }

            if(!"".equalsIgnoreCase(FechaFin)&&FechaFin!=null){
                FechaFin = FechaFin.replace("-","");
            }else{
                FechaFin=fecha1;
            }
            URL1 = servhtt + servidor + "/";
            URL = servhtt + servidor
                + "/service/ServicioRes.asmx";
            SOAP_ACTION = servhtt + servidor + "";
            // actual_iva is overwritten with the chosen bank, so camp6 carries it, and imprimir
            // and createPdf later print it on the bank line.
            actual_iva=bank_1_1;
            Log.i("Nominirijilla","2: "+cadenaDetFra);
            Log.i("Nominirijilla","3: 0");
            Log.i("Nominirijilla","4: 0");
            Log.i("Nominirijilla","5: "+tview_nit.getText().toString());
            Log.i("Nominirijilla","6: "+actual_iva);
            Log.i("Nominirijilla","7: "+text_diasP.getText());

            Log.i("Nominirijilla","8: ");
            Log.i("Nominirijilla","9: "+Total_value);
            Log.i("Nominirijilla","10: "+text_Fac_Sup.getText().toString());
            Log.i("Nominirijilla","12: "+iva);
            Log.i("Nominirijilla","13: "+emailreg);
            Log.i("Nominirijilla","campFinal: "+cadenaDetFra);
            Log.i("Nominirijilla","campS: "+SWB);
            Log.i("Nominirijilla","16: "+fecha1);
            Log.i("Nominirijilla",""+actualizado);

            Log.i("Nominirijilla","18: "+tipCons);
            Log.i("Nominirijilla","19: "+HAB_POSMobile);
            Log.i("Nominirijilla","20: 0");
            Log.i("Nominirijilla","");
            Log.i("Nominirijilla","");
            Log.i("Nominirijilla","23: "+dias);
            Log.i("Nominirijilla","24: "+FechaIni);
            Log.i("Nominirijilla","25: "+FechaFin);
            // The NIT label, the days field, the invoice field and the other values are read from
            // the views at this point, so they must still hold the validated values when the task
            // runs.
            SoapObject request = new SoapObject(URL1,"");

            request.addProperty("camp2", actualCompany);
            request.addProperty("camp3", "0");
            request.addProperty("camp4", "0");
            request.addProperty("camp5", tview_nit.getText().toString());//NIT
            request.addProperty("camp6", actual_iva);
            request.addProperty("camp7", text_diasP.getText()+"");
            request.addProperty("camp8", "");
            request.addProperty("camp9", Total_value);
            request.addProperty("camp10", text_Fac_Sup.getText().toString());
            request.addProperty("camp11", "YOUR_SERVICE_KEY");
            request.addProperty("camp12", iva);
            request.addProperty("camp13", emailreg);
            request.addProperty("campFinal", cadenaDetFra);
            request.addProperty("campS", SWB);
            // The document date is fecha2 from the settings menu, otherwise today's fecha1.
            if(!"".equalsIgnoreCase(fecha2)
                &&fecha2!=null){
                request.addProperty("camp16", fecha2);
            }else{
                request.addProperty("camp16", fecha1);
            }

            request.addProperty("camp17", ""+actualizado);
            request.addProperty("camp18", tipCons);
            request.addProperty("camp19", HAB_POSMobile);
            request.addProperty("camp20", "0");
            request.addProperty("camp21", "");
            request.addProperty("camp22", "");
            request.addProperty("camp23", dias);
            request.addProperty("camp24", FechaIni);
            request.addProperty("camp25", FechaFin);
            // SOAP 1.2 is used here and in queryDatosNom; SOAP 1.1 is used in updateGuia and
            // vervideo.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER12);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE(URL);
            contador23 = 10;
            msgboxfinal=msgb170;
            reconteo();
            try {
                transport.call(SOAP_ACTION, envelope);


                // The reply's first property holds the result, and its property 1 is the document
                // number. That number is kept in consecut for the ticket, the PDF file name and
                // tview_dcto. A blank number leaves consecut as it was.
                SoapObject obj2=(SoapObject)envelope.getResponse();
                SoapObject obj=(SoapObject)obj2.getProperty(0);
                if("".equalsIgnoreCase(obj.getProperty(1).toString())){
                    respQuery="";
                }else{
                    consecut=obj.getProperty(1).toString();
                    respQuery = "";
                }

            } catch (Exception e) {
                Log.i("error", ""+e);
            }
        }
        @Override
        protected void onProgressUpdate(Integer... valores) {
            // Runs on the main thread and shows contador23 rather than the published value, which
            // is the same number.
            pDialog.setProgress(contador23);
            pDialog.setMessage(msgboxfinal);
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        /**
         * Shows pDialog at zero before the background work starts. The listener would cancel the
         * task if the dialog were cancelled, but every caller makes it non-cancelable.
         */
        @Override
        protected void onPreExecute() {
            //Configurar Dialogo de Progreso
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
        protected void onPostExecute(Boolean result) {
            // doInBackground always returns true. After "facturar", the new number is shown. If
            // updateGuia blanked query and guide is blank, the guided flow clears the expense and
            // moves to Guia_inicio.
            if (result) {
                pDialog.dismiss();
                if(query_No.equals("facturar")){
                    tview_dcto.setText(""+consecut);
                }

                if("".equalsIgnoreCase(query)
                    &&"".equalsIgnoreCase(guide)){
                    limpiardatos();
                    Toast.makeText(getApplicationContext(),lay132, Toast.LENGTH_LONG).show();

                    Intent i = new Intent(Gastos.this,
                        Guia_inicio.class);
                    Bundle b = new Bundle();
                    b.putString("actualCompany", actualCompany);
                    b.putString("actualCompName", actualCompName);
                    b.putString("fromform", fromform);
                    b.putString("emailreg", emailreg);

                    b.putString("actualTipoUser", actualTipoUser);
                    b.putString("permisos", permisos);

                    i.putExtras(b);
                    startActivity(i);
                    finish();
                }else{
                    if("".equalsIgnoreCase(respQuery)){

                        Toast.makeText(getApplicationContext(),optio33, Toast.LENGTH_LONG).show();
                    }else if("".equalsIgnoreCase(respQuery)
                        &&"queryDatosNom".equalsIgnoreCase(query_No)){
                        Log.i("Meowx","paso1");
                        fromform="";
                        ponerproductos();
                    }else if("".equalsIgnoreCase(respQuery)){

                        if(permisos.contains("")||
                            permisos.contains("")){
                            dialogFra();
                            if("".equalsIgnoreCase(respQuery)){
                                Toast.makeText(getApplicationContext(),msgb187, Toast.LENGTH_LONG).show();
                            }else
                                Toast.makeText(getApplicationContext(),msg13, Toast.LENGTH_LONG).show();
                        }else{
                            if("".equalsIgnoreCase(respQuery)){
                                Toast.makeText(getApplicationContext(),msgb187, Toast.LENGTH_LONG).show();
                            }else
                                Toast.makeText(getApplicationContext(),msg13, Toast.LENGTH_LONG).show();
                            limpiardatos();

                            finish();
                        }
                    }
                }

            }
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Resumes the step that needed the permission: code 100 retries verificar_bluetooth, 102
        // writes and shares the PDF, and 101 just returns. When permission is denied but the
        // system says a rationale should be shown, dialogPerm explains and asks again with the
        // same code; otherwise txt41 is shown. An empty grantResults, as after an interrupted
        // request, counts as a denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 100:
                if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    verificar_bluetooth();
                }else if(ActivityCompat.shouldShowRequestPermissionRationale(Gastos.this,
                    Manifest.permission.BLUETOOTH_CONNECT)){
                    dialogPerm(new String[]{Manifest.permission.BLUETOOTH_CONNECT},100);
                }else{
                    Toast.makeText(this, txt41,Toast.LENGTH_LONG).show();
                }break;
            case 101:
                if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    return;
                }else if(ActivityCompat.shouldShowRequestPermissionRationale(Gastos.this,
                    Manifest.permission.BLUETOOTH_SCAN)){
                    dialogPerm(new String[]{Manifest.permission.BLUETOOTH_SCAN},101);
                }else{
                    Toast.makeText(this, txt41,Toast.LENGTH_LONG).show();
                }break;
            case 102:
                if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    createPdf();
                    compartirFra();
                }else if(ActivityCompat.shouldShowRequestPermissionRationale(Gastos.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    dialogPerm(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},102);
                }else{
                    Toast.makeText(this, txt41,Toast.LENGTH_LONG).show();
                }break;
            default:
                break;
        }
    }
    /**
     * Explains why a permission is needed. The positive button requests it again with the same
     * request code, so the answer returns to the matching case of onRequestPermissionsResult; the
     * negative button only shows txt41.
     */
    public void dialogPerm(String[] permission, int resultado){
        AlertDialog.Builder builder = new AlertDialog.Builder(Gastos.this);
        builder.setTitle(txt39);
        builder.setMessage(txt40);
        builder.setPositiveButton(optio7, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityCompat.requestPermissions(Gastos.this,
                    permission,resultado);
            }
        });
        builder.setNegativeButton(optio6, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(Gastos.this,txt41,Toast.LENGTH_LONG).show();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
