/*
 * Finds the device's position once the caller asks for it, and reports it through a
 * LocationCallback. requestLocation fetches the system LocationManager on first use and checks
 * permission and enabled providers. It then picks a provider from the requested accuracy and
 * registers the single shared locationListener. Each fix goes to the callback and is also saved to
 * LocalDataPrvdr. Updates keep arriving until stopUpdates or destroy removes that listener. The
 * static locate wraps all of this for callers that need one answer.
 */
package com.quaronia.main.utils.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.List;

@SuppressLint("MissingPermission") // 这个消除不要乱用，一定要确保权限拿到。
public class LocationHelper {

    /**
     * Receives results from requestLocation and the listener; onError has an empty default, so a
     * caller that only wants fixes can implement onLocation alone.
     */
    public interface LocationCallback {

        default void onError(String error) {
        }

        void onLocation(double lon, double lat);
    }

    /**
     * Tag used for every log line, shared with LocationLog.
     */
    final static String TAG = "a";

    private final Application application;

    /**
     * Fetched lazily by requestLocation and cleared by destroy, so it is null before the first
     * request and after teardown.
     */
    @Nullable
    private LocationManager locationManager;
    /**
     * May be null; every notification site checks it first, so events without a callback are only
     * logged.
     */
    private LocationCallback callback = null;

    public LocationHelper(@NonNull Application application) {
        super();
        this.application = application;
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }


    /**
     * The type goes straight into setAccuracy, so callers pass Criteria.ACCURACY_FINE or
     * ACCURACY_COARSE; the other settings ask for a free, low-power provider with no speed,
     * bearing or altitude.
     */
    private static Criteria buildCriteria(int type) {
        Criteria criteria = new Criteria();// 构建位置查询条件

        criteria.setAccuracy(type);

        criteria.setSpeedRequired(false);// 是否要求速度:否
        // 设置是否产生费用
        criteria.setCostAllowed(false);
        // 设置是否要求方位
        criteria.setBearingRequired(false);
        // 设置是否要求海拔
        criteria.setAltitudeRequired(false);
        // 设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        return criteria;
    }

    /**
     * Removes the listener before dropping the manager, so a later requestLocation fetches the
     * service again and starts from scratch.
     */
    public void destroy() {
        stopUpdates();
        locationManager = null;
    }

    /**
     * Each early exit reports one error and returns without registering the listener. The exits
     * come in this order: no service, no permission, no enabled provider, no provider chosen.
     */
    public void requestLocation(int type) {
        try {
            if (locationManager == null) {
                locationManager = (LocationManager) application
                        .getSystemService(Context.LOCATION_SERVICE);
            }
            if (locationManager == null) {
                if (callback != null) {
                    callback.onError("systemService is null");
                }
                return;
            }

            boolean needPermission = false;
            // Either permission is enough; the request stops only when both fine and coarse are
            // denied.
            if (ContextCompat.checkSelfPermission(application,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(application,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                needPermission = true;
            }

            if (needPermission) {
                if (callback != null) {
                    callback.onError("need permission");
                }
                return;
            }

            // With true, only enabled providers are listed, so an empty list means no location
            // source is switched on.
            List<String> providers = locationManager.getProviders(true);
            if (providers.isEmpty()) {
                if (callback != null) {
                    callback.onError("没有可用的位置提供器");
                }
                return;
            }

            String provide = null;
            Criteria criteria = buildCriteria(type);

            // 根据条件返回最佳提供器,不一定可用.
            provide = locationManager.getBestProvider(criteria, true);

            // Fallback when no provider matches the criteria. For example, with type COARSE and
            // enabled providers [gps], network is not listed, so gps is picked. Any other type
            // value leaves provide null.
            if (provide == null) {
                LocationLog.log(callback, "bestProvider is null");
                if (type == Criteria.ACCURACY_FINE) {
                    if (providers.contains(LocationManager.GPS_PROVIDER)) { // 支持GPS
                        provide = LocationManager.GPS_PROVIDER;
                    } else {
                        provide = LocationManager.NETWORK_PROVIDER;
                    }
                }

                if (type == Criteria.ACCURACY_COARSE) {
                    if (providers.contains(LocationManager.NETWORK_PROVIDER)) { // 粗略的获取所在城市
                        provide = LocationManager.NETWORK_PROVIDER;
                    } else {
                        provide = LocationManager.GPS_PROVIDER;
                    }
                }
            }
            LocationLog.log(callback, "bestProvider : " + provide);
            LocationLog.log(callback, "gpsEnable : "
                    + locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER) + ", netEnable : "
                    + locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER));

            // Reached only when getBestProvider gave nothing and type was neither FINE nor COARSE.
            if (provide == null) {
                if (callback != null) {
                    callback.onError("bestProvider is null");
                }
                return;
            }

            // Registers the one shared listener object, so stopUpdates can later remove it by the
            // same reference.
            locationManager.requestLocationUpdates(provide,
                    0, // 位置信息更新周期 millisecond
                    100, // 位置变化最小距离：当位置距离变化超过此值时，将更新位置信息
                    locationListener
            );
        } catch (Exception e) {
            // Any runtime failure while querying or registering, such as a SecurityException from
            // the location service, is turned into an onError call.
            if (callback != null) {
                callback.onError(e.toString());
            }
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if the manager was never fetched or destroy already cleared it.
     */
    public void stopUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Single instance for the helper's lifetime; the callback field is read at each event, so
     * setCallback takes effect for later events.
     */
    private final LocationListener locationListener = new LocationListener() {

        // Provider status and enable/disable events are only logged; they never reach the
        // callback.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            LocationLog.log(callback,
                    "onStatusChanged provider : " + provider + " status : " + status);
        }

        @Override
        public void onProviderEnabled(String provider) {
            LocationLog.log(callback, "onProviderEnabled " + provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            LocationLog.log(callback, "onProviderDisabled " + provider);
        }

        @Override
        public void onLocationChanged(Location location) {
            if (location == null) {
                if (callback != null) {
                    callback.onError("location is null");
                }
                return;
            }

            LocationLog.log(callback, location.toString());
            // The callback runs before the coordinates are stored, so in locate the helper is
            // already destroyed when the two set calls below run.
            if (callback != null) {
                callback.onLocation(location.getLongitude(), location.getLatitude());
            }
            // Saves the last fix as strings under longitude and latitude, where other code can
            // read it without a running helper.
            LocalDataPrvdr
                    .set("longitude",
                            String.valueOf(location.getLongitude()));
            LocalDataPrvdr.set("latitude",
                    String.valueOf(location.getLatitude()));
        }
    };

    /**
     * One fix for a caller that wants a single answer: the first location ends the updates. Any
     * failure (no permission, no provider) is reported as 0,0, which the callers treat as "no
     * location".
     */
    public static void locate(Context context, final Callback callback) {
        // The cast assumes the application context is an Application instance.
        final LocationHelper helper = new LocationHelper((Application) context.getApplicationContext());
        helper.setCallback(new LocationCallback() {
            @Override
            public void onError(String error) {
                // Destroying first removes the listener, so no later fix or error reaches the
                // caller a second time.
                helper.destroy();
                callback.onLocation(new LocationResult(0, 0));
            }

            @Override
            public void onLocation(double lon, double lat) {
                helper.destroy();
                callback.onLocation(new LocationResult(lon, lat));
            }
        });
        // Coarse accuracy lets the network provider be preferred over GPS in the fallback.
        helper.requestLocation(Criteria.ACCURACY_COARSE);
    }

    public interface Callback {
        void onLocation(LocationResult result);
    }

    /**
     * Immutable coordinate pair passed to Callback.
     */
    public static class LocationResult {
        public final double longitude;
        public final double latitude;

        public LocationResult(double longitude, double latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }
}
