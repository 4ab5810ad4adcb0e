// Stand-in for the Google Mobile Ads init-status callback: never called back.
package app.adsinit;

public final class InitCallback {
    public final MobileAdsManager manager;

    public InitCallback(MobileAdsManager manager) {
        this.manager = manager;
    }
}
