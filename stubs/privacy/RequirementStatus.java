// Stand-in for UMP PrivacyOptionsRequirementStatus.
package privacy;

public enum RequirementStatus {
    UNKNOWN, REQUIRED, NOT_REQUIRED
}
