/* Stand-in for AMap's maps.UiSettings: keeps the settings the app makes. */
package com.amap.api.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled = true;
    private int logoBottomMargin;

    public void setZoomControlsEnabled(boolean b) { zoomControlsEnabled = b; }
    public void setLogoBottomMargin(int px) { logoBottomMargin = px; }
}
