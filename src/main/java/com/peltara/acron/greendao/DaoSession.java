package com.peltara.acron.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig taskStatusModelDaoConfig;
    private final DaoConfig taskInfoModelDaoConfig;

    private final TaskStatusModelDao taskStatusModelDao;
    private final TaskInfoModelDao taskInfoModelDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each session clones the config so it gets its own identity scope instead of sharing one
        // cache with the master.
        taskStatusModelDaoConfig = daoConfigMap.get(TaskStatusModelDao.class).clone();
        taskStatusModelDaoConfig.initIdentityScope(type);

        taskInfoModelDaoConfig = daoConfigMap.get(TaskInfoModelDao.class).clone();
        taskInfoModelDaoConfig.initIdentityScope(type);

        taskStatusModelDao = new TaskStatusModelDao(taskStatusModelDaoConfig, this);
        taskInfoModelDao = new TaskInfoModelDao(taskInfoModelDaoConfig, this);

        // Registering by entity class lets the generic session methods find the right DAO for an
        // object.
        registerDao(TaskStatusModel.class, taskStatusModelDao);
        registerDao(TaskInfoModel.class, taskInfoModelDao);
    }
    
    /**
     * Empties only the in-memory identity caches; database rows stay, and later loads read them
     * afresh.
     */
    public void clear() {
        taskStatusModelDaoConfig.getIdentityScope().clear();
        taskInfoModelDaoConfig.getIdentityScope().clear();
    }

    public TaskInfoModelDao getTaskInfoModelDao() {
        return taskInfoModelDao;
    }

    public TaskStatusModelDao getTaskStatusModelDao() {
        return taskStatusModelDao;
    }

}
