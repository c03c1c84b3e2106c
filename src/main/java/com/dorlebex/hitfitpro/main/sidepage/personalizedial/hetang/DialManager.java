/*
 * Keeps watch face binaries and lists for the device and sends a chosen binary to it. Binaries are
 * cached under the app cache folder "dailM1" as "<name>_<id>.bin" and reused only when their MD5
 * matches the value in the WatchFaceInfo; otherwise a background download starts. The synced list,
 * the per-model "my" map and two JSON language maps are read from SharedPrefsHelper, where
 * WatchFaceApi and saveMyWatchFace write them. Transfers go through DfuManager, whose callbacks
 * become TransferProgress events on EventBus, so initDfu must run before startDialDfu.
 */
package com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.Log;

import app.util.ApiClient;
import app.util.StepCalculator;
import app.util.SharedPrefsHelper;

import com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.event.TransferProgress;
import com.dorlebex.hitfitpro.common.event.TransferState;
import com.garmetor.wristband2.dfu.DfuCallback;
import com.garmetor.wristband2.dfu.DfuManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class DialManager {
    /**
     * Shared instance, created on the first getInstance call.
     */
    static DialManager instance;
    /**
     * Stays null until initDfu runs; startDialDfu uses it without a check.
     */
    private DfuManager dfuManager;

    public static DialManager getInstance() {
        if (instance == null) {
            instance = new DialManager();
        }
        return instance;
    }

    /**
     * Writes each byte as two lowercase hex digits, high nibble first, and returns null for null
     * or empty input. Example: byte 0xA5 (-91) gives (-91 >> 4) & 0xF = 10 -> "a", then -91 & 0xF
     * = 5 -> "5", so "a5".
     */
    public static String toHexString(byte[] b) {
        StringBuilder hexString = new StringBuilder("");
        if (b == null || b.length <= 0) {
            return null;
        }
        for (int i = 0; i < b.length; i++) {
            // The mask drops the sign bits that the arithmetic shift copies in, so negative bytes
            // still give one digit.
            hexString.append(Integer.toHexString((b[i] >> 4) & 0xF));
            hexString.append(Integer.toHexString(b[i] & 0xF));
        }
        return hexString.toString();
    }

    /**
     * Lookup only, with no download: returns the path when the cached file exists and its digest
     * matches bin_md5, else null. Example: name "Sport" and id 12 give "dailM1/Sport_12.bin".
     */
    public String getCachedDialPath(WatchFaceInfo watchFaceInfo) {
        String name = watchFaceInfo.getName() + "_" + watchFaceInfo.getId();
        File cacheDir = HitFitApplication.getInstance().getCacheDir();
        File dialDir = new File(cacheDir, "dailM1");
        if (!dialDir.exists()) {
            dialDir.mkdirs();
        }
        File binFile = new File(dialDir, name + ".bin");
        // Rejects a name whose canonical path leaves dialDir, such as one holding "../".
        if (!isInsideDir(dialDir, binFile)) {
            return null;
        }
        if (binFile.exists() && checkMd5(binFile.getAbsolutePath(), watchFaceInfo.getBin_md5())) {
            return binFile.getAbsolutePath();
        }
        return null;
    }

    private boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator stops a sibling folder with the same prefix, such as
            // "dailM1x", from passing the check.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns the cached bin path if its MD5 matches, otherwise starts the download and returns null.
     *
     * @param watchFaceInfo
     * @return file path
     */
    public String downloadDial(final WatchFaceInfo watchFaceInfo, Handler handler) {
        // Makes the same cache check as getCachedDialPath. A null return here may also mean a
        // download has started, and the caller learns the outcome only through the handler passed
        // to ApiClient.downloadFile.
        String name = watchFaceInfo.getName() + "_" + watchFaceInfo.getId();
        File cacheDir = HitFitApplication.getInstance().getCacheDir();
        File dialDir = new File(cacheDir, "dailM1");
        if (!dialDir.exists()) {
            dialDir.mkdirs();
        }
        File binFile = new File(dialDir, name + ".bin");
        if (!isInsideDir(dialDir, binFile)) {
            return null;
        }
        if (binFile.exists() && checkMd5(binFile.getAbsolutePath(), watchFaceInfo.getBin_md5())) {
            return binFile.getAbsolutePath();
        }
        Log.d("dorlebex_dial", "run: " + binFile.exists());
        // The download and the MD5 check after it run on a new thread. Their result is only
        // logged, and exceptions are printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiClient.downloadFile(watchFaceInfo.getBin_url(), binFile.getAbsolutePath(), handler);
                    Log.d("dorlebex_dial", "run: " + checkMd5(binFile.getAbsolutePath(), watchFaceInfo.getBin_md5()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return null;
    }

    /**
     * Builds one key-to-text map from two stored JSON objects keyed by language. The key is chosen
     * where the uppercased device language contains it, and the last match wins. Example: "zh" ->
     * "ZH" picks key "ZH", and "EN" is the fallback. Entries from WATCH_FACE_NAME_LANG are added
     * second, so they replace equal keys from WATCH_FACE_LANG. Any exception ends the merge early,
     * keeping only what was added so far. With the "{}" defaults, getJSONObject("EN") throws and
     * the map comes back empty.
     */
    public HashMap getWatchFaceNames() {
        HashMap nameMap = new HashMap();

        try {
            JSONObject lanObject;
            JSONObject nameobject;
            String nameLang = SharedPrefsHelper.getString2(HitFitApplication.getInstance(), "WATCH_FACE_NAME_LANG", "{}");
            String map = SharedPrefsHelper.getString2(HitFitApplication.getInstance(), "WATCH_FACE_LANG", "{}");

            String lang = Locale.getDefault().getLanguage();
            lanObject = new JSONObject(map);
            Iterator iterator = lanObject.keys();
            String key = "";
            String nameKey = "";
            while (iterator.hasNext()) {
                String tmp = (String) iterator.next();
                if (lang.toUpperCase().contains(tmp)) {
                    key = tmp;
                }
            }

            if (StepCalculator.isBlank(key)) {
                key = "EN";
            }
            JSONObject langMap = lanObject.getJSONObject(key);
            Iterator langIterator = langMap.keys();
            while (langIterator.hasNext()) {
                String tmp = (String) langIterator.next();
                nameMap.put(tmp, langMap.getString(tmp));
            }

            nameobject = new JSONObject(nameLang);
            iterator = nameobject.keys();
            while (iterator.hasNext()) {
                String tmp = (String) iterator.next();
                if (lang.toUpperCase().contains(tmp)) {
                    nameKey = tmp;
                }
            }
            if (StepCalculator.isBlank(nameKey)) {
                nameKey = "EN";
            }

            JSONObject nameJObject = nameobject.getJSONObject(nameKey);
            Iterator nameIterator = nameJObject.keys();
            while (nameIterator.hasNext()) {
                String tmp = (String) nameIterator.next();
                nameMap.put(tmp, nameJObject.getString(tmp));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nameMap;
    }

    /**
     * Returns the stored faces for one model. Entries with userType 1 are kept only if their
     * pic_url names a local file that exists, and all other entries are kept. A missing map or an
     * unknown model gives an empty list.
     */
    public List<WatchFaceInfo> getMyWatchFaceList(String model) {
        List<WatchFaceInfo> result = new ArrayList<>();
        HashMap myWatchFaceMap = (HashMap) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "WATCH_FACE_MY_MAP");
        if (myWatchFaceMap != null) {
            List<WatchFaceInfo> list = (List<WatchFaceInfo>) myWatchFaceMap.get(model);
            if (list == null) {
                return result;
            }
            result = new ArrayList<>();
            for (WatchFaceInfo info : list) {
                Log.d("ruken", "getMyWatchFaceList: " + info);
                if (info.getUserType() == 1) {
                    if (new File(info.getPic_url()).exists()) {
                        result.add(info);
                    }
                } else {
                    result.add(info);
                }
            }
            return result;
        }
        return result;
    }

    /**
     * Matches by name only, so two faces with the same name but different ids or models count as
     * one.
     */
    private boolean containsWatchFace(List<WatchFaceInfo> list, WatchFaceInfo info) {
        for (WatchFaceInfo watchFaceInfo : list) {
            if (info.getName().equals(watchFaceInfo.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the whole per-model map, adds the face under its model and writes the whole map back.
     * When a face with the same name is already listed, it returns before writing.
     */
    public void saveMyWatchFace(WatchFaceInfo info) {
        List<WatchFaceInfo> list;
        HashMap<String, List<WatchFaceInfo>> map = (HashMap<String, List<WatchFaceInfo>>) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "WATCH_FACE_MY_MAP");
        if (map == null) {
            map = new HashMap<>();
        }
        list = map.get(info.getModel());
        if (list != null) {
            if (containsWatchFace(list, info)) {
                return;
            }
            list.add(info);
        } else {
            list = new ArrayList<>();
            list.add(info);
        }
        map.put(info.getModel(), list);
        SharedPrefsHelper.putObject(HitFitApplication.getInstance(), "WATCH_FACE_MY_MAP", map);
    }

    /**
     * Filters the list from the last sync down to the connected device's model. The result is
     * empty when either the list or the device info is missing.
     */
    public List<WatchFaceInfo> getWatchFaceListForDevice() {
        List<WatchFaceInfo> result = new ArrayList<>();
        List<WatchFaceInfo> all = (List<WatchFaceInfo>) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "WATCH_FACE_INFO_LIST");
        if (all != null) {
            DeviceModel deviceInfo = (DeviceModel) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "DEVICE_INFO");
            if (deviceInfo != null) {
                String model = deviceInfo.getName();
                // Any name containing "019G" becomes "019Gt" and any containing "019Lite2" becomes
                // "DW-019Lite2". Other names are compared as they are. "019G" is tested first.
                if (model.contains("019G")) {
                    model = "019Gt";
                } else if (model.contains("019Lite2")) {
                    model = "DW-019Lite2";
                }

                for (int i = 0; i < all.size(); i++) {
                    WatchFaceInfo watchFaceInfo = all.get(i);
                    if (model.equals(watchFaceInfo.getModel())) {
                        result.add(all.get(i));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Turns DfuManager callbacks into TransferProgress events. State changes are only logged.
     */
    private DfuCallback dfuCallback = new DfuCallback() {
        @Override
        @SuppressLint("StringFormatMatches")
        public void onProgressChanged(int progress) {
            Log.d("dorlebex_dfu", "onProgressChanged: " + progress);
            postEvent(TransferState.SENDING, progress);
        }

        @Override
        public void onStateChanged(int state, boolean success) {
            Log.d("dorlebex_dfu", "onStateChanged: " + state + " " + success);

        }

        @Override
        public void onError(int errno, int state) {
            Log.d("dorlebex_dfu", "onError: " + errno + " " + state);
            // errno 2 with state 2 is reported as FAIL with progress 2, and every other error as
            // FAIL with progress 0. Receivers therefore read the progress field of a FAIL event as
            // an error marker.
            if(errno == 2 && state == 2){
                postEvent(TransferState.FAIL,2);
            }else{
                postEvent(TransferState.FAIL,0);
            }
        }

        @Override
        public void onSuccess() {
            postEvent(TransferState.FINISH, 100);
        }
    };

    /**
     * Each call makes a new DfuManager. The callback is set before init so that no event is
     * missed.
     */
    public void initDfu() {
        dfuManager = new DfuManager(HitFitApplication.getInstance());
        dfuManager.setDfuCallback(dfuCallback);
        dfuManager.init();
    }

    /**
     * Releases the manager but keeps the field set, so starting another transfer needs a new
     * initDfu.
     */
    public void releaseDfu() {
        if (dfuManager != null) {
            dfuManager.release();
        }
    }

    /**
     * Path and reconnect flag go straight to DfuManager. Progress and outcome come back only
     * through dfuCallback events.
     */
    public void startDialDfu(String path, boolean reconnect) {
        dfuManager.start(path, reconnect);
        Log.d("dorlebex_dfu", "startDialDFU: " + path + " " + reconnect);
    }

    /**
     * Hashes the file in 4096-byte reads until its length is covered and compares hex digests
     * without regard to case. Any exception, for example a missing file or a null md5, gives
     * false.
     */
    public boolean checkMd5(String path, String md5) {
        InputStream in = null;
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            File file = new File(path);
            in = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            int len;
            long fileSize = file.length();
            long bytesRead = 0;
            // Thread.interrupted() clears the interrupt flag. An interrupted read stops early and
            // leaves a partial digest, which fails the comparison.
            while ((bytesRead < fileSize) && !Thread.interrupted()) {
                len = in.read(buffer);
                bytesRead += len;
                messagedigest.update(buffer, 0, len);
            }
            if (toHexString(messagedigest.digest()).toLowerCase().equals(md5.toLowerCase())) {
                return true;
            }

        } catch (Exception e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return false;
    }

    /**
     * Delegates to WatchFaceApi, which fills the stored lists read above and reports through the
     * handler.
     */
    public void syncWatchFaces(Handler handler) {
        WatchFaceApi.getInstance().syncWatchFaces(handler);
    }

    /**
     * Builds one TransferProgress event with this state and progress and posts it to the default
     * EventBus.
     */
    private void postEvent(final TransferState state, final int progress) {
        TransferProgress event = new TransferProgress();
        event.setProgress(progress);
        event.setStatus(state);
        EventBus.getDefault().post(event);
    }

}
