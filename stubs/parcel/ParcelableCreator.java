// Stand-in for the Play Core ReviewInfo CREATOR: reads what AbstractReviewInfo.writeToParcel writes.
package parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.review.AbstractReviewInfo;
import app.review.ReviewInfo;

public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        PendingIntent intent = in.readParcelable(PendingIntent.class.getClassLoader());
        return new ReviewInfo(intent, in.readInt() != 0);
    }

    @Override
    public Object[] newArray(int size) {
        return new AbstractReviewInfo[size];
    }
}
