/*
 * One Room database file, browser_database, holds four entity tables, each reached through its own
 * DAO. getInstance builds it lazily and hands the same object to every caller afterwards.
 */
package com.torveren.screenrecorder.db.database;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.torveren.screenrecorder.db.dao.BookMarkDao;
import com.torveren.screenrecorder.db.dao.HistoryDao;
import com.torveren.screenrecorder.db.dao.WebDao;
import com.torveren.screenrecorder.db.dao.WebPageDao;
import com.torveren.screenrecorder.model.BookmarkModel;
import com.torveren.screenrecorder.model.HistoryModel;
import com.torveren.screenrecorder.model.WebModel;
import com.torveren.screenrecorder.model.WebPageModel;

/**
 * The browser's tables: shortcuts, tabs, history and bookmarks. The repositories write through
 * AsyncTask and read through LiveData, so no query runs on the main thread.
 */
@Database(entities = {WebModel.class, WebPageModel.class, HistoryModel.class, BookmarkModel.class}, version = 1, exportSchema = false)
public abstract class BrowserDatabase extends RoomDatabase {
    private static BrowserDatabase instance;

    public abstract HistoryDao historyDao();

    public abstract BookMarkDao bookMarkDao();

    public abstract WebPageDao webPageDao();

    public abstract WebDao webDao();

    // synchronized makes two threads racing on the first call share one build instead of opening
    // two databases.
    public static synchronized BrowserDatabase getInstance(Application application) {
        if (instance == null) {
            // Built from the application context at schema version 1 with no migrations; Room
            // opens the file only on the first query.
            instance = Room.databaseBuilder(application, BrowserDatabase.class, "browser_database").build();
        }
        return instance;
    }
}
