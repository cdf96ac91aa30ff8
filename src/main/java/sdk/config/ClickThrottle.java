/*
 * Detects rapid repeated clicks by comparing each call's time with the previous call's, using
 * static state shared across the process.
 */
package sdk.config;

/**
 * 点击防抖
 */
public final class ClickThrottle {

    public static final ClickThrottle INSTANCE = new ClickThrottle();

    /**
     * -1 means no click has been recorded yet, so the first call always returns false.
     */
    public static long lastClickTimeMillis = -1L;

    /**
     * 是否快速点击
     */
    public static boolean isRapidClick(){

        boolean rst = true;
        long currentTimeMilli = System.currentTimeMillis();
        if(lastClickTimeMillis == -1){
            lastClickTimeMillis = currentTimeMilli;
            return false;
        }

        // For example, a previous click at 1000 and a current one at 1500 gives 500, so the click
        // counts as rapid. The timestamp updates either way, so taps every 500 ms all report
        // rapid.
        if(currentTimeMilli - lastClickTimeMillis <= 600){
            rst = true;
        }else{
            rst = false;
        }
        lastClickTimeMillis = currentTimeMilli;

        return rst;

    }
}
