/*
 * Maps PlanDetailBean objects to the PLAN_DETAIL_BEAN table for greenDAO, using three columns in
 * the fixed order _id, SAVETIME, DETAIL. That order ties together the Properties ordinals, the
 * CREATE TABLE statement, the bind indexes (ordinal plus one) and the cursor offsets. The base
 * class calls bindValues to write, readEntity and readKey to load, and updateKeyAfterInsert to
 * give a new object its row id. SAVETIME is unique, so each save time holds at most one detail.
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
PlanDetailBean实体类Dao
*/

public class PlanDetailBeanDao extends AbstractDao<PlanDetailBean, Long> {

    public static final String TABLENAME = "PLAN_DETAIL_BEAN";

    /**
     * Properties of entity PlanDetailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 together with the primary-key flag makes _id the key; the ordinal must match
         * the column's position in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Savetime = new Property(1, String.class, "savetime", false, "SAVETIME");
        public final static Property Detail = new Property(2, String.class, "detail", false, "DETAIL");
    };

    public PlanDetailBeanDao(DaoConfig config) {
        super(config);
    }

    public PlanDetailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The UNIQUE constraint on SAVETIME means an insertOrReplace with an existing save time
        // replaces that row, even when the entity's id is null.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAN_DETAIL_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SAVETIME\" TEXT UNIQUE ," + // 1: savetime
                "\"DETAIL\" TEXT);"); // 2: detail
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAN_DETAIL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlanDetailBean entity) {
        // Clears the bindings from the previous use, so a null savetime or detail is written as
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Index 1 is id; savetime uses 2 and detail uses 3.
            stmt.bindLong(1, id);
        }

        String savetime = entity.getSavetime();
        if (savetime != null) {
            stmt.bindString(2, savetime);
        }

        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(3, detail);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlanDetailBean entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; keep both in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String savetime = entity.getSavetime();
        if (savetime != null) {
            stmt.bindString(2, savetime);
        }

        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(3, detail);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block, at offset plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public PlanDetailBean readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields; with offset 0, detail comes from column 2.
        PlanDetailBean entity = new PlanDetailBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // savetime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // detail
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlanDetailBean entity, int offset) {
        // Overwrites every field of the given object, setting a field to null where its column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSavetime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDetail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(PlanDetailBean entity, long rowId) {
        // The row id of an INTEGER PRIMARY KEY table is the _id value, so it is copied into the
        // entity and returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlanDetailBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlanDetailBean entity) {
        // Requires a non-null entity; a null id means the entity has not been stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO refresh and update existing PlanDetailBean objects in place.
        return true;
    }

}
