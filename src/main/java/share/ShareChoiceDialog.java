package share;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import ui.dialog.ResultCallback2;

/**
 * The workout detail's share choice: one button per way of sharing, labelled with the texts
 * given. The choice listener gets 1 for the Strava button, 2 for the image share button and 0 for
 * the Google Fit button.
 */
public class ShareChoiceDialog extends Dialog {

    private ResultCallback2 onChoiceListener;

    public ShareChoiceDialog(Context context, int themeResId, String stravaText, String imageShareText, String googleFitText) {
        super(context, themeResId);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(choiceButton(context, stravaText, 1));
        root.addView(choiceButton(context, imageShareText, 2));
        root.addView(choiceButton(context, googleFitText, 0));
        setContentView(root);
    }

    private Button choiceButton(Context context, String text, final int value) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChoiceListener != null) {
                    onChoiceListener.onCallBack(value);
                }
            }
        });
        return button;
    }

    public void setOnChoiceListener(ResultCallback2 listener) {
        this.onChoiceListener = listener;
    }
}
