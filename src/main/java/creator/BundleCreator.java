package creator;

import android.os.Bundle;

/**
 * Makes an object from a Bundle; get() makes it once, from an empty Bundle, and keeps it.
 */
public abstract class BundleCreator<T> {

    private T instance;

    public abstract T create(Bundle bundle);

    public T get() {
        // A create that returns null is called again on the next get.
        if (instance == null) instance = create(new Bundle());
        return instance;
    }
}
