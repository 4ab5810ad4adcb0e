/*
 * Builds the home screen: it inflates a drawer layout, checks that every view it needs exists,
 * then wires four menu cards, the navigation drawer and the toolbar drawer toggle. onCreate also
 * asks for notification or storage permission depending on the SDK level, sets a repeating daily
 * alarm for 08:00, asks for app update info, can start an in-app review request, and places a
 * banner ad. appUpdateManager is set in onCreate and read again in onResume to repeat the update
 * query. launchWithAd uses a counter shared through AdManager to decide when an interstitial is
 * shown before another screen starts. A back press closes an open drawer first and otherwise shows
 * an exit dialog.
 */
package com.selteno.happy.birthday.wishes.screens;

import views.ViewLookup;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import app.media.ui.MenuClickListener;
import app.media.ui.MenuResultHandler;

import ads.AdManager;

import appupdate.ComponentHolder;
import appupdate.AppUpdateManager;
import appupdate.ManagerProvider;

import bindings.MenuBinding;
import app.ui.CloseClickListener;
import com.google.android.material.navigation.NavigationView;
import com.selteno.happy.birthday.wishes.R;
import com.selteno.happy.birthday.wishes.appUtilies.DailyWishesNotification;

import launch.ResultLauncher;

import contracts.MediaPickerContract;

import compat.CompatActivity;

import java.util.Calendar;
import java.util.UUID;

import app.review.ReviewRequestListener;

import bindings.ScreenBinding;

import appupdate.ContextModule;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import app.review.ReviewClient;
import app.review.ReviewException;
import app.review.ReviewManager;
import app.review.ServiceClient;
import app.review.ServiceTask;

import logging.ReviewLogger;

/**
 * Also serves as the drawer's item listener, so drawer selections come back to
 * onNavigationItemSelected.
 */
public class ActivityMenu extends CompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Filled only once onCreate has found every required view, and its fields are cast back to
     * their concrete view types wherever they are used.
     */
    public MenuBinding binding;
    /**
     * Stays null until onCreate reaches the update query, which is why onResume checks it before
     * use.
     */
    public AppUpdateManager appUpdateManager;
    /**
     * Built in the constructor with a MediaPickerContract and a MenuResultHandler, so it exists
     * before any lifecycle callback of this activity runs.
     */
    public final ResultLauncher resultLauncher;

    public ActivityMenu() {
        super();
        MediaPickerContract resultContract = new MediaPickerContract();
        this.resultLauncher = registerForResult(new MenuResultHandler(this, 0), resultContract);
    }

    @Override
    public final void onBackPressed() {
        // Finds the drawer on the start edge, which is null if the layout has none there.
        View nav = ((DrawerLayout) binding.drawerLayout).findDrawerWithGravity(Gravity.START);
        // An open start drawer takes the back press: it is closed and no exit dialog appears.
        if (nav != null && DrawerLayout.isDrawerOpen(nav)) {
            ((DrawerLayout) binding.drawerLayout).closeDrawers();
        } else {
            // Inflated without a parent because the view becomes the dialog's custom content
            // rather than part of this screen.
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null);

            Button bt_yes = dialogView.findViewById(R.id.bt_yes);
            Button bt_no = dialogView.findViewById(R.id.bt_no);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // The builder's params are set directly: mView is the dialog body, and mCancelable
            // true lets the back key cancel the dialog.
            AlertController.AlertParams dialogParams = alertDialogBuilder.P;
            dialogParams.mView = dialogView;
            dialogParams.mCancelable = true;

            Dialog dialog = alertDialogBuilder.create();
            dialog.show();

            // The yes button gets a CloseClickListener holding the dialog; the no button gets a
            // MenuClickListener bound to this activity with tag 4.
            bt_yes.setOnClickListener(new CloseClickListener(7, dialog));
            bt_no.setOnClickListener(new MenuClickListener(this, 4));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated detached, so every lookup below is checked before anything is shown.
        View root = getLayoutInflater().inflate(R.layout.activity_menu, null, false);
        // missingId always holds the ID of the last lookup tried, so the first lookup that returns
        // null drops to the throw at the end with that ID. For example, if card_frames is absent,
        // missingId is already R.id.card_frames when secondCard is null.
        int missingId = R.id.card_videos;
        CardView firstCard = (CardView) ViewLookup.findById(root, R.id.card_videos);
        if (firstCard != null) {
            missingId = R.id.card_frames;
            CardView secondCard = (CardView) ViewLookup.findById(root, R.id.card_frames);
            if (secondCard != null) {
                missingId = R.id.card_saved;
                CardView thirdCard = (CardView) ViewLookup.findById(root, R.id.card_saved);
                if (thirdCard != null) {
                    missingId = R.id.card_wishes;
                    CardView fourthCard = (CardView) ViewLookup.findById(root, R.id.card_wishes);
                    if (fourthCard != null) {
                        // The root view is itself the drawer, and it is passed to the binding
                        // twice.
                        DrawerLayout drawer = (DrawerLayout) root;
                        missingId = R.id.ad_layout;
                        LinearLayout adLayout = (LinearLayout) ViewLookup.findById(root, R.id.ad_layout);
                        if (adLayout != null) {
                            missingId = R.id.menu_layout;
                            LinearLayout menuLayout = (LinearLayout) ViewLookup.findById(root, R.id.menu_layout);
                            if (menuLayout != null) {
                                missingId = R.id.nav_view;
                                NavigationView navigationView = (NavigationView) ViewLookup.findById(root, R.id.nav_view);
                                if (navigationView != null) {
                                    missingId = R.id.content_layout;
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewLookup.findById(root, R.id.content_layout);
                                    if (relativeLayout != null) {
                                        missingId = R.id.toolbar;
                                        Toolbar menuToolbar = (Toolbar) ViewLookup.findById(root, R.id.toolbar);
                                        if (menuToolbar != null) {
                                            binding = new MenuBinding(drawer, firstCard, secondCard, thirdCard, fourthCard,
                                                    drawer, adLayout, menuLayout, navigationView, relativeLayout,
                                                    menuToolbar);
                                            // Runs only after all nine lookups have succeeded.
                                            setContentView(drawer);
                                            ((NavigationView) this.findViewById(R.id.nav_view))
                                                    .setNavigationItemSelectedListener(this);
                                            // Registering the toggle as a drawer listener lets its
                                            // icon follow the drawer as it slides.
                                            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, (DrawerLayout) binding.drawerLayout,
                                                    (Toolbar) binding.toolbar);
                                            ((DrawerLayout) binding.drawerLayout).addDrawerListener(toggle);

                                            // Brings the toggle in line with the drawer's current
                                            // state: slider position 1 when the start drawer is
                                            // open and 0 when it is closed.
                                            DrawerLayout drawerLayout = toggle.mDrawerLayout;
                                            View drawerOpen = drawerLayout.findDrawerWithGravity(Gravity.START);
                                            toggle.setPosition(drawerOpen != null && DrawerLayout.isDrawerOpen(drawerOpen) ? 1.0F : 0.0F);

                                            View drawerVisible = drawerLayout.findDrawerWithGravity(Gravity.START);
                                            // Picks the accessibility text that goes with that
                                            // state: the close text while the drawer is open, the
                                            // open text otherwise.
                                            int ic = drawerVisible != null && DrawerLayout.isDrawerOpen(drawerVisible)
                                                    ? toggle.mCloseDrawerContentDescRes : toggle.mOpenDrawerContentDescRes;

                                            // Warns once per toggle if the navigation icon is
                                            // hidden; the flag stops the warning from repeating.
                                            if (!toggle.mWarnedForDisplayHomeAsUp && !toggle.mActivityImpl.isNavigationVisible()) {
                                                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                                                toggle.mWarnedForDisplayHomeAsUp = true;
                                            }

                                            ActionBarDrawerToggle.ToolbarCompatDelegate toolbar = toggle.mActivityImpl;
                                            // Installs the slider drawable as the toolbar's up
                                            // indicator together with the chosen description.
                                            toolbar.setActionBarUpIndicator(toggle.mSlider, ic);

                                            ((CardView) binding.cardWishes).setOnClickListener(new MenuClickListener(this, 0));

                                            ((CardView) binding.cardFrames).setOnClickListener(new MenuClickListener(this, 1));

                                            ((CardView) binding.cardSaved).setOnClickListener(new MenuClickListener(this, 2));

                                            ((CardView) binding.cardVideos).setOnClickListener(new MenuClickListener(this, 3));

                                            String perm;
                                            // On API 33 and up only notification permission is
                                            // asked for; below that, both storage permissions are
                                            // asked for together if either one is missing. A
                                            // result of 0 from checkSelfPermission means the
                                            // permission is granted, and both requests use request
                                            // code 0.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                perm = "android.permission.POST_NOTIFICATIONS";
                                                if (ContextCompat.checkSelfPermission(this, perm) != 0) {
                                                    ActivityCompat.requestPermissions(this, new String[]{perm}, 0);
                                                }
                                            } else {
                                                perm = "android.permission.READ_EXTERNAL_STORAGE";
                                                if (ContextCompat.checkSelfPermission(this, perm) != 0 || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                                                    ActivityCompat.requestPermissions(this, new String[]{perm, "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
                                                }
                                            }

                                            // Daily notification alarm, first run at 08:00
                                            DailyWishesNotification notification = new DailyWishesNotification();
                                            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                                            // The broadcast goes to DailyWishesNotification. With
                                            // the same request code 0 and the same intent on each
                                            // launch, getBroadcast hands back a matching
                                            // PendingIntent, and setRepeating replaces the alarm
                                            // set earlier instead of adding a second one.
                                            Intent intent = new Intent(this, DailyWishesNotification.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                            // The PendingIntent is immutable on API 31 and up and
                                            // mutable below that.
                                            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_MUTABLE);
                                            // Only the hour and minute are set, so the seconds and
                                            // milliseconds of the current time remain. At 07:15
                                            // the first run is today at 08:00; at 09:30 the time
                                            // has passed and the day moves on to tomorrow at
                                            // 08:00.
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.setTimeInMillis(System.currentTimeMillis());
                                            calendar.set(Calendar.HOUR_OF_DAY, 8);
                                            calendar.set(Calendar.MINUTE, 0);
                                            if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
                                                calendar.add(Calendar.DAY_OF_YEAR, 1);
                                            }

                                            // Wakes the device, then repeats every 86,400,000 ms,
                                            // one day.
                                            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 1000 * 60 * 60 * 24, pendingIntent);

                                            ScreenBinding component;
                                            // The shared component is built lazily under a class
                                            // lock so that callers running at the same time create
                                            // only one. It prefers the application context and
                                            // falls back to this activity only when that context
                                            // is null.
                                            synchronized (ComponentHolder.class) {
                                                if (ComponentHolder.component == null) {
                                                    Context applicationContext = getApplicationContext();
                                                    ContextModule contextHolder = new ContextModule(
                                                            applicationContext == null ? this : applicationContext, 3);
                                                    ComponentHolder.component = new ScreenBinding(contextHolder);
                                                }
                                                component = ComponentHolder.component;
                                            }
                                            // The update manager comes from the component's
                                            // provider in field F.
                                            appUpdateManager = (AppUpdateManager) ((ManagerProvider) component.F).get();
                                            // The success callback runs on the main thread with
                                            // tag 2; onResume registers the same handler with tag
                                            // 1.
                                            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new MenuResultHandler(this, 2));

                                            // The review request runs only when
                                            // AdManager.showReviews is set.
                                            if (AdManager.showReviews) {
                                                Context applicationContext = getApplicationContext();
                                                Context safeContext = applicationContext == null ? this : applicationContext;
                                                ReviewManager reviewManager = new ReviewManager(new ReviewClient(safeContext));

                                                ReviewClient reviewClient = reviewManager.reviewClient;
                                                ReviewLogger logger = ReviewClient.logger;
                                                Object[] objArr = new Object[1];
                                                objArr[0] = reviewClient.packageName;
                                                // Logs the package name the request is for.
                                                logger.info("requestInAppReview (%s)", objArr);

                                                Task reviewTask;
                                                // Without a service client the request does not run:
                                                // an error is logged if PlayCore logging allows
                                                // ERROR, and the task fails at once with
                                                // ReviewException(-1, 2).
                                                if (reviewClient.serviceClient == null) {
                                                    Object[] noArgs = new Object[0];
                                                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                                                        Log.e("PlayCore", ReviewLogger.format(logger.tag,
                                                                "Play Store app is either not installed or not the official version",
                                                                noArgs));
                                                    }
                                                    reviewTask = Tasks.forException(new ReviewException(-1, 2));
                                                } else {
                                                    // The completion source is recorded in pendingTasks
                                                    // under the client's lock, and a completion listener
                                                    // is attached so the entry can be handled when the
                                                    // task ends.
                                                    TaskCompletionSource taskSource = new TaskCompletionSource();
                                                    ServiceClient serviceClient = reviewClient.serviceClient;
                                                    ServiceTask requestRunnable = new ServiceTask(reviewClient, taskSource, taskSource, 2);
                                                    synchronized (serviceClient.lock) {
                                                        serviceClient.pendingTasks.add(taskSource);
                                                        taskSource.getTask().addOnCompleteListener(new ReviewManager(serviceClient, taskSource, 25));
                                                    }
                                                    synchronized (serviceClient.lock) {
                                                        // getAndIncrement counts connection requests; a
                                                        // count already above zero only leads to a debug log
                                                        // line.
                                                        if (serviceClient.connectionRequests.getAndIncrement() > 0) {
                                                            ReviewLogger clientLogger = serviceClient.logger;
                                                            Object[] noArgs = new Object[0];
                                                            if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                                                                Log.d("PlayCore", ReviewLogger.format(clientLogger.tag,
                                                                        "Already connected to the service.", noArgs));
                                                            }
                                                        }
                                                    }
                                                    // The connect runnable wraps the request runnable
                                                    // and is posted to the client's handler, so the
                                                    // request runs there and not on this thread; the
                                                    // caller gets the source's task.
                                                    ServiceTask connectRunnable = new ServiceTask(serviceClient, taskSource, requestRunnable, 0);
                                                    serviceClient.getHandler().post(connectRunnable);
                                                    reviewTask = taskSource.getTask();
                                                }

                                                // Both branches end in the same completion callback,
                                                // which receives the review manager.
                                                reviewTask.addOnCompleteListener(new ReviewRequestListener(this, 7, reviewManager));
                                            }
                                            // Collapsible banner path: a new AdView sized by
                                            // AdManager.getAdSize, with the unit ID from
                                            // R.string.banner and the extras
                                            // "collapsible"="bottom" plus a new random UUID for
                                            // each request.
                                            if (AdManager.showMenuCollapsible) {
                                                ViewGroup adContainer = (LinearLayout) binding.adLayout;
                                                com.google.android.gms.ads.BaseAdView adView = new com.google.android.gms.ads.AdView(this);
                                                adView.setAdSize(AdManager.getAdSize(this));
                                                adView.setAdUnitId(getString(R.string.banner));

                                                Bundle extras = new Bundle();
                                                extras.putString("collapsible", "bottom");
                                                extras.putString("collapsible_request_id", UUID.randomUUID().toString());

                                                app.adrequest.AdRequestBuilder adRequest = (app.adrequest.AdRequestBuilder) new app.adrequest.AdRequestBuilder(4).f(extras);
                                                adView.loadAd(new adrequest.LoadRequest(adRequest));

                                                // The container is cleared first so this banner is
                                                // the only child. Otherwise AdManager.loadBanner
                                                // fills the same container.
                                                adContainer.removeAllViews();
                                                adContainer.addView(adView);
                                            } else {
                                                AdManager.loadBanner(this, (LinearLayout) binding.adLayout);
                                            }
                                            // A successful setup returns here and never reaches
                                            // the throw below.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the exception names the missing view by its resource
        // name.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // appUpdateManager stays null if onCreate threw before assigning it.
        AppUpdateManager manager = appUpdateManager;
        if (manager != null) {
            // Asks for update info again on each resume, reporting to the handler with tag 1.
            Task task = manager.getAppUpdateInfo();
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new MenuResultHandler(this, 1));
        }
    }

    // Shows an interstitial before every n-th launch when one is loaded
    public final void launchWithAd(Intent i) {
        // An interstitial is tried when the counter is a multiple of AdManager.interCounter. With
        // interCounter 3, calls with counter 0, 3 and 6 try an ad and the others start the intent
        // right away.
        if (AdManager.interstitialCounter % AdManager.interCounter == 0) {
            interstitial.FullScreenAd ad = AdManager.getInterstitialAd();
            if (ad != null) {
                // When an ad is shown, the launch of i is left to LaunchAfterAdCallback, which
                // holds the intent.
                ad.show(ActivityMenu.this);
                ad.setCallback(new app.media.ui.LaunchAfterAdCallback(this, i));
            } else {
                startActivity(i);
            }
        } else {
            // Starts the target at once and loads the next interstitial so one can be ready for a
            // later turn.
            startActivity(i);
            AdManager.loadInterstitial(this);
        }
        // The counter goes up on every call, whichever branch ran.
        AdManager.interstitialCounter++;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result on to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Drawer items: the drawer closes; the privacy item opens ActivityPrivacy.
    @Override
    public boolean onNavigationItemSelected(android.view.MenuItem item) {
        ((DrawerLayout) binding.drawerLayout).closeDrawers();
        if (item.getItemId() == R.id.nav_privacy) {
            startActivity(new Intent(this, ActivityPrivacy.class));
        }
        // Returning true marks the item as the selected one in the NavigationView.
        return true;
    }

}
