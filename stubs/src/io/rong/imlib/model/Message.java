/* Stand-in for RongIM IMLib's Message: a received message (content and extra). */
package io.rong.imlib.model;

public class Message {
    private MessageContent content;
    private String extra;

    public MessageContent getContent() { return content; }
    public void setContent(MessageContent c) { content = c; }
    public String getExtra() { return extra; }
    public void setExtra(String s) { extra = s; }
}
