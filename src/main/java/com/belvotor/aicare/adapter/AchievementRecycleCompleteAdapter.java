/*
 * Binds a list of AchievementData items to the same adapter_achievement row layout as the
 * not-complete adapter, but it fills only the description, the icon background and the date text.
 * The layout's progress views are never looked up or set. The adapter keeps the item listeners and
 * gives them to each holder at creation, and the holder reports clicks and long clicks with the
 * row position.
 */
package com.belvotor.aicare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvotor.aicare.R;
import com.belvotor.aicare.entity.AchievementData;

import java.util.ArrayList;

public class AchievementRecycleCompleteAdapter extends RecyclerView.Adapter<AchievementRecycleCompleteAdapter.AchievementHolder> {
    /**
     * Copied into each holder when it is created. Setting it later does not affect holders that
     * already exist.
     */
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    private ArrayList<AchievementData> list;
    private Context context;

    /**
     * The list is stored by reference, and getItemCount reads its current size.
     */
    public AchievementRecycleCompleteAdapter(ArrayList<AchievementData> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public AchievementRecycleCompleteAdapter.AchievementHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
    public void onBindViewHolder(AchievementRecycleCompleteAdapter.AchievementHolder holder, int position) {
        holder.txtDiscribe.setText(list.get(position).getDiscribe());
        holder.reIcon.setBackgroundResource(list.get(position).getImg());
        // No progress fields are bound, so this row shows only description, icon and date text.
        holder.txtCenter.setText(list.get(position).getDateTime());
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class AchievementHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private TextView txtDiscribe;
        private RelativeLayout reIcon;
        private TextView txtCenter;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        AchievementHolder(View convertView, MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(convertView);
            txtDiscribe = convertView.findViewById(R.id.txt_adapter_achievement);
            reIcon = convertView.findViewById(R.id.re_adapter_achievement_icon);
            txtCenter = convertView.findViewById(R.id.txt_adapter_achievement_center);
            mListener = listener;
            mLongClickListener = longClickListener;
            convertView.setOnClickListener(this);
            convertView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if(mListener != null){
                // A click does nothing until a listener has been set before the holder was
                // created.
                mListener.onItemClick(v, getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null){
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // The long click is always reported as consumed, which stops Android from also
            // delivering a normal click.
            return true;
        }
    }



    /**
     * Callers receive the tapped row view and its adapter position.
     */
    public interface MyItemClickListener{
        public void onItemClick(View view,int postion);
    }

    public interface MyItemLongClickListener{
        public void onItemLongClick(View view,int postion);
    }
}
