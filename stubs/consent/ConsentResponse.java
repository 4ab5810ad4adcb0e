// Stand-in for the UMP server response.
package consent;

import java.util.List;

public final class ConsentResponse {
    public int status;
    public String errorMessage;
    // 2 REQUIRED, 3 NOT_REQUIRED
    public int privacyOptionsStatus;
    public String formData;
    public String formSource;
    public List<String> storedInfo;
    public List<StorageAction> actions;
}
