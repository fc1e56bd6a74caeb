package com.belvotor.aicare.common;

/**
 * @ClassName: BleCharacteristicUUID
 * @Description: BLE UUID
 */

public class BleCharacteristicUUID {
    /**
     * 蓝牙特性UUID
     */
    public static String SERVICE_UUID = "edfec62e-9910-0bac-5241-d8bda6932a2f";
    //端(app) -> 云(模块)
    public static String WRITE_UUID = "2d86686a-53dc-25b3-0c4a-f0e10c8dee20";
    //端(app) <- 云(模块)
    public static String NOTIFY_UUID = "15005991-b131-3396-014c-664c9867b917";
}
