/** Stand-in for FlycoTabLayout's CustomTabEntity: one tab's title and selected/unselected icon resources. */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
