// Stand-in for the Google Mobile Ads AdRequest: holds its builder.
package adrequest;

import app.adrequest.AdRequestBuilder;

public final class LoadRequest {
    public final AdRequestBuilder builder;

    public LoadRequest(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
