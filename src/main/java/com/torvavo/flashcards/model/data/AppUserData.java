/*
 * Holds one user session: the login, the last non-anonymous login seen before it, and the password
 * and token. The logins are fixed, while password and token can change in place under the record's
 * own read-write lock. AppData decides when to build a new record or update one through
 * trySetPassword and trySetToken, and it persists the result of toStorageValue. fromStorageValue
 * restores a record from that JSON, and password and token pass through Crypto in both directions.
 */
package com.torvavo.flashcards.model.data;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.utils.Crypto;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppUserData {
    private static final String LOG_TAG = "UserData";

    
    
    
    /**
     * JSON field names of the stored record; changing one loses records saved under the old name.
     */
    private static final String STORAGE_LOGIN = "login";
    private static final String STORAGE_LOGIN_PREVIOUS_AUTHORIZED = "login_previous_authorized";
    private static final String STORAGE_PASSWORD = "password";
    private static final String STORAGE_TOKEN = "token";

    @NonNull
    private final ReadWriteLock rwl = new ReentrantReadWriteLock();


    @Nullable
    private final String login;
    @Nullable
    private final String loginPreviousAuthorized;
    @Nullable
    private String password;
    @Nullable
    private String token;

    /**
     * An anonymous previous login is dropped, so this field never holds one for
     * getLoginRecentAuthorized to return.
     */
    AppUserData(@NonNull final AuthData authData,
                @Nullable final String loginPreviousAuthorized) {
        this.login = authData.getLogin();
        this.loginPreviousAuthorized = DBUser.isAnonymousLogin(loginPreviousAuthorized) ? null : loginPreviousAuthorized;
        this.password = authData.getPassword();
        this.token = authData.getToken();
    }

    AppUserData(@Nullable final String loginPreviousAuthorized) {
        this.login = null;
        this.loginPreviousAuthorized = DBUser.isAnonymousLogin(loginPreviousAuthorized) ? null : loginPreviousAuthorized;
        this.password = null;
        this.token = null;
    }

    

    @Nullable
    public String getLogin() {
        return login;
    }

    public boolean isLogin(@Nullable final String login) {
        return Compare.stringsEqual(getLogin(), login, true);
    }

    /**
     * Returns the current login if it is a real one, else the remembered previous login; this is
     * what a sign-out carries into the next anonymous record.
     */
    @Nullable
    public String getLoginRecentAuthorized() {
        if (login != null && !DBUser.isAnonymousLogin(login))
            return login;

        return loginPreviousAuthorized;
    }

    @Nullable
    public String getPassword() {
        rwl.readLock().lock();
        try {
            return password;
        } finally {
            rwl.readLock().unlock();
        }
    }

    /**
     * Returns true only when the login is non-null, matches, and the value actually differs;
     * AppData saves the record only on true.
     */
    boolean trySetPassword(@Nullable final String login, @Nullable final String password) {
        rwl.writeLock().lock();
        try {
            if (login != null && isLogin(login) && !Compare.objectsEqual(this.password, password)) {
                this.password = password;
                return true;
            } else
                return false;
        } finally {
            rwl.writeLock().unlock();
        }
    }

    @Nullable
    public String getToken() {
        rwl.readLock().lock();
        try {
            return token;
        } finally {
            rwl.readLock().unlock();
        }
    }

    /**
     * Same rule as trySetPassword, applied to the token.
     */
    boolean trySetToken(@Nullable final String login, @Nullable final String token) {
        rwl.writeLock().lock();
        try {
            if (login != null && isLogin(login) && !Compare.objectsEqual(this.token, token)) {
                this.token = token;
                return true;
            } else
                return false;
        } finally {
            rwl.writeLock().unlock();
        }
    }

    

    /**
     * A record is restored only when the login and the decrypted password are both present. A null
     * input, a parse error or a missing field gives an anonymous record, with no previous login
     * either. optString with a null fallback returns null for an absent key.
     */
    static AppUserData fromStorageValue(@Nullable final String stored) {
        if (stored != null)
            try {
                final JSONObject json = new JSONObject(stored);

                final String login = json.optString(STORAGE_LOGIN, null);
                final String password = Crypto.decryptString(json.optString(STORAGE_PASSWORD, null));

                if (login != null && password != null) {
                    final String token = Crypto.decryptString(json.optString(STORAGE_TOKEN, null));
                    final String loginPreviousAuthorized = json.optString(STORAGE_LOGIN_PREVIOUS_AUTHORIZED, null);
                    final AuthData authData = new AuthData(login, password, token);
                    return new AppUserData(authData, loginPreviousAuthorized);
                }
            } catch (JSONException ex) {
                Log.w(LOG_TAG, "Can't load user: " + ex);
            }

        return new AppUserData((String)null);
    }

    /**
     * Takes the write lock so password and token are read as one snapshot. JSONObject.put with a
     * null value removes the key, so absent fields are left out and read back as null. Returns
     * null on JSONException.
     */
    String toStorageValue() {
        rwl.writeLock().lock();
        try {
            final JSONObject json = new JSONObject();
            json.put(STORAGE_LOGIN, login);
            json.put(STORAGE_PASSWORD, Crypto.encryptString(password));
            json.put(STORAGE_TOKEN, Crypto.encryptString(token));
            json.put(STORAGE_LOGIN_PREVIOUS_AUTHORIZED, loginPreviousAuthorized);
            return json.toString();
        } catch (JSONException e) {
            Log.d(LOG_TAG, "Can't save user data: " + this);
            return null;
        } finally {
            rwl.writeLock().unlock();
        }
    }


}
