package com.zalvolin.cdh.wahaha;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets TabHost run its own code, so the main tabs are a real TabWidget as on a device (robolectric.properties). */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * TabSpec gets the same treatment, since TabHost's own code creates and uses its specs.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
