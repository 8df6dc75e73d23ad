package abs.android.absoft.com;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import java.math.BigDecimal;
import java.util.List;

public class Activity_pedido extends Activity {

    SqllocalConjunto invwizard;
    EditText tview_user, text_apto, text_DescIni, text_cant, text_price, text_TB10,text_TB11,text_TB11B, tview_TipCl;
    private ProgressDialog pDialog;
    String fromform;
    String formulario;
    String actualCompany = "";
    String descrip_Final;
    String PriceList;
    String actualCompName;
    String cant_inv;

    String PriceList_F;

    String query_No;
    String code_Prod = "";
    String porc1;

    String tipo_Venta;
    String adress_Tip;
    String iva;

    /**
     * These start as "0" so the extras built in search_prods carry a number even before a customer
     * is loaded.
     */
    String cupo_Cliente = "0";
    String cartera_Cliente  = "0";
    String cadenaDetFra;

    String emailreg;
    String code_Compra;
    String invxref;
    String tipo_inventario;
    String T_E;
    private BarcodeScanner barcodeScanner;
    private Uri codeUri = null;
    String barcodeInfo = "";
    String CodResult = "";
    String codbarcode;
    String sel = "";
    String deff = "0";
    int numItems = 0;
    int eces = 0;

    String ivaProducto;
    String tipo_cliente;
    double num4 = 0.0;
    String tipo_c;

    private String[] cameraPermissions;
    private String[] storagePermissions;
    private MiTareaAsincronaDialog tarea2;

    String msg12;
    String msg19;
    String msg23;
    String msg34;
    String msg35;
    String msg47;
    String msg50;
    String msgLay16;

    String msgb70;
    String option241;

    SQLiteDatabase database;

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

                    // Rows flagged sel "1" only set deff. IVA and T_C come from the other rows,
                    // and when there are several, the last one read wins.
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

            }
        }
    }

    /**
     * Reads only the rows flagged sel "1"; the last such row sets iva, sel and tipo_c.
     */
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


    private void ponerSin() {
        ((variable) getApplication()).setFirstT("SI");
    }


    private Boolean checkCameraPermission(){
        boolean result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                ==(PackageManager.PERMISSION_GRANTED);
        return  result;
    }

    private void requestCameraPermission(){
        // Request code 105 tells the camera permission answer apart from the storage one (106).
        ActivityCompat.requestPermissions(this,cameraPermissions,105);
    }

    private Boolean checkStoragePermission(){
        boolean result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ==(PackageManager.PERMISSION_GRANTED);
        return  result;
    }

    private void requestStoragePermission(){
        ActivityCompat.requestPermissions(this,storagePermissions,106);
    }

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
        startActivityForResult(cameraIntent, 1);

    }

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

    private void extractBarCode(List<Barcode> barcodes) {
        // Each barcode found in the photo starts its own lookup, so a photo with two codes adds
        // two lines.
        for(Barcode barcode:barcodes){
            String rawValue = barcode.getRawValue();

            barcodeInfo = rawValue;
            buscarBarcode(barcodeInfo);
        }
    }


    private void buscarBarcode(final String codbar) {

        // CodResult picks the flow. "Scan" and "Scan1" look the code up in the background task
        // under query_No consultacode1 or consultacode2. "Scan2" looks it up right away on this
        // thread.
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
            // Scan1 shows the code in TB11 before the background task finishes.
            text_TB11.setText(codbarcode);

        }else if(CodResult.equalsIgnoreCase("Scan2")){

            // "".equalsIgnoreCase(null) is false, so the null test after it is still reached. With
            // no pending order, the line is started for account "1" with tipo_Venta "0".
            if ("".equalsIgnoreCase(((variable) getApplication()).getCodPedido()) || ((variable) getApplication()).getCodPedido() == null){
                tipo_Venta = "0";
                text_apto.setText("1");
                query_cust_1();
            } else {
                tview_user.setText(((variable) getApplication()).getNomPedido());
                text_apto.setText(((variable) getApplication()).getCodPedido());
            }

            query_No = "consultacode1";
            tipo_cliente = tview_TipCl.getText().toString();
            codbarcode = codbar;
            queryBarcode();
        }


    }


    /**
     * Pedido2 needs TB10 and a quantity and goes to Activity_list9; every other form goes to
     * Activity_list5. Both finish this screen, so state moves on only through the extras and the
     * application object.
     */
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
            // An empty customer type is sent on as "D".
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

    /**
     * Checks that quantity, product, stock and price are filled before parsing them. Then it
     * checks account, product, TB10 for Pedido2, stock and the price floor before saving.
     */
    public void charge_items(View view) {

        if ("".equalsIgnoreCase(text_cant.getText().toString())) {
            Toast.makeText(getApplicationContext(), msg23, Toast.LENGTH_LONG).show();
        } else if ("".equalsIgnoreCase(text_DescIni.getText().toString()) || "".equalsIgnoreCase(code_Prod)) {
            Toast.makeText(getApplicationContext(), msg12, Toast.LENGTH_LONG).show();
        } else if ("".equalsIgnoreCase(cant_inv.toString())) {
            Toast.makeText(getApplicationContext(), msg34, Toast.LENGTH_LONG).show();
        } else if ("".equalsIgnoreCase(text_price.getText().toString())) {
            Toast.makeText(getApplicationContext(), msg19, Toast.LENGTH_LONG).show();
        } else {

            if ("consultacode1".equalsIgnoreCase(query_No) || "consultacode2".equalsIgnoreCase(query_No)) {
                if (!"".equalsIgnoreCase(text_TB11.getText().toString()) || !"".equalsIgnoreCase(text_TB11B.getText().toString())) {
                    // For scanned items, the floor uses the list price from the scan lookup
                    // instead of PriceList, as long as either barcode field still holds text.
                    PriceList = PriceList_F;
                }
            }

            // Quantity, cant_inv, porc1, PriceList and price must all parse as numbers here. porc1
            // and PriceList are not checked for empty above, so an empty or non-numeric value
            // throws NumberFormatException.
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
                    // The minimum price is the list price less porc1 percent. With porc1 10 and
                    // list price 50000, c1 is 90 and e1 is 45000, so any typed price under 45000
                    // stops here. With porc1 at 0 or below, any price passes.
                    c1 = 100 - porcentaje;
                    e1 = num4 * (c1/100) ;
                    if (d1<e1){
                        Toast.makeText(getApplicationContext(), msg47+" "+e1, Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                construirString();
                // String.format without a locale uses the device default, so the decimal separator
                // in the record follows the device settings. The BigDecimal step throws
                // NumberFormatException for text that is not a number.
                String precio = String.format ("%.2f", (Double.parseDouble(new BigDecimal(text_price.getText().toString().trim()).toPlainString())  ));

                cadenaDetFra = cadenaDetFra + code_Prod.trim() + "¬" + precio + "¬"+
                        "0" + "¬" + "0" + "¬" + "0" + "¬" + "0" + "¬"+
                        text_cant.getText().toString().trim() + "¬" + text_TB10.getText().toString().trim() + "¬2016/01/01¬"
                        + text_TB11.getText().toString().trim() + "¬" + ivaProducto.trim() + "¬"
                        + (eces + 1) + "~";

                // The 8000-character cap is checked after the append. An item that would take the
                // string past it shows option241 and is not written to PedidoDet.
                if (cadenaDetFra.length() > 8000) {
                    Toast.makeText(getApplicationContext(), option241, Toast.LENGTH_LONG).show();
                } else {
                    grabarsqllite();

                    InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(text_cant.getWindowToken(), 0);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 3 is the Bluetooth enable prompt. Declining it clears the data and closes
        // the screen.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "Bluetooth open successful", Toast.LENGTH_LONG).show();
                verificar_bluetooth();
            } else {
                limpiardatos();
                finish();
            }
        }

        // Request code 1 matches the camera intent started in pickImageCamera.
        if (requestCode == 1) {

            if (resultCode == RESULT_OK){
                detectResultFromImage();
                // The InputImage was already built from codeUri inside detectResultFromImage
                // before this delete removes the photo from MediaStore.
                getContentResolver().delete(codeUri,null,null);

            }

        }

    }

    private void queryBarcode() {

        String cent = actualCompany;
        String coddoc = codbarcode;

        String selectQuery_valore = "";

        String[] query_values15 = {cent, coddoc.trim()};

        Cursor ca = null;

        if("03".equalsIgnoreCase(T_E)){

            // For T_E "03" the code is looked up in Barras. SQLite substr is 1-based, so
            // substr(N.DOCUMENT, 6) drops the first five characters; for example, "ABCDE123"
            // matches PTO "123". Rows come highest DOC_COMP first.
            selectQuery_valore = "Select N.DOCUMENT,N.DESCR,N.PRICE1,N.PRICE2,N.Iva,B.PTO,B.DOC_COMP From Novd N, Barras B Where B.PTO = substr( N.DOCUMENT, 6 ) AND N.Company = B.Company AND N.Company =? AND B.CODE1 =? order by B.DOC_COMP DESC";

        }else{

            selectQuery_valore = "Select DOCUMENT,DESCR,PRICE1,PRICE2,Iva From Novd Where Company =? and REFERENCIA =?";

        }

        database = invwizard.getWritableDatabase();

        if (database != null) {
            ca = database.rawQuery(selectQuery_valore, query_values15);

            // Every matching row is loaded into the fields and saved through cargar. A code that
            // matches several products adds one order line per product.
            if (ca.moveToFirst()) {
                do {

                    fromform = "scan";
                    descrip_Final = ca.getString(1);

                    // Customer type "D" takes PRICE1. Every other type, including empty, takes
                    // PRICE2.
                    if ("D".equalsIgnoreCase(tipo_cliente)) {
                        PriceList_F = ca.getString(2);
                    }else{
                        PriceList_F = ca.getString(3);
                    }

                    if ("03".equalsIgnoreCase(T_E)) {
                        code_Compra = ca.getString(6);
                    } else{
                        code_Compra = "0";
                    }

                    invxref = "0";
                    // Scanned items are saved with stock "0" through cargar, without the quantity
                    // or price-floor checks of charge_items.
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
                while(ca.moveToNext());
                ca.close();
            } else {

                // no match in the barcode table: fall back to the product reference
                if ("03".equalsIgnoreCase(T_E)) {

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
                    }

                }
            }

            database.close();

        }
    }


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
            // Product state is reset after saving, so a later charge_items with no new pick fails
            // its description and code_Prod checks.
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


    /**
     * Inserts the current fields as one PedidoDet row keyed by company and account, with PASSW
     * holding text_apto. numeroItems must run first because it supplies CONSEC. Afterwards price,
     * description, quantity and TB11 are cleared.
     */
    public void grabarsqllite() {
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
    /**
     * Sets numItems to one more than the highest CONSEC stored for this company and account; with
     * no rows it becomes 1. A CONSEC that is not an integer throws NumberFormatException.
     */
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
            numItems += 1;
        }
        Log.i("guigui","nItems_"+numItems);
    }

}
