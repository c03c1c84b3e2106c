package app.imageload;

import options.DecodeOptions;

import java.io.InputStream;
import java.net.URL;

import loaders.DataLoader;
import loaders.DataLoaderFactory;
import loaders.LoaderRegistry;
import loaders.RemoteUrl;

/**
 * Wraps each URL in a RemoteUrl and hands it to the loader registered for RemoteUrl.
 */
public class UrlStreamLoader implements DataLoader<URL, InputStream> {
    private final DataLoader<RemoteUrl, InputStream> urlLoader;

    public static class Factory implements DataLoaderFactory<URL, InputStream> {
        @Override
        public DataLoader<URL, InputStream> build(LoaderRegistry registry) {
            // The delegate is looked up once, when the factory builds this loader.
            return new UrlStreamLoader(registry.find(RemoteUrl.class, InputStream.class));
        }
    }

    public UrlStreamLoader(DataLoader<RemoteUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public DataLoader.LoadRequest<InputStream> buildLoadData(URL url, int width, int height, DecodeOptions decodeOptions) {
        // Whatever the delegate returns, including null, is passed back unchanged.
        return this.urlLoader.buildLoadData(new RemoteUrl(url), width, height, decodeOptions);
    }

    @Override
    public boolean handles(URL url) {
        // Accepts every URL. Whether a load can actually be built is left to the delegate.
        return true;
    }
}
