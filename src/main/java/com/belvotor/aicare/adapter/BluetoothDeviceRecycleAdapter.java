/*
 * Lists scanned Bluetooth devices, one row per BleDeviceInfo, showing the name, a connection text
 * and the signal strength. The strength is turned into a 0–100 score, shown as a number and as one
 * of six bar icons. As in the detail adapter, the click listeners must be set before holders are
 * created, because each holder keeps the listeners it was built with.
 */
package com.belvotor.aicare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvotor.aicare.R;
import com.belvotor.aicare.entity.BleDeviceInfo;

import java.util.ArrayList;

/**
 * 自定义扫描蓝牙
 */

public class BluetoothDeviceRecycleAdapter extends RecyclerView.Adapter<BluetoothDeviceRecycleAdapter
        .bluetoothDeviceHolder> {

    private Context context;
    /**
     * Held by reference; scan code that appends devices must notify the adapter so new rows are
     * bound.
     */
    private ArrayList<BleDeviceInfo> deviceList;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;

    public BluetoothDeviceRecycleAdapter(ArrayList<BleDeviceInfo> deviceList, Context context) {
        this.deviceList = deviceList;
        this.context = context;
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

    @Override
    public bluetoothDeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        bluetoothDeviceHolder deviceHolder = new bluetoothDeviceHolder(LayoutInflater.from(context).inflate(R.layout
                .adapter_bluetooth_device, parent, false), mItemClickListener, mItemLongClickListener);
        return deviceHolder;
    }

    @Override
    public void onBindViewHolder(bluetoothDeviceHolder holder, int position) {
        // The raw strength is shifted by +120 and clamped to 0–100. For example, −70 gives 50, −15
        // gives 105 and is capped at 100, and −130 gives −10 and is raised to 0.
        int sign;
        if ((deviceList.get(position).getSignalStrength() + 120) >= 100) {
            sign = 100;
        } else if ((deviceList.get(position).getSignalStrength() + 120) <= 0) {
            sign = 0;
        } else {
            sign = deviceList.get(position).getSignalStrength() + 120;
        }
        // Concatenating with "" makes a String; passing the bare int to setText would be treated
        // as a string resource id.
        holder.txtStrength.setText("" + sign);
        holder.txtName.setText(deviceList.get(position).getDeviceName());
        holder.txtConnect.setText(deviceList.get(position).getConnect());
        // Maps the score to an icon in bands of 20 above 10: below 10 is signal_0, 10–29 is
        // signal_1, 30–49 is signal_2, 50–69 is signal_3, 70–89 is signal_4, and 90–100 is
        // signal_5. A score of 50, for example, shows signal_3.
        if (sign < 10) {
            holder.imgStgrength.setImageResource(R.drawable.signal_0);
        } else if (sign >= 10 && sign < 30) {
            holder.imgStgrength.setImageResource(R.drawable.signal_1);
        } else if (sign >= 30 && sign < 50) {
            holder.imgStgrength.setImageResource(R.drawable.signal_2);
        } else if (sign >= 50 && sign < 70) {
            holder.imgStgrength.setImageResource(R.drawable.signal_3);
        } else if (sign >= 70 && sign < 90) {
            holder.imgStgrength.setImageResource(R.drawable.signal_4);
        } else {
            holder.imgStgrength.setImageResource(R.drawable.signal_5);
        }
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }


    /**
     * Looks up the row's four views once and forwards taps to the listeners captured when the
     * holder was created.
     */
    class bluetoothDeviceHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View
            .OnLongClickListener {

        TextView txtStrength;
        ImageView imgStgrength;
        TextView txtName;
        TextView txtConnect;

        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public bluetoothDeviceHolder(View itemView, MyItemClickListener listener, MyItemLongClickListener
                longClickListener) {
            super(itemView);
            txtStrength = (TextView) itemView.findViewById(R.id.txt_adapter_ble_device_signal_strength);
            imgStgrength = (ImageView) itemView.findViewById(R.id.img_adapter_ble_device_signal_strength);
            txtName = (TextView) itemView.findViewById(R.id.txt_adapter_ble_device_name);
            txtConnect = (TextView) itemView.findViewById(R.id.txt_adapter_ble_device_connect);
            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position is read when the tap happens, not when the holder was bound.
                mListener.onItemClick(v, getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Consumes the long press whether or not a listener is set, so no click follows it.
            return true;
        }

    }
}
