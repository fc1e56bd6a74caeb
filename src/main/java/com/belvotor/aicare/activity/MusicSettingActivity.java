/*
 * Settings screen for background music and spoken prompts, with two switches that start from the
 * "bgm" and "speak" extras. Toggling music broadcasts a left/right volume pair under the
 * background-volume action, and toggling speech sets the speech engine's volume. A row opens
 * BGMSelectActivity, whose result updates the shown track name. Leaving through the back controls
 * or the back key goes through backToWalk, which encodes both switch states as one result code
 * from 10 to 13.
 */
package com.belvotor.aicare.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.baidu.tts.client.SpeechSynthesizer;
import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.service.BackgroundMusicService;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.common.BackgroundMusicCode;
import com.belvotor.aicare.common.ReceiverIntentFilter;

public class MusicSettingActivity extends BaseActivity {

    private View topBar;
    private TextView txtBack;
    private TextView txtTitle;
    private ImageView ivback;
    private SwitchView svBgm;
    private SwitchView svSpeak;
    private TextView musicName;
    private RelativeLayout rlMusic;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationManager.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.healthywalk_bgm_setting);
        musicName = (TextView) findViewById(R.id.txt_healthywalk_bgm_name);
        topBar = findViewById(R.id.include_healthywalk_bgm_title);
        txtBack = topBar.findViewById(R.id.txt_cancel_last_page);
        txtTitle = topBar.findViewById(R.id.txt_current_page_title);
        ivback = topBar.findViewById(R.id.img_cancel_last_page);
        svBgm = (SwitchView) findViewById(R.id.sv_healthywalk_bgm_switch);
        svSpeak = (SwitchView) findViewById(R.id.sv_healthywalk_speak_switch);
        rlMusic = (RelativeLayout) findViewById(R.id.rl_healthwalk_bgm_setting_choose);

        initTopBar();

        // The shown track name comes from "bgmName" in the "volume_state" preferences, defaulting
        // to "悠长岁月" when none is stored.
        SharedPreferences sharedPreferences = getSharedPreferences("volume_state", MODE_PRIVATE);
        String music = sharedPreferences.getString("bgmName", "悠长岁月");
        musicName.setText(music);
        // Missing extras count as on, so both switches start open by default.
        if (getIntent().getBooleanExtra("bgm", true)) {
            svBgm.setOpened(true);
        } else {
            svBgm.setOpened(false);
        }
        if (getIntent().getBooleanExtra("speak", true)) {
            svSpeak.setOpened(true);
        } else {
            svSpeak.setOpened(false);
        }

        svBgm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Turning music on starts BackgroundMusicService and then broadcasts full volume;
                // if either step throws, the service start is tried once more without the
                // broadcast.
                if (svBgm.isOpened()) {
                    try {
                        Intent intentService = new Intent(MusicSettingActivity.this, BackgroundMusicService.class);
                        startService(intentService);
                        closeVolume(1.0f, 1.0f,ReceiverIntentFilter.BACKGROUND_VOLUME);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intentService = new Intent(MusicSettingActivity.this, BackgroundMusicService.class);
                        startService(intentService);
                    }
                } else {
                    // Turning it off only broadcasts zero volume; the service is not stopped here.
                    closeVolume(0.0f, 0.0f,ReceiverIntentFilter.BACKGROUND_VOLUME);

                }
            }
        });

        svSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Volume is set twice: as a stereo gain and as the engine's volume parameter,
                // passed as the string "9" or "0".
                if (svSpeak.isOpened()) {
                    speechSynthesizer.setStereoVolume(1.0f, 1.0f);
                    speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME,"9");
                } else {
                    speechSynthesizer.setStereoVolume(0.0f, 0.0f);
                    speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME,"0");
                }
            }
        });
    }
    /**
     * Sends a broadcast with the given action and the two gains as "left" and "right" float extras
     * for receivers of that action; it is used for full volume as well as silence.
     */
    public void closeVolume(float leftV, float rightV,String action){
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("left", leftV);
        intent.putExtra("right", rightV);
        sendBroadcast(intent);
    }
    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.img_cancel_last_page:
                backToWalk();
                break;
            case R.id.txt_cancel_last_page:
                backToWalk();
                break;
            // Passes the current name as "bgmName"; the chosen name comes back in onActivityResult
            // under BACKGROUND_MUSIC_REQUEST.
            case R.id.rl_healthwalk_bgm_setting_choose:
                Intent intent = new Intent();
                intent.putExtra("bgmName", musicName.getText());
                intent.setClass(MusicSettingActivity.this, BGMSelectActivity.class);
                startActivityForResult(intent, BackgroundMusicCode.BACKGROUND_MUSIC_REQUEST);
                break;
        }
    }

    /**
     * Result codes are 10 for both on, 11 for music only, 12 for speech only and 13 for both off;
     * the four conditions exclude each other, so exactly one setResult runs before finish.
     */
    public void backToWalk() {
        if (svBgm.isOpened() && svSpeak.isOpened())
            setResult(10);

        if (svBgm.isOpened() && !svSpeak.isOpened())
            setResult(11);

        if (svBgm.isOpened() == false && svSpeak.isOpened())
            setResult(12);

        if (svBgm.isOpened() == false && svSpeak.isOpened() == false)
            setResult(13);

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is handled, so the result is set and finish called before the
        // default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            backToWalk();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Registers this activity as click listener for the back text, back icon and music row, whose
     * ids viewClick handles; it needs the views found earlier in initView.
     */
    public void initTopBar() {
        txtBack.setText("健康行走");
        txtTitle.setText("音乐设置");
        txtBack.setOnClickListener(this);
        ivback.setOnClickListener(this);
        rlMusic.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == BackgroundMusicCode.BACKGROUND_MUSIC_REQUEST) {
            // Only result BACKGROUND_MUSIC_RESULT carries "newName". Other results keep the current
            // name.
            if (resultCode == BackgroundMusicCode.BACKGROUND_MUSIC_RESULT)
                musicName.setText(data.getStringExtra("newName"));
        }
    }
}
