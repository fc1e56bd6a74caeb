/*
 * Shows walking records in a RecyclerView, with each row's text taken from recordDataList. Tapping
 * a row opens NetSingleReportActivity with the walkRecordList entry at the same index. The two
 * lists are therefore parallel: index i in one must describe the same record as index i in the
 * other. walkRecordList must also have an entry for every tapped position, or the tap throws.
 */
package com.belvotor.aicare.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvotor.aicare.R;
import com.belvotor.aicare.activity.NetSingleReportActivity;
import com.belvotor.aicare.entity.ExerciseRecord;
import com.belvotor.aicare.entity.WalkRecordGsonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行记录
 */

public class ExerciseRecycleAdapter extends RecyclerView.Adapter<ExerciseRecycleAdapter.MyViewHolder> {

    /**
     * Drives the row count and every displayed value.
     */
    ArrayList<ExerciseRecord> recordDataList;

    /**
     * Read only on tap, indexed by the same position as recordDataList.
     */
    List<WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean> walkRecordList;

    private Context context;

    public ExerciseRecycleAdapter(Context context, ArrayList<ExerciseRecord> recordDataList, List<WalkRecordGsonBean.DataBeanX.DataBean
            .HisMsgBean> walkRecordList) {
        this.context = context;
        this.recordDataList = recordDataList;
        this.walkRecordList = walkRecordList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout
                .adapter_exercise_recycle, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The (int) cast drops any fractional part before " 步" (steps) is appended.
        holder.txtDayStep.setText((int) recordDataList.get(position).getDayStep() + " 步");
        // The "" prefix turns the value into a String so setText does not treat it as a resource
        // id.
        holder.txtRecordStep.setText("" + (int) recordDataList.get(position).getStep());
        holder.txtRecordTime.setText("" + recordDataList.get(position).getTime());
        holder.txtDayDate.setText("" + recordDataList.get(position).getDayDate());
        holder.txtRecordDate.setText("" + recordDataList.get(position).getDate());

        // A zero day-step total hides the date header block; otherwise it is shown again, which a
        // recycled holder needs.
        if (recordDataList.get(position).getDayStep() == 0) {
            holder.reDate.setVisibility(View.GONE);
        } else {
            holder.reDate.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on every bind and replaces the one from the holder's earlier
        // use. It captures the bind-time position, so if the lists change without a rebind, the
        // tap reads the old index.
        holder.reRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NetSingleReportActivity.class);
                Bundle bundle = new Bundle();
                // The activity receives the whole record under "data" (so HisMsgBean must be
                // Serializable) and its id under "report_id".
                bundle.putSerializable("data", walkRecordList.get(position));
                bundle.putString("report_id", walkRecordList.get(position).getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return recordDataList.size();
    }

    /**
     * Holds a date header block (reDate) and a record block (reRecord) with their text fields,
     * found once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout reDate;
        TextView txtDayStep;
        TextView txtDayDate;
        TextView txtRecordDate;
        TextView txtRecordStep;
        TextView txtRecordTime;
        RelativeLayout reRecord;

        public MyViewHolder(View view) {
            super(view);

            reDate = (RelativeLayout) view.findViewById(R.id.re_adapter_exercise_recycle_date);
            txtDayDate = (TextView) view.findViewById(R.id.txt_adapter_exercise_recycle_day_date);
            txtDayStep = (TextView) view.findViewById(R.id.txt_adapter_exercise_recycle_day_step);

            txtRecordDate = (TextView) view.findViewById(R.id.txt_adapter_exercise_recycle_date);
            txtRecordStep = (TextView) view.findViewById(R.id.txt_adapter_exercise_recycle_step);
            txtRecordTime = (TextView) view.findViewById(R.id.txt_adapter_exercise_recycle_time);
            reRecord = (RelativeLayout) view.findViewById(R.id.re_my_health_last_record);
        }
    }
}
