// Stand-in for a Google Analytics for Firebase internal (storage); a type only.
package app.analytics;

public final class Storage {
}
