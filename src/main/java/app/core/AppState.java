/*
 * Keeps one shared AppState in a static field, so every screen reads the same consent information
 * object.
 */
package app.core;

/**
 * Process-wide app state, made once by the launcher: the shared consent information.
 */
public final class AppState {
    public static AppState instance;

    public Object consentInformation;
}
