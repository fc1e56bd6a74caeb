/*
 * Wipes the app's local data in three steps: it empties every user table in the database, clears
 * each SharedPreferences file, and deletes the contents of the cache directory. Table structures,
 * preference file names and the cache directory itself are kept, so the app can go on using them
 * right after the clean.
 */
package com.belvotor.aicare.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvotor.aicare.db.DataBaseHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 清除应用数据（退出登录时）：数据库各表的数据、SharedPreferences、缓存目录
 */
public class DataCleanManager {

    private Context mContext;

    public DataCleanManager(Context context) {
        mContext = context;
    }

    /**
     * Each step runs even if an earlier one found nothing to clear; an exception in one step stops
     * the later ones.
     */
    public void clearAppData() {
        cleanDatabase();
        cleanSharedPreference();
        deleteFiles(mContext.getCacheDir());
    }

    /**
     * 清空所有表及自增序号（表结构保留：数据库由 DataBaseHelper 单例一直打开着）
     */
    private void cleanDatabase() {
        SQLiteDatabase db = DataBaseHelper.getInstance(mContext).getWritableDatabase();
        List<String> tables = new ArrayList<>();
        // The query lists user tables only; android_metadata and the sqlite_ internal tables are
        // excluded by the two NOT LIKE patterns.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ? AND name NOT LIKE ?",
                new String[]{"table", "android%", "sqlite%"});
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        for (int i = 0; i < tables.size(); i++) {
            // The name is wrapped in double quotes so that table names that are keywords or
            // contain spaces still work.
            db.execSQL("DELETE FROM \"" + tables.get(i) + "\"");
        }
        // 自增id从1重新开始，与首次安装一样（同各Dao的clearAll）
        db.execSQL("DELETE FROM sqlite_sequence");
    }

    /**
     * 清空 shared_prefs 下的每个文件（同时清掉内存中的值）
     */
    private void cleanSharedPreference() {
        // list() returns null when shared_prefs does not exist, which the loop guard treats as
        // nothing to clear.
        String[] names = new File(mContext.getApplicationInfo().dataDir, "shared_prefs").list();
        for (int i = 0; names != null && i < names.length; i++) {
            if (names[i].endsWith(".xml")) {
                // The .xml suffix is stripped to get the preferences name, e.g. user.xml becomes
                // user; commit() writes synchronously and also clears the values held in memory.
                String name = names[i].substring(0, names[i].length() - 4);
                mContext.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
            }
        }
    }

    /**
     * Subdirectories are emptied before they are deleted, because File.delete fails on a non-empty
     * directory; the directory passed in is kept and only its contents go.
     */
    private void deleteFiles(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isDirectory()) {
                deleteFiles(files[i]);
            }
            files[i].delete();
        }
    }
}
