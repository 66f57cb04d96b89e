/*
 * An embedded share screen for one card: onInit looks up the picture, message, status and send
 * views in the given layout, and the setters keep the card's image, title and url, with only the
 * image also put on screen.
 */
package com.torvavo.flashcards.gui.realization;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvavo.flashcards.R;

public class ShareSocial extends TorvavoShare.EmbeddedScreen {
	private EditText message;
	private Button send;
	private TextView status;
	private ImageView picture;
	
	private String title, url;
	private Bitmap image;

	public ShareSocial(Context context, View view) {
		super(context, view);
		
	}

	@Override
	void onInit() {
		picture = (ImageView) view.findViewById(R.id.iv_share_social_picture);
		message = (EditText) view.findViewById(R.id.et_share_social_msg);
		status = (TextView) view.findViewById(R.id.tv_share_social_status);
		
		send = (Button) view.findViewById(R.id.btn_share_social_send);
		// Turns off the default click sound for the send button.
		send.setSoundEffectsEnabled(false);
	}

	@Override
	void onUpdate() {
		
	}
	
	/**
	 * Needs onInit to have run first, because picture is only looked up there; the bitmap is both
	 * kept in the field and shown.
	 */
	public void setCardPicture(Bitmap image) {
		this.image = image;
		picture.setImageBitmap(image);
	}
	
	public void setCardTitle(String title) {
		this.title = title;
	}
	
	public void setCardUrl(String url) {
		this.url = url;
	}

}
