/*
 * Lists connected Bluetooth devices in a RecyclerView. Each row shows the same strength text,
 * connection text and full-signal icon, plus the device name prefixed with a side label taken from
 * the MAC address string. The item click and long-click listeners are copied into each holder at
 * creation and called with the row position.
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

public class BluetoothDeviceConnectedAdapter extends RecyclerView.Adapter<BluetoothDeviceConnectedAdapter.bluetoothConnectedHolder> {
    private MyItemClickListener mItemClickListener;
    /**
     * Like the click listener, it is read only when a holder is created, so set it before the list
     * first lays out rows.
     */
    private MyItemLongClickListener mItemLongClickListener;
    private ArrayList<BleDeviceInfo> deviceList;
    private Context context;

    public BluetoothDeviceConnectedAdapter(ArrayList<BleDeviceInfo> deviceList, Context context) {
        this.deviceList = deviceList;
        this.context = context;
    }

    public void setOnItemClickListener(MyItemClickListener listener){
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener){
        mItemLongClickListener = listener;
    }

    @Override
    public bluetoothConnectedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets the listeners held at this moment. Holders created before a later
        // setOnItem...Listener call keep the earlier ones.
        bluetoothConnectedHolder deviceHolder = new bluetoothConnectedHolder(
                LayoutInflater.from(context).inflate(R.layout.adapter_bluetooth_device_connected, parent, false),
                mItemClickListener,mItemLongClickListener);
        return deviceHolder;
    }

    @Override
    public void onBindViewHolder(bluetoothConnectedHolder holder, int position) {
        // Strength text, connection text and signal icon are the same fixed values for every
        // device.
        holder.txtStrength.setText("100");
        holder.txtConnect.setText("连接成功");
        // The side comes from a substring of getMacAddress. "ASL" adds 左- and "ASR" adds 右-, so a
        // device named X with ASR becomes 右-X. If both markers match, the right label wins because
        // it is set last. If neither matches, txtName is not set here.
        if (deviceList.get(position).getMacAddress().contains("ASL")){
            holder.txtName.setText("左-" + deviceList.get(position).getDeviceName());
        }
        if (deviceList.get(position).getMacAddress().contains("ASR")){
            holder.txtName.setText("右-" + deviceList.get(position).getDeviceName());
        }
        holder.imgStgrength.setImageResource(R.drawable.signal_white_5);
    }


    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    /**
     * Row holder that caches the four views and forwards taps to the adapter's listeners.
     */
    class bluetoothConnectedHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView txtStrength;
        ImageView imgStgrength;
        TextView txtName;
        TextView txtConnect;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public bluetoothConnectedHolder(View itemView, MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(itemView);
            txtStrength = itemView.findViewById(R.id.txt_adapter_ble_connected_signal_strength);
            imgStgrength = itemView.findViewById(R.id.img_adapter_ble_connected_signal_strength);
            txtName = itemView.findViewById(R.id.txt_adapter_ble_connected_name);
            txtConnect = itemView.findViewById(R.id.txt_adapter_ble_connected_connect);
            mListener = listener;
            mLongClickListener = longClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if(mListener != null){
                mListener.onItemClick(v, getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Passes the long-pressed view and its position from getPosition. With no listener,
            // the event is still consumed.
            if (mLongClickListener != null){
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            return true;
        }
    }


    /**
     * The position argument is the adapter index of the tapped row.
     */
    public interface MyItemClickListener{
        public void onItemClick(View view,int postion);
    }

    public interface MyItemLongClickListener{
        public void onItemLongClick(View view,int postion);
    }
}
