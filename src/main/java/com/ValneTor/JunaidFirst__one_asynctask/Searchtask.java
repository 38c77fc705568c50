/*
 * Searches YouTube off the UI thread for the query in strings[0], limited to the "videos" filter,
 * and returns the first result page. Any network or extraction failure returns null, so callers
 * must check for it.
 */
package com.ValneTor.JunaidFirst__one_asynctask;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.ServiceList;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.search.SearchExtractor;

public class Searchtask extends AsyncTask<String,String,ListExtractor.InfoItemsPage<InfoItem>>  {

    @Override
    public ListExtractor.InfoItemsPage<InfoItem> doInBackground(String... strings) {

        ArrayList<String> filter = new ArrayList<>();
        filter.add("videos");
        try {
            SearchExtractor extractor = ServiceList.YouTube.getSearchExtractor(strings[0], filter,"");
            // Must run before getInitialPage, which reads the fetched page.
            extractor.fetchPage();

            return extractor.getInitialPage();

        } catch (IOException | ExtractionException e) {
            e.printStackTrace();
            return null;
        }

    }
}
