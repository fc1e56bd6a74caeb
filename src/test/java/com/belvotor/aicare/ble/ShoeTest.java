/*
 * Robolectric tests that drive BleDeviceManager against a StandInShoe on shadowed Bluetooth. setUp
 * drops the database and BLE singletons, enables the adapter and LE, turns the network off, and
 * makes bindService return MultipleBleService's binder. It then stores the paired name, installs
 * the shoe, and builds the manager with listeners that collect live steps, all-record lists and
 * connection states. Tests advance the main looper's clock with run, so the shoe's advertising,
 * connection delay, replies and strides all happen inside that call.
 */
package com.belvotor.aicare.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.belvotor.aicare.db.BluetoothConnectedBean;
import com.belvotor.aicare.db.BluetoothConnectedDao;
import com.belvotor.aicare.db.DataBaseHelper;
import com.selteto.selteto_sports_library.ble.BleDeviceOperate;
import com.selteto.selteto_sports_library.controller.SportsManager;
import com.selteto.selteto_sports_library.modle.AllRecordModel;
import com.selteto.selteto_sports_library.service.MultipleBleService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.shoe.StandInShoe;

@RunWith(RobolectricTestRunner.class)
public class ShoeTest {
    private Application app;
    private BluetoothAdapter adapter;
    private StandInShoe shoe;
    private BleDeviceManager manager;
    /**
     * Each entry holds the live listener's step, state and time.
     */
    private final List<double[]> live = new ArrayList<>();
    private final List<String> states = new ArrayList<>();
    /**
     * Replaced by a copy each time the manager reports all records.
     */
    private List<AllRecordModel> records;

    @Before
    public void setUp() throws Exception {
        // A fresh install: the app's singletons dropped.
        Field helper = DataBaseHelper.class.getDeclaredField("dataBaseHelper");
        helper.setAccessible(true);
        helper.set(null, null);
        // Cleared so getInstance builds a manager bound to this test's activity.
        BleDeviceManager.bleDeviceManager = null;
        BleDeviceOperate.bleDeviceOperate = null;
        app = RuntimeEnvironment.getApplication();
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // No network: the Shoes.Update upload is not this test's business.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // bindService hands out the service's own binder, as Android does.
        MultipleBleService service = Robolectric.setupService(MultipleBleService.class);
        // Pairs the component name with the service's binder, so binding delivers it as Android
        // would.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MultipleBleService.class), service.onBind(null));
        // The shoe was paired before.
        app.getSharedPreferences("local_ble_device", 0).edit().putString("device_name", StandInShoe.NAME).commit();
        // The shoe starts out of range and not walking.
        shoe = StandInShoe.install(app);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity serves as both context arguments.
        manager = BleDeviceManager.getInstance(activity, activity, new SportsManager(activity));
        manager.setOnSpotrListener((step, state, time) -> live.add(new double[]{step, state, time}));
        manager.setOnAllListener(list -> records = new ArrayList<>(list));
        manager.setOnConStateListener((state, name) -> states.add(state + " " + name));
    }

    @Test
    public void managerFindsConnectsStoresReadsAndStreamsTheShoe() {
        shoe.setBattery(73);
        shoe.walk(100);           // a stride (two steps) every 1.2 s
        run(2_400_000);           // 4000 steps walked before the phone looks, 2000 of the shoe's foot
        shoe.setInRange(true);
        bind();
        // Five seconds cover the shoe's 500 ms advertising interval and 150 ms connection delay,
        // plus the setup exchanges.
        run(5_000);

        assertTrue(shoe.isConnected());
        List<BluetoothConnectedBean> rows = new BluetoothConnectedDao(app).query();
        assertEquals(1, rows.size());
        assertEquals(StandInShoe.NAME, rows.get(0).getDeviceName());
        assertEquals(StandInShoe.MAC, rows.get(0).getMacName());
        assertEquals("1.5", rows.get(0).getVersion());
        assertEquals("Shoe", rows.get(0).getNickname());
        // The battery set on the shoe, 73, must appear in slot 1.
        assertEquals(73, manager.getPowers()[1]);
        // A one-element array lets the lambda hand back the reported code.
        String[] version = new String[1];
        manager.getDeviceOperate().setOnVersionCodeListener(code -> version[0] = code);
        run(1_000);
        assertEquals("1.5", version[0]);
        int walked = 0;
        for (AllRecordModel r : records) {
            walked += r.getWalkSteps();
        }
        // Hourly counts above 255 take both bytes of a record field.
        assertTrue("walked " + walked, walked >= 2000);

        live.clear();
        // At a 1200 ms stride, 6000 ms yields about five live events, and at least four are
        // required.
        run(6_000);
        assertTrue(live.size() >= 4);
        for (int i = 0; i < live.size(); i++) {
            assertEquals(1, live.get(i)[1], 0);
            // Each stride is sent as 1200 / 50 = 24 ticks, which must read back as 1.2.
            assertEquals(1.2, live.get(i)[2], 1e-9);
            if (i > 0) {
                // Successive events must count up by exactly one step.
                assertEquals(live.get(i - 1)[0] + 1, live.get(i)[0], 0);
            }
        }
    }

    @Test
    public void aLostShoeIsReportedByNameAndReconnectedWhenBack() {
        shoe.setInRange(true);
        bind();
        run(5_000);
        assertEquals(1, manager.getBleConList().size());

        states.clear();
        // Out of range, the shoe drops the link and stops advertising.
        shoe.setInRange(false);
        run(1_000);
        assertTrue(manager.getBleConList().isEmpty());
        assertTrue(states.toString(), states.contains(BleDeviceManager.DEVICE_DISCONNECTED + " " + StandInShoe.NAME));

        shoe.setInRange(true);
        // Back in range, advertising resumes and the manager must reconnect within five seconds.
        run(5_000);
        assertTrue(shoe.isConnected());
        assertEquals(1, manager.getBleConList().size());
    }

    /** BleDeviceManager binds on a thread of its own; wait until the service scans. */
    private void bind() {
        manager.bindBleService();
        // Runs for at most 500 × 10 ms of real time, idling the main looper so posted work runs,
        // until the service has registered an LE scan.
        for (int i = 0; i < 500 && shadowOf(adapter).getLeScanCallbacks().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(!shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }

    private void run(long ms) {
        // Moves the looper's clock forward and runs everything due by then, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
