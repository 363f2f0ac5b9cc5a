/*
 * Stand-in for the hotspot API behind Firestore's base_url (see ReplacementServer): it takes the
 * GraphQL-style POST bodies of Details_1's query_1..9 ({"query":"...","variables":{...}}), picks
 * the root field of the query (countries, country, city or hotspot) and answers from
 * stubs/data/hotspots.json, read afresh per request. An id it doesn't know gives an empty list
 * (a null hotspot).
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Only the query's first root field is read, taken as the first word after a "{". Its selection
 * set is ignored and a fixed set of fields comes back, whereas a GraphQL server answers with just
 * the fields asked for.
 */
class HotspotApi {
    private static final Pattern ROOT_FIELD = Pattern.compile("\\{\\s*(\\w+)");

    static String answer(String body) throws IOException {
        try {
            JSONObject request = new JSONObject(body);
            JSONObject variables = request.optJSONObject("variables") != null ? request.optJSONObject("variables") : new JSONObject();
            Matcher matcher = ROOT_FIELD.matcher(request.optString("query"));
            String field = matcher.find() ? matcher.group(1) : "";
            JSONArray countries = new JSONObject(new String(Files.readAllBytes(new File(ReplacementServer.DATA, "hotspots.json").toPath()), StandardCharsets.UTF_8)).getJSONArray("countries");
            JSONObject data = new JSONObject();
            switch (field) {
                case "countries":
                    data.put("countries", countries(countries, variables.optInt("first", countries.length()), variables.optInt("skip")));
                    break;
                case "country":
                    JSONObject country = byKey(countries, "id", variables.optString("id"));
                    data.put("country", new JSONObject().put("cities", country == null ? new JSONArray() : cities(country.getJSONArray("cities"))));
                    break;
                case "city":
                    data.put("city", city(countries, variables.optString("id")));
                    break;
                case "hotspot":
                    data.put("hotspot", password(countries, variables.optString("uuid")));
                    break;
                default:
                    return error("Cannot query field \"" + field + "\"");
            }
            return new JSONObject().put("data", data).toString();
        } catch (JSONException e) {
            return error(e.getMessage());
        }
    }

    /** A page of the country list, in the data file's order, so pages never repeat a country. */
    private static JSONArray countries(JSONArray countries, int first, int skip) throws JSONException {
        JSONArray page = new JSONArray();
        for (int i = skip; i < Math.min(countries.length(), skip + first); i++) {
            JSONObject c = countries.getJSONObject(i);
            int count = 0;
            for (int j = 0; j < c.getJSONArray("cities").length(); j++) {
                count += c.getJSONArray("cities").getJSONObject(j).getJSONArray("hotspots").length();
            }
            page.put(new JSONObject().put("id", c.getString("id")).put("name", c.getString("name")).put("slug", c.getString("slug"))
                    .put("code", c.getString("code")).put("hotspotsCount", count).put("__typename", "Country"));
        }
        return page;
    }

    private static JSONArray cities(JSONArray cities) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < cities.length(); i++) {
            JSONObject c = cities.getJSONObject(i);
            list.put(new JSONObject().put("hotspotsCount", c.getJSONArray("hotspots").length()).put("id", c.getString("id"))
                    .put("name", c.getString("name")).put("slug", c.getString("slug")).put("__typename", "City"));
        }
        return list;
    }

    /** The city's centre and hotspots, passwords left out; an unknown city has no hotspots. */
    private static JSONObject city(JSONArray countries, String id) throws JSONException {
        for (int i = 0; i < countries.length(); i++) {
            JSONObject c = byKey(countries.getJSONObject(i).getJSONArray("cities"), "id", id);
            if (c != null) {
                JSONArray hotspots = new JSONArray();
                for (int j = 0; j < c.getJSONArray("hotspots").length(); j++) {
                    JSONObject h = new JSONObject(c.getJSONArray("hotspots").getJSONObject(j).toString());
                    h.remove("password");
                    hotspots.put(h.put("__typename", "Hotspot"));
                }
                return new JSONObject().put("centerLat", c.getDouble("centerLat")).put("centerLng", c.getDouble("centerLng")).put("hotspots", hotspots);
            }
        }
        return new JSONObject().put("hotspots", new JSONArray());
    }

    private static Object password(JSONArray countries, String uuid) throws JSONException {
        for (int i = 0; i < countries.length(); i++) {
            JSONArray cities = countries.getJSONObject(i).getJSONArray("cities");
            for (int j = 0; j < cities.length(); j++) {
                JSONObject h = byKey(cities.getJSONObject(j).getJSONArray("hotspots"), "uuid", uuid);
                if (h != null) {
                    return new JSONObject().put("password", h.getString("password"));
                }
            }
        }
        return JSONObject.NULL;
    }

    private static JSONObject byKey(JSONArray array, String key, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).getString(key).equals(value)) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private static String error(String message) {
        return "{\"errors\":[{\"message\":" + JSONObject.quote(message) + "}]}";
    }
}
