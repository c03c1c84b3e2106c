/*
 * Maps UserProfile objects to rows of the user table and back for greenDAO's AbstractDao, keyed by
 * the caller-supplied text userId rather than a generated number. The two bindValues overloads
 * copy fields into statement parameters, and readEntity copies cursor columns into a profile, both
 * in the order fixed by the Properties ordinals and createTable. Booleans are stored as 1 or 0 and
 * birthday as epoch milliseconds. Five text columns plus birthday may be NULL. Because the key
 * comes from the entity, updateKeyAfterInsert ignores the row id SQLite returns.
 */
package com.dorlebex.hitfitpro.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorlebex.hitfitpro.common.entity.UserProfile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.greendao.DaoSession;

/**
 * DAO for table "ht_user": one row per user id.
 */
public class UserDao extends AbstractDao<UserProfile, String> {

    public static final String TABLENAME = "ht_user";

    /**
     * Properties of entity UserProfile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * String primary key, matching the String key type of this DAO, so readKey, getKey and
         * updateKeyAfterInsert all return String.
         */
        public final static Property userId = new Property(0, String.class, "userId", true, "user_id");
        public final static Property firstName = new Property(1, String.class, "firstName", false, "first_name");
        public final static Property lastName = new Property(2, String.class, "lastName", false, "last_name");
        public final static Property iconUrl = new Property(3, String.class, "iconUrl", false, "icon_url");
        public final static Property email = new Property(4, String.class, "email", false, "email");
        public final static Property phone = new Property(5, String.class, "phone", false, "phone");
        /**
         * java.util.Date is stored in an INTEGER column as its getTime() value; bindValues and
         * readEntity do the conversion.
         */
        public final static Property birthday = new Property(6, java.util.Date.class, "birthday", false, "birthday");
        /**
         * gender and metric are booleans kept in INTEGER columns as 1 for true and 0 for false.
         */
        public final static Property gender = new Property(7, boolean.class, "gender", false, "gender");
        public final static Property metric = new Property(8, boolean.class, "metric", false, "metric");
        public final static Property exerciseType = new Property(9, int.class, "exerciseType", false, "exercise_type");
        public final static Property height = new Property(10, float.class, "height", false, "height");
        public final static Property weight = new Property(11, float.class, "weight", false, "weight");
        public final static Property max_heart = new Property(12, int.class, "max_heart", false, "max_heart");
        public final static Property thirdPartyType = new Property(13, int.class, "thirdPartyType", false, "third_party_type");
        public final static Property thirdAccount = new Property(14, int.class, "thirdAccount", false, "third_account");
        public final static Property createTime = new Property(15, long.class, "createTime", false, "create_time");
        public final static Property updateTime = new Property(16, long.class, "updateTime", false, "update_time");
        public final static Property uploadTime = new Property(17, long.class, "uploadTime", false, "upload_time");
    }


    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is inserted, so a repeat call on an existing table
        // does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // user_id is TEXT PRIMARY KEY NOT NULL, so every row needs a supplied id and no two rows
        // may share one. A plain insert with an existing id fails on the primary key, while INSERT
        // OR REPLACE overwrites that row.
        db.execSQL("CREATE TABLE " + constraint + "\"ht_user\" (" + //
                "\"user_id\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "\"first_name\" TEXT," + // 1: firstName
                "\"last_name\" TEXT," + // 2: lastName
                "\"icon_url\" TEXT," + // 3: iconUrl
                "\"email\" TEXT," + // 4: email
                "\"phone\" TEXT," + // 5: phone
                "\"birthday\" INTEGER," + // 6: birthday
                "\"gender\" INTEGER NOT NULL ," + // 7: gender
                "\"metric\" INTEGER NOT NULL ," + // 8: metric
                "\"exercise_type\" INTEGER NOT NULL ," + // 9: exerciseType
                "\"height\" REAL NOT NULL ," + // 10: height
                "\"weight\" REAL NOT NULL ," + // 11: weight
                "\"max_heart\" INTEGER NOT NULL ," + // 12: max_heart
                "\"third_party_type\" INTEGER NOT NULL ," + // 13: thirdPartyType
                "\"third_account\" INTEGER NOT NULL ," + // 14: thirdAccount
                "\"create_time\" INTEGER NOT NULL ," + // 15: createTime
                "\"update_time\" INTEGER NOT NULL ," + // 16: updateTime
                "\"upload_time\" INTEGER NOT NULL );"); // 17: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ht_user\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n takes the property with ordinal n - 1. Clearing first resets all parameters to
     * NULL, so every null field skipped below is written as NULL, not as a value left from an
     * earlier entity.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserProfile entity) {
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        // A null userId leaves parameter 1 NULL, which the NOT NULL key column rejects. An insert
        // of such a profile therefore fails instead of getting a generated id.
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(2, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(3, lastName);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(4, iconUrl);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
 
        // Stored as milliseconds since the epoch; e.g. new Date(86400000L) binds 86400000. A null
        // birthday stays NULL.
        java.util.Date birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindLong(7, birthday.getTime());
        }
        // Booleans become 1L or 0L, and readEntity reverses this with getShort(...) != 0.
        stmt.bindLong(8, entity.getGender() ? 1L: 0L);
        stmt.bindLong(9, entity.getMetric() ? 1L: 0L);
        stmt.bindLong(10, entity.getExerciseType());
        // height and weight are floats widened exactly to double for the REAL columns, so getFloat
        // on read restores them unchanged.
        stmt.bindDouble(11, entity.getHeight());
        stmt.bindDouble(12, entity.getWeight());
        stmt.bindLong(13, entity.getMax_heart());
        stmt.bindLong(14, entity.getThirdPartyType());
        stmt.bindLong(15, entity.getThirdAccount());
        stmt.bindLong(16, entity.getCreateTime());
        stmt.bindLong(17, entity.getUpdateTime());
        stmt.bindLong(18, entity.getUploadTime());
    }

    /**
     * Identical mapping for a raw Android statement. Any column change has to be mirrored in both
     * overloads, or one write path binds the wrong positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserProfile entity) {
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(2, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(3, lastName);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(4, iconUrl);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
 
        java.util.Date birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindLong(7, birthday.getTime());
        }
        stmt.bindLong(8, entity.getGender() ? 1L: 0L);
        stmt.bindLong(9, entity.getMetric() ? 1L: 0L);
        stmt.bindLong(10, entity.getExerciseType());
        stmt.bindDouble(11, entity.getHeight());
        stmt.bindDouble(12, entity.getWeight());
        stmt.bindLong(13, entity.getMax_heart());
        stmt.bindLong(14, entity.getThirdPartyType());
        stmt.bindLong(15, entity.getThirdAccount());
        stmt.bindLong(16, entity.getCreateTime());
        stmt.bindLong(17, entity.getUpdateTime());
        stmt.bindLong(18, entity.getUploadTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the text key at offset + 0, returning null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public UserProfile readEntity(Cursor cursor, int offset) {
        // Creates a profile from columns offset + 0 to offset + 17 in Properties order. Nullable
        // columns are checked with isNull first. birthday is rebuilt with new Date(millis), so a
        // stored 86400000 becomes the same instant that was bound. gender and metric turn any
        // non-zero value into true.
        UserProfile entity = new UserProfile( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // firstName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lastName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // iconUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // email
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // phone
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // birthday
            cursor.getShort(offset + 7) != 0, // gender
            cursor.getShort(offset + 8) != 0, // metric
            cursor.getInt(offset + 9), // exerciseType
            cursor.getFloat(offset + 10), // height
            cursor.getFloat(offset + 11), // weight
            cursor.getInt(offset + 12), // max_heart
            cursor.getInt(offset + 13), // thirdPartyType
            cursor.getInt(offset + 14), // thirdAccount
            cursor.getLong(offset + 15), // createTime
            cursor.getLong(offset + 16), // updateTime
            cursor.getLong(offset + 17) // uploadTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserProfile entity, int offset) {
        // Refills an existing profile in place with the same mapping, including the Date and
        // boolean conversions.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFirstName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIconUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBirthday(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setGender(cursor.getShort(offset + 7) != 0);
        entity.setMetric(cursor.getShort(offset + 8) != 0);
        entity.setExerciseType(cursor.getInt(offset + 9));
        entity.setHeight(cursor.getFloat(offset + 10));
        entity.setWeight(cursor.getFloat(offset + 11));
        entity.setMax_heart(cursor.getInt(offset + 12));
        entity.setThirdPartyType(cursor.getInt(offset + 13));
        entity.setThirdAccount(cursor.getInt(offset + 14));
        entity.setCreateTime(cursor.getLong(offset + 15));
        entity.setUpdateTime(cursor.getLong(offset + 16));
        entity.setUploadTime(cursor.getLong(offset + 17));
     }
    
    /**
     * The row id SQLite reports is not the key here, because a TEXT primary key does not alias the
     * row id. The caller-supplied userId is returned unchanged and the entity is left as is.
     */
    @Override
    protected final String updateKeyAfterInsert(UserProfile entity, long rowId) {
        return entity.getUserId();
    }
    
    @Override
    public String getKey(UserProfile entity) {
        // Returns null for a null profile or for one without a userId.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserProfile entity) {
        // Expects a non-null profile. It is true whenever userId is set, even before the row
        // exists, because the key never comes from the database.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true marks UserProfile as mutable, consistent with the setters used in readEntity.
        return true;
    }
    
}
