/*
 * Reads the PackageInfo of the WebView provider loaded in this process by calling a hidden
 * framework method, with reflection failures surfacing as the declared checked exceptions. The
 * static block fixes FLAGS at zero and parses two URIs whose results are discarded.
 */
package app.ads;

import android.content.pm.PackageInfo;
import android.net.Uri;

import java.lang.reflect.InvocationTargetException;

public abstract class WebViewPackage {
	public static final int FLAGS;

	static {
		FLAGS = 0;
		Uri.parse("*");
		Uri.parse("");
	}

	/**
	 * invoke gets null as its receiver because the method is static.
	 */
	public static PackageInfo getLoadedPackageInfo() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		// WebViewFactory is a hidden class, so it is reached by reflection
		return (PackageInfo) Class.forName("android.webkit.WebViewFactory").getMethod("getLoadedPackageInfo")
				.invoke(null);
	}
}
