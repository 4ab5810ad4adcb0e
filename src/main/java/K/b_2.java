package K;

import java.io.File;
import java.util.Comparator;

/** File comparator. The only kind used (2): newest first by lastModified. */
public final class b_2 implements Comparator {
    public b_2(int kind) {
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((File) b).lastModified(), ((File) a).lastModified());
    }
}
