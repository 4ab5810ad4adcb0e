/*
 * Robolectric tests that call library types the way their callers do, then check what those calls
 * leave behind: fields, registered receivers, reported exceptions, completed tasks and view
 * positions. Tests that change static state (the WebView factory field, FlagContext, FlagRegistry)
 * restore it afterwards, so test order does not matter. settle and child give the view tests a
 * laid-out 100 by 40 child and a main looper moved on far enough for settling movement to finish.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.*;
import android.content.pm.*;
import android.os.*;
import android.view.View;
import android.widget.FrameLayout;

import app.analytics.*;
import app.broadcast.ReceiverCompat;
import app.review.*;
import app.sync.*;
import app.ui.*;

import com.google.android.gms.internal.measurement.MeasurementThreadFactory;
import com.google.android.material.behavior.SwipeDismissBehavior;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

/** Public calls of the smaller merged library types, made the way their callers make them. */
@RunWith(RobolectricTestRunner.class)
public class MergedCodeTest {

    /** The WebView package the platform loaded; a not-exported receiver guarded by the app's permission. */
    @Test
    public void webViewPackageAndReceivers() throws Exception {
        Class<?> factory = Class.forName("android.webkit.WebViewFactory");
        PackageInfo loaded = new PackageInfo();
        // Setting the platform's cached package info lets assertSame show that
        // getLoadedPackageInfo returns that exact object.
        ReflectionHelpers.setStaticField(factory, "sPackageInfo", loaded);
        assertSame(loaded, app.ads.WebViewPackage.getLoadedPackageInfo());
        // Reset so that other tests see the field unset.
        ReflectionHelpers.setStaticField(factory, "sPackageInfo", null);

        Application app = RuntimeEnvironment.getApplication();
        // The app's own guard permission, built from its package name.
        String permission = app.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        BroadcastReceiver receiver = new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) {
            }
        };
        // Before the app holds that permission, the call that passes no permission fails with a
        // message naming it, which shows the helper put the app's permission in its place.
        try {
            ReceiverCompat.registerReceiver(app, receiver, new IntentFilter("t.A"), null, null, 4);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().startsWith("Permission " + permission + " is required"));
        }
        // installing grants what the manifest asks for
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Once the permission is granted, the same call registers. The second call keeps its
        // explicit permission p.B.
        ReceiverCompat.registerReceiver(app, receiver, new IntentFilter("t.A"), null, null, 4);
        ReceiverCompat.registerReceiver(app, receiver, new IntentFilter("t.B"), "p.B", null, 6);
        List<String> guards = new ArrayList<>();
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.broadcastReceiver == receiver) {
                guards.add(w.intentFilter.getAction(0) + " " + w.broadcastPermission + " " + w.flags);
            }
        }
        // Both entries show flags 0, so neither 4 nor 6 reaches the flags the shadow records.
        assertEquals(List.of("t.A " + permission + " 0", "t.B p.B 0"), guards);
    }

    /** Tasks' own exceptions are reported, also from Futures; a repeating task never blocks. */
    @Test
    public void executorReportsTaskExceptions() throws Exception {
        // A concurrent set, because the handler runs on pool threads; the latch waits for exactly
        // the three expected failures.
        Set<String> reported = ConcurrentHashMap.newKeySet();
        CountDownLatch three = new CountDownLatch(3);
        ExceptionReportingExecutor executor = new ExceptionReportingExecutor(new ExceptionHandler() {
            public void handleException(Throwable e) {
                reported.add(e.getMessage());
                three.countDown();
            }
        }, new MeasurementThreadFactory());
        AtomicInteger runs = new AtomicInteger();
        try {
            // Only the third run throws. The latch reaching zero shows that this failure was
            // reported even though nothing ever waits on the periodic task.
            executor.scheduleAtFixedRate(() -> {
                if (runs.incrementAndGet() == 3) {
                    throw new IllegalStateException("third run");
                }
            }, 0, 5, TimeUnit.MILLISECONDS);
            executor.execute(() -> {
                throw new IllegalArgumentException("executed");
            });
            // The Callable's IOException is reported without any call to get on its Future.
            executor.submit(() -> {
                throw new IOException("submitted");
            });
            // Neither a successful submit nor a delayed task cancelled before it runs is expected
            // among the reports, which the exact set comparison checks.
            executor.submit(() -> "fine");
            executor.schedule(() -> { }, 1, TimeUnit.HOURS).cancel(false);
            assertTrue(three.await(5, TimeUnit.SECONDS));
            assertEquals(Set.of("executed", "submitted", "third run"), reported);
        } finally {
            // shutdownNow stops the periodic task, which would otherwise keep running after the
            // test.
            executor.shutdownNow();
        }
    }

    /** Override; default without context; cache on the main thread; fresh loads on a worker. */
    @Test
    public void lazyFlagResolves() throws Exception {
        AtomicInteger loads = new AtomicInteger();
        // The supplier counts its calls, so each value's suffix is the call count at that moment:
        // "v2" means exactly one load came before it.
        LazyFlag flag = new LazyFlag("f", "def", () -> "v" + loads.incrementAndGet());
        LazyFlag failing = new LazyFlag("g", "gdef", () -> {
            throw new IllegalStateException();
        });
        // An explicit argument is returned as it is.
        assertEquals("o", flag.resolve("o"));
        // With no FlagContext set, resolve returns the default.
        assertEquals("def", flag.resolve(null));
        FlagContext.instance = new Object();
        FlagRegistry.flags.addAll(List.of(flag, failing));
        try {
            assertEquals("def", flag.resolve(null));
            List<Object> onWorker = new CopyOnWriteArrayList<>();
            // The worker is not the main thread, so resolve there takes the worker path; the
            // results are gathered in a thread-safe list.
            Thread worker = new Thread(() -> onWorker.addAll(List.of(flag.resolve(null), failing.resolve(null))));
            worker.start();
            // Joining with a timeout keeps a stuck worker from hanging the test; the list check
            // then fails instead.
            worker.join(5000);
            // The failing supplier's exception is not passed on; its default "gdef" is returned
            // instead.
            assertEquals(List.of("v2", "gdef"), onWorker);
            assertEquals("v3", flag.resolve(null));
            // A failed load leaves nothing cached.
            assertNull(failing.cachedValue);
        } finally {
            FlagContext.instance = null;
            FlagRegistry.flags.clear();
        }
    }

    /** Timeout stored or session updated; consent only without app id; event handled, requeued. */
    @Test
    public void analyticsTasksRun() {
        Measurement m = new Measurement();
        // With kind 0 the value is stored as the session-timeout preference; with kind 1 it
        // becomes the session start, as the two checks show.
        new SessionTimeoutTask(m, 5000L, 0).run();
        new SessionTimeoutTask(m, 42L, 1).run();
        assertEquals(5000L, m.preferences().sessionTimeout.get());
        assertEquals(42L, m.sessionStart);
        Bundle consent = new Bundle();
        // With no Google app id set, the very same consent bundle is stored; once an app id is
        // set, the same runnable leaves consent null.
        new TaskRunnable(m, consent, 1L).run();
        assertSame(consent, m.consent);
        m.consent = null;
        m.identity().googleAppId = "1:app";
        new TaskRunnable(m, consent, 1L).run();
        assertNull(m.consent);

        Scheduler scheduler = new Scheduler();
        scheduler.worker = Thread.currentThread();
        EventHelper events = new EventHelper(new TaskQueue(scheduler));
        EventData event = new EventData();
        events.pendingEvent = event;
        // Kind 3 moves the pending event to lastEvent, clears the pending slot and queues one
        // follow-up task.
        new TaskRunnable(events, event, 3L).run();
        assertSame(event, events.lastEvent);
        assertNull(events.pendingEvent);
        assertEquals(1, events.queue.tasks.size());
    }

    /** Review info survives a parcel; the result receiver completes the review task. */
    @Test
    public void reviewInfoAndReceiver() {
        // The immutable flag is required for PendingIntent on newer API levels.
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("x"), PendingIntent.FLAG_IMMUTABLE);
        ReviewInfo info = new ReviewInfo(intent, true);
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Rewinds, so reading starts where writing began.
        parcel.setDataPosition(0);
        // It is read back through the abstract type's CREATOR; equality with the ReviewInfo
        // written shows the creator builds an equal value.
        AbstractReviewInfo back = AbstractReviewInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(info, back);
        assertEquals(info.hashCode(), back.hashCode());
        // The boolean takes part in equality.
        assertNotEquals(info, new ReviewInfo(intent, false));
        assertThrows(NullPointerException.class, () -> new ReviewInfo(null, false));

        TaskCompletionSource callback = new TaskCompletionSource();
        // With a null Handler, ResultReceiver runs the result on the calling thread during send,
        // so the task is already complete by the next line.
        new ReviewResultReceiver(null, callback).send(1, new Bundle());
        assertTrue(callback.getTask().isSuccessful());
    }

    // The review service answers on the callback's binder: the Bundle completes the task with its ReviewInfo.
    @Test
    public void reviewAnswerOnCallbackBinder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PendingIntent intent = PendingIntent.getActivity(app, 0, new Intent("x"), PendingIntent.FLAG_IMMUTABLE);
        // The two keys the callback reads to build its ReviewInfo.
        Bundle answer = new Bundle();
        answer.putParcelable("confirmation_intent", intent);
        answer.putBoolean("is_review_no_op", true);
        TaskCompletionSource callback = new TaskCompletionSource();
        InAppReviewCallback binder = new InAppReviewCallback(new ReviewClient(app), callback);
        Parcel data = Parcel.obtain();
        // The call is laid out in the usual AIDL form: interface token, then 1 marking a non-null
        // Bundle, then the Bundle itself.
        data.writeInterfaceToken(binder.getInterfaceDescriptor());
        data.writeInt(1);
        answer.writeToParcel(data, 0);
        // Code 2 selects the answer method; transact returns true when the code is handled, and no
        // reply parcel is needed.
        assertTrue(binder.transact(2, data, null, 0));
        data.recycle();
        // The task's result equals a ReviewInfo built from the two bundle values.
        assertEquals(new ReviewInfo(intent, true), callback.getTask().getResult());
    }

    /**
     * Advances the main looper by 50 ms, so posted settling steps run before the positions are
     * checked.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Adds a 100 by 40 child at left 0 and lays it out directly, since nothing else measures it in
     * a test.
     */
    private static View child(FrameLayout parent) {
        View view = new View(parent.getContext());
        parent.addView(view, new FrameLayout.LayoutParams(100, 40));
        view.layout(0, 0, 100, 40);
        settle();
        return view;
    }

    /** Capture, clamp, fade; released past the threshold it settles one width off and is dismissed, else back. */
    @Test
    public void swipeToDismiss() {
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        List<View> dismissed = new ArrayList<>();
        behavior.listener = dismissed::add;
        // With width 100, fading starts 10 px from the start and ends, fully transparent, at 60
        // px.
        behavior.alphaStartSwipeDistance = 0.1f;
        behavior.alphaEndSwipeDistance = 0.6f;
        behavior.dragDismissThreshold = 0.5f;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        View view = child(parent);
        behavior.viewDragHelper.capturedView = view;
        SwipeDismissCallback drag = new SwipeDismissCallback(behavior);

        // Pointer 3 takes the view, and while it holds it, pointer 4 is refused.
        assertTrue(drag.tryCaptureView(view, 3));
        drag.onViewCaptured(view, 3);
        assertFalse(drag.tryCaptureView(view, 4));
        // With the default direction, left is held between the start 0 and one width to the right,
        // 100: -30 becomes 0 and 130 becomes 100.
        assertEquals(0, drag.clampViewPositionHorizontal(view, -30));
        assertEquals(100, drag.clampViewPositionHorizontal(view, 130));
        // Worked alpha: left 35 is (35-10)/(60-10) = 0.5 of the way through the fade, so alpha
        // drops to 0.5.
        drag.onViewPositionChanged(view, 35, 35);
        assertEquals(0.5f, view.getAlpha(), 1e-6);
        // Left is now 60, past half the width (50); released with no speed, it settles one width
        // to the right, at 100.
        view.offsetLeftAndRight(60);
        drag.onViewReleased(view, 0f, 0f);
        settle();
        assertEquals(100, view.getLeft());
        // Releasing freed the capture, so pointer 4 can now take the view.
        assertTrue(drag.tryCaptureView(view, 4));

        // direction 1 drags left only, and a right fling goes back
        behavior.swipeDirection = 1;
        drag.onViewCaptured(view, 4);
        // From the new start at 100, left is held between 0 and 100: 150 becomes 100 and -20
        // becomes 0.
        assertEquals(100, drag.clampViewPositionHorizontal(view, 150));
        assertEquals(0, drag.clampViewPositionHorizontal(view, -20));
        // Left 70, with a rightward fling of 300; the view returns to 100. The single dismissal
        // recorded came from the first release, so going back adds none.
        view.offsetLeftAndRight(-30);
        drag.onViewReleased(view, 300f, 0f);
        settle();
        assertEquals(100, view.getLeft());
        assertEquals(List.of(view), dismissed);

        // released right at the clamp edge, nothing settles and it is dismissed at once
        drag.onViewCaptured(view, 4);
        // From 100, moving back 100 puts left at 0, exactly one width from the start, so the
        // settle target is already reached.
        view.offsetLeftAndRight(-100);
        drag.onViewReleased(view, 0f, 0f);
        assertEquals(List.of(view, view), dismissed);
    }

    /** The accessibility dismiss moves the view off to its swipe side and hides it, if allowed. */
    @Test
    public void accessibilityDismiss() {
        // The parent is never attached to a window; child still lays out each view.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        View right = child(parent);
        // The default direction moves the view one width right, from 0 to 100, and makes it
        // transparent.
        assertTrue(new ScreenDelegate(behavior).perform(right));
        assertEquals(100, right.getLeft());
        assertEquals(0f, right.getAlpha(), 0);
        // Direction 1 sends the next view one width left instead, from 0 to -100.
        behavior.swipeDirection = 1;
        View left = child(parent);
        assertTrue(new ScreenDelegate(behavior).perform(left));
        assertEquals(-100, left.getLeft());
        View kept = child(parent);
        // A behaviour that refuses dismissal makes perform return false and leaves the view where
        // it was.
        assertFalse(new ScreenDelegate(new SwipeDismissBehavior() {
            public boolean canSwipeDismissView(View view) {
                return false;
            }
        }).perform(kept));
        assertEquals(0, kept.getLeft());
    }
}
