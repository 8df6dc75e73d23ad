package abs.android.absoft.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.FileProvider;
import com.zj.btsdk.BluetoothService;
import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

/**
 * Order entry screen. It lists the lines of the current order from PedidoDet, computes subtotal,
 * tax and total, and offers print, share and exit dialogs. Order state is shared through the
 * application object, and every database helper here opens the database and closes it when done.
 */
public class Activity_pedido extends Activity {

    String code_Prod = "";
    String fecha = "";
    String Valor_Total = "";
    String sel = "";
    String actualCompany = "";
    String conec = "0";

    private ListView lista_1;
    private ImageButton btn_scan;
    private ImageButton btn_scan2;
    private ImageButton btn_mas;
    private ImageButton imgbt_4;

    EditText tview_user;

    TextView tview_total;
    TextView tview_dcto;
    private Button btn_getin;
    EditText text_price;
    EditText text_cant;
    EditText tview_TipCl;
    EditText text_obsev;
    EditText text_apto;
    EditText text_DescIni;
    EditText text_TB10;
    EditText text_TB11;
    EditText text_TB11B;
    private LinearLayout Line1;

    private LinearLayout Line2;
    Spinner spin;
    TextView tv_subtot1;
    TextView tv_iva;

    LinearLayout layy;
    TextView textView5;
    LinearLayout lay_cons;
    LinearLayout lay_cons2;
    LinearLayout lay_IMEI;
    private LinearLayout layiva;
    LinearLayout leiaut;
    LinearLayout layou;

    EditText et_plazo;
    SqllocalConjunto invwizard;
    SQLiteDatabase database;

    String fecha1 = "";
    String actualCompName;
    String observac;
    String fecMod;
    String nomP;
    String codP;
    String tipo_cliente;
    String tipo_Venta;
    String nPed;
    String dialog19;
    String dialog11;
    String msgb195;

    String msgb196;

    String msgb197;

    String msgb198;
    String lay227;
    String text_fact_1;
    String text_fact_2;
    String text_fact_3;
    String text_fact_5;
    String t1 = "";
    String t2 = "";
    String t3 = "";

    String consecut;
    File pdfFolder;
    String orders;
    String titrepor;
    String formulario2 = "";

    String out2;
    String out5;
    String out6;
    double tot1 = 0.0;
    double tot2 = 0.0;
    double iv = 0.0;
    double tax = 0.0;
    String iva;
    String ivaProd;
    String ivaIncluido;
    String TipCon;

    String tviva;
    BluetoothService mService = null;

    private void ponerproductos() {
        // The order code kept in application state goes into text_apto first, because that field
        // is the PASSW filter for the query below. A null or empty code leaves the field as it is.
        if (!"".equalsIgnoreCase(((variable) getApplication()).getCodPedido())
                && ((variable) getApplication()).getCodPedido() != null) {
            text_apto.setText(((variable) getApplication()).getCodPedido());
        }

        // If no database can be opened, nothing is recalculated and the list keeps its previous
        // contents.
        if ((database = invwizard.getWritableDatabase()) == null) {
        } else {
            String query = "Select DOCUMENT, DESCR, PRICE, CANT, COMPRA, DATO1, DATO2,CONSEC, " +
                    "PASSW,Iva From PedidoDet Where Company = ? and PASSW=?";
            String[] params = {actualCompany, text_apto.getText().toString()};
            Cursor mCursor = database.rawQuery(query, params);

            List<Class1> li = new ArrayList<>();
            String total_2;
            tot1 = 0.0;
            tot2 = 0.0;
            tax =0.0;
            tv_iva.setText("");
            tview_total.setText("");
            tv_subtot1.setText("");

            int i = 1;
            // The separators are fixed rather than taken from the device locale, so 1234567.891
            // always shows as "1,234,567.89". At most two decimals are shown and trailing zeros
            // are dropped, so 12.50 shows as "12.5".
            DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
            formatSymbols.setDecimalSeparator('.');
            formatSymbols.setGroupingSeparator(',');
            DecimalFormat df = new DecimalFormat("##,##0.##", formatSymbols);
            df.setGroupingSize(3);
            // highest per-product tax rate seen so far
            double ivaF = 0.0;
            if (mCursor.moveToFirst()) {
                do {
                    Log.i("guigui", "ponerpro_" + mCursor.getString(7));
                    String col2 = mCursor.getDouble(2) + "";
                    String col4 = mCursor.getDouble(3) + "";
                    String prueba = Integer.toString(i);
                    String col3 = df.format(new BigDecimal(mCursor.getDouble(2)).doubleValue());
                    li.add(new Class1(prueba, mCursor.getString(0), mCursor.getDouble(3) + ""
                            , col3, mCursor.getString(1) + " " + mCursor.getString(6)
                            , mCursor.getString(5), mCursor.getString(6), mCursor.getString(4),
                            mCursor.getDouble(2) + "", mCursor.getString(7), ""));
                    // After the loop this field holds the DATO1 value of the last row only.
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
                    if ("1".equalsIgnoreCase(ivaProd)) {
                        // Column 9 is the per-line Iva rate. ivaF only grows, so the tax row stays
                        // visible once any line has a positive rate.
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
                    // Net prices, per-line rate, tax added on top. With price 100, quantity 2 and
                    // rate 19: tot1 = 200, tax = 38, tot2 = 238.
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
                        tot1 = tot1 + (TotalP * CantP);
                        tot2 = tot1 + ((tot1 * iv) / 100);
                        tax = (tot1 * iv) / 100;
                    }
                    // This uses String.format with the default locale and shows the pre-tax
                    // subtotal to two decimals, unlike the df-formatted labels.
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
                // t1 to t3 copy the formatted label texts. They are only refreshed when the order
                // has lines; otherwise they keep earlier values.
                t1 = tv_subtot1.getText().toString();
                t2 = tv_iva.getText().toString();
                t3 = tview_total.getText().toString();
            } else {
                AdaptadorList3_2 adaptador2 = new AdaptadorList3_2(this, li);
                lista_1.setAdapter(adaptador2);
                // An empty order shows a total of "0", while subtotal and tax stay blank from the
                // reset above.
                tview_total.setText("0");
            }
            if (!"".equalsIgnoreCase(observac)) {
                text_obsev.setText(observac);
            }

            if (!"".equalsIgnoreCase(((variable) getApplication()).getTipoClientePed())) {
                tview_TipCl.setText(((variable) getApplication()).getTipoClientePed());
            }

            if (!"".equalsIgnoreCase(text_apto.getText().toString())) {

                query_cust_1();
            }
            int now = lista_1.getAdapter().getCount();
            lista_1.setSelection(now - 1);
            mCursor.close();
            database.close();

        }
    }

    /**
     * Loads the tax rate and consecutive type for sel into application state and into iva and sel.
     * If several rows match, the last one wins.
     */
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

            }
        }
    }

    /**
     * Marks the consecutive type sel as selected. The match is on T_C only.
     */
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

    /**
     * Clears the selected flag on every type other than sel. Calling this together with updatesel
     * leaves only sel marked.
     */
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

    private void ponerTC() {
        ((variable) this.getApplication()).setTipoConsecutivo(sel);
    }

    /**
     * Loads the header texts, title and resolution for the current consecutive type. The string
     * "anyType{}" is treated as an empty value. If several rows match, the last row wins.
     */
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
            }
        }
    }

    String reso;

    /**
     * The delete arguments are built from text_apto before it is cleared further down. Reordering
     * this would delete by an empty PASSW. With formulario2 equal to "CleanAll", every line of the
     * company is removed instead of only the current order's lines.
     */
    private void limpiardatos() {
        database = invwizard.getWritableDatabase();
        if (database != null) {
            String ssql = "Company=? and PASSW=?";
            String[] args = {actualCompany, text_apto.getText().toString()};
            if (formulario2.equalsIgnoreCase("CleanAll")) {
                ssql = "Company=?";
                args = new String[]{
                        actualCompany};
            }
            database.delete("PedidoDet", ssql, args);
            database.close();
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
            // This reads back the value that was just cleared, so TipCon always ends up empty
            // here.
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

    private void obtenerComponentes() {
        layy = (LinearLayout) findViewById(R.id.layy);
        layiva = (LinearLayout) findViewById(R.id.layiva);
        leiaut = (LinearLayout) findViewById(R.id.leiaut);
        imgbt_4 = (ImageButton) findViewById(R.id.imgbt_4);
        layou = (LinearLayout) findViewById(R.id.layou);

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

    /**
     * Activity creates each id once and reuses the dialog on later showDialog calls. Item labels
     * are therefore fixed when a dialog is first built. An unknown id yields no dialog.
     */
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

    /**
     * Items are matched by their text. If dialog11 and dialog19 were equal, the print branch would
     * always win.
     */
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
                    // The dialog is cancelled first, then printing runs, then dialog 7 follows.
                    imprimir();
                    showDialog(7);
                } else if (dialog19.equalsIgnoreCase(i)) {

                    // The Bluetooth service is only stopped when conec is "1", meaning a printer
                    // connection was flagged.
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

    /**
     * All three options end by clearing the order and closing the screen. The PDF file itself is
     * left on disk.
     */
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
                    share.setType("text/plain");
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // FileProvider.getUriForFile throws IllegalArgumentException if this path is
                    // outside the paths configured for the authority.
                    File file = new File(pdfFolder + "/Orders/" + orders + "_" + actualCompName + "_N:" + consecut + ".pdf");
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                            Activity_pedido.this,
                            "abs.android.absoft.com.provider", file));
                    startActivity(Intent.createChooser(share, msgb195));
                    // The chooser is started before the order is cleared and the screen finishes.
                    // The shared file does not depend on this activity staying open.
                    limpiardatos();
                    finish();
                } else if (msgb197.equalsIgnoreCase(i)) {
                    File file = new File(pdfFolder + "/Orders/" + orders + "_" + actualCompName + "_N:" + consecut + ".pdf");
                    Uri uri = FileProvider.getUriForFile(Activity_pedido.this,
                            "abs.android.absoft.com.provider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "application/pdf");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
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

}
