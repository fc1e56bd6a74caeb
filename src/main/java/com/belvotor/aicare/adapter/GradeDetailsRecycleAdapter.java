/*
 * Shows a RecyclerView list of grade requirements from MyGradeDetailsData, one row each. A row
 * shows a green tick and green condition text when getConclude() is true, or a gray point and
 * different text colour when it is false. Each row also shows the current value, the condition and
 * a description. The list size and the bound position are logged on every bind, and the size on
 * every count query.
 */
package com.belvotor.aicare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvotor.aicare.R;
import com.belvotor.aicare.entity.MyGradeDetailsData;

import java.util.ArrayList;

public class GradeDetailsRecycleAdapter extends RecyclerView.Adapter<GradeDetailsRecycleAdapter.GradeViewHolder> {

    /**
     * Public and kept by reference, so outside code may swap or edit it; the adapter must then be
     * notified.
     */
    public ArrayList<MyGradeDetailsData> list;
    public Context context;

    public GradeDetailsRecycleAdapter(ArrayList<MyGradeDetailsData> rcv_list, Context context) {
        this.list = rcv_list;
        this.context = context;
    }

    @Override
    public GradeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GradeViewHolder holder = new GradeViewHolder(LayoutInflater.from(context).inflate(R.layout
                .my_grade_details_adapter, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(GradeViewHolder holder, int position) {
        // Both branches set both the icon and the text colour, so a recycled row never keeps the
        // previous item's state.
        if (list.get(position).getConclude()) {
            holder.imgCondition.setImageResource(R.drawable.tick_green);
            holder.txtCondition.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            holder.imgCondition.setImageResource(R.drawable.point_gray);
            holder.txtCondition.setTextColor(context.getResources().getColor(R.color.green_word));
        }
        // Logging runs once per bind, which happens on every scroll into view.
        Log.i("my_grade", "rcv_list.size = " + list.size());
        Log.i("my_grade", "position = " + position);
        holder.txtPresent.setText(list.get(position).getAtPresent());
        holder.txtCondition.setText(list.get(position).getCondition());
        holder.txtDiscribe.setText(list.get(position).getDiscribe());
    }

    @Override
    public int getItemCount() {
        // RecyclerView calls getItemCount often, so this log line appears many times per layout
        // pass.
        Log.i("my", "getItemCount: " + list.size());
        return list.size();
    }

    public class GradeViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgCondition;
        public TextView txtCondition;
        public TextView txtPresent;
        public TextView txtDiscribe;


        /**
         * The four views are looked up once here and reused for every item this holder later
         * shows.
         */
        public GradeViewHolder(View itemView) {
            super(itemView);
            imgCondition = (ImageView) itemView.findViewById(R.id.img_adapter_grade_details_condition);
            txtCondition = (TextView) itemView.findViewById(R.id.txt_adapter_grade_details_condition);
            txtPresent = (TextView) itemView.findViewById(R.id.txt_adapter_grade_details_present);
            txtDiscribe = (TextView) itemView.findViewById(R.id.img_adapter_grade_details_discribe);

        }
    }
}
