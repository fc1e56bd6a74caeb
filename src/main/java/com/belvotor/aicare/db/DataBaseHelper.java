/*
 * Maps a set of annotated bean classes onto tables in one SQLite file through OrmLite, and hands
 * out one cached DAO per bean. Callers first get the process-wide helper from getInstance, then
 * call a getter such as getFinishWalkCountDao. On the first database access through any DAO,
 * Android opens the file and, if it has no schema yet, runs onCreate to build every table. The
 * helper and its DAO fields are shared by all callers, and each DAO field stays null until its
 * getter first succeeds. Failures while creating tables or DAOs are printed, not thrown.
 */
package com.belvotor.aicare.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * OrmLiteSqliteOpenHelper is an Android SQLiteOpenHelper that also owns an OrmLite
 * ConnectionSource, so one instance drives both the create/upgrade callbacks and the DAOs returned
 * below.
 */
public class DataBaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * File name inside the app's private database directory; changing it makes the app start on a
     * new empty file and leaves the rows in the old one unread.
     */
    private static final String DATABASE_NAME = "user_data.db";

    /**
     * Every DAO here is keyed by Integer, so each bean is expected to declare an integer id field
     * for OrmLite's id-based calls.
     */
    private Dao<DataUserBaseInfoBean, Integer> userBaseInfoDao;
    private Dao<HealthyWalkReportInfoBean, Integer> reportInfoDao;
    /**
     * Static, so it lives as long as the process; it is built from the Context passed on the first
     * getInstance call.
     */
    private static DataBaseHelper dataBaseHelper;
    private Dao<ReTempNoticeBean, Integer> tempNoticeInfoDao;
    private Dao<ReTempCompleteStandardZTBean, Integer> tempCompleteStandardZTDao;
    private Dao<ReTempHealthEffectYBBean, Integer> tempHealthEffectYBDao;
    private Dao<ReTempCompleteStandardJLBean, Integer> tempCompleteStandardJLDao;
    private Dao<ReTempHealthEffectWBBean, Integer> tempHealthEffectWBDao;
    private Dao<ReTempHealthEffectWBPJBean, Integer> tempHealthEffectWBPJDao;
    private Dao<ReTempDiscomfortContentBean, Integer> tempDiscomfortContentDao;
    private Dao<ReTempSeasonEffectBean, Integer> tempSeasonEffectDao;
    private Dao<ReTempDiscomfortBean, Integer> tempDiscomfortDao;
    private Dao<ReTempTimeEffectBean, Integer> tempTimeEffectDao;
    private Dao<WeatherDataBean, Integer> weatherDataDao;
    private Dao<FinishWalkCountBean, Integer> finishWalkCountDao;
    private Dao<ReTempTemperatureBean, Integer> tempTemperatureDao;
    private Dao<ReTempWeatherBean, Integer> tempWeatherDao;
    private Dao<LastWeatherBean, Integer> lastWeatherDao;
    private Dao<ProblemInfoBeen, Integer> problemInfoDao;
    private Dao<WeekReportAccumulateBean, Integer> weekReportAccumulateDao;
    private Dao<WalkingRecordDataBean, Integer> walkingRecordDataDao;
    private Dao<TopThreeRecordInfoBean, Integer> topThreeRecordInfoDao;
    private Dao<WeekListBean, Integer> weekListdao;
    private Dao<NoNetReportBean, Integer> noNetReportDao;
    private Dao<BluetoothConnectedBean, Integer> bleConnectedDao;
    private Dao<BrokenSignInfoBean, Integer> brokenSignInfoDao;
    private Dao<StatmentStanBean, Integer> statmentStanDao;
    private Dao<StatmentFatsBean, Integer> statmentFatsDao;
    private Dao<StatmentHumBean, Integer> statmentHumDao;
    private Dao<StatmentMentalBean, Integer> statmentMentalDao;
    private Dao<StatmentSeasonBean, Integer> statmentSeasonDao;
    private Dao<StatmentOnlyOpenBean, Integer> statmentOnlyOpenDao;
    private Dao<StatmentGeneralBean, Integer> statmentGeneralDao;
    private Dao<StatmentTempBean, Integer> statmentTempDao;
    private Dao<StatmentTimeBean, Integer> statmentTimeDao;
    private Dao<StatmentWeatherBean, Integer> statmentWeatherDao;
    private Dao<StatmentProblemBean, Integer> statmentProblemDao;
    private Dao<BluetoothDeviceInfoBean, Integer> bluetoothDeviceInfoDao;
    private Dao<HealthStatmentInfoBean, Integer> healthStatmentInfoDao;


    /**
     * DailyDataBean follows the same pattern as the fields above: its table is created last in
     * onCreate and its DAO is built by getDailyDataDao.
     */
    private Dao<DailyDataBean, Integer> dailyDataDao;


    /**
     * Passes a null cursor factory, so default cursors are used, and schema version 1. Android
     * stores that number in the file and compares it on every open to decide whether to call
     * onCreate, onUpgrade or neither.
     */
    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    /**
     * Android calls this once, for a file with no stored version, inside a transaction it opens
     * around the call.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // All 39 createTable calls share one try block, so the first one that throws skips every
        // table after it. The exception is caught, so the method returns normally and version 1 is
        // still recorded. The skipped tables are then never created on later opens.
        try {
            // createTable issues a plain CREATE TABLE built from the class's annotations, without
            // IF NOT EXISTS, so running it against a file where the table already exists throws.
            TableUtils.createTable(connectionSource, DataUserBaseInfoBean.class);
            TableUtils.createTable(connectionSource, HealthyWalkReportInfoBean.class);
            TableUtils.createTable(connectionSource, ReTempNoticeBean.class);

            TableUtils.createTable(connectionSource, ReTempCompleteStandardZTBean.class);
            TableUtils.createTable(connectionSource, ReTempHealthEffectYBBean.class);
            TableUtils.createTable(connectionSource, ReTempCompleteStandardJLBean.class);
            TableUtils.createTable(connectionSource, ReTempHealthEffectWBBean.class);
            TableUtils.createTable(connectionSource, ReTempHealthEffectWBPJBean.class);
            TableUtils.createTable(connectionSource, ReTempDiscomfortContentBean.class);
            TableUtils.createTable(connectionSource, ReTempSeasonEffectBean.class);
            TableUtils.createTable(connectionSource, ReTempDiscomfortBean.class);
            TableUtils.createTable(connectionSource, ReTempTimeEffectBean.class);
            // This table is the one FinishWalkCountDao empties with raw SQL by name, so the table
            // name FinishWalkCountBean maps to must stay equal to the string used there.
            TableUtils.createTable(connectionSource, FinishWalkCountBean.class);
            TableUtils.createTable(connectionSource, WeatherDataBean.class);
            TableUtils.createTable(connectionSource, ReTempTemperatureBean.class);
            TableUtils.createTable(connectionSource, ReTempWeatherBean.class);
            TableUtils.createTable(connectionSource, LastWeatherBean.class);
            TableUtils.createTable(connectionSource, ProblemInfoBeen.class);
            TableUtils.createTable(connectionSource, BrokenSignInfoBean.class);
            TableUtils.createTable(connectionSource, StatmentStanBean.class);
            TableUtils.createTable(connectionSource, StatmentFatsBean.class);
            TableUtils.createTable(connectionSource, StatmentHumBean.class);
            TableUtils.createTable(connectionSource, StatmentMentalBean.class);
            TableUtils.createTable(connectionSource, StatmentSeasonBean.class);
            TableUtils.createTable(connectionSource, StatmentOnlyOpenBean.class);
            TableUtils.createTable(connectionSource, StatmentGeneralBean.class);
            TableUtils.createTable(connectionSource, StatmentTempBean.class);
            TableUtils.createTable(connectionSource, StatmentTimeBean.class);
            TableUtils.createTable(connectionSource, StatmentWeatherBean.class);
            TableUtils.createTable(connectionSource, StatmentProblemBean.class);
            TableUtils.createTable(connectionSource, HealthStatmentInfoBean.class);
            TableUtils.createTable(connectionSource, BluetoothDeviceInfoBean.class);
            TableUtils.createTable(connectionSource, WeekReportAccumulateBean.class);
            TableUtils.createTable(connectionSource, WalkingRecordDataBean.class);
            TableUtils.createTable(connectionSource, TopThreeRecordInfoBean.class);
            TableUtils.createTable(connectionSource, WeekListBean.class);
            TableUtils.createTable(connectionSource, NoNetReportBean.class);
            TableUtils.createTable(connectionSource, BluetoothConnectedBean.class);

            // A new bean needs a createTable line here, a DAO field and a getter. On devices that
            // already ran onCreate, the new table will not exist, since tables are created only in
            // this method.
            TableUtils.createTable(connectionSource, DailyDataBean.class);

        } catch (SQLException e) {
            // Prints and swallows the SQLException, so a partly built schema is not reported to
            // the caller, and the first query on a missing table fails later instead.
            e.printStackTrace();
        }
    }

    /**
     * Android calls this when the version passed to the constructor is above the one stored in the
     * file; with this body, raising the version leaves all existing tables and rows unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    /**
     * The static synchronized modifier and the inner block both lock on DataBaseHelper.class, so
     * concurrent first calls build only one helper. Building it does not open the file; that waits
     * for the first DAO operation.
     */
    public static synchronized DataBaseHelper getInstance(Context context) {
        if (dataBaseHelper == null) {
            synchronized (DataBaseHelper.class) {
                // Only the first caller's Context is used for the life of the process; Contexts
                // from later calls are not looked at.
                dataBaseHelper = new DataBaseHelper(context);
            }
        }
        // Every caller gets the same helper, and with it the same cached DAO fields.
        return dataBaseHelper;
    }

    /**
     * Builds the DAO on the first call and keeps it in the field. getDao goes through OrmLite's
     * DaoManager, which also caches DAOs per class, so a second helper would still get the same
     * DAO object.
     */
    public Dao<BluetoothDeviceInfoBean, Integer> getBluetoothDeviceInfoDao() {
        if (bluetoothDeviceInfoDao == null) {
            try {
                bluetoothDeviceInfoDao = getDao(BluetoothDeviceInfoBean.class);
            } catch (SQLException e) {
                // On SQLException the field stays null and this call returns null, so the next
                // call tries getDao again.
                e.printStackTrace();
            }
        }
        // Later calls return the cached DAO without touching the database or the DaoManager.
        return bluetoothDeviceInfoDao;
    }

    public Dao<HealthStatmentInfoBean, Integer> getHealthStatmentInfoDao() {
        if (healthStatmentInfoDao == null) {
            try {
                healthStatmentInfoDao = getDao(HealthStatmentInfoBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return healthStatmentInfoDao;
    }

    /**
     * Each Statment getter returns the DAO for the bean of the same name and follows the lazy
     * pattern above, including returning null after a failed first build.
     */
    public Dao<StatmentProblemBean, Integer> getStatmentProblemDao() {
        if (statmentProblemDao == null) {
            try {
                statmentProblemDao = getDao(StatmentProblemBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return statmentProblemDao;
    }

    public Dao<StatmentWeatherBean, Integer> getStatmentWeatherDao() {
        if (statmentWeatherDao == null) {
            try {
                statmentWeatherDao = getDao(StatmentWeatherBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return statmentWeatherDao;
    }

    public Dao<StatmentTimeBean, Integer> getStatmentTimeDao() {
        if (statmentTimeDao == null) {
            try {
                statmentTimeDao = getDao(StatmentTimeBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return statmentTimeDao;
    }

    public Dao<StatmentTempBean, Integer> getStatmentTempDao() {
        if (statmentTempDao == null) {
            try {
                statmentTempDao = getDao(StatmentTempBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return statmentTempDao;
    }

    public Dao<StatmentGeneralBean, Integer> getStatmentGeneralDao() {
        if (statmentGeneralDao == null) {
            try {
                statmentGeneralDao = getDao(StatmentGeneralBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return statmentGeneralDao;
    }

    public Dao<StatmentOnlyOpenBean, Integer> getStatmentOnlyOpenDao() {
        if (statmentOnlyOpenDao == null) {
            try {
                statmentOnlyOpenDao = getDao(StatmentOnlyOpenBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return statmentOnlyOpenDao;
    }

    public Dao<StatmentSeasonBean, Integer> getStatmentSeasonDao() {
        if (statmentSeasonDao == null) {
            try {
                statmentSeasonDao = getDao(StatmentSeasonBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return statmentSeasonDao;
    }

    public Dao<StatmentMentalBean, Integer> getStatmentMentalDao() {
        if (statmentMentalDao == null) {
            try {
                statmentMentalDao = getDao(StatmentMentalBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return statmentMentalDao;
    }

    public Dao<StatmentHumBean, Integer> getStatmentHumDao() {
        if (statmentHumDao == null) {
            try {
                statmentHumDao = getDao(StatmentHumBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return statmentHumDao;
    }

    public Dao<StatmentFatsBean, Integer> getStatmentFatsDao() {
        if (statmentFatsDao == null) {
            try {
                statmentFatsDao = getDao(StatmentFatsBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return statmentFatsDao;
    }

    public Dao<StatmentStanBean, Integer> getStatmentStanDao() {
        if (statmentStanDao == null) {
            try {
                statmentStanDao = getDao(StatmentStanBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return statmentStanDao;
    }

    public Dao<BrokenSignInfoBean, Integer> getBrokenSignInfoDao() {
        if (brokenSignInfoDao == null) {
            try {
                brokenSignInfoDao = getDao(BrokenSignInfoBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return brokenSignInfoDao;
    }

    /**
     * Named after its field, not its bean: returns the DAO for DataUserBaseInfoBean, the first
     * table created in onCreate.
     */
    public Dao<DataUserBaseInfoBean, Integer> getUserBaseInfoDao() {
        if (userBaseInfoDao == null) {
            try {
                userBaseInfoDao = getDao(DataUserBaseInfoBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return userBaseInfoDao;
    }

    /**
     * Returns the DAO for HealthyWalkReportInfoBean, although the getter and field drop the bean's
     * full name.
     */
    public Dao<HealthyWalkReportInfoBean, Integer> getReportInfoDao() {
        if (reportInfoDao == null) {
            try {
                reportInfoDao = getDao(HealthyWalkReportInfoBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return reportInfoDao;
    }

    /**
     * The Temp getters from here down drop the Re prefix of their beans; this one returns the DAO
     * for ReTempNoticeBean.
     */
    public Dao<ReTempNoticeBean, Integer> getTempNoticeInfoDao() {
        if (tempNoticeInfoDao == null) {
            try {
                tempNoticeInfoDao = getDao(ReTempNoticeBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return tempNoticeInfoDao;
    }


    public Dao<ReTempCompleteStandardZTBean, Integer> getTempCompleteStandardZTDao() {
        if (tempCompleteStandardZTDao == null) {
            try {
                tempCompleteStandardZTDao = getDao(ReTempCompleteStandardZTBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return tempCompleteStandardZTDao;
    }

    public Dao<ReTempHealthEffectYBBean, Integer> getTempHealthEffectYBDao() {
        if (tempHealthEffectYBDao == null) {
            try {
                tempHealthEffectYBDao = getDao(ReTempHealthEffectYBBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return tempHealthEffectYBDao;
    }


    public Dao<ReTempCompleteStandardJLBean, Integer> getTempCompleteStandardJLDao() {
        if (tempCompleteStandardJLDao == null) {
            try {
                tempCompleteStandardJLDao = getDao(ReTempCompleteStandardJLBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return tempCompleteStandardJLDao;
    }


    public Dao<ReTempHealthEffectWBBean, Integer> getTempHealthEffectWBDao() {
        if (tempHealthEffectWBDao == null) {
            try {
                tempHealthEffectWBDao = getDao(ReTempHealthEffectWBBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return tempHealthEffectWBDao;
    }


    public Dao<ReTempHealthEffectWBPJBean, Integer> getTempHealthEffectWBPJDao() {
        if (tempHealthEffectWBPJDao == null) {
            try {
                tempHealthEffectWBPJDao = getDao(ReTempHealthEffectWBPJBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return tempHealthEffectWBPJDao;
    }


    public Dao<ReTempDiscomfortContentBean, Integer> getTempDiscomfortContentDao() {
        if (tempDiscomfortContentDao == null) {
            try {
                tempDiscomfortContentDao = getDao(ReTempDiscomfortContentBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return tempDiscomfortContentDao;
    }


    public Dao<ReTempSeasonEffectBean, Integer> getTempSeasonEffectDao() {
        if (tempSeasonEffectDao == null) {
            try {
                tempSeasonEffectDao = getDao(ReTempSeasonEffectBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return tempSeasonEffectDao;
    }


    public Dao<ReTempDiscomfortBean, Integer> getTempDiscomfortDao() {
        if (tempDiscomfortDao == null) {
            try {
                tempDiscomfortDao = getDao(ReTempDiscomfortBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return tempDiscomfortDao;
    }

    public Dao<ReTempTimeEffectBean, Integer> getTempTimeEffectDao() {
        if (tempTimeEffectDao == null) {
            try {
                tempTimeEffectDao = getDao(ReTempTimeEffectBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return tempTimeEffectDao;
    }


    public Dao<FinishWalkCountBean, Integer> getFinishWalkCountDao() {
        if (finishWalkCountDao == null) {
            try {
                finishWalkCountDao = getDao(FinishWalkCountBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return finishWalkCountDao;
    }

    public Dao<WeatherDataBean, Integer> getWeatherDataDao() {
        if (weatherDataDao == null) {
            try {
                weatherDataDao = getDao(WeatherDataBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return weatherDataDao;
    }

    public Dao<ReTempTemperatureBean, Integer> getTempTemperatureDao() {
        if (tempTemperatureDao == null) {
            try {
                tempTemperatureDao = getDao(ReTempTemperatureBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return tempTemperatureDao;
    }

    public Dao<ReTempWeatherBean, Integer> getTempWeatherDao() {
        if (tempWeatherDao == null) {
            try {
                tempWeatherDao = getDao(ReTempWeatherBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return tempWeatherDao;
    }


    public Dao<LastWeatherBean, Integer> getLastWeatherDao() {
        if (lastWeatherDao == null) {
            try {
                lastWeatherDao = getDao(LastWeatherBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return lastWeatherDao;
    }

    /**
     * The bean class is spelled ProblemInfoBeen, and the getDao call and the field's type must use
     * that exact spelling.
     */
    public Dao<ProblemInfoBeen, Integer> getProblemInfoDao() {
        if (problemInfoDao == null) {
            try {
                problemInfoDao = getDao(ProblemInfoBeen.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return problemInfoDao;
    }


    public Dao<WeekReportAccumulateBean, Integer> getWeekReportAccumulateDao() {
        if (weekReportAccumulateDao == null) {
            try {
                weekReportAccumulateDao = getDao(WeekReportAccumulateBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return weekReportAccumulateDao;
    }

    /**
     * The getter name differs from its field walkingRecordDataDao; both refer to the
     * WalkingRecordDataBean DAO.
     */
    public Dao<WalkingRecordDataBean, Integer> getWalkRecordDataDao() {
        if (walkingRecordDataDao == null) {
            try {
                walkingRecordDataDao = getDao(WalkingRecordDataBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return walkingRecordDataDao;
    }

    public Dao<TopThreeRecordInfoBean, Integer> getTopThreeRecordInfoDao() {
        if (topThreeRecordInfoDao == null) {
            try {
                topThreeRecordInfoDao = getDao(TopThreeRecordInfoBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return topThreeRecordInfoDao;
    }


    /**
     * Lower-case d at the end matches the field name, so callers must use getWeekListdao exactly.
     */
    public Dao<WeekListBean, Integer> getWeekListdao() {
        if (weekListdao == null) {
            try {
                weekListdao = getDao(WeekListBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return weekListdao;
    }

    public Dao<NoNetReportBean, Integer> getNoNetReportDao() {
        if (noNetReportDao == null) {
            try {
                noNetReportDao = getDao(NoNetReportBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return noNetReportDao;
    }

    /**
     * Returns the DAO for BluetoothConnectedBean under the shorter name ble.
     */
    public Dao<BluetoothConnectedBean, Integer> getBleConnectedDao() {
        if (bleConnectedDao == null) {
            try {
                bleConnectedDao = getDao(BluetoothConnectedBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return bleConnectedDao;
    }

    /**
     * Same lazy pattern for the DailyDataBean table created last in onCreate.
     */
    public Dao<DailyDataBean, Integer> getDailyDataDao() {
        if (dailyDataDao == null) {
            try {
                dailyDataDao = getDao(DailyDataBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return dailyDataDao;
    }


    /**
     * Delegates to OrmLiteSqliteOpenHelper.close, which also closes the connection source. The
     * static field still points at this helper afterwards, so getInstance keeps returning it.
     */
    @Override
    public void close() {
        super.close();
    }
}
