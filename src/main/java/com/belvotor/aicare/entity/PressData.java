/*
 * Three int readings exposed by getters only; nothing in the class sets them, so they start at 0.
 */
package com.belvotor.aicare.entity;

/**
 * 单只脚的足底压力：v 脚趾内侧，v1 脚跟，v2 脚趾外侧
 */
public class PressData {
    private int v;
    private int v1;
    private int v2;

    public int getV() {
        return v;
    }

    public int getV1() {
        return v1;
    }

    public int getV2() {
        return v2;
    }
}
