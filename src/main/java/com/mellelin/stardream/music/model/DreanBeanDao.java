/*
 * Maps DreanBean to a table with one boolean column and no primary key, storing the flag as the
 * integer 1 or 0. The key type is Void, so every key read returns null and hasKey is false, which
 * leaves key lookups nothing to match.
 */
package com.mellelin.stardream.music.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DREAN_BEAN".
*/
public class DreanBeanDao extends AbstractDao<DreanBean, Void> {

    public static final String TABLENAME = "DREAN_BEAN";

    /**
     * Properties of entity DreanBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property IsInsetDrean = new Property(0, boolean.class, "isInsetDrean", false, "IS_INSET_DREAN");
    }


    public DreanBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DreanBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column is NOT NULL and UNIQUE, and bindValues only writes 1 or 0, so the table can
        // hold at most two rows; inserting true a second time is rejected by the unique
        // constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"DREAN_BEAN\" (" + //
                "\"IS_INSET_DREAN\" INTEGER NOT NULL UNIQUE );"); // 0: isInsetDrean
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DREAN_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DreanBean entity) {
        stmt.clearBindings();
        // Writes true as 1 and false as 0 into parameter 1, the only column.
        stmt.bindLong(1, entity.getIsInsetDrean() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DreanBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getIsInsetDrean() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read at the offset.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public DreanBean readEntity(Cursor cursor, int offset) {
        // Any nonzero stored value reads back as true, so 1 gives true and 0 gives false.
        DreanBean entity = new DreanBean( //
            cursor.getShort(offset + 0) != 0 // isInsetDrean
        );
        return entity;
    }
         
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DreanBean entity, int offset) {
        entity.setIsInsetDrean(cursor.getShort(offset + 0) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(DreanBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(DreanBean entity) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(DreanBean entity) {
        // Every entity reports that it has no key, since the table defines none.
        return false;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
