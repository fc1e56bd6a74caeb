/*
 * Holds one Bluetooth device's address, signal strength, connection text, name and nickname;
 * address, connection text and name are fixed after construction, while strength and nickname have
 * setters.
 */
package com.belvotor.aicare.entity;

//扫描到的或已连接的蓝牙设备的封装实体
public class BleDeviceInfo {
    private String macAddress;   //MAC地址
    private int signalStrength;  //信号强度
    private String connect;      //连接状态文字
    private String deviceName;   //蓝牙名称
    private String nickname;     //昵称

    /**
     * Leaves the strings null and the strength 0; there is no setter for address or name, so such
     * an instance keeps them null.
     */
    public BleDeviceInfo() {
    }

    public BleDeviceInfo(String macAddress, int signalStrength, String connect, String deviceName, String nickname) {
        this.macAddress = macAddress;
        this.signalStrength = signalStrength;
        this.connect = connect;
        this.deviceName = deviceName;
        this.nickname = nickname;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public String getConnect() {
        return connect;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Builds a debug string from all five fields, printing null for an unset one. No equals or
     * hashCode is defined, so two instances for the same address are different keys in a set or
     * map.
     */
    @Override
    public String toString() {
        return "BleDeviceInfo{" +
                "macAddress='" + macAddress + '\'' +
                ", signalStrength=" + signalStrength +
                ", connect='" + connect + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", nickname='" + nickname + '\'' +
                '}';
    }
}
