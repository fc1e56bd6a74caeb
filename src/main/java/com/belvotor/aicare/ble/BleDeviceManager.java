/*
 * Manages BLE discovery, connection and live sports data for devices handled through the sports
 * SDK's device operator, kept as one shared instance. Scan callbacks keep only devices whose name
 * contains "AS80" and whose signal lies between -90 and 0. They fill the scan list, and a device
 * matching the name saved in preferences is connected automatically. The SDK's connection-state
 * callback updates the connected list. On success it starts a timed chain that stores the device,
 * uploads its record and attaches power, step and record listeners. UI notifications go through
 * the handler, so listener calls made from it run on the thread whose looper the handler was bound
 * to.
 */
package com.belvotor.aicare.ble;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belvotor.aicare.activity.HealthyWalkingActivity;
import com.belvotor.aicare.data.DataUpload;
import com.belvotor.aicare.db.BluetoothConnectedBean;
import com.belvotor.aicare.db.BluetoothConnectedDao;
import com.belvotor.aicare.entity.BleDeviceInfo;
import com.belvotor.aicare.util.DateFormatTime;
import com.belvotor.aicare.util.JudgeNetWork;
import com.selteto.selteto_sports_library.ble.BleDeviceOperate;
import com.selteto.selteto_sports_library.ble.BlePackagingListener;
import com.selteto.selteto_sports_library.controller.OnSportsData;
import com.selteto.selteto_sports_library.controller.SportsManager;
import com.selteto.selteto_sports_library.modle.AllRecordModel;
import com.selteto.selteto_sports_library.modle.RealDataRunModel;
import com.selteto.selteto_sports_library.modle.RealDataStairsModel;
import com.selteto.selteto_sports_library.modle.RealDataWalkModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BleDeviceManager {

    /*设备信息的列表*/
    private List<BluetoothDevice> bleDeviceList;
    /**
     * Devices seen during scanning, one entry per device name; the signal strength of an existing
     * entry is refreshed in place instead of adding a duplicate.
     */
    private ArrayList<BleDeviceInfo> bleScanList;
    /**
     * Devices the SDK reported as connected; the connection callback disconnects an earlier entry
     * before adding a new one, so normally it holds at most one device.
     */
    private ArrayList<BleDeviceInfo> bleConList;

    private Context mContext;
    private Activity mActivity;
    private SportsManager mSportsManager;

    /**
     * Only stored and exposed through its getter and setter; the connection logic in this class
     * does not read it.
     */
    private boolean autoConnect = true;
    private BleDeviceOperate deviceOperate = null;

    /**
     * Last reported battery levels, index 0 for the left side and 1 for the right; both start at
     * 50 until the power callbacks overwrite them.
     */
    private int[] powers;

    private OnConStateListener onConStateListener;
    public OnDeviceListListener onDeviceListener;
    /*连接的设备列表*/
    public OnConnectedListListener connectedListListener;
    /*设备存储状态*/
    public OnDeviceStoreListener onDeviceStoreListener;

    private OnStoreDataListener onStoreDataListener;

    /**
     * Shared instance created by getInstance; once it is set, later calls return it and ignore
     * their arguments.
     */
    public static BleDeviceManager bleDeviceManager = null;
    /**
     * Repeating timer used by startAutoConnect; it is replaced each time that method schedules a
     * new run.
     */
    Timer timer;

    /**
     * One-second timer that counts healthTime while steps arrive; it is cancelled and set to null
     * on rest, sport-time, disconnect and disconnected-by-app events so the next step event can
     * start a fresh one.
     */
    private Timer timerSport;

    public BleDeviceManager(Context context, Activity activity, SportsManager sportsManager) {
        this.mContext = context;
        this.mActivity = activity;
        this.mSportsManager = sportsManager;

        bleDeviceList = new ArrayList<>();
        bleScanList = new ArrayList<>();
        bleConList = new ArrayList<>();

        powers = new int[]{50, 50};

        // All Bluetooth work goes through the SDK's operator held by the sports manager, so that
        // manager must already have created it.
        deviceOperate = mSportsManager.bdo;

        timer = new Timer();
    }

    /**
     * Lazily creates the single instance on first call; the context, activity and sports manager
     * passed later have no effect.
     */
    public static BleDeviceManager getInstance(Context context, Activity activity, SportsManager sportsManager) {
        if (null == bleDeviceManager) {
            bleDeviceManager = new BleDeviceManager(context, activity, sportsManager);
        }
        return bleDeviceManager;
    }

    public boolean isOpenBluetooth() {
        return deviceOperate.isOpenBluetooth();
    }

    public void openBluetooth() {
        deviceOperate.openBluetooth();
    }

    public void stopScanBleDevice() {
        deviceOperate.stopScanBleDevice();
    }

    /**
     * Returns the name of the device reported as connecting, with every colon removed and trimmed,
     * or null when no connection is pending; it is cleared when any connected, timeout, disconnect
     * or disconnected-by-app state arrives.
     */
    public String getConnecting() {
        return null == connecting ? connecting : connecting.replaceAll(":", "").trim();
    }

    /**
     * Clears all device lists and re-registers the scan and connection callbacks; it does not
     * start a scan by itself.
     */
    public void scanBluetoothServiceAgain() {
        initScanBleDeviceListener();
    }

    public void scanBleDeviceAssignTime(long l) {
        deviceOperate.startScanBleDevice(l);
    }

    public BleDeviceOperate getDeviceOperate() {
        return deviceOperate;
    }

    public ArrayList<BleDeviceInfo> getBleList() {
        return bleScanList;
    }

    public ArrayList<BleDeviceInfo> getBleConList() {
        return bleConList;
    }

    public void clearScanDevice() {
        bleScanList.clear();
    }

    /**
     * Empties the connected list, tells the connected-list listener, then starts a two-minute scan
     * so the device can be found again; any exception is printed and swallowed.
     */
    public void clearConnectDevice() {
        try {
            bleConList.clear();
            if (null != connectedListListener) {
                connectedListListener.deviceList(bleConList);
            }

            scanBleDeviceAssignTime(2 * 60 * 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    /**
     * Asks the SDK to connect to the given address; any exception is turned into a false result so
     * callers never see it.
     */
    public boolean conOnlyDevice(String deviceMac, String deviceName) {
        boolean isOk = false;
        try {
            isOk = deviceOperate.connectDevice(deviceMac, deviceName);
        } catch (Exception e) {
            isOk = false;
        }
        return isOk;
    }

    /**
     * Disconnect errors, such as calling this before any connection exists, are only logged.
     */
    public void disConOnlyDevice(String deviceMac) {
        try {
            deviceOperate.disconnectDevice(deviceMac);
        } catch (Exception e) {
            Log.i("disconnectDevice", "断开设备时出现错误,还未连接就执行断开方法，报空》》》》》》》》》》");
        }
    }

    public void setOnConStateListener(OnConStateListener onConStateListener) {
        this.onConStateListener = onConStateListener;
    }

    public SportsManager getmSportsManager() {
        return mSportsManager;
    }

    /**
     * Binding runs on a background thread, while the bind listener and the scan and connection
     * callbacks are registered on the calling thread right after the thread starts.
     */
    public void bindBleService() {

        new Thread() {

            @Override
            public void run() {
                deviceOperate.bindBleService();
            }
        }.start();

        deviceOperate.setOnBleServiceBindListener(new BleDeviceOperate.OnBleServeiceBindListener() {
            @Override
            public void onBind(boolean state) {

                Log.i("bind_device_stage", "onBind: " + state);

                // A successful bind hands off to scanHandler message 0, which initialises the BLE
                // manager and starts scanning.
                if (state) {
                    scanHandler.sendEmptyMessage(0);
                }
            }
        });
        initScanBleDeviceListener();
    }

    /**
     * Message 0 prepares and starts a two-minute scan after the service binds, and message 1 only
     * restarts that scan.
     */
    public Handler scanHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    // Nothing happens if the manager fails to initialise or the phone lacks BLE
                    // support.
                    if (deviceOperate.initBleManager()) {

                        if (deviceOperate.isSupposeBle()) {

                            if (deviceOperate.isOpenBluetooth()) {
                                deviceOperate.startScanBleDevice(2 * 60 * 1000);
                            } else {
                                deviceOperate.openBluetooth();

                                // When Bluetooth was off it is switched on and the scan is retried
                                // after one second; a failure in that delayed start is printed and
                                // dropped.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            deviceOperate.startScanBleDevice(2 * 60 * 1000);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 1000);
                            }

                        }

                    }
                    break;
                case 1:

                    deviceOperate.startScanBleDevice(2 * 60 * 1000);

                    break;

            }

        }
    };

    /**
     * These three values equal the SDK's connected, disconnected and connecting codes, so handler
     * message 1 passes them through unchanged.
     */
    public static final int DEVICE_CONNECTED = 100;
    public static final int DEVICE_DISCONNECTED = 101;
    public static final int DEVICE_CONNECTING = 102;

    private String connecting;

    /**
     * Main message switch: 0 restarts scan listeners, 1 reports a connection state, 2 and 7
     * refresh the connected and scan list listeners, 3 drops an extra connection, 4 connects saved
     * devices, 5 saves the device in preferences, 10 reconnects after a drop.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                // Stops an active scan before resetting the lists and callbacks.
                case 0:
                    if (deviceOperate.isScanning()) {
                        deviceOperate.stopScanBleDevice();
                    }
                    scanBluetoothServiceAgain();
                    break;
                // arg1 carries the state code and obj the device name; codes 101, 103 and 104 all
                // reach the UI as DEVICE_DISCONNECTED, and other codes, or a missing listener,
                // produce no call.
                case 1:

                    String deviceName = (String) msg.obj;

                    Log.i("con_device_scan", "连接状态*****  onConStateListener = " + msg.arg1);

                    if (null != onConStateListener) {
                        switch (msg.arg1) {
                            case 100:
                                onConStateListener.ConState(DEVICE_CONNECTED, deviceName);
                                break;
                            case 101:
                                onConStateListener.ConState(DEVICE_DISCONNECTED, deviceName);
                                break;
                            case 102:
                                onConStateListener.ConState(DEVICE_CONNECTING, deviceName);
                                break;
                            case 103:
                                onConStateListener.ConState(DEVICE_DISCONNECTED, deviceName);
                                break;
                            case 104:
                                onConStateListener.ConState(DEVICE_DISCONNECTED, deviceName);
                                break;
                        }

                        Log.i("con_device_scan", "连接状态*****  onConStateListener = " + msg.arg1);
                    }

                    break;
                // The obj value is read but not used; the listener always receives the whole
                // connected list.
                case 2:

                    String macAddress2 = (String) msg.obj;

                    if (null != connectedListListener) {
                        connectedListListener.deviceList(bleConList);
                    }

                    break;
                // With two or more connected entries the oldest one, at index 0, is disconnected;
                // with fewer nothing is done.
                case 3:

                    if (bleConList.size() < 2) {

                    } else {
                        try {
                            BleDeviceInfo deviceInfo = bleConList.get(0);
                            disConOnlyDevice(deviceInfo.getMacAddress());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                // Connects every scanned device whose name equals the saved name; nothing happens
                // while no name has been saved yet.
                case 4:
                    if (localDevice().equals("no_device_name")) {

                    } else {
                        for (int i = 0; i < bleScanList.size(); i++) {

                            if (bleScanList.get(i).getDeviceName().equals(localDevice())) {
                                conOnlyDevice(bleScanList.get(i).getMacAddress(), bleScanList.get(i).getDeviceName());
                            }

                        }
                    }
                    break;
                // Saves the name and address of the device that has just connected as the one to
                // reconnect to automatically.
                case 5:

                    BleDeviceInfo deviceInfo = (BleDeviceInfo) msg.obj;

                    String dName = deviceInfo.getDeviceName();
                    String macName = deviceInfo.getMacAddress();

                    writeLocalDevice(dName, macName);
                    Log.i("con_device_only", " /##/ State");

                    break;

                case 7:

                    if (null != onDeviceListener) {
                        onDeviceListener.deviceList(bleScanList);
                    }

                    break;

                // After 200 ms the dropped device is reconnected, but only when it is the saved
                // device; its address comes from the scan list, which is empty ("") if that list
                // no longer holds it.
                case 10:

                    final String deviceDisCon = (String) msg.obj;

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (deviceDisCon.equals(localDevice())) {

                                Log.i("con_device_re", "deviceDisCon: " + deviceDisCon + "    getDeviceMac: " + getDeviceMac(deviceDisCon));

                                conOnlyDevice(getDeviceMac(deviceDisCon), deviceDisCon);
                            }
                        }
                    }, 200);


                    break;

            }
        }
    };

    /**
     * Returns the address of the first scanned device with exactly this name, or an empty string
     * when none matches.
     */
    String getDeviceMac(String deviceName) {

        String mac = "";
        for (int i = 0; i < bleScanList.size(); i++) {
            if (bleScanList.get(i).getDeviceName().equals(deviceName)) {
                mac = bleScanList.get(i).getMacAddress();
                break;
            }
        }
        return mac;
    }


    /**
     * Sorts the given list in place, strongest signal first, and returns that same list; for
     * example -40 sorts before -70 because compare(-70, -40) returns 30. Equal strengths keep
     * their order, since Collections.sort is stable.
     */
    public ArrayList<BleDeviceInfo> sortDeviceList(ArrayList<BleDeviceInfo> arrayList) {

        Comparator<BleDeviceInfo> quCount = new Comparator<BleDeviceInfo>() {

            @Override
            public int compare(BleDeviceInfo o1, BleDeviceInfo o2) {

                if (o1.getSignalStrength() != o2.getSignalStrength()) {
                    return -(o1.getSignalStrength() - o2.getSignalStrength());
                }

                return 0;

            }
        };

        Collections.sort(arrayList, quCount);
        return arrayList;
    }


    /**
     * Reads the saved device name from "local_ble_device", returning "no_device_name" when nothing
     * has been saved.
     */
    public String localDevice() {

        SharedPreferences preferences = mContext.getSharedPreferences("local_ble_device", 0);
        String DeviceName = preferences.getString("device_name", "no_device_name");

        return DeviceName;

    }

    /**
     * Returns the saved address; when none is stored it uses the same "no_device_name" default as
     * localDevice.
     */
    public String localMac() {

        SharedPreferences preferences = mContext.getSharedPreferences("local_ble_device", 0);
        String DeviceName = preferences.getString("mac_name", "no_device_name");

        return DeviceName;

    }

    /**
     * Overwrites the saved device name and address, and commit writes them synchronously.
     */
    public void writeLocalDevice(String device, String macAddress) {

        SharedPreferences preferences = mContext.getSharedPreferences("local_ble_device", 0);
        SharedPreferences.Editor editor = preferences.edit();

        String de = preferences.getString("device_name", "no_device_name");
        // Only a change of device clears the stored hint flag; saving the same name again leaves
        // it as it is.
        if (!de.equals(device)) {
            resetDeviceHint();
        }

        editor.putString("device_name", device);
        editor.putString("mac_name", macAddress);
        editor.commit();

    }

    /**
     * Sets "device_hint" in the "volume_state" preferences back to 0.
     */
    public void resetDeviceHint() {

        SharedPreferences preVS = mContext.getSharedPreferences("volume_state", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preVS.edit();

        editor.putInt("device_hint", 0);
        editor.commit();

    }

    /**
     * Sends state codes as handler message 1 so the listener is called through the handler instead
     * of from the SDK callback.
     */
    void changeConnectStage(String deviceName, int connectStage) {
        Log.i("changeConnectStage", "changeConnectStage: " + connectStage);
        Message message = new Message();
        message.what = 1;
        message.obj = deviceName;
        message.arg1 = connectStage;
        handler.sendMessage(message);
    }

    /**
     * Runs after the SDK reports a connection: it drops any extra connection, saves and stores the
     * device, then starts the follow-up steps at fixed delays in this order: power listener after
     * 400 ms, list and state notification after 500 ms, device init after 2.5 s, live steps after
     * 3 s and daily records after 3.5 s.
     */
    private void sendSuccess(final String deviceName, final String macAddress) {
        Log.i("sendSuccess", "sendSuccess//   device = " + deviceName + "  mac = " + macAddress);

        handler.sendEmptyMessage(3);

        Message message = new Message();
        message.obj = new BleDeviceInfo(macAddress, 0, "点击连接", deviceName, deviceName);
        message.what = 5;
        handler.sendMessage(message);

        // Storing runs synchronously here, before the power listener is attached at 400 ms, so the
        // stored power level is whatever powers[1] already held, 50 on a first connection.
        storeDeviceConnected(deviceName, macAddress);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != connectedListListener) {
                    connectedListListener.deviceList(bleConList);
                }
            }
        }, 500);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                changeConnectStage(deviceName, DEVICE_CONNECTED);
            }
        }, 500);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                powerListener();

            }
        }, 400);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initTime();
            }
        }, 2500);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setStepListener();
            }
        }, 3000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                initAllRecord();

            }
        }, 3500);

        // Copies stored nicknames onto the connected entries by matching addresses.
        editConnectedDevice();

        handler.sendEmptyMessage(DEVICE_CONNECTING);

        // Removes the first scanned entry whose name contains the connected name, so the device no
        // longer shows as available to connect.
        for (int k = 0; k < bleScanList.size(); k++) {

            if (bleScanList.get(k).getDeviceName().contains(deviceName)) {
                bleScanList.remove(k);
                break;
            }

        }

    }

    /**
     * Requests all records for today's month and day from the SDK and passes the returned list to
     * onAllListener, if one is set.
     */
    void initAllRecord() {

        Log.i("month_day", "month: " + DateFormatTime.getMonthFromCurrent(System.currentTimeMillis()) +
                "   day: " + DateFormatTime.getDayFromCurrent(System.currentTimeMillis()));

        mSportsManager.startGetAllRecord(new OnSportsData.OnAllRecordListener() {
                                             @Override
                                             public void onAllRecord(List<AllRecordModel> allRecordModels) {

                                                 Log.i("initListerner", "before: ");

                                                 for (int i = 0; i < allRecordModels.size(); i++) {

                                                     Log.i("initListerner", "runStep: " + allRecordModels.get(i).getRunSteps() + "  stairStep: " + allRecordModels.get(i).getUpStreerSteps()
                                                             + "  walkStep: " + allRecordModels.get(i).getWalkSteps() + "  runTime: " + allRecordModels.get(i).getRunTimes()
                                                             + "  stairTime: " + allRecordModels.get(i).getUpStepTimes() + "  walkTime: " + allRecordModels.get(i).getWalkTimes());
                                                 }

                                                 Log.i("initListerner", "after: ");

                                                 if (null != onAllListener) {
                                                     onAllListener.allList(allRecordModels);
                                                 }
                                             }
                                         },
                DateFormatTime.getMonthFromCurrent(System.currentTimeMillis()),
                DateFormatTime.getDayFromCurrent(System.currentTimeMillis()));

    }

    /**
     * Starts the SDK's device initialisation; the finish callback ignores its result.
     */
    void initTime() {

        mSportsManager.initDevice(new OnSportsData.OnHWSFinishedCallBack() {
            @Override
            public void onHWSFinishedCallBack(boolean b) {

            }
        });

    }

    public void unbindBleService() {
        deviceOperate.unbindBleService();
    }

    /**
     * Clearing the three lists first means devices that are still connected are no longer tracked
     * until the SDK reports them again.
     */
    public void initScanBleDeviceListener() {

        bleConList.clear();
        bleDeviceList.clear();
        bleScanList.clear();

        deviceOperate.setOnScanDeviceListener(new BlePackagingListener.OnScanDeviceListener() {
            @Override
            public void onScanDevice(BluetoothDevice device, int rssi, byte[] scanRecode, int payload) {


                // Keeps only named devices whose name contains "AS80" and whose RSSI lies strictly
                // between -90 and 0; for example -85 passes and -95 is dropped.
                if (rssi < 0 && rssi > -90 && device.getName() != null && device.getName().contains("AS80")) {

                    Log.i("con_device_scan", device.getName() + ">>>>>>bleListsIZE   " + rssi);
                    Log.i("con_device_scan", "localDevice: " + localDevice());

                    // A device whose name equals the saved name is connected on every scan result
                    // that reports it, not only the first.
                    if (device.getName().equals(localDevice())) {
                        conOnlyDevice(device.getAddress(), device.getName());
                    }

                    // Adds the device only when no entry with the same name exists; otherwise
                    // addDevice has already refreshed that entry's signal.
                    boolean ishas = addDevice(bleScanList, device.getName(), rssi);

                    if (!ishas) {
                        bleScanList.add(new BleDeviceInfo(device.getAddress(), rssi, "点击连接", device.getName(), device.getName()));
                    }

                    Log.i("con_device_scan", "bleScanList: " + bleScanList.toString());
                    // Message 7 makes the handler pass the updated scan list to its listener.
                    handler.sendEmptyMessage(7);

                }

            }
        });

        deviceOperate.setOnDeviceConStateChangeListener(new BlePackagingListener.OnDeviceConStateChangeListener() {
            @Override
            public void onConnectionState(final String deviceName, int connectState) {
                Log.i("con_device_scan", "设备信息" + deviceName + "，  连接返回状态编码: " + connectState);

                // Connection state codes (the SDK's BleDeviceConnectionState): 100 connected,
                // 101 disconnected, 102 connecting, 103 timeout, 104 disconnected by the app.
                switch (connectState) {

                    // On connection any earlier connected device is disconnected first, then the
                    // new one is recorded, and its address is looked up by name in the scan list.
                    case 100:


                        disConEver();
                        bleConList.add(new BleDeviceInfo(getDeviceMac(deviceName), DEVICE_CONNECTED, "连接成功", deviceName, deviceName));

                        sendSuccess(deviceName, getDeviceMac(deviceName));

                        connecting = null;

                        Log.i("con_device_scan", "bleConList: " + bleConList.toString());

                        break;

                    // A timeout retries the connection straight away with the address from the
                    // scan list.
                    case 103:

                        Log.i("con_device_only", "超时重连");

                        conOnlyDevice(getDeviceMac(deviceName), deviceName);

                        connecting = null;

                        break;

                    // Disconnected by the app: stops the sport timer, empties the connected list
                    // and restarts scanning, queues a reconnect of the saved device, reports state
                    // 103 (shown as disconnected) and resets the sport time count.
                    case 104:

                        if (null != timerSport) {
                            timerSport.cancel();
                            timerSport.purge();
                            timerSport = null;
                        }

                        clearConnectDevice();

                        Message message2 = new Message();
                        message2.obj = deviceName;
                        message2.what = 10;
                        handler.sendMessage(message2);
                        Log.i("con_device_only", "连接失败");

                        handler.sendEmptyMessage(DEVICE_CONNECTING);

                        changeConnectStage(deviceName, 103);
                        Log.i("con_device_only", "断开监听");

                        healthTime = 0;

                        if (null != connectedListListener) {
                            connectedListListener.deviceList(bleConList);
                        }

                        connecting = null;

                        break;

                    // Same clean-up as code 104; it also restarts the scan listeners through
                    // message 0 while HealthyWalkingActivity.isAction is true.
                    case 101:

                        if (null != timerSport) {
                            timerSport.cancel();
                            timerSport.purge();
                            timerSport = null;
                        }

                        clearConnectDevice();

                        Message message = new Message();
                        message.obj = deviceName;
                        message.what = 10;
                        handler.sendMessage(message);
                        Log.i("con_device_only", "连接失败    103");

                        changeConnectStage(deviceName, 103);

                        if (HealthyWalkingActivity.isAction) {
                            handler.sendEmptyMessage(0);
                        }

                        healthTime = 0;

                        connecting = null;

                        Log.i("con_device_only", "断开监听");

                        break;

                    // When a new connection starts, the currently connected device is disconnected
                    // first and the new name is remembered in connecting.
                    case 102:

                        try {
                            if (bleConList.size() > 0) {
                                disConOnlyDevice(bleConList.get(0).getMacAddress());
                            }
                            connecting = deviceName;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        changeConnectStage(deviceName, 102);

                        break;
                }

            }
        });

    }

    /**
     * Disconnects the first connected entry, if any; used before recording a newly connected
     * device.
     */
    public void disConEver() {
        if (bleConList.size() > 0) {
            disConOnlyDevice(bleConList.get(0).getMacAddress());
        }
    }

    private void removeDevice(ArrayList<BleDeviceInfo> bleList, String deviceName) {

        for (int i = 0; i < bleList.size(); i++) {

            if (deviceName.contains(bleList.get(i).getMacAddress())) {
            }

            bleList.remove(bleList.get(i));

        }

    }

    /**
     * Returns true when any entry's address contains the given text; an empty list gives false.
     */
    private boolean whetherContainDevice(ArrayList<BleDeviceInfo> bleList, String deviceName) {
        if (bleList.size() == 0) {
            return false;
        } else {
            for (int i = 0; i < bleList.size(); i++) {
                if (bleList.get(i).getMacAddress().contains(deviceName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Registers the SDK callbacks that store the left and right battery levels in powers; errors
     * while registering are printed and ignored.
     */
    private void powerListener() {
        try {
            Log.i("con_device_power", "powerListener:正在执行 ");
            deviceOperate.setOnPowerListener(new BlePackagingListener.OnPowerListener() {
                @Override
                public void onLeftPower(int left) {
                    Log.i("con_device_power", "powerListener:left =  " + left);


                    powers[0] = left;

                }

                @Override
                public void onRightPower(int right) {

                    Log.i("con_device_power", "powerListener: = " + right);
                    powers[1] = right;

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public int[] getPowers() {
        return powers;
    }

    /**
     * Stores the connected device in the database, which this method keeps at one record. The name
     * must have at least 11 characters, because the character at index 8 picks the version and the
     * text from index 11 becomes the nickname.
     */
    public void storeDeviceConnected(String deviceName, String macName) {

        BluetoothConnectedDao connectedDao = new BluetoothConnectedDao(mActivity);
        String t = deviceName.substring(8, 9);

        String version = "1.0";
        // '0' gives "1.0", '1' gives "1.5", '2' gives "2.0", and any other character keeps the
        // default "1.0".
        switch (t) {
            case "0":
                version = "1.0";
                break;
            case "1":
                version = "1.5";
                break;
            case "2":
                version = "2.0";
                break;
        }

        List<BluetoothConnectedBean> connectedList = connectedDao.query();

        int powerNow = powers[1];

        // No record: add one, with first and latest dates both set to now. One record with the
        // same name: update only its latest date and report 1. Any other case: clear the table,
        // add a fresh record and report 0.
        switch (connectedList.size()) {
            case 0:

                connectedDao.add(new BluetoothConnectedBean(deviceName, macName, deviceName.substring(11), version,
                        "" + powerNow, "" + DateFormatTime.getTimeDateToRecord(System.currentTimeMillis()),
                        "" + DateFormatTime.getTimeDateToRecord(System.currentTimeMillis()), "0", "0"));

                if (null != onDeviceStoreListener) {
                    onDeviceStoreListener.onStore(0);
                }

                break;

            case 1:

                boolean isContain = connectedList.get(0).getDeviceName().equals(deviceName);

                if (isContain) {
                    // The stored record gets the updated latest-connection date.
                    connectedList.get(0).setLatestDate(DateFormatTime.getTimeDateToRecord(System.currentTimeMillis()));
                    connectedDao.updateOnly(connectedList.get(0).getId(), "latest_date", connectedList.get(0).getLatestDate());

                    if (null != onDeviceStoreListener) {
                        onDeviceStoreListener.onStore(1);
                    }

                } else {

                    connectedDao.clearAll();

                    connectedDao.add(new BluetoothConnectedBean(deviceName, macName, deviceName.substring(11), version,
                            "" + powerNow, "" + DateFormatTime.getTimeDateToRecord(System.currentTimeMillis()),
                            "" + DateFormatTime.getTimeDateToRecord(System.currentTimeMillis()), "0", "0"));

                    if (null != onDeviceStoreListener) {
                        onDeviceStoreListener.onStore(0);
                    }

                }

                break;

            default:

                connectedDao.clearAll();

                connectedDao.add(new BluetoothConnectedBean(deviceName, macName, deviceName.substring(11), version,
                        "" + powerNow, "" + DateFormatTime.getTimeDateToRecord(System.currentTimeMillis()),
                        "" + DateFormatTime.getTimeDateToRecord(System.currentTimeMillis()), "0", "0"));

                if (null != onDeviceStoreListener) {
                    onDeviceStoreListener.onStore(0);
                }

                break;
        }

        // After each store the stored record is uploaded when a network is available.
        updateShoes();

    }

    public interface OnDeviceStoreListener {
        public void onStore(int state);
    }

    public void setOnDeviceStoreListener(OnDeviceStoreListener deviceStoreListener) {
        this.onDeviceStoreListener = deviceStoreListener;
    }

    public void setOnDeviceListListener(OnDeviceListListener deviceListListener) {
        this.onDeviceListener = deviceListListener;
    }

    public void setOnConnectedListListener(OnConnectedListListener connectedListener) {
        this.connectedListListener = connectedListener;
    }

    /**
     * Counts live step events of every kind; setStepListener resets it to 0 after each 25th event.
     */
    int count = 0;

    /**
     * Updates the signal of the first entry with the same name and returns true, or returns false
     * when none matches; an exception while comparing also gives false.
     */
    public boolean addDevice(ArrayList<BleDeviceInfo> deviceInfos, String deviceName, int signalStrength) {

        try {

            for (int i = 0; i < deviceInfos.size(); i++) {

                if (deviceInfos.get(i).getDeviceName().equals(deviceName)) {
                    deviceInfos.get(i).setSignalStrength(signalStrength);

                    return true;

                }

            }

            return false;

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("device_add", " 添加设备出错 ");
            return false;
        }
    }

    /**
     * Looks up a stored device by name and, when found, adds it to the scan list using the stored
     * address and nickname; returns whether it was found.
     */
    public boolean addEdit(String deviceName, int signalStrength) {
        boolean isContain = false;

        BluetoothConnectedDao connectedDao = new BluetoothConnectedDao(mContext);

        List<BluetoothConnectedBean> list = connectedDao.query();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDeviceName().equals(deviceName)) {

                bleScanList.add(new BleDeviceInfo(list.get(i).getMacName(), signalStrength, "点击连接", list.get(i).getDeviceName(), list.get(i).getNickname()));

                isContain = true;
                break;
            }


        }

        return isContain;

    }

    /**
     * Returns the stored device name for this address, or the address itself when no record
     * matches.
     */
    public String addConnectedDevice(String macName) {

        Log.i("addConnectedDevice", "addConnectedDevice: ");

        BluetoothConnectedDao connectedDao = new BluetoothConnectedDao(mContext);

        List<BluetoothConnectedBean> list = connectedDao.query();

        String nickName = macName;

        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).getMacName().equals(macName)) {
                nickName = list.get(i).getDeviceName();
                break;
            }

        }

        return nickName;

    }

    /**
     * Sets each connected entry's nickname from the stored record with the same address; entries
     * without a match keep their nickname.
     */
    public void editConnectedDevice() {

        BluetoothConnectedDao connectedDao = new BluetoothConnectedDao(mContext);

        List<BluetoothConnectedBean> list = connectedDao.query();

        for (int i = 0; i < bleConList.size(); i++) {

            for (int j = 0; j < list.size(); j++) {

                if (bleConList.get(i).getMacAddress().equals(list.get(j).getMacName())) {

                    bleConList.get(i).setNickname(list.get(j).getNickname());

                }

            }
        }

        for (int i = 0; i < bleConList.size(); i++) {

            if (bleConList.get(i) == null) {
                bleConList.remove(i);
            }
        }

    }

    /**
     * Uploads each stored device record with the current user id, read from "user_info" and empty
     * when absent, and type "2"; nothing is sent when offline.
     */
    public void updateShoes() {

        BluetoothConnectedDao connectedDao = new BluetoothConnectedDao(mContext);
        List<BluetoothConnectedBean> connectedList = connectedDao.query();

        SharedPreferences userInfo = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userId = userInfo.getString("user_id", "");

        String type = "2";
        DataUpload dataUpload = new DataUpload();
        // The two lists are parallel: the value at each index in array2 belongs to the key at the
        // same index in array1, so their order must stay aligned.
        ArrayList<String> array1 = new ArrayList<>();
        ArrayList<Object> array2 = new ArrayList<>();

        array1.add("userId");
        array1.add("type");
        array1.add("bluetooth_name");
        array1.add("device_name");
        array1.add("version_number");
        array1.add("soc");
        array1.add("first_connection");
        array1.add("last_connection");
        array1.add("time_length");
        array1.add("power_consumption");

        if (null != connectedList) {

            for (int i = 0; i < connectedList.size(); i++) {

                // The factor follows the stored version: "1.0" and unknown versions use 540, "1.5"
                // and "2.0" use 620.
                int power = 540;

                switch (connectedList.get(i).getVersion()) {

                    case "1.0":

                        power = 540;
                        break;

                    case "1.5":

                        power = 620;
                        break;

                    case "2.0":

                        power = 620;
                        break;

                }

                // A new value list is made for each record because uploadingReport uses it later
                // on another thread.
                array2 = new ArrayList<>();

                array2.add(userId);
                array2.add(type);
                array2.add(connectedList.get(i).getDeviceName());
                array2.add(connectedList.get(i).getNickname());
                array2.add(connectedList.get(i).getVersion());
                // Integer arithmetic on the stored power text, for example "80" with version "1.5"
                // gives 80 * 620 / 100 = 496; text that is not a number throws
                // NumberFormatException.
                array2.add("" + Integer.valueOf(connectedList.get(i).getPowerNow()) * power / 100);
                array2.add(connectedList.get(i).getFirstDate());
                array2.add(connectedList.get(i).getLatestDate());
                array2.add(connectedList.get(i).getLatestDuration());
                array2.add(connectedList.get(i).getPowerConsumption());

                if (JudgeNetWork.isNetWork(mContext)) {

                    uploadingReport(dataUpload, array1, array2);
                    Log.i("not_upload", "value1: " + array2.toString());

                }

            }

        }

    }

    /**
     * Sends one record on a new background thread, so this call returns before the upload
     * finishes.
     */
    public void uploadingReport(final DataUpload dataUpload, final ArrayList<String> array1, final ArrayList<Object> array2) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                Log.i("not_upload", "value2: " + array2.toString());

                dataUpload.shoesUpload(array1, array2);

            }
        }).start();
    }

    public void removeConnected(ArrayList<BleDeviceInfo> bleConList, String macAddress) {
        for (int i = 0; i < bleConList.size(); i++) {

            if (bleConList.get(i).getMacAddress().equals(macAddress)) {
                bleConList.remove(i);
            }

        }
    }

    /**
     * Returns the first entry whose address matches, or null when none does.
     */
    public BleDeviceInfo getConnectedFromList(ArrayList<BleDeviceInfo> bleConList, String macAddress) {
        BleDeviceInfo deviceInfo = new BleDeviceInfo();

        for (int i = 0; i < bleConList.size(); i++) {

            if (bleConList.get(i).getMacAddress().equals(macAddress)) {
                deviceInfo = bleConList.get(i);
                return deviceInfo;
            }

        }

        return null;
    }

    /**
     * Registers the SDK's live-data callbacks. Walk, run and stairs steps are reported to
     * onSpotrListener with states 1, 2 and 3. Rest and sport time are reported as states 4 and 5
     * with zero steps.
     */
    public void setStepListener() {

        Log.i("setStepListener", "setStepListener: ");

        mSportsManager.startGetRealData(new OnSportsData.OnRealDataListener() {
            @Override
            public void onWalkStep(RealDataWalkModel realDataWalkModel) {

                if (null != onSpotrListener) {
                    onSpotrListener.sportStage(realDataWalkModel.getSteps(), 1, realDataWalkModel.getStepTime());
                }

                // The first step after a stop starts the one-second sport timer; later steps leave
                // the running timer as it is.
                if (timerSport == null) {
                    initSportTime();
                }

                count++;

                // Every 25 step events, of any kind, onStoreDataListener is asked to store data;
                // the 25th event resets the counter, so the next store comes 25 events later.
                if (count >= 25) {
                    count = 0;

                    if (null != onStoreDataListener) {
                        onStoreDataListener.onStore();
                    }
                }

                Log.i("initListerner",
                        "realDataWalkModel step = " + realDataWalkModel.getSteps() + "    time = " + realDataWalkModel.getStepTime());

            }

            @Override
            public void onRunStep(RealDataRunModel realDataRunModel) {

                if (null != onSpotrListener) {
                    onSpotrListener.sportStage(realDataRunModel.getSteps(), 2, realDataRunModel.getStepTime());
                }

                if (timerSport == null) {
                    initSportTime();
                }

                count++;

                if (count >= 25) {
                    count = 0;

                    if (null != onStoreDataListener) {
                        onStoreDataListener.onStore();
                    }
                }

                Log.i("initListerner",
                        "realDataRunModel step = " + realDataRunModel.getSteps() + "    time = " + realDataRunModel.getStepTime());

            }

            @Override
            public void onStairsStep(RealDataStairsModel realDataStairsModel) {

                if (null != onSpotrListener) {
                    onSpotrListener.sportStage(realDataStairsModel.getSteps(), 3, realDataStairsModel.getStepTime());
                }

                if (timerSport == null) {
                    initSportTime();
                }

                count++;

                if (count >= 25) {
                    count = 0;

                    if (null != onStoreDataListener) {
                        onStoreDataListener.onStore();
                    }
                }

                Log.i("initListerner",
                        "realDataStairsModel step = " + realDataStairsModel.getSteps() + "    time = " + realDataStairsModel.getStepTime());

            }

            // A rest event stops the sport timer, so healthTime only grows while steps keep
            // arriving.
            @Override
            public void onRestTime(double v) {

                if (null != onSpotrListener) {
                    onSpotrListener.sportStage(0, 4, v);
                }

                if (null != timerSport) {
                    timerSport.cancel();
                    timerSport.purge();
                    timerSport = null;
                }

                restAdd++;

                // On the 76th rest event in a row the sport time and the rest counter are both
                // reset to 0; step events do not reset restAdd.
                if (restAdd > 75) {
                    healthTime = 0;
                    restAdd = 0;
                }

                Log.i("initListerner", "休息    time = " + v);

            }

            // A sport-time event also stops the sport timer but does not change restAdd.
            @Override
            public void onSportTime(double v) {

                if (null != onSpotrListener) {
                    onSpotrListener.sportStage(0, 5, v);
                }

                if (null != timerSport) {
                    timerSport.cancel();
                    timerSport.purge();
                    timerSport = null;
                }

                Log.i("initListerner", "抖腿    time = " + v);

            }
        });

    }

    public void setOnStoreDataListener(OnStoreDataListener onStoreDataListener) {
        this.onStoreDataListener = onStoreDataListener;
    }

    /**
     * Counts rest events from setStepListener; passing 75 clears healthTime.
     */
    public int restAdd = 0;

    public interface OnStoreDataListener {

        void onStore();

    }

    /**
     * state is 1 walk, 2 run, 3 stairs, 4 rest and 5 sport time; step is 0 for states 4 and 5, and
     * time is the value the SDK reported.
     */
    public interface OnSpotrListener {

        void sportStage(int step, int state, double time);

    }

    public void setOnSpotrListener(OnSpotrListener onSpotrListener) {
        this.onSpotrListener = onSpotrListener;
    }

    public void setOnAllListener(OnAllListener onAllListener) {
        this.onAllListener = onAllListener;
    }

    public OnSpotrListener onSpotrListener;
    public OnAllListener onAllListener;

    public interface OnAllListener {

        void allList(List<AllRecordModel> allRecordModel);

    }

    public void setOnAllStepListener(OnAllStepListener onAllStepListener) {
        this.onAllStepListener = onAllStepListener;
    }

    public OnAllStepListener onAllStepListener;

    public interface OnAllStepListener {

        void allStep(int step);

    }

    /**
     * With at least three scanned devices, message 4 is sent once at once; otherwise any previous
     * timer is cancelled and message 4 is sent every 5 s, starting after 5 s.
     */
    void startAutoConnect() {

        if (bleScanList.size() >= 3) {

            handler.sendEmptyMessage(4);

        } else {
            if (null != timer) {
                timer.cancel();
                timer.purge();
            }
            timer = new Timer();

            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(4);
                }
            }, 5000, 5000);
        }

    }

    public interface OnDeviceListListener {

        void deviceList(ArrayList<BleDeviceInfo> bleScanList);

    }

    /*初始化符合要求的运动时间*/

    OnSportTimeListener onSportTimeListener;

    /**
     * Replaces any running sport timer with a new one that adds 1 to healthTime every second,
     * starting at once.
     */
    public void initSportTime() {

        Log.i("on_sport_time", "healthTime: " + healthTime);


        try {
            if (null != timerSport) {
                timerSport.cancel();
                timerSport.purge();
                timerSport = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        timerSport = new Timer();
        // java.util.Timer runs this task on its own background thread, so onSportTimeListener is
        // called off the main thread.
        timerSport.schedule(new TimerTask() {
            @Override
            public void run() {

                healthTime++;

                if (null != onSportTimeListener) {
                    onSportTimeListener.SportTime(healthTime);
                }

            }
        }, 0, 1000);

    }

    /**
     * Seconds counted by the sport timer; reset to 0 on disconnects and after more than 75 rest
     * events.
     */
    public int healthTime = 0;

    public interface OnSportTimeListener {
        void SportTime(int time);
    }

    public void setOnSportTimeListener(OnSportTimeListener onSportTimeListener) {
        this.onSportTimeListener = onSportTimeListener;
    }

    public interface OnConnectedListListener {

        void deviceList(ArrayList<BleDeviceInfo> bleConList);

    }

    /**
     * connectState is one of DEVICE_CONNECTED, DEVICE_DISCONNECTED or DEVICE_CONNECTING, as mapped
     * by handler message 1.
     */
    public interface OnConStateListener {

        void ConState(int connectState, String deviceName);

    }

}
