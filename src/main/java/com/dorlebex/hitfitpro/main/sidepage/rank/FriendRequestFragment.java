/*
 * Shows pending friend requests in a ListView with pull-to-refresh. On each resume it reads the
 * cached "REQUEST_LIST" and copies it into the adapter's list through setRequests. The adapter
 * reports taps back through onClick, which turns the row's status into an action code for
 * handleRequest. The request runs on a worker thread, and its reply comes back through the
 * main-thread handler as message 1005 or 1006. Either reply shows a success or failure toast, then
 * asks the host FriendActivity to reload.
 */
package com.dorlebex.hitfitpro.main.sidepage.rank;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.loading.LoadingHeader;
import app.util.ApiClient;
import app.util.SharedPrefsHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.main.sidepage.rank.entity.RankFriend;
import com.liaoinstan.springview.widget.SpringView;

import listener.OnFriendClickListener;

import java.util.ArrayList;
import java.util.List;

public class FriendRequestFragment extends Fragment implements OnFriendClickListener {
    Unbinder unbinder;
    @BindView(R.id.request_friend_list)
    ListView requestFriendList;
    @BindView(R.id.springview_loading)
    SpringView springviewLoading;
    List<RankFriend> requests = new ArrayList<>();

    private FindFriendAdapter adapter;
    /**
     * Both message codes are handled the same way: an arg1 of 0 shows success and any other value
     * shows failure, then the host reloads if the fragment is still attached.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1005:
                case 1006:
                    if (msg.arg1 == 0) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), getString(R.string.commonUI_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                    if(getActivity() != null) {
                        ((FriendActivity) getActivity()).reflash();
                    }
                    break;
            }
        }
    };

    private void initView() {
        initSpringView();
        // The adapter shares the requests list and calls back into this fragment's onClick.
        adapter = new FindFriendAdapter(getActivity(), requests, true, this);
        requestFriendList.setAdapter(adapter);
    }

    /**
     * Same delayed refresh cycle as the friend list: a pull-down reloads the host after 2 seconds.
     * No footer is set here.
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
                        if (springviewLoading == null) {
                            return;
                        }
                        springviewLoading.setEnable(true);
                        springviewLoading.onFinishFreshAndLoad();
                    }
                }, 2000);
            }

            @Override
            public void onLoadmore() {
                Log.d("dorlebex1", "onLoadmore: ");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (springviewLoading == null) {
                            return;
                        }
                        springviewLoading.setEnable(true);
                        springviewLoading.onFinishFreshAndLoad();
                    }
                }, 2000);
            }
        });
        springviewLoading.setHeader(new LoadingHeader(getActivity()));
    }

    /**
     * Maps action 0 to message 1006 and any other action to 1005, so the handler receives a code
     * that matches the call made.
     */
    private void handleRequest(RankFriend friend, int action) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int what = 1006;
                if(action == 0) {
                    what = 1006;
                } else {
                    what = 1005;
                }
                ApiClient.getInstance().operateFriend(handler, what, friend.getUserId(), action);
            }
        });
        thread.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.friend_request_fragment, null);
        unbinder = ButterKnife.bind(this, v);
        initView();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against onDestroyView running without a completed bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Changes the shared list in place so the adapter sees the new rows.
     */
    public void setRequests(List<RankFriend> list) {
        requests.clear();
        requests.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(int pos, int status, boolean accept) {
        Log.d("hitneen1", "onClick: ");
        if(accept) {
            RankFriend friend = requests.get(pos);
            if(status == 0) {
                handleRequest(friend, 1);
            } else {
                handleRequest(friend, 0);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Null means nothing is cached, and the current rows are kept.
        List<RankFriend> requestList = (List<RankFriend>)SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "REQUEST_LIST");
        if(requestList != null) {
            setRequests(requestList);
        }
    }

}
