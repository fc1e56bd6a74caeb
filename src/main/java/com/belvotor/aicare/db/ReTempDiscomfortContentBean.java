/*
 * Maps one row of re_temp_discomfort_content_info, holding the advise, analysis and forming_reason
 * texts for one discomfort entry. The s_id column links a row to an entry of
 * re_temp_discomfort_info, and ReTempDiscomfortContentDao selects each text by s_id.
 */
package com.belvotor.aicare.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 不适反应的成因表格
 */
@DatabaseTable(tableName = "re_temp_discomfort_content_info")
public class ReTempDiscomfortContentBean {

    //唯一标志id
    @DatabaseField(generatedId = true)
    private int id;

    //建议
    @DatabaseField(columnName = "advise")
    private String advise;

    //分析
    @DatabaseField(columnName = "analysis")
    private String analysis;

    //形成原因
    @DatabaseField(columnName = "forming_reason")
    private String forming_reason;

    //不适反应唯一标志
    @DatabaseField(columnName = "s_id")
    private String s_id;


    /**
     * s_id is stored as text while the discomfort table's id is an integer, so callers pass that
     * id as a String; id stays 0 until the row is created.
     */
    public ReTempDiscomfortContentBean(String advise, String analysis, String forming_reason, String s_id) {
        this.advise = advise;
        this.analysis = analysis;
        this.forming_reason = forming_reason;
        this.s_id = s_id;
    }

    /**
     * ORMLite builds each queried row through this no-argument constructor.
     */
    public ReTempDiscomfortContentBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAdvise() {
        return advise;
    }

    public void setAdvise(String advise) {
        this.advise = advise;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getForming_reason() {
        return forming_reason;
    }

    public void setForming_reason(String forming_reason) {
        this.forming_reason = forming_reason;
    }

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }
}
