// Stand-in for an unidentified merged library object (kind 13); nothing calls a member.
package pools;

public final class Pool {
    public final int kind;

    public Pool(int kind) {
        this.kind = kind;
    }
}
