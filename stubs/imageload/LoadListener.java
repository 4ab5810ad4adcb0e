// Stand-in for Glide's RequestListener (both calls on the main thread).
package imageload;

import datasource.DataOrigin;
import targets.ImageTarget;

public interface LoadListener {
    /**
     * Takes no arguments and returns nothing, unlike Glide's.
     */
    void onLoadFailed();

    void onResourceReady(Object resource, Object model, ImageTarget target, DataOrigin dataSource, boolean isFirstResource);
}
