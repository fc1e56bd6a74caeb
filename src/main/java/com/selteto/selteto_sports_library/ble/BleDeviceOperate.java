/*
 * Wraps a bound MultipleBleService so callers can scan for, connect to and exchange data with BLE
 * devices whose names contain "AS". It turns their notification packets into model objects and
 * hands them to listeners. Almost every device call goes through multipleBleService, which is set
 * only once the binder arrives in serviceConnection. Starting a scan installs the scan, connection
 * and service-discovery listeners, and service discovery enables notifications. writeData sends a
 * command and also installs the handler that sends each reply, by its first byte, to a parse
 * method. The connection code, step counters and record list are shared state kept across calls.
 */
package com.selteto.selteto_sports_library.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.selteto.selteto_sports_library.comman.BleCharacteristicUUID;
import com.selteto.selteto_sports_library.modle.AccumDataModel;
import com.selteto.selteto_sports_library.modle.AllRecordModel;
import com.selteto.selteto_sports_library.modle.RealDataRunModel;
import com.selteto.selteto_sports_library.modle.RealDataStairsModel;
import com.selteto.selteto_sports_library.modle.RealDataWalkModel;
import com.selteto.selteto_sports_library.modle.RecentRecordModel;
import com.selteto.selteto_sports_library.service.MultipleBleService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 类描述： 蓝牙连接设备操作类
 */
public class BleDeviceOperate {
    /**
     * Set lazily by getInstance; the constructor is public, so other instances can still be
     * created beside this one.
     */
    public static BleDeviceOperate bleDeviceOperate;
    MultipleBleService multipleBleService;
    Context mContext;
    /**
     * Replaced by a new Timer on each continueScanBleDevice call and set to null by
     * stopContinueScanBleDevice.
     */
    Timer continueScanTimer = new Timer();
    /**
     * Running count of scanned devices whose name contains "AS", passed to the scan listener; no
     * shown code resets it, so it keeps growing across scans.
     */
    int mScanDeviceCount = 0;
    //设备连接状态码
    int mConStateCode = 105;
    //设备连接超时时间
    private static final long CON_TIME_OUT = 3000;
    private int REQUEST_CODE = 0;
    /**
     * byte数据指令码
     */
    private static final int GET_CURRENT_ALL_DATA = 0x62;//实时总的步数
    /**
     * Each code is matched against the first byte of a notification in writeData's listener;
     * because that byte is a signed Java byte, a case constant must stay at 0x7f or below or the
     * switch will not compile.
     */
    private static final int GET_NEW_RECORD = 0x63;//最近一条记录
    private static final int GET_ALL_RECORD = 0x65;//所有历史记录
    private static final int GET_POWER_CODE = 0x67;//实时电量
    private static final int GET_VERSION_CODE = 0x68;//设备版本号
    private static final int SET_TIME_CODE = 0x69;//设置硬件时间
    private static final int GET_TIME_CODE = 0x6a;//读取硬件时间
    private static final int GET_REAL_DATA = 0x6b;//实时数据
    //设备总的步数等的数据
    AccumDataModel allData;
    //设备最后一条记录中的数据
    RecentRecordModel newDataRecord;
    //设备所有历史记录中的数据
    AllRecordModel allDataRecord;
    //每走或跑一步的数据
    RealDataRunModel realDataRun;
    RealDataWalkModel realDataWalk;
    RealDataStairsModel realDataStairs;

    /**
     * Counters for real-time packets, advanced only while onRealDataBaseListener is set;
     * clearRealStepData resets the three step counts but not the two time totals.
     */
    int mWalkSteps = 0;
    int mRunSteps = 0;
    int mStairsSteps = 0;
    double mRestTimes = 0;
    double mSportTimes = 0;

    /**
     * Collects history packets across calls and is emptied only by clearAllRecord.
     */
    List<AllRecordModel> allDataRecordList;

    boolean isBind = false;
    /**
     * The record list, the three real-data models and allData are created once and reused, so
     * listeners get the same instances on every packet and one kept by a listener shows later
     * values.
     */
    public BleDeviceOperate(Context context) {
        mContext = context;
        allDataRecordList = new ArrayList<>();
        realDataRun = new RealDataRunModel();
        realDataWalk = new RealDataWalkModel();
        realDataStairs = new RealDataStairsModel();
        allData = new AccumDataModel();
    }

    /**
     * After the first call the same instance is returned and the context passed later is ignored;
     * the first context is the one used for binding.
     */
    public static BleDeviceOperate getInstance(Context context) {
        if (bleDeviceOperate == null) {
            bleDeviceOperate = new BleDeviceOperate(context);
        }
        return bleDeviceOperate;
    }

    private OnBleServeiceBindListener onBleServeiceBindListener;

    public void setOnBleServiceBindListener(OnBleServeiceBindListener l) {
        onBleServeiceBindListener = l;
    }

    /**
     * Binding is asynchronous with BIND_AUTO_CREATE; methods that dereference multipleBleService
     * must wait until onBind has been called, because the field is null before that.
     */
    public void bindBleService() {
        Intent intent = new Intent(mContext, MultipleBleService.class);
        mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Android does not call onServiceDisconnected after an explicit unbind, so isBind and
     * multipleBleService keep their values here.
     */
    public void unbindBleService() {
        mContext.unbindService(serviceConnection);
    }

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            isBind = true;
            // multipleBleService is assigned before the listener is told about the bind, so a
            // listener may call into this class synchronously from onBind.
            multipleBleService = ((MultipleBleService.LocalBinder) service).getService();
            if (onBleServeiceBindListener != null) {
                onBleServeiceBindListener.onBind(isBind);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Runs only when the service connection is lost unexpectedly; multipleBleService is
            // left as it was.
            isBind = false;
        }
    };

    /**
     * 初始化蓝牙设备
     *
     * @return
     */
    public boolean initBleManager() {
      // Returns the service's result unchanged; like the delegates below, it needs the bound
      // service.
      return multipleBleService.initialize();
    }

    /**
     * 判断设备是否支持BLE
     *
     * @return true 支持
     */
    public boolean isSupposeBle() {
        return multipleBleService.isSupportBle();
    }

    /**
     * 判断手机蓝牙是否打开
     *
     * @return true 打开 false 未打开
     */
    public boolean isOpenBluetooth() {
        return multipleBleService.isEnableBluetooth();
    }

    /**
     * 强制打开蓝牙
     */
    public void openBluetooth() {
        multipleBleService.enableBluetooth(true);
    }

    /**
     * 强制关闭蓝牙
     */
    public void closeBluetooth() {
        multipleBleService.enableBluetooth(false);
    }

    /**
     * 开始扫描ble设备
     *
     * @param scanTime
     */
    public void startScanBleDevice(long scanTime) {
        // Starts one timed scan and then installs all device listeners, so connection codes and
        // notification setup exist only after a scan started here or through
        // continueScanBleDevice.
        multipleBleService.scanLeDevice(true, scanTime);
        bleDeviceStateListen();
    }

    /**
     * 停止扫描ble设备
     *
     */
    public void stopScanBleDevice() {
        multipleBleService.scanLeDevice(false);
    }

    /**
     * 循环扫描
     *
     * @param onlyScanTime  单次扫描时间
     * @param scanCycle     扫描周期
     * @param deviceNameList 存储扫描的设备名称的集合
     */
    public void continueScanBleDevice(final long onlyScanTime, final long scanCycle, final List<BluetoothDevice> deviceNameList) {
        // schedule with delay 0 runs the task at once and then every scanCycle ms; the task only
        // posts a message, so each scan is started on continueScanHandler's thread, not the timer
        // thread.
        continueScanTimer = new Timer();
        continueScanTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The caller's list is emptied at the start of every cycle, on the timer thread.
                deviceNameList.clear();
                Message msg = continueScanHandler.obtainMessage();
                Bundle b = new Bundle();
                b.putLong("only_scan_time", onlyScanTime);
                msg.setData(b);
                msg.sendToTarget();
            }
        }, 0, scanCycle);
        bleDeviceStateListen();
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * that thread must have one; the scan length travels in the bundle key written by the timer
     * task.
     */
    Handler continueScanHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            long onlyScanTime = msg.getData().getLong("only_scan_time");
            Log.d("yijingzhixing",">>>>>>接受到消息。。。");
            //开始单次扫描
            multipleBleService.scanLeDevice(true, onlyScanTime);
        }
    };

    /**
     * 停止循环扫描
     */
    public void stopContinueScanBleDevice() {
        // cancel stops future runs, purge drops the cancelled task and null marks the loop as
        // stopped; the running scan is stopped afterwards.
        if (continueScanTimer != null) {
            continueScanTimer.cancel();
            continueScanTimer.purge();
            continueScanTimer = null;
        }
        multipleBleService.scanLeDevice(false);
    }

    /**
     * 判断设备是否在进行扫描
     *
     * @return
     */
    public boolean isScanning() {
        return multipleBleService.isScanning();
    }

    /**
     * 连接设备
     *
     * @param deviceAddr 设备的MAC地址
     */
    public boolean connectDevice(final String deviceAddr, final String deviceName) {
        // Only names containing "AS80" are attempted; any other name returns false without
        // changing the state code or posting a timeout.
        boolean result = true;
        if (deviceName.contains("AS80")) {
            // Code 102 is reported first; only the STATE_CONNECTED callback sets 100, and the
            // timeout below reads this shared field, so a 100 from that callback before it fires
            // prevents the teardown.
            mConStateCode = 102;
            connectedStateListen(deviceName, mConStateCode);
            //超时未连接成功则断开
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs CON_TIME_OUT (3000 ms) later on a Handler of the calling thread, which
                    // needs a Looper; if the code is not 100 it reports 103, disconnects the
                    // address and closes.
                    if (mConStateCode != 100) {
                        mConStateCode = 103;
                        connectedStateListen(deviceName, mConStateCode);
                        multipleBleService.disconnect(deviceAddr.toString());
                        multipleBleService.close();
                    }
                }
            }, CON_TIME_OUT);
            // The timeout is posted before connecting, so the 3000 ms count starts just before the
            // attempt; the returned value is only connect's immediate result.
            result = multipleBleService.connect(deviceAddr.toString());
        } else {
            result = false;
            Log.d("erro", "设备错误，无法连接！");
        }
        return result;

    }

    /**
     * 根据地址断开某设备
     *
     * @param deviceMac 设备的MAC地址
     */
    public void disconnectDevice(String deviceMac) {
        mConStateCode = 104;
        // getRemoteDevice throws IllegalArgumentException for a malformed address; code 104 is
        // reported to the listener before the disconnect is issued.
        connectedStateListen(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceMac).getName(), mConStateCode);
        multipleBleService.disconnect(deviceMac);
    }

    /**
     * 断开所有连接的其蓝牙设备
     */
    public void disconAllDevice() {
        //主动断开
        mConStateCode = 104;
        // Sets 104 without notifying the listener; the connected list is fetched again on each
        // loop test and each disconnect.
        for (int i = 0; i < multipleBleService.getConnectDevices().size(); i++) {
            multipleBleService.disconnect(multipleBleService.getConnectDevices().get(i).getAddress());
        }
    }

    /**
     * 获取所有已连接的设备
     *
     * @return
     */
    public List<BluetoothDevice> getConnectedDevices() {
        return multipleBleService.getConnectDevices();
    }

    /**
     * 获取已连接的蓝牙设备数量
     *
     * @return
     */
    public int getConnectedCount() {
        return multipleBleService.getConnectNum();
    }

    /**
     * 获取已经扫描到的蓝牙设备列表
     *
     * @return
     */
    public List<BluetoothDevice> getScanLeDevice() {
        return multipleBleService.getScanLeDevice();
    }

    /**
     * 向蓝牙设备写 入要求转换的字节内容
     *
     * @param data 转换的字节内容
     */
    public void writeData(byte[] data) {
        // Sends the same bytes to each connected device whose name contains "AS", then replaces
        // the service's data listener, so notifications are decoded only after some writeData call
        // has installed it.
        List<BluetoothDevice> connectedDevices = multipleBleService.getConnectDevices();
        for (int i = 0; i < connectedDevices.size(); i++) {
            if (connectedDevices.get(i).getName().contains("AS"))
            multipleBleService.writeCharacteristic(connectedDevices.get(i).getAddress(),
                    BleCharacteristicUUID.SERVICE_UUID,
                    BleCharacteristicUUID.WRITE_UUID, data);
        }
        multipleBleService.setOnDataAvailableListener(new BleListener.OnDataAvailableListener() {
            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                byte[] value = characteristic.getValue();
                if (value == null || value.length == 0) {
                    return;
                }
                // The first byte picks the parser; each parser then checks its own minimum length
                // before reading further bytes.
                switch (value[0]) {
                    case GET_CURRENT_ALL_DATA://当前数据
                        parseSteps(characteristic.getValue());
                        break;
                    case GET_NEW_RECORD://最新一条记录
                        parseNewRecord(characteristic.getValue());
                        break;
                    case GET_ALL_RECORD://历史记录
                        parseAllRecord(characteristic.getValue());
                        break;
                    // Nothing in the reply is read; its arrival alone triggers the callback.
                    case SET_TIME_CODE:
                        if (onHWTimeSetFinishListener != null) {
                            onHWTimeSetFinishListener.onSetFinish();
                        }
                        break;
                    case GET_TIME_CODE:
                        parseTime(characteristic.getValue());
                        break;
                    case GET_POWER_CODE:
                        parsePower(characteristic.getValue(), gatt.getDevice().getName());
                        break;
                    case GET_VERSION_CODE:
                        // Bytes 1 and 2 are shown as signed numbers joined by a dot, so 1 and 5
                        // give "1.5".
                        if (value.length > 2) {
                            Log.d("versionCode", "versionCode>>>>>>>>>" + value[1] + "." + value[2]);
                            if (onVersionCodeListener != null) {
                                onVersionCodeListener.onVersionCode(value[1] + "." + value[2]);
                            }
                        }
                        break;
                    case GET_REAL_DATA:
                        parseRealData(characteristic.getValue());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            }
        });

    }

    private void parseRealData(byte[] bytes) {
        // Byte 1 is the packet type and byte 2 a duration scaled by 50/1000, so a raw 30 gives
        // 1.5; packets shorter than 3 bytes are ignored.
        if (bytes.length < 3) {
            return;
        }
        int type = bytes[1] & 0xff;
        double time = (bytes[2] & 0xff) * 50.0 / 1000.0;
        Log.d("parseRealData", type + ">>>step<<<" + time);
        //无监听时不累计
        if (onRealDataBaseListener == null) {
            return;
        }
        // Types 0 to 2 each add one step and store the latest duration on their shared model;
        // types 3 and 4 add the duration to running totals; any other type changes nothing and
        // notifies nobody.
        switch (type) {
            case 0:
                mWalkSteps++;
                realDataWalk.setSteps(mWalkSteps);
                realDataWalk.setStepTime(time);
                break;
            case 1:
                mRunSteps++;
                realDataRun.setSteps(mRunSteps);
                realDataRun.setStepTime(time);
                break;
            case 2:
                mStairsSteps++;
                realDataStairs.setSteps(mStairsSteps);
                realDataStairs.setStepTime(time);
                break;
            case 3:
                mRestTimes += time;
                break;
            case 4:
                mSportTimes += time;
                break;
            default:
                break;
        }

        if (onRealDataBaseListener != null) {
            switch (type) {
                case 0:
                    onRealDataBaseListener.onWalkStep(realDataWalk);
                    break;
                case 1:
                    onRealDataBaseListener.onRunStep(realDataRun);
                    break;
                case 2:
                    onRealDataBaseListener.onStairsStep(realDataStairs);
                    break;
                case 3:
                    onRealDataBaseListener.onRestTime(mRestTimes);
                    break;
                case 4:
                    onRealDataBaseListener.onSportsime(mSportTimes);
                    break;
            }
        }
    }

    private void parseAllRecord(byte[] bytes) {
        // Packets shorter than 20 bytes are dropped without touching the list or calling the
        // listener.
        if (bytes.length < 20) {
            return;
        }
        allDataRecord = new AllRecordModel();
        // Only the low 4 bits of byte 1 are the month; its top bit is the continuation flag tested
        // below, so 0x83 means month 3 with more to come and 0x03 means month 3 and last.
        allDataRecord.setMonth(bytes[1] & 0x0f);
        allDataRecord.setDay(bytes[2] & 0xff);
        allDataRecord.setHour(bytes[3] & 0xff);
        // Each two-byte field is read as high * 256 + low. For example 0x01, 0x02 gives
        // 1 * 256 + 2 = 258. Every field in this record and in parseNewRecord uses the
        // same weighting, so change them together.
        allDataRecord.setWalkSteps((bytes[4] & 0xff) * 256 + (bytes[5] & 0xff));
        allDataRecord.setWalkTimes((bytes[6] & 0xff) * 256 + (bytes[7] & 0xff));
        allDataRecord.setRunSteps((bytes[8] & 0xff) * 256 + (bytes[9] & 0xff));
        allDataRecord.setRunTimes((bytes[10] & 0xff) * 256 + (bytes[11] & 0xff));
        allDataRecord.setUpStreerSteps((bytes[12] & 0xff) * 256 + (bytes[13] & 0xff));
        allDataRecord.setUpStepTimes((bytes[14] & 0xff) * 256 + (bytes[15] & 0xff));
        allDataRecord.setRestTimes((bytes[16] & 0xff) * 256 + (bytes[17] & 0xff));
        allDataRecord.setJitterTimes((bytes[18] & 0xff) * 256 + (bytes[19] & 0xff));
        // Appended before the flag test, so the final packet is included; the list is not cleared
        // after delivery, so clearAllRecord must run before a new request or old records stay in
        // it.
        allDataRecordList.add(allDataRecord);
        //最高位为0表示最后一条记录
        if ((bytes[1] & 0x80) == 0) {
            if (onAllRecordBaseListener != null) {
                onAllRecordBaseListener.onAllRecord(allDataRecordList);
            }
        }
    }

    public void clearAllRecord() {
        // The list is never null after the constructor; clearing an empty list is skipped.
        if (allDataRecordList != null && allDataRecordList.size() > 0) {
            allDataRecordList.clear();
        }
    }

    /**
     * mRestTimes and mSportTimes are not reset here, so those totals keep growing.
     */
    public void clearRealStepData() {
        mWalkSteps = 0;
        mRunSteps = 0;
        mStairsSteps = 0;
    }

    /**
     * 代用所有数据
     *
     * @param bytes
     */
    public void parseSteps(byte[] bytes) {
        // Needs 9 bytes: steps in bytes 1 to 4 and seconds in bytes 5 to 8, stored on the shared
        // allData; with a top byte of 0x80 or more the int result comes out negative.
        if (bytes.length < 9) {
            return;
        }
        // The four-byte totals use powers of 256 in the same way as the record fields. For example
        // 00 00 01 02 gives 256 + 2 = 258. Both steps and seconds are built into an int.
        allData.setSteps((bytes[1] & 0xff) * 256 * 256 * 256 + (bytes[2] & 0xff) * 256 * 256 + (bytes[3] & 0xff) * 256 + (bytes[4] & 0xff));
        allData.setSecs((bytes[5] & 0xff) * 256 * 256 * 256 + (bytes[6] & 0xff) * 256 * 256 + (bytes[7] & 0xff) * 256 + (bytes[8] & 0xff));
        if (onAccimDataBaseListener != null) {
            onAccimDataBaseListener.onAccimData(allData);
        }
    }

    /**
     * 最新一条记录
     *
     * @param bytes
     */
    public void parseNewRecord(byte[] bytes) {
        // Same 20-byte layout as parseAllRecord, but each packet makes a new object, and no
        // continuation flag is checked, so every packet is reported on its own.
        if (bytes.length < 20) {
            return;
        }
        newDataRecord = new RecentRecordModel();
        newDataRecord.setMonth(bytes[1] & 0x0f);
        newDataRecord.setDay(bytes[2] & 0xff);
        newDataRecord.setHour(bytes[3] & 0xff);
        newDataRecord.setWalkSteps((bytes[4] & 0xff) * 256 + (bytes[5] & 0xff));
        newDataRecord.setWalkTimes((bytes[6] & 0xff) * 256 + (bytes[7] & 0xff));
        newDataRecord.setRunSteps((bytes[8] & 0xff) * 256 + (bytes[9] & 0xff));
        newDataRecord.setRunTimes((bytes[10] & 0xff) * 256 + (bytes[11] & 0xff));
        newDataRecord.setUpStreerSteps((bytes[12] & 0xff) * 256 + (bytes[13] & 0xff));
        newDataRecord.setUpStepTimes((bytes[14] & 0xff) * 256 + (bytes[15] & 0xff));
        newDataRecord.setRestTimes((bytes[16] & 0xff) * 256 + (bytes[17] & 0xff));
        newDataRecord.setJitterTimes((bytes[18] & 0xff) * 256 + (bytes[19] & 0xff));
        if (onRecentRecordBaseListener != null) {
            onRecentRecordBaseListener.onRecentRecord(newDataRecord);
        }
    }

    public void parseTime(byte[] bytes) {
        if (bytes.length < 8) {
            return;
        }
        // Bytes are read signed and without masking; the year is 2000 plus byte 1.
        int year = 2000 + bytes[1];
        int month = bytes[2];
        int date = bytes[3];
        // Byte 4 is not read; hour, minute and second come from bytes 5 to 7.
        int hour = bytes[5];
        int min = bytes[6];
        int sec = bytes[7];
        if (onTimeListener != null) {
            onTimeListener.onTime(year, month, date, hour, min, sec);
        }
        Log.d("hardwareTime", year + "年" + month + "月" + date + "日" + hour + "时" + min + "分" + sec + "秒");
    }


    private void parsePower(byte[] bytes, String deviceName) {
        Log.d("powerbytes",bytes.length+">>>>>powerBytes");
        if (bytes.length < 2) {
            return;
        }
        // The level is the raw signed byte 1; the sending device's name decides the side, "ASL"
        // being checked before "ASR", and any other name drops the value.
        int power = bytes[1];
        if (deviceName.contains("ASL")) {
            if (onPowerListener != null) {
                onPowerListener.onLeftPower(power);
            }
        } else if (deviceName.contains("ASR")) {
            if (onPowerListener != null) {
                onPowerListener.onRightPower(power);

            }
        }
    }

    /**
     * 进行某一类操作标记，类似于请求码
     *
     * @param requestCode 请求码
     */
    public void setRequestCode(int requestCode) {
        // setOnHardWareTimeListener stores 3 here before requesting the time.
        REQUEST_CODE = requestCode;
    }

    /**
     * BLE扫描设备属性变化监听函数集合
     */
    private void bleDeviceStateListen() {
        //扫描蓝牙设备
        multipleBleService.setOnLeScanListener(new BleListener.OnLeScanListener() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                Log.d("BaseBluetoothDevice", device.getName() + ">>>>>>>>>>>>>" + device.getAddress());
                try {
                    // Devices with "AS" in their name are counted and reported with the running
                    // count; a null name throws here and is caught below, so unnamed devices are
                    // skipped.
                    if (device.getName().contains("AS")) {
                        mScanDeviceCount++;
                        if (onScanDeviceListener != null) {
                            onScanDeviceListener.onScanDevice(device, rssi, scanRecord, mScanDeviceCount);
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Log.e("null_error", "未知设备名！");
                }
            }

        });
        //监听连接设备的LE通讯信息；重连机制需在客户端实现，重连时需要去掉此监听，再添加
        multipleBleService.setOnConnectListener(new BleListener.OnConnectionStateChangeListener() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                // Only connected and disconnected states are handled; intermediate states are
                // ignored.
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        mConStateCode = 100;
                        connectedStateListen(gatt.getDevice().getName(), mConStateCode);

                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        if (gatt != null) {
                            // The GATT is closed before 101 is reported, so the listener sees the
                            // code after the connection is released.
                            gatt.close();
                        }
                        mConStateCode = 101;
                        connectedStateListen(gatt.getDevice().getName(), mConStateCode);
                        break;
                    default:
                        break;
                }
            }
        });

        //发现服务时触发
        multipleBleService.setOnServicesDiscoveredListener(new BleListener.OnServicesDiscoveredListener() {
            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                //收到设备发现服务成功的消息后，进行相应UUID绑定
                if (gatt.getDevice().getName().equals("AHG010CD90E")) {
                    multipleBleService.setCharacteristicNotification(gatt.getDevice().getAddress(),
                            "0000180D-0000-1000-8000-00805F9B34FB",
                            "00002A37-0000-1000-8000-00805F9B34FB",
                            true);
                }
                // Devices whose name contains "AS" get notifications on NOTIFY_UUID, which feed
                // the handler installed by writeData; the one exact name above gets its own fixed
                // service and characteristic pair.
                if (gatt.getDevice().getName().contains("AS")) {

                    multipleBleService.setCharacteristicNotification(gatt.getDevice().getAddress(),
                            BleCharacteristicUUID.SERVICE_UUID,
                            BleCharacteristicUUID.NOTIFY_UUID,
                            true);
                }

            }
        });

        multipleBleService.setOnReadRemoteRssiListener(new BleListener.OnReadRemoteRssiListener() {
            @Override
            public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
                Log.d("deviceRssi", gatt.getDevice().getName() + "信号强度：    " + status);
            }
        });
    }

    BlePackagingListener.OnVersionCodeListener onVersionCodeListener;

    /**
     * 获取设备版本号数据，在回调中获取
     *
     * @param onVersionCodeListener
     */
    public void setOnVersionCodeListener(BlePackagingListener.OnVersionCodeListener onVersionCodeListener) {
        // The request is written before the listener is stored; setOnHardWareTimeListener and
        // setOnPowerListener use the same order.
        writeData(BluetoothWirteData.startGetVersion());
        this.onVersionCodeListener = onVersionCodeListener;
    }

    BlePackagingListener.OnTimeListener onTimeListener;

    /**
     * 获取设备时间，在回调中获取
     *
     * @param onTimeListener
     */
    public void setOnHardWareTimeListener(BlePackagingListener.OnTimeListener onTimeListener) {
        setRequestCode(3);
        writeData(BluetoothWirteData.getHardWareTime());
        this.onTimeListener = onTimeListener;
    }

    BlePackagingListener.OnPowerListener onPowerListener;

    /**
     * 获取设备电量，在回调中获取
     *
     * @param onPowerListener
     */
    public void setOnPowerListener(BlePackagingListener.OnPowerListener onPowerListener) {
        writeData(BluetoothWirteData.startGetPower());
        this.onPowerListener = onPowerListener;
    }

    /**
     * 扫描设备的监听回调
     */
    BlePackagingListener.OnScanDeviceListener onScanDeviceListener;

    public void setOnScanDeviceListener(BlePackagingListener.OnScanDeviceListener listener) {
        onScanDeviceListener = listener;
    }

    /**
     * 设备连接状态变化监听回调
     */
    BlePackagingListener.OnDeviceConStateChangeListener onDeviceConStateChangeListener;

    public void setOnDeviceConStateChangeListener(BlePackagingListener.OnDeviceConStateChangeListener listener) {
        onDeviceConStateChangeListener = listener;
    }

    /**
     * Does nothing without a listener. Codes come from this class: 100 on STATE_CONNECTED, 101 on
     * STATE_DISCONNECTED, 102 when connectDevice starts, 103 when its timeout finds no 100, and
     * 104 from disconnectDevice; the initial 105 is never reported.
     */
    private void connectedStateListen(String deviceName, int conStateCode) {
        if (onDeviceConStateChangeListener != null) {
            onDeviceConStateChangeListener.onConnectionState(deviceName, conStateCode);
        }
    }

    BlePackagingListener.OnRealDataBaseListener onRealDataBaseListener;

    /**
     * Setting null also stops real-data counting, because parseRealData returns before counting
     * when no listener is set.
     */
    public void setOnRealDataBaseListener(BlePackagingListener.OnRealDataBaseListener l) {
        onRealDataBaseListener = l;
    }

    BlePackagingListener.OnAllRecordBaseListener onAllRecordBaseListener;

    /**
     * The listener receives the whole accumulated list, the same object each time, when the last
     * history packet arrives.
     */
    public void setOnAllRecordBaseListener(BlePackagingListener.OnAllRecordBaseListener l) {
        onAllRecordBaseListener = l;
    }


    BlePackagingListener.OnAccimDataBaseListener onAccimDataBaseListener;

    public void setOnAccimDataBaseListener(BlePackagingListener.OnAccimDataBaseListener l) {
        onAccimDataBaseListener = l;
    }

    BlePackagingListener.OnRecentRecordBaseListener onRecentRecordBaseListener;

    public void setOnRecentRecordBaseListener(BlePackagingListener.OnRecentRecordBaseListener l) {
        onRecentRecordBaseListener = l;
    }

    BlePackagingListener.OnHWTimeSetFinishListener onHWTimeSetFinishListener;

    public void setOnHWTimeSetFinishListener(BlePackagingListener.OnHWTimeSetFinishListener l) {
        onHWTimeSetFinishListener = l;
    }

    /**
     * Receives true from onServiceConnected, after multipleBleService has been set, so other
     * methods of this class can be called from onBind.
     */
    public interface OnBleServeiceBindListener {
        public void onBind(boolean bind);
    }
}
