// Stand-in for AndroidX AccessibilityNodeInfoCompat (a type only).
package accessibility;

/**
 * Holds nothing, while the AndroidX compat class wraps a platform node.
 */
public class NodeInfo {
}
