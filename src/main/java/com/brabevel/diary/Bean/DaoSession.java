/*
 * Builds, for each session, one DAO for each of the eight entities from the configs registered in
 * DaoMaster. The constructor clones each config before giving it an identity scope. It then
 * creates the DAO on that clone and registers it under its entity class, so the base session's
 * generic calls reach it. The getters hand out these same DAO instances for as long as the session
 * lives.
 */
package com.brabevel.diary.Bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session of DAOs: holds one DAO per entity.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies; each carries this session's identity scope, so entity caches are not
     * shared with other sessions.
     */
    private final DaoConfig studyBeanDaoConfig;
    private final DaoConfig pictureBeanDaoConfig;
    private final DaoConfig rememberBeanDaoConfig;
    private final DaoConfig rememberDetailBeanDaoConfig;
    private final DaoConfig lockBeanDaoConfig;
    private final DaoConfig importantBeanDaoConfig;
    private final DaoConfig planBeanDaoConfig;
    private final DaoConfig planDetailBeanDaoConfig;

    private final StudyBeanDao studyBeanDao;
    private final PictureBeanDao pictureBeanDao;
    private final RememberBeanDao rememberBeanDao;
    private final RememberDetailBeanDao rememberDetailBeanDao;
    private final LockBeanDao lockBeanDao;
    private final ImportantBeanDao importantBeanDao;
    private final PlanBeanDao planBeanDao;
    private final PlanDetailBeanDao planDetailBeanDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below; a missing one makes get
     * return null, and the clone call then throws a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's shared config untouched, so sessions made with different
        // IdentityScopeType values do not overwrite each other's scope.
        studyBeanDaoConfig = daoConfigMap.get(StudyBeanDao.class).clone();
        studyBeanDaoConfig.initIdentityScope(type);

        pictureBeanDaoConfig = daoConfigMap.get(PictureBeanDao.class).clone();
        pictureBeanDaoConfig.initIdentityScope(type);

        rememberBeanDaoConfig = daoConfigMap.get(RememberBeanDao.class).clone();
        rememberBeanDaoConfig.initIdentityScope(type);

        rememberDetailBeanDaoConfig = daoConfigMap.get(RememberDetailBeanDao.class).clone();
        rememberDetailBeanDaoConfig.initIdentityScope(type);

        lockBeanDaoConfig = daoConfigMap.get(LockBeanDao.class).clone();
        lockBeanDaoConfig.initIdentityScope(type);

        importantBeanDaoConfig = daoConfigMap.get(ImportantBeanDao.class).clone();
        importantBeanDaoConfig.initIdentityScope(type);

        planBeanDaoConfig = daoConfigMap.get(PlanBeanDao.class).clone();
        planBeanDaoConfig.initIdentityScope(type);

        planDetailBeanDaoConfig = daoConfigMap.get(PlanDetailBeanDao.class).clone();
        planDetailBeanDaoConfig.initIdentityScope(type);

        // Each DAO is given this session as its owner, which is how it reaches the session it
        // belongs to.
        studyBeanDao = new StudyBeanDao(studyBeanDaoConfig, this);
        pictureBeanDao = new PictureBeanDao(pictureBeanDaoConfig, this);
        rememberBeanDao = new RememberBeanDao(rememberBeanDaoConfig, this);
        rememberDetailBeanDao = new RememberDetailBeanDao(rememberDetailBeanDaoConfig, this);
        lockBeanDao = new LockBeanDao(lockBeanDaoConfig, this);
        importantBeanDao = new ImportantBeanDao(importantBeanDaoConfig, this);
        planBeanDao = new PlanBeanDao(planBeanDaoConfig, this);
        planDetailBeanDao = new PlanDetailBeanDao(planDetailBeanDaoConfig, this);

        // registerDao maps the entity class to its DAO, so AbstractDaoSession calls such as
        // insert(entity) or load(Class, key) find the right DAO from the object's class.
        registerDao(StudyBean.class, studyBeanDao);
        registerDao(PictureBean.class, pictureBeanDao);
        registerDao(RememberBean.class, rememberBeanDao);
        registerDao(RememberDetailBean.class, rememberDetailBeanDao);
        registerDao(LockBean.class, lockBeanDao);
        registerDao(ImportantBean.class, importantBeanDao);
        registerDao(PlanBean.class, planBeanDao);
        registerDao(PlanDetailBean.class, planDetailBeanDao);
    }

    /**
     * Returns the same instance on every call; its identity cache lasts as long as this session.
     */
    public StudyBeanDao getStudyBeanDao() {
        return studyBeanDao;
    }

    public PictureBeanDao getPictureBeanDao() {
        return pictureBeanDao;
    }

    public RememberBeanDao getRememberBeanDao() {
        return rememberBeanDao;
    }

    public RememberDetailBeanDao getRememberDetailBeanDao() {
        return rememberDetailBeanDao;
    }

    public LockBeanDao getLockBeanDao() {
        return lockBeanDao;
    }

    public ImportantBeanDao getImportantBeanDao() {
        return importantBeanDao;
    }

    public PlanBeanDao getPlanBeanDao() {
        return planBeanDao;
    }

    public PlanDetailBeanDao getPlanDetailBeanDao() {
        return planDetailBeanDao;
    }
}
