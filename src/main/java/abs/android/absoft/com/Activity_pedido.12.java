package abs.android.absoft.com;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_pedido extends Activity {
    private ProgressDialog pDialog;
    EditText et_plazo;
    String query_No,tipCon, tipo_Venta, nPed, consecut, SWB, observac, iva, permisos;
    private LinearLayout layiva;
    int contador23=0;
    String respQuery, res, servidor, servhtt="http://", msg13, msgb189, msgb190, optio33, optio34, msgboxfinal;
    TextView tview_dcto, textView5;
    EditText text_obsev;
    String tviva;
    double iv = 0.00;
    List<Class1> empresasList = new ArrayList<Class1>();

    String actualCompany="";

    private class MiTareaAsincronaDialog extends AsyncTask<Void,Integer,Boolean> {

        @Override
        protected void onProgressUpdate(Integer... values){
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
                    MiTareaAsincronaDialog.this.cancel(true);
                }
            });
            pDialog.setProgress(0);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            if("queryPed".equalsIgnoreCase(query_No)){
                query_to_print();
            }else if(query_No.equals("facturar")){
                enviarGcmLandCircle();
            }

            return true;
        }

        private void enviarGcmLandCircle() {

            try {
                URL url = new URL( "http://203.0.113.10:90/Api/Clientes/SR0187");
                HttpURLConnection httpCon = (HttpURLConnection) url.openConnection();
                JSONObject json = new JSONObject();
                json.put("camp1",actualCompany);
                json.put("camp2",consecut);
                json.put("camp3","API_KEY_PLACEHOLDER");
                json.put("campS", SWB);
                httpCon.setReadTimeout(15000);
                httpCon.setConnectTimeout(15000);
                httpCon.setRequestMethod("POST");
                httpCon.setDoInput(true);
                httpCon.setDoOutput(true);
                OutputStream os = httpCon.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                String str= getPostDataString(json);
                writer.write(str);
                writer.flush();
                writer.close();
                os.close();
                int responseCode=httpCon.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(httpCon.getInputStream()));
                    StringBuffer buf = new StringBuffer("");
                    String line = "";
                    if((line=reader.readLine()) != null)
                    {   buf.append(line); }
                    reader.close();
                    String result=buf.toString();
                    res=result;
                    respQuery="S";

                }
                else {
                    String result = new String("Error: " + responseCode );
                    res=result;
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        private void query_to_print() {
            // Create request
            SoapObject request;
            String NAMESPACE = servhtt+servidor+"/";
            String URL = servhtt+servidor+"/service/ServicioRes.asmx";
            request = new SoapObject(NAMESPACE, "Cr0073");

            String SOAP_ACTION = servhtt+servidor+"/Cr0073";
            request.addProperty("camp1", actualCompany);
            request.addProperty("camp2", consecut);
            request.addProperty("camp3", "API_KEY_PLACEHOLDER");
            request.addProperty("campS", SWB);
            // SoapSerializationEnvelope
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            // Create HTTP call object
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

            try {
                contador23 = 5;
                msgboxfinal=optio34;
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapObject response = (SoapObject) envelope.getResponse();
                contador23 = 10;
                empresasList.clear();
                reconteo();
                int size = response.getPropertyCount(); // number of rows in the response
                Class1[] prueb= new Class1[size];
                for (int i = 0; i < size; i++) {
                    SoapObject Paiss_result = (SoapObject) response.getProperty(i);
                    msgboxfinal=optio34;
                    tipCon =Paiss_result.getProperty(9).toString();
                    contador23 = 10 + ((i * 100) / size);
                    reconteo();
                    Class1 datos = new Class1(Paiss_result.getProperty(0).toString(),Paiss_result.getProperty(1).toString(),Paiss_result.getProperty(2).toString(),Paiss_result.getProperty(4).toString(),Paiss_result.getProperty(3).toString(),Paiss_result.getProperty(5).toString(),Paiss_result.getProperty(7).toString(),Paiss_result.getProperty(8).toString(),Paiss_result.getProperty(9).toString(),Paiss_result.getProperty(10).toString(),Paiss_result.getProperty(11).toString(),Paiss_result.getProperty(12).toString());
                    empresasList.add(datos);
                }
                queryFormato2();
                respQuery = "S";

            } catch (Exception e) {
                respQuery = "N";
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if (result) {

                pDialog.dismiss();
                if(query_No.equals("facturar")){
                    tview_dcto.setText(""+consecut);
                }
                if("Y".equalsIgnoreCase(respQuery) && "modPed".equalsIgnoreCase(query_No)){
                    tview_dcto.setText(nPed);
                    text_obsev.setText(observac);
                    et_plazo.setText(tipo_Venta);
                    queryTFF();
                    queryFormato();
                    iv=Double.parseDouble(iva);
                    if(iv>0.00){ textView5.setText(tviva+":"+iva+"%");layiva.setVisibility(View.VISIBLE);}else{layiva.setVisibility(View.GONE);}
                    ponerproductos();
                }else{
                    if("queryPed".equalsIgnoreCase(query_No)){dialogFra();
                    }else{if("N".equalsIgnoreCase(respQuery)){
                            Toast.makeText(getApplicationContext(), optio33, Toast.LENGTH_LONG).show();
                        }
                        else {
                            if("SM".equalsIgnoreCase(respQuery)){
                                Toast.makeText(getApplicationContext(), msgb189, Toast.LENGTH_LONG).show();
                                if (permisos.contains("48S") || permisos.contains("95S")) {
                                    queryPedido();
                                }else {
                                    limpiardatos();
                                    finish();
                                }
                            }else {if("Y".equalsIgnoreCase(respQuery)){
                                Toast.makeText(getApplicationContext(), msg13+" # "+consecut, Toast.LENGTH_LONG).show();
                                if (permisos.contains("48S") || permisos.contains("95S")) {
                                    queryPedido();
                                } else {
                                    limpiardatos();
                                    finish();
                                }
                            }else{
                                if("S".equalsIgnoreCase(respQuery)){
                                    limpiardatos();
                                    finish();
                                }else{
                                    if("NM".equalsIgnoreCase(respQuery)){
                                        Toast.makeText(getApplicationContext(), msgb190,Toast.LENGTH_LONG).show();
                                    }
                                }
                            }   }   }   }
                }
                if(query_No.equals("consultacode1")){
                    poneritems();
                }else{
                    if(query_No.equals("consultacode2")){
                        poneritems();
                    }
                }
            }
        }
    }
}
