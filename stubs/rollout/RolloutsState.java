// Stand-in for Remote Config's RolloutsState: the set of rollout assignments.
package rollout;

import java.util.Set;

public final class RolloutsState {
    public final Set rollouts;

    public RolloutsState(Set rollouts) {
        this.rollouts = rollouts;
    }
}
