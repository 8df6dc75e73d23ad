/*
 * Stand-in for the ksoap2 library, which no registry serves: a small working SOAP client written from the
 * app's calls. SoapSerializationEnvelope writes the app's SoapObject as the request (<Method xmlns="ns">
 * with one child element per property, in order) and reads the reply: getResponse() is the first child of
 * <MethodResponse>, i.e. <MethodResult>, as a SoapObject (an element holding elements, or an empty one) or
 * a SoapPrimitive (an element holding text).
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;

import java.util.List;

public class SoapSerializationEnvelope extends SoapEnvelope {

    // A reply carries no type names, so what is read from it is named anyType.
    private static final String SIN_TIPO = "anyType";

    /** .NET services take the parameters in the method's namespace; otherwise they go unqualified. */
    public boolean dotNet;

    private SoapObject salida;
    private boolean recibido;
    private Object respuesta;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        salida = soapObject;
    }

    public Object getResponse() throws SoapFault {
        if (!recibido) {
            throw new SoapFault("Sin respuesta del servicio");
        }
        return respuesta;
    }

    @Override
    protected String cuerpo() {
        if (salida == null) {
            return "";
        }
        StringBuilder b = new StringBuilder();
        String ns = escapar(salida.namespace == null ? "" : salida.namespace);
        if (dotNet) {
            b.append('<').append(salida.name).append(" xmlns=\"").append(ns).append("\">");
            propiedades(b, salida);
            b.append("</").append(salida.name).append('>');
        } else {
            b.append("<n0:").append(salida.name).append(" xmlns:n0=\"").append(ns).append("\">");
            propiedades(b, salida);
            b.append("</n0:").append(salida.name).append('>');
        }
        return b.toString();
    }

    // One child element per property, in order; a SoapObject value is written as nested elements.
    private static void propiedades(StringBuilder b, SoapObject o) {
        for (int i = 0; i < o.valores.size(); i++) {
            String nombre = o.nombres.get(i);
            Object valor = o.valores.get(i);
            b.append('<').append(nombre).append('>');
            if (valor instanceof SoapObject) {
                propiedades(b, (SoapObject) valor);
            } else if (valor != null) {
                b.append(escapar(String.valueOf(valor)));
            }
            b.append("</").append(nombre).append('>');
        }
    }

    @Override
    protected void recibir(Element metodoResponse) {
        List<Element> hijos = metodoResponse == null ? List.of() : elementos(metodoResponse);
        respuesta = hijos.isEmpty() ? null : valor(hijos.get(0));
        recibido = true;
    }

    private static Object valor(Element e) {
        List<Element> hijos = elementos(e);
        if (!hijos.isEmpty()) {
            SoapObject o = new SoapObject(e.getNamespaceURI(), SIN_TIPO);
            for (Element h : hijos) {
                o.addProperty(h.getLocalName(), valor(h));
            }
            return o;
        }
        String texto = e.getTextContent();
        if (texto.isEmpty()) {
            return new SoapObject(e.getNamespaceURI(), SIN_TIPO);
        }
        return new SoapPrimitive(texto);
    }
}
