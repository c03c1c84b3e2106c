/*
 * Builds a loading dialog in the CustomDialog style. It inflates the loading layout, sets it as
 * content four fifths of the screen wide with height wrapping the content, and centres the window.
 */
package com.dorlebex.hitfitpro.main.sportdetail.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dorlebex.connectgear.R;

import ui.dialog.BaseDialog;

public class LoadingDialog extends BaseDialog
{
    public LoadingDialog(Context context)
    {
        super(context, R.style.CustomDialog);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with no parent drops the layout's own root size attributes, so the params
        // passed to setContentView below decide the size.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.loading_dialong, null);

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Integer math multiplies before dividing. A 1080 px wide screen gives 864 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT);

        setContentView(layout, layoutParams);

        // 设置window属性
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
    }
}
