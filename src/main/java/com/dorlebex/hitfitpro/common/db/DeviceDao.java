/*
 * Saves and loads DeviceInfo2 records in ht_device through greenDAO's AbstractDao, which calls
 * bindValues when writing and readKey or readEntity when reading a query cursor. The boolean
 * fields connected and autoConnect live in INTEGER NOT NULL columns as 1 or 0 and become booleans
 * again by a comparison with zero. The text fields are nullable and left unbound when null, so
 * they read back as null. An entity inserted with a null id receives SQLite's autoincrement id
 * through updateKeyAfterInsert. The fourteen columns must keep one order across Properties,
 * createTable, the bind indices and the cursor offsets.
 */
package com.dorlebex.hitfitpro.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorlebex.hitfitpro.common.entity.DeviceInfo2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.greendao.DaoSession;

/**
 * DAO for table "ht_device": the watches a user has bound; connected marks the bound one.
 */
public class DeviceDao extends AbstractDao<DeviceInfo2, Long> {

    /**
     * Declared as a constant, but createTable and dropTable embed the name directly in their SQL
     * text.
     */
    public static final String TABLENAME = "ht_device";

    /**
     * Properties of entity DeviceInfo2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * In this table the key column is simply id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * The Java field address is stored in the SQL column device_id, so hand-written SQL must
         * use device_id, not address.
         */
        public final static Property Address = new Property(1, String.class, "address", false, "device_id");
        public final static Property UserId = new Property(2, String.class, "userId", false, "user_id");
        public final static Property Name = new Property(3, String.class, "name", false, "name");
        public final static Property Brand = new Property(4, String.class, "brand", false, "brand");
        public final static Property Model = new Property(5, String.class, "model", false, "model");
        /**
         * boolean in Java, INTEGER NOT NULL in SQL; bindValues and readEntity do the 1/0 mapping.
         */
        public final static Property Connected = new Property(6, boolean.class, "connected", false, "connected");
        public final static Property FirmwareVersion = new Property(7, String.class, "firmwareVersion", false, "firmware_version");
        public final static Property Date = new Property(8, String.class, "date", false, "date");
        /**
         * Stored as a single TEXT value; this DAO does not split or parse it.
         */
        public final static Property AppTags = new Property(9, String.class, "appTags", false, "app_tags");
        public final static Property AutoConnect = new Property(10, boolean.class, "autoConnect", false, "auto_connect");
        public final static Property CreateTime = new Property(11, long.class, "createTime", false, "create_time");
        public final static Property UpdateTime = new Property(12, long.class, "updateTime", false, "update_time");
        public final static Property UploadTime = new Property(13, long.class, "uploadTime", false, "upload_time");
    }


    public DeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true lets the call be repeated; false makes execSQL throw if ht_device
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ht_device\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"device_id\" TEXT," + // 1: address
                "\"user_id\" TEXT," + // 2: userId
                "\"name\" TEXT," + // 3: name
                "\"brand\" TEXT," + // 4: brand
                "\"model\" TEXT," + // 5: model
                "\"connected\" INTEGER NOT NULL ," + // 6: connected
                "\"firmware_version\" TEXT," + // 7: firmwareVersion
                "\"date\" TEXT," + // 8: date
                "\"app_tags\" TEXT," + // 9: appTags
                "\"auto_connect\" INTEGER NOT NULL ," + // 10: autoConnect
                "\"create_time\" INTEGER NOT NULL ," + // 11: createTime
                "\"update_time\" INTEGER NOT NULL ," + // 12: updateTime
                "\"upload_time\" INTEGER NOT NULL );"); // 13: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL throws on a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ht_device\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceInfo2 entity) {
        // Resets parameters from the statement's previous use; without this, a null field skipped
        // below could carry another device's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // address binds to parameter 2, which is the device_id column.
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(5, brand);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(6, model);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(7, entity.getConnected() ? 1L: 0L);
 
        String firmwareVersion = entity.getFirmwareVersion();
        if (firmwareVersion != null) {
            stmt.bindString(8, firmwareVersion);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(9, date);
        }
 
        String appTags = entity.getAppTags();
        if (appTags != null) {
            stmt.bindString(10, appTags);
        }
        // The getter is isAutoConnect, not getAutoConnect, but the value is mapped the same way as
        // connected.
        stmt.bindLong(11, entity.isAutoConnect() ? 1L: 0L);
        stmt.bindLong(12, entity.getCreateTime());
        stmt.bindLong(13, entity.getUpdateTime());
        stmt.bindLong(14, entity.getUploadTime());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; both must
     * list the fourteen parameters identically.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceInfo2 entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(5, brand);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(6, model);
        }
        stmt.bindLong(7, entity.getConnected() ? 1L: 0L);
 
        String firmwareVersion = entity.getFirmwareVersion();
        if (firmwareVersion != null) {
            stmt.bindString(8, firmwareVersion);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(9, date);
        }
 
        String appTags = entity.getAppTags();
        if (appTags != null) {
            stmt.bindString(10, appTags);
        }
        stmt.bindLong(11, entity.isAutoConnect() ? 1L: 0L);
        stmt.bindLong(12, entity.getCreateTime());
        stmt.bindLong(13, entity.getUpdateTime());
        stmt.bindLong(14, entity.getUploadTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0 and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeviceInfo2 readEntity(Cursor cursor, int offset) {
        // Text columns are null-checked; the boolean columns use getShort != 0, so a stored 1 or
        // any other nonzero value such as 2 becomes true, and only 0 becomes false.
        DeviceInfo2 entity = new DeviceInfo2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // brand
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // model
            cursor.getShort(offset + 6) != 0, // connected
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // firmwareVersion
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // date
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // appTags
            cursor.getShort(offset + 10) != 0, // autoConnect
            cursor.getLong(offset + 11), // createTime
            cursor.getLong(offset + 12), // updateTime
            cursor.getLong(offset + 13) // uploadTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceInfo2 entity, int offset) {
        // Updates an existing instance with the same offsets and conversions as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBrand(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Same nonzero-is-true test as in the constructor path.
        entity.setConnected(cursor.getShort(offset + 6) != 0);
        entity.setFirmwareVersion(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAppTags(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAutoConnect(cursor.getShort(offset + 10) != 0);
        entity.setCreateTime(cursor.getLong(offset + 11));
        entity.setUpdateTime(cursor.getLong(offset + 12));
        entity.setUploadTime(cursor.getLong(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeviceInfo2 entity, long rowId) {
        // Sets the id SQLite generated, e.g. 7, on the entity, after which hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeviceInfo2 entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceInfo2 entity) {
        // Dereferences entity, so unlike getKey it needs a non-null argument; false while id is
        // unset.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares DeviceInfo2 mutable to AbstractDao, matching the setters used in readEntity and
        // updateKeyAfterInsert.
        return true;
    }
    
}
