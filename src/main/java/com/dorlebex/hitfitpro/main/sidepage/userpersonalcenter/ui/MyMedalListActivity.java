/*
 * Activity showing a user header (nickname and round icon) above a four-column grid of medals.
 * onCreate binds the views, fills medalList with five identical MedalItem entries built from fixed
 * arguments, reads the UserProfile extra, fills the header and hands medalList to a MedalAdapter.
 * Of the clickable views, only the back icon does anything: it closes the screen.
 */
package com.dorlebex.hitfitpro.main.sidepage.userpersonalcenter.ui;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MedalAdapter;

import app.util.AppKeys;
import app.util.StepCalculator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import medal.MedalItem;
import profile.edit.ImageLoader;

/**
 * Shows the nickname and icon of the user that my centre hands on, and the medals in medalList.
 */
public class MyMedalListActivity extends AppCompatActivity {

    /**
     * Read from the intent in onCreate; it stays null when the extra is missing, and the header is
     * then left as the layout draws it.
     */
    private UserProfile userInfo;

    /**
     * The same list object goes to the adapter, so it is filled before the adapter is created.
     */
    private List<MedalItem> medalList = new ArrayList<>();

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.civ_userIcon)
    CircleImageView civUserIcon;
    @BindView(R.id.tv_userNickName)
    NormalTextView tvUserNickName;
    @BindView(R.id.tv_userGrade)
    NormalTextView tvUserGrade;
    @BindView(R.id.tv_medalText)
    NormalTextView tvMedalText;
    @BindView(R.id.tv_numberOfMedal)
    NormalTextView tvNumberOfMedal;
    @BindView(R.id.tv_integralValue)
    NormalTextView tvIntegralValue;
    @BindView(R.id.rlv_meadleList)
    RecyclerView rlvMeadleList;


    /**
     * A blank URL skips loading; ImageLoader.loadBitmap returns the bitmap directly, so the work
     * runs on the caller's thread (the main thread here), and a null result leaves the icon as it
     * was.
     */
    private void loadIcon(String iconUrl){
        if(!StepCalculator.isBlank(iconUrl)){
            Bitmap iconBitmap= ImageLoader.loadBitmap(iconUrl,this);
            if(iconBitmap!=null)
                showIcon(iconBitmap);
        }
    }

    private void initUserInfo(){
        // setFlags replaces all paint flags with only the underline, which is why anti-aliasing is
        // switched back on in the next step; the view is then hidden, so the styling shows only if
        // it is made visible again.
        tvSetup.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSetup.getPaint().setAntiAlias(true);
        tvSetup.setVisibility(View.GONE);

        // The nickname (the profile's last name) and the icon show only when userInfo is set.
        if(userInfo!=null){
            tvUserNickName.setText(userInfo.getLastName());
            loadIcon(userInfo.getIconUrl());
        }
    }

    /**
     * Appends on every call, so calling it twice would show ten entries; onCreate calls it once.
     */
    private void loadMedals(){
        for(int i=0;i<5;i++){
            MedalItem item=new MedalItem(0,2,"2019-10-01",0);
            medalList.add(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_medal_list);
        ButterKnife.bind(this);

        loadMedals();
        // The user my centre hands on; null if its background load had not finished.
        userInfo = (UserProfile) getIntent().getSerializableExtra(AppKeys.medalUserInfoKey);
        initUserInfo();
        // Four columns, so the five entries fill one row of four and a second row holding one.
        rlvMeadleList.setLayoutManager(new GridLayoutManager(this, 4));
        rlvMeadleList.setAdapter(new MedalAdapter(medalList, this, 0));
    }

    @OnClick({R.id.iv_back, R.id.tv_setup, R.id.civ_userIcon})
    public void onViewClicked(View view) {
        // The setup text and user icon cases are matched but do nothing, so clicks on them are
        // consumed with no effect.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_setup:
                break;
            case R.id.civ_userIcon:
                break;
        }
    }

    /**
     * Must run on the main thread because it changes a view; loadIcon calls it from onCreate.
     */
    private void showIcon(Bitmap iconBitmap){
        civUserIcon.setImageBitmap(iconBitmap);
    }
}
