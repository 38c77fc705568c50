/* Stand-in for NewPipe Extractor (not served here): only the members the app calls. */
package org.schabi.newpipe.extractor;

public final class ServiceList {
    public static final StreamingService YouTube = new StreamingService("https://www.youtube.com");
}
