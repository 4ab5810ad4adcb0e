// Stand-in for Glide's DiskCacheStrategy (ignored by the loader).
package l1;

public class o_2 {
}
