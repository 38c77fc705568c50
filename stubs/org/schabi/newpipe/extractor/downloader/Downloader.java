/* Stand-in for NewPipe Extractor (not served here): only the members the app calls. */
package org.schabi.newpipe.extractor.downloader;

import java.io.IOException;

/** Does the extractor's HTTP requests; the app hands its own to NewPipe.init. */
public abstract class Downloader {
    /** The body of a GET request to url. */
    public abstract String get(String url) throws IOException;
}
