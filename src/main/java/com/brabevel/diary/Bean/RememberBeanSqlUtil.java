/*
 * Shared access point for RememberBean rows in the "RememberBean_db" database, with the title as
 * the lookup value. initDbHelp must run first, since it opens the database, starts a session and
 * stores the DAO that every other method uses. add inserts or replaces, delByID removes the rows
 * with a given title, searchOne returns one item by title, and searchAll loads every item.
 */
package com.brabevel.diary.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * RememberBean的GreenDao工具类
 */
public class RememberBeanSqlUtil {

    private RememberBeanDao rememberBeanDao;
    private static final RememberBeanSqlUtil ourInstance = new RememberBeanSqlUtil();

    public static RememberBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private RememberBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(context, "RememberBean_db", null);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        rememberBeanDao = daoSession.getRememberBeanDao();
    }

    /** 增加或替换RememberBean */
    public void add(RememberBean bean) {
        rememberBeanDao.insertOrReplace(bean);
    }

    /** 根据标题删除RememberBean */
    public void delByID(String title) {
        // The filter is the title column, not the id, so this removes every item whose title
        // matches exactly.
        List<RememberBean> objects = rememberBeanDao.queryBuilder().where(RememberBeanDao.Properties.Title.eq(title)).list();
        // Deletes, in one transaction, only when something matched; an unknown title changes
        // nothing.
        if (objects.size() > 0) {
            rememberBeanDao.deleteInTx(objects);
        }
    }

    /** 根据标题查找第一个RememberBean，没有则返回null */
    public RememberBean searchOne(String title) {
        try {
            // limit(1) keeps unique() from failing; null stands both for no match and for a
            // printed query error.
            return rememberBeanDao.queryBuilder().where(RememberBeanDao.Properties.Title.eq(title)).limit(1).unique();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 查找所有数据 */
    public List<RememberBean> searchAll() {
        // Loads the whole table, or an empty list when none is stored.
        return rememberBeanDao.loadAll();
    }
}
