/*
 * ORMLite entity for the last_weather_info table. Each weather fetch records one row of date,
 * temperature range and weather text, with an id the database generates.
 */
package com.belvotor.aicare.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 历史天气，每次获取天气时记一行
 */
@DatabaseTable(tableName = "last_weather_info")
public class LastWeatherBean {

    //唯一标志id
    @DatabaseField(generatedId = true)
    private int id;

    //日期
    @DatabaseField(columnName = "date")
    private String date;

    //温度，格式 "低~高℃"
    @DatabaseField(columnName = "temperature")
    private String temperature;

    //天气
    @DatabaseField(columnName = "weather")
    private String weather;

    public LastWeatherBean(String date, String temperature, String weather) {
        this.date = date;
        this.temperature = temperature;
        this.weather = weather;
    }

    public LastWeatherBean() {
    }

    /**
     * Returns the range exactly as stored, in the form low~high℃; splitting it into numbers is up
     * to the caller.
     */
    public String getTemperature() {
        return temperature;
    }
}
