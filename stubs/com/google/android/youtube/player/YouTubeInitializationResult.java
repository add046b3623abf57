/* Stand-in for the YouTube Android Player API (a jar no registry serves): only the members this app calls. The player service is not rebuilt: initialization reports that the service is missing, as on a phone without it. */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult { SUCCESS, INTERNAL_ERROR, UNKNOWN_ERROR, SERVICE_MISSING, SERVICE_VERSION_UPDATE_REQUIRED, SERVICE_DISABLED, SERVICE_INVALID, NETWORK_ERROR, INVALID_APPLICATION_SIGNATURE }
