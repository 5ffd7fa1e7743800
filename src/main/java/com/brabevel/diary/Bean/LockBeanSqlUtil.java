/*
 * Process-wide holder for the LockBean DAO over the "LockBean_db" file. initDbHelp must run first,
 * because every other method uses the DAO it sets. add stores or replaces a row, searchAll returns
 * every row, and searchOne finds a row by its secret text.
 */
package com.brabevel.diary.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * LockBean的GreenDao工具类
 */
public class LockBeanSqlUtil {

    private LockBeanDao lockBeanDao;
    private static final LockBeanSqlUtil ourInstance = new LockBeanSqlUtil();

    public static LockBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private LockBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        // Because each util opens its own file, this file also gets the other seven tables, which
        // stay empty here.
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(context, "LockBean_db", null);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        lockBeanDao = daoSession.getLockBeanDao();
    }

    /** 增加或替换LockBean */
    public void add(LockBean bean) {
        // Replaces a row only when the ids match, since SECRET is not unique; a bean with a null
        // id always adds a new row.
        lockBeanDao.insertOrReplace(bean);
    }

    /** 查找所有数据 */
    public List<LockBean> searchAll() {
        // An empty table gives an empty list.
        return lockBeanDao.loadAll();
    }

    /** 根据密码查找第一个LockBean，没有则返回null */
    public LockBean searchOne(String secret) {
        try {
            // Several rows may share a secret; limit(1) stops unique() from throwing and returns
            // one of them.
            return lockBeanDao.queryBuilder().where(LockBeanDao.Properties.Secret.eq(secret)).limit(1).unique();
        } catch (Exception e) {
            // Failures are logged and reported as null, the same as when nothing matches.
            e.printStackTrace();
            return null;
        }
    }
}
