/*
 * Robolectric tests that walk sign-up and login from launch, using Screens to move between
 * activities and BackendStandIn to supply SMS codes and profiles. Each test reaches
 * AccountLoginActivity through toAccountLogin; getCode and login then fill the phone and code
 * fields. waitNext and Screens.waitFor keep the looper running until the app's asynchronous reply
 * starts the next screen. The sign-up test sets body data with pick and checks both the local
 * database row and what serverProfile reads back. The returning-user test first creates the
 * account and ages it with ageAccount.
 */
package com.belvotor.aicare;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvotor.aicare.activity.AccountLoginActivity;
import com.belvotor.aicare.activity.HomeTest;
import com.belvotor.aicare.activity.InputBaseInformActivity;
import com.belvotor.aicare.activity.InputDiseaseInformActivity;
import com.belvotor.aicare.db.DataUserBaseInfoBean;
import com.belvotor.aicare.db.UserBaseInfoDao;
import com.belvotor.aicare.util.MD5Encrpy;
import com.belvotor.aicare.view.HorizontalPickerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-up and login, tried as a person would from the program's start: register/login choice,
 * phone and SMS code, body data, conditions, then the pairing screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = StartTest.PHONE_SCREEN)
public class SignUpTest {

    /**
     * Used by every test; the refusal test types a seven-digit prefix instead to get the format
     * error.
     */
    static final String PHONE = "13800138000";

    @Before
    public void standIns() throws Exception {
        // Runs before each test, so each one starts from the state HomeTest.freshInstall prepares
        // rather than from an earlier test's account or rows.
        HomeTest.freshInstall().setInRange(true);
    }

    /** From the launcher to the login screen, through the button with the given id. */
    static Activity toAccountLogin(int button) throws Exception {
        // startAndWait returns the start page after its timer; next consumes the start request it
        // made, for the register/login choice.
        Activity regAndLogin = Screens.next(StartTest.startAndWait());
        // The button id picks register or login; both must lead to AccountLoginActivity, as
        // asserted below.
        regAndLogin.findViewById(button).performClick();
        Activity login = Screens.next(regAndLogin);
        assertTrue(login instanceof AccountLoginActivity);
        return login;
    }

    /** Types the phone, asks for a code and waits until the stand-in has sent it. */
    public static int getCode(Activity login, String phone) throws Exception {
        ((EditText) login.findViewById(R.id.edit_login_phone_value)).setText(phone);
        // The code is requested by the app over the network, so the test polls the backend's
        // record of the sent code.
        login.findViewById(R.id.txt_acquire_verification_code_btn).performClick();
        assertTrue("code sent", Screens.waitFor(() -> BackendStandIn.codeFor(phone) != null, 5000));
        // the app reads the reply on its own thread
        Field smsCode = AccountLoginActivity.class.getDeclaredField("SMScode");
        smsCode.setAccessible(true);
        assertTrue("code read", Screens.waitFor(() -> {
            try {
                // codeFor is non-null here because the first wait succeeded; equals with a field
                // of any other type is false, so the wait would then time out.
                return BackendStandIn.codeFor(phone).equals(smsCode.get(login));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }, 5000));
        // Unboxed to int; the earlier wait guarantees it is not null.
        return BackendStandIn.codeFor(phone);
    }

    public static void login(Activity login, String code) {
        ((EditText) login.findViewById(R.id.edit_login_verification_code_value)).setText(code);
        // Only clicks; any next screen starts asynchronously, so callers follow with waitNext or a
        // wait on peekNextStartedActivity.
        login.findViewById(R.id.txt_acount_login_btn).performClick();
    }

    public static Activity waitNext(Activity from) throws Exception {
        // Peeks rather than takes, so Screens.next below can still consume the same intent; the
        // message names the screen that failed to move on.
        assertTrue("left " + from.getClass().getSimpleName(),
                Screens.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 8000));
        return Screens.next(from);
    }

    /** Drags a picker with a finger until the cell showing the value sits in its middle. */
    static void pick(Activity activity, int pickerId, String value) {
        // Assumes the picker's first child holds the cells and that each cell is a TextView, as
        // the casts require.
        HorizontalPickerView picker = (HorizontalPickerView) activity.findViewById(pickerId);
        ViewGroup cells = (ViewGroup) picker.getChildAt(0);
        for (int i = 0; i < cells.getChildCount(); i++) {
            View cell = cells.getChildAt(i);
            if (value.equals(((TextView) cell).getText().toString())) {
                // Offset from the picker's centre to the cell's centre, less the current scroll: a
                // cell at left 400, width 80, in a 360-wide picker scrolled to 100 gives 400 + 40
                // - 180 - 100 = 160 px.
                int distance = cell.getLeft() + cell.getWidth() / 2 - picker.getWidth() / 2 - picker.getScrollX();
                float x = picker.getWidth() / 2f;
                float y = picker.getHeight() / 2f;
                long time = SystemClock.uptimeMillis();
                touch(picker, time, MotionEvent.ACTION_DOWN, x, y);
                // slow steps, so that letting go does not fling
                int steps = 20;
                // Twenty moves of distance/20 each, 1000 ms apart, end exactly at x - distance;
                // with distance 160 each step is 8 px.
                for (int step = 1; step <= steps; step++) {
                    time += 1000;
                    touch(picker, time, MotionEvent.ACTION_MOVE, x - distance * step / (float) steps, y);
                }
                // Lifts where the last move ended, so the release adds no travel.
                touch(picker, time + 1000, MotionEvent.ACTION_UP, x - distance, y);
                return;
            }
        }
        // Reached when no cell's text equals value exactly.
        throw new AssertionError("no cell " + value);
    }

    static void touch(View view, long time, int action, float x, float y) {
        // Down time and event time are the same for every event; after recycle the event goes back
        // to the pool and must not be kept.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void newPhoneSignsUpAndReachesPairing() throws Exception {
        Activity login = toAccountLogin(R.id.txt_reg_btn);
        Screens.show(login);
        login(login, String.valueOf(getCode(login, PHONE)));

        Activity base = waitNext(login);
        assertTrue(base instanceof InputBaseInformActivity);
        // A condition that never holds makes this a 1.5 s pause with the looper running, so the
        // pickers' own scroll finishes before pick reads their scroll positions.
        Screens.waitFor(() -> false, 1500); // the pickers scroll to their defaults after 1 s
        base.findViewById(R.id.li_input_base_info_woman).performClick();
        pick(base, R.id.horizontal_picker_age, "60");
        pick(base, R.id.horizontal_picker_height, "162");
        pick(base, R.id.horizontal_picker_weight, "55");
        // Lets the released pickers settle before the screenshot.
        Screens.waitFor(() -> false, 500);
        Screens.show(base);
        base.findViewById(R.id.btn_next).performClick();

        Activity disease = Screens.next(base);
        assertTrue(disease instanceof InputDiseaseInformActivity);
        TextView first = (TextView) disease.findViewById(R.id.txt_one);
        TextView seventh = (TextView) disease.findViewById(R.id.txt_seven);
        // The stored conditions are expected later as these two texts joined by a comma, with
        // positions 1,7.
        first.performClick();
        seventh.performClick();
        Screens.show(disease);
        disease.findViewById(R.id.btn_finish).performClick();

        // Peeks so the intent's component and extras can be checked before Screens.next consumes
        // it.
        assertTrue(Screens.waitFor(() -> shadowOf(disease).peekNextStartedActivity() != null, 3000));
        Intent pairing = shadowOf(disease).peekNextStartedActivity();
        assertEquals("com.belvotor.aicare.activity.ConnectDeviceActivity", pairing.getComponent().getClassName());
        assertEquals(1, pairing.getIntExtra("maintag", 0));
        Activity connect = Screens.next(disease);
        if (connect != null) {
            Screens.show(connect);
        }

        // the profile, on the phone and on the backend
        String conditions = first.getText() + "," + seventh.getText();
        // Exactly one row shows sign-up wrote the profile to the local database once.
        List<DataUserBaseInfoBean> rows = new UserBaseInfoDao(RuntimeEnvironment.getApplication()).query();
        assertEquals(1, rows.size());
        DataUserBaseInfoBean row = rows.get(0);
        assertEquals(60, row.getUserAge());
        assertEquals("162", row.getUserHeight());
        assertEquals("55", row.getUserWeight());
        // The sex value expected from the woman option clicked above.
        assertEquals("女", row.getUserSex());
        assertEquals(conditions, row.getUserDisease());
        assertEquals("1,7", row.getUserDiseasePosition());
        assertEquals("8000", row.getUserName());
        // serverProfile yields null until the backend answers with a profile, so it is polled for
        // up to 3 s.
        assertTrue(Screens.waitFor(() -> serverProfile(PHONE) != null, 3000));
        JSONObject server = serverProfile(PHONE);
        assertEquals(60, server.getInt("age"));
        assertEquals("162", server.getString("height"));
        assertEquals(conditions, server.getString("disease"));
        assertEquals("女", server.getString("sex"));
    }

    @Test
    public void returningUserLandsOnHome() throws Exception {
        // an account made two hours ago (its first login made it)
        serverProfile(PHONE);
        // Subtracts 7200 from the current epoch seconds, so regtime reads two hours before now.
        ageAccount(PHONE, 7200);

        Activity login = toAccountLogin(R.id.txt_login_btn);
        login(login, String.valueOf(getCode(login, PHONE)));
        assertTrue(Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 8000));
        Intent home = shadowOf(login).peekNextStartedActivity();
        assertEquals("com.belvotor.aicare.activity.MainActivity", home.getComponent().getClassName());
        assertEquals(PHONE, home.getStringExtra("phone"));
        // Expects maintag 0 here, where sign-up sent 1; the default -1 makes a missing extra fail.
        assertEquals(0, home.getIntExtra("maintag", -1));
        Activity main = Screens.next(login);
        if (main != null) {
            Screens.show(main);
        }
    }

    @Test
    public void wrongCodeAndShortPhoneAreRefused() throws Exception {
        Activity login = toAccountLogin(R.id.txt_login_btn);
        int code = getCode(login, PHONE);
        // Any code but the real one: code + 1, or 1000 when code is 9999, so the guess stays four
        // digits.
        login(login, String.valueOf(code == 9999 ? 1000 : code + 1));
        List<String> texts = Screens.show(login);
        assertTrue(texts.contains("验证码输入错误"));
        assertTrue(texts.contains("请确认验证码和手机号是否正确"));
        // Closes the error dialog with its no button, so the next attempt starts with no dialog;
        // the first listed dialog is taken to be it.
        Screens.dialogsOf(login).get(0).findViewById(R.id.txt_dialog_no).performClick();

        ((EditText) login.findViewById(R.id.edit_login_phone_value)).setText("1380013");
        // Reuses the right code, so only the short phone can cause this refusal.
        login(login, String.valueOf(code));
        texts = Screens.show(login);
        assertTrue(texts.contains("手机号码格式错误"));
        assertTrue(texts.contains("请确认手机号码格式是否正确"));
        // Neither refused attempt asked for a new screen.
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    /** The profile the backend answers Login.CheckLogin with, as the app asks for it. */
    static JSONObject serverProfile(String phone) {
        try {
            // sign is the MD5 of nowtime, phone and the service name concatenated: nowtime 1000
            // and phone 13800138000 sign the string 100013800138000Login.CheckLogin.
            String now = String.valueOf(System.currentTimeMillis());
            String body = new OkHttpClient().newCall(new Request.Builder()
                    .url("http://203.0.113.10/android/?service=Login.CheckLogin")
                    .post(new FormBody.Builder().add("phone", phone).add("nowtime", now)
                            .add("sign", MD5Encrpy.encode(now + phone + "Login.CheckLogin")).build())
                    .build()).execute().body().string();
            // Reads data.data.user_basicMsg[0]; a missing level, an empty array, a network error
            // or a non-JSON body all end in the catch and return null, which callers poll on.
            return new JSONObject(body).getJSONObject("data").getJSONObject("data")
                    .getJSONArray("user_basicMsg").getJSONObject(0);
        } catch (Exception e) {
            return null;
        }
    }

    /** Moves the account's registration time back by the given seconds on the backend stand-in. */
    @SuppressWarnings("unchecked")
    public static void ageAccount(String phone, long seconds) throws Exception {
        // users.get(null) below works only because usersByPhone is a static field.
        Field users = BackendStandIn.class.getDeclaredField("usersByPhone");
        users.setAccessible(true);
        // The unchecked casts assume the phone maps to a mutable per-user map; put below then
        // changes the live account.
        Map<String, Object> user = ((Map<String, Map<String, Object>>) users.get(null)).get(phone);
        assertNotNull(user);
        // regtime is stored as a string of epoch seconds.
        user.put("regtime", String.valueOf(System.currentTimeMillis() / 1000 - seconds));
    }
}
