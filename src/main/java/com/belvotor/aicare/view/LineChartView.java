/*
 * Draws a seven-column score chart: a column of score labels down the left, a row of day labels
 * along the bottom, a ring for each score and straight segments joining neighbouring rings.
 * Construction runs init, which picks pixel sizes for three exact screen resolutions through
 * adapLineChartView and then builds the three paints from those sizes. Callers hand in scores with
 * setScoreList. onDraw derives a column width from the measured width and turns the label rows
 * into a table of bucket y positions held in the circleY fields. drawCurrentDayScoreCircle and
 * drawCurrentDayScoreLine then place each score on those positions, the latter through
 * getScoreLineHeight. The bucket fields are written only in onDraw, so both helpers read values
 * from the current draw pass.
 */
package com.belvotor.aicare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.belvotor.aicare.util.AcquireScreenResolutionUtil;

import java.util.ArrayList;

public class LineChartView extends View {

    Paint mPaintText;
    Paint mPaintCircle;
    Paint mPaintLine;

    //固定不变的分数 4个
    String[] normalScore = {"100", "80", "60", "0"};

    //固定不变的日期 7个
    String[] normalDate = {"16", "17", "18", "19", "20", "21", "22"};

    //动态变化的分数 列表
    ArrayList<Integer> mScoreList;

    //动态变化的日期 列表
    ArrayList<Integer> mDateList;

    //存放从上读到下，从左到右的文字高度，和上方的距离
    int[] scoreTextY = new int[4];
    //存放从左到右的日期文字高度，和上方的距离
    int[] dateTextY = new int[7];
    /**
     * Label text size in pixels, set by adapLineChartView and copied into mPaintText once in init.
     */
    float mTextSize = 0;

    //圆半径
    int radius = 0;
    //圆的粗细
    int circleStrokeWidth = 0;
    //线的粗细
    int lineStrokeWidth = 0;
    //线和圆的间距
    int lineInterval = 0;

    //日期之间的距离总和
    int dateWidth = 0;


    /**
     * Endpoints of the current connecting segment, overwritten for each pair inside
     * drawCurrentDayScoreLine and read nowhere else.
     */
    float circlePointX, circlePointY;
    /**
     * Rise and run for the slope of the current segment; the run is always eightyWidth / 2 +
     * onlyWidth, and the rise is always made non-negative before use.
     */
    float diertX, diertY;

    /*
    * 公式：
    *  圆的Y坐标 = 右下 - 相邻两线之间距离 / 线格数（也就是间距数） * 当前处于第几个线格（注意是第几个,而不是第几根线）
    * */
    float circleY0To20 = 0, circleY20To40 = 0, circleY40To60 = 0;
    /**
     * Bucket y positions recomputed in every onDraw from scoreTextY: the 0 to 60 span is split
     * into thirds, the 60 to 80 and 80 to 100 spans into quarters.
     */
    float circleY60To65 = 0, circleY65To70 = 0, circleY70To75 = 0, circleY75To80 = 0;
    float circleY80To85 = 0, circleY85To90 = 0, circleY90To95 = 0, circleY95To100 = 0;


    /**
     * Segment angle in radians from Math.atan; because rise and run are non-negative it lies
     * between 0 and pi / 2.
     */
    float tanNum;

    /**
     * Every constructor calls init, so sizes and paints are set before the first draw however the
     * view is created.
     */
    public LineChartView(Context context) {
        super(context);
        init(context);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Picks fixed pixel sizes by exact match on screen height and width. The three presets cover
     * 1920x1080, 1280x720 and 960x540; any other size leaves the size fields at their initial
     * values, including a text size and radius of 0.
     */
    public void adapLineChartView(Context mContext) {

        int screenHeight = AcquireScreenResolutionUtil.screenHeight((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));
        int screenWidth = AcquireScreenResolutionUtil.screenWidth((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));

        Log.d("screenSize", "screenHeight:" + screenHeight + ">>>" + "screenWidth:" + screenWidth);

        if ((screenHeight == 1920 && screenWidth == 1080)) {

            // Baselines of the four score labels top to bottom, 100 px apart; this even spacing
            // lets onDraw use one band height for all three bands.
            int[] mScoreTextYArray = {50, 150, 250, 350};//4个分数
            // All seven day labels share one baseline, 100 px below the lowest score label.
            int[] mDateTextYArray = {450, 450, 450, 450, 450, 450, 450};//7个日期

            // Copied element by element into the four- and seven-slot arrays created with the
            // fields.
            for (int i = 0; i < mScoreTextYArray.length; i++) {
                scoreTextY[i] = mScoreTextYArray[i];
            }
            for (int i = 0; i < mDateTextYArray.length; i++) {
                dateTextY[i] = mDateTextYArray[i];
            }

            //分数/日期文字大小
            mTextSize = 50;
            //圆半径
            radius = 10;
            //圆的粗细
            circleStrokeWidth = 5;
            //线的粗细
            lineStrokeWidth = 5;
            //线和圆的间距
            lineInterval = 10;
            //日期之间的距离总和
            dateWidth = 100;

        } else if (screenHeight == 1280 && screenWidth == 720) {

            Log.d("screenSize", "screenHeight:" + screenHeight + ">>>" + "screenWidth:" + screenWidth);

            // Same layout scaled down, with score rows 70 px apart.
            int[] mScoreTextYArray = {40, 110, 180, 250};
            int[] mDateTextYArray = {320, 320, 320, 320, 320, 320, 320};

            for (int i = 0; i < mScoreTextYArray.length; i++) {
                scoreTextY[i] = mScoreTextYArray[i];
            }
            for (int i = 0; i < mDateTextYArray.length; i++) {
                dateTextY[i] = mDateTextYArray[i];
            }
            mTextSize = 35;
            radius = 7;
            circleStrokeWidth = 3;
            lineStrokeWidth = 3;
            lineInterval = 6;
            dateWidth = 60;

        } else if (screenHeight == 960 && screenWidth == 540) {

            Log.d("screenSize", "screenHeight:" + screenHeight + ">>>" + "screenWidth:" + screenWidth);

            // Score rows 50 px apart.
            int[] mScoreTextYArray = {30, 80, 130, 180};
            int[] mDateTextYArray = {230, 230, 230, 230, 230, 230, 230};

            for (int i = 0; i < mScoreTextYArray.length; i++) {
                scoreTextY[i] = mScoreTextYArray[i];
            }
            for (int i = 0; i < mDateTextYArray.length; i++) {
                dateTextY[i] = mDateTextYArray[i];
            }
            mTextSize = 25;

            radius = 5;
            circleStrokeWidth = 2;
            lineStrokeWidth = 2;
            lineInterval = 4;
            dateWidth = 50;
        }

    }

    /**
     * Order matters: the size fields are filled first because the paints below read mTextSize,
     * circleStrokeWidth and lineStrokeWidth when they are created.
     */
    public void init(Context mContext) {

        adapLineChartView(mContext);

        // Logs the values chosen, which shows which preset matched.
        for (int i = 0; i < scoreTextY.length; i++) {

            Log.d("adaptersize", scoreTextY[i] + "");
        }
        for (int i = 0; i < dateTextY.length; i++) {

            Log.d("adaptersize", dateTextY[i] + "");
        }
        Log.d("adaptersize", mTextSize + "");


        mPaintText = new Paint();
        mPaintText.setAntiAlias(true);
        mPaintText.setTextSize(mTextSize);
        mPaintText.setStrokeWidth(5);
        mPaintText.setColor(Color.parseColor("#37A34B"));

        // Rings are drawn as outlines, so circleStrokeWidth sets the ring thickness around radius.
        mPaintCircle = new Paint();
        mPaintCircle.setAntiAlias(true);
        mPaintCircle.setColor(Color.parseColor("#37A34B"));
        mPaintCircle.setStyle(Paint.Style.STROKE);
        mPaintCircle.setStrokeWidth(circleStrokeWidth);

        mPaintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintLine.setAntiAlias(true);
        mPaintLine.setColor(Color.parseColor("#37A34B"));
        mPaintLine.setStrokeWidth(lineStrokeWidth);

    }

    /**
     * Keeps the default View measuring, so the chart takes the size its layout gives it; onDraw
     * reads that size through getMeasuredWidth.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each of the seven columns gets (measured width - dateWidth) / 7; for example a 1080 px
        // wide view with dateWidth 100 gives 980 / 7 = 140 px per column.
        super.onDraw(canvas);

        //画布宽度
        float measureWidth = getMeasuredWidth();

        //每个日期占的宽度
        float onlyWidth = (measureWidth - dateWidth) / 7;

        /*
        * 坐标		记录次序
        * x: 80	列表：0/80
        *
        * y：100	列表：100/80/60/0（1... 2.... 3....4...）
        *
        * */

        //测100字的长度
        float twoHundredWidth = mPaintText.measureText("100");
        //测80字的长度
        float eightyWidth = mPaintText.measureText("80");
        //测0字的长度
        float zeroWidth = mPaintText.measureText("0");
        //80、60的x坐标，与100右对齐
        float onlyTwoHundredWidthX = twoHundredWidth - eightyWidth;
        //0的x坐标，与100右对齐
        float onlyZeroWidthX = twoHundredWidth - zeroWidth;

        // X for each score row so that "80", "60" and "0" end where "100" ends; "60" reuses the
        // offset measured for "80".
        float scoreTextX[] = new float[]{0, onlyTwoHundredWidthX, onlyTwoHundredWidthX, onlyZeroWidthX};

        // Running x for the day labels: it grows by one column before each draw, so label i sits
        // at (i + 1) * onlyWidth, truncated to an int at each step.
        int dateTextX = 0;
        for (int i = 0; i < normalScore.length; i++) {

            canvas.drawText(normalScore[i], scoreTextX[i], scoreTextY[i], mPaintText);
        }

        // Always draws seven day labels, so getDate() must return at least seven strings.
        for (int i = 0; i < 7; i++) {
            String s = getDate()[i];

            dateTextX = (int) (dateTextX + onlyWidth);

            canvas.drawText(s, dateTextX, dateTextY[i], mPaintText);
        }

        //相对于文本中心，实际上安卓文字中心是baseline + dis
        float baseForScore = ((-mPaintText.ascent()) / 2);
        Log.i("size", ">>>>>文字高度:" + (mPaintText.ascent() / 2));
        float diff = 5;

        // ascent is negative, so -ascent / 2 is half the text height above the baseline; adding
        // diff moves it 5 px further, and subtracting the result from a label's baseline gives a y
        // near that label's middle.
        baseForScore = baseForScore + diff;
        //圆的x坐标从0开始累加
        float dateCircleX = 0;
        // Height of one band: baseForScore cancels, leaving scoreTextY[3] - scoreTextY[2], for
        // example 350 - 250 = 100 in the 1920x1080 preset; this one height is used for every band.
        float onlyScoreGridHeight = (scoreTextY[3] - baseForScore) - (scoreTextY[2] - baseForScore);
        // With band 100 and b for baseForScore, scores 0 to 19 sit at 350 - b - 33.3 and scores 20
        // to 39 at 350 - b - 66.7, above the "0" row.
        circleY0To20 = (scoreTextY[3] - baseForScore) - onlyScoreGridHeight / 3;
        circleY20To40 = (scoreTextY[3] - baseForScore) - onlyScoreGridHeight / 3 * 2;
        // Scores 40 to 59 sit on the "60" row itself; every higher bucket sits on or above it.
        circleY40To60 = scoreTextY[2] - baseForScore;

        // 60 to 80 steps up by a quarter band, 25 px in the 1920x1080 preset, ending with 75 to 79
        // on the "80" row.
        circleY60To65 = (scoreTextY[2] - baseForScore) - onlyScoreGridHeight / 4;
        circleY65To70 = (scoreTextY[2] - baseForScore) - onlyScoreGridHeight / 4 * 2;
        circleY70To75 = (scoreTextY[2] - baseForScore) - onlyScoreGridHeight / 4 * 3;
        circleY75To80 = (scoreTextY[1] - baseForScore);

        // 80 to 100 uses the same quarter steps from the "80" row, ending with 95 to 100 on the
        // "100" row.
        circleY80To85 = (scoreTextY[1] - baseForScore) - onlyScoreGridHeight / 4;
        circleY85To90 = (scoreTextY[1] - baseForScore) - onlyScoreGridHeight / 4 * 2;
        circleY90To95 = (scoreTextY[1] - baseForScore) - onlyScoreGridHeight / 4 * 3;
        circleY95To100 = (scoreTextY[0] - baseForScore);

        // Nothing beyond the labels is drawn until setScoreList has given a list; both helpers
        // start from x 0 and add one column per score.
        if (getScoreList() != null) {
            //画当前七天每一天的分数的圆
            drawCurrentDayScoreCircle(dateCircleX, onlyWidth, canvas, eightyWidth, radius);

            //画当前七天每天的分数的圆之间的线
            drawCurrentDayScoreLine(canvas, dateCircleX, onlyWidth, eightyWidth);
        }
    }


    /**
     * Draws one outlined ring per score. Ring i is centred at x = (i + 1) * onlyWidth +
     * eightyWidth / 2, half a two-digit label right of where onDraw starts day label i, and at the
     * y of the score's bucket. The radius parameter hides the field of the same name. Scores below
     * 0 or above 100 match no branch and get no ring.
     */
    public void drawCurrentDayScoreCircle(float dateTextX, float onlyWidth, Canvas canvas, float eightyWidth, int radius) {
        if (getScoreList() != null) {

            //进入循环,一轮就是一天，有几个分数就有几天，就画几个圆
            for (int i = 0; i < getScoreList().size(); i++) {
                dateTextX += onlyWidth;

                //分数
                int currentDayScore = 0;

                if (getScoreList() != null) {
                    currentDayScore = getScoreList().get(i);
                }

                /*1--------------------------------------------------------------*/
                //在0-60之间画圆

                if (currentDayScore >= 0 && currentDayScore < 60) {

                    //0-60之间分三格
                    if (currentDayScore >= 0 && currentDayScore < 20) {
                        //20分内
                        canvas.drawCircle((eightyWidth / 2 + dateTextX), circleY0To20, radius, mPaintCircle);
                    }
                    else if (currentDayScore >= 20 && currentDayScore < 40) {
                        //20-40分内
                        canvas.drawCircle((eightyWidth / 2 + dateTextX), circleY20To40, radius, mPaintCircle);
                    }
                    else if (currentDayScore >= 40 && currentDayScore < 60) {
                        //40-60分内
                        canvas.drawCircle((eightyWidth / 2 + dateTextX), circleY40To60, radius, mPaintCircle);
                    }
                }


                /*2--------------------------------------------------------------*/
                //在60-80之间分四格画圆
                else if (currentDayScore >= 60 && currentDayScore < 80) {

                    if (currentDayScore >= 60 && currentDayScore < 65) {
                        //60-65分内
                        canvas.drawCircle((eightyWidth / 2 + dateTextX), circleY60To65, radius, mPaintCircle);
                    }
                    else if (currentDayScore >= 65 && currentDayScore < 70) {
                        //65-70分内
                        canvas.drawCircle((eightyWidth / 2 + dateTextX), circleY65To70, radius, mPaintCircle);
                    }
                    else if (currentDayScore >= 70 && currentDayScore < 75) {
                        //70-75分内
                        canvas.drawCircle((eightyWidth / 2 + dateTextX), circleY70To75, radius, mPaintCircle);
                    }
                    else if (currentDayScore >= 75 && currentDayScore < 80) {
                        //75-80分内
                        canvas.drawCircle((eightyWidth / 2 + dateTextX), circleY75To80, radius, mPaintCircle);
                    }
                }
                /*3--------------------------------------------------------------*/
                //在80-100之间分四格画圆
                else if (currentDayScore >= 80 && currentDayScore <= 100) {

                    if (currentDayScore >= 80 && currentDayScore < 85) {
                        //80-85分内
                        canvas.drawCircle((eightyWidth / 2 + dateTextX), circleY80To85, radius, mPaintCircle);
                    }
                    else if (currentDayScore >= 85 && currentDayScore < 90) {
                        //85-90分内
                        canvas.drawCircle((eightyWidth / 2 + dateTextX), circleY85To90, radius, mPaintCircle);
                    }
                    else if (currentDayScore >= 90 && currentDayScore < 95) {
                        //90-95分内
                        canvas.drawCircle((eightyWidth / 2 + dateTextX), circleY90To95, radius, mPaintCircle);
                    }
                    else if (currentDayScore >= 95 && currentDayScore <= 100) {

                        // 100 belongs to the top bucket, so a score of 100 still gets a ring on
                        // the "100" row.
                        canvas.drawCircle((eightyWidth / 2 + dateTextX), circleY95To100, radius, mPaintCircle);
                    }
                }
            }
        }
    }

    /*
    * @dateTextX 起始x坐标
    * @onlyWidth 每个日期占的宽度
    * @eightyWidth 文字"80"的宽度
    * */
    public void drawCurrentDayScoreLine(Canvas canvas, float dateTextX, float onlyWidth, float eightyWidth) {

        // Bucket y for each of the first seven scores in order; the switch adds nothing for index
        // 7 or above.
        ArrayList<Float> scoreHeightList = new ArrayList<>();

        if (getScoreList() != null) {

            // Every case does the same lookup for its own index, so list position i holds the
            // height of score i.
            for (int i = 0; i < getScoreList().size(); i++) {

                switch (i) {

                    //分数个数1：0
                    case 0:
                        int currentDayScoreOne = 0;
                        currentDayScoreOne = getScoreList().get(0);
                        scoreHeightList.add(getScoreLineHeight(currentDayScoreOne));

                        break;

                    case 1:
                        int currentDayScoreTwo = 0;
                        currentDayScoreTwo = getScoreList().get(1);
                        scoreHeightList.add(getScoreLineHeight(currentDayScoreTwo));
                        break;

                    case 2:
                        int currentDayScoreThree = 0;
                        currentDayScoreThree = getScoreList().get(2);
                        scoreHeightList.add(getScoreLineHeight(currentDayScoreThree));
                        break;

                    case 3:
                        int currentDayScoreFour = 0;
                        currentDayScoreFour = getScoreList().get(3);
                        scoreHeightList.add(getScoreLineHeight(currentDayScoreFour));
                        break;
                    case 4:
                        int currentDatScoreFive = 0;
                        currentDatScoreFive = getScoreList().get(4);
                        scoreHeightList.add(getScoreLineHeight(currentDatScoreFive));
                        break;

                    case 5:
                        int currentDatScoreSix = 0;
                        currentDatScoreSix = getScoreList().get(5);
                        scoreHeightList.add(getScoreLineHeight(currentDatScoreSix));
                        break;

                    case 6:
                        int currentDatScoreSeven = 0;
                        currentDatScoreSeven = getScoreList().get(6);
                        scoreHeightList.add(getScoreLineHeight(currentDatScoreSeven));
                        break;

                    default:
                        break;
                }


                Log.i("inform", ">>>>>>>>>>>SIOze " + scoreHeightList.size());
            }


            /*
             * @i 分数的个数
             * */
            for (int i = 0; i < getScoreList().size() - 1; i++) {

                // Joins score i to score i + 1, so n scores give n - 1 segments and a single score
                // gives none. After this step dateTextX is (i + 1) * onlyWidth, the column of
                // score i, matching the ring centres.
                dateTextX += onlyWidth;

                if (scoreHeightList.size() > 0) {

                    // The first pair is written with onlyWidth in place of dateTextX, which at i =
                    // 0 holds the same value, so this branch yields the same points as the general
                    // branches.
                    if (i == 0) {

                        // Screen y grows downward, so a smaller y means a higher score; this
                        // branch draws a segment that descends to the next ring.
                        if (scoreHeightList.get(0) < scoreHeightList.get(1)) {
                            diertY = scoreHeightList.get(1) - scoreHeightList.get(0);
                            diertX = eightyWidth / 2 + onlyWidth;

                            //tan 注意是反正切函数，它的参数不是角度，而是一个数值，反正切函数运行输入一个值，返回其反正切值，得到的单位是 弧度
                            tanNum = (float) Math.atan(diertY / diertX);

                            // Both ends are pulled back lineInterval along the segment so the line
                            // stops short of each ring: the start moves right by cos and down by
                            // sin, the end left by cos and up by sin. For example with rise 100
                            // and run 170 the angle is about 0.532 rad, sin 0.507 and cos 0.862,
                            // so with lineInterval 10 the start moves about 8.6 right and 5.1
                            // down.
                            circlePointY = (float) (scoreHeightList.get(i) + lineInterval * Math.sin(tanNum));
                            circlePointX = (float) (eightyWidth / 2 + onlyWidth + lineInterval * Math.cos(tanNum));

                            float circlePointYDownEnd = (float) (scoreHeightList.get(1) - lineInterval * Math.sin(tanNum));
                            float circlePointXDownEnd = (float) (eightyWidth / 2 + onlyWidth * 2 - lineInterval * Math.cos(tanNum));
                            canvas.drawLine(circlePointX, circlePointY, circlePointXDownEnd, circlePointYDownEnd, mPaintLine);

                        }
                        else {

                            // Equal heights also land here: the rise is 0, the angle 0, and the
                            // segment is horizontal, shortened by lineInterval at each end.
                            diertY = scoreHeightList.get(0) - scoreHeightList.get(1);
                            diertX = eightyWidth / 2 + onlyWidth;
                            tanNum = (float) Math.atan(diertY / diertX);
                            // For a rising segment the start moves up and the end moves down by
                            // lineInterval times sin.
                            circlePointY = (float) (scoreHeightList.get(i) - lineInterval * Math.sin(tanNum));
                            circlePointX = (float) (eightyWidth / 2 + onlyWidth + lineInterval * Math.cos(tanNum));
                            float circlePointYUpEnd = (float) (scoreHeightList.get(1) + lineInterval * Math.sin(tanNum));
                            float circlePointXUpEnd = (float) (eightyWidth / 2 + onlyWidth * 2 - lineInterval * Math.cos(tanNum));
                            canvas.drawLine(circlePointX, circlePointY, circlePointXUpEnd, circlePointYUpEnd, mPaintLine);
                        }

                    }
                    else if (scoreHeightList.get(i) < scoreHeightList.get(i + 1)) {
                        //上一个y低
                        //横向间距
                        //纵向间距
                        diertY = scoreHeightList.get(i + 1) - scoreHeightList.get(i);
                        // The run is the same value for every pair, independent of the two
                        // heights.
                        diertX = eightyWidth / 2 + onlyWidth;
                        tanNum = (float) Math.atan(diertY / diertX);
                        circlePointY = (float) (scoreHeightList.get(i) + lineInterval * Math.sin(tanNum));
                        // Start x is the centre of ring i and end x below is the centre of ring i
                        // + 1, each moved inward by lineInterval times cos.
                        circlePointX = (float) (eightyWidth / 2 + dateTextX + lineInterval * Math.cos(tanNum));
                        float circlePointYDownEnd = (float) (scoreHeightList.get(i + 1) - lineInterval * Math.sin(tanNum));
                        float circlePointXDownEnd = (float) (dateTextX + onlyWidth + eightyWidth / 2 - lineInterval * Math.cos(tanNum));
                        canvas.drawLine(circlePointX, circlePointY, circlePointXDownEnd, circlePointYDownEnd, mPaintLine);
                    }
                    else {
                        //y1>y2
                        diertY = scoreHeightList.get(i) - scoreHeightList.get(i + 1);
                        // Here the next ring is higher or level, so the rise is taken the other
                        // way round to stay non-negative.
                        diertX = eightyWidth / 2 + onlyWidth;
                        tanNum = (float) Math.atan(diertY / diertX);
                        circlePointY = (float) (scoreHeightList.get(i) - lineInterval * Math.sin(tanNum));
                        circlePointX = (float) (eightyWidth / 2 + dateTextX + lineInterval * Math.cos(tanNum));
                        float circlePointYUpEnd = (float) (scoreHeightList.get(i + 1) + lineInterval * Math.sin(tanNum));
                        float circlePointXUpEnd = (float) (dateTextX + onlyWidth + eightyWidth / 2 - lineInterval * Math.cos(tanNum));
                        canvas.drawLine(circlePointX, circlePointY, circlePointXUpEnd, circlePointYUpEnd, mPaintLine);
                    }
                }
            }
        }
    }

    /**
     * Maps a score to the same bucket y its ring uses in drawCurrentDayScoreCircle, reading the
     * circleY fields set in the current onDraw; a score of 72, for example, falls in 70 to 75 and
     * returns circleY70To75.
     */
    public float getScoreLineHeight(int currentDayScore) {

        /*1--------------------------------------------------------------*/
        //0-60之间

        if (currentDayScore >= 0 && currentDayScore < 60) {
            //0-60之间分三格
            if (currentDayScore >= 0 && currentDayScore < 20) {
                return circleY0To20;
            }
            else if (currentDayScore >= 20 && currentDayScore < 40) {
                return circleY20To40;
            }
            else if (currentDayScore >= 40 && currentDayScore < 60) {
                return circleY40To60;
            }
        }


        /*2--------------------------------------------------------------*/
        //60-80之间分四格
        else if (currentDayScore >= 60 && currentDayScore < 80) {

            if (currentDayScore >= 60 && currentDayScore < 65) {
                return circleY60To65;
            }
            else if (currentDayScore >= 65 && currentDayScore < 70) {
                return circleY65To70;
            }
            else if (currentDayScore >= 70 && currentDayScore < 75) {
                return circleY70To75;
            }
            else if (currentDayScore >= 75 && currentDayScore < 80) {
                return circleY75To80;
            }
        }
        /*3--------------------------------------------------------------*/
        //80-100之间分四格
        else if (currentDayScore >= 80 && currentDayScore <= 100) {

            if (currentDayScore >= 80 && currentDayScore < 85) {
                return circleY80To85;
            }
            else if (currentDayScore >= 85 && currentDayScore < 90) {
                return circleY85To90;
            }
            else if (currentDayScore >= 90 && currentDayScore < 95) {

                return circleY90To95;
            }
            else if (currentDayScore >= 95 && currentDayScore <= 100) {
                return circleY95To100;
            }
        }

        // Scores below 0 or above 100 fall through to 0, the top edge of the view, so a segment
        // touching such a score runs up to y 0.
        return 0f;
    }


    //设置日期
    public void setDateList(ArrayList<Integer> mDateList) {

        // Only stored; onDraw takes day labels from normalDate, not from this list.
        this.mDateList = mDateList;
    }

    //获得动态日期
    public ArrayList<Integer> getDateList() {
        return mDateList;
    }

    //设置分数
    public void setScoreList(ArrayList<Integer> mScoreList) {
        // Stores the list as given without calling invalidate, so new scores appear at the next
        // redraw; a null list makes onDraw draw only the labels.
        this.mScoreList = mScoreList;
    }

    //获得动态分数
    public ArrayList<Integer> getScoreList() {
        return mScoreList;
    }

    //设置动态日期
    public void setDate(String[] date) {
        // onDraw reads indices 0 to 6 of this array on every draw.
        this.normalDate = date;
    }

    //获得静态日期
    public String[] getDate() {
        return normalDate;
    }

    //设置分数高度
    public void setScoreTextY(int[] scoreTextY) {
        // Replaces the whole array; onDraw reads indices 0 to 3 and derives every bucket y from
        // them.
        this.scoreTextY = scoreTextY;
    }

    //获得静态分数高度
    public int[] getScoreTextY() {
        return scoreTextY;
    }

    /**
     * onDraw reads indices 0 to 6 as the day label baselines.
     */
    public void setDateTextY(int[] dateTextY) {
        this.dateTextY = dateTextY;
    }

    public int[] getDateTextY() {
        return dateTextY;
    }

    /**
     * Only the field changes; mPaintText received its size in init, so drawn text keeps the
     * earlier size.
     */
    public void setPaintTextSize(float textSize) {
        this.mTextSize = textSize;
    }

    public float getPaintTextSize() {
        return mTextSize;
    }


}
