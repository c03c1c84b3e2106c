/*
 * Holds one account profile as a serializable set of plain values: user id and password, first and
 * last name, birth date, body measures, goals, login type and tokens, a token and a bind flag for
 * each of three platforms, and app, OS and phone strings. The constructor fills the main String
 * fields with defaults, so code that reads a new account gets empty text instead of null. Every
 * other field starts at the Java default of 0, 0.0f or false. Each field has a plain getter and
 * setter with no checks, and toString writes all 28 fields on one line.
 */
package app.account2;

import java.io.Serializable;

/**
 * Because the class is Serializable, reading an instance back with Java serialization does not run
 * the constructor below, so the String defaults then come only from the stored data.
 */
public class UserAccount implements Serializable {
    private int accountState;
    private String appName;
    private String appVer;
    private String birth;
    /**
     * Each platform has a bind flag and a token in separate fields, and nothing here ties them
     * together: setting one leaves the other unchanged. The same holds for the Google and
     * Instagram pairs.
     */
    private boolean facebookBindState;
    private String facebookToken;
    private String firstName;
    private int genderCode;
    private float height;
    private boolean instagramBindState;
    private String instagramToken;
    private String lastName;
    private int metric;
    private String thirdToken;
    private float weight;
    private int goalSteps;
    private int maxHeart;
    private int exerciseType;
    private String headUrl;
    private String loginToken;
    private boolean googleBindState;
    private int loginType;
    /**
     * OS and Phone keep their capitalised names as fields; they are reached through getOS/setOS
     * and getPhone/setPhone.
     */
    private String OS;
    private int progress;
    private String Phone;
    private String userId;
    private String password;
    private String googleToken;

    public UserAccount() {
        // For a plain UserAccount these fields are still null here, so each check passes and the
        // field gets its default. appName, appVer, OS and Phone are not covered and stay null
        // until set.
        if (getUserId() == null) {
            setUserId("");
        }
        if (getPassword() == null) {
            setPassword("");
        }
        if (getFirstName() == null) {
            setFirstName("");
        }
        if (getLastName() == null) {
            setLastName("");
        }
        if (getBirth() == null) {
            // birth gets the placeholder 0000-00-00 in year-month-day shape rather than an empty
            // string, unlike the other Strings.
            setBirth("0000-00-00");
        }
        if (getHeadUrl() == null) {
            setHeadUrl("");
        }
        if (getLoginToken() == null) {
            setLoginToken("");
        }
        if (getThirdToken() == null) {
            setThirdToken("");
        }
        // All three platform tokens default to empty text, which matches bind flags that start as
        // false.
        if (getFacebookToken() == null) {
            setFacebookToken("");
        }
        if (getGoogleToken() == null) {
            setGoogleToken("");
        }
        if (getInstagramToken() == null) {
            setInstagramToken("");
        }
    }

    public int getAccountState() {
        return this.accountState;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getAppVer() {
        return this.appVer;
    }

    public String getBirth() {
        return this.birth;
    }

    public int getExerciseType() {
        return this.exerciseType;
    }

    public String getFacebookToken() {
        return this.facebookToken;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public int getGenderCode() {
        return this.genderCode;
    }

    public int getGoalSteps() {
        return this.goalSteps;
    }

    public String getGoogleToken() {
        return this.googleToken;
    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    public float getHeight() {
        return this.height;
    }

    public String getInstagramToken() {
        return this.instagramToken;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getLoginToken() {
        return this.loginToken;
    }

    public int getLoginType() {
        return this.loginType;
    }

    public int getMaxHeart() {
        return this.maxHeart;
    }

    public int getMetric() {
        return this.metric;
    }

    public String getOS() {
        return this.OS;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPhone() {
        return this.Phone;
    }

    public int getProgress() {
        return this.progress;
    }

    public String getThirdToken() {
        return this.thirdToken;
    }

    public String getUserId() {
        return this.userId;
    }

    public float getWeight() {
        return this.weight;
    }

    public boolean isFacebookBindState() {
        return this.facebookBindState;
    }

    public boolean isGoogleBindState() {
        return this.googleBindState;
    }

    public boolean isInstagramBindState() {
        return this.instagramBindState;
    }

    /**
     * Setters store whatever they receive, null included, so a later call such as
     * setFirstName(null) undoes the constructor default.
     */
    public void setAccountState(int accountState) {
        this.accountState = accountState;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setExerciseType(int exerciseType) {
        this.exerciseType = exerciseType;
    }

    public void setFacebookBindState(boolean facebookBindState) {
        this.facebookBindState = facebookBindState;
    }

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGenderCode(int genderCode) {
        this.genderCode = genderCode;
    }

    public void setGoalSteps(int goalSteps) {
        this.goalSteps = goalSteps;
    }

    public void setGoogleBindState(boolean googleBindState) {
        this.googleBindState = googleBindState;
    }

    public void setGoogleToken(String googleToken) {
        this.googleToken = googleToken;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setInstagramBindState(boolean instagramBindState) {
        this.instagramBindState = instagramBindState;
    }

    public void setInstagramToken(String instagramToken) {
        this.instagramToken = instagramToken;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }

    public void setMetric(int metric) {
        this.metric = metric;
    }

    public void setOS(String os) {
        this.OS = os;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.Phone = phone;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // Writes every field in a fixed order under the label Account, with String values in
        // single quotes. A null String prints as null, and the password and token values appear as
        // they are stored.
        return "Account{accountState=" + this.accountState + ", userId='" + this.userId + "', password='" + this.password + "', exerciseType=" + this.exerciseType + ", firstName='" + this.firstName + "', lastName='" + this.lastName + "', genderCode=" + this.genderCode + ", birth='" + this.birth + "', height=" + this.height + ", weight=" + this.weight + ", goalSteps=" + this.goalSteps + ", headUrl='" + this.headUrl + "', maxHeart=" + this.maxHeart + ", loginType=" + this.loginType + ", loginToken='" + this.loginToken + "', thirdToken='" + this.thirdToken + "', facebookToken='" + this.facebookToken + "', googleToken='" + this.googleToken + "', instagramToken='" + this.instagramToken + "', facebookBindState=" + this.facebookBindState + ", googleBindState=" + this.googleBindState + ", instagramBindState=" + this.instagramBindState + ", Phone='" + this.Phone + "', OS='" + this.OS + "', appName='" + this.appName + "', appVer='" + this.appVer + "', metric=" + this.metric + ", progress=" + this.progress + '}';
    }
}
