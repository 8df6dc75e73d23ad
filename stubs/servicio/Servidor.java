/*
 * Replacement of the app's SOAP server for runs and tests: a plain Java program (JDK HttpServer on
 * loopback, an in-memory H2 database made fresh at every start from servicio/schema.sql) that serves the
 * paths the app names. It reads SOAP 1.1 and 1.2 envelopes, routes on the local name of the first element
 * in the Body (per service path), binds the parameters by element name (a missing one reads as "") and
 * answers in the .NET shapes the app reads: <XResponse xmlns="ns"><XResult>...</XResult></XResponse>,
 * where the result is text or a list of rows whose fields are all emitted, in order. An unknown method, bad
 * input or an error in a method is answered with a SOAP Fault (HTTP 500). The REST path (SR0187) takes
 * form fields and answers a line of text (HTTP 200), or the message of bad input (HTTP 400).
 *
 * Methods live in classes by entity (Cuentas, Empresa, ...); each registers its methods with registrar().
 */
package servicio;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public final class Servidor {

    /**
     * A web method: its parameters by name to its result, which is a String (a primitive result) or a
     * List<String[]> (rows whose fields the app reads by position). Bad input is thrown as an exception
     * with a message, which goes back as a SOAP Fault.
     */
    public interface Metodo {
        Object atender(Map<String, String> p) throws Exception;
    }

    public static final String SERVICIO_RES = "/service/ServicioRes.asmx";
    public static final String SERVICIO_APP = "/servicio/ServicioApp.asmx";
    public static final String WEB_SERVICE_21 = "/webService_21/";
    public static final String REST_SR0187 = "/Api/Clientes/SR0187";

    private static final String ENV11 = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";

    private final HttpServer http;
    private final Connection db;
    private final Map<String, Map<String, Metodo>> servicios = new HashMap<>();
    private final Map<String, Metodo> rest = new HashMap<>();

    private Servidor(int port) throws IOException, SQLException {
        db = new org.h2.Driver().connect("jdbc:h2:mem:servicio-" + UUID.randomUUID(), new Properties());
        crearEsquema();

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (String ruta : new String[] {SERVICIO_RES, SERVICIO_APP, WEB_SERVICE_21}) {
            Map<String, Metodo> metodos = new HashMap<>();
            servicios.put(ruta, metodos);
            http.createContext(ruta, ex -> soap(ex, metodos));
        }
        http.createContext(REST_SR0187, ex -> formulario(ex, rest.get(REST_SR0187)));

        Cuentas.registrar(this);
        Compras.registrar(this);
        Radian.registrar(this);
        Empresa.registrar(this);
        Sincronizacion.registrar(this);
        Maestros.registrar(this);
        Productos.registrar(this);
        Pedidos.registrar(this);
        Mesas.registrar(this);
        Terceros.registrar(this);
        Caja.registrar(this);
    }

    /** Starts the server on 127.0.0.1:a[0] and blocks. */
    public static void main(String[] a) throws Exception {
        Servidor s = start(Integer.parseInt(a[0]));
        System.out.println("Servidor en http://127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }

    /** Starts a server with fresh data on the given loopback port (0 = a free port). */
    public static Servidor start(int port) throws IOException, SQLException {
        Servidor s = new Servidor(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        try {
            db.close();
        } catch (SQLException e) {
            // the in-memory database goes with the connection either way
        }
    }

    /** The database the methods read and write (the tests read what a method stored). */
    public Connection db() {
        return db;
    }

    /** Adds a method to a service path (SERVICIO_RES, SERVICIO_APP, WEB_SERVICE_21). */
    void registrar(String servicio, String nombre, Metodo metodo) {
        servicios.get(servicio).put(nombre, metodo);
    }

    /** Adds the method that answers a REST path (REST_SR0187): the form fields in, a line of text out. */
    void registrarRest(String ruta, Metodo metodo) {
        rest.put(ruta, metodo);
    }

    private void crearEsquema() throws IOException, SQLException {
        String texto;
        try (InputStream in = Servidor.class.getResourceAsStream("/servicio/schema.sql")) {
            if (in == null) {
                throw new IOException("Falta /servicio/schema.sql en el class path");
            }
            texto = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        StringBuilder sinComentarios = new StringBuilder();
        for (String linea : texto.split("\n")) {
            if (!linea.strip().startsWith("--")) {
                sinComentarios.append(linea).append('\n');
            }
        }
        try (Statement st = db.createStatement()) {
            for (String sentencia : sinComentarios.toString().split(";")) {
                if (!sentencia.isBlank()) {
                    st.execute(sentencia);
                }
            }
        }
    }

    private static void soap(HttpExchange ex, Map<String, Metodo> metodos) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            responder(ex, 405, "text/plain; charset=utf-8", "Solo POST");
            return;
        }
        String tipo = ex.getRequestHeaders().getFirst("Content-Type");
        boolean soap12 = tipo != null && tipo.contains("application/soap+xml");
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder lector = f.newDocumentBuilder();
            lector.setErrorHandler(new DefaultHandler());
            Element sobre;
            try (InputStream in = ex.getRequestBody()) {
                sobre = lector.parse(in).getDocumentElement();
            } catch (SAXException e) {
                throw new IllegalArgumentException("Petición SOAP ilegible: " + e.getMessage());
            }
            soap12 = ENV12.equals(sobre.getNamespaceURI());
            Element body = null;
            for (Element e : elementos(sobre)) {
                if ("Body".equals(e.getLocalName())) {
                    body = e;
                }
            }
            List<Element> enBody = body == null ? List.of() : elementos(body);
            if (enBody.isEmpty()) {
                throw new IllegalArgumentException("La petición no trae un método en el cuerpo SOAP");
            }
            Element llamada = enBody.get(0);
            String nombre = llamada.getLocalName();
            String ns = llamada.getNamespaceURI() == null ? "" : llamada.getNamespaceURI();
            Metodo metodo = metodos.get(nombre);
            if (metodo == null) {
                throw new IllegalArgumentException("Método desconocido: " + nombre);
            }
            Map<String, String> p = new Parametros();
            for (Element e : elementos(llamada)) {
                p.put(e.getLocalName(), e.getTextContent());
            }
            Object resultado = metodo.atender(p);
            responder(ex, 200, tipoDe(soap12), sobre(soap12, respuesta(nombre, ns, resultado)));
        } catch (Exception e) {
            String mensaje = e.getMessage() == null ? e.toString() : e.getMessage();
            responder(ex, 500, tipoDe(soap12), sobre(soap12, falla(soap12, mensaje)));
        }
    }

    /**
     * A form-encoded POST to a REST path: the fields by name to its method; 200 with its answer, 400 with
     * the message of bad input.
     */
    private static void formulario(HttpExchange ex, Metodo metodo) throws IOException {
        if (metodo == null || !"POST".equals(ex.getRequestMethod())) {
            responder(ex, 404, "text/plain; charset=utf-8", "No encontrado");
            return;
        }
        Map<String, String> p = new Parametros();
        try (InputStream in = ex.getRequestBody()) {
            for (String campo : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int igual = campo.indexOf('=');
                if (igual > 0) {
                    p.put(URLDecoder.decode(campo.substring(0, igual), StandardCharsets.UTF_8),
                            URLDecoder.decode(campo.substring(igual + 1), StandardCharsets.UTF_8));
                }
            }
        }
        try {
            responder(ex, 200, "text/plain; charset=utf-8", String.valueOf(metodo.atender(p)));
        } catch (Exception e) {
            responder(ex, 400, "text/plain; charset=utf-8", e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }

    /** Parameters by name; one the request did not send reads as "". */
    private static final class Parametros extends HashMap<String, String> {
        @Override
        public String get(Object nombre) {
            String v = super.get(nombre);
            return v == null ? "" : v;
        }
    }

    private static String respuesta(String nombre, String ns, Object resultado) {
        StringBuilder b = new StringBuilder();
        b.append('<').append(nombre).append("Response");
        if (!ns.isEmpty()) {
            b.append(" xmlns=\"").append(escapar(ns)).append('"');
        }
        b.append("><").append(nombre).append("Result>");
        if (resultado instanceof List) {
            for (Object fila : (List<?>) resultado) {
                String[] campos = (String[]) fila;
                b.append("<Fila>");
                for (int i = 0; i < campos.length; i++) {
                    b.append("<Campo").append(i).append('>').append(escapar(campos[i]))
                            .append("</Campo").append(i).append('>');
                }
                b.append("</Fila>");
            }
        } else if (resultado != null) {
            b.append(escapar(resultado.toString()));
        }
        b.append("</").append(nombre).append("Result></").append(nombre).append("Response>");
        return b.toString();
    }

    private static String falla(boolean soap12, String mensaje) {
        if (soap12) {
            return "<soap:Fault><soap:Code><soap:Value>soap:Receiver</soap:Value></soap:Code>"
                    + "<soap:Reason><soap:Text xml:lang=\"es\">" + escapar(mensaje) + "</soap:Text></soap:Reason>"
                    + "</soap:Fault>";
        }
        return "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escapar(mensaje)
                + "</faultstring></soap:Fault>";
    }

    private static String sobre(boolean soap12, String contenido) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + (soap12 ? ENV12 : ENV11) + "\">"
                + "<soap:Body>" + contenido + "</soap:Body></soap:Envelope>";
    }

    private static String tipoDe(boolean soap12) {
        return soap12 ? "application/soap+xml; charset=utf-8" : "text/xml; charset=utf-8";
    }

    private static void responder(HttpExchange ex, int estado, String tipo, String texto) throws IOException {
        byte[] b = texto.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", tipo);
        ex.sendResponseHeaders(estado, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private static List<Element> elementos(Element e) {
        List<Element> lista = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                lista.add((Element) n);
            }
        }
        return lista;
    }

    private static String escapar(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder b = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }
}
