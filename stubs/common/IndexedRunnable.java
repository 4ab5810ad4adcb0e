// Stand-in for the UMP form reload after a show: no form is ever loaded, so nothing to do.
package common;

import consent.ConsentFormLoader;

public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final ConsentFormLoader loader;

    public IndexedRunnable(int kind, ConsentFormLoader loader) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public void run() {
    }
}
