/*
 * Stand-in for the ksoap2 library, which no registry serves: a small working SOAP client written from the
 * app's calls. SoapPrimitive is an element of a reply that holds text; toString() is that text.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {

    final String text;

    SoapPrimitive(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
