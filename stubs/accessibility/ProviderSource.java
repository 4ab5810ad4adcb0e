// Stand-in for AndroidX AccessibilityNodeProviderCompat's provider source (compile-only).
package accessibility;

public interface ProviderSource {
    Object getProvider();
}
