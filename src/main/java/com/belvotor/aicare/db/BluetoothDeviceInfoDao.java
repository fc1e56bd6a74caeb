/*
 * Reads and writes shoese_info rows through the ORMLite DAO from the DataBaseHelper singleton.
 * Rows are looked up by the left and right MAC pair (queryColumeData, querySomeOnly) or by shoe
 * name (queryDeviceinfo), updated by MAC pair, deleted by id and wiped by clearAll. SQL errors are
 * printed and swallowed: the list queries return null on failure and an empty list when no row
 * matches.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;

public class BluetoothDeviceInfoDao {
    Context mContext;
    public BluetoothDeviceInfoDao(Context context){
        mContext = context;
    }
    public void add(BluetoothDeviceInfoBean deviceInfoBean){
        try {
            DataBaseHelper.getInstance(mContext).getBluetoothDeviceInfoDao().create(deviceInfoBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    public List<BluetoothDeviceInfoBean> query(){
        List<BluetoothDeviceInfoBean> queryList = null;
        try {
            queryList = DataBaseHelper.getInstance(mContext).getBluetoothDeviceInfoDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return queryList;
    }

    /*
         按左右鞋mac更新单列的值
         */
    public void updateOnly(String columnKey, String columnValue,String leftMac,String rightMac) {
        // columnKey must be a database column name such as "shoese_name"; both MACs must match,
        // and the update reaches every matching row, because nothing here keeps a MAC pair unique.
        try {
            UpdateBuilder<BluetoothDeviceInfoBean, Integer> updateBuilder = DataBaseHelper.getInstance(mContext).getBluetoothDeviceInfoDao().updateBuilder();
            updateBuilder.updateColumnValue(columnKey, columnValue);
            updateBuilder.where().eq("left_device_mac", leftMac).and().eq("right_device_mac",rightMac);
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
            DeleteBuilder<BluetoothDeviceInfoBean, Integer> deleteBuilder = DataBaseHelper.getInstance(mContext).getBluetoothDeviceInfoDao().deleteBuilder();
            deleteBuilder.where().eq("id", id);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /*
          查询左右鞋信息
          */
    public List<BluetoothDeviceInfoBean> queryColumeData(String leftMac, String rightMac) {
        List<BluetoothDeviceInfoBean> bluetoothInfoBeanList = null;
        try {
            bluetoothInfoBeanList = DataBaseHelper.getInstance(mContext).getBluetoothDeviceInfoDao().queryBuilder().where().eq("left_device_mac", leftMac).and().eq
                    ("right_device_mac", rightMac).query();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return bluetoothInfoBeanList;
    }

    /*
          按名称查询鞋信息
          */
    public List<BluetoothDeviceInfoBean> queryDeviceinfo(String name) {
        List<BluetoothDeviceInfoBean> bluetoothInfoBeanList = null;
        try {
            bluetoothInfoBeanList = DataBaseHelper.getInstance(mContext).getBluetoothDeviceInfoDao().queryBuilder().where().eq("shoese_name", name).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return bluetoothInfoBeanList;
    }

    /**
     * Returns the shoe name of the first row matching the MAC pair, or null when none matches,
     * because get(0) then throws and the catch leaves data unset; a stored NULL name comes back as
     * the text "null".
     */
    public String querySomeOnly(String leftMac, String rightMac) {
        String data = null;
        try {
            // The two ? placeholders are bound in order, leftMac then rightMac, so the MACs go in
            // as parameters rather than as part of the SQL text.
            GenericRawResults<String[]> userBaseInfoBeans = DataBaseHelper.getInstance(mContext).getUserBaseInfoDao().queryRaw("select shoese_name from " + "shoese_info" +
                    " where " + "left_device_mac" + "=? and " +
                    "right_device_mac" + "=?", leftMac, rightMac);
            data = "" + userBaseInfoBeans.getResults().get(0)[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /*
          初始化清除表格
          */
    public void clearAll() {
        try {
            DataBaseHelper.getInstance(mContext).getBluetoothDeviceInfoDao().executeRaw("delete from shoese_info");
            DataBaseHelper.getInstance(mContext).getBluetoothDeviceInfoDao().executeRaw
                    ("DELETE FROM sqlite_sequence WHERE name = 'shoese_info'");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
