// Stand-in for the ZhBracelet SDK user profile setting (com.zjw.zhbraceletsdk.bean.UserInfo).
package com.zjw.zhbraceletsdk.bean;

public class UserInfo {

    private boolean sex;
    private int age;
    private int userHeight;
    private int userWeight;

    public boolean getSex() {
        return sex;
    }

    public void setSex(boolean sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getUserHeight() {
        return userHeight;
    }

    public void setUserHeight(int userHeight) {
        this.userHeight = userHeight;
    }

    public int getUserWeight() {
        return userWeight;
    }

    public void setUserWeight(int userWeight) {
        this.userWeight = userWeight;
    }
}
