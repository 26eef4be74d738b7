package stub.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stub.backend.Call.fail;
import static stub.backend.Call.reply;
import static stub.backend.State.num;

/**
 * Stand-in for the app's backend (not the real server): an owner's account, that is the income
 * from finished orders and withdrawals. A withdrawal takes the money off the balance at once and
 * waits for the platform's audit ("2"; "1" done, "0" refused).
 */
class AccountHandler {
    static void register(Map<String, BackendServer.Route> r) {
        r.put("auth/balanceLog/findByAccont.app", AccountHandler::income);
        r.put("auth/withdrawLog/saveEntity.app", AccountHandler::withdraw);
        r.put("auth/withdrawLog/findByUser.app", AccountHandler::withdrawals);
    }

    private static Map<String, Object> income(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> log : State.where("balanceLogs", "userId", c.user.get("id"))) {
            Map<String, Object> o = State.find("orders", log.get("indentId"));
            Map<String, Object> row = State.pick(log, "money");
            row.put("time", log.get("createTime"));
            row.put("indentNo", o.get("indentNo"));
            row.put("indentInfo", State.pick(o, "id", "indentNo", "carId", "carName", "areaName", "startTime", "endTime",
                    "fistImg", "state", "isVisitBack"));
            rows.add(0, row);
        }
        return c.page(rows);
    }

    private static Map<String, Object> withdraw(Call c) {
        double money = num(c.p("sourceMoney"));
        double balance = num(c.user.get("balance"));
        if (!Arrays.asList("alipay", "wechat", "bank").contains(c.p("withdrawType")) || c.p("account").isEmpty()
                || c.p("recieveName").isEmpty()) {
            return fail("请填写完整的提现信息");
        }
        if (money <= 0 || money > balance + 0.001) {
            return fail("余额不足");
        }
        Map<String, Object> w = State.pick(c.params, "withdrawType", "sourceMoney", "moneyType", "account",
                "depositBank", "recieveName", "routingNumber");
        w.put("userId", c.user.get("id"));
        w.put("auditState", "2");
        State.insert("withdrawals", w);
        c.user.put("balance", State.money(balance - money));
        return reply("1", "提现申请已提交", null);
    }

    private static Map<String, Object> withdrawals(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> w : State.where("withdrawals", "userId", c.user.get("id"))) {
            rows.add(0, State.pick(w, "createTime", "auditState", "sourceMoney", "moneyType", "withdrawType", "account",
                    "depositBank", "recieveName", "routingNumber"));
        }
        return c.page(rows);
    }
}
