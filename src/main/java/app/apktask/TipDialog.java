package app.apktask;

import android.app.Activity;
import android.text.SpannableString;

import util.ActionListener;

/**
 * A notice over a download task: title, optional subtitle, text and one button; the button and the
 * close icon run their listener and close it.
 */
public class TipDialog extends OverlayTaskDialog {

    /** icon: an image resource for the notice, 0 for none (the layout shows no picture). */
    public TipDialog(Activity activity, String title, CharSequence subTitle, String desc, int icon, String button,
                     ActionListener buttonListener, ActionListener closeListener) {
        super(activity);
        setTitleText(new SpannableString(title));
        // A null subtitle leaves the layout's subtitle as it is. The title and desc are always
        // wrapped, so they must not be null.
        if (subTitle != null) setSubTitleText(new SpannableString(subTitle));
        setDescText(new SpannableString(desc));
        // Single-button mode, so only the single button's text and listener apply.
        setSingleButtonText(button).setButtonMode(BUTTON_MODE_SINGLE);
        setSingleButtonListener(buttonListener);
        setCloseListener(closeListener);
    }
}
