/*
 * Makes review info parcelable: writeToParcel writes the pending intent and then isNoOp as 1 or 0,
 * and the CREATOR must read them back in that order.
 */
package app.review;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableCreator;

public abstract class AbstractReviewInfo implements Parcelable {
   public static final Parcelable.Creator<AbstractReviewInfo> CREATOR = new ParcelableCreator(11);

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int i) {
      ReviewInfo info = (ReviewInfo) this;
      parcel.writeParcelable(info.pendingIntent, 0);
      parcel.writeInt(info.isNoOp ? 1 : 0);
   }
}
