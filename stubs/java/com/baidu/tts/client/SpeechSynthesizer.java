package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu TTS SDK's speech engine (com.baidu.tts.client.SpeechSynthesizer), which
 * no registry serves. It speaks nothing aloud. Each utterance is kept in {@link #SPOKEN} (readable
 * by a run) and reported to the listener set at that moment, after speak() has returned, on the
 * main looper: onSynthesizeStart, onSpeechStart, then onSpeechFinish, each with the utterance id
 * (speak(text) uses the text as id). stop() drops what has not finished yet; pause() holds the
 * queue until resume().
 */
public class SpeechSynthesizer {
    public static final String PARAM_VOLUME = "volume";

    /** Every text the engine was asked to speak, in order. */
    public static final List<String> SPOKEN = Collections.synchronizedList(new ArrayList<String>());

    private static SpeechSynthesizer instance;

    private final List<String> queue = new ArrayList<>();
    private SpeechSynthesizerListener listener;
    private String volume = "5";
    private boolean paused;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    /**
     * Ignores the context, which the SDK needs before it can synthesize.
     */
    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setParam(String key, String value) {
        if (PARAM_VOLUME.equals(key)) {
            volume = value;
        }
        return 0;
    }

    /**
     * Ignores both volumes; the SDK applies them to playback.
     */
    public int setStereoVolume(float left, float right) {
        return 0;
    }

    public int speak(String text) {
        return speak(text, text);
    }

    public int speak(String text, String utteranceId) {
        SPOKEN.add(text);
        synchronized (queue) {
            queue.add(utteranceId);
        }
        post();
        return 0;
    }

    public int stop() {
        synchronized (queue) {
            queue.clear();
        }
        return 0;
    }

    public int pause() {
        paused = true;
        return 0;
    }

    public int resume() {
        paused = false;
        synchronized (queue) {
            for (int i = 0; i < queue.size(); i++) {
                post();
            }
        }
        return 0;
    }

    /** Plays the head of the queue on a later turn of the main looper. */
    private void post() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String id;
                synchronized (queue) {
                    if (paused || queue.isEmpty()) {
                        return;
                    }
                    id = queue.remove(0);
                }
                SpeechSynthesizerListener l = listener;
                if (l != null) {
                    l.onSynthesizeStart(id);
                    // onSynthesizeDataArrived and onError are never called; the SDK delivers the
                    // audio bytes through onSynthesizeDataArrived.
                    l.onSynthesizeFinish(id);
                    l.onSpeechStart(id);
                    l.onSpeechProgressChanged(id, 100);
                    l.onSpeechFinish(id);
                }
            }
        });
    }
}
