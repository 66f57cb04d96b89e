/*
 * Builds POST requests that report a priced yes/no decision for one of three named functions to
 * the /mon endpoint, with the whole report in a single monString query parameter. Callers can only
 * use the static factories because the constructor is private.
 */
package com.torvavo.flashcards.model.api.command;

import com.torvavo.flashcards.model.api.command.base.ApiCommandUserBased;
import com.torvavo.flashcards.model.api.command.base.HTTPMethod;

import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public class MonitorCommand extends ApiCommandUserBased<String> {
    /**
     * Each factory passes its formatted report here, and it becomes the value of monString.
     */
    private MonitorCommand(final String monString) {
        super("/mon?monString=" + monString);
    }

    @Override
    protected HTTPMethod getHTTPMethod() {
        return HTTPMethod.POST;
    }

    @SuppressWarnings("SameParameterValue")
    public static MonitorCommand forSetCreate(final int price, final boolean result) {
        // Locale.US fixes the digit form of %d. For example, forSetCreate(150, true) gives
        // monString function:set_create,price:150,decision:true.
        return new MonitorCommand(String.format(
                Locale.US, "function:set_create,price:%d,decision:%b", price, result));
    }

    @SuppressWarnings("SameParameterValue")
    public static MonitorCommand forGameBtkh(final int price, final boolean result) {
        return new MonitorCommand(String.format(
                Locale.US, "function:game_btkh,price:%d,decision:%b", price, result));
    }

    @SuppressWarnings("SameParameterValue")
    public static MonitorCommand forVelocity(final int price, final boolean result) {
        return new MonitorCommand(String.format(
                Locale.US, "function:velocity,price:%d,decision:%b", price, result));
    }

    @Override
    protected int getTimeout() {
        return 10000;
    }
}
