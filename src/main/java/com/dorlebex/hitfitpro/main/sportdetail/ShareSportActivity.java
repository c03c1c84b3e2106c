/*
 * Shows two pre-rendered images of one sport session and shares whichever is selected. Image 0
 * goes in the routine tab and image 1 in the detailed tab. The sport id and type come from the
 * launching Intent. The id locates both image files through SportDetailImageHelper. The type
 * decides whether the detailed tab is offered at all. The showDetailed flag is shared state: tab
 * clicks set it, updateTabs reflects it in the UI, and shareImage reads it to pick which file to
 * send.
 */
package com.dorlebex.hitfitpro.main.sportdetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.core.content.FileProvider;

import app.util.AppKeys;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class ShareSportActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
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
    @BindView(R.id.show_map_view)
    ImageView showMapView;
    @BindView(R.id.routine_layout)
    RelativeLayout routineLayout;
    @BindView(R.id.show_detail_view)
    ImageView showDetailView;
    @BindView(R.id.detail_layout)
    ScrollView detailLayout;
    @BindView(R.id.share_layout)
    LinearLayout shareLayout;

    /**
     * Defaults to false, so the routine (map) tab is shown and shared until the user picks the
     * detailed tab.
     */
    boolean showDetailed;
    long sportId;
    int sportType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_sport);
        // Binding must happen before loadSportImages, which writes to the bound views.
        ButterKnife.bind(this);
        // Missing extras fall back to -1. That id still builds an image path, so decoding likely
        // yields no bitmap.
        sportId = getIntent().getLongExtra(AppKeys.sportIdKey, -1);
        sportType = getIntent().getIntExtra(AppKeys.sportTypeKey, -1);
        loadSportImages();
    }

    /**
     * The bound back button, both tab headers and the share area all route here.
     */
    @OnClick({R.id.iv_back, R.id.rlay_routine, R.id.rlay_detailed, R.id.share_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlay_routine:
                showDetailed = false;
                updateTabs();
                break;
            case R.id.rlay_detailed:
                showDetailed = true;
                updateTabs();
                break;
            case R.id.share_layout:
                shareImage();
                break;
        }
    }

    private void loadSportImages() {
        this.tvSetup.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.gpsImageShare_btnShare));
        // decodeFile returns null when the file is absent or unreadable, and the ImageView then
        // shows nothing.
        Bitmap mapBitmap = BitmapFactory.decodeFile(SportDetailImageHelper.getImagePath(this, sportId, 0));
        showMapView.setImageBitmap(mapBitmap);
        Bitmap detailedBitmap = BitmapFactory.decodeFile(SportDetailImageHelper.getImagePath(this, sportId, 1));
        showDetailView.setImageBitmap(detailedBitmap);
        // Called here so the initial tab state matches showDetailed before any click.
        updateTabs();
        // Swim sessions hide the detailed tab. The user cannot set showDetailed to true, so
        // sharing always sends the map image.
        if(sportType == sport.SportType.SWIM.value()){
            rlayDetailed.setVisibility(View.GONE);
        } else {
            rlayDetailed.setVisibility(View.VISIBLE);
        }
    }

    private void shareImage(){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        Uri shareUrl;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            //7.0兼容
            if(showDetailed){
                shareUrl = FileProvider.getUriForFile(this, "com.dorlebex.connectgear.fileprovider", SportDetailImageHelper.getImageFile(this, sportId, 1));
            } else {
                shareUrl = FileProvider.getUriForFile(this, "com.dorlebex.connectgear.fileprovider", SportDetailImageHelper.getImageFile(this, sportId, 0));
            }
        } else {
            if(showDetailed){
                // Older versions accept a plain file URI. It relies on the receiving app being
                // able to read that path.
                shareUrl = Uri.fromFile(SportDetailImageHelper.getImageFile(this, sportId, 1));
            } else {
                shareUrl = Uri.fromFile(SportDetailImageHelper.getImageFile(this, sportId, 0));
            }
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUrl);
        // The chooser lets the user pick a target app each time rather than using a saved default.
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    /**
     * Both branches set all six views, so the on-screen state depends only on showDetailed and
     * never on earlier calls.
     */
    void updateTabs() {
        if (showDetailed) {
            this.detailLayout.setVisibility(View.VISIBLE);
            this.routineLayout.setVisibility(View.GONE);
            this.viewChoiceDetailed.setVisibility(View.VISIBLE);
            this.viewChoiceRoutine.setVisibility(View.GONE);
            this.tvDetailed.setTextColor(getResources().getColor(R.color.textColorBrown));
            this.tvRoutine.setTextColor(getResources().getColor(R.color.mainGray));
        } else {
            this.detailLayout.setVisibility(View.GONE);
            this.routineLayout.setVisibility(View.VISIBLE);
            this.viewChoiceDetailed.setVisibility(View.GONE);
            this.viewChoiceRoutine.setVisibility(View.VISIBLE);
            this.tvDetailed.setTextColor(getResources().getColor(R.color.mainGray));
            this.tvRoutine.setTextColor(getResources().getColor(R.color.textColorBrown));
        }
    }
}
