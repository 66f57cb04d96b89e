/*
 * Checks that ThumbnailCacheUtil keeps a thumbnail fetched over HTTP. After its bitmaps are freed
 * and the server is replaced by a new StubServer, the same URL still gives a bitmap.
 */
package com.torvavo.flashcards.content.utils;

import static org.junit.Assert.assertNotNull;

import com.torvavo.flashcards.ServerTest;

import org.junit.Test;

import stubserver.StubServer;

public class ThumbnailCacheTest extends ServerTest {

    @Test
    public void aThumbnailOnceLoadedIsReadFromDiskWhenTheServerIsGone() throws Exception {
        // Five '?' in a row give "Pz8/" in Base64 at any offset.
        String url = "http://127.0.0.1:" + server.getPort() + "/files/s1001_thumb.png?v=?????";
        ThumbnailCacheUtil cache = ThumbnailCacheUtil.getInstance();
        assertNotNull(cache.getBitmap(url, 5));
        cache.freeBitmaps();
        server.stop();
        server = StubServer.start(0);
        assertNotNull(cache.getBitmap(url, 5));
    }
}
