/*
 * Pairs a Show with a message string in mutable public fields.
 */
package app.publish.model;

import com.quaronia.main.data.enumerable.Show;

public class ShowMessage {
    public Show show;
    public String message;

    public ShowMessage(Show show, String message) {
        this.show = show;
        this.message = message;
    }
}
