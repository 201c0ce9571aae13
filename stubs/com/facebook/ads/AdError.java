// Stand-in for the Audience Network ad SDK: no ad server here, so no ad ever loads.
package com.facebook.ads;

/**
 * Holds no code or message, unlike the SDK's.
 */
public class AdError {
}
