package ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.base.R;

/**
 * Drives the action bar that a page's layout includes (layout base_actionbar): back button,
 * title, close button and a right-hand action.
 */
public class ActionBarHelper {

    /**
     * Null when the fragment has no view yet; every setter then does nothing.
     */
    private final View root;

    public ActionBarHelper(View root) {
        this.root = root;
    }

    public static ActionBarBuilder create(Fragment fragment) {
        // getView() is null before the fragment's view exists, so build the bar after
        // onCreateView.
        return new ActionBarBuilder(fragment.getView());
    }

    public static ActionBarBuilder with(Fragment fragment) {
        return create(fragment);
    }

    public static Closable createClosable(Fragment fragment) {
        return new Closable(fragment.getView());
    }

    public ActionBarHelper setTitle(CharSequence title) {
        // A layout without this view leaves the title unset and raises no error.
        TextView view = findChild(R.id.base_actionbar_title);
        if (view != null) view.setText(title);
        return this;
    }

    public ActionBarHelper setOnBackClickListener(View.OnClickListener listener) {
        // Unlike action(), this never hides the back button, whatever the listener.
        View view = findChild(R.id.base_actionbar_up);
        if (view != null) view.setOnClickListener(listener);
        return this;
    }

    public ActionBarHelper setBackListener(View.OnClickListener listener) {
        return setOnBackClickListener(listener);
    }

    public ActionBarHelper setBackIcon(int resId) {
        // base_actionbar_up must be an ImageView here, or the cast throws ClassCastException.
        ImageView view = findChild(R.id.base_actionbar_up);
        if (view != null) view.setImageResource(resId);
        return this;
    }

    public ActionBarHelper setOnCloseClickListener(View.OnClickListener listener) {
        return action(R.id.base_actionbar_close, listener);
    }

    public ActionBarHelper hideClose() {
        // A null listener hides the close button.
        return action(R.id.base_actionbar_close, null);
    }

    public ActionBarHelper setRightAction(View.OnClickListener listener) {
        return action(R.id.base_actionbar_right, listener);
    }

    public ActionBarHelper hideRightAction() {
        return action(R.id.base_actionbar_right, null);
    }

    /** Shows the button with its listener, or hides it when the listener is null. */
    private ActionBarHelper action(int id, View.OnClickListener listener) {
        View view = findChild(id);
        if (view != null) {
            view.setOnClickListener(listener);
            // GONE, not INVISIBLE, so the bar lays out without the hidden button's space.
            view.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findChild(int id) {
        // Unchecked cast: the caller's V must match the view's real type, or the assignment
        // throws.
        return root == null ? null : (V) root.findViewById(id);
    }

    public <V extends View> V findView(int id) {
        return findChild(id);
    }

    public static class ActionBarBuilder extends ActionBarHelper {
        public ActionBarBuilder(View root) {
            super(root);
        }
    }

    /** A bar whose close button shows once a close listener is set. */
    public static class Closable extends ActionBarHelper {
        /**
         * Adds nothing to the helper; the close button shows only through setOnCloseClickListener.
         */
        public Closable(View root) {
            super(root);
        }
    }
}
