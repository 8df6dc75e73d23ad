/*
 * Sends mail through Gmail's SMTP server over SSL on port 465. The constructor builds one Session
 * whose Authenticator returns the stored user and password when the session needs credentials.
 * sendMail builds a MimeMessage on that session and hands it to Transport.send.
 */
package abs.android.absoft.com;

import java.util.Properties;

import jakarta.mail.Message;
import jakarta.mail.PasswordAuthentication;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

/**
 * Envía correos por SMTP de Gmail (smtp.gmail.com, puerto 465 con SSL) autenticado con el
 * usuario y la clave dados.
 */
public class GmailSender {

    private final String user;
    private final String password;
    /**
     * Shared by every sendMail call; its properties are fixed at construction.
     */
    private final Session session;

    public GmailSender(String user, String password) {
        this.user = user;
        this.password = password;

        Properties props = new Properties();
        props.put("mail.transport.protocol", "smtp");
        props.put("mail.smtp.host", "smtp.gmail.com");
        props.put("mail.smtp.port", "465");
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.ssl.enable", "true");

        session = Session.getInstance(props, new jakarta.mail.Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(GmailSender.this.user, GmailSender.this.password);
            }
        });
    }

    // recipients: direcciones separadas por coma
    public synchronized void sendMail(String subject, String body, String sender, String senderName, String recipients) throws Exception {
        MimeMessage message = new MimeMessage(session);
        // The display name is encoded in UTF-8, as are the subject and body below.
        message.setFrom(new InternetAddress(sender, senderName, "UTF-8"));
        // parse splits the comma-separated list; a malformed address throws.
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
        message.setSubject(subject, "UTF-8");
        message.setText(body, "UTF-8");
        Transport.send(message);
    }
}
