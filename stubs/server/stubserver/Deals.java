// Stand-in for the Dhruvil Gems server (RIServices/GenerelService.svc): offers on single stones and deals on parcels, per user.
// A request is a discount on the Rap list price, within SysConfig OfferDiscRange below the list (C_rapnetdiscount) discount;
// the company answers at once half way between the list discount and the request (the Offered* values), and a purchase
// from an offer or deal is made at that answer. Body arrays are read from the first array in the body, whatever its name.
// AddToOffer?loginUserName=&customerName= body {"MakeOffer":[{"StoneId":<ID>,"Discount","Price","Amount"}]} -> {"Key","Value"}
// GetOffer?page=&rows=&userName= (shape chosen here) -> grid of offer rows: the stone row plus "offerid", ListCaratPrice,
//   C_ListDiscount, C_ListPrice, C_Listamount, O_ListDiscount, O_ListPrice, RequestDiscount, RequestPrice, Requestamount,
//   OfferedDiscount, OfferedPrice, Offeredamount (KGOfferAdapter).
// UpdateOffer?userName= body {"MakeOffer":[{"OfferId":<offerid>,"Discount","Price","Amount"}]}, RemoveOffer?userName=&lstOfferID=<CSV>,
//   PurchaseFromOffer?userName=&lstOfferID=<CSV> -> {"Key","Value"}
// AddToDeal?userName=&lstStockId=<CSV of ID (DealActivity's stockId)>[&dealName=] body {"Discount","Price","Amount"} (the wanted
//   average discount, price per carat and total; Discount wins, else Price, else Amount) -> {"Key","Value"}; the deal must have
//   SysConfig MinStoneForDiscussion stones and MinCaratForDiscussion carats; each stone's request is its list discount moved
//   by the same amount, so the deal's average is the one asked.
// GetAllDeal?page=&rows=&userName=&customerName=&dealStatus=<All|Open|Close> -> grid of deal rows (KGDealAdapter keys, plus
//   availablestatus "In show" when a stone is in show, salesStatus once bought).
// UpdateDeals?userName=&requsetType=Request body {"OfferRequestOnDeal":[{"DealId","Discount","Price","Amount"}]} -> {"Key","Value"}
// GetDealById?userName=&dealID= -> grid of the deal's stone rows (the offer row keys plus dealid).
// UpdateDealById?userName=&dealID= body {"OfferRequestOnDeal":[{"StoneId":<ID>,"Discount","Price","Amount"}]} -> {"Key","Value"}
// PurchaseDeal?userName=&dealID= -> {"Key","Value"}; the deal closes and its stones are bought (salesStatus Pending).
// GetTransactionDealResult?page=&rows=&userName=&salesStatus=<Pending|Confirmed> -> grid of the user's bought deals.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Deals {
    private final Store s;

    Deals(Store s) {
        this.s = s;
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put("AddToOffer", this::addOffer);
        routes.put("GetOffer", this::offers);
        routes.put("UpdateOffer", this::updateOffer);
        routes.put("RemoveOffer", this::removeOffer);
        routes.put("PurchaseFromOffer", this::purchaseOffer);
        routes.put("AddToDeal", this::addDeal);
        routes.put("GetAllDeal", r -> deals(r, r.p("dealStatus").equalsIgnoreCase("All") ? "" : r.p("dealStatus"), false));
        routes.put("UpdateDeals", this::updateDeals);
        routes.put("GetDealById", this::dealStones);
        routes.put("UpdateDealById", this::updateDealStones);
        routes.put("PurchaseDeal", this::purchaseDeal);
        routes.put("GetTransactionDealResult", r -> deals(r, "", true));
    }

    /** The request items of a body: its first array (MakeOffer, OfferRequestOnDeal, ...), or the body itself. */
    private static List<JSONObject> items(JSONObject body) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (String k : body.keySet()) {
            JSONArray a = body.optJSONArray(k);
            if (a != null && out.isEmpty()) for (int i = 0; i < a.length(); i++) out.add(a.getJSONObject(i));
        }
        if (out.isEmpty() && body.length() > 0) out.add(body);
        if (out.isEmpty()) throw StubServer.no("Nothing to send.");
        return out;
    }

    /** The discount asked: Discount, else from the price per carat, else from the amount over the carats. */
    private static double asked(JSONObject item, double rap, double carats) throws JSONException {
        if (item.has("Discount")) return item.getDouble("Discount");
        if (item.has("Price")) return (item.getDouble("Price") / rap - 1) * 100;
        if (item.has("Amount")) return (item.getDouble("Amount") / carats / rap - 1) * 100;
        throw StubServer.no("Please enter discount, price or amount.");
    }

    private static double asked(StubServer.Req r, double rap, double carats) throws JSONException {
        JSONObject item = new JSONObject();
        for (String k : new String[]{"Discount", "Price", "Amount"}) if (!r.p(k).isEmpty()) item.put(k, Double.parseDouble(r.p(k)));
        return asked(item, rap, carats);
    }

    // ---- offers

    private JSONObject offer(String user, String id) throws JSONException {
        for (JSONObject o : s.offers) if (o.getString("user").equals(user) && String.valueOf(o.getInt("offerid")).equals(id)) return o;
        throw StubServer.no("Offer " + id + " not found.");
    }

    private JSONObject offerRow(JSONObject o) throws JSONException {
        return s.listed(s.stone(o.getInt("ID")), o.getString("user"), o.getDouble("RequestDiscount"))
                .put("offerid", o.getInt("offerid")).put("EntDate", Store.wcf(o.getLong("created")));
    }

    private Object addOffer(StubServer.Req r) throws JSONException {
        String user = s.user(r.p("loginUserName", "customerName", "userName")).getString("UserName");
        List<JSONObject> made = new ArrayList<>();
        for (JSONObject item : items(r.body)) {
            JSONObject stone = s.stones(List.of(item.optString("StoneId", item.optString("StoneID")))).get(0);
            s.tradeable(List.of(stone), user, true);
            if (!stone.optBoolean("CanBargain")) throw StubServer.no("Stone " + stone.getString("stoneid") + " can not be offered.");
            for (JSONObject o : s.offers)
                if (o.getString("user").equals(user) && o.getInt("ID") == stone.getInt("ID")) throw StubServer.no("You have already made an offer on stone " + stone.getString("stoneid") + ".");
            JSONObject row = s.row(stone, user);
            double discount = asked(item, row.getDouble("rapnetcaratprice"), row.getDouble("size"));
            s.inRange(row.getDouble("C_rapnetdiscount"), discount);
            made.add(new JSONObject().put("offerid", s.nextId()).put("user", user).put("ID", stone.getInt("ID"))
                    .put("RequestDiscount", Store.r2(discount)).put("created", System.currentTimeMillis()));
        }
        s.offers.addAll(made);
        return Store.kv(true, "Offer sent for " + made.size() + " stone(s).");
    }

    private Object offers(StubServer.Req r) throws JSONException {
        String user = s.user(r.p("userName", "loginUserName")).getString("UserName");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : s.offers) if (o.getString("user").equals(user)) rows.add(offerRow(o));
        return Store.grid(rows, r);
    }

    private Object updateOffer(StubServer.Req r) throws JSONException {
        String user = s.user(r.p("userName", "loginUserName")).getString("UserName");
        List<JSONObject> changed = new ArrayList<>();
        List<Double> discounts = new ArrayList<>();
        for (JSONObject item : items(r.body)) {
            JSONObject o = offer(user, item.optString("OfferId", item.optString("offerid"))), row = s.row(s.stone(o.getInt("ID")), user);
            double discount = asked(item, row.getDouble("rapnetcaratprice"), row.getDouble("size"));
            s.inRange(row.getDouble("C_rapnetdiscount"), discount);
            changed.add(o);
            discounts.add(Store.r2(discount));
        }
        for (int i = 0; i < changed.size(); i++) changed.get(i).put("RequestDiscount", discounts.get(i));
        return Store.kv(true, changed.size() + " offer(s) updated.");
    }

    private Object removeOffer(StubServer.Req r) throws JSONException {
        String user = s.user(r.p("userName")).getString("UserName");
        List<JSONObject> gone = new ArrayList<>();
        for (String id : r.csv("lstOfferID")) gone.add(offer(user, id));
        if (gone.isEmpty()) throw StubServer.no("Please select offer(s).");
        s.offers.removeAll(gone);
        return Store.kv(true, gone.size() + " offer(s) removed.");
    }

    private Object purchaseOffer(StubServer.Req r) throws JSONException {
        String user = s.user(r.p("userName")).getString("UserName");
        List<JSONObject> stones = new ArrayList<>();
        List<String> ids = r.csv("lstOfferID");
        double[] discounts = new double[ids.size()];
        for (String id : ids) {
            JSONObject row = offerRow(offer(user, id));
            discounts[stones.size()] = row.getDouble("OfferedDiscount");
            stones.add(s.stone(row.getInt("ID")));
        }
        if (stones.isEmpty()) throw StubServer.no("Please select offer(s).");
        s.tradeable(stones, user, true);
        s.purchase(user, stones, discounts, 0);
        return Store.kv(true, stones.size() + " stone(s) confirmed at the offered price, your purchase is pending.");
    }

    // ---- deals

    private JSONObject deal(String user, String id) throws JSONException {
        for (JSONObject d : s.deals) if ((user.isEmpty() || d.getString("user").equals(user)) && String.valueOf(d.getInt("dealid")).equals(id)) return d;
        throw StubServer.no("Deal " + id + " not found.");
    }

    private JSONObject stoneRow(JSONObject d, JSONObject part) throws JSONException {
        return s.listed(s.stone(part.getInt("ID")), d.getString("user"), part.getDouble("RequestDiscount")).put("dealid", d.getInt("dealid"));
    }

    /** The deal row KGDealAdapter and MyDealAdapter read: totals and carat-weighted averages of its stones. */
    private JSONObject summary(JSONObject d) throws JSONException {
        double cts = 0, rap = 0, list = 0, request = 0, offered = 0;
        String available = "Available";
        JSONArray parts = d.getJSONArray("stones");
        for (int i = 0; i < parts.length(); i++) {
            JSONObject r = stoneRow(d, parts.getJSONObject(i));
            cts += r.getDouble("size");
            rap += r.getDouble("rapnetcaratprice") * r.getDouble("size");
            list += r.getDouble("C_rapnetamount");
            request += r.getDouble("Requestamount");
            offered += r.getDouble("Offeredamount");
            if (r.optString("availablestatus").equalsIgnoreCase("In show")) available = "In show";
        }
        return new JSONObject().put("dealid", d.getInt("dealid")).put("dealname", d.getString("dealname")).put("dealstatus", d.getString("dealstatus"))
                .put("totalpcs", parts.length()).put("totalcts", Store.r2(cts)).put("avglistcaratprice", Store.r2(rap / cts))
                .put("avglistprice", Store.r2(list / cts)).put("avglistdiscount", Store.r2((list / rap - 1) * 100)).put("totallistamount", Store.r2(list))
                .put("avgrequestprice", Store.r2(request / cts)).put("avgrequestdiscount", Store.r2((request / rap - 1) * 100)).put("totalrequestamount", Store.r2(request))
                .put("avgofferedprice", Store.r2(offered / cts)).put("avgoffereddiscount", Store.r2((offered / rap - 1) * 100)).put("totalofferedamount", Store.r2(offered))
                .put("availablestatus", available).put("salesStatus", d.optString("salesStatus")).put("EntDate", Store.wcf(d.getLong("created")));
    }

    /** Sets every stone's request to its list discount moved by (wanted average - list average), after the range check. */
    private void request(JSONObject d, double wanted) throws JSONException {
        JSONObject sum = summary(d);
        s.inRange(sum.getDouble("avglistdiscount"), wanted);
        JSONArray parts = d.getJSONArray("stones");
        for (int i = 0; i < parts.length(); i++) {
            JSONObject part = parts.getJSONObject(i);
            double list = s.row(s.stone(part.getInt("ID")), d.getString("user")).getDouble("C_rapnetdiscount");
            part.put("RequestDiscount", Store.r2(list + wanted - sum.getDouble("avglistdiscount")));
        }
    }

    private JSONObject newDeal(int id, String user, String name, List<JSONObject> stones, long created) throws JSONException {
        JSONArray parts = new JSONArray();
        for (JSONObject stone : stones) parts.put(new JSONObject().put("ID", stone.getInt("ID")).put("RequestDiscount", 0));
        return new JSONObject().put("dealid", id).put("user", user).put("dealname", name.isEmpty() ? "Deal " + id : name)
                .put("dealstatus", "Open").put("stones", parts).put("created", created);
    }

    /** A deal of the seed: made like AddToDeal, then closed and bought when the seed says so. */
    static void seed(Store s, JSONObject given, long today) throws JSONException {
        Deals deals = new Deals(s);
        List<JSONObject> stones = new ArrayList<>();
        for (int i = 0; i < given.getJSONArray("stones").length(); i++) stones.add(s.stone(given.getJSONArray("stones").getInt(i)));
        long at = today - given.getInt("daysAgo") * Store.DAY;
        JSONObject d = deals.newDeal(given.getInt("dealid"), given.getString("user"), given.getString("dealname"), stones, at);
        s.deals.add(d);
        deals.request(d, given.getDouble("RequestDiscount"));
        if (given.getString("dealstatus").equals("Close")) {
            deals.buy(d);
            d.put("salesStatus", given.getString("salesStatus"));
            for (JSONObject p : s.purchases) if (p.getInt("dealid") == d.getInt("dealid")) p.put("EntDate", at).put("salesStatus", given.getString("salesStatus"));
        }
    }

    private Object addDeal(StubServer.Req r) throws JSONException {
        String user = s.user(r.p("userName", "loginUserName")).getString("UserName");
        List<JSONObject> stones = s.stones(r.csv("lstStockId", "stockId"));
        s.tradeable(stones, user, true);
        double cts = 0;
        for (JSONObject stone : stones) cts += stone.getDouble("size");
        if (stones.size() < s.sysConfig("MinStoneForDiscussion") || cts < s.sysConfig("MinCaratForDiscussion"))
            throw StubServer.no("A deal needs at least " + (int) s.sysConfig("MinStoneForDiscussion") + " stones and " + s.sysConfig("MinCaratForDiscussion") + " carats.");
        JSONObject d = newDeal(s.nextId(), user, r.p("dealName", "DealName"), stones, System.currentTimeMillis());
        JSONObject sum = summary(d);
        request(d, asked(r, sum.getDouble("avglistcaratprice"), sum.getDouble("totalcts")));
        s.deals.add(d);
        return Store.kv(true, "Deal " + d.getInt("dealid") + " (" + d.getString("dealname") + ") sent.");
    }

    private Object deals(StubServer.Req r, String status, boolean bought) throws JSONException {
        String user = s.user(r.p("userName", "customerName")).getString("UserName");
        String sales = bought ? r.p("salesStatus") : "";
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : s.deals) {
            if (!d.getString("user").equals(user) || (!status.isEmpty() && !status.equalsIgnoreCase(d.getString("dealstatus")))) continue;
            if (bought && (!d.has("salesStatus") || (!sales.isEmpty() && !sales.equalsIgnoreCase(d.getString("salesStatus"))))) continue;
            rows.add(summary(d));
        }
        return Store.grid(rows, r);
    }

    private JSONObject openDeal(String user, String id) throws JSONException {
        JSONObject d = deal(user, id);
        if (!d.getString("dealstatus").equals("Open")) throw StubServer.no("Deal " + d.getInt("dealid") + " is closed.");
        return d;
    }

    private Object updateDeals(StubServer.Req r) throws JSONException {
        String user = s.user(r.p("userName")).getString("UserName");
        List<JSONObject> items = items(r.body);
        for (JSONObject item : items) {
            JSONObject d = openDeal(user, item.optString("DealId", item.optString("dealid"))), sum = summary(d);
            request(d, asked(item, sum.getDouble("avglistcaratprice"), sum.getDouble("totalcts")));
        }
        return Store.kv(true, items.size() + " deal(s) updated.");
    }

    private Object dealStones(StubServer.Req r) throws JSONException {
        String user = r.p("userName");
        JSONObject d = deal(s.users.containsKey(user) ? user : "", r.p("dealID", "dealId"));
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < d.getJSONArray("stones").length(); i++) rows.add(stoneRow(d, d.getJSONArray("stones").getJSONObject(i)));
        return Store.grid(rows, r);
    }

    private Object updateDealStones(StubServer.Req r) throws JSONException {
        String user = s.user(r.p("userName")).getString("UserName");
        JSONObject d = openDeal(user, r.p("dealID", "dealId"));
        List<JSONObject> items = items(r.body), changed = new ArrayList<>();
        List<Double> discounts = new ArrayList<>();
        for (JSONObject item : items) {
            JSONObject part = null;
            JSONArray parts = d.getJSONArray("stones");
            for (int i = 0; i < parts.length(); i++) if (String.valueOf(parts.getJSONObject(i).getInt("ID")).equals(item.optString("StoneId", item.optString("ID")))) part = parts.getJSONObject(i);
            if (part == null) throw StubServer.no("Stone " + item.optString("StoneId") + " is not in this deal.");
            JSONObject row = s.row(s.stone(part.getInt("ID")), user);
            double discount = asked(item, row.getDouble("rapnetcaratprice"), row.getDouble("size"));
            s.inRange(row.getDouble("C_rapnetdiscount"), discount);
            changed.add(part);
            discounts.add(Store.r2(discount));
        }
        for (int i = 0; i < changed.size(); i++) changed.get(i).put("RequestDiscount", discounts.get(i));
        return Store.kv(true, changed.size() + " stone(s) of deal " + d.getInt("dealid") + " updated.");
    }

    private void buy(JSONObject d) throws JSONException {
        List<JSONObject> stones = new ArrayList<>();
        JSONArray parts = d.getJSONArray("stones");
        double[] discounts = new double[parts.length()];
        for (int i = 0; i < parts.length(); i++) {
            JSONObject row = stoneRow(d, parts.getJSONObject(i));
            discounts[i] = row.getDouble("OfferedDiscount");
            stones.add(s.stone(row.getInt("ID")));
        }
        s.tradeable(stones, d.getString("user"), true);
        s.purchase(d.getString("user"), stones, discounts, d.getInt("dealid"));
        d.put("dealstatus", "Close").put("salesStatus", "Pending");
    }

    private Object purchaseDeal(StubServer.Req r) throws JSONException {
        String user = s.user(r.p("userName")).getString("UserName");
        JSONObject d = openDeal(user, r.p("dealID", "dealId"));
        buy(d);
        return Store.kv(true, "Deal " + d.getInt("dealid") + " confirmed, your purchase is pending.");
    }
}
