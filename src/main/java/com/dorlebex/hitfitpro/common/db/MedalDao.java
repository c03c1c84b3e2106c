/*
 * Maps Medal objects, which carry only a key, to the single-column medal table for greenDAO's
 * AbstractDao. Binding writes just that key and reading rebuilds a Medal from it. After an insert,
 * the row id assigned by SQLite becomes medalId.
 */
package com.dorlebex.hitfitpro.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorlebex.hitfitpro.common.entity.Medal;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.greendao.DaoSession;

/**
 * DAO for table "ht_medal". Registered with the schema; no code reads or writes it.
 */
public class MedalDao extends AbstractDao<Medal, Long> {

    public static final String TABLENAME = "ht_medal";

    /**
     * Properties of entity Medal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only column, so it is bound at parameter 1 and read at cursor offset +
         * 0.
         */
        public final static Property MedalId = new Property(0, Long.class, "medalId", true, "medal_id");
    }


    public MedalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With only an AUTOINCREMENT key, inserting a Medal whose medalId is null creates a row
        // whose id SQLite picks.
        db.execSQL("CREATE TABLE " + constraint + "\"ht_medal\" (" + //
                "\"medal_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: medalId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ht_medal\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Medal entity) {
        // Clearing first matters because a null medalId binds nothing at all. Without it, the
        // parameter could keep a value bound by an earlier call instead of being NULL.
        stmt.clearBindings();
 
        Long medalId = entity.getMedalId();
        if (medalId != null) {
            stmt.bindLong(1, medalId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Medal entity) {
        stmt.clearBindings();
 
        Long medalId = entity.getMedalId();
        if (medalId != null) {
            stmt.bindLong(1, medalId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Medal readEntity(Cursor cursor, int offset) {
        // Builds a Medal from the key column alone, with medalId null when that column is NULL.
        Medal entity = new Medal( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // medalId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Medal entity, int offset) {
        entity.setMedalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Medal entity, long rowId) {
        // For example, an insert returning row id 3 sets medalId to 3, since medal_id is the row
        // id itself.
        entity.setMedalId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Medal entity) {
        if(entity != null) {
            return entity.getMedalId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Medal entity) {
        // Expects a non-null Medal. It is false before the first insert unless the caller set
        // medalId.
        return entity.getMedalId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
