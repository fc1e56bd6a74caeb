/*
 * ORMLite entity for the re_temp_notice_info table, with one notice text per row. Unlike the
 * sibling tables it has no type column, and the database generates the id.
 */
package com.belvotor.aicare.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 注意事项临时表格
 */
@DatabaseTable(tableName = "re_temp_notice_info")
public class ReTempNoticeBean {

    //唯一标志id
    @DatabaseField(generatedId = true)
    private int id;

    //描述内容
    @DatabaseField(columnName = "describes")
    private String describes;

    /**
     * The id stays 0 until ORMLite creates the row.
     */
    public ReTempNoticeBean(String describes) {
        this.describes = describes;
    }

    public ReTempNoticeBean() {
    }

    public String getDescribes() {
        return describes;
    }
}
