/*
 * Computes start times for a fixed sequence of voice prompts that follow a walk. Each start is the
 * previous start plus the previous prompt's duration from voiceHintTime plus a gap from
 * intervalTime. The constructor fixes the starting point, and each method calls the one before it,
 * so the whole chain is recomputed on every call and the methods can be called in any order.
 */
package com.belvotor.aicare.util;

/**
 * 依次计算各段语音提示的开始时间：
 * 上一段的时间 + 提示音时长 + 间隔时间
 */

public class VoiceHintTimeCaculate {
    //各条提示音的时长
    int[] voiceHintTime = {8,9,6,6,6,6,6,6,3,14,11,30,3,25,6,22,4,19,17,20,21,18,19,4,15,3,5,8,6,6,6,7,6,6,6,2,2,9,5,8,8,8,8,10,7,10,5,7,10};
    //间隔时间
    int[] intervalTime = {5,15,8};
    /**
     * Base of the whole chain; the first content prompt is offset from it, in the same units as
     * the duration tables.
     */
    int mFinishWalkTime;

    public VoiceHintTimeCaculate (int finishWalkTime) {
        mFinishWalkTime = finishWalkTime;    //每次慢走总时间
    }

    public int firstContentTime() {
        // With finishWalkTime 100: 100 + voiceHintTime[12] (3) + intervalTime[0] (5) = 108.
        return mFinishWalkTime + voiceHintTime[12] + intervalTime[0];
    }

    public int firstEndHintTime() {
        // Continuing the example: 108 + voiceHintTime[13] (25) + intervalTime[1] (15) = 148.
        return firstContentTime() + voiceHintTime[13] + intervalTime[1];
    }

    public int secondContentTime() {
        // Every later content segment adds prompt 14 (6) plus the short gap intervalTime[0] (5):
        // here 148 + 6 + 5 = 159.
        return firstEndHintTime() + voiceHintTime[14] + intervalTime[0];
    }

    public int secondChangeTime() {
        // Change and continue prompts use the gap intervalTime[2] (8): 159 + 22 + 8 = 189, then
        // secondEndHintTime gives 189 + 4 + 8 = 201.
        return secondContentTime() + voiceHintTime[15] + intervalTime[2];
    }

    public int secondEndHintTime() {
        return  secondChangeTime() + voiceHintTime[16] + intervalTime[2];
    }

    public int thirdContentTime() {
        return secondEndHintTime() + voiceHintTime[14] + intervalTime[0];
    }

    public int thirdEndHintTime() {
        return thirdContentTime() + voiceHintTime[17] + intervalTime[1];
    }

    public int fourthContentTime() {
        return thirdEndHintTime() + voiceHintTime[14] + intervalTime[0];
    }

    public int fourthEndHintTime() {
        return fourthContentTime() + voiceHintTime[18] + intervalTime[1];
    }

    public int fifthContentTime() {
        return fourthEndHintTime() + voiceHintTime[14] + intervalTime[0];
    }

    public int fifthEndHintTime() {
        return fifthContentTime() + voiceHintTime[19] + intervalTime[1];
    }

    public int sixthContentTime() {
        return fifthEndHintTime() + voiceHintTime[14] + intervalTime[0];
    }

    public int sixthEndHintTime() {
        return sixthContentTime() + voiceHintTime[20] + intervalTime[1];
    }

    public int seventhContentTime() {
        return sixthEndHintTime() + voiceHintTime[14] + intervalTime[0];
    }

    public int seventhChangeTime() {
        return seventhContentTime() + voiceHintTime[21] + intervalTime[2];
    }

    public int seventhEndHintTime() {
        return  seventhChangeTime() + voiceHintTime[16] + intervalTime[2];
    }

    public int eighthContentTime() {
        return seventhEndHintTime() + voiceHintTime[14] + intervalTime[0];
    }

    public int eighthContinueTime() {
        return eighthContentTime() + voiceHintTime[22] + intervalTime[2];
    }

    public int eighthEndHintTime() {
        return eighthContinueTime() + voiceHintTime[23] + intervalTime[2];
    }

    public int ninthContentTime() {
        return eighthEndHintTime() + voiceHintTime[14] + intervalTime[0];
    }

    public int ninthContinueTime() {
        return ninthContentTime() + voiceHintTime[24] + intervalTime[2];
    }

    public int ninthEndHintTime() {
        // Last value in the chain; with finishWalkTime 100 it comes to 526.
        return ninthContinueTime() + voiceHintTime[25] + intervalTime[2];
    }

}
