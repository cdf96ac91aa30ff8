package com.talmetec.sdk.client.plugin;

import dalvik.system.BaseDexClassLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

/**
 * Stand-in for the device's dex loading, which Robolectric lacks: a DexClassLoader (AdPluginLoader)
 * finds its classes in the .class entries of the jars on its path, through one URLClassLoader per
 * DexClassLoader under the same parent. Registered for every test in robolectric.properties.
 */
@Implements(BaseDexClassLoader.class)
public class ShadowBaseDexClassLoader {

    @RealObject
    BaseDexClassLoader realObject;
    /**
     * Built on the first findClass and then reused, so each DexClassLoader has exactly one.
     */
    URLClassLoader jarLoader;

    @Implementation
    protected synchronized Class<?> findClass(String name) throws ClassNotFoundException {
        if (jarLoader == null) {
            Object pathList = ReflectionHelpers.getField(realObject, "pathList");
            // Each dex path becomes a file URL; a path that cannot be converted fails the lookup
            // as ClassNotFoundException.
            List<String> dexPaths = ReflectionHelpers.callInstanceMethod(pathList, "getDexPaths");
            URL[] urls = new URL[dexPaths.size()];
            for (int i = 0; i < urls.length; i++) {
                try {
                    urls[i] = new File(dexPaths.get(i)).toURI().toURL();
                } catch (Exception e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
            // URLClassLoader asks its parent first, so a class also visible to the parent is taken
            // from the parent, not the jar.
            jarLoader = new URLClassLoader(urls, realObject.getParent());
        }
        return jarLoader.loadClass(name);
    }
}
