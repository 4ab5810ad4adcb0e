// Stand-in for the Play Core review service: the Play Store is absent, so there is no service client (a stays null).
package app.review;

import android.content.Context;

import g3.i_2;

import logging.ReviewLogger;

public final class ReviewClient {
    public static final ReviewLogger c = new ReviewLogger("ReviewService");

    public final String b;
    public final i_2 a = null;

    public ReviewClient(Context context) {
        b = context.getPackageName();
    }
}
