package abs.android.absoft.com;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_vendedores extends Activity {

    private ProgressDialog pDialog;
    int contador23 = 0;
    String msgboxfinal;
    String guide = "N";
    String query;
    EditText txt_1;
    EditText txt_2;
    EditText txt_3;
    String emailreg;
    String query_No;
    String SWB;
    String textoselected4;
    String VideoNo;
    String CadenaBancos = "";
    String CadenaCons = "";
    String type = "";
    String respQuery;
    String camp1;
    String actualizado;
    String actualTipoUser;
    String actualCompany;
    String actualCompName;
    String fromform;
    String servidor;
    String opti74;
    String msg26;
    String msg28;
    String msg29;
    String msg43;
    String msgb256;
    String lay134;
    String lay167;
    String codeClient;
    String optio33;
    String permisos;
    String servhtt="http://";
    ArrayList<String> ListBC = new ArrayList<>();
    ArrayList<String> ListBC2 = new ArrayList<>();
    ArrayList<String> ListBC3 = new ArrayList<>();
    List<Class1> empresasList = new ArrayList<>();
    List<Class1> empresasList2 = new ArrayList<>();

    private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> {

        public void reconteo() {
            publishProgress(contador23);

        }

        @Override
        protected Boolean doInBackground(Void... params) {


            reconteo();

            if(query_No.equals("facturar"))
            {

                consultarUsuario();
                if("S".equalsIgnoreCase(guide))
                {

                    updateGuia();
                }

            }
            else if(query_No.equals("queryBanc")||
                    query_No.equals("queryCons"))
            {
                queryConsyBanc();


            }
            else
            {

                vervideo();
            }

            return true;
        }

        private void queryConsyBanc() {

            String NAMESPACE = servhtt+servidor+"/";
            String URL = servhtt+servidor+"/service/ServicioRes.asmx";
            String SOAP_ACTION = servhtt+servidor+"/Cr0186";
            String METHOD_NAME = "Cr0186";
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("camp1", actualCompany);
            request.addProperty("camp2", "YOUR_SERVICE_KEY");
            request.addProperty("campS", SWB);
            Log.i("kiukiuu", " - " + SWB);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapObject result = (SoapObject) envelope.getResponse();

                empresasList.clear();
                empresasList2.clear();

                int cant=result.getPropertyCount();
                final Class1[] items = new Class1[cant];
                for (int ii = 0; ii < cant; ii++) {
                    SoapObject ic = (SoapObject) result.getProperty(ii);
                    Log.i("kiukiuu", "0 - " + ic.getProperty(0).toString());
                    Log.i("kiukiuu", "1 - " + ic.getProperty(1).toString());
                    Log.i("kiukiuu", "2 - " + ic.getProperty(2).toString());
                    // Rows of type TIPO_CONS are consecutives, all others are banks
                    if("TIPO_CONS".equalsIgnoreCase(ic.getProperty(0).toString())){

                        ListBC.add(ic.getProperty(2).toString());
                        empresasList.add(new Class1(ic.getProperty(2).toString(),
                                ic.getProperty(0).toString(), "QConsBanc", ""));

                    }
                    else
                    {
                        ListBC2.add(ic.getProperty(0).toString());
                        ListBC3.add(ic.getProperty(2).toString());

                        empresasList2.add(new Class1(ic.getProperty(0).toString(),
                                ic.getProperty(2).toString(), "QConsBanc", ""));

                    }

                }



                respQuery="SI";
            } catch (Exception e) {
                Log.i("error consu cons", ": " + e);
                respQuery="NO";
            }
        }


        public void vervideo() {


            String SOAP_ACTION = "http://"+servidor+"/Cr0033";
            String OPERATION_NAME = "Cr0033";
            String WSDL_TARGET_NAMESPACE = "http://"+servidor+"/";
            String SOAP_ADDRESS = servhtt+servidor+"/service/ServicioRes.asmx";

            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE, OPERATION_NAME);

            request.addProperty("camp1", VideoNo);


            request.addProperty("camp2", "YOUR_SERVICE_KEY");
            request.addProperty("campS", SWB);
            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(request);

            HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
            contador23 = 50;

            msgboxfinal = opti74;
            reconteo();
            try {
                httpTransport.call(SOAP_ACTION, soapEnvelope);
                SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();

                String table = response.toString();

                Uri uri = Uri.parse(table.trim());
                String scheme = uri.getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                } else {
                    Log.i("error", "error consiguiendo nombre del video");
                }

            } catch (Exception e) {

                Log.i("error", "error consiguiendo nombre del video");
            }

        }


        private void consultarUsuario() {

            String NAMESPACE = servhtt+servidor+"/";
            String URL = servhtt+servidor+"/service/ServicioRes.asmx";
            String SOAP_ACTION = servhtt+servidor+"/Cr0017";
            String METHOD_NAME = "Cr0017";
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("camp1", actualCompany+"_"+codeClient);
            request.addProperty("camp2", actualCompany);
            request.addProperty("camp3", "YOUR_SERVICE_KEY");

            request.addProperty("campS", SWB);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            try {

                contador23 = 10;

                msgboxfinal = msg26;

                reconteo();

                androidHttpTransport.call(SOAP_ACTION, envelope);


                SoapPrimitive resultado_xml = (SoapPrimitive) envelope.getResponse();

                int ceropeos = Integer.parseInt(resultado_xml.toString());
                // An existing contact is updated, otherwise it is registered
                if (ceropeos>0) {


                    respQuery = "Y";
                    camp1= "CU2";
                    updatecontact();
                } else {

                    camp1= "CU";

                    regcontact();
                }
            } catch (Exception e) {
                respQuery = "N";
                Log.i("problema", "el rrsultado " + e);
            }


        }

        public void updatecontact() {
            String NAMESPACE = servhtt+servidor+"/";
            String URL = servhtt+servidor+"/service/ServicioRes.asmx";
            String SOAP_ACTION = servhtt+servidor+"/Cr0043";
            String METHOD_NAME = "Cr0043";
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("camp1", actualCompany+"_"+codeClient);
            request.addProperty("camp2", txt_1.getText().toString());
            request.addProperty("camp3", txt_2.getText().toString());
            request.addProperty("camp4", txt_3.getText().toString());
            request.addProperty("camp5", CadenaBancos);
            request.addProperty("camp6", CadenaCons);
            request.addProperty("camp7", type);
            request.addProperty("camp8", textoselected4);
            request.addProperty("camp9", "YOUR_SERVICE_KEY");
            request.addProperty("camp11", "");
            request.addProperty("camp12", emailreg);
            request.addProperty("camp13", "A_"+actualizado);
            request.addProperty("camp14", "");
            request.addProperty("camp15", "");
            request.addProperty("camp16", "");
            request.addProperty("camp17", "");
            request.addProperty("camp18", "");
            request.addProperty("camp19", "");
            request.addProperty("camp20", "");
            request.addProperty("campS", SWB);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            try {

                contador23 = 80;

                msgboxfinal = msg43;

                reconteo();

                androidHttpTransport.call(SOAP_ACTION, envelope);



                SoapPrimitive resultado_xml = (SoapPrimitive) envelope.getResponse();

                String getrestotal = resultado_xml.toString();
                if (getrestotal.equals("1")) {
                    respQuery = "Y";
                }


            } catch (Exception e) {

                Log.i("problema", "al modificar usuario " + e);
                respQuery = "N";
            }
        }

        public void regcontact() {

            String NAMESPACE = servhtt+servidor+"/";
            String URL = servhtt+servidor+"/service/ServicioRes.asmx";
            String SOAP_ACTION = servhtt+servidor+"/Cr0016N2";
            String METHOD_NAME = "Cr0016N2";
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            Log.i("kiukiu", "0 - " + SWB);
            request.addProperty("camp1", actualCompany);
            request.addProperty("camp2", txt_1.getText().toString());
            request.addProperty("camp3", txt_2.getText().toString());
            request.addProperty("camp4", txt_3.getText().toString());
            request.addProperty("camp5", CadenaBancos);
            request.addProperty("camp6", CadenaCons);
            request.addProperty("camp7", type);
            request.addProperty("camp8", textoselected4);
            request.addProperty("camp9", "YOUR_SERVICE_KEY");
            request.addProperty("camp10", emailreg);
            request.addProperty("camp11", "");
            request.addProperty("camp12", "A_"+actualizado);
            request.addProperty("camp13", "");
            request.addProperty("camp14", "");
            request.addProperty("camp15", "");
            request.addProperty("camp16", "");
            request.addProperty("camp17", "");
            request.addProperty("camp18", "");
            request.addProperty("camp19", "");
            request.addProperty("campS", SWB);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);


            envelope.dotNet = true;

            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);



                final SoapObject obj = (SoapObject) envelope.getResponse();

                SoapObject ic = (SoapObject) obj.getProperty(0);
                String getalta = ic.getProperty(0).toString();
                if (getalta.equals("N")) {
                    respQuery = "N";

                } else {
                    respQuery = "S";

                }


            } catch (Exception e) {
                respQuery = "N";

            }

        }





        @Override
        protected void onProgressUpdate(Integer... progreso) {
            pDialog.setProgress(contador23);
            pDialog.setMessage(msgboxfinal);
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);

        }

        @Override
        protected void onPreExecute() {
            pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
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
                if ("N".equalsIgnoreCase(respQuery)) {
                    Toast.makeText(getApplicationContext(), msgb256,
                            Toast.LENGTH_LONG).show();
                } else {
                    if ("CU1".equalsIgnoreCase(query)&&"S".equalsIgnoreCase(guide))
                    {
                        limpiar();
                        Toast.makeText(getApplicationContext(), lay134,
                                Toast.LENGTH_LONG).show();

                        Intent i = new Intent(Activity_vendedores.this, Guia_inicio.class);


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
                    }
                    else if("CU3".equalsIgnoreCase(query)&&"S".equalsIgnoreCase(guide))
                    {
                        limpiar();
                        Toast.makeText(getApplicationContext(), lay167,
                                Toast.LENGTH_LONG).show();

                        Intent i = new Intent(Activity_vendedores.this, Guia_inicio.class);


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
                    }
                    else if ("Y".equalsIgnoreCase(respQuery))
                    {
                        Toast.makeText(getApplicationContext(),msg28,
                                Toast.LENGTH_LONG).show();
                        limpiar();
                    }
                    else if ("S".equalsIgnoreCase(respQuery)) {

                        Toast.makeText(getApplicationContext(), msg29,
                                Toast.LENGTH_LONG).show();
                        limpiar();
                    }
                    else if ("SI".equalsIgnoreCase(respQuery)) {
                        if(query_No.equals("queryBanc"))
                            dialogBanco();

                        else if(query_No.equals("queryCons"))
                            dialogConsecutivo();

                    }
                    else if ("NO".equalsIgnoreCase(respQuery)) {

                        Toast.makeText(getApplicationContext(), optio33,
                                Toast.LENGTH_LONG).show();

                    }

                }
            }



        }
    }
}
