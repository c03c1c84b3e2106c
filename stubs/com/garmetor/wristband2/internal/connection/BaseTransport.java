// Stand-in for the wristband2 SDK base of a link to the watch (com.garmetor.wristband2.internal.connection.BaseTransport):
// the link end reports its state through setConnectionState and incoming frames through receive;
// a subclass writes frames with write.
package com.garmetor.wristband2.internal.connection;

import com.garmetor.wristband2.bean.ConnectionState;

public abstract class BaseTransport {

    private volatile String connectedAddress;

    protected abstract void write(byte[] data) throws Exception;

    protected void onConnectionStateChanged(ConnectionState state) {
    }

    protected void onDataReceived(byte[] bytes) {
    }

    public String getConnectedAddress() {
        return connectedAddress;
    }

    public void setConnectionState(ConnectionState state, String address) {
        if (state == ConnectionState.CONNECTED) {
            connectedAddress = address;
        }
        onConnectionStateChanged(state);
    }

    public void receive(byte[] bytes) {
        onDataReceived(bytes);
    }
}
