/*
 * Holds one firmware record: an int version plus name, firmware, firmware-version and checksum
 * strings, each with a getter and a setter. It implements Serializable, so instances can go
 * through Java serialization.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware.bean;

import java.io.Serializable;

public class FirmwareInfo implements Serializable {
    int Ver;
    /**
     * Set through the ble_name constructor parameter and read or written by getBle_name and
     * setBle_name; no accessor uses the field's own name.
     */
    String Blu_name;
    String Firmware;
    String Firm_ver;
    String Firm_md5;

    public FirmwareInfo(int ver, String ble_name, String firmware, String firm_ver, String firm_md5) {
        Ver = ver;
        Blu_name = ble_name;
        Firmware = firmware;
        Firm_ver = firm_ver;
        Firm_md5 = firm_md5;
    }

    public String getBle_name() {
        return Blu_name;
    }

    public String getFirm_md5() {
        return Firm_md5;
    }

    public String getFirm_ver() {
        return Firm_ver;
    }

    public String getFirmware() {
        return Firmware;
    }

    public int getVer() {
        return Ver;
    }

    public void setBle_name(String ble_name) {
        Blu_name = ble_name;
    }

    public void setFirm_md5(String firm_md5) {
        Firm_md5 = firm_md5;
    }

    public void setFirm_ver(String firm_ver) {
        Firm_ver = firm_ver;
    }

    public void setFirmware(String firmware) {
        Firmware = firmware;
    }

    public void setVer(int ver) {
        Ver = ver;
    }
}
