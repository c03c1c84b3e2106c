package com.dorlebex.hitfitpro.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorlebex.hitfitpro.common.entity.TrackFile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.greendao.DaoSession;

/**
 * DAO for table "ht_track".
 */
public class TrackDao extends AbstractDao<TrackFile, Long> {

    /**
     * Must equal the quoted table name written out by hand in createTable and dropTable.
     */
    public static final String TABLENAME = "ht_track";

    /**
     * Properties of entity TrackFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only TrackId is the primary key. SportId, Path and Json are nullable; the remaining
         * properties are primitives stored in NOT NULL columns.
         */
        public final static Property TrackId = new Property(0, Long.class, "trackId", true, "track_id");
        public final static Property SportId = new Property(1, Long.class, "sportId", false, "sport_id");
        public final static Property Type = new Property(2, int.class, "type", false, "type");
        public final static Property Path = new Property(3, String.class, "path", false, "path");
        public final static Property Json = new Property(4, String.class, "json", false, "json");
        public final static Property CreateTime = new Property(5, long.class, "createTime", false, "create_time");
        public final static Property UpdateTime = new Property(6, long.class, "updateTime", false, "update_time");
        public final static Property UploadTime = new Property(7, long.class, "uploadTime", false, "upload_time");
    }

    /**
     * Passes the table metadata and the owning session straight to AbstractDao.
     */
    public TrackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing ht_track is left as is; with false, execSQL fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because track_id is INTEGER PRIMARY KEY AUTOINCREMENT, an insert with a null trackId
        // receives a fresh id. sport_id, path and json are the only columns that accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ht_track\" (" +
                "\"track_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: trackId
                "\"sport_id\" INTEGER," + // 1: sportId
                "\"type\" INTEGER NOT NULL ," + // 2: type
                "\"path\" TEXT," + // 3: path
                "\"json\" TEXT," + // 4: json
                "\"create_time\" INTEGER NOT NULL ," + // 5: createTime
                "\"update_time\" INTEGER NOT NULL ," + // 6: updateTime
                "\"upload_time\" INTEGER NOT NULL );"); // 7: uploadTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is ignored; with false, execSQL throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ht_track\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n fills the nth column. Each nullable field (trackId, sportId, path, json) is
     * skipped when null, leaving SQL NULL because the bindings were cleared first.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TrackFile entity) {
        stmt.clearBindings();

        Long trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindLong(1, trackId);
        }

        Long sportId = entity.getSportId();
        if (sportId != null) {
            stmt.bindLong(2, sportId);
        }
        stmt.bindLong(3, entity.getType());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(5, json);
        }
        stmt.bindLong(6, entity.getCreateTime());
        stmt.bindLong(7, entity.getUpdateTime());
        stmt.bindLong(8, entity.getUploadTime());
    }

    /**
     * Same binding as the DatabaseStatement overload, for a plain Android SQLiteStatement. The two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TrackFile entity) {
        stmt.clearBindings();

        Long trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindLong(1, trackId);
        }

        Long sportId = entity.getSportId();
        if (sportId != null) {
            stmt.bindLong(2, sportId);
        }
        stmt.bindLong(3, entity.getType());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(5, json);
        }
        stmt.bindLong(6, entity.getCreateTime());
        stmt.bindLong(7, entity.getUpdateTime());
        stmt.bindLong(8, entity.getUploadTime());
    }

    /**
     * Returning true enables the three-argument readEntity path, which refills an existing
     * TrackFile.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Reads track_id from the first column of this entity's block. With offset 0, that is cursor
     * column 0; a NULL value yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TrackFile readEntity(Cursor cursor, int offset) {
        // Columns 0, 1, 3 and 4 are nullable and null-checked. Columns 2, 5, 6 and 7 are NOT NULL
        // and read directly as primitives.
        TrackFile entity = new TrackFile(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // trackId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sportId
                cursor.getInt(offset + 2), // type
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // path
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // json
                cursor.getLong(offset + 5), // createTime
                cursor.getLong(offset + 6), // updateTime
                cursor.getLong(offset + 7) // uploadTime
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TrackFile entity, int offset) {
        // Overwrites every field of an existing TrackFile from the same eight columns and offsets
        // as the constructor path.
        entity.setTrackId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSportId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.getLong(offset + 5));
        entity.setUpdateTime(cursor.getLong(offset + 6));
        entity.setUploadTime(cursor.getLong(offset + 7));
    }

    /**
     * Copies the row id SQLite assigned into trackId, so later updates and deletes address this
     * row. For example, an insert returning 42 sets trackId to 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(TrackFile entity, long rowId) {
        entity.setTrackId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one whose trackId is not yet set.
     */
    @Override
    public Long getKey(TrackFile entity) {
        if(entity != null) {
            return entity.getTrackId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences the entity, so it must not be null. The result is true once a trackId is set;
     * save() then updates rather than inserts.
     */
    @Override
    public boolean hasKey(TrackFile entity) {
        return entity.getTrackId() != null;
    }

}
