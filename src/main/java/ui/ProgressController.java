package ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A loading spinner shown over the page while it waits.
 */
public class ProgressController {

    private Dialog dialog;

    public ProgressController(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // Not cancelable, so Back cannot dismiss it; only hide or destroy can.
        dialog.setCancelable(false);
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public void destroy() {
        hide();
        // After destroy, show and hide do nothing.
        dialog = null;
    }

    public void release() {
        destroy();
    }
}
