/*
 * Reads and writes problem_info rows (ProblemInfoBeen), found by the text of the problem column
 * rather than by id. queryProblemExsit tells whether a name is stored, the String overload of
 * queryProblemCount reads that name's count, updateOnly changes one column for that name, and the
 * int overload lists the names with a given count. Each call fetches the ORMLite DAO from
 * DataBaseHelper.getInstance(mContext), and every SQLException is printed and swallowed.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;

public class ProblemInfoDao {

    Context mContext;

    public ProblemInfoDao(Context context) {
        mContext = context;
    }

    //增加一条
    public void add(ProblemInfoBeen reTempBean) {
        try {
            DataBaseHelper.getInstance(mContext).getProblemInfoDao().create(reTempBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //查询
    public List<ProblemInfoBeen> query() {
        List<ProblemInfoBeen> queryList = null;
        try {
            queryList = DataBaseHelper.getInstance(mContext).getProblemInfoDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Null when the query failed, an empty list when the table is empty.
        return queryList;
    }

    /**
     * 查询表里边匹配的次数数量
     */
    public String queryProblemCount(String problem) {
        // If no row matches, null is returned;
        // when the column is NULL the result is the string "null".
        String data = null;
        try {
            GenericRawResults<String[]> rawResults = DataBaseHelper.getInstance(mContext).getProblemInfoDao().queryRaw
                    ("select count from problem_info where problem=?", String.valueOf(problem));
            List<String[]> results = rawResults.getResults();
            if (!results.isEmpty()) {
                // Only the first column of the first row is read; if the same problem was added
                // twice, which row comes first is up to SQLite, since there is no ORDER BY.
                data = results.get(0)[0] + "";
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 查询次数等于count的问题
     */
    public List<String[]> queryProblemCount(int count) {
        List<String[]> data = null;
        try {
            GenericRawResults<String[]> rawResults = DataBaseHelper.getInstance(mContext).getProblemInfoDao().queryRaw
                    ("select problem from problem_info where count='" + count + "'");
            // Each array in the result holds one element, the problem name; no match gives an
            // empty list and an error gives null.
            data = rawResults.getResults();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 查询此名字在数据库中是否存在
     */
    public List<ProblemInfoBeen> queryProblemExsit(String problem) {
        List<ProblemInfoBeen> queryList = null;
        try {
            // Returns the matching rows rather than a boolean; callers test for an empty list, and
            // null means the query failed.
            queryList = DataBaseHelper.getInstance(mContext).getProblemInfoDao().queryBuilder().where().eq("problem",
                    problem).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return queryList;
    }

    //按问题名更新指定列
    public void updateOnly(String columnKey, Object columnValue, String diseaseName) {
        try {
            UpdateBuilder<ProblemInfoBeen, Integer> builder = DataBaseHelper.getInstance(mContext).getProblemInfoDao()
                    .updateBuilder();
            builder.updateColumnValue(columnKey, columnValue);
            // Every row whose problem equals diseaseName gets the new value, and none changes when
            // the name is absent; columnKey must be an actual column name of problem_info.
            builder.where().eq("problem", diseaseName);
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //清空所有数据,重置ID的列表和表内数据
    public void clearAll() {
        try {
            DataBaseHelper.getInstance(mContext).getProblemInfoDao().executeRaw("delete from problem_info");
            DataBaseHelper.getInstance(mContext).getProblemInfoDao().executeRaw("DELETE FROM sqlite_sequence WHERE name " +
                    "= 'problem_info'");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
