package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the design support library's AppBarLayout (see CoordinatorLayout here): SmartRefreshLayout
 * listens to its offset inside a CoordinatorLayout; the app uses none.
 */
public class AppBarLayout extends LinearLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        super(context);
    }

    /**
     * The listener is not kept, unlike the design library, which keeps it and calls it on each
     * offset change.
     */
    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        // Nothing scrolls it here, so no offset ever changes.
    }
}
