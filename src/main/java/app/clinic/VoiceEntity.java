package app.clinic;

import java.io.Serializable;

/**
 * A voice clip: its url (local path before upload) and the formatted duration.
 */
public class VoiceEntity implements Serializable {
    private String url;
    private String time;

    public VoiceEntity() {
    }

    public VoiceEntity(String url, String time) {
        this.url = url;
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
