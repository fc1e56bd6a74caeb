package com.belvotor.aicare.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 健康效果(无病)评价临时表格
 */
@DatabaseTable(tableName = "re_temp_healtheffect_wbpj_info")
public class ReTempHealthEffectWBPJBean {

    //唯一标志id
    @DatabaseField(generatedId = true)
    private int id;

    //描述内容
    @DatabaseField(columnName = "describes")
    private String describes;

    /**
     * Because id is generatedId, ORMLite assigns it on create, so the id passed here is not
     * the id the row ends up with.
     */
    public ReTempHealthEffectWBPJBean(int id, String describes) {
        // This table has no type column, so rows differ only by id and text. The class has no
        // getters.
        this.id = id;
        this.describes = describes;
    }

    /**
     * Required by ORMLite to rebuild rows on read.
     */
    public ReTempHealthEffectWBPJBean() {
    }
}
