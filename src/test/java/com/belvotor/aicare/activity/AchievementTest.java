/*
 * Robolectric tests for the achievement and grade screens, seeded only through the shared
 * preferences the app reads. Each test starts from a fresh install with a stored user, a paired
 * shoe and loaded report templates. walked then writes step, walk, continuous-use and share
 * totals, and the same date list for every badge kind. Tests reach the screens through HomeTest
 * and Screens or start MyGradeActivity directly. They read results with small helpers: texts
 * flattens visible texts, rows does so per RecyclerView child, popup fetches the latest
 * PopupWindow and drawn gives an ImageView's resource id.
 */
package com.belvotor.aicare.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvotor.aicare.R;
import com.belvotor.aicare.Screens;
import com.belvotor.aicare.data.InitTemplateData;
import com.belvotor.aicare.popup.TaskAwardPopup;
import com.belvotor.aicare.util.DateFormatTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Achievements and grades, reached from the start through my health.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AchievementTest {

    /**
     * Six comma-separated dates, the last three equal; reached tiers take their dates from this
     * list in order, as the first test's rows show.
     */
    static final String DATES = "2026-11-02,2026-11-09,2026-11-30,2026-12-01,2026-12-01,2026-12-01";

    @Before
    public void standIns() throws Exception {
        HomeTest.freshInstall();
        HomeTest.storedUser("王芳", 60, "高血压");
        HomeTest.pairedShoe();
        // the report templates a login loads
        new InitTemplateData(RuntimeEnvironment.getApplication()).initReportTemplateData(HomeTest.PHONE);
    }

    /** The totals and badge dates the walk reports leave behind. */
    static void walked(int steps, int walks, int continuous, int shares) {
        Context context = RuntimeEnvironment.getApplication();
        // HealthNum and days both get walks, so they always match here; commit writes
        // synchronously, so the values exist before any activity starts.
        context.getSharedPreferences("HealthReportNum", Context.MODE_PRIVATE).edit()
                .putInt("StepNum", steps).putInt("HealthNum", walks).putInt("days", walks)
                .putInt("continuous", continuous).putInt("wxNum", shares).commit();
        // Every badge kind gets the same list, so a tier's date depends only on its position.
        context.getSharedPreferences("achievement_info", Context.MODE_PRIVATE).edit()
                .putString("step", DATES).putString("day", DATES).putString("share", DATES).commit();
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Unlike Screens.collect there is no on-screen check and no trimming, so clipped or padded
        // texts still count; an invisible view contributes nothing, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        // Only attached children are read, so rows lists the items the RecyclerView has laid out,
        // not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    static PopupWindow popup() {
        // The latest popup shown anywhere in the application; after a dismiss it still returns
        // that window, which lets tests check isShowing afterwards.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static int drawn(ImageView image) {
        // The resource id the drawable was loaded from, as recorded by Robolectric's shadow.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    static String text(View root, int id) {
        // Throws NullPointerException if root has no such id, and ClassCastException if the view
        // is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void achievementsListReachedTiersWithDatesAndTheNextWithProgress() throws Exception {
        // 60000 steps passes the 5000, 10000 and 50000 tiers, giving three reached rows; progress
        // to the next ones is 60000/100000 = 60%, 60000/200000 = 30% and 60000/500000 = 12%.
        walked(60000, 12, 5, 3);
        Activity main = HomeTest.startProgram();
        Activity myHealth = HomeTest.click(main, R.id.rl_main_my_healthy, MyHealthyActivityNew.class);
        AchievementActivity all = (AchievementActivity) HomeTest.click(myHealth, R.id.btn_show_all_achivement,
                AchievementActivity.class);
        Screens.show(all);

        RecyclerView done = (RecyclerView) all.findViewById(R.id.lv_achievement_is_completed);
        assertEquals(Arrays.asList(
                Arrays.asList("步数达到5000步", "2026-11-02", "100%"),
                Arrays.asList("步数达到10000步", "2026-11-09", "100%"),
                Arrays.asList("步数达到50000步", "2026-11-30", "100%")), rows(done));
        RecyclerView next = (RecyclerView) all.findViewById(R.id.lv_achievement_not_completed);
        assertEquals(Arrays.asList(
                Arrays.asList("步数达到100000步", "健走达人", "60%"),
                Arrays.asList("步数达到200000步", "健走超人", "30%"),
                Arrays.asList("步数达到500000步", "健走大神", "12%")), rows(next));

        // a reached tier: its name, date and a share button
        done.getChildAt(2).performClick();
        // The popup for the third reached tier, 50000 steps, whose date is the third entry of
        // DATES.
        View pop = popup().getContentView();
        assertTrue(popup().isShowing());
        assertEquals("健走先锋", text(pop, R.id.txt_pop_achievent_step_10000));
        assertEquals("步数达到50000步", text(pop, R.id.txt_pop_achieve_step_detail));
        assertEquals("2026-11-30", text(pop, R.id.txt_pop_achievent_finish_time));
        assertEquals("累计健走60000步", text(pop, R.id.txt_achieve_accumulate));
        assertEquals("分享", text(pop, R.id.txt_pop_achievent_step_share));
        assertTrue(pop.findViewById(R.id.txt_pop_achievent_step_share).isEnabled());
        pop.findViewById(R.id.iv_pop_achievement_step_close).performClick();
        // popup() still returns the same window, now closed by its close button.
        assertFalse(popup().isShowing());

        // a tier not yet reached: its name, today's date and no sharing
        next.getChildAt(0).performClick();
        pop = popup().getContentView();
        assertEquals("健走达人", text(pop, R.id.txt_pop_achievent_step_10000));
        // Expected through the app's own date helper, so the check holds on any run date.
        assertEquals(DateFormatTime.getTimeDataForYearsMonthDay(System.currentTimeMillis()),
                text(pop, R.id.txt_pop_achievent_finish_time));
        assertEquals("未完成", text(pop, R.id.txt_pop_achievent_step_share));
        assertFalse(pop.findViewById(R.id.txt_pop_achievent_step_share).isEnabled());
    }

    @Test
    public void theOlderScreenSplitsTheThreeGoalsIntoUnfinishedAndFinished() throws Exception {
        // 12000 steps passes 10000 (100%), 4 walks of ten is 40%, and 10 shares meets ten, so one
        // goal stays unfinished and two are finished.
        walked(12000, 4, 0, 10);
        Activity center = PersonalCenterTest.openPersonalCenter();
        AllAchievementActivity all = (AllAchievementActivity) HomeTest.click(center, R.id.re_personal_achievement,
                AllAchievementActivity.class);
        List<String> texts = Screens.show(all);
        View unfinished = all.findViewById(R.id.achievement_not_yet_completed);
        View finished = all.findViewById(R.id.achievement_have_been_completed);
        assertEquals(Arrays.asList("健走十次", "40%"), texts(unfinished));
        assertEquals(Arrays.asList("一万步", "100%", "分享十次", "100%"), texts(finished));
        assertFalse(texts.contains("查看全部成就"));

        unfinished.findViewById(R.id.rl_achievement_healthnum).performClick();
        View pop = popup().getContentView();
        assertEquals("累计健走4次", text(pop, R.id.txt_achieve_accumulate));
        assertEquals("健走十次", text(pop, R.id.txt_pop_achievent_step_10000));
        assertFalse(pop.findViewById(R.id.txt_pop_achievent_step_share).isEnabled());
        // Dismissed directly rather than through its close button before the next popup opens.
        popup().dismiss();

        finished.findViewById(R.id.rl_achievement_wxshare).performClick();
        pop = popup().getContentView();
        assertEquals("10次微信分享", text(pop, R.id.txt_achieve_accumulate));
        assertEquals("分享", text(pop, R.id.txt_pop_achievent_step_share));
        assertTrue(pop.findViewById(R.id.txt_pop_achievent_step_share).isEnabled());
    }

    @Test
    public void myGradeComesFromTheTotalsAndItsDetailListsTheConditions() throws Exception {
        // 100000 steps and 85 walks meet grade 4's walk condition (≥ 80) but not its step
        // condition (≥ 660000), so the grade stays 3 with one tick and one gray point on grade 4.
        walked(100000, 85, 5, 3);
        Activity main = HomeTest.startProgram();
        Activity myHealth = HomeTest.click(main, R.id.rl_main_my_healthy, MyHealthyActivityNew.class);
        Activity newMyHealth = HomeTest.click(myHealth, R.id.txt_cancel_last_page, NewMyHealthyActivity.class);
        MyGradeActivity grade = (MyGradeActivity) HomeTest.click(newMyHealth, R.id.re_my_health_achievement_rank,
                MyGradeActivity.class);
        Screens.show(grade);
        assertEquals("健走3级", text(grade.getWindow().getDecorView(), R.id.txt_my_grade_grade_at_present));
        assertEquals("100000 步", text(grade.getWindow().getDecorView(), R.id.txt_my_grade_step_at_present));
        assertEquals(R.drawable.grade_small_green_3, drawn(grade.imgGradeThree));
        assertEquals(R.drawable.grade_small_gray_4, drawn(grade.imgGradeFour));
        assertEquals(R.drawable.tick_green, drawn(grade.imgFour1));
        assertEquals(R.drawable.point_gray, drawn(grade.imgFour2));

        MyGradeDetailActivity detail = (MyGradeDetailActivity) HomeTest.click(grade, R.id.rl_my_grade_four,
                MyGradeDetailActivity.class);
        Screens.show(detail);
        assertEquals("健走4级", text(detail.getWindow().getDecorView(), R.id.txt_current_page_title));
        RecyclerView conditions = detail.rcvGrade;
        // The first text of each of the first three rows, in list order.
        assertEquals(Arrays.asList("健走次数 ≥ 80", "健走步数 ≥ 660000", "连用次数 ≥ 15"),
                Arrays.asList(rows(conditions).get(0).get(0), rows(conditions).get(1).get(0),
                        rows(conditions).get(2).get(0)));
        // The walks row's second text shows the seeded count, 85.
        assertEquals("目前次数： 85", rows(conditions).get(0).get(1));
        assertEquals(R.drawable.tick_green, drawn((ImageView) conditions.getChildAt(0)
                .findViewById(R.id.img_adapter_grade_details_condition)));
        assertEquals(R.drawable.point_gray, drawn((ImageView) conditions.getChildAt(1)
                .findViewById(R.id.img_adapter_grade_details_condition)));
    }

    /** Tier 5 needs every one of its four thresholds; one share short stays at grade 4. */
    @Test
    public void aGradeNeedsAllItsThresholdsEachMetAtEquality() throws Exception {
        // The first three totals sit exactly on grade 5's thresholds, so equality must count as
        // met; shares are the only shortfall.
        walked(6600000, 500, 230, 359);
        // Started directly with an explicit intent, skipping navigation, since only the grade
        // computed from the totals is checked.
        MyGradeActivity grade = (MyGradeActivity) Screens.start(MyGradeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyGradeActivity.class));
        assertEquals("健走4级", grade.txtGradeMain.getText().toString());
        assertEquals(R.drawable.grade_small_gray_5, drawn(grade.imgGradeFive));
        assertEquals(R.drawable.tick_green, drawn(grade.imgFive1));
        assertEquals(R.drawable.tick_green, drawn(grade.imgFive2));
        assertEquals(R.drawable.tick_green, drawn(grade.imgFive3));
        assertEquals(R.drawable.point_gray, drawn(grade.imgFive4));
    }

    @Test
    public void theAwardPopupClosesAndGivesTheWindowBackItsLight() throws Exception {
        walked(0, 0, 0, 0);
        MyGradeActivity grade = (MyGradeActivity) Screens.start(MyGradeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyGradeActivity.class));
        // Dims the window by hand so the close can be checked for setting alpha back to 1.
        grade.getWindow().getAttributes().alpha = 0.5f;
        // The popup gets the activity's window, whose attributes it is expected to reset on close;
        // it is anchored to rlGradeOne at wrap-content size.
        new TaskAwardPopup(grade.getWindow()).showTaskAwardPopupWindow(grade, grade.rlGradeOne,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.img_task_award_close).performClick();
        assertFalse(popup.isShowing());
        // A delta of 0 means alpha must be exactly 1f.
        assertEquals(1f, grade.getWindow().getAttributes().alpha, 0f);
    }
}
