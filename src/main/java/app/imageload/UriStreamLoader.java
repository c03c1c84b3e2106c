/*
 * Glide model loader for media-store image Uris that streams the stored thumbnail for requests of
 * thumbnail size and returns null for larger ones, letting other loaders take them.
 */
package app.imageload;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;

import java.io.InputStream;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.signature.ObjectKey;

public class UriStreamLoader implements ModelLoader<Uri, InputStream> {
    private final Context appContext;

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory registry) {
            return new UriStreamLoader(this.context);
        }

        @Override
        public void teardown() {
        }
    }

    public UriStreamLoader(Context context) {
        // Application context only, so no shorter-lived context is kept.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options decodeOptions) {
        // Unlike the video loader, no target-frame option is checked; size is the only condition.
        if (!MediaStoreUtil.isThumbnailSize(width, height)) {
            return null;
        }
        // The source key is the Uri alone; width and height are not part of it.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(this.appContext, uri));
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUtil.isMediaStoreImageUri(uri);
    }
}
