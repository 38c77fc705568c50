/* Stand-in for NewPipe Extractor (not served here): only the members the app calls. */
package org.schabi.newpipe.extractor;

import java.util.List;

public abstract class ListExtractor {
    public static class InfoItemsPage<T extends InfoItem> {
        private final List<T> items;

        public InfoItemsPage(List<T> items) {
            this.items = items;
        }

        public List<T> getItems() {
            return items;
        }
    }
}
