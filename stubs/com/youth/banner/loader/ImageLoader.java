// Stand-in for the Banner library's image loader base (com.youth.banner.loader.ImageLoader): the
// app's subclass loads one image (an entry of Banner.setImages, e.g. a URL) into the banner's view.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
