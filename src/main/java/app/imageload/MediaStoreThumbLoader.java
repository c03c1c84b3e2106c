package app.imageload;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.y_2;

import options.DecodeOptions;

import java.io.InputStream;

import loaders.DataLoader;
import loaders.DataLoaderFactory;
import loaders.LoaderRegistry;
import mediastore.MediaUris;
import mediastore.ThumbFetchers;
import signature.ModelKey;

/**
 * Streams video content URIs. A request must be thumbnail-sized and must also carry -1 for option
 * y_2.d.
 */
public class MediaStoreThumbLoader implements DataLoader<Uri, InputStream> {
    private final Context appContext;

    public static class Factory implements DataLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public DataLoader<Uri, InputStream> build(LoaderRegistry registry) {
            return new MediaStoreThumbLoader(this.context);
        }
    }

    public MediaStoreThumbLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    private boolean isOriginalSizeRequested(DecodeOptions decodeOptions) {
        // An absent option counts as false. The null check must stay before the == comparison,
        // because that comparison unboxes the Long.
        Long frame = decodeOptions.get(y_2.d);
        return frame != null && frame == -1;
    }

    @Override
    public DataLoader.LoadRequest<InputStream> buildLoadData(Uri uri, int width, int height, DecodeOptions decodeOptions) {
        // Both conditions must hold, otherwise null is returned and no request is built.
        if (!MediaUris.isThumbnailSize(width, height) || !isOriginalSizeRequested(decodeOptions)) {
            return null;
        }
        return new DataLoader.LoadRequest<>(new ModelKey(uri), ThumbFetchers.forVideo(this.appContext, uri));
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaUris.isVideoUri(uri);
    }
}
