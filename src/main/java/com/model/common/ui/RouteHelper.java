package com.model.common.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class RouteHelper {
    private static Context context;

    public static void init(Application application) {
        context = application;
    }

    /** The web screen: bundle holds its "title" and the "url" that it loads. */
    public static void goWeb(Bundle bundle) {
        context.startActivity(new Intent(context, WebActivity.class).putExtras(bundle)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
