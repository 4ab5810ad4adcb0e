// Stand-in for Material DynamicColorsOptions: a holder; dynamic colours are not applied.
package theming;

import support.ThemeOptionsBuilder;

public final class ThemeOptions {
    public static final Object defaultPrecondition = new Object();
    public static final Object defaultCallback = new Object();

    public final Object precondition;
    public final Object callback;

    public ThemeOptions(ThemeOptionsBuilder builder) {
        precondition = builder.precondition;
        callback = builder.callback;
    }
}
