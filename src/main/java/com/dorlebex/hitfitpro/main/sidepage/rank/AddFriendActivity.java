/*
 * Lets the user search other users by text and send friend requests. Pressing the keyboard's
 * search action calls ApiClient.searchUser on a new thread. The reply comes back on handler, which
 * runs on the main looper, and handleSearchResult rebuilds searchResults from the JSON text and
 * refreshes the list. FindFriendAdapter shares that same list object and calls onClick back on
 * this activity, which turns an add click into an operateFriend call on another thread. The
 * pull-to-refresh view only plays its animation and fetches nothing.
 */
package com.dorlebex.hitfitpro.main.sidepage.rank;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ApiClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.main.sidepage.rank.entity.RankFriend;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;

import app.loading.LoadingHeader;

import listener.OnFriendClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendActivity extends BaseActivity implements OnFriendClickListener  {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.et_find_friend)
    EditText etFindFriend;
    @BindView(R.id.find_friend_list)
    ListView findFriendList;

    /**
     * The adapter holds this very list, so it must be changed in place with clear and add;
     * assigning a new list would leave the adapter showing the old one.
     */
    List<RankFriend> searchResults = new ArrayList<>();

    FindFriendAdapter adapter;
    @BindView(R.id.springview_loading)
    SpringView springviewLoading;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        ButterKnife.bind(this);
        // Runs after binding because it uses the bound views.
        initViews();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    private void initViews() {
        tvSetup.setVisibility(View.GONE);
        tvTitle.setText(R.string.addFriend_title);
        initSpringView();
        // false hides the agree and refuse buttons, leaving only the add button; this activity
        // receives the row clicks.
        adapter = new FindFriendAdapter(this, searchResults, false,this);
        findFriendList.setAdapter(adapter);

        etFindFriend.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the search action starts a request; returning false lets the editor still
                // apply its default handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 1003 is the message what that handler routes to handleSearchResult,
                            // which expects the JSON array text in msg.obj.
                            ApiClient.getInstance().searchUser(handler, 1003, etFindFriend.getText().toString());
                        }
                    }).start();
                }
                return false;
            }
        });
        initExtras();
    }

    private void initExtras() {
    }

    /**
     * Bound to the main looper so the list and adapter are changed only on the UI thread, even
     * though requests run on worker threads. Any what other than 1003, including the 1004 of
     * sendFriendRequest, falls through the switch with no effect.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1003:
                    handleSearchResult(msg);
                    break;
            }
        }
    };

    private void handleSearchResult(Message msg) {
        try {
            // Cleared before parsing, so a bad reply leaves the list empty or holding only the
            // items parsed before the failure. For example, if the third object lacks mark, the
            // first two stay.
            searchResults.clear();
            JSONArray array = new JSONArray((String) msg.obj);
            if (array.length()>0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    RankFriend friend = new RankFriend();
                    friend.setName(object.getString("Last_name"));
                    // The e-mail serves as the user id; the adapter compares it with the signed-in
                    // user's id and shows the part before '@' when the name is blank.
                    friend.setUserId(object.getString("Email"));
                    friend.setHeadImg(object.getString("Head_url"));
                    // mark decides the add button in the adapter: 0 means already a friend, 1
                    // means addable, and any other value greys the button out.
                    friend.setMark(object.getInt("mark"));

                    searchResults.add(friend);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a parse failure so the list matches whatever searchResults now holds.
        adapter.notifyDataSetChanged();
    }

    private void initSpringView() {
        springviewLoading.setEnable(true);
        springviewLoading.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                Log.d("dorlebex1", "onRefresh: ");
                // Neither pull action loads data: each one just ends the spring animation after
                // 2000 ms, using a Handler on the thread that runs the listener.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
                        springviewLoading.setEnable(true);
                        springviewLoading.onFinishFreshAndLoad();
                    }
                }, 2000);
            }
        });
        LoadingHeader header = new LoadingHeader(this);
        springviewLoading.setHeader(header);
        DefaultFooter footer = new DefaultFooter(this);
        springviewLoading.setFooter(footer);
    }

    /**
     * Sends the request with operation code 3 on a worker thread; the reply is tagged 1004, which
     * handler does not act on.
     */
    void sendFriendRequest(String userId){
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiClient.getInstance().operateFriend(handler, 1004, userId, 3);
            }
        }).start();
    }

    /**
     * The position comes from the add button's tag; status is not read here.
     */
    @Override
    public void onClick(int position, int status, boolean accept) {
        Log.d("hitneen1", "onClick: ");
        // Only add clicks (accept false) send a request. The position is checked against the
        // current size because a newer search may have shrunk the list since the row was drawn.
        if (!accept && searchResults.size()>position){
            //add friend
            sendFriendRequest(searchResults.get(position).getUserId());
        }
    }
}
