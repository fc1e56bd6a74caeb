package com.belvotor.aicare.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 健康效果(有病)临时表格
 */
@DatabaseTable(tableName = "re_temp_healtheffect_yb_info")
public class ReTempHealthEffectYBBean {

    //唯一标志id，按id查询描述
    @DatabaseField(generatedId = true)
    private int id;

    //健康效果描述
    @DatabaseField(columnName = "describes")
    private String describes;

    //疾病名称，病症选择页的标签文字
    @DatabaseField(columnName = "type")
    private String type;

    /**
     * The template passes the disease name (its nebula) as type; the disease screen reads it back
     * with getType(). Because id is generatedId, ORMLite assigns it on create, so the id passed
     * here is not the id the row ends up with.
     */
    public ReTempHealthEffectYBBean(int id, String describes, String type) {
        this.id = id;
        this.describes = describes;
        this.type = type;
    }

    /**
     * Required by ORMLite to rebuild rows on read.
     */
    public ReTempHealthEffectYBBean() {
    }

    /**
     * Returns the disease name used as the label. Lookups by id depend on insertion order, because
     * ORMLite numbers rows as they are created.
     */
    public String getType() {
        return type;
    }
}
