/*
 * Shows a grid of rectangular watch-face cells taken from the list saved under
 * WATCH_FACE_INFO_LIST, and calls startDialog for a tapped face. onCreate binds the views,
 * registers with EventBus, reads an optional WATCH_FACE_KIND name list and stores false under
 * IS_HISTROY_DIAL. It then sets the title from the WATCH_FACE_TITLE extra, resets WatchFaceApi
 * state, fills the grid and calls syncWatchFaces. filterDials either admits the whole list, newest
 * id first, when the saved device maps to a model tag found in the first face's model, or picks
 * faces whose names occur inside filter entries.
 */
package com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import app.util.SharedPrefsHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.DeviceGridCallback;
import com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.PushDialBaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class Personalizedial026Activity extends PushDialBaseActivity implements DeviceGridCallback {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.device_list)
    GridView deviceList;
    /**
     * The adapter holds this same list, and tapped positions index into it, so its order must
     * match the grid.
     */
    List<WatchFaceInfo> dialList = new ArrayList<>();

    /**
     * Null without the WATCH_FACE_KIND extra; that selects model matching in filterDials.
     */
    List<String> kindFilter;

    private void filterDials(List<WatchFaceInfo> list) {
        if (list == null) {
            return;
        }
        if (kindFilter == null) {
            // Sorts by descending id, so the highest id is shown first.
            Collections.sort(list, new Comparator<WatchFaceInfo>() {
                @Override
                public int compare(WatchFaceInfo a, WatchFaceInfo b) {
                    return b.getId() - a.getId();
                }
            });
            DeviceModel info = (DeviceModel) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "DEVICE_INFO");
            if (info != null) {
                // map the bound device name to the model tag used in the dial list
                String watchName = "";
                if (info.getName().contains("019G")) {
                    watchName = "019Gt";
                } else if (info.getName().contains("019Lite2")) {
                    watchName = "DW-019Lite2";
                }
                // Only the first entry's model is compared; for example, a device name containing
                // "019G" requires "019Gt" in that model. If the check fails, dialList stays empty.
                if (list.size() > 0 && list.get(0).getModel().contains(watchName.replace("+", ""))) {
                    dialList.addAll(list);
                }
            }
        } else {
            // The filter drives the outer loop, so the output follows filter order and list is not
            // sorted in this branch. A face is added once for each filter entry that contains its
            // name.
            for (int i = 0; i < kindFilter.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    // This is a substring test in the filter entry: the entry "ABC" admits faces
                    // named "AB" or "ABC".
                    if (kindFilter.get(i).contains(list.get(j).getName())) {
                        dialList.add(list.get(j));
                    }
                }
            }
        }
    }

    private void initViews() {
        String title = getIntent().getStringExtra("WATCH_FACE_TITLE");
        // Falls back to the dial_title string when the intent carries no title.
        if (title == null) {
            tvTitle.setText(getResources().getString(R.string.dial_title));
        } else {
            tvTitle.setText(title);
        }
        tvSetup.setText("");

        WatchFaceApi.getInstance().resetState();

    }

    private void initData() {
        loadDials();
        // Runs with null after the saved list has been shown, so the grid first reflects local
        // data.
        WatchFaceApi.getInstance().syncWatchFaces(null);
    }

    protected void loadDials() {
        // Cleared first because filterDials only appends.
        dialList.clear();
        List<WatchFaceInfo> list = (ArrayList<WatchFaceInfo>) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "WATCH_FACE_INFO_LIST");
        filterDials(list);


        // Uses the rectangular-cell adapter with this activity as callback and dialType 0; each
        // call puts a fresh adapter in place of the old one.
        DialGridRectAdapter rectAdapter = new DialGridRectAdapter(dialList, this, this, 0);
        deviceList.setAdapter(rectAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalizedial_026);
        ButterKnife.bind(this);
        // Guards against registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        kindFilter = getIntent().getStringArrayListExtra("WATCH_FACE_KIND");                    //筛选条件
        SharedPrefsHelper.putBoolean2(getApplicationContext(), "IS_HISTROY_DIAL", false);
        initViews();
        initData();
    }

    @Override
    public void onGridCallBack(int type, int position, boolean isSelected) {
        // Taps on positions outside dialList are ignored.
        if (position < dialList.size()) {
            startDialog(dialList.get(position), 0);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {

        super.onRestart();
    }
}
