/*
 * ORMLite entity for the re_finish_walk_count_info table. Each row records a completion count and
 * the time it was recorded; the database generates the id.
 */
package com.belvotor.aicare.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 完成健走次数记录
 */
@DatabaseTable(tableName = "re_finish_walk_count_info")
public class FinishWalkCountBean {

    //唯一标志id
    @DatabaseField(generatedId = true)
    private int id;

    //完成次数
    @DatabaseField(columnName = "count")
    private int count;

    //记录时间
    @DatabaseField(columnName = "record_time")
    private String currentTime;

    /**
     * currentTime is stored in the record_time column, so queries must use that column name.
     */
    public FinishWalkCountBean(int count, String currentTime) {
        this.count = count;
        this.currentTime = currentTime;
    }

    public FinishWalkCountBean() {
    }
}
