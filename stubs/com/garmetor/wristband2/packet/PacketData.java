// Stand-in for the wristband2 SDK decoded key of a command (com.garmetor.wristband2.packet.PacketData).
package com.garmetor.wristband2.packet;

public class PacketData {

    private byte cmdId;
    private byte keyId;
    private byte[] keyData;

    public byte getCmdId() {
        return cmdId;
    }

    public void setCmdId(byte cmdId) {
        this.cmdId = cmdId;
    }

    public byte getKeyId() {
        return keyId;
    }

    public void setKeyId(byte keyId) {
        this.keyId = keyId;
    }

    public byte[] getKeyData() {
        return keyData;
    }

    public void setKeyData(byte[] keyData) {
        this.keyData = keyData;
    }
}
