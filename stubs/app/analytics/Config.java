// Stand-in for a Google Analytics for Firebase internal (config); a type only.
package app.analytics;

public final class Config {
}
