/*
 * Stores one dial entry: a preview drawable set at construction, plus a name, an integer codewords
 * value and a DialFace file that are set later through setters.
 */
package zenlavio;

import android.graphics.drawable.Drawable;

import app.dial.DialFace;

public class DialItem {
    Drawable drawable;
    String name;
    /**
     * Stays zero until setCodewords runs.
     */
    int codewords;

    DialFace dialFile;

    public int getCodewords() {
        return codewords;
    }

    public String getName() {
        return name;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public DialItem(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setCodewords(int codewords) {
        this.codewords = codewords;
    }
    public void setDialFile(DialFace dialFile) {
        this.dialFile=dialFile;
    }

    public void setName(String name) {
        this.name = name;
    }
}
