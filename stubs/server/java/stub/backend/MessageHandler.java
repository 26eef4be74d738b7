package stub.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.Call.fail;
import static stub.backend.Call.ok;
import static stub.backend.Call.reply;
import static stub.backend.State.str;

/**
 * Stand-in for the app's backend (not the real server): conversations of a user with the platform
 * about a car or an order, and their messages (text or an uploaded picture). The platform side
 * writes as "sys"; nothing answers by itself.
 */
class MessageHandler {
    static void register(Map<String, BackendServer.Route> r) {
        r.put("auth/conversition/saveEntity.app", MessageHandler::open);
        r.put("auth/conversition/findByUser.app", MessageHandler::conversations);
        r.put("auth/conversition/deleteEntity.app", MessageHandler::delete);
        r.put("auth/message/findByConId.app", MessageHandler::messages);
        r.put("auth/message/saveEntity.app", MessageHandler::send);
    }

    private static Map<String, Object> conversation(Call c, String idParam) {
        Map<String, Object> con = State.find("conversations", c.p(idParam));
        return con != null && c.user.get("id").equals(con.get("userId")) ? con : null;
    }

    /** Finds or starts the user's conversation about a car ("car") or an order ("indent"); data is its id. */
    private static Map<String, Object> open(Call c) {
        String type = c.p("type");
        Map<String, Object> about = State.find("indent".equals(type) ? "orders" : "cars", c.p("fkId"));
        if (about == null) {
            return fail("咨询对象不存在");
        }
        for (Map<String, Object> con : State.where("conversations", "userId", c.user.get("id"))) {
            if (type.equals(con.get("type")) && c.p("fkId").equals(con.get("fkId"))) {
                con.remove("deleted");
                return ok(con.get("id"));
            }
        }
        Map<String, Object> con = State.pick(c.params, "type", "fkId", "conType");
        con.put("userId", c.user.get("id"));
        con.put("title", "indent".equals(type) ? "订单NO." + about.get("indentNo") : str(about.get("carName")));
        con.put("updateTime", State.now());
        return ok(State.insert("conversations", con).get("id"));
    }

    private static Map<String, Object> conversations(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> con : State.where("conversations", "userId", c.user.get("id"))) {
            if (con.get("deleted") != null) {
                continue;
            }
            Map<String, Object> row = State.pick(con, "id", "title", "updateTime");
            List<Map<String, Object>> msgs = State.where("messages", "conId", con.get("id"));
            Map<String, Object> last = msgs.isEmpty() ? new LinkedHashMap<String, Object>() : msgs.get(msgs.size() - 1);
            row.put("msgType", str(last.get("type")));
            row.put("newMsg", str(last.get("msg")));
            int unread = 0;
            for (Map<String, Object> m : msgs) {
                unread += "sys".equals(m.get("userType")) && m.get("read") == null ? 1 : 0;
            }
            row.put("readNum", "" + unread);
            rows.add(row);
        }
        rows.sort((a, b) -> str(b.get("updateTime")).compareTo(str(a.get("updateTime"))));
        return ok(rows);
    }

    private static Map<String, Object> delete(Call c) {
        Map<String, Object> con = conversation(c, "id");
        if (con == null) {
            return fail("会话不存在");
        }
        con.put("deleted", "1");
        return reply("1", "删除成功", null);
    }

    /** Newest first; reading them marks the platform's messages read. */
    private static Map<String, Object> messages(Call c) {
        Map<String, Object> con = conversation(c, "conId");
        if (con == null) {
            return fail("会话不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : State.where("messages", "conId", con.get("id"))) {
            m.put("read", "1");
            rows.add(0, State.pick(m, "time", "userType", "type", "msg"));
        }
        return c.page(rows);
    }

    /** A text ("txt", content) or a picture ("img", the uploaded file); data is what the bubble shows. */
    private static Map<String, Object> send(Call c) {
        Map<String, Object> con = conversation(c, "conId");
        if (con == null) {
            return fail("会话不存在");
        }
        boolean img = "img".equals(c.p("type"));
        if (img ? c.files.isEmpty() : c.p("content").isEmpty()) {
            return fail("发送内容不能为空");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("conId", con.get("id"));
        m.put("userType", "user");
        m.put("type", img ? "img" : "txt");
        m.put("msg", img ? State.keepUpload((String) c.files.get(0)[1], (byte[]) c.files.get(0)[2]) : c.p("content"));
        m.put("time", State.now());
        State.insert("messages", m);
        con.put("updateTime", m.get("time"));
        con.remove("deleted");
        return reply("1", "发送成功", m.get("msg"));
    }
}
