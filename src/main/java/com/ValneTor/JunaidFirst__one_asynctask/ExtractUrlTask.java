package com.ValneTor.JunaidFirst__one_asynctask;

import android.os.AsyncTask;
import android.util.Log;

import java.util.List;

import org.schabi.newpipe.extractor.ServiceList;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.LinkHandler;
import org.schabi.newpipe.extractor.linkhandler.LinkHandlerFactory;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeStreamExtractor;
import org.schabi.newpipe.extractor.stream.AudioStream;

/**
 * Runs off the UI thread and takes the video url as strings[0]. Results live in static fields;
 * Stream is cleared at the start of each run, so a failed run returns null.
 */
public class ExtractUrlTask extends AsyncTask<String,String, AudioStream> {

    public static LinkHandler linkHandler;

    public static AudioStream Stream;


    public static YoutubeStreamExtractor youtubeStreamExtractor;

    @Override
    public AudioStream doInBackground(String... strings) {

        Stream = null;
        try {
            // Pass-through factory: the given string serves as both id and url
            linkHandler = new LinkHandlerFactory() {
                @Override
                public String getId(String url) throws ParsingException {
                    return url;
                }

                @Override
                public String getUrl(String id) throws ParsingException {
                    return id;
                }

                @Override
                public boolean onAcceptUrl(String url) throws ParsingException {
                    return true;
                }
            }.fromUrl(strings[0]);
        } catch (ParsingException e) {
            // After a parse failure, no new extractor is built below.
            linkHandler=null;
        }


        if(linkHandler!=null){
            youtubeStreamExtractor = new YoutubeStreamExtractor(ServiceList.YouTube
                    ,linkHandler);}



        if (youtubeStreamExtractor != null) {
            try {
                // The page must be fetched before getAudioStreams can read stream data from it.
                youtubeStreamExtractor.fetchPage();
                List<AudioStream> audioStreams = youtubeStreamExtractor.getAudioStreams();
                // Later matches overwrite earlier ones, so the last m4a stream in the list wins.
                // If none matches, Stream stays null.
                for (AudioStream item:audioStreams){
                    Log.e("zii ", item.getFormat().name);
                    if(item.getFormat().name.contains("m4a"))
                     Stream = item;

                }
            } catch (Exception e) {
                // Failures are only logged, and the method still returns Stream.
                Log.e("zii er",e.toString());
            }

        }
        return Stream;
    }
}
