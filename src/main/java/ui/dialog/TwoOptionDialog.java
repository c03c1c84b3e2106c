/*
 * Shows a bottom sheet with two labeled rows and a cancel row. Picking the top row reports true to
 * a TimeFormatListener, the bottom row reports false, and either choice then closes the sheet.
 * showTop and showBottom hide one row so only the other is offered. Both rely on views found in
 * onCreate, so they work only after the dialog has been created, as on its first show.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

/**
 * @desp: 底部弹窗提示/选择框(二选一)
 */


public class TwoOptionDialog extends Dialog implements View.OnClickListener {

    private Context context;

    TimeFormatListener callback;

    RelativeLayout bottomLayout;

    RelativeLayout topLayout;

    RelativeLayout cancelLayout;

    NormalTextView topText;

    NormalTextView bottomText;

    String topLabel;

    String bottomLabel;

    public TwoOptionDialog(Context context, int themeId, String topLabel, String bottomLabel) {
        super(context, themeId);
        this.context = context;
        this.topLabel = topLabel;
        this.bottomLabel = bottomLabel;
    }

    /**
     * The cancel row stays visible whichever option row is hidden.
     */
    public void showTop() {
        topLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
    }

    public void showBottom() {
        topLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // A null callback is allowed; the option rows then only close the sheet.
        switch (v.getId()) {
            case R.id.layout_bottom:
                if (callback != null) {
                    callback.onSelected(false);
                }
                dismiss();
                break;
            case R.id.layout_cancel:
                dismiss();
                break;
            case R.id.layout_top:
                if (callback != null) {
                    callback.onSelected(true);
                }
                dismiss();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout mRootView = (LinearLayout) View.inflate(context, R.layout.dialog_tip, null);
        setContentView(mRootView);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //底部对齐
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        //计算dialog的高度和宽度
        lp.height = (int) context.getResources().getDimension(R.dimen.dialog_tip_height);
        lp.width = (int) context.getResources().getDimension(R.dimen.dialog_tip_width);
        window.setAttributes(lp);
        bottomLayout = (RelativeLayout) mRootView.findViewById(R.id.layout_bottom);
        topLayout = (RelativeLayout) mRootView.findViewById(R.id.layout_top);
        cancelLayout = (RelativeLayout) mRootView.findViewById(R.id.layout_cancel);
        topText = (NormalTextView) mRootView.findViewById(R.id.tv_top);
        bottomText = (NormalTextView) mRootView.findViewById(R.id.tv_bottom);
        topText.setText(topLabel);
        bottomText.setText(bottomLabel);
        bottomLayout.setOnClickListener(this);
        topLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    /**
     * Can be set at any time, because onClick reads the field at click time.
     */
    public void setCallback(TimeFormatListener callback) {
        this.callback = callback;
    }

}
