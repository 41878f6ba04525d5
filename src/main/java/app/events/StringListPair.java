/*
 * Two public String lists with no constructor, so both start null.
 */
package app.events;

import java.util.List;

public class StringListPair {
    public List<String> first;
    public List<String> second;
}
