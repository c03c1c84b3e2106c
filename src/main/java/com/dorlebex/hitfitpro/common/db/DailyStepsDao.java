/*
 * Stores DailySteps day totals in ht_daily through greenDAO's AbstractDao. AbstractDao calls
 * bindValues to write an entity into an insert or update statement, and readEntity to build or
 * refill an entity from a query cursor. An entity inserted with a null id gets SQLite's
 * autoincrement value back through updateKeyAfterInsert. The fourteen columns must appear in the
 * same order in Properties, createTable, the 1-based bind indices and the cursor offsets. The date
 * text and the separate year, month and day integers are written independently, so nothing here
 * keeps them in agreement.
 */
package com.dorlebex.hitfitpro.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorlebex.hitfitpro.common.entity.DailySteps;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.greendao.DaoSession;

/**
 * DAO for table "ht_daily": one row of day totals per user, watch and date.
 */
public class DailyStepsDao extends AbstractDao<DailySteps, Long> {

    /**
     * Repeated literally inside createTable and dropTable, so a rename must touch all three
     * places.
     */
    public static final String TABLENAME = "ht_daily";

    /**
     * Properties of entity DailySteps.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Java field is id but the SQL column is daily_id; QueryBuilder uses the column name
         * given as the last argument.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "daily_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "user_id");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "device_id");
        /**
         * Date2 is only the constant's name; it still maps the entity field date to the column
         * date.
         */
        public final static Property Date2 = new Property(3, String.class, "date", false, "date");
        /**
         * year, month and day are int fields in NOT NULL columns, stored apart from the date text
         * above.
         */
        public final static Property Year = new Property(4, int.class, "year", false, "year");
        public final static Property Month = new Property(5, int.class, "month", false, "month");
        public final static Property Day = new Property(6, int.class, "day", false, "day");
        public final static Property TotalSteps = new Property(7, int.class, "totalSteps", false, "total_steps");
        /**
         * A Java float held in a REAL column; bindValues and readEntity convert it both ways.
         */
        public final static Property TotalCalorie = new Property(8, float.class, "totalCalorie", false, "total_calorie");
        public final static Property TotalDistance = new Property(9, int.class, "totalDistance", false, "total_distance");
        public final static Property TotalActiveTime = new Property(10, int.class, "totalActiveTime", false, "total_active_time");
        public final static Property CreateTime = new Property(11, long.class, "createTime", false, "create_time");
        public final static Property UpdateTime = new Property(12, long.class, "updateTime", false, "update_time");
        public final static Property UploadTime = new Property(13, long.class, "uploadTime", false, "upload_time");
    }


    public DailyStepsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated calls harmless; without it a second create throws from
        // execSQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ht_daily\" (" + //
                "\"daily_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"user_id\" TEXT," + // 1: userId
                "\"device_id\" TEXT," + // 2: deviceId
                "\"date\" TEXT," + // 3: date
                "\"year\" INTEGER NOT NULL ," + // 4: year
                "\"month\" INTEGER NOT NULL ," + // 5: month
                "\"day\" INTEGER NOT NULL ," + // 6: day
                "\"total_steps\" INTEGER NOT NULL ," + // 7: totalSteps
                "\"total_calorie\" REAL NOT NULL ," + // 8: totalCalorie
                "\"total_distance\" INTEGER NOT NULL ," + // 9: totalDistance
                "\"total_active_time\" INTEGER NOT NULL ," + // 10: totalActiveTime
                "\"create_time\" INTEGER NOT NULL ," + // 11: createTime
                "\"update_time\" INTEGER NOT NULL ," + // 12: updateTime
                "\"upload_time\" INTEGER NOT NULL );"); // 13: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ht_daily\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DailySteps entity) {
        // Clears values left from an earlier use of the statement, so the nullable fields skipped
        // below become NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
 
        // date is nullable: a null leaves parameter 4 NULL, while year, month and day are still
        // bound.
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
        stmt.bindLong(5, entity.getYear());
        stmt.bindLong(6, entity.getMonth());
        stmt.bindLong(7, entity.getDay());
        stmt.bindLong(8, entity.getTotalSteps());
        // The float widens to double exactly, and readEntity narrows it back with getFloat; e.g.
        // 12.3f is stored as 12.300000190734863 and read back as 12.3f.
        stmt.bindDouble(9, entity.getTotalCalorie());
        stmt.bindLong(10, entity.getTotalDistance());
        stmt.bindLong(11, entity.getTotalActiveTime());
        stmt.bindLong(12, entity.getCreateTime());
        stmt.bindLong(13, entity.getUpdateTime());
        stmt.bindLong(14, entity.getUploadTime());
    }

    /**
     * Mirror of the DatabaseStatement version for Android's SQLiteStatement; both must bind the
     * same fourteen indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DailySteps entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
        stmt.bindLong(5, entity.getYear());
        stmt.bindLong(6, entity.getMonth());
        stmt.bindLong(7, entity.getDay());
        stmt.bindLong(8, entity.getTotalSteps());
        stmt.bindDouble(9, entity.getTotalCalorie());
        stmt.bindLong(10, entity.getTotalDistance());
        stmt.bindLong(11, entity.getTotalActiveTime());
        stmt.bindLong(12, entity.getCreateTime());
        stmt.bindLong(13, entity.getUpdateTime());
        stmt.bindLong(14, entity.getUploadTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, offset + 0, giving null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DailySteps readEntity(Cursor cursor, int offset) {
        // Argument order follows the column order; only id, userId, deviceId and date can come
        // back null.
        DailySteps entity = new DailySteps( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date
            cursor.getInt(offset + 4), // year
            cursor.getInt(offset + 5), // month
            cursor.getInt(offset + 6), // day
            cursor.getInt(offset + 7), // totalSteps
            cursor.getFloat(offset + 8), // totalCalorie
            cursor.getInt(offset + 9), // totalDistance
            cursor.getInt(offset + 10), // totalActiveTime
            cursor.getLong(offset + 11), // createTime
            cursor.getLong(offset + 12), // updateTime
            cursor.getLong(offset + 13) // uploadTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DailySteps entity, int offset) {
        // Refills a given instance with the same offsets as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setYear(cursor.getInt(offset + 4));
        entity.setMonth(cursor.getInt(offset + 5));
        entity.setDay(cursor.getInt(offset + 6));
        entity.setTotalSteps(cursor.getInt(offset + 7));
        entity.setTotalCalorie(cursor.getFloat(offset + 8));
        entity.setTotalDistance(cursor.getInt(offset + 9));
        entity.setTotalActiveTime(cursor.getInt(offset + 10));
        entity.setCreateTime(cursor.getLong(offset + 11));
        entity.setUpdateTime(cursor.getLong(offset + 12));
        entity.setUploadTime(cursor.getLong(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DailySteps entity, long rowId) {
        // Writes the id SQLite chose back into the entity, so later getKey and hasKey calls see
        // it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DailySteps entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DailySteps entity) {
        // Requires a non-null entity; returns false until an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks DailySteps as mutable for AbstractDao, consistent with the setter calls in
        // readEntity and updateKeyAfterInsert.
        return true;
    }
    
}
