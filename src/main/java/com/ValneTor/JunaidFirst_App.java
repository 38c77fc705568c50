package com.ValneTor;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

/**
 * The application. WorkManager starts on demand, the first time Home asks for it, with the default
 * configuration that work-runtime's startup provider would give it.
 */
public class JunaidFirst_App extends Application implements Configuration.Provider {

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
