// Stand-in for the database's ImmutableSortedSet of named nodes.
package store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import tree.NodeKey;

public final class ResultStore {
    public final Entries entries;

    public ResultStore(List<NodeKey> items, Comparator<NodeKey> order) {
        entries = new Entries(items, order);
    }

    public static final class Entries implements Iterable<NodeKey> {
        private final List<NodeKey> items;
        private final Comparator<NodeKey> order;

        Entries(List<NodeKey> items, Comparator<NodeKey> order) {
            this.items = new ArrayList<>(items);
            this.order = order;
            this.items.sort(order);
        }

        // The entry that sorts right before key, or null when key is first or absent.
        public NodeKey getPredecessorEntry(NodeKey key) {
            // A key that is missing gives null in this stub, while the SDK's sorted collections
            // throw IllegalArgumentException for a missing key.
            int i = Collections.binarySearch(items, key, order);
            return i > 0 ? items.get(i - 1) : null;
        }

        @Override
        public Iterator<NodeKey> iterator() {
            return Collections.unmodifiableList(items).iterator();
        }
    }
}
