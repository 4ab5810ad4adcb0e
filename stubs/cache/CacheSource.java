// Stand-in for a Firebase provider interface (AppTaskRunner kind 9 takes one); no member is called.
package cache;

public interface CacheSource {
}
