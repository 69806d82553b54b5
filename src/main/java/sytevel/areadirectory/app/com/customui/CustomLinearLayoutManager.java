/*
 * A RecyclerView linear layout manager, with the orientation and reverse order given at
 * construction, that can switch scrolling off per axis at runtime. Both flags start true. The
 * canScroll overrides return the flags unchanged, so RecyclerView stops scrolling on an axis from
 * its next query after the matching setter is called with false.
 */
package sytevel.areadirectory.app.com.customui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollVertically = true;
    private boolean scrollHorizontally = true;

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public boolean isScrollHorizontally() {
        return scrollHorizontally;
    }

    public void setScrollHorizontally(boolean scrollHorizontally) {
        this.scrollHorizontally = scrollHorizontally;
    }

    public boolean isScrollVertically() {
        return scrollVertically;
    }

    public void setScrollVertically(boolean scrollVertically) {
        this.scrollVertically = scrollVertically;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollVertically;
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollHorizontally;
    }
}
