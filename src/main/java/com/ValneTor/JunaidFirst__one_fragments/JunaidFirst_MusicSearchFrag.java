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

public class JunaidFirst_MusicSearchFrag extends Fragment implements MaterialSearchBar.OnSearchActionListener, SearchAdapter.OnVideoListener {
    public static final String API = "YOUR_API_KEY";
    public static final String DIRECTORY_NAME = "";
    private static final String TAG = "sufi";
    public static final String URL_SECOND_HALF = "&maxResults=25&type=video&key=";
    public static JunaidFirst_MusicSearchFrag playerJunaidFirstMusicSearchFrag;
    ArrayList<Music_SearchMusicModel> arrayList;
    private AdView adView;

    long downloadID;
    public String Title;
    public Boolean isVideoFound;
    int listCounter = 0;
    private InterstitialAd mInterstitialAd;
    private RelativeLayout mAdView;
    public ProgressBar progressBar;
    private RequestQueue mQueue;
    MaterialSearchBar searchBar;
    SearchAdapter playerMudicSearchAdapter;
    private WebView page;
    public SSLSocketFactory defaultSSLSF;

    RecyclerView recyclerView;
    int searchCounter = 0;
    private String ConvertToUrl(String s) {
        return JunaidFirst_SplashAdActivity.APIUrl + URLEncoder.encode(s.replaceAll("\\s", " "));
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_search, viewGroup, false);
        initViews(inflate);
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.progressbar);
        loadPage();
        playerJunaidFirstMusicSearchFrag = this;

        mAdView = (RelativeLayout) inflate.findViewById(R.id.adView);
        adView = new AdView(getContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Constant.ADMOB_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        mAdView.addView(adView);



        return inflate;
    }

    @Override
    public void onPause() {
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


    private void loadIntertitiailAd() {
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
    private void initViews(View view) {
        this.searchBar = view.findViewById(R.id.searchBar);
        this.recyclerView = view.findViewById(R.id.RecyclerView);
        this.searchBar.setOnSearchActionListener(this);
        ArrayList arrayList = new ArrayList<>();
        this.arrayList = arrayList;
        SearchAdapter searchAdapter = new SearchAdapter(arrayList, getContext(), this);
        playerMudicSearchAdapter = searchAdapter;
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(searchAdapter);
    }

    private class YoutubeSearch extends AsyncTask<String, String, String> {
        String message = "";
        ArrayList<Music_SearchMusicModel> found = new ArrayList<>();
        @Override
        public void onPreExecute() {
        }
        @Override
        public String doInBackground(String... strArr) {
            String str = URLEncoder.encode(strArr[0]) + "&page=" + strArr[1];
            try {
                Elements elements = new Elements();
                Document document = null;

                // Fetch the results page once; a page without thumbnails gives no results
                if (elements.size() == 0) {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL("https://www.youtube.com/results?search_query="+str).openConnection();
                    httpURLConnection.setRequestProperty("User-agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.4 (KHTML, like Gecko) Chrome/22.0.1229.94 Safari/537.4");
                    httpURLConnection.setReadTimeout(1000);
                    StringBuilder sb = new StringBuilder();
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream));
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        sb.append(readLine);
                    }
                    bufferedReader.close();
                    document = Jsoup.parse(sb.toString());
                    elements = document.select(".yt-thumb-simple");
                }
                Elements select = document.select(".yt-thumb-simple");
                Elements select2 = document.select(".yt-lockup-content");
                Elements select3 = document.select(".yt-lockup-description");
                Elements select4 = document.select(".yt-lockup-byline  a");
                int[] iArr = {select.size(), select2.size(), select3.size(), select4.size()};
                Arrays.sort(iArr);
                int i3 = iArr[0];
                Log.e("zzzz", String.valueOf(i3));
                for (int i4 = 0; i4 < i3; i4++) {
                    String attr = select.get(i4).selectFirst("img").attr("src");
                    if (!attr.startsWith("https")) {
                        attr = select.get(i4).selectFirst("img").attr("data-thumb");
                    }
                    String text = select2.get(i4).selectFirst("h3 a").text();
                    String substring = select2.get(i4).selectFirst("h3 a").attr("href").substring(9);
                    String text2 = select4.get(i4).text();
                    String text3 = select3.get(i4).text();
                    if (attr.contains("https") && !substring.contains("&list=")) {
                        found.add(new Music_SearchMusicModel(text,"https://www.youtube.com/watch?v="+substring, text2, attr, attr, text3));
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
        public void onPostExecute(String str) {
            arrayList.addAll(found);
            playerMudicSearchAdapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSearchStateChanged(boolean z) {
    }
    @Override
    public void onSearchConfirmed(CharSequence charSequence) {
        String charSequence2 = charSequence.toString();
        if (charSequence2.toLowerCase().contains("youtube") || charSequence2.toLowerCase().contains("you tube") || charSequence2.toLowerCase().contains("utube") || charSequence2.toLowerCase().contains("tube") || charSequence2.toLowerCase().contains("sound recording") || charSequence2.toLowerCase().contains("sounds recording") || charSequence2.toLowerCase().contains("sound") || charSequence2.toLowerCase().contains("recording") || charSequence2.toLowerCase().contains("sounds") || charSequence2.toLowerCase().contains("recordings")) {
            Toast.makeText(getContext(), "Sorry, No music found.", Toast.LENGTH_SHORT).show();
        } else if (charSequence2.contains("http")) {
            Toast.makeText(getActivity(), "Sorry, No music found.", Toast.LENGTH_SHORT).show();
        } else {
            this.progressBar.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.INVISIBLE);
            this.arrayList.clear();
            this.playerMudicSearchAdapter.notifyDataSetChanged();
            if (JunaidFirst_SplashAdActivity.APIUrl.contains("http")) {
                DoJsonReq(ConvertToUrl(charSequence.toString()));
            } else if (JunaidFirst_SplashAdActivity.APIUrl.contains("simple")) {
                new YoutubeSearch().execute(charSequence.toString(), String.valueOf(1));
            } else {
                new Searchtask() {
                    public void onPreExecute() {
                        super.onPreExecute();
                    }

                    public void onPostExecute(ListExtractor.InfoItemsPage<InfoItem> infoItemsPage) {
                        // A failed search gives no page: the list stays empty
                        if (infoItemsPage != null) {
                            for (InfoItem infoItem : infoItemsPage.getItems()) {
                                arrayList.add(new Music_SearchMusicModel(infoItem.getName(), infoItem.getUrl(), infoItem.getName(), infoItem.getThumbnailUrl(), infoItem.getThumbnailUrl(), infoItem.getName()));
                            }
                        }
                        playerMudicSearchAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        super.onPostExecute(infoItemsPage);
                    }
                }.execute(charSequence.toString());
            }
        }
    }
    @Override
    public void onButtonClicked(int i) {
    }



    public void DoJsonReq(String str) {
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(getContext());
        }
        StringRequest r1 = new StringRequest(0, str, new Response.Listener<String>() {
            public void onResponse(String str) {
                Log.d("iamnurl", "URL IS: " + str);
                try {
                    JSONArray jSONArray = new JSONObject(str).getJSONArray("items");
                    Log.d("iaminmwe", "Array Length is  " + jSONArray.length());
                    for (int i = 0; i < jSONArray.length(); i++) {
                        Log.d("iamnurls", " json array value = " + jSONArray.get(i).toString());
                    }
                    int length = jSONArray.length();
                    for (int i2 = 0; i2 < length; i2++) {
                        JSONObject jSONObject = (JSONObject) jSONArray.get(i2);
                        Log.d("iaminmwe", jSONObject.getJSONObject("snippet").getString("title"));
                        String jSONObject2 = jSONObject.getJSONObject("id").toString();
                        Log.d("iamnurlv", "jSONObject2 id value  = " + jSONObject2);
                        Log.d("iaminmwe", "ID is : " + jSONObject2);
                        jSONObject2.split("videoId");
                        // Cut the video id out of the serialized "id" object
                        int indexOf = jSONObject2.indexOf("videoId");
                        String substring = jSONObject2.substring(indexOf + 10, jSONObject2.indexOf("}") - 1);
                        Log.d("iamnurlv", substring);
                        Log.d("iaminmwe", "Index of videoId is  " + indexOf);
                        Log.d("iaminmwe", "ID is " + substring);
                        String string = jSONObject.getJSONObject("snippet").getString("title");
                        String string2 = jSONObject.getJSONObject("snippet").getString("description");
                        String string3 = jSONObject.getJSONObject("snippet").getString("channelTitle");
                        String string4 = jSONObject.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("medium").getString("url");
                        String string5 = jSONObject.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("high").getString("url");
                        Log.d("iaminmwe", "ID of " + i2 + ": " + substring);
                        Log.d("iaminmwe", "Title " + i2 + ": " + string);
                        Log.d("iaminmwe", "Channel " + i2 + ": " + string3);
                        Log.d("iaminmwe", "Desc is " + i2 + ": " + string2);
                        Log.d("iaminmwe", "Thumbnail " + i2 + ": " + string4);
                        Log.d("iaminmwe", "Thumbnail High " + i2 + ": " + string5);
                            arrayList.add(new Music_SearchMusicModel(string, substring, string3, string4, string5, string2));
                        playerMudicSearchAdapter.notifyDataSetChanged();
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
        mQueue.add(r1);
    }
    @Override
    public void onDownloadClicked(int i) {

        if (this.mInterstitialAd == null && searchCounter == 2) {
            loadIntertitiailAd();
        }

        int searchCounter2 = searchCounter + 1;
        searchCounter = searchCounter2;
        if (searchCounter2 == 3) {
            searchCounter2 = 0;
            this.searchCounter = searchCounter2;
            if (mInterstitialAd != null) {
                mInterstitialAd.show(getActivity());
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        }
        Toast.makeText(getContext(), "Preparing Download " + this.arrayList.get(i).getVideoTitle(), Toast.LENGTH_LONG).show();

        String vidID = this.arrayList.get(i).getVidID();
        String replaceAll = vidID.replaceAll("\\\\", "");
        if (!vidID.contains("watch?v=")) {
            beginDownload(this.arrayList.get(i).getVideoTitle(), replaceAll);
        } else if (JunaidFirst_SplashAdActivity.APIUrl.contains("simple")) {
            DownloadFromUrl(replaceAll);
        } else {
            new ExtractUrlTask() {
                @Override
                public void onPostExecute(AudioStream audioStream) {
                    if (audioStream == null) {
                        Toast.makeText(getContext(), "Sorry, No music found.", Toast.LENGTH_SHORT).show();
                    } else {
                        beginDownload(arrayList.get(i).getVideoTitle(), audioStream.getUrl());
                    }
                    super.onPostExecute(audioStream);
                }
            }.execute(replaceAll);
        }
    }
    @Override
    public void onViewClicked(int i) {

        if (this.mInterstitialAd == null && listCounter == 2) {
            loadIntertitiailAd();
        }

        int i2 = listCounter + 1;
        listCounter = i2;
        if (i2 == 3) {
            listCounter = 0;
            if (mInterstitialAd != null) {
                mInterstitialAd.show(getActivity());
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        }
        this.arrayList.get(i).getVideoTitle();
        Log.i("iaminms", "Download Url is changed " + this.arrayList.get(i).getVidID());

        ((JunaidFirst_MainActivity) requireActivity()).setSongData(i, arrayList);
    }
    private void loadPage() {
        this.page = new WebView(getContext());
        this.defaultSSLSF = HttpsURLConnection.getDefaultSSLSocketFactory();
        this.isVideoFound = false;
        WebSettings settings = this.page.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.page.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                super.onPageStarted(webView, str, bitmap);
            }

            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
            }

            public void onLoadResource(WebView webView, String str) {
                Log.d("iaminm", "Download URL: video " + str);
                final String originalUrl = webView.getUrl();
                final String title = webView.getTitle();
                if (JunaidFirst_MusicSearchFrag.this.isVideoFound.booleanValue()) {
                    return;
                }
                new Music_MusicDataSearch(JunaidFirst_MusicSearchFrag.this.getActivity(), str, originalUrl, title) {
                    public void onStartInspectingURL() {
                    }

                    public void onFinishedInspectingURL(boolean z) {
                        HttpsURLConnection.setDefaultSSLSocketFactory(JunaidFirst_MusicSearchFrag.this.defaultSSLSF);
                    }

                    public void onVideoFound(String str, String str2, final String str3, String str4) {
                        Title = str4;
                        isVideoFound = true;
                        Log.d("iaminm", "Download name: video" + str4 + "\nlink:" + str3 + "\ntype:" + str2 + "\nsize:" + str);
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                beginDownload(Title, str3);
                            }
                        });
                    }
                }.start();
            }

            public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
                return super.shouldInterceptRequest(webView, str);
            }

            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return shouldInterceptRequest(webView, webResourceRequest.getUrl().toString());
            }
        });
        this.page.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView webView, String str) {
                super.onReceivedTitle(webView, str);
            }

            public void onProgressChanged(WebView webView, int i) {
            }
        });
    }

    public void DownloadFromUrl(String str) {
        isVideoFound = false;
        page.loadUrl(str);
    }
    public void beginDownload(String str, String str2) {
        Log.e("iaminmd", "Directory started = " + str2);
        this.page.stopLoading();
        if (!new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).mkdirs()) {
            Log.e("iaminm", "Directory not created");
        }
        // The title names the file, so characters that a file name cannot hold become "_"
        String fileName = str.replaceAll("[\\\\/:*?\"<>|]", "_") + "tubedownloader.mp3";
        if (new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName).exists()) {
            Toast.makeText(getContext(), "File Already Downloaded", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(getContext(), "Downloaded Started", Toast.LENGTH_LONG).show();

        DownloadManager.Request allowedNetworkTypes = new DownloadManager.Request(Uri.parse(str2)).setTitle(str).setDescription("Downloading").setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        this.downloadID = downloadManager.enqueue(allowedNetworkTypes.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName).setAllowedOverMetered(true).setVisibleInDownloadsUi(true).setAllowedOverRoaming(true));
    }
}
