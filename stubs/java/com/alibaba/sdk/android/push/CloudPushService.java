package com.alibaba.sdk.android.push;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Aliyun Mobile Push's service, a plain one: there is no push server here, so it only
 * records the aliases and the account that the app binds this device to, and answers success at
 * once. getAliases() and getAccount() are this stand-in's own, for reading what is bound.
 */
public class CloudPushService {
    private final Set<String> aliases = new LinkedHashSet<>();
    private String account;

    public void addAlias(String alias, CommonCallback callback) {
        aliases.add(alias);
        callback.onSuccess(alias);
    }

    public void bindAccount(String account, CommonCallback callback) {
        this.account = account;
        callback.onSuccess(account);
    }

    public void unbindAccount(CommonCallback callback) {
        account = null;
        callback.onSuccess("");
    }

    public Set<String> getAliases() {
        return aliases;
    }

    public String getAccount() {
        return account;
    }
}
