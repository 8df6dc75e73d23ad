/*
 * Replacement of the app's SOAP server for runs and tests: cash and bank movements, transfers, loans and
 * loan payments (soap-calls.md §2.K, §2.M). CCg67as090981345 answers the next movement number and
 * Ns1o2r3t409t44_N saves a movement with it; Cr0170N saves a transfer between two banks or cash boxes.
 * Cr0166 saves a loan to a customer or user (new or changed), Cr0169 loads one and Cr0167 lists a person's
 * loans with a balance; Cr0168N saves a loan payment (new or changed) and Cr0171 loads one. The app names a
 * bank by the company code followed by its account, and a person by the company code, "_" and its code.
 */
package servicio;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Caja {

    private static final String MOVIMIENTO = "cash_move";
    private static final String TRASLADO = "transfer";
    private static final String PAGO_PRESTAMO = "loan_payment";
    private static final DateTimeFormatter YYYYMMDD =
            DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);

    /** One line of a loan payment: loan number, payment, interest, late interest. */
    private static final class Abono {
        final int prestamo;
        final BigDecimal valor;
        final BigDecimal interes;
        final BigDecimal mora;

        Abono(int prestamo, BigDecimal valor, BigDecimal interes, BigDecimal mora) {
            this.prestamo = prestamo;
            this.valor = valor;
            this.interes = interes;
            this.mora = mora;
        }
    }

    private final Connection db;

    private Caja(Connection db) {
        this.db = db;
    }

    static void registrar(Servidor s) {
        Caja c = new Caja(s.db());
        s.registrar(Servidor.SERVICIO_RES, "CCg67as090981345", c::siguienteMovimiento);
        s.registrar(Servidor.SERVICIO_RES, "Ns1o2r3t409t44_N", c::movimiento);
        s.registrar(Servidor.SERVICIO_RES, "Cr0170N", c::traslado);
        s.registrar(Servidor.SERVICIO_RES, "Cr0166", c::grabarPrestamo);
        s.registrar(Servidor.SERVICIO_RES, "Cr0169", c::cargarPrestamo);
        s.registrar(Servidor.SERVICIO_RES, "Cr0167", c::prestamosPendientes);
        s.registrar(Servidor.SERVICIO_RES, "Cr0168N", c::grabarPago);
        s.registrar(Servidor.SERVICIO_RES, "Cr0171", c::cargarPago);
    }

    /** CCg67as090981345: company (camp1 key, campS). The number the next movement of the company takes. */
    private Object siguienteMovimiento(Map<String, String> p) throws SQLException {
        return Compras.siguienteNumero(db, Compras.empresa(db, p.get("company")), MOVIMIENTO);
    }

    /**
     * Ns1o2r3t409t44_N: camp1 the movement number (from CCg67as090981345), camp2 company, camp3 e-mail,
     * camp5 date yyyyMMdd, camp6 amount, camp7 description, camp8 company + bank or cash account. Saves the
     * movement and answers "1"; a number already taken, an unknown bank or a bad amount is a Fault.
     */
    private Object movimiento(Map<String, String> p) throws SQLException {
        String empresa = Compras.empresa(db, p.get("camp2"));
        String numero = String.valueOf(Compras.numero(p.get("camp1"), "el número").intValueExact());
        String banco = banco(empresa, p.get("camp8"));
        BigDecimal valor = Compras.numero(p.get("camp6"), "el valor");
        String fecha = fecha(p.get("camp5"));
        return Compras.enTransaccion(db, () -> {
            if (existe("SELECT 1 FROM document WHERE company = ? AND kind = ? AND number = ?",
                    empresa, MOVIMIENTO, numero)) {
                throw new IllegalArgumentException("El movimiento " + numero + " ya existe");
            }
            long id = Compras.nuevoDocumento(db, empresa, MOVIMIENTO, numero);
            try (PreparedStatement st = db.prepareStatement("UPDATE document SET doc_date = ?, bank_from = ?,"
                    + " total = ?, observation = ?, user_email = ? WHERE sys_id = ?")) {
                st.setString(1, fecha);
                st.setString(2, banco);
                st.setBigDecimal(3, valor);
                st.setString(4, p.get("camp7").trim());
                st.setString(5, p.get("camp3").trim());
                st.setLong(6, id);
                st.executeUpdate();
            }
            return "1";
        });
    }

    /**
     * Cr0170N: camp2 company, camp3 e-mail, camp4 company + from account, camp5 company + to account, camp6
     * amount, camp7 observation, camp8 date yyyyMMdd. Saves the transfer; row0 is ["S", transfer number].
     * The same account on both sides, an unknown account or an amount not above zero is a Fault.
     */
    private Object traslado(Map<String, String> p) throws SQLException {
        String empresa = Compras.empresa(db, p.get("camp2"));
        String origen = banco(empresa, p.get("camp4"));
        String destino = banco(empresa, p.get("camp5"));
        if (origen.equals(destino)) {
            throw new IllegalArgumentException("Las cuentas de origen y destino deben ser distintas");
        }
        BigDecimal valor = positivo(p.get("camp6"), "el valor");
        String fecha = fecha(p.get("camp8"));
        return Compras.enTransaccion(db, () -> {
            String numero = Compras.siguienteNumero(db, empresa, TRASLADO);
            long id = Compras.nuevoDocumento(db, empresa, TRASLADO, numero);
            try (PreparedStatement st = db.prepareStatement("UPDATE document SET doc_date = ?, bank_from = ?,"
                    + " bank_to = ?, total = ?, observation = ?, user_email = ? WHERE sys_id = ?")) {
                st.setString(1, fecha);
                st.setString(2, origen);
                st.setString(3, destino);
                st.setBigDecimal(4, valor);
                st.setString(5, p.get("camp7").trim());
                st.setString(6, p.get("camp3").trim());
                st.setLong(7, id);
                st.executeUpdate();
            }
            return Compras.fila("S", numero);
        });
    }

    /**
     * Cr0166: camp1 "0" new / "1" change, camp2 company, camp3 e-mail (new), camp4 company_person code,
     * camp5 company + bank, camp6 term in days, camp7 instalments, camp8 interest, camp9 amount, camp10
     * observation, camp11 date yyyyMMdd, camp12 the loan number (change), camp13 e-mail (change). The
     * person is a customer or user of the company. Row0 is ["S", loan number]; an unknown loan, person or
     * bank, or an amount below what was already paid, is a Fault.
     */
    private Object grabarPrestamo(Map<String, String> p) throws SQLException {
        String empresa = Compras.empresa(db, p.get("camp2"));
        String persona = persona(empresa, p.get("camp4"));
        nombre(empresa, persona);
        String banco = banco(empresa, p.get("camp5"));
        int plazo = Compras.numero(p.get("camp6"), "el plazo").intValueExact();
        int cuotas = positivo(p.get("camp7"), "las cuotas").intValueExact();
        BigDecimal interes = Compras.numero(p.get("camp8"), "el interés");
        BigDecimal valor = positivo(p.get("camp9"), "el valor");
        String fecha = fecha(p.get("camp11"));
        boolean nuevo = !"1".equals(p.get("camp1").trim());
        return Compras.enTransaccion(db, () -> {
            int numero;
            if (nuevo) {
                try (PreparedStatement st = db.prepareStatement(
                        "SELECT COALESCE(MAX(number), 0) + 1 FROM loan WHERE company = ?")) {
                    st.setString(1, empresa);
                    try (ResultSet rs = st.executeQuery()) {
                        rs.next();
                        numero = rs.getInt(1);
                    }
                }
                try (PreparedStatement st = db.prepareStatement("INSERT INTO loan (company, number, person_code,"
                        + " bank, term, installments, interest, amount, observation, loan_date, user_email)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
                    st.setString(1, empresa);
                    st.setInt(2, numero);
                    st.setString(3, persona);
                    st.setString(4, banco);
                    st.setInt(5, plazo);
                    st.setInt(6, cuotas);
                    st.setBigDecimal(7, interes);
                    st.setBigDecimal(8, valor);
                    st.setString(9, p.get("camp10").trim());
                    st.setString(10, fecha);
                    st.setString(11, p.get("camp3").trim());
                    st.executeUpdate();
                }
            } else {
                numero = prestamo(empresa, p.get("camp12"));
                if (valor.compareTo(abonado(empresa, numero, -1)) < 0) {
                    throw new IllegalArgumentException("El valor del préstamo " + numero
                            + " no puede ser menor que lo ya abonado");
                }
                try (PreparedStatement st = db.prepareStatement("UPDATE loan SET person_code = ?, bank = ?,"
                        + " term = ?, installments = ?, interest = ?, amount = ?, observation = ?, loan_date = ?,"
                        + " changed_by = ? WHERE company = ? AND number = ?")) {
                    st.setString(1, persona);
                    st.setString(2, banco);
                    st.setInt(3, plazo);
                    st.setInt(4, cuotas);
                    st.setBigDecimal(5, interes);
                    st.setBigDecimal(6, valor);
                    st.setString(7, p.get("camp10").trim());
                    st.setString(8, fecha);
                    st.setString(9, p.get("camp13").trim());
                    st.setString(10, empresa);
                    st.setInt(11, numero);
                    st.executeUpdate();
                }
            }
            return Compras.fila("S", String.valueOf(numero));
        });
    }

    /**
     * Cr0169: camp1 company, camp2 loan number. One row: person code, name, bank, term, instalments,
     * interest, amount, observation, date. An unknown loan is a Fault.
     */
    private Object cargarPrestamo(Map<String, String> p) throws SQLException {
        String empresa = Compras.empresa(db, p.get("camp1"));
        int numero = prestamo(empresa, p.get("camp2"));
        try (PreparedStatement st = db.prepareStatement("SELECT person_code, bank, term, installments, interest,"
                + " amount, observation, loan_date FROM loan WHERE company = ? AND number = ?")) {
            st.setString(1, empresa);
            st.setInt(2, numero);
            try (ResultSet rs = st.executeQuery()) {
                rs.next();
                String persona = rs.getString(1);
                return Compras.fila(persona, nombre(empresa, persona), rs.getString(2),
                        rs.getString(3), rs.getString(4), texto(rs.getBigDecimal(5)), texto(rs.getBigDecimal(6)),
                        rs.getString(7), rs.getString(8));
            }
        }
    }

    /**
     * Cr0167: camp1 company, camp2 company_person code. One row per loan of the person with a balance, by
     * number: number, amount, paid so far, date, term, instalments, interest.
     */
    private Object prestamosPendientes(Map<String, String> p) throws SQLException {
        String empresa = Compras.empresa(db, p.get("camp1"));
        String persona = persona(empresa, p.get("camp2"));
        List<String[]> filas = new ArrayList<>();
        try (PreparedStatement st = db.prepareStatement("SELECT number, amount, loan_date, term, installments,"
                + " interest FROM loan WHERE company = ? AND person_code = ? ORDER BY number")) {
            st.setString(1, empresa);
            st.setString(2, persona);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    BigDecimal pagado = abonado(empresa, rs.getInt(1), -1);
                    if (pagado.compareTo(rs.getBigDecimal(2)) < 0) {
                        filas.add(new String[] {rs.getString(1), texto(rs.getBigDecimal(2)), texto(pagado),
                                rs.getString(3), rs.getString(4), rs.getString(5), texto(rs.getBigDecimal(6))});
                    }
                }
            }
        }
        return filas;
    }

    /**
     * Cr0168N: camp1 e-mail, camp2 company, camp3 company_person code (new), camp4 company + bank, camp5 the
     * total the app summed, camp6 observation, camp7 date yyyyMMdd, campFinal lines
     * loan¬payment¬interest¬late interest¬0¬k, camp8 "0" new / "1" change, camp9 the payment number
     * (change), camp11 version. The payments go to loans of the person and none goes beyond a loan's
     * balance; the total saved is their sum. Row0 is ["S", payment number].
     */
    private Object grabarPago(Map<String, String> p) throws SQLException {
        String empresa = Compras.empresa(db, p.get("camp2"));
        String banco = banco(empresa, p.get("camp4"));
        String fecha = fecha(p.get("camp7"));
        List<Abono> abonos = abonos(p.get("campFinal"));
        boolean nuevo = !"1".equals(p.get("camp8").trim());
        return Compras.enTransaccion(db, () -> {
            String numero;
            String persona;
            long id;
            if (nuevo) {
                persona = persona(empresa, p.get("camp3"));
                nombre(empresa, persona);
                numero = Compras.siguienteNumero(db, empresa, PAGO_PRESTAMO);
                id = Compras.nuevoDocumento(db, empresa, PAGO_PRESTAMO, numero);
            } else {
                numero = p.get("camp9").trim();
                try (PreparedStatement st = db.prepareStatement("SELECT sys_id, party_code FROM document"
                        + " WHERE company = ? AND kind = ? AND number = ? AND annulled = 'N'")) {
                    st.setString(1, empresa);
                    st.setString(2, PAGO_PRESTAMO);
                    st.setString(3, numero);
                    try (ResultSet rs = st.executeQuery()) {
                        if (!rs.next()) {
                            throw new IllegalArgumentException("No hay un pago de préstamo con el número " + numero);
                        }
                        id = rs.getLong(1);
                        persona = rs.getString(2);
                    }
                }
                try (PreparedStatement st = db.prepareStatement("DELETE FROM loan_payment_line WHERE sys_id = ?")) {
                    st.setLong(1, id);
                    st.executeUpdate();
                }
            }
            BigDecimal total = BigDecimal.ZERO;
            try (PreparedStatement st = db.prepareStatement("INSERT INTO loan_payment_line (sys_id, line_no,"
                    + " loan_number, abono, interest, late_interest) VALUES (?, ?, ?, ?, ?, ?)")) {
                for (int i = 0; i < abonos.size(); i++) {
                    Abono a = abonos.get(i);
                    if (!existe("SELECT 1 FROM loan WHERE company = ? AND number = ? AND person_code = ?",
                            empresa, String.valueOf(a.prestamo), persona)) {
                        throw new IllegalArgumentException("El préstamo " + a.prestamo + " no es de este usuario");
                    }
                    if (a.valor.compareTo(saldo(empresa, a.prestamo, id)) > 0) {
                        throw new IllegalArgumentException("El abono supera el saldo del préstamo " + a.prestamo);
                    }
                    st.setLong(1, id);
                    st.setInt(2, i + 1);
                    st.setInt(3, a.prestamo);
                    st.setBigDecimal(4, a.valor);
                    st.setBigDecimal(5, a.interes);
                    st.setBigDecimal(6, a.mora);
                    st.executeUpdate();
                    total = total.add(a.valor);
                }
            }
            try (PreparedStatement st = db.prepareStatement("UPDATE document SET doc_date = ?, party_code = ?,"
                    + " bank_from = ?, total = ?, observation = ?, user_email = ?, app_version = ? WHERE sys_id = ?")) {
                st.setString(1, fecha);
                st.setString(2, persona);
                st.setString(3, banco);
                st.setBigDecimal(4, total);
                st.setString(5, p.get("camp6").trim());
                st.setString(6, p.get("camp1").trim());
                st.setString(7, p.get("camp11").trim());
                st.setLong(8, id);
                st.executeUpdate();
            }
            return Compras.fila("S", numero);
        });
    }

    /**
     * Cr0171: camp1 payment number, camp2 company. One row per line: number, person code, name, bank, total,
     * observation, date, loan, payment, interest, late interest. An unknown payment is a Fault.
     */
    private Object cargarPago(Map<String, String> p) throws SQLException {
        String empresa = Compras.empresa(db, p.get("camp2"));
        String numero = p.get("camp1").trim();
        List<String[]> filas = new ArrayList<>();
        try (PreparedStatement st = db.prepareStatement("SELECT d.number, d.party_code, d.bank_from, d.total,"
                + " d.observation, d.doc_date, l.loan_number, l.abono, l.interest, l.late_interest"
                + " FROM document d JOIN loan_payment_line l ON l.sys_id = d.sys_id"
                + " WHERE d.company = ? AND d.kind = ? AND d.number = ? AND d.annulled = 'N' ORDER BY l.line_no")) {
            st.setString(1, empresa);
            st.setString(2, PAGO_PRESTAMO);
            st.setString(3, numero);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    filas.add(new String[] {rs.getString(1), rs.getString(2), nombre(empresa, rs.getString(2)),
                            rs.getString(3), texto(rs.getBigDecimal(4)), rs.getString(5), rs.getString(6),
                            rs.getString(7), texto(rs.getBigDecimal(8)), texto(rs.getBigDecimal(9)),
                            texto(rs.getBigDecimal(10))});
                }
            }
        }
        if (filas.isEmpty()) {
            throw new IllegalArgumentException("No hay un pago de préstamo con el número " + numero);
        }
        return filas;
    }

    /** The lines of a payment's campFinal ("1~" + loan¬payment¬interest¬late¬0¬k "~" each + "¤¤n"). */
    private static List<Abono> abonos(String campFinal) {
        String texto = campFinal.trim();
        int fin = texto.lastIndexOf("\u00a4\u00a4");
        String[] partes = (fin < 0 ? texto : texto.substring(0, fin)).split("~");
        List<Abono> abonos = new ArrayList<>();
        for (int i = 1; i < partes.length; i++) {
            String[] f = partes[i].split("\u00ac", -1);
            if (f.length < 4) {
                throw new IllegalArgumentException("Línea del pago mal formada: " + partes[i]);
            }
            abonos.add(new Abono(Compras.numero(f[0], "el préstamo").intValue(), positivo(f[1], "el abono"),
                    Compras.numero(f[2], "el interés"), Compras.numero(f[3], "el interés de mora")));
        }
        if (abonos.isEmpty()) {
            throw new IllegalArgumentException("El pago no trae préstamos");
        }
        return abonos;
    }

    /** What the payments (other than the one given; -1 none) have paid on the loan. */
    private BigDecimal abonado(String empresa, int prestamo, long sinPago) throws SQLException {
        try (PreparedStatement st = db.prepareStatement("SELECT COALESCE(SUM(l.abono), 0) FROM loan_payment_line l"
                + " JOIN document d ON d.sys_id = l.sys_id WHERE d.company = ? AND d.kind = ? AND d.annulled = 'N'"
                + " AND l.loan_number = ? AND d.sys_id <> ?")) {
            st.setString(1, empresa);
            st.setString(2, PAGO_PRESTAMO);
            st.setInt(3, prestamo);
            st.setLong(4, sinPago);
            try (ResultSet rs = st.executeQuery()) {
                rs.next();
                return rs.getBigDecimal(1);
            }
        }
    }

    private BigDecimal saldo(String empresa, int prestamo, long sinPago) throws SQLException {
        try (PreparedStatement st = db.prepareStatement("SELECT amount FROM loan WHERE company = ? AND number = ?")) {
            st.setString(1, empresa);
            st.setInt(2, prestamo);
            try (ResultSet rs = st.executeQuery()) {
                rs.next();
                return rs.getBigDecimal(1).subtract(abonado(empresa, prestamo, sinPago));
            }
        }
    }

    /** The number of an existing loan of the company. */
    private int prestamo(String empresa, String texto) throws SQLException {
        int numero = Compras.numero(texto, "el número del préstamo").intValue();
        if (!existe("SELECT 1 FROM loan WHERE company = ? AND number = ?", empresa, String.valueOf(numero))) {
            throw new IllegalArgumentException("No hay un préstamo con el número " + texto.trim());
        }
        return numero;
    }

    /** A person's code from company + "_" + code. */
    private static String persona(String empresa, String texto) {
        String t = texto.trim();
        String prefijo = empresa + "_";
        if (!t.startsWith(prefijo) || t.length() == prefijo.length()) {
            throw new IllegalArgumentException("Falta el usuario del préstamo");
        }
        return t.substring(prefijo.length());
    }

    /** The name of the company's customer or user with that code; none is a Fault. */
    private String nombre(String empresa, String persona) throws SQLException {
        try (PreparedStatement st = db.prepareStatement("SELECT name FROM party WHERE company = ? AND role = 'C'"
                + " AND code = ? UNION ALL SELECT name FROM app_user WHERE company = ? AND LOWER(email) = LOWER(?)")) {
            st.setString(1, empresa);
            st.setString(2, persona);
            st.setString(3, empresa);
            st.setString(4, persona);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    return rs.getString(1);
                }
            }
        }
        throw new IllegalArgumentException("El usuario " + persona + " no existe");
    }

    /** The account of the company's bank or cash box named company + account; an unknown one is a Fault. */
    private String banco(String empresa, String texto) throws SQLException {
        try (PreparedStatement st = db.prepareStatement("SELECT doc FROM bank WHERE company = ? AND company || doc = ?")) {
            st.setString(1, empresa);
            st.setString(2, texto.trim());
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    return rs.getString(1);
                }
            }
        }
        throw new IllegalArgumentException("No existe el banco o la caja " + texto.trim());
    }

    private static BigDecimal positivo(String texto, String que) {
        BigDecimal valor = Compras.numero(texto, que);
        if (valor.signum() <= 0) {
            throw new IllegalArgumentException("Valor no válido para " + que + ": " + texto);
        }
        return valor;
    }

    /** A date as yyyyMMdd; empty is today. */
    private static String fecha(String texto) {
        String t = texto.trim();
        if (t.isEmpty()) {
            return LocalDate.now().format(YYYYMMDD);
        }
        try {
            return LocalDate.parse(t, YYYYMMDD).format(YYYYMMDD);
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("Fecha no válida: " + texto);
        }
    }

    /** An amount as the app shows it: 500000.00 is "500000", 2.50 is "2.5". */
    private static String texto(BigDecimal valor) {
        return valor.stripTrailingZeros().toPlainString();
    }

    private boolean existe(String sql, String... valores) throws SQLException {
        try (PreparedStatement st = db.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                st.setString(i + 1, valores[i]);
            }
            try (ResultSet rs = st.executeQuery()) {
                return rs.next();
            }
        }
    }
}
