/*
 * Wraps the ORMLite DAO for bluetooth_connected, fetching it from the DataBaseHelper singleton on
 * each call. Each method catches SQLException, prints it and returns normally, so callers get no
 * sign of failure. query returns null when it fails, which callers must check before iterating.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;

public class BluetoothConnectedDao {
    Context mContext;
    public BluetoothConnectedDao(Context context){
        mContext = context;
    }
    public void add(BluetoothConnectedBean deviceInfoBean){
        try {
            DataBaseHelper.getInstance(mContext).getBleConnectedDao().create(deviceInfoBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    public List<BluetoothConnectedBean> query(){
        List<BluetoothConnectedBean> queryList = null;
        try {
            queryList = DataBaseHelper.getInstance(mContext).getBleConnectedDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return queryList;
    }

    /*
         按id更新单列的值
         */
    public void updateOnly(int id, String columnKey, String columnValue) {
        try {
            UpdateBuilder<BluetoothConnectedBean, Integer> updateBuilder = DataBaseHelper.getInstance(mContext).getBleConnectedDao().updateBuilder();
            updateBuilder.updateColumnValue(columnKey, columnValue);
            updateBuilder.where().eq("id", "" + id);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    //更新所有记录的昵称
    public void updateName(String columnValue){
        // There is no where clause, so every row in the table gets the same nickname.
        try {
            UpdateBuilder<BluetoothConnectedBean, Integer> updateBuilder = DataBaseHelper.getInstance(mContext).getBleConnectedDao().updateBuilder();
            updateBuilder.updateColumnValue("nickname",columnValue);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /*
         删除id事件
         */
    public void deleteOnly(int id) {
        try {
            DeleteBuilder<BluetoothConnectedBean, Integer> deleteBuilder = DataBaseHelper.getInstance(mContext).getBleConnectedDao().deleteBuilder();
            deleteBuilder.where().eq("id", id);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /*
            初始化清除表格
            */
    public void clearAll() {
        try {
            DataBaseHelper.getInstance(mContext).getBleConnectedDao().executeRaw("delete from bluetooth_connected");
            DataBaseHelper.getInstance(mContext).getBleConnectedDao().executeRaw
                    ("DELETE FROM sqlite_sequence WHERE name = 'bluetooth_connected'");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
