// Stand-in for the Dhruvil Gems server (RIServices/GenerelService.svc): the one in-memory state, seeded from
// stubs/server/seed.json (users, stones, parameters, countries, volume discounts, the dollar rate, past purchases and deals),
// and what several areas share: the stone row as the app reads it (prices, InCart, Days computed at reply time; a seeded
// ImageLink/VideoLink file name becomes http://127.0.0.1:<port>/media/<file>), users, ids, purchases, the grid envelope and dates.
package stubserver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Store {
    static final long DAY = TimeUnit.DAYS.toMillis(1);

    final JSONObject seed;
    final List<JSONObject> stones = new ArrayList<>();
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** Cart and watch-list entries {cartid, user, ID, list:"cart"|"watch"}: one id space, so PurchaseFromCart takes both. */
    final List<JSONObject> lines = new ArrayList<>();
    /** {user, ID, EntDate (ms), FinalDiscount, FinalPrice, FinalAmount, salesStatus, dealid (0 when bought alone)} */
    final List<JSONObject> purchases = new ArrayList<>();
    /** Saved searches and wishes in one id space {SearchID, user, kind:"search"|"wish", Name, filter, ...}. */
    final List<JSONObject> searches = new ArrayList<>();
    final List<JSONObject> offers = new ArrayList<>();
    final List<JSONObject> deals = new ArrayList<>();
    final List<JSONObject> mails = new ArrayList<>();
    final List<JSONObject> views = new ArrayList<>();
    private int nextId = 1000;

    private Store(JSONObject seed) {
        this.seed = seed;
    }

    static Store load() throws IOException, JSONException {
        Store s = new Store(new JSONObject(Files.readString(Path.of("stubs/server/seed.json")))); // run from the project root
        long today = startOfDay(System.currentTimeMillis());
        JSONObject defaults = s.seed.getJSONObject("stoneDefaults");
        JSONArray stones = s.seed.getJSONArray("stones");
        for (int i = 0; i < stones.length(); i++) {
            JSONObject stone = copy(defaults);
            JSONObject given = stones.getJSONObject(i);
            for (String k : given.keySet()) stone.put(k, given.get(k));
            stone.put("uploaded", today - given.getInt("Days") * DAY);
            s.stones.add(stone);
        }
        JSONArray users = s.seed.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) s.users.put(users.getJSONObject(i).getString("UserName"), users.getJSONObject(i));
        JSONArray bought = s.seed.getJSONArray("purchases");
        for (int i = 0; i < bought.length(); i++) {
            JSONObject b = bought.getJSONObject(i);
            for (JSONObject p : s.purchase(b.getString("user"), List.of(s.stone(b.getInt("ID"))), null, 0)) {
                p.put("EntDate", today - b.getInt("daysAgo") * DAY).put("salesStatus", b.getString("salesStatus"));
            }
        }
        JSONArray deals = s.seed.getJSONArray("deals");
        for (int i = 0; i < deals.length(); i++) Deals.seed(s, deals.getJSONObject(i), today);
        return s;
    }

    int nextId() {
        return ++nextId;
    }

    JSONObject stone(int id) {
        for (JSONObject s : stones) if (s.optInt("ID") == id) return s;
        return null;
    }

    /** The stones of a CSV of ids (ID or stoneid); refused when one is unknown or the list is empty. */
    List<JSONObject> stones(List<String> ids) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (String id : ids) {
            JSONObject found = null;
            for (JSONObject s : stones) if (id.equals(s.optString("ID")) || id.equalsIgnoreCase(s.optString("stoneid"))) found = s;
            if (found == null) throw StubServer.no("Stone " + id + " not found.");
            out.add(found);
        }
        if (out.isEmpty()) throw StubServer.no("Please select stone(s).");
        return out;
    }

    /** The user an endpoint needs: an unknown one (GUEST, null, ...) answers HTTP 400. */
    JSONObject user(String name) {
        JSONObject u = users.get(name);
        if (u == null) throw new StubServer.Fail(400, "Unknown user: " + name);
        return u;
    }

    double sysConfig(String key) throws JSONException {
        JSONArray config = seed.getJSONObject("parameters").getJSONArray("SysConfig");
        for (int i = 0; i < config.length(); i++) if (key.equals(config.getJSONObject(i).getString("Key"))) return config.getJSONObject(i).optDouble("Value", 0);
        return 0;
    }

    boolean sold(JSONObject stone) throws JSONException {
        for (JSONObject p : purchases) if (p.getInt("ID") == stone.getInt("ID")) return true;
        return false;
    }

    boolean own(JSONObject stone, String user) {
        return stone.optString("SupplierUserName").equals(user);
    }

    /** Refuses stones that can't be traded by this user: sold, own, or (when asked) in show. */
    void tradeable(List<JSONObject> stones, String user, boolean showRefused) throws JSONException {
        for (JSONObject s : stones) {
            if (sold(s)) throw StubServer.no("Stone " + s.getString("stoneid") + " is already sold.");
            if (own(s, user)) throw StubServer.no("You can not trade your own stone " + s.getString("stoneid") + ".");
            if (showRefused && s.optString("availablestatus").equalsIgnoreCase("In show"))
                throw StubServer.no("Stone " + s.getString("stoneid") + " is in show, please select only available stone(s).");
        }
    }

    /** The stone as the lists read it for this user: seed fields plus prices, InCart, Days, uploaddate, measurements, ratio. */
    JSONObject row(JSONObject stone, String user) throws JSONException {
        JSONObject r = copy(stone);
        r.remove("uploaded");
        double rap = stone.getDouble("rapnetcaratprice"), size = stone.getDouble("size");
        double o = stone.getDouble("O_rapnetdiscount"), c = o + stone.optDouble("CustomDisc", 0);
        r.put("O_rapnetprice", price(rap, o)).put("O_rapnetamount", r2(price(rap, o) * size));
        r.put("C_rapnetdiscount", r2(c)).put("C_rapnetprice", price(rap, c)).put("C_rapnetamount", r2(price(rap, c) * size));
        int inCart = 0;
        for (JSONObject l : lines) if (l.getString("user").equals(user) && l.getString("list").equals("cart") && l.getInt("ID") == stone.getInt("ID")) inCart++;
        r.put("InCart", inCart);
        long uploaded = stone.getLong("uploaded");
        r.put("Days", (int) Math.round((startOfDay(System.currentTimeMillis()) - uploaded) / (double) DAY));
        r.put("uploaddate", new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(uploaded));
        r.put("measurements", stone.optString("Length") + " x " + stone.optString("Width") + " x " + stone.optString("Depth"));
        r.put("ratio", r2(stone.getDouble("Length") / stone.getDouble("Width"))).put("milky", stone.optString("Milky"));
        for (String k : new String[]{"ImageLink", "VideoLink"}) if (!stone.optString(k).isEmpty()) r.put(k, StubServer.root + "media/" + stone.getString(k));
        return r;
    }

    /**
     * An offer or deal row (KGOfferAdapter, KGDealDetailAdapter): the list prices, the Request triple and the Offered triple,
     * the company's answer half way between the list discount and the request.
     */
    JSONObject listed(JSONObject stone, String user, double requested) throws JSONException {
        JSONObject r = row(stone, user);
        r.put("ListCaratPrice", r.get("rapnetcaratprice")).put("C_ListDiscount", r.get("C_rapnetdiscount"))
                .put("C_ListPrice", r.get("C_rapnetprice")).put("C_Listamount", r.get("C_rapnetamount"))
                .put("O_ListDiscount", r.get("O_rapnetdiscount")).put("O_ListPrice", r.get("O_rapnetprice"));
        priced(r, "Request", requested);
        return priced(r, "Offered", r2((r.getDouble("C_rapnetdiscount") + requested) / 2));
    }

    private static JSONObject priced(JSONObject r, String prefix, double discount) throws JSONException {
        double p = price(r.getDouble("rapnetcaratprice"), discount);
        return r.put(prefix + "Discount", r2(discount)).put(prefix + "Price", p).put(prefix + "amount", r2(p * r.getDouble("size")));
    }

    /** Refuses a requested discount outside SysConfig OfferDiscRange below the list discount (the app's own bounds). */
    void inRange(double listDiscount, double requested) throws JSONException {
        double range = sysConfig("OfferDiscRange");
        if (r2(requested) < r2(listDiscount + range) || r2(requested) > r2(listDiscount))
            throw StubServer.no("Requested discount must be between " + r2(listDiscount + range) + " and " + r2(listDiscount) + ".");
    }

    /**
     * Buys stones for a user. Negotiated prices (offer, deal) are final; otherwise the customer price gets the online, cash and
     * customer discounts and the volume discount on the total with past purchases, as the app's calculator does. The stones
     * leave every cart, watch list and offer.
     */
    List<JSONObject> purchase(String user, List<JSONObject> bought, double[] negotiatedDiscounts, int dealId) throws JSONException {
        JSONObject u = user(user);
        double[] prices = new double[bought.size()];
        double total = 0;
        for (int i = 0; i < bought.size(); i++) {
            JSONObject r = row(bought.get(i), user);
            double p = r.getDouble("C_rapnetprice");
            if (negotiatedDiscounts != null) p = price(r.getDouble("rapnetcaratprice"), negotiatedDiscounts[i]);
            else p = p * (100 + sysConfig("OnlineDiscount")) / 100 * (100 + u.optDouble("CashDiscount", 0)) / 100 * (100 + u.optDouble("CustomerDiscount", 0)) / 100;
            prices[i] = p;
            total += p * r.getDouble("size");
        }
        double volume = negotiatedDiscounts == null ? volumeDiscount(total + pastPurchase(user)) : 0;
        List<JSONObject> made = new ArrayList<>();
        for (int i = 0; i < bought.size(); i++) {
            JSONObject s = bought.get(i);
            double p = r2(prices[i] * (100 - volume) / 100);
            JSONObject rec = new JSONObject().put("user", user).put("ID", s.getInt("ID")).put("EntDate", System.currentTimeMillis())
                    .put("FinalPrice", p).put("FinalAmount", r2(p * s.getDouble("size")))
                    .put("FinalDiscount", r2((p / s.getDouble("rapnetcaratprice") - 1) * 100)).put("salesStatus", "Pending").put("dealid", dealId);
            purchases.add(rec);
            made.add(rec);
            lines.removeIf(l -> l.optInt("ID") == s.optInt("ID"));
            offers.removeIf(o -> o.optInt("ID") == s.optInt("ID"));
        }
        return made;
    }

    double pastPurchase(String user) throws JSONException {
        double sum = 0;
        for (JSONObject p : purchases) if (p.getString("user").equals(user)) sum += p.getDouble("FinalAmount");
        return r2(sum);
    }

    /** DiscPer of the first volume-discount row whose amount range holds the total (UserDataPreferences.getVolumeDiscount). */
    double volumeDiscount(double total) throws JSONException {
        JSONArray rows = seed.getJSONArray("volumeDiscounts");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject v = rows.getJSONObject(i);
            if (total >= v.getDouble("FromTotalAmt") && total <= v.getDouble("ToTotalAmt")) return v.getDouble("DiscPer");
        }
        return 0;
    }

    /** The grid envelope {page, records, rows} with the page the query asks for (page from 1, rows per page). */
    static JSONObject grid(List<JSONObject> all, StubServer.Req r) throws JSONException {
        int page = Math.max(1, r.i("page", 1)), rows = Math.max(1, r.i("rows", Math.max(1, all.size())));
        List<JSONObject> slice = all.subList(Math.min(all.size(), (page - 1) * rows), Math.min(all.size(), page * rows));
        return new JSONObject().put("page", page).put("records", all.size()).put("rows", new JSONArray(slice));
    }

    static JSONObject kv(boolean key, String value) throws JSONException {
        return new JSONObject().put("Key", key).put("Value", value);
    }

    static double price(double rap, double discount) {
        return r2(rap * (100 + discount) / 100);
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static long startOfDay(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** A WCF date "/Date(ms)/", as the app sends and reads them. */
    static String wcf(long ms) {
        return "/Date(" + ms + ")/";
    }

    /** Reads "/Date(ms)/", "dd-MMM-yyyy" (the app's query dates), "d-M-yyyy" or "yyyy-MM-dd"; -1 when empty or unreadable. */
    static long date(String s) {
        if (s == null || s.isEmpty()) return -1;
        if (s.startsWith("/Date(")) {
            try {
                return Long.parseLong(s.substring(6, s.indexOf(')')).replaceAll("[+-]\\d{4}$", ""));
            } catch (RuntimeException e) {
                return -1;
            }
        }
        for (String f : new String[]{"dd-MMM-yyyy", "d-M-yyyy", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(f, Locale.ENGLISH);
                format.setLenient(false);
                return format.parse(s).getTime();
            } catch (ParseException ignored) {
                // next format
            }
        }
        return -1;
    }

    static JSONObject copy(JSONObject o) throws JSONException {
        return new JSONObject(o.toString());
    }
}
