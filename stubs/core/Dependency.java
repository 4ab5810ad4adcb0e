// Stand-in for an unidentified database-SDK key type (CacheKey's first part); identity equality.
package core;

public final class Dependency {
}
