/*
 * Checks the database layer at three levels. First, raw DAO inserts and a date-range query on a
 * freshly created file. Second, the step queries HealthDataManager offers the screens. Third,
 * MigratingOpenHelper upgrading a file written at the previous schema version.
 */
package app.db.greendao;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.ble.BindedWatch;
import app.util.AppKeys;

import com.dorlebex.hitfitpro.common.db.BloodDao;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DailySteps;
import com.dorlebex.hitfitpro.common.entity.SportRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void freshDatabaseStoresAndQueriesRecords() {
        DaoSession session = new DaoMaster(new MigratingOpenHelper(app, "fresh.db", null).getWritableDb()).newSession();
        BloodDao dao = session.getBloodDao();
        dao.insert(new SportRecord("u1", "d1", 1, "80,120", "2026-12-01", 1L, 1L, 0L));
        dao.insert(new SportRecord("u1", "d1", 2, "97", "2026-12-02", 2L, 2L, 0L));
        // Dates are stored as yyyy-MM-dd text, so ge/le compare them as strings, which in this
        // format also orders by day. Descending order puts the second day's row, value 97, first.
        List<SportRecord> december = dao.queryBuilder()
                .where(BloodDao.Properties.date.ge("2026-12-01"), BloodDao.Properties.date.le("2026-12-31"))
                .orderDesc(BloodDao.Properties.date).list();
        assertEquals(2, december.size());
        assertEquals("97", december.get(0).getValue());
    }

    @Test
    public void stepQueriesOfTheScreensReturnWhatWasStored() {
        HealthDataManager db = HealthDataManager.getInstance();
        String user = db.getUserId();
        String watch = BindedWatch.getInstance().getDeviceAddress();
        db.saveDailySteps(new DailySteps(user, watch, "2026-12-01", 2026, 12, 1, 4000, 150f, 3000, 1800));
        db.saveDailySteps(new DailySteps(user, watch, "2026-12-02", 2026, 12, 2, 9000, 320f, 6500, 3600));
        // a second write of one day replaces its totals, it adds no row
        db.saveDailySteps(new DailySteps(user, watch, "2026-12-01", 2026, 12, 1, 5000, 180f, 3600, 2400));

        // The latest row is the second day's, with 9000 steps. The first day reads back the
        // replacing 5000, not 4000.
        assertEquals(9000, db.getLatestDailySteps().getTotalSteps());
        assertEquals(5000, db.findDailyStepsByDate("2026-12-01").getTotalSteps());
        // Three days are asked for but only two have rows, so the total is 5000 + 9000 = 14000.
        // AVG_STEP is 7000 because it divides by the two stored days, not three. MAX_DATE and
        // MIN_DATE name the days with the most and the fewest steps.
        HashMap week = db.getStepStatistics(new ArrayList<>(Arrays.asList("2026-11-30", "2026-12-01", "2026-12-02")));
        assertEquals(14000, week.get(AppKeys.totalSportStepsKey));
        assertEquals(7000, week.get("AVG_STEP"));
        assertEquals("2026-12-02", week.get("MAX_DATE"));
        assertEquals("2026-12-01", week.get("MIN_DATE"));
    }

    @Test
    public void upgradeFromTheLastVersionKeepsTheRows() {
        // a version 4 database whose blood table lacks the columns added since
        SQLiteOpenHelper old = new SQLiteOpenHelper(app, "upgrade.db", null, DaoMaster.SCHEMA_VERSION - 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Only the older columns of ht_blood are created, plus one row, so the upgrade has
                // a row lacking the newer columns to carry over.
                db.execSQL("CREATE TABLE ht_blood (blood_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, type INTEGER NOT NULL, value TEXT, date TEXT)");
                ContentValues row = new ContentValues();
                row.put("user_id", "u1");
                row.put("type", 1);
                row.put("value", "78,118");
                row.put("date", "2026-11-30");
                db.insert("ht_blood", null, row);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Opening creates the file at the old version. Both handles are closed so that
        // MigratingOpenHelper opens the file anew, finds the lower version and upgrades it.
        old.getWritableDatabase().close();
        old.close();

        MigratingOpenHelper helper = new MigratingOpenHelper(app, "upgrade.db", null);
        DaoSession session = new DaoMaster(helper.getWritableDb()).newSession();
        List<SportRecord> rows = session.getBloodDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals("78,118", rows.get(0).getValue());
        // The upgrade keeps the old row and gives the column it lacked the value 0.
        assertEquals(0L, rows.get(0).getCreateTime());
        // every other table of the schema exists after the upgrade
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT count(*) FROM ht_daily", null)) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
    }
}
