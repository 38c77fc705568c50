package com.ValneTor.JunaidFirst__one_asynctask;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.schabi.newpipe.extractor.downloader.Downloader;

/**
 * The downloader that NewPipe's extractors make their HTTP requests through, with OkHttp.
 */
public class DownloaderImpl extends Downloader {

    private final OkHttpClient client;

    private DownloaderImpl(OkHttpClient.Builder builder) {
        this.client = builder.build();
    }

    /**
     * A null builder gives the downloader a client of its own.
     */
    public static DownloaderImpl init(OkHttpClient.Builder builder) {
        return new DownloaderImpl(builder != null ? builder : new OkHttpClient.Builder());
    }

    @Override
    public String get(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().string();
        }
    }
}
