/*
 * ORMLite entity for the problem_info table. Each row pairs a problem name with the number of
 * times it occurred; the database generates the id.
 */
package com.belvotor.aicare.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 用户遇到的问题及次数
 */
@DatabaseTable(tableName = "problem_info")
public class ProblemInfoBeen {

    //唯一标志id
    @DatabaseField(generatedId = true)
    private int id;

    //问题名称
    @DatabaseField(columnName = "problem")
    private String problem;

    //出现次数
    @DatabaseField(columnName = "count")
    private int count;

    /**
     * The count is stored as given; this class never increments it.
     */
    public ProblemInfoBeen(String problem, int count) {
        this.problem = problem;
        this.count = count;
    }

    public ProblemInfoBeen() {
    }

    public String getProblem() {
        return problem;
    }

    public int getCount() {
        return count;
    }
}
