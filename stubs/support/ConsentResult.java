// Stand-in for the UMP parsed server answer.
package support;

import consent.FormInfo;

import privacy.RequirementStatus;

public final class ConsentResult {
    public int status;
    public RequirementStatus requirementStatus;
    public FormInfo formInfo;
}
