/* Stand-in for Umeng analytics: analytics is an outside service, so every call does nothing. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onProfileSignIn(String userId) {
    }

    public static void onKillProcess(Context context) {
    }
}
