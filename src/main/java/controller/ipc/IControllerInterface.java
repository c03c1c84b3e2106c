/*
 * Defines the Binder interface of the core controller. It covers reading a value, sending a packet
 * to an address and characteristic, querying state and device info, sending a command string, and
 * registering or unregistering a callback per address. Stub is the receiving side: onTransact maps
 * codes 1 to 7 onto those methods in that order. For each code it checks the interface token,
 * reads the arguments in parameter order, and writes a no-exception header followed by any return
 * value. Callbacks arrive as binders and pass through IControllerCallback.Stub.asInterface, so a
 * caller in another process is reached through a Proxy.
 */
package controller.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @desp: 核心控制器的进程间通讯接口
 */
public interface IControllerInterface extends IInterface
{
    //内部类
    public static abstract class Stub extends Binder implements IControllerInterface
    {
        /*
         *  构造函数
         * */
        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object to callers in
            // the same process.
            attachInterface(this, "com.dorlebex.hitfitpro.IControllerInterface");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case 1:
                    //读取
                    data.enforceInterface("com.dorlebex.hitfitpro.IControllerInterface");
                    // Arguments are read as an int first, then a string, matching the parameter
                    // order.
                    int readValueResult = readValue(data.readInt(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(readValueResult);
                    return true;
                case 2:
                    //设置
                    data.enforceInterface("com.dorlebex.hitfitpro.IControllerInterface");
                    // Reads two strings, a byte array and an int in parameter order. The long
                    // result follows the no-exception header.
                    long transmitPacketResult = transmitPacket(data.readString(), data.readString(), data.createByteArray(), data.readInt());
                    reply.writeNoException();
                    reply.writeLong(transmitPacketResult);
                    return true;
                case 3:
                    //获取状态
                    data.enforceInterface("com.dorlebex.hitfitpro.IControllerInterface");
                    int state = getState();
                    reply.writeNoException();
                    reply.writeInt(state);
                    return true;
                case 4:
                    //发送信息
                    data.enforceInterface("com.dorlebex.hitfitpro.IControllerInterface");
                    sendCommand(data.readString());
                    reply.writeNoException();
                    return true;
                case 5:
                    //注册
                    data.enforceInterface("com.dorlebex.hitfitpro.IControllerInterface");
                    // A null binder becomes a null callback, because asInterface returns null for
                    // it, and the implementation receives that null.
                    registerCallback(data.readString(), IControllerCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 6:
                    //去注册
                    data.enforceInterface("com.dorlebex.hitfitpro.IControllerInterface");
                    // For a remote caller, asInterface builds a new Proxy here, so it is not the
                    // same object that was passed at registration.
                    unregisterCallback(data.readString(), IControllerCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 7:
                    //获取设备信息
                    data.enforceInterface("com.dorlebex.hitfitpro.IControllerInterface");
                    String deviceInfo = getDeviceInfo();
                    reply.writeNoException();
                    reply.writeString(deviceInfo);
                    return true;
                // A descriptor query is answered without a token check.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.dorlebex.hitfitpro.IControllerInterface");
                    return true;
                default:
                    // Unknown codes go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder(){
            return this;
        }
    }

    //成员方法
    int readValue(int i, String str) throws RemoteException;
    long transmitPacket(String address, String characteristicId, byte[] value, int flags) throws RemoteException;
    int getState() throws RemoteException;
    void sendCommand(String sendMsg) throws RemoteException;
    void registerCallback(String address, IControllerCallback callback) throws RemoteException;
    void unregisterCallback(String address, IControllerCallback callback) throws RemoteException;
    String getDeviceInfo() throws RemoteException;
}
