/*
 * Stand-in for NewbieGuide's OnGuideChangedListener (com.app.hubert:NewbieGuide, not served): the guide was
 * shown / removed.
 */
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
