/*
 * Keeps one SQLite helper for the analytics store. It holds four tables for sessions, events,
 * launches and event parameters. Triggers cascade deletes from sessions to events and launches,
 * and from events to their parameters. Every data call is synchronized on the helper, opens the
 * writable database, swallows any exception and returns a neutral value (0, -1 or null), so
 * callers learn of failure only from the return value. Opening the database clears the idle flag
 * and close() sets it again, and the worker thread's idle check reads that flag. Grouped writes
 * call beginTransaction2, setTransactionSuccessful2 and endTransaction2 in that order.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AnalyticsDatabase extends SQLiteOpenHelper {
    /**
     * Created once from the first context passed in; contexts given to later getInstance calls are
     * ignored.
     */
    private static AnalyticsDatabase instance;  // 单例

    /**
     * True until the first getReadableDatabase or getWritableDatabase call and true again after
     * close(); isIdle reads it without taking the lock.
     */
    private boolean idle = true;  // 是否处于空闲状态

    static {
        AnalyticsDatabase.class.getSimpleName();
    }

    // 数据库的构造函数私有化
    private AnalyticsDatabase(Context context) {
        // Version 6: a device holding a lower version goes through onUpgrade, which drops all
        // stored data.
        super(context, "AnalyticsSdk.db", null, 6);
    }

    // 获取单例
    public static AnalyticsDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AnalyticsDatabase.class) {
                if (instance == null) {
                    instance = new AnalyticsDatabase(context);
                }
            }
        }
        return instance;
    }

    // 更新数据库记录
    public final synchronized int update2(final String table, final ContentValues contentValues, final String whereClause, final String[] whereArgs) {
        int updatedRows = 0;
        try {
            updatedRows = this.getWritableDatabase().update(table, contentValues, whereClause, whereArgs);
        } catch (Exception ex) {
        }
        return updatedRows;
    }

    // 删除数据库记录
    public final synchronized int delete2(final String table, final String whereClause, final String[] whereArgs) {
        int deletedRows = 0;
        try {
            deletedRows = this.getWritableDatabase().delete(table, whereClause, whereArgs);
        } catch (Exception ex) {
        }
        return deletedRows;
    }

    // 插入数据库记录
    public final synchronized long insert2(final String table, final String nullColumnHack, final ContentValues contentValues) {
        // -1 is also what SQLiteDatabase.insert reports on failure, so callers check one value for
        // both the thrown and the reported failure.
        long rowId = -1L;
        try {
            rowId = this.getWritableDatabase().insert(table, null, contentValues);
        } catch (Exception ex) {
        }
        return rowId;
    }

    // 执行SQL查询
    public final synchronized Cursor rawQuery2(final String sql) {
        // Null when the query throws; a non-null cursor belongs to the caller, who must close it.
        Cursor cursor = null;
        try {
            cursor = this.getWritableDatabase().rawQuery(sql, null);
        } catch (Exception ex) {
        }
        return cursor;
    }

    // 带参数的SQL查询
    public final synchronized Cursor rawQueryWithArgs(final String sql, final String... args) {
        Cursor cursor = null;
        try {
            cursor = this.getWritableDatabase().rawQuery(sql, args);
        } catch (Exception ex) {
        }
        return cursor;
    }

    // 是否处于空闲状态
    public final boolean isIdle() {
        return idle;
    }

    // 开启事务
    public final synchronized void beginTransaction2() {
        try {
            // Each transaction call takes the helper's lock only for itself, so a caller that
            // spans several calls must hold the helper's lock around the whole sequence, as
            // insertEvent does.
            getWritableDatabase().beginTransaction();
        } catch (Exception ex) {
        }
    }

    // 结束事务（提交或回滚）
    public final synchronized void endTransaction2() {
        try {
            // Commits if setTransactionSuccessful2 ran since the matching begin, otherwise rolls
            // back everything written since then.
            getWritableDatabase().endTransaction();
        } catch (Exception ex) {
        }
    }

    // 关闭数据库（把它标识为空闲）
    @Override
    public synchronized void close() {
        super.close();
        // Set after super.close(), so the flag turns idle only once the connection has been
        // closed.
        idle = true;
    }

    // 标记事务成功
    public final synchronized void setTransactionSuccessful2() {
        try {
            getWritableDatabase().setTransactionSuccessful();
        } catch (Exception ex) {
        }
    }

    // 以读方式打开数据库
    @Override
    public SQLiteDatabase getReadableDatabase() {
        idle = false;
        return super.getReadableDatabase();
    }

    // 以写方式打开数据库
    @Override
    public SQLiteDatabase getWritableDatabase() {
        idle = false;
        return super.getWritableDatabase();
    }

    /**
     * Runs on first open. t_param rows point to their event by event_id plus event_minor_id, which
     * holds the event's _id, so the event trigger removes only the parameters of the deleted row.
     * For example, deleting t_event row 7 with id "click" deletes the params with event_id "click"
     * and event_minor_id 7.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // All statements share one try, so if one throws the rest are skipped and the schema stays
        // partial.
        try {
            // 创建表：t_session
            db.execSQL("CREATE TABLE IF NOT EXISTS t_session(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "session_id TEXT NOT NULL," +
                    "start_time INTEGER NOT NULL," +
                    "end_time INTEGER," +
                    "status INTEGER DEFAULT 0" +
                    ")");
            // 创建表：t_event
            db.execSQL("CREATE TABLE IF NOT EXISTS t_event(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "session_id TEXT NOT NULL," +
                    "event_id TEXT NOT NULL," +
                    "start_time INTEGER NOT NULL," +
                    "duration DOUBLE DEFAULT 0" +
                    ")");
            // 创建表：t_launch
            db.execSQL("CREATE TABLE IF NOT EXISTS t_launch(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "start_time INTEGER NOT NULL," +
                    "session_id TEXT NOT NULL, " +
                    "duration DOUBLE DEFAULT 0" +
                    ")");
            // 创建表：t_param
            db.execSQL("CREATE TABLE IF NOT EXISTS t_param(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "param_name TEXT NOT NULL," +
                    "param_value TEXT NOT NULL," +
                    "event_id TEXT NOT NULL," +
                    "event_minor_id INTEGER NOT NULL" +
                    ")");
            // 创建触发器：trigger_auto_delete_event
            db.execSQL("CREATE TRIGGER trigger_auto_delete_event " +
                    "AFTER DELETE ON t_session " +
                    "BEGIN " +
                    "DELETE FROM t_event WHERE session_id = OLD.session_id; " +
                    "END");
            // 创建触发器：trigger_auto_delete_launch
            db.execSQL("CREATE TRIGGER trigger_auto_delete_launch " +
                    "AFTER DELETE ON t_session " +
                    "BEGIN " +
                    "DELETE FROM t_launch WHERE session_id = OLD.session_id; " +
                    "END");
            // 创建触发器：trigger_auto_delete_param
            db.execSQL("CREATE TRIGGER trigger_auto_delete_param " +
                    "AFTER DELETE ON t_event " +
                    "BEGIN " +
                    "DELETE FROM t_param WHERE event_id = OLD.event_id AND event_minor_id = OLD._id; " +
                    "END");
        } catch (Exception ex) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when the version goes up. Dropping the four tables also drops their triggers
        // in SQLite, so onCreate can create the triggers again without a name clash.
        if (newVersion > oldVersion) {
            try {
                // 删除旧表并重建
                db.execSQL("DROP TABLE IF EXISTS t_session");
                db.execSQL("DROP TABLE IF EXISTS t_event");
                db.execSQL("DROP TABLE IF EXISTS t_launch");
                db.execSQL("DROP TABLE IF EXISTS t_param");
                onCreate(db);
            } catch (Exception ex) {
            }
        }
    }
}
