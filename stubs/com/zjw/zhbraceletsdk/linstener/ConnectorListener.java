// Stand-in for the ZhBracelet SDK connection callback (com.zjw.zhbraceletsdk.linstener.ConnectorListener).
package com.zjw.zhbraceletsdk.linstener;

public interface ConnectorListener {

    void onConnect();

    void onConnectFailed();

    void onDisconnect();
}
