/*
 * Client for the app's account and device web API, plus a few file downloads, built as a lazily
 * created singleton. Most request methods build a JSON object with the call's fields and the
 * phone, OS, app name and app version, then pass its text to sendRequest. sendRequest signs the
 * text with a time-stamped double MD5, posts it on the calling thread through openPostConnection
 * and sendPost, and reports the parsed reply to a Handler as a Message whose what is the caller's
 * msgType. The firmware, app-version and watch-face list checks use postAsync instead, which signs
 * the same way and answers through an OkHttp Callback; watch-face pages and arbitrary URLs go
 * through getAsync. baseUrl must be set before any sendRequest or postAsync caller runs.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.account.AccountManager;
import app.ble.BindedWatch;
import app.device.GpsDataSender;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.weather.entity.WeatherInfo2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Apart from the signing key, instances keep no request state. The hosts are static, so changing
 * one changes every later request from every caller.
 */
public class ApiClient {
    /**
     * Every sendRequest and postAsync caller here reads this host. It has no initial value, so it
     * must be assigned before the first such call.
     */
    public static String baseUrl;
    /** The host of the watch-face pages (config.json, lang.json). */
    public static String watchfaceUrl = "https://watchface-cdn.example";
    /** The host of the assisted-GPS (EPO) data file. */
    public static String epoUrl = "http://epodownload.mediatek.com";
    /** The host of the FAQ pages (index.php?s=/page/N). */
    public static String docUrl = "http://doc.example";
    /**
     * Only postAsync signs with this field. The Handler-based path signs with the key each caller
     * passes to sendRequest.
     */
    private final String secretKey = "YOUR_API_SECRET";
    /**
     * Resolved once, when the class loads, from the application's V2 post-URL lookup keyed by
     * AppKeys.postUrlNormalKey.
     */
    private static final String postUrl = HitFitApplication.getPostUrlV2(AppKeys.postUrlNormalKey);
    
    /**
     * Returns the whole response body only when the status is 200 OK. Any other status, or any
     * exception, gives null. Each line is followed by "\n", so a reply of lines a, b and c comes
     * back as "a\nb\nc\n". sendRequest's failure branch covers the null result.
     */
    private String sendPost(String url, String strParam){
        String strResult = null;
        HttpURLConnection conn = null;

        try{
            Log.d("appdev1106", "\turl="+url);
            Log.d("3rd-login-google", "\turl="+url);
            // openPostConnection has already written the request body by the time it returns. If
            // it returned null for a malformed URL, the next call throws, and the catch below
            // turns that into a null result.
            conn = openPostConnection(url, strParam);
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            Log.d("appdev1106", "\tconnection url="+conn.getURL());
            Log.d("3rd-login-google", "\tconnection url="+conn.getURL());
            // getResponseCode blocks until the server's status line arrives. Any non-200 code,
            // including redirects and errors, skips the read and leaves the result null.
            int resultCode = conn.getResponseCode();
            Log.d("appdev1106", "\tresultCode="+resultCode);
            Log.d("3rd-login-google", "\tresultCode="+resultCode);
            if(resultCode == HttpURLConnection.HTTP_OK){
                StringBuffer sb = new StringBuffer();
                String readLine;

                BufferedReader responseReader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));

                try {
                    // readLine strips each line terminator, and the append adds back exactly one
                    // "\n" per line, so CRLF replies arrive with LF endings.
                    while((readLine = responseReader.readLine()) != null){
                        sb.append(readLine).append("\n");
                    }
                } finally {
                    // The reader is closed in its own finally, so a read that fails midway still
                    // releases the stream before the outer catch returns null.
                    responseReader.close();
                }
                strResult = sb.toString();
            }

        } catch (Exception e){
            Log.d("3rd-login-google", "\tsendPost exception ="+e.toString());
        } finally {
            // Disconnecting in finally releases the connection on success, on a non-200 status and
            // on exceptions alike.
            if (conn != null) conn.disconnect();
        }

        return strResult;
    }


    /**
     * Copies the stream into localfile and reports the outcome to handler as one Message. On
     * success arg1 is 1 and obj is the absolute path; on failure arg1 is -1 and obj is unset. Both
     * outcomes use the same what value. Both streams are closed before the method returns.
     */
    public static void saveStream(InputStream is,String localfile,Handler handler) {
        Message message= Message.obtain();
        File f = null;
        FileOutputStream fos=null;
        try {
            f = new File(localfile);
            // A path with no parent directory makes getParentFile return null. The exception that
            // follows is caught and reported as a failure.
            f.getParentFile().mkdirs();
            // createNewFile returns false when the file already exists. The result is ignored, and
            // the FileOutputStream below truncates the old contents anyway.
            f.createNewFile();
            fos = new FileOutputStream(f);
            // The copy moves at most 1024 bytes per pass. A 2500-byte stream, for example, is
            // written as 1024, 1024 and then 452 bytes before read returns -1.
            byte[]b=new byte[1024];
            int len=0;
            while((len = is.read(b))!=-1) {
                fos.write(b, 0, len);
            }
            fos.flush();

            // The receiving Handler must switch on this what value and then test arg1 to tell
            // success from failure.
            message.what=1052929;
            message.obj=f.getAbsolutePath();
            message.arg1=1;
            handler.sendMessage(message);
        } catch (Exception e) {
            // The partial file is deleted so that an existence check, such as the one in
            // downloadEpoData, never mistakes a truncated download for a complete one.
            if (f != null) f.delete();
            message.what=1052929;
            e.printStackTrace();
            message.arg1=-1;
            handler.sendMessage(message);
        }finally {
            // Both streams are closed whatever happened above. An error from close is only printed
            // and does not change the message already sent.
            try {
                if (is!=null)
                    is.close();
                if (fos!=null)
                    fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a GET connection and hands its stream to saveStream. Errors before the stream opens,
     * such as a bad URL or an unreachable host, are thrown to the caller. Errors after that point
     * are reported through the handler. On Android this must run off the main thread, because it
     * does network I/O.
     */
    public static void downloadFile(String urlStr,String localFile,Handler handler ) throws Exception {
        URL url = new URL(urlStr);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        InputStream inputStream = connection.getInputStream();
        saveStream(inputStream,localFile,handler);
        inputStream.close();
    }

    /**
     * Fetches the assisted-GPS data file into the app cache on a new thread, unless a copy is
     * already there. When offline it returns at once and sends no message at all, so the handler
     * must not wait for one.
     */
    public static void downloadEpoData(final Handler handler) {
        if (!isNetworkAvailable(HitFitApplication.getInstance())) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The cache directory is "agps" under GpsDataSender's cache path. It is created on
                // first use, so the file check below always has a parent directory.
                File epoDatapath=new File(GpsDataSender.getCacheDirPath(HitFitApplication.getInstance()),"agps");
                if(!epoDatapath.exists()){
                    epoDatapath.mkdirs();
                }
                File data=new File(epoDatapath.getAbsoluteFile(),"gps.dat");
                Message message=Message.obtain();
                // An existing gps.dat is reused as it is. Its age is not checked, so it is fetched
                // again only after something deletes it.
                if (!data.exists()){
                    try {
                        // On this path, success and stream failures are reported by saveStream
                        // itself. This thread's own message is sent only from the catch below.
                        downloadFile(epoUrl + "/EPO_07.DAT",data.getAbsolutePath(),handler);
                    } catch (Exception e) {
                        // This catch runs when the connection could not be opened. Any file left
                        // behind is removed, and a message with arg1 -1 and the default what of 0
                        // is sent.
                        if (data.exists()) data.delete();
                        message.arg1=-1;
                        handler.sendMessage(message);
                    }
                }else {
                    // The cached file counts as success. This message also keeps the default what
                    // of 0, unlike the saveStream messages.
                    message.arg1=1;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * Opens a POST connection to urlPath and writes param as the body before returning. A failure
     * is only logged: the result is null when the URL cannot be parsed, or a partly used
     * connection when the write fails.
     */
    private HttpURLConnection openPostConnection(String urlPath, String param) {
        HttpURLConnection urlConnection = null;
        try {

            URL url = new URL(urlPath);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Output must be enabled before getOutputStream, or the body cannot be written.
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.setConnectTimeout(4000);
            urlConnection.setReadTimeout(4000);
            // getOutputStream performs the connect, so the 4-second timeouts set above govern
            // connecting and sending the body.
            PrintWriter writer = new PrintWriter(urlConnection.getOutputStream());
            writer.print(param);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            Log.d("appdev1106","\tgetHttpConnection exception="+e.toString());
        }

        return urlConnection;
    }

    private static ApiClient instance;

    /**
     * The instance is created on first use and then shared. Every request builder below calls
     * getInstance().sendRequest, so all of them run through this one object.
     */
    public static ApiClient getInstance() {
        if(instance == null){
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Builds the form-encoded body that sendPost writes. The auth value is the MD5 hex of the MD5
     * hex of "time|method|secretKey". For time T and method "login", the hashed text is "T|login|"
     * followed by the key. The time is the current epoch milliseconds, which lets the server match
     * the hash to the time field it receives alongside it.
     */
    private String buildSignedParams(String method, String encodedContentJson, String secretKey) {
        Long time = System.currentTimeMillis();
        //auth=Md5(Md5(time +"|"+ method +"|"+ secretKey))
        String auth0 = time + "|" + method + "|" + secretKey;
        auth0 = StepCalculator.md5Hex(auth0);
        auth0 = StepCalculator.md5Hex(auth0);
        // Only content is URL-encoded, and sendRequest does that before calling here. The method
        // name and the two hex hashes are put in as they are, so method names must contain no '&',
        // '=' or spaces.
        String result = "method=" + method + "&time=" + time + "&auth=" + auth0 + "&content=" + encodedContentJson;
        return result;
    }

    /**
     * Returns true only when the connectivity service exists, an active network is reported, and
     * that network is both connected and in the CONNECTED state. A null at any step gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                if (mNetworkInfo.isConnected()) {
                    if (mNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Each call builds a new OkHttpClient. enqueue returns at once, and OkHttp calls the callback
     * on its own worker thread, so UI updates must be posted back to the main thread.
     */
    public void getAsync(String url, Callback callback) {
        OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Sends the same method, time, auth and content fields as buildSignedParams, but as an OkHttp
     * form body. FormBody encodes the values itself, so contentJson is passed here without
     * URL-encoding. The result is delivered only through callback.
     */
    public void postAsync(String url, String methodName, String contentJson, Callback callback) {
        Long time = System.currentTimeMillis();
        //auth=Md5(Md5(time +"|"+ method +"|"+ secretKey))
        String auth0 = time + "|" + methodName + "|" + secretKey;
        auth0 = StepCalculator.md5Hex(auth0);
        auth0 = StepCalculator.md5Hex(auth0);

        FormBody formBody = new FormBody.Builder()
                .add("method", methodName)
                .add("time", String.valueOf(time))
                .add("auth", auth0)
                .add("content", contentJson)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Synchronous core of the Handler-based calls. It encodes and signs contentJson, posts it,
     * parses the JSON reply and sends exactly one Message with what set to msgType. arg1 carries
     * the server code, arg2 tells what obj holds, and obj holds the chosen payload. A null handler
     * gets no message: the send throws, and the catch checks for null before replying. The network
     * call blocks, so callers must run it off the main thread.
     */
    public void sendRequest(String methodName, String contentJson, String url, String secretKey, Handler handler, int msgType) {
        try {
            // The content is percent-encoded because it goes into a form-encoded body where '&'
            // and '=' separate fields. The method name and auth value need no encoding.
            String encodedContentJson = URLEncoder.encode(contentJson);
            String paramStr = buildSignedParams(methodName, encodedContentJson, secretKey);

            Log.d("3rd-login-google", "url\t" + url);
            Log.d("3rd-login-google", "methodName\t" + methodName);

            String response = sendPost(url, paramStr);
            JSONObject resJson = new JSONObject(response);
            // The request JSON is parsed again only to supply Email in the login branch below.
            // Content that is not valid JSON throws here and produces the failure message.
            JSONObject contentJsonObj = new JSONObject(contentJson);

            Message msg = Message.obtain();
            msg.what = msgType;
            // A numeric code goes to arg1 unchanged. A string code sets arg1 to 99 only when it
            // contains "InvalidToAddress"; any other string, or a missing code, leaves arg1 at 0.
            if (resJson.has("code")) {
                if (resJson.get("code") instanceof String) {
                    String errorMsg = resJson.getString("code");
                    if (errorMsg.contains("InvalidToAddress")) {
                        msg.arg1 = 99;
                    }
                } else {
                    int code = resJson.getInt("code");
                    msg.arg1 = code;
                }
            }

            // Later checks overwrite obj and arg2. A reply with only reason ends with arg2 1 and
            // obj the reason. A reply that also has data ends with arg2 0 and obj the data text.
            if (resJson.has("reason")) {
                String reason = resJson.getString("reason");
                msg.arg2 = 1;
                msg.obj = reason;
            }
            if (resJson.has("data")) {
                String data = resJson.getString("data");
                msg.arg2 = 0;
                msg.obj = data;
            }
            // For a login reply whose data object holds a token, arg2 becomes 2 and obj becomes
            // the whole reply with an Email entry: the reply's own Email if it has one, otherwise
            // the Email from the request. For {"code":0,"data":{"token":"t"}}, msg ends with arg1
            // 0, arg2 2 and obj the reply plus Email. If neither side has Email, obj stays the
            // data text while arg2 is still 2.
            if (methodName.contains("login") && resJson.has("data") && resJson.getJSONObject("data").has("token")) {
                msg.arg2 = 2;
                if (resJson.has("Email")) {
                    resJson.put("Email", resJson.getString("Email"));
                    msg.obj = resJson;
                } else if (contentJsonObj.has("Email")) {
                    resJson.put("Email", contentJsonObj.getString("Email"));
                    msg.obj = resJson;
                }
            }
            // A version field overrides obj last and leaves arg2 as set above. Handlers for
            // version-returning methods therefore read obj as the version string.
            if (resJson.has("version")) {
                String version = resJson.getString("version");
                msg.obj = version;
            }

            handler.sendMessage(msg);
        } catch (Exception ex) {
            Log.d("appdev0226", "\tsendRequest exception =" + ex.toString());
            Log.d("3rd-login-google", "exception\t" + ex.toString());
            if (handler != null) {
                // No readable reply (server unreachable, not 200, not JSON): the caller's failure branch runs.
                handler.sendMessage(Message.obtain(handler, msgType, -1, 1, HitFitApplication.getInstance().getString(R.string.firmware_netWrong)));
            }
        }
    }

    /**
     * Requests an emailed verification code, with the operation number supplied by the caller. The
     * email is lowercased before sending. A null email throws inside the try, which leaves
     * contentJson null, so nothing is sent and the handler gets no message.
     */
    public void requestEmailCodeWithOper(String email, int oper, Handler handler, int msgType) {
        String methodName = "email_code";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT;
        String os = "android_" + Build.VERSION.RELEASE;
        ServiceUtils mAdapter = ServiceUtils.getInstance();
        String appName = mAdapter.getAppName(HitFitApplication.getInstance());
        String appVer = mAdapter.getVersionName(HitFitApplication.getInstance());
        String contentJson = null;
        try {
            jsonObject.put("Email", email.toLowerCase());
            jsonObject.put("Oper", oper);
            jsonObject.put("Phone", phoneInfo);
            jsonObject.put("OS", os);
            jsonObject.put("App_name", appName);
            jsonObject.put("App_ver", appVer);
            jsonArray.put(jsonObject);
            contentJson = jsonObject.toString();
        } catch (Exception e) {
            Log.d("appdev1106", "email_code exception\t" + e.toString());
        }
        // This null guard means a failure while building the JSON produces no network call and no
        // Handler message, only the log line above.
        if (contentJson != null) {
            getInstance().sendRequest(methodName, contentJson, baseUrl, "YOUR_API_SECRET", handler, msgType);
        }
    }

    /**
     * Same request as requestEmailCodeWithOper, with Oper fixed at 0.
     */
    public void requestEmailCode(String email, Handler handler, int msgType) {
        String methodName = "email_code";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT;
        String os = "android_" + Build.VERSION.RELEASE;
        ServiceUtils mAdapter = ServiceUtils.getInstance();
        String appName = mAdapter.getAppName(HitFitApplication.getInstance());
        String appVer = mAdapter.getVersionName(HitFitApplication.getInstance());
        String contentJson = null;
        try {
            jsonObject.put("Email", email.toLowerCase());
            jsonObject.put("Oper", 0);
            jsonObject.put("Phone", phoneInfo);
            jsonObject.put("OS", os);
            jsonObject.put("App_name", appName);
            jsonObject.put("App_ver", appVer);
            jsonArray.put(jsonObject);
            contentJson = jsonObject.toString();
        } catch (Exception e) {
            Log.d("appdev1106", "email_code exception\t" + e.toString());
        }
        if (contentJson != null) {
            getInstance().sendRequest(methodName, contentJson, baseUrl, "YOUR_API_SECRET", handler, msgType);
        }
    }

    /**
     * Uploads the user's maximum heart rate and daily step goal. Step_target is 0 when no current
     * goal exists. The profile and login token are read outside the try, so a missing account or
     * profile throws to the caller instead of being skipped silently.
     */
    public void uploadSportInfo(Handler handler, int msgType) {
        String methodName = "sportinfo_set";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT;
        String os = "android_" + Build.VERSION.RELEASE;
        ServiceUtils mAdapter = ServiceUtils.getInstance();
        String appName = mAdapter.getAppName(HitFitApplication.getInstance());
        String appVer = mAdapter.getVersionName(HitFitApplication.getInstance());
        String contentJson = null;
        UserProfile userProfile = HealthDataManager.getInstance().getUser();
        String loginToken = AccountManager.getInstance().getAccount().getLoginToken();
        int maxHeart = userProfile.getMax_heart();
        int stepTarget = HealthDataManager.getInstance().getCurrentGoal() != null ? HealthDataManager.getInstance().getCurrentGoal().getDayStep() : 0;
        try {
            jsonObject.put("Login_token", loginToken);
            jsonObject.put("Max_heart", maxHeart);
            jsonObject.put("Step_target", stepTarget);

            jsonObject.put("Phone", phoneInfo);
            jsonObject.put("OS", os);
            jsonObject.put("App_name", appName);
            jsonObject.put("App_ver", appVer);
            jsonArray.put(jsonObject);
            contentJson = jsonObject.toString();
        } catch (Exception e) {
            Log.d("appdev1106", "userinfo exception\t" + e.toString());
        }
        if (contentJson != null) {
            getInstance().sendRequest(methodName, contentJson, baseUrl, "YOUR_API_SECRET", handler, msgType);
        }
    }

    /**
     * Fetches the friend list for the logged-in account. The token is read inside the try, and the
     * catch is empty, so any failure there ends the call with no request, no log and no message.
     */
    public void getFriendList(Handler handler, int msgType) {
        String methodName = "friend_list";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT;
        String os = "android_" + Build.VERSION.RELEASE;
        ServiceUtils mAdapter = ServiceUtils.getInstance();
        String appName = mAdapter.getAppName(HitFitApplication.getInstance());
        String appVer = mAdapter.getVersionName(HitFitApplication.getInstance());
        String contentJson = null;
        try {
            String loginToken = AccountManager.getInstance().getAccount().getLoginToken();
            jsonObject.put("Login_token", loginToken);
            jsonObject.put("Phone", phoneInfo);
            jsonObject.put("OS", os);
            jsonObject.put("App_name", appName);
            jsonObject.put("App_ver", appVer);
            jsonArray.put(jsonObject);
            contentJson = jsonObject.toString();
        } catch (Exception e) {
        }
        if (contentJson != null) {
            getInstance().sendRequest(methodName, contentJson, baseUrl, "YOUR_API_SECRET", handler, msgType);
        }
    }

    /**
     * Sends a friend operation on the given account. oper is forwarded as the Oper field
     * unchanged, and the server decides what each value means.
     */
    public void operateFriend(Handler handler, int msgType, String account, int oper) {
        String methodName = "friend_oper";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT;
        String os = "android_" + Build.VERSION.RELEASE;
        ServiceUtils mAdapter = ServiceUtils.getInstance();
        String appName = mAdapter.getAppName(HitFitApplication.getInstance());
        String appVer = mAdapter.getVersionName(HitFitApplication.getInstance());
        String contentJson = null;
        try {
            String loginToken = AccountManager.getInstance().getAccount().getLoginToken();
            jsonObject.put("Login_token", loginToken);
            jsonObject.put("Account", account);
            jsonObject.put("Oper", oper);
            jsonObject.put("Phone", phoneInfo);
            jsonObject.put("OS", os);
            jsonObject.put("App_name", appName);
            jsonObject.put("App_ver", appVer);
            jsonArray.put(jsonObject);
            contentJson = jsonObject.toString();
        } catch (Exception e) {
        }
        if (contentJson != null) {
            getInstance().sendRequest(methodName, contentJson, baseUrl, "YOUR_API_SECRET", handler, msgType);
        }
    }

    /**
     * Searches for users. The shortAccount argument is sent as the Name field.
     */
    public void searchUser(Handler handler, int msgType, String shortAccount) {
        String methodName = "search_user";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT;
        String os = "android_" + Build.VERSION.RELEASE;
        ServiceUtils mAdapter = ServiceUtils.getInstance();
        String appName = mAdapter.getAppName(HitFitApplication.getInstance());
        String appVer = mAdapter.getVersionName(HitFitApplication.getInstance());
        String contentJson = null;
        try {
            String loginToken = AccountManager.getInstance().getAccount().getLoginToken();
            jsonObject.put("Login_token", loginToken);
            jsonObject.put("Name", shortAccount);
            jsonObject.put("Phone", phoneInfo);
            jsonObject.put("OS", os);
            jsonObject.put("App_name", appName);
            jsonObject.put("App_ver", appVer);
            jsonArray.put(jsonObject);
            contentJson = jsonObject.toString();
        } catch (Exception e) {
        }
        if (contentJson != null) {
            getInstance().sendRequest(methodName, contentJson, baseUrl, "YOUR_API_SECRET", handler, msgType);
        }
    }

    /**
     * Unlinks an external login. Here the caller's thirdToken travels in the Login_token field,
     * together with loginType.
     */
    public void unbindAccount(String thirdToken, int loginType, Handler handler, int msgType) {
        String methodName = "unbind";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT;
        String os = "android_" + Build.VERSION.RELEASE;
        ServiceUtils mAdapter = ServiceUtils.getInstance();
        String appName = mAdapter.getAppName(HitFitApplication.getInstance());
        String appVer = mAdapter.getVersionName(HitFitApplication.getInstance());
        String contentJson = null;
        try {
            jsonObject.put("Login_token", thirdToken);
            jsonObject.put("Login_type", loginType);
            jsonObject.put("Phone", phoneInfo);
            jsonObject.put("OS", os);
            jsonObject.put("App_name", appName);
            jsonObject.put("App_ver", appVer);
            jsonArray.put(jsonObject);
            contentJson = jsonObject.toString();
        } catch (Exception e) {
            Log.d("appdev1106", "unbind exception\t" + e.toString());
        }
        if (contentJson != null) {
            getInstance().sendRequest(methodName, contentJson, baseUrl, "YOUR_API_SECRET", handler, msgType);
        }
    }

    /**
     * Pushes the local profile to the server. The values come from HealthDataManager's user, the
     * account's progress and the saved weather city. All of them, including the birthday's getTime
     * call, are read outside the try, so a missing profile, account or birthday throws to the
     * caller.
     */
    public void updateUserInfo(Handler handler, int msgType) {
        String methodName = "userinfo_set";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT;
        String os = "android_" + Build.VERSION.RELEASE;
        ServiceUtils mAdapter = ServiceUtils.getInstance();
        String appName = mAdapter.getAppName(HitFitApplication.getInstance());
        String appVer = mAdapter.getVersionName(HitFitApplication.getInstance());
        String contentJson = null;
        UserProfile userProfile = HealthDataManager.getInstance().getUser();
        HitFitApplication.getInstance().getSession();
        String loginToken = AccountManager.getInstance().getAccount().getLoginToken();
        String firstName = userProfile.getFirstName();
        String lastName = userProfile.getLastName();
        String photo = userProfile.getIconUrl();
        // Booleans are sent as integers: a true gender flag becomes 1 and false becomes 0. Metric
        // below follows the same rule.
        int gender = userProfile.getGender() ? 1 : 0;
        // The birthday is sent as text in yyyy-MM-dd form.
        String birthday = DateUtils.formatLongTime(userProfile.getBirthday().getTime(), "yyyy-MM-dd");
        float height = userProfile.getHeight();
        float weight = userProfile.getWeight();
        userProfile.getMax_heart();
        int exerciseType = userProfile.getExerciseType();
        int Metric = userProfile.getMetric() ? 1 : 0;
        int progress = AccountManager.getInstance().getAccount().getProgress();
        Log.d("appdev0126"+"loginx", "updateUserInfo to server sex="+userProfile.getGender());
        Log.d("appdev0126"+"loginx", "updateUserInfo to server birth="+birthday);
        Log.d("appdev0126"+"login", "updateUserInfo in session sex="+HitFitApplication.getInstance().getSession().getSex());
        // City falls back to the empty string when no weather city id has been saved.
        String city = SharedPrefsHelper.getString2(HitFitApplication.getInstance(), AppKeys.weatherCityIdKey, "");
        try {
            jsonObject.put("Login_token", loginToken);
            jsonObject.put("First_name", firstName);
            jsonObject.put("Last_name", lastName);
            jsonObject.put("Head_url", photo);
            jsonObject.put("Gender", gender);
            jsonObject.put("Birth", birthday);
            jsonObject.put("Height", height);
            jsonObject.put("Weight", weight);
            jsonObject.put("City", city);
            jsonObject.put("Exercise_type", exerciseType);
            jsonObject.put("Metric", Metric);
            jsonObject.put("Progress", progress);

            jsonObject.put("Phone", phoneInfo);
            jsonObject.put("OS", os);
            jsonObject.put("App_name", appName);
            jsonObject.put("App_ver", appVer);
            jsonArray.put(jsonObject);
            contentJson = jsonObject.toString();
        } catch (Exception e) {
            Log.d("appdev1106", "userinfo exception\t" + e.toString());
        }
        if (contentJson != null) {
            getInstance().sendRequest(methodName, contentJson, baseUrl, "YOUR_API_SECRET", handler, msgType);
        }
    }

    /**
     * Checks the stored login token. This method sends it under the key Token, not Login_token.
     */
    public void verifyToken(Handler handler, int msgType) {
        String methodName = "token_verify";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT;
        String os = "android_" + Build.VERSION.RELEASE;
        ServiceUtils mAdapter = ServiceUtils.getInstance();
        String appName = mAdapter.getAppName(HitFitApplication.getInstance());
        String appVer = mAdapter.getVersionName(HitFitApplication.getInstance());
        String contentJson = null;
        try {
            String loginToken = AccountManager.getInstance().getAccount().getLoginToken();
            jsonObject.put("Token", loginToken);
            jsonObject.put("Phone", phoneInfo);
            jsonObject.put("OS", os);
            jsonObject.put("App_name", appName);
            jsonObject.put("App_ver", appVer);
            jsonArray.put(jsonObject);
            contentJson = jsonObject.toString();
        } catch (Exception e) {
        }
        if (contentJson != null) {
            getInstance().sendRequest(methodName, contentJson, baseUrl, "YOUR_API_SECRET", handler, msgType);
        }
    }

    /**
     * 绑定账号至其他账号
     */
    public void bindAccount(String loginToken, int Oper, int loginType, String thirdToken, Handler handler, int msgType) {
        // Links the account named by loginToken to an external login described by loginType and
        // thirdToken. Oper is forwarded unchanged.
        String methodName = "binding";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT;
        String os = "android_" + Build.VERSION.RELEASE;
        ServiceUtils mAdapter = ServiceUtils.getInstance();
        String appName = mAdapter.getAppName(HitFitApplication.getInstance());
        String appVer = mAdapter.getVersionName(HitFitApplication.getInstance());
        String contentJson = null;
        try {
            jsonObject.put("Oper", Oper);
            jsonObject.put("Login_token", loginToken);
            jsonObject.put("Login_type", loginType);
            jsonObject.put("Third_token", thirdToken);
            jsonObject.put("Phone", phoneInfo);
            jsonObject.put("OS", os);
            jsonObject.put("App_name", appName);
            jsonObject.put("App_ver", appVer);
            jsonArray.put(jsonObject);
            contentJson = jsonObject.toString();
        } catch (Exception e) {
            Log.d("appdev1106", "binding exception\t" + e.toString());
        }
        if (contentJson != null) {
            getInstance().sendRequest(methodName, contentJson, baseUrl, "YOUR_API_SECRET", handler, msgType);
        }
    }

    /**
     * Requests the binding information for the given token. Errors while building the JSON are
     * logged and leave contentJson null, so nothing is sent.
     */
    public void getBindInfo(String loginToken, Handler handler, int msgType) {
        String methodName = "bindinfo";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT;
        String os = "android_" + Build.VERSION.RELEASE;//操作系统名称
        ServiceUtils mAdapter = ServiceUtils.getInstance();
        String appName = mAdapter.getAppName(HitFitApplication.getInstance());//app名称ID
        String appVer = mAdapter.getVersionName(HitFitApplication.getInstance());//app版本号
        String contentJson = null;
        try {
            jsonObject.put("Login_token", loginToken);
            jsonObject.put("Phone", phoneInfo);
            jsonObject.put("OS", os);
            jsonObject.put("App_name", appName);
            jsonObject.put("App_ver", appVer);
            jsonArray.put(jsonObject);
            contentJson = jsonObject.toString();
        } catch (Exception e) {
            Log.d("appdev1106", "unbind exception\t" + e.toString());
        }
        if (contentJson != null) {
            getInstance().sendRequest(methodName, contentJson, baseUrl, "YOUR_API_SECRET", handler, msgType);
        }
    }

    /**
     * Asks the server for firmware matching the stored version and the bound watch's full
     * Bluetooth name. The version comes from the FIRMWARE_VERSION preference and is 0 when that
     * preference is unset. The reply arrives through callback on an OkHttp thread.
     */
    public void checkFirmware(Callback callback) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT;
        String os = "android_" + Build.VERSION.RELEASE;//操作系统名称
        ServiceUtils mAdapter = ServiceUtils.getInstance();
        String appName = mAdapter.getAppName(HitFitApplication.getInstance());//app名称ID
        String appVer = mAdapter.getVersionName(HitFitApplication.getInstance());//app版本号
        String contentJson = null;
        try {
            int firmwareVersion = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), "FIRMWARE_VERSION", 0);
            jsonObject.put("Ver", firmwareVersion);
            jsonObject.put("Blu_name", BindedWatch.getInstance().getDeviceName());
            jsonObject.put("Phone", phoneInfo);
            jsonObject.put("OS", os);
            jsonObject.put("App_name", appName);
            jsonObject.put("App_ver", appVer);
            jsonArray.put(jsonObject);
            contentJson = jsonObject.toString();
        } catch (Exception e) {
        }
        // This call is made without a null check, unlike the Handler-based builders, so it runs
        // even if the JSON step failed.
        postAsync(baseUrl, "firmware", contentJson, callback);
    }

    /**
     * Variant of checkFirmware that sends a fixed Ver of 17, and a Bluetooth name cut at the first
     * '-' by getBluetoothName.
     */
    public void checkFirmwareVersion(Callback callback) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT;
        String os = "android_" + Build.VERSION.RELEASE;//操作系统名称
        ServiceUtils mAdapter = ServiceUtils.getInstance();
        String appName = mAdapter.getAppName(HitFitApplication.getInstance());//app名称ID
        String appVer = mAdapter.getVersionName(HitFitApplication.getInstance());//app版本号
        String contentJson = null;
        try {

            SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), "FIRMWARE_VERSION", 0);
            jsonObject.put("Ver", 17);
            jsonObject.put("Blu_name", getBluetoothName());
            jsonObject.put("Phone", phoneInfo);
            jsonObject.put("OS", os);
            jsonObject.put("App_name", appName);
            jsonObject.put("App_ver", appVer);
            jsonArray.put(jsonObject);
            contentJson = jsonObject.toString();
        } catch (Exception e) {
        }
        postAsync(ApiClient.baseUrl, "firmware", contentJson, callback);
    }

    /**
     * Requests deletion of the account. Email is sent exactly as given, with no lowercasing,
     * alongside the caller's login token.
     */
    public void deleteAccount(String email, String loginToken, Handler handler, int msgType) {
        String methodName = "account_del";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT;
        String os = "android_" + Build.VERSION.RELEASE;
        ServiceUtils mAdapter = ServiceUtils.getInstance();
        String appName = mAdapter.getAppName(HitFitApplication.getInstance());
        String appVer = mAdapter.getVersionName(HitFitApplication.getInstance());
        String contentJson = null;
        try {
            jsonObject.put("Login_token", loginToken);
            jsonObject.put("Email", email);
            jsonObject.put("Phone", phoneInfo);
            jsonObject.put("OS", os);
            jsonObject.put("App_name", appName);
            jsonObject.put("App_ver", appVer);
            jsonArray.put(jsonObject);
            contentJson = jsonObject.toString();
        } catch (Exception e) {
            Log.d("devlog", "binding exception\t" + e.toString());
        }
        if (contentJson != null) {
            getInstance().sendRequest(methodName, contentJson, baseUrl, "YOUR_API_SECRET", handler, msgType);
        }
    }


    /**
     * Sends a feedback report. It includes the bound watch's name, the connected device's firmware
     * version and a country code, along with the device fields and the user's text.
     */
    public void sendFeedback(String Email, String Description, Handler handler, int msgType) {
        Log.d("appdev1106", "version exception\t" + Email + "\t" + Description);
        String methodName = "feedback";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        String Band_name = BindedWatch.getInstance().getDeviceName();
        // Firm_ver is the literal "no device" when HealthDataManager reports no connected device.
        String Firm_ver = HealthDataManager.getInstance().getConnectedDevice() != null ? HealthDataManager.getInstance().getConnectedDevice().getFirmwareVersion() : "no device";

        String phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT;
        String os = "android_" + Build.VERSION.RELEASE;
        ServiceUtils mAdapter = ServiceUtils.getInstance();
        String appName = mAdapter.getAppName(HitFitApplication.getInstance());
        String appVer = mAdapter.getVersionName(HitFitApplication.getInstance());

        WeatherInfo2 weatherInfo2 = (WeatherInfo2) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), AppKeys.weatherNowKey);
        // country of the saved weather location, else the device locale
        String Country = weatherInfo2 != null ? weatherInfo2.getCountry() : Locale.getDefault().getCountry();
        String contentJson = null;
        try {
            jsonObject.put("Band_name", Band_name);
            jsonObject.put("Firm_ver", Firm_ver);

            // The email is lowercased. A null Email throws inside the try, so no feedback is sent
            // and the handler gets no message.
            jsonObject.put("Email", Email.toLowerCase());
            jsonObject.put("Country", Country);
            jsonObject.put("Phone", phoneInfo);
            jsonObject.put("OS", os);
            jsonObject.put("App_name", appName);
            jsonObject.put("App_ver", appVer);

            jsonObject.put("Description", Description);

            jsonArray.put(jsonObject);
            contentJson = jsonObject.toString();
        } catch (Exception e) {
            Log.d("appdev1106", "version exception\t" + e.toString());
        }
        if (contentJson != null) {
            Log.d("appdev0226", "feedBack contentJson=" + contentJson);

            getInstance().sendRequest(methodName, contentJson, baseUrl, "YOUR_API_SECRET", handler, msgType);
        }
    }

    /**
     * Asks for the latest app version through postAsync, with a fixed App_id of 2.
     */
    public void checkAppVersion(Callback callback) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT;
        String os = "android_" + Build.VERSION.RELEASE;//操作系统名称
        ServiceUtils mAdapter = ServiceUtils.getInstance();
        String appName = mAdapter.getAppName(HitFitApplication.getInstance());//app名称ID
        String appVer = mAdapter.getVersionName(HitFitApplication.getInstance());//app版本号
        String contentJson = null;
        try {
            jsonObject.put("App_id", 2);
            jsonObject.put("Phone", phoneInfo);
            jsonObject.put("OS", os);
            jsonObject.put("App_name", appName);
            jsonObject.put("App_ver", appVer);
            jsonArray.put(jsonObject);
            contentJson = jsonObject.toString();
        } catch (Exception e) {
        }
        // Unlike the other postAsync callers, this one passes the content through Uri.encode
        // before FormBody's own form encoding.
        postAsync(baseUrl, "app_ver", Uri.encode(contentJson), callback);
    }

    /**
     * Fetches server constants. The content carries only the device and app fields.
     */
    public void getConstants(Handler handler, int msgType) {
        String methodName = "constants";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT;
        String os = "android_" + Build.VERSION.RELEASE;
        ServiceUtils mAdapter = ServiceUtils.getInstance();
        String appName = mAdapter.getAppName(HitFitApplication.getInstance());
        String appVer = mAdapter.getVersionName(HitFitApplication.getInstance());
        String contentJson = null;
        try {
            jsonObject.put("Phone", phoneInfo);
            jsonObject.put("OS", os);
            jsonObject.put("App_name", appName);
            jsonObject.put("App_ver", appVer);
            jsonArray.put(jsonObject);
            contentJson = jsonObject.toString();
        } catch (Exception e) {
        }
        if (contentJson != null) {
            getInstance().sendRequest(methodName, contentJson, baseUrl, "YOUR_API_SECRET", handler, msgType);
        }
    }

    /**
     * Returns the bound watch's name up to its first '-', so "DW-01" becomes "DW". A blank name,
     * or one without '-', is returned unchanged.
     */
    public String getBluetoothName() {
        String bluetoothName = BindedWatch.getInstance().getDeviceName();
        if (!StepCalculator.isBlank(bluetoothName)) {
            if (bluetoothName.contains("-")) {
                String[] argus = bluetoothName.split("-");
                if (argus != null) {
                    bluetoothName = argus[0];
                }
            }
        }
        return bluetoothName;
    }

    /**
     * Requests a device version with the fixed Id of 8.
     */
    public void getDeviceVersion(Handler handler, int msgType) {
        String methodName = "device_ver";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT;
        String os = "android_" + Build.VERSION.RELEASE;
        ServiceUtils mAdapter = ServiceUtils.getInstance();
        String appName = mAdapter.getAppName(HitFitApplication.getInstance());
        String appVer = mAdapter.getVersionName(HitFitApplication.getInstance());
        String contentJson = null;
        try {
            jsonObject.put("Id", 8);
            jsonObject.put("Phone", phoneInfo);
            jsonObject.put("OS", os);
            jsonObject.put("App_name", appName);
            jsonObject.put("App_ver", appVer);
            jsonArray.put(jsonObject);
            contentJson = jsonObject.toString();
        } catch (Exception e) {
        }
        if (contentJson != null) {
            getInstance().sendRequest(methodName, contentJson, baseUrl, "YOUR_API_SECRET", handler, msgType);
        }
    }

    /**
     * Fetches the sport settings stored for the logged-in account. The token is read before the
     * try, so a missing account throws to the caller.
     */
    public void getSportInfo(Handler handler, int msgType) {
        String methodName = "sportinfo_get";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT;
        String os = "android_" + Build.VERSION.RELEASE;
        ServiceUtils mAdapter = ServiceUtils.getInstance();
        String appName = mAdapter.getAppName(HitFitApplication.getInstance());
        String appVer = mAdapter.getVersionName(HitFitApplication.getInstance());
        String contentJson = null;
        String loginToken = AccountManager.getInstance().getAccount().getLoginToken();
        try {
            jsonObject.put("Login_token", loginToken);
            jsonObject.put("Phone", phoneInfo);
            jsonObject.put("OS", os);
            jsonObject.put("App_name", appName);
            jsonObject.put("App_ver", appVer);
            jsonArray.put(jsonObject);
            contentJson = jsonObject.toString();
        } catch (Exception e) {
            Log.d("appdev1106", "userinfo exception\t" + e.toString());
        }
        if (contentJson != null) {
            getInstance().sendRequest(methodName, contentJson, baseUrl, "YOUR_API_SECRET", handler, msgType);
        }
    }

    /**
     * Fetches the stored profile for the logged-in account. The token is read before the try, so a
     * missing account throws to the caller.
     */
    public void getUserInfo(Handler handler, int msgType) {
        String methodName = "userinfo_get";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String loginToken = AccountManager.getInstance().getAccount().getLoginToken();
        String phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT;
        String os = "android_" + Build.VERSION.RELEASE;//操作系统名称
        ServiceUtils mAdapter = ServiceUtils.getInstance();
        String appName = mAdapter.getAppName(HitFitApplication.getInstance());//app名称ID
        String appVer = mAdapter.getVersionName(HitFitApplication.getInstance());//app版本号
        String contentJson = null;
        try {
            jsonObject.put("Login_token", loginToken);
            jsonObject.put("Phone", phoneInfo);
            jsonObject.put("OS", os);
            jsonObject.put("App_name", appName);
            jsonObject.put("App_ver", appVer);
            jsonArray.put(jsonObject);
            contentJson = jsonObject.toString();
        } catch (Exception e) {
            Log.d("appdev1106", "weather auth exception\t" + e.toString());
        }
        if (contentJson != null) {
            getInstance().sendRequest(methodName, contentJson, baseUrl, "YOUR_API_SECRET", handler, msgType);
        }
    }

    /**
     * Requests the watch-face list for the saved device model, with Ver fixed at 18. That is the
     * same number used in the watch-face page paths below.
     */
    public void getWatchfaceList(Callback callback) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT;
        String os = "android_" + Build.VERSION.RELEASE;
        ServiceUtils mAdapter = ServiceUtils.getInstance();
        String appName = mAdapter.getAppName(HitFitApplication.getInstance());
        String appVer = mAdapter.getVersionName(HitFitApplication.getInstance());
        String contentJson = null;

        try {
            DeviceModel mDeviceInfo = (DeviceModel) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "DEVICE_INFO");
            // Without saved DEVICE_INFO the method returns early, before any request. The callback
            // is then never invoked, so the caller must not wait on it.
            if (mDeviceInfo == null) return;
            String deviceName = mDeviceInfo.getName();
            if (!deviceName.contains("019G")) {
                deviceName.contains("019Lite2");
            }
            jsonObject.put("Ver", 18);
            // Model is the saved device name as it is. Only the page downloads below rewrite the
            // name.
            jsonObject.put("Model", mDeviceInfo.getName());
            jsonObject.put("Phone", phoneInfo);
            jsonObject.put("OS", os);
            jsonObject.put("App_name", appName);
            jsonObject.put("App_ver", appVer);
            jsonArray.put(jsonObject);
            contentJson = jsonObject.toString();
        } catch (Exception e) {
        }
        postAsync(baseUrl, "watchface_list", contentJson, callback);
    }

    /**
     * Fetches the watch-face config page for the saved device. Nothing is requested, and the
     * callback never runs, when no DEVICE_INFO is saved.
     */
    public void downloadWatchfaceConfig(Callback callback) {
        DeviceModel mDeviceInfo = (DeviceModel) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "DEVICE_INFO");
        if (mDeviceInfo == null) return;
        String deviceName = mDeviceInfo.getName();
        // The name is normalised into a path segment: every '+' is removed, then names containing
        // 019G become "019Gt" and names containing 019Lite2 become "DW-019Lite2". For example,
        // "X-019G+" becomes "X-019G" and then "019Gt". Any other name is used after '+' removal
        // only.
        deviceName = deviceName.replace("+", "");
        if (deviceName.contains("019G")) {
            deviceName = "019Gt";
        } else if (deviceName.contains("019Lite2")) {
            deviceName = "DW-019Lite2";
        }

        // With watchfaceUrl as shown and the name "019Gt", the URL is watchfaceUrl +
        // "/18/019Gt/page/config.json".
        String url = watchfaceUrl + "/18/" + deviceName + "/page/config.json";
        getAsync(url, callback);
    }

    /**
     * Fetches the watch-face language page for the saved device. Nothing is requested, and the
     * callback never runs, when no DEVICE_INFO is saved.
     */
    public void downloadWatchfaceLang(Callback callback) {
        DeviceModel mDeviceInfo = (DeviceModel) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "DEVICE_INFO");
        if (mDeviceInfo == null) return;
        String deviceName = mDeviceInfo.getName();
        deviceName = deviceName.replace("+", "");
        // For this page, names containing either 019G or 019Lite2 map to "019Gt". A 019Lite2
        // device therefore loads the "019Gt" language file, while its config page in
        // downloadWatchfaceConfig uses "DW-019Lite2".
        if (deviceName.contains("019G") || deviceName.contains("019Lite2")) {
            deviceName = "019Gt";
        } else if (deviceName.contains("019Lite2")) {
            deviceName = "DW-019Lite2";
        }

        // The language file sits directly under the model folder, without the /page segment the
        // config file uses.
        String url = watchfaceUrl + "/18/" + deviceName + "/lang.json";
        getAsync(url, callback);
    }

    /**
     * Logs in with email and a password, a verification code or an external token, depending on
     * loginType. A successful reply passes through sendRequest's login branch, so the handler
     * receives arg2 2 and the reply with Email in obj.
     */
    public void login(String email, String password, int loginType, String thirdToken, Handler handler, int msgType) {
        String methodName = "login";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT;
        String os = "android_" + Build.VERSION.RELEASE;//操作系统名称
        ServiceUtils mAdapter = ServiceUtils.getInstance();
        String appName = mAdapter.getAppName(HitFitApplication.getInstance());//app名称ID
        String appVer = mAdapter.getVersionName(HitFitApplication.getInstance());//app版本号
        String contentJson = null;
        try {
            jsonObject.put("Email", email.toLowerCase());
            // login type 5 sends the verification code instead of a password
            if (loginType == 5) {
                jsonObject.put("Code", password);
            } else {
                // Every other login type sends the MD5 hex of the password, which means the plain
                // password itself is not placed in the request.
                jsonObject.put("Password", StepCalculator.md5Hex(password));
            }

            jsonObject.put("Login_type", loginType);
            // Third_token is sent for every login type. The server decides whether to use it.
            jsonObject.put("Third_token", thirdToken);
            jsonObject.put("Phone", phoneInfo);
            jsonObject.put("OS", os);
            jsonObject.put("App_name", appName);
            jsonObject.put("App_ver", appVer);
            jsonArray.put(jsonObject);
            contentJson = jsonObject.toString();
        } catch (Exception e) {
            Log.d("appdev1106", "login exception\t" + e.toString());
        }
        if (contentJson != null) {
            getInstance().sendRequest(methodName, contentJson, baseUrl, "YOUR_API_SECRET", handler, msgType);
        }
    }

    /**
     * Registers an account with the emailed code. The email is lowercased and the password is sent
     * as its MD5 hex.
     */
    public void register(String email, String password, String code, Handler handler, int msgType) {
        String methodName = "register";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT;
        String os = "android_" + Build.VERSION.RELEASE;//操作系统名称
        ServiceUtils mAdapter = ServiceUtils.getInstance();
        String appName = mAdapter.getAppName(HitFitApplication.getInstance());//app名称ID
        String appVer = mAdapter.getVersionName(HitFitApplication.getInstance());//app版本号
        String contentJson = null;
        try {
            jsonObject.put("Email", email.toLowerCase());
            // The password is hashed the same way in login and resetPassword, so for a given
            // password all three calls send the same value.
            jsonObject.put("Password", StepCalculator.md5Hex(password));
            jsonObject.put("Code", code);

            jsonObject.put("Phone", phoneInfo);
            jsonObject.put("OS", os);
            jsonObject.put("App_name", appName);
            jsonObject.put("App_ver", appVer);
            jsonArray.put(jsonObject);
            contentJson = jsonObject.toString();
        } catch (Exception e) {
            Log.d("appdev1106", "register exception\t" + e.toString());
        }
        if (contentJson != null) {
            getInstance().sendRequest(methodName, contentJson, baseUrl, "YOUR_API_SECRET", handler, msgType);
        }
    }

    /**
     * Sets a new password using the emailed code, through the server method "password". It uses
     * the same email lowercasing and MD5 password hashing as register.
     */
    public void resetPassword(String email, String password, String code, Handler handler, int msgType) {
        String methodName = "password";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT;
        String os = "android_" + Build.VERSION.RELEASE;//操作系统名称
        ServiceUtils mAdapter = ServiceUtils.getInstance();
        String appName = mAdapter.getAppName(HitFitApplication.getInstance());//app名称ID
        String appVer = mAdapter.getVersionName(HitFitApplication.getInstance());//app版本号
        String contentJson = null;
        try {
            jsonObject.put("Email", email.toLowerCase());
            jsonObject.put("Password", StepCalculator.md5Hex(password));
            jsonObject.put("Code", code);

            jsonObject.put("Phone", phoneInfo);
            jsonObject.put("OS", os);
            jsonObject.put("App_name", appName);
            jsonObject.put("App_ver", appVer);
            jsonArray.put(jsonObject);
            contentJson = jsonObject.toString();
        } catch (Exception e) {
            Log.d("appdev1106", "register exception\t" + e.toString());
        }
        if (contentJson != null) {
            getInstance().sendRequest(methodName, contentJson, baseUrl, "YOUR_API_SECRET", handler, msgType);
        }
    }

    /**
     * Plain GET of any URL with no signing. It is the same as getAsync, and the callback runs on
     * an OkHttp worker thread.
     */
    public void getRequest(String serverUrl, Callback callback) {
        getAsync(serverUrl, callback);
    }
}
