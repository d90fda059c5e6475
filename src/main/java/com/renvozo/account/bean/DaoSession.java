/*
 * Holds one greenDAO DAO for each entity, ExternalPlatformUser and User, over a single SQLite
 * connection. The constructor clones each config from the shared map so this session gets its own
 * identity scope, then builds and registers both DAOs, which DBHelper fetches through the getters.
 */
package com.renvozo.account.bean;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig externalPlatformUserDaoConfig;
    private final DaoConfig userDaoConfig;

    private final ExternalPlatformUserDao externalPlatformUserDao;
    private final UserDao userDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up here private to this session. Each config must
        // be scoped before the DAO that uses it is built.
        externalPlatformUserDaoConfig = daoConfigMap.get(ExternalPlatformUserDao.class).clone();
        externalPlatformUserDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        externalPlatformUserDao = new ExternalPlatformUserDao(externalPlatformUserDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        registerDao(ExternalPlatformUser.class, externalPlatformUserDao);
        registerDao(User.class, userDao);
    }

    /**
     * Empties both identity-scope caches so later loads read entities from the database again; no
     * rows are changed.
     */
    public void clear() {
        externalPlatformUserDaoConfig.getIdentityScope().clear();
        userDaoConfig.getIdentityScope().clear();
    }

    public ExternalPlatformUserDao getExternalPlatformUserDao() {
        return externalPlatformUserDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
