/*
 * Shows a grid of the watch faces saved under WATCH_FACE_INFO_LIST and calls startDialog for the
 * face the user taps. onCreate binds the views, registers with EventBus, reads an optional name
 * list from the WATCH_FACE_KIND extra and stores false under IS_HISTROY_DIAL. It then runs
 * initViews, which resets WatchFaceApi state, and initData, which fills the grid before calling
 * syncWatchFaces. filterDials decides which saved faces enter dialList: either all of them, newest
 * id first, when they fit the saved device's model, or only those whose names appear in the
 * filter.
 */
package com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang;

import android.os.Bundle;
import android.util.Log;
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

public class PersonalizeDialM1Activity extends PushDialBaseActivity implements DeviceGridCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.device_list)
    GridView deviceList;

    /**
     * The grid adapter is given this same list, and tapped positions index into it, so its order
     * must match what the grid shows.
     */
    List<WatchFaceInfo> dialList = new ArrayList<>();
    /**
     * Null when the launching intent has no WATCH_FACE_KIND extra; in that case filterDials
     * matches by device model instead of by name.
     */
    List<String> kindFilter;

    private void filterDials(List<WatchFaceInfo> list) {
        // With no saved list, dialList stays as loadDials left it: empty.
        if (list == null) return;

        if (kindFilter == null) {
            // Sorts by descending id, so the face with the highest id comes first.
            Collections.sort(list, new Comparator<WatchFaceInfo>() {
                @Override
                public int compare(WatchFaceInfo a, WatchFaceInfo b) {
                    return b.getId() - a.getId();
                }
            });

            DeviceModel info = (DeviceModel) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "DEVICE_INFO");
            // Only the first entry's model is checked, against the saved device name with every
            // '+' removed. For example, a device named "X+" gives "X", and a first model
            // containing "X" admits the whole list. Otherwise dialList stays empty.
            if (info != null && list.size() > 0 && list.get(0).getModel().contains(info.getName().replace("+", ""))) {
                dialList.addAll(list);
            }


        } else {
            // Sorts by ascending id, so matching faces appear lowest id first.
            Collections.sort(list, new Comparator<WatchFaceInfo>() {
                @Override
                public int compare(WatchFaceInfo a, WatchFaceInfo b) {
                    return a.getId() - b.getId();
                }
            });


            for (int i = 0; i < list.size(); i++) {
                // Requires an exact name match. A face is added at most once, however often its
                // name repeats in the filter.
                if (kindFilter.contains(list.get(i).getName())) {
                    dialList.add(list.get(i));
                }
            }
        }
    }

    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.setting_PersonalDial));
        tvSetup.setText("");

        WatchFaceApi.getInstance().resetState();
        Log.d("dialtag1", "initViews: ");

    }

    private void initData() {
        loadDials();
        // Called with null after the saved list is shown, so the grid first reflects what was
        // stored locally.
        WatchFaceApi.getInstance().syncWatchFaces(null);
    }

    protected void loadDials() {
        // Cleared first because filterDials only appends.
        dialList.clear();
        List<WatchFaceInfo> list = (List<WatchFaceInfo>) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "WATCH_FACE_INFO_LIST");
        filterDials(list);
        // Passes this activity as the click callback, with dialType 0. Each run of loadDials puts
        // a fresh adapter in place of the old one.
        DialGridAdapter dialAdapter = new DialGridAdapter(dialList, this, this, 0);
        deviceList.setAdapter(dialAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalizedial_m1);
        ButterKnife.bind(this);
        // The check avoids a second registration, which EventBus rejects with an exception.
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
        // Ignores positions that fall outside the current dialList.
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
