// Stand-in for AndroidX LifecycleOwner (a type only).
package androidx.lifecycle;

/**
 * Declares no getLifecycle, which the AndroidX interface requires.
 */
public interface LifecycleOwner {
}
