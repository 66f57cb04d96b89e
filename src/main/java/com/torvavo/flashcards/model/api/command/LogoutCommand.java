/*
 * Ends the current user's session with a POST to the logout endpoint, using a short timeout.
 */
package com.torvavo.flashcards.model.api.command;

import com.torvavo.flashcards.model.api.command.base.ApiCommandUserBased;
import com.torvavo.flashcards.model.api.command.base.HTTPMethod;
import com.torvavo.flashcards.model.api.command.base.RequestBase;

public class LogoutCommand extends ApiCommandUserBased<Void> {
    public LogoutCommand() {
        super("/logout");
    }

    @Override
    protected HTTPMethod getHTTPMethod() {
        return HTTPMethod.POST;
    }

    @Override
    protected int getTimeout() {
        return RequestBase.TIMEOUT_SHORT;
    }

}
