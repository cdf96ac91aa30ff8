package lbs;

import com.baidu.location.BDLocation;

/**
 * Stand-in for Baidu's location listener: told each fix, or each failure, of an LbsClient.
 */
public abstract class LbsListener {
    public abstract void onReceiveLocation(BDLocation location);
}
