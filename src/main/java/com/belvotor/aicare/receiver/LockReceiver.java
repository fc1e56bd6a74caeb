package com.belvotor.aicare.receiver;

import android.app.admin.DeviceAdminReceiver;

/**
 * 设备管理器组件(锁屏权限), 策略见 res/xml/lock_screen.xml
 */
public class LockReceiver extends DeviceAdminReceiver {
}
