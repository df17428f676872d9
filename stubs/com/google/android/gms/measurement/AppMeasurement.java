// Stand-in for the measurement SDK's client: the process's one instance keeps its state in memory
// and hands each event, while measurement is on, to the measurement service.
package com.google.android.gms.measurement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.a1;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class AppMeasurement {

    public static final int MAX_USER_PROPERTIES = 25;

    private static AppMeasurement instance;

    private final a1 service = new a1();
    private final zzm app;
    private final String appInstanceId = UUID.randomUUID().toString();
    private final AtomicLong eventIds = new AtomicLong();
    private final Map<String, Object> userProperties = new ConcurrentHashMap<>();
    private final Map<String, Bundle> conditionalUserProperties = new ConcurrentHashMap<>();
    private final Map<String, Long> adExposures = new ConcurrentHashMap<>();
    private volatile boolean enabled = true;
    private volatile String screenName;
    private volatile String screenClass;
    private volatile String lastEventName;

    private AppMeasurement(Context context) {
        app = new zzm(context.getPackageName());
    }

    /** The process's one instance; the bundle may carry "dataCollectionDefaultEnabled". */
    public static synchronized AppMeasurement a(Context context, Bundle bundle) {
        if (instance == null) instance = new AppMeasurement(context);
        if (bundle != null && bundle.containsKey("dataCollectionDefaultEnabled")) {
            instance.enabled = bundle.getBoolean("dataCollectionDefaultEnabled");
        }
        return instance;
    }

    /** Turns measurement on or off. */
    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    public void logEventInternal(String origin, String name, Bundle params) {
        if (!enabled) return;
        lastEventName = name;
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        service.a(new zzaj(name, copy, origin, System.currentTimeMillis()), app);
    }

    public String getLastEventName() {
        return lastEventName;
    }

    public void setCurrentScreen(Activity activity, String name, String className) {
        screenName = name;
        screenClass = className != null ? className : activity.getClass().getSimpleName();
    }

    public String getCurrentScreenName() {
        return screenName;
    }

    public String getCurrentScreenClass() {
        return screenClass;
    }

    public String getAppInstanceId() {
        return appInstanceId;
    }

    public String getGmpAppId() {
        return app.appId;
    }

    public long generateEventId() {
        return eventIds.incrementAndGet();
    }

    public int getMaxUserProperties(String origin) {
        return MAX_USER_PROPERTIES;
    }

    /** Sets a user property, or removes it when the value is null; a new name past the limit is dropped. */
    public void setUserProperty(String origin, String name, Object value) {
        if (value == null) {
            userProperties.remove(name);
        } else if (userProperties.containsKey(name) || userProperties.size() < MAX_USER_PROPERTIES) {
            userProperties.put(name, value);
        }
    }

    /** The user properties whose names start with the prefix; internal ones start with "_". */
    public Map<String, Object> getUserProperties(String origin, String prefix, boolean includeInternal) {
        Map<String, Object> found = new HashMap<>();
        for (Map.Entry<String, Object> property : userProperties.entrySet()) {
            String name = property.getKey();
            if (name.startsWith(prefix == null ? "" : prefix) && (includeInternal || !name.startsWith("_"))) {
                found.put(name, property.getValue());
            }
        }
        return found;
    }

    /** Keeps a conditional user property under its "name". */
    public void setConditionalUserProperty(Bundle property) {
        conditionalUserProperties.put(property.getString("name"), new Bundle(property));
    }

    public List<Bundle> getConditionalUserProperties(String origin, String prefix) {
        List<Bundle> found = new ArrayList<>();
        for (Bundle property : conditionalUserProperties.values()) {
            if (property.getString("name").startsWith(prefix == null ? "" : prefix)) found.add(new Bundle(property));
        }
        return found;
    }

    /** Clears a conditional user property and logs the clear event, where one is given. */
    public void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams) {
        conditionalUserProperties.remove(name);
        if (clearEventName != null) logEventInternal("app", clearEventName, clearEventParams);
    }

    public void beginAdUnitExposure(String adUnitId) {
        adExposures.put(adUnitId, System.currentTimeMillis());
    }

    /** Ends an ad unit's exposure and logs how long it lasted. */
    public void endAdUnitExposure(String adUnitId) {
        Long start = adExposures.remove(adUnitId);
        if (start == null) return;
        Bundle params = new Bundle();
        params.putString("ad_unit_id", adUnitId);
        params.putLong("exposure_time", System.currentTimeMillis() - start);
        logEventInternal("app", "ad_exposure", params);
    }

    /** The stand-in knows no actions: it performs none and, when asked, answers with an empty result. */
    public Bundle performAction(Bundle action, boolean withResult) {
        return withResult ? new Bundle() : null;
    }
}
