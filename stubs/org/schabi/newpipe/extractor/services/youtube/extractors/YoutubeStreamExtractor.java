/* Stand-in for NewPipe Extractor (not served here): only the members the app calls. */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.LinkHandler;
import org.schabi.newpipe.extractor.stream.AudioStream;

/** Asks the stream's watch page for its streams; the page answers JSON: {"audioStreams": [{url, format}]}. */
public class YoutubeStreamExtractor {
    /**
     * Unlike the library's, this extractor ignores the service and takes only each stream's URL
     * and format from the JSON at the link's URL, not YouTube's player data.
     */
    private final LinkHandler linkHandler;
    private final List<AudioStream> audioStreams = new ArrayList<>();

    public YoutubeStreamExtractor(StreamingService service, LinkHandler linkHandler) {
        this.linkHandler = linkHandler;
    }

    public void fetchPage() throws IOException, ExtractionException {
        String body = NewPipe.getDownloader().get(linkHandler.getUrl());
        audioStreams.clear();
        try {
            JSONArray array = new JSONObject(body).getJSONArray("audioStreams");
            for (int i = 0; i < array.length(); i++) {
                JSONObject stream = array.getJSONObject(i);
                audioStreams.add(new AudioStream(stream.getString("url"), new MediaFormat(stream.getString("format"))));
            }
        } catch (JSONException e) {
            throw new ParsingException("Could not read the streams of " + linkHandler.getUrl(), e);
        }
    }

    public List<AudioStream> getAudioStreams() throws ExtractionException {
        return audioStreams;
    }
}
