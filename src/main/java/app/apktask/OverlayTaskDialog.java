/*
 * Shows a modal dialog with an optional title, subtitle and description, plus either one button or
 * a row of two. Callers fill the public fields through the setters before calling show. On the
 * first show the dialog runs onCreate, which inflates the layout and caches the views. show() then
 * copies the fields into those views and wires the close icon. Each button or close click runs its
 * listener, if one is set, and then dismisses the dialog.
 */
package app.apktask;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltezo.adsdkgroup.R;
import util.ActionListener;

public class OverlayTaskDialog extends Dialog {

    /**
     * These are the values for buttonMode. Any other value, including the default 0, leaves both
     * button areas as the layout draws them and binds no button clicks.
     */
    public static int BUTTON_MODE_SINGLE = 1;
    public static int BUTTON_MODE_DOUBLE = 2;

    /**
     * View references set by bindViews. They stay null until onCreate has run, so nothing may
     * touch them before the first show.
     */
    public TextView titleView;
    public TextView subTitleView;
    public TextView descView;
    public TextView singleButton;
    public LinearLayout twoButtonLayout;
    public TextView leftButton;
    public TextView rightButton;
    public ImageView closeView;

    /**
     * Content applied by updateViews. A null title, subtitle or description hides its view, and a
     * null button text keeps the label from the layout.
     */
    public SpannableString titleText;
    public SpannableString subTitleText;
    public SpannableString descText;
    public String singleButtonText;
    public String leftButtonText;
    public String rightButtonText;
    /**
     * Picks which buttons updateViews shows and wires. It defaults to 0 until setButtonMode is
     * called.
     */
    public int buttonMode;

    /**
     * Callbacks may be null. Each one runs before the dialog is dismissed.
     */
    public ActionListener singleButtonListener;
    public ActionListener closeListener;
    public ActionListener leftButtonListener;
    public ActionListener rightButtonListener;


    public OverlayTaskDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    /**
     * Called from show after the views are bound. Without it the close icon has no click handler.
     */
    public final void bindCloseListener(){
        closeView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if(closeListener != null){
                    closeListener.onAction();
                }
                // Dismissal comes after the callback, so the listener runs while the dialog is
                // still on screen.
                OverlayTaskDialog.this.dismiss();
            }
        });
    }

    /**
     * Must run after setContentView, otherwise every lookup finds no view and later calls in
     * updateViews fail.
     */
    public final void bindViews(){
        titleView = findViewById(R.id.tv_overlay_task_title);
        subTitleView = findViewById(R.id.tv_overlay_task_sub_title);
        descView = findViewById(R.id.tv_overlay_task_des);
        singleButton = findViewById(R.id.tv_overlay_task_bt_one);
        twoButtonLayout = findViewById(R.id.li_overlay_task_two_bt);
        leftButton = findViewById(R.id.tv_overlay_task_bt_left);
        rightButton = findViewById(R.id.tv_overlay_task_bt_right);
        closeView = findViewById(R.id.tv_overlay_task_close);
    }

    /**
     * Views are only ever set to GONE here, never back to VISIBLE. A view hidden on one show stays
     * hidden on later shows even if its text is set later.
     */
    public final void updateViews(){

        // A tap outside the dialog does not close it, so the user has to use a button or the close
        // icon.
        setCanceledOnTouchOutside(false);

        if(titleText != null){
            titleView.setText(titleText);
        }else{
            titleView.setVisibility(View.GONE);
        }

        if(subTitleText != null){
            subTitleView.setText(subTitleText);
        }else{
            subTitleView.setVisibility(View.GONE);
        }

        if(descText != null){
            descView.setText(descText);
        }else{
            descView.setVisibility(View.GONE);
        }

        // Single mode hides the two-button row and leaves the single button visible.
        if(buttonMode == BUTTON_MODE_SINGLE){
            if(singleButtonText != null){
                singleButton.setText(singleButtonText);
            }
            twoButtonLayout.setVisibility(View.GONE);
            singleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(singleButtonListener != null){
                        singleButtonListener.onAction();
                    }
                    OverlayTaskDialog.this.dismiss();
                }
            });
        }

        // Double mode hides the single button and relies on the two-button row being visible in
        // the layout.
        if(buttonMode == BUTTON_MODE_DOUBLE){
            if(leftButtonText != null){
                leftButton.setText(leftButtonText);
            }
            if(rightButtonText != null){
                rightButton.setText(rightButtonText);
            }

            singleButton.setVisibility(View.GONE);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(leftButtonListener != null){
                        leftButtonListener.onAction();
                    }
                    OverlayTaskDialog.this.dismiss();
                }
            });

            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(rightButtonListener != null){
                        rightButtonListener.onAction();
                    }
                    OverlayTaskDialog.this.dismiss();
                }
            });
        }
    }

    /**
     * The text setters return this so they can be chained. The listener setters return void, so
     * they must be called as separate statements.
     */
    public OverlayTaskDialog setSingleButtonText(String singleButtonText) {
        this.singleButtonText = singleButtonText;
        return this;
    }

    public void setSingleButtonListener(ActionListener singleButtonListener) {
        this.singleButtonListener = singleButtonListener;
    }

    public void setCloseListener(ActionListener closeListener) {
        this.closeListener = closeListener;
    }

    public OverlayTaskDialog setDescText(SpannableString descText) {
        this.descText = descText;
        return this;
    }

    public OverlayTaskDialog setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
        return this;
    }

    public void setLeftButtonListener(ActionListener leftButtonListener) {
        this.leftButtonListener = leftButtonListener;
    }

    public OverlayTaskDialog setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
        return this;
    }

    public void setRightButtonListener(ActionListener rightButtonListener) {
        this.rightButtonListener = rightButtonListener;
    }

    /**
     * Runs once, on the first show, and prepares the views that updateViews needs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_overlay_task_wall);

        bindViews();
    }

    public OverlayTaskDialog setButtonMode(int buttonMode) {
        this.buttonMode = buttonMode;
        return this;
    }

    public OverlayTaskDialog setSubTitleText(SpannableString subTitleText) {
        this.subTitleText = subTitleText;
        return this;
    }

    public OverlayTaskDialog setTitleText(SpannableString titleText) {
        this.titleText = titleText;
        return this;
    }

    /**
     * super.show() must come first because it triggers onCreate on the first call. Listeners are
     * bound again on every show.
     */
    @Override
    public void show() {
        super.show();
        updateViews();
        bindCloseListener();
    }
}
