/*
 * Maps the Achieve entity to the two-column table ht_achieve through greenDAO. One column order
 * runs through the whole class: Properties ordinals, the CREATE TABLE statement, bindValues slots
 * (ordinal plus one, since statement slots are 1-based) and the readEntity offsets. The two
 * bindValues overloads cover greenDAO's own statement type and Android's SQLiteStatement and must
 * bind alike.
 */
package com.dorlebex.hitfitpro.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorlebex.hitfitpro.common.entity.Achieve;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.greendao.DaoSession;

/**
 * DAO for table "ht_achieve". No screen reads it; deleteUserData clears a user's rows by
 * user_id.
 */
public class AchieveDao extends AbstractDao<Achieve, Long> {

    public static final String TABLENAME = "ht_achieve";

    /**
     * Properties of entity Achieve.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks achieve_id as the primary key; the last argument is
         * the column name queries use.
         */
        public final static Property AchieveId = new Property(0, Long.class, "achieveId", true, "achieve_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "user_id");
    }


    public AchieveDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "ht_achieve" (...), so a
        // second call on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ht_achieve\" (" + //
                "\"achieve_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: achieveId
                "\"user_id\" TEXT);"); // 1: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ht_achieve\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Achieve entity) {
        // A null field is skipped rather than bound, so without this clear a reused statement
        // would keep the previous row's value in that slot.
        stmt.clearBindings();
 
        Long achieveId = entity.getAchieveId();
        // A null id leaves slot 1 as SQL NULL, so SQLite's AUTOINCREMENT picks the id on insert.
        if (achieveId != null) {
            stmt.bindLong(1, achieveId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
    }

    /**
     * Same binding for the Android SQLiteStatement path; the two must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Achieve entity) {
        stmt.clearBindings();
 
        Long achieveId = entity.getAchieveId();
        if (achieveId != null) {
            stmt.bindLong(1, achieveId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of achieve_id; the other columns follow it in table order.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Achieve readEntity(Cursor cursor, int offset) {
        Achieve entity = new Achieve( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // achieveId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Achieve entity, int offset) {
        // Refills an existing instance in place, with the same null handling as the constructing
        // readEntity.
        entity.setAchieveId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Achieve entity, long rowId) {
        // Writes the new rowid back so the entity now has its key; for an INTEGER PRIMARY KEY
        // column the rowid is the achieve_id.
        entity.setAchieveId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Achieve entity) {
        if(entity != null) {
            return entity.getAchieveId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Achieve entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getAchieveId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
