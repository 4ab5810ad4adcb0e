// Stand-in for an unidentified element type of merged library code (AdHolder kind 0 holds an array of it).
package common;

public final class TypeEntry {
}
