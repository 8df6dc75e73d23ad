/*
 * Replacement of the app's SOAP server for runs and tests: the methods of company configuration, the setup
 * guide and help (soap-calls.md §2.B). Cr0033 answers the address of the help video for a help code.
 */
package servicio;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

final class Empresa {

    private final Connection db;

    private Empresa(Connection db) {
        this.db = db;
    }

    static void registrar(Servidor s) {
        Empresa e = new Empresa(s.db());
        s.registrar(Servidor.SERVICIO_RES, "Cr0033", e::video);
    }

    /** Cr0033: camp1 help code (camp2 key, campS). The video's address; an unknown code is a Fault. */
    private Object video(Map<String, String> p) throws SQLException {
        String codigo = p.get("camp1").trim();
        try (PreparedStatement st = db.prepareStatement("SELECT url FROM help_video WHERE code = ?")) {
            st.setString(1, codigo);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    return rs.getString(1);
                }
            }
        }
        throw new IllegalArgumentException("No hay video de ayuda con el código " + codigo);
    }
}
