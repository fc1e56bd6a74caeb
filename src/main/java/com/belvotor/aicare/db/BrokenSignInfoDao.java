/*
 * Adds, lists and clears rows of broken_sign_info through DAOs from the DataBaseHelper singleton.
 * SQLExceptions are printed and swallowed, and query returns null when it fails.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

public class BrokenSignInfoDao {
    Context mContext;
    public BrokenSignInfoDao(Context context){
        mContext = context;
    }
    public void add(BrokenSignInfoBean brokenSignInfoBean){
        try {
            DataBaseHelper.getInstance(mContext).getBrokenSignInfoDao().create(brokenSignInfoBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    public List<BrokenSignInfoBean> query(){
        List<BrokenSignInfoBean> queryList = null;
        try {
            queryList = DataBaseHelper.getInstance(mContext).getBrokenSignInfoDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return queryList;
    }

    /**
     * Both statements are raw SQL that names broken_sign_info: the first deletes every row, and
     * the second removes its sqlite_sequence entry so new ids count up from the start again.
     */
    public void clearAll() {
        try {
            DataBaseHelper.getInstance(mContext).getFinishWalkCountDao().executeRaw("delete from broken_sign_info");
            DataBaseHelper.getInstance(mContext).getFinishWalkCountDao().executeRaw
                    ("DELETE FROM sqlite_sequence WHERE name = 'broken_sign_info'");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
