/*
 * Plays timed spoken hints for a relaxing exercise and mirrors each hint in a TextView. The caller
 * passes elapsed time to relaxWalk repeatedly; relaxWalk compares it against window bounds
 * computed by VoiceHintTimeCaculate from the total time given to the constructor and picks one
 * hint slot, string resource and audio name. startHint speaks the string through the
 * SpeechSynthesizer at most once per slot, tracked by a flag array, and when speech starts
 * updateUIRun shows the same string on the UI thread. Because slots are one-shot and never reset,
 * a new instance is needed to replay the sequence.
 */
package com.belvotor.aicare.data;

import android.app.Activity;
import android.util.Log;
import android.widget.TextView;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.belvotor.aicare.R;
import com.belvotor.aicare.util.VoiceHintTimeCaculate;

import java.util.TimerTask;

public class RelaxingAction{
    SpeechSynthesizer speechSynthesizer;
    /**
     * 恢复Action 语音提醒
     *
     */

    VoiceHintTimeCaculate voiceHintTime;
    TextView textView;
    Activity mActivity;
    public RelaxingAction(int totalTime, Activity activity, TextView hintTextView){
        mActivity=activity;
        // The synthesizer comes from getInstance and is given the activity's base context before
        // any hint is spoken.
        speechSynthesizer=SpeechSynthesizer.getInstance();
        speechSynthesizer.setContext(mActivity.getBaseContext());
        this.textView=hintTextView;
        voiceHintTime=new VoiceHintTimeCaculate(totalTime);
    }
    /**
     * Stays true in this class, so every relaxWalk call offers slot 22; that slot's entry in the
     * flag array is what limits the opening hint to one utterance.
     */
    boolean isFirstRelaxAction=true;
    // one flag per hint, so that each hint is spoken only once
    boolean[] isFirstRelaxActionNum={true,true,true,true,true,true,true,true,true,true,
            true,true,true,true,true,true,true,true,true,true,
            true,true,true
    };
    /**
     * Windows are tested in order and each is half-open, start inclusive and end exclusive, so a
     * time on a boundary belongs to the later window; only the last window is closed, running from
     * ninthEndHintTime to ninthEndHintTime+15 inclusive, and later times speak nothing. For
     * example, a time inside [secondContentTime, secondChangeTime) selects slot 2 and
     * text_hint_sixteen, spoken on the first such call and skipped on later calls in that window.
     */
    public void relaxWalk(int mTime){
        if (isFirstRelaxAction) {
            int contentId0=R.string.text_hint_thirteen;
            // The opening hint is checked on every call in addition to the timed window below, so
            // on the first call both the opening hint and a timed hint can be triggered.
            startHint(22, "", contentId0);

        }
        if (mTime>=voiceHintTime.firstContentTime() && mTime<voiceHintTime.firstEndHintTime()){
            Log.i("mtime",".>>>>>脚踝放松第一节"+mTime);
            int content1ID=R.string.text_hint_fourteen;
            startHint(0,"v14.mp3", content1ID);

        }else if (mTime>=voiceHintTime.firstEndHintTime() && mTime<voiceHintTime.secondContentTime()){
            Log.i("mtime",".>>>>>脚踝放松第一节"+mTime);
            int content2ID=R.string.text_hint_fifteen;
            startHint(1,"v15.mp3", content2ID);
        }else if (mTime>=voiceHintTime.secondContentTime() && mTime<voiceHintTime.secondChangeTime()){
            Log.i("mtime",".>>>>>脚踝放松第一节"+mTime);
            int content3ID=R.string.text_hint_sixteen;
            startHint(2,"v16.mp3", content3ID);

        }else if (mTime>=voiceHintTime.secondChangeTime() && mTime<voiceHintTime.secondEndHintTime()){
            Log.i("mtime",".>>>>>脚踝放松第一节"+mTime);
            int content4ID=R.string.text_hint_seventeen;
            startHint(3,"v17.mp3", content4ID);

        }else if (mTime>=voiceHintTime.secondEndHintTime() && mTime<voiceHintTime.thirdContentTime()){
            Log.i("mtime",".>>>>>脚踝放松第一节"+mTime);
            int content5ID=R.string.text_hint_fifteen;
            startHint(4,"v15.mp3", content5ID);

        }else if (mTime>=voiceHintTime.thirdContentTime() && mTime<voiceHintTime.thirdEndHintTime()){
            Log.i("mtime",".>>>>>脚踝放松第一节"+mTime);
            int content6ID=R.string.text_hint_eighteen;
            startHint(5,"v18.mp3", content6ID);

        }else if (mTime>=voiceHintTime.thirdEndHintTime() && mTime<voiceHintTime.fourthContentTime()){
            Log.i("mtime",".>>>>>脚踝放松第一节"+mTime);
            int content7ID=R.string.text_hint_fifteen;
            startHint(6,"v15.mp3", content7ID);

        }else if (mTime>=voiceHintTime.fourthContentTime() && mTime<voiceHintTime.fourthEndHintTime()){
            Log.i("mtime",".>>>>>脚踝放松第一节"+mTime);
            int content8ID=R.string.text_hint_nineteen;
            startHint(7,"v19.mp3", content8ID);

        }else if (mTime>=voiceHintTime.fourthEndHintTime() && mTime<voiceHintTime.fifthContentTime()){
            Log.i("mtime",".>>>>>脚踝放松第一节"+mTime);
            int content9ID=R.string.text_hint_fifteen;
            startHint(8,"v15.mp3",content9ID);

        }else if (mTime>=voiceHintTime.fifthContentTime() && mTime<voiceHintTime.fifthEndHintTime()){
            Log.i("mtime",".>>>>>脚踝放松第一节"+mTime);
            int content10ID=R.string.text_hint_twenty;
            startHint(9,"v20.mp3", content10ID);

        }else if (mTime>=voiceHintTime.fifthEndHintTime() && mTime<voiceHintTime.sixthContentTime()){
            int content11ID=R.string.text_hint_fifteen;
            startHint(10,"v15.mp3", content11ID);

        }else if (mTime>=voiceHintTime.sixthContentTime() && mTime<voiceHintTime.sixthEndHintTime()){
            int content12ID=R.string.text_hint_twenty_one;
            startHint(11,"v21.mp3", content12ID);

        }else if (mTime>=voiceHintTime.sixthEndHintTime() && mTime<voiceHintTime.seventhContentTime()){
            int content11ID=R.string.text_hint_fifteen;
            startHint(12,"v15.mp3",content11ID);

        }else if (mTime>=voiceHintTime.seventhContentTime() && mTime<voiceHintTime.seventhChangeTime()){
            int content12ID=R.string.text_hint_twenty_two;
            startHint(13,"v22.mp3", content12ID);

        }else if (mTime>=voiceHintTime.seventhChangeTime() && mTime<voiceHintTime.seventhEndHintTime()){
            int content13ID=R.string.text_hint_seventeen;
            startHint(14,"v17.mp3", content13ID);
        }else if (mTime>=voiceHintTime.seventhEndHintTime() && mTime<voiceHintTime.eighthContentTime()){
            int content13ID=R.string.text_hint_fifteen;
            startHint(15,"v15.mp3", content13ID);

        }else if (mTime>=voiceHintTime.eighthContentTime() && mTime<voiceHintTime.eighthContinueTime()){
            int content13ID=R.string.text_hint_twenty_three;
            startHint(16,"v23.mp3", content13ID);

        }else if (mTime>=voiceHintTime.eighthContinueTime() && mTime<voiceHintTime.eighthEndHintTime()){
            int content13ID=R.string.text_hint_twenty_four;
            startHint(17,"v24.mp3", content13ID);

        }else if (mTime>=voiceHintTime.eighthEndHintTime() && mTime<voiceHintTime.ninthContentTime()){
            int content13ID=R.string.text_hint_fifteen;
            startHint(18,"v15.mp3", content13ID);

        }else if (mTime>=voiceHintTime.ninthContentTime() && mTime<voiceHintTime.ninthContinueTime()){
            int content13ID=R.string.text_hint_twenty_five;
            startHint(19,"v25.mp3", content13ID);

        }else if (mTime>=voiceHintTime.ninthContinueTime() && mTime<voiceHintTime.ninthEndHintTime()){
            int content13ID=R.string.text_hint_twenty_six;
            startHint(20,"v26.mp3", content13ID);

        }else if (mTime>=voiceHintTime.ninthEndHintTime() && mTime<=voiceHintTime.ninthEndHintTime()+15){
            int content13ID=R.string.text_hint_twenty_seven;
            startHint(21,"v27.mp3", content13ID);

        }

    }

    /**
     * isPosition must be 0 to 22, the indices of isFirstRelaxActionNum; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public void startHint(final int isPosition,final String path, final int contentID) {
        if (isFirstRelaxActionNum[isPosition])

        {
            // The flag is cleared before speaking, so a slot is never retried even if speech
            // fails, and repeat calls in the same window do nothing.
            isFirstRelaxActionNum[isPosition]=false;
            String textString=mActivity.getResources().getString(contentID);
            speechSynthesizer.speak(textString);
            // The listener is installed after speak is called and only onSpeechStart acts;
            // contentID is captured by the anonymous listener, so the resource shown is the one
            // passed to this call.
            speechSynthesizer.setSpeechSynthesizerListener(new SpeechSynthesizerListener() {
                @Override
                public void onSynthesizeStart(String s) {

                }

                @Override
                public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {

                }

                @Override
                public void onSynthesizeFinish(String s) {

                }

                @Override
                public void onSpeechStart(String s) {
                    updateUIRun(contentID);

                }

                @Override
                public void onSpeechProgressChanged(String s, int i) {

                }

                @Override
                public void onSpeechFinish(String s) {
                }

                @Override
                public void onError(String s, SpeechError speechError) {

                }
            });
        }
    }
    public void updateUIRun(final int textHintContentId){
        // runOnUiThread makes setText run on the UI thread whichever thread the speech callback
        // arrives on; the TimerTask serves only as a Runnable here.
        mActivity.runOnUiThread(new TimerTask() {
            @Override
            public void run() {
                // The int overload of setText resolves the string resource id itself.
                textView.setText(textHintContentId);
            }
        });
    }
    public void baiduTTSSpeak(){

    }

}
