package com.dorlebex.hitfitpro.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorlebex.hitfitpro.common.entity.SportRecord2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.greendao.DaoSession;

/**
 * DAO for table "ht_sport".
 */
public class SportDao extends AbstractDao<SportRecord2, Long> {

    /**
     * Must equal the quoted table name written out by hand in createTable and dropTable, which do
     * not use this constant.
     */
    public static final String TABLENAME = "ht_sport";

    /**
     * Properties of entity SportRecord2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the column position, so Id at ordinal 0 is read at cursor offset+0 and
         * bound as parameter 1. Only Id is flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "sport_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "user_id");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "device_id");
        public final static Property TotalSteps = new Property(3, int.class, "totalSteps", false, "total_steps");
        /**
         * Float properties are stored in REAL columns. They are written through bindDouble, which
         * widens them to double, and read back with getFloat, which narrows them again.
         */
        public final static Property TotalCalorie = new Property(4, float.class, "totalCalorie", false, "total_calorie");
        public final static Property TotalDistance = new Property(5, float.class, "totalDistance", false, "total_distance");
        public final static Property TotalAltitude = new Property(6, float.class, "totalAltitude", false, "total_altitude");
        public final static Property AvgPace = new Property(7, float.class, "avgPace", false, "avg_pace");
        public final static Property AvgHeartRate = new Property(8, int.class, "avgHeartRate", false, "avg_heartrate");
        public final static Property MaxHeartRate = new Property(9, int.class, "maxHeartRate", false, "max_heartrate");
        public final static Property SportTime = new Property(10, int.class, "sportTime", false, "sport_time");
        public final static Property StartTime = new Property(11, long.class, "startTime", false, "start_time");
        public final static Property EndTime = new Property(12, long.class, "endTime", false, "end_time");
        public final static Property Year = new Property(13, int.class, "year", false, "year");
        public final static Property Month = new Property(14, int.class, "month", false, "month");
        public final static Property Day = new Property(15, int.class, "day", false, "day");
        public final static Property Date = new Property(16, String.class, "date", false, "date");
        public final static Property SportType = new Property(17, int.class, "sportType", false, "sport_type");
        public final static Property CreateTime = new Property(18, long.class, "createTime", false, "create_time");
        public final static Property UpdateTime = new Property(19, long.class, "updateTime", false, "update_time");
        public final static Property UploadTime = new Property(20, long.class, "uploadTime", false, "upload_time");
    }

    /**
     * The DaoConfig carries the table and column metadata, and the DaoSession ties this DAO to its
     * session; both go straight to AbstractDao.
     */
    public SportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when ht_sport already exists, so it
        // can run on every open. With false, a second call makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because sport_id is INTEGER PRIMARY KEY AUTOINCREMENT, an insert that leaves it NULL
        // gets a new id that is never reused. Only user_id, device_id and date may hold NULL;
        // these match the String fields that bindValues skips when null.
        db.execSQL("CREATE TABLE " + constraint + "\"ht_sport\" (" +
                "\"sport_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"user_id\" TEXT," + // 1: userId
                "\"device_id\" TEXT," + // 2: deviceId
                "\"total_steps\" INTEGER NOT NULL ," + // 3: totalSteps
                "\"total_calorie\" REAL NOT NULL ," + // 4: totalCalorie
                "\"total_distance\" REAL NOT NULL ," + // 5: totalDistance
                "\"total_altitude\" REAL NOT NULL ," + // 6: totalAltitude
                "\"avg_pace\" REAL NOT NULL ," + // 7: avgPace
                "\"avg_heartrate\" INTEGER NOT NULL ," + // 8: avgHeartRate
                "\"max_heartrate\" INTEGER NOT NULL ," + // 9: maxHeartRate
                "\"sport_time\" INTEGER NOT NULL ," + // 10: sportTime
                "\"start_time\" INTEGER NOT NULL ," + // 11: startTime
                "\"end_time\" INTEGER NOT NULL ," + // 12: endTime
                "\"year\" INTEGER NOT NULL ," + // 13: year
                "\"month\" INTEGER NOT NULL ," + // 14: month
                "\"day\" INTEGER NOT NULL ," + // 15: day
                "\"date\" TEXT," + // 16: date
                "\"sport_type\" INTEGER NOT NULL ," + // 17: sportType
                "\"create_time\" INTEGER NOT NULL ," + // 18: createTime
                "\"update_time\" INTEGER NOT NULL ," + // 19: updateTime
                "\"upload_time\" INTEGER NOT NULL );"); // 20: uploadTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw. With
        // true, the call is a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ht_sport\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement with 1-based parameters, one per column in createTable order, so
     * parameter n carries the Property with ordinal n-1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SportRecord2 entity) {
        // Statements are reused from one entity to the next. Clearing first makes each parameter
        // skipped below for a null field read as SQL NULL, instead of keeping the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT value. A set
        // id writes that exact value.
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
        // Primitive getters cannot return null, so every NOT NULL column from here on is bound for
        // every entity.
        stmt.bindLong(4, entity.getTotalSteps());
        stmt.bindDouble(5, entity.getTotalCalorie());
        stmt.bindDouble(6, entity.getTotalDistance());
        stmt.bindDouble(7, entity.getTotalAltitude());
        stmt.bindDouble(8, entity.getAvgPace());
        stmt.bindLong(9, entity.getAvgHeartRate());
        stmt.bindLong(10, entity.getMaxHeartRate());
        stmt.bindLong(11, entity.getSportTime());
        stmt.bindLong(12, entity.getStartTime());
        stmt.bindLong(13, entity.getEndTime());
        stmt.bindLong(14, entity.getYear());
        stmt.bindLong(15, entity.getMonth());
        stmt.bindLong(16, entity.getDay());

        // date is the third nullable text column. When it is null, parameter 17 stays NULL from
        // clearBindings.
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(17, date);
        }
        stmt.bindLong(18, entity.getSportType());
        stmt.bindLong(19, entity.getCreateTime());
        stmt.bindLong(20, entity.getUpdateTime());
        stmt.bindLong(21, entity.getUploadTime());
    }

    /**
     * Same binding as the DatabaseStatement overload, used when greenDAO works with a plain
     * Android SQLiteStatement. The two must stay identical, or rows written through one path would
     * differ from those written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SportRecord2 entity) {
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
        stmt.bindLong(4, entity.getTotalSteps());
        stmt.bindDouble(5, entity.getTotalCalorie());
        stmt.bindDouble(6, entity.getTotalDistance());
        stmt.bindDouble(7, entity.getTotalAltitude());
        stmt.bindDouble(8, entity.getAvgPace());
        stmt.bindLong(9, entity.getAvgHeartRate());
        stmt.bindLong(10, entity.getMaxHeartRate());
        stmt.bindLong(11, entity.getSportTime());
        stmt.bindLong(12, entity.getStartTime());
        stmt.bindLong(13, entity.getEndTime());
        stmt.bindLong(14, entity.getYear());
        stmt.bindLong(15, entity.getMonth());
        stmt.bindLong(16, entity.getDay());

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(17, date);
        }
        stmt.bindLong(18, entity.getSportType());
        stmt.bindLong(19, entity.getCreateTime());
        stmt.bindLong(20, entity.getUpdateTime());
        stmt.bindLong(21, entity.getUploadTime());
    }

    /**
     * Returning true lets greenDAO refill an existing SportRecord2 through the three-argument
     * readEntity rather than always building a new one.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * offset is the cursor index where this entity's columns begin; for a plain query on ht_sport
     * it is 0, so the id is read from column 0. A NULL id comes back as null, not as a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SportRecord2 readEntity(Cursor cursor, int offset) {
        // Builds the entity from columns offset+0 to offset+20, in the constructor's parameter
        // order, which must match the Properties ordinals. Only id, userId, deviceId and date are
        // null-checked, because every other column is NOT NULL.
        SportRecord2 entity = new SportRecord2(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
                cursor.getInt(offset + 3), // totalSteps
                cursor.getFloat(offset + 4), // totalCalorie
                cursor.getFloat(offset + 5), // totalDistance
                cursor.getFloat(offset + 6), // totalAltitude
                cursor.getFloat(offset + 7), // avgPace
                cursor.getInt(offset + 8), // avgHeartRate
                cursor.getInt(offset + 9), // maxHeartRate
                cursor.getInt(offset + 10), // sportTime
                cursor.getLong(offset + 11), // startTime
                cursor.getLong(offset + 12), // endTime
                cursor.getInt(offset + 13), // year
                cursor.getInt(offset + 14), // month
                cursor.getInt(offset + 15), // day
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // date
                cursor.getInt(offset + 17), // sportType
                cursor.getLong(offset + 18), // createTime
                cursor.getLong(offset + 19), // updateTime
                cursor.getLong(offset + 20) // uploadTime
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SportRecord2 entity, int offset) {
        // Overwrites every field of an existing entity from the same 21 columns, in the same order
        // as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTotalSteps(cursor.getInt(offset + 3));
        entity.setTotalCalorie(cursor.getFloat(offset + 4));
        entity.setTotalDistance(cursor.getFloat(offset + 5));
        entity.setTotalAltitude(cursor.getFloat(offset + 6));
        entity.setAvgPace(cursor.getFloat(offset + 7));
        entity.setAvgHeartRate(cursor.getInt(offset + 8));
        entity.setMaxHeartRate(cursor.getInt(offset + 9));
        entity.setSportTime(cursor.getInt(offset + 10));
        entity.setStartTime(cursor.getLong(offset + 11));
        entity.setEndTime(cursor.getLong(offset + 12));
        entity.setYear(cursor.getInt(offset + 13));
        entity.setMonth(cursor.getInt(offset + 14));
        entity.setDay(cursor.getInt(offset + 15));
        entity.setDate(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSportType(cursor.getInt(offset + 17));
        entity.setCreateTime(cursor.getLong(offset + 18));
        entity.setUpdateTime(cursor.getLong(offset + 19));
        entity.setUploadTime(cursor.getLong(offset + 20));
    }

    /**
     * Receives the row id SQLite returned for the insert. Writing it into the entity lets later
     * updates and deletes find the row. For example, the first insert into a newly created
     * ht_sport returns 1, so the entity's id becomes 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(SportRecord2 entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for an entity whose id is not yet set.
     */
    @Override
    public Long getKey(SportRecord2 entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity, so the entity must not be null. The result is
     * true whenever an id is set, whether it came from an insert, a load or a setter.
     */
    @Override
    public boolean hasKey(SportRecord2 entity) {
        return entity.getId() != null;
    }

}
