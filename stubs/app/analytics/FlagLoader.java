// Stand-in for Google Analytics for Firebase's flag value loader.
package app.analytics;

public interface FlagLoader {
    Object load();
}
