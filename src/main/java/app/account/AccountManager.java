/*
 * Keeps the single current user account in memory, saves it to shared preferences, and picks the
 * screen to open at startup. restoreAccount loads the cached account or builds a placeholder.
 * parseLoginSuccess and parseUserInfo copy server JSON into both the account and the stored user
 * profile. routeToPage then reads the account state and profile progress to open the login page, a
 * setup page or the main page. Account changes made by these methods end in syncAccountToUserInfo,
 * which writes the account back to preferences so the cached copy tracks memory.
 */
package app.account;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.account2.UserAccount;
import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.guidesettings.StepsGoalsSettingsActivity;
import com.dorlebex.hitfitpro.guidesettings.UserHWeightActivity;
import com.dorlebex.hitfitpro.guidesettings.UserInfoSettingActivity;
import com.dorlebex.hitfitpro.login.LoginAct;
import com.dorlebex.hitfitpro.main.LoginTipActivity;
import com.dorlebex.hitfitpro.main.MainActivity;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class AccountManager {

    /**
     * Lazily created by getInstance; the private constructor keeps other code from making more.
     */
    private static AccountManager instance;
    public UserAccount account;
    private boolean loggedIn;
    /**
     * Last token taken from a login response's data.token; it is also copied onto the account.
     */
    private String loginToken;
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                int what = msg.what;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private AccountManager() {
    }

    /**
     * Creates the instance on first call but loads nothing, so account stays null until
     * restoreAccount, createNewAccount or setAccount runs.
     */
    public static AccountManager getInstance() {
        if (instance == null) instance = new AccountManager();
        return instance;
    }

    /**
     * Opens the login tip screen unless the "tip_login" preference is true or the current user id
     * equals the temporary id; with the default false, the tip keeps showing until the flag is
     * stored.
     */
    public static void showLoginTipIfNeeded() {
        boolean noTip = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "tip_login", false);
        Log.v("DEV_TEST", "update fail");
        if (!noTip) {
            // getUserId must not return null here, since equals is called on its result.
            if (!HealthDataManager.getInstance().getUserId().equals(AppKeys.tempUserIdKey)) {
                Intent intent = new Intent(HitFitApplication.getInstance(),
                        LoginTipActivity.class);
                // The new-task flag is required because the start comes from the application
                // context rather than an activity; Android rejects such a start without it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                HitFitApplication.getInstance().startActivity(intent);
            }
        }
    }

    /**
     * Builds fallback profile values for when no stored profile exists: exercise type 3, gender
     * true, weight 70 and height 170, bound to the current user id.
     */
    public static UserProfile createDefaultUserInfo() {
        UserProfile userInfo = new UserProfile();
        userInfo.setExerciseType(3);
        userInfo.setGender(true);
        Calendar birth = Calendar.getInstance();
        // Calendar months count from 0, so this is 1 January 1990; set leaves the hour, minute and
        // second at the current time of day.
        birth.set(1990, 0, 1);
        userInfo.setBirthday(birth.getTime());
        userInfo.setWeight(70);
        userInfo.setHeight(170);
        userInfo.setUserId(HealthDataManager.getInstance().getUserId());
        return userInfo;
    }

    /**
     * Restores the account saved under currentAccountKey; when none is stored, a fresh one is
     * built and saved at once through syncAccountToUserInfo, so the next load finds it.
     */
    private void loadAccount() {
        account = (UserAccount) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), AppKeys.currentAccountKey);


        if (account != null) {
            Log.d("watchlog_account", account.toString());
        } else {
            Log.d("watchlog_account", "account == null");
            account = new UserAccount();
            // With the switch on, a fresh account starts in state 1 under the temporary user id;
            // otherwise it starts in state 0 with no user id.
            if (AppKeys.switchDisabledByDefault) {
                account.setAccountState(1);
                account.setUserId(AppKeys.tempUserIdKey);
            } else {
                account.setAccountState(0);
            }
            this.syncAccountToUserInfo();
        }
    }

    /**
     * Returns the value only when the key is present and holds a String; a missing key gives "",
     * and a non-string value makes the cast throw, which is caught and also gives "".
     */
    private String optStringField(JSONObject jsonObject, String key) {
        String ret = "";
        try {
            if (jsonObject.has(key)) {
                ret = (String) jsonObject.get(key);
            }
        } catch (Exception err) {
            err.toString();
        }
        return ret;
    }

    /**
     * Shared by routeToPage for every destination; the started activity runs in a new task for the
     * same reason as in showLoginTipIfNeeded.
     */
    public void openActivity(Class activityClass) {
        Context con = HitFitApplication.getInstance();
        Intent it = new Intent(con, activityClass);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        con.startActivity(it);
    }

    /**
     * Handles a login response held in msg.obj. A non-JSONObject value fails at the cast, the
     * exception is caught and logged, and the account stays in state 3. On success the account
     * moves from state 3 to 4, takes the mail as its user id and the token, and is saved.
     */
    public void parseLoginSuccess(Message msg) {
        try {
            Log.d(AppKeys.tmpTagKey, "parse login success \n" + msg.obj.getClass().getName());
            Log.d("watchlog0228", "parseLoginSuccessJson");
            app.profile2.UserProfile oldSession = HitFitApplication.getInstance().getSession();
            AccountManager am = AccountManager.getInstance();
            UserAccount currentAccount = am.getAccount();
            // Logged-out state 3 is set before any parsing, so a failure partway leaves state 3 in
            // place of the earlier state.
            this.setLoggedIn(false);
            currentAccount.setAccountState(3);

            if (msg.obj instanceof JSONObject) {
                Log.d("watchlog0228", "instance true");
            } else {
                Log.d("watchlog0228", "instance false");
            }

            Log.d("watchlog0228", "parseLoginSuccessJson  ** ");
            JSONObject jsonObject = (JSONObject) msg.obj;
            String mail = "";
            if (jsonObject.has("Email")) {
                mail = jsonObject.getString("Email");
                // Restores the session captured at the start, then records the mail as the current
                // user id in preferences.
                HitFitApplication.getInstance().setSession(oldSession);
                SharedPrefsHelper.putString2(HitFitApplication.getInstance(), AppKeys.currentUserIdKey, mail);

                // Reuses the stored profile if one exists, otherwise the defaults from
                // createDefaultUserInfo. Its email and user id become the mail, it is saved, and
                // the saved copy is read back into the userInfo field.
                this.userInfo = HealthDataManager.getInstance().getUser();
                if (null != userInfo) {
                    Log.d("watchlog0322account", "account manager parse before\t" + userInfo.toString());
                } else {
                    this.userInfo = createDefaultUserInfo();
                }
                this.userInfo.setEmail(mail);
                this.userInfo.setUserId(mail);
                HealthDataManager.getInstance().saveUser(this.userInfo);
                this.userInfo = HealthDataManager.getInstance().getUser();
                Log.d("watchlog0228", "userid mail=" + mail);
                currentAccount.setUserId(mail);
            }
            if (jsonObject.has("data")) {
                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                // A token is taken only from a nested data object; a response without data or
                // data.token leaves the account's previous token.
                if (jsonObjectData.has("token")) {
                    loginToken = jsonObjectData.getString("token");
                    Log.d("watchlog0228", "loginToken received");
                    currentAccount.setLoginToken(loginToken);
                }
            }
            // setAccount saves the account and the next syncAccountToUserInfo writes it again; the
            // profile in userInfo is then saved once more.
            currentAccount.setAccountState(4);
            am.setAccount(currentAccount);

            am.syncAccountToUserInfo();
            HealthDataManager.getInstance().saveUser(this.userInfo);
            Log.d("watchlog0322account", "account manager parse \t" + userInfo.toString());

            app.profile2.UserProfile newSession = HitFitApplication.getInstance().getSession();
            HitFitApplication.getInstance().setSession(newSession);

            UserAccount testAccount = AccountManager.getInstance().getAccount();
            Log.d(AppKeys.tmpTagKey, "parse json  account state \n" + testAccount.toString());

            app.profile2.UserProfile testSeeion = HitFitApplication.getInstance().getSession();
            Log.d(AppKeys.tmpTagKey, "parse json  account state \n" + testSeeion.toString() + "\n\n");
        } catch (Exception err) {
            err.printStackTrace();
            Log.d("watchlog0228", "parse exception" + err.toString());
        }
    }

    /**
     * Copies a user-info JSON string into both the stored profile and the current account. Every
     * field is read as a string, and any numeric parse failure throws, is caught, and ends the
     * update at that point without notice.
     */
    public void parseUserInfo(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String mail = optStringField(jsonObject, "Email");
            String firstName = optStringField(jsonObject, "First_name");
            String lastName = optStringField(jsonObject, "Last_name");
            String headUrl = optStringField(jsonObject, "Head_url");
            String genderCode = optStringField(jsonObject, "Gender");
            String birth = optStringField(jsonObject, "Birth");
            String heightStr = optStringField(jsonObject, "Height");
            String weightStr = optStringField(jsonObject, "Weight");
            String metric = optStringField(jsonObject, "Metric");
            String exerciseType = optStringField(jsonObject, "Exercise_type");
            String progress = optStringField(jsonObject, "Progress");

            // An empty or non-numeric Weight or Height throws here, before anything is saved.
            float weight = Float.parseFloat(weightStr);
            float height = Float.parseFloat(heightStr);
            // Out-of-range values are replaced: a weight below 30 or above 180 becomes 70, and a
            // height below 80 or above 330 becomes 170. For example, Weight "25" is stored as 70,
            // while Height "175" is kept.
            if (weight < 30 || weight > 180) {
                weight = 70;
            }
            if (height < 80 || height > 330) {
                height = 170;
            }

            Calendar cal = Calendar.getInstance();
            // The birth string is expected as yyyy-MM-dd. When the parsed year is before 1900,
            // both the date and the birth string are replaced, so the profile and the account end
            // up with the same value.
            long millis = DateUtils.parseMillisByPattern(birth, "yyyy-MM-dd");
            cal.setTimeInMillis(millis);

            Date birthDate;
            int year = cal.get(Calendar.YEAR);
            if (year < 1900) {
                //时间不对 需要调整  改日期
                birthDate = DateUtils.parseDateWithPattern("1990-01-01", "yyyy-MM-dd");
                Log.d("watchlog1", "parseUserInfo: " + birthDate);
                birth = "1990-01-01";
            } else {
                birthDate = DateUtils.parseDateWithPattern(birth, "yyyy-MM-dd");
            }

            // A stored profile is updated in place, so fields not set here keep their old values.
            UserProfile userInfo = HealthDataManager.getInstance().getUser();
            if (null == userInfo) {
                userInfo = new UserProfile();
            }
            userInfo.setFirstName(firstName);
            userInfo.setLastName(lastName);
            userInfo.setEmail(mail);
            userInfo.setUserId(mail);
            userInfo.setWeight(weight);
            userInfo.setHeight(height);
            // Gender and Metric map code 1 to true and any other number to false. A non-numeric
            // Gender, Exercise_type or Metric throws before saveUser, so the profile is left
            // unchanged.
            userInfo.setGender(Integer.parseInt(genderCode) == 1);
            userInfo.setExerciseType(Integer.parseInt(exerciseType));
            Log.e("watchlog1", "parseUserInfo: " + birth);
            userInfo.setBirthday(birthDate);
            userInfo.setIconUrl(headUrl);
            userInfo.setMetric(Integer.parseInt(metric) == 1);
            HealthDataManager.getInstance().saveUser(userInfo);

            // The account is updated after the profile is saved. A bad Progress value throws at
            // the last setter, which leaves the profile saved and the account fields changed in
            // memory, but the account not written to preferences and the current user id not
            // stored.
            UserAccount account = AccountManager.getInstance().getAccount();
            account.setUserId(mail);
            account.setFirstName(firstName);
            account.setLastName(lastName);
            account.setGenderCode(Integer.parseInt(genderCode));
            account.setBirth(birth);
            account.setHeight(height);
            account.setWeight(weight);
            account.setMetric(Integer.parseInt(metric));
            account.setExerciseType(Integer.parseInt(exerciseType));
            account.setHeadUrl(headUrl);
            account.setProgress(Integer.parseInt(progress));
            AccountManager.getInstance().syncAccountToUserInfo();

            SharedPrefsHelper.putString2(HitFitApplication.getInstance(), AppKeys.currentUserIdKey, mail);
        } catch (Exception err) {
            err.toString();
        }
    }

    /**
     * 路由到对应的Activity页面
     */
    public void routeToPage() {
        // The account must already be loaded, since a null account throws here.
        int state = this.getAccount().getAccountState();
        Log.d("watchlog0322account", "route state = " + state);
        // With the switch on, the account state is ignored: a stored user goes to the main page,
        // and no user goes to the user info setup page.
        if (AppKeys.switchDisabledByDefault) {
            //UI界面关闭login 和 user 相关页面
            Log.d("watchlog0322account", "login excluded\t" + HealthDataManager.getInstance().hasUser());
            if (HealthDataManager.getInstance().hasUser()) {
                openActivity(MainActivity.class);
            } else {
                openActivity(UserInfoSettingActivity.class);
            }

        } else {
            Log.d("watchlog0322account", "login included\t" + HealthDataManager.getInstance().hasUser());
            // With no stored user, no user id, or the temporary id or the literal "default" as the
            // id, the login page opens whatever the state.
            UserProfile user = HealthDataManager.getInstance().getUser();
            if (null == user) {
                openActivity(LoginAct.class);
            } else {
                if (null == user.getUserId()) {
                    openActivity(LoginAct.class);
                } else {
                    if (user.getUserId().equals(AppKeys.tempUserIdKey) || user.getUserId().equals("default")) {
                        openActivity(LoginAct.class);
                    } else {
                        // State 0 opens login, states 1 to 4 pick a page from the account's
                        // progress, and any other state opens nothing.
                        switch (state) {
                            case 0:
                                openActivity(LoginAct.class);
                                Log.d("watchlog0322account", "004 user id = \t" + user.getUserId());
                                break;
                            case 1:
                            case 2:
                            case 3:
                            case 4: {
                                UserAccount currentAccount = AccountManager.getInstance().getAccount();
                                Log.d("watchlog_account", "当前account progress=" + currentAccount.getProgress());
                                // Progress 1, 2 and 3 resume the setup pages for basic info,
                                // weight and step goal; 4 or any other value goes to the main
                                // page. For example, state 4 with progress 2 opens the weight
                                // page.
                                switch (currentAccount.getProgress()) {
                                    case 1:
                                        //进入设置 基础信息
                                        openActivity(UserInfoSettingActivity.class);
                                        break;
                                    case 2:
                                        //进入设置体重
                                        openActivity(UserHWeightActivity.class);
                                        break;
                                    case 3:
                                        //进入设置 步数目标
                                        openActivity(StepsGoalsSettingsActivity.class);
                                        break;

                                    case 4:
                                        openActivity(MainActivity.class);
                                        break;
                                    default: {
                                        openActivity(MainActivity.class);
                                    }
                                    break;
                                }
                                Log.d("watchlog0322account", "005 user id = \t" + user.getUserId());
                            }
                            break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Profile last loaded or saved by parseLoginSuccess; package-private, and separate from the
     * local variable of the same name in parseUserInfo.
     */
    UserProfile userInfo;

    /**
     * 同步account数据到uerinfo中
     */
    public void syncAccountToUserInfo() {
        // Saving to preferences comes first, so the stored account is updated even if the copying
        // below fails. The copy then uses the user id as the email too and maps gender code 1 to
        // true.
        SharedPrefsHelper.putObject(HitFitApplication.getInstance(), AppKeys.currentAccountKey, account);
        UserProfile userInfo = new UserProfile();

        userInfo.setUserId(account.getUserId());
        userInfo.setEmail(account.getUserId());

        userInfo.setFirstName(account.getFirstName());
        userInfo.setExerciseType(account.getExerciseType());
        userInfo.setLastName(account.getLastName());
        userInfo.setMax_heart(account.getMaxHeart());
        userInfo.setWeight(account.getWeight());
        userInfo.setHeight(account.getHeight());
        try {
            // The birth string is split on dashes and read as year, month and day; for
            // "2000-03-15" the Date gets year 100, month 2 and day 15. A malformed part throws and
            // is logged, which leaves the birthday unset while the other fields are still copied.
            if (StepCalculator.isBlank(account.getBirth())) {
                if (account.getBirth().contains("-")) {
                    String[] dataItems = account.getBirth().split("-");
                    Date bd = new Date();
                    // Date counts years from 1900 and months from 0
                    bd.setYear(Integer.parseInt(dataItems[0]) - 1900);
                    bd.setMonth(Integer.parseInt(dataItems[1]) - 1);
                    bd.setDate(Integer.parseInt(dataItems[2]));
                    Log.d("watchlog_0315", bd.toString());
                    userInfo.setBirthday(bd);
                }
            }
        } catch (Exception err) {
            Log.d("watchlog_0315", err.toString());
        }
        userInfo.setGender(account.getGenderCode() == 1 ? true : false);
        userInfo.setIconUrl(account.getHeadUrl());
    }

    /**
     * Replaces the account and saves it immediately.
     */
    public void setAccount(UserAccount account) {
        this.account = account;
        this.syncAccountToUserInfo();
    }

    /**
     * Starts over with a placeholder account in state 1 under the temporary user id, saved so it
     * survives a restart.
     */
    public void createNewAccount() {
        this.account = new UserAccount();


        this.account.setAccountState(1);
        this.account.setUserId(AppKeys.tempUserIdKey);
        this.syncAccountToUserInfo();

    }

    public UserAccount getAccount() {
        return account;
    }

    /**
     * Restore cached data
     */
    public void restoreAccount() {
        // Reloads the account from preferences, or builds and saves a default one when nothing is
        // stored.
        this.loadAccount();
    }

    /**
     * Only written here; parseLoginSuccess sets it to false at its start.
     */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
