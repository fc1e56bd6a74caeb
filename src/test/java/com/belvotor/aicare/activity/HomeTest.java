package com.belvotor.aicare.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvotor.aicare.R;
import com.belvotor.aicare.Screens;
import com.belvotor.aicare.ble.BleDeviceManager;
import com.belvotor.aicare.data.InitTemplateData;
import com.belvotor.aicare.db.BluetoothConnectedBean;
import com.belvotor.aicare.db.BluetoothConnectedDao;
import com.belvotor.aicare.db.DailyDataBean;
import com.belvotor.aicare.db.DailyDataDao;
import com.belvotor.aicare.db.DataBaseHelper;
import com.belvotor.aicare.db.DataUserBaseInfoBean;
import com.belvotor.aicare.db.UserBaseInfoDao;
import com.belvotor.aicare.net.UpdateDailyData;
import com.belvotor.aicare.util.DateFormatTime;
import com.belvotor.aicare.view.MyLineChart;
import com.github.mikephil.charting.data.Entry;
import com.selteto.selteto_sports_library.ble.BleDeviceOperate;
import com.selteto.selteto_sports_library.service.MultipleBleService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.backend.BackendStandIn;
import standin.shoe.StandInShoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen, from the program's start with a stored user whose shoe was paired before.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class HomeTest {

    /**
     * The account's phone number, handed to the report template setup that creates the user.
     */
    static final String PHONE = "13900139000";
    /**
     * Set anew before each test; the tests make it walk and come into range.
     */
    static StandInShoe shoe;

    @Before
    public void standIns() throws Exception {
        shoe = freshInstall();
    }

    /**
     * A new install (singletons dropped: Robolectric keeps static fields from one test to the next while
     * each test gets new app files), the backend stand-in, the shoe stand-in out of range.
     */
    public static StandInShoe freshInstall() throws Exception {
        // The helper field is private, so it is cleared through reflection.
        Field helper = DataBaseHelper.class.getDeclaredField("dataBaseHelper");
        helper.setAccessible(true);
        helper.set(null, null);
        BleDeviceManager.bleDeviceManager = null;
        BleDeviceOperate.bleDeviceOperate = null;
        // Reset before starting, so no data stored by an earlier test remains.
        BackendStandIn.reset();
        BackendStandIn.startAsProxy();
        // a phone with Bluetooth LE switched on, whose bindService hands out the shoe service's binder
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();
        // Location permissions are granted so the program finds them already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric creates the service and takes its binder, which bindService then hands out
        // for that component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MultipleBleService.class),
                Robolectric.setupService(MultipleBleService.class).onBind(new Intent(app, MultipleBleService.class)));
        return StandInShoe.install(app);
    }

    /** What sign-up and login leave: the account and user prefs, the report templates, the profile row. */
    static void storedUser(String name, int age, String disease) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The template setup returns the new user id as text; the profile row needs it as an int,
        // with fixed height, weight and gender.
        String userId = new InitTemplateData(context).initReportTemplateData(PHONE);
        new UserBaseInfoDao(context).add(new DataUserBaseInfoBean(Integer.parseInt(userId), name, age, "162", "55", disease, "", "女"));
    }

    /** What an earlier pairing leaves: the remembered shoe and its row. */
    static void pairedShoe() {
        Context context = RuntimeEnvironment.getApplication();
        // The remembered shoe's name and MAC, under the preference keys the program reads.
        context.getSharedPreferences("local_ble_device", Context.MODE_PRIVATE).edit()
                .putString("device_name", StandInShoe.NAME).putString("mac_name", StandInShoe.MAC).commit();
        String date = DateFormatTime.getTimeDateToRecord(System.currentTimeMillis());
        // The third field is NAME from index 11 on; the current time fills both date fields.
        new BluetoothConnectedDao(context).add(new BluetoothConnectedBean(StandInShoe.NAME, StandInShoe.MAC,
                StandInShoe.NAME.substring(11), "1.5", "80", date, date, "0", "0"));
    }

    /** Launches the start page and follows it to the screen it opens. */
    static Activity startProgram() throws Exception {
        // Started like a launcher, with ACTION_MAIN.
        Activity start = Screens.start(StartPageActivity.class, new Intent(Intent.ACTION_MAIN));
        // Advances the main looper's clock 2 s so the start page's delayed steps run, then polls
        // up to 6 s for the screen it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(Screens.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null, 6000));
        return Screens.next(start);
    }

    static boolean showsSteps(Activity main) {
        // Steps are on screen only when the step view shows and the connecting view is gone.
        return main.findViewById(R.id.rl_fitness_amount_step).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.rl_fitness_amount_connecting).getVisibility() == View.GONE;
    }

    static Activity click(Activity from, int id, Class<?> expected) {
        from.findViewById(id).performClick();
        Intent intent = shadowOf(from).peekNextStartedActivity();
        // Checks the started intent's target before creating it, then the created activity's
        // class.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity next = Screens.next(from);
        assertEquals(expected, next.getClass());
        return next;
    }

    @Test
    public void homeConnectsTheShoeShowsTodayAndOpensItsEntries() throws Exception {
        storedUser("王芳", 60, "高血压");
        pairedShoe();
        // 200 steps walked (100 strides) before home opens
        shoe.walk(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        shoe.walk(0);
        shoe.setInRange(true);

        Activity main = startProgram();
        assertEquals(MainActivity.class, main.getClass());
        SharedPreferences local = main.getSharedPreferences("local_data", Context.MODE_PRIVATE);
        // bound, connected, and today's records read from the shoe 5 s after the connection
        assertTrue("shoe connected", Screens.waitFor(() -> shoe.isConnected(), 15000));
        // The "line" key appears only once the day's records are read from the shoe.
        assertTrue("records read", Screens.waitFor(() -> local.contains("line"), 15000));
        List<String> texts = Screens.show(main);
        assertTrue(showsSteps(main));
        assertEquals(200, local.getInt("walk_step", 0));
        assertTrue(texts.contains("200"));
        // walking on at a steady pace: the day's figures are written every 25 strides and home follows
        shoe.walk(100);
        // 61 s at 100 steps a minute is about 100 steps, or 50 strides, so two 25-stride writes
        // raise walk_step from 200 to 300.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // 50 strides
        shoe.walk(0);
        assertTrue("written", Screens.waitFor(() -> local.getInt("walk_step", 0) >= 300, 5000));
        assertEquals(300, local.getInt("walk_step", 0));
        assertEquals("300", ((TextView) main.findViewById(R.id.txt_main_step)).getText().toString());

        // Field 0 is skipped: fields 1 to 25 must match the chart's 25 points one for one.
        String[] line = local.getString("line", "").split(",");
        List<Entry> shown = ((MyLineChart) main.findViewById(R.id.lc_main)).getData().getDataSetByIndex(0).getValues();
        assertEquals(25, shown.size());
        for (int h = 0; h < 25; h++) {
            assertEquals(Float.parseFloat(line[h + 1]), shown.get(h).getY(), 0f);
        }
        int hour = DateFormatTime.getHourFromCurrent(System.currentTimeMillis());
        // At hour 0 the check is skipped; otherwise the current hour's point must be above zero.
        assertTrue("this hour's cadence", hour == 0 || shown.get(hour).getY() > 0);

        // Each click starts a screen from the same home activity and checks its class.
        click(main, R.id.rl_main_my_healthy, MyHealthyActivityNew.class);
        click(main, R.id.rl_fitness_amount_data, FitnessAmountDetailsActivity.class);
        Activity auto = click(main, R.id.rl_fitness_start, AutoConnectingActivity.class);
        // The start entry passes "walk" as its mode.
        assertEquals("walk", auto.getIntent().getStringExtra("walk"));
        // the shoe is connected: the walk itself opens
        assertTrue(Screens.waitFor(() -> shadowOf(auto).peekNextStartedActivity() != null, 5000));
        assertEquals(HealthyWalkingActivity.class.getName(), shadowOf(auto).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void daysTheBackendDoesNotHaveAreSentWhenHomeOpens() throws Exception {
        storedUser("王芳", 60, "高血压");
        Context context = RuntimeEnvironment.getApplication();
        String userId = context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("user_id", "");
        // Day integers for yesterday and the day before, the keys the daily table and backend use.
        int yesterday = DateFormatTime.getYearMonthDayInteger(System.currentTimeMillis() - 24 * 3600 * 1000L);
        int before = DateFormatTime.getYearMonthDayInteger(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        DailyDataDao days = new DailyDataDao(context);
        // Both days exist only locally: 3000 walk steps yesterday, 5000 the day before.
        days.add(new DailyDataBean("{\"lineData\":[]}", 0, 3000, 0, 0, 1800, 0, 600, yesterday));
        days.add(new DailyDataBean("{\"lineData\":[]}", 0, 5000, 0, 0, 3000, 0, 600, before));
        // the day before was sent already, with other numbers
        UpdateDailyData earlier = new UpdateDailyData(context);
        // A listener is set before the call; it does nothing here.
        earlier.setOnUpdateSuccessListener((date, update) -> { });
        // The day before is sent with 1111 walk steps, so the backend holds numbers other than the
        // local 5000.
        earlier.updateDailyData(before + "", 1, 0, 0, 0, 0, 1111, 0, 0, "{}");
        Map<String, Map<String, Map<String, Object>>> sent = PersonalCenterTest.standIn("dailyData");
        // Waits until the backend has stored data for this user.
        assertTrue(Screens.waitFor(() -> sent.containsKey(userId), 5000));

        startProgram();
        // Home must send yesterday, which the backend lacked, with its local 3000.
        assertTrue("yesterday sent", Screens.waitFor(() -> sent.get(userId).containsKey(yesterday + ""), 5000));
        assertEquals("3000", sent.get(userId).get(yesterday + "").get("walkstep"));
        // The day the backend already had keeps 1111, so home did not resend it.
        assertEquals("1111", sent.get(userId).get(before + "").get("walkstep"));
    }

    @Test
    public void withNoShoeInRangeHomeShowsConnectingUntilItComes() throws Exception {
        storedUser("王芳", 60, "高血压");
        pairedShoe();

        Activity main = startProgram();
        // Waits 3 s while the shoe stays out of range.
        Screens.waitFor(() -> false, 3000);
        List<String> texts = Screens.show(main);
        assertTrue(texts.contains("鞋垫连接中…"));
        assertTrue(!showsSteps(main));

        shoe.setInRange(true);
        // Once in range the shoe must connect and the steps replace the connecting view within 15
        // s.
        assertTrue("connected once in range", Screens.waitFor(() -> showsSteps(main), 15000));
        Screens.show(main);
    }
}
