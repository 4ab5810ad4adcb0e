// Stand-in for the Google Mobile Ads AdRequest.Builder: holds the network extras.
package app.adrequest;

import android.os.Bundle;

public final class AdRequestBuilder {
    public final int kind;
    public Bundle extras;

    public AdRequestBuilder(int kind) {
        this.kind = kind;
    }

    public AdRequestBuilder f(Bundle networkExtras) {
        extras = networkExtras;
        return this;
    }
}
