/*
 * Shows a picker of Bluetooth devices: onCreate fills the list with paired devices, or first asks
 * for runtime permissions, and the scan button starts discovery, whose ACTION_FOUND broadcasts add
 * more rows through the same duplicate-skipping helper. Each row is "name\nMAC", and the click
 * listener cuts the last 17 characters back out as the address it returns. The receiver registered
 * in onCreate is unregistered in onDestroy. The scan button stays disabled from doDiscovery until
 * ACTION_DISCOVERY_FINISHED arrives or the start fails. Permission answers come back through
 * onRequestPermissionsResult, where the request code decides whether a scan follows the listing.
 */
package abs.android.absoft.com;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.util.Set;

/**
 * Lista los dispositivos Bluetooth (emparejados y los hallados al buscar). Al tocar uno devuelve
 * RESULT_OK con su MAC en EXTRA_DEVICE_ADDRESS; Atrás devuelve RESULT_CANCELED.
 */
public class DeviceListActivity extends Activity {

    /**
     * Key of the extra that carries the chosen MAC in the result intent.
     */
    public static String EXTRA_DEVICE_ADDRESS = "device_address";

    /**
     * REQUEST_PERM_LIST only lists paired devices after the grant, while REQUEST_PERM_SCAN also
     * starts discovery.
     */
    private static final int REQUEST_PERM_LIST = 100;
    private static final int REQUEST_PERM_SCAN = 101;

    private BluetoothAdapter mBtAdapter;
    /**
     * Holds the "name\nMAC" row strings and doubles as the duplicate check through getPosition.
     */
    private ArrayAdapter<String> mDevicesArrayAdapter;
    /**
     * Kept as a field so doDiscovery and the receiver can toggle it.
     */
    private Button scanButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list);

        // Si el usuario sale con Atrás, el resultado queda en cancelado.
        setResult(Activity.RESULT_CANCELED);

        // simple_list_item_1 shows each row string as is, so the newline puts the MAC on a second
        // line.
        mDevicesArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ListView lista = (ListView) findViewById(R.id.devices_list);
        lista.setAdapter(mDevicesArrayAdapter);
        lista.setEmptyView(findViewById(R.id.devices_empty));
        lista.setOnItemClickListener(mDeviceClickListener);

        scanButton = (Button) findViewById(R.id.button_scan);
        scanButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // If either check fails it asks with the scan code, so discovery resumes in
                // onRequestPermissionsResult; on Android 6 to 11 only puedeBuscar can fail, and
                // pedirPermisos asks for location there.
                if (tienePermisos() && puedeBuscar()) {
                    doDiscovery();
                } else {
                    pedirPermisos(REQUEST_PERM_SCAN);
                }
            }
        });

        // The filter covers both actions onReceive handles and is registered before anything can
        // start discovery.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(mReceiver, filter);

        // Null on hardware without Bluetooth; ponerEmparejados and doDiscovery check for that.
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();

        // Without permission the paired list stays empty until the permission answer arrives.
        if (tienePermisos()) {
            ponerEmparejados();
        } else {
            pedirPermisos(REQUEST_PERM_LIST);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancelDiscovery is skipped without permission, but the unregister always runs to pair
        // with registerReceiver in onCreate.
        if (mBtAdapter != null && tienePermisos()) {
            mBtAdapter.cancelDiscovery();
        }
        unregisterReceiver(mReceiver);
    }

    // Desde Android 12 leer los emparejados y buscar necesitan permisos en tiempo de ejecución.
    private boolean tienePermisos() {
        // From API 31 both BLUETOOTH_CONNECT and BLUETOOTH_SCAN must be granted; below that no
        // runtime check is made here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // 31
            return ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    // De Android 6 a 11 la búsqueda no entrega dispositivos sin el permiso de ubicación.
    private boolean puedeBuscar() {
        // True below API 23 and from API 31 on; only API 23 to 30 depends on fine location.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void pedirPermisos(int requestCode) {
        // Asks for exactly what the checks test on each version: the two Bluetooth permissions
        // from API 31, fine location below.
        ActivityCompat.requestPermissions(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is ignored and the permissions are checked again, so a partial grant on API
        // 31+ counts as a denial and shows the toast.
        if (tienePermisos()) {
            // Runs for both request codes; rows already present are not added twice.
            ponerEmparejados();
            // On API 23 to 30 tienePermisos is always true, so a denied location only refreshes
            // the list, with no toast and no scan.
            if (requestCode == REQUEST_PERM_SCAN && puedeBuscar()) {
                doDiscovery();
            }
        } else {
            Toast.makeText(this, "Se necesita el permiso de Bluetooth para ver los dispositivos", Toast.LENGTH_LONG).show();
        }
    }

    private void ponerEmparejados() {
        if (mBtAdapter == null) {
            Toast.makeText(this, "Bluetooth no disponible", Toast.LENGTH_LONG).show();
            return;
        }
        // The null check guards the loop against a missing bonded set.
        Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
        if (pairedDevices != null) {
            for (BluetoothDevice device : pairedDevices) {
                agregarDispositivo(device);
            }
        }
    }

    private void agregarDispositivo(BluetoothDevice device) {
        String nombre = device.getName();
        if (nombre == null) {
            // A null name still yields a row that ends in the MAC, which the click listener
            // depends on.
            nombre = "Sin nombre";
        }
        // Example: "Impresora\n00:11:22:33:44:55", where the MAC is the final 17 characters.
        String fila = nombre + "\n" + device.getAddress();
        // getPosition compares with equals, so a paired device found again by discovery keeps one
        // row; a different name for the same MAC adds a second row.
        if (mDevicesArrayAdapter.getPosition(fila) < 0) {
            mDevicesArrayAdapter.add(fila);
        }
    }

    private void doDiscovery() {
        if (mBtAdapter == null) {
            Toast.makeText(this, "Bluetooth no disponible", Toast.LENGTH_LONG).show();
            return;
        }
        // Disabled before starting; re-enabled by ACTION_DISCOVERY_FINISHED, or at once if
        // startDiscovery returns false.
        scanButton.setEnabled(false);
        // A discovery already running is cancelled so the scan restarts.
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
        if (!mBtAdapter.startDiscovery()) {
            scanButton.setEnabled(true);
        }
    }

    private AdapterView.OnItemClickListener mDeviceClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> av, View v, int position, long id) {
            // Discovery is stopped before returning, under the same guard as onDestroy.
            if (mBtAdapter != null && tienePermisos()) {
                mBtAdapter.cancelDiscovery();
            }

            // Los últimos 17 caracteres de la fila son la MAC.
            String info = mDevicesArrayAdapter.getItem(position);
            // Depends on agregarDispositivo's format: "Sin nombre\n00:11:22:33:44:55" gives
            // "00:11:22:33:44:55".
            String address = info.substring(info.length() - 17);

            Intent intent = new Intent();
            intent.putExtra(EXTRA_DEVICE_ADDRESS, address);
            // Replaces the RESULT_CANCELED set in onCreate.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // The found device travels in EXTRA_DEVICE and is added through the same helper as
                // paired devices.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    agregarDispositivo(device);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Lets the user scan again once discovery ends.
                scanButton.setEnabled(true);
            }
        }
    };
}
