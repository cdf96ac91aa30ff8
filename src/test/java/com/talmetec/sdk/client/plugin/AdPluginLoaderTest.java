package com.talmetec.sdk.client.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;

import com.bravatro.duoduohuayuan.R;
import com.sun.net.httpserver.HttpServer;
import com.talmetec.sdk.client.AdClientInit;
import com.talmetec.sdk.client.AdError;
import com.talmetec.sdk.client.AdRequest;
import com.talmetec.sdk.client.config.ClientGlobalConfig;
import com.talmetec.sdk.client.plugin.interfaces.AdPlugin;
import com.talmetec.sdk.client.plugin.interfaces.AdPluginDefaultImpl;
import com.talmetec.sdk.client.plugin.interfaces.component.AdPluginActivity;
import com.talmetec.sdk.client.update.UpdateManager;
import com.talmetec.sdk.client.video.RewardAdController;
import com.talmetec.sdk.client.video.RewardVideoAdListener3;
import com.talmetec.sdk.common.net.NetSubmitterImpl;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The plugin client against a local HTTP stand-in for the report and plugin update hosts, whose
 * address the tests give through the two settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPluginLoaderTest {

    HttpServer server;
    String base;
    Context context;
    final BlockingQueue<JSONObject> reports = new LinkedBlockingQueue<>();
    /**
     * The update host offers version 96001, once, served as this file.
     */
    final AtomicBoolean offerUpdate = new AtomicBoolean(false);
    byte[] updateJar;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
            try (InputStream in = exchange.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (path.equals("/api/sdklogV2")) {
                    reports.add(new JSONObject(body));
                } else if (path.equals("/api/getAppVersion")) {
                    int version = offerUpdate.getAndSet(false) ? 96001 : 96000;
                    answer = ("{\"versionCode\":" + version + ",\"url\":\"" + base + "/plugin.jar\"}").getBytes(StandardCharsets.UTF_8);
                } else if (path.equals("/plugin.jar")) {
                    answer = updateJar;
                }
            } catch (Exception e) {
                answer = e.toString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        context = withUrls(RuntimeEnvironment.getApplication(), base);
    }

    @After
    public void stopServer() throws Exception {
        ThreadPoolExecutor net = (ThreadPoolExecutor) ((NetSubmitterImpl) NetSubmitterImpl.getInstance()).executor;
        for (int i = 0; i < 500 && (net.getActiveCount() > 0 || !net.getQueue().isEmpty()); i++) {
            Thread.sleep(20);
        }
        server.stop(0);
    }

    /**
     * The app's context, with the report and update settings pointing at the given host.
     */
    static Context withUrls(Context app, String base) {
        Resources resources = app.getResources();
        Resources urls = new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
            @Override
            public String getString(int id) {
                if (id == R.string.ad_plugin_report_url) {
                    return base + "/api/sdklogV2";
                }
                return id == R.string.ad_plugin_update_url ? base + "/api/getAppVersion" : super.getString(id);
            }
        };
        return new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public Resources getResources() {
                return urls;
            }
        };
    }

    /**
     * A new process start: the loader is a process-wide singleton that loads the plugin when built.
     */
    static AdPluginLoader start(Context context) throws Exception {
        AdPluginLoader.appContext = context;
        // On first use in this JVM the holder builds a loader of its own too.
        AdPluginLoader.InstanceHolder.get();
        Constructor<AdPluginLoader> constructor = AdPluginLoader.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        return AdPluginLoader.InstanceHolder.instance = constructor.newInstance();
    }

    JSONObject awaitReport(int typeCode) throws Exception {
        for (JSONObject report; (report = reports.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (report.getInt("typeCode") == typeCode) {
                return report;
            }
        }
        throw new AssertionError("no report " + typeCode);
    }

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
    public void initLoadsTheBundledPluginWhoseRewardVideoPlaysInTheHostActivity() throws Exception {
        AdPluginLoader loader = start(context);
        AdClientInit.init(context);
        AdPlugin plugin = loader.getAdPlugin();
        assertEquals("com.talmetec.sdk.facade.AdPluginImpl", plugin.getClass().getName());
        assertNotSame(AdPluginLoader.class.getClassLoader(), plugin.getClass().getClassLoader());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Events listener = new Events();
        rewardRequest(activity).loadRewardVideoAd(listener);
        shadowOf(Looper.getMainLooper()).idle();
        listener.ad.showAd(activity);
        Intent shown = shadowOf(activity).getNextStartedActivity();
        ActivityController<AdPluginActivity> screen = Robolectric.buildActivity(AdPluginActivity.class, shown).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        screen.pause().stop().destroy();

        assertEquals(Arrays.asList("loaded", "cached", "show", "exposure", "completed", "reward", "dismissed"), listener.events);
    }

    @Test
    public void aPluginJarWithoutThePluginClassFallsBackToTheDefaultAndIsReported() throws Exception {
        String pluginClass = AdPluginLoader.adPluginClassName;
        AdPluginLoader.adPluginClassName = "com.talmetec.sdk.facade.Missing";
        try {
            AdPlugin plugin = start(context).getAdPlugin();
            assertTrue(((AdPluginDefaultImpl) plugin).reason.startsWith("code = 198144"));
            assertTrue(awaitReport(198144).getString("message").contains("ClassNotFoundException"));

            Events listener = new Events();
            rewardRequest(Robolectric.buildActivity(Activity.class).setup().get()).loadRewardVideoAd(listener);
            assertEquals(Arrays.asList("error 198000"), listener.events);
            assertEquals(context.getPackageName(), awaitReport(198018).getString("pkgName"));
        } finally {
            AdPluginLoader.adPluginClassName = pluginClass;
        }
    }

    @Test
    public void aBrokenPluginUpdateIsReportedAndRolledBackToTheBundledPlugin() throws Exception {
        offerUpdate.set(true);
        updateJar = "not a jar".getBytes(StandardCharsets.UTF_8);
        start(context);
        for (int i = 0; i < 500 && UpdateManager.getDefault().getLastPluginVersionCode(context) != 96001; i++) {
            Thread.sleep(20);
        }
        File homeDir = ClientGlobalConfig.getInstance().getPluginHomeDirWithSdkVersion(context);
        assertTrue(new File(homeDir, "96001/run_plugin.jar").exists());

        AdPluginLoader loader = start(context);

        assertTrue(awaitReport(198144).getString("message").contains("ClassNotFoundException"));
        assertEquals("com.talmetec.sdk.facade.AdPluginImpl", loader.getAdPlugin().getClass().getName());
        assertEquals(new File(homeDir, "run_plugin.jar").getPath(), loader.pluginJarPath);
        assertEquals(96000, UpdateManager.getDefault().getLastPluginVersionCode(context));
    }
}
