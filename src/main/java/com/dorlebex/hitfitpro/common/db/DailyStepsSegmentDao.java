/*
 * Persists DailyStepsSegment rows in ht_daily_segment through greenDAO's AbstractDao, which writes
 * with bindValues and reads with readKey and readEntity. Each row carries a dailyId whose column
 * name matches ht_daily's key column. The schema declares no foreign key, so neither this DAO nor
 * SQLite checks that the day row exists. Apart from the autoincrement key, every column is NOT
 * NULL and bound on every call, so the only null handling concerns the id. Column order in
 * Properties, createTable, the bind indices and the cursor offsets must stay aligned.
 */
package com.dorlebex.hitfitpro.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorlebex.hitfitpro.common.entity.DailyStepsSegment;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.greendao.DaoSession;

/**
 * DAO for table "ht_daily_segment": the step blocks of one ht_daily row.
 */
public class DailyStepsSegmentDao extends AbstractDao<DailyStepsSegment, Long> {

    /**
     * Also written out literally in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "ht_daily_segment";

    /**
     * Properties of entity DailyStepsSegment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column here is daily_seg_id; daily_id in this table is the plain link column
         * below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "daily_seg_id");
        /**
         * A primitive long in a NOT NULL column, so every segment row stores some dailyId; nothing
         * here verifies that a matching ht_daily row exists.
         */
        public final static Property DailyId = new Property(1, long.class, "dailyId", false, "daily_id");
        public final static Property StepsCount = new Property(2, int.class, "stepsCount", false, "steps_count");
        public final static Property CalorieCount = new Property(3, float.class, "calorieCount", false, "calorie_count");
        public final static Property DistanceCount = new Property(4, int.class, "distanceCount", false, "distance_count");
        /**
         * startTime, endTime and activeTime are plain int columns; this DAO does not check that
         * start comes before end.
         */
        public final static Property StartTime = new Property(5, int.class, "startTime", false, "start_time");
        public final static Property EndTime = new Property(6, int.class, "endTime", false, "end_time");
        public final static Property ActiveTime = new Property(7, int.class, "activeTime", false, "active_time");
        public final static Property CreateTime = new Property(8, long.class, "createTime", false, "create_time");
        public final static Property UpdateTime = new Property(9, long.class, "updateTime", false, "update_time");
        public final static Property UploadTime = new Property(10, long.class, "uploadTime", false, "upload_time");
    }


    public DailyStepsSegmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true tolerates an existing table; false makes execSQL throw if ht_daily_segment is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ht_daily_segment\" (" + //
                "\"daily_seg_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"daily_id\" INTEGER NOT NULL ," + // 1: dailyId
                "\"steps_count\" INTEGER NOT NULL ," + // 2: stepsCount
                "\"calorie_count\" REAL NOT NULL ," + // 3: calorieCount
                "\"distance_count\" INTEGER NOT NULL ," + // 4: distanceCount
                "\"start_time\" INTEGER NOT NULL ," + // 5: startTime
                "\"end_time\" INTEGER NOT NULL ," + // 6: endTime
                "\"active_time\" INTEGER NOT NULL ," + // 7: activeTime
                "\"create_time\" INTEGER NOT NULL ," + // 8: createTime
                "\"update_time\" INTEGER NOT NULL ," + // 9: updateTime
                "\"upload_time\" INTEGER NOT NULL );"); // 10: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Fails on a missing table unless ifExists is true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ht_daily_segment\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DailyStepsSegment entity) {
        // Only the id can be skipped below, but clearing still matters so a reused statement does
        // not keep a previous entity's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indices start at 1 and equal the Properties ordinal plus one; e.g. dailyId has
        // ordinal 1 and binds at 2.
        stmt.bindLong(2, entity.getDailyId());
        stmt.bindLong(3, entity.getStepsCount());
        // calorieCount is a float widened to double for the REAL column; getFloat in readEntity
        // narrows it back to the same float.
        stmt.bindDouble(4, entity.getCalorieCount());
        stmt.bindLong(5, entity.getDistanceCount());
        stmt.bindLong(6, entity.getStartTime());
        stmt.bindLong(7, entity.getEndTime());
        stmt.bindLong(8, entity.getActiveTime());
        stmt.bindLong(9, entity.getCreateTime());
        stmt.bindLong(10, entity.getUpdateTime());
        stmt.bindLong(11, entity.getUploadTime());
    }

    /**
     * Same bindings as the overload above, for Android's SQLiteStatement; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DailyStepsSegment entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDailyId());
        stmt.bindLong(3, entity.getStepsCount());
        stmt.bindDouble(4, entity.getCalorieCount());
        stmt.bindLong(5, entity.getDistanceCount());
        stmt.bindLong(6, entity.getStartTime());
        stmt.bindLong(7, entity.getEndTime());
        stmt.bindLong(8, entity.getActiveTime());
        stmt.bindLong(9, entity.getCreateTime());
        stmt.bindLong(10, entity.getUpdateTime());
        stmt.bindLong(11, entity.getUploadTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column at offset is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DailyStepsSegment readEntity(Cursor cursor, int offset) {
        // Only the id is null-checked; the other ten columns are NOT NULL and read straight into
        // primitives.
        DailyStepsSegment entity = new DailyStepsSegment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // dailyId
            cursor.getInt(offset + 2), // stepsCount
            cursor.getFloat(offset + 3), // calorieCount
            cursor.getInt(offset + 4), // distanceCount
            cursor.getInt(offset + 5), // startTime
            cursor.getInt(offset + 6), // endTime
            cursor.getInt(offset + 7), // activeTime
            cursor.getLong(offset + 8), // createTime
            cursor.getLong(offset + 9), // updateTime
            cursor.getLong(offset + 10) // uploadTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DailyStepsSegment entity, int offset) {
        // Same offsets as the constructor path; update both readers together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDailyId(cursor.getLong(offset + 1));
        entity.setStepsCount(cursor.getInt(offset + 2));
        entity.setCalorieCount(cursor.getFloat(offset + 3));
        entity.setDistanceCount(cursor.getInt(offset + 4));
        entity.setStartTime(cursor.getInt(offset + 5));
        entity.setEndTime(cursor.getInt(offset + 6));
        entity.setActiveTime(cursor.getInt(offset + 7));
        entity.setCreateTime(cursor.getLong(offset + 8));
        entity.setUpdateTime(cursor.getLong(offset + 9));
        entity.setUploadTime(cursor.getLong(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DailyStepsSegment entity, long rowId) {
        // Copies the row id SQLite assigned into the entity after an insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DailyStepsSegment entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DailyStepsSegment entity) {
        // The entity must be non-null; false means no id has been assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares the entity mutable to AbstractDao, matching the setters used above.
        return true;
    }
    
}
