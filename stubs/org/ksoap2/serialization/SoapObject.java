/*
 * Stand-in for the ksoap2 library, which no registry serves: a small working SOAP client written from the
 * app's calls. SoapObject is a named element with properties in order: the request the app builds, and
 * each element of a reply that holds elements (a list, a row). An empty element of a reply is a SoapObject
 * without properties, which prints as "anyType{}".
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

    final String namespace;
    final String name;
    final List<String> nombres = new ArrayList<>();
    final List<Object> valores = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        nombres.add(name);
        valores.add(value);
        return this;
    }

    public Object getProperty(int index) {
        return valores.get(index);
    }

    public int getPropertyCount() {
        return valores.size();
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder(name).append('{');
        for (int i = 0; i < valores.size(); i++) {
            b.append(nombres.get(i)).append('=').append(valores.get(i)).append("; ");
        }
        return b.append('}').toString();
    }
}
