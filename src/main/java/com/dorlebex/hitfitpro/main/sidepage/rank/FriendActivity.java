/*
 * Shows the user's friend ranking and pending friend requests as two tabs, each held in a fragment
 * inside layout_contentList. On creation a loading dialog appears and a background thread asks
 * ApiClient to verify the token. The reply arrives on the main-looper handler as message 1001. A
 * passing check starts a second thread that fetches the friend list, which returns as message
 * 1002. That message is parsed into two RankFriend lists, which are stored in shared preferences
 * and pushed to any fragment that already exists. A six-second timeout closes the loading dialog
 * if no reply comes.
 */
package com.dorlebex.hitfitpro.main.sidepage.rank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.portrait.PortraitUploader;
import app.util.ApiClient;
import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import ui.dialog.ExtendedTipDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DailySteps;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.login.LoginAct;
import com.dorlebex.hitfitpro.main.sidepage.rank.entity.RankFriend;
import com.dorlebex.hitfitpro.main.sportdetail.ui.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendActivity extends BaseActivity {

    /**
     * Fragment tags; showFragment looks fragments up by these tags so that instances the fragment
     * manager restores after recreation are reused instead of added a second time.
     */
    private static final String FRAGTAG_LIST = "TAG_FRIEND_LIST";
    private static final String FRAGTAG_REQUEST = "TAG_FRIEND_REQUEST";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.tv_routine)
    NormalTextView tvRoutine;
    @BindView(R.id.view_choiceRoutine)
    View viewChoiceRoutine;
    @BindView(R.id.rlay_routine)
    RelativeLayout rlayRoutine;
    @BindView(R.id.tv_detailed)
    NormalTextView tvDetailed;
    @BindView(R.id.view_choiceDetailed)
    View viewChoiceDetailed;
    @BindView(R.id.rlay_detailed)
    RelativeLayout rlayDetailed;
    @BindView(R.id.rlay_typeChoice)
    LinearLayout rlayTypeChoice;
    @BindView(R.id.layout_contentList)
    RelativeLayout layoutContentList;

    private FriendListFragment listFragment;
    private FriendRequestFragment requestFragment;
    /**
     * Selected tab: 0 is the friend list and 1 is the request list. It is saved in
     * onSaveInstanceState and read back in onCreate.
     */
    private int currentTab = 0;


    // 1001: token check result, 1002: friend list data
    Handler handler = new Handler(Looper.getMainLooper()){
        // Runs on the main thread, so the worker threads' replies can touch views and fragments
        // here.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1001:
                    // Zero means the token check passed and the friend list is fetched. Any other
                    // value offers a re-login instead, and the loading dialog then stays until the
                    // timeout.
                    if(msg.arg1==0){
                        reflash();
                    }else {
                        showTipDialog();
                    }
                    break;
                case 1002:
                    // The dialog is dismissed only after parsing, so it covers the time until both
                    // fragments have their lists.
                    parseJson(msg.obj);
                    dismissLoadingDialog();
                    break;
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab is restored before selectTab runs below, so recreation reopens the same tab.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("currentTab", 0);
        }
        setContentView(R.layout.activity_friend);
        ButterKnife.bind(this);
        init();
        // The "bubble" extra opens the request tab only on a fresh launch. After recreation the
        // saved tab takes priority. The network work in init only answers through the handler,
        // after onCreate has returned and the fragment exists.
        if(savedInstanceState == null && getIntent().getBooleanExtra("bubble",false)){
            selectTab(1);
        }else {
            selectTab(currentTab);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentTab", currentTab);
    }

    private void init(){
        showLoadingDialog();
        requestFriendList();
    }

    /**
     * Moves the underline to the chosen tab and swaps in its fragment. Indexes other than 0 and 1
     * change nothing.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0:
                currentTab = 0;
                viewChoiceDetailed.setVisibility(View.INVISIBLE);
                viewChoiceRoutine.setVisibility(View.VISIBLE);
                showFragment(FRAGTAG_LIST);
                break;
            case 1:
                currentTab = 1;
                viewChoiceRoutine.setVisibility(View.INVISIBLE);
                viewChoiceDetailed.setVisibility(View.VISIBLE);
                showFragment(FRAGTAG_REQUEST);
                break;
        }
    }

    /**
     * Hides both fragments, adds the wanted one on its first use with its own tag stored under
     * AppKeys.genericKey, then shows it. For example, selectTab(1) then selectTab(0) adds the
     * request fragment, then hides it and adds the list fragment. A later selectTab(1) only hides
     * and shows.
     */
    private void showFragment(String tag) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        // After recreation these fields are null while the manager still holds the fragments, so
        // they are fetched back by tag.
        if (listFragment == null) {
            listFragment = (FriendListFragment) fragmentManager.findFragmentByTag(FRAGTAG_LIST);
        }
        if (requestFragment == null) {
            requestFragment = (FriendRequestFragment) fragmentManager.findFragmentByTag(FRAGTAG_REQUEST);
        }
        hideFragments(transaction);
        if (FRAGTAG_LIST.equals(tag)) {
            if (listFragment == null) {
                listFragment = new FriendListFragment();
                bundle.putString(AppKeys.genericKey, FRAGTAG_LIST);
                listFragment.setArguments(bundle);
                transaction.add(R.id.layout_contentList, listFragment, FRAGTAG_LIST);
            }
            transaction.show(listFragment);
        } else if (FRAGTAG_REQUEST.equals(tag)) {
            if (requestFragment == null) {
                requestFragment = new FriendRequestFragment();
                bundle.putString(AppKeys.genericKey, FRAGTAG_REQUEST);
                requestFragment.setArguments(bundle);
                transaction.add(R.id.layout_contentList, requestFragment, FRAGTAG_REQUEST);
            }
            transaction.show(requestFragment);
        }
        // now, so a fragment has its list before the friend list's reply can reach it
        transaction.commitNow();
    }

    /**
     * Only fragments that are attached are hidden; a fragment created but not yet added is
     * skipped.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (listFragment != null && listFragment.isAdded()) {
            ft.hide(listFragment);
        }
        if (requestFragment != null && requestFragment.isAdded()) {
            ft.hide(requestFragment);
        }
    }


    @OnClick({R.id.iv_back,R.id.rlay_routine,R.id.rlay_detailed,R.id.iv_add_friend})
    public void onViewClicked(View view) {
        // The four ids match the @OnClick list. The add-friend button opens AddFriendActivity
        // without finishing this screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlay_detailed:
                selectTab(1);
                break;
            case R.id.rlay_routine:
                selectTab(0);
                break;
            case R.id.iv_add_friend:
                Intent intent = new Intent(this, AddFriendActivity.class);
                startActivity(intent);
                break;
        }
    }



    /**
     * Called from the handler once the token is accepted. It fetches the friend list off the main
     * thread, and the result comes back as message 1002 carrying the JSON text.
     */
    public void reflash(){
        Log.d("dorlebex1", "reflash: ");
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ApiClient apiClient = ApiClient.getInstance();
                apiClient.getFriendList(handler,1002);
            }
        });
        thread.start();
    }


    /**
     * 请求数据
     */
    void requestFriendList(){
        // First network step. Its 1001 reply decides whether reflash runs or the re-login dialog
        // appears.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ApiClient apiClient = ApiClient.getInstance();
                apiClient.verifyToken(handler,1001);
            }
        });
        thread.start();
    }

    /**
     * Expects a JSON string with "list" and "request" arrays. Each friend takes userId, name and
     * avatar from "info", today's figures from "day" and totals from "sum". Distances are divided
     * by 1000 and Duration by 60.0, so a Duration of 5400 gives a total time of 90.0. A
     * JSONException stops parsing at that point, so an error inside the request part comes after
     * the friend list has already been stored and pushed.
     */
    private void parseJson(Object object){
        Log.d("dorlebex1", "parseJson: "+object);
        try {
            List<RankFriend> friendList = new ArrayList<>();
            List<RankFriend> requestList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject((String) object);
            JSONArray resultArray = jsonObject.getJSONArray("list");
            JSONArray requestArray = jsonObject.getJSONArray("request");

            if(resultArray != null && resultArray.length() > 0){
                for (int i = 0; i < resultArray.length(); i++) {
                    RankFriend rankFriend = new RankFriend();
                    JSONObject friendItem = resultArray.getJSONObject(i);
                    JSONObject info = friendItem.getJSONObject("info");
                    rankFriend.setUserId(info.getString("Email"));
                    rankFriend.setName(info.getString("Last_name"));
                    rankFriend.setHeadImg(info.getString("Head_url"));
                    JSONObject infoDay = friendItem.getJSONObject("day");
                    if(infoDay != null && infoDay.length() > 0){
                        rankFriend.setTodayStep(infoDay.getInt("Steps"));
                        rankFriend.setTodayDistance(infoDay.getDouble("Distance")/1000);
                    }
                    JSONObject infoSum = friendItem.getJSONObject("sum");
                    if(infoSum != null && infoSum.length() > 0){
                        rankFriend.setTotalStep(infoSum.getInt("Steps"));
                        rankFriend.setTotalDistance(infoSum.getDouble("Distance")/1000);
                        rankFriend.setTotalCal(infoSum.getDouble("Calorie"));
                        rankFriend.setTotalTime(infoSum.getInt("Duration")/60.0);
                    }
                    friendList.add(rankFriend);
                }
                // The user's own entry is added only when the server returned at least one friend.
                // With no friends, the ranking stays empty.
                friendList.add(buildSelfRank());
            }
            // The list is sorted by today's steps with the highest first, so a list position is a
            // ranking place.
            friendList = sortByStep(friendList);

            // The list is stored even when the list fragment does not exist yet. A fragment that
            // has not been created gets no push here.
            SharedPrefsHelper.putObject(HitFitApplication.getInstance(), "FRIEND_LIST", friendList);
            if (null != listFragment) {
                listFragment.setFriends(friendList);
            }

            //request list

            if(requestArray != null && requestArray.length() > 0){
                // Requests carry only identity fields. Their step and distance values stay at
                // RankFriend's defaults.
                for (int i = 0; i < requestArray.length(); i++) {
                    RankFriend rankFriend = new RankFriend();
                    JSONObject requestItem = requestArray.getJSONObject(i);
                    JSONObject info = requestItem.getJSONObject("info");
                    rankFriend.setUserId(info.getString("Email"));
                    rankFriend.setName(info.getString("Last_name"));
                    rankFriend.setHeadImg(info.getString("Head_url"));
                    requestList.add(rankFriend);
                }

            }
            // The request list is written even when empty, replacing what was stored before.
            SharedPrefsHelper.putObject(HitFitApplication.getInstance(), "REQUEST_LIST", requestList);
            if (null != requestFragment) {
                requestFragment.setRequests(requestList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the user's own row from local data. Profile fields are copied only if a profile
     * exists, and today's figures only if a daily record exists. Totals come from the summary map.
     */
    private RankFriend buildSelfRank() {
        UserProfile profile = HealthDataManager.getInstance().getUser();
        Map map = HealthDataManager.getInstance().getTotalSummary();
        DailySteps dailySteps = HealthDataManager.getInstance().getLatestDailySteps();
        RankFriend rankFriend = new RankFriend();
        if (profile != null) {
            rankFriend.setUserId(HealthDataManager.getInstance().getUserId());
            rankFriend.setName(profile.getLastName());
            rankFriend.setHeadImg(profile.getIconUrl());
        }
        if (dailySteps != null) {
            rankFriend.setTodayStep(dailySteps.getTotalSteps());
            rankFriend.setTodayDistance(dailySteps.getTotalDistance() / 1000.0);
        }
        // Steps, calories and active time go through String.valueOf before parsing, so the map may
        // hold them as numbers or as text. total_distance is cast to Double directly.
        rankFriend.setTotalStep(Long.parseLong(String.valueOf(map.get("total_steps"))));
        rankFriend.setTotalDistance((Double) map.get("total_distance") / 1000);
        rankFriend.setTotalCal(Double.parseDouble(String.valueOf(map.get("total_calorie"))));
        // Active time is divided by 60 and cut to an int, so 150 gives 2.
        rankFriend.setTotalTime((int) (Double.parseDouble(String.valueOf(map.get("active_time"))) / 60));
        return rankFriend;
    }


    /**
     * Sorts the given list in place and returns that same list. With 8000 and 5000 steps, 8000
     * comes first. Collections.sort is stable, so the user's own entry, added last, stays behind
     * friends with equal steps.
     */
    private List<RankFriend> sortByStep(List<RankFriend> rankFriends) {
        Collections.sort(rankFriends, new Comparator<RankFriend>() {
            @Override
            public int compare(RankFriend o1, RankFriend o2) {
                return o2.getTodayStep() - o1.getTodayStep();
            }
        });
        return rankFriends;
    }


    /**
     * Created on first use and reused by every later show.
     */
    LoadingDialog loadingDialog;
    @Override
    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Schedules the timeout before showing, so the dialog closes after 6000 ms even if message
        // 1002 never arrives.
        handler.postDelayed(timeoutRunnable, 6000);
        loadingDialog.show();
    }

    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoadingDialog();
        }
    };

    /**
     * Any exception from dismiss is printed and ignored, and the pending timeout is always
     * removed.
     */
    protected void dismissLoadingDialog() {
        try {
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.removeCallbacks(timeoutRunnable);
    }

    /**
     * One dialog is reused. Its confirm button logs the user out.
     */
    void showTipDialog() {
        if (tipDialog == null) {
            tipDialog = new ExtendedTipDialog(this);
        }
        tipDialog.setTitleTail("Token error,Please login again");
        tipDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        tipDialog.show();
    }

    ExtendedTipDialog tipDialog;

    /**
     * Deletes the stored portrait file and blanks the current user id. It then closes every
     * activity through BaseActivity.clearAllAct and opens the login screen.
     */
    private void logout() {
        Intent intent = new Intent(this, LoginAct.class);
        File file = new File(PortraitUploader.portraitPath);
        if (file.exists()) file.delete();
        SharedPrefsHelper.putString2(HitFitApplication.getInstance(), AppKeys.currentUserIdKey, "");
        BaseActivity.clearAllAct();
        startActivity(intent);
    }
}
