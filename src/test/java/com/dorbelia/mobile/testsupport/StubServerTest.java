/*
 * Checks the stub server's HTTP behaviour end to end with a plain OkHttp client. Each test starts
 * from reset seed data and reads the server's JSON envelope, which on success has status 200, a
 * null errorCode and the result under "data". StubServer helpers are used to mark accounts paid,
 * read issued codes and inspect what the server stored.
 */
package com.dorbelia.mobile.testsupport;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Plain JUnit: reaches the stand-in the way the app does (default OkHttp + the surefire proxy/trust settings). */
public class StubServerTest {
    /**
     * The class rule starts the server before the first test; the per-test reset then relies on
     * it.
     */
    @ClassRule public static StubServer server = new StubServer();

    /**
     * This host is reached only through the proxy and trust-store settings, which route it to the
     * local server.
     */
    private static final String CXF = "https://app.server.example/CXF/rs";
    /**
     * A default client, so it picks up the JVM's proxy and trust settings just as the app would.
     */
    private final OkHttpClient client = new OkHttpClient();

    /**
     * Resetting before every test keeps earlier tests' objects, registrations and paid marks out
     * of list sizes and checks.
     */
    @Before
    public void clean() {
        StubServer.reset();
    }

    private Response post(String url, String json) throws Exception {
        return client.newCall(new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)).build()).execute();
    }

    /**
     * Fails the test unless the status is 200 and errorCode is JSON null. It reads the body once
     * and returns the whole envelope, leaving callers to pick "data".
     */
    private JsonObject data(Response r) throws Exception {
        assertEquals(200, r.code());
        JsonObject env = new JsonParser().parse(r.body().string()).getAsJsonObject();
        assertTrue(env.get("errorCode").isJsonNull());
        return env;
    }

    private JsonElement get(String path) throws Exception {
        return data(client.newCall(new Request.Builder().url(CXF + path).build()).execute()).get("data");
    }

    private JsonElement postData(String path, String json) throws Exception {
        return data(post(CXF + path, json)).get("data");
    }

    /**
     * The user goes in "tel" and the password in "code". Both are pasted in unescaped, so they
     * must not contain quotes or backslashes.
     */
    private String login(String user, String password) {
        return "{\"tel\":\"" + user + "\",\"code\":\"" + password + "\",\"language\":\"zh\"}";
    }

    @Test
    public void seedUserLogsInBehindTheExpiryCheckUntilATestMarksItPaid() throws Exception {
        // The seed account logs in as administrator but is flagged as past its paid period.
        JsonObject token = data(post(CXF + "/direct/sys/user/token/get?locale=zh", login("demo", "demo123"))).getAsJsonObject("data");
        assertFalse(token.get("access_token").getAsString().isEmpty());
        assertEquals("administrator", token.get("roleNameCD").getAsString());
        assertTrue(token.get("payStatusIsOver").getAsBoolean());
        String payUrl = CXF + "/bss/account/order/pay/status/get/X1/APP?access_token=" + token.get("access_token").getAsString();
        // The pay-status query with the new access token agrees that the account is unpaid.
        assertFalse(data(client.newCall(new Request.Builder().url(payUrl).build()).execute()).get("data").getAsBoolean());

        StubServer.markPaid("demo");
        // After markPaid, a fresh login reports payStatusIsOver false.
        token = data(post("https://app.server.example//direct/sys/user/token/get?locale=zh", login("demo", "demo123"))).getAsJsonObject("data");
        assertFalse(token.get("payStatusIsOver").getAsBoolean());
    }

    @Test
    public void wrongPasswordIsRefusedAsUnauthorizedWithAnEmptyBody() throws Exception {
        // Sent with post() rather than data(), because data() would fail on the 401 before the
        // body could be checked.
        Response r = post(CXF + "/direct/sys/user/token/get?locale=zh", login("demo", "nope"));
        assertEquals(401, r.code());
        assertEquals("Unauthorized", r.message());
        assertEquals("", r.body().string());
    }

    @Test
    public void registeredUserCanLogIn() throws Exception {
        // Registration answers true. The new owner's enterprise name stays empty until the
        // first-login update sets it to "New Co".
        assertTrue(data(post(CXF + "/crm/owner/direct/reg", "{\"username\":\"newco\",\"password\":\"secret1\"}")).get("data").getAsBoolean());
        JsonObject token = data(post(CXF + "/direct/sys/user/token/get", login("newco", "secret1"))).getAsJsonObject("data");
        assertEquals("", token.getAsJsonObject("ownerVO").getAsJsonObject("enterpriseInfoVO").get("name").getAsString());
        data(post(CXF + "/crm/owner/settings/firstLogin/update", "{\"name\":\"New Co\"}"));
        token = data(post(CXF + "/direct/sys/user/token/get", login("newco", "secret1"))).getAsJsonObject("data");
        assertEquals("New Co", token.getAsJsonObject("ownerVO").getAsJsonObject("enterpriseInfoVO").get("name").getAsString());
        // Registering the same username a second time answers false.
        assertFalse(data(post(CXF + "/crm/owner/direct/reg", "{\"username\":\"newco\",\"password\":\"other12\"}")).get("data").getAsBoolean());
    }

    @Test
    public void createdObjectIsListedFetchedAndDeleted() throws Exception {
        // Create echoes the stored object with an id assigned by the server. The access_token
        // value here is arbitrary.
        JsonObject order = data(post(CXF + "/order/sales/create?access_token=t", "{\"orderNumber\":\"XS1\",\"clientId\":7}")).getAsJsonObject("data");
        long id = order.get("id").getAsLong();
        // The page for sales orders holds exactly the one order created above.
        JsonObject page = data(post(CXF + "/order/sales/pageList", "{\"pageNum\":0,\"pageSize\":20,\"orderType\":[\"sales\"]}")).getAsJsonObject("data");
        assertEquals(1, page.getAsJsonArray("list").size());
        assertEquals("XS1", page.getAsJsonArray("list").get(0).getAsJsonObject().get("orderNumber").getAsString());
        Response get = client.newCall(new Request.Builder().url(CXF + "/order/sales/" + id + "/get?access_token=t").build()).execute();
        assertEquals(7, data(get).getAsJsonObject("data").get("clientId").getAsInt());
        // Deletion uses the HTTP DELETE method, and afterward nothing is left in the order/sales
        // store.
        data(client.newCall(new Request.Builder().url(CXF + "/order/sales/" + id + "/delete").delete().build()).execute());
        assertTrue(StubServer.stored("order/sales").isEmpty());
        // an id of 0 is a new object's: two new units in one change set are both kept
        postData("/prod/unit/save", "{\"create\":[{\"id\":0,\"name\":\"box\"},{\"id\":0,\"name\":\"bag\"}]}");
        assertEquals(2, StubServer.stored("prod/unit").size());
    }

    @Test
    public void numbersDownloadsAndUnknownPaths() throws Exception {
        // After reset, the first number issued for prefix "XS" is "XS00001".
        assertEquals("XS00001", data(post(CXF + "/sys/common/number/get", "{\"prefix\":\"XS\"}")).get("data").getAsString());
        // An unknown path still answers 200 with null data rather than an error status.
        assertTrue(data(post(CXF + "/sys/some/unknown/thing", "{}")).get("data").isJsonNull());
        // Static text files are served over both https and plain http.
        String codes = client.newCall(new Request.Builder().url("https://app.server.example/js/common/nationalCode.txt").build()).execute().body().string();
        assertTrue(codes.startsWith("[{\"letter\""));
        Response plain = client.newCall(new Request.Builder().url("http://app.server.example/js/common/addressData.txt").build()).execute();
        assertTrue(plain.body().string().contains("\"province\""));
    }
    @Test
    public void ownerSettingsListIsOneObjectKeyedByKind() throws Exception {
        // The ALL listing is a single object with one member per kind, not an array.
        JsonObject all = get("/crm/owner/settings/ALL/print/list").getAsJsonObject();
        assertTrue(all.has("sales") && all.has("purchase") && all.has("receive"));
        JsonObject sales = all.getAsJsonObject("sales");
        sales.addProperty("headerContent", "Thanks");
        // The edited sales settings object is posted back whole. The per-kind listing then holds
        // only the "sales" key, with the new header text.
        postData("/crm/owner/settings/print/update", sales.toString());
        JsonObject one = get("/crm/owner/settings/sales/print/list").getAsJsonObject();
        assertEquals(1, one.size());
        assertEquals("Thanks", one.getAsJsonObject("sales").get("headerContent").getAsString());
    }

    @Test
    public void fieldGetAnswersTheFieldOfTheHeldObject() throws Exception {
        // The seed wallet balance is zero. A delta of 0 demands an exact match.
        assertEquals(0.0, get("/bss/account/wallet/balance/get").getAsDouble(), 0);
        // Phone lookup answers the seed account's number.
        assertEquals("13800000000", postData("/direct/sys/user/phone/get", "{\"username\":\"demo\",\"pic\":\"x\",\"code\":\"u\"}").getAsString());
        postData("/crm/owner/direct/reg", "{\"username\":\"newco\",\"password\":\"secret1\",\"telephone\":\"13900000000\"}");
        // A telephone given at registration is what phone lookup later answers for that name.
        assertEquals("13900000000", postData("/direct/sys/user/phone/get", "{\"username\":\"newco\"}").getAsString());
    }

    @Test
    public void stateChangesAnswerTrueWholeObjectsAreEchoed() throws Exception {
        // Each of these state changes answers true, including a read-status update with an empty
        // body.
        assertTrue(postData("/sys/user/jpush/save", "{\"id\":1,\"jpushId\":\"j\",\"actionType\":\"create\"}").getAsBoolean());
        assertTrue(get("/sys/common/en/change").getAsBoolean());
        assertTrue(postData("/sys/msg/status/read/update", "").getAsBoolean());
        assertTrue(postData("/sys/msg/status/read/update", "{\"id\":3,\"messageType\":\"systemRemind\"}").getAsBoolean());
        assertTrue(get("/prod/status/usable/5/update").getAsBoolean());
        assertTrue(get("/crm/owner/settings/true/print/fast/update").getAsBoolean());
        // Unlike the others, this client update echoes an object instead of true.
        assertTrue(postData("/crm/client/status/usable/update", "{\"id\":9,\"avaliable\":false}").isJsonObject());
        assertTrue(postData("/sys/payWay/available/update", "{\"id\":\"1\",\"available\":\"false\"}").getAsBoolean());
        // The available flag is stored as the string "false", exactly as it was sent.
        assertTrue(StubServer.stored("sys/payWay").get(0).contains("\"available\":\"false\""));
        long order = postData("/order/sales/create", "{\"orderNumber\":\"XS9\"}").getAsJsonObject().get("id").getAsLong();
        // With the trailing "false" segment, the delete still answers true and removes the order.
        assertTrue(postData("/order/sales/" + order + "/delete/false", "").getAsBoolean());   // trailing flag = option of the action
        assertTrue(StubServer.stored("order/sales").isEmpty());
    }

    @Test
    public void validationCodesAreIssuedOnSendAndOnlyThatCodePasses() throws Exception {
        // The picture-code request returns a PNG and issues the code that code("pic") later reads.
        Response picture = client.newCall(new Request.Builder().url(CXF + "/direct/sys/common/validcode/pic/get/u1").build()).execute();
        assertEquals("image/png", picture.header("Content-Type"));
        // An SMS send is refused with a wrong picture code and accepted with the issued one.
        assertFalse(postData("/direct/sys/common/validcode/sms/send", "{\"phone\":\"13812345678\",\"code\":\"u1\",\"pic\":\"wrong\"}").getAsBoolean());
        assertTrue(postData("/direct/sys/common/validcode/sms/send", "{\"phone\":\"13812345678\",\"code\":\"u1\",\"pic\":\"" + StubServer.code("pic") + "\"}").getAsBoolean());
        // Only the SMS code issued for that phone passes the check.
        assertFalse(postData("/direct/sys/common/validcode/sms/check", "{\"phone\":\"13812345678\",\"validcode\":\"wrong\"}").getAsBoolean());
        assertTrue(postData("/direct/sys/common/validcode/sms/check", "{\"phone\":\"13812345678\",\"validcode\":\"" + StubServer.code("13812345678") + "\"}").getAsBoolean());
        // a forgotten-password reset takes only the code sent for the account, and then really changes its password
        postData("/direct/sys/common/validcode/sms/send", "{\"username\":\"demo\",\"code\":\"u1\",\"pic\":\"" + StubServer.code("pic") + "\"}");
        // Filled with the validation code by String.format.
        String reset = "{\"username\":\"demo\",\"newPwd\":\"newpass1\",\"validcode\":\"%s\"}";
        assertFalse(postData("/direct/sys/user/pwd/reset/", String.format(reset, "wrong")).getAsBoolean());
        assertTrue(postData("/direct/sys/user/pwd/reset/", String.format(reset, StubServer.code("demo"))).getAsBoolean());
        // After the reset the old password gets 401 and the new one logs in.
        assertEquals(401, post(CXF + "/direct/sys/user/token/get", login("demo", "demo123")).code());
        assertEquals(200, post(CXF + "/direct/sys/user/token/get", login("demo", "newpass1")).code());
    }

    @Test
    public void stateActionsWriteTheChangeIntoTheHeldObject() throws Exception {
        // The color is held in the prod/specColor store, while color 42 exists only inside product
        // 5's colorList.
        postData("/prod/specColor/create", "{\"id\":41,\"type\":\"color\",\"name\":\"Red\",\"available\":false}");
        postData("/prod/create", "{\"id\":5,\"name\":\"Cloth\",\"available\":true,\"colorList\":[{\"id\":42,\"available\":true}]}");
        // Enable sets available true on the standalone color record.
        assertTrue(postData("/prod/color/41/enable", "\"41\"").getAsBoolean());
        assertTrue(StubServer.stored("prod/specColor").get(0).contains("\"available\":true"));
        // Disable reaches into the product's nested color list and sets that entry's available to
        // false.
        assertTrue(postData("/prod/color/42/disable", "\"42\"").getAsBoolean());
        assertTrue(StubServer.stored("prod").get(0).contains("{\"id\":42,\"available\":false}"));
        // The usable toggle flips product 5's available from true to false.
        assertTrue(get("/prod/status/usable/5/update").getAsBoolean());
        assertTrue(StubServer.stored("prod").get(0).startsWith("{\"id\":5,\"name\":\"Cloth\",\"available\":false"));
        long order = postData("/order/logistic/create", "{\"orderStatus\":\"waiting\"}").getAsJsonObject().get("id").getAsLong();
        // Cancel answers the order as it was ("waiting") while the stored copy now reads "cancel".
        assertEquals("waiting", postData("/order/logistic/" + order + "/cancel", "{\"id\":" + order + "}").getAsJsonObject().get("orderStatus").getAsString());
        assertTrue(StubServer.stored("order/logistic").get(0).contains("\"orderStatus\":\"cancel\""));
    }

    @Test
    public void changingThePasswordNeedsTheOldOne() throws Exception {
        // Logs in as demo first. The update then accepts only demo's current password, and
        // afterward the new one logs in.
        postData("/direct/sys/user/token/get", login("demo", "demo123"));
        assertFalse(postData("/sys/user/pwd/update", "{\"user\":{\"oldPassword\":\"wrong1\",\"password\":\"newpass1\"}}").getAsBoolean());
        assertTrue(postData("/sys/user/pwd/update", "{\"user\":{\"oldPassword\":\"demo123\",\"password\":\"newpass1\"}}").getAsBoolean());
        assertEquals(200, post(CXF + "/direct/sys/user/token/get", login("demo", "newpass1")).code());
    }

    @Test
    public void userExistCheckAnswersWhetherTheNameIsFree() throws Exception {
        // The check answers whether the name is free: false for the taken "demo", true for
        // "nobody".
        assertFalse(get("/direct/sys/user/exist/check/demo").getAsBoolean());
        assertTrue(get("/direct/sys/user/exist/check/nobody").getAsBoolean());
    }

    @Test
    public void queryValuesAllFalseAndZeroDoNotFilter() throws Exception {
        postData("/sys/msg/create", "{\"messageType\":\"systemRemind\",\"count\":1}");
        String query = "{\"messageType\":\"%s\",\"flag\":\"N\"}";
        // "all" matches the stored systemRemind message, while "other" matches nothing.
        assertEquals(1, postData("/sys/msg/pageListNoPaging", String.format(query, "all")).getAsJsonObject().getAsJsonArray("list").size());
        assertEquals(0, postData("/sys/msg/pageListNoPaging", String.format(query, "other")).getAsJsonObject().getAsJsonArray("list").size());
        // false / 0 are the unset defaults of primitive query fields (WarehouseQueryVO.available) and do not filter either
        // (only the product list's State "Noes" asks for the disabled ones with it, see J34)
        postData("/prod/warehouse/create", "{\"name\":\"Annex\",\"available\":true}");
        // The "available": false in the query does not filter, so the available warehouse "Annex"
        // is still listed.
        assertTrue(postData("/prod/warehouse/pageList", "{\"pageNum\":0,\"pageSize\":20,\"available\":false}").toString().contains("Annex"));
    }

    @Test
    public void mobileSearchKeepsObjectsContainingIt() throws Exception {
        postData("/order/process/create", "{\"orderNumber\":\"JG00001\"}");
        postData("/order/process/create", "{\"orderNumber\":\"JG00002\"}");
        // Of "JG00001" and "JG00002", only the order whose number contains the search text is
        // kept.
        assertEquals(1, postData("/order/process/pageList", "{\"pageNum\":0,\"pageSize\":20,\"mobileSearch\":\"JG00002\"}").getAsJsonObject().getAsJsonArray("list").size());
    }

    @Test
    public void searchFieldsFilterByTheFieldsTheyName() throws Exception {
        postData("/prod/create", "{\"name\":\"Blue mug\",\"sku\":\"M-1\",\"remark\":\"\"}");
        postData("/prod/create", "{\"name\":\"Red cup\",\"sku\":\"C-2\",\"labelNames\":[\"kitchen\"]}");
        String prod = "{\"pageNum\":0,\"pageSize\":20,\"nameSkuRemLab\":\"%s\"}";
        // The one search field covers name, sku, remark and label names. "mug" hits a name,
        // "kitchen" hits a label, and the empty string keeps both products.
        assertEquals(1, postData("/prod/pageList", String.format(prod, "mug")).getAsJsonObject().getAsJsonArray("list").size());
        assertEquals(1, postData("/prod/pageList", String.format(prod, "kitchen")).getAsJsonObject().getAsJsonArray("list").size());
        assertEquals(2, postData("/prod/pageList", String.format(prod, "")).getAsJsonObject().getAsJsonArray("list").size());
        postData("/prod/inventory/create", "{\"prodName\":\"Blue mug\",\"qty\":5}");
        postData("/prod/inventory/create", "{\"prodName\":\"Blue mug XL\",\"qty\":1}");
        // likeProdName matches by substring, so both "Blue mug" rows count. eqProdName matches the
        // whole name, so only one row counts.
        assertEquals(2, postData("/prod/inventory/pageList", "{\"likeProdName\":\"mug\"}").getAsJsonObject().getAsJsonArray("list").size());
        assertEquals(1, postData("/prod/inventory/pageList", "{\"eqProdName\":\"Blue mug\"}").getAsJsonObject().getAsJsonArray("list").size());
    }

    @Test
    public void checksAnswerInTheShapeOfTheQuestion() throws Exception {
        // The receiving check answers an empty object, while the warehouse check, asked with an
        // array, answers an empty array.
        assertEquals(new JsonObject(), postData("/order/purchase/receiving/check", "{\"id\":4,\"details\":[{\"prodId\":1}]}"));
        assertEquals(0, postData("/prod/warehouse/existProd/check", "[{\"prodId\":1}]").getAsJsonArray().size());
        String client = "{\"clientName\":\"Ann\",\"clientType\":\"customer\"}";
        // The client exist check is false until a client with the same fields is created, then
        // true.
        assertFalse(postData("/crm/client/exist/check", client).getAsBoolean());
        postData("/crm/client/create", client);
        assertTrue(postData("/crm/client/exist/check", client).getAsBoolean());
        // With nothing stored, the color used check is false and the stock delete check is true.
        assertFalse(postData("/prod/status/used/check", "{\"colorId\":7}").getAsBoolean());
        assertTrue(postData("/prod/inventory/canBeDeleted/check", "{\"id\":7}").getAsBoolean());
        assertEquals(new JsonObject(), postData("/crm/client/cloud/client/check", "{\"clientName\":\"Shop Buyer\",\"clientType\":\"customer\"}"));
        String token = postData("/direct/sys/user/token/get", login("demo", "demo123")).getAsJsonObject().get("access_token").getAsString();
        // The password check accepts only the logged-in user's current password.
        assertTrue(postData("/sys/common/passowrd/check?access_token=" + token, "{\"password\":\"demo123\"}").getAsBoolean());
        assertFalse(postData("/sys/common/passowrd/check?access_token=" + token, "{\"password\":\"nope\"}").getAsBoolean());
    }

    @Test
    public void usedChecksAnswerWhetherAHeldRecordOfAnotherPartRefersToIt() throws Exception {
        // False while no order exists, true once a sales order holds product 7 in colour 3.
        assertFalse(postData("/sys/common/prodOrderData/check", "{\"ownerOperation\":\"open\"}").getAsBoolean());
        postData("/order/sales/create", "{\"orderNumber\":\"XS1\",\"details\":[{\"prodId\":7,\"colorId\":3}]}");
        // Only the product and colour ids named in a stored order's details count as used: product
        // 8 does not.
        assertTrue(get("/prod/product/7/used/check").getAsBoolean());
        assertFalse(get("/prod/product/8/used/check").getAsBoolean());
        assertTrue(postData("/prod/status/used/check", "{\"colorId\":3}").getAsBoolean());
        assertTrue(postData("/sys/common/prodOrderData/check", "{\"ownerOperation\":\"open\"}").getAsBoolean());
    }

    @Test
    public void totalsBesideListsAreSumsOfTheHeldRows() throws Exception {
        postData("/crm/client/create", "{\"name\":\"Ann\",\"clientType\":\"customer\",\"unpaidAmt\":12.5,\"telephone\":\"13800000000\"}");
        postData("/crm/client/create", "{\"name\":\"Bob\",\"clientType\":\"customer\",\"unpaidAmt\":\"7.5\"}");
        postData("/crm/client/create", "{\"name\":\"Cloth Co\",\"clientType\":\"vendor\",\"unpaidAmt\":100}");
        JsonObject clients = postData("/crm/client/statistics/amts/get", "{\"clientType\":\"customer\",\"avaliable\":true}").getAsJsonObject();
        // Customer totals: Ann's 12.5 plus Bob's "7.5", read as a number, gives 20.0. The vendor's
        // 100 is left out by clientType.
        assertEquals(20.0, clients.get("unpaidAmt").getAsDouble(), 0);
        // Totals carry only summed amounts, not other fields such as telephone.
        assertFalse(clients.has("telephone"));
        postData("/prod/inventory/create", "{\"prodName\":\"Mug\",\"qty\":5,\"showAvgCost\":\"2\"}");
        postData("/prod/inventory/create", "{\"prodName\":\"Cup\",\"qty\":3,\"showAvgCost\":\"1.5\"}");
        JsonObject stock = postData("/prod/inventory/getTotalNum", "{\"pageNum\":0,\"pageSize\":20}").getAsJsonObject();
        // The stock total is 5 + 3 = 8. The amount is 5 × 2 + 3 × 1.5 = 14.5.
        assertEquals(8.0, stock.get("totalNum").getAsDouble(), 0);
        assertEquals(14.5, stock.get("inventoryAmount").getAsDouble(), 0);
        postData("/sys/payWay/create", "{\"name\":\"Bank\",\"available\":true,\"initBalance\":30}");
        // a created account is held as available; "Old" is then disabled as the list's swipe action does
        long old = postData("/sys/payWay/create", "{\"name\":\"Old\",\"available\":false,\"initBalance\":5}").getAsJsonObject().get("id").getAsLong();
        postData("/sys/payWay/available/update", "{\"id\":\"" + old + "\",\"available\":\"false\"}");
        JsonObject ways = postData("/sys/payWay/pageList", "{\"pageNum\":0,\"pageSize\":20}").getAsJsonObject();
        // The first row's sum counts only available accounts: Bank's 30, without the disabled
        // Old's 5.
        assertEquals(30.0, ways.getAsJsonArray("list").get(0).getAsJsonObject().get("accountSumBalance").getAsDouble(), 0);
        // a report's header total: a day's own subtotal is not added again from its lines
        postData("/report/flow/sales/create", "{\"date\":\"2026-12-01\",\"orderVOs\":[{\"sum\":{\"rawTotalAmt\":\"100.00\"}},{\"sum\":{\"rawTotalAmt\":\"50.00\"}}]}");
        postData("/report/flow/sales/create", "{\"date\":\"2026-12-02\",\"rawTotalAmt\":20,\"orderVOs\":[{\"sum\":{\"rawTotalAmt\":\"20.00\"}}]}");
        JsonObject report = postData("/report/flow/sales/pageList", "{\"pageNum\":0,\"pageSize\":20}").getAsJsonObject();
        // The first day has no own rawTotalAmt, so its lines give 100 + 50 = 150. The second day's
        // own 20 is used as is, for 170 in all.
        assertEquals(170.0, report.getAsJsonObject("total").get("rawTotalAmt").getAsDouble(), 0);
    }

    @Test
    public void barcodeLookupChangeSetsAndWrappedPages() throws Exception {
        long prod = postData("/prod/create", "{\"name\":\"Cloth\",\"barcode\":\"690\"}").getAsJsonObject().get("id").getAsLong();
        // The owner-setting get answers the product held under that id.
        assertEquals("Cloth", get("/prod/" + prod + "/unrelatedOwnerSetting/get").getAsJsonObject().get("name").getAsString());
        assertEquals(new JsonObject(), postData("/order/intelligentRecord/get", "{\"prodId\":" + prod + "}"));
        // Barcode lookup answers an array: one product for "690", none for "691".
        assertEquals(1, postData("/prod/getByBarcode", "{\"barcode\":\"690\"}").getAsJsonArray().size());
        assertEquals(0, postData("/prod/getByBarcode", "{\"barcode\":\"691\"}").getAsJsonArray().size());
        assertEquals("Cloth", postData("/prod/createByName", "{\"name\":\"Cloth\"}").getAsJsonObject().get("name").getAsString());
        // Saving a change set answers the array of created units.
        assertEquals(1, postData("/prod/unit/save", "{\"create\":[{\"name\":\"box\"}]}").getAsJsonArray().size());
        assertEquals(new JsonObject(), postData("/prod/inventory/attr/get", "{\"prodId\":1,\"prodWHId\":1}"));   // no stock held yet
        postData("/prod/inventory/create", "{\"prodId\":1,\"qty\":3}");
        // Once stock for product 1 is held, the attribute get answers its row with qty 3.
        assertEquals(3, postData("/prod/inventory/attr/get", "{\"prodId\":1,\"prodWHId\":1}").getAsJsonObject().get("qty").getAsInt());
        JsonObject page = postData("/prod/inventory/pageList", "{\"pageNum\":0,\"pageSize\":20}").getAsJsonObject();
        // The inventory page wraps its list inside "inventoryPageVo".
        assertEquals(1, page.getAsJsonObject("inventoryPageVo").getAsJsonArray("list").size());
    }
}
