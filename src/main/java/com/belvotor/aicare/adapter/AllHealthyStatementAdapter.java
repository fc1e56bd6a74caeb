/*
 * Feeds a list view with HisMsgSevenBean weekly records. Each row shows the average score, the
 * summary, a relative age with the formatted date, and up to three problem names with their
 * counts. Rows are recycled through a Holder stored as the view's tag, so every bind resets the
 * visibility of each problem slot. Tapping a row opens HealthyStatementActivity with the whole
 * record.
 */
package com.belvotor.aicare.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvotor.aicare.R;
import com.belvotor.aicare.activity.HealthyStatementActivity;
import com.belvotor.aicare.entity.HisMsgSevenBean;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 历史健康报表适配器
 */
public class AllHealthyStatementAdapter extends BaseAdapter {

    private Context context;

    private List<HisMsgSevenBean> sevenDay;

    private LayoutInflater inflater;

    public AllHealthyStatementAdapter(Context context, List<HisMsgSevenBean> sevenDay) {
        this.context = context;
        this.sevenDay = sevenDay;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return sevenDay.size();
    }

    @Override
    public Object getItem(int position) {
        return sevenDay.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // The first time a row is used it is inflated and its child views are looked up once into
        // a Holder tag. Recycled rows reuse the tag, so each bind must set every view it relies
        // on.
        if (convertView == null){
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.history_health_adapter, null);
            holder.txtScore = convertView.findViewById(R.id.txt_one_week_healthy_score);
            holder.txtDisease1 = convertView.findViewById(R.id.txt_one_week_disease_one);
            holder.txtDisease2 = convertView.findViewById(R.id.txt_one_week_disease_two);
            holder.txtDisease3 = convertView.findViewById(R.id.txt_one_week_disease_three);
            holder.txtDiscribe = convertView.findViewById(R.id.txt_one_week_healthy_discribe);
            holder.txtTime = convertView.findViewById(R.id.txt_one_week_time);
            holder.btDisease1 = convertView.findViewById(R.id.tv_one_week_disease_one);
            holder.btDisease2 = convertView.findViewById(R.id.tv_one_week_disease_two);
            holder.btDisease3 = convertView.findViewById(R.id.tv_one_week_disease_three);
            holder.reMore = convertView.findViewById(R.id.re_one_week_view_more);
            holder.liDisease = convertView.findViewById(R.id.li_one_week_history_desease);
            holder.liAll = convertView.findViewById(R.id.li_one_week_healthy_all);
            convertView.setTag(holder);
        }else {
            holder = (Holder)convertView.getTag();
        }
        final HisMsgSevenBean sevenday = sevenDay.get(position);
        holder.txtScore.setText(sevenday.getAve_score() + "");
        holder.txtDiscribe.setText(sevenday.getSummary() + "");
        //设置时间
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        long timeNow = System.currentTimeMillis();
        // getDate is parsed as epoch milliseconds, and Long.valueOf throws NumberFormatException
        // on non-numeric text.
        long timeOld = Long.valueOf(sevenday.getDate());
        // A date in the future makes timeS negative. The week quotient is then at most 0, so the
        // row shows 本周.
        long timeS = timeNow - timeOld;
        String timesS;
        // Ages are in whole weeks of 604800000 ms: 53 weeks or more show years of 365 days
        // (31536000000 ms), 4 to 52 weeks show 30-day months (2592000000 ms), 1 to 3 weeks show
        // weeks, and anything under a week shows 本周. Example: 10 weeks shows 2个月前.
        if (timeS/604800000L >= 53){
            // Example: 400 days is 57 weeks, which takes this branch, and 400 / 365 = 1 gives 1年前.
            timesS = (timeS/31536000000L) + "年前";
        }else if (timeS/604800000L < 53 && timeS/604800000L >= 4){
            // Example: 280 days is 40 weeks, which takes this branch, and 280 / 30 gives 9个月前.
            timesS = (timeS/2592000000L) + "个月前";
        }else if (timeS/604800000L < 4 && timeS/604800000L >= 1){
            timesS = (timeS/604800000L) + "周前";
        }else {
            timesS = "本周";
        }



        // The relative age and the absolute date are shown together, separated by three spaces.
        holder.txtTime.setText(timesS +"   "+dateFormat.format(timeOld));
        //判断病症
        String[] names = null;
        // i holds the length of the problem string; 0 means there is nothing to show and the row
        // takes the hidden branch.
        int i = 0;
        String[] nums = null;
        if (sevenday.getProblem() != null){
            // problem holds comma-separated names, and problem_num holds the counts at matching
            // indexes.
            names = sevenday.getProblem().split(",");
            i = sevenday.getProblem().length();
        }
        if (sevenday.getProblem_num() != null){
            nums = sevenday.getProblem_num().split(",");
        }
        // The whole problem area is hidden when either string is missing or problem is empty.
        if (names == null || i == 0 || nums == null){
            holder.liDisease.setVisibility(View.GONE);
            holder.txtDisease1.setVisibility(View.INVISIBLE);
            holder.txtDisease2.setVisibility(View.INVISIBLE);
            holder.txtDisease3.setVisibility(View.INVISIBLE);
            holder.btDisease1.setVisibility(View.INVISIBLE);
            holder.btDisease2.setVisibility(View.INVISIBLE);
            holder.btDisease3.setVisibility(View.INVISIBLE);
        }else {
            // Only the first three names are shown. nums is indexed in step with names, so
            // problem_num must hold at least as many entries as the names shown.
            if (names.length >= 3){
                holder.liDisease.setVisibility(View.VISIBLE);
                holder.txtDisease1.setVisibility(View.VISIBLE);
                holder.txtDisease1.setText(names[0]);
                holder.txtDisease2.setVisibility(View.VISIBLE);
                holder.txtDisease2.setText(names[1]);
                holder.txtDisease3.setVisibility(View.VISIBLE);
                holder.txtDisease3.setText(names[2]);

                holder.btDisease1.setVisibility(View.VISIBLE);
                holder.btDisease1.setText(nums[0] + "");
                holder.btDisease2.setVisibility(View.VISIBLE);
                holder.btDisease2.setText(nums[1] + "");
                holder.btDisease3.setVisibility(View.VISIBLE);
                holder.btDisease3.setText(nums[2] + "");
            }
            // Slot three is hidden again because a recycled row may still show a third problem
            // from another record.
            if (names.length == 2){
                holder.liDisease.setVisibility(View.VISIBLE);
                holder.txtDisease1.setVisibility(View.VISIBLE);
                holder.txtDisease1.setText(names[0]);
                holder.txtDisease2.setVisibility(View.VISIBLE);
                holder.txtDisease2.setText(names[1]);
                holder.txtDisease3.setVisibility(View.INVISIBLE);

                holder.btDisease1.setVisibility(View.VISIBLE);
                holder.btDisease1.setText(nums[0] + "");
                holder.btDisease2.setVisibility(View.VISIBLE);
                holder.btDisease2.setText(nums[1] + "");
                holder.btDisease3.setVisibility(View.INVISIBLE);
            }
            // Slots two and three are reset so a recycled row does not keep problems from another
            // record.
            if (names.length == 1){
                holder.liDisease.setVisibility(View.VISIBLE);
                holder.txtDisease1.setVisibility(View.VISIBLE);
                holder.txtDisease1.setText(names[0]);
                holder.txtDisease2.setVisibility(View.INVISIBLE);
                holder.txtDisease3.setVisibility(View.INVISIBLE);

                holder.btDisease1.setVisibility(View.VISIBLE);
                holder.btDisease1.setText(nums[0] + "");
                holder.btDisease2.setVisibility(View.INVISIBLE);
                holder.btDisease3.setVisibility(View.INVISIBLE);
            }
        }
        //点击跳转查看更多
        holder.liAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The record travels whole under the key "sevenday", so HisMsgSevenBean must be
                // Serializable for putSerializable to accept it.
                bundle.putSerializable("sevenday", sevenday);
                intent.putExtras(bundle);
                intent.setClass(context,HealthyStatementActivity.class);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Cache of the row's child views, stored as the row's tag and reused when the row is recycled.
     */
    public class Holder{
        TextView txtScore;
        TextView txtDisease1;
        TextView txtDisease2;
        TextView txtDisease3;
        TextView txtDiscribe;
        TextView txtTime;
        TextView btDisease1;
        TextView btDisease2;
        TextView btDisease3;
        RelativeLayout reMore;
        LinearLayout liDisease;
        LinearLayout liAll;
    }
}
