// Stand-in for the listener of ExpandTextView (com.yinjin.expandtextview, not served), in the package
// its caller imports: told when the expand/collapse link or the text is tapped, and when the view
// has redrawn itself after setChanged.
package expand;

public interface ExpandListener {
    void onExpandClick();

    void onExpandDone();

    void onCollapseClick();

    void onCollapseDone();

    void onTextClick();
}
