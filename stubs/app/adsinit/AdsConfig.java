// Stand-in for the Google Mobile Ads flag store: every flag is off.
package app.adsinit;

public final class AdsConfig {
    public static final AdsConfig settings = new AdsConfig();
    public final Values values = new Values();

    public static final class Values {
        public Object a(Object key) {
            return Boolean.FALSE;
        }
    }
}
