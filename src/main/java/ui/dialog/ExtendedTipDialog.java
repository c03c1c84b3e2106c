/*
 * Builds the same centered tip dialog as BasicTipDialog, with the same style and layout, plus
 * setters for the confirm text and the two title parts. The views are found in the constructor, so
 * every setter can be called before show(). The cancel view closes the dialog through onClick. The
 * confirm view acts only after setSureListener attaches a listener.
 */
package ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.StepCalculator;

import com.dorlebex.connectgear.R;

/**
 * 自定义对话框
 */
public class ExtendedTipDialog extends BaseDialog implements View.OnClickListener
{
    /**点击事件监听**/
    private View.OnClickListener sureListener;

    private TextView sureButton;

    private TextView cancelButton;

    private TextView titleTail;

    private TextView titleText;

    /**构造函数**/
    public ExtendedTipDialog(Context context) {
        super(context, R.style.CustomDialog);

        LinearLayout cView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_tip_ui_view, null);

        int windowcWidth = context.getResources().getDisplayMetrics().widthPixels; // 屏幕宽度
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(windowcWidth * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT);

        sureButton = (TextView) cView.findViewById(R.id.sure);
        cancelButton = (TextView) cView.findViewById(R.id.cancel);
        titleTail = (TextView) cView.findViewById(R.id.dialog_title_tail);
        titleText = (TextView) cView.findViewById(R.id.dialog_title_text);

        cancelButton.setOnClickListener(this);

        this.setContentView(cView);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
    }

    /**设置SureButton的点击事件**/
    public void setSureListener(View.OnClickListener listener) {
        sureListener = listener;
        // A null listener is ignored, so any listener attached earlier stays on the button.
        if (listener != null) {
            sureButton.setOnClickListener(listener);
        }
    }

    public void setSureText(String text) {
        // Blank text is ignored and the layout's own text stays in place. Both title setters below
        // follow the same rule.
        if (!StepCalculator.isBlank(text)) {
            sureButton.setText(text);
        }
    }

    /**设置标题尾部文字**/
    public void setTitleTail(String text) {
        if (!StepCalculator.isBlank(text)) {
            titleTail.setText(text);
        }
    }

    public void setTitleText(String text) {
        if (!StepCalculator.isBlank(text)) {
            titleText.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view uses this listener. Confirm clicks go to the listener given to
        // setSureListener.
        if (v.getId() == R.id.cancel) {
            this.dismiss();
            return;
        }
    }
}
