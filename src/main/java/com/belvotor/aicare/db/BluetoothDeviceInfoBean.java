/*
 * ORMLite entity for the shoese_info table, pairing a left and a right device MAC with a shoe
 * name. BluetoothDeviceInfoDao finds rows by that MAC pair or by the name, using these column
 * names.
 */
package com.belvotor.aicare.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "shoese_info")
public class BluetoothDeviceInfoBean {

    /**
     * The database assigns this on insert, and BluetoothDeviceInfoDao.deleteOnly removes rows by
     * it.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "left_device_mac")
    private String leftDeviceMac;

    @DatabaseField(columnName = "right_device_mac")
    private String rightDeviceMac;

    @DatabaseField(columnName = "shoese_name")
    private String shoeseName;


    public BluetoothDeviceInfoBean() {
    }

    /**
     * Leaves id at 0 until the row is inserted and the database assigns it.
     */
    public BluetoothDeviceInfoBean(String leftDeviceMac, String rightDeviceMac, String shoeseName) {
        this.leftDeviceMac = leftDeviceMac;
        this.rightDeviceMac = rightDeviceMac;
        this.shoeseName = shoeseName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLeftDeviceMac() {
        return leftDeviceMac;
    }

    public void setLeftDeviceMac(String leftDeviceMac) {
        this.leftDeviceMac = leftDeviceMac;
    }

    public String getRightDeviceMac() {
        return rightDeviceMac;
    }

    public void setRightDeviceMac(String rightDeviceMac) {
        this.rightDeviceMac = rightDeviceMac;
    }

    public String getShoeseName() {
        return shoeseName;
    }

    public void setShoeseName(String shoeseName) {
        this.shoeseName = shoeseName;
    }
}
