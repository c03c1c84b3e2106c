/*
 * Builds its whole view in code, with no layout file: a vertical stack of title, message and a row
 * holding the two buttons. The buttons get the ids btn_cancel and btn_confirm so that one listener
 * shared by both can tell them apart.
 */
package alarm;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlebex.connectgear.R;

/**
 * The alert shown when a phone alarm rings: a title, the alarm's message and a cancel and a
 * confirm button, both reported to the one button listener.
 */
public class AlarmDialog extends Dialog {

    public Button cancelButton;
    public Button confirmButton;
    private final TextView titleView;
    private final TextView messageView;

    public AlarmDialog(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        messageView = new TextView(context);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        // This id is what a shared listener checks to know cancel was pressed.
        cancelButton.setId(R.id.btn_cancel);
        cancelButton.setText(R.string.commonUI_dialogNo);
        confirmButton = new Button(context);
        confirmButton.setId(R.id.btn_confirm);
        confirmButton.setText(R.string.commonUI_confirm);
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(buttons);
        setContentView(root);
        // Back presses and touches outside do not close the alert.
        setCancelable(false);
    }

    /**
     * Takes a String, so String arguments pick this overload over Dialog.setTitle(CharSequence)
     * and fill the title view instead of the window title.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * The same listener goes on both buttons; a second call replaces it on both.
     */
    public void setButtonClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
        confirmButton.setOnClickListener(listener);
    }
}
