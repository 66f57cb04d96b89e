package com.torvavo.flashcards.gui.realization.utils;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.utils.Utils;

/**
 * Хелпер регистрации
 *
 * Этот класс содержит все элементы управления регистрацией 
 * и позволяет подключаться к ним извне
 */
public class SignupLayoutHelper implements ScreenLayoutHelper
{
    private View rootView; // контейнер для поиска контролов

    private View userContainer;
    private View emailContainer;
    private View passwordContainer;

    private ImageView emailStatus;
    private ImageView loginStatus;
    private ImageView passwordStatus;
    private ProgressBar signupStatus;
    private TextView errorMessage;
    private TextView addCardset;
    private TextView licenseConfirm;
    private View fieldsTablet;
    /** изображение для таблета*/
    private ImageView imageTablet;

    /**
     * Views are looked up once. Status, message and license views are used later without null
     * checks, so the layout must contain them. The two tablet views may be absent.
     */
    public SignupLayoutHelper(View rootView){
        this.rootView = rootView;

        loginStatus = (ImageView)this.rootView.findViewById(R.id.iv_torvavo_signup_login);
        emailStatus = (ImageView)this.rootView.findViewById(R.id.iv_torvavo_signup_email);
        passwordStatus = (ImageView)this.rootView.findViewById(R.id.iv_torvavo_signup_password);
        signupStatus = (ProgressBar)this.rootView.findViewById(R.id.pb_torvavo_signup_status);
        errorMessage = (TextView)this.rootView.findViewById(R.id.tv_torvavo_signup_error_message);
        addCardset = (TextView)this.rootView.findViewById(R.id.tv_update_notification);
        licenseConfirm = (TextView)this.rootView.findViewById(R.id.tv_torvavo_signup_license_confirm);

        userContainer = this.rootView.findViewById(R.id.ll_user_container);
        emailContainer = this.rootView.findViewById(R.id.ll_email_container);
        passwordContainer = this.rootView.findViewById(R.id.ll_password_container);

        fieldsTablet = this.rootView.findViewById(R.id.signup_fields);
        imageTablet = (ImageView)this.rootView.findViewById(R.id.signup_image);
    }

    @Override
    public void relayout (boolean landscape, boolean tablet)
    {
        // Only tablet layouts that contain both the fields and the image get new margins.
        // Otherwise nothing changes.
        if (tablet && fieldsTablet != null && imageTablet != null)
        {
            // The image must already have a drawable. Its intrinsic height is taken as pixels.
            int imageHeight = imageTablet.getDrawable().getIntrinsicHeight();
            // Both views must sit in a RelativeLayout, or the casts fail. The params are changed
            // in place and apply on the next layout pass.
            RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) imageTablet.getLayoutParams();
            RelativeLayout.LayoutParams fieldsLayoutParams = (RelativeLayout.LayoutParams) fieldsTablet.getLayoutParams();

            if (landscape)
            {
                // The image is 25dp from the top, and the fields start 21dp below the image. At
                // density 2 with a 200px image, that gives 50px and 50+200+42 = 292px.
                imageLayoutParams.topMargin = (int) Utils.convertDpToPixel(25, rootView.getContext());
                fieldsLayoutParams.topMargin = imageLayoutParams.topMargin + imageHeight + (int) Utils.convertDpToPixel(21, rootView.getContext());
            }
            else
            {
                // The image centre goes to 13% of the screen height, and the fields start at 25%.
                // For a height of 800 and a 100px image, that gives 104-50 = 54px and 200px.
                double height = Utils.getScreenSizePx(rootView.getContext()).getHeight();
                imageLayoutParams.topMargin = (int) (height * 0.13 - imageHeight / 2);
                fieldsLayoutParams.topMargin = (int) (height * 0.25);
            }
        }
    }

    /**
	 * Установить обработчик нажатия на кнопку очистки поля логина.
	 *
	 * @param listener обработчик нажатия на кнопку очистки
	 */
	public void setLoginClear(View.OnClickListener listener){
        // Each setter looks the view up again by id on every call. It fails if the id is not in
        // rootView.
        rootView.findViewById(R.id.iv_login_clear).setOnClickListener(listener);
	}
	
	/**
	 * Установить обработчик изменения фокуса в поле с логином.
	 *
	 * @param listener обработчик изменения фокуса в поле с логином
	 */
	public void setLoginFocusChange(View.OnFocusChangeListener listener){
        // Replaces any earlier focus listener on the field.
        rootView.findViewById(R.id.et_torvavo_signup_login).setOnFocusChangeListener(listener);
	}
	
	/**
	 * Установить обработчик изменения текста в поле логина.
	 *
	 * @param watcher TextWatcher
	 */
	public void setLoginTextChanged(TextWatcher watcher){
        EditText viewById = (EditText) rootView.findViewById(R.id.et_torvavo_signup_login);
        // Watchers are added, not replaced, so calling this twice registers two watchers.
        viewById.addTextChangedListener(watcher);
	}
	
	/**
	 * Установить обработчик нажатия на кнопку очистки поля почты.
	 *
	 * @param listener обработчик нажатия на кнопку очистки
	 */
	public void setMailClear(View.OnClickListener listener){
        rootView.findViewById(R.id.iv_email_clear).setOnClickListener(listener);
	}
	
	/**
	 * Установить обработчик изменения фокуса в поле с почтой.
	 *
	 * @param listener обработчик изменения фокуса в поле с почтой
	 */
	public void setMailFocusChange(View.OnFocusChangeListener listener){
        rootView.findViewById(R.id.et_torvavo_signup_email).setOnFocusChangeListener(listener);
	}
	
	/**
	 * Установить обработчик изменения текста в поле почты.
	 *
	 * @param watcher TextWatcher
	 */
	public void setMailTextChanged(TextWatcher watcher){
        EditText viewById = (EditText) rootView.findViewById(R.id.et_torvavo_signup_email);
        viewById.addTextChangedListener(watcher);
	}
	
	/**
	 * Установить обработчик нажатия на кнопку очистки поля пароля.
	 *
	 * @param listener обработчик нажатия на кнопку очистки
	 */
	public void setPasswordClear(View.OnClickListener listener){
        rootView.findViewById(R.id.iv_password_clear).setOnClickListener(listener);
	}
	
	/**
	 * Установить обработчик изменения фокуса в поле с паролем.
	 *
	 * @param listener обработчик изменения фокуса в поле с паролем
	 */
	public void setPasswordFocusChange(View.OnFocusChangeListener listener){
        rootView.findViewById(R.id.et_torvavo_signup_password).setOnFocusChangeListener(listener);
	}
	
	/**
	 * Установить обработчик изменения текста в поле пароля.
	 *
	 * @param watcher TextWatcher
	 */
	public void setPasswordTextChanged(TextWatcher watcher){
        EditText viewById = (EditText) rootView.findViewById(R.id.et_torvavo_signup_password);
        viewById.addTextChangedListener(watcher);
	}
	
	/**
	 * Установить обработчик нажатия кнопки Done в поле пароля.
	 *
	 * @param listener OnEditorActionListener
	 */
	public void setPasswordEditorActionListener(TextView.OnEditorActionListener listener){
        EditText viewById = (EditText) rootView.findViewById(R.id.et_torvavo_signup_password);
        viewById.setOnEditorActionListener(listener);
	}
	
	/**
	 * Установить обработчик нажатия на кнопку регистрации.
	 *
	 * @param listener обработчик нажатия на кнопку регистрации
	 */
	public void setSignupClick(View.OnClickListener listener){
        rootView.findViewById(R.id.btn_torvavo_signup).setOnClickListener(listener);
	}

    /**
     * @return текст в поле логина
     */
	public Editable getLoginText(){
        // Returns the field's live Editable, so later typing shows up in the returned object.
        EditText viewById = (EditText) rootView.findViewById(R.id.et_torvavo_signup_login);
        return viewById.getText();
	}

    /**
     * @return текст в поле пароля
     */
	public Editable getPasswordText(){
        EditText viewById = (EditText) rootView.findViewById(R.id.et_torvavo_signup_password);
        return viewById.getText();
	}

    /**
     * @return текст в поле email
     */
	public Editable getEmailText(){
        EditText viewById = (EditText) rootView.findViewById(R.id.et_torvavo_signup_email);
        return viewById.getText();
	}
	
	public EditText getLogin(){
        return (EditText) rootView.findViewById(R.id.et_torvavo_signup_login);
	}
	
	public EditText getEmail(){
        return (EditText) rootView.findViewById(R.id.et_torvavo_signup_email);
	}
	
	public EditText getPassword(){
        return (EditText) rootView.findViewById(R.id.et_torvavo_signup_password);
	}
	
	/**
	 * Установить режим видимости кнопки очистки поля логина.
	 *
	 * @param visibility режим видимости
	 */
	public void setLoginClearVisibility(int visibility){
        rootView.findViewById(R.id.iv_login_clear).setVisibility(visibility);
	}
	
	/**
	 * Установить режим видимости кнопки очистки поля почты.
	 *
	 * @param visibility режим видимости
	 */
	public void setMailClearVisibility(int visibility){
        rootView.findViewById(R.id.iv_email_clear).setVisibility(visibility);
	}
	
	/**
	 * Установить режим видимости кнопки очистки поля пароля.
	 *
	 * @param visibility режим видимости
	 */
	public void setPasswordClearVisibility(int visibility){
        rootView.findViewById(R.id.iv_password_clear).setVisibility(visibility);
	}
	
	/**
	 * Установить состояние изображения состояния логина.
	 *
	 * @param level состояние изображения
	 */
	public void setLoginStatusLevel(int level){
        // The level is passed to the image's drawable. What each level shows depends on the
        // drawable set in the layout.
        loginStatus.setImageLevel(level);
	}
	
	/**
	 * Установить состояние изображения состояния почты.
	 *
	 * @param level состояние изображения
	 */
	public void setEmailStatusLevel(int level){
        emailStatus.setImageLevel(level);
	}
	
	/**
	 * Установить состояние изображения состояния пароля.
	 *
	 * @param level состояние изображения
	 */
	public void setPasswordStatusLevel(int level){
        passwordStatus.setImageLevel(level);
	}
	
	/**
	 * Установить режим видимости индикатора с регистрацией.
	 *
	 * @param visibility режим видимости
	 */
	public void setSignupStatusVisibility(int visibility){
        signupStatus.setVisibility(visibility);
    }
	
	/**
	 * Отправить runnable в поток, который
	 * создал View, чтобы обновить состояние индикатора.
	 *
	 * @param runnable экземпляр runnable
	 */
	public void postSignupStatus(Runnable runnable){
        // The runnable runs on the thread that owns the indicator view, so background code can
        // update it through this method.
        signupStatus.post(runnable);
    }
	
	/**
	 * Установить текст сообщения об ошибке.
	 *
	 * @param message текст сообщения
	 */
	public void setErrorMessageText(String message){
        errorMessage.setText(message);
    }
	
	/**
	 * Установить текст сообщения об ошибке.
	 *
	 * @param resourceId текст сообщения из ресурсов
	 */
	public void setErrorMessageText(int resourceId){
        // The int overload treats its argument as a string resource id, not as text.
        errorMessage.setText(resourceId);
    }
	
	/**
	 * Установить текст уведомления о доступных наборах.
	 *
	 * @param cards текст уведомления
	 */
	public void setAddsetText(String cards){
        addCardset.setText(cards);
    }
	
	/**
	 * Установить текст уведомления о доступных наборах.
	 *
	 * @param cards текст уведомления из ресурсов
	 */
	public void setAddsetText(int cards){
        // The int is a string resource id. Use the String overload for literal text.
        addCardset.setText(cards);
    }
	
	/**
	 * Установить режим видимости уведомления о доступных наборах.
	 *
	 * @param visibility режим видимости
	 */
	public void setAddsetVisibility(int visibility){
        addCardset.setVisibility(visibility);
    }
	
	/**
	 * Установить текст лицензионного соглашения.
	 *
	 * @param text текст лицензии
	 */
	public void setLicenseText(Spanned text){
        licenseConfirm.setText(text);
    }
	
	/**
	 * Установить MovementMethod для текста лицензионного соглашения.
	 *
	 * @param movement MovementMethod
	 */
	public void setLicenseMovementMethod(MovementMethod movement){
        // Spans in the license text, such as links, only react to touches when a suitable movement
        // method is set.
        licenseConfirm.setMovementMethod(movement);
    }
	
	/**
	 * @return контейнер поля логина
	 */
	public View getLoginContainer(){
        // Container views are returned exactly as found and may be null if the layout lacks them.
        return userContainer;
    }
	
	/**
	 * @return контейнер поля почты
	 */
	public View getEmailContainer(){
        return emailContainer;
    }
	
	/**
	 * @return контейнер поля пароля
	 */
	public View getPasswordContainer(){
        return passwordContainer;
    }
}
