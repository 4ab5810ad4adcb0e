// Stand-in for the Realtime Database's Path: the segments of a slash-separated location.
package core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Component {
    public final List<String> segments;

    public Component(String path) {
        this(new ArrayList<>(), path);
    }

    private Component(List<String> base, String path) {
        List<String> s = new ArrayList<>(base);
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                s.add(part);
            }
        }
        segments = Collections.unmodifiableList(s);
    }

    // path may hold several segments ("a/b").
    public Component child(String path) {
        return new Component(segments, path);
    }

    // True when this path is other or one of its ancestors.
    public boolean contains(Component other) {
        return other.segments.size() >= segments.size() && other.segments.subList(0, segments.size()).equals(segments);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Component && ((Component) o).segments.equals(segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return "/" + String.join("/", segments);
    }
}
