// Stand-in for Google Analytics for Firebase's flag context holder (null: flags give their defaults).
package app.analytics;

public final class FlagContext {
    public static Object instance;
}
