package com.torvavo.flashcards.content.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.util.Log;

/**
 * Helper that keeps at most one simple dialog shown at a time
 */
public final class OkDialog
{
  /**
   * Tracks only the most recently shown dialog. Each show cancels it first, so at most one of
   * these dialogs is on screen.
   */
  private static AlertDialog dialog;
  
  private OkDialog()
  {
  }  
  
  public static void show(Context context, String title, String msg, String buttonTitle)
  {
    cancel();
    
    try
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setTitle(title);
      // A null listener makes the button simply dismiss the dialog.
      builder.setPositiveButton(buttonTitle, null);
      
      if (null != msg)
        builder.setMessage(msg);
      
      // Exceptions from building or showing are swallowed, and dialog then keeps its previous
      // value.
      dialog = builder.show();
    }
    catch(Exception e)
    {
      // failures to show the dialog are ignored
    }
  }

  public static void show(Context context, int iTitle, int iMsg, String button)
  {
    // An iMsg of -1 means no message line.
    show(context, context.getString(iTitle), 
         -1 != iMsg ? context.getString(iMsg) : null,
         button);
  }
  
  public static void show(Context context, int iTitle, String msg, int button)
  {
    show(context, context.getString(iTitle), msg, context.getString(button));
  }
  
  public static void show(Context context, int iTitle, int iMsg, int iPositiveButton, int iNeutralButton,
                          OnClickListener positiveOnClickListener)
  {
    show(context, iTitle, iMsg, iPositiveButton, iNeutralButton, positiveOnClickListener, null);
  }
  
  public static void show(Context context, int iTitle, int iMsg, int iPositiveButton, int iNeutralButton,
                          OnClickListener positiveOnClickListener, OnClickListener neutralOnClickListener)
  {
    cancel();
    
    try
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setTitle(iTitle);
      builder.setPositiveButton(iPositiveButton, positiveOnClickListener);
      // The neutral listener may be null; that button then just dismisses.
      builder.setNeutralButton(iNeutralButton, neutralOnClickListener);
      
      if (-1 != iMsg)
        builder.setMessage(iMsg);
      
      dialog = builder.show();
    }
    catch(Exception e)
    {
      // failures to show the dialog are ignored
    }
  }  
  
  /**
   * Show dialog with an "Ok" button
   * 
   * @param context dialog context
   * @param iTitle title string resource
   * @param iMsg content message (can be -1 to ignore)
   * @param button button string resource
   */
  public static void show(Context context, int iTitle, int iMsg, int button)
  {
    show(context, iTitle, iMsg, button, null);
  }
  
  /**
   * Show dialog with an "Ok" button; cancelling the dialog also notifies the listener
   * 
   * @param context dialog context
   * @param iTitle title string resource
   * @param iMsg content message (can be -1 to ignore)
   * @param button button string resource
   */
  public static void show(Context context, int iTitle, int iMsg, int button, final OnClickListener listener)
  {
    cancel();
    
    try
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setTitle(iTitle);
      builder.setPositiveButton(button, listener);
      
      // A back press or outside tap also calls the listener, with which set to 0 rather than
      // BUTTON_POSITIVE (-1), so the listener can tell a cancel from a button press.
      if (null != listener)
        builder.setOnCancelListener(new OnCancelListener()
        {
          @Override
          public void onCancel(DialogInterface dialog)
          {
            listener.onClick(dialog, 0);
          }
        });
      
      if (-1 != iMsg)
        builder.setMessage(iMsg);
      
      dialog = builder.show();
    }
    catch(Exception e)
    {
      // failures to show the dialog are ignored
    }
  }
  
  public static void cancel()
  {
    // Only a dialog that is showing is cancelled and forgotten. The finally clears the reference
    // even if cancel throws.
    if (null != dialog && dialog.isShowing())
      try { dialog.cancel(); } catch(Exception e) { Log.e("OkDialog", "Dialog cancellation failure: " + e); }
      finally { dialog = null; }
  }
}
