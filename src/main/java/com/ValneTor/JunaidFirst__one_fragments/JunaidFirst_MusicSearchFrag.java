/*
 * Searches for music, shows the results in a list, and downloads a chosen entry as an MP3 file
 * into the public Downloads folder. A confirmed query fills the shared arrayList from one of three
 * sources, picked by JunaidFirst_SplashAdActivity.APIUrl: a JSON request sent through Volley, a
 * scraped results page (YoutubeSearch), or Searchtask. The adapter shows that list and reports
 * taps back here. A download tap resolves a media address in one of three ways: directly, by
 * sniffing resources in a hidden WebView, or through ExtractUrlTask. Each route that yields an
 * address ends in beginDownload, which queues the file with DownloadManager. A view tap hands the
 * list to JunaidFirst_MainActivity, and each kind of tap can show an interstitial ad on every
 * third tap.
 */
package com.ValneTor.JunaidFirst__one_fragments;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ValneTor.Constant;
import com.ValneTor.JunaidFirst__one_activites.JunaidFirst_MainActivity;
import com.ValneTor.JunaidFirst__one_activites.JunaidFirst_SplashAdActivity;
import com.ValneTor.JunaidFirst__one_adapters.SearchAdapter;
import com.ValneTor.JunaidFirst__one_asynctask.ExtractUrlTask;
import com.ValneTor.JunaidFirst__one_asynctask.Searchtask;
import com.ValneTor.JunaidFirst__one_model.Music_MusicDataSearch;
import com.ValneTor.JunaidFirst__one_model.Music_SearchMusicModel;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.free.mp3music.downloader.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.stream.AudioStream;

/**
 * Listens both to the search bar and to the adapter's row taps, so query input and taps arrive in
 * one place and share arrayList, the tap counters and the ad fields.
 */
public class JunaidFirst_MusicSearchFrag extends Fragment implements MaterialSearchBar.OnSearchActionListener, SearchAdapter.OnVideoListener {
    public static final String API = "YOUR_API_KEY";
    public static final String DIRECTORY_NAME = "";
    private static final String TAG = "sufi";
    public static final String URL_SECOND_HALF = "&maxResults=25&type=video&key=";
    /**
     * Set to the most recently created instance in onCreateView, which gives static access to it.
     */
    public static JunaidFirst_MusicSearchFrag playerJunaidFirstMusicSearchFrag;
    ArrayList<Music_SearchMusicModel> arrayList;
    private AdView adView;

    /**
     * Holds the id from the latest DownloadManager.enqueue call in beginDownload; each new
     * download overwrites it.
     */
    long downloadID;
    public String Title;
    /**
     * Gates the WebView sniffer. It is false while looking and true once Music_MusicDataSearch
     * reports a video, after which onLoadResource skips further resources until DownloadFromUrl
     * clears it.
     */
    public Boolean isVideoFound;
    /**
     * Counts view taps in a cycle of three; see onViewClicked.
     */
    int listCounter = 0;
    private InterstitialAd mInterstitialAd;
    private RelativeLayout mAdView;
    public ProgressBar progressBar;
    private RequestQueue mQueue;
    MaterialSearchBar searchBar;
    SearchAdapter searchAdapter;
    private WebView page;
    /**
     * Holds the process-wide HTTPS socket factory as captured in loadPage, which is set back as
     * the default each time an inspection finishes.
     */
    public SSLSocketFactory defaultSSLSF;

    RecyclerView recyclerView;
    /**
     * Counts download taps in a cycle of three, kept apart from listCounter; see
     * onDownloadClicked.
     */
    int searchCounter = 0;
    /**
     * Builds the JSON search address by appending the URL-encoded query to APIUrl. Every
     * whitespace character first becomes a plain space, which the encoder turns into "+", so "lo
     * fi" followed by a tab and "beats" gives APIUrl plus "lo+fi+beats".
     */
    private String ConvertToUrl(String s) {
        return JunaidFirst_SplashAdActivity.APIUrl + URLEncoder.encode(s.replaceAll("\\s", " "));
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_search, viewGroup, false);
        // initViews must run before any search, so that arrayList, the adapter and the search
        // listener exist.
        initViews(view);
        this.progressBar = view.findViewById(R.id.progressbar);
        // The hidden WebView is built up front because DownloadFromUrl and beginDownload use page
        // without a null check.
        loadPage();
        playerJunaidFirstMusicSearchFrag = this;

        // The banner is created in code and placed into the layout's container; the lifecycle
        // methods below forward pause, resume and destroy to it.
        mAdView = view.findViewById(R.id.adView);
        adView = new AdView(getContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Constant.ADMOB_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        mAdView.addView(adView);



        return view;
    }

    @Override
    public void onPause() {
        // adView is created only in onCreateView, so each lifecycle forward checks for null first.
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }
    @Override public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Requests one interstitial asynchronously. mInterstitialAd is set only when the callback
     * arrives, so a show attempt made during the same tap that started the load still finds it
     * null.
     */
    private void loadInterstitialAd() {
            AdRequest adRequest =
                    new AdRequest.Builder().build();
            InterstitialAd.load(getActivity(), Constant.ADMOB_INTERSTITIAL_Splash, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            Log.i("sufi", "onAdLoaded");
                            mInterstitialAd.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            Log.d("TAG", "The ad was dismissed.");
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Called when fullscreen content is shown.
                                            // Make sure to set your reference to null so you don't
                                            // show it a second time.
                                            mInterstitialAd = null;
                                            Log.d("TAG", "The ad was shown.");
                                        }
                                    });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            Log.i("sufi", loadAdError.getMessage());
                            mInterstitialAd = null;
                        }
                    });

    }
    /**
     * The adapter keeps this same arrayList object, so every search clears or fills the list in
     * place and then notifies. Assigning a new list to the field would leave the adapter showing
     * the old one.
     */
    private void initViews(View view) {
        this.searchBar = view.findViewById(R.id.searchBar);
        this.recyclerView = view.findViewById(R.id.RecyclerView);
        this.searchBar.setOnSearchActionListener(this);
        this.arrayList = new ArrayList<>();
        this.searchAdapter = new SearchAdapter(arrayList, getContext(), this);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(searchAdapter);
    }

    /**
     * Scrapes a results page on a worker thread. doInBackground fills found, and onPostExecute
     * moves the rows into arrayList on the UI thread, so the adapter's list is not changed from
     * the worker. It is used when APIUrl has no "http" but contains "simple".
     */
    private class YoutubeSearch extends AsyncTask<String, String, String> {
        /**
         * Stays empty and is the only value returned; results travel through found, not through
         * the result string.
         */
        String message = "";
        ArrayList<Music_SearchMusicModel> found = new ArrayList<>();
        @Override
        public void onPreExecute() {
        }
        @Override
        public String doInBackground(String... params) {
            // params[0] is the raw query and params[1] the page number, so ("lo fi", "1") gives
            // "lo+fi&page=1".
            String query = URLEncoder.encode(params[0]) + "&page=" + params[1];
            try {
                // Fetch the results page once; a page without thumbnails gives no results
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL("https://www.youtube.com/results?search_query="+query).openConnection();
                httpURLConnection.setRequestProperty("User-agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.4 (KHTML, like Gecko) Chrome/22.0.1229.94 Safari/537.4");
                // Sets a one-second read timeout; a slower response throws an IOException, which
                // ends the scrape with whatever rows were gathered.
                httpURLConnection.setReadTimeout(1000);
                StringBuilder sb = new StringBuilder();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream));
                // Reads the whole body into sb. Line breaks are dropped, which does not affect the
                // HTML parsing that follows.
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    sb.append(readLine);
                }
                bufferedReader.close();
                Document document = Jsoup.parse(sb.toString());
                Elements thumbnails = document.select(".yt-thumb-simple");
                Elements contents = document.select(".yt-lockup-content");
                Elements descriptions = document.select(".yt-lockup-description");
                Elements bylines = document.select(".yt-lockup-byline  a");
                // The four lists can differ in length, so only the shortest count is used, which
                // keeps every get(i) in range. For example, 20 thumbnails, 19 contents, 20
                // descriptions and 18 bylines give 18 rows. Entries are paired by position across
                // the four lists.
                int[] sizes = {thumbnails.size(), contents.size(), descriptions.size(), bylines.size()};
                Arrays.sort(sizes);
                int count = sizes[0];
                Log.e("zzzz", String.valueOf(count));
                for (int i = 0; i < count; i++) {
                    String thumbnail = thumbnails.get(i).selectFirst("img").attr("src");
                    // When a thumbnail's src does not start with https, the data-thumb attribute
                    // is read instead.
                    if (!thumbnail.startsWith("https")) {
                        thumbnail = thumbnails.get(i).selectFirst("img").attr("data-thumb");
                    }
                    String title = contents.get(i).selectFirst("h3 a").text();
                    // Drops the first 9 characters of the link, the length of "/watch?v=", so
                    // "/watch?v=abc" gives "abc".
                    String videoId = contents.get(i).selectFirst("h3 a").attr("href").substring(9);
                    String channel = bylines.get(i).text();
                    String description = descriptions.get(i).text();
                    // Rows that still lack an https thumbnail, and ids that carry "&list=", are
                    // skipped.
                    if (thumbnail.contains("https") && !videoId.contains("&list=")) {
                        // The row is stored as a full watch address, which steers a later download
                        // tap away from the direct branch in onDownloadClicked.
                        found.add(new Music_SearchMusicModel(title,"https://www.youtube.com/watch?v="+videoId, channel, thumbnail, thumbnail, description));
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return this.message;
            } catch (IOException e) {
                e.printStackTrace();
                return this.message;
            }
            return message;
        }
        @Override
        public void onPostExecute(String result) {
            // Appends rather than replaces, because onSearchConfirmed has already cleared the
            // list.
            arrayList.addAll(found);
            searchAdapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSearchStateChanged(boolean enabled) {
    }
    @Override
    public void onSearchConfirmed(CharSequence charSequence) {
        String query = charSequence.toString();
        // Rejects with a toast, and runs no search for, any query containing one of these words in
        // any letter case, or containing "http". Since plain "tube", "sound" and "recording" are
        // on the list, a query such as "Sound of Silence" is rejected too.
        if (query.toLowerCase().contains("youtube") || query.toLowerCase().contains("you tube") || query.toLowerCase().contains("utube") || query.toLowerCase().contains("tube") || query.toLowerCase().contains("sound recording") || query.toLowerCase().contains("sounds recording") || query.toLowerCase().contains("sound") || query.toLowerCase().contains("recording") || query.toLowerCase().contains("sounds") || query.toLowerCase().contains("recordings")) {
            Toast.makeText(getContext(), "Sorry, No music found.", Toast.LENGTH_SHORT).show();
        } else if (query.contains("http")) {
            Toast.makeText(getActivity(), "Sorry, No music found.", Toast.LENGTH_SHORT).show();
        } else {
            // Shows the spinner and empties the list before searching, so rows from the previous
            // query are not mixed in.
            this.progressBar.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.INVISIBLE);
            this.arrayList.clear();
            this.searchAdapter.notifyDataSetChanged();
            // Picks the backend from APIUrl: an address containing "http" uses the JSON request,
            // otherwise "simple" uses the page scraper, and anything else uses Searchtask. The
            // http check runs first, so an address containing both words takes the JSON route.
            if (JunaidFirst_SplashAdActivity.APIUrl.contains("http")) {
                DoJsonReq(ConvertToUrl(query));
            } else if (JunaidFirst_SplashAdActivity.APIUrl.contains("simple")) {
                new YoutubeSearch().execute(query, "1");
            } else {
                new Searchtask() {
                    public void onPreExecute() {
                        super.onPreExecute();
                    }

                    public void onPostExecute(ListExtractor.InfoItemsPage<InfoItem> infoItemsPage) {
                        // A failed search gives no page: the list stays empty
                        if (infoItemsPage != null) {
                            for (InfoItem infoItem : infoItemsPage.getItems()) {
                                // Reads only the name, address and thumbnail of each item, so the
                                // name fills the title, channel and description fields, and the
                                // thumbnail fills both image fields.
                                arrayList.add(new Music_SearchMusicModel(infoItem.getName(), infoItem.getUrl(), infoItem.getName(), infoItem.getThumbnailUrl(), infoItem.getThumbnailUrl(), infoItem.getName()));
                            }
                        }
                        searchAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        super.onPostExecute(infoItemsPage);
                    }
                }.execute(query);
            }
        }
    }
    @Override
    public void onButtonClicked(int buttonCode) {
    }



    /**
     * Fetches url with Volley and expects a JSON object whose "items" array holds entries with
     * "id" and "snippet"; each entry becomes one row. The queue is created on first use and reused
     * afterwards. Success, a parse failure and a network error all hide the spinner and show the
     * list.
     */
    public void DoJsonReq(String url) {
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(getContext());
        }
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            public void onResponse(String response) {
                Log.d("iamnurl", "URL IS: " + response);
                try {
                    // A missing "items" key, or any missing field below, throws a JSONException
                    // that stops the loop; rows added before that point stay in the list.
                    JSONArray jSONArray = new JSONObject(response).getJSONArray("items");
                    Log.d("iaminmwe", "Array Length is  " + jSONArray.length());
                    for (int i = 0; i < jSONArray.length(); i++) {
                        Log.d("iamnurls", " json array value = " + jSONArray.get(i).toString());
                    }
                    int length = jSONArray.length();
                    for (int i2 = 0; i2 < length; i2++) {
                        JSONObject item = jSONArray.getJSONObject(i2);
                        Log.d("iaminmwe", item.getJSONObject("snippet").getString("title"));
                        String id = item.getJSONObject("id").toString();
                        Log.d("iamnurlv", "id value  = " + id);
                        Log.d("iaminmwe", "ID is : " + id);
                        // Cut the video id out of the serialized "id" object
                        int indexOf = id.indexOf("videoId");
                        // Takes the text between the quotes after "videoId". In the serialized id
                        // {"videoId":"abc"}, indexOf gives 2, plus 10 skips videoId":" to reach
                        // 12, and the closing brace at 16 minus 1 ends at 15, giving "abc".
                        String videoId = id.substring(indexOf + 10, id.indexOf("}") - 1);
                        Log.d("iamnurlv", videoId);
                        Log.d("iaminmwe", "Index of videoId is  " + indexOf);
                        Log.d("iaminmwe", "ID is " + videoId);
                        String title = item.getJSONObject("snippet").getString("title");
                        String description = item.getJSONObject("snippet").getString("description");
                        String channelTitle = item.getJSONObject("snippet").getString("channelTitle");
                        // Both the medium and the high thumbnail objects are read; if either is
                        // absent, the call throws and the loop stops.
                        String thumbnail = item.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("medium").getString("url");
                        String thumbnailHigh = item.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("high").getString("url");
                        Log.d("iaminmwe", "ID of " + i2 + ": " + videoId);
                        Log.d("iaminmwe", "Title " + i2 + ": " + title);
                        Log.d("iaminmwe", "Channel " + i2 + ": " + channelTitle);
                        Log.d("iaminmwe", "Desc is " + i2 + ": " + description);
                        Log.d("iaminmwe", "Thumbnail " + i2 + ": " + thumbnail);
                        Log.d("iaminmwe", "Thumbnail High " + i2 + ": " + thumbnailHigh);
                        // Stores the bare video id rather than a watch address, which sends a
                        // download tap on this row straight to beginDownload.
                        arrayList.add(new Music_SearchMusicModel(title, videoId, channelTitle, thumbnail, thumbnailHigh, description));
                        searchAdapter.notifyDataSetChanged();
                    }
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("iaminm", "onErrorResponse: " + volleyError.toString());
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
        mQueue.add(request);
    }
    @Override
    public void onDownloadClicked(int position) {

        // Taps run in cycles of three. The third tap finds the counter at 2 and starts a load if
        // no ad is held, then raises the counter to 3, resets it to 0, and shows an ad only if one
        // was already loaded. An ad requested on that tap is first shown on a later third tap.
        if (this.mInterstitialAd == null && searchCounter == 2) {
            loadInterstitialAd();
        }

        searchCounter++;
        if (searchCounter == 3) {
            searchCounter = 0;
            if (mInterstitialAd != null) {
                mInterstitialAd.show(getActivity());
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        }
        // position indexes arrayList directly, so it must match the adapter's current rows.
        Toast.makeText(getContext(), "Preparing Download " + this.arrayList.get(position).getVideoTitle(), Toast.LENGTH_LONG).show();

        String vidID = this.arrayList.get(position).getVidID();
        // Removes every backslash from the stored id, so a\b becomes ab.
        String unescapedVidID = vidID.replaceAll("\\\\", "");
        // There are three routes. An id without "watch?v=", as stored by DoJsonReq, goes straight
        // to beginDownload. A watch address loads in the hidden WebView when APIUrl contains
        // "simple". Any other watch address is resolved by ExtractUrlTask into an audio stream.
        if (!vidID.contains("watch?v=")) {
            beginDownload(this.arrayList.get(position).getVideoTitle(), unescapedVidID);
        } else if (JunaidFirst_SplashAdActivity.APIUrl.contains("simple")) {
            DownloadFromUrl(unescapedVidID);
        } else {
            new ExtractUrlTask() {
                @Override
                public void onPostExecute(AudioStream audioStream) {
                    // A null stream means no address was resolved, so the user gets a toast and
                    // nothing is queued.
                    if (audioStream == null) {
                        Toast.makeText(getContext(), "Sorry, No music found.", Toast.LENGTH_SHORT).show();
                    } else {
                        beginDownload(arrayList.get(position).getVideoTitle(), audioStream.getUrl());
                    }
                    super.onPostExecute(audioStream);
                }
            }.execute(unescapedVidID);
        }
    }
    @Override
    public void onViewClicked(int position) {

        // Uses its own listCounter with the same three-tap cycle as onDownloadClicked but shares
        // mInterstitialAd, so an ad loaded by one kind of tap can be shown by the other.
        if (this.mInterstitialAd == null && listCounter == 2) {
            loadInterstitialAd();
        }

        listCounter++;
        if (listCounter == 3) {
            listCounter = 0;
            if (mInterstitialAd != null) {
                mInterstitialAd.show(getActivity());
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        }
        // After logging the row's id, passes the tapped position and the whole current list to the
        // host. The cast throws a ClassCastException if the host is not JunaidFirst_MainActivity.
        Log.i("iaminms", "Download Url is changed " + this.arrayList.get(position).getVidID());

        ((JunaidFirst_MainActivity) requireActivity()).setSongData(position, arrayList);
    }
    /**
     * Builds the off-screen WebView that DownloadFromUrl drives. As the loaded page requests
     * resources, onLoadResource hands each one to a new Music_MusicDataSearch until one reports a
     * video, and that report calls beginDownload. Also records the current default HTTPS socket
     * factory so it can be restored later.
     */
    private void loadPage() {
        this.page = new WebView(getContext());
        this.defaultSSLSF = HttpsURLConnection.getDefaultSSLSocketFactory();
        this.isVideoFound = false;
        WebSettings settings = this.page.getSettings();
        // JavaScript, DOM storage and automatic window opening are enabled so the page's scripts
        // can run and request the resources watched below.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.page.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
            }

            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            public void onLoadResource(WebView webView, String resourceUrl) {
                Log.d("iaminm", "Download URL: video " + resourceUrl);
                // The page address and title are read here, on the UI thread where WebView getters
                // belong, and passed to the inspector.
                final String originalUrl = webView.getUrl();
                final String title = webView.getTitle();
                // Once a video has been found, resources loaded afterwards are not inspected.
                // Inspectors already started before the flag changed keep running.
                if (JunaidFirst_MusicSearchFrag.this.isVideoFound) {
                    return;
                }
                new Music_MusicDataSearch(JunaidFirst_MusicSearchFrag.this.getActivity(), resourceUrl, originalUrl, title) {
                    public void onStartInspectingURL() {
                    }

                    public void onFinishedInspectingURL(boolean found) {
                        // Sets the socket factory saved in loadPage back as the process-wide
                        // default, so any default set during inspection does not outlast it.
                        HttpsURLConnection.setDefaultSSLSocketFactory(JunaidFirst_MusicSearchFrag.this.defaultSSLSF);
                    }

                    public void onVideoFound(String size, String type, final String videoUrl, String pageTitle) {
                        Title = pageTitle;
                        isVideoFound = true;
                        Log.d("iaminm", "Download name: video" + pageTitle + "\nlink:" + videoUrl + "\ntype:" + type + "\nsize:" + size);
                        // beginDownload is posted to the UI thread because it stops the WebView
                        // and shows toasts.
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                beginDownload(Title, videoUrl);
                            }
                        });
                    }
                }.start();
            }

            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                return super.shouldInterceptRequest(webView, url);
            }

            // The request-based overload forwards to the string overload, which keeps the
            // WebView's default loading behaviour.
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return shouldInterceptRequest(webView, webResourceRequest.getUrl().toString());
            }
        });
        this.page.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }

            public void onProgressChanged(WebView webView, int newProgress) {
            }
        });
    }

    /**
     * Starts sniffing by clearing the found flag and loading url in the hidden WebView; the
     * download itself begins later, from onVideoFound.
     */
    public void DownloadFromUrl(String url) {
        isVideoFound = false;
        page.loadUrl(url);
    }
    /**
     * Stops the hidden WebView so its page loads no more resources, then queues url with
     * DownloadManager into the public Downloads folder. If a file with the same name is already
     * there, it shows a toast and queues nothing.
     */
    public void beginDownload(String title, String url) {
        Log.e("iaminmd", "Directory started = " + url);
        this.page.stopLoading();
        // Creates the Downloads directory if needed. mkdirs also returns false when the directory
        // already exists, so this log line alone does not mean the directory is missing.
        if (!new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).mkdirs()) {
            Log.e("iaminm", "Directory not created");
        }
        // The title names the file, so characters that a file name cannot hold become "_"
        String fileName = title.replaceAll("[\\\\/:*?\"<>|]", "_") + "tubedownloader.mp3";
        // Only the file name is compared, so any existing file with that name counts as already
        // downloaded.
        if (new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName).exists()) {
            Toast.makeText(getContext(), "File Already Downloaded", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(getContext(), "Downloaded Started", Toast.LENGTH_LONG).show();

        // The notification stays visible while the download runs and after it completes.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url)).setTitle(title).setDescription("Downloading").setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // Allows the transfer over metered and roaming networks and lists it in the system
        // downloads screen; the id returned by enqueue is kept in downloadID.
        this.downloadID = downloadManager.enqueue(request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName).setAllowedOverMetered(true).setVisibleInDownloadsUi(true).setAllowedOverRoaming(true));
    }
}
