/*
 * Binds a list of HisMsgBean entries from WalkRecordGsonBean to rows that show a score, a month
 * and an hour taken from a numeric date, a content text, a bubble, and strip images around a bar
 * icon. getView inflates each new row once, caches its views in a ViewHolder, and posts delayed
 * Handler tasks that need the row's measured layout. The task posted for a fresh row sets the
 * strips' left margin from the largest offset seen so far and adds strip images to the top and
 * bottom containers. The task posted on every bind places the bubble arrow and shows or hides the
 * strips depending on the row's position.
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
import com.belvotor.aicare.entity.WalkRecordGsonBean;
import com.belvotor.aicare.util.DateFormatTime;
import com.belvotor.aicare.view.BubbleLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimerTask;

public class WalkRecordBaseAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Holds the caller's list by reference; every lookup here indexes it by position.
     */
    List<WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean> mListModle;
    /**
     * Offsets measured from each inflated row are added here and never removed; the maximum
     * becomes the left margin for every strip created afterwards.
     */
    List<Integer> leftWidthList = null;
    public WalkRecordBaseAdapter(Context context, List<WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean> mListModle) {
        this.mContext = context;
        this.mListModle = mListModle;
        this.leftWidthList=new ArrayList<>();
    }

    /**
     * Holds a row's child views so rebinding a recycled row skips findViewById.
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
        // The id is just the position, so it is not tied to a particular entry.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        final ViewHolder holder;

        // A null convertView means a fresh row: inflate it, look up its views, and build its
        // strips once.
        if (convertView == null) {
            holder = new ViewHolder();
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
            // This runs 5 ms later on the calling thread's looper, so that getLeft and the
            // measured sizes are no longer 0 as they are before layout.
            new Handler().postDelayed(new TimerTask() {
                @Override
                public void run() {
                    // Strip left = bar left + half the bar width - strip width. For a bar at 10,
                    // 30 wide, with a strip 4 wide: 10 + 15 - 4 = 21.
                    int stripTopLeftWidth = holder.imgBar.getLeft() + holder.imgBar.getMeasuredWidth() / 2 - holder.imgStripTop.getMeasuredWidth();
                    leftWidthList.add(stripTopLeftWidth);
                    // Taking the maximum over all rows measured so far lines this row's strips up
                    // with the rightmost offset yet seen.
                    int topLeftWidth = Collections.max(leftWidthList);
                    // Both operands are ints, so the division truncates before the float
                    // conversion: 250 / 2 = 125, and 125 / 30 = 4.0, not 4.17.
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
                    // The bottom container gets one more strip than the top: with a count of 4,
                    // that is 4 on top and 5 below.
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
            // A recycled row reuses its holder and keeps its strips; only the bindings below are
            // redone.
            holder = (ViewHolder) convertView.getTag();
        }

        Log.i("measureHeight", convertView.getMeasuredHeight() + "    "+position+">>>Mesure");
        // These bindings run on every call, so each row shows the entry at its current position.
        holder.imgBar.setImageResource(R.drawable.history_walk_day_bar_footprint);
        holder.txtScoreValue.setText(mListModle.get(position).getScore());
        // The date string is parsed as a long for both texts; a non-numeric value throws
        // NumberFormatException.
        holder.txtMonth.setText(DateFormatTime.
                getTimeDataForMonth(Long.parseLong(mListModle.get(position).getDate())));
        holder.txtClock.setText(DateFormatTime.
                getTimeDataForHour(Long.parseLong(mListModle.get(position).getDate())));
        holder.txtContent.setText(mListModle.get(position).getCpct());
        holder.imgStripTop.setImageResource(R.drawable.history_walk_day_bar);

        // Posted on every bind, since the arrow position depends on the bubble's measured height.
        new Handler().postDelayed(new TimerTask() {
            @Override
            public void run() {
                float bubbleViewHeightHalf = holder.bubleLayout.getMeasuredHeight() / 2;
                float arrowHeight = holder.bubleLayout.getArrowHeight() / 2f;
                // This centres the arrow vertically. A height of 80 gives 40, and an arrow 16 high
                // gives 40 - 8 = 32.
                float arrowStartLocation = bubbleViewHeightHalf - arrowHeight;
                int bubbleViewHeight = holder.bubleLayout.getMeasuredHeight();
                int bubbleViewWidth = holder.bubleLayout.getMeasuredWidth();
                holder.bubleLayout.setArrowPosition(arrowStartLocation, bubbleViewWidth, bubbleViewHeight);
                Log.d("mlistmode",position + ">>>>>MListMode");
                // Row 0 hides its top strips. If it is the only row, the bottom strips are hidden
                // too.
                if (position == 0) {
                    if (mListModle.size() == 1) {
                        holder.liContentTop.setVisibility(View.GONE);
                        holder.liContentBottom.setVisibility(View.GONE);
                    } else {
                        holder.liContentTop.setVisibility(View.GONE);
                        holder.liContentBottom.setVisibility(View.VISIBLE);
                    }
                } else if (position == mListModle.size() - 1) {
                    // The last row hides the strips below it and shows those above.
                    holder.liContentBottom.setVisibility(View.GONE);
                    holder.liContentTop.setVisibility(View.VISIBLE);
                } else {
                    // Middle rows show both sets. This also undoes hiding left over on a recycled
                    // row that was last bound at an end.
                    holder.liContentTop.setVisibility(View.VISIBLE);
                    holder.liContentBottom.setVisibility(View.VISIBLE);
                }
            }
        }, 5);
        return convertView;
    }
}
