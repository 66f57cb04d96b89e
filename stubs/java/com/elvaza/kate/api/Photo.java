// Stand-in for the VK API client library (only BannArg of it ships with the app; no registry
// serves the rest), not the real one. Written from the app's calls only: a saved photo, of which
// the app reads only the id.
package com.elvaza.kate.api;

public class Photo {
    public long pid;
}
