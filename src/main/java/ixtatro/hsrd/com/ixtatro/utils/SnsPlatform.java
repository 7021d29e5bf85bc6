package ixtatro.hsrd.com.ixtatro.utils;

/**
 * One share target on the ShareBoard: the word shown, the platform name passed to the share call,
 * the icon names (normal and grey) and the position on the board.
 */
public class SnsPlatform {
    public String mShowWord;
    public String mKeyword;
    public String mIcon;
    public String mGrayIcon;
    public int mIndex;
}
