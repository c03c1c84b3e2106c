/*
 * Counts a button down while it is disabled and grey, with the seconds left as its label. When the
 * timer ends, it restores the label and background and makes the button clickable again.
 */
package app.account;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.Button;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;

public class GreyButtonCountdownTimer extends CountDownTimer {
    private Button button;
    private String originalText;
    private Drawable originalBackground;

    /**
     * Text and background are captured before any tick changes them, so onFinish can put them
     * back.
     */
    public GreyButtonCountdownTimer(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        originalText = button.getText().toString();
        originalBackground = button.getBackground();
    }

    @Override
    public void onFinish() {
        button.setClickable(true);
        // The text color returns to the brown resource, undoing the grey set on each tick.
        button.setTextColor(HitFitApplication.getInstance().getResources().getColor(R.color.textColorBrown));
        button.setBackground(originalBackground);
        button.setText(originalText);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Integer division shows whole seconds only: 59,400 ms shows "59 s".
        button.setText(millisUntilFinished / 1000 + " s");
        button.setTextColor(HitFitApplication.getInstance().getResources().getColor(R.color.mainGray));
        button.setBackgroundResource(R.drawable.hitfit_round_rectangle_grey_stroke);

    }
}
