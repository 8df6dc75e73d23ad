/*
 * Lets the user create, load and update a loan record for the current company through SOAP calls
 * to a remote service, with the form's values kept in the application object between screen
 * restarts. onStart binds the form fields, refills them from the application object in traerdatos,
 * and reads the server address and a code string in verificar_server. grabar checks the form and
 * asks for a bank from the local SQLite Banco table before a background task sends Cr0166; the
 * menu's first option asks for a loan number, and a background task fetches that loan with Cr0169.
 * After a fetch the activity restarts itself so that traerdatos shows the fetched values, and
 * limpiardatos clears both the form and the application copies. codPres decides whether a save
 * creates a new loan (when empty) or updates the loaded one.
 */
package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Holds UI references and per-screen state as package-level fields. The inner task reads and
 * writes many of them, so the background work and the UI callbacks share this state.
 */
public class Prestamos extends Activity{
    /**
     * Texts shown to the user come from resources in onCreate. actualCompany, permisos, CompName,
     * tipoEmpresa and T_E come from traerdatos, and servidor, servhtt, SWB, guia and ancho_imp
     * come from verificar_server. codPres starts empty, so a save creates a new loan until a loan
     * number is set.
     */
    String actualCompany, emailreg, passwordreg, adress_Tip, fromform, permisos, SWB,
           servhtt = "http://", servidor, year1, month1, day1, hour1, min1, datetime_final, fecha,
           titulo1, respQuery, guia, ancho_imp, CompName, all_comment, tipoEmpresa, codPres="", T_E,
           consecut, option33, lay49,
           option199, msgb122, option200, option201, option202, option203, msgb74, msgboxfinal,
           option204, option3, chB_97, option6, option34, dialSel, pagweb, option196, option215;
    TextView tview_2;
    private ProgressDialog pDialog;
    EditText etuser, et_plazo, et_cuotas, et_interes, et_valor, et_observ,et_nroF, et_codUser;
    SQLiteDatabase database;
    SqllocalConjunto invwizard;
    Spinner spin, spin_1;
    private MiTareaAsincronaDialog tarea2;
    /**
     * Progress in percent, written by the background work and read by onProgressUpdate. It reaches
     * the dialog only when reconteo publishes it.
     */
    int contador23 = 0;
    /**
     * queryN selects which SOAP call doInBackground makes, "savePrestamo" or "modPrestamo". The
     * *Edi fields hold the loan fetched by queryPrestamoMod, and banco holds the bank picked in
     * grabar.
     */
    String queryN = "", userEdi, codeEdi, bancoPrestamoEdi = "", plazoPrestamoEdi, cuotasPrestamoEdi,
    interesPrestamoEdi,valorPrestamoEdi,obsPrestamoEdi,fechaPrestamoEdi, banco, option214;
    
   
    
    
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.prestamos);
        
        // Resource texts are cached in fields because the dialogs, toasts and progress messages
        // built later use them.
        Resources res = getResources();
        titulo1 = String.format(res.getString(R.string.option194));
        pagweb = String.format(res.getString(R.string.descweb));
        option199 = String.format(res.getString(R.string.option199));
        msgb122 = String.format(res.getString(R.string.msgb122));
        option200 = String.format(res.getString(R.string.option200));
        option201 = String.format(res.getString(R.string.option201));
        option202 = String.format(res.getString(R.string.option202));
        option203 = String.format(res.getString(R.string.option203));
        option34 = String.format(res.getString(R.string.option34));
        dialSel = String.format(res.getString(R.string.dialog1));
        option3 = String.format(res.getString(R.string.option3));
        lay49 = String.format(res.getString(R.string.lay49));
        option6 = String.format(res.getString(R.string.option6));
        msgb74 = String.format(res.getString(R.string.msgb74));
        option33 = String.format(res.getString(R.string.option33));
        option204 = String.format(res.getString(R.string.option204));
        chB_97 = String.format(res.getString(R.string.chB_97));
        option196 = String.format(res.getString(R.string.option196));
        option214 = String.format(res.getString(R.string.option214));
        option215 = String.format(res.getString(R.string.option215));
        

        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ActionBar actionBar = (ActionBar)findViewById(R.id.actionbar);
        // The home action opens the web address text from R.string.descweb with a viewer chosen by
        // the system.
        actionBar.setHomeAction(new ActionBar.Action() {

            @Override
            public void performAction(View view) {
                Uri uri = Uri.parse(pagweb);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }

            @Override
            public int getDrawable() {
                return R.drawable.ic_launcher2;
            }

        });
        // The extra action opens the options menu built by crearDialogMenu.
        actionBar.addAction(new ActionBar.Action() {
            @Override
            public int getDrawable() {
                return R.drawable.click_settings2;
            }

            @Override
            public void performAction(View view) {
                crearDialogMenu();
            }


        });
        
        actionBar.setTitle("POS Mobile" + "   " + titulo1);
					        
    }
    
    
    

    
    
    @Override
    protected void onStart() {
        super.onStart();
        // invwizard is kept for queryBancosL, which reopens the database itself. The database
        // opened here is closed straight away.
        invwizard = new SqllocalConjunto(getApplicationContext(),
                                           "bdconjunto", null);
        database = invwizard.getWritableDatabase();
        if (database != null) {
            database.close();
        }
        // obtenerComponentes must run before traerdatos, because traerdatos writes into the
        // EditText fields it binds. verificar_server must run before any SOAP call, since those
        // calls build their URL from servidor and servhtt. Doing this in onStart refills the
        // fields each time the activity becomes visible, including after the restart in
        // onPostExecute.
        obtenerComponentes();
        traerdatos();
        verificar_server(); 
        
    }
    /**
     * Loads the logged-in user's company data, then copies any loan values kept in the application
     * object back into the fields and the form.
     */
    private void traerdatos() {
      SharedPreferences preferences = getApplicationContext().getSharedPreferences("Variables",
          Context.MODE_PRIVATE);
        emailreg =  preferences.getString("emailreg","");
        passwordreg =  preferences.getString("passwordreg","");
      String lista = Metodos.datosCompany(getApplicationContext(), emailreg, passwordreg);
      // The company record is one string whose parts are separated by ¬, with any spaces around
      // each separator dropped. At least 13 parts are needed because index 12 is read; with fewer,
      // get throws.
      List<String>tokens = Arrays.asList(lista.split("\\s*¬\\s*"));
      actualCompany = tokens.get(0);
      permisos = tokens.get(2);
      CompName = tokens.get(6);
      tipoEmpresa = tokens.get(12);
      T_E = tokens.get(12);
      // The launching intent must carry extras, or bundle is null and getString throws.
      Bundle bundle = this.getIntent().getExtras();

     adress_Tip = ((variable) this.getApplication()).getAdress_Tip();
     fromform = bundle.getString("fromform");
     // Each value is copied only when it is not empty, so an entry cleared by limpiardatos leaves
     // its field as it is.
     if (! "".equalsIgnoreCase (((variable) this.getApplication()).getBancoPrestamoEdi())){
           bancoPrestamoEdi =  ((variable) this.getApplication()).getBancoPrestamoEdi();
     } 
     if (! "".equalsIgnoreCase (((variable) this.getApplication()).getFechaPrestamoEdi())){
         fechaPrestamoEdi =  ((variable) this.getApplication()).getFechaPrestamoEdi();
     } 
     if (! "".equalsIgnoreCase (((variable) this.getApplication()).getObsPrestamoEdi())){
         et_observ.setText (((variable) this.getApplication()).getObsPrestamoEdi()); 
     }
     if (! "".equalsIgnoreCase (((variable) this.getApplication()).getValorPrestamoEdi())){
         et_valor.setText (((variable) this.getApplication()).getValorPrestamoEdi()); 
     }
     if (! "".equalsIgnoreCase (((variable) this.getApplication()).getInteresPrestamoEdi())){
         et_interes.setText (((variable) this.getApplication()).getInteresPrestamoEdi()); 
     }
     if (! "".equalsIgnoreCase (((variable) this.getApplication()).getCuotasPrestamoEdi())){
         et_cuotas.setText (((variable) this.getApplication()).getCuotasPrestamoEdi()); 
     }
     if (! "".equalsIgnoreCase (((variable) this.getApplication()).getPlazoPrestamoEdi())){
         et_plazo.setText (((variable) this.getApplication()).getPlazoPrestamoEdi()); 
     }
     // A stored loan number makes codPres non-empty, which turns the next save into an update of
     // that loan.
     if (! "".equalsIgnoreCase (((variable) this.getApplication()).getNumPrestamoEdi())){
         codPres =  ((variable) this.getApplication()).getNumPrestamoEdi();
     }
     if (! "".equalsIgnoreCase (((variable) this.getApplication()).getNomUserPrestamo())){
         etuser.setText (((variable) this.getApplication()).getNomUserPrestamo());
     } 
     if (! "".equalsIgnoreCase (((variable) this.getApplication()).getCodUserPrestamo())){
         et_codUser.setText (((variable) this.getApplication()).getCodUserPrestamo());
     } 
     
    }
    
    /**
     * Binds the form's EditText fields. et_nroF, spin and spin_1 are bound later, inside the
     * dialogs that contain them.
     */
    private void obtenerComponentes() {

          etuser = (EditText) findViewById(R.id.etuser);
          et_plazo = (EditText) findViewById(R.id.et_plazo);
          et_cuotas = (EditText) findViewById(R.id.et_cuotas);
          et_interes = (EditText) findViewById(R.id.et_interes);
          et_valor = (EditText) findViewById(R.id.et_valor);
          et_observ = (EditText) findViewById(R.id.et_observ);
          et_codUser = (EditText) findViewById(R.id.et_codUser);
     
     
    }

    /**
     * Reads the server record, which is also split on ¬. Index 5 is the host and index 6 the
     * scheme prefix; the SOAP calls join them as servhtt+servidor.
     */
    public void verificar_server() {  
        String product = Metodos.verificarServer(getApplicationContext());
        List<String> tokens1 = Arrays.asList(product.split("\\s*¬\\s*"));
        servidor = tokens1.get(5);
        servhtt = tokens1.get(6);
        all_comment = tokens1.get(4);
        // Fixed slices of token 4: SWB is characters 48 to 50, guia is 35 to 50 and ancho_imp is
        // 32 to 33. The string must be at least 51 characters long, or substring throws
        // StringIndexOutOfBoundsException.
        SWB=all_comment.substring(48, 51);
        guia=all_comment.substring(35, 51);
        ancho_imp=all_comment.substring(32, 34);

    }
    

    /**
     * Shows a three-button menu that back and outside touches cannot dismiss, so the user must
     * pick one: load a loan by number, clear the form, or just close.
     */
    public void crearDialogMenu() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_save_fra);
        dialog.show();
        TextView titulodialogo = (TextView) dialog.findViewById(R.id.tview_3);
        titulodialogo.setVisibility(View.VISIBLE);
        titulodialogo.setText(dialSel);
        Button bt1 = (Button) dialog.findViewById(R.id.bt_1);
        Button bt2 = (Button) dialog.findViewById(R.id.bt_2);
        Button bt3 = (Button) dialog.findViewById(R.id.bt_3);
        bt1.setVisibility(View.VISIBLE);
        bt2.setVisibility(View.VISIBLE);
        bt3.setVisibility(View.VISIBLE);
        bt1.setText(chB_97);
        bt2.setText(option3);
        bt3.setText(option6);
        // Loading a loan opens a second dialog that asks for the number. Its spinner and extra
        // text view are hidden because only the number field is used here.
        bt1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
                final Dialog picker = new Dialog(Prestamos.this);
                picker.setTitle(chB_97);
                picker.setContentView(R.layout.picker3);
                picker.show();
                et_nroF = (EditText) picker.findViewById(R.id.et_nroF);
                et_nroF.setHint(option196);
                tview_2 = (TextView) picker.findViewById(R.id.tview_2);
                tview_2.setVisibility(View.GONE);

                Button button_resta = (Button) picker.findViewById(R.id.bt_1);
                Button button_suma = (Button)picker.findViewById(R.id.bt_2);
                spin_1 = (Spinner) picker.findViewById(R.id.spinner1);
                spin_1.setVisibility(View.GONE);
                button_resta.setOnClickListener(new OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        // An empty number shows option214 and keeps the picker open.
                        if ("".equalsIgnoreCase(et_nroF.getText().toString())){
                            Toast toast = Toast.makeText(getApplicationContext(),option214,Toast.LENGTH_LONG);
                            toast.show();
                            
                        } else{
                            picker.dismiss();
                            // codPres is set before the task starts, so queryPrestamoMod sends it
                            // and ponerDatosModificar stores it as the loaded loan's number.
                            codPres = et_nroF.getText().toString();
                            // pDialog must exist before execute, because onPreExecute attaches its
                            // cancel listener and shows it.
                            pDialog = new ProgressDialog(Prestamos.this);
                            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            pDialog.setMessage(option34);
                            pDialog.setCancelable(true);
                            pDialog.setCanceledOnTouchOutside(false);
                            pDialog.setMax(100);
                            queryN = "modPrestamo";
                            tarea2 = new MiTareaAsincronaDialog();
                            tarea2.execute();
                        }

                    }
                    
                    
                });
                
                // The second picker button only closes the picker; nothing is fetched.
                button_suma.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        picker.cancel();
                        
                    }
                });
                
            }
        });

           
        
     
        bt2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            
                dialog.cancel();
                // Clearing also empties the application copies, so the next onStart does not
                // refill the form.
                limpiardatos();

            }
        });
        bt3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();


            }
        });

    }
    
    

   /**
    * Clears every loan value in the application object and on screen, and resets codeEdi, codPres
    * and bancoPrestamoEdi. The next save is then sent as a new loan, and the bank dialog has no
    * preselection.
    */
   private void limpiardatos() {        
          ((variable) this.getApplication()).setCodUserPrestamo("");
          ((variable) this.getApplication()).setNomUserPrestamo("");
          ((variable) this.getApplication()).setNumPrestamoEdi("");
          ((variable) this.getApplication()).setPlazoPrestamoEdi("");
          ((variable) this.getApplication()).setCuotasPrestamoEdi("");
          ((variable) this.getApplication()).setInteresPrestamoEdi("");
          ((variable) this.getApplication()).setValorPrestamoEdi("");
          ((variable) this.getApplication()).setObsPrestamoEdi("");
          ((variable) this.getApplication()).setFechaPrestamoEdi("");
          ((variable) this.getApplication()).setBancoPrestamoEdi("");

          etuser.setText("");
          et_plazo.setText("");
          et_cuotas.setText("");
          et_interes.setText("");
          et_valor.setText("");
          et_observ.setText("");
          et_codUser.setText("");
          codeEdi = "";
          codPres = "";
          bancoPrestamoEdi = "";

   }




   /**
    * Runs on a view click and checks the form in a fixed order, showing only the first problem
    * found: user name or code empty, term empty or "0", installments empty or "0", interest empty,
    * value empty. Only the exact text "0" is refused, so "00" passes, and an interest of 0 is
    * allowed.
    */
   public void grabar(View view){
       
       if ("".equalsIgnoreCase(etuser.getText().toString())||"".equalsIgnoreCase(et_codUser.getText().toString())){
           Toast toast = Toast.makeText(getApplicationContext(),option199,Toast.LENGTH_LONG);
           toast.show(); 
       }else if("".equalsIgnoreCase(et_plazo.getText().toString())||"0".equalsIgnoreCase(et_plazo.getText().toString())){
           Toast toast = Toast.makeText(getApplicationContext(),msgb122+" "+option200,Toast.LENGTH_LONG);
           toast.show(); 
       } else if("".equalsIgnoreCase(et_cuotas.getText().toString())||"0".equalsIgnoreCase(et_cuotas.getText().toString())){
           Toast toast = Toast.makeText(getApplicationContext(),option201,Toast.LENGTH_LONG);
           toast.show(); 
       } else if("".equalsIgnoreCase(et_interes.getText().toString())){
           Toast toast = Toast.makeText(getApplicationContext(),option202,Toast.LENGTH_LONG);
           toast.show(); 
       } else if("".equalsIgnoreCase(et_valor.getText().toString())){
           Toast toast = Toast.makeText(getApplicationContext(),option203,Toast.LENGTH_LONG);
           toast.show(); 
       }else{
           // Once the form is valid, the user picks a bank. The save starts only from that
           // dialog's button.
           Toast toast = Toast.makeText(getApplicationContext(),msgb74,Toast.LENGTH_LONG);
           toast.show();
           final Dialog bank1 = new Dialog(this);
           bank1.setTitle(msgb74);
           bank1.setContentView(R.layout.banks_invoices);
           bank1.show();
           spin = (Spinner) bank1.findViewById(R.id.spinner1);
           Button bt1 = (Button) bank1.findViewById(R.id.bt_1);

           // queryBancosL fills spin, so it must run after spin is bound above. If the company has
           // no banks, the spinner gets no adapter and the preselection below is skipped.
           queryBancosL();
           // When editing, the loaded bank is preselected by matching its text against the
           // adapter's items.
           if (! "".equalsIgnoreCase(bancoPrestamoEdi) && spin.getAdapter() != null){
               String compareValue = bancoPrestamoEdi;
               ArrayAdapter myAdap = (ArrayAdapter) spin.getAdapter();
               int spinnerPosition = myAdap.getPosition(compareValue);
               spin.setSelection(spinnerPosition);
           } 
           

           bt1.setOnClickListener(new OnClickListener() {
               
               @Override
               public void onClick(View v) {
                   // The bank is read from the selected row's text. With no selected view it
                   // becomes an empty string, which keeps the dialog open and shows a toast.
                   TextView selectedText = (TextView) spin.getSelectedView();
                   banco = selectedText == null ? "" : selectedText.getText().toString();
                   if ("".equalsIgnoreCase(banco)){
                       Toast toast1 = Toast.makeText(getApplicationContext(),msgb74,Toast.LENGTH_LONG);
                       toast1.show();
                   } else{
                       bank1.cancel();
                       // queryN is set before execute so that doInBackground runs grabarPrestamo.
                       queryN = "savePrestamo";
                       pDialog = new ProgressDialog(Prestamos.this);
                       pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                       pDialog.setMessage(option34);
                       pDialog.setCancelable(true);
                       pDialog.setCanceledOnTouchOutside(false);
                       pDialog.setMax(100);
                       tarea2 = new MiTareaAsincronaDialog();
                       tarea2.execute();
                   }
                   
               }
           });
       
       }
}



/**
 * Opens the user list with the typed text as a starting filter and the key "userPrestamo", then
 * finishes this screen. When this screen starts again, onStart runs traerdatos, which fills the
 * user fields from the application object when those values are not empty.
 */
public void buscar_user(View view){
    
    Intent intent = new Intent (Prestamos.this, Activity_list5.class);
    Bundle bundle = new Bundle();
    bundle.putString("titrepor", "userPrestamo");
    bundle.putString("textIni", etuser.getText().toString());
    intent.putExtras(bundle);
    startActivity(intent);
    finish();
}

    
    
    /**
     * Runs one SOAP call off the UI thread and reports the outcome on it. queryN picks the call,
     * and respQuery carries the outcome to onPostExecute. It shares pDialog, contador23 and the
     * loan fields with the activity.
     */
    private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> {
        
        
       public void reconteo() {
            publishProgress(contador23) ;
        }
        
        @Override
        protected Boolean doInBackground(Void... params) {
            // Publishes contador23 once before the call, so the dialog shows its current value and
            // stops being cancelable.
            reconteo();
            if ("savePrestamo".equalsIgnoreCase(queryN)){
                grabarPrestamo();
            }else if ("modPrestamo".equalsIgnoreCase(queryN)){
                queryPrestamoMod();
            }
           
            // Always returns true; success or failure is carried in respQuery instead.
            return true;
        }
        
        /**
         * Fetches loan codPres for the current company with Cr0169 and stores each returned row in
         * the fields and the application object. respQuery ends as "Y" after at least one row and
         * "N" on any exception.
         */
        private void queryPrestamoMod() {
            String NAMESPACE = servhtt+servidor+"/";
            String URL = servhtt+servidor+"/service/ServicioRes.asmx";
            String METHOD_NAME = "Cr0169";
            String SOAP_ACTION = servhtt+servidor+"/Cr0169";

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("camp1", actualCompany);
            request.addProperty("camp2", codPres);
            request.addProperty("camp3", "SERVICE_KEY_PLACEHOLDER");
            request.addProperty("campS", SWB);
       
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE httpTransport = new HttpTransportSE(URL); 
            
                   try {
                    httpTransport.call(SOAP_ACTION, envelope);
                    SoapObject result = (SoapObject)envelope.getResponse();
                    
                    Class1 modelos[] = new Class1[result.getPropertyCount()];
                    int loop=result.getPropertyCount();
                    respQuery = "";
                    for (int i = 0; i < loop; i++)
                    {
                        // With 4 rows this gives 10, 35, 60 and 85 for i from 0 to 3.
                        contador23=(100*i/loop)+10;
                        // Columns are read by position: 0 into codeEdi, 1 userEdi, 2
                        // bancoPrestamoEdi, 3 plazo, 4 cuotas, 5 interes, 6 valor, 7 observation
                        // and 8 the loan date.
                        SoapObject SoapResultOrderReport = (SoapObject)result.getProperty(i);
                        // Every row overwrites the same fields, so with several rows the last one
                        // wins. With zero rows respQuery stays empty.
                        codeEdi =SoapResultOrderReport.getProperty(0).toString();
                        userEdi =SoapResultOrderReport.getProperty(1).toString();
                        bancoPrestamoEdi =SoapResultOrderReport.getProperty(2).toString();
                        plazoPrestamoEdi =SoapResultOrderReport.getProperty(3).toString();
                        cuotasPrestamoEdi =SoapResultOrderReport.getProperty(4).toString();
                        interesPrestamoEdi = SoapResultOrderReport.getProperty(5).toString();
                        valorPrestamoEdi = SoapResultOrderReport.getProperty(6).toString();
                        // The text anyType{} is treated as an empty observation.
                        if ("anyType{}".equalsIgnoreCase(SoapResultOrderReport.getProperty(7).toString())){
                            obsPrestamoEdi = "";
                        }else{
                            obsPrestamoEdi =SoapResultOrderReport.getProperty(7).toString();
                        }                        
                        fechaPrestamoEdi =SoapResultOrderReport.getProperty(8).toString();
                        // Copies this row into the application object at once, so the restart in
                        // onPostExecute can show it.
                        ponerDatosModificar();
                        respQuery = "Y";

                    }            
                  
                } catch (Exception e){
                    Log.i("dev", "errorsirijillo "+e); 
                    // Any failure, including a cast error on a response of an unexpected shape,
                    // gives "N" and the toast option33.
                    respQuery = "N";

                }
           
        }

        /**
         * Saves the form with Cr0166. With codPres null or empty it sends a new loan: camp1 "0",
         * the user's email in camp3, today's fecha in camp11, and empty camp12 and camp13.
         * Otherwise it sends an update: camp1 "1", an empty camp3, the loaded date in camp11,
         * codPres in camp12 and the email in camp13.
         */
        private void grabarPrestamo() {
               // Sets fecha as year, month and day before camp11 uses it.
               hora_y_fecha();
                String NAMESPACE = servhtt+servidor+"/";
                String URL = servhtt+servidor+"/service/ServicioRes.asmx";
                String METHOD_NAME = "Cr0166";
                String SOAP_ACTION = servhtt+servidor+"/Cr0166";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                if(codPres==null || "".equalsIgnoreCase(codPres)){
                    request.addProperty("camp1", "0");
                }else{
                    request.addProperty("camp1", "1");
                }
                request.addProperty("camp2", actualCompany);
                if(codPres==null || "".equalsIgnoreCase(codPres)){
                    request.addProperty("camp3", emailreg);
                }else{
                    request.addProperty("camp3", "");
                }
                // For company "C1" and user code "45", camp4 is "C1_45". camp5 joins company and
                // bank with no separator, "C1" followed by the bank text.
                request.addProperty("camp4", actualCompany+"_"+et_codUser.getText().toString());
                request.addProperty("camp5", actualCompany+banco);
                request.addProperty("camp6", et_plazo.getText().toString());
                request.addProperty("camp7", et_cuotas.getText().toString());
                request.addProperty("camp8", et_interes.getText().toString());
                request.addProperty("camp9", et_valor.getText().toString());
                request.addProperty("camp10", et_observ.getText().toString());
                if(codPres==null || "".equalsIgnoreCase(codPres)){
                    request.addProperty("camp11", fecha);
                }else{
                    request.addProperty("camp11", fechaPrestamoEdi);
                }
                if(codPres==null || "".equalsIgnoreCase(codPres)){
                    request.addProperty("camp12", "");
                    request.addProperty("camp13", "");
                }else{
                    request.addProperty("camp12", codPres);
                    request.addProperty("camp13", emailreg);
                }
                request.addProperty("camp14", "SERVICE_KEY_PLACEHOLDER");
                request.addProperty("campS", SWB);
           
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE(URL); 
                
                // Shows 10 percent and the saving message before the network call.
                contador23=10;
                msgboxfinal = "Grabando prestamo";
                reconteo();
                       try {
                        httpTransport.call(SOAP_ACTION, envelope);
                        SoapObject result = (SoapObject)envelope.getResponse();
                        SoapObject SoapResultOrderReport = (SoapObject)result.getProperty(0);
                        // Property 1 of the first returned row is the loan number. Empty means
                        // failure ("N"); otherwise consecut keeps it and respQuery is "S" for a
                        // new loan or "SM" for an update.
                        if("".equalsIgnoreCase(SoapResultOrderReport.getProperty(1).toString())){
                            respQuery = "N";
                        }else if (codPres==null || "".equalsIgnoreCase(codPres)){
                            consecut = SoapResultOrderReport.getProperty(1).toString();    
                            respQuery = "S";
                        }else{
                            consecut = SoapResultOrderReport.getProperty(1).toString();    
                            respQuery = "SM";
                        }
                        
                        
                    } catch (Exception e){
                        Log.i("error", "error grabando ajuste"+e); 
                        respQuery = "N";
                    }
           
        }
        
        @Override
        protected void onProgressUpdate(Integer... values) {
            pDialog.setProgress(contador23);
            pDialog.setMessage(msgboxfinal);
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }
        
        @Override
        protected void onPreExecute() {
            pDialog.setOnCancelListener(new OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    cancel(true);
                }
            });
            pDialog.setProgress(0);
            pDialog.show();
        }
        
        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                pDialog.dismiss();
                // This holds only for "modPrestamo". After a fetch the activity finishes and
                // starts again with its own intent, so onStart and traerdatos show the stored
                // loan.
                if (! "savePrestamo".equalsIgnoreCase(queryN) && "modPrestamo".equalsIgnoreCase(queryN)){
                    Intent intent  = getIntent();
                    finish();
                    startActivity(intent);
                }    
                // After a save, "S" clears the form and shows the new number, and "SM" shows the
                // updated loan's number and then clears. "Y" from a fetch shows no toast.
                if ("N".equalsIgnoreCase(respQuery)){
                    Toast toast1 = Toast.makeText(getApplicationContext(),option33,Toast.LENGTH_LONG);
                    toast1.show(); 
                } else if("S".equalsIgnoreCase(respQuery)){
                    limpiardatos();
                    Toast toast1 = Toast.makeText(getApplicationContext(),option204+consecut,Toast.LENGTH_LONG);
                    toast1.show();
                } else if("SM".equalsIgnoreCase(respQuery)){
                    Toast toast1 = Toast.makeText(getApplicationContext(),option215+codPres,Toast.LENGTH_LONG);
                    toast1.show();
                    limpiardatos();
                }
                
            }
            
            }

        
    }
    
    
    
    /**
     * Lists DOCUMENT of every Banco row for actualCompany into spin. It reopens the database
     * through invwizard on each call, and spin must already be bound.
     */
    private void queryBancosL() {
        String[] args = new String[] { actualCompany};
        database = invwizard.getWritableDatabase();
        Cursor cursor2To;
        if (database != null) {
            // Only the current company's banks are listed. The adapter is set only when at least
            // one row exists; the cursor and database are closed either way.
            cursor2To=database.rawQuery("Select DOCUMENT From Banco Where Company =? ", args);  
            List<String> datalist = new ArrayList<String>();
            if (!cursor2To.moveToFirst()) {
                cursor2To.close();
                database.close();
            } else {
            do {
                 datalist.add(cursor2To.getString(0));   
            } while(cursor2To.moveToNext()) ;
                    cursor2To.close();
                    database.close();
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item, datalist);
                    spin.setAdapter(adapter);
                                
                    }
        }
    }


    /**
     * Builds fecha as year, two-digit month and two-digit day, which is used for new loans.
     * Calendar months start at 0, so index 2 gives month1 "3", padded to "03", and day 5 becomes
     * "05". datetime_final is built before the padding, so it keeps "3" and "5", and its minutes
     * are never padded.
     */
    private void hora_y_fecha() {
        Calendar calendar = Calendar.getInstance();
        year1 = Integer.toString(calendar.get(Calendar.YEAR));
        month1 = Integer.toString(calendar.get(Calendar.MONTH)+1);
        day1 = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
        hour1 = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
        min1 = Integer.toString(calendar.get(Calendar.MINUTE));
        datetime_final = day1 + "/" + month1 + "/" + year1 + " " + hour1 + ":"
        + min1;
        if (calendar.get(Calendar.MONTH) + 1 < 10) {
            month1 = "0" + Integer.toString(calendar.get(Calendar.MONTH) + 1);
        } else {
         month1 = Integer.toString(calendar.get(Calendar.MONTH) + 1);
        }
        if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {

            day1 = "0" + Integer.toString(calendar.get(Calendar
                   .DAY_OF_MONTH));
        } else {
            day1 = Integer.toString(calendar.get(Calendar
                  .DAY_OF_MONTH));
        }
        fecha = year1 + month1 + day1;
    }


    /**
     * Stores the fetched loan in the application object so it survives the activity restart.
     * codPres here is the number the user typed in the picker.
     */
    private void ponerDatosModificar() {
     ((variable) this.getApplication()).setNomUserPrestamo(userEdi);
     ((variable) this.getApplication()).setCodUserPrestamo(codeEdi);
     ((variable) this.getApplication()).setNumPrestamoEdi(codPres);
     ((variable) this.getApplication()).setPlazoPrestamoEdi(plazoPrestamoEdi);
     ((variable) this.getApplication()).setCuotasPrestamoEdi(cuotasPrestamoEdi);
     ((variable) this.getApplication()).setInteresPrestamoEdi(interesPrestamoEdi);
     ((variable) this.getApplication()).setValorPrestamoEdi(valorPrestamoEdi);
     ((variable) this.getApplication()).setObsPrestamoEdi(obsPrestamoEdi);
     ((variable) this.getApplication()).setFechaPrestamoEdi(fechaPrestamoEdi);
     ((variable) this.getApplication()).setBancoPrestamoEdi(bancoPrestamoEdi);

     }
    
    
   
    
    

}
