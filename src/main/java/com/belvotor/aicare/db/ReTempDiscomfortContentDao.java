/*
 * Reads the advice, analysis and cause texts stored in re_temp_discomfort_content_info for one
 * discomfort entry, matched by the text column s_id. The three single-value queries each run their
 * own raw SELECT and keep only the first matching row, so fetching all three texts for one entry
 * costs three queries. add, query and clearAll follow the same pattern as the other table helpers,
 * with SQLException printed and swallowed.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;
import java.util.List;

public class ReTempDiscomfortContentDao {

    Context mContext;

    public ReTempDiscomfortContentDao(Context context) {
        mContext = context;
    }

    //增加一条
    public void add(ReTempDiscomfortContentBean reTempBean) {
        try {
            DataBaseHelper.getInstance(mContext).getTempDiscomfortContentDao().create(reTempBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //查询
    public List<ReTempDiscomfortContentBean> query() {
        List<ReTempDiscomfortContentBean> queryList = null;
        try {
            queryList = DataBaseHelper.getInstance(mContext).getTempDiscomfortContentDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Null when the query failed, an empty list when the table is empty.
        return queryList;
    }

    //查询不适反应对应的分析内容
    public String querySymResolve(String id) {
        // Only the first matching row is used; with no match, null is returned.
        // A NULL analysis becomes the string
        // "null".
        String data = null;
        try {
            GenericRawResults<String[]> rawResults = DataBaseHelper.getInstance(mContext).getTempDiscomfortContentDao().queryRaw
                    ("select analysis from re_temp_discomfort_content_info where s_id=?", String.valueOf(id));
            List<String[]> rows = rawResults.getResults();
            if (!rows.isEmpty()) {
                data = (rows.get(0)[0] + "");
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }

    //查询不适反应的成因
    public String queryFormingReason(String id) {
        // Only the first matching row is used; with no match, null is returned.
        String data = null;
        try {
            GenericRawResults<String[]> rawResults = DataBaseHelper.getInstance(mContext).getTempDiscomfortContentDao()
                    .queryRaw("select forming_reason from re_temp_discomfort_content_info where s_id=?", String.valueOf(id));
            List<String[]> rows = rawResults.getResults();
            if (!rows.isEmpty()) {
                // A NULL forming_reason in the matched row becomes the string "null" here, because
                // the null element is concatenated with "".
                data = (rows.get(0)[0] + "");
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }


    //查询不适反应的建议
    public String queryAdvice(String id) {
        // Only the first matching row is used; with no match, null is returned.
        String data = null;
        try {
            GenericRawResults<String[]> rawResults = DataBaseHelper.getInstance(mContext).getTempDiscomfortContentDao().queryRaw
                    ("select advise from re_temp_discomfort_content_info where s_id=?", String.valueOf(id));
            List<String[]> rows = rawResults.getResults();
            if (!rows.isEmpty()) {
                // As in the two methods above, a NULL advise comes back as the text "null", so
                // callers cannot tell it from a stored "null".
                data = (rows.get(0)[0] + "");
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }

    //清空所有数据,重置ID的列表和表内数据
    public void clearAll() {
        try {
            DataBaseHelper.getInstance(mContext).getTempDiscomfortContentDao().executeRaw("delete from " +
                    "re_temp_discomfort_content_info");
            // After this reset the next added row gets id 1 again.
            DataBaseHelper.getInstance(mContext).getTempDiscomfortContentDao().executeRaw("DELETE FROM " +
                    "sqlite_sequence WHERE name = 're_temp_discomfort_content_info'");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
