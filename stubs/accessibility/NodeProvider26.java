// Stand-in for AndroidX AccessibilityNodeProviderCompat's API 26 provider (same forwarding as NodeProvider).
package accessibility;

/**
 * No extra-data forwarding, unlike AndroidX's API 26 provider.
 */
public class NodeProvider26 extends NodeProvider {
    public NodeProvider26(Object compat) {
        super(compat);
    }
}
