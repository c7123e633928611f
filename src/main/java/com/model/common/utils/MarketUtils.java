/*
 * Opens an app store's details page for the given package through a market URI view intent.
 */
package com.model.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketUtils {
    public static void launchAppDetail(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
