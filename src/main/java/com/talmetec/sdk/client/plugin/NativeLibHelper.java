/*
 * Works out which native CPU ABI the running app uses and unpacks that ABI's .so entries from a
 * jar or apk archive onto disk. getReleaseCpuAbi tries several probes in turn: the app's
 * nativeLibraryDir, the class loader's pathList field, its getLdLibraryPath method, its toString
 * text, and finally getprop. Each probe after the first signals a miss by throwing, which moves
 * the chain to the next one. The extraction, asset copy and delete helpers are independent file
 * utilities that share bufferSize, while findField and findMethod supply the reflection the probes
 * rely on.
 */
package com.talmetec.sdk.client.plugin;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.talmetec.sdk.client.report.ReportManager;
import com.talmetec.sdk.common.log.ClientLogger;
import com.talmetec.sdk.common.utils.FileHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class NativeLibHelper {

    /**
     * Written only by getSystemCpuAbi, inside its finally block; null means getprop has not run
     * yet, and once set the value is returned without probing again.
     */
    public static String cpuAbiCache;
    
    
    /**
     * Chunk size for every copy loop in this class and the capacity of the BufferedOutputStream
     * used during extraction, so changing it affects all of them.
     */
    public static int bufferSize = 1024 * 4; // 4kb

    /**
     * Streams the asset at apkPath, a path relative to the app's assets, into targetFile and
     * overwrites any existing content. It returns true on success; a read or write IOException is
     * logged and rethrown, so the method never returns false, while errors raised when closing are
     * only printed.
     */
    public static boolean copyAssetToFile(Context context, String apkPath, File targetFile) throws IOException {
        ClientLogger.i("PIHLPER", "copyFileFromAssets enter");


        InputStream is = null;
        FileOutputStream out = null;

        try {

            is = context.getApplicationContext().getAssets().open(apkPath);
            out = new FileOutputStream(targetFile.getAbsolutePath());
            byte[] buffer = new byte[bufferSize];
            int read;
            while ((read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            // Forces the written bytes to the storage device before true is returned, so a caller
            // that opens targetFile next sees the complete content.
            out.getFD().sync();

            return true;

        } catch (IOException e) {
            e.printStackTrace();
            ClientLogger.i("PIHLPER", "copyFileFromAssets read or write IOException = " + e.getMessage());
            throw e;
        } finally {

            try {

                if (is != null) {
                    is.close();
                }
                if (out != null) {
                    out.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Guesses the ABI from the class loader's toString text and recognises only the two 32-bit ARM
     * names. It throws when that text is empty or matches neither name, which getReleaseCpuAbi
     * reads as a miss.
     */
    public static String cpuAbiFromClassLoaderString(ClassLoader classLoader) throws Exception {

        try {
            String classLoaderString = classLoader.toString();
            if (TextUtils.isEmpty(classLoaderString)) {

                throw new Exception("not found cpu abi");
            } else {

                // The v7a test must come first because "lib/armeabi" is a prefix of
                // "lib/armeabi-v7a"; in the reverse order a path like ".../lib/armeabi-v7a/..."
                // would yield "armeabi".
                if (classLoaderString.contains("lib/armeabi-v7a")) {

                    return "armeabi-v7a";
                } else if (classLoaderString.contains("lib/armeabi")) {

                    return "armeabi";
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            throw e;
        }

        throw new Exception("getReleaseCPUAbiWithClassLoaderString not found cpu abi");

    }

    /**
     * 获取本地CPU类型
     */
    public static String getReleaseCpuAbi(Context context, ClassLoader classLoader) {

        // Only an empty result from the first probe starts the throwing fallbacks below. For
        // example, nativeLibraryDir "/data/app/x/lib/arm64" gives "arm64-v8a" at once and the
        // reflective probes never run.
        String result = cpuAbiFromNativeLibDir(context,classLoader);

        Log.i("PIHLPER","grca enter , result = " + result);

        if(TextUtils.isEmpty(result)){
            try {
                // Each fallback either returns a matched name or throws, so result is never left
                // empty inside this chain.
                result = cpuAbiFromPathList(classLoader);

            } catch (Exception e2) {
                e2.printStackTrace();
                Log.i("PIHLPER","grca2 Exception");

                try {
                    result = cpuAbiFromLdLibraryPath(classLoader);
                } catch (Exception e4) {
                    Log.i("PIHLPER","grca4 Exception");

                    e4.printStackTrace();
                    try {

                        result = cpuAbiFromClassLoaderString(classLoader);
                    } catch (Exception e3) {
                        Log.i("PIHLPER","grca3 Exception");

                        e3.printStackTrace();
                        // 从系统配置获取abi类型
                        result = getSystemCpuAbi();
                    }
                }
            }
        }


        Log.i("PIHLPER","grca result = " + result);

        // Final default for the case where the first probe returned a non-empty value that was
        // still blank to TextUtils, keeping the result non-empty.
        if (TextUtils.isEmpty(result)) {
            result = "armeabi";

        }
        return result;
    }

    /**
     * Returns the read and write permissions as they were observed on entry, not after the repair
     * attempts below. A file that setReadable or setWritable manages to fix still returns false on
     * this call and only passes on a later call.
     */
    public static boolean checkFileReadWritable(Context context,File file ){

        ClientLogger.i("PIHLPER", "checkFilePath enter");

        boolean canRead = false;
        boolean canWrite = false;
        Throwable throwable = null;
        try {

            canRead = file.canRead();
            canWrite = file.canWrite();
            ClientLogger.i("PIHLPER", "[start - canRead = " + canRead + " canWritable = "
                            + canWrite + "]");

            // The set calls' results are logged only and do not change canRead or canWrite.
            if (!canRead) {

                boolean canReadResult = file.setReadable(true);
                ClientLogger.i("PIHLPER", "canReadResult = " + canReadResult);

            }

            if (!canWrite) {

                boolean canWritableResult = file.setWritable(true);
                ClientLogger.i("PIHLPER", "canWritableResult = " + canWritableResult);

            }

        } catch (Throwable e) {

            throwable = e;
            ClientLogger.i("PIHLPER", "dexOutputDir check read and writable Exception = " + e);
        }


        // If file.canRead or file.canWrite threw, the flags keep their false defaults, so a failed
        // check counts as not readable and writable.
        boolean booleanResult = canRead && canWrite;

        ClientLogger.i("PIHLPER", "[end - canRead = " + canRead + " canWritable = "
                        + canWrite + " booleanResult="+booleanResult + "]");

        if(!booleanResult){

            // Sends a report with the captured throwable, which is null when the file simply
            // lacked a permission rather than the check throwing.
            ReportManager.getDefault().startReport(context, 198486,throwable);

        }

        return booleanResult;
    }

    /**
     * Calls a no-argument getLdLibraryPath, looked up on the loader's class or a superclass, and
     * matches its text the same way cpuAbiFromClassLoaderString does. A missing method, an
     * invocation error, a null result and a text with no match all end in the single exception at
     * the bottom.
     */
    public static String cpuAbiFromLdLibraryPath(ClassLoader classLoader) throws Exception {
        try {
            Method ldLibraryMethod = findMethod(classLoader,"getLdLibraryPath");
            Object resultObj = ldLibraryMethod.invoke(classLoader);
            if(resultObj != null){

                String result = resultObj.toString();

                if (result.contains("lib/armeabi-v7a")) {

                    return "armeabi-v7a";
                } else if (result.contains("lib/armeabi")) {

                    return "armeabi";
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        throw new Exception("getReleaseCPUAbiWithGetLdLibraryPath not found cpu abi");
    }

    /**
     * 解压文件使用
     */
    public static File extractSoFromJar(String jarPath, String cpuAbi) {

        // Writes the archive's entries under the jar's own parent directory. For example, jar
        // "/x/p.jar" with entry "lib/armeabi/libfoo.so" produces "/x/lib/armeabi/libfoo.so"; every
        // file under "lib/<cpuAbi>/" is extracted, not only one library.
        ClientLogger.i("PIHLPER", "releaseSoFromJar enter " + jarPath);

        File pluginFile = new File(jarPath);
        File releaseDir = null;
        // 只有完整遍历结束时才返回解压目录，出错时返回 null
        File resultDir = null;

        JarInputStream jis = null;

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(pluginFile);
            jis = new JarInputStream(new BufferedInputStream(fis));
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            ClientLogger.i("PIHLPER", "FileNotFoundException");
            return null;
        } catch (IOException e1) {
            e1.printStackTrace();
            ClientLogger.i("PIHLPER", "JarInputStream create IOException");
            FileHelper.closeIO(fis);
            return null;
        }


        // Reads entries one by one. Only reaching the end of the archive sets resultDir; any read
        // or write error breaks out and leaves it null.
        JarEntry jarEntry = null;
        while (true) {
            try {
                jarEntry = jis.getNextJarEntry();
            } catch (IOException e) {
                e.printStackTrace();
                ClientLogger.i("PIHLPER", "getNextJarEntry IOException");
                break;
            }

            // Returns the parent directory of the last extracted entry, or null when no entry
            // matched, because releaseDir is then never assigned.
            if (jarEntry == null) {
                ClientLogger.i("PIHLPER", "getNextJarEntry end");
                resultDir = releaseDir;
                break;
            }

            // A new buffer is allocated for every entry, including the directory and non-matching
            // entries that are skipped.
            byte[] buffer = new byte[bufferSize];
            if (jarEntry.isDirectory()) {
                continue;

            }

            String entryName = jarEntry.getName();
            // The trailing slash keeps cpuAbi "armeabi" from matching entries under
            // "lib/armeabi-v7a/".
            if (!entryName.contains("lib/" + cpuAbi + "/")) {
                continue;
            }

            File entryFile = new File(pluginFile.getParent() + File.separator + entryName);
            // Compares canonical paths, so an entry name whose ".." segments would resolve outside
            // the jar's parent directory is skipped rather than written.
            if (!isInsideDir(new File(pluginFile.getParent() + File.separator), entryFile)) {
                ClientLogger.i("PIHLPER", "entryFile outside release dir, skip " + entryName);
                continue;
            }
            // Creates any missing directories for nested entries such as "lib/armeabi/sub/libx.so"
            // before the file is opened.
            releaseDir = entryFile.getParentFile();
            if (!releaseDir.exists()) {
                releaseDir.mkdirs();

            }
            FileOutputStream entryFileOut = null;
            BufferedOutputStream bos = null;
            try {
                entryFileOut = new FileOutputStream(entryFile);
                bos = new BufferedOutputStream(entryFileOut, bufferSize);
                int read;
                // Reading from the JarInputStream returns -1 at the end of the current entry
                // rather than the end of the archive, which bounds this loop to one entry.
                while ((read = jis.read(buffer, 0, buffer.length)) != -1) {

                    bos.write(buffer, 0, read);
                }
                bos.flush();
                entryFileOut.getFD().sync();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ClientLogger.i("PIHLPER", "entryFile create FileNotFoundException");
                // A failed entry abandons all remaining entries; the files already written stay on
                // disk, but the method returns null.
                break;
            } catch (IOException e) {
                e.printStackTrace();
                ClientLogger.i("PIHLPER", "entryFile read or write IOException");
                break;
            } finally {
                // Closing bos also closes entryFileOut, which is why only bos is closed here.
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        ClientLogger.i("PIHLPER", "entryFile close IOException");
                    }
                }
            }
        }

        // Closing the JarInputStream also closes the wrapped FileInputStream.
        try {
            jis.close();
        } catch (IOException e) {
            e.printStackTrace();
            ClientLogger.i("PIHLPER", "jos close IOException");
        }

        return resultDir;
    }

    /**
     * 解压文件使用
     */
    public static File extractSoFromApk(String apkPath, String releaseRoot, String cpuAbi) {

        // Same walk as extractSoFromJar, with two differences: output goes under the caller-given
        // releaseRoot instead of the archive's folder, and only entries named libsdk_core.so are
        // kept.
        ClientLogger.i("PIHLPER", "releaseSoFromApk enter " + apkPath);

        File pluginFile = new File(apkPath);

        ZipInputStream zis = null;

        File releaseDir = null;
        // 只有完整遍历结束时才返回解压目录，出错时返回 null
        File resultDir = null;

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(pluginFile);
            // The ZipInputStream constructor throws no checked IOException, so only a missing or
            // unopenable file is handled here.
            zis = new ZipInputStream(new BufferedInputStream(fis));
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            ClientLogger.i("PIHLPER", "FileNotFoundException");
            return null;
        }


        ZipEntry zipEntry = null;
        while (true) {
            try {
                zipEntry = zis.getNextEntry();
            } catch (IOException e) {
                e.printStackTrace();
                ClientLogger.i("PIHLPER", "getNextJarEntry IOException");
                break;
            }

            // As in the jar variant, only a clean end of the archive makes the result non-null,
            // and no matching entry means null.
            if (zipEntry == null) {
                ClientLogger.i("PIHLPER", "getNextJarEntry end");
                resultDir = releaseDir;
                break;
            }

            byte[] buffer = new byte[bufferSize];
            if (zipEntry.isDirectory()) {
                continue;

            }

            String entryName = zipEntry.getName();
            // Only "libsdk_core.so" entries under "lib/<cpuAbi>/" are extracted; as in the jar
            // variant, the trailing slash keeps "armeabi" from matching "lib/armeabi-v7a/".
            if (!entryName.contains("lib/" + cpuAbi + "/")
                            || !entryName.contains("libsdk_core.so")) {
                continue;
            }

            // For example, releaseRoot "/r" and entry "lib/arm64-v8a/libsdk_core.so" produce
            // "/r/lib/arm64-v8a/libsdk_core.so".
            File entryFile = new File(releaseRoot + File.separator + entryName);
            // The containment check is made against releaseRoot, so entries that resolve outside
            // it are logged and skipped.
            if (!isInsideDir(new File(releaseRoot + File.separator), entryFile)) {
                ClientLogger.i("PIHLPER", "entryFile outside release dir, skip " + entryName);
                continue;
            }
            releaseDir = entryFile.getParentFile();
            if (!releaseDir.exists()) {
                releaseDir.mkdirs();

            }
            FileOutputStream entryFileOut = null;
            BufferedOutputStream bos = null;
            try {
                entryFileOut = new FileOutputStream(entryFile);
                bos = new BufferedOutputStream(entryFileOut, bufferSize);
                int read;
                while ((read = zis.read(buffer, 0, buffer.length)) != -1) {

                    bos.write(buffer, 0, read);
                }
                bos.flush();
                bos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ClientLogger.i("PIHLPER", "entryFile create FileNotFoundException");
                break;
            } catch (IOException e) {
                e.printStackTrace();
                ClientLogger.i("PIHLPER", "entryFile read or write IOException");
                break;
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        ClientLogger.i("PIHLPER", "entryFile close IOException");
                    }
                }
            }
        }

        try {
            zis.close();
        } catch (IOException e) {
            e.printStackTrace();
            ClientLogger.i("PIHLPER", "jos close IOException");
        }

        return resultDir;
    }


    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test. The trailing
     * separator keeps base "/a/b" from accepting "/a/bc/x", and a canonicalisation failure returns
     * false, which makes callers skip the entry.
     */
    private static boolean isInsideDir(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Empties a directory and keeps the directory itself. Each child directory is emptied and then
     * deleted here whatever the flag says; with contains true it is already deleted inside the
     * recursion, and the second delete simply returns false.
     */
    public static void deleteDirContents(File file, boolean contains) {

        if (file == null || !file.exists() || !file.isDirectory()) {

            return;
        }

        File[] fs = file.listFiles();
        for (File f : fs) {
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {

                deleteRecursively(f, contains);
                f.delete();
            }
        }
    }

    /**
     * 递归删除文件夹下所有内容
     */
    public static void deleteRecursively(File folder, boolean contains) {

        // With contains false, files at every depth are deleted but the directories themselves
        // remain, because the same flag is passed down. For example, "a/b/c.txt" leaves empty "a"
        // and "a/b".
        if (folder == null || !folder.exists() || !folder.isDirectory()) {

            return;
        }

        File[] fs = folder.listFiles();
        for (File f : fs) {
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                deleteRecursively(f, contains);
            }
        }

        // File.delete only removes an empty directory, so this works because the loop above has
        // already emptied the folder.
        if (contains) {

            folder.delete();
        }
    }

    /**
     * Deletes everything under folder except any directory named exceptDir, at any depth, and
     * never deletes folder itself. If folder already carries that name, nothing happens.
     */
    public static void deleteExceptDir(File folder, String exceptDir) {

        if (folder == null || !folder.exists() || !folder.isDirectory()) {

            return;
        }

        // An excluded directory's subtree is left intact, so its parent stays non-empty and the
        // parent's delete below fails silently.
        if (folder.getName().equals(exceptDir)) {
            // 需要排除的目录
            return;
        }

        File[] fs = folder.listFiles();
        for (File f : fs) {

            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                deleteExceptDir(f, exceptDir);
                // Child directories are deleted here, after the recursive call has emptied them,
                // because deleteExceptDir never removes the folder it is given.
                f.delete();
            }

        }

    }

    /**
     * Only direct child directories whose names contain containName are cleared and deleted; plain
     * files and other child directories are left alone. exceptDir is honoured for folder itself
     * and at every depth inside the matched directories.
     */
    public static void deleteDirsContaining(File folder, String exceptDir, String containName) {

        if (folder == null || !folder.exists() || !folder.isDirectory()) {

            return;
        }

        if (folder.getName().equals(exceptDir)) {
            // 需要排除的目录
            return;
        }

        File[] fs = folder.listFiles();
        for (File f : fs) {

            // A substring match, so containName "tmp" also selects a child named "old_tmp_2".
            if (f.isDirectory() && f.getName().contains(containName)) {
                deleteExceptDir(f, exceptDir);
                f.delete();
            }

        }

    }

    /**
     * Returns a field in class of Field
     *
     * @param instance  the object instance
     * @param fieldName field name
     * @return field in requested class
     * @throws NoSuchFieldException field not found
     */
    public static Field findField(Object instance, String fieldName) throws NoSuchFieldException {

        // Searches from the runtime class up through its superclasses and returns the first
        // declared field with that name, so a subclass field hides a superclass field of the same
        // name. Interfaces are not searched, and instance must be non-null.
        for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field;
            } catch (NoSuchFieldException ex) {
                // ignore and search next
            }
        }
        // Reached only after every class in the chain has been checked, so this method never
        // returns null.
        throw new NoSuchFieldException(
                "Field " + fieldName + " not found in " + instance.getClass());

    }

    /**
     * Returns a method in class of Method
     *
     * @param instance   the object instance
     * @param methodName method name
     * @param parameterTypes method parameters class
     * @return method in requested class
     * @throws NoSuchMethodException method not found
     */
    public static Method findMethod(Object instance, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException {
        // Uses the same upward search as findField. getDeclaredMethod needs the parameter types to
        // match exactly, so a method taking a supertype of a given class is not found.
        for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                return method;
            } catch (NoSuchMethodException e) {
                // ignore and search next
            }
        }

        throw new NoSuchMethodException("Method " + methodName + " with parameters " +
                Arrays.asList(parameterTypes) + " not found in " + instance.getClass());

    }

    /**
     * 通过 getprop 读取系统 CPU ABI，结果会被缓存
     */
    public static String getSystemCpuAbi() {
        // Runs getprop at most once per process while the cache is unset and maps its first output
        // line to one of four names.
        if (cpuAbiCache == null) {
            String abi = "armeabi";

            Process process = null;
            BufferedReader inputStream = null;
            try {
                process = Runtime.getRuntime().exec("getprop ro.product.cpu.abi");
                inputStream = new BufferedReader(new InputStreamReader(process.getInputStream()));

                // A null line, when the command prints nothing, makes the contains call throw; the
                // catch then turns that into "armeabi".
                abi = inputStream.readLine();

                // The tests run in order: any value containing "x86", such as "x86_64", becomes
                // "x86", and arm64-v8a is checked before armeabi-v7a.
                if (abi.contains("x86")) {
                    abi = "x86";
                } else if (abi.contains("arm64-v8a")) {
                    abi = "arm64-v8a";
                } else if (abi.contains("armeabi-v7a")) {
                    abi = "armeabi-v7a";
                } else {
                    abi = "armeabi";
                }

            } catch (Exception e) {
                abi = "armeabi";

            } finally {
                FileHelper.closeIO(inputStream);
                if (process != null) {
                    process.destroy();
                }
                // Set in finally, so a failed probe is cached as "armeabi" as well and getprop is
                // not retried.
                cpuAbiCache = abi;
            }
        }

        return cpuAbiCache;
    }

    /**
     * Classifies the app's nativeLibraryDir and returns "" when it is missing or unrecognised,
     * which is how getReleaseCpuAbi knows to try the other probes. "lib/arm64" is tested first
     * because it contains "lib/arm"; for example, "/data/app/x/lib/arm" gives "armeabi".
     */
    public static String cpuAbiFromNativeLibDir(Context context, ClassLoader classLoader) {

        String result = "";

        String nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
        Log.i("PIHLPER","grci enter , nativeLibraryDir = " + nativeLibraryDir);


        if (!TextUtils.isEmpty(nativeLibraryDir)) {

            if (nativeLibraryDir.contains("lib/arm64")) {
                result = "arm64-v8a";
            } else if (nativeLibraryDir.contains("lib/arm")) {
                result = "armeabi";
            } else {
                result = "";
            }

        }

        return result;
    }

    /**
     * Reads a pathList field on the class loader, then that object's nativeLibraryDirectories
     * field, using findField. The method throws when the API level is below 14, a field is
     * missing, the value is neither a File array nor a List, or no directory matches.
     */
    public static String cpuAbiFromPathList(ClassLoader classLoader) throws Exception {

        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

                Field pathListField = findField(classLoader, "pathList");
                Object pathList = pathListField.get(classLoader);

                Field nativeLibraryDirectoriesField = findField(pathList, "nativeLibraryDirectories");
                if (nativeLibraryDirectoriesField != null) {

                    // File[] 或 List<File>
                    Object nativeLibraryDirectoriesObj = nativeLibraryDirectoriesField.get(pathList);

                    if (nativeLibraryDirectoriesObj != null) {

                        List<File> nativeLibraryDirectories = new ArrayList<>();

                        // The field may hold a File array or a List of File; any other type leaves
                        // the list empty, and the method falls through to the exception.
                        if (nativeLibraryDirectoriesObj instanceof File[]) {
                            nativeLibraryDirectories = Arrays.asList((File[]) nativeLibraryDirectoriesObj);
                        } else if (nativeLibraryDirectoriesObj instanceof List) {

                            nativeLibraryDirectories = (List<File>) nativeLibraryDirectoriesObj;
                        }

                        if (nativeLibraryDirectories != null && nativeLibraryDirectories.size() > 0) {

                            // The first directory whose path matches wins, and v7a is tested
                            // before armeabi for the same prefix reason as in
                            // cpuAbiFromClassLoaderString.
                            for (int i = 0; i < nativeLibraryDirectories.size(); i++) {

                                File nativeLibraryDirectoriesFile = nativeLibraryDirectories.get(i);
                                String absolutePath = nativeLibraryDirectoriesFile.getAbsolutePath();
                                if (absolutePath.contains("lib/armeabi-v7a")) {

                                    return "armeabi-v7a";

                                } else if (absolutePath.contains("lib/armeabi")) {

                                    return "armeabi";
                                }

                            }
                        }
                    }

                }
            }


        } catch (Throwable e) {
            e.printStackTrace();

            throw e;
        }

        throw new Exception("getReleaseCPUAbiWithPathList not found cpu abi");

    }


}
