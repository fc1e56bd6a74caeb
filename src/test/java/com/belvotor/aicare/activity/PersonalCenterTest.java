/*
 * Tests for the personal centre, each starting from a fresh install with a stored user and a
 * paired shoe. openPersonalCenter walks from home through my health to the centre. Edits go
 * through editor screens whose results save() relays to the centre by hand, because the test
 * starts each screen separately. Backend effects are read from static maps of BackendStandIn
 * through standIn and polled with Screens.waitFor, since the uploads run asynchronously.
 */
package com.belvotor.aicare.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvotor.aicare.R;
import com.belvotor.aicare.Screens;
import com.belvotor.aicare.SignUpTest;
import com.belvotor.aicare.db.DataBaseHelper;
import com.belvotor.aicare.db.UserBaseInfoDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal centre, reached from the start through home and my health.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class PersonalCenterTest {

    @Before
    public void standIns() throws Exception {
        HomeTest.freshInstall();
        HomeTest.storedUser("王芳", 60, "高血压");
        HomeTest.pairedShoe();
    }

    /**
     * Starts the program from scratch; the overload below reuses an already open home screen.
     */
    static Activity openPersonalCenter() throws Exception {
        return openPersonalCenter(HomeTest.startProgram());
    }

    static Activity openPersonalCenter(Activity main) throws Exception {
        Activity myHealth = HomeTest.click(main, R.id.rl_main_my_healthy, MyHealthyActivityNew.class);
        Activity center = HomeTest.click(myHealth, R.id.re_user_Info, PersonalCenterActivity.class);
        // This is checked right after the centre opens, so the centre sets 0x110 on creation
        // rather than on close.
        assertEquals(0x110, shadowOf(center).getResultCode());
        return center;
    }

    /** Saves through the "保存" the screen adds to its top bar, and hands the result back. */
    static void save(Activity editor, Activity center) {
        ViewGroup bar = (ViewGroup) editor.findViewById(R.id.re_base_top_bar);
        // Takes the last child of the bar, so the save button must be the view appended last; the
        // text check fails if anything follows it.
        TextView saveButton = (TextView) bar.getChildAt(bar.getChildCount() - 1);
        assertEquals("保存", saveButton.getText().toString());
        saveButton.performClick();
        // Saving finishes the editor synchronously; there is no wait here.
        assertTrue(editor.isFinishing());
        // Feeds the editor's own intent, result code and data into the centre's onActivityResult,
        // so the centre refreshes before the caller inspects it.
        shadowOf(center).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @SuppressWarnings("unchecked")
    static <T> T standIn(String field) throws Exception {
        Field f = BackendStandIn.class.getDeclaredField(field);
        f.setAccessible(true);
        // get(null) works only for static fields; an instance field would throw here.
        return (T) f.get(null);
    }

    @Test
    public void nameAndPhoneAreSavedAndFeedbackIsSent() throws Exception {
        Activity center = openPersonalCenter();
        List<String> texts = Screens.show(center);
        assertTrue(texts.contains("王芳"));

        Activity name = HomeTest.click(center, R.id.re_personal_name, UpdatePersonalName.class);
        // The editor opens prefilled with the current name.
        assertEquals("王芳", ((EditText) name.findViewById(R.id.edit_update_name)).getText().toString());
        ((EditText) name.findViewById(R.id.edit_update_name)).setText("李华");
        save(name, center);
        assertTrue(Screens.show(center).contains("李华"));
        // The local user row is updated synchronously, before the backend upload that is polled
        // next.
        assertEquals("李华", new UserBaseInfoDao(center).queryOnly().getUserName());
        assertTrue("name on the backend", Screens.waitFor(() -> {
            try {
                Map<String, Map<String, Object>> profiles = standIn("profiles");
                String userId = center.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("user_id", "");
                return profiles.containsKey(userId) && "李华".equals(profiles.get(userId).get("user_name"));
            } catch (Exception e) {
                return false;
            }
        }, 5000));

        // The phone editor reuses the name editor's field id.
        Activity phone = HomeTest.click(center, R.id.re_personal_phone, UpdatePersonalPhone.class);
        ((EditText) phone.findViewById(R.id.edit_update_name)).setText("13700137000");
        save(phone, center);
        // Reads the phone column directly with raw SQL and takes the first row's first column.
        String[] row = DataBaseHelper.getInstance(center).getUserBaseInfoDao()
                .queryRaw("SELECT user_phone FROM user_Info").getFirstResult();
        assertEquals("13700137000", row[0]);

        Activity feedback = HomeTest.click(center, R.id.re_personal_feedback, UserFeedbackActivity.class);
        // An empty submission is refused with a toast. The later check that exactly one feedback
        // arrived also shows that this attempt sent nothing.
        feedback.findViewById(R.id.txt_feedback_submit).performClick();
        assertEquals("请正确输入！", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edt_feedback_advice)).setText("字再大一点");
        Screens.show(feedback);
        feedback.findViewById(R.id.txt_feedback_submit).performClick();
        assertTrue("feedback on the backend", Screens.waitFor(() -> {
            try {
                List<Map<String, String>> sent = standIn("feedback");
                return sent.size() == 1 && "字再大一点".equals(sent.get(0).get("content"));
            } catch (Exception e) {
                return false;
            }
        }, 5000));

        // HomeTest.click is given the expected class, so this checks that the achievement item
        // opens the achievements screen.
        HomeTest.click(center, R.id.re_personal_achievement, AllAchievementActivity.class);
    }

    @Test
    public void logoutClearsTheUserAndTheNextStartAsksToLogIn() throws Exception {
        Activity center = openPersonalCenter();
        // The exit button opens a confirmation dialog; its right button confirms the logout.
        center.findViewById(R.id.txt_personal_exit).performClick();
        List<String> texts = Screens.show(center);
        assertTrue(texts.contains("确定退出登录？"));
        Screens.dialogsOf(center).get(0).findViewById(R.id.txt_person_exit_right).performClick();

        Activity regAndLogin = Screens.next(center);
        assertEquals(RegAndLoginActivity.class, regAndLogin.getClass());
        // Logging out empties the user table and clears the stored user id to "".
        assertEquals(0, new UserBaseInfoDao(center).query().size());
        assertEquals("", center.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("user_id", ""));

        // With no user stored, a fresh start lands on the registration and login screen instead of
        // home.
        Activity again = HomeTest.startProgram();
        assertEquals(RegAndLoginActivity.class, again.getClass());

        // the same phone logs in again: my health and the personal centre show that user
        SignUpTest.ageAccount(HomeTest.PHONE, 7200);
        Activity login = HomeTest.click(again, R.id.txt_login_btn, AccountLoginActivity.class);
        // Logs in with the code that SignUpTest.getCode reads for the same phone number.
        SignUpTest.login(login, String.valueOf(SignUpTest.getCode(login, HomeTest.PHONE)));
        Activity main = SignUpTest.waitNext(login);
        assertEquals(MainActivity.class, main.getClass());
        center = openPersonalCenter(main);
        // The centre now shows the phone number, so the user that logged in again is the one
        // displayed.
        assertTrue(Screens.show(center).contains(HomeTest.PHONE));
    }
}
