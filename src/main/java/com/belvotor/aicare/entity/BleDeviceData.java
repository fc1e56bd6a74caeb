/*
 * Holds one scanned Bluetooth device for display: its signal strength, a connection flag kept as
 * text, and its name. Values come in through either constructor or through the setters.
 */
package com.belvotor.aicare.entity;

//扫描到蓝牙的封装实体
public class BleDeviceData {     //设备实体
    /**
     * Plain int, so a device built with the empty constructor reports 0 until setRssi is called.
     */
    private int rssi;   //连接信号
    private String connect;  //是否连接
    private String deviceName;  //蓝牙名称

    public BleDeviceData() {
    }

    public BleDeviceData(int rssi, String connect, String deviceName) {
        this.rssi = rssi;
        this.connect = connect;
        this.deviceName = deviceName;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getConnect() {
        return connect;
    }

    public void setConnect(String connect) {
        this.connect = connect;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

}
