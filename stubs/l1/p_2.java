// Stand-in for one of Glide's DiskCacheStrategy constants.
package l1;

public class p_2 extends o_2 {
    public static final o_2 a = new p_2();
}
