/*
 * Maps RememberBean objects to the REMEMBER_BEAN table for greenDAO, using the column order _id,
 * TITLE, DAY, DETAIL. The Property ordinals, the CREATE TABLE column list, the bind indexes
 * (ordinal plus one) and the cursor offsets must all follow that order. greenDAO calls bindValues
 * on writes, readEntity and readKey on loads, and updateKeyAfterInsert after an insert. TITLE is
 * unique, which is what lets RememberBeanSqlUtil treat a title as its lookup value.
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
RememberBean实体类Dao
*/

public class RememberBeanDao extends AbstractDao<RememberBean, Long> {

    public static final String TABLENAME = "REMEMBER_BEAN";

    /**
     * Properties of entity RememberBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set marks _id as the key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * TITLE is the filter used by RememberBeanSqlUtil's delByID and searchOne.
         */
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Day = new Property(2, String.class, "day", false, "DAY");
        public final static Property Detail = new Property(3, String.class, "detail", false, "DETAIL");
    };

    public RememberBeanDao(DaoConfig config) {
        super(config);
    }

    public RememberBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, which leaves an existing table
        // untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A second item with the same title violates the UNIQUE constraint; through
        // insertOrReplace, it replaces the earlier row instead.
        db.execSQL("CREATE TABLE " + constraint + "\"REMEMBER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT UNIQUE ," + // 1: title
                "\"DAY\" TEXT ," + // 2: day
                "\"DETAIL\" TEXT);"); // 3: detail
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMEMBER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RememberBean entity) {
        // Drops the values bound for the previous entity, so null fields below are written as
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // The bind indexes are id 1, title 2, day 3 and detail 4.
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(3, day);
        }

        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(4, detail);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RememberBean entity) {
        // Same mapping for a raw SQLiteStatement; change both overloads together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(3, day);
        }

        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(4, detail);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column of this entity's block.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public RememberBean readEntity(Cursor cursor, int offset) {
        // NULL columns map to null fields; with offset 2, title would be read from column 3.
        RememberBean entity = new RememberBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // day
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // detail
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RememberBean entity, int offset) {
        // Refreshes every field of an existing object from the cursor.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDay(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDetail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(RememberBean entity, long rowId) {
        // The SQLite row id equals _id for an INTEGER PRIMARY KEY, so it becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RememberBean entity) {
        // Returns null instead of throwing for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RememberBean entity) {
        // Needs a non-null entity; returns true once an id has been assigned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to refresh and update existing RememberBean objects in place.
        return true;
    }

}
