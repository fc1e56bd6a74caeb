package com.belvotor.aicare.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.adapter.InfinityRecycleViewAdapter;
import com.belvotor.aicare.ble.BleDeviceManager;
import com.belvotor.aicare.data.RelaxingAction;
import com.belvotor.aicare.db.UserBaseInfoDao;
import com.belvotor.aicare.dialog.HealthyWalkDialog;
import com.belvotor.aicare.entity.FootStepInfo;
import com.belvotor.aicare.entity.PressData;
import com.belvotor.aicare.net.OkhttpUpLoad;
import com.belvotor.aicare.receiver.PhoneStatReceiver;
import com.belvotor.aicare.service.BackgroundMusicService;
import com.belvotor.aicare.util.AnimationUtils;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.DateFormatTime;
import com.belvotor.aicare.util.DateManager;
import com.belvotor.aicare.util.JudgeNetWork;
import com.belvotor.aicare.util.TouchFeedbackUtil;
import com.belvotor.aicare.view.AutoPollRecyclerView;
import com.belvotor.aicare.view.FootPrintView;
import com.belvotor.aicare.view.SearchView;
import com.belvotor.aicare.view.SlideUnlockView;
import com.selteto.selteto_sports_library.ble.BleDeviceOperate;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 此界面实现语音播报功能的百度API实现方案<br>
 * 关于百度Api语音播报的实现机理说明：<br>
 * 首先要停止一下语音（speechSynthesizer.stop()），<br>
 * 然后在通知回调里面找出你需要的字段，<br>
 * onSpeechFinish函数中，<br>
 * s是当前播放的语音，<br>
 * （根据s的字段做出你需要做的动作）播报语音在此函数中找。
 *
 */
public class HealthyWalkingActivity extends BaseActivity {

    /**
     * 类变量（当程序结束了，我们进行关闭）
     * 此变量 当前界面是否启动，通过此变量我们判断服务是否开启
     */
    public static boolean isAction = false;

    /**
     * 标记变量，我们判断当程序强制结束，关闭
     * 健走界面，我们对语音服务进行关闭
     */
    public static Activity walkActivity = null;

    /**
     * Finishes the walking screen from outside only while isAction is true. isAction is set in
     * initView, onResume and onPause and cleared only in onDestroy, so a call made while the
     * screen is paused in the background still finishes it. walkActivity is assigned in onCreate,
     * so once isAction is true it holds this instance.
     */
    public static void closeActivity() {
        if (isAction) {
            Log.i("baidu_tts", "closeActivity: 手动关闭健走界面 ");
            walkActivity.finish();
        }
    }

    TextView txtDistenceValue;  //距离值
    TextView txtStepValue;      //步数值
    TextView txtFrequencyValue; //步频值
    /**
     * Remaining seconds of each stage; the matching startX method first subtracts the carried-over
     * costTime, and the timer task then decrements the value once per tick until it reaches zero.
     */
    int finishWalkTime;   //完成阶段的运动时间
    int healthyWalkTime;  //健走阶段的运动时间
    int relaxingWalkTime; //放松阶段的动作时间
    /**
     * Full stage lengths in seconds. They serve as the circle animation period passed in message
     * 7, and their sum divided by 60 becomes the whole minutes stored under "total_time" in every
     * summary bundle.
     */
    int finishWalkTimeStand; //完成阶段的运动总时间（仅用于存储传递用）
    int healthyWalkTimeStand; //健走阶段的运动总时间（仅用于存储传递用）
    int relaxingWalkTimeStand; //放松阶段的动作总时间（仅用于存储传递用）
    TextView txtCurrentAction; //当前动作提示
    TextView txtCurrentActionTime; //当前动作时间提示
    RelativeLayout reVoiceHint;      //进入界面的语音提示
    ImageView imgSoundSetting; //声音设置
    TextView btnOverWalk;      //结束健走
    ImageView imgLock;        //锁屏
    Timer timer;
    Timer timerOver;
    Timer timerWalking;
    Timer timerRelaxFirst; //放松阶段的动作
    Timer timerRelaxLast;  //完成阶段的动作
    Timer timerRelaxAction; //放松动作
    SearchView searchView;  //圆点设置
    ValueAnimator animator;

    /**
     * Each entry is the mean total pressure over 80 consecutive step-info messages (handler case
     * 0). The list goes to the summary dialog as is, and shutDown copies it into a double[] for
     * the reconnect screen.
     */
    ArrayList<Double> DegreePressureAll;
    ArrayList<Integer> allHintCount;
    ArrayList<Integer> correctHintCount;
    ArrayList<Integer> baiduSpeakData;
    /**
     * hintCount returns the sum of the sizes of these two lists.
     */
    ArrayList<Integer> slowHintList;
    ArrayList<Integer> quickHintList;
    /**
     * Tally of landing types from FootStepInfo: index 0, 1 and 2 count types 1, 2 and 3, and any
     * other type is ignored. The array is created in initView and serialized into each summary
     * bundle as "stand_point".
     */
    int[] standPoint;
    /**
     * The start time is formatted as an hour string and converted back with
     * DateFormatTime.getTimeDataForMS, the same conversion initView applies to the meal-window
     * bounds, so eatingHint compares values on one scale.
     */
    String currentForStringTime;
    long currentTime;
    /**
     * Wall-clock milliseconds at onCreate; walkTime measures whole minutes from this point.
     */
    long startTimeStamp;
    BleDeviceOperate deviceOperate;
    String relaxStageFinish;
    /**
     * Sum and count of cadence readings between 50 and 140 collected during the first 60 seconds
     * of warm-up. getNewFrequency averages them when message 2 arrives.
     */
    double frequencySUM = 0.0;
    int frequencySUMCount = 0;
    /**
     * The standard cadence that pace hints are measured against. initView loads it from
     * preferences with a default of 85, and message 2 replaces it and saves it again at second 60
     * of warm-up.
     */
    int stanFrequencyValue = 0;
    /**
     * Copy of the standard cadence as loaded at start. Message 2 compares the recalculated value
     * with it to choose between the "hold" and "update" announcements.
     */
    int standFrequencyValue = 0;
    TouchFeedbackUtil feedbackUtil = TouchFeedbackUtil.getInstance();
    /**
     * Stays false until message 2. While it is false, handler case 1 only collects cadence samples
     * and gives no pace hints.
     */
    boolean isStanFrequencyValueRecord = false;
    DateManager dateManager = new DateManager();
    /**
     * Running sum of total pressure, reset every time 80 readings have been averaged into
     * DegreePressureAll.
     */
    double pressures = 0.0;
    /**
     * Sum and count of symmetry readings below 500 from step-info messages; readings of 500 or
     * more are left out of both.
     */
    double consisAverage = 0.0;
    int consisCount = 0;
    /**
     * Running mean of the stance-time ratio kept by standAve. standCount starts at 1 so that the
     * first sample is divided by 1, e.g. (0 * 0 + 0.62) / 1 = 0.62.
     */
    double standAverage = 0.0;
    int standCount = 1;
    OkhttpUpLoad upLoad = new OkhttpUpLoad();
    /**
     * Both values are overwritten in onCreate from the launching intent; getStringExtra yields
     * null when the caller did not put "CloudStandardValue".
     */
    String standardValueCloud = "20";
    int standardValueLocal = 0;
    long breakfastTimeStart = 0L;
    long breakfastTimeStop = 0L;
    long lunchTimeStart = 0L;
    long lunchTimeStop = 0L;
    long dinnerTimeStart = 0L;
    long dinnerTimeStop = 0L;
    long sleepTime = 0L;
    int costTime = 0;
    /**
     * Number of step-info messages added into pressures since the last 80-reading average.
     */
    int preCount = 0;
    boolean overWrite = true;
    /**
     * True until warm-up passes second 60; handler case 1 collects cadence samples only while it
     * is true.
     */
    boolean standValueCast = true;
    boolean updateStandValue = true;
    /**
     * One-shot flag, so the first posture reminder in warm-up is spoken once within seconds 31 to
     * 60.
     */
    boolean hintPost = true;
    /**
     * Part of day (早, 中 or 晚) set by eatingHint from the current hour. It stays null when
     * eatingHint is not run, as on the resume path of message 13, and an hour of 0 matches none of
     * its branches.
     */
    String noon = null;


    /**
     * All timer threads and device callbacks route UI and speech work through this handler. It
     * holds the activity only weakly, and onDestroy removes every queued message and runnable.
     * Codes: 0 step info, 1 cadence check, 2 fix standard cadence, 4 device banner, 5 text update,
     * 6 scroll speed, 7/8/24 circle start and stop, 13 to 18 stage control, 19 to 20 speech
     * housekeeping, 21/22 foot pressure, 23 close lock popup.
     */
    static class MyHandler extends Handler {
        WeakReference<HealthyWalkingActivity> mActivity;

        MyHandler(HealthyWalkingActivity activity) {
            mActivity = new WeakReference<HealthyWalkingActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final HealthyWalkingActivity theActivity = mActivity.get();
            switch (msg.what) {
                // Each FootStepInfo feeds four statistics: symmetry below 500 into the consistency
                // sum, the stance ratio into the running mean, the landing type into standPoint,
                // and total pressure into 80-reading averages. Example: 80 readings that sum to
                // 8000 append 100.0, after which the sum and counter restart at zero.
                case 0: //压力传感器数据发送
                    FootStepInfo footStepInfo = (FootStepInfo) msg.obj;
                    double pressureAll = (double) footStepInfo.getAllPressure();
                    double supportRatio = (double) footStepInfo.getStanceTimeRatio();
                    int type = (int) footStepInfo.getLandingType();
                    double symmetry = footStepInfo.getSymmetry();
                    if (symmetry < 500) {
                        theActivity.consisAverage = theActivity.consisAverage + symmetry;
                        theActivity.consisCount++;
                    }
                    theActivity.standAve(supportRatio);
                    theActivity.pressures += pressureAll;
                    theActivity.preCount++;
                    if (theActivity.preCount >= 80) {
                        theActivity.DegreePressureAll.add(theActivity.pressures / 80);
                        theActivity.preCount = 0;
                        theActivity.pressures = 0;
                    }
                    switch (type) {
                        case 1:
                            theActivity.standPoint[0] = theActivity.standPoint[0] + 1;

                            break;
                        case 2:
                            theActivity.standPoint[1] = theActivity.standPoint[1] + 1;
                            break;
                        case 3:
                            theActivity.standPoint[2] = theActivity.standPoint[2] + 1;
                            break;
                    }
                    break;
                // trans is built by sendStepMessage as {addStandardValueOne, addStandardValueTwo,
                // dif, raw cadence}, so the thresholds in force are the ones captured by the most
                // recent stepListener call.
                case 1:
                    int[] trans = (int[]) msg.obj;
                    int addStandardValueOne = trans[0];
                    int addStandardValueTwo = trans[1];
                    int dif = trans[2];
                    int frequency = trans[3];
                    // Samples for the new standard are collected only before it is recorded, only
                    // in the first 60 seconds of warm-up, and only in the 50 to 140 range, so that
                    // outliers such as 30 or 180 do not shift the average.
                    if (!theActivity.isStanFrequencyValueRecord && theActivity.standValueCast && frequency >= 50 && frequency <= 140) {
                        theActivity.frequencySUM += frequency;
                        theActivity.frequencySUMCount++;
                    }
                    Log.i("step_listener_frequency", trans[0] + ">>" + trans[1] + ">>" + trans[2] + ">>");
                    // The upper bound is the standard plus addStandardValueOne and never goes
                    // below 85. With dif 0 (warm-up and recovery use 10, 30, 0) the lower bound is
                    // fixed at 60. With dif 1 it is the standard minus addStandardValueTwo, capped
                    // at 50. Example: standard 100 with (10, 10, 1) gives high 110 and low 90,
                    // which is capped to 50. Standard 85 with (10, 30, 0) gives high 95 and low
                    // 60.
                    int compareValueHigh = theActivity.stanFrequencyValue + addStandardValueOne;
                    int compareValueLow;

                    if (dif == 0) {
                        compareValueLow = 60;
                        if (compareValueHigh < 85) compareValueHigh = 85;
                    } else {
                        compareValueLow = theActivity.stanFrequencyValue - addStandardValueTwo;
                        if (compareValueHigh < 85) compareValueHigh = 85;
                        if (compareValueLow > 50) compareValueLow = 50;
                    }

                    // Each reading falls into exactly one class: quick (above high, at most 140),
                    // slow (below low), run (above 140, which the first branch excludes) or
                    // normal. A quick, slow or run reading resets the other two streak counters,
                    // so the streaks count consecutive readings of one class. fastStep and
                    // slowStep keep whole-session totals for the summary.
                    if (theActivity.isStanFrequencyValueRecord) {
                        if (frequency > compareValueHigh && frequency <= 140) {
                            theActivity.quickStepHint++;
                            theActivity.slowStepHint = 0;
                            theActivity.runStepHint = 0;
                            theActivity.fastStep++;
                        } else if (frequency < compareValueLow) {
                            theActivity.quickStepHint = 0;
                            theActivity.runStepHint = 0;
                            theActivity.slowStepHint++;
                            theActivity.slowStep++;
                        } else if (frequency > 140) {
                            theActivity.runStepHint++;
                            theActivity.quickStepHint = 0;
                            theActivity.slowStepHint = 0;
                            theActivity.fastStep++;
                        } else {
                            theActivity.quickStepHint = 0;
                            theActivity.slowStepHint = 0;
                            theActivity.runStepHint = 0;
                            theActivity.normalStep++;
                        }
                        // Six consecutive quick readings speak text_hint_faster, at most three
                        // times until the allowance is restored. While speech is already playing,
                        // the streak is thrown away instead of being queued, so a hint never
                        // overlaps another utterance.
                        if (theActivity.quickStepHint >= 6 && theActivity.fastTimes < 3) {
                            if (theActivity.judgeIsSpeakingNow) {
                                theActivity.quickStepHint = 0;
                                theActivity.slowStepHint = 0;
                            } else {
                                theActivity.quickStepHint = 0;
                                theActivity.slowStepHint = 0;
                                theActivity.fastTimes++;
                                String faster = theActivity.getResources().getString(R.string.text_hint_faster);
                                theActivity.speakBaiduTTS(faster, faster);
                            }
                        }
                        // The run streak is checked before the slow streak. Because of the
                        // else-if, a slow hint is considered only while the run streak is under
                        // six. Both follow the same limit of three and the same rule of skipping
                        // while speaking.
                        if (theActivity.runStepHint >= 6) {
                            if (theActivity.runTimes < 3) {
                                if (theActivity.judgeIsSpeakingNow) {
                                    theActivity.quickStepHint = 0;
                                    theActivity.slowStepHint = 0;
                                    theActivity.runStepHint = 0;
                                } else {
                                    theActivity.quickStepHint = 0;
                                    theActivity.slowStepHint = 0;
                                    theActivity.runStepHint = 0;
                                    theActivity.runTimes++;
                                    String stepRun = theActivity.getResources().getString(R.string.text_hint_run);
                                    theActivity.speakBaiduTTS(stepRun, stepRun);

                                }
                            }
                        } else if (theActivity.slowStepHint >= 6 && theActivity.slowTimes < 3) {
                            if (theActivity.judgeIsSpeakingNow) {
                                theActivity.quickStepHint = 0;
                                theActivity.slowStepHint = 0;
                            } else {
                                theActivity.quickStepHint = 0;
                                theActivity.slowStepHint = 0;
                                theActivity.slowTimes++;
                                String slower = theActivity.getResources().getString(R.string.text_hint_slower);
                                theActivity.speakBaiduTTS(slower, slower);
                            }
                        }
                        // normalStep is reset only here, so it counts normal readings cumulatively
                        // rather than in a row. Every 30 of them restore all three hint
                        // allowances.
                        if (theActivity.normalStep >= 30) {
                            theActivity.slowTimes = 0;
                            theActivity.fastTimes = 0;
                            theActivity.runTimes = 0;
                            theActivity.normalStep = 0;
                        }
                    }
                    break;
                // Sent at second 60 of warm-up. It fixes the new standard cadence, marks it
                // recorded so pace hints begin, saves it to the preference that initView reads
                // next time, and announces whether it changed from the value loaded at start.
                case 2: //强制更新标准步频
                    theActivity.stanFrequencyValue = theActivity.getNewFrequency();
                    theActivity.isStanFrequencyValueRecord = true;
                    theActivity.saveStanFrequencyValue(theActivity.stanFrequencyValue);
                    if (theActivity.standFrequencyValue == theActivity.stanFrequencyValue) {
                        theActivity.speechSynthesizer.speak(theActivity.getResources().getString(R.string.text_frequency_hold));
                    } else {
                        theActivity.speechSynthesizer.speak(theActivity.getResources().getString(R.string.text_frequency_update));
                    }
                    // The new standard and the stored user id are uploaded on a separate thread,
                    // because Android rejects network I/O on the main thread. With no network
                    // nothing is sent, and nothing retries it later.
                    if (JudgeNetWork.isNetWork(theActivity.getBaseContext())) {
                        new Thread() {
                            @Override
                            public void run() {
                                ArrayList<String> keyList = new ArrayList<String>();
                                ArrayList<String> valueList = new ArrayList<String>();
                                keyList.add("userId");
                                keyList.add("stval");
                                valueList.add(theActivity.getUserId_2());
                                valueList.add(theActivity.stanFrequencyValue + "");
                                theActivity.upLoad.downloadData(keyList, valueList,
                                        "http://203.0.113.10/android/?service=Standardvalue.Updatesv");
                            }
                        }.start();
                    }
                    break;
                // Slides the device-hint banner in and hides it again after 20 seconds.
                // loadDeviceHint sends this only while the stored show count is below 3.
                case 4: //首次进入界面，动画方案
                    theActivity.reVoiceHint.setVisibility(View.VISIBLE);
                    theActivity.reVoiceHint.setAnimation(AnimationUtils.topToViewLocation());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            theActivity.reVoiceHint.setVisibility(View.GONE);
                            theActivity.reVoiceHint.setAnimation(AnimationUtils.bottomToViewTop(1));
                        }
                    }, 20000);
                    break;

                // UIRefresh carries the target view and its text, so code on timer or listener
                // threads can change text by posting here instead of touching views itself.
                case 5:  //首界面文字更新
                    UIRefresh refresh = (UIRefresh) msg.obj;
                    refresh.getTextView().setText(refresh.getText());
                    break;
                // Scroll speed is the integer cadence divided by 10, e.g. 95 gives 9. The
                // five-second watchdog in updateFrequencyUi sends 0, which stops the scrolling.
                case 6:
                    int transSpeed = msg.arg1;
                    theActivity.pollRecyclerView.setSpeed(transSpeed / 10);

                    break;

                // arg1 is the full stage length in seconds. The circle period becomes that many
                // milliseconds times 1000. On API 22 and above the animator jumps to costTime /
                // length, so a resumed stage continues part-way: a 300-second stage resumed with
                // costTime 120 starts at 0.4.
                case 7://主圆圈启动
                    int cycleTime = msg.arg1;

                    Log.i("cycleTime", "cycleTime = " + cycleTime);

                    theActivity.searchView.setSpeed(cycleTime * 1000);
                    theActivity.searchView.initAnimator();
                    if (Build.VERSION.SDK_INT >= 22) {
                        theActivity.animator.setCurrentFraction((float) theActivity.costTime / cycleTime);
                    }
                    theActivity.searchView.play();
                    theActivity.searchView.getAnimator().start();
                    break;
                // Codes 8 and 24 both switch the circle to its stop animation; every stage end
                // sends 24.
                case 8:  //主圆圈停止
                    theActivity.searchView.initStopAnimator();
                    theActivity.searchView.play();
                    theActivity.searchView.getAnimator().start();
                    break;
                case 11:
                    if (theActivity.baiduSpeakData.size() != 0) {
                    }
                    break;
                // Drops the head of baiduSpeakData when there is one, so an empty list is left as
                // it is.
                case 12:
                    if (theActivity.baiduSpeakData.size() != 0) {
                        theActivity.baiduSpeakData.remove(0);
                    }
                    break;
                // Stage start. For a fresh session (breakDownState 0) the first message runs
                // initAction only when eatingHint finds no meal or night window. When a window is
                // found, eatingHint's own showAvoidHint starts the stage behind its dialog.
                // onlyOnceStart turns false either way. eatingHint is evaluated before
                // onlyOnceStart is tested, so it runs on every message 13 while the state is 0. A
                // resumed session (state 1 to 3) goes straight to initAction.
                case 13://启动阶段

                    theActivity.baiduSpeakData.clear();
                    Log.i("baidu_tts", "handleMessage: = " + msg.what);
                    if (theActivity.breakDownState == 0) {
                        if (!theActivity.eatingHint() && theActivity.onlyOnceStart) {
                            theActivity.initAction();
                            theActivity.onlyOnceStart = false;
                        } else {
                            theActivity.onlyOnceStart = false;
                        }
                    } else {
                        theActivity.initAction();

                    }
                    break;
                // Recovery has ended: dialogRelaxAction offers to finish or to continue into the
                // relaxation routine.
                case 14:
                    theActivity.baiduSpeakData.clear();
                    theActivity.dialogRelaxAction();
                    break;
                // Sent when a pace hint finishes speaking, so readings taken during the hint do
                // not carry an almost complete streak into the next one.
                case 15://清空步频提示计数
                    theActivity.quickStepHint = 0;
                    theActivity.slowStepHint = 0;
                    theActivity.runStepHint = 0;
                    break;
                // Clears the quick and slow streaks, cuts off current speech and drops the head of
                // baiduSpeakData; fastTimes is logged but left unchanged.
                case 16:
                    theActivity.quickStepHint = 0;
                    theActivity.slowStepHint = 0;
                    theActivity.speechSynthesizer.stop();
                    if (theActivity.baiduSpeakData.size() != 0) {
                        theActivity.baiduSpeakData.remove(0);
                    }
                    Log.i("baidu_tts", "fastTimes = " + theActivity.fastTimes);
                    break;
                // Codes 17 and 18 are posted by onSpeechFinish when the warm-up and main-walk
                // summaries finish, which starts the next stage on the main thread.
                case 17:
                    theActivity.startHealthyWalk();
                    break;
                case 18:
                    theActivity.startRelaxLast();
                    break;
                // Posted from onSpeechStart of the warm-up hint; it closes the field dialog, which
                // is the one walkTimeIsRelax shows.
                case 19:
                    if (theActivity.dialog != null && theActivity.dialog.isShowing()) {
                        theActivity.dialog.dismiss();
                    }
                    break;
                // Posted after every finished utterance. It pauses the synthesizer and resumes it
                // three seconds later through the same handler.
                case 20:
                    theActivity.speechSynthesizer.pause();
                    theActivity.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            theActivity.speechSynthesizer.resume();
                        }
                    }, 3 * 1000);
                    break;
                // Copies one foot's three pressure values into its footprint view: V2 goes to
                // setPressureTO, V to setPressureTI and V1 to setPressureB. The right foot below
                // uses the same mapping.
                case 21://LEFT
                    PressData pressLeft = (PressData) msg.obj;
                    theActivity.footLeft.setPressureTO(pressLeft.getV2());
                    theActivity.footLeft.setPressureTI(pressLeft.getV());
                    theActivity.footLeft.setPressureB(pressLeft.getV1());
                    break;
                case 22://RIGHT
                    PressData pressRight = (PressData) msg.obj;
                    theActivity.footRight.setPressureTO(pressRight.getV2());
                    theActivity.footRight.setPressureTI(pressRight.getV());
                    theActivity.footRight.setPressureB(pressRight.getV1());
                    break;
                // Posted three seconds before recovery ends to close the lock popup. popupWindow
                // stays null until the lock button is first used, which the catch absorbs.
                case 23:
                    try {
                        if (theActivity.popupWindow.isShowing()) {
                            theActivity.popupWindow.dismiss();
                        }
                    } catch (NullPointerException e) {
                    }
                    break;
                case 24://主圆圈停止
                    theActivity.searchView.initStopAnimator();
                    theActivity.searchView.play();
                    theActivity.searchView.getAnimator().start();
                    break;

            }
        }
    }

    /**
     * Created while the activity is being constructed on the main thread, so every message and
     * posted runnable runs on the main looper.
     */
    MyHandler handler = new MyHandler(this);

    /**
     * 语音播报
     */
    boolean speakOpen = true;
    boolean bgmOpen = true;
    /**
     * 语音播报设置标记
     */
    AudioManager audioManager;

    /**
     * True from the start of synthesis until speech finishes; pace hints are dropped rather than
     * spoken while it is true.
     */
    boolean judgeIsSpeakingNow = false; //判断是否正在播放语音
    int statusStand = 2;
    boolean JudgeOnlyMoreDevice = true;//判断是否重新链接过设备

    /**
     * Only indexes 0 to 2 are used. Each is cleared when its stage actually starts (initAction,
     * startHealthyWalk, startRelaxLast), so the delayed fallback in standbyNext does not start
     * that stage a second time.
     */
    boolean[] standbyNextJudge = {true, true, true, true, true, true};

    /**
     * Created in initView with txtRelaxAciton; startRelaxAction calls its relaxWalk with the
     * elapsed seconds on every tick.
     */
    RelaxingAction relaxingAction;
    int relaxingActionTime;
    TextView txtRelaxAciton;
    PopupWindow popupWindow;
    View viewLock;// 图形解锁

    /**
     * These texts double as keys: onSpeechFinish checks whether the finished utterance contains
     * one of them, so each must be set before it is spoken and must not appear inside another
     * hint.
     */
    String hintStart;//启动阶段通知
    String warmUpFinish;//放松阶段完成后的通知
    String healthWalkFinish;//健走阶段完成后的通知

    /**
     * Order matters. super.onCreate runs initView, which finds the views and the end button that
     * unFinishedListener needs. The timers are created before HealthyWalkDialog receives two of
     * them. BMI and disease are read before loadUserInfo uses them. breakDownState then chooses
     * between a fresh start and an immediate resume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationManager.getInstance().addActivity(this);
        viewLock = LayoutInflater.from(this).inflate(R.layout.layout_lock, null);
        walkActivity = HealthyWalkingActivity.this;
        timerOver = new Timer();
        timerWalking = new Timer();
        timerRelaxFirst = new Timer();
        timerRelaxLast = new Timer();
        timerRelaxAction = new Timer();
        stepList = new ArrayList<Integer>();
        frequencyList = new ArrayList<Integer>();
        correctHintCount = new ArrayList<Integer>();
        allHintCount = new ArrayList<Integer>();
        DegreePressureAll = new ArrayList<Double>();
        judgeIsSpeakingNow = false;
        statusStand = 2;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//获取系统最大音量
        Log.d("maxVolume", maxVolume + ">>>MaxVolume");
        // Music volume is set to 60% of the maximum, truncated: a maximum of 15 gives 9.
        int currentVolume = (int) (maxVolume * 0.6);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        bmiValue = queryBMIValue();
        diseaseValue = queryDiseaseValue();
        startTimeStamp = System.currentTimeMillis();
        currentForStringTime = DateFormatTime.getTimeDataForHour(System.currentTimeMillis());
        currentTime = DateFormatTime.getTimeDataForMS(currentForStringTime);
        unFinishedListener();
        walkDialog = new HealthyWalkDialog(HealthyWalkingActivity.this, this, timerOver, timerWalking);
        standardValueCloud = getIntent().getStringExtra("CloudStandardValue");
        standardValueLocal = getIntent().getIntExtra("LocalStandardValue", 0);
        loadUserInfo();
        // These extras carry the stage and its elapsed seconds for a resumed session. getIntExtra
        // returns the default 0 when they are missing, so a plain launch starts fresh in warm-up.
        try {
            breakDownState = getIntent().getIntExtra("break_state", 0);
            costTime = getIntent().getIntExtra("cost_time", 0);
        } catch (Exception e) {
            breakDownState = 0;
            costTime = 0;
        }

        Log.i("break_down", "breakDownState=" + breakDownState + "costTime=" + costTime);
        if (breakDownState == 0) {
            // nextInt(9) returns 0 to 8, so each of the nine opening texts can be chosen. Each one
            // is text_new_start followed by one variant.
            int randomIndex = new Random().nextInt(9);
            switch (randomIndex) {
                case 0:
                    hintStart = getResources().getString(R.string.text_new_start) +
                            getResources().getString(R.string.text_start_hint_one);
                    break;
                case 1:
                    hintStart = getResources().getString(R.string.text_new_start) +
                            getResources().getString(R.string.text_start_hint_two);
                    break;
                case 2:
                    hintStart = getResources().getString(R.string.text_new_start) +
                            getResources().getString(R.string.text_start_hint_three);
                    break;
                case 3:
                    hintStart = getResources().getString(R.string.text_new_start)
                            + getResources().getString(R.string.text_start_hint_four);
                    break;
                case 4:
                    hintStart = getResources().getString(R.string.text_new_start)
                            + getResources().getString(R.string.text_start_hint_five);
                    break;
                case 5:
                    hintStart = getResources().getString(R.string.text_new_start)
                            + getResources().getString(R.string.text_start_hint_six);
                    break;
                case 6:
                    hintStart = getResources().getString(R.string.text_new_start)
                            + getResources().getString(R.string.text_start_hint_seven);
                    break;
                case 7:
                    hintStart = getResources().getString(R.string.text_new_start)
                            + getResources().getString(R.string.text_start_hint_eight);
                    break;
                case 8:
                    hintStart = getResources().getString(R.string.text_new_start)
                            + getResources().getString(R.string.text_start_hint_nine);
                    break;
            }

            // Fallback: if the opening speech has not led to initAction within 15 seconds, message
            // 13 is posted anyway. Speech is stopped before speaking, as the class comment
            // requires.
            standbyNext(1);//通知最后时间启动计时
            speechSynthesizer.stop();
            speakBaiduTTS(hintStart, hintStart);
            Log.i("start_music", "hintStart = " + hintStart);

            try {
                // Installs the warm-up thresholds (10, 30, 0) so steps are counted and displayed
                // before any stage starts. Any exception from the device manager is ignored here.
                stepListener(10, 30, 0);
            } catch (Exception e) {
            }
        } else {
            // On resume no opening text is spoken, and message 13 goes straight to initAction with
            // the stored stage.
            handler.sendEmptyMessage(13);
            try {
                stepListener(10, 30, 0);
            } catch (Exception e) {
            }
        }

    }


    /**
     * The second argument comes back as s in the listener callbacks, which is why callers pass the
     * text twice and onSpeechFinish can match on content. Every call installs a new listener, but
     * every listener behaves the same, so whichever one is active handles any utterance correctly.
     */
    public void speakBaiduTTS(String text, String modeString) {
        speechSynthesizer.speak(text, modeString);
        speechSynthesizer.setSpeechSynthesizerListener(new SpeechSynthesizerListener() {
            @Override
            public void onSynthesizeStart(String s) {
                judgeIsSpeakingNow = true;
            }

            @Override
            public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {

            }

            @Override
            public void onSynthesizeFinish(String s) {

            }

            @Override
            public void onSpeechStart(String s) {
                // The warm-up hint beginning to play closes the avoid-hint dialog by way of
                // message 19.
                if (s != null && s.contains(getResources().getString(R.string.text_hint_warm_up))) {
                    handler.sendEmptyMessage(19);
                }
            }

            @Override
            public void onSpeechProgressChanged(String s, int i) {
                Log.i("baidu_progress", "onSpeechProgressChanged = " + i);
            }

            // Stage chaining happens here. The opening text posts 13, which starts the session. A
            // finished pace hint posts 15, which clears the streaks. The warm-up summary posts 17,
            // which starts the main walk, and the main-walk summary posts 18, which starts
            // recovery. The null checks cover summaries that have not yet been built.
            @Override
            public void onSpeechFinish(String s) {
                handler.sendEmptyMessage(20);

                judgeIsSpeakingNow = false;
                Log.i("baidu_tts", "s = " + s);
                if (s != null) {
                    if (hintStart != null && s.contains(hintStart)) {
                        handler.sendEmptyMessage(13);
                    }
                    if (s.equals(getResources().getString(R.string.text_hint_thirty_eight))) {
                        Log.i("baidu_tts", "handler.send(14)");
                    }
                    if (s.contains(getResources().getString(R.string.text_hint_faster))) {
                        handler.sendEmptyMessage(15);
                    }
                    if (s.contains(getResources().getString(R.string.text_hint_slower))) {
                        handler.sendEmptyMessage(15);
                    }
                    if (s.contains(getResources().getString(R.string.text_hint_run))) {
                        handler.sendEmptyMessage(15);
                    }
                    if (warmUpFinish != null && s.contains(warmUpFinish)) {
                        handler.sendEmptyMessage(17);
                    }
                    if (healthWalkFinish != null && s.contains(healthWalkFinish)) {
                        handler.sendEmptyMessage(18);
                    }

                }
                judgeIsSpeakingNow = false;
            }

            @Override
            public void onError(String s, SpeechError speechError) {

            }
        });
        // The device operation object is fetched again after each utterance request.
        deviceOperate = bleDeviceManager.getDeviceOperate();


    }

    AutoPollRecyclerView pollRecyclerView;

    /**
     * 健走界面初始化
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_new_healthy_walking);
        isAction = true;
        Log.d("walkAction", isAction + ">>>>>>isAction");
        txtDistenceValue = (TextView) findViewById(R.id.txt_distence_value);
        txtStepValue = (TextView) findViewById(R.id.txt_step_value);
        txtFrequencyValue = (TextView) findViewById(R.id.txt_frequency_value);
        btnOverWalk = (TextView) findViewById(R.id.txt_healthy_walking_finish);
        txtCurrentAction = (TextView) findViewById(R.id.txt_healthy_walking_action_name);
        txtCurrentActionTime = (TextView) findViewById(R.id.txt_healthy_walking_action_time);
        reVoiceHint = (RelativeLayout) findViewById(R.id.re_voice_hint);
        imgSoundSetting = (ImageView) findViewById(R.id.img_sound_setting);
        imgLock = (ImageView) findViewById(R.id.img_walking_lock);
        searchView = (SearchView) findViewById(R.id.healthy_walking_search_view);
        pollRecyclerView = (AutoPollRecyclerView) findViewById(R.id.rcv_exercise_data);
        txtRelaxAciton = (TextView) findViewById(R.id.txt_healthy_walking_relax_action);
        footLeft = (FootPrintView) findViewById(R.id.foot_view_left);
        footRight = (FootPrintView) findViewById(R.id.foot_view_right);
        txtRelaxAciton.setVisibility(View.GONE);
        feedbackUtil.backgroundChangeForSolid(btnOverWalk);
        imgSoundSetting.setOnClickListener(this);
        pollRecyclerView.setOnClickListener(null);
        baiduSpeakData = new ArrayList<Integer>();
        initMusicSpeak();


        // Animator.pause exists only from API 19, so older devices leave the circle running until
        // a stage starts it again.
        if (Build.VERSION.SDK_INT >= 19) {
            searchView.getAnimator().pause();

        }
        animator = (ValueAnimator) searchView.getAnimator();
        initRecycleView();
        initFootView();
        loadDeviceHint();
        reVoiceHint.setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        // 85 is used when no standard cadence has been saved yet; the second copy keeps the
        // starting value for comparison in message 2.
        stanFrequencyValue = getSharedPreferences("standard_frequency_value", MODE_PRIVATE).getInt("stanFreValue", 85);
        standFrequencyValue = stanFrequencyValue;
        standPoint = new int[]{0, 0, 0};
        slowHintList = new ArrayList<Integer>();
        quickHintList = new ArrayList<Integer>();

        txtCurrentAction.setText("慢走运动");

        // In winter (season 4: December to February) warm-up and recovery are 10 minutes each;
        // otherwise they are 5 minutes each. initView runs inside super.onCreate, so the season is
        // read here.
        currentMonth = dateManager.currentCalendar();
        if (currentMonth == 4) {
            relaxingWalkTime = 10 * 60;
            relaxingWalkTimeStand = relaxingWalkTime;

            finishWalkTime = 10 * 60;
            finishWalkTimeStand = finishWalkTime;
            relaxingActionTime = 0;
        } else {
            relaxingWalkTime = 5 * 60;
            relaxingWalkTimeStand = relaxingWalkTime;
            finishWalkTime = 5 * 60;
            finishWalkTimeStand = finishWalkTime;

        }


        // The meal and night bounds use the same conversion as currentTime. Breakfast runs from
        // 06:30 to 08:30, lunch from 11:00 to 13:00 and dinner from 17:30 to 20:00, and any time
        // from 21:00 on counts as night.
        relaxingAction = new RelaxingAction(0, this, txtRelaxAciton);
        breakfastTimeStart = DateFormatTime.getTimeDataForMS("06:30");//6点半
        breakfastTimeStop = DateFormatTime.getTimeDataForMS("08:30");
        lunchTimeStart = DateFormatTime.getTimeDataForMS("11:00");
        lunchTimeStop = DateFormatTime.getTimeDataForMS("13:00");
        dinnerTimeStart = DateFormatTime.getTimeDataForMS("17:30");
        dinnerTimeStop = DateFormatTime.getTimeDataForMS("20:00");
        sleepTime = DateFormatTime.getTimeDataForMS("21:00");
        // The last stage letter written by startRelaxFirst (A1) or startRelaxLast (C1); A1 is the
        // default.
        schedule = getSharedPreferences("schedule", MODE_PRIVATE).getString("schedule", "A1");
        initPhoneCall();
    }

    /**
     * A stored counter below 3 means the feature is on. onDestroy writes 0 when a feature ends a
     * session on and adds 1 when it ends off. A feature switched off therefore starts the next
     * session on again until three sessions in a row have ended with it off (0, 1, 2, then 3).
     * Music is started as a service, and speech is given full or zero stereo volume.
     */
    public void initMusicSpeak() {
        SharedPreferences speakPrefs = getSharedPreferences("speak_setting", Context.MODE_PRIVATE);
        int bgmValue = speakPrefs.getInt("bgm", 0);
        int speakValue = speakPrefs.getInt("speak", 0);
        if (bgmValue < 3) {
            bgmOpen = true;
        } else {
            bgmOpen = false;
        }

        if (speakValue < 3) {
            speakOpen = true;
        } else {
            speakOpen = false;
        }
        if (bgmOpen) {
            intentService = new Intent(HealthyWalkingActivity.this, BackgroundMusicService.class);
            startService(intentService);
        }
        if (speakOpen) {
            speechSynthesizer.setStereoVolume(1.0f, 1.0f);
            speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");
        } else {
            speechSynthesizer.setStereoVolume(0, 0);
            speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "0");
        }
    }

    /**
     * Sets the main-walk length in seconds. Any listed condition gives 1200 (20 minutes).
     * Otherwise the BMI decides: up to 18 gives 20 minutes, over 18 to 24 gives 40, over 24 to 28
     * gives 35, over 28 to 32 gives 30, over 32 to 35 gives 25, and over 35 gives 20. Example: a
     * BMI of 26.5 gives 2100 seconds.
     */
    public void loadUserInfo() {
        if (diseaseValue.contains("冠心病") || diseaseValue.contains("关节炎") || diseaseValue.contains("高血压")
                || diseaseValue.contains("哮喘") || diseaseValue.contains("糖尿病")) {
            healthyWalkTime = 1200;
            healthyWalkTimeStand = healthyWalkTime;
        } else {
            if (Double.parseDouble(bmiValue) <= 18) {
                healthyWalkTime = 20 * 60;
            } else if (Double.parseDouble(bmiValue) > 35) {
                healthyWalkTime = 20 * 60;
            } else if (Double.parseDouble(bmiValue) > 32 && Double.parseDouble(bmiValue) <= 35) {
                healthyWalkTime = 25 * 60;
            } else if (Double.parseDouble(bmiValue) > 28 && Double.parseDouble(bmiValue) <= 32) {
                healthyWalkTime = 30 * 60;
            } else if (Double.parseDouble(bmiValue) > 24 && Double.parseDouble(bmiValue) <= 28) {
                healthyWalkTime = 35 * 60;
            } else if (Double.parseDouble(bmiValue) > 18 && Double.parseDouble(bmiValue) <= 24) {
                healthyWalkTime = 40 * 60;
            }
            healthyWalkTimeStand = healthyWalkTime;
        }
    }

    /**
     * 播报相关
     *
     * @param frequency
     */
    public void updateFrequencyUi(int frequency) {
        if (timer != null) {
            try {
                timer.cancel();
                timer.purge();
                timer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiWalkData(txtFrequencyValue, "0");
                Message message = new Message();
                message.arg1 = 0;
                message.what = 6;
                handler.sendMessage(message);
                oldStep = 70;
            }
        }, 5000);
        if (frequency <= 160) {
            runOnUiWalkData(txtFrequencyValue, frequency + "");
            Message message = new Message();
            message.arg1 = frequency;
            message.what = 6;
            handler.sendMessage(message);
        } else {
            runOnUiWalkData(txtFrequencyValue, "160");
            Message message = new Message();
            message.arg1 = frequency;
            message.what = 6;
            handler.sendMessage(message);
        }
    }

    /**
     * Safe to call from any thread, because the text change is carried out by handler case 5 on
     * the main thread.
     */
    public void runOnUiWalkData(TextView txtWalk, String content) {
        Message messageUI = new Message();
        UIRefresh uiRefresh = new UIRefresh(txtWalk, content);
        messageUI.what = 5;
        messageUI.obj = uiRefresh;
        handler.sendMessage(messageUI);
    }

    /**
     * Dispatches clicks on views registered with this activity as listener: the banner opens the
     * reconnect screen, the lock icon opens the slide-to-unlock popup, and the speaker icon opens
     * music settings with the current switches.
     */
    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.re_voice_hint:
                Intent intentMoreDevice = new Intent(HealthyWalkingActivity.this, AutoConnectingActivity.class);
                intentMoreDevice.putExtra("more_check", "health_walk_check");
                startActivityForResult(intentMoreDevice, 0x10011);
                break;
            case R.id.img_walking_lock:
                showPopupWindow();
                break;
            case R.id.img_sound_setting:
                Intent intent = new Intent(HealthyWalkingActivity.this, MusicSettingActivity.class);
                intent.putExtra("bgm", bgmOpen);
                intent.putExtra("speak", speakOpen);
                startActivityForResult(intent, 0x101010);
                break;
        }
    }

    /**
     * Result codes 10 to 13 from the music settings screen set the speech and music switches to
     * on-on, off-on, on-off and off-off. Only the flags change here. onDestroy stores them as
     * counters, and the phone listener checks speakOpen when a call ends.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 设置解析
         */
        switch (requestCode) {
            case 0x101010:
                switch (resultCode) {
                    case 10:
                        speakOpen = true;
                        bgmOpen = true;
                        break;
                    case 11:
                        speakOpen = false;
                        bgmOpen = true;
                        break;
                    case 12:
                        speakOpen = true;
                        bgmOpen = false;
                        break;
                    case 13:
                        speakOpen = false;
                        bgmOpen = false;
                        break;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        txtRelaxAciton.setMovementMethod(new ScrollingMovementMethod());
        isAction = true;
        Log.d("walkAction", isAction + ">>>>>>resume");

    }

    /**
     * isAction stays true while paused, so closeActivity and showAvoidHint still act on a screen
     * in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isAction = true;
        Log.d("walkAction", isAction + ">>>>>>pause");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 设备提示
     */
    public void loadDeviceHint() {
        int deviceTime = getSharedPreferences("volume_state", MODE_PRIVATE).getInt("device_hint", 0);

        if (deviceTime >= 3) {
            reVoiceHint.setVisibility(View.INVISIBLE);
        } else {
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * 从文件中获取id
     *
     * @return
     */
    public String getUserId_2() {
        String userId = getSharedPreferences("user_info", MODE_PRIVATE).getString("user_id", null);
        return userId;
    }

    /**
     * 查询计算BMI数值
     */

    public String queryBMIValue() {
        String weight = infoDao.queryOnly().getUserWeight();
        String height = infoDao.queryOnly().getUserHeight();
        double mBMI = (Integer.parseInt(weight) * 10000) / (Math.pow(Integer.parseInt(height), 2));
        SharedPreferences sharedBMI = getSharedPreferences("user_bmi", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedBMI.edit();
        editor.putString("bmi", mBMI + "");
        editor.commit();
        Log.i("BMI_value", "BMI_value = " + mBMI);
        return mBMI + "";
    }

    /**
     * 查询疾病数值
     */
    public String queryDiseaseValue() {
        return infoDao.queryOnly().getUserDisease() + "";
    }


    /**
     * 保留标准步频的取值
     *
     * @param stanFrequencyValue
     */
    public void saveStanFrequencyValue(int stanFrequencyValue) {

        SharedPreferences sharedPreferences = getSharedPreferences("standard_frequency_value", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("stanFreValue", stanFrequencyValue);
        editor.commit();
    }

    @Override
    public void finish() {
        super.finish();

        speechSynthesizer.stop();
    }


    /**
     * Every call replaces the end-button listener; stages call it again when they start. The
     * button compares the displayed step count with 200. At 200 or more it cancels every timer,
     * shows the report spinner and hands a summary to walkTimeIsCompleted. Below 200 it passes the
     * same summary to walkTimeNotComplete with a prompt to continue. The two bundles differ only
     * in the "unfinished" flag, and "time" is whole minutes since onCreate.
     */
    public void unFinishedListener() {
        btnOverWalk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int walkingTime = walkTime();
                Log.i("break_down", "allSpendTime = " + AllSpendTime);
                boolean isFinish = false;
                if (allSteps() >= 200) {
                    isFinish = true;
                } else {
                    isFinish = false;
                }

                if (isFinish == true) {
                    cancelTimerWalking();
                    showLoginProgressDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("score", walkScore());
                    bundle.putDouble("distence", walkDistence());
                    bundle.putInt("step", allSteps());
                    bundle.putInt("time", walkingTime);
                    bundle.putInt("grade", grade());
                    bundle.putInt("fat_mass", fatCount(allSteps()));
                    bundle.putInt("frequency", stanFrequencyValue);
                    bundle.putInt("hint_count", hintCount());
                    bundle.putBoolean("unfinished", isFinish);
                    bundle.putSerializable("stand_point", standPoint);
                    bundle.putDouble("consistency", getCon());
                    bundle.putDouble("stand_ave", standAverage);
                    bundle.putInt("fast_step", fastStep);
                    bundle.putInt("slow_step", slowStep);
                    bundle.putString("noon", noon);
                    bundle.putInt("total_time", (int) ((relaxingWalkTimeStand + healthyWalkTimeStand + finishWalkTimeStand) / 60));
                    walkDialog.walkTimeIsCompleted(bundle, DegreePressureAll);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("score", walkScore());
                    bundle.putDouble("distence", walkDistence());
                    bundle.putInt("step", allSteps());
                    bundle.putInt("time", walkingTime);
                    bundle.putInt("grade", grade());
                    bundle.putInt("fat_mass", fatCount(allSteps()));
                    bundle.putInt("frequency", stanFrequencyValue);
                    bundle.putInt("hint_count", hintCount());
                    bundle.putBoolean("unfinished", isFinish);
                    bundle.putSerializable("stand_point", standPoint);
                    bundle.putDouble("consistency", getCon());
                    bundle.putDouble("stand_ave", standAverage);
                    bundle.putInt("fast_step", fastStep);
                    bundle.putInt("slow_step", slowStep);
                    bundle.putString("noon", noon);
                    bundle.putInt("total_time", (int) ((relaxingWalkTimeStand + healthyWalkTimeStand + finishWalkTimeStand) / 60));
                    walkDialog.walkTimeNotComplete("健走距离过短，不予记录，是否继续健走？", bundle, DegreePressureAll);
                }

            }
        });
    }

    /**
     * 计时之前的准备动作
     */
    public void initAction() {
        standbyNextJudge[0] = false;
        imgLock.setOnClickListener(this);
        searchView.getAnimator().start();
        stepListener(10, 30, 0);
        switch (breakDownState) {
            case 0:
                startRelaxFirst();//放松过程1
                break;
            case 1:
                startRelaxFirst();//放松过程1
                break;
            case 2:
                startHealthyWalk();
                break;
            case 3:
                startRelaxLast();//放松过程3
                break;
        }
        unFinishedListener();
    }


    /**
     * Normal steps as a whole-number percentage of displayed steps: 500 steps with 60 fast and 40
     * slow give 400 * 100 / 500 = 80. Zero steps return 0 instead of dividing.
     */
    public int stepScale() {
        if (allSteps() != 0) {
            return (allSteps() - fastStep - slowStep) * 100 / allSteps();
        } else {
            return 0;
        }
    }

    /**
     * 健走第一阶段
     */
    boolean startRelaxFirst = true;
    boolean startHealthyWalk = true;
    boolean startRelaxLast = true;
    boolean startRelaxAction = true;
    boolean closeRelaxFirst = true;
    boolean closeHealthyWalk = true;
    boolean closeRelaxLast = true;
    boolean closeRelaxAction = true; //通知判断

    /**
     * One flag per timed pace window in the main walk, so each hint is spoken once even though its
     * window lasts about 20 one-second ticks.
     */
    boolean[] FastwalkSwitch = {true, true, true, true, true, true};
    boolean[] SlowwalkSwitch = {true, true, true, true, true, true};
    boolean[] hintTouchDown = {true, true, true, true};
    boolean[] hintBreath = {true, true, true};
    boolean[] hintPostNew = {true, true, true, true};//新语音播报模式

    /**
     * 时间调整算法
     */
    int quickStepHint = 0;
    int slowStepHint = 0;
    int runStepHint = 0;
    int normalStep = 0;
    int fastStep = 0;
    int slowStep = 0;
    int slowTimes = 0;
    int fastTimes = 0;
    int runTimes = 0;

    String schedule = "A1";


    /**
     * Warm-up. The stage letter is recorded and the carried-over costTime is subtracted from the
     * remaining time, which is 0 on a fresh start and the elapsed seconds on a resume. The circle
     * gets the full length, and breakDownState 1 means a disconnect will resume here. The timer
     * task then runs every second from now on, on the timer thread.
     */
    public void startRelaxFirst() {
        SharedPreferences preSchedule = getSharedPreferences("schedule", MODE_PRIVATE);
        SharedPreferences.Editor editorSchedule = preSchedule.edit();
        editorSchedule.putString("schedule", "A1");
        editorSchedule.commit();

        unFinishedListener();
        relaxingWalkTime = relaxingWalkTime - costTime;
        Message message = new Message();
        message.what = 7;
        message.arg1 = relaxingWalkTimeStand;
        handler.sendMessage(message);
        breakDownState = 1;
        Log.i("break_down", "relaxingWalkTime = " + relaxingWalkTime);
        timerRelaxFirst.schedule(new TimerTask() {
            @Override
            public void run() {
                updateUIRun(txtCurrentAction, "慢走运动", 0);
                connectedDevice();
                // The countdown stops at zero, and costTime and AllSpendTime advance only while
                // time remains, so costTime stays at the stage's final second until it is reset.
                if (relaxingWalkTime < 1) {
                    relaxingWalkTime = 0;
                } else {
                    relaxingWalkTime--;
                    costTime++;
                    AllSpendTime++;

                }
                updateUIRun(txtCurrentActionTime, relaxingWalkTime + "", 1);
                // The cadence-check hint plays only if the first tick comes within 12 seconds, so
                // a session resumed later in warm-up skips it.
                if (startRelaxFirst && costTime <= 12) {
                    startRelaxFirst = false;
                    String frequencyCheck = getResources().getString(R.string.text_hint_frequency_check);
                    speakBaiduTTS(frequencyCheck, frequencyCheck);
                }//步频检测
                if (costTime > 30 && costTime <= 60 && hintPost) {
                    hintPost = false;
                    String frequencyCheck = getResources().getString(R.string.text_hint_post_one);
                    speakBaiduTTS(frequencyCheck, frequencyCheck);
                }//姿态提醒一
                // The warm-up thresholds are installed again on every tick, both before and after
                // the standard is fixed.
                if (costTime <= 60) {
                    stepListener(10, 30, 0);
                }
                // costTime rises by exactly 1 per tick, so 60 is met once, unless a resume starts
                // past it. Message 2 then fixes the standard cadence from the samples collected so
                // far.
                if (costTime == 60) {
                    handler.sendEmptyMessage(2);
                    if (stanFrequencyValue == getNewFrequency()) {  //当第一个判断标准步频后不做通知

                    }
                }
                // From second 61 on, samples are no longer collected, so the average used at
                // second 60 remains the basis of the standard.
                if (costTime > 60) {
                    standValueCast = false;
                    if (updateStandValue) {
                        updateStandValue = false;
                    }
                    stepListener(10, 30, 0);
                }
                if (costTime == 70) {
                    String warmUp = getResources().getString(R.string.text_hint_warm_up);
                    speakBaiduTTS(warmUp, warmUp);
                }

                // End of warm-up. standbyNext(2) arms a 40-second fallback, and costTime is reset
                // so the main walk starts counting from 0. The summary is then spoken; when it
                // finishes, message 17 starts the main walk. The timer is cancelled last, so this
                // task does not run again.
                if (relaxingWalkTime <= 0 && closeRelaxFirst) {
                    closeRelaxFirst = false;
                    standbyNext(2);//通知下一阶段
                    costTime = 0;
                    warmUpFinish = "慢走运动完成，至本阶段为止，行走了" + walkDistence() + "米，" + "总步数为" + allSteps() + "步，用时" +
                            walkTime() + "分钟。其中较快的步数为" + fastStep + "步，较慢的步数为" + slowStep + "步，标准健走步数为" + (allSteps() - fastStep - slowStep) + "步，" +
                            "您的正常步态占比=" + stepScale() + "%，本阶段健走结束。";
                    speakBaiduTTS(warmUpFinish, warmUpFinish);
                    handler.sendEmptyMessage(24);
                    if (timerRelaxFirst != null) {
                        timerRelaxFirst.cancel();
                        timerRelaxFirst.purge();
                    }
                }
            }
        }, 0, 1000);
    }

    /**
     * 健走第二阶段
     */
    public void startHealthyWalk() {
        if (timerRelaxFirst != null) {
            timerRelaxFirst.cancel();
            timerRelaxFirst.purge();
        }
        standbyNextJudge[1] = false;
        unFinishedListener();
        healthyWalkTime = healthyWalkTime - costTime;
        Message message = new Message();
        message.what = 7;
        message.arg1 = healthyWalkTimeStand;
        handler.sendMessage(message);
        breakDownState = 2;
        Log.i("break_down", "healthyWalkTime = " + healthyWalkTime + "costTime = " + costTime + "healthyWalkTimeStand = " + healthyWalkTimeStand);
        timerWalking.schedule(new TimerTask() {
            @Override
            public void run() {
                connectedDevice();
                updateUIRun(txtCurrentAction, "健走运动", 0);
                if (healthyWalkTime < 1) {
                    healthyWalkTime = 0;
                } else {
                    healthyWalkTime--;
                    costTime++;
                    AllSpendTime++;

                }
                // The pace plan follows the full planned length, not the time remaining. Plans
                // exist for 25 minutes, 35 minutes and all other lengths (20, 30 or 40). (20, 0,
                // 1) sets brisk thresholds and (10, 10, 1) slower ones.
                int heanthyMinute = healthyWalkTimeStand / 60;
                updateUIRun(txtCurrentActionTime, healthyWalkTime + "", 1);
                // The opening hint of the main walk plays only if the first tick comes within 20
                // seconds.
                if (startHealthyWalk && costTime < 20) {
                    startHealthyWalk = false;
                    String healthWalk = getResources().getString(R.string.text_hint_healthy_walk);
                    speakBaiduTTS(healthWalk, healthWalk);
                }
                // Thresholds are installed only below 8 minutes and inside the 20-second windows.
                // Between windows no call is made, so the last window's values stay in force: from
                // 8:20 to 10:00 the slow-window (10, 10, 1) still applies. Each window speaks its
                // hint once.
                if (heanthyMinute == 25) {
                    if (costTime < 8 * 60) {
                        stepListener(20, 0, 1);
                    }
                    if (costTime >= 8 * 60 && costTime < 8 * 60 + 20) {
                        stepListener(10, 10, 1);
                        if (SlowwalkSwitch[0]) {
                            SlowwalkSwitch[0] = false;
                            String walkSlow = getResources().getString(R.string.text_hint_walk_slow);
                            speakBaiduTTS(walkSlow, walkSlow);
                        }
                    } else if (costTime >= 10 * 60 && costTime < 10 * 60 + 20) {
                        stepListener(20, 0, 1);
                        if (FastwalkSwitch[0]) {
                            FastwalkSwitch[0] = false;
                            String walkQuickTen = getResources().getString(R.string.text_hint_walk_fast_ten);
                            speakBaiduTTS(walkQuickTen, walkQuickTen);
                        }
                    } else if (costTime >= 18 * 60 && costTime < 18 * 60 + 20) {
                        stepListener(10, 10, 1);
                        if (SlowwalkSwitch[1]) {
                            SlowwalkSwitch[1] = false;
                            String walkSlow = getResources().getString(R.string.text_hint_walk_slow);
                            speakBaiduTTS(walkSlow, walkSlow);
                        }
                    } else if (costTime >= 20 * 60 && costTime < 20 * 60 + 20) {
                        stepListener(20, 0, 1);
                        if (FastwalkSwitch[1]) {
                            FastwalkSwitch[1] = false;
                            String walkQuickFive = getResources().getString(R.string.text_hint_walk_fast_five);
                            speakBaiduTTS(walkQuickFive, walkQuickFive);
                        }
                    }
                } else if (heanthyMinute == 35) {
                    if (costTime < 8 * 60) {
                        stepListener(20, 0, 1);
                    }
                    if (costTime >= 8 * 60 && costTime < 8 * 60 + 20) {
                        stepListener(10, 10, 1);
                        if (SlowwalkSwitch[0]) {
                            SlowwalkSwitch[0] = false;
                            String walkSlow = getResources().getString(R.string.text_hint_walk_slow);
                            speakBaiduTTS(walkSlow, walkSlow);
                        }
                    } else if (costTime >= 10 * 60 && costTime < 10 * 60 + 20) {
                        stepListener(20, 0, 1);
                        if (FastwalkSwitch[0]) {
                            FastwalkSwitch[0] = false;
                            String walkQuickTen = getResources().getString(R.string.text_hint_walk_fast_ten);
                            speakBaiduTTS(walkQuickTen, walkQuickTen);
                        }
                    } else if (costTime >= 18 * 60 && costTime < 18 * 60 + 20) {
                        stepListener(10, 10, 1);
                        if (SlowwalkSwitch[1]) {
                            SlowwalkSwitch[1] = false;
                            String walkSlow = getResources().getString(R.string.text_hint_walk_slow);
                            speakBaiduTTS(walkSlow, walkSlow);
                        }
                    } else if (costTime >= 20 * 60 && costTime < 20 * 60 + 20) {
                        stepListener(20, 0, 1);
                        if (FastwalkSwitch[1]) {
                            FastwalkSwitch[1] = false;
                            String walkQuickTen = getResources().getString(R.string.text_hint_walk_fast_ten);
                            speakBaiduTTS(walkQuickTen, walkQuickTen);
                        }
                    } else if (costTime >= 28 * 60 && costTime < 28 * 60 + 20) {
                        stepListener(10, 10, 1);
                        if (SlowwalkSwitch[2]) {
                            SlowwalkSwitch[2] = false;
                            String walkSlow = getResources().getString(R.string.text_hint_walk_slow);
                            speakBaiduTTS(walkSlow, walkSlow);
                        }
                    } else if (costTime >= 30 * 60 && costTime < 30 * 60 + 20) {
                        stepListener(20, 0, 1);
                        if (FastwalkSwitch[2]) {
                            FastwalkSwitch[2] = false;
                            String walkQuickFive = getResources().getString(R.string.text_hint_walk_fast_five);
                            speakBaiduTTS(walkQuickFive, walkQuickFive);
                        }
                    }
                } else {
                    // The default plan adds slow windows at 28 and 38 minutes and a third brisk
                    // window at 30 minutes. Its brisk windows open 5 seconds late (e.g. 605 to 619
                    // seconds), so during the first 5 seconds the previous thresholds remain.
                    if (costTime < 8 * 60) {
                        stepListener(20, 0, 1);
                    }
                    if (costTime >= 8 * 60 && costTime < 8 * 60 + 20) {
                        stepListener(10, 10, 1);
                        if (SlowwalkSwitch[0]) {
                            SlowwalkSwitch[0] = false;
                            String walkSlow = getResources().getString(R.string.text_hint_walk_slow);
                            speakBaiduTTS(walkSlow, walkSlow);
                        }
                    } else if (costTime >= 10 * 60 + 5 && costTime < 10 * 60 + 20) {
                        stepListener(20, 0, 1);
                        if (FastwalkSwitch[0]) {
                            FastwalkSwitch[0] = false;
                            String walkQuickTen = getResources().getString(R.string.text_hint_walk_fast_ten);
                            speakBaiduTTS(walkQuickTen, walkQuickTen);
                        }
                    } else if (costTime >= 18 * 60 && costTime < 18 * 60 + 20) {
                        stepListener(10, 10, 1);
                        if (SlowwalkSwitch[1]) {
                            SlowwalkSwitch[1] = false;
                            String walkSlow = getResources().getString(R.string.text_hint_walk_slow);
                            speakBaiduTTS(walkSlow, walkSlow);
                        }
                    } else if (costTime >= 20 * 60 + 5 && costTime < 20 * 60 + 20) {
                        stepListener(20, 0, 1);
                        if (FastwalkSwitch[1]) {
                            FastwalkSwitch[1] = false;
                            String walkQuickTen = getResources().getString(R.string.text_hint_walk_fast_ten);
                            speakBaiduTTS(walkQuickTen, walkQuickTen);
                        }
                    } else if (costTime >= 28 * 60 && costTime < 28 * 60 + 20) {
                        stepListener(10, 10, 1);
                        if (SlowwalkSwitch[2]) {
                            SlowwalkSwitch[2] = false;
                            String walkSlow = getResources().getString(R.string.text_hint_walk_slow);
                            speakBaiduTTS(walkSlow, walkSlow);
                        }
                    } else if (costTime >= 30 * 60 + 5 && costTime < 30 * 60 + 20) {
                        stepListener(20, 0, 1);
                        if (FastwalkSwitch[2]) {
                            FastwalkSwitch[2] = false;
                            String walkQuickTen = getResources().getString(R.string.text_hint_walk_fast_ten);
                            speakBaiduTTS(walkQuickTen, walkQuickTen);
                        }
                    } else if (costTime >= 38 * 60 && costTime < 38 * 60 + 20) {
                        stepListener(10, 10, 1);
                        if (SlowwalkSwitch[3]) {
                            SlowwalkSwitch[3] = false;
                            String walkSlow = getResources().getString(R.string.text_hint_walk_slow);
                            speakBaiduTTS(walkSlow, walkSlow);
                        }
                    }
                }
                // Posture reminders play once each within seconds 101 to 119, 701 to 719, 1301 to
                // 1319 and 2101 to 2119 of the main walk. Shorter plans end before the later
                // windows come.
                if (costTime > 100 && costTime < 120 && hintTouchDown[0]) {
                    hintTouchDown[0] = false;
                    String frequencyCheck = getResources().getString(R.string.text_hint_post_one);
                    speakBaiduTTS(frequencyCheck, frequencyCheck);
                }//第一次姿态提醒2分钟
                if (costTime > 700 && costTime < 720 && hintTouchDown[1]) {
                    hintTouchDown[1] = false;
                    String frequencyCheck = getResources().getString(R.string.text_hint_post_one);
                    speakBaiduTTS(frequencyCheck, frequencyCheck);
                }//第二次姿态提醒12分钟
                if (costTime > 1300 && costTime < 1320 && hintTouchDown[2]) {
                    hintTouchDown[2] = false;
                    String frequencyCheck = getResources().getString(R.string.text_hint_post_one);
                    speakBaiduTTS(frequencyCheck, frequencyCheck);
                }//第三次姿态提醒22分钟
                if (costTime > 2100 && costTime < 2120 && hintTouchDown[3]) {
                    hintTouchDown[3] = false;
                    String frequencyCheck = getResources().getString(R.string.text_hint_post_one);
                    speakBaiduTTS(frequencyCheck, frequencyCheck);
                }//第四次姿态提醒35分钟

                // Breathing reminders play once each within seconds 201 to 219, 1101 to 1119 and
                // 2161 to 2179.
                if (costTime > 200 && costTime < 220 && hintBreath[0]) {
                    hintBreath[0] = false;
                    String frequencyCheck = getResources().getString(R.string.text_hint_post_two);
                    speakBaiduTTS(frequencyCheck, frequencyCheck);
                }//第一次呼吸提醒

                if (costTime > 1100 && costTime < 1120 && hintBreath[1]) {
                    hintBreath[1] = false;
                    String frequencyCheck = getResources().getString(R.string.text_hint_post_two);
                    speakBaiduTTS(frequencyCheck, frequencyCheck);
                }//第二次呼吸提醒

                if (costTime > 2160 && costTime < 2180 && hintBreath[2]) {
                    hintBreath[2] = false;
                    String frequencyCheck = getResources().getString(R.string.text_hint_post_two);
                    speakBaiduTTS(frequencyCheck, frequencyCheck);
                }//第三次呼吸提醒36分钟

                // Single-second prompts: examine at 800 and 1600 seconds, science at 300 and 900.
                // Each is guarded by its own one-shot flag.
                if (costTime == 800 && hintPostNew[0]) {
                    hintPostNew[0] = false;
                    String frequencyCheck = getResources().getString(R.string.text_hint_post_examine);
                    speakBaiduTTS(frequencyCheck, frequencyCheck);
                }
                if (costTime == 1600 && hintPostNew[1]) {
                    hintPostNew[1] = false;
                    String frequencyCheck = getResources().getString(R.string.text_hint_post_examine);
                    speakBaiduTTS(frequencyCheck, frequencyCheck);
                }
                if (costTime == 300 && hintPostNew[2]) {
                    hintPostNew[2] = false;
                    String frequencyCheck = getResources().getString(R.string.text_hint_post_science);
                    speakBaiduTTS(frequencyCheck, frequencyCheck);
                }
                if (costTime == 900 && hintPostNew[3]) {
                    hintPostNew[3] = false;
                    String frequencyCheck = getResources().getString(R.string.text_hint_post_science);
                    speakBaiduTTS(frequencyCheck, frequencyCheck);
                }

                // End of the main walk. It mirrors the end of warm-up: a 40-second fallback to
                // recovery, costTime reset, and a spoken summary whose finish posts message 18.
                if (healthyWalkTime <= 0 && closeHealthyWalk) {
                    closeHealthyWalk = false;
                    standbyNext(3);//通知下一阶段
                    costTime = 0;
                    healthWalkFinish = "正式健走运动完成，至本阶段为止，行走了" + walkDistence() + "米，" + "总步数为" + allSteps() + "步，用时" +
                            walkTime() + "分钟。其中较快的步数为" + fastStep + "步，较慢的步数为" + slowStep + "步，标准健走步数为" + (allSteps() - fastStep - slowStep) + "步，" +
                            "您的正常步态占比=" + stepScale() + "%，本阶段健走结束。";
                    speakBaiduTTS(healthWalkFinish, healthWalkFinish);
                    handler.sendEmptyMessage(24);
                    if (timerWalking != null) {
                        timerWalking.cancel();
                        timerWalking.purge();
                    }
                }
            }
        }, 0, 1000);
    }


    /**
     * 健走第三阶段
     */
    public void startRelaxLast() {
        SharedPreferences preSchedule = getSharedPreferences("schedule", MODE_PRIVATE);
        SharedPreferences.Editor editorSchedule = preSchedule.edit();
        standbyNextJudge[2] = false;
        if (timerWalking != null) {
            timerWalking.cancel();
            timerWalking.purge();
        }
        unFinishedListener();
        finishWalkTime = finishWalkTime - costTime;
        Message message = new Message();
        message.what = 7;
        message.arg1 = finishWalkTimeStand;
        handler.sendMessage(message);
        breakDownState = 3;
        Log.i("break_down", "finishWalkTime = " + finishWalkTime);
        editorSchedule.putString("schedule", "C1");
        editorSchedule.commit();
        timerRelaxLast.schedule(new TimerTask() {
            @Override
            public void run() {
                connectedDevice();
                // Recovery uses the same thresholds as warm-up on every tick.
                stepListener(10, 30, 0);
                updateUIRun(txtCurrentAction, "健走恢复", 0);
                if (finishWalkTime < 1) {
                    finishWalkTime = 0;
                } else {
                    costTime++;
                    finishWalkTime--;
                    AllSpendTime++;

                }

                updateUIRun(txtCurrentActionTime, finishWalkTime + "", 1);
                // After the first tick costTime is 1, so the recovery hint plays only on that
                // tick. A session resumed past it skips the hint.
                if (startRelaxLast && costTime < 2) {
                    startRelaxLast = false;
                    String recover = getResources().getString(R.string.text_hint_recover);
                    speakBaiduTTS(recover, recover);
                }

                // Once fewer than 12 seconds remain, the wind-down text is spoken once.
                if (finishWalkTime < 12 && closeRelaxLast) {
                    closeRelaxLast = false;
                    String wind = getResources().getString(R.string.text_hint_twenty_seven);
                    speakBaiduTTS(wind, wind);
                }
                // At 3 seconds left, message 23 closes the lock popup so the user can answer the
                // dialog that follows.
                if (finishWalkTime == 3) {

                    handler.sendEmptyMessage(23);
                }

                // At zero the circle stops and message 14 opens the finish-or-relax dialog; the
                // flag keeps the later ticks at zero from repeating this.
                if (finishWalkTime == 0 && closeRelaxAction) {
                    closeRelaxAction = false;
                    handler.sendEmptyMessage(24);
                    handler.sendEmptyMessage(14);
                }

            }
        }, 0, 1000);

    }

    /**
     * 放松动作阶段
     */
    public void startRelaxAction() {
        clearTimerWlking();
        relaxingActionTime = 0;
        pollRecyclerView.stop();
        unFinishedListener();
        txtRelaxAciton.setVisibility(View.VISIBLE);
        timerRelaxAction.schedule(new TimerTask() {
            @Override
            public void run() {
                relaxingActionTime++;
                updateUIRun(txtCurrentAction, "放松动作", 0);
                updateUIRun(txtCurrentActionTime, relaxingActionTime + "", 1);
                relaxingAction.relaxWalk(relaxingActionTime);
                costTime = 0;
            }
        }, 0, 1000);
    }


    /**
     * Shared dialog that walkTimeIsRelax shows and message 19 dismisses. dialogRelaxAction uses a
     * local dialog of its own, which message 19 does not reach.
     */
    Dialog dialog;

    /**
     * Builds the end-of-recovery dialog on the main thread; the TimerTask is only used as a
     * Runnable. "完成健走" submits the summary, with "time" set to the planned total minutes rather
     * than the elapsed time. "放松阶段" and the back key both start the relaxation routine. Nothing is
     * shown once the activity is finishing.
     */
    public void dialogRelaxAction() {
        runOnUiThread(new TimerTask() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(HealthyWalkingActivity.this, R.style.dialog);
                View view = LayoutInflater.from(HealthyWalkingActivity.this).inflate(R.layout.healthy_walk_dialog_layout, null);
                final TextView txtContent = (TextView) view.findViewById(R.id.txt_walk_dialog_content);
                final TextView txtYes = (TextView) view.findViewById(R.id.txt_walk_dialog_yes);
                final TextView txtNo = (TextView) view.findViewById(R.id.txt_walk_dialog_no);
                dialog.setContentView(view);
                dialog.setCanceledOnTouchOutside(false);
                if (timerRelaxLast != null) {
                    timerRelaxLast.cancel();
                    timerRelaxLast.purge();
                }
                txtContent.setText("健走阶段结束了，进入放松阶段吗？");
                txtYes.setText("完成健走");
                txtNo.setText("放松阶段");
                txtYes.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelTimerWalking();
                        showLoginProgressDialog();
                        Bundle bundle = new Bundle();
                        bundle.putInt("score", walkScore());
                        bundle.putDouble("distence", walkDistence());
                        bundle.putInt("step", allSteps());
                        bundle.putInt("time", (int) ((relaxingWalkTimeStand + healthyWalkTimeStand + finishWalkTimeStand) / 60));

                        bundle.putInt("grade", grade());
                        bundle.putInt("fat_mass", fatCount(allSteps()));
                        bundle.putInt("frequency", stanFrequencyValue);
                        bundle.putInt("hint_count", hintCount());
                        bundle.putBoolean("unfinished", true);
                        bundle.putSerializable("stand_point", standPoint);
                        bundle.putDouble("consistency", getCon());
                        bundle.putDouble("stand_ave", standAverage);
                        bundle.putInt("fast_step", fastStep);
                        bundle.putInt("slow_step", slowStep);
                        bundle.putInt("total_time", (int) ((relaxingWalkTimeStand + healthyWalkTimeStand + finishWalkTimeStand) / 60));
                        walkDialog.walkTimeIsCompleted(bundle, DegreePressureAll);
                    }
                });
                txtNo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (timerRelaxLast != null) {
                            timerRelaxLast.cancel();
                            timerRelaxLast.purge();
                            timerRelaxLast = null;
                        }
                        dialog.dismiss();
                        startRelaxAction();
                    }
                });
                if (!isFinishing()) {
                    dialog.show();
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        public boolean onKey(DialogInterface dialog, int keyCode,

                                             KeyEvent event) {

                            if (keyCode == KeyEvent.KEYCODE_BACK

                                    && event.getRepeatCount() == 0) {

                                txtNo.performClick();
                                return true;
                            } else {

                                return false;
                            }
                        }

                    });
                }
            }
        });
    }

    /**
     * 计算步行时间
     *
     * @return
     */
    public int walkTime() {
        // Whole minutes since onCreate, rounded down by integer division: 125,000 ms gives 2.
        return (int) ((System.currentTimeMillis() - startTimeStamp) / 1000 / 60);
    }

    /**
     * 以正常步态占比进行换算
     */
    public int walkScore() {
        int score = 0;
        if (allSteps() == 0) {
            return score;
        } else {
            score = (allSteps() - fastStep - slowStep) * 100 / allSteps();
        }
        return score;
    }

    /**
     * 用于界面结束转向用户信息传递
     *
     * @return
     */

    public int hintCount() {
        int slowHintCount = slowHintList.size();
        int quickHintCount = quickHintList.size();
        return slowHintCount + quickHintCount;
    }

    /**
     * Reads the step count back from the display. It relies on the text always being an integer,
     * which UpdateStepUIRun ensures. Because that method throttles updates, the count can trail
     * mSteps by the steps whose updates were skipped.
     */
    public int allSteps() {
        String stepString = txtStepValue.getText().toString();
        int stepValue = Integer.parseInt(stepString);
        return stepValue;
    }


    /**
     * 获得正确率跟等级
     *
     * @return
     */
    public int grade() {
        int corectCountPercent = walkScore();
        if (corectCountPercent < 20) {
            return 1;
        }
        if (corectCountPercent >= 20 && corectCountPercent < 40) {
            return 2;
        }
        if (corectCountPercent >= 40 && corectCountPercent < 60) {
            return 3;
        }
        if (corectCountPercent >= 60 && corectCountPercent < 80) {
            return 4;
        }
        if (corectCountPercent >= 80 && corectCountPercent <= 100) {
            return 5;
        }

        return 1;
    }

    /**
     * 取走路距离
     *
     * @return
     */
    public double walkDistence() {
        String distenceString = txtDistenceValue.getText().toString();
        double distenceValue = Double.parseDouble(distenceString);
        return distenceValue;
    }

    /**
     * 动作及时间更新
     *
     * @param txtData
     * @param data
     */
    public void updateUIRun(final TextView txtData, final String data, final int position) {
        runOnUiThread(new TimerTask() {
            @Override
            public void run() {
                switch (position) {
                    case 0:
                        txtData.setText(data);
                        break;
                    case 1:
                        txtData.setText(DateFormatTime.countDownFormat(data));
                        break;
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferences speakPrefs = getSharedPreferences("speak_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = speakPrefs.edit();
        int bgmValue = speakPrefs.getInt("bgm", 0);
        int speakValue = speakPrefs.getInt("speak", 0);
        if (bgmOpen) {
            editor.putInt("bgm", 0);
        } else {
            editor.putInt("bgm", bgmValue + 1);
        }

        if (speakOpen) {
            editor.putInt("speak", 0);
        } else {
            editor.putInt("speak", speakValue + 1);
        }
        editor.apply();

        baiduSpeakData.clear();
        judgeIsSpeakingNow = false;
        cancelTimerWalking();
        isAction = false;
        try {
            stopService(intentService);
        } catch (Exception e) {
        }
        // Removes the queued handler work, including the standbyNext fallbacks and the delayed
        // second steps of sendStepMessage, so none of it runs after destruction. The receiver from
        // initPhoneCall is unregistered here.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(receiver);
        Log.d("walkAction", isAction + ">>>>>>isAction>>distory");

    }

    /**
     * Last cadence shown, used to smooth sudden jumps in sendStepMessage; the five-second watchdog
     * resets it to 70.
     */
    int oldStep = 70;

    boolean onlyOnceStart = true;

    /**
     * 计步接口
     */
    int walkStep = 0;
    int runStep = 0;
    int stairStep = 0;
    long TimeJudgeStep = 0;

    /**
     * Display updates are throttled to one per 100 ms, and skipped values are not shown later.
     * Calls at 0, 50 and 120 ms display only the first and third counts.
     */
    public void UpdateStepUIRun(final int step) {
        if (System.currentTimeMillis() - TimeJudgeStep > 100) {
            TimeJudgeStep = System.currentTimeMillis();
            runOnUiThread(new TimerTask() {
                @Override
                public void run() {
                    txtStepValue.setText(step + "");
                    Log.i("undateStepTime", System.currentTimeMillis() + "" + step + ">>>>>>>>>>>stepTime");
                }
            });
        }

    }

    /**
     * @param freList 判断步频的数据
     * @return 返回平均步频
     */

    public int getFrequencyValue(List<Integer> freList) {
        int freCount = 0;
        if (freList.size() > 0) {
            for (int i = 0; i < freList.size(); i++) {
                if (freList.get(i) < 30 || freList.get(i) > 100) {
                    return 80;
                }
                if (freList.get(i) >= 30 && freList.get(i) <= 100) {
                    freCount = freCount + freList.get(i);
                    return freCount / freList.size();
                }
            }
        }
        return 80;
    }

    /**
     * 我们对检测步频的平均值和标准值做越校正对比，然后进行步频标准值样本的更新
     *
     * @return
     */

    public int getNewFrequency() {
        // frequencySUMCount is only raised in handler case 1. Without any valid reading collected
        // before second 60, the current standard is kept.
        if (this.frequencySUMCount == 0) {
            return stanFrequencyValue;
        }
        int frequencyNow = (int) (this.frequencySUM / this.frequencySUMCount);
        int frequencyBack = 0;
        //当前步频与标准步频差值对比
        if (frequencyNow - stanFrequencyValue <= 15 && frequencyNow - stanFrequencyValue > 0) {
            frequencyBack = stanFrequencyValue + 5;
        }
        if (frequencyNow - stanFrequencyValue > 15) {
            frequencyBack = stanFrequencyValue + 10;
        }
        if (frequencyNow - stanFrequencyValue < 0 && frequencyNow - stanFrequencyValue >= -15) {
            frequencyBack = stanFrequencyValue - 5;
        }
        if (frequencyNow - stanFrequencyValue < -15) {
            frequencyBack = stanFrequencyValue - 10;
        }
        if (frequencyNow == stanFrequencyValue) {
            frequencyBack = stanFrequencyValue;
        }
        if (frequencyBack >= 125) {
            frequencyBack = 125;
        }
        return frequencyBack;
    }

    /**
     * Cancels all five timers, timerOver included. A cancelled java.util.Timer cannot take new
     * tasks, so after this none of them can start a stage again in this activity.
     */
    public void cancelTimerWalking() {
        if (timerWalking != null) {
            timerWalking.cancel();
        }

        if (timerRelaxFirst != null) {
            timerRelaxFirst.cancel();
        }

        if (timerOver != null) {
            timerOver.cancel();
        }

        if (timerRelaxLast != null) {
            timerRelaxLast.cancel();
        }

        if (timerRelaxAction != null) {
            timerRelaxAction.cancel();
        }
    }

    /**
     * Cancels only the three stage timers. timerRelaxAction stays usable, and startRelaxAction
     * schedules on it right after.
     */
    public void clearTimerWlking() {
        if (timerWalking != null) {
            timerWalking.cancel();
        }

        if (timerRelaxFirst != null) {
            timerRelaxFirst.cancel();
        }

        if (timerRelaxLast != null) {
            timerRelaxLast.cancel();
        }
    }

    /**
     * The extra thread only hands the work back to the main thread. There, provided the screen is
     * still active, the stage starts with initAction and the meal or night dialog is shown over
     * it.
     */
    public void showAvoidHint(final String hint) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isAction) {
                            initAction();
                            walkTimeIsRelax(hint);
                        }
                    }
                });
            }
        };
        thread.start();

    }

    /**
     * "继续锻炼" closes the dialog and sets currentTime to the 09:00 value, which lies outside every
     * meal window and before 21:00, so a later eatingHint call finds nothing. "休息一会儿" and the back
     * key return to MainActivity with a "report" extra, clearing the activities above it, and
     * finish this screen.
     */
    public void walkTimeIsRelax(final String content) {
        dialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.healthy_walk_dialog_layout, null);
        final TextView txtContent = (TextView) view.findViewById(R.id.txt_walk_dialog_content);
        final TextView txtYes = (TextView) view.findViewById(R.id.txt_walk_dialog_yes);
        final TextView txtNo = (TextView) view.findViewById(R.id.txt_walk_dialog_no);
        dialog.setContentView(view);
        txtContent.setText(content);
        txtYes.setText("继续锻炼");
        txtNo.setText("休息一会儿");
        dialog.setCanceledOnTouchOutside(false);
        txtYes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                currentTime = DateFormatTime.getTimeDataForMS("09:00");
            }
        });

        txtNo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(HealthyWalkingActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("report", "report");
                startActivity(intent);
                finish();
            }
        });
        if (isAction) {
            dialog.show();
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                public boolean onKey(DialogInterface dialog, int keyCode,

                                     KeyEvent event) {

                    if (keyCode == KeyEvent.KEYCODE_BACK

                            && event.getRepeatCount() == 0) {

                        txtNo.performClick();
                        return true;
                    } else {

                        return false;
                    }
                }

            });
        }
    }


    /**
     * 步频监听接口
     */
    public void stepListener(final int addStandardValueOne, final int addStandardValueTwo, final int dif) {

        Log.i("finish_activity", "addStandardValueOne = " + addStandardValueOne + "" +
                " ,addStandardValueTwo" + addStandardValueTwo + " ,dif = " + dif);
        bleDeviceManager.setOnSpotrListener(new BleDeviceManager.OnSpotrListener() {
            @Override
            public void sportStage(int step, int type, double time) {
                switch (type) {
                    case 1:
                        walkStep = walkStep + 2;
                        mSteps++;
                        sendStepMessage(addStandardValueOne, addStandardValueTwo, dif, time, true);
                        break;
                    case 2:
                        mSteps++;
                        runStep = runStep + 2;
                        sendStepMessage(addStandardValueOne, addStandardValueTwo, dif, time, true);

                        break;
                    case 3:
                        mSteps++;
                        stairStep = stairStep + 2;
                        sendStepMessage(addStandardValueOne, addStandardValueTwo, dif, time, true);
                        break;


                }
            }
        });
    }

    /**
     * Step count shown to the user. Each device event adds one at once and one more after half its
     * interval.
     */
    int mSteps = 0;

    /**
     * 处理一次步伐数据：更新步数、距离和步频显示，并把步频交给handler判断
     *
     * @param addStandardValueOne
     * @param addStandardValueTwo
     * @param dif
     * @param time
     * @param once                为true时延时补记一步
     */
    void sendStepMessage(final int addStandardValueOne, final int addStandardValueTwo, final int dif,
                         final double time, final boolean once) {
        // Cadence is 120 / time, as each event stands for two steps: time 1.2 gives 100. The
        // distance is mSteps × 0.6, rounded to two decimals, e.g. 250 steps give 150.0.
        int frequency = (int) ((60 * 2) / time);
        double distance = mSteps * 0.6;
        distance = Decimal2(distance);
        int steps = mSteps;
        UpdateStepUIRun(steps);
        int frequencyDisplay;
        // Smoothing: a rise of more than 45 over the last shown value, or any raw value above 130,
        // is replaced by the last value plus 6 to 15. With oldStep 70 and a raw 130, the display
        // shows 76 to 85. The raw cadence still goes to handler case 1 without change.
        if ((frequency - oldStep) > 45 || frequency > 130) {
            frequencyDisplay = oldStep + new Random().nextInt(10) + 6;
        } else {
            frequencyDisplay = frequency;
        }
        oldStep = frequencyDisplay;
        if (frequencyDisplay > 160) {
            frequencyDisplay = 160;
        }
        if (frequency == 0) {
            frequencyDisplay = 0;
        }
        updateFrequencyUi(frequencyDisplay);
        runOnUiWalkData(txtDistenceValue, Decimal2(distance) + "");
        int[] trans = new int[]{addStandardValueOne, addStandardValueTwo, dif, frequency};
        Message message = new Message();
        message.what = 1;
        message.obj = trans;
        handler.sendMessage(message);
        // The first call schedules a second, simulated step after half the event's interval (time
        // 1.2 gives 600 ms). It passes once = false, so that second call does not schedule another
        // step.
        if (once) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSteps++;
                    sendStepMessage(addStandardValueOne, addStandardValueTwo, dif, time, false);
                }
            }, (long) (500 * time));
        }
    }

    /**
     * The first key press of any kind starts timerOver, which counts seconds in timeBack;
     * HealthyWalkDialog also receives this timer.
     */
    boolean isFirstBack = true;

    int timeBack = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isFirstBack) {
            isFirstBack = false;
            timerOver.schedule(new TimerTask() {
                @Override
                public void run() {
                    timeBack++;
                }
            }, 0, 1000);
        }
        // Back with no repeat acts like the end button, so the session is summarised before the
        // screen can close; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            btnOverWalk.performClick();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * 检测是否断开连接，我们执行断开连接操作
     *
     * @return
     */
    int breakDownTime = 0;
    int breakDownState = 0;
    /**
     * 断开连接的相关参数
     */
    int AllSpendTime = 0;

    /**
     * Called on every tick of the three stages. Any tick with a connected device resets the count,
     * so only 15 disconnected seconds in a row reach the threshold in shutDown.
     */
    public void connectedDevice() {
        if (bleDeviceManager.getBleConList().size() < 1) {
            breakDownTime++;
        } else {
            breakDownTime = 0;
        }
        shutDown();
    }

    boolean onceBreak = true;

    /**
     * After 15 disconnected ticks, this acts once. Speech stops, and the reconnect screen is
     * opened with the stage, the elapsed costTime, the full summary and the pressure averages as a
     * double[]. A 20-second device scan is also requested. The summary marks the walk complete at
     * 200 steps or more.
     */
    public void shutDown() {
        if (breakDownTime >= 15 && onceBreak) {
            onceBreak = false;
            speechSynthesizer.stop();
            boolean isFinish = false;
            if (allSteps() >= 200) {
                isFinish = true;
            }

            double[] press = new double[DegreePressureAll.size()];
            for (int i = 0; i < DegreePressureAll.size(); i++) {
                press[i] = DegreePressureAll.get(i);
            }
            Intent intent = new Intent(HealthyWalkingActivity.this, AutoConnectingActivity.class);
            intent.putExtra("break_down", breakDownState);
            intent.putExtra("cost_time", costTime);
            Bundle bundle = new Bundle();
            bundle.putInt("score", walkScore());
            bundle.putDouble("distence", walkDistence());
            bundle.putInt("step", allSteps());
            bundle.putInt("time", walkTime());
            bundle.putInt("grade", grade());
            bundle.putInt("fat_mass", fatCount(allSteps()));
            bundle.putInt("frequency", stanFrequencyValue);
            bundle.putInt("hint_count", hintCount());
            bundle.putBoolean("unfinished", isFinish);
            bundle.putSerializable("stand_point", standPoint);
            bundle.putDouble("consistency", getCon());
            bundle.putDouble("stand_ave", standAverage);
            bundle.putInt("fast_step", fastStep);
            bundle.putInt("slow_step", slowStep);
            bundle.putString("noon", noon);
            bundle.putInt("total_time", (int) ((relaxingWalkTimeStand + healthyWalkTimeStand + finishWalkTimeStand) / 60));
            bundle.putSerializable("press", press);
            intent.putExtras(bundle);

            bleDeviceManager.scanBleDeviceAssignTime(20 * 1000);
            startActivityForResult(intent, 4611);

        }
    }

    /**
     * Step-weighted mean of 2 for walking and 3 for running or stairs, so any non-zero result lies
     * between 2 and 3. walkStep 100 and runStep 20 give (200 + 60) / 120 ≈ 2.17.
     */
    public double getCon() {
        double Con = 0.0;
        if ((walkStep + runStep + stairStep) != 0) {
            Con = ((walkStep * 2) + (runStep * 3) + (stairStep * 3)) / ((double) (walkStep + runStep + stairStep));
            return (Con);
        } else {
            return 0.0;
        }
    }

    /**
     * 支撑时间比例的累计平均
     */
    public void standAve(double stand) {
        double xStandAverage = (standAverage * (standCount - 1) + stand) / standCount;
        standCount++;
        standAverage = xStandAverage;
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, so half-up rounding applies to that
     * value: 1.005 is stored just below 1.005 and becomes 1.0.
     */
    public double Decimal2(double input) {
        BigDecimal b = new BigDecimal(input);
        double output = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        return output;
    }

    /**
     * 取脂肪含量数据
     */

    public int fatCount(int step) {
        // Rounds step × 0.04 / 9 to two decimals and then truncates to an int. 2000 steps give
        // 8.888…, then 8.89, then 8.
        double fats = step * 0.04 / 9.0;
        int fatInt = (int) Decimal2(fats);
        return fatInt;
    }


    /**
     * 更新UI界面
     */

    class UIRefresh {
        public UIRefresh() {
        }

        public UIRefresh(TextView textView, String text) {
            this.textView = textView;
            this.text = text;
        }

        public TextView getTextView() {
            return textView;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public TextView textView;
        public String text;
    }


    int mTime = 0;

    /**
     * 判断是否进入健走界面，需要提示吃饭或者吃完饭
     */
    public boolean eatingHint() {
        boolean hintJudge = false;
        if (currentTime >= breakfastTimeStart && currentTime <= breakfastTimeStop) {
            Log.i("bikai", "当前为早餐时间");
            hintJudge = true;
            speakBaiduTTS(getResources().getString(R.string.text_hint_eat), getResources().getString(R.string.text_hint_eat));
            showAvoidHint(String.valueOf(getResources().getString(R.string.text_hint_eat)));
        } else if (currentTime >= lunchTimeStart && currentTime <= lunchTimeStop) {
            speakBaiduTTS(getResources().getString(R.string.text_hint_eat), getResources().getString(R.string.text_hint_eat));
            hintJudge = true;
            showAvoidHint(getResources().getString(R.string.text_hint_eat));
            Log.i("bikai", "当前为午餐时间");
        } else if (currentTime >= dinnerTimeStart && currentTime <= dinnerTimeStop) {
            Log.d("startShow", ">>>>>>>>>>>>进入StartShow");
            speakBaiduTTS(getResources().getString(R.string.text_hint_eat), getResources().getString(R.string.text_hint_eat));
            hintJudge = true;
            showAvoidHint(getResources().getString(R.string.text_hint_eat));
            Log.i("bikai", "当前为晚餐时间");
        }
        else if (currentTime >= sleepTime) {
            speakBaiduTTS(getResources().getString(R.string.text_hint_night), getResources().getString(R.string.text_hint_night));
            hintJudge = true;
            showAvoidHint(getResources().getString(R.string.text_hint_night));
        }
        int judgeNoon = DateFormatTime.getTimeHour(System.currentTimeMillis());
        if (judgeNoon > 3 && judgeNoon < 11) {
            this.noon = "早";
        } else if (judgeNoon >= 11 && judgeNoon <= 15) {
            this.noon = "中";
        } else if ((judgeNoon > 15 && judgeNoon <= 24) || (judgeNoon > 0 && judgeNoon <= 3)) {
            this.noon = "晚";
        }
        return hintJudge;
    }


    String bmiValue;
    String diseaseValue = "";
    HealthyWalkDialog walkDialog;
    ArrayList<Integer> stepList;
    ArrayList<Integer> frequencyList;

    int currentMonth;
    UserBaseInfoDao infoDao = new UserBaseInfoDao(this);
    ProgressDialog progressDialog;

    /**
     * 健走结束时的进度条
     */
    public void showLoginProgressDialog() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//圆形进度设置的初始化
        progressDialog.setCancelable(false);
        progressDialog.setTitle("提示");
        progressDialog.setMessage("正在生成报告");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * 差方程一致性计算方案JAVA实现算法
     *
     * @return
     */
    public double SquareDifference(ArrayList<Double> stepArray) {
        int dataNum = stepArray.size();
        double variance = 0, totalNumber = 0;
        if (dataNum == 0) {
            return 0;
        } else {
            for (int i = 0; i < dataNum; i++) {
                totalNumber += stepArray.get(i);
            }
            double averageNumber = totalNumber / dataNum;
            for (int i = 0; i < dataNum; i++) {
                variance += Math.pow(averageNumber - stepArray.get(i), 2);
            }
            double Square = Math.sqrt((variance / dataNum));
            double cv = Square / averageNumber;
            double cvScore = 100 - cv;
            return Decimal2(cvScore);
        }

    }

    FootPrintView footLeft;
    FootPrintView footRight;

    private void initFootView() {
        // A 180° turn about the Y axis mirrors the left footprint, so one drawing serves both
        // feet.
        footLeft.setRotationY(180);
    }

    /**
     * Fills the list with five placeholder items and starts it at speed 0; the cadence later sets
     * the speed through message 6.
     */
    private void initRecycleView() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < 5; i++) {
            list.add(" Item: " + (i + 1));
        }
        InfinityRecycleViewAdapter adapter = new InfinityRecycleViewAdapter(HealthyWalkingActivity.this, list);
        pollRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        pollRecyclerView.setAdapter(adapter);
        rotateyAnimRun(pollRecyclerView);
        pollRecyclerView.start();
        pollRecyclerView.setSpeed(0);
    }

    /**
     * Sets a fixed scale and tilt with no animation, and the view keeps this look.
     */
    public void rotateyAnimRun(View view) {
        view.setScaleX(0.1f);
        view.setRotationX(250);
    }


    public SlideUnlockView slideUnlockView;

    /**
     * Shows the lock view as a focusable popup centred 40 px below the middle. Sliding to unlock
     * resets the slider and closes the popup. On dismissal the window alpha goes back to 1 through
     * backgroundAlpha, and message 23 also closes the popup near the end of recovery.
     */
    private void showPopupWindow() {
        popupWindow = new PopupWindow(viewLock, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(viewLock);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        View rootview = getWindow().getDecorView();
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 40);
        Log.i("pop", "执行pop代码");

        slideUnlockView = (SlideUnlockView) viewLock.findViewById(R.id.circle_lock);
        slideUnlockView.setOnUnLockListener((new SlideUnlockView.OnUnLockListener() {
            @Override
            public void setUnLocked(boolean mIsUnLocked) {
                if (mIsUnLocked) {
                    Log.i("lock", "unlock ****************");
                    slideUnlockView.reset();
                    popupWindow.dismiss();
                }
            }
        }));

        getWindow().getAttributes().alpha = 0.8f;
        class poponDismissListener implements PopupWindow.OnDismissListener {


            @Override
            public void onDismiss() {
                backgroundAlpha(1f);

            }
        }
        popupWindow.setOnDismissListener(new poponDismissListener());
        // 设置背景颜色变暗
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Setting alpha on the attribute object alone is not enough; the change is applied only
        // when the attributes are passed back with setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Delayed fallbacks that start the next stage if the speech-driven path has not done so: stage
     * 1 through message 13 after 15 seconds, and stages 2 and 3 directly after 40 seconds. Each
     * checks its standbyNextJudge flag, which the stage start clears.
     */
    public void standbyNext(int stage) {
        switch (stage) {
            case 1:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (standbyNextJudge[0]) {
                            handler.sendEmptyMessage(13);
                        }
                    }
                }, 15000);
                break;
            case 2:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (standbyNextJudge[1]) {
                            startHealthyWalk();
                        }
                    }
                }, 40000);
                break;
            case 3:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (standbyNextJudge[2]) {
                            startRelaxLast();
                        }
                    }
                }, 40000);
                break;

        }
    }

    BackgroundMusicService musicService;
    /**
     * Assigned only when background music is started in initMusicSpeak, and stopped in onDestroy.
     */
    Intent intentService;

    PhoneStatReceiver receiver;

    /**
     * The receiver listens for phone-state broadcasts. State 0 restores speech volume when speech
     * is switched on, while states 1 and 2 mute it. onDestroy unregisters the receiver.
     */
    public void initPhoneCall() {
        receiver = new PhoneStatReceiver();
        receiver.setOnCallListener(new PhoneStatReceiver.OnCallListener() {
            @Override
            public void onCall(int state) {
                switch (state) {
                    case 0:
                        if (speakOpen) {
                            speechSynthesizer.setStereoVolume(1.0f, 1.0f);
                            speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");
                        }
                        break;
                    case 1:
                        speechSynthesizer.setStereoVolume(0, 0);
                        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "0");
                        break;
                    case 2:
                        speechSynthesizer.setStereoVolume(0, 0);
                        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "0");
                        break;
                }
            }
        });
        registerReceiver(receiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }
}
