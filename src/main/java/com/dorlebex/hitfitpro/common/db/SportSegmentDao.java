/*
 * Maps SportSummary objects to the SQLite table ht_sport_segment through greenDAO without any
 * primary key: the key type is Void, and the key methods return null or false. createTable and
 * dropTable manage the 14-column schema. The two bindValues overloads fill parameters 1 to 14 from
 * SportSummary getters, and the two readEntity methods read the 14 columns back from a cursor at a
 * given offset. Every one of these methods maps by position, so the Properties ordinals,
 * createTable order, bind indexes and cursor offsets have to change together.
 */
package com.dorlebex.hitfitpro.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorlebex.hitfitpro.common.entity.SportSummary;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.greendao.DaoSession;

/**
 * DAO for table "ht_sport_segment".
 */
public class SportSegmentDao extends AbstractDao<SportSummary, Void> {

    /**
     * Must equal the quoted table name written out by hand in createTable and dropTable.
     */
    public static final String TABLENAME = "ht_sport_segment";

    /**
     * Properties of entity SportSummary.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Neither sport_seg_id nor sport_id is flagged as primary key. These two are the only
         * nullable columns, typed Long; every other property is a primitive stored in a NOT NULL
         * column.
         */
        public final static Property SportSegId = new Property(0, Long.class, "sportSegId", false, "sport_seg_id");
        public final static Property SportId = new Property(1, Long.class, "sportId", false, "sport_id");
        public final static Property DeltaTimestamp = new Property(2, long.class, "deltaTimestamp", false, "delta_timestamp");
        public final static Property DeltaStep = new Property(3, int.class, "deltaStep", false, "delta_step");
        public final static Property DeltaCalorie = new Property(4, float.class, "deltaCalorie", false, "delta_calorie");
        public final static Property DeltaDistance = new Property(5, float.class, "deltaDistance", false, "delta_distance");
        public final static Property DeltaPace = new Property(6, float.class, "deltaPace", false, "delta_pace");
        public final static Property HeartRate = new Property(7, int.class, "heartRate", false, "heartrate");
        public final static Property Altitude = new Property(8, float.class, "altitude", false, "altitude");
        public final static Property Latitude = new Property(9, float.class, "latitude", false, "latitude");
        public final static Property Longitude = new Property(10, float.class, "longitude", false, "longitude");
        public final static Property CreateTime = new Property(11, long.class, "createTime", false, "create_time");
        public final static Property UpdateTime = new Property(12, long.class, "updateTime", false, "update_time");
        public final static Property UploadTime = new Property(13, long.class, "uploadTime", false, "upload_time");
    }

    /**
     * Passes the table metadata and the owning session straight to AbstractDao.
     */
    public SportSegmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing ht_sport_segment does nothing; with false,
        // execSQL fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // There is no PRIMARY KEY or UNIQUE clause, so both id columns accept NULL and duplicate
        // values. Rows are told apart only by SQLite's implicit rowid, which this DAO never reads.
        db.execSQL("CREATE TABLE " + constraint + "\"ht_sport_segment\" (" +
                "\"sport_seg_id\" INTEGER," + // 0: sportSegId
                "\"sport_id\" INTEGER," + // 1: sportId
                "\"delta_timestamp\" INTEGER NOT NULL ," + // 2: deltaTimestamp
                "\"delta_step\" INTEGER NOT NULL ," + // 3: deltaStep
                "\"delta_calorie\" REAL NOT NULL ," + // 4: deltaCalorie
                "\"delta_distance\" REAL NOT NULL ," + // 5: deltaDistance
                "\"delta_pace\" REAL NOT NULL ," + // 6: deltaPace
                "\"heartrate\" INTEGER NOT NULL ," + // 7: heartRate
                "\"altitude\" REAL NOT NULL ," + // 8: altitude
                "\"latitude\" REAL NOT NULL ," + // 9: latitude
                "\"longitude\" REAL NOT NULL ," + // 10: longitude
                "\"create_time\" INTEGER NOT NULL ," + // 11: createTime
                "\"update_time\" INTEGER NOT NULL ," + // 12: updateTime
                "\"upload_time\" INTEGER NOT NULL );"); // 13: uploadTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is ignored; with false, execSQL throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ht_sport_segment\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n always writes the nth column of createTable, whatever getter supplies it.
     * Parameters 1 and 2 stay NULL when their Long getter returns null. Parameters 3 to 14 are
     * bound from primitive getters, so these NOT NULL columns always receive a value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SportSummary entity) {
        // Clearing stops values from a previous entity on the reused statement from leaking into
        // the two nullable parameters.
        stmt.clearBindings();

        Long sportSegId = entity.getSportId();
        if (sportSegId != null) {
            stmt.bindLong(1, sportSegId);
        }

        Long sportId = entity.getId();
        if (sportId != null) {
            stmt.bindLong(2, sportId);
        }
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getTotalSteps());
        stmt.bindDouble(5, entity.getTotalCalorie());
        stmt.bindDouble(6, entity.getTotalDistance());
        stmt.bindDouble(7, entity.getTotalAltitude());
        stmt.bindLong(8, entity.getSportTime());
        stmt.bindDouble(9, entity.getAvgPace());
        stmt.bindDouble(10, entity.getAvgSpeed());
        stmt.bindDouble(11, entity.getMaxSpeed());
        stmt.bindLong(12, entity.getEndTime());
        stmt.bindLong(13, entity.getCreateTime());
        stmt.bindLong(14, entity.getUploadTime());
    }

    /**
     * Same index-to-getter binding as the DatabaseStatement overload, for a plain Android
     * SQLiteStatement. The two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SportSummary entity) {
        stmt.clearBindings();

        Long sportSegId = entity.getSportId();
        if (sportSegId != null) {
            stmt.bindLong(1, sportSegId);
        }

        Long sportId = entity.getId();
        if (sportId != null) {
            stmt.bindLong(2, sportId);
        }
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getTotalSteps());
        stmt.bindDouble(5, entity.getTotalCalorie());
        stmt.bindDouble(6, entity.getTotalDistance());
        stmt.bindDouble(7, entity.getTotalAltitude());
        stmt.bindLong(8, entity.getSportTime());
        stmt.bindDouble(9, entity.getAvgPace());
        stmt.bindDouble(10, entity.getAvgSpeed());
        stmt.bindDouble(11, entity.getMaxSpeed());
        stmt.bindLong(12, entity.getEndTime());
        stmt.bindLong(13, entity.getCreateTime());
        stmt.bindLong(14, entity.getUploadTime());
    }

    /**
     * Returning true enables the three-argument readEntity path, which overwrites an existing
     * SportSummary instead of building a new one.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Always null, because the table has no key column to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public SportSummary readEntity(Cursor cursor, int offset) {
        // Passes columns offset+0 to offset+13 to the SportSummary constructor in column order.
        // Only the first two, the nullable id columns, are null-checked.
        SportSummary entity = new SportSummary(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sportSegId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sportId
            cursor.getLong(offset + 2), // deltaTimestamp
            cursor.getInt(offset + 3), // deltaStep
            cursor.getFloat(offset + 4), // deltaCalorie
            cursor.getFloat(offset + 5), // deltaDistance
            cursor.getFloat(offset + 6), // deltaPace
            cursor.getInt(offset + 7), // heartRate
            cursor.getFloat(offset + 8), // altitude
            cursor.getFloat(offset + 9), // latitude
            cursor.getFloat(offset + 10), // longitude
            cursor.getLong(offset + 11), // createTime
            cursor.getLong(offset + 12), // updateTime
            cursor.getLong(offset + 13) // uploadTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SportSummary entity, int offset) {
        // Overwrites an existing entity through setters. The setter called for each offset decides
        // which SportSummary field receives that column. Columns 0 and 1 stay null-checked, and
        // columns 2 to 13 are read as primitives.
        entity.setSportId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStartTime(cursor.getLong(offset + 2));
        entity.setTotalSteps(cursor.getInt(offset + 3));
        entity.setTotalCalorie(cursor.getFloat(offset + 4));
        entity.setTotalDistance(cursor.getFloat(offset + 5));
        entity.setTotalAltitude(cursor.getFloat(offset + 6));
        entity.setSportTime(cursor.getInt(offset + 7));
        entity.setAvgPace(cursor.getFloat(offset + 8));
        entity.setAvgSpeed(cursor.getFloat(offset + 9));
        entity.setMaxSpeed(cursor.getFloat(offset + 10));
        entity.setEndTime(cursor.getLong(offset + 11));
        entity.setCreateTime(cursor.getLong(offset + 12));
        entity.setUploadTime(cursor.getLong(offset + 13));
     }
    
    /**
     * With no key column, the row id SQLite returns is discarded and the entity is left unchanged.
     */
    @Override
    protected final Void updateKeyAfterInsert(SportSummary entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Always null, so greenDAO operations that locate a row from an entity's key, such as update
     * or delete of a given SportSummary, have no key to use.
     */
    @Override
    public Void getKey(SportSummary entity) {
        return null;
    }

    /**
     * Always false, so greenDAO treats every SportSummary as unsaved. For example, save() always
     * takes its insert branch, adding a new row even for an entity that was loaded from the table.
     */
    @Override
    public boolean hasKey(SportSummary entity) {
        return false;
    }
    
}
