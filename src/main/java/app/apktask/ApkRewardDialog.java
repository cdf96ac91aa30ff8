/*
 * Shows the reward result after a download task pays out. The constructor keeps the hosting
 * Activity and the gold amount, and onCreate inflates the layout and looks up the views. show()
 * fills the text and wires the click handlers only after the window is displayed. The button and
 * the close icon each log a click and dismiss the dialog, while the task icon starts
 * ApkTaskActivity from the kept Activity.
 */
package app.apktask;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.activity.ApkTaskActivity;
import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.model.task.AdDownLoadTaskData;

public class ApkRewardDialog extends Dialog {
    private TextView rewardText, descText, buttonView;
    private int gold;
    private ImageView taskIcon, closeView;
    private Activity activity;

    public ApkRewardDialog(@NonNull Context context, int gold) {
        super(context, R.style.dialog);
        // The context must be an Activity, or this cast throws ClassCastException; the kept
        // Activity is later used to start ApkTaskActivity.
        activity = (Activity) context;
        this.gold = gold;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_overlay_apk_task_reward);
        bindViews();
    }

    @Override
    public void show() {
        super.show();
        // fillContent runs after super.show(), which calls onCreate on first display, so the views
        // looked up in bindViews are already set.
        fillContent();
    }

    private void bindViews() {
        rewardText = findViewById(R.id.tv_reward);
        descText = findViewById(R.id.tv_des);
        taskIcon = findViewById(R.id.iv_task);
        buttonView = findViewById(R.id.tv_button);
        closeView = findViewById(R.id.iv_close);
    }

    private void fillContent() {
        SdkHit.appPageView("留存任务引导弹窗");

        // The amount and the reward name are joined into one green span, so gold 30 with reward
        // name X renders as "30X"; getConfig() must not return null here.
        rewardText.setText(Html.fromHtml("恭喜获得<font color='#42DF32'>" + gold + AdDownLoadTaskData.getInstance().getConfig().rewardName + "</font>"));
        descText.setText(Html.fromHtml("应用先别卸载，<font color='#42DF32'>明天</font>还可以继续做试玩任务哦！！"));
        if (AdDownLoadTaskData.getInstance().isHasWakeUpTask())
            taskIcon.setVisibility(View.VISIBLE);
        else
            taskIcon.setVisibility(View.GONE);

        taskIcon.setVisibility(View.VISIBLE);
        // The button and the close icon log the same click label and both dismiss the dialog.
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkHit.appClick("留存任务引导弹窗", "close");
                ApkRewardDialog.this.dismiss();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkHit.appClick("留存任务引导弹窗", "close");
                ApkRewardDialog.this.dismiss();
            }
        });
        taskIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkHit.appClick("留存任务引导弹窗");
                Intent intent = new Intent(activity, ApkTaskActivity.class);
                activity.startActivity(intent);
            }
        });

    }
}
