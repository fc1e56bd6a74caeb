package com.selteto.selteto_sports_library.comman;

/**
 * 区分各类着地方式
 */
public class FootTouchDownType {
    /** 前脚掌着地 */
    public static final int HALF_SOLE_TYPE = 1;
    /** 脚后跟着地 */
    public static final int HEEL_TYPE = 2;
    /** 平脚掌着地 */
    public static final int FLAT_PALM_TYPE  = 3;
}
