/*
 * Holds one media track's fields and flattens them into a single string joined by COLSEP.
 */
package com.lorsarel.tools;

import android.net.Uri;

class TrackInfo {

    // Unit separator placed between columns
    static final char COLSEP = MediaBrowser.COLSEP;

    long id;
    String title;
    String data;
    String album;
    String artist;
    long duration;
    int trackNum;
    Uri uri;

    public String toDelimitedString() {
            // The leading "" makes the whole expression string concatenation, so id + COLSEP is
            // not added as long and char. Null fields appear as "null".
            return
                "" +
                id +
                COLSEP +
                title +
                COLSEP +
                data +
                COLSEP +
                album +
                COLSEP +
                artist +
                COLSEP +
                duration +
                COLSEP +
                trackNum +
                COLSEP +
                uri;
    }
}
