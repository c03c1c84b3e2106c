// Stand-in for the KCT bracelet SDK decoded-frame callback (com.kct.command.IReceiveListener).
package com.kct.command;

public interface IReceiveListener {

    void onReceive(int itemId, boolean success, Object... values);
}
