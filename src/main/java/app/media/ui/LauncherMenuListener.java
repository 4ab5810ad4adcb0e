/*
 * Handles the launcher's popup menu and acts only on the consentData item, by trying to show the
 * privacy options form. Consent information and the form loader come from cached providers in
 * ConsentComponents. Results that don't show the form are sent to the IndexedFlowCallback by
 * posting a CallbackTask with a code to the main-thread handler. When no form is loaded and
 * privacy options are still required, it also may start a background consent info request on the
 * worker's executor, guarded by retryInProgress under the info's lock.
 */
package app.media.ui;

import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.selteno.happy.birthday.wishes.R;
import com.selteno.happy.birthday.wishes.screens.ActivityLauncher;

import common.IndexedCallback;
import common.IndexedRunnable;

import consent.CachedProvider;
import consent.CallbackTask;
import consent.ConsentComponents;
import consent.ConsentFormImpl;
import consent.ConsentFormLoader;
import app.consentinfo.ConsentInformation;
import app.consentinfo.ConsentWorker;
import consent.MainThread;

import privacy.RequirementStatus;
import app.consent.ConsentRequestParameters;

import app.listeners.ErrorListener;

import flow.IndexedFlowCallback;

import app.runnables.ConsentRunnable;

public final class LauncherMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ActivityLauncher launcher;

    public LauncherMenuListener(ActivityLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ActivityLauncher launcher = this.launcher;
        // Returning false leaves other items unhandled, and every consentData path returns true.
        if (item.getItemId() != R.id.consentData) {
            return false;
        }
        IndexedFlowCallback callback = new IndexedFlowCallback(1, launcher);

        // shows the privacy options form, or reports back through the callback when it cannot be shown
        ConsentFormLoader formLoader = (ConsentFormLoader) ((CachedProvider) ConsentComponents.get(launcher).formLoaderProvider).get();
        MainThread.assertMainThread();
        ConsentInformation consentInformation = (ConsentInformation) ((CachedProvider) ConsentComponents.get(launcher).consentInfoProvider).get();
        if (consentInformation == null) {
            // Posted rather than called directly, so the callback runs after this click handler
            // has returned.
            MainThread.handler.post(new CallbackTask(callback, 0));
            return true;
        }
        Object loadedForm = consentInformation.formHolder.loadedForm.get();
        RequirementStatus notRequired = RequirementStatus.NOT_REQUIRED;
        // Taken when a form is already loaded or options are not required. The not-required check
        // comes first and wins even when a form exists.
        if (loadedForm != null || consentInformation.getPrivacyOptionsStatus() == notRequired) {
            if (consentInformation.getPrivacyOptionsStatus() == notRequired) {
                MainThread.handler.post(new CallbackTask(callback, 2));
            } else {
                ConsentFormImpl form = (ConsentFormImpl) formLoader.loadedForm.get();
                if (form != null) {
                    form.show(launcher, callback);
                    formLoader.backgroundExecutor.execute(new IndexedRunnable(23, formLoader));
                } else {
                    MainThread.handler.post(new CallbackTask(callback, 3));
                }
            }
            return true;
        }
        // No loaded form and options still required: the callback gets its code at once, and the
        // rest only decides whether to send an update request.
        MainThread.handler.post(new CallbackTask(callback, 1));
        if (consentInformation.hasUpdateBeenCalled()) {
            boolean updating;
            // Read under the same lock as the write below. A request is sent only when an update
            // was called before and none is in progress.
            synchronized (consentInformation.lock) {
                updating = consentInformation.retryInProgress;
            }

            if (!updating) {
                synchronized (consentInformation.lock) {
                    consentInformation.retryInProgress = true;
                }
                ConsentRequestParameters consentDocument = consentInformation.requestParameters;
                IndexedCallback updateRunner = new IndexedCallback(22, consentInformation);
                ErrorListener errorHandler = new ErrorListener(25, consentInformation);

                ConsentWorker requestExecutor = consentInformation.worker;
                // The task runs on the worker's executor, off the main thread, with the stored
                // request parameters, updateRunner and errorHandler.
                ConsentRunnable task = new ConsentRunnable(requestExecutor, launcher, consentDocument, updateRunner, errorHandler, 3, 0);
                requestExecutor.executor.execute(task);
                return true;
            }
        }
        // Reached when no update was ever called or one is already running. Both flags are read
        // again just to log the warning.
        boolean couldRetry = consentInformation.hasUpdateBeenCalled();
        boolean isRetrying;
        synchronized (consentInformation.lock) {
            isRetrying = consentInformation.retryInProgress;
        }
        Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + couldRetry + ", retryRequestIsInProgress=" + isRetrying);
        return true;
    }
}
