/* Stand-in for NewPipe Extractor (not served here): only the members the app calls. */
package org.schabi.newpipe.extractor;

public class MediaFormat {
    public final String name;

    public MediaFormat(String name) {
        this.name = name;
    }
}
