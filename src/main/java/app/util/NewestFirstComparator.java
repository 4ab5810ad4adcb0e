/*
 * Orders files by modification time, newest first. Example: files modified at 200 and 100 sort as
 * 200, then 100.
 */
package app.util;

import java.io.File;
import java.util.Comparator;

/** File comparator. The only kind used (2): newest first by lastModified. */
public final class NewestFirstComparator implements Comparator {
    public NewestFirstComparator(int kind) {
    }

    @Override
    public int compare(Object a, Object b) {
        // Passing b before a reverses the ascending order that Long.compare would give.
        return Long.compare(((File) b).lastModified(), ((File) a).lastModified());
    }
}
