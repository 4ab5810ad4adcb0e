// Stand-in for UMP ConsentRequestParameters.
package app.consent;

public final class ConsentRequestParameters {
    public boolean tagForUnderAgeOfConsent;
    public Object debugSettings;
    public String adMobAppId;
}
