package repository;

import app.ble.BindedWatch;
import app.db.greendao.DaoMaster;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.DailyStepsDao;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DailySteps;

import java.util.List;

/**
 * Daily step totals (ht_daily) of the current user and the bound watch, for the step history and
 * goal screens.
 */
public class StepHistoryRepository {

    private final DailyStepsDao dailyStepsDao;

    public StepHistoryRepository() {
        dailyStepsDao = new DaoMaster(HitFitApplication.getInstance().getDb()).newSession().getDailyStepsDao();
    }

    /**
     * One page of days, newest date first: count rows from offset on.
     */
    public List<DailySteps> listSteps(int offset, int count) {
        return dailyStepsDao.queryBuilder()
                .where(DailyStepsDao.Properties.UserId.eq(HealthDataManager.getInstance().getUserId()))
                .where(DailyStepsDao.Properties.DeviceId.eq(BindedWatch.getInstance().getDeviceAddress()))
                .orderDesc(DailyStepsDao.Properties.Date2)
                .offset(offset).limit(count)
                .build().list();
    }

    /**
     * Every stored day, newest date first.
     */
    public List<DailySteps> listAll() {
        return dailyStepsDao.queryBuilder()
                .where(DailyStepsDao.Properties.UserId.eq(HealthDataManager.getInstance().getUserId()))
                .where(DailyStepsDao.Properties.DeviceId.eq(BindedWatch.getInstance().getDeviceAddress()))
                .orderDesc(DailyStepsDao.Properties.Date2)
                .build().list();
    }

    /**
     * The day "yyyy-MM-dd"; a day without a row gives an empty record with 0 steps, never null.
     */
    public DailySteps getDayRecord(String date) {
        DailySteps dailySteps = HealthDataManager.getInstance().findDailyStepsByDate(date);
        if (dailySteps == null) {
            dailySteps = new DailySteps(date);
        }
        return dailySteps;
    }
}
