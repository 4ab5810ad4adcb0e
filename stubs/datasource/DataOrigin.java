// Stand-in for Glide's DataSource.
package datasource;

public enum DataOrigin {
    /**
     * Glide also has DATA_DISK_CACHE and RESOURCE_DISK_CACHE.
     */
    LOCAL, REMOTE, MEMORY_CACHE
}
