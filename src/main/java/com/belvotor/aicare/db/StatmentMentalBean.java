/*
 * ORMLite maps each instance to one row of the mental description table; it keeps only the text,
 * with no type column to select rows by.
 */
package com.belvotor.aicare.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 健康报表 心理描述
 */
@DatabaseTable(tableName = "statement_mental_info")
public class StatmentMentalBean {

    //唯一标志id
    @DatabaseField(generatedId = true)
    private int id;

    //描述内容
    @DatabaseField(columnName = "describes")
    private String describes;

    public StatmentMentalBean(String describes) {
        this.describes = describes;
    }

    public StatmentMentalBean() {
    }
}
