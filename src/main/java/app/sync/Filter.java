package app.sync;

import matching.Matcher;

// Filter tells you if a given value matches or not.
public interface Filter {
  /**
   * Interface constant: a single Matcher instance shared by every user of Filter.
   */
  Matcher FILTER = new Matcher(6);
  boolean matches(Object value);
}
