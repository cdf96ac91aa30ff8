package com.meltezo.adsdkgroup.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.loader.convert.BaseResponse;
import com.meltezo.adsdkgroup.model.task.AdDownLoadTaskData;
import com.meltezo.adsdkgroup.model.task.DownLoadTask;

import java.io.File;

import app.apktask.ApkTaskDialog;
import download.DownloadCallbacks;
import download.Downloader;
import io.reactivex.disposables.CompositeDisposable;
import progress.DownloadProgressWindow;

/**
 * The high-reward download page: the app-download tasks the ad server offers, one line each. A tap
 * downloads the task's app, its progress at the bottom, then the task's dialog installs it, times
 * the try and asks for the reward.
 */
public class ApkTaskActivity extends Activity {
    /**
     * The task request is tied to this. Disposing it in onDestroy drops a reply that arrives after
     * the page is gone.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
        SdkHit.appPageView("高额下载页");
        SdkLoaderAd.getInstance().downLoadTasks().subscribe(new ResponseObserver<BaseResponse<AdDownLoadTaskData.TaskList>>(disposable) {
            @Override
            public void onSuccess(BaseResponse<AdDownLoadTaskData.TaskList> response) {
                // The shared task data is stored first, because showTasks reads both the tasks and
                // the reward name from it.
                AdDownLoadTaskData.getInstance().set(response.result);
                showTasks();
            }
        });
    }

    private void showTasks() {
        // Redrawn from scratch each time, so lines never double after a dialog closes.
        list.removeAllViews();
        String rewardName = AdDownLoadTaskData.getInstance().getConfig().rewardName;
        for (DownLoadTask task : AdDownLoadTaskData.getInstance().getTasks()) {
            TextView line = new TextView(this);
            line.setPadding(32, 32, 32, 32);
            line.setText(task.appName + "  +" + task.config.gold + rewardName);
            line.setOnClickListener(v -> download(task));
            list.addView(line);
        }
    }

    private void download(DownLoadTask task) {
        SdkHit.appClickDownLoadTask("高额下载页", "download", 2, task.adType);
        DownloadProgressWindow window = new DownloadProgressWindow(this).show();
        Downloader.getInstance().download(task.downloadUrl, new DownloadCallbacks.Listener() {
            @Override
            public void onReady(long length) {
            }

            @Override
            public void onLoading(long progress, long length) {
                // An unknown length leaves the bar as it is. 30 MB of 120 MB shows 25.
                if (length > 0) window.setProgress((int) (progress * 100 / length));
            }

            @Override
            public void onSuccess(File file) {
                window.dismiss();
                // Path and start time go onto the task before the dialog, which installs from path
                // and times the try.
                task.path = file.getPath();
                task.createTime = System.currentTimeMillis();
                // On a finishing page no dialog is shown, though the task keeps its file and time.
                if (isFinishing()) return;
                ApkTaskDialog dialog = new ApkTaskDialog(ApkTaskActivity.this, task);
                // The dialog drops a rewarded task from AdDownLoadTaskData: the list shows what is left.
                dialog.setOnDismissListener(d -> showTasks());
                dialog.show();
            }

            @Override
            public void onFailure(String tip) {
                window.dismiss();
                Toast.makeText(ApkTaskActivity.this, "下载失败：" + tip, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }
}
