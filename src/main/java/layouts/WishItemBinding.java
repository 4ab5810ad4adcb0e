/*
 * Immutable holder for a wish row's root view and its clipboard, copy, share and title children.
 * All are typed as Object, so callers cast them.
 */
package layouts;

/** Wish row binding. */
public final class WishItemBinding {
    public final Object root, btnClipBoard, copyButton, shareButton, title;

    public WishItemBinding(Object root, Object btnClipBoard, Object copyButton, Object shareButton, Object title) {
        this.root = root;
        this.btnClipBoard = btnClipBoard;
        this.copyButton = copyButton;
        this.shareButton = shareButton;
        this.title = title;
    }
}
