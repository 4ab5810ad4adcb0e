// Stand-in for Firebase Installations' registration status (saved by ordinal, so the order matters).
package installations;

public enum InstallationStatus {
    ATTEMPT_MIGRATION,
    NOT_GENERATED,
    UNREGISTERED,
    REGISTERED,
    REGISTER_ERROR
}
