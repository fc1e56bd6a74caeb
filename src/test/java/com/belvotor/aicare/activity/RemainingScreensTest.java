/*
 * Opens, each by its own intent, the screens that nothing else starts, after a fresh install. It
 * seeds one week-list row and one weather row so the foot screen has data to read, then checks the
 * foot screen's lock popup, the text page against the raw resource, and that the list page stays
 * open.
 */
package com.belvotor.aicare.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvotor.aicare.R;
import com.belvotor.aicare.Screens;
import com.belvotor.aicare.db.WeatherDataBean;
import com.belvotor.aicare.db.WeatherDataDao;
import com.belvotor.aicare.db.WeekListBean;
import com.belvotor.aicare.db.WeekListDao;
import com.belvotor.aicare.view.FootPrintView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens no other screen starts, each opened by its own intent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class RemainingScreensTest {

    @Before
    public void standIns() throws Exception {
        HomeTest.freshInstall();
    }

    @Test
    public void remainingScreensOpenByTheirIntents() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        // the foot test reads the week list and the weather the walks leave behind
        new WeekListDao(context).add(new WeekListBean("80", "30", "1", ",抽筋", "120", "1", "0", "0"));
        // A single weather row that the foot screen can read alongside the week list.
        new WeatherDataDao(context).add(new WeatherDataBean("8~15℃", "晴", "2026-12-12", ""));
        Activity foot = Screens.start(NewHealthyWalkingActivity.class, new Intent(context, NewHealthyWalkingActivity.class));
        Screens.show(foot);
        // The left foot area must be a FootPrintView.
        assertTrue(foot.findViewById(R.id.foot_view_left) instanceof FootPrintView);
        foot.findViewById(R.id.btn_lock).performClick();
        // Fetches the most recent popup window shown by the application, which is the lock popup
        // just opened.
        PopupWindow lock = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("lock popup", lock.isShowing());
        // Advances the main looper by 3 s. The popup is expected to dismiss itself within that
        // time, with no further input.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertFalse("lock popup closes by itself", lock.isShowing());

        // the test page shows raw/basicinfo, its lines joined
        Activity text = Screens.start(TestActivity.class, new Intent(context, TestActivity.class));
        StringBuilder raw = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.basicinfo)));
        // readLine drops line terminators, so the expected text is the file's lines joined with no
        // separator.
        for (String line; (line = reader.readLine()) != null; ) {
            raw.append(line);
        }
        assertEquals(raw.toString(), ((TextView) text.findViewById(R.id.text_assets_txt)).getText().toString());
        // Guards against an empty resource, which would make the equality check pass trivially.
        assertTrue(raw.toString().contains("脂肪肝"));

        Activity list = Screens.start(TestActivity2.class, new Intent(context, TestActivity2.class));
        // The list page only has to open and stay open.
        assertFalse(list.isFinishing());
    }
}
