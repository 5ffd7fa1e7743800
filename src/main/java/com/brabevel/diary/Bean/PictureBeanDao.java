/*
 * Maps PictureBean objects to the four-column PICTURE_BEAN table. DaoMaster uses the static
 * helpers to create or drop the table. bindValues writes id, num, imgPath and title into statement
 * slots 1 to 4, and readEntity reads them back from cursor columns offset to offset+3. Properties
 * gives query builders the same ordinals and column names, and these must line up with both.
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
PictureBean实体类Dao
*/

public class PictureBeanDao extends AbstractDao<PictureBean, Long> {

    public static final String TABLENAME = "PICTURE_BEAN";

    /**
     * Properties of entity PictureBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * UNIQUE column: insertOrReplace with a num already stored replaces that row, while rows
         * with a null num never clash with each other.
         */
        public final static Property Num = new Property(1, String.class, "num", false, "NUM");
        /**
         * The field imgPath maps to the column IMG_PATH, so queries must go through this property
         * rather than the field name.
         */
        public final static Property ImgPath = new Property(2, String.class, "imgPath", false, "IMG_PATH");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
    };

    public PictureBeanDao(DaoConfig config) {
        super(config);
    }

    public PictureBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps deleted ids from being reused; NUM is the only column with a
        // constraint besides the key.
        db.execSQL("CREATE TABLE " + constraint + "\"PICTURE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NUM\" TEXT UNIQUE ," + // 1: num
                "\"IMG_PATH\" TEXT ," + // 2: imgPath
                "\"TITLE\" TEXT);"); // 3: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PICTURE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PictureBean entity) {
        // Reused statements keep their old bindings; clearing first makes each skipped null field
        // bind as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Slot numbers are the Properties ordinal plus one, because SQLite parameters start at
            // 1: id goes to 1 and title to 4.
            stmt.bindLong(1, id);
        }

        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(2, num);
        }

        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            // A null path is stored as NULL, not as empty text.
            stmt.bindString(3, imgPath);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PictureBean entity) {
        // Same binding for the SQLiteStatement path; a column change has to be made in both
        // overloads.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(2, num);
        }

        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(3, imgPath);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, at the offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public PictureBean readEntity(Cursor cursor, int offset) {
        // Each column is null-checked, so a NULL column becomes a null field rather than an empty
        // string.
        PictureBean entity = new PictureBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // num
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgPath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // title
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PictureBean entity, int offset) {
        // Fills an existing object in place, in the same column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(PictureBean entity, long rowId) {
        // Stores the insert's rowid in the entity, so the object can be updated or deleted by key
        // afterward.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PictureBean entity) {
        // A null entity returns a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PictureBean entity) {
        // Requires a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() on picture rows.
        return true;
    }

}
