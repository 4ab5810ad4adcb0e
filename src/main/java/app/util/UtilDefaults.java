/*
 * Holds a single shared Pool, built with the argument 13, as a static constant.
 */
package app.util;

import pools.Pool;

public abstract class UtilDefaults {
	public static final Pool POOL = new Pool(13);
}
