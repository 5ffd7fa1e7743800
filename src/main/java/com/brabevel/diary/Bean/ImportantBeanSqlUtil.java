/*
 * Process-wide holder for the ImportantBean DAO: initDbHelp opens the "ImportantBean_db" file and
 * keeps its DAO, and add and searchOne then use that DAO. Calling either before initDbHelp fails
 * with a NullPointerException on the unset field.
 */
package com.brabevel.diary.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * ImportantBean的GreenDao工具类
 */
public class ImportantBeanSqlUtil {

    private ImportantBeanDao importantBeanDao;
    private static final ImportantBeanSqlUtil ourInstance = new ImportantBeanSqlUtil();

    public static ImportantBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private ImportantBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        // Each util opens its own database file, and DevOpenHelper creates all eight tables in it
        // the first time.
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(context, "ImportantBean_db", null);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        importantBeanDao = daoSession.getImportantBeanDao();
    }

    /** 增加或替换ImportantBean */
    public void add(ImportantBean bean) {
        // Upsert: a bean whose id or savetime is already stored replaces that row.
        importantBeanDao.insertOrReplace(bean);
    }

    /** 根据保存时间查找第一个ImportantBean，没有则返回null */
    public ImportantBean searchOne(String savetime) {
        try {
            // savetime is UNIQUE, so at most one row can match; limit(1) also keeps unique() from
            // throwing on more than one result.
            return importantBeanDao.queryBuilder().where(ImportantBeanDao.Properties.Savetime.eq(savetime)).limit(1).unique();
        } catch (Exception e) {
            // Any query failure is logged and reported as null, which the caller cannot tell apart
            // from no match.
            e.printStackTrace();
            return null;
        }
    }
}
