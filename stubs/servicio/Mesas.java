/*
 * Replacement of the app's SOAP server for runs and tests: restaurant tables, the agenda and sales credit
 * notes (soap-calls.md §2.G, §2.O, §2.I). A table's lines are the lines of the company's orders that carry
 * a table (DATO1): Cr0066N lists them, Cr0067 marks one delivered, Cr0068 deletes one, Cr0069 tells
 * whether a table has lines and Cr0070 moves a line to another table. Cr0176 answers a seller's day in
 * half-hour slots and Cr0177 books slots; a seller is a user of the company, named by its login e-mail.
 * Cr0164 saves a credit note on a sales invoice.
 */
package servicio;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Mesas {

    private static final String PEDIDO = "order";
    private static final String NOTA_CREDITO = "nc";
    private static final DateTimeFormatter HORA = DateTimeFormatter.ofPattern("h:mm a", Locale.US);

    private final Connection db;

    private Mesas(Connection db) {
        this.db = db;
    }

    static void registrar(Servidor s) {
        Mesas m = new Mesas(s.db());
        s.registrar(Servidor.SERVICIO_RES, "Cr0066N", m::lineasPendientes);
        s.registrar(Servidor.SERVICIO_RES, "Cr0067", m::entregar);
        s.registrar(Servidor.SERVICIO_RES, "Cr0068", m::borrar);
        s.registrar(Servidor.SERVICIO_RES, "Cr0069", m::mesaOcupada);
        s.registrar(Servidor.SERVICIO_RES, "Cr0070", m::cambiarMesa);
        s.registrar(Servidor.SERVICIO_RES, "Cr0176", m::agenda);
        s.registrar(Servidor.SERVICIO_RES, "Cr0177", m::agendar);
        s.registrar(Servidor.SERVICIO_RES, "Cr0164", m::notaCredito);
    }

    /**
     * Cr0066N: company (camp1 key, campS). One row per line of the company's live orders that has a table,
     * by table: 0 (not determined, empty), 1 company+product, 2 description, 3 table, 4 line note, 5 customer
     * code, 6 customer name, 7 quantity, 8 price, 9 delivered S/N, 10 line id, 11 order number, 12 IVA.
     */
    private Object lineasPendientes(Map<String, String> p) throws SQLException {
        String empresa = Compras.empresa(db, p.get("company"));
        List<String[]> filas = new ArrayList<>();
        try (PreparedStatement st = db.prepareStatement(
                "SELECT l.sys_id, l.line_no, l.product_code, COALESCE(pr.descr, l.product_code), l.dato1, l.dato2,"
                        + " d.party_code, COALESCE(pa.name, d.party_code), l.qty, l.price, l.delivered, d.number, l.iva"
                        + " FROM document d JOIN document_line l ON l.sys_id = d.sys_id"
                        + " LEFT JOIN product pr ON pr.company = d.company AND pr.code = l.product_code"
                        + " LEFT JOIN party pa ON pa.company = d.company AND pa.code = d.party_code AND pa.role = 'C'"
                        + " WHERE d.company = ? AND d.kind = ? AND d.annulled = 'N' AND l.dato1 <> ''"
                        + " ORDER BY l.dato1, l.sys_id, l.line_no")) {
            st.setString(1, empresa);
            st.setString(2, PEDIDO);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    filas.add(new String[] {
                        "", empresa + sinPrefijo(empresa, rs.getString(3)), rs.getString(4), rs.getString(5),
                        rs.getString(6), rs.getString(7), rs.getString(8), texto(rs.getBigDecimal(9)),
                        texto(rs.getBigDecimal(10)), rs.getString(11), rs.getLong(1) + "-" + rs.getInt(2),
                        rs.getString(12), texto(rs.getBigDecimal(13))
                    });
                }
            }
        }
        return filas;
    }

    /** Cr0067: camp1 company, camp2 line id (camp3 product, camp4 table, camp5 note). Delivered; "1". */
    private Object entregar(Map<String, String> p) throws SQLException {
        cambiarLinea("UPDATE document_line SET delivered = 'S'", p.get("camp1"), p.get("camp2"), null, null);
        return "1";
    }

    /** Cr0068: camp1 company, camp2 line id (camp3 product, camp4 table, camp5 note). Deleted; "1". */
    private Object borrar(Map<String, String> p) throws SQLException {
        cambiarLinea("DELETE FROM document_line", p.get("camp1"), p.get("camp2"), null, null);
        return "1";
    }

    /** Cr0069: company, camp1 table. One row [line id] per line at that table: any row means it is taken. */
    private Object mesaOcupada(Map<String, String> p) throws SQLException {
        String empresa = Compras.empresa(db, p.get("company"));
        String mesa = mesa(p.get("camp1"));
        List<String[]> filas = new ArrayList<>();
        try (PreparedStatement st = db.prepareStatement(
                "SELECT l.sys_id, l.line_no FROM document d JOIN document_line l ON l.sys_id = d.sys_id"
                        + " WHERE d.company = ? AND d.kind = ? AND d.annulled = 'N' AND l.dato1 = ?")) {
            st.setString(1, empresa);
            st.setString(2, PEDIDO);
            st.setString(3, mesa);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    filas.add(new String[] {rs.getLong(1) + "-" + rs.getInt(2)});
                }
            }
        }
        return filas;
    }

    /**
     * Cr0070: camp1 company, camp2 line id, camp4 the line's table, camp6 new table (camp3, camp5). The
     * line moves, and its order too when the order was at the old table (Cr0073 prints the order's). "1".
     */
    private Object cambiarMesa(Map<String, String> p) throws SQLException {
        String nueva = mesa(p.get("camp6"));
        String vieja = mesa(p.get("camp4"));
        long sysId = cambiarLinea("UPDATE document_line SET dato1 = ?", p.get("camp1"), p.get("camp2"), nueva, vieja);
        try (PreparedStatement st = db.prepareStatement(
                "UPDATE document SET table_no = ? WHERE sys_id = ? AND table_no = ?")) {
            st.setString(1, nueva);
            st.setLong(2, sysId);
            st.setString(3, vieja);
            st.executeUpdate();
        }
        return "1";
    }

    /**
     * Runs the update or delete on one table line of the company's orders, given by its id (sys_id-line_no);
     * with a new table, sets it first and requires the line to be at the old one. No such line is a Fault.
     * Answers the line's order (sys_id).
     */
    private long cambiarLinea(String sql, String company, String linea, String nueva, String vieja)
            throws SQLException {
        String empresa = Compras.empresa(db, company);
        String[] id = linea.trim().split("-");
        long sysId;
        int lineNo;
        try {
            sysId = Long.parseLong(id[0]);
            lineNo = Integer.parseInt(id[1]);
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            throw new IllegalArgumentException("Línea no válida: " + linea);
        }
        int i = 1;
        try (PreparedStatement st = db.prepareStatement(sql + " WHERE sys_id = ? AND line_no = ? AND dato1 <> ''"
                + (vieja == null ? "" : " AND dato1 = ?")
                + " AND sys_id IN (SELECT sys_id FROM document WHERE company = ? AND kind = ? AND annulled = 'N')")) {
            if (nueva != null) {
                st.setString(i++, nueva);
            }
            st.setLong(i++, sysId);
            st.setInt(i++, lineNo);
            if (vieja != null) {
                st.setString(i++, vieja);
            }
            st.setString(i++, empresa);
            st.setString(i, PEDIDO);
            if (st.executeUpdate() == 0) {
                throw new IllegalArgumentException("No existe la línea " + linea + " en las mesas de la empresa");
            }
        }
        return sysId;
    }

    /**
     * Cr0176: camp1 company, camp2 seller code, camp3 day yyyy-MM-dd. The day's 48 half-hour slots from
     * 6:00 AM, as the agenda screens name them ("8:00 AM"): [slot, booking] where the booking is the
     * customer and the product, or empty when the slot is free. The seller is a user of the company.
     */
    private Object agenda(Map<String, String> p) throws SQLException {
        String empresa = Compras.empresa(db, p.get("camp1"));
        String vendedor = vendedor(empresa, p.get("camp2"));
        LocalDate dia = dia(p.get("camp3"));
        String[] reservas = new String[49];
        try (PreparedStatement st = db.prepareStatement(
                "SELECT a.slot, COALESCE(pa.name, a.customer_code), COALESCE(pr.descr, a.product_code)"
                        + " FROM agenda_booking a"
                        + " LEFT JOIN party pa ON pa.company = a.company AND pa.code = a.customer_code AND pa.role = 'C'"
                        + " LEFT JOIN product pr ON pr.company = a.company AND pr.code = a.product_code"
                        + " WHERE a.company = ? AND a.staff_code = ? AND a.booking_day = ?")) {
            st.setString(1, empresa);
            st.setString(2, vendedor);
            st.setObject(3, dia);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    reservas[rs.getInt(1)] = rs.getString(2) + " - " + rs.getString(3);
                }
            }
        }
        List<String[]> filas = new ArrayList<>();
        for (int k = 0; k < 48; k++) {
            // The screens number 8:00 AM..5:30 AM as slots 1..44 and 6:00..7:30 AM as 45..48.
            int turno = k < 4 ? 45 + k : k - 3;
            filas.add(new String[] {LocalTime.of(6, 0).plusMinutes(30L * k).format(HORA),
                reservas[turno] == null ? "" : reservas[turno]});
        }
        return filas;
    }

    /**
     * Cr0177: camp1 company, camp2 seller code, camp3 customer code, camp4 company+product, camp5 price,
     * campFinal the slots ("1~" + "slot¬k~" each + "¤¤n"), camp7 note, camp8 day yyyy-MM-dd. Books every
     * slot, or none when one of them is taken (a Fault); row0 is ["S"].
     */
    private Object agendar(Map<String, String> p) throws SQLException {
        String empresa = Compras.empresa(db, p.get("camp1"));
        String vendedor = vendedor(empresa, p.get("camp2"));
        String cliente = sinPrefijo(empresa, p.get("camp3"));
        String producto = sinPrefijo(empresa, p.get("camp4"));
        if (cliente.isEmpty() || producto.isEmpty()) {
            throw new IllegalArgumentException("Faltan el cliente o el servicio de la cita");
        }
        BigDecimal precio = Compras.numero(p.get("camp5"), "el precio");
        LocalDate dia = dia(p.get("camp8"));
        String texto = p.get("campFinal").trim();
        int fin = texto.lastIndexOf("\u00a4\u00a4");
        String[] partes = (fin < 0 ? texto : texto.substring(0, fin)).split("~");
        List<Integer> turnos = new ArrayList<>();
        for (int i = 1; i < partes.length; i++) {
            String turno = partes[i].split("\u00ac")[0].trim();
            try {
                turnos.add(Integer.parseInt(turno));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Horario no válido: " + turno);
            }
            if (turnos.get(turnos.size() - 1) < 1 || turnos.get(turnos.size() - 1) > 48) {
                throw new IllegalArgumentException("Horario no válido: " + turno);
            }
        }
        if (turnos.isEmpty()) {
            throw new IllegalArgumentException("La cita no trae horarios");
        }
        db.setAutoCommit(false);
        try {
            try (PreparedStatement consulta = db.prepareStatement(
                    "SELECT 1 FROM agenda_booking WHERE company = ? AND staff_code = ? AND booking_day = ? AND slot = ?");
                 PreparedStatement alta = db.prepareStatement(
                    "INSERT INTO agenda_booking (company, staff_code, booking_day, slot, customer_code, product_code, price,"
                            + " observ) VALUES (?, ?, ?, ?, ?, ?, ?, ?)")) {
                for (int turno : turnos) {
                    consulta.setString(1, empresa);
                    consulta.setString(2, vendedor);
                    consulta.setObject(3, dia);
                    consulta.setInt(4, turno);
                    try (ResultSet rs = consulta.executeQuery()) {
                        if (rs.next()) {
                            throw new IllegalArgumentException("El horario " + turno + " ya está ocupado");
                        }
                    }
                    alta.setString(1, empresa);
                    alta.setString(2, vendedor);
                    alta.setObject(3, dia);
                    alta.setInt(4, turno);
                    alta.setString(5, cliente);
                    alta.setString(6, producto);
                    alta.setBigDecimal(7, precio);
                    alta.setString(8, p.get("camp7").trim());
                    alta.executeUpdate();
                }
            }
            db.commit();
        } catch (SQLException | RuntimeException e) {
            db.rollback();
            throw e;
        } finally {
            db.setAutoCommit(true);
        }
        return Compras.fila("S");
    }

    /**
     * Cr0164: camp1 invoice number, camp2 company, camp3 observation, camp4 total, camp5 the invoice's
     * document type, camp6 IVA, campFinal lines company+product¬price¬0¬0¬0¬qty¬k. Row0 is ["S", note
     * number]; ["N", "0"] (refused) when the company has no such document type or the invoice number is
     * not one of its range.
     */
    private Object notaCredito(Map<String, String> p) throws SQLException {
        String empresa = Compras.empresa(db, p.get("camp2"));
        String factura = p.get("camp1").trim();
        String tipo = p.get("camp5").trim();
        BigDecimal total = Compras.numero(p.get("camp4"), "el total");
        if (factura.isEmpty() || total.signum() <= 0) {
            throw new IllegalArgumentException("Faltan la factura o el valor de la nota crédito");
        }
        String texto = p.get("campFinal").trim();
        int fin = texto.lastIndexOf("\u00a4\u00a4");
        String[] partes = (fin < 0 ? texto : texto.substring(0, fin)).split("~");
        List<String[]> lineas = new ArrayList<>();
        for (int i = 1; i < partes.length; i++) {
            String[] f = partes[i].split("\u00ac", -1);
            if (f.length < 7) {
                throw new IllegalArgumentException("Línea de la nota crédito mal formada: " + partes[i]);
            }
            lineas.add(new String[] {sinPrefijo(empresa, f[0]), Compras.numero(f[5], "la cantidad").toPlainString(),
                Compras.numero(f[1], "el precio").toPlainString()});
        }
        if (lineas.isEmpty()) {
            throw new IllegalArgumentException("La nota crédito no trae líneas");
        }
        boolean enRango = false;
        try (PreparedStatement st = db.prepareStatement(
                "SELECT 1 FROM doc_type WHERE company = ? AND t_c = ? AND num_ini <= ? AND num_fin >= ?")) {
            long numero = Long.parseLong(factura);
            st.setString(1, empresa);
            st.setString(2, tipo);
            st.setLong(3, numero);
            st.setLong(4, numero);
            try (ResultSet rs = st.executeQuery()) {
                enRango = rs.next();
            }
        } catch (NumberFormatException e) {
            // not an invoice number: refused below
        }
        if (!enRango) {
            return Compras.fila("N", "0");
        }
        db.setAutoCommit(false);
        try {
            String numero;
            try (PreparedStatement st = db.prepareStatement(
                    "SELECT COALESCE(MAX(CAST(number AS INT)), 0) + 1 FROM document WHERE company = ? AND kind = ?")) {
                st.setString(1, empresa);
                st.setString(2, NOTA_CREDITO);
                try (ResultSet rs = st.executeQuery()) {
                    rs.next();
                    numero = String.valueOf(rs.getInt(1));
                }
            }
            long id;
            try (PreparedStatement st = db.prepareStatement("SELECT NEXT VALUE FOR document_seq");
                 ResultSet rs = st.executeQuery()) {
                rs.next();
                id = rs.getLong(1);
            }
            try (PreparedStatement st = db.prepareStatement(
                    "INSERT INTO document (sys_id, company, kind, t_c, number, doc_date, total, iva, ref_number,"
                            + " observation) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
                st.setLong(1, id);
                st.setString(2, empresa);
                st.setString(3, NOTA_CREDITO);
                st.setString(4, tipo);
                st.setString(5, numero);
                st.setString(6, LocalDate.now().toString());
                st.setBigDecimal(7, total);
                st.setBigDecimal(8, p.get("camp6").trim().isEmpty() ? BigDecimal.ZERO
                        : Compras.numero(p.get("camp6"), "el IVA"));
                st.setString(9, factura);
                st.setString(10, p.get("camp3").trim());
                st.executeUpdate();
            }
            try (PreparedStatement st = db.prepareStatement(
                    "INSERT INTO document_line (sys_id, line_no, product_code, qty, price) VALUES (?, ?, ?, ?, ?)")) {
                for (int i = 0; i < lineas.size(); i++) {
                    st.setLong(1, id);
                    st.setInt(2, i + 1);
                    st.setString(3, lineas.get(i)[0]);
                    st.setBigDecimal(4, new BigDecimal(lineas.get(i)[1]));
                    st.setBigDecimal(5, new BigDecimal(lineas.get(i)[2]));
                    st.executeUpdate();
                }
            }
            db.commit();
            return Compras.fila("S", numero);
        } catch (SQLException | RuntimeException e) {
            db.rollback();
            throw e;
        } finally {
            db.setAutoCommit(true);
        }
    }

    private static String mesa(String valor) {
        String mesa = valor.trim();
        if (mesa.isEmpty()) {
            throw new IllegalArgumentException("Falta el número de la mesa");
        }
        return mesa;
    }

    /** A user of the company (a user's code is its login e-mail); another code is a Fault. */
    private String vendedor(String empresa, String valor) throws SQLException {
        String codigo = valor.trim();
        try (PreparedStatement st = db.prepareStatement(
                "SELECT email FROM app_user WHERE company = ? AND LOWER(email) = LOWER(?)")) {
            st.setString(1, empresa);
            st.setString(2, codigo);
            try (ResultSet rs = st.executeQuery()) {
                if (!rs.next()) {
                    throw new IllegalArgumentException("El vendedor " + codigo + " no es usuario de la empresa");
                }
                return rs.getString(1);
            }
        }
    }

    private static LocalDate dia(String valor) {
        try {
            return LocalDate.parse(valor.trim());
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("Fecha no válida: " + valor);
        }
    }

    private static String sinPrefijo(String empresa, String valor) {
        String codigo = valor.trim();
        return codigo.startsWith(empresa) && codigo.length() > empresa.length()
                ? codigo.substring(empresa.length()) : codigo;
    }

    private static String texto(BigDecimal valor) {
        return valor.stripTrailingZeros().toPlainString();
    }
}
