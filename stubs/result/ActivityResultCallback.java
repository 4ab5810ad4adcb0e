// Stand-in for AndroidX ActivityResultCallback.
package result;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
