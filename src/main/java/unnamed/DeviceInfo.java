package unnamed;

import org.json.JSONObject;

/** A device's name record: its market name, codename and model, cached as JSON by getDeviceName. */
public final class DeviceInfo {
    public final String marketName;
    public final String codename;
    public final String model;
    /** As the caller gives it; getDeviceName passes 3 for a record made from Build. */
    public final byte source;

    public DeviceInfo(String marketName, String codename, String model, byte source) {
        this.marketName = marketName;
        this.codename = codename;
        this.model = model;
        this.source = source;
    }

    /** Reads the record that getDeviceName cached, under its keys. */
    public DeviceInfo(JSONObject json) {
        this(json.optString("market_name", null), json.optString("codename", null), json.optString("model", null), (byte) 0);
    }
}
