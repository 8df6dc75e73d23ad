/*
 * Replacement of the app's SOAP server for runs and tests: the methods MenuActivity and the screens around
 * it call (soap-calls.md §2.A-2.C, 2.F, 2.G, 2.K, 2.L). The sync methods read the shared master tables
 * (doc_type, account, bank, product, product_note, party) that the entity classes write (the serial codes'
 * sync, Cr0193, is in Productos), and Cr0103 clears the company's sync flags. Cr0190 stores the device's
 * push token, Cr0183 lists the companies a company referred, Cr0096 records a setup-guide step in the
 * company's guide flags, Cr0073 answers an order's lines for printing and Cr0059 marks the order printed.
 */
package servicio;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Sincronizacion {

    private static final DateTimeFormatter YYYYMMDD = DateTimeFormatter.BASIC_ISO_DATE;

    private final Connection db;

    private Sincronizacion(Connection db) {
        this.db = db;
    }

    static void registrar(Servidor s) {
        Sincronizacion c = new Sincronizacion(s.db());
        s.registrar(Servidor.SERVICIO_RES, "Cr0102N", c::tiposDocumento);
        s.registrar(Servidor.SERVICIO_RES, "Q0987cyC0er", c::cuentas);
        s.registrar(Servidor.SERVICIO_RES, "Qbojhan67", c::bancos);
        s.registrar(Servidor.SERVICIO_RES, "Cr0015", c::productos);
        s.registrar(Servidor.SERVICIO_RES, "Cr0065", c::adicionales);
        s.registrar(Servidor.SERVICIO_RES, "Cr0008N", c::clientes);
        s.registrar(Servidor.SERVICIO_RES, "Cr0103", c::sincronizado);
        s.registrar(Servidor.SERVICIO_RES, "Cr0190", c::tokenPush);
        s.registrar(Servidor.SERVICIO_RES, "Cr0183", c::referidos);
        s.registrar(Servidor.SERVICIO_RES, "Cr0096", c::pasoGuia);
        s.registrar(Servidor.SERVICIO_RES, "Cr0073", c::pedidoParaImprimir);
        s.registrar(Servidor.SERVICIO_RES, "Cr0059", c::pedidoImpreso);
    }

    /**
     * Cr0102N: camp1 company (camp2 e-mail, camp3 key, campS). The company's document types, 16 fields:
     * T_C, company, num_ini, num_fin, res, copias, IVA, sel, VIGENCIA, texto1-3, titulo, Neifra,
     * consLocal, HAB_POSMobile (-> Consecutivos).
     */
    private Object tiposDocumento(Map<String, String> p) throws SQLException {
        String empresa = empresa(p.get("camp1"));
        return filas("SELECT t_c, company, num_ini, num_fin, res, copias, iva, sel_default, vigencia, texto1,"
                + " texto2, texto3, titulo, neifra, cons_local, hab_posmobile FROM doc_type WHERE company = ?"
                + " ORDER BY t_c", empresa);
    }

    /** Q0987cyC0er: company, usuario e-mail (camp1 key, campS). Accounts: code with the company, description. */
    private Object cuentas(Map<String, String> p) throws SQLException {
        String empresa = empresa(p.get("company"));
        return conEmpresa(empresa, filas("SELECT code, descr FROM account WHERE company = ? ORDER BY code",
                empresa));
    }

    /** Qbojhan67: company, usuario e-mail (camp1 key, campS). Banks and cash boxes: the account (-> Banco). */
    private Object bancos(Map<String, String> p) throws SQLException {
        String empresa = empresa(p.get("company"));
        return filas("SELECT doc FROM bank WHERE company = ? ORDER BY doc", empresa);
    }

    /**
     * Cr0015: company (camp1 key, campS). Products, 15 fields: code with the company, description, price1,
     * price2, group1-3, observation, IVA, reference, tax type, brand, model, price3, discount (-> Novd).
     */
    private Object productos(Map<String, String> p) throws SQLException {
        String empresa = empresa(p.get("company"));
        return conEmpresa(empresa, filas("SELECT code, descr, price1, price2, group1, group2, group3, observ, iva,"
                + " reference, tax_type, brand, model, price3, discount FROM product WHERE company = ?"
                + " ORDER BY code", empresa));
    }

    /**
     * Cr0065: company (camp1 key, campS). Add-on notes, 4 fields: text, customer code, value, product
     * code with the company (-> Novd_det2).
     */
    private Object adicionales(Map<String, String> p) throws SQLException {
        String empresa = empresa(p.get("company"));
        List<String[]> filas = filas("SELECT text, code_cliente, valor1, product_code FROM product_note"
                + " WHERE company = ? ORDER BY id", empresa);
        for (String[] f : filas) {
            f[3] = conEmpresa(empresa, f[3]);
        }
        return filas;
    }

    /**
     * Cr0008N: company (camp1 key, campS). Customers, 8 fields: code, NIT, name, price type, phone1,
     * phone2, address, e-mail (-> Cliente).
     */
    private Object clientes(Map<String, String> p) throws SQLException {
        String empresa = empresa(p.get("company"));
        return filas("SELECT code, nit, name, price_type, phone1, phone2, address, email FROM party"
                + " WHERE company = ? AND role = 'C' ORDER BY code", empresa);
    }

    /** Cr0103: camp1 company, camp2 "A", camp3 e-mail (camp4 key, campS). Clears the sync flags; "1". */
    private Object sincronizado(Map<String, String> p) throws SQLException {
        String empresa = empresa(p.get("camp1"));
        try (PreparedStatement st = db.prepareStatement("UPDATE company SET sync_flags = '000000' WHERE code = ?")) {
            st.setString(1, empresa);
            st.executeUpdate();
        }
        return "1";
    }

    /** Cr0190: camp1 e-mail, camp2 company, camp3 push token (camp4 key, campS). Stores it on the user; "1". */
    private Object tokenPush(Map<String, String> p) throws SQLException {
        String token = p.get("camp3").trim();
        if (token.isEmpty()) {
            throw new IllegalArgumentException("El dispositivo no envió un token de notificaciones");
        }
        try (PreparedStatement st = db.prepareStatement(
                "UPDATE app_user SET push_token = ? WHERE LOWER(email) = LOWER(?) AND company = ?")) {
            st.setString(1, token);
            st.setString(2, p.get("camp1").trim());
            st.setString(3, p.get("camp2").trim());
            if (st.executeUpdate() == 0) {
                throw new IllegalArgumentException("No existe el usuario " + p.get("camp1").trim()
                        + " en la empresa " + p.get("camp2").trim());
            }
        }
        return "1";
    }

    /**
     * Cr0183: camp1 company (camp2 key, campS). The companies that signed up with this company's referral
     * code (its code, or the code as Referidos shows it), 5 fields: name, code, sign-up date yyyyMMdd,
     * available credit, pending credit. Billing is not rebuilt: no referred company pays, so both credits
     * are 0. The app sends the same call to pay the subscription with credits; it changes nothing, so
     * the subscription stays unpaid.
     */
    private Object referidos(Map<String, String> p) throws SQLException {
        String empresa = empresa(p.get("camp1"));
        String mostrado = empresa.length() < 5 ? empresa : empresa.substring(0, 1) + empresa.substring(2, 3)
                + empresa.substring(1, 2) + empresa.substring(3, 4) + "F" + empresa.substring(4);
        List<String[]> filas = new ArrayList<>();
        try (PreparedStatement st = db.prepareStatement(
                "SELECT name, code, created FROM company WHERE referred_by IN (?, ?) ORDER BY code")) {
            st.setString(1, empresa);
            st.setString(2, mostrado);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    filas.add(new String[] {rs.getString(1), rs.getString(2),
                            rs.getObject(3, LocalDate.class).format(YYYYMMDD), "0", "0"});
                }
            }
        }
        return filas;
    }

    /**
     * Cr0096: camp1 step code, camp2 company (camp3 key, campS). Sets the step's guide flag (CPR 1, CPV 2,
     * PC 3, IMPF 5, CU 7, CB 8, CCG 9, CC 12; the "2" codes, sent after a change, set the same flag); SG
     * sets flag 0 (guide left), RG clears flags 1-9 and 12. The flags come back in the login's p13-p24.
     * Answers "-1" (step recorded).
     */
    private Object pasoGuia(Map<String, String> p) throws SQLException {
        String paso = p.get("camp1").trim().toUpperCase();
        String empresa = empresa(p.get("camp2"));
        String flags;
        String cc;
        try (PreparedStatement st = db.prepareStatement("SELECT guide_flags, guide_cc FROM company WHERE code = ?")) {
            st.setString(1, empresa);
            try (ResultSet rs = st.executeQuery()) {
                rs.next();
                flags = rs.getString(1);
                cc = rs.getString(2);
            }
        }
        String base = paso.endsWith("2") ? paso.substring(0, paso.length() - 1) : paso;
        switch (base) {
            case "SG": flags = "1" + flags.substring(1); break;
            case "RG": flags = flags.substring(0, 1) + "000000000"; cc = "0"; break;
            case "CC": cc = "1"; break;
            default:
                int i = List.of("", "CPR", "CPV", "PC", "", "IMPF", "", "CU", "CB", "CCG").indexOf(base);
                if (base.isEmpty() || i < 0) {
                    throw new IllegalArgumentException("Paso de la guía desconocido: " + paso);
                }
                flags = flags.substring(0, i) + "1" + flags.substring(i + 1);
        }
        try (PreparedStatement st = db.prepareStatement(
                "UPDATE company SET guide_flags = ?, guide_cc = ? WHERE code = ?")) {
            st.setString(1, flags);
            st.setString(2, cc);
            st.setString(3, empresa);
            st.executeUpdate();
        }
        return "-1";
    }

    /**
     * Cr0073: camp1 company, camp2 order number (camp3 key, campS). One row per line, 13 fields: qty,
     * product code, description, table, seller, customer, order number, date, unit price, document type,
     * line note, the document type's tax rate, the line's tax rate. An unknown order is a Fault.
     */
    private Object pedidoParaImprimir(Map<String, String> p) throws SQLException {
        String empresa = empresa(p.get("camp1"));
        List<String[]> filas = filas("SELECT l.qty, l.product_code, COALESCE(pr.descr, l.product_code), d.table_no,"
                + " COALESCE(u.name, d.user_email), COALESCE(pa.name, d.party_code), d.number, d.doc_date, l.price,"
                + " d.t_c, l.dato2, COALESCE(t.iva, 0), l.iva"
                + " FROM document d JOIN document_line l ON l.sys_id = d.sys_id"
                + " LEFT JOIN product pr ON pr.company = d.company"
                + "  AND (pr.code = l.product_code OR d.company || pr.code = l.product_code)"
                + " LEFT JOIN app_user u ON LOWER(u.email) = LOWER(d.user_email)"
                + " LEFT JOIN party pa ON pa.company = d.company AND pa.code = d.party_code"
                + " LEFT JOIN doc_type t ON t.company = d.company AND t.t_c = d.t_c"
                + " WHERE d.company = ? AND d.kind = 'order' AND d.number = ? AND d.annulled = 'N'"
                + " ORDER BY l.line_no", empresa, p.get("camp2").trim());
        if (filas.isEmpty()) {
            throw new IllegalArgumentException("No existe el pedido " + p.get("camp2").trim());
        }
        return filas;
    }

    /** Cr0059: camp1 order number, camp2 company (camp3 key, campS). Marks it printed; answers how many orders. */
    private Object pedidoImpreso(Map<String, String> p) throws SQLException {
        try (PreparedStatement st = db.prepareStatement("UPDATE document SET printed = 'S'"
                + " WHERE company = ? AND kind = 'order' AND number = ? AND annulled = 'N'")) {
            st.setString(1, empresa(p.get("camp2")));
            st.setString(2, p.get("camp1").trim());
            return String.valueOf(st.executeUpdate());
        }
    }

    /** The company code sent; an unknown company is bad input. */
    private String empresa(String codigo) throws SQLException {
        String empresa = codigo.trim();
        try (PreparedStatement st = db.prepareStatement("SELECT 1 FROM company WHERE code = ?")) {
            st.setString(1, empresa);
            try (ResultSet rs = st.executeQuery()) {
                if (!rs.next()) {
                    throw new IllegalArgumentException("Empresa desconocida: " + empresa);
                }
            }
        }
        return empresa;
    }

    private List<String[]> filas(String sql, String... valores) throws SQLException {
        List<String[]> filas = new ArrayList<>();
        try (PreparedStatement st = db.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                st.setString(i + 1, valores[i]);
            }
            try (ResultSet rs = st.executeQuery()) {
                int n = rs.getMetaData().getColumnCount();
                while (rs.next()) {
                    String[] f = new String[n];
                    for (int i = 0; i < n; i++) {
                        Object v = rs.getObject(i + 1);
                        f[i] = v == null ? "" : v instanceof java.math.BigDecimal
                                ? ((java.math.BigDecimal) v).toPlainString() : v.toString();
                    }
                    filas.add(f);
                }
            }
        }
        return filas;
    }

    /** Puts the company code in front of the first field of each row, as the app stores codes. */
    private static List<String[]> conEmpresa(String empresa, List<String[]> filas) {
        for (String[] f : filas) {
            f[0] = conEmpresa(empresa, f[0]);
        }
        return filas;
    }

    private static String conEmpresa(String empresa, String codigo) {
        return codigo.startsWith(empresa) ? codigo : empresa + codigo;
    }
}
