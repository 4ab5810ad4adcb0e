// Stand-in for Material DynamicColorsOptions.Builder.
package support;

public final class ThemeOptionsBuilder {
    /**
     * Both start null here, while Material's builder starts with an always-allow precondition and
     * a no-op callback.
     */
    public Object precondition;
    public Object callback;
}
