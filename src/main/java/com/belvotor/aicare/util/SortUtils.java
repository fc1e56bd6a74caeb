/*
 * Sorts scanned BLE devices in place by signal strength, strongest first, and returns the same
 * list.
 */
package com.belvotor.aicare.util;

import com.belvotor.aicare.entity.BleDeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SortUtils {

    //按信号强度降序

    public static ArrayList<BleDeviceInfo> sortDeviceList(ArrayList<BleDeviceInfo> list){
        Comparator<BleDeviceInfo>comparator=new Comparator<BleDeviceInfo>() {
            @Override
            public int compare(BleDeviceInfo s1, BleDeviceInfo s2) {

                if (s1.getSignalStrength()!=s2.getSignalStrength()){

                    return -(s1.getSignalStrength()-s2.getSignalStrength());

                }
                return 0;
            }

        };
        // Collections.sort is stable, so devices with equal strength keep their order. For
        // example, -70, -40, -55 becomes -40, -55, -70.
        Collections.sort(list,comparator);

        return list;
    }
}
