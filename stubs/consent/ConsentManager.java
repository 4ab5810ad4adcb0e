// Stand-in for the UMP consent manager: its store, its storage-task executor and the storage target.
package consent;

public final class ConsentManager {
    public ConsentStore store;
    public TaskDispatcher dispatcher;
    public StorageTarget listener;
}
