/*
 * Keeps a single indeterminate progress dialog in a static field so screens reuse it instead of
 * creating new ones. create must be called with a context before show. Otherwise show's exception
 * from the null field is caught and only printed. Each show sets a new title, message and pair of
 * listeners on the same dialog, and hide cancels it.
 */
package com.torvavo.flashcards.content.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;

/**
 * Helper for progress dialogs, to avoid multiple dialog creation
 */
public final class ProgressDialogHelper
{
  private static ProgressDialog progress;
  
  private ProgressDialogHelper()
  {
  }
  
  /**
   * Create progress dialog instance
   * 
   * @param context dialog container context
   */
  public static void create(Context context)
  {
    // Each call replaces the previous dialog reference without closing the old dialog.
    progress = new ProgressDialog(context);
    progress.setIndeterminate(true);
    // The back key and outside touches cannot close the dialog, so hide is how this helper closes
    // it.
    progress.setCancelable(false);
    progress.setCanceledOnTouchOutside(false);
  }
  
  public static void show(String title, String msg)
  {
    show(title, msg, null, null);
  }
  
  public static void show(String title, String msg, OnCancelListener onCancelListener)
  {
    show(title, msg, onCancelListener, null);
  }
  
  public static void show(String title, String msg, OnDismissListener onDismissListener)
  {
    show(title, msg, null, onDismissListener);
  }
  
  /**
   * Show progress dialog
   * 
   * @param title title
   * @param msg content message
   */
  public static void show(String title, String msg, OnCancelListener onCancelListener, OnDismissListener onDismissListener)
  {
    try
    {
      progress.setTitle(title);
      progress.setMessage(msg);
      // Both listeners are set on every show, so passing null removes one left by an earlier call.
      progress.setOnCancelListener(onCancelListener);
      progress.setOnDismissListener(onDismissListener);
      progress.show();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Hide progress dialog
   */
  public static void hide()
  {
    try
    {
      // cancel also fires the cancel listener set by the last show. A dialog that is not showing
      // is left alone.
      if (null != progress && progress.isShowing())
        progress.cancel();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
}
