package abs.android.absoft.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class Activity_pedido  extends Activity {


    private LinearLayout layiva;



    ImageView imgBut1;

    private ProgressDialog pDialog;




    TextView textView5;
    TextView tv_iva;






    android.widget.EditText text_apto,text_DescIni,tview_user,tview_TipCl;

    android.widget.TextView tview_1,tview_2,tview_total;

    Spinner spin;

    DatePicker picker,picker1;




    String actualCompName,adress_Tip;
    /**
     * Defaults of "0" are what the product list receives when no credit limit or portfolio value
     * has been set.
     */
    String cupo_Cliente = "0",cartera_Cliente = "0";



    private MiTareaAsincronaDialog tarea2;


    /**
     * Send menu: option7 runs the send task, msg18 clears the record and closes the screen.
     */
    private Dialog crearDialogEnviar()
    {

        final CharSequence[] items = {option7, msg18};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(msgb200);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                String selectedItem=(String) items[item];


                // Choices are matched by label text ignoring case, not by index, so two labels
                // equal ignoring case would always take the first branch.
                if(option7.equalsIgnoreCase(selectedItem))
                {
                    //enviar pedido
                    dialog.cancel();


                    // query_No must be set before execute so the task sees which action to run;
                    // "vervideo" uses the same path.
                    query_No = "enviar";

                    // The progress dialog is only configured here; this method never shows it.
                    pDialog = new ProgressDialog(Activity_pedido.this);
                    pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    pDialog.setMessage("Procesando...");
                    pDialog.setCancelable(true);
                    pDialog.setMax(100);

 						/* arranca la tarea*/
                    tarea2 = new MiTareaAsincronaDialog();
                    // A fresh task is created on every send because an AsyncTask instance can be
                    // executed only once.
                    tarea2.execute();


                }else if(msg18.equalsIgnoreCase(selectedItem))
                {
                    dialog.cancel();

                    //borrar todos los datos de un  registro
                    limpiardatos();
                    // The record is cleared before the screen closes.
                    finish();

                }
            }
        });
        AlertDialog dialog = builder.create();
        return dialog;
    }



    String tviva;

    int mes = 0,dia = 0,ano = 0;
    String year,mont,day,fecha1="";
    /**
     * Main order menu: product list, product entry with quantity, creation date, folio type with
     * tax, scanning, video, clearing.
     */
    private Dialog crearDialogMenu() {
        // optio6 has no branch of its own and falls to the final else, which only closes the menu.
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
                    // finish follows startActivity, so this screen leaves the back stack;
                    // Activity_list5 gets everything it needs through the bundle.
                    finish();



                }else if(optio2.equalsIgnoreCase(selectedItem))
                {
                    dialog.cancel();


                    // apto_select starts as "1", so this toast appears only after something sets
                    // it to empty.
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
                        // The client code sent here is the text_apto field, not apto_select.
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



                    // Only the first picker and its buttons stay visible, so a single date is
                    // picked.
                    imgBut1.setVisibility(View.GONE);
                    tview_2.setVisibility(View.GONE);
                    tview_1.setVisibility(View.GONE);
                    picker1.setVisibility(View.GONE);
                    // Both axes are scaled to 0.8, shrinking the date picker to 80% inside the
                    // dialog.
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

                            // DatePicker months are zero-based, hence the +1; a month index of 2
                            // and day 5 become mont "03" and day "05", so fecha1 is zero-padded
                            // year-month-day while the year is left unpadded.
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

                                // The selected row is cast to TextView, so the spinner rows filled
                                // by queryTFac must be TextViews.
                                TextView itemselect=(TextView)spin.getSelectedView();
                                sel = itemselect.getText().toString();

                                // ponerTC runs before the empty check, so it runs even when no
                                // folio type was chosen.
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


                                    // iva is parsed only after queryTFF and queryFormato run;
                                    // Double.parseDouble throws on null or non-numeric text.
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
                                            // The tax is iv percent of tot1, and the total adds
                                            // it; with tot1 1000 and iv 19, tax is 190 and tot2 is
                                            // 1190, shown as "1,190".
                                            tot2 = tot1 + ((tot1*iv)/100);
                                            // Converting through BigDecimal and back yields the
                                            // same double, so all rounding comes from df.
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

                                        // With iv zero the same formulas give a tax of 0 and a
                                        // total equal to tot1.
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
                                    // The dialog closes only after a non-empty selection; an empty
                                    // one leaves it open with the toast.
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



                        // Scanning needs a client in text_apto; with it empty, only the toast is
                        // shown.
                        if("".equalsIgnoreCase(text_apto.getText().toString()))
                        {

                            Toast msg = Toast.makeText(getApplicationContext(),
                                    "MISSING CLIENT", Toast.LENGTH_LONG);
                            msg.show();

                        }else
                        {
                            // CodResult is set before any permission request, so it is already in
                            // place whichever path follows.
                            CodResult = "Scan1";

                            if (checkCameraPermission()) {


                                // Before API 33 (TIRAMISU) storage permission is also required
                                // before opening the camera; from 33 on only the camera permission
                                // is checked.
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
                        // Reached for optio6 or any unmatched label; nothing but closing happens.
                        dialog.cancel();

                    }

            }
        });
        AlertDialog cuadroDialogo = builder.create();

        return cuadroDialogo;
    }





    String dialSel;

    String optio1,optio2;
    String option7;
    String scanimei;

    String optio6;

    String msgb119;

    String option113;
    String optio3;
    String msg18;
    String msg49;
    String msgb200;



    String msgb120;
    String msgb215;

    String actualCompany = "";
    String sel = "";


    String iva;

    String emailreg;
    String msg11;
    String porc1;
    String tipo_Venta;
    String query_No;
    String out2,out5,out6;
    String apto_select = "1";
    String CodResult = "";

    /**
     * Order totals as doubles: tot1 before tax, tot2 after, iv the rate in percent, tax the
     * amount.
     */
    double tot1 = 0.0,tot2 = 0.0,iv = 0.0,tax = 0.0;


}
