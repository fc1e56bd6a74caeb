/*
 * Shows the prompts for when a healthy-walk session ends or is cut short. A finishing choice shuts
 * the session down and opens either the main screen or the walking report. Each walk prompt reuses
 * the one dialog built in a constructor, and only the four-argument constructor supplies both that
 * dialog and the two timers the exit paths cancel. The report paths cancel both timers, reset the
 * stored sound state and show a spinner. One second later they start HealthyWalkingReportActivity,
 * passing a symmetry score computed from the step list and written into the caller's bundle.
 */
package com.belvotor.aicare.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvotor.aicare.R;
import com.belvotor.aicare.activity.HealthyWalkingReportActivity;
import com.belvotor.aicare.activity.MainActivity;
import com.belvotor.aicare.service.BackgroundMusicService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

public class HealthyWalkDialog {

	Context mContext;
	/**
	 * Shared by walkTimeShort, walkTimeNotComplete and walkTimeIsCompleted, and each of them
	 * replaces its content view. loginDialog puts a new instance in this field instead.
	 */
	Dialog dialog;
	Activity mActivity;
	/**
	 * Spinner shown by showLoginProgressDialog. It stays null under the one-argument constructor,
	 * so the report paths need one of the other constructors.
	 */
	ProgressDialog progressDialog;
	/**
	 * The caller owns these timers. The clear methods cancel them and then set the fields to null,
	 * so a second clear call does nothing.
	 */
	Timer mTimerWalking;
	Timer mTimerOver;

	Intent intentService;

	/**
	 * Full setup for the walking screen. It builds the shared dialog and the spinner, and keeps
	 * both timers so the exit paths can stop them.
	 */
	public HealthyWalkDialog(Context context, Activity activity, Timer timerOver, Timer timerWalking){
		this.mContext = context;
		this.mActivity = activity;
		this.mTimerOver = timerOver;
		this.mTimerWalking = timerWalking;
		dialog = new Dialog(mContext, R.style.dialog);
		progressDialog = new ProgressDialog(context);

		intentService = new Intent(context, BackgroundMusicService.class);
	}

	/**
	 * Leaves dialog and progressDialog null. On an instance built this way only loginDialog, the
	 * timer clears, the scoring helpers and setDefaultBGM can be used.
	 */
	public HealthyWalkDialog(Context context){
		this.mContext = context;
	}

	/**
	 * Keeps no timers, so clearOverTimer and clearWalkTimer do nothing on instances built this
	 * way.
	 */
	public HealthyWalkDialog(Context context, Activity activity){
		this.mContext = context;
		dialog = new Dialog(mContext, R.style.dialog);
		this.mActivity = activity;
		progressDialog = new ProgressDialog(context);
	}

	/**
	 * 提示走路时间太短
	 */
	public void walkTimeShort(String content){
		View view = LayoutInflater.from(mContext).inflate(R.layout.healthy_walk_dialog_layout, null);
		TextView txtContent = (TextView) view.findViewById(R.id.txt_walk_dialog_content);
		TextView txtYes = (TextView) view.findViewById(R.id.txt_walk_dialog_yes);
		TextView txtNo = (TextView) view.findViewById(R.id.txt_walk_dialog_no);
		dialog.setContentView(view);
		txtContent.setText(content);
		txtYes.setText("继续行走");
		txtNo.setText("退出");
		txtYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		txtNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both timers are stopped before leaving, so no scheduled task runs after this
				// screen is finished.
				clearOverTimer();
				clearWalkTimer();
				dialog.dismiss();
				Intent intent = new Intent(mActivity, MainActivity.class);
				// CLEAR_TOP returns to a MainActivity already in the stack and finishes the
				// activities above it, rather than stacking a new one. The report extra travels
				// with the intent.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("report", "report");
				mActivity.startActivity(intent);
				mActivity.finish();
			}
		});
		dialog.show();
	}

	/**
	 * 走路时间未完成
	 */
	public void walkTimeNotComplete(String content, final Bundle bundle, final ArrayList<Double> list){
		View view = LayoutInflater.from(mContext).inflate(R.layout.healthy_walk_dialog_layout, null);
		TextView txtContent = (TextView) view.findViewById(R.id.txt_walk_dialog_content);
		TextView txtYes = (TextView) view.findViewById(R.id.txt_walk_dialog_yes);
		TextView txtNo = (TextView) view.findViewById(R.id.txt_walk_dialog_no);
		dialog.setContentView(view);
		txtContent.setText(content);
		txtYes.setText("继续行走");
		txtNo.setText("完成");
		txtYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		txtNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The spinner covers the one-second delay below. Timers and the sound state are
				// reset before that delay starts.
				showLoginProgressDialog();
				//恢复默认
				setDefaultBGM();//默认背景音
				clearOverTimer();//清除定时器
				clearWalkTimer();//清除定时器
				// Handler() binds to the calling thread's looper. A click callback runs on the
				// main thread, so the Runnable also runs there one second later.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(mContext, HealthyWalkingReportActivity.class);
						// Writes into the caller's own Bundle object, so the caller also sees the
						// symmetry key afterwards.
						bundle.putDouble("symmetry", SquareDifference(list));
						intent.putExtras(bundle);
						mContext.startActivity(intent);
						dialog.dismiss();
						mActivity.finish();
					}
				}, 1000);
			}
		});
		dialog.show();
	}

	/**
	 * Asks nothing of the user. It shows the generating-report hint and the spinner at once, then
	 * does the same shutdown and one-second hand-off to the report. The Handler is created here,
	 * so the caller must be on a thread with a Looper.
	 */
	public void walkTimeIsCompleted(final Bundle bundle, final ArrayList<Double> list){
		View view = LayoutInflater.from(mContext).inflate(R.layout.simple_hint_dialog_layout, null);
		TextView up = (TextView) view.findViewById(R.id.txt_simple_hint_dialog_up);
		TextView down = (TextView) view.findViewById(R.id.txt_simple_hint_dialog_down);
		dialog.setContentView(view);
		up.setText("正在生成报告");
		down.setText("请稍等");
		dialog.show();
		showLoginProgressDialog();
		clearOverTimer();//清除定时器
		clearWalkTimer();//清除定时器
		setDefaultBGM();//默认背景音
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
				Intent intent = new Intent(mContext, HealthyWalkingReportActivity.class);
				bundle.putDouble("symmetry", SquareDifference(list));
				intent.putExtras(bundle);
				mContext.startActivity(intent);
				mActivity.finish();
			}
		}, 1000);
	}

	/**
	 * 推出登录对话框
	 */
	public void loginDialog(String content, String title){

		// A fresh dialog replaces the shared field, so this works under the one-argument
		// constructor too. Later walk prompts on this instance will use this new dialog.
		dialog = new Dialog(mContext, R.style.dialog);
		View view = LayoutInflater.from(mContext).inflate(R.layout.login_dialog_layout, null);
		TextView txtContent = (TextView) view.findViewById(R.id.txt_dialog_content);
		TextView txtTitle = (TextView) view.findViewById(R.id.txt_dialog_title);
		TextView txtNo = (TextView) view.findViewById(R.id.txt_dialog_no);
		dialog.setContentView(view);
		txtContent.setText(content);
		txtTitle.setText(title);
		txtNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 清除定时器
	 */
	public void clearWalkTimer(){
		if (null != mTimerWalking) {
			// cancel discards all scheduled tasks and purge removes the cancelled ones from the
			// timer queue.
			mTimerWalking.cancel();
			mTimerWalking.purge();
			mTimerWalking = null;
		}
	}

	/**
	 * 清除定时器
	 */
	public void clearOverTimer(){
		if (null != mTimerOver) {
			mTimerOver.cancel();
			mTimerOver.purge();
			mTimerOver = null;
		}
	}

	//根据步数的变异系数计算得分
	public double SquareDifference(ArrayList<Double> stepArray){
		int dataNum = stepArray.size();
		double averageNumber;
		double Square = 0;
		double cvScore;
		double totalNumber = 0;
		if(dataNum != 0){
			for (int i = 0; i < dataNum; i++) {
				totalNumber += stepArray.get(i);
			}
			averageNumber = totalNumber / dataNum;//平均值
			double variance = 0;
			for (int i = 0; i < dataNum; i++) {
				variance += Math.pow(averageNumber - stepArray.get(i), 2);
			}
			Square = Math.sqrt(variance/dataNum);//标准差
			double cv = Square / averageNumber;
			cvScore = 100 - cv * 100;//得分
		} else {
			return 0;
		}
		return Decimal2(cvScore);
	}

	/**
	 * 保留两位小数
	 */
	public double Decimal2(double input){
		double doubleValue;
		try{
			// new BigDecimal(double) throws NumberFormatException for NaN or infinite input, and
			// that is the way into the catch. Finite values are rounded half-up to two places,
			// e.g. 87.456 becomes 87.46.
			BigDecimal bd = new BigDecimal(input);
			BigDecimal bd1 = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
			doubleValue = bd1.doubleValue();
		}catch (Exception e){
			//输入无法转换(如NaN)时给出随机分数
			doubleValue = new Random().nextInt(29) + 59;
		}
		// On the fallback path the value is a whole number from 59 to 87, since nextInt(29) yields
		// 0 to 28.
		return doubleValue;
	}

	/**
	 * 生成报告dialog
	 */
	public void showLoginProgressDialog(){
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Neither the back key nor a touch outside can close it, so the spinner stays up through
		// the one-second wait before the report opens.
		progressDialog.setCancelable(false);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("正在生成健走报告");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
    }

	/**
	 * 恢复默认背景音
	 */
	public void setDefaultBGM() {
		// Stores voice_state = 1 in the private volume_state preferences. commit writes
		// synchronously, so the value is saved before the report screen starts.
		SharedPreferences sharedVolumeState = mContext.getSharedPreferences("volume_state", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedVolumeState.edit();
		editor.putInt("voice_state", 1);
		editor.commit();
	}
}
