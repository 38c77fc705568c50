/*
 * Holds one video search result: its ID, title, channel name, standard and high thumbnail URLs and
 * description. The constructor sets them once, and getters expose only title, ID and standard
 * thumbnail.
 */
package com.ValneTor.JunaidFirst__one_model;

public class Music_SearchMusicModel {
    String VidID, VideoTitle, VideoChannelName, VideoThumbnailUrl, VideoThumbnailUrlHigh, VideoDescription;

    public String getVideoTitle() {
        return VideoTitle;
    }

    public String getVidID() {
        return VidID;
    }

    public String getVideoThumbnailUrl() {
        return VideoThumbnailUrl;
    }

    /**
     * Arguments run title first and then ID, unlike the field order, so callers must pass them in
     * this order.
     */
    public Music_SearchMusicModel(String videoTitle, String vidID, String videoChannelName, String videoThumbnailUrl, String videoThumbnailUrlHigh, String videoDescription) {
        VideoTitle = videoTitle;
        VidID = vidID;
        VideoChannelName = videoChannelName;
        VideoThumbnailUrl=videoThumbnailUrl;
        VideoThumbnailUrlHigh = videoThumbnailUrlHigh;
        VideoDescription=videoDescription;
    }
}
