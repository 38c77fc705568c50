/*
 * Background work that posts a single notification inviting the user back into the app, then
 * reports success. On Android 8.0 and later it first registers the notification channel the
 * notification is posted to. Tapping the notification opens the launch splash screen.
 */
package com.ValneTor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ValneTor.JunaidFirst__one_activites.JunaidFirst_SplashActivity;
import com.free.mp3music.downloader.R;

public class MyWorkerNotificaion extends Worker {
    /**
     * The context WorkManager passes in. It builds the intent, the pending intent and the app-name
     * text.
     */
    Context context;

    public MyWorkerNotificaion(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        displayNotification();

        // Returns success once the notification has been posted, so the worker asks for no retry.
        return Result.success();
    }

    private void displayNotification() {

        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26. Creating a channel again with an existing ID keeps a
        // single channel, so doing it on every run is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // The user-visible name of the channel.
            CharSequence name = "juniadmusiconeapp";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            final String CHANNEL_ID = "juniadmusicone";
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        Intent intent = new Intent(context, JunaidFirst_SplashActivity.class);

        // Request code 0 and no flags; the intent carries no extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, intent, 0);
        // Must match the channel ID registered above, or on API 26+ the notification has no
        // channel to be posted to.
        final String CHANNEL_ID = "juniadmusicone";
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("search unlimited musics and songs and play or download music for free.")
                .setSmallIcon(R.mipmap.ic_launcher);

        // A tap opens the splash screen. Because the notification ID below is fixed, each run
        // replaces the previous notification instead of adding another.
        mBuilder.setContentIntent(pendingIntent);
        // notificationId is a unique int for each notification that you must define
        mNotificationManager.notify(1, mBuilder.build());
    }
}
