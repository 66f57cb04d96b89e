/*
 * Shows a share screen whose image buttons switch a ViewFlipper between three embedded sub-screens
 * (user, class, social), with one button that jumps to the separate "shareFacebook" screen. Each
 * sub-screen is an EmbeddedScreen wrapping a child view of the flipper, and all three are built
 * and initialized before the buttons are wired. A tapped button highlights itself, shows its
 * sub-screen, records it in currentScreen and calls onUpdate. onUpdate forwards only to that
 * sub-screen, so nothing refreshes before the first tap.
 */
package com.torvavo.flashcards.gui.realization;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.Screen;

public class TorvavoShare extends Screen
{
	private ImageButton user;
	private ImageButton userClass;
	private ImageButton facebook;
	private ImageButton vkontakte;
	private ImageButton email;
	private ViewFlipper flipper;
	
	private ShareUser shareUser;
	private ShareSocial shareSocial;
	private ShareClass shareClass;
	
	/**
	 * Stays null until a sub-screen button is tapped, and onUpdate does nothing while it is null.
	 */
	private EmbeddedScreen currentScreen;
	
	public TorvavoShare(Context context)
	{
		super(context, R.layout.screen_torvavo_share);
	}

	@Override
	public void onInitScreen()
	{
		shareUser = new ShareUser(context, view.findViewById(R.id.ll_share_user));
		shareUser.onInit();
		shareClass = new ShareClass(context, view.findViewById(R.id.ll_share_class));
		shareClass.onInit();
		shareSocial = new ShareSocial(context, view.findViewById(R.id.ll_share_social));
		shareSocial.onInit();
		
		flipper = (ViewFlipper) view.findViewById(R.id.vf_torvavo_share);
		user = (ImageButton) view.findViewById(R.id.btn_share_user);
		user.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				selectButton(user, R.drawable.ic_menu_user2);
				// The flipper index is looked up from the sub-screen's view, so the child order in
				// the layout does not matter.
				flipper.setDisplayedChild(flipper.indexOfChild(shareUser.getView()));
				currentScreen = shareUser;
				onUpdate(null);
			}
		});
		userClass = (ImageButton) view.findViewById(R.id.btn_share_classes);
		userClass.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				selectButton(userClass, R.drawable.ic_menu_classes2);
				flipper.setDisplayedChild(flipper.indexOfChild(shareClass.getView()));
				currentScreen = shareClass;
				onUpdate(null);
			}
		});
		facebook = (ImageButton) view.findViewById(R.id.btn_share_facebook);
		facebook.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Leaves this screen for the Facebook screen without changing the flipper or the
				// highlighted button.
				parent.setScreen("shareFacebook");
			}
		});
		vkontakte = (ImageButton) view.findViewById(R.id.btn_share_vk);
		vkontakte.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				selectButton(vkontakte, R.drawable.ic_menu_vk2);
				flipper.setDisplayedChild(flipper.indexOfChild(shareSocial.getView()));
				currentScreen = shareSocial;
				onUpdate(null);
			}
		});
		email = (ImageButton) view.findViewById(R.id.btn_share_email);
		email.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				selectButton(vkontakte, R.drawable.ic_menu_vk2);
				// The email button shows the user sub-screen.
				flipper.setDisplayedChild(flipper.indexOfChild(shareUser.getView()));
				currentScreen = shareUser;
				onUpdate(null);
			}
		});
	}
	
	@Override
	public void onInitNavigationBar()
	{

	}
	
	@Override
	public void onUpdate(Object param)
	{
		if (currentScreen != null)
		{
			currentScreen.onUpdate();
		}
	}
	
	/**
	 * Resets all five buttons to their plain icons and then gives the chosen button its
	 * highlighted drawable.
	 */
	private void selectButton(ImageButton button, int id)
	{
		user.setImageResource(R.drawable.ic_menu_user);
		userClass.setImageResource(R.drawable.ic_menu_classes);
		facebook.setImageResource(R.drawable.ic_menu_facebook);
		vkontakte.setImageResource(R.drawable.ic_menu_vk);
		email.setImageResource(R.drawable.ic_menu_mail);
		button.setImageResource(id);
	}
	
	/**
	 * Wraps a sub-screen's context and root view; subclasses set themselves up in onInit, called
	 * once by TorvavoShare, and refresh in onUpdate.
	 */
	public static abstract class EmbeddedScreen
	{
		protected Context context;
		protected View view;
		
		public EmbeddedScreen(Context context, View view)
		{
			this.context = context;
			this.view = view;
		}
		
		abstract void onInit();
		
		abstract void onUpdate();
		
		public View getView()
		{
			return view;
		}
	}
	
}
