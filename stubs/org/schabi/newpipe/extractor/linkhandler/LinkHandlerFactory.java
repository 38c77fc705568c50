/* Stand-in for NewPipe Extractor (not served here): only the members the app calls. */
package org.schabi.newpipe.extractor.linkhandler;

import org.schabi.newpipe.extractor.exceptions.ParsingException;

public abstract class LinkHandlerFactory {
    public abstract String getId(String url) throws ParsingException;

    public abstract String getUrl(String id) throws ParsingException;

    public abstract boolean onAcceptUrl(String url) throws ParsingException;

    public LinkHandler fromUrl(String url) throws ParsingException {
        if (url == null || !onAcceptUrl(url)) {
            throw new ParsingException("URL not accepted: " + url, null);
        }
        String id = getId(url);
        return new LinkHandler(getUrl(id), id);
    }
}
