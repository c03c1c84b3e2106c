/*
 * Reads a textAppearance style into final fields and resolves its Typeface once, either
 * synchronously in getFont or asynchronously in loadFontAsync. fontLoaded caches the result for
 * later calls. updateMeasureState picks between the two paths by FontLoadingFlags, and
 * updateDrawState adds color and shadow. applyToPaint writes the typeface, synthetic bold or
 * italic, and the size into a TextPaint. ensureTypeface supplies a fallback typeface from the
 * family name or from the android:typeface index.
 */
package app.textstyle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.R;

/** Represents the attributes that can be used with a textAppearance. */
public class TextAppearance {
    private static final String TAG = "TextAppearance";
    public final float textSize;
    public final int textStyle;
    public final int typefaceIndex;
    public final boolean textAllCaps;

    @Nullable public final ColorStateList textColor;
    @Nullable public final ColorStateList textColorHint;
    @Nullable public final ColorStateList textColorLink;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final String fontFamily;

    private final int fontId;
    private boolean fontLoaded = false;
    private Typeface typeface;

    /**
     * Absent attributes give size 0, NORMAL style, typeface index 1 and null colors. The
     * TypedArray is recycled after the last read, so nothing may read it after that.
     */
    public TextAppearance(Context context, int id) {
        TypedArray appearance =
                context.obtainStyledAttributes(id, R.styleable.TextAppearance);
        this.textSize = appearance.getDimension(R.styleable.TextAppearance_android_textSize, 0);
        this.textColor =
                TextAppearanceUtils.getColorStateList(
                        context, appearance, R.styleable.TextAppearance_android_textColor);
        this.textColorHint =
                TextAppearanceUtils.getColorStateList(
                        context, appearance, R.styleable.TextAppearance_android_textColorHint);
        this.textColorLink =
                TextAppearanceUtils.getColorStateList(context, appearance, R.styleable.TextAppearance_android_textColorLink);
        this.textStyle = appearance.getInt(R.styleable.TextAppearance_android_textStyle, Typeface.NORMAL);
        this.typefaceIndex = appearance.getInt(R.styleable.TextAppearance_android_typeface, 1);
        // The library's fontFamily attribute wins over android:fontFamily whenever it has a value.
        final int fontFamilyId =
                TextAppearanceUtils.getAvailableAttrIndex(appearance, R.styleable.TextAppearance_fontFamily, R.styleable.TextAppearance_android_fontFamily);
        // This is 0 when the family is a plain name rather than a font resource; fontFamily keeps
        // the name for ensureTypeface.
        this.fontId = appearance.getResourceId(fontFamilyId, 0);
        this.fontFamily = appearance.getString(fontFamilyId);
        this.textAllCaps = appearance.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        this.shadowColor =
                TextAppearanceUtils.getColorStateList(
                        context, appearance, R.styleable.TextAppearance_android_shadowColor);
        this.shadowDx = appearance.getFloat(R.styleable.TextAppearance_android_shadowDx, 0);
        this.shadowDy = appearance.getFloat(R.styleable.TextAppearance_android_shadowDy, 0);
        this.shadowRadius = appearance.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0);
        appearance.recycle();
    }

    /**
     * Fills typeface only when it is still null. It tries the family name with textStyle first,
     * and otherwise maps the index: 1 to sans-serif, 2 to serif, 3 to monospace and any other
     * value to the default. For example, index 3 with BOLD gives bold monospace.
     */
    private void ensureTypeface() {
        if (typeface == null && fontFamily != null) {
            typeface = Typeface.create(fontFamily, textStyle);
        }
        if (typeface == null) {
            // Values of the android:typeface attribute
            switch (typefaceIndex) {
                case 1: {
                    typeface = Typeface.SANS_SERIF;
                    break;
                }
                case 2: {
                    typeface = Typeface.SERIF;
                    break;
                }
                case 3: {
                    typeface = Typeface.MONOSPACE;
                    break;
                }
                default: {
                    typeface = Typeface.DEFAULT;
                    break;
                }
            }
            if (typeface != null) {
                typeface = Typeface.create(typeface, textStyle);
            }
        }
    }

    @NonNull
    public Typeface getFont(@NonNull Context context) {
        // After the first call, the cached typeface is returned, including a fallback, so a failed
        // font is not loaded again.
        if (fontLoaded) {
            return typeface;
        }

        // A restricted context skips resource loading and goes straight to the fallback.
        if (!context.isRestricted()) {
            try {
                typeface = ResourcesCompat.getFont(context, fontId);
                if (typeface != null)
                    typeface = Typeface.create(typeface, textStyle);
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                // Ignored; ensureTypeface() below supplies a fallback.
            } catch (Exception e) {
                Log.d(TAG, "Error loading font " + fontFamily, e);
            }
        }
        ensureTypeface();
        fontLoaded = true;
        return typeface;
    }

    /**
     * Loads the font async, calling back onto the {@link ResourcesCompat.FontCallback} appropriately.
     *
     * <p>This will not call back onto the {@link ResourcesCompat.FontCallback} if the
     * {@link Context} Is restricted.
     */
    public void loadFontAsync(
            @NonNull final Context context,
            @NonNull final TextPaint paint,
            @NonNull final ResourcesCompat.FontCallback callback) {
        if (fontLoaded) {
            applyToPaint(paint, typeface);
            return;
        }
        // The fallback is set before the request, so updateMeasureState has a typeface to apply
        // while loading is still pending.
        ensureTypeface();
        if (context.isRestricted()) {
            fontLoaded = true;
            applyToPaint(paint, typeface);
            return;
        }

        try {
            final ResourcesCompat.FontCallback originalCallback = callback;
            ResourcesCompat.FontCallback newCallback =
                    new ResourcesCompat.FontCallback() {
                        @Override
                        public void onFontRetrieved(Typeface typeface) {
                            TextAppearance.this.typeface = Typeface.create(typeface, textStyle);
                            applyToPaint(paint, typeface);
                            // Marking the font loaded here makes later calls reuse the cached
                            // typeface instead of requesting it again.
                            fontLoaded = true;
                            originalCallback.onFontRetrieved(typeface);
                        }

                        @Override
                        public void onFontRetrievalFailed(int reason) {
                            // On failure the fallback is kept and marked loaded, so later calls do
                            // not retry.
                            ensureTypeface();
                            fontLoaded = true;
                            originalCallback.onFontRetrievalFailed(reason);
                        }
                    };
            // With a null handler, ResourcesCompat delivers the callback on the main thread.
            ResourcesCompat.getFont(context, fontId, newCallback, null);
        } catch (UnsupportedOperationException | Resources.NotFoundException e) {
            // Ignored; the fallback typeface set above is kept.
        } catch (Exception e) {
            Log.d(TAG, "Error loading font " + fontFamily, e);
        }
    }

    /**
     * Updates a {@link TextPaint} to the properties in this TextAppearance (used for drawing state).
     */
    public void updateDrawState(
            Context context, TextPaint textPaint, ResourcesCompat.FontCallback callback) {
        updateMeasureState(context, textPaint, callback);

        // The color is picked for the paint's drawableState, and black is used when no text color
        // is set.
        textPaint.setColor(
                textColor != null
                        ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor())
                        : Color.BLACK);
        final float shadowRadius = this.shadowRadius;
        final float shadowDx = this.shadowDx;
        final float shadowDy = this.shadowDy;
        final ColorStateList shadowColor = this.shadowColor;
        // With no shadow color the shadow is transparent; with the default radius 0 the platform
        // removes the shadow layer.
        textPaint.setShadowLayer(
                shadowRadius,
                shadowDx,
                shadowDy,
                shadowColor != null
                        ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor())
                        : Color.TRANSPARENT);
    }

    /**
     * Updates a {@link TextPaint} to the properties in this TextAppearance (used for measure state).
     */
    public void updateMeasureState(
            Context context, TextPaint textPaint, ResourcesCompat.FontCallback callback) {
        // When the flag is on, the font resolves synchronously. Otherwise loading is asynchronous,
        // and the fallback typeface is applied until it finishes.
        if (FontLoadingFlags.isEnabled()) {
            Typeface typeface = getFont(context);
            applyToPaint(textPaint, typeface);
        } else {
            loadFontAsync(context, textPaint, callback);

            // loadFontAsync has already applied the typeface when the font was cached or the
            // context restricted, so this runs only while loading is pending.
            if (!fontLoaded) {
                applyToPaint(textPaint, this.typeface);
            }
        }
    }

    public void applyToPaint(TextPaint tp, Typeface typeface) {
        tp.setTypeface(typeface);
        // The typeface must not be null. fake holds the requested style bits the typeface lacks.
        // For example, BOLD_ITALIC (3) on a BOLD (1) typeface gives 2, so there is no fake bold
        // but a -0.25 skew.
        int fake = textStyle & ~typeface.getStyle();

        tp.setFakeBoldText((fake & Typeface.BOLD) != 0);
        tp.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0f);

        tp.setTextSize(textSize);
    }
}
