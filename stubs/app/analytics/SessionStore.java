// Stand-in for a Google Analytics for Firebase internal (session store); a type only.
package app.analytics;

public final class SessionStore {
}
