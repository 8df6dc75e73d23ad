/*
 * Runs one screen for collections, supplier payments, client and supplier advances and advance
 * crossings, picking queries, labels and SOAP fields by the formulario mode read from shared
 * preferences. onStart binds views, loads company and server settings, fills the bank spinner and
 * lists the pending local rows of CobroDet, PagoDet, cruce_cl or cruce_pr. Saving runs
 * MiTareaAsincronaDialog, which posts a header, fetches a receipt number and posts each row, or
 * for crossings posts the rows directly. The receipt can be printed over Bluetooth, with events
 * arriving at Handler1, or written as a PDF and shared.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * formulario takes the values cobro, pago, anticipo_cl, anticipo_pr, cruce_clientes and
 * cruce_proveedores. Each crossing mode also has a _b variant, which ponerproductos sets while
 * rows for the current client or supplier are loaded and removes when the table is empty.
 */
public class Activity_cobro extends Activity {// Esta clase es comun para hacer cuentas por cobrar y cuentas por pagar,
    //segun el formulario seleccionado se hacen cambios en la actividad

    private final static int REQUEST_ENABLE_BT = 2;
    /**
     * Built anew by verificar_bluetooth, onKeyDown and the BLUETOOTH_CONNECT permission callback,
     * and null until one of them runs. dialogFra and crearDialog_Print stop it only when conec is
     * "1", which Handler1 sets after a connection.
     */
    BluetoothService mService = null;
    /**
     * Printer device looked up by the MAC address held in characters 2 to 18 of all_comment.
     */
    BluetoothDevice con_dev = null;
    /**
     * Local database helper, recreated in each onStart. Each method below opens database from it,
     * queries and closes it again, so database is a shared field reassigned by every call rather
     * than a long-lived connection.
     */
    SqllocalConjunto invwizard;
    /**
     * btn_getin starts saving and btn_clean clears after a confirmation; the label and visibility
     * of btn_search change with TAG and the mode.
     */
    private Button btn_getin, btn_search, btn_clean;
    SQLiteDatabase database;
    ImageButton imgbt_2;
    ListView lista;
    /**
     * Progress dialog created by each caller right before a MiTareaAsincronaDialog run;
     * onPreExecute and onProgressUpdate use it, so it must be assigned before execute.
     */
    private ProgressDialog pDialog;
    /**
     * Bank account picker filled by queryBancosL; the text of its selected view is appended to the
     * company code and sent as camp5 by SaveCobro.
     */
    Spinner spinnerinicial;
    /**
     * Most of these hold localized texts loaded in onCreate. The rest carry state: formulario is
     * the mode, code_client the document of the current client or supplier, consecut and
     * consecutSyst the two parts of the server's receipt number, sel and iva the consecutive type
     * and rate from Consecutivos, and client or nameProv the name printed on the receipt.
     */
    String actualCompany,actualTipoUser,actualCompName,formulario, code_client,nro_anticipo,consecutSyst,
            CompName, pedefe,client,pagweb,txt41,txt40,txt39,query_No,iva,sel,
            sessionCode,consecut,fromform,code,moneda,text_fact_1,text_fact_2,text_fact_3,opti74,
            text_fact_4,text_fact_5,text_fact_6,res,msgLay101,tot,tot_anticipo,cruce_cl,suppliers,totalAbonoFormatted,
            servidor,all_comment,rteFte, rteIva, abono, rteIca,dialog11,dialog19,
            permisos,descuento,cruc_anti_prov,dialSel,VideoNo,valor_antici_inicial = "0", msgboxfinal,
            titulo1,titulo2,titulo3,titulo4,msg17,msg16,save_reg,msg86, optio33,optio34,optio36,optio35,optio3,optio5,
            optio6,optio40,respQuery,lay103,Total_abono,tot_anti,option56,
            option106,option107,err,msg18,payments,butrep9,option113,msg49,option120,
            option110,option109,option108,option115,option12,
            msgb82,msgb84,msgb90,msgb93,msgb95,msgb97,msgb98,msgb99,
            msg74,msgb215,lay49,option3,option6,option7,msgb219,option212,
            butrep22,msgb195,msgb197,option34,dialog39,
            msgb196,lay223,msgb198,msgb100,msgb101,lay122,option130,lay224,lay225,
            reso, emailreg, passwordreg,
            nameProv,chB_93,lay260,lay261,layout9,tipo_c,
            day, year, mont,day1, year1, month1, hour1, min1,datetime_final;

    /**
     * pdfFolder is the base directory chosen in traerdatos by Android version; pdfFolder2 is its
     * Payments or Advances subfolder, made by createPdf.
     */
    File pdfFolder,pdfFolder2;

    /**
     * Menu item ids: MNU_OPC2 clears the screen and MNU_OPC3 starts the help video request.
     */
    private static final int MNU_OPC2 = Menu.NONE + 2;
    private static final int MNU_OPC3 = Menu.NONE + 3;
    TextView titulo, total, tv, tview_1, tview_2, tview_5;
    ImageView imgBut1;
    LinearLayout tvbank, bank, tvobv, obvserv;
    EditText textbox_2, textbox_8;
    DatePicker picker, picker1;

    /**
     * Valor_Total is the rounded sum of invoice values computed while printing or building the
     * PDF; mes, dia and ano hold the date picked in dialogFra2, with mes already 1-based.
     */
    int Valor_Total = 0, mes = 0, dia = 0, ano = 0;
    /**
     * tot1 is reused: ponerproductos sets it to the sum of the loaded amounts, which
     * crearDialogSelect1 compares with the advance in crossing modes, while imprimir and createPdf
     * reset it and sum invoice values instead.
     */
    double tot1 =0;
    /**
     * Running total of paid amounts, added to by the detail loops of imprimir and createPdf and
     * printed as the total paid.
     */
    double totabono = 0;
    /**
     * Holds the previous-balance column of the last detail row read; after the totals are emitted
     * it is lowered by totabono to give the printed new balance.
     */
    double saldo = 0;

    String cliente = "";
    /**
     * Default scheme; verificar_server replaces it with the seventh ¬-separated field of the
     * server record, and it prefixes every SOAP URL and namespace.
     */
    String servhtt = "http://"; // protocolo
    /**
     * Printer width code, replaced in verificar_server by characters 32 and 33 of all_comment.
     * imprimir draws a 48-dash separator for "80" and a 32-dash one for any other value.
     */
    String ancho_imp ="58";  //ancho de impresion
    /**
     * Decides what buscar does: "lupa" opens the client or supplier picker, "cargar" means rows
     * are loaded and opens Activity_cxc to add more. ponerproductos sets "cargar" when rows exist;
     * row deletes and limpiardatos set it back to "lupa".
     */
    String TAG = "lupa";
    /**
     * Filled from the application object in the pago and cruce_proveedores modes.
     */
    String TipoCons = "";
    MiTareaAsincronaDialog tarea2;
    /**
     * Becomes "1" when Handler1 reports the printer connected; checked before stopping mService.
     */
    String conec = "0";
    /**
     * fecha1 is the date picked in dialogFra2 as yyyy-MM-dd, empty when none, and is printed in
     * place of the current time; fecha is the date sent to the server; deff becomes "1" once
     * queryTF finds a Consecutivos row with sel = 1 and is not reset afterwards.
     */
    String fecha1 = "", fecha = "", deff = "0";
    /**
     * Progress value set before each reconteo call and shown by onProgressUpdate.
     */
    int contador23 = 0;
    /**
     * Kept empty; limpiardatos binds an adapter over it to blank the list.
     */
    List<Class1> empresasList = new ArrayList<Class1>();

    //Se ejecuta cuando llamamos a la activity
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cobro);
        //Cargamos el archivo con los mensajes

        Resources recursos = this.getResources();

        // Every label and message used later, including those read by the background task, is
        // cached here before onStart runs. Some resources land in two fields: option3 in optio3
        // and option3, option6 in optio6 and option6, option34 in optio34 and option34, lay49 in
        // msg49 and lay49, save in msg16 and msg17, cruc_anti_prov in titulo3 and cruc_anti_prov.
        msg17 = recursos.getString(R.string.save);
        msgb90 = recursos.getString(R.string.msgb90);
        msgb93 = recursos.getString(R.string.msgb93);
        dialog11 = recursos.getString(R.string.dialog11);
        dialog19 = recursos.getString(R.string.dialog19);
        titulo1 = recursos.getString(R.string.RecPaym);
        titulo2 = recursos.getString(R.string.Advance_c);
        titulo3 = recursos.getString(R.string.cruc_anti_prov);
        titulo4 = recursos.getString(R.string.Advance_p);
        dialSel = recursos.getString(R.string.dialog1);
        pagweb = recursos.getString(R.string.descweb);
        optio3 = recursos.getString(R.string.option3);
        optio5 = recursos.getString(R.string.option5);
        optio6 = recursos.getString(R.string.option6);
        optio33 = recursos.getString(R.string.option33);
        optio34 = recursos.getString(R.string.option34);
        optio35 = recursos.getString(R.string.option35);
        optio36 = recursos.getString(R.string.option36);
        optio40 = recursos.getString(R.string.option40);
        option56 = recursos.getString(R.string.option56);
        option106 = recursos.getString(R.string.option106);
        option107 = recursos.getString(R.string.option107);
        option108 = recursos.getString(R.string.option108);
        option109 = recursos.getString(R.string.option109);
        option110 = recursos.getString(R.string.option110);
        opti74 = recursos.getString(R.string.option74);
        msg16 = recursos.getString(R.string.save);
        msg18 = recursos.getString(R.string.msgb18);
        msg49 = recursos.getString(R.string.lay49);
        msg74 = recursos.getString(R.string.msgb74);
        msgb82 = recursos.getString(R.string.msgb82);
        save_reg = recursos.getString(R.string.msgb83);
        msgb84 = recursos.getString(R.string.msgb84);
        msg86 = recursos.getString(R.string.msgb86);
        msgLay101 = recursos.getString(R.string.lay101);
        lay103 = recursos.getString(R.string.lay103);
        tot = recursos.getString(R.string.tot);
        tot_anticipo = recursos.getString(R.string.tot_anticipo);
        cruce_cl = recursos.getString(R.string.cruc_anti_clie);
        option12 = recursos.getString(R.string.option12);
        msgb95 = recursos.getString(R.string.msgb95);
        msgb97 = recursos.getString(R.string.msgb97);
        butrep9 = recursos.getString(R.string.butrep9);
        msgb98 = recursos.getString(R.string.msgb98);
        msgb99 = recursos.getString(R.string.msgb99);
        Total_abono = recursos.getString(R.string.Total_abono);
        tot_anti = recursos.getString(R.string.tot_anti);
        payments = recursos.getString(R.string.payments);
        suppliers = recursos.getString(R.string.suppliers);
        option115 = recursos.getString(R.string.option115);
        cruc_anti_prov = recursos.getString(R.string.cruc_anti_prov);
        msgb100 = recursos.getString(R.string.msgb100);
        msgb101 = recursos.getString(R.string.msgb101);
        lay122 = recursos.getString(R.string.lay122);
        lay224 = recursos.getString(R.string.lay224);
        chB_93 = recursos.getString(R.string.chB_93);
        dialog39 = recursos.getString(R.string.dialog39);
        butrep22 = recursos.getString(R.string.butrep22);
        msgb195 = recursos.getString(R.string.msgb195);
        msgb197 = recursos.getString(R.string.msgb197);
        msgb196 = recursos.getString(R.string.msgb196);
        lay223 = recursos.getString(R.string.lay223);
        msgb198 = recursos.getString(R.string.msgb198);
        lay225 = recursos.getString(R.string.lay225);
        option120 = recursos.getString(R.string.option120);
        option212 = recursos.getString(R.string.option212);
        option34 = recursos.getString(R.string.option34);
        msgb215 = recursos.getString(R.string.msgb215);
        option113 = recursos.getString(R.string.option113);
        lay49 = recursos.getString(R.string.lay49);
        option3 = recursos.getString(R.string.option3);
        option6 = recursos.getString(R.string.option6);
        option7 = recursos.getString(R.string.option7);
        msgb219 = recursos.getString(R.string.msgb219);
        lay260 = recursos.getString(R.string.lay260);
        layout9 = recursos.getString(R.string.layout9);
        option130 = recursos.getString(R.string.option130);
        lay261 = recursos.getString(R.string.lay261);
        txt39 = recursos.getString(R.string.txt39);
        txt40 = recursos.getString(R.string.txt40);
        txt41 = recursos.getString(R.string.txt41);

        // With pan mode the window keeps its size when the soft keyboard opens and is shifted so
        // the focused field stays visible.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Custom action bar view found in the layout, not the platform action bar: the home icon
        // opens the web page in pagweb and the added action opens the options dialog of
        // dialogFra2.
        ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);

        actionBar.setHomeAction(new HomeAction());
        actionBar.addAction(new IndicadorAction());
        actionBar.setTitle("POS Mobile   ");
    }

    private class HomeAction implements ActionBar.Action{

        @Override
        public void performAction(View view) {
            // pagweb is a resource string; it is opened by whatever app handles ACTION_VIEW for
            // that URI.
            Uri url_web = Uri.parse(pagweb);
            startActivity(new Intent(Intent.ACTION_VIEW, url_web));
        }

        @Override
        public int getDrawable() {
            return R.drawable.ic_launcher2;
        }
    }

    /**
     * Settings icon on the action bar; dialogFra2 offers date change, the help video, clearing and
     * closing.
     */
    private class IndicadorAction implements ActionBar.Action {

        @Override
        public int getDrawable() {
            return R.drawable.click_settings2;
        }
        @Override
        public void performAction(View view) {
            dialogFra2();
        }
    }

    //Se ejecuta cuando la activity se va hacer visible al usuario
    @Override
    protected void onStart() {
        super.onStart();
        // The helper is rebuilt on every start and the database opened and closed once straight
        // away; every later method reopens it on demand.
        invwizard = new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
        database = invwizard.getWritableDatabase();
        if (database != null) {
            database.close();
        }

        // Order matters: views must be bound before the listeners and traerdatos use them;
        // traerdatos sets formulario, actualCompany and code_client, which the list and bank
        // queries need; verificar_server sets servidor, sessionCode and all_comment used by saving
        // and printing.
        obtenerComponentes();
        setButtonsListeners();

        traerdatos();

        verificar_server();

        queryBancosL();

        setSelectItemListenerListView();
    }

    /**
     * Reads the stored server record, fields separated by ¬ with optional spaces around it. At
     * least seven fields are required, and field 4 must be at least 51 characters long because
     * sessionCode is taken from its characters 48 to 50 and ancho_imp from 32 and 33.
     */
    public void verificar_server(){
        //verificamos el server
        String reso = Metodos.verificarServer(getApplicationContext());
        String[] separated = reso.split("\\s*\u00ac\\s*");
        servidor = separated[5];
        servhtt = separated[6];
        all_comment = separated[4];
        // all_comment keeps the whole field 4, which verificar_bluetooth also reads for the
        // printer MAC in characters 2 to 18.
        sessionCode = all_comment.substring(48,51);
        ancho_imp = all_comment.substring(32,34);
    }
    //función asociada a hora y fecha
    private void hora_y_fecha(){
        // obtener la fecha actual
        final Calendar c = Calendar.getInstance();
        // Calendar months are 0-based, hence the + 1.
        year1 = Integer.toString(c.get(Calendar.YEAR));
        month1 = "" +Integer.toString( c.get(Calendar.MONTH) + 1);
        day1 = Integer.toString(c.get(Calendar.DAY_OF_MONTH));
        hour1 = Integer.toString(c.get(Calendar.HOUR_OF_DAY) );
        min1 = Integer.toString(c.get(Calendar.MINUTE));

        // datetime_final is built from unpadded values, so day 5 of month 3 at 9:07 gives "5/3/"
        // plus the year and " 9:7"; the padding below affects only fecha.
        datetime_final = day1+"/"+month1+"/"+year1+" "+hour1+":"+min1;

        if ((c.get(Calendar.MONTH)+ 1 ) < 10) {
            month1 = "0" + Integer.toString(c.get(Calendar.MONTH) + 1);
        } else {
            month1 = Integer.toString(c.get(Calendar.MONTH) + 1);
        }

        if ((c.get(Calendar.DAY_OF_MONTH)) < 10) {
            day1 = "0" + Integer.toString(c.get(Calendar.DAY_OF_MONTH));
        } else {
            day1 = Integer.toString(c.get(Calendar.DAY_OF_MONTH));
        }

        // fecha is year, month and day without separators, so the same day ends in "0305";
        // SaveCobro sends it unless a date was picked.
        fecha = year1 + month1 + day1;
    }


    //Se ejecuta cuando la activity se va hacer invisible al usuario
    @Override
    public void onStop() {
        // Nothing is released here: each database use closes its own connection, and Bluetooth is
        // stopped by the dialogs and the back key.
        super.onStop();
    }

    /**
     * Click handler for the search icon, taking a View so it can serve as one; its action depends
     * on TAG and formulario, and every branch that starts another activity also finishes this one.
     */
    public void buscar(View v){
        // With rows loaded, payment modes open Activity_cxc with company, client and permission
        // data so more invoices can be added; crossing _b modes open Activity_cxc with no extras.
        if (TAG.equalsIgnoreCase("cargar")==true){
            if (formulario.equalsIgnoreCase("cobro")||formulario.equalsIgnoreCase("pago")){
                Intent intent = new Intent(this,Activity_cxc.class);
                Bundle bundle = new Bundle();
                bundle.putString( "actualCompany", actualCompany );
                bundle.putString( "actualCompName", actualCompName );
                bundle.putString( "cliente", textbox_8.getText().toString() );
                bundle.putString( "code_client", code_client );
                bundle.putString( "permisos", permisos );
                bundle.putString( "emailreg", emailreg );
                // The outer branch admits only cobro and pago, so the extra just passes the same
                // mode on.
                if (formulario.equalsIgnoreCase("cobro")){
                    bundle.putString( "formulario", "cobro");
                }else if(formulario.equalsIgnoreCase("pago")){
                    bundle.putString( "formulario", "pago");
                }
                intent.putExtras( bundle );
                startActivity( intent );
                finish();

            }else if (formulario.equalsIgnoreCase("cruce_clientes_b")){
                Intent intent = new Intent(this,Activity_cxc.class);
                startActivity( intent );
                finish();

            }else if (formulario.equalsIgnoreCase("cruce_clientes")){
                // In the plain crossing modes the click only switches formulario to the _b variant
                // and stays on this screen.
                formulario = "cruce_clientes_b";

            }else if (formulario.equalsIgnoreCase("cruce_proveedores_b")){
                Intent intent = new Intent(this,Activity_cxc.class);
                startActivity( intent );
                finish();

            }else if (formulario.equalsIgnoreCase("cruce_proveedores")){
                formulario = "cruce_proveedores_b";
            }


        }else {
            // Without loaded rows Activity_list5 opens; titrepor asks for the supplier list in
            // supplier modes and the collections client list in client modes, and the text of
            // textbox_8 goes as actual_Cliente.
            if (formulario.equalsIgnoreCase( "pago" ) || formulario.equalsIgnoreCase( "anticipo_pr" ) || formulario.equalsIgnoreCase( "cruce_proveedores" ) || formulario.equalsIgnoreCase( "cruce_proveedores_b" )) {
                Intent intent = new Intent( this, Activity_list5.class );
                Bundle bundle = new Bundle();
                bundle.putString( "actualCompany", actualCompany );
                bundle.putString( "actualCompName", actualCompName );
                bundle.putString( "actual_Cliente", textbox_8.getText().toString() );
                bundle.putString( "titrepor", "proveedor" );
                bundle.putString( "permisos", permisos );
                bundle.putString( "emailreg", emailreg );
                bundle.putString( "formulario", formulario );
                intent.putExtras( bundle );
                startActivity( intent );
                finish();

            } else if (formulario.equalsIgnoreCase( "cobro" ) || formulario.equalsIgnoreCase( "anticipo_cl" )|| formulario.equalsIgnoreCase( "cruce_clientes" )|| formulario.equalsIgnoreCase( "cruce_clientes_b" )) {
                Intent intent = new Intent( this, Activity_list5.class );
                Bundle bundle = new Bundle();
                bundle.putString( "actualCompany", actualCompany );
                bundle.putString( "actualCompName", actualCompName );
                bundle.putString( "actual_Cliente", textbox_8.getText().toString() );
                bundle.putString( "titrepor", "clientes_para_cobro" );
                bundle.putString( "permisos", permisos );
                bundle.putString( "emailreg", emailreg );
                bundle.putString( "formulario", formulario );
                intent.putExtras( bundle );
                startActivity( intent );
                finish();
            }
        }

    }

    /**
     * Builds a borderless, unpadded text cell so the PDF tables read as aligned text columns
     * rather than a grid.
     */
    public PdfPCell getCell(String line, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(line));
        cell.setPadding(0);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(PdfPCell.NO_BORDER);
        return cell;
    }

    /**
     * Loads the image at path and scales it to fit a 100-point-high borderless cell centred both
     * ways; throws if the file can't be read as an image.
     */
    public static PdfPCell createImageCell(String path) throws DocumentException, IOException {
        Image img = Image.getInstance(path);
        PdfPCell cell = new PdfPCell(img, true);
        cell.setFixedHeight(100f);
        cell.setBorder(0);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        return cell;
    }

    /**
     * Decodes an image at reduced resolution: the first decode only reads the size, then
     * inSampleSize comes from the height ratio and is replaced by the width ratio if the width is
     * still too large. For 4000 x 1000 and an 800 x 600 target, height gives round(1000 / 600) =
     * 2, width 4000 / 2 = 2000 still exceeds 800, so it becomes round(4000 / 800) = 5. RGB_565
     * stores two bytes per pixel.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int newWidth, int newHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile( path, options);

        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        int inSampleSize = 1;

        options.inPreferredConfig = Bitmap.Config.RGB_565;

        if (imageHeight > newHeight) {
            inSampleSize = Math.round( (float) imageHeight / (float) newHeight);
        }
        if (imageWidth / inSampleSize > newWidth) {
            inSampleSize = Math.round( (float) imageWidth / (float) newWidth);
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile( path, options);
    }

    /**
     * Save button checks per mode: client modes need a name in textbox_8 and a selected bank,
     * supplier modes the same with supplier messages, crossing modes only the name because their
     * bank row is hidden. crearDialogSelect1 then asks for confirmation.
     */
    private void setButtonsListeners() {
        btn_getin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (formulario.equalsIgnoreCase("cobro") || formulario.equalsIgnoreCase("anticipo_cl")) {
                    // getSelectedView is null when the spinner has no adapter or no items, as
                    // happens when queryBancosL found no Banco rows for the company.
                    TextView tv = (TextView) spinnerinicial.getSelectedView();
                    if ("".equalsIgnoreCase(textbox_8.getText().toString())) {
                        Toast.makeText(getApplicationContext(), msgb82, Toast.LENGTH_LONG).show();
                    } else if (tv == null || "".equalsIgnoreCase(tv.getText().toString())) {
                        Toast.makeText(getApplicationContext(), msg74, Toast.LENGTH_LONG).show();
                    } else {

                        crearDialogSelect1();
                    }
                } else if (formulario.equalsIgnoreCase("pago") || formulario.equalsIgnoreCase("anticipo_pr")) {
                    TextView tv = (TextView) spinnerinicial.getSelectedView();
                    if ("".equalsIgnoreCase(textbox_8.getText().toString())) {
                        Toast.makeText(getApplicationContext(), msgb100, Toast.LENGTH_LONG).show();
                    } else if (tv == null || "".equalsIgnoreCase(tv.getText().toString()) || tv.getText().toString() == null) {
                        Toast.makeText(getApplicationContext(), msg74, Toast.LENGTH_LONG).show();
                    } else {

                        crearDialogSelect1();
                    }
                } else if (formulario.equalsIgnoreCase("cruce_clientes_b")||formulario.equalsIgnoreCase("cruce_clientes")) {


                    // Crossing modes hide the bank section in traerdatos, so no bank is checked
                    // here.
                    if ("".equalsIgnoreCase(textbox_8.getText().toString())) {
                        Toast.makeText(getApplicationContext(), msgb82, Toast.LENGTH_LONG).show();
                    } else {

                        crearDialogSelect1();
                    }
                } else if (formulario.equalsIgnoreCase("cruce_proveedores_b")||formulario.equalsIgnoreCase("cruce_proveedores")) {


                    if ("".equalsIgnoreCase(textbox_8.getText().toString())) {
                        Toast.makeText(getApplicationContext(), msgb100, Toast.LENGTH_LONG).show();
                    } else {

                        crearDialogSelect1();
                    }
                }
            }
        });

        btn_search.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        } );

        // Clearing deletes the local rows, so it goes through the confirmation of
        // crearDialogSelect3.
        btn_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                crearDialogSelect3();

            }
        });
    }

    /**
     * Tapping a row asks whether to delete it; code is set first because crearDialogSelect2 uses
     * it as the FACTURA value of its delete.
     */
    private void setSelectItemListenerListView() {
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                Class1 item = (Class1) parent.getItemAtPosition(position);

                if (formulario.equalsIgnoreCase("anticipo_cl") || formulario.equalsIgnoreCase("cobro") || formulario.equalsIgnoreCase("pago") || formulario.equalsIgnoreCase("anticipo_pr")) {
                    // Payment and advance rows were built with FACTURA as the seventh Class1
                    // argument, crossing rows with FACTURA as the second, so the getter differs by
                    // mode.
                    code = item.getrow7f() + ""; //Factura

                } else if (formulario.equalsIgnoreCase("cruce_clientes_b")||formulario.equalsIgnoreCase("cruce_clientes")||formulario.equalsIgnoreCase("cruce_proveedores_b")||formulario.equalsIgnoreCase("cruce_proveedores")) {
                    code = item.getrow2f() + ""; //Factura
                }


                crearDialogSelect2();

            }

        });
    }


    //Se consiguen todos los datos que tenemos en listas, así como nombre de la empresa, tipo de usuario,actualCompany con que se está loguiado
    private void traerdatos(){// traemos los datos de la empresa
        // Android 11 and later use the app's external files directory, which needs no storage
        // permission; older versions use a POS_Mobile_Documents folder in public storage, created
        // by createPdf when missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { //compatibilidad con android 11 o superior
            pdfFolder = getApplicationContext().getExternalFilesDir("");
        } else{
            pdfFolder = new File(String.valueOf(Environment.getExternalStoragePublicDirectory("/POS_Mobile_Documents" + "")));
        }

        //recuperar el actualCompany guardado en variable des la sesion de la aplicacion
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
        // The "Variables" preferences carry login and mode between activities; formulario drives
        // every later branch, and a value matching none of the modes leaves the screen without
        // mode setup or list.
        emailreg = prefs.getString("emailreg","");
        passwordreg = prefs.getString("passwordreg","");
        formulario = prefs.getString("formulario","");
        Log.i("","0- "+formulario);
        // datosCompany returns a ¬-separated record: field 0 is the company code used in every
        // query, 1 the user type, 2 the permission string, 6 the name for titles and PDF file
        // names, and characters 8 and 9 of field 13 pick the currency suffix.
        String resultado = Metodos.datosCompany(getApplicationContext(),emailreg,passwordreg);
        String[] separated = resultado.split("\\s*\u00ac\\s*");
        actualCompany = separated[0];
        actualTipoUser = separated[1];
        permisos = separated[2];
        actualCompName = separated[6];
        CompName = separated[6];

        // Code "00" gives " $", codes 01 to 03 give no suffix, and any other code leaves moneda as
        // it was.
        if(("00").equalsIgnoreCase(separated[13].substring( 8,10).toString())){
            moneda = " $";
        }else if(("01").equalsIgnoreCase(separated[13].substring( 8,10).toString())){
            moneda = "";
        }else if(("02").equalsIgnoreCase(separated[13].substring( 8,10).toString())){
            moneda = "";
        }else if(("03").equalsIgnoreCase(separated[13].substring( 8,10).toString())){
            moneda = "";
        }

        if (formulario.equalsIgnoreCase("cobro") || formulario.equalsIgnoreCase("anticipo_cl")||formulario.equalsIgnoreCase("cruce_clientes")||formulario.equalsIgnoreCase("cruce_clientes_b")) {

            code_client = prefs.getString("","");
            cliente = prefs.getString("","");
            textbox_8.setText( cliente );

        } else {
            code_client = prefs.getString("","");
            cliente = prefs.getString("","");
            textbox_8.setText(cliente);
        }


        // The mode sets title, totals label and visible sections: advances hide observations,
        // crossings hide bank and observations, and supplier modes switch hint, labels and the
        // search button text to suppliers.
        if (formulario.equalsIgnoreCase("anticipo_cl")) { //si es un anticipo de clientes
            titulo.setText(titulo2);
            total.setText(tot_anti);
            tvobv.setVisibility( View.GONE );
            obvserv.setVisibility( View.GONE );


        }else if(formulario.equalsIgnoreCase("anticipo_pr")){ //si es un anticipo de proveedores
            textbox_8.setHint(suppliers);

            titulo.setText(titulo4);
            tv.setText(suppliers);
            total.setText(tot_anti);
            imgbt_2.setBackgroundResource(R.drawable.lupac);
            TAG = "lupa";
            btn_search.setText(option115);
            tvobv.setVisibility( View.GONE );
            obvserv.setVisibility( View.GONE );


        }else if (formulario.equalsIgnoreCase("pago")) { //si es un pago
            textbox_8.setHint(suppliers);
            titulo.setText(payments);
            tv.setText(suppliers);
            // TipoCoG from the application object; limpiardatos clears it again when the operation
            // is discarded.
            TipoCons = ((variable) this.getApplication()).getTipoCoG();
            imgbt_2.setBackgroundResource(R.drawable.lupac);
            TAG = "lupa";
            btn_search.setText(option115);

        }else if (formulario.equalsIgnoreCase("cobro")) { //si es un cobro
            // Collections keep every section visible and label the total as the total paid.
            titulo.setText(titulo1);
            total.setText(Total_abono);

        }

        else if (formulario.equalsIgnoreCase("cruce_clientes")||formulario.equalsIgnoreCase("cruce_clientes_b")) {
            // Crossings apply an advance to invoices, so no bank or observations are shown and the
            // total is labelled plainly.
            titulo.setText(cruce_cl);
            bank.setVisibility(View.GONE);
            tvbank.setVisibility(View.GONE);
            tvobv.setVisibility(View.GONE);
            obvserv.setVisibility(View.GONE);
            total.setText(tot);

        }
        else if (formulario.equalsIgnoreCase("cruce_proveedores")||formulario.equalsIgnoreCase("cruce_proveedores_b")) {
            titulo.setText(cruc_anti_prov);
            textbox_8.setHint(suppliers);
            bank.setVisibility(View.GONE);
            tvbank.setVisibility(View.GONE);
            tvobv.setVisibility(View.GONE);
            obvserv.setVisibility(View.GONE);
            total.setText(tot);
            TipoCons = ((variable) this.getApplication()).getTipoCoG();
            imgbt_2.setBackgroundResource(R.drawable.lupac);
            TAG = "lupa";
            btn_search.setText(option115);
            tv.setText(suppliers);

        }

        // Called last because it needs code_client and the mode; it may switch TAG to "cargar" and
        // a crossing mode to its _b variant.
        ponerproductos();
    }

    /**
     * Scans every Consecutivos row of the company: a row with sel = "1" only sets deff, other rows
     * overwrite iva and sel with their IVA and T_C, so the last unselected row wins. Here sel
     * receives the T_C column; imprimir and createPdf call queryTF2 next when deff is "1".
     */
    private void queryTF() { //query para definir la venta
        String[] args = {actualCompany};

        database = invwizard.getWritableDatabase();

        if (database != null) {
            Cursor consulta = database.rawQuery("Select IVA,T_C,sel From Consecutivos Where Company =? ", args);
            if (consulta.moveToFirst()) {
                do {
                    if (consulta.getString(2).equalsIgnoreCase("1")) {
                        deff = "1";
                    } else {
                        iva = consulta.getDouble(0)+"";
                        sel = consulta.getString(1);

                    }
                }while(consulta.moveToNext());
            }
            consulta.close();
            database.close();
        }
    }

    /**
     * Rereads only rows with sel = 1, so iva and sel end up with that row's IVA and T_C,
     * overriding what queryTF chose.
     */
    private void queryTF2() { //query para definir la venta
        String[] args = {actualCompany,"1"};

        database = invwizard.getWritableDatabase();

        if (database != null) {
            Cursor consulta = database.rawQuery("Select IVA,T_C,sel From Consecutivos Where Company =? AND sel =?", args);
            if (consulta.moveToFirst()) {
                do {

                    iva = consulta.getDouble(0)+"";

                    sel = consulta.getString(1);

                }while(consulta.moveToNext());
                consulta.close();
                database.close();
            }
        }
    }


    /**
     * Loads receipt texts for consecutive type sel: texto1 to text_fact_1, texto2 to text_fact_2,
     * texto3 to text_fact_3, titulo to text_fact_5, res to reso and Neifra to text_fact_6. The
     * literal "anyType{}" counts as empty, and with several rows the last wins. Must run after
     * queryTF so sel is set.
     */
    public void queryFormato(){
        //si hay un tipo de factura seleccionado se trae su formato para reemplazarlo
        String[] selec = new String[] { actualCompany,sel };

        database = invwizard.getWritableDatabase();

        if (database != null) {
            Cursor c1 = database.rawQuery("Select texto1,texto2,texto3,titulo,res,Neifra From Consecutivos Where Company =? AND T_C=?", selec);
            if (c1.moveToFirst()) {
                do {

                    if("anyType{}".equalsIgnoreCase(c1.getString(0))){
                        text_fact_1 = "";
                    }else{
                        text_fact_1 = c1.getString(0);}

                    if("anyType{}".equalsIgnoreCase(c1.getString(1))){
                        text_fact_2 = "";
                    }else{
                        text_fact_2 = c1.getString(1);}

                    if("anyType{}".equalsIgnoreCase(c1.getString(2))){
                        text_fact_3 = "";
                    }else{
                        text_fact_3 = c1.getString(2);}

                    if("anyType{}".equalsIgnoreCase(c1.getString(3))){
                        text_fact_5 = "";
                    }else{
                        text_fact_5 = c1.getString(3);}

                    if("anyType{}".equalsIgnoreCase(c1.getString(4))){
                        reso = "";
                    }else{
                        reso = c1.getString(4);}

                    if("anyType{}".equalsIgnoreCase(c1.getString(5))){
                        text_fact_6 = "";
                    }else{
                        text_fact_6 = c1.getString(5);}


                }while(c1.moveToNext());
            }
            c1.close();
            database.close();
        }
    }

    /**
     * Loads the pending local rows of the mode and code_client into the list, totals their amounts
     * into tot1 and tview_1 and, when rows exist, switches the search controls to add mode.
     */
    private void ponerproductos() { // productos

        if (formulario.equalsIgnoreCase("cobro") || formulario.equalsIgnoreCase("anticipo_cl")) {

            database = invwizard.getReadableDatabase();
            if (database != null) {
                String[] data = {actualCompany,code_client};
                Cursor c;
                if(formulario.equalsIgnoreCase("cobro")) {

                    // Collections hold invoice rows with FACTURA not 0, while a client advance is
                    // stored with FACTURA 0, so both modes share CobroDet without seeing each
                    // other's rows.
                    c = database.rawQuery("Select FACTURA, DOCUMENT, NAME, ABONO, T_C, CLIENTE, RteFte, RteIva, RteIca, Descuento, Otros From CobroDet Where Company =? and FACTURA<>0 AND DOCUMENT=?", data);

                }else{//es un anticipo

                    c = database.rawQuery("Select FACTURA, DOCUMENT, NAME, ABONO, T_C, CLIENTE, RteFte, RteIva, RteIca, Descuento, Otros From CobroDet Where Company =? and FACTURA=0 AND DOCUMENT=?", data);

                }
                // The list is rebuilt from scratch on every call.
                List<Class1> items = new ArrayList<Class1>();

                items.clear();
                tot1 =0;
                DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
                simbolos.setDecimalSeparator('.');
                simbolos.setGroupingSeparator(',');
                // Formats with '.' for decimals, ',' for thousands and at most two decimals,
                // rounding half-even: 1234567.5 gives "1,234,567.5", 1200 gives "1,200" and 0.125
                // gives "0.12".
                DecimalFormat cerosDecimales = new DecimalFormat("##,##0.##", simbolos);
                cerosDecimales.setGroupingSize(3);

                if (c.moveToFirst()) {
                    do {
                        String abonoFormatted =  cerosDecimales.format(new BigDecimal(c.getDouble(3)).doubleValue());
                        String rteFteFormatted =  cerosDecimales.format(new BigDecimal(c.getDouble(6)).doubleValue());
                        String rteIvaFormatted =  cerosDecimales.format(new BigDecimal(c.getDouble(7)).doubleValue());
                        String rteIcaFormatted =  cerosDecimales.format(new BigDecimal(c.getDouble(8)).doubleValue());
                        descuento =  cerosDecimales.format(new BigDecimal(c.getDouble(9)).doubleValue());
                        String otrosFormatted =  cerosDecimales.format(new BigDecimal(c.getDouble(10)).doubleValue());
                        // Class1 gets the formatted ABONO, RteFte, RteIva, RteIca, Descuento and
                        // Otros columns, then FACTURA last.
                        items.add(new Class1(abonoFormatted,rteFteFormatted,rteIvaFormatted,rteIcaFormatted,descuento,otrosFormatted,c.getString(0)));
                        Log.i("chulo", "0 - " + c.getDouble(3));
                        double tot = c.getDouble(3);
                        // Each row overwrites textbox_8, client and code_client, so the last row's
                        // values remain; client is the name printed on the receipt.
                        textbox_8.setText(c.getString(5));
                        client = c.getString(5);
                        code_client = c.getString(1);
                        // tot1 sums the raw ABONO doubles, not the formatted strings: rows of
                        // 1500.5 and 2000 give 3500.5, shown as "3,500.5".
                        tot1 = tot1 + tot;
                        Log.i("chulo", "1 - " + tot);

                    } while (c.moveToNext()); //consulta

                    totalAbonoFormatted =  cerosDecimales.format(new BigDecimal(tot1+"").doubleValue());
                    Log.i("chulo", "2 - " + totalAbonoFormatted);
                    tview_1.setText(totalAbonoFormatted);
                    c.close();
                    database.close();
                    // The bank spinner is refilled now that rows exist.
                    queryBancosL();
                    // An advance has a single amount, so the add controls are hidden; every mode
                    // with rows then sets TAG to "cargar" so buscar opens Activity_cxc.
                    if(formulario.equalsIgnoreCase("anticipo_cl")) {
                        btn_search.setVisibility(View.GONE);
                        imgbt_2.setVisibility(View.GONE);
                    }
                    btn_search.setText(msgb97);
                    imgbt_2.setBackgroundResource(R.drawable.mas);
                    TAG = "cargar";

                }else{
                    // With no rows, TAG and the buttons keep their state and the list is bound to
                    // an empty adapter.
                    c.close();
                    database.close();
                } //se mueve el puntero con c.moveToFirst

                // A new adapter is set each time, so the list mirrors the table after deletes here
                // or inserts elsewhere.
                Adaptador_cobro adapta = new Adaptador_cobro(this, items);
                lista.setAdapter(adapta);

            }

        }// si es un cobro para cliente
        else if (formulario.equalsIgnoreCase("pago") || formulario.equalsIgnoreCase("anticipo_pr")) {

            database = invwizard.getReadableDatabase();
            if (database != null) {
                String[] data = {actualCompany,code_client};
                Cursor c;

                if(formulario.equalsIgnoreCase("pago")) {

                    // Same split as collections: supplier invoices have FACTURA not 0 and supplier
                    // advances FACTURA 0.
                    c = database.rawQuery("Select FACTURA, DOCUMENT, NAME, ABONO,PROVEEDOR, RteFte, RteIva, RteIca, Descuento, Otros From PagoDet Where Company =? and FACTURA<>0 AND DOCUMENT =?", data);

                }else{//es un anticipo

                    c = database.rawQuery("Select FACTURA, DOCUMENT, NAME, ABONO, PROVEEDOR, RteFte, RteIva, RteIca, Descuento, Otros From PagoDet Where Company =? and FACTURA=0 AND DOCUMENT =?", data);

                }

                List<Class1> items = new ArrayList<Class1>();

                items.clear();
                tot1 =0;
                DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
                simbolos.setDecimalSeparator('.');
                simbolos.setGroupingSeparator(',');
                DecimalFormat cerosDecimales = new DecimalFormat("##,##0.##", simbolos);
                cerosDecimales.setGroupingSize(3);

                if (c.moveToFirst()) {
                    do {

                        String abonoFormatted =  cerosDecimales.format(new BigDecimal(c.getDouble(3)).doubleValue());
                        String otrosFormatted =  cerosDecimales.format(new BigDecimal(c.getDouble(9)).doubleValue());
                        String rteFteFormatted =  cerosDecimales.format(new BigDecimal(c.getDouble(5)).doubleValue());
                        String rteIvaFormatted =  cerosDecimales.format(new BigDecimal(c.getDouble(6)).doubleValue());
                        String rteIcaFormatted =  cerosDecimales.format(new BigDecimal(c.getDouble(7)).doubleValue());
                        descuento =  cerosDecimales.format(new BigDecimal(c.getDouble(8)).doubleValue());
                        items.add(new Class1(abonoFormatted,rteFteFormatted,rteIvaFormatted,rteIcaFormatted,descuento,otrosFormatted,c.getString(0)));
                        double tot = c.getDouble(3);
                        // For suppliers NAME fills textbox_8 and nameProv, the printed name, while
                        // PROVEEDOR becomes both client and code_client.
                        textbox_8.setText(c.getString(2));
                        client = c.getString(4);
                        nameProv = c.getString(2);
                        code_client = c.getString(4);
                        tot1 = tot1 + tot;

                    } while (c.moveToNext()); //consulta
                    // Total shown in tview_1 with the same formatter as the rows.
                    totalAbonoFormatted =  cerosDecimales.format(new BigDecimal(tot1+"").doubleValue());
                    tview_1.setText(totalAbonoFormatted);
                    c.close();
                    database.close();
                    queryBancosL();
                    if(formulario.equalsIgnoreCase("anticipo_cl")||formulario.equalsIgnoreCase("anticipo_pr")) {
                        btn_search.setVisibility(View.GONE);
                        imgbt_2.setVisibility(View.GONE);
                    }
                    btn_search.setText(msgb97);
                    imgbt_2.setBackgroundResource(R.drawable.mas);
                    TAG = "cargar";

                }else{
                    c.close();
                    database.close();
                } //se mueve el puntero con c.moveToFirst

                Adaptador_cobro adapta = new Adaptador_cobro(this, items);
                lista.setAdapter(adapta);

            }

        }//traer datos de pagos a proveedores normales
        else if (formulario.equalsIgnoreCase("cruce_clientes")||formulario.equalsIgnoreCase("cruce_clientes_b")) {

            database = invwizard.getReadableDatabase();
            if (database != null) {
                String[] data = {actualCompany,code_client};
                Cursor c ;
                // Crossing rows of the client from cruce_cl; DOCUMENT is kept as nro_anticipo and
                // VALOR_ANTICIPO as valor_antici_inicial.
                c = database.rawQuery("Select DOCUMENT, NAME, FACTURA, TIP_CONS, VALOR, VALOR_ANTICIPO, CODE_CLIENTE From cruce_cl Where COMPANY =? AND CODE_CLIENTE=?",data);

                List<Class1> items = new ArrayList<Class1>();

                items.clear();
                tot1 =0;
                DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
                simbolos.setDecimalSeparator('.');
                simbolos.setGroupingSeparator(',');
                DecimalFormat cerosDecimales = new DecimalFormat("##,##0.##", simbolos);
                cerosDecimales.setGroupingSize(3);
                if (c.moveToFirst()) {
                    do {
                        abono = c.getString(0).toString();
                        rteFte = c.getString(2).toString();
                        rteIva = c.getString(3).toString();
                        rteIca = cerosDecimales.format(new BigDecimal(c.getDouble(4)).doubleValue());
                        // Here the Class1 arguments are DOCUMENT, FACTURA, TIP_CONS, the formatted
                        // VALOR and fixed texts; the fields abono and rteFte to rteIca serve as
                        // scratch holders.
                        items.add(new Class1(abono,rteFte,rteIva,rteIca,"cruce_clientes_b",option12,msgb95));
                        double tot = c.getDouble(4);
                        textbox_8.setText(c.getString(1));
                        nro_anticipo = abono;
                        valor_antici_inicial = c.getDouble(5)+"";

                        // nro_anticipo and valor_anticipo are written to preferences on every row,
                        // so the last row's values stay; limpiardatos blanks them.
                        SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor=sharedPrefs.edit();
                        editor.putString("nro_anticipo",nro_anticipo);
                        editor.putString("valor_anticipo",valor_antici_inicial);
                        editor.apply();
                        code_client = c.getString(6);
                        // tot1 is the sum of VALOR over the rows; crearDialogSelect1 refuses to
                        // save when it exceeds valor_antici_inicial.
                        tot1 = tot1 + tot;

                    } while (c.moveToNext()); //consulta
                    totalAbonoFormatted =  cerosDecimales.format(new BigDecimal(tot1+"").doubleValue());
                    tview_1.setText(totalAbonoFormatted);
                    c.close();
                    database.close();
                    queryBancosL();
                    btn_search.setText(msgb97);
                    imgbt_2.setBackgroundResource(R.drawable.mas);
                    TAG = "cargar";
                    // The _b suffix marks that crossing rows are loaded: it is added when rows
                    // exist and removed when the table is empty, which changes what buscar does.
                    if(formulario.equalsIgnoreCase("cruce_clientes"))
                        formulario="cruce_clientes_b";
                }else{ //si no hay nada en la tabla pero se está en cruce_clientes_b
                    c.close();
                    database.close();
                    if(formulario.equalsIgnoreCase("cruce_clientes_b"))
                        formulario="cruce_clientes";
                }
                Adaptador_cobro adapta = new Adaptador_cobro(this, items);
                lista.setAdapter(adapta);
            }//traer datos de cruce anticipos a clientes en espera
        }
        else if (formulario.equalsIgnoreCase("cruce_proveedores")||formulario.equalsIgnoreCase("cruce_proveedores_b")) {

            database = invwizard.getReadableDatabase();
            if (database != null) {
                String[] data = {actualCompany,code_client};
                Cursor c ;

                // Supplier crossings use cruce_pr keyed by CODE_PROV, and TCoG is passed as the
                // last Class1 argument.
                c = database.rawQuery("Select DOCUMENT, NAME, FACTURA, VALOR, VALOR_ANTICIPO, CODE_PROV ,TCoG From cruce_pr Where COMPANY =? AND CODE_PROV=?",data);

                List<Class1> items = new ArrayList<Class1>();
                items.clear();
                tot1 =0;
                DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
                simbolos.setDecimalSeparator('.');
                simbolos.setGroupingSeparator(',');
                DecimalFormat cerosDecimales = new DecimalFormat("##,##0.##", simbolos);
                cerosDecimales.setGroupingSize(3);
                if (c.moveToFirst()) {
                    do {
                        abono = c.getString(0);
                        rteFte = c.getString(2);
                        rteIca = cerosDecimales.format(new BigDecimal(c.getDouble(3)).doubleValue());
                        items.add(new Class1(abono,rteFte,rteIca, "cruce_proveedores_b", option12, msgb95,c.getString(6).toString()));
                        double tot = c.getDouble(3);
                        textbox_8.setText(c.getString(1));
                        nro_anticipo = abono;
                        // VALOR_ANTICIPO is the limit later checked in crearDialogSelect1, kept as
                        // text and parsed there.
                        valor_antici_inicial = c.getDouble(4)+"";

                        SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor=sharedPrefs.edit();
                        editor.putString("nro_anticipo",nro_anticipo);
                        editor.putString("valor_anticipo",valor_antici_inicial);
                        editor.apply();
                        code_client = c.getString(5);
                        tot1 = tot1 + tot;

                    } while (c.moveToNext()); //consulta
                    totalAbonoFormatted =  cerosDecimales.format(new BigDecimal(tot1+"").doubleValue());
                    tview_1.setText(totalAbonoFormatted);
                    c.close();
                    database.close();
                    queryBancosL();

                    btn_search.setText(msgb97);
                    imgbt_2.setBackgroundResource(R.drawable.mas);
                    TAG = "cargar";
                    if(formulario.equalsIgnoreCase("cruce_proveedores"))
                        formulario="cruce_proveedores_b";
                }else{ //si no hay nada en la tabla pero se está en cruce_proveedores_b
                    c.close();
                    database.close();
                    if(formulario.equalsIgnoreCase("cruce_proveedores_b"))
                        formulario="cruce_proveedores";
                }
                // The adapter is set even when no rows were found, leaving an empty list.
                Adaptador_cobro adapta = new Adaptador_cobro(this, items);//le indicamos esto a la tabla, recorre cada objeto del arreglo y lo adiciona a la tabla
                lista.setAdapter(adapta);
            }//traer datos de cruce anticipos de proveedores en espera
        }

    }

    //verifica si el bluetooth es compatible con la app o está encendido o se activa su uso por la app
    public void verificar_bluetooth() {

        // Android 12 and later need the BLUETOOTH_CONNECT runtime permission; when it is missing
        // the request uses code 100, and onRequestPermissionsResult repeats this connect sequence
        // once it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                    // all_comment must exceed 30 characters because the printer MAC is read from
                    // its characters 2 to 18, the 17 characters of a colon-separated MAC address.
                    if (permisos.contains( "" ) && all_comment.length() > 30) {
                        mService = new BluetoothService( this, mHandler );
                        // Verificar si el Bluetooth está activado
                        if (!mService.isBTopen()) {
                            // Solicitar que se active el Bluetooth
                            Intent enableBtIntent = new Intent( BluetoothAdapter.ACTION_REQUEST_ENABLE );
                            // With Bluetooth off the user is asked to turn it on; onActivityResult
                            // calls this method again on success and clears and closes the screen
                            // on refusal.
                            startActivityForResult( enableBtIntent, REQUEST_ENABLE_BT );

                        } else {
                            String list = all_comment.substring( 2, 19 );
                            con_dev = mService.getDevByMac( list );
                            // The outcome arrives through mHandler: Handler1 shows
                            // crearDialog_Print on connection and a toast on failure.
                            mService.connect( con_dev );

                        }
                    }
                }else {
                    // To request permissions
                    ActivityCompat.requestPermissions(this,  new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 100 );
                }
            }else if(permisos.contains("")&& all_comment.length()>30) {
                // Below Android 12 no runtime permission is needed, so the same sequence runs
                // directly.
                mService = new BluetoothService( this, mHandler );
                // Verificar si el Bluetooth está activado
                if(!mService.isBTopen()){
                    // Solicitar que se active el Bluetooth
                    Intent enableBtIntent = new Intent( BluetoothAdapter.ACTION_REQUEST_ENABLE );
                    startActivityForResult(enableBtIntent,REQUEST_ENABLE_BT);

                }else
                {
                    String list = all_comment.substring(2,19);
                    con_dev = mService.getDevByMac(list);
                    mService.connect(con_dev);
                }

            }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only REQUEST_ENABLE_BT is handled; other request codes are ignored.
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                // Cuando la solicitud para activar el BT se completa
                if (resultCode == Activity.RESULT_OK) {
                    // Bluetooth ya está activado
                    Toast.makeText( this, "Bluetooth open successful", Toast.LENGTH_LONG ).show();
                    // Bluetooth now on, so the connection attempt starts again from the top.
                    verificar_bluetooth();


                } else {
                    // Refusing to enable Bluetooth discards the pending rows through limpiardatos
                    // and closes the screen.
                    limpiardatos();
                    finish();                }
        }
    }

    /**
     * Prints the receipt for payment and advance modes: header texts, number, date and party name,
     * then one block per local row and three totals, and finally deletes the local rows via
     * limpiardatos. Runs on the UI thread with mService connected; any exception is logged.
     */
    private void imprimir() {

        // The consecutive type and its texts must be loaded before anything is sent; queryTF2
        // overrides the type when a row is marked selected.
        queryTF();
        if (deff.equalsIgnoreCase( "1" )) {
            queryTF2();
        }
        queryFormato();

        // Crossing modes print nothing.
        if (formulario.equalsIgnoreCase("cobro") || formulario.equalsIgnoreCase("anticipo_cl")||formulario.equalsIgnoreCase("pago")||formulario.equalsIgnoreCase("anticipo_pr") ) {

            if (mService.isBTopen()) {
                try {
                    byte[] cc = new byte[]{};
                    byte[] bb = new byte[]{};
                    bb[2] = (byte) 0x08;
                    mService.write( cc );
                    mService.write( bb );
                    mService.sendMessage( "\n\n\n\n" + text_fact_6, "" );
                    mService.write( cc );
                    mService.sendMessage( text_fact_1, "" );

                    // The receipt title depends on the mode and is followed by consecut, the
                    // number returned by consultcons.
                    if (formulario.equalsIgnoreCase("cobro")) {
                        mService.sendMessage( lay103 + ": " + consecut, "" );
                    }else if(formulario.equalsIgnoreCase("anticipo_cl")){
                        mService.sendMessage( lay224 +"-"+layout9+"#: " + consecut, "" );
                    }else if(formulario.equalsIgnoreCase("pago")){
                        mService.sendMessage( lay260 + ": " + consecut, "" );
                    }else if(formulario.equalsIgnoreCase("anticipo_pr")){
                        mService.sendMessage( lay224 +"-"+option130+"#: " + consecut , "" );
                    }

                    // Refreshes datetime_final so the receipt shows the time of printing.
                    hora_y_fecha();
                    mService.write( cc );

                    // Separator width follows ancho_imp: 48 dashes for "80", 32 dashes for "58" or
                    // any other value.
                    String line = "--------------------------------";
                    if(("80").equalsIgnoreCase(ancho_imp)){
                        line = "------------------------------------------------";
                    }else if(("58").equalsIgnoreCase(ancho_imp)){
                        line = "--------------------------------";
                    }

                    if (formulario.equalsIgnoreCase( "cobro" )||formulario.equalsIgnoreCase( "anticipo_cl")) {

                        // A date chosen in dialogFra2 takes precedence over the current time stamp
                        // from hora_y_fecha.
                        if (!"".equalsIgnoreCase( fecha1 ) && fecha1 != null) {
                            mService.sendMessage( option113+ ": " + fecha1+"\n"+line + "\n" + client+ "\n"+line, "" );
                        } else {
                            mService.sendMessage( option113+ ": " + datetime_final +"\n"+line+ "\n" + client+ "\n"+line, "" );
                        }
                    }else if (formulario.equalsIgnoreCase( "pago" )||formulario.equalsIgnoreCase( "anticipo_pr")) {

                        if (!"".equalsIgnoreCase( fecha1 ) && fecha1 != null) {
                            mService.sendMessage( option113+ ": " + fecha1+"\n"+line + "\n" + nameProv + "\n"+line, "" );
                        } else {
                            mService.sendMessage( option113+ ": " + datetime_final +"\n"+line+ "\n" + nameProv + "\n"+line, "" );
                        }
                    }

                    byte[] cc2 = new byte[]{};
                    mService.write( cc2 );

                    byte[] cc3 = new byte[]{};

                    DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
                    simbolos.setDecimalSeparator('.');
                    simbolos.setGroupingSeparator(',');
                    DecimalFormat cerosDecimales = new DecimalFormat("##,##0.##", simbolos);
                    cerosDecimales.setGroupingSize(3);

                    tot1= 0;

                    double valor, abono;
                    String[] parametros = new String[]{actualCompany, code_client};

                    database = invwizard.getReadableDatabase();

                    if (database != null) {
                        // Collections and client advances read CobroDet; supplier modes replace
                        // the cursor with a PagoDet query whose columns sit at other positions,
                        // hence the two index sets below.
                        String Query = "Select FACTURA, vr_factura, T_C, ABONO, saldo_anterior From CobroDet where Company=? AND DOCUMENT=?";
                        Cursor DETcliente = database.rawQuery(Query, parametros);

                        if (formulario.equalsIgnoreCase("pago") || formulario.equalsIgnoreCase("anticipo_pr")) {
                            String Querypr = "Select FACTURA, DOCUMENT, NAME, ABONO,PROVEEDOR, vr_factura, saldo_anterior, FACPROV From PagoDet Where Company =? AND DOCUMENT=?";
                            DETcliente = database.rawQuery( Querypr, parametros);
                        }
                        if (DETcliente.moveToFirst()) {

                            do {
                                // Each row overwrites saldo with its previous-balance column, so
                                // the printed previous balance comes from the last row, while tot1
                                // sums invoice values and totabono sums paid amounts.
                                if (formulario.equalsIgnoreCase("cobro") || formulario.equalsIgnoreCase("anticipo_cl")) {
                                    saldo = DETcliente.getDouble(4);
                                    valor = DETcliente.getDouble(1);
                                    abono = DETcliente.getDouble(3);
                                    tot1 = tot1 + valor;
                                    totabono = totabono + abono;
                                } else if (formulario.equalsIgnoreCase("pago") || formulario.equalsIgnoreCase("anticipo_pr")) {
                                    saldo = DETcliente.getDouble(6);
                                    valor = DETcliente.getDouble(5);
                                    abono = DETcliente.getDouble(3);
                                    tot1 = tot1 + valor;
                                    totabono = totabono + abono;
                                }

                                // Collections print type plus invoice number, invoice value and
                                // paid amount; payments print FACTURA_FACPROV with the same
                                // values; advances print only the amount.
                                if (formulario.equalsIgnoreCase("cobro")) {
                                    String valor1 = cerosDecimales.format(new BigDecimal( DETcliente.getDouble( 1 ) ).doubleValue());
                                    String abono1 = cerosDecimales.format(new BigDecimal( DETcliente.getDouble( 3 ) ).doubleValue());
                                    mService.sendMessage( msgLay101 + " " + DETcliente.getString( 2 ) +DETcliente.getString( 0 ) + "\n" + msgb93 +" "+valor1+"\n"+option56 +" "+abono1+"\n", "" );
                                } else if (formulario.equalsIgnoreCase("pago")) {
                                    String valor2 = cerosDecimales.format(new BigDecimal( DETcliente.getDouble( 5 ) ).doubleValue());
                                    String abono2 = cerosDecimales.format(new BigDecimal( DETcliente.getDouble( 3 ) ).doubleValue());
                                    mService.sendMessage( msgLay101 + " " + DETcliente.getString( 0 ) +"_"+ DETcliente.getString( 7 ) + "\n" + msgb93 +" "+valor2+"\n"+option56 +" "+abono2+"\n", "" );
                                } else if (formulario.equalsIgnoreCase("anticipo_cl")||formulario.equalsIgnoreCase("anticipo_pr")) {
                                    String abono1 = cerosDecimales.format(new BigDecimal( DETcliente.getDouble( 3 ) ).doubleValue());
                                    mService.sendMessage( option56 +" "+abono1+"\n", "" );
                                }
                            } while (DETcliente.moveToNext());
                        }
                        DETcliente.close();
                        database.close();
                    }

                    // Observations are printed only when the text box is not empty.
                    if (!"".equalsIgnoreCase( textbox_2.getText().toString() )) {
                        String obs = line+"\n "+lay122+": "+textbox_2.getText().toString();
                        mService.write(cc2);
                        mService.sendMessage( obs, "" );
                    }

                    Valor_Total = (int) Math.round(tot1);

                    // saldo and totabono are doubles; going through their decimal text keeps the
                    // printed form the same as the formatter would give.
                    String saldoFormatted = cerosDecimales.format(new BigDecimal(saldo+"").doubleValue());
                    String line2 = line+"\n "+option108+saldoFormatted+"\n" + line ;
                    mService.write(cc3);
                    mService.sendMessage( line2, "" );
                    String totabonoFormatted =  cerosDecimales.format(new BigDecimal(totabono+"").doubleValue());
                    line2 = option109+totabonoFormatted+"\n"+line;
                    mService.sendMessage( line2, "" );
                    // The new balance is computed in place: saldo 500000 and totabono 200000 print
                    // 500,000 as previous balance, 200,000 as total paid and 300,000 as new
                    // balance.
                    saldo = saldo - totabono;
                    String saldoFinalFormatted =  cerosDecimales.format(new BigDecimal(saldo+"").doubleValue());
                    line2 = option110+saldoFinalFormatted+"\n"+line;
                    mService.sendMessage( line2, "" );

                    byte[] cc4 = new byte[]{};
                    mService.write(cc4);
                    mService.write( cc );
                    line2 = line + "";
                    byte[] cc5 = new byte[]{};
                    mService.write( cc5 );
                    mService.sendMessage( line2, "" );
                    // Printing consumes the pending rows: limpiardatos deletes them and resets the
                    // controls.
                    limpiardatos();


            } catch (Exception ex) {
                Log.e("error",ex.getMessage());
            }
                        
        } // Fin de Imprimir
        }
    }

    /**
     * Final dialog after printing; only its button closes it, stopping the printer service,
     * clearing the rows and finishing the screen.
     */
    public void crearDialogImpreso() {
        final Dialog dialog = new Dialog(Activity_cobro.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_save_fra);

        dialog.show();
        ((TextView) dialog.findViewById(R.id.tview_1)).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.tview_2)).setVisibility(View.GONE);
        TextView tview_3 = (TextView) dialog.findViewById(R.id.tview_3);
        tview_3.setVisibility(View.VISIBLE);
        tview_3.setText(dialSel);
        Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
        bt_1.setVisibility(View.VISIBLE);
        bt_1.setText(msg86);

        bt_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                mService.stop();
                limpiardatos();
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // keyCode 4 is KEYCODE_BACK; a new BluetoothService is built here only to stop any
        // connection before leaving.
        if (keyCode == 4 && permisos.contains("")&& all_comment.length()>30) {
            mService = new BluetoothService( this, mHandler );
            // Verificar si el Bluetooth está activado
            if(!mService.isBTopen()){
                Toast.makeText( this, "Bluetooth is not available", Toast.LENGTH_LONG ).show();
            }else{
                mService.stop();

            }
        }
        // Back always finishes the screen and leaves the pending local rows in place, unlike the
        // dialog exits, which call limpiardatos.
        if (keyCode == 4) finish();
        return super.onKeyDown( keyCode, event );
    }

    /**
     * Handler tied to the looper of the thread constructing the activity, the main thread;
     * BluetoothService posts its connection events to it.
     */
    private final Handler mHandler = new Handler1(Activity_cobro.this);
    /**
     * Static nested class holding the activity through a WeakReference, so queued Bluetooth
     * messages don't keep a destroyed activity reachable.
     */
    private static class Handler1 extends Handler {
        WeakReference<Activity_cobro> crf;
        public Handler1(Activity_cobro m) {
            crf = new WeakReference<Activity_cobro>(m);

        }
        @Override
        public void handleMessage(Message msg) {

            // Only the connected state does more than log or toast: it sets conec on the weakly
            // held activity and opens crearDialog_Print.
            switch (msg.what) {
                case 1: // cambio de estado de la conexión
                    switch (msg.arg1) {
                        case 3: // conectado
                            crf.get().conec = "1";
                            crf.get().crearDialog_Print();
                            Toast.makeText( crf.get().getApplicationContext(), "Connect successful", Toast.LENGTH_SHORT ).show();
                            break;
                        case 2:
                            Log.d( "", "....." );
                            break;
                        case 1:
                        case 0:
                            Log.d( "hhh", "" );
                            break;
                    }
                    break;
                case 5: // conexión perdida
                    Toast.makeText( crf.get().getApplicationContext(), "Device connection was lost",
                            Toast.LENGTH_SHORT ).show();
                    break;
                case 6: // no se pudo conectar
                    Toast.makeText( crf.get().getApplicationContext(), "Unable to connect device",
                            Toast.LENGTH_SHORT ).show();
                    break;
            }
        }
    }


    /**
     * Asks whether to print once the printer is connected: bt_1 prints and then shows
     * crearDialogImpreso, bt_2 skips printing, stops the service if connected, discards the rows
     * and closes.
     */
    public void crearDialog_Print() {
        final Dialog dialog = new Dialog(Activity_cobro.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_save_fra);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.tview_1)).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.tview_2)).setVisibility(View.GONE);
        TextView tview_3 = (TextView) dialog.findViewById(R.id.tview_3);
        tview_3.setVisibility(View.VISIBLE);
        tview_3.setText(dialog11);
        Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
        Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);
        bt_1.setVisibility(View.VISIBLE);
        bt_2.setVisibility(View.VISIBLE);
        bt_1.setText(dialog11);
        bt_2.setText(dialog19);

        bt_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The question dialog is closed before printing so the final dialog replaces it.
                dialog.cancel();
                imprimir();
                crearDialogImpreso();

            }
        });
        bt_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                if ("1".equalsIgnoreCase(conec)){
                    mService.stop();
                }
                limpiardatos();
                finish();
            }
        });
    }

    /**
     * Writes the receipt as a PDF for payment and advance modes, using the same data and totals as
     * imprimir, then deletes the local rows. Detail rows, totals and the deletion happen only when
     * text_fact_3 is not empty; otherwise the file holds only the header.
     */
    private void createPdf() {
        queryTF();
        if (deff.equalsIgnoreCase("1")) {
            queryTF2();
        }
        queryFormato();

        if (formulario.equalsIgnoreCase("cobro") || formulario.equalsIgnoreCase("anticipo_cl")||formulario.equalsIgnoreCase("pago")||formulario.equalsIgnoreCase("anticipo_pr") ) {
            Document document = new Document();
            // Collections and payments go to the Payments subfolder, advances to Advances.
            if(formulario.equalsIgnoreCase("cobro") || formulario.equalsIgnoreCase("pago")){
                pdfFolder2 = new File(pdfFolder + "/Payments" );

            }else {
                pdfFolder2 = new File(pdfFolder + "/Advances" );
            }
            // Before Android 11 the public base folder may not exist yet, and mkdir makes one
            // level only, so the base is created before the subfolder.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                if (!pdfFolder.exists()) {
                    pdfFolder.mkdir();
                }
            }
            if (!pdfFolder2.exists()) {
                pdfFolder2.mkdir();
            }

            // The path is base, subfolder, mode title, "_", CompName, consecut and ".pdf";
            // compartirFra rebuilds the same names, so both places must change together.
            if(formulario.equalsIgnoreCase("cobro")) {
                pedefe = pdfFolder + "/Payments/" + titulo1 +"_"+ CompName + "" + consecut + ".pdf";

            }else if(formulario.equalsIgnoreCase("pago")){
                pedefe = pdfFolder + "/Payments/" + payments +"_"+ CompName + "" + consecut + ".pdf";

            }else if(formulario.equalsIgnoreCase("anticipo_cl")){
                pedefe = pdfFolder + "/Advances/" + titulo2 +"_"+ CompName + "" + consecut + ".pdf";

            }else if(formulario.equalsIgnoreCase("anticipo_pr")){
                pedefe = pdfFolder + "/Advances/" + titulo4 +"_"+ CompName + "" + consecut + ".pdf";

            }
            try {
                // Sets datetime_final for the date line when no date was picked.
                hora_y_fecha();
                DottedLineSeparator separator = new DottedLineSeparator();
                separator.setOffset(-2);
                separator.setGap(2f);

                // The writer streams into the file opened here; an uncreatable folder ends in the
                // FileNotFoundException catch below.
                PdfWriter.getInstance(document, new FileOutputStream(pedefe));
                document.open();
                Paragraph titulo = new Paragraph(text_fact_6 );
                titulo.setKeepTogether( true );
                titulo.setAlignment(Paragraph.ALIGN_CENTER);
                document.add(titulo);

                if (formulario.equalsIgnoreCase("cobro")) {
                    String fechacorrecta;
                    if (!"".equalsIgnoreCase( fecha1 ) && fecha1 != null) {
                        fechacorrecta = option113+ ": " + fecha1 + "\n" ;
                    } else {
                        fechacorrecta = option113+ ": " + datetime_final + "\n";
                    }
                    // The optional logo is read from the Logo folder under pdfFolder, named
                    // company name, colon, consecutive type and ".PNG"; without it the first
                    // column is a blank cell.
                    File file = new File( new File( pdfFolder + "/Logo/" ), actualCompName + ":" + sel + ".PNG" );

                    PdfPTable table = new PdfPTable( new float[]{1,1,1});
                    table.setWidthPercentage( 100 );
                    if (file.exists() == false) { //no va imagen
                        table.addCell( getCell( "\n", Element.ALIGN_CENTER ) );
                    } else { //va imagen
                        table.addCell( createImageCell( pdfFolder + "/Logo/" + actualCompName + ":" + sel + ".PNG" ) );//imagen
                    }
                    table.addCell( getCell( "\n" + text_fact_1, Element.ALIGN_CENTER ) );
                    table.addCell( getCell( "\n" + lay103+":" +" "+consecut+"\n" + fechacorrecta, Element.ALIGN_CENTER ) );//consecutivo y la fecha
                    document.add(table);
                    Paragraph parrafo = new Paragraph("");
                    parrafo.setKeepTogether( true );
                    parrafo.setAlignment(Paragraph.ALIGN_CENTER);
                    parrafo.add(separator);
                    parrafo.add("\n");
                    document.add(parrafo);

                }else {
                    // Non-collection modes get text_fact_1 as a centred paragraph instead of the
                    // three-column header.
                    Paragraph titulo1 = new Paragraph(text_fact_1);
                    titulo1.setKeepTogether( true );
                    titulo1.setAlignment( Paragraph.ALIGN_CENTER);
                    document.add(titulo1);
                }
                // Everything from here to document.close, including rows, totals and limpiardatos,
                // depends on text_fact_3 being non-empty.
                if (!"".equalsIgnoreCase(text_fact_3)) {
                    if (formulario.equalsIgnoreCase("pago")) {
                        Paragraph titulo2 = new Paragraph(lay260+": "+consecut);
                        titulo2.setKeepTogether( true );
                        titulo2.setAlignment( Paragraph.ALIGN_CENTER);
                        document.add(titulo2);

                    }else if(formulario.equalsIgnoreCase("anticipo_cl")){
                        Paragraph titulo2 = new Paragraph(lay224+"-"+layout9+"#: "+consecut);
                        titulo2.setKeepTogether( true );
                        titulo2.setAlignment( Paragraph.ALIGN_CENTER);
                        document.add(titulo2);

                    }else if(formulario.equalsIgnoreCase("anticipo_pr")){
                        Paragraph titulo2 = new Paragraph(lay224+"-"+option130+"#: "+consecut);
                        titulo2.setKeepTogether( true );
                        titulo2.setAlignment( Paragraph.ALIGN_CENTER);
                        document.add(titulo2);

                    }

                    // Collections already show the date in the header table, so only the other
                    // modes add it here.
                    if (!formulario.equalsIgnoreCase("cobro")) {
                        String fechacorrecta;
                        if (!"".equalsIgnoreCase( fecha1 ) && fecha1 != null) {
                            fechacorrecta = option113+ ": " + fecha1 + "\n";
                        } else {
                            fechacorrecta = option113+ ": " + datetime_final + "\n";
                        }

                        Paragraph fecha = new Paragraph(fechacorrecta);
                        fecha.setKeepTogether( true );
                        fecha.setAlignment(Paragraph.ALIGN_CENTER);
                        fecha.add(separator);
                        fecha.add("\n");
                        document.add(fecha);
                    }

                    if (formulario.equalsIgnoreCase( "cobro" )||formulario.equalsIgnoreCase( "anticipo_cl")) {
                        Paragraph consecuti = new Paragraph("\n"+client+"\n");
                        consecuti.setKeepTogether( true );
                        consecuti.setAlignment(Paragraph.ALIGN_CENTER);
                        consecuti.add(separator);
                        document.add(consecuti);
                    }else if (formulario.equalsIgnoreCase( "pago" )||formulario.equalsIgnoreCase( "anticipo_pr")) {
                        Paragraph consecuti = new Paragraph("\n"+nameProv+"\n");
                        consecuti.setKeepTogether( true );
                        consecuti.setAlignment(Paragraph.ALIGN_CENTER);
                        consecuti.add(separator);
                        document.add(consecuti);
                    }

                    // Only collections and payments get the three-column heading for invoice,
                    // value and paid amount; advances list bare amounts.
                    if(formulario.equalsIgnoreCase( "cobro" )||formulario.equalsIgnoreCase( "pago" )) {
                        PdfPTable table1 = new PdfPTable(new float[]{1, 1, 1});
                        table1.setWidthPercentage(100);
                        table1.addCell(getCell("\n" + msgLay101, Element.ALIGN_LEFT));
                        table1.addCell(getCell("\n" + msgb93, Element.ALIGN_CENTER));
                        table1.addCell(getCell("\n" + option56, Element.ALIGN_RIGHT));
                        document.add(table1);
                        Paragraph parrafo1 = new Paragraph("");
                        parrafo1.setKeepTogether(true);
                        parrafo1.setAlignment(Paragraph.ALIGN_CENTER);
                        parrafo1.add(separator);
                        document.add(parrafo1);
                    }

                    DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
                    simbolos.setDecimalSeparator('.');
                    simbolos.setGroupingSeparator(',');
                    DecimalFormat cerosDecimales = new DecimalFormat("##,##0.##", simbolos);
                    cerosDecimales.setGroupingSize(3);

                    tot1= 0;

                    double valor, abono;
                    String[] parametros = new String[]{actualCompany, code_client};

                    database = invwizard.getReadableDatabase();

                    if (database != null) {
                        String Query = "Select FACTURA, vr_factura, T_C, ABONO, saldo_anterior From CobroDet where Company=? AND DOCUMENT=?";
                        Cursor DETcliente = database.rawQuery(Query, parametros);

                        // Supplier modes swap the CobroDet cursor for a PagoDet query, as in
                        // imprimir.
                        if (formulario.equalsIgnoreCase("pago") || formulario.equalsIgnoreCase("anticipo_pr")) {
                            String Querypr = "Select FACTURA, DOCUMENT, NAME, ABONO, PROVEEDOR, vr_factura, saldo_anterior, FACPROV From PagoDet Where Company =? AND DOCUMENT =?";
                            DETcliente = database.rawQuery( Querypr, parametros);
                        }

                        if (DETcliente.moveToFirst()) {

                            do {
                                // Same accumulation as imprimir: saldo from the last row, tot1 of
                                // invoice values, totabono of paid amounts.
                                if (formulario.equalsIgnoreCase("cobro") || formulario.equalsIgnoreCase("anticipo_cl")) {
                                    saldo = DETcliente.getDouble(4);
                                    valor = DETcliente.getDouble(1);
                                    abono = DETcliente.getDouble(3);
                                    tot1 = tot1 + valor;
                                    totabono = totabono + abono;
                                } else if (formulario.equalsIgnoreCase("pago") || formulario.equalsIgnoreCase("anticipo_pr")) {
                                    saldo = DETcliente.getDouble(6);
                                    valor = DETcliente.getDouble(5);
                                    abono = DETcliente.getDouble(3);
                                    tot1 = tot1 + valor;
                                    totabono = totabono + abono;
                                }
                                if (formulario.equalsIgnoreCase("cobro")) {
                                    String valorFormatted = cerosDecimales.format(BigDecimal.valueOf(DETcliente.getDouble(1)).doubleValue());
                                    String abonoFormatted= cerosDecimales.format(BigDecimal.valueOf(DETcliente.getDouble(3)).doubleValue());

                                    PdfPTable table2 = new PdfPTable(new float[]{1, 1, 1});
                                    table2.setWidthPercentage(100);
                                    table2.addCell(getCell("\n" + DETcliente.getString(2) + DETcliente.getString(0) + "\n", Element.ALIGN_LEFT));
                                    table2.addCell(getCell("\n" + valorFormatted + "\n", Element.ALIGN_CENTER));
                                    table2.addCell(getCell("\n" + abonoFormatted, Element.ALIGN_RIGHT));
                                    document.add(table2);

                                } else if (formulario.equalsIgnoreCase("pago")) {
                                    String valorFormatted = cerosDecimales.format(BigDecimal.valueOf(DETcliente.getDouble(5)).doubleValue());
                                    String abonoFormatted= cerosDecimales.format(BigDecimal.valueOf(DETcliente.getDouble(3)).doubleValue());

                                    PdfPTable table2 = new PdfPTable(new float[]{1, 1, 1});
                                    table2.setWidthPercentage(100);
                                    table2.addCell(getCell("\n" + DETcliente.getString(0) +"_"+ DETcliente.getString(7)+"\n", Element.ALIGN_LEFT));
                                    table2.addCell(getCell("\n" + valorFormatted + "\n", Element.ALIGN_CENTER));
                                    table2.addCell(getCell("\n" + abonoFormatted, Element.ALIGN_RIGHT));
                                    document.add(table2);

                                } else if (formulario.equalsIgnoreCase("anticipo_cl")||formulario.equalsIgnoreCase("anticipo_pr")) {
                                    // Advances have no invoice, so each row is just the paid
                                    // amount followed by a dotted line.
                                    String abonoFormatted= cerosDecimales.format(BigDecimal.valueOf(DETcliente.getDouble(3)).doubleValue());
                                    String line2 = option56 + " "+abonoFormatted+"\n";
                                    Paragraph parrafo1 = new Paragraph(line2);
                                    parrafo1.setKeepTogether( true );
                                    parrafo1.add(separator);
                                    parrafo1.setAlignment( Paragraph.ALIGN_LEFT);
                                    document.add(parrafo1);
                                }
                            } while (DETcliente.moveToNext());
                        }
                        DETcliente.close();
                        database.close();
                    }

                    // Without observations only a dotted separator is added; otherwise the lay122
                    // label and text follow it.
                    if ("".equalsIgnoreCase(textbox_2.getText().toString())) {
                        Paragraph obs = new Paragraph("");
                        obs.setKeepTogether( true );
                        obs.setAlignment(Paragraph.ALIGN_LEFT);
                        obs.add(separator);
                        document.add(obs);

                    } else {
                        Paragraph obs1 = new Paragraph("");
                        obs1.setKeepTogether( true );
                        obs1.setAlignment(Paragraph.ALIGN_LEFT);
                        obs1.add(separator);
                        document.add(obs1);
                        Paragraph obs = new Paragraph("\n "+lay122+": "+textbox_2.getText().toString()+"\n");
                        obs.setKeepTogether( true );
                        obs.setAlignment(Paragraph.ALIGN_LEFT);
                        obs.add(separator);
                        document.add(obs);
                    }

                    Valor_Total = (int) Math.round(tot1);

                    String saldoFormatted = cerosDecimales.format(new BigDecimal(saldo+"").doubleValue());
                    Paragraph saldo_2 = new Paragraph(option108+saldoFormatted+"\n");
                    saldo_2.setAlignment( Paragraph.ALIGN_RIGHT);
                    saldo_2.setKeepTogether( true );
                    saldo_2.add(separator);
                    document.add(saldo_2);

                    String totabonoFormatted =  cerosDecimales.format(new BigDecimal(totabono+"").doubleValue());
                    Paragraph abono_1 = new Paragraph(option109+totabonoFormatted+"\n");
                    abono_1.setKeepTogether( true );
                    abono_1.add(separator);
                    abono_1.setAlignment( Paragraph.ALIGN_RIGHT);
                    document.add(abono_1);

                    // As in printing, the new balance is the last row's previous balance minus the
                    // total paid.
                    saldo = saldo - totabono;
                    String saldoFinalFormatted =  cerosDecimales.format(new BigDecimal(saldo+"").doubleValue());
                    Paragraph abono_2 = new Paragraph(option110+saldoFinalFormatted+"\n");
                    abono_2.setKeepTogether( true );
                    abono_2.add(separator);
                    abono_2.setAlignment( Paragraph.ALIGN_RIGHT);
                    document.add(abono_2);

                    Paragraph parrafo13 = new Paragraph("");
                    parrafo13.setKeepTogether( true );
                    parrafo13.setAlignment(Paragraph.ALIGN_CENTER);
                    document.add(parrafo13);
                    document.close();
                    limpiardatos();

                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on every exit, including after the exceptions above, handing the document
                // to Metodos.cerrarDocumento even when writing failed.
                Metodos.cerrarDocumento(document);
            }

        }
    }

    /**
     * Confirms saving. Payment and advance modes start the background task in "facturar" mode;
     * crossing modes first check that the applied amounts don't exceed the advance.
     */
    public void crearDialogSelect1() {
        final Dialog dialog = new Dialog(Activity_cobro.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_save_fra);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.tview_1)).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.tview_2)).setVisibility(View.GONE);
        TextView tview_3 = (TextView) dialog.findViewById(R.id.tview_3);
        tview_3.setVisibility(View.VISIBLE);
        tview_3.setText(save_reg);
        Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
        Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);
        bt_1.setVisibility(View.VISIBLE);
        bt_2.setVisibility(View.VISIBLE);
        bt_1.setText(msg16);
        bt_2.setText(msg18);

        bt_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                if (formulario.equalsIgnoreCase("cobro") || formulario.equalsIgnoreCase("anticipo_cl")||formulario.equalsIgnoreCase("pago")||formulario.equalsIgnoreCase("anticipo_pr")) {
                    query_No = "facturar";
                    // The progress dialog must exist before execute, because onPreExecute
                    // registers its cancel listener and shows it.
                    pDialog = new ProgressDialog(Activity_cobro.this);
                    //Barra de progreso horizontal
                    pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    pDialog.setMessage(optio34);
                    pDialog.setCancelable(false);
                    pDialog.setCanceledOnTouchOutside(false);
                    pDialog.setMax(100);

                    tarea2 = new MiTareaAsincronaDialog();
                    tarea2.execute();
                }else if(formulario.equalsIgnoreCase("cruce_clientes_b")||formulario.equalsIgnoreCase("cruce_clientes")||formulario.equalsIgnoreCase("cruce_proveedores_b")||formulario.equalsIgnoreCase("cruce_proveedores")){
                    // valor_antici_inicial starts as "0" and is set by ponerproductos from
                    // VALOR_ANTICIPO. An advance of 100000 with rows summing 120000 is refused
                    // with msgb99; rows summing exactly 100000 pass.
                    double valor_antic_double = Double.parseDouble(valor_antici_inicial);

                        if(tot1 >valor_antic_double){
                            Toast.makeText(getApplicationContext(), msgb99+valor_antic_double, Toast.LENGTH_LONG).show();
                        }else{
                            // Crossings skip the header and numbering calls: doInBackground sends
                            // the rows straight to grabarcobrodet.
                            query_No = "grabar_cruce_cl";
                            pDialog = new ProgressDialog(Activity_cobro.this);
                            //Barra de progreso horizontal
                            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            pDialog.setMessage(optio34);
                            pDialog.setCancelable(false);
                            pDialog.setCanceledOnTouchOutside(false);
                            pDialog.setMax(100);

                            tarea2 = new MiTareaAsincronaDialog();
                            tarea2.execute();
                        }
                    }

            }
        });
        bt_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
    }

    /**
     * Deletes the tapped row after confirmation, matching company, FACTURA = code and the client
     * or supplier document, then resets the controls to search mode and reloads; ponerproductos
     * switches back to "cargar" if rows remain.
     */
    public void crearDialogSelect2() {
        final Dialog dialog = new Dialog(Activity_cobro.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_save_fra);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.tview_1)).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.tview_2)).setVisibility(View.GONE);
        TextView tview_3 = (TextView) dialog.findViewById(R.id.tview_3);
        tview_3.setVisibility(View.VISIBLE);
        tview_3.setText(dialSel);
        Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
        Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);
        bt_1.setVisibility(View.VISIBLE);
        bt_2.setVisibility(View.VISIBLE);
        bt_1.setText(optio5);
        bt_2.setText(optio6);

        bt_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                database = invwizard.getWritableDatabase();
                if (database != null) {

                    // Collections and client advances delete from CobroDet by Company, FACTURA and
                    // DOCUMENT.
                    if (formulario.equalsIgnoreCase("cobro") || formulario.equalsIgnoreCase("anticipo_cl")) {
                        String[] conds = {actualCompany, code,code_client};

                        database.delete("CobroDet", "Company=? AND FACTURA=? AND DOCUMENT=?", conds);

                        btn_search.setVisibility(View.VISIBLE);
                        btn_search.setText( butrep9 );
                        imgbt_2.setVisibility(View.VISIBLE);
                        imgbt_2.setBackgroundResource(R.drawable.lupac);
                        TAG = "lupa";
                        tview_1.setText("");
                        textbox_2.setText("");
                        // textbox_8 is cleared here but refilled by ponerproductos from any
                        // remaining row.
                        textbox_8.setText("");

                        database.close();
                        ponerproductos();
                    }else if (formulario.equalsIgnoreCase("cruce_clientes_b")||formulario.equalsIgnoreCase("cruce_clientes")||formulario.equalsIgnoreCase("cruce_proveedores_b")||formulario.equalsIgnoreCase("cruce_proveedores")) {
                        // Crossing rows are keyed by CODE_CLIENTE or CODE_PROV instead of
                        // DOCUMENT.
                        String[] conds = {actualCompany,code,code_client};

                        if (formulario.equalsIgnoreCase("cruce_clientes_b")||formulario.equalsIgnoreCase("cruce_clientes")) {
                            database.delete("cruce_cl", "COMPANY=? AND FACTURA=? AND CODE_CLIENTE=?", conds);
                            btn_search.setText(butrep9);
                            imgbt_2.setVisibility(View.VISIBLE);
                            imgbt_2.setBackgroundResource(R.drawable.lupac);
                            TAG = "lupa";
                        } else if (formulario.equalsIgnoreCase("cruce_proveedores_b")||formulario.equalsIgnoreCase("cruce_proveedores")) {
                            database.delete("cruce_pr", "COMPANY=? AND FACTURA=? AND CODE_PROV=?", conds);
                            btn_search.setText(option115);
                            imgbt_2.setVisibility(View.VISIBLE);
                            imgbt_2.setBackgroundResource(R.drawable.lupac);
                            TAG = "lupa";
                        }

                        btn_search.setVisibility(View.VISIBLE);
                        imgbt_2.setVisibility(View.VISIBLE);
                        tview_1.setText("");
                        textbox_2.setText("");
                        textbox_8.setText("");
                        database.close();
                        ponerproductos();

                    }else if (formulario.equalsIgnoreCase("pago") || formulario.equalsIgnoreCase("anticipo_pr")) {
                        String[] conds = {actualCompany,code,code_client};

                        // Supplier payments and advances delete from PagoDet with the same three
                        // keys.
                        database.delete("PagoDet", "Company=? AND FACTURA=? AND DOCUMENT =?", conds);

                        btn_search.setVisibility(View.VISIBLE);
                        btn_search.setText(option115);
                        imgbt_2.setVisibility(View.VISIBLE);
                        imgbt_2.setBackgroundResource(R.drawable.lupac);
                        TAG = "lupa";
                        tview_1.setText("");
                        textbox_2.setText("");
                        textbox_8.setText("");

                        database.close();
                        ponerproductos();
                    }

                }
            }
        });
        bt_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
    }

    /**
     * Confirmation before clearing; bt_1 calls limpiardatos, which deletes every pending row of
     * the current client or supplier.
     */
    public void crearDialogSelect3() {
        final Dialog dialog = new Dialog(Activity_cobro.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_save_fra);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.tview_1)).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.tview_2)).setVisibility(View.GONE);
        TextView tview_3 = (TextView) dialog.findViewById(R.id.tview_3);
        tview_3.setVisibility(View.VISIBLE);
        tview_3.setText(dialSel);
        Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
        Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);
        bt_1.setVisibility(View.VISIBLE);
        bt_2.setVisibility(View.VISIBLE);
        bt_1.setText(optio3);
        bt_2.setText(optio6);

        bt_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                limpiardatos();

            }
        });
        bt_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The braces after each add only scope the icon calls.
        MenuItem mnu2 = menu.add(Menu.NONE, MNU_OPC2, Menu.NONE, optio3);
        {
            mnu2.setIcon( R.drawable.ccleaner);
        }
        MenuItem mnu3 = menu.add( Menu.NONE, MNU_OPC3, Menu.NONE, msg49);
        {
            mnu3.setIcon( R.drawable.youtube);
        }

        return true;
    }

    @Override //Verificacions de que item optamos
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MNU_OPC2:
                limpiardatos();
                return true;
            // Runs the background task with query_No "vervideo"; doInBackground sends every value
            // other than "facturar" and "grabar_cruce_cl" to vervideo.
            case MNU_OPC3:
                query_No = "vervideo";
                pDialog = new ProgressDialog(Activity_cobro.this);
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
     * Waiting dialog shown while the printer connects; bt_2 abandons printing, discards the rows
     * and closes.
     */
    private void dialogEspere() {
        final Dialog dialog = new Dialog(Activity_cobro.this);
        dialog.setTitle("    " + option34 +"    ");
        dialog.setContentView(R.layout.ayuda);
        dialog.setCancelable(false);
        dialog.show();
        ImageView imagen =(ImageView) dialog.findViewById(R.id.imgBut1);
        TextView tview_1 = (TextView) dialog.findViewById(R.id.texto_ayuda);
        tview_1.setText(option212);
        Button bt_1 =(Button) dialog.findViewById(R.id.bt_1);
        Button bt_2 =(Button) dialog.findViewById(R.id.bt_2);
        // The retry button is hidden, so only the cancel path is offered.
        bt_1.setVisibility(View.GONE);
        bt_1.setText(msgb219);
        bt_2.setVisibility(View.VISIBLE);

        imagen.setVisibility(View.GONE);

        bt_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verificar_bluetooth();

            }
        });
        bt_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                limpiardatos();
                finish();

            }
        });
    }

    /**
     * Fills the bank spinner with the DOCUMENT of each Banco row of the company. The adapter is
     * replaced only when rows exist, so an empty table leaves the earlier adapter or none, and the
     * save check then stops on msg74.
     */
    private void queryBancosL() { // bancos
        String[] args = new String[] {actualCompany};

        database = invwizard.getWritableDatabase();

        if (database != null) {
            Cursor DETcliente = database.rawQuery("Select DOCUMENT From Banco Where Company =? ", args);
            ArrayList<String> categories = new ArrayList<String>();
            if (DETcliente.moveToFirst()) {
                do {

                    categories.add( DETcliente.getString(0));

                }while(DETcliente.moveToNext());
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, categories);
                spinnerinicial.setAdapter(dataAdapter);
            }
            DETcliente.close();
            database.close();
        }
    }

    /**
     * Discards the current operation: blanks the shared date and advance preferences and the
     * chosen date, deletes every local row of code_client from the mode's table, and returns the
     * controls to search mode; crossing modes drop their _b suffix.
     */
    private void limpiardatos() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
        if (formulario.equalsIgnoreCase("cobro") || formulario.equalsIgnoreCase("anticipo_cl")||formulario.equalsIgnoreCase("cruce_clientes") ||formulario.equalsIgnoreCase("cruce_clientes_b")) {
            SharedPreferences.Editor editor=prefs.edit();
            editor.putString("","");
            editor.putString("","");
            editor.apply();
        } else {
            SharedPreferences.Editor editor=prefs.edit();
            editor.putString("","");
            editor.putString("","");
            editor.apply();
        }

        // These keys carry the chosen date and the current advance; blanking them keeps them from
        // leaking into the next operation.
        SharedPreferences.Editor editor=prefs.edit();
        editor.putString("fechaCxC","");
        editor.putString("nro_anticipo","");
        editor.putString("valor_anticipo","");
        editor.apply();

        // Opened before the branches; each matching branch deletes with it and closes it.
        database = invwizard.getWritableDatabase();
        ((variable) this.getApplication()).setCambiarFecha("");
        // Both dates are blanked, so the next save or print falls back to the current time.
        fecha1="";
        fecha="";
        if (formulario.equalsIgnoreCase("cobro") || formulario.equalsIgnoreCase("anticipo_cl")) {

            String arg[] = new String[]{actualCompany,code_client};
            if (database != null) {
                database.delete("CobroDet", "Company =? AND DOCUMENT=?", arg);
                database.close();
                // empresasList is cleared after binding, leaving the list view blank.
                Adaptador_cobro listAdapter = new Adaptador_cobro(this, empresasList);
                empresasList.clear();
                lista.setAdapter(listAdapter);
            }
            btn_search.setVisibility(View.VISIBLE);
            btn_search.setText( butrep9 );
            imgbt_2.setVisibility(View.VISIBLE);
            imgbt_2.setBackgroundResource(R.drawable.lupac);
            TAG = "lupa";
            tview_1.setText("");
            textbox_2.setText("");
            textbox_8.setText("");
            tview_5.setText("");
            database.close();

        }  else if (formulario.equalsIgnoreCase("pago") || formulario.equalsIgnoreCase("anticipo_pr")) {

            String arg[] = new String[]{actualCompany,code_client};
            if (database != null) {
                database.delete("PagoDet", "Company =? AND DOCUMENT =?", arg);
                database.close();
                Adaptador_cobro listAdapter = new Adaptador_cobro(this, empresasList);
                empresasList.clear();
                lista.setAdapter(listAdapter);
            }
            btn_search.setVisibility(View.VISIBLE);
            btn_search.setText(option115);
            imgbt_2.setVisibility(View.VISIBLE);
            imgbt_2.setBackgroundResource(R.drawable.lupac);
            TAG = "lupa";

            tview_1.setText("");
            textbox_2.setText("");
            textbox_8.setText("");
            tview_5.setText("");
            database.close();

        } else if (formulario.equalsIgnoreCase("cruce_clientes")||formulario.equalsIgnoreCase("cruce_clientes_b")) { //se borran todos los registros del cliente

            String arg[] = new String[]{actualCompany,code_client};
            if (database != null) {
                database.delete("cruce_cl", "Company =? AND CODE_CLIENTE=?", arg);
                database.close();
                Adaptador_cobro listAdapter = new Adaptador_cobro(this, empresasList);
                empresasList.clear();
                lista.setAdapter(listAdapter);
            }
            btn_search.setText(butrep9);
            imgbt_2.setVisibility(View.VISIBLE);
            imgbt_2.setBackgroundResource(R.drawable.lupac);
            TAG = "lupa";
            tview_1.setText("");
            textbox_2.setText("");
            textbox_8.setText("");
            tview_5.setText("");
            // The plain crossing mode means no rows are loaded, matching what ponerproductos
            // expects next.
            formulario = "cruce_clientes";
            database.close();

        } else if (formulario.equalsIgnoreCase("cruce_proveedores")||formulario.equalsIgnoreCase("cruce_proveedores_b")) { //se borran todos los registros del proveedor

            String arg[] = new String[]{actualCompany,code_client};
            if (database != null) {
                database.delete("cruce_pr", "Company =? AND CODE_PROV=?", arg);
                database.close();
                Adaptador_cobro listAdapter = new Adaptador_cobro(this, empresasList);
                empresasList.clear();
                lista.setAdapter(listAdapter);
            }
            btn_search.setText(option115);
            imgbt_2.setVisibility(View.VISIBLE);
            imgbt_2.setBackgroundResource(R.drawable.lupac);
            TAG = "lupa";
            tview_1.setText("");
            textbox_2.setText("");
            textbox_8.setText("");
            tview_5.setText("");
            formulario = "cruce_proveedores";
            database.close();

        }
        ((variable) this.getApplication()).setTipoCoG("");
    }

    /**
     * Binds layout views to fields and must run before any code that touches them, which is why
     * onStart calls it first; btn_getin is layout id bt_1.
     */
    private void obtenerComponentes() {
        imgbt_2 = (ImageButton) findViewById( R.id.imgbt_2 );
        titulo = (TextView) findViewById( R.id.tvtitulo );
        tvbank = (LinearLayout) findViewById(R.id.lay_tvbank);
        bank = (LinearLayout) findViewById(R.id.lay_bank);
        tvobv = (LinearLayout) findViewById(R.id.lay_tvobserv);
        obvserv = (LinearLayout) findViewById(R.id.lay_etobserv);
        lista = (ListView) findViewById(R.id.lst_cobro);
        spinnerinicial = (Spinner) findViewById(R.id.spinner1);
        total = (TextView) findViewById(R.id.total);
        tv = (TextView) findViewById(R.id.tv);
        tview_1 = (TextView) findViewById(R.id.tview_1);
        tview_5 = (TextView) findViewById(R.id.tview_5);
        textbox_2 = (EditText) findViewById(R.id.tb_2);
        textbox_8 = (EditText) findViewById(R.id.tb_8);
        btn_getin = (Button) findViewById(R.id.bt_1);
        btn_search = (Button) findViewById(R.id.bt_9);
        btn_clean = (Button) findViewById(R.id.bt_8);

    }

    /**
     * Post-save actions: bt_1 writes and shares the PDF, bt_2 connects the printer, bt_3 discards
     * and closes.
     */
    public void dialogFra(){
        final Dialog dialog = new Dialog(Activity_cobro.this);
        dialog.setTitle(option120);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_save_fra);
        dialog.show();
        TextView tview_1 = (TextView) dialog.findViewById(R.id.tview_1);
        tview_1.setVisibility(View.GONE);
        // tview_2 is a field, so this reassigns it to the dialog's view.
        tview_2 = (TextView) dialog.findViewById(R.id.tview_2);
        tview_2.setVisibility(View.GONE);
        Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
        Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);
        Button bt_3 = (Button) dialog.findViewById(R.id.bt_3);
        bt_3.setVisibility(View.VISIBLE);
        if(permisos.contains("")) {
            bt_2.setVisibility(View.VISIBLE);
        }
        if(permisos.contains("")){
            bt_1.setVisibility(View.VISIBLE);
        }

        bt_1.setOnClickListener(v -> {
            dialog.cancel();

            // Any printer connection from before is closed first.
            if("1".equalsIgnoreCase(conec)){
                mService.stop();
            }

            // On Android 13 and later WRITE_EXTERNAL_STORAGE is not granted to apps, so the PDF is
            // written without asking; older versions request it with code 102, whose grant runs
            // createPdf and compartirFra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { //versiones 13 o superior

                createPdf();

                compartirFra();

            } else {

                if (ActivityCompat.checkSelfPermission( Activity_cobro.this, Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED) {
                    createPdf();

                    compartirFra();
                } else {
                    //este metodo es el que va a ejecutar el permiso mediante un pop up
                    ActivityCompat.requestPermissions( Activity_cobro.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102 );
                }

            }

        });
        bt_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                // dialogEspere stays up while verificar_bluetooth connects; printing continues
                // from Handler1 once connected.
                dialogEspere();
                verificar_bluetooth();
            }
        });
        // Close discards the pending rows, unlike the back key.
        bt_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                if("1".equalsIgnoreCase(conec)){
                    mService.stop();
                }
                limpiardatos();
                finish();
            }
        });
    }

    /**
     * Action bar options: change the receipt date (shown only for payment and advance modes), help
     * video, clear, and close; unlike most dialogs here it isn't made non-cancelable.
     */
    public void dialogFra2(){
        final Dialog dialog = new Dialog(Activity_cobro.this);
        dialog.setTitle(option120);
        dialog.setContentView(R.layout.dialog_save_fra);
        dialog.show();
        TextView tview_1 = (TextView) dialog.findViewById(R.id.tview_1);
        tview_1.setVisibility(View.GONE);
        tview_2 = (TextView) dialog.findViewById(R.id.tview_2);
        tview_2.setVisibility(View.GONE);
        Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
        Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);
        Button bt_3 = (Button) dialog.findViewById(R.id.bt_3);
        Button bt_4 = (Button) dialog.findViewById(R.id.bt_4);
        bt_1.setText(msgb215);
        bt_2.setText(lay49);
        bt_3.setText(option3);
        bt_4.setText(option6);

        if(permisos.contains("")&&(formulario.equalsIgnoreCase("cobro")||formulario.equalsIgnoreCase("anticipo_cl"))) {
            bt_1.setVisibility(View.VISIBLE);
        }else if(permisos.contains("")&&(formulario.equalsIgnoreCase("pago")||formulario.equalsIgnoreCase("anticipo_pr"))){
            bt_1.setVisibility(View.VISIBLE);
        }
        bt_2.setVisibility(View.VISIBLE);
        bt_3.setVisibility(View.VISIBLE);
        bt_4.setVisibility(View.VISIBLE);

        bt_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();

                // The date dialog hides the second picker and both labels, leaving a single date.
                final Dialog dialog = new Dialog(Activity_cobro.this);
                dialog.setTitle(option113);
                dialog.setContentView(R.layout.picker);
                dialog.show();
                TextView tview_1 = (TextView) dialog.findViewById(R.id.tview_1);
                tview_2 = (TextView) dialog.findViewById(R.id.tview_2);

                picker = (DatePicker) dialog.findViewById(R.id.picker);
                picker1 = (DatePicker) dialog.findViewById(R.id.picker1);
                imgBut1 =(ImageView) dialog.findViewById(R.id.imgBut1);
                imgBut1.setVisibility(View.GONE);

                tview_2.setVisibility(View.GONE);
                tview_1.setVisibility(View.GONE);
                picker1.setVisibility(View.GONE);

                // Escala 0.8 = 80%
                float scaleX = Float.parseFloat("0.8");
                float scaleY = Float.parseFloat("0.8");

                // The picker is drawn at 80 % scale in both directions.
                picker.setScaleX(scaleX);
                picker.setScaleY(scaleY);

                Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
                Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);

                bt_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialog.cancel();

                        // DatePicker months are 0-based, hence + 1; month and day are zero-padded,
                        // so month index 2 and day 7 give a fecha1 ending in "-03-07".
                        mes = picker.getMonth() + 1;
                        dia = picker.getDayOfMonth();
                        ano = picker.getYear();

                        mont = "" + mes;
                        day = "" + dia;
                        year = "" + ano ;
                        if (mes < 10) {
                            mont = "0"+mont;
                        }
                        if (dia < 10) {
                            day = "0"+day;
                        }
                        fecha1 = year+"-"+mont+"-"+day;

                        SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor=sharedPrefs.edit();
                        // fechaCxC is what SaveCobro sends instead of today's date; it is in
                        // yyyy-MM-dd form, while hora_y_fecha builds fecha without separators.
                        editor.putString("fechaCxC",fecha1);
                        editor.apply();
                    }
                });
                bt_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
            }
        });
        bt_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                // Same help-video request as the options menu.
                query_No = "vervideo";
                pDialog = new ProgressDialog(Activity_cobro.this);
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setMessage("Procesando...");
                pDialog.setCancelable(false);
                pDialog.setCanceledOnTouchOutside(false);
                pDialog.setMax(100);

                tarea2 = new MiTareaAsincronaDialog();
                tarea2.execute();
            }
        });
        bt_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears without asking, unlike the clean button.
                dialog.cancel();
                limpiardatos();
            }
        });
        bt_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
    }

    //Compartir o abrir el archivo PDF
    public void compartirFra(){
        // Offers share, open or close for the PDF just written; each action then discards the rows
        // and finishes. The file name is rebuilt per mode exactly as createPdf built it.
        final Dialog dialog = new Dialog(Activity_cobro.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView( R.layout.dialog_save_fra );
        dialog.show();
        ((TextView) dialog.findViewById(R.id.tview_1)).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.tview_2)).setVisibility(View.GONE);
        TextView tview_3 = (TextView) dialog.findViewById(R.id.tview_3);
        tview_3.setVisibility(View.VISIBLE);
        if(formulario.equalsIgnoreCase("cobro")){
            tview_3.setText(lay223 +" "+consecut);
        }else if(formulario.equalsIgnoreCase("anticipo_cl")||formulario.equalsIgnoreCase("anticipo_pr")){
            tview_3.setText(lay225 +" "+consecut);
        }else if(formulario.equalsIgnoreCase("pago" )){
            tview_3.setText(lay261 +" "+consecut);
        }
        Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
        Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);
        Button bt_3 = (Button) dialog.findViewById(R.id.bt_3);
        bt_1.setVisibility(View.VISIBLE);
        bt_2.setVisibility(View.VISIBLE);
        bt_3.setVisibility(View.VISIBLE);
        bt_1.setText(msgb195 );
        bt_2.setText(msgb197 );
        bt_3.setText(msgb196 );

        bt_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("application/pdf");
                // The read grant lets the receiving app open the content URI of a file kept in
                // this app's storage.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                File file = new File(pdfFolder + "/Payments/" + titulo1 +"_"+ CompName + "" + consecut + ".pdf");
                if(formulario.equalsIgnoreCase("cobro")) {
                    file = new File(pdfFolder + "/Payments/" + titulo1 +"_"+ CompName + "" + consecut + ".pdf");
                }else if(formulario.equalsIgnoreCase("pago")){
                    file = new File(pdfFolder + "/Payments/" + payments +"_"+ CompName + "" + consecut + ".pdf");
                }else if(formulario.equalsIgnoreCase("anticipo_cl")){
                    file = new File(pdfFolder + "/Advances/" + titulo2 +"_"+ CompName + "" + consecut + ".pdf");
                }else if(formulario.equalsIgnoreCase("anticipo_pr")){
                    file = new File(pdfFolder + "/Advances/" + titulo4 +"_"+ CompName + "" + consecut + ".pdf");
                }

                // The authority must match a FileProvider declared for the app and the file must
                // lie under one of its configured paths, or getUriForFile throws
                // IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(Activity_cobro.this, "abs.android.absoft.com.provider", file);
                share.putExtra(Intent.EXTRA_STREAM, uri);

                startActivity(Intent.createChooser(share, msgb195 ));

                // The chooser runs as a separate activity, so clearing and finishing here don't
                // interrupt the share.
                limpiardatos();
                finish();
            }
        });
        bt_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();

                File file = new File(pdfFolder + "/Payments/" + titulo1 +"_"+ CompName + "" + consecut + ".pdf");
                if(formulario.equalsIgnoreCase("cobro")) {
                    file = new File(pdfFolder + "/Payments/" + titulo1 +"_"+ CompName + "" + consecut + ".pdf");
                }else if(formulario.equalsIgnoreCase("pago")){
                    file = new File(pdfFolder + "/Payments/" + payments +"_"+ CompName + "" + consecut + ".pdf");
                }else if(formulario.equalsIgnoreCase("anticipo_cl")){
                    file = new File(pdfFolder + "/Advances/" + titulo2 +"_"+ CompName + "" + consecut + ".pdf");
                }else if(formulario.equalsIgnoreCase("anticipo_pr")){
                    file = new File(pdfFolder + "/Advances/" + titulo4 +"_"+ CompName + "" + consecut + ".pdf");
                }
                Uri uri = FileProvider.getUriForFile(Activity_cobro.this, "abs.android.absoft.com.provider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/pdf");
                intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent chooser = Intent.createChooser(intent, "Open File");
                // A missing handler raises ActivityNotFoundException, shown as msgb198.
                try {
                    startActivity(chooser);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), msgb198, Toast.LENGTH_LONG).show();

                }

                limpiardatos();
                finish();
            }
        });
        bt_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                limpiardatos();
                finish();
            }
        });
    }

    /**
     * Runs the network work off the UI thread, picking the job by query_No: "facturar" saves
     * header, number and rows, "grabar_cruce_cl" sends crossing rows, anything else fetches the
     * help video. Progress travels through the shared fields contador23 and msgboxfinal.
     */
    private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> {

        /**
         * publishProgress schedules onProgressUpdate on the UI thread, which reads contador23 and
         * msgboxfinal from the fields rather than the published value.
         */
        public void reconteo(){
            publishProgress(contador23);
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            reconteo();

            if (query_No.equals("facturar")) {

                SaveCobro();


            } else if (query_No.equals("grabar_cruce_cl")) {

                grabarcobrodet();

            }else {
                respQuery = null;
                vervideo();
            }

            // Always true, so onPostExecute always dismisses the dialog; outcomes are reported
            // through respQuery.
            return true;
        }

        /**
         * Asks the service for a video address built from VideoNo and opens it with ACTION_VIEW; a
         * failed call is only logged.
         */
        public void vervideo(){
            final String NAME_SPACE = servhtt + servidor + "/";
            final String METHOD_NAME0 = "";
            final String URL = servhtt + servidor + "/service/ServicioRes.asmx";
            final String SOAP_ACTION0 = servhtt+servidor+"";

            SoapObject request0 = new SoapObject(NAME_SPACE, METHOD_NAME0);

            request0.addProperty("camp1",VideoNo);
            request0.addProperty("camp2","SERVICE_ACCESS_CODE");
            request0.addProperty("campS",sessionCode);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request0);

            HttpTransportSE http0 = new HttpTransportSE(URL);

            contador23= 50;
            msgboxfinal = opti74;
            // The dialog shows half progress while the call runs.
            reconteo();
            try {
                http0.call(SOAP_ACTION0, envelope);
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                Uri part_guardado = Uri.parse(sa.toString());
                startActivity(new Intent(Intent.ACTION_VIEW, part_guardado));

            } catch (Exception e) {
                Log.i("error", "error consiguiendo nombre del video");
            }
        }

        /**
         * Fetches the receipt number after the header is accepted, then sends the rows. The reply
         * splits at its last underscore: "ABC_123" gives consecutSyst "ABC" and consecut "123",
         * "A_B_7" gives "A_B" and "7". With no underscore substring throws, the exception is
         * logged and no rows are sent.
         */
        public void consultcons(){
            if(formulario.equalsIgnoreCase("cobro")||formulario.equalsIgnoreCase("anticipo_cl")||formulario.equalsIgnoreCase("cruce_clientes_b")||formulario.equalsIgnoreCase("cruce_clientes")) {
                final String NAME_SPACE =  servhtt+servidor+"/";
                final String METHOD_NAME0 = "";
                final String URL = servhtt+servidor+"/service/ServicioRes.asmx";
                final String SOAP_ACTION0 = servhtt+servidor+"";

                SoapObject request0 = new SoapObject(NAME_SPACE, METHOD_NAME0);

                // Client modes send company, user email and session; supplier modes below send
                // another property set, so each branch must match its own service method.
                request0.addProperty("company",actualCompany );
                request0.addProperty("camp2",emailreg );
                request0.addProperty("code","SERVICE_ACCESS_CODE" );
                request0.addProperty("campS",sessionCode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request0);

                HttpTransportSE http0 = new HttpTransportSE(URL);

                contador23= 50;
                msgboxfinal = optio35;
                reconteo();
                try {
                    http0.call(SOAP_ACTION0, envelope);
                    SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                    String respuesta = sa.toString();
                    int pos4 = respuesta.lastIndexOf( "_" );
                    String res2 = respuesta.substring( 0, pos4 );
                    String res3 = respuesta.substring( pos4 + 1 );
                    consecutSyst = res2;
                    consecut = res3;

                    grabarcobrodet();

                } catch (Exception e) {
                    Log.i("error", optio36);
                }
            }else if(formulario.equalsIgnoreCase("pago")||formulario.equalsIgnoreCase("anticipo_pr")||formulario.equalsIgnoreCase("cruce_proveedores_b")||formulario.equalsIgnoreCase("cruce_proveedores")){
                final String NAME_SPACE =  servhtt+servidor+"/";
                final String METHOD_NAME0 = "";
                final String URL = servhtt+servidor+"/service/ServicioRes.asmx";
                final String SOAP_ACTION0 = servhtt+servidor+"";

                SoapObject request0 = new SoapObject(NAME_SPACE, METHOD_NAME0);

                request0.addProperty("camp1",actualCompany );
                request0.addProperty("camp2","SERVICE_ACCESS_CODE" );
                request0.addProperty("campS",sessionCode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request0);

                HttpTransportSE http0 = new HttpTransportSE(URL);

                contador23= 50;
                msgboxfinal = optio35;
                reconteo();
                try {
                    http0.call(SOAP_ACTION0, envelope);
                    SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                    String respuesta = sa.toString();
                    int pos4 = respuesta.lastIndexOf( "_" );
                    String res2 = respuesta.substring( 0, pos4 );
                    String res3 = respuesta.substring( pos4 + 1 );
                    consecutSyst = res2;
                    consecut = res3;

                    grabarcobrodet();

                } catch (Exception e) {
                    Log.i("error", optio36);
                }
            }

        }

        /**
         * Sends the header of a collection, payment or advance. The date is the one picked in
         * dialogFra2 if any, otherwise today from hora_y_fecha. A reply of "1" or "-1" counts as
         * accepted and leads to consultcons; other replies end the task with no number or rows.
         */
        private void SaveCobro(){

            SharedPreferences prefs = getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
            String fechaCxC = prefs.getString("fechaCxC","");

            if(!"".equalsIgnoreCase(fechaCxC)){
                fecha = fechaCxC;
            }

            else{
                hora_y_fecha();
            }
            if (formulario.equalsIgnoreCase("cobro") || formulario.equalsIgnoreCase("anticipo_cl")) {
                final String NAME_SPACE =  servhtt+servidor+"/";
                final String METHOD_NAME0 = "";
                final String URL = servhtt+servidor+"/service/ServicioRes.asmx";
                final String SOAP_ACTION0 = servhtt+servidor+"";

                SoapObject request0 = new SoapObject(NAME_SPACE, METHOD_NAME0);

                request0.addProperty("camp2",actualCompany );
                request0.addProperty("camp3",textbox_2.getText().toString() );

                // The account is the company code followed by the spinner's selected text: company
                // "01" and account "123" give "01123".
                String cta = ((TextView) spinnerinicial.getSelectedView()).getText().toString();
                request0.addProperty("camp4", "");
                request0.addProperty("camp5", actualCompany + cta);
                request0.addProperty("camp6",code_client );
                request0.addProperty("camp7",emailreg );
                request0.addProperty("camp8",fecha );
                request0.addProperty("code","SERVICE_ACCESS_CODE" );
                request0.addProperty("campS",sessionCode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request0);

                HttpTransportSE http0 = new HttpTransportSE(URL);

                // Header stage reported at 90 before the call.
                contador23= 90;
                msgboxfinal = option106;
                reconteo();
                try {
                    http0.call(SOAP_ACTION0, envelope);
                    final SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                    res = sa.toString();
                    if (res.equals("1") || res.equals("-1")) {

                        consultcons();

                    }

                } catch (Exception e) {
                    Log.i("error", "_error grabando cobro_antCl"+e );
                    // On a failed call respQuery becomes empty, which onPostExecute turns into the
                    // optio33 message.
                    respQuery = "";
                }
            }else if(formulario.equalsIgnoreCase("pago")||formulario.equalsIgnoreCase("anticipo_pr")){
                final String NAME_SPACE =  servhtt+servidor+"/";
                final String METHOD_NAME0 = "";
                final String URL = servhtt+servidor+"/service/ServicioRes.asmx";
                final String SOAP_ACTION0 = servhtt+servidor+"";

                SoapObject request0 = new SoapObject(NAME_SPACE, METHOD_NAME0);

                request0.addProperty("camp2",actualCompany );
                request0.addProperty("camp3",textbox_2.getText().toString() );

                String cta = ((TextView) spinnerinicial.getSelectedView()).getText().toString();
                // Payments send the access code as camp7 and the email as camp9, while collections
                // send the email as camp7 and the code under the name code.
                request0.addProperty("camp5", actualCompany + cta);
                request0.addProperty("camp6",code_client );
                request0.addProperty("camp7","SERVICE_ACCESS_CODE" );
                request0.addProperty("camp8",fecha );
                request0.addProperty("camp9",emailreg );
                request0.addProperty("campS",sessionCode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request0);

                HttpTransportSE http0 = new HttpTransportSE(URL);

                contador23= 90;
                msgboxfinal = option106;
                reconteo();
                try {
                    http0.call(SOAP_ACTION0, envelope);
                    final SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                    res = sa.toString();
                    if (res.equals("1") || res.equals("-1")) {

                        consultcons();

                    }

                } catch (Exception e) {
                    respQuery = "";
                    Log.i("error", "_error grabando pago_antPr"+e );
                }
            }

        }

        /**
         * Sends every pending local row of code_client, one SOAP call per row, from the mode's
         * table. Payment and advance rows carry consecutSyst in camp1 to tie them to the header;
         * crossing rows carry their own DOCUMENT. A failed row doesn't stop the loop, and the err
         * logged at the end describes only the last row.
         */
        public void grabarcobrodet() {
            if (formulario.equalsIgnoreCase("cobro") || formulario.equalsIgnoreCase("anticipo_cl")) {
                final String NAME_SPACE =  servhtt+servidor+"/";
                final String METHOD_NAME0 = "";
                final String URL = servhtt+servidor+"/service/ServicioRes.asmx";
                final String SOAP_ACTION0 = servhtt+servidor+"";

                database = invwizard.getWritableDatabase();

                if (database != null) {

                    Cursor DETcliente;

                    String[] parametros = new String[]{actualCompany, code_client};
                    DETcliente = database.rawQuery("Select FACTURA, ABONO, RteFte, RteIva, RteIca, Descuento, Otros, T_C From CobroDet Where Company =? AND DOCUMENT =?", parametros);

                    if (DETcliente.moveToFirst()) {

                        do {
                            String abono1 = String.format("", Double.parseDouble(BigDecimal.valueOf(DETcliente.getDouble(1)).toPlainString()));
                            SoapObject request0 = new SoapObject(NAME_SPACE, METHOD_NAME0);

                            // consecutSyst comes from consultcons, so for payment and advance
                            // modes this method must run after it.
                            request0.addProperty("camp1",consecutSyst);
                            request0.addProperty("camp2",actualCompany);
                            request0.addProperty("camp3",DETcliente.getString(0));
                            request0.addProperty("camp4",abono1);//abono base de datos
                            request0.addProperty("camp5",DETcliente.getDouble(2)+"");//rtefte
                            request0.addProperty("camp6",""+DETcliente.getDouble(3));//rte iva
                            request0.addProperty("camp7",DETcliente.getDouble(4)+"");//rte ica
                            request0.addProperty("camp8",DETcliente.getDouble(5)+"");//descuento
                            request0.addProperty("camp9",DETcliente.getDouble(6)+"");//otros
                            request0.addProperty("camp10",DETcliente.getString(7));//tipo de cons
                            request0.addProperty("code","SERVICE_ACCESS_CODE");
                            request0.addProperty("campS",sessionCode);

                            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                            envelope.dotNet = true;
                            envelope.setOutputSoapObject(request0);

                            HttpTransportSE http0 = new HttpTransportSE(URL);

                            // err is reset per row so each row's result stands alone.
                            err = "";
                            contador23= 90;
                            msgboxfinal = option107+" "+consecut;
                            reconteo();
                            try {
                                http0.call(SOAP_ACTION0, envelope);
                                final SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                                res = sa.toString();
                                // A successful call sets err and then respQuery to empty, which
                                // onPostExecute turns into the optio33 message.
                                err = "ninguno";
                                contador23= 100;
                                msgboxfinal = optio40;
                                reconteo();

                            } catch (Exception e) {
                                err="error"+e;
                            }

                            if("ninguno".equalsIgnoreCase(err)){

                                respQuery ="";

                            }
                        } while (DETcliente.moveToNext()); //consulta

                    }

                    DETcliente.close();
                    database.close();
                }

            }else if (formulario.equalsIgnoreCase("pago") || formulario.equalsIgnoreCase("anticipo_pr")) {
                final String NAME_SPACE =  servhtt+servidor+"/";
                final String METHOD_NAME0 = "";
                final String URL = servhtt+servidor+"/service/ServicioRes.asmx";
                final String SOAP_ACTION0 = servhtt+servidor+"";

                database = invwizard.getWritableDatabase();

                if (database != null) {
                    Cursor facturas;

                    String[] parametros = new String[]{actualCompany, code_client};

                    // PagoDet rows also send TCoG as their consecutive type.
                    facturas = database.rawQuery("Select FACTURA,DOCUMENT, ABONO, RteFte, RteIva, RteIca, Descuento, Otros, TCoG From PagoDet Where Company =? AND DOCUMENT =?", parametros);
                    if (facturas.moveToFirst()) {

                        do {
                            String abono1 = String.format("", Double.parseDouble(BigDecimal.valueOf(facturas.getDouble(2)).toPlainString()));
                            SoapObject request0 = new SoapObject(NAME_SPACE, METHOD_NAME0);

                            request0.addProperty("camp1",consecutSyst);
                            request0.addProperty("camp2",actualCompany);
                            request0.addProperty("camp3",facturas.getString(0));
                            request0.addProperty("camp4",abono1);//abono base de datos
                            request0.addProperty("camp5",facturas.getDouble(3)+"");//rtefte
                            request0.addProperty("camp6",""+facturas.getDouble(4));//rte iva
                            request0.addProperty("camp7",facturas.getDouble(5)+"");//rte ica
                            request0.addProperty("camp8",facturas.getDouble(6)+"");//descuento
                            request0.addProperty("camp9",facturas.getString(8));//tipo de cons
                            request0.addProperty("camp10","SERVICE_ACCESS_CODE");
                            request0.addProperty("campS",sessionCode);

                            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                            envelope.dotNet = true;
                            envelope.setOutputSoapObject(request0);

                            HttpTransportSE http0 = new HttpTransportSE(URL);

                            err = "";
                            contador23= 90;
                            msgboxfinal = option107+" "+consecut;
                            reconteo();
                            try {
                                http0.call(SOAP_ACTION0, envelope);
                                final SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                                res = sa.toString();
                                err = "ninguno";
                                contador23= 100;
                                msgboxfinal = optio40;
                                reconteo();

                            } catch (Exception e) {
                                err="error_grabandoDet"+e;
                            }

                            if("ninguno".equalsIgnoreCase(err)){

                                respQuery ="";

                            }
                        } while (facturas.moveToNext());

                    }
                    facturas.close();
                    database.close();
                }

            }else if (formulario.equalsIgnoreCase("cruce_clientes")||formulario.equalsIgnoreCase("cruce_clientes_b")) {
                final String NAME_SPACE =  servhtt+servidor+"/";
                final String METHOD_NAME0 = "";
                final String URL = servhtt+servidor+"/service/ServicioRes.asmx";
                final String SOAP_ACTION0 = servhtt+servidor+"";

                database = invwizard.getWritableDatabase();

                if (database != null) {

                    Cursor DETcliente;

                    String[] parametros = new String[]{actualCompany, code_client};
                    DETcliente = database.rawQuery("Select DOCUMENT,FACTURA,TIP_CONS,VALOR From cruce_cl Where COMPANY =? AND CODE_CLIENTE =?", parametros);

                    if (DETcliente.moveToFirst()) {

                        do {
                            String abono1 = String.format("", Double.parseDouble(BigDecimal.valueOf(DETcliente.getDouble(3)).toPlainString()));
                            SoapObject request0 = new SoapObject(NAME_SPACE, METHOD_NAME0);

                            // Each client crossing row is posted with its DOCUMENT, FACTURA,
                            // TIP_CONS, amount and the user email.
                            request0.addProperty("camp1",DETcliente.getString(0));
                            request0.addProperty("camp2",actualCompany);
                            request0.addProperty("camp3",DETcliente.getString(1));
                            request0.addProperty("camp4",DETcliente.getString(2));
                            request0.addProperty("camp5",abono1);//abono base de datos
                            request0.addProperty("camp6",emailreg);
                            request0.addProperty("camp7","SERVICE_ACCESS_CODE");
                            request0.addProperty("campS",sessionCode);

                            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                            envelope.dotNet = true;
                            envelope.setOutputSoapObject(request0);

                            HttpTransportSE http0 = new HttpTransportSE(URL);

                            err = "";
                            contador23= 90;
                            msgboxfinal = option107;
                            reconteo();
                            try {
                                http0.call(SOAP_ACTION0, envelope);
                                final SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                                res = sa.toString();
                                err = "ninguno";
                                contador23= 100;
                                msgboxfinal = optio40;
                                reconteo();

                            } catch (Exception e) {
                                err="error_M"+e;
                            }

                            if("ninguno".equalsIgnoreCase(err)){

                                respQuery ="";

                            }
                        } while (DETcliente.moveToNext()); //consulta

                    }

                    DETcliente.close();
                    database.close();
                }
            }else if (formulario.equalsIgnoreCase("cruce_proveedores")||formulario.equalsIgnoreCase("cruce_proveedores_b")) {
                final String NAME_SPACE =  servhtt+servidor+"/";
                final String METHOD_NAME0 = "";
                final String URL = servhtt+servidor+"/service/ServicioRes.asmx";
                final String SOAP_ACTION0 = servhtt+servidor+"";

                database = invwizard.getWritableDatabase();

                if (database != null) {

                    Cursor DETcliente;

                    String[] parametros = new String[]{actualCompany, code_client};
                    DETcliente = database.rawQuery("Select DOCUMENT,FACTURA,COMPANY,VALOR,TCoG From cruce_pr Where COMPANY =? AND CODE_PROV =?", parametros);

                    if (DETcliente.moveToFirst()) {

                        do {
                            String abono1 = String.format("", Double.parseDouble(BigDecimal.valueOf(DETcliente.getDouble(3)).toPlainString()));
                            SoapObject request0 = new SoapObject(NAME_SPACE, METHOD_NAME0);

                            // Supplier crossings send the row's TCoG as camp6.
                            request0.addProperty("camp1",DETcliente.getString(0));
                            request0.addProperty("camp2",actualCompany);
                            request0.addProperty("camp3",DETcliente.getString(1));
                            request0.addProperty("camp4",abono1);//abono base de datos
                            request0.addProperty("camp5",emailreg);
                            request0.addProperty("camp6",DETcliente.getString(4));
                            request0.addProperty("camp7","SERVICE_ACCESS_CODE");
                            request0.addProperty("campS",sessionCode);

                            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                            envelope.dotNet = true;
                            envelope.setOutputSoapObject(request0);

                            HttpTransportSE http0 = new HttpTransportSE(URL);

                            err = "";
                            contador23= 90;
                            msgboxfinal = option107;
                            reconteo();
                            try {
                                http0.call(SOAP_ACTION0, envelope);
                                final SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                                res = sa.toString();
                                err = "ninguno";
                                contador23= 100;
                                msgboxfinal = optio40;
                                reconteo();

                            } catch (Exception e) {
                                err="error_M"+e;
                            }

                            if("ninguno".equalsIgnoreCase(err)){

                                respQuery ="";

                            }
                        } while (DETcliente.moveToNext()); //consulta

                    }

                    DETcliente.close();
                    database.close();
                }

            }

            Log.i("errorGrabandoDet",err);
        }

        /**
         * Runs on the UI thread; values is ignored in favour of contador23 and msgboxfinal.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            pDialog.setProgress(contador23);
            pDialog.setMessage(msgboxfinal);
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onPreExecute() {

            // The listener cancels the task if the dialog is cancelled; every caller builds it
            // non-cancelable, so it normally ends with dismiss in onPostExecute.
            pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    MiTareaAsincronaDialog.this.cancel(true);
                }
            });

            // Progress starts at 0 on each run.
            pDialog.setProgress(0);
            pDialog.show();
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if (result) {
                pDialog.dismiss();
                // After a "facturar" run the receipt number is shown in tview_5; an empty
                // respQuery then shows optio33.
                if (query_No.equals("facturar")) {
                    tview_5.setText(consecut + "");
                }



                //Valida para ver si se puede grabar y lo guarda o lo manda de regreso al formulario
                if ("".equalsIgnoreCase(respQuery)) { //si respQuery está vacía
                    Toast.makeText(getApplicationContext(), optio33, Toast.LENGTH_LONG).show();
                } else if ("".equalsIgnoreCase(respQuery) && (formulario.equalsIgnoreCase("cobro") || formulario.equalsIgnoreCase("anticipo_cl")||formulario.equalsIgnoreCase("pago")||formulario.equalsIgnoreCase("anticipo_pr"))) {

                    if (formulario.equalsIgnoreCase("cobro" ) || formulario.equalsIgnoreCase("anticipo_cl")) {
                        Toast.makeText(getApplicationContext(), msgb84, Toast.LENGTH_LONG).show();
                    } else if (formulario.equalsIgnoreCase("anticipo_pr")) {
                        Toast.makeText(getApplicationContext(), msgb101, Toast.LENGTH_LONG).show();
                    }


                    dialogFra();

                }else if ("".equalsIgnoreCase(respQuery) && (formulario.equalsIgnoreCase("cruce_clientes")||formulario.equalsIgnoreCase("cruce_clientes_b")||formulario.equalsIgnoreCase("cruce_proveedores_b")||formulario.equalsIgnoreCase("cruce_proveedores"))) {
                        limpiardatos();
                        Toast.makeText(getApplicationContext(), msgb98, Toast.LENGTH_LONG).show();
                        finish();
                }else if ("".equalsIgnoreCase(respQuery) && (formulario.equalsIgnoreCase("pago")||formulario.equalsIgnoreCase("anticipo_pr"))) {
                        limpiardatos();
                        Toast.makeText(getApplicationContext(), msgb101, Toast.LENGTH_LONG).show();
                        finish();
                }


            }
        }
    }

    /**
     * Codes 100 and 101 are the Bluetooth connect and scan permissions and 102 the storage
     * permission for the PDF. A denial shows dialogPerm when the system says a rationale should be
     * shown, otherwise the txt41 message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 100 : {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        // A granted BLUETOOTH_CONNECT repeats the connect sequence of
                        // verificar_bluetooth.
                        if (permisos.contains( "" ) && all_comment.length() > 30) {
                            mService = new BluetoothService( this, mHandler );
                            // Verificar si el Bluetooth está activado
                            if (!mService.isBTopen()) {
                                // Solicitar que se active el Bluetooth
                                Intent enableBtIntent = new Intent( BluetoothAdapter.ACTION_REQUEST_ENABLE );
                                startActivityForResult( enableBtIntent, REQUEST_ENABLE_BT );

                            } else {
                                String list = all_comment.substring( 2, 19 );
                                con_dev = mService.getDevByMac( list );
                                mService.connect( con_dev );

                            }
                        }

                } else {

                    if ((ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT))){
                        dialogPerm(new String[]{Manifest.permission.BLUETOOTH_CONNECT},100);

                    } else {
                        Toast.makeText(this, txt41, Toast.LENGTH_LONG).show();

                    }

                }
                return;
            }
            case 101 : {
                // A granted scan permission needs no follow-up here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    if ((ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_SCAN))){
                        dialogPerm(new String[]{Manifest.permission.BLUETOOTH_SCAN},101);

                    } else {
                        Toast.makeText(this, txt41, Toast.LENGTH_LONG).show();

                    }

                }
                return;
            }
            case 102 : {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // The storage grant resumes the PDF flow that dialogFra started.
                    createPdf();

                    compartirFra();

                } else {
                    if ((ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))){
                        dialogPerm(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},102);

                    } else {
                        Toast.makeText(this, txt41, Toast.LENGTH_LONG).show();

                    }

                }
                return;
            }

        }
    }
    /**
     * Explains the permission and, on the positive button, asks again with the same code, so the
     * answer returns to onRequestPermissionsResult; the negative button only shows txt41.
     */
    public void dialogPerm(String[] per, int code){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Activity_cobro.this );
        // Setting Dialog Title
        alertDialog.setTitle( txt39 );
        alertDialog.setMessage( txt40 );

        alertDialog.setPositiveButton( option7, (dialog, which) -> {
            ActivityCompat.requestPermissions(this, per, code );

        } );
        // Setting Negative "NO" Button
        alertDialog.setNegativeButton( option6, (dialog, which) -> {
            Toast.makeText(this, txt41, Toast.LENGTH_LONG).show();

        } );
        alertDialog.create().show();
    }

}
