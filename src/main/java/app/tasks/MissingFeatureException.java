/*
 * Unsupported-operation error naming an absent ApiFeature; the message is "Missing " plus the
 * feature's string form, or "Missing null".
 */
package app.tasks;

import feature.ApiFeature;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final ApiFeature detail;

    public MissingFeatureException(ApiFeature feature) {
        this.detail = feature;
    }

    @Override
    public final String getMessage() {
        return "Missing ".concat(String.valueOf(this.detail));
    }
}
