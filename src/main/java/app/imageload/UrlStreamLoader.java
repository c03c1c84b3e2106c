/*
 * Lets Glide load java.net.URL models by delegating to whichever loader the registry provides for
 * GlideUrl.
 */
package app.imageload;

import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;

/**
 * Wraps each URL in a GlideUrl and hands it to the loader registered for GlideUrl.
 */
public class UrlStreamLoader implements ModelLoader<URL, InputStream> {
    private final ModelLoader<GlideUrl, InputStream> urlLoader;

    public static class Factory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory registry) {
            // The GlideUrl loader is looked up from the registry each time this factory builds a
            // loader.
            return new UrlStreamLoader(registry.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }

    public UrlStreamLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(URL url, int width, int height, Options decodeOptions) {
        // Width, height and options pass through unchanged, and a null result from the delegate is
        // returned as is.
        return this.urlLoader.buildLoadData(new GlideUrl(url), width, height, decodeOptions);
    }

    @Override
    public boolean handles(URL url) {
        // Every URL is accepted here; whether it can be loaded is left to the delegate's
        // buildLoadData.
        return true;
    }
}
