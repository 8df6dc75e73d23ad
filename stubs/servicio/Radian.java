/*
 * Replacement of the app's SOAP server for runs and tests: the e-invoice services under /webService_21/
 * that EventosRadian calls (soap-calls.md §2.P). extrae_info_attachmentDocument reads a received
 * e-invoice from the zip the user picked (its XML: an AttachedDocument holding the Invoice, or the Invoice
 * itself) and keeps it; Radian_3 tells whether the company may file events; Radian_4 files the next event
 * on a received e-invoice (030 acknowledgement, 032 goods or service received, 033 express acceptance, in
 * that order). Cr0201 (Compras) lists them.
 */
package servicio;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

final class Radian {

    // The events in the order they are filed; each one follows the one before it ("_": none yet).
    private static final List<String> EVENTOS = List.of("_", "030", "032", "033");

    private final Connection db;

    private Radian(Connection db) {
        this.db = db;
    }

    static void registrar(Servidor s) {
        Radian r = new Radian(s.db());
        s.registrar(Servidor.WEB_SERVICE_21, "extrae_info_attachmentDocument", r::cargarFactura);
        s.registrar(Servidor.WEB_SERVICE_21, "Radian_3", r::habilitada);
        s.registrar(Servidor.WEB_SERVICE_21, "Radian_4", r::evento);
    }

    /**
     * extrae_info_attachmentDocument: camp1 company, camp2 base64 of the zip, camp4 e-mail, camp5 app version,
     * camp6 observation. Keeps the invoice's number, date, type, total, supplier and CUFE; row0 is
     * ["S", id]. A file without an invoice, or an invoice already loaded, is a Fault.
     */
    private Object cargarFactura(Map<String, String> p) throws Exception {
        String empresa = Compras.empresa(db, p.get("camp1"));
        byte[] zip;
        try {
            zip = Base64.getMimeDecoder().decode(p.get("camp2").trim());
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("El archivo no llegó en base64");
        }
        Element raiz = xmlDelZip(zip);
        Element factura = raiz;
        String adjunto = texto(raiz, "ID");
        if ("AttachedDocument".equals(raiz.getLocalName())) {
            factura = leer(new InputSource(new StringReader(
                    texto(raiz, "Attachment", "ExternalReference", "Description"))));
        }
        String numero = texto(factura, "ID");
        String cufe = texto(factura, "UUID");
        if (!"Invoice".equals(factura.getLocalName()) || numero.isEmpty() || cufe.isEmpty()) {
            throw new IllegalArgumentException("El archivo no trae una factura electrónica");
        }
        String total = texto(factura, "LegalMonetaryTotal", "PayableAmount");
        try (PreparedStatement st = db.prepareStatement(
                "SELECT 1 FROM received_einvoice WHERE company = ? AND cufe = ?")) {
            st.setString(1, empresa);
            st.setString(2, cufe);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    throw new IllegalArgumentException("La factura " + numero + " ya fue cargada");
                }
            }
        }
        long id;
        try (PreparedStatement st = db.prepareStatement("SELECT NEXT VALUE FOR einvoice_seq");
             ResultSet rs = st.executeQuery()) {
            rs.next();
            id = rs.getLong(1);
        }
        String observacion = p.get("camp6").trim();
        try (PreparedStatement st = db.prepareStatement(
                "INSERT INTO received_einvoice (id, company, doc_type, attached_id, number, issue_date, total,"
                        + " supplier_name, supplier_nit, cufe, observation, received, user_email, app_version)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
            st.setLong(1, id);
            st.setString(2, empresa);
            st.setString(3, texto(factura, "InvoiceTypeCode"));
            st.setString(4, adjunto);
            st.setString(5, numero);
            st.setString(6, texto(factura, "IssueDate"));
            st.setBigDecimal(7, total.isEmpty() ? BigDecimal.ZERO : Compras.numero(total, "el total de la factura"));
            st.setString(8, texto(factura, "AccountingSupplierParty", "Party", "PartyTaxScheme", "RegistrationName"));
            st.setString(9, texto(factura, "AccountingSupplierParty", "Party", "PartyTaxScheme", "CompanyID"));
            st.setString(10, cufe);
            st.setString(11, observacion.isEmpty() ? "Cargada por " + p.get("camp4").trim() : observacion);
            st.setObject(12, LocalDate.now());
            st.setString(13, p.get("camp4").trim());
            st.setString(14, p.get("camp5").trim());
            st.executeUpdate();
        }
        return Compras.fila("S", String.valueOf(id));
    }

    /** Radian_3: camp1 company. Row0 is ["N", ...] when it may file events, else [message, message]. */
    private Object habilitada(Map<String, String> p) throws SQLException {
        String empresa = p.get("camp1").trim();
        try (PreparedStatement st = db.prepareStatement("SELECT 1 FROM company WHERE code = ?")) {
            st.setString(1, empresa);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    return Compras.fila("N", "Empresa habilitada para eventos");
                }
            }
        }
        return Compras.fila("Empresa no registrada", "No se pueden enviar eventos de la empresa " + empresa);
    }

    /**
     * Radian_4: camp1 received e-invoice id, camp2 company, camp4 event code, camp5 event name, camp6 app
     * version, camp7 e-mail. Files the event when it is the next one for that invoice; row0 is
     * [event code, invoice number]. An unknown invoice or an event out of order is a Fault.
     */
    private Object evento(Map<String, String> p) throws SQLException {
        String empresa = Compras.empresa(db, p.get("camp2"));
        String codigo = p.get("camp4").trim();
        long id;
        try {
            id = Long.parseLong(p.get("camp1").trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Documento no válido: " + p.get("camp1"));
        }
        String numero;
        String ultimo;
        try (PreparedStatement st = db.prepareStatement(
                "SELECT number, last_event FROM received_einvoice WHERE id = ? AND company = ?")) {
            st.setLong(1, id);
            st.setString(2, empresa);
            try (ResultSet rs = st.executeQuery()) {
                if (!rs.next()) {
                    throw new IllegalArgumentException("No hay una factura recibida con el id " + id);
                }
                numero = rs.getString(1);
                ultimo = rs.getString(2);
            }
        }
        int siguiente = EVENTOS.indexOf(ultimo) + 1;
        if (siguiente >= EVENTOS.size() || !EVENTOS.get(siguiente).equals(codigo)) {
            throw new IllegalArgumentException("El evento " + codigo + " no sigue al último evento de la factura "
                    + numero);
        }
        String nota = p.get("camp5").trim();
        try (PreparedStatement st = db.prepareStatement(
                "INSERT INTO einvoice_event (einvoice_id, code, note, user_email, app_version) VALUES (?, ?, ?, ?, ?)")) {
            st.setLong(1, id);
            st.setString(2, codigo);
            st.setString(3, nota);
            st.setString(4, p.get("camp7").trim());
            st.setString(5, p.get("camp6").trim());
            st.executeUpdate();
        }
        try (PreparedStatement st = db.prepareStatement(
                "UPDATE received_einvoice SET last_event = ?, observation = ? WHERE id = ?")) {
            st.setString(1, codigo);
            st.setString(2, nota.isEmpty() ? "Evento " + codigo : nota);
            st.setLong(3, id);
            st.executeUpdate();
        }
        return Compras.fila(codigo, numero);
    }

    /** The root of the first XML file in the zip. */
    private static Element xmlDelZip(byte[] zip) throws IOException, ParserConfigurationException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                if (!e.isDirectory() && e.getName().toLowerCase(Locale.ROOT).endsWith(".xml")) {
                    return leer(new InputSource(new ByteArrayInputStream(in.readAllBytes())));
                }
            }
        }
        throw new IllegalArgumentException("El archivo no es un zip con el XML de la factura electrónica");
    }

    private static Element leer(InputSource fuente) throws IOException, ParserConfigurationException {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder lector = f.newDocumentBuilder();
        lector.setErrorHandler(new DefaultHandler());
        try {
            return lector.parse(fuente).getDocumentElement();
        } catch (SAXException e) {
            throw new IllegalArgumentException("XML de la factura ilegible: " + e.getMessage());
        }
    }

    /** The trimmed text at the path of child elements (by local name) under e; "" when absent. */
    private static String texto(Element e, String... ruta) {
        Element actual = e;
        for (String nombre : ruta) {
            Element hallado = null;
            for (Node n = actual.getFirstChild(); n != null && hallado == null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE && nombre.equals(n.getLocalName())) {
                    hallado = (Element) n;
                }
            }
            if (hallado == null) {
                return "";
            }
            actual = hallado;
        }
        return actual.getTextContent().trim();
    }
}
