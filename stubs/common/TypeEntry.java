// Stand-in for an unidentified element type of R8-merged library code (AdHolder kind 0 holds an array of it).
package common;

public final class TypeEntry {
}
