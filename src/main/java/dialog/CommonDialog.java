/*
 * Collects dialog settings in a builder and applies them all when build() runs. Each setter
 * records a value, most of them keyed by a view id. build() inflates the layout and walks each
 * collection to apply texts, colours, visibility and listeners. It then sets the content view, the
 * cancel flags and the window's gravity and size. Setters can be called in any order, and nothing
 * reaches a view until build().
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A dialog built from a layout by CommonDialogBuilder: the builder sets the style, the size (from
 * dimension resources), the texts, text colours, visibility and click listeners of views in the
 * layout, and build() makes the dialog.
 */
public class CommonDialog extends Dialog {

    /**
     * Private, so dialogs of this type come only from the builder.
     */
    private CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class CommonDialogBuilder {

        /**
         * Used for the dialog, the inflater and the dimension lookups.
         */
        private final Context context;
        /**
         * 0 when unset; Dialog then falls back to the context's default dialog theme.
         */
        private int style;
        private int layoutRes;
        /**
         * 0 means the size is left as the theme and window give it; otherwise this holds a
         * dimension resource id.
         */
        private int widthRes;
        private int heightRes;
        /**
         * Both default to true, so the back key and an outside touch close the dialog unless the
         * caller turns these off.
         */
        private boolean cancelable = true;
        private boolean cancelOnTouchOutside = true;
        /**
         * Each SparseArray holds one value per view id; setting the same id twice keeps only the
         * last value.
         */
        private final SparseArray<CharSequence> texts = new SparseArray<>();
        private final SparseArray<Integer> textColors = new SparseArray<>();
        private final SparseArray<Boolean> visibilities = new SparseArray<>();
        private final SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();

        public CommonDialogBuilder(Context context) {
            this.context = context;
        }

        public CommonDialogBuilder setStyle(int styleRes) {
            this.style = styleRes;
            return this;
        }

        public CommonDialogBuilder setLayout(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /**
         * The width, as a dimension resource.
         */
        public CommonDialogBuilder setWidth(int dimenRes) {
            this.widthRes = dimenRes;
            return this;
        }

        /**
         * The height, as a dimension resource.
         */
        public CommonDialogBuilder setHeight(int dimenRes) {
            this.heightRes = dimenRes;
            return this;
        }

        public CommonDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonDialogBuilder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        /**
         * Text of the TextView with this id in the layout.
         */
        public CommonDialogBuilder setText(int viewId, CharSequence text) {
            // The id must belong to a TextView in the layout, since build() casts the found view;
            // the same holds for setTextColor.
            texts.put(viewId, text);
            return this;
        }

        public CommonDialogBuilder setTextColor(int viewId, int color) {
            textColors.put(viewId, color);
            return this;
        }

        /**
         * Shows (VISIBLE) or removes (GONE) the view with this id in the layout.
         */
        public CommonDialogBuilder setViewVisible(int viewId, boolean visible) {
            // false gives GONE rather than INVISIBLE, so the view also stops taking space.
            visibilities.put(viewId, visible);
            return this;
        }

        public CommonDialogBuilder setOnClickListener(int viewId, View.OnClickListener listener) {
            clickListeners.put(viewId, listener);
            return this;
        }

        public CommonDialog build() {
            CommonDialog dialog = new CommonDialog(context, style);
            // The layout is inflated without a parent, so the root's own layout size attributes do
            // not apply; the window size set below gives the size instead.
            View view = LayoutInflater.from(context).inflate(layoutRes, null);
            // Every id in these collections must exist in the inflated layout: findViewById
            // returns null for an unknown id, and the call on it then throws.
            for (int i = 0; i < texts.size(); i++) {
                ((TextView) view.findViewById(texts.keyAt(i))).setText(texts.valueAt(i));
            }
            for (int i = 0; i < textColors.size(); i++) {
                ((TextView) view.findViewById(textColors.keyAt(i))).setTextColor(textColors.valueAt(i));
            }
            for (int i = 0; i < visibilities.size(); i++) {
                view.findViewById(visibilities.keyAt(i)).setVisibility(visibilities.valueAt(i) ? View.VISIBLE : View.GONE);
            }
            for (int i = 0; i < clickListeners.size(); i++) {
                view.findViewById(clickListeners.keyAt(i)).setOnClickListener(clickListeners.valueAt(i));
            }
            dialog.setContentView(view);
            // In this order: allowing touch-outside cancelling also makes a dialog cancelable.
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            dialog.setCancelable(cancelable);

            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
                // A dimension such as 280dp is turned into whole pixels for the current density; 0
                // keeps the window's existing width.
                if (widthRes != 0) {
                    params.width = context.getResources().getDimensionPixelSize(widthRes);
                }
                if (heightRes != 0) {
                    params.height = context.getResources().getDimensionPixelSize(heightRes);
                }
                window.setAttributes(params);
            }
            // The dialog is returned unshown; the caller still has to call show().
            return dialog;
        }
    }
}
