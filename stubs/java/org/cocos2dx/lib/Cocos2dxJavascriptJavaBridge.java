package org.cocos2dx.lib;

import java.lang.reflect.Method;

/**
 * Stand-in for the Cocos engine's bridge between the game's JS and Java (the engine is a host
 * program that is not rebuilt here). Whatever plays the game's JS (tests, the start runner)
 * registers a ScriptPlayer: evalString hands it the JS text that native code sends, and
 * callStaticMethod is the way in from the JS, as jsb.reflection.callStaticMethod is.
 */
public final class Cocos2dxJavascriptJavaBridge {

    /** Runs the JS text that native code sends to the game. */
    public interface ScriptPlayer {
        void evalString(String js);
    }

    private static volatile ScriptPlayer player;

    private Cocos2dxJavascriptJavaBridge() {
    }

    public static void setScriptPlayer(ScriptPlayer scriptPlayer) {
        player = scriptPlayer;
    }

    /** Hands the JS text to the game's script player; 0 when no game runs. */
    public static int evalString(String js) {
        ScriptPlayer current = player;
        if (current == null) return 0;
        current.evalString(js);
        return 1;
    }

    /**
     * Calls a public static method of a Java class for the game's JS: the class is named with
     * slashes ("org/cocos2dx/javascript/..."), the method by its name and number of arguments.
     */
    public static Object callStaticMethod(String className, String methodName, Object... args) throws Exception {
        Class<?> cls = Class.forName(className.replace('/', '.'));
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == args.length) {
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(className + "." + methodName);
    }
}
