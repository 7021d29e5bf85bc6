package ixtatro.hsrd.com.ixtatro.utils;

/**
 * Told which platform was tapped on a ShareBoard; platform is the platform's name.
 */
public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, String platform);
}
