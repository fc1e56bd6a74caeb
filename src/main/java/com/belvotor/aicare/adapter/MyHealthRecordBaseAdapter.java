/*
 * Shows a list of TopThreeRecordInfoBean records as rows, each with a score, a month and an hour
 * taken from the record's numeric date, a content text, a bubble, and strip images above and below
 * a bar icon. getView inflates a row and caches its views in a ViewHolder, then posts short
 * delayed tasks on a Handler so the code runs after layout has measured the row. The first task
 * runs once for each newly inflated row and fills the two strip containers, aligned to the bar.
 * The second task runs on every bind, centres the bubble arrow and hides the strips at the ends of
 * the list.
 */
package com.belvotor.aicare.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvotor.aicare.R;
import com.belvotor.aicare.db.TopThreeRecordInfoBean;
import com.belvotor.aicare.util.DateFormatTime;
import com.belvotor.aicare.view.BubbleLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimerTask;

public class MyHealthRecordBaseAdapter  extends BaseAdapter {
    Context mContext;
    /**
     * Holds the caller's list itself, not a copy; getCount, getItem and getView all read it by
     * position.
     */
    List<TopThreeRecordInfoBean> mListModle;
    /**
     * Collects one strip offset from each newly inflated row and only ever grows, so each row
     * built later is aligned to the largest offset measured so far.
     */
    List<Integer> leftWidthList = null;
    public MyHealthRecordBaseAdapter(Context context, List<TopThreeRecordInfoBean> mListModle) {
        this.mContext = context;
        this.mListModle = mListModle;
        this.leftWidthList=new ArrayList<>();
    }

    /**
     * Caches a row's child views, so a recycled row is bound without looking them up again.
     */
    public class ViewHolder {
        TextView txtScoreValue;
        TextView txtMonth;
        TextView txtClock;
        TextView txtContent;
        ImageView imgBar;
        ImageView imgStripTop;
        LinearLayout liContentTop;
        LinearLayout liContentBottom;
        BubbleLinearLayout bubleLayout;
    }
    @Override
    public int getCount() {
        return mListModle.size();
    }

    @Override
    public Object getItem(int i) {
        return mListModle.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        final MyHealthRecordBaseAdapter.ViewHolder holder;

        // Only a fresh row has its views looked up and its strips built; a recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            holder = new MyHealthRecordBaseAdapter.ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.healthy_walk_record_list_item, null);
            holder.liContentTop = (LinearLayout) convertView.findViewById(R.id.li_content_top);
            holder.liContentBottom = (LinearLayout) convertView.findViewById(R.id.li_content_bottom);
            holder.bubleLayout = (BubbleLinearLayout) convertView.findViewById(R.id.record_bubble);
            holder.txtContent = (TextView) convertView.findViewById(R.id.txt_record_content);
            holder.txtScoreValue = (TextView) convertView.findViewById(R.id.txt_record_score_value);
            holder.txtMonth = (TextView) convertView.findViewById(R.id.txt_record_month);
            holder.txtClock = (TextView) convertView.findViewById(R.id.txt_record_clock);
            holder.imgBar = (ImageView) convertView.findViewById(R.id.img_bar);
            holder.imgStripTop = (ImageView) convertView.findViewById(R.id.img_strip_top);
            final View finalConvertView = convertView;
            // getLeft and the measured sizes read 0 until the row has been laid out, so this work
            // is posted to run 5 ms later on the thread that called getView.
            new Handler().postDelayed(new TimerTask() {
                @Override
                public void run() {
                    // This offset puts the strip's right edge at the bar's centre. For example, a
                    // bar at left 20 and 40 wide with a strip 6 wide gives 20 + 20 - 6 = 34.
                    int stripTopLeftWidth = holder.imgBar.getLeft() + holder.imgBar.getMeasuredWidth() / 2 - holder.imgStripTop.getMeasuredWidth();
                    leftWidthList.add(stripTopLeftWidth);
                    int topLeftWidth = Collections.max(leftWidthList);
                    // The integer division happens before the float conversion. A row 300 high
                    // with strips 40 high gives 150 / 40 = 3.0, not 3.75, so Math.ceil below keeps
                    // 3.
                    final float showCountTop = finalConvertView.getMeasuredHeight() / 2 / holder.imgStripTop.getMeasuredHeight();
                    LinearLayout.LayoutParams paramsInit = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramsInit.leftMargin = topLeftWidth;
                    holder.imgStripTop.setLayoutParams(paramsInit);

                    int i;
                    for (i = 0; i < Math.ceil(showCountTop); i++) {
                        ImageView imageView = new ImageView(mContext);
                        imageView.setImageResource(R.drawable.history_walk_day_bar);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = topLeftWidth;
                        imageView.setLayoutParams(params);
                        holder.liContentTop.addView(imageView);
                    }
                    // The bottom container gets one strip more than the top, so a count of 3 gives
                    // 3 strips on top and 4 below.
                    for (i = 0; i < Math.ceil(showCountTop) + 1; i++) {
                        ImageView imageView = new ImageView(mContext);
                        imageView.setImageResource(R.drawable.history_walk_day_bar);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = topLeftWidth;
                        imageView.setLayoutParams(params);
                        holder.liContentBottom.addView(imageView);
                    }
                }
            }, 5);

            convertView.setTag(holder);
        } else {
            // A recycled row keeps the strips already added to its containers; none are added on
            // rebinding.
            holder = (MyHealthRecordBaseAdapter.ViewHolder) convertView.getTag();
        }

        Log.i("measureHeight", convertView.getMeasuredHeight() + "    "+position+">>>Mesure");
        // Everything from here runs on every bind, fresh or recycled, so each view is reset for
        // the record at this position.
        holder.imgBar.setImageResource(R.drawable.history_walk_day_bar_footprint);
        holder.txtScoreValue.setText(mListModle.get(position).getScore());
        // getDate is parsed as a long for both the month and the hour text, so a non-numeric value
        // throws NumberFormatException.
        holder.txtMonth.setText(DateFormatTime.
                getTimeDataForMonth(Long.parseLong(mListModle.get(position).getDate())));
        holder.txtClock.setText(DateFormatTime.
                getTimeDataForHour(Long.parseLong(mListModle.get(position).getDate())));
        holder.txtContent.setText(mListModle.get(position).getCpct());
        holder.imgStripTop.setImageResource(R.drawable.history_walk_day_bar);

        // This is posted on every bind, because the arrow can only be placed after the bubble has
        // been measured.
        new Handler().postDelayed(new TimerTask() {
            @Override
            public void run() {
                float bubbleViewHeightHalf = holder.bubleLayout.getMeasuredHeight() / 2;
                float arrowHeight = holder.bubleLayout.getArrowHeight() / 2f;
                // This centres the arrow on the bubble. A bubble 101 high gives 101 / 2 = 50 by
                // integer division, and an arrow 20 high gives 50 - 10 = 40.
                float arrowStartLocation = bubbleViewHeightHalf - arrowHeight;
                int bubbleViewHeight = holder.bubleLayout.getMeasuredHeight();
                int bubbleViewWidth = holder.bubleLayout.getMeasuredWidth();
                holder.bubleLayout.setArrowPosition(arrowStartLocation, bubbleViewWidth, bubbleViewHeight);
                Log.d("mlistmode",position + ">>>>>MListMode");
                // The first row has no row above it, so its top strips are hidden. When it is also
                // the only row, both sets are hidden.
                if (position == 0) {
                    if (mListModle.size() == 1) {
                        holder.liContentTop.setVisibility(View.GONE);
                        holder.liContentBottom.setVisibility(View.GONE);
                    } else {
                        holder.liContentTop.setVisibility(View.GONE);
                        holder.liContentBottom.setVisibility(View.VISIBLE);
                    }
                } else if (position == mListModle.size() - 1) {
                    // The last row, when it is not also the first, hides only its bottom strips.
                    holder.liContentBottom.setVisibility(View.GONE);
                    holder.liContentTop.setVisibility(View.VISIBLE);
                } else {
                    // Middle rows show both sets. This also restores the strips on a recycled row
                    // that was last bound at an end of the list.
                    holder.liContentTop.setVisibility(View.VISIBLE);
                    holder.liContentBottom.setVisibility(View.VISIBLE);
                }
            }
        }, 5);
        return convertView;
    }
}
