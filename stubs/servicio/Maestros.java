/*
 * Replacement of the app's SOAP server for runs and tests: the company's masters and settings
 * (soap-calls.md §2.L, §2.K, §2.B). Expense accounts (Cr0090 exists?, Cr0092 update, Cr0094N create with a
 * code the server issues), banks and cash boxes (Cr0091 exists?, Cr0093 update, Cr0095 create), document
 * types with their numbering ranges (Cr0192 list, Cr0125 create/update, Cr0126 delete), the general
 * settings that the login returns (Cr0127) and the company logo (Read_img, on the e-invoice service path).
 * The app names an account or a bank by the company code followed by its own code.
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
import java.util.regex.Pattern;

final class Maestros {

    private static final DateTimeFormatter YYYYMMDD =
            DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);
    private static final Pattern TIPO_EMPRESA = Pattern.compile("0[1-8]");
    private static final Pattern ACTIVADOR = Pattern.compile("[01]{2}");
    private static final Pattern PARAMETROS = Pattern.compile("[0-9A-Za-z]{20}");

    private final Connection db;

    private Maestros(Connection db) {
        this.db = db;
    }

    static void registrar(Servidor s) {
        Maestros m = new Maestros(s.db());
        s.registrar(Servidor.SERVICIO_RES, "Cr0090", m::existeCuenta);
        s.registrar(Servidor.SERVICIO_RES, "Cr0092", m::modificarCuenta);
        s.registrar(Servidor.SERVICIO_RES, "Cr0094N", m::crearCuenta);
        s.registrar(Servidor.SERVICIO_RES, "Cr0091", m::existeBanco);
        s.registrar(Servidor.SERVICIO_RES, "Cr0093", m::modificarBanco);
        s.registrar(Servidor.SERVICIO_RES, "Cr0095", m::crearBanco);
        s.registrar(Servidor.SERVICIO_RES, "Cr0192", m::tiposDocumento);
        s.registrar(Servidor.SERVICIO_RES, "Cr0125", m::grabarTipoDocumento);
        s.registrar(Servidor.SERVICIO_RES, "Cr0126", m::borrarTipoDocumento);
        s.registrar(Servidor.SERVICIO_RES, "Cr0127", m::grabarConfiguracion);
        s.registrar(Servidor.WEB_SERVICE_21, "Read_img", m::logo);
    }

    /** Cr0090: camp1 company + account code (camp2 key, campS). How many accounts have it: "1" or "0". */
    private Object existeCuenta(Map<String, String> p) throws SQLException {
        return contar("SELECT COUNT(*) FROM account WHERE company || code = ?", p.get("camp1"));
    }

    /** Cr0092: camp1 company + code, camp2 description, camp3 nature C/D, camp4 third field. "1". */
    private Object modificarCuenta(Map<String, String> p) throws SQLException {
        String descr = requerido(p.get("camp2"), "Falta la descripción de la cuenta");
        try (PreparedStatement st = db.prepareStatement(
                "UPDATE account SET descr = ?, nature = ?, extra = ? WHERE company || code = ?")) {
            st.setString(1, descr);
            st.setString(2, naturaleza(p.get("camp3")));
            st.setString(3, p.get("camp4").trim());
            st.setString(4, p.get("camp1"));
            if (st.executeUpdate() == 0) {
                throw new IllegalArgumentException("No existe la cuenta " + p.get("camp1"));
            }
        }
        return "1";
    }

    /**
     * Cr0094N: camp1 company, camp2 description, camp3 "1" (sent always, not used), camp4 nature C/D,
     * camp5 third field. One row ["S", new code]; the code comes without the company prefix.
     */
    private Object crearCuenta(Map<String, String> p) throws SQLException {
        String empresa = empresa(p.get("camp1"));
        String descr = requerido(p.get("camp2"), "Falta la descripción de la cuenta");
        String naturaleza = naturaleza(p.get("camp4"));
        String codigo;
        try (PreparedStatement st = db.prepareStatement("SELECT NEXT VALUE FOR account_seq");
             ResultSet rs = st.executeQuery()) {
            rs.next();
            codigo = String.valueOf(rs.getLong(1));
        }
        try (PreparedStatement st = db.prepareStatement(
                "INSERT INTO account (company, code, descr, nature, extra) VALUES (?, ?, ?, ?, ?)")) {
            st.setString(1, empresa);
            st.setString(2, codigo);
            st.setString(3, descr);
            st.setString(4, naturaleza);
            st.setString(5, p.get("camp5").trim());
            st.executeUpdate();
        }
        return List.<String[]>of(new String[] {"S", codigo});
    }

    /** Cr0091: camp1 company + bank account (camp2 key, campS). How many banks have it: "1" or "0". */
    private Object existeBanco(Map<String, String> p) throws SQLException {
        return contar("SELECT COUNT(*) FROM bank WHERE company || doc = ?", p.get("camp1"));
    }

    /** Cr0093: camp1 company + bank account, camp2 name, camp3 third field. "1". */
    private Object modificarBanco(Map<String, String> p) throws SQLException {
        String nombre = requerido(p.get("camp2"), "Falta el nombre del banco");
        try (PreparedStatement st = db.prepareStatement(
                "UPDATE bank SET name = ?, extra = ? WHERE company || doc = ?")) {
            st.setString(1, nombre);
            st.setString(2, p.get("camp3").trim());
            st.setString(3, p.get("camp1"));
            if (st.executeUpdate() == 0) {
                throw new IllegalArgumentException("No existe el banco " + p.get("camp1"));
            }
        }
        return "1";
    }

    /** Cr0095: camp1 company, camp2 name, camp3 bank account, camp4 third field. "1". */
    private Object crearBanco(Map<String, String> p) throws SQLException {
        String empresa = empresa(p.get("camp1"));
        String nombre = requerido(p.get("camp2"), "Falta el nombre del banco");
        String cuenta = requerido(p.get("camp3"), "Falta el número de la cuenta del banco");
        if (!"0".equals(contar("SELECT COUNT(*) FROM bank WHERE company || doc = ?", empresa + cuenta))) {
            throw new IllegalArgumentException("Ya existe el banco " + cuenta);
        }
        try (PreparedStatement st = db.prepareStatement(
                "INSERT INTO bank (company, doc, name, extra) VALUES (?, ?, ?, ?)")) {
            st.setString(1, empresa);
            st.setString(2, cuenta);
            st.setString(3, nombre);
            st.setString(4, p.get("camp4").trim());
            st.executeUpdate();
        }
        return "1";
    }

    /**
     * Cr0192: camp1 company (camp2 key, campS). One row per document type: T_C, num_ini, num_fin,
     * resolution, copies, tax, sel ("1" = the default type), vigencia yyyyMMdd, texto1, texto2, texto3,
     * titulo, Neifra.
     */
    private Object tiposDocumento(Map<String, String> p) throws SQLException {
        List<String[]> filas = new ArrayList<>();
        try (PreparedStatement st = db.prepareStatement(
                "SELECT t_c, num_ini, num_fin, res, copias, iva, sel_default, vigencia, texto1, texto2, texto3,"
                        + " titulo, neifra FROM doc_type WHERE company = ? ORDER BY t_c")) {
            st.setString(1, empresa(p.get("camp1")));
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    filas.add(new String[] {
                        rs.getString("t_c"), rs.getString("num_ini"), rs.getString("num_fin"), rs.getString("res"),
                        rs.getString("copias"), rs.getBigDecimal("iva").stripTrailingZeros().toPlainString(),
                        rs.getString("sel_default"), rs.getString("vigencia"), rs.getString("texto1"),
                        rs.getString("texto2"), rs.getString("texto3"), rs.getString("titulo"), rs.getString("neifra")
                    });
                }
            }
        }
        return filas;
    }

    /**
     * Cr0125: camp1 T_C, camp2 num_ini, camp3 num_fin, camp4 resolution, camp5 copies, camp6 tax, camp7
     * company, camp8 vigencia yyyyMMdd, camp9-11 texto1-3, camp12 titulo, camp13 Neifra, camp14 the
     * default flag as the screen's spinner shows it (S or Y: this is the default type, and no other is).
     * Creates the type, or changes it when the company has it already (its next number stays). "1".
     */
    private Object grabarTipoDocumento(Map<String, String> p) throws SQLException {
        String empresa = empresa(p.get("camp7"));
        String tc = requerido(p.get("camp1"), "Falta el código del tipo de documento");
        int desde = entero(p.get("camp2"), "El número inicial no es válido");
        int hasta = entero(p.get("camp3"), "El número final no es válido");
        if (desde < 1 || hasta < desde) {
            throw new IllegalArgumentException("El rango de numeración no es válido: " + desde + " a " + hasta);
        }
        int copias = entero(p.get("camp5"), "El número de copias no es válido");
        BigDecimal iva;
        try {
            iva = new BigDecimal(p.get("camp6").trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("El impuesto no es válido: " + p.get("camp6"));
        }
        String vigencia = p.get("camp8").trim();
        try {
            LocalDate.parse(vigencia, YYYYMMDD);
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("La fecha de vigencia no es válida: " + vigencia);
        }
        String flag = p.get("camp14").trim();
        String sel = "S".equalsIgnoreCase(flag) || "Y".equalsIgnoreCase(flag) ? "1" : "0";

        db.setAutoCommit(false);
        try {
            int cambiadas;
            try (PreparedStatement st = db.prepareStatement(
                    "UPDATE doc_type SET num_ini = ?, num_fin = ?, res = ?, copias = ?, iva = ?, vigencia = ?,"
                            + " texto1 = ?, texto2 = ?, texto3 = ?, titulo = ?, neifra = ?, sel_default = ?"
                            + " WHERE company = ? AND t_c = ?")) {
                valoresTipo(st, desde, hasta, p, copias, iva, vigencia, sel);
                st.setString(13, empresa);
                st.setString(14, tc);
                cambiadas = st.executeUpdate();
            }
            if (cambiadas == 0) {
                try (PreparedStatement st = db.prepareStatement(
                        "INSERT INTO doc_type (num_ini, num_fin, res, copias, iva, vigencia, texto1, texto2, texto3,"
                                + " titulo, neifra, sel_default, company, t_c, next_no)"
                                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
                    valoresTipo(st, desde, hasta, p, copias, iva, vigencia, sel);
                    st.setString(13, empresa);
                    st.setString(14, tc);
                    st.setInt(15, desde);
                    st.executeUpdate();
                }
            }
            if ("1".equals(sel)) {
                try (PreparedStatement st = db.prepareStatement(
                        "UPDATE doc_type SET sel_default = '0' WHERE company = ? AND t_c <> ?")) {
                    st.setString(1, empresa);
                    st.setString(2, tc);
                    st.executeUpdate();
                }
            }
            db.commit();
        } catch (SQLException | RuntimeException e) {
            db.rollback();
            throw e;
        } finally {
            db.setAutoCommit(true);
        }
        return "1";
    }

    private static void valoresTipo(PreparedStatement st, int desde, int hasta, Map<String, String> p, int copias,
            BigDecimal iva, String vigencia, String sel) throws SQLException {
        st.setInt(1, desde);
        st.setInt(2, hasta);
        st.setString(3, p.get("camp4").trim());
        st.setInt(4, copias);
        st.setBigDecimal(5, iva);
        st.setString(6, vigencia);
        st.setString(7, p.get("camp9").trim());
        st.setString(8, p.get("camp10").trim());
        st.setString(9, p.get("camp11").trim());
        st.setString(10, p.get("camp12").trim());
        st.setString(11, p.get("camp13").trim());
        st.setString(12, sel);
    }

    /**
     * Cr0126: camp1 T_C, camp2 company (camp3 key, campS). One row [status, result]: ["S", "1"] deleted;
     * ["N", "2"] refused, because a document of the company uses the type.
     */
    private Object borrarTipoDocumento(Map<String, String> p) throws SQLException {
        String empresa = empresa(p.get("camp2"));
        String tc = p.get("camp1").trim();
        try (PreparedStatement st = db.prepareStatement(
                "SELECT COUNT(*) FROM document WHERE company = ? AND t_c = ?")) {
            st.setString(1, empresa);
            st.setString(2, tc);
            try (ResultSet rs = st.executeQuery()) {
                rs.next();
                if (rs.getLong(1) > 0) {
                    return List.<String[]>of(new String[] {"N", "2"});
                }
            }
        }
        try (PreparedStatement st = db.prepareStatement("DELETE FROM doc_type WHERE company = ? AND t_c = ?")) {
            st.setString(1, empresa);
            st.setString(2, tc);
            if (st.executeUpdate() == 0) {
                throw new IllegalArgumentException("No existe el tipo de documento " + tc);
            }
        }
        return List.<String[]>of(new String[] {"S", "1"});
    }

    /**
     * Cr0127: camp1 company, camp2 company type 01-08, camp3 activador (2 flags), camp4 inventory type A/C,
     * camp5 local/global products 0/1, camp6 Parametros (20 flag characters). Stored on the company, so
     * the next login answers them (p23, p26-p29); the login keeps the 4th character of p29, the update
     * flag, under the server's control. "1".
     */
    private Object grabarConfiguracion(Map<String, String> p) throws SQLException {
        String empresa = empresa(p.get("camp1"));
        String tipo = p.get("camp2").trim();
        String activador = p.get("camp3").trim();
        String tipoInv = p.get("camp4").trim().toUpperCase();
        String prodLG = p.get("camp5").trim();
        String parametros = p.get("camp6").trim();
        if (!TIPO_EMPRESA.matcher(tipo).matches()) {
            throw new IllegalArgumentException("Tipo de empresa no válido: " + tipo);
        }
        if (!ACTIVADOR.matcher(activador).matches()) {
            throw new IllegalArgumentException("Activador no válido: " + activador);
        }
        if (!"A".equals(tipoInv) && !"C".equals(tipoInv)) {
            throw new IllegalArgumentException("Tipo de inventario no válido: " + tipoInv);
        }
        if (!"0".equals(prodLG) && !"1".equals(prodLG)) {
            throw new IllegalArgumentException("Valor de productos locales no válido: " + prodLG);
        }
        if (!PARAMETROS.matcher(parametros).matches()) {
            throw new IllegalArgumentException("Los parámetros deben tener 20 caracteres: " + parametros);
        }
        try (PreparedStatement st = db.prepareStatement(
                "UPDATE company SET business_type = ?, activador = ?, tip_inv = ?, prod_lo_gl = ?, parametros = ?"
                        + " WHERE code = ?")) {
            st.setString(1, tipo);
            st.setString(2, activador);
            st.setString(3, tipoInv);
            st.setString(4, prodLG);
            st.setString(5, parametros);
            st.setString(6, empresa);
            st.executeUpdate();
        }
        return "1";
    }

    /** Read_img: camp2 company (camp1 "", camp3 key). The company's logo as base64; none is a Fault. */
    private Object logo(Map<String, String> p) throws SQLException {
        String empresa = empresa(p.get("camp2"));
        try (PreparedStatement st = db.prepareStatement("SELECT logo FROM company WHERE code = ?")) {
            st.setString(1, empresa);
            try (ResultSet rs = st.executeQuery()) {
                rs.next();
                String logo = rs.getString(1);
                if (logo == null || logo.isEmpty()) {
                    throw new IllegalArgumentException("La empresa " + empresa + " no tiene logo");
                }
                return logo;
            }
        }
    }

    /** The company code, which must exist. */
    private String empresa(String codigo) throws SQLException {
        String empresa = codigo.trim();
        try (PreparedStatement st = db.prepareStatement("SELECT code FROM company WHERE code = ?")) {
            st.setString(1, empresa);
            try (ResultSet rs = st.executeQuery()) {
                if (!rs.next()) {
                    throw new IllegalArgumentException("No existe la empresa " + empresa);
                }
            }
        }
        return empresa;
    }

    private String contar(String sql, String valor) throws SQLException {
        try (PreparedStatement st = db.prepareStatement(sql)) {
            st.setString(1, valor);
            try (ResultSet rs = st.executeQuery()) {
                rs.next();
                return String.valueOf(rs.getLong(1));
            }
        }
    }

    private static String requerido(String valor, String mensaje) {
        if (valor.trim().isEmpty()) {
            throw new IllegalArgumentException(mensaje);
        }
        return valor.trim();
    }

    private static String naturaleza(String valor) {
        String n = valor.trim().toUpperCase();
        if (!"C".equals(n) && !"D".equals(n)) {
            throw new IllegalArgumentException("Naturaleza de la cuenta no válida: " + valor);
        }
        return n;
    }

    private static int entero(String valor, String mensaje) {
        try {
            return Integer.parseInt(valor.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(mensaje + ": " + valor);
        }
    }
}
