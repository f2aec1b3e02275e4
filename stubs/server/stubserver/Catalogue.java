// Stand-in for the Dhruvil Gems server (RIServices/GenerelService.svc): the stone list and lookups.
// GetSearchResult?[sidx=&sord=&]page=&rows=&loginUserName=&P_lang= with the filter body DiamondFragment.buildJsonString sends
//   (plus SearchUserName, isFancySearch, StoneStatus, IsExclusive) -> grid {page, records, rows} of unsold stones.
// GetStones?page=&rows=&forUserName=&p_Lang=&strWhere=1=1 and <field>='<value>' [and ...] -> grid; <field> is any row key, e.g.
//   stoneid (GetStones) or CertificateNo (a quick search by certificate number). Sold stones are found too (My diamonds).
// GetSOD?userName=&p_Lang=&isCustomer= -> grid with the stone of the day: the unsold stone with the largest discount that is
//   not the user's own.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Catalogue {
    /** CSV filter keys and the stone field each one selects on. */
    static final String[][] LISTS = {{"strShape", "shape"}, {"strCountry", "country"}, {"strClarity", "clarity"}, {"strCut", "cut"},
            {"strPolish", "polish"}, {"strSymmetry", "symmetry"}, {"strFluorescence", "fluorescence"}, {"strGirdleCondition", "GirdleCondition"},
            {"strTinge", "Tinge"}, {"strMilky", "Milky"}, {"strFancyColor", "FancyColor"}, {"strFancyColorIntensity", "FancyIntensity"},
            {"strFancyColorOvertone", "FancyOvertone"}};
    /** Range filters <prefix>_FROM/_TO, the row field each one bounds, and its "from - to" name in a wish row (WishListAdapter). */
    static final String[][] RANGES = {{"CARAT", "size", ""}, {"PRICE", "C_rapnetprice", "price"}, {"BACK", "C_rapnetdiscount", "Back"},
            {"TABLEPER", "tablepercent", "tablepercent"}, {"DEPTHPER", "depthpercent", "depthpercent"}, {"LENGTH", "Length", "Length"},
            {"WIDTH", "Width", "width"}, {"DEPTH", "Depth", "Depth"}, {"RATIO", "ratio", "ratio"}, {"CROWN_ANGLE", "CrownAngle", "CrownAngle"},
            {"CROWN_HEIGHT", "CrownHeight", "CrownHeight"}, {"PAV_ANGLE", "PavilionAngle", "PavilionAngle"},
            {"PAV_DEPTH", "PavilionDepth", "PavilionDepth"}, {"GIRDLE_PER", "GirdlePercent", "GirdlePercent"}};
    /** column='value' or column in ('value', ...); a quote inside a value is doubled, as in SQL */
    private static final Pattern WHERE = Pattern.compile("(\\w+)\\s*(=\\s*'(?:[^']|'')*'|(?i:in)\\s*\\([^)]*\\))");
    private static final Pattern VALUE = Pattern.compile("'((?:[^']|'')*)'");

    private final Store s;

    Catalogue(Store s) {
        this.s = s;
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put("GetSearchResult", this::search);
        routes.put("GetStones", this::stones);
        routes.put("GetSOD", this::stoneOfTheDay);
    }

    private Object search(StubServer.Req r) throws JSONException {
        String user = r.p("loginUserName", "SearchUserName");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject stone : s.stones) {
            JSONObject row = s.row(stone, user);
            if (!s.sold(stone) && matches(row, r.body, user)) rows.add(row);
        }
        String sidx = r.p("sidx");
        if (!sidx.isEmpty()) {
            Comparator<JSONObject> order = Comparator.comparingDouble(o -> o.optDouble(sidx, 0));
            rows.sort(r.p("sord").equalsIgnoreCase("desc") ? order.reversed() : order);
        }
        return Store.grid(rows, r);
    }

    /** Whether a stone row passes every filter key the body carries. */
    private boolean matches(JSONObject row, JSONObject f, String user) throws JSONException {
        for (String[] l : LISTS) if (!inList(f.optString(l[0]), row.optString(l[1]))) return false;
        String lab = row.optString("lab").isEmpty() ? "NONCERT" : row.optString("lab");
        if (!inList(f.optString("strLab"), lab) || !color(f.optString("strColor"), row.optString("color"))) return false;
        if (f.optBoolean("isFancySearch") && row.optString("FancyColor").isEmpty()) return false;
        for (String[] g : RANGES) if (!between(row.optDouble(g[1]), f.optString(g[0] + "_FROM"), f.optString(g[0] + "_TO"))) return false;
        if (!f.optString("SizeGroup").isEmpty()) {
            boolean any = false;
            for (String group : f.getString("SizeGroup").split(",")) {
                String[] ends = group.split("-");
                any |= ends.length == 2 && between(row.getDouble("size"), ends[0], ends[1]);
            }
            if (!any) return false;
        }
        if (!between(order("GirdleThick", row.optString("GirdleThick")), f.optString("strGIRDLE_THICK_FROM"), f.optString("strGIRDLE_THICK_TO"))) return false;
        if (!f.optString("strCULET_CONDITION_TO").isEmpty()
                && order("CuletCondition", row.optString("CuletSize")) > order("CuletCondition", f.getString("strCULET_CONDITION_TO"))) return false;
        long uploaded = Store.startOfDay(System.currentTimeMillis()) - row.getInt("Days") * Store.DAY, from = Store.date(f.optString("UploadFromDate")), to = Store.date(f.optString("UploadToDate"));
        if ((from >= 0 && uploaded < Store.startOfDay(from)) || (to >= 0 && uploaded >= Store.startOfDay(to) + Store.DAY)) return false;
        if (f.optBoolean("IsLatestListing") && row.getInt("Days") > 15) return false;
        if (f.optBoolean("IsShow") && !row.optString("availablestatus").equalsIgnoreCase("In show")) return false;
        if (f.optBoolean("IsHandA") && !row.optString("HA").equalsIgnoreCase("Yes")) return false;
        if (f.optBoolean("NOBGM") && !(plain(row.optString("Tinge")) && plain(row.optString("Milky")))) return false;
        if (f.optBoolean("IsExclusive") && !row.optBoolean("IsExclusive")) return false;
        switch (f.optString("StoneStatus").toUpperCase()) {
            case "CANOFFER": return row.optBoolean("CanBargain");
            case "IN DISCUSSION": return row.optString("availablestatus").equalsIgnoreCase("In discussion");
            case "CART": return row.getInt("InCart") > 0;
            case "NEW": return row.optString("status").equalsIgnoreCase("NEW");
            default: return true;
        }
    }

    private static boolean inList(String csv, String value) {
        if (csv.trim().isEmpty()) return true;
        for (String v : csv.split(",")) if (v.trim().equalsIgnoreCase(value.trim())) return true;
        return false;
    }

    /** No brown, green or milky shade (NOBGM): the stone's Tinge and Milky are None. */
    private static boolean plain(String shade) {
        return shade.isEmpty() || shade.equalsIgnoreCase("None");
    }

    /** strColor: a CSV of colour letters where "N-" stands for N to Z. */
    private static boolean color(String csv, String color) {
        if (csv.trim().isEmpty()) return true;
        boolean nToZ = Arrays.asList(csv.replace(" ", "").split(",")).contains("N-");
        return inList(csv, color) || (nToZ && color.length() == 1 && color.charAt(0) >= 'N' && color.charAt(0) <= 'Z');
    }

    private static boolean between(double value, String from, String to) {
        try {
            return (from.trim().isEmpty() || value >= Double.parseDouble(from.trim())) && (to.trim().isEmpty() || value <= Double.parseDouble(to.trim()));
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /** The Order of a GetParameters value (GirdleThick, CuletCondition); 0 when unknown. */
    private int order(String group, String value) throws JSONException {
        JSONArray values = s.seed.getJSONObject("parameters").getJSONArray(group);
        for (int i = 0; i < values.length(); i++)
            if (values.getJSONObject(i).getString("Parametervalue").equalsIgnoreCase(value)) return values.getJSONObject(i).getInt("Order");
        return 0;
    }

    private Object stones(StubServer.Req r) throws JSONException {
        String user = r.p("forUserName", "userName");
        Matcher m = WHERE.matcher(r.p("strWhere"));
        List<String[]> where = new ArrayList<>();
        while (m.find()) where.add(new String[]{m.group(1), m.group(2)});
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject stone : s.stones) {
            JSONObject row = s.row(stone, user);
            boolean all = true;
            for (String[] w : where) {
                String key = null;
                for (String k : row.keySet()) if (k.equalsIgnoreCase(w[0])) key = k;
                Matcher value = VALUE.matcher(key == null ? "" : w[1]);
                boolean any = false;
                while (value.find()) any |= value.group(1).replace("''", "'").equalsIgnoreCase(row.optString(key));
                all &= any;
            }
            if (all) rows.add(row);
        }
        return Store.grid(rows, r);
    }

    private Object stoneOfTheDay(StubServer.Req r) throws JSONException {
        String user = r.p("userName");
        JSONObject best = null;
        for (JSONObject stone : s.stones) {
            JSONObject row = s.row(stone, user);
            if (!s.sold(stone) && !s.own(stone, user) && (best == null || row.getDouble("C_rapnetdiscount") < best.getDouble("C_rapnetdiscount"))) best = row;
        }
        List<JSONObject> rows = new ArrayList<>();
        if (best != null) rows.add(best);
        return Store.grid(rows, r);
    }
}
