package com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware;

/**
 * Download progress of FirmwareDownloader: 0 to 100 while downloading, 101 when the file is
 * written, -1 on a failure.
 */
public interface FirmwareCallback2 {
    void onDownloadCallBack(int progress);
}
