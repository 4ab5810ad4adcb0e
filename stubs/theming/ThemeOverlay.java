// Stand-in for Material DynamicColors' theme-overlay attribute.
package theming;

public final class ThemeOverlay {
    /**
     * This stub holds android:theme, while Material reads its own dynamicColorThemeOverlay
     * attribute.
     */
    public static final int[] attributes = {android.R.attr.theme};
}
