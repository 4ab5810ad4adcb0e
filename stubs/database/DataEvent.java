// Stand-in for the Realtime Database's DatabaseError.
package database;

public final class DataEvent {
    public final String message;

    public DataEvent(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DataEvent: " + message;
    }
}
