/*
 * Replacement of the app's SOAP server for runs and tests: the account methods (soap-calls.md §2.A).
 * CR0032N stores an account request, Cr0025 tells whether an e-mail has a user, Cr0023 (sign-up service)
 * creates a company with its first user, and Vefsgufsg096N2 logs a user in, answering the company profile
 * in the 34 positions MainActivity reads.
 */
package servicio;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Cuentas {

    private static final DateTimeFormatter YYYYMMDD = DateTimeFormatter.BASIC_ISO_DATE;
    private static final Pattern CODIGO = Pattern.compile("(\\D)(\\d{4})");
    private static final Pattern TIPO_EMPRESA = Pattern.compile("0[1-8]");

    // The first user of a company is its administrator: type A with every permission code the app reads.
    private static final String PERMISOS_ADMIN = permisosAdmin();

    private final Connection db;

    private Cuentas(Connection db) {
        this.db = db;
    }

    static void registrar(Servidor s) {
        Cuentas c = new Cuentas(s.db());
        s.registrar(Servidor.SERVICIO_RES, "CR0032N", c::solicitarCuenta);
        s.registrar(Servidor.SERVICIO_APP, "Cr0025", c::correoRegistrado);
        s.registrar(Servidor.SERVICIO_APP, "Cr0023", c::crearEmpresa);
        s.registrar(Servidor.SERVICIO_RES, "Vefsgufsg096N2", c::ingresar);
    }

    /**
     * CR0032N: camp1 contact, camp2 e-mail, camp3 business, camp4 phone, camp5 city and contact way,
     * camp6 origin, code key, camp7 language letter + the 4-digit code the app e-mails to the user.
     * Stores the request (a new one for the same e-mail replaces it) and answers "1".
     */
    private Object solicitarCuenta(Map<String, String> p) throws SQLException {
        String email = p.get("camp2").trim();
        if (email.isEmpty()) {
            throw new IllegalArgumentException("Falta el correo de la solicitud");
        }
        Matcher m = CODIGO.matcher(p.get("camp7").trim());
        if (!m.matches()) {
            throw new IllegalArgumentException("Código de verificación no válido");
        }
        try (PreparedStatement st = db.prepareStatement(
                "MERGE INTO signup_request (email, code, lang, contact_name, business_name, phone, city, origin,"
                        + " created, company) KEY (email) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, NULL)")) {
            st.setString(1, email);
            st.setString(2, m.group(2));
            st.setString(3, m.group(1));
            st.setString(4, p.get("camp1").trim());
            st.setString(5, p.get("camp3").trim());
            st.setString(6, p.get("camp4").trim());
            st.setString(7, p.get("camp5").trim());
            st.setString(8, p.get("camp6").trim());
            st.setObject(9, LocalDate.now());
            st.executeUpdate();
        }
        return "1";
    }

    /** Cr0025: camp1 e-mail (camp2 password, camp3 key). One row [e-mail] when a user has it, else none. */
    private Object correoRegistrado(Map<String, String> p) throws SQLException {
        return usuarios(p.get("camp1").trim());
    }

    private List<String[]> usuarios(String email) throws SQLException {
        List<String[]> filas = new ArrayList<>();
        try (PreparedStatement st = db.prepareStatement(
                "SELECT email FROM app_user WHERE LOWER(email) = LOWER(?)")) {
            st.setString(1, email);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    filas.add(new String[] {rs.getString(1)});
                }
            }
        }
        return filas;
    }

    /**
     * Cr0023 (sign-up): camp1 business name, camp2 language, camp3 verified code, camp4 business type,
     * camp5 key, camp6 app version, camp7 referral code or "N", camp8 e-mail, camp9 password, camp10 contact
     * name, camp11 MAC, camp12 Android release. Row0 is ["S", company code] when the company and its
     * administrator are created; otherwise row0.prop0 is the message the app shows.
     * The company's expiry date is the sign-up day.
     */
    private Object crearEmpresa(Map<String, String> p) throws SQLException {
        String nombre = p.get("camp1").trim();
        String tipo = p.get("camp4").trim();
        String email = p.get("camp8").trim();
        String clave = p.get("camp9");
        if (nombre.isEmpty() || email.isEmpty() || clave.isEmpty()) {
            throw new IllegalArgumentException("Faltan el nombre de la empresa, el correo o la contraseña");
        }
        if (!TIPO_EMPRESA.matcher(tipo).matches()) {
            throw new IllegalArgumentException("Tipo de empresa no válido: " + tipo);
        }
        if (!usuarios(email).isEmpty()) {
            return List.<String[]>of(new String[] {"El correo " + email + " ya está registrado."});
        }
        String codigo = null;
        String contacto = "";
        try (PreparedStatement st = db.prepareStatement(
                "SELECT code, contact_name FROM signup_request WHERE email = ?")) {
            st.setString(1, email);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    codigo = rs.getString(1);
                    contacto = rs.getString(2);
                }
            }
        }
        if (codigo == null || !codigo.equals(p.get("camp3").trim())) {
            return List.<String[]>of(new String[] {"El código de verificación no corresponde a este correo."});
        }
        String usuario = !p.get("camp10").trim().isEmpty() ? p.get("camp10").trim()
                : !contacto.isEmpty() ? contacto : email;
        String referido = p.get("camp7").trim();
        LocalDate hoy = LocalDate.now();

        db.setAutoCommit(false);
        try {
            String empresa;
            try (PreparedStatement st = db.prepareStatement("SELECT NEXT VALUE FOR company_seq");
                 ResultSet rs = st.executeQuery()) {
                rs.next();
                empresa = String.format(Locale.ROOT, "CR%03d", rs.getLong(1));
            }
            try (PreparedStatement st = db.prepareStatement(
                    "INSERT INTO company (code, name, business_type, language, valid_until, referred_by,"
                            + " app_version, created) VALUES (?, ?, ?, ?, ?, ?, ?, ?)")) {
                st.setString(1, empresa);
                st.setString(2, nombre);
                st.setString(3, tipo);
                st.setString(4, p.get("camp2").trim());
                st.setObject(5, hoy);
                st.setString(6, referido.isEmpty() || "N".equals(referido) ? null : referido);
                st.setString(7, p.get("camp6").trim());
                st.setObject(8, hoy);
                st.executeUpdate();
            }
            try (PreparedStatement st = db.prepareStatement(
                    "INSERT INTO app_user (email, company, password, name, user_type, permissions, last_date,"
                            + " mac, app_version, android_release) VALUES (?, ?, ?, ?, 'A', ?, ?, ?, ?, ?)")) {
                st.setString(1, email);
                st.setString(2, empresa);
                st.setString(3, clave);
                st.setString(4, usuario);
                st.setString(5, PERMISOS_ADMIN);
                st.setObject(6, hoy);
                st.setString(7, p.get("camp11").trim());
                st.setString(8, p.get("camp6").trim());
                st.setString(9, p.get("camp12").trim());
                st.executeUpdate();
            }
            try (PreparedStatement st = db.prepareStatement(
                    "UPDATE signup_request SET company = ? WHERE email = ?")) {
                st.setString(1, empresa);
                st.setString(2, email);
                st.executeUpdate();
            }
            db.commit();
            return List.<String[]>of(new String[] {"S", empresa});
        } catch (SQLException | RuntimeException e) {
            db.rollback();
            throw e;
        } finally {
            db.setAutoCommit(true);
        }
    }

    /**
     * Vefsgufsg096N2 (login): camp1 e-mail, camp2 password, camp3 app version, camp4 MAC, camp5 key.
     * An unknown e-mail or a wrong password gives no rows, which the app refuses (no user type).
     * Otherwise one row of 34 fields; p2 is the days left until the company's expiry date (0 or less
     * blocks the app) and p7 the user's previous login day. The login day, MAC and version are stored.
     */
    private Object ingresar(Map<String, String> p) throws SQLException {
        List<String[]> filas = new ArrayList<>();
        String email;
        String[] f = new String[34];
        try (PreparedStatement st = db.prepareStatement(
                "SELECT c.code, c.name AS company_name, c.valid_until, u.name AS user_name, u.user_type,"
                        + " u.last_date, u.permissions, c.porc1, c.porc2, c.guide_flags, c.business_type,"
                        + " c.guide_cc, c.swb, c.sync_flags, c.tip_inv, c.activador, c.prod_lo_gl, c.parametros,"
                        + " c.update_flag, c.update_msg, c.bono_pendiente, c.bono_activo, u.email"
                        + " FROM app_user u JOIN company c ON c.code = u.company"
                        + " WHERE LOWER(u.email) = LOWER(?) AND u.password = ?")) {
            st.setString(1, p.get("camp1").trim());
            st.setString(2, p.get("camp2"));
            try (ResultSet rs = st.executeQuery()) {
                if (!rs.next()) {
                    return filas;
                }
                LocalDate vence = rs.getObject("valid_until", LocalDate.class);
                String guia = rs.getString("guide_flags");
                String parametros = rs.getString("parametros");
                f[0] = rs.getString("code");
                f[1] = rs.getString("company_name");
                f[2] = String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), vence));
                f[3] = "";
                f[4] = rs.getString("user_name");
                f[5] = "";
                f[6] = rs.getString("user_type");
                f[7] = rs.getObject("last_date", LocalDate.class).format(YYYYMMDD);
                f[8] = "";
                f[9] = rs.getString("permissions");
                f[10] = "";
                f[11] = rs.getBigDecimal("porc1").toPlainString();
                f[12] = rs.getBigDecimal("porc2").toPlainString();
                for (int i = 0; i < 10; i++) {
                    f[13 + i] = guia.substring(i, i + 1);
                }
                f[23] = rs.getString("business_type");
                f[24] = rs.getString("guide_cc") + rs.getString("swb");
                f[25] = rs.getString("sync_flags");
                f[26] = rs.getString("tip_inv");
                f[27] = rs.getString("activador");
                f[28] = rs.getString("prod_lo_gl");
                f[29] = parametros.substring(0, 3) + rs.getString("update_flag") + parametros.substring(4);
                f[30] = rs.getString("update_msg");
                f[31] = vence.format(YYYYMMDD);
                f[32] = rs.getBigDecimal("bono_pendiente").toPlainString();
                f[33] = rs.getBigDecimal("bono_activo").toPlainString();
                email = rs.getString("email");
            }
        }
        try (PreparedStatement st = db.prepareStatement(
                "UPDATE app_user SET last_date = ?, mac = ?, app_version = ? WHERE email = ?")) {
            st.setObject(1, LocalDate.now());
            st.setString(2, p.get("camp4").trim());
            st.setString(3, p.get("camp3").trim());
            st.setString(4, email);
            st.executeUpdate();
        }
        filas.add(f);
        return filas;
    }

    private static String permisosAdmin() {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= 99; i++) {
            b.append(String.format(Locale.ROOT, "%02dS", i));
        }
        for (int i = 1; i <= 14; i++) {
            b.append(String.format(Locale.ROOT, "%02dZ", i));
        }
        return b.toString();
    }
}
