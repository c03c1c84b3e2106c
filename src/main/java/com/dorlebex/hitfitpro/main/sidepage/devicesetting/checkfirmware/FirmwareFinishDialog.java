/*
 * Shows firmware update progress in a fixed-size dialog and switches to a finished state at 100
 * percent. onCreate inflates the dialog_update_firmware layout and binds its views, so
 * updateProgress must only be called after the dialog has been created. Each update sets the bar,
 * the percentage text and the bar colours, then checks for completion. At exactly 100 the updating
 * section is hidden, the finished section is shown, and a separate CommonDialog announces
 * completion. The hide button closes the dialog, sets the application's updateState to 1 and posts
 * FlagEvent(true) on the default EventBus.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util.DensityUtil;

import dialog.CommonDialog;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.event.FlagEvent;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;
import org.greenrobot.eventbus.EventBus;

public class FirmwareFinishDialog extends Dialog {
    private NormalTextView progressText;
    private ZzHorizontalProgressBar progressBar;
    private RelativeLayout updatingLayout;
    private RelativeLayout finishLayout;
    private NormalTextView confirmButton;
    private ImageView hideButton;
    private NormalTextView messageText;
    /**
     * Holds the latest completion dialog so that its confirm click can dismiss it.
     */
    CommonDialog finishDialog;

    private int progress = 0;
    /**
     * Kept for inflating the layout, converting sizes and building the completion dialog.
     */
    private Context context;

    public FirmwareFinishDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private void bindViews(View view) {
        progressText = (NormalTextView) view.findViewById(R.id.tv_schedule);
        progressBar = (ZzHorizontalProgressBar) view.findViewById(R.id.bar_progress);
        finishLayout = (RelativeLayout) view.findViewById(R.id.rlay_finishUpdate);
        updatingLayout = (RelativeLayout) view.findViewById(R.id.rlay_updatIng);
        confirmButton = (NormalTextView) view.findViewById(R.id.tv_yes);
        messageText = (NormalTextView) view.findViewById(R.id.dialog_text);
        // Confirm only dismisses the dialog; unlike hide, it leaves updateState and the event bus
        // untouched.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FirmwareFinishDialog.this.dismiss();

            }
        });
        hideButton = (ImageView) view.findViewById(R.id.iv_hide);
        hideButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FirmwareFinishDialog.this.dismiss();
                HitFitApplication.getInstance().updateState = 1;
                EventBus.getDefault().post(new FlagEvent(true));
            }
        });

    }


    /**
     * Rebuilt on every call, so each further call with 100 shows another dialog; the cancel area
     * is hidden, which leaves confirm as the only button.
     */
    private void showFinishDialog() {
        finishDialog = new CommonDialog.CommonDialogBuilder(context)
                .setStyle(R.style.Dialog)
                .setLayout(R.layout.commondialog)
                .setHeight(R.dimen.common_dialog_height)
                .setWidth(R.dimen.common_dialog_width)
                .setViewVisible(R.id.rlay_cancel,false)
                .setText(R.id.tv_tipMessageMain,context.getResources().getString(R.string.firm_firmwareUpdateFinish))
                .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() { @Override public void onClick(View v) {
                    finishDialog.dismiss();  }}).build();
        finishDialog.show();
    }


    /**
     * Only exactly 100 triggers the switch; values such as 101 or -1 change nothing here.
     */
    private void onProgressFinished(int progress) {
        if (progress == 100) {
            updatingLayout.setVisibility(View.GONE);
            finishLayout.setVisibility(View.VISIBLE);
            showFinishDialog();
        }
    }

    /**
     * Needs bound views: before onCreate, progressBar is null and this call throws.
     */
    public void updateProgress(int progress) {
        this.progress = progress;
        progressBar.setProgress(progress);
        progressText.setText(this.progress + "%");
        progressBar.setBgColor(getContext().getResources().getColor(R.color.huise));
        progressBar.setProgressColor(getContext().getResources().getColor(R.color.koganBlue));
        progressBar.setShowMode(ZzHorizontalProgressBar.ShowMode.RECT);
        onProgressFinished(this.progress);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_update_firmware, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        setCanceledOnTouchOutside(false);
        params.gravity = Gravity.CENTER;
        // The size is fixed in dp and converted to pixels for the screen density.
        params.height = DensityUtil.getInstance().dpToPxWithDpi(229.0F, context);
        params.width = DensityUtil.getInstance().dpToPxWithDpi(225.0F, context);
        dialogWindow.setAttributes(params);
        bindViews(view);

    }
}
