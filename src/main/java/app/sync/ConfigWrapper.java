package app.sync;

import completion.ReviewCallback;

/**
 * Holds one ReviewCallback, fixed at construction.
 */
public final class ConfigWrapper {

  public final ReviewCallback settings;

  public ConfigWrapper(ReviewCallback settings) {
    this.settings = settings;
  }
}
