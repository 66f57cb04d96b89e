/*
 * Root of these view models: it stores the login given at construction. Its abstract Factory keeps
 * the same login so subclass factories can pass it into private constructors.
 */
package com.torvavo.flashcards.model.view_model;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public abstract class UserViewModel extends ViewModel
{
	private final String userLogin;


	UserViewModel(final @NonNull String userLogin)
	{
		this.userLogin = userLogin;
	}


	@NonNull
	public String getUserLogin()
	{
		return userLogin;
	}


	public static abstract class Factory extends ViewModelProvider.NewInstanceFactory
	{
		protected final String userLogin;

		Factory(final @NonNull String userLogin)
		{
			this.userLogin = userLogin;
		}
	}
}
