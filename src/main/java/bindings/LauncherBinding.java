/*
 * Stores the launcher's views in declared order for DelayedTask and the launcher to cast and
 * toggle; the trailing kind argument is not stored.
 */
package bindings;

/** View binding of the launcher layout: root, then the views in id-name order. */
public final class LauncherBinding {
    public final Object root, launcherTitle, startButton, startLayout, launcherLogo, loadingLayout, loadingAnimation,
            loadingText;

    public LauncherBinding(Object root, Object launcherTitle, Object startButton, Object startLayout,
            Object launcherLogo, Object loadingLayout, Object loadingAnimation, Object loadingText, int kind) {
        this.root = root;
        this.launcherTitle = launcherTitle;
        this.startButton = startButton;
        this.startLayout = startLayout;
        this.launcherLogo = launcherLogo;
        this.loadingLayout = loadingLayout;
        this.loadingAnimation = loadingAnimation;
        this.loadingText = loadingText;
    }
}
