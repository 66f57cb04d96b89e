// Stand-in for the VK API client library (only BannArg of it ships with the app; no registry
// serves the rest), not the real one. Written from the app's calls only: the error the service
// API answers with.
package com.elvaza.kate.api;

public class KException extends Exception {
    private static final long serialVersionUID = 1L;

    public KException(String message) {
        super(message);
    }
}
