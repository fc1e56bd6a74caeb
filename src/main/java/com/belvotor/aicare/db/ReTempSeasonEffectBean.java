/*
 * ORMLite entity for the re_temp_season_effect_info table. Each row holds a season-effect
 * description and the type string it is looked up by; the database generates the id.
 */
package com.belvotor.aicare.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 季节效果临时表格
 */
@DatabaseTable(tableName = "re_temp_season_effect_info")
public class ReTempSeasonEffectBean {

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
     * The id stays 0 until ORMLite creates the row.
     */
    public ReTempSeasonEffectBean(String describes, String type) {
        this.describes = describes;
        this.type = type;
    }

    public ReTempSeasonEffectBean() {
    }
}
