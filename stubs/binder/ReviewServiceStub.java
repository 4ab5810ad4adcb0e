// Stand-in for the Play Core binder stub base: a local Binder that answers for its interface descriptor.
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ReviewServiceStub extends Binder implements IInterface {
    public ReviewServiceStub(String descriptor, int kind) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
