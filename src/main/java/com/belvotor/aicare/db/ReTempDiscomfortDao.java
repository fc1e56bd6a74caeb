/*
 * Maps between a discomfort entry's integer id and its nebula text in re_temp_discomfort_info:
 * queryDiseaseItem goes from id to text with a raw SELECT, and queryDiseaseId goes from text to id
 * by scanning every row in memory. The other methods add, list and clear rows, printing and
 * swallowing any SQLException.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;
import java.util.List;

public class ReTempDiscomfortDao {

    Context mContext;

    public ReTempDiscomfortDao(Context context) {
        mContext = context;
    }

    //增加一条
    public void add(ReTempDiscomfortBean reTempBean) {
        try {
            DataBaseHelper.getInstance(mContext).getTempDiscomfortDao().create(reTempBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //查询
    public List<ReTempDiscomfortBean> query() {
        List<ReTempDiscomfortBean> queryList = null;
        try {
            queryList = DataBaseHelper.getInstance(mContext).getTempDiscomfortDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return queryList;
    }

    //按id查询不适反应标签的内容
    public String queryDiseaseItem(String id) {
        // The id is bound as a string against the integer id column. With no matching row, null
        // is returned.
        String data = null;
        try {
            GenericRawResults<String[]> rawResults = DataBaseHelper.getInstance(mContext).getTempDiscomfortDao().queryRaw
                    ("select nebula from re_temp_discomfort_info where id=?", String.valueOf(id));
            List<String[]> results = rawResults.getResults();
            if (!results.isEmpty()) {
                // Only the first row is read, and since id is the generated key there is at most
                // one; a NULL nebula comes back as the text "null".
                data = (results.get(0)[0] + "");
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }

    //按内容查询不适反应标签的id（ProblemaAnswerActivity按此id读取问题），没有时为0
    public int queryDiseaseId(String nebula) {
        // Loads the whole table on every call and compares rows in order, so the first row whose
        // nebula equals the argument wins; the match is exact and case-sensitive.
        for (ReTempDiscomfortBean discomfortBean : query()) {
            if (discomfortBean.getNebula().equals(nebula)) {
                return discomfortBean.getId();
            }
        }
        // 0 can stand for "not found" because SQLite generated ids start at 1, including after
        // clearAll resets the sequence.
        return 0;
    }

    //清空所有数据,重置ID的列表和表内数据
    public void clearAll() {
        try {
            DataBaseHelper.getInstance(mContext).getTempDiscomfortDao().executeRaw("delete from " +
                    "re_temp_discomfort_info");
            DataBaseHelper.getInstance(mContext).getTempDiscomfortDao().executeRaw("DELETE FROM " +
                    "sqlite_sequence WHERE name = 're_temp_discomfort_info'");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
