/* Stand-in for NewPipe Extractor (not served here): only the members the app calls. */
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.localization.Localization;

public class NewPipe {
    private static Downloader downloader;

    public static void init(Downloader d, Localization l) {
        downloader = d;
    }

    public static Downloader getDownloader() {
        return downloader;
    }
}
