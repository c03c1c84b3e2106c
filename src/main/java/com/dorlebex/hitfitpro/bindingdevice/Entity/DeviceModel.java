package com.dorlebex.hitfitpro.bindingdevice.Entity;

import java.io.Serializable;

/**
 * A watch model from the device list ("DEVICE_LIST", "MY_DEVICE"). The one chosen when binding is
 * stored under the pref "DEVICE_INFO" and read back by the device screens.
 */
public class DeviceModel implements Serializable {

    private static final long serialVersionUID = 1L;

    // model name, e.g. "DW-019Mini"
    private String name;
    // Bluetooth family code (BindedWatch.toModeCode)
    private int type;
    // DeviceType value of the prototype
    private int prototype;
    // position in the device list
    private int sortno;
    // firmware name
    private String firmware;
    // picture of the model
    private String iconUrl;
    // latest firmware version
    private String firmVer;
    // MD5 of the latest firmware
    private String firmMD5;
    // expanded in the device list
    private boolean open;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPrototype() {
        return this.prototype;
    }

    public void setPrototype(int prototype) {
        this.prototype = prototype;
    }

    public int getSortno() {
        return this.sortno;
    }

    public void setSortno(int sortno) {
        this.sortno = sortno;
    }

    public String getFirmware() {
        return this.firmware;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getFirmVer() {
        return this.firmVer;
    }

    public void setFirmVer(String firmVer) {
        this.firmVer = firmVer;
    }

    public String getFirmMD5() {
        return this.firmMD5;
    }

    public void setFirmMD5(String firmMD5) {
        this.firmMD5 = firmMD5;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
