/*
 * Opens and versions the scheduler's SQLite database through greenDAO, and hands out one shared
 * DAO session for task info and task status rows. A single process-wide instance is built lazily
 * from the application supplied by AndroidComponent. The session is opened on first use, so
 * callers may ask for a DAO at any time. Schema upgrades are applied one version at a time through
 * the migrator, while a downgrade drops the schema and rebuilds it empty.
 */
package com.peltara.acron.scheduler.internal;

import android.app.Application;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.peltara.acron.greendao.DaoMaster;
import com.peltara.acron.greendao.DaoSession;
import com.peltara.acron.greendao.TaskInfoModelDao;
import com.peltara.acron.greendao.TaskStatusModelDao;
import com.peltara.commonplatform.AndroidComponent;
import com.peltara.commonplatform.Components;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import de.greenrobot.dao.DaoException;

public final class DatabaseHelper extends DaoMaster.OpenHelper {

    /**
     * Guards only the creation of the shared instance; the instance methods lock on the helper
     * itself.
     */
    public static final Object lock = new Object();
    public static DatabaseHelper instance;

    public final Logger log = LoggerFactory.getLogger(DatabaseHelper.class);
    public DaoSession session;
    public final DatabaseMigrator migrator;

    public DatabaseHelper(Application app) {
        super(app, "acron.db", null);
        migrator = new DatabaseMigrator();
    }

    public static DatabaseHelper getInstance() {
        synchronized (lock) {
            if (null == instance) {
                final AndroidComponent android = Components.from(AndroidComponent.class);
                instance = new DatabaseHelper(android.application());
            }
            return instance;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        log.debug("onCreate");
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        log.debug("onUpgrade");
        // Steps through every version after the old one, so going from 3 to 5 calls migrateVersion
        // with 4 and then with 5; equal versions run nothing.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            migrator.migrateVersion(db, i);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        log.debug("onDowngrade");
        // Stored rows are lost on a downgrade, and the tables are recreated empty.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }

    public synchronized void clearAllData() {
        try {
            // Statuses are deleted first, then task info; a DaoException stops the remaining step
            // and is only logged.
            getTaskStatusDao().deleteAll();
            getTaskInfoDao().deleteAll();
        } catch (DaoException de) {
            log.error("cannot clear all data", de);
        }
    }


    public synchronized DaoSession getSession() {
        if (session == null) {
            try {
                // The first call opens the database, which may trigger onCreate or onUpgrade;
                // later calls reuse the cached session.
                SQLiteDatabase db = getWritableDatabase();
                session = new DaoMaster(db).newSession();
            } catch (NullPointerException| SQLException ex) {
                throw new DaoException("Cannot open SQLite db.", ex);
            }
        }
        return session;
    }

    public synchronized TaskStatusModelDao getTaskStatusDao() {
        return getSession().getTaskStatusModelDao();
    }

    public synchronized TaskInfoModelDao getTaskInfoDao() {
        return getSession().getTaskInfoModelDao();
    }

}
