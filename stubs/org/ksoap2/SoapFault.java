/*
 * Stand-in for the ksoap2 library, which no registry serves: a small working SOAP client written from the
 * app's calls. SoapFault is the SOAP Fault a service answered, thrown with the fault's message.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public SoapFault(String faultstring) {
        super(faultstring);
    }
}
