/*
 * Drives HealthyWalkingActivity from home's start button through a whole guided walk, with its
 * phase timers replaced by ManualTimer. Each simulated second ticks the running timer and then
 * idles the main looper for one second. setUp resets the install and the speech engine's instance
 * and SPOKEN log, stores a user with a condition and a paired shoe, and puts the shoe in range.
 * Every test must go through start(), which swaps in the timers between create and start.
 * Assertions read SPOKEN, preferences, views, reflected fields and the intents the walk starts,
 * which nextStarted picks out.
 */
package com.belvotor.aicare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.tts.client.SpeechSynthesizer;
import com.belvotor.aicare.R;
import com.belvotor.aicare.Screens;
import com.belvotor.aicare.service.BackgroundMusicService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.shoe.StandInShoe;

/**
 * The guided walk, from the program's start with the paired shoe walking at a steady cadence to the
 * report it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class WalkTest {
    private Application app;
    private StandInShoe shoe;
    /**
     * Slot order is warm-up, walking, recovery, then relax action. tick() fires only the first
     * running timer in this order, so the order must follow the phases.
     */
    private final ManualTimer[] timers = new ManualTimer[4];

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shoe = HomeTest.freshInstall();
        // A fresh speech engine too: the last test may have left it paused or mid-utterance.
        java.lang.reflect.Field tts = SpeechSynthesizer.class.getDeclaredField("instance");
        tts.setAccessible(true);
        tts.set(null, null);
        // Cleared so that speech counts start at zero; start() clears it again once setup has
        // finished.
        SpeechSynthesizer.SPOKEN.clear();
        // A signed-in user with a condition, so the walking phase is 20 minutes; the shoe was paired.
        HomeTest.storedUser("张三", 60, "高血压");
        // Stores a paired device so the program connects to the shoe on start.
        HomeTest.pairedShoe();
        shoe.setInRange(true);
    }

    @Test
    public void aWalkAt120StepsAMinuteRunsThePhasesSaysSlowDownAndOpensItsReport() throws Exception {
        shoe.walk(120); // a stride (two steps) each second
        HealthyWalkingActivity walk = start();
        // Planned walk length in seconds, e.g. 300 + 1200 + 300 = 1800 in July.
        int planned = walk.relaxingWalkTimeStand + walk.healthyWalkTimeStand + walk.finishWalkTimeStand;
        assertEquals(20 * 60, walk.healthyWalkTimeStand);
        // warm-up and recovery: 10 minutes each in winter (December to February), else 5
        int month = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
        // For example, December gives 10 × 60 = 600 s and July gives 5 × 60 = 300 s.
        int slow = (month == 12 || month <= 2 ? 10 : 5) * 60;
        assertEquals(slow, walk.relaxingWalkTimeStand);
        assertEquals(slow, walk.finishWalkTimeStand);

        TextView phase = walk.findViewById(R.id.txt_healthy_walking_action_name);
        List<String> phases = new ArrayList<>();
        List<Integer> phaseStarts = new ArrayList<>();
        int seconds = 0;
        // Ends once the recovery timer runs and finishWalkTime has counted down to 0. It is capped
        // at 120 s past the plan so a stuck phase cannot loop forever.
        while (seconds < planned + 120 && !(timers[2].running() && walk.finishWalkTime == 0)) {
            tick();
            seconds++;
            String name = phase.getText().toString();
            // A name is recorded only when it changes, together with the second at which it first
            // appeared.
            if (phases.isEmpty() || !phases.get(phases.size() - 1).equals(name)) {
                phases.add(name);
                phaseStarts.add(seconds);
            }
        }
        // Exactly these three phases, in order, each appearing once.
        assertEquals(java.util.Arrays.asList("慢走运动", "健走运动", "健走恢复"), phases);
        // The gap between the first two changes is the warm-up length, within 5 s; in July that is
        // 300 ± 5.
        assertEquals(walk.relaxingWalkTimeStand, phaseStarts.get(1) - phaseStarts.get(0), 5);
        assertEquals(walk.healthyWalkTimeStand, phaseStarts.get(2) - phaseStarts.get(1), 5);

        // The cadence sample fixes the standard at 85 + 10; 120 stays above every band after that.
        assertEquals(95, app.getSharedPreferences("standard_frequency_value", 0).getInt("stanFreValue", 0));
        List<String> spoken = new ArrayList<>(SpeechSynthesizer.SPOKEN);
        // Exactly three of these, so the hint is not repeated on every tick.
        assertEquals(3, Collections.frequency(spoken, text(R.string.text_hint_faster)));
        assertFalse(spoken.contains(text(R.string.text_hint_slower)));
        assertFalse(spoken.contains(text(R.string.text_hint_run)));
        assertTrue(spoken.contains(text(R.string.text_frequency_update)));
        // Each of these phase and hint texts must be spoken at least once.
        for (int id : new int[]{R.string.text_hint_frequency_check, R.string.text_hint_warm_up,
                R.string.text_hint_healthy_walk, R.string.text_hint_walk_slow, R.string.text_hint_walk_fast_ten,
                R.string.text_hint_recover, R.string.text_hint_twenty_seven}) {
            assertTrue(text(id), spoken.contains(text(id)));
        }

        // Steps and distance follow the shoe: two steps a second from the start hint on. The step
        // view takes one update per 100 ms of wall time, so the last seconds go at a person's pace.
        shoe.walk(0);
        // Eight rounds of a real 120 ms sleep followed by 250 ms of looper time, so each round
        // passes the 100 ms wall-time gate once.
        for (int i = 0; i < 8; i++) {
            sleep(120);
            run(250);
        }
        int steps = Integer.parseInt(((TextView) walk.findViewById(R.id.txt_step_value)).getText().toString());
        // The number shown equals the activity's own count.
        assertEquals(walk.mSteps, steps);
        // About two steps per simulated second, within 40; for example, 1800 s gives 3600 ± 40.
        assertEquals(2 * seconds, steps, 40);
        // Distance is 0.6 per step, rounded to two decimals; 3600 steps give 2160.0.
        assertEquals(Math.round(steps * 0.6 * 100) / 100.0,
                Double.parseDouble(((TextView) walk.findViewById(R.id.txt_distence_value)).getText().toString()), 1e-9);
        // The live cadence shows 120, while the report below carries the standard of 95.
        assertEquals("120", ((TextView) walk.findViewById(R.id.txt_frequency_value)).getText().toString());

        walk.findViewById(R.id.txt_healthy_walking_finish).performClick();
        run(1500);
        Intent report = nextStarted(walk, HealthyWalkingReportActivity.class);
        Bundle b = report.getExtras();
        assertEquals(steps, b.getInt("step"));
        assertEquals(steps * 0.6, b.getDouble("distence"), 0.01);
        assertEquals(95, b.getInt("frequency"));
        // The plan in whole minutes, e.g. 1800 / 60 = 30.
        assertEquals(planned / 60, b.getInt("total_time"));
        assertTrue(b.getInt("fast_step") > steps - 200);
        assertEquals(0, b.getInt("slow_step"));
        // Integer arithmetic: with 3600 steps and 3500 fast steps, 100 × 100 / 3600 gives 2.
        assertEquals((steps - b.getInt("fast_step")) * 100 / steps, b.getInt("score"));
        assertTrue(walk.isFinishing());
    }

    @Test
    public void finishingUnder200StepsAsksFirstAndCompletesOnlyWhenTold() throws Exception {
        // No cadence is set here, so the ten seconds below stay under 200 steps.
        HealthyWalkingActivity walk = start();
        // The walker's BMI is kept for the report (55 kg, 162 cm).
        assertEquals(55 * 10000 / Math.pow(162, 2), Double.parseDouble(
                app.getSharedPreferences("user_bmi", 0).getString("bmi", "0")), 1e-9);
        for (int i = 0; i < 10; i++) {
            tick();
        }
        // A phone call silences the voice; hanging up brings it back.
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The ringing state is set on the shadow first; the broadcast then makes the walk read it.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        run(100);
        // While the phone rings, the speech volume is "0".
        assertEquals("0", ttsVolume());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        run(100);
        assertEquals("9", ttsVolume());
        // The lock overlay covers the walk until slid open.
        walk.findViewById(R.id.img_walking_lock).performClick();
        run(100);
        assertTrue(walk.popupWindow.isShowing());
        View slider = walk.slideUnlockView;
        // Touch events are sent at half the slider's height.
        float y = slider.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // A drag from x = 5 to the full width, down, move, then up, opens the lock.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, slider.getWidth(), y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, slider.getWidth(), y, 0));
        assertFalse(walk.popupWindow.isShowing());
        walk.findViewById(R.id.txt_healthy_walking_finish).performClick();
        run(1500);
        Intent started;
        // Drains every started intent; none of them may be the report.
        while ((started = shadowOf(walk).getNextStartedActivity()) != null) {
            assertFalse(started.getComponent().getClassName().equals(HealthyWalkingReportActivity.class.getName()));
        }
        android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("健走距离过短，不予记录，是否继续健走？",
                ((TextView) asked.findViewById(R.id.txt_walk_dialog_content)).getText().toString());
        // The "no" button completes the walk, and the report is started with 0 steps.
        asked.findViewById(R.id.txt_walk_dialog_no).performClick();
        run(1500);
        assertEquals(0, nextStarted(walk, HealthyWalkingReportActivity.class).getExtras().getInt("step"));
    }

    @Test
    public void theMusicSettingSwitchesTheWalksMusicOff() throws Exception {
        // Every media source reports a length of 60 s with no preparation delay, so the shadow
        // player can play the default track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        HealthyWalkingActivity walk = start();
        // The walk started the music service, which plays the default track.
        Intent serviceIntent;
        // Skips other started services until the music one. If that service was never started, the
        // loop reaches null and fails with a NullPointerException.
        do {
            serviceIntent = shadowOf(app).getNextStartedService();
        } while (!serviceIntent.getComponent().getClassName().equals(BackgroundMusicService.class.getName()));
        // Builds and creates the service from the walk's own intent, then reads its private player
        // by reflection.
        BackgroundMusicService music = Robolectric.buildService(BackgroundMusicService.class, serviceIntent).create().get();
        java.lang.reflect.Field field = BackgroundMusicService.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        android.media.MediaPlayer mediaPlayer = (android.media.MediaPlayer) field.get(music);
        ShadowMediaPlayer player = shadowOf(mediaPlayer);
        assertTrue(mediaPlayer.isPlaying());

        walk.findViewById(R.id.img_sound_setting).performClick();
        Intent settingIntent = nextStarted(walk, MusicSettingActivity.class);
        // The walk opens the setting screen with music marked as on.
        assertTrue(settingIntent.getBooleanExtra("bgm", false));
        Activity setting = Robolectric.buildActivity(MusicSettingActivity.class, settingIntent).setup().get();
        setting.findViewById(R.id.sv_healthywalk_bgm_switch).performClick();
        run(100);
        // Turning the switch off silences both channels of the player.
        assertEquals(0f, player.getLeftVolume(), 0f);
        assertEquals(0f, player.getRightVolume(), 0f);

        setting.findViewById(R.id.include_healthywalk_bgm_title).findViewById(R.id.img_cancel_last_page).performClick();
        assertEquals(12, shadowOf(setting).getResultCode()); // music off, speech on
        // The result is handed to the walk by hand, since the setting screen was built separately.
        shadowOf(walk).receiveResult(settingIntent, 12, null);
        assertFalse(walk.bgmOpen);
        assertTrue(walk.speakOpen);
    }

    /**
     * From the program's start, home's start button and the connecting screen to the walk screen,
     * with its phase timers under the test's hand; the start hint plays.
     */
    private HealthyWalkingActivity start() throws Exception {
        Activity main = HomeTest.startProgram();
        assertTrue("shoe connected", Screens.waitFor(() -> shoe.isConnected(), 15000));
        Activity auto = HomeTest.click(main, R.id.rl_fitness_start, AutoConnectingActivity.class);
        // Waits until the connecting screen has started its next screen, then picks the walk's
        // intent out of the queue.
        assertTrue(Screens.waitFor(() -> shadowOf(auto).peekNextStartedActivity() != null, 5000));
        Intent intent = nextStarted(auto, HealthyWalkingActivity.class);
        // Animation frames wait for the test's clock instead of moving it.
        ShadowChoreographer.setPaused(true);
        // Cleared so that SPOKEN.get(0) is this walk's start hint.
        SpeechSynthesizer.SPOKEN.clear();
        // Only create runs before the timers are swapped in. Start, resume and visible follow
        // afterwards, so the phases run on the ManualTimers.
        ActivityController<HealthyWalkingActivity> controller = Robolectric.buildActivity(HealthyWalkingActivity.class, intent).create();
        HealthyWalkingActivity walk = controller.get();
        walk.timerRelaxFirst = timers[0] = new ManualTimer();
        walk.timerWalking = timers[1] = new ManualTimer();
        walk.timerRelaxLast = timers[2] = new ManualTimer();
        walk.timerRelaxAction = timers[3] = new ManualTimer();
        controller.start().resume().visible();
        // Gives the start hint up to 20 s of looper time to finish and hand over to the warm-up
        // timer.
        for (int i = 0; i < 20 && !timers[0].running(); i++) {
            run(1000);
        }
        assertTrue("warm-up started after the start hint", timers[0].running());
        assertTrue(SpeechSynthesizer.SPOKEN.get(0).startsWith(text(R.string.text_new_start)));
        return walk;
    }

    /** One second of the walk: the running phase's timer fires, then the clock moves on. */
    private void tick() {
        // Only the first running timer fires, so two phases never both advance in one second.
        for (ManualTimer t : timers) {
            if (t.running()) {
                t.tick();
                break;
            }
        }
        run(1000);
    }

    /**
     * Consumes queued intents until one matches, so the non-matching ones are lost. Throws
     * AssertionError if none matches.
     */
    private Intent nextStarted(Activity from, Class<?> target) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(target.getName())) {
                return intent;
            }
        }
        throw new AssertionError("no " + target.getSimpleName() + " started");
    }

    /** The volume the walk last gave the speech engine (PARAM_VOLUME). */
    private static String ttsVolume() throws Exception {
        java.lang.reflect.Field volume = SpeechSynthesizer.class.getDeclaredField("volume");
        volume.setAccessible(true);
        // Reads the private volume field of the current engine instance.
        return (String) volume.get(SpeechSynthesizer.getInstance());
    }

    private String text(int id) {
        return app.getString(id);
    }

    private static void run(long ms) {
        // Moves Robolectric's main-looper clock forward by ms and runs the tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * A real sleep, so wall-clock time actually passes; an interrupt is turned into a test
     * failure.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
