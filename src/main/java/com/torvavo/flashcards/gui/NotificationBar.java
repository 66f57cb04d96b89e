/*
 * Shows a short status message in a notification text view and keeps posting state for Facebook,
 * VKontakte and email. Callers record outcomes with setPostingState or the per-provider setters,
 * then call updateSocialStates to build the message from the Facebook and VKontakte states.
 * setText hides the container when the message is empty and stamps the time of each change, and
 * tapping the notification or the navigation header clears it. saveToJSON and loadFromJSON persist
 * the three states, turning POSTED into POSTED_PREV so a restored bar does not repeat a success
 * message.
 */
package com.torvavo.flashcards.gui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.social.SocialProvider;
import com.torvavo.flashcards.content.social.facebook.AuthorizeFacebook;
import com.torvavo.flashcards.content.social.vkontakte.AuthorizeVkontakte;

import org.json.JSONObject;

public class NotificationBar {

	/**
	 * POSTED_PREV marks an earlier success; updateSocialStates produces text only for POSTED,
	 * ERROR and NOT_AUTHORIZED.
	 */
	public enum PostState {
		NOTHING, POSTING, POSTED,
		ERROR, 
		NOT_AUTHORIZED,
		POSTED_PREV
	}
	
	private TextView notification;
	private TextView notification2;
    private ImageView notificationIcon;
	private TextView navigationHeader;
	private View notificationContainer;
	private boolean landscape;
	private String text;
    /**
     * Wall-clock milliseconds of the last setText call, returned by getTextChanged.
     */
    private long textChanged;

	private PostState facebookState = PostState.NOTHING; 
	private PostState vkontakteState = PostState.NOTHING; 
	private PostState emailState = PostState.NOTHING;
	private String facebookError = null;
	private String vkontakteError = null;
	
	private boolean facebookShowed = false; 
	private boolean vkontakteShowed = false; 
	private boolean emailShowed = false;
	
	
	public NotificationBar(TextView notification, TextView navigationHeader, View notificationContainer, ImageView notificationIcon, TextView notification2) {
		this.notification = notification;
		this.notification2 = notification2;
		this.notificationIcon = notificationIcon;
        this.notificationContainer = notificationContainer;
		notification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setText("");
			}
		});
		this.navigationHeader = navigationHeader;
		navigationHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setText("");
			}
		});
	}
	
	/**
	 * Clears the stored text, both text views, all three states and both errors; the shown flags
	 * and textChanged keep their values.
	 */
	public void reset(boolean landscape) {
		this.landscape = landscape;
		text = "";
		notification.setText("");
		navigationHeader.setText("");
		
		facebookState = PostState.NOTHING; 
		vkontakteState = PostState.NOTHING; 
		emailState = PostState.NOTHING;
		facebookError = null;
		vkontakteError = null;		
	}
	
	/**
	 * Re-applies the stored text and shows the container only when that text is non-empty.
	 */
	public void setLandscape(boolean landscape) {
		this.landscape = landscape;
		notification.setText(text);
		notificationContainer.setVisibility(View.VISIBLE);
		if (text == null || text.length() == 0) {
			notificationContainer.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Builds the Facebook part first, then the VKontakte part, joined by " / " when both have
	 * text. For example, Facebook POSTED and VKontakte ERROR with error "timeout" gives the
	 * posted_to_facebook string, then " / ", then the vk_error string and " timeout". POSTING,
	 * NOTHING and POSTED_PREV add nothing, the email state is never shown, and an empty result
	 * hides the container through setText.
	 */
	public void updateSocialStates() {
        final Context context = notification.getContext();

        String newText = "";

        switch (facebookState) {
            case ERROR:
            case NOT_AUTHORIZED:
                // An error that is null or the literal string "null" adds no text at all, even in
                // the ERROR state.
                if (facebookError != null && !"null".equals(facebookError)) {
                    newText = context.getString(R.string.facebook_error) + " " + facebookError;
                }
                break;
            case POSTED:
                newText = context.getString(R.string.posted_to_facebook);
                break;
            default:
                break;
        }

        switch (vkontakteState) {
            case ERROR:
            case NOT_AUTHORIZED:
                if (vkontakteError != null && !"null".equals(vkontakteError)) {
                    if ("".equals(newText)) {
                        newText = context.getString(R.string.vk_error) + " " + vkontakteError;
                    } else {
                        newText += " / " + context.getString(R.string.vk_error) + " " + vkontakteError;
                    }
                }
                break;
            case POSTED:
                if ("".equals(newText)) {
                    newText = context.getString(R.string.posted_to_vk);
                } else {
                    newText += " / " + context.getString(R.string.posted_to_vk);
                }
                break;
            default:
                break;
        }

        setText(newText);
	}
	
	public void setFacebookState(PostState state, String error) {
		this.facebookState = state;
		this.facebookError = error;
	}
	
	public void setVkontakteState(PostState state, String error) {
		this.vkontakteState = state;
		this.vkontakteError = error;
	}
	
	public void setEmailState(PostState state) {
		this.emailState = state;
	}

	public PostState getFacebookState() {
		return facebookState;
	}
	
	public PostState getVkontakteState() {
		return vkontakteState;
	}

	public PostState getEmailState() {
		return emailState;
	}

	/**
	 * Saving also changes state in memory: a POSTED state becomes POSTED_PREV, so a later
	 * updateSocialStates no longer reports that success. Error strings are not saved.
	 */
	public JSONObject saveToJSON() {
		JSONObject result = new JSONObject();
		
		if (facebookState == PostState.POSTED) {
			facebookState = PostState.POSTED_PREV;
		}
		if (vkontakteState == PostState.POSTED) {
			vkontakteState = PostState.POSTED_PREV;
		}			
		
		// Any failure while putting is swallowed, leaving the remaining keys out of the result.
		try {
			result.put("facebook", facebookState.toString());
			result.put("vkontakte", vkontakteState.toString());
			result.put("email", emailState.toString());
		} catch (Exception ex) {
			// ignore
		}
		return result;
	}
	
	public void loadFromJSON(JSONObject object) {
		// Defaults are set first so unreadable data leaves NOTHING; since all three reads share
		// one try, a failure on one key skips the later ones, e.g. a missing "facebook" key leaves
		// vkontakte and email at NOTHING too.
		facebookState = PostState.NOTHING; 
		vkontakteState = PostState.NOTHING; 
		emailState = PostState.NOTHING;
		vkontakteError = null;
		facebookError = null;
		
		try {
			facebookState = PostState.valueOf(object.getString("facebook"));
			vkontakteState = PostState.valueOf(object.getString("vkontakte"));
			emailState = PostState.valueOf(object.getString("email"));
		} catch (Exception ex) {
			// ignore
		}		
		// A loaded POSTING state becomes NOTHING and POSTED becomes POSTED_PREV, so neither an old
		// in-progress state nor an old success is shown; the email state is kept as read.
		if (facebookState == PostState.POSTED) {
			facebookState = PostState.POSTED_PREV;
		}
		if (facebookState == PostState.POSTING) {
			facebookState = PostState.NOTHING;
		}		
		if (vkontakteState == PostState.POSTED) {
			vkontakteState = PostState.POSTED_PREV;
		}
		if (vkontakteState == PostState.POSTING) {
			vkontakteState = PostState.NOTHING;
		}			
		
	}
	
	/**
	 * Reads what the text view shows rather than the stored text field.
	 */
	public String getText() {
		return notification.getText().toString();
	}
	
	/**
	 * Single-message form: besides showing or hiding the container, it hides the icon and clears
	 * the secondary line. The main view is written only when its text differs.
	 */
	public void setText(String text) {
		this.text = text;
		if (!notification.getText().equals(text)) {
			notification.setText(text);
		}
		notificationContainer.setVisibility(View.VISIBLE);
		if (text == null || text.length() == 0) {
			notificationContainer.setVisibility(View.INVISIBLE);
		}
		if (notificationIcon.getVisibility() == View.VISIBLE) {
			notificationIcon.setVisibility(View.GONE);
		}
		if (!"".equals(notification2.getText())) {
			notification2.setText("");
		}
        textChanged = System.currentTimeMillis();
	}
	
	/**
	 * Two-line form: the icon becomes VISIBLE or INVISIBLE rather than GONE, and the second line
	 * is always set. Container visibility still depends only on the first text.
	 */
	public void setText(String text, String text2, boolean showIcon) {
		this.text = text;
		if (!notification.getText().equals(text)) {
			notification.setText(text);
		}
		notificationContainer.setVisibility(View.VISIBLE);
		if (text == null || text.length() == 0) {
			notificationContainer.setVisibility(View.INVISIBLE);
		}
		notificationIcon.setVisibility(showIcon ? View.VISIBLE : View.INVISIBLE);
		notification2.setText(text2);
        textChanged = System.currentTimeMillis();
	}

    public long getTextChanged() {
        return textChanged;
    }
	
	/**
	 * Routes by provider class; a provider that is neither type changes nothing.
	 */
	public void setPostingState(SocialProvider authorize, PostState state, String error) {
		if (authorize instanceof AuthorizeFacebook) {
			setFacebookState(state, error);
		}
		if (authorize instanceof AuthorizeVkontakte) {
			setVkontakteState(state, error);
		}
	}

	public boolean isFacebookShowed() {
		return facebookShowed;
	}

	public void setFacebookShowed(boolean facebookShowed) {
		this.facebookShowed = facebookShowed;
	}

	public boolean isVkontakteShowed() {
		return vkontakteShowed;
	}

	public void setVkontakteShowed(boolean vkontakteShowed) {
		this.vkontakteShowed = vkontakteShowed;
	}

	public boolean isEmailShowed() {
		return emailShowed;
	}

	public void setEmailShowed(boolean emailShowed) {
		this.emailShowed = emailShowed;
	}
	
}
