/*
 * Shows four bundled background tracks and lets the user pick one, marking the choice with a tick
 * icon. A pick saves its display name and raw resource id to the "volume_state" preferences, sets
 * the bgmName field, and after a 500 ms delay broadcasts the track and then full left and right
 * volume. The on-screen back arrow and back text return the name saved in preferences as
 * "newName"; the hardware back key returns the in-memory bgmName instead. changeMusic and
 * connectTime share one Timer, and each call cancels whatever task is still pending. The volume
 * keys step the music stream directly.
 */
package com.belvotor.aicare.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.common.BackgroundMusicCode;
import com.belvotor.aicare.common.ReceiverIntentFilter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 健康散步，背景音乐界面设置音乐
 */
public class BGMSelectActivity extends BaseActivity {
    /**
     * The three numbered rows map to music1 to music3, and rlDefault maps to bgmusic.
     */
    private RelativeLayout rl1, rl2, rl3, rlDefault;
    private View topBar;//顶部
    //返回键
    private ImageView ivBack;
    private TextView txtBack, txtTitle;

    /**
     * These parallel the rows; each pick and setIcon set one icon to icon_is_check and the rest to
     * icon_not_check.
     */
    private ImageView ivIconOne, ivIconTwo, ivIconThree,ivIconDefault;

    private boolean connect = true;
    /**
     * Shared by changeMusic and connectTime; each of them replaces any pending task, so only the
     * most recently scheduled one runs.
     */
    Timer timer;
    /**
     * Starts from the launch extra and is updated on each pick; the hardware back key returns it,
     * and the back controls use it as the default when preferences hold no name.
     */
    public String bgmName;

    boolean open;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationManager.getInstance().addActivity(BGMSelectActivity.this);
    }

    @Override
    public void initView() {
        // The layout must be set before any of the findViewById lookups below.
        setContentView(R.layout.activity_bgmselect);
        this.rl1 = (RelativeLayout) findViewById(R.id.bgm_list_one);
        this.rl2 = (RelativeLayout) findViewById(R.id.bgm_list_two);
        this.rl3 = (RelativeLayout) findViewById(R.id.bgm_list_three);
        this.rlDefault = (RelativeLayout) findViewById(R.id.bgm_list_default);
        //顶部
        this.topBar = findViewById(R.id.include_healthywalk_bgm_select);
        this.ivBack = (ImageView) topBar.findViewById(R.id.img_cancel_last_page);
        this.txtBack = (TextView) topBar.findViewById(R.id.txt_cancel_last_page);
        this.txtTitle = (TextView) topBar.findViewById(R.id.txt_current_page_title);
        this.ivIconDefault = (ImageView) findViewById(R.id.iv_bgm_list_default_icon);
        this.ivIconOne = (ImageView) findViewById(R.id.iv_bgm_list_one_icon);
        this.ivIconTwo = (ImageView) findViewById(R.id.iv_bgm_list_two_icon);
        this.ivIconThree = (ImageView) findViewById(R.id.iv_bgm_list_three_icon);

        bgmName = getIntent().getStringExtra("bgmName");
        LoadBasic();
        setIcon();
    }

    @Override
    public void viewClick(View v) {

        // Mode 0 is private mode; each pick below writes the name under "bgmName" and the resource
        // id under "bgmResource".
        SharedPreferences preMusic = getSharedPreferences("volume_state", 0);
        SharedPreferences.Editor editor = preMusic.edit();
        editor.commit();

        switch (v.getId()) {
            // Every pick case follows the same steps: schedule the broadcast, commit the name and
            // id, update bgmName, and move the tick. For example, tapping row one stores
            // R.raw.music1 and ticks ivIconOne.
            case R.id.bgm_list_one:
                int music1 = R.raw.music1;

                changeMusic(music1, ReceiverIntentFilter.BACKGROUND_MUSIC);
                editor.putString("bgmName", "闲情雅致");
                editor.putInt("bgmResource", music1);
                editor.commit();
                bgmName = "闲情雅致";
                ivIconDefault.setBackgroundResource(R.drawable.icon_not_check);
                ivIconOne.setBackgroundResource(R.drawable.icon_is_check);
                ivIconTwo.setBackgroundResource(R.drawable.icon_not_check);
                ivIconThree.setBackgroundResource(R.drawable.icon_not_check);
                break;
            case R.id.bgm_list_two:
                int music2 = R.raw.music2;

                changeMusic(music2, ReceiverIntentFilter.BACKGROUND_MUSIC);
                editor.putString("bgmName", "舒缓动听");
                editor.putInt("bgmResource", music2);
                ivIconDefault.setBackgroundResource(R.drawable.icon_not_check);
                ivIconOne.setBackgroundResource(R.drawable.icon_not_check);
                ivIconTwo.setBackgroundResource(R.drawable.icon_is_check);
                ivIconThree.setBackgroundResource(R.drawable.icon_not_check);
                editor.commit();
                bgmName = "舒缓动听";
                break;

            case R.id.bgm_list_three:
                int music3 = R.raw.music3;

                changeMusic(music3, ReceiverIntentFilter.BACKGROUND_MUSIC);
                editor.putString("bgmName", "欢乐时光");
                editor.putInt("bgmResource", music3);
                editor.commit();
                // This logs the previous name, because bgmName is reassigned on the next line.
                Log.i("background_music", "bgmName=" + bgmName + ",");
                bgmName = "欢乐时光";
                ivIconDefault.setBackgroundResource(R.drawable.icon_not_check);
                ivIconOne.setBackgroundResource(R.drawable.icon_not_check);
                ivIconTwo.setBackgroundResource(R.drawable.icon_not_check);
                ivIconThree.setBackgroundResource(R.drawable.icon_is_check);
                break;

            case R.id.bgm_list_default:
                int musicD = R.raw.bgmusic;
                changeMusic(musicD, ReceiverIntentFilter.BACKGROUND_MUSIC);
                editor.putString("bgmName", "悠长岁月");
                editor.putInt("bgmResource", musicD);
                editor.commit();
                Log.i("background_music", "bgmName=" + bgmName + ",");
                bgmName = "悠长岁月";
                ivIconDefault.setBackgroundResource(R.drawable.icon_is_check);
                ivIconOne.setBackgroundResource(R.drawable.icon_not_check);
                ivIconTwo.setBackgroundResource(R.drawable.icon_not_check);
                ivIconThree.setBackgroundResource(R.drawable.icon_not_check);
                break;

            // The name comes from preferences, which keep their values between launches, so a name
            // saved in an earlier session is returned even if nothing was picked this time;
            // bgmName is used only when no name was ever saved.
            case R.id.img_cancel_last_page:
                String musicname = preMusic.getString("bgmName", bgmName);

                Intent intent = new Intent();
                intent.putExtra("newName", musicname);
                // BACKGROUND_MUSIC_RESULT is the result code the caller receives along with
                // "newName".
                setResult(BackgroundMusicCode.BACKGROUND_MUSIC_RESULT, intent);
                Log.i("background_music", "bgmName=" + bgmName + ",musicname=" + musicname);
                finish();
                break;
            // Handles the back text the same way as the back arrow above.
            case R.id.txt_cancel_last_page:
                String musicname1 = preMusic.getString("bgmName", bgmName);

                Intent intent1 = new Intent();
                intent1.putExtra("newName", musicname1);
                setResult(BackgroundMusicCode.BACKGROUND_MUSIC_RESULT, intent1);
                Log.i("background_music", "bgmName=" + bgmName + ",musicname1=" + musicname1);
                finish();
                break;

        }
    }

    /**
     * Cancels any pending task, including a broadcast that changeMusic has scheduled, and replaces
     * it with one that sets connect after 500 ms.
     */
    public void connectTime() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                connect = true;
            }
        }, 500);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns the in-memory bgmName rather than the saved preference value, so a pick made
        // during this visit is returned even though the on-screen back controls read from
        // preferences.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("newName", bgmName);
            setResult(BackgroundMusicCode.BACKGROUND_MUSIC_RESULT, intent);
            Log.i("background_music", "bgmName=" + bgmName + "返回键");
            finish();
        }
        // Returns true for every key, so no key press reaches super.onKeyDown here.
        return true;
    }

    /**
     * Registers this activity as the click listener for the four rows and both back controls, and
     * sets the top bar's title and back labels.
     */
    public void LoadBasic() {
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);
        rlDefault.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        txtBack.setOnClickListener(this);
        txtTitle.setText("选择音乐");
        txtBack.setText("音乐设置");
    }

    /**
     * The task runs on the Timer's background thread after 500 ms. It broadcasts the action with
     * the resource id under "music", then sends full volume on both channels. Because each call
     * cancels the previous task, tapping row one and then row two within 200 ms broadcasts only
     * music2.
     */
    public void changeMusic(final int music, final String action) {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.i("change_music", "run: ");
                Intent intent = new Intent();
                intent.setAction(action);
                intent.putExtra("music", music);
                sendBroadcast(intent);
                closeVolume(1.0f, 1.0f, ReceiverIntentFilter.BACKGROUND_VOLUME);
            }
        }, 500);
    }

    /**
     * 通过广播设置背景音乐的左右声道音量
     */
    public void closeVolume(float left, float right, final String action) {
        // The receiver reads the channel levels as the float extras "left" and "right".
        final Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("left", left);
        intent.putExtra("right", right);
        sendBroadcast(intent);
    }

    /**
     * 设置背景对勾图标
     */
    public void setIcon() {
        // This reads the launch extra, not the bgmName field. The four names are distinct, so at
        // most one branch matches; a name matching none of them leaves the icons as the layout
        // sets them.
        String NameCheck = getIntent().getStringExtra("bgmName");
        Log.i("background_music", "背景音乐选择接收到的来自上一个界面的音乐名字是：" + NameCheck);
        if (NameCheck.equals("悠长岁月")) {
            ivIconDefault.setBackgroundResource(R.drawable.icon_is_check);
            ivIconOne.setBackgroundResource(R.drawable.icon_not_check);
            ivIconTwo.setBackgroundResource(R.drawable.icon_not_check);
            ivIconThree.setBackgroundResource(R.drawable.icon_not_check);
        }

        if (NameCheck.equals("闲情雅致")) {
            ivIconDefault.setBackgroundResource(R.drawable.icon_not_check);
            ivIconOne.setBackgroundResource(R.drawable.icon_is_check);
            ivIconTwo.setBackgroundResource(R.drawable.icon_not_check);
            ivIconThree.setBackgroundResource(R.drawable.icon_not_check);
        }

        if (NameCheck.equals("舒缓动听")) {
            ivIconDefault.setBackgroundResource(R.drawable.icon_not_check);
            ivIconOne.setBackgroundResource(R.drawable.icon_not_check);
            ivIconTwo.setBackgroundResource(R.drawable.icon_is_check);
            ivIconThree.setBackgroundResource(R.drawable.icon_not_check);
        }

        if (NameCheck.equals("欢乐时光")) {
            ivIconDefault.setBackgroundResource(R.drawable.icon_not_check);
            ivIconOne.setBackgroundResource(R.drawable.icon_not_check);
            ivIconTwo.setBackgroundResource(R.drawable.icon_not_check);
            ivIconThree.setBackgroundResource(R.drawable.icon_is_check);
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The volume keys move STREAM_MUSIC one step, show the system volume UI, and return false.
        // Every other key is passed to super.onKeyUp.
        boolean update = false;
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        Log.i("music_volume", "onKeyUp: " + keyCode + "     event: " + event.getAction());
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                Log.i("music_volume", "KEYCODE_VOLUME_UP: ");
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                Log.i("music_volume", "KEYCODE_VOLUME_DOWN: ");
                break;
            default:
                update = super.onKeyUp(keyCode, event);
        }
        return update;
    }
}
