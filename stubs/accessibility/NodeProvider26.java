// Stand-in for AndroidX AccessibilityNodeProviderCompat's API 26 provider (compile-only).
package accessibility;

public class NodeProvider26 extends NodeProvider {
    public NodeProvider26(Object compat) {
        super(compat);
    }
}
