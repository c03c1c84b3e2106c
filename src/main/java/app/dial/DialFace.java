/*
 * Holds the file paths of one watch face's images and turns any one of them into transfer packets.
 * getDialData picks the path for the requested image type. loadBitmapBytes decodes that file and
 * re-encodes it as PNG bytes, and toChunks splits those bytes into maps of at most 2000 values.
 * Each map carries its length and the values as a comma-separated decimal string. A blank path, an
 * undecodable file or an unmatched type yields null rather than an empty list, so callers must
 * check for null; DialManager fills the paths, layout and index from a face folder and reads the
 * chunks to build its send queue.
 */
package app.dial;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.dialtype.DialImageType;
import java.io.ByteArrayOutputStream;
import app.util.StepCalculator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialFace {

    /**
     * Position of the face, starting at 1; DialManager sets it to the face's place in its list
     * plus one, puts it first in every command it builds and uses a value above 32 to choose the
     * large coordinate set.
     */
    private int index = 1;

    /**
     * Each path stays empty when the matching file is absent; getDialData treats an empty or blank
     * path as no image and returns null for that type.
     */
    private String previewPath = "";

    private String backgroundPath = "";

    private String hourPath = "";

    private String minutePath = "";

    private String secondPath = "";

    /**
     * 数字0
     */
    private String zeroPath = "";

    /**
     * 数字1
     */
    private String onePath = "";

    /**
     * 数字2
     */
    private String twoPath = "";

    /**
     * 数字3
     */
    private String threePath = "";

    /**
     * 数字4
     */
    private String fourPath = "";

    /**
     * 数字5
     */
    private String fivePath = "";

    /**
     * 数字6
     */
    private String sixPath = "";

    /**
     * 数字7
     */
    private String sevenPath = "";

    /**
     * 数字8
     */
    private String eightPath = "";

    /**
     * 数字9
     */
    private String ninePath = "";

    /**
     * Set only when colon.png exists in the face folder, which is also what makes DialManager set
     * layout to 2.
     */
    private String colonPath = "";

    /**
     * 0 means the hour, minute and second hand images are sent; any other value sends the digit
     * and colon images instead, and changes the type numbers and command type that DialManager
     * uses.
     */
    private int layout;

    public List<HashMap<String, Object>> getDialData(DialImageType imageType) {
        byte[] data = null;
        List<HashMap<String, Object>> lists = null;

        // Each case is guarded so a missing image returns null before any file is read; a type
        // with no case leaves data null, which toChunks also turns into null.
        switch (imageType) {
            case PREVIEW:
                if (StepCalculator.isBlank(previewPath)) {
                    return null;
                }
                data = loadBitmapBytes(previewPath);
                break;
            case HOUR:
                if (StepCalculator.isBlank(hourPath)) {
                    return null;
                }
                data = loadBitmapBytes(hourPath);
                break;
            case MIN:
                if (StepCalculator.isBlank(minutePath)) {
                    return null;
                }
                data = loadBitmapBytes(minutePath);
                break;
            case SEC:
                if (StepCalculator.isBlank(secondPath)) {
                    return null;
                }
                data = loadBitmapBytes(secondPath);

                break;
            case BACKGROUND:

                if (StepCalculator.isBlank(backgroundPath)) {
                    return null;
                }
                data = loadBitmapBytes(backgroundPath);
                break;

            case ZERO:

                if (StepCalculator.isBlank(zeroPath)) {
                    return null;
                }
                data = loadBitmapBytes(zeroPath);
                break;
            case ONE:

                if (StepCalculator.isBlank(onePath)) {
                    return null;
                }
                data = loadBitmapBytes(onePath);

                break;
            case TWO:

                if (StepCalculator.isBlank(twoPath)) {
                    return null;
                }
                data = loadBitmapBytes(twoPath);

                break;
            case THREE:
                if (StepCalculator.isBlank(threePath)) {
                    return null;
                }
                data = loadBitmapBytes(threePath);

                break;
            case FOUR:
                if (StepCalculator.isBlank(fourPath)) {
                    return null;
                }
                data = loadBitmapBytes(fourPath);

                break;
            case FIVE:
                if (StepCalculator.isBlank(fivePath)) {
                    return null;
                }
                data = loadBitmapBytes(fivePath);

                break;
            case SIX:
                if (StepCalculator.isBlank(sixPath)) {
                    return null;
                }
                data = loadBitmapBytes(sixPath);

                break;
            case SEVEN:
                if (StepCalculator.isBlank(sevenPath)) {
                    return null;
                }
                data = loadBitmapBytes(sevenPath);

                break;
            case EIGHT:
                if (StepCalculator.isBlank(eightPath)) {
                    return null;
                }
                data = loadBitmapBytes(eightPath);
                break;
            case NINE:
                if (StepCalculator.isBlank(ninePath)) {
                    return null;
                }
                data = loadBitmapBytes(ninePath);
                break;
            case COLON:
                if (StepCalculator.isBlank(colonPath)) {
                    return null;
                }
                data = loadBitmapBytes(colonPath);
                break;
            default:
                break;
        }

        lists = toChunks(data);

        return lists;
    }

    /**
     * 加载 bitmap 并转成 byte[]
     */
    private byte[] loadBitmapBytes(String path) {
        // decodeFile returns null for a missing or unreadable image, and that null is passed on so
        // the whole image type is skipped.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // The image is re-encoded as PNG, so the bytes sent are the encoding of the decoded
        // bitmap, not the file's own bytes; PNG is lossless, so the quality value of 50 has no
        // effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 50, os);
        return os.toByteArray();
    }

    /**
     * 把 byte[] 拆分成多个数据片（每片最多 2000 字节）
     */

    private List<HashMap<String, Object>> toChunks(byte[] array) {

        // Null or empty input gives null, not an empty list, matching the null that getDialData
        // returns for missing images.
        if (array == null || array.length == 0) {
            return null;
        }

        List<HashMap<String, Object>> lists = new ArrayList<>();
        HashMap<String, Object> tempMap = new HashMap<>();

        String commandArray = "";
        // Values are written unsigned, so the bytes -1 and 16 become the string "255,16".
        for (int i = 0; i < array.length; i++) {
            //byte转成无符号整数
            int value = array[i] & 0xff;
            // A byte closes a chunk when it is the last byte or its 1-based position is a multiple
            // of 2000; other bytes get a trailing comma, so no chunk string ends in a comma.
            if (i != array.length - 1 && (i + 1) % 2000 != 0) {
                commandArray += value + ",";
                continue;
            }
            commandArray += value;
            // Every chunk is 2000 long except a shorter final one: 4500 bytes close chunks at
            // indices 1999, 3999 and 4499 with lengths 2000, 2000 and 500, while exactly 4000
            // bytes leave a remainder of 0 and the last chunk keeps 2000.
            int len_int = 2000;
            if (i == array.length - 1 && array.length % 2000 != 0) {
                len_int = array.length % 2000;
            }
            tempMap.put("DIAL_DATA_LEN", len_int);
            tempMap.put("DIAL_DATA_DATA", commandArray);
            lists.add(tempMap);

            // A fresh map is needed for each chunk because the previous one is already stored in
            // the list.
            tempMap = new HashMap<>();
            commandArray = "";
        }

        return lists;

    }

    public String getPreviewPath() {
        return previewPath;
    }

    public void setPreviewPath(String previewPath) {
        this.previewPath = previewPath;
    }

    public String getBackgroundPath() {
        return backgroundPath;
    }

    public void setBackgroundPath(String backgroundPath) {
        this.backgroundPath = backgroundPath;
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setHourPath(String hourPath) {
        this.hourPath = hourPath;
    }

    public void setMinutePath(String minutePath) {
        this.minutePath = minutePath;
    }

    public void setSecondPath(String secondPath) {
        this.secondPath = secondPath;
    }

    public void setZeroPath(String zeroPath) {
        this.zeroPath = zeroPath;
    }

    public void setOnePath(String onePath) {
        this.onePath = onePath;
    }

    public void setTwoPath(String twoPath) {
        this.twoPath = twoPath;
    }

    public void setThreePath(String threePath) {
        this.threePath = threePath;
    }

    public void setFourPath(String fourPath) {
        this.fourPath = fourPath;
    }

    public void setFivePath(String fivePath) {
        this.fivePath = fivePath;
    }

    public void setSixPath(String sixPath) {
        this.sixPath = sixPath;
    }

    public void setSevenPath(String sevenPath) {
        this.sevenPath = sevenPath;
    }

    public void setEightPath(String eightPath) {
        this.eightPath = eightPath;
    }

    public void setNinePath(String ninePath) {
        this.ninePath = ninePath;
    }

    public void setColonPath(String colonPath) {
        this.colonPath = colonPath;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
