/*
 * Maps PlanBean objects to the PLAN_BEAN table for greenDAO. Properties, createTable, the
 * bindValues overloads and the readEntity methods all rely on one column order: _id, SAVETIME,
 * DAY, DETAIL, IMPORTANT. A property's ordinal is its cursor offset, and its ordinal plus one is
 * its bind index. The base class calls bindValues when writing, readEntity and readKey when
 * loading, and updateKeyAfterInsert after an insert so the object learns its row id. SAVETIME is
 * unique, so two plans cannot share a save time.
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
PlanBean实体类Dao
*/

public class PlanBeanDao extends AbstractDao<PlanBean, Long> {

    public static final String TABLENAME = "PLAN_BEAN";

    /**
     * Properties of entity PlanBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name;
         * ordinal 0 is the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * SAVETIME is the column PlanBeanSqlUtil.searchOne filters on.
         */
        public final static Property Savetime = new Property(1, String.class, "savetime", false, "SAVETIME");
        public final static Property Day = new Property(2, String.class, "day", false, "DAY");
        public final static Property Detail = new Property(3, String.class, "detail", false, "DETAIL");
        public final static Property Important = new Property(4, String.class, "important", false, "IMPORTANT");
    };

    public PlanBeanDao(DaoConfig config) {
        super(config);
    }

    public PlanBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // against an existing database without an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because SAVETIME is UNIQUE, an insertOrReplace of a plan whose save time already exists
        // removes the old row before inserting, so the stored id can change.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAN_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SAVETIME\" TEXT UNIQUE ," + // 1: savetime
                "\"DAY\" TEXT ," + // 2: day
                "\"DETAIL\" TEXT ," + // 3: detail
                "\"IMPORTANT\" TEXT);"); // 4: important
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlanBean entity) {
        // Clearing first matters because the statement is reused: any field left null below then
        // stays unbound and is written as SQL NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, one above the property ordinal: id goes to 1, savetime to
            // 2, and so on up to important at 5.
            stmt.bindLong(1, id);
        }

        String savetime = entity.getSavetime();
        if (savetime != null) {
            stmt.bindString(2, savetime);
        }

        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(3, day);
        }

        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(4, detail);
        }

        String important = entity.getImportant();
        if (important != null) {
            stmt.bindString(5, important);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlanBean entity) {
        // Same binding as the Database overload, used when greenDAO works on a raw Android
        // SQLiteStatement; both must be changed together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String savetime = entity.getSavetime();
        if (savetime != null) {
            stmt.bindString(2, savetime);
        }

        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(3, day);
        }

        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(4, detail);
        }

        String important = entity.getImportant();
        if (important != null) {
            stmt.bindString(5, important);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; with offset 0, the key is
        // column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public PlanBean readEntity(Cursor cursor, int offset) {
        // Each value is read as null when its column is NULL, so a missing id stays null rather
        // than turning into a default number.
        PlanBean entity = new PlanBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // savetime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // day
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // detail
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // important
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlanBean entity, int offset) {
        // Refills an existing object in place from the same offsets; for example, offset 5 reads
        // savetime from column 6.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSavetime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDay(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDetail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImportant(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(PlanBean entity, long rowId) {
        // In SQLite an INTEGER PRIMARY KEY column is the row id, so the returned rowId is the new
        // _id and is stored back into the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlanBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlanBean entity) {
        // Tells greenDAO whether the entity is already stored; unlike getKey, it dereferences the
        // entity, so it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh and update existing PlanBean objects in place.
        return true;
    }

}
