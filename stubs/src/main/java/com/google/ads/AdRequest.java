// Stand-in for the AdMob SDK's ad request, which is not rebuilt: it carries nothing.
package com.google.ads;

/**
 * Carries no targeting, unlike AdMob's.
 */
public class AdRequest {
}
