package com.belvotor.aicare.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belvotor.aicare.R;
import com.belvotor.aicare.Screens;
import com.belvotor.aicare.data.ProblemData;
import com.belvotor.aicare.db.ProblemInfoBeen;
import com.belvotor.aicare.db.ProblemInfoDao;
import com.belvotor.aicare.db.ReTempDiscomfortDao;
import com.belvotor.aicare.db.TopThreeRecordInfoBean;
import com.belvotor.aicare.db.TopThreeRecordInfoDao;
import com.belvotor.aicare.util.FileManagerUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.belvotor.aicare.activity.WeeklyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My health: the dashboards and the hub show the stored user's data; the hub's cover photo is
 * picked, cropped, uploaded, and fetched back where the phone has none.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class HealthTest {

    /**
     * The Robolectric application, used for preferences, DAOs, intents and the cache directory.
     */
    Application app;

    @Before
    public void setUp() throws Exception {
        // The returned shoe is not kept: these tests start screens directly and never connect it.
        WeeklyTest.loggedIn();
        app = RuntimeEnvironment.getApplication();
    }

    /** What walking has left on the phone: totals, medal dates, two walks, problems met. */
    void hasWalked() {
        // Today's date in the default time zone; six comma-separated copies of it are written as
        // the list for each of the three medal kinds.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        String dates = today + "," + today + "," + today + "," + today + "," + today + "," + today;
        app.getSharedPreferences("achievement_info", Context.MODE_PRIVATE).edit()
                .putString("step", dates).putString("day", dates).putString("share", dates).commit();
        // StepNum 30000 drives the medal figures: 30000 of the 50000-step medal is 60%, and the
        // hub prints it grouped as 30,000.
        app.getSharedPreferences("HealthReportNum", Context.MODE_PRIVATE).edit()
                .putInt("StepNum", 30000).putInt("HealthNum", 12).putInt("days", 8).putInt("continuous", 3).commit();
        TopThreeRecordInfoDao records = new TopThreeRecordInfoDao(app);
        long now = System.currentTimeMillis();
        // Two walks, a day ago and an hour ago; the newer one carries the 5120 steps and score 85
        // that the record list check looks for, while the hub's record step check expects the
        // older walk's 4210.
        records.add(walk("1", "78", "4210", "00:40:00", now - 86400000L, "2.5", "3.0"));
        records.add(walk("2", "85", "5120", "00:50:00", now - 3600000L, "3.1", "3.0"));
        ProblemInfoDao problems = new ProblemInfoDao(app);
        // Counts 2, 3 and 2, so the week card must put the count of 3 first and both problems with
        // 2 after it.
        problems.add(new ProblemInfoBeen("脚跟疼", 2));
        problems.add(new ProblemInfoBeen("膝盖疼", 3));
        problems.add(new ProblemInfoBeen("腰酸", 2));
    }

    /**
     * Fills the long bean constructor with fixed values except id, score, distance, steps, time,
     * distance standard and the date, which goes in twice as millisecond text.
     */
    static TopThreeRecordInfoBean walk(String id, String score, String steps, String time, long date,
                                       String distance, String distanceStandard) {
        return new TopThreeRecordInfoBean(id, score, distance, "90", steps, time, "80", "85", "良好", "上午",
                "注意补水", "1", "", "", "", "", "30", "" + date, "100", "90", "88", "300", "正常", "80", "85",
                distanceStandard, "6000", "" + date, "10", "10", "80");
    }

    @Test
    public void myHealthScreensShowTheUsersData() throws Exception {
        hasWalked();
        Activity mine = Screens.start(MyHealthyActivityNew.class, new Intent(app, MyHealthyActivityNew.class));
        // A condition that never holds, so the call just waits out 500 ms for the screen's loads.
        Screens.waitFor(() -> false, 500);
        // The shown texts are kept to serve as the message of the record list assertion.
        List<String> texts = Screens.show(mine);
        assertEquals("王芳", text(mine, R.id.txt_my_health_name));
        assertEquals("高血压", text(mine, R.id.txt_my_health_disease));
        // medals: 30000 steps is 60% of the 50000-step medal
        assertEquals("60%", text(mine, R.id.txt_seccusse_progress_one));
        assertEquals("步数达到50000步", text(mine, R.id.txt_success_inform_one));
        // One row per stored walk.
        assertEquals(2, ((ListView) mine.findViewById(R.id.lv_record_data)).getAdapter().getCount());
        // Either field of the newer walk is enough to show it is listed.
        assertTrue(texts.toString(), texts.contains("5120") || texts.contains("85"));
        // this week's card: problems by count, each name beside its count
        assertEquals("膝盖疼", text(mine, R.id.txt_my_week_disease_one));
        assertEquals("3", text(mine, R.id.tv_my_health_disease_one));
        assertEquals("脚跟疼", text(mine, R.id.txt_my_week_disease_two));
        assertEquals("2", text(mine, R.id.tv_my_health_disease_two));
        // a tie keeps both problems
        assertEquals("腰酸", text(mine, R.id.txt_my_week_disease_three));

        // its "back" text leads to the hub
        mine.findViewById(R.id.txt_cancel_last_page).performClick();
        // Screens.next returns the activity the back text started.
        Activity hub = Screens.next(mine);
        assertTrue(hub instanceof NewMyHealthyActivity);
        Screens.show(hub);
        assertEquals("健走2级", text(hub, R.id.txt_my_health_my_rank));
        assertEquals("30,000 步", text(hub, R.id.txt_my_health_step_num));
        assertEquals("110斤,160厘米", text(hub, R.id.txt_my_health_physical_condition));
        assertEquals("高血压", text(hub, R.id.txt_my_health_health_manage));
        assertEquals("4210", text(hub, R.id.txt_my_health_record_step));

        // the older dashboard still works when started
        Activity old = Screens.start(MyHealthyActivity.class, new Intent(app, MyHealthyActivity.class));
        Screens.show(old);
        assertEquals("王芳", text(old, R.id.txt_my_health_name));
        assertEquals("60%", text(old, R.id.txt_seccusse_progress_one));
        // two walks: the third bubble has no record and opens nothing
        old.findViewById(R.id.bubble_healthy_oneday_three).performClick();
        // Only two walks are stored, so tapping the third bubble starts no activity.
        assertEquals(null, shadowOf(old).peekNextStartedActivity());
    }

    @Test
    public void aDashboardOpensTheWalkItPointsAtWithItsReportId() throws Exception {
        TopThreeRecordInfoDao records = new TopThreeRecordInfoDao(app);
        long now = System.currentTimeMillis();
        // Each row is id, steps and travel time; time is given as a plain number rather than
        // hh:mm:ss.
        String[][] walks = {{"11", "4210", "40"}, {"12", "5120", "50"}, {"13", "6300", "60"}};
        for (int i = 0; i < walks.length; i++) {
            // numbers where the walk report stores numbers
            TopThreeRecordInfoBean walk = walk(walks[i][0], "80", walks[i][1], walks[i][2], now - (3 - i) * 3600000L, "3.0", "3.0");
            // Sets this field to a number as well.
            walk.setTouch_ground_normal("70");
            records.add(walk);
        }

        // the older dashboard's third bubble opens the third walk
        Activity old = Screens.start(MyHealthyActivity.class, new Intent(app, MyHealthyActivity.class));
        old.findViewById(R.id.bubble_healthy_oneday_three).performClick();
        // The bubble's intent must carry the walk's id as the "report_id" extra.
        assertEquals("13", shadowOf(old).peekNextStartedActivity().getStringExtra("report_id"));
        Activity detail = Screens.next(old);
        // The report screen prints the stored step text as a float, so "6300" appears as "6300.0".
        assertEquals("6300.0", text(detail, R.id.txt_healthy_walking_report_step));

        // the newer dashboard's record list hands on the id of the walk tapped (newest first)
        Activity mine = Screens.start(MyHealthyActivityNew.class, new Intent(app, MyHealthyActivityNew.class));
        ListView list = (ListView) mine.findViewById(R.id.lv_record_data);
        // Row 0 is the newest walk, id 13, since the list runs newest first.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("13", shadowOf(mine).peekNextStartedActivity().getStringExtra("report_id"));
    }

    @Test
    public void aProblemOnTheWeekCardOpensItsOwnAnswer() throws Exception {
        ReTempDiscomfortDao discomforts = new ReTempDiscomfortDao(app);
        // Names taken from the discomfort table by item ids 3 and 9, so they match what the answer
        // screen resolves for those ids.
        String knee = discomforts.queryDiseaseItem("3");
        String cramp = discomforts.queryDiseaseItem("9");
        ProblemInfoDao problems = new ProblemInfoDao(app);
        problems.add(new ProblemInfoBeen(knee, 3));
        problems.add(new ProblemInfoBeen(cramp, 2));

        Activity mine = Screens.start(MyHealthyActivityNew.class, new Intent(app, MyHealthyActivityNew.class));
        // Count 2 ranks the second problem below the first's 3.
        assertEquals(cramp, text(mine, R.id.txt_my_week_disease_two));
        mine.findViewById(R.id.txt_my_week_disease_two).performClick();
        Activity answer = Screens.next(mine);
        // The answer screen must show the resolution text for item 9, the tapped problem's own id.
        assertEquals(new ProblemData(app).symResolve(9), text(answer, R.id.txt_symptoms_resolve_content));
        // counted once more under its own name, with no entry added for another
        assertEquals("3", problems.queryProblemCount(cramp));
        assertEquals(2, problems.query().size());
    }

    @Test
    public void lastWalkComesFromServerWithItsOwnStandardDistance() throws Exception {
        String userId = app.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("user_id", "");
        // The walk exists only on the server; the hub has to fetch it.
        post("SingleReport.InsertSr", new FormBody.Builder().add("userId", userId).add("score", "82")
                .add("distance", "2.6").add("distance_standard", "3.2").add("stepNumber", "4800")
                .add("travelTime", "00:45:00").add("date", "" + System.currentTimeMillis()).build());

        Activity hub = Screens.start(NewMyHealthyActivity.class, new Intent(app, NewMyHealthyActivity.class));
        // Polls up to 5 s, since the fetch runs in the background.
        assertTrue(Screens.waitFor(() -> "4800".equals(text(hub, R.id.txt_my_health_record_step)), 5000));
        // The fetched walk must be stored with the server's distance and its own standard of 3.2.
        TopThreeRecordInfoBean kept = new TopThreeRecordInfoDao(app).query().get(0);
        assertEquals("2.6", kept.getDistance());
        assertEquals("3.2", kept.getDistance_standard());
    }

    @Test
    public void newCoverPhotoIsKeptAndComesBackFromServer() throws Exception {
        Activity hub = Screens.start(NewMyHealthyActivity.class, new Intent(app, NewMyHealthyActivity.class));
        Screens.waitFor(() -> false, 500);

        // cover -> album -> crop
        hub.findViewById(R.id.re_my_health_top_background).performClick();
        // Tapping the cover opens a popup sheet; its photo entry starts the album pick.
        PopupWindow sheet = shadowOf(app).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.re_head_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = new File(app.getCacheDir(), "album.png");
        // Writes a solid red PNG into the cache and returns its file URI as the album's result.
        save(solid(Color.rgb(200, 40, 40)), picked);
        shadowOf(hub).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // After the pick the hub starts a crop for result.
        ShadowActivity.IntentForResult crop = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The hub names the crop's output file; the test writes the red image there itself, then
        // returns OK with no data, so the hub must read the file at that URI.
        Uri output = crop.intent.getParcelableExtra("output");
        save(solid(Color.rgb(200, 40, 40)), new File(output.getPath()));
        shadowOf(hub).receiveResult(crop.intent, Activity.RESULT_OK, null);

        ImageView cover = (ImageView) hub.findViewById(R.id.img_my_health_background);
        assertTrue(isRed(cover));
        String userId = app.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("user_id", "");
        // Polls the server's cover query; post returns an empty string on any failure, which
        // simply keeps the poll going until the 5 s run out.
        assertTrue("uploaded", Screens.waitFor(() -> post("BgImg.SelectImg",
                new FormBody.Builder().add("userId", userId).build()).contains("/bgimg/"), 5000));

        // a phone without the file fetches it back
        File local = new File(FileManagerUtils.mkdirFile("background_photo"), "my_background_photo.jpg");
        assertTrue(local.delete());
        // A new hub with no local file must download the cover, show it red again and write the
        // file back.
        Activity again = Screens.start(NewMyHealthyActivity.class, new Intent(app, NewMyHealthyActivity.class));
        ImageView coverAgain = (ImageView) again.findViewById(R.id.img_my_health_background);
        assertTrue("fetched back", Screens.waitFor(() -> isRed(coverAgain), 5000));
        assertTrue(local.exists());
        Screens.show(again);
    }

    /** The view shows the red photo (the default cover is another colour). */
    static boolean isRed(ImageView view) {
        // At least 1 by 1, since an unlaid-out view reports zero size and a bitmap cannot be
        // zero-sized.
        Bitmap shown = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // Samples the centre pixel with tolerance for scaling and lossy re-encoding: the drawn
        // (200, 40, 40) passes, a grey (128, 128, 128) fails on both red and green.
        return Math.abs(Color.red(middle) - 200) < 12 && Color.green(middle) < 60;
    }

    static Bitmap solid(int color) {
        // A 160 by 90 bitmap filled with one colour.
        Bitmap bitmap = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static void save(Bitmap bitmap, File file) throws Exception {
        // Creates the parent directories so the crop output path can be written even if its folder
        // does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the colour exact.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static String post(String service, FormBody form) {
        try {
            return new OkHttpClient().newCall(new Request.Builder()
                    .url("http://203.0.113.10/android/?service=" + service).post(form).build())
                    .execute().body().string();
        } catch (Exception e) {
            return "";
        }
    }
}
