/*
 * Groups the callback interfaces used to hand BLE scan results, connection changes, service
 * discovery, RSSI reads and characteristic or descriptor data up to callers. Each nested interface
 * covers one kind of event, so a caller implements only the ones it needs.
 */
package com.selteto.selteto_sports_library.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * MultipleBleService 转交给上层的蓝牙事件回调（均在主线程回调）
 */
public interface BleListener {

    /**
     * 扫描到设备
     */
    public interface OnLeScanListener {
        /**
         * scanRecord holds the raw advertisement bytes exactly as the platform delivered them.
         */
        void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord);
    }

    /**
     * 连接状态变化，newState 为 BluetoothProfile.STATE_*
     */
    public interface OnConnectionStateChangeListener {
        /**
         * status is the GATT status code reported by the Bluetooth stack for this change.
         */
        void onConnectionStateChange(BluetoothGatt gatt, int status, int newState);
    }

    /**
     * 发现服务
     */
    public interface OnServicesDiscoveredListener {
        void onServicesDiscovered(BluetoothGatt gatt, int status);
    }

    /**
     * 读取到信号强度
     */
    public interface OnReadRemoteRssiListener {
        /**
         * rssi is the signal strength in dBm; status is the GATT status of the read.
         */
        void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status);
    }

    /**
     * 特征值读取、通知和描述符读取
     */
    public interface OnDataAvailableListener {
        void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

        /**
         * A notification carries no status; the receiver reads the new value from
         * characteristic.getValue().
         */
        void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

        void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);
    }
}
