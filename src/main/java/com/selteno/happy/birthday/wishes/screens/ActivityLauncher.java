/*
 * Launcher screen: onCreate binds the launcher layout, queues a consent information request on the
 * consent worker's executor, and calls initAds when consent already allows ad requests. initAds
 * starts mobile ads SDK initialization and preloads the splash ads that AdManager's flags enable.
 * When ads are enabled, onCreate also seeds remote config defaults from AdManager's static fields,
 * applies fetch settings, then fetches and activates remote config, handing completion to an
 * AppTaskRunner. Otherwise it posts a DelayedTask after six seconds. The shared AppState singleton
 * holds the consent information that onCreateOptionsMenu reads to decide whether the consent menu
 * entry is visible.
 */
package com.selteno.happy.birthday.wishes.screens;

import app.core.AppState;

import views.ViewLookup;

import app.adrequest.AdRequestBuilder;
import adrequest.LoadRequest;
import app.adrequest.RequestSettings;

import app.runnables.ConsentRunnable;

import app.runnables.ResultListener;

import app.adsinit.MobileInitRunnable;
import app.adsinit.InitCallback;
import app.adsinit.MobileAdsManager;
import app.adsinit.RequestConfigWrapper;
import app.adsinit.AdsConfig;

import app.listeners.ErrorListener;

import app.settings.ConfigSettingsBuilder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.DelayedTask;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.I8;
import com.google.android.gms.internal.ads.g8;
import bindings.LauncherBinding;
import com.google.android.gms.internal.ads.vb;
import com.selteno.happy.birthday.wishes.ApplicationClass;
import com.selteno.happy.birthday.wishes.R;

import app.media.ui.LauncherMenuListener;
import app.media.ui.LauncherCallback;
import app.media.ui.InitWaiter;

import compat.CompatActivity;
import app.base.ClickHandler;

import app.consent.ConsentRequestParameters;
import privacy.RequirementStatus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callbacks.ConsentCallback;

import app.sync.AppTaskRunner;

import app.identity.InstallationIdentity;

import ads.AdManager;

import org.json.JSONException;
import org.json.JSONObject;

import consent.CachedProvider;
import app.consentinfo.ConsentInformation;
import consent.ConsentComponents;
import app.consentinfo.ConsentWorker;

import app.analytics.AnalyticsUtils;

import app.executors.DirectExecutor;

import app.remoteconfig.RemoteConfig;
import app.remoteconfig.RemoteConfigProvider;
import app.remoteconfig.ConfigActivationListener;

import configstore.RolloutsMetadata;
import app.configcore.RemoteConfigCore;
import app.configcore.SettingsStore;
import app.configcore.FetchOperation;

import com.google.android.gms.tasks.Task;

import app.configtasks.ConfigSettingsTask;

import ads.AppOpenManager;
import app.splash.InitializationListener;

import app.adlog.AdLog;
import app.adlog.Threads;

import app.adload.AdInitializer;

public class ActivityLauncher extends CompatActivity {

    /**
     * Set in onCreate from the process-wide AppState.instance; onCreateOptionsMenu and the consent
     * check read its consentInformation as a ConsentInformation, so it must be assigned before
     * either runs.
     */
    public AppState appState;
    public LauncherBinding binding;
    /**
     * Assigned only in initAds when the splash app-open flag is on; otherwise it stays null.
     */
    public ApplicationClass applicationRef;
    public static final int defaultIndex = 0;
    /**
     * Guards initAds: the first getAndSet(true) returns false and runs the body, and every later
     * call returns early, including one racing from another thread.
     */
    public final AtomicBoolean initStarted = new AtomicBoolean(false);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so that the root can be cast to RelativeLayout and handed to
        // setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_launcher, null, false);
        // missingId follows the lookup in progress; each nested check advances it before its
        // lookup, so a null result leaves it naming that view. For example, a missing btn_start
        // leaves R.id.btn_start, which the NullPointerException at the end reports by resource
        // name.
        int missingId = R.id.launcher_title;
        TextView textView = (TextView) ViewLookup.findById(view, R.id.launcher_title);
        if (textView != null) {
            missingId = R.id.btn_start;
            Button button = (Button) ViewLookup.findById(view, R.id.btn_start);
            if (button != null) {
                missingId = R.id.start_layout;
                LinearLayout linearLayout = (LinearLayout) ViewLookup.findById(view, R.id.start_layout);
                if (linearLayout != null) {
                    missingId = R.id.launcher_logo;
                    ImageView imageView = (ImageView) ViewLookup.findById(view, R.id.launcher_logo);
                    if (imageView != null) {
                        missingId = R.id.loading_layout;
                        LinearLayout innerLayout = (LinearLayout) ViewLookup.findById(view, R.id.loading_layout);
                        if (innerLayout != null) {
                            missingId = R.id.loading_animation;
                            LottieAnimationView animationView = (LottieAnimationView) ViewLookup.findById(view, R.id.loading_animation);
                            if (animationView != null) {
                                missingId = R.id.loading_text;
                                TextView secondTextView = (TextView) ViewLookup.findById(view, R.id.loading_text);
                                if (secondTextView != null) {
                                    RelativeLayout root = (RelativeLayout) view;
                                    // binds the launcher layout's views
                                    binding = new LauncherBinding(root, textView, button, linearLayout, imageView, innerLayout,
                                            animationView, secondTextView, 5);
                                    setContentView(root);
                                    // Must run before InstallationIdentity.getInstance() below,
                                    // which takes the remote config provider from the instance's
                                    // container.
                                    InstallationIdentity.initialize(this);
                                    // Creates the shared AppState on the first launch only,
                                    // filling consentInformation from the consent components'
                                    // cached provider; later launches reuse the same object.
                                    if (AppState.instance == null) {
                                        AppState appState = new AppState();
                                        appState.consentInformation = ((CachedProvider) ConsentComponents.get(this).consentInfoProvider).get();
                                        AppState.instance = appState;
                                    }
                                    this.appState = AppState.instance;
                                    LauncherCallback cb = new LauncherCallback(this);
                                    ConsentRequestParameters params = new ConsentRequestParameters();
                                    params.tagForUnderAgeOfConsent = false;
                                    params.debugSettings = null;
                                    params.adMobAppId = null;
                                    ConsentInformation consentInformation = (ConsentInformation) this.appState.consentInformation;
                                    ConsentCallback consentCallback = new ConsentCallback(this, 6, cb);
                                    ErrorListener errorListener = new ErrorListener(7, cb);
                                    // The request is flagged as in progress under the consent
                                    // object's lock before its parameters are stored and the
                                    // runnable is queued.
                                    synchronized (consentInformation.lock) {
                                        consentInformation.requestInProgress = true;
                                    }
                                    consentInformation.requestParameters = params;
                                    ConsentWorker worker = consentInformation.worker;
                                    // The runnable carries both outcome paths, ConsentCallback for
                                    // success and ErrorListener for errors, and each wraps the
                                    // same LauncherCallback.
                                    ConsentRunnable consentRunnable = new ConsentRunnable(worker, this, params, consentCallback,
                                            errorListener, 3, 0);
                                    worker.executor.execute(consentRunnable);
                                    // Checks the consent state already known at this moment, while
                                    // the request just queued may still be pending. Consent
                                    // granted on an earlier launch therefore starts ads at once,
                                    // and initAds' guard stops any repeat.
                                    if (((ConsentInformation) this.appState.consentInformation).canRequestAds()) {
                                        initAds();
                                    }
                                    ((Button) binding.startButton).setOnClickListener(new ClickHandler(8, this));
                                    if (AnalyticsUtils.isAdsEnabled(getApplicationContext())) {
                                        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
                                        // Default values keyed by remote config parameter name and
                                        // taken from AdManager's current static fields; they are
                                        // converted to strings below.
                                        HashMap defaults = new HashMap();
                                        defaults.put("InterCounter", AdManager.interCounter);
                                        defaults.put("InlineCounter", AdManager.inlineCounter);
                                        defaults.put("ShowSplashOpen", AdManager.showSplashOpen);
                                        defaults.put("ShowOnlyInline", AdManager.showOnlyInline);
                                        defaults.put("ShowBottomBanner", AdManager.showBottomBanner);
                                        defaults.put("ShowMenuCollapsible", AdManager.showMenuCollapsible);
                                        defaults.put("ShowSplashInter", AdManager.showSplashInter);
                                        defaults.put("ShowRewarded", AdManager.showRewarded);
                                        defaults.put("ShowReviews", AdManager.showReviews);
                                        InstallationIdentity instance = InstallationIdentity.getInstance();
                                        instance.checkNotDeleted();
                                        RemoteConfig remoteConfig = ((RemoteConfigProvider) instance.container.get(RemoteConfigProvider.class)).get();
                                        int[] fetchKeys = RemoteConfigCore.fetchKeys;
                                        ConfigSettingsBuilder configSettingsBuilder = new ConfigSettingsBuilder(0);
                                        // A 60-second fetch timeout and a 1-second minimum fetch
                                        // interval; the settings task applies them asynchronously
                                        // on the remote config executor.
                                        configSettingsBuilder.fetchTimeoutSeconds = 60L;
                                        configSettingsBuilder.minimumFetchIntervalSeconds = 1L;
                                        ConfigSettingsTask configSettingsTask = new ConfigSettingsTask(remoteConfig, 2, configSettingsBuilder);
                                        Executor executor = remoteConfig.executor;
                                        AnalyticsUtils.dispatch(configSettingsTask, executor);
                                        HashMap defaultStrings = new HashMap();
                                        // Each default becomes a string: byte arrays are decoded
                                        // with the platform default charset, and every other value
                                        // uses toString.
                                        for (Map.Entry entry : (Set<Map.Entry>) defaults.entrySet()) {
                                            Object value = entry.getValue();
                                            String key = (String) entry.getKey();
                                            if (value instanceof byte[]) {
                                                defaultStrings.put(key, new String((byte[]) value));
                                            } else {
                                                defaultStrings.put(key, value.toString());
                                            }
                                        }
                                        // The string defaults are wrapped in a JSON object and
                                        // stored. A JSONException is logged and passed to
                                        // clearError instead of ending onCreate, so the fetch
                                        // below still runs.
                                        try {
                                            RolloutsMetadata.Builder builder = RolloutsMetadata.newBuilder();
                                            builder.replaceConfigsWith(new JSONObject(defaultStrings));
                                            RolloutsMetadata metadata = builder.build();
                                            remoteConfig.store.put(metadata).onSuccessTask(directExecutor, new ResultListener(18));
                                        } catch (JSONException e) {
                                            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                                            AnalyticsUtils.clearError(null);
                                        }
                                        RemoteConfigCore remoteConfigCore = remoteConfig.core;
                                        SettingsStore settingsStore = remoteConfigCore.settings;
                                        // Uses the stored minimum fetch interval, falling back to
                                        // RemoteConfigCore.defaultFetchInterval when the
                                        // preferences hold none.
                                        long minimumFetchInterval = settingsStore.preferences.getLong("minimum_fetch_interval_in_seconds", RemoteConfigCore.defaultFetchInterval);
                                        // Copies the core's custom headers so that adding the
                                        // fetch type header leaves the shared map unchanged.
                                        HashMap headers = new HashMap(remoteConfigCore.customHeaders);
                                        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
                                        // Chain: load the cached config, run FetchOperation on the
                                        // core executor, then ResultListener, then activation on
                                        // the remote config executor. The onSuccessTask steps are
                                        // skipped after a failure, while AppTaskRunner, added as a
                                        // completion listener, runs either way.
                                        Task cachedConfig = remoteConfigCore.httpClient.load();
                                        cachedConfig.continueWithTask(remoteConfigCore.executor,
                                                        new FetchOperation(remoteConfigCore, minimumFetchInterval, headers))
                                                .onSuccessTask(directExecutor, new ResultListener(19))
                                                .onSuccessTask(executor, new ConfigActivationListener(remoteConfig))
                                                .addOnCompleteListener(new AppTaskRunner(this, 13, remoteConfig));
                                    } else {
                                        // With ads disabled, the DelayedTask is posted to a
                                        // Handler on the current (main) looper and runs after 6000
                                        // ms.
                                        new Handler().postDelayed(new DelayedTask(17, this), 6000L);
                                    }
                                    // Normal exit; control reaches the throw below only when a
                                    // lookup returned null.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.launcher_menu, menu);
        ConsentInformation consentInformation = (ConsentInformation) this.appState.consentInformation;
        // The consent item is shown only when the privacy options status is REQUIRED; any other
        // status hides it.
        boolean visible = consentInformation.getPrivacyOptionsStatus() == RequirementStatus.REQUIRED;
        MenuItem findItem = menu.findItem(R.id.menu_consent);
        findItem.setVisible(visible);
        return true;
    }

    /**
     * Runs at most once per activity instance: it starts SDK initialization if no one has, then
     * preloads the splash interstitial and app-open ads that AdManager enables.
     */
    public final void initAds() {
        if (this.initStarted.getAndSet(true)) {
            return;
        }
        InitWaiter initWaiter = new InitWaiter();
        MobileAdsManager mobileAdsManager = MobileAdsManager.getInstance();
        boolean startInit = false;
        // Under the manager's state lock exactly one path runs. While initialization is in
        // progress, initWaiter is queued. Once initialization has finished, the pending waiters
        // are flushed. Otherwise this call claims initialization, queues initWaiter and sets
        // startInit.
        synchronized (mobileAdsManager.lock) {
            if (mobileAdsManager.initializing) {
                mobileAdsManager.pending.add(initWaiter);
            } else if (mobileAdsManager.initialized) {
                mobileAdsManager.flushPending();
            } else {
                mobileAdsManager.initializing = true;
                mobileAdsManager.pending.add(initWaiter);
                startInit = true;
            }
        }
        // SDK setup runs after the state lock is released
        if (startInit) {
            synchronized (mobileAdsManager.sdkLock) {
                try {
                    mobileAdsManager.setContext(this);
                    mobileAdsManager.service.registerCallback(new InitCallback(mobileAdsManager));
                    mobileAdsManager.service.setListener(new vb());
                    final RequestSettings requestSettings = mobileAdsManager.settings;
                    // The request configuration is pushed only if cropX or cropY differs from -1;
                    // with both at -1 the call is skipped.
                    if (requestSettings.cropX != -1 || requestSettings.cropY != -1) {
                        try {
                            mobileAdsManager.service.setRequestConfiguration(new RequestConfigWrapper(requestSettings));
                        } catch (RemoteException e) {
                            AdLog.warn("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e2) {
                    AdLog.error("MobileAdsSettingManager initialization failed", e2);
                }
                g8.a(this);
                // Picks where the SDK initializes from two flag pairs: the background executor is
                // checked first, then the UI executor, and otherwise initialization runs
                // synchronously on the calling thread.
                if (((Boolean) I8.a.l()).booleanValue() && ((Boolean) AdsConfig.settings.values.a(g8.ha)).booleanValue()) {
                    AdLog.debug("Initializing on bg thread");
                    Threads.backgroundExecutor.execute(new MobileInitRunnable(mobileAdsManager, this, 0));
                } else if (((Boolean) I8.b.l()).booleanValue() && ((Boolean) AdsConfig.settings.values.a(g8.ha)).booleanValue()) {
                    Threads.uiExecutor.execute(new MobileInitRunnable(mobileAdsManager, this, 1));
                } else {
                    AdLog.debug("Initializing on calling thread");
                    mobileAdsManager.initializeSdk(this);
                }
            }
        }
        // Preloads the splash interstitial through AdInitializer; any exception from building or
        // sending the request is ignored, so the launcher continues.
        if (AdManager.showSplashInter) {
            try {
                AdRequestBuilder requestBuilder = new AdRequestBuilder(4);
                LoadRequest request = new LoadRequest(requestBuilder);
                AdInitializer.initialize(this, getString(R.string.splash_unit), request, new InitializationListener(1));
            } catch (Exception unused) {
            }
        }
        if (AdManager.showSplashOpen) {
            AppOpenManager splashAd = ApplicationClass.adManager;
            // Loads an app-open ad only if a manager exists and has no ad ready, which avoids a
            // duplicate load.
            if (splashAd != null && !splashAd.isAdAvailable()) {
                splashAd.loadAd(this);
            }
            this.applicationRef = ApplicationClass.instance;
        }
    }

    /**
     * Starts ActivityMenu and finishes the launcher, so back navigation from the menu does not
     * return here.
     */
    public final void openMenu() {
        startActivity(new Intent(this, ActivityMenu.class));
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Anchors the popup to the view whose id matches the selected item, inflates consent_popup
        // into it and routes clicks to LauncherMenuListener.
        View findViewById = findViewById(item.getItemId());
        PopupMenu popupMenu = new PopupMenu(this, findViewById);
        popupMenu.getMenuInflater().inflate(R.menu.consent_popup, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new LauncherMenuListener(this));
        return super.onOptionsItemSelected(item);
    }
}
