/*
 * Converts HeartRateRecord objects to rows of the heart-rate table and back for greenDAO's
 * AbstractDao. Writes flow through the two bindValues overloads and reads through readEntity at a
 * cursor offset. Both follow the column order fixed by the Properties ordinals and createTable.
 * isDynamic is stored as INTEGER 1 or 0, and the text columns date and hr_array may be NULL. The
 * row id assigned on insert becomes the record's heartRateId.
 */
package com.dorlebex.hitfitpro.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorlebex.hitfitpro.common.entity.HeartRateRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.greendao.DaoSession;

/**
 * DAO for table "ht_heart_rate": static readings (is_dynamic 0) and dynamic sample series
 * (is_dynamic 1).
 */
public class HeartRateDao extends AbstractDao<HeartRateRecord, Long> {

    public static final String TABLENAME = "ht_heart_rate";

    /**
     * Properties of entity HeartRateRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property heartRateId = new Property(0, Long.class, "heartRateId", true, "heart_rate_id");
        public final static Property userId = new Property(1, String.class, "userId", false, "user_id");
        public final static Property deviceId = new Property(2, String.class, "deviceId", false, "device_id");
        /**
         * Declared boolean but stored in an INTEGER column. bindValues writes 1 or 0, and
         * readEntity turns any non-zero value back into true.
         */
        public final static Property isDynamic = new Property(3, boolean.class, "isDynamic", false, "is_dynamic");
        public final static Property date = new Property(4, String.class, "date", false, "date");
        public final static Property secondsOfTime = new Property(5, int.class, "secondsOfTime", false, "seconds_of_time");
        public final static Property heartRate = new Property(6, int.class, "heartRate", false, "heart_rate");
        public final static Property hrArray = new Property(7, String.class, "hrArray", false, "hr_array");
        public final static Property createTime = new Property(8, long.class, "createTime", false, "create_time");
        public final static Property updateTime = new Property(9, long.class, "updateTime", false, "update_time");
        public final static Property uploadTime = new Property(10, long.class, "uploadTime", false, "upload_time");
    }


    public HeartRateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so calling this when the table is already present
        // does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only user_id, device_id, date and hr_array accept NULL. Every other column is NOT NULL
        // and mirrors a primitive getter, which is why those are bound without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"ht_heart_rate\" (" + //
                "\"heart_rate_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: heartRateId
                "\"user_id\" TEXT," + // 1: userId
                "\"device_id\" TEXT," + // 2: deviceId
                "\"is_dynamic\" INTEGER NOT NULL ," + // 3: isDynamic
                "\"date\" TEXT," + // 4: date
                "\"seconds_of_time\" INTEGER NOT NULL ," + // 5: secondsOfTime
                "\"heart_rate\" INTEGER NOT NULL ," + // 6: heartRate
                "\"hr_array\" TEXT," + // 7: hrArray
                "\"create_time\" INTEGER NOT NULL ," + // 8: createTime
                "\"update_time\" INTEGER NOT NULL ," + // 9: updateTime
                "\"upload_time\" INTEGER NOT NULL );"); // 10: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ht_heart_rate\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeartRateRecord entity) {
        // Resets all parameters to NULL first, because a reused statement otherwise keeps earlier
        // values. This is what makes the skipped null fields below land as NULL.
        stmt.clearBindings();
 
        Long heartRateId = entity.getHeartRateId();
        if (heartRateId != null) {
            // A null heartRateId leaves the key NULL, so AUTOINCREMENT assigns one on insert.
            stmt.bindLong(1, heartRateId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        // For example, getIsDynamic() true binds 1L and false binds 0L.
        stmt.bindLong(4, entity.getIsDynamic() ? 1L: 0L);
 
        // date and hrArray are bound as text exactly as given. When either is null its parameter
        // stays NULL and reads back as null.
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
        stmt.bindLong(6, entity.getSecondsOfTime());
        stmt.bindLong(7, entity.getHeartRate());
 
        String hrArray = entity.getHrArray();
        if (hrArray != null) {
            stmt.bindString(8, hrArray);
        }
        stmt.bindLong(9, entity.getCreateTime());
        stmt.bindLong(10, entity.getUpdateTime());
        stmt.bindLong(11, entity.getUploadTime());
    }

    /**
     * Mirrors the DatabaseStatement overload position for position, so a column change must be
     * made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HeartRateRecord entity) {
        stmt.clearBindings();
 
        Long heartRateId = entity.getHeartRateId();
        if (heartRateId != null) {
            stmt.bindLong(1, heartRateId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        stmt.bindLong(4, entity.getIsDynamic() ? 1L: 0L);
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
        stmt.bindLong(6, entity.getSecondsOfTime());
        stmt.bindLong(7, entity.getHeartRate());
 
        String hrArray = entity.getHrArray();
        if (hrArray != null) {
            stmt.bindString(8, hrArray);
        }
        stmt.bindLong(9, entity.getCreateTime());
        stmt.bindLong(10, entity.getUpdateTime());
        stmt.bindLong(11, entity.getUploadTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key yields null instead of a number, keeping unsaved rows distinguishable from id
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HeartRateRecord readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + 0 through offset + 10 in Properties order. isDynamic uses
        // getShort(...) != 0, so a stored 1 becomes true and 0 becomes false. The TEXT columns are
        // null-checked, while the NOT NULL numeric ones are read directly.
        HeartRateRecord entity = new HeartRateRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // heartRateId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.getShort(offset + 3) != 0, // isDynamic
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // date
            cursor.getInt(offset + 5), // secondsOfTime
            cursor.getInt(offset + 6), // heartRate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // hrArray
            cursor.getLong(offset + 8), // createTime
            cursor.getLong(offset + 9), // updateTime
            cursor.getLong(offset + 10) // uploadTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HeartRateRecord entity, int offset) {
        // Refills an existing record in place with the same column mapping, including the boolean
        // conversion, instead of constructing a new one.
        entity.setHeartRateId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsDynamic(cursor.getShort(offset + 3) != 0);
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSecondsOfTime(cursor.getInt(offset + 5));
        entity.setHeartRate(cursor.getInt(offset + 6));
        entity.setHrArray(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.getLong(offset + 8));
        entity.setUpdateTime(cursor.getLong(offset + 9));
        entity.setUploadTime(cursor.getLong(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HeartRateRecord entity, long rowId) {
        // heart_rate_id is an INTEGER PRIMARY KEY and therefore SQLite's row id, so the id from
        // the insert is copied into the record. For example, row id 12 sets heartRateId to 12.
        entity.setHeartRateId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HeartRateRecord entity) {
        // Returns null both for a null record and for one never inserted.
        if(entity != null) {
            return entity.getHeartRateId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HeartRateRecord entity) {
        // Requires a non-null record, and stays false until heartRateId is assigned.
        return entity.getHeartRateId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
