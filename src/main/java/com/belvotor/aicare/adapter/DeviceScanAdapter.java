/*
 * Feeds scanned Bluetooth devices to a ListView-style widget through BaseAdapter, using the same
 * row layout and signal scoring as the RecyclerView device adapter. getView reuses recycled rows
 * through a Holder kept in the view's tag. It also labels each device as left or right from its
 * name.
 */
package com.belvotor.aicare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvotor.aicare.R;
import com.belvotor.aicare.entity.BleDeviceInfo;

import java.util.ArrayList;

public class DeviceScanAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<BleDeviceInfo> deviceList;
    private LayoutInflater inflater;

    public DeviceScanAdapter(Context context, ArrayList<BleDeviceInfo> deviceList) {
        this.context=context;
        this.deviceList=deviceList;
        // The inflater is created here, but getView builds its own from the context.
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;
        // A new row is inflated and its Holder stored with setTag; a recycled row gets its Holder
        // back from getTag, so findViewById runs only once per row view. Inflating with a null
        // root means the row root's layout_ attributes have no parent to apply them.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_bluetooth_device, null);
            holder.txtStrength = (TextView) convertView.findViewById(R.id.txt_adapter_ble_device_signal_strength);
            holder.imgStgrength = (ImageView) convertView.findViewById(R.id
                    .img_adapter_ble_device_signal_strength);
            holder.txtName = (TextView) convertView.findViewById(R.id.txt_adapter_ble_device_name);
            holder.txtConnect = (TextView) convertView.findViewById(R.id.txt_adapter_ble_device_connect);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        //蓝牙信号强度值
        int sign;
        // Same scoring as the RecyclerView adapter: strength + 120, clamped to 0–100, for example
        // −70 gives 50.
        if ((deviceList.get(position).getSignalStrength() + 120) >= 100) {
            sign = 100;
        } else if ((deviceList.get(position).getSignalStrength() + 120) <= 0) {
            sign = 0;
        } else {
            sign = deviceList.get(position).getSignalStrength() + 120;
        }
        // The "" prefix keeps setText on its String overload rather than the resource-id one.
        holder.txtStrength.setText("" + sign);

        //格式化蓝牙名称
        String deviceName = deviceList.get(position).getDeviceName();
        // A missing name becomes empty, so the length and contains checks below cannot throw.
        if (deviceName == null) {
            deviceName = "";
        }
        // substring(10) keeps index 10 onward: a 14-character name shows its last 4 characters,
        // and a name of exactly 10 characters shows as empty.
        String shortName = deviceName.length() >= 10 ? deviceName.substring(10) : deviceName;
        if (deviceName.contains("ASL")){
            // Names containing "ASL" are shown as left, all others as right; the first 10
            // characters are dropped, and a shorter name is shown whole.
            holder.txtName.setText("左-"+shortName);
        }else {
            holder.txtName.setText("右-"+shortName);
        }

        holder.txtConnect.setText(deviceList.get(position).getConnect());
        // The bands match the other device adapter: below 10, 10–29, 30–49, 50–69, 70–89, and 90
        // or more map to signal_0 through signal_5.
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
        return convertView;
    }

    /**
     * Row cache stored in the convertView tag so a recycled row keeps its view references.
     */
    public class Holder {

        TextView txtStrength;
        ImageView imgStgrength;
        TextView txtName;
        TextView txtConnect;
    }
}
