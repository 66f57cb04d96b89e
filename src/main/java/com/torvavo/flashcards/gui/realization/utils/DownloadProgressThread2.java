/*
 * Runs a polling loop that, every 200 ms, asks the card set manager for the request being
 * downloaded and measures how far its file has grown on disk. The loop ends when stop() sets the
 * flag or when the sleeping thread is interrupted, and both kinds of end are logged. An error in
 * one pass is logged, and polling continues.
 */
package com.torvavo.flashcards.gui.realization.utils;

import com.torvavo.flashcards.content.torvavo.TorvavoCardSetManager;
import com.torvavo.flashcards.content.torvavo.DownloadQueue;
import com.torvavo.flashcards.content.utils.Logger;

import java.io.File;

public class DownloadProgressThread2 implements Runnable {

	private TorvavoCardSetManager queue;
	private boolean interrupted = false;

	public DownloadProgressThread2(TorvavoCardSetManager mQueue) {
		this.queue = mQueue;
	}

	@Override
	public void run() {
		Logger.getInstance().write("ProgressThread started", "ProgressThread started");
		while(!interrupted) {
			try {
                //noinspection BusyWait
                Thread.sleep(200);
			} catch (InterruptedException e) {
				break;
			}
			try {
				DownloadQueue.DownloadRequest downloading = queue.getDownloading();
				// With nothing downloading, this pass ends and the loop sleeps again.
				if(downloading == null)
					continue;
				float lengthZip = new File(downloading.pathToSave).length();
				// The split is at the last '/', so the path must contain one; otherwise substring
				// throws and the catch below logs it.
				String dirName = downloading.pathToSave.substring(0, downloading.pathToSave.lastIndexOf('/'));
				String filename = downloading.pathToSave.substring(downloading.pathToSave.lastIndexOf('/') + 1);
				// The file may exist under four names: the target path, a '~'-prefixed copy in the
				// same directory, and either of those with a trailing '~'.
				float lengthTemp = new File(dirName + "/~" + filename).length();
				float lengthAltTemp = new File(dirName + "/~" + filename + "~").length();
				float lengthAltZip = new File(downloading.pathToSave + "~").length();

				// File.length() gives 0 for a missing file, so the largest of the four sizes is
				// the bytes written so far. For example, a 300-byte temp file and no target file
				// yet give 300.
				float length = Math.max(Math.max(Math.max(lengthZip, lengthTemp), lengthAltTemp), lengthAltZip);
                if(downloading.size > 0){
                }
			} catch (Exception e) {
                e.printStackTrace();
                Logger
                        .getInstance()
                        .write("ProgressThread exception " + e.getLocalizedMessage(),
                                "ProgressThread exception " + e.getLocalizedMessage());
			}
		}
		Logger.getInstance().write("ProgressThread stopped", "ProgressThread stopped");
	}
	
	public void stop() {
		interrupted = true;
	}
	
}
