/*
 * Checked exception wrapping a Status; its message is z, then ": ", then A, with A taken as empty
 * when null.
 */
package app.tasks;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
   public final Status status;

   public StatusException(Status status) {
      super(status.z + ": " + (status.A == null ? "" : status.A));
      this.status = status;
   }
}
