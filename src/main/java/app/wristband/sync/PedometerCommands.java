/*
 * Builds text commands for the KCT pedometer channel and sends them over BleTransport. Each
 * command is the fixed prefix, the payload length, a space and a comma-separated payload such as
 * "GET,10", which matches the format parseResponse in DeviceSyncManager splits. Some sends raise
 * DeviceSyncManager's expected-reply count, and each GET reply later acknowledges one.
 */
package app.wristband.sync;

import android.util.Log;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import app.ble.BleTransport;
import app.util.AppConfig;
import app.util.AppKeys;
import app.util.SharedPrefsHelper;

public class PedometerCommands {

    private static PedometerCommands instance;

    /**
     * Ends with a space and holds four space-separated tokens, so the length field added after it
     * is the fifth.
     */
    public final String prefix = "KCT_PEDOMETER kct_pedometer 0 0 ";

    public static PedometerCommands getInstance() {
        if (instance == null) {
            instance = new PedometerCommands();
        }
        return instance;
    }

    /**
     * Splits the text at its fifth space. The header keeps the first five tokens with their
     * trailing spaces, and everything after them is sent as the data bytes. Example:
     * "KCT_PEDOMETER kct_pedometer 0 0 6 GET,10" has the header ending in "6 " and the data
     * "GET,10". Exceptions are printed, not thrown.
     */
    public void sendBytes(byte[] bytes) {
        try {
            String rawData = new String(bytes);
            String header = "";
            String data = "";
            int spaces = 0;
            for (int i = 0; i < rawData.length(); i++) {
                char ch = rawData.charAt(i);
                // Once five spaces are seen, any later space stays in the data.
                if (spaces == 5) {
                    data += ch;
                    continue;
                }
                header += ch;
                if (ch == ' ') {
                    spaces++;
                }
            }
            Log.d("dorlebex_bt", "send data util\t"+rawData);
            BleTransport.getInstance().send(header, data.getBytes(), true, false, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Only the listed codes are sent; others are dropped without counting. Codes 18 and 51 append
     * otherData as a third field.
     */
    public void sendGet(int cmdCode, String otherData) {
        String data = null;
        switch (cmdCode) {
            case 0:
            case 50:
                data = buildCommand("GET," + cmdCode);
                break;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 17:
            case 19:
                data = buildCommand("GET," + cmdCode);
                break;
            case 18:
            case 51:
                data = buildCommand("GET," + cmdCode + "," + otherData);
                break;

        }
        // The expected count rises only when a command was built, so unlisted codes are never
        // counted.
        if (data != null) {
            DeviceSyncManager.getInstance().getProgress().expect();

            sendBytes(data.getBytes());
        }
    }

    /**
     * Codes 10, 12 and 14 are sent without counting. Codes 11, 13 and 18 add otherData and raise
     * the expected count, and any other code sends nothing.
     */
    public void sendRet(int cmdCode, String otherData) {
        String cmd = null;
        switch (cmdCode) {
            case 10:
            case 12:
            case 14:
                cmd = buildCommand("RET,GET," + cmdCode);
                break;
            case 18:
            case 11:
            case 13:
                DeviceSyncManager.getInstance().getProgress().expect();

                cmd = buildCommand("RET,GET," + cmdCode + "," + otherData);
                break;
        }

        if (cmd != null) {
            sendBytes(cmd.getBytes());
        }
    }

    /**
     * Builds "SET,code,otherData" for each listed code, so two codes with the same value send the
     * same payload. 1001 sends otherData as the whole payload, and unlisted codes are dropped. SET
     * commands never change the reply count.
     */
    public void sendSet(int cmdCode, String otherData) {
        String cmd = null;
        switch (cmdCode) {
            case 15:
            case 31:
            case 40:
            case 50:
                cmd = buildCommand("SET," + cmdCode + "," + otherData);
                Log.i("发送命令:"+cmdCode, cmd);
                break;
            case 10:
            case 11:
            case 12:

            case 34:
            case 35:
            case 36:
                cmd = buildCommand("SET," + cmdCode + "," + otherData);
                Log.i("发送命令:"+cmdCode, cmd);

                break;
            case 1001:
                cmd = buildCommandFromRaw(otherData);
                break;

            case 45:
            case 44:
                cmd = buildCommand("SET," + cmdCode + "," + otherData);
                Log.i("发送命令:"+cmdCode, cmd);
                break;
        }

        if (cmd != null) {
            sendBytes(cmd.getBytes());
        }
    }

    /**
     * SET 35 with "imperial|fahrenheit", for example "1|0".
     */
    public void sendFirstFlags(boolean imperial) {

        boolean fahrenheit = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(),
                AppKeys.settingUnitTempKey, AppConfig.primaryFlag);

        sendSet(35, (imperial ? 1 : 0)+ "|"+(fahrenheit?1:0));
    }

    /**
     * Also SET 35 with "imperial|fahrenheit", but here the argument is the temperature flag.
     */
    public void sendSecondFlags(boolean fahrenheit) {
        boolean imperial = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(),
                AppKeys.settingUnitKey, AppConfig.secondaryFlag);

        sendSet(35, (imperial?1:0) + "|" + (fahrenheit ? 1 : 0));
    }

    /**
     * Gives the same result as buildCommand. The length is the string's char count. Example:
     * "SET,35,1|0" is 10 characters, so the command is the prefix, "10 " and then the payload.
     */
    private String buildCommandFromRaw(String otherData) {
        return prefix + otherData.length() + " " + otherData;
    }

    public String buildCommand(String otherData) {
        return prefix + otherData.length() + " " + otherData;
    }

}
