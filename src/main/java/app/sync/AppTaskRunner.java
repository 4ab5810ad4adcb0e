/*
 * Holds one of several unrelated jobs in a single class, picked by `kind` and set by the
 * constructor or static factory that built the instance. The two untyped fields `state` and
 * `helper` carry that job's objects, and each method casts them to the types it expects. Jobs
 * include a cross-process file lock, persisting installation data as JSON, turning rollout
 * metadata into a RolloutsState, building event bindings, copying remote config values into ad
 * settings, and uploading items on a data change. A method must be called only on an instance
 * built for its job, or its casts throw ClassCastException.
 */
package app.sync;

import com.selteno.happy.birthday.wishes.R;
import core.Component;
import core.ComponentRegistry;
import core.Subscriber;

import events.Binding;
import events.Candidate;
import events.ConfigHolder;

import tree.NodeEdge;
import tree.NodeIndex;
import tree.NodeKey;
import tree.NodeKind;
import tree.NodeState;
import tree.TreeNode;

import remoteconfig.ConfigException;
import app.remoteconfig.RemoteConfig;

import configstore.ConfigSource;
import configstore.RolloutsMetadata;

import rollout.RolloutBuilder;
import rollout.RolloutsState;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.common.DelayedTask;

import cache.CacheSource;

import tree.CacheNode;
import com.selteno.happy.birthday.wishes.screens.ActivityAdminApp;
import com.selteno.happy.birthday.wishes.screens.ActivityLauncher;

import models.AdItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import builders.InstallationBuilder;

import app.identity.InstallationIdentity;

import ads.AdManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import installations.InstallationData;
import installations.InstallationStatus;

import sorting.BitMask;
import sorting.CandidateComparator;

import database.DataBinding;
import database.DataEvent;
import database.DataListener;
import database.DataNode;
import database.DataRoot;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import util.GraphUtils;

import store.ResultStore;

public final class AppTaskRunner implements Sink, DataListener, OnCompleteListener {

  // Selects which role this instance plays.
  public final int kind;
  /**
   * Its type depends on the job: a FileChannel, ConfigHolder, ConfigSource, RemoteConfig,
   * CacheNode, String, File or List. It is not final because getInstallationFile fills it in on
   * first use.
   */
  public Object state;
  /**
   * Its type also depends on the job, for example a FileLock, NodeIndex, ConfigSource, activity,
   * CacheNode or InstallationIdentity.
   */
  public final Object helper;

  public AppTaskRunner(Object helper, int kind, Object state) {
    this.kind = kind;
    this.helper = helper;
    this.state = state;
  }

  /**
   * This takes the same values as the constructor above, with the first two parameters in the
   * other order. acquireFileLock calls it with (channel, lock), so the channel lands in `state`
   * and the lock in `helper`, which is what releaseFileLock casts them back to.
   */
  public AppTaskRunner(Object state, Object helper, int kind) {
    this.kind = kind;
    this.state = state;
    this.helper = helper;
  }

  /**
   * Returns a kind-7 instance holding an exclusive lock on "generatefid.lock" in the app's files
   * directory. It returns null if the lock cannot be taken; the caller then goes on without the
   * lock and must not call releaseFileLock.
   */
  public static AppTaskRunner acquireFileLock(Context context) {
    FileChannel fileChannel = null;
    FileLock fileLock = null;
    try {
      File file = new File(context.getFilesDir(), "generatefid.lock");
      fileChannel = new RandomAccessFile(file, "rw").getChannel();
      // lock() blocks until no other process holds the file. If this JVM already holds an
      // overlapping lock, it throws OverlappingFileLockException instead of waiting.
      fileLock = fileChannel.lock();
      return new AppTaskRunner(fileChannel, fileLock, 7);
    } catch (IOException | Error | OverlappingFileLockException e) {
      Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
      // Anything already acquired is released before returning null, so a failed attempt leaves
      // neither the lock nor the channel open.
      if (fileLock != null) {
        try {
          fileLock.release();
        } catch (IOException ignored) {
        }
      }
      if (fileChannel != null) {
        try {
          fileChannel.close();
          return null;
        } catch (IOException ignored) {
          return null;
        }
      }
      return null;
    }
  }

  /**
   * Inflates the native-ad item layout with the RecyclerView as parent but without attaching it,
   * so the RecyclerView can add it later. The same LinearLayout is stored in both fields.
   */
  public static AppTaskRunner inflateRootView(LayoutInflater layoutInflater, RecyclerView recyclerView) {
    View rootView = layoutInflater.inflate(R.layout.item_native_ad, recyclerView, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // This throws ClassCastException if the layout's root is not a LinearLayout.
    LinearLayout linearLayout = (LinearLayout) rootView;
    return new AppTaskRunner(linearLayout, linearLayout, 11);
  }

  /**
   * Keeps the candidates whose type BitMask-matches eventType and sorts them with
   * CandidateComparator. For each kept candidate it then loops over every subscriber, and only
   * when eventType is 5 does it append one Binding per pair. Example: 2 matching candidates and 3
   * subscribers give 6 bindings, ordered by candidate and then by subscriber; any other eventType
   * appends nothing.
   */
  public final void buildCandidates(ArrayList bindings, int eventType, ArrayList candidates, List subscribers, TreeNode treeNode) {
    ArrayList matching = new ArrayList();
    Iterator candidateIterator = candidates.iterator();
    while (candidateIterator.hasNext()) {
      Candidate candidate = (Candidate) candidateIterator.next();
      if (BitMask.matches(candidate.type, eventType)) {
        matching.add(candidate);
      }
    }
    Collections.sort(matching, new CandidateComparator(4, this));
    Iterator matchingIterator = matching.iterator();
    while (matchingIterator.hasNext()) {
      Candidate candidate = (Candidate) matchingIterator.next();
      Iterator subscriberIterator = subscribers.iterator();
      while (subscriberIterator.hasNext()) {
        Subscriber subscriber = (Subscriber) subscriberIterator.next();
        // Throws NullPointerException for a null subscriber before it is used.
        subscriber.getClass();
        if (eventType == 5) {
          Candidate resolved = candidate;
          int type = candidate.type;
          // A predecessor lookup is done only for candidates whose type matches neither 5 nor 1;
          // all other candidates are bound unchanged.
          if (!BitMask.matches(type, 5)) {
            if (!BitMask.matches(type, 1)) {
              TreeNode candidateNode = candidate.node;
              NodeState nodeState = candidateNode.state;
              NodeIndex ownIndex = (NodeIndex) this.helper;
              NodeIndex defaultIndex = NodeKind.DEFAULT;
              NodeIndex treeIndex = treeNode.index;
              // The tree must be indexed by the default index or by this instance's own index,
              // which the ConfigHolder constructor sets. Any other index throws.
              if (treeIndex.equals(defaultIndex) || treeIndex.equals(ownIndex)) {
                // ensureSorted must run first because the next line reads treeNode.sorted.
                treeNode.ensureSorted();
                // If the sorted store equals FALLBACK, the predecessor comes from the node state.
                // Otherwise it is looked up in the sorted entries using a NodeKey built from the
                // edge and the candidate's state.
                boolean fallback = GraphUtils.areEqual(treeNode.sorted, TreeNode.FALLBACK);
                NodeEdge edge = candidate.edge;
                NodeEdge previous;
                if (fallback) {
                  previous = treeNode.state.getPredecessorKey(edge);
                } else {
                  ResultStore resultStore = treeNode.sorted;
                  NodeKey nodeKey = new NodeKey(edge, nodeState);
                  NodeKey entry = resultStore.entries.getPredecessorEntry(nodeKey);
                  previous = entry == null ? null : entry.edge;
                }
                resolved = new Candidate(type, candidateNode, edge, previous == null ? null : previous.name);
              } else {
                throw new IllegalArgumentException("Index not available in IndexedNode!");
              }
            }
          }
          // `state` is the ConfigHolder given to the kind-2 constructor; its component goes into
          // every DataNode built here.
          Component component = ((ConfigHolder) this.state).component;
          DataNode dataNode = new DataNode(subscriber.source, component);
          DataBinding dataBinding = new DataBinding(dataNode, resolved.node);
          bindings.add(new Binding(subscriber, dataBinding));
        }
      }
    }
  }

  /**
   * Builds one rollout per element of the metadata's rollouts array. The parameter value comes
   * from the config in `state`, then from the config in `helper`, and falls back to an empty
   * string. Any JSONException aborts the whole parse as a ConfigException with code 1, so one bad
   * element yields no state at all.
   */
  public final RolloutsState parseRolloutsState(RolloutsMetadata rolloutsMetadata) throws ConfigException {
    JSONArray rollouts = rolloutsMetadata.rollouts;
    long templateVersion = rolloutsMetadata.templateVersion;
    HashSet result = new HashSet();
    for (int index = 0; index < rollouts.length(); index++) {
      try {
        JSONObject rollout = rollouts.getJSONObject(index);
        String rolloutId = rollout.getString("rolloutId");
        JSONArray parameterKeys = rollout.getJSONArray("affectedParameterKeys");
        if (parameterKeys.length() > 1) {
          Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", rolloutId, parameterKeys));
        }
        // Only the first affected key is used; an empty key array gives the key "".
        String parameterKey = parameterKeys.optString(0, "");
        // The active config is fetched again for every rollout, not once per call.
        RolloutsMetadata active = ((ConfigSource) this.state).get();
        String parameterValue = null;
        if (active != null) {
          try {
            parameterValue = active.configs.getString(parameterKey);
          } catch (JSONException ignored) {
          }
        }
        if (parameterValue == null) {
          RolloutsMetadata defaults = ((ConfigSource) this.helper).get();
          String defaultValue = null;
          if (defaults != null) {
            try {
              defaultValue = defaults.configs.getString(parameterKey);
            } catch (JSONException ignored) {
            }
          }
          // Example: if key "k" is missing from both configs, or both configs are null, the
          // rollout gets parameterValue "".
          parameterValue = defaultValue != null ? defaultValue : "";
        }
        RolloutBuilder rolloutBuilder = new RolloutBuilder();
        if (rolloutId == null) {
          throw new NullPointerException("Null rolloutId");
        }
        rolloutBuilder.rolloutId = rolloutId;
        String variantId = rollout.getString("variantId");
        if (variantId == null) {
          throw new NullPointerException("Null variantId");
        }
        rolloutBuilder.variantId = variantId;
        if (parameterKey == null) {
          throw new NullPointerException("Null parameterKey");
        }
        rolloutBuilder.parameterKey = parameterKey;
        rolloutBuilder.parameterValue = parameterValue;
        rolloutBuilder.templateVersion = templateVersion;
        rolloutBuilder.setFlags |= 1;
        result.add(rolloutBuilder.build());
      } catch (JSONException e) {
        throw new ConfigException(1, "Exception parsing rollouts metadata to create RolloutsState.", e);
      }
    }
    return new RolloutsState(result);
  }

  @Override
  public final void onCancelled(DataEvent dataEvent) {
  }

  /**
   * Returns the node of the CacheNode in `state`, or null until that cache node is fully
   * initialized.
   */
  public final NodeState getPrimaryState() {
    return ((CacheNode) this.state).fullyInitialized ? ((CacheNode) this.state).getNode() : null;
  }

  @Override
  public final void onDataChange(DataBinding dataBinding) {
    ((ActivityAdminApp) this.helper).selectedIndex = (int) ((Long) dataBinding.node.state.getValue()).longValue();
    if (((ActivityAdminApp) this.helper).isFirstLoad) {
      ((ActivityAdminApp) this.helper).isFirstLoad = false;
    } else {
      return;
    }
    DataNode reference = DataRoot.getInstance().getReference();
    int size = ((ActivityAdminApp) this.helper).shuffledItems.size() - 1;
    for (int position = ((ActivityAdminApp) this.helper).selectedIndex + 1; position <= ((ActivityAdminApp) this.helper).selectedIndex + size; position++) {
      reference.child((String) this.state).child(String.valueOf(position)).child("text").setValue(((AdItem) ((ActivityAdminApp) this.helper).shuffledItems.get(((ActivityAdminApp) this.helper).pageIndex)).text + String.valueOf(position));
      reference.child((String) this.state).child(String.valueOf(position)).child("link").setValue(((AdItem) ((ActivityAdminApp) this.helper).shuffledItems.get(((ActivityAdminApp) this.helper).pageIndex)).link);
      ((ActivityAdminApp) this.helper).pageIndex++;
      // The toast fires once, after the last position has been written.
      if (position == ((ActivityAdminApp) this.helper).selectedIndex + size) {
        Toast.makeText((ActivityAdminApp) this.helper, "Data Uploaded", Toast.LENGTH_SHORT).show();
      }
    }
  }

  public final NodeState getSecondaryState() {
    return ((CacheNode) this.helper).fullyInitialized ? ((CacheNode) this.helper).getNode() : null;
  }

  @Override
  public final void onComplete(Task task) {
    AdManager.interCounter = (int) ((RemoteConfig) this.state).getLong("InterCounter");
    AdManager.inlineCounter = (int) ((RemoteConfig) this.state).getLong("InlineCounter");
    AdManager.showSplashOpen = ((RemoteConfig) this.state).getBoolean("ShowSplashOpen");
    AdManager.showOnlyInline = ((RemoteConfig) this.state).getBoolean("ShowOnlyInline");
    AdManager.showBottomBanner = ((RemoteConfig) this.state).getBoolean("ShowBottomBanner");
    AdManager.showMenuCollapsible = ((RemoteConfig) this.state).getBoolean("ShowMenuCollapsible");
    AdManager.showSplashInter = ((RemoteConfig) this.state).getBoolean("ShowSplashInter");
    AdManager.showRewarded = ((RemoteConfig) this.state).getBoolean("ShowRewarded");
    AdManager.showReviews = ((RemoteConfig) this.state).getBoolean("ShowReviews");
    new Handler().postDelayed(new DelayedTask(17, (ActivityLauncher) this.helper), 6000L);
  }

  /**
   * Builds the file path lazily with a check before and inside synchronized(this), so concurrent
   * first callers build it only once. The name embeds the identity's persistence key, for example
   * "PersistedInstallation.<key>.json".
   */
  public final File getInstallationFile() {
    if (((File) this.state) == null) {
      synchronized (this) {
        if (((File) this.state) == null) {
          InstallationIdentity installationIdentity = (InstallationIdentity) this.helper;
          installationIdentity.checkNotDeleted();
          File filesDir = installationIdentity.context.getFilesDir();
          InstallationIdentity currentIdentity = (InstallationIdentity) this.helper;
          this.state = new File(filesDir, "PersistedInstallation." + currentIdentity.getPersistenceKey() + ".json");
        }
      }
    }
    return (File) this.state;
  }

  @Override
  public final Object accept(Component component, Object item, Object accumulate) {
    int currentKind = this.kind;
    switch (currentKind) {
      case 0:
        switch (currentKind) {
          case 0:
            ((ArrayList) this.state).add(item);
            break;
          default:
            ((List) this.state).add(new AbstractMap.SimpleImmutableEntry(component, item));
            break;
        }
        break;
      default:
        switch (currentKind) {
          case 0:
            ((ArrayList) this.state).add(item);
            break;
          default:
            ((List) this.state).add(new AbstractMap.SimpleImmutableEntry(component, item));
            break;
        }
        break;
    }
    return null;
  }

  /**
   * Writes the JSON to a temporary file in the same directory and then renames it over the
   * installation file, so a reader never sees a half-written file. JSON, IO and rename failures
   * are all silently dropped, and the previous file stays in place.
   */
  public final void saveInstallation(InstallationData installationData) {
    try {
      JSONObject json = new JSONObject();
      json.put("Fid", installationData.fid);
      // Status is stored by ordinal and read back through values()[status], so reordering
      // InstallationStatus changes the meaning of files already saved.
      json.put("Status", installationData.status.ordinal());
      json.put("AuthToken", installationData.authToken);
      json.put("RefreshToken", installationData.refreshToken);
      json.put("TokenCreationEpochInSecs", installationData.tokenCreationEpochInSecs);
      json.put("ExpiresInSecs", installationData.expiresInSecs);
      json.put("FisError", installationData.fisError);
      InstallationIdentity installationIdentity = (InstallationIdentity) this.helper;
      installationIdentity.checkNotDeleted();
      File tempFile = File.createTempFile("PersistedInstallation", "tmp", installationIdentity.context.getFilesDir());
      try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
        fileOutputStream.write(json.toString().getBytes("UTF-8"));
      }
      if (!tempFile.renameTo(getInstallationFile())) {
        throw new IOException("unable to rename the tmpfile to PersistedInstallation");
      }
    } catch (JSONException | IOException ignored) {
    }
  }

  /**
   * Reads the whole file in 16 KB chunks and parses it; a key that is absent gets null, 0 or 0L.
   * If the file is missing or unparsable, the fallback path parses an empty object, giving a null
   * Fid and the status at ordinal 0. A stored status outside the enum's range throws
   * ArrayIndexOutOfBoundsException, which the catch does not cover.
   */
  public final InstallationData loadInstallation() {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    byte[] buffer = new byte[16384];
    JSONObject json;
    try {
      FileInputStream fileInputStream = new FileInputStream(getInstallationFile());
      try {
        while (true) {
          int read = fileInputStream.read(buffer, 0, 16384);
          if (read < 0) {
            break;
          }
          byteArrayOutputStream.write(buffer, 0, read);
        }
        InstallationBuilder installationBuilder = new InstallationBuilder(11);
        installationBuilder.tokenCreationEpochInSecs = 0L;
        // ATTEMPT_MIGRATION is only a starting value; the stored status replaces it a few lines
        // below.
        installationBuilder.setStatus(InstallationStatus.ATTEMPT_MIGRATION);
        installationBuilder.expiresInSecs = 0L;
        JSONObject stored = new JSONObject(byteArrayOutputStream.toString());
        String fid = stored.optString("Fid", null);
        int status = stored.optInt("Status", 0);
        String authToken = stored.optString("AuthToken", null);
        String refreshToken = stored.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = stored.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = stored.optLong("ExpiresInSecs", 0L);
        String fisError = stored.optString("FisError", null);
        installationBuilder.fid = fid;
        installationBuilder.setStatus(InstallationStatus.values()[status]);
        installationBuilder.authToken = authToken;
        installationBuilder.refreshToken = refreshToken;
        installationBuilder.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        installationBuilder.expiresInSecs = expiresInSecs;
        installationBuilder.fisError = fisError;
        return installationBuilder.build();
      } finally {
        // The stream is closed before the catch below runs, even when parsing fails.
        fileInputStream.close();
      }
    } catch (IOException | JSONException ignored) {
        json = new JSONObject();
    }
    String fid = json.optString("Fid", null);
    int status = json.optInt("Status", 0);
    String authToken = json.optString("AuthToken", null);
    String refreshToken = json.optString("RefreshToken", null);
    long tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L);
    long expiresInSecs = json.optLong("ExpiresInSecs", 0L);
    String fisError = json.optString("FisError", null);
    InstallationBuilder installationBuilder = new InstallationBuilder(11);
    installationBuilder.tokenCreationEpochInSecs = 0L;
    installationBuilder.setStatus(InstallationStatus.ATTEMPT_MIGRATION);
    installationBuilder.expiresInSecs = 0L;
    installationBuilder.fid = fid;
    installationBuilder.setStatus(InstallationStatus.values()[status]);
    installationBuilder.authToken = authToken;
    installationBuilder.refreshToken = refreshToken;
    installationBuilder.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
    installationBuilder.expiresInSecs = expiresInSecs;
    installationBuilder.fisError = fisError;
    return installationBuilder.build();
  }

  /**
   * Undoes acquireFileLock, using the lock in `helper` and the channel in `state`. Errors are
   * logged, not thrown.
   */
  public final void releaseFileLock() {
    try {
      ((FileLock) this.helper).release();
      ((FileChannel) this.state).close();
    } catch (IOException e) {
      Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
    }
  }

  /**
   * Returns a kind-4 instance whose `state` is a new CacheNode for the given tree and flags. This
   * instance's `helper` is carried over, so getSecondaryState still sees the old secondary cache
   * node.
   */
  public final AppTaskRunner copyWith(TreeNode treeNode, boolean complete, boolean filtered) {
    return new AppTaskRunner(new CacheNode(treeNode, complete, filtered), (CacheNode) this.helper, 4);
  }

  public AppTaskRunner(ConfigHolder configHolder) {
    this.kind = 2;
    this.state = configHolder;
    // buildCandidates compares each tree's index against this stored index.
    this.helper = configHolder.params.index;
  }

  /**
   * `state` starts null so that getInstallationFile builds the path on first use.
   */
  public AppTaskRunner(InstallationIdentity installationIdentity) {
    this.kind = 8;
    this.helper = installationIdentity;
  }

  public AppTaskRunner(CacheSource cacheSource) {
    this.kind = 9;
    // Wrapping the map with Collections.synchronizedMap makes each single map call hold one lock;
    // a sequence of calls still needs outside locking.
    this.helper = Collections.synchronizedMap(new HashMap());
    this.state = cacheSource;
  }

  public AppTaskRunner(ComponentRegistry componentRegistry) {
    this.kind = 3;
    this.state = componentRegistry.eventTarget;
    // `state` is the registry's event target and `helper` a logger tagged "EventRaiser".
    this.helper = componentRegistry.getLogger("EventRaiser");
  }
}
