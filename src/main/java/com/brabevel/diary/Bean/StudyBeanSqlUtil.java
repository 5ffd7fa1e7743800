/*
 * Singleton wrapper around StudyBeanDao that gives the app add, update, delete and search
 * operations on StudyBean rows. initDbHelp must run before any other method, because it opens the
 * "StudyBean_db" database and sets the DAO field that every method uses. Lookups match on either
 * the time or the object column; single-result searches return the first match or null, while list
 * searches return an empty list when nothing matches or the query throws.
 */
package com.brabevel.diary.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * GreenDao的工具类
 */
public class StudyBeanSqlUtil {

    /**
     * Stays null until initDbHelp runs; every other method dereferences it.
     */
    private StudyBeanDao studyBeanDao;
    // 此类的实例
    private static final StudyBeanSqlUtil ourInstance = new StudyBeanSqlUtil();

    /**
     * The instance is created eagerly when the class loads, so each caller shares one DAO field.
     */
    public static StudyBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private StudyBeanSqlUtil() {

    }

    public void initDbHelp(Context context) {
        // The helper opens the named database file, creating it if needed, and getWritableDatabase
        // gives the connection the session is built on.
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(context, "StudyBean_db", null);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        //注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接。
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        // Each call opens a new helper and replaces the DAO, so calling it more than once is not
        // needed.
        studyBeanDao = daoSession.getStudyBeanDao();
    }

    /**
     * 增加StudyBean
     *
     * @param bean 实体
     */
    public void add(StudyBean bean) {
        // insertOrReplace overwrites the row whose key matches; with a null id a new row is
        // created and its id is written back into bean.
        studyBeanDao.insertOrReplace(bean);
    }

    /**
     * 增加一组StudyBean
     */
    public void addList(List<StudyBean> studyBeanList) {
        // The whole list is written in one transaction rather than one per entity.
        studyBeanDao.insertOrReplaceInTx(studyBeanList);
    }


    /**
     * 更新StudyBean
     *
     * @param bean 实体
     */
    public void update(StudyBean bean) {
        // update matches the row by id, so bean must already have one.
        studyBeanDao.update(bean);
    }


    /**
     * 根据Time删除StudyBean
     *
     * @param Time 时间
     */
    public void delByID(String Time) {
        // Every row whose time equals the argument exactly is deleted, not only the first; an
        // empty result skips the delete call.
        ArrayList<StudyBean> objects = (ArrayList<StudyBean>) studyBeanDao.queryBuilder().where(StudyBeanDao.Properties.Time.eq(Time)).list();
        if (objects.size() > 0) {
            studyBeanDao.deleteInTx(objects);
        }
    }

    /**
     * 删除所有的
     */
    public void delAll() {
        try {
            // Loads all rows and deletes them in one transaction; any failure is printed and
            // swallowed, so the caller cannot tell whether the delete happened.
            List<StudyBean> ss = studyBeanDao.queryBuilder().build().list();
            studyBeanDao.deleteInTx(ss);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据Time查找StudyBean
     *
     * @param Time 时间
     * @return 时间对应实体StudyBean
     */
    public StudyBean searchOne(String Time) {
        ArrayList<StudyBean> mStudyBeanList = new ArrayList<StudyBean>();
        try {
            // Several rows can share a time, and only the first is returned; an exception gives
            // null, the same as no match.
            mStudyBeanList = (ArrayList<StudyBean>) studyBeanDao.queryBuilder().where(StudyBeanDao.Properties.Time.eq(Time)).list();
            if (mStudyBeanList != null && mStudyBeanList.size() > 0) {
                return mStudyBeanList.get(0);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 根据Object查找StudyBean
     *
     * @param Object 内容
     * @return 内容对应实体StudyBean
     */
    public StudyBean searchObject(String Object) {
        ArrayList<StudyBean> mStudyBeanList = new ArrayList<StudyBean>();
        try {
            // Because OBJECT is UNIQUE, at most one non-null row can match here.
            mStudyBeanList = (ArrayList<StudyBean>) studyBeanDao.queryBuilder().where(StudyBeanDao.Properties.Object.eq(Object)).list();
            if (mStudyBeanList != null && mStudyBeanList.size() > 0) {
                return mStudyBeanList.get(0);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 根据Object查找StudyBean
     *
     * @param Object 内容
     * @return 内容对应的StudyBean列表
     */
    public List<StudyBean> searchList(String Object) {
        ArrayList<StudyBean> mStudyBeanList = new ArrayList<StudyBean>();
        try {
            // The return inside finally runs even after an exception, giving back the empty list
            // created above.
            mStudyBeanList = (ArrayList<StudyBean>) studyBeanDao.queryBuilder().where(StudyBeanDao.Properties.Object.eq(Object)).list();
            if (mStudyBeanList == null) {
                mStudyBeanList = new ArrayList<StudyBean>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return mStudyBeanList;
        }
    }


    /**
     * 根据Time的like进行查找StudyBean
     *
     * @param Time 时间
     * @return 时间匹配的StudyBean列表
     */
    public List<StudyBean> searchListByLike(String Time) {
        ArrayList<StudyBean> mStudyBeanList = new ArrayList<StudyBean>();
        try {
            // The argument is wrapped in % so it matches anywhere in the time text; for example
            // "05" matches any time containing "05", and % or _ inside the argument also act as
            // wildcards.
            mStudyBeanList = (ArrayList<StudyBean>) studyBeanDao.queryBuilder().where(StudyBeanDao.Properties.Time.like("%" + Time + "%")).list();
            if (mStudyBeanList == null) {
                mStudyBeanList = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return mStudyBeanList;
        }
    }


    /**
     * 查找所有数据
     */
    public List<StudyBean> searchAll() {
        // Unlike the other searches there is no try block, so query errors reach the caller.
        List<StudyBean> studyBeanList = studyBeanDao.queryBuilder().build().list();
        if (studyBeanList == null) {
            studyBeanList = new ArrayList<>();
        }
        return studyBeanList;
    }
}
