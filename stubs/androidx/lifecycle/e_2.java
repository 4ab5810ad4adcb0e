// Stand-in for AndroidX DefaultLifecycleObserver.
package androidx.lifecycle;

public interface e_2 {
    default void onStart(t_2 owner) {
    }
}
