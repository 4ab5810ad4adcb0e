/*
 * Lets FrameListAdapter hand the position of the tapped frame back to its screen.
 */
package app.wishes.adapters;

public interface FrameSelectListener {
    void selectFrame(int position);
}
