package app.location;

/** 
 * Marker type for the object that receives location updates from GpsLocationListener.
 *
 */

public interface LocationReceiver {
}
