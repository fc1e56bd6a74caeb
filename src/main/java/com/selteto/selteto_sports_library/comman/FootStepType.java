package com.selteto.selteto_sports_library.comman;

/**
 * 区分步行中的各种步法
 */
public class FootStepType {
    /** 走路步法 */
    public static final int STEP_TYPE_WALK = 0;
    /** 跑步步法 */
    public static final int STEP_TYPE_RUN = 1;
    /** 走楼梯步法 */
    public static final int STEP_TYPE_STAIRS = 2;
    /** 休息时间 */
    public static final int REST_TIME = 3;
    /** 运动时间 */
    public static final int SPORTS_TIME = 4;
}
