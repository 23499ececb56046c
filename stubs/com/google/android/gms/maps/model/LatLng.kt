// Stand-in for the Google Maps SDK for Android (play-services-maps), LatLng: a point in degrees. android-maps-utils
// (SphericalUtil) reads the public latitude/longitude fields and calls the (double, double) constructor.
package com.google.android.gms.maps.model

/**
 * Values are kept as given; the SDK clamps latitude and wraps longitude.
 */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
