package standin.shoe;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selteto.selteto_sports_library.comman.BleCharacteristicUUID;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * A DEVICE STAND-IN: the right sensor shoe the app pairs with over Bluetooth LE.
 *
 * It lives on Robolectric's Bluetooth shadows. While in range and not connected it advertises its
 * name to every running LE scan twice a second. It accepts a GATT connection, offers the service,
 * write and notify characteristics of comman.BleCharacteristicUUID, and answers each write on the
 * write characteristic after the write has returned (posted to the main looper), with a
 * notification built from its own state:
 *   30 67 ..        -> 67 battery%
 *   30 68 ..        -> 68 1 5 (firmware version 1.5)
 *   30 69 YY MM DD W hh mm ss -> sets its clock, 69 (ack)
 *   30 65 MM DD     -> one 20-byte 65 frame per hourly record on or after MM/DD (30 65 65 65 65:
 *                      all), fields in base 256, bit 7 of byte 1 set while more frames follow
 *   30 64 '1'/'2'   -> live stream on/off
 * While told to walk at a cadence (steps per minute, both feet) it adds each stride to the record
 * of the current hour on its clock as one step of its own foot (the app doubles the hourly steps)
 * and, with the live stream on, notifies 6b 00 ticks per stride (ticks of 50 ms). Other commands
 * get no answer. Notifications go out only after the client has enabled them (CCC descriptor).
 */
public class StandInShoe {
    public static final String NAME = "AS80_ASR1_xShoe";
    public static final String MAC = "C4:BE:84:5A:80:01";

    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long ADVERTISE_MS = 500;
    private static final long CONNECT_MS = 150;
    private static final long REPLY_MS = 20;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;

    private boolean inRange;
    private int rssi = -60;
    private int battery = 80;
    private int cadence;
    private boolean liveStream;
    private long clockOffset;
    /** key yyyyMMddHH on the shoe's clock -> walk steps, walk ms */
    private final Map<Long, long[]> hours = new TreeMap<>();

    private BluetoothGatt gatt;
    private BluetoothGattCallback client;
    private BluetoothGattCharacteristic notifyChr;

    private StandInShoe(Context context) {
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        device = adapter.getRemoteDevice(MAC);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(NAME);
        shadow.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadow.setGattConnectionInterceptor(this::onConnectGatt);
    }

    /** Makes the shoe known to the phone's Bluetooth adapter (out of range, not walking). */
    public static StandInShoe install(Context context) {
        return new StandInShoe(context);
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** In range the shoe advertises and accepts connections; out of range it drops the link. */
    public void setInRange(boolean inRange) {
        if (this.inRange == inRange) {
            return;
        }
        this.inRange = inRange;
        if (inRange) {
            main.post(advertise);
        } else {
            main.removeCallbacks(advertise);
            if (gatt != null) {
                dropLink();
            }
        }
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setBattery(int percent) {
        battery = percent;
    }

    /** Walks at the given cadence in steps per minute; 0 stands still. */
    public void walk(int stepsPerMinute) {
        main.removeCallbacks(stride);
        cadence = stepsPerMinute;
        if (cadence > 0) {
            main.postDelayed(stride, strideMs());
        }
    }

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** The shoe's clock, as set by the phone (until then the phone's time). */
    public long clock() {
        return System.currentTimeMillis() + clockOffset;
    }

    private long strideMs() {
        return 120000L / cadence;
    }

    private final Runnable advertise = new Runnable() {
        @Override
        public void run() {
            if (!inRange) {
                return;
            }
            if (!isConnected()) {
                byte[] name = NAME.getBytes();
                byte[] record = new byte[5 + name.length];
                record[0] = 2;
                record[1] = 0x01;
                record[2] = 0x06;
                record[3] = (byte) (name.length + 1);
                record[4] = 0x09;
                System.arraycopy(name, 0, record, 5, name.length);
                for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
                    scan.onLeScan(device, rssi, record);
                }
            }
            main.postDelayed(this, ADVERTISE_MS);
        }
    };

    private final Runnable stride = new Runnable() {
        @Override
        public void run() {
            long ms = strideMs();
            long[] hour = currentHour();
            hour[0] += 1;
            hour[1] += ms;
            if (liveStream) {
                send(new byte[]{0x6b, 0, (byte) Math.min(255, ms / 50)});
            }
            main.postDelayed(this, ms);
        }
    };

    private long[] currentHour() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(clock());
        long key = c.get(Calendar.YEAR) * 1000000L + (c.get(Calendar.MONTH) + 1) * 10000L
                + c.get(Calendar.DAY_OF_MONTH) * 100L + c.get(Calendar.HOUR_OF_DAY);
        long[] hour = hours.get(key);
        if (hour == null) {
            hour = new long[2];
            hours.put(key, hour);
        }
        return hour;
    }

    private void onConnectGatt(final BluetoothGatt newGatt) {
        if (!inRange) {
            return;
        }
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString(BleCharacteristicUUID.SERVICE_UUID), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(
                UUID.fromString(BleCharacteristicUUID.WRITE_UUID),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(
                UUID.fromString(BleCharacteristicUUID.NOTIFY_UUID),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        shadow.setGattCallback(new Relay(shadow.getGattCallback()));
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!inRange || isConnected() || shadowOf(newGatt).isClosed()) {
                    return;
                }
                gatt = newGatt;
                client = ((Relay) shadowOf(newGatt).getGattCallback()).app;
                notifyChr = notify;
                liveStream = false;
                shadowOf(newGatt).notifyConnection(MAC);
            }
        }, CONNECT_MS);
    }

    private void dropLink() {
        BluetoothGatt lost = gatt;
        gatt = null;
        client = null;
        liveStream = false;
        shadowOf(lost).notifyDisconnection(MAC);
    }

    private void onWrite(BluetoothGatt from, byte[] bytes) {
        if (from != gatt || bytes == null || bytes.length < 2 || bytes[0] != 0x30) {
            return;
        }
        switch (bytes[1]) {
            case 0x67:
                send(new byte[]{0x67, (byte) battery});
                break;
            case 0x68:
                send(new byte[]{0x68, 1, 5});
                break;
            case 0x69:
                if (bytes.length >= 9) {
                    Calendar c = Calendar.getInstance();
                    c.set(2000 + bytes[2], bytes[3] - 1, bytes[4], bytes[6], bytes[7], bytes[8]);
                    clockOffset = c.getTimeInMillis() - System.currentTimeMillis();
                }
                send(new byte[]{0x69});
                break;
            case 0x65:
                sendRecords(bytes);
                break;
            case 0x64:
                if (bytes.length >= 3) {
                    liveStream = bytes[2] == '1';
                }
                break;
            default:
                break;
        }
    }

    private void sendRecords(byte[] request) {
        boolean all = request.length >= 4 && request[2] == 0x65 && request[3] == 0x65;
        int from = request.length >= 4 ? request[2] * 100 + request[3] : 0;
        currentHour();
        List<byte[]> frames = new ArrayList<>();
        for (Map.Entry<Long, long[]> e : hours.entrySet()) {
            long key = e.getKey();
            int month = (int) (key / 10000 % 100);
            int day = (int) (key / 100 % 100);
            if (!all && month * 100 + day < from) {
                continue;
            }
            byte[] f = new byte[20];
            f[0] = 0x65;
            f[1] = (byte) month;
            f[2] = (byte) day;
            f[3] = (byte) (key % 100);
            put256(f, 4, e.getValue()[0]);
            put256(f, 6, e.getValue()[1] / 1000);
            frames.add(f);
        }
        for (int i = 0; i < frames.size() - 1; i++) {
            frames.get(i)[1] |= (byte) 0x80;
        }
        for (byte[] f : frames) {
            send(f);
        }
    }

    private static void put256(byte[] f, int at, long v) {
        v = Math.min(v, 0xffff);
        f[at] = (byte) (v / 256);
        f[at + 1] = (byte) (v % 256);
    }

    /** Notifies after the current message, in order, as long as the client enabled notifications. */
    private void send(final byte[] value) {
        final BluetoothGatt to = gatt;
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (to == null || to != gatt || !isConnected()) {
                    return;
                }
                BluetoothGattDescriptor ccc = notifyChr.getDescriptor(CCC);
                if (!Arrays.equals(ccc.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                    return;
                }
                notifyChr.setValue(value);
                client.onCharacteristicChanged(to, notifyChr, value);
            }
        }, REPLY_MS);
    }

    /** Passes every GATT event on to the app's callback and hears the app's writes. */
    private class Relay extends BluetoothGattCallback {
        final BluetoothGattCallback app;

        Relay(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && g == gatt) {
                gatt = null;
                client = null;
                liveStream = false;
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            if (c.getUuid().equals(UUID.fromString(BleCharacteristicUUID.WRITE_UUID))) {
                final byte[] written = c.getValue() == null ? null : c.getValue().clone();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onWrite(g, written);
                    }
                });
            }
            app.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            app.onCharacteristicRead(g, c, value, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status, byte[] value) {
            app.onDescriptorRead(g, d, status, value);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int r, int status) {
            app.onReadRemoteRssi(g, r, status);
        }
    }
}
