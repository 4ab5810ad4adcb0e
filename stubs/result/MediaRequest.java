// Stand-in for AndroidX PickVisualMediaRequest.
package result;

public class MediaRequest {
    /**
     * mediaType starts null here, while the AndroidX request defaults to images and videos.
     */
    public Object mediaType;
}
