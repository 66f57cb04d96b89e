/*
 * Runs the start screen: sign-up, log-in, feedback and about buttons plus a production/QA
 * environment switch. onInitScreen wires the buttons through BeginLayoutHelper. It first checks
 * whether a mail-sending activity resolves to decide what the feedback button does. onUpdate looks
 * at the URL in TorvavoFlashcards.intentUrl; when that URL parses it shows a notice and stores the
 * URL in param. The sign-up and log-in handlers then pass param to the next screen and clear the
 * notice text.
 */
package com.torvavo.flashcards.gui.realization;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.Html;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torvavo.flashcards.TorvavoFlashcards;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.data.TorvavoAppData;
import com.torvavo.flashcards.content.utils.Logger;
import com.torvavo.flashcards.gui.Screen;
import com.torvavo.flashcards.gui.ScreenSwitcher;
import com.torvavo.flashcards.gui.realization.utils.BeginLayoutHelper;

import java.io.File;
import java.net.URI;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class TorvavoBegin extends Screen {

  private View signup;
  private View login;
  private View feedback;
  private View about;
  private TextView addCardset;
  /**
   * Null until onUpdate stores a parsed URL; log-in turns null into "dummy", while sign-up passes
   * it as it is.
   */
  private String param = null;

  public TorvavoBegin(Context context) {
    super(context, R.layout.screen_torvavo_begin);
  }

  @Override
  public void onInitScreen() {
    layoutHelper = new BeginLayoutHelper(view);
    BeginLayoutHelper wrapper = (BeginLayoutHelper)layoutHelper;

    signup = view.findViewById(R.id.btn_begin_signup);
    // Click sounds are turned off for the sign-up and log-in buttons.
    signup.setSoundEffectsEnabled(false);
    wrapper.setSignupClick(new View.OnClickListener() {
      public void onClick(View arg0) {
        parent.setScreen("torvavoSignup", param);
        // Clears the notice once the URL has been handed on.
        addCardset.setText("");
      }
    });

    login = view.findViewById(R.id.btn_begin_login);
    login.setSoundEffectsEnabled(false);
    wrapper.setLoginClick(new View.OnClickListener() {
      public void onClick(View arg0) {
        if (param == null) {
          param = "dummy";
        }
        parent.setScreen("torvavoLogin", param);
        addCardset.setText("");
      }
    });

    feedback = view.findViewById(R.id.btn_begin_feedback);
    // Probe intent used only to find out whether an activity can handle a mailto send; it is never
    // started.
    final Uri uri = Uri.parse("mailto:feedback@support.example?subject="
            + ((Uri.encode("subject"))) + "&body=" + Uri.encode("body"));
    final Intent sendTo = new Intent(Intent.ACTION_SENDTO);
    sendTo.setData(uri);
    sendTo.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("body"+""));
    ActivityInfo ai = sendTo.resolveActivityInfo(context.getPackageManager(), sendTo.getFlags());

    // A mail handler counts only if one resolves and is exported, so other apps can start it.
    if ((ai != null && ai.exported)) {
      wrapper.setFeedbackClick(new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
          try {
            String SM_Subject = context.getString(R.string.feedback_subject);
            String SM_Body = context.getString(R.string.feedback_message);

            //device and resources information

            String SM_Device_Name    = "";
            String SM_Version         = "";
            String SM_Hard_Size      = "";
            String SM_Mem_Size       = "";
            String SM_App_Version    = "";
            String SM_Current_Lang   = "";

            String SM_ScreenCategory = "";
            String SM_Density        = "";

            SM_Version =  "Android Version = "+ Build.VERSION.RELEASE ;

            SM_Device_Name =   "Device Model = "+Build.MANUFACTURER+" "+Build.MODEL;

            //Hard Disk Size
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            // Free space is available blocks times block size; for example 250000 blocks of 4096
            // bytes is 1,024,000,000 bytes, which formatFileSize shows in readable units.
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            SM_Hard_Size = "Free Disk Space = "+ Formatter.formatFileSize(context, availableBlocks*blockSize);


            //Memory Size
            double freemem = Double.valueOf(
          		  (Runtime.getRuntime().maxMemory()-
          			Runtime.getRuntime().totalMemory())) / 1024D / 1024;

            // %.0f rounds to a whole number, so 191.6 prints as 192.
            SM_Mem_Size = "Free Memory = "+String.format("%.0f", freemem) + " Mb";

            SM_App_Version =  "Application Version = "+context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

            SM_Current_Lang = "Interface Language = "+ Locale.getDefault().getLanguage();

            SM_ScreenCategory = "Device Size = "+TorvavoFlashcards.SCREEN_CATEGORY;

            SM_Density = "Device Density = "+TorvavoFlashcards.SCREEN_DPI;

            // The lines are joined with HTML line breaks because the body goes both into the
            // mailto URI and, through Html.fromHtml, into EXTRA_TEXT.
            String fullBody = SM_Body + " <br/>  <br/> ____________ " +
          			"<br/> " + SM_Version + " <br/> " + SM_Device_Name + " <br/> " +
          			SM_Hard_Size + " <br/> " +
        			SM_Mem_Size +" <br/> "+ SM_App_Version + " <br/> " +
        			SM_Current_Lang + " <br/> " + SM_ScreenCategory + " <br/> " + SM_Density;

            // set up email form
            String toEmail = "feedback@support.example";

            final Uri uri2 = Uri.parse("mailto:" + toEmail + "?subject="
            + ((Uri.encode(SM_Subject))) + "&body=" + Uri.encode(fullBody));
            final Intent sendTo2 = new Intent(Intent.ACTION_SENDTO);
            sendTo2.setData(uri2);
            sendTo2.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(fullBody + ""));

            // A chooser lets the user pick which mail app sends the message.
            context.startActivity(Intent.createChooser(sendTo2,
              context.getString(R.string.post_email)));
          }
          catch (Exception e) {
          }
        }
      });
    }
    else {
      feedback.setVisibility(View.INVISIBLE);
    }

    // This is registered only when no mail app was found. The button still stays invisible.
    if (!(ai != null && ai.exported)) {
    wrapper.setFeedbackClick(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
        // Opens the environment's update link in whatever app handles the URL.
        String url = TorvavoAppData.getInstance().getEnvironmentString(R.string.link_update);
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(i);
      }
    });
    }


    about = view.findViewById(R.id.btn_begin_about);

    wrapper.setAboutClick(new View.OnClickListener() {
      public void onClick(View arg0) {
        parent.setScreen("torvavoAbout");
      }
    });

    addCardset = (TextView) view.findViewById(R.id.tv_update_notification);

    boolean prod = TorvavoAppData.getInstance().isEnvironmentProd();
    RadioButton prodRadioButton = (RadioButton)view.findViewById(R.id.rb_prod);
    // The two radio buttons show the current environment; only the prod button has a listener, and
    // setEnvironment receives its checked state.
    prodRadioButton.setChecked(prod);
    RadioButton qaRadioButton = (RadioButton)view.findViewById(R.id.rb_qa);
    qaRadioButton.setChecked(!prod);
    prodRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
        TorvavoAppData.getInstance().setEnvironment(isChecked);
      }
    });
  }

  @Override
  public void onInitNavigationBar() {
    // The start screen has no navigation bar.
    navigationBar.getView().setVisibility(View.GONE);
    initialized = true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onUpdate(Object param) {
    // The notice is hidden on every update and shown again only when a URL parses below.
    addCardset.setVisibility(View.INVISIBLE);
    parent.hideSoftInput();

    final String param2 = TorvavoFlashcards.intentUrl;
    // Without a stored intent URL, param keeps its previous value.
    if ((param2 != null) && (param2 instanceof String)) {
      List<NameValuePair> params;

      try {
        // Reads the URL's query parameters. A bad URI returns early, before the device log line,
        // leaving the notice hidden and param unchanged.
        params = URLEncodedUtils.parse(new URI(param2), "UTF8");
      } catch (Exception e) {
        return;
      }
      if (params == null)
        return;

      for (NameValuePair a : params) {
        if (a.getName().equals("title")) {
          a.getValue();
        }
      }

      addCardset.setText(R.string.will_be_added);
      addCardset.setVisibility(View.VISIBLE);
      // Sign-up and log-in pass this URL on to their screens.
      this.param = param2;
    }

    // Records the device model, density and screen category on each update that gets this far.
    Logger.getInstance().write("Device "+Build.MANUFACTURER +" "+ Build.MODEL+ " density is "+ TorvavoFlashcards.SCREEN_DPI +" category " + TorvavoFlashcards.SCREEN_CATEGORY );
  }

  @Override
  protected void onKeyboardShown() {
    // This screen takes no text input, so the keyboard is closed whenever it appears.
    parent.hideSoftInput();
  }

  @Override
  public Screen.ScreenOrientation getPrefferedOrientation() {
    // Phones are locked to portrait; tablets use the base class preference.
    return ScreenSwitcher.isTablet() ? super.getPrefferedOrientation() : Screen.ScreenOrientation.ONLY_PORTRAIT;
  }

}
