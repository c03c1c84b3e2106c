/*
 * Defines a Binder callback through which a connection state code and raw byte payloads are
 * delivered across processes. Stub is the receiving side: onTransact checks the interface token,
 * then sends transaction code 1 to onConnectionStateChange and code 2 to onDataReceived, and
 * writes a reply with no exception. asInterface returns the local object when the binder lives in
 * the same process. Otherwise it wraps the binder in Proxy, which writes the token and the
 * argument into a parcel and calls transact with the same codes. When transact returns false and a
 * default implementation is set, Proxy forwards the call to that implementation instead.
 */
package controller.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IControllerCallback extends IInterface
{
    //内部类
    public static abstract class Stub extends Binder implements IControllerCallback{
        public Stub() {
            // Registers this object under the descriptor that asInterface looks up.
            attachInterface(this, "com.dorlebex.hitfitpro.IControllerCallback");
        }

        /**
         * Reads each call in the order the Proxy below writes it: code 1 is onConnectionStateChange
         * and code 2 is onDataReceived.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Each case must read its arguments in exactly the order Proxy writes them.
            // enforceInterface throws SecurityException when the caller's token names a different
            // descriptor.
            switch (code) {
                case 1:
                    data.enforceInterface("com.dorlebex.hitfitpro.IControllerCallback");
                    onConnectionStateChange(data.readInt());
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.dorlebex.hitfitpro.IControllerCallback");
                    onDataReceived(data.createByteArray());
                    reply.writeNoException();
                    return true;
                // A descriptor query is answered with the same string and skips the token check.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.dorlebex.hitfitpro.IControllerCallback");
                    return true;
                default:
                    // Unknown codes go to Binder's own handling, which returns false for codes it
                    // does not recognise.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder(){
            return this;
        }

        /**
         * A null binder yields null. For a binder in the same process, queryLocalInterface returns
         * the Stub itself, so calls skip parceling altogether.
         */
        public static IControllerCallback asInterface(IBinder iBinder){
            if((iBinder==null)){
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("com.dorlebex.hitfitpro.IControllerCallback");
            if((iInterface!=null)&&(iInterface instanceof IControllerCallback)){
                return (IControllerCallback) iInterface;
            }
            // A binder from another process gets a new Proxy on every call, so two calls return
            // two distinct objects.
            return new Proxy(iBinder);
        }

        public static IControllerCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements IControllerCallback
        {
            private IBinder remote;

            /**
             * Proxy falls back to this object only when transact reports the code as unhandled.
             * While it is null, no fallback happens.
             */
            public static IControllerCallback sDefaultImpl;

            Proxy(IBinder iBinder){
                remote=iBinder;
            }

            @Override
            public void onDataReceived(byte[] data) throws RemoteException{
                // Both parcels come from the pool and are recycled in finally, even when transact
                // throws.
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.dorlebex.hitfitpro.IControllerCallback");
                    request.writeByteArray(data);
                    // If transact returns true, or no fallback is set, the reply is read and
                    // readException rethrows any exception the remote Stub wrote. Only an
                    // unhandled code with a default implementation reaches the forwarding line
                    // below.
                    if (this.remote.transact(2, request, reply, 0) || IControllerCallback.Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    IControllerCallback.Stub.getDefaultImpl().onDataReceived(data);
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            @Override
            public void onConnectionStateChange(int state) throws RemoteException{
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.dorlebex.hitfitpro.IControllerCallback");
                    request.writeInt(state);
                    // Same flow as onDataReceived, but with code 1 and a single int argument.
                    if (this.remote.transact(1, request, reply, 0) || IControllerCallback.Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    IControllerCallback.Stub.getDefaultImpl().onConnectionStateChange(state);
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            @Override
            public IBinder asBinder(){
                // Returns the remote binder rather than this Proxy, so passing it back to
                // asInterface builds another Proxy.
                return remote;
            }
        }
    }

    //成员方法
    void onDataReceived(byte[] data) throws RemoteException;
    void onConnectionStateChange(int state) throws RemoteException;
}
