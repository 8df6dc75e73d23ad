package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Order entry screen. It loads company and session data, restores any order held in the
 * application object, and lets the user choose the client, the consecutive type and products
 * before confirming.
 */
public class Activity_pedido extends Activity {

    // INICIO DE DECLARACION DE VARIABLES ---------}

    private Button btn_getin;
    private ImageButton btn_mas;
    private ImageButton btn_scan;
    SqllocalConjunto invwizard;
    SQLiteDatabase database;

    LinearLayout leiaut;
    LinearLayout lay_cons;
    LinearLayout lay_cons2;
    LinearLayout lay_IMEI;
    private ImageButton imgbt_4;
    private LinearLayout Line1;
    private LinearLayout Line2;
    private LinearLayout layiva;

    TextView tview_1;
    TextView tview_total;
    TextView tview_dcto;
    TextView tv_iva;
    TextView textView5;
    EditText tview_user;
    EditText tview_TipCl;
    EditText text_cant;
    EditText text_price;
    EditText text_TB11B;
    EditText text_TB10;
    EditText text_DescIni;
    EditText text_apto;
    EditText et_plazo;
    EditText text_obsev;

    String query_No;
    String code_Prod = "";
    String actualCompany = "";
    String actual_User;
    String emailreg;
    String passwordreg;
    String fromform; String activador;
    String formulario;
    String actualCompName; String vendedor; String porc1;
    String tipo_inventario;String PriceList;
    String moneda; String permisos;
    String ivaProd; String ivaProducto; String cant_inv; String code_Compra; String deff = "0";
    String tipo_Venta; String apto_select = "1"; String sel=""; String cupo_Cliente="0"; String cartera_Cliente="0";
    String adress_Tip; String msg11; String ivaIncluido;String CodResult = "";

    File pdfFolder;

    String msgiva; String T_E; String lay201;

    String msgLay17;
    String msgLay63;
    String msgLay64;
    String tipoEmpresa;
    String barcode;

    String servhtt = "http://";String all_comment;
    String ancho_imp;
    String servidor;
    String SWB;
    Spinner spin;
    String tviva;
    // ---------FIN DE DECLARACION DE VARIABLES}

    String TipCon,tipo_c;
    double num6 =0;
    double num7 =0;
    double tot1 = 0;
    double iv=0;
    String iva; String fecMod;

    public void verificar_server(){
        // Fields are split on '¬', with surrounding whitespace dropped. The list needs at least
        // seven fields, and field 4 needs at least 51 characters, or the substrings below throw.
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

    private void traerdatos() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            pdfFolder=getApplicationContext().getExternalFilesDir("");

        }else{
            pdfFolder = new File(String.valueOf(Environment.getExternalStoragePublicDirectory("/POS_Mobile_Documents")));

        }
        SharedPreferences setting = getApplicationContext().getSharedPreferences("Variables", 0);
        emailreg = setting.getString("emailreg","");
        passwordreg = setting.getString("passwordreg","");
        formulario = setting.getString("formulario", "");

        // Field 13 must be at least 10 characters. Characters 1 and 2 are the IVA flags, and
        // characters 8-9 select the currency suffix.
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
        ivaProd = lisr.get(13).substring(1,2);
        ivaIncluido = lisr.get(13).substring(2,3);
        // Codes other than 00-03 leave moneda unchanged.
        if ("00".equalsIgnoreCase(lisr.get(13).substring(8, 10))) {
            moneda = " $";
        }else if ("01".equalsIgnoreCase(lisr.get(13).substring(8, 10))) {
            moneda = " Lps";
        }else if ("02".equalsIgnoreCase(lisr.get(13).substring(8, 10))) {
            moneda = " CRC";
        }else if ("03".equalsIgnoreCase(lisr.get(13).substring(8, 10))) {
            moneda = " £";
        }
        if ("".equalsIgnoreCase(actualCompany) ) {LostVariable();}

        Bundle extras = getIntent().getExtras();
        // The intent that starts this screen must carry extras; getExtras() would otherwise return
        // null here.
        fromform = extras.getString("fromform");
        cupo_Cliente = extras.getString("cupo_Cliente");
        cartera_Cliente = extras.getString("cartera_Cliente");
        tipo_Venta= extras.getString("tipo_Venta");
        adress_Tip = ((variable) this.getApplication()).getAdress_Tip();
        TipCon=((variable) this.getApplication()).getTipoConsecutivo();
        apto_select = ((variable) this.getApplication()).getCodPedido();
        if (!"03".equalsIgnoreCase(T_E)) {text_TB11B.setHint(barcode);}
        if ("Pedido2".equalsIgnoreCase(formulario)) {lay_IMEI.setVisibility(View.GONE);}

        // The literal is the receiver, so a null value fails the first test without throwing, and
        // the null check after it then rejects it.
        if (!"".equalsIgnoreCase(((variable) this.getApplication()).getTipoClientePed()) && ((variable) this.getApplication()).getTipoClientePed()!= null) {tview_TipCl.setText(((variable) this.getApplication()).getTipoClientePed());}
        if (!"".equalsIgnoreCase(((variable) this.getApplication()).getTipoV()) && ((variable) this.getApplication()).getTipoV()!= null) {et_plazo.setText(((variable) this.getApplication()).getTipoV());}
        if (!"".equalsIgnoreCase(((variable) this.getApplication()).getObsPedMod()) && ((variable) this.getApplication()).getObsPedMod()!= null) {text_obsev.setText(((variable) this.getApplication()).getObsPedMod());}
        if (!"".equalsIgnoreCase(((variable) this.getApplication()).getNumPed()) && ((variable) this.getApplication()).getNumPed()!= null) {tview_dcto.setText(((variable) this.getApplication()).getNumPed());}

        if (!"".equalsIgnoreCase(((variable) this.getApplication()).getFechaModificar()) && ((variable) this.getApplication()).getFechaModificar()!= null) {fecMod = ((variable) this.getApplication()).getFechaModificar();}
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


        // Only 01 and 00 hide the layouts, and only 11 and 10 show them. Any other value leaves
        // their visibility as it is.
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
        if ("listAptos".equalsIgnoreCase(fromform)){
            actual_User = extras.getString("actual_User");
            tview_user.setText(((variable) this.getApplication()).getNomPedido());
            tview_TipCl.setText(extras.getString("tipClient"));
            apto_select = extras.getString(((variable) this.getApplication()).getCodPedido());
            // cupo_Cliente and cartera_Cliente must parse as numbers here. The toast shows the
            // remaining credit only when a limit above zero exists.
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
        // A stored consecutive type reads IVA and T_C for that type. Otherwise queryTF runs, and
        // queryTF2 follows it only when deff is "1".
        if (!"".equalsIgnoreCase(TipCon) && TipCon!= null) {
            queery();
        }else{
            queryTF();
            if (deff.equalsIgnoreCase("1")) {queryTF2();}
        }
        queryTipoFac();
        // This relies on queryTipoFac having just installed an ArrayAdapter on the spinner. The
        // spinner is then moved to the entry equal to tipo_c.
        String compareValue = tipo_c;
        ArrayAdapter myAdap = (ArrayAdapter) spin.getAdapter();
        int spinnerPosition = myAdap.getPosition(compareValue);
        spin.setSelection(spinnerPosition);
        // iva must already be set by queery or the queryTF path, as a numeric string.
        iv = Double.parseDouble(iva);
        if (iv>0) {
            // The IVA label is shown only when the rate is above zero and ivaProd is not "1".
            if (!"1".equalsIgnoreCase(ivaProd)) {
                textView5.setText(tviva + ":" + iva + "%");
                layiva.setVisibility(View.VISIBLE);
            }
        }else{
            layiva.setVisibility(View.GONE);
        }

        ponerproductos();
    }



    /**
     * Builds a borderless, zero-padding text cell, vertically centred.
     */
    public PdfPCell getCell(String text , int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text));
        cell.setPadding(0);
        cell.setHorizontalAlignment(alignment);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBorder(PdfPCell.NO_BORDER);
        return cell;
    }

    public static PdfPCell createImageCell(String path) throws DocumentException, IOException {
        Image img = Image.getInstance(path);
        // The true argument scales the image to fit the cell. The height is then fixed at 100
        // points.
        PdfPCell cell = new PdfPCell(img, true);
        cell.setFixedHeight(100f);
        cell.setBorder(PdfPCell.NO_BORDER);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_CENTER);
        return cell;
    }

    /**
     * Decodes in two passes. The first pass reads only the dimensions; the second decodes at a
     * reduced size. For example, a 3000x4000 file with req 500x1000 gives 4 from the height. Width
     * 3000/4=750 is still over 500, so the factor becomes round(3000/500)=6.
     */
    public static Bitmap decodeSampledBitmapFromFile(String imageFile, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile, options);
        int height = options.outHeight;
        int width = options.outWidth;
        // RGB_565 stores two bytes per pixel and keeps no alpha, which halves memory against
        // ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        int inSampleSize = 1;

        if (height > reqHeight) {
            inSampleSize = Math.round((float) height / (float) reqHeight);
        }
        int expectedWidth = width / inSampleSize;

        if (expectedWidth > reqWidth) {
            // The width-based factor replaces the height-based one; the two are not combined.
            inSampleSize = Math.round((float) width / (float) reqWidth);
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imageFile, options);
    }

    /**
     * Reads IVA and T_C for the company and the current TipCon. When several rows match, the last
     * row's values win.
     */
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
                // With no matching row, IVA falls back to 0 and sel to "_".
                iva = "0";
                sel = "_";
            }
        }
    }



    /**
     * Looks up the client whose APTO equals the text in text_apto, within the current company. The
     * last matching row fills the fields.
     */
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

    private void traerTC() {
        sel = ((variable) this.getApplication()).getTipoConsecutivo();
    }
    private void setButtonsListeners() {

        btn_getin.setOnClickListener(v -> {
            msgiva = tv_iva.getText().toString();
            // A non-empty document number takes the consecutive type from the application object
            // rather than from the current selection.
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
                // Fixed symbols keep the output independent of the device locale. For example,
                // 1234.5 formats as "1,234.5" and 1000 as "1,000".
                DecimalFormat formatter = new DecimalFormat("##,##0.##", symbols);
                // ma16 uses num6 and num7 as they stand before they are reread from cupo_Cliente
                // and cartera_Cliente just below.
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
                    // A credit limit applies only when num6 > 0 and the sale is credit (tipo_Venta
                    // "1"). For example, limit 1000, balance 700 and total 400 give -100, so the
                    // order is refused and the dialog is not opened.
                    if (num6 > 0 && (num6 - num7 - tot1) < 0 && "1".equalsIgnoreCase(tipo_Venta)){
                        Toast.makeText(getApplicationContext(), msgLay64 + ": " + ma16, Toast.LENGTH_LONG).show();
                    }
                    else{
                        // Within the limit, a credit sale shows the remaining credit and then
                        // still opens the confirmation dialog.
                        if (num6 > 0 && "1".equalsIgnoreCase(tipo_Venta)){
                            Toast.makeText(getApplicationContext(), msgLay63 + ": " + ma16, Toast.LENGTH_LONG).show();
                        }

                        showDialog(0);
                    }
                }
            }
        });

        btn_scan.setOnClickListener(view -> {
            if ("".equalsIgnoreCase(text_apto.getText().toString())){
                Toast.makeText(getApplicationContext(), "MISSING CLIENT" ,Toast.LENGTH_LONG).show();
            }else{
                // CodResult is set before any permission prompt, so it is already in place when
                // the camera is reached.
                CodResult = "Scan2";
                if(checkCameraPermission()){
                    // Below API 33 the storage permission is also required before the camera
                    // opens. From 33 on, only the camera permission is checked.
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

        text_TB11B.setOnKeyListener((v, keyCode, event) -> {
            // Acting only on ACTION_DOWN makes one Enter press run one search, not one per key-up
            // as well.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    CodResult = "Scan2";
                    buscarBarcode(text_TB11B.getText().toString());
                }
            }
            return true;
        });
    }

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
        // finish() drops this screen from the back stack once the client list is opened.
        finish();
    }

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

    /**
     * Fills the consecutive-type spinner for the company. An empty first entry allows no
     * selection, and rows whose T_C is "anyType{}" are left out.
     */
    private void queryTipoFac(){
        String[] queryArgs = {actualCompany};
        database = invwizard.getWritableDatabase();
        if (database != null) {
            Cursor c = database.rawQuery("Select T_C ,res,IVA From Consecutivos Where Company =? ", queryArgs);
            ArrayList<String> datos = new ArrayList<String>();
            if (c.moveToFirst()) {
                datos.add("");
                do {
                    if (!"anyType{}".equalsIgnoreCase(c.getString(0))) {
                        datos.add(c.getString(0));
                    }

                } while (c.moveToNext());
                c.close();
                database.close();
                ArrayAdapter<String> adaptador = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item,datos);
                spin.setAdapter(adaptador);
            } else {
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

}
