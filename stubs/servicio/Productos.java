/*
 * Replacement of the app's SOAP server for runs and tests: the product methods (soap-calls.md §2.F).
 * Cr0027 creates a product with a code the server issues and Cr0026 changes it; a reference (the
 * product's barcode) that another product of the company holds is refused with row ["N", ""].
 * Cr0062/Cr0063/Cr0064 list, add and delete a product's add-on notes. Cr0049N stores a serial/IMEI code
 * of a purchase document and product, Cr0053 lists them, Cr0051 voids them and Cr0193 lists the
 * company's codes for sync. Product codes are kept without the company prefix the app puts before them.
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

final class Productos {

    private final Connection db;

    private Productos(Connection db) {
        this.db = db;
    }

    static void registrar(Servidor s) {
        Productos p = new Productos(s.db());
        s.registrar(Servidor.SERVICIO_RES, "Cr0027", p::crear);
        s.registrar(Servidor.SERVICIO_RES, "Cr0026", p::modificar);
        s.registrar(Servidor.SERVICIO_RES, "Cr0062", p::adiciones);
        s.registrar(Servidor.SERVICIO_RES, "Cr0063", p::agregarAdicion);
        s.registrar(Servidor.SERVICIO_RES, "Cr0064", p::borrarAdicion);
        s.registrar(Servidor.SERVICIO_RES, "Cr0049N", p::grabarCodigo);
        s.registrar(Servidor.SERVICIO_RES, "Cr0053", p::codigos);
        s.registrar(Servidor.SERVICIO_RES, "Cr0051", p::anularCodigos);
        s.registrar(Servidor.SERVICIO_RES, "Cr0193", p::codigosEmpresa);
    }

    /**
     * Cr0027: camp2 company, camp3 description, camp4 observation, camp5 price2, camp6 price1, camp7-9
     * groups, camp11 active 1/0, camp12 IVA, camp14 reference, camp18 tax type, camp19 brand, camp20
     * model, camp21 price3, camp22 discount. Row ["S", new code], or ["N", ""] when the reference is taken.
     */
    private Object crear(Map<String, String> p) throws SQLException {
        String empresa = empresa(p.get("camp2"));
        String descr = descripcion(p.get("camp3"));
        String referencia = p.get("camp14").trim();
        if (referenciaTomada(empresa, referencia, "")) {
            return List.<String[]>of(new String[] {"N", ""});
        }
        String codigo;
        try (PreparedStatement st = db.prepareStatement("SELECT NEXT VALUE FOR product_seq");
             ResultSet rs = st.executeQuery()) {
            rs.next();
            codigo = String.valueOf(rs.getLong(1));
        }
        try (PreparedStatement st = db.prepareStatement(
                "INSERT INTO product (company, code, descr, observ, price1, price2, price3, group1, group2,"
                        + " group3, iva, reference, tax_type, brand, model, discount, active)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
            st.setString(1, empresa);
            st.setString(2, codigo);
            st.setString(3, descr);
            st.setString(4, p.get("camp4").trim());
            st.setBigDecimal(5, numero(p.get("camp6"), "precio 1"));
            st.setBigDecimal(6, numero(p.get("camp5"), "precio 2"));
            st.setBigDecimal(7, numero(p.get("camp21"), "precio 3"));
            st.setString(8, p.get("camp7").trim());
            st.setString(9, p.get("camp8").trim());
            st.setString(10, p.get("camp9").trim());
            st.setBigDecimal(11, numero(p.get("camp12"), "IVA"));
            st.setString(12, referencia);
            st.setString(13, p.get("camp18").trim());
            st.setString(14, p.get("camp19").trim());
            st.setString(15, p.get("camp20").trim());
            st.setBigDecimal(16, numero(p.get("camp22"), "descuento"));
            st.setString(17, "0".equals(p.get("camp11").trim()) ? "N" : "S");
            st.executeUpdate();
        }
        return List.<String[]>of(new String[] {"S", codigo});
    }

    /**
     * Cr0026: camp1 company+code, camp2 company, camp3 description, camp4 observation, camp5 price2,
     * camp6 price1, camp7-9 groups, camp13 active, camp14 IVA, camp15 reference, camp19 tax type, camp20
     * brand, camp21 model, camp22 price3, camp23 discount. Row ["S", code], or ["N", ""] when another
     * product holds the reference. An unknown product is a Fault.
     */
    private Object modificar(Map<String, String> p) throws SQLException {
        String empresa = empresa(p.get("camp2"));
        String codigo = sinPrefijo(empresa, p.get("camp1"));
        String descr = descripcion(p.get("camp3"));
        String referencia = p.get("camp15").trim();
        if (referenciaTomada(empresa, referencia, codigo)) {
            return List.<String[]>of(new String[] {"N", ""});
        }
        try (PreparedStatement st = db.prepareStatement(
                "UPDATE product SET descr = ?, observ = ?, price1 = ?, price2 = ?, price3 = ?, group1 = ?,"
                        + " group2 = ?, group3 = ?, iva = ?, reference = ?, tax_type = ?, brand = ?, model = ?,"
                        + " discount = ?, active = ? WHERE company = ? AND code = ?")) {
            st.setString(1, descr);
            st.setString(2, p.get("camp4").trim());
            st.setBigDecimal(3, numero(p.get("camp6"), "precio 1"));
            st.setBigDecimal(4, numero(p.get("camp5"), "precio 2"));
            st.setBigDecimal(5, numero(p.get("camp22"), "precio 3"));
            st.setString(6, p.get("camp7").trim());
            st.setString(7, p.get("camp8").trim());
            st.setString(8, p.get("camp9").trim());
            st.setBigDecimal(9, numero(p.get("camp14"), "IVA"));
            st.setString(10, referencia);
            st.setString(11, p.get("camp19").trim());
            st.setString(12, p.get("camp20").trim());
            st.setString(13, p.get("camp21").trim());
            st.setBigDecimal(14, numero(p.get("camp23"), "descuento"));
            st.setString(15, "0".equals(p.get("camp13").trim()) ? "N" : "S");
            st.setString(16, empresa);
            st.setString(17, codigo);
            if (st.executeUpdate() == 0) {
                throw new IllegalArgumentException("No existe el producto " + codigo);
            }
        }
        return List.<String[]>of(new String[] {"S", codigo});
    }

    /** Cr0062: camp1 company, camp2 company+product. One row [note text] per add-on, in the order added. */
    private Object adiciones(Map<String, String> p) throws SQLException {
        String empresa = p.get("camp1").trim();
        List<String[]> filas = new ArrayList<>();
        try (PreparedStatement st = db.prepareStatement(
                "SELECT text FROM product_note WHERE company = ? AND product_code = ? ORDER BY id")) {
            st.setString(1, empresa);
            st.setString(2, sinPrefijo(empresa, p.get("camp2")));
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    filas.add(new String[] {rs.getString(1)});
                }
            }
        }
        return filas;
    }

    /** Cr0063: camp1 company+product, camp2 company+"_1", camp3 company, camp4 text. Stores it; "1". */
    private Object agregarAdicion(Map<String, String> p) throws SQLException {
        String empresa = empresa(p.get("camp3"));
        String codigo = producto(empresa, p.get("camp1"));
        String texto = p.get("camp4").trim();
        if (texto.isEmpty()) {
            throw new IllegalArgumentException("Falta el texto de la adición");
        }
        try (PreparedStatement st = db.prepareStatement(
                "INSERT INTO product_note (company, product_code, text, code_cliente) VALUES (?, ?, ?, ?)")) {
            st.setString(1, empresa);
            st.setString(2, codigo);
            st.setString(3, texto);
            st.setString(4, p.get("camp2").trim());
            st.executeUpdate();
        }
        return "1";
    }

    /** Cr0064: as Cr0063, camp4 the text to delete. "1" when it was deleted, "0" when there was none. */
    private Object borrarAdicion(Map<String, String> p) throws SQLException {
        String empresa = p.get("camp3").trim();
        try (PreparedStatement st = db.prepareStatement(
                "DELETE FROM product_note WHERE company = ? AND product_code = ? AND text = ?")) {
            st.setString(1, empresa);
            st.setString(2, sinPrefijo(empresa, p.get("camp1")));
            st.setString(3, p.get("camp4").trim());
            return st.executeUpdate() > 0 ? "1" : "0";
        }
    }

    /**
     * Cr0049N: camp1 document number, camp2 company, camp3 product, camp4 code, camp5 second code. Stores
     * the code for that document and product once (sending it again keeps one); "1".
     */
    private Object grabarCodigo(Map<String, String> p) throws SQLException {
        String empresa = empresa(p.get("camp2"));
        String documento = p.get("camp1").trim();
        String codigo = producto(empresa, p.get("camp3"));
        String code1 = p.get("camp4").trim();
        if (documento.isEmpty() || code1.isEmpty()) {
            throw new IllegalArgumentException("Faltan el documento o el código");
        }
        try (PreparedStatement st = db.prepareStatement(
                "INSERT INTO serial_code (company, doc_number, product_code, code1, code2) SELECT ?, ?, ?, ?, ?"
                        + " WHERE NOT EXISTS (SELECT 1 FROM serial_code WHERE company = ? AND doc_number = ?"
                        + " AND product_code = ? AND code1 = ? AND status = 'A')")) {
            st.setString(1, empresa);
            st.setString(2, documento);
            st.setString(3, codigo);
            st.setString(4, code1);
            st.setString(5, p.get("camp5").trim());
            st.setString(6, empresa);
            st.setString(7, documento);
            st.setString(8, codigo);
            st.setString(9, code1);
            st.executeUpdate();
        }
        return "1";
    }

    /** Cr0053: camp1 company, camp2 document number, camp3 product. One row [code] per stored code. */
    private Object codigos(Map<String, String> p) throws SQLException {
        String empresa = p.get("camp1").trim();
        List<String[]> filas = new ArrayList<>();
        try (PreparedStatement st = db.prepareStatement(
                "SELECT code1 FROM serial_code WHERE company = ? AND doc_number = ? AND product_code = ?"
                        + " AND status = 'A' ORDER BY id")) {
            st.setString(1, empresa);
            st.setString(2, p.get("camp2").trim());
            st.setString(3, sinPrefijo(empresa, p.get("camp3")));
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    filas.add(new String[] {rs.getString(1)});
                }
            }
        }
        return filas;
    }

    /** Cr0051: camp1 document number, camp2 company, camp3 product. Voids its codes; answers how many. */
    private Object anularCodigos(Map<String, String> p) throws SQLException {
        String empresa = p.get("camp2").trim();
        try (PreparedStatement st = db.prepareStatement(
                "UPDATE serial_code SET status = 'N' WHERE company = ? AND doc_number = ? AND product_code = ?"
                        + " AND status = 'A'")) {
            st.setString(1, empresa);
            st.setString(2, p.get("camp1").trim());
            st.setString(3, sinPrefijo(empresa, p.get("camp3")));
            return String.valueOf(st.executeUpdate());
        }
    }

    /** Cr0193 (sync): camp1 company. Rows [document, "", product, code, ""] of the codes in force. */
    private Object codigosEmpresa(Map<String, String> p) throws SQLException {
        List<String[]> filas = new ArrayList<>();
        try (PreparedStatement st = db.prepareStatement(
                "SELECT doc_number, product_code, code1 FROM serial_code WHERE company = ? AND status = 'A'"
                        + " ORDER BY id")) {
            st.setString(1, p.get("camp1").trim());
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    filas.add(new String[] {rs.getString(1), "", rs.getString(2), rs.getString(3), ""});
                }
            }
        }
        return filas;
    }

    private String empresa(String valor) throws SQLException {
        String empresa = valor.trim();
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

    /** The code of an existing product of the company, from the code the app sends (prefixed or not). */
    private String producto(String empresa, String valor) throws SQLException {
        String codigo = sinPrefijo(empresa, valor);
        try (PreparedStatement st = db.prepareStatement("SELECT 1 FROM product WHERE company = ? AND code = ?")) {
            st.setString(1, empresa);
            st.setString(2, codigo);
            try (ResultSet rs = st.executeQuery()) {
                if (!rs.next()) {
                    throw new IllegalArgumentException("No existe el producto " + codigo);
                }
            }
        }
        return codigo;
    }

    private boolean referenciaTomada(String empresa, String referencia, String codigo) throws SQLException {
        if (referencia.isEmpty()) {
            return false;
        }
        try (PreparedStatement st = db.prepareStatement(
                "SELECT 1 FROM product WHERE company = ? AND reference = ? AND code <> ?")) {
            st.setString(1, empresa);
            st.setString(2, referencia);
            st.setString(3, codigo);
            try (ResultSet rs = st.executeQuery()) {
                return rs.next();
            }
        }
    }

    private static String sinPrefijo(String empresa, String valor) {
        String codigo = valor.trim();
        return !empresa.isEmpty() && codigo.startsWith(empresa) ? codigo.substring(empresa.length()) : codigo;
    }

    private static String descripcion(String valor) {
        String descr = valor.trim();
        if (descr.isEmpty()) {
            throw new IllegalArgumentException("Falta la descripción del producto");
        }
        return descr;
    }

    /** A number as the app sends it; empty is 0, anything else that is not a number is refused. */
    private static BigDecimal numero(String valor, String campo) {
        String texto = valor.trim();
        if (texto.isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(texto);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("El " + campo + " no es un número: " + texto);
        }
    }
}
