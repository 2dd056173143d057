/*
 * Server side of a Binder interface: checks the interface token on incoming calls, then passes
 * calls Binder itself does not handle to onTransactCustom.
 */
package os.compat;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteBinderStub extends Binder implements IInterface {
    public boolean onTransactCustom(int code, Parcel reader, Parcel writer, int flags) throws RemoteException {
        throw null;
    }

    /**
     * attachInterface registers this object under the descriptor, so a same-process lookup with
     * that descriptor gets this object directly.
     */
    public RemoteBinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel reader, Parcel writer, int flags) throws RemoteException {
        // Codes up to 16777215 must carry this descriptor as their token, which
        // RemoteInterfaceProxy.newRequestParcel writes. Larger codes reach onTransactCustom only
        // when Binder's own handling returns false.
        if (code <= 16777215) {
            reader.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, reader, writer, flags)) {
            return true;
        }
        return onTransactCustom(code, reader, writer, flags);
    }
}
