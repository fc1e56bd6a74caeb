/*
 * Bound Android service that runs Bluetooth LE scanning and several GATT connections at once,
 * keyed by MAC address. Callers bind, get the instance through LocalBinder, and call initialize.
 * They then scan, connect, turn on notifications and write characteristics by address plus service
 * and characteristic UUID strings. Scan and GATT callbacks are posted to a main-looper Handler
 * before they update the device lists or call a listener. A device that reports connected gets
 * service discovery started automatically, and unbinding closes every GATT.
 */
package com.selteto.selteto_sports_library.service;

import android.app.Service;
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
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.selteto.selteto_sports_library.ble.BleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 类描述： 多设备BLE服务。扫描、按MAC连接多个设备、发现服务、打开通知、写特征值；
 * 所有GATT事件都转到主线程后交给 BleListener 的各个监听。
 */
public class MultipleBleService extends Service {
    private static final String TAG = "MultipleBleService";
    //客户端特征配置描述符，打开通知时写入
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final IBinder mBinder = new LocalBinder();
    /**
     * Main-looper handler: Bluetooth callbacks are reposted here, and the timed scan stop also
     * runs here.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * True only after startLeScan reported success and before the matching stop; it prevents a
     * double start or a stop with no scan running.
     */
    private boolean mScanning = false;

    //扫描到的设备
    private final List<BluetoothDevice> mScanLeDevices = new ArrayList<>();
    //已连接的设备
    private final List<BluetoothDevice> mConnectedDevices = new ArrayList<>();
    //MAC地址 -> GATT
    private final Map<String, BluetoothGatt> mGattMap = new HashMap<>();

    /**
     * Every listener is optional; with null, an event still updates the internal lists but is not
     * passed on.
     */
    private BleListener.OnLeScanListener mOnLeScanListener;
    private BleListener.OnConnectionStateChangeListener mOnConnectListener;
    private BleListener.OnServicesDiscoveredListener mOnServicesDiscoveredListener;
    private BleListener.OnReadRemoteRssiListener mOnReadRemoteRssiListener;
    private BleListener.OnDataAvailableListener mOnDataAvailableListener;

    /**
     * Local binder: same-process clients get the service object directly through getService.
     */
    public class LocalBinder extends Binder {
        public MultipleBleService getService() {
            return MultipleBleService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding closes every GATT and clears the connected list, so the next client must
        // connect again.
        close();
        return super.onUnbind(intent);
    }

    /**
     * 获取蓝牙适配器
     *
     * @return 手机有蓝牙时为 true
     */
    public boolean initialize() {
        // The manager is looked up once and kept, while the adapter is fetched again on each call.
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        // getAdapter gives null on hardware without Bluetooth, which makes initialize return
        // false.
        return mBluetoothAdapter != null;
    }

    public boolean isSupportBle() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isEnableBluetooth() {
        // False until initialize has found an adapter.
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    public void enableBluetooth(boolean enable) {
        if (mBluetoothAdapter == null) {
            return;
        }
        if (enable) {
            // Both calls only ask the system to change the radio state; the change completes
            // later.
            mBluetoothAdapter.enable();
        } else {
            mBluetoothAdapter.disable();
        }
    }

    /**
     * Stops a timed scan; every scan start or stop removes it, so an old timeout cannot end a
     * newer scan.
     */
    private final Runnable mStopScanRunnable = new Runnable() {
        @Override
        public void run() {
            scanLeDevice(false);
        }
    };

    /**
     * 扫描 scanPeriod 毫秒后自动停止
     */
    public void scanLeDevice(boolean enable, long scanPeriod) {
        // The one-argument call clears any pending timeout first, and a new one is posted only if
        // scanning is now on, so scanLeDevice(true, 10000) stops after 10 s. A scan that was
        // already running keeps going, with its timeout restarted from now.
        scanLeDevice(enable);
        if (enable && mScanning) {
            mHandler.postDelayed(mStopScanRunnable, scanPeriod);
        }
    }

    public void scanLeDevice(boolean enable) {
        if (mBluetoothAdapter == null) {
            return;
        }
        mHandler.removeCallbacks(mStopScanRunnable);
        if (enable) {
            if (!mScanning) {
                // The list is reset only when a scan starts, so getScanLeDevice still returns
                // results after the scan stops.
                mScanLeDevices.clear();
                // mScanning takes startLeScan's result, so a failed start leaves the service
                // marked as not scanning.
                mScanning = mBluetoothAdapter.startLeScan(mLeScanCallback);
            }
        } else if (mScanning) {
            mScanning = false;
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    public boolean isScanning() {
        return mScanning;
    }

    private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            // The scan callback may arrive off the main thread, so the list update and the
            // listener call are posted to the handler.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // BluetoothDevice equality compares addresses, so a device is listed once, yet
                    // each advertisement still reaches the listener with its own RSSI.
                    if (!mScanLeDevices.contains(device)) {
                        mScanLeDevices.add(device);
                    }
                    if (mOnLeScanListener != null) {
                        mOnLeScanListener.onLeScan(device, rssi, scanRecord);
                    }
                }
            });
        }
    };

    /**
     * 按MAC地址连接设备，结果在 OnConnectionStateChangeListener 中返回
     */
    public boolean connect(String address) {
        if (mBluetoothAdapter == null || address == null) {
            return false;
        }
        //已连接或正在连接
        if (mGattMap.containsKey(address)) {
            // A pending or live GATT for this address counts as success, so repeated calls open no
            // second connection; the entry leaves the map only on a disconnected callback or on
            // close.
            return true;
        }
        // getRemoteDevice throws IllegalArgumentException for a malformed MAC address.
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        // autoConnect false asks for a direct connection, and TRANSPORT_LE forces LE on dual-mode
        // devices.
        BluetoothGatt gatt = device.connectGatt(this, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        if (gatt == null) {
            return false;
        }
        // The GATT is stored before any state callback arrives, so the disconnect handling can
        // compare against it.
        mGattMap.put(address, gatt);
        return true;
    }

    public void disconnect(String address) {
        BluetoothGatt gatt = mGattMap.get(address);
        if (gatt != null) {
            // This only requests a disconnect; the disconnected state callback later removes the
            // entry from the map.
            gatt.disconnect();
        }
    }

    /**
     * 关闭所有GATT
     */
    public void close() {
        // Each GATT client is released, and both the map and the connected list are emptied.
        for (BluetoothGatt gatt : mGattMap.values()) {
            gatt.close();
        }
        mGattMap.clear();
        mConnectedDevices.clear();
    }

    public List<BluetoothDevice> getConnectDevices() {
        // A copy is returned, so callers cannot change the service's own list.
        return new ArrayList<>(mConnectedDevices);
    }

    public int getConnectNum() {
        return mConnectedDevices.size();
    }

    public List<BluetoothDevice> getScanLeDevice() {
        return new ArrayList<>(mScanLeDevices);
    }

    /**
     * Returns null when the address has no GATT, the service is not in the discovered set, or the
     * characteristic is absent; UUID.fromString throws on malformed strings.
     */
    private BluetoothGattCharacteristic findCharacteristic(String address, String serviceUuid, String characteristicUuid) {
        BluetoothGatt gatt = mGattMap.get(address);
        if (gatt == null) {
            return null;
        }
        BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
        if (service == null) {
            return null;
        }
        return service.getCharacteristic(UUID.fromString(characteristicUuid));
    }

    public void writeCharacteristic(String address, String serviceUuid, String characteristicUuid, byte[] value) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(address, serviceUuid, characteristicUuid);
        if (characteristic == null) {
            Log.e(TAG, "writeCharacteristic: no characteristic " + characteristicUuid + " on " + address);
            return;
        }
        characteristic.setValue(value);
        // The value set on the characteristic just above is what the stack sends, and the write
        // completes later.
        mGattMap.get(address).writeCharacteristic(characteristic);
    }

    public void setCharacteristicNotification(String address, String serviceUuid, String characteristicUuid, boolean enabled) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(address, serviceUuid, characteristicUuid);
        if (characteristic == null) {
            Log.e(TAG, "setCharacteristicNotification: no characteristic " + characteristicUuid + " on " + address);
            return;
        }
        BluetoothGatt gatt = mGattMap.get(address);
        // The local switch only routes incoming notifications to this client; the remote device
        // starts sending once the configuration descriptor is written.
        gatt.setCharacteristicNotification(characteristic, enabled);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        // A characteristic without that descriptor gets only the local setting.
        if (descriptor != null) {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    BluetoothDevice device = gatt.getDevice();
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        // A device that reports connected again is still listed only once.
                        if (!mConnectedDevices.contains(device)) {
                            mConnectedDevices.add(device);
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        mConnectedDevices.remove(device);
                        // The entry is removed only while it still holds this same GATT, so a late
                        // disconnect from an older connection cannot drop a newer one for the same
                        // address.
                        if (mGattMap.get(device.getAddress()) == gatt) {
                            mGattMap.remove(device.getAddress());
                        }
                    }
                    // The listener sees the lists already updated, and it is told before discovery
                    // starts.
                    if (mOnConnectListener != null) {
                        mOnConnectListener.onConnectionStateChange(gatt, status, newState);
                    }
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        // Discovery starts on every connect, and its result comes back through
                        // onServicesDiscovered.
                        gatt.discoverServices();
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnServicesDiscoveredListener != null) {
                        mOnServicesDiscoveredListener.onServicesDiscovered(gatt, status);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            // The value is taken before posting because later reads can overwrite the shared
            // characteristic object before the posted task runs; it is put back just before the
            // listener call.
            final byte[] value = characteristic.getValue();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnDataAvailableListener != null) {
                        characteristic.setValue(value);
                        mOnDataAvailableListener.onCharacteristicRead(gatt, characteristic, status);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            // This three-argument overload is the one newer Android releases call, while the
            // two-argument one below serves older releases; both go to dataChanged.
            dataChanged(gatt, characteristic, value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            dataChanged(gatt, characteristic, characteristic.getValue());
        }

        @Override
        public void onDescriptorRead(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnDataAvailableListener != null) {
                        mOnDataAvailableListener.onDescriptorRead(gatt, descriptor, status);
                    }
                }
            });
        }

        @Override
        public void onReadRemoteRssi(final BluetoothGatt gatt, final int rssi, final int status) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnReadRemoteRssiListener != null) {
                        mOnReadRemoteRssiListener.onReadRemoteRssi(gatt, rssi, status);
                    }
                }
            });
        }
    };

    /**
     * 通知到达时先复制数据，转到主线程后再放回特征值，连续的通知不会互相覆盖
     */
    private void dataChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, byte[] value) {
        // For two notifications A and B queued back to back, the first task sets A and calls the
        // listener, then the second sets B; a null value stays null.
        final byte[] copy = value == null ? null : value.clone();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnDataAvailableListener != null) {
                    characteristic.setValue(copy);
                    mOnDataAvailableListener.onCharacteristicChanged(gatt, characteristic);
                }
            }
        });
    }

    /**
     * Each setter replaces any earlier listener, so there is one listener per event kind, and null
     * turns that event off.
     */
    public void setOnLeScanListener(BleListener.OnLeScanListener l) {
        mOnLeScanListener = l;
    }

    public void setOnConnectListener(BleListener.OnConnectionStateChangeListener l) {
        mOnConnectListener = l;
    }

    public void setOnServicesDiscoveredListener(BleListener.OnServicesDiscoveredListener l) {
        mOnServicesDiscoveredListener = l;
    }

    public void setOnReadRemoteRssiListener(BleListener.OnReadRemoteRssiListener l) {
        mOnReadRemoteRssiListener = l;
    }

    public void setOnDataAvailableListener(BleListener.OnDataAvailableListener l) {
        mOnDataAvailableListener = l;
    }
}
