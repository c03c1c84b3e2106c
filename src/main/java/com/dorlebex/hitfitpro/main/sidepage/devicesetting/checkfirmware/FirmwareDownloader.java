/*
 * Downloads a firmware file into the app cache, reports progress, and checks the file against an
 * MD5 hash. A caller gets the shared instance and calls init to create the cache folder
 * "firmware". It calls setName to choose the file name and setCallBack to receive progress, then
 * calls download with a URL. The response is streamed to dir/name, and progress arrives as
 * percentages, with 101 on completion and -1 on failure. getFilePath and verifyInstallPackage then
 * locate and check that file, and checkVersion looks up a cached device model by name.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware;

import android.content.Context;
import android.util.Log;

import app.ble.BindedWatch;
import app.ble.FeatureConfig;
import app.util.SharedPrefsHelper;

import com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.phy.ota.sdk.OTASDKUtils;
import com.phy.ota.sdk.firware.UpdateFirewareCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FirmwareDownloader implements Serializable {
    static FirmwareDownloader manager;
    /**
     * Used without null checks while downloading and writing, so it must be set before download is
     * called.
     */
    FirmwareCallback2 callBack;
    File dir;
    boolean isStart;
    String name;
    private OTASDKUtils otasdkUtils;

    /**
     * Copies the body in 2048-byte chunks and reports downloaded*100/contentLength, truncated to
     * an int; 512 of 2048 bytes gives 25. When the length is unknown (-1) or 0, no intermediate
     * progress is sent, only 101 or -1 at the end.
     */
    private void writeToFile(Response response, String fileName) {
        InputStream byteStream = null;
        FileOutputStream fileOutputStream = null;
        byte[] buffer = new byte[2048];
        File file = new File(this.dir, fileName);
        try {
            byteStream = response.body().byteStream();
            long contentLength = response.body().contentLength();
            fileOutputStream = new FileOutputStream(file);
            long downloaded = 0;
            while (true) {
                int read = byteStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
                downloaded += read;
                if (contentLength > 0) {
                    this.callBack.onDownloadCallBack((int) (downloaded * 1.0f / contentLength * 100.0f));
                }
            }
            fileOutputStream.flush();
            // 101 lies above any real percentage, so it marks a finished write apart from a plain
            // 100.
            this.callBack.onDownloadCallBack(101);
        } catch (Exception e) {
            // Any read or write error reports -1, the same code download uses for network failures
            // and error statuses.
            this.callBack.onDownloadCallBack(-1);
        } finally {
            if (byteStream != null) {
                try {
                    byteStream.close();
                } catch (IOException e) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                }
            }
        }
        Log.i("myTag", "下载成功");
    }


    /**
     * Each byte becomes two lowercase hex digits, high nibble first: the byte -91 (0xA5) gives
     * (-91>>4)&15 = 10, which is "a", and -91&15 = 5, so the result is "a5". Masking with 15 drops
     * the sign bits the shift brings in. Null or empty input returns null.
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                sb.append(Integer.toHexString((bytes[i] >> 4) & 15));
                sb.append(Integer.toHexString(bytes[i] & 15));
            }
            return sb.toString();
        }
        return null;
    }


    public static FirmwareDownloader getInstance() {
        if (manager == null) {
            manager = new FirmwareDownloader();
        }
        return manager;
    }

    /**
     * Returns the first entry of the cached "DEVICE_LIST" whose name contains deviceName, or null
     * when the list is missing, nothing matches or any step throws.
     */
    public DeviceModel checkVersion(String deviceName) {
        try {
            String version = HealthDataManager.getInstance().findDevice(BindedWatch.getInstance().getDeviceAddress()).getFirmwareVersion();
            // The text after prefix + "V1." must parse as an int: if the prefix were "AB", then
            // "ABV1.23" is cut at index 5 to "23".
            String prefix = FeatureConfig.getDevicePrefix();
            // throws if the bound device's version is not in the expected format
            Integer.parseInt(version.substring((prefix + "V1.").length()));
            List<DeviceModel> list = (List) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "DEVICE_LIST");
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    DeviceModel deviceInfo = list.get(i);
                    if (deviceInfo.getName().contains(deviceName)) {
                        return deviceInfo;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Uses a new client for each call and runs the request asynchronously, so progress and failure
     * reports come from OkHttp's background thread, and the file takes the name current when the
     * response arrives.
     */
    public void download(String url) {
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("myTag", "下载失败");
                callBack.onDownloadCallBack(-1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    writeToFile(response, name);
                } else {
                    // Closed here because writeToFile, which closes the body stream, is skipped on
                    // an error status.
                    response.close();
                    callBack.onDownloadCallBack(-1);
                }
            }
        });
    }

    /**
     * Built from the current dir and name, so it points at the downloaded file only while both are
     * unchanged since the download.
     */
    public String getFilePath() {
        return new File(this.dir, this.name).getAbsolutePath();
    }

    /**
     * Creates <cache>/firmware, along with any missing parents, only while otasdkUtils is null,
     * and returns that field as it stands.
     */
    public OTASDKUtils init(Context context, UpdateFirewareCallBack updateFirewareCallBack) {
        if (this.otasdkUtils == null) {
            this.dir = new File(context.getCacheDir(), "/firmware");
            if (!this.dir.exists()) {
                this.dir.mkdirs();
            }
        }
        return this.otasdkUtils;
    }


    public void startOTA() {
        new File(this.dir, this.name).exists();
    }

    /**
     * Hashes the file in 4096-byte chunks until the bytes read reach the file length, then
     * compares the hex digest with md5, ignoring case. An interrupt stops reading early, so only a
     * partial hash is compared; any exception, such as a missing file, returns false.
     */
    public boolean verifyInstallPackage(String filePath, String md5) {
        FileInputStream fileInputStream = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            File file = new File(filePath);
            fileInputStream = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            long length = file.length();
            long total = 0;
            while (total < length && !Thread.interrupted()) {
                int read = fileInputStream.read(buffer);
                total += read;
                digest.update(buffer, 0, read);
            }
            if (bytesToHexString(digest.digest()).toLowerCase().equals(md5.toLowerCase())) {
                return true;
            }
        } catch (Exception e) {
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return false;
    }

    public void setCallBack(FirmwareCallback2 callBack) {
        this.callBack = callBack;
    }

    public void setName(String name) {
        this.name = name;
    }
}
