/*
 * Replacement of the app's SOAP server for runs and tests: customers, app users and suppliers
 * (soap-calls.md §2.D, §2.E, §2.B). Customers (party role C, types D/X/3) and the users who log in
 * (app_user, types A/V/J/N) are one record family told apart by the type: Cr0017 tells whether a
 * company_code names one, Cr0016N2 creates one and Cr0043 changes it. A customer's code is issued by the
 * server; a user's code is its login e-mail. Suppliers (party role P) are named by the company code
 * followed by their NIT: Cr0045 tells whether one exists, Cr0047 creates one and Cr0046 changes it.
 * Cr0186 lists the company's document types and banks that a user may be allowed.
 */
package servicio;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Terceros {

    private static final Set<String> CLIENTES = Set.of("D", "X", "3");
    private static final Set<String> USUARIOS = Set.of("A", "V", "J", "N");

    private final Connection db;

    private Terceros(Connection db) {
        this.db = db;
    }

    static void registrar(Servidor s) {
        Terceros t = new Terceros(s.db());
        s.registrar(Servidor.SERVICIO_RES, "Cr0017", t::existe);
        s.registrar(Servidor.SERVICIO_RES, "Cr0016N2", t::crear);
        s.registrar(Servidor.SERVICIO_RES, "Cr0043", t::modificar);
        s.registrar(Servidor.SERVICIO_RES, "Cr0045", t::existeProveedor);
        s.registrar(Servidor.SERVICIO_RES, "Cr0047", t::crearProveedor);
        s.registrar(Servidor.SERVICIO_RES, "Cr0046", t::modificarProveedor);
        s.registrar(Servidor.SERVICIO_RES, "Cr0186", t::tiposYBancos);
    }

    /**
     * Cr0017: camp1 company + "_" + code, camp2 company (camp3 key, campS). How many customers and users
     * of the company have that code: "1" or "0".
     */
    private Object existe(Map<String, String> p) throws SQLException {
        String empresa = empresa(p.get("camp2"));
        String clave = p.get("camp1").trim();
        return String.valueOf(contar("SELECT COUNT(*) FROM party WHERE company = ? AND role = 'C'"
                + " AND company || '_' || code = ?", empresa, clave)
                + contar("SELECT COUNT(*) FROM app_user WHERE company = ?"
                + " AND LOWER(company || '_' || email) = LOWER(?)", empresa, clave));
    }

    /**
     * Cr0016N2: camp1 company, camp4 name, camp7 type, camp10 e-mail of the user who creates it, camp12
     * version. A customer: camp2 e-mail, camp3 NIT, camp5 phone1, camp6 phone2, camp8 address, camp11
     * extra field, camp13 and camp16-19 e-invoicing fields, camp14 tax type, camp15 municipality; its row
     * is [new code], or ["N"] when a customer of the company has the NIT. A user: camp2 login e-mail,
     * camp3 password, camp5 banks and camp6 document types (joined with ¬), camp8 permissions; its row is
     * [e-mail], or ["N"] when a user has the e-mail.
     */
    private Object crear(Map<String, String> p) throws SQLException {
        String empresa = empresa(p.get("camp1"));
        String nombre = requerido(p.get("camp4"), "Falta el nombre");
        String tipo = tipo(p.get("camp7"));
        if (USUARIOS.contains(tipo)) {
            String email = requerido(p.get("camp2"), "Falta el correo del usuario");
            if (contar("SELECT COUNT(*) FROM app_user WHERE LOWER(email) = LOWER(?)", email) > 0) {
                return Compras.fila("N");
            }
            try (PreparedStatement st = db.prepareStatement(
                    "INSERT INTO app_user (email, company, password, name, user_type, permissions, last_date,"
                            + " allowed_banks, allowed_doc_types) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
                st.setString(1, email);
                st.setString(2, empresa);
                st.setString(3, contrasena(p.get("camp3")));
                st.setString(4, nombre);
                st.setString(5, tipo);
                st.setString(6, p.get("camp8").trim());
                st.setObject(7, LocalDate.now());
                st.setString(8, p.get("camp5").trim());
                st.setString(9, p.get("camp6").trim());
                st.executeUpdate();
            }
            return Compras.fila(email);
        }
        String nit = requerido(p.get("camp3"), "Falta el documento del cliente");
        if (contar("SELECT COUNT(*) FROM party WHERE company = ? AND role = 'C' AND nit = ?", empresa, nit) > 0) {
            return Compras.fila("N");
        }
        String codigo = siguienteCodigo();
        try (PreparedStatement st = db.prepareStatement(
                "INSERT INTO party (company, code, role, nit, name, price_type, email, phone1, phone2, address,"
                        + " extra7, tax_regime, municipality, fe1, fe2, fe3, fe4, fe5, created_by)"
                        + " VALUES (?, ?, 'C', ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
            st.setString(1, empresa);
            st.setString(2, codigo);
            st.setString(3, nit);
            st.setString(4, nombre);
            st.setString(5, tipo);
            st.setString(6, p.get("camp2").trim());
            st.setString(7, p.get("camp5").trim());
            st.setString(8, p.get("camp6").trim());
            st.setString(9, p.get("camp8").trim());
            st.setString(10, p.get("camp11").trim());
            st.setString(11, p.get("camp14").trim());
            st.setString(12, p.get("camp15").trim());
            st.setString(13, p.get("camp13").trim());
            st.setString(14, p.get("camp16").trim());
            st.setString(15, p.get("camp17").trim());
            st.setString(16, p.get("camp18").trim());
            st.setString(17, p.get("camp19").trim());
            st.setString(18, p.get("camp10").trim());
            st.executeUpdate();
        }
        return Compras.fila(codigo);
    }

    /**
     * Cr0043: camp1 company + "_" + code, the other fields as in Cr0016N2 except camp11 extra field,
     * camp12 e-mail of the user who changes it, camp14 and camp17-20 e-invoicing fields, camp15 tax type,
     * camp16 municipality. "1"; an unknown code, or a NIT or e-mail that another record holds, is a Fault.
     */
    private Object modificar(Map<String, String> p) throws SQLException {
        String clave = p.get("camp1").trim();
        int separador = clave.indexOf('_');
        if (separador < 0) {
            throw new IllegalArgumentException("Código no válido: " + clave);
        }
        String empresa = empresa(clave.substring(0, separador));
        String codigo = clave.substring(separador + 1);
        String nombre = requerido(p.get("camp4"), "Falta el nombre");
        String tipo = tipo(p.get("camp7"));
        if (USUARIOS.contains(tipo)) {
            String email = requerido(p.get("camp2"), "Falta el correo del usuario");
            if (contar("SELECT COUNT(*) FROM app_user WHERE LOWER(email) = LOWER(?) AND LOWER(email) <> LOWER(?)",
                    email, codigo) > 0) {
                throw new IllegalArgumentException("Ya existe un usuario con el correo " + email);
            }
            try (PreparedStatement st = db.prepareStatement(
                    "UPDATE app_user SET email = ?, password = ?, name = ?, user_type = ?, permissions = ?,"
                            + " allowed_banks = ?, allowed_doc_types = ?"
                            + " WHERE company = ? AND LOWER(email) = LOWER(?)")) {
                st.setString(1, email);
                st.setString(2, contrasena(p.get("camp3")));
                st.setString(3, nombre);
                st.setString(4, tipo);
                st.setString(5, p.get("camp8").trim());
                st.setString(6, p.get("camp5").trim());
                st.setString(7, p.get("camp6").trim());
                st.setString(8, empresa);
                st.setString(9, codigo);
                if (st.executeUpdate() == 0) {
                    throw new IllegalArgumentException("No existe el usuario " + codigo);
                }
            }
            return "1";
        }
        String nit = requerido(p.get("camp3"), "Falta el documento del cliente");
        if (contar("SELECT COUNT(*) FROM party WHERE company = ? AND role = 'C' AND nit = ? AND code <> ?",
                empresa, nit, codigo) > 0) {
            throw new IllegalArgumentException("Ya existe un cliente con el documento " + nit);
        }
        try (PreparedStatement st = db.prepareStatement(
                "UPDATE party SET nit = ?, name = ?, price_type = ?, email = ?, phone1 = ?, phone2 = ?,"
                        + " address = ?, extra7 = ?, tax_regime = ?, municipality = ?, fe1 = ?, fe2 = ?, fe3 = ?,"
                        + " fe4 = ?, fe5 = ? WHERE company = ? AND code = ? AND role = 'C'")) {
            st.setString(1, nit);
            st.setString(2, nombre);
            st.setString(3, tipo);
            st.setString(4, p.get("camp2").trim());
            st.setString(5, p.get("camp5").trim());
            st.setString(6, p.get("camp6").trim());
            st.setString(7, p.get("camp8").trim());
            st.setString(8, p.get("camp11").trim());
            st.setString(9, p.get("camp15").trim());
            st.setString(10, p.get("camp16").trim());
            st.setString(11, p.get("camp14").trim());
            st.setString(12, p.get("camp17").trim());
            st.setString(13, p.get("camp18").trim());
            st.setString(14, p.get("camp19").trim());
            st.setString(15, p.get("camp20").trim());
            st.setString(16, empresa);
            st.setString(17, codigo);
            if (st.executeUpdate() == 0) {
                throw new IllegalArgumentException("No existe el cliente " + codigo);
            }
        }
        return "1";
    }

    /** Cr0045: camp1 company + NIT (camp2 key, campS). How many suppliers have it: "1" or "0". */
    private Object existeProveedor(Map<String, String> p) throws SQLException {
        return String.valueOf(contar("SELECT COUNT(*) FROM party WHERE role = 'P' AND company || nit = ?",
                p.get("camp1").trim()));
    }

    /**
     * Cr0047: camp1 company, camp2 e-mail, camp3 NIT, camp4 name, camp5 phone1, camp6 phone2, camp7 "P",
     * camp8 address. Row ["S", new code]; ["N"] without a NIT or a name, ["D"] when a supplier of the
     * company has the NIT.
     */
    private Object crearProveedor(Map<String, String> p) throws SQLException {
        String empresa = empresa(p.get("camp1"));
        String nit = p.get("camp3").trim();
        String nombre = p.get("camp4").trim();
        if (nit.isEmpty() || nombre.isEmpty()) {
            return Compras.fila("N");
        }
        if (contar("SELECT COUNT(*) FROM party WHERE company = ? AND role = 'P' AND nit = ?", empresa, nit) > 0) {
            return Compras.fila("D");
        }
        String codigo = siguienteCodigo();
        try (PreparedStatement st = db.prepareStatement(
                "INSERT INTO party (company, code, role, nit, name, email, phone1, phone2, address)"
                        + " VALUES (?, ?, 'P', ?, ?, ?, ?, ?, ?)")) {
            st.setString(1, empresa);
            st.setString(2, codigo);
            st.setString(3, nit);
            st.setString(4, nombre);
            st.setString(5, p.get("camp2").trim());
            st.setString(6, p.get("camp5").trim());
            st.setString(7, p.get("camp6").trim());
            st.setString(8, p.get("camp8").trim());
            st.executeUpdate();
        }
        return Compras.fila("S", codigo);
    }

    /**
     * Cr0046: camp1 company + NIT, camp2 e-mail, camp3 name, camp4 phone1, camp5 phone2, camp6 "P",
     * camp7 address (camp8 key, camp9/camp10 the name and document the screen was started with, campS).
     * Row ["S"]; ["N"] for an unknown supplier or without a name.
     */
    private Object modificarProveedor(Map<String, String> p) throws SQLException {
        String nombre = p.get("camp3").trim();
        if (nombre.isEmpty()) {
            return Compras.fila("N");
        }
        try (PreparedStatement st = db.prepareStatement(
                "UPDATE party SET email = ?, name = ?, phone1 = ?, phone2 = ?, address = ?"
                        + " WHERE role = 'P' AND company || nit = ?")) {
            st.setString(1, p.get("camp2").trim());
            st.setString(2, nombre);
            st.setString(3, p.get("camp4").trim());
            st.setString(4, p.get("camp5").trim());
            st.setString(5, p.get("camp7").trim());
            st.setString(6, p.get("camp1").trim());
            return Compras.fila(st.executeUpdate() == 0 ? "N" : "S");
        }
    }

    /**
     * Cr0186: camp1 company (camp2 key, campS). The document types as ["TIPO_CONS", title, type code],
     * then the banks and cash boxes as [name, third field, account].
     */
    private Object tiposYBancos(Map<String, String> p) throws SQLException {
        String empresa = empresa(p.get("camp1"));
        List<String[]> filas = new ArrayList<>();
        try (PreparedStatement st = db.prepareStatement(
                "SELECT 'TIPO_CONS', titulo, t_c FROM doc_type WHERE company = ? ORDER BY t_c")) {
            agregar(st, empresa, filas);
        }
        try (PreparedStatement st = db.prepareStatement(
                "SELECT CASE WHEN name = '' THEN doc ELSE name END, extra, doc FROM bank WHERE company = ?"
                        + " ORDER BY doc")) {
            agregar(st, empresa, filas);
        }
        return filas;
    }

    private static void agregar(PreparedStatement st, String empresa, List<String[]> filas) throws SQLException {
        st.setString(1, empresa);
        try (ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                filas.add(new String[] {rs.getString(1), rs.getString(2), rs.getString(3)});
            }
        }
    }

    private String siguienteCodigo() throws SQLException {
        try (PreparedStatement st = db.prepareStatement("SELECT NEXT VALUE FOR party_seq");
             ResultSet rs = st.executeQuery()) {
            rs.next();
            return String.valueOf(rs.getLong(1));
        }
    }

    /** The company code, which must exist. */
    private String empresa(String codigo) throws SQLException {
        String empresa = codigo.trim();
        if (contar("SELECT COUNT(*) FROM company WHERE code = ?", empresa) == 0) {
            throw new IllegalArgumentException("No existe la empresa " + empresa);
        }
        return empresa;
    }

    private long contar(String sql, String... valores) throws SQLException {
        try (PreparedStatement st = db.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                st.setString(i + 1, valores[i]);
            }
            try (ResultSet rs = st.executeQuery()) {
                rs.next();
                return rs.getLong(1);
            }
        }
    }

    private static String tipo(String valor) {
        String tipo = valor.trim().toUpperCase();
        if (!CLIENTES.contains(tipo) && !USUARIOS.contains(tipo)) {
            throw new IllegalArgumentException("Tipo de tercero no válido: " + valor);
        }
        return tipo;
    }

    private static String requerido(String valor, String mensaje) {
        if (valor.trim().isEmpty()) {
            throw new IllegalArgumentException(mensaje);
        }
        return valor.trim();
    }

    /** A user's password, kept as typed; an empty one is bad input. */
    private static String contrasena(String valor) {
        requerido(valor, "Falta la contraseña del usuario");
        return valor;
    }
}
