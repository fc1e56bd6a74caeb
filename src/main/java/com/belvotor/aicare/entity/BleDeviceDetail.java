package com.belvotor.aicare.entity;

//鞋子详情的一行：左边项目名，右边值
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

    @Override
    public String toString() {
        return left + ":" + right;
    }
}
