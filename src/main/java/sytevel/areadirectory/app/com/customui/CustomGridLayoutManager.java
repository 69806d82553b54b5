/*
 * A RecyclerView grid layout manager whose vertical and horizontal scrolling can each be turned
 * off at runtime. Both flags start true. RecyclerView asks canScrollVertically and
 * canScrollHorizontally before it scrolls, and these return the flags directly, so a setter call
 * takes effect on the next query.
 */
package sytevel.areadirectory.app.com.customui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class CustomGridLayoutManager extends GridLayoutManager {
    private boolean scrollVertically = true;
    private boolean scrollHorizontally = true;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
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
        // Unlike the parent, this answer does not depend on the layout orientation; only the flag
        // decides.
        return scrollVertically;
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollHorizontally;
    }
}
