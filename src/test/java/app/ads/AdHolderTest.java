/*
 * Robolectric tests for AdHolder, whose constructors give it separate jobs: writing a binary
 * resource table of colours, parsing a consent response into a ConsentResult while storing parts
 * of it, sharing one looper thread, and lifting an ad WebView out of its parent. Each test builds
 * the object with the constructor its caller uses, then checks fields, stored preferences, queued
 * work or written bytes. The consent tests share the manager and response helpers, which clear the
 * preferences and hold back queued runnables, so side effects can be run and checked in a fixed
 * order.
 */
package app.ads;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.ag;

import consent.*;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import overlay.OverlayException;
import privacy.RequirementStatus;
import restable.ColorEntry;
import restable.PackageEntry;
import support.ConsentResult;

/** The merged AdHolder roles, called the way their library callers call them. */
@RunWith(RobolectricTestRunner.class)
public class AdHolderTest {

    /**
     * Reads n little-endian 32-bit ints starting at byte offset at; for example, the bytes 02 00
     * 0C 00 give 0x000C0002. The top byte needs no mask, because shifting it by 24 drops its
     * sign-extended bits.
     */
    private static int[] u32s(byte[] b, int at, int n) {
        int[] v = new int[n];
        for (int i = 0; i < n; i++, at += 4) {
            v[i] = (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8 | (b[at + 2] & 0xFF) << 16 | b[at + 3] << 24;
        }
        return v;
    }

    /** One package, colours 2 and 0 (unsorted): each chunk's header and size agree. */
    @Test
    public void resourceTableChunksAgree() throws Exception {
        // The colours are given out of id order, 2 then 0, so the checks below show the writer
        // orders them by id.
        HashMap<PackageEntry, List> packages = new HashMap<>();
        packages.put(new PackageEntry(0x7f, "app.test"), new ArrayList<>(List.of(
                new ColorEntry((short) 2, "accent", 0xFF112233), new ColorEntry((short) 0, "primary", 0xFF445566))));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new AdHolder(packages).write(out);
        byte[] b = out.toByteArray();

        // table (type|header size, size, packages), the empty global pool, the package to the end
        assertArrayEquals(new int[] {0x000C0002, b.length, 1, 0x001C0001, 28}, u32s(b, 0, 5));
        // 12 bytes of table header plus the 28-byte pool.
        int p = 40;
        // The package chunk has a 0x120-byte header, runs to the end of the output and carries id
        // 0x7f.
        assertArrayEquals(new int[] {0x01200200, b.length - p, 0x7f}, u32s(b, p, 3));
        // 18 UTF-16 bytes are the 8 name characters plus a NUL.
        assertEquals("app.test\0", new String(b, p + 12, 18, StandardCharsets.UTF_16LE));
        // type strings right after the 288-byte header, then the key strings (UTF-8, key 0 = lowest id)
        int keys = p + 0x120 + u32s(b, p + 0x124, 1)[0];
        // The offsets are relative to the package start: type strings at 0x120, key strings at
        // keys - p.
        assertArrayEquals(new int[] {0x120, 0, keys - p, 0, 0}, u32s(b, p + 268, 5));
        assertEquals(0x001C0001, u32s(b, keys, 1)[0]);
        // Two key strings, no styles, and the flag word 0x100, which the comment above marks as
        // UTF-8.
        assertArrayEquals(new int[] {2, 0, 0x100}, u32s(b, keys + 8, 3));
        // Pool start plus the strings-start word plus string 0's entry in the index array, which
        // begins after the 28-byte pool header.
        int key0 = keys + u32s(b, keys + 20, 1)[0] + u32s(b, keys + 28, 1)[0];
        // A UTF-8 entry begins with two length bytes, the second being the byte length; "primary"
        // is 7.
        assertEquals("primary", new String(b, key0 + 2, b[key0 + 1], StandardCharsets.UTF_8));
        // type spec (type id 1, ids 0..2, 0 and 2 public), then the type chunk to the end
        int spec = keys + u32s(b, keys + 4, 1)[0];
        assertArrayEquals(new int[] {0x00100202, 28, 1, 3, 0x40000000, 0, 0x40000000, 0x00540201, b.length - spec - 28},
                u32s(b, spec, 9));
        // entriesStart, default config, offsets (id 1 absent), then size|flags, key, value type, ARGB per colour
        assertArrayEquals(new int[] {0x54 + 12, 0x40}, u32s(b, spec + 28 + 16, 2));
        // Offsets 0, -1 and 16 give id 0 the first entry, mark id 1 absent and place id 2 one
        // 16-byte entry later. Each entry packs size 8 with flags, its key index (0 for primary, 1
        // for accent), then a word packing value size 8 with the type in its top byte, then the
        // colour.
        assertArrayEquals(new int[] {0, -1, 16, 0x20008, 0, 0x1C000008, 0xFF445566, 0x20008, 1, 0x1C000008, 0xFF112233},
                u32s(b, spec + 28 + 0x54, 11));
    }

    /**
     * A fresh manager over cleared preferences; commit finishes the clear before use. The
     * dispatcher collects runnables without running them, and the listener records "op:key".
     * Callers that pass null for applied never run the queue, so the listener is never called.
     */
    private static ConsentManager manager(List<Runnable> queued, List<String> applied) {
        ConsentManager m = new ConsentManager();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("consent", 0);
        prefs.edit().clear().commit();
        m.store = new ConsentStore(prefs);
        m.dispatcher = new TaskDispatcher(queued::add);
        m.listener = (op, key) -> applied.add(op + ":" + key);
        return m;
    }

    /**
     * Five actions of kinds 0 to 4, each with its own key, show which kinds reach the listener;
     * "bad" appears in the error messages.
     */
    private static ConsentResponse response(int status, int privacy) {
        ConsentResponse r = new ConsentResponse();
        r.status = status;
        r.privacyOptionsStatus = privacy;
        r.errorMessage = "bad";
        r.storedInfo = List.of("tcf");
        r.actions = List.of(new StorageAction(2, "a"), new StorageAction(3, "b"),
                new StorageAction(0, "x"), new StorageAction(1, "y"), new StorageAction(4, "z"));
        return r;
    }

    /** A response is stored; its write and clear actions reach the listener via the executor. */
    @Test
    public void consentResponseParsedAndStored() {
        List<Runnable> queued = new ArrayList<>();
        List<String> applied = new ArrayList<>();
        ConsentManager m = manager(queued, applied);
        ConsentResponse r = response(5, 2);
        r.formData = "<form>";
        r.formSource = "src";
        // Status 5 maps to 2, and privacy status 2 maps to REQUIRED.
        ConsentResult result = new AdHolder(m, r).parseResponse();

        assertEquals(2, result.status);
        assertSame(RequirementStatus.REQUIRED, result.requirementStatus);
        assertEquals("src <form>", result.formInfo.formSource + " " + result.formInfo.formData);
        // A default of true that still reads false shows the flag was written.
        assertFalse(m.store.preferences.getBoolean("is_pub_misconfigured", true));
        assertEquals(Set.of("tcf"), m.store.preferences.getStringSet("stored_info", null));
        // Parsing applies no actions; they run only when the dispatcher's queued runnables do.
        assertTrue(applied.isEmpty());
        queued.forEach(Runnable::run);
        // Of the five actions, only kind 2 (write) and kind 3 (clear) reach the listener, in list
        // order.
        assertEquals(List.of("write:a", "clear:b"), applied);
    }

    /** The other statuses map; bad ones throw, storing only the misconfiguration flag. */
    @Test
    public void consentStatusesMapOrThrow() {
        // Each pair is the response status and the expected result status; privacy status 3 gives
        // NOT_REQUIRED and no form.
        for (int[] g : new int[][] {{2, 3}, {3, 3}, {4, 3}, {6, 1}}) {
            ConsentResult res = new AdHolder(manager(new ArrayList<>(), null), response(g[0], 3)).parseResponse();
            assertEquals(g[1], res.status);
            assertSame(RequirementStatus.NOT_REQUIRED, res.requirementStatus);
            assertNull(res.formInfo);
        }
        // Each row gives the status, privacy status, expected error code and message. The last row
        // has a valid status but privacy 1, and that alone makes it fail.
        Object[][] bad = {{9, 2, 1, "Invalid response from server."},
                {7, 2, 1, "Invalid response from server: bad"}, {8, 2, 3, "Publisher misconfiguration: bad"},
                {2, 1, 1, "Invalid response from server."}};
        for (Object[] c : bad) {
            List<Runnable> queued = new ArrayList<>();
            ConsentManager m = manager(queued, null);
            try {
                new AdHolder(m, response((int) c[0], (int) c[1])).parseResponse();
                fail("status " + c[0]);
            } catch (Exception e) {
                // The cast shows that the thrown type is ConsentException.
                assertEquals(c[2], ((ConsentException) e).code);
                assertEquals(c[3], e.getMessage());
            }
            // Only status 8 writes the misconfiguration flag as true; on failure nothing is stored
            // under stored_info and nothing is queued.
            assertEquals((int) c[0] == 8, m.store.preferences.getBoolean("is_pub_misconfigured", false));
            assertFalse(m.store.preferences.contains("stored_info"));
            assertTrue(queued.isEmpty());
        }
    }

    /** The first caller starts the LooperProvider thread; later callers share its looper. */
    @Test
    public void startLooperSharesOneThread() {
        // count counts the callers, and header holds the HandlerThread.
        AdHolder provider = new AdHolder();
        Looper looper = provider.startLooper();
        try {
            assertEquals("LooperProvider", looper.getThread().getName());
            assertTrue(looper.getThread().isAlive());
            // The second caller gets the same looper, and the count reaches 2.
            assertSame(looper, provider.startLooper());
            assertEquals(2, provider.count);
        } finally {
            ((HandlerThread) provider.header).quit();
        }
    }

    /**
     * Test WebView: w0 gives its context, K the view itself, and q0 records the flag it is called
     * with.
     */
    static final class AdWebView extends WebView implements ag {
        boolean lifted;

        AdWebView(Context context) {
            super(context);
        }

        public Object w0() {
            return getContext();
        }

        public View K() {
            return this;
        }

        public void q0(boolean detached) {
            lifted = detached;
        }
    }

    /** The WebView leaves its parent, keeping parent, index and params; no parent throws. */
    @Test
    public void webViewLiftedForOverlay() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(ctx);
        parent.addView(new View(ctx));
        AdWebView web = new AdWebView(ctx);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(10, 20);
        parent.addView(web, params);
        parent.addView(new View(ctx));

        // The constructor removes the WebView from its parent and records its params in header,
        // the parent in body and its index 1 in count.
        AdHolder holder = new AdHolder(web);
        assertSame(params, holder.header);
        assertSame(parent, holder.body);
        assertEquals(1, holder.count);
        // The parent goes from three children to two, and q0 was called with true.
        assertTrue(web.getParent() == null && parent.getChildCount() == 2 && web.lifted);

        web.lifted = false;
        try {
            // With no parent left, a second lift throws OverlayException without calling q0.
            new AdHolder(web);
            fail();
        } catch (OverlayException expected) {
            assertFalse(web.lifted);
        }
    }
}
