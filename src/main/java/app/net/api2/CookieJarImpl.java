package app.net.api2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calnelor.cloudgame.application.CloudGameApplication;

import app.util.Prefs;

import java.util.ArrayList;
import java.util.List;

import k.l_2;
import k.m_2;
import k.t;

/**
 * Keeps only the last cookie list in memory, and persists one cookie to Prefs under "cookie".
 */
public class CookieJarImpl implements m_2 {

    public List<l_2> cookies;

    @NonNull
    @Override
    public List<l_2> a(@NonNull t url) {
        if (cookies != null) {
            return cookies;
        }
        return new ArrayList<>();
    }

    @Override
    public void b(@NonNull t url, List<l_2> cookies) {
        // Each response replaces the whole list, including with an empty one.
        this.cookies = cookies;
        if (cookies.size() > 0) {
            for (l_2 item : cookies){
                // Only a non-empty cookie for "app.example" is persisted.
                if (item.b().equals("app.example") && !TextUtils.isEmpty(item.r())){
                    CookieEntry oldEntry = (CookieEntry) Prefs.getObject(CloudGameApplication.getApplication(),"cookie");
                    // Skips the write when the stored value is unchanged; the return also ends the
                    // loop.
                    if (oldEntry != null && !TextUtils.isEmpty(oldEntry.getValue()) && oldEntry.getValue().equals(item.r())){
                        return;
                    }
                    CookieEntry entry = new CookieEntry();
                    entry.setDomain(item.b());
                    entry.setExpiresAt(item.d());
                    entry.setHostOnly(item.e());
                    entry.setHttpOnly(item.f());
                    entry.setName(item.g());
                    entry.setPath(item.n());
                    entry.setPersistent(item.o());
                    entry.setSecure(item.p());
                    entry.setValue(item.r());
                    Prefs.putObject(CloudGameApplication.getApplication(),"cookie",entry);
                    // Stops at the first matching cookie, so only one is stored.
                    break;
                }
            }
        }
    }



}
