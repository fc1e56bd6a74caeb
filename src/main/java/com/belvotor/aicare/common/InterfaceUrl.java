package com.belvotor.aicare.common;

/**
 * @ClassName: InterfaceUrl
 * @Description: 收集所有上传下载的URL的类
 */

public class InterfaceUrl {
    // 下载图片时使用的链接
    public static final String GET_HEAD_PHOTO = "http://203.0.113.10/upload";
    // 获取手机与微信的连接的key
    public static final String LOGIN_CODE_URL = "http://203.0.113.10/android/?service=Code.ReturnCode";
    // app向微信端下载数据时使用的链接（包括天气、日历、新手教程页）
    public static final String TEMP_DATA_URL = "http://203.0.113.10/android/?service=Login.CheckLogin";
    // 新手教程-录制视频
    public static final String VIDEO_EXPLAIN = "http://www.app-vendor.example/APPDOWNLOAD.HTML";
    // 获取行走记录的链接
    public static final String GET_WALK_RECORD_URL = "http://203.0.113.10/android/?service=SingleReport.SelectList";
    // 下载最新版本的链接
    public final static String UPDATE_NEW_VERSION = "http://203.0.113.10/android/?service=Version.Select";
    // 上报用户反馈
    public static final String USER_FEEDBACK = "http://203.0.113.10/android/?service=Feedback.UserFeedback";
    // 上报步行详情
    public static final String UPLOAD_REPORT_DATA = "http://203.0.113.10/android/?service=SingleReport.InsertSr";
    //上报基本信息
    public static final String UPDATE_BASIC_INFO_CODE = "http://203.0.113.10/android/?service=UserBasic.Upbasic";
    // 上报人的基本信息
    public static final String UPLOAD_STANDARD_VALUE = "http://203.0.113.10/android/?service=Standardvalue.Updatesv";
    // 下载上一周的步行记录
    public static final String HEALTH_DATA_WEEK = "http://203.0.113.10/android/?service=SingleReport.SelectList";
    //下载用户的基本信息
    public static final String GET_STANDARD_VALUE = "http://203.0.113.10/android/?service=Standardvalue.Selectsv";
    // 上报用户断电后恢复记录的数据
    public static final String UPDATE_REPORT_PROBLEM = "http://203.0.113.10/android/?service=SingleReport.InsertSp";
    // 下载用户周报数据
    public static final String GET_CYCLE_REPORT = "http://203.0.113.10/android/?service=CycleReport.SelectList";
    // 上报用户周报数据
    public static final String UPDATE_CYCLE_REPORT = "http://203.0.113.10/?service=CycleReport.InsertSr";
    // 强制下载更新层序下载链接
    public static final String FORCED_UPDATE = "http://203.0.113.10/android/?service=Version.ForcedUpdate";
    // 单次报告详情查询
    public static final String GET_SINGLE_REPORT = "http://203.0.113.10/android/?service=SingleReport.SelectDetailed";
    //查询累计数据
    public static final String OBTAIN_DATA_ACCUMULATE = "http://203.0.113.10/android/?service=Accumulated.Select";
    //修改累计数据
    public static final String UPDATE_DATA_ACCUMULATE = "http://203.0.113.10/android/?service=Accumulated.Update";
    // 更新成就
    public static final String ACHIEVEMENT_UPDATE = "http://203.0.113.10/android/?service=Achievement.Update";
    // 下载成就
    public static final String ACHIEVEMENT_SELECT = "http://203.0.113.10/android/?service=Achievement.Select";
    // 上传每日数据
    public static final String DAILY_DATA_UPDATE ="http://203.0.113.10/android/?service=TodayData.Update";
    // 下载每日数据
    public static final String DAILY_DATA_SELECT ="http://203.0.113.10/android/?service=TodayData.Select";
    // 查询连续日期
    public static final String CONTINUOUS = "http://203.0.113.10/android/?service=ConsecutiveDays.Select";
    // 上传周累计数据
    public static final String WEEK_DATA_INSERT = "http://203.0.113.10/android/?service=WeekData.InsertSr";
    // 下载周累计数据
    public static final String WEEK_DATA_SELECT = "http://203.0.113.10/android/?service=WeekData.Select";
    //  首界面背景更改
    public static final String UPDATE_BACKGROUND_IMG = "http://203.0.113.10/android/?service=BgImg.UpBgimg";
    //  首界面背景下载
    public static final String DOWNLOAD_BACKGROUND_IMG = "http://203.0.113.10/android/?service=BgImg.SelectImg";
    //  周报成就上传
    public static final String NOW_WEEK_REPORT_UPDATE = "http://203.0.113.10/android/?service=NowWeekReport.Update";
    //  周报成就下载
    public static final String NOW_WEEK_REPORT_DOWNLOAD = "http://203.0.113.10/android/?service=NowWeekReport.Select";
    //  周报成就清空
    public static final String NOW_WEEK_REPORT_CLEAR ="http://203.0.113.10/android/?service=NowWeekReport.Deldata";
    //  鞋信息更新
    public static final String SHOES_UPDATE = "http://203.0.113.10/android/?service=Shoes.Update";
    //  鞋信息删除
    public static final String SHOES_DELETE = "http://203.0.113.10/android/?service=Shoes.Del";
    //  鞋信息下载
    public static final String SHOES_SELECT = "http://203.0.113.10/android/?service=Shoes.Select";
    //  下载天气预报
    public static final String WEATHER_DATA_URL = "http://203.0.113.10/android/?service=Login.GetWeather";
}
