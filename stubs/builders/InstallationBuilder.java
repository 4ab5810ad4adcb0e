// Stand-in for Firebase Installations' PersistedInstallationEntry.Builder.
package builders;

import installations.InstallationData;
import installations.InstallationStatus;

public final class InstallationBuilder {
    public String fid;
    public String authToken;
    public String refreshToken;
    public String fisError;
    public long tokenCreationEpochInSecs;
    public long expiresInSecs;
    private InstallationStatus status;

    // kind (11) selects nothing here.
    public InstallationBuilder(int kind) {
    }

    public InstallationBuilder setStatus(InstallationStatus status) {
        if (status == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        this.status = status;
        return this;
    }

    public InstallationData build() {
        if (status == null) {
            throw new IllegalStateException("Missing required properties: registrationStatus");
        }
        return new InstallationData(fid, status, authToken, refreshToken, tokenCreationEpochInSecs, expiresInSecs, fisError);
    }
}
