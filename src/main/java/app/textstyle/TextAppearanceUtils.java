package app.textstyle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;

public class TextAppearanceUtils {
    /** Returns a ColorStateList from TypedArray */
    public static ColorStateList getColorStateList(
            Context context, TypedArray typedArray, int index) {
        int resourceId;
        ColorStateList result = null;

        // Only a real resource reference is passed to AppCompatResources. Inline colors, and a null
        // result from that call, fall back to TypedArray.getColorStateList.
        if (typedArray.hasValue(index)
                && (resourceId = typedArray.getResourceId(index, Resources.ID_NULL))
                != Resources.ID_NULL) {
            result = AppCompatResources.getColorStateList(context, resourceId);
            if (result != null) {
                return result;
            }
        }

        return typedArray.getColorStateList(index);
    }

    /** Returns a Drawable from TypedArray */
    public static Drawable getDrawable(
            Context context, TypedArray typedArray, int index) {
        int resourceId;
        Drawable resultDrawable = null;

        // Same order as getColorStateList: a resource reference goes through AppCompatResources
        // first, and everything else goes to TypedArray.getDrawable.
        if (typedArray.hasValue(index)
                && (resourceId = typedArray.getResourceId(index, Resources.ID_NULL))
                != Resources.ID_NULL) {
            resultDrawable = AppCompatResources.getDrawable(context, resourceId);
            if (resultDrawable != null) {
                return resultDrawable;
            }
        }

        return typedArray.getDrawable(index);
    }

    /**
     * Creates a new TextAppearance from a TypedArray.
     */
    public static TextAppearance createTextAppearance(
            Context context, TypedArray typedArray, @StyleableRes int index) {
        int textAppearanceId;
        // Returns null when the attribute is absent or holds no resource reference, such as an
        // inline value.
        if (typedArray.hasValue(index)
                && (textAppearanceId = typedArray.getResourceId(index, Resources.ID_NULL))
                != Resources.ID_NULL) {
            return new TextAppearance(context, textAppearanceId);
        }
        return null;
    }

    /**
     * The primary index wins whenever it holds any value. The fallback index is returned without
     * checking it.
     */
    static int getAvailableAttrIndex(
            TypedArray textAppearance, @StyleableRes int primaryIndex, @StyleableRes int fallbackIndex) {
        if (textAppearance.hasValue(primaryIndex)) {
            return primaryIndex;
        }
        return fallbackIndex;
    }
}
