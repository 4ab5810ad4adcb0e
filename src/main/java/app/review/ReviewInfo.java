/*
 * Value object holding a required pending intent and an isNoOp flag, with value equality, hashing
 * and a readable string form.
 */
package app.review;

import android.app.PendingIntent;

public final class ReviewInfo extends AbstractReviewInfo {
   public final PendingIntent pendingIntent;
   public final boolean isNoOp;

   public ReviewInfo(PendingIntent pendingIntent, boolean z) {
      // A null intent is rejected at construction, so the other methods can use pendingIntent
      // without checks.
      if(pendingIntent != null) {
         this.pendingIntent = pendingIntent;
         this.isNoOp = z;
      } else {
         throw new NullPointerException("Null pendingIntent");
      }
   }

   @Override
   public final boolean equals(Object obj) {
      if(obj == this) {
         return true;
      } else {
         if(obj instanceof AbstractReviewInfo) {
            // Two infos are equal when their intents are equal and their isNoOp flags match.
            ReviewInfo other = (ReviewInfo)obj;
            if(this.pendingIntent.equals(other.pendingIntent)) {
               if(this.isNoOp == other.isNoOp) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      int noOpHash;
      if(this.isNoOp) {
         // 1231 and 1237 are the hash codes Boolean uses for true and false.
         noOpHash = 1231;
      } else {
         noOpHash = 1237;
      }

      // The intent's hash is XORed with 1000003 and multiplied by it, wrapping on int overflow,
      // then XORed with the flag's hash.
      return noOpHash ^ (this.pendingIntent.hashCode() ^ 1000003) * 1000003;
   }

   @Override
   public final String toString() {
      String intentString = this.pendingIntent.toString();
      boolean noOp = this.isNoOp;
      StringBuilder builder = new StringBuilder(intentString.length() + 59);
      builder.append("ReviewInfo{pendingIntent=");
      builder.append(intentString);
      builder.append(", isNoOp=");
      builder.append(noOp);
      builder.append("}");
      return builder.toString();
   }
}
