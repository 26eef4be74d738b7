package stub.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.Call.fail;
import static stub.backend.Call.ok;
import static stub.backend.Call.reply;
import static stub.backend.State.str;

/**
 * Stand-in for the app's backend (not the real server): an owner's cars. A published car waits for
 * the platform's audit (auditState "2"; "1" passed, "0" refused) with state "2" (not yet on the
 * shelf); once passed the owner puts it on ("1") or off ("0") the shelf. Pictures are uploaded
 * first and their paths sent with the car.
 */
@SuppressWarnings("unchecked")
class OwnerCarHandler {
    /** The fields an owner writes, as the app names them. */
    static final String[] FIELDS = {"brandId", "brandName", "seriesId", "seriesName", "modelId", "carName", "carNo",
            "vinNo", "carType", "color", "featureIds", "featureName", "seat", "door", "power", "gearBoc", "kmpl", "price",
            "firstDiscount", "secondDiscount", "thirdDiscount", "mainAreaId", "mainAreaName", "areaIds", "areaName",
            "address", "lon", "lat", "timeStr", "limitMiles", "milePrice", "isAirport", "remarks", "intro", "carImgs",
            "ownerName", "driveLicence", "linkPhone", "mail", "wechatNo", "driveLicenceFrontImg", "driveLicenceBackImg",
            "carLicenceImg", "insuranceImg"};
    /** The order of the four files sent when a car is published. */
    private static final String[] LICENCES = {"driveLicenceFrontImg", "driveLicenceBackImg", "carLicenceImg", "insuranceImg"};

    static void register(Map<String, BackendServer.Route> r) {
        r.put("car/auth/findByUser.app", OwnerCarHandler::myCars);
        r.put("car/auth/updateState.app", OwnerCarHandler::shelf);
        r.put("car/auth/findEntityById.app", OwnerCarHandler::details);
        r.put("car/auth/saveEntity.app", OwnerCarHandler::save);
        r.put("car/auth/changeEntity.app", OwnerCarHandler::save);
        r.put("car/auth/updateEntity.app", OwnerCarHandler::pictures);
        r.put("car/auth/upCarImg.app", OwnerCarHandler::upload);
    }

    private static Map<String, Object> mine(Call c, String idParam) {
        Map<String, Object> car = State.find("cars", c.p(idParam));
        return car != null && c.user.get("id").equals(car.get("ownerId")) ? car : null;
    }

    /** state "1": the cars that passed the audit; "0": those waiting or refused. */
    private static Map<String, Object> myCars(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> car : State.where("cars", "ownerId", c.user.get("id"))) {
            if ("1".equals(c.p("state")) == "1".equals(car.get("auditState"))) {
                Map<String, Object> row = State.pick(car, "id", "carName", "carNo", "price", "state", "auditState");
                row.put("firstImg", HomeHandler.firstImg(car));
                rows.add(0, row);
            }
        }
        return ok(rows);
    }

    private static Map<String, Object> shelf(Call c) {
        Map<String, Object> car = mine(c, "id");
        if (car == null || !"1".equals(car.get("auditState")) || !Arrays.asList("0", "1").contains(c.p("state"))) {
            return fail("车辆未通过审核");
        }
        car.put("state", c.p("state"));
        return reply("1", "1".equals(c.p("state")) ? "已上架" : "已下架", null);
    }

    private static Map<String, Object> details(Call c) {
        Map<String, Object> car = mine(c, "carId");
        if (car == null) {
            return fail("车辆不存在");
        }
        Map<String, Object> d = State.pick(car, FIELDS);
        d.putAll(State.pick(car, "id", "auditState", "auditRemark", "state", "modelName"));
        return ok(d);
    }

    /** Publishes a car (id "", with the four licence pictures as files) or changes the given fields of one. */
    private static Map<String, Object> save(Call c) {
        Map<String, Object> car;
        if (c.p("id").isEmpty()) {
            if (c.files.size() < LICENCES.length || c.p("carName").isEmpty() || c.p("carImgs").isEmpty()) {
                return fail("车辆信息不完整");
            }
            car = new LinkedHashMap<>();
            for (int i = 0; i < LICENCES.length; i++) {
                car.put(LICENCES[i], State.keepUpload((String) c.files.get(i)[1], (byte[]) c.files.get(i)[2]));
            }
            car.put("ownerId", c.user.get("id"));
            car.put("state", "2");
            car.put("auditState", "2");
            State.insert("cars", car);
        } else if ((car = mine(c, "id")) == null) {
            return fail("车辆不存在");
        }
        for (String k : FIELDS) {
            if (c.params.containsKey(k)) {
                car.put(k, c.p(k));
            }
        }
        car.put("modelName", modelName(car.get("seriesId"), car.get("modelId")));
        return reply("1", "保存成功", null);
    }

    private static String modelName(Object seriesId, Object modelId) {
        for (Map<String, Object> brand : (List<Map<String, Object>>) State.ref.get("brands")) {
            for (Map<String, Object> series : (List<Map<String, Object>>) brand.get("children")) {
                for (Map<String, Object> model : (List<Map<String, Object>>) series.get("children")) {
                    if (str(series.get("seriesId")).equals(str(seriesId)) && str(model.get("modelId")).equals(str(modelId))) {
                        return str(model.get("modelName"));
                    }
                }
            }
        }
        return "";
    }

    /** Description and pictures: drops those named in delCarImgs ("1" when none) and adds the uploaded files. */
    private static Map<String, Object> pictures(Call c) {
        Map<String, Object> car = mine(c, "id");
        if (car == null) {
            return fail("车辆不存在");
        }
        List<String> imgs = new ArrayList<>();
        for (String img : str(car.get("carImgs")).split(",")) {
            boolean deleted = false;
            for (String del : c.p("delCarImgs").split(",")) {
                deleted |= !del.isEmpty() && !img.isEmpty() && (del.equals(img) || del.endsWith("/" + img));
            }
            if (!deleted && !img.isEmpty()) {
                imgs.add(img);
            }
        }
        for (Object[] f : c.files) {
            imgs.add(State.keepUpload((String) f[1], (byte[]) f[2]));
        }
        car.put("carImgs", String.join(",", imgs));
        car.put("remarks", c.p("remarks"));
        car.put("intro", c.p("intro"));
        return reply("1", "保存成功", null);
    }

    /** Keeps the uploaded files; data is their paths joined by commas. */
    private static Map<String, Object> upload(Call c) {
        if (c.files.isEmpty()) {
            return fail("请选择图片");
        }
        List<String> paths = new ArrayList<>();
        for (Object[] f : c.files) {
            paths.add(State.keepUpload((String) f[1], (byte[]) f[2]));
        }
        return reply("1", "上传成功", String.join(",", paths));
    }
}
