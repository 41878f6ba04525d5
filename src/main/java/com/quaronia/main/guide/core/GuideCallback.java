package com.quaronia.main.guide.core;

/**
 * Handed to a guide page's views when they are bound (RelativeGuide.onViewBound), so a subclass
 * can act on the guide that shows them.
 */
public interface GuideCallback {
}
