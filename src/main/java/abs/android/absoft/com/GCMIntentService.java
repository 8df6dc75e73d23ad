/*
 * Receives Google Cloud Messaging pushes and turns them into notifications. onHandleIntent checks
 * that the intent has extras and is an ordinary message, then passes its "message" string to
 * mostrarNotification, and finally calls GCMBroadcastReceiver.completeWakefulIntent. A message
 * whose first character is m or M becomes a plain notice. Any other text is shown as a new order
 * and also opens Activity_Print_Order with that text in the "pedido" extra.
 */
package abs.android.absoft.com;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GCMIntentService extends IntentService {
    /**
     * Both notification kinds are posted under this one ID, so each new message replaces the
     * previous notification instead of adding another.
     */
    private static final int NOTIF_ALERTA_ID = 1;
    /**
     * Holds the latest message text, which is set before it is copied into the print activity's
     * extras.
     */
    String pedido;
    public GCMIntentService() {
        super("GCMIntentService");
    }


    @Override
    protected void onHandleIntent(Intent intent) {

        GoogleCloudMessaging gcm = GoogleCloudMessaging
                .getInstance(this);
        String messageType = gcm.getMessageType(intent);
        Bundle extras = intent.getExtras();
        if (!extras.isEmpty()) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                this.mostrarNotification(extras.getString("message"));
            }
        }
        // Runs after the extras check whether or not a notification was shown.
        GCMBroadcastReceiver.completeWakefulIntent(intent);
    }

    private void mostrarNotification(String pedido2) {


        NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Android reads this pattern as wait 500 ms, vibrate 500 ms, then pause 500 ms.
        long[] vibrate = {500,500,500};
        Uri sonido =RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if(sonido==null){
            sonido = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // When no notification sound is available, the default ringtone URI is used instead.
            if(sonido==null){
                sonido=RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            }
        }
        Log.i("geseme", ": "+pedido2);
        pedido = pedido2;
        // Messages starting with "m" are plain notices; anything else is an order to print
        if(pedido2.substring(0,1).equalsIgnoreCase("m")){

            // substring(2) drops the leading letter and the character after it, so a message such
            // as "m:Store closed" shows "Store closed".
            Notification notif = new NotificationCompat.Builder(this)
                    .setSmallIcon(android.R.drawable.btn_radio)
                    .setContentTitle("POS Mobile")
                    .setContentText(pedido2.substring(2, pedido2.length()))
                    .setLights(Color.BLUE, 500, 500)
                    .setSound(sonido)
                    .setAutoCancel(true)
                    .setVibrate(vibrate)
                    .build();
            mNM.notify(NOTIF_ALERTA_ID, notif);


        }else{

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(android.R.drawable.btn_radio)
                        .setContentTitle("Nueva Orden Recibida")
                        .setContentText("Pedido "+pedido2)
                        .setLights(Color.BLUE, 500, 500)
                        .setSound(sonido)
                        .setAutoCancel(true)
                        .setVibrate(vibrate);

        // Tapping the order notification opens MainActivity, and FLAG_IMMUTABLE prevents the
        // wrapped intent from being altered when it is sent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);




        mNM.notify(NOTIF_ALERTA_ID, builder.build());

            Intent intent2 = new Intent(this, Activity_Print_Order.class);
            // NEW_TASK is needed because the activity is started from a service rather than from
            // an activity.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle extras2 = new Bundle();
            extras2.putString("pedido", pedido);
            intent2.putExtras(extras2);
            startActivity(intent2);}
            }




    }
