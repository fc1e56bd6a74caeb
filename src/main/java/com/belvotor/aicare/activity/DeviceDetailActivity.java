/*
 * Shows a detail list for a saved Bluetooth shoe device and lets the user rename, rebind or delete
 * it. initView sets up the top bar and builds detailsList from the first row of the
 * connected-device table. It then hands that list to a RecyclerView adapter. Clicking the second
 * row opens a rename screen and the rebind dialog opens a connect screen; both use request code
 * 0x1101, and onActivityResult rebuilds everything from the database. Deleting wipes the device
 * preferences, local data and table, disconnects devices, then posts a delete request on a
 * background thread.
 */
package com.belvotor.aicare.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.adapter.BluetoothDeviceDetailAdapter;
import com.belvotor.aicare.db.BluetoothConnectedBean;
import com.belvotor.aicare.db.BluetoothConnectedDao;
import com.belvotor.aicare.entity.BleDeviceDetail;
import com.belvotor.aicare.net.OkhttpDataDownload;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.JudgeNetWork;
import com.belvotor.aicare.view.DividerItemDecoration;
import com.belvotor.aicare.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailActivity extends BaseActivity {

    TextView txtback,txtTitle,txtDelete,txtChangeBind;
    ImageView imgBack,imgDelete;
    View top;
    RecyclerView rcvDetail;
    ArrayList<BleDeviceDetail> detailsList;
    BluetoothDeviceDetailAdapter deviceDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationManager.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_device_detail);
        top = findViewById(R.id.include_device_detail_top);
        // The back text, back icon and title sit in the included top bar, so they are looked up
        // under top; the delete views and the list are found in the whole layout.
        txtback = (TextView) top.findViewById(R.id.txt_cancel_last_page);
        imgBack = (ImageView) top.findViewById(R.id.img_cancel_last_page);
        txtTitle = (TextView) top.findViewById(R.id.txt_current_page_title);
        rcvDetail = (RecyclerView)findViewById(R.id.rcv_device_detail);
        txtChangeBind = (TextView)findViewById(R.id.txt_change_binding);
        txtDelete = (TextView)findViewById(R.id.txt_include_right);
        imgDelete = (ImageView)findViewById(R.id.img_include_right);
        // All five clickable views share this activity as their listener, and viewClick tells them
        // apart by id.
        txtChangeBind.setOnClickListener(this);
        txtback.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        txtDelete.setOnClickListener(this);
        imgDelete.setOnClickListener(this);

        // initDevice must run before initAdapter, because the adapter is built on the detailsList
        // that initDevice fills.
        initTop();
        initDevice();
        initAdapter();
    }

    @Override
    public void viewClick(View v) {
        // The back text and back icon both finish; the delete text and delete icon both open the
        // same delete confirmation.
        switch (v.getId() ){
            case R.id.txt_change_binding:
                showChangeBind();
                break;
            case R.id.img_cancel_last_page:
                finish();
                break;
            case R.id.txt_cancel_last_page:
                finish();
                break;
            case R.id.txt_include_right:
                deleteDevice();
                break;
            case R.id.img_include_right:
                deleteDevice();
                break;
            default: break;
        }
    }

    public void initTop(){
        txtback.setText("我的健康");
        txtTitle.setText("鞋子详情");
        txtDelete.setText("删除");
        imgDelete.setImageResource(R.drawable.icon_delete);
        txtDelete.setVisibility(View.VISIBLE);
        imgDelete.setVisibility(View.VISIBLE);
    }

    public void initDevice(){
        // Starts a fresh list on every call, so a rerun from onActivityResult replaces the rows
        // rather than appending to them.
        detailsList = new ArrayList<>();
        BluetoothConnectedDao connectedDao = new BluetoothConnectedDao(this);
        List<BluetoothConnectedBean> connectedList = connectedDao.query();
        Log.i("detailsList", "device " + getIntent().getStringExtra("device"));
        // Reads only the first stored row; an empty table makes get(0) throw
        // IndexOutOfBoundsException.
        initInfo(connectedList.get(0).getDeviceName());
        // Battery capacity in mA by firmware version: 540 for "1.0" and for any unlisted version,
        // 620 for "1.5" and "2.0".
        int battery = 540;
        switch (connectedList.get(0).getVersion()){
            case "1.0":
                battery = 540;
                break;
            case "1.5":
                battery = 620;
                break;
            case "2.0":
                battery = 620;
                break;
        }
        int powerUse = 0;
        // powerConsumption is multiplied by the capacity; a negative product leaves powerUse at 0,
        // and a non-numeric string throws NumberFormatException.
        if(Integer.valueOf(connectedList.get(0).getPowerConsumption())*battery >=0){
            powerUse = Integer.valueOf(connectedList.get(0).getPowerConsumption())*battery;
        }

        // Row order matters: index 1 is the nickname row, which the item click and
        // onActivityResult address by position.
        detailsList.add(new BleDeviceDetail("蓝牙名",connectedList.get(0).getDeviceName()));
        detailsList.add(new BleDeviceDetail("设备名",connectedList.get(0).getNickname()));
        detailsList.add(new BleDeviceDetail("版本号","V "+connectedList.get(0).getVersion()));
        // Treats powerNow as a percentage of capacity, using integer division; for example,
        // powerNow "50" on version "1.5" gives 50*620/100 = 310, shown as "310mA/620mA".
        detailsList.add(new BleDeviceDetail("剩余电量",Integer.valueOf(connectedList.get(0).getPowerNow())*battery/100+"mA/"+ battery+"mA"));
        detailsList.add(new BleDeviceDetail("第一次连接",connectedList.get(0).getFirstDate()));
        detailsList.add(new BleDeviceDetail("上一次连接",connectedList.get(0).getLatestDate()));
        detailsList.add(new BleDeviceDetail("上一次连接时长",connectedList.get(0).getLatestDuration()));
        detailsList.add(new BleDeviceDetail("上一次连接耗电",powerUse+"mA"));
        Log.i("detailsList","detailsList: "+detailsList.toString());
    }

    public void initAdapter(){
        deviceDetailAdapter = new BluetoothDeviceDetailAdapter(detailsList,this);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        rcvDetail.setNestedScrollingEnabled(false);
        rcvDetail.setLayoutManager(linearLayoutManager);
        rcvDetail.addItemDecoration(new DividerItemDecoration(this,1));
        rcvDetail.setAdapter(deviceDetailAdapter);
        deviceDetailAdapter.setOnItemClickListener(new BluetoothDeviceDetailAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the nickname row reacts; it passes the current nickname as "shoes_name" and
                // expects a result under 0x1101.
                if(position == 1){
                    Intent intent = new Intent();
                    intent.setClass(DeviceDetailActivity.this,AlterShoesName.class);
                    intent.putExtra("shoes_name",detailsList.get(1).getRight());
                    startActivityForResult(intent,0x1101);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x1101 is shared by the rename and rebind screens, so either return reads the first
        // table row again.
        if(requestCode == 0x1101){
            BluetoothConnectedDao connected = new BluetoothConnectedDao(this);
            List<BluetoothConnectedBean> list = connected.query();
            detailsList.get(1).setRight(list.get(0).getDeviceName());
            deviceDetailAdapter.notifyDataSetChanged();
        }
        // Runs for any request code: initDevice builds a new list, and initAdapter builds a new
        // adapter on it and sets it on the RecyclerView, replacing the adapter just notified.
        initTop();
        initDevice();
        initAdapter();
    }

    public void initInfo(String deviceName){

        int sign = getIntent().getIntExtra("sign",0)+120;
        if(sign >100){
            sign = 100;
        }

    }

    void deleteDevice(){
        // Passes 2, which deleteEver forwards to the server as the "type" value.
        showDelete("此操作可能会让你丢失\n一些运动数据",2);
    }

    /**
     * The given text goes in the top line. The left button only dismisses. The right button
     * deletes with the given position, dismisses and finishes this screen.
     */
    public void showDelete(final String text,final int position){
        final Dialog dialog = new Dialog(this,R.style.dialog);
        View conView = LayoutInflater.from(this).inflate(R.layout.person_exit_dialog_layout,null);
        TextView txtLeft = (TextView)conView.findViewById(R.id.txt_person_exit_left);
        TextView txtright = (TextView)conView.findViewById(R.id.txt_person_exit_right);
        TextView txtTop = (TextView)conView.findViewById(R.id.txt_person_exit_top);
        dialog.setContentView(conView);
        txtTop.setText(text);
        txtLeft.setText("取消");
        txtright.setText("删除");
        txtLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txtright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteEver(position);
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    public void deleteEver(int position){
        BluetoothConnectedDao bluetoothConnectedDao=new BluetoothConnectedDao(this);
        bluetoothConnectedDao.query();

        //重置本地保存的蓝牙设备信息
        SharedPreferences sharedDevice=getSharedPreferences("local_ble_device",MODE_PRIVATE);
        SharedPreferences.Editor editorBle=sharedDevice.edit();
        editorBle.putString("right_device_name","no_device_name");
        editorBle.putString("device_name","no_device_name");
        editorBle.putString("mac_name","no_device_name");
        // commit writes synchronously, so the reset is stored before the screen finishes.
        editorBle.commit();

        //删除本地保存的数据
        SharedPreferences preLocal=getSharedPreferences("local_data",MODE_PRIVATE);
        preLocal.edit().clear().commit();

        // Empties the connected-device table, so the next initDevice would find no first row.
        bluetoothConnectedDao.clearAll();//清空数据库中所有的数据

        // Disconnect failures are printed and swallowed, so the server delete below still runs.
        try {
            bleDeviceManager.getDeviceOperate().disconAllDevice();
            bleDeviceManager.clearConnectDevice();
        } catch (Exception e) {
            e.printStackTrace();
        }

        deleteNetDevice(""+position);
    }

    public void deleteNetDevice(final String type){
        // Without a network the server delete is skipped, with no retry and no message.
        if(JudgeNetWork.isNetWork(this)){
            final OkhttpDataDownload dataDownload = new OkhttpDataDownload();
            SharedPreferences preUser=getSharedPreferences("user_info",MODE_PRIVATE);
            // A missing user id is sent as an empty string.
            String userId=preUser.getString("user_id","");
            // keys and values are parallel lists matched by index: userId, then type.
            final ArrayList<String> keys=new ArrayList<>();
            final ArrayList<String> values=new ArrayList<>();
            keys.add("userId");
            keys.add("type");
            values.add(userId);
            values.add(type);
            // The request runs on a new thread because network calls are not allowed on the main
            // thread; its result is not read here.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    dataDownload.DnowloadWeek(keys,values,"http://203.0.113.10/android/?service=Shoes.Del");
                }
            }).start();
        }
    }

    /**
     * Uses the same dialog layout as showDelete, but the right button opens ConnectDeviceActivity
     * under 0x1101, so onActivityResult reloads the newly bound device.
     */
    void showChangeBind(){
        final Dialog dialog = new Dialog(this,R.style.dialog);
        View conView = LayoutInflater.from(this).inflate(R.layout.person_exit_dialog_layout,null);
        TextView txtLeft = (TextView)conView.findViewById(R.id.txt_person_exit_left);
        TextView txtright = (TextView)conView.findViewById(R.id.txt_person_exit_right);
        TextView txtTop = (TextView)conView.findViewById(R.id.txt_person_exit_top);
        dialog.setContentView(conView);
        txtTop.setText("此操作可能会让你丢失\n一些运动数据");
        txtTop.setTextSize(20);
        txtLeft.setText("取消");
        txtright.setText("更换绑定");
        txtLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        txtright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(DeviceDetailActivity.this,ConnectDeviceActivity.class);
                startActivityForResult(intent,0x1101);
                // Devices are disconnected after the connect screen has been started; failures are
                // printed and ignored.
                try {
                    bleDeviceManager.getDeviceOperate().disconAllDevice();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
