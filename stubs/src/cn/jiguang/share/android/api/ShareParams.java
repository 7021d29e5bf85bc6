/* Stand-in for JShare's ShareParams: a plain holder of what to share. */
package cn.jiguang.share.android.api;

public class ShareParams {
    private int shareType;
    private String title, text, url, imagePath;

    public void setShareType(int t) { shareType = t; }
    public void setTitle(String s) { title = s; }
    public void setText(String s) { text = s; }
    public void setUrl(String s) { url = s; }
    public void setImagePath(String s) { imagePath = s; }
}
