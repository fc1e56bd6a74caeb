/*
 * Shows a RecyclerView list of text pairs, one row per BleDeviceDetail entry, with the left and
 * right values side by side and a bottom view under every row except the last. Click and
 * long-click listeners are stored on the adapter by the two setters, and onCreateViewHolder hands
 * the current ones to each new holder. A listener set after some holders exist reaches only
 * holders created later, so the setters should run before the list is first laid out. The list is
 * kept by reference, not copied, so callers change it in place and then notify the adapter.
 */
package com.belvotor.aicare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvotor.aicare.R;
import com.belvotor.aicare.entity.BleDeviceDetail;

import java.util.ArrayList;

/**
 * 蓝牙
 * <p>
 * 设备详情
 */

public class BluetoothDeviceDetailAdapter extends RecyclerView.Adapter<BluetoothDeviceDetailAdapter.bluetoothDeviceHolder> {

    /**
     * Backing rows; getItemCount and onBindViewHolder both index into it, so it must not be null.
     */
    private ArrayList<BleDeviceDetail> detailsList;
    private Context context;
    /**
     * Snapshotted into each holder at creation time, not read again on click.
     */
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;


    public BluetoothDeviceDetailAdapter(ArrayList<BleDeviceDetail> detailsList, Context context) {
        this.detailsList = detailsList;
        this.context = context;
    }


    @Override
    public bluetoothDeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        bluetoothDeviceHolder deviceHolder = new bluetoothDeviceHolder(LayoutInflater.from(context).inflate(R.layout
                .adapter_bluetooth_device_detail, parent, false), mItemClickListener, mItemLongClickListener);
        return deviceHolder;
    }

    @Override
    public void onBindViewHolder(bluetoothDeviceHolder holder, int position) {
        holder.txtLeft.setText(detailsList.get(position).getLeft());
        holder.txtxRight.setText(detailsList.get(position).getRight());
        // Only the last row hides the bottom view: with 3 entries, position 2 gets GONE. The else
        // branch matters because holders are recycled, and a holder that was last before could
        // otherwise keep a hidden bottom view.
        if (position==detailsList.size()-1){
            holder.txtBottom.setVisibility(View.GONE);
        }else {
            holder.txtBottom.setVisibility(View.VISIBLE);
        }
        // The second row (position 1) gets its right-hand text coloured green.
        if (position==1){
            holder.txtxRight.setTextColor(context.getResources().getColor(R.color.green));
        }
    }

    @Override
    public int getItemCount() {
        return detailsList.size();
    }

    /**
     * Caches the three TextViews and the listeners it was built with, and forwards row taps to
     * them with the row's position.
     */
    class bluetoothDeviceHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View
            .OnLongClickListener {

        TextView txtLeft;
        TextView txtxRight;
        TextView txtBottom;

        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public bluetoothDeviceHolder(View itemView, MyItemClickListener listener, MyItemLongClickListener
                longClickListener) {
            super(itemView);
            txtLeft=(TextView)itemView.findViewById(R.id.txt_adapter_ble_device_detail_left);
            txtxRight=(TextView)itemView.findViewById(R.id.txt_adapter_ble_device_detail_right);
            txtBottom=(TextView)itemView.findViewById(R.id.txt_adapter_ble_device_detail_bottom);
            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getPosition() is read at tap time, so the position reflects where the holder
                // currently sits in the list.
                mListener.onItemClick(v, getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press even when no listener is set, so a normal
            // click does not also fire after it.
            return true;
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    public interface MyItemLongClickListener {
        void onItemLongClick(View view, int postion);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener longClickListener) {
        this.mItemLongClickListener = longClickListener;
    }
}
