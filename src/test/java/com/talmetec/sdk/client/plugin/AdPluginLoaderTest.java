package com.talmetec.sdk.client.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.talmetec.sdk.client.AdError;
import com.talmetec.sdk.client.AdRequest;
import com.talmetec.sdk.client.config.ClientGlobalConfig;
import com.talmetec.sdk.client.plugin.interfaces.AdPlugin;
import com.talmetec.sdk.client.plugin.interfaces.AdPluginDefaultImpl;
import com.talmetec.sdk.client.plugin.interfaces.component.AdPluginActivity;
import com.talmetec.sdk.client.update.UpdateManager;
import com.talmetec.sdk.client.video.RewardAdController;
import com.talmetec.sdk.client.video.RewardVideoAdListener3;
import com.talmetec.sdk.common.log.ClientLogger;
import com.talmetec.sdk.common.net.NetSubmitterImpl;

import gameserver.GameServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The plugin client against the server stand-in, which the report and plugin update settings
 * point at.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPluginLoaderTest {

    final Context context = RuntimeEnvironment.getApplication();
    /** The reports received before this test. */
    final int reportsBefore = GameServer.pluginReports().size();

    @BeforeClass
    public static void startServer() throws Exception {
        GameServer.start();
    }

    @After
    public void awaitRequests() throws Exception {
        // Reports go out on the net submitter's pool; waiting until it is idle, at most 500 × 20
        // ms (about 10 s), keeps a late report from one test out of the next test's window. The
        // cast fails if the executor is not a ThreadPoolExecutor.
        ThreadPoolExecutor net = (ThreadPoolExecutor) ((NetSubmitterImpl) NetSubmitterImpl.getInstance()).executor;
        for (int i = 0; i < 500 && (net.getActiveCount() > 0 || !net.getQueue().isEmpty()); i++) {
            Thread.sleep(20);
        }
    }

    /**
     * A new process start: the loader is a process-wide singleton that loads the plugin when built.
     */
    static AdPluginLoader start(Context context) throws Exception {
        // Set before any loader is built, because building one loads the plugin with this context.
        AdPluginLoader.appContext = context;
        // On first use in this JVM the holder builds a loader of its own too.
        AdPluginLoader.InstanceHolder.get();
        // get() has already run above, so the holder's own first build happens before, not after,
        // the new loader is installed. Each reflective call gives a fresh loader, as a new process
        // start would.
        Constructor<AdPluginLoader> constructor = AdPluginLoader.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        return AdPluginLoader.InstanceHolder.instance = constructor.newInstance();
    }

    /**
     * Only reports from index reportsBefore onwards are searched, so one from an earlier test
     * never matches. It polls 500 × 20 ms, about 10 s, before failing.
     */
    JsonObject awaitReport(int typeCode) throws Exception {
        for (int i = 0; i < 500; i++, Thread.sleep(20)) {
            List<JsonObject> reports = GameServer.pluginReports();
            for (JsonObject report : reports.subList(reportsBefore, reports.size())) {
                if (report.get("typeCode").getAsInt() == typeCode) {
                    return report;
                }
            }
        }
        throw new AssertionError("no report " + typeCode);
    }

    /**
     * Records each callback as a string in arrival order, errors with their code; onAdLoaded also
     * keeps the controller for showAd.
     */
    static class Events implements RewardVideoAdListener3 {
        final List<String> events = new ArrayList<>();
        RewardAdController ad;

        @Override public void onAdError(AdError error) { events.add("error " + error.getErrorCode()); }
        @Override public void onAdLoaded(RewardAdController ad) { this.ad = ad; events.add("loaded"); }
        @Override public void onVideoCached(RewardAdController ad) { events.add("cached"); }
        @Override public void onAdShow() { events.add("show"); }
        @Override public void onAdExposure() { events.add("exposure"); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdVideoCompleted() { events.add("completed"); }
        @Override public void onReward() { events.add("reward"); }
        @Override public void onAdDismissed() { events.add("dismissed"); }
        @Override public View getSkipView(Activity activity) { return null; }
    }

    static AdRequest rewardRequest(Activity activity) {
        return new AdRequest.Builder(activity).setCodeId("1000693").setRewardName("金币").setRewardAmount(100)
                .setOnlyLoadData(true).setUserID("7").build();
    }

    @Test
    public void appStartInitsTheBundledPluginWhoseRewardVideoPlaysInTheHostActivity() throws Exception {
        // The app's start (its ad SDK's init) loaded and initialised the plugin.
        assertTrue(ShadowLog.getLogsForTag(ClientLogger.ALL_LOG_CLIENT_TAG).stream().anyMatch(log -> log.msg.startsWith("init = ")));
        AdPlugin plugin = AdPluginLoader.InstanceHolder.get().adPlugin;
        assertEquals("com.talmetec.sdk.facade.AdPluginImpl", plugin.getClass().getName());
        // A class loader other than the loader's own shows the class came from the plugin's path,
        // not the app's classes.
        assertNotSame(AdPluginLoader.class.getClassLoader(), plugin.getClass().getClassLoader());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Events listener = new Events();
        rewardRequest(activity).loadRewardVideoAd(listener);
        // Load callbacks are posted to the main looper; until it is idled, listener.ad stays null.
        shadowOf(Looper.getMainLooper()).idle();
        listener.ad.showAd(activity);
        // Robolectric records a started activity but does not launch it, so the test builds
        // AdPluginActivity from that intent itself.
        Intent shown = shadowOf(activity).getNextStartedActivity();
        ActivityController<AdPluginActivity> screen = Robolectric.buildActivity(AdPluginActivity.class, shown).setup();
        // Advances the main looper clock 5 s, so callbacks delayed up to then run before the
        // screen is torn down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        screen.pause().stop().destroy();

        // Exact order: a missing, extra or reordered callback fails.
        assertEquals(Arrays.asList("loaded", "cached", "show", "exposure", "completed", "reward", "dismissed"), listener.events);
    }

    @Test
    public void aPluginJarWithoutThePluginClassFallsBackToTheDefaultAndIsReported() throws Exception {
        // The class name is static, so it is restored in finally; otherwise later tests would load
        // the missing class too.
        String pluginClass = AdPluginLoader.adPluginClassName;
        AdPluginLoader.adPluginClassName = "com.talmetec.sdk.facade.Missing";
        try {
            AdPlugin plugin = start(context).getAdPlugin();
            // The default plugin records why it was used; its reason and the report carry the same
            // code.
            assertTrue(((AdPluginDefaultImpl) plugin).reason.startsWith("code = 198144"));
            assertTrue(awaitReport(198144).get("message").getAsString().contains("ClassNotFoundException"));

            Events listener = new Events();
            rewardRequest(Robolectric.buildActivity(Activity.class).setup().get()).loadRewardVideoAd(listener);
            // With the default plugin a load gives exactly one error callback and nothing else.
            assertEquals(Arrays.asList("error 198000"), listener.events);
            assertEquals(context.getPackageName(), awaitReport(198018).get("pkgName").getAsString());
        } finally {
            AdPluginLoader.adPluginClassName = pluginClass;
            // Restarts with the real class name so later tests get a loader holding the bundled
            // plugin.
            start(context);
        }
    }

    @Test
    public void aBrokenPluginUpdateIsReportedAndRolledBackToTheBundledPlugin() throws Exception {
        // The new version's content is not a jar, so loading a class from it must fail.
        GameServer.releasePlugin(96001, "not a jar".getBytes(StandardCharsets.UTF_8));
        try {
            start(context);
            // Waits up to 500 × 20 ms for the update to be recorded as the last plugin version.
            for (int i = 0; i < 500 && UpdateManager.getDefault().getLastPluginVersionCode(context) != 96001; i++) {
                Thread.sleep(20);
            }
        } finally {
            GameServer.releasePlugin(0, new byte[0]);
        }
        File homeDir = ClientGlobalConfig.getInstance().getPluginHomeDirWithSdkVersion(context);
        // The download is kept under its version's folder.
        assertTrue(new File(homeDir, "96001/run_plugin.jar").exists());

        // This start tries the downloaded version first.
        AdPluginLoader loader = start(context);

        assertTrue(awaitReport(198144).get("message").getAsString().contains("ClassNotFoundException"));
        assertEquals("com.talmetec.sdk.facade.AdPluginImpl", loader.getAdPlugin().getClass().getName());
        // Rolled back: the loader runs the bundled jar in the home directory, and the recorded
        // version drops from 96001 to 96000.
        assertEquals(new File(homeDir, "run_plugin.jar").getPath(), loader.pluginJarPath);
        assertEquals(96000, UpdateManager.getDefault().getLastPluginVersionCode(context));
    }

    @Test
    public void aToolsAppIsLoadedOnlyWhenSignedWithTheAppsOwnKey() {
        PackageInfo tools = new PackageInfo();
        tools.packageName = SdkToolsLoader.toolsPackage;
        tools.applicationInfo = new ApplicationInfo();
        tools.applicationInfo.packageName = tools.packageName;
        tools.applicationInfo.sourceDir = "/data/app/tools.apk";
        tools.signatures = new Signature[]{new Signature("0badc0de")};
        shadowOf(context.getPackageManager()).installPackage(tools);
        Resources own = context.getResources();
        // The tools app's resources: its is_open_dex_debug flag is set.
        ShadowPackageManager.resources.put(tools.packageName, new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            // Every lookup in the tools app's resources finds a resource, and every boolean read
            // is true.
            @Override public int getIdentifier(String name, String defType, String defPackage) { return 1; }
            @Override public boolean getBoolean(int id) { return true; }
        });

        // The app's own signature differs from the tools app's, so the tools are refused until the
        // signatures match.
        assertFalse(SdkToolsLoader.isUseSdkTools(context));
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures = tools.signatures;
        assertTrue(SdkToolsLoader.isUseSdkTools(context));
    }
}
