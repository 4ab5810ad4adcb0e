// Stand-in for a Google Analytics for Firebase internal (screen/consent event data); a type only.
package app.analytics;

public final class EventData {
}
