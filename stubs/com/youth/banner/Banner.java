// Stand-in for the Banner library's image carousel (com.youth.banner.Banner): shows one image of
// the list at a time through the image loader, with a row of dots (style other than 0) and an
// optional title, and moves to the next image every delay time while auto-play runs.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the images by swapping them into one ImageView instead of the library's swipeable
 * ViewPager pages, so in this stub the user cannot swipe between images.
 */
public class Banner extends FrameLayout {

    private final List<Object> images = new ArrayList<>();
    private List<String> titles;
    private ImageLoader imageLoader;
    private Transformer animation;
    private OnBannerListener listener;
    private int bannerStyle = 1;
    private int indicatorGravity = 6;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private int current;
    private ImageView imageView;
    private LinearLayout indicator;
    private TextView titleView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextTask = new Runnable() {
        @Override
        public void run() {
            // setImages without start() may have changed the list under a running cycle.
            if (images.size() > 1) {
                show((current + 1) % images.size(), true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 0 shows no indicator; any other style shows one dot per image. */
    public Banner setBannerStyle(int bannerStyle) {
        // Every non-zero style draws dots in this stub, while the library's number styles show a
        // counter such as "1/3" instead.
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setBannerAnimation(Transformer transformer) {
        this.animation = transformer;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.autoPlay = isAutoPlay;
        return this;
    }

    /** One title per image, shown over the image's lower edge; null shows none. */
    public Banner setBannerTitles(List<String> titles) {
        // A non-null list shows titles here whatever the banner style is, while the library shows
        // them only for its title styles.
        this.titles = titles;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** 5 puts the dots on the left, 7 on the right, anything else in the centre. */
    public Banner setIndicatorGravity(int type) {
        this.indicatorGravity = type;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the views for the settings made so far and shows the first image. */
    public Banner start() {
        stopAutoPlay();
        removeAllViews();
        Context context = getContext();
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !images.isEmpty()) {
                    listener.OnBannerClick(current);
                }
            }
        });
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        titleView = null;
        if (titles != null) {
            titleView = new TextView(context);
            titleView.setTextColor(Color.WHITE);
            titleView.setBackgroundColor(0x44000000);
            titleView.setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density), (int) (4 * density));
            addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        indicator = null;
        if (bannerStyle != 0 && images.size() > 1) {
            indicator = new LinearLayout(context);
            int size = (int) (6 * density);
            for (int i = 0; i < images.size(); i++) {
                View dot = new View(context);
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                dot.setBackground(shape);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(size / 2, 0, size / 2, 0);
                indicator.addView(dot, lp);
            }
            int horizontal = indicatorGravity == 5 ? Gravity.LEFT
                    : indicatorGravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | horizontal);
            lp.setMargins(size, size, size, titleView != null ? (int) (30 * density) : size);
            addView(indicator, lp);
        }
        show(0, false);
        startAutoPlay();
        return this;
    }

    private void show(int index, boolean animate) {
        current = index;
        if (images.isEmpty()) {
            imageView.setImageDrawable(null);
            return;
        }
        if (imageLoader != null) {
            imageLoader.displayImage(getContext(), images.get(index), imageView);
        }
        // FlipHorizontal is the only effect here: a 300 ms turn of the single view. The library
        // applies the transformer to its ViewPager pages instead.
        if (animate && animation == Transformer.FlipHorizontal) {
            imageView.setRotationY(90);
            imageView.animate().rotationY(0).setDuration(300).start();
        }
        if (titleView != null) {
            titleView.setText(index < titles.size() ? titles.get(index) : "");
        }
        if (indicator != null) {
            for (int i = 0; i < indicator.getChildCount(); i++) {
                GradientDrawable shape = (GradientDrawable) indicator.getChildAt(i).getBackground();
                shape.setColor(i == index ? Color.WHITE : 0x88FFFFFF);
            }
        }
    }

    /** Cycles through the images while auto-play is on and there is more than one. */
    public void startAutoPlay() {
        handler.removeCallbacks(nextTask);
        if (autoPlay && images.size() > 1 && imageView != null) {
            handler.postDelayed(nextTask, delayTime);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(nextTask);
    }
}
