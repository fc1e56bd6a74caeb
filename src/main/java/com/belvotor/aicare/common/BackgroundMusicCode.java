/*
 * The result and request codes for background music, which differ by one.
 */
package com.belvotor.aicare.common;

public class BackgroundMusicCode {
    public static final int BACKGROUND_MUSIC_RESULT = 1008611;
    public static final int BACKGROUND_MUSIC_REQUEST = 1008612;
}
