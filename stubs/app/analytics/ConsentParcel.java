// Stand-in for a Google Analytics for Firebase measurement-service parcel type; a type only.
package app.analytics;

public final class ConsentParcel {
}
