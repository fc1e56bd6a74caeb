package com.belvotor.aicare.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 完成标准(距离)临时表格
 */
@DatabaseTable(tableName = "re_temp_comstan_jl_info")
public class ReTempCompleteStandardJLBean {

    //唯一标志id
    @DatabaseField(generatedId = true)
    private int id;

    //描述内容
    @DatabaseField(columnName = "describes")
    private String describes;

    //类别，按类别查询描述
    @DatabaseField(columnName = "type")
    private String type;

    /**
     * Because id is generatedId, ORMLite assigns it on create, so the id passed here is not
     * the id the row ends up with.
     */
    public ReTempCompleteStandardJLBean(int id, String describes, String type) {
        this.id = id;
        this.describes = describes;
        this.type = type;
    }

    /**
     * Required by ORMLite to rebuild rows on read.
     */
    public ReTempCompleteStandardJLBean() {
    }

    /**
     * Only describes has a getter. type is stored for queries by column, and several rows may
     * share one type because the column is not unique.
     */
    public String getDescribes() {
        return describes;
    }
}
