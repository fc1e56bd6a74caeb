/*
 * Wraps the FinishWalkCountBean DAO from the shared DataBaseHelper with add, read-all and clear
 * operations, fetching the helper again on every call. Any SQLException is printed and swallowed,
 * so callers see no error.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

public class FinishWalkCountDao {

    /**
     * Only used to reach DataBaseHelper.getInstance; once the helper exists, this Context is
     * ignored.
     */
    Context mContext;
    public FinishWalkCountDao(Context context){
        mContext = context;
    }

    /**
     * 添加一条记录
     */
    public void add(FinishWalkCountBean reTempBean) {
        try {
            DataBaseHelper.getInstance(mContext).getFinishWalkCountDao().create(reTempBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有数据
     */
    public List<FinishWalkCountBean> query() {
        // Stays null if the query throws, so callers must tell a failed read (null) from an empty
        // table (empty list).
        List<FinishWalkCountBean> queryList = null;
        try {
            queryList = DataBaseHelper.getInstance(mContext).getFinishWalkCountDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return queryList;
    }


    /**
     * 清空表数据
     */
    public void clearAll() {
        try {
            /**1、清空表中的数据 ， 之后再执行插入操作，自增长列还是从上一次自增的位置开始计算的。
             */
            DataBaseHelper.getInstance(mContext).getFinishWalkCountDao().executeRaw("delete from re_finish_walk_count_info");
            /**2、 重置自增长
             */
            DataBaseHelper.getInstance(mContext).getFinishWalkCountDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 're_finish_walk_count_info'");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
