package app.discover.data;

import app.discover.factory.CardsViewFactory;
import app.discover.factory.DiscoverViewFactory;
import app.discover.factory.LiveType2ViewFactory;
import app.discover.factory.LiveViewFactory;
import app.discover.factory.ReplayType2ViewFactory;
import app.discover.factory.ReplayViewFactory;

/**
 * View types of the live discover list; the ordinal is the adapter's view type, and each type
 * names the factory that builds its view.
 */
public enum LiveDiscoverViewType {
    TYPE_LIVE(LiveViewFactory.class),
    TYPE_CARDS(CardsViewFactory.class),
    TYPE_REPLAY(ReplayViewFactory.class),
    TYPE_LIVE_2(LiveType2ViewFactory.class),
    TYPE_REPLAY_2(ReplayType2ViewFactory.class);

    private final Class<? extends DiscoverViewFactory> factoryClass;

    LiveDiscoverViewType(Class<? extends DiscoverViewFactory> factoryClass) {
        this.factoryClass = factoryClass;
    }

    public Class<? extends DiscoverViewFactory> getFactoryClass() {
        return factoryClass;
    }
}
