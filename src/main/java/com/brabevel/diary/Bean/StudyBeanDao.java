/*
 * Maps StudyBean entities to the STUDY_BEAN SQLite table for greenDAO: it creates and drops the
 * table, binds an entity's fields to statement parameters for writes, and reads rows back by
 * column offset. The column order id, object, time is shared by Properties, the CREATE statement,
 * both bind methods and both read methods, so the four must change together. After an insert the
 * new row id is written back into the entity so later updates and deletes can find it by key.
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
StudyBean实体类Dao
*/

public class StudyBeanDao extends AbstractDao<StudyBean, Long> {

    public static final String TABLENAME = "STUDY_BEAN";

    /**
     * Properties of entity StudyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The Property ordinal equals the cursor offset and is one less than the bind index (Id:
         * ordinal 0, offset 0, parameter 1); Id is the primary key stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The OBJECT column is declared UNIQUE, so two rows can never hold the same non-null
         * object text.
         */
        public final static Property Object = new Property(1, String.class, "object", false, "OBJECT");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
    };


    public StudyBeanDao(DaoConfig config) {
        super(config);
    }
    
    public StudyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so it
        // can run at every startup.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STUDY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OBJECT\" TEXT UNIQUE ," + // 1: object
                "\"TIME\" TEXT);"); // 2: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STUDY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StudyBean entity) {
        // Bindings are cleared first because null fields are skipped below; a skipped parameter
        // then stays NULL instead of keeping a value from the previous use of the statement.
        // Example: an entity with a null id leaves parameter 1 NULL, and AUTOINCREMENT assigns the
        // next id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String object = entity.getObject();
        if (object != null) {
            stmt.bindString(2, object);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StudyBean entity) {
        // Same binding as the DatabaseStatement version, for the platform SQLiteStatement; the two
        // must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String object = entity.getObject();
        if (object != null) {
            stmt.bindString(2, object);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index where this entity's columns start in the cursor, so the same code
        // reads the key when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StudyBean readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so a NULL comes back as null rather than 0 or an
        // empty value.
        StudyBean entity = new StudyBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // object
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StudyBean entity, int offset) {
        // Refills an existing instance in place using the same offsets as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setObject(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StudyBean entity, long rowId) {
        // The rowId returned by the insert becomes the entity's id, which getKey and hasKey then
        // report.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StudyBean entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StudyBean entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() write changed entities back by their key.
        return true;
    }
    
}
