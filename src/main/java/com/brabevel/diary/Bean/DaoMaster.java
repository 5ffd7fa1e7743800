/*
 * Entry point to the schema of eight entity tables. The static helpers create or drop every table,
 * the constructors wrap a database and register each DAO class, and newSession builds a DaoSession
 * from those registered configs. OpenHelper creates all tables when a database file is first made,
 * and DevOpenHelper handles a version rise by adding any missing tables. Each SqlUtil opens its
 * own file through DevOpenHelper, so every file gets all eight tables even though each util uses
 * only one.
 */
package com.brabevel.diary.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and AbstractDaoMaster; raising it makes existing files run
     * onUpgrade the next time they are opened.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists true each statement becomes CREATE TABLE IF NOT EXISTS, so on a file that
     * already has some tables only the others are added; with false, any existing table makes
     * execSQL fail.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        StudyBeanDao.createTable(db, ifNotExists);
        PictureBeanDao.createTable(db, ifNotExists);
        RememberBeanDao.createTable(db, ifNotExists);
        RememberDetailBeanDao.createTable(db, ifNotExists);
        LockBeanDao.createTable(db, ifNotExists);
        ImportantBeanDao.createTable(db, ifNotExists);
        PlanBeanDao.createTable(db, ifNotExists);
        PlanDetailBeanDao.createTable(db, ifNotExists);
    }

    /**
     * Drops the same eight tables; with ifExists false, a table that is not there makes the
     * statement fail.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        StudyBeanDao.dropTable(db, ifExists);
        PictureBeanDao.dropTable(db, ifExists);
        RememberBeanDao.dropTable(db, ifExists);
        RememberDetailBeanDao.dropTable(db, ifExists);
        LockBeanDao.dropTable(db, ifExists);
        ImportantBeanDao.dropTable(db, ifExists);
        PlanBeanDao.dropTable(db, ifExists);
        PlanDetailBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Every DAO that DaoSession builds must be registered here, because DaoSession looks up each
     * config by DAO class.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(StudyBeanDao.class);
        registerDaoClass(PictureBeanDao.class);
        registerDaoClass(RememberBeanDao.class);
        registerDaoClass(RememberDetailBeanDao.class);
        registerDaoClass(LockBeanDao.class);
        registerDaoClass(ImportantBeanDao.class);
        registerDaoClass(PlanBeanDao.class);
        registerDaoClass(PlanDetailBeanDao.class);
    }

    public DaoSession newSession() {
        // Session identity scope keeps one object per key within a session, so loading the same
        // row twice returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only when the file is first created, so false is fine: no table can exist yet.
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Columns added to a table that already exists are not applied, since IF NOT EXISTS skips
         * that table entirely.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Keeps the stored rows and adds the tables that are new to the schema.
            createAllTables(db, true);
        }
    }
}
