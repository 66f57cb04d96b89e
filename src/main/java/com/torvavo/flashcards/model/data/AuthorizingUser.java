/*
 * Prepares a user who is signing in. It finds or creates the database user for the login, then
 * runs the learn-list and the purchase-list first-load commands, in that order, with that login
 * and the token. Only the learn-list response is kept, next to the user, for the caller to
 * inspect; the purchase-list response is not kept.
 */
package com.torvavo.flashcards.model.data;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torvavo.flashcards.model.api.command.LearnListFirstLoadCommand;
import com.torvavo.flashcards.model.api.command.PurchaseListFirstLoadCommand;
import com.torvavo.flashcards.model.api.command.base.Response;
import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.entity.DBUser;

public class AuthorizingUser {
    private final Response<Void> responseLearnListFirst;
    private final DBUser user;

    private AuthorizingUser(@NonNull final DBUser user,
                            @NonNull final Response<Void> responseLearnListFirst) {
        this.responseLearnListFirst = responseLearnListFirst;
        this.user = user;
    }

    @NonNull
    public static AuthorizingUser setup (Context context, @NonNull final AppDB db, @NonNull final AuthData authData) {
        final DBUser user = db.getDaoGeneral().findUserOrCreate(context, authData.getLogin());
        // Both commands take the stored user's login rather than the login in authData.
        final Response<Void> response = new LearnListFirstLoadCommand(user.getLogin(), authData.getToken()).execute();

        new PurchaseListFirstLoadCommand(user.getLogin(), authData.getToken()).execute();

        return new AuthorizingUser(user, response);
    }

    public Response<Void> getResponseLearnListFirst() {
        return responseLearnListFirst;
    }

    public DBUser getUser() {
        return user;
    }
}
