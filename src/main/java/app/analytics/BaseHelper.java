/*
 * Gives analytics components typed access to the services held by the shared AppContext. Each
 * getter casts the inherited app reference to AppContext. Storage, measurement, event helper and
 * session store go through AppContext.checkComponent before their field is returned, while config
 * and the task queue come from accessor methods.
 */
package app.analytics;

import base.Component;

public abstract class BaseHelper extends Component {

    public BaseHelper(AppContext appContext) {
        super(appContext);
    }

    @Override
    public final void verifyThread() {
        // The scheduler itself is validated first, so the thread check only runs against a
        // scheduler that passed checkScheduler.
        Scheduler scheduler = ((AppContext) app).scheduler;
        AppContext.checkScheduler(scheduler);
        scheduler.checkOnThread();
    }

    public final Config getConfig() {
        return ((AppContext) app).config();
    }

    public final Storage getStorage() {
        AppContext.checkComponent(((AppContext) app).storage);
        return ((AppContext) app).storage;
    }

    public final Measurement getCache() {
        AppContext.checkComponent(((AppContext) app).measurement);
        return ((AppContext) app).measurement;
    }

    public final EventHelper getRouter() {
        AppContext.checkComponent(((AppContext) app).eventHelper);
        return ((AppContext) app).eventHelper;
    }

    public final TaskQueue getProvider() {
        return ((AppContext) app).taskQueue();
    }

    public final SessionStore getSessionStore() {
        AppContext.checkComponent(((AppContext) app).sessionStore);
        return ((AppContext) app).sessionStore;
    }
}
