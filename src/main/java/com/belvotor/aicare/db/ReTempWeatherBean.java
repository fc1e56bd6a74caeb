/*
 * ORMLite entity for the re_temp_weather_info table. Each row holds a weather description and the
 * type string it is looked up by; the database generates the id.
 */
package com.belvotor.aicare.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 天气描述临时表格
 */
@DatabaseTable(tableName = "re_temp_weather_info")
public class ReTempWeatherBean {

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
    public ReTempWeatherBean(String describes, String type) {
        this.describes = describes;
        this.type = type;
    }

    public ReTempWeatherBean() {
    }

    /**
     * Only the description is readable; the type is used only as a query column.
     */
    public String getDescribes() {
        return describes;
    }
}
