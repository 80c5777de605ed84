// Replacement for TPNS push (not served): keeps the push accounts bound per context's package and
// answers the callbacks; nothing is pushed.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class XGPushManager {
    /**
     * Bindings live only in this process's memory, unlike TPNS, which binds accounts on its
     * server.
     */
    private static final Map<String, List<AccountInfo>> accounts = new HashMap<>();

    /**
     * Adds the accounts, replacing any of the same type.
     */
    public static synchronized void upsertAccounts(Context context, List<AccountInfo> accountInfos, XGIOperateCallback callback) {
        List<AccountInfo> bound = getAccounts(context);
        for (AccountInfo info : accountInfos) {
            bound.removeIf(old -> old.accountType == info.accountType);
            bound.add(info);
        }
        if (callback != null) {
            // Runs at once on the calling thread, unlike TPNS, which reports its server call's
            // result later.
            callback.onSuccess(accountInfos, 0);
        }
    }

    /**
     * Removes the accounts of these types.
     */
    public static synchronized void delAccounts(Context context, Set<Integer> accountTypes, XGIOperateCallback callback) {
        getAccounts(context).removeIf(info -> accountTypes.contains(info.accountType));
        if (callback != null) {
            callback.onSuccess(accountTypes, 0);
        }
    }

    public static synchronized List<AccountInfo> getAccounts(Context context) {
        List<AccountInfo> bound = accounts.get(context.getPackageName());
        if (bound == null) {
            bound = new ArrayList<>();
            accounts.put(context.getPackageName(), bound);
        }
        return bound;
    }

    public static class AccountInfo {
        public int accountType;
        public String accountName;

        public AccountInfo(int accountType, String accountName) {
            this.accountType = accountType;
            this.accountName = accountName;
        }
    }

    public enum AccountType {
        UNKNOWN(0), IMEI(1000);

        private final int value;

        AccountType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
