package c.b.d.b;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for TopOn: a loaded ad's info, as JSON text with its placement, the custom maps in force
 * when it loaded, and the local extras of its load.
 */
public class a_2 {
    final String placementId;
    private final String text;

    a_2(String placementId, Map<String, Object> localExtra) {
        this.placementId = placementId;
        Map<String, Object> custom = new HashMap<>(m.customMap);
        Map<String, Object> own = m.PLACEMENT_MAPS.get(placementId);
        if (own != null) {
            custom.putAll(own);
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("placement_id", placementId);
        fields.put("custom_rule", custom);
        fields.put("local_extra", localExtra);
        text = new JSONObject(fields).toString();
    }

    @Override
    public String toString() {
        return text;
    }
}
