/*
 * Fills a RecyclerView with weekly health report entries. Each row shows an average score, a
 * summary, up to three comma-separated problem names with their counts, and a relative "how long
 * ago" label followed by the formatted report date. onBindViewHolder parses the problem strings to
 * decide which slots are visible, then copies the entry into a HisMsgSevenBean and builds the time
 * label. Tapping a row starts HealthyStatementActivity, with that bean added as a Serializable
 * extra under the key "sevenday". Row views are inflated in onCreateViewHolder and looked up once
 * in WeekListHolder.
 */
package com.belvotor.aicare.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvotor.aicare.R;
import com.belvotor.aicare.activity.HealthyStatementActivity;
import com.belvotor.aicare.entity.HisMsgSevenBean;
import com.belvotor.aicare.entity.WeekListGsonBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class WeekListRecycleAdapter extends RecyclerView.Adapter<WeekListRecycleAdapter.WeekListHolder> {
    private Context context;
    /**
     * Kept by reference; the item count and every bind read directly from it.
     */
    private List<WeekListGsonBean.DatasBean.DataBean.HisMsgBean> msgBeanList;

    public WeekListRecycleAdapter(Context context, List<WeekListGsonBean.DatasBean.DataBean.HisMsgBean> msgBeanList) {
        this.context = context;
        this.msgBeanList = msgBeanList;
    }

    @Override
    public WeekListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false takes layout params from the
        // RecyclerView, which adds the row itself.
        WeekListHolder holder = new WeekListHolder(LayoutInflater.from(context)
                .inflate(R.layout.history_health_adapter, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(WeekListHolder holder, int position) {

         //解析message
        String problem = msgBeanList.get(position).getProblem() == null ? null : msgBeanList.get(position).getProblem().trim();
        // Both strings are trimmed, so a value made only of spaces becomes empty and is treated
        // like null below.
        String problemNum = msgBeanList.get(position).getProblem_num() == null ? null : msgBeanList.get(position).getProblem_num().trim();


        // Only the ends are trimmed, so "A, B" splits into "A" and " B". split drops trailing
        // empty parts, so "A,B," gives two names.
        String names[] = null;
        String nums[] = null;
        if (problem != null && !problem.equals("")) {
            names = problem.split(",");
        }
        if (problemNum != null && !problemNum.equals("")) {
            nums = problemNum.split(",");
        }
        //根据数据显示页面
        Log.i("week_report_list", "");
        // The problem block shows only when both lists are present. Counts are read from the same
        // slots as the names, so problem_num needs at least as many entries as the names shown, up
        // to three.
        if (names != null && nums != null) {
            // With more than three names, only the first three are shown.
            if (names.length >= 3) {
                holder.liDisease.setVisibility(View.VISIBLE);
                holder.txtDisease1.setVisibility(View.VISIBLE);
                holder.txtDisease1.setText(names[0]);
                holder.txtDisease2.setVisibility(View.VISIBLE);
                holder.txtDisease2.setText(names[1]);
                holder.txtDisease3.setVisibility(View.VISIBLE);
                holder.txtDisease3.setText(names[2]);

                holder.btDisease1.setVisibility(View.VISIBLE);
                holder.btDisease1.setText("" + nums[0]);
                holder.btDisease2.setVisibility(View.VISIBLE);
                holder.btDisease2.setText("" + nums[1]);
                holder.btDisease3.setVisibility(View.VISIBLE);
                holder.btDisease3.setText("" + nums[2]);
            }
            if (names.length == 2) {
                holder.liDisease.setVisibility(View.VISIBLE);
                holder.txtDisease1.setVisibility(View.VISIBLE);
                holder.txtDisease1.setText(names[0]);
                holder.txtDisease2.setVisibility(View.VISIBLE);
                holder.txtDisease2.setText(names[1]);
                // Unused slots are set INVISIBLE rather than GONE, so the remaining slots keep
                // their positions in the row.
                holder.txtDisease3.setVisibility(View.INVISIBLE);

                holder.btDisease1.setVisibility(View.VISIBLE);
                holder.btDisease1.setText("" + nums[0]);
                holder.btDisease2.setVisibility(View.VISIBLE);
                holder.btDisease2.setText("" + nums[1]);
                holder.btDisease3.setVisibility(View.INVISIBLE);
            }

            // A problem made only of commas splits to an empty array, which matches none of these
            // branches. The holder then keeps the visibility from its previous bind.
            if (names.length == 1) {
                holder.liDisease.setVisibility(View.VISIBLE);
                holder.txtDisease1.setVisibility(View.VISIBLE);
                holder.txtDisease1.setText(names[0]);
                holder.txtDisease2.setVisibility(View.INVISIBLE);
                holder.txtDisease3.setVisibility(View.INVISIBLE);

                holder.btDisease1.setVisibility(View.VISIBLE);
                holder.btDisease1.setText("" + nums[0]);
                holder.btDisease2.setVisibility(View.INVISIBLE);
                holder.btDisease3.setVisibility(View.INVISIBLE);
            }
        } else {
            // Reached when either string is null, empty or blank; the whole problem block
            // collapses with GONE.
            holder.liDisease.setVisibility(View.GONE);
            holder.txtDisease1.setVisibility(View.INVISIBLE);
            holder.txtDisease2.setVisibility(View.INVISIBLE);
            holder.txtDisease3.setVisibility(View.INVISIBLE);

            holder.btDisease1.setVisibility(View.INVISIBLE);
            holder.btDisease2.setVisibility(View.INVISIBLE);
            holder.btDisease3.setVisibility(View.INVISIBLE);
        }

        // A fresh bean is built on each bind and captured by the click listener, so each row opens
        // its own entry.
        final HisMsgSevenBean sevenday = new HisMsgSevenBean();
        sevenday.setHealth_ef(msgBeanList.get(position).getHealth_ef());
        sevenday.setDate(msgBeanList.get(position).getDate());
        sevenday.setScore_trend(msgBeanList.get(position).getScore_trend());
        sevenday.setProblem_num(msgBeanList.get(position).getProblem_num());
        sevenday.setProblem(msgBeanList.get(position).getProblem());
        sevenday.setAve_score(msgBeanList.get(position).getAve_score());
        sevenday.setId(msgBeanList.get(position).getId());
        sevenday.setSummary(msgBeanList.get(position).getSummary());
        sevenday.setStatus(msgBeanList.get(position).getStatus());
        sevenday.setUser_id(msgBeanList.get(position).getUser_id());
        // String concatenation turns a null score or summary into the text "null".
        holder.txtScore.setText("" + sevenday.getAve_score());
        holder.txtDiscribe.setText("" + sevenday.getSummary());

        // The pattern formats year, month and day, with Chinese unit characters after each part.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

        long timeNow = System.currentTimeMillis();
        // The date is compared with System.currentTimeMillis, so it is read as epoch milliseconds.
        // A non-numeric string throws NumberFormatException.
        long timeOld = Long.valueOf(sevenday.getDate());

        // Elapsed whole seconds. A future date gives a negative value, which falls through to the
        // this-week label.
        long timeS = (timeNow - timeOld) / 1000;

        String timesS="";
        // 604800 is 7 * 24 * 3600, the number of seconds in a week. At 53 or more whole weeks, the
        // label counts 365-day years.
        if (timeS / 604800 >= 53) {
            timesS = timeS / (365 * 24 * 3600) + "年前";
        } else if (timeS / (7 * 24 * 3600 * 1000) < 53 && timeS / (7 * 24 * 3600) >= 4) {
            // From 4 to 52 weeks the label counts 30-day months. For example, 40 days is 3,456,000
            // s, which is 5 weeks, and 3,456,000 / 2,592,000 = 1 month ago.
            timesS = timeS / (30 * 24 * 3600) + "个月前";
        } else if (timeS / (7 * 24 * 3600) < 4 && timeS / (7 * 24 * 3600) >= 1) {
            // One to three whole weeks shows the week count; for example, 20 days gives 2 weeks
            // ago.
            timesS = timeS / (7 * 24 * 3600) + "周前";
        } else {
            // Anything under one whole week, including negative elapsed time, is labelled as this
            // week.
            timesS = "本周";
        }

        // The relative label and the absolute date are joined by three spaces; format accepts the
        // long as a Number.
        holder.txtTime.setText(timesS + "   " + dateFormat.format(timeOld));


        // The listener is replaced on every bind, so a recycled row opens the entry it currently
        // shows.
        holder.liAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // putSerializable only accepts a Serializable, so HisMsgSevenBean must implement
                // it.
                bundle.putSerializable("sevenday", sevenday);
                intent.putExtras(bundle);
                intent.setClass(context, HealthyStatementActivity.class);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {

        return msgBeanList.size();
    }

    /**
     * Looks up each row's views once when the holder is created; binding only changes their text
     * and visibility.
     */
    class WeekListHolder extends RecyclerView.ViewHolder {
        TextView txtScore, txtDisease1, txtDisease2, txtDisease3, txtDiscribe, txtTime ;
        TextView btDisease1, btDisease2, btDisease3;
        RelativeLayout reMore;
        LinearLayout liDisease, liAll;

        public WeekListHolder(View view) {
            super(view);
            txtScore = (TextView) view.findViewById(R.id.txt_one_week_healthy_score);
            txtDisease1 = (TextView) view.findViewById(R.id.txt_one_week_disease_one);
            txtDisease2 = (TextView) view.findViewById(R.id.txt_one_week_disease_two);
            txtDisease3 = (TextView) view.findViewById(R.id.txt_one_week_disease_three);
            txtDiscribe = (TextView) view.findViewById(R.id.txt_one_week_healthy_discribe);
            txtTime = (TextView) view.findViewById(R.id.txt_one_week_time);

            // Count views, one for each problem-name slot, filled from problem_num.
            btDisease1 = (TextView) view.findViewById(R.id.tv_one_week_disease_one);
            btDisease2 = (TextView) view.findViewById(R.id.tv_one_week_disease_two);
            btDisease3 = (TextView) view.findViewById(R.id.tv_one_week_disease_three);

            reMore = (RelativeLayout) view.findViewById(R.id.re_one_week_view_more);
            liDisease = (LinearLayout) view.findViewById(R.id.li_one_week_history_desease);
            liAll = (LinearLayout) view.findViewById(R.id.li_one_week_healthy_all);
        }
    }

}
