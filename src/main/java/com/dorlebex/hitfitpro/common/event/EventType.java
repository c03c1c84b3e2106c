package com.dorlebex.hitfitpro.common.event;

/**
 * What a BluetoothConnection event reports: a device found by a scan, or the result of a
 * connection attempt.
 */
public enum EventType {
    SCAN_RESULT,
    CONNECT_RESULT
}
