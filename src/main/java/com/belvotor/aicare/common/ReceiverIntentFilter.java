/*
 * String keys for background music, its volume and the voice-hint volume; each value is the same
 * text as its name.
 */
package com.belvotor.aicare.common;

public class ReceiverIntentFilter {
    //  背景音乐
    public static final String BACKGROUND_MUSIC = "BACKGROUND_MUSIC";
    //  背景音乐音量
    public static final String BACKGROUND_VOLUME = "BACKGROUND_VOLUME";
    //  语音提示音量
    public static final String VOICE_HINT_VOLUME = "VOICE_HINT_VOLUME";
}
