// Stand-in for the Google Mobile Ads request configuration (child-directed / under-age tags, -1 = unset).
package app.adrequest;

public final class RequestSettings {
    public int cropX = -1;
    public int cropY = -1;
}
