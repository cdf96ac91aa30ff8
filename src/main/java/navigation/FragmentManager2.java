package navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity's stack of pages (fragments implementing Navigator) in a container: a page shown
 * goes on top and the one below is paused; popping resumes the page that comes back on top.
 */
public class FragmentManager2 {

    private final FragmentActivity activity;
    private final List<Navigator> stack = new ArrayList<>();

    public FragmentManager2(FragmentActivity activity) {
        this.activity = activity;
    }

    public void showFragment(Navigator page, int containerId) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        Navigator below = getTopNavigator();
        // The page below is capped at STARTED, so it is paused, not resumed.
        if (below != null) transaction.setMaxLifecycle((Fragment) below, Lifecycle.State.STARTED);
        // commitAllowingStateLoss lets this run after the state is saved; such a change can be
        // lost on restore.
        transaction.add(containerId, (Fragment) page, page.getPageTag()).commitAllowingStateLoss();
        // The page is added at once, before the commit runs, so getTopNavigator sees the new page
        // right away.
        stack.add(page);
        page.onOpen();
    }

    public void add(Navigator page, int viewId) {
        showFragment(page, viewId);
    }

    /** Closes the topmost page with this tag and every page above it. */
    public boolean popTo(String tag) {
        int index = indexOf(tag);
        if (index < 0) return false;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // This pops from the top down to and including the tagged page; for example, stack A, B, C
        // with popTo("B") leaves A.
        while (stack.size() > index) {
            Navigator page = stack.remove(stack.size() - 1);
            transaction.remove((Fragment) page);
            page.onClose();
        }
        resumeTop(transaction).commitAllowingStateLoss();
        return true;
    }

    /** Closes only the topmost page with this tag. */
    public boolean remove(String tag) {
        int index = indexOf(tag);
        if (index < 0) return false;
        Navigator page = stack.remove(index);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction().remove((Fragment) page);
        page.onClose();
        // The page now on top is resumed, whether or not the removed one was on top.
        resumeTop(transaction).commitAllowingStateLoss();
        return true;
    }

    private FragmentTransaction resumeTop(FragmentTransaction transaction) {
        Navigator top = getTopNavigator();
        return top == null ? transaction : transaction.setMaxLifecycle((Fragment) top, Lifecycle.State.RESUMED);
    }

    private int indexOf(String tag) {
        // The search runs from the top, so the newest page with the tag is found; a null tag finds
        // none.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(stack.get(i).getPageTag())) return i;
        }
        return -1;
    }

    /**
     * A page whose view is made joins the stack, if it was not shown through this manager; a page
     * inside another page (a tab of a pager) belongs to that page and does not.
     */
    public void register(Navigator page) {
        if (((Fragment) page).getParentFragment() != null) return;
        // The contains check keeps a page shown through showFragment from being added twice.
        if (!stack.contains(page)) stack.add(page);
    }

    public void unregister(Navigator page) {
        stack.remove(page);
    }

    /** The page on top is entered each time it resumes. */
    public void resume(Navigator page) {
        // Pages below the top resume without onEnter.
        if (page == getTopNavigator()) page.onEnter();
    }

    public void pause(Navigator page) {
        // A page below the top stays paused until the pages above it close.
    }

    public Navigator getTopNavigator() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /**
     * This counts pages on this stack, not the FragmentManager's back stack.
     */
    public int getBackStackCount() {
        return stack.size();
    }

    public int size() {
        return stack.size();
    }
}
