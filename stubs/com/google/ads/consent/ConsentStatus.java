/* Stand-in for the Consent SDK (no consent server here): plain; the form loads and reports opened. */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
