/*
 * Scales each item down by how far its left edge sits from the spot that would center it in the
 * RecyclerView, so a centered item stays full size.
 */
package app.pager;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 图片滚动中心自动放大
 */
public class CenterScaleTransformer implements PageTransformer {

    private float scaleFactor = 0.001f;

    @Override
    public void transformPage(View view, RecyclerView recyclerView) {

        float recyclerCenterX = recyclerView.getWidth() * 0.5f;
        float tempX = view.getWidth() * 0.5f;

        float left = recyclerCenterX - tempX;
        float distX = Math.abs(left - view.getX());

        // With a factor of 0.001, an item 200 px from center gets scale 0.8; at 1000 px the scale
        // reaches 0.
        float scale = 1f - distX * scaleFactor;

        ViewCompat.setScaleX(view, scale);
        ViewCompat.setScaleY(view, scale);
    }

}
