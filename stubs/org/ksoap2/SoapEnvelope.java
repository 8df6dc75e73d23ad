/*
 * Stand-in for the ksoap2 library, which no registry serves: a small working SOAP client written from the
 * app's calls. SoapEnvelope holds the SOAP version and the envelope itself: it writes the request envelope
 * around what the body holds and reads a reply envelope, turning a Fault into a SoapFault.
 */
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SoapEnvelope {

    public static final int VER11 = 110;
    public static final int VER12 = 120;

    static final String ENV11 = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";

    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /** The request as sent: the envelope of this version around what the body holds. */
    public String escribir() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + (version == VER12 ? ENV12 : ENV11) + "\">"
                + "<soap:Body>" + cuerpo() + "</soap:Body></soap:Envelope>";
    }

    /** What the body of the request holds; a bare envelope sends nothing. */
    protected String cuerpo() {
        return "";
    }

    /** Reads a reply envelope: a Fault in the body is thrown, any other first element goes to recibir. */
    public void leer(InputStream in) throws IOException {
        Element raiz;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            DocumentBuilder db = f.newDocumentBuilder();
            db.setErrorHandler(new DefaultHandler());
            raiz = db.parse(in).getDocumentElement();
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException("Respuesta SOAP ilegible: " + e.getMessage(), e);
        }
        Element body = null;
        for (Element e : elementos(raiz)) {
            if ("Body".equals(e.getLocalName())) {
                body = e;
            }
        }
        if (body == null) {
            throw new IOException("Respuesta sin cuerpo SOAP");
        }
        List<Element> hijos = elementos(body);
        Element primero = hijos.isEmpty() ? null : hijos.get(0);
        if (primero != null && "Fault".equals(primero.getLocalName())) {
            throw new SoapFault(textoFalla(primero));
        }
        recibir(primero);
    }

    /** Takes the first element of a reply body that is not a Fault (null when the body is empty). */
    protected void recibir(Element respuesta) {
    }

    /** The child elements of e, in order. */
    protected static List<Element> elementos(Element e) {
        List<Element> lista = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                lista.add((Element) n);
            }
        }
        return lista;
    }

    /** XML text with the five special characters escaped; null is written as nothing. */
    protected static String escapar(String s) {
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
                case '\'': b.append("&apos;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    // SOAP 1.1 puts the message in <faultstring>, SOAP 1.2 in <Reason><Text>.
    private static String textoFalla(Element falla) {
        for (String nombre : new String[] {"faultstring", "Text"}) {
            NodeList l = falla.getElementsByTagNameNS("*", nombre);
            if (l.getLength() > 0) {
                return l.item(0).getTextContent();
            }
        }
        return falla.getTextContent();
    }
}
