/*
 * Glide model loader that turns a media-store video Uri into an InputStream from the media store's
 * thumbnail fetcher. It declines any request it cannot serve, so Glide can try other loaders; its
 * Factory makes a new loader on each build call.
 */
package app.imageload;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import com.bumptech.glide.load.Options;

import java.io.InputStream;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Streams video content URIs. A request must be thumbnail-sized and must also carry -1 for option
 * VideoDecoder.TARGET_FRAME.
 */
public class MediaStoreThumbLoader implements ModelLoader<Uri, InputStream> {
    private final Context appContext;

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory registry) {
            return new MediaStoreThumbLoader(this.context);
        }

        @Override
        public void teardown() {
        }
    }

    public MediaStoreThumbLoader(Context context) {
        // Only the application context is kept, so the loader does not hold on to an Activity that
        // was passed in.
        this.appContext = context.getApplicationContext();
    }

    private boolean isRequestingDefaultFrame(Options decodeOptions) {
        Long frame = decodeOptions.get(VideoDecoder.TARGET_FRAME);
        // The null check comes first because comparing a null Long with == would throw on
        // unboxing; an absent option therefore counts as not the default frame.
        return frame != null && frame == VideoDecoder.DEFAULT_FRAME;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options decodeOptions) {
        if (!MediaStoreUtil.isThumbnailSize(width, height) || !isRequestingDefaultFrame(decodeOptions)) {
            return null;
        }
        // The source key is the Uri alone; width and height are not part of it.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildVideoFetcher(this.appContext, uri));
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUtil.isMediaStoreVideoUri(uri);
    }
}
