/*
 * Wraps the greenDAO access for PictureBean rows behind one eagerly created shared instance.
 * initDbHelp must run first: it opens the "PictureBean_db" database, starts a session and stores
 * the DAO that every other method uses, so calling any of them earlier fails with a
 * NullPointerException. Writes go through insertOrReplace, while the delete and the search filter
 * on the Num and Title properties.
 */
package com.brabevel.diary.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * PictureBean的GreenDao工具类
 */
public class PictureBeanSqlUtil {

    /**
     * Null until initDbHelp runs; a second call replaces it with a DAO from a new session.
     */
    private PictureBeanDao pictureBeanDao;
    private static final PictureBeanSqlUtil ourInstance = new PictureBeanSqlUtil();

    public static PictureBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private PictureBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(context, "PictureBean_db", null);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        pictureBeanDao = daoSession.getPictureBeanDao();
    }

    /** 增加或替换PictureBean */
    public void add(PictureBean bean) {
        pictureBeanDao.insertOrReplace(bean);
    }

    /** 根据编号删除PictureBean */
    public void delByID(String num) {
        List<PictureBean> objects = pictureBeanDao.queryBuilder().where(PictureBeanDao.Properties.Num.eq(num)).list();
        // Skips the transaction when no row matches, so an unknown number changes nothing.
        if (objects.size() > 0) {
            pictureBeanDao.deleteInTx(objects);
        }
    }

    /** 根据标题查找PictureBean列表 */
    public List<PictureBean> searchList(String title) {
        try {
            // Returns every row whose title matches exactly; a query failure is printed and turns
            // into an empty list.
            return pictureBeanDao.queryBuilder().where(PictureBeanDao.Properties.Title.eq(title)).list();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
