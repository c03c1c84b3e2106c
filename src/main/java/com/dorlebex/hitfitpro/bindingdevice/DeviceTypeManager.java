/*
 * Holds device model data for the binding screens: a fixed default model list, the user's recently
 * chosen devices, a cached server model list and a firmware version. The last three are stored
 * through SharedPrefsHelper. Server replies reach a handler on the main looper, which routes
 * message 1001 to saveFirmwareVersion and 1002 to cacheDeviceList; requestFirmwareVersion starts
 * the 1001 request on a background thread. cacheDeviceList turns prototype and model names into
 * device types before storing the sorted list. The class also offers helpers that open
 * BindingDeviceNewActivity.
 */
package com.dorlebex.hitfitpro.bindingdevice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.ble.BindedWatch;
import device.DeviceType;
import app.util.ApiClient;
import app.util.SharedPrefsHelper;

import com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceTypeManager {
  private static DeviceTypeManager instance;
  private DeviceTypeManager() {

  }
  /**
   * Created lazily on the first call and shared afterwards.
   */
  public static DeviceTypeManager getInstance() {
    if (instance == null) {
      instance = new DeviceTypeManager();
    }
    return instance;
  }

  /**
   * Bound to the main looper, so the parsing and storing below run on the UI thread whatever
   * thread sends the message.
   */
  private Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1002:
          cacheDeviceList(msg.obj.toString());
          break;
        case 1001:
          Log.d("dorlebex1", "handleMessage: "+msg.obj.toString());
          saveFirmwareVersion(msg.obj.toString());
          break;
      }
    }
  };

  /**
   * Matches the prototype case-insensitively by uppercasing it, so "dw-027s" gives DEVICE_027S.
   * Any unlisted name, such as "DW-030", falls back to DEVICE_028. A null name throws.
   */
  private DeviceType parseDeviceType(String prototypeName){
    if(prototypeName.toUpperCase().equals("DW-028+"))
      return DeviceType.DEVICE_028P;
    else if(prototypeName.toUpperCase().equals("DW-028"))
      return DeviceType.DEVICE_028;
    else if(prototypeName.toUpperCase().equals("DW-027F"))
      return DeviceType.DEVICE_027F;
    else if(prototypeName.toUpperCase().equals("DW-026"))
      return DeviceType.DEVICE_026;
    else if(prototypeName.toUpperCase().equals("DW-019PRO"))
      return DeviceType.DEVICE_019_PRO;
    else if(prototypeName.toUpperCase().equals("DW-019MINI"))
      return DeviceType.DEVICE_019_MINI;
    else if(prototypeName.toUpperCase().equals("DW-027"))
      return DeviceType.DEVICE_027;
    else if(prototypeName.toUpperCase().equals("026C"))
      return DeviceType.DEVICE_026P;
    else if(prototypeName.toUpperCase().equals("M1"))
      return DeviceType.DEVICE_M1;
    else if(prototypeName.toUpperCase().equals("DW-020"))
      return DeviceType.DEVICE_020;
    else if(prototypeName.toUpperCase().equals("DW-020MINI"))
      return DeviceType.DEVICE_020MINI;
    else if(prototypeName.toUpperCase().equals("DW-027C"))
      return DeviceType.DEVICE_027C;
    else if(prototypeName.toUpperCase().equals("DW-027+"))
      return DeviceType.DEVICE_027P;
    else if(prototypeName.toUpperCase().equals("DW-028G"))
      return DeviceType.DEVICE_028G;
    else if(prototypeName.toUpperCase().equals("DW-027S"))

      return DeviceType.DEVICE_027S;
    else {
      return DeviceType.DEVICE_028;
    }
  }

  /**
   * Only the exact, case-sensitive model name DW-007B is recognised; null tells the caller to use
   * the prototype mapping instead.
   */
  private DeviceType findLegacyDeviceType(String firmwareName){
    if (firmwareName.equals("DW-007B")) {
      return DeviceType.DEVICE_007B;
    } else {
      return null;
    }
  }

  /**
   * Every entry must have all seven keys with these types. One bad entry raises JSONException,
   * which skips the sort and the store, so any previously stored DEVICE_LIST stays as it was.
   */
  private void cacheDeviceList(String result) {
    synchronized ("lock_DeviceTypeManager") {
      List<DeviceModel> deviceList = new ArrayList<>();
      try {
        JSONArray arr = new JSONArray(result);
        if (arr.length() > 0) {
          for (int i = 0; i < arr.length(); i++) {
            JSONObject item = arr.getJSONObject(i);
            String model = item.getString("Model");
            String prototype = item.getString("Prototype");
            String firmware = item.getString("Firmware");
            int sortno = item.getInt("Sortno");
            String iconUrl = item.getString("Pic");
            String firmVer = item.getString("Firm_ver");
            String firmMD5 = item.getString("Firm_md5");

            DeviceModel device = new DeviceModel();
            device.setName(model);
            // prototype always comes from the Prototype field, while type prefers the legacy model
            // lookup and uses the prototype only when that lookup returns null.
            device.setPrototype(parseDeviceType(prototype).value());
            device.setType(BindedWatch.getInstance().toModeCode(findLegacyDeviceType(model) == null ? parseDeviceType(prototype) : findLegacyDeviceType(model)));
            device.setSortno(sortno);
            device.setFirmware(firmware);
            device.setIconUrl(iconUrl);
            device.setFirmVer(firmVer);
            device.setFirmMD5(firmMD5);
            deviceList.add(device);
          }
        }
        // 排序
        Collections.sort(deviceList, new Comparator<DeviceModel>() {
          @Override
          public int compare(DeviceModel o1, DeviceModel o2) {
            // Sorts ascending by Sortno, so entries numbered 3, 1, 2 are stored as 1, 2, 3.
            return (o1.getSortno() - o2.getSortno());
          }
        });

        // 缓存到本地
        SharedPrefsHelper.putObject(HitFitApplication.getInstance(), "DEVICE_LIST", deviceList);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Builds a new list of seven fixed models on each call, with Sortno 1 to 7 in list order and
   * empty firmware.
   */
  private List<DeviceModel> createDefaultDevices(){
    List<DeviceModel> result = new ArrayList<>();
    DeviceModel model1 = new DeviceModel();
    model1.setName("019Gt");
    model1.setType(16);
    model1.setPrototype(DeviceType.DEVICE_026P.value());
    model1.setFirmware("");
    model1.setSortno(1);

    DeviceModel model2= new  DeviceModel();
    model2.setName("DW-019Lite2");
    model2.setType(16);
    model2.setPrototype(DeviceType.DEVICE_026P.value());
    model2.setFirmware("");
    model2.setSortno(2);
    DeviceModel model3= new  DeviceModel();
    model3.setName("M1");
    model3.setType(4);
    model3.setPrototype(DeviceType.DEVICE_M1.value());
    model3.setFirmware("");
    model3.setSortno(3);
    DeviceModel model4= new  DeviceModel();
    model4.setName("M2");
    model4.setType(4);
    model4.setPrototype(DeviceType.DEVICE_M1.value());
    model4.setFirmware("");
    model4.setSortno(4);
    DeviceModel model5= new  DeviceModel();
    model5.setName("DW-028+");
    model5.setType(0);
    model5.setPrototype(DeviceType.DEVICE_028P.value());
    model5.setFirmware("");
    model5.setSortno(5);
    DeviceModel model6= new  DeviceModel();
    model6.setName("DW-019Mini");
    model6.setType(2);
    model6.setPrototype(DeviceType.DEVICE_019_MINI.value());
    model6.setFirmware("");
    model6.setSortno(6);
    DeviceModel model7= new  DeviceModel();
    model7.setName("DW-019Lite");
    model7.setType(2);
    model7.setPrototype(DeviceType.DEVICE_019_MINI.value());
    model7.setFirmware("");
    model7.setSortno(7);
    result.add(model1);
    result.add(model2);
    result.add(model3);
    result.add(model4);
    result.add(model5);
    result.add(model6);
    result.add(model7);
    return result;
  }

  /**
   * Stores the integer under Ver as FIRMWARE_VERSION; a reply that is not a JSON object or lacks
   * Ver is logged and nothing is saved.
   */
  private void saveFirmwareVersion(String result) {
    try {
      JSONObject json = new JSONObject(result);
      int ver = json.getInt("Ver");
      SharedPrefsHelper.putInt2(HitFitApplication.getInstance(), "FIRMWARE_VERSION", ver);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Moves the device to the front of the stored list after removing the first entry with the same
   * name. For example, [A, B, C] plus B gives [B, A, C], and plus D gives [D, A, B, C].
   */
  void addToMyDevices(DeviceModel device) {
    List<DeviceModel> myDevices = (List<DeviceModel>) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "MY_DEVICE");
    if (myDevices == null) {
      myDevices = new ArrayList<>();
    }

    // 首先删除
    boolean isExist = false;
    int existPos = 0;
    for (int i = 0; i < myDevices.size(); i ++) {
      if (myDevices.get(i).getName().equals(device.getName())) {
        isExist = true;
        existPos = i;
        break;
      }
    }
    if (isExist) {
      myDevices.remove(existPos);
    }

    myDevices.add(0, device);
    SharedPrefsHelper.putObject(HitFitApplication.getInstance(), "MY_DEVICE", myDevices);
  }

  /**
   * Returns the stored list, or a new empty list when nothing is stored, so callers never get
   * null.
   */
  List<DeviceModel> getMyDevices() {
    List<DeviceModel> myDevices = (List<DeviceModel>) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "MY_DEVICE");
    if (myDevices == null) {
      myDevices = new ArrayList<>();
    }
    return myDevices;
  }

  /**
   * 启动绑定页
   * @param fromActivity
   */
  public void startBindingActivity(Context fromActivity) {
    Intent intent = new Intent(fromActivity, BindingDeviceNewActivity.class);
    fromActivity.startActivity(intent);
  }

  /**
   * 启动绑定页
   * @param fromActivity
   * @param isSync
   */
  public void startBindingActivityWithFlag(Context fromActivity, boolean isSync) {
    Intent intent = new Intent(fromActivity, BindingDeviceNewActivity.class);
    // The started activity receives the boolean under the extra key flag.
    intent.putExtra("flag", isSync);
    fromActivity.startActivity(intent);
  }

  /**
   * 请求固件版本
   */
  public void requestFirmwareVersion() {
    // The network call runs off the main thread; handler and code 1001 are passed so the reply can
    // be routed to saveFirmwareVersion.
    new Thread(new Runnable() {
      @Override
      public void run() {
        ApiClient.getInstance().getDeviceVersion(handler, 1001);
      }
    }).start();
  }

  /**
   * Returns a fresh default list each time and does not read the stored DEVICE_LIST.
   */
  List<DeviceModel> getDefaultDeviceList(){
    return createDefaultDevices();
  }
}
