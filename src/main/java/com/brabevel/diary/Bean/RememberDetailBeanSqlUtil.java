/*
 * A single shared instance wraps the greenDAO DAO for RememberDetailBean rows. initDbHelp opens
 * the database and must run before add or delByID, because both use the DAO field directly and
 * would throw while it is still null. add inserts a row or overwrites one with the same key.
 * delByID removes rows by their time value, and searchList returns the rows whose title matches
 * exactly.
 */
package com.brabevel.diary.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * RememberDetailBean的GreenDao工具类
 */
public class RememberDetailBeanSqlUtil {

    private RememberDetailBeanDao rememberDetailBeanDao;
    private static final RememberDetailBeanSqlUtil ourInstance = new RememberDetailBeanSqlUtil();

    public static RememberDetailBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private RememberDetailBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(context, "RememberDetailBean_db", null);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        rememberDetailBeanDao = daoSession.getRememberDetailBeanDao();
    }

    /** 增加或替换RememberDetailBean */
    public void add(RememberDetailBean bean) {
        rememberDetailBeanDao.insertOrReplace(bean);
    }

    /** 根据时间删除RememberDetailBean */
    public void delByID(String time) {
        // Matches the time string exactly and deletes every matching row in one transaction; when
        // nothing matches, the delete call is skipped.
        List<RememberDetailBean> objects = rememberDetailBeanDao.queryBuilder().where(RememberDetailBeanDao.Properties.Time.eq(time)).list();
        if (objects.size() > 0) {
            rememberDetailBeanDao.deleteInTx(objects);
        }
    }

    /** 根据标题查找RememberDetailBean列表 */
    public List<RememberDetailBean> searchList(String title) {
        try {
            return rememberDetailBeanDao.queryBuilder().where(RememberDetailBeanDao.Properties.Title.eq(title)).list();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
