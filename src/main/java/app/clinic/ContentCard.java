/*
 * Carries one card's display data in public fields. Callers read it directly or through getters
 * and setters that only return or assign values.
 */
package app.clinic;

public class ContentCard {
    /**
     * The fields are public, so code may bypass the accessors. Unset Strings stay null, and
     * timestamp and count stay 0.
     */
    public String title;
    public String subtitle;
    public String content;
    public String url;
    public String label;
    public String summary;
    public String icon;
    public String footer;
    public long timestamp;
    public int count;
    /** A recommendation's attachments, each a JSON array: image urls, videos, files. */
    public String imgs;
    /**
     * Like imgs, these are raw Strings: the getters return the text unparsed, and any decoding
     * falls to the caller.
     */
    public String videos;
    public String files;

    /** The recommendation's text and attachments, as TjExpertCardMsgHolder reads them. */
    public String getText() { return content; }
    public String getImgs() { return imgs; }
    public String getVideos() { return videos; }
    public String getFiles() { return files; }

    public long getTimestamp() { return  timestamp; }
    public String getUrl() {   return  url; }
    public String getSummary()  {   return summary;  }
    public int getCount(){  return count;   }
    public String getLabel()    {   return  label;  }
    public String getContent()  {   return  content;    }
    public String getFooter()   {   return  footer; }
    public String getSubtitle() {   return  subtitle;   }
    public String getTitle() { return title; }
    public String getIcon() { return icon; }

    /**
     * These ten setters only assign; imgs, videos and files are written solely by direct field
     * assignment.
     */
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public void setUrl(String url) {   this.url = url; }
    public void setSummary(String summary)  {   this.summary = summary;  }
    public void setCount(int count)    { this.count = count;    }
    public void setLabel(String label) { this.label = label;   }
    public void setContent(String content)  {   this.content = content; }
    public void setFooter(String footer)   {   this.footer = footer;   }
    public void setSubtitle(String subtitle) {   this.subtitle = subtitle;   }
    public void setTitle(String title)  {   this.title = title; }
    public void setIcon(String icon)    {   this.icon = icon;   }

}
