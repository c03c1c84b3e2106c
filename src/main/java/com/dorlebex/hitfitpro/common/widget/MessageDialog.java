/*
 * Builds a centred dialog in code from a rounded white panel holding a message, a thin divider
 * line and one full-width button. The constructor creates all the views and sizes the window;
 * setMessage, setButtonText and setConfirmListener only change the stored texts or the listener
 * afterwards. The button reads confirmListener when it is clicked, so a listener set after the
 * dialog is shown still takes effect.
 */
package com.dorlebex.hitfitpro.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

/**
 * A message with one button below it. The button runs the confirm listener when one is set
 * (which then decides whether the dialog closes), otherwise it closes the dialog.
 */
public class MessageDialog extends Dialog {

    private final NormalTextView messageText;
    private final NormalTextView buttonText;
    private View.OnClickListener confirmListener;

    public MessageDialog(Context context) {
        super(context, R.style.Dialog);
        // Sizes below are given in dp and multiplied by the screen density; e.g. at density 2 the
        // 20 dp padding becomes 40 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // Rounded corners on the panel, 10 dp in radius.
        background.setCornerRadius(10 * density);
        layout.setBackground(background);

        messageText = new NormalTextView(context);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageText.setTextColor(context.getResources().getColor(R.color.mainBlack));
        messageText.setGravity(Gravity.CENTER);
        messageText.setPadding(padding, padding, padding, padding);
        layout.addView(messageText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(context.getResources().getColor(R.color.huise));
        // The divider is one dp tall but never less than 1 px; at density 0.75 the cast gives 0,
        // which the max raises to 1.
        layout.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        buttonText = new NormalTextView(context);
        buttonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        buttonText.setTextColor(context.getResources().getColor(R.color.koganBlue));
        buttonText.setGravity(Gravity.CENTER);
        buttonText.setText(R.string.commonUI_okUpCase);
        // The button keeps the side padding but uses half of it above and below, since its height
        // is fixed at 48 dp anyway.
        buttonText.setPadding(padding, padding / 2, padding, padding / 2);
        buttonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener replaces the dismissal entirely, so it has to call dismiss itself if
                // the dialog should close.
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        layout.addView(buttonText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        // The content is set before the window attributes are changed, and the window is
        // null-checked because getWindow can return null.
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // Four fifths of the screen width, like the other tip dialogs.
            params.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            // The changed attributes take effect only once they are written back to the window
            // here.
            window.setAttributes(params);
        }
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void setButtonText(String text) {
        buttonText.setText(text);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }
}
