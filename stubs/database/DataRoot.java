// Stand-in for FirebaseDatabase: a small working replacement, one JSON tree kept in a local file.
package database;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.selteno.happy.birthday.wishes.ApplicationClass;

import core.Component;
import core.Subscriber;

import events.Binding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import tree.NodeEdge;
import tree.NodeState;
import tree.TreeNode;

public final class DataRoot {
    // Names the tree file; default <filesDir>/database.json, seeded from sample.json beside this class.
    public static final String FILE_PROPERTY = "database.file";
    private static DataRoot instance;

    private final Context context;
    private final File file;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Subscriber> subscribers = new ArrayList<>();
    private Object tree;
    private String loadError;

    private DataRoot(Context context) {
        this.context = context;
        file = new File(System.getProperty(FILE_PROPERTY, new File(context.getFilesDir(), "database.json").getPath()));
        try {
            if (!file.exists()) {
                try (InputStream in = DataRoot.class.getResourceAsStream("sample.json")) {
                    if (in == null) {
                        throw new IOException("sample.json is missing");
                    }
                    save(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
            tree = normalize(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            loadError = "Cannot read " + file + ": " + e;
            Log.e("DataRoot", loadError);
        }
    }

    // One tree per Application instance (a new one only when a host, such as a test runner, makes a new Application).
    public static synchronized DataRoot getInstance() {
        if (instance == null || instance.context != ApplicationClass.instance) {
            instance = new DataRoot(ApplicationClass.instance);
        }
        return instance;
    }

    public DataNode getReference() {
        return new DataNode(this, new Component(""));
    }

    // Integral numbers become Long, arrays become maps keyed "0", "1", ..., empty maps and nulls vanish.
    private static Object normalize(Object v) {
        if (v instanceof JSONObject) {
            Map<String, Object> m = new TreeMap<>(NodeEdge.KEY_ORDER);
            for (Iterator<String> it = ((JSONObject) v).keys(); it.hasNext(); ) {
                String k = it.next();
                m.put(k, ((JSONObject) v).opt(k));
            }
            v = m;
        } else if (v instanceof JSONArray || v instanceof List) {
            Map<String, Object> m = new TreeMap<>(NodeEdge.KEY_ORDER);
            List<?> list = v instanceof List ? (List<?>) v : null;
            int n = list != null ? list.size() : ((JSONArray) v).length();
            for (int i = 0; i < n; i++) {
                m.put(String.valueOf(i), list != null ? list.get(i) : ((JSONArray) v).opt(i));
            }
            v = m;
        }
        if (v instanceof Map) {
            Map<String, Object> m = new TreeMap<>(NodeEdge.KEY_ORDER);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                Object child = normalize(e.getValue());
                if (child != null) {
                    m.put(String.valueOf(e.getKey()), child);
                }
            }
            return m.isEmpty() ? null : m;
        }
        if (v == JSONObject.NULL) {
            return null;
        }
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            if (v instanceof Double || v instanceof Float) {
                return d == Math.rint(d) && Math.abs(d) < 9.0e18 ? (Object) (long) d : (Object) d;
            }
            return ((Number) v).longValue();
        }
        // Any other object, such as a POJO, is kept as it stands, whereas the SDK's setValue first
        // maps its public fields and getters into a tree.
        return v;
    }

    private static Object get(Object node, List<String> path) {
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new TreeMap<>(NodeEdge.KEY_ORDER);
        Object child = put(map.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            map.remove(path.get(i));
        } else {
            map.put(path.get(i), child);
        }
        return map.isEmpty() ? null : map;
    }

    private DataBinding snapshot(Component path) {
        return new DataBinding(new DataNode(this, path), new TreeNode(new NodeState(NodeState.copy(get(tree, path.segments)))));
    }

    // Temp file, then rename, so the file always holds a whole tree.
    private void save(String json) throws IOException {
        File dir = file.getAbsoluteFile().getParentFile();
        dir.mkdirs();
        File tmp = File.createTempFile("database", ".tmp", dir);
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("Cannot rename " + tmp + " to " + file);
        }
    }

    void write(Component path, Object value) {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            // Copies, because put() changes the maps in place; unrelated subscribers keep null.
            List<Object> before = new ArrayList<>();
            for (Subscriber s : subscribers) {
                boolean related = s.path.contains(path) || path.contains(s.path);
                before.add(related ? NodeState.copy(get(tree, s.path.segments)) : null);
            }
            tree = put(tree, path.segments, 0, normalize(value));
            try {
                save(tree instanceof Map ? new JSONObject((Map) tree).toString() : "{}");
            } catch (IOException e) {
                Log.e("DataRoot", "Cannot save " + file, e);
            }
            for (int i = 0; i < subscribers.size(); i++) {
                Subscriber s = subscribers.get(i);
                boolean related = s.path.contains(path) || path.contains(s.path);
                if (related && !Objects.equals(before.get(i), get(tree, s.path.segments))) {
                    events.add(new Binding(s, snapshot(s.path)));
                }
            }
        }
        for (Runnable event : events) {
            main.post(event);
        }
    }

    void subscribe(Component path, DataListener listener) {
        Runnable first;
        synchronized (this) {
            // When the file could not be read, each new listener gets onCancelled once and is not
            // kept, so it hears of no later write; the SDK cancels a listener only when the server
            // refuses the read, as on a permission denial.
            if (loadError != null) {
                DataEvent error = new DataEvent(loadError);
                first = () -> listener.onCancelled(error);
            } else {
                Subscriber s = new Subscriber(this, listener, path);
                subscribers.add(s);
                first = new Binding(s, snapshot(path));
            }
        }
        main.post(first);
    }
}
