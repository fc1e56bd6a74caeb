/*
 * Integer codes that tell the left foot (0) from the right foot (1).
 */
package com.selteto.selteto_sports_library.comman;

public class CurrentFootType {
    /** 左脚 */
    public static final int LEFT_FOOT = 0;
    /** 右脚 */
    public static final int RIGHT_FOOT = 1;
}
