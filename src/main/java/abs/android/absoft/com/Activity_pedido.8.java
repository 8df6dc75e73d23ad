package abs.android.absoft.com;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import com.zj.btsdk.BluetoothService;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Order screen that offers printing and follow-up actions. Which buttons appear depends on codes
 * found in the permisos string.
 */
public class Activity_pedido extends Activity {

    String actualCompName, adress_Tip, all_comment, chB_21, consecut, day, emailreg; EditText et_nroF; String formulario; ImageView imgBut1;
    String iva, ivaProd, lay49; private LinearLayout layiva; String mont, msg11, msg13, msg86, msgb119, msgb120, msgb215, nroF,
            optio34, option113, option120, option13, option180, option188, option189, option2, option3, option6;
    private ProgressDialog pDialog; String permisos; DatePicker picker, picker1; String porc1, query_No, scanimei; Spinner spin;
    private MiTareaAsincronaDialog tarea2; TextView textView5; EditText text_DescIni, text_apto; String tipC, tipo_Venta;
    TextView tview_1, tview_2; EditText tview_TipCl, tview_user; String tviva, txt53, year;
    String sel = "", actualCompany = "", apto_select = "1", cupo_Cliente = "0", cartera_Cliente = "0", CodResult = "";
    int mes = 0, dia = 0, ano = 0; String conec = "0", fecha1 = "", formulario2 = ""; double iv = 0.0;
    BluetoothService mService = null; BluetoothDevice con_dev = null;

    /**
     * Opens the Bluetooth printer connection only when permisos contains "48S" and all_comment is
     * longer than 30 characters. Otherwise nothing happens.
     */
    public void verificar_bluetooth() {
        // From API 31 (Android 12) BLUETOOTH_CONNECT is a runtime permission, so it must be
        // granted before any BluetoothService call.
        if (Build.VERSION.SDK_INT >= 31) {
            if (ActivityCompat.checkSelfPermission(Activity_pedido.this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                if (permisos.contains("48S")) {
                    // The length check keeps substring(2, 19) in range. It takes 17 characters,
                    // the length of a colon-separated address such as "AA:BB:CC:DD:EE:FF".
                    if (all_comment.length() > 30) {
                        mService = new BluetoothService(Activity_pedido.this, mHandler);
                        if (!mService.isBTopen()) {
                            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            // Enabling Bluetooth is asynchronous. The result arrives with request
                            // code 3, and no connection is attempted on this pass.
                            startActivityForResult(enableIntent, 3);
                        } else {
                            // the printer's MAC address is taken from all_comment
                            con_dev = mService.getDevByMac(all_comment.substring(2, 19));
                            mService.connect(con_dev);
                        }
                    }
                }
            } else {
                // Also asynchronous: the result arrives with request code 100, and no connection
                // is attempted until the method is called again.
                ActivityCompat.requestPermissions(
                        Activity_pedido.this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 100
                );
            }
        } else {
            // Below API 31 no runtime check is needed, so the same connect steps run directly.
            if (permisos.contains("48S")) {
                if (all_comment.length() > 30) {
                    mService = new BluetoothService(Activity_pedido.this, mHandler);
                    if (!mService.isBTopen()) {
                        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableIntent, 3);
                    } else {
                        // Characters 2 to 18 of all_comment are passed as the device address.
                        con_dev = mService.getDevByMac(all_comment.substring(2, 19));
                        mService.connect(con_dev);
                    }
                }
            }
        }
    }

    /**
     * Post-save dialog. It is not cancelable, so the user must pick a button, and cancel is the
     * only path that finishes the activity.
     */
    public void dialogFra() {
        Dialog dialog = new Dialog(this); dialog.setTitle(msg13+" "+consecut); dialog.setCancelable(false); dialog.setContentView(R.layout.dialog_save_fra); dialog.show();
        tview_1 = (TextView) dialog.findViewById(R.id.tview_1); tview_1.setVisibility(View.GONE); tview_2 = (TextView) dialog.findViewById(R.id.tview_2); tview_2.setVisibility(View.GONE);
        Button printimg = dialog.findViewById(R.id.bt_0); Button ImpPFD = dialog.findViewById(R.id.bt_1); Button imp = dialog.findViewById(R.id.bt_2); Button cancel = dialog.findViewById(R.id.bt_3);
        cancel.setVisibility(View.VISIBLE);
        // Image printing is offered only on the "Pedido2" form and only with the "14Z" code.
        if ("Pedido2".equalsIgnoreCase(formulario) && permisos.contains("14Z")) { printimg.setVisibility(View.VISIBLE); }
        if (permisos.contains("48S")) { imp.setVisibility(View.VISIBLE); }
        if (permisos.contains("95S")) { ImpPFD.setVisibility(View.VISIBLE); }
        printimg.setOnClickListener(v -> { //boton Imprimir por Grafico
            // mService is stopped only when conec is "1". Otherwise it may still be null. query_No
            // is set before execute() so the task sees "enviar".
            if ("1".equalsIgnoreCase(conec)) { mService.stop(); } dialog.cancel(); query_No = "enviar";
            pDialog = new ProgressDialog(Activity_pedido.this); pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); pDialog.setMessage("Procesando..."); pDialog.setCancelable(true); pDialog.setMax(100); tarea2 = new MiTareaAsincronaDialog(); tarea2.execute();
        });
        ImpPFD.setOnClickListener(v -> { //boton PFD
            dialog.cancel();
            if ("1".equalsIgnoreCase(conec)) { mService.stop(); }
            // Below API 33 the PDF needs WRITE_EXTERNAL_STORAGE. From API 33 that permission no
            // longer applies, so the PDF is created directly.
            if (Build.VERSION.SDK_INT < 33) {
                if (ActivityCompat.checkSelfPermission(Activity_pedido.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    createPDF();
                    showDialog(6);
                } else {
                    // If the permission is missing, no PDF is created on this click. The request
                    // result comes back with code 102.
                    ActivityCompat.requestPermissions(
                            Activity_pedido.this,
                            new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                            102
                    );
                }
            } else {
                createPDF();
                showDialog(6);
            }
        });
        imp.setOnClickListener(v -> { //Imprimir Bluetooth
            dialog.cancel();
            // The wait dialog is shown first because verificar_bluetooth may return before any
            // connection exists.
            dialogEspere();
            verificar_bluetooth();
        });
        cancel.setOnClickListener(v -> {
            dialog.cancel();
            if ("1".equalsIgnoreCase(conec)) { mService.stop(); }
            // Data is cleared before finish() so nothing from this order carries over.
            limpiardatos();
            finish();
        });
    }

    /**
     * Options menu. Calculation and send-to-client appear only with the "21S" code; the other
     * buttons are always visible.
     */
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
        listP.setOnClickListener(v -> { //boton Lista de Precios
            dialog.cancel();
            Intent intent1 = new Intent(Activity_pedido.this, Activity_list5.class);
            Bundle bundle1 = new Bundle(); bundle1.putString("actualCompany", actualCompany);  bundle1.putString("actualCompName", actualCompName);
            bundle1.putString("actual_Cliente", tview_user.getText().toString()); bundle1.putString("titrepor", "pedido"); bundle1.putString("emailreg", emailreg);
            bundle1.putString("porc1", porc1); bundle1.putString("cupo_Cliente", cupo_Cliente); bundle1.putString("cartera_Cliente", cartera_Cliente);
            bundle1.putString("tipo_Venta", tipo_Venta); bundle1.putString("adress_Tip", adress_Tip);
            intent1.putExtras(bundle1);
            startActivity(intent1);
            // This activity closes after handing its state to Activity_list5 through the bundle.
            finish();
        });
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
        calculT.setOnClickListener(v -> { //boton FechaE
            dialog.cancel();
            final Dialog dialog1 = new Dialog(Activity_pedido.this);
            dialog1.setTitle(option113);
            dialog1.setContentView(R.layout.picker); dialog1.show();
            tview_1 = (TextView) dialog1.findViewById(R.id.tview_1); tview_2 = (TextView) dialog1.findViewById(R.id.tview_2); picker = (DatePicker) dialog1.findViewById(R.id.picker); picker1 = (DatePicker) dialog1.findViewById(R.id.picker1);
            imgBut1 = (ImageView) dialog1.findViewById(R.id.imgBut1); imgBut1.setVisibility(View.GONE); tview_2.setVisibility(View.GONE); tview_1.setVisibility(View.GONE); picker1.setVisibility(View.GONE);
            // Shrinks the date picker to 80 % so it fits the dialog.
            float scaleX = Float.parseFloat("0.8"); float scaleY = Float.parseFloat("0.8"); picker.setScaleX(scaleX); picker.setScaleY(scaleY);
            final Button BTaceptar = (Button) dialog1.findViewById(R.id.bt_1);
            final Button BTcancel = (Button) dialog1.findViewById(R.id.bt_2);
            BTaceptar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog1.cancel();
                    // getMonth() is zero-based, hence the +1.
                    mes = picker.getMonth() + 1;
                    dia = picker.getDayOfMonth();
                    ano = picker.getYear();
                    mont = "" + mes; day = "" + dia; year = "" + ano;
                    // Zero-padding gives a yyyy-MM-dd string; for example, month index 2 and day 5
                    // become "-03-05".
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
                    // Both the number field and the spinner selection must be non-empty. On
                    // failure a toast is shown and dialog2 stays open.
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
                            tarea2 = new MiTareaAsincronaDialog();
                            tarea2.execute();
                            // query_No is assigned after execute() here, unlike the other buttons,
                            // which set it before starting the task.
                            query_No = "modPed";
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
                // sel is read from the spinner before ponerTC() runs.
                sel = textView.getText().toString(); ponerTC();
                if ("".equalsIgnoreCase(sel)) {//si no se ha llenado los datos anteriores
                    Toast.makeText(getApplicationContext(), msgb120, Toast.LENGTH_LONG).show();
                } else {
                    // iva is parsed as a double, so it must hold a numeric string.
                    queryTFF(); queryFormato(); iv = Double.parseDouble(iva);
                    // With a positive rate, ivaProd "0" shows the rate, for example tviva + ":19%"
                    // when iva is "19". ivaProd "1" shows only the label, and any other value
                    // leaves textView5 unchanged. A rate of zero or less hides layiva.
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
        verVideo.setOnClickListener(v -> { //boton Escanear Imei
            dialog.cancel();
            // Scanning requires a client in text_apto.
            if ("".equalsIgnoreCase(text_apto.getText().toString())) {
                Toast.makeText(getApplicationContext(), "MISSING CLIENT", Toast.LENGTH_LONG).show();
            } else {
                // CodResult is set before any permission request, so it is already in place
                // whichever path follows.
                CodResult = "Scan1";
                if(checkCameraPermission()) {
                    // The storage permission is checked only below API 33. From 33 only the camera
                    // permission is needed.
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
        cancel.setOnClickListener(v -> { dialog.cancel(); //boton Ver Videos
            query_No = "vervideo";
            pDialog = new ProgressDialog(Activity_pedido.this); pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); pDialog.setMessage("Procesando...");
            pDialog.setCancelable(true); pDialog.setMax(100); tarea2 = new MiTareaAsincronaDialog(); tarea2.execute();
        });
        cleanAll.setOnClickListener(v -> { //boton Limpiar Todo
            dialog.cancel(); limpiardatos();
        });
        changePed.setOnClickListener(v -> { //boton para Cambiar de Pedido
            // Differs from cleanAll only in setting formulario2 to "CleanAll" before
            // limpiardatos() runs.
            dialog.cancel(); formulario2 = "CleanAll"; limpiardatos();
        });
        close.setOnClickListener(v -> { //boton Cerrar
            dialog.cancel();
        });
    }

    /**
     * Non-cancelable dialog with a single item, msg86. Choosing it stops mService unconditionally,
     * clears the data and finishes the activity.
     */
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
}
