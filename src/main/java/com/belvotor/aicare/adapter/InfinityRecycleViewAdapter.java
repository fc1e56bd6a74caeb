/*
 * Presents a fixed list of strings as an endless list. getItemCount reports Integer.MAX_VALUE for
 * a non-empty list, and onBindViewHolder wraps each position back into the list with modulo. Each
 * row is a centred TextView created in code, 60 pixels high.
 */
package com.belvotor.aicare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 无限循环的列表适配器：条目数取最大值，位置对列表长度取余
 */
public class InfinityRecycleViewAdapter extends RecyclerView.Adapter<InfinityRecycleViewAdapter.ItemHolder> {

    private final Context mContext;
    private final List<String> mList;

    public InfinityRecycleViewAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
        textView.setGravity(Gravity.CENTER);
        return new ItemHolder(textView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Example: with 3 strings, position 7 gives 7 % 3 = 1, the second string.
        holder.textView.setText(mList.get(position % mList.size()));
    }

    @Override
    public int getItemCount() {
        // An empty list reports 0 items, so the modulo in onBindViewHolder never divides by zero.
        return mList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView textView;

        ItemHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
