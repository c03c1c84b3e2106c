/*
 * Dialog base that keeps its creating context and logs the concrete subclass name at debug level
 * when constructed.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

public class BaseDialog extends Dialog
{
    private Context context;

    public BaseDialog(Context context, int theme){
        super(context, theme);
        this.context = context;
        // getClass() returns the runtime type, so the log shows the subclass name, for example
        // BasicTipDialog.
        Log.d("acmeab7", "HitFitBaseDialog\t启动构函\t" + getClass().getSimpleName());
    }
}
