/*
 * Shows firmware update progress and an optional message in a fixed-size dialog. onCreate inflates
 * dialog_update_firmware at 225 by 229 dp and binds its views; updateProgress and setMessage then
 * change the bar, the percentage and the text. Unlike FirmwareFinishDialog, reaching 100 does not
 * switch layouts, so the updating section stays visible until the dialog is dismissed. The hide
 * button closes the dialog, sets the application's updateState to 1 and posts FlagEvent(true),
 * while confirm only closes it.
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

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.event.FlagEvent;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;
import org.greenrobot.eventbus.EventBus;

public class FirmwareUpdateDialog extends Dialog {
    private NormalTextView progressText;
    private ZzHorizontalProgressBar progressBar;
    private RelativeLayout updatingLayout;
    private RelativeLayout finishLayout;
    private NormalTextView confirmButton;
    private ImageView hideButton;
    private NormalTextView messageText;
    private int progress = 0;
    private Context context;

    public FirmwareUpdateDialog(Context context, int theme) {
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
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FirmwareUpdateDialog.this.dismiss();

            }
        });
        hideButton = (ImageView) view.findViewById(R.id.iv_hide);
        hideButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FirmwareUpdateDialog.this.dismiss();
                HitFitApplication.getInstance().updateState = 1;
                EventBus.getDefault().post(new FlagEvent(true));
            }
        });

    }


    /**
     * Does nothing before onCreate, because messageText is still null then.
     */
    public void setMessage(String message) {
        if (messageText != null) {
            messageText.setText(message);
        }
    }


    /**
     * The value is shown as given, so 101 appears as "101%". Views must already be bound: before
     * onCreate, progressBar is null and this call throws.
     */
    public void updateProgress(int progress) {
        this.progress = progress;
        progressBar.setProgress(progress);
        progressText.setText(this.progress + "%");
        // Colours and show mode are reapplied on every update, using different colours from
        // FirmwareFinishDialog.
        progressBar.setBgColor(getContext().getResources().getColor(R.color.mainGray));
        progressBar.setProgressColor(getContext().getResources().getColor(R.color.gps_sport_color_walk));
        progressBar.setShowMode(ZzHorizontalProgressBar.ShowMode.RECT);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_update_firmware, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Touches outside do not close the dialog; it closes through its buttons or the back key.
        setCanceledOnTouchOutside(false);
        params.gravity = Gravity.CENTER;
        params.height = DensityUtil.getInstance().dpToPxWithDpi(229.0F, context);
        params.width = DensityUtil.getInstance().dpToPxWithDpi(225.0F, context);
        dialogWindow.setAttributes(params);
        bindViews(view);
    }
}
