/*
 * Asks the server for firmware details and hands the result to one registered FirmwareCallback. A
 * caller sets the listener with setListener, then calls requestFirmwareInfo or
 * requestLatestFirmwareInfo; both send a request through ApiClient and handle the reply in the
 * same way. A reply whose "code" is 0 has its "data" object mapped into a FirmwareInfo by Gson,
 * while a network failure, any other code or a parse error produces null. Both requests share the
 * single instance and its one listener, so a later setListener call redirects replies that are
 * still pending.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware;

import android.util.Log;

import app.util.ApiClient;

import com.google.gson.Gson;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware.bean.FirmwareInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class FirmwareChecker {
    /**
     * Created lazily by getInstance on first use and reused afterwards.
     */
    static FirmwareChecker instance;
    /**
     * Receives every outcome; while it is null, results are dropped.
     */
    FirmwareCallback listener;

    /**
     * Gets the "data" object as a JSON string and maps its fields onto FirmwareInfo; fields absent
     * from the JSON keep their defaults.
     */
    private FirmwareInfo parseFirmwareInfo(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, FirmwareInfo.class);
    }


    public static FirmwareChecker getInstance() {
        if (instance == null) {
            instance = new FirmwareChecker();
        }
        return instance;
    }

    /**
     * The result arrives at the listener from the ApiClient callback, not as a return value, so
     * the listener must be registered before this is called.
     */
    public void requestFirmwareInfo() {
        ApiClient.getInstance().checkFirmware(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onCallBack(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // string() reads the whole body and closes it; a null body throws here and
                    // ends in the catch with a null result.
                    String body = response.body().string();
                    JSONObject jsonObject = new JSONObject(body);
                    Log.d("dorlebex_firm", "onResponse: " + body);
                    // getInt throws when "code" is absent, which also ends in a null result; for
                    // example {"code":1} gives null, while {"code":0,"data":{...}} gives a
                    // FirmwareInfo.
                    if (jsonObject.getInt("code") == 0) {
                        FirmwareInfo firmwareInfo = parseFirmwareInfo(jsonObject.getJSONObject("data").toString());
                        if (listener != null) {
                            listener.onCallBack(firmwareInfo);
                        }
                    } else if (listener != null) {
                        listener.onCallBack(null);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onCallBack(null);
                    }
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Handles the reply exactly like requestFirmwareInfo, but sends ApiClient's
     * checkFirmwareVersion request.
     */
    public void requestLatestFirmwareInfo() {
        ApiClient.getInstance().checkFirmwareVersion(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onCallBack(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String body = response.body().string();
                    JSONObject jsonObject = new JSONObject(body);
                    Log.d("dorlebex_firm", "onResponse: " + body);
                    if (jsonObject.getInt("code") == 0) {
                        FirmwareInfo firmwareInfo = parseFirmwareInfo(jsonObject.getJSONObject("data").toString());
                        if (listener != null) {
                            listener.onCallBack(firmwareInfo);
                        }
                    } else if (listener != null) {
                        listener.onCallBack(null);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onCallBack(null);
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops results from being delivered.
     */
    public void setListener(FirmwareCallback listener) {
        this.listener = listener;
    }
}
