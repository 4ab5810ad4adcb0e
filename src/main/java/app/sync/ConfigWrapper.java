package app.sync;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Holds one TaskCompletionSource, fixed at construction.
 */
public final class ConfigWrapper {

  public final TaskCompletionSource settings;

  public ConfigWrapper(TaskCompletionSource settings) {
    this.settings = settings;
  }
}
