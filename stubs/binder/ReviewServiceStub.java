// Stand-in for the Play Core binder stub base: a local Binder that answers for its interface descriptor
// and hands the Bundle of a call on that interface to the subclass.
package binder;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ReviewServiceStub extends Binder implements IInterface {
    public ReviewServiceStub(String descriptor, int kind) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    // the service's answer, as the Bundle argument of the call (null when none was sent)
    protected abstract void onAnswer(Bundle bundle);

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        onAnswer(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
        return true;
    }
}
