package com.talmetec.sdk.client.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class NativeLibHelperTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void extractsTheAbisSoFilesBesideTheJarAndNothingOutsideItsFolder() throws Exception {
        // The jar sits in its own folder, so the ABI folder lands beside it. The escaping entry
        // would resolve from plugin/lib/armeabi up three levels to the temporary root.
        File jar = new File(tmp.newFolder("plugin"), "run_plugin.jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            for (String name : new String[]{"lib/armeabi/libsdk_core.so", "lib/armeabi-v7a/libsdk_core.so",
                    "lib/armeabi/../../../escaped.so", "classes.dex"}) {
                out.putNextEntry(new JarEntry(name));
                // Each entry holds its own name, so reading a file back shows which entry was
                // written there.
                out.write(name.getBytes(StandardCharsets.UTF_8));
            }
        }

        File soDir = NativeLibHelper.extractSoFromJar(jar.getPath(), "armeabi");

        assertEquals(new File(jar.getParentFile(), "lib/armeabi").getCanonicalPath(), soDir.getCanonicalPath());
        assertEquals("lib/armeabi/libsdk_core.so", new String(Files.readAllBytes(new File(soDir, "libsdk_core.so").toPath()), StandardCharsets.UTF_8));
        // Only the requested ABI is extracted; the armeabi-v7a entry is left out.
        assertFalse(new File(jar.getParentFile(), "lib/armeabi-v7a").exists());
        assertFalse(new File(tmp.getRoot(), "escaped.so").exists());
    }

    @Test
    public void extractsTheArmeabiCoreLibraryFromAnApkThatAlsoHasAV7aOne() throws Exception {
        File apk = tmp.newFile("tools.apk");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
            for (String name : new String[]{"lib/armeabi/libsdk_core.so", "lib/armeabi-v7a/libsdk_core.so"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes(StandardCharsets.UTF_8));
            }
        }
        // The target root is separate from the apk's folder, so the check below proves the output
        // goes under the given root.
        File root = tmp.newFolder("release");

        File soDir = NativeLibHelper.extractSoFromApk(apk.getPath(), root.getPath(), "armeabi");

        assertEquals(new File(root, "lib/armeabi").getCanonicalPath(), soDir.getCanonicalPath());
        assertFalse(new File(root, "lib/armeabi-v7a").exists());
    }
}
