/*
 * Maps LockBean objects to the two-column LOCK_BEAN table. DaoMaster calls the static create and
 * drop helpers. The binding methods fill statements by column position, and the read methods
 * rebuild an entity from a cursor starting at an offset. Properties names the columns for query
 * builders, as LockBeanSqlUtil does when it matches on secret.
 */
package com.brabevel.diary.Bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
LockBean实体类Dao
*/

public class LockBeanDao extends AbstractDao<LockBean, Long> {

    public static final String TABLENAME = "LOCK_BEAN";

    /**
     * Properties of entity LockBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Unlike savetime in IMPORTANT_BEAN, this column has no UNIQUE constraint, so the same
         * secret may be stored in several rows.
         */
        public final static Property Secret = new Property(1, String.class, "secret", false, "SECRET");
    };

    public LockBeanDao(DaoConfig config) {
        super(config);
    }

    public LockBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the id is constrained; a row with a NULL SECRET is allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCK_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SECRET\" TEXT);"); // 1: secret
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LockBean entity) {
        // Clearing first keeps a null secret from inheriting the previous entity's bound value on
        // a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves the slot NULL, so SQLite assigns a new id.
            stmt.bindLong(1, id);
        }

        String secret = entity.getSecret();
        if (secret != null) {
            stmt.bindString(2, secret);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LockBean entity) {
        // Mirrors the DatabaseStatement overload for the plain SQLiteStatement path; keep both in
        // step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String secret = entity.getSecret();
        if (secret != null) {
            stmt.bindString(2, secret);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block; the offset shifts it in a
        // joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public LockBean readEntity(Cursor cursor, int offset) {
        // Columns are read in Properties ordinal order: 0 is id and 1 is secret.
        LockBean entity = new LockBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // secret
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LockBean entity, int offset) {
        // Refills an existing object instead of creating one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSecret(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(LockBean entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so later updates find this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LockBean entity) {
        // A null entity yields null instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LockBean entity) {
        // Needs a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() on lock rows.
        return true;
    }

}
