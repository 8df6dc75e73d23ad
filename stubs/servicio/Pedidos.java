/*
 * Replacement of the app's SOAP server for runs and tests: the order methods of Activity_pedido
 * (soap-calls.md §2.G, §2.F, §5). Cr0139N saves a new order, header and lines in one call, with the next
 * number of its document type (within the type's range); Cr0157 changes a saved order and its lines;
 * Cr0156 loads an order's lines for editing; Cr0024 and Cr0050 look a product up by its code or by its
 * barcode. The REST SR0187 stores an order pushed to the company's other devices. Codes are kept without
 * the company prefix the app puts before product codes. Cr0073 (lines for printing) is in Sincronizacion.
 */
package servicio;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Pedidos {

    private final Connection db;

    private Pedidos(Connection db) {
        this.db = db;
    }

    static void registrar(Servidor s) {
        Pedidos p = new Pedidos(s.db());
        s.registrar(Servidor.SERVICIO_RES, "Cr0139N", p::nuevoPedido);
        s.registrar(Servidor.SERVICIO_RES, "Cr0157", p::modificarPedido);
        s.registrar(Servidor.SERVICIO_RES, "Cr0156", p::cargarPedido);
        s.registrar(Servidor.SERVICIO_RES, "Cr0024", p::productoPorCodigo);
        s.registrar(Servidor.SERVICIO_RES, "Cr0050", p::productoPorBarras);
        s.registrarRest(Servidor.REST_SR0187, p::enviarPedido);
    }

    /**
     * Cr0139N: camp2 company, camp3 total, camp4 observation, camp6 seller (the user's e-mail, first two
     * characters, kept as the order's user until a change sends the whole e-mail), camp7 term, camp9
     * customer code, camp10 document type, camp14 date, camp17 app version, campFinal the lines (code¬price¬0¬0¬0¬0¬qty¬DATO1¬date¬DATO2¬iva¬k~ ...). The order takes the next
     * number of its document type; a type with no number left is a Fault. Row ["1", number].
     */
    private Object nuevoPedido(Map<String, String> p) throws SQLException {
        String empresa = Compras.empresa(db, p.get("camp2"));
        String tipo = p.get("camp10").trim();
        List<String[]> lineas = lineas(empresa, p.get("campFinal"));
        BigDecimal total = numero(p.get("camp3"), "El total no es válido");
        db.setAutoCommit(false);
        try {
            int numero;
            try (PreparedStatement st = db.prepareStatement(
                    "SELECT num_ini, num_fin, next_no FROM doc_type WHERE company = ? AND t_c = ?")) {
                st.setString(1, empresa);
                st.setString(2, tipo);
                try (ResultSet rs = st.executeQuery()) {
                    if (!rs.next()) {
                        throw new IllegalArgumentException("No existe el tipo de documento " + tipo);
                    }
                    numero = Math.max(rs.getInt("next_no"), rs.getInt("num_ini"));
                    if (numero > rs.getInt("num_fin")) {
                        throw new IllegalArgumentException("El tipo de documento " + tipo
                                + " no tiene números disponibles (último: " + rs.getInt("num_fin") + ")");
                    }
                }
            }
            try (PreparedStatement st = db.prepareStatement(
                    "UPDATE doc_type SET next_no = ? WHERE company = ? AND t_c = ?")) {
                st.setInt(1, numero + 1);
                st.setString(2, empresa);
                st.setString(3, tipo);
                st.executeUpdate();
            }
            long sysId;
            try (PreparedStatement st = db.prepareStatement("SELECT NEXT VALUE FOR document_seq");
                 ResultSet rs = st.executeQuery()) {
                rs.next();
                sysId = rs.getLong(1);
            }
            try (PreparedStatement st = db.prepareStatement(
                    "INSERT INTO document (sys_id, company, kind, t_c, number, doc_date, party_code, total,"
                            + " observation, table_no, user_email, term, app_version)"
                            + " VALUES (?, ?, 'order', ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
                st.setLong(1, sysId);
                st.setString(2, empresa);
                st.setString(3, tipo);
                st.setString(4, String.valueOf(numero));
                st.setString(5, p.get("camp14").trim());
                st.setString(6, sinPrefijo(empresa, p.get("camp9")));
                st.setBigDecimal(7, total);
                st.setString(8, p.get("camp4").trim());
                st.setString(9, lineas.get(0)[3]);
                st.setString(10, p.get("camp6").trim());
                st.setString(11, p.get("camp7").trim());
                st.setString(12, p.get("camp17").trim());
                st.executeUpdate();
            }
            grabarLineas(sysId, lineas);
            db.commit();
            return List.<String[]>of(new String[] {"1", String.valueOf(numero)});
        } catch (SQLException | RuntimeException e) {
            db.rollback();
            throw e;
        } finally {
            db.setAutoCommit(true);
        }
    }

    /**
     * Cr0157: camp1 order number, camp2 company, camp3 total, camp4 observation, camp7 term, camp9
     * customer code, camp10 document type, camp15 the user's e-mail, camp16 date, campFinal the lines
     * (as Cr0139N). Replaces the order's header and lines: row ["1", "1"]; an order that does not exist
     * (or is void) is refused with ["0", "0"].
     */
    private Object modificarPedido(Map<String, String> p) throws SQLException {
        String empresa = Compras.empresa(db, p.get("camp2"));
        List<String[]> lineas = lineas(empresa, p.get("campFinal"));
        BigDecimal total = numero(p.get("camp3"), "El total no es válido");
        long sysId = pedido(empresa, p.get("camp1").trim(), p.get("camp10").trim());
        if (sysId < 0) {
            return List.<String[]>of(new String[] {"0", "0"});
        }
        db.setAutoCommit(false);
        try {
            try (PreparedStatement st = db.prepareStatement(
                    "UPDATE document SET doc_date = ?, party_code = ?, total = ?, observation = ?, table_no = ?,"
                            + " user_email = ?, term = ? WHERE sys_id = ?")) {
                st.setString(1, p.get("camp16").trim());
                st.setString(2, sinPrefijo(empresa, p.get("camp9")));
                st.setBigDecimal(3, total);
                st.setString(4, p.get("camp4").trim());
                st.setString(5, lineas.get(0)[3]);
                st.setString(6, p.get("camp15").trim());
                st.setString(7, p.get("camp7").trim());
                st.setLong(8, sysId);
                st.executeUpdate();
            }
            try (PreparedStatement st = db.prepareStatement("DELETE FROM document_line WHERE sys_id = ?")) {
                st.setLong(1, sysId);
                st.executeUpdate();
            }
            grabarLineas(sysId, lineas);
            db.commit();
            return List.<String[]>of(new String[] {"1", "1"});
        } catch (SQLException | RuntimeException e) {
            db.rollback();
            throw e;
        } finally {
            db.setAutoCommit(true);
        }
    }

    /**
     * Cr0156: camp1 order number, camp2 company, camp3 document type (camp4 key, campS). One row per line,
     * 18 fields: number, date, description, price, qty, "", "", customer name, document type, term, "",
     * observation, customer code, product code with the company, DATO1, DATO2, customer price type, IVA.
     * An order that does not exist (or is void) gives no rows.
     */
    private Object cargarPedido(Map<String, String> p) throws SQLException {
        String empresa = Compras.empresa(db, p.get("camp2"));
        List<String[]> filas = new ArrayList<>();
        try (PreparedStatement st = db.prepareStatement(
                "SELECT d.number, d.doc_date, COALESCE(pr.descr, l.product_code), l.price, l.qty,"
                        + " COALESCE(pa.name, d.party_code), d.t_c, d.term, d.observation, d.party_code,"
                        + " l.product_code, l.dato1, l.dato2, COALESCE(pa.price_type, 'D'), l.iva"
                        + " FROM document d JOIN document_line l ON l.sys_id = d.sys_id"
                        + " LEFT JOIN product pr ON pr.company = d.company AND pr.code = l.product_code"
                        + " LEFT JOIN party pa ON pa.company = d.company AND pa.code = d.party_code"
                        + " WHERE d.company = ? AND d.kind = 'order' AND d.number = ? AND d.t_c = ?"
                        + " AND d.annulled = 'N' ORDER BY l.line_no")) {
            st.setString(1, empresa);
            st.setString(2, p.get("camp1").trim());
            st.setString(3, p.get("camp3").trim());
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    filas.add(new String[] {
                        rs.getString(1), rs.getString(2), rs.getString(3), texto(rs.getBigDecimal(4)),
                        texto(rs.getBigDecimal(5)), "", "", rs.getString(6), rs.getString(7), rs.getString(8), "",
                        rs.getString(9), rs.getString(10), empresa + rs.getString(11), rs.getString(12),
                        rs.getString(13), rs.getString(14), texto(rs.getBigDecimal(15))
                    });
                }
            }
        }
        return filas;
    }

    /**
     * Cr0024: camp1 company, camp2 product code, with or without the company (camp3 key, campS). Row
     * [description, price1, price2, stock, code with the company, last cost]; an unknown code gives no rows.
     */
    private Object productoPorCodigo(Map<String, String> p) throws SQLException {
        String empresa = Compras.empresa(db, p.get("camp1"));
        return producto(empresa, "p.code = ?", sinPrefijo(empresa, p.get("camp2")));
    }

    /**
     * Cr0050: camp1 company, camp2 barcode (camp3 key, campS): the product whose reference it is, or the
     * product a serial code of the company belongs to. Row as Cr0024; an unknown code gives no rows.
     */
    private Object productoPorBarras(Map<String, String> p) throws SQLException {
        String empresa = Compras.empresa(db, p.get("camp1"));
        String codigo = p.get("camp2").trim();
        List<String[]> filas = producto(empresa, "p.reference = ?", codigo);
        if (filas.isEmpty()) {
            filas = producto(empresa, "p.code IN (SELECT product_code FROM serial_code WHERE company = p.company"
                    + " AND code1 = ? AND status = 'A')", codigo);
        }
        return filas;
    }

    private List<String[]> producto(String empresa, String condicion, String valor) throws SQLException {
        List<String[]> filas = new ArrayList<>();
        try (PreparedStatement st = db.prepareStatement(
                "SELECT p.descr, p.price1, p.price2, p.stock_qty, p.code, p.last_cost FROM product p"
                        + " WHERE p.company = ? AND p.active = 'S' AND " + condicion + " ORDER BY p.code")) {
            st.setString(1, empresa);
            st.setString(2, valor);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    filas.add(new String[] {
                        rs.getString(1), texto(rs.getBigDecimal(2)), texto(rs.getBigDecimal(3)),
                        texto(rs.getBigDecimal(4)), empresa + rs.getString(5), texto(rs.getBigDecimal(6))
                    });
                }
            }
        }
        return filas;
    }

    /**
     * REST SR0187 (form fields): camp1 company, camp2 order number (camp3 key, campS). Stores the order as
     * pushed to the company's devices, to be printed there; "1". An unknown order is refused.
     */
    private Object enviarPedido(Map<String, String> p) throws SQLException {
        String empresa = Compras.empresa(db, p.get("camp1"));
        String numero = p.get("camp2").trim();
        long sysId;
        try (PreparedStatement st = db.prepareStatement("SELECT MAX(sys_id) FROM document"
                + " WHERE company = ? AND kind = 'order' AND number = ? AND annulled = 'N'")) {
            st.setString(1, empresa);
            st.setString(2, numero);
            try (ResultSet rs = st.executeQuery()) {
                rs.next();
                sysId = rs.getLong(1);
                if (rs.wasNull()) {
                    throw new IllegalArgumentException("No existe el pedido " + numero);
                }
            }
        }
        try (PreparedStatement st = db.prepareStatement(
                "INSERT INTO order_push (company, number, sys_id) VALUES (?, ?, ?)")) {
            st.setString(1, empresa);
            st.setString(2, numero);
            st.setLong(3, sysId);
            st.executeUpdate();
        }
        return "1";
    }

    /** The order of that number and type (not void), or -1. */
    private long pedido(String empresa, String numero, String tipo) throws SQLException {
        try (PreparedStatement st = db.prepareStatement("SELECT sys_id FROM document"
                + " WHERE company = ? AND kind = 'order' AND number = ? AND t_c = ? AND annulled = 'N'")) {
            st.setString(1, empresa);
            st.setString(2, numero);
            st.setString(3, tipo);
            try (ResultSet rs = st.executeQuery()) {
                return rs.next() ? rs.getLong(1) : -1;
            }
        }
    }

    /**
     * The lines of campFinal: "1~" + one chunk per line + "¤¤" + count. Each line as [product code, qty,
     * price, DATO1, DATO2, iva]; the prices may carry a decimal comma. No line, or a line that does not
     * read, is bad input.
     */
    private static List<String[]> lineas(String empresa, String campFinal) {
        String cuerpo = campFinal.trim();
        int fin = cuerpo.indexOf("\u00a4\u00a4");
        if (fin >= 0) {
            cuerpo = cuerpo.substring(0, fin);
        }
        List<String[]> lineas = new ArrayList<>();
        String[] trozos = cuerpo.split("~");
        for (int i = 1; i < trozos.length; i++) {
            if (trozos[i].isEmpty()) {
                continue;
            }
            String[] f = trozos[i].split("\u00ac", -1);
            if (f.length < 11 || f[0].trim().isEmpty()) {
                throw new IllegalArgumentException("Línea de pedido ilegible: " + trozos[i]);
            }
            numero(f[6], "La cantidad no es válida: " + f[6]);
            numero(f[1], "El precio no es válido: " + f[1]);
            numero(f[10], "El IVA no es válido: " + f[10]);
            lineas.add(new String[] {sinPrefijo(empresa, f[0]), f[6], f[1], f[7].trim(), f[9].trim(), f[10]});
        }
        if (lineas.isEmpty()) {
            throw new IllegalArgumentException("El pedido no tiene productos");
        }
        return lineas;
    }

    private void grabarLineas(long sysId, List<String[]> lineas) throws SQLException {
        try (PreparedStatement st = db.prepareStatement("INSERT INTO document_line (sys_id, line_no, product_code,"
                + " qty, price, dato1, dato2, iva) VALUES (?, ?, ?, ?, ?, ?, ?, ?)")) {
            for (int i = 0; i < lineas.size(); i++) {
                String[] l = lineas.get(i);
                st.setLong(1, sysId);
                st.setInt(2, i + 1);
                st.setString(3, l[0]);
                st.setBigDecimal(4, numero(l[1], ""));
                st.setBigDecimal(5, numero(l[2], ""));
                st.setString(6, l[3]);
                st.setString(7, l[4]);
                st.setBigDecimal(8, numero(l[5], ""));
                st.executeUpdate();
            }
        }
    }

    /** A code without the company the app may put before it ("CR001" + code or "CR001_" + code). */
    private static String sinPrefijo(String empresa, String codigo) {
        String c = codigo.trim();
        if (c.startsWith(empresa + "_")) {
            return c.substring(empresa.length() + 1);
        }
        if (c.startsWith(empresa) && c.length() > empresa.length()) {
            return c.substring(empresa.length());
        }
        return c;
    }

    /** A number as the app formats it (the device locale may write a decimal comma). */
    private static BigDecimal numero(String texto, String error) {
        try {
            return new BigDecimal(texto.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(error);
        }
    }

    private static String texto(BigDecimal n) {
        return n.stripTrailingZeros().toPlainString();
    }
}
