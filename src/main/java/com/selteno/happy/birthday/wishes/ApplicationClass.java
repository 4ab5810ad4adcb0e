/*
 * Application subclass that installs activity theming, tracks the foreground activity and shows an
 * app-open ad when the whole process returns to the foreground. onCreate wires things in order:
 * theme callbacks first, then this object as both activity callback and process lifecycle
 * observer, and finally a fresh AppOpenManager kept in adManager. onActivityStarted records the
 * activity that onStart later hands to showAdIfAvailable, and skipNextStart lets a single return
 * to the foreground pass without an ad.
 */
package com.selteno.happy.birthday.wishes;

import adevents.ShowCompleteListener;

import ads.AppOpenManager;

import theming.ThemeCallbacks;
import theming.ThemeOptions;
import theming.ThemeOverlay;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.selteno.happy.birthday.wishes.screens.ActivityLauncher;

import support.ThemeOptionsBuilder;

import ads.AdManager;

/**
 * Registered both as an activity lifecycle callback and, in onCreate, through ProcessLifecycleOwner; the first
 * keeps currentActivity up to date and onStart uses it.
 */
public class ApplicationClass extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * Assigned only at the end of onCreate; onActivityStarted and onStart dereference it with no
     * null check, so both rely on onCreate having already run.
     */
    public static AppOpenManager adManager;
    public static ApplicationClass instance;
    public Activity currentActivity;
    /**
     * One-shot flag: when set, the next onStart shows no ad and clears it, so later returns to the
     * foreground behave normally again.
     */
    public static boolean skipNextStart = false;

    public ApplicationClass() {
        // Set in the constructor so the static reference exists even before onCreate runs;
        // onCreate assigns the same object again.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        int[] overlayAttributes = ThemeOverlay.attributes;
        ThemeOptionsBuilder optionsBuilder = new ThemeOptionsBuilder();
        optionsBuilder.precondition = ThemeOptions.defaultPrecondition;
        optionsBuilder.callback = ThemeOptions.defaultCallback;
        ThemeOptions themeOptions = new ThemeOptions(optionsBuilder);
        // Android calls activity lifecycle callbacks in registration order, so the theming
        // callbacks run before this class's own onActivityStarted.
        registerActivityLifecycleCallbacks(new ThemeCallbacks(themeOptions));
        registerActivityLifecycleCallbacks(this);
        instance = this;
        // Observe app lifecycle
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Application-scoped app open ad manager
        AppOpenManager manager = new AppOpenManager();
        // Starts the manager with no loaded ad, nothing loading or showing and a load time of
        // zero.
        manager.appOpenAd = null;
        manager.isLoadingAd = false;
        manager.isShowingAd = false;
        manager.loadTime = 0L;
        adManager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an app-open ad is showing, activity starts are ignored, so currentActivity keeps
        // pointing at the activity the ad was opened over.
        if (!adManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    public void onActivityDestroyed(Activity activity) {}
    public void onActivityPaused(Activity activity) {}
    public void onActivityResumed(Activity activity) {}
    public void onActivityStopped(Activity activity) {}
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onStart(LifecycleOwner owner) {
        // An ad is shown only when an activity is known, it is not the launcher screen, the splash
        // app-open flag is on and no skip is pending; whenever the skip flag was set it is
        // consumed in the else branch instead.
        if (currentActivity != null && !(currentActivity instanceof ActivityLauncher) && AdManager.showSplashOpen && !skipNextStart) {
            adManager.showAdIfAvailable(currentActivity, new ShowCompleteListener(adManager));
        }else if (skipNextStart)
            skipNextStart = false;
    }
}
