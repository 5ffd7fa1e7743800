/*
 * Shared access point for PlanDetailBean rows kept in the "PlanDetailBean_db" database. initDbHelp
 * must be called before add or searchOne, because it opens a writable database, starts a session
 * and stores the DAO both methods use. add inserts or replaces a detail, and searchOne finds the
 * detail for one save time.
 */
package com.brabevel.diary.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * PlanDetailBean的GreenDao工具类
 */
public class PlanDetailBeanSqlUtil {

    /**
     * Stays null until initDbHelp runs, so both other methods depend on that call.
     */
    private PlanDetailBeanDao planDetailBeanDao;
    private static final PlanDetailBeanSqlUtil ourInstance = new PlanDetailBeanSqlUtil();

    public static PlanDetailBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private PlanDetailBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(context, "PlanDetailBean_db", null);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        planDetailBeanDao = daoSession.getPlanDetailBeanDao();
    }

    /** 增加或替换PlanDetailBean */
    public void add(PlanDetailBean bean) {
        planDetailBeanDao.insertOrReplace(bean);
    }

    /** 根据保存时间查找第一个PlanDetailBean，没有则返回null */
    public PlanDetailBean searchOne(String savetime) {
        try {
            // limit(1) limits unique() to at most one row; null is returned both when nothing
            // matches and when a query error is printed.
            return planDetailBeanDao.queryBuilder().where(PlanDetailBeanDao.Properties.Savetime.eq(savetime)).limit(1).unique();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
