// Stand-in for the Wayz location SDK's com.wayz.location.WzSceneListener (not served by Maven Central).
package com.wayz.location;

import app.location.Poi;

public interface WzSceneListener {
    void onEnter(WzLocation location, Poi mainScene, Poi subScene);

    void onLeave(WzLocation location, Poi scene);
}
