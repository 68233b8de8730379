/*
 * Stores login tickets and account types in one private SharedPreferences file, under a key prefix
 * plus the biz path, and reads tickets back filtered by domain. Every read and write goes through
 * prefs(), which is null until LoginConfig.appContext is set; writes then do nothing and the
 * account-type reads return -1. Saving tickets also mirrors the current biz path's tickets into
 * the WebView cookie store via refreshCookieTickets. The cookie-string and per-key lookups all
 * pass through getTickets and its domain test, matches.
 */
package com.dortefen.loginsdk.ticket.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.BeanUtils;
import com.dortefen.loginsdk.model.TicketBean;
import com.dortefen.loginsdk.ticket.ITicketService;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the login tickets per biz path (one set per business line) together with the account type
 * the login returned for it. A ticket matches a domain when the domain is the ticket's domain or a
 * sub-domain of it; a ticket without a domain belongs to the biz domain.
 */
public final class TicketManager implements ITicketService {

    private static final String TAG = "TicketManager";
    private static final String PREFS_NAME = "loginsdk_tickets";
    /**
     * For biz path X, the tickets live under tickets_X, and the two types under account_type_X and
     * business_type_X.
     */
    private static final String KEY_TICKETS = "tickets_";
    private static final String KEY_ACCOUNT_TYPE = "account_type_";
    private static final String KEY_BUSINESS_TYPE = "business_type_";

    private static final TicketManager INSTANCE = new TicketManager();

    private TicketManager() {
    }

    public static TicketManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = LoginConfig.appContext;
        return context != null ? context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) : null;
    }

    private static String path(String bizPath) {
        // Null and empty both fall back to the configured path, so callers may pass either to mean
        // the current business line.
        return TextUtils.isEmpty(bizPath) ? LoginConfig.bizPath : bizPath;
    }

    /**
     * Replaces the tickets of the current biz path.
     */
    public void saveTickets(List<TicketBean> tickets) {
        saveTickets(LoginConfig.bizPath, tickets);
    }

    public void saveTickets(String bizPath, List<TicketBean> tickets) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        List<TicketBean> copy = new ArrayList<>();
        if (tickets != null) {
            for (TicketBean ticket : tickets) {
                if (ticket == null) {
                    continue;
                }
                // Null entries are dropped, and an empty domain is replaced by
                // LoginConfig.bizDomain at save time. The stored copy therefore keeps the domain
                // that applied when it was saved.
                TicketBean item = new TicketBean(TextUtils.isEmpty(ticket.getDomain()) ? LoginConfig.bizDomain
                        : ticket.getDomain(), ticket.getName(), ticket.getValue());
                copy.add(item);
            }
        }
        // Whatever list is given fully replaces the path's earlier tickets; a null list stores an
        // empty copy. apply writes in the background.
        prefs.edit().putString(KEY_TICKETS + path(bizPath), BeanUtils.ticketsToString(copy)).apply();
        // The refresh always uses LoginConfig.bizPath rather than the bizPath argument. Saving
        // tickets for another path therefore rewrites the cookies of the current path.
        refreshCookieTickets();
    }

    public void saveAccountTypes(String bizPath, int accountType, int businessType) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(KEY_ACCOUNT_TYPE + path(bizPath), accountType)
                    .putInt(KEY_BUSINESS_TYPE + path(bizPath), businessType).apply();
        }
    }

    public int getAccountType(String bizPath) {
        SharedPreferences prefs = prefs();
        // -1 stands for both "nothing stored for this path" and "no context yet".
        return prefs != null ? prefs.getInt(KEY_ACCOUNT_TYPE + path(bizPath), -1) : -1;
    }

    public int getAccountBusinessType(String bizPath) {
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getInt(KEY_BUSINESS_TYPE + path(bizPath), -1) : -1;
    }

    /**
     * Drops every stored ticket and account type (logout).
     */
    public void clear() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // Empties the whole file, covering every biz path and both account types at once.
            // Cookies already handed to CookieManager are not touched here.
            prefs.edit().clear().apply();
        }
    }

    @Override
    public ArrayList<TicketBean> getTicketsByBizPath(String bizPath) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return new ArrayList<>();
        }
        return BeanUtils.parseTicketJson(prefs.getString(KEY_TICKETS + path(bizPath), ""));
    }

    /**
     * Tickets of the biz path that match any of the domains; no domains means all of them.
     */
    public List<TicketBean> getTickets(String bizPath, List<String> domains) {
        List<TicketBean> all = getTicketsByBizPath(bizPath);
        if (domains == null || domains.isEmpty()) {
            return all;
        }
        List<TicketBean> result = new ArrayList<>();
        for (TicketBean ticket : all) {
            // The break adds a ticket once even when several domains match it; the result keeps
            // the stored order.
            for (String domain : domains) {
                if (matches(ticket, domain)) {
                    result.add(ticket);
                    break;
                }
            }
        }
        return result;
    }

    private static boolean matches(TicketBean ticket, String domain) {
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        String ticketDomain = ticket.getDomain();
        if (TextUtils.isEmpty(ticketDomain)) {
            // A ticket without a domain matches any non-empty domain.
            return true;
        }
        String bare = ticketDomain.startsWith(".") ? ticketDomain.substring(1) : ticketDomain;
        String host = domain.startsWith(".") ? domain.substring(1) : domain;
        // Leading dots are stripped from both sides, then the code tests for an exact match or a
        // dotted suffix, ignoring case. Example: ticket domain .example.com matches example.com
        // and m.Example.com, but not badexample.com, because the suffix must start with a dot.
        return host.equalsIgnoreCase(bare) || host.toLowerCase().endsWith("." + bare.toLowerCase());
    }

    @Override
    public List<TicketBean> getBizPathTicket(String bizPath, String domain) {
        List<String> domains = new ArrayList<>();
        domains.add(domain);
        return getTickets(bizPath, domains);
    }

    @Override
    public String getBizPathTicket(String bizPath, String domain, String key) {
        for (TicketBean ticket : getBizPathTicket(bizPath, domain)) {
            if (TextUtils.equals(ticket.getName(), key)) {
                return ticket.getValue();
            }
        }
        // Returns an empty string rather than null when nothing matches. When several tickets
        // share the name, the first one in stored order wins.
        return "";
    }

    @Override
    public String getTicket(String domain) {
        StringBuilder cookie = new StringBuilder();
        // Example: matching tickets PPU=a and UID=b give "PPU=a; UID=b". With no match the result
        // is an empty string.
        for (TicketBean ticket : getBizPathTicket(LoginConfig.bizPath, domain)) {
            if (cookie.length() > 0) {
                cookie.append("; ");
            }
            cookie.append(ticket.getName()).append('=').append(ticket.getValue());
        }
        return cookie.toString();
    }

    @Override
    public String getTicket(String domain, String key) {
        return getBizPathTicket(LoginConfig.bizPath, domain, key);
    }

    @Override
    public void refreshCookieTickets() {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            for (TicketBean ticket : getTicketsByBizPath(LoginConfig.bizPath)) {
                // Same fallback as saveTickets, for lists stored without domains. With no
                // bizDomain either, the ticket has no address for setCookie and is skipped.
                String domain = TextUtils.isEmpty(ticket.getDomain()) ? LoginConfig.bizDomain : ticket.getDomain();
                if (TextUtils.isEmpty(domain)) {
                    continue;
                }
                cookieManager.setCookie(domain, ticket.getName() + "=" + ticket.getValue() + "; domain=" + domain + "; path=/");
            }
            // flush moves the cookies to persistent storage, so they outlive this process.
            cookieManager.flush();
        } catch (Throwable e) {
            // No WebView on this device or process: the tickets stay readable through this class.
            LOGGER.d(TAG, "refreshCookieTickets:", e);
        }
    }
}
