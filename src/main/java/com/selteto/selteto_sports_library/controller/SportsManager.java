/*
 * Public entry point for the sports library. Each request method builds a command with
 * BluetoothWirteData, writes it through the BleDeviceOperate instance, and then registers an
 * anonymous BlePackagingListener. That listener forwards the device's reply to the caller's
 * OnSportsData listener. A request is tied to its reply only through this registration, and every
 * call passes a fresh adapter to the matching setter. clearData and stopGetRealData send commands
 * without registering anything.
 */
package com.selteto.selteto_sports_library.controller;

import android.content.Context;

import com.selteto.selteto_sports_library.ble.BleDeviceOperate;
import com.selteto.selteto_sports_library.ble.BlePackagingListener;
import com.selteto.selteto_sports_library.ble.BluetoothWirteData;
import com.selteto.selteto_sports_library.modle.AccumDataModel;
import com.selteto.selteto_sports_library.modle.AllRecordModel;
import com.selteto.selteto_sports_library.modle.RealDataRunModel;
import com.selteto.selteto_sports_library.modle.RealDataStairsModel;
import com.selteto.selteto_sports_library.modle.RealDataWalkModel;
import com.selteto.selteto_sports_library.modle.RecentRecordModel;

import java.util.List;

/**
 *运动对外控制接口
 */

public class SportsManager {
    Context mContext;
    /**
     * Created lazily by getInstance and returned on every later call.
     */
    public static SportsManager sportsManager;
    public BleDeviceOperate bdo = null;
    /**
     * Set to true when the device confirms the clock setting and never reset in this class, so the
     * callback only ever receives true.
     */
    boolean isFinished = false;

    public SportsManager(Context context) {
        mContext = context;
        bdo = BleDeviceOperate.getInstance(mContext);
    }

    /**
     * Only the context from the first call is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static SportsManager getInstance(Context context){
        if(sportsManager == null){
            sportsManager = new SportsManager(context);
        }
        return sportsManager;
    }

    /**
     * 初始化设备
     * @param hwsfCallBack
     * @param year
     * @param month
     * @param date
     * @param week
     * @param hour
     * @param min
     * @param second
     */
    public void initDevice(final OnSportsData.OnHWSFinishedCallBack hwsfCallBack,int year, int month, int date, int week, int hour, int min, int second){
        // The clock fields go out as single bytes, so they must already be reduced, such as a
        // two-digit year. The finish callback is registered after the write.
        bdo.writeData(BluetoothWirteData.setHardWareTime(year,month,date,week,hour,min,second));
        bdo.setOnHWTimeSetFinishListener(new BlePackagingListener.OnHWTimeSetFinishListener() {
            @Override
            public void onSetFinish() {
                isFinished = true;
                hwsfCallBack.onHWSFinishedCallBack(isFinished);
            }
        });
    }

    /**
     * 初始化设备
     * @param hwsfCallBack
     */
    public void initDevice(final OnSportsData.OnHWSFinishedCallBack hwsfCallBack){
        // Uses the phone's current time, converted by the no-argument setHardWareTime.
        bdo.writeData(BluetoothWirteData.setHardWareTime());
        bdo.setOnHWTimeSetFinishListener(new BlePackagingListener.OnHWTimeSetFinishListener() {
            @Override
            public void onSetFinish() {
                isFinished = true;
                hwsfCallBack.onHWSFinishedCallBack(isFinished);
            }
        });
    }


    /**
     * 开启读取实时数据的方法
     */
    public void startGetRealData(final OnSportsData.OnRealDataListener ord){
        // Tag '1' turns the real-time stream on. The adapter below maps each step type and both
        // durations onto the caller's listener, renaming onSportsime to onSportTime.
        bdo.writeData(BluetoothWirteData.setRealTransTag('1'));
        bdo.setOnRealDataBaseListener(new BlePackagingListener.OnRealDataBaseListener() {
            @Override
            public void onWalkStep(RealDataWalkModel realData) {
                ord.onWalkStep(realData);
            }

            @Override
            public void onRunStep(RealDataRunModel realData) {
                ord.onRunStep(realData);
            }

            @Override
            public void onStairsStep(RealDataStairsModel realData) {
                ord.onStairsStep(realData);
            }

            @Override
            public void onRestTime(double restTime) {
                ord.onRestTime(restTime);
            }

            @Override
            public void onSportsime(double sportsTime) {
                ord.onSportTime(sportsTime);
            }
        });
    }

    /**
     * 关闭读取实时数据的方法
     */
    public void stopGetRealData(){
        // Sends tag '2' only; the real-time listener registered by startGetRealData stays in
        // place.
        bdo.writeData(BluetoothWirteData.setRealTransTag('2'));
    }

    /**
     * 读取MCU上指定日期之后的历史记录
     */
    public void startGetAllRecord(final OnSportsData.OnAllRecordListener oar,int month, int date){
        // Calls bdo.clearAllRecord() before writing the request, in the same order as the
        // parameterless overload; month and date are sent as single bytes.
        bdo.clearAllRecord();
        bdo.writeData(BluetoothWirteData.startGetAllRecord(month,date));
        bdo.setOnAllRecordBaseListener(new BlePackagingListener.OnAllRecordBaseListener() {
            @Override
            public void onAllRecord(List<AllRecordModel> allRecordList) {
                oar.onAllRecord(allRecordList);
            }
        });
    }

    /**
     * 读取MCU上所有的历史记录
     */
    public void startGetAllRecord(final OnSportsData.OnAllRecordListener oar){
        // Same order as the dated overload, but it sends the five-byte request that carries no
        // date.
        bdo.clearAllRecord();
        bdo.writeData(BluetoothWirteData.startGetAllRecord());
        bdo.setOnAllRecordBaseListener(new BlePackagingListener.OnAllRecordBaseListener() {
            @Override
            public void onAllRecord(List<AllRecordModel> allRecordList) {
                oar.onAllRecord(allRecordList);
            }
        });
    }

    /**
     * 读取MCU上最近的历史记录
     */
    public void startGetRecentRecord(final OnSportsData.OnRecentRecordListener orr){
        // Recent-record and accumulated-data reads take no parameters, and each delivers a single
        // model through its adapter.
        bdo.writeData(BluetoothWirteData.startGetNewRecord());
        bdo.setOnRecentRecordBaseListener(new BlePackagingListener.OnRecentRecordBaseListener() {
            @Override
            public void onRecentRecord(RecentRecordModel recentRecord) {
                orr.onRecentRecord(recentRecord);
            }
        });
    }

    /**
     * 读取MCU上累计数据
     */
    public void startGetAccumData(final OnSportsData.OnAccumDataListener oad){
        bdo.writeData(BluetoothWirteData.startGetAccumData());
        bdo.setOnAccimDataBaseListener(new BlePackagingListener.OnAccimDataBaseListener() {
            @Override
            public void onAccimData(AccumDataModel accumData) {
                oad.onAccumData(accumData);
            }
        });
    }

    /**
     * 清除硬件上的所有数据
     */
    public void clearData(){
        // Sends the clear command without registering a listener, so the caller gets no
        // confirmation from this method.
        bdo.writeData(BluetoothWirteData.clearAllData());
    }
}
