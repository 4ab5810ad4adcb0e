// Stand-in for the database's change comparator: orders changes by child, through the runner's index (its helper).
package sorting;

import app.sync.AppTaskRunner;

import events.Candidate;

import java.util.Comparator;

import tree.NodeIndex;
import tree.NodeKey;

public final class CandidateComparator implements Comparator<Candidate> {
    public final AppTaskRunner runner;

    public CandidateComparator(int kind, AppTaskRunner runner) {
        this.runner = runner;
    }

    @Override
    public int compare(Candidate a, Candidate b) {
        return ((NodeIndex) runner.helper).compare(new NodeKey(a.edge, a.node.state), new NodeKey(b.edge, b.node.state));
    }
}
