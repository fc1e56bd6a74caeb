/*
 * Maps one row of re_temp_discomfort_info: a generated integer id and the nebula text, which
 * ReTempDiscomfortDao looks up in both directions.
 */
package com.belvotor.aicare.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 不适反应临时表格
 */
@DatabaseTable(tableName = "re_temp_discomfort_info")
public class ReTempDiscomfortBean {

    //不适反应标签唯一标志
    @DatabaseField(generatedId = true)
    private int id;

    //不适反应标签对应的内容
    @DatabaseField(columnName = "nebula")
    private String nebula;

    /**
     * Sets both fields at once; objects read back by queryForAll come through the no-argument
     * constructor instead.
     */
    public ReTempDiscomfortBean(int id, String nebula) {
        this.id = id;
        this.nebula = nebula;
    }

    public ReTempDiscomfortBean() {
    }

    public String getNebula() {
        return nebula;
    }

    public void setNebula(String nebula) {
        this.nebula = nebula;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
