// Stand-in for the database's Predicate.TRUE: matches every value.
package matching;

import app.sync.Filter;

public final class Matcher implements Filter {
    public final int kind;

    public Matcher(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean matches(Object value) {
        return true;
    }
}
