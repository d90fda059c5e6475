/*
 * Maps MediaCodecConfig entities to rows of the MEDIA_CODEC_CONFIG table through greenDAO's
 * AbstractDao, keyed by a nullable Long row id. createTable and dropTable issue the DDL. The
 * bindValues overloads write entity fields into statement parameters, and the readEntity overloads
 * read them back by cursor position. Both sides follow the ordinals in Properties: parameter index
 * is ordinal plus one, and cursor column is offset plus ordinal. Booleans are stored as INTEGER 0
 * or 1, and null fields become SQL NULL. An insert with a null id lets SQLite choose the row id,
 * which updateKeyAfterInsert copies back into the entity.
 */
package com.renvozo.media.tools.adapter.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import unnamed.DaoSession;
import unnamed.MediaCodecConfig;

/** 
 * DAO for table "MEDIA_CODEC_CONFIG".
*/
public class MediaCodecConfigDao extends AbstractDao<MediaCodecConfig, Long> {

    public static final String TABLENAME = "MEDIA_CODEC_CONFIG";

    /**
     * Properties of entity MediaCodecConfig.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the "_id" column; every other property's ordinal
         * gives its cursor column and, plus one, its bind index.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property deviceTitle = new Property(1, String.class, "device_title", false, "DEVICE_TITLE");
        public final static Property colorFormat = new Property(2, Integer.class, "color_format", false, "COLOR_FORMAT");
        public final static Property colorFormatReal = new Property(3, Integer.class, "color_format_real", false, "COLOR_FORMAT_REAL");
        public final static Property drawInvert = new Property(4, Boolean.class, "draw_invert", false, "DRAW_INVERT");
        public final static Property hwEncoderSupport = new Property(5, Boolean.class, "hw_encoder_support", false, "HW_ENCODER_SUPPORT");
        public final static Property hwDecoderSupport = new Property(6, Boolean.class, "hw_decoder_support", false, "HW_DECODER_SUPPORT");
        public final static Property rotateVideo = new Property(7, Boolean.class, "rotate_video", false, "ROTATE_VIDEO");
        public final static Property hwSave = new Property(8, Boolean.class, "hw_save", false, "HW_SAVE");
    };

    public MediaCodecConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists, so it
        // can be run against a database that already holds data.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because readEntity reads by
        // position rather than by column name. DEVICE_TITLE is the only column declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDIA_CODEC_CONFIG\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DEVICE_TITLE\" TEXT NOT NULL ," + // 1: deviceTitle
                "\"COLOR_FORMAT\" INTEGER," + // 2: colorFormat
                "\"COLOR_FORMAT_REAL\" INTEGER," + // 3: colorFormatReal
                "\"DRAW_INVERT\" INTEGER," + // 4: drawInvert
                "\"HW_ENCODER_SUPPORT\" INTEGER," + // 5: hwEncoderSupport
                "\"HW_DECODER_SUPPORT\" INTEGER," + // 6: hwDecoderSupport
                "\"ROTATE_VIDEO\" INTEGER," + // 7: rotateVideo
                "\"HW_SAVE\" INTEGER);"); // 8: hwSave
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDIA_CODEC_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MediaCodecConfig entity) {
        // Clearing first means a parameter skipped for a null field is bound as NULL, not left
        // holding a value from an earlier bind on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // deviceTitle is bound without a null check, so the entity must carry a non-null title,
        // matching the NOT NULL column.
        stmt.bindString(2, entity.getDeviceTitle());
 
        Integer colorFormat = entity.getColorFormat();
        if (colorFormat != null) {
            stmt.bindLong(3, colorFormat);
        }
 
        Integer colorFormatReal = entity.getColorFormatReal();
        if (colorFormatReal != null) {
            stmt.bindLong(4, colorFormatReal);
        }
 
        Boolean drawInvert = entity.getDrawInvert();
        if (drawInvert != null) {
            // true is stored as 1 and false as 0; readEntity turns any nonzero value back into
            // true.
            stmt.bindLong(5, drawInvert ? 1L: 0L);
        }
 
        Boolean hwEncoderSupport = entity.getHwEncoderSupport();
        if (hwEncoderSupport != null) {
            stmt.bindLong(6, hwEncoderSupport ? 1L: 0L);
        }
 
        Boolean hwDecoderSupport = entity.getHwDecoderSupport();
        if (hwDecoderSupport != null) {
            stmt.bindLong(7, hwDecoderSupport ? 1L: 0L);
        }
 
        Boolean rotateVideo = entity.getRotateVideo();
        if (rotateVideo != null) {
            stmt.bindLong(8, rotateVideo ? 1L: 0L);
        }
 
        Boolean hwSave = entity.getHwSave();
        if (hwSave != null) {
            stmt.bindLong(9, hwSave ? 1L: 0L);
        }
    }

    /**
     * Same mapping for Android's own SQLiteStatement; both overloads must stay in step with each
     * other and with the table layout.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MediaCodecConfig entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getDeviceTitle());
 
        Integer colorFormat = entity.getColorFormat();
        if (colorFormat != null) {
            stmt.bindLong(3, colorFormat);
        }
 
        Integer colorFormatReal = entity.getColorFormatReal();
        if (colorFormatReal != null) {
            stmt.bindLong(4, colorFormatReal);
        }
 
        Boolean drawInvert = entity.getDrawInvert();
        if (drawInvert != null) {
            stmt.bindLong(5, drawInvert ? 1L: 0L);
        }
 
        Boolean hwEncoderSupport = entity.getHwEncoderSupport();
        if (hwEncoderSupport != null) {
            stmt.bindLong(6, hwEncoderSupport ? 1L: 0L);
        }
 
        Boolean hwDecoderSupport = entity.getHwDecoderSupport();
        if (hwDecoderSupport != null) {
            stmt.bindLong(7, hwDecoderSupport ? 1L: 0L);
        }
 
        Boolean rotateVideo = entity.getRotateVideo();
        if (rotateVideo != null) {
            stmt.bindLong(8, rotateVideo ? 1L: 0L);
        }
 
        Boolean hwSave = entity.getHwSave();
        if (hwSave != null) {
            stmt.bindLong(9, hwSave ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MediaCodecConfig readEntity(Cursor cursor, int offset) {
        // offset lets this entity's columns start partway through a row. For example, with offset
        // 0, column 4 is read as drawInvert. A NULL boolean column yields a null field rather than
        // false.
        MediaCodecConfig entity = new MediaCodecConfig(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // deviceTitle
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // colorFormat
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // colorFormatReal
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // drawInvert
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // hwEncoderSupport
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // hwDecoderSupport
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // rotateVideo
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // hwSave
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(MediaCodecConfig entity, long rowId) {
        // Writing the SQLite row id back makes hasKey true for this entity, so later updates and
        // deletes address the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public void readEntity(Cursor cursor, MediaCodecConfig entity, int offset) {
        // Refreshes an existing entity in place, overwriting every field from the same column
        // positions used by the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceTitle(cursor.getString(offset + 1));
        entity.setColorFormat(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setColorFormatReal(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDrawInvert(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setHwEncoderSupport(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setHwDecoderSupport(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setRotateVideo(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setHwSave(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
    }

    @Override
    public Long getKey(MediaCodecConfig entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MediaCodecConfig entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
