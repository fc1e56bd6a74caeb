/*
 * Drives the weekly statement end to end under Robolectric. `loggedIn` prepares a fresh install
 * with templates, a first-run date and a profile row, and `walkedThisWeek` seeds six walks plus
 * one weather row. Each test backdates the week's start in the `time_tag` preferences, then calls
 * `WriteWeekInfoAutomatic` directly. The tests then check what that call leaves behind: the
 * `week_table` preferences, the walk table, the reset start date and posted notifications. The
 * first test then polls the backend with `statementsOnServer` and walks the screens from the
 * notification and from the history list, reading views through `text`.
 */
package com.belvotor.aicare.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvotor.aicare.R;
import com.belvotor.aicare.Screens;
import com.belvotor.aicare.data.InitTemplateData;
import com.belvotor.aicare.db.DataUserBaseInfoBean;
import com.belvotor.aicare.db.UserBaseInfoDao;
import com.belvotor.aicare.db.WeatherDataBean;
import com.belvotor.aicare.db.WeatherDataDao;
import com.belvotor.aicare.db.WeekListBean;
import com.belvotor.aicare.db.WeekListDao;
import com.belvotor.aicare.util.LoadWeekTableUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.shoe.StandInShoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The weekly statement: a week after the count began, the walks of the week become a statement that
 * is uploaded and announced; the history list shows it and a row opens it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class WeeklyTest {

    /**
     * Phone number handed to `initReportTemplateData`, so the report templates are built for this
     * account.
     */
    static final String PHONE = "13900139000";

    /** A new install (the phone and stand-ins of HomeTest) with a user logged in by the login's own setup. */
    static StandInShoe loggedIn() throws Exception {
        // Starts from the same fresh install that `HomeTest` uses and returns its shoe object
        // unchanged to the caller.
        StandInShoe shoe = HomeTest.freshInstall();
        Application app = RuntimeEnvironment.getApplication();
        // Report template rows are written before any statement is made, since the statement
        // screens read their wording from these tables.
        new InitTemplateData(app).initReportTemplateData(PHONE);
        // First-run date is today in yyyy-MM-dd form, unlike `date_begin`, which the tests write
        // as yyyyMMdd.
        app.getSharedPreferences("first_run_date", Context.MODE_PRIVATE).edit()
                .putString("first_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date())).commit();
        // Profile row with id 1, age 62 and one recorded condition; it is the row the profile
        // lookups read.
        new UserBaseInfoDao(app).add(new DataUserBaseInfoBean(1, "王芳", 62, "160", "55", "高血压", "1", "女"));
        return shoe;
    }

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so both tests begin with a logged-in user and an empty walk
        // table; the returned shoe is not needed here.
        loggedIn();
    }

    /** Six walks this week, the way the walk report stores them: best score, problems met, fat. */
    static void walkedThisWeek(Context context) {
        // Walk rows go through the same DAO the walk report writes with, so the weekly check finds
        // them as real walks.
        WeekListDao week = new WeekListDao(context);
        // Each problem string is a comma-led list and an empty string means no problem; tallying
        // the six gives the knee pain 3, the heel pain 2 and the back ache 1.
        String[] problems = {",膝盖疼,脚跟疼", ",膝盖疼", ",膝盖疼,腰酸", "", ",脚跟疼", ""};
        for (int day = 0; day < problems.length; day++) {
            // Scores rise by 2 per day, from 70 on day 0 to 80 on day 5, summing to 450.
            week.add(new WeekListBean("" + (70 + day * 2), "1", "星期" + day, problems[day], "60", "1", "0", "0"));
        }
        // A single weather row is added alongside the walks.
        new WeatherDataDao(context).add(new WeatherDataBean("18~26℃", "晴", "2026-12-10", ""));
    }

    @Test
    public void weekStatementIsMadeUploadedListedAndOpened() throws Exception {
        // Same application object that `setUp` prepared, so the profile and templates are already
        // in place.
        Application app = RuntimeEnvironment.getApplication();
        walkedThisWeek(app);
        // Eight days back (691,200,000 ms, computed as long) puts the start beyond seven days, so
        // the check treats the week as over.
        String weekAgo = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 8L * 24 * 3600 * 1000));
        // `commit` writes synchronously, so the check below sees the backdated start.
        app.getSharedPreferences("time_tag", Context.MODE_PRIVATE).edit().putString("date_begin", weekAgo).commit();

        // the home screen's daily check
        new LoadWeekTableUtil().WriteWeekInfoAutomatic(app);

        // made: scores 70..80 over 7 days -> 75*6/7 = 64; the week's walks are cleared, the count restarts
        assertEquals("64", app.getSharedPreferences("week_table", Context.MODE_PRIVATE).getString("ave_score", ""));
        // An empty query shows every seeded walk was removed after the statement was built.
        assertEquals(0, new WeekListDao(app).query().size());
        // Start date becomes today's yyyyMMdd, beginning the next week's count.
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()),
                app.getSharedPreferences("time_tag", Context.MODE_PRIVATE).getString("date_begin", ""));
        // announced
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification proves the statement was announced once, not once per walk.
        assertEquals(1, shown.size());
        // Message text is read from the notification's `EXTRA_TEXT` extra rather than from its
        // view.
        assertEquals("您有新的健康报表！", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // the statement opened from the announcement is the one kept on the phone
        Activity notified = Screens.start(HealthyStatementActivity.class,
                shadowOf(shown.get(0).contentIntent).getSavedIntent());
        // Activity was started from the intent saved inside the notification's `PendingIntent`, so
        // score 64 and count 3 show that it opens the locally kept statement.
        assertEquals("64", text(notified, R.id.txt_this_week_table_score_score));
        assertEquals("3", text(notified, R.id.tv_my_health_table_disease_one));

        // uploaded, then listed: my health -> history
        assertTrue("uploaded", Screens.waitFor(() -> statementsOnServer().contains("\"ave_score\":\"64\""), 5000));
        // my health's first visit shows the week card once the backend answers
        Activity mine = Screens.start(MyHealthyActivityNew.class, new Intent(app, MyHealthyActivityNew.class));
        // First visit to the screen only shows the week card after the backend replies, hence the
        // poll of up to 5000 ms.
        assertTrue("week card", Screens.waitFor(() -> mine.findViewById(R.id.re_include_my_health_week).getVisibility() == View.VISIBLE, 5000));
        Activity hub = Screens.start(NewMyHealthyActivity.class, new Intent(app, NewMyHealthyActivity.class));
        // Clicking the health-data entry on the hub is the route to the history list.
        hub.findViewById(R.id.re_my_health_health_data).performClick();
        // `Screens.next` returns the activity the click started.
        Activity list = Screens.next(hub);
        assertTrue(list instanceof WeekReportListActivity);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rcv_week_list);
        // Rows fill asynchronously from the backend, so the test polls for at least one child.
        assertTrue("statement listed", Screens.waitFor(() -> rows.getChildCount() > 0, 5000));
        List<String> texts = Screens.show(list);
        // Whole text list serves as the failure message, showing what the screen actually
        // displayed.
        assertTrue(texts.toString(), texts.contains("64") && texts.contains("膝盖疼") && texts.contains("3"));

        // opens
        rows.getChildAt(0).findViewById(R.id.li_one_week_healthy_all).performClick();
        // Row click leads to the statement screen, reached this time from the list instead of the
        // notification.
        Activity statement = Screens.next(list);
        assertTrue(statement instanceof HealthyStatementActivity);
        texts = Screens.show(statement);
        // Score is read directly from the view here; it matches the value stored in `week_table`.
        assertEquals("64", ((TextView) statement.findViewById(R.id.txt_this_week_table_score_score)).getText().toString());
        // problems by count, names with their counts: 膝盖疼 3, 脚跟疼 2, 腰酸 1
        assertEquals("膝盖疼", text(statement, R.id.txt_my_week_table_disease_one));
        assertEquals("3", text(statement, R.id.tv_my_health_table_disease_one));
        assertEquals("脚跟疼", text(statement, R.id.txt_my_week_table_disease_two));
        assertEquals("2", text(statement, R.id.tv_my_health_table_disease_two));
        // Only the third problem's count is checked, not its name.
        assertEquals("1", text(statement, R.id.tv_my_health_table_disease_three));
    }

    @Test
    public void aWeekWithoutWalksMakesNoStatementAndStartsAnotherWeek() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Same eight-day backdating as the first test, but no walks are seeded.
        String weekAgo = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 8L * 24 * 3600 * 1000));
        app.getSharedPreferences("time_tag", Context.MODE_PRIVATE).edit().putString("date_begin", weekAgo).commit();

        new LoadWeekTableUtil().WriteWeekInfoAutomatic(app);

        // Even an empty week resets the start date to today.
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()),
                app.getSharedPreferences("time_tag", Context.MODE_PRIVATE).getString("date_begin", ""));
        // No walks means no statement, so nothing is announced.
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
        // Default "" comes back because no `ave_score` was ever written.
        assertEquals("", app.getSharedPreferences("week_table", Context.MODE_PRIVATE).getString("ave_score", ""));
    }

    /** The user's statements as the backend answers the app's select. */
    static String statementsOnServer() {
        try {
            // User id comes from the `user_info` preferences; a missing id is sent as an empty
            // string.
            String userId = RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE)
                    .getString("user_id", "");
            // POSTs the user id as a form field to the select-list service and returns the raw
            // JSON body.
            return new OkHttpClient().newCall(new Request.Builder()
                    .url("http://203.0.113.10/android/?service=CycleReport.SelectList")
                    .post(new FormBody.Builder().add("userId", userId).build()).build()).execute().body().string();
        } catch (Exception e) {
            // Any network or parse failure yields an empty string, so the polling caller keeps
            // waiting until its timeout instead of throwing.
            return "";
        }
    }

    /**
     * Casts the found view to `TextView`; a wrong id type throws `ClassCastException` and a
     * missing id throws `NullPointerException`.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
