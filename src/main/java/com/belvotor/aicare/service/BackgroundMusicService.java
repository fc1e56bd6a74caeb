/*
 * Plays a looping background track for the whole life of the service, and other components adjust
 * it through broadcasts. onCreate registers the inner receiver for the volume and music actions,
 * then setMusic starts the chosen track. The receiver calls setVolume or changeMusic on the one
 * shared MediaPlayer, and onDestroy unregisters the receiver and releases that player.
 */
package com.belvotor.aicare.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.belvotor.aicare.R;
import com.belvotor.aicare.common.ReceiverIntentFilter;

public class BackgroundMusicService extends Service {
	public BackgroundMusicService() {
	}

	/**
	 * The only player. It is null before setMusic and after onDestroy, and changeMusic replaces it
	 * when the track changes.
	 */
	MediaPlayer mediaPlayer;

	BackgroundMusicReceiver musicReceiver;

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		Log.i("service", "onBind>>>>>>>>>>>>>");
		// Returning null means a bind request gets no IBinder, so clients cannot get a handle to
		// this instance by binding.
		return null;
	}

	@Override
	public void unbindService(ServiceConnection conn) {
		super.unbindService(conn);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.i("service", "onUnbind>>>>>>>>>>>>>");
		// Returning true asks the system to call onRebind when clients bind again.
		return true;
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	public void setVolume(float left, float right){
		// Precondition: mediaPlayer must be non-null. MediaPlayer expects each channel value to be
		// between 0.0 and 1.0.
		mediaPlayer.setVolume(left,right);
	}

	@Override
	public void onCreate() {
		Log.i("service", "onCreate>>>>>>>>>>>>>");
		super.onCreate();
		musicReceiver = new BackgroundMusicReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ReceiverIntentFilter.BACKGROUND_VOLUME);
		filter.addAction(ReceiverIntentFilter.BACKGROUND_MUSIC);
		registerReceiver(musicReceiver, filter);
		setMusic();
	}

	@Override
	public void onDestroy() {
		Log.i("service", "onDestroy>>>>>>>>>>>>>");
		unregisterReceiver(musicReceiver);
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("service", "onStartCommand>>>>>>>>>>>>>");
		return super.onStartCommand(intent, flags, startId);
	}

	class BackgroundMusicReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra defaults to 0, so a volume broadcast without left or right silences
			// that channel.
			float leftVolume = intent.getFloatExtra("left", 0);
			float rightVolume = intent.getFloatExtra("right", 0);
			int intdefault = R.raw.bgmusic;
			// A music broadcast without a music extra falls back to the bundled default track.
			int musicSource = intent.getIntExtra("music", intdefault);
			Log.i("onReceive", "onReceive>>>>>>>>>>>>>");
			if (ReceiverIntentFilter.BACKGROUND_VOLUME.equals(intent.getAction())) {
				setVolume(leftVolume,rightVolume);
			}
			if (ReceiverIntentFilter.BACKGROUND_MUSIC.equals(intent.getAction())) {
				Log.i("background_music", "////////////**********+++++++++++");
				changeMusic(musicSource);
			}
		}
	}
	public void setMusic(){
		if (mediaPlayer == null) {
			SharedPreferences preferences = getSharedPreferences("volume_state", MODE_PRIVATE);
			int musicDefault = preferences.getInt("bgmResource",0);
			// A stored id of 0 means no saved choice, so the bundled default track plays. Any
			// other stored resource id is played on a loop.
			if (musicDefault != 0){
				mediaPlayer = MediaPlayer.create(BackgroundMusicService.this, musicDefault);
				mediaPlayer.start();
				mediaPlayer.setLooping(true);
			}else{
				mediaPlayer = MediaPlayer.create(BackgroundMusicService.this, R.raw.bgmusic);
				mediaPlayer.start();
				mediaPlayer.setLooping(true);
			}
			}
	}

	public void changeMusic(int music) {
		// With no current player, the requested id is ignored and the default track starts.
		if (mediaPlayer == null) {
			mediaPlayer = MediaPlayer.create(BackgroundMusicService.this, R.raw.bgmusic);
			mediaPlayer.start();
			mediaPlayer.setLooping(true);
		} else {
			Log.i("background_music", "music: " + music);
			// The old player is reset and released before a new one is created, so only one track
			// plays at a time.
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			mediaPlayer = MediaPlayer.create(BackgroundMusicService.this, music);
			mediaPlayer.start();
			mediaPlayer.setLooping(true);
		}
	}
}
