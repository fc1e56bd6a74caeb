/*
 * Gives views press feedback and plays click feedback. A shared instance from getInstance holds
 * one SoundPool and the loaded click sample: clickSound builds them on first use and replays the
 * sample afterwards, and clickVibrator buzzes the device briefly. The other methods each install a
 * touch listener that changes alpha, background or text color on ACTION_DOWN and restores it on
 * ACTION_UP, some also stopping an enclosing ScrollView or ListView from intercepting the gesture
 * while the finger is down. Every listener returns false, so the view's own touch handling and
 * click listeners still run after the visual change. Each installing call replaces whatever touch
 * listener the view had before.
 */
package com.belvotor.aicare.util;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvotor.aicare.R;

import java.util.HashMap;

/**
 * 触摸事件震动和音效反馈
 */

public class TouchFeedbackUtil {

    /**
     * Filled lazily by getInstance; being public, it can be read or overwritten from anywhere.
     */
    public static TouchFeedbackUtil touchFeedbackUtil;

    /**
     * Created on the first clickSound call and kept for the instance's lifetime; null means no
     * sample has been requested yet.
     */
    private SoundPool sp;
    /**
     * Sample id of the click sound, set only once loading finishes; while it is 0, clickSound
     * makes no sound.
     */
    private int clickSoundId;

    /**
     * Creates the instance on the first call and returns that same one afterwards, so the sound
     * pool and sample id are shared by all callers.
     */
    public static TouchFeedbackUtil getInstance(){
        if (null == touchFeedbackUtil){
            touchFeedbackUtil = new TouchFeedbackUtil();
        }
        return touchFeedbackUtil;
    }

    /***
     * 添加音效
     */
    public void clickSound(Context context) {
        // One SoundPool holding one stream is built on the first call and reused, so the sample
        // is loaded only once.
        final AudioManager am = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);
        // Playback follows the music stream's current level: with a maximum of 15 and a current
        // level of 6, audioRatio is 6 / 15 = 0.4, used as both the left and right volume.
        float audioMaxVolum = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 音量最大值
        float audioCurrentVolum = am.getStreamVolume(AudioManager.STREAM_MUSIC);// 当前音量
        final float audioRatio = audioCurrentVolum / audioMaxVolum;// 计算比率
        // Later calls play the cached sample if loading has finished; while clickSoundId is still
        // 0 the call returns silently, so taps made during the first load produce no sound.
        if (sp != null) {
            if (clickSoundId != 0) {
                // The arguments after the two volumes are priority 1, loop 0 (play once) and rate
                // 1 (normal speed).
                sp.play(clickSoundId, audioRatio, audioRatio, 1, 0, 1);
            }
            return;
        }
        // Reached only on the first call: a pool for at most one simultaneous stream of the music
        // stream type; the last argument is the sample-rate conversion quality.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // Holds the sample id returned by load under key 1, so the anonymous listener can read it.
        final HashMap<Integer, Integer> spMap = new HashMap<Integer,Integer>();
        spMap.put(1, sp.load(context, R.raw.click_sound, 1));
        // Loading is asynchronous, so the first click is played from this callback rather than
        // right after load, using the volume ratio computed on that first call.
        sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId,
                                       int status) {
                // Storing the id here is what lets later clickSound calls play directly without
                // waiting for a load.
                clickSoundId = spMap.get(1);
                sp.play(spMap.get(1), audioRatio, audioRatio, 1, 0, 1);
            }
        });
    }

    /**
     * 添加震动
     */
    public void clickVibrator(Context context) {
        // Vibrates for 50 ms; the app needs the VIBRATE permission, or the platform throws a
        // SecurityException.
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(50);
    }

    /**
     * 改变按钮的半透明度代替波纹效果，
     * 外层有scrollView时按下期间禁止其拦截触摸事件
     * @param view
     */
    public void backgroundChangeForSolid(final View view,final ScrollView scrollView){
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Half alpha while pressed, full alpha on release; other actions such as
                // ACTION_MOVE leave the alpha as it is.
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        Log.i("touch",">>>>>>>>down");
                        view.setAlpha(0.5f);
                        if (scrollView != null) {
                            // Keeps the ScrollView from taking the gesture over as a scroll while
                            // the finger is down, so the press is not cut short; it is released
                            // again on ACTION_UP. A null scrollView simply skips this step.
                            scrollView.requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.i("touch",">>>>>>>>up");
                        view.setAlpha(1f);
                        if (scrollView != null) {
                            scrollView.requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                }
                // Not consuming the event lets the view's own onTouchEvent run, so click listeners
                // on it still fire.
                return false;
            }
        });
    }

    /**
     * @param view
     * 改变按钮的半透明度，达到水波效果
     */
    public void backgroundChangeForSolid(final View view){
        // Same dimming as the ScrollView overload, for a view with no scrolling parent to hold
        // off.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        Log.i("touch",">>>>>>>>down");
                        view.setAlpha(0.5f);
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.i("touch",">>>>>>>>up");
                        view.setAlpha(1f);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * @param view
     * @param listView 外层是listView时的处理
     * 改变按钮的半透明度，达到水波效果,一般用于listView
     */
    public void backgroundChangeForSolid(final View view,final ListView listView){
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // Unlike the ScrollView overload there is no null check here, so listView
                        // must be non-null.
                        listView.requestDisallowInterceptTouchEvent(true);
                        Log.i("touch",">>>>>>>>down");
                        view.setAlpha(0.5f);
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.i("touch",">>>>>>>>up");
                        listView.requestDisallowInterceptTouchEvent(false);
                        view.setAlpha(1f);
                        break;
                }
                return false;
            }
        });
    }

    /***
     * 参数为空心按钮
     * @param view
     */
    public void unBackgroundChangeForHollow(final View view){
        // For a TextView, both down and up apply the normal background and text color, so only the
        // container case shows a pressed look. Any other view must contain children with ids
        // txt_share_to_wechat and re_share_to_wechat; otherwise findViewById returns null and the
        // color or background call throws.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        if (view instanceof TextView){
                            ((TextView) view).setBackgroundResource(R.drawable.acquire_verification_btn_back);
                            ((TextView) view).setTextColor(Color.parseColor("#34A347"));
                        }else{
                            TextView txtShare = (TextView) view.findViewById(R.id.txt_share_to_wechat);
                            ImageView view1 = (ImageView) view.findViewById(R.id.img_share_to_wechat);
                            RelativeLayout reShare = (RelativeLayout) view.findViewById(R.id.re_share_to_wechat);
                            txtShare.setTextColor(Color.parseColor("#ffffff"));
                            reShare.setBackgroundResource(R.drawable.share_to_wechat_back_press);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (view instanceof TextView){
                            ((TextView) view).setBackgroundResource(R.drawable.acquire_verification_btn_back);
                            ((TextView) view).setTextColor(Color.parseColor("#34A347"));
                        }else{
                            TextView txtShare = (TextView) view.findViewById(R.id.txt_share_to_wechat);
                            ImageView view1 = (ImageView) view.findViewById(R.id.img_share_to_wechat);
                            RelativeLayout reShare = (RelativeLayout) view.findViewById(R.id.re_share_to_wechat);
                            txtShare.setTextColor(Color.parseColor("#34A347"));
                            reShare.setBackgroundResource(R.drawable.share_to_wechat_back);
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 空心按钮
     * @param view
     */
    public void backgroundChangeForHollow(final View view){
        // On press, a TextView gets the _press drawable and the pressed text color; any other view
        // has its child text and child layout background changed instead. ACTION_UP restores the
        // normal drawables and text color in both cases.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        if (view instanceof TextView){
                            ((TextView) view).setBackgroundResource(R.drawable.acquire_verification_btn_back_press);
                            ((TextView) view).setTextColor(Color.parseColor("#ffffff"));
                        }else{
                            TextView txtShare = (TextView) view.findViewById(R.id.txt_share_to_wechat);
                            ImageView view1 = (ImageView) view.findViewById(R.id.img_share_to_wechat);
                            RelativeLayout reShare = (RelativeLayout) view.findViewById(R.id.re_share_to_wechat);
                            txtShare.setTextColor(Color.parseColor("#ffffff"));
                            reShare.setBackgroundResource(R.drawable.share_to_wechat_back_press);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (view instanceof TextView){
                            ((TextView) view).setBackgroundResource(R.drawable.acquire_verification_btn_back);
                            ((TextView) view).setTextColor(Color.parseColor("#34A347"));
                        }else{
                            TextView txtShare = (TextView) view.findViewById(R.id.txt_share_to_wechat);
                            ImageView view1 = (ImageView) view.findViewById(R.id.img_share_to_wechat);
                            RelativeLayout reShare = (RelativeLayout) view.findViewById(R.id.re_share_to_wechat);
                            txtShare.setTextColor(Color.parseColor("#34A347"));
                            reShare.setBackgroundResource(R.drawable.share_to_wechat_back);
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 此类仅用于空心按钮
     * @param view
     * @param listView 外层是listView时的处理
     * 改变按钮的背景图，达到水波效果,此方法专门用于listView
     */
    public void backgroundChangeForHollow(final View view,final ListView listView){
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // The ListView is held off from intercepting before the visuals change and
                        // is released on ACTION_UP; listView must be non-null.
                        listView.requestDisallowInterceptTouchEvent(true);
                        if (view instanceof TextView){
                            ((TextView) view).setBackgroundResource(R.drawable.acquire_verification_btn_back_press);
                            ((TextView) view).setTextColor(Color.parseColor("#ffffff"));
                        }else{
                            TextView txtShare = (TextView) view.findViewById(R.id.txt_share_to_wechat);
                            ImageView view1 = (ImageView) view.findViewById(R.id.img_share_to_wechat);
                            RelativeLayout reShare = (RelativeLayout) view.findViewById(R.id.re_share_to_wechat);
                            txtShare.setTextColor(Color.parseColor("#ffffff"));
                            reShare.setBackgroundResource(R.drawable.share_to_wechat_back_press);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        listView.requestDisallowInterceptTouchEvent(false);
                        if (view instanceof TextView){
                            ((TextView) view).setBackgroundResource(R.drawable.acquire_verification_btn_back);
                            ((TextView) view).setTextColor(Color.parseColor("#34A347"));
                        }else{
                            TextView txtShare = (TextView) view.findViewById(R.id.txt_share_to_wechat);
                            ImageView view1 = (ImageView) view.findViewById(R.id.img_share_to_wechat);
                            RelativeLayout reShare = (RelativeLayout) view.findViewById(R.id.re_share_to_wechat);
                            txtShare.setTextColor(Color.parseColor("#34A347"));
                            reShare.setBackgroundResource(R.drawable.share_to_wechat_back);
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * @param re 跟随变化的grop界面
     * @param txt group数据分享
     * @param img group数据分享
     * @param scrollView 报告页面最外层的scrollView
     */
    public void backgroundChangeForGroupView(final View re, final TextView txt, final ImageView img, final RelativeLayout relativeLayout, final ScrollView scrollView){
        // Touches on re drive three other views: txt's color, relativeLayout's background and
        // img's resource all switch to their pressed forms together and switch back on release.
        // scrollView is used without a null check, so it must be non-null.
        re.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        txt.setTextColor(Color.parseColor("#ffffff"));
                        relativeLayout.setBackgroundResource(R.drawable.share_to_wechat_back_press);
                        img.setImageResource(R.drawable.share_press);
                        break;
                    case MotionEvent.ACTION_UP:
                        scrollView.requestDisallowInterceptTouchEvent(false);
                        txt.setTextColor(Color.parseColor("#34A347"));
                        relativeLayout.setBackgroundResource(R.drawable.share_to_wechat_back);
                        img.setImageResource(R.drawable.share);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * @param view
     * 修改按钮或界面的透明度达到水波效果
     */
    public void backgroundChangeForTopBar(final View view){
        // Same half-alpha press effect as the one-argument backgroundChangeForSolid, without the
        // logging.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        view.setAlpha(0.5f);
                        break;
                    case MotionEvent.ACTION_UP:
                        view.setAlpha(1f);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * @param view 创建统一处理personalCenter内部item；
     *                效果是手指按下时，item背景变成深灰，手指抬起，item背景返回原状
     */
    public void backgroundChangeForPersonalItem(final View view){
        // A pressed item gets a flat color; release sets the personal_center_item drawable rather
        // than restoring the earlier background, so any other background the view had is replaced.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        view.setBackgroundColor(Color.parseColor("#D4D4D4"));
                        break;
                    case MotionEvent.ACTION_UP:
                        view.setBackgroundResource(R.drawable.personal_center_item);
                        break;
                }
                return false;
            }
        });
    }



}
