// Stand-in for the wristband2 SDK link state (com.garmetor.wristband2.bean.ConnectionState).
package com.garmetor.wristband2.bean;

public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
