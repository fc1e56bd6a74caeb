/*
 * ORMLite entity for the bluetooth_connected table, one row per connected device record with its
 * name, MAC, nickname, version, power, dates, duration and consumption. Every column except id is
 * stored as text, including the power, date and duration values. The no-arg constructor serves
 * ORMLite when it reads rows back; the other constructor fills every column except id.
 * BluetoothConnectedDao refers to these columns by their database names, not by the Java field
 * names.
 */
package com.belvotor.aicare.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "bluetooth_connected")
public class BluetoothConnectedBean implements Serializable{
    /**
     * The database assigns this on insert, and BluetoothConnectedDao.updateOnly and deleteOnly
     * select rows by it.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "device_name")
    private String deviceName;

    @DatabaseField(columnName = "mac_name")
    private String macName;

    @DatabaseField(columnName = "version")
    private String version;

    @DatabaseField(columnName = "power_now")
    private String powerNow;

    @DatabaseField(columnName = "first_date")
    private String firstDate;

    @DatabaseField(columnName = "latest_date")
    private String latestDate;

    @DatabaseField(columnName = "latest_duration")
    private String latestDuration;

    @DatabaseField(columnName = "power_consumption")
    private String powerConsumption;

    /**
     * BluetoothConnectedDao.updateName writes this column on every row at once.
     */
    @DatabaseField(columnName = "nickname")
    private String nickname;

    /**
     * ORMLite needs this no-arg constructor to create instances when it reads rows.
     */
    public BluetoothConnectedBean() {
    }

    /**
     * Arguments run deviceName, macName, nickname, then version, unlike the field order; since all
     * are Strings, swapped arguments still compile but store values in the wrong columns.
     */
    public BluetoothConnectedBean(String deviceName, String macName, String nickname,
                                  String version, String powerNow, String firstDate, String latestDate, String latestDuration, String powerConsumption) {
        this.deviceName = deviceName;
        this.macName = macName;
        this.version = version;
        this.powerNow = powerNow;
        this.firstDate = firstDate;
        this.latestDate = latestDate;
        this.latestDuration = latestDuration;
        this.powerConsumption = powerConsumption;
        this.nickname = nickname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getMacName() {
        return macName;
    }

    public void setMacName(String macName) {
        this.macName = macName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFirstDate() {
        return firstDate;
    }

    public void setFirstDate(String firstDate) {
        this.firstDate = firstDate;
    }

    public String getLatestDate() {
        return latestDate;
    }

    public void setLatestDate(String latestDate) {
        this.latestDate = latestDate;
    }

    public String getLatestDuration() {
        return latestDuration;
    }

    public void setLatestDuration(String latestDuration) {
        this.latestDuration = latestDuration;
    }

    public String getPowerConsumption() {
        return powerConsumption;
    }

    public void setPowerConsumption(String powerConsumption) {
        this.powerConsumption = powerConsumption;
    }

    public String getPowerNow() {
        return powerNow;
    }

    public void setPowerNow(String powerNow) {
        this.powerNow = powerNow;
    }
}
