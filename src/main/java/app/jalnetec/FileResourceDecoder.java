/*
 * Glide decoder that accepts every File and wraps it unchanged in a FileResource, ignoring the
 * requested width, height and options.
 */
package app.jalnetec;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

public class FileResourceDecoder implements ResourceDecoder<File, File> {

    @Override
    public boolean handles(File file, Options options) {
        return true;
    }

    @Override
    public Resource<File> decode(File file, final int outWidth, final int outHeight, final Options options) {
        return new FileResource(file);
    }
}
