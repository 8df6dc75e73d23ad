/*
 * Replacement of the app's SOAP server for runs and tests: purchases, supplier debit notes, stock
 * adjustments and the list of received e-invoices (soap-calls.md §2.H, §2.J, §2.P). Cr0129 saves a new
 * purchase (Compra_Activity, and Activity_product for a new product's opening stock), Cr0191 changes one,
 * Cr0160 loads one, Cr0196 tells whether a purchase the app could not confirm was saved, Cr0175 saves a
 * debit note, Cr0163 an adjustment, and Cr0201 lists the received e-invoices with their last event.
 * Purchases and adjustments move the products' stock.
 */
package servicio;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Compras {

    private static final String COMPRA = "purchase";
    private static final String NOTA_DEBITO = "nd";
    private static final String AJUSTE = "adjustment";

    /** One line of a campFinal string: product code (without the company prefix), quantity, price. */
    private static final class Linea {
        final String producto;
        final BigDecimal cantidad;
        final BigDecimal precio;

        Linea(String producto, BigDecimal cantidad, BigDecimal precio) {
            this.producto = producto;
            this.cantidad = cantidad;
            this.precio = precio;
        }
    }

    interface Trabajo {
        Object hacer() throws SQLException;
    }

    private final Connection db;

    private Compras(Connection db) {
        this.db = db;
    }

    static void registrar(Servidor s) {
        Compras c = new Compras(s.db());
        s.registrar(Servidor.SERVICIO_RES, "Cr0129", c::nuevaCompra);
        s.registrar(Servidor.SERVICIO_RES, "Cr0191", c::modificarCompra);
        s.registrar(Servidor.SERVICIO_RES, "Cr0160", c::cargarCompra);
        s.registrar(Servidor.SERVICIO_RES, "Cr0196", c::compraGuardada);
        s.registrar(Servidor.SERVICIO_RES, "Cr0175", c::notaDebito);
        s.registrar(Servidor.SERVICIO_RES, "Cr0163", c::ajuste);
        s.registrar(Servidor.SERVICIO_RES, "Cr0201", c::facturasRecibidas);
    }

    /**
     * Cr0129: camp2 company, camp3 freight, camp5 supplier NIT ("0" for none), camp6 bank or cash account,
     * camp7 credit days, camp8 observation, camp10 supplier invoice, camp12 IVA %, camp13 e-mail,
     * campFinal lines code¬qty¬unit price¬freight share¬k, camp16 date (yyyyMMdd or yyyy-MM-dd; empty is
     * today). Saves the purchase, adds the quantities to the stock and keeps each price as the product's
     * last cost. Row0 is ["S", new purchase number]; an unknown company or product, or a supplier invoice
     * (other than "0") the supplier already has in another purchase, is a Fault.
     */
    private Object nuevaCompra(Map<String, String> p) throws SQLException {
        String empresa = empresa(db, p.get("camp2"));
        List<Linea> lineas = lineas(empresa, p.get("campFinal"), 0, 1, 2, 4);
        return enTransaccion(db, () -> {
            String numero = siguienteNumero(db, empresa, COMPRA);
            guardarCompra(nuevoDocumento(db, empresa, COMPRA, numero), empresa, p, lineas);
            return fila("S", numero);
        });
    }

    /**
     * Cr0191: camp1 purchase number, and the fields of Cr0129. Replaces the purchase's header and lines,
     * taking the old quantities out of the stock and putting the new ones in. Row0 is ["...", "1"] when
     * changed; an unknown or annulled purchase gives [reason, "0"].
     */
    private Object modificarCompra(Map<String, String> p) throws SQLException {
        String empresa = empresa(db, p.get("camp2"));
        String numero = p.get("camp1").trim();
        List<Linea> lineas = lineas(empresa, p.get("campFinal"), 0, 1, 2, 4);
        long id;
        try (PreparedStatement st = db.prepareStatement(
                "SELECT sys_id, annulled FROM document WHERE company = ? AND kind = ? AND number = ?")) {
            st.setString(1, empresa);
            st.setString(2, COMPRA);
            st.setString(3, numero);
            try (ResultSet rs = st.executeQuery()) {
                if (!rs.next()) {
                    return fila("La compra " + numero + " no existe", "0");
                }
                if ("S".equals(rs.getString(2))) {
                    return fila("La compra " + numero + " está anulada", "0");
                }
                id = rs.getLong(1);
            }
        }
        return enTransaccion(db, () -> {
            try (PreparedStatement st = db.prepareStatement(
                    "SELECT product_code, qty FROM document_line WHERE sys_id = ?")) {
                st.setLong(1, id);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        moverInventario(empresa, rs.getString(1), rs.getBigDecimal(2).negate(), null);
                    }
                }
            }
            try (PreparedStatement st = db.prepareStatement("DELETE FROM document_line WHERE sys_id = ?")) {
                st.setLong(1, id);
                st.executeUpdate();
            }
            guardarCompra(id, empresa, p, lineas);
            return fila("Compra modificada", "1");
        });
    }

    private void guardarCompra(long id, String empresa, Map<String, String> p, List<Linea> lineas)
            throws SQLException {
        BigDecimal ivaPct = numero(p.get("camp12"), "el IVA");
        BigDecimal subtotal = BigDecimal.ZERO;
        for (Linea l : lineas) {
            subtotal = subtotal.add(l.cantidad.multiply(l.precio));
        }
        String nit = p.get("camp5").trim();
        String factura = p.get("camp10").trim();
        if (!factura.isEmpty() && !"0".equals(factura)) {
            try (PreparedStatement st = db.prepareStatement(
                    "SELECT number FROM document WHERE company = ? AND kind = ? AND nit = ? AND supplier_invoice = ?"
                            + " AND annulled = 'N' AND sys_id <> ?")) {
                st.setString(1, empresa);
                st.setString(2, COMPRA);
                st.setString(3, nit);
                st.setString(4, factura);
                st.setLong(5, id);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        throw new IllegalArgumentException("La factura " + factura + " del proveedor " + nit
                                + " ya está en la compra " + rs.getString(1));
                    }
                }
            }
        }
        int dias;
        try {
            dias = Integer.parseInt(p.get("camp7").trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Días de plazo no válidos: " + p.get("camp7"));
        }
        try (PreparedStatement st = db.prepareStatement(
                "UPDATE document SET doc_date = ?, nit = ?, bank_from = ?, total = ?, iva = ?, freight = ?,"
                        + " credit_days = ?, supplier_invoice = ?, observation = ?, user_email = ? WHERE sys_id = ?")) {
            st.setString(1, fecha(p.get("camp16")).toString());
            st.setString(2, nit);
            st.setString(3, p.get("camp6").trim());
            st.setBigDecimal(4, subtotal);
            st.setBigDecimal(5, subtotal.multiply(ivaPct).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP));
            st.setBigDecimal(6, numero(p.get("camp3"), "el flete"));
            st.setInt(7, dias);
            st.setString(8, factura);
            st.setString(9, p.get("camp8"));
            st.setString(10, p.get("camp13").trim());
            st.setLong(11, id);
            st.executeUpdate();
        }
        guardarLineas(id, lineas, ivaPct);
        for (Linea l : lineas) {
            moverInventario(empresa, l.producto, l.cantidad, l.precio);
        }
    }

    /**
     * Cr0160: camp1 purchase number, camp2 company. One row per line: number, date, description, price,
     * qty, bank, supplier NIT, supplier name, credit days, IVA %, observation, product code, freight (an
     * integer: the app adds them up, so the first line carries the purchase's freight), supplier invoice.
     * An unknown or annulled purchase is a Fault.
     */
    private Object cargarCompra(Map<String, String> p) throws SQLException {
        String empresa = empresa(db, p.get("camp2"));
        String numero = p.get("camp1").trim();
        List<String[]> filas = new ArrayList<>();
        try (PreparedStatement st = db.prepareStatement(
                "SELECT d.number, d.doc_date, pr.descr, l.price, l.qty, d.bank_from, d.nit,"
                        + " (SELECT MAX(pa.name) FROM party pa WHERE pa.company = d.company AND pa.role = 'P'"
                        + " AND pa.nit = d.nit), d.credit_days, l.iva, d.observation, l.product_code, d.freight,"
                        + " d.supplier_invoice"
                        + " FROM document d JOIN document_line l ON l.sys_id = d.sys_id"
                        + " JOIN product pr ON pr.company = d.company AND pr.code = l.product_code"
                        + " WHERE d.company = ? AND d.kind = ? AND d.number = ? AND d.annulled = 'N'"
                        + " ORDER BY l.line_no")) {
            st.setString(1, empresa);
            st.setString(2, COMPRA);
            st.setString(3, numero);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    String flete = filas.isEmpty()
                            ? rs.getBigDecimal(13).setScale(0, RoundingMode.HALF_UP).toPlainString() : "0";
                    String proveedor = rs.getString(8);
                    filas.add(new String[] {rs.getString(1), rs.getString(2), rs.getString(3),
                            rs.getBigDecimal(4).toPlainString(), rs.getBigDecimal(5).toPlainString(), rs.getString(6),
                            rs.getString(7), proveedor == null ? "" : proveedor, String.valueOf(rs.getInt(9)),
                            rs.getBigDecimal(10).toPlainString(), rs.getString(11), rs.getString(12), flete,
                            rs.getString(14)});
                }
            }
        }
        if (filas.isEmpty()) {
            throw new IllegalArgumentException("No hay una compra vigente con el número " + numero);
        }
        return filas;
    }

    /**
     * Cr0196: camp1 company, camp2 e-mail, camp3 total with tax, camp4 line count, camp5 "C" (purchase),
     * camp6 supplier NIT. Looks for a purchase saved today by that user for that supplier with that total
     * and line count: row0 is [message, number, "3"] when found, else [message, "0", "0"].
     */
    private Object compraGuardada(Map<String, String> p) throws SQLException {
        String empresa = empresa(db, p.get("camp1"));
        if (!"C".equals(p.get("camp5").trim())) {
            throw new IllegalArgumentException("Tipo de documento no válido: " + p.get("camp5"));
        }
        try (PreparedStatement st = db.prepareStatement(
                "SELECT d.number FROM document d WHERE d.company = ? AND d.kind = ? AND d.user_email = ?"
                        + " AND d.nit = ? AND d.annulled = 'N' AND CAST(d.created AS DATE) = CURRENT_DATE"
                        + " AND ABS(d.total + d.iva - ?) < 1"
                        + " AND (SELECT COUNT(*) FROM document_line l WHERE l.sys_id = d.sys_id) = ?"
                        + " ORDER BY d.sys_id DESC FETCH FIRST 1 ROWS ONLY")) {
            st.setString(1, empresa);
            st.setString(2, COMPRA);
            st.setString(3, p.get("camp2").trim());
            st.setString(4, p.get("camp6").trim());
            st.setBigDecimal(5, numero(p.get("camp3"), "el total"));
            st.setInt(6, numero(p.get("camp4"), "el número de líneas").intValue());
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    return fila("La compra quedó guardada", rs.getString(1), "3");
                }
            }
        }
        return fila("La compra no quedó guardada. Revise los datos y grábela de nuevo", "0", "0");
    }

    /**
     * Cr0175: camp1 company, camp2 observation, camp9 referenced supplier invoice, campFinal lines
     * invoice¬company+product¬price¬qty¬0¬k. Saves the debit note; row0 is ["S", note number].
     */
    private Object notaDebito(Map<String, String> p) throws SQLException {
        String empresa = empresa(db, p.get("camp1"));
        String factura = p.get("camp9").trim();
        if (factura.isEmpty()) {
            throw new IllegalArgumentException("Falta la factura a la que se hace la nota débito");
        }
        List<Linea> lineas = lineas(empresa, p.get("campFinal"), 1, 3, 2, 5);
        return enTransaccion(db, () -> {
            String numero = siguienteNumero(db, empresa, NOTA_DEBITO);
            long id = nuevoDocumento(db, empresa, NOTA_DEBITO, numero);
            BigDecimal total = BigDecimal.ZERO;
            for (Linea l : lineas) {
                total = total.add(l.cantidad.multiply(l.precio));
            }
            try (PreparedStatement st = db.prepareStatement(
                    "UPDATE document SET doc_date = ?, ref_number = ?, observation = ?, total = ? WHERE sys_id = ?")) {
                st.setString(1, LocalDate.now().toString());
                st.setString(2, factura);
                st.setString(3, p.get("camp2"));
                st.setBigDecimal(4, total);
                st.setLong(5, id);
                st.executeUpdate();
            }
            guardarLineas(id, lineas, BigDecimal.ZERO);
            return fila("S", numero);
        });
    }

    /**
     * Cr0163: camp2 company, camp3 observation, camp4 e-mail, campFinal lines code¬signed qty¬k. Saves the
     * adjustment and adds each quantity (negative for stock out) to the product's stock; row0 is
     * ["S", adjustment number].
     */
    private Object ajuste(Map<String, String> p) throws SQLException {
        String empresa = empresa(db, p.get("camp2"));
        List<Linea> lineas = lineas(empresa, p.get("campFinal"), 0, 1, -1, 2);
        return enTransaccion(db, () -> {
            String numero = siguienteNumero(db, empresa, AJUSTE);
            long id = nuevoDocumento(db, empresa, AJUSTE, numero);
            try (PreparedStatement st = db.prepareStatement(
                    "UPDATE document SET doc_date = ?, observation = ?, user_email = ? WHERE sys_id = ?")) {
                st.setString(1, LocalDate.now().toString());
                st.setString(2, p.get("camp3"));
                st.setString(3, p.get("camp4").trim());
                st.setLong(4, id);
                st.executeUpdate();
            }
            guardarLineas(id, lineas, BigDecimal.ZERO);
            for (Linea l : lineas) {
                moverInventario(empresa, l.producto, l.cantidad, null);
            }
            return fila("S", numero);
        });
    }

    /**
     * Cr0201: camp1 company. One row per received e-invoice: id, document type, document, date, total, last
     * event ("_" for none), supplier, NIT, number, status, reception date, observation, CUFE, id.
     */
    private Object facturasRecibidas(Map<String, String> p) throws SQLException {
        String empresa = empresa(db, p.get("camp1"));
        List<String[]> filas = new ArrayList<>();
        try (PreparedStatement st = db.prepareStatement(
                "SELECT id, doc_type, attached_id, issue_date, total, last_event, supplier_name, supplier_nit, number,"
                        + " CASE last_event WHEN '030' THEN 'Acuse de recibo' WHEN '032' THEN 'Bien o servicio recibido'"
                        + " WHEN '033' THEN 'Aceptada' ELSE 'Recibida' END, received, observation, cufe"
                        + " FROM received_einvoice WHERE company = ? ORDER BY id")) {
            st.setString(1, empresa);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    String[] f = new String[14];
                    for (int i = 0; i < 13; i++) {
                        f[i] = i == 4 ? rs.getBigDecimal(5).toPlainString() : rs.getString(i + 1);
                    }
                    f[13] = f[0];
                    filas.add(f);
                }
            }
        }
        return filas;
    }

    /** The company code; one the server does not hold is a Fault. */
    static String empresa(Connection db, String codigo) throws SQLException {
        String empresa = codigo.trim();
        try (PreparedStatement st = db.prepareStatement("SELECT 1 FROM company WHERE code = ?")) {
            st.setString(1, empresa);
            try (ResultSet rs = st.executeQuery()) {
                if (!rs.next()) {
                    throw new IllegalArgumentException("Empresa no registrada: " + empresa);
                }
            }
        }
        return empresa;
    }

    /** One status row. */
    static List<String[]> fila(String... campos) {
        List<String[]> filas = new ArrayList<>();
        filas.add(campos);
        return filas;
    }

    /**
     * The lines of a campFinal string ("1~" + each line's fields joined by ¬ and ended by "~", + "¤¤n"),
     * taking the product, quantity and price (-1: none) from the given field positions; a line needs at
     * least the given number of fields. Products go without the company prefix and must exist.
     */
    private List<Linea> lineas(String empresa, String campFinal, int iProducto, int iCantidad, int iPrecio,
            int campos) throws SQLException {
        String texto = campFinal.trim();
        int fin = texto.lastIndexOf("\u00a4\u00a4");
        String[] partes = (fin < 0 ? texto : texto.substring(0, fin)).split("~");
        List<Linea> lineas = new ArrayList<>();
        for (int i = 1; i < partes.length; i++) {
            String[] f = partes[i].split("\u00ac", -1);
            if (f.length < campos) {
                throw new IllegalArgumentException("Línea del documento mal formada: " + partes[i]);
            }
            String codigo = f[iProducto].trim();
            if (codigo.startsWith(empresa) && codigo.length() > empresa.length()) {
                codigo = codigo.substring(empresa.length());
            }
            try (PreparedStatement st = db.prepareStatement("SELECT 1 FROM product WHERE company = ? AND code = ?")) {
                st.setString(1, empresa);
                st.setString(2, codigo);
                try (ResultSet rs = st.executeQuery()) {
                    if (!rs.next()) {
                        throw new IllegalArgumentException("El producto " + codigo + " no existe");
                    }
                }
            }
            lineas.add(new Linea(codigo, numero(f[iCantidad], "la cantidad"),
                    iPrecio < 0 ? BigDecimal.ZERO : numero(f[iPrecio], "el precio")));
        }
        if (lineas.isEmpty()) {
            throw new IllegalArgumentException("El documento no trae líneas");
        }
        return lineas;
    }

    private void guardarLineas(long id, List<Linea> lineas, BigDecimal ivaPct) throws SQLException {
        try (PreparedStatement st = db.prepareStatement(
                "INSERT INTO document_line (sys_id, line_no, product_code, qty, price, iva) VALUES (?, ?, ?, ?, ?, ?)")) {
            for (int i = 0; i < lineas.size(); i++) {
                Linea l = lineas.get(i);
                st.setLong(1, id);
                st.setInt(2, i + 1);
                st.setString(3, l.producto);
                st.setBigDecimal(4, l.cantidad);
                st.setBigDecimal(5, l.precio);
                st.setBigDecimal(6, ivaPct);
                st.executeUpdate();
            }
        }
    }

    /** Adds the quantity to the product's stock; a cost, when given, becomes its last cost. */
    private void moverInventario(String empresa, String producto, BigDecimal cantidad, BigDecimal costo)
            throws SQLException {
        try (PreparedStatement st = db.prepareStatement(
                "UPDATE product SET stock_qty = stock_qty + ?, last_cost = COALESCE(?, last_cost)"
                        + " WHERE company = ? AND code = ?")) {
            st.setBigDecimal(1, cantidad);
            st.setBigDecimal(2, costo);
            st.setString(3, empresa);
            st.setString(4, producto);
            st.executeUpdate();
        }
    }

    static String siguienteNumero(Connection db, String empresa, String clase) throws SQLException {
        try (PreparedStatement st = db.prepareStatement(
                "SELECT COALESCE(MAX(CAST(number AS INT)), 0) + 1 FROM document WHERE company = ? AND kind = ?")) {
            st.setString(1, empresa);
            st.setString(2, clase);
            try (ResultSet rs = st.executeQuery()) {
                rs.next();
                return String.valueOf(rs.getInt(1));
            }
        }
    }

    static long nuevoDocumento(Connection db, String empresa, String clase, String numero) throws SQLException {
        long id;
        try (PreparedStatement st = db.prepareStatement("SELECT NEXT VALUE FOR document_seq");
             ResultSet rs = st.executeQuery()) {
            rs.next();
            id = rs.getLong(1);
        }
        try (PreparedStatement st = db.prepareStatement(
                "INSERT INTO document (sys_id, company, kind, number) VALUES (?, ?, ?, ?)")) {
            st.setLong(1, id);
            st.setString(2, empresa);
            st.setString(3, clase);
            st.setString(4, numero);
            st.executeUpdate();
        }
        return id;
    }

    static Object enTransaccion(Connection db, Trabajo trabajo) throws SQLException {
        db.setAutoCommit(false);
        try {
            Object resultado = trabajo.hacer();
            db.commit();
            return resultado;
        } catch (SQLException | RuntimeException e) {
            db.rollback();
            throw e;
        } finally {
            db.setAutoCommit(true);
        }
    }

    /** A number as the app sends it: "%.2f" under the device's locale may use a decimal comma. */
    static BigDecimal numero(String texto, String que) {
        try {
            return new BigDecimal(texto.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Valor no válido para " + que + ": " + texto);
        }
    }

    /** A date as yyyyMMdd, yyyy-MM-dd or yyyy/MM/dd; empty is today. */
    private static LocalDate fecha(String texto) {
        String t = texto.trim().replace('/', '-');
        try {
            if (t.isEmpty()) {
                return LocalDate.now();
            }
            return t.length() == 8 ? LocalDate.parse(t, DateTimeFormatter.BASIC_ISO_DATE) : LocalDate.parse(t);
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("Fecha no válida: " + texto);
        }
    }
}
