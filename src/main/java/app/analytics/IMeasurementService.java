/*
 * Declares the binder interface for a remote measurement service, extending IInterface so every
 * call can cross a process boundary and throw RemoteException. Most methods take a Callback. The
 * four that do not are queryConditionalPropertiesByOrigin, queryUserProperties, logEvent and
 * fetchConfigBytes, which instead take an explicit app id string.
 */
package app.analytics;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IMeasurementService extends IInterface {

    void connect(Callback callback) throws RemoteException;

    /**
     * The includeInternal flag selects whether internal user properties are included in the
     * returned list.
     */
    List fetchUserProperties(String origin, String name, boolean includeInternal, Callback callback) throws RemoteException;

    void flushUploads(Callback callback) throws RemoteException;

    List queryConditionalProperties(String origin, String name, Callback callback) throws RemoteException;

    void registerEventParams(Bundle params, Callback callback) throws RemoteException;

    void resetData(Callback callback) throws RemoteException;

    /**
     * Variant of queryConditionalProperties addressed by an explicit appId rather than by a
     * callback.
     */
    List queryConditionalPropertiesByOrigin(String appId, String origin, String name) throws RemoteException;

    void disconnect(Callback callback) throws RemoteException;

    void startSession(Callback callback) throws RemoteException;

    void unregisterListener(Callback callback) throws RemoteException;

    String getAppInstanceId(Callback callback) throws RemoteException;

    void endSession(Callback callback) throws RemoteException;

    List queryEventParams(Bundle params, Callback callback) throws RemoteException;

    List queryUserProperties(String appId, String origin, String name, boolean includeInternal) throws RemoteException;

    /**
     * The timestamp is a raw long, passed with the event name, origin and app id.
     */
    void logEvent(long timestamp, String name, String origin, String appId) throws RemoteException;

    void setDefaultEventParams(Bundle params, Callback callback) throws RemoteException;

    void setConsent(ConsentParcel consent, Callback callback) throws RemoteException;

    void setUserProperty(PropertyParcel property, Callback callback) throws RemoteException;

    SessionIdResult getSessionId(Callback callback) throws RemoteException;

    void uploadEvent(EventParcel event, Callback callback) throws RemoteException;

    /**
     * Returns raw bytes rather than a parsed object, so callers must decode the result themselves.
     */
    byte[] fetchConfigBytes(EventParcel event, String appId) throws RemoteException;
}
