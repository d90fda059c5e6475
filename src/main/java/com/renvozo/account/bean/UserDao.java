/*
 * Maps User entities to and from the USER SQLite table through greenDAO's AbstractDao, whose base
 * class calls bindValues on writes, readKey and readEntity on reads, and updateKeyAfterInsert
 * after an insert. Static createTable, dropTable and upgradeTable manage the schema; upgradeTable
 * adds any of the seventeen columns missing from an existing table and falls back to dropping and
 * recreating it when adding one fails. The deep-load methods build one cached SELECT that
 * left-joins EXTERNAL_PLATFORM_USER four times, once per platform id column. They read each row
 * back into a User plus four ExternalPlatformUser objects by walking column offsets in the order
 * that SELECT lists them. Those deep methods and attachEntity rely on the DaoSession passed to the
 * two-argument constructor.
 */
package com.renvozo.account.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;

/**
 * DAO for the USER table. Column order in createTable, bindValues, readEntity and
 * UserDao.Properties must stay aligned: column N in the table is bind slot N+1 and cursor offset
 * N.
 */
public class UserDao extends AbstractDao<User, Long> {

    /**
     * The SQL strings in createTable, dropTable, upgradeTable and getSelectDeep spell the table
     * name as a literal rather than using this constant, so renaming the table means editing all
     * of them as well.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which must match the column's position in
         * createTable and its cursor offset in readEntity. The fourth argument marks ID as the
         * only primary key, which is what assertSinglePk in loadDeep checks.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Real_name = new Property(2, String.class, "real_name", false, "REAL_NAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property Birthday = new Property(4, String.class, "birthday", false, "BIRTHDAY");
        /**
         * Integer-typed properties map to INTEGER columns; bindValues widens them with bindLong
         * and readEntity narrows them back with getInt.
         */
        public final static Property Gender = new Property(5, Integer.class, "gender", false, "GENDER");
        public final static Property Country_id = new Property(6, Integer.class, "country_id", false, "COUNTRY_ID");
        public final static Property Province_id = new Property(7, Integer.class, "province_id", false, "PROVINCE_ID");
        public final static Property City_id = new Property(8, Integer.class, "city_id", false, "CITY_ID");
        public final static Property Account = new Property(9, String.class, "account", false, "ACCOUNT");
        public final static Property Phone = new Property(10, String.class, "phone", false, "PHONE");
        public final static Property Email = new Property(11, String.class, "email", false, "EMAIL");
        /**
         * The Java property name is camel case while the column name is upper snake case
         * (WEIXIN_ID). Queries built from this Property use the column name, and getSelectDeep
         * joins on that column.
         */
        public final static Property WeixinId = new Property(12, String.class, "weixinId", false, "WEIXIN_ID");
        public final static Property FacebookId = new Property(13, String.class, "facebookId", false, "FACEBOOK_ID");
        public final static Property WeiboId = new Property(14, String.class, "weiboId", false, "WEIBO_ID");
        public final static Property QqId = new Property(15, String.class, "qqId", false, "QQ_ID");
        public final static Property Phone_cc = new Property(16, String.class, "phone_cc", false, "PHONE_CC");
    }

    /**
     * Set only by the two-argument constructor and otherwise null. attachEntity hands it to every
     * loaded User, and getSelectDeep and loadCurrentDeep call it to reach the ExternalPlatformUser
     * DAO, so the deep methods need a DAO built with a session.
     */
    private DaoSession daoSession;

    /**
     * Lazily built by getSelectDeep on first use and reused afterwards, because the joined column
     * lists do not change while the DAO exists.
     */
    private String selectDeep;

    /**
     * Leaves daoSession null, so entities loaded through this DAO get a null session and the
     * deep-load methods cannot be used.
     */
    public UserDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session to the base class and also keeps it locally, so attachEntity and the join
     * helpers can reach sibling DAOs.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, calling this against an existing USER table is a no-op; when
        // false, the statement fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is declared INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns a value
        // when an insert leaves it NULL; updateKeyAfterInsert copies that value back into the
        // entity.
        db.execSQL("CREATE TABLE " + constraint + "'USER' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'REAL_NAME' TEXT," + // 2: real_name
                "'AVATAR' TEXT," + // 3: avatar
                "'BIRTHDAY' TEXT," + // 4: birthday
                "'GENDER' INTEGER," + // 5: gender
                "'COUNTRY_ID' INTEGER," + // 6: country_id
                "'PROVINCE_ID' INTEGER," + // 7: province_id
                "'CITY_ID' INTEGER," + // 8: city_id
                "'ACCOUNT' TEXT," + // 9: account
                "'PHONE' TEXT," + // 10: phone
                "'EMAIL' TEXT," + // 11: email
                "'WEIXIN_ID' TEXT," + // 12: weixinId
                "'FACEBOOK_ID' TEXT," + // 13: facebookId
                "'WEIBO_ID' TEXT," + // 14: weiboId
                "'QQ_ID' TEXT," + // 15: qqId
                "'PHONE_CC' TEXT);"); // 16: phone_cc
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // All rows are lost. With ifExists false, the statement fails if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER'";
        db.execSQL(sql);
    }

    /**
     * Adds missing columns to an existing table; if that fails the table is recreated.
     */
    public static void upgradeTable(SQLiteDatabase db, boolean ifExists) {
        // Acts as a failure flag rather than an in-progress flag: it turns true when any step
        // throws, and the finally block at the end then drops and recreates the table.
        boolean isUpgrading = false;
        int count = 0;
        Cursor cursor = null;
        try {
            // Checks sqlite_master for a table entry named USER. A result of 0, or an exception
            // here (which leaves count at 0), sends control to the plain createTable path below.
            cursor = db.rawQuery("SELECT COUNT(*) as count FROM sqlite_master WHERE TYPE='table' AND NAME='USER'", null);
            // The column is aliased "count" so getColumnIndex can find it. An empty cursor yields
            // 0 and is treated as "table missing".
            count = cursor != null && cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("count")) : 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        // A missing table needs no column patching; it is created with the full current schema and
        // the method returns before opening a transaction.
        if (count == 0) {
            createTable(db, ifExists);
            return;
        }

        // Runs every ALTER inside one transaction, so if an exception escapes to the outer catch,
        // endTransaction rolls back all columns added so far.
        db.beginTransaction();
        try {
            // isUpgrading is still false at this point, so the ID block always runs. Each later
            // block runs only while every earlier one succeeded, so the first failing column stops
            // all further ALTER attempts.
            if (!isUpgrading) {
                try {
                    // Searches the stored CREATE statement text for the column name wrapped in
                    // single quotes (the doubled quotes are SQL escapes). With the quotes, the
                    // match is on the whole quoted name rather than on any substring.
                    cursor = db.rawQuery("SELECT COUNT(*) as count FROM sqlite_master WHERE tbl_name='USER' AND [sql] LIKE '%''ID''%' ", null);
                    count = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("count")) : 0;
                    // Zero matches means the stored CREATE text lacks this column, so it is
                    // appended with ALTER TABLE ADD COLUMN. Existing rows receive NULL for it.
                    if (count == 0) {
                        db.execSQL("ALTER TABLE " + "" + "USER ADD COLUMN '" + "ID" + "' INTEGER");
                    }
                    // Re-states success for this column so the next block is allowed to run.
                    isUpgrading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Marks failure, which skips every remaining column block and triggers
                    // drop-and-recreate after the transaction ends.
                    isUpgrading = true;
                } finally {
                    // Each block closes and clears its own cursor before the next rawQuery reuses
                    // the variable, so at most one cursor is open at a time.
                    if (cursor != null) {
                        cursor.close();
                        cursor = null;
                    }
                }
            }

            // Same pattern as the ID block, repeated once per column in createTable order: query
            // the schema text, add the column if it is absent, then clear or set the failure flag.
            if (!isUpgrading) {
                try {
                    cursor = db.rawQuery("SELECT COUNT(*) as count FROM sqlite_master WHERE tbl_name='USER' AND [sql] LIKE '%''NAME''%' ", null);
                    count = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("count")) : 0;
                    if (count == 0) {
                        db.execSQL("ALTER TABLE " + "" + "USER ADD COLUMN '" + "NAME" + "' TEXT");
                    }
                    isUpgrading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isUpgrading = true;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                        cursor = null;
                    }
                }
            }

            if (!isUpgrading) {
                try {
                    cursor = db.rawQuery("SELECT COUNT(*) as count FROM sqlite_master WHERE tbl_name='USER' AND [sql] LIKE '%''REAL_NAME''%' ", null);
                    count = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("count")) : 0;
                    if (count == 0) {
                        db.execSQL("ALTER TABLE " + "" + "USER ADD COLUMN '" + "REAL_NAME" + "' TEXT");
                    }
                    isUpgrading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isUpgrading = true;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                        cursor = null;
                    }
                }
            }

            if (!isUpgrading) {
                try {
                    cursor = db.rawQuery("SELECT COUNT(*) as count FROM sqlite_master WHERE tbl_name='USER' AND [sql] LIKE '%''AVATAR''%' ", null);
                    count = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("count")) : 0;
                    if (count == 0) {
                        db.execSQL("ALTER TABLE " + "" + "USER ADD COLUMN '" + "AVATAR" + "' TEXT");
                    }
                    isUpgrading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isUpgrading = true;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                        cursor = null;
                    }
                }
            }

            if (!isUpgrading) {
                try {
                    cursor = db.rawQuery("SELECT COUNT(*) as count FROM sqlite_master WHERE tbl_name='USER' AND [sql] LIKE '%''BIRTHDAY''%' ", null);
                    count = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("count")) : 0;
                    if (count == 0) {
                        db.execSQL("ALTER TABLE " + "" + "USER ADD COLUMN '" + "BIRTHDAY" + "' TEXT");
                    }
                    isUpgrading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isUpgrading = true;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                        cursor = null;
                    }
                }
            }

            // For GENDER and the three location id columns the added type is INTEGER, matching
            // createTable; keeping these types in step with createTable avoids a patched table
            // that differs from a freshly created one.
            if (!isUpgrading) {
                try {
                    cursor = db.rawQuery("SELECT COUNT(*) as count FROM sqlite_master WHERE tbl_name='USER' AND [sql] LIKE '%''GENDER''%' ", null);
                    count = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("count")) : 0;
                    if (count == 0) {
                        db.execSQL("ALTER TABLE " + "" + "USER ADD COLUMN '" + "GENDER" + "' INTEGER");
                    }
                    isUpgrading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isUpgrading = true;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                        cursor = null;
                    }
                }
            }

            if (!isUpgrading) {
                try {
                    cursor = db.rawQuery("SELECT COUNT(*) as count FROM sqlite_master WHERE tbl_name='USER' AND [sql] LIKE '%''COUNTRY_ID''%' ", null);
                    count = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("count")) : 0;
                    if (count == 0) {
                        db.execSQL("ALTER TABLE " + "" + "USER ADD COLUMN '" + "COUNTRY_ID" + "' INTEGER");
                    }
                    isUpgrading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isUpgrading = true;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                        cursor = null;
                    }
                }
            }

            if (!isUpgrading) {
                try {
                    cursor = db.rawQuery("SELECT COUNT(*) as count FROM sqlite_master WHERE tbl_name='USER' AND [sql] LIKE '%''PROVINCE_ID''%' ", null);
                    count = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("count")) : 0;
                    if (count == 0) {
                        db.execSQL("ALTER TABLE " + "" + "USER ADD COLUMN '" + "PROVINCE_ID" + "' INTEGER");
                    }
                    isUpgrading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isUpgrading = true;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                        cursor = null;
                    }
                }
            }

            if (!isUpgrading) {
                try {
                    cursor = db.rawQuery("SELECT COUNT(*) as count FROM sqlite_master WHERE tbl_name='USER' AND [sql] LIKE '%''CITY_ID''%' ", null);
                    count = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("count")) : 0;
                    if (count == 0) {
                        db.execSQL("ALTER TABLE " + "" + "USER ADD COLUMN '" + "CITY_ID" + "' INTEGER");
                    }
                    isUpgrading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isUpgrading = true;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                        cursor = null;
                    }
                }
            }

            if (!isUpgrading) {
                try {
                    cursor = db.rawQuery("SELECT COUNT(*) as count FROM sqlite_master WHERE tbl_name='USER' AND [sql] LIKE '%''ACCOUNT''%' ", null);
                    count = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("count")) : 0;
                    if (count == 0) {
                        db.execSQL("ALTER TABLE " + "" + "USER ADD COLUMN '" + "ACCOUNT" + "' TEXT");
                    }
                    isUpgrading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isUpgrading = true;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                        cursor = null;
                    }
                }
            }

            if (!isUpgrading) {
                try {
                    // The quoted pattern 'PHONE' does not match inside 'PHONE_CC', so a table that
                    // has only PHONE_CC still gets PHONE added here. The same holds for the other
                    // column-name pairs where one name is a prefix of another.
                    cursor = db.rawQuery("SELECT COUNT(*) as count FROM sqlite_master WHERE tbl_name='USER' AND [sql] LIKE '%''PHONE''%' ", null);
                    count = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("count")) : 0;
                    if (count == 0) {
                        db.execSQL("ALTER TABLE " + "" + "USER ADD COLUMN '" + "PHONE" + "' TEXT");
                    }
                    isUpgrading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isUpgrading = true;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                        cursor = null;
                    }
                }
            }

            if (!isUpgrading) {
                try {
                    cursor = db.rawQuery("SELECT COUNT(*) as count FROM sqlite_master WHERE tbl_name='USER' AND [sql] LIKE '%''EMAIL''%' ", null);
                    count = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("count")) : 0;
                    if (count == 0) {
                        db.execSQL("ALTER TABLE " + "" + "USER ADD COLUMN '" + "EMAIL" + "' TEXT");
                    }
                    isUpgrading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isUpgrading = true;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                        cursor = null;
                    }
                }
            }

            if (!isUpgrading) {
                try {
                    cursor = db.rawQuery("SELECT COUNT(*) as count FROM sqlite_master WHERE tbl_name='USER' AND [sql] LIKE '%''WEIXIN_ID''%' ", null);
                    count = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("count")) : 0;
                    if (count == 0) {
                        db.execSQL("ALTER TABLE " + "" + "USER ADD COLUMN '" + "WEIXIN_ID" + "' TEXT");
                    }
                    isUpgrading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isUpgrading = true;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                        cursor = null;
                    }
                }
            }

            if (!isUpgrading) {
                try {
                    cursor = db.rawQuery("SELECT COUNT(*) as count FROM sqlite_master WHERE tbl_name='USER' AND [sql] LIKE '%''FACEBOOK_ID''%' ", null);
                    count = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("count")) : 0;
                    if (count == 0) {
                        db.execSQL("ALTER TABLE " + "" + "USER ADD COLUMN '" + "FACEBOOK_ID" + "' TEXT");
                    }
                    isUpgrading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isUpgrading = true;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                        cursor = null;
                    }
                }
            }

            if (!isUpgrading) {
                try {
                    cursor = db.rawQuery("SELECT COUNT(*) as count FROM sqlite_master WHERE tbl_name='USER' AND [sql] LIKE '%''WEIBO_ID''%' ", null);
                    count = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("count")) : 0;
                    if (count == 0) {
                        db.execSQL("ALTER TABLE " + "" + "USER ADD COLUMN '" + "WEIBO_ID" + "' TEXT");
                    }
                    isUpgrading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isUpgrading = true;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                        cursor = null;
                    }
                }
            }

            if (!isUpgrading) {
                try {
                    cursor = db.rawQuery("SELECT COUNT(*) as count FROM sqlite_master WHERE tbl_name='USER' AND [sql] LIKE '%''QQ_ID''%' ", null);
                    count = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("count")) : 0;
                    if (count == 0) {
                        db.execSQL("ALTER TABLE " + "" + "USER ADD COLUMN '" + "QQ_ID" + "' TEXT");
                    }
                    isUpgrading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isUpgrading = true;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                        cursor = null;
                    }
                }
            }

            // Last column in table order. A new entity field needs another block like this one,
            // plus matching entries in createTable, Properties, bindValues and both readEntity
            // methods.
            if (!isUpgrading) {
                try {
                    cursor = db.rawQuery("SELECT COUNT(*) as count FROM sqlite_master WHERE tbl_name='USER' AND [sql] LIKE '%''PHONE_CC''%' ", null);
                    count = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("count")) : 0;
                    if (count == 0) {
                        db.execSQL("ALTER TABLE " + "" + "USER ADD COLUMN '" + "PHONE_CC" + "' TEXT");
                    }
                    isUpgrading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isUpgrading = true;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                        cursor = null;
                    }
                }
            }

            // Reached even when a column block failed, because those blocks catch their own
            // exceptions. The ALTERs that succeeded are then committed before the finally block
            // drops the table anyway.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            isUpgrading = true;
        } finally {
            // The transaction must be closed before the drop and create, so those two statements
            // run outside it as separate autocommit statements.
            db.endTransaction();
            // On any failure the table is rebuilt from scratch, so existing rows are discarded
            // rather than migrated. For example, if the ALTER for AVATAR throws, BIRTHDAY through
            // PHONE_CC are never checked, and the table is recreated empty with all seventeen
            // columns.
            if (isUpgrading) {
                dropTable(db, ifExists);
                createTable(db, ifExists);
            }
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // Clears slots left over from the previous entity bound to this reused statement. Any
        // field skipped below because it is null is then bound as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 as NULL, which lets SQLite pick the rowid on insert because
            // ID is INTEGER PRIMARY KEY.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            // Slot numbers are column ordinal plus one: NAME is ordinal 1 in Properties and
            // createTable, so it binds to slot 2.
            stmt.bindString(2, name);
        }

        String real_name = entity.getReal_name();
        if (real_name != null) {
            stmt.bindString(3, real_name);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(5, birthday);
        }

        Integer gender = entity.getGender();
        if (gender != null) {
            // The Integer is auto-unboxed and widened to long for bindLong. The null check above
            // is needed because unboxing a null would throw.
            stmt.bindLong(6, gender);
        }

        Integer country_id = entity.getCountry_id();
        if (country_id != null) {
            stmt.bindLong(7, country_id);
        }

        Integer province_id = entity.getProvince_id();
        if (province_id != null) {
            stmt.bindLong(8, province_id);
        }

        Integer city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindLong(9, city_id);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(10, account);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(11, phone);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(12, email);
        }

        String weixinId = entity.getWeixinId();
        if (weixinId != null) {
            stmt.bindString(13, weixinId);
        }

        String facebookId = entity.getFacebookId();
        if (facebookId != null) {
            stmt.bindString(14, facebookId);
        }

        String weiboId = entity.getWeiboId();
        if (weiboId != null) {
            stmt.bindString(15, weiboId);
        }

        String qqId = entity.getQqId();
        if (qqId != null) {
            stmt.bindString(16, qqId);
        }

        String phone_cc = entity.getPhone_cc();
        if (phone_cc != null) {
            // PHONE_CC is ordinal 16, the last column, so it uses the highest slot, 17.
            stmt.bindString(17, phone_cc);
        }
    }

    @Override
    protected void attachEntity(User entity) {
        super.attachEntity(entity);
        // Gives each entity loaded or inserted through this DAO the shared session, so the entity
        // can reach other DAOs later. With the one-argument constructor this stores null.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the ID column at the row's base offset. A NULL there yields a null key rather
        // than 0, which getLong would return for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally, so their order must match the User constructor's
        // parameter order as well as the column ordinals. Swapping two String columns would
        // compile but silently exchange their values.
        User entity = new User(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // real_name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // birthday
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // gender
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // country_id
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // province_id
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // city_id
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // account
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // phone
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // email
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // weixinId
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // facebookId
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // weiboId
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // qqId
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // phone_cc
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refreshes an existing instance in place, reading the same offsets as the
        // constructor-based readEntity. Every field is overwritten, including with null when the
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReal_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBirthday(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGender(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCountry_id(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setProvince_id(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCity_id(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setAccount(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPhone(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEmail(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWeixinId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFacebookId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWeiboId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setQqId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPhone_cc(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // Copies the SQLite-assigned rowid into the entity. Since ID is INTEGER PRIMARY KEY, the
        // rowid and the ID column are the same value; for example, an insert with a null id that
        // lands as rowid 5 leaves the entity with id 5.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // Returns null both for a null entity and for an entity not yet inserted whose id is still
        // null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be written back with
        // update operations.
        return true;
    }

    /** Builds the SELECT that joins the user with its external platform users. */
    protected String getSelectDeep() {
        // Built once and cached in selectDeep. Callers append their own clause directly after it,
        // which is why it ends with a space.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // The alias T prefixes USER's columns. The four aliases after it each select the full
            // ExternalPlatformUser column list from the same table.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // The order of T0 to T3 here must match the order of the setWeixin, setFacebook,
            // setWeibo and setQq reads in loadCurrentDeep, because that method locates each block
            // by counting columns.
            SqlUtils.appendColumns(builder, "T0", daoSession.getExternalPlatformUserDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getExternalPlatformUserDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getExternalPlatformUserDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getExternalPlatformUserDao().getAllColumns());
            builder.append(" FROM USER T");
            // LEFT JOIN keeps a user row even when a platform id is NULL or matches no
            // EXTERNAL_PLATFORM_USER row; that block's columns then come back NULL.
            builder.append(" LEFT JOIN EXTERNAL_PLATFORM_USER T0 ON T.'WEIXIN_ID'=T0.'ID'");
            builder.append(" LEFT JOIN EXTERNAL_PLATFORM_USER T1 ON T.'FACEBOOK_ID'=T1.'ID'");
            builder.append(" LEFT JOIN EXTERNAL_PLATFORM_USER T2 ON T.'WEIBO_ID'=T2.'ID'");
            builder.append(" LEFT JOIN EXTERNAL_PLATFORM_USER T3 ON T.'QQ_ID'=T3.'ID'");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected User loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the User from the first block of columns, starting at offset 0, and passes lock
        // through so the base class can control its identity-scope locking.
        User entity = loadCurrent(cursor, 0, lock);
        // The User block has seventeen columns, so the first ExternalPlatformUser block starts at
        // offset 17. With k columns per ExternalPlatformUser, the Facebook block starts at 17+k,
        // Weibo at 17+2k and QQ at 17+3k.
        int offset = getAllColumns().length;

        ExternalPlatformUser user;
        // Reads an ExternalPlatformUser from the joined columns at the current offset using that
        // entity's own DAO, so its readEntity logic and identity scope apply.
        user = loadCurrentOther(daoSession.getExternalPlatformUserDao(), cursor, offset);
        entity.setWeixin(user);
        // Advancing by the joined DAO's column count moves to the next aliased block; this stays
        // correct only while getSelectDeep lists the blocks in this same order.
        offset += daoSession.getExternalPlatformUserDao().getAllColumns().length;

        user = loadCurrentOther(daoSession.getExternalPlatformUserDao(), cursor, offset);
        entity.setFacebook(user);
        offset += daoSession.getExternalPlatformUserDao().getAllColumns().length;

        user = loadCurrentOther(daoSession.getExternalPlatformUserDao(), cursor, offset);
        entity.setWeibo(user);
        offset += daoSession.getExternalPlatformUserDao().getAllColumns().length;
        // The QQ block is last, so the offset is not advanced again.
        user = loadCurrentOther(daoSession.getExternalPlatformUserDao(), cursor, offset);
        entity.setQq(user);

        return entity;
    }

    /** Reads a User together with all dependent entities. */
    public User loadDeep(Long key) {
        // Fails if the entity has more than one primary key column, because the WHERE clause below
        // binds exactly one key argument.
        assertSinglePk();
        // A null key returns null before any query runs.
        if (key == null) return null;

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on T's primary key column with a placeholder; the key is bound
        // below as a string argument.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            if (!cursor.moveToFirst()) {
                return null;
            } else if (!cursor.isLast()) {
                // More than one row for a single key is reported as an error rather than picking
                // one. Zero rows returns null.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }

            // Passes lock as true because this single-row load holds no identity-scope lock of its
            // own.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }

    /** Reads all available rows from the given cursor and returns a list of new User objects. */
    public List<User> loadAllDeepFromCursor(Cursor cursor) {
        // The count is used both to presize the list and to reserve identity-scope space for every
        // row.
        int count = cursor.getCount();
        List<User> list = new ArrayList<User>(count);

        // An empty cursor skips all locking and returns an empty list. This method never closes
        // the cursor, so that stays the caller's job.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once for the whole batch instead of per row, which
                // is why rows are loaded below with lock set to false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }

            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // The unlock sits in a finally block so the scope is released even if reading a
                // row throws partway through.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }

    /**
     * Wraps loadAllDeepFromCursor and closes the cursor whether loading succeeds or throws.
     */
    protected List<User> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * A raw-style query where you can pass any WHERE clause and arguments.
     */
    public List<User> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the deep SELECT's trailing space, so it must
        // include its own keyword, e.g. "WHERE T.'NAME'=?". Column references should carry an
        // alias (T, or T0 to T3), because names such as ID exist in both USER and
        // EXTERNAL_PLATFORM_USER.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
