/*
 * Maps SportRecord objects to rows of the ht_blood SQLite table through greenDAO's AbstractDao,
 * which drives every read and write. On insert or update AbstractDao calls bindValues to fill a
 * prepared statement in column order. When the key was null, it then calls updateKeyAfterInsert to
 * copy SQLite's new row id into the entity. Queries go the other way through readKey and
 * readEntity, which read the same nine columns at the same positions. The column order in
 * Properties, createTable, the bind indices and the cursor offsets must all agree, or values land
 * in the wrong fields.
 */
package com.dorlebex.hitfitpro.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorlebex.hitfitpro.common.entity.SportRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.greendao.DaoSession;

/**
 * DAO for table "ht_blood": blood pressure (type 1), blood oxygen (type 2) and temperature
 * (type 3) readings.
 */
public class BloodDao extends AbstractDao<SportRecord, Long> {

    /**
     * The SQL in createTable and dropTable spells out this name itself, so renaming the table
     * means editing those strings too.
     */
    public static final String TABLENAME = "ht_blood";

    /**
     * Properties of entity SportRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, equal to the cursor offset used in readEntity
         * and one less than the bind index; true marks bloodId as the key, and the last argument
         * is the SQL column name used by QueryBuilder.
         */
        public final static Property bloodId = new Property(0, Long.class, "bloodId", true, "blood_id");
        public final static Property userId = new Property(1, String.class, "userId", false, "user_id");
        public final static Property deviceId = new Property(2, String.class, "deviceId", false, "device_id");
        public final static Property type = new Property(3, int.class, "type", false, "type");
        public final static Property value = new Property(4, String.class, "value", false, "value");
        public final static Property date = new Property(5, String.class, "date", false, "date");
        public final static Property createTime = new Property(6, long.class, "createTime", false, "create_time");
        public final static Property updateTime = new Property(7, long.class, "updateTime", false, "update_time");
        public final static Property uploadTime = new Property(8, long.class, "uploadTime", false, "upload_time");
    }


    public BloodDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true a repeated call does nothing; with false, execSQL throws if
        // ht_blood already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ht_blood\" (" + //
                "\"blood_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: bloodId
                "\"user_id\" TEXT," + // 1: userId
                "\"device_id\" TEXT," + // 2: deviceId
                "\"type\" INTEGER NOT NULL ," + // 3: type
                "\"value\" TEXT," + // 4: value
                "\"date\" TEXT," + // 5: date
                "\"create_time\" INTEGER NOT NULL ," + // 6: createTime
                "\"update_time\" INTEGER NOT NULL ," + // 7: updateTime
                "\"upload_time\" INTEGER NOT NULL );"); // 8: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ht_blood\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportRecord entity) {
        // A statement can be reused between entities, so clearing first makes every parameter
        // skipped below bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long bloodId = entity.getBloodId();
        // A null key leaves parameter 1 NULL, and because blood_id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, SQLite then chooses a new id, which updateKeyAfterInsert copies back.
        if (bloodId != null) {
            stmt.bindLong(1, bloodId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        // type is a NOT NULL int column, so it is bound on every call; the int widens to long.
        stmt.bindLong(4, entity.getType());
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(5, value);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindLong(8, entity.getUpdateTime());
        stmt.bindLong(9, entity.getUploadTime());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's own statement type; the two
     * must stay identical, or rows written through one path would differ from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SportRecord entity) {
        stmt.clearBindings();
 
        Long bloodId = entity.getBloodId();
        if (bloodId != null) {
            stmt.bindLong(1, bloodId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        stmt.bindLong(4, entity.getType());
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(5, value);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindLong(8, entity.getUpdateTime());
        stmt.bindLong(9, entity.getUploadTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so the key sits at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SportRecord readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull so a NULL key or text becomes null; the NOT NULL
        // columns are read straight into primitives.
        SportRecord entity = new SportRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bloodId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // value
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // date
            cursor.getLong(offset + 6), // createTime
            cursor.getLong(offset + 7), // updateTime
            cursor.getLong(offset + 8) // uploadTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SportRecord entity, int offset) {
        // Refills an existing instance using the same positions as the constructor call above, so
        // both readers must change together.
        entity.setBloodId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.getLong(offset + 6));
        entity.setUpdateTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.getLong(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SportRecord entity, long rowId) {
        // rowId is the id SQLite assigned, e.g. 42 after inserting with a null bloodId; the entity
        // then holds 42 and hasKey returns true.
        entity.setBloodId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SportRecord entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getBloodId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportRecord entity) {
        // Unlike getKey this dereferences entity, so it must be non-null; it returns false while
        // bloodId is null, as before updateKeyAfterInsert sets it.
        return entity.getBloodId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares SportRecord mutable to AbstractDao, consistent with the setters used by the
        // three-argument readEntity and updateKeyAfterInsert.
        return true;
    }
    
}
