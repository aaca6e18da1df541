package app.music;

import java.io.Serializable;

public class Song implements Serializable {

    public String hash;
    public String title;
    public String artist;
    public String url;
    public String duration;
    public int durationMs;
}
