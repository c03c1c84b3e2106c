/*
 * Maps SleepSegment objects to the SQLite table ht_sleep_segment through greenDAO. Properties,
 * createTable, bindValues and readEntity must agree on the same column order, just as in a keyed
 * DAO. Unlike a keyed DAO, it declares no primary key: the key type is Void, and every key method
 * returns null or false. sleep_seg_id is an ordinary nullable column that SQLite neither fills in
 * nor keeps unique. Rows can therefore be inserted and read back by query, but greenDAO's lookups
 * by key have no key to use.
 */
package com.dorlebex.hitfitpro.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorlebex.hitfitpro.common.entity.SleepSegment;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.greendao.DaoSession;

public class SleepSegmentDao extends AbstractDao<SleepSegment, Void> {

    public static final String TABLENAME = "ht_sleep_segment";

    /**
     * Properties of entity SleepSegment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The false flag marks no column as the primary key; both ids are nullable Long values
         * stored as plain columns.
         */
        public final static Property sleepSegId = new Property(0, Long.class, "sleepSegId", false, "sleep_seg_id");
        public final static Property sleepId = new Property(1, Long.class, "sleepId", false, "sleep_id");
        public final static Property startTime = new Property(2, int.class, "startTime", false, "start_time");
        public final static Property endTime = new Property(3, int.class, "endTime", false, "end_time");
        /**
         * sleepStatus is stored exactly as given, since this class checks no range on it.
         */
        public final static Property sleepStatus = new Property(4, int.class, "sleepStatus", false, "sleep_status");
        public final static Property createTime = new Property(5, long.class, "createTime", false, "create_time");
        public final static Property updateTime = new Property(6, long.class, "updateTime", false, "update_time");
        public final static Property uploadTime = new Property(7, long.class, "uploadTime", false, "upload_time");
    }

    public SleepSegmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Neither id column has PRIMARY KEY, UNIQUE or NOT NULL, so duplicate or missing ids are
        // accepted; only the int and long fields are required.
        db.execSQL("CREATE TABLE " + constraint + "\"ht_sleep_segment\" (" + //
                "\"sleep_seg_id\" INTEGER," + // 0: sleepSegId
                "\"sleep_id\" INTEGER," + // 1: sleepId
                "\"start_time\" INTEGER NOT NULL ," + // 2: startTime
                "\"end_time\" INTEGER NOT NULL ," + // 3: endTime
                "\"sleep_status\" INTEGER NOT NULL ," + // 4: sleepStatus
                "\"create_time\" INTEGER NOT NULL ," + // 5: createTime
                "\"update_time\" INTEGER NOT NULL ," + // 6: updateTime
                "\"upload_time\" INTEGER NOT NULL );"); // 7: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ht_sleep_segment\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepSegment entity) {
        // Clearing first stops a reused statement from carrying over an id from the previous
        // entity when this entity's id is null.
        stmt.clearBindings();
 
        Long sleepSegId = entity.getSleepSegId();
        // A null sleepSegId is stored as NULL; unlike sleep_id in ht_sleep, nothing generates a
        // value for it.
        if (sleepSegId != null) {
            stmt.bindLong(1, sleepSegId);
        }
 
        Long sleepId = entity.getSleepId();
        if (sleepId != null) {
            stmt.bindLong(2, sleepId);
        }
        // Bind positions run one above the Properties ordinals; for example, startTime has ordinal
        // 2 and binds at position 3.
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getEndTime());
        stmt.bindLong(5, entity.getSleepStatus());
        stmt.bindLong(6, entity.getCreateTime());
        stmt.bindLong(7, entity.getUpdateTime());
        stmt.bindLong(8, entity.getUploadTime());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepSegment entity) {
        // Mirrors the SQLiteStatement overload for greenDAO's database-neutral statement, so both
        // must change together.
        stmt.clearBindings();
 
        Long sleepSegId = entity.getSleepSegId();
        if (sleepSegId != null) {
            stmt.bindLong(1, sleepSegId);
        }
 
        Long sleepId = entity.getSleepId();
        if (sleepId != null) {
            stmt.bindLong(2, sleepId);
        }
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getEndTime());
        stmt.bindLong(5, entity.getSleepStatus());
        stmt.bindLong(6, entity.getCreateTime());
        stmt.bindLong(7, entity.getUpdateTime());
        stmt.bindLong(8, entity.getUploadTime());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the key is always null whatever the cursor holds.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public SleepSegment readEntity(Cursor cursor, int offset) {
        // Both id columns are checked with isNull to keep SQL NULL as Java null; the remaining
        // columns are NOT NULL and read directly.
        SleepSegment entity = new SleepSegment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sleepSegId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sleepId
            cursor.getInt(offset + 2), // startTime
            cursor.getInt(offset + 3), // endTime
            cursor.getInt(offset + 4), // sleepStatus
            cursor.getLong(offset + 5), // createTime
            cursor.getLong(offset + 6), // updateTime
            cursor.getLong(offset + 7) // uploadTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SleepSegment entity, int offset) {
        // Refills an existing instance in place, using the same offsets as the constructing
        // overload.
        entity.setSleepSegId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSleepId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStartTime(cursor.getInt(offset + 2));
        entity.setEndTime(cursor.getInt(offset + 3));
        entity.setSleepStatus(cursor.getInt(offset + 4));
        entity.setCreateTime(cursor.getLong(offset + 5));
        entity.setUpdateTime(cursor.getLong(offset + 6));
        entity.setUploadTime(cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(SleepSegment entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(SleepSegment entity) {
        // Always returns null, because the entity has no key field.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SleepSegment entity) {
        // Always returns false, so greenDAO treats every segment as having no key.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
