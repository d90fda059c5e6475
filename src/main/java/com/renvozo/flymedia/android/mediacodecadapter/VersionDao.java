/*
 * A greenDAO data-access class that maps Version entities, a nullable id plus an int version code,
 * to the two-column VERSION table. The bind indexes 1 and 2, the cursor offsets +0 and +1, and the
 * Properties ordinals all follow the column order in createTable. A null id is left unbound so
 * that SQLite assigns the row id, which updateKeyAfterInsert then stores back in the entity.
 */
package com.renvozo.flymedia.android.mediacodecadapter;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import unnamed.DaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import unnamed.Version;

public class VersionDao extends AbstractDao<Version, Long> {

    public static final String TABLENAME = "VERSION";

    public VersionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /**
     * With ifNotExists true, the statement does nothing when the table already exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "").append("\"VERSION\" (").append("\"_id\" INTEGER PRIMARY KEY ,") // 0: id
                .append("\"VERSION_CODE\" INTEGER NOT NULL );"); // 1: versionCode

        db.execSQL(sb.toString());
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VERSION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Version entity) {
        // Clears any value left in slot 1 when a reused statement binds an entity whose id is
        // null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The version code is a primitive, so it is always bound and the NOT NULL column is always
        // satisfied.
        stmt.bindLong(2, entity.getVersionCode());

    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Version entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Mirrors the DatabaseStatement overload for the platform statement type, and the two must
        // stay identical.
        stmt.bindLong(2, entity.getVersionCode());

    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Version readEntity(Cursor cursor, int offset) {
        Version entity = new Version(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1) // versionCode
        );
        return entity;
    }

    @Override
    protected final Long updateKeyAfterInsert(Version entity, long rowId) {
        // Storing the row id lets later updates or deletes address the row that was just inserted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public void readEntity(Cursor cursor, Version entity, int offset) {
        // Refreshes an existing instance in place using the same column mapping as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersionCode(cursor.getInt(offset + 1));
    }

    @Override
    public Long getKey(Version entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Version entity) {
        // Requires a non-null entity, and is true only after an id has been assigned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public static final Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as int.class rather than Integer because the field is a primitive that never
         * holds null.
         */
        public static final Property versionCode = new Property(1, int.class, "version_code", false, "VERSION_CODE");
    }
}
