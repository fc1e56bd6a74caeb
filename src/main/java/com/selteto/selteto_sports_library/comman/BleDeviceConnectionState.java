package com.selteto.selteto_sports_library.comman;

/**
 * 蓝牙设备连接状态
 */
public class BleDeviceConnectionState {
    /** 蓝牙连接成功 */
    public static final int DEVICE_CONNECTED = 100;
    /** 蓝牙断开连接 */
    public static final int DEVICE_DISCONNECTED = 101;
    /** 正在连接设备 */
    public static final int DEVICE_CONNECTING = 102;
    /** 连接设备超时 */
    public static final int DEVICE_CON_TIME_OUT = 103;
    /** 手动切断连接 */
    public static final int DEVICE_MANUALLY_DISCON = 104;
    /** 加载连接/尚未连接 */
    public static final int DEVICE_LOADING_CON = 105;
}
