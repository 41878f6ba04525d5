package unnamed;

import com.quaronia.main.feed.data.LaunchWelcome;

/**
 * Side-slip feed row of the launch welcome card.
 */
public class LaunchWelcomeData {

    public LaunchWelcome welcome;

    public LaunchWelcomeData(LaunchWelcome welcome) {
        this.welcome = welcome;
    }
}
