// Stand-in for the Play Core binder stub base.
package binder;

import android.os.Binder;

public abstract class ReviewServiceStub extends Binder {
    public ReviewServiceStub(String descriptor, int kind) {
        attachInterface(null, descriptor);
    }
}
