// Stand-in for the splash interstitial's load callback (Google Mobile Ads): never called back.
package app.splash;

public final class InitializationListener {
    public final int kind;

    public InitializationListener(int kind) {
        this.kind = kind;
    }
}
