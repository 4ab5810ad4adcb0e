/*
 * Holds one mutable colour int.
 */
package helpers;

/** The text colour chosen on the font screen; -1 (white) until one is picked. */
public final class ColorSelection {
    /**
     * As an int, -1 is 0xFFFFFFFF, with every channel full.
     */
    public int color = -1;
}
