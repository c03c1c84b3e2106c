/*
 * Listens for posted and removed status-bar notifications, filters them, maps the posting package
 * to per-app codes, and forwards the text to a connected wristband. onNotificationPosted runs
 * shouldForward, a global off switch, and then a chain of package checks. Those checks set the
 * shared fields appId, pushCode, channelCode and appName. After that, isNewNotification and a
 * switch on the Bluetooth type pick one of five sending routes. The fields are overwritten on each
 * post and never reset, so every sender reads whatever the latest classification left there.
 * onNotificationRemoved, and MessageHandler fed by onStartCommand, delete matching entries from
 * NotificationDataManager's list and persist it.
 */
package com.dorlebex.hitfitpro.common.receiver;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import app.util.ServiceUtils;
import app.util.AppKeys;
import app.util.SharedPrefsHelper;

import app.ble.BleManager;
import app.ble.FeatureConfig;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.kct.bluetooth.KCTBluetoothManager;
import com.kct.command.BLEBluetoothManager;
import com.mediatek.ctrl.notification.NotificationController;
import com.mediatek.ctrl.notification.NotificationData;

import java.util.ArrayList;

import app.wristband.sync.DeviceSyncManager;

import app.notification.NotificationDataFactory;
import app.notification.NotificationDataManager;

public class NotificationReceiver18 extends NotificationListenerService {
    private Looper looper;
    /**
     * Created in onCreate, so it is null until then; onStartCommand posts to it without a null
     * check.
     */
    private NotificationReceiver18.MessageHandler handler;
    private NotificationDataFactory dataFactory = null;
    /**
     * appId, pushCode and channelCode are not reset between posts, so a branch that skips one of
     * them leaves the value from an earlier notification in place.
     */
    private int appId;
    private byte pushCode;
    private int channelCode;
    /**
     * Last notification accepted by isNewNotification; it is compared against the next candidate.
     */
    NotificationData lastData;

    public NotificationReceiver18() {
        // One factory per service instance, shared by the posted and removed paths.
        dataFactory = new NotificationDataFactory(this);
    }


    /**
     * Overwritten by each matching branch and by matchAppPush, and then kept until the next match.
     */
    String appName = "App Push";
    /**
     * Its socialEnabled and emailEnabled flags gate some branches in onNotificationPosted, and
     * applyDeviceRestrictions is called on it only for Bluetooth types 4 and 16.
     */
    FeatureConfig pushState = new FeatureConfig();

    /**
     * Only Bluetooth types 4 and 16 can match; other types return false and leave pushCode and
     * appName untouched. Each app preference defaults to true when unset. The checks run in a
     * fixed order and the first lowercase substring hit wins, so a package containing "kakao" sets
     * pushCode 15 and appName "Kakao".
     */
    private boolean matchAppPush(String packageName) {
        if (BleManager.getInstance().getBluetoothType() == 4
                || BleManager.getInstance().getBluetoothType() == 16) {
            boolean instagramKey = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.instagramKey, true);
            boolean linkedInKey = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.linkedInKey, true);
            boolean snapchatKey = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.snapchatKey, true);
            boolean pinterestKey = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.pinterestKey, true);
            boolean lineKey = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.lineKey, true);
            boolean kakaoKey = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.kakaoKey, true);
            boolean telegramKey = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.telegramKey, true);
            boolean messageViberKey = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.messageViberKey, true);

            if (instagramKey && packageName.toLowerCase().contains("instagram")) {
                pushCode = 10;
                appName = "Instagram";
                return true;
            } else if (linkedInKey && packageName.toLowerCase().contains("linkedin")) {
                appName = "Linkedin";
                pushCode = 9;
                return true;
            } else if (snapchatKey && packageName.toLowerCase().contains("snapchat")) {
                pushCode = 21;
                appName = "snapchat";
                return true;
            } else if (pinterestKey && packageName.toLowerCase().contains("pinterest")) {
                pushCode = 11;
                appName = "Pinterest";
                return true;
            } else if (lineKey && packageName.toLowerCase().contains("line.android")) {
                pushCode = 13;
                appName = "Line";
                return true;
            } else if (kakaoKey && packageName.toLowerCase().contains("kakao")) {
                pushCode = 15;
                appName = "Kakao";
                return true;
            } else if (telegramKey && packageName.toLowerCase().contains("telegram")) {
                pushCode = 18;
                appName = "Telegram";
                return true;
            } else if (messageViberKey && packageName.toLowerCase().contains("viber")) {
                pushCode = 19;
                appName = "Viber";
                return true;
            }
        }

        return false;
    }

    // Decides whether a posted notification is forwarded; the same content repeated within 3 seconds is dropped.
    private long lastPostTime = 0;
    String lastContent = "";

    /**
     * Only VISIBILITY_PRIVATE notifications with a nonzero when timestamp can pass. Example:
     * content "hiBob" posted at t=10000 passes; the same content at t=11000 gives dt=1000 and is
     * dropped; different content at t=12500 passes. lastPostTime moves on every call that reaches
     * the timing check, so repeats each within 3 seconds of the last keep being dropped.
     */
    private boolean shouldForward(Notification notification) {
        if (notification.visibility != Notification.VISIBILITY_PRIVATE) {
            return false;
        }
        if (notification.when == 0) {
            return false;
        }
        long postTime = System.currentTimeMillis();
        long dt = postTime - lastPostTime;
        if (dt > 3000) {
            // lastContent is refreshed on this path too, so in-window posts are compared with the
            // content of the previous post. lastPostTime starts at 0, so the first call always
            // lands here.
            lastPostTime = postTime;
            Bundle firstExtras = notification.extras;
            if (firstExtras != null && !firstExtras.isEmpty()) {
                CharSequence firstChars = firstExtras.getCharSequence(Notification.EXTRA_TEXT);
                if (firstChars == null) {
                    firstChars = firstExtras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT);
                }
                // String concatenation turns a null text or title into the literal "null", so a
                // missing field still yields a comparable key.
                lastContent = firstChars + "" + firstExtras.getString(Notification.EXTRA_TITLE);
            }
            return true;
        }
        lastPostTime = postTime;
        Bundle extras = notification.extras;
        if (extras != null && !extras.isEmpty()) {
            String notificationTitle = extras.getString(Notification.EXTRA_TITLE);
            CharSequence notificationChars = extras.getCharSequence(Notification.EXTRA_TEXT);
            if (notificationChars == null) {
                notificationChars = extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT);
            }
            if (lastContent.equals(notificationChars + "" + notificationTitle)) {
                lastContent = notificationChars + "" + notificationTitle;
                return false;
            }
            lastContent = notificationChars + "" + notificationTitle;
            return true;
        }
        // Inside the 3-second window, a notification with null or empty extras is always dropped.
        return false;
    }

    private void sendBleNotification(int messageType, NotificationData data) {
        // Needs at least two text entries; a shorter list throws, and the exception is caught in
        // onNotificationPosted.
        String contents = data.getTickerText() + data.getTextList()[0] + data.getTextList()[1];

        // Content is capped at 60 characters, so a 75-character string sends only characters 0 to
        // 59.
        byte[] bys = BLEBluetoothManager.BLE_COMMAND_a2d_sendNotificationData_pack(messageType,
                contents.length() > 60 ? contents.substring(0, 60) : contents);

        KCTBluetoothManager.getInstance().sendCommand_a2d(bys);
    }

    /**
     * Joins every text entry with a trailing space, so ["Hi","there"] with appName "X" sends "X:Hi
     * there ". Keyed by channelCode rather than pushCode.
     */
    private void sendTextNoTitle(NotificationData notificationData) {
        String textContext = "";
        String[] notificationTextContent = notificationData.getTextList();
        if (notificationTextContent != null && notificationTextContent.length > 0) {
            for (int i = 0; i < notificationTextContent.length; i++) {
                textContext = textContext + notificationTextContent[i] + " ";
            }
        }
        DeviceSyncManager.getInstance().getHandler().sendNotificationMessage(0, channelCode, appName + ":" + textContext);
    }

    private void sendTitledMessage(NotificationData notificationData) {
        String textContext = "";
        String[] notificationTextContent = notificationData.getTextList();
        if (notificationTextContent != null && notificationTextContent.length > 0) {
            for (int i = 0; i < notificationTextContent.length; i++) {
                textContext = textContext + notificationTextContent[i] + " ";
            }
        }
        // Keyed by pushCode, and appName is passed again as a separate title argument.
        DeviceSyncManager.getInstance().getHandler().sendNotificationMessage(0, pushCode, appName + ":" + textContext, appName + "");
    }

    private void sendDalvanexMessage(NotificationData notificationData) {
        Log.d("watchpush1", "sendMessageDalvanex: ");
        String textContext = "";
        String[] notificationTextContent = notificationData.getTextList();
        if (notificationTextContent != null && notificationTextContent.length > 0) {
            for (int i = 0; i < notificationTextContent.length; i++) {
                textContext = textContext + notificationTextContent[i] + " ";
            }
        }
        // Nothing is sent while appId still holds 10001, the value set for the in-call UI package.
        if (appId != 10001) {
            Log.d("watchpush1", "sendMessageDalvanex: ---  " + appName + "  " + textContext);
            DeviceSyncManager.getInstance().getHandler().sendNotificationMessage(2, appName, textContext);
        }
    }

    /**
     * Rejects a candidate only when both its package and its second text entry equal lastData's.
     * lastData changes only on acceptance. If the comparison throws, for example on a short text
     * list or a null entry, the method returns true without storing the candidate.
     */
    public boolean isNewNotification(NotificationData data) {
        if (lastData != null) {
            try {
                if (lastData.getPackageName().equals(data.getPackageName())) {
                    if (lastData.getTextList()[1].equals(data.getTextList()[1])) {
                        return false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }

        }

        lastData = data;
        return true;
    }

    @Override
    public void onCreate() {
        // The main looper means handleMessage runs on the main thread.
        looper = Looper.getMainLooper();
        handler = new MessageHandler(looper);
        super.onCreate();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Stays false unless one of the package branches below sets it.
        boolean sendNotification = false;
        Notification nf = sbn.getNotification();

        if (nf == null) {
            return;
        }

        Log.i("watchpush1", "onNotificationPosted:****  " + nf.toString() + "   ****" + sbn.getPackageName());

        // This check runs first, so every post passing visibility and timestamp moves the
        // duplicate-window state, even one that is classified and sent nowhere.
        if (!shouldForward(nf)) {
            return;
        }
        // This runs after shouldForward, so the timing and content state still advance while
        // everything is switched off.
        if (SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "CLOSE_ALL", false)) {
            return;
        }

        // Restrictions are applied before the branches below read socialEnabled and emailEnabled.
        if (BleManager.getInstance().getBluetoothType() == 4
                || BleManager.getInstance().getBluetoothType() == 16) {
            pushState.applyDeviceRestrictions();
        }
        //phone call
        if (SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.mCallKey, true)
                && sbn.getPackageName().contains("com.android.incallui")) {
            // This branch does not set sendNotification. The chain below always runs afterwards,
            // and every path except the matchAppPush one overwrites appId again.
            appId = 10001;
            pushCode = 1;
            channelCode = 1;
        }

        // message type used by the BLE command path
        int messageType = 6;
        //social
        if (SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.facebookKey, true)
                && (sbn.getPackageName().contains("com.facebook.katana") || sbn.getPackageName().contains("com.facebook.orca"))) {
            // Names come from string resources, so the sent label follows the device locale.
            appName = getResources().getString(R.string.msgPush_clientFacebook);
            appId = 10002;
            pushCode = 7;
            channelCode = 7;
            sendNotification = true;
            messageType = 4;
        } else if (SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.twitterKey, true)
                && sbn.getPackageName().contains("com.twitter.android") && pushState.socialEnabled) {
            // This branch and the next one also need pushState.socialEnabled. messageType stays at
            // its default of 6 here.
            appName = getResources().getString(R.string.msgPush_clientTwitter);
            appId = 10003;
            pushCode = 8;
            channelCode = 9;
            sendNotification = true;
        } else if (SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.whatsAppKey, true)
                && sbn.getPackageName().contains("com.whatsapp")) {
            appName = getResources().getString(R.string.msgPush_clientWhatsApp);
            appId = 10004;
            pushCode = 12;
            channelCode = 6;
            sendNotification = true;
            messageType = 7;
        } else if (SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.skypeKey, true)
                && (sbn.getPackageName().contains("com.skype") || sbn.getPackageName().contains("com.skype.raider")) && pushState.socialEnabled) {
            appName = getResources().getString(R.string.msgPush_clientSkype);
            appId = 10005;
            pushCode = 16;
            channelCode = 5;
            sendNotification = true;
            messageType = 10;
        } else if (SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.qqKey, true)
                && (sbn.getPackageName().contains("com.tencent.mobileqq") || sbn.getPackageName().contains("com.tencent.qqlite"))) {
            appName = getResources().getString(R.string.msgPush_clientQQ);
            appId = 10006;
            pushCode = 5;
            channelCode = 2;
            sendNotification = true;
            messageType = 2;
        } else if (SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.wechatKey, true)
                && sbn.getPackageName().contains("com.tencent.mm")) {
            // channelCode is not assigned in this branch, so it keeps whatever value the previous
            // notification left.
            appName = getResources().getString(R.string.msgPush_clientWeChat);
            appId = 10007;
            pushCode = 6;
            sendNotification = true;
            messageType = 3;
        } else {
            //email
            if (SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.gmailKey, true)
                    && sbn.getPackageName().contains("com.google.android.gm") && pushState.emailEnabled) {
                // Both email branches also need pushState.emailEnabled and share pushCode 17 and
                // channelCode 4.
                appName = getResources().getString(R.string.msgPush_clientGmail);
                appId = 10008;
                pushCode = 17;
                channelCode = 4;
                sendNotification = true;
            } else if (SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.outlookKey, true)
                    && sbn.getPackageName().contains("com.microsoft.office.outlook") && pushState.emailEnabled) {
                appName = getResources().getString(R.string.msgPush_clientOutlook);
                appId = 10009;
                pushCode = 17;
                channelCode = 4;
                sendNotification = true;
            } else if (!ServiceUtils.isKnownPushApp(this, sbn.getPackageName())) {
                // For Bluetooth types other than 4 and 16, matchAppPush returns false, so packages
                // that reach here are not sent.
                sendNotification = matchAppPush(sbn.getPackageName());
                channelCode = 4;
            } else {
                appName = "App Push";
                // appId is derived from the package's index: index 2 gives 10011. pushCode -1
                // marks this generic path.
                appId = ServiceUtils.getPushAppIndex(this, sbn.getPackageName()) + 10009;
                pushCode = -1;
                channelCode = 4;
                sendNotification = true;
            }
            // Every path inside this else, including the two email branches, ends with messageType
            // 10.
            messageType = 10;
        }


        if (sendNotification) {
            try {
                // A failure from here on, including one in a sender, is caught below and the
                // notification is dropped.
                NotificationData data = dataFactory.create(nf, sbn.getPackageName(), sbn.getTag(), sbn.getId());
                data.setAppID(String.valueOf(appId));
                Log.i("watchpush1", "onNotificationPosted: push " + data);
                // lastData is updated even when no device is connected, so a notification seen
                // while disconnected is later treated as a repeat.
                if (isNewNotification(data)) {
                    if (BleManager.getInstance().isAnyConnected()) {
                        int mBtType = BleManager.getInstance().getBluetoothType();
                        // The Bluetooth type picks the route: 1, 3, 10, 11 and 14 use the a2d
                        // command, 2 and 15 use sendDalvanexMessage, 4 and 16 the titled message,
                        // and 5 the untitled one.
                        switch (mBtType) {
                            case 1:
                            case 3:
                            case 10:
                            case 11:
                            case 14:
                                sendBleNotification(messageType, data);
                                break;
                            case 2:
                            case 15:
                                sendDalvanexMessage(data);
                                break;
                            case 4:
                            case 16:
                                sendTitledMessage(data);
                                break;
                            case 5:
                                sendTextNoTitle(data);
                                break;

                            default:
                                // Any other connected type falls back to NotificationController
                                // with the full data object.
                                NotificationController.getInstance(HitFitApplication.getInstance()).sendNotfications(data);
                                break;

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("watchpush1", "onNotificationPosted: push ****  ");
            }

        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        if (sbn == null) {
            return;
        }
        try {
            Notification nf = sbn.getNotification();
            if (nf == null) {
                return;
            }
            NotificationData data = dataFactory.create(nf, sbn.getPackageName(), sbn.getTag(), sbn.getId());
            ArrayList<NotificationData> list = NotificationDataManager.getInstance().getNotifications();
            for (NotificationData stored : list) {
                if (stored.equals(data)) {
                    NotificationController.getInstance(getBaseContext()).sendDelNotfications(data.getMsgId());
                    // Removes by equals using the rebuilt object, which matches the stored entry
                    // because equals just succeeded.
                    list.remove(data);
                    NotificationDataManager.getInstance().persist();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startId and the intent are passed to the handler, which reads the "msgid" extra from the
        // intent.
        Message msg = handler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        handler.sendMessage(msg);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    /**
     * Deletes the first stored entry whose msgId matches the intent's "msgid" extra, persists the
     * list, and cancels the system notification by package, tag and id. A null intent or a missing
     * extra gives -1, so only an entry stored with msgId -1 would match.
     */
    private final class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Intent intent = (Intent) msg.obj;
            int msgId = -1;
            if (intent != null) {
                msgId = intent.getIntExtra("msgid", -1);
            }
            ArrayList<NotificationData> list = NotificationDataManager.getInstance().getNotifications();
            for (NotificationData data : list) {
                if (data.getMsgId() == msgId) {
                    NotificationDataManager.getInstance().deleteNotification(String.valueOf(msgId));
                    NotificationDataManager.getInstance().persist();
                    cancelNotification(data.getPackageName(), data.getTag(), data.getMsgId());
                    // Stopping at the first match avoids going on over the list after
                    // deleteNotification has run.
                    break;
                }
            }
            super.handleMessage(msg);
        }
    }
}
