// Stand-in for the Realtime Database's ValueEventListener.
package database;

public interface DataListener {
    void onDataChange(DataBinding snapshot);

    void onCancelled(DataEvent error);
}
