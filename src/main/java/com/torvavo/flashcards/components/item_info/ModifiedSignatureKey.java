/*
 * Glide signature key whose state is the time of its creation. equals compares creation times
 * against MAX_CACHE_AGE_MS, hashCode uses the time's low 32 bits, and the disk cache key is
 * derived from the time's bytes.
 */
package com.torvavo.flashcards.components.item_info;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class ModifiedSignatureKey implements Key {

    private static final long MAX_CACHE_AGE_MS = 31536000000L;

    private final long currentTimeMsUTC;

    ModifiedSignatureKey() {
        this.currentTimeMsUTC = System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ModifiedSignatureKey))
        {
            return false;
        }

        // True when the other key's time plus the maximum age is not earlier than this key's time;
        // a key of a different class is never equal.
        return ((ModifiedSignatureKey)o).currentTimeMsUTC + MAX_CACHE_AGE_MS >= currentTimeMsUTC;
    }

    @Override
    public int hashCode() {
        return (int)currentTimeMsUTC;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Writes the creation time into the digest, so keys created at different milliseconds give
        // different disk cache keys.
        messageDigest.update(ByteBuffer.allocate(Long.SIZE).putLong(currentTimeMsUTC).array());
    }
}
