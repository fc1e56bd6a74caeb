package com.belvotor.aicare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.belvotor.aicare.activity.HomeTest;
import com.belvotor.aicare.activity.RegAndLoginActivity;
import com.belvotor.aicare.activity.StartPageActivity;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: launches the manifest's MAIN/LAUNCHER activity as a launcher does, with the
 * backend stand-in on loopback (the JVM proxy points the app's fixed address at it) and the shoe
 * stand-in present, lets the start page's 2-second timer run, and shows each screen reached.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = StartTest.PHONE_SCREEN)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    /** The screens are those of a common phone. */
    static final String PHONE_SCREEN = "w360dp-h720dp";

    @Before
    public void standIns() throws Exception {
        HomeTest.freshInstall().setInRange(true);
    }

    /** Resolves the launcher entry through the package manager and starts it. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package limits the query to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        // The manifest must declare exactly one MAIN/LAUNCHER activity.
        assertEquals("one launcher activity", 1, found.size());
        ActivityInfo info = found.get(0).activityInfo;
        Intent intent = new Intent(main).setClassName(info.packageName, info.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
        return Screens.start(cls, intent);
    }

    /** Launches, shows the start page, and lets its 2-second timer run. */
    static Activity startAndWait() throws Exception {
        Activity start = launch();
        Screens.show(start);
        // Moves the looper 2 s so the start page's timer fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Waits for either a next screen or a dialog, such as the forced update. The result is
        // left to the callers to check.
        Screens.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null
                || !Screens.dialogsOf(start).isEmpty(), 6000);
        return start;
    }

    @Test
    public void newInstallLandsOnRegisterOrLogin() throws Exception {
        Activity start = startAndWait();
        assertTrue(start instanceof StartPageActivity);
        Activity next = Screens.next(start);
        assertTrue("reached " + next, next instanceof RegAndLoginActivity);
        List<String> texts = Screens.show(next);
        assertTrue(texts.contains("登录") && texts.contains("注册"));
    }

    @Test
    public void versionBelowMinimumShowsForcedUpdate() throws Exception {
        // Set before launch, so the start page's version check sees it.
        BackendStandIn.setMinimumVersion("99.0.0", "http://203.0.113.10/download");
        Activity start = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(Screens.waitFor(() -> !Screens.dialogsOf(start).isEmpty(), 6000));
        List<String> texts = Screens.show(start);
        assertTrue(texts.contains("更新到最新版本才能继续使用，请前往更新"));
        // Runs more time so that a navigation the dialog ought to block would have happened.
        Screens.waitFor(() -> false, 2500);
        assertNull(shadowOf(start).peekNextStartedActivity());
        // 前往更新 opens the link the backend sent
        Screens.dialogsOf(start).get(0).findViewById(R.id.txt_simple_hint_dialog_down).performClick();
        // Takes the intent, so it is no longer queued after this.
        Intent update = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("http://203.0.113.10/download", update.getDataString());
    }
}
