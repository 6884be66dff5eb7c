package zw.co.ecocashremit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import expand.ExpandListener;

/**
 * A LinearLayout that opens and closes: setExpanded records the wanted state, toggleAnimation
 * shows or hides the layout to match it and tells the listener.
 */
public class ExpandableLinearLayout extends LinearLayout {

    private boolean expanded = false;
    private ExpandListener expandListener;

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public void toggleAnimation() {
        if (expandListener != null) {
            expandListener.onExpandStart();
        }
        setVisibility(expanded ? VISIBLE : GONE);
        if (expandListener != null) {
            expandListener.onExpandFinished();
        }
    }
}
