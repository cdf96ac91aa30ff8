/*
 * Shows a prompt asking the user to grant a permission for the host app. All views are filled and
 * wired in setupViews on every show. The open button records a stats event and runs the listener;
 * the close icon records a click hit. Either click then dismisses the dialog. The title,
 * description and background image depend on the app name from AdSdkManager.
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
import com.meltezo.adsdkgroup.hit.SdkHit;
import ad.sdk.AdSdkManager;
import stats.PermissionStats;
import util.ActionListener;

public class UsageStatusDialog extends Dialog {

    /**
     * Runs only when the open button is clicked, after PermissionStats records the click.
     */
    public ActionListener listener = null;

    public UsageStatusDialog(@NonNull Context context, ActionListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
    }

    public final void setupViews(){

        // One handler serves both clickable views and tells them apart by view id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(v.getId() == R.id.ll_button){
                    PermissionStats.onOpenButtonClick();
                    if(listener != null){
                        listener.onAction();
                    }
                }
                if(v.getId() == R.id.close) {
                    SdkHit.appClick("权限开启弹窗","close");
                }
                // Every click, open or close, ends by dismissing the dialog.
                UsageStatusDialog.this.dismiss();
            }
        };

        findViewById(R.id.ll_button).setOnClickListener(onClickListener);
        findViewById(R.id.close).setOnClickListener(onClickListener);
        TextView titleTextView = findViewById(R.id.title);
        TextView descTextView = findViewById(R.id.des);
        ImageView bgUsageView = findViewById(R.id.bg_usagestatus);
        TextView tip = findViewById(R.id.tip);

        tip.setText(Html.fromHtml("<font color='#303741'>奖励发放说明：</font>" +
                "若未开启权限，系统将无法发放奖励，请在成功开启权限后再次打开对应的任务，试玩10秒钟即可获得奖励。"));

        // A null app name is replaced by a generic fallback label, so the text and the comparisons
        // below never see null.
        String appName = AdSdkManager.getInstance().getAppName();
        if(appName == null){
            appName = "此应用";
        }
        titleTextView.setText("开启【"+appName+"】权限");
        descTextView.setText(Html.fromHtml("在权限列表中找到"+appName+"并开启权限，<font color='#FC3B40'>否则无法获得奖励</font>"));
        // Only these three names pick a specific background image. Any other name keeps the image
        // from the layout.
        if(appName.equals("快刷视频")){
            bgUsageView.setImageResource(R.mipmap.sdk_bg_usagestatus_ssp);
        }
        else if (appName.equals("淘金号")){
            bgUsageView.setImageResource(R.mipmap.sdk_bg_usagestatus_tjh);
        }else if (appName.equals("恐龙世界")){
            bgUsageView.setImageResource(R.mipmap.sdk_bg_usagestatus_klsj);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_overlay_usagestatus);
    }

    /**
     * setupViews must follow super.show(), because the layout only exists after onCreate.
     */
    @Override
    public void show() {
        super.show();
        setupViews();
    }
}
