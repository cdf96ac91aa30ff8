/*
 * Runs one install-and-try task: it opens or installs the task's APK, then decides the outcome
 * when the user returns to this dialog. show() fills the view, wires the button and sets the
 * shared "inDownLoadTask" flag, which dismiss() clears again. The button opens the app if it is
 * installed and arms a delayed playRunnable, or starts the installer, registers downloadListener
 * and starts a countdown. Each path sets isOpenSetting, so the next focus gain is evaluated in
 * onWindowFocusChanged. A finished countdown refuses the reward, a set isAddReward requests it,
 * and otherwise a retry dialog runs the same open-or-install steps again.
 */
package app.apktask;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.broadcast.ReceiverApps;
import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.model.task.AdDownLoadTaskData;
import com.meltezo.adsdkgroup.model.task.ApkInfo;
import com.meltezo.adsdkgroup.model.task.DownLoadTask;
import com.meltezo.adsdkgroup.model.task.RewardMessage;

import common.AdConfigStore;
import common.AdLog;
import common.AdSpStore;
import adutil.ApkUtils;
import adutil.MarketCountDown;
import stats.PermissionStats;
import adutil.RewardToast;

import app.AppItem;

import util.ActionListener;
import adcommon.ApkParser;
import util.StringUtil;

import adglide.RoundTransform;

import java.text.MessageFormat;

public class ApkTaskDialog extends Dialog {
    private TextView titleView, descView, buttonView;
    private ImageView iconView, closeView;
    private DownLoadTask task;
    private Activity activity;
    private String pkgName;//目标包名
    private int playTime;//试玩时长

    private Handler handler;
    /**
     * Posted by startPlayRunnable; when it fires after playTime seconds, isAddReward marks the
     * try-out as long enough to earn the reward.
     */
    private Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            AdLog.d("##==  isAddReward：true");
            isAddReward = true;
        }
    };

    /**
     * Set by playRunnable or by downloadedCall, cleared by onInstalled, and consumed by the reward
     * branch of onWindowFocusChanged.
     */
    private boolean isAddReward;//是否需要添加奖励
    /**
     * Becomes true once the usage permission dialog has been shown, after which later clicks skip
     * the permission check.
     */
    private boolean permission;
    /**
     * True while the user is away in the opened app or the installer, so only the focus gain that
     * follows it is handled.
     */
    private boolean isOpenSetting;

    /**
     * Registers only while not registered; mReceiverApps being non-null is the guard.
     */
    public void registerAppReceiver(Activity activity) {
        if (mReceiverApps == null) {
            this.activity = activity;
            mReceiverApps = new ReceiverApps();

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            intentFilter.addDataScheme("package");
            // IntentFilter matches package broadcasts only when it also declares the "package"
            // data scheme, because those intents carry a package: URI.
            activity.registerReceiver(mReceiverApps, intentFilter);
        }
    }

    private void startPlayRunnable(int playTime) {
        AdLog.d("##==  startPlayRunnable");
        // The delay is in milliseconds, so playTime 30 posts the runnable 30000 ms ahead. The
        // handler is created in the button click, which runs before any call here.
        handler.postDelayed(playRunnable, playTime * 1000);
    }

    /**
     * Called from dismiss; clears mReceiverApps, so dismissing before registration, or twice, does
     * not unregister again.
     */
    public void unregisterAppReceiver() {
        if (activity != null && mReceiverApps != null) {
            activity.unregisterReceiver(mReceiverApps);
            mReceiverApps = null;
        }
    }

    /**
     * Set only when the countdown from startTimer finishes; it selects the refusal branch when
     * focus returns.
     */
    private boolean hasTip;//是否已给弹框
    private MarketCountDown mTimerCount;//应用市场拦截倒计时
    private ReceiverApps mReceiverApps;//应用安装广播
    /**
     * When true, the next focus change is ignored and the flag is cleared; the retry action sets
     * it.
     */
    private boolean isFirst;
    private String rewardName;

    @Override
    public void dismiss() {
        super.dismiss();
        // This undoes the "inDownLoadTask" flag that show() sets, whichever path dismisses the
        // dialog.
        AdSpStore.getInstance().put("inDownLoadTask", false);
        unregisterAppReceiver();
    }

    public ApkTaskDialog(@NonNull Context context, DownLoadTask task) {
        super(context, R.style.dialog);
        activity = (Activity) context;
        this.task = task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_overlay_apk_task);
        bindViews();
        // The receiver is registered when the dialog is first created, and unregisterAppReceiver
        // in dismiss() releases it.
        registerAppReceiver(activity);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // One focus change is consumed here without any evaluation.
        if (isFirst) {
            isFirst = false;
            return;
        }
        if (hasFocus && isOpenSetting) {
            isOpenSetting = false;
            // A Service object kept under this key is stopped and the key is cleared, so a later
            // focus gain does not stop it again.
            if (AdSpStore.getInstance().get("AppActivateService") != null) {
                ((Service) AdSpStore.getInstance().get("AppActivateService")).stopSelf();
                AdSpStore.getInstance().put("AppActivateService", null);
            }
            if (hasTip) {
                hasTip = false;

                SdkHit.appPageView("应用市场拦截弹窗");
                // The package name is appended with no separator, so "a.b" followed by "c.d" is
                // stored as "a.bc.d".
                String app_apk_name = AdConfigStore.getString("DOWNLOAD_TASK_APKS", "");
                app_apk_name += task.pkgName;
                AdConfigStore.editor().putString("DOWNLOAD_TASK_APKS", app_apk_name).apply();

                // The task is removed and the refusal tip is shown before this dialog is
                // dismissed, so the user sees why no reward was paid.
                AdDownLoadTaskData.getInstance().remove(task.pos);
                currentDialog = new TipDialog(activity, "安装异常提示", null, "检测到您从应用市场下载，将无法获得该任务奖励！", 0, "知道了",
                        new ActionListener() {
                            @Override
                            public void onAction() {
                                SdkHit.appClick("应用市场拦截弹窗", "应用市场拦截弹窗");
                            }
                        }, new ActionListener() {
                    @Override
                    public void onAction() {
                        SdkHit.appClick("应用市场拦截弹窗", "close");
                    }
                });
                currentDialog.show();
                dismiss();
            } else if (isAddReward) {
                isAddReward = false;

                String app_apk_name = AdConfigStore.getString("DOWNLOAD_TASK_APKS", "");
                app_apk_name += task.pkgName;
                AdConfigStore.editor().putString("DOWNLOAD_TASK_APKS", app_apk_name).apply();

                // An expired task gets the expiry request and tip from checkExpired instead of the
                // normal reward, and the dialog stays open.
                if (checkExpired(task)) {
                    return;
                }

                // This is the non-expired request, with the third argument false. onFailure only
                // forwards to super, so on failure the dialog stays open and the package is
                // already recorded.
                SdkLoaderAd.getInstance().addDownLoadTaskReward(0, task.adType, false, task.pkgName, false, task.appName)
                        .subscribe(new ResponseObserver<RewardMessage>(null) {
                            @Override
                            public void onSuccess(RewardMessage data) {
                                SdkHit.appClickDownLoadTask("高额下载页", "安装奖励发放", 2, task.adType);
                                // A buildRemain of 1 opens ApkRewardDialog; any other value shows
                                // a toast. The toast's rewardName is refreshed from config only
                                // when config is non-null, and otherwise keeps the value set in
                                // fillContent.
                                if (data.buildRemain == 1)
                                    new ApkRewardDialog(activity, data.gold).show();
                                else {
                                    if (AdDownLoadTaskData.getInstance().getConfig() != null)
                                        rewardName = AdDownLoadTaskData.getInstance().getConfig().rewardName;
                                    RewardToast.show(activity, data.gold, rewardName);
                                }
                                ApkTaskDialog.this.dismiss();
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                super.onFailure(e);
                            }
                        });
            } else {
                SdkHit.appPageView("重新试玩弹窗");
                currentDialog = new TipDialog(activity, "试玩时长不足", null, "时长不足，请重新试玩", 0, "重新试玩",
                        new ActionListener() {
                            @Override
                            public void onAction() {
                                // isFirst makes the next focus change be skipped, and
                                // isOpenSetting arms the check for the focus gain after that.
                                isFirst = true;
                                isOpenSetting = true;

                                SdkHit.appClick("重新试玩弹窗", "重新试玩弹窗");
                                if (ApkUtils.isInstalled(task.pkgName)) {
                                    pkgName = task.pkgName;
                                    SdkHit.appClickDownLoadTask("高额下载页", "open", 2, task.adType);
                                    ApkUtils.openApp(task.pkgName);
                                    playTime = AdDownLoadTaskData.getInstance().getConfig().playTime;
                                    startPlayRunnable(playTime);
                                } else {
                                    SdkHit.appClickDownLoadTask("高额下载页", "install", 2, task.adType);
                                    pkgName = task.pkgName; // the install broadcast is matched by it
                                    ApkUtils.install(task.path, activity);
                                    playTime = AdDownLoadTaskData.getInstance().getConfig().playTime;
                                    ReceiverApps.addApp(downloadListener);
                                    startTimer();
                                }
                                // The install branch repeats the steps of the main button but does
                                // not set up the handler. It relies on the handler created by an
                                // earlier button click, because the retry tip only appears after
                                // that click.
                                currentDialog.dismiss();
                            }
                        }, new ActionListener() {
                    @Override
                    public void onAction() {
                        SdkHit.appClick("重新试玩弹窗", "close");
                    }
                });
                currentDialog.show();
            }
        }
    }

    @Override
    public void show() {
        super.show();
        fillContent();

        AdSpStore.getInstance().put("inDownLoadTask", true);
    }

    private void startTimer() {
        // hasTip is cleared on every start, so a countdown that finished in an earlier attempt
        // does not refuse this one.
        hasTip = false;
        if (mTimerCount != null)
            mTimerCount.restart();
        else
            mTimerCount = new MarketCountDown("", new MarketCountDown.OnFinishListener() {
                @Override
                public void onFinish() {
                    SdkHit.appClick("高额下载页", "应用市场拦截");
                    hasTip = true;
                    // Once the countdown finishes, downloadListener is removed from ReceiverApps,
                    // so its install hooks no longer run for this attempt.
                    if (downloadListener != null) {
                        ReceiverApps.removeApp(downloadListener);
                    }
                }
            });
    }

    private TipDialog currentDialog;

    /**
     * Returns false, and shows the usage permission dialog, when PermissionStats reports that a
     * permission is missing. The calling click then stops, and the next click proceeds without
     * checking.
     */
    private boolean checkPermissionDialog() {
        if (PermissionStats.needsPermission()) {
            SdkHit.appPageView("权限开启弹窗");
            new UsageStatusDialog(activity, new ActionListener() {
                @Override
                public void onAction() {
                    SdkHit.appClick("权限开启弹窗", "权限开启弹窗");
                }
            }).show();
            permission = true;
            return false;
        }
        return true;
    }

    /**
     * These are the hooks passed to ReceiverApps.addApp for the install path. They report pkgName
     * and playTime, and they set or clear isAddReward.
     */
    private AppItem downloadListener = new AppItem() {

        @Override
        public int source() {
            return 0;
        }

        @Override
        public ActionListener downloadedCall() {
            return new ActionListener() {
                @Override
                public void onAction() {
                    isAddReward = true;
                }
            };
        }

        @Override
        public int interval() {
            return playTime;
        }

        @Override
        public void onInstalled() {
            AdLog.d("##==  onInstalled：");
            // A pending playRunnable is cancelled and isAddReward is cleared, so the reward waits
            // for downloadedCall after the install.
            if (handler != null)
                handler.removeCallbacks(playRunnable);
            isAddReward = false;
            AdDownLoadTaskData.getInstance().removeApkTaskByPkgName(pkgName);
        }

        @Override
        public String packageName() {
            AdLog.d("##==  packageName：" + pkgName);
            return pkgName;
        }

        @Override
        public boolean isDownloaded() {
            return false;
        }

        @Override
        public boolean hasAward() {
            return true;
        }

        @Override
        public void setPackageName(String pkg) {
            AdLog.d("##==  setPackageName：");
            // The name is taken only when pkgName is still empty; it is then also written into the
            // task, so later checks use the new name.
            if (StringUtil.isEmpty(pkgName)) {
                AdLog.d("##==  设置目标包名：" + pkg);
                pkgName = pkg;
                task.pkgName = pkg;
            }
        }
    };

    private void bindViews() {
        titleView = findViewById(R.id.tv_title_apk_task);
        descView = findViewById(R.id.tv_des_apk_task);
        iconView = findViewById(R.id.iv_icon_apk_task);
        buttonView = findViewById(R.id.tv_button_apk_task);

        closeView = findViewById(R.id.iv_close);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close count is kept per package under the key "APK_TASK_CLOSE_COUNT" plus
                // the package name, and each close adds one.
                int closeCount = AdConfigStore.getInt("APK_TASK_CLOSE_COUNT" + task.getPackageName());
                closeCount += 1;
                AdConfigStore.editor().putInt("APK_TASK_CLOSE_COUNT" + task.getPackageName(), closeCount).apply();

                SdkHit.appClick("安装任务引导弹窗", "close");
                ApkTaskDialog.this.dismiss();
            }
        });
    }

    private boolean checkExpired(DownLoadTask pendingTask) {
        if (pendingTask != null && pendingTask.config != null) {
            // The timeout is in seconds and createTime is in milliseconds; for example, timeout
            // 600 expires the task 600000 ms after it was created.
            if (System.currentTimeMillis() - pendingTask.createTime > pendingTask.config.timeout * 1000) {
                // The third argument true marks the request as an expiry payout. The app name
                // comes from cAdData's title when cAdData is present, otherwise from appName.
                SdkLoaderAd.getInstance().addDownLoadTaskReward(0, pendingTask.adType, true, pendingTask.pkgName, false, pendingTask.cAdData != null ? pendingTask.cAdData.getTitle() : pendingTask.appName).subscribe(new ResponseObserver<RewardMessage>(null) {
                    @Override
                    public void onSuccess(RewardMessage data) {
                        SdkHit.appClickDownLoadTask("高额下载页", "过期奖励发放", pendingTask.cAdData != null ? 1 : 2, pendingTask.adType);
                        SdkHit.appPageView("倒计时结束弹窗");
                        currentDialog = new TipDialog(activity, "倒计时结束", Html.fromHtml("任务消失，获得<font color='#9C6148'>" + data.gold + rewardName + "</font>"), "请在指定时间内完成任务，否则无法获得高额奖励哦！", 0, "知道了", new ActionListener() {
                            @Override
                            public void onAction() {
                                SdkHit.appClick("高额下载页", "倒计时结束弹窗");
                            }
                        }, new ActionListener() {
                            @Override
                            public void onAction() {
                                SdkHit.appClick("倒计时结束弹窗", "close");
                            }
                        });
                        currentDialog.show();
                    }
                });
                // Returns true at once, before the request completes, so the caller stops
                // regardless of the server's answer.
                return true;
            }
        }
        return false;
    }

    private void fillContent() {
        SdkHit.appPageView("安装任务引导弹窗");

        rewardName = AdDownLoadTaskData.getInstance().getConfig().rewardName;
        // If parsing fails, the title, the icon and task.appName keep their previous values.
        ApkInfo apkInfo = ApkParser.parse(task.getPath(), activity);
        if (apkInfo != null) {
            titleView.setText(apkInfo.appName);

            RequestOptions options = new RequestOptions().transform(new RoundTransform(8));

            Glide.with(activity).load(apkInfo.appIcon).apply(options).into(iconView);
            task.appName = apkInfo.appName;
        }

        // MessageFormat formats playTime with grouping, so 1000 shows as "1,000". The gold value
        // is concatenated into a string first, so gold 100 with reward name R shows as "100R".
        descView.setText(MessageFormat.format("安装完成并试玩{0}秒，可获得{1}", AdDownLoadTaskData.getInstance().getConfig().playTime, task.config.gold + rewardName));

        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkHit.appClick("安装任务引导弹窗");

                // The permission check runs only while the permission dialog has not yet been
                // shown.
                if (!permission)
                    if (!checkPermissionDialog())
                        return;
                if (handler == null)
                    handler = new Handler();
                if (ApkUtils.isInstalled(task.pkgName)) {//已安装
                    pkgName = task.pkgName;
                    ApkUtils.openApp(task.pkgName);
                    playTime = AdDownLoadTaskData.getInstance().getConfig().playTime;
                    startPlayRunnable(playTime);
                } else {
                    pkgName = task.pkgName; // the install broadcast is matched by it
                    ApkUtils.install(task.path, activity);
                    playTime = AdDownLoadTaskData.getInstance().getConfig().playTime;
                    ReceiverApps.addApp(downloadListener);
                    startTimer();
                }

                // isOpenSetting is set after the app or installer has been launched, so the focus
                // gain on return triggers the evaluation.
                isOpenSetting = true;
            }
        });
    }
}
