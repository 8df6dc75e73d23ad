/*
 * Stand-in for the ksoap2 library, which no registry serves: a small working SOAP client written from the
 * app's calls. HttpTransportSE posts the envelope over HttpURLConnection: SOAP 1.1 as text/xml with a
 * SOAPAction header, SOAP 1.2 as application/soap+xml without one. A Fault in the reply throws SoapFault;
 * any other failure throws IOException.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpTransportSE {

    private static final int TIEMPO_MS = 20000;

    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        byte[] peticion = envelope.escribir().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        try {
            con.setConnectTimeout(TIEMPO_MS);
            con.setReadTimeout(TIEMPO_MS);
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            if (envelope.version == SoapEnvelope.VER12) {
                con.setRequestProperty("Content-Type", "application/soap+xml; charset=utf-8");
            } else {
                con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                con.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
            }
            con.setFixedLengthStreamingMode(peticion.length);
            try (OutputStream out = con.getOutputStream()) {
                out.write(peticion);
            }
            int estado = con.getResponseCode();
            if (estado == HttpURLConnection.HTTP_OK) {
                try (InputStream in = con.getInputStream()) {
                    envelope.leer(in);
                }
                return;
            }
            // A failed reply that carries a Fault is thrown as that Fault.
            InputStream error = con.getErrorStream();
            if (error != null) {
                try (InputStream in = error) {
                    envelope.leer(in);
                } catch (SoapFault f) {
                    throw f;
                } catch (IOException e) {
                    // no readable envelope: reported by status below
                }
            }
            throw new IOException("HTTP " + estado + " de " + url);
        } finally {
            con.disconnect();
        }
    }
}
