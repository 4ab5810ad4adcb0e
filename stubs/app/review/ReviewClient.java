// Stand-in for the Play Core review service: the Play Store is absent, so there is no service client (serviceClient stays null).
package app.review;

import android.content.Context;

import logging.ReviewLogger;

public final class ReviewClient {
    public static final ReviewLogger logger = new ReviewLogger("ReviewService");

    public final String packageName;
    public final ServiceClient serviceClient = null;

    public ReviewClient(Context context) {
        packageName = context.getPackageName();
    }
}
