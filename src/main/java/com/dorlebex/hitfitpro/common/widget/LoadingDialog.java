/*
 * Shows a fixed-size, centred dialog with a horizontal progress bar, a percentage label, a hide
 * icon and a cancel text. Both controls only dismiss the dialog. The views are looked up in
 * onCreate, so setProgressPercent, setHideVisible and setCancelText work only once the dialog has
 * been created, for example after show().
 */
package com.dorlebex.hitfitpro.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.util.DensityUtil;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class LoadingDialog extends Dialog {

    private String progressValue;
    private Context context;
    NormalTextView progressText;
    ZzHorizontalProgressBar progressBar;
    ImageView hideButton;
    NormalTextView cancelText;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Takes the percent as a decimal string. For example, "42" sets the bar to 42 and the label to
     * "42%". A non-numeric string throws NumberFormatException before the label changes. The
     * colours and rectangle mode are applied again on every call.
     */
    public void setProgressPercent(String progress) {
        this.progressValue = progress;
        progressBar.setProgress(Integer.parseInt(progress));
        progressText.setText(progress + "%");

        progressBar.setBgColor(getContext().getResources().getColor(R.color.huise));
        progressBar.setProgressColor(getContext().getResources().getColor(R.color.koganBlue));
        progressBar.setShowMode(ZzHorizontalProgressBar.ShowMode.RECT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(View.inflate(context, R.layout.dialog_loading, null));
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        //dialog在居中位置
        layoutParams.gravity = Gravity.CENTER;
        // The window is fixed at 224 dp high and 205 dp wide, converted to pixels through
        // DensityUtil, whatever the content.
        layoutParams.height = DensityUtil.getInstance().dpToPxWithDpi(224, context);
        layoutParams.width = DensityUtil.getInstance().dpToPxWithDpi(205, context);

        cancelText = findViewById(R.id.tv_cancel);
        progressText = findViewById(R.id.tv_progressText);
        progressBar = findViewById(R.id.progress);
        hideButton = findViewById(R.id.iv_hide);

        hideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setHideVisible(boolean visible){
        hideButton.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    public void setCancelText(String text){
        cancelText.setText(text);
    }
}
