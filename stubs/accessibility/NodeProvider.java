// Stand-in for AndroidX AccessibilityNodeProviderCompat's platform provider (compile-only).
package accessibility;

public class NodeProvider {
    public final Object compat;

    public NodeProvider(Object compat) {
        this.compat = compat;
    }
}
