/* Stand-in for NewPipe Extractor (not served here): only the members the app calls. */
package org.schabi.newpipe.extractor.search;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;

/** Asks the service's results page for a query; the page answers JSON: {"items": [{name, url, thumbnailUrl}]}. */
public class SearchExtractor {
    /**
     * Unlike the library's abstract SearchExtractor, this concrete one reads a single page of JSON
     * from the base URL's /results path through NewPipe's downloader and offers no further pages.
     */
    private final StreamingService service;
    private final String query;
    private ListExtractor.InfoItemsPage<InfoItem> initialPage;

    public SearchExtractor(StreamingService service, String query) {
        this.service = service;
        this.query = query;
    }

    public void fetchPage() throws IOException, ExtractionException {
        String body = NewPipe.getDownloader().get(service.getBaseUrl() + "/results?search_query=" + URLEncoder.encode(query, "UTF-8"));
        List<InfoItem> items = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(body).getJSONArray("items");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                items.add(new InfoItem(item.getString("name"), item.getString("url"), item.optString("thumbnailUrl")));
            }
        } catch (JSONException e) {
            throw new ParsingException("Could not read the search results", e);
        }
        initialPage = new ListExtractor.InfoItemsPage<>(items);
    }

    public ListExtractor.InfoItemsPage<InfoItem> getInitialPage() throws IOException, ExtractionException {
        return initialPage;
    }
}
