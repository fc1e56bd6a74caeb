/*
 * ORMLite entity for the user_Info table, which stores the local copy of the user's profile in a
 * single row. Age and the server user id are integers, while height and weight are kept as
 * strings. The database generates the row id on insert.
 */
package com.belvotor.aicare.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 用户基本资料，本地只保存一行（id 为 1）
 */
@DatabaseTable(tableName = "user_Info")
public class DataUserBaseInfoBean {

    //唯一标志id
    @DatabaseField(generatedId = true)
    private int id;

    //服务器上的用户id
    @DatabaseField(columnName = "user_id")
    private int userId;

    //用户名
    @DatabaseField(columnName = "user_name")
    private String userName;

    //年龄
    @DatabaseField(columnName = "user_age")
    private int userAge;

    //身高
    @DatabaseField(columnName = "user_height")
    private String userHeight;

    //体重
    @DatabaseField(columnName = "user_weight")
    private String userWeight;

    //疾病名称
    @DatabaseField(columnName = "user_disease")
    private String userDisease;

    //疾病位置（疾病id）
    @DatabaseField(columnName = "user_disease_position")
    private String userDiseasePosition;

    //性别
    @DatabaseField(columnName = "user_sex")
    private String userSex;

    //手机号，只按列名更新
    @DatabaseField(columnName = "user_phone")
    private String userPhone;

    /**
     * Sets every profile field except the phone and the row id, so a row created from this object
     * leaves the phone null until it is written separately.
     */
    public DataUserBaseInfoBean(int userId, String userName, int userAge, String userHeight, String userWeight,
                                String userDisease, String userDiseasePosition, String userSex) {
        this.userId = userId;
        this.userName = userName;
        this.userAge = userAge;
        this.userHeight = userHeight;
        this.userWeight = userWeight;
        this.userDisease = userDisease;
        this.userDiseasePosition = userDiseasePosition;
        this.userSex = userSex;
    }

    /**
     * ORMLite needs a no-argument constructor to build the objects it reads.
     */
    public DataUserBaseInfoBean() {
    }

    /**
     * There is no matching getter here; the server id is read only through ORMLite's column
     * mapping.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserAge() {
        return userAge;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public String getUserHeight() {
        return userHeight;
    }

    public void setUserHeight(String userHeight) {
        this.userHeight = userHeight;
    }

    /**
     * Weight has a getter but no setter. It is set only through the full constructor or by
     * ORMLite.
     */
    public String getUserWeight() {
        return userWeight;
    }

    public String getUserDisease() {
        return userDisease;
    }

    public void setUserDisease(String userDisease) {
        this.userDisease = userDisease;
    }

    /**
     * Returns the stored disease id as a string, not as a number.
     */
    public String getUserDiseasePosition() {
        return userDiseasePosition;
    }

    public void setUserDiseasePosition(String userDiseasePosition) {
        this.userDiseasePosition = userDiseasePosition;
    }

    public String getUserSex() {
        return userSex;
    }
}
