/*
 * Client side of a Binder interface. It builds request parcels stamped with the descriptor and
 * sends them through the remote binder in three ways: read the reply, check and discard the reply,
 * or send with no reply parcel. Each send method takes ownership of the request parcel and
 * recycles it, so callers must not reuse it.
 */
package os.compat;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        // The token written here is what RemoteBinderStub.onTransact checks with enforceInterface.
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    /**
     * Returns the reply parcel, which the caller must recycle. readException rethrows an exception
     * written by the remote side. On any failure the reply is recycled before the exception is
     * rethrown.
     */
    public final Parcel transactAndRead(int code, Parcel writerParcel) throws RemoteException {
        Parcel readerParcel = Parcel.obtain();
        try {
            this.binder.transact(code, writerParcel, readerParcel, 0);
            readerParcel.readException();
        } catch (RuntimeException | RemoteException e) {
            readerParcel.recycle();
            throw e;
        } finally {
            writerParcel.recycle();
        }
        return readerParcel;
    }

    /**
     * Checks for a remote exception like transactAndRead, but always recycles the reply, so no
     * result data reaches the caller.
     */
    public final void transact(int code, Parcel writerParcel) throws RemoteException {
        Parcel readerParcel = Parcel.obtain();
        try {
            this.binder.transact(code, writerParcel, readerParcel, 0);
            readerParcel.readException();
        } finally {
            writerParcel.recycle();
            readerParcel.recycle();
        }
    }

    /**
     * No reply parcel is passed, so nothing is read back or checked for a remote exception.
     */
    public final void transactOneway(int code, Parcel writerParcel) throws RemoteException {
        try {
            this.binder.transact(code, writerParcel, null, 1);
        } finally {
            writerParcel.recycle();
        }
    }

    public RemoteInterfaceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
