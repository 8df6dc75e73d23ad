/*
 * Hands each incoming GCM broadcast to GCMIntentService while a partial wake lock keeps the device
 * awake. onReceive points the intent at the service, and startWakefulService tags it with a
 * numeric id and stores a lock under that id in a static map. completeWakefulIntent, called with
 * the same intent, looks the id up and releases the lock. The counter and map are only touched
 * inside blocks synchronized on the map.
 */
package abs.android.absoft.com;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

/**
 * Recibe los mensajes GCM y los pasa a GCMIntentService manteniendo el dispositivo despierto
 * hasta que el servicio llama a completeWakefulIntent.
 */
public class GCMBroadcastReceiver extends BroadcastReceiver {

    private static final String EXTRA_WAKE_LOCK_ID = "abs.android.absoft.com.wakelockid";
    /**
     * Maps ids to held locks; static so completeWakefulIntent can reach them from the service.
     */
    private static final SparseArray<PowerManager.WakeLock> activeWakeLocks = new SparseArray<PowerManager.WakeLock>();
    /**
     * Never 0, because 0 means "no id" in completeWakefulIntent.
     */
    private static int nextId = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(), GCMIntentService.class.getName());
        // The received intent itself is redirected to the service in this package.
        startWakefulService(context, intent.setComponent(comp));
        setResultCode(Activity.RESULT_OK);
    }

    private static ComponentName startWakefulService(Context context, Intent intent) {
        synchronized (activeWakeLocks) {
            int id = nextId;
            nextId++;
            // After Integer.MAX_VALUE the increment overflows to a negative value, so it restarts
            // at 1.
            if (nextId <= 0) {
                nextId = 1;
            }

            // Added before startService so the intent the service receives carries the id.
            intent.putExtra(EXTRA_WAKE_LOCK_ID, id);
            ComponentName comp = context.startService(intent);
            // When no service starts, no lock is taken and null is returned; onReceive ignores the
            // result.
            if (comp == null) {
                return null;
            }

            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "posmobile:gcm");
            // Not reference counted, so a single release frees the lock.
            wl.setReferenceCounted(false);
            // Se libera sola al minuto si el servicio no llega a completar el intent.
            wl.acquire(60 * 1000);
            activeWakeLocks.put(id, wl);
            return comp;
        }
    }

    public static boolean completeWakefulIntent(Intent intent) {
        int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
        // Intents not started through startWakefulService lack the extra and read the default 0.
        if (id == 0) {
            return false;
        }
        synchronized (activeWakeLocks) {
            PowerManager.WakeLock wl = activeWakeLocks.get(id);
            // Each id is removed after one release, so a second call with the same intent returns
            // false.
            if (wl != null) {
                wl.release();
                activeWakeLocks.remove(id);
                return true;
            }
            return false;
        }
    }
}
