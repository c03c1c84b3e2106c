package app.imageload;

import android.content.Context;
import android.net.Uri;

import options.DecodeOptions;

import java.io.InputStream;

import loaders.DataLoader;
import loaders.DataLoaderFactory;
import loaders.LoaderRegistry;
import mediastore.MediaUris;
import mediastore.ThumbFetchers;
import signature.ModelKey;

/**
 * Streams image content URIs, but only for thumbnail-sized requests. Other sizes get no request
 * from this loader.
 */
public class UriStreamLoader implements DataLoader<Uri, InputStream> {
    private final Context appContext;

    public static class Factory implements DataLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public DataLoader<Uri, InputStream> build(LoaderRegistry registry) {
            return new UriStreamLoader(this.context);
        }
    }

    public UriStreamLoader(Context context) {
        // Holds the application context, so a loader built from an Activity does not keep that
        // Activity alive.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public DataLoader.LoadRequest<InputStream> buildLoadData(Uri uri, int width, int height, DecodeOptions decodeOptions) {
        // Null means no request for this size.
        if (!MediaUris.isThumbnailSize(width, height)) {
            return null;
        }
        // The key is built from the uri alone, so width, height and options do not change it.
        return new DataLoader.LoadRequest<>(new ModelKey(uri), ThumbFetchers.forImage(this.appContext, uri));
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaUris.isImageUri(uri);
    }
}
