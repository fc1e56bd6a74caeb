/*
 * Shows a share sheet with three rows: friends, friends circle and cancel. The chosen target is
 * handed to WechatShareUtils. Every method inflates the same layout into a new Dialog and gives
 * each row touch feedback through TouchFeedbackUtil. Each maps the friends row to 0 and the circle
 * row to 1, and passes the IWXAPI handle on untouched. The methods differ only in which
 * WechatShareUtils method they call and what content they pass: a ScrollView, an Activity, a View,
 * a View with its close and share controls, or a LinearLayout.
 */
package com.belvotor.aicare.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvotor.aicare.R;
import com.belvotor.aicare.util.TouchFeedbackUtil;
import com.belvotor.aicare.util.WechatShareUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class ShareWechatDialog {

	/**
	 * Created along with this object and reused by every share method and every click, so all
	 * shares go through one WechatShareUtils instance.
	 */
	WechatShareUtils shareUtils = new WechatShareUtils();

	/**
	 * 分享到微信dialog
	 */
	public void showShareDialog(final Context mContext, final IWXAPI iwxapi, final ScrollView scrollView){
		// Each call builds its own Dialog and holds it in a final local so the listeners can
		// dismiss it. Nothing carries over between calls.
		final Dialog dialog = new Dialog(mContext, R.style.dialog);
		View view = LayoutInflater.from(mContext).inflate(R.layout.share_dialog_layout, null);
		RelativeLayout reShareToFriends = (RelativeLayout) view.findViewById(R.id.re_share_to_friends);
		RelativeLayout reShareToCircleFirends = (RelativeLayout) view.findViewById(R.id.re_share_to_circle_friends);
		RelativeLayout reShareCancel = (RelativeLayout) view.findViewById(R.id.re_share_cancel);
		dialog.setContentView(view);

		/**
		 * 控件改变状态
		 */
		TouchFeedbackUtil.getInstance().backgroundChangeForSolid(reShareToFriends);
		// Applied to every row, cancel included, so all three react to touch the same way before
		// any listener is attached.
		TouchFeedbackUtil.getInstance().backgroundChangeForSolid(reShareToCircleFirends);
		TouchFeedbackUtil.getInstance().backgroundChangeForSolid(reShareCancel);
		reShareToFriends.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Here the share call comes before dismiss, so the ScrollView is handed over while
				// the sheet is still showing. The other methods dismiss first.
				shareUtils.shareWechatImage(iwxapi, 0, scrollView);
				dialog.dismiss();
			}
		});
		reShareToCircleFirends.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same ScrollView and API handle as the friends row, with 1 in place of 0.
				shareUtils.shareWechatImage(iwxapi, 1, scrollView);
				dialog.dismiss();
			}
		});
		reShareCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only closes the sheet and calls nothing in WechatShareUtils.
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Passes the Activity itself to shareWechatImage1 instead of a view, so the content to share
	 * is taken from what that method reads off the Activity.
	 */
	public void showShareDialog1(final Context mContext, final IWXAPI iwxapi, final Activity activity){
		final Dialog dialog = new Dialog(mContext, R.style.dialog);
		View view = LayoutInflater.from(mContext).inflate(R.layout.share_dialog_layout, null);
		RelativeLayout reShareToFriends = (RelativeLayout) view.findViewById(R.id.re_share_to_friends);
		RelativeLayout reShareToCircleFirends = (RelativeLayout) view.findViewById(R.id.re_share_to_circle_friends);
		RelativeLayout reShareCancel = (RelativeLayout) view.findViewById(R.id.re_share_cancel);
		dialog.setContentView(view);

		TouchFeedbackUtil.getInstance().backgroundChangeForSolid(reShareToFriends);
		TouchFeedbackUtil.getInstance().backgroundChangeForSolid(reShareToCircleFirends);
		TouchFeedbackUtil.getInstance().backgroundChangeForSolid(reShareCancel);
		reShareToFriends.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissed before the share call, the reverse of the order in showShareDialog.
				dialog.dismiss();
				shareUtils.shareWechatImage1(iwxapi, 0, activity);
			}
		});
		reShareToCircleFirends.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				shareUtils.shareWechatImage1(iwxapi, 1, activity);
			}
		});
		reShareCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Builds the same sheet as showShareDialog1 and makes the same shareWechatImage1 calls with
	 * the same arguments for both rows.
	 */
	public void showShareDialog2(final Context mContext, final IWXAPI iwxapi, final Activity activity){
		final Dialog dialog = new Dialog(mContext, R.style.dialog);
		View view = LayoutInflater.from(mContext).inflate(R.layout.share_dialog_layout, null);
		RelativeLayout reShareToFriends = (RelativeLayout) view.findViewById(R.id.re_share_to_friends);
		RelativeLayout reShareToCircleFirends = (RelativeLayout) view.findViewById(R.id.re_share_to_circle_friends);
		RelativeLayout reShareCancel = (RelativeLayout) view.findViewById(R.id.re_share_cancel);
		dialog.setContentView(view);

		TouchFeedbackUtil.getInstance().backgroundChangeForSolid(reShareToFriends);
		TouchFeedbackUtil.getInstance().backgroundChangeForSolid(reShareToCircleFirends);
		TouchFeedbackUtil.getInstance().backgroundChangeForSolid(reShareCancel);
		reShareToFriends.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismiss then share, with 0 for the friends row as in every method here.
				dialog.dismiss();
				shareUtils.shareWechatImage1(iwxapi, 0, activity);
			}
		});
		reShareToCircleFirends.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				shareUtils.shareWechatImage1(iwxapi, 1, activity);
			}
		});
		reShareCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Shares any View through shareWechatImage3. showShareDialogLi goes through the same method
	 * with a LinearLayout.
	 */
	public void showShareDialog3(final Context mContext, final IWXAPI iwxapi, final View views){
		final Dialog dialog = new Dialog(mContext, R.style.dialog);
		View view = LayoutInflater.from(mContext).inflate(R.layout.share_dialog_layout, null);
		RelativeLayout reShareToFriends = (RelativeLayout) view.findViewById(R.id.re_share_to_friends);
		RelativeLayout reShareToCircleFirends = (RelativeLayout) view.findViewById(R.id.re_share_to_circle_friends);
		RelativeLayout reShareCancel = (RelativeLayout) view.findViewById(R.id.re_share_cancel);
		dialog.setContentView(view);

		TouchFeedbackUtil.getInstance().backgroundChangeForSolid(reShareToFriends);
		TouchFeedbackUtil.getInstance().backgroundChangeForSolid(reShareToCircleFirends);
		TouchFeedbackUtil.getInstance().backgroundChangeForSolid(reShareCancel);
		reShareToFriends.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// views is passed as given, and the sheet is already dismissed by the time the
				// share method runs.
				shareUtils.shareWechatImage3(iwxapi, 0, views);
			}
		});
		reShareToCircleFirends.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				shareUtils.shareWechatImage3(iwxapi, 1, views);
			}
		});
		reShareCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Also hands the close ImageView and the share TextView to shareWechatAchievement along with
	 * the View being shared.
	 */
	public void showShareDialogAchievement(final Context mContext, final IWXAPI iwxapi, final View views, final ImageView close, final TextView share){
		final Dialog dialog = new Dialog(mContext, R.style.dialog);
		View view = LayoutInflater.from(mContext).inflate(R.layout.share_dialog_layout, null);
		RelativeLayout reShareToFriends = (RelativeLayout) view.findViewById(R.id.re_share_to_friends);
		RelativeLayout reShareToCircleFirends = (RelativeLayout) view.findViewById(R.id.re_share_to_circle_friends);
		RelativeLayout reShareCancel = (RelativeLayout) view.findViewById(R.id.re_share_cancel);
		dialog.setContentView(view);

		TouchFeedbackUtil.getInstance().backgroundChangeForSolid(reShareToFriends);
		TouchFeedbackUtil.getInstance().backgroundChangeForSolid(reShareToCircleFirends);
		TouchFeedbackUtil.getInstance().backgroundChangeForSolid(reShareCancel);
		reShareToFriends.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// close and share are forwarded unchanged, and this class reads and sets nothing
				// on them.
				shareUtils.shareWechatAchievement(iwxapi, 0, views, close, share);
			}
		});
		reShareToCircleFirends.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Same arguments as the friends row apart from 1 in place of 0.
				shareUtils.shareWechatAchievement(iwxapi, 1, views, close, share);
			}
		});
		reShareCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * A LinearLayout is a View, so this takes the same shareWechatImage3 path as showShareDialog3.
	 */
	public void showShareDialogLi(final Context mContext, final IWXAPI iwxapi, final LinearLayout linearlayout){
		final Dialog dialog = new Dialog(mContext, R.style.dialog);
		View view = LayoutInflater.from(mContext).inflate(R.layout.share_dialog_layout, null);
		RelativeLayout reShareToFriends = (RelativeLayout) view.findViewById(R.id.re_share_to_friends);
		RelativeLayout reShareToCircleFirends = (RelativeLayout) view.findViewById(R.id.re_share_to_circle_friends);
		RelativeLayout reShareCancel = (RelativeLayout) view.findViewById(R.id.re_share_cancel);
		dialog.setContentView(view);

		TouchFeedbackUtil.getInstance().backgroundChangeForSolid(reShareToFriends);
		TouchFeedbackUtil.getInstance().backgroundChangeForSolid(reShareToCircleFirends);
		TouchFeedbackUtil.getInstance().backgroundChangeForSolid(reShareCancel);
		reShareToFriends.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				shareUtils.shareWechatImage3(iwxapi, 0, linearlayout);
			}
		});
		reShareToCircleFirends.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Dismisses first, then shares the LinearLayout with 1 for the circle row.
				shareUtils.shareWechatImage3(iwxapi, 1, linearlayout);
			}
		});
		reShareCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

}
