/*
 * Base for a local Binder service bound to one descriptor: transactions are routed by code, then
 * passed to handleTransaction, which subclasses override and which handles nothing by default.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {

    public BinderStub(String remoteDescriptor) {
        super();

        // Registers this object for the descriptor, which getInterfaceDescriptor later supplies
        // for the token check.
        this.attachInterface(this, remoteDescriptor);
    }

    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // codes above the user transaction range go to the parent class
        if (code > 0xFFFFFF) {
            // System codes Binder leaves unhandled still reach handleTransaction.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // User codes must start with the matching interface token, or this throws before
            // handleTransaction runs.
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        // try self
        if (handleTransaction(code, data, reply, flags)) {
            return true;
        }

        return false;
    }
}
