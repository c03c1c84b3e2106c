/*
 * Shows a placeholder screen whose title, image, message and button are chosen by the "title",
 * "type" and "type_preview" intent extras. onCreate inflates the layout, binds the views, then
 * runs setupViews, which needs the bound fields. Clicks go to onViewClicked: the back icon
 * finishes the screen, the button opens ShowPreviewActivity only when type is 0, and the
 * show_preview container opens it for any type. In both cases previewType is passed on as that
 * screen's "type" extra.
 */
package com.dorlebex.hitfitpro.main.development;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.StepCalculator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class DevelopmentActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.iv_null)
    ImageView ivNull;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.show_preview)
    LinearLayout showPreview;

    /**
     * Read from the "type" extra, -1 when absent; it decides the placeholder content and whether
     * the button opens the preview.
     */
    int type;
    /**
     * Forwarded unchanged to ShowPreviewActivity, where the -1 default matches none of its cases.
     */
    int previewType;


    /**
     * 设置界面
     */
    private void setupViews() {
        final String title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", -1);
        previewType = getIntent().getIntExtra("type_preview",-1);
        // The layout's title stays when the extra is absent or StepCalculator.isBlank reports it
        // blank.
        if (!StepCalculator.isBlank(title)) {
            tvTitle.setText(title);
        }

        tvSetup.setVisibility(View.GONE);

        // Case 2 sets no image, so the layout's image stays. A type outside -1 to 2 changes
        // nothing, leaving the button's layout visibility and the message as they were.
        switch (type) {
            case -1:
                tvBtn.setVisibility(View.GONE);
                break;
            case 0:
                tvBtn.setVisibility(View.VISIBLE);
                ivNull.setImageResource(R.drawable.weikaifa);
                tvText.setText(getString(R.string.common_development));
                tvBtn.setText("Preview");
                break;
            case 1:
                tvBtn.setVisibility(View.VISIBLE);
                ivNull.setImageResource(R.drawable.heart_bg);
                tvText.setText("No heart rate data, please synchronize");
                tvBtn.setText("Update");
                break;
            case 2:
                tvBtn.setVisibility(View.VISIBLE);
                tvText.setText("No moving target has been set yet");
                tvBtn.setText("Set up");
                break;
        }
    }


    private void openPreview(int previewType) {
        Intent intent = new Intent(this,ShowPreviewActivity.class);
        intent.putExtra("type", previewType);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_development);
        // Binding must come before setupViews, which writes to the bound views.
        ButterKnife.bind(this);

        setupViews();
    }

    @OnClick({R.id.iv_back, R.id.tv_btn, R.id.show_preview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_btn:
                // For types 1 and 2 the button reads Update or Set up, but a click on it does
                // nothing here.
                if (type == 0) {
                    openPreview(previewType);
                }
                break;
            case R.id.show_preview:
                openPreview(previewType);
                break;
        }
    }
}
