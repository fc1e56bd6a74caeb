/*
 * Groups the callback types through which device replies are handed upward. Each nested interface
 * covers one kind of reply: version, real-time steps, power, records, accumulated data, clock,
 * connection state or scan results. SportsManager wraps several of them in anonymous adapters that
 * forward each call to the matching OnSportsData listener. The outer interface declares no methods
 * of its own.
 */
package com.selteto.selteto_sports_library.ble;

import android.bluetooth.BluetoothDevice;

import com.selteto.selteto_sports_library.modle.AccumDataModel;
import com.selteto.selteto_sports_library.modle.AllRecordModel;
import com.selteto.selteto_sports_library.modle.RealDataRunModel;
import com.selteto.selteto_sports_library.modle.RealDataStairsModel;
import com.selteto.selteto_sports_library.modle.RealDataWalkModel;
import com.selteto.selteto_sports_library.modle.RecentRecordModel;

import java.util.List;

/**
 * 对回调进行封装
 */
public interface BlePackagingListener {

    public interface OnVersionCodeListener{
        void onVersionCode(String versionCode);
    }

    /**
     * The real-time stream is split by step type, with rest and sport durations delivered as plain
     * doubles rather than models.
     */
    public interface OnRealDataBaseListener {
        void onWalkStep(RealDataWalkModel realData);
        void onRunStep(RealDataRunModel realData);
        void onStairsStep(RealDataStairsModel realData);
        void onRestTime(double restTime);
        void onSportsime(double sportsTime);
    }

    /**
     * Battery level is reported per foot through two separate calls.
     */
    public interface OnPowerListener {
        void onLeftPower(int leftPower);
        void onRightPower(int rightPower);
    }

    public interface OnAllRecordBaseListener {
        void onAllRecord(List<AllRecordModel> allRecordList);
    }

    public interface OnAccimDataBaseListener {
        void onAccimData(AccumDataModel accumData);
    }

    public interface OnRecentRecordBaseListener {
        void onRecentRecord(RecentRecordModel recentRecord);
    }

    public interface OnHWTimeSetFinishListener {
        void onSetFinish();
    }

    public interface OnTimeListener {
        void onTime(int year, int month, int date, int hour, int minute,int second);
    }

    public interface OnDeviceConStateChangeListener {
        void onConnectionState(String name, int state);
    }

    public interface OnScanDeviceListener {
        void onScanDevice(BluetoothDevice device,int rssi,byte[] scanRecord, int tag);
    }
}
