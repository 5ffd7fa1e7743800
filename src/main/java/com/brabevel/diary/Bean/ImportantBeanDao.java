/*
 * Maps ImportantBean objects to the IMPORTANT_BEAN table and back. DaoMaster calls the static
 * table helpers. The binding methods fill insert and update statements by column position, and the
 * read methods turn a cursor row into an entity, starting at a given column offset. Properties
 * holds the column positions and names that query builders use, as ImportantBeanSqlUtil does for
 * savetime.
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
ImportantBean实体类Dao
*/

public class ImportantBeanDao extends AbstractDao<ImportantBean, Long> {

    public static final String TABLENAME = "IMPORTANT_BEAN";

    /**
     * Properties of entity ImportantBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and primary key; the column is "_id", matching the table text in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * UNIQUE column: insertOrReplace with a savetime already stored replaces that row instead
         * of adding a second one, while several rows with a null savetime can coexist because
         * SQLite treats NULLs as distinct.
         */
        public final static Property Savetime = new Property(1, String.class, "savetime", false, "SAVETIME");
        public final static Property Important = new Property(2, boolean.class, "important", false, "IMPORTANT");
    };

    public ImportantBeanDao(DaoConfig config) {
        super(config);
    }

    public ImportantBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps the ids of deleted rows from being reused; IMPORTANT is NOT NULL,
        // which the binding always satisfies by writing 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"IMPORTANT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SAVETIME\" TEXT UNIQUE ," + // 1: savetime
                "\"IMPORTANT\" INTEGER NOT NULL );"); // 2: important
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMPORTANT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImportantBean entity) {
        // Statements are reused, and a null field skips its bind, so without this clear the
        // previous entity's value would stay in that slot instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // With a null id the slot stays NULL and SQLite assigns the next rowid; a set id makes
            // the write target that key.
            stmt.bindLong(1, id);
        }

        String savetime = entity.getSavetime();
        if (savetime != null) {
            stmt.bindString(2, savetime);
        }
        // The boolean is stored as an integer: true becomes 1 and false becomes 0.
        stmt.bindLong(3, entity.getImportant() ? 1L: 0L);
    }

    /**
     * Same binding for the plain SQLiteStatement path; both overloads must change together when a
     * column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ImportantBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String savetime = entity.getSavetime();
        if (savetime != null) {
            stmt.bindString(2, savetime);
        }
        stmt.bindLong(3, entity.getImportant() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns sit after other columns in a joined cursor; the
        // key is always the first of its columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ImportantBean readEntity(Cursor cursor, int offset) {
        // Columns are read in Properties ordinal order, and any nonzero IMPORTANT value reads back
        // as true.
        ImportantBean entity = new ImportantBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // savetime
            cursor.getShort(offset + 2) != 0 // important
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImportantBean entity, int offset) {
        // Refills an existing object in place instead of making a new one, using the same column
        // order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSavetime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImportant(cursor.getShort(offset + 2) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(ImportantBean entity, long rowId) {
        // Writes the rowid SQLite assigned into the entity, so the caller's object holds its id
        // after the insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ImportantBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImportantBean entity) {
        // Unlike getKey, this dereferences the entity, so it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() be used on these entities.
        return true;
    }

}
