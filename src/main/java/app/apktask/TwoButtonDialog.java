/*
 * Shows a dialog with a title, an HTML description, two buttons and a close icon. The chainable
 * setters store the values; onCreate inflates the layout and caches the views; show applies the
 * values and binds the clicks. Either button dismisses the dialog first and then runs its
 * listener. The close icon only dismisses.
 */
package app.apktask;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltezo.adsdkgroup.R;
import util.ActionListener;
import util.StringUtil;

public class TwoButtonDialog extends Dialog {

    public TwoButtonDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    /**
     * View references are null until onCreate runs inside the first show.
     */
    public TextView titleView;
    public TextView descView;
    public TextView leftButton;
    public TextView rightButton;
    public ImageView closeView;

    public String titleText;
    public String descText;
    public String leftButtonText;
    public String rightButtonText;
    /**
     * Defaults to false, so unless it is set, tapping outside the dialog does not close it.
     */
    public boolean cancelOnTouchOutside;

    public ActionListener leftListener;
    public ActionListener rightListener;

    /**
     * Unlike OverlayTaskDialog, the dismiss happens before each callback, so a listener always
     * runs after the dialog has gone.
     */
    public final void bindClicks(){
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwoButtonDialog.this.dismiss();
                if(leftListener != null){
                    leftListener.onAction();
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwoButtonDialog.this.dismiss();
                if(rightListener != null){
                    rightListener.onAction();
                }
            }
        });

        // The close icon has no listener hook; it just closes the dialog.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwoButtonDialog.this.dismiss();
            }
        });
    }

    public final void bindViews(){
        titleView = findViewById(R.id.title);
        descView = findViewById(R.id.desc);
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);
        closeView = findViewById(R.id.close);
    }

    /**
     * An empty or null title leaves the title view as the layout defines it and only switches it
     * to VISIBLE when there is text. Empty button texts keep the layout's labels.
     */
    public final void updateViews(){
        if(StringUtil.isNotEmpty(titleText)){
            titleView.setText(titleText);
            titleView.setVisibility(View.VISIBLE);
        }
        // The description always goes through Html.fromHtml, so markup such as font tags renders
        // as styled text.
        descView.setText(Html.fromHtml(descText));
        if(StringUtil.isNotEmpty(leftButtonText)){
            leftButton.setText(leftButtonText);
        }
        if(StringUtil.isNotEmpty(rightButtonText)){
            rightButton.setText(rightButtonText);
        }

        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    public TwoButtonDialog setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
        return this;
    }

    public TwoButtonDialog setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
        return this;
    }

    public TwoButtonDialog setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        return this;
    }

    public TwoButtonDialog setDescText(String descText) {
        this.descText = descText;
        return this;
    }

    public TwoButtonDialog setLeftListener(ActionListener leftListener) {
        this.leftListener = leftListener;
        return this;
    }

    public TwoButtonDialog setRightListener(ActionListener rightListener) {
        this.rightListener = rightListener;
        return this;
    }

    public TwoButtonDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_overlay_two_button);
        bindViews();
    }

    /**
     * super.show() runs onCreate on the first call, which binds the views before updateViews and
     * bindClicks use them.
     */
    @Override
    public void show() {
        super.show();
        updateViews();
        bindClicks();
    }
}
