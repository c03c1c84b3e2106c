package app.jalnetec;

import com.bumptech.glide.load.engine.Resource;

import d1.h_2;
import d1.i_2;

import java.io.File;

/**
 * Accepts every file whatever the options, and ignores the requested width and height when
 * wrapping it.
 */
public class FileResourceDecoder implements i_2<File, File> {

    @Override
    public boolean b(File file, h_2 options) {
        return true;
    }

    @Override
    public Resource<File> a(File file, final int outWidth, final int outHeight, final h_2 options) {
        return new DialShowAdapter(file);
    }
}
