/*
 * Shows the user's friends as a swipeable list ranked by today's steps, with pull-to-refresh. On
 * each resume it reads the cached friend list from shared preferences and passes it to setFriends,
 * which sorts the list in place. If that list is empty, setFriends puts in a single row built from
 * the local user's own health data. Tapping a row opens a detail screen for that friend. Swiping a
 * row shows a delete button; the delete request runs on a worker thread, and its reply comes back
 * through the main-thread handler as message 1007, which shows a toast and asks the host
 * FriendActivity to reload.
 */
package com.dorlebex.hitfitpro.main.sidepage.rank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.loading.LoadingHeader;
import app.ranking.RankAdapter;
import app.util.ApiClient;
import app.util.AppKeys;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.SharedPrefsHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DailySteps;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.main.sidepage.rank.entity.RankFriend;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

public class FriendListFragment extends Fragment implements OnItemClickListener, OnItemMenuClickListener {
    /**
     * Set in onCreateView and released in onDestroyView; after unbinding, the bound view fields
     * are null.
     */
    Unbinder unbinder;

    @BindView(R.id.srlv_friendList)
    SwipeRecyclerView srlvFriendList;
    @BindView(R.id.springview_loading)
    SpringView springviewLoading;
    /**
     * Backs the adapter created in initView, so setFriends changes this same list in place rather
     * than swapping in a new one.
     */
    List<RankFriend> friendList = new ArrayList<>();
    @BindView(R.id.invite_layout)
    RelativeLayout inviteLayout;

    RankAdapter adapter;

    /**
     * Runs on the main looper so the toast and the reload happen on the UI thread, even though
     * deleteFriend sends from a worker thread. An arg1 of 0 means success and any other value
     * means failure; in both cases the host reloads.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1007:
                    if (msg.arg1 == 0) {
                        // The reply can arrive after the fragment has left its activity, so each
                        // use of the activity is guarded.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), getString(R.string.commonUI_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Casting the host to FriendActivity assumes the fragment is only ever hosted
                    // there.
                    if(getActivity() != null) {
                        ((FriendActivity) getActivity()).reflash();
                    }
                    break;
            }
        }
    };

    /**
     * Builds a ranking row for the local user. A null profile or a missing record for today leaves
     * those fields at their defaults. Each of the four totals keys must hold a numeric value: a
     * missing one becomes the text "null", and the parse throws.
     */
    private RankFriend createSelfEntry() {
        UserProfile profile = HealthDataManager.getInstance().getUser();
        Map<String, Object> totalInfo = HealthDataManager.getInstance().getTotalSummary();
        DailySteps  todaySteps = HealthDataManager.getInstance().findDailyStepsByDate(DateUtils.getToday());
        RankFriend ranking = new RankFriend();
        if (profile != null) {
            ranking.setUserId(HealthDataManager.getInstance().getUserId());
            ranking.setName(profile.getLastName());
            ranking.setHeadImg(profile.getIconUrl());
        }
        if (todaySteps != null) {
            ranking.setTodayStep(todaySteps.getTotalSteps());
            ranking.setTodayDistance(todaySteps.getTotalDistance());
        }
        ranking.setTotalStep(Long.parseLong(String.valueOf(totalInfo.get("total_steps"))));
        ranking.setTotalDistance(Double.parseDouble(String.valueOf(totalInfo.get("total_distance"))));
        ranking.setTotalCal(Double.parseDouble(String.valueOf(totalInfo.get("total_calorie"))));
        ranking.setTotalTime(Double.parseDouble(String.valueOf(totalInfo.get("active_time"))));
        return ranking;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.friend_list_fragment, null);
        // Binding must come before initView, because initView uses the bound views.
        unbinder = ButterKnife.bind(this, v);
        initView();
        return v;
    }

    /**
     * A pull-down waits 2 seconds, asks the host to reload, then ends the animation. Load-more
     * fetches nothing and only ends the animation after the same delay. The null checks cover the
     * view being unbound within those 2 seconds.
     */
    private void initSpringView() {
        springviewLoading.setEnable(true);
        springviewLoading.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                Log.d("dorlebex1", "onRefresh: ");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(getActivity() != null) {
                            ((FriendActivity) getActivity()).reflash();
                        }
                        if (springviewLoading != null) {
                            springviewLoading.setEnable(true);
                            springviewLoading.onFinishFreshAndLoad();
                        }
                    }
                }, 2000);
            }

            @Override
            public void onLoadmore() {
                Log.d("dorlebex1", "onLoadmore: ");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (springviewLoading != null) {
                            springviewLoading.setEnable(true);
                            springviewLoading.onFinishFreshAndLoad();
                        }
                    }
                }, 2000);
            }
        });
        springviewLoading.setHeader(new LoadingHeader(getActivity()));
        springviewLoading.setFooter(new DefaultFooter(getActivity()));
    }

    private void initView() {
        initSpringView();
        srlvFriendList.setOnItemClickListener(this);
        srlvFriendList.setSwipeMenuCreator(swipeMenuCreator);
        srlvFriendList.setOnItemMenuClickListener(this);
        // The adapter keeps this reference to friendList, which is why later updates only need
        // notifyDataSetChanged.
        adapter = new RankAdapter(getActivity(), friendList);
        srlvFriendList.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        srlvFriendList.setLayoutManager(layoutManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick( View itemView, int position) {
        // Ignores positions beyond the current list, for example a click that arrives after the
        // list shrank.
        if(friendList.size() > position) {
            RankFriend friend = friendList.get(position);
            Intent intent = new Intent(getActivity(), FriendInfoActivity.class);
            intent.putExtra(AppKeys.friendEntityKey, friend);
            // Passes the row's index in the sorted list, which is its rank position.
            intent.putExtra(AppKeys.friendIndexKey, position);
            startActivity(intent);
        }
    }


    /**
     * Every row gets the same single delete item, 70dp wide, on its right side; the position
     * argument is not used.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu( SwipeMenu leftMenu,  SwipeMenu rightMenu, int position) {
            int width = DensityUtil.dpToPx(70.0F, getActivity());

            {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                        .setBackgroundColorResource(R.color.koganRed)
                        .setText(R.string.gpsCenter_delete)
                        .setTextColor(getResources().getColor(R.color.textColorBrown))
                        .setTextSize(18)
                        .setWidth(width);
                rightMenu.addMenuItem(deleteItem); // 在Item右侧添加一个菜单。
            }
        }
    };

    @Override
    public void onItemClick( SwipeMenuBridge menuBridge, int position) {
        // 先关闭菜单。
        menuBridge.closeMenu();

        if(friendList.size() > position) {
            RankFriend friend = friendList.get(position);
            // The local user's own row, such as the one made by createSelfEntry, shows a toast
            // instead of being deleted.
            if (friend.getUserId().equals(HealthDataManager.getInstance().getUserId())) {
                Toast.makeText(getActivity(), getString(R.string.friendInfo_yourself), Toast.LENGTH_SHORT).show();
            } else {
                deleteFriend(friend);
            }
        }

    }
    /**
     * The network call runs off the main thread; its outcome reaches the handler under message
     * code 1007.
     */
    void deleteFriend(RankFriend friend) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ApiClient.getInstance().operateFriend(handler, 1007, friend.getUserId(), 2);
            }
        });
        thread.start();
    }
    /**
     * Copies the input into the existing list, then sorts it. For example, [A: 300 steps, B: 1200
     * steps] becomes [B, A]. An empty input leaves exactly one row, the user's own.
     */
    public void setFriends(List<RankFriend> friends) {
        friendList.clear();
        friendList.addAll(friends);
        friendList = sortByTodaySteps(friendList);
        if (friendList.size() == 0) {
            RankFriend self = createSelfEntry();
            friendList.add(self);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This local variable hides the field. A null result means nothing is cached, and the rows
        // already shown stay as they are.
        List<RankFriend> friendList = (List<RankFriend>)SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "FRIEND_LIST");
        if(friendList != null) {
            setFriends(friendList);
        }
    }

    /**
     * Sorts the given list in place and returns that same list. The comparator returns o2 minus
     * o1, so more steps come first: B with 1200 and A with 300 give 900, which puts B ahead.
     * Collections.sort is stable, so ties keep their incoming order.
     */
    private List<RankFriend> sortByTodaySteps(List<RankFriend> list) {
        Collections.sort(list, new Comparator<RankFriend>() {
            @Override
            public int compare(RankFriend o1, RankFriend o2) {
                return o2.getTodayStep() - o1.getTodayStep();
            }
        });
        return list;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
