/*
 * Immutable pair of an int tag and any object, both set once in the constructor.
 */
package holders;

/** One tagged reference. */
public final class TaggedRef {
    public final int tag;
    public final Object value;

    public TaggedRef(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }
}
