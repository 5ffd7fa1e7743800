/*
 * Shared access point for PlanBean rows in the "PlanBean_db" database. initDbHelp must be called
 * once before add, searchOne or searchAll, since it creates the session and stores the DAO they
 * use. add inserts or replaces by key, searchOne looks up a plan by its unique save time, and
 * searchAll loads the whole table.
 */
package com.brabevel.diary.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * PlanBean的GreenDao工具类
 */
public class PlanBeanSqlUtil {

    private PlanBeanDao planBeanDao;
    private static final PlanBeanSqlUtil ourInstance = new PlanBeanSqlUtil();

    public static PlanBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private PlanBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(context, "PlanBean_db", null);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        planBeanDao = daoSession.getPlanBeanDao();
    }

    /** 增加或替换PlanBean */
    public void add(PlanBean bean) {
        planBeanDao.insertOrReplace(bean);
    }

    /** 根据保存时间查找第一个PlanBean，没有则返回null */
    public PlanBean searchOne(String savetime) {
        try {
            // limit(1) keeps unique() from failing on several matches; no match returns null, and
            // a query error is printed and also returns null, so null covers both cases.
            return planBeanDao.queryBuilder().where(PlanBeanDao.Properties.Savetime.eq(savetime)).limit(1).unique();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 查找所有数据 */
    public List<PlanBean> searchAll() {
        // Returns every stored plan, or an empty list when the table has none.
        return planBeanDao.loadAll();
    }
}
