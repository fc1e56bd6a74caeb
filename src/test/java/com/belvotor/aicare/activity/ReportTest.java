/*
 * Robolectric tests that open the walk report screen with one fixed set of walk figures and follow
 * those figures to each place they should land. The places are the screen itself, the local record
 * table, the backend, the offline queue or a pending-steps preference when the network fails, and
 * the record and exercise lists that lead back to the report by its id. setUp resets the app and
 * seeds a stored user, achievement dates and BMI. Uploads finish asynchronously, so assertions
 * poll with Screens.waitFor. detail and post read the backend directly over OkHttp, so the app's
 * data can be compared with the stored server row.
 */
package com.belvotor.aicare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.tts.client.SpeechSynthesizer;
import com.belvotor.aicare.R;
import com.belvotor.aicare.Screens;
import com.belvotor.aicare.db.NoNetReportBean;
import com.belvotor.aicare.db.NoNetReportDao;
import com.belvotor.aicare.db.ReTempCompleteStandardZTDao;
import com.belvotor.aicare.db.ReTempDiscomfortDao;
import com.belvotor.aicare.db.TopThreeRecordInfoBean;
import com.belvotor.aicare.db.TopThreeRecordInfoDao;
import com.belvotor.aicare.entity.WalkRecordGsonBean;
import com.belvotor.aicare.util.DateFormatTime;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The report a finished walk opens: stored here and on the backend, listed among the walk records,
 * and a discomfort reported from it reaching the backend with its report id.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private Application app;
    /**
     * Read from the user_info preferences once setUp has stored the user; tests compare it with
     * the user_id the backend and the offline queue record.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        HomeTest.freshInstall();
        // A fresh speech engine too: the last test may have left it paused or mid-utterance.
        java.lang.reflect.Field tts = SpeechSynthesizer.class.getDeclaredField("instance");
        tts.setAccessible(true);
        // The field is static, so set takes a null target.
        tts.set(null, null);
        HomeTest.storedUser("张三", 60, "高血压");
        userId = app.getSharedPreferences("user_info", 0).getString("user_id", null);
        // What login and the walk leave: the achievement dates and the walker's BMI.
        String today = DateFormatTime.getTimeDataForYearsMonthDay(System.currentTimeMillis());
        // Six comma-separated copies of today's date, one value written to each of the three
        // achievement keys.
        String six = today + "," + today + "," + today + "," + today + "," + today + "," + today;
        app.getSharedPreferences("achievement_info", 0).edit()
                .putString("day", six).putString("step", six).putString("share", six).commit();
        app.getSharedPreferences("user_bmi", 0).edit().putString("bmi", "20.96").commit();
    }

    @Test
    public void aWalksReportIsStoredUploadedListedAndItsDiscomfortReachesTheBackend() throws Exception {
        Activity report = openReport();
        // These figures come from openReport's bundle: 2000 steps and 1200.0 distance, shown as a
        // double's text.
        assertEquals("2000", text(report, R.id.txt_healthy_walking_report_step));
        assertEquals("1200.0", text(report, R.id.txt_healthy_walking_report_distance));
        assertEquals("300", text(report, R.id.txt_healthy_walking_report_fast_step));
        // Normal steps are derived: 2000 total − 300 fast − 100 slow = 1600.
        assertEquals("1600", text(report, R.id.txt_healthy_walking_report_normal_step));

        // The local row takes the id the backend gave the uploaded report.
        TopThreeRecordInfoDao local = new TopThreeRecordInfoDao(app);
        // A row still holding "1001" has not yet received the backend's id. The offline test shows
        // it keeps that value when the upload fails, so polling until it changes proves the id was
        // written back. The poll waits up to 10000 ms.
        assertTrue("report id stored", Screens.waitFor(() -> !"1001".equals(local.query().get(0).getReportid()), 10000));
        TopThreeRecordInfoBean row = local.query().get(0);
        String reportId = row.getReportid();
        assertEquals("2000", row.getStepnumber());
        // The backend's own stored row for that id, fetched independently of the app.
        Map<?, ?> uploaded = detail(reportId);
        assertEquals("2000", uploaded.get("stepnumber"));
        assertEquals(userId, uploaded.get("user_id"));
        // A successful upload leaves nothing in the offline queue.
        assertTrue(new NoNetReportDao(app).query().isEmpty());

        // The records list shows it, and its detail opens with its id.
        Activity records = Screens.start(HealthyWalkRecordActivity.class, new Intent(app, HealthyWalkRecordActivity.class));
        ListView list = records.findViewById(R.id.list_healthy_walk_record);
        // More than one entry must be loaded before item 0, this walk's report, is read.
        assertTrue("records listed", Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1, 10000));
        WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean first =
                (WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean) list.getAdapter().getItem(0);
        assertEquals(reportId, first.getId());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // peek leaves the intent queued, so Screens.next can still start it.
        Intent detailIntent = shadowOf(records).peekNextStartedActivity();
        assertEquals(reportId, detailIntent.getStringExtra("report_id"));
        Activity detail = Screens.next(records);
        assertEquals(WalkRecordDetailsActivity.class, detail.getClass());
        // The detail screen prints steps as a double, "2000.0", unlike the report's "2000".
        assertEquals("2000.0", text(detail, R.id.txt_healthy_walking_report_step));

        // So does the exercise data list, whose record opens the single report with its id.
        Activity exercise = Screens.start(ExerciseDataActivity.class, new Intent(app, ExerciseDataActivity.class));
        android.support.v7.widget.RecyclerView rows = exercise.findViewById(R.id.rcv_exercise_data);
        assertTrue("exercise listed", Screens.waitFor(() -> rows.getChildCount() > 0, 10000));
        // The first row's day label must be today's, because the walk was just recorded.
        assertEquals("今天", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_adapter_exercise_recycle_day_date)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.re_my_health_last_record).performClick();
        assertEquals(reportId, shadowOf(exercise).peekNextStartedActivity().getStringExtra("report_id"));
        Activity single = Screens.next(exercise);
        assertEquals(NetSingleReportActivity.class, single.getClass());

        // A discomfort reported on the report goes out with that report's id, and its answer shows.
        report.findViewById(R.id.include_discomfort_all).findViewById(R.id.txt_one).performClick();
        Intent answerIntent = shadowOf(report).peekNextStartedActivity();
        assertEquals(reportId, answerIntent.getStringExtra("report_id"));
        Activity answer = Screens.next(report);
        assertEquals(ProblemaAnswerActivity.class, answer.getClass());
        assertFalse(text(answer, R.id.txt_symptoms_resolve_content).isEmpty());
        // The stored text of discomfort item "1". The backend's problem field must come to equal
        // it for this report id.
        String problem = new ReTempDiscomfortDao(app).queryDiseaseItem("1");
        assertTrue("problem reached the backend", Screens.waitFor(() -> problem.equals(detail(reportId).get("problem")), 10000));
    }

    @Test
    public void withTheBackendDownTheReportIsKeptOffline() throws Exception {
        // Saved so the finally block can restore it for later tests.
        String port = System.getProperty("http.proxyPort");
        int closed;
        // Port 0 makes the system pick a free port. Closing the socket leaves a port nothing
        // listens on, so every proxied request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closed));
        try {
            openReport();
            NoNetReportDao offline = new NoNetReportDao(app);
            // Polls for the upload failure to be turned into a queued offline row.
            assertTrue("kept offline", Screens.waitFor(() -> !offline.query().isEmpty(), 10000));
            NoNetReportBean kept = offline.query().get(0);
            assertEquals(userId, kept.getUserId());
            assertEquals("2000", kept.getStepNumber());
            // With no backend reply the local row keeps "1001".
            assertEquals("1001", new TopThreeRecordInfoDao(app).query().get(0).getReportid());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void offlineTheWalksStepsWaitForTheNextUpload() {
        // No active network, so the app sees itself offline before the report opens.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        openReport();
        // All 2000 steps of the walk are kept under StepNum for a later upload.
        assertEquals(2000, app.getSharedPreferences("step_not_update", 0).getInt("StepNum", 0));
    }

    @Test
    public void aWalkWithNoHintMissedGetsTheTopRhythmText() {
        // With no hints missed, the report takes its closing text from the complete-standard
        // table.
        openReport(0);
        // The fifth row's describes text must end the stored cpct.
        String top = new ReTempCompleteStandardZTDao(app).query().get(4).getDescribes();
        assertTrue(new TopThreeRecordInfoDao(app).query().get(0).getCpct().endsWith(top));
    }

    @Test
    public void showMoreListsTheNextPageAndOpensItsRecords() throws Exception {
        // Twelve reports go straight to the backend for this user, with steps 100 to 1200 and
        // dates one hour (3,600,000 ms) apart, later for larger i.
        for (int i = 1; i <= 12; i++) {
            post("SingleReport.InsertSr", "userId", userId, "stepNumber", String.valueOf(100 * i), "score", "80",
                    "cpct", "第" + i + "次", "date", String.valueOf(1_700_000_000_000L + i * 3_600_000L));
        }
        Activity records = Screens.start(HealthyWalkRecordActivity.class, new Intent(app, HealthyWalkRecordActivity.class));
        ListView list = records.findViewById(R.id.list_healthy_walk_record);
        // The first page must hold 11 entries before more are asked for.
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11, 10000));

        records.findViewById(R.id.re_my_healthy_show_allinfo).performClick();
        // Page two holds the two oldest walks; a tap opens the one shown.
        assertTrue("page two shown", Screens.waitFor(() -> list.getAdapter().getCount() == 3, 10000));
        // the last page: nothing more to show
        assertEquals(View.GONE, records.findViewById(R.id.re_my_healthy_show_allinfo).getVisibility());
        WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean shown =
                (WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean) list.getAdapter().getItem(0);
        // Item 0 on page two is the 200-step walk (i = 2), so entries run newest first.
        assertEquals("200", shown.getStepnumber());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // get, unlike peek, removes the intent. The record travels whole as the serializable
        // recordArray extra, not as a report id.
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals("200", ((WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean) detail.getSerializableExtra("recordArray")).getStepnumber());
    }

    private Activity openReport() {
        // The default of 3 missed hints.
        return openReport(3);
    }

    /** The report as the walk opens it: 2000 steps, 300 fast and 100 slow, 40 of 40 minutes. */
    private Activity openReport(int hintCount) {
        Bundle bundle = new Bundle();
        bundle.putInt("score", 80);
        // The key must be spelled exactly as the activity reads it.
        bundle.putDouble("distence", 1200.0);
        bundle.putInt("step", 2000);
        bundle.putInt("time", 40);
        bundle.putInt("grade", 5);
        bundle.putInt("fat_mass", 8);
        bundle.putInt("frequency", 95);
        bundle.putInt("hint_count", hintCount);
        bundle.putBoolean("unfinished", true);
        // Stored as a Serializable int array.
        bundle.putSerializable("stand_point", new int[]{0, 0, 0});
        bundle.putDouble("consistency", 2.0);
        bundle.putDouble("stand_ave", 0.0);
        bundle.putInt("fast_step", 300);
        bundle.putInt("slow_step", 100);
        bundle.putString("noon", "早");
        bundle.putInt("total_time", 40);
        bundle.putDouble("symmetry", 0.0);
        Intent intent = new Intent(app, HealthyWalkingReportActivity.class).putExtras(bundle);
        // setup() runs the activity through create, start and resume, so the report's work starts
        // here.
        return Robolectric.buildActivity(HealthyWalkingReportActivity.class, intent).setup().get();
    }

    /** The backend's stored row for a report (SingleReport.SelectDetailed). */
    private static Map<?, ?> detail(String reportId) {
        String body = post("SingleReport.SelectDetailed", "reportId", reportId);
        // The reply nests the row under data.data.detailedMsg. Gson parses JSON objects into maps,
        // and fields such as stepnumber are compared as the strings the backend returns, e.g.
        // "2000".
        Map<?, ?> data = (Map<?, ?>) ((Map<?, ?>) new Gson().fromJson(body, Map.class).get("data")).get("data");
        return (Map<?, ?>) ((List<?>) data.get("detailedMsg")).get(0);
    }

    /** A form POST to the backend stand-in (through the proxy setting), returning the reply. */
    private static String post(String service, String... keysAndValues) {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments must come as key, value pairs; an odd count reads past the end of the array.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request request = new Request.Builder().url("http://203.0.113.10/android/?service=" + service)
                .post(form.build()).build();
        try {
            // The call runs synchronously and reads the whole reply body as text.
            return new OkHttpClient().newCall(request).execute().body().string();
        } catch (IOException e) {
            // An unreachable backend fails the test instead of being caught.
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
