package android.support.design.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the design support library's CoordinatorLayout, which no registry reachable here
 * serves: SmartRefreshLayout's DesignUtil checks whether its content sits in one (the JVM loads
 * the types that code names; Android would not), and the app uses none.
 */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
