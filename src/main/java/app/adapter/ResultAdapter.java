/*
 * Delegates ResultSource conversion to ResultMapper.convert and returns its result unchanged.
 */
package app.adapter;

import source.ResultSource;

public final class ResultAdapter extends BaseAdapter2 {
    public static ConvertedResult convert(ResultSource in) {
        ConvertedResult out = ResultMapper.convert(in);
        return out;
    }
}
