/*
 * Carries the frame editor's views as untyped fields, and each user casts a field to the view
 * class it expects. The constructor only stores its thirteen arguments in the declared order and
 * looks nothing up. A swapped pair would surface only as a wrong view or a ClassCastException
 * where the field is used.
 */
package bindings;

/** View binding of the frame editor; its root stands first and again as rootLayout. */
public final class FrameEditorBinding {
    public final Object root, bottomNavigation, saveButton, frameContainer, frameImage, captureLayout, photoImage,
            stickerGrid, bottomLayout, editorLayout, rootLayout, stickerView, toolbar;

    public FrameEditorBinding(Object root, Object bottomNavigation, Object saveButton, Object frameContainer,
            Object frameImage, Object captureLayout, Object photoImage, Object stickerGrid, Object bottomLayout,
            Object editorLayout, Object rootLayout, Object stickerView, Object toolbar) {
        this.root = root;
        this.bottomNavigation = bottomNavigation;
        this.saveButton = saveButton;
        this.frameContainer = frameContainer;
        this.frameImage = frameImage;
        this.captureLayout = captureLayout;
        this.photoImage = photoImage;
        this.stickerGrid = stickerGrid;
        this.bottomLayout = bottomLayout;
        this.editorLayout = editorLayout;
        this.rootLayout = rootLayout;
        this.stickerView = stickerView;
        this.toolbar = toolbar;
    }
}
