/*
 * A label and value pair; the label is fixed at construction while setRight replaces the value, so
 * one row object can be updated in place instead of rebuilt.
 */
package com.belvotor.aicare.entity;

//设备详情列表中的一行：左边是名称，右边是值
public class BleDeviceDetail {
    private String left;
    private String right;

    public BleDeviceDetail(String left, String right) {
        this.left = left;
        this.right = right;
    }

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }
}
