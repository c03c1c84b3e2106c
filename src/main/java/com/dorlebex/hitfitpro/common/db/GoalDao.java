/*
 * Maps DayStepRecord objects to rows of the goal table and back, supplying the per-entity hooks
 * that greenDAO's AbstractDao calls on insert, update, load and refresh. Writes go through the two
 * bindValues overloads, which copy fields into statement parameters. Reads go through readEntity,
 * which takes the same columns from a cursor starting at a given offset. Properties ordinals, the
 * createTable column order, bind positions and cursor offsets all follow one sequence, so adding
 * or moving a column means changing all of them together. After an insert, the row id SQLite
 * assigns becomes the entity's key.
 */
package com.dorlebex.hitfitpro.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorlebex.hitfitpro.common.entity.DayStepRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.greendao.DaoSession;

/**
 * DAO for table "ht_goal": the daily step goal (goal_type 1) and the weekly sport goals
 * (goal_type 2).
 */
public class GoalDao extends AbstractDao<DayStepRecord, Long> {

    public static final String TABLENAME = "ht_goal";

    /**
     * Properties of entity DayStepRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position. It matches the offset added in readEntity
         * and is one less than the parameter index used in bindValues; e.g. goalType is ordinal 3,
         * read at offset + 3 and bound at 4. goalId is the only primary-key property and uses
         * boxed Long so an unsaved key can be null.
         */
        public final static Property goalId = new Property(0, Long.class, "goalId", true, "goal_id");
        public final static Property userId = new Property(1, String.class, "userId", false, "user_id");
        public final static Property deviceId = new Property(2, String.class, "deviceId", false, "device_id");
        public final static Property goalType = new Property(3, int.class, "goalType", false, "goal_type");
        public final static Property dayStep = new Property(4, int.class, "dayStep", false, "day_step");
        public final static Property dayStartSleep = new Property(5, int.class, "dayStartSleep", false, "day_start_sleep");
        public final static Property dayEndSleep = new Property(6, int.class, "dayEndSleep", false, "day_end_sleep");
        public final static Property sportType = new Property(7, int.class, "sportType", false, "sport_type");
        public final static Property unit = new Property(8, int.class, "unit", false, "unit");
        public final static Property value = new Property(9, float.class, "value", false, "value");
        public final static Property dayOfWeek = new Property(10, int.class, "dayOfWeek", false, "day_of_week");
        public final static Property createTime = new Property(11, long.class, "createTime", false, "create_time");
        public final static Property updateTime = new Property(12, long.class, "updateTime", false, "update_time");
        public final static Property uploadTime = new Property(13, long.class, "uploadTime", false, "upload_time");
    }


    public GoalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ht_goal" (...),
        // which does nothing when the table is already present. With false, a second call fails
        // because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // goal_id as INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite assign a fresh id whenever
        // NULL is inserted for it. Every primitive-backed column is NOT NULL, while user_id and
        // device_id may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ht_goal\" (" + //
                "\"goal_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: goalId
                "\"user_id\" TEXT," + // 1: userId
                "\"device_id\" TEXT," + // 2: deviceId
                "\"goal_type\" INTEGER NOT NULL ," + // 3: goalType
                "\"day_step\" INTEGER NOT NULL ," + // 4: dayStep
                "\"day_start_sleep\" INTEGER NOT NULL ," + // 5: dayStartSleep
                "\"day_end_sleep\" INTEGER NOT NULL ," + // 6: dayEndSleep
                "\"sport_type\" INTEGER NOT NULL ," + // 7: sportType
                "\"unit\" INTEGER NOT NULL ," + // 8: unit
                "\"value\" REAL NOT NULL ," + // 9: value
                "\"day_of_week\" INTEGER NOT NULL ," + // 10: dayOfWeek
                "\"create_time\" INTEGER NOT NULL ," + // 11: createTime
                "\"update_time\" INTEGER NOT NULL ," + // 12: updateTime
                "\"upload_time\" INTEGER NOT NULL );"); // 13: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ht_goal\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity. Parameter n receives the
     * property with ordinal n - 1, so this order must match the column list the statement was
     * prepared with.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DayStepRecord entity) {
        // Statements are reused between entities. Clearing first resets every parameter to NULL,
        // so a null field skipped below is written as NULL rather than as a value left from an
        // earlier entity.
        stmt.clearBindings();
 
        Long goalId = entity.getGoalId();
        // A null goalId leaves parameter 1 NULL, which on insert lets AUTOINCREMENT choose the id.
        // A goalId that is set is written as given, so inserting one that already exists violates
        // the primary key.
        if (goalId != null) {
            stmt.bindLong(1, goalId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        stmt.bindLong(4, entity.getGoalType());
        stmt.bindLong(5, entity.getDayStep());
        stmt.bindLong(6, entity.getDayStartSleep());
        stmt.bindLong(7, entity.getDayEndSleep());
        stmt.bindLong(8, entity.getSportType());
        stmt.bindLong(9, entity.getUnit());
        // The float is widened to double for the REAL column. The widening is exact, so getFloat
        // on read restores the same value.
        stmt.bindDouble(10, entity.getValue());
        stmt.bindLong(11, entity.getDayOfWeek());
        stmt.bindLong(12, entity.getCreateTime());
        stmt.bindLong(13, entity.getUpdateTime());
        stmt.bindLong(14, entity.getUploadTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DayStepRecord entity) {
        stmt.clearBindings();
 
        Long goalId = entity.getGoalId();
        if (goalId != null) {
            stmt.bindLong(1, goalId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        stmt.bindLong(4, entity.getGoalType());
        stmt.bindLong(5, entity.getDayStep());
        stmt.bindLong(6, entity.getDayStartSleep());
        stmt.bindLong(7, entity.getDayEndSleep());
        stmt.bindLong(8, entity.getSportType());
        stmt.bindLong(9, entity.getUnit());
        stmt.bindDouble(10, entity.getValue());
        stmt.bindLong(11, entity.getDayOfWeek());
        stmt.bindLong(12, entity.getCreateTime());
        stmt.bindLong(13, entity.getUpdateTime());
        stmt.bindLong(14, entity.getUploadTime());
    }

    /**
     * Checking isNull first keeps a NULL key, returned as null, distinct from an id of 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DayStepRecord readEntity(Cursor cursor, int offset) {
        // Builds a new entity from consecutive columns starting at offset, so the columns can
        // follow others in a wider cursor. Only the three nullable columns are checked with
        // isNull; the NOT NULL ones are read directly.
        DayStepRecord entity = new DayStepRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // goalId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.getInt(offset + 3), // goalType
            cursor.getInt(offset + 4), // dayStep
            cursor.getInt(offset + 5), // dayStartSleep
            cursor.getInt(offset + 6), // dayEndSleep
            cursor.getInt(offset + 7), // sportType
            cursor.getInt(offset + 8), // unit
            cursor.getFloat(offset + 9), // value
            cursor.getInt(offset + 10), // dayOfWeek
            cursor.getLong(offset + 11), // createTime
            cursor.getLong(offset + 12), // updateTime
            cursor.getLong(offset + 13) // uploadTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DayStepRecord entity, int offset) {
        entity.setGoalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoalType(cursor.getInt(offset + 3));
        entity.setDayStep(cursor.getInt(offset + 4));
        entity.setDayStartSleep(cursor.getInt(offset + 5));
        entity.setDayEndSleep(cursor.getInt(offset + 6));
        entity.setSportType(cursor.getInt(offset + 7));
        entity.setUnit(cursor.getInt(offset + 8));
        entity.setValue(cursor.getFloat(offset + 9));
        entity.setDayOfWeek(cursor.getInt(offset + 10));
        entity.setCreateTime(cursor.getLong(offset + 11));
        entity.setUpdateTime(cursor.getLong(offset + 12));
        entity.setUploadTime(cursor.getLong(offset + 13));
     }
    
    /**
     * INTEGER PRIMARY KEY makes goal_id the SQLite row id itself, so the row id is copied into the
     * entity. For example, an insert returning row id 7 leaves getGoalId() at 7 and returns 7 as
     * the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(DayStepRecord entity, long rowId) {
        entity.setGoalId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DayStepRecord entity) {
        if(entity != null) {
            return entity.getGoalId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this expects a non-null entity. It is true once goalId is set, either by the
     * caller or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(DayStepRecord entity) {
        return entity.getGoalId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
