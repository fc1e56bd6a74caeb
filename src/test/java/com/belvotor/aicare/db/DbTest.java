/*
 * Exercises the local SQLite database through the DAOs. Before and after each test, the helper's
 * process-wide singleton is cleared by reflection, so the next DAO call builds a new helper. Tests
 * write rows through each DAO, then read them back through the lookups the DAO offers: by column
 * name, by id, by key or by date. It also checks that the first open creates the full set of
 * tables.
 */
package com.belvotor.aicare.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The local database as the app opens it: the first DAO call creates every table, and the DAOs
 * the jobs use store and read their rows by the column names they name in their SQL.
 */
@RunWith(RobolectricTestRunner.class)
public class DbTest {

    /**
     * Application context from Robolectric; every DAO and the helper are built on it.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Clearing before the test guarantees no helper survives from earlier test classes.
        resetHelper();
    }

    @After
    public void tearDown() throws Exception {
        // Closing first releases the open connection before the singleton reference is dropped.
        DataBaseHelper.getInstance(context).close();
        resetHelper();
    }

    // DataBaseHelper keeps a process-wide instance; each test gets a fresh database file.
    private static void resetHelper() throws Exception {
        // Reflection on the private static field; renaming it in `DataBaseHelper` makes every test
        // fail with `NoSuchFieldException`.
        Field field = DataBaseHelper.class.getDeclaredField("dataBaseHelper");
        field.setAccessible(true);
        // Static field, so the target object is `null`.
        field.set(null, null);
    }

    @Test
    public void firstOpenCreatesAllTables() {
        // BaseActivity's first use: the profile lookup opens the database.
        new UserBaseInfoDao(context).queryOnly();

        // After the DAO call, the helper singleton already exists, so this reuses the database the
        // DAO opened.
        SQLiteDatabase db = DataBaseHelper.getInstance(context).getReadableDatabase();
        // Tables created by Android and SQLite themselves are excluded, leaving only the app's own
        // tables.
        Cursor cursor = db.rawQuery("select count(*) from sqlite_master where type='table'"
                + " and name not in ('android_metadata','sqlite_sequence')", null);
        cursor.moveToFirst();
        // Adding or dropping a table in the helper's create step changes this count of 39.
        assertEquals(39, cursor.getInt(0));
        cursor.close();
    }

    @Test
    public void profileIsReadAndUpdatedByColumnName() {
        UserBaseInfoDao userDao = new UserBaseInfoDao(context);
        // Profile seeded with age 60 and one condition, so later reads can show the updates left
        // those fields alone.
        userDao.add(new DataUserBaseInfoBean(7, "5678", 60, "170", "65", "高血压", "8", "1"));

        // `updateOnly` writes one named column, so a misspelled column name fails at the SQL
        // level.
        userDao.updateOnly("user_weight", "70");
        userDao.updateOnly("user_phone", "13800005678");
        assertEquals("70", userDao.queryColumeData("user_weight"));
        assertEquals("13800005678", userDao.queryColumeData("user_phone"));
        // Full-row read confirms that untouched columns survive the two single-column updates.
        DataUserBaseInfoBean stored = userDao.queryOnly();
        assertEquals(60, stored.getUserAge());
        assertEquals("高血压", stored.getUserDisease());

        // After clearAll the next profile is row 1 again, the row every lookup reads.
        userDao.clearAll();
        // Fresh row inserted after `clearAll` must be the one `queryOnly` returns.
        userDao.add(new DataUserBaseInfoBean(8, "0000", 30, "180", "80", "", "", "2"));
        assertEquals("0000", userDao.queryOnly().getUserName());
    }

    @Test
    public void problemCountsAreKeptPerProblem() {
        ProblemInfoDao problemDao = new ProblemInfoDao(context);
        problemDao.add(new ProblemInfoBeen("膝盖疼", 1));
        // Count is updated by problem name, from 1 to 2.
        problemDao.updateOnly("count", 2, "膝盖疼");

        // Count lookup by name returns the stored number as a string.
        assertEquals("2", problemDao.queryProblemCount("膝盖疼"));
        // Lookup by count returns rows as arrays whose first element is the problem name.
        assertEquals("膝盖疼", problemDao.queryProblemCount(2).get(0)[0]);
        // Unknown problem gives an empty list, not null.
        assertTrue(problemDao.queryProblemExsit("腰疼").isEmpty());
    }

    @Test
    public void templateTablesAnswerTheReportLookups() {
        ReTempHealthEffectYBDao ybDao = new ReTempHealthEffectYBDao(context);
        ybDao.add(new ReTempHealthEffectYBBean(1, "降低血压", "高血压"));
        // Effect text is looked up by its numeric id.
        assertEquals("降低血压", ybDao.queryColumeData(1));
        assertEquals("高血压", ybDao.query().get(0).getType());

        ReTempSeasonEffectDao seasonDao = new ReTempSeasonEffectDao(context);
        seasonDao.add(new ReTempSeasonEffectBean("春季宜健走", "1"));
        seasonDao.add(new ReTempSeasonEffectBean("夏季防暑", "2"));
        // Season lookup is keyed by string; key "2" picks the second row, not the first.
        assertEquals("夏季防暑", seasonDao.queryColumeData("2"));

        ReTempTimeEffectDao timeDao = new ReTempTimeEffectDao(context);
        timeDao.add(new ReTempTimeEffectBean("上午", "2"));
        // Time-of-day lookup is keyed by string, like the season table.
        assertEquals("上午", timeDao.queryColumeData("2"));

        StatmentGeneralDao generalDao = new StatmentGeneralDao(context);
        generalDao.add(new StatmentGeneralBean("一般", "1"));
        generalDao.add(new StatmentGeneralBean("良好", "2"));
        // General-rating lookup takes an int key, unlike the season and time tables.
        assertEquals("良好", generalDao.queryColumeData(2));
    }

    @Test
    public void weekTotalsAndWeatherAreStoredAndFound() {
        WeekReportAccumulateDao weekDao = new WeekReportAccumulateDao(context);
        WeekReportAccumulateBean day = new WeekReportAccumulateBean();
        // Date is stored as an epoch-millis string, and `queryDate` matches that exact string.
        day.setDate("1700000000000");
        day.setStep("1200");
        day.setDistence("0.8");
        day.setDuration("900");
        weekDao.add(day);
        List<WeekReportAccumulateBean> found = weekDao.queryDate("1700000000000");
        assertEquals("1200", found.get(0).getStep());
        // Deletion uses the id read back from the stored row, since the bean built above never had
        // one set.
        weekDao.deleteOnly(found.get(0).getId());
        assertTrue(weekDao.query().isEmpty());

        WeatherDataDao weatherDao = new WeatherDataDao(context);
        weatherDao.add(new WeatherDataBean("3~12℃", "晴", "2026-12-12", "晴朗"));
        // First weather row in the new database gets id 1.
        assertEquals("2026-12-12", weatherDao.queryDateForId(1));
        // Lookup by date returns a list; the first entry carries the stored temperature.
        assertEquals("3~12℃", weatherDao.queryColumeData("2026-12-12").get(0).getTemperature());
    }
}
