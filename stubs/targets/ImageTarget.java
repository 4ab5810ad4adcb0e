// Stand-in for Glide's Target (a type only).
package targets;

public interface ImageTarget {
}
