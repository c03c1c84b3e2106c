/*
 * Maps SleepRecord objects to rows of the SQLite table ht_sleep through greenDAO, which calls
 * these methods while inserting, loading and updating. The Properties ordinals, the CREATE TABLE
 * column order, the 1-based bind positions in bindValues and the 0-based cursor offsets in
 * readEntity all describe the same sixteen columns in the same order. A column added or moved must
 * therefore change in every one of them. When the entity has no sleep_id, SQLite fills it on
 * insert and updateKeyAfterInsert writes it back, after which getKey and hasKey report it.
 */
package com.dorlebex.hitfitpro.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorlebex.hitfitpro.common.entity.SleepRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.greendao.DaoSession;

public class SleepDao extends AbstractDao<SleepRecord, Long> {

    /**
     * The SQL in createTable and dropTable spells this name out literally, so renaming the table
     * means changing all three places.
     */
    public static final String TABLENAME = "ht_sleep";

    /**
     * Properties of entity SleepRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark this as the primary key. It is a Long rather than a
         * long so an unsaved record can carry null and let the database assign the id.
         */
        public final static Property sleepId = new Property(0, Long.class, "sleepId", true, "sleep_id");
        public final static Property userId = new Property(1, String.class, "userId", false, "user_id");
        public final static Property deviceId = new Property(2, String.class, "deviceId", false, "device_id");
        /**
         * Each ordinal equals the cursor offset and, plus one, the bind position used below; for
         * example, startTime is offset 3 and bind position 4. Primitive int properties are
         * declared NOT NULL in createTable.
         */
        public final static Property startTime = new Property(3, int.class, "startTime", false, "start_time");
        public final static Property endTime = new Property(4, int.class, "endTime", false, "end_time");
        public final static Property totalTime = new Property(5, int.class, "totalTime", false, "total_time");
        public final static Property deepSleepTime = new Property(6, int.class, "deepSleepTime", false, "deep_sleep_time");
        public final static Property lightSleepTime = new Property(7, int.class, "lightSleepTime", false, "light_sleep_time");
        public final static Property awakeSleepTime = new Property(8, int.class, "awakeSleepTime", false, "awake_sleep_time");
        public final static Property date = new Property(9, String.class, "date", false, "date");
        public final static Property year = new Property(10, int.class, "year", false, "year");
        public final static Property month = new Property(11, int.class, "month", false, "month");
        public final static Property day = new Property(12, int.class, "day", false, "day");
        /**
         * The three timestamps are long and read back with getLong, so they can hold values
         * outside the int range that getInt imposes on the other numeric columns.
         */
        public final static Property createTime = new Property(13, long.class, "createTime", false, "create_time");
        public final static Property updateTime = new Property(14, long.class, "updateTime", false, "update_time");
        public final static Property uploadTime = new Property(15, long.class, "uploadTime", false, "upload_time");
    }

    public SleepDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement does nothing if the table already exists, so
        // schema setup can run it repeatedly without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "INTEGER PRIMARY KEY" makes sleep_id SQLite's rowid alias, so inserting it as NULL
        // yields a fresh id. TEXT columns accept NULL, while every primitive field is NOT NULL to
        // match its Java type.
        db.execSQL("CREATE TABLE " + constraint + "\"ht_sleep\" (" + //
                "\"sleep_id\" INTEGER PRIMARY KEY ," + // 0: sleepId
                "\"user_id\" TEXT," + // 1: userId
                "\"device_id\" TEXT," + // 2: deviceId
                "\"start_time\" INTEGER NOT NULL ," + // 3: startTime
                "\"end_time\" INTEGER NOT NULL ," + // 4: endTime
                "\"total_time\" INTEGER NOT NULL ," + // 5: totalTime
                "\"deep_sleep_time\" INTEGER NOT NULL ," + // 6: deepSleepTime
                "\"light_sleep_time\" INTEGER NOT NULL ," + // 7: lightSleepTime
                "\"awake_sleep_time\" INTEGER NOT NULL ," + // 8: awakeSleepTime
                "\"date\" TEXT," + // 9: date
                "\"year\" INTEGER NOT NULL ," + // 10: year
                "\"month\" INTEGER NOT NULL ," + // 11: month
                "\"day\" INTEGER NOT NULL ," + // 12: day
                "\"create_time\" INTEGER NOT NULL ," + // 13: createTime
                "\"update_time\" INTEGER NOT NULL ," + // 14: updateTime
                "\"upload_time\" INTEGER NOT NULL );"); // 15: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; passing true tolerates
        // it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ht_sleep\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepRecord entity) {
        // The compiled statement is reused across entities. Clearing first makes each skipped null
        // field bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long sleepId = entity.getSleepId();
        // A null id leaves position 1 as NULL, so SQLite assigns the rowid on insert. For example,
        // a new record stored as row 7 gets sleepId 7 through updateKeyAfterInsert.
        if (sleepId != null) {
            stmt.bindLong(1, sleepId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        // Primitive int fields are widened to long for binding and can never be null, which
        // matches their NOT NULL columns.
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getEndTime());
        stmt.bindLong(6, entity.getTotalTime());
        stmt.bindLong(7, entity.getDeepSleepTime());
        stmt.bindLong(8, entity.getLightSleepTime());
        stmt.bindLong(9, entity.getAwakeSleepTime());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(10, date);
        }
        stmt.bindLong(11, entity.getYear());
        stmt.bindLong(12, entity.getMonth());
        stmt.bindLong(13, entity.getDay());
        stmt.bindLong(14, entity.getCreateTime());
        stmt.bindLong(15, entity.getUpdateTime());
        stmt.bindLong(16, entity.getUploadTime());
    }

    /**
     * Performs the same binding as the SQLiteStatement overload, but against greenDAO's
     * database-neutral statement type; the two overloads must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepRecord entity) {
        stmt.clearBindings();
 
        Long sleepId = entity.getSleepId();
        if (sleepId != null) {
            stmt.bindLong(1, sleepId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getEndTime());
        stmt.bindLong(6, entity.getTotalTime());
        stmt.bindLong(7, entity.getDeepSleepTime());
        stmt.bindLong(8, entity.getLightSleepTime());
        stmt.bindLong(9, entity.getAwakeSleepTime());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(10, date);
        }
        stmt.bindLong(11, entity.getYear());
        stmt.bindLong(12, entity.getMonth());
        stmt.bindLong(13, entity.getDay());
        stmt.bindLong(14, entity.getCreateTime());
        stmt.bindLong(15, entity.getUpdateTime());
        stmt.bindLong(16, entity.getUploadTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index where this entity's columns begin, which is non-zero when its
        // columns follow others in a joined query. A NULL key reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SleepRecord readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so SQL NULL becomes Java null. NOT NULL columns
        // are read directly, and the constructor arguments follow column order.
        SleepRecord entity = new SleepRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sleepId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.getInt(offset + 3), // startTime
            cursor.getInt(offset + 4), // endTime
            cursor.getInt(offset + 5), // totalTime
            cursor.getInt(offset + 6), // deepSleepTime
            cursor.getInt(offset + 7), // lightSleepTime
            cursor.getInt(offset + 8), // awakeSleepTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // date
            cursor.getInt(offset + 10), // year
            cursor.getInt(offset + 11), // month
            cursor.getInt(offset + 12), // day
            cursor.getLong(offset + 13), // createTime
            cursor.getLong(offset + 14), // updateTime
            cursor.getLong(offset + 15) // uploadTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SleepRecord entity, int offset) {
        // Refills an existing instance in place, with the same null handling and offsets as the
        // constructing overload.
        entity.setSleepId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartTime(cursor.getInt(offset + 3));
        entity.setEndTime(cursor.getInt(offset + 4));
        entity.setTotalTime(cursor.getInt(offset + 5));
        entity.setDeepSleepTime(cursor.getInt(offset + 6));
        entity.setLightSleepTime(cursor.getInt(offset + 7));
        entity.setAwakeSleepTime(cursor.getInt(offset + 8));
        entity.setDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setYear(cursor.getInt(offset + 10));
        entity.setMonth(cursor.getInt(offset + 11));
        entity.setDay(cursor.getInt(offset + 12));
        entity.setCreateTime(cursor.getLong(offset + 13));
        entity.setUpdateTime(cursor.getLong(offset + 14));
        entity.setUploadTime(cursor.getLong(offset + 15));
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SleepRecord entity, long rowId) {
        // rowId is the id SQLite assigned, and it equals sleep_id because that column is the rowid
        // alias. Storing it lets later updates and deletes find the row.
        entity.setSleepId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SleepRecord entity) {
        // Accepts null and returns null for it, whereas hasKey dereferences its argument and needs
        // a non-null entity.
        if(entity != null) {
            return entity.getSleepId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SleepRecord entity) {
        // A record whose sleepId is still null counts as not yet stored.
        return entity.getSleepId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates for these entities, keyed by sleepId.
        return true;
    }
    
}
