package abs.android.absoft.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import com.zj.btsdk.BluetoothService;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

// Order entry screen.
public class Activity_pedido extends Activity {

    String month1, min1, year1, day1, hour1;
    String cadenaDetFra;
    String datetime_final, query_No;
    String actualCompany = "", actualCompName;
    String permisos, all_comment;
    String nroF,SWB,optio6;
    String TipCon,nomP, sel = "";
    String codP, tipC,adress_Tip,tipo_Venta ,nPed;
    String emailreg,fecMod;
    String msg11,observac,option212,msgb219;
    String respQuery;
    String tipo_cliente,porc1;
    String apto_select = "1",cupo_Cliente = "0",cartera_Cliente = "0";
    String option34,descrip_Final,PriceList_F,codbarcode,option7;
    String txt39,txt40,txt41;
    String fecha = "", fecha1 = "";
    String conec = "0";
    EditText tview_user, text_apto, text_TB11;
    EditText tview_TipCl, text_DescIni;
    EditText text_price, text_cant;
    TextView tview_1;
    SqllocalConjunto invwizard;  //Base de datos sqlite
    SQLiteDatabase database;    //Base de datos
    ImageView imgBut1;
    String servidor;
    private MiTareaAsincronaDialog tarea2;
    private ProgressDialog  pDialog;
    String CodResult = "";
    int contador23 = 0;
    int numItems = 0;
    int eces = 0;
    String servhtt = "http://";
    BluetoothService mService = null;
    BluetoothDevice con_dev = null;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        Intent act;
        Bundle bundle;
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

    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Error al obtener versión: " + e);
        }
    }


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

    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed() {
        if ("1".equalsIgnoreCase(conec))
            mService.stop();
        finish();
    }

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

    private void traerFechaCambiada() {
        fecha1 = ((variable) this.getApplication()).getCambiarFecha();
    }

    private void ponerFechaCambiada() {
        ((variable) this.getApplication()).setCambiarFecha(fecha1);
    }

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
        database = invwizard.getWritableDatabase();
        String[] args = new String[]{text_apto.getText().toString(), actualCompany};
        eces = 1;
        if (database != null) {
            Cursor c = database.rawQuery("Select DOCUMENT, DESCR, PRICE, CANT, COMPRA, DATO1, DATO2, PASSW, Iva From PedidoDet Where PASSW =? AND Company =?", args);
            if (c.moveToFirst()) {
                cadenaDetFra = "1~";
                do {
                    hora_y_fecha();
                    String precio = String.format("%.2f",
                            Double.parseDouble(new BigDecimal(c.getDouble(2)).toPlainString()));
                    cadenaDetFra = cadenaDetFra + c.getString(0) + "\u00ac" + precio
                            + "\u00ac0\u00ac0\u00ac0\u00ac0\u00ac" + c.getDouble(3) + "\u00ac"
                            + c.getString(5) + "\u00ac2016/01/01\u00ac" + c.getString(6) + "\u00ac"
                            + c.getDouble(8) + "\u00ac" + (eces + 1) + "~";
                    eces++;
                } while (c.moveToNext());
            }
            c.close();
            database.close();
            cadenaDetFra = cadenaDetFra + "\u00a4\u00a4" + (eces - 1);
        }
    }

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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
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
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    createPDF();
                    showDialog(6);
                    break;
                }
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    dialogPerm(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
                    break;
                }
                Toast.makeText(this, txt41, Toast.LENGTH_LONG).show();
                break;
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

    public void dialogPerm(String[] permissions, int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(txt39);
        builder.setMessage(txt40);
        builder.setPositiveButton(option7, (dialog, which) -> ActivityCompat.requestPermissions(this, permissions, requestCode));
        builder.setNegativeButton(optio6, (dialog, which) -> Toast.makeText(this, txt41, Toast.LENGTH_LONG).show());
        builder.create().show();
    }

    private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> {

        public void reconteo() {
            publishProgress(contador23);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            reconteo();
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

            return true;
        }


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
                Class1[] cs = new Class1[response.getPropertyCount()];
                int packageListLen = response.getPropertyCount();
                numItems = 0;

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
                        if ("anyType{}".equalsIgnoreCase(pii.getProperty(14).toString().trim()))
                            values.put("DATO1", "");
                        else
                            values.put("DATO1", pii.getProperty(14).toString().trim());
                        if ("anyType{}".equalsIgnoreCase(pii.getProperty(15).toString().trim()))
                            values.put("DATO2", "");
                        else
                            values.put("DATO2", pii.getProperty(15).toString().trim());
                        values.put("Iva", pii.getProperty(17).toString().trim());
                        values.put("CONSEC", numItems);
                        database.insert("PedidoDet", null, values);

                        numItems++;
                    }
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
                    respQuery = "Y";
                }
                database.close();

            } catch (Exception ex) {
                Log.i("ana", "error " + ex);
                respQuery = "N";
            }

        }
    }
}
