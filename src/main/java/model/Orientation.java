package model;

/**
 * One reading of the device's heading: the azimuth in degrees clockwise from north, 0 to 360.
 */
public final class Orientation {
    public final float azimuth;

    public Orientation(float azimuth) {
        this.azimuth = azimuth;
    }
}
