// Stand-in for com.bun.miitmdid.core.JLibrary of the MSA (MIIT) OAID SDK 1.0.10/1.0.13, a vendor AAR that is not
// served. The real InitEntry loads the SDK's native part; this host has none and no OAID, so it does nothing.
// Called members only.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    private JLibrary() {
    }

    public static void InitEntry(Context context) {
    }
}
