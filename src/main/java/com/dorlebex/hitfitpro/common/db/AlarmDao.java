/*
 * Maps the Alarm2 entity to the thirteen-column table ht_alarm through greenDAO. The column order
 * is shared by Properties, createTable, both bindValues overloads and both readEntity methods:
 * ordinal n is bound at statement slot n + 1 and read at cursor offset + n. String and Long fields
 * map to nullable TEXT or INTEGER columns and are bound only when set; primitive fields map to NOT
 * NULL columns and are always bound. The boolean status travels as 0 or 1.
 */
package com.dorlebex.hitfitpro.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorlebex.hitfitpro.common.entity.Alarm2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.greendao.DaoSession;

/**
 * DAO for table "ht_alarm". alarm_type 0 rows are alarm clocks, 1 rows are schedule
 * reminders.
 */
public class AlarmDao extends AbstractDao<Alarm2, Long> {

    public static final String TABLENAME = "ht_alarm";

    /**
     * Properties of entity Alarm2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A new column has to go in at the same place in Properties, createTable, both bindValues
         * and both readEntity, or values land in the wrong fields.
         */
        public final static Property alarmId = new Property(0, Long.class, "alarmId", true, "alarm_id");
        public final static Property userId = new Property(1, String.class, "userId", false, "user_id");
        public final static Property deviceId = new Property(2, String.class, "deviceId", false, "device_id");
        public final static Property message = new Property(3, String.class, "message", false, "message");
        /**
         * Primitive types here (long, int, boolean) match the NOT NULL columns; String and Long
         * match the nullable ones.
         */
        public final static Property reminderTime = new Property(4, long.class, "reminderTime", false, "reminder_time");
        public final static Property alarmType = new Property(5, int.class, "alarmType", false, "alarm_type");
        /**
         * Stored as INTEGER 0 or 1.
         */
        public final static Property status = new Property(6, boolean.class, "status", false, "status");
        public final static Property repeat = new Property(7, String.class, "repeat", false, "repeat");
        public final static Property label = new Property(8, String.class, "label", false, "label");
        public final static Property remark = new Property(9, String.class, "remark", false, "remark");
        /**
         * The three times are plain longs; the DAO stores them as INTEGER without any conversion.
         */
        public final static Property createTime = new Property(10, long.class, "createTime", false, "create_time");
        public final static Property updateTime = new Property(11, long.class, "updateTime", false, "update_time");
        public final static Property uploadTime = new Property(12, long.class, "uploadTime", false, "upload_time");
    }


    public AlarmDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "ht_alarm" (...), so a
        // second call on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ht_alarm\" (" + //
                "\"alarm_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: alarmId
                "\"user_id\" TEXT," + // 1: userId
                "\"device_id\" TEXT," + // 2: deviceId
                "\"message\" TEXT," + // 3: message
                "\"reminder_time\" INTEGER NOT NULL ," + // 4: reminderTime
                "\"alarm_type\" INTEGER NOT NULL ," + // 5: alarmType
                "\"status\" INTEGER NOT NULL ," + // 6: status
                "\"repeat\" TEXT," + // 7: repeat
                "\"label\" TEXT," + // 8: label
                "\"remark\" TEXT," + // 9: remark
                "\"create_time\" INTEGER NOT NULL ," + // 10: createTime
                "\"update_time\" INTEGER NOT NULL ," + // 11: updateTime
                "\"upload_time\" INTEGER NOT NULL );"); // 12: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ht_alarm\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Alarm2 entity) {
        // Nullable fields are skipped rather than bound, so this clear keeps a reused statement
        // from carrying the previous alarm's message, repeat, label or remark into this row.
        stmt.clearBindings();
 
        Long alarmId = entity.getAlarmId();
        // A null id leaves slot 1 as SQL NULL, so SQLite's AUTOINCREMENT assigns alarm_id on
        // insert.
        if (alarmId != null) {
            stmt.bindLong(1, alarmId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(4, message);
        }
        // The NOT NULL columns are bound on every call; a primitive field never set holds 0, so it
        // is written as 0.
        stmt.bindLong(5, entity.getReminderTime());
        stmt.bindLong(6, entity.getAlarmType());
        // true is written as 1 and false as 0.
        stmt.bindLong(7, entity.getStatus() ? 1L: 0L);
 
        String repeat = entity.getRepeat();
        if (repeat != null) {
            stmt.bindString(8, repeat);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(9, label);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
        stmt.bindLong(11, entity.getCreateTime());
        stmt.bindLong(12, entity.getUpdateTime());
        stmt.bindLong(13, entity.getUploadTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Alarm2 entity) {
        // Same binding for the Android SQLiteStatement path; it must stay in step with the
        // overload above.
        stmt.clearBindings();
 
        Long alarmId = entity.getAlarmId();
        if (alarmId != null) {
            stmt.bindLong(1, alarmId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(4, message);
        }
        stmt.bindLong(5, entity.getReminderTime());
        stmt.bindLong(6, entity.getAlarmType());
        stmt.bindLong(7, entity.getStatus() ? 1L: 0L);
 
        String repeat = entity.getRepeat();
        if (repeat != null) {
            stmt.bindString(8, repeat);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(9, label);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
        stmt.bindLong(11, entity.getCreateTime());
        stmt.bindLong(12, entity.getUpdateTime());
        stmt.bindLong(13, entity.getUploadTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of alarm_id; the other twelve columns follow it in table
        // order.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Alarm2 readEntity(Cursor cursor, int offset) {
        // Values are passed in the constructor's parameter order, which is the column order; NOT
        // NULL columns are read without an isNull check.
        Alarm2 entity = new Alarm2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // alarmId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // message
            cursor.getLong(offset + 4), // reminderTime
            cursor.getInt(offset + 5), // alarmType
            cursor.getShort(offset + 6) != 0, // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // repeat
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // label
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remark
            cursor.getLong(offset + 10), // createTime
            cursor.getLong(offset + 11), // updateTime
            cursor.getLong(offset + 12) // uploadTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Alarm2 entity, int offset) {
        // Refills an existing instance in place with the same reads as the constructing
        // readEntity.
        entity.setAlarmId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReminderTime(cursor.getLong(offset + 4));
        entity.setAlarmType(cursor.getInt(offset + 5));
        // Any non-zero value reads back as true, so the stored 1 for true round-trips.
        entity.setStatus(cursor.getShort(offset + 6) != 0);
        entity.setRepeat(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLabel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateTime(cursor.getLong(offset + 10));
        entity.setUpdateTime(cursor.getLong(offset + 11));
        entity.setUploadTime(cursor.getLong(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Alarm2 entity, long rowId) {
        // Writes the new rowid back so the alarm has its key; for an INTEGER PRIMARY KEY column
        // the rowid is the alarm_id.
        entity.setAlarmId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Alarm2 entity) {
        // Returns null for a null entity, and also for one not yet inserted.
        if(entity != null) {
            return entity.getAlarmId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Alarm2 entity) {
        // Unlike getKey, this expects a non-null entity; false means the alarm has no id yet.
        return entity.getAlarmId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
