/* Stand-in for NewPipe Extractor (not served here): only the members the app calls. */
package org.schabi.newpipe.extractor;

import java.util.List;

import org.schabi.newpipe.extractor.search.SearchExtractor;

public class StreamingService {
    /** The setting that points the service at its site; by default the real one. */
    public static final String BASE_URL_PROPERTY = "newpipe.youtube.url";

    private final String defaultBaseUrl;

    public StreamingService(String defaultBaseUrl) {
        this.defaultBaseUrl = defaultBaseUrl;
    }

    public String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, defaultBaseUrl);
    }

    public SearchExtractor getSearchExtractor(String query, List<String> contentFilter, String sortFilter) {
        return new SearchExtractor(this, query);
    }
}
