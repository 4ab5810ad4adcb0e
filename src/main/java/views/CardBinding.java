/*
 * Immutable holder for a card row's root and three children whose roles depend on kind; the
 * constructor's last int is dropped.
 */
package views;

/** Card row binding: kind 23 category (text, image, progress), kind 22 video (image, progress, badge). */
public final class CardBinding {
    public final Object root, firstChild, secondChild, thirdChild;
    public final int kind;

    public CardBinding(Object root, Object firstChild, Object secondChild, Object thirdChild, int kind, int unused) {
        this.root = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
        this.thirdChild = thirdChild;
        this.kind = kind;
    }
}
