/* Stand-in for JShare's Platform: a share platform, known by name. */
package cn.jiguang.share.android.api;

public class Platform {
    public static final int ACTION_SHARE = 9;

    private final String name;

    public Platform(String name) { this.name = name; }

    public String getName() { return name; }
}
