package com.belvotor.aicare.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.belvotor.aicare.R;
import com.belvotor.aicare.Screens;
import com.belvotor.aicare.SignUpTest;
import com.belvotor.aicare.db.DailyDataDao;
import com.belvotor.aicare.util.DateFormatTime;
import com.belvotor.aicare.view.MyBarChart;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.TimeZone;

import okhttp3.FormBody;
import standin.shoe.StandInShoe;

import static com.belvotor.aicare.activity.WeeklyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The daily activity detail: today's hourly bars come from the shoe, an earlier day from the phone's
 * database, which the screen fills from the backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class DailyDetailTest {

    /**
     * Captured when the test object is built, before setUp changes it, so tearDown can put back
     * the machine's own zone.
     */
    final TimeZone zone = TimeZone.getDefault();
    Application app;
    StandInShoe shoe;

    @Before
    public void setUp() throws Exception {
        // a phone in China: the screen shows durations through the clock of UTC+8
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        shoe = WeeklyTest.loggedIn();
        // an account made a week ago, so the detail screen offers the days since
        SignUpTest.ageAccount(WeeklyTest.PHONE, 7 * 86400L);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The default zone is shared by the whole JVM; left at UTC+8 it would move the day
        // boundaries of later tests.
        TimeZone.setDefault(zone);
    }

    @Test
    public void todayFromTheShoeAndAnEarlierDayFromTheServer() throws Exception {
        // a day two days ago, uploaded earlier: 20 min walking and 5 min running at 9 o'clock
        long twoDaysAgo = System.currentTimeMillis() - 2 * 86400000L;
        // The day as the integer the database is keyed by (queryOne below); the backend receives
        // it as text.
        String day = "" + DateFormatTime.getYearMonthDayInteger(twoDaysAgo);
        String userId = app.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("user_id", "");
        HealthTest.post("TodayData.Update", new FormBody.Builder().add("userid", userId).add("datatime", day)
                .add("walktime", "1200").add("runtime", "300").add("upstime", "0").add("slegtime", "0")
                .add("resttime", "600").add("walkstep", "2000").add("runstep", "600").add("upstep", "0")
                .add("content", "{\"lineData\":[{\"bar_hour\":[9,1200,300,0,0,600]}]}").build());
        // the paired shoe, walking at 100 steps a minute for 2 minutes, in range
        HomeTest.pairedShoe();
        shoe.walk(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        shoe.walk(0);
        shoe.setInRange(true);

        // the program's start: the home screen connects the shoe, its activity entry opens the detail
        Activity home = HomeTest.startProgram();
        assertTrue("shoe connected", Screens.waitFor(() -> shoe.isConnected(), 15000));
        home.findViewById(R.id.rl_fitness_amount_data).performClick();
        FitnessAmountDetailsActivity detail = (FitnessAmountDetailsActivity) Screens.next(home);
        // the earlier day reaches the phone's database in the background
        DailyDataDao days = new DailyDataDao(app);
        // Exactly one stored row for that day, so a second copy from a repeated sync would also
        // fail here.
        assertTrue("synced", Screens.waitFor(() -> days.queryOne(Integer.parseInt(day)).size() == 1, 5000));

        // The condition is never true, so this is a plain 1.5 s wait.
        Screens.waitFor(() -> false, 1500); // the date picker settles on its first date

        // two days ago (two before today)
        detail.onSelectListener.onSelect(detail.selectLength - 2);
        // 2600 steps = 2000 walking + 600 running, as posted.
        assertTrue(Screens.waitFor(() -> text(detail, R.id.txt_fitness_mileage).contains("运动了 2600 步"), 5000));
        Screens.show(detail);
        // The bar values are minutes: 1200 s is 20, 300 s is 5, 600 s is 10.
        float[] nine = bar(detail, 9).getYVals();
        assertEquals(20f, nine[1], 0f);
        assertEquals(5f, nine[2], 0f);
        assertEquals(10f, nine[4], 0f);
        assertEquals("20 分", text(detail, R.id.txt_fitness_walk));

        // today (the last date): this hour's walk, read from the shoe
        detail.onSelectListener.onSelect(detail.selectLength);
        // Waits until the figure is no longer the earlier day's 2600.
        assertTrue("today's steps", Screens.waitFor(() -> !text(detail, R.id.txt_fitness_mileage).contains("2600"), 10000));
        Screens.show(detail);
        int steps = Integer.parseInt(text(detail, R.id.txt_fitness_mileage).replaceAll("^\\D*(\\d+) 步.*$", "$1"));
        // 100 steps a minute for 2 minutes makes 200.
        assertEquals(200, steps);
        int hour = DateFormatTime.getHourFromCurrent(System.currentTimeMillis());
        assertTrue("this hour walks", hour == 0 || bar(detail, hour).getYVals()[1] >= 1);
        // Today's bars carry nothing from the earlier day's 9 o'clock.
        assertEquals(0f, bar(detail, 9).getYVals()[1], 0f);
    }

    static BarEntry bar(FitnessAmountDetailsActivity detail, int hour) {
        MyBarChart chart = (MyBarChart) detail.findViewById(R.id.lc_fitness);
        // Entries are indexed by hour, from index 0.
        return (BarEntry) chart.getData().getDataSetByIndex(0).getValues().get(hour);
    }
}
