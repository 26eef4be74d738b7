package stub.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.Call.fail;
import static stub.backend.Call.ok;
import static stub.backend.Call.reply;
import static stub.backend.State.num;
import static stub.backend.State.str;

/**
 * Stand-in for the app's backend (not the real server): the home page, car search and details,
 * comments of a car, collections, and the reference data (areas, brands, types, features,
 * colours, tags, code texts, contact information).
 */
@SuppressWarnings("unchecked")
class HomeHandler {
    static void register(Map<String, BackendServer.Route> r) {
        r.put("index/indexData.app", HomeHandler::home);
        r.put("index/getNewCar.app", c -> c.page(newest()));
        r.put("car/findByInfo.app", HomeHandler::search);
        r.put("car/findById.app", HomeHandler::details);
        r.put("car/getDataBase.app", c -> ok(config()));
        r.put("area/findByName.app", HomeHandler::findArea);
        r.put("comment/findByCarId.app", HomeHandler::comments);
        r.put("commentTag/findAll.app", c -> ok(((Map<String, Object>) State.ref.get("commentTags")).get(c.p("type"))));
        r.put("code/findCodeByKey.app", c -> code(c.p("key")));
        r.put("code/findEntityById.app", c -> code(c.p("id")));
        r.put("user/getCollectInfo.app", c -> ok(State.ref.get("contact")));
        r.put("auth/conllection/saveEntity.app", HomeHandler::collect);
        r.put("auth/conllection/findByUser.app", HomeHandler::collections);
    }

    // ---- cars as the renter sees them ----

    static boolean listed(Map<String, Object> car) {
        return "1".equals(car.get("state")) && "1".equals(car.get("auditState"));
    }

    static String firstImg(Map<String, Object> car) {
        return str(car.get("carImgs")).split(",")[0];
    }

    /** Trips: the car's orders whose deposit was paid. */
    static int indentNum(Map<String, Object> car) {
        int n = 0;
        for (Map<String, Object> o : State.where("orders", "carId", car.get("id"))) {
            n += Arrays.asList("2", "3", "4").contains(o.get("state")) ? 1 : 0;
        }
        return n;
    }

    /** Average comment score, 0 to 10; "" before the first comment. */
    static String score(Map<String, Object> car) {
        List<Map<String, Object>> comments = State.where("comments", "carId", car.get("id"));
        double sum = 0;
        for (Map<String, Object> cm : comments) {
            sum += num(cm.get("score"));
        }
        return comments.isEmpty() ? "" : String.format("%.1f", sum / comments.size());
    }

    /** A list row of a car with the given fields (computed ones included). */
    static Map<String, Object> card(Map<String, Object> car, String... keys) {
        Map<String, Object> out = State.pick(car, keys);
        out.put("firstImg", firstImg(car));
        out.put("indentNum", "" + indentNum(car));
        out.put("score", score(car));
        return out;
    }

    static Map<String, Object> mainArea(Object mainAreaId) {
        for (Map<String, Object> a : (List<Map<String, Object>>) State.ref.get("mainAreas")) {
            if (str(a.get("mainAreaId")).equals(str(mainAreaId))) {
                return a;
            }
        }
        return null;
    }

    /** The airport a car can be picked up at, or null. */
    static Map<String, Object> airport(Map<String, Object> car) {
        Map<String, Object> area = mainArea(car.get("mainAreaId"));
        return "1".equals(car.get("isAirport")) && area != null ? (Map<String, Object>) area.get("airport") : null;
    }

    /** Price per day for a rental of that many days, after the owner's discount. */
    static double dayPrice(Map<String, Object> car, int days) {
        String discount = days >= 30 ? "thirdDiscount" : days >= 7 ? "secondDiscount" : days >= 3 ? "firstDiscount" : null;
        return num(car.get("price")) * (100 - (discount == null ? 0 : num(car.get(discount)))) / 100;
    }

    /** Free from start to end: no stop day of the owner inside, no overlapping live order. */
    static String unavailable(Map<String, Object> car, String start, String end, Object exceptOrder) {
        Date from = State.date(start), to = State.date(end);
        if (from == null || to == null || !from.before(to)) {
            return "请选择正确的开始和结束时间";
        }
        for (String day : str(car.get("timeStr")).split(",")) {
            Date d = State.date(day);
            if (d != null) {
                Calendar next = Calendar.getInstance();
                next.setTime(d);
                next.add(Calendar.DATE, 1);
                if (d.before(to) && next.getTime().after(from)) {
                    return "车主在" + day + "停租";
                }
            }
        }
        for (Map<String, Object> o : State.where("orders", "carId", car.get("id"))) {
            if (Arrays.asList("1", "2", "3").contains(o.get("state")) && !o.get("id").equals(exceptOrder)
                    && State.date(o.get("startTime")).before(to) && State.date(o.get("endTime")).after(from)) {
                return "该时间段车辆已被预订";
            }
        }
        return null;
    }

    private static List<Map<String, Object>> newest() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> car : State.table("cars")) {
            if (listed(car)) {
                Map<String, Object> row = card(car, "id", "carName", "mainAreaName", "price");
                rows.add(0, row);
            }
        }
        return rows;
    }

    private static Map<String, Object> home(Call c) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bannerData", State.ref.get("banners"));
        data.put("mainArea", areas("mainArea"));
        List<Map<String, Object>> area = areas("area");
        area.addAll(areas("airport"));
        data.put("area", area);
        List<Map<String, Object>> hot = new ArrayList<>();
        for (Map<String, Object> car : State.table("cars")) {
            if (listed(car)) {
                hot.add(card(car, "id", "carName", "mainAreaName", "price"));
            }
        }
        hot.sort(Comparator.comparing(m -> -num(m.get("indentNum"))));
        data.put("hotCars", hot.subList(0, Math.min(6, hot.size())));
        return ok(data);
    }

    /** Areas of one type: "mainArea" (cities), "area" (their stations) or "airport". */
    private static List<Map<String, Object>> areas(String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> main : (List<Map<String, Object>>) State.ref.get("mainAreas")) {
            List<Map<String, Object>> from = "mainArea".equals(type) ? Collections.singletonList(main)
                    : "area".equals(type) ? (List<Map<String, Object>>) main.get("children")
                    : main.get("airport") == null ? Collections.<Map<String, Object>>emptyList()
                    : Collections.singletonList((Map<String, Object>) main.get("airport"));
            for (Map<String, Object> a : from) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("areaName", a.get("mainArea".equals(type) ? "mainAreaName" : "areaName"));
                row.put("img", str(a.get("img")));
                row.put("type", type);
                out.add(row);
            }
        }
        return out;
    }

    private static Map<String, Object> findArea(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String type : new String[]{"mainArea", "area", "airport"}) {
            for (Map<String, Object> a : areas(type)) {
                if (!c.p("areaName").isEmpty() && str(a.get("areaName")).contains(c.p("areaName"))) {
                    a.remove("img");
                    out.add(a);
                }
            }
        }
        return ok(out);
    }

    private static boolean inList(String list, Object value) {
        return Arrays.asList(list.split(",")).contains(str(value));
    }

    private static Map<String, Object> search(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> car : State.table("cars")) {
            String area = c.p("areaName");
            Map<String, Object> airport = airport(car);
            boolean ok = listed(car)
                    && (area.isEmpty() || area.equals(car.get("mainAreaName")) || inList(str(car.get("areaName")), area)
                    || str(car.get("address")).contains(area) || airport != null && area.equals(airport.get("areaName")))
                    && (c.p("startTime").isEmpty() || unavailable(car, c.p("startTime"), c.p("endTime"), null) == null);
            for (String k : new String[]{"brandId", "seriesId", "modelId", "isAirport", "gearBoc"}) {
                ok &= c.p(k).isEmpty() || c.p(k).equals(car.get(k));
            }
            // "7座及以上" is sent as seat=7: it also finds cars with more seats
            String seat = c.p("seat");
            ok &= seat.isEmpty() || seat.equals(car.get("seat")) || "7".equals(seat) && num(car.get("seat")) >= 7;
            for (String k : new String[]{"carType", "color"}) {
                ok &= c.p(k).isEmpty() || inList(c.p(k), car.get(k));
            }
            for (String feature : c.p("featureName").split(",")) {
                ok &= feature.isEmpty() || inList(str(car.get("featureName")), feature);
            }
            String miles = c.p("limitMiles");
            ok &= miles.isEmpty() || "0".equals(miles) || "0".equals(car.get("limitMiles")) || num(car.get("limitMiles")) >= num(miles);
            ok &= c.p("minPrice").isEmpty() || num(car.get("price")) >= num(c.p("minPrice"));
            ok &= c.p("maxPrice").isEmpty() || num(car.get("price")) <= num(c.p("maxPrice"));
            if (ok) {
                rows.add(card(car, "id", "carName", "price"));
            }
        }
        String sort = c.p("sortInfo");
        String key = "indent".equals(sort) ? "indentNum" : "score".equals(sort) ? "score" : "price";
        rows.sort(Comparator.comparing(m -> ("L-H".equals(sort) || sort.isEmpty() ? 1 : -1) * num(m.get(key))));
        return c.page(rows);
    }

    private static Map<String, Object> details(Call c) {
        Map<String, Object> car = State.find("cars", c.p("id"));
        if (car == null || !"1".equals(car.get("auditState"))) {
            return reply("3", "车辆不存在", null);
        }
        if (!listed(car)) {
            return reply("2", "车辆已下架", null);
        }
        Map<String, Object> d = card(car, "id", "carName", "carImgs", "price", "firstDiscount", "secondDiscount",
                "thirdDiscount", "limitMiles", "isAirport", "seat", "door", "color", "power", "kmpl", "gearBoc",
                "featureName", "remarks", "intro", "state", "timeStr");
        d.put("originalPrice", str(car.get("price")));
        d.put("deposit", State.ref.get("deposit"));
        boolean collected = c.user != null && !collections(c.user.get("id"), car.get("id")).isEmpty();
        d.put("isConllection", collected ? "1" : "0");
        Map<String, Object> areaInfo = new LinkedHashMap<>();
        areaInfo.put("areaName", str(car.get("address")));
        areaInfo.put("lat", str(car.get("lat")));
        areaInfo.put("lon", str(car.get("lon")));
        d.put("areaInfo", areaInfo);
        d.put("airportInfo", airport(car));
        List<Map<String, Object>> comments = State.where("comments", "carId", car.get("id"));
        d.put("commentNum", "" + comments.size());
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> cm : comments) {
            for (Map<String, Object> tag : tags("comment", cm.get("tagIds"))) {
                counts.merge(str(tag.get("tagName")), 1, Integer::sum);
            }
        }
        List<Map<String, Object>> tags = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("tagName", e.getKey());
            t.put("num", "" + e.getValue());
            tags.add(t);
        }
        d.put("tags", tags);
        return ok(d);
    }

    /** The tags of a type ("indent" or "comment") whose ids are in the comma list. */
    static List<Map<String, Object>> tags(String type, Object ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : (List<Map<String, Object>>) ((Map<String, Object>) State.ref.get("commentTags")).get(type)) {
            if (inList(str(ids), t.get("id"))) {
                out.add(t);
            }
        }
        return out;
    }

    private static Map<String, Object> comments(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> cm : State.where("comments", "carId", c.p("carId"))) {
            Map<String, Object> u = State.find("users", cm.get("userId"));
            Map<String, Object> row = State.pick(cm, "createTime", "content");
            row.put("headImg", str(u.get("headImg")));
            row.put("nickname", str(u.get("nickname")));
            row.put("tags", tags("comment", cm.get("tagIds")));
            rows.add(0, row);
        }
        return c.page(rows);
    }

    private static Map<String, Object> config() {
        Map<String, Object> data = new LinkedHashMap<>();
        List<Map<String, Object>> areas = new ArrayList<>();
        for (Map<String, Object> a : (List<Map<String, Object>>) State.ref.get("mainAreas")) {
            Map<String, Object> area = State.pick(a, "mainAreaId", "mainAreaName");
            area.put("children", a.get("children"));
            areas.add(area);
        }
        data.put("areas", areas);
        for (String k : new String[]{"brands", "types", "feature", "colors"}) {
            data.put(k, State.ref.get(k));
        }
        return data;
    }

    private static Map<String, Object> code(String key) {
        Object text = ((Map<String, Object>) State.ref.get("codes")).get(key);
        return text == null ? fail("未找到" + key) : reply("1", "获取成功", text);
    }

    private static List<Map<String, Object>> collections(Object userId, Object carId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> cl : State.where("collections", "userId", userId)) {
            if (carId == null || carId.equals(cl.get("carId"))) {
                out.add(cl);
            }
        }
        return out;
    }

    private static Map<String, Object> collect(Call c) {
        Map<String, Object> car = State.find("cars", c.p("carId"));
        if (car == null) {
            return fail("车辆不存在");
        }
        List<Map<String, Object>> have = collections(c.user.get("id"), car.get("id"));
        if ("1".equals(c.p("state")) && have.isEmpty()) {
            Map<String, Object> cl = new LinkedHashMap<>();
            cl.put("userId", c.user.get("id"));
            cl.put("carId", car.get("id"));
            State.insert("collections", cl);
        } else if ("0".equals(c.p("state"))) {
            State.table("collections").removeAll(have);
        }
        return reply("1", "1".equals(c.p("state")) ? "收藏成功" : "已取消收藏", null);
    }

    private static Map<String, Object> collections(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> cl : collections(c.user.get("id"), null)) {
            Map<String, Object> car = State.find("cars", cl.get("carId"));
            Map<String, Object> row = card(car, "carName", "price");
            row.put("carId", car.get("id"));
            rows.add(0, row);
        }
        return ok(rows);
    }
}
