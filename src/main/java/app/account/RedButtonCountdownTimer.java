/*
 * Counts a button down like the grey variant, but with a red stroke background and no text color
 * change. It restores the captured label and background at the end.
 */
package app.account;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.Button;

import com.dorlebex.connectgear.R;

public class RedButtonCountdownTimer extends CountDownTimer {
    private Button button;
    private String originalText;
    private Drawable originalBackground;

    public RedButtonCountdownTimer(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        originalText = button.getText().toString();
        originalBackground = button.getBackground();
    }

    @Override
    public void onFinish() {
        button.setClickable(true);
        button.setBackground(originalBackground);
        button.setText(originalText);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Each tick disables the button and shows whole seconds left, so 1,999 ms shows "1 s".
        button.setClickable(false);
        button.setText(millisUntilFinished / 1000 + " s");
        button.setBackgroundResource(R.drawable.hitfit_round_rectangle_red_stroke);

    }
}
