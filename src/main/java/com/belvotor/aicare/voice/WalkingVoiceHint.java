/*
 * Plays short audio hints from the app's assets over background music. It lowers the music by
 * broadcast while a hint plays and raises it again when the hint completes. The constructor
 * registers a receiver for VOICE_HINT_VOLUME broadcasts, which sets this player's volume, and
 * unRegisterVoiceHintReceiver undoes that registration. One MediaPlayer is reused across hints
 * through reset until destroyMedia releases it and clears the field.
 */
package com.belvotor.aicare.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.belvotor.aicare.common.ReceiverIntentFilter;

import java.io.IOException;

public class WalkingVoiceHint {
    MediaPlayer mediaPlayer = new MediaPlayer();
    Context mContext;
    VoiceHintVolumeReceiver receiver;
    public WalkingVoiceHint(Context mContext) {
        this.mContext = mContext;
        receiver = new VoiceHintVolumeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverIntentFilter.VOICE_HINT_VOLUME);
        mContext.registerReceiver(receiver,filter);
    }
    /**
     * The broadcast is sent only when the "backmusic_state" flag in "volume_state" is 1. A missing
     * flag reads as 1, so the music is adjusted unless another value was stored.
     */
    public void changeBackgroundMusicVolume(float left, float right){
        SharedPreferences sharedVolumeState = mContext.getSharedPreferences("volume_state", Context.MODE_PRIVATE);
        Log.d("sharedVolumeState",sharedVolumeState.getInt("backmusic_state",1)+">>>>>>>>>>sharedVolumeState");
        if(sharedVolumeState.getInt("backmusic_state",1) == 1){
            Intent intent = new Intent();
            intent.setAction(ReceiverIntentFilter.BACKGROUND_VOLUME);
            intent.putExtra("left",left);
            intent.putExtra("right",right);
            mContext.sendBroadcast(intent);
        }
    }
    public void startPlayVoiceHint(String path){

            // Lower the background music while the hint plays
            changeBackgroundMusicVolume(0.3f,0.3f);
        if (mediaPlayer != null) {
            try {
                // reset puts the player back into its idle state so a new data source can be set.
                // An IllegalStateException from any of these calls reaches the outer catch, which
                // installs a fresh player without playing this hint.
                mediaPlayer.reset();
                AssetManager am = mContext.getAssets();
                try {
                    AssetFileDescriptor afd = am.openFd(path);
                    // The start offset and length restrict playback to this asset's bytes inside
                    // the descriptor's file.
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    // When the hint completes, the player is stopped and the music goes from 0.3
                    // back to full volume (1.0).
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mediaPlayer.stop();
                            Log.i("iscom",">>>>>>>>>播放完毕");
                            changeBackgroundMusicVolume(1.0f,1.0f);
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (IllegalStateException e) {
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
            }
        }
    }

    public MediaPlayer getMediaPlayer(){
        return mediaPlayer;
    }
    /**
     * Once the field is cleared, startPlayVoiceHint skips playback because of its null check.
     */
    public void destroyMedia(){
        Log.i("isnull",mediaPlayer+">>>>isnull");
        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    public boolean isPlaying(){
        return mediaPlayer.isPlaying();
    }
    public void setVolume(float left ,float right){
        Log.d("medisisnull",mediaPlayer+">>>>>Media");
        mediaPlayer.setVolume(left,right);
    }

    /**
     * This is an inner class, so onReceive can call setVolume on the enclosing instance. A missing
     * "left" or "right" extra defaults to 0, which silences that channel.
     */
    public class VoiceHintVolumeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            float left = intent.getFloatExtra("left",0);
            float right = intent.getFloatExtra("right",0);
            Log.i("onReceive","onReceive>>>>>>>>>>>>>");
            if(ReceiverIntentFilter.VOICE_HINT_VOLUME.equals(intent.getAction())){

                    setVolume(left,right);
                    Log.d("getAction",">>>>>>>>>>>>>>>>>getAction");

            }
        }
    }
    /**
     * Android throws IllegalArgumentException if the receiver is not currently registered, so this
     * should run once for each constructor call.
     */
    public void unRegisterVoiceHintReceiver(){
        mContext.unregisterReceiver(receiver);
    }

}
