/*
 * Runs a list of download steps in order, advancing one step per call and resuming from cur. Once
 * every entry reports UNNECESSARY, the list is cleared, so later calls return UNNECESSARY at once.
 */
package com.torvavo.flashcards.model.download;

import com.torvavo.flashcards.model.storage.AppDB;

import java.util.List;

public class DownloadList<T extends DownloadBase> extends DownloadBase {
    final List<T> list;
    /**
     * The index to resume from. It stays pinned on the first entry that answered LATER.
     */
    int cur = 0;

    /**
     * When true, a LATER entry does not stop the scan, so entries after it still get a turn. An
     * override returning false stops at the first LATER.
     */
    protected boolean tolerateLater() {
        return true;
    }

    OperationResultType resultLast;

    DownloadList(DownloadKit kit, List<T> list) {
        super(kit);
        this.list = list;
    }

    @Override
    OperationResultType downloadNext(AppDB db) {
        resultLast = OperationResultType.UNNECESSARY;
        int size = list.size();
        if (size == 0)
            return resultLast;

        boolean later = false;
        int c;
        for (c = cur; c < size; c++) {
            T op = list.get(c);
            // Null entries are skipped and leave resultLast as it was.
            if (op != null)
                resultLast = op.downloadNextIfNecessary(db);
            // Example: from cur 0, entries [UNNECESSARY, LATER, SUCCESSFUL] give cur 1 and later
            // true, and then SUCCESSFUL is returned. cur stays 1, so the LATER entry is retried
            // first next call.
            if (resultLast != OperationResultType.UNNECESSARY && resultLast != OperationResultType.LATER) {
                if (!later)
                    cur = c;

                return resultLast;
            }
            if (resultLast == OperationResultType.LATER && !later) {
                cur = c;
                later = true;
                if (!tolerateLater())
                    break;
            }
        }
        if (later)
            return OperationResultType.LATER;

        // Every entry was UNNECESSARY, so cur becomes the size and the download count stays at
        // that value after clearing.
        cur = c;
        list.clear();
        return resultLast;
    }

    public int getDownloadedCount() {
        return cur;
    }
}
