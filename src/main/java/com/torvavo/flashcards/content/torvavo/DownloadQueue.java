/*
 * Groups the types a download queue works with: status and priority enums, a progress listener,
 * and DownloadRequest, which describes one card set download. A request is identified by set id
 * and modified time, and optionally carries the full set definition. Its url, save path, priority,
 * size and status are public fields that callers fill in directly.
 */
package com.torvavo.flashcards.content.torvavo;

import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.data.CardSetFolderDefinition;
import com.torvavo.flashcards.gui.realization.IProgressView;

public abstract class DownloadQueue {

  public enum DownloadStatus {
    NOTHING,
    COMPLETE,
    DOWNLOADING,
    CAN_UPDATE,
    UPDATING,
    ERROR, LEARNING, READING, DELETED, INTERRUPTED;
  }

  public enum DownloadPriority {
    USER,
    UPDATE,
    OTHER;
  }

  public interface IDownloadProgressListener {
    void onUpdateProgressState(long id, int progress, IProgressView.ProgressState state, String text);
  }

  /**
   * Equality compares only downloadUrl, so that field must be set on the receiving request before
   * it is compared.
   */
  public static class DownloadRequest {
    public CardSetFolderDefinition container = null;

    public String downloadUrl = null;
    public String pathToSave = null;
    public DownloadPriority priority = DownloadPriority.OTHER;
    public long size = 0;
    public DownloadStatus status = DownloadStatus.NOTHING;

    private CardSetDefinition mSetDefinition = null;
    private long mSetId;
    private long mSetModified;

    /**
     * With this constructor getSetDefinition returns null until setSetDefinition is called.
     */
    public DownloadRequest(long setId, long setModified) {
      mSetId = setId;
      mSetModified = setModified;
    }

    /**
     * Takes id and modified time from the set, so the set must not be null.
     */
    public DownloadRequest(CardSetDefinition set) {
      this(set.getId(), set.getModified());
      mSetDefinition = set;
    }

    public CardSetDefinition getSetDefinition() {
      return mSetDefinition;
    }

    public long getSetId() {
      return mSetId;
    }

    public long getSetModified() {
      return mSetModified;
    }

    @Override
    public boolean equals(Object obj) {
      return (obj instanceof DownloadRequest)
             && downloadUrl.equals(((DownloadRequest) obj).downloadUrl);
    }

    /**
     * Replaces the id and modified time with the new definition's values; a null argument throws.
     */
    public void setSetDefinition(CardSetDefinition setDefinition) {
      mSetDefinition = setDefinition;
      mSetId = getSetDefinition().getId();
      mSetModified = getSetDefinition().getModified();
    }

    @Override
    public String toString() {
      // With id 12, modified 3400 and no definition this gives "12.3400:?".
      return getSetId() + "." + getSetModified() 
          + ":" + (getSetDefinition() != null ? getSetDefinition().getTitle() : "?");
    }
  }
}
