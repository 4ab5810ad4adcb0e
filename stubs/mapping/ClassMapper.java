// Stand-in for the database's CustomClassMapper: fills a class's public fields from a map.
package mapping;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public final class ClassMapper {
    private ClassMapper() {
    }

    // null stays null; a value that is not a map (and not already of the class) gives null.
    public static Object convert(Object value, Class cls) {
        if (value == null || cls.isInstance(value)) {
            return value;
        }
        // The SDK's mapper throws a DatabaseException here instead.
        if (!(value instanceof Map)) {
            return null;
        }
        try {
            Object obj = cls.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Field f;
                try {
                    f = cls.getField(String.valueOf(e.getKey()));
                } catch (NoSuchFieldException unknown) {
                    continue;
                }
                Object v = coerce(e.getValue(), f.getType());
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) == 0 && (v != null || !f.getType().isPrimitive())) {
                    f.set(obj, v);
                }
            }
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot convert to " + cls.getName(), e);
        }
    }

    private static Object coerce(Object v, Class<?> t) {
        if (v == null) {
            return null;
        }
        // Every value, numbers included, becomes its string here, whereas the SDK refuses to put a
        // non-string into a String.
        if (t == String.class) {
            return String.valueOf(v);
        }
        if (v instanceof Number) {
            Number n = (Number) v;
            if (t == int.class || t == Integer.class) {
                return n.intValue();
            }
            if (t == long.class || t == Long.class) {
                return n.longValue();
            }
            if (t == double.class || t == Double.class) {
                return n.doubleValue();
            }
        }
        if (t.isInstance(v) || (t == boolean.class && v instanceof Boolean)) {
            return v;
        }
        return convert(v, t);
    }
}
