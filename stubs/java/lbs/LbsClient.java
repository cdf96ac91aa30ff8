package lbs;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Baidu's location client (Baidu's location service is not had here): it locates
 * through the device's LocationManager, by network first and by GPS when the option allows it,
 * looks the address up with the device's Geocoder off the main thread, and tells the listeners
 * on the main thread. Without a provider or the location permission they get a failure (62).
 */
public class LbsClient implements LocationListener {
    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<LbsListener> listeners = new ArrayList<>();
    private LbsOption option = new LbsOption();

    public LbsClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerListener(LbsListener listener) {
        listeners.add(listener);
    }

    public void setOption(LbsOption option) {
        this.option = option;
    }

    public void start() {
        String provider = provider();
        if (provider == null) {
            fail();
            return;
        }
        try {
            Location last = option.cacheEnabled ? manager.getLastKnownLocation(provider) : null;
            if (last != null) onLocationChanged(last);
            if (last == null || option.scanSpan > 0) {
                manager.requestLocationUpdates(provider, option.scanSpan, 0, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            fail();
        }
    }

    private void fail() {
        deliver(new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, BDLocation.TypeCriteriaException, null));
    }

    public void stop() {
        manager.removeUpdates(this);
    }

    private String provider() {
        if (manager == null) return null;
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) return LocationManager.NETWORK_PROVIDER;
        if (option.openGps && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) return LocationManager.GPS_PROVIDER;
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (option.scanSpan <= 0) stop();
        int type = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        new Thread(() -> {
            LbsAddress address = option.needAddress ? address(location) : null;
            BDLocation result = new BDLocation(location.getLatitude(), location.getLongitude(), type, address);
            main.post(() -> deliver(result));
        }).start();
    }

    private LbsAddress address(Location location) {
        if (!Geocoder.isPresent()) return null;
        try {
            List<Address> found = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found == null || found.isEmpty()) return null;
            Address a = found.get(0);
            LbsAddress address = new LbsAddress();
            address.address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
            address.province = a.getAdminArea();
            address.city = a.getLocality();
            address.district = a.getSubLocality();
            address.street = a.getThoroughfare();
            return address;
        } catch (Exception e) {
            return null;
        }
    }

    private void deliver(BDLocation location) {
        for (LbsListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
