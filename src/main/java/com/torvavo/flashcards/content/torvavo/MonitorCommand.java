/*
 * Reports usage events by POSTing to /mon with no body, with the event packed into the monString
 * query parameter. The response is ignored and parseResult returns null. The constructor is
 * private, so the three factories are the only way to build one.
 */
package com.torvavo.flashcards.content.torvavo;

import java.util.Locale;

public class MonitorCommand extends AuthorizedApiCommand<Void>{

    private MonitorCommand(TorvavoApi api, String what) {
        super("/mon?monString=" + what, api);
    }

    public static MonitorCommand forSetCreate(TorvavoApi api, String lang, boolean isLangChanged) {
        // Locale.US keeps the %d and %b output the same on every device locale.
        String what =  String.format(Locale.US, "function:set_create,price:%s,decision:%b", lang, isLangChanged);
        return new MonitorCommand(api, what);
    }

    public static MonitorCommand forGameBtkh(TorvavoApi api, String lang, boolean isLangChanged) {
        String what =  String.format(Locale.US, "function:game_btkh,price:%s,decision:%b", lang, isLangChanged);
        return new MonitorCommand(api, what);
    }

    public static MonitorCommand forVelocity(TorvavoApi api, int velocity, boolean isLangChanged) {
        // Example: forVelocity(api, 3, true) requests
        // /mon?monString=function:velocity,price:3,decision:true; the values are inserted without
        // URL encoding.
        String what =  String.format(Locale.US, "function:velocity,price:%d,decision:%b", velocity, isLangChanged);
        return new MonitorCommand(api, what);
    }

    @Override
    protected int getTimeout() {
        return TorvavoTimeoutsTable.getTimeout("monitor");
    }

    @Override
    protected String createBody() {
        return null;
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected Void parseResult(TorvavoApi.ApiResult apiResult) {
        return null;
    }
}
