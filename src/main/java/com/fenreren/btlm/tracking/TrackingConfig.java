package com.fenreren.btlm.tracking;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TrackingConfig implements Parcelable, Map {

    private HashMap<String, Object> values;

    public TrackingConfig() {
        values = new HashMap<>();
    }

    protected TrackingConfig(Parcel in) {
        values = new HashMap<>();
        in.readMap(values, this.getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(values);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int size() {
        return values != null ? values.size() : 0;
    }

    @Override
    public boolean isEmpty() {
        return values == null || values.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return values != null ? values.containsKey(key) : null;
    }

    @Override
    public boolean containsValue(Object value) {
        return values != null ? values.containsValue(value) : null;
    }

    @Override
    public Object get(Object key) {
        return values != null ? values.get(key) : null;
    }

    @Override
    public Object put(Object key, Object value) {
        return putValue((String) key, value);
    }

    public Object putValue(String key, Object value) {
        return values != null ? values.put(key, value) : null;
    }

    @Override
    public Object remove(Object key) {
        return values != null ? values.remove(key) : null;
    }

    @Override
    public void putAll(Map m) {
        if (values != null) {
            values.putAll(m);
        }
    }

    @Override
    public void clear() {
        if (values != null) {
            values.clear();
        }
    }

    @Override
    public Set<String> keySet() {
        return values != null ? values.keySet() : null;
    }

    @Override
    public Collection<Object> values() {
        return values != null ? values.values() : null;
    }

    @Override
    public Set<Map.Entry<String, Object>> entrySet() {
        return values != null ? values.entrySet() : null;
    }

    public static final Creator<TrackingConfig> CREATOR = new Creator<TrackingConfig>() {
        @Override
        public TrackingConfig createFromParcel(Parcel in) {
            return new TrackingConfig(in);
        }

        @Override
        public TrackingConfig[] newArray(int size) {
            return new TrackingConfig[size];
        }
    };
}
