// Stands in for the AdMob SDK's mediation request: the custom events here only pass it along.
package com.google.ads.mediation;

public class MediationAdRequest {
}
