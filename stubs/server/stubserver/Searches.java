// Stand-in for the Dhruvil Gems server (RIServices/GenerelService.svc): saved searches and wishes (wanted stones), kept per user
// name (GUEST too) in one id space, storing the filter the app sends (DiamondFragment.buildJsonString keys) and answering it
// under the names the app reads back (inventory/api.md 8.7).
// GetSavedSearchList?&userName= -> [{"Text":<name>,"Value":<SearchID>}]  (bare array); ?&forUserName= -> {"Value":[...]}
// GetSavedSearchDetailsTemp?&SearchId= -> {page,records,rows:[{Shape,Country,SizeGroup,FromSize,ToSize,Color,...,SearchID,Name}]}
// AddUpdateToSaveSearch?userName=&SearchID=<id|Add New>&SaveSearchName= + filter body -> {"Key","Value"}
// DeleteWishList?userName=&searchID= -> {"Key","Value"}  (a saved search or a wish)
// AddToWishList?userName=&wishListName=&fromDate=&toDate= (dd-MMM-yyyy) + filter body (NoOfPieces, Remark, DemandFromDate and
//   DemandToDate "/Date(ms)/" in the body win over the query dates) -> {"Key","Value"}
// GetWishListResult?page=&rows=&userName=&wishListStatus=<""|Open|Closed> -> grid of wish rows (Closed once DemandToDate is past).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Searches {
    /** Filter keys the app sends and the names it reads back from a saved search or wish. */
    private static final Map<String, String> NAMES = Map.ofEntries(Map.entry("strShape", "Shape"), Map.entry("strCountry", "Country"),
            Map.entry("CARAT_FROM", "FromSize"), Map.entry("CARAT_TO", "ToSize"), Map.entry("strColor", "Color"),
            Map.entry("strFancyColor", "FancyColor"), Map.entry("strFancyColorIntensity", "FancyColorIntensity"),
            Map.entry("strFancyColorOvertone", "FancyColorOvertone"), Map.entry("strClarity", "Clarity"), Map.entry("strLab", "Lab"),
            Map.entry("strCut", "Cut"), Map.entry("strPolish", "Polish"), Map.entry("strSymmetry", "Symmetry"),
            Map.entry("strFluorescence", "Fluorescence"));
    /** Wish rows only (WishListAdapter.arrangeJSONObject): single values under their column names. */
    private static final String[][] WISH_NAMES = {{"strCULET_CONDITION_TO", "CuletCondition"}, {"strGirdleCondition", "GirdleCondition"},
            {"strTinge", "Tinge"}, {"strMilky", "Milky"}, {"SizeGroup", "size"}};
    private static final String[][] SHOW_ONLY = {{"IsLatestListing", "LatestList"}, {"IsShow", "InShow"}, {"IsHandA", "HandArrow"}};
    private static final List<String> NOT_FILTER = List.of("SearchUserName", "isFancySearch", "StoneStatus", "NoOfPieces", "Remark",
            "DemandFromDate", "DemandToDate");

    private final Store s;

    Searches(Store s) {
        this.s = s;
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put("GetSavedSearchList", this::list);
        routes.put("GetSavedSearchDetailsTemp", this::details);
        routes.put("AddUpdateToSaveSearch", this::save);
        routes.put("DeleteWishList", this::delete);
        routes.put("AddToWishList", this::wish);
        routes.put("GetWishListResult", this::wishes);
    }

    private List<JSONObject> of(String user, String kind) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : s.searches) if (e.getString("user").equals(user) && e.getString("kind").equals(kind)) out.add(e);
        return out;
    }

    private Object list(StubServer.Req r) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject e : of(r.p("userName", "forUserName"), "search"))
            out.put(new JSONObject().put("Text", e.getString("Name")).put("Value", String.valueOf(e.getInt("SearchID"))));
        return r.q.containsKey("forUserName") ? new JSONObject().put("Value", out) : out;
    }

    private Object details(StubServer.Req r) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : s.searches) if (String.valueOf(e.getInt("SearchID")).equals(r.p("SearchId", "searchID")) && e.getString("kind").equals("search")) rows.add(readBack(e));
        return Store.grid(rows, r);
    }

    private static JSONObject filter(JSONObject body) throws JSONException {
        JSONObject f = Store.copy(body);
        for (String k : NOT_FILTER) f.remove(k);
        return f;
    }

    private Object save(StubServer.Req r) throws JSONException {
        String user = r.p("userName"), id = r.p("SearchID"), name = r.p("SaveSearchName");
        for (JSONObject e : of(user, "search")) {
            if (String.valueOf(e.getInt("SearchID")).equals(id)) {
                e.put("filter", filter(r.body));
                if (!name.isEmpty()) e.put("Name", name);
                return Store.kv(true, "Search " + e.getString("Name") + " updated successfully.");
            }
        }
        if (name.isEmpty()) return Store.kv(false, "Please enter a name for the search.");
        s.searches.add(new JSONObject().put("SearchID", s.nextId()).put("user", user).put("kind", "search").put("Name", name).put("filter", filter(r.body)));
        return Store.kv(true, "Search " + name + " saved successfully.");
    }

    private Object delete(StubServer.Req r) throws JSONException {
        String user = r.p("userName"), id = r.p("searchID", "SearchID");
        boolean gone = s.searches.removeIf(e -> e.optString("user").equals(user) && String.valueOf(e.optInt("SearchID")).equals(id));
        return gone ? Store.kv(true, "Record deleted successfully.") : Store.kv(false, "Record not found.");
    }

    private Object wish(StubServer.Req r) throws JSONException {
        String name = r.p("wishListName");
        if (name.isEmpty()) return Store.kv(false, "Please enter wish list name.");
        long from = Store.date(r.body.optString("DemandFromDate")), to = Store.date(r.body.optString("DemandToDate"));
        if (from < 0) from = Store.date(r.p("fromDate"));
        if (to < 0) to = Store.date(r.p("toDate"));
        if (from >= 0 && to >= 0 && to < from) return Store.kv(false, "To date must not be before from date.");
        s.searches.add(new JSONObject().put("SearchID", s.nextId()).put("user", r.p("userName")).put("kind", "wish").put("Name", name)
                .put("filter", filter(r.body)).put("from", from).put("to", to)
                .put("NoOfPieces", r.body.optString("NoOfPieces")).put("Remark", r.body.optString("Remark")));
        return Store.kv(true, "Wish list " + name + " added successfully.");
    }

    private Object wishes(StubServer.Req r) throws JSONException {
        String status = r.p("wishListStatus");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : of(r.p("userName"), "wish")) {
            JSONObject row = readBack(e);
            if (status.isEmpty() || status.equalsIgnoreCase(row.getString("Status"))) rows.add(row);
        }
        return Store.grid(rows, r);
    }

    /** The stored filter under the names the app reads back, with the entry's own fields. */
    private JSONObject readBack(JSONObject e) throws JSONException {
        JSONObject f = e.getJSONObject("filter"), out = new JSONObject();
        for (String k : f.keySet()) out.put(NAMES.getOrDefault(k, k), f.get(k));
        out.put("SearchID", e.getInt("SearchID")).put("Name", e.getString("Name"));
        if (e.getString("kind").equals("search")) {
            // girdle thick goes out as the parameter name: the dialog shows it and maps it back to its Order
            for (String k : new String[]{"strGIRDLE_THICK_FROM", "strGIRDLE_THICK_TO"}) if (out.has(k)) out.put(k, girdleName(out.getString(k)));
            return out;
        }
        for (String[] n : WISH_NAMES) if (out.has(n[0])) out.put(n[1], out.remove(n[0]));
        for (String[] g : Catalogue.RANGES) {
            if (g[2].isEmpty()) continue; // carats go out as FromSize/ToSize
            Object from = out.remove(g[0] + "_FROM"), to = out.remove(g[0] + "_TO");
            if (from != null || to != null) out.put(g[2], (from == null ? "" : from) + " - " + (to == null ? "" : to));
        }
        Object girdleFrom = out.remove("strGIRDLE_THICK_FROM"), girdleTo = out.remove("strGIRDLE_THICK_TO");
        if (girdleFrom != null || girdleTo != null) out.put("GirdleThick", (girdleFrom == null ? "" : girdleFrom) + "~" + (girdleTo == null ? "" : girdleTo));
        StringBuilder showOnly = new StringBuilder();
        for (String[] flag : SHOW_ONLY) if (out.remove(flag[0]) != null) showOnly.append(showOnly.length() > 0 ? "," : "").append(flag[1]).append("=True");
        if (showOnly.length() > 0) out.put("ShowOnly", showOnly.toString());
        long from = e.getLong("from"), to = e.getLong("to");
        if (from >= 0) out.put("DemandFromDate", Store.wcf(from));
        if (to >= 0) out.put("DemandToDate", Store.wcf(to));
        out.put("NoOfPieces", e.getString("NoOfPieces")).put("Remark", e.getString("Remark"))
                .put("Status", to >= 0 && to < Store.startOfDay(System.currentTimeMillis()) ? "Closed" : "Open");
        return out;
    }

    private String girdleName(String order) throws JSONException {
        JSONArray values = s.seed.getJSONObject("parameters").getJSONArray("GirdleThick");
        for (int i = 0; i < values.length(); i++) if (values.getJSONObject(i).getString("Order").equals(order)) return values.getJSONObject(i).getString("Parametervalue");
        return order;
    }
}
