/*
 * Builds a sale invoice on screen from the customer stored in the local Variable table and the
 * lines held in FactDet, then saves it locally. onCreate resolves the company and its parameters,
 * the printer settings, the customer and the document type, and then lists the lines with their
 * totals. guardar validates, rereads the document type, writes the invoice row, advances the local
 * counter, empties FactDet and shows a dialog. imprimir and createPDF, reached from that dialog,
 * read shared fields such as the header texts, lineas, t1-t3, numFac, fechaImp and observac.
 * Printing is asynchronous: verificar_bluetooth connects, and the Handler prints when the service
 * reports the connection.
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.zj.btsdk.BluetoothService;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Factura de venta. El cliente sale de Variable (Camp0F-Camp5F) y las líneas de FactDet, que
 * Activity_list1 llena con las de la mesa. Los totales con IVA se calculan como en el pedido.
 * Guardar toma el número del consecutivo local (Consecutivos.consLocal) del tipo de documento,
 * graba la factura en cr_table7 con su cadena de detalle y vacía FactDet. No llama al servidor.
 */
@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
public class BillTablet_Activity_2 extends Activity {

    SqllocalConjunto invwizard;
    SQLiteDatabase database;
    String actualCompany = "", actualCompName = "", emailreg = "", passwordreg = "", permisos = "", fromform = "";
    // ivaProd and ivaIncluido are one-character flags from the company parameters and stay "0"
    // when parametros is too short; moneda is the currency suffix shown after each total label.
    String ivaProd = "0", ivaIncluido = "0", moneda = " $", all_comment = "", ancho_imp = "";
    String TipCon = "", tipo_c = "", res_fra = "", texto1 = "", titulo = "", neifra = "";
    // Empty defaults let checks such as "".equalsIgnoreCase(codCliente) work before anything is
    // loaded.
    String nomCliente = "", codCliente = "", nitCliente = "", telCliente = "", dirCliente = "";
    String titrepor, numFac = "", fecha = "", hora = "", fechaImp = "", observac = "", pedefe = "";
    String pagweb, tot_prod, impuesto, dialog7, dialog8, option27, option113, layout9, layout14, layout3;
    String lay217, lay122, txt50, txt41, msgb195;
    // Formatted subtotal, tax and total, shared by the screen, the printout and the PDF.
    String t1 = "0", t2 = "0", t3 = "0";
    // tot1 is the amount before tax, tax the tax, and tot2 the total; iv is the document type's
    // rate in percent.
    double tot1 = 0.0, tot2 = 0.0, tax = 0.0, iv = 0.0;
    // Number the next invoice takes: guardar saves under it and writes consLocal + 1 back to
    // Consecutivos.
    int consLocal = 0;
    File pdfFolder;
    ListView lista_1;
    TextView tview_user, tv_subtot1, tv_iva, tview_total;
    EditText text_obsev;
    Button btn_guardar;
    List<Class1> lineas = new ArrayList<Class1>();
    BluetoothService mService = null;
    BluetoothDevice con_dev = null;

    // Estado de la impresora Bluetooth: al conectar (what 1, arg1 3) se imprime la factura.
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.arg1 == 3) {
                        imprimir();
                        // The service is stopped after one print, so each press of the print
                        // button makes a new connection.
                        mService.stop();
                    }
                    break;
                case 5:
                    Toast.makeText(getApplicationContext(), "Se perdió la conexión con la impresora", Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    Toast.makeText(getApplicationContext(), "No se pudo conectar la impresora", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.factura);
        Resources res = getResources();

        pagweb = res.getString(R.string.descweb);
        tot_prod = res.getString(R.string.tot_prod);
        impuesto = res.getString(R.string.iva);
        dialog7 = res.getString(R.string.dialog7);
        dialog8 = res.getString(R.string.dialog8);
        option27 = res.getString(R.string.option27);
        option113 = res.getString(R.string.option113);
        layout9 = res.getString(R.string.layout9);
        layout14 = res.getString(R.string.layout14);
        layout3 = res.getString(R.string.layout3);
        lay217 = res.getString(R.string.lay217);
        lay122 = res.getString(R.string.lay122);
        txt50 = res.getString(R.string.txt50);
        txt41 = res.getString(R.string.txt41);
        msgb195 = res.getString(R.string.msgb195);

        ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
        // Unlike the list screens, the home button here opens the web address from
        // R.string.descweb instead of MainActivity.
        actionBar.setHomeAction(new ActionBar.Action() {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pagweb));
                startActivity(intent);
            }
            @Override
            public int getDrawable() {
                return R.drawable.ic_launcher2;
            }
        });
        actionBar.setTitle("POS Mobile   " + dialog8);

        invwizard = new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
        obtenerComponentes();
        // When traerdatos returns false it has already called finish, and nothing below runs.
        if (traerdatos()) {
            // Order matters: traerCliente and traerTipoDoc need actualCompany and TipCon from
            // traerdatos, and ponerproductos uses iv from traerTipoDoc. A failed traerTipoDoc only
            // shows a message, and the lines are still listed with iv at 0.
            verificar_server();
            traerCliente();
            if (!traerTipoDoc()) {
                Toast.makeText(getApplicationContext(), res.getString(R.string.lay201), Toast.LENGTH_LONG).show();
            }
            ponerproductos();
        }
    }

    private void obtenerComponentes() {
        tview_user = (TextView) findViewById(R.id.tb_8);
        lista_1 = (ListView) findViewById(R.id.lst_1);
        tv_subtot1 = (TextView) findViewById(R.id.tv_subtot1);
        tv_iva = (TextView) findViewById(R.id.tv_iva);
        tview_total = (TextView) findViewById(R.id.tview_6);
        text_obsev = (EditText) findViewById(R.id.tb_2);
        btn_guardar = (Button) findViewById(R.id.bt_1);
    }

    /**
     * Empresa por las credenciales guardadas en "Variables", como las demás pantallas. Sin empresa
     * la pantalla se cierra.
     */
    private boolean traerdatos() {
        // From API 30 on, the PDF goes under the app's own external files folder; before that,
        // under a public folder that createPDF creates when needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            pdfFolder = getApplicationContext().getExternalFilesDir("");
        } else {
            pdfFolder = new File(String.valueOf(Environment.getExternalStoragePublicDirectory("/POS_Mobile_Documents")));
        }
        SharedPreferences setting = getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
        emailreg = setting.getString("emailreg", "");
        passwordreg = setting.getString("passwordreg", "");

        // The -1 limit keeps trailing empty fields, so the size counts every field. Fewer than 14
        // fields, or an empty company, closes the screen.
        List<String> lisr = Arrays.asList(Metodos.datosCompany(getApplicationContext(), emailreg, passwordreg).split("\\s*¬\\s*", -1));
        if (lisr.size() < 14 || "".equalsIgnoreCase(lisr.get(0))) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.msgb267), Toast.LENGTH_LONG).show();
            finish();
            return false;
        }
        actualCompany = lisr.get(0);
        permisos = lisr.get(2);
        actualCompName = lisr.get(6);
        // Caracteres 1 y 2 de Parametros: IVA por producto e IVA incluido; 8-9: la moneda.
        String parametros = lisr.get(13);
        // Example: parametros 0110000001 gives ivaProd "1" and ivaIncluido "1", and positions 8-9
        // read "01", so moneda becomes " Lps". Any other code keeps " $".
        if (parametros.length() >= 3) {
            ivaProd = parametros.substring(1, 2);
            ivaIncluido = parametros.substring(2, 3);
        }
        if (parametros.length() >= 10) {
            if ("01".equalsIgnoreCase(parametros.substring(8, 10))) {
                moneda = " Lps";
            } else if ("02".equalsIgnoreCase(parametros.substring(8, 10))) {
                moneda = " CRC";
            } else if ("03".equalsIgnoreCase(parametros.substring(8, 10))) {
                moneda = " £";
            }
        }

        Bundle extras = getIntent().getExtras();
        // fromform matters only in traerCliente, where "mesas" blanks the customer's id, phone and
        // address.
        if (extras != null && extras.getString("fromform") != null) {
            fromform = extras.getString("fromform");
        }
        // A null type from the application object becomes empty before it is passed to datosImp.
        TipCon = ((variable) getApplication()).getTipoConsecutivo();
        if (TipCon == null) {
            TipCon = "";
        }
        return true;
    }

    // Registro.Coment: MAC de la impresora (2-19) y ancho del papel (32-34).
    private void verificar_server() {
        List<String> lis = Arrays.asList(Metodos.verificarServer(getApplicationContext()).split("\\s*¬\\s*", -1));
        // Fewer than five fields leaves all_comment empty, which also keeps printing off, since
        // verificar_bluetooth needs more than 30 characters.
        if (lis.size() > 4) {
            all_comment = lis.get(4);
        }
        if (all_comment.length() >= 34) {
            // When the two characters there are "80", the printout uses 48-dash separator lines
            // instead of 32.
            ancho_imp = all_comment.substring(32, 34);
        }
    }

    private String texto(String valor) {
        // null and the texts "anyType{}" and "null" all become empty, so they show and print as
        // nothing.
        if (valor == null || "anyType{}".equalsIgnoreCase(valor) || "null".equalsIgnoreCase(valor)) {
            return "";
        }
        return valor;
    }

    /**
     * Cliente de la factura: Camp0F nombre, Camp1F código, Camp3F identificación, Camp4F teléfono,
     * Camp5F dirección. Desde las mesas Activity_list1 escribe solo Camp0F y Camp1F.
     */
    private void traerCliente() {
        // Only the first Variable row of the company is read. With no row, the customer fields
        // stay empty and guardar refuses to save.
        database = invwizard.getWritableDatabase();
        if (database != null) {
            Cursor c = database.rawQuery("Select Camp0F, Camp1F, Camp3F, Camp4F, Camp5F From Variable Where Company = ?",
                    new String[]{actualCompany});
            if (c.moveToFirst()) {
                nomCliente = texto(c.getString(0));
                codCliente = texto(c.getString(1));
                nitCliente = texto(c.getString(2));
                telCliente = texto(c.getString(3));
                dirCliente = texto(c.getString(4));
            }
            c.close();
            database.close();
        }
        // From the tables, only name and code are meaningful, so any id, phone or address left in
        // Variable by an earlier customer is dropped.
        if ("mesas".equalsIgnoreCase(fromform)) {
            nitCliente = "";
            telCliente = "";
            dirCliente = "";
        }
        if ("".equalsIgnoreCase(codCliente)) {
            tview_user.setText("");
        } else {
            // Example: name Cliente A, code 12, id 900 shows "Cliente A (12)  900", with phone and
            // address on a second line.
            tview_user.setText(nomCliente + " (" + codCliente + ")  " + nitCliente + "\n" + telCliente + "  " + dirCliente);
        }
    }

    /**
     * Tipo de documento como lo elige Metodos.datosImp: el del usuario (TipCon), si no el marcado
     * por defecto, si no cualquiera de la empresa. Trae el IVA, los textos del encabezado y el
     * consecutivo local.
     */
    private boolean traerTipoDoc() {
        // Returns false on fewer than 15 fields or on a non-numeric rate or counter; in those
        // cases the header texts are left unchanged.
        List<String> lis = Arrays.asList(Metodos.datosImp(getApplicationContext(), actualCompany, TipCon).split("\\s*¬\\s*", -1));
        if (lis.size() < 15) {
            return false;
        }
        try {
            iv = Double.parseDouble(lis.get(5));
            // The counter is parsed as a double and truncated, so "15.0" gives 15.
            consLocal = (int) Double.parseDouble(lis.get(13));
        } catch (NumberFormatException e) {
            return false;
        }
        tipo_c = lis.get(0);
        res_fra = texto(lis.get(3));
        texto1 = texto(lis.get(8));
        titulo = texto(lis.get(11));
        neifra = texto(lis.get(12));
        return true;
    }

    /**
     * Líneas de FactDet de la empresa y totales con IVA, con las mismas cuatro reglas del pedido
     * (IVA por producto o del tipo de documento, incluido o sumado al precio).
     */
    private void ponerproductos() {
        DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
        simbolos.setDecimalSeparator('.');
        simbolos.setGroupingSeparator(',');
        // Dot for decimals, comma for groups of three, at most two decimals: 1234.5 shows as
        // 1,234.5 and 1234.567 as 1,234.57.
        DecimalFormat df = new DecimalFormat("##,##0.##", simbolos);
        df.setGroupingSize(3);

        // Lines and totals are reset, so running this again does not add to earlier results.
        lineas = new ArrayList<Class1>();
        tot1 = 0.0;
        tot2 = 0.0;
        tax = 0.0;
        database = invwizard.getWritableDatabase();
        if (database != null) {
            Cursor c = database.rawQuery("Select DOCUMENT, DESCR, PRICE, CANT, COMPRA, DATO1, DATO2, CONSEC, Iva From FactDet Where Company = ? order by CONSEC",
                    new String[]{actualCompany});
            int i = 1;
            if (c.moveToFirst()) {
                do {
                    double precio = c.getDouble(2);
                    double cant = c.getDouble(3);
                    double ivaLinea = c.getDouble(8);
                    double valor = precio * cant;
                    // Quantity and price are also stored as plain double text (cant + "" and
                    // precio + ""), which Double.parseDouble in createPDF can read back, unlike
                    // the comma-grouped text from df.
                    lineas.add(new Class1("" + i, c.getString(0), cant + "", df.format(precio),
                            c.getString(1) + " " + c.getString(6), c.getString(5), c.getString(6),
                            c.getString(4), precio + "", c.getString(7), ivaLinea + ""));
                    // Rate per product, added on top: price 100 times 2 at 19% adds 200 to tot1
                    // and 38 to tax, giving tot2 238.
                    if ("1".equalsIgnoreCase(ivaProd) && "0".equalsIgnoreCase(ivaIncluido)) {
                        tot1 = tot1 + valor;
                        tax = tax + (valor * ivaLinea / 100);
                        tot2 = tot1 + tax;
                    } else if ("0".equalsIgnoreCase(ivaProd) && "1".equalsIgnoreCase(ivaIncluido)) {
                        tot2 = tot2 + valor;
                        tax = tax + (valor - (valor / (1 + (iv / 100))));
                        tot1 = tot2 - tax;
                    } else if ("1".equalsIgnoreCase(ivaProd) && "1".equalsIgnoreCase(ivaIncluido)) {
                        tot2 = tot2 + valor;
                        tax = tax + (valor - (valor / (1 + (ivaLinea / 100))));
                        tot1 = tot2 - tax;
                    } else {
                        tot1 = tot1 + valor;
                        tot2 = tot1 + ((tot1 * iv) / 100);
                        tax = (tot1 * iv) / 100;
                    }
                    i++;
                } while (c.moveToNext());
            }
            c.close();
            database.close();
        }
        // Formatted once here, so the screen, the printout and the PDF show the same text.
        t1 = df.format(tot1);
        t2 = df.format(tax);
        t3 = df.format(tot2);
        tv_subtot1.setText(tot_prod + moneda + ": " + t1);
        tv_iva.setText(impuesto + moneda + ": " + t2);
        tview_total.setText(dialog7 + moneda + ": " + t3);
        lista_1.setAdapter(new AdaptadorList3_2(this, lineas));
    }

    // Abre la creación de clientes; UserActivity vuelve aquí con el cliente nuevo en Camp0F-5F.
    public void crear_cliente(View view) {
        // The choice is stored in the company's Preferencias row before UserActivity starts, and
        // this screen then closes.
        titrepor = "createClie";
        update_tit();
        Intent intent = new Intent(getApplicationContext(), UserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fromform", "menuppal");
        bundle.putString("actualCompany", actualCompany);
        bundle.putString("emailreg", emailreg);
        bundle.putString("permisos", permisos);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void update_tit() {
        database = invwizard.getWritableDatabase();
        if (database != null) {
            ContentValues contval = new ContentValues();
            contval.put("titrepor", titrepor);
            // update changes only an existing Preferencias row for the company; with none, nothing
            // is written.
            database.update("Preferencias", contval, "Company=?", new String[]{actualCompany});
            database.close();
        }
    }

    public void guardar(View view) {
        // A customer code is required first, then at least one line; each failure shows its
        // message and saves nothing.
        if ("".equalsIgnoreCase(codCliente)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.msgb11), Toast.LENGTH_LONG).show();
            return;
        }
        // lineas reflects FactDet as of the last ponerproductos, so an empty list means there is
        // nothing to save.
        if (lineas.size() == 0) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.layout17), Toast.LENGTH_LONG).show();
            return;
        }
        // Se lee de nuevo para tomar el consecutivo local vigente.
        if (!traerTipoDoc()) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.lay201), Toast.LENGTH_LONG).show();
            return;
        }
        String cadenaFra = construirString();
        // A detail string over 8000 characters is refused before anything is written.
        if (cadenaFra.length() > 8000) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.option241), Toast.LENGTH_LONG).show();
            return;
        }
        Date ahora = new Date();
        // A single Date feeds all three formats, so the stored date, the stored time and the
        // printed date agree.
        fecha = new SimpleDateFormat("yyyyMMdd").format(ahora);
        hora = new SimpleDateFormat("HH:mm").format(ahora);
        fechaImp = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(ahora);
        observac = text_obsev.getText().toString().trim();
        // VENDEDOR keeps the first two characters of the user's email, or the whole email when it
        // is shorter.
        String vendedor = emailreg.length() > 2 ? emailreg.substring(0, 2) : emailreg;

        database = invwizard.getWritableDatabase();
        if (database != null) {
            ContentValues valores = new ContentValues();
            // DOCUMENT and DOC_COMP both take the local counter; NOW joins the yyyyMMdd date and
            // the HH:mm time with a space.
            valores.put("DOCUMENT", consLocal);
            valores.put("DOC_COMP", consLocal);
            valores.put("NOW", fecha + " " + hora);
            valores.put("Company", actualCompany);
            valores.put("TOTAL_FACT", tot2);
            valores.put("OBSERV", observac);
            valores.put("VENDEDOR", vendedor);
            valores.put("TIP_CONS", tipo_c);
            valores.put("CLIENTE", codCliente);
            valores.put("FECHA_FRA", fecha);
            valores.put("CadenaFra", cadenaFra);
            // insert returns -1 on failure. The counter and FactDet are then left untouched, so
            // the user can try again.
            if (database.insert("cr_table7", null, valores) == -1) {
                database.close();
                Toast.makeText(getApplicationContext(), "No se pudo guardar la factura", Toast.LENGTH_LONG).show();
                return;
            }
            ContentValues consecutivo = new ContentValues();
            consecutivo.put("consLocal", consLocal + 1);
            // Only the counter of this company and document type advances, so the next save gets
            // consLocal + 1.
            database.update("Consecutivos", consecutivo, "Company=? AND T_C=?", new String[]{actualCompany, tipo_c});
            // Emptying FactDet ends the invoice, while lineas in memory still holds the lines for
            // printing and the PDF.
            database.delete("FactDet", "Company=?", new String[]{actualCompany});
            database.close();
        }
        numFac = "" + consLocal;
        // Disabled so the save cannot run again, now that FactDet is empty and the counter has
        // moved on.
        btn_guardar.setEnabled(false);
        dialogFra();
    }

    /**
     * Cadena de detalle como la del pedido: código¬precio¬0¬0¬0¬0¬cantidad¬DATO1¬2016/01/01¬DATO2¬iva¬k~
     * entre "1~" y "¤¤" más el número de líneas.
     */
    private String construirString() {
        // Example with one line (code P1, price 10, quantity 2, DATO1 a, DATO2 b, rate 19) and a
        // dot-decimal locale: 1~P1¬10.00¬0¬0¬0¬0¬2.0¬a¬2016/01/01¬b¬19.0¬2~¤¤1. eces ends at 2, so
        // the count written is 1.
        String cadena = "1~";
        int eces = 1;
        database = invwizard.getWritableDatabase();
        if (database != null) {
            Cursor c = database.rawQuery("Select DOCUMENT, PRICE, CANT, DATO1, DATO2, Iva From FactDet Where Company = ? order by CONSEC",
                    new String[]{actualCompany});
            if (c.moveToFirst()) {
                do {
                    String precio = String.format("%.2f", c.getDouble(1));
                    cadena = cadena + c.getString(0) + "\u00ac" + precio
                            + "\u00ac0\u00ac0\u00ac0\u00ac0\u00ac" + c.getDouble(2) + "\u00ac"
                            + c.getString(3) + "\u00ac2016/01/01\u00ac" + c.getString(4) + "\u00ac"
                            + c.getDouble(5) + "\u00ac" + (eces + 1) + "~";
                    eces++;
                } while (c.moveToNext());
            }
            c.close();
            database.close();
        }
        return cadena + "\u00a4\u00a4" + (eces - 1);
    }

    // Factura guardada: imprimir (48S), PDF (95S) o salir.
    private void dialogFra() {
        final Dialog dialog = new Dialog(this);
        dialog.setTitle(option27 + " " + numFac);
        // Not cancelable, so the user leaves through the exit button, which also closes the
        // screen.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_save_fra);
        dialog.show();
        TextView tview_1 = (TextView) dialog.findViewById(R.id.tview_1);
        tview_1.setText(option27 + " " + numFac);
        TextView tview_2 = (TextView) dialog.findViewById(R.id.tview_2);
        tview_2.setVisibility(View.GONE);
        Button ImpPFD = (Button) dialog.findViewById(R.id.bt_1);
        Button imp = (Button) dialog.findViewById(R.id.bt_2);
        Button salir = (Button) dialog.findViewById(R.id.bt_3);
        salir.setVisibility(View.VISIBLE);
        // The print and PDF buttons are made visible only when their permission code appears in
        // permisos.
        if (permisos.contains("48S")) { imp.setVisibility(View.VISIBLE); }
        if (permisos.contains("95S")) { ImpPFD.setVisibility(View.VISIBLE); }
        ImpPFD.setOnClickListener(v -> {
            // Antes de API 33 el PDF necesita WRITE_EXTERNAL_STORAGE; la respuesta llega con 102.
            if (Build.VERSION.SDK_INT < 33 && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            } else {
                compartirPDF();
            }
        });
        imp.setOnClickListener(v -> verificar_bluetooth());
        salir.setOnClickListener(v -> {
            dialog.cancel();
            finish();
        });
    }

    /**
     * Conecta la impresora de Registro.Coment; al conectar, el Handler imprime. Desde API 31 pide
     * BLUETOOTH_CONNECT (respuesta 100) y si el Bluetooth está apagado pide encenderlo (resultado 3).
     */
    public void verificar_bluetooth() {
        if (Build.VERSION.SDK_INT >= 31 && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 100);
            return;
        }
        // Without 48S, or with a Coment of 30 characters or fewer, nothing happens and no message
        // is shown. Past 30 characters, substring(2, 19) is always in range.
        if (permisos.contains("48S") && all_comment.length() > 30) {
            mService = new BluetoothService(this, mHandler);
            if (!mService.isBTopen()) {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 3);
            } else {
                // connect reports its progress through mHandler, which prints once the connection
                // is made.
                con_dev = mService.getDevByMac(all_comment.substring(2, 19));
                mService.connect(con_dev);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refusing to turn Bluetooth on just ends here, with no message.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            verificar_bluetooth();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since each request asks for a single permission.
        boolean concedido = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == 100) {
            if (concedido) { verificar_bluetooth(); } else { Toast.makeText(this, txt41, Toast.LENGTH_LONG).show(); }
        } else if (requestCode == 102) {
            if (concedido) { compartirPDF(); } else { Toast.makeText(this, txt41, Toast.LENGTH_LONG).show(); }
        }
    }

    /**
     * Imprime la factura guardada: encabezado de datosImp (Neifra, texto1, título, resolución),
     * número, fecha, cliente, líneas y totales. Un error detiene la impresión en ese punto.
     */
    private void imprimir() {
        // Returns quietly if the service was never created or Bluetooth has been turned off.
        if (mService == null || !mService.isBTopen()) {
            return;
        }
        try {
            String txt1 = "--------------------------------";
            if ("80".equalsIgnoreCase(ancho_imp)) {
                txt1 = "------------------------------------------------";
            }
            // Each command array is written just before the text section it applies to: the
            // header, then the lines, then the totals, then the remarks.
            byte[] centrar = { 0x1b, 'a', 1 };
            byte[] izquierda = { 0x1b, 'a', 0 };
            byte[] derecha = { 0x1b, 'a', 2 };
            byte[] negrilla = { 0x1b, '!', 0x08 };

            mService.write(centrar);
            mService.write(negrilla);
            mService.sendMessage("\n\n" + neifra + "\n" + texto1 + "\n" + titulo + "\n" + res_fra + "\n", "GBK");

            mService.write(izquierda);
            mService.sendMessage("\n" + option27 + " " + numFac + "\n" + option113 + ": " + fechaImp + "\n"
                    + layout9 + ": " + nomCliente + " " + nitCliente + "\n" + txt1, "GBK");
            for (int i = 0; i < lineas.size(); i++) {
                Class1 linea = lineas.get(i);
                // Each line prints three of its Class1 fields separated by colons, with moneda
                // before the last one.
                mService.sendMessage(linea.getrow3f() + ": " + linea.getrow5f() + ": " + moneda + " " + linea.getrow4f(), "GBK");
            }

            mService.write(derecha);
            String TXT_A = txt50 + " N: " + lineas.size() + "\n" + txt1 + "\n" + tot_prod + moneda + ": " + t1 + "\n" + txt1;
            // The printout leaves out the tax row when tax is zero; the PDF always includes it.
            if (tax != 0) {
                TXT_A = TXT_A + "\n" + impuesto + moneda + ": " + t2 + "\n" + txt1;
            }
            TXT_A = TXT_A + "\n" + dialog7 + moneda + ": " + t3 + "\n" + txt1;
            mService.sendMessage(TXT_A, "GBK");

            mService.write(izquierda);
            if (!"".equalsIgnoreCase(observac)) {
                mService.sendMessage(lay122 + ": " + observac, "GBK");
            }
            mService.sendMessage("\n\n\n\n", "GBK");
        } catch (Exception e) {
            Log.e("factura", "imprimir_" + e);
        }
    }

    public PdfPCell getCell(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text));
        // A borderless cell with no padding, used for the header row and for every line cell.
        cell.setPadding(0);
        cell.setHorizontalAlignment(alignment);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBorder(PdfPCell.NO_BORDER);
        return cell;
    }

    // Escribe el PDF de la factura guardada en <pdfFolder>/Facturas.
    private boolean createPDF() {
        try {
            File carpeta = new File(pdfFolder + "/Facturas");
            // Before API 30 the public folder may not exist yet. mkdir makes only one level, so
            // the parent is created before Facturas.
            if (Build.VERSION.SDK_INT < 30 && !pdfFolder.exists()) {
                pdfFolder.mkdir();
            }
            if (!carpeta.exists()) {
                carpeta.mkdir();
            }
            // The name combines dialog8, the company name and the invoice number, so a later PDF
            // with the same number overwrites the earlier one.
            pedefe = carpeta + "/" + dialog8 + "_" + actualCompName + "_N" + numFac + ".pdf";

            Document document = new Document();
            PdfWriter.getInstance(document, new FileOutputStream(pedefe));
            document.open();

            Paragraph p1 = new Paragraph("\n" + neifra + "\n" + texto1 + "\n" + titulo + "\n" + res_fra + "\n\n");
            p1.setAlignment(Element.ALIGN_CENTER);
            document.add(p1);

            document.add(new Paragraph(option27 + " " + numFac + "\n" + option113 + ": " + fechaImp + "\n"
                    + layout9 + ": " + nomCliente + " " + nitCliente + "\n\n"));

            DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
            simbolos.setDecimalSeparator('.');
            simbolos.setGroupingSeparator(',');
            DecimalFormat df = new DecimalFormat("##,##0.##", simbolos);
            df.setGroupingSize(3);

            // Four columns with relative widths 50, 10, 20 and 20, stretched to the full page
            // width.
            PdfPTable table = new PdfPTable(new float[]{50, 10, 20, 20});
            table.setWidthPercentage(100);
            table.addCell(getCell(layout14, PdfPCell.ALIGN_LEFT));
            table.addCell(getCell(layout3, PdfPCell.ALIGN_CENTER));
            table.addCell(getCell(lay217, PdfPCell.ALIGN_CENTER));
            table.addCell(getCell(tot_prod, PdfPCell.ALIGN_RIGHT));
            for (int i = 0; i < lineas.size(); i++) {
                Class1 linea = lineas.get(i);
                // Each amount is recomputed from the stored quantity and raw price: 2.0 and 10.5
                // give 21, which df formats as 21.
                double cant = Double.parseDouble(linea.getrow3f());
                double precio = Double.parseDouble(linea.getrow9f());
                table.addCell(getCell("\n" + linea.getrow5f(), PdfPCell.ALIGN_LEFT));
                table.addCell(getCell("\n" + linea.getrow3f(), PdfPCell.ALIGN_CENTER));
                table.addCell(getCell("\n" + linea.getrow4f(), PdfPCell.ALIGN_CENTER));
                table.addCell(getCell("\n" + df.format(cant * precio), PdfPCell.ALIGN_RIGHT));
            }
            document.add(table);

            Paragraph p2 = new Paragraph("\n" + txt50 + " N: " + lineas.size() + "\n"
                    + tot_prod + moneda + ": " + t1 + "\n"
                    + impuesto + moneda + ": " + t2 + "\n"
                    + dialog7 + moneda + ": " + t3 + "\n");
            p2.setAlignment(Element.ALIGN_RIGHT);
            document.add(p2);

            if (!"".equalsIgnoreCase(observac)) {
                document.add(new Paragraph("\n" + lay122 + ": " + observac));
            }
            document.close();
            return true;
        } catch (Exception e) {
            Log.i("error", "pdf factura_" + e);
            return false;
        }
    }

    private void compartirPDF() {
        // The PDF is rebuilt on every press and then offered through the system share chooser.
        if (!createPDF()) {
            Toast.makeText(getApplicationContext(), "No se pudo crear el PDF", Toast.LENGTH_LONG).show();
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("application/pdf");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // FileProvider turns the file into a content URI under this authority, and the read-grant
        // flag lets the chosen app open it.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                "abs.android.absoft.com.provider", new File(pedefe)));
        startActivity(Intent.createChooser(share, msgb195));
    }
}
