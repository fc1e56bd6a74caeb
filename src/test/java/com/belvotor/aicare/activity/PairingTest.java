/*
 * Robolectric tests that drive the pairing screens end to end with StandInShoe. The @Before resets
 * the install, stores a 60-year-old user with two conditions and puts the shoe in range. Each test
 * then opens a screen, either by intent or by clicking through from home, and polls with
 * Screens.waitFor, because pairing and backend calls finish asynchronously. Results are read back
 * through stored(), which returns the paired-device rows, and rememberedShoe(), which returns the
 * remembered device name.
 */
package com.belvotor.aicare.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.belvotor.aicare.R;
import com.belvotor.aicare.Screens;
import com.belvotor.aicare.db.BluetoothConnectedBean;
import com.belvotor.aicare.db.BluetoothConnectedDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Map;

import standin.shoe.StandInShoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pairing and managing the shoe with the shoe stand-in: first pairing after sign-up, pairing from
 * my health with a name, details, rename, delete, the step calculator, and the auto-connect screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class PairingTest {

    /**
     * The StandInShoe that HomeTest.freshInstall hands back. Tests toggle setInRange on it to make
     * the shoe appear or vanish while a screen is open.
     */
    StandInShoe shoe;

    @Before
    public void standIns() throws Exception {
        // Runs first because it supplies the shoe object that the later lines and every test use.
        shoe = HomeTest.freshInstall();
        // The calculator test's expected texts depend on the age of 60 and on the two
        // comma-separated conditions given here.
        HomeTest.storedUser("王芳", 60, "高血压,糖尿病");
        shoe.setInRange(true);
    }

    /**
     * Queries the database afresh on each call, so every assertion sees what the screen last
     * wrote. The list is empty once the shoe has been deleted.
     */
    static List<BluetoothConnectedBean> stored() {
        return new BluetoothConnectedDao(RuntimeEnvironment.getApplication()).query();
    }

    /**
     * Returns "" when nothing was ever written. The delete test expects "no_device_name", which
     * differs from that default and so proves that the value was written.
     */
    static String rememberedShoe() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("local_ble_device", Context.MODE_PRIVATE)
                .getString("device_name", "");
    }

    @Test
    public void newUserPairsTheShoeAndReachesHome() throws Exception {
        // as the conditions screen of sign-up opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectDeviceActivity.class);
        // With maintag 1, the screen hands over to MainActivity after pairing instead of asking
        // for a name.
        intent.putExtra("maintag", 1);
        Activity connect = Screens.start(ConnectDeviceActivity.class, intent);
        Screens.show(connect);

        // peekNextStartedActivity leaves the intent queued, so the next line can read it and
        // Screens.next can still open it.
        assertTrue("paired", Screens.waitFor(() -> shadowOf(connect).peekNextStartedActivity() != null, 15000));
        Intent home = shadowOf(connect).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("main_connect", 0));
        // Exactly one row, so pairing wrote the shoe once and did not add a duplicate.
        assertEquals(1, stored().size());
        assertEquals(StandInShoe.NAME, stored().get(0).getDeviceName());
        assertEquals(StandInShoe.NAME, rememberedShoe());

        // Opens the queued home intent. Home shows steps only once the shoe is connected, so the 3
        // s wait checks that the connection carried over.
        Activity main = Screens.next(connect);
        assertTrue(Screens.waitFor(() -> HomeTest.showsSteps(main), 3000));
        Screens.show(main);
    }

    @Test
    public void pairNameSeeDetailsRenameAndDelete() throws Exception {
        Activity main = HomeTest.startProgram();
        Activity myHealth = HomeTest.click(main, R.id.rl_main_my_healthy, MyHealthyActivityNew.class);
        Activity newMyHealth = HomeTest.click(myHealth, R.id.txt_cancel_last_page, NewMyHealthyActivity.class);

        // no shoe yet: pairing, then a name for it
        Activity connect = HomeTest.click(newMyHealth, R.id.re_my_health_shoes_manage, ConnectDeviceActivity.class);
        // In this mode, success shows the naming dialog rather than starting another screen, so
        // the test waits for a dialog.
        assertTrue("name asked", Screens.waitFor(() -> !Screens.dialogsOf(connect).isEmpty(), 15000));
        Screens.show(connect);
        android.app.Dialog naming = Screens.dialogsOf(connect).get(0);
        ((EditText) naming.findViewById(R.id.edt_name_edit)).setText("小绿");
        naming.findViewById(R.id.txt_name_edit_right).performClick();
        // The wait's result is ignored; the result-code assertion below is what fails if the
        // screen never finishes. 8450 must match the code the pairing screen sets.
        Screens.waitFor(() -> connect.isFinishing(), 2000);
        assertEquals(8450, shadowOf(connect).getResultCode());
        assertEquals("小绿", stored().get(0).getNickname());

        // details of the stored shoe
        Activity detail = HomeTest.click(newMyHealth, R.id.re_my_health_shoes_manage, DeviceDetailActivity.class);
        // The detail screen lists the device name, the nickname just given, and the version text.
        List<String> texts = Screens.show(detail);
        assertTrue(texts.contains(StandInShoe.NAME));
        assertTrue(texts.contains("小绿"));
        assertTrue(texts.contains("V 1.5"));

        // rename: stored and sent
        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) detail.findViewById(R.id.rcv_device_detail);
        // Index 1 is the row that opens the rename screen, so reordering the rows breaks this
        // click.
        rows.getChildAt(1).performClick();
        Activity rename = Screens.next(detail);
        assertEquals(AlterShoesName.class, rename.getClass());
        ((EditText) rename.findViewById(R.id.edit_alter_shoes_name)).setText("右脚");
        // save relays the rename screen's result into the detail screen, which is why the detail
        // screen already shows the new name on the next lines.
        PersonalCenterTest.save(rename, detail);
        assertEquals("右脚", stored().get(0).getNickname());
        assertTrue(Screens.show(detail).contains("右脚"));
        // Polls the backend map: user id, then slot "2", then device_name. A missing level throws,
        // and the catch turns that into "not yet", so polling continues for up to 5 s.
        assertTrue("rename on the backend", Screens.waitFor(() -> {
            try {
                Map<String, Map<String, Map<String, String>>> shoes = PersonalCenterTest.standIn("shoes");
                String userId = detail.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("user_id", "");
                return shoes.containsKey(userId) && "右脚".equals(shoes.get(userId).get("2").get("device_name"));
            } catch (Exception e) {
                return false;
            }
        }, 5000));

        // delete: cleared, and the shoe item offers pairing again
        detail.findViewById(R.id.txt_include_right).performClick();
        Screens.show(detail);
        Screens.dialogsOf(detail).get(0).findViewById(R.id.txt_person_exit_right).performClick();
        // Confirming the deletion finishes the detail screen synchronously, with no wait needed.
        assertTrue(detail.isFinishing());
        assertEquals(0, stored().size());
        // Deleting overwrites the remembered name with a marker rather than removing it.
        assertEquals("no_device_name", rememberedShoe());
        // The same shoe item now lands on ConnectDeviceActivity rather than DeviceDetailActivity,
        // which is the evidence that pairing is offered again.
        HomeTest.click(newMyHealth, R.id.re_my_health_shoes_manage, ConnectDeviceActivity.class);
    }

    @Test
    public void pairingOpenedWithTheServiceUnboundBindsItAndFindsTheShoe() throws Exception {
        // opened without extras while nothing has bound the shoe service: the scan fails until it is bound
        Activity connect = Screens.start(ConnectDeviceActivity.class, new Intent(RuntimeEnvironment.getApplication(), ConnectDeviceActivity.class));
        // The naming dialog appears only after a successful scan, so it proves the screen bound
        // the service itself.
        assertTrue("name asked", Screens.waitFor(() -> !Screens.dialogsOf(connect).isEmpty(), 15000));
        assertEquals(StandInShoe.NAME, stored().get(0).getDeviceName());
    }

    @Test
    public void calculatorShowsTheSuggestedStepsOfTheProfile() throws Exception {
        // Home, then the fitness details screen, then the calculator reached from its describe
        // row.
        Activity main = HomeTest.startProgram();
        Activity fitness = HomeTest.click(main, R.id.rl_fitness_amount_data, FitnessAmountDetailsActivity.class);
        Activity calculator = HomeTest.click(fitness, R.id.rl_fitness_health_describe, DeviceCalculatorActivity.class);
        List<String> texts = Screens.show(calculator);
        // 60 years: 10000 - 33 × 110 = 6370, two conditions + 2000
        assertTrue(texts.contains("60岁"));
        assertTrue(texts.contains("= 6370步"));
        assertTrue(texts.contains("高血压 ( +1000)\n糖尿病 ( +1000)"));
        // 6370 + 2 × 1000 for the two conditions gives 8370.
        assertTrue(texts.contains("= 8370"));
    }

    @Test
    public void autoConnectReconnectsWhenTheShoeIsBack() throws Exception {
        // Stores a paired device so that home connects on start without going through pairing.
        HomeTest.pairedShoe();
        Activity main = HomeTest.startProgram();
        assertTrue(Screens.waitFor(() -> HomeTest.showsSteps(main), 15000));
        shoe.setInRange(false);
        // Home drops its step display once the shoe leaves range, which confirms the link is
        // actually lost before the auto-connect screen opens.
        assertTrue("home shows the shoe lost", Screens.waitFor(() -> !HomeTest.showsSteps(main), 15000));

        // as the walk screen opens it after losing the shoe
        Intent intent = new Intent(main, AutoConnectingActivity.class);
        intent.putExtra("more_check", "more_check");
        Activity auto = Screens.start(AutoConnectingActivity.class, intent);
        // The condition is never true, so this just lets 2 s of main-looper time pass while the
        // shoe is absent.
        Screens.waitFor(() -> false, 2000);
        Screens.show(auto);
        // With no shoe in range, the screen keeps waiting instead of finishing.
        assertTrue(!auto.isFinishing());

        shoe.setInRange(true);
        // Once the shoe is back in range, the screen reconnects and finishes by itself, within up
        // to 20 s.
        assertTrue("reconnected", Screens.waitFor(() -> auto.isFinishing(), 20000));
        assertEquals(8450, shadowOf(auto).getResultCode());
        assertTrue(shoe.isConnected());
    }
}
