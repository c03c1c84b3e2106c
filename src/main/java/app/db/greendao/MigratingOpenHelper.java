/*
 * Connects SQLite's upgrade callback to MigrationHelper.migrate, handing it a listener that drops
 * and recreates the whole schema through DaoMaster, together with the fifteen DAO classes whose
 * tables are involved. First-time creation is inherited from DaoMaster.OpenHelper, so only
 * existing files at an older version take this path.
 */
package app.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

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

import org.greenrobot.greendao.database.Database;

/**
 * Open helper that creates the schema through DaoMaster.OpenHelper on first open and sends version
 * changes to MigrationHelper.migrate along with the listed DAO classes.
 */
public class MigratingOpenHelper extends DaoMaster.OpenHelper {

    public MigratingOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // This overrides the raw SQLiteDatabase callback, and oldVersion and newVersion are not
        // read, so the same migration runs for every upgrade, for example from 3 to 5 or from 4 to
        // 5.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database database, boolean ifNotExists) {
                // The ifNotExists argument is not used; true is always passed, so tables that
                // already exist are kept rather than causing an error.
                DaoMaster.createAllTables(database, true);
            }

            @Override
            public void onDropAllTables(Database database, boolean ifExists) {
                // Likewise, true is always passed here, so tables that are already missing are
                // skipped instead of failing the drop.
                DaoMaster.dropAllTables(database, true);
            }
        },
                AchieveDao.class,
                MedalDao.class,
                TrackDao.class,
                AlarmDao.class,
                BloodDao.class,
                DailyStepsDao.class,
                DailyStepsSegmentDao.class,
                DeviceDao.class,
                GoalDao.class,
                HeartRateDao.class,
                SleepDao.class,
                SleepSegmentDao.class,
                SportDao.class,
                SportSegmentDao.class,
                UserDao.class
        );

    }
}
