/*
 * Keeps a user profile in the user_Info table, reached through the ORMLite DAO from
 * DataBaseHelper.getInstance. Whole beans are created or updated, while updateOnly, queryOnly and
 * queryColumeData all address the row with id 1, so those calls act only if that row exists. A
 * SQLException is printed and swallowed, leaving a null result or no change.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;

public class UserBaseInfoDao {

    private Context mContext;

    public UserBaseInfoDao(Context context) {
        mContext = context;
    }

    /**
     * 添加用户
     * param userBean 用户bean类对象
     */
    public void add(DataUserBaseInfoBean userBean) {
        try {
            DataBaseHelper.getInstance(mContext).getUserBaseInfoDao().create(userBean);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void update(DataUserBaseInfoBean userBean) {
        try {
            // ORMLite's update finds the row by the bean's id, so the bean must carry the id of a
            // stored row.
            DataBaseHelper.getInstance(mContext).getUserBaseInfoDao().update(userBean);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateOnly(String columeName, Object columeValue) {
        try {
            UpdateBuilder<DataUserBaseInfoBean, Integer> userBeanIntegerUpdateBuilder = DataBaseHelper.getInstance(mContext).getUserBaseInfoDao().updateBuilder();
            userBeanIntegerUpdateBuilder.updateColumnValue(columeName, columeValue);
            // Filters on id 1 only. If no such row exists, nothing is changed and no error is
            // raised.
            userBeanIntegerUpdateBuilder.where().eq("id", "1");
            userBeanIntegerUpdateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有用户
     * return List<DataUserBaseInfoBean>   返回用户集合
     */
    public List<DataUserBaseInfoBean> query() {
        List<DataUserBaseInfoBean> userList = null;
        try {
            userList = DataBaseHelper.getInstance(mContext).getUserBaseInfoDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return userList;
    }

    public DataUserBaseInfoBean queryOnly() {
        DataUserBaseInfoBean userInfoList = null;
        try {
            // queryForId returns null when no row has id 1, and null is also returned here after a
            // SQLException.
            userInfoList = DataBaseHelper.getInstance(mContext).getUserBaseInfoDao().queryForId(1);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return userInfoList;
    }

    /**
     * 查询某一列的数据
     */
    public String queryColumeData(String columeName) {
        List<String[]> userList = null;
        String data = null;
        try {
            GenericRawResults<String[]> pine = DataBaseHelper.getInstance(mContext).getUserBaseInfoDao().queryRaw("select " + columeName + " from user_Info where id=1");
            userList = pine.getResults();
            // The empty check avoids an index error when row 1 is absent. A present row with a
            // NULL cell still yields the string "null".
            if (!userList.isEmpty()) {
                data = userList.get(0)[0] + "";
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 删除该表的所有数据
     */
    public void clearAll() {
        try {
            DataBaseHelper.getInstance(mContext).getUserBaseInfoDao().executeRaw("delete from user_Info");
            // Dropping the sequence entry lets the next added user be numbered 1 again, which is
            // the id the other methods read and write.
            DataBaseHelper.getInstance(mContext).getUserBaseInfoDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 'user_Info'");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
