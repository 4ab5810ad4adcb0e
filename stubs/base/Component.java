// Stand-in for Google Analytics for Firebase's component base: holds its app (AppContext).
package base;

public abstract class Component {
    protected final Object app;

    public Component(Object app) {
        this.app = app;
    }

    public void verifyThread() {
    }
}
