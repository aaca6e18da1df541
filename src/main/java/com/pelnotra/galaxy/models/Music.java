/*
 * Mutable holder for one song. Nothing here keeps durationText in step with duration, so writers
 * must set both.
 */
package com.pelnotra.galaxy.models;

/**
 * A song saved on the device.
 */
public class Music {
    public String title;
    public String artist;
    public String album;
    /** The length in milliseconds. */
    public long duration;
    public String durationText;
    /** The audio file. */
    public String path;
}
