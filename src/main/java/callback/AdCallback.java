package callback;

/**
 * Hands back a loaded ad, or why none loaded. One type for the ad layer's five names
 * (adcallback, adlistener, listener, d3): a Java interface, so Kotlin implements it with object
 * expressions and adlistener.AdCallback gives the class form.
 */
public interface AdCallback<T> {
    void onAdLoad(T data);

    /**
     * msg gives the reason no ad loaded, as text only.
     */
    void onAdFail(String msg);
}
