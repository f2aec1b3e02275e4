// Stand-in for the Dhruvil Gems server (RIServices/GenerelService.svc): cart, watch list ("Track"), purchases, mails and
// physical-view requests, per user (an unknown user answers 400).
// AddToCart / AddToWatchList ?userName=&lstStoneID=&lstStockId=<CSV of ID>  -> {"Key","Value"}
// GetCartResult / GetWatchListResult ?page=&rows=&loginUserName=&p_Lang= -> grid of stone rows, each with its "cartid"
// RemoveFromCart / RemoveFromWatchList ?userName=&lstID=<CSV of cartid> -> {"Key","Value"}
// PurchaseFromResult?userName=&lstStockId=<CSV of ID>, PurchaseFromCart?userName=&lstCartID=<CSV of cart or watch cartid>
//   -> {"Key","Value"}; the stones leave every cart and watch list and become the user's purchases, salesStatus Pending.
// GetTransactionResult?page=&rows=&userName=&salesStatus=<Pending|Confirmed>[&fromDate=&toDate=] (shape chosen here, like
//   GetTransactionDealResult; optional dates dd-MMM-yyyy or "/Date(ms)/" bound EntDate) -> grid of the stones bought alone (not
//   in a deal), newest first: stone row + EntDate "/Date(ms)/", FinalDiscount, FinalPrice, FinalAmount, salesStatus.
// RemovePurchase?userName=&lstStockID=<CSV of ID> -> {"Key","Value"}; only Pending purchases can be removed.
// MailToOther?userName= body {BodyMessage, StockIdList <CSV of ID>, Subject, ToEmailId} -> {"Key","Value"}; the mail is recorded.
// PhysicalView?userName=&remark=&lstStockID=<CSV of ID> -> {"Key","Value"}; the request is recorded.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

final class Trade {
    private final Store s;

    Trade(Store s) {
        this.s = s;
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put("AddToCart", r -> add(r, "cart", "cart"));
        routes.put("AddToWatchList", r -> add(r, "watch", "watch list"));
        routes.put("GetCartResult", r -> list(r, "cart"));
        routes.put("GetWatchListResult", r -> list(r, "watch"));
        routes.put("RemoveFromCart", r -> remove(r, "cart"));
        routes.put("RemoveFromWatchList", r -> remove(r, "watch"));
        routes.put("PurchaseFromResult", this::purchaseStones);
        routes.put("PurchaseFromCart", this::purchaseLines);
        routes.put("GetTransactionResult", this::transactions);
        routes.put("RemovePurchase", this::removePurchase);
        routes.put("MailToOther", this::mail);
        routes.put("PhysicalView", this::physicalView);
    }

    private Object add(StubServer.Req r, String list, String label) throws JSONException {
        String user = s.user(r.p("userName")).getString("UserName");
        List<JSONObject> stones = s.stones(r.csv("lstStockId").isEmpty() ? r.csv("lstStoneID") : r.csv("lstStockId"));
        s.tradeable(stones, user, false);
        for (JSONObject stone : stones) {
            for (JSONObject l : s.lines)
                if (l.getString("user").equals(user) && l.getString("list").equals(list) && l.getInt("ID") == stone.getInt("ID"))
                    throw StubServer.no("Stone " + stone.getString("stoneid") + " is already in your " + label + ".");
        }
        for (JSONObject stone : stones) s.lines.add(new JSONObject().put("cartid", s.nextId()).put("user", user).put("list", list).put("ID", stone.getInt("ID")));
        return Store.kv(true, stones.size() + " stone(s) added to your " + label + ".");
    }

    private Object list(StubServer.Req r, String list) throws JSONException {
        String user = s.user(r.p("loginUserName", "SearchUserName")).getString("UserName");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject l : s.lines)
            if (l.getString("user").equals(user) && l.getString("list").equals(list)) rows.add(s.row(s.stone(l.getInt("ID")), user).put("cartid", l.getInt("cartid")));
        return Store.grid(rows, r);
    }

    /** The user's cart or watch entries of a CSV of cartid (list null: either); refused when one is not theirs. */
    private List<JSONObject> lines(String user, List<String> ids, String list) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (String id : ids) {
            JSONObject found = null;
            for (JSONObject l : s.lines)
                if (l.getString("user").equals(user) && String.valueOf(l.getInt("cartid")).equals(id) && (list == null || l.getString("list").equals(list))) found = l;
            if (found == null) throw StubServer.no("Record " + id + " not found.");
            out.add(found);
        }
        if (out.isEmpty()) throw StubServer.no("Please select stone(s).");
        return out;
    }

    private Object remove(StubServer.Req r, String list) throws JSONException {
        String user = s.user(r.p("userName")).getString("UserName");
        List<JSONObject> gone = lines(user, r.csv("lstID"), list);
        s.lines.removeAll(gone);
        return Store.kv(true, gone.size() + " stone(s) removed.");
    }

    private Object purchaseStones(StubServer.Req r) throws JSONException {
        String user = s.user(r.p("userName")).getString("UserName");
        return buy(user, s.stones(r.csv("lstStockId")));
    }

    private Object purchaseLines(StubServer.Req r) throws JSONException {
        String user = s.user(r.p("userName")).getString("UserName");
        List<JSONObject> stones = new ArrayList<>();
        for (JSONObject l : lines(user, r.csv("lstCartID"), null)) if (!stones.contains(s.stone(l.getInt("ID")))) stones.add(s.stone(l.getInt("ID")));
        return buy(user, stones);
    }

    private Object buy(String user, List<JSONObject> stones) throws JSONException {
        s.tradeable(stones, user, true);
        s.purchase(user, stones, null, 0);
        return Store.kv(true, stones.size() + " stone(s) confirmed, your purchase is pending.");
    }

    private Object transactions(StubServer.Req r) throws JSONException {
        String user = s.user(r.p("userName")).getString("UserName"), status = r.p("salesStatus");
        long from = Store.date(r.p("fromDate")), to = Store.date(r.p("toDate"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : s.purchases) {
            long at = p.getLong("EntDate");
            if (!p.getString("user").equals(user) || p.getInt("dealid") != 0 || (!status.isEmpty() && !status.equalsIgnoreCase(p.getString("salesStatus")))
                    || (from >= 0 && at < Store.startOfDay(from)) || (to >= 0 && at >= Store.startOfDay(to) + Store.DAY)) continue;
            rows.add(s.row(s.stone(p.getInt("ID")), user).put("EntDate", Store.wcf(at)).put("FinalDiscount", p.get("FinalDiscount"))
                    .put("FinalPrice", p.get("FinalPrice")).put("FinalAmount", p.get("FinalAmount")).put("salesStatus", p.get("salesStatus")));
        }
        Collections.reverse(rows);
        return Store.grid(rows, r);
    }

    private Object removePurchase(StubServer.Req r) throws JSONException {
        String user = s.user(r.p("userName")).getString("UserName");
        List<JSONObject> gone = new ArrayList<>();
        for (JSONObject stone : s.stones(r.csv("lstStockID", "lstStockId"))) {
            JSONObject found = null;
            for (JSONObject p : s.purchases) if (p.getString("user").equals(user) && p.getInt("dealid") == 0 && p.getInt("ID") == stone.getInt("ID")) found = p;
            if (found == null) throw StubServer.no("Stone " + stone.getString("stoneid") + " is not among your purchases.");
            if (!found.getString("salesStatus").equals("Pending")) throw StubServer.no("Stone " + stone.getString("stoneid") + " is confirmed and can not be removed.");
            gone.add(found);
        }
        s.purchases.removeAll(gone);
        return Store.kv(true, gone.size() + " stone(s) removed from your purchases.");
    }

    private Object mail(StubServer.Req r) throws JSONException {
        String user = s.user(r.p("userName")).getString("UserName"), to = r.p("ToEmailId");
        for (String address : to.split("[,;]")) {
            if (!address.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Store.kv(false, "Invalid e-mail address: " + address.trim());
        }
        s.stones(r.csv("StockIdList"));
        s.mails.add(new JSONObject().put("user", user).put("ToEmailId", to).put("Subject", r.p("Subject")).put("BodyMessage", r.p("BodyMessage"))
                .put("StockIdList", r.p("StockIdList")).put("sent", System.currentTimeMillis()));
        return Store.kv(true, "Mail sent to " + to + ".");
    }

    private Object physicalView(StubServer.Req r) throws JSONException {
        String user = s.user(r.p("userName")).getString("UserName");
        List<JSONObject> stones = s.stones(r.csv("lstStockID", "lstStockId"));
        s.tradeable(stones, user, false);
        s.views.add(new JSONObject().put("user", user).put("remark", r.p("remark")).put("lstStockID", r.p("lstStockID", "lstStockId")).put("asked", System.currentTimeMillis()));
        return Store.kv(true, "Your request for a physical view of " + stones.size() + " stone(s) has been sent.");
    }
}
