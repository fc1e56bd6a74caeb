/*
 * Binds a list of AchievementNotCompleteData items to adapter_achievement rows. Each row shows a
 * description, an icon background, a date text, and progress both as a bar value and as text. The
 * click and long-click listeners set on the adapter are handed to each holder when the holder is
 * created, and each holder passes them the row position.
 */
package com.belvotor.aicare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvotor.aicare.R;
import com.belvotor.aicare.entity.AchievementNotCompleteData;

import java.util.ArrayList;

public class AchievementRecycleAdapter extends RecyclerView.Adapter<AchievementRecycleAdapter.AchievementHolder> {
    /**
     * Read only in onCreateViewHolder. Set it before rows are created, because holders that
     * already exist keep the listener they were built with.
     */
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    private ArrayList<AchievementNotCompleteData> list;
    private Context context;

    /**
     * The list is kept by reference. Changes to it show only after the adapter is notified.
     */
    public AchievementRecycleAdapter(ArrayList<AchievementNotCompleteData> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public AchievementRecycleAdapter.AchievementHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AchievementHolder deviceHolder = new AchievementHolder(
                LayoutInflater.from(context).inflate(R.layout.adapter_achievement, parent, false),
                mItemClickListener,mItemLongClickListener);
        return deviceHolder;
    }

    public void setOnItemClickListener(MyItemClickListener listener){
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener){
        mItemLongClickListener = listener;
    }

    @Override
    public void onBindViewHolder(AchievementRecycleAdapter.AchievementHolder holder, int position) {
        holder.txtDiscribe.setText(list.get(position).getDiscribe());
        holder.reIcon.setBackgroundResource(list.get(position).getImg());
        holder.txtCenter.setText(list.get(position).getDateTime());
        // getProgressBar supplies the bar's numeric value, and getProgress supplies the text shown
        // beside it.
        holder.progressBar.setProgress(list.get(position).getProgressBar());
        holder.txtprogress.setText(list.get(position).getProgress());
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class AchievementHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private TextView txtDiscribe;
        private RelativeLayout reIcon;
        private TextView txtCenter;
        private ProgressBar progressBar;
        private TextView txtprogress;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        AchievementHolder(View convertView, MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(convertView);
            txtDiscribe = convertView.findViewById(R.id.txt_adapter_achievement);
            reIcon = convertView.findViewById(R.id.re_adapter_achievement_icon);
            txtCenter = convertView.findViewById(R.id.txt_adapter_achievement_center);
            progressBar = convertView.findViewById(R.id.progressbar_adapter_achievement);
            txtprogress = convertView.findViewById(R.id.txt_adapter_achievement_progress);
            mListener = listener;
            mLongClickListener = longClickListener;
            convertView.setOnClickListener(this);
            convertView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if(mListener != null){
                // Forwards the click with the holder's position from getPosition. With no listener
                // set, the click is ignored.
                mListener.onItemClick(v, getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null){
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returning true marks the long click as consumed even when no listener is set, so
            // Android does not also deliver an ordinary click.
            return true;
        }
    }



    /**
     * The position argument is the adapter row index taken from the holder.
     */
    public interface MyItemClickListener{
        public void onItemClick(View view,int postion);
    }

    public interface MyItemLongClickListener{
        public void onItemLongClick(View view,int postion);
    }
}
