/*
 * Shows a bottom sheet with three labeled options and a cancel row. The labels are passed to the
 * constructor and written into the views in onCreate. Clicking an option reports its number to the
 * callback, if one is set, and then closes the sheet. Cancel and touches outside close it without
 * reporting anything.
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
 * @desp: 底部弹窗提示/选择框(三选一)
 */
public class ThreeOptionDialog extends Dialog implements View.OnClickListener
{
    private Context context;

    /**
     * Optional; while it is null, option clicks only close the sheet.
     */
    ThreeOptionCallback callback;

    RelativeLayout bottomLayout;

    RelativeLayout topLayout;

    private View centerLayout;

    RelativeLayout cancelLayout;

    NormalTextView topText;

    NormalTextView bottomText;

    NormalTextView centerText;

    String topLabel;

    String centerLabel;

    String bottomLabel;

    public ThreeOptionDialog(Context context, int themeId, String topLabel, String centerLabel, String bottomLabel){
        // The labels are held in fields until onCreate, so they are applied on the first show.
        super(context, themeId);
        this.context = context;
        this.topLabel = topLabel;
        this.centerLabel = centerLabel;
        this.bottomLabel = bottomLabel;
    }

    @Override
    public void onClick(View v) {
        // Each option row closes the sheet only after the callback has returned.
        switch (v.getId()) {
            case R.id.layout_bottom:
                if (callback != null) {
                    callback.onCallBack(2);
                }
                dismiss();
                break;
            case R.id.layout_cancel:
                dismiss();
                break;
            case R.id.layout_center:
                if (callback != null) {
                    callback.onCallBack(1);
                }
                dismiss();
                break;
            case R.id.layout_top:
                if (callback != null) {
                    callback.onCallBack(3);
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
        LinearLayout mRootView = (LinearLayout) View.inflate(context, R.layout.dialog_tip_three, null);
        setContentView(mRootView);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //底部对齐
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        //计算dialog的高度和宽度
        lp.height = (int) context.getResources().getDimension(R.dimen.dialog_tip_height2);
        lp.width = (int) context.getResources().getDimension(R.dimen.dialog_tip_width);
        window.setAttributes(lp);
        //bottom
        bottomLayout = (RelativeLayout) mRootView.findViewById(R.id.layout_bottom);
        //top
        topLayout = (RelativeLayout) mRootView.findViewById(R.id.layout_top);
        // The center row is kept as a plain View, so its layout type can differ from the other
        // rows.
        centerLayout= mRootView.findViewById(R.id.layout_center);
        cancelLayout = (RelativeLayout) mRootView.findViewById(R.id.layout_cancel);
        topText = (NormalTextView) mRootView.findViewById(R.id.tv_top);
        bottomText = (NormalTextView) mRootView.findViewById(R.id.tv_bottom);
        centerText = (NormalTextView) mRootView.findViewById(R.id.tv_center);
        topText.setText(topLabel);
        bottomText.setText(bottomLabel);
        centerText.setText(centerLabel);
        bottomLayout.setOnClickListener(this);
        topLayout.setOnClickListener(this);
        centerLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    /**
     * Can be set before or after show, because onClick reads the field at click time.
     */
    public void setCallback(ThreeOptionCallback callback) {
        this.callback = callback;
    }
}
