// Stand-in for the wristband2 SDK command interface of the connected watch (com.garmetor.wristband2.WristbandManager).
// Requests go to a replaceable Transport (the watch end), which answers with Rx results; the watch
// reports the link, its config and its messages through setConnectionState, connectionError,
// setWristbandConfig and message. Without a transport, requests fail with a "not connected" error.
package com.garmetor.wristband2;

import android.bluetooth.BluetoothDevice;

import com.garmetor.wristband2.bean.BatteryStatus;
import com.garmetor.wristband2.bean.ConnectionError;
import com.garmetor.wristband2.bean.ConnectionState;
import com.garmetor.wristband2.bean.DialUiInfo;
import com.garmetor.wristband2.bean.HealthyDataResult;
import com.garmetor.wristband2.bean.SyncDataRaw;
import com.garmetor.wristband2.bean.WristbandAlarm;
import com.garmetor.wristband2.bean.WristbandConfig;
import com.garmetor.wristband2.bean.WristbandNotification;
import com.garmetor.wristband2.bean.config.DrinkWaterConfig;
import com.garmetor.wristband2.bean.config.FunctionConfig;
import com.garmetor.wristband2.bean.config.HealthyConfig;
import com.garmetor.wristband2.bean.config.NotificationConfig;
import com.garmetor.wristband2.bean.config.SedentaryConfig;
import com.garmetor.wristband2.bean.config.TurnWristLightingConfig;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class WristbandManager {

    /** The watch end of the link. */
    public interface Transport {
        void connect(BluetoothDevice device, String userId, boolean reconnect, boolean male, int age, float height,
                     float weight);

        void close();

        /** A setting or action: the command name and its arguments. */
        Completable command(String name, Object... args);

        Single<BatteryStatus> requestBattery();

        Single<DialUiInfo> requestDialUiInfo();

        Observable<SyncDataRaw> syncData();

        Observable<HealthyDataResult> openHealthyRealTimeData(int type);
    }

    private final BehaviorSubject<ConnectionState> connectionState = BehaviorSubject.createDefault(ConnectionState.DISCONNECTED);
    private final PublishSubject<ConnectionError> connectionErrors = PublishSubject.create();
    private final PublishSubject<Integer> messages = PublishSubject.create();
    private Transport transport;
    private volatile WristbandConfig wristbandConfig;

    public void setTransport(Transport transport) {
        this.transport = transport;
    }

    private IllegalStateException notConnected() {
        return new IllegalStateException("wristband not connected");
    }

    private Completable command(String name, Object... args) {
        Transport t = transport;
        return t == null || !isConnected() ? Completable.error(notConnected()) : t.command(name, args);
    }

    public void connect(BluetoothDevice device, String userId, boolean reconnect, boolean male, int age, float height,
                        float weight) {
        Transport t = transport;
        if (t != null) {
            setConnectionState(ConnectionState.CONNECTING);
            t.connect(device, userId, reconnect, male, age, height, weight);
        }
    }

    public void close() {
        Transport t = transport;
        if (t != null) {
            t.close();
        }
        setConnectionState(ConnectionState.DISCONNECTED);
    }

    public boolean isConnected() {
        return connectionState.getValue() == ConnectionState.CONNECTED;
    }

    public void setConnectionState(ConnectionState state) {
        if (connectionState.getValue() != state) {
            connectionState.onNext(state);
        }
    }

    public void connectionError(ConnectionError error) {
        connectionErrors.onNext(error);
    }

    public void message(int message) {
        messages.onNext(message);
    }

    public void setWristbandConfig(WristbandConfig config) {
        wristbandConfig = config;
    }

    public WristbandConfig getWristbandConfig() {
        return wristbandConfig;
    }

    public Observable<ConnectionState> observerConnectionState() {
        return connectionState;
    }

    public Observable<ConnectionError> observerConnectionError() {
        return connectionErrors;
    }

    public Observable<Integer> observerWristbandMessage() {
        return messages;
    }

    public Observable<SyncDataRaw> syncData() {
        Transport t = transport;
        return t == null || !isConnected() ? Observable.<SyncDataRaw>error(notConnected()) : t.syncData();
    }

    public Observable<HealthyDataResult> openHealthyRealTimeData(int type) {
        Transport t = transport;
        return t == null || !isConnected() ? Observable.<HealthyDataResult>error(notConnected()) : t.openHealthyRealTimeData(type);
    }

    public Single<BatteryStatus> requestBattery() {
        Transport t = transport;
        return t == null || !isConnected() ? Single.<BatteryStatus>error(notConnected()) : t.requestBattery();
    }

    public Single<DialUiInfo> requestDialUiInfo() {
        Transport t = transport;
        return t == null || !isConnected() ? Single.<DialUiInfo>error(notConnected()) : t.requestDialUiInfo();
    }

    public Completable setNotificationConfig(NotificationConfig config) {
        return command("setNotificationConfig", config);
    }

    public Completable setDrinkWaterConfig(DrinkWaterConfig config) {
        return command("setDrinkWaterConfig", config);
    }

    public Completable setHealthyConfig(HealthyConfig config) {
        return command("setHealthyConfig", config);
    }

    public Completable setFunctionConfig(FunctionConfig config) {
        return command("setFunctionConfig", config);
    }

    public Completable setSedentaryConfig(SedentaryConfig config) {
        return command("setSedentaryConfig", config);
    }

    public Completable setTurnWristLightingConfig(TurnWristLightingConfig config) {
        return command("setTurnWristLightingConfig", config);
    }

    public Completable setExerciseTarget(int steps, int distanceCm, int calories) {
        return command("setExerciseTarget", steps, distanceCm, calories);
    }

    public Completable findWristband() {
        return command("findWristband");
    }

    public Completable setAlarmList(List<WristbandAlarm> alarms) {
        return command("setAlarmList", alarms);
    }

    public Completable sendWristbandNotification(WristbandNotification notification) {
        return command("sendWristbandNotification", notification);
    }

    public Completable setUserInfo(boolean male, int age, float height, float weight) {
        return command("setUserInfo", male, age, height, weight);
    }

    public Completable setLanguage(byte language) {
        return command("setLanguage", language);
    }

    public Completable resetWristband() {
        return command("resetWristband");
    }

    public Completable setWeather(int now, int min, int max, Integer code, String city) {
        return command("setWeather", now, min, max, code, city);
    }

    public Completable setCameraStatus(boolean on) {
        return command("setCameraStatus", on);
    }
}
