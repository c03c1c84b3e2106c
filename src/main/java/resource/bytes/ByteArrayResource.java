/*
 * Wraps a non-null byte array as a Glide Resource. get returns that same array, and its length is
 * the size. A null array throws at construction.
 */
package resource.bytes;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {

    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = Preconditions.checkNotNull(data);
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    /**
     * Does nothing, so the wrapped array stays usable after recycling.
     */
    @Override
    public void recycle() {

    }
}
