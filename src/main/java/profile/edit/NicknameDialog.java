/*
 * Shows a centered dialog for editing the user's nickname, prefilled with the value from
 * setNickname. Confirm stores a non-blank entry as the current account's last name, syncs the
 * account to user info, reports the new name to the ImageSelectCallback as USERNAME, and closes. A
 * blank entry only shows a toast. The cancel icon and touches outside the dialog close it without
 * saving.
 */
package profile.edit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import app.account.AccountManager;
import app.util.StepCalculator;
import app.util.DensityUtil;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalEditText;

/**
 * @desp: 用户昵称选择器
 */
public class NicknameDialog extends Dialog  implements View.OnClickListener
{
    private Context context;

    private NormalEditText nameEdit;

    private ImageSelectCallback listener;

    private ImageView cancelButton;

    private NormalButton confirmButton;

    private String nickname = "";

    /**
     * listener stays null with this constructor, yet onClick calls it on every non-blank confirm.
     */
    public NicknameDialog(Context context, int theme){
        super(context, theme);
        this.context = context;
    }

    public NicknameDialog(Context context, int theme, ImageSelectCallback listener){
        this(context, theme);
        this.listener = listener;
    }

    /**
     * 修改昵称
     * @param nickname 昵称
     */
    public void setNickname(String nickname) {
        // Takes effect only if called before the first show, because onCreate copies the value
        // into the edit text a single time.
        this.nickname = nickname;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            String userName = nameEdit.getText().toString();
            if (!StepCalculator.isBlank(userName)) {
                // The account is updated and synced before the listener runs, so the profile
                // screen refreshes after the stored name has changed.
                nickname = userName;
                //修改个人账户昵称
                AccountManager accountManager = AccountManager.getInstance();
                accountManager.getAccount().setLastName(nickname);
                accountManager.syncAccountToUserInfo();
                //刷新个人信息界面UI
                listener.refreshUserInfo(ProfileField.USERNAME, nickname);
                dismiss();
            } else {
                // The message is taken from the application instance, so the toast does not depend
                // on this dialog's context.
                Toast.makeText(HitFitApplication.getInstance(), HitFitApplication.getInstance().getResources().getString(R.string.userInfo_enterNickName), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.iv_cancel) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mRootView = View.inflate(context, R.layout.dialog_user_name, null);
        setContentView(mRootView);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //居中对齐
        lp.gravity = Gravity.CENTER;
        //计算dialog的高度和宽度
        lp.height = DensityUtil.getInstance().dpToPxWithDpi(245f, context);
        lp.width = DensityUtil.getInstance().dpToPxWithDpi(243f, context);
        window.setAttributes(lp);

        nameEdit = (NormalEditText) mRootView.findViewById(R.id.edt_userName);
        //iv_cancel
        cancelButton = (ImageView) mRootView.findViewById(R.id.iv_cancel);
        confirmButton = (NormalButton) mRootView.findViewById(R.id.btn_confirm);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        nameEdit.setText(nickname);

        // For a non-blank prefill, the cursor is placed after the last character.
        if (!StepCalculator.isBlank(nickname)) {
            nameEdit.setSelection(nickname.length());
        }
    }
}
