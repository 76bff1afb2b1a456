/*
 * Pairs an integer icon value with subtitle text for one navigation entry.
 */
package com.project.netflix.netflix123;

class NavItem {
    int mIcon;
    String mSubtitle;

    public NavItem(int icon, String subtitle) {
        mSubtitle = subtitle;
        mIcon = icon;
    }


}
