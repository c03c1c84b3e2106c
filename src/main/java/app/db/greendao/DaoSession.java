/*
 * Holds one working set of DAOs over a shared database, built from the configs that a DaoMaster
 * registered. The constructor works in three steps. It clones each DaoConfig and gives the copy an
 * identity scope of the requested type, builds each DAO on its copy, and then maps an entity class
 * to each DAO. That map lets the base session's generic insert, load and delete calls find the
 * right DAO from an object's class. Because the configs are cloned, each session keeps its own
 * entity cache, and clearAllIdentityScopes empties only this session's caches.
 */
package app.db.greendao;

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
import com.dorlebex.hitfitpro.common.entity.Achieve;
import com.dorlebex.hitfitpro.common.entity.Alarm2;
import com.dorlebex.hitfitpro.common.entity.DailySteps;
import com.dorlebex.hitfitpro.common.entity.DailyStepsSegment;
import com.dorlebex.hitfitpro.common.entity.DayStepRecord;
import com.dorlebex.hitfitpro.common.entity.DeviceInfo2;
import com.dorlebex.hitfitpro.common.entity.HeartRateRecord;
import com.dorlebex.hitfitpro.common.entity.Medal;
import com.dorlebex.hitfitpro.common.entity.SleepRecord;
import com.dorlebex.hitfitpro.common.entity.SleepSegment;
import com.dorlebex.hitfitpro.common.entity.SportRecord;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.common.entity.SportSummary;
import com.dorlebex.hitfitpro.common.entity.TrackFile;
import com.dorlebex.hitfitpro.common.entity.UserProfile;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * These configs are kept as fields so clearAllIdentityScopes can still reach each scope after
     * construction.
     */
    private final DaoConfig achieveConfig;
    private final DaoConfig alarmConfig;
    private final DaoConfig bloodConfig;
    private final DaoConfig dailyStepsConfig;
    private final DaoConfig dailyStepsSegmentConfig;
    private final DaoConfig deviceConfig;
    private final DaoConfig goalConfig;
    private final DaoConfig heartRateConfig;
    private final DaoConfig medalConfig;
    private final DaoConfig sleepConfig;
    private final DaoConfig sleepSegmentConfig;
    private final DaoConfig sportConfig;
    private final DaoConfig sportSegmentConfig;
    private final DaoConfig trackConfig;
    private final DaoConfig userConfig;

    /**
     * There is one DAO per table, each created once in the constructor and bound to this session;
     * the getters below return these same instances.
     */
    private final AchieveDao achieveDao;
    private final AlarmDao alarmDao;
    private final BloodDao bloodDao;
    private final DailyStepsDao dailyStepsDao;
    private final DailyStepsSegmentDao dailyStepsSegmentDao;
    private final DeviceDao deviceDao;
    private final GoalDao goalDao;
    private final HeartRateDao heartRateDao;
    private final MedalDao medalDao;
    private final SleepDao sleepDao;
    private final SleepSegmentDao sleepSegmentDao;
    private final SportDao sportDao;
    private final SportSegmentDao sportSegmentDao;
    private final TrackDao trackDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session stores db, so every DAO here runs its statements on the same
        // connection, and a transaction started through the session covers all of them.
        super(db);

        // get returns null when the master never registered AchieveDao, and clone then throws a
        // NullPointerException. The clone is needed because the master's config is shared by every
        // session it opens; scoping the original would make those sessions share one cache.
        achieveConfig = daoConfigMap.get(AchieveDao.class).clone();
        // Session creates a key-to-entity cache on this copy, while None leaves the copy without
        // one, so later clearIdentityScope calls have nothing to empty.
        achieveConfig.initIdentityScope(type);

        alarmConfig = daoConfigMap.get(AlarmDao.class).clone();
        alarmConfig.initIdentityScope(type);

        bloodConfig = daoConfigMap.get(BloodDao.class).clone();
        bloodConfig.initIdentityScope(type);

        dailyStepsConfig = daoConfigMap.get(DailyStepsDao.class).clone();
        dailyStepsConfig.initIdentityScope(type);

        dailyStepsSegmentConfig = daoConfigMap.get(DailyStepsSegmentDao.class).clone();
        dailyStepsSegmentConfig.initIdentityScope(type);

        deviceConfig = daoConfigMap.get(DeviceDao.class).clone();
        deviceConfig.initIdentityScope(type);

        goalConfig = daoConfigMap.get(GoalDao.class).clone();
        goalConfig.initIdentityScope(type);

        heartRateConfig = daoConfigMap.get(HeartRateDao.class).clone();
        heartRateConfig.initIdentityScope(type);

        medalConfig = daoConfigMap.get(MedalDao.class).clone();
        medalConfig.initIdentityScope(type);

        sleepConfig = daoConfigMap.get(SleepDao.class).clone();
        sleepConfig.initIdentityScope(type);

        sleepSegmentConfig = daoConfigMap.get(SleepSegmentDao.class).clone();
        sleepSegmentConfig.initIdentityScope(type);

        sportConfig = daoConfigMap.get(SportDao.class).clone();
        sportConfig.initIdentityScope(type);

        sportSegmentConfig = daoConfigMap.get(SportSegmentDao.class).clone();
        sportSegmentConfig.initIdentityScope(type);

        trackConfig = daoConfigMap.get(TrackDao.class).clone();
        trackConfig.initIdentityScope(type);

        userConfig = daoConfigMap.get(UserDao.class).clone();
        userConfig.initIdentityScope(type);

        // DAOs are built only after every config is scoped, because each DAO takes its identity
        // scope from its config at construction; passing this binds the DAO to this session.
        achieveDao = new AchieveDao(achieveConfig, this);
        alarmDao = new AlarmDao(alarmConfig, this);
        bloodDao = new BloodDao(bloodConfig, this);
        dailyStepsDao = new DailyStepsDao(dailyStepsConfig, this);
        dailyStepsSegmentDao = new DailyStepsSegmentDao(dailyStepsSegmentConfig, this);
        deviceDao = new DeviceDao(deviceConfig, this);
        goalDao = new GoalDao(goalConfig, this);
        heartRateDao = new HeartRateDao(heartRateConfig, this);
        medalDao = new MedalDao(medalConfig, this);
        sleepDao = new SleepDao(sleepConfig, this);
        sleepSegmentDao = new SleepSegmentDao(sleepSegmentConfig, this);
        sportDao = new SportDao(sportConfig, this);
        sportSegmentDao = new SportSegmentDao(sportSegmentConfig, this);
        trackDao = new TrackDao(trackConfig, this);
        userDao = new UserDao(userConfig, this);

        // Keys are entity classes, not DAO classes. A call such as insert(heartRateRecord) on the
        // session is routed to heartRateDao through this map, and an object whose class is not
        // listed here has no DAO to route to.
        registerDao(Achieve.class, achieveDao);
        registerDao(Alarm2.class, alarmDao);
        registerDao(SportRecord.class, bloodDao);
        registerDao(DailySteps.class, dailyStepsDao);
        registerDao(DailyStepsSegment.class, dailyStepsSegmentDao);
        registerDao(DeviceInfo2.class, deviceDao);
        registerDao(DayStepRecord.class, goalDao);
        registerDao(HeartRateRecord.class, heartRateDao);
        registerDao(Medal.class, medalDao);
        registerDao(SleepRecord.class, sleepDao);
        registerDao(SleepSegment.class, sleepSegmentDao);
        registerDao(SportRecord2.class, sportDao);
        registerDao(SportSummary.class, sportSegmentDao);
        registerDao(TrackFile.class, trackDao);
        registerDao(UserProfile.class, userDao);
    }

    /**
     * Empties every cached entity in this session so the next load reads fresh rows. This matters
     * after SQL run outside the DAOs has changed tables, since the caches would otherwise keep
     * returning the old objects.
     */
    public void clearAllIdentityScopes() {
        achieveConfig.clearIdentityScope();
        alarmConfig.clearIdentityScope();
        bloodConfig.clearIdentityScope();
        dailyStepsConfig.clearIdentityScope();
        dailyStepsSegmentConfig.clearIdentityScope();
        deviceConfig.clearIdentityScope();
        goalConfig.clearIdentityScope();
        heartRateConfig.clearIdentityScope();
        medalConfig.clearIdentityScope();
        sleepConfig.clearIdentityScope();
        sleepSegmentConfig.clearIdentityScope();
        sportConfig.clearIdentityScope();
        sportSegmentConfig.clearIdentityScope();
        trackConfig.clearIdentityScope();
        userConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the session-bound instance, so entities loaded through it share this
     * session's cache.
     */
    public AlarmDao getAlarmDao() {
        return alarmDao;
    }

    public BloodDao getBloodDao() {
        return bloodDao;
    }

    public DailyStepsDao getDailyStepsDao() {
        return dailyStepsDao;
    }

    public DailyStepsSegmentDao getDailyStepsSegmentDao() {
        return dailyStepsSegmentDao;
    }

    public DeviceDao getDeviceDao() {
        return deviceDao;
    }

    public GoalDao getGoalDao() {
        return goalDao;
    }

    public HeartRateDao getHeartRateDao() {
        return heartRateDao;
    }


    public SleepDao getSleepDao() {
        return sleepDao;
    }

    public SleepSegmentDao getSleepSegmentDao() {
        return sleepSegmentDao;
    }

    public SportDao getSportDao() {
        return sportDao;
    }

    public SportSegmentDao getSportSegmentDao() {
        return sportSegmentDao;
    }

    public TrackDao getTrackDao() {
        return trackDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
