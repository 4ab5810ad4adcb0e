// Stand-in for AndroidX ActivityResultContracts.PickVisualMedia.ImageOnly.
package picker;

public final class ImageOnlyType {
    public static final ImageOnlyType INSTANCE = new ImageOnlyType();
}
