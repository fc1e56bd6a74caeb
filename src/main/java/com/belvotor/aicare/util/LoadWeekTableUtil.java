/*
 * Builds a weekly walking report from stored daily walk records and delivers it.
 * WriteWeekInfoAutomatic keeps a week start date in preferences. Once seven days have passed and
 * records exist, it calls getWeekReportList. That method aggregates the daily rows, weather rows
 * and season, and composes three text sections. It then uploads the report and a clear command on
 * background threads, saves the report to preferences, empties the daily table and posts a
 * notification. GetWeekTableDetails composes the same sections from figures the caller has already
 * computed, with no storage or upload.
 */
package com.belvotor.aicare.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.belvotor.aicare.R;
import com.belvotor.aicare.activity.HealthyStatementActivity;
import com.belvotor.aicare.db.StatmentGeneralDao;
import com.belvotor.aicare.db.WeatherDataBean;
import com.belvotor.aicare.db.WeatherDataDao;
import com.belvotor.aicare.db.WeekListBean;
import com.belvotor.aicare.db.WeekListDao;
import com.belvotor.aicare.entity.HisMsgSevenBean;
import com.belvotor.aicare.net.OkhttpUpLoad;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Every method is static except WriteWeekInfoAutomatic, so an instance is needed only for the
 * weekly check; the class keeps no fields, and all state lives in SharedPreferences and the daily
 * walk table.
 */
public class LoadWeekTableUtil {
    //根据一周的统计数据生成周报表
    public static HisMsgSevenBean GetWeekTableDetails(
            int score,
            int week_frequency,
            float completeness,
            int break_day,
            int dayTimes,
            int problem_one,
            String problem_one_name,
            int problem_total,
            int fat_week,
            String seasons,
            int temperatureMID,
            int temperatureFirst,
            int temperatureLast,
            String weather,
            String time,
            String proNameList,
            String proCountList,
            Context context) {
        // Composes the report from caller-supplied figures. Each section is a StringBuilder filled
        // by independent threshold checks, so one section can receive several texts and some
        // inputs add nothing. A new Random and StatmentGeneralDao are created on each call.
        StringBuilder SummaryBuilder = new StringBuilder();
        StringBuilder TrendBuilder = new StringBuilder();
        StringBuilder EfBuilder = new StringBuilder();
        HisMsgSevenBean dataWeekTableBean = new HisMsgSevenBean();
        StatmentGeneralDao statmentGeneralDao = new StatmentGeneralDao(context);
        Random random = new Random();
        // 7 - break_day is the number of walking days. Seven or more (break_day of zero or less)
        // appends a high-frequency lead plus the text queryColumeData returns for a random id from
        // 11 to 13.
        if ((7 - break_day) >= 7) {
            int JudgeRandom = random.nextInt(3) + 11;
            String add = statmentGeneralDao.queryColumeData(JudgeRandom);
            SummaryBuilder.append("本周您健走频率很高," + add);
        }
        // Five or fewer walking days draw an id from 15 to 17, and exactly six draws one from 1 to
        // 9. The three tests cover every int without overlap, so exactly one summary is built.
        if ((7 - break_day) <= 5) {
            int JudgeRandom = random.nextInt(3) + 15;
            String add = statmentGeneralDao.queryColumeData(JudgeRandom);
            SummaryBuilder.append("本周您健走频率稍低，" + add);
        }
        if ((7 - break_day) == 6) {
            int JudgeRandom = random.nextInt(9) + 1;
            String add = statmentGeneralDao.queryColumeData(JudgeRandom);
            SummaryBuilder.append("散步是一项最常见的体育运动，既安全又易行，" + add);
        }
        // Completeness bands are >=85, (70,85), (60,70], (30,60] and <=30. They meet without gaps,
        // so every non-NaN value, a fraction such as 70.5 included, gets exactly one sentence.
        if (completeness >= 85) {
            TrendBuilder.append("本周期您一直都按照健康方案运动，真是太棒啦！");
        }
        if (completeness > 70 && completeness < 85) {
            TrendBuilder.append("本周期运动状况不错，健康方案都完成啦。");
        }
        if (completeness > 60 && completeness <= 70) {
            TrendBuilder.append("本周期健康方案基本完成，还可以更好哦！");
        }
        if (completeness > 30 && completeness <= 60) {
            TrendBuilder.append("本周期没有严格按照健康方案运动，要尽快调整自己呢。");
        }
        if (completeness <= 30) {
            TrendBuilder.append("本周期您完全没有按照健康方案进行锻炼，要加油了。");
        }
        // Two or more missed days pick a random paragraph that quotes the break_day count; fewer
        // missed days pick a general walking-benefit paragraph instead.
        if (break_day >= 2) {
            int JudgeRandom = random.nextInt(2) + 1;
            switch (JudgeRandom) {
                case 1:
                    TrendBuilder.append("本周您有" + break_day +
                            "天没有开启健步行走功能。健步走是个持续的运动方式，若是不能够坚持健步走运动，运动效果将会大打折扣。坚持行走既可促进体内维生素D的生成、促进钙的吸收；又可增加肌肉的负荷、增强肌肉对骨关节的保护作用。");
                    break;
                case 2:
                    TrendBuilder.append("本周您有" + break_day +
                            "天没有开启健步行走功能。健步走是个持续的运动方式，若是不能够坚持健步走运动，运动效果将会大打折扣。坚持行走可以降低阻塞动脉的脂肪量，增加全身血容量，增加毛细血管量，对高血压疾病能够有效地控制以及预防。");
                    break;
                case 3:
                    TrendBuilder.append("本周您有" + break_day +
                            "天没有开启健步行走功能。健步走是个持续的运动方式，若是不能够坚持健步走运动，运动效果将会大打折扣。坚持行走可以促进肠蠕动，加速废物通过小肠，缩短可能引起癌症的废物的接触时间，从而改善、解决肠胃炎的问题。");
                    break;
                default:
                    break;
            }
        } else {
            int JudgeRandom = random.nextInt(2) + 1;
            switch (JudgeRandom) {
                case 1:
                    TrendBuilder.append("坚持健步走对身体十分有益，运动后新陈代谢速率增大，可以促进胃肠蠕动，从而调整脾胃功能、促进消化。");
                    break;
                case 2:
                    TrendBuilder.append("运动过程中肾上腺素、去甲肾上腺素分泌增加，提高脂蛋白酶的活性，促进脂肪分解，减少脂肪在心血管和肝脏中的沉积，从而使脂肪肝得到显著地改善。");
                    break;
                case 3:
                    TrendBuilder.append("走路可以调动全身95%的肌肉，舒经活脉，能够有效地锻炼颈椎骨骼、舒缓肌肉疲劳。");
                    break;
                default:
                    break;
            }
        }


        // dayTimes is the largest per-day total in getWeekReportList. A value of 4 or more asks
        // the user to cut back, 2 or 3 suggests easing off, and exactly 1 praises the pace. A
        // value of 0 or less adds nothing.
        if (dayTimes >= 4) {
            TrendBuilder.append("根据您的身体状况，您的运动量过高。请减少运动量，锻炼讲求坚持，切不可操之过急。");
        } else if (dayTimes >= 2 && dayTimes < 4) {
            TrendBuilder.append("结合您的自身情况，您可以适当减少一些运动量。以免造成疲劳等症状。");
        } else if (dayTimes == 1) {
            TrendBuilder.append("您的健步走频率非常合适。请继续坚持！");
        }


        // problem_total counts all problems and problem_one counts the most frequent one. Five or
        // more in total with the top problem at most twice gives a posture hint. If the top
        // problem occurs three or more times, the hint also names it and advises a check-up. Under
        // five in total with the top problem at three or more names it alone. Under five with the
        // top problem at most twice adds nothing.
        if (problem_total >= 5 && problem_one <= 2) {
            EfBuilder.append("本周期锻炼共遇到" + problem_total + "个问题，您在运动中遇到的问题过多哦，可能是您的健走姿势不符合标准，请按照正确的健走方式进行健走。");
        }
        if (problem_total >= 5 && problem_one >= 3) {
            EfBuilder.append("您在运动中遇到的问题过多哦，可能是您的健走姿势不符合标准，请按照正确的健走方式进行健走。其中" + problem_one_name + "的问题遇到了" + problem_one + "次，要多注意防范，建议尽快去医院做全面检查。");
        }
        if (problem_total < 5 && problem_one >= 3) {
            EfBuilder.append("本周期锻炼您遇到" + problem_one_name + "问题，次数达到" + problem_one + "次，要多注意防范，建议尽快去医院做全面检查。");
        }


        // fat_week is grams burned over the week: <=385 is low, 386 to 524 is moderate, >=525 is
        // high. For example, 400 lands in the moderate band.
        if (fat_week <= 385) {
            EfBuilder.append("本周您一共燃烧了" + fat_week + "克的脂肪，您的运动量较低。建议您多多进行健康行走，脂肪燃烧得多一点，保持身体健壮！");
        }
        if (fat_week > 385 && fat_week < 525) {
            EfBuilder.append("本周您一共燃烧了" + fat_week + "克的脂肪，您的运动量适当。当前的运动量十分合适，继续保持下去哦！");
        }
        if (fat_week >= 525) {
            EfBuilder.append("本周您一共燃烧了" + fat_week + "克的脂肪，您的运动量较高。可以适当减少一些运动量，以免脂肪量消耗过大造成身体疲惫。");
        }


        // Season, weather and time texts match exact single-character strings, so any other value
        // appends nothing, and a null argument throws because equals is called on it.
        if (seasons.equals("春")) {
            EfBuilder.append("另外，春季气候干燥且气温较低，要注意补充水分并注意保暖。");
        }
        if (seasons.equals("夏")) {
            EfBuilder.append("夏季气温高于35℃时不宜外出步行运动。当气温超过26℃，应该小心些并放慢速度，还要注意湿度的变化。高湿度会使人感觉到的温度比实际高出5℃。因为空气中的水分阻止了汗液的蒸发，而蒸发可以使身体降温。");
        }
        if (seasons.equals("秋")) {
            EfBuilder.append("秋季气温适宜，最适合运动。但是也要注意补充水分以及早晚温差变化，以免感冒。");
        }
        if (seasons.equals("冬")) {
            EfBuilder.append("冬季寒冷，若气温低于零下23℃，则停止外出步行运动。运动之前要充分进行热身和伸展运动。");
        }


        // One else-if chain, so at most one temperature text is added, and heat or cold overrides
        // any trend. Drift is tested only when the mean is within 15 to 32. For example, first 28
        // and last 17 differ by 11 >= 10 and give the cooling text; a drift under 10 in either
        // direction adds nothing.
        if (temperatureMID > 32) {
            EfBuilder.append("酷暑难耐，避免在阳光下停留过久，以免发生中暑。锻炼请选择在清晨或傍晚。");
        } else if (temperatureMID < 15) {
            EfBuilder.append("近期天气寒冷，运动前的热身时间要加长，以免着凉。");
        } else if (temperatureFirst - temperatureLast >= 10) {
            EfBuilder.append("近期气温逐渐走低，建议运动时添加衣物，以免感冒。");
        } else if (temperatureLast - temperatureFirst >= 10) {
            EfBuilder.append("天气转暖，正是运动的好时候。但运动前要记得热身哦！");
        }


        if (weather.equals("雨")) {
            EfBuilder.append("下雨天空气湿度大，湿寒之气会侵袭人体，造成经络的阻滞，建议不要出门运动了哦。");
        }
        if (weather.equals("风")) {
            EfBuilder.append("大风天空气中粉尘较多，运动时戴好口罩，以免吸入过多有害物质，造成嗓子干涩、不适。");
        }
        if (weather.equals("雪")) {
            EfBuilder.append("雪天地面湿滑，温度较低，建议不要出门运动了哦。");
        }
        if (weather.equals("雾")) {
            EfBuilder.append("在有雾的早上，最好不要在户外锻炼。由于空气污染，雾中含有很多对人体有害的物质，可能会引起气管炎、喉炎、眼结膜炎和过敏性疾病。");
        }
        if (weather.equals("晴")) {
            EfBuilder.append("最近天气晴朗，适合运动。快穿好鞋子出门锻炼吧！");
        }


        // The dominant exercise time adds advice for morning or noon; evening appends only a
        // single space.
        if (time.equals("早")) {
            EfBuilder.append("您比较习惯早晨锻炼，晨练可以唤醒细胞，帮助提升身体机能。");
        }
        if (time.equals("中")) {
            EfBuilder.append("您比较习惯中午锻炼，午饭过后最好午睡半个小时，不适宜做运动。建议早上或者晚上再做锻炼。");
        }
        if (time.equals("晚")) {
            EfBuilder.append(" ");
        }


        // nextInt(3) yields 0 to 2, so one closing tip is always appended.
        int JudgeRandom = random.nextInt(3);
        switch (JudgeRandom) {
            case 0:
                EfBuilder.append("您可以将您的运动报告分享给您的家人、朋友，也可以邀请家人和您一起运动，不失为增进沟通、交流情感的好方式。");
                break;
            case 1:
                EfBuilder.append("每天最好在同一时间锻炼，可以调动运动的积极性，也可以形成习惯。");
                break;
            case 2:
                EfBuilder.append("健康、自由的前提是自我约束。快打开软件，一起去运动吧。");
                break;
            default:
                break;
        }


        // The score is stored as text, and proNameList and proCountList are stored unchanged as
        // the problem names and counts.
        dataWeekTableBean.setAve_score(score + "");
        dataWeekTableBean.setSummary(SummaryBuilder.toString());
        dataWeekTableBean.setScore_trend(TrendBuilder.toString());
        dataWeekTableBean.setHealth_ef(EfBuilder.toString());
        dataWeekTableBean.setProblem(proNameList);
        dataWeekTableBean.setProblem_num(proCountList);
        return dataWeekTableBean;
    }


    /**
     * Decides whether a week has elapsed. The anchor date in time_tag starts as the sentinel "0";
     * the first call only stores today and builds nothing.
     */
    public void WriteWeekInfoAutomatic(Context context) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date curDate = new Date(System.currentTimeMillis());
        String dateNow = formatter.format(curDate);
        SharedPreferences time_tag = context.getSharedPreferences("time_tag", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = time_tag.edit();
        String dateBegin = time_tag.getString("date_begin", "0");
        if (dateBegin.equals("0")) {
            editor.putString("date_begin", dateNow);
            editor.commit();
        } else {
            int differ;
            try {
                // Both dates parse to midnight in the default time zone. The millisecond gap
                // divided by one day is rounded, not truncated, so a 23- or 25-hour
                // daylight-saving day still counts as one. A start date seven calendar days back
                // gives 7.
                differ = (int) Math.round((formatter.parse(dateNow).getTime() - formatter.parse(dateBegin).getTime()) / (24.0 * 60 * 60 * 1000));
            } catch (ParseException e) {
                // An unparsable stored date counts as zero days, so no report is built and the
                // anchor is never reset.
                differ = 0;
            }
            if (differ >= 7) {
                // 满七天：有健走记录时生成本周报表（上传、通知），并从今天重新计周
                if (new WeekListDao(context).query().size() > 0) {
                    getWeekReportList(context);
                }
                editor.putString("date_begin", dateNow);
                editor.commit();
            }
        }
    }


    //返回星期的哪天
    public static String getWeekday() {
        // Formats today with pattern EEEE, the full weekday name in the default locale, then logs
        // and returns it.
        Date date = new Date();
        SimpleDateFormat dateFm = new SimpleDateFormat("EEEE");
        String week = dateFm.format(date);
        Log.i("getWeekday", "getWeekday: " + dateFm.format(date));
        return week;
    }

    /**
     * Builds, uploads, stores and announces the weekly report from the daily walk table, then
     * empties that table. The table must hold at least one row when this is called, so a second
     * call straight after finds none and fails at the average.
     */
    public static HisMsgSevenBean
    getWeekReportList(Context context) {
        int score = 0;
        int dayTimes = 0;
        int problem_one = 0;
        String problem_one_name = "";
        // Spring stays the default when currentCalendar returns a code outside 1 to 4.
        String seasons = "春";
        int temperatureFirst;
        int temperatureLast;
        int temperatureMID = 0;
        String weather = "";
        DateManager dateManager = new DateManager();
        WeekListDao weekListDao = new WeekListDao(context);
        List<WeekListBean> weekListBeanList = weekListDao.query();
        List<Integer> score_week = new ArrayList<>();
        StringBuilder Problems = new StringBuilder();
        List<Integer> times_week = new ArrayList<>();
        List<Integer> fat_week_list = new ArrayList<>();
        int morning_sum = 0;
        int noon_sum = 0;
        int evening_sum = 0;

        // Every row field is a string parsed with Integer.valueOf, so a non-numeric value throws
        // NumberFormatException and aborts the report. dayTimes keeps the largest totaltime of any
        // row.
        for (int i = 0; i < weekListBeanList.size(); i++) {
            score_week.add(Integer.valueOf(weekListBeanList.get(i).getMaxscore()));
            Problems.append(weekListBeanList.get(i).getProblem());
            times_week.add(Integer.valueOf(weekListBeanList.get(i).getTotaltime()));
            fat_week_list.add(Integer.valueOf(weekListBeanList.get(i).getFat()));
            morning_sum = morning_sum + Integer.valueOf(weekListBeanList.get(i).getMorning());
            noon_sum = noon_sum + Integer.valueOf(weekListBeanList.get(i).getNoon());
            evening_sum = evening_sum + Integer.valueOf(weekListBeanList.get(i).getEvening());
            if (dayTimes < Integer.valueOf(weekListBeanList.get(i).getTotaltime())) {
                dayTimes = Integer.valueOf(weekListBeanList.get(i).getTotaltime());
            }
        }
        for (int j = 0; j < score_week.size(); j++) {
            score = score + score_week.get(j);
        }
        // Integer division happens before widening to float. For example, scores 80, 90, 70, 60
        // and 100 sum to 400, and 400/5 gives 80, while a sum of 404 also gives 80. An empty table
        // throws ArithmeticException here.
        float completeness = score / score_week.size();
        // Scaling the average by walking days over seven lowers the score for missed days: 5 rows
        // averaging 80 give 5*80/7 = 57.14, which is truncated to 57.
        score = (int) ((score_week.size() * completeness) / 7);

        // Each row stands for one walking day, so break_day is the number of days out of seven
        // without a row.
        int break_day = 7 - weekListBeanList.size();
        String Problems_string = Problems.toString();
        // Only the first comma is removed, so rows whose texts each begin with a comma join
        // cleanly: ",A,B" + ",A" becomes "A,B,A". An empty concatenation still splits into one
        // empty key, so the map below is never empty.
        String Problems_s1 = Problems_string.replaceFirst(",", "");
        String[] ple_key = Problems_s1.toString().split(",");
        Map<String, Integer> pleStringMap = new HashMap<>();
        // Counts occurrences per name, so "A,B,A" gives A=2 and B=1.
        for (int p = 0; p < ple_key.length; p++) {
            if (pleStringMap.containsKey(ple_key[p])) {
                pleStringMap.put(ple_key[p], pleStringMap.get(ple_key[p]) + 1);
            } else {
                pleStringMap.put(ple_key[p], 1);
            }
        }
        // sortMap returns counts in ascending order, so the most frequent problem comes last; ties
        // keep HashMap iteration order, which is unspecified.
        Map<String, Integer> mapS = sortMap(pleStringMap);
        StringBuilder problemN = new StringBuilder();
        StringBuilder problemC = new StringBuilder();

        ArrayList<String> prona = new ArrayList<>();
        ArrayList<String> pronu = new ArrayList<>();
        int problem_total = 0;
        // problem_total sums all counts, including any empty name that was counted.
        for (Map.Entry<String, Integer> entry : mapS.entrySet()) {
            System.out.println("key:" + entry.getKey() + "  value:" + String.valueOf(entry.getValue()));
            prona.add(entry.getKey());
            pronu.add(entry.getValue() + "");
            problem_total = problem_total + entry.getValue();
        }
        // Walking the ascending lists backwards gives descending joins with a leading comma: B=1,
        // A=2 become ",A,B" and ",2,1".
        for (int i = prona.size() - 1; i >= 0; i--) {
            problemN.append("," + prona.get(i));
            problemC.append("," + pronu.get(i));
        }
        // The last entry holds the highest count, and the map always has at least one entry, so
        // these reads stay in range. In the example, problem_one is 2 and the name is A.
        problem_one = Integer.valueOf(pronu.get(pronu.size() - 1));
        problem_one_name = prona.get(prona.size() - 1);
        // Stripping the leading comma leaves "A,B" and "2,1", with names and counts paired by
        // position.
        String proN = problemN.toString().replaceFirst(",", "");
        String proC = problemC.toString().replaceFirst(",", "");

        String time = "";
        // Ties favour morning, and noon wins over evening on a tie. With morning 3, noon 5 and
        // evening 5, noon is chosen because it beats morning and equals evening.
        if (morning_sum >= noon_sum && morning_sum >= evening_sum) {
            time = "早";
        } else if (noon_sum > morning_sum && noon_sum >= evening_sum) {
            time = "中";
        } else {
            time = "晚";
        }

        // Total grams over all rows, compared below against the 385 and 525 bands.
        int fat_week = 0;
        for (int c = 0; c < fat_week_list.size(); c++) {
            fat_week = fat_week + fat_week_list.get(c);
        }

        // Codes 1 to 4 from currentCalendar map to spring, summer, autumn and winter in that
        // order.
        int currentAnimalCode = dateManager.currentCalendar();
        Log.i("baidu_tts", "currentCalendarCode= " + currentAnimalCode);
        switch (currentAnimalCode) {
            case 1:
                seasons = "春";
                break;
            case 2:
                seasons = "夏";
                break;
            case 3:
                seasons = "秋";
                break;
            case 4:
                seasons = "冬";
                break;
        }


        WeatherDataDao weatherDataDao = new WeatherDataDao(context);
        List<WeatherDataBean> weatherDataBeanList = weatherDataDao.query();
        List<Integer> temperature_list = new ArrayList<>();

        // Removes the first ℃, splits on "~" and truncates the part after it to an int, so
        // "12~20℃" gives 20. A text without "~" throws ArrayIndexOutOfBoundsException outside the
        // try below.
        for (int t = 0; t < weatherDataBeanList.size(); t++) {
            String temperatureonce = weatherDataBeanList.get(t).getTemperature();
            String temper = temperatureonce.replaceFirst("℃", "");
            String[] temperatureDay = temper.split("~");
            temperature_list.add((int) Double.valueOf(temperatureDay[1]).doubleValue());
            temperatureMID = temperatureMID + (int) Double.valueOf(temperatureDay[1]).doubleValue();
        }
        // With no weather rows, get(0) throws and the catch supplies 20, 22 and 21. That is a mean
        // within 15 to 32 and a drift of 2, so no temperature text is added.
        try {
            temperatureFirst = temperature_list.get(0);
            temperatureLast = temperature_list.get(temperature_list.size() - 1);
            // Integer mean of the collected values: 20, 24 and 25 give 69/3 = 23.
            temperatureMID = temperatureMID / temperature_list.size();
        } catch (Exception e) {
            temperatureFirst = 20;
            temperatureLast = 22;
            temperatureMID = 21;
        }


        // From here to the bean fields the text follows the same rules as GetWeekTableDetails, fed
        // with the figures computed above.
        StringBuilder SummaryBuilder = new StringBuilder();
        StringBuilder TrendBuilder = new StringBuilder();
        StringBuilder EfBuilder = new StringBuilder();
        HisMsgSevenBean dataWeekTableBean = new HisMsgSevenBean();
        StatmentGeneralDao statmentGeneralDao = new StatmentGeneralDao(context);
        Random random = new Random();
        if ((7 - break_day) >= 7) {
            int JudgeRandom = random.nextInt(3) + 11;
            String add = statmentGeneralDao.queryColumeData(JudgeRandom);
            SummaryBuilder.append("本周您健走频率很高," + add);
        }
        if ((7 - break_day) <= 5) {
            int JudgeRandom = random.nextInt(3) + 15;
            String add = statmentGeneralDao.queryColumeData(JudgeRandom);
            SummaryBuilder.append("本周您健走频率稍低，" + add);
        }
        if ((7 - break_day) == 6) {
            int JudgeRandom = random.nextInt(9) + 1;
            String add = statmentGeneralDao.queryColumeData(JudgeRandom);
            SummaryBuilder.append("散步是一项最常见的体育运动，既安全又易行，" + add);
        }
        if (completeness >= 85) {
            TrendBuilder.append("本周期您一直都按照健康方案运动，真是太棒啦！");
        }
        if (completeness > 70 && completeness < 85) {
            TrendBuilder.append("本周期运动状况不错，健康方案都完成啦。");
        }
        if (completeness > 60 && completeness <= 70) {
            TrendBuilder.append("本周期健康方案基本完成，还可以更好哦！");
        }
        if (completeness > 30 && completeness <= 60) {
            TrendBuilder.append("本周期没有严格按照健康方案运动，要尽快调整自己呢。");
        }
        if (completeness <= 30) {
            TrendBuilder.append("本周期您完全没有按照健康方案进行锻炼，要加油了。");
        }
        // More than seven rows would make break_day negative, which takes the else branch.
        if (break_day >= 2) {
            int JudgeRandom = random.nextInt(2) + 1;
            switch (JudgeRandom) {
                case 1:
                    TrendBuilder.append("本周您有" + break_day +
                            "天没有开启健步行走功能。健步走是个持续的运动方式，若是不能够坚持健步走运动，运动效果将会大打折扣。坚持行走既可促进体内维生素D的生成、促进钙的吸收；又可增加肌肉的负荷、增强肌肉对骨关节的保护作用。");
                    break;
                case 2:
                    TrendBuilder.append("本周您有" + break_day +
                            "天没有开启健步行走功能。健步走是个持续的运动方式，若是不能够坚持健步走运动，运动效果将会大打折扣。坚持行走可以降低阻塞动脉的脂肪量，增加全身血容量，增加毛细血管量，对高血压疾病能够有效地控制以及预防。");
                    break;
                case 3:
                    TrendBuilder.append("本周您有" + break_day +
                            "天没有开启健步行走功能。健步走是个持续的运动方式，若是不能够坚持健步走运动，运动效果将会大打折扣。坚持行走可以促进肠蠕动，加速废物通过小肠，缩短可能引起癌症的废物的接触时间，从而改善、解决肠胃炎的问题。");
                    break;
                default:
                    break;
            }
        } else {
            int JudgeRandom = random.nextInt(2) + 1;
            switch (JudgeRandom) {
                case 1:
                    TrendBuilder.append("坚持健步走对身体十分有益，运动后新陈代谢速率增大，可以促进胃肠蠕动，从而调整脾胃功能、促进消化。");
                    break;
                case 2:
                    TrendBuilder.append("运动过程中肾上腺素、去甲肾上腺素分泌增加，提高脂蛋白酶的活性，促进脂肪分解，减少脂肪在心血管和肝脏中的沉积，从而使脂肪肝得到显著地改善。");
                    break;
                case 3:
                    TrendBuilder.append("走路可以调动全身95%的肌肉，舒经活脉，能够有效地锻炼颈椎骨骼、舒缓肌肉疲劳。");
                    break;
                default:
                    break;
            }
        }


        // dayTimes here is the largest totaltime among the rows.
        if (dayTimes >= 4) {
            TrendBuilder.append("根据您的身体状况，您的运动量过高。请减少运动量，锻炼讲求坚持，切不可操之过急。");
        } else if (dayTimes >= 2 && dayTimes < 4) {
            TrendBuilder.append("结合您的自身情况，您可以适当减少一些运动量。以免造成疲劳等症状。");
        } else if (dayTimes == 1) {
            TrendBuilder.append("您的健步走频率非常合适。请继续坚持！");
        }


        if (problem_total >= 5 && problem_one <= 2) {
            EfBuilder.append("本周期锻炼共遇到" + problem_total + "个问题，您在运动中遇到的问题过多哦，可能是您的健走姿势不符合标准，请按照正确的健走方式进行健走。");
        }
        if (problem_total >= 5 && problem_one >= 3) {
            EfBuilder.append("您在运动中遇到的问题过多哦，可能是您的健走姿势不符合标准，请按照正确的健走方式进行健走。其中" + problem_one_name + "的问题遇到了" + problem_one + "次，要多注意防范，建议尽快去医院做全面检查。");
        }
        if (problem_total < 5 && problem_one >= 3) {
            EfBuilder.append("本周期锻炼您遇到" + problem_one_name + "问题，次数达到" + problem_one + "次，要多注意防范，建议尽快去医院做全面检查。");
        }


        if (fat_week <= 385) {
            EfBuilder.append("本周您一共燃烧了" + fat_week + "克的脂肪，您的运动量较低。建议您多多进行健康行走，脂肪燃烧得多一点，保持身体健壮！");
        }
        if (fat_week > 385 && fat_week < 525) {
            EfBuilder.append("本周您一共燃烧了" + fat_week + "克的脂肪，您的运动量适当。当前的运动量十分合适，继续保持下去哦！");
        }
        if (fat_week >= 525) {
            EfBuilder.append("本周您一共燃烧了" + fat_week + "克的脂肪，您的运动量较高。可以适当减少一些运动量，以免脂肪量消耗过大造成身体疲惫。");
        }


        if (seasons.equals("春")) {
            EfBuilder.append("另外，春季气候干燥且气温较低，要注意补充水分并注意保暖。");
        }
        if (seasons.equals("夏")) {
            EfBuilder.append("夏季气温高于35℃时不宜外出步行运动。当气温超过26℃，应该小心些并放慢速度，还要注意湿度的变化。高湿度会使人感觉到的温度比实际高出5℃。因为空气中的水分阻止了汗液的蒸发，而蒸发可以使身体降温。");
        }
        if (seasons.equals("秋")) {
            EfBuilder.append("秋季气温适宜，最适合运动。但是也要注意补充水分以及早晚温差变化，以免感冒。");
        }
        if (seasons.equals("冬")) {
            EfBuilder.append("冬季寒冷，若气温低于零下23℃，则停止外出步行运动。运动之前要充分进行热身和伸展运动。");
        }


        if (temperatureMID > 32) {
            EfBuilder.append("酷暑难耐，避免在阳光下停留过久，以免发生中暑。锻炼请选择在清晨或傍晚。");
        } else if (temperatureMID < 15) {
            EfBuilder.append("近期天气寒冷，运动前的热身时间要加长，以免着凉。");
        } else if (temperatureFirst - temperatureLast >= 10) {
            EfBuilder.append("近期气温逐渐走低，建议运动时添加衣物，以免感冒。");
        } else if (temperatureLast - temperatureFirst >= 10) {
            EfBuilder.append("天气转暖，正是运动的好时候。但运动前要记得热身哦！");
        }


        if (weather.equals("雨")) {
            EfBuilder.append("下雨天空气湿度大，湿寒之气会侵袭人体，造成经络的阻滞，建议不要出门运动了哦。");
        }
        if (weather.equals("风")) {
            EfBuilder.append("大风天空气中粉尘较多，运动时戴好口罩，以免吸入过多有害物质，造成嗓子干涩、不适。");
        }
        if (weather.equals("雪")) {
            EfBuilder.append("雪天地面湿滑，温度较低，建议不要出门运动了哦。");
        }
        if (weather.equals("雾")) {
            EfBuilder.append("在有雾的早上，最好不要在户外锻炼。由于空气污染，雾中含有很多对人体有害的物质，可能会引起气管炎、喉炎、眼结膜炎和过敏性疾病。");
        }
        if (weather.equals("晴")) {
            EfBuilder.append("最近天气晴朗，适合运动。快穿好鞋子出门锻炼吧！");
        }


        if (time.equals("早")) {
            EfBuilder.append("您比较习惯早晨锻炼，晨练可以唤醒细胞，帮助提升身体机能。");
        }
        if (time.equals("中")) {
            EfBuilder.append("您比较习惯中午锻炼，午饭过后最好午睡半个小时，不适宜做运动。建议早上或者晚上再做锻炼。");
        }
        if (time.equals("晚")) {
            EfBuilder.append(" ");
        }

        // Draws from 0 to 2, so one closing tip is always added.
        switch (random.nextInt(3)) {
            case 0:
                EfBuilder.append("您可以将您的运动报告分享给您的家人、朋友，也可以邀请家人和您一起运动，不失为增进沟通、交流情感的好方式。");
                break;
            case 1:
                EfBuilder.append("每天最好在同一时间锻炼，可以调动运动的积极性，也可以形成习惯。");
                break;
            case 2:
                EfBuilder.append("健康、自由的前提是自我约束。快打开软件，一起去运动吧。");
                break;
            default:
                break;
        }

        // The same score, texts and problem lists go to the bean, the upload and preferences; proN
        // and proC run in descending order of count.
        dataWeekTableBean.setAve_score(score + "");
        dataWeekTableBean.setSummary(SummaryBuilder.toString());
        dataWeekTableBean.setScore_trend(TrendBuilder.toString());
        dataWeekTableBean.setHealth_ef(EfBuilder.toString());
        dataWeekTableBean.setProblem(proN);
        //问题数量顺序倒置
        dataWeekTableBean.setProblem_num(proC);


        /*上传本周报表数据*/
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // If no user id is stored, both requests send an empty string.
        String userId = sharedPreferences.getString("user_id", "");
        // Both requests run on threads started here. The method returns before they finish, and
        // nothing orders the report upload against the clear command.
        updateWeekList(dataWeekTableBean, userId);
        uploadClear(userId);

        // The current time in milliseconds is saved as the date. proC goes into the problem_num
        // parameter and proN into problem, matching saveWeekTableOnce's parameter order.
        saveWeekTableOnce(context, System.currentTimeMillis() + "", score + "", SummaryBuilder.toString(), TrendBuilder.toString(), proC, proN, EfBuilder.toString());

        // The table is cleared only after every value has been read into locals and the bean, and
        // the upload threads use the bean, not the table. The next week therefore starts from no
        // rows.
        weekListDao.clearAll();

        // Announces the report only after it is saved locally, so the opened activity can read the
        // week_table preferences.
        BroadCastTop(context);

        return dataWeekTableBean;
    }

    public static void
    updateWeekList(final HisMsgSevenBean dataWeekTableBean, final String userId) {
        // Runs the network call off the calling thread; the bean and userId are captured as
        // finals.
        new Thread(new Runnable() {
            @Override
            public void run() {


                OkhttpUpLoad okhttpUpLoad = new OkhttpUpLoad();
                ArrayList<String> keylist = new ArrayList<>();
                ArrayList<Object> valueList = new ArrayList<>();
                // Keys and values are paired by index, so a new field must be added to both lists
                // at the same position.
                keylist.add("userId");
                keylist.add("ave_score");
                keylist.add("summary");
                keylist.add("problem");
                keylist.add("problem_num");
                keylist.add("score_trend");
                keylist.add("health_ef");
                keylist.add("dtime");

                valueList.add(userId);
                valueList.add(dataWeekTableBean.getAve_score());
                valueList.add(dataWeekTableBean.getSummary());
                valueList.add(dataWeekTableBean.getProblem());
                valueList.add(dataWeekTableBean.getProblem_num());
                valueList.add(dataWeekTableBean.getScore_trend());
                valueList.add(dataWeekTableBean.getHealth_ef());
                // dtime is taken when the thread runs, not when the report was built.
                valueList.add(System.currentTimeMillis() + "");
                // Posts the eight key-value pairs to the report service through OkhttpUpLoad.
                okhttpUpLoad.uploadAndReport(keylist, valueList, "http://203.0.113.10/?service=CycleReport.InsertSr");
            }
        }).start();
    }

    public static void
    uploadClear(final String userId) {
        /*上传清空指令*/
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends only the userId, to a different endpoint from the report upload, on its
                // own thread.
                OkhttpUpLoad okhttpUpLoad = new OkhttpUpLoad();
                ArrayList<String> keylist = new ArrayList<>();
                ArrayList<Object> valueList = new ArrayList<>();
                keylist.add("userId");
                valueList.add(userId);
                okhttpUpLoad.uploadAndReport(keylist, valueList, "http://203.0.113.10/android/?service=NowWeekReport.Deldata");
            }
        }).start();

    }

    public static Map<String, Integer>
    sortMap(Map<String, Integer> oldMap) {
        Set<Map.Entry<String, Integer>> mappingList;
        mappingList = oldMap.entrySet();
        //测试输出
        for (Map.Entry<String, Integer> mapping : mappingList) {
            System.out.println("key:" + mapping.getKey() + "   value:" + String.valueOf(mapping.getValue()));
        }
        List<Map.Entry<String, Integer>> entryList;
        // Copies the entries into a list because a Set cannot be sorted; the source map is left
        // unmodified.
        entryList = new LinkedList<Map.Entry<String, Integer>>(mappingList);
        //按数量升序排序
        Collections.sort(entryList, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                // Sorts ascending by count. Collections.sort is stable, so equal counts keep the
                // source map's iteration order.
                return (o1.getValue()).compareTo(o2.getValue());
            }
        });

        // LinkedHashMap keeps insertion order, so callers iterate the entries in sorted order.
        Map<String, Integer> newMap = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : entryList) {
            newMap.put(entry.getKey(), entry.getValue());
        }
        return newMap;
    }

    public static void
    saveWeekTableOnce(
            Context context,
            String date,
            String ave_score,
            String summary,
            String score_trend,
            String problem_num,
            String problem,
            String health_ef) {
        // Every call overwrites the same keys in week_table, so only the latest report is kept;
        // commit writes synchronously.
        SharedPreferences preWeekTable = context.getSharedPreferences("week_table", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preWeekTable.edit();
        editor.putString("date", date);
        editor.putString("ave_score", ave_score);
        editor.putString("summary", summary);
        editor.putString("score_trend", score_trend);
        editor.putString("problem_num", problem_num);
        editor.putString("problem", problem);
        editor.putString("health_ef", health_ef);
        editor.commit();
    }

    public static void
    BroadCastTop(Context context) {
        // Builds and posts the new-report notification through the system NotificationManager.
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context);
        mBuilder.setContentTitle("百步走")//设置通知栏标题
                .setContentText("您有新的健康报表！")
                .setContentIntent(getDefalutIntent(Notification.FLAG_AUTO_CANCEL, context)) //设置通知栏点击意图
                .setTicker("百步走提醒您") //通知首次出现在通知栏，带上升动画效果的
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示，一般是系统获取到的时间
                .setPriority(Notification.PRIORITY_DEFAULT)//设置该通知优先级
                .setOngoing(false)//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                .setDefaults(Notification.DEFAULT_VIBRATE)//使用系统默认的振动效果
                .setSmallIcon(R.mipmap.app_icon);//设置通知小ICON
        Notification notification = mBuilder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Replaces the content intent set earlier, so tapping the posted notification opens
        // HealthyStatementActivity with request code 0.
        Intent broadcast = new Intent(context, HealthyStatementActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, broadcast, 0);
        mBuilder.setContentIntent(pendingIntent);
        // A fresh build picks up the new intent. The notify id is always 1, so a later report
        // replaces one that is still shown.
        mNotificationManager.notify(1, mBuilder.build());
    }

    public static PendingIntent
    getDefalutIntent(int flags, Context context) {
        // Wraps an empty Intent with request code 1 and passes the flags argument straight to
        // PendingIntent.getActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, new Intent(), flags);
        return pendingIntent;
    }
}
