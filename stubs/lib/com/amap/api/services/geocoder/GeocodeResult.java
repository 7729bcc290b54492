// Stand-in for AMap search (com.amap.api.services.geocoder.GeocodeResult): forward geocoding is
// not asked for here.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
