/*
 * Gives each placed instance of the widget the same layout, with a tap target that opens the
 * browser screen.
 */
package com.torveren.screenrecorder;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.torveren.screenrecorder.activity.BrowserActivity;

/**
 * The search widget that WidgetInstructionActivity sends the user to place: R.layout.app_widget,
 * and a tap on it opens BrowserActivity.
 */
public class AppWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // One immutable PendingIntent, with request code 0, is built once and shared by every
        // widget id in the loop.
        PendingIntent openBrowser = PendingIntent.getActivity(context, 0, new Intent(context, BrowserActivity.class), PendingIntent.FLAG_IMMUTABLE);
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget);
            // The tap is bound to the layout's mainRl view, so the tap must land on that view to
            // start BrowserActivity.
            views.setOnClickPendingIntent(R.id.mainRl, openBrowser);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
