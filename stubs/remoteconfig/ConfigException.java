// Stand-in for FirebaseRemoteConfigClientException.
package remoteconfig;

public class ConfigException extends Exception {
    public final int code;

    public ConfigException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
