/*
 * Fetches watch face catalog data from the server through ApiClient callbacks and treats a JSON
 * "code" of 0 as success. Results are stored under SharedPrefsHelper keys that DialManager reads,
 * and the caller is told through Handler messages: 1000 for the face list, 1001 for the hot list,
 * 1002 for the name languages and 1003 for a download size. syncWatchFaces is the entry point. It
 * compares the new list with the stored one before overwriting it, then chains fetchHotList and
 * fetchNameLang. Failures are printed or ignored, and no message is sent for them.
 */
package com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.util.ApiClient;
import app.util.SharedPrefsHelper;

import com.google.gson.Gson;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.event.TransferProgress;
import com.dorlebex.hitfitpro.common.event.TransferState;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.entity.BannerEntity;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.entity.DialKindEntity;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.entity.KindWatchEntity;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WatchFaceApi {
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static WatchFaceApi instance;

    public static WatchFaceApi getInstance() {
        if (instance == null) {
            instance = new WatchFaceApi();
        }
        return instance;
    }

    /**
     * 0: nothing changed, 1: new faces, 2: changed faces, 3: new and changed faces
     */
    public int getUpdateState(List<WatchFaceInfo> list) {
        // The list compared against is the one saved by the previous syncWatchFaces.
        List<WatchFaceInfo> cacheList = (List<WatchFaceInfo>) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "WATCH_FACE_INFO_LIST");
        // With no stored list, every incoming list counts as new, even an empty one.
        if (cacheList == null || cacheList.size() == 0) {
            return 1;
        }
        List<WatchFaceInfo> updateList = new ArrayList<>();
        List<WatchFaceInfo> newList = new ArrayList<>();

        // Worked example: stored {A with md5 x, B with md5 y} and incoming {A with md5 z, C} put A
        // in updateList and C in newList, giving 3. Faces are paired by name only.
        for (WatchFaceInfo watchFaceInfo : list) {
            boolean contains = false;
            for (WatchFaceInfo cache : cacheList) {
                if (watchFaceInfo.getName().equals(cache.getName())) {
                    if (!watchFaceInfo.getBin_md5().equals(cache.getBin_md5())) {
                        updateList.add(watchFaceInfo);
                    }
                }

                // A name match alone counts as present, whatever the MD5.
                if (watchFaceInfo.getName().equals(cache.getName())) {
                    contains = true;
                }
            }
            if (!contains) {
                newList.add(watchFaceInfo);
            }
        }
        int result = 0;
        // The single & evaluates both size checks, which gives the same result as && here because
        // neither check has side effects.
        if (newList.size() > 0 & updateList.size() > 0) {
            result = 3;
        } else if (newList.size() > 0) {
            result = 1;
        } else if (updateList.size() > 0) {
            result = 2;
        }

        return result;
    }

    /**
     * Loads the sections shown on the catalog page. Type 0 entries hold banners, each with a
     * picture URL and watch face names, and type 1 entries hold a titled list. Entries of any
     * other type are skipped. A missing field throws JSONException, which drops the whole
     * response.
     */
    public void fetchHotList(final Handler handler){
        ApiClient.getInstance().downloadWatchfaceConfig(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.d("dorlebex1", "onFailure: ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String tmpbody = response.body().toString();
                try {
                    InputStream body = response.body().byteStream();
                    StringBuilder result = new StringBuilder();
                    // readLine strips line breaks, which JSON parsing does not need.
                    BufferedReader br = new BufferedReader(new InputStreamReader(body));
                    String line = null;
                    while((line = br.readLine()) != null) {
                        result.append(line);
                    }

                    List<DialKindEntity> list = new ArrayList<>();
                    JSONObject json = new JSONObject(result.toString());
                    int code = json.getInt("code");
                    if(code == 0){
                        JSONArray array = json.getJSONArray("data");
                        for(int i = 0; i < array.length(); i++){
                            DialKindEntity dialKindEntity = new DialKindEntity();
                            JSONObject object = array.getJSONObject(i);
                            int type = object.getInt("type");
                            dialKindEntity.setType(type);
                            // 0: banner entries, 1: titled list of watch faces
                            if(type == 0){
                                JSONArray bannerarray = object.getJSONArray("banner");
                                ArrayList<BannerEntity> bannerEntityList = new ArrayList<>();
                                for(int a = 0; a < bannerarray.length(); a++){
                                    BannerEntity bannerEntity = new BannerEntity();
                                    JSONObject bobject = bannerarray.getJSONObject(a);
                                    String pic = bobject.getString("pic");
                                    JSONArray watchArray = bobject.getJSONArray("list");
                                    ArrayList<String> watchNames = new ArrayList<>();
                                    for(int b = 0; b < watchArray.length(); b++){
                                        watchNames.add(watchArray.getString(b));
                                    }
                                    bannerEntity.setWatchList(watchNames);
                                    bannerEntity.setPicUrl(pic);
                                    bannerEntityList.add(bannerEntity);
                                }
                                dialKindEntity.setBannerEntityList(bannerEntityList);
                                list.add(dialKindEntity);
                            }else if(type == 1){
                                KindWatchEntity watchEntity = new KindWatchEntity();
                                String title = object.getString("title");
                                String desc = object.getString("desc");
                                JSONArray watchArray = object.getJSONArray("list");
                                ArrayList<String> watchNames = new ArrayList<>();
                                for(int b = 0; b < watchArray.length(); b++){
                                    watchNames.add(watchArray.getString(b));
                                }
                                watchEntity.setTitle(title);
                                watchEntity.setContent(desc);
                                watchEntity.setWatchList(watchNames);
                                dialKindEntity.setKindWatch(watchEntity);
                                list.add(dialKindEntity);
                            }
                        }

                        // "lang" is read only after the list is built. If it is missing, neither
                        // the language map nor the list is stored, and no 1001 message is sent.
                        JSONObject langObject = json.getJSONObject("lang");
                        // Saves the language object that DialManager.getWatchFaceNames reads under
                        // WATCH_FACE_LANG.
                        SharedPrefsHelper.putString2(HitFitApplication.getInstance(),"WATCH_FACE_LANG",langObject.toString());
                        SharedPrefsHelper.putObject(HitFitApplication.getInstance(),"WATCH_FACE_HOT_LIST",list);
                        if(handler != null){
                            Message message = Message.obtain();
                            message.what = 1001;
                            message.obj = list;
                            handler.sendMessage(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Closes the response on both the success path and the JSON error path.
                    response.close();
                }
                Log.d("dorlebex1", "onResponse: " + tmpbody);
            }
        });

    }

    /**
     * Stores the server's name translations under WATCH_FACE_NAME_LANG for
     * DialManager.getWatchFaceNames.
     */
    public void fetchNameLang(final Handler handler){
        ApiClient.getInstance().downloadWatchfaceLang(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.d("dorlebex1", "onFailure: ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    InputStream body = response.body().byteStream();
                    StringBuilder result = new StringBuilder();
                    BufferedReader br = new BufferedReader(new InputStreamReader(body));
                    String line = null;
                    while((line = br.readLine()) != null) {
                        result.append(line);
                    }
                    Log.d("dorlebex1", "onResponse: "+ result.toString());
                    List<DialKindEntity> list = new ArrayList<>();
                    JSONObject json = new JSONObject(result.toString());
                    int code = json.getInt("code");
                    if(code == 0){
                        JSONObject langObj = json.getJSONObject("lang");
                        SharedPrefsHelper.putString2(HitFitApplication.getInstance(),"WATCH_FACE_NAME_LANG",langObj.toString());

                        if(handler != null){
                            Message message = Message.obtain();
                            message.what = 1002;
                            // The list is created empty and never filled, so a 1002 message
                            // carries an empty list and is useful only as a signal.
                            message.obj = list;
                            handler.sendMessage(message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Downloads the full face list, converts each "data" element to a WatchFaceInfo with Gson,
     * stores the result and then requests the hot list and name languages.
     */
    public void syncWatchFaces(final Handler handler) {
        ApiClient.getInstance().getWatchfaceList(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the body once and frees it, so the response is not closed again
                // here.
                String res = response.body().string();
                Log.d("dorlebex1", "onResponse: " + res);
                try {
                    Gson gson = new Gson();
                    List<WatchFaceInfo> watchFaces = new ArrayList<>();
                    JSONObject json = new JSONObject(res);
                    int code = json.getInt("code");
                    if (code == 0) {
                        JSONArray array = json.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            WatchFaceInfo watchInfoEntity = gson.fromJson(array.getJSONObject(i).toString(), WatchFaceInfo.class);
                            watchFaces.add(watchInfoEntity);
                        }
                        // Runs before the putObject below, so the comparison is with the previous
                        // sync and not with this one.
                        int state = getInstance().getUpdateState(watchFaces);
                        SharedPrefsHelper.putInt2(HitFitApplication.getInstance(), "WATCH_FACE_STATE",state);
                        SharedPrefsHelper.putObject(HitFitApplication.getInstance(),"WATCH_FACE_INFO_LIST",watchFaces);
                        if (handler != null) {
                            Message message = Message.obtain();
                            message.obj = watchFaces;
                            message.what = 1000;
                            handler.sendMessage(message);
                        }

                        // Both follow-up requests use the same handler, so it receives 1001 and
                        // 1002 after 1000, each from its own request.
                        fetchHotList(handler);
                        fetchNameLang(handler);
                    }
                    // Posted when the JSON parses, even if code is not 0. It is not posted after a
                    // JSONException or a network failure.
                    postEvent(TransferState.SYNCDATA,0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Sets the stored update state back to 0, the "nothing changed" value from getUpdateState.
     */
    public void resetState(){
        SharedPrefsHelper.putInt2(HitFitApplication.getInstance(),"WATCH_FACE_STATE",0);
    }

    /**
     * Requests the URL only to read its Content-Length header and sends the size as a Long in
     * message 1003. A failed request sends nothing.
     */
    public void fetchDownloadSize(String url,final Handler handler){
        ApiClient.getInstance().getRequest(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().toString();
                Log.d("dorlebex1", "onResponse: " + res);
                try {
                    String length = response.header("Content-Length");
                    // A missing header or a value above Integer.MAX_VALUE makes parseInt throw.
                    // The exception is caught and printed, and no message is sent.
                    long size = Integer.parseInt(length);
                    if (handler != null) {
                        Message message = Message.obtain();
                        message.what = 1003;
                        message.obj = size;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    response.close();
                }
            }
        });

    }

    /**
     * Same helper as in DialManager: builds one TransferProgress event and posts it to the default
     * EventBus.
     */
    private void postEvent(final TransferState state, final int progress) {
        TransferProgress event = new TransferProgress();
        event.setProgress(progress);
        event.setStatus(state);
        EventBus.getDefault().post(event);
    }
}
