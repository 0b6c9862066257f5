/*
 * Keeps the latest response's cookies in memory and attaches that same list to every later
 * request, whatever its URL. On each save it also persists the first app.example cookie with a
 * non-empty value. That cookie goes into Prefs under key "cookie" as a CookieEntry copy of all its
 * attributes, and the write is skipped when the stored value already matches.
 */
package app.net.api2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calnelor.cloudgame.application.CloudGameApplication;

import app.util.Prefs;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieJarImpl implements CookieJar {

    /**
     * Replaced wholesale by each saveFromResponse; until the first call it is null and
     * loadForRequest returns a new empty list.
     */
    public List<Cookie> cookies;

    @NonNull
    @Override
    public List<Cookie> loadForRequest(@NonNull HttpUrl url) {
        if (cookies != null) {
            return cookies;
        }
        return new ArrayList<>();
    }

    @Override
    public void saveFromResponse(@NonNull HttpUrl url, List<Cookie> cookies) {
        // This is assigned before the persistence check, so the early return below never stops the
        // new list from being used.
        this.cookies = cookies;
        if (cookies.size() > 0) {
            for (Cookie item : cookies){
                // The domain must match exactly, so a cookie for a subdomain of app.example is not
                // persisted.
                if (item.domain().equals("app.example") && !TextUtils.isEmpty(item.value())){
                    CookieEntry oldEntry = (CookieEntry) Prefs.getObject(CloudGameApplication.getApplication(),"cookie");
                    if (oldEntry != null && !TextUtils.isEmpty(oldEntry.getValue()) && oldEntry.getValue().equals(item.value())){
                        return;
                    }
                    CookieEntry entry = new CookieEntry();
                    entry.setDomain(item.domain());
                    entry.setExpiresAt(item.expiresAt());
                    entry.setHostOnly(item.hostOnly());
                    entry.setHttpOnly(item.httpOnly());
                    entry.setName(item.name());
                    entry.setPath(item.path());
                    entry.setPersistent(item.persistent());
                    entry.setSecure(item.secure());
                    entry.setValue(item.value());
                    Prefs.putObject(CloudGameApplication.getApplication(),"cookie",entry);
                    // At most one cookie is written per response, the first match.
                    break;
                }
            }
        }
    }



}
