/*
 * Stores one day of forecast as an ORMLite row of four strings; only temperature and weather have
 * getters, while date and the description are written through the constructor.
 */
package com.belvotor.aicare.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 天气预报数据，每天一行
 */
@DatabaseTable(tableName = "whether_data_info")
public class WeatherDataBean {

    //唯一标志id
    @DatabaseField(generatedId = true)
    private int id;

    //温度，格式 "低~高℃"
    @DatabaseField(columnName = "temperature")
    private String temperature;

    //天气
    @DatabaseField(columnName = "weather")
    private String weather;

    //日期
    @DatabaseField(columnName = "date")
    private String date;

    //天气描述
    @DatabaseField(columnName = "describes")
    private String describe;

    public WeatherDataBean(String temperature, String weather, String date, String describe) {
        this.temperature = temperature;
        this.weather = weather;
        this.date = date;
        this.describe = describe;
    }

    public WeatherDataBean() {
    }

    /**
     * Returns the raw text; to get the two bounds a caller splits on ~ and drops the ℃ sign, e.g.
     * "12~20℃" gives 12 and 20.
     */
    public String getTemperature() {
        return temperature;
    }

    public String getWeather() {
        return weather;
    }
}
