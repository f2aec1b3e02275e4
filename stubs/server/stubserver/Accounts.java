// Stand-in for the Dhruvil Gems server (RIServices/GenerelService.svc): sign-in, sign-up and what the start fills its caches
// with (GetParameters, GetCountries, GetVolumeDisc, GetDiscounts, GetDollarPrice, GetUserInfo).
//
// authenticate (shape chosen here; LogInActivity is missing): POST body {"UserName":"customer1","Password":"pass1","IsSupplier":false}
//   (the same names in the query work too; IsSupplier, when sent, must match the account: radioCustomer/radioSupplier).
//   200 {"Key":true,"Value":"Login successful","UserName":"customer1","IsSupplier":false,"Token":"<token>"}
//   or 200 {"Key":false,"Value":"<why>"} for an empty field, a wrong password or the wrong account type.
// AddUser (sign-up): body {"UserName","Password", and any of "FirstName","LastName","CompanyName","EmailId","MobileNo",
//   "Country" (a GetCountries Key),"KeyPerson" (a KeyPerson Value),"IsSupplier"} -> {"Key","Value"}; refused when the name or
//   password is empty or the name is taken. Every field but the password comes back from GetUserInfo.
// GetUserInfo?userName= -> [ {the user's fields without Password} ]  (bare array, as GetUserInfoTask reads it)
// GetDiscounts?userName= -> [{"Key":"PastPurchase","Value":<sum of the user's FinalAmount>},{"Key":"CashDiscount",..},{"Key":"CustomerDiscount",..}]
// GetVolumeDisc -> [{FromTotalAmt,ToTotalAmt,FromCarat,ToCarat,DiscPer,SuggestionAmount}]
// GetDollarPrice -> {"Key":true,"Value":"<INR per USD>"}
// GetCountries -> [{"Key":"<country name>","Value":"<ISO code>"}]  (bare array)
// GetParameters?p_Lang= body {"<group>":true,...} -> {"<group>":[...]} for each group asked (all when the body is empty).
package stubserver;

import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Accounts {
    private final Store s;

    Accounts(Store s) {
        this.s = s;
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put("authenticate", this::authenticate);
        routes.put("AddUser", this::addUser);
        routes.put("GetUserInfo", r -> new JSONArray().put(info(s.user(r.p("userName")))));
        routes.put("GetDiscounts", this::discounts);
        routes.put("GetVolumeDisc", r -> s.seed.getJSONArray("volumeDiscounts"));
        routes.put("GetDollarPrice", r -> Store.kv(true, s.seed.getString("DollarRate")));
        routes.put("GetCountries", r -> s.seed.getJSONArray("countries"));
        routes.put("GetParameters", this::parameters);
    }

    private Object authenticate(StubServer.Req r) throws JSONException {
        String name = r.p("UserName", "userName"), password = r.p("Password", "password"), type = r.p("IsSupplier", "isSupplier");
        if (name.isEmpty() || password.isEmpty()) return Store.kv(false, "Please enter user name and password.");
        JSONObject u = s.users.get(name);
        if (u == null || !u.getString("Password").equals(password)) return Store.kv(false, "Invalid user name or password.");
        boolean supplier = u.optBoolean("IsSupplier");
        if (!type.isEmpty() && Boolean.parseBoolean(type) != supplier)
            return Store.kv(false, supplier ? "This is a supplier account, please log in as supplier." : "This is not a supplier account.");
        String token = UUID.randomUUID().toString();
        u.put("Token", token);
        return Store.kv(true, "Login successful").put("UserName", name).put("IsSupplier", supplier).put("Token", token);
    }

    private Object addUser(StubServer.Req r) throws JSONException {
        String name = r.p("UserName", "userName"), password = r.p("Password", "password");
        if (name.isEmpty() || password.isEmpty()) return Store.kv(false, "Please enter user name and password.");
        if (s.users.containsKey(name) || name.equalsIgnoreCase("GUEST")) return Store.kv(false, "User name " + name + " is already taken.");
        JSONObject u = new JSONObject().put("UserName", name).put("Password", password).put("IsSupplier", Boolean.parseBoolean(r.p("IsSupplier")))
                .put("CashDiscount", 0).put("CustomerDiscount", 0);
        for (String k : r.body.keySet()) if (!u.has(k)) u.put(k, r.body.get(k));
        s.users.put(name, u);
        return Store.kv(true, "Registration successful, you can log in now.");
    }

    private static JSONObject info(JSONObject user) throws JSONException {
        JSONObject info = Store.copy(user);
        info.remove("Password");
        info.remove("Token");
        return info;
    }

    private Object discounts(StubServer.Req r) throws JSONException {
        String name = r.p("userName", "UserName");
        JSONObject u = s.user(name);
        return new JSONArray().put(new JSONObject().put("Key", "PastPurchase").put("Value", s.pastPurchase(name)))
                .put(new JSONObject().put("Key", "CashDiscount").put("Value", u.optDouble("CashDiscount", 0)))
                .put(new JSONObject().put("Key", "CustomerDiscount").put("Value", u.optDouble("CustomerDiscount", 0)));
    }

    private Object parameters(StubServer.Req r) throws JSONException {
        JSONObject all = s.seed.getJSONObject("parameters"), out = new JSONObject();
        for (String group : all.keySet()) if (r.body.length() == 0 || r.body.optBoolean(group)) out.put(group, all.get(group));
        return out;
    }
}
