/*
 * Defines a greenDAO schema of fifteen tables at version 5 and opens sessions over it.
 * createAllTables and dropAllTables run each DAO's table statement on one Database. The nested
 * OpenHelper calls createAllTables when SQLite creates a new file. The constructor registers each
 * DAO class so the base class stores a DaoConfig for it in daoConfigMap, which newSession then
 * hands to DaoSession.
 */
package app.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorlebex.hitfitpro.common.db.AchieveDao;
import com.dorlebex.hitfitpro.common.db.AlarmDao;
import com.dorlebex.hitfitpro.common.db.BloodDao;
import com.dorlebex.hitfitpro.common.db.DailyStepsDao;
import com.dorlebex.hitfitpro.common.db.DailyStepsSegmentDao;
import com.dorlebex.hitfitpro.common.db.DeviceDao;
import com.dorlebex.hitfitpro.common.db.GoalDao;
import com.dorlebex.hitfitpro.common.db.HeartRateDao;
import com.dorlebex.hitfitpro.common.db.MedalDao;
import com.dorlebex.hitfitpro.common.db.SleepDao;
import com.dorlebex.hitfitpro.common.db.SleepSegmentDao;
import com.dorlebex.hitfitpro.common.db.SportDao;
import com.dorlebex.hitfitpro.common.db.SportSegmentDao;
import com.dorlebex.hitfitpro.common.db.TrackDao;
import com.dorlebex.hitfitpro.common.db.UserDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 5): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLite compares this with the version stored in the file, so a file at version 3 gets
     * onUpgrade(db, 3, 5) and a new file gets onCreate.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes its CREATE TABLE fail, and the
        // exception stops the remaining calls; true adds IF NOT EXISTS and leaves the table alone.
        AchieveDao.createTable(db, ifNotExists);
        AlarmDao.createTable(db, ifNotExists);
        BloodDao.createTable(db, ifNotExists);
        DailyStepsDao.createTable(db, ifNotExists);
        DailyStepsSegmentDao.createTable(db, ifNotExists);
        DeviceDao.createTable(db, ifNotExists);
        GoalDao.createTable(db, ifNotExists);
        HeartRateDao.createTable(db, ifNotExists);
        MedalDao.createTable(db, ifNotExists);
        SleepDao.createTable(db, ifNotExists);
        SleepSegmentDao.createTable(db, ifNotExists);
        SportDao.createTable(db, ifNotExists);
        SportSegmentDao.createTable(db, ifNotExists);
        TrackDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Dropping a table removes its rows too, so any data to keep must be copied out before
        // this runs.
        AchieveDao.dropTable(db, ifExists);
        AlarmDao.dropTable(db, ifExists);
        BloodDao.dropTable(db, ifExists);
        DailyStepsDao.dropTable(db, ifExists);
        DailyStepsSegmentDao.dropTable(db, ifExists);
        DeviceDao.dropTable(db, ifExists);
        GoalDao.dropTable(db, ifExists);
        HeartRateDao.dropTable(db, ifExists);
        MedalDao.dropTable(db, ifExists);
        SleepDao.dropTable(db, ifExists);
        SleepSegmentDao.dropTable(db, ifExists);
        SportDao.dropTable(db, ifExists);
        SportSegmentDao.dropTable(db, ifExists);
        TrackDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }

    /** Creates all tables when the database is first created; upgrades are left to subclasses. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false fits here because onCreate runs only on a file that has no schema yet.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in StandardDatabase so both constructors share one
        // registration path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up every class registered here, so leaving a DAO out makes newSession
        // throw a NullPointerException.
        registerDaoClass(AchieveDao.class);
        registerDaoClass(AlarmDao.class);
        registerDaoClass(BloodDao.class);
        registerDaoClass(DailyStepsDao.class);
        registerDaoClass(DailyStepsSegmentDao.class);
        registerDaoClass(DeviceDao.class);
        registerDaoClass(GoalDao.class);
        registerDaoClass(HeartRateDao.class);
        registerDaoClass(MedalDao.class);
        registerDaoClass(SleepDao.class);
        registerDaoClass(SleepSegmentDao.class);
        registerDaoClass(SportDao.class);
        registerDaoClass(SportSegmentDao.class);
        registerDaoClass(TrackDao.class);
        registerDaoClass(UserDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so loading one row twice returns the same
        // object until the scope is cleared; IdentityScopeType.None keeps no cache.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
