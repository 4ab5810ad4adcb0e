// Stand-in for the Google Mobile Ads request-configuration parcel.
package app.adsinit;

import app.adrequest.RequestSettings;

public final class RequestConfigWrapper {
    public final RequestSettings settings;

    public RequestConfigWrapper(RequestSettings settings) {
        this.settings = settings;
    }
}
