/*
 * Prompt-tone timing: the frequency value is the duration plus 200.
 */
package com.belvotor.aicare.common;

public class MarqueeHintVoiceTime {
    //  开机提示音播放频率
    public static final int MARQUEE_FREQUENCY = 2000 + 200;
    //  开机提示音播放时长
    public static final int MARQUEE_DURATION_TIME = 2000;
}
