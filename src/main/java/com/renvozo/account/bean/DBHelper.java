/*
 * Keeps signed-in users and their linked external accounts in a local greenDAO SQLite database
 * named by DB_NAME. init must run first: it builds the single DaoSession, and until then the DAO
 * getters return null, so every write is skipped and getUser returns null. insertUser writes the
 * user row together with its facebook, weixin and weibo rows. The updateUsers methods merge one
 * platform account into the stored user, or fall back to insertUser when no row exists. All writes
 * share _lock_user.
 */
package com.renvozo.account.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renvozo.library.application.BaseApplication;

import java.util.List;

import unnamed.DebugConfig;
import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.query.WhereCondition.StringCondition;

/**
 * 数据库本地保存
 */
public class DBHelper {
    /**
     * Debug logging of the user passed to insertUser is enabled only when the debug config reports a
     * debug build.
     */
    private static final boolean
            DEG = DebugConfig.debug;

    private static final String TAG = "DBHelper";
    private static final String DB_NAME = "beautymakeup";

    /**
     * Guards every write. Nesting works in the update fallbacks because Java monitors are
     * reentrant, so insertUser can re-take the lock its caller already holds.
     */
    private static final Object _lock_user = new Object();

    private DaoSession daoSession;
    private static DBHelper dbInstance;

    /**
     * Only the first call opens the database; later calls keep the existing instance.
     */
    public static void init(Context context) {
        if (dbInstance == null) {
            dbInstance = new DBHelper(context);
        }
    }

    /**
     * Opens the database through BaseApplication.getInstance() rather than the context argument.
     * In greenDAO, DevOpenHelper drops and recreates all tables on a schema version upgrade, and
     * getWritableDatabase opens or creates the file.
     */
    private DBHelper(Context context) {
        DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(BaseApplication.getInstance(), DB_NAME, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * Both DAO getters return null before init, and callers check for null instead of catching
     * errors.
     */
    private static UserDao getUserDao() {
        if (dbInstance == null || dbInstance.daoSession == null) return null;
        return dbInstance.daoSession.getUserDao();
    }

    protected static ExternalPlatformUserDao getExternalPlatformUserDao() {
        if (dbInstance == null || dbInstance.daoSession == null) return null;
        return dbInstance.daoSession.getExternalPlatformUserDao();
    }

    /**
     * A null user is ignored. insertOrReplace overwrites a row that has the same key instead of
     * adding a duplicate.
     */
    public static void insertUser(User user) {
        if (user != null) {


            // 插入user表
            synchronized (_lock_user) {
                if (DEG) Log.d("DBHelper:mta", "insertUser(): user=" + user);

                if (getUserDao() != null) {
                    getUserDao().insertOrReplace(user);
                }
                // Each platform account is written in its own try, so a DaoException on one, for
                // example facebook, is printed and weixin and weibo are still written. A failure
                // in the user insert above is not caught here.
                try {
                    // 插入facebook
                    ExternalPlatformUser externalPlatformUser = user.getFacebook();
                    if (externalPlatformUser != null && getExternalPlatformUserDao() != null) {
                        getExternalPlatformUserDao().insertOrReplace(externalPlatformUser);
                    }
                } catch (DaoException e) {
                    e.printStackTrace();
                }
                try {
                    // 插入weixin
                    ExternalPlatformUser externalPlatformUser = user.getWeixin();
                    if (externalPlatformUser != null && getExternalPlatformUserDao() != null) {
                        getExternalPlatformUserDao().insertOrReplace(externalPlatformUser);
                    }
                } catch (DaoException e) {
                    e.printStackTrace();
                }
                try {
                    // 插入weibo
                    ExternalPlatformUser externalPlatformUser = user.getWeibo();
                    if (externalPlatformUser != null && getExternalPlatformUserDao() != null) {
                        getExternalPlatformUserDao().insertOrReplace(externalPlatformUser);
                    }
                } catch (DaoException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Needs both the weixin id and the user id; otherwise nothing is written. The stored user is
     * read before the lock is taken.
     */
    public static void updateUsersWeixin(User user) {
        if (user == null || user.getWeixinId() == null || user.getId() == null) {
            return;
        }
        // getId() was checked non-null above, so unboxing it to getUser's long parameter cannot
        // throw.
        User currentUser = getUser(user.getId());

        // When the row exists, only the weixin account is copied onto the stored user and the row
        // is updated in place, keeping its other fields. A null weixin object is still passed to
        // setWeixin but skips the account insert.
        if (currentUser != null) {
            ExternalPlatformUser externalPlatformUser = user.getWeixin();
            // 设置其对应的infoId到用户表
            currentUser.setWeixin(externalPlatformUser);
            synchronized (_lock_user) {
                // 更新用户表
                if (getUserDao() != null) {
                    getUserDao().update(currentUser);
                }
                if (externalPlatformUser != null && getExternalPlatformUserDao() != null) {
                    getExternalPlatformUserDao().insertOrReplace(externalPlatformUser);
                }
            }
        } else {
            // With no stored row, the whole incoming user is inserted, including its facebook and
            // weibo accounts, not only weixin.
            synchronized (_lock_user) {
                if (DEG) Log.d("DBHelper:mta", "insertUser(): 12");
                insertUser(user);
            }
        }
    }

    /**
     * Same flow as the weixin update, keyed on the facebook id and account.
     */
    public static void updateUsersFacebook(User user) {
        if (user == null || user.getFacebookId() == null || user.getId() == null) {
            return;
        }
        User currentUser = getUser(user.getId());

        if (currentUser != null) {
            ExternalPlatformUser externalPlatformUser = user.getFacebook();
            // 设置其对应的infoId到用户表
            currentUser.setFacebook(externalPlatformUser);
            synchronized (_lock_user) {
                // 更新用户表
                if (getUserDao() != null) {
                    getUserDao().update(currentUser);
                }
                if (externalPlatformUser != null && getExternalPlatformUserDao() != null) {
                    getExternalPlatformUserDao().insertOrReplace(externalPlatformUser);
                }
            }
        } else {
            synchronized (_lock_user) {
                if (DEG) Log.d("DBHelper:mta", "insertUser(): 13");
                insertUser(user);
            }
        }
    }

    /**
     * Same flow, keyed on the weibo id and account.
     */
    public static void updateUsersWeiBo(User user) {
        if (user == null || user.getWeiboId() == null || user.getId() == null) return;
        User currentUser = getUser(user.getId());

        if (currentUser != null) {
            ExternalPlatformUser externalPlatformUser = user.getWeibo();
            // 设置其对应的infoId到用户表
            currentUser.setWeibo(externalPlatformUser);
            synchronized (_lock_user) {
                // 更新用户表
                if (getUserDao() != null) {
                    getUserDao().update(currentUser);
                }
                if (externalPlatformUser != null && getExternalPlatformUserDao() != null) {
                    getExternalPlatformUserDao().insertOrReplace(externalPlatformUser);
                }
            }
        } else {
            synchronized (_lock_user) {
                if (DEG) Log.d("DBHelper:mta", "insertUser(): 14");
                insertUser(user);
            }
        }
    }

    /**
     * Same rules as the weixin update, applied to the qq account. insertUser does not write qq, so
     * the fallback path stores the qq row itself.
     */
    public static void updateUsersQq(User user) {
        if (user == null || user.getQqId() == null || user.getId() == null) return;
        User currentUser = getUser(user.getId());

        if (currentUser != null) {
            ExternalPlatformUser externalPlatformUser = user.getQq();
            // 设置其对应的infoId到用户表
            currentUser.setQq(externalPlatformUser);
            synchronized (_lock_user) {
                // 更新用户表
                if (getUserDao() != null) {
                    getUserDao().update(currentUser);
                }
                if (externalPlatformUser != null && getExternalPlatformUserDao() != null) {
                    getExternalPlatformUserDao().insertOrReplace(externalPlatformUser);
                }
            }
        } else {
            synchronized (_lock_user) {
                if (DEG) Log.d("DBHelper:mta", "insertUser(): 15");
                insertUser(user);
                ExternalPlatformUser externalPlatformUser = user.getQq();
                if (externalPlatformUser != null && getExternalPlatformUserDao() != null) {
                    getExternalPlatformUserDao().insertOrReplace(externalPlatformUser);
                }
            }
        }
    }

    /**
     * Filters with a raw SQL condition built from the Id column name and uid; for example, uid 42
     * gives "<column> = 42". Returns the first match, or null when the DAO is missing or nothing
     * matches.
     */
    public static User getUser(long uid) {
        User user = null;
        if (getUserDao() != null) {
            List<User> users = getUserDao().queryBuilder().where(new StringCondition(UserDao.Properties.Id
                    .columnName + " = " + uid)).list();
            if (users != null && !users.isEmpty()) return users.get(0);
        }

        return user;
    }
}
