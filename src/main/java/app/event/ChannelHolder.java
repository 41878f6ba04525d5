/*
 * Wraps a NameValue channel, set only in the constructor and read back through getChannel.
 */
package app.event;

import com.quaronia.main.live.data.NameValue;

public class ChannelHolder {
    
    private NameValue channel;
    
    public ChannelHolder(NameValue channel) {
        this.channel = channel;
    }
    
    public NameValue getChannel() {
        return channel;
    }
}
