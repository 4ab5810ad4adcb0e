/*
 * Exercises AppTaskRunner in each role its library callers use: rollout state built from activated
 * and default config values, a persisted installation record with a process file lock, child
 * changes turned into listener bindings, and a two-sided node cache with collecting sinks. Each
 * test picks a role through the constructor overload it calls, then uses only that role's methods.
 */
package app.sync;

import static org.junit.Assert.*;

import android.content.Context;

import app.identity.InstallationIdentity;

import tree.CacheNode;

import configstore.*;
import core.*;
import database.*;
import events.*;
import installations.*;

import java.nio.channels.FileLock;
import java.util.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import remoteconfig.ConfigException;
import tree.*;

/** The merged AppTaskRunner roles, called the way their library callers call them. */
@RunWith(RobolectricTestRunner.class)
public class AppTaskRunnerTest {

    /**
     * A null configs string leaves the source empty, so every lookup in it misses. Otherwise the
     * JSON object supplies the key values.
     */
    private static ConfigSource source(String configs) throws Exception {
        ConfigSource s = new ConfigSource(null);
        if (configs != null) {
            s.put(new RolloutsMetadata(new JSONObject(configs), 0, new JSONArray(), 0));
        }
        return s;
    }

    private static Set<String> parse(AppTaskRunner runner, String rollouts) throws Exception {
        Set<String> out = new HashSet<>();
        for (Object o : runner.parseRolloutsState(new RolloutsMetadata(new JSONObject(), 0, new JSONArray(rollouts), 7)).rollouts) {
            Map<?, ?> r = (Map<?, ?>) o;
            out.add(r.get("rolloutId") + "/" + r.get("variantId") + "/" + r.get("parameterKey") + "=" + r.get("parameterValue")
                    + "@" + r.get("templateVersion"));
        }
        return out;
    }

    /** A rollout's first key: active value, else default, else ""; bad JSON throws. */
    @Test
    public void rolloutsStateFromActiveThenDefaults() throws Exception {
        // The third source is consulted before the first: both hold a, and r1 reports on, not off.
        AppTaskRunner runner = new AppTaskRunner(source("{\"a\":\"off\",\"b\":\"def\"}"), 9, source("{\"a\":\"on\"}"));
        // Only a rollout's first key is reported, so r1 gives a but not b. r2's b falls back to
        // def. r3's c is in neither source and gives an empty value. r4 has no keys, so its key
        // and value are both empty.
        assertEquals(Set.of("r1/v1/a=on@7", "r2/v2/b=def@7", "r3/v3/c=@7", "r4/v4/=@7"), parse(runner, "["
                + "{\"rolloutId\":\"r1\",\"variantId\":\"v1\",\"affectedParameterKeys\":[\"a\",\"b\"]},"
                + "{\"rolloutId\":\"r2\",\"variantId\":\"v2\",\"affectedParameterKeys\":[\"b\"]},"
                + "{\"rolloutId\":\"r3\",\"variantId\":\"v3\",\"affectedParameterKeys\":[\"c\"]},"
                + "{\"rolloutId\":\"r4\",\"variantId\":\"v4\",\"affectedParameterKeys\":[]}]"));
        // nothing activated, no defaults
        assertEquals(Set.of("r/v/a=@7"), parse(new AppTaskRunner(source(null), 9, source(null)),
                "[{\"rolloutId\":\"r\",\"variantId\":\"v\",\"affectedParameterKeys\":[\"a\"]}]"));
        try {
            parse(runner, "[{\"rolloutId\":\"r\",\"affectedParameterKeys\":[\"a\"]}]");
            fail();
        } catch (ConfigException e) {
            assertEquals("Exception parsing rollouts metadata to create RolloutsState.", e.getMessage());
        }
    }

    /** A saved record is loaded back by a new runner (no file: empty record); the file lock. */
    @Test
    public void installationSavedAndLoaded() {
        InstallationIdentity identity = InstallationIdentity.initialize(RuntimeEnvironment.getApplication());
        AppTaskRunner store = new AppTaskRunner(identity);
        // With no file saved yet, loading gives an ATTEMPT_MIGRATION record with no fid instead of
        // failing.
        InstallationData none = store.loadInstallation();
        assertTrue(none.status == InstallationStatus.ATTEMPT_MIGRATION && none.fid == null);

        store.saveInstallation(new InstallationData("fid1", InstallationStatus.REGISTERED, "auth", "refresh", 100L, 3600L, null));
        assertTrue(store.getInstallationFile().getName().startsWith("PersistedInstallation."));
        // A fresh runner on the same identity reads the saved values back, so they live in the
        // file and not in the instance.
        InstallationData back = new AppTaskRunner(identity).loadInstallation();
        assertEquals("fid1 REGISTERED auth refresh 100 3600 null", back.fid + " " + back.status + " " + back.authToken + " "
                + back.refreshToken + " " + back.tokenCreationEpochInSecs + " " + back.expiresInSecs + " " + back.fisError);

        // the file lock is held until released; another taker meanwhile gets null
        Context ctx = RuntimeEnvironment.getApplication();
        AppTaskRunner first = AppTaskRunner.acquireFileLock(ctx);
        assertTrue(((FileLock) first.helper).isValid());
        // While the first lock is held, a second acquire returns null rather than blocking, so
        // callers must check for null.
        assertNull(AppTaskRunner.acquireFileLock(ctx));
        first.releaseFileLock();
        assertFalse(((FileLock) first.helper).isValid());
        AppTaskRunner.acquireFileLock(ctx).releaseFileLock();
    }

    private static Candidate change(int type, String child) {
        // The child name serves as both edge and node value, so the listener's printout shows
        // which child it got.
        return new Candidate(type, new TreeNode(new NodeState(child)), new NodeEdge(child), null);
    }

    /** Value events bound per change and subscriber, in child order; other types none. */
    @Test
    public void candidatesBuildBindings() {
        Component path = new Component("v");
        AppTaskRunner generator = new AppTaskRunner(new ConfigHolder(path, NodeKind.DEFAULT));
        List<String> heard = new ArrayList<>();
        DataListener listener = new DataListener() {
            public void onDataChange(DataBinding snapshot) {
                heard.add(snapshot.ref.path + " " + snapshot.node.state.getValue());
            }

            public void onCancelled(DataEvent error) {
            }
        };
        // Two subscribers share one path and one listener, so each bound change is heard twice.
        List<Subscriber> subscribers = List.of(new Subscriber(null, listener, path), new Subscriber(null, listener, path));
        ArrayList<Candidate> changes = new ArrayList<>(List.of(change(5, "b"), change(2, "c"), change(5, "10"), change(5, "2")));
        TreeNode tree = new TreeNode(new NodeState(null));

        ArrayList<Binding> bindings = new ArrayList<>();
        // Only the three type-5 changes are bound, in child order, where 2 comes before 10 and
        // both before b. Each change gets one binding per subscriber in list order, so index 1 is
        // the second subscriber on child 2.
        generator.buildCandidates(bindings, 5, changes, subscribers, tree);
        assertSame(subscribers.get(1), bindings.get(1).subscriber);
        bindings.forEach(Binding::run);
        assertEquals(List.of("/v 2", "/v 2", "/v 10", "/v 10", "/v b", "/v b"), heard);

        bindings.clear();
        generator.buildCandidates(bindings, 2, changes, subscribers, tree);
        assertTrue(bindings.isEmpty());
    }

    /** A copy keeps the server side; only complete sides give state; the sinks collect. */
    @Test
    public void cacheCopiesAndSinks() {
        TreeNode server = new TreeNode(new NodeState("server"));
        // The first argument is the server side and is complete; the last is the event side and is
        // incomplete. Only a complete side returns its state.
        AppTaskRunner cache = new AppTaskRunner(new CacheNode(server, true, false), 4, new CacheNode(new TreeNode(new NodeState("old")), false, false));
        assertNull(cache.getPrimaryState());
        assertSame(server.state, cache.getSecondaryState());
        TreeNode event = new TreeNode(new NodeState("new"));
        // copyWith puts in a new complete event side and carries the server side over unchanged.
        AppTaskRunner copy = cache.copyWith(event, true, true);
        assertSame(event.state, copy.getPrimaryState());
        assertSame(server.state, copy.getSecondaryState());
        assertNull(new AppTaskRunner(new CacheNode(server, false, false), 4, null).getSecondaryState());

        Component path = new Component("a/b");
        ArrayList<Object> items = new ArrayList<>();
        // With 0 the sink adds the bare value and returns null; with 1 it adds a path-to-value
        // pair.
        assertNull(new AppTaskRunner(null, 0, items).accept(path, "x", null));
        new AppTaskRunner(null, 1, items).accept(path, "y", null);
        assertEquals(List.of("x", new AbstractMap.SimpleImmutableEntry<>(path, "y")), items);
    }
}
