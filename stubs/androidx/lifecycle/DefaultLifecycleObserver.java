// Stand-in for AndroidX DefaultLifecycleObserver.
package androidx.lifecycle;

/**
 * Only onStart is declared; AndroidX also has onCreate, onResume, onPause, onStop and onDestroy.
 */
public interface DefaultLifecycleObserver {
    default void onStart(LifecycleOwner owner) {
    }
}
