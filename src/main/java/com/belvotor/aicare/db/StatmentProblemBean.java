/*
 * Stores one problem description per row under a type string that a query can match to pick the
 * text; ORMLite fills the id on insert.
 */
package com.belvotor.aicare.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 健康报表 问题类别描述
 */
@DatabaseTable(tableName = "statement_problem_info")
public class StatmentProblemBean {

    //唯一标志id
    @DatabaseField(generatedId = true)
    private int id;

    //描述内容
    @DatabaseField(columnName = "describes")
    private String describes;

    //类别，按类别查询描述
    @DatabaseField(columnName = "type")
    private String type;

    public StatmentProblemBean(String describes, String type) {
        this.describes = describes;
        this.type = type;
    }

    /**
     * Needed by ORMLite, which creates an empty instance and then sets the fields from a result
     * row.
     */
    public StatmentProblemBean() {
    }
}
