/*
 * Shows a centered text-entry dialog, prefilled with initialText, that caps typed input at 7
 * characters. Confirm calls the caller's listener with the clicked view and then closes; the
 * cancel icon closes without calling it. Touches outside the dialog do not close it. The listener
 * receives only the view, not the entered text.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.util.StepCalculator;
import app.util.DensityUtil;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalEditText;

/**
 * @desp: 输入框
 */
public class EditTextDialog extends Dialog implements View.OnClickListener
{
    private Context context;

    private NormalEditText editText;

    private ImageView cancelButton;

    private NormalButton confirmButton;

    private String initialText = "";
    
    View.OnClickListener confirmListener;

    /**
     * With this constructor initialText stays empty and confirmListener stays null; onClick allows
     * a null listener.
     */
    public EditTextDialog(Context context, int theme){
        super(context, theme);
        this.context = context;
    }

    /**
     * onCreate calls initialText.length(), so initialText must not be null.
     */
    public EditTextDialog(Context context, int theme, String initialText, View.OnClickListener confirmListener){
        this(context, theme);
        this.confirmListener=confirmListener;
        this.initialText=initialText;
    }

    /**
     * Ignored before onCreate, while editText is still null. Also ignored for blank text, so this
     * method cannot clear the field.
     */
    public void setInputText(String newText) {
        if ((editText==null) || (StepCalculator.isBlank(newText))) {
            return;
        }
        editText.setText(newText);
        editText.setSelection(newText.length());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            // The listener runs before dismiss, so it can still read the dialog's views.
            if (confirmListener!=null) {
                confirmListener.onClick(v);
            }
            dismiss();
        } else if (id == R.id.iv_cancel) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mRootView = View.inflate(context, R.layout.dialog_user_name, null);
        setContentView(mRootView);
        // Unlike the nickname dialog, touches outside this one do not close it.
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //居中对齐
        lp.gravity = Gravity.CENTER;
        //计算dialog的高度和宽度
        lp.height = DensityUtil.getInstance().dpToPxWithDpi(245f, context);
        lp.width = DensityUtil.getInstance().dpToPxWithDpi(243f, context);
        window.setAttributes(lp);

        editText = (NormalEditText) mRootView.findViewById(R.id.edt_userName);
        //iv_cancel
        cancelButton = (ImageView) mRootView.findViewById(R.id.iv_cancel);
        confirmButton = (NormalButton) mRootView.findViewById(R.id.btn_confirm);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // The prefill is set before the watcher is added, so a longer initialText is not cut to 7
        // characters.
        editText.setText(initialText);

        editText.setSelection(initialText.length());

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing into "abcdefg" to make 8 characters keeps "abcdefg". setText
                // calls this method again with length 7, which ends the recursion.
                if (s.length() > 7) {
                    //限制输入的长度
                    editText.setText(String.valueOf(s.subSequence(0, 7)));
                    // setText resets the cursor, so it is moved back to the end.
                    editText.setSelection(editText.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
