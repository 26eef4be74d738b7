package stub.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stub.backend.Call.fail;
import static stub.backend.Call.ok;
import static stub.backend.Call.reply;
import static stub.backend.State.num;
import static stub.backend.State.str;

/**
 * Stand-in for the app's backend (not the real server): orders ("indents") from booking to the end,
 * their deposit payment order, car-condition records at pick-up and return, and comments.
 * Order states: "1" deposit unpaid, "2" paid and ready for pick-up, "3" in use, "4" finished,
 * "0" cancelled. No payment completes here: an order leaves state 1 only when a test marks it paid.
 */
class OrderHandler {
    /** Order-list tabs: 1 = states 1 and 2, 2 = state 3, 3 = state 4. */
    private static final Map<String, List<String>> TABS = new LinkedHashMap<>();

    static {
        TABS.put("1", Arrays.asList("1", "2"));
        TABS.put("2", Arrays.asList("3"));
        TABS.put("3", Arrays.asList("4"));
    }

    static void register(Map<String, BackendServer.Route> r) {
        r.put("auth/indent/saveEntity.app", OrderHandler::book);
        r.put("auth/indent/payDeposit.app", OrderHandler::payDeposit);
        r.put("auth/indent/findByUser.app", c -> list(c, "userId", "deletedByUser", "id", "indentNo", "carName", "areaName",
                "startTime", "endTime", "fistImg", "state", "isVisitBack", "isComment", "deposit", "lat", "lon"));
        r.put("auth/indent/findByOwner.app", c -> list(c, "ownerId", "deletedByOwner", "id", "indentNo", "carId", "carName",
                "areaName", "startTime", "endTime", "fistImg", "state", "isVisitBack"));
        r.put("auth/indent/findById.app", OrderHandler::details);
        r.put("auth/indent/canBeUserByCar.app", OrderHandler::canBook);
        r.put("auth/indent/notComment.app", OrderHandler::notComment);
        r.put("auth/indent/cancelIndent.app", OrderHandler::cancel);
        r.put("auth/indent/deletByUser.app", c -> delete(c, "userId", "deletedByUser"));
        r.put("auth/indent/deletByOwner.app", c -> delete(c, "ownerId", "deletedByOwner"));
        r.put("auth/payment/findByIndentId.app", OrderHandler::visitBack);
        r.put("auth/carSituation/saveEntity.app", OrderHandler::pickUp);
        r.put("auth/carSituation/saveForReturn.app", OrderHandler::giveBack);
        r.put("auth/carSituation/findByIndentId.app", OrderHandler::situation);
        r.put("comment/auth/saveEntity.app", OrderHandler::comment);
    }

    /** The order with the request's id, if the user is its renter or its car's owner. */
    private static Map<String, Object> order(Call c, String idParam) {
        Map<String, Object> o = State.find("orders", c.p(idParam));
        Object me = c.user.get("id");
        return o != null && (me.equals(o.get("userId")) || me.equals(o.get("ownerId"))) ? o : null;
    }

    private static Map<String, Object> book(Call c) {
        Map<String, Object> car = State.find("cars", c.p("carId"));
        if (car == null || !HomeHandler.listed(car)) {
            return fail("车辆不可预订");
        }
        String why = HomeHandler.unavailable(car, c.p("startTime"), c.p("endTime"), null);
        if (why != null) {
            return fail(why);
        }
        if (c.files.size() < 2) {
            return fail("请上传驾照和护照");
        }
        long ms = State.date(c.p("endTime")).getTime() - State.date(c.p("startTime")).getTime();
        int days = (int) Math.ceil(ms / (1000 * 3600 * 24.0));
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("indentNo", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date())
                + (State.table("orders").size() + 1));
        o.put("userId", c.user.get("id"));
        o.put("ownerId", car.get("ownerId"));
        o.put("carId", car.get("id"));
        o.put("carName", car.get("carName"));
        o.put("fistImg", HomeHandler.firstImg(car));
        Map<String, Object> airport = HomeHandler.airport(car);
        boolean atAirport = "airport".equals(c.p("areaType")) && airport != null;
        Map<String, Object> place = atAirport ? airport : car;
        o.put("areaType", atAirport ? "airport" : "area");
        o.put("areaName", str(atAirport ? airport.get("areaName") : car.get("address")));
        o.put("lat", str(place.get("lat")));
        o.put("lon", str(place.get("lon")));
        o.put("startTime", State.fullTime(c.p("startTime")));
        o.put("endTime", State.fullTime(c.p("endTime")));
        o.put("days", "" + days);
        double price = HomeHandler.dayPrice(car, days);
        o.put("price", State.money(price));
        o.put("totalPrice", State.money(price * days));
        o.put("deposit", str(State.ref.get("deposit")));
        for (String k : new String[]{"userName", "userPhone", "userMail", "flightNo", "requireRemark", "payWay"}) {
            o.put(k, c.p(k));
        }
        o.put("licenceImg", State.keepUpload((String) c.files.get(0)[1], (byte[]) c.files.get(0)[2]));
        o.put("passportImg", State.keepUpload((String) c.files.get(1)[1], (byte[]) c.files.get(1)[2]));
        o.put("state", "1");
        o.put("isVisitBack", "0");
        o.put("isComment", "0");
        State.insert("orders", o);
        return reply("1", "预订成功，请支付押金", payment(o, c.p("payWay")));
    }

    /** What the payment SDK is handed: an Alipay order string, or the WeChat pay parameters. */
    private static Object payment(Map<String, Object> o, String payWay) {
        // In this stub neither payment SDK can complete a payment with what it gets: the WeChat
        // parameters have empty appid, partnerid and sign, and the Alipay order string has no
        // app_id or sign, while both services require those from a real backend.
        String nonce = UUID.randomUUID().toString().replace("-", "");
        if ("wechat".equals(payWay)) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("appid", "");
            p.put("partnerid", "");
            p.put("prepayid", "wx" + o.get("indentNo"));
            p.put("package", "Sign=WXPay");
            p.put("noncestr", nonce);
            p.put("timestamp", "" + System.currentTimeMillis() / 1000);
            p.put("sign", "");
            return p;
        }
        return "biz_content={\"out_trade_no\":\"" + o.get("indentNo") + "\",\"total_amount\":\"" + o.get("deposit")
                + "\",\"subject\":\"押金\",\"product_code\":\"QUICK_MSECURITY_PAY\"}&charset=utf-8"
                + "&method=alipay.trade.app.pay&nonce=" + nonce + "&timestamp=" + State.now() + "&version=1.0";
    }

    private static Map<String, Object> payDeposit(Call c) {
        Map<String, Object> o = order(c, "id");
        if (o == null || !"1".equals(o.get("state"))) {
            return fail("订单不是待支付状态");
        }
        return ok(payment(o, c.p("payWay")));
    }

    private static Map<String, Object> list(Call c, String who, String deleted, String... keys) {
        List<String> states = TABS.get(c.p("state"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : State.where("orders", who, c.user.get("id"))) {
            if (states != null && states.contains(o.get("state")) && o.get(deleted) == null) {
                rows.add(0, State.pick(o, keys));
            }
        }
        return c.page(rows);
    }

    private static Map<String, Object> details(Call c) {
        Map<String, Object> o = order(c, "indentId");
        if (o == null) {
            return fail("订单不存在");
        }
        Map<String, Object> car = State.find("cars", o.get("carId"));
        Map<String, Object> d = State.pick(car, "carNo", "seat", "door", "color", "power", "kmpl", "gearBoc", "featureName");
        d.putAll(State.pick(o, "days", "price", "totalPrice", "deposit", "lat", "lon"));
        d.put("area", o.get("areaName"));
        d.put("limi", str(car.get("limitMiles")));
        d.put("milePric", str(car.get("milePrice")));
        d.put("travelCost", o.get("totalPrice"));
        d.put("totalPayment", State.money(num(o.get("totalPrice")) + num(o.get("deposit"))));
        return ok(d);
    }

    private static Map<String, Object> canBook(Call c) {
        Map<String, Object> car = State.find("cars", c.p("carId"));
        String why = car == null || !HomeHandler.listed(car) ? "车辆不可预订"
                : HomeHandler.unavailable(car, c.p("startTime"), c.p("endTime"), null);
        return why == null ? reply("1", "可以预订", null) : fail(why);
    }

    private static Map<String, Object> notComment(Call c) {
        for (Map<String, Object> o : State.where("orders", "userId", c.user.get("id"))) {
            if ("4".equals(o.get("state")) && !"1".equals(o.get("isComment")) && o.get("deletedByUser") == null) {
                return ok(State.pick(o, "id", "carName", "startTime", "endTime", "fistImg"));
            }
        }
        return fail("没有待评价的订单");
    }

    private static Map<String, Object> cancel(Call c) {
        Map<String, Object> o = order(c, "id");
        if (o == null || !c.user.get("id").equals(o.get("userId")) || !Arrays.asList("1", "2").contains(o.get("state"))) {
            return fail("该订单不能取消");
        }
        o.put("state", "0");
        o.put("cancelReason", c.p("cancelReason"));
        o.put("cancelTag", c.p("cancelTag"));
        return reply("1", "订单已取消", null);
    }

    private static Map<String, Object> delete(Call c, String who, String deleted) {
        Map<String, Object> o = order(c, "id");
        if (o == null || !c.user.get("id").equals(o.get(who)) || !Arrays.asList("0", "4").contains(o.get("state"))) {
            return fail("该订单不能删除");
        }
        o.put(deleted, "1");
        return reply("1", "删除成功", null);
    }

    private static Map<String, Object> visitBack(Call c) {
        Map<String, Object> o = order(c, "indentId");
        if (o == null) {
            return fail("订单不存在");
        }
        Map<String, Object> car = State.find("cars", o.get("carId"));
        Map<String, Object> d = State.pick(car, "ownerName", "carNo");
        d.put("backRemark", str(o.get("backRemark")));
        List<Map<String, Object>> payment = new ArrayList<>();
        if (Arrays.asList("2", "3", "4").contains(o.get("state"))) {
            payment.add(pay("押金", o.get("deposit")));
        }
        if ("4".equals(o.get("state"))) {
            payment.add(pay("租金", o.get("totalPrice")));
        }
        d.put("payment", payment);
        return ok(d);
    }

    private static Map<String, Object> pay(String name, Object money) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("paymentName", name);
        p.put("paymentMoney", str(money));
        return p;
    }

    private static final String[] PHOTOS = {"dashboardImg", "carFrontImg", "carBackImg", "carLeftImg", "carRightImg"};

    /** Pick-up: the renter's photos come as files (dashboard, front, back, left, right, then others). */
    private static Map<String, Object> pickUp(Call c) {
        Map<String, Object> o = order(c, "indentId");
        if (o == null || !c.user.get("id").equals(o.get("userId")) || !"2".equals(o.get("state"))) {
            return fail("该订单不能取车");
        }
        if (c.files.size() < PHOTOS.length) {
            return fail("请上传车况照片");
        }
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("indentId", o.get("id"));
        s.put("type", "pick");
        s.put("remark", c.p("remark"));
        List<String> others = new ArrayList<>();
        for (int i = 0; i < c.files.size(); i++) {
            String path = State.keepUpload((String) c.files.get(i)[1], (byte[]) c.files.get(i)[2]);
            if (i < PHOTOS.length) {
                s.put(PHOTOS[i], path);
            } else {
                others.add(path);
            }
        }
        s.put("environmentImgs", String.join(",", others));
        State.insert("situations", s);
        o.put("state", "3");
        return reply("1", "取车成功", null);
    }

    /** Return: the owner sends the paths of photos uploaded before; the rent goes to the owner's balance. */
    private static Map<String, Object> giveBack(Call c) {
        Map<String, Object> o = order(c, "indentId");
        if (o == null || !c.user.get("id").equals(o.get("ownerId")) || !"3".equals(o.get("state"))) {
            return fail("该订单不能归还");
        }
        Map<String, Object> s = State.pick(c.params, "remark", "dashboardImg", "carFrontImg", "carBackImg", "carLeftImg",
                "carRightImg", "environmentImgs", "isNothing");
        s.put("indentId", o.get("id"));
        s.put("type", "return");
        State.insert("situations", s);
        o.put("state", "4");
        o.put("returnTime", State.now());
        c.user.put("balance", State.money(num(c.user.get("balance")) + num(o.get("totalPrice"))));
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("userId", c.user.get("id"));
        log.put("indentId", o.get("id"));
        log.put("money", o.get("totalPrice"));
        State.insert("balanceLogs", log);
        return reply("1", "归还成功", null);
    }

    private static Map<String, Object> situation(Call c) {
        Map<String, Object> o = order(c, "indentId");
        for (Map<String, Object> s : State.where("situations", "indentId", o == null ? null : o.get("id"))) {
            if ("pick".equals(s.get("type"))) {
                return ok(State.pick(s, "remark", "dashboardImg", "carFrontImg", "carBackImg", "carLeftImg",
                        "carRightImg", "environmentImgs"));
            }
        }
        return fail("暂无车况记录");
    }

    private static Map<String, Object> comment(Call c) {
        Map<String, Object> o = order(c, "indentId");
        if (o == null || !c.user.get("id").equals(o.get("userId")) || !"4".equals(o.get("state"))
                || "1".equals(o.get("isComment"))) {
            return fail("该订单不能评价");
        }
        if (c.p("content").isEmpty()) {
            return fail("请输入评价内容");
        }
        Map<String, Object> cm = State.pick(c.params, "content", "tagIds", "score");
        cm.put("carId", o.get("carId"));
        cm.put("indentId", o.get("id"));
        cm.put("userId", c.user.get("id"));
        State.insert("comments", cm);
        o.put("isComment", "1");
        return reply("1", "评价成功", null);
    }
}
